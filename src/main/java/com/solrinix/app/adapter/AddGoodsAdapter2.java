package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.TeJiaGoodsListInfo;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class AddGoodsAdapter2 extends BaseAdapter {
	protected static final String TAG = "AddGoodsAdapter2";
	/**
	 * Package-private and null until set. Cart taps are ignored while it is null.
	 */
	CarSelectListener carSelectListener = null;
	private Activity mActivity;
	private List<TeJiaGoodsListInfo.ResultBean> goodsList;
	private LayoutInflater inflater;

	public AddGoodsAdapter2(Activity mActivity,
									 List<TeJiaGoodsListInfo.ResultBean> goodsList) {
		super();
		this.mActivity = mActivity;
		this.goodsList = goodsList;
		// Built once from the activity so getView does not look up an inflater for each new row.
		inflater = LayoutInflater.from(mActivity);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list requests no rows and getItem is not called.
		if (goodsList != null) {
			return goodsList.size();
		} else {
			return 0;
		}
	}

	@Override
	public TeJiaGoodsListInfo.ResultBean getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Lint flags inflating with a null parent, since the root's layout params are then dropped;
	 * the warning is suppressed here.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_special_goods, null);
			viewHolder.textViewName = (AdaptableTextView) convertView.findViewById(R.id.tv_goodName);
			viewHolder.textViewStatus = (TextView) convertView
					.findViewById(R.id.tv_reserve);

			viewHolder.textViewGoodsNum = (TextView) convertView
					.findViewById(R.id.tv_goodNum);

			viewHolder.textViewPrice = (TextView) convertView
					.findViewById(R.id.tv_new_price);

			viewHolder.imageViewCar = (ImageView) convertView
					.findViewById(R.id.iv_shopcar);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final TeJiaGoodsListInfo.ResultBean good = goodsList.get(position);

		viewHolder.textViewName.setText(good.getName());
		viewHolder.textViewStatus.setText(good.getGoodsBatchName());
		// Appending "" makes a String, so the quantity is never taken as a string resource id.
		viewHolder.textViewGoodsNum.setText(good.getNum()+"");
		viewHolder.textViewPrice.setText(good.getPrice());

		// Rebound on every bind so a recycled row reports the position it shows now.
		viewHolder.imageViewCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (carSelectListener != null) {
					carSelectListener.carSelect(position);
				}

			}
		});
		return convertView;

	}

	/**
	 * @return the carSelectListener
	 */
	public CarSelectListener getCarSelectListener() {
		return carSelectListener;
	}

	/**
	 * @param carSelectListener the carSelectListener to set
	 */
	public void setCarSelectListener(CarSelectListener carSelectListener) {
		this.carSelectListener = carSelectListener;
	}

	/**
	 * carSelect receives an index into the goods list given to the constructor.
	 */
	public interface CarSelectListener {
		public void carSelect(int position);
	}

	static class ViewHolder {
		public AdaptableTextView textViewName;
		public TextView textViewStatus;
		public TextView textViewGoodsNum;
		public TextView textViewPrice;
		public ImageView imageViewCar;

	}

}
