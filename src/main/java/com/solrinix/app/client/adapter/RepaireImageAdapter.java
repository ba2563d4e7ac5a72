/*
 * Feeds a grid of repair images. Each image URL is built from the stored base URL and the bean's
 * image path, and taps and long-presses are reported by position. The list is changed through
 * setDataList, addItem, removeItem and clear, and each of these refreshes the view. getIds joins
 * the image ids into one comma-separated string. Row views are recycled through a ViewHolder kept
 * in the view tag.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.RepaireImageBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修图片适配器
 */

public class RepaireImageAdapter extends BaseAdapter {
	private Context mContext;
	private List<RepaireImageBean> mDataList; // 数据集合
	OnItemClickListener mOnItemClickListener = null;
	private String mBaseUrl;

	public RepaireImageAdapter(Context context) {
		this.mContext = context;
		this.mDataList = new ArrayList<RepaireImageBean>();
		// Read once at construction. It is joined to bean image paths with no separator.
		mBaseUrl = SpUtils.getInstance(context).getString("base_url", null);
	}

	public List<RepaireImageBean> getDataList() {
		return mDataList;
	}

	public void setDataList(List<RepaireImageBean> dataList) {
		// Stores the caller's list itself, so later addItem, removeItem and clear act on that
		// list. A null list makes getCount throw.
		this.mDataList = dataList;
		notifyDataSetChanged();
	}

	public void addItem(RepaireImageBean bean) {
		mDataList.add(bean);
		notifyDataSetChanged();
	}

	public void clear(){
		mDataList.clear();
		notifyDataSetChanged();
	}

	/**
	 * 获取图片的id，以英文,分割
	 * @return 图片id
	 */
	public String getIds() {
		// Null beans are skipped. For example, ids 3 and 7 build "3,7,", which is trimmed to
		// "3,7". An empty list returns "".
		int itemCount = mDataList.size();
		String strIds = "";
		if (itemCount != 0) {
			for (RepaireImageBean bean : mDataList) {
				if (bean != null) {
					strIds += bean.getImgId() + ",";
				}
			}
		}

		if (!TextUtils.isEmpty(strIds)){
			// Removes the single trailing comma. This only runs when at least one id was appended.
			strIds = strIds.substring(0, strIds.length() - 1);
		}
		return strIds;
	}

	public void removeItem(int position) {
		// Throws if position is outside 0 to size minus 1.
		mDataList.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public RepaireImageBean getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewgroup) {
		ViewHolder holder;

		// A view is inflated only when the list has none to recycle. A recycled view gets its
		// holder back from the tag.
		if (convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_repaire_image, null);
			holder.image = (ImageView) convertView.findViewById(R.id.imageview_item);
			holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RepaireImageBean bean = mDataList.get(position);

		GlideLoader.getInstance().loadImage(holder.image, mBaseUrl + bean.getImg(), R.drawable.loading_small);
		// Listeners are set again on every bind, so a recycled view reports its current position
		// rather than the old one.
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(view, position);
				}
			}
		});
		holder.image.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemLongClick(view, position);
					// The long press is consumed only when a listener exists. Returning false
					// otherwise lets normal long-press handling continue.
					return true;
				}
				return false;
			}
		});

		return convertView;
	}

	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	/**
	 * item和item中控件的监听
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int pos);
		void onItemLongClick(View view, int pos);
	}

	public class ViewHolder {
		ImageView image;
		TextView item_title;
	}
}
