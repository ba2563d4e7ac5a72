/*
 * Shows a list of goods as grid rows. Callers append pages of GoodBean items with addDataList or
 * empty the list with clear, and each of these triggers a redraw; getView then builds a row from
 * the item at that position. Each row shows the name, a current price, an optional struck-through
 * old price and an image whose URL is built from the base_url preference read once in the
 * constructor. Taps on a row are forwarded, with the row's position, to the listener set through
 * setOnItemClickListener, if one is set.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 *      Function  : 商品数据适配器
 */
public class HomeRecommendGoodsAdapter extends BaseAdapter {
	OnItemClickListener mOnItemClickListener = null;

	private Context mContext;
	private String base_url;
	private List<GoodsBean.GoodBean> mDataList;

	public HomeRecommendGoodsAdapter(Context context) {
		this.mContext = context;
		mDataList = new ArrayList<>();
		// Read once here, so a base_url stored later is not picked up; when no value is stored,
		// string concatenation makes image URLs begin with the text null.
		base_url = SpUtils.getInstance(context).getString("base_url", null);
	}

	/**
	 * @return 适配器数据列表
	 */
	public List<GoodsBean.GoodBean> getDataList() {
		return mDataList;
	}

	/**
	 * 将数据添加到适配器
	 *
	 * @param dataList
	 */
	public void addDataList(List<GoodsBean.GoodBean> dataList) {
		// Null or empty input returns before notifyDataSetChanged, so no redraw happens.
		if (dataList == null || dataList.size() == 0)
			return;

		// Items go after the existing ones, so repeated calls pile up pages until clear is called.
		this.mDataList.addAll(dataList);
		this.notifyDataSetChanged();
	}

	/**
	 * 清空数据
	 */
	public void clear() {
		mDataList.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * @return 返回数据总条数
	 */
	@Override
	public int getCount() {
		return mDataList.size();
	}

	/**
	 * 获取指定的数据项
	 *
	 * @param position
	 * @return
	 */
	@Override
	public GoodsBean.GoodBean getItem(int position) {
		return mDataList.get(position);
	}

	/**
	 * 获取指定项的id
	 *
	 * @param position
	 * @return
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取指定项的视图
	 *
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder = new ViewHolder();
		// A new row is inflated on every call instead of reusing convertView, so nothing from a
		// previously shown item carries over into this row.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_client_gv, null);

		viewHolder.ivGood = (ImageView) convertView.findViewById(R.id.iv_goods);
		viewHolder.ivIntegral = (ImageView) convertView.findViewById(R.id.item_ivIntegral);
		viewHolder.mGoodName = (AdaptableTextView) convertView.findViewById(R.id.tv_goodname);
		viewHolder.tvNewPrice = (TextView) convertView.findViewById(R.id.tv_new_price);
		viewHolder.tvOldPrice = (TextView) convertView.findViewById(R.id.tv_old_price);
		viewHolder.llTruePrice = (LinearLayout) convertView.findViewById(R.id.ll_true_price);
		viewHolder.llFalsePrice = (LinearLayout) convertView.findViewById(R.id.ll_false_price);
		viewHolder.tvFalseNewPrice = (TextView) convertView.findViewById(R.id.tv_false_new_price);
		viewHolder.tvFalseOldPrice = (TextView) convertView.findViewById(R.id.tv_false_old_price);
		convertView.setTag(viewHolder);

		final GoodsBean.GoodBean goodBean = mDataList.get(position);

		if(TextUtils.isEmpty(goodBean.getGoodsName())){
			viewHolder.mGoodName.setText("");
		}else {
			viewHolder.mGoodName.setText(goodBean.getGoodsName());
		}
		if(!TextUtils.isEmpty(goodBean.getPrice())){
			viewHolder.tvNewPrice.setText(goodBean.getPrice());
		}
		// This check sets the final price text and overwrites the line above: mallPrice wins
		// unless it is empty or "-1". For example, price "20" with mallPrice "-1" shows "20",
		// while mallPrice "18" shows "18".
		if(TextUtils.isEmpty(goodBean.getMallPrice()) || "-1".equals(goodBean.getMallPrice())){
			viewHolder.tvNewPrice.setText(goodBean.getPrice());
		}else {
			viewHolder.tvNewPrice.setText(goodBean.getMallPrice());
		}

		if(TextUtils.isEmpty(goodBean.getOldPrice())){
			viewHolder.tvOldPrice.setVisibility(View.GONE);
		}else {
			viewHolder.tvOldPrice.setVisibility(View.VISIBLE);
			viewHolder.tvOldPrice.setText("\u00a5"+goodBean.getOldPrice());
			// 中间一条横线
			viewHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					// The position captured when the row was built is passed on, and it matches
					// the index into getDataList.
					mOnItemClickListener.onItemClick(v, position);
				}
			}
		});

		// newImgSrc is used when set, otherwise imgSrc; either is joined to base_url with a slash,
		// and loading_big shows while the image loads.
		GlideLoader.getInstance().loadImage(viewHolder.ivGood, TextUtils.isEmpty(goodBean.getNewImgSrc()) ?
				(base_url + "/" + goodBean.getImgSrc()) :
				(base_url + "/" + goodBean.getNewImgSrc()), R.drawable.loading_big);

		return convertView;
	}

	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	/**
	 * Holds the views found in item_client_gv for one row and is stored as that row's tag.
	 */
	public class ViewHolder {
		ImageView ivGood;
		AdaptableTextView mGoodName;
		ImageView ivIntegral;
		TextView tvNewPrice;//新价
		TextView tvOldPrice;//旧价

		LinearLayout llTruePrice;
		LinearLayout llFalsePrice;

		TextView tvFalseNewPrice;
		TextView tvFalseOldPrice;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
