/*
 * Shows the goods rows of a special-price application in a list. The constructor keeps the list it
 * is given and an inflater. Each call to getView fills one row of item_special_goods_lv_detail
 * from the ResultBean at that position.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.TeJIaGoodsDetails;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/** 特价申请详情的商品行：商品、数量、批次、标准价、申请价（行布局与特价审核详情相同）。 */
public class TeJiaGoodsDetailsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<TeJIaGoodsDetails.ResultBean> goodsList;

	public TeJiaGoodsDetailsAdapter(Activity context, List<TeJIaGoodsDetails.ResultBean> goodsList) {
		this.goodsList = goodsList;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list is shown as an empty list, not an error.
		return goodsList != null ? goodsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when the list has no recycled view to pass in; otherwise the
			// old row is reused.
			convertView = mInflater.inflate(R.layout.item_special_goods_lv_detail, null);
		}
		// All five text fields are set on every call, so a recycled row never keeps the values of
		// the goods it showed before.
		TeJIaGoodsDetails.ResultBean goods = goodsList.get(position);
		((TextView) convertView.findViewById(R.id.txt_goodsname)).setText(goods.getGoodsName());
		((TextView) convertView.findViewById(R.id.txt_num)).setText(goods.getNum());
		((TextView) convertView.findViewById(R.id.txt_pici)).setText(goods.getGoodsBatchName());
		((TextView) convertView.findViewById(R.id.txt_biaozhunjiage)).setText(goods.getPrice());
		((TextView) convertView.findViewById(R.id.txt_applymoney)).setText(goods.getApplyPrice());
		return convertView;
	}
}
