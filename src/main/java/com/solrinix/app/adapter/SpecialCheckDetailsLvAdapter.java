/*
 * Lists the detail lines of a special-price check in a ListView, one row per DetailBean from the
 * list given at construction. getView inflates item_special_goods_lv_detail for new rows and
 * caches its five views in a ViewHolder kept in the view's tag. It writes goods name, num, goods
 * batch name, price and apply price straight from the bean, with no formatting or placeholders.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.SpecialPriceCheckDetailBean;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SpecialCheckDetailsLvAdapter extends BaseAdapter{

	private LayoutInflater mInflater;
	private Activity activity;

	/**
	 * Kept by reference and never replaced; callers that change it must notify the adapter
	 * themselves.
	 */
	private List<SpecialPriceCheckDetailBean.ResultBean.DetailBean> orderDetailList;
	public SpecialCheckDetailsLvAdapter(Activity context,
									List<SpecialPriceCheckDetailBean.ResultBean.DetailBean> orderDetailList) {
		this.orderDetailList = orderDetailList;
		mInflater = LayoutInflater.from(context);
		activity=context;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for a position in it.
		return orderDetailList!=null?orderDetailList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			// Inflated with a null parent, so the root's XML layout params are not applied against
			// the list.
			convertView=mInflater.inflate(R.layout.item_special_goods_lv_detail, null);
			holder.txt_goodsname=(AdaptableTextView)convertView.findViewById(R.id.txt_goodsname);
			holder.txt_num=(TextView)convertView.findViewById(R.id.txt_num);
			holder.txt_pici=(TextView)convertView.findViewById(R.id.txt_pici);
			holder.txt_biaozhunjiage=(TextView)convertView.findViewById(R.id.txt_biaozhunjiage);
			holder.txt_applymoney=(TextView)convertView.findViewById(R.id.txt_applymoney);
			// Storing the holder in the tag lets recycled rows reuse the cached views through the
			// else branch.
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// Reads the list directly, not through getItem; position is kept below getCount by the
		// ListView.
		SpecialPriceCheckDetailBean.ResultBean.DetailBean orderDetailBean = orderDetailList.get(position);

		holder.txt_goodsname.setText(orderDetailBean.getGoodsName());
		holder.txt_num.setText(orderDetailBean.getNum());
		holder.txt_pici.setText(orderDetailBean.getGoodsBatchName());
		holder.txt_biaozhunjiage.setText(orderDetailBean.getPrice());
		holder.txt_applymoney.setText(orderDetailBean.getApplyPrice());

		
		return convertView;
	}
	/**
	 * txt_goodsname is an AdaptableTextView, so the cast in getView only works while the layout
	 * declares that view type for this id.
	 */
	static class ViewHolder {
		AdaptableTextView txt_goodsname;
		TextView txt_num;
		TextView txt_pici;
		TextView txt_biaozhunjiage;
		TextView txt_applymoney;

	 }
}
