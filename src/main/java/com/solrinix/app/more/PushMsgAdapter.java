/*
 * Binds each detail row of a system message to an item_push_msg view that holds two alternative
 * blocks. A non-empty judgeResult shows the identification block with seven fields; otherwise it
 * shows the collect-tire block with only goods name and tyre number. Row views are recycled, and
 * their child lookups are cached in a ViewHolder stored as the view's tag.
 */
package com.solrinix.app.more;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.SystemOneMsgBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class PushMsgAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The list reference passed in is read directly by getCount and getItem; PushMsgActivity
	 * builds a new adapter for each successful response.
	 */
	private List<SystemOneMsgBean.DetailSystemMsg> details;
	
	public PushMsgAdapter(Context context,List<SystemOneMsgBean.DetailSystemMsg> details){
		this.context = context;
		this.details = details;
	}
	
	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public SystemOneMsgBean.DetailSystemMsg getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, since the details carry no id that is used here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// A null convertView means no recycled row is available, so one is inflated and its
		// children are looked up once; otherwise the cached holder is reused.
		if (convertView == null) {
			mHolder = new ViewHolder();
			// The row is inflated with a null parent, so the root's layout_* attributes in the XML
			// are not resolved against the ListView.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_push_msg, null);
			mHolder.llIdentifg = (LinearLayout) convertView.findViewById(R.id.ll_identifg);
			mHolder.tvNames = (TextView) convertView.findViewById(R.id.tv_goods_name);
			mHolder.tvTires = (TextView) convertView.findViewById(R.id.tv_goods_tire);
			mHolder.tvYuhua = (TextView) convertView.findViewById(R.id.tv_goods_yuhua);
			mHolder.tvDisease = (TextView) convertView.findViewById(R.id.tv_goods_disease);
			mHolder.tvResult = (TextView) convertView.findViewById(R.id.tv_goods_result);
			mHolder.tvMosunfei = (TextView) convertView.findViewById(R.id.tv_goods_mosunfei);
			mHolder.tvPrite = (TextView) convertView.findViewById(R.id.tv_goods_prite);
			
			mHolder.llCollectTire = (LinearLayout) convertView.findViewById(R.id.ll_collect_tire);
			mHolder.tvName = (TextView) convertView.findViewById(R.id.tv_good_name);
			mHolder.tvTyre = (TextView) convertView.findViewById(R.id.tv_good_tyre);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		SystemOneMsgBean.DetailSystemMsg detail = getItem(position);
		// For example, any non-empty judgeResult selects the identification block, while a null or
		// "" judgeResult selects the collect-tire block.
		if(!TextUtils.isEmpty(detail.getJudgeResult())){
			// Both blocks get their visibility set on every bind because a recycled row may still
			// show the other block.
			mHolder.llIdentifg.setVisibility(View.VISIBLE);
			mHolder.llCollectTire.setVisibility(View.GONE);
			mHolder.tvNames.setText(detail.getGoodsName());
			mHolder.tvTires.setText(detail.getTyreNum());
			mHolder.tvYuhua.setText(detail.getRemainPatternDepth());
			mHolder.tvDisease.setText(detail.getPathogeny());
			mHolder.tvResult.setText(detail.getJudgeResult());
			mHolder.tvMosunfei.setText(detail.getAbrasionMoney());
			mHolder.tvPrite.setText(detail.getDiscountMoney());
		}else{
			mHolder.llIdentifg.setVisibility(View.GONE);
			mHolder.llCollectTire.setVisibility(View.VISIBLE);
			mHolder.tvName.setText(detail.getGoodsName());
			mHolder.tvTyre.setText(detail.getTyreNum());
		}
		return convertView;
	}
	/**
	 * Holds the views of both blocks, so one holder serves a row whichever block is visible.
	 */
	class ViewHolder{
		LinearLayout llIdentifg;//鉴定轮胎
		TextView tvNames;
		TextView tvTires;
		TextView tvYuhua;
		TextView tvDisease;
		TextView tvResult;
		TextView tvMosunfei;
		TextView tvPrite;
		
		LinearLayout llCollectTire;//集中更换轮胎
		TextView tvName;//轮胎名称
		TextView tvTyre;//轮胎
	}
}
