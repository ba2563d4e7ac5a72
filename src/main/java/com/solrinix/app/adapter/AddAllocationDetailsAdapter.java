package com.solrinix.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.OrdersInfo1;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class AddAllocationDetailsAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<OrdersInfo1.ResultBean> ordersList;
	private boolean goneTag = false;
	/**
	 * Package-private, so classes in this package can assign it directly as well as through the
	 * setter. While it is null, every tap is ignored.
	 */
	ClientOperationListener clientOperationListener = null;


	public AddAllocationDetailsAdapter(Activity mActivity, List<OrdersInfo1.ResultBean> ordersList) {
		super();
		this.mActivity = mActivity;
		this.ordersList = ordersList;
	}

	/**
	 * Any argument other than "1" gives true, and a redraw is requested only for a non-empty list.
	 */
	public void setGoneOrVis(String goneTag) {
		this.goneTag = !"1".equals(goneTag);
		if (this.getCount() != 0) {
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		if (ordersList != null) {
			return ordersList.size();
		} else {
			return 0;
		}
	}

	/**
	 * Positions come from the list and are below getCount. A null list reports 0 rows, so this is
	 * not reached then.
	 */
	@Override
	public OrdersInfo1.ResultBean getItem(int position) {
		return ordersList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The layout is inflated and its six child views are looked up only for a new row;
		// recycled rows reuse the cached ViewHolder.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.item_add_allocation_orders, null);
			viewHolder.mTextViewGoodsName = (AdaptableTextView) convertView
					.findViewById(R.id.tv_item_orders_goodsname);
			viewHolder.mTextViewAmount = (TextView) convertView
					.findViewById(R.id.tv_item_orders_amount);
			viewHolder.tv_pici = (TextView) convertView
					.findViewById(R.id.tv_pici);
			viewHolder.mImageViewAdd = (ImageView) convertView
					.findViewById(R.id.iv_item_orders_add);
			viewHolder.mImageViewDel = (ImageView) convertView
					.findViewById(R.id.iv_item_orders_delete);
			viewHolder.mImageViewSub = (ImageView) convertView
					.findViewById(R.id.iv_item_orders_subtract);
			
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}


		final OrdersInfo1.ResultBean infos = getItem(position);
		// Appending "" makes a String, so setText never takes the quantity as a string resource
		// id.
		viewHolder.mTextViewAmount.setText(infos.getNum() + "");

		viewHolder.mTextViewGoodsName.setText(infos.getGoodsName());
		viewHolder.tv_pici.setText(infos.getGoodsBatchName());


		// Each icon handler is set again on every bind so the captured position follows the row a
		// recycled view now shows. When ZCUtils.isFastClick() returns true, the tap is dropped
		// before reaching the listener.
		viewHolder.mImageViewAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ZCUtils.isFastClick()) {
					return;
				}
				if(clientOperationListener != null){
					clientOperationListener.addNum(position);
				}
			}
		});

		viewHolder.mImageViewSub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ZCUtils.isFastClick()) {
					return;
				}
				if(clientOperationListener != null){
					clientOperationListener.subtractNum(position);
				}
			}
		});

		viewHolder.mImageViewDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ZCUtils.isFastClick()) {
					return;
				}
				if(clientOperationListener != null){
					clientOperationListener.delete(position);
				}
			}
		});

		// Tapping the quantity text asks the listener to edit the number for this row, behind the
		// same fast-click guard.
		viewHolder.mTextViewAmount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ZCUtils.isFastClick()) {
					return;
				}
				if(clientOperationListener != null){
					clientOperationListener.editNum(position);
				}
			}
		});

		return convertView;
	}

	/**
	 * @return the clientOperationListener
	 */
	public ClientOperationListener getClientOperationListener() {
		return clientOperationListener;
	}

	/**
	 * @param clientOperationListener the clientOperationListener to set
	 */
	public void setClientOperationListener(ClientOperationListener clientOperationListener) {
		this.clientOperationListener = clientOperationListener;
	}


	/**
	 * Every callback gets the row position, an index into the list given to the constructor.
	 */
	public interface ClientOperationListener {
		//删除
		public void delete(int position);
		//增加数量
		public void addNum(int position);
		//编辑数量
		public void editNum(int position);
		//减少数量
		public void subtractNum(int position);

		public void cxzc(int position);

	}

	static class ViewHolder {


		public AdaptableTextView mTextViewGoodsName;
		public TextView mTextViewAmount;
		public ImageView mImageViewAdd;
		public ImageView mImageViewDel;
		public ImageView mImageViewSub;
		public TextView tv_pici;
	}

}
