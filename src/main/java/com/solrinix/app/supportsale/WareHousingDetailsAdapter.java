/*
 * Adapter for a list of inbound stock records, where each row shows the record's date, number,
 * supplier and totals above a nested non-scrolling list of its line items. Rows reuse their views
 * through ViewHolder, but the nested adapter and its click listener are recreated on every bind.
 * Tapping any line item opens WareHouseingmMingXiActivity for the enclosing record, passing its id
 * as the "id" extra.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.adapter.NoScrollLvAdapter1;
import com.solrinix.app.bean.WareHousingDetailsBean;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;

public class WareHousingDetailsAdapter extends BaseAdapter {

	/**
	 * Held by reference as passed in; a null list gives zero rows.
	 */
	private ArrayList<WareHousingDetailsBean.DataBean> revocationOrdersBackList;
	private LayoutInflater mInflater;
	public static final String TAG = "WareHousingDetailsAdapter";
	Context context;

	public WareHousingDetailsAdapter(Context context,
									 ArrayList<WareHousingDetailsBean.DataBean> trainListInfo) {
		super();
		this.revocationOrdersBackList = trainListInfo;
		this.context = context;
		mInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return revocationOrdersBackList != null ? revocationOrdersBackList.size() : 0;
	}

	@Override
	public WareHousingDetailsBean.DataBean getItem(int position) {
		// Unlike getCount this has no null guard; getView calls it only for positions the list
		// view requests, which stay below getCount.
		return revocationOrdersBackList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A new row is inflated and its views looked up once; recycled rows take their holder back
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the item root's layout params are not resolved
			// against the list.
			convertView = mInflater.inflate(R.layout.item_warehousing_details, null);
			holder.tv_data = (TextView) convertView
					.findViewById(R.id.tv_data);
			holder.tv_ordernumber = (TextView) convertView
					.findViewById(R.id.tv_ordernumber);
			holder.tv_factoryname = (TextView) convertView
					.findViewById(R.id.tv_factoryname);
			holder.tv_numbertotalamount = (TextView) convertView
					.findViewById(R.id.tv_numbertotalamount);
			holder.tv_numbertotalmoney = (TextView) convertView
					.findViewById(R.id.tv_numbertotalmoney);
			holder.txt_noscrolllistview = (NoScrollListView) convertView
					.findViewById(R.id.txt_noscrolllistview);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WareHousingDetailsBean.DataBean dataBean = getItem(position);
		holder.tv_data.setText(dataBean.getDates());
		holder.tv_ordernumber.setText(dataBean.getNumber());
		holder.tv_factoryname.setText(dataBean.getManufacturerName());
		holder.tv_numbertotalamount.setText(dataBean.getSumDetailNum());
		holder.tv_numbertotalmoney.setText(dataBean.getSumDetailMoney());
		// A new nested adapter is created on each bind so a recycled row shows this record's
		// details rather than the previous record's.
		NoScrollLvAdapter1 noScrollLvAdapter = new NoScrollLvAdapter1(context,
				revocationOrdersBackList.get(position).getDetails());
		holder.txt_noscrolllistview.setAdapter(noScrollLvAdapter);
		// 点击明细行时打开整张入库单的详情
		holder.txt_noscrolllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
				if (ZCUtils.isFastClick()) {
					return;

				}
				// Uses the outer row position, not position2, so every line item in a row opens
				// the same record; tapping the third detail of row 1 passes row 1's id.
				WareHousingDetailsBean.DataBean accountStatementBean = revocationOrdersBackList.get(position);
				Intent intent = new Intent(context, WareHouseingmMingXiActivity.class);
				intent.putExtra("id", accountStatementBean.getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		public TextView tv_data;
		public TextView tv_ordernumber;
		public TextView tv_factoryname;
		public TextView tv_numbertotalamount;
		public TextView tv_numbertotalmoney;
		public NoScrollListView txt_noscrolllistview;


	}
}
