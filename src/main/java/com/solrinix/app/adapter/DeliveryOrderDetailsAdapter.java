/*
 * Shows the goods lines of one delivery invoice, each row giving a goods name and the quantity
 * sent. setDataList swaps in the list, and getView binds the entry at the requested position to a
 * newly inflated row.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.InvoiceDetailsBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class DeliveryOrderDetailsAdapter extends BaseAdapter {

	private Context mContext;
	//填充的数据
	private List<InvoiceDetailsBean.Result> mData;


	public DeliveryOrderDetailsAdapter(Context mContext) {
		this.mContext = mContext;
		mData = new ArrayList<>();
	}

	/**
	 * 设置数据
	 * @param dataList
	 */
	public void setDataList(List<InvoiceDetailsBean.Result> dataList) {
		// The given list is stored as is, not copied, and must not be null, since getCount calls
		// size on it.
		mData = dataList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// A new row is inflated on every call instead of reusing convertView, so no text from an
		// earlier row can remain.
		View mConvertView = LayoutInflater.from(mContext).inflate(R.layout.item_delivery_order_details, null);
		holder.tvGoodsName = (TextView) mConvertView.findViewById(R.id.item_tvGoodsName);
		holder.tvGoodsNmuber = (TextView) mConvertView.findViewById(R.id.item_tvGoodsNmuber);
		mConvertView.setTag(holder);
		holder.tvGoodsName.setText(mData.get(position).getGoodsName());
		holder.tvGoodsNmuber.setText(mData.get(position).getSendGoodsNum());
		return mConvertView;
	}

	public class ViewHolder {
		TextView tvGoodsName;//货物名称
		TextView tvGoodsNmuber;//货物数量
	}




	//按item的点击回调
	private OnItemClickListener mOnItemClickListener = null;

	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position,View v);
	}


}
