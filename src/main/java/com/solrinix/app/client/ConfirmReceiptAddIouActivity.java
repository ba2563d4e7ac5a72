/*
 * Shows a debt form (client, identity card, amount, expiring date), loads its data from the
 * server, saves it, and can show a page from a server-supplied URL in an embedded web view.
 * onCreate reads source, sourceId and clientInStoreOrderId from the intent and calls getData. Each
 * request method sets the inherited condition value, shows the progress dialog and sends through
 * netUtil, and MyOnResponseNetFinish switches on condition to decide how to read the reply. A
 * loaded record with an id becomes read-only and, when its flag is "1", fetches a URL through
 * getqysurl; saving may also return a URL. Either URL is loaded with AgentWeb into ll_webview in
 * place of ll_iou, and onKeyDown lets that web view see keys first.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.just.agentweb.AgentWeb;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.bean.IouAddBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONObject;

public class ConfirmReceiptAddIouActivity extends BaseActivity {


    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_number)
    LinearLayout ll_number;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.view_number)
    View view_number;
    @BindView(R.id.tv_clientName)
    TextView tv_clientName;
    @BindView(R.id.tv_identityCard)
    TextView tv_identityCard;
    @BindView(R.id.et_debtMoney)
    EditText et_debtMoney;
    @BindView(R.id.tv_debtExpiringDate)
    TextView tv_debtExpiringDate;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.ll_webview)
    LinearLayout ll_webview;
    @BindView(R.id.ll_iou)
    LinearLayout ll_iou;


    /**
     * Values stored in condition before each request; a reply is handled according to the value
     * set by the latest request, so each request kind needs its own value.
     */
    private final int GET_DATA = 1;
    private final int SAVE = 2;
    private final int GET_QYSURL = 3;

    private MyOnResponseNetFinish myOnResponseNetFinish;
    private String source;
    private String sourceId;
    private String clientInStoreOrderId;
    /**
     * Flag from the loaded record; the exact string "1" together with a non-empty record id
     * switches to the web view and triggers getqysurl.
     */
    private String qysCreateContractSign;
    /**
     * Stays null until a URL reply arrives, which is why onKeyDown checks it for null first.
     */
    private AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_receipt_addiou);

        // Binding must come before getData, because its reply handler writes to the bound views.
        ButterKnife.bind(this);

        myOnResponseNetFinish = new MyOnResponseNetFinish();
        // Registers the single listener that receives every reply for this screen; it has to be
        // set before getData sends the first request.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);

        // source must be present in the intent: getData and save both call equals on it.
        source = getIntent().getStringExtra("source");
        sourceId = getIntent().getStringExtra("sourceId");
        clientInStoreOrderId = getIntent().getStringExtra("clientInStoreOrderId");

        getData();

    }

    @OnClick({R.id.ib_back, R.id.btn_save, R.id.tv_debtExpiringDate})
    @Override
    public void onClick(View view) {
        // Dispatches by view id for the three views the binder attached.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_save:
                //保存
                save();
                break;
            case R.id.tv_debtExpiringDate:
                //选择时间
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                        this, tv_debtExpiringDate.getText().toString());
                // The picker is given the current date text and the text view itself; save later
                // sends that text as debtExpiringDate.
                dateTimePicKDialog
                        .dateTimePicKDialog(tv_debtExpiringDate, null);
                break;
        }
    }

    class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String response, String method) {
            // A reply that arrives after finish() is ignored, so the views of a closing screen are
            // not updated.
            if (isFinishing()) {
                return;
            }
            try {
                switch (condition) {
                    case GET_DATA:
                        IouAddBean iouAddBean = ParseUtils.parseJson(response, IouAddBean.class);
                        // State 1 means the record loaded; any other value dismisses the dialog
                        // and shows the server's message, leaving the form unchanged.
                        if (iouAddBean.getState() == 1) {
                            qysCreateContractSign = iouAddBean.getQysCreateContractSign();
                            tv_number.setText(iouAddBean.getNumber());
                            tv_identityCard.setText(iouAddBean.getIdentityCard());
                            tv_clientName.setText(iouAddBean.getClientName());
                            et_debtMoney.setText(iouAddBean.getClientName());
                            et_debtMoney.setText(iouAddBean.getMoney());
                            tv_debtExpiringDate.setText(iouAddBean.getExpiringDates());
                            // A non-empty id means an existing record: the amount and date are
                            // filled and locked, and save and the date arrow are hidden.
                            if (!TextUtils.isEmpty(iouAddBean.getId())) {
                                //详情
                                tv_title.setText("\u6b20\u6761\u8be6\u60c5");
                                et_debtMoney.setText(iouAddBean.getMoney());
                                et_debtMoney.setEnabled(false);
                                tv_debtExpiringDate.setText(iouAddBean.getExpiringDates());
                                tv_debtExpiringDate.setEnabled(false);
                                btn_save.setVisibility(View.GONE);
                                iv_arrow.setVisibility(View.GONE);
                                //判断是否是签网
                                if (!TextUtils.isEmpty(qysCreateContractSign) && qysCreateContractSign.equals("1")) {
                                    ll_iou.setVisibility(View.GONE);
                                    ll_webview.setVisibility(View.VISIBLE);
                                    getqysurl(iouAddBean.getId());
                                } else {
                                    myProgressDialog.dismiss();
                                }
                            } else {
                                // No id means a new record: the number row and its divider are
                                // hidden, and the user fills amount and date before pressing save.
                                myProgressDialog.dismiss();
                                ll_number.setVisibility(View.GONE);
                                view_number.setVisibility(View.GONE);
                            }
                        } else {
                            myProgressDialog.dismiss();
                            ZCUtils.showMsg(ConfirmReceiptAddIouActivity.this, iouAddBean.getMessage());
                        }
                        break;
                    case SAVE:
                        // Dismissed before parsing, so a parse failure in this branch reaches the
                        // catch block with the dialog already closed.
                        myProgressDialog.dismiss();
                        JSONObject object = new JSONObject(response);
                        // getString throws when the key is missing, which lands in the catch
                        // block. On state "1", a non-empty url switches to the web view and the
                        // screen stays open; an empty url shows a toast and finishes.
                        if (object.getString("state").equals("1")) {
                            String url = object.getString("url");
                            if (!TextUtils.isEmpty(url)) {
                                ll_iou.setVisibility(View.GONE);
                                ll_webview.setVisibility(View.VISIBLE);
                                // Building AgentWeb here rather than in onCreate keeps mAgentWeb
                                // null until a URL exists; each load creates a new instance inside
                                // ll_webview.
                                mAgentWeb = AgentWeb.with(ConfirmReceiptAddIouActivity.this)//传入Activity or Fragment
                                        .setAgentWebParent(ll_webview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                                        .useDefaultIndicator()// 使用默认进度条
                                        .createAgentWeb()
                                        .ready()
                                        .go(url);
                            } else {
                                ToastUtil.showShortToast("\u4fdd\u5b58\u6210\u529f");
                                finish();
                            }
                        } else {
                            ToastUtil.showShortToast(object.getString("message"));
                        }
                        break;
                    case GET_QYSURL:
                        myProgressDialog.dismiss();
                        // This reply carries the URL under qysUrl, not url as in the save reply;
                        // ll_webview was already made visible in the GET_DATA branch.
                        JSONObject json = new JSONObject(response);
                        if (json.getString("state").equals("1")) {
                            String url = json.getString("qysUrl");
                            mAgentWeb = AgentWeb.with(ConfirmReceiptAddIouActivity.this)//传入Activity or Fragment
                                    .setAgentWebParent(ll_webview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                                    .useDefaultIndicator()// 使用默认进度条
                                    .createAgentWeb()
                                    .ready()
                                    .go(url);
                        } else {
                            String message = json.getString("message");
                            ToastUtil.showShortToast(message);
                        }

                }

            } catch (Exception e) {
                // Any exception while reading a reply, such as a non-JSON body or a missing key,
                // ends here. The alertDialog null check keeps a second failure from opening
                // another alert; only OK is shown, and it calls
                // activityManager.finishAllActivity().
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("\u767b\u5f55\u8d85\u65f6\u8bf7\u91cd\u65b0\u767b\u5f55");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String method) {
            if (isFinishing()) {
                return;
            }
            // Dismissed for every failure, whichever request was pending.
            myProgressDialog.dismiss();
            // Matching is by substring, in order: a timeout text wins over "refused", and anything
            // else shows the raw error. Example: an error containing "SocketTimeoutException"
            // matches "TimeoutException" and gets the timeout message.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ConfirmReceiptAddIouActivity.this, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ConfirmReceiptAddIouActivity.this, "\u68c0\u67e5\u670d\u52a1\u5668\u662f\u5426\u5f00\u542f");
            } else {
                ZCUtils.showMsg(ConfirmReceiptAddIouActivity.this, error);
            }
        }
    }

    /**
     * Sends the load request; null2Length0 turns a null default shop id into an empty string
     * rather than sending null.
     */
    private void getData() {
        condition = GET_DATA;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("source", source);
        // Example: with source "0" and clientInStoreOrderId "A7", sourceId is sent as "A7"; any
        // other source sends the intent's sourceId.
        if (source.equals("0")) {
            params.addBodyParameter("sourceId", clientInStoreOrderId);
        } else {
            params.addBodyParameter("sourceId", sourceId);
        }
        netUtil.getNetGetRequest(base_url + "/PhoneReceiveGoodsAction.do?method=toAddClientDebtPage", params);
    }

    /**
     * Only emptiness is checked; an empty amount or date stops with a toast before condition is
     * set or the dialog shown, and the amount text is sent as typed.
     */
    private void save() {
        if (TextUtils.isEmpty(et_debtMoney.getText().toString())) {
            ToastUtil.showShortToast("\u8bf7\u8f93\u5165\u6b20\u6761\u91d1\u989d");
            return;
        }
        if (TextUtils.isEmpty(tv_debtExpiringDate.getText().toString())) {
            ToastUtil.showShortToast("\u8bf7\u9009\u62e9\u8fd8\u6b3e\u65e5\u671f");
            return;
        }
        condition = SAVE;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("source", source);
        if (source.equals("0")) {
            params.addBodyParameter("sourceId", clientInStoreOrderId);
        } else {
            params.addBodyParameter("sourceId", sourceId);
        }
        // Sent as its own field as well, so with source "0" the same value goes out under both
        // sourceId and clientInStoreOrderId.
        params.addBodyParameter("clientInStoreOrderId", clientInStoreOrderId);
        params.addBodyParameter("debtMoney", et_debtMoney.getText().toString());
        params.addBodyParameter("debtExpiringDate", tv_debtExpiringDate.getText().toString());
        // Name and identity card come from the labels filled by the load reply, so save relies on
        // getData having completed successfully.
        params.addBodyParameter("identityCard", tv_identityCard.getText().toString());
        params.addBodyParameter("clientName", tv_clientName.getText().toString());
        netUtil.getNetGetRequest(base_url + "/PhoneReceiveGoodsAction.do?method=toClientDebtQys", params);
    }


    /**
     * 获取签网地址
     */
    private void getqysurl(String id) {
        // Called only from the GET_DATA reply, with the record id; its reply is handled in the
        // GET_QYSURL branch.
        condition = GET_QYSURL;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/ComClientDebtAction.do?method=getQysUrl", params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once a page is loaded, AgentWeb sees the key first; when it reports the key handled, the
        // activity stops there, otherwise the inherited handling runs.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
