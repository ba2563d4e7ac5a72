/*
 * Shows a registration screen inside BaseActivity's frame, where the user enters a name and
 * password and must tick an agreement box. Registering saves both values locally under
 * registerName and registerPsw, shows a message and closes the screen. When both agreement values
 * are stored in SpUtils, the line under the form gets two tappable titles. Each title opens
 * YsWebActivity with a title and the stored value.
 */
package com.solrinix.app.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.YsWebActivity;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

public class RegisterActivity extends BaseActivity {

    private EditText et_name,et_psw;
    private Button btn_register;
    private TextView tv_yinsi;
    private CheckBox cb_agreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_register);

        initView();
    }

    private void initView(){

        mTextViewTitle.setText("注册");
        mRadioGroup.setVisibility(View.GONE);
        mTextViewOperate.setVisibility(View.GONE);

        et_name = (EditText) findViewById(R.id.et_name);
        et_psw = (EditText) findViewById(R.id.et_psw);
        btn_register = (Button) findViewById(R.id.btn_register);
        cb_agreen = (CheckBox) findViewById(R.id.cb_agreen);
        tv_yinsi = (TextView)findViewById(R.id.tv_yinsi);
        btn_register.setOnClickListener(this);

        // The agreement text is built only when both privacyPolicy and serviceAgreement are
        // non-empty. If either is missing, tv_yinsi keeps the text from the layout.
        SpUtils sp = SpUtils.getInstance(this);
        String ysUrl = sp.getString("privacyPolicy","");
        String fwUrl = sp.getString("serviceAgreement","");
        if(!TextUtils.isEmpty(ysUrl) && !TextUtils.isEmpty(fwUrl)){
            initBottomAgreen(fwUrl,ysUrl);
        }

    }


    @Override
    public void onClick(View v) {
        // 判断是否重复点击
        if (ZCUtils.isFastClick()) {
            return;
        }

        switch (v.getId()){
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_register://注册
                // Checks run in order: name, password, then agreement box. The first failure shows
                // its message and stops. Whitespace-only input passes, because TextUtils.isEmpty
                // tests only for null or length zero.
                if(TextUtils.isEmpty(et_name.getText().toString()) ){
                    ZCUtils.showMsg2(RegisterActivity.this,"请输入用户名");
                    return;
                }

                if(TextUtils.isEmpty(et_psw.getText().toString()) ){
                    ZCUtils.showMsg2(RegisterActivity.this,"请输入密码");
                    return;
                }

                if(!cb_agreen.isChecked()){
                    ToastUtil.showLongToast("请勾选服务协议和隐私政策");
                    return;
                }

                SpUtils spUtils = SpUtils.getInstance(RegisterActivity.this);
                spUtils.put("registerName",et_name.getText().toString());
                spUtils.put("registerPsw",et_psw.getText().toString());

                ZCUtils.showMsg2(RegisterActivity.this,"注册成功");

                finish();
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
     * Called as initBottomAgreen(fwUrl, ysUrl), so fuwuContent is the serviceAgreement value and
     * ysContent is the privacyPolicy value. Each is passed to YsWebActivity as the content extra.
     */
    private void initBottomAgreen(final String fuwuContent, final String ysContent){

        String mXieyiStr = "注册即代表阅读并同意《服务协议》和《隐私政策》";
        String mXieyiStr2 = "《服务协议》";
        String mXieyiStr3 = "《隐私政策》";
        SpannableString styledText = new SpannableString(mXieyiStr);
        // Two UnderlineSpan objects are needed because setting the same span object again on one
        // text moves it instead of adding a second copy.
        UnderlineSpan underlineSpan = new UnderlineSpan();
        UnderlineSpan underlineSpan2 = new UnderlineSpan();
        // Offsets come from indexOf on the full 23-character sentence: the service title starts at
        // 10 and the privacy title at 17, each 6 characters long. The spans therefore cover 10 to
        // 16 and 17 to 23.
        int serviceStart=mXieyiStr.indexOf(mXieyiStr2);
        int privacyStart=mXieyiStr.indexOf(mXieyiStr3);
        styledText.setSpan(underlineSpan, serviceStart, serviceStart + mXieyiStr2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent svIntent = new Intent(RegisterActivity.this, YsWebActivity.class);
                svIntent.putExtra("title","服务协议");
                svIntent.putExtra("content",fuwuContent);
                startActivity(svIntent);
            }
        }, serviceStart, serviceStart + mXieyiStr2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        styledText.setSpan(underlineSpan2, privacyStart, privacyStart + mXieyiStr3.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent yIntent = new Intent(RegisterActivity.this, YsWebActivity.class);
                yIntent.putExtra("title","隐私政策");
                yIntent.putExtra("content",ysContent);
                startActivity(yIntent);
            }
        }, privacyStart, privacyStart + mXieyiStr3.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_yinsi.setText(styledText);
        // Without LinkMovementMethod the ClickableSpans receive no taps. The transparent highlight
        // hides the colored background shown on a pressed link.
        tv_yinsi.setMovementMethod(LinkMovementMethod.getInstance());
        tv_yinsi.setHighlightColor(Color.TRANSPARENT);
    }
}
