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

public class AddAllocationAdapter2 extends BaseAdapter {
	private Activity mActivity;
	private List<OrdersInfo1> ordersList;
	private boolean goneTag = false;
	private ClientOperationListener clientOperationListener = null;
    /**
     * Stays false until setMall is called, so edit buttons start blue. Changing it redraws nothing
     * by itself; rows take the new colour the next time they are bound.
     */
    private boolean isMall;

	public AddAllocationAdapter2(Activity mActivity, List<OrdersInfo1> ordersList) {
		super();
		this.mActivity = mActivity;
		this.ordersList = ordersList;
	}

    public void setMall(boolean mall) {
        isMall = mall;
    }

    /**
     * Any argument other than "1", null included, gives true. Refresh is requested only when the
     * list has rows.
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
		// The layout is inflated only when there is no recycled view to reuse; the found child
		// views are stored in the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.item_add_allocation_orders2, null);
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

		// Both branches set a colour because a recycled row keeps whatever background its previous
		// bind gave it.
		if (isMall) {
            viewHolder.txt_xiugai.setBackgroundColor(mActivity.getResources().getColor(R.color.home_orange));
        } else {
            viewHolder.txt_xiugai.setBackgroundColor(mActivity.getResources().getColor(R.color.blue));
        }

		// The handler is rebound each time so the captured position matches the row now on screen.
		// Taps are dropped while no listener is set.
		viewHolder.txt_xiugai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(clientOperationListener != null){
					clientOperationListener.onClick(position, v);
				}
			}
		});
		
		// Each bind wraps this order's own result list in a new nested adapter.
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
