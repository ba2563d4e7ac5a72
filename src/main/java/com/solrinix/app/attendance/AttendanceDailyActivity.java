/*
 * Shows a company's daily attendance summary: a headcount plus yesterday/today counts for normal,
 * within-company, go-out, rest, missing, late, early, overtime, summary and no-summary. onCreate
 * binds views, registers the network listener and reads the stored company id, then getDataList
 * requests the counts. The listener writes each yesterday/today pair into its Last/This text
 * views. Picking a company through ClientInfoQueryActivity replaces comId and reloads. Tapping one
 * of five rows opens AttendanceDailyDetailActivity with a state label and the current comId.
 */
package com.solrinix.app.attendance;

import android.content.Context;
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

public class AttendanceDailyActivity extends BaseActivity {

    /**
     * Value written into the inherited condition field before a request, so the success callback
     * can tell this request's response apart from others.
     */
    private static int  REFUND_LIST = 1;
    @BindView(R.id.ib_back)
    ImageButton        ibBack;
    @BindView(R.id.tv_title)
    TextView           tvTitle;
    @BindView(R.id.tv_select_company)
    TextView           tvSelectCompany;
    @BindView(R.id.tv_num_all)
    TextView           tvNumAll;
    @BindView(R.id.tv_normal_last)
    TextView           tvNormalLast;
    @BindView(R.id.tv_normal_this)
    TextView           tvNormalThis;
    @BindView(R.id.ll_normal)
    LinearLayout       llNormal;
    @BindView(R.id.tv_withinCom_last)
    TextView           tvWithinComLast;
    @BindView(R.id.tv_withinCom_this)
    TextView           tvWithinComThis;
    @BindView(R.id.ll_withinCom)
    LinearLayout       llWithinCom;
    @BindView(R.id.tv_goOut_last)
    TextView           tvGoOutLast;
    @BindView(R.id.tv_goOut_this)
    TextView           tvGoOutThis;
    @BindView(R.id.ll_goOut)
    LinearLayout       llGoOut;
    @BindView(R.id.tv_rest_last)
    TextView           tvRestLast;
    @BindView(R.id.tv_rest_this)
    TextView           tvRestThis;
    @BindView(R.id.ll_rest)
    LinearLayout       llRest;
    @BindView(R.id.tv_missing_last)
    TextView           tvMissingLast;
    @BindView(R.id.tv_missing_this)
    TextView           tvMissingThis;
    @BindView(R.id.ll_missing)
    LinearLayout       llMissing;
    @BindView(R.id.tv_late_last)
    TextView           tvLateLast;
    @BindView(R.id.tv_late_this)
    TextView           tvLateThis;
    @BindView(R.id.ll_late)
    LinearLayout       llLate;
    @BindView(R.id.tv_early_last)
    TextView           tvEarlyLast;
    @BindView(R.id.tv_early_this)
    TextView           tvEarlyThis;
    @BindView(R.id.ll_early)
    LinearLayout       llEarly;
    @BindView(R.id.tv_overtime_last)
    TextView           tvOvertimeLast;
    @BindView(R.id.tv_overtime_this)
    TextView           tvOvertimeThis;
    @BindView(R.id.ll_overtime)
    LinearLayout       llOvertime;
    @BindView(R.id.tv_summary_last)
    TextView           tvSummaryLast;
    @BindView(R.id.tv_summary_this)
    TextView           tvSummaryThis;
    @BindView(R.id.ll_summary)
    LinearLayout       llSummary;
    @BindView(R.id.tv_noSummary_last)
    TextView           tvNoSummaryLast;
    @BindView(R.id.tv_noSummary_this)
    TextView           tvNoSummaryThis;
    @BindView(R.id.ll_noSummary)
    LinearLayout       llNoSummary;

    /**
     * comId is first read from shared preferences, then replaced by a company picked in
     * onActivityResult. It is sent with each request and each detail launch.
     */
    private Context mContext;
    private String comId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise the required-view lookups
        // throw. Binding must also precede the use of tvTitle below.
        setContentView(R.layout.activity_attendancedaily);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);
        mContext = this;

        // The menuTitle extra overrides the layout's title only when it is non-null and non-empty.
        String title = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // The listener is registered before getDataList, so the first response already has a
        // handler.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Falls back to an empty string when no company_id is stored, and that empty value is sent
        // as comId.
        comId = SpUtils.getInstance(this).getString("company_id", "");
        getDataList();
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil
            .OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            // Responses arriving after the activity starts finishing are dropped, so no dialog or
            // view is touched on a closing screen.
            if (!isFinishing()) {
                myProgressDialog.dismiss();
                try {
                    // Only handles the response while condition still equals REFUND_LIST. Any
                    // other condition value dismisses the progress dialog and leaves the views
                    // unchanged.
                    if (condition == REFUND_LIST) {
                        AttendanceDailyBean bean = ParseUtils.parseJson(result, AttendanceDailyBean.class);
                        // A state of "1" means success. Any other state shows the server's message
                        // and leaves the previous counts on screen.
                        if (bean.getState().equals("1")) {
                            tvNumAll.setText(bean.getPersonnelSum());

                            AttendanceDailyBean.YesterdayInfoBean yesterday = bean.getYesterdayInfo();
                            AttendanceDailyBean.TodayInfoBean today = bean.getTodayInfo();

                            // Each category fills a pair: the yesterday value goes into the Last
                            // view and the today value into the This view.
                            tvNormalLast.setText(yesterday.getNormal());
                            tvNormalThis.setText(today.getNormal());

                            tvWithinComLast.setText(yesterday.getWithinCom());
                            tvWithinComThis.setText(today.getWithinCom());

                            tvGoOutLast.setText(yesterday.getGoOut());
                            tvGoOutThis.setText(today.getGoOut());

                            tvRestLast.setText(yesterday.getRest());
                            tvRestThis.setText(today.getRest());

                            tvMissingLast.setText(yesterday.getMissing());
                            tvMissingThis.setText(today.getMissing());

                            tvLateLast.setText(yesterday.getLate());
                            tvLateThis.setText(today.getLate());

                            tvEarlyLast.setText(yesterday.getEarly());
                            tvEarlyThis.setText(today.getEarly());

                            tvOvertimeLast.setText(yesterday.getOvertime());
                            tvOvertimeThis.setText(today.getOvertime());

                            tvSummaryLast.setText(yesterday.getSummary());
                            tvSummaryThis.setText(today.getSummary());

                            tvNoSummaryLast.setText(yesterday.getNoSummary());
                            tvNoSummaryThis.setText(today.getNoSummary());

                        } else {

                            // bean.getMessage() carries the server's explanation for a non-"1"
                            // state.
                            ZCUtils.showMsg(AttendanceDailyActivity.this, bean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // An unparsable response is treated as an expired session
                    if (alertDialog == null) {
                        // The dialog is built only when none exists yet, so repeated failed parses
                        // do not stack dialogs. The No button is hidden and OK closes every
                        // activity through activityManager.
                        showAlertDialog();
                        mButtonNO.setVisibility(View.GONE);
                        mTextViewMsg.setText("登录超时请重新登录");
                        mButtonOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                activityManager.finishAllActivity();
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            if (!isFinishing()) {
                if (myProgressDialog != null)
                    myProgressDialog.dismiss();
                // Classifies the error by substring. For example,
                // "java.net.SocketTimeoutException" matches "TimeoutException" and shows the
                // timeout toast, and a message containing "Connection refused" matches "refused".
                // Any other text is shown as is.
                if (error.contains("timed out") || error.contains("TimeoutException")) {
                    ZCUtils.showMsg(AttendanceDailyActivity.this, "连接超时，请稍候重试！");
                } else if (error.contains("refused")) {
                    ZCUtils.showMsg(AttendanceDailyActivity.this, "检查服务器是否开启");
                } else {
                    ZCUtils.showMsg(AttendanceDailyActivity.this, error);
                }
            }
        }
    };

    /**
     * Marks condition before sending so the shared success callback accepts the reply. The
     * progress dialog shown here is dismissed in either callback.
     */
    public void getDataList() {
        condition = REFUND_LIST;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string rather than null when no default shop company id is
        // set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", comId);
        netUtil.getNetGetRequest(base_url + "/PhoneComPersonnelAttenceAction.do?method=getAttendanceDaily", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // OK on the shared alert dialog closes the dialog and then every activity.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used for company selection. The resultCode is not checked, so
        // any returned data with Id and Name replaces comId and triggers a reload.
        if (requestCode == 1 && data != null) {
            comId = data.getStringExtra("Id");
            tvSelectCompany.setText(data.getStringExtra("Name"));
            getDataList();
        }
    }

    /**
     * Lists the same seven ids that the binder hooks up. Adding an id here alone is not enough,
     * because the binder's listeners decide which views call this method.
     */
    @OnClick({R.id.ib_back, R.id.tv_select_company, R.id.ll_rest, R.id.ll_missing, R.id.ll_late, R.id.ll_early,
            R.id.ll_overtime})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // Opens ClientInfoQueryActivity in query mode with a title label. Its result comes
            // back through onActivityResult with request code 1.
            case R.id.tv_select_company:
                intent.setClass(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent, 1);
                break;
            // Each detail row launches the same detail screen and differs only in the state label.
            // It passes the current comId, so a company chosen earlier applies to the detail view
            // too.
            case R.id.ll_rest:
                intent.setClass(mContext, AttendanceDailyDetailActivity.class);
                intent.putExtra("state", "请假");
                intent.putExtra("comId", comId);
                startActivity(intent);
                break;
            case R.id.ll_missing:
                intent.setClass(mContext, AttendanceDailyDetailActivity.class);
                intent.putExtra("state", "缺卡");
                intent.putExtra("comId", comId);
                startActivity(intent);
                break;
            case R.id.ll_late:
                intent.setClass(mContext, AttendanceDailyDetailActivity.class);
                intent.putExtra("state", "迟到");
                intent.putExtra("comId", comId);
                startActivity(intent);
                break;
            case R.id.ll_early:
                intent.setClass(mContext, AttendanceDailyDetailActivity.class);
                intent.putExtra("state", "早退");
                intent.putExtra("comId", comId);
                startActivity(intent);
                break;
            case R.id.ll_overtime:
                intent.setClass(mContext, AttendanceDailyDetailActivity.class);
                intent.putExtra("state", "加班");
                intent.putExtra("comId", comId);
                startActivity(intent);
                break;
        }
    }
}
