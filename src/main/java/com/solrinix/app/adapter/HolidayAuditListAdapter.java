/*
 * Lists leave audit records in a ListView, showing company, person, number, date range, audit
 * state and remark. Callers start with an empty list, add pages with addDataList and reset it with
 * clear, and both of these refresh the view. Row taps go to an optional OnItemClickListener along
 * with the row position.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.HolidayAuditListBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class HolidayAuditListAdapter extends BaseAdapter{
	private Context mContext;
	private List<HolidayAuditListBean.ResultEntity> mDataList;
	private OnItemClickListener mOnItemClickListener = null;

	public HolidayAuditListAdapter(Context context) {
		this.mContext = context;
		mDataList = new ArrayList<>();
	}

	/**
	 * Returns the live backing list, so changes made through it skip the refresh that addDataList
	 * and clear perform.
	 */
	public List<HolidayAuditListBean.ResultEntity> getDataList() {
		return mDataList;
	}

	public void addDataList(List<HolidayAuditListBean.ResultEntity> dataList) {
		// A null or empty page is ignored and triggers no refresh.
		if(dataList == null || dataList.size() == 0) return;
		mDataList.addAll(dataList);
		notifyDataSetChanged();
	}
	public void clear(){
		mDataList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public HolidayAuditListBean.ResultEntity getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and ignores convertView, so no holder state carries over
		// between rows.
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_holiday_audit_list, null);
		holder.tvCompany = convertView.findViewById(R.id.item_tvCompany);
		holder.tvName = convertView.findViewById(R.id.item_tvName);
		holder.tvNumber = convertView.findViewById(R.id.item_tvNumber);
		holder.tvDate = convertView.findViewById(R.id.item_tvDate);
		holder.tvState = convertView.findViewById(R.id.item_tvState);
		holder.tvRemark = convertView.findViewById(R.id.item_tvRemark);

		HolidayAuditListBean.ResultEntity item = mDataList.get(position);

		holder.tvCompany.setText(item.getComName());
		holder.tvName.setText(item.getComPersonnelName());
		holder.tvNumber.setText(item.getNumber());
		// The two times are joined with a full-width tilde; begin "A" and end "B" give "A～B".
		holder.tvDate.setText(item.getBeginTime()+"～"+item.getEndTime());

		// Using "1".equals also handles a null checkSign, which falls to the unaudited branch with
		// the pink color.
		if("1".equals(item.getCheckSign())){	//1：已审核
			holder.tvState.setText("已审核");
			holder.tvState.setTextColor(mContext.getResources().getColor(R.color.green_normal));
		}else{
			holder.tvState.setText("未审核");
			holder.tvState.setTextColor(mContext.getResources().getColor(R.color.pink));
		}
		// An empty or null remark is shown as an empty string rather than passed to setText as it
		// is.
		if(TextUtils.isEmpty(item.getRemark())){
			holder.tvRemark.setText("");
		}else{
			holder.tvRemark.setText(item.getRemark());
		}

		// The position is captured at each bind; when no listener is set, taps do nothing.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mOnItemClickListener != null)
					mOnItemClickListener.onClick(view, position);
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView tvCompany, tvName, tvNumber, tvDate, tvState ,tvRemark;
	}

	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener{
		void onClick(View v, int position);
	}
}
