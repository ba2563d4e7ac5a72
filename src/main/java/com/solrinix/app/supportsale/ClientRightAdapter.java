/*
 * Lists client entries for a filter panel, showing each entry's name with a checkbox that is
 * ticked when its id appears in the selected-id list handed in through setChecked. Rows are
 * recycled through a ViewHolder kept in the view tag. setChecked must run before the list is first
 * drawn, because getView reads that id list for every row.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrinix.app.bean.ClientListBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ClientRightAdapter extends BaseAdapter {
	private List<ClientListBean.ResultEntity> filterRightList;
	private Activity mActivity;
	private ArrayList<String> filterList;

	public ClientRightAdapter(Activity activity, List<ClientListBean.ResultEntity> filterRightList) {
		super();
		this.mActivity = activity;
		this.filterRightList = filterRightList;
	}

	@Override
	public int getCount() {
		return filterRightList != null ? filterRightList.size() : 0;
	}

	@Override
	public ClientListBean.ResultEntity getItem(int position) {
		return filterRightList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	static public class ViewHolder {
		public TextView mTextView;
		public CheckBox mCheckBox;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view=convertView;
		if (view == null) {
			holder = new ViewHolder();
			view = View.inflate(mActivity, R.layout.item_filter_right, null);
			holder.mTextView = (TextView) view.findViewById(R.id.tv_filter_right);
			holder.mCheckBox = (CheckBox) view.findViewById(R.id.cb_filter_right);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ClientListBean.ResultEntity resultEntity = getItem(position);
		// Cleared first because a recycled row may still show the previous entry's tick. The loop
		// below then ticks it on any id match, so duplicate ids in the selection change nothing.
		holder.mCheckBox.setChecked(false);
		for (int i = 0; i < filterList.size(); i++) {
			if (resultEntity.getId().equals(filterList.get(i))) {
				holder.mCheckBox.setChecked(true);
			}
		}
		holder.mTextView.setText(resultEntity.getName());
		return view;
	}

	/**
	 * Keeps the caller's list by reference rather than copying it, so later changes to it show
	 * once the rows are redrawn.
	 */
	public void setChecked(ArrayList<String> filterList) {
		this.filterList = filterList;
	}
}
