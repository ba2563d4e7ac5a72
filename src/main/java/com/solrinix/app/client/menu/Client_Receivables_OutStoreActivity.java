/*
 * Shows one outbound stock document from a customer's account reconciliation, with its header
 * totals and line items. onCreate binds the views and runs initView, then initData. initData
 * writes the caller's header texts, registers the inner listener on the inherited netUtil and
 * requests the document by id and method. The listener parses the reply into an OutStoreBean and,
 * on state 1, calls setData. setData fills the header and the optional remark, and builds a list
 * adapter from the bean's result. Each callback closes the progress dialog shown before the
 * request.
 */
package com.solrinix.app.client.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.OutStoreBean;
import com.solrinix.app.finance.OutStoreAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 客户-对账-出库单明细界面
 */
public class Client_Receivables_OutStoreActivity extends BaseActivity {

    @ViewInject(R.id.tv_outstore_date)
    private TextView tvDate;
    /**
     * Bound to the money id and filled from getSumTotal, while tvSumNum below uses the amount id
     * and getSumNum.
     */
    @ViewInject(R.id.tv_outstore_money)
    private TextView tvSumTotal;
    @ViewInject(R.id.tv_outstore_amount)
    private TextView tvSumNum;
    @ViewInject(R.id.tv_outstore_type)
    private TextView tvTitleSourceType;
    @ViewInject(R.id.tv_outstore_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_outstore_title)
    private TextView tvTitleSource;
    @ViewInject(R.id.lv_outstore)
    private ListView lvOutStore;
    @ViewInject(R.id.tvRemake)
    private TextView mTvRemake;
    @ViewInject(R.id.llRemake)
    private LinearLayout mLlRemake;
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;

    private MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ViewUtils.inject so the annotated ids can be found in the layout.
        initContentView(R.layout.activity_client_receivable_outstore);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    /**
     * 初始化
     */
    private void initData() {

        // id and method select the document; sourceType and source only fill the header labels.
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String method = intent.getStringExtra("method");
        String sourceType = intent.getStringExtra("sourceType");
        String source = intent.getStringExtra("source");

        tvTitleSourceType.setText(sourceType);
        tvTitleSourceType.setTextColor(changeColor);
        tvTitleSource.setText(source);
        ibBack.setOnClickListener(this);

        // Set before the request is sent so that its reply is delivered here.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        // method is concatenated as given, so "abc" yields
        // ".../PhoneFncAnlClientAccountCompareAction.do?method=abc".
        String url = base_url + "/PhoneFncAnlClientAccountCompareAction.do?method=" + method;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    protected void onDestroy() {
        myOnResponseListener=null;
        super.onDestroy();
    }

    private void initView() {
        //隐藏标题栏
        rlTitle.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        // Alert No only dismisses the alert, alert OK also closes every tracked activity, and back
        // finishes just this screen.
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.ib_back:
                finish();
                break;
            default:

                break;
        }
    }

    /**
     * 设置数据
     */
    public void setData(OutStoreBean bean) {
        tvDate.setText(bean.getDate());
        tvNumber.setText(bean.getNumber());
        tvSumNum.setText(bean.getSumNum());
        tvSumTotal.setText(bean.getSumTotal());
        // A null or empty remark hides the remark row; otherwise the row is shown with the text.
        if (TextUtils.isEmpty(bean.getRemark())) {
            mLlRemake.setVisibility(View.GONE);
        } else {
            mLlRemake.setVisibility(View.VISIBLE);
            mTvRemake.setText(bean.getRemark());
        }
        // A new adapter is built on every call, so the list always shows the latest reply's items.
        OutStoreAdapter outStoreAdapter = new OutStoreAdapter(Client_Receivables_OutStoreActivity.this, bean.getResult());
        outStoreAdapter.setShow(true);
        lvOutStore.setAdapter(outStoreAdapter);
    }

    /**
     * 网络请求回调接口
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result,String api) {
            // Late replies after finishing has begun are dropped before any dialog or view is
            // touched.
            if (isFinishing()){
                return;
            }
            myProgressDialog.dismiss();
            try {
                OutStoreBean outStoreBean = ParseUtils.parseJson(result, OutStoreBean.class);
                // Only state 1 fills the screen; any other state shows the server's message
                // through ZCUtils.showMsg.
                if (outStoreBean.getState() == 1) {
                    setData(outStoreBean);
                }else {
                    ZCUtils.showMsg(Client_Receivables_OutStoreActivity.this,outStoreBean.getMessage());
                }
            } catch (Exception e) {
                // Exceptions from parsing or from setData surface as a login-timeout dialog, built
                // only while alertDialog is null, with its No button hidden.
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
        public void onResponseFailure(String result,String api) {
            if (isFinishing()){
                return;
            }
            myProgressDialog.dismiss();
            // "timed out" or "TimeoutException" in the failure text yields a retry hint and
            // "refused" a hint to check the server; any other text is shown unchanged.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(Client_Receivables_OutStoreActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(Client_Receivables_OutStoreActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(Client_Receivables_OutStoreActivity.this, result);
            }
        }
    }
}
