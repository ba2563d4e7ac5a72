/*
 * Lists selectable module entries, each row showing a name and a property, and tracks one selected
 * position that is drawn in highlight colours and larger text. Data arrives through setDataList or
 * addData, selection changes through setSelectPosition or a row click, and each of these calls
 * notifyDataSetChanged so the list redraws. A row click first moves the selection and then, if a
 * listener is registered, passes the position and row view to it.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.client.bean.HomeFirstRequestBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ModularAdapter extends BaseAdapter {
	private Context mContext;
	private List<HomeFirstRequestBackBean.PageSeEntity> mData;
	/**
	 * Starts at 0, so the first row is drawn as selected before any click or call.
	 */
	private int mSelectPosition = 0;
	private OnItemClickListener mOnItemClickListener = null;

	public ModularAdapter(Context context) {
		mContext = context;
		mData = new ArrayList<>();
	}

	public void setDataList(List<HomeFirstRequestBackBean.PageSeEntity> dataList) {
		if (dataList == null) {
			return;
		}

		// The caller's list object itself is kept, so later addData calls append to that same
		// list; a null argument leaves the current data untouched.
		mData = dataList;

		notifyDataSetChanged();
	}

	public void addData(HomeFirstRequestBackBean.PageSeEntity data) {
		if (data == null) {
			return;
		}

		mData.add(data);

		notifyDataSetChanged();
	}

	public void setSelectPosition(int position) {
		// Redraws only when the position actually changes, so clicking the already selected row
		// causes no refresh.
		if (mSelectPosition != position) {
			mSelectPosition = position;
			notifyDataSetChanged();
		}
	}

	private int getSelectPosition() {
		return mSelectPosition;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public HomeFirstRequestBackBean.PageSeEntity getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_modular, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.item_tvTitle);
			holder.tvName = (TextView) convertView.findViewById(R.id.item_tvName);
			holder.vSeparator = convertView.findViewById(R.id.item_vSeparator);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvTitle.setText(mData.get(position).getName());
		holder.tvName.setText(mData.get(position).getProperty());

		// Both branches set colour and size, since a recycled view may still carry the highlight
		// of the row it showed before.
		if (getSelectPosition() == position) {
			holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.yell));
			holder.tvName.setTextColor(mContext.getResources().getColor(R.color.yell));
			holder.tvTitle.setTextSize(14);
			holder.tvName.setTextSize(12);
		} else {
			holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.tvName.setTextColor(mContext.getResources().getColor(R.color.wordcolor));
			holder.tvTitle.setTextSize(12);
			holder.tvName.setTextSize(10);
		}

		// The separator is hidden only under the last row; with 4 entries, row 3 has none and rows
		// 0 to 2 keep theirs.
		if (position == getCount() - 1) {
			holder.vSeparator.setVisibility(View.GONE);
		} else {
			holder.vSeparator.setVisibility(View.VISIBLE);
		}

		// The listener is set on every bind because it captures this call's position, and a
		// recycled view must report the row it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelectPosition(position);
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(position ,v);
				}
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView tvTitle;
		TextView tvName;
		View vSeparator;
	}

	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position, View view);
	}
}
