/*
 * Loads one leave-word message by id and, when allowed, posts a reply to it. Both requests go
 * through getDataToNet. The shared condition field tells getDataToNet, and later the response
 * listener, which request is in flight: MESSAGELEAVESEARCHONE loads the record and MESSAGEREPLY
 * sends backContent. initView starts the first load. A successful reply hides the reply input and
 * switches condition back to reload the record, which then shows the stored reply. Whether the
 * reply input appears depends on the record's reply flag, its isCanBack value and the correlation
 * type saved in preferences.
 */
package com.solrinix.app.client.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.MessageOperateBean;
import com.solrinix.app.more.MessageOperateActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

public class ClientMessageDetailActivity extends BaseActivity {
    /**
     * Values written to the inherited condition field; getDataToNet and onResponseSucceed both
     * branch on them, so they must stay distinct.
     */
    private static final int MESSAGEREPLY = 2;
    private static final int MESSAGELEAVESEARCHONE = 1;
    @ViewInject(R.id.tv_operate)
    private TextView tvOperate;
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.tv_com_name)
    private TextView tvComName;
    @ViewInject(R.id.tv_message_operator_ren)
    private TextView tvOperatorRen;
    @ViewInject(R.id.tv_message_operator_date)
    private TextView tvMessageOperatorDate;
    @ViewInject(R.id.tv_message_client_name)
    private TextView tvMessageClientName;
    @ViewInject(R.id.tv_message_content)
    private TextView tvMessageContent;
    @ViewInject(R.id.tv_message_reply_ren)
    private TextView tvMessageReplyRen;
    @ViewInject(R.id.tv_message_reply_date)
    private TextView tvMessageReplyDate;
    @ViewInject(R.id.tv_message_reply_content)
    private TextView tvMessageReplyContent;
    @ViewInject(R.id.et_message_reply)
    private EditText etMessageReply;
    @ViewInject(R.id.rl_message_reply)
    private RelativeLayout rlMessageReply;
    @ViewInject(R.id.rl_message_to_reply)
    private RelativeLayout rlMessageToReply;
    @ViewInject(R.id.rl_message_leave)
    private RelativeLayout rlMessageLeave;
    /**
     * getUrl builds both URLs once from base_url, before initView sends the first request.
     */
    private String messageLeaveSearchOneUrl;
    private String messafeReplyUrl;
    /**
     * Read from the Intent, with 0 when absent; only 3 and 4 enter the branch that labels the
     * operate view for replying.
     */
    private int powerId = 0;
    private Intent intent;
    private String messageId;
    private static final String TAG = MessageOperateActivity.class
            .getSimpleName();

    MyOnResponseListener myOnResponseListener = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_message_detail);
        ViewUtils.inject(this);
        getUrl();
        initView();

    }

    private void initView() {
        intent = getIntent();
        messageId = intent.getStringExtra("id");
        powerId = intent.getIntExtra("powerId", 0);
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        // All three panels start hidden, and the lookup response decides which of them to show.
        rlMessageReply.setVisibility(View.GONE);
        rlMessageToReply.setVisibility(View.GONE);
        rlMessageLeave.setVisibility(View.GONE);

        rlTitle.setVisibility(View.GONE);

        mTextViewTitle.setText("留言详情");
        if (powerId == 3 || powerId == 4) {
            mTextViewOperate.setVisibility(View.VISIBLE);
            mTextViewOperate.setText("回复留言");
        } else {
            mTextViewOperate.setVisibility(View.GONE);
        }

        mRadioGroup.setVisibility(View.GONE);
        mTextViewOperate.setVisibility(View.GONE);
        ibBack.setOnClickListener(this);
        tvOperate.setOnClickListener(this);
        // condition must be set before getDataToNet runs, because it reads condition to pick the
        // request.
        condition = MESSAGELEAVESEARCHONE;
        getDataToNet();
    }

    @Override
    protected void onDestroy() {
        myOnResponseListener =null;
        super.onDestroy();
    }

    private void getUrl() {
        this.messageLeaveSearchOneUrl = base_url
                + "/LeaveWordOnLineAction.do?method=searchOneRecord4App";
        this.messafeReplyUrl = base_url
                + "/LeaveWordOnLineAction.do?method=update4App";
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard runs before the switch, so it also throttles the back and alert
        // taps.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operate:
                // Switches the shared mode to reply; the response listener reads the same field to
                // decide how to handle the answer.
                condition = MESSAGEREPLY;
                getDataToNet();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            default:
                break;
        }
    }


    /**
     * Sends either the reply or the record lookup, as chosen by condition. The two checks are
     * separate ifs, but condition holds one value, so at most one request goes out. Every request
     * carries id, token and shop id, and a null shop id is sent as an empty string.
     */
    private void getDataToNet() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("id", messageId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        if (condition == MESSAGEREPLY) {
            // An empty reply is rejected with a prompt before the progress dialog opens, so
            // nothing is sent and no dialog is left showing.
            if (TextUtils.isEmpty(etMessageReply.getText().toString())) {
                ZCUtils.showMsg(this, "请输入您想要添加的 留言回复信息");
                return;
            }
            myProgressDialog.show();
            params.addBodyParameter("backContent", etMessageReply.getText()
                    .toString());
            netUtil.getNetGetRequest(messafeReplyUrl, params);
        }
        if (condition == MESSAGELEAVESEARCHONE) {
            myProgressDialog.show();
            netUtil.getNetGetRequest(messageLeaveSearchOneUrl, params);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        /**
         * The branch is chosen by condition as it stands when the answer arrives, so this relies
         * on condition not changing while a request is pending.
         */
        @Override
        public void onResponseSucceed(String result, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // The message panel becomes visible on every successful network answer, before the
            // state is checked.
            rlMessageLeave.setVisibility(View.VISIBLE);
            switch (condition) {
                case MESSAGEREPLY:
                    MessageOperateBean boperatebean1 = ParseUtils.parseJson(
                            result, MessageOperateBean.class);
                    if (boperatebean1.getState() == 1) {
                        // Result code 1 is set for the caller when a reply is sent.
                        setResult(1);
                        ZCUtils.showMsg(ClientMessageDetailActivity.this, "回复留言成功");
                        rlMessageToReply.setVisibility(View.GONE);
                        tvOperate.setVisibility(View.GONE);
                        // After a sent reply the record is reloaded; when it comes back with reply
                        // flag "1", the reply panel shows the stored reply.
                        condition=MESSAGELEAVESEARCHONE;
                        getDataToNet();
                    } else if (boperatebean1.getState() == 0) {
                        ZCUtils.showMsg(ClientMessageDetailActivity.this,
                                boperatebean1.getMessage());
                    }
                    break;
                case MESSAGELEAVESEARCHONE:
                    MessageOperateBean boperatebean = ParseUtils.parseJson(
                            result, MessageOperateBean.class);
                    if (boperatebean.getState() == 1) {
                        // Result code 2 is set for the caller when a record loads.
                        setResult(2);
                        tvComName.setText(boperatebean.getComName());
                        tvOperatorRen.setText(boperatebean.getLeaveOperator());
                        tvMessageOperatorDate.setText(boperatebean.getLeaveDate());
                        tvMessageClientName.setText(boperatebean.getClientName());
                        tvMessageContent.setText(boperatebean.getLeaveContent());

                        String backSignForLeave = boperatebean.getBackSignForLeave();
                        // With reply flag "0", the reply input appears only when the record allows
                        // a reply. Flag "1" shows the stored reply's author, date and content, and
                        // any other value shows neither panel.
                        if (backSignForLeave.equals("0")) {
                            if (boperatebean.getIsCanBack()) {
                                rlMessageToReply.setVisibility(View.VISIBLE);
                                mTextViewOperate.setVisibility(View.VISIBLE);
                                mTextViewOperate.setText("提交回复");
                            }
                            // Accounts whose saved correlation type is 客户 or 多客户 never get the
                            // reply input, even when the record allows a reply. A missing value
                            // reads as empty and changes nothing.
                            String correlationType = SpUtils.getInstance(ClientMessageDetailActivity.this).getString("correlation_type", "");
                            if(correlationType.equals("客户")|| correlationType.equals("多客户")){
                                rlMessageToReply.setVisibility(View.GONE);
                                mTextViewOperate.setVisibility(View.GONE);
                            }

                        } else if (backSignForLeave.equals("1")) {
                            rlMessageReply.setVisibility(View.VISIBLE);
                            tvMessageReplyRen.setText(boperatebean.getBackOperator());
                            tvMessageReplyDate.setText(boperatebean.getBackDate());
                            tvMessageReplyContent.setText(boperatebean
                                    .getBackContent());
                        }
                    } else {
                        ZCUtils.showMsg(ClientMessageDetailActivity.this,
                                boperatebean.getMessage());
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onResponseFailure(String result, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // The raw failure text is logged, then mapped to a user message by substring. Timeout
            // wording gives a retry hint, "refused" asks the user to check the server, and
            // anything else is shown as received.
            Log.e(TAG, "失败的原因------" + result);
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientMessageDetailActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(ClientMessageDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientMessageDetailActivity.this, result);
            }
        }
    }

}
