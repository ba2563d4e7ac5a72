/*
 * Shows the payments of an order, each row giving a paid amount and a pay channel with a print
 * action. Data comes in through setDataList. Each row's print button reports its position to the
 * optional OnItemClickListener, and getItem returns the typed entity for that position so a
 * handler can fetch it without a cast.
 */
package com.solrinix.app.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.pos.bean.PosPrintListBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class PosPrintAdapter extends BaseAdapter {

	public interface OnItemClickListener {

		public void onPrint(View view, int position);

	}

	private Context mContext;
	private List<PosPrintListBean.ResultEntity> mDataList;
	/**
	 * Null until set; print clicks are ignored while it is null.
	 */
	OnItemClickListener mOnItemClickListener = null;

	public PosPrintAdapter(Context mContext) {
		super();
		this.mContext = mContext;
		mDataList = new ArrayList<PosPrintListBean.ResultEntity>();
	}

	public List<PosPrintListBean.ResultEntity> getDataList() {
		return mDataList;
	}

	/**
	 * Holds the caller's list itself rather than a copy, and redraws right away.
	 */
	public void setDataList(List<PosPrintListBean.ResultEntity> dataList) {
		this.mDataList = dataList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public PosPrintListBean.ResultEntity getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		TextView tvMoney;
		TextView tvPayMent;
        TextView tvPrint;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_pos_print, null);
		holder.tvMoney = (TextView) view.findViewById(R.id.item_tvMoney);
		holder.tvPayMent = (TextView) view.findViewById(R.id.item_tvPayMent);
		holder.tvPrint = (TextView) view.findViewById(R.id.item_tvPrint);
		// The holder is attached to the row as its tag, so code that holds the row view can reach
		// its text views.
		view.setTag(holder);
		// The amount and channel strings are shown exactly as received, with no currency sign
		// added.
		holder.tvMoney.setText(mDataList.get(position).getPosPaymentMoney());
		holder.tvPayMent.setText(mDataList.get(position).getPayChannel());
		// The handler keeps the position from this bind and forwards that position, not the
		// entity.
		holder.tvPrint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onPrint(v, position);
				}
			}
		});

		return view;
	}

	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}
    
}
