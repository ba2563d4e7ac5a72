/*
 * Shows a drop-down filter panel of five sections, each a HeaderGridView fed by its own
 * ModuleConditionAdapter and wrapped in a LinearLayout that is hidden whenever its adapter is
 * empty. Callers fill sections by title through setDate and then call show. Clicking an entry
 * removes it and empties every later section, in the fixed order type, tag, standard, pattern,
 * mouth size. OK saves each adapter's list into the mCon* fields and calls the
 * OnClickSearchListener, while cancel dismisses the window and hands those saved lists back to the
 * adapters.
 */
package com.solrinix.app.window.moduleCondition;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrinix.app.utils.ScreenUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.window.moduleCondition.ModuleConditionAdapter.OnClickWindowListener;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ModuleConditionWindow {

	private View mView;
	private PopupWindow mWindow;

	private LinearLayout mLlWindow;
	
	private LinearLayout mLlType;
	private LinearLayout mLlTag;
	private LinearLayout mLlStandard;
	private LinearLayout mLlPattern;
	private LinearLayout mLlMouthSize;
	
	private HeaderGridView mHgvType;
	private HeaderGridView mHgvTag;
	private HeaderGridView mHgvStandard;
	private HeaderGridView mHgvPattern;
	private HeaderGridView mHgvMouthSize;
	
	private TextView mTvCancel;
	private TextView mTvEnter;
	
	private ModuleConditionAdapter mTypeAdapter;
	private ModuleConditionAdapter mTagAdapter;
	private ModuleConditionAdapter mStandardAdapter;
	private ModuleConditionAdapter mPatternAdapter;
	private ModuleConditionAdapter mMouthSizeAdapter;

	private Context mContext;
	/**
	 * Saved selections, one list per section, set only when OK is pressed; until the first OK they
	 * stay empty, and the getters below read only these lists, not the adapters.
	 */
	private List<String> mConSaleList = new ArrayList<>();
	private List<String> mConBrandList = new ArrayList<>();
	private List<String> mConSpecList = new ArrayList<>();
	private List<String> mConFigureList = new ArrayList<>();
	private List<String> mConMouthSizeList = new ArrayList<>();
	
	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_more_select:// 点击背景窗口隐藏
				mWindow.dismiss();
				break;
			case R.id.tv_select_no:// 取消
				// Discards edits made since the last OK by giving each adapter its saved list
				// again, then shows or hides each section by whether that list is empty.
				mWindow.dismiss();
				mTypeAdapter.setDataList(mConSaleList);
				if(mTypeAdapter.getCount()==0){
					mLlType.setVisibility(View.GONE);
				}else{
					mLlType.setVisibility(View.VISIBLE);
				}
				mTagAdapter.setDataList(mConBrandList);
				if(mTagAdapter.getCount()==0){
					mLlTag.setVisibility(View.GONE);
				}else{
					mLlTag.setVisibility(View.VISIBLE);
				}
				mStandardAdapter.setDataList(mConSpecList);
				if(mStandardAdapter.getCount()==0){
					mLlStandard.setVisibility(View.GONE);
				}else{
					mLlStandard.setVisibility(View.VISIBLE);
				}
				mPatternAdapter.setDataList(mConFigureList);
				if(mPatternAdapter.getCount()==0){
					mLlPattern.setVisibility(View.GONE);
				}else{
					mLlPattern.setVisibility(View.VISIBLE);
				}
				mMouthSizeAdapter.setDataList(mConMouthSizeList);
				if(mMouthSizeAdapter.getCount()==0){
					mLlMouthSize.setVisibility(View.GONE);
				}else{
					mLlMouthSize.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.tv_select_ok:// 确定
				// Saves the adapters' current lists as the selection the getters report; the
				// window is not dismissed here, and the listener receives the clicked OK view.
				mConSaleList = mTypeAdapter.getDataList();
				mConBrandList = mTagAdapter.getDataList();
				mConSpecList = mStandardAdapter.getDataList();
				mConFigureList = mPatternAdapter.getDataList();
				mConMouthSizeList = mMouthSizeAdapter.getDataList();
				
				//回调方法
				if(mOnClickSearchListener != null){
					mOnClickSearchListener.onClick(v);
				}
				break;
			case R.id.window_btnLoadCar:
				break;
			}
		}
	};
	
	private OnClickSearchListener mOnClickSearchListener = null;
	public interface OnClickSearchListener {
		void onClick(View v);
	}

	

	/**
	 * initWindow must run first because initData binds adapters to grids it looks up, and
	 * initListener needs both the window and the adapters.
	 */
	public ModuleConditionWindow(Context context) {
		mContext = context;
		initWindow();
		initData();
		initListener();
	}

	// 初始化窗口视图
	private void initWindow() {
		// Always true when reached from the constructor, so the layout is inflated and the window
		// built exactly once per instance.
		if (mWindow == null) {
			mView = View.inflate(mContext, R.layout.pop_goods_more_select, null);
			mLlWindow = (LinearLayout) mView.findViewById(R.id.ll_more_select);
			
			mLlType = (LinearLayout) mView.findViewById(R.id.ll_type);
			mLlTag = (LinearLayout) mView.findViewById(R.id.ll_tag);
			mLlStandard = (LinearLayout) mView.findViewById(R.id.ll_standard);
			mLlPattern = (LinearLayout) mView.findViewById(R.id.ll_pattern);
			mLlMouthSize = (LinearLayout) mView.findViewById(R.id.ll_mouthSize);
			
			mHgvType = (HeaderGridView) mView.findViewById(R.id.hgv_type);
			mHgvTag = (HeaderGridView) mView.findViewById(R.id.hgv_tag);
			mHgvStandard = (HeaderGridView) mView.findViewById(R.id.hgv_standard);
			mHgvPattern = (HeaderGridView) mView.findViewById(R.id.hgv_pattern);
			mHgvMouthSize = (HeaderGridView) mView.findViewById(R.id.hgv_mouthSize);
			
			mTvCancel = (TextView) mView.findViewById(R.id.tv_select_no);
			mTvEnter = (TextView) mView.findViewById(R.id.tv_select_ok);
			
			mWindow = new PopupWindow(mContext);
			mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			mWindow.setContentView(mView);
			// PopupWindow uses its background drawable together with setOutsideTouchable to
			// dismiss on outside touches; a transparent one keeps the inflated layout's own look.
			ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
			mWindow.setBackgroundDrawable(dw);
			mWindow.setFocusable(true);
		}
	}
	/**
	 * Creates one adapter per section; setDate and the click handlers assume all five exist, so
	 * this runs before anything else touches them.
	 */
	private void initData() {
		mTypeAdapter = new ModuleConditionAdapter(mContext);
		mHgvType.setAdapter(mTypeAdapter);
		
		mTagAdapter = new ModuleConditionAdapter(mContext);
		mHgvTag.setAdapter(mTagAdapter);
		
		mStandardAdapter = new ModuleConditionAdapter(mContext);
		mHgvStandard.setAdapter(mStandardAdapter);
		
		mPatternAdapter = new ModuleConditionAdapter(mContext);
		mHgvPattern.setAdapter(mPatternAdapter);
		
		mMouthSizeAdapter = new ModuleConditionAdapter(mContext);
		mHgvMouthSize.setAdapter(mMouthSizeAdapter);
	}

	private void initListener() {
		// 设置PopupView的点击外部消失
		mWindow.setOutsideTouchable(true);
		// 设置PopupView的dismiss监听
		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});

		// 背景框架
		mLlWindow.setOnClickListener(mOnClickListener);
		// 取消、确定
		mTvCancel.setOnClickListener(mOnClickListener);
		mTvEnter.setOnClickListener(mOnClickListener);
		
		// Removing a type entry keeps only this section's remaining entries and empties and hides
		// tag, standard, pattern and mouth size, which callers must refill through setDate.
		mTypeAdapter.setOnClickWindowListener(new OnClickWindowListener() {
			@Override
			public void onClick(int position, View view) {
				mTypeAdapter.remove(position);
				if(mTypeAdapter.getCount()==0){
					mLlType.setVisibility(View.GONE);
				}else{
					mLlType.setVisibility(View.VISIBLE);
				}
				
				mTagAdapter.clear();
				mLlTag.setVisibility(View.GONE);
				mStandardAdapter.clear();
				mLlStandard.setVisibility(View.GONE);
				mPatternAdapter.clear();
				mLlPattern.setVisibility(View.GONE);
				mMouthSizeAdapter.clear();
				mLlMouthSize.setVisibility(View.GONE);
				
			}
		});
		
		// Same cascade one level down: type is left alone, while standard, pattern and mouth size
		// are emptied and hidden.
		mTagAdapter.setOnClickWindowListener(new OnClickWindowListener() {
			@Override
			public void onClick(int position, View view) {
				mTagAdapter.remove(position);
				if(mTagAdapter.getCount()==0){
					mLlTag.setVisibility(View.GONE);
				}else{
					mLlTag.setVisibility(View.VISIBLE);
				}
				
				mStandardAdapter.clear();
				mLlStandard.setVisibility(View.GONE);
				mPatternAdapter.clear();
				mLlPattern.setVisibility(View.GONE);
				mMouthSizeAdapter.clear();
				mLlMouthSize.setVisibility(View.GONE);
			}
		});
		
		// Only pattern and mouth size are cleared here; type and tag keep their entries.
		mStandardAdapter.setOnClickWindowListener(new OnClickWindowListener() {
			@Override
			public void onClick(int position, View view) {
				mStandardAdapter.remove(position);
				if(mStandardAdapter.getCount()==0){
					mLlStandard.setVisibility(View.GONE);
				}else{
					mLlStandard.setVisibility(View.VISIBLE);
				}
				mPatternAdapter.clear();
				mLlPattern.setVisibility(View.GONE);
				mMouthSizeAdapter.clear();
				mLlMouthSize.setVisibility(View.GONE);
			}
		});
		
		// Only the mouth size section is cleared after this removal.
		mPatternAdapter.setOnClickWindowListener(new OnClickWindowListener() {
			@Override
			public void onClick(int position, View view) {
				mPatternAdapter.remove(position);
				if(mPatternAdapter.getCount()==0){
					mLlPattern.setVisibility(View.GONE);
				}else{
					mLlPattern.setVisibility(View.VISIBLE);
				}
				mMouthSizeAdapter.clear();
				mLlMouthSize.setVisibility(View.GONE);
			}
		});
		
		// Last section in the order, so removal affects nothing else.
		mMouthSizeAdapter.setOnClickWindowListener(new OnClickWindowListener() {
			@Override
			public void onClick(int position, View view) {
				mMouthSizeAdapter.remove(position);
				if(mMouthSizeAdapter.getCount()==0){
					mLlMouthSize.setVisibility(View.GONE);
				}else{
					mLlMouthSize.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	/**
	 * 设置数据源
	 * @param title
	 * @param sales
	 */
	public void setDate(String title, List<String> sales) {
		// An empty or null title or a null list is ignored, leaving every section as it was.
		if (TextUtils.isEmpty(title) || sales == null) {
			return;
		}
		// Titles are matched exactly against the five fixed strings; any other title changes
		// nothing. Only the adapter is filled, so the getters see this data only after OK.
		if("类型".equals(title)){
			mTypeAdapter.setDataList(sales);
			if(mTypeAdapter.getCount()==0){
				mLlType.setVisibility(View.GONE);
			}else{
				mLlType.setVisibility(View.VISIBLE);
			}
		}else if("品牌".equals(title)){
			mTagAdapter.setDataList(sales);
			if(mTagAdapter.getCount()==0){
				mLlTag.setVisibility(View.GONE);
			}else{
				mLlTag.setVisibility(View.VISIBLE);
			}
		}else if("规格".equals(title)){
			mStandardAdapter.setDataList(sales);
			if(mStandardAdapter.getCount()==0){
				mLlStandard.setVisibility(View.GONE);
			}else{
				mLlStandard.setVisibility(View.VISIBLE);
			}
		}else if("花纹".equals(title)){
			mPatternAdapter.setDataList(sales);
			if(mPatternAdapter.getCount()==0){
				mLlPattern.setVisibility(View.GONE);
			}else{
				mLlPattern.setVisibility(View.VISIBLE);
			}
		}else if("口寸".equals(title)){
			mMouthSizeAdapter.setDataList(sales);
			if(mMouthSizeAdapter.getCount()==0){
				mLlMouthSize.setVisibility(View.GONE);
			}else{
				mLlMouthSize.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 获取条件ID数组
	 * @return
	 */
	public String[] getConIds(String title) {
		String[] ids;
		// Each saved entry is split on commas and part 0 kept; for saved entries "3,Steel" and
		// "7,Alloy" the result is {"3", "7"}, and an entry with no comma yields the whole entry as
		// its id.
		if (getConIdAndNameList(title).size() != 0) {
			ids = new String[getConIdAndNameList(title).size()];
			for (int i = 0; i < getConIdAndNameList(title).size(); i++) {
				// 拆分id,0表示id；1表示是name
				String idAndName = getConIdAndNameList(title).get(i);
				ids[i] = idAndName.split(",")[0];
			}
		} else {
			ids = new String[0];
		}
		return ids;

	}

	/**
	 * 获取多选后的id，id之间用，隔开
	 * @return
	 */
	public String getConditionIds(String title) {
		String ids = "";
		// Joins the same ids with commas and no trailing separator: entries "3,Steel" and
		// "7,Alloy" give "3,7", and an empty or unknown section gives "".
		if (getConIdAndNameList(title).size() != 0) {
			for (int i = 0; i < getConIdAndNameList(title).size(); i++) {

				// 拆分id,0表示id；1表示是name
				String idAndName = getConIdAndNameList(title).get(i);
				ids += idAndName.split(",")[0];
				if ((i + 1) < getConIdAndNameList(title).size()) {
					ids += ",";
				}
			}
		}
		return ids;
	}

	/**
	 * 获取所有条件
	 * @return
	 */
	public List<String> getConIdAndNameList(String title) {
		// An unknown or null title returns this new empty list, so callers never get null; a known
		// title returns the saved field itself.
		List<String> ids = new ArrayList<>();
		if("类型".equals(title)){
			ids = mConSaleList;
		}else if("品牌".equals(title)){
			ids = mConBrandList;
		}else if("规格".equals(title)){
			ids = mConSpecList;
		}else if("花纹".equals(title)){
			ids = mConFigureList;
		}else if("口寸".equals(title)){
			ids = mConMouthSizeList;
		}
		return ids;
	}

	/**
	 * 显示PopupView
	 */
	public void show(View view, int offsetX, int offsetY) {
		// The position from ScreenUtils is shifted left by offsetX and down by offsetY, then the
		// height is set to reach the screen bottom; with a screen height of 1920 and a final y of
		// 400, the window is 1520 tall.
		int[] location = ScreenUtils.calculatePopWindowPos(view, mView);
		location[0] -= offsetX;
		location[1] += offsetY;
		int screenHeight = ScreenUtils.getScreenHeight(mContext);
		mWindow.setHeight(screenHeight - location[1]);
		mWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
				location[1]);
	}

	/**
	 * 隐藏PopupView
	 */
	public void dismiss() {
		mWindow.dismiss();
	}



	/**
	 * Returns null if no listener was ever set.
	 */
	public OnClickSearchListener getOnClickSearchListener() {
		return mOnClickSearchListener;
	}
	public void setOnClickSearchListener(
			OnClickSearchListener mOnClickSearchListener) {
		this.mOnClickSearchListener = mOnClickSearchListener;
	}

	

}
