/*
 * Shows sale entries from a list owned by the caller. Each row has an optional image, an optional
 * company name, a title, and start and stop dates. The base URL and token id are read once from
 * SpUtils. The image URL is built from the base URL, the image path and a tokenId parameter. Rows
 * are recycled through a ViewHolder kept in the view tag.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.SalesBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SaleAdapter extends BaseAdapter {

	private Activity mActivity;
	/**
	 * Held by reference. Changes the caller makes need notifyDataSetChanged to be shown.
	 */
	private List<SalesBean.SalesDetailBean> beans;
	private String baseUrl;
	private String tokenId;

	public SaleAdapter(Activity activity, List<SalesBean.SalesDetailBean> beans) {
		this.mActivity=activity;
		this.beans=beans;
		baseUrl=SpUtils.getInstance(activity).getString("base_url", null);
		// Defaults to "" when no token is stored, which leaves the tokenId parameter empty.
		tokenId = SpUtils.getInstance(mActivity).getString("token_id", "");
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public SalesBean.SalesDetailBean getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mActivity).inflate(R.layout.item_sales_details, null);
			holder.imageview = (ImageView) view.findViewById(R.id.iv_sale_icon);
			holder.tvComName = (TextView) view.findViewById(R.id.tv_comname);
			holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
			holder.tvStartTime = (TextView) view.findViewById(R.id.tv_starttime);
			holder.tvStopTime = (TextView) view.findViewById(R.id.tv_stoptime);
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
		SalesBean.SalesDetailBean item = getItem(position);
		// An empty image path hides the image with GONE so the row collapses. Visibility is set in
		// both cases because a recycled view may carry the other state.
		if (!TextUtils.isEmpty(beans.get(position).getImgSrc())){
			holder.imageview.setVisibility(View.VISIBLE);
			// For example, base "X", imgSrc "p?id=5" and token "t" give "X/p?id=5&tokenId=t".
			String picUrl = baseUrl+"/"+beans.get(position).getImgSrc()+"&tokenId="+tokenId;
			GlideLoader.getInstance().loadImage(holder.imageview,picUrl,R.drawable.loading_big);
		}else {
			holder.imageview.setVisibility(View.GONE);
		}
		// The company name is shown only when it is non-empty. It is reset both ways for recycled
		// rows.
		if (!TextUtils.isEmpty(item.getComName())){
			holder.tvComName.setVisibility(View.VISIBLE);
			holder.tvComName.setText(item.getComName());
		}else {
			holder.tvComName.setVisibility(View.GONE);
		}
		holder.tvTitle.setText(item.getName());
		holder.tvStartTime.setText(item.getStartDate());
		holder.tvStopTime.setText(item.getStopDate());
		return view;
	}

	class ViewHolder {
		ImageView imageview;
		TextView tvTitle;
		TextView tvComName;
		TextView tvStartTime;
		TextView tvStopTime;
	}
}
