/*
 * Lets the user pick a company from a server list. onCreate shows the inherited progress dialog
 * and posts tokenId and the shop company id to the listComs action through the inherited netUtil.
 * netUtil's listener, registered in setListener before the request goes out, parses the reply into
 * an AnalysisCompanyBean and fills the pull-to-refresh list. Tapping a row returns that company's
 * id and name with result code 2 and closes the screen. Pulling up at the end never loads
 * anything; it only toasts after one second.
 */
package com.solrinix.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.adapter.AnalysisCompanyAdapter;
import com.solrinix.app.bean.AnalysisCompanyBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

public class AnalysisCompanyActivity extends BaseActivity {
    private ImageButton mIbBack;
    private PullToRefreshListView mLvCompany;
    private AnalysisCompanyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_company);
        initView();
        initDate();
        setListener();


        myProgressDialog.show();
        getCompany();
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mLvCompany = (PullToRefreshListView) findViewById(R.id.lvCompany);
    }

    private void initDate() {
        // Only pulling up from the bottom triggers onRefresh; pulling down from the top is
        // disabled.
        mLvCompany.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mAdapter = new AnalysisCompanyAdapter(this);
        mLvCompany.setAdapter(mAdapter);
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mLvCompany.setOnRefreshListener(mOnRefreshListener);
        mAdapter.addItemListener(mItemListener);
        // This must be set before getCompany runs, otherwise the response would not reach this
        // screen's handler.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // No request is made here. After 1000 ms the "no more data" toast shows, and
            // onRefreshComplete resets the list's refresh header.
            mLvCompany.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShortToast("无更多数据");
                    mLvCompany.onRefreshComplete();
                }
            }, 1000);
        }
    };

    private AnalysisCompanyAdapter.ItemListener mItemListener = new AnalysisCompanyAdapter.ItemListener() {

        @Override
        public void onClick(View v, int position) {
            Intent intent = new Intent();
            // The caller reads the "Id" and "Name" extras when it gets result code 2, and position
            // indexes the adapter's current data list.
            intent.putExtra("Id", mAdapter.getItem(position).getComId());
            intent.putExtra("Name", mAdapter.getItem(position).getComName());
            setResult(2, intent);
            finish();
        }
    };

    private void getCompany() {
        String url = base_url + "/MobilePhoneAnalyseAction.do?method=listComs";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default id into "", so the parameter is always sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(url, params);

    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String responseStr, String tag) {
            // The reply can arrive after the user has closed the screen, and in that case it is
            // dropped without touching the dialogs.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();

            try {
                AnalysisCompanyBean bean = ParseUtils.parseJson(responseStr, AnalysisCompanyBean.class);
                // A state of 1 means success. A null or empty result only shows "暂无数据" and leaves
                // the list unchanged, while any other state shows the server's message.
                if (bean.getState() == 1) {
                    if (bean.getResult() == null || bean.getResult().size() == 0) {
                        ZCUtils.showMsg(AnalysisCompanyActivity.this, "暂无数据");
                    } else {
                        mAdapter.setDataList(bean.getResult());
                    }

                } else {
                    ZCUtils.showMsg(AnalysisCompanyActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the bean, such as a non-JSON body or a
                // null bean, is treated as an expired login. The dialog is built only while
                // alertDialog is still null, and its OK button finishes every activity through
                // activityManager.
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
        public void onResponseFailure(String message, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Failures are matched by message text: "timed out" or "TimeoutException" asks the
            // user to retry later, "refused" asks them to check the server, and anything else is
            // shown as is.
            if (message.contains("timed out") || message.contains("TimeoutException")) {
                ZCUtils.showMsg(AnalysisCompanyActivity.this, "连接超时，请稍候重试！");
            } else if (message.contains("refused")) {
                ZCUtils.showMsg(AnalysisCompanyActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AnalysisCompanyActivity.this, message);
            }
        }
    };
}
