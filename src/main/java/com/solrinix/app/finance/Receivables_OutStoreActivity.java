/*
 * Shows the detail of one sales out-of-stock record: date, number, total quantity, total amount,
 * an optional remark and a line list built by OutStoreAdapter. The record id, the server method
 * name and the header labels come in as intent extras. initData registers MyOnResponseListener on
 * the inherited netUtil and then sends one request. The listener parses the reply as OutStoreBean
 * and calls setData only for state 1. setData fills the header fields and attaches a new adapter
 * over the bean's result list.
 */
package com.solrinix.app.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.OutStoreBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

/**
 * 销售 -- 出库
 */
public class Receivables_OutStoreActivity extends BaseActivity {

    @ViewInject(R.id.tv_outstore_date)
    private TextView tvDate;
    @ViewInject(R.id.tv_outstore_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_outstore_amount)
    private TextView tvSumNum;
    @ViewInject(R.id.tv_outstore_title)
    private TextView tvTitleSource;

    @ViewInject(R.id.tv_outstore_money)
    private TextView tvSumTotal;
    @ViewInject(R.id.ll_remark)
    private LinearLayout llRemark;
    @ViewInject(R.id.tv_remark)
    private TextView tvRemark;

    @ViewInject(R.id.tv_outstore_type)
    private TextView tvTitleSourceType;
    @ViewInject(R.id.lv_outstore)
    private ListView lvOutStore;
    private MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_receivable_outstore);
        // The watermark is shown before injection and loading, right after the content view is
        // set.
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Injection fills the @ViewInject fields, including lvOutStore, and must precede initData,
        // which writes to the header views.
        ViewUtils.inject(this);

        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String method = intent.getStringExtra("method");
        String sourceType = intent.getStringExtra("sourceType");//流水号 前面的那个汉字（如采购入库）
        String source = intent.getStringExtra("source");//流水号

        tvTitleSourceType.setText(sourceType);
        tvTitleSourceType.setTextColor(changeColor);
        tvTitleSource.setText(source);

        myOnResponseListener = new MyOnResponseListener();
        // The listener is registered before the request, so the reply reaches onResponseSucceed or
        // onResponseFailure below.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        // The method extra goes into the query unencoded; if it is absent the URL ends in
        // "method=null".
        String url = base_url+"/PhoneFncAnlClientAccountCompareAction.do?method="+method;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id",id);
        params.addBodyParameter("tokenId", tokenId);
        // A null default shop id is sent as an empty string through null2Length0.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        // The dialog shown here is closed by whichever listener callback runs first, unless the
        // activity is already finishing.
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        super.onDestroy();
    }

    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("详细信息");
    }

    @Override
    public void onClick(View v) {
        // The alert's No button only dismisses, OK dismisses and then calls finishAllActivity, and
        // back finishes just this screen.
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
        }
    }

    public void setData(OutStoreBean bean) {
        tvDate.setText(bean.getDate());//日期
        tvNumber.setText(bean.getNumber());//编号
        tvSumNum.setText(bean.getSumNum());//数量
        tvSumTotal.setText(bean.getSumTotal());//金额
        //remark
        if (!TextUtils.isEmpty(bean.getRemark())){
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(bean.getRemark());//描述
        }else {
            llRemark.setVisibility(View.GONE);
        }
        //result
        OutStoreAdapter adapter = new OutStoreAdapter(this,bean.getResult());
        adapter.setShow(true);
        lvOutStore.setAdapter(adapter);
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String json, String url) {
            // A reply arriving after finish has begun is dropped without touching views or
            // dialogs.
            if (isFinishing()){
                return;
            }
            myProgressDialog.dismiss();
            try {
                OutStoreBean bean = ParseUtils.parseJson(json, OutStoreBean.class);
                // Only state 1 fills the screen; other states show the server's message and leave
                // the fields unchanged.
                if (bean.getState() == 1) {
                    setData(bean);
                } else {
                    ZCUtils.showMsg(Receivables_OutStoreActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception in parsing or in setData, including from building the list
                // adapter, is reported as a login timeout. The null check stops a second alert
                // from being built while alertDialog is set.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    // This click listener replaces the OK button's handler for the dialog, so OK
                    // calls finishAllActivity without a dismiss first.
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
            if (isFinishing()){
                return;
            }
            myProgressDialog.dismiss();
            // The text is matched in order. "java.net.SocketTimeoutException" matches
            // "TimeoutException" and gets the retry message, "Connection refused" gets the
            // server-check message, and other text is shown as is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(Receivables_OutStoreActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(Receivables_OutStoreActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(Receivables_OutStoreActivity.this, error);
            }
        }
    }
}
