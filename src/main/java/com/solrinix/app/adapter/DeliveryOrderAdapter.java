/*
 * Shows a list of delivery invoices with date, order number, client, phone, address, file count
 * and delivery status, plus an optional checkbox for picking several at once. Entries build up
 * through addDataList and are emptied with clear; the checked state lives in each entry's
 * checkFlag, which the selection helpers read and write and getView copies into the checkbox. The
 * type string given to the constructor decides which number field and label a row shows, and mSet
 * decides whether status "0" gets its own label. Checkbox and row taps go with their position to
 * an optional OnItemClickListener.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrinix.app.bean.InvoiceListBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class DeliveryOrderAdapter extends BaseAdapter {

	private Context mContext;
	//填充的数据
	private List<InvoiceListBean.ResultEntity> mData;

	/**
	 * 是否需要显示选择按钮
	 */
	private boolean mShowCheck;

	/**
	 * 是否单独显示未配送状态
	 */
	private boolean mSet;

	/**
	 * Null, empty or "0" selects the outbound-store number; any other value selects the order
	 * number.
	 */
	private String type;

	public DeliveryOrderAdapter(Context mContext, String type) {
		this.mContext = mContext;
		mData = new ArrayList<>();
		mShowCheck = false;
		mSet = false;
		this.type = type;
	}

	/**
	 * 添加列下数据
	 * @param list
	 */
	public void addDataList(List<InvoiceListBean.ResultEntity> list) {
		// Appends rather than replaces, so a caller loading further pages keeps earlier rows; the
		// list passed in must not be null.
		mData.addAll(list);
		notifyDataSetChanged();
	}

	public boolean isShowCheck() {
		return mShowCheck;
	}

	/**
	 * 设置是否需要显示选择按钮
	 * @param mShowCheck
	 */
	public void setShowCheck(boolean mShowCheck) {
		this.mShowCheck = mShowCheck;
		notifyDataSetChanged();
	}

	public void clear(){
		mData.clear();
		notifyDataSetChanged();
	}

	/**
	 * Does not notify the adapter, so rows already drawn change only after the next redraw.
	 */
	public void setSetting(boolean mSet){
		this.mSet = mSet;
	}
	public boolean ismSet() {
		return mSet;
	}

	/**
	 * 设置是否全选
	 * @param mCheckAll
	 */
	public void setCheckAll(boolean mCheckAll) {
		// Marks every entry, including rows not on screen, since the flag is stored in the entries
		// rather than in the views.
		if (mData.size()!=0){
			for (int i = 0;i<mData.size();i++){
				mData.get(i).setCheckFlag(mCheckAll);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * 得到选择的数量
	 * @return
	 */
	public String getCheckNumber(){
		int number = 0;
		if (mData.size()!=0){
			for (int i = 0;i<mData.size();i++){
				if (mData.get(i).isCheckFlag()){
					number++;
				}
			}
		}
		// When nothing is selected the placeholder "--" is returned instead of "0"; three selected
		// entries give "3".
		if (number == 0){
			return "--";
		}
		return number+"";
	}

	/**
	 * 得到选择的id号
	 * @return
	 */
	public String getCheckIds(){
		String ids = "";
		if (mData.size()!=0){
			for (int i = 0;i<mData.size();i++){
				if (mData.get(i).isCheckFlag()){
					// Each checked id is followed by a comma, and the last comma is cut off below:
					// checked ids 3 and 7 give "3,7", and no checked entry gives an empty string.
					ids += mData.get(i).getId()+",";
				}
			}
		}
		if (!"".equals(ids)) {
			ids = ids.substring(0, ids.length() - 1);
		}
		return ids;
	}

	/**
	 * 得到当前是否全选
	 * @return
	 */
	public boolean isCheckAll(){
		// An empty list counts as all selected, so this returns true when there are no entries.
		if (mData.size()!=0){
			for (int i = 0;i<mData.size();i++){
				if (!mData.get(i).isCheckFlag()){
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 设置当前选择列表下选择状态
	 * @param position 哪个位置
	 * @param isSelected 选择状态
	 */
	public void setCheckState(int position,boolean isSelected){
		// position must lie within the list, or the list access throws IndexOutOfBoundsException.
		mData.get(position).setCheckFlag(isSelected);
		notifyDataSetChanged();
	}

	/**
	 * 得到当前选择状态
	 * @param position 当前位置
	 */
	public boolean getCheckState(int position){
		return mData.get(position).isCheckFlag();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public InvoiceListBean.ResultEntity getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are recycled: a holder is built once per inflated view and stored as its tag, so
		// every field below is set again on each bind to replace values left from the row's
		// previous entry.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_delivery_order, null);
			holder.cbCheck = (CheckBox) convertView.findViewById(R.id.item_cbCheck);
			holder.tvTime = (TextView) convertView.findViewById(R.id.item_tvTime);
			holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.item_tvOrderNumber);
			holder.tv_number_title =  (TextView) convertView.findViewById(R.id.tv_number_title);

			holder.tvClient = (TextView) convertView.findViewById(R.id.item_tvClient);
			holder.tvPhone = (TextView) convertView.findViewById(R.id.item_tvPhone);
			holder.tvState = (TextView) convertView.findViewById(R.id.item_tvState);
			holder.tvAddress = (TextView) convertView.findViewById(R.id.item_tvAddress);
			holder.tv_fileCount = convertView.findViewById(R.id.tv_fileCount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//送货日期
		holder.tvTime.setText(mData.get(position).getSendGoodsDates());

		holder.tv_fileCount.setText(mData.get(position).getFileCount());

		// TextUtils.isEmpty also covers null, so testing it first keeps equals from being called
		// on a null type.
		if (TextUtils.isEmpty(this.type) || this.type.equals("0")) {
			holder.tv_number_title.setText("出库单号: ");
			holder.tvOrderNumber.setText(mData.get(position).getOutStoreNumber());
		} else {
			holder.tv_number_title.setText("订单单号: ");
			holder.tvOrderNumber.setText(mData.get(position).getOutStoreOrderNumber());
		}

		holder.tvClient.setText(mData.get(position).getClientName());
		holder.tvPhone.setText(mData.get(position).getClientMobile());
		// With mSet on, "0" shows as not yet dispatched, "1" as delivered and anything else as in
		// transit; with it off only "1" is told apart, and "0" also shows as in transit.
		if (mSet){
			if ("0".equals(mData.get(position).getSendAffirmSign())){
				holder.tvState.setText("未配送");
				holder.tvState.setTextColor(mContext.getResources().getColor(R.color.dark_pink));
			}else if ("1".equals(mData.get(position).getSendAffirmSign())){
				holder.tvState.setText("已送达");
				holder.tvState.setTextColor(mContext.getResources().getColor(R.color.green_normal));
			}else {
				holder.tvState.setText("配送中");
				holder.tvState.setTextColor(mContext.getResources().getColor(R.color.dark_pink));
			}
		}else {
			if ("1".equals(mData.get(position).getSendAffirmSign())){
				holder.tvState.setText("已送达");
				holder.tvState.setTextColor(mContext.getResources().getColor(R.color.green_normal));
			}else {
				holder.tvState.setText("配送中");
				holder.tvState.setTextColor(mContext.getResources().getColor(R.color.dark_pink));
			}
		}

		holder.tvAddress.setText(mData.get(position).getClientAddress());
		// The checked state is written only while the checkbox is visible; a hidden checkbox keeps
		// whatever state its view last had.
		if (!mShowCheck){
			holder.cbCheck.setVisibility(View.GONE);
		}else {
			holder.cbCheck.setVisibility(View.VISIBLE);
			holder.cbCheck.setChecked(mData.get(position).isCheckFlag());
		}
		// Both listeners are attached again on each bind so a recycled row reports its current
		// position, not the one it was first inflated for.
		holder.cbCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener!=null){
					mOnItemClickListener.onCheckClick(position,v);
				}
			}
		});

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener!=null){
					mOnItemClickListener.onItemClick(position,v);
				}
			}
		});

		return convertView;
	}

	public class ViewHolder {
		public CheckBox cbCheck;
		public TextView tvTime;
		public TextView tvOrderNumber;
		public TextView tv_number_title;
		public TextView tvClient;
		public TextView tvPhone;
		public TextView tvState;
		public TextView tvAddress;
		public TextView tv_fileCount;
	}




	//按item的点击回调
	private OnItemClickListener mOnItemClickListener = null;

	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	/**
	 * onCheckClick fires for a tap on the checkbox and onItemClick for a tap elsewhere on the row;
	 * neither changes checkFlag, so the caller updates it, for instance through setCheckState.
	 */
	public interface OnItemClickListener {
		void onCheckClick(int position,View v);
		void onItemClick(int position,View v);
	}


}
