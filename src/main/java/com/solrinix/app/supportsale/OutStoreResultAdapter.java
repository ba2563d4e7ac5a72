/*
 * Lists the goods in an outbound result, showing each goods name and its outbound quantity. Rows
 * are recycled through a ViewHolder tag, and the quantity row is hidden when the item has no
 * quantity.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.OrderDetailBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class OutStoreResultAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<OrderDetailBean.Goods> outStoreResult;
	
	public OutStoreResultAdapter(Activity activity, List<OrderDetailBean.Goods> outStoreResult) {
		this.outStoreResult = outStoreResult;
		this.mInflater = LayoutInflater.from(activity);
	}
	
	@Override
	public int getCount() {
		if (outStoreResult != null) {
			return outStoreResult.size();
		} else {
			return 0;
		}

	}

	@Override
	public OrderDetailBean.Goods getItem(int position) {
		// This is only reached for positions below getCount, so a null list, whose count is 0, is
		// never indexed.
		return outStoreResult.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	static class ViewHolder {
		TextView mTextViewGoodsName, mTextViewOutNum;
		LinearLayout llOutNum;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder h;
		if (convertView == null) {
			h = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_outstore, null);
			h.mTextViewGoodsName = (TextView) convertView.findViewById(R.id.tv_goods);
			h.llOutNum = (LinearLayout) convertView.findViewById(R.id.ll_outNum);
			h.mTextViewOutNum = (TextView) convertView.findViewById(R.id.tv_outNum);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		OrderDetailBean.Goods goods = getItem(position);
		h.mTextViewGoodsName.setText(goods.getGoodsName());
		// A recycled row may have had its quantity row hidden, so visibility is set on both
		// branches.
		if(!TextUtils.isEmpty(goods.getOutNum())){
			h.llOutNum.setVisibility(View.VISIBLE);
			h.mTextViewOutNum.setText(goods.getOutNum());
		}else{
			h.llOutNum.setVisibility(View.GONE);
		}
		return convertView;
	}

}
