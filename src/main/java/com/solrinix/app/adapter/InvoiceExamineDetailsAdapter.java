/*
 * Feeds the line items of an invoice under examination to an Android list view, one row per
 * DetailsEntity in mDataList. setDataList replaces the list and refreshes the view. getView
 * inflates the invoice-details row layout, fills its quantity, price, amount and tax fields, and
 * shows the remark block only when there is a remark. Unlike the grouped details list, every row
 * here sets its own source and number text. Row clicks go, with their position, to the listener
 * set at the time of the click.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.InvoicesExampleDetailBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class InvoiceExamineDetailsAdapter extends BaseAdapter {
	/**
	 * Starts empty; setDataList stores the caller's list itself, which must not be null because
	 * getCount and getView use it directly.
	 */
	private List<InvoicesExampleDetailBean.DetailsEntity> mDataList;
	private Context mContext;

	public InvoiceExamineDetailsAdapter(Context context) {
		mContext = context;
		mDataList = new ArrayList<>();
	}

	public List<InvoicesExampleDetailBean.DetailsEntity> getDataList() {
		return mDataList;
	}

	public void setDataList(List<InvoicesExampleDetailBean.DetailsEntity> mDataList) {
		this.mDataList = mDataList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public InvoicesExampleDetailBean.DetailsEntity getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list changes.
		return position;
	}

	public class ViewHolder {
		TextView tvSource;
		TextView tvOrderNumber;
		TextView tvGoodsName;
		TextView tvNumber;
		TextView tvPrice;
		TextView tvMoney;
		TextView tvTaxRate;
		TextView tvNoTaxPrice;
		TextView tvNoTaxMoney;
		TextView tvTaxMoney;
		LinearLayout llRemark;
		TextView tvRemark;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so each field below is set from scratch for this
		// position.
		ViewHolder holder = new ViewHolder();
		// This is the same layout used for the grouped details rows; its header and separator
		// views are not touched here and keep the visibility the layout gives them.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_details, null);
		holder.tvSource = (TextView) convertView.findViewById(R.id.item_tvSource);
		holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
		holder.tvGoodsName = (TextView) convertView.findViewById(R.id.item_tvGoodsName);
		holder.tvNumber = (TextView) convertView.findViewById(R.id.item_tvNumber);
		holder.tvPrice = (TextView) convertView.findViewById(R.id.item_tvPrice);
		holder.tvMoney = (TextView) convertView.findViewById(R.id.item_tvMoney);
		holder.tvTaxRate = (TextView) convertView.findViewById(R.id.item_tvTaxRate);
		holder.tvNoTaxPrice = (TextView) convertView.findViewById(R.id.item_tvNoTaxPrice);
		holder.tvNoTaxMoney = (TextView) convertView.findViewById(R.id.item_tvNoTaxMoney);
		holder.tvTaxMoney = (TextView) convertView.findViewById(R.id.item_tvTaxMoney);
		holder.llRemark = (LinearLayout) convertView.findViewById(R.id.item_llRemark);
		holder.tvRemark = (TextView) convertView.findViewById(R.id.item_tvRemark);
		convertView.setTag(holder);
		/********** 赋值 **********/
		holder.tvSource.setText(mDataList.get(position).getSource());
		holder.tvOrderNumber.setText(mDataList.get(position).getNumber());
		holder.tvGoodsName.setText(mDataList.get(position).getGoodsName());
		holder.tvNumber.setText(mDataList.get(position).getNum());
		holder.tvPrice.setText(mDataList.get(position).getPrice());
		holder.tvMoney.setText(mDataList.get(position).getMoney());
		// The percent sign is added here, so a rate of 6 shows as 6%.
		holder.tvTaxRate.setText(mDataList.get(position).getDutyRate() + "%");
		holder.tvNoTaxPrice.setText(mDataList.get(position).getRmtPrice());
		holder.tvNoTaxMoney.setText(mDataList.get(position).getRmtMoney());
		holder.tvTaxMoney.setText(mDataList.get(position).getDutyMoney());
		// A null or empty remark hides the remark block entirely rather than leaving a blank line.
		if (TextUtils.isEmpty(mDataList.get(position).getRemark())) {
			holder.llRemark.setVisibility(View.GONE);
		} else {
			holder.llRemark.setVisibility(View.VISIBLE);
			holder.tvRemark.setText(mDataList.get(position).getRemark());
		}
		// The listener is looked up when the row is clicked, so it may be set or replaced after
		// the list is shown; with none set, the click is ignored.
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
