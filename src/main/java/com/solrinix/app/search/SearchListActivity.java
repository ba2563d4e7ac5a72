/*
 * Shows a paged list of records fetched from the ClientRecallAction appSearchList endpoint,
 * filtered by operator, start and end date, and subject text. onCreate wires the views and
 * adapter, then loads page 1. The search button, the date-clear icon and a returned operator
 * choice each reset pageNo to 0, empty the adapter and fetch again. Pulling from the list's end
 * fetches the next page only while mMoreFlag says more pages remain. Responses arrive in
 * mOnResponseNetFinishListener, which appends rows, updates mMoreFlag and rolls pageNo back when a
 * request fails.
 */
package com.solrinix.app.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView mLvRevocationOrders;
    private ImageButton mIbBack;
    private TextView mStartTimeTv;
    private TextView mEndTimeTv;
    private ImageView mIvClear;
    private Button mBtnSearch;
    /**
     * Last page requested; 0 means nothing requested since the last reset, so the next getData
     * sends page 1.
     */
    private int pageNo = 0;
    /**
     * Set only by non-empty successful responses and false until the first one, so pull-to-load is
     * refused before a page with rows has arrived.
     */
    private boolean mMoreFlag = false;
    private SearchListAdapter mAdapter;
    private List<SearchListBean.ResultBean> bList = new ArrayList<SearchListBean.ResultBean>();
    private String mSearchUrl;
    private TextView mTvOperator;
    /**
     * Sent as operatorId; empty until an operator is chosen, and emptied again by the operator
     * clear icon.
     */
    private String mOperator = "";
    private ImageView mIvSearchClearClient;
    private EditText mTvType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchlist);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initData();
        // The first request goes out without judgeNetWork or the progress dialog, unlike the later
        // reloads.
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 2 is ignored. Request code 2 is used both by the operator picker
        // and by the row tap that opens SearchOperatorActivity, so either screen returning result
        // code 2 lands in the next branch and reads Name and Id extras.
        if (requestCode == 1 && resultCode == 2) {

        } else if (requestCode == 2 && resultCode == 2) {
            mTvOperator.setText(data.getStringExtra("Name"));
            mOperator = data.getStringExtra("Id");
            mIvSearchClearClient.setVisibility(View.VISIBLE);
            // Rows and the page counter are cleared before fetching, so the response fills page 1
            // into an empty list.
            bList.clear();
            mAdapter.clear();
            pageNo = 0;
            // initData builds a new adapter, attaches it to the list in place of the one just
            // cleared, and re-registers the network listener.
            initData();
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getData();
            }
        }
    }

    /**
     * Only finds views and attaches click listeners; mTvType needs no listener because its text is
     * read when a request is built.
     */
    public void initView() {
        mLvRevocationOrders = (PullToRefreshListView) findViewById(R.id.lv_revocation_orders);
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mIbBack.setOnClickListener(this);
        mStartTimeTv = (TextView) findViewById(R.id.startTime_tv);
        mEndTimeTv = (TextView) findViewById(R.id.endTime_tv);
        mIvClear = (ImageView) findViewById(R.id.iv_clear);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mBtnSearch.setOnClickListener(this);
        mTvOperator = (TextView) findViewById(R.id.tvOperator);
        mTvOperator.setOnClickListener(this);
        mStartTimeTv.setOnClickListener(this);
        mEndTimeTv.setOnClickListener(this);
        mIvSearchClearClient = (ImageView) findViewById(R.id.iv_search_clearClient);
        mIvSearchClearClient.setOnClickListener(this);
        mTvType = (EditText) findViewById(R.id.tvType);
    }

    public void initData() {
        mSearchUrl = base_url + "/ClientRecallAction.do?method=appSearchList";
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        mAdapter = new SearchListAdapter(this);
        mLvRevocationOrders.setAdapter(mAdapter);
        mLvRevocationOrders.setOnRefreshListener(mOnRefreshListener);
        // PULL_FROM_END limits the gesture to the bottom of the list, so the refresh listener acts
        // as load-more.
        mLvRevocationOrders.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Requests the next page with the current filters. pageNo advances before the request is sent,
     * and a failed request moves the counter back.
     */
    public void getData() {
        RequestParams params = new RequestParams();
        pageNo += 1;
        // Example: after a reset pageNo is 0, so this sends pageNo=1, and the next pull sends 2.
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant
                .DEFAULT_SHOP_COMID));
        params.addBodyParameter("operatorId", mOperator);
        // The views' text is sent as is, so an unpicked date goes out as an empty string, since a
        // hint is not part of the text.
        params.addBodyParameter("date1", mStartTimeTv.getText().toString());
        params.addBodyParameter("date2", mEndTimeTv.getText().toString());
        params.addBodyParameter("subject", mTvType.getText().toString());
        params.addBodyParameter("sign" , "1");
        netUtil.getNetGetRequest(mSearchUrl, params);
    }

    /**
     * ListView点击事件
     */
    private SearchListAdapter.OnItemClickListener mOnItemClickListener = new SearchListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            Intent intent = new Intent(SearchListActivity.this, SearchOperatorActivity.class);
            // Looks up the tapped row by position in the adapter and passes its id.
            intent.putExtra("id", mAdapter.getItem(position).getId());
            startActivityForResult(intent, 2);
        }
    };

    /**
     * 刷新事件
     */
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Loads only when the last non-empty response reported more pages.
            if (mMoreFlag == true) {
                judgeNetWork();
                if (isConnected) {
                    myProgressDialog.show();
                    getData();
                    // Completion is called right after sending and again by the delayed runnable
                    // below. That way the header closes even when offline and no request is sent.
                    mLvRevocationOrders.onRefreshComplete();
                }
                mLvRevocationOrders.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLvRevocationOrders.onRefreshComplete();
                    }
                }, 1000);
            } else {
                // With no more pages the header stays for one second, then closes and shows the
                // no-more-data toast.
                mLvRevocationOrders.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLvRevocationOrders.onRefreshComplete();
                        ToastUtil.showShortToast("无更多数据");
                    }
                }, 1000);
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.startTime_tv:
                // The picker is seeded with the view's current text and is given the target view
                // and mIvClear.
                DateTimePickDialogUtil timeUtil = new DateTimePickDialogUtil(this,
                        mStartTimeTv.getText().toString());
                timeUtil.dateTimePicKDialog(mStartTimeTv, mIvClear);
                hideSoftKeyboard();
                break;
            case R.id.endTime_tv:
                DateTimePickDialogUtil timeUtil1 = new DateTimePickDialogUtil(this,
                        mEndTimeTv.getText().toString());
                timeUtil1.dateTimePicKDialog(mEndTimeTv, mIvClear);
                hideSoftKeyboard();
                break;
            case R.id.iv_clear:
                // Sets the placeholder hints, restarts paging from page 1 and hides the clear
                // icon.
                mStartTimeTv.setHint("起始时间");
                mEndTimeTv.setHint("结束时间");
                pageNo = 0;
                judgeNetWork();
                mAdapter.clear();
                if (isConnected) {
                    myProgressDialog.show();
                    getData();
                }
                mIvClear.setVisibility(View.GONE);
                break;
            case R.id.iv_search_clearClient:
                // Clears the operator filter without reloading; the next search or pull sends an
                // empty operatorId.
                mIvSearchClearClient.setVisibility(View.GONE);
                mTvOperator.setText("");
                mOperator = "";
                break;
            case R.id.btnSearch:
                // pageNo and the adapter are reset before the network check, so when offline the
                // list stays empty until the next successful search.
                pageNo = 0;
                judgeNetWork();
                mAdapter.clear();
                if (isConnected) {
                    myProgressDialog.show();
                    getData();
                }
                break;
            case R.id.tvOperator:
                Intent intent = new Intent(SearchListActivity.this, ClientInfoQueryActivity.class);
                // These extras go to ClientInfoQueryActivity; its Name and Id result extras are
                // read in onActivityResult under request code 2.
                intent.putExtra("QUERYTITLE", "操作员");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * 网络请求返回的对象
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String mark) {
            // Skips all UI work once the screen is closing.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                SearchListBean data = ParseUtils.parseJson(response, SearchListBean.class);
                // State "1" counts as success; any other state shows the server's message and
                // leaves the rows and pageNo as they were.
                if (data.getState().equals("1")) {
                    if (data.getResult().size() != 0) {
                        // Example: totalPage 3 with pageNo "2" sets mMoreFlag true, and pageNo "3"
                        // sets it false. An empty result list adds nothing and leaves mMoreFlag
                        // unchanged.
                        if (data.getTotalPage() == Integer.parseInt(data.getPageNo())) {
                            mMoreFlag = false;
                        } else {
                            mMoreFlag = true;
                        }
                        // setDataList appends, so pages accumulate in the order they arrive.
                        mAdapter.setDataList(data.getResult());
                    }
                } else {
                    ZCUtils.showMsg(SearchListActivity.this, data.getMessage());
                }
            } catch (Exception e) {
                // Any exception here lands in this one dialog, including a parse failure, a null
                // state, a null result list or a non-numeric pageNo. The null check keeps it from
                // being built twice, and OK closes all activities.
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
        public void onResponseFailure(String error, String mark) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Rolls back the increment from getData, so the next pull or search asks for the same
            // page again.
            pageNo -= 1;
            // Errors are matched by substring; timeouts and refused connections get fixed
            // messages, and anything else is shown as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(SearchListActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(SearchListActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SearchListActivity.this, error);
            }
        }
    };
}
