/*
 * Renders the retreat and compensation detail rows, showing tyre number, goods name, amount and
 * discount for each entry. A compensation amount row appears only while tag is true, and a remark
 * row only when the remark is non-empty. Rows reuse views through the ViewHolder stored in each
 * view's tag.
 */
package com.solrinix.app.finance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.RetreatBean;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 说明：退补胎明细Adapter
 * 
 */
public class RetreatAdapter extends BaseAdapter {

	/* 自定义控件缓存类 */
	static class ViewHolder {

		// 胎号
		public TextView mTextViewTyreNum;
		// 商品名称
		public AdaptableTextView mTextViewGoodName;
		// 金额
		public TextView mTextViewMoney;
		// 优惠
		public TextView mTextViewFavourable;
		
		/**
		 * Container of the compensation amount, shown or hidden as a whole according to tag.
		 */
		public LinearLayout ll;
		//退补胎的价格
		public TextView mTextViewSumCompensateMoney;
		
		/**
		 * Container of the remark, hidden when the entry has no remark text.
		 */
		public LinearLayout llRemark;
		public TextView tvRemark;
	}

	// 声明Activity记录所属Activity
	private Activity mActivity;

	// 退补胎明细集合
	private List<RetreatBean.RetreatDetailBean> data;
	
	/**
	 * False by default, so the compensation row stays hidden until setTag(true) is called.
	 */
	boolean tag;


	/**
	 * 构造函数
	 */
	public RetreatAdapter(Activity mActivity, List<RetreatBean.RetreatDetailBean> data) {
		super();
		this.mActivity = mActivity;
		this.data = data;
	}

	/**
	 * 获取集合长度
	 */
	@Override
	public int getCount() {
		// A null list reports 0 rows, so no position is then requested from getItem.
		if (data != null) {
			return data.size();
		}
		return 0;
	}

	/**
	 * 获取指定元素
	 */
	@Override
	public RetreatBean.RetreatDetailBean getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the id 0.
		return 0;
	}

	/**
	 * 获取View
	 */

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(mActivity).inflate(
					R.layout.item_retreat, null);
			holder = new ViewHolder();
			holder.mTextViewGoodName = (AdaptableTextView) view
					.findViewById(R.id.tv_item_retreat_goodsName);
			holder.mTextViewTyreNum = (TextView) view
					.findViewById(R.id.tv_item_retreat_tyreNum);
			holder.mTextViewMoney = (TextView) view
					.findViewById(R.id.tv_item_retreat_money);
			holder.mTextViewFavourable = (TextView) view
					.findViewById(R.id.tv_item_retreat_favourable);
			holder.ll = (LinearLayout) view
					.findViewById(R.id.ll_sumCompensateMoney);
			holder.mTextViewSumCompensateMoney = (TextView) view
					.findViewById(R.id.tv_item_retreat_sumCompensateMoney);
			holder.llRemark = (LinearLayout) view
					.findViewById(R.id.ll_remark);
			holder.tvRemark = (TextView) view
					.findViewById(R.id.tv_remark);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		RetreatBean.RetreatDetailBean entity = getItem(position);

		holder.mTextViewGoodName.setText(entity.getGoodsName());
		holder.mTextViewTyreNum.setText(entity.getTyreNum());
		holder.mTextViewMoney.setText(entity.getMoney());
		holder.mTextViewFavourable.setText(entity.getFavourable());
		// Visibility is set in both branches because a recycled view keeps the state of the row it
		// last showed; the compensation text is refreshed only when the row is visible.
		if (tag)
		{
			holder.ll.setVisibility(View.VISIBLE);
			holder.mTextViewSumCompensateMoney.setText(entity.getCompensateMoney());
			
		} else
		{
			holder.ll.setVisibility(View.GONE);
		}

		// TextUtils.isEmpty treats null and an empty string alike, so either one hides the remark
		// row.
		if (!TextUtils.isEmpty(entity.getDetailRemark())) {
			holder.llRemark.setVisibility(View.VISIBLE);
			holder.tvRemark.setText(entity.getDetailRemark());
		} else {
			holder.llRemark.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Does not redraw by itself; visible rows change only after the adapter is notified.
	 */
	public void setTag(boolean tag)
	{
		this.tag = tag;
	}
}
