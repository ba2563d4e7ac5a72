/*
 * Lists sales promotion policies page by page, filtered by a date range, by compound conditions
 * from a pop-up window and by an audit state. A new search comes from the search button, from
 * confirming the condition window or from picking an audit state. Each one clears the adapter,
 * resets pageNo to 0 and calls getDataList, which increments pageNo and sends the request through
 * the shared netUtil. Pulling up from the list end asks for the next page only while mMoreData is
 * true. Replies reach mOnResponseNetFinishListener, which appends rows and sets mMoreData from the
 * page counts, or decrements pageNo on failure. Tapping a row opens the detail screen with that
 * row's id.
 */
package com.solrinix.app.supportsale;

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
import com.solrinix.app.adapter.PromotionPolicyAdapter;
import com.solrinix.app.bean.PromotionPolicyBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.SingleButtonWindow;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

public class PromotionPolicyActivity extends BaseActivity {
    private ImageButton mIbBack;
    private Button mBtnSearch;
    private TextView mTvDateStart;
    private TextView mTvDateEnd;
    private ImageView mIvTimeClear;
    private LinearLayout mLlCondition;
    private TextView mTvSearch;
    private TextView mTvCheck;
    private PullToRefreshListView mLvDispatchList;

    private CompoundConditionWindow mCompoundConditionWindow;
    /**
     * Last page requested; 0 means none yet, so the first getDataList asks for page 1.
     */
    private int pageNo=0;
    private PromotionPolicyAdapter mAdapter;
    /**
     * Audit filter sent as checkSign: "1" for audited, empty for unaudited. It starts at "1" to
     * match the window's preselected item 1.
     */
    private String mCheckSgin="1";
    private SingleButtonWindow mSingleButtonWindow;
    /**
     * Whether more pages remain, set by each successful reply. It is false until the first page
     * arrives, so a pull before then requests nothing and only shows the no-more-data toast.
     */
    private boolean mMoreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_policy);

        Watermark.getInstance().show(this, Constant.WATERMARK);

        initView();
        initData();
        setListenter();
        // judgeNetWork sets isConnected, which gates the first load; with no connection nothing is
        // requested and the list stays empty until a search.
        judgeNetWork();
        if (isConnected){
            myProgressDialog.show();
            getDataList();
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mTvDateStart = (TextView) findViewById(R.id.tvDateStart);
        mTvDateEnd = (TextView) findViewById(R.id.tvDateEnd);
        mIvTimeClear = (ImageView) findViewById(R.id.ivTimeClear);
        mLlCondition = (LinearLayout) findViewById(R.id.llCondition);
        mTvSearch = (TextView) findViewById(R.id.tvSearch);
        mTvCheck = (TextView) findViewById(R.id.tvCheck);
        mLvDispatchList = (PullToRefreshListView) findViewById(R.id.lvDispatchList);
    }

    private void initData() {
        mCompoundConditionWindow = new CompoundConditionWindow(PromotionPolicyActivity.this);
        // The labels before the brackets are the keys that getDataList later passes to
        // getConditionIds.
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(2)", "类型(2)", "品牌(2)", "规格(2)", "花纹(2)", "口寸(1)"});
        mCompoundConditionWindow.showSearchTie(true);

        mSingleButtonWindow = new SingleButtonWindow(PromotionPolicyActivity.this);
        mSingleButtonWindow.setCondition(new String[]{"未审核", "已审核"});
        // Selects item 1 of the two states, so the window agrees with the initial mCheckSgin of
        // "1".
        mSingleButtonWindow.setSelectCondition(1);

        mAdapter = new PromotionPolicyAdapter(PromotionPolicyActivity.this);
        mLvDispatchList.setAdapter(mAdapter);
        // Only pulling from the end is enabled, so the gesture loads further pages and never
        // reloads from the top.
        mLvDispatchList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // The date texts are sent as they are, so the texts set here form the date range of the
        // first request.
        mTvDateStart.setText(Mutils.getYm() + "-01");
        mTvDateEnd.setText(Mutils.getDate());
    }

    private void setListenter() {
        mIbBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvDateStart.setOnClickListener(this);
        mTvDateEnd.setOnClickListener(this);
        mIvTimeClear.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvCheck.setOnClickListener(this);

        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mLvDispatchList.setOnRefreshListener(mOnRefreshListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mSingleButtonWindow.setOnClickItemListener(mOnClickItemListener);

        // The reply to getDataList reaches this screen only through this listener, so it must be
        // registered before any request.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private void getDataList() {
        RequestParams params = new RequestParams();
        // The page counter goes up before the request and is taken back if the request fails, so
        // a retry asks for the same page.
        pageNo++;
        params.addBodyParameter("pageNo", pageNo + "");
        // Dates are read from the TextViews when the request is sent; after the clear icon is
        // tapped they are empty strings.
        params.addBodyParameter("dates1", mTvDateStart.getText().toString()+"" );
        params.addBodyParameter("dates2", mTvDateEnd.getText().toString()+"" );
        // Each key must match a label given to setLeftCondition in initData.
        params.addBodyParameter("comId", mCompoundConditionWindow.getConditionIds("公司"));
        params.addBodyParameter("tagId", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("typeId", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("standardId", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("patternId", mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("mouthSizeId", mCompoundConditionWindow.getConditionIds("口寸"));
        params.addBodyParameter("checkSign", mCheckSgin);
        params.addBodyParameter("tokenId", tokenId);

        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        // The reply arrives asynchronously in mOnResponseNetFinishListener rather than as a return
        // value.
        String requestUrl = base_url + "/PhoneSalesPolicyAction.do?method=getSalesPolicyList";
        netUtil.getNetGetRequest(requestUrl, params);
    }

    private PromotionPolicyAdapter.OnItemClickListener mOnItemClickListener=new PromotionPolicyAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            Intent intent = new Intent(PromotionPolicyActivity.this, PromotionPolicyDetailActivity.class);
            // The position indexes the adapter's accumulated list, which spans all pages loaded
            // since the last clear.
            intent.putExtra("id", mAdapter.getItem(position).getId());
            startActivity(intent);
        }
    };

    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // When no pages remain, onRefreshComplete is posted one second later instead of being
            // called inside onRefresh.
            if (mMoreData){
                judgeNetWork();
                if (isConnected){
                    myProgressDialog.show();
                    getDataList();
                }
            }else {
                //加载完成
                mLvDispatchList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLvDispatchList.onRefreshComplete();
                        ToastUtil.showShortToast("无更多数据");
                    }
                }, 1000);
            }
        }
    };

    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View view) {

        }

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onEnter(View view) {
            mCompoundConditionWindow.dismiss();

            // Clearing the adapter and resetting pageNo before getDataList makes new filters start
            // again at page 1 instead of appending.
            mAdapter.clear();
            pageNo=0;
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getDataList();
            }
        }

        @Override
        public void onClear(View view) {

        }
    };

    private SingleButtonWindow.OnClickItemListener mOnClickItemListener = new SingleButtonWindow.OnClickItemListener() {
        @Override
        public void onClick(View view, int position) {
            if("未审核".equals(mSingleButtonWindow.getSelectCondition())){
                // Unaudited is sent as an empty checkSign; any other selection is sent as "1".
                mCheckSgin="";
            }else {
                mCheckSgin="1";
            }
            mTvCheck.setText(mSingleButtonWindow.getSelectCondition());

            mAdapter.clear();
            pageNo=0;
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getDataList();
            }
        }
    };

    // 接口回调判断请求是否成功
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String url) {
            // A reply that arrives after the screen has begun finishing is dropped, so no views of
            // a closing activity are touched.
            if (isFinishing()) {
                return;
            }

            // 消除dialog
            myProgressDialog.dismiss();
            try {
                PromotionPolicyBean bean = ParseUtils.parseJson(result, PromotionPolicyBean.class);
                // State 1 marks success; any other state shows the server message and leaves the
                // list as it was.
                if (bean.getState() == 1) {
                    // An empty page ends paging, completes the refresh, and leaves the
                    // adapter contents as they were.
                    if (bean.getData()==null||bean.getData()!=null&&bean.getData().size()==0){
                        mMoreData=false;
                        ZCUtils.showMsg(PromotionPolicyActivity.this, "暂无数据");
                        mLvDispatchList.onRefreshComplete();
                        return;
                    }
                    // The last page is reached when pageNo equals totalPage, e.g. page 3 of 3
                    // stops paging while page 2 of 3 keeps it on.
                    if (bean.getPageNo()==bean.getTotalPage()){
                        mMoreData=false;
                    }else {
                        mMoreData=true;
                    }
                    // Rows are appended, which is why every new search clears the adapter first.
                    mAdapter.addDataList(bean.getData());
                    mLvDispatchList.onRefreshComplete();
                } else {
                    ZCUtils.showMsg(PromotionPolicyActivity.this, bean.getMessage());
                    mLvDispatchList.onRefreshComplete();
                }

            } catch (Exception e) {
                // Any exception while parsing or handling the reply is treated as an expired
                // login. The alert is built only once, and its OK button closes all activities.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String url) {
            if (isFinishing()) {
                return;
            }
            // 消除dialog
            myProgressDialog.dismiss();
            pageNo--;
            // The refresh is completed here as well, so a failed pull does not leave the list
            // spinning.
            mLvDispatchList.onRefreshComplete();
            // 提示错误原因把
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(PromotionPolicyActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(PromotionPolicyActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(PromotionPolicyActivity.this, error);
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibBack) {
            finish();
        } else if (id == R.id.btnSearch) {
            mAdapter.clear();
            pageNo=0;
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getDataList();
            }
        } else if (id == R.id.tvDateStart) {
            DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(PromotionPolicyActivity.this,
                    mTvDateStart.getText().toString());
            dateTimePicKDialog.dateTimePicKDialog(mTvDateStart, mIvTimeClear);
        } else if (id == R.id.tvDateEnd) {
            DateTimePickDialogUtil dateTimePicKDialog1 = new DateTimePickDialogUtil(PromotionPolicyActivity.this,
                    mTvDateEnd.getText().toString());
            dateTimePicKDialog1.dateTimePicKDialog(mTvDateEnd, mIvTimeClear);
        } else if (id == R.id.ivTimeClear) {
            // Clearing hides the icon and empties both dates, so the next request sends blank date
            // bounds.
            mIvTimeClear.setVisibility(View.GONE);
            mTvDateStart.setText("");
            mTvDateEnd.setText("");
        } else if (id == R.id.tvSearch) {

            mCompoundConditionWindow.show(mLlCondition, 0, 2);
        } else if (id == R.id.tvCheck) {
            mSingleButtonWindow.show(mLlCondition, 0, 2);
        } else if (id == R.id.btn_alert_ok) {// 弹框按钮
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        } else if (id == R.id.btn_alert_no) {// 弹框按钮
            alertDialog.dismiss();
        }
    }
}
