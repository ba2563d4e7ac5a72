/*
 * Shows one visit's clerk, client, total time and summary, all taken from the launching intent,
 * and lets the user submit a written reply to the server. onCreate must inject the annotated views
 * before initView, because initView writes to them and registers the response listener on netUtil.
 * A click on submit posts the reply with the token, shop id and visit id, and it shows a progress
 * dialog that either callback dismisses. A response whose state is "1" returns result code 3 with
 * the reply text, the current time and the operator name, then finishes. A response that cannot be
 * parsed opens a login-timeout dialog whose OK button closes every activity.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.Date;

import org.json.JSONObject;

public class VisitReplayActivity extends BaseActivity {

    private String visitId;
    @ViewInject(R.id.tv_clerk)
    private TextView tvClerk;
    @ViewInject(R.id.tv_client)
    private TextView tvClient;
    @ViewInject(R.id.tv_summary)
    private TextView tvSummary;
    @ViewInject(R.id.tv_totalTime)
    private TextView tvTotalTime;
    @ViewInject(R.id.et_replay)
    private EditText etReplay;
    @ViewInject(R.id.btn_submit)
    private Button btnSubmit;
    /**
     * Receives both outcomes of the submit request; initView registers it on netUtil, so a reply
     * can only be sent after initView has run.
     */
    private MyResponseListener mOnResponseNetFinish = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_visitreplay);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);

        initView();

    }

    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("回复");

        Intent intent = getIntent();
        tvClerk.setText(intent.getStringExtra("clerk"));
        tvClient.setText(intent.getStringExtra("client"));
        tvTotalTime.setText(intent.getStringExtra("totalTime"));
        tvSummary.setText(intent.getStringExtra("summary"));
        visitId = intent.getStringExtra("visitId");

        btnSubmit.setOnClickListener(this);

        mOnResponseNetFinish = new MyResponseListener();
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinish);
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard runs before the switch, so it also throttles the back button and
        // the alert dialog buttons.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_submit://确认提交
                // An empty reply sends nothing and shows "please enter reply information".
                if (etReplay.getText().length() > 0) {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("tokenId", tokenId);
                    // A null default shop id is sent as an empty string rather than null.
                    params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                    params.addBodyParameter("backContent", etReplay.getText().toString());
                    params.addBodyParameter("id", visitId);
                    String url = base_url + "/PhoneComPersonnelWorkLogAction.do?method=update4Back";
                    myProgressDialog.show();
                    netUtil.getNetGetRequest(url, params);
                } else {
                    ZCUtils.showMsg(this, "请输入回复信息");
                }
                break;
            // These two buttons belong to the login-timeout dialog opened in the response
            // listener.
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }


    class MyResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String tag) {
            // Callbacks that arrive after the activity has started finishing are dropped, so no
            // dialog or toast is touched on a closing window.
            if (VisitReplayActivity.this.isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                Log.i("查询拜访5  ", result);
                JSONObject jsonObject = new JSONObject(result);
                // Only state "1" sets the result and finishes; the server message is shown as a
                // toast in every case, including after success.
                if (jsonObject.getString("state").equals("1")) {
                    Intent intent = null;
                    // The extras travel back to the caller through setResult, with the class
                    // chosen by VISIT_DETAIL_SGIN and otherwise NewVisitActivity1.
                    if ("1".equals(Constant.VISIT_DETAIL_SGIN)) {
                        intent = new Intent(VisitReplayActivity.this, VisitActivity.class);
                    } else {
                        if ("1".equals(SpUtils.getInstance(VisitReplayActivity.this).getString("compersinnelWorkLogIsNewPage", ""))) {
                            intent = new Intent(VisitReplayActivity.this, NewVisitActivity1.class);
                        } else {
                            intent = new Intent(VisitReplayActivity.this, NewVisitActivity1.class);
                        }
                    }
                    intent.putExtra("backContent", etReplay.getText().toString());
                    intent.putExtra("backTime", DateUtil.getDateTime(new Date()));
                    intent.putExtra("backObject", SpUtils.getInstance(VisitReplayActivity.this).getString("operator_name", ""));
                    setResult(3, intent);
                    finish();
                }
                ZCUtils.showMsg(VisitReplayActivity.this, jsonObject.getString("message"));
            } catch (Exception e) {
                // Any exception, such as malformed JSON or a missing state or message key, is
                // treated as a session timeout. The null check keeps the dialog from being built
                // twice, and hiding the No button leaves only OK, which ends every activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            if (VisitReplayActivity.this.isFinishing()) return;
            myProgressDialog.dismiss();

            // The error text is matched by substring: timeouts give "connection timed out, retry
            // later", a refused connection gives "check whether the server is running", and
            // anything else shows the raw error.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(VisitReplayActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(VisitReplayActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(VisitReplayActivity.this, error);
            }
        }
    }
}
