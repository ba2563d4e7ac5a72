/*
 * Binds a list of address entries to reusable rows that show name, phone and the full address. A
 * "default" badge appears on entries flagged as the client's first, and a checkmark on the row
 * whose id equals firstId. Each row's view references are cached in a ViewHolder kept as the
 * view's tag. Tapping a row's edit label passes that row's position to the SetResult callback
 * registered with setMresult, after ZCUtils.isFastClick filters out repeated taps.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.AdressBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 地址管理adapter
 */
public class AdressAdapter extends BaseAdapter {
	/*
	地址事件回调接口
	 */
	public interface SetResult {
		void onResult(int position);
	}

	/**
	 * Id of the entry that gets the checkmark; when it is empty, non-default rows hide the
	 * checkmark.
	 */
	private String firstId;
	private List<AdressBean.AdressEntity> adress;
	private Activity mActivity;
	SetResult mresult;

	public AdressAdapter(List<AdressBean.AdressEntity> adress, Activity mActivity,
						 String firstId) {
		this.adress = adress;
		this.mActivity = mActivity;
		this.firstId = firstId;
	}
	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem and getView are not reached for it.
		if (adress != null) {
			return adress.size();
		}
		return 0;
	}

	@Override
	public AdressBean.AdressEntity getItem(int position) {
		return adress.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View posConvertView, ViewGroup parent) {
		ViewHolder holder;
		View convertView;
		if (posConvertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_address_detail,
					null);

			holder.tvok = convertView.findViewById(R.id.tv_ok);
			holder.tvName = convertView.findViewById(R.id.tv_add_name);
			holder.tvPhone = convertView.findViewById(R.id.tv_add_phone);
			holder.tvDefault = convertView.findViewById(R.id.tv_default);
			holder.tvAddress = convertView.findViewById(R.id.tv_add_address);
			holder.tvEdit = convertView.findViewById(R.id.tv_address_edit);
			holder.llEdit = convertView.findViewById(R.id.ll_address_edit);
			// Applied only when a row is first inflated; recycled rows keep the visibility they
			// were given then.
			if (Constant.ADDRESS_ACCESS==0){
				holder.llEdit.setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else {
			convertView = posConvertView;
			holder = (ViewHolder) convertView.getTag();
		}

		AdressBean.AdressEntity bean = getItem(position);
		//是否显示默认地址
		if (bean.isFirstClientPersonnel() == 1) {
			holder.tvDefault.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(firstId)) {
				if (firstId.equals(bean.getId())) {
					holder.tvok.setVisibility(View.VISIBLE);
				} else {
					holder.tvok.setVisibility(View.GONE);
				}
			}
		} else {
			holder.tvDefault.setVisibility(View.GONE);
			if(TextUtils.isEmpty(firstId)) {
				holder.tvok.setVisibility(View.GONE);
			}else if (firstId.equals(bean.getId())) {
				holder.tvok.setVisibility(View.VISIBLE);
			} else {
				holder.tvok.setVisibility(View.GONE);
			}
		}
		holder.tvName.setText(bean.getName());
		holder.tvPhone.setText(bean.getMobileTel());
		// The parts are joined with no separator, so province, city, county and street run
		// together as one string.
		holder.tvAddress.setText(bean.getProvinceName() + bean.getCityName() + bean.getCountyName() + bean.getAddress());
		// The listener is set again on every bind so the captured position belongs to the row's
		// current entry. Callers get only the position and look up the entry themselves.
		holder.tvEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (ZCUtils.isFastClick()) return;//快速点击处理
				if (mresult != null) {
					mresult.onResult(position);
				}
			}
		});
		return convertView;
	}
	class ViewHolder {
		TextView tvok;
		TextView tvName;
		TextView tvPhone;
		TextView tvDefault;
		TextView tvAddress;
		TextView tvEdit;
		LinearLayout llEdit;
	}

	public SetResult getMresult() {
		return mresult;
	}

	public void setMresult(SetResult mresult) {
		this.mresult = mresult;
	}
}
