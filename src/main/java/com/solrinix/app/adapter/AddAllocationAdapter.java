/*
 * Shows a list of OrdersInfo1 allocation orders, one row each. A row has the getComout and
 * getComein texts, an edit button and a nested NoScrollListView filled from the order's getResult
 * list. getView reuses recycled rows through a ViewHolder kept in the view tag, then rebinds the
 * texts, the click handler and the nested adapter for the current position. Edit-button taps go to
 * a ClientOperationListener set from outside, which gets the row position and the tapped view.
 */
package com.solrinix.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.OrdersInfo1;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class AddAllocationAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<OrdersInfo1> ordersList;
	private boolean goneTag = false;
	private ClientOperationListener clientOperationListener = null;


	public AddAllocationAdapter(Activity mActivity, List<OrdersInfo1> ordersList) {
		super();
		this.mActivity = mActivity;
		this.ordersList = ordersList;
	}

	/**
	 * Stores true for any value except "1", null included. The list is asked to redraw only when
	 * it has at least one row.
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

	@Override
	public OrdersInfo1 getItem(int position) {
		return ordersList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// With no recycled row, the layout is inflated once and its child views are cached in a
		// ViewHolder tag, so later binds skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.item_add_allocation_orders1, null);
			viewHolder.txt_comeout = (AdaptableTextView) convertView
					.findViewById(R.id.txt_comeout);
			viewHolder.txt_comin = (AdaptableTextView) convertView
					.findViewById(R.id.txt_comin);
			viewHolder.txt_xiugai = (TextView) convertView
					.findViewById(R.id.txt_xiugai);
			viewHolder.noscrolistview = (NoScrollListView) convertView
					.findViewById(R.id.noscrolistview);
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}


		final OrdersInfo1 infos = getItem(position);

		viewHolder.txt_comeout.setText(infos.getComout());
		viewHolder.txt_comin.setText(infos.getComein());


		// The handler is replaced on every bind because a recycled row may have shown another
		// position, and the captured position must match the row now shown. Taps do nothing while
		// no listener is set.
		viewHolder.txt_xiugai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(clientOperationListener != null){
					clientOperationListener.onClick(position, v);
				}
			}
		});
		
		// A new nested adapter is built on each bind, so a recycled row never keeps the previous
		// order's result lines.
		viewHolder.noscrolistview.setAdapter(new NoScrollallocationAdapter(mActivity, infos.getResult()));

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


	public interface ClientOperationListener {
		public void onClick(int position, View v);

	}

	static class ViewHolder {


		public AdaptableTextView txt_comeout;
		public AdaptableTextView txt_comin;
		public TextView txt_xiugai;
		public NoScrollListView noscrolistview;
	}

}
