/*
 * Shows a searchable, paged product list and hands the chosen product back to the calling screen.
 * onCreate wires the views and listeners, then loads the first page if the network check passes.
 * getDataList advances pageNo and sends the keyword, page, token and shop id to an endpoint picked
 * from the "type" extra. The shared NetUtil listener parses each reply, appends rows to the
 * adapter and sets mMoreData. A pull-up at the list end asks for the next page only while
 * mMoreData is true, and the search button clears the rows and restarts at page 1.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.ClientSearchAdapter;
import com.solrinix.app.client.bean.ClientSearchBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 产品搜索
 */
public class ClientSearchActivity extends BaseActivity {
    private EditText mEtInput;
    private ImageButton mIbBack;
    private Button mBtnSearch;
    private ImageView mIvClear;
    private PullToRefreshListView mLvThreePack;

    /**
     * Last page requested; 0 means none yet. getDataList adds 1 before sending, so the first
     * request after a reset asks for page 1.
     */
    private int pageNo = 0;
    /**
     * Holds every page loaded so far. Rows are only appended, and only the search button clears
     * them.
     */
    private ClientSearchAdapter mAdapter;
    //是否还有数据
    private boolean mMoreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_search);
        initView();
        initDate();
        setListener();

        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            // The first load sends whatever text the input holds as the keyword.
            getDataList();
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mEtInput = (EditText) findViewById(R.id.etInput);
        mIvClear = (ImageView) findViewById(R.id.ivClear);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mLvThreePack = (PullToRefreshListView) findViewById(R.id.lvThreePack);

    }

    private void initDate() {
        mAdapter = new ClientSearchAdapter(this);
        mLvThreePack.setAdapter(mAdapter);
        // Only a pull from the list end fires onRefresh, so the gesture serves as load-more and
        // there is no pull-down refresh.
        mLvThreePack.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }


    private void setListener() {
        mIbBack.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);

        mLvThreePack.setOnRefreshListener(mOnRefreshListener);
        mEtInput.addTextChangedListener(mTextWatcher);
        mAdapter.setOnItemClickListener(new ClientSearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                Intent intent = new Intent();
                // Both extras come from the adapter item at the tapped position, and the caller
                // receives them with result code 2.
                intent.putExtra("Id", mAdapter.getItem(position).getGoodId());
                intent.putExtra("Name", mAdapter.getItem(position).getGoodName());
                setResult(2, intent);
                finish();
            }
        });

        // This one listener gets the replies to every request from this screen. It is set here,
        // before onCreate makes the first request.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }


    /**
     * 请求产品列表
     */
    private void getDataList() {
        // Example: after a search resets pageNo to 0 this sends pageNo=1, and the next pull-up
        // sends 2.
        pageNo = pageNo + 1;
        RequestParams params = new RequestParams();
        params.addBodyParameter("goodName", mEtInput.getText().toString().trim());
        params.addBodyParameter("pageNo", "" + pageNo);
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop id into an empty string, so the parameter is always sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        String url = "";
        // "repaire" selects the repair apply action; any other value, or a missing or empty extra,
        // selects the client apply action.
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("repaire")) {
                url = base_url + "/MobilePhoneRepairApplyAction.do?method=searchGoodsList";
            } else {
                url = base_url + "/MobilePhoneClientApplyAction.do?method=searchGoodsList";
            }
        } else {
            url = base_url + "/MobilePhoneClientApplyAction.do?method=searchGoodsList";
        }
        // The reply arrives in mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(url, params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String responseStr, String extra) {
            // Once the activity is finishing, the reply is ignored and the UI is not touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                ClientSearchBean bean = ParseUtils.parseJson(responseStr, ClientSearchBean.class);
                if (bean.getState() == 1) {
                    // An empty page ends paging and shows a notice. It returns before the adapter
                    // is changed.
                    if (bean.getResult().size() == 0) {
                        mMoreData = false;
                        ZCUtils.showMsg(ClientSearchActivity.this, "暂无数据");
                        return;
                    }

                    // Paging stops only on an exact match: page 3 of 3 sets false, page 1 of 3
                    // sets true.
                    if (bean.getPageNo() == bean.getTotalPage()) {
                        mMoreData = false;
                    } else {
                        mMoreData = true;
                    }

                    // New rows are added after the existing ones, so a new search must clear the
                    // adapter first.
                    mAdapter.addDataList(bean.getResult());
                    mLvThreePack.onRefreshComplete();
                } else {
                    // Any state other than 1 shows the server's message and leaves the list as it
                    // is.
                    ZCUtils.showMsg(ClientSearchActivity.this, bean.getMessage());
                }

            } catch (Exception e) {
                // Any exception while parsing or handling the reply ends up here. The null check
                // means the alert is built only once, and its OK button finishes every activity
                // through activityManager.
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
        public void onResponseFailure(String responseStr, String extra) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mLvThreePack.onRefreshComplete();
            // The failure text is sorted by substring: timeout markers first, then "refused", and
            // anything else is shown as received.
            if (responseStr.contains("timed out") || responseStr.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientSearchActivity.this, "连接超时，请稍候重试！");
            } else if (responseStr.contains("refused")) {
                ZCUtils.showMsg(ClientSearchActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientSearchActivity.this, responseStr);
            }
        }
    };

    //关键字监听
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is visible only while the input has text.
            if (TextUtils.isEmpty(s)) {
                mIvClear.setVisibility(View.GONE);
            } else {
                mIvClear.setVisibility(View.VISIBLE);
            }
        }
    };

    //上拉加载更多
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // With no more pages, the notice and the end of the refresh indicator wait 1000 ms, so
            // the pull gesture still finishes visibly.
            if (mMoreData) {
                getDataList();
            } else {
                mLvThreePack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZCUtils.showMsg(ClientSearchActivity.this, "无更多数据");
                        mLvThreePack.onRefreshComplete();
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
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.ivClear:
                mIvClear.setVisibility(View.GONE);
                // Setting empty text also fires afterTextChanged, which hides the icon too.
                mEtInput.setText("");
                break;
            case R.id.btnSearch:
                // A new search drops the old rows and resets paging, so getDataList asks for page
                // 1 with the current keyword. If the network check fails, the list stays empty.
                mAdapter.clear();
                pageNo = 0;
                judgeNetWork();
                if (isConnected) {
                    myProgressDialog.show();
                    getDataList();
                }
                break;


        }
    }
}
