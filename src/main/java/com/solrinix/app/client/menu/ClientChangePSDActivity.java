/*
 * Lets an operator change their password. onClick checks the three fields locally, in this order:
 * all filled, new password typed the same twice, new password different from the old one. It then
 * sends tokenId, shopComId, the stored operator_id and the encoded old and new passwords to the
 * updatePassword endpoint through netUtil. MyOnResponseListener, registered in initView, reports
 * the server's answer and clears the fields on success.
 */
package com.solrinix.app.client.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 操作员修改密码
 */

public class ClientChangePSDActivity extends BaseActivity{

    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.et_original_psw)
    private EditText etOldPsw;
    @ViewInject(R.id.et_new_psw)
    private EditText etNewPsw;
    @ViewInject(R.id.et_next_new_psw)
    private EditText etNextNewPsw;
    @ViewInject(R.id.btn_to_change)
    private Button btnToChange;
    private  String changePSWUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_change_psd);
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {

        rlTitle.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        // 修改密码的地址
        changePSWUrl = base_url + "/OperatorAction.do?method=updatePassword";

        // Registered here, before the button listeners, so no request can be sent before its reply
        // handler is in place.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        btnToChange.setOnClickListener(this);
        ibBack.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        //为了防止监听器被销毁后被调用，则需要赋空值置空监听器
        myOnResponseListener = null;
        super.onDestroy();
    }

    MyOnResponseListener myOnResponseListener = null;

    @Override
    public void onClick(View v) {
        if(ZCUtils.isFastClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_to_change:
                // The checks run in a fixed order, and the first failure decides the message. For
                // old "a", new "b" and confirm "c", the user sees the mismatch message. For "a",
                // "a" and "a", the user sees the same-as-old message.
                if (!TextUtils.isEmpty(etOldPsw.getText()) && !TextUtils.isEmpty(etNewPsw.getText())
                        && !TextUtils.isEmpty(etNextNewPsw.getText())) {
                    if (etNewPsw.getText().toString().equals(etNextNewPsw.getText().toString())) {
                        // 判断新密码和旧密码是否相同
                        if(etOldPsw.getText().toString().equals(etNewPsw.getText().toString())){
                            ZCUtils.showMsg(ClientChangePSDActivity.this, "新密码不能和旧密码保持一致");
                        }else {
                            try {
                                // Any exception while building or sending the request shows the
                                // alert dialog with the login-timeout text; that text is set even
                                // when the dialog already exists.
                                myProgressDialog.show();
                                RequestParams params = new RequestParams();
                                params.addBodyParameter("tokenId", tokenId);
                                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                                // The operator id is read from stored preferences under
                                // "operator_id", and an empty string is sent when it is absent.
                                params.addBodyParameter("id", SpUtils.getInstance(this).getString("operator_id",""));
                                // Both passwords go through ZCUtils.encode before sending; the
                                // confirmation field only serves the local check and is never
                                // sent.
                                params.addBodyParameter("oldPassword", ZCUtils.encode(etOldPsw.getText().toString()));
                                params.addBodyParameter("password", ZCUtils.encode(etNewPsw.getText().toString()));
                                netUtil.getNetGetRequest(changePSWUrl, params);
                            } catch (Exception e) {
                                if (alertDialog == null) {
                                    showAlertDialog();
                                }
                                mTextViewMsg.setText("登录超时请重新登录");
                            }
                        }
                    } else {
                        ZCUtils.showMsg(ClientChangePSDActivity.this, "两次输入密码不一致");
                    }
                } else {
                    ZCUtils.showMsg(ClientChangePSDActivity.this, "请确定信息填写完整");
                }
                break;
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String dataUrl) {
            //判断界面是否已经销毁
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                BaseBean baseBean = ParseUtils.parseJson(result, BaseBean.class);
                // State 1 clears all three fields, so a repeat change must be retyped. State 0
                // shows the server's message, and any other state shows nothing.
                if (baseBean.getState()==1){
                    ZCUtils.showMsg(ClientChangePSDActivity.this, "修改密码成功");
                    etOldPsw.getText().clear();
                    etNewPsw.getText().clear();
                    etNextNewPsw.getText().clear();
                }else if (baseBean.getState()==0){
                    ZCUtils.showMsg(ClientChangePSDActivity.this, baseBean.getMessage());
                }
            } catch (Exception e) {
                // A reply that fails to parse is treated as an expired login; the dialog is
                // created only when none exists, with its cancel button hidden.
                if (alertDialog == null) {
                    showAlertDialog();
                    // 隐藏取消按钮
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String dataUrl) {
            //判断界面是否已经销毁
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Timeout text is checked before "refused"; any other failure text is shown with the
            // "no--->" prefix.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientChangePSDActivity.this, "连接超时，请稍候重试！");

            } else if (result.contains("refused")) {
                ZCUtils.showMsg(ClientChangePSDActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientChangePSDActivity.this, "no--->" + result);
            }
        }
    }
}
