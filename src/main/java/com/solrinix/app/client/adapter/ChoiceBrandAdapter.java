/*
 * Lists brands grouped under the uppercase first letter of their short name. A letter header shows
 * on the first row of each letter, and a checkmark shows on checked rows. Selection is kept in two
 * places: the comma-separated id string mCheckIds and each entity's checkFlag. setCheckItem
 * updates both, and in single-choice mode it also updates mSelectPosition, which getProperty
 * reads. Calling setCheckIds before setDataList restores earlier choices by flagging matching
 * entities. Row taps only reach the listener, so selection changes only when the caller calls
 * setCheckItem.
 */
package com.solrinix.app.client.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 选择品牌页
 */
public class ChoiceBrandAdapter extends BaseAdapter {

	private Context mContext;
	/* 选中ID集合，默认空值 */
	private String mCheckIds;
	/* 数据源，默认空List */
	private List<FilterConditionBackBean.FilterResultEntity> mDataList = null;
	/* 选中项的下标，未选中为-1 */
	private int mSelectPosition;
	/* 是否多选，默认多选 */
	private boolean mIsMoreCheck;
	/* item的点击事件接口，默认空值 */
	private OnItemClickListener mItemListener = null;

	public interface OnItemClickListener {
		void onClick(View view, int position);
	}

	/* 功能： 构造函数
	 * 参数： Context context - 上下文
	 *
	 */
	public ChoiceBrandAdapter(Context context) {
		mContext = context;
		mCheckIds = "";
		mDataList = new ArrayList<>();
		mIsMoreCheck = true;
		mSelectPosition = -1;
	}

	/* 功能： 设置品牌数据源
	 * 参数： infoList - 品牌数据集
	 */
	public void setDataList(List<FilterConditionBackBean.FilterResultEntity>  infoList) {
		// Only sets flags to true; entities whose ids are absent keep whatever flag they already
		// carry. For example, mCheckIds "3,7" over ids 3, 5, 7 flags entries 3 and 7.
		if (!TextUtils.isEmpty(mCheckIds)) {
			String[] strIds = mCheckIds.split(",");
			for (int i = 0; i < strIds.length; i++) {
				for (FilterConditionBackBean.FilterResultEntity filterBills : infoList) {
					if (strIds[i].equals(filterBills.getId())) {
						filterBills.setCheckFlag(true);
					}
				}
			}

		}
		mDataList = infoList;
		notifyDataSetChanged();
	}

	/**
	 * 获取选中项的属性值
	 * @return 属性
	 */
	public String getProperty() {
		// mSelectPosition is set whenever an id goes into an empty mCheckIds and on every
		// single-mode pick; multi-mode removals leave it unchanged.
		if (mSelectPosition == -1) {
			return "";
		}
		return mDataList.get(mSelectPosition).getProperty();
	}

	/* 功能： 设置是否多选
	 * 参数： boolean isMore - 是否多选
	 */
	public void setMoreCheck(boolean isMore) {
		mIsMoreCheck = isMore;
	}

	/* 功能： 返回当前选中品牌的个数
	 * 返回： 选中ID按","分割后的个数
	 */
	public int getSelectCount(){
		// An empty mCheckIds would still split into one element, so it is counted as 0 here.
		if (TextUtils.isEmpty(mCheckIds)) {
			return 0;
		}
		return mCheckIds.split(",").length;
	}

	public String getCheckIds() {
		return mCheckIds;
	}

	public void setCheckIds(String check){
		mCheckIds = check;
	}

	private void enterCheckIds(int position) {
		// With nothing selected, the tapped id becomes the whole string in either mode.
		if (TextUtils.isEmpty(mCheckIds)) {
			mCheckIds = mDataList.get(position).getId();
			mSelectPosition = position;
			return;
		}

		if (mIsMoreCheck) {
			String[] strIds = mCheckIds.split(",");
			boolean isHad = false;
			int index = -1;
			// If an id appears more than once, index ends at the last match, and only that copy is
			// removed.
			for (int i = 0; i < strIds.length; i++) {
				if (strIds[i].equals(mDataList.get(position).getId())) {
					isHad = true;
					index = i;
				}
			}

			if (isHad) {
				// Removal moves the last id into the matched slot and drops the last element.
				// Arrays.toString then gives "[a, b]", from which spaces and brackets are
				// stripped. For example, removing 3 from "3,5,7" gives [7,5,7], then [7,5], then
				// "7,5", so order can change. Removing the only id gives "[]", which becomes "".
				strIds[index] = strIds[strIds.length - 1];
				String deleted = Arrays.toString(Arrays.copyOf(strIds, strIds.length - 1)).replace(" ", ""); // 剔除指定变量
				deleted = deleted.substring(1, deleted.length() - 1); // 剔除 “[  ]”
				mCheckIds = deleted;
			} else {
				// Appends to the end, for example "3" becomes "3,9".
				mCheckIds += "," + mDataList.get(position).getId();
			}
		} else {
			// In single mode, tapping the selected id again clears the selection; tapping any
			// other id replaces it.
			if (mCheckIds.equals(mDataList.get(position).getId())) {
				mCheckIds = "";
				mSelectPosition = -1;
			} else {
				mCheckIds = mDataList.get(position).getId();
				mSelectPosition = position;
			}
		}
	}

	public void setCheckItem(int position) {
		enterCheckIds(position);
		// Multi mode toggles only the tapped flag. Single mode toggles the tapped one and clears
		// the rest, which matches mCheckIds being cleared or replaced above.
		if (mIsMoreCheck) {
			mDataList.get(position).setCheckFlag(!mDataList.get(position).isCheckFlag());
		} else {
			for (int i = 0; i < mDataList.size(); i++) {
				if (i == position) {
					mDataList.get(i).setCheckFlag(!mDataList.get(i).isCheckFlag());
				} else {
					mDataList.get(i).setCheckFlag(false);
				}
			}
		}
		notifyDataSetChanged();
	}

	public String getCheckNames() {
		String names = "";
		// Names come out in mDataList order, not in mCheckIds order, and ids missing from the list
		// are skipped. The trailing comma is then cut off.
		if (!TextUtils.isEmpty(mCheckIds)) {
			String[] strIds = mCheckIds.split(",");
			for (FilterConditionBackBean.FilterResultEntity filterBills : mDataList) {
				for (int i = 0; i < strIds.length; i++) {
					if (strIds[i].equals(filterBills.getId())) {
						names += filterBills.getName() + ",";
					}
				}
			}
			if (!TextUtils.isEmpty(names)) {
				names = names.substring(0, names.length() - 1);
			}
		}
		return names;
	}

	public boolean getCheckState(int position) {
		return mDataList.get(position).isCheckFlag();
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
	public View getView(final int position, View posConvertView, ViewGroup parent) {
		View convertView;
		ViewHolder holder;
		if (posConvertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choice_brand, null);
			holder.tvTitle = convertView.findViewById(androidx.media.R.id.title);
			holder.tvLetter = convertView.findViewById(R.id.catalog);
			holder.ivCheckMark = convertView.findViewById(R.id.item_ivCheckMark);
			convertView.setTag(holder);
		} else {
			convertView = posConvertView;
			holder = (ViewHolder) convertView.getTag();
		}

		// The section is the character code of the group letter, for example 65 for "A" or 35 for
		// "#". The header appears only at the first index with that letter, so groups look right
		// only when the list is sorted by letter.
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分组第一次出现的位置
		if (position == getPositionForSection(section)) {
			holder.tvLetter.setVisibility(View.VISIBLE);
			holder.tvLetter.setText(getAlpha(mDataList.get(position).getShortName()));
		} else {
			holder.tvLetter.setVisibility(View.GONE);
		}

		holder.tvTitle.setText(this.mDataList.get(position).getName());
		if (mDataList.get(position).isCheckFlag()) {
			holder.ivCheckMark.setVisibility(View.VISIBLE);
		} else {
			holder.ivCheckMark.setVisibility(View.GONE);
		}

		// The tap is only forwarded; the caller decides whether to call setCheckItem.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mItemListener != null) {
					mItemListener.onClick(view, position);
				}
			}
		});

		return convertView;
	}

	public OnItemClickListener getItemListener() {
		return mItemListener;
	}

	public void setOnItemClickListener(OnItemClickListener itemListener) {
		mItemListener = itemListener;
	}

	/** 功能： 获取Position索引规则 */
	public int getSectionForPosition(int position) {
		// A short name that makes getAlpha throw, such as an empty one, gives -1.
		try {
			return getAlpha(mDataList.get(position).getShortName()).charAt(0);
		} catch (Exception e) {
			return -1;
		}
	}

	/** 功能： 获取Section索引规则 */
	@SuppressLint("DefaultLocale")
	public int getPositionForSection(int section) {
		// Scans from the start of the list. An exception at any earlier row ends the whole scan
		// with -1, even if a later row matches.
		try {
			for (int i = 0; i < getCount(); i++) {
				if (getAlpha(mDataList.get(i).getShortName()).charAt(0) == section) {
					return i;
				}
			}
		} catch (Exception e) {
			return -1;
		}
		return -1;
	}

	@SuppressLint("DefaultLocale")
	private String getAlpha(String str) {
		// Takes the first character after trimming and uppercases it. Anything outside A–Z, such
		// as a digit, is grouped under "#". For example, " bmw" gives "B".
		String sortKey = str.trim().substring(0, 1).toUpperCase();
		if (sortKey.matches("[A-Z]")) {
			return sortKey;
		} else {
			return "#";
		}
	}

	class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		ImageView ivCheckMark;
	}
}
