/*
 * Lists goods with their tire number and appraisal result in a ListView. The result label shows
 * "未鉴定" in pink while judgeSign is 0; otherwise it shows the payforSign text, colored by its
 * state. Rows reuse a ViewHolder kept in the view tag, and taps go to an optional
 * OnClickItemListener.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.IdentifyBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class IdentifyChildAdapter extends BaseAdapter {
	private Context mContext;
	private List<IdentifyBackBean.ResultEntity.GoodsEntity> mDataList;
	private OnClickItemListener mOnClickItemListener = null;

	public IdentifyChildAdapter(Context context, List<IdentifyBackBean.ResultEntity.GoodsEntity> dataList) {
		this.mContext = context;
		this.mDataList = dataList;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext,R.layout.item_goods_tire,null);

			holder.tvName = convertView.findViewById(R.id.item_tvName);
			holder.tvTire = convertView.findViewById(R.id.item_tvTire);
			holder.tvResult = convertView.findViewById(R.id.item_tvResult);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		holder.tvName.setText(mDataList.get(position).getGoodsName());
		holder.tvTire.setText(mDataList.get(position).getTyreNum());

		// The color and visibility are reset on every bind because a recycled row may still carry
		// values set for another goods entry.
		holder.tvTire.setTextColor(mContext.getResources().getColor(R.color.black));
		holder.tvResult.setVisibility(View.VISIBLE);

		//是否已鉴定  0：未鉴定
		if (mDataList.get(position).getJudgeSign() == 0) {
			holder.tvResult.setTextColor(mContext.getResources().getColor(R.color.pink));
			holder.tvResult.setText("未鉴定");
		} else {
			// Only the three listed payforSign values change the color; any other value keeps the
			// color this view already had, and the text is shown in every case.
			if ("未处理".equals(mDataList.get(position).getPayforSign())){
				holder.tvResult.setTextColor(mContext.getResources().getColor(R.color.wathet_blue));
			} else if ("已处理".equals(mDataList.get(position).getPayforSign())) {
				holder.tvResult.setTextColor(mContext.getResources().getColor(R.color.green));
			} else if ("处理中".equals(mDataList.get(position).getPayforSign())) {
				holder.tvResult.setTextColor(mContext.getResources().getColor(R.color.yell));
			}
			holder.tvResult.setText(mDataList.get(position).getPayforSign());
		}

		// A new listener with this position captured replaces the recycled row's previous one at
		// each bind; when no listener is set, taps do nothing.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mOnClickItemListener != null)
					mOnClickItemListener.OnClickItem(position, view);
			}
		});
		return convertView;
	}

	public OnClickItemListener getOnClickItemListener() {
		return mOnClickItemListener;
	}

	public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
		this.mOnClickItemListener = onClickItemListener;
	}

	/**
	 * The arguments come position first, then view, which is the reverse of
	 * HolidayAuditListAdapter's listener.
	 */
	public interface OnClickItemListener{
		void OnClickItem(int position, View v);
	}

	class ViewHolder {
		TextView tvName, tvTire, tvResult;
	}

}
