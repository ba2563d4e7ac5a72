/*
 * Shows a monthly attendance summary for one company, with last month beside this month. onCreate
 * binds the views, registers the response listener and loads data for the company id stored by
 * SpUtils. getDataList tags the request by setting condition and shows progress; the listener then
 * fills the counts and amounts or reports an error. Picking a company in ClientInfoQueryActivity
 * replaces comId and reloads, and the description view opens AttendanceMonthlyDetailActivity with
 * that same comId, so comId is the state shared by these steps.
 */
package com.solrinix.app.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

/**
 * 考勤月统计
 *
 */

public class AttendanceMonthlyActivity extends BaseActivity {
    /**
     * The bound fields are package-private so the view binder in the same package can assign them
     * and null them directly.
     */
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_company)
    TextView tvSelectCompany;
    @BindView(R.id.tv_num_all)
    TextView tvNumAll;
    @BindView(R.id.tv_normal_last)
    TextView tvNormalLast;
    @BindView(R.id.tv_normal_this)
    TextView tvNormalThis;
    @BindView(R.id.tv_rest_last)
    TextView tvRestLast;
    @BindView(R.id.tv_rest_this)
    TextView tvRestThis;
    @BindView(R.id.tv_late_last)
    TextView tvLateLast;
    @BindView(R.id.tv_late_this)
    TextView tvLateThis;
    @BindView(R.id.tv_early_last)
    TextView tvEarlyLast;
    @BindView(R.id.tv_early_this)
    TextView tvEarlyThis;
    @BindView(R.id.tv_overtime_last)
    TextView tvOvertimeLast;
    @BindView(R.id.tv_overtime_this)
    TextView tvOvertimeThis;
    @BindView(R.id.tv_goOut_last)
    TextView tvGoOutLast;
    @BindView(R.id.tv_goOut_this)
    TextView tvGoOutThis;
    @BindView(R.id.tv_lastMoney_last)
    TextView tvLastMoneyLast;
    @BindView(R.id.tv_lastMoney_this)
    TextView tvLastMoneyThis;
    @BindView(R.id.tv_earlyMoney_last)
    TextView tvEarlyMoneyLast;
    @BindView(R.id.tv_earlyMoney_this)
    TextView tvEarlyMoneyThis;
    @BindView(R.id.tv_missing_last)
    TextView tvMissingLast;
    @BindView(R.id.tv_missing_this)
    TextView tvMissingThis;
    @BindView(R.id.tv_sumMoney_last)
    TextView tvSumMoneyLast;
    @BindView(R.id.tv_sumMoney_this)
    TextView tvSumMoneyThis;
    @BindView(R.id.tv_missingMoney_last)
    TextView tvMissingMoneyLast;
    @BindView(R.id.tv_missingMoney_this)
    TextView tvMissingMoneyThis;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_rest)
    LinearLayout llRest;
    @BindView(R.id.ll_missing)
    LinearLayout llMissing;
    @BindView(R.id.ll_late)
    LinearLayout llLate;
    @BindView(R.id.ll_early)
    LinearLayout llEarly;
    @BindView(R.id.ll_overtime)
    LinearLayout llOvertime;
    @BindView(R.id.ll_goOut)
    LinearLayout llGoOut;
    @BindView(R.id.ll_lastMoney)
    LinearLayout llLastMoney;
    @BindView(R.id.ll_earlyMoney)
    LinearLayout llEarlyMoney;
    @BindView(R.id.ll_missingMoney)
    LinearLayout llMissingMoney;
    @BindView(R.id.ll_sumMoney)
    LinearLayout llSumMoney;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_lastDays)
    TextView tvLastDays;
    @BindView(R.id.tv_thisDays)
    TextView tvThisDays;

    /**
     * Stored in condition before a request and compared in the success callback, so only a
     * response to getDataList fills the screen.
     */
    private static int REFUND_LIST = 1;
    /**
     * Starts as the stored company_id, or "" when none is stored, and is replaced when a company
     * is picked.
     */
    private String comId;//选择公司信息


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in the
        // content.
        setContentView(R.layout.activity_attendancemonthly);
        //设置水印
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);

        // The caller may pass a menu title; when it is null or empty, the layout's own title
        // stays.
        String title = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // The listener is registered before getDataList, so the first response reaches this
        // handler.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        comId = SpUtils.getInstance(this).getString("company_id", "");
        getDataList();
    }

    /**
     * Both callbacks return at once if the activity is finishing, so a late response never touches
     * views or dialogs of a closing screen.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String tag) {
            if (isFinishing())
                return;
            // The dialog is dismissed before parsing, so it closes even when parsing throws and
            // the catch runs.
            myProgressDialog.dismiss();
            try {
                // A response that arrives while condition holds another value is ignored after the
                // dialog closes.
                if (condition == REFUND_LIST) {
                    AttendanceMonthlyBean bean = ParseUtils.parseJson(json, AttendanceMonthlyBean.class);
                    // State "1" fills the screen and any other state shows the server message; a
                    // null state throws and lands in the catch.
                    if (bean.getState().equals("1")) {
                        tvNumAll.setText(bean.getPersonnelSum());//人数
                        // The day counts are wrapped in parentheses; for example, a value of 22
                        // shows as "(22)".
                        tvLastDays.setText("(" + bean.getLastDays() + ")");
                        tvThisDays.setText("(" + bean.getThisDays() + ")");

                        AttendanceMonthlyBean.LastMonthInfoBean lastMonthInfo = bean.getLastMonthInfo();
                        AttendanceMonthlyBean.ThisMonthInfoBean thisMonthInfo = bean.getThisMonthInfo();

                        // Each row sets its last-month view, then its this-month view, from the
                        // two month objects.
                        tvNormalLast.setText(lastMonthInfo.getNormal());
                        tvNormalThis.setText(thisMonthInfo.getNormal());
                        tvRestLast.setText(lastMonthInfo.getRest());
                        tvRestThis.setText(thisMonthInfo.getRest());
                        tvMissingLast.setText(lastMonthInfo.getMissing());
                        tvMissingThis.setText(thisMonthInfo.getMissing());
                        tvLateLast.setText(lastMonthInfo.getLate());
                        tvLateThis.setText(thisMonthInfo.getLate());
                        tvEarlyLast.setText(lastMonthInfo.getEarly());
                        tvEarlyThis.setText(thisMonthInfo.getEarly());
                        tvOvertimeLast.setText(lastMonthInfo.getOvertime());
                        tvOvertimeThis.setText(thisMonthInfo.getOvertime());
                        tvGoOutLast.setText(lastMonthInfo.getGoOut());
                        tvGoOutThis.setText(thisMonthInfo.getGoOut());
                        tvLastMoneyLast.setText(lastMonthInfo.getLateMoney());
                        tvLastMoneyThis.setText(thisMonthInfo.getLateMoney());
                        tvEarlyMoneyLast.setText(lastMonthInfo.getEarlyMoney());
                        tvEarlyMoneyThis.setText(thisMonthInfo.getEarlyMoney());
                        tvMissingMoneyLast.setText(lastMonthInfo.getMissingMoney());
                        tvMissingMoneyThis.setText(thisMonthInfo.getMissingMoney());
                        tvSumMoneyLast.setText(lastMonthInfo.getSumMoney());
                        tvSumMoneyThis.setText(thisMonthInfo.getSumMoney());

                    } else {
                        ZCUtils.showMsg(AttendanceMonthlyActivity.this, bean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception from parsing or filling the views opens the alert with only an OK
                // button, and OK finishes all activities. The null check shows the alert only when
                // none has been created yet.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String text, String tag) {
            if (isFinishing())
                return;

            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            // Timeouts are checked first and refused connections second; anything else shows the
            // raw text. For example, "java.net.ConnectException: Connection refused" matches the
            // second branch.
            if (text.contains("timed out") || text.contains("TimeoutException")) {
                ZCUtils.showMsg(AttendanceMonthlyActivity.this, "连接超时，请稍候重试！");
            } else if (text.contains("refused")) {
                ZCUtils.showMsg(AttendanceMonthlyActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AttendanceMonthlyActivity.this, text);
            }
        }
    };

    public void getDataList() {
        // condition must be set before the request so that the success callback recognizes this
        // response.
        condition = REFUND_LIST;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        // tokenId and base_url come from the base activity.
        params.addBodyParameter("tokenId", tokenId);
        //总公司id
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        //选择公司id
        params.addBodyParameter("comId", comId);
        // The method query parameter in the URL picks the action, and the body parameters above
        // are sent with it.
        netUtil.getNetGetRequest(base_url + "/PhoneComPersonnelAttenceAction.do?method=getAttendanceMonthly", params);
    }

    /**
     * Handles the alert's OK button id by closing the dialog and then finishing all activities.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }

    @OnClick({R.id.ib_back, R.id.tv_desc, R.id.tv_select_company})
    public void onViewClicked(View view) {
        // One intent is created up front and used only by the two branches that start another
        // screen.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_select_company:
                //选择公司

                intent.setClass(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                // Request code 1 is the code that onActivityResult checks before it reads the
                // chosen company.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_desc:
                //跳转明细统计
                intent.setClass(this, AttendanceMonthlyDetailActivity.class);
                //选择的公司id
                intent.putExtra("comId", comId);
                startActivity(intent);
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return under request code 1 that carries data replaces
        // comId and reloads.
        if (requestCode == 1 && data != null) {
            //获取公司信息
            comId = data.getStringExtra("Id");
            // The picked name replaces the selector's text, and getDataList then fetches data for
            // the new comId.
            tvSelectCompany.setText(data.getStringExtra("Name"));
            getDataList();
        }
    }
}
