/*
 * Drives a popup filter panel with a left list of condition names and a paged right list of
 * options for the current condition, loaded from server endpoints or, for 出库类型, built locally. A
 * left click loads options through getDataList, and the NetUtil callback parses each page, ticks
 * options already in that condition's in-progress list and appends them. Right-list clicks update
 * the in-progress lists and clear lists that depend on them, and child loads send parent picks as
 * filters. Confirm copies every in-progress list into its confirmed counterpart, which
 * getConditionIds and getConIdAndNameList return to the host. Setters such as setComId only affect
 * loads sent after them, and setLeftCondition sends the first one.
 */
package com.solrinix.app.window.compound;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ScreenUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 联合筛选
 */
public class CompoundConditionWindow {

    private Activity mActivity;
    private Context mContext;
    /**
     * Created once in initWindow. Its width wraps the content, and show() sets its height on every
     * call from the anchor position down to the screen bottom.
     */
    private PopupWindow mWindow;
    private View mView; // 菜单栏

    /**
     * Root layout of the inflated view. Its click handler dismisses the popup, so taps on blank
     * parts of the layout close the window.
     */
    private LinearLayout mLlWindow;
    private Button mBtnSearch;
    private EditText mEtInput;
    private LinearLayout mLlSearch; // 搜索框
    /**
     * After setLeftCondition this shows how many entries were kept, for example 条件(3) for three
     * entries.
     */
    private TextView mTvConditionNumber; // 条件个数
    private ListView mLvLeftCondition; // 左侧菜单栏
    /**
     * Set to pull from the end only, so a pull asks for the next page of the current condition
     * rather than reloading the first one.
     */
    private PullToRefreshListView mLvRightCondition; // 右侧内容列表
    /**
     * Shown while the current condition is single-choice. The left click handler updates it, and
     * setSingleCondition can also show it.
     */
    private TextView mTvTips; // 点击提醒
    /**
     * Also acts as a busy flag. While it is visible, left clicks are ignored, so the current
     * condition cannot change before the pending response is handled.
     */
    private ProgressBar mProgressBar; // 加载条
    private TextView mTvClear, mTvConfirm; // 清空，确定按钮

    /**
     * Holds the condition names, the selected position and the single-choice names.
     * mSelectCondition is always read back from it by position.
     */
    private LeftConditionAdapter mLeftAdapter;
    /**
     * Holds FilterResultEntity rows. Each row's check flag is the visible tick: right clicks
     * invert it, and responses set it from the select lists.
     */
    private RightConditionAdapter mRightAdapter;

    /**
     * base_url and tokenId are read once from SpUtils in initData, with empty-string defaults.
     * comId and depId come from the host setters and stay null until set.
     */
    private String base_url, tokenId, comId, depId; // 地址，tokenId，公司id，部门Id
    /**
     * When true, the store-based variants of the 类型, 品牌, 口寸, 规格 and 花纹 loads add
     * frontComWarehouseSign=1. It is read at request time.
     */
    private boolean fromQzc;

    /**
     * Last page requested. getDataList increments it before sending, so a reset to 0 makes the
     * next request ask for page 1, and the failure paths step it back by one.
     */
    private int pageNo = 0; // 页码
    /**
     * Text of the current left entry as stored in the adapter, for example 品牌 rather than 品牌(4).
     * Every list lookup, request branch and click branch is keyed on it.
     */
    private String mSelectCondition = ""; // 当前选中的条件

    // 各条件使用的接口类型（由条件名后括号内的数字指定）
    private int mComUrlType = 0;
    /**
     * Each of these url-type fields stays 0 until setLeftCondition finds a numeric suffix for its
     * condition, and 0 selects the first endpoint branch in getDataList. For example, 品牌(4) sets
     * mBrandUrlType to 4. The fields are never reset, so a later setLeftCondition without a suffix
     * keeps the earlier number.
     */
    private int mDepUrlType = 0;
    private int mStaffUrlType = 0;
    private int mSaleUrlType = 0;
    private int mBrandUrlType = 0;
    private int mSpecUrlType = 0;
    private int mFigureUrlType = 0;
    private int mClassUrlType = 0;
    private int mCarUrlType = 0;
    private int mMouthSizeUrlType = 0;
    private int mClientUrlType = 0;
    private int mClientTypeUrlType = 0;
    private int mBatchUrlType = 0;
    private int mPathogenyUrlType = 0;
    private int mBaseUrlType = 0;
    private int mAreaType = 0;
    private int mCityType = 0;
    private int mHouseType = 0;

    /**
     * getDataList sets this to false at its start and to true only for the number conditions that
     * load nothing (派车单号, 发货单号, 出库单号, 物流单号). The search click reads it right after that call to
     * decide whether to call onSearch.
     */
    private boolean mExecuteSearch = false;

    /**
     * Set by setDefaultCondition. The next successful response is then dropped without parsing and
     * the flag is cleared. Only the success callback clears it.
     */
    private boolean mDefault = false; // 是否外部传进默认条件

    /**
     * Sent as goodsClassId by 类型 type 5, 品牌 type 6, 口寸 type 5, 规格 type 7 and 花纹 type 6.
     */
    private String mClassId = ""; // 分类id
    /**
     * Sent as clientId by 品牌 type 7, 规格 type 8, 来源, 开票单位 and 单号.
     */
    private String mClientId = ""; // 客户Id

    // 已确定的条件（取数据的时候条件从此处取）
    List<String> mConfirmedComList = new ArrayList<String>();
    /**
     * These confirmed lists hold option ids, or names for 单号, 来源 and 物流公司, whose ids are replaced
     * by names in the response handler. They change on confirm, in setDefaultCondition and
     * setDefaultCondition2, or when a caller mutates the live list that getConfirmedList returns.
     */
    List<String> mConfirmedDepList = new ArrayList<String>();
    List<String> mConfirmedStaffList = new ArrayList<String>();
    List<String> mConfirmedSaleList = new ArrayList<String>();
    List<String> mConfirmedBrandList = new ArrayList<String>();
    List<String> mConfirmedOutStockList = new ArrayList<String>();
    List<String> mConfirmedMouthSizeList = new ArrayList<String>();
    List<String> mConfirmedClientList = new ArrayList<String>();
    List<String> mConfirmedCarList = new ArrayList<String>();
    List<String> mConfirmedRegionList = new ArrayList<String>();
    List<String> mConfirmedCityList = new ArrayList<String>();
    List<String> mConfirmedDeliveryModeList = new ArrayList<String>();
    List<String> mConfirmedStockList = new ArrayList<String>();
    List<String> mConfirmedStorageList = new ArrayList<String>();
    List<String> mConfirmedBatchList = new ArrayList<String>();
    List<String> mConfirmedBatchTypeList = new ArrayList<String>();
    List<String> mConfirmedSpecList = new ArrayList<String>();
    List<String> mConfirmedFigureList = new ArrayList<String>();
    List<String> mConfirmedClientTypeList = new ArrayList<String>();
    List<String> mConfirmedClientType2List = new ArrayList<String>();
    List<String> mConfirmedManufacturerList = new ArrayList<String>();
    List<String> mConfirmedBaseList = new ArrayList<String>();
    List<String> mConfirmedPathogenyList = new ArrayList<String>();
    List<String> mConfirmedResultList = new ArrayList<String>();
    List<String> mConfirmedIdentificationResultList = new ArrayList<String>();
    List<String> mConfirmedProvincetList = new ArrayList<String>();
    List<String> mConfirmedLocalMarketList = new ArrayList<String>();
    List<String> mConfirmedCountyList = new ArrayList<String>();
    List<String> mConfirmedStaffClientList = new ArrayList<String>();
    List<String> mConfirmedFirmList = new ArrayList<String>();
    List<String> mConfirmedInStockList = new ArrayList<String>();
    List<String> mConfirmedClassList = new ArrayList<String>();
    List<String> mConfirmedOperatorList = new ArrayList<String>();
    List<String> mConfirmedLogisticsCompanyList = new ArrayList<String>();
    List<String> mConfirmedOrderList = new ArrayList<String>();
    List<String> mConfirmedSourceList = new ArrayList<String>();
    List<String> mConfirmedUnitList = new ArrayList<String>();

    // 即时选择和确定选择分开

    // 正在选择的条件（根据右侧条件列表中的选项改变）
    List<String> mSelectComList = new ArrayList<String>();
    /**
     * The select lists follow right-list clicks at once. getDataList sends them as parent filters,
     * for example depIds from 部门 for a 职员 load, and the response handler ticks options whose ids
     * they contain.
     */
    List<String> mSelectDepList = new ArrayList<String>();
    List<String> mSelectStaffList = new ArrayList<String>();
    List<String> mSelectSaleList = new ArrayList<String>();
    List<String> mSelectBrandList = new ArrayList<String>();
    List<String> mSelectOutStockList = new ArrayList<String>();
    List<String> mSelectMouthSizeList = new ArrayList<String>();
    List<String> mSelectClientList = new ArrayList<String>();
    List<String> mSelectCarList = new ArrayList<String>();
    List<String> mSelectRegionList = new ArrayList<String>();
    List<String> mSelectCityList = new ArrayList<String>();
    List<String> mSelectDeliveryModeList = new ArrayList<String>();
    List<String> mSelectStockList = new ArrayList<String>();
    List<String> mSelectStorageList = new ArrayList<String>();
    List<String> mSelectBatchList = new ArrayList<String>();
    List<String> mSelectBatchTypeList = new ArrayList<String>();
    List<String> mSelectSpecList = new ArrayList<String>();
    List<String> mSelectFigureList = new ArrayList<String>();
    List<String> mSelectClientTypeList = new ArrayList<String>();
    List<String> mSelectClientType2List = new ArrayList<String>();
    List<String> mSelectManufacturerList = new ArrayList<String>();
    List<String> mSelectBaseList = new ArrayList<String>();
    List<String> mSelectPathogenyList = new ArrayList<String>();
    List<String> mSelectResultList = new ArrayList<String>();
    List<String> mSelectIdentificationResultList = new ArrayList<String>();
    List<String> mSelectProvincetList = new ArrayList<String>();
    List<String> mSelectLocalMarketList = new ArrayList<String>();
    List<String> mSelectCountyList = new ArrayList<String>();
    List<String> mSelectStaffClientList = new ArrayList<String>();
    List<String> mSelectFirmList = new ArrayList<String>();
    List<String> mSelectInStockList = new ArrayList<String>();
    List<String> mSelectClassList = new ArrayList<String>();
    List<String> mSelectOperatorList = new ArrayList<String>();
    List<String> mSelectLogisticsCompanyList = new ArrayList<String>();
    List<String> mSelectOrderList = new ArrayList<String>();
    List<String> mSelectSourceList = new ArrayList<String>();
    List<String> mSelectUnitList = new ArrayList<String>();

    // id,name拼接
    /**
     * 类型条件（确定）
     */
    List<String> mConSaleList = new ArrayList<String>();
    /**
     * 品牌条件（确定）
     */
    List<String> mConBrandList = new ArrayList<String>();
    /**
     * 规格条件（确定）
     */
    List<String> mConSpecList = new ArrayList<String>();
    /**
     * 花纹条件（确定）
     */
    List<String> mConFigureList = new ArrayList<String>();
    /**
     * 口寸条件（确定）
     */
    List<String> mConMouthSizeList = new ArrayList<String>();

    /**
     * 类型条件(即时选择)
     */
    List<String> mSelSaleList = new ArrayList<String>();
    /**
     * 品牌条件(即时选择)
     */
    List<String> mSelBrandList = new ArrayList<String>();
    /**
     * 规格条件(即时选择)
     */
    List<String> mSelSpecList = new ArrayList<String>();
    /**
     * 花纹条件(即时选择)
     */
    List<String> mSelFigureList = new ArrayList<String>();
    /**
     * 口寸条件(即时选择)
     */
    List<String> mSelMouthSizeList = new ArrayList<String>();

    // 监听器
    private PopupWindow.OnDismissListener mOnDismissListener = new PopupWindow.OnDismissListener() {

        // Nothing is reset on dismiss, so selections, the current condition and the loaded rows
        // are kept for the next show().
        @Override
        public void onDismiss() {
        }
    };

    /**
     * 左侧列表条件点击监听
     */
    private AdapterView.OnItemClickListener mLeftOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The progress bar is visible from a left click until the response arrives. Returning
            // here keeps mSelectCondition fixed while the response handler still reads it to
            // choose the list used for ticking.
            if (mProgressBar.getVisibility() == View.VISIBLE) {
                return;
            }
            // This runs even when the already selected entry is clicked again. The next successful
            // response sets the flag from the page counts.
            filterHasMoreData = false;
            // Clicking the selected entry again does nothing beyond the reset above, so its loaded
            // rows and search text stay.
            if (mLeftAdapter.getSelectedPosition() != position) {
                // 点击位置改变了才执行
                mLeftAdapter.setSelectedPosition(position);
                // pageNo goes to 0 so that getDataList requests page 1. The search text and old
                // rows are cleared because they belong to the previous condition.
                pageNo = 0;
                mEtInput.setText("");
                mRightAdapter.clear();
                // 开始加载条
                mProgressBar.setVisibility(View.VISIBLE);
                mSelectCondition = (String) mLeftAdapter.getItem(position);
                // Single-choice conditions show the tip and multi-choice ones hide it. The check
                // uses the newly read mSelectCondition, so it must follow that assignment.
                if (isSingleCondition()) {
                    mTvTips.setVisibility(View.VISIBLE);
                } else {
                    mTvTips.setVisibility(View.GONE);
                }
                getDataList(mSelectCondition);
            }
        }

    };

    /**
     * 右侧列表条件点击监听
     */
    private RightConditionAdapter.OnItemClickListener mRightOnItemClickListener = new RightConditionAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            // The new state is read before clearPart because updateSelectData inside it decides
            // between select and deselect from the same unchanged flag. Flipping the row first
            // would invert that decision. In single-choice mode clearPart may untick every row,
            // and the next line then ticks the clicked row again.
            final boolean checked = !((FilterConditionBackBean.FilterResultEntity) mRightAdapter.getItem(position))
                    .isCheckFlag();
            clearPart(position);
            mRightAdapter.setCheckState(position, checked);
        }

    };

    /**
     * 加载/刷新监听
     */
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // The flag is false after a last or empty page, after a left click, and for 出库类型,
            // which never sets it. In those cases a pull only shows the no-more-data message.
            if (filterHasMoreData) {
                getDataList(mSelectCondition);
            } else {
                // "没有更多数据"
                mLvRightCondition.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ZCUtils.showMsg(mActivity, "无更多数据");
                        // Runs 1000 ms after the pull. Without onRefreshComplete the
                        // pull-to-refresh view would stay in its refreshing state.
                        mLvRightCondition.onRefreshComplete();
                    }
                }, 1000);
            }

        }
    };

    /**
     * 点击监听
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // llWindow is the root layout, so this branch handles taps that no inner view
            // consumed.
            if (id == R.id.llWindow) { // 点空白处消失
                mWindow.dismiss();
            } else if (id == R.id.window_tvClear) { // 清空

                // Clear resets only the in-progress selection. The confirmed lists are kept,
                // except where they share the same list object with a select list.
                clear();
                if (mOnClickWindowListener != null) {
                    mOnClickWindowListener.onClear(v);
                }
            } else if (id == R.id.window_tvConfirm) { // 确定

                // Runs before onEnter, so a listener that calls getConditionIds or
                // getConIdAndNameList inside onEnter already sees this confirmation.
                assignmentConfirmedList();

                if (mOnClickWindowListener != null) {
                    mOnClickWindowListener.onEnter(v);
                }
            } else if (id == R.id.window_btnSearch) { // 搜索按钮
                // A search restarts from page 1 and uses the current input text as the name filter
                // for the current condition.
                pageNo = 0;
                mRightAdapter.clear();
                mProgressBar.setVisibility(View.VISIBLE);
                getDataList(mSelectCondition);

                // onSearch fires only when getDataList handled a number condition that has no
                // option list. For list conditions the search stays inside the window.
                if (mOnClickWindowListener != null && mExecuteSearch) {
                    mOnClickWindowListener.onSearch(v);
                }
            }
        }

    };

    /**
     * 数据请求结束后的监听
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String ids) {
            // 成功
            mProgressBar.setVisibility(View.GONE);
            try {
                // Because this returns before addDataList and onRefreshComplete, the right list
                // stays empty after a default value is applied until another load runs. The
                // progress bar was already hidden above.
                if (mDefault) {
                    // 外部传进默认条件，拦截
                    mDefault = false;
                    return;
                }
                // An exception from parsing or from the loop below, such as a row whose id is
                // null, goes to the catch and shows a generic message.
                FilterConditionBackBean filterConditionBackBean = ParseUtils.parseJson(result,
                        FilterConditionBackBean.class);
                // State 1 counts as success. Any other state steps pageNo back, so the next pull
                // asks for the same page again.
                if (filterConditionBackBean.getState() == 1) {
                    // Paging uses the counts in the response, not the local pageNo. totalPage 0
                    // means there is no data; otherwise more pages exist until the response's
                    // pageNo equals totalPage. For example, totalPage 3 with pageNo 2 sets the
                    // flag true, and pageNo 3 sets it false.
                    if (filterConditionBackBean.getTotalPage() == 0) {
                        filterHasMoreData = false;
                    } else {
                        if (filterConditionBackBean.getTotalPage() == filterConditionBackBean.getPageNo()) {
                            filterHasMoreData = false;
                        } else {
                            filterHasMoreData = true;
                        }
                    }
                    for (FilterConditionBackBean.FilterResultEntity filterResultEntity : filterConditionBackBean
                            .getResult()) {
                        //单号、来源、物流公司以名称作为id
                        if ("单号".equals(mSelectCondition)||"来源".equals(mSelectCondition)||"物流公司".equals(mSelectCondition)){
                            // For these three conditions the option name is stored as its id, so
                            // the select lists and getConditionIds carry names. The swap runs
                            // before the tick check, so that check compares names as well.
                            filterResultEntity.setId(filterResultEntity.getName());
                        }
                        // Ticks every option that is already in the current condition's select
                        // list, so earlier picks show as checked when a condition is reopened or a
                        // further page is appended.
                        for (int i = 0; i < getSelectList(mSelectCondition).size(); i++) {
                            if (filterResultEntity.getId().equals(getSelectList(mSelectCondition).get(i))) {
                                filterResultEntity.setCheckFlag(true);
                                break;
                            }
                        }
                    }
                    // The empty-data message appears only for page 1. An empty later page adds no
                    // rows and shows no message.
                    if (pageNo == 1 && filterConditionBackBean.getResult().size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    // Rows are appended, so successive pages build one list. Every path that
                    // restarts at page 1 clears the adapter first.
                    mRightAdapter.addDataList(filterConditionBackBean.getResult());
                    mLvRightCondition.onRefreshComplete();
                } else {
                    // 失败
                    pageNo--;
                    mLvRightCondition.onRefreshComplete();
                    ZCUtils.showMsg(mActivity, filterConditionBackBean.getMessage());
                }
            } catch (Exception e) {
                // 数据异常
                ZCUtils.showMsg(mActivity, "数据异常请稍后重试");
            }

        }

        @Override
        public void onResponseFailure(String errorMessage, String ids) {
            // 失败
            mProgressBar.setVisibility(View.GONE);
            // pageNo is stepped back as in the failed-state branch, so the next pull asks for the
            // same page.
            pageNo--;
            mLvRightCondition.onRefreshComplete();
            // The message is chosen from substrings of the error text: timeouts, refused
            // connections, and otherwise the raw text. The progress bar is hidden first, so the
            // left list accepts clicks again.
            if (errorMessage.contains("timed out") || errorMessage.contains("TimeoutException")) {
                // 请求过期
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (errorMessage.contains("refused")) {
                // 请检查服务端是否开启
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                // 其他
                ZCUtils.showMsg(mActivity, errorMessage);
            }
        }

    };

    /**
     * 点击监听接口
     *
     */
    public interface OnClickWindowListener {
        /**
         * 点击窗口外部区域
         *
         * @param v
         */
        public void onClick(View v);

        /**
         * 单击搜索按钮（执行了获取数据）
         *
         * @param v
         */
        public void onSearch(View v);

        /**
         * 单击清空按钮
         *
         * @param v
         */
        public void onClear(View v);

        /**
         * 单击确定按钮
         *
         * @param v
         */
        public void onEnter(View v);
    }

    /**
     * Optional. Each call site in this class checks for null, so the window works without a
     * listener.
     */
    private OnClickWindowListener mOnClickWindowListener = null;

    public OnClickWindowListener getOnClickWindowListener() {
        return mOnClickWindowListener;
    }

    public void setOnClickWindowListener(OnClickWindowListener onClickWindowListener) {
        this.mOnClickWindowListener = onClickWindowListener;
    }

    /**
     * 构造方法
     *
     * @param activity
     */
    public CompoundConditionWindow(Activity activity) {

        // The order matters. initWindow creates the views, initData attaches the adapters to them
        // and creates netUtil, and setListener registers on all of these. Reordering the calls
        // would dereference null fields.
        mActivity = activity;
        // The base context is used for inflation, the PopupWindow, SpUtils and resources. The
        // activity itself is given to the adapters and to message display.
        mContext = mActivity.getBaseContext();
        initWindow();
        initData();
        setListener();
    }

    /**
     * 设置公司id
     *
     * @param comId 公司id
     */
    public void setComId(String comId) {
        // When non-empty, the branches that test it send this value as comIds instead of the
        // ticked 公司 ids. Some branches, such as 客户, 操作员 and 物流公司, always send the ticked ids.
        this.comId = comId;
    }

    public String getDepId() {
        return depId;
    }

    /**
     * Sent as depId only by 品牌 url types 1, 4 and 6.
     */
    public void setDepId(String depId) {
        this.depId = depId;
    }

    /**
     * 设置fromQzc标识（为true时部分请求带frontComWarehouseSign参数）
     *
     * @param fromQzc
     */
    public void setFromQzc(boolean fromQzc) {
        // Read each time a request is built, so it applies to loads sent after this call.
        this.fromQzc = fromQzc;
    }

    /**
     * 初始化窗口
     */
    private void initWindow() {
        // initWindow is called once, from the constructor, so this guard only matters if it is
        // called again.
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_compound_condition, null);
            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            mTvConditionNumber = (TextView) mView.findViewById(R.id.window_tvConditionNumber);
            mLvLeftCondition = (ListView) mView.findViewById(R.id.window_lvLeftCondition);
            mLlSearch = (LinearLayout) mView.findViewById(R.id.window_llSearch);
            mEtInput = (EditText) mView.findViewById(R.id.window_etInput);
            mBtnSearch = (Button) mView.findViewById(R.id.window_btnSearch);
            mLvRightCondition = (PullToRefreshListView) mView.findViewById(R.id.window_lvRightCondition);
            mTvTips = (TextView) mView.findViewById(R.id.item_tvTips);
            mLvRightCondition.setMode(PullToRefreshBase.Mode.PULL_FROM_END); // 只能加载
            mProgressBar = (ProgressBar) mView.findViewById(R.id.window_pbAlert);
            mTvClear = (TextView) mView.findViewById(R.id.window_tvClear);
            mTvConfirm = (TextView) mView.findViewById(R.id.window_tvConfirm);
            // The popup is built with the base context and the inflated root view. Its height is
            // left to show(), which sizes it for each anchor.
            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(LayoutParams.WRAP_CONTENT);
            mWindow.setContentView(mView);
            // The background drawable, outside touch and focus are set together. Focus lets the
            // search EditText in the popup receive typing.
            mWindow.setBackgroundDrawable(new BitmapDrawable());
            mWindow.setOutsideTouchable(true);
            mWindow.setFocusable(true);
        }

    }

    public void setMallColor() {

        // Swaps in other backgrounds for the clear, confirm and search buttons. The views exist
        // from the constructor on, so this can be called at any time after it.
        mTvClear.setBackgroundResource(R.drawable.client_btn_selector_setconfig);
        mTvConfirm.setBackgroundResource(R.drawable.client_btn_selector_setconfig);
        mBtnSearch.setBackgroundResource(R.drawable.homeorigen_round);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both values are read once. A token or server address changed later in SpUtils is not
        // seen by this window.
        SpUtils spUtils = SpUtils.getInstance(mContext);
        base_url = spUtils.getString("base_url", "");
        tokenId = spUtils.getString("token_id", "");
        mLeftAdapter = new LeftConditionAdapter(mActivity);
        mLvLeftCondition.setAdapter(mLeftAdapter);
        mRightAdapter = new RightConditionAdapter(mActivity);
        mLvRightCondition.setAdapter(mRightAdapter);

        // A single instance carries every request from getDataList. It must exist before
        // setListener registers the response listener on it.
        netUtil = new NetUtil();

    }

    /**
     * 设置监听器
     */
    private void setListener() {
        mWindow.setOnDismissListener(mOnDismissListener);
        mLlWindow.setOnClickListener(mOnClickListener);
        mTvClear.setOnClickListener(mOnClickListener);
        mTvConfirm.setOnClickListener(mOnClickListener);
        mBtnSearch.setOnClickListener(mOnClickListener);

        mLvRightCondition.setOnRefreshListener(mOnRefreshListener);
        mLvLeftCondition.setOnItemClickListener(mLeftOnItemClickListener);
        mRightAdapter.setOnItemClickListener(mRightOnItemClickListener);

        // Every response from netUtil arrives in mOnResponseNetFinishListener, which interprets it
        // against whatever mSelectCondition holds when it arrives.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * 获取当前选中的条件
     *
     * @return
     */
    public String getLeftSelectCondition() {
        // Returns the entry text without its number suffix, or an empty string before
        // setLeftCondition runs.
        return mSelectCondition;
    }

    /**
     * 设置分类id
     *
     * @param classId 分类Id
     */
    public void setClassId(String classId) {
        // Read when a request is built, so set it before the load it should affect, or follow it
        // with notifyData.
        mClassId = classId;
    }

    /**
     * 设置客户id
     *
     * @param clientId 客户Id
     */
    public void setClientId(String clientId) {
        // Read when a request is built, like mClassId, so set it before the load it should affect.
        mClientId = clientId;
    }

    /**
     * 刷新数据,对外使用
     */
    public void notifyData() {
        // Unlike a left click, this does not show the progress bar, so the left list stays
        // clickable while this load runs.
        pageNo = 0; // 重置页码
        mEtInput.setText(""); // 清空输入框
        mRightAdapter.clear(); // 清空数据
        getDataList(mSelectCondition);
    }

    /**
     * 是否显示输入框（搜索框）
     */
    public void showSearchTie(boolean show) {
        // Only the row is hidden. Text already typed still filters requests, because getDataList
        // reads mEtInput directly.
        if (show) {
            mLlSearch.setVisibility(View.VISIBLE);
        } else {
            mLlSearch.setVisibility(View.GONE);
        }
    }

    /**
     * true applies drawable selectors, and false paints both buttons plain white through the
     * resource color.
     */
    public void showButtonBackground(boolean allowColor) {
        if (allowColor) {
            mTvClear.setBackgroundResource(R.drawable.buy_selector);
            mTvConfirm.setBackgroundResource(R.drawable.add_shopcar_selector);
        } else {
            mTvClear.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
            mTvConfirm.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
        }
    }

    /**
     * 判断是不是数字
     *
     * @param str
     * @return
     */
    public boolean isNumeric(String str) {
        // [0-9]* also matches the empty string, so "" counts as numeric. For example, "12" is
        // numeric, while "1a" and "-1" are not.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(str).matches()) {
            return true;
        }
        return false;
    }

    /**
     * 设置左侧条件列表
     *
     * @param conditions 条件名
     */
    public void setLeftCondition(String[] conditions) {
        // A null array throws on length. An empty array returns before any state changes, so the
        // previous list stays.
        List<String> list = new ArrayList<String>();
        if (conditions.length == 0) {
            return;
        }
        for (String string : conditions) {
            // An entry with a parenthesis is split into a name and a number, so "品牌(4)" becomes 品牌
            // with mBrandUrlType 4. The number runs from the first "(" to the first ")", so a "("
            // with no ")" after it makes substring throw.
            if (string.contains("(")) {
                // 有号码
                String condition = string.substring(0, string.indexOf("("));
                String number = string.substring(string.indexOf("(") + 1, string.indexOf(")"));
                // Only a numeric suffix is parsed. "县(市)" and "职员(客户)" have non-numeric suffixes
                // and are kept whole, which is why the list lookups use those full strings.
                if (isNumeric(number)) {
                    if ("公司".equals(condition)) {
                        list.add("公司");
                        mComUrlType = Mutils.string2int(number);
                    } else if ("部门".equals(condition)) {
                        list.add("部门");
                        mDepUrlType = Mutils.string2int(number);
                    } else if ("职员".equals(condition)) {
                        list.add("职员");
                        mStaffUrlType = Mutils.string2int(number);
                    } else if ("类型".equals(condition)) {
                        list.add("类型");
                        mSaleUrlType = Mutils.string2int(number);
                    } else if ("品牌".equals(condition)) {
                        list.add("品牌");
                        mBrandUrlType = Mutils.string2int(number);
                    } else if ("规格".equals(condition)) {
                        list.add("规格");
                        mSpecUrlType = Mutils.string2int(number);
                    } else if ("花纹".equals(condition)) {
                        list.add("花纹");
                        mFigureUrlType = Mutils.string2int(number);
                    } else if ("分类".equals(condition)) {
                        list.add("分类");
                        mClassUrlType = Mutils.string2int(number);
                    } else if ("车辆".equals(condition)) {
                        list.add("车辆");
                        mCarUrlType = Mutils.string2int(number);
                    } else if ("口寸".equals(condition)) {
                        list.add("口寸");
                        mMouthSizeUrlType = Mutils.string2int(number);
                    } else if ("客户".equals(condition)) {
                        list.add("客户");
                        mClientUrlType = Mutils.string2int(number);
                    } else if ("客户分类".equals(condition)) {
                        list.add("客户分类");
                        mClientTypeUrlType = Mutils.string2int(number);
                    } else if ("批次".equals(condition)) {
                        list.add("批次");
                        mBatchUrlType = Mutils.string2int(number);
                    } else if ("病因".equals(condition)) {
                        list.add("病因");
                        mPathogenyUrlType = Mutils.string2int(number);
                    } else if ("基地".equals(condition)) {
                        list.add("基地");
                        mBaseUrlType = Mutils.string2int(number);
                    } else if ("区域".equals(condition)) {
                        list.add("区域");
                        mAreaType = Mutils.string2int(number);
                    } else if ("市".equals(condition)) {
                        list.add("市");
                        mCityType = Mutils.string2int(number);
                    } else if ("仓库".equals(condition)) {
                        list.add("仓库");
                        mHouseType = Mutils.string2int(number);
                    } else {
                        // A numeric suffix on a name outside this chain is logged and the entry is
                        // left out of the list entirely. For example, 省(1) adds nothing.
                        Log.e("compoundConditionWindow", "condition:" + condition + "数字?" + isNumeric(number));
                    }
                } else {
                    list.add(string);
                }
            } else {
                list.add(string);
            }

        }
        // The label counts the kept entries, so an input of four entries where one was dropped
        // shows 条件(3).
        mLeftAdapter.setDataList(list);
        mTvConditionNumber.setText("条件(" + list.size() + ")");
        // The first kept entry becomes current, and its options load at once. getItem(0) needs at
        // least one entry to have survived the parsing above.
        mSelectCondition = (String) mLeftAdapter.getItem(0); // 设置默认条件
        getDataList(mSelectCondition);
    }

    /**
     * 设置单选条件
     *
     * @param singleConditions 条件名数组
     */
    public void setSingleCondition(String[] singleConditions) {
        List<String> list = new ArrayList<String>();
        // An empty array keeps the previous single-choice names, and a null array throws.
        if (singleConditions.length == 0) {
            return;
        }
        for (String condition : singleConditions) {
            list.add(condition);
        }
        // Replaces the adapter's single-choice names. isSingleCondition reads them on every click
        // and on every left-entry change.
        mLeftAdapter.setSingleList(list);
        // Only the first name is compared with the current condition. This method shows the tip
        // but never hides it.
        if (singleConditions[0].equals(mSelectCondition)) {
            mTvTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 给某个条件设置默认值
     *
     * @param conditionName 条件名
     * @param values        默认值
     */
    public void setDefaultCondition(String conditionName, String[] values) {
        // A null or empty name, or null or empty values, leaves everything unchanged.
        if (TextUtils.isEmpty(conditionName) || values == null || values.length == 0) {
            return;
        }
        // Set before the load below so that the response handler drops its result.
        mDefault = true;
        int position = mLeftAdapter.getConditionIndex(conditionName);
        mLeftAdapter.setSelectedPosition(position);
        mSelectCondition = (String) mLeftAdapter.getItem(position);
        // The values go into both the select and confirmed lists without a duplicate check, so
        // getConditionIds returns them before any confirm. For a name with no list mapping, both
        // lookups return fresh lists, so the values are not kept.
        List<String> selectConditionList = getSelectList(mSelectCondition);
        List<String> confirmedConditionList = getConfirmedList(mSelectCondition);
        for (int i = 0; i < values.length; i++) {
            selectConditionList.add(values[i]);
            confirmedConditionList.add(values[i]);
        }
        // Unlike a left click, this neither shows the progress bar nor updates the tip visibility.
        pageNo = 0;
        mEtInput.setText("");
        mRightAdapter.clear();
        getDataList(mSelectCondition);
    }

    /**
     * 重设类型、品牌、规格、花纹、口寸的条件值
     *
     * @param value 条件值
     */
    public void setDefaultCondition2(String conditionNmae, String[] value) {
        // A null array is ignored, but an empty array replaces the lists with an empty list and so
        // clears that condition.
        if (TextUtils.isEmpty(conditionNmae) || value == null) {
            return;
        }

        int pos = mLeftAdapter.getConditionIndex(conditionNmae);
        // The name is resolved through the adapter, and the comparison below reloads only when
        // that condition is the one on screen.
        String conditionName = (String) mLeftAdapter.getItem(pos);
        List<String> list = new ArrayList<String>();
        if (value.length != 0) {
            for (int i = 0; i < value.length; i++) {
                list.add(value[i]);
            }
        }

        // Both fields get the same new list object. Until the next confirm replaces the confirmed
        // field with a copy, a click or clear() on this condition's select list also changes its
        // confirmed list. Names outside these five change no list here.
        if ("类型".equals(conditionNmae)) {
            mSelectSaleList = list;
            mConfirmedSaleList = list;
        } else if ("品牌".equals(conditionNmae)) {
            mSelectBrandList = list;
            mConfirmedBrandList = list;
        } else if ("规格".equals(conditionNmae)) {
            mSelectSpecList = list;
            mConfirmedSpecList = list;
        } else if ("花纹".equals(conditionNmae)) {
            mSelectFigureList = list;
            mConfirmedFigureList = list;
        } else if ("口寸".equals(conditionNmae)) {
            mSelectMouthSizeList = list;
            mConfirmedMouthSizeList = list;
        }

        // The reload makes the tick marks follow the new values. pageNo is reset so that it
        // restarts at page 1.
        if (mSelectCondition.equals(conditionName)) {
            pageNo = 0;
            mEtInput.setText("");
            mRightAdapter.clear();
            getDataList(mSelectCondition);
        }

    }


    /**
     * 单击清空按钮时执行
     */
    public void clear() {
        // Does nothing before any condition is current, which is the state until setLeftCondition
        // runs.
        if (TextUtils.isEmpty(mSelectCondition)) {
            return;
        }
        // Clears every select list and then reloads the current condition, so its rows come back
        // unticked.
        clearList();
        pageNo = 0;
        mEtInput.setText("");
        mRightAdapter.clear();
        getDataList(mSelectCondition);
    }

    private boolean filterHasMoreData;
    private NetUtil netUtil;

    /**
     * 显示界面
     *
     * @param parent          要参照的view
     * @param mainWellXOffset 横向偏移量
     * @param mainWellYOffset 纵向偏移量
     */
    public void show(View parent, int mainWellXOffset, int mainWellYOffset) {
        // pos is the on-screen origin ScreenUtils computes for mView against the anchor. The x
        // offset moves it left and the y offset moves it down. The height runs from that y to the
        // screen bottom, so a 1920-pixel screen with y 300 gives 1620.
        int[] pos = ScreenUtils.calculatePopWindowPos(parent, mView);
        pos[0] = pos[0] - mainWellXOffset;
        pos[1] = pos[1] + mainWellYOffset;
        mWindow.setHeight(ScreenUtils.getScreenHeight(mContext) - pos[1]);
        // Below API 24 the window drops below the anchor with no offset applied, so pos only
        // affects the height there. From API 24 on, the window is placed at pos in absolute
        // coordinates.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { // api<24
            mWindow.showAsDropDown(parent);
        } else {
            mWindow.showAtLocation(parent, Gravity.NO_GRAVITY, pos[0], pos[1]);
        }
        // Redraws the right list 100 ms after showing. new Handler() binds to the calling thread's
        // looper, so show() must be called on a thread that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRightAdapter.notifyDataSetChanged();
            }
        },100);

    }

    /**
     * 使窗口消失
     */
    public void dismiss() {
        mWindow.dismiss();
    }

    /**
     * Trimmed search text. getDataList reads the same field for its name filters.
     */
    public String getInputInfo() {
        return mEtInput.getText().toString().trim();
    }

    /**
     * 取得指定条件的id的拼接
     *
     * @param conditionName 条件名
     * @return
     */
    public String getConditionIds(String conditionName) {
        // Joins the confirmed ids with commas. For example, ["3","7"] gives "3,7", a single id
        // gives no comma, and an empty or unmapped list gives "".
        String conditionIds = "";
        if (getConfirmedList(conditionName).size() != 0) {
            for (int i = 0; i < getConfirmedList(conditionName).size(); i++) {
                conditionIds += getConfirmedList(conditionName).get(i);
                if (i + 1 < getConfirmedList(conditionName).size()) {
                    conditionIds += ",";
                }

            }
        }
        return conditionIds;
    }

    /**
     * 根据条件名取得对应的已确认的列表
     *
     * @param conditionName
     * @return
     */
    private List<String> getConfirmedList(String conditionName) {
        // Unknown names, including 派车单号, get a new empty list, so callers can always iterate.
        // Known names return the live field itself, so a caller's changes alter stored state. 省份
        // and 省 share one list.
        List<String> confirmedList = new ArrayList<String>();
        if ("公司".equals(conditionName)) {
            confirmedList = mConfirmedComList;
        } else if ("部门".equals(conditionName)) {
            confirmedList = mConfirmedDepList;
        } else if ("职员".equals(conditionName)) {
            confirmedList = mConfirmedStaffList;
        } else if ("类型".equals(conditionName)) {
            confirmedList = mConfirmedSaleList;
        } else if ("品牌".equals(conditionName)) {
            confirmedList = mConfirmedBrandList;
        } else if ("出库类型".equals(conditionName)) {
            confirmedList = mConfirmedOutStockList;
        } else if ("口寸".equals(conditionName)) {
            confirmedList = mConfirmedMouthSizeList;
        } else if ("客户".equals(conditionName)) {
            confirmedList = mConfirmedClientList;
        } else if ("车辆".equals(conditionName)) {
            confirmedList = mConfirmedCarList;
        } else if ("派车单号".equals(conditionName)) { // 派车单号无对应列表

        } else if ("区域".equals(conditionName)) {
            confirmedList = mConfirmedRegionList;
        } else if ("市".equals(conditionName)) {
            confirmedList = mConfirmedCityList;
        } else if ("送货方式".equals(conditionName)) {
            confirmedList = mConfirmedDeliveryModeList;
        } else if ("仓库".equals(conditionName)) {
            confirmedList = mConfirmedStockList;
        } else if ("货位".equals(conditionName)) {
            confirmedList = mConfirmedStorageList;
        } else if ("批次".equals(conditionName)) {
            confirmedList = mConfirmedBatchList;
        } else if ("批次分类".equals(conditionName)) {
            confirmedList = mConfirmedBatchTypeList;
        } else if ("规格".equals(conditionName)) {
            confirmedList = mConfirmedSpecList;
        } else if ("花纹".equals(conditionName)) {
            confirmedList = mConfirmedFigureList;
        } else if ("客户分类".equals(conditionName)) {
            confirmedList = mConfirmedClientTypeList;
        } else if ("客户类型".equals(conditionName)) {
            confirmedList = mConfirmedClientType2List;
        } else if ("生产厂商".equals(conditionName)) {
            confirmedList = mConfirmedManufacturerList;
        } else if ("基地".equals(conditionName)) {
            confirmedList = mConfirmedBaseList;
        } else if ("病因".equals(conditionName)) {
            confirmedList = mConfirmedPathogenyList;
        } else if ("结果".equals(conditionName)) {
            confirmedList = mConfirmedResultList;
        } else if ("鉴定结果".equals(conditionName)) {
            confirmedList = mConfirmedIdentificationResultList;
        } else if ("省份".equals(conditionName) || "省".equals(conditionName)) {
            confirmedList = mConfirmedProvincetList;
        } else if ("地市".equals(conditionName)) {
            confirmedList = mConfirmedLocalMarketList;
        } else if ("县(市)".equals(conditionName)) {
            confirmedList = mConfirmedCountyList;
        } else if ("职员(客户)".equals(conditionName)) {
            confirmedList = mConfirmedStaffClientList;
        } else if ("厂商".equals(conditionName)) {
            confirmedList = mConfirmedFirmList;
        } else if ("入库方式".equals(conditionName)) {
            confirmedList = mConfirmedInStockList;
        } else if ("分类".equals(conditionName)) {
            confirmedList = mConfirmedClassList;
        } else if ("操作员".equals(conditionName)) {
            confirmedList = mConfirmedOperatorList;
        } else if ("物流公司".equals(conditionName)) {
            confirmedList = mConfirmedLogisticsCompanyList;
        } else if("单号".equals(conditionName)){
            confirmedList = mConfirmedOrderList;
        }else if("来源".equals(conditionName)){
            confirmedList=mConfirmedSourceList;
        }else if("开票单位".equals(conditionName)){
            confirmedList=mConfirmedUnitList;
        }
        return confirmedList;
    }

    /**
     * 获取id,name拼接的条件列表
     *
     * @param conditionName
     * @return
     */
    public List<String> getConIdAndNameList(String conditionName) {
        // Only the five goods conditions keep id,name entries, and any other name yields a new
        // empty list. The stored object itself is returned, not a copy.
        List<String> conList = new ArrayList<String>();
        if ("类型".equals(conditionName)) {
            conList = mConSaleList;
        } else if ("品牌".equals(conditionName)) {
            conList = mConBrandList;
        } else if ("规格".equals(conditionName)) {
            conList = mConSpecList;
        } else if ("花纹".equals(conditionName)) {
            conList = mConFigureList;
        } else if ("口寸".equals(conditionName)) {
            conList = mConMouthSizeList;
        }

        return conList;
    }

    /**
     * 设置选择的条件，到搜索界面
     *
     * @param conditionName
     * @param conKindList
     */
    public void setIdAndNameList(String conditionName, List<String> conKindList) {
        // The caller's list becomes both the confirmed and the in-progress id,name list, so the
        // window and the caller share one object. Later clicks and clear() change it in place
        // until the next confirm replaces the confirmed field with a copy.
        if (TextUtils.isEmpty(conditionName) || conKindList == null) {
            return;
        }

        if ("类型".equals(conditionName)) {
            mConSaleList = conKindList;
            mSelSaleList = conKindList;

        } else if ("品牌".equals(conditionName)) {
            mConBrandList = conKindList;
            mSelBrandList = conKindList;
        } else if ("规格".equals(conditionName)) {
            mConSpecList = conKindList;
            mSelSpecList = conKindList;
        } else if ("花纹".equals(conditionName)) {
            mConFigureList = conKindList;
            mSelFigureList = conKindList;
        } else if ("口寸".equals(conditionName)) {
            mConMouthSizeList = conKindList;
            mSelMouthSizeList = conKindList;
        }

    }

    /**
     * 根据条件名获取正在选择的id的拼接
     *
     * @param conditionName
     * @return
     */
    private String getSelectIds(String conditionName) {
        // Joins like getConditionIds but reads the in-progress lists. getDataList uses it to send
        // parent picks, so two ticked 部门 ids 4 and 9 go out as depIds "4,9" for a 职员 load.
        String selectStr = "";
        if (getSelectList(conditionName).size() != 0) {
            for (int i = 0; i < getSelectList(conditionName).size(); i++) {
                selectStr += getSelectList(conditionName).get(i);
                if (i + 1 < getSelectList(conditionName).size()) {
                    selectStr += ",";
                }
            }
        }
        return selectStr;
    }

    /**
     * 根据条件名去当前对应的条件列表（非已确定的列表）
     *
     * @param condition 条件名
     * @return
     */
    private List<String> getSelectList(String condition) {
        // Mirrors getConfirmedList name for name. Unmapped names such as 县, 发货单号 or 派车单号 get a
        // fresh list, so ticks and picks for them are not stored.
        List<String> conditionList = new ArrayList<String>();
        if ("公司".equals(condition)) {
            conditionList = mSelectComList;

        } else if ("部门".equals(condition)) {
            conditionList = mSelectDepList;

        } else if ("职员".equals(condition)) {
            conditionList = mSelectStaffList;

        } else if ("类型".equals(condition)) {
            conditionList = mSelectSaleList;

        } else if ("品牌".equals(condition)) {
            conditionList = mSelectBrandList;

        } else if ("出库类型".equals(condition)) {
            conditionList = mSelectOutStockList;

        } else if ("口寸".equals(condition)) {
            conditionList = mSelectMouthSizeList;

        } else if ("客户".equals(condition)) {
            conditionList = mSelectClientList;

        } else if ("车辆".equals(condition)) {
            conditionList = mSelectCarList;

        } else if ("派车单号".equals(condition)) { // 派车单号无对应列表

        } else if ("区域".equals(condition)) {
            conditionList = mSelectRegionList;

        } else if ("市".equals(condition)) {
            conditionList = mSelectCityList;

        } else if ("送货方式".equals(condition)) {
            conditionList = mSelectDeliveryModeList;

        } else if ("仓库".equals(condition)) {
            conditionList = mSelectStockList;

        } else if ("货位".equals(condition)) {
            conditionList = mSelectStorageList;

        } else if ("批次".equals(condition)) {
            conditionList = mSelectBatchList;

        } else if ("批次分类".equals(condition)) {
            conditionList = mSelectBatchTypeList;

        } else if ("规格".equals(condition)) {
            conditionList = mSelectSpecList;

        } else if ("花纹".equals(condition)) {
            conditionList = mSelectFigureList;

        } else if ("客户分类".equals(condition)) {
            conditionList = mSelectClientTypeList;

        } else if ("客户类型".equals(condition)) {
            conditionList = mSelectClientType2List;

        } else if ("生产厂商".equals(condition)) {
            conditionList = mSelectManufacturerList;

        } else if ("基地".equals(condition)) {
            conditionList = mSelectBaseList;

        } else if ("病因".equals(condition)) {
            conditionList = mSelectPathogenyList;

        } else if ("结果".equals(condition)) {
            conditionList = mSelectResultList;

        } else if ("鉴定结果".equals(condition)) {
            conditionList = mSelectIdentificationResultList;

        } else if ("省份".equals(condition) || "省".equals(condition)) {
            conditionList = mSelectProvincetList;

        } else if ("地市".equals(condition)) {
            conditionList = mSelectLocalMarketList;

        } else if ("县(市)".equals(condition)) {
            conditionList = mSelectCountyList;

        } else if ("职员(客户)".equals(condition)) {
            conditionList = mSelectStaffClientList;

        } else if ("厂商".equals(condition)) {
            conditionList = mSelectFirmList;

        } else if ("入库方式".equals(condition)) {
            conditionList = mSelectInStockList;

        } else if ("分类".equals(condition)) {
            conditionList = mSelectClassList;

        } else if ("操作员".equals(condition)) {
            conditionList = mSelectOperatorList;

        } else if ("物流公司".equals(condition)) {
            conditionList = mSelectLogisticsCompanyList;

        } else if ("单号".equals(condition)) {
            conditionList = mSelectOrderList;

        } else if ("来源".equals(condition)) {
            conditionList = mSelectSourceList;

        } else if ("开票单位".equals(condition)) {
            conditionList = mSelectUnitList;

        }
        return conditionList;
    }

    /**
     * 更新当前条件的选择，并清空其下级条件的选择
     *
     * @param position
     */
    private void clearPart(int position) {
        // Each branch first records the click in the current condition's list, then clears the
        // lists whose loads use it as a filter, whether the click selected or deselected. A 公司
        // click keeps 部门 picks when mDepUrlType is 3. It clears 车辆 and 基地 only under type 0, the
        // type under which those loads send the ticked companies.
        if ("公司".equals(mSelectCondition)) {
            updateSelectData(position, mSelectComList);
            if (mDepUrlType != 3) {
                mSelectDepList.clear();
            }
            mSelectStaffList.clear();
            mSelectClientList.clear();
            if (mCarUrlType == 0) {
                mSelectCarList.clear();
            }
            mSelectStockList.clear();
            mSelectStorageList.clear();
            mSelectBatchTypeList.clear();
            mSelectBatchList.clear();
            if (mBaseUrlType == 0) {
                mSelectBaseList.clear();
            }
            mSelectStaffClientList.clear();
            mSelectInStockList.clear();
            mSelectOperatorList.clear();
        } else if ("部门".equals(mSelectCondition)) {
            // 部门 feeds depIds of the 职员 load, so staff picks are dropped.
            updateSelectData(position, mSelectDepList);
            mSelectStaffList.clear();
        } else if ("职员".equals(mSelectCondition)) {
            updateSelectData(position, mSelectStaffList);
        } else if ("类型".equals(mSelectCondition)) {
            // 类型 feeds typeIds of the 品牌, 规格, 花纹 and 口寸 loads, so those picks are dropped from
            // both the id lists and the id,name lists.
            updateSelectData(position, mSelectSaleList);
            mSelectBrandList.clear();
            mSelectMouthSizeList.clear();
            mSelectSpecList.clear();
            mSelectFigureList.clear();

            // The id,name list is updated after updateSelectData. In single-choice mode that call
            // unticks all rows only when the clicked row was unticked, so both calls still agree
            // on select versus deselect.
            updateSelectIdAndName(position, mSelSaleList);
            mSelBrandList.clear();
            mSelSpecList.clear();
            mSelFigureList.clear();
            mSelMouthSizeList.clear();

        } else if ("品牌".equals(mSelectCondition)) {
            // 品牌 feeds tagIds of the 规格, 花纹 and 口寸 loads, so their picks are dropped.
            updateSelectData(position, mSelectBrandList);
            mSelectMouthSizeList.clear();
            mSelectSpecList.clear();
            mSelectFigureList.clear();

            updateSelectIdAndName(position, mSelBrandList);
            mSelSpecList.clear();
            mSelFigureList.clear();
            mSelMouthSizeList.clear();
        } else if ("出库类型".equals(mSelectCondition)) {
            updateSelectData(position, mSelectOutStockList);
        } else if ("口寸".equals(mSelectCondition)) {
            // 口寸 is the last condition in the goods chain, so nothing below it is cleared.
            updateSelectData(position, mSelectMouthSizeList);
            updateSelectIdAndName(position, mSelMouthSizeList);
        } else if ("客户".equals(mSelectCondition)) {
            updateSelectData(position, mSelectClientList);
        } else if ("车辆".equals(mSelectCondition)) {
            updateSelectData(position, mSelectCarList);
        } else if ("派车单号".equals(mSelectCondition)) {

        } else if ("区域".equals(mSelectCondition)) {
            updateSelectData(position, mSelectRegionList);
        } else if ("市".equals(mSelectCondition)) {
            updateSelectData(position, mSelectCityList);
        } else if ("送货方式".equals(mSelectCondition)) {
            updateSelectData(position, mSelectDeliveryModeList);
        } else if ("仓库".equals(mSelectCondition)) {
            // 仓库 feeds comWarehouseIds of the 货位 load, so storage picks are dropped.
            updateSelectData(position, mSelectStockList);
            mSelectStorageList.clear();
        } else if ("货位".equals(mSelectCondition)) {
            updateSelectData(position, mSelectStorageList);
        } else if ("批次分类".equals(mSelectCondition)) {
            // 批次分类 feeds goodsBatchSorts of the 批次 type 0 load, so batch picks are dropped.
            updateSelectData(position, mSelectBatchTypeList);
            mSelectBatchList.clear();
        } else if ("批次".equals(mSelectCondition)) {
            updateSelectData(position, mSelectBatchList);
        } else if ("规格".equals(mSelectCondition)) {
            // 规格 feeds standardIds of the 花纹 and 口寸 loads.
            updateSelectData(position, mSelectSpecList);
            mSelectFigureList.clear();
            mSelectMouthSizeList.clear();

            updateSelectIdAndName(position, mSelSpecList);
            mSelFigureList.clear();
            mSelMouthSizeList.clear();
        } else if ("花纹".equals(mSelectCondition)) {
            // 花纹 feeds patternIds of the 口寸 load.
            updateSelectData(position, mSelectFigureList);
            mSelectMouthSizeList.clear();

            updateSelectIdAndName(position, mSelFigureList);
            mSelMouthSizeList.clear();

        } else if ("客户分类".equals(mSelectCondition)) {
            updateSelectData(position, mSelectClientTypeList);
        } else if ("客户类型".equals(mSelectCondition)) {
            updateSelectData(position, mSelectClientType2List);
        } else if ("生产厂商".equals(mSelectCondition)) {
            updateSelectData(position, mSelectManufacturerList);
        } else if ("基地".equals(mSelectCondition)) {
            // 基地 feeds baseIds of the 仓库 type 0 load, so warehouse picks are dropped.
            updateSelectData(position, mSelectBaseList);
            mSelectStockList.clear();
        } else if ("病因".equals(mSelectCondition)) {
            updateSelectData(position, mSelectPathogenyList);
        } else if ("结果".equals(mSelectCondition)) {
            updateSelectData(position, mSelectResultList);
        } else if ("鉴定结果".equals(mSelectCondition)) {
            updateSelectData(position, mSelectIdentificationResultList);
        } else if ("省份".equals(mSelectCondition) || "省".equals(mSelectCondition)) {
            // 省份 and 省 share one list. A click on either clears the 县(市) picks, whose load sends
            // provinceIds.
            updateSelectData(position, mSelectProvincetList);
            mSelectCountyList.clear();
        } else if ("地市".equals(mSelectCondition)) {
            // 地市 feeds cityIds of the 县(市) load, so county picks are dropped.
            updateSelectData(position, mSelectLocalMarketList);
            mSelectCountyList.clear();
        } else if ("县(市)".equals(mSelectCondition)) {
            updateSelectData(position, mSelectCountyList);
        } else if ("职员(客户)".equals(mSelectCondition)) {
            updateSelectData(position, mSelectStaffClientList);
        } else if ("厂商".equals(mSelectCondition)) {
            updateSelectData(position, mSelectFirmList);
        } else if ("入库方式".equals(mSelectCondition)) {
            updateSelectData(position, mSelectInStockList);
        } else if ("分类".equals(mSelectCondition)) {
            updateSelectData(position, mSelectClassList);
        } else if ("操作员".equals(mSelectCondition)) {
            updateSelectData(position, mSelectOperatorList);
        } else if ("物流公司".equals(mSelectCondition)) {
            updateSelectData(position, mSelectLogisticsCompanyList);
        } else if ("单号".equals(mSelectCondition)) {
            updateSelectData(position, mSelectOrderList);
        } else if ("来源".equals(mSelectCondition)) {
            updateSelectData(position, mSelectSourceList);
        }else if("开票单位".equals(mSelectCondition)){
            updateSelectData(position, mSelectUnitList);
        }
    }

    /**
     * 清空文本框之外的所有列表
     */
    private void clearList() {
        // Only in-progress lists are cleared here. Confirmed lists keep their values unless they
        // share the same object with these lists.
        mSelectComList.clear();
        mSelectDepList.clear();
        mSelectStaffList.clear();
        mSelectSaleList.clear();
        mSelectBrandList.clear();
        mSelectOutStockList.clear();
        mSelectMouthSizeList.clear();
        mSelectClientList.clear();
        mSelectCarList.clear();
        mSelectRegionList.clear();
        mSelectCityList.clear();
        mSelectDeliveryModeList.clear();
        mSelectStockList.clear();
        mSelectStorageList.clear();
        mSelectBatchTypeList.clear();
        mSelectBatchList.clear();
        mSelectSpecList.clear();
        mSelectFigureList.clear();
        mSelectClientTypeList.clear();
        mSelectClientType2List.clear();
        mSelectManufacturerList.clear();
        mSelectBaseList.clear();
        mSelectPathogenyList.clear();
        mSelectResultList.clear();
        mSelectIdentificationResultList.clear();
        mSelectProvincetList.clear();
        mSelectLocalMarketList.clear();
        mSelectCountyList.clear();
        mSelectStaffClientList.clear();
        mSelectFirmList.clear();
        mSelectInStockList.clear();
        mSelectClassList.clear();
        mSelectOperatorList.clear();
        mSelectLogisticsCompanyList.clear();
        mSelectOrderList.clear();
        mSelectSourceList.clear();
        mSelectUnitList.clear();

        //id,name
        mSelSaleList.clear();
        mSelBrandList.clear();
        mSelSpecList.clear();
        mSelFigureList.clear();
        mSelMouthSizeList.clear();

    }

    /**
     * 填入已确定的列表
     */
    private void assignmentConfirmedList() {
        // Each confirmed field receives a copy of its select list, so later in-place changes to a
        // select list (an add, a remove or clear()) do not show up in the confirmed list.
        mConfirmedComList = new ArrayList<String>(mSelectComList);
        mConfirmedDepList = new ArrayList<String>(mSelectDepList);
        mConfirmedStaffList = new ArrayList<String>(mSelectStaffList);
        mConfirmedSaleList = new ArrayList<String>(mSelectSaleList);
        mConfirmedBrandList = new ArrayList<String>(mSelectBrandList);
        mConfirmedOutStockList = new ArrayList<String>(mSelectOutStockList);
        mConfirmedMouthSizeList = new ArrayList<String>(mSelectMouthSizeList);
        mConfirmedClientList = new ArrayList<String>(mSelectClientList);
        mConfirmedCarList = new ArrayList<String>(mSelectCarList);
        mConfirmedRegionList = new ArrayList<String>(mSelectRegionList);
        mConfirmedCityList = new ArrayList<String>(mSelectCityList);
        mConfirmedDeliveryModeList = new ArrayList<String>(mSelectDeliveryModeList);
        mConfirmedStockList = new ArrayList<String>(mSelectStockList);
        mConfirmedStorageList = new ArrayList<String>(mSelectStorageList);
        mConfirmedBatchTypeList = new ArrayList<String>(mSelectBatchTypeList);
        mConfirmedBatchList = new ArrayList<String>(mSelectBatchList);
        mConfirmedSpecList = new ArrayList<String>(mSelectSpecList);
        mConfirmedFigureList = new ArrayList<String>(mSelectFigureList);
        mConfirmedClientTypeList = new ArrayList<String>(mSelectClientTypeList);
        mConfirmedClientType2List = new ArrayList<String>(mSelectClientType2List);
        mConfirmedManufacturerList = new ArrayList<String>(mSelectManufacturerList);
        mConfirmedBaseList = new ArrayList<String>(mSelectBaseList);
        mConfirmedPathogenyList = new ArrayList<String>(mSelectPathogenyList);
        mConfirmedResultList = new ArrayList<String>(mSelectResultList);
        mConfirmedIdentificationResultList = new ArrayList<String>(mSelectIdentificationResultList);
        mConfirmedProvincetList = new ArrayList<String>(mSelectProvincetList);
        mConfirmedLocalMarketList = new ArrayList<String>(mSelectLocalMarketList);
        mConfirmedCountyList = new ArrayList<String>(mSelectCountyList);
        mConfirmedStaffClientList = new ArrayList<String>(mSelectStaffClientList);
        mConfirmedFirmList = new ArrayList<String>(mSelectFirmList);
        mConfirmedInStockList = new ArrayList<String>(mSelectInStockList);
        mConfirmedClassList = new ArrayList<String>(mSelectClassList);
        mConfirmedOperatorList = new ArrayList<String>(mSelectOperatorList);
        mConfirmedLogisticsCompanyList = new ArrayList<String>(mSelectLogisticsCompanyList);
        mConfirmedOrderList = new ArrayList<String>(mSelectOrderList);
        mConfirmedSourceList = new ArrayList<String>(mSelectSourceList);
        mConfirmedUnitList = new ArrayList<String>(mSelectUnitList);


        // The id,name lists are also copied on confirm, as with the id lists above.
        mConSaleList = new ArrayList<String>(mSelSaleList);
        mConBrandList = new ArrayList<String>(mSelBrandList);
        mConSpecList = new ArrayList<String>(mSelSpecList);
        mConFigureList = new ArrayList<String>(mSelFigureList);
        mConMouthSizeList = new ArrayList<String>(mSelMouthSizeList);

    }

    /**
     * 更新选中条件的列表（非已确认）
     *
     * @param position            位置
     * @param updateConditionList 条件列表
     */
    private void updateSelectData(int position, List<String> updateConditionList) {
        // selected is the inverse of the row's current flag, which is what the click is about to
        // do. The adapter rows must be FilterResultEntity objects for these casts.
        boolean selected = !(((FilterConditionBackBean.FilterResultEntity) mRightAdapter.getItem(position)).isCheckFlag());
        String id = ((FilterConditionBackBean.FilterResultEntity) mRightAdapter.getItem(position)).getId();
        // In single-choice mode the list is reduced to the clicked id and every row is unticked,
        // and the caller then ticks the clicked row. For example, [5] with a click on unticked row
        // 8 gives [8].
        if (isSingleCondition() && selected) {
            // 是单选条件并且选中了
            updateConditionList.clear();
            mRightAdapter.clearCheckState();
            updateConditionList.add(id);
        } else if (!isSingleCondition() && selected) {
            // 不是单选并且选中了
            boolean haveNot = true;
            // In multi-choice mode the id is appended only once, so a row whose id is already
            // listed adds nothing.
            for (String conditionId : updateConditionList) {
                if (conditionId.equals(id)) {
                    haveNot = false;
                    break;
                }
            }
            if (haveNot) {
                updateConditionList.add(id);
            }

        } else {
            // 取消选择
            boolean isHave = false;
            // Deselect works the same in both modes and removes the matching id. For example,
            // [5,8] with a click on ticked row 5 gives [8].
            for (String conditionId : updateConditionList) {
                if (conditionId.equals(id)) {
                    isHave = true;
                    break;
                }
            }
            if (isHave) {
                updateConditionList.remove(id);
            }
        }
    }

    /**
     * id与name拼接
     *
     * @param position
     * @param updateConditionList
     */
    private void updateSelectIdAndName(int position, List<String> updateConditionList) {
        // Follows the same rules as updateSelectData but stores "id,name" strings, so id 5 with
        // name X gives "5,X". This method does not change row check states.
        boolean selected = !(((FilterConditionBackBean.FilterResultEntity) mRightAdapter.getItem(position)).isCheckFlag());
        String id = ((FilterConditionBackBean.FilterResultEntity) mRightAdapter.getItem(position)).getId();
        String name = ((FilterConditionBackBean.FilterResultEntity) mRightAdapter.getItem(position)).getName();
        if (isSingleCondition() && selected) {
            // 是单选条件并且选中了
            updateConditionList.clear();
            updateConditionList.add(id + "," + name);
        } else if (!isSingleCondition() && selected) {
            // 不是单选并且选中了
            boolean haveNot = true;
            for (String conditionId : updateConditionList) {
                if (conditionId.equals(id + "," + name)) {
                    haveNot = false;
                    break;
                }
            }
            if (haveNot) {
                updateConditionList.add(id + "," + name);
            }

        } else {
            // 取消选择
            boolean isHave = false;
            for (String conditionId : updateConditionList) {
                if (conditionId.equals(id + "," + name)) {
                    isHave = true;
                    break;
                }
            }
            if (isHave) {
                updateConditionList.remove(id + "," + name);
            }
        }
    }

    /**
     * 获取列表（网络请求）
     *
     * @param condition 条件名
     */
    private void getDataList(String condition) {
        // Cleared first so that only the number conditions below, which load nothing, leave it
        // true for the search click to read.
        mExecuteSearch = false;
        // pageNo is incremented before the request and sent as it is, so a reset value of 0
        // becomes page 1. The failure callbacks undo the increment.
        pageNo++; // 页码+1
        String url = "";
        RequestParams params;
        // Each branch picks its endpoint from the condition's url type and names the search-text
        // parameter for that endpoint. All server branches also send pageNo, tokenId and
        // shopComId, where null2Length0 turns a null constant into an empty string.
        if ("公司".equals(condition)) {
            params = new RequestParams();
            if (mComUrlType == 0) {
                url = base_url + "/MobilePhoneOrderAction.do?method=getComList";
                params.addBodyParameter("comName", mEtInput.getText().toString().trim());
            } else if (mComUrlType == 1) {
                url = base_url + "/MobilePhoneAction.do?method=getCom";
                params.addBodyParameter("comName", mEtInput.getText().toString().trim());
            } else if (mComUrlType == 2) {
                url = base_url + "/MobilePhoneAction.do?method=getCom";
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
            } else if (mComUrlType == 3) {
                url = base_url + "/MobilePhoneAction.do?method=getCom";
                params.addBodyParameter("storeLimitSign", "1");
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
            } else {
                // An unknown type is logged and no request is sent.
                Log.e("compoundConditionWindow", "未知公司URL");
                return;
            }

            // 公用部分，下同
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

            netUtil.getNetGetRequest(url, params);

        } else if ("部门".equals(condition)) {
            params = new RequestParams();
            if (mDepUrlType == 0) {
                url = base_url + "/MobilePhoneOrderAction.do?method=getDepList";
            } else if (mDepUrlType == 1) {
                url = base_url + "/MobilePhoneAction.do?method=getDepWidthCom";
            } else if (mDepUrlType == 2) {
                url = base_url + "/MobilePhoneAction.do?method=getDep";
            } else if (mDepUrlType == 3) {
                url = base_url + "/MobilePhoneAction.do?method=getDep";
            } else {
                Log.e("compoundConditionWindow", "未知部门URL");
                return;
            }
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("depName", mEtInput.getText().toString().trim());
            // A host-set comId takes priority over the ticked 公司 ids. With an empty comId the
            // current picks are sent, which is "" when nothing is ticked.
            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }

            netUtil.getNetGetRequest(url, params);
        } else if ("职员".equals(condition)) {
            params = new RequestParams();
            if (mStaffUrlType == 0) {
                // 用于实时定位
                url = base_url + "/PhoneCoordinateAction.do?method=getComPersonnelForRealTimePosition";
            } else if (mStaffUrlType == 1) {
                url = base_url + "/MobilePhoneAction.do?method=getComPersonnel";
            } else if (mStaffUrlType == 2) {
                url = base_url + "/MobilePhoneAction.do?method=getComPersonnelOfWorkLog";
            } else if (mStaffUrlType == 3) {
                url = base_url + "/PhoneComPersonnelAttenceAction.do?method=getComPersonnel";
            } else if (mStaffUrlType == 4) {
                url = base_url + "/MobilePhoneAction.do?method=getComPersonnelOfSell";
            } else if (mStaffUrlType == 5) {
                // Type 5 uses the same endpoint as type 1 and adds workTimeSign=1.
                url = base_url + "/MobilePhoneAction.do?method=getComPersonnel";
                params.addBodyParameter("workTimeSign", "1");
            } else {
                Log.e("compoundConditionWindow", "未知职员URL");
                return;
            }
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }
            // Staff are filtered by both the company value and the ticked 部门 ids.
            params.addBodyParameter("depIds", getSelectIds("部门"));
            params.addBodyParameter("comPersonnelName", mEtInput.getText().toString().trim());
            netUtil.getNetGetRequest(url, params);
        } else if ("类型".equals(condition)) {
            params = new RequestParams();
            // The store-based variants (2 and 4) add frontComWarehouseSign only when fromQzc is
            // set. Type 5 also filters by mClassId.
            if (mSaleUrlType == 0) {
                url = base_url + "/MobilePhoneAction.do?method=getTypeFromSell";
                params.addBodyParameter("typeName", mEtInput.getText().toString().trim());
            } else if (mSaleUrlType == 1) {
                url = base_url + "/MobilePhoneAction.do?method=getType";
                params.addBodyParameter("notForbid", "1");
                params.addBodyParameter("typeName", mEtInput.getText().toString().trim());
            } else if (mSaleUrlType == 2) {
                url = base_url + "/MobilePhoneAction.do?method=getTypeFromStore";
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
                if (fromQzc) {
                    params.addBodyParameter("frontComWarehouseSign", "1");
                }
            } else if (mSaleUrlType == 3) {
                url = base_url + "/MobilePhoneAction.do?method=getTypeFromComJudge";
                params.addBodyParameter("typeName", mEtInput.getText().toString().trim());
            } else if (mSaleUrlType == 4) {
                url = base_url + "/MobilePhoneAction.do?method=getTypeFromStore";
                params.addBodyParameter("typeName", mEtInput.getText().toString().trim());
                if (fromQzc) {
                    params.addBodyParameter("frontComWarehouseSign", "1");
                }
            } else if (mSaleUrlType == 5) {
                url = base_url + "/MobilePhoneAction.do?method=getType";
                params.addBodyParameter("goodsClassId", mClassId);
                params.addBodyParameter("notForbid", "1");
                params.addBodyParameter("typeName", mEtInput.getText().toString().trim());
            } else if (mSaleUrlType == 6) {
                url = base_url + "/MobilePhoneAction.do?method=getGoodsCondition4Fluctuation";
                params.addBodyParameter("goodsProperty", "jcType");
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
            } else {
                Log.e("compoundConditionWindow", "未知类型URL");
                return;
            }

            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

            netUtil.getNetGetRequest(url, params);
        } else if ("品牌".equals(condition)) {
            params = new RequestParams();
            if (mBrandUrlType == 0) {
                url = base_url + "/MobilePhoneAction.do?method=getTagFromSell";
                params.addBodyParameter("tagName", mEtInput.getText().toString().trim());
            } else if (mBrandUrlType == 1) {
                url = base_url + "/MobilePhoneAction.do?method=getTag";
                params.addBodyParameter("notForbid", "1");
                params.addBodyParameter("tagName", mEtInput.getText().toString().trim());
                params.addBodyParameter("depId", getDepId());
            } else if (mBrandUrlType == 2) {
                url = base_url + "/MobilePhoneAction.do?method=getTagFromStore";
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
                if (fromQzc) {
                    params.addBodyParameter("frontComWarehouseSign", "1");
                }
            } else if (mBrandUrlType == 3) {
                url = base_url + "/MobilePhoneAction.do?method=getTagFromComJudge";
                params.addBodyParameter("tagName", mEtInput.getText().toString().trim());
            } else if (mBrandUrlType == 4) {
                url = base_url + "/MobilePhoneAction.do?method=getTag";
                params.addBodyParameter("tagName", mEtInput.getText().toString().trim());
                params.addBodyParameter("depId", getDepId());
            } else if (mBrandUrlType == 5) {
                url = base_url + "/PhoneNewTyreNumStoreAction.do?method=getTagFromSell";
                params.addBodyParameter("tagName", mEtInput.getText().toString().trim());
            } else if (mBrandUrlType == 6) {
                url = base_url + "/MobilePhoneAction.do?method=getTag";
                params.addBodyParameter("goodsClassId", mClassId); // 分类id
                params.addBodyParameter("notForbid", "1");
                params.addBodyParameter("tagName", mEtInput.getText().toString().trim());
                params.addBodyParameter("depId", getDepId());
            } else if (mBrandUrlType == 7) {
                url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=getTagList";
                params.addBodyParameter("clientId", mClientId);
                params.addBodyParameter("tagName", mEtInput.getText().toString().trim());
            } else if (mBrandUrlType == 8) {
                url = base_url + "/MobilePhoneAction.do?method=getGoodsCondition4Fluctuation";
                params.addBodyParameter("goodsProperty", "jcTag");
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
            }  else {
                Log.e("compoundConditionWindow", "未知品牌URL");
                return;
            }

            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            // Brand loads are narrowed by the ticked 类型 ids through typeIds for every url type.
            params.addBodyParameter("typeIds", getSelectIds("类型"));

            netUtil.getNetGetRequest(url, params);
        } else if ("出库类型".equals(condition)) {
            // The adapter is cleared here too because this branch fills the list itself without a
            // server round trip.
            mRightAdapter.clear();
            // 出库类型为本地固定列表
            List<FilterConditionBackBean.FilterResultEntity> filterResultEntityList = new ArrayList<FilterConditionBackBean.FilterResultEntity>();
            // Fixed id and name pairs. The ids are matched against mSelectOutStockList to restore
            // ticks, so stored picks reappear only while these ids stay the same.
            filterResultEntityList.add(new FilterConditionBackBean.FilterResultEntity("0", "不包含退货"));
            filterResultEntityList.add(new FilterConditionBackBean.FilterResultEntity("1", "销售"));
            filterResultEntityList.add(new FilterConditionBackBean.FilterResultEntity("2", "三包"));
            filterResultEntityList.add(new FilterConditionBackBean.FilterResultEntity("3", "其它"));
            filterResultEntityList.add(new FilterConditionBackBean.FilterResultEntity("11", "服务"));
            filterResultEntityList.add(new FilterConditionBackBean.FilterResultEntity("6", "退货"));
            filterResultEntityList.add(new FilterConditionBackBean.FilterResultEntity("13", "折扣"));
            for (FilterConditionBackBean.FilterResultEntity filterResultEntity : filterResultEntityList) {
                for (int i = 0; i < mSelectOutStockList.size(); i++) {
                    if (filterResultEntity.getId().equals(mSelectOutStockList.get(i))) {
                        filterResultEntity.setCheckFlag(true);
                        break;
                    }
                }
            }
            // filterHasMoreData is not set here, so it keeps the false value from the left click,
            // and a pull shows the no-more-data message.
            mRightAdapter.addDataList(filterResultEntityList);
            mLvRightCondition.onRefreshComplete();
            mProgressBar.setVisibility(View.GONE);
        } else if ("口寸".equals(condition)) {
            params = new RequestParams();
            if (mMouthSizeUrlType == 0) {
                url = base_url + "/MobilePhoneSellAction.do?method=getMouthSize";
                params.addBodyParameter("mouthSizeName", mEtInput.getText().toString().trim());
                params.addBodyParameter("notForbid", "1");
            } else if (mMouthSizeUrlType == 1) {
                url = base_url + "/MobilePhoneAction.do?method=getMouthSizeFromStore";
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
                if (fromQzc) {
                    params.addBodyParameter("frontComWarehouseSign", "1");
                }
            } else if (mMouthSizeUrlType == 2) {
                url = base_url + "/MobilePhoneAction.do?method=getMouthSizeFromComJudge";
                params.addBodyParameter("mouthSizeName", mEtInput.getText().toString().trim());
            } else if (mMouthSizeUrlType == 3) {
                url = base_url + "/MobilePhoneAction.do?method=getMouthSizeFromSell";
                params.addBodyParameter("mouthSizeName", mEtInput.getText().toString().trim());
            } else if (mMouthSizeUrlType == 4) {
                url = base_url + "/MobilePhoneAction.do?method=getMouthSize";
                params.addBodyParameter("mouthSizeName", mEtInput.getText().toString().trim());
            } else if (mMouthSizeUrlType == 5) {
                url = base_url + "/MobilePhoneAction.do?method=getMouthSize";
                params.addBodyParameter("notForbid", "1");
                params.addBodyParameter("goodsClassId", mClassId); // 分类id
                params.addBodyParameter("mouthSizeName", mEtInput.getText().toString().trim());
            } else if (mMouthSizeUrlType == 6) {
                url = base_url + "/MobilePhoneAction.do?method=getGoodsCondition4Fluctuation";
                params.addBodyParameter("goodsProperty", "jcMouthSize");
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
            } else {
                Log.e("compoundConditionWindow", "未知口寸URL");
                return;
            }

            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }
            Log.i("口寸size：", mMouthSizeUrlType + "");
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            // 口寸 is narrowed by every goods condition above it: 类型, 品牌, 规格 and 花纹.
            params.addBodyParameter("typeIds", getSelectIds("类型"));
            params.addBodyParameter("tagIds", getSelectIds("品牌"));
            params.addBodyParameter("standardIds", getSelectIds("规格"));
            params.addBodyParameter("patternIds", getSelectIds("花纹"));

            netUtil.getNetGetRequest(url, params);
        } else if ("客户".equals(condition)) {
            // 客户 always sends the ticked 公司 ids and does not use comId.
            if (mClientUrlType == 0) {
                url = base_url + "/MobilePhoneAction.do?method=getClient";
            } else if (mClientUrlType == 1) {
                url = base_url + "/MobilePhoneAction.do?method=getClientOfWorkLog";
            } else if (mClientUrlType == 2) {
                url = base_url + "/MobilePhoneAction.do?method=getClientOfOutStore";
            } else if (mClientUrlType == 3) {
                url = base_url + "/MobilePhoneAction.do?method=getClientModifyOfWorkLog";
            } else {
                Log.e("compoundConditionWindow", "未知客户URL");
                return;
            }
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("comIds", getSelectIds("公司"));
            params.addBodyParameter("clientName", mEtInput.getText().toString().trim());
            netUtil.getNetGetRequest(url, params);
        } else if ("车辆".equals(condition)) {
            // The 车辆 endpoint comes from Murl. Type 0 filters by the ticked companies, and type 1
            // sends no comIds.
            url = Murl.getComCar(mContext);
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            if (mCarUrlType == 0) {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            } else if (mCarUrlType == 1) {
                // 无需填公司id
            } else {
                Log.e("compoundConditionWindow", "未知车辆URL");
                return;
            }
            params.addBodyParameter("num", mEtInput.getText().toString().trim());

            netUtil.getNetGetRequest(url, params);
        } else if ("派车单号".equals(condition)) {
            // Number conditions have no option list. The progress bar is hidden and mExecuteSearch
            // is set, so the search button calls onSearch, where the host can read getInputInfo().
            mProgressBar.setVisibility(View.GONE);
            mExecuteSearch = true;
        } else if ("发货单号".equals(condition)) {
            mProgressBar.setVisibility(View.GONE);
            mExecuteSearch = true;
        } else if ("区域".equals(condition)) {
            if (mAreaType == 0) {
                url = base_url + "/MobilePhoneAction.do?method=getAreaOfSell";
            } else if (mAreaType == 1) {
                url = base_url + "/MobilePhoneAction.do?method=getArea";
            } else {
                Log.e("compoundConditionWindow", "未知区域URL");
            }
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("areaName", mEtInput.getText().toString().trim());
            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }
            netUtil.getNetGetRequest(url, params);
        } else if ("市".equals(condition)) {
            if (mCityType == 0) {
                url = base_url + "/MobilePhoneAction.do?method=getCityOfSell";
            } else if (mCityType == 1) {
                url = base_url + "/MobilePhoneAction.do?method=getCityClientSum";
            } else {
                Log.e("compoundConditionWindow", "未知市URL");
            }

            params = new RequestParams();

            // Type 1 narrows cities by the ticked 省 ids, which share a list with 省份.
            if (mCityType == 1) {
                params.addBodyParameter("provinceId", getSelectIds("省"));
            }
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("areaName", mEtInput.getText().toString().trim());
            netUtil.getNetGetRequest(url, params);
        } else if ("送货方式".equals(condition)) {
            url = base_url + "/MobilePhoneSendGoodsAction.do?method=getSendMode";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("name", mEtInput.getText().toString().trim());

            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }
            netUtil.getNetGetRequest(url, params);
        } else if ("仓库".equals(condition)) {
            params = new RequestParams();
            if (mHouseType == 0) {
                url = base_url + "/MobilePhoneAction.do?method=getComWarehouseWithoutPurview";
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
                // Type 0 narrows warehouses by the ticked 基地 ids.
                params.addBodyParameter("baseIds", getSelectIds("基地"));
            } else if (mHouseType == 1) {
                url = base_url + "/MobilePhoneAction.do?method=getComWarehouseWithStore";
                params.addBodyParameter("comWarehouseName", mEtInput.getText().toString().trim());
            } else {
                Log.e("compoundConditionWindow", "未知市URL");
            }
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }

            netUtil.getNetGetRequest(url, params);
        } else if ("货位".equals(condition)) {
            url = base_url + "/MobilePhoneAction.do?method=getComStorageWithoutPurview";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }
            // 货位 is narrowed by the ticked 仓库 ids.
            params.addBodyParameter("comWarehouseIds", getSelectIds("仓库"));
            params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
            netUtil.getNetGetRequest(url, params);
        } else if ("批次分类".equals(condition)) {
            url = base_url + "/MobilePhoneAction.do?method=getGoodsBatchSortWithoutPurview";
            params = new RequestParams();
            params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("comIds", getSelectIds("公司"));
            netUtil.getNetGetRequest(url, params);
        } else if ("批次".equals(condition)) {
            params = new RequestParams();
            if (mBatchUrlType == 0) {
                url = base_url + "/MobilePhoneAction.do?method=getGoodsBatchWithoutPurview";
                // Type 0 narrows batches by the ticked 批次分类 ids. Type 1 uses another endpoint with
                // only a name filter.
                params.addBodyParameter("goodsBatchSorts", getSelectIds("批次分类"));
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
            } else if (mBatchUrlType == 1) {
                url = base_url + "/PhoneComJudgeRealAction.do?method=getOldBatchFromJudgeReal";
                params.addBodyParameter("name", mEtInput.getText().toString().trim());
            } else {
                Log.e("compoundConditionWindow", "未知批次URL");
                return;
            }
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }
            netUtil.getNetGetRequest(url, params);
        } else if ("规格".equals(condition)) {
            params = new RequestParams();
            if (mSpecUrlType == 0) {
                url = base_url + "/PhoneNewTyreNumStoreAction.do?method=getStandardFromSell";
                params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
            } else if (mSpecUrlType == 1) {
                url = base_url + "/MobilePhoneAction.do?method=getStandard";
                params.addBodyParameter("notForbid", "1");
                params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
            } else if (mSpecUrlType == 2) {
                url = base_url + "/MobilePhoneAction.do?method=getStandardFromStore";
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
                if (fromQzc) {
                    params.addBodyParameter("frontComWarehouseSign", "1");
                }
            } else if (mSpecUrlType == 3) {
                url = base_url + "/MobilePhoneAction.do?method=getStandardFromSell";
                params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
            } else if (mSpecUrlType == 4) {
                url = base_url + "/MobilePhoneAction.do?method=getStandardFromComJudge";
                params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
            } else if (mSpecUrlType == 5) {
                url = base_url + "/MobilePhoneAction.do?method=getStandardFromStore";
                params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
                if (fromQzc) {
                    params.addBodyParameter("frontComWarehouseSign", "1");
                }
            } else if (mSpecUrlType == 6) {
                url = base_url + "/MobilePhoneAction.do?method=getStandard";
                params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
            } else if (mSpecUrlType == 7) {
                url = base_url + "/MobilePhoneAction.do?method=getStandard";
                params.addBodyParameter("notForbid", "1");
                params.addBodyParameter("goodsClassId", mClassId); // 分类id
                params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
            } else if (mSpecUrlType == 8) {
                url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=getStandardList";
                params.addBodyParameter("clientId", mClientId);
                params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
            } else if (mSpecUrlType == 9) {
                url = base_url + "/MobilePhoneAction.do?method=getGoodsCondition4Fluctuation";
                params.addBodyParameter("goodsProperty", "jcStandard");
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
            } else {
                Log.e("compoundConditionWindow", "未知规格URL");
                return;
            }

            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("typeIds", getSelectIds("类型"));
            // 规格 is narrowed by the ticked 类型 and 品牌 ids.
            params.addBodyParameter("tagIds", getSelectIds("品牌"));

            netUtil.getNetGetRequest(url, params);
        } else if ("花纹".equals(condition)) {
            params = new RequestParams();
            if (mFigureUrlType == 0) {
                url = base_url + "/PhoneNewTyreNumStoreAction.do?method=getPatternFromSell";
                params.addBodyParameter("patternName", mEtInput.getText().toString().trim());
            } else if (mFigureUrlType == 1) {
                url = base_url + "/MobilePhoneAction.do?method=getPattern";
                params.addBodyParameter("notForbid", "1");
                params.addBodyParameter("patternName", mEtInput.getText().toString().trim());
            } else if (mFigureUrlType == 2) {
                url = base_url + "/MobilePhoneAction.do?method=getPatternFromStore";
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
                if (fromQzc) {
                    params.addBodyParameter("frontComWarehouseSign", "1");
                }

            } else if (mFigureUrlType == 3) {
                url = base_url + "/MobilePhoneAction.do?method=getPatternFromSell";
                params.addBodyParameter("patternName", mEtInput.getText().toString().trim());
            } else if (mFigureUrlType == 4) {
                url = base_url + "/MobilePhoneAction.do?method=getPatternFromComJudge";
                params.addBodyParameter("patternName", mEtInput.getText().toString().trim());
            } else if (mFigureUrlType == 5) {
                url = base_url + "/MobilePhoneAction.do?method=getPatternFromStore";
                params.addBodyParameter("patternName", mEtInput.getText().toString().trim());
                if (fromQzc) {
                    params.addBodyParameter("frontComWarehouseSign", "1");
                }
            } else if (mFigureUrlType == 6) {
                url = base_url + "/MobilePhoneAction.do?method=getPattern";
                params.addBodyParameter("notForbid", "1");
                params.addBodyParameter("goodsClassId", mClassId); // 分类id
                params.addBodyParameter("patternName", mEtInput.getText().toString().trim());
            } else if (mFigureUrlType == 7) {
                url = base_url + "/MobilePhoneAction.do?method=getGoodsCondition4Fluctuation";
                params.addBodyParameter("goodsProperty", "jcPattern");
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
            } else {
                Log.e("compoundConditionWindow", "未知花纹URL");
                return;
            }
            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("typeIds", getSelectIds("类型"));
            params.addBodyParameter("tagIds", getSelectIds("品牌"));
            // 花纹 is narrowed by the ticked 类型, 品牌 and 规格 ids.
            params.addBodyParameter("standardIds", getSelectIds("规格"));

            netUtil.getNetGetRequest(url, params);
        } else if ("客户分类".equals(condition)) {
            params = new RequestParams();
            // Type 0 sends no name filter, so search text has no effect on it.
            if (mClientTypeUrlType == 0) {
                url = base_url + "/PhoneClientArrerageAction.do?method=getClientSort";
            } else if (mClientTypeUrlType == 1) {
                url = base_url + "/MobilePhoneAction.do?method=getClientSort";
                params.addBodyParameter("clientName", mEtInput.getText().toString().trim());
            } else {
                Log.e("compoundConditionWindow", "未知客户分类URL");
                return;
            }
            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            netUtil.getNetGetRequest(url, params);
        } else if ("客户类型".equals(condition)) {
            url = base_url + "/MobilePhoneAction.do?method=getClientType";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("clientTypeName", mEtInput.getText().toString().trim());

            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }
            netUtil.getNetGetRequest(url, params);
        } else if ("生产厂商".equals(condition)) {
            url = base_url + "/MobilePhoneAction.do?method=getJcFactory";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }
            netUtil.getNetGetRequest(url, params);
        } else if ("基地".equals(condition)) {
            params = new RequestParams();
            if (mBaseUrlType == 0) {
                url = base_url + "/MobilePhoneAction.do?method=getBaseWithoutPurview";
                // Type 0 narrows bases by the ticked companies, which is why a 公司 click clears 基地
                // picks only under type 0.
                params.addBodyParameter("comIds", getSelectIds("公司"));
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
            } else if (mBaseUrlType == 1) {
                url = base_url + "/MobilePhoneAction.do?method=getBaseWithoutPurview";
                params.addBodyParameter("nameOrShortName", mEtInput.getText().toString().trim());
            } else {
                Log.e("compoundConditionWindow", "未知基地URL");
                return;
            }

            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            netUtil.getNetGetRequest(url, params);
        } else if ("病因".equals(condition)) {
            params = new RequestParams();
            if (mPathogenyUrlType == 0) {
                // Type 0 sends no name filter, so search text has no effect on it.
                url = base_url + "/MobilePhoneComJudgeAction.do?method=getPathogeny";
            } else if (mPathogenyUrlType == 1) {
                url = base_url + "/PhoneComJudgeRealAction.do?method=getPathogenyFromJudgeReal";
                params.addBodyParameter("name", mEtInput.getText().toString().trim());
            } else {
                Log.e("compoundConditionWindow", "未知病因URL");
                return;
            }

            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            netUtil.getNetGetRequest(url, params);
        } else if ("结果".equals(condition)) {
            // 结果 sends neither a name filter nor a company filter, so the search text and company
            // picks do not change its list.
            url = base_url + "/MobilePhoneComJudgeAction.do?method=getJudgeResult";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            netUtil.getNetGetRequest(url, params);
        } else if ("鉴定结果".equals(condition)) {
            url = base_url + "/PhoneComJudgeRealAction.do?method=getJudgeResultFromJudgeReal";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("name", mEtInput.getText().toString().trim());
            netUtil.getNetGetRequest(url, params);
        } else if ("省份".equals(condition)) {
            url = base_url + "/PhoneClientArrerageAction.do?method=getProvince";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("provinceName", mEtInput.getText().toString().trim());
            netUtil.getNetGetRequest(url, params);
        } else if ("地市".equals(condition)) {
            url = base_url + "/PhoneClientArrerageAction.do?method=getCity";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            // 地市 is narrowed by the ticked 省份 ids.
            params.addBodyParameter("provinceIds", getSelectIds("省份"));
            params.addBodyParameter("cityName", mEtInput.getText().toString().trim());
            netUtil.getNetGetRequest(url, params);
        } else if ("县(市)".equals(condition)) {
            url = base_url + "/PhoneClientArrerageAction.do?method=getCounty";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            // 县(市) is narrowed by the ticked 省份 and 地市 ids.
            params.addBodyParameter("provinceIds", getSelectIds("省份"));
            params.addBodyParameter("cityIds", getSelectIds("地市"));
            params.addBodyParameter("countyName", mEtInput.getText().toString().trim());
            netUtil.getNetGetRequest(url, params);
        } else if ("职员(客户)".equals(condition)) {
            url = base_url + "/MobilePhoneAction.do?method=getComPersonnelClient";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("comPersonnelName", mEtInput.getText().toString().trim());
            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }
            netUtil.getNetGetRequest(url, params);
        } else if ("厂商".equals(condition)) {
            url = base_url + "/MobilePhoneAction.do?method=getManufacturer";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("name", mEtInput.getText().toString().trim());
            netUtil.getNetGetRequest(url, params);
        } else if ("入库方式".equals(condition)) {
            url = base_url + "/PhoneInStoreDetailAction.do?method=getInStoreMode";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("comIds", getSelectIds("公司"));
            netUtil.getNetGetRequest(url, params);
        } else if ("分类".equals(condition)) {
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            // Only types 0 and 2 are handled here. Any other type is logged and nothing is sent.
            if (mClassUrlType == 0) {
                url = base_url + "/PhoneMissionRateAction.do?method=getClass";
                params.addBodyParameter("name", mEtInput.getText().toString().trim());
            } else if (mClassUrlType == 2) {
                url = base_url + "/MobilePhoneAction.do?method=getClass";
                params.addBodyParameter("className", mEtInput.getText().toString().trim());
            } else {
                Log.e("compoundConditionWindow", "未知基地URL");
                return;
            }
            if (!TextUtils.isEmpty(comId)) {
                params.addBodyParameter("comIds", comId);
            } else {
                params.addBodyParameter("comIds", getSelectIds("公司"));
            }
            netUtil.getNetGetRequest(url, params);
        } else if ("操作员".equals(condition)) {
            // 操作员 has no name filter and always sends the ticked 公司 ids.
            url = base_url + "/MobilePhoneAction.do?method=getOperator";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("comIds", getSelectIds("公司"));
            netUtil.getNetGetRequest(url, params);
        } else if ("物流公司".equals(condition)) {
            url = base_url + "/MobilePhoneAction.do?method=getFreightCom";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("freightComName", mEtInput.getText().toString().trim());
            params.addBodyParameter("comIds", getSelectIds("公司"));
            netUtil.getNetGetRequest(url, params);
        } else if ("来源".equals(condition)) {
            url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=getSourceList";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            // 来源, 开票单位 and 单号 are scoped by mClientId. For 来源 and 单号 the response handler stores
            // names as ids.
            params.addBodyParameter("clientId",mClientId);
            params.addBodyParameter("source",mEtInput.getText().toString().trim());
            netUtil.getNetGetRequest(url, params);
        }
        else if ("开票单位".equals(condition)) {
            url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=getClientInvoiceList";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("clientId",mClientId);
            params.addBodyParameter("noSelectCilentSign","1");
            params.addBodyParameter("buildInvoiceComName",mEtInput.getText().toString().trim());

            netUtil.getNetGetRequest(url, params);
        }
        else if ("单号".equals(condition)) {
            url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=getSourceNumberList";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("clientId",mClientId);
            params.addBodyParameter("number",mEtInput.getText().toString().trim());

            netUtil.getNetGetRequest(url, params);
        }
        else if ("省".equals(condition)) {
            // 省 uses a different endpoint from 省份, but picks from either go into the same list.
            url = base_url + "/MobilePhoneAction.do?method=getProvinceClientSum";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("provinceName",mEtInput.getText().toString().trim());

            netUtil.getNetGetRequest(url, params);
        }
        else if ("县".equals(condition)) {
            url = base_url + "/MobilePhoneAction.do?method=getCountyClientSum";
            params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            // 县 is narrowed by the ticked 市 ids.
            params.addBodyParameter("cityId",getSelectIds("市"));
            params.addBodyParameter("countyName",mEtInput.getText().toString().trim());

            netUtil.getNetGetRequest(url, params);
        }else if ("出库单号".equals(condition)) {
            // 出库单号 and 物流单号, like 派车单号, send no request and only arm the search callback.
            mProgressBar.setVisibility(View.GONE);
            mExecuteSearch = true;
        }else if ("物流单号".equals(condition)){
            mProgressBar.setVisibility(View.GONE);
            mExecuteSearch = true;
        }
    }

    /**
     * 判断是否单选
     *
     * @return true:是单选 false：不是单选
     */
    private boolean isSingleCondition() {
        // True only when the current entry text exactly equals one of the single-choice names.
        // With no names set, every condition is multi-choice.
        if (mLeftAdapter.getSingleList().size() != 0) {
            for (String string : mLeftAdapter.getSingleList()) {
                if (string.equals(mSelectCondition)) {
                    return true;
                }
            }
        }
        return false;
    }

}
