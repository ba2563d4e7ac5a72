/*
 * Shows sign-in history entries, one row per HisDatasEntity with its date, address and personnel
 * name. Rows reuse recycled views through a ViewHolder cached in each view's tag. The address cell
 * falls back to a fixed message in pink when no address is present.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.SignHistoryBackBean.HisDatasEntity;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SignHistoryAdapter extends BaseAdapter {
	private List<HisDatasEntity> historyData;
	private LayoutInflater mInflater;
	private Activity mActivity;
	/**
	 * Holds a reference to the caller's list, so changes made to it show after
	 * notifyDataSetChanged. The Activity supplies both the inflater and the colour resources.
	 */
	public SignHistoryAdapter(List<HisDatasEntity> historyData,Activity mActivity) {
		this.historyData = historyData;
		this.mInflater = LayoutInflater.from(mActivity);
		this.mActivity=mActivity;
	}
	@Override
	public int getCount() {
		return historyData.size();

	}

	@Override
	public HisDatasEntity getItem(int position) {
		return historyData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// A new row inflates item_history and caches its three text views in a ViewHolder tag, so
		// recycled rows skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_history, null);
			viewHolder.mTextViewTime = (TextView) convertView
					.findViewById(R.id.tv_history_time);
			viewHolder.mTextViewAddress = (TextView) convertView
					.findViewById(R.id.tv_history_address);
			viewHolder.mTextViewName = (TextView) convertView
					.findViewById(R.id.tv_history_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		HisDatasEntity item = getItem(position);
		viewHolder.mTextViewTime.setText(item.getDate());
		// Both branches set the colour as well as the text, because a recycled view may still
		// carry the previous row's colour. Null and empty addresses both get the fallback message.
		if ( item.getAddress()!=null&&!item.getAddress().equals("")) {
			viewHolder.mTextViewAddress.setTextColor(mActivity.getResources().getColor(R.color.blue));
			viewHolder.mTextViewAddress.setText(item.getAddress());	
		}
		else{
			viewHolder.mTextViewAddress.setText("签到时,获取经纬度失败");
			viewHolder.mTextViewAddress.setTextColor(mActivity.getResources().getColor(R.color.pink));

		}
		viewHolder.mTextViewName.setText(item.getComPersonnel());
		return convertView;
	}

	class ViewHolder {
		TextView mTextViewTime;
		TextView mTextViewAddress;
		TextView mTextViewName;
	}

}
