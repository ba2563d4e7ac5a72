/*
 * Renders one row per contract detail entry, showing a grouping label plus a total, a finished
 * amount and a percentage ratio. The caller picks the grouping with setShowType, using one of the
 * SHOW_* codes, and picks quantities or money with setmShowNum; getView reads both flags for every
 * row. Single-label codes use the four-column title row, while the type-plus-extension codes,
 * brand-plus-inch and any other value use the two-label row. Row taps go, with their position, to
 * an optional OnItemClickListener.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.ContractListBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ContractChildAdapter extends BaseAdapter {

	/**
	 * Grouping codes are compared only by equality in getView, so each must stay distinct; the
	 * numbers carry no order, since SHOW_EXTEND1 is 13 while SHOW_EXTEND2 is 5.
	 */
	public static int SHOW_BRAND = 1;//按品牌
	public static int SHOW_INCH = 2;//按口径
	public static int SHOW_BRAND_INCH = 3;//按品牌与口径
	public static int SHOW_BRAND_SPECS = 4;//按品牌与规格

	public static int SHOW_EXTEND1 = 13;
	public static int SHOW_EXTEND2 = 5;
	public static int SHOW_EXTEND3 = 6;
	public static int SHOW_EXTEND4 = 7;
	public static int SHOW_EXTEND5 = 8;
	public static int SHOW_EXTEND6 = 9;
	public static int SHOW_EXTEND7 = 10;
	public static int SHOW_EXTEND8 = 11;
	public static int SHOW_EXTEND10 = 12;

	public static int SHOW_TYPE = 14;//按品种

	public static int SHOW_TYPE_EXTEND1 = 15;//按品种+扩展属性
	public static int SHOW_TYPE_EXTEND2 = 16;
	public static int SHOW_TYPE_EXTEND3 = 17;
	public static int SHOW_TYPE_EXTEND6 = 18;


	/**
	 * Starts as brand grouping, which uses the four-column row and shows the tag name.
	 */
	private int mShowType = SHOW_BRAND;

	/**
	 * 当前是数量还是金额，true-数量，false-金额
	 */
	private boolean mShowNum = true;

	// 填充的数据
	private List<ContractListBean.DataEntity.DetailEntity> mDataList;
	/**
	 * Used only to get a LayoutInflater for each row.
	 */
	private Context mContext;

	public ContractChildAdapter(Context ctx) {
		mContext = ctx;
		mDataList = new ArrayList<>();
	}

	public List<ContractListBean.DataEntity.DetailEntity> getDataList() {
		return mDataList;
	}

	/**
	 * Keeps the given list itself rather than a copy, so later changes to it appear on the next
	 * redraw; it must not be null because getCount calls size on it.
	 */
	public void setDataList(List<ContractListBean.DataEntity.DetailEntity> mDataList) {
		this.mDataList = mDataList;
		notifyDataSetChanged();
	}

	public int getShowType() {
		return mShowType;
	}

	/**
	 * Redraws at once because this code decides which row layout each row uses and which name
	 * getter fills it.
	 */
	public void setShowType(int mShowType) {
		this.mShowType = mShowType;
		notifyDataSetChanged();
	}

	public boolean ismShowNum() {
		return mShowNum;
	}

	/**
	 * Does not notify the adapter, so a new value shows only after the next redraw, for example
	 * one triggered by setShowType or setDataList.
	 */
	public void setmShowNum(boolean mShowNum) {
		this.mShowNum = mShowNum;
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
		// A fresh row is inflated and bound on every call and convertView is not reused, so no
		// text or visibility carries over from an earlier row.
		ViewHolder mHolder = new ViewHolder();
		View mView = LayoutInflater.from(mContext).inflate(R.layout.item_contract_child, null);
		mHolder.llTitleFour = (LinearLayout) mView.findViewById(R.id.item_llTitleFour);
		mHolder.llTitle = (LinearLayout) mView.findViewById(R.id.item_llTitle);

		mHolder.tvTypeFour = (TextView) mView.findViewById(R.id.item_tvTypeFour);
		mHolder.tvTotalNumFour = (TextView) mView.findViewById(R.id.item_tvTotalNumFour);
		mHolder.tvFinishNumFour = (TextView) mView.findViewById(R.id.item_tvFinishNumFour);
		mHolder.tvRatioFour = (TextView) mView.findViewById(R.id.item_tvRatioFour);

		mHolder.tvType = (TextView) mView.findViewById(R.id.item_tvType);
		mHolder.tvMold = (TextView) mView.findViewById(R.id.item_tvMold);
		mHolder.tvTotalNum = (TextView) mView.findViewById(R.id.item_tvTotalNum);
		mHolder.tvFinishNum = (TextView) mView.findViewById(R.id.item_tvFinishNum);
		mHolder.tvRatio = (TextView) mView.findViewById(R.id.item_tvRatio);

		ContractListBean.DataEntity.DetailEntity entity = mDataList.get(position);
		// The twelve codes listed here each name a single grouping label, so they use the
		// four-column title row and hide the two-label one.
		if (mShowType == SHOW_INCH || mShowType == SHOW_BRAND || mShowType == SHOW_EXTEND1 || mShowType == SHOW_EXTEND2
				|| mShowType == SHOW_EXTEND3 || mShowType == SHOW_EXTEND4
				|| mShowType == SHOW_EXTEND5 || mShowType == SHOW_EXTEND6 || mShowType == SHOW_EXTEND7 || mShowType == SHOW_EXTEND8
				|| mShowType == SHOW_EXTEND10 || mShowType == SHOW_TYPE) {
			mHolder.llTitleFour.setVisibility(View.VISIBLE);
			mHolder.llTitle.setVisibility(View.GONE);

			// Exactly one branch matches, because the outer test admits only these twelve codes.
			if (mShowType == SHOW_INCH) {
				mHolder.tvTypeFour.setText(entity.getMouthSizeName());
			} else if (mShowType == SHOW_BRAND) {
				mHolder.tvTypeFour.setText(entity.getTagName());
			} else if (mShowType == SHOW_EXTEND1) {
				mHolder.tvTypeFour.setText(entity.getExtend1Name());
			} else if (mShowType == SHOW_EXTEND2) {
				mHolder.tvTypeFour.setText(entity.getExtend2Name());
			} else if (mShowType == SHOW_EXTEND3) {
				mHolder.tvTypeFour.setText(entity.getExtend3Name());
			} else if (mShowType == SHOW_EXTEND4) {
				mHolder.tvTypeFour.setText(entity.getExtend4Name());
			} else if (mShowType == SHOW_EXTEND5) {
				mHolder.tvTypeFour.setText(entity.getExtend5Name());
			} else if (mShowType == SHOW_EXTEND6) {
				mHolder.tvTypeFour.setText(entity.getExtend6Name());
			} else if (mShowType == SHOW_EXTEND7) {
				mHolder.tvTypeFour.setText(entity.getExtend7Name());
			} else if (mShowType == SHOW_EXTEND8) {
				mHolder.tvTypeFour.setText(entity.getExtend8Name());
			} else if (mShowType == SHOW_EXTEND10) {
				mHolder.tvTypeFour.setText(entity.getExtend10Name());
			}else if (mShowType == SHOW_TYPE) {
				mHolder.tvTypeFour.setText(entity.getTypeName());
			}

			// In quantity mode the ratio is the quantity ratio with a percent sign appended, so 45
			// shows as "45%"; money mode fills the same three views from the money fields.
			if (mShowNum) {
				mHolder.tvTotalNumFour.setText(entity.getNum());
				mHolder.tvFinishNumFour.setText(entity.getNum4Finish());
				mHolder.tvRatioFour.setText(entity.getBilv4Num() + "%");
			} else {
				mHolder.tvTotalNumFour.setText(entity.getMoney());
				mHolder.tvFinishNumFour.setText(entity.getMoney4Finish());
				mHolder.tvRatioFour.setText(entity.getBilv4Money() + "%");
			}
		} else {
			mHolder.llTitleFour.setVisibility(View.GONE);
			mHolder.llTitle.setVisibility(View.VISIBLE);
			if (mShowType == SHOW_TYPE_EXTEND1){
				mHolder.tvType.setText(entity.getTypeName());
				mHolder.tvMold.setText(entity.getExtend1Name());
			}else if (mShowType == SHOW_TYPE_EXTEND2){
				mHolder.tvType.setText(entity.getTypeName());
				mHolder.tvMold.setText(entity.getExtend2Name());
			}else if (mShowType == SHOW_TYPE_EXTEND3){
				mHolder.tvType.setText(entity.getTypeName());
				mHolder.tvMold.setText(entity.getExtend3Name());
			}else if (mShowType == SHOW_TYPE_EXTEND6){
				mHolder.tvType.setText(entity.getTypeName());
				mHolder.tvMold.setText(entity.getExtend6Name());
			}else if (mShowType == SHOW_BRAND_INCH){
				mHolder.tvType.setText(entity.getTagName());
				mHolder.tvMold.setText(entity.getMouthSizeName());
			}else {
				mHolder.tvType.setText(entity.getTagName());
				mHolder.tvMold.setText(entity.getStandardName());
			}
			if (mShowNum) {
				mHolder.tvTotalNum.setText(entity.getNum());
				mHolder.tvFinishNum.setText(entity.getNum4Finish());
				mHolder.tvRatio.setText(entity.getBilv4Num() + "%");
			} else {
				mHolder.tvTotalNum.setText(entity.getMoney());
				mHolder.tvFinishNum.setText(entity.getMoney4Finish());
				mHolder.tvRatio.setText(entity.getBilv4Money() + "%");
			}
		}
		// The listener field is read when the tap happens, so a listener set after the rows are
		// drawn still gets clicks; position is the row index captured when the row was bound.
		mView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(mOnItemClickListener!=null){
					mOnItemClickListener.onClick(v,position);
				}
			}
		});
		return mView;
	}

	/**
	 * Holds the views of both row variants; getView shows one layout and hides the other.
	 */
	class ViewHolder {
		LinearLayout llTitle,llTitleFour;
		TextView tvType,tvTypeFour;//品种
		TextView tvMold;//规格
		TextView tvTotalNum,tvTotalNumFour;//合同数（数量或金额）
		TextView tvFinishNum,tvFinishNumFour;//完成数(数量或金额)
		TextView tvRatio,tvRatioFour;//占比(数量或金额)
	}




	//按item的点击回调
	private OnItemClickListener mOnItemClickListener = null;

	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	/**
	 * Receives the tapped row view and its index into the data list.
	 */
	public interface OnItemClickListener {
		void onClick(View v, int position);
	}


}
