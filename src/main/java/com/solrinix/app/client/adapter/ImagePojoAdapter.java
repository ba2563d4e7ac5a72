/*
 * Shows a grid of images in which a null entry is drawn with the upload icon instead of a picture.
 * Callers change the list through addItem, addNullItem, removeFirst, removeItem, clear or
 * setDataList, and each is followed by a redraw. getIds reads back the image ids. getView loads
 * local files or server images depending on each item's tag, and forwards taps and long presses
 * with the position to the one listener set through setOnItemClickListener.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrinix.app.client.bean.ImagePojo;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 *      Function  : 图片数据集适配器
 */
public class ImagePojoAdapter extends BaseAdapter {
	OnItemClickListener mOnItemClickListener = null;

	private Context mContext;
	private List<ImagePojo> mDataList;

	private String mBaseUrl;

	public ImagePojoAdapter(Context context) {
		this.mContext = context;
		mDataList = new ArrayList<ImagePojo>();
		// Read once at construction; server image paths are later appended to this value directly.
		mBaseUrl = SpUtils.getInstance(context).getString("base_url", null);
	}

	/**
	 * @return 适配器数据列表
	 */
	public List<ImagePojo> getDataList() {
		return mDataList;
	}

	/**
	 * 设置适配器数据
	 *
	 * @param dataList
	 */
	public void setDataList(List<ImagePojo> dataList) {
		// Keeps the caller's list by reference, so a later addItem or removeItem changes that same
		// list.
		this.mDataList = dataList;
		this.notifyDataSetChanged();
	}

	/**
	 * 向适配器添加一项
	 *
	 * @param bean
	 */
	public void addItem(ImagePojo bean) {
		mDataList.add(bean);
		this.notifyDataSetChanged();
	}

	public void addNullItem() {
		// The null placeholder goes to index 0, the slot that getFirst and removeFirst also use.
		mDataList.add(0, null);
		this.notifyDataSetChanged();
	}

	public void clear() {
		mDataList.clear();
		this.notifyDataSetChanged();
	}

	public ImagePojo getFirst() {
		if (mDataList == null || mDataList.size() <= 0) {
			return null;
		} else
			return mDataList.get(0);

	}

	/**
	 * Null placeholders are skipped. For example, ids 5 and 8 give "5,8" once the trailing comma
	 * is cut, and a list holding only nulls gives an empty string.
	 */
	public String getIds() {
		String ids = "";
		if (mDataList.size() != 0) {
			for (ImagePojo imagePojo : mDataList) {
				if (imagePojo != null) {
					ids += imagePojo.getImgId() + ",";
				}
			}
		}
		if (!TextUtils.isEmpty(ids)) {
			ids = ids.substring(0, ids.length() - 1);
		}
		return ids;
	}

	public void removeFirst() {
		// There is no size check here, so calling this on an empty list throws.
		mDataList.remove(0);
		this.notifyDataSetChanged();
	}

	public void removeItem(int position) {
		mDataList.remove(position);
		this.notifyDataSetChanged();
	}

	/**
	 * @return 返回数据总条数
	 */
	@Override
	public int getCount() {
		return mDataList.size();
	}

	/**
	 * 获取指定的数据项
	 *
	 * @param position
	 * @return
	 */
	@Override
	public ImagePojo getItem(int position) {
		return mDataList.get(position);
	}

	/**
	 * 获取指定项的id
	 *
	 * @param position
	 * @return
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取指定项的视图
	 *
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image, null);
		holder.image = (ImageView) convertView.findViewById(R.id.imageview_item);

		ImagePojo imagePojo = mDataList.get(position);
		if (imagePojo == null) {
			holder.image.setImageResource(R.drawable.upload);
		} else {
			// 本地图片
			if (imagePojo.getTag() == 1) {
				GlideLoader.getInstance().loadImage(holder.image, "file://" +
						getItem(position).getImg());
			} else {
				// 服务器图片
				String url = getItem(position).getImg();
				// The server path is appended to base_url with no slash added, so the stored path
				// must carry its own separator.
				GlideLoader.getInstance().loadImage(holder.image, mBaseUrl + url, R.drawable.iv_defult);
			}
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, position);
				}
			}
		});

		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemLongClick(v, position);
					// The long press is consumed only when a listener exists; otherwise returning
					// false lets the system handle it.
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

	public class ViewHolder {
		ImageView image;
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
		public void onItemLongClick(View view, int position);
	}
}
