/*
 * Binds goods rows showing image, name, stock state, an optional quantity, an optional foreign
 * stock block, a retail price, and a current price beside a struck-through older price. mShow
 * decides whether the foreign block and the local-specific labels appear. mFalsePriceFlag decides
 * which of price, mall price and old price fill the two price fields. setDataList replaces the
 * list, addDataList appends to it and clear empties it, each followed by a redraw; setShow and
 * setFalsePriceFlag only store the flag, so they take effect at the next bind. Row taps go to
 * OnItemClickListener with the row position.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsBean.GoodBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.RoundImageView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoAdapter extends BaseAdapter {

	private Context mContext;
	private List<GoodBean> mData;
	private OnItemClickListener mOnItemClickListener = null;
	/**
	 * When true, rows show the foreign stock block and label the local figures as local; starts
	 * false.
	 */
	private boolean mShow;
	/**
	 * Selects the price layout used in getView; starts true.
	 */
	private boolean mFalsePriceFlag;

	public GoodsInfoAdapter(Context context) {
		mContext = context;
		mData = new ArrayList<GoodBean>();
		mShow = false;
		mFalsePriceFlag = true;
	}

	/**
	 * Stores the caller's list itself, so later addDataList and clear calls change that same list.
	 */
	public void setDataList(List<GoodBean> data) {
		mData = data;
		notifyDataSetChanged();
	}

	public void setShow(boolean show) {
		mShow = show;
	}

	public boolean isFalsePriceFlag() {
		return mFalsePriceFlag;
	}

	public void setFalsePriceFlag(boolean mFalsePriceFlag) {
		this.mFalsePriceFlag = mFalsePriceFlag;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public GoodBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A null list is ignored; otherwise the items go at the end of the current list.
	 */
	public void addDataList(List<GoodBean> list) {
		if (list == null) {
			return;
		}
		mData.addAll(list);
		notifyDataSetChanged();
	}

	public void clear() {
		mData.clear();
		notifyDataSetChanged();
	}

	@Override
	public android.view.View getDropDownView(int position,
			android.view.View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_goods_info, null);
			holder.ivIcon = (RoundImageView) convertView
					.findViewById(R.id.item_ivIcon);
			holder.tvName = (TextView) convertView.findViewById(R.id.item_tvName);
			holder.tvState = (TextView) convertView
					.findViewById(R.id.item_tvState);
			holder.llNumber = (LinearLayout) convertView
					.findViewById(R.id.item_llNumber);
			holder.tvNumber = (TextView) convertView
					.findViewById(R.id.item_tvNumber);
			holder.tvPrice = (TextView) convertView
					.findViewById(R.id.item_tvPrice);
			holder.tvOldPrice = (TextView) convertView
					.findViewById(R.id.item_tvOldPrice);
			holder.llLocal = (LinearLayout) convertView
					.findViewById(R.id.item_llLocal);
			holder.llForeign = (LinearLayout) convertView
					.findViewById(R.id.item_llForeign);
			holder.llForeignNumber = (LinearLayout) convertView
					.findViewById(R.id.item_llForeignNumber);
			holder.tvLocalInventory = (TextView) convertView
					.findViewById(R.id.item_tvLocalInventory);
			holder.tvForeignState = (TextView) convertView
					.findViewById(R.id.item_tvForeignState);
			holder.tvLocalNumber = (TextView) convertView
					.findViewById(R.id.item_tvLocalNumber);
			holder.tvForeignNumber = (TextView) convertView
					.findViewById(R.id.item_tvForeignNumber);
			holder.item_retailPrice = (LinearLayout) convertView
					.findViewById(R.id.item_retailPrice);
			holder.tv_retailPrice = (TextView) convertView
					.findViewById(R.id.tv_retailPrice);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoodBean item = getItem(position);
		// An empty new image source passes the literal "a" instead of an address; otherwise
		// base_url is read on each bind and joined to the source with a slash, with no token
		// parameter.
		GlideLoader.getInstance().loadImage(holder.ivIcon,
				TextUtils.isEmpty(item.getNewImgSrc()) ? "a"
						: SpUtils.getInstance(mContext).getString("base_url", null)+"/"+item.getNewImgSrc(),
				R.drawable.loading_big);
		holder.tvName.setText(item.getGoodsName()+"");
		holder.tvState.setText(item.getStoreState()+"");
		//只有显示数量时才显示数量
		if ("1".equals(item.getShowNumSign())) {
			holder.llNumber.setVisibility(View.VISIBLE);
			// An empty count sets blank text so a recycled row does not keep the previous row's
			// number.
			if (!TextUtils.isEmpty(item.getGoodsNum())) {
				holder.tvNumber.setText(item.getGoodsNum()+"");
			}else{
				holder.tvNumber.setText("");
			}
		} else {
			holder.llNumber.setVisibility(View.GONE);
		}
		// In this mode the foreign number row follows its own flag, getShowNumSign1, in the same
		// way the local one follows getShowNumSign.
		if (mShow) {
			holder.tvLocalInventory.setText("本地库存: ");
			holder.tvLocalNumber.setText("本地数量: ");
			holder.llForeign.setVisibility(View.VISIBLE);
			//只有显示数量时才显示数量
			if ("1".equals(item.getShowNumSign1())) {
				holder.llForeignNumber.setVisibility(View.VISIBLE);
			} else {
				holder.llForeignNumber.setVisibility(View.GONE);
			}
			holder.tvForeignState.setText(item.getOtherStoreState());
			holder.tvForeignNumber.setText(item.getOtherGoodsNum());
		} else {
			holder.llForeign.setVisibility(View.GONE);
			holder.tvLocalInventory.setText("库存: ");
			holder.tvLocalNumber.setText("数量: ");
		}

		// 零售价为空或 -1 时不显示
		if(!TextUtils.isEmpty(item.getRetailPrice()) && !item.getRetailPrice().equals("-1")) {
			holder.item_retailPrice.setVisibility(View.VISIBLE);
			holder.tv_retailPrice.setText(item.getRetailPrice());
		} else {
			holder.item_retailPrice.setVisibility(View.GONE);
		}

		// With the flag off, the main field shows the plain price; the struck-through field
		// prefers a mall price, then an old price, and is hidden if neither exists. Commas are
		// stripped, so "1,299.00" shows as 1299.00 and an old price of "1,500" as ¥1500.
		if (!mFalsePriceFlag) {
			holder.tvPrice.setText(item.getPrice().replace(",", ""));
			if(!TextUtils.isEmpty(item.getMallPrice()) && !"-1".equals(item.getMallPrice())) {
				holder.tvOldPrice.setVisibility(View.VISIBLE);
				holder.tvOldPrice.setText("¥" + item.getMallPrice().replace(",", ""));
				holder.tvOldPrice.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
			} else if(TextUtils.isEmpty(item.getOldPrice())) {
				holder.tvOldPrice.setVisibility(View.GONE);
			} else {
				holder.tvOldPrice.setVisibility(View.VISIBLE);
				holder.tvOldPrice.setText("¥" + item.getOldPrice().replace(",", ""));
				holder.tvOldPrice.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
			}
		} else {
			// With the flag on, a mall price other than empty or "-1" replaces the plain price in
			// the main field, and only the old price can appear struck through; e.g. a mall price
			// of "-1" falls back to getPrice.
			if(!TextUtils.isEmpty(item.getMallPrice()) && !"-1".equals(item.getMallPrice())) {
				holder.tvPrice.setText(item.getMallPrice().replace(",", ""));
			} else {
				holder.tvPrice.setText(item.getPrice().replace(",", ""));
			}
			if (TextUtils.isEmpty(item.getOldPrice())) {
				holder.tvOldPrice.setVisibility(View.GONE);
			} else {
				holder.tvOldPrice.setVisibility(View.VISIBLE);
				holder.tvOldPrice.setText("¥" + item.getOldPrice().replace(",", ""));
				holder.tvOldPrice.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
			}
		}

		// A new listener on each bind captures this bind's position and replaces the one a
		// recycled view carried.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(position, v);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		RoundImageView ivIcon;
		TextView tvName, tvState, tvNumber, tvPrice, tvOldPrice,
				tvLocalInventory, tvForeignState, tvLocalNumber,
				tvForeignNumber,tv_retailPrice;
		LinearLayout llNumber, llLocal, llForeign, llForeignNumber,item_retailPrice;
	}

	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	/**
	 * Receives the tapped row's position and its whole row view.
	 */
	public interface OnItemClickListener {
		void onItemClick(int position, View v);
	}
}
