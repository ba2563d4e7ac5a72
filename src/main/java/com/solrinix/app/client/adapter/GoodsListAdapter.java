/*
 * Binds read-only rows for a list of cart goods handed in at construction: image, name, "X"
 * followed by the count, price, and a coupon strip for either a fixed reduction or a discount. The
 * list is kept as given and never changed here, and a null list yields zero rows. The base URL and
 * token are read once from SpUtils in the constructor.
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
import android.widget.TextView;

import com.solrinix.app.client.bean.ShopCarBean.ShopCar;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {

	private Activity mActivity;
	private LayoutInflater mInflater;
	private List<ShopCar> shopCarList;
	private String baseUrl;
	private String tokenId;

	public GoodsListAdapter(Activity activity, List<ShopCar> shopCarList) {
		mActivity = activity;
		mInflater = LayoutInflater.from(activity);
		this.shopCarList = shopCarList;
		baseUrl = SpUtils.getInstance(mActivity).getString("base_url",null);
		tokenId = SpUtils.getInstance(mActivity).getString("token_id","");
	}

	@Override
	public int getCount() {
		if(shopCarList != null){
			return shopCarList.size();
		}else{
			return 0;
		}
	}

	@Override
	public ShopCar getItem(int position) {
		return shopCarList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_goodslist, null);
			holder = new ViewHolder();
			holder.ivGood = (ImageView) convertView.findViewById(R.id.iv_order_deta);
			holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.tvGoodsNum = (TextView) convertView.findViewById(R.id.tv_goods_number);
			holder.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
			holder.ll_coupon = (LinearLayout) convertView.findViewById(R.id.ll_coupon);
			holder.tv_coupon_title = (TextView) convertView.findViewById(R.id.tv_coupon_title);
			holder.tv_coupon_content = (TextView) convertView.findViewById(R.id.tv_coupon_content);
			holder.tvOriginalPrice = (TextView) convertView.findViewById(R.id.tvOriginalPrice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShopCar shopCar = getItem(position);

		// The original price field is hidden on every bind.
		holder.tvOriginalPrice.setVisibility(View.GONE);

		holder.tvGoodsName.setText(shopCar.getGoodsName());
		holder.tvGoodsNum.setText("X"+shopCar.getNum());
		holder.tvGoodsPrice.setText(shopCar.getPrice());
		// A null new image source falls back to the old source with the token appended as a
		// tokenId parameter; an empty one passes the literal "a"; otherwise the base URL and the
		// new source are joined with no token.
		String img = getItem(position).getNewImgSrc() == null ? baseUrl + "/" + getItem(position).getImgSrc() + "&tokenId=" + tokenId
				: (TextUtils.isEmpty(getItem(position).getNewImgSrc()) ? "a" : baseUrl+"/"+getItem(position).getNewImgSrc());

		GlideLoader.getInstance().loadImage(holder.ivGood, img,
				R.drawable.loading_small);
		/**
		 * 优惠券信息
		 */
		// 立减
		String preferentialOne = shopCar.getFavourableOne();
		// 折
		String discount = shopCar.getDiscount();
		// The fixed reduction wins when both are set; a value of "0" counts as absent, the same as
		// empty.
		if (!TextUtils.isEmpty(preferentialOne)&&!preferentialOne.equals("0")) {
			// 立减 优惠
			holder.ll_coupon.setVisibility(View.VISIBLE);
			holder.tv_coupon_title.setText("支付立减");
			holder.tv_coupon_content.setText(preferentialOne+"元");

		}else if (!TextUtils.isEmpty(discount)&&!discount.equals("0")) {
			// 打折 优惠
			holder.ll_coupon.setVisibility(View.VISIBLE);
			holder.tv_coupon_title.setText("线上支付");



			// The discount goes through Arith.sub with "100" first, then Arith.div with "10" and
			// 2, then Mutils.removeZero, and "折" is appended to the result.
			String discount2 = ""+discount;
			discount2 =  ""+Arith.sub("100", discount2);
			discount2 =  ""+Arith.div(""+discount2,"10",2);

			discount2 =  Mutils.removeZero(discount2+"");

			holder.tv_coupon_content.setText(discount2+"折");
		}else {
			// Hiding the strip here keeps a recycled row from showing a previous row's coupon.
			holder.ll_coupon.setVisibility(View.GONE);
		}

		return convertView;
	}
	/**
	 * Strips commas and parses an int, returning 0 for null, empty or unparsable input; e.g.
	 * "1,200" gives 1200, while "12.5" throws inside the try and gives 0.
	 */
	public int string2int(String s){
		int result = 0;
		try {
			if(TextUtils.isEmpty(s))
				return 0;
			s = s.replaceAll(",", "");
			result = Integer.valueOf(s);
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}

	static class ViewHolder {
		ImageView ivGood;
		TextView tvGoodsName;
		TextView tvGoodsNum;
		TextView tvGoodsPrice,tvOriginalPrice;

		// 优惠(打折)
		private LinearLayout ll_coupon;
		private TextView tv_coupon_title;
		private TextView tv_coupon_content;

	}

}
