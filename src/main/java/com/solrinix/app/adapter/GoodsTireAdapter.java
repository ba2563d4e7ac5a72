/*
 * Binds a ListView of goods, each row showing the goods name, its tire numbers and, when there are
 * any, a list of tire-number and barcode pairs. getView splits the comma-separated tire number
 * string into a list and hands it to a three-column grid backed by GoodsTireListAdapter, then
 * shows how many pieces the split produced. The tyreNum/barCode entries go to a vertical list
 * backed by GoodsTireListAdapter2. Rows are recycled through a ViewHolder kept in the view tag, so
 * each bind resets every field it uses.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.bean.TireCodeListInfo;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsTireAdapter extends BaseAdapter {
	private Context mContext;
	private List<TireCodeListInfo.TireCodeEntity.GoodEntity> mDataList ;

	public GoodsTireAdapter(Context context, List<TireCodeListInfo.TireCodeEntity.GoodEntity> dataList) {
		this.mContext = context;
		this.mDataList = dataList;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and looked up; a recycled convertView already carries its
		// holder in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_goods_tire2, null);

			holder.tvName = convertView.findViewById(R.id.item_tvName);
			holder.tvTire = convertView.findViewById(R.id.item_tvTire);
			holder.item_num = convertView.findViewById(R.id.item_num);
			holder.mRecyclerView = convertView.findViewById(R.id.mRecyclerView);
			holder.mRecyclerView2 = convertView.findViewById(R.id.mRecyclerView2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		holder.tvName.setText(mDataList.get(position).getGoodsName());
		String tyreNum= mDataList.get(position).getTyreNum();
		// A new layout manager and adapter are attached on every bind, so a recycled row never
		// keeps the previous goods' tire numbers.
		holder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
		List<String> stringList=new ArrayList<>();
		// For "A,B,C" the split gives three entries and the count label shows 3; String.split
		// drops trailing empty pieces, and an empty string still gives one empty entry.
		String[] split = tyreNum.split(",");
		for (int i = 0; i <split.length ; i++) {
			stringList.add(split[i]);
		}
		holder.mRecyclerView.setNestedScrollingEnabled(false);
		holder.mRecyclerView.setHasFixedSize(true);
		GoodsTireListAdapter goodsTireListAdapter=new GoodsTireListAdapter(stringList);
		holder.mRecyclerView.setAdapter(goodsTireListAdapter);

		holder.item_num.setText(split.length+"");

		List<TireCodeListInfo.TireCodeEntity.TyreNumAndBarCodes> list = mDataList.get(position).getTyreNumAndBarCodes();

		// Visibility is set in both branches because the row may be recycled from goods that did
		// have barcode entries.
		if (list!=null&&list.size()>0){
			holder.mRecyclerView2.setVisibility(View.VISIBLE);
			holder.mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
			holder.mRecyclerView2.setNestedScrollingEnabled(false);
			holder.mRecyclerView2.setHasFixedSize(true);
			GoodsTireListAdapter2 goodsTireListAdapter2=new GoodsTireListAdapter2(list);
			holder.mRecyclerView2.setAdapter(goodsTireListAdapter2);


		}else {
			holder.mRecyclerView2.setVisibility(View.GONE);

		}

		return convertView;
	}



	class ViewHolder {
		TextView tvName, tvTire,item_num;
		RecyclerView mRecyclerView,mRecyclerView2;
	}

}
