/*
 * Lists tyre numbers fetched page by page from the server, and lets the user search by typed text
 * or by scanning a code. The initial load and a typed search call getDataList. A scan comes back
 * through onActivityResult, is checked by getVerifyTyre, and on success restarts the list with the
 * verified number. Both requests share one netUtil listener, and the condition field, set just
 * before each request, tells mOnResponseNetFinishListener whether to parse a list page or a
 * verification reply. pageNo, mMoreData and the adapter's rows together hold the paging state that
 * a new search resets.
 */
package com.solrinix.app.supportsale;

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
import com.solrinix.app.adapter.ScanTireAdapter;
import com.solrinix.app.bean.ScanTireBean;
import com.solrinix.app.bean.VerifyTyreBean;
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

/**
 * 胎号扫描界面
 */

public class ScanTireActivity extends BaseActivity {

    /**
     * Marks a pending list request in condition, so the response listener parses the reply as
     * ScanTireBean.
     */
    private static final int TYRE_LIST = 1;

    /**
     * Marks a pending scan verification in condition, so the reply is parsed as VerifyTyreBean.
     */
    private static final int TYRE_VERIFY = 2;


    private ImageButton mIbBack;
    private TextView mTvScan;
    private EditText mEtInput;
    private ImageView mIvClear;
    private Button mBtnSearch;
    private PullToRefreshListView mLvDispatchList;
    private ScanTireAdapter mAdapter;

    /**
     * Number of the last page requested. getDataList increments it before sending, so after a
     * reset to 0 the next request asks for page 1.
     */
    private int pageNo = 0;
    /**
     * Set from each list reply. While false, pulling up only closes the footer and shows a toast
     * instead of requesting another page.
     */
    private boolean mMoreData = false;


    /**
     * 刷新数据接口
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {

            // Pulling from the end loads the next page with the current search text, and the
            // adapter appends it to the rows already shown.
            if (mMoreData) {
                //刷新数据
                judgeNetWork();
                if (isConnected) {
                    myProgressDialog.show();
                    getDataList(mEtInput.getText().toString().trim() + "");
                }

            } else {

                // With no further pages, the refresh is closed one second later on the UI thread,
                // together with a no-more-data toast.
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


    /**
     * 服务器请求反馈接口
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String responseInfo, String url) {

            // A reply may arrive after the screen is closing; in that case the dialog and list are
            // left untouched.
            if (isFinishing()) {
                return;
            }

            myProgressDialog.dismiss();

            try {

                // condition holds the type of the most recent request, so this choice depends on
                // it not changing before the reply comes back.
                if (condition == TYRE_LIST) {

                    ScanTireBean scanTireBean = ParseUtils.parseJson(responseInfo, ScanTireBean.class);

                    if (scanTireBean.getState() == 1) {

                        // A missing or empty result list stops paging and leaves the rows already
                        // loaded in place.
                        if (scanTireBean.getResult() == null || (scanTireBean.getResult() != null && scanTireBean.getResult().size() == 0)) {
                            mMoreData = false;
                            mLvDispatchList.onRefreshComplete();
                            ZCUtils.showMsg(ScanTireActivity.this, "暂无数据");
                        } else {

                            // Paging ends when the server reports the current page as the last
                            // one. For example, pageNo 3 with totalPage 3 sets mMoreData false,
                            // while page 2 of 3 keeps it true.
                            if (scanTireBean.getPageNo() == scanTireBean.getTotalPage()) {
                                mMoreData = false;
                            } else {
                                mMoreData = true;
                            }

                            mAdapter.addDataList(scanTireBean.getResult());
                            mLvDispatchList.onRefreshComplete();
                        }

                    } else {
                        mLvDispatchList.onRefreshComplete();
                        ZCUtils.showMsg(ScanTireActivity.this, scanTireBean.getMessage());
                    }


                } else if (condition == TYRE_VERIFY) {


                    VerifyTyreBean verifyTyreBean = ParseUtils.parseJson(responseInfo, VerifyTyreBean.class);

                    if (verifyTyreBean.getState() == 1) {

                        // A successful verification starts a fresh list: rows are cleared and
                        // pageNo is reset, so getDataList asks for page 1 filtered by the tyre
                        // number the server returned.
                        mAdapter.clear();
                        pageNo = 0;
                        judgeNetWork();
                        if (isConnected) {
                            myProgressDialog.show();
                            getDataList(verifyTyreBean.getTyreNum() + "");
                        }


                    } else {
                        ZCUtils.showMsg(ScanTireActivity.this, verifyTyreBean.getMessage());
                    }


                }


            } catch (Exception e) {

                // Any exception while parsing or handling a reply shows a relogin dialog whose OK
                // button calls activityManager.finishAllActivity. The dialog is built only while
                // alertDialog is still null.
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

            myProgressDialog.dismiss();
            // The pull footer is closed on failure as well, so a failed page load does not leave
            // the list stuck refreshing.
            mLvDispatchList.onRefreshComplete();

            // 各种错误原因的分析方法

            if (error.contains("timed out") || error.contains("TimeoutException")) {
                // 请求超时分析
                ZCUtils.showMsg(ScanTireActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                // 链接服务器拒绝了分析
                ZCUtils.showMsg(ScanTireActivity.this, "检查服务器是否开启");
            } else {
                // 其它原因分析
                ZCUtils.showMsg(ScanTireActivity.this, error);
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_tire);

        Watermark.getInstance().show(this, Constant.WATERMARK);

        initView();
        initData();
        setListenter();

        // The first page is loaded on creation, using the input's current trimmed text.
        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getDataList(mEtInput.getText().toString().trim() + "");
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the code passed to startActivityForResult when the scan screen is
        // opened.
        if (requestCode == 1) {

            if (data == null || (data != null && data.getExtras() == null)) {

                ZCUtils.showMsg(ScanTireActivity.this, "扫描未获取导数据");
                return;
            }

            Bundle bundle = data.getExtras();

            // result_type 1 carries the decoded text in result_string and triggers verification,
            // and 2 reports a failed decode. Any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                String result_string = bundle.getString("result_string");

                myProgressDialog.show();
                getVerifyTyre(result_string);

            } else if (bundle.getInt("result_type") == 2) {

                ZCUtils.showMsg(ScanTireActivity.this, "扫描解析失败");

            }

        }

    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvScan = (TextView) findViewById(R.id.tvScan);
        mEtInput = (EditText) findViewById(R.id.etInput);
        mIvClear = (ImageView) findViewById(R.id.ivClear);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mLvDispatchList = (PullToRefreshListView) findViewById(R.id.lvDispatchList);

    }

    private void initData() {
        mAdapter = new ScanTireAdapter(this);
        mLvDispatchList.setAdapter(mAdapter);
        mLvDispatchList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 设置为上拉加载

    }

    private void setListenter() {
        mIbBack.setOnClickListener(this);
        mTvScan.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);

        mLvDispatchList.setOnRefreshListener(mOnRefreshListener);

        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

    }


    /**
     * 获取胎号列表
     */
    private void getDataList(String tyreNum) {

        RequestParams params = new RequestParams();

        // Incremented before building the request, so each call asks for the page after the last
        // one requested.
        pageNo++;

        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tyreNum", tyreNum);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        // Set right before sending, so the shared listener parses the reply as a list page.
        condition = TYRE_LIST;
        String url = base_url + "/TyreNumRenewValidateAction.do?method=getTyreNumList";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 扫描结果验证
     */
    private void getVerifyTyre(String tyreNum) {

        RequestParams params = new RequestParams();

        params.addBodyParameter("tyreNum", tyreNum);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        String url = base_url + "/TyreNumRenewValidateAction.do?method=verifyTyreNum";
        // Switches the shared listener to verification parsing. Unlike getDataList, this request
        // leaves pageNo unchanged.
        condition = TYRE_VERIFY;
        netUtil.getNetGetRequest(url, params);
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ibBack) {
            finish();
        } else if (id == R.id.btnSearch) {

            // A new search discards the loaded rows and restarts paging at page 1 with the trimmed
            // input text.
            mAdapter.clear();
            pageNo = 0;

            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getDataList(mEtInput.getText().toString().trim() + "");
            }

        } else if (id == R.id.tvScan) {

            // 打开扫描界面扫描条形码或二维码

            Intent openCameraIntent = new Intent(this, CaptureActivity.class);

            // The scan result comes back to onActivityResult under request code 1.
            startActivityForResult(openCameraIntent, 1);
        } else if (id == R.id.btn_alert_ok) {
            // The alert dialog's buttons are also routed here: OK dismisses it and calls
            // activityManager.finishAllActivity, while the other button only dismisses it.
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        } else if (id == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }


    }
}
