/*
 * Binds a flat list of sale line entries to list rows, where neighbouring entries form one bill.
 * The first row of a bill shows a header with client, bill number and date, and the last row shows
 * a footer with the bill's summed quantity and money. Bill boundaries come only from each entry's
 * lastSign: "1" marks a bill's final entry and "0" an earlier one. getView asks needTitle to look
 * one entry back for the header, and for the footer walks backward from the "1" entry over the "0"
 * entries before it.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.SaleListBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SaleQueryAdapter extends BaseAdapter {
	private Activity mActivity;
	/** 销售列表 */
	private List<SaleListBean.SaleInfoEntity> saleInfoList;

	public SaleQueryAdapter(Activity mActivity,
			List<SaleListBean.SaleInfoEntity> saleInfoList) {
		this.mActivity = mActivity;
		this.saleInfoList = saleInfoList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		if (saleInfoList != null)
			return saleInfoList.size();
		else
			return 0;
	}

	@Override
	public SaleListBean.SaleInfoEntity getItem(int position) {
		return saleInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are inflated and looked up only when no recycled row is passed in. A recycled row
		// carries its ViewHolder in its tag, so every view below must be reset on each call, or
		// values from another entry would show.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.item_sale_query,
					null);

			holder.mLayoutTitle = (LinearLayout) convertView
					.findViewById(R.id.item_sale_query_head);
			holder.mTextViewDate = (TextView) convertView
					.findViewById(R.id.tv_item_sale_query_date);
			holder.mTextViewNumber = (TextView) convertView
					.findViewById(R.id.tv_item_sale_query_number);
			holder.mTextViewClient = (TextView) convertView
					.findViewById(R.id.tv_item_sale_query_client);
			holder.mTextViewName = (AdaptableTextView) convertView
					.findViewById(R.id.tv_item_sale_query_name);
			holder.mTextViewNum = (TextView) convertView
					.findViewById(R.id.tv_item_sale_query_num);
			holder.mTextViewFavourablePrice = (TextView) convertView
					.findViewById(R.id.tv_item_sale_query_favourable_Price);
			holder.mTextViewMoney = (TextView) convertView
					.findViewById(R.id.tv_item_sale_query_money);
			holder.mTextViewOutStoreMode = (TextView) convertView
					.findViewById(R.id.tv_item_sale_query_outStoreMode);
			holder.mLayoutBottom = (LinearLayout) convertView
					.findViewById(R.id.item_sale_query_bottom);
			holder.mTextViewTotalAmount = (TextView) convertView
					.findViewById(R.id.number_total_amount);
			holder.mTextViewTotalMoney = (TextView) convertView
					.findViewById(R.id.number_total_money);
			holder.view1 = convertView.findViewById(R.id.view_1);
			holder.view2 = convertView.findViewById(R.id.view_2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SaleListBean.SaleInfoEntity entity = saleInfoList.get(position);

		holder.mTextViewName.setText(entity.getGoodsName());

		holder.mTextViewNum.setText(entity.getNum() + "");
		holder.mTextViewOutStoreMode.setText(entity.getOutStoreMode());

		holder.view1.setVisibility(View.GONE);

		// Strips a trailing ".00", so "12.00" shows "12"; a null price throws here.
		if (entity.getFavourablePrice().endsWith(".00")) {
			holder.mTextViewFavourablePrice.setText(entity.getFavourablePrice().substring(0,entity.getFavourablePrice().length()-3));
		} else {
			holder.mTextViewFavourablePrice.setText(entity.getFavourablePrice());
		}
		// The total is trimmed whenever ".00" appears anywhere: "350.00" becomes "350".
		if (entity.getTotal().contains(".00")) {
			holder.mTextViewMoney.setText(entity.getTotal().substring(0,entity.getTotal().length()-3));
		} else {
			holder.mTextViewMoney.setText(entity.getTotal());
		}

		// Header visibility is set in both branches because a recycled row may arrive with the
		// header either shown or hidden; client, number and date are written only when it is
		// shown.
		if (needTitle(position)) {
			holder.view2.setVisibility(View.VISIBLE);
			holder.mLayoutTitle.setVisibility(View.VISIBLE);
			holder.mTextViewClient.setText(entity.getClientName());
			holder.mTextViewNumber.setText(entity.getNumber());
			holder.mTextViewDate.setText(entity.getDates());
		} else {
			holder.view2.setVisibility(View.GONE);
			holder.mLayoutTitle.setVisibility(View.GONE);
		}
		// Footer example: entries with lastSign "0","0","1", num "2","3","5" and total
		// "4","6","10". At the third row the sums start at "5" and 10, then rows 1 and 0 are added
		// with Arith.add and Mutils.string2double, giving quantity 10 and money 20. The loop stops
		// at index -1 or at the first earlier entry whose lastSign is not "0".
		if (entity.getLastSign().equals("1")) {
			String totalNum = getItem(position).getNum();
			double totalAmount = 0;
			// An empty total on this entry leaves the money sum starting at 0.
			if (!TextUtils.isEmpty(getItem(position).getTotal())) {
				totalAmount = Mutils.string2double(getItem(position).getTotal());
			}
			holder.mLayoutBottom.setVisibility(View.VISIBLE);
			for (int i = position - 1; i >= 0; i--) {
				SaleListBean.SaleInfoEntity entityP = getItem(i);
				if (!entityP.getLastSign().equals("0")) {
					break;
				}
				totalNum = ("" + Arith.add(totalNum, getItem(i).getNum()));
				totalAmount += Mutils.string2double(getItem(i).getTotal());
			}

			holder.mTextViewTotalAmount.setText(Mutils.removeZero(totalNum));
			holder.mTextViewTotalMoney
					.setText(ZCUtils.numberFormat2(totalAmount));
		} else {
			holder.mLayoutBottom.setVisibility(View.GONE);
		}

		return convertView;

	}



	/**
	 * Returns true for the first row and whenever the previous entry's lastSign is anything other
	 * than "0", so a header follows each bill's final entry. Example: lastSign "1","0","1" gives
	 * headers at rows 0 and 1 but not 2.
	 */
	private boolean needTitle(int index) {
		if (index == 0) {
			return true;
		}
		if (index < 0) {
			return false;
		}
		SaleListBean.SaleInfoEntity preEntity = getItem(index - 1);
		if (preEntity.getLastSign().equals("1")) {
			return true;
		} else if (preEntity.getLastSign().equals("0")) {
			return false;
		} else {
			return true;

		}
	}

	/**
	 * Caches a row's child views so recycled rows skip findViewById; one instance is created per
	 * inflated row and kept as its tag.
	 */
	static class ViewHolder {
		public LinearLayout mLayoutTitle;
		public LinearLayout mLayoutBottom;
		public AdaptableTextView mTextViewName;
		public TextView mTextViewNum;
		public TextView mTextViewOutStoreMode;
		public TextView mTextViewMoney;
		public TextView mTextViewFavourablePrice;
		public TextView mTextViewDate;
		public TextView mTextViewNumber;
		public TextView mTextViewClient;
		public TextView mTextViewTotalAmount;
		public TextView mTextViewTotalMoney;

		public View view1; // 线1（优惠单价与销售金额间）
		public View view2; // 线2（客户下方）

	}
}
