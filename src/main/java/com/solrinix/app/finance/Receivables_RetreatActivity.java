/*
 * Shows one RetreatBean record from the server: header fields, two totals, an optional remark and
 * a RetreatAdapter list of rows. initData reads the id, method and title texts plus the
 * hasSumCompensateMoney flag from the Intent. It then shows or hides the compensation block,
 * registers MyOnResponseListener and sends the request. The flag is kept in a field because
 * setData reads it again when the reply arrives. setData uses it to fill or blank the compensation
 * total and to pass it to the adapter through setTag.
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
import com.solrinix.app.bean.RetreatBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

public class Receivables_RetreatActivity extends BaseActivity {

    @ViewInject(R.id.tv_retreat_title)
    private TextView tvTitleSource;
    @ViewInject(R.id.tv_retreat_type)
    private TextView tvTitleSourceType;
    @ViewInject(R.id.tv_retreat_date)
    private TextView tvDate;
    @ViewInject(R.id.tv_retreat_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_retreat_sumMoney)
    private TextView tvSumNum;
    @ViewInject(R.id.tv_retreat_sumFavourable)
    private TextView tvSumTotal;
    @ViewInject(R.id.lv_retreat)
    private ListView lvRetreat;
    // 备注
    @ViewInject(R.id.tv_remark)
    private TextView tvRemark;
    @ViewInject(R.id.ll_remark)
    private LinearLayout llRemark;
    @ViewInject(R.id.tv_retreat_sumCompensateMoney)
    private TextView tvSumCompensateMoney;
    /**
     * Block holding the compensation total; visible only when the Intent flag is true.
     */
    @ViewInject(R.id.ll_receivable_retreatB)
    private LinearLayout llRetreatB;

    private MyOnResponseListener myOnResponseListener = null;
    /**
     * Read once in initData with default false. A launch without the extra therefore hides the
     * compensation block and passes false to the adapter.
     */
    boolean hasSumCompensateMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before injection so that every @ViewInject id resolves. initView
        // and initData come after because both use injected or base views.
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_receivable_retreat);
        // 设置水印
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String method = intent.getStringExtra("method");
        String sourceType = intent.getStringExtra("sourceType");
        String source = intent.getStringExtra("source");
        this.hasSumCompensateMoney = intent
                .getBooleanExtra(
                        "hasSumCompensateMoney", false);
        if (hasSumCompensateMoney) {
            this.llRetreatB.setVisibility(View.VISIBLE);
        } else {
            this.llRetreatB.setVisibility(View.GONE);
        }
        tvTitleSourceType.setText(sourceType);
        tvTitleSourceType.setTextColor(changeColor);
        tvTitleSource.setText(source);

        // Registered before the request so the reply is delivered to this activity.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        // The method extra goes straight into the query string, so the launching screen decides
        // which server action answers.
        String url = base_url + "/PhoneFncAnlClientAccountCompareAction.do?method=" + method;

        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("tokenId", tokenId);
        // A null shop company id is sent as an empty string.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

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
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                this.finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }

    /**
     * tvSumNum receives sumMoney and tvSumTotal receives sumFavourable. Each call builds a new
     * RetreatAdapter over the result list and replaces the adapter the list had.
     */
    public void setData(RetreatBean mBean) {
        tvDate.setText(mBean.getDate());
        tvNumber.setText(mBean.getNumber());
        tvSumNum.setText(mBean.getSumMoney());
        tvSumTotal.setText(mBean.getSumFavourable());
        if (!TextUtils.isEmpty(mBean.getRemark())) {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(mBean.getRemark());
        } else {
            llRemark.setVisibility(View.GONE);
        }

        RetreatAdapter adapter = new RetreatAdapter(this, mBean.getResult());
        // Without the flag the compensation text is cleared, although its block is already hidden,
        // and the adapter is given false.
        if (this.hasSumCompensateMoney) {
            tvSumCompensateMoney.setText(mBean.getSumCompensateMoney());
            adapter.setTag(true);
        } else {
            tvSumCompensateMoney.setText("");
            adapter.setTag(false);
        }
        lvRetreat.setAdapter(adapter);

    }

    /**
     * Both callbacks return at once if the activity is finishing. Otherwise they close the
     * progress dialog opened in initData.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                RetreatBean mBean = ParseUtils.parseJson(result, RetreatBean.class);
                // State 1 is the success code. Other states show the server's message and leave
                // the screen unchanged.
                if (mBean.getState() == 1) {
                    setData(mBean);
                } else {
                    ZCUtils.showMsg(Receivables_RetreatActivity.this, mBean.getMessage());
                }
            } catch (Exception e) {
                // Parse or display errors are shown as an expired login. The null check keeps
                // repeated failures to one dialog, and its OK button calls finishAllActivity.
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
        public void onResponseFailure(String result, String data) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // A timeout substring gives the retry message and "refused" the server check message.
            // Any other text is shown unchanged.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(Receivables_RetreatActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(Receivables_RetreatActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(Receivables_RetreatActivity.this, result);
            }
        }
    }
}
