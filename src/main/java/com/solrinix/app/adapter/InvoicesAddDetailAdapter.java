/*
 * Shows rows of InvoicesAddDetailBean results, each with date, document number, goods name,
 * quantity, amount and source, in an Android list view. The list can be replaced with setDataList,
 * extended with addDataList or emptied with clear, and each of these refreshes the view. getView
 * then builds one row per entry. It forwards a click on a row, with its position, to the current
 * OnItemClickListener.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.InvoicesAddDetailBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class InvoicesAddDetailAdapter extends BaseAdapter {
	private List<InvoicesAddDetailBean.ResultEntity> mDataList;
	private Context mContext;

	public InvoicesAddDetailAdapter(Context context) {
		mContext = context;
		mDataList = new ArrayList<InvoicesAddDetailBean.ResultEntity>();
	}

	public List<InvoicesAddDetailBean.ResultEntity> getDataList() {
		return mDataList;
	}

	public void setDataList(List<InvoicesAddDetailBean.ResultEntity> mDataList) {
		this.mDataList = mDataList;
		notifyDataSetChanged();
	}

	/**
	 * Appends to whichever list is held, so a list earlier passed to setDataList grows too; a null
	 * argument is ignored and triggers no refresh.
	 */
	public void addDataList(List<InvoicesAddDetailBean.ResultEntity> mDataList) {
		if (mDataList != null) {
			this.mDataList.addAll(mDataList);
			notifyDataSetChanged();
		}
	}

	/**
	 * Empties the held list in place rather than replacing it, which also empties any list the
	 * caller passed to setDataList.
	 */
	public void clear() {
		mDataList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public InvoicesAddDetailBean.ResultEntity getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so after clear or a new list, an id names a different entry.
		return position;
	}

	public class ViewHolder {
		TextView tvDate;
		TextView tvOrderNumber;
		TextView tvGoodsName;
		TextView tvNumber;
		TextView tvMoney;
		TextView tvSource;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row, so nothing from a previously shown entry remains in it.
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_add_detail, null);
		holder.tvDate = (TextView) convertView.findViewById(R.id.item_tvDate);
		holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
		holder.tvGoodsName = (TextView) convertView.findViewById(R.id.item_tvGoodsName);
		holder.tvNumber = (TextView) convertView.findViewById(R.id.item_tvNumber);
		holder.tvMoney = (TextView) convertView.findViewById(R.id.item_tvMoney);
		holder.tvSource = (TextView) convertView.findViewById(R.id.item_tvSource);
		convertView.setTag(holder);
		/********** 赋值 **********/
		holder.tvDate.setText(mDataList.get(position).getDates());
		holder.tvOrderNumber.setText(mDataList.get(position).getNumber());
		holder.tvGoodsName.setText(mDataList.get(position).getGoodsName());
		holder.tvNumber.setText(mDataList.get(position).getNum());
		holder.tvMoney.setText(mDataList.get(position).getMoney());
		holder.tvSource.setText(mDataList.get(position).getSource());
		// The listener is read when the click happens; with none set, the click does nothing.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, position);
				}
			}
		});
		return convertView;
	}
	
	OnItemClickListener mOnItemClickListener = null;
	
	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}
	
	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}
}
