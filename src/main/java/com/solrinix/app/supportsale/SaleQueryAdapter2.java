/*
 * Binds a flat list of sale line entries to list rows, each showing goods, quantity, discounted
 * price, amount and an optional balance line. Entries of one bill sit next to each other.
 * needTitle shows the bill header when an entry's bill number differs from the one before it.
 * getView adds a footer with summed quantity and money on an entry whose lastSign is "1", walking
 * back over the preceding "0" entries. The local string2double decides whether the balance line is
 * visible.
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

public class SaleQueryAdapter2 extends BaseAdapter {
	private Activity mActivity;
	/** 销售列表 */
	private List<SaleListBean.SaleInfoEntity> saleInfoList;

	public SaleQueryAdapter2(Activity mActivity,
							List<SaleListBean.SaleInfoEntity> saleInfoList) {
		this.mActivity = mActivity;
		this.saleInfoList = saleInfoList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown instead of failing.
		if (saleInfoList != null) {
			return saleInfoList.size();
		} else {
			return 0;
		}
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
		ViewHolder holder;
		// Rows are inflated only when no recycled row is passed; otherwise the ViewHolder stored
		// in the tag is reused. Every view below is therefore reset on each call, so another
		// entry's data never lingers.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.item_sale_query2,
					null);

			holder.mLayoutTitle = (LinearLayout) convertView.findViewById(R.id.item_sale_query_head);
			holder.mTextViewDate = (TextView) convertView.findViewById(R.id.tv_item_sale_query_date);
			holder.mTextViewNumber = (TextView) convertView.findViewById(R.id.tv_item_sale_query_number);
			holder.mTextViewClient = (TextView) convertView.findViewById(R.id.tv_item_sale_query_client);
			holder.mTextViewName = (AdaptableTextView) convertView.findViewById(R.id.tv_item_sale_query_name);
			holder.mTextViewNum = (TextView) convertView.findViewById(R.id.tv_item_sale_query_num);
			holder.mTextViewFavourablePrice = (TextView) convertView.findViewById(R.id.tv_item_sale_query_favourable_Price);
			holder.mTextViewMoney = (TextView) convertView.findViewById(R.id.tv_item_sale_query_money);
			holder.item_balanceTotalPrice = (TextView) convertView.findViewById(R.id.item_balanceTotalPrice);
			holder.item_balanceTotal = (TextView) convertView.findViewById(R.id.item_balanceTotal);
			holder.ll_balance = (LinearLayout) convertView.findViewById(R.id.ll_balance);
			holder.mTextViewOutStoreMode = (TextView) convertView.findViewById(R.id.tv_item_sale_query_outStoreMode);
			holder.mLayoutBottom = (LinearLayout) convertView.findViewById(R.id.item_sale_query_bottom);
			holder.mTextViewTotalAmount = (TextView) convertView.findViewById(R.id.number_total_amount);
			holder.mTextViewTotalMoney = (TextView) convertView.findViewById(R.id.number_total_money);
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

		// Strips a trailing ".00", so "8.00" shows "8"; a null price throws.
		if (entity.getFavourablePrice().endsWith(".00")) {
			holder.mTextViewFavourablePrice.setText(entity.getFavourablePrice().substring(0, entity.getFavourablePrice().length() - 3));
		} else {
			holder.mTextViewFavourablePrice.setText(entity.getFavourablePrice());
		}
		// The total loses its last three characters whenever it contains ".00" anywhere, so
		// "120.00" shows "120".
		if (entity.getTotal().contains(".00")) {
			holder.mTextViewMoney.setText(entity.getTotal().substring(0, entity.getTotal().length() - 3));
		} else {
			holder.mTextViewMoney.setText(entity.getTotal());
		}

		// Both balance values must be non-zero to show the line; an empty or null string counts as
		// 0. Example: price "12.5" with total "" hides it, while a non-numeric value throws from
		// string2double.
		if (string2double(entity.getBalanceTotalPrice()) == 0.0 || string2double(entity.getBalanceTotal()) == 0.0) {
			holder.ll_balance.setVisibility(View.GONE);
		} else {
			holder.ll_balance.setVisibility(View.VISIBLE);
		}

		// The texts are set even when the line is hidden, so a recycled row never keeps another
		// entry's balance.
		holder.item_balanceTotalPrice.setText(entity.getBalanceTotalPrice());
		holder.item_balanceTotal.setText(entity.getBalanceTotal());

		// Header visibility is reset in both branches, since a recycled row may come with the
		// header either shown or hidden.
		if (needTitle(position)) {
			holder.view2.setVisibility(View.VISIBLE);
			holder.mLayoutTitle.setVisibility(View.VISIBLE);
			holder.mTextViewClient.setText(entity.getClientName());
			holder.mTextViewNumber.setText(entity.getNumber() );
			holder.mTextViewDate.setText(entity.getDates());
		} else {
			holder.view2.setVisibility(View.GONE);
			holder.mLayoutTitle.setVisibility(View.GONE);
		}
		// Footer example: lastSign "0","1", num "4","6" and total "8","12". At row 1 the sums
		// start at "6" and 12; row 0 then adds 4 and 8, giving 10 and 20. The loop stops at index
		// -1 or at the first earlier entry whose lastSign is not "0".
		if (entity.getLastSign().equals("1")) {
			String totalNum = getItem(position).getNum();
			double totalAmount = 0;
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
			holder.mTextViewTotalMoney.setText(ZCUtils.numberFormat2(totalAmount));
		} else {
			holder.mLayoutBottom.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * 单号与上一条不同时显示表头
	 */
	private boolean needTitle(int index) {
		// Example: bill numbers "S1","S1","S2" give headers at rows 0 and 2 only. A null entry or
		// null bill number on either side suppresses the header, and a negative index returns
		// false.
		if (index == 0) {
			return true;
		} else if (index < 0) {
			return false;
		} else {
			SaleListBean.SaleInfoEntity bean = getItem(index);
			SaleListBean.SaleInfoEntity preBean = getItem(index - 1);
			if (bean != null && preBean != null) {
				String number1 = bean.getNumber();
				String number2 = preBean.getNumber();
				if (number1 != null && number2 != null) {
					return !number1.equals(number2);
				} else {
					return false;
				}
			} else {
				return false;
			}
		}

	}


	/**
	 * Caches one inflated row's child views, including the balance line, and is stored as that
	 * row's tag for reuse.
	 */
	static class ViewHolder {
		public LinearLayout mLayoutTitle;
		public LinearLayout mLayoutBottom;
		public LinearLayout ll_balance;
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
		public TextView item_balanceTotalPrice;
		public TextView item_balanceTotal;

		public View view1; // 线1（优惠单价与销售金额间）
		public View view2; // 线2（客户下方）
	}

	/**
	 * Empty or null yields 0. Otherwise Double.valueOf parses the text and throws
	 * NumberFormatException on anything non-numeric.
	 */
	private double string2double(String string) {
		if (TextUtils.isEmpty(string)) {
			return 0;
		} else {
			return Double.valueOf(string);
		}
	}
}
