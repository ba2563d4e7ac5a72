/*
 * Shows the signed-in user's profile on one screen and offers password change and logout. onCreate
 * sets the layout, injects the annotated views and then fills the title bar and six text fields
 * from values in SpUtils. Every click arrives in onClick, which ignores rapid repeats and
 * dispatches by view id. Logout takes two clicks: the exit button opens a confirmation dialog, and
 * the dialog's OK button clears the login, opens LoginActivity and closes every other activity.
 */
package com.solrinix.app.more;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 我的信息
 */

public class MyMessageActivity extends BaseActivity {

    @ViewInject(R.id.tv_my_account_name)
    TextView tvAccountName;
    @ViewInject(R.id.tv_my_operator_name)
    TextView tvOperatorName;
    @ViewInject(R.id.tv_my_com)
    TextView tvMyCom;
    @ViewInject(R.id.tv_com_bumen)
    TextView tvMyComBumen;
    @ViewInject(R.id.tv_my_operator_type)
    TextView tvMyOperatorType;
    @ViewInject(R.id.tv_current_link_main)
    TextView tvMyCurrentLinkMain;
    @ViewInject(R.id.btn_exit)
    Button btnExit;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_my_message);
        // Injection must follow initContentView so the @ViewInject ids resolve inside the loaded
        // layout, and initView must follow injection because it writes to those fields.
        ViewUtils.inject(this);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {

        rlTitle.setBackgroundColor(Color.parseColor("#1aa2e1"));
        mTextViewTitle.setText("我的信息");
        mRadioGroup.setVisibility(View.GONE);
        mTextViewOperate.setVisibility(View.VISIBLE);
        mTextViewOperate.setText("修改密码");

        // Both listeners point at this activity, so the operate text and the exit button are both
        // handled by onClick's switch on view id.
        mTextViewOperate.setOnClickListener(this);
        btnExit.setOnClickListener(this);

        // Each stored value is read with "" as the default, so a missing key and an empty value
        // both show the placeholder "暂无数据". The same pattern repeats for the account, operator,
        // company, department, correlation type and correlation person keys.
        if(!TextUtils.isEmpty(SpUtils.getInstance(MyMessageActivity.this).getString("account_set_name",""))){
            tvAccountName.setText(SpUtils.getInstance(MyMessageActivity.this).getString("account_set_name",""));
        }else {
            tvAccountName.setText("暂无数据");
        }

        if(!TextUtils.isEmpty(SpUtils.getInstance(MyMessageActivity.this).getString("operator_name",""))){
            tvOperatorName.setText(SpUtils.getInstance(MyMessageActivity.this).getString("operator_name",""));
        }else {
            tvOperatorName.setText("暂无数据");
        }

        if(!TextUtils.isEmpty(SpUtils.getInstance(MyMessageActivity.this).getString("company_name",""))){
            tvMyCom.setText(SpUtils.getInstance(MyMessageActivity.this).getString("company_name",""));
        }else {
            tvMyCom.setText("暂无数据");
        }

        if(!TextUtils.isEmpty(SpUtils.getInstance(MyMessageActivity.this).getString("department_name",""))){
            tvMyComBumen.setText(SpUtils.getInstance(MyMessageActivity.this).getString("department_name",""));
        }else {
            tvMyComBumen.setText("暂无数据");
        }

        if(!TextUtils.isEmpty(SpUtils.getInstance(MyMessageActivity.this).getString("correlation_type",""))){
            tvMyOperatorType.setText(SpUtils.getInstance(MyMessageActivity.this).getString("correlation_type",""));
        }else {
            tvMyOperatorType.setText("暂无数据");
        }

        if(!TextUtils.isEmpty(SpUtils.getInstance(MyMessageActivity.this).getString("correlation_person",""))){
            tvMyCurrentLinkMain.setText(SpUtils.getInstance(MyMessageActivity.this).getString("correlation_person",""));
        }else {
            tvMyCurrentLinkMain.setText("暂无数据");
        }



    }


    @Override
    public void onClick(View v) {
        // The repeat-click guard runs before the switch, so it also covers the dialog's OK and
        // cancel buttons, not just the screen's own views.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_baseactivity_operate://修改密码
                startActivity(new Intent(MyMessageActivity.this, ChangePswActivity.class));
                break;
            case R.id.btn_exit://退出登录
                // This only asks for confirmation; nothing is cleared until btn_alert_ok is
                // clicked.
                showAlertDialog();
                mTextViewMsg.setText("是否退出当前应用？");
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // The login data is cleared and LoginActivity is started before the other
                // activities are closed, and LoginActivity is passed as the exception, so the new
                // login screen stays open as the only activity.
                exitLogin();
                startActivity(new Intent(MyMessageActivity.this, LoginActivity.class));
                activityManager.finishAllActivityWithout(LoginActivity.class);
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }



}
