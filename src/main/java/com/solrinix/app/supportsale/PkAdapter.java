/*
 * Shows one row per storage location and batch, with the planned and actual totals, and embeds a
 * nested list of that group's goods driven by PkGoodsAdapter. Each inner adapter reports quantity
 * edits through MyInputChangeListenr, tagged with the outer position. That listener adds the
 * change to the visible row's actual total and to its model through upDataView, then forwards the
 * edit to an optional InputListener. The nested list's height is set from its measured rows, so
 * all of them fit inside the outer row.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrinix.app.bean.PkBackBean;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.app.view.MyListview;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class PkAdapter extends BaseAdapter {
	private static final String TAG = "PkAdapter";
	private Activity mActivity;
	private List<PkBackBean.ResultEntity> pkBackResult;
	private ListView listView;
	InputListener inputListener = null;

	public PkAdapter(Activity activity, List<PkBackBean.ResultEntity> pkBackResult, ListView listView) {
		this.mActivity = activity;
		this.pkBackResult = pkBackResult;
		this.listView=listView;
	}

	@Override
	public int getCount() {
		if (pkBackResult != null) {
			return pkBackResult.size();
		} else {
			return 0;
		}
	}

	@Override
	public PkBackBean.ResultEntity getItem(int position) {
		return pkBackResult.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/* 更新listview上指定条目显示的实际数量 */
	public void upDataView(int index, int detal) {
		/* 获取当前窗口内可见条目的范围 */
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		// Only visible rows have a child view. For a row off screen, neither the view nor the
		// model is changed.
		int lastVisiblePosition = listView.getLastVisiblePosition();
		/* 判断需要更新条目，避免性能损失 */
		if (index >= firstVisiblePosition && index <= lastVisiblePosition) {
			/* 获取指定位置view对象 */

			View view = listView.getChildAt(index - firstVisiblePosition);
			// The child index is relative to the first visible row, e.g. first visible 3 and index
			// 5 give child 2.
			ViewHolder h = (ViewHolder) view.getTag();
			// The new total is the displayed total plus the change, e.g. showing "5" with detal -1
			// becomes "4". The same text is written back to the model, so later rebinds show it
			// too.
			int anInt = Mutils.string2int(h.tvRealAmount.getText().toString());
			h.tvRealAmount.setText(anInt+detal+"");
			pkBackResult.get(index).setRealSumNum((anInt+detal)+"");
		}
	}
	static class ViewHolder {
		private TextView tvAmount;
		private TextView tvRealAmount;
		private AdaptableTextView tvStorageName;
		private AdaptableTextView tvBatchName;
		private MyListview mLv;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		long startLoadingTime = System.currentTimeMillis();
		ViewHolder h;
		if (convertView == null) {
			h = new ViewHolder();
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_pk, null);
			h.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
			h.tvRealAmount = (TextView) convertView.findViewById(R.id.tv_realamount);
			h.tvStorageName = (AdaptableTextView) convertView.findViewById(R.id.tv_huoweiName);
			h.tvBatchName = (AdaptableTextView) convertView.findViewById(R.id.tv_piciName);
			h.mLv = (MyListview) convertView.findViewById(R.id.lv_goodsData);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		PkBackBean.ResultEntity bean = getItem(position);
		h.tvStorageName.setText(bean.getComStorageName());
		h.tvBatchName.setText(bean.getGoodsBatchName());
		h.tvAmount.setText(bean.getSumNum());
		h.tvRealAmount.setText(bean.getRealSumNum());

		// A new inner adapter is built on each bind, with a listener holding this position. A
		// recycled row therefore reports edits for the item it now shows.
		PkGoodsAdapter mAdapter = new PkGoodsAdapter(mActivity, bean.getGoodsInfo(),h.mLv);
		mAdapter.setInputChangeListener(new MyInputChangeListenr(position));
		h.mLv.setAdapter(mAdapter);
		setListViewHeightBasedOnChildren(h.mLv);

		long currentTimeMillis = System.currentTimeMillis();
		Log.d(TAG, "外层显示数据需要的时间-------"+ (currentTimeMillis - startLoadingTime));
		return convertView;
	}
	/** 监听内层输入框改变 */
	private class MyInputChangeListenr implements PkGoodsAdapter.InputChangeListener {
		/**
		 * The outer row position, passed to upDataView and to InputListener.
		 */
		private int position;

		public MyInputChangeListenr(int position) {
			this.position = position;
		}

		/**
		 * The unit value is applied as the change to the outer actual total, while the inner
		 * position and text go to the external listener if one is set.
		 */
		@Override
		public void inputChange(int innerPosition, String value, int unit) {
			upDataView(position, unit);
			if (inputListener != null) {
				inputListener.input(position, innerPosition, value);
			}
		}
	}

	public void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		// Each row is built fresh and measured with the zero measure specs, so it takes its
		// natural size.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The rows are summed and one divider is added between each pair, e.g. three rows of 40 px
		// with a 2 px divider give 120 + 2×2 = 124.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	
	public InputListener getInputListener() {
		return inputListener;
	}

	public void setInputListener(InputListener inputListener) {
		this.inputListener = inputListener;
	}

	public interface InputListener {
		public void input(int position, int innerPosition, String string);
	}
	
}
