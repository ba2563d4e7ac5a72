/*
 * Shows one employee's attendance figures and clock-in/out records for a chosen day, fetched from
 * the server. The date label tvSelectDate holds "year-MM" and is the only source of year and
 * month. selectDay holds the day of the month. getDataList sends these values with the employee
 * id, and the shared response listener fills the counters and the in/out rows, colouring each
 * status. Choosing a day on the calendar refetches the same month. Choosing a month in the date
 * dialog moves the calendar to day 1 and refetches.
 */
package com.solrinix.app.attendance;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil2;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

public class AttendanceMonthlyDetailActivity2 extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.tv_days_all)
    TextView tvDaysAll;
    @BindView(R.id.cvCalendar)
    CalendarView cvCalendar;
    @BindView(R.id.tv_sumMoney)
    TextView tv_sumMoney;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.tv_late)
    TextView tvLate;
    @BindView(R.id.tv_early)
    TextView tvEarly;
    @BindView(R.id.tv_missing)
    TextView tvMissing;
    @BindView(R.id.tv_overtime)
    TextView tvOvertime;
    @BindView(R.id.tv_rest)
    TextView tvRest;
    @BindView(R.id.tv_inTime)
    TextView tvInTime;
    @BindView(R.id.tv_inState)
    TextView tvInState;
    @BindView(R.id.tv_tv_inAddress)
    TextView tvTvInAddress;
    @BindView(R.id.tv_outTime)
    TextView tvOutTime;
    @BindView(R.id.tv_outState)
    TextView tvOutState;
    @BindView(R.id.tv_outAddress)
    TextView tvOutAddress;
    private String comId;
    /**
     * Day of month sent as the "day" parameter. onCreate overwrites it with today, a calendar tap
     * sets it to the tapped day, and picking a new month resets it to "1".
     */
    private String selectDay = "1";
    /**
     * Employee whose attendance is requested. It comes from the launching intent and is sent
     * unchanged as comPersonnelId, so it is null if the extra was not supplied.
     */
    private String comPersonnelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendancemonthlydetail2);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding must follow setContentView and come before any use of the view fields below, or
        // those fields are still null.
        ButterKnife.bind(this);
        comPersonnelId = getIntent().getStringExtra("comPersonnelId");
        // The listener is registered before the first getDataList at the end of onCreate so that
        // the initial response is handled. The listener field is initialised before onCreate runs,
        // so it is not null here.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        comId = getIntent().getStringExtra("comId");
        // Zero-pads the month to two digits. Month 3 gives year + "-03", and month 11 gives year +
        // "-11".
        if (DateUtil.getCurMonth() >= 10) {
            tvSelectDate.setText(DateUtil.getCurYear() + "-" + DateUtil.getCurMonth());
        }else {
            tvSelectDate.setText(DateUtil.getCurYear() + "-0" + DateUtil.getCurMonth());
        }
        selectDay =  DateUtil.getCurDay()+ "";

        
        //设置不可滑动
        cvCalendar.setMonthViewScrollable(false);
        // Year and month are parsed back out of the label text, so the calendar opens on the same
        // month the label and the request use, with today highlighted.
        cvCalendar.scrollToCalendar(Mutils.string2int(tvSelectDate.getText().toString().split("-")[0]), Mutils.string2int(tvSelectDate.getText().toString().split("-")[1]), DateUtil.getCurDay());
        // A tap changes only selectDay. Year and month still come from the label, and month
        // scrolling is disabled above, so the request stays in the label's month.
        cvCalendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean b) {
                selectDay = calendar.getDay() + "";
                getDataList();
            }
        });
        getDataList();
    }

    /**
     * Shared by every request sent through netUtil. condition tells the success handler which
     * request the response belongs to.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String responseResult, String tag) {

            // Once the activity is finishing, the response is dropped so no views or dialogs are
            // touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {

                // Only a REFUND_LIST response is parsed. Any other condition value leaves the
                // screen unchanged.
                if (condition == REFUND_LIST) {
                    MonthlyDetailBean2 refundListBean = ParseUtils.parseJson(responseResult, MonthlyDetailBean2.class);
                    // A state of "1" fills the screen. Any other state shows the server's message
                    // and leaves the previous figures in place.
                    if (refundListBean.getState().equals("1")) {
                        tvDaysAll.setText(refundListBean.getDays() + "天");
                        tv_sumMoney.setText(refundListBean.getSumMoney());
                        tvNormal.setText(refundListBean.getNormal());
                        tvLate.setText(refundListBean.getLate());
                        tvEarly.setText(refundListBean.getEarly());
                        tvMissing.setText(refundListBean.getMissing());
                        tvOvertime.setText(refundListBean.getOvertime());
                        tvRest.setText(refundListBean.getRest());
                        tvInTime.setText(refundListBean.getInTime());
                        tvInState.setText(refundListBean.getInState());
                        // Each known status gets its own text colour and outlined background. An
                        // empty status gets only a transparent background and keeps the previous
                        // colour. A status outside these cases keeps both from the last response.
                        // If getInState returns null, equals throws and control goes to the catch
                        // block.
                        if (refundListBean.getInState().equals("正常")) {
                            tvInState.setTextColor(Color.parseColor("#39D37A"));
                            tvInState.setBackgroundResource(R.drawable.round_empty_green);
                        }else if (refundListBean.getInState().equals("迟到")) {
                            tvInState.setTextColor(Color.parseColor("#2F67FF"));
                            tvInState.setBackgroundResource(R.drawable.round_empty_blue);
                        }else if (refundListBean.getInState().equals("早退")) {
                            tvInState.setTextColor(Color.parseColor("#FF000A"));
                            tvInState.setBackgroundResource(R.drawable.round_empty_red);
                        }else if (refundListBean.getInState().equals("缺卡")) {
                            tvInState.setTextColor(Color.parseColor("#F2A222"));
                            tvInState.setBackgroundResource(R.drawable.round_empty_yellow);
                        }else if (TextUtils.isEmpty(refundListBean.getInState())) {
                            tvInState.setBackgroundResource(R.drawable.round_empty_trans);
                        }
                        tvTvInAddress.setText(refundListBean.getInAddress());
                        tvOutTime.setText(refundListBean.getOutTime());
                        tvOutState.setText(refundListBean.getOutState());
                        // Same colour mapping as the clock-in status, applied to the clock-out
                        // status.
                        if (refundListBean.getOutState().equals("正常")) {
                            tvOutState.setTextColor(Color.parseColor("#39D37A"));
                            tvOutState.setBackgroundResource(R.drawable.round_empty_green);
                        }else if (refundListBean.getOutState().equals("迟到")) {
                            tvOutState.setTextColor(Color.parseColor("#2F67FF"));
                            tvOutState.setBackgroundResource(R.drawable.round_empty_blue);
                        }else if (refundListBean.getOutState().equals("早退")) {
                            tvOutState.setTextColor(Color.parseColor("#FF000A"));
                            tvOutState.setBackgroundResource(R.drawable.round_empty_red);
                        }else if (refundListBean.getOutState().equals("缺卡")) {
                            tvOutState.setTextColor(Color.parseColor("#F2A222"));
                            tvOutState.setBackgroundResource(R.drawable.round_empty_yellow);
                        }else if (TextUtils.isEmpty(refundListBean.getOutState())) {
                            tvOutState.setBackgroundResource(R.drawable.round_empty_trans);
                        }
                        tvOutAddress.setText(refundListBean.getOutAddress());
                    } else {
                        ZCUtils.showMsg(AttendanceMonthlyDetailActivity2.this, refundListBean.getMessage());
                    }




                }
            } catch (Exception e) {
                // Any exception while parsing or filling views is reported as a login timeout. The
                // alertDialog null check shows the dialog only once, and its OK button closes
                // every activity.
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
        public void onResponseFailure(String errStr, String tag) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The failure text is matched by substring. Timeouts and refused connections get fixed
            // messages, and anything else is shown as raw error text.
            if (errStr.contains("timed out") || errStr.contains("TimeoutException")) {
                ZCUtils.showMsg(AttendanceMonthlyDetailActivity2.this, "连接超时，请稍候重试！");
            } else if (errStr.contains("refused")) {
                ZCUtils.showMsg(AttendanceMonthlyDetailActivity2.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AttendanceMonthlyDetailActivity2.this, errStr);
            }

        }
    };
    /**
     * Marker stored in condition by getDataList and checked by the success handler.
     */
    private static int REFUND_LIST = 1;

    /**
     * condition must be set before the request is sent so the response is routed correctly. The
     * label "year-MM" is split on "-", so for label year + "-03" the month parameter is "03" with
     * its zero kept.
     */
    public void getDataList() {
        condition = REFUND_LIST;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop id into an empty string, so the parameter is always sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID) );
        String selectTime = tvSelectDate.getText().toString();
        params.addBodyParameter("year", selectTime.split("-")[0]);
        params.addBodyParameter("month", selectTime.split("-")[1]);
        params.addBodyParameter("day",selectDay);
        params.addBodyParameter("comPersonnelId",comPersonnelId);

        String url = base_url + "/PhoneComPersonnelAttenceAction.do?method=getPersonAttendanceStatistics";
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Handles the alert's OK button by dismissing the dialog and closing all activities.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;

            default:
                break;
        }

    }


    @OnClick({R.id.ib_back, R.id.tv_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_select_date:
                // The dialog starts from the current label text and is given tvSelectDate as its
                // output view. The OK callback below re-reads that label, so it relies on the
                // dialog having written the new month into it.
                DateTimePickDialogUtil2 dateDialogUtil = new DateTimePickDialogUtil2(this, tvSelectDate.getText().toString());
                dateDialogUtil.dateTimePicKDialog(tvSelectDate, null);
                dateDialogUtil.setOnOkClick(new DateTimePickDialogUtil2.OnOkClick() {
                    @Override
                    public void onOkClickListener() {
                        // Jumps the calendar to day 1 of the chosen month and resets selectDay to
                        // match, so the highlighted day and the requested day agree.
                        cvCalendar.scrollToCalendar(Mutils.string2int(tvSelectDate.getText().toString().split("-")[0]), Mutils.string2int(tvSelectDate.getText().toString().split("-")[1]), 1);
                        selectDay = "1";
                        getDataList();
                    }
                });

                break;
        }
    }
}
