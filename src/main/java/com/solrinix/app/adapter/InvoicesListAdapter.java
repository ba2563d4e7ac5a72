/*
 * Shows invoice summaries (client, date, number, staff, amount, type and status) as rows of an
 * Android list view. The backing list is replaced by setDataList, extended by addDataList or
 * emptied by clear, and each of these is followed by a refresh. getView turns each entry into a
 * row and maps the status code string to a coloured label. A click on a row is sent, with its
 * position, to the current OnItemClickListener.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.InvoicesListBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class InvoicesListAdapter extends BaseAdapter {
	/**
	 * Starts empty and is shared by reference with any list passed to setDataList, so addDataList
	 * and clear change the caller's list as well.
	 */
	private List<InvoicesListBean.ResultEntity> mDataList;
	private Context mContext;

	public InvoicesListAdapter(Context context) {
		mContext = context;
		mDataList = new ArrayList<InvoicesListBean.ResultEntity>();
	}

	public List<InvoicesListBean.ResultEntity> getDataList() {
		return mDataList;
	}

	public void setDataList(List<InvoicesListBean.ResultEntity> mDataList) {
		this.mDataList = mDataList;
		notifyDataSetChanged();
	}

	/**
	 * A null argument is skipped, with no refresh.
	 */
	public void addDataList(List<InvoicesListBean.ResultEntity> mDataList) {
		if (mDataList != null) {
			this.mDataList.addAll(mDataList);
			notifyDataSetChanged();
		}
	}

	public void clear() {
		mDataList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public InvoicesListBean.ResultEntity getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		TextView tvClient;
		TextView tvDate;
		TextView tvOrderNumber;
		TextView tvStaff;
		TextView tvMoney;
		TextView tvType;
		TextView tvState;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The row is inflated anew on each call, so the status label starts from the layout's own
		// text and colour for every entry.
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_list, null);
		holder.tvClient = (TextView) convertView.findViewById(R.id.item_tvClient);
		holder.tvDate = (TextView) convertView.findViewById(R.id.item_tvDate);
		holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
		holder.tvStaff = (TextView) convertView.findViewById(R.id.item_tvStaff);
		holder.tvMoney = (TextView) convertView.findViewById(R.id.item_tvMoney);
		holder.tvType = (TextView) convertView.findViewById(R.id.item_tvType);
		holder.tvState = (TextView) convertView.findViewById(R.id.item_tvState);
		convertView.setTag(holder);
		/********** 赋值 **********/
		holder.tvClient.setText(mDataList.get(position).getClient());
		holder.tvDate.setText(mDataList.get(position).getDate());
		holder.tvOrderNumber.setText(mDataList.get(position).getNumber());
		holder.tvStaff.setText(mDataList.get(position).getComPersonnel());
		holder.tvMoney.setText(mDataList.get(position).getMoney());
		holder.tvType.setText(mDataList.get(position).getJcInvoiceType());
		// Status is matched as an exact string, so a null status, or one like "00", fits none of
		// the branches, and the label keeps the layout's text and colour. Codes 0 and 3 share the
		// red2 colour.
		if ("0".equals(mDataList.get(position).getStatus())) {// 0未提交1已提交2已审核3未审核
			holder.tvState.setText("未提交");
			holder.tvState.setTextColor(mContext.getResources().getColor(R.color.red2));
		} else if ("1".equals(mDataList.get(position).getStatus())) {// 0未提交1已提交2已审核3未审核
			holder.tvState.setText("已提交");
			holder.tvState.setTextColor(mContext.getResources().getColor(R.color.blue));
		} else if ("2".equals(mDataList.get(position).getStatus())) {// 0未提交1已提交2已审核3未审核
			holder.tvState.setText("已审核");
			holder.tvState.setTextColor(mContext.getResources().getColor(R.color.green_normal));
		} else if ("3".equals(mDataList.get(position).getStatus())) {// 0未提交1已提交2已审核3未审核
			holder.tvState.setText("未审核");
			holder.tvState.setTextColor(mContext.getResources().getColor(R.color.red2));
		}
		// The current listener is read at click time, so setting it after the rows are drawn still
		// works; without one, the click is dropped.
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
	
	/**
	 * Null until setOnItemClickListener is called.
	 */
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
