/*
 * Shows a paged sales-volume list fetched from the server, grouped by a chosen column and filtered
 * by compound conditions and a date range. onCreate finds the views, builds the two popup windows
 * and the adapter, wires the listeners, then asks for the first page if a network connection is
 * found. The search button, the condition window's enter action and a pick in the type window each
 * reset pageNo to 0, clear the adapter and call sendRequest. sendRequest increments pageNo before
 * sending, and a pull-up calls it again only while mIsMore is true. Replies arrive through the
 * netUtil listener, which appends rows and updates mIsMore, and tapping a child row opens a detail
 * screen with the same filters.
 */
package com.solrinix.app.sales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.sales.adapter.SalesVolumeAdapter;
import com.solrinix.app.sales.bean.SalesVolumeBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.app.window.refundtype.RefundTypeWindow;
import com.solrinix.zhichengsoft.R;

import java.util.Date;

/**
 * Relies on members inherited from BaseActivity (netUtil, myProgressDialog, base_url, tokenId,
 * isConnected and the alert dialog views), and registers itself as the click listener for its
 * views.
 */
public class SalesVolumeActivity extends BaseActivity {

    private ImageButton mIbBack;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private ImageView mIvClearTime;
    private Button mBtnSearch;
    private PullToRefreshListView mLvSalesVolume;
    private LinearLayout mLlMenu;
    private TextView mTvQuery;
    private TextView mTvConditionType;

    /**
     * Holds the last page requested. 0 means nothing has been requested yet, because sendRequest
     * increments it before sending, so the first request sends pageNo 1.
     */
    private int pageNo = 0;//页数
    /**
     * Sent as diyColumn. It stays empty until a type is picked in the type window.
     */
    private String mRefundType = "";
    /**
     * Set from each successful reply. It decides whether a pull-up fetches the next page or only
     * shows the no-more-data toast.
     */
    private boolean mIsMore = false;
    private SalesVolumeAdapter mAdapter;

    //查询条件pop
    private CompoundConditionWindow mCompoundConditionWindow;
    //查询类型pop
    private RefundTypeWindow mRefundTypeWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_volume);
        Watermark.getInstance().show(this, Constant.WATERMARK);

        initView();
        initDate();
        setListener();

        // judgeNetWork sets isConnected. Without a connection no initial request is made, and the
        // list stays empty until a later search.
        judgeNetWork();
        if (isConnected) {
            sendRequest();
        }

    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvStartDate = (TextView) findViewById(R.id.tvDateStart);
        mTvEndDate = (TextView) findViewById(R.id.tvDateEnd);
        mIvClearTime = (ImageView) findViewById(R.id.ivClearTime);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mLvSalesVolume = (PullToRefreshListView) findViewById(R.id.lvSalesVolume);
        mLlMenu = (LinearLayout) findViewById(R.id.llMenu);
        mTvQuery = (TextView) findViewById(R.id.tvQuery);
        mTvConditionType = (TextView) findViewById(R.id.tvConditionType);

    }

    private void initDate() {
        //查询条件pop
        mCompoundConditionWindow = new CompoundConditionWindow(SalesVolumeActivity.this);
        // These labels carry suffixes such as "(1)", while getConditionIds is later called with
        // the bare names such as "公司". How the two are matched is up to CompoundConditionWindow.
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(1)", "部门", "职员(1)", "类型", "品牌", "规格(3)", "花纹(3)", "口寸(3)"});
        mRefundTypeWindow = new RefundTypeWindow(SalesVolumeActivity.this, RefundTypeWindow.TYPE_SALES_CATIDITION);
        // This default does not set mRefundType, so requests send an empty diyColumn until the
        // user actually picks a type.
        mRefundTypeWindow.setDefault("公司");
        mCompoundConditionWindow.showSearchTie(true);

        mAdapter = new SalesVolumeAdapter(SalesVolumeActivity.this);
        mLvSalesVolume.setAdapter(mAdapter);
        // Only a pull from the end of the list triggers mOnRefreshListener, so the list pages
        // forward and has no pull-down reload.
        mLvSalesVolume.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The default range runs from the first of January of the current year to today. Both are
        // kept as display text and sent to the server as-is.
        mTvStartDate.setText(DateUtil.getCurYear() + "-01-01");
        mTvEndDate.setText(DateUtil.getDate(new Date()));
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mIvClearTime.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvQuery.setOnClickListener(this);
        mTvConditionType.setOnClickListener(this);

        mLvSalesVolume.setOnRefreshListener(mOnRefreshListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mRefundTypeWindow.setOnClickWindowListener(mOnRefundTypeClickWindowListener);

        // All requests from this screen report back through this one listener, which ignores its
        // type argument.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // groupPosition indexes the adapter's data list and childPosition indexes that group's
        // details. Filters and dates are read from the window and text views at tap time, not from
        // the values used for the last request.
        mAdapter.setOnListItemClickListener(new SalesVolumeAdapter.ListItemClick() {
            @Override
            public void onListItemClick(int groupPosition, int childPosition) {
                //进入销售量详情
                Intent intent = new Intent(SalesVolumeActivity.this, SalesVolumeDetailActivity.class);
                intent.putExtra("diyColumn", mAdapter.getDataList().get(groupPosition).getDiyColumnText());//分组
                intent.putExtra("comId", mCompoundConditionWindow.getConditionIds("公司"));
                intent.putExtra("comDepartmentId", mCompoundConditionWindow.getConditionIds("部门"));
                intent.putExtra("comPersonnelId", mCompoundConditionWindow.getConditionIds("职员"));
                intent.putExtra("tagId", mCompoundConditionWindow.getConditionIds("品牌"));
                intent.putExtra("typeId", mCompoundConditionWindow.getConditionIds("类型"));
                intent.putExtra("standardId", mCompoundConditionWindow.getConditionIds("规格"));
                intent.putExtra("patternId", mCompoundConditionWindow.getConditionIds("花纹"));
                intent.putExtra("mouthSizeId", mCompoundConditionWindow.getConditionIds("口寸"));
                intent.putExtra("dates1", mTvStartDate.getText().toString());//开始时间
                intent.putExtra("dates2", mTvEndDate.getText().toString());//结束时间

                // The tapped interval name and the group's column value are what set the detail
                // query apart from the list query.
                intent.putExtra("clientSaleIntervalSetName", mAdapter.getDataList().get(groupPosition).getDetails().get(childPosition).getIntervalName());
                intent.putExtra("diyFieldName", mAdapter.getDataList().get(groupPosition).getDiyColumnValue());
                startActivity(intent);
            }
        });
    }

    /**
     * 请求数据
     */
    public void sendRequest() {
        // Incrementing first means a reset to 0 followed by this call asks for page 1, and each
        // later pull-up asks for the next page.
        pageNo++;
        myProgressDialog.show();
        String url = base_url + "/PhoneSellAnalyseClientSaleAction.do?method=pageQuery4App";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop id into an empty string before it is sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("diyColumn", mRefundType);
        params.addBodyParameter("comId", mCompoundConditionWindow.getConditionIds("公司"));
        params.addBodyParameter("comDepartmentId", mCompoundConditionWindow.getConditionIds("部门"));
        params.addBodyParameter("comPersonnelId", mCompoundConditionWindow.getConditionIds("职员"));
        params.addBodyParameter("tagId", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("typeId", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("standardId", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("patternId", mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("mouthSizeId", mCompoundConditionWindow.getConditionIds("口寸"));
        // Dates go out as the displayed text. After the clear icon is used they are empty strings.
        params.addBodyParameter("dates1", mTvStartDate.getText().toString());//开始时间
        params.addBodyParameter("dates2", mTvEndDate.getText().toString());//结束时间
        params.addBodyParameter("pageNo", pageNo + "");
        // The call returns at once. The reply is handled in mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ibBack) {// 返回
            finish();
        } else if (i == R.id.ivClearTime) {
            // Blanks both dates and hides the icon without sending a request. The next search then
            // sends empty dates.
            mIvClearTime.setVisibility(View.GONE);
            mTvStartDate.setText("");
            mTvEndDate.setText("");
        } else if (i == R.id.tvDateStart) {// 起始时间
            // The picker starts from the field's current text and is given the text view to fill
            // and the clear icon.
            DateTimePickDialogUtil dateTimePicKDialogUtil = new DateTimePickDialogUtil(SalesVolumeActivity.this, mTvStartDate.getText().toString());
            dateTimePicKDialogUtil.dateTimePicKDialog(mTvStartDate, mIvClearTime);
        } else if (i == R.id.tvDateEnd) {// 结束时间
            DateTimePickDialogUtil dateTimePicKDialogUtil1 = new DateTimePickDialogUtil(SalesVolumeActivity.this, mTvEndDate.getText().toString());
            dateTimePicKDialogUtil1.dateTimePicKDialog(mTvEndDate, mIvClearTime);
        } else if (i == R.id.btnSearch) {// 搜索
            // Clearing the adapter before page 1 keeps new results from being appended to the old
            // ones.
            pageNo = 0;
            mAdapter.clear();
            myProgressDialog.show();
            sendRequest();
        } else if (i == R.id.tvQuery) {//综合查询
            //条件
            mCompoundConditionWindow.show(mLlMenu, 0, 5);
        } else if (i == R.id.tvConditionType) {//查询类型
            mRefundTypeWindow.show(mLlMenu, 0, 5);

        }

    }

    /**
     * 上拉加载更多监听
     */
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // When there is no more data, the toast and onRefreshComplete wait one second. The
            // pull indicator shows briefly, then closes, so the list does not stay in its
            // refreshing state.
            if (mIsMore) {
                sendRequest();
            } else {
                mLvSalesVolume.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        mLvSalesVolume.onRefreshComplete();
                    }
                }, 1000);

            }

        }
    };

    /**
     * 查询条件事件监听
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        // Only onEnter acts. The other three callbacks do nothing here.
        @Override
        public void onClick(View conditionId) {

        }

        @Override
        public void onSearch(View conditionId) {

        }

        @Override
        public void onClear(View conditionId) {

        }

        @Override
        public void onEnter(View conditionId) {
            // Closes the window and restarts from page 1 with the conditions now chosen in it.
            mCompoundConditionWindow.dismiss();
            pageNo = 0;
            mAdapter.clear();
            myProgressDialog.show();
            sendRequest();

        }
    };
    /**
     * 查询类型条件事件监听
     */
    private RefundTypeWindow.OnClickWindowListener mOnRefundTypeClickWindowListener = new RefundTypeWindow.OnClickWindowListener() {
        @Override
        public void onClick(View typeId) {
            mRefundTypeWindow.dismiss();
            // The chosen type becomes both the label shown and the diyColumn of a new search from
            // page 1.
            mRefundType = mRefundTypeWindow.getSelectType();
            mTvConditionType.setText(mRefundType);
            pageNo = 0;
            mAdapter.clear();
            myProgressDialog.show();
            sendRequest();

        }
    };

    /**
     * 数据处理
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String type) {
            // Replies can arrive after the screen starts closing, so the UI is not touched then.
            if (isFinishing()) {
                return;// 页面已关闭，不再刷新UI
            }
            myProgressDialog.dismiss();
            SalesVolumeBean mSalesVolumeBean;
            try {
                mSalesVolumeBean = ParseUtils.parseJson(result, SalesVolumeBean.class);
                // A state of 1 means success. Any other state shows the server's message and
                // leaves the list as it was.
                if (mSalesVolumeBean.getState() == 1) {
                    // For example, pageNo 2 of totalPage 3 sets mIsMore to true, and pageNo 3 of 3
                    // sets it to false.
                    if (mSalesVolumeBean.getPageNo() == mSalesVolumeBean.getTotalPage()) {
                        mIsMore = false;
                    } else {
                        mIsMore = true;
                    }
                    // An empty or missing page turns paging off even when pageNo is below
                    // totalPage.
                    if (mSalesVolumeBean.getResult() == null || mSalesVolumeBean.getResult().size() == 0) {
                        mIsMore = false;
                        ToastUtil.showShortToast("暂无数据");
                    } else {
                        // New rows are appended. Callers that start a new search have already
                        // cleared the adapter.
                        mAdapter.addDataList(mSalesVolumeBean.getResult());
                        mLvSalesVolume.onRefreshComplete();
                    }
                } else {
                    ZCUtils.showMsg(SalesVolumeActivity.this, mSalesVolumeBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or handling the reply, including a null bean, is
                // reported as a login timeout. The dialog is built only while alertDialog is null,
                // so repeated failures do not stack dialogs.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming closes every activity tracked by the activity manager,
                            // not just this one.
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String type) {
            if (isFinishing()) {
                return;// 页面已关闭，不再刷新UI
            }
            myProgressDialog.dismiss();
            mLvSalesVolume.onRefreshComplete();
            // The failure text is matched by substring. Timeouts get a retry hint, "refused" gets
            // a server-check hint, and anything else is shown as-is.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(SalesVolumeActivity.this, "连接超时，请稍候重试！");
            } else {
                if (result.contains("refused")) {
                    ZCUtils.showMsg(SalesVolumeActivity.this, "检查服务器是否开启");
                } else {
                    ZCUtils.showMsg(SalesVolumeActivity.this, result);
                }
            }
        }
    };
}
