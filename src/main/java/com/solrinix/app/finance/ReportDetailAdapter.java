/*
 * Renders the report detail rows, one per entry, showing each entry's name and value, and also its
 * number column when flag is not 0. The list is held by reference, so ReportDetailActivity fills
 * that same list and calls refreshData to redraw, while views are recycled through ViewHolder
 * tags.
 */
package com.solrinix.app.finance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ReportDetailAdapter extends BaseAdapter {
	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 报表明细集合
	 */
	private List<FilterConditionBackBean.FilterResultEntity> reportDateilLists;
	
	/**
	 * 为0时隐藏数量列
	 */
	private int flag = 0;
	
	public int getFlag() {
		return flag;
	}

	/**
	 * Affects only rows drawn afterwards; visible rows follow only after the adapter is notified,
	 * for example through refreshData.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public ReportDetailAdapter(Context context,
			List<FilterConditionBackBean.FilterResultEntity> reportDateilLists) {
		super();
		this.context = context;
		this.reportDateilLists = reportDateilLists;
	}

	/**
	 * Replaces the held list and redraws; when the caller passes the list already held, as
	 * ReportDetailActivity does, only the redraw matters.
	 */
	public void refreshData(List<FilterConditionBackBean.FilterResultEntity> reportDateilLists) {
		this.reportDateilLists = reportDateilLists;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Expects a non-null list; unlike getItemId, there is no null check here.
		return reportDateilLists.size();
	}

	@Override
	public FilterConditionBackBean.FilterResultEntity getItem(int position) {
		return reportDateilLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the entry's hashCode as its id, and returns 0 only when the list is null.
		return reportDateilLists != null ? reportDateilLists.get(position)
				.hashCode() : 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated without a parent, so the layout parameters on the XML root are not applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_report_detail, null);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_item_report_detail_name);
			viewHolder.tvValue = (TextView) convertView.findViewById(R.id.tv_item_report_detail_value);
			viewHolder.tv_item_report_detail_num = (TextView) convertView.findViewById(R.id.tv_item_report_detail_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FilterConditionBackBean.FilterResultEntity contentEntity = getItem(position);
		// A name equal to the text "null" is shown as an empty name.
		if (!"null".equals(contentEntity.getName())) {
			viewHolder.tvName.setText(contentEntity.getName());
		} else {
			viewHolder.tvName.setText("");
		}
		viewHolder.tvValue.setText(contentEntity.getValue());
		// Visibility is set in both branches because a recycled row may have been drawn while flag
		// had another value.
		if (flag == 0) {
			viewHolder.tv_item_report_detail_num.setVisibility(View.GONE);
		}else{
			viewHolder.tv_item_report_detail_num.setVisibility(View.VISIBLE);
		}
		// The number text is filled in even while the column is hidden.
		viewHolder.tv_item_report_detail_num.setText(contentEntity.getNumValue());

		return convertView;
	}

	/**
	 * 创建一个ViewHolder类用来存放列表中的View组件
	 */

	class ViewHolder {

		TextView tvName;
		TextView tvValue;
		TextView tv_item_report_detail_num;

	}
}
