/*
 * Shows the signed-in client's account page. It combines profile values stored in SpUtils with
 * contact fields fetched from the server, lets the user edit and save those contact fields, and
 * offers logout and account deletion through one shared confirm dialog. The inherited condition
 * field ties the steps together: onCreate and the save click set it before calling getData, and
 * getData picks the fetch or update URL from it. MyOnResponseNetFinishListener reads it again when
 * the reply arrives to decide how to parse that reply. onClick handles both the screen's buttons
 * and the dialog's OK and No buttons.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.menu.ClientChangePSDActivity;
import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountsActivity extends BaseActivity {

    @ViewInject(R.id.ib_back)
    ImageButton ibBack;

    @ViewInject(R.id.tv_zhangtao_name)
    TextView tvZhangtaoName;

    @ViewInject(R.id.tv_my_operator_name)
    TextView tvOperatorName;

    @ViewInject(R.id.tv_my_com)
    TextView tvMyCom;

    @ViewInject(R.id.tv_client_name)
    TextView tvClientName;

    @ViewInject(R.id.et_client_linkman)
    EditText etClientLinkman;

    @ViewInject(R.id.et_client_address)
    EditText etClientAddress;

    @ViewInject(R.id.et_client_phone1)
    EditText etClientPhone1;

    @ViewInject(R.id.et_client_phone2)
    EditText etClientPhone2;

    @ViewInject(R.id.bt_change_psw)
    Button btChangePsw;

    @ViewInject(R.id.bt_all_next)
    Button btNextAll;

    @ViewInject(R.id.tv_change)
    TextView tvChange;

    @ViewInject(R.id.tv_zhangtao)
    TextView tvZhangtao;

    @ViewInject(R.id.bt_delete_account)
    Button bt_delete_account;


    private MyOnResponseNetFinishListener myOnResponseNetFinishListener;
    private String getDataUrl;
    private String changeDataUrl;

    /**
     * Values for the inherited condition field. The listener reads condition when a reply arrives,
     * not when the request was sent, so each reply is parsed under whichever value condition holds
     * at that moment.
     */
    private final int GETACCOUNT = 1;
    private final int CHANGEACCOUNT = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_accounts);
        ViewUtils.inject(this);
        initView();

        // The progress dialog is dismissed in both listener callbacks, so every request started
        // here ends with it hidden.
        myProgressDialog.show();
        // condition must be set before getData, because getData and the later reply both branch on
        // it.
        condition = GETACCOUNT;
        getData();

        // This is the only line in the class that makes the delete button visible, and it runs
        // only when the flag is set.
        if (Constant.UP_APPSTORE) {
            bt_delete_account.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends tokenId and shopComId in every request; a null default shop id becomes an empty string
     * through null2Length0. With GETACCOUNT it only fetches. Otherwise it also sends the four
     * contact fields. A field still showing the placeholder written by the fetch handler is sent
     * as an empty string, and any other text is sent trimmed. For example, an address field
     * holding " Road 5 " goes out as "Road 5".
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        if (condition==GETACCOUNT){
            netUtil.getNetGetRequest(getDataUrl, params);
        }else {
            if (etClientLinkman.getText().toString().equals("暂无信息")){
                params.addBodyParameter("linkPersonnel","");
            }else {
                params.addBodyParameter("linkPersonnel", etClientLinkman.getText().toString().trim());
            }
            if (etClientAddress.getText().toString().equals("暂无信息")){
                params.addBodyParameter("address","");
            }else{
                params.addBodyParameter("address", etClientAddress.getText().toString().trim());
            }
            if (etClientPhone1.getText().toString().equals("暂无信息")){
                params.addBodyParameter("tel","");
            }else {
                params.addBodyParameter("tel", etClientPhone1.getText().toString().trim());
            }

            if (etClientPhone2.getText().toString().equals("暂无信息")){
                params.addBodyParameter("mobileTel","");
            }else {
                params.addBodyParameter("mobileTel", etClientPhone2.getText().toString().trim());
            }
            netUtil.getNetGetRequest(changeDataUrl,params);
        }
    }

    /**
     * The contact fields start disabled and become editable only through the tv_change toggle.
     * Every click listener is this activity, so onClick dispatches on view id.
     */
    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
        etClientLinkman.setEnabled(false);
        etClientAddress.setEnabled(false);
        etClientPhone1.setEnabled(false);
        etClientPhone2.setEnabled(false);
        tvChange.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        btNextAll.setOnClickListener(this);
        bt_delete_account.setOnClickListener(this);
        btChangePsw.setOnClickListener(this);
        myOnResponseNetFinishListener = new MyOnResponseNetFinishListener();
        // The listener is registered here, so initView has to run before the first getData in
        // onCreate or that reply would have no handler here.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinishListener);

        getDataUrl = base_url + "/MobilePhoneClientAction.do?method=getClientSelfInfo4App";
        changeDataUrl = base_url + "/MobilePhoneClientAction.do?method=updateClientSelfInfo4App";

    }

    /**
     * Runs only after a successful fetch. It fills the read-only header views from values stored
     * in SpUtils, and each empty or missing value is replaced by a fixed placeholder. The operator
     * and company values get a label prefix, while the other two are shown bare.
     */
    private void setData() {
        if (!TextUtils.isEmpty(SpUtils.getInstance(this).getString("account_set_name", ""))) {
            tvZhangtaoName.setText(SpUtils.getInstance(this).getString("account_set_name", ""));
        } else {
            tvZhangtaoName.setText("暂无数据");
        }

        if(!TextUtils.isEmpty(SpUtils.getInstance(this).getString("operator_name", ""))){
            tvOperatorName.setText("登录帐号："+SpUtils.getInstance(this).getString("operator_name", ""));
        }else {
            tvOperatorName.setText("暂无数据");
        }

        if(!TextUtils.isEmpty(SpUtils.getInstance(this).getString("company_name", ""))){
            tvMyCom.setText("公司名称："+SpUtils.getInstance(this).getString("company_name", ""));
        }else {
            tvMyCom.setText("暂无数据");
        }

        if(!TextUtils.isEmpty(SpUtils.getInstance(this).getString("correlation_person", ""))){
            tvClientName.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
        }else{
            tvClientName.setText("暂无数据");
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_change_psw:
                startActivity(new Intent(this, ClientChangePSDActivity.class));
                break;
            case R.id.bt_all_next:
                showAlertDialog();
                mTextViewMsg.setText("是否退出当前应用？");
                break;

            case R.id.bt_delete_account:
                showAlertDialog();
                mTextViewMsg.setText("是否注销账号？");
                break;

            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_change:
                // The button's own text is the edit state. While it shows the first label the
                // fields are locked, and a press unlocks them and switches the label. Any other
                // label means the fields are unlocked, so a press locks them again and saves.
                if (tvChange.getText().equals("编辑")) {
                    etClientLinkman.setEnabled(true);
                    etClientAddress.setEnabled(true);
                    etClientPhone1.setEnabled(true);
                    etClientPhone2.setEnabled(true);
                    // TYPE_NULL is 0, so each OR yields plain TYPE_CLASS_TEXT and the fields
                    // accept normal text input.
                    etClientLinkman.setInputType(InputType.TYPE_NULL | InputType.TYPE_CLASS_TEXT);
                    etClientAddress.setInputType(InputType.TYPE_NULL | InputType.TYPE_CLASS_TEXT);
                    etClientPhone1.setInputType(InputType.TYPE_NULL | InputType.TYPE_CLASS_TEXT);
                    etClientPhone2.setInputType(InputType.TYPE_NULL | InputType.TYPE_CLASS_TEXT);
                    etClientLinkman.setBackground(getResources().getDrawable(R.drawable.client_home_query));
                    etClientAddress.setBackground(getResources().getDrawable(R.drawable.client_home_query));
                    etClientPhone1.setBackground(getResources().getDrawable(R.drawable.client_home_query));
                    etClientPhone2.setBackground(getResources().getDrawable(R.drawable.client_home_query));
                    // Only the contact person field gets its cursor moved to the end of its text.
                    etClientLinkman.setSelection(etClientLinkman.getText().length());
                    tvChange.setText("确定");

                } else {
                    etClientLinkman.setEnabled(false);
                    etClientAddress.setEnabled(false);
                    etClientPhone1.setEnabled(false);
                    etClientPhone2.setEnabled(false);
                    // Both operands are 0, so the input type becomes TYPE_NULL and no keyboard
                    // input is offered while the fields are locked.
                    etClientLinkman.setInputType(InputType.TYPE_NULL | InputType.TYPE_NULL);
                    etClientAddress.setInputType(InputType.TYPE_NULL | InputType.TYPE_NULL);
                    etClientPhone1.setInputType(InputType.TYPE_NULL | InputType.TYPE_NULL);
                    etClientPhone2.setInputType(InputType.TYPE_NULL | InputType.TYPE_NULL);
                    // Removing the background makes the locked fields look like plain text again.
                    etClientLinkman.setBackground(null);
                    etClientAddress.setBackground(null);
                    etClientPhone1.setBackground(null);
                    etClientPhone2.setBackground(null);
                    tvChange.setText("编辑");
                    // The fields are locked whether or not a connection exists. Without one,
                    // nothing is sent and the edited text stays on screen unsaved.
                    judgeNetWork();
                    if (isConnected) {
                        condition=CHANGEACCOUNT;
                        myProgressDialog.show();
                        getData();
                    }

                }
                break;

            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                // Both confirm actions share this button, so the dialog message text set in the
                // branches above is what tells them apart. Changing either message string in one
                // place only would stop the match.
                alertDialog.dismiss();

                if ("是否退出当前应用？".equals(mTextViewMsg.getText())) {
                    exitLogin();
                    startActivity(new Intent(MyAccountsActivity.this, LoginActivity.class));
                    activityManager.finishAllActivityWithout(LoginActivity.class);
                } else if ("是否注销账号？".equals(mTextViewMsg.getText())) {
                    // Stores Constant.USERNAME under the delete_account key before logging out.
                    // The rest of the path is identical to a plain logout.
                    SpUtils.getInstance(MyAccountsActivity.this).put("delete_account", Constant.USERNAME);
                    exitLogin();
                    startActivity(new Intent(MyAccountsActivity.this, LoginActivity.class));
                    activityManager.finishAllActivityWithout(LoginActivity.class);
                }
        }
    }

    /**
     * Receives replies for both request types and interprets each one through the current value of
     * condition.
     */
    class MyOnResponseNetFinishListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String netReqType) {
            // Ignores replies that arrive after the activity has started finishing, so no views or
            // dialogs are touched.
            if (MyAccountsActivity.this.isFinishing())
                return;
            myProgressDialog.dismiss();
            try {
                switch (condition){
                    case GETACCOUNT:
                        JSONObject jsonObject =new JSONObject(result);
                        // org.json's getString throws JSONException when a key is missing. A reply
                        // without state, or a success reply lacking any of the four contact keys,
                        // therefore goes to the catch block and shows the login-timeout dialog.
                        if (jsonObject.getString("state").equals("1")){
                            setData();
                            // An empty server value is shown as the placeholder text, and getData
                            // recognises that text and sends it back as an empty string.
                            if (!TextUtils.isEmpty(jsonObject.getString("linkPersonnel"))){
                                etClientLinkman.setText(jsonObject.getString("linkPersonnel"));
                            }else{
                                etClientLinkman.setText("暂无信息");
                            }
                            if (!TextUtils.isEmpty(jsonObject.getString("address"))){
                                etClientAddress.setText(jsonObject.getString("address"));
                            }else{
                                etClientAddress.setText("暂无信息");
                            }
                            if (!TextUtils.isEmpty(jsonObject.getString("tel"))){
                                etClientPhone1.setText(jsonObject.getString("tel"));
                            }else{
                                etClientPhone1.setText("暂无信息");
                            }
                            if (!TextUtils.isEmpty(jsonObject.getString("mobileTel"))){
                                etClientPhone2.setText(jsonObject.getString("mobileTel"));
                            }else{
                                etClientPhone2.setText("暂无信息");
                            }
                        }else{
                            ZCUtils.showMsg(MyAccountsActivity.this, jsonObject.getString("message"));
                        }
                        break;
                    case CHANGEACCOUNT:
                        JSONObject jsonObject1 =new JSONObject(result);
                        // Only the state key is checked here, and the other reply content is not
                        // read.
                        if (jsonObject1.getString("state").equals("1")){
                            ZCUtils.showMsg(MyAccountsActivity.this,"修改成功");
                        }else {
                            ZCUtils.showMsg(MyAccountsActivity.this,"修改失败");
                        }
                        break;
                }
            } catch (JSONException e) {
                // Any parse failure is treated as an expired login. The check keeps a second
                // bad response from stacking another dialog. OK closes every activity.
                if (alertDialog == null || !alertDialog.isShowing()) {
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
        public void onResponseFailure(String error, String netReqType) {
            if (MyAccountsActivity.this.isFinishing())
                return;
            myProgressDialog.dismiss();
            // Maps failure text by substring, testing timeouts first, then refused connections.
            // Any other error text is shown unchanged.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(MyAccountsActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(MyAccountsActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(MyAccountsActivity.this, error);
            }
        }
    }

}
