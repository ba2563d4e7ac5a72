/*
 * Lists return orders. Each row shows the company, the date, a goods count, the total money, and
 * the goods themselves. When an order has one goods entry, it shows that entry's name, quantity,
 * money and image. When it has more, a horizontal list of goods images is shown instead, filled by
 * the inner MoreGoodsAdapter. MoreGoodsAdapter uses the outer activity, base URL and token id.
 * Clicks on the row's inner "view" child report the position to ReturnOrderClickListener.
 */
package com.solrinix.app.client.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.SaleReturnDetailBean;
import com.solrinix.app.client.view.HorizontalListView;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SaleReturnAdapter extends BaseAdapter {

	private Activity mActivity;
	private List<SaleReturnDetailBean.ResultEntity> saleReturnList;
	ReturnOrderClickListener returnOrderClickListener=null;
	private String baseUrl;
	private String tokenId;
	public SaleReturnAdapter(Activity mActivity, List<SaleReturnDetailBean.ResultEntity> saleReturnList) {
		this.mActivity = mActivity;
		this.saleReturnList = saleReturnList;
		baseUrl = SpUtils.getInstance(mActivity).getString("base_url", null);
		tokenId = SpUtils.getInstance(mActivity).getString("token_id", "");
	}

	@Override
	public int getCount() {
		// A null list is reported as empty.
		if (saleReturnList != null) {
			return saleReturnList.size();
		}else {
			return 0;
		}
	}

	@Override
	public SaleReturnDetailBean.ResultEntity getItem(int position) {
		return saleReturnList.get(position);
	}

	@Override
	public long getItemId(int i) {
		// Every position reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (view == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(mActivity).inflate(R.layout.item_goodsreturn, null);
			holder.tvOrderComName = (TextView) view.findViewById(R.id.tv_orderComName);
			holder.tvOrderDate = (TextView) view.findViewById(R.id.tv_orderDate);
			holder.tvTotalNum = (TextView) view.findViewById(R.id.tv_goodsTotalNum);
			holder.tvPayForMoney = (TextView) view.findViewById(R.id.tv_payForMoney);
			holder.view = view.findViewById(R.id.view);

			holder.llOrderSignle = (LinearLayout) view.findViewById(R.id.ll_order_contentSingle);
			holder.tvGoodsName = (TextView) view.findViewById(R.id.tv_good_name);
			holder.tvGoodsNum = (TextView) view.findViewById(R.id.tv_goodsNum);
			holder.tvGoodsMoney = (TextView) view.findViewById(R.id.tv_goodsMoney);

			holder.rlOrderMore = (RelativeLayout) view.findViewById(R.id.rl_order_contentMore);
			holder.hlvGoods = (HorizontalListView) view.findViewById(R.id.lv_moreGoods);
			holder.ivOne = (ImageView) view.findViewById(R.id.image_one);

			view.setTag(holder);
		}else { // 复用已有的ViewHolder，数据每次重新设置
			holder = (ViewHolder) view.getTag();
		}
		final SaleReturnDetailBean.ResultEntity item = getItem(position);
		holder.tvOrderComName.setText(item.getComName());
		holder.tvOrderDate.setText(item.getDates());
		// Wraps the goods count in the count text, for example 3 becomes "共3件商品".
		holder.tvTotalNum.setText("共"+item.getSumNum()+"件商品");
		holder.tvPayForMoney.setText(item.getSumMoney());
		// The detail list must be non-null and non-empty. A single entry goes to the else branch,
		// which reads get(0).
		if (item.getDetail().size()>1){
			//商品不只有一个列表有内容是横向list
			holder.llOrderSignle.setVisibility(View.GONE);
			holder.rlOrderMore.setVisibility(View.VISIBLE);

			// A new inner adapter is built on each bind. Its count is fixed from the detail size
			// at that moment.
			MoreGoodsAdapter moreGoodsAdapter = new MoreGoodsAdapter(item.getDetail().size(),item.getDetail());
			holder.hlvGoods.setAdapter(moreGoodsAdapter);

		}else {
			//商品只有一个列表只有一个ImageView
			holder.llOrderSignle.setVisibility(View.VISIBLE);
			holder.rlOrderMore.setVisibility(View.GONE);
			GoodsBean.GoodBean detailEntity = item.getDetail().get(0);

			holder.tvGoodsName.setText(detailEntity.getGoodsName());
			holder.tvGoodsNum.setText("X"+detailEntity.getNum());
			holder.tvGoodsMoney.setText(detailEntity.getMoney());

			String url;
			// Image URL rule: a null new path falls back to the old image path plus tokenId. A
			// non-null but empty new path gets the fixed value below. A non-empty new path is
			// joined to baseUrl without a token.
			if (getItem(position).getDetail().get(0).getNewImgSrc() == null) {
				url = baseUrl + "/" + (getItem(position).getDetail().get(0)).getImgSrc() + "&tokenId=" + tokenId;
			} else if (TextUtils.isEmpty(getItem(position).getDetail().get(0).getNewImgSrc())) {
				url = "a";
			} else {
				url = baseUrl + "/" + (getItem(position).getDetail().get(0)).getNewImgSrc();
			}
			GlideLoader.getInstance().loadImage(holder.ivOne,url,R.drawable.loading_small);
		}
		// Only the inner "view" child is clickable for the order. The position is captured per
		// bind.
		holder.view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (returnOrderClickListener != null) {
					returnOrderClickListener.orderClickListener(position);
				}
			}
		});
		return view;
	}


	public ReturnOrderClickListener getReturnOrderClickListener() {
		return returnOrderClickListener;
	}

	public void setReturnOrderClickListener(ReturnOrderClickListener returnOrderClickListener) {
		this.returnOrderClickListener = returnOrderClickListener;
	}

	//item订单监听器
	public interface ReturnOrderClickListener{
		void orderClickListener(int pos);

	}

	class ViewHolder {
		TextView tvOrderComName;
		TextView tvOrderDate;
		TextView tvTotalNum;
		TextView tvPayForMoney;
		View view;
		LinearLayout llOrderSignle;
		TextView tvGoodsName;
		TextView tvGoodsNum;
		TextView tvGoodsMoney;
		RelativeLayout rlOrderMore;
		HorizontalListView hlvGoods;
		ImageView ivOne;
	}
	/**
	 * Builds image cells for one order's horizontal goods list. getCount returns the count passed
	 * in, not the live size of the list.
	 */
	class MoreGoodsAdapter extends BaseAdapter{
		private int count;
		private List<GoodsBean.GoodBean> detailEntities;

		public MoreGoodsAdapter(int count,List<GoodsBean.GoodBean> detailEntities) {
			this.count=count;
			this.detailEntities = detailEntities;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public GoodsBean.GoodBean getItem(int position) {
			return detailEntities.get(position);
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		/**
		 * Each call inflates a new item_shoporder cell instead of reusing the incoming view.
		 */
		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			view = LayoutInflater.from(mActivity).inflate(R.layout.item_shoporder, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.imageview_more);
			GoodsBean.GoodBean detailEntity = getItem(position);

			String url;
			// This is the same three-way URL rule as the single-goods row of the outer adapter.
			if (detailEntity.getNewImgSrc() == null) {
				url = baseUrl + "/" + detailEntity.getImgSrc() + "&tokenId=" + tokenId;
			} else if (TextUtils.isEmpty(detailEntity.getNewImgSrc())) {
				url = "a";
			} else {
				// As in the single-item row, a non-empty new path is joined to baseUrl.
				url = baseUrl + "/" + detailEntity.getNewImgSrc();
			}
			GlideLoader.getInstance().loadImage(imageView,url,R.drawable.loading_small);
			return view;
		}
	}
}
