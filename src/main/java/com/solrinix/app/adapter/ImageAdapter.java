/*
 * Backs an image grid in which a null entry stands for an upload placeholder and every other entry
 * is either a local file or a server image. Callers put the placeholder at the front with
 * addNullItem and remove it with removeFirst, and every mutator refreshes the view. Taps and long
 * presses both go to one OnItemClickListener along with the position.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrinix.app.bean.VisitInfoBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	private List<VisitInfoBean.ImageBean> mDataList;
	private String mBaseUrl;
	public ImageAdapter(Context context) {
		this.mContext = context;
		mDataList = new ArrayList<>();
		// The base URL is read once here from SpUtils, so a value stored later is not seen by this
		// adapter.
		mBaseUrl = SpUtils.getInstance(mContext).getString("base_url",null);
	}

	public List<VisitInfoBean.ImageBean> getDataList() {
		return mDataList;
	}

	/**
	 * The given list becomes the backing list itself, so later calls to addItem or removeItem
	 * change the caller's list.
	 */
	public void setDataList(List<VisitInfoBean.ImageBean> dataList) {
		this.mDataList = dataList;
		notifyDataSetChanged();
	}
	public void addItem(VisitInfoBean.ImageBean item){
		mDataList.add(item);
		notifyDataSetChanged();
	}
	public void addNullItem(){
		mDataList.add(0,null);
		notifyDataSetChanged();
	}
	/**
	 * Removes index 0, the slot that addNullItem fills with the placeholder.
	 */
	public void removeFirst(){
		mDataList.remove(0);
		notifyDataSetChanged();
	}
	public void removeItem(int position){
		mDataList.remove(position);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public VisitInfoBean.ImageBean getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image, null);
		holder.image = convertView.findViewById(R.id.imageview_item);
		VisitInfoBean.ImageBean item = mDataList.get(position);
		if(item == null){
			holder.image.setImageResource(R.drawable.upload);
		}else{
			if(item.getTag() == 1){
				GlideLoader.getInstance().loadImage(holder.image, "file://"+getItem(position).getImg());
			}else{
				String imgUrl = getItem(position).getImg();
				GlideLoader.getInstance().loadImage(holder.image, mBaseUrl + imgUrl, R.drawable.iv_defult);
			}
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnItemClickListener != null)
					mOnItemClickListener.onItemClick(v, position);
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press so no click follows it; with no listener,
				// returning false lets normal handling continue.
				if(mOnItemClickListener != null){
					mOnItemClickListener.onItemLongClick(v, position);
					return true;
				}else{
					return false;
				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		ImageView image;
	}
	OnItemClickListener mOnItemClickListener = null;
	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener{
		void onItemClick(View v, int position);
		void onItemLongClick(View v, int position);
	}
}
