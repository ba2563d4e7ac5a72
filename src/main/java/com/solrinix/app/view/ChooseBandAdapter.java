/*
 * List adapter that shows brand names, each with a check box. The check state of a row comes from
 * the id list passed to setChecked and is matched against each item's id every time the row is
 * bound, so the boxes reflect that list rather than the user's earlier taps on recycled views. Row
 * views are reused through a ViewHolder stored as their tag.
 */
package com.solrinix.app.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrinix.app.bean.ChoosBandkBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseBandAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<ChoosBandkBean.ResultBean> filterRightList;
	/**
	 * Ids of the brands to show as checked; it starts empty, so no box is checked until setChecked
	 * is called.
	 */
	private ArrayList<String> filterList = new ArrayList<>();

	public ChooseBandAdapter(Activity mActivity, ArrayList<ChoosBandkBean.ResultBean> filterRightList) {
		super();
		this.mActivity = mActivity;
		this.filterRightList = filterRightList;
	}

	@Override
	public int getCount() {
		int count=0;
		if(filterRightList != null){
			count= filterRightList.size();
		}else{
			count = 0;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return filterRightList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so stable item ids cannot be used to tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.item_filter_white, null);
			mHolder.mTextView = (TextView) convertView.findViewById(R.id.tv_filter_right);
			mHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.cb_filter_right);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		ChoosBandkBean.ResultBean resultBean = filterRightList.get(position);
		// The box is cleared first, because a recycled view may still carry the previous row's
		// check.
		mHolder.mCheckBox.setChecked(false);
		for (int i =0;i<filterList.size();i++){
			if (resultBean.getId().equals(filterList.get(i))){
				mHolder.mCheckBox.setChecked(true);
			}
		}
		mHolder.mTextView.setText(resultBean.getName());

		return convertView;
	}
	/**
	 * Stores the caller's list itself; the new state shows on the next rebinding of rows.
	 */
	public void setChecked(ArrayList<String> list){
		this.filterList=list;
	}

	public static class ViewHolder {
		public TextView mTextView;
		public CheckBox mCheckBox;
	}
}
