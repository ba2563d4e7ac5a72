/*
 * Shows today's attendance for one staff member: it fetches the clock-in and clock-out state from
 * the server, lets the user clock in, clock out or update a record, and ticks a server-time clock
 * on screen. Every request waits for a location fix. A tap opens ClockInRemarkActivity for a
 * remark and photos. Its result sets the shared condition field and starts the LocationClient.
 * MyLocationListener takes a usable fix, stops the client and starts MyRunnable, which encodes the
 * photos and calls getDataFromNet. MyOnResponseListener reads condition again to parse the reply
 * and redraw the two cards. After a successful write it reloads the info with GETCLOCKINFO.
 */
package com.solrinix.app.supportsale;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.ClockinInfoBean;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClockInActivity extends BaseActivity {
    /**
     * Request kinds held in condition. They differ from the startActivityForResult codes 1 to 4,
     * which onActivityResult remaps, so code 3 or 4 becomes UPDATE rather than CLOCKIN or
     * CLOCKOUT.
     */
    private final int GETCLOCKINFO = 1;
    private final int CLOCKIN = 2;
    private final int CLOCKOUT = 3;
    private final int UPDATE = 4;
    @ViewInject(R.id.week)
    private TextView week;
    @ViewInject(R.id.date)
    private TextView date;
    // 上班打卡
    @ViewInject(R.id.rl_am)
    private RelativeLayout rlAmState;
    @ViewInject(R.id.ll_amscope)
    private LinearLayout llAmScope;
    @ViewInject(R.id.rl_am_clockin)
    private RelativeLayout rlAmClockIn;
    @ViewInject(R.id.tv_amclockin)
    private TextView tvAmClockIn;
    @ViewInject(R.id.tv_amscope)
    private TextView tvAmScope;

    // 下班打卡
    @ViewInject(R.id.rl_pm)
    private RelativeLayout rlPmState;
    @ViewInject(R.id.ll_pmscope)
    private LinearLayout llPmScope;
    @ViewInject(R.id.rl_pm_clockout)
    private RelativeLayout rlPmClockOut;
    @ViewInject(R.id.tv_pmclockout)
    private TextView tvPmClockOut;
    @ViewInject(R.id.tv_pmscope)
    private TextView tvPmScope;
    /**
     * Keeps the ticker thread alive; onDestroy clears it, and the thread returns the next time it
     * wakes from its one-second sleep.
     */
    private boolean flag = true;
    /**
     * Cleared after the first successful info reply, so reloads after a clock action neither
     * re-parse the server time nor start a second ticker thread.
     */
    private boolean updateTag = true; // true表示需要更新

    //上班打卡后显示数据
    @ViewInject(R.id.amcard)
    private RelativeLayout rlAm;
    @ViewInject(R.id.ll_am_workmsg)
    private LinearLayout llAmWorkMsg;
    @ViewInject(R.id.am_working)
    private TextView tvAmClockInTime;
    @ViewInject(R.id.workplace)
    private TextView tvAmWorkPlace;
    @ViewInject(R.id.workstate)
    private TextView tvAmWorkState;
    @ViewInject(R.id.tv_am_worktime)
    private TextView tvAmTvWorkTime;
    @ViewInject(R.id.am_worktime)
    private TextView tvAmWorkTime;
    @ViewInject(R.id.right_am_bracket)
    private TextView tvAmRightBracket;
    @ViewInject(R.id.btn_am_seeremark)
    private Button tvAmSeeRemark;

    @ViewInject(R.id.ll_am_working)
    private LinearLayout llAmClockIn;
    /**
     * Ticker run on its own thread: it sleeps 1000 ms, then posts an empty message to mHandler,
     * which calls refreshUI on the main thread. A caught exception, such as an interrupt during
     * sleep, is printed and the loop goes on. It ends only when flag is false.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            while (true) {
                try {
                    Thread.sleep(1000);
                    if (flag) {
                        mHandler.sendMessage(mHandler.obtainMessage());
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    // 上班打卡更新按钮
    @ViewInject(R.id.ll_amupdate)
    private LinearLayout llAmUpdate;
    @ViewInject(R.id.am_cardupdate)
    private TextView tvAmCardUpdate;
    // 下班打卡数据显示
    @ViewInject(R.id.pmcard)
    private RelativeLayout rlPm;
    @ViewInject(R.id.ll_pm_workmsg)
    private LinearLayout llPmWorkMsg;
    @ViewInject(R.id.pm_working)
    private TextView tvPmClockInTime;
    @ViewInject(R.id.pm_workplace)
    private TextView tvPmWorkPlace;
    @ViewInject(R.id.pm_workstate)
    private TextView tvPmWorkState;
    @ViewInject(R.id.tv_pm_worktime)
    private TextView tvPmTvWorkTime;
    @ViewInject(R.id.pm_worktime)
    private TextView tvPmWorkTime;
    @ViewInject(R.id.pm_right_bracket)
    private TextView tvPmRightBracket;
    @ViewInject(R.id.ll_pm_working)
    private LinearLayout llPmClockIn;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshUI();
        }
    };
    /**
     * Created in initData and started from the permission callback and from onActivityResult. It
     * is stopped by the listener once a usable fix arrives, and again in onStop.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    @ViewInject(R.id.btn_pm_seeremark)
    private TextView tvPmSeeRemark;
    @ViewInject(R.id.tv_amservertime)
    private TextView tvAmServerTime;
    @ViewInject(R.id.tv_pmservertime)
    private TextView tvPmServerTime;
    @ViewInject(R.id.ll_pm_clockouttime)
    private LinearLayout llPmClockOutTime;

    @ViewInject(R.id.ll_am_clockintime)
    private LinearLayout llAmClockInTime;
    /**
     * Server time of day, parsed from the info reply as HH:mm:ss and moved forward by refreshUI on
     * each tick; it stays null until the first successful info reply.
     */
    private Date time;
    @ViewInject(R.id.ll_pmupdate)
    private LinearLayout llPmUpdate;
    @ViewInject(R.id.pm_cardupdate)
    private TextView tvPmCardUpdate;
    /**
     * Address parts copied from the latest usable fix; they stay empty until then and are sent
     * with every clock and update request.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNumber = "";
    private String formatted_address = "";
    private String getClockInfo_url;
    /**
     * Stay 0.0 until a fix arrives; they are sent as text through "" + value, so a missing fix is
     * sent as "0.0".
     */
    private double longitude;
    private double latitude;
    // 路径
    String imgPath1;
    String imgPath2;
    // 图片编码字符串
    private String ivStr1 = "";
    private String ivStr2 = "";
    // 备注
    private String remark;
    private String clockInOut_url;
    /**
     * Either "in" or "out", set in onActivityResult together with condition.
     */
    String clockType;
    private String comPersonnelId;
    private String updateClockInOut_url;
    MyOnResponseListener myOnResponseListener = null;

    /**
     * Latest info reply. It is null until the first reply is parsed, and both display methods
     * return early in that case; onClick passes it to the remark screen.
     */
    ClockinInfoBean clockinInfoBean = null;
    /**
     * Counts non-null location fixes and is only ever increased here. After the first session
     * reaches two fixes, later sessions pass the threshold on their first fix.
     */
    int tryCount;

    /**
     * The content view must be set before ViewUtils.inject binds the fields, and injection must
     * happen before initView and initData use any views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_innerclockin);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initView();
        initData();
    }


    /**
     * Runs once per ticker message. It advances time through DateUtil.addMillSecond with an amount
     * of 1 and writes the formatted value to both server-time labels. Any exception is printed and
     * that tick is skipped.
     */
    protected void refreshUI() {
        try {
            time = DateUtil.addMillSecond(time, 1);
            tvAmServerTime.setText(DateUtil.getTime(time));
            tvPmServerTime.setText(DateUtil.getTime(time));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the staff id extra and builds the three endpoint URLs from base_url. It then creates
     * and configures the location client and asks for permissions, and registers the reply
     * listener with netUtil. Any exception here is only printed, so the page may stay empty.
     */
    private void initData() {
        comPersonnelId = getIntent().getStringExtra("comPersonnelId");
        getClockInfo_url = base_url + "/PhoneComPersonnelAttenceAction.do?method=getComPersonnelClockInfo";
        clockInOut_url = base_url + "/PhoneComPersonnelAttenceAction.do?method=save4App";
        updateClockInOut_url = base_url + "/PhoneComPersonnelAttenceAction.do?method=update4App";
        try {
            mLocationClient = new LocationClient(getApplicationContext());
            mLocationClient.registerLocationListener(myListener);
            initLocation();
            checkPermissionRequest(this);
            myOnResponseListener = new MyOnResponseListener();
            netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for camera and both location permissions in one call. RxPermissions emits a single true
     * only when all of them are granted. If any is denied, a toast appears and no info request is
     * made.
     */
    public void checkPermissionRequest(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.setLogging(true);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // The first info request also waits for a location fix. GETCLOCKINFO is set
                    // here, and the listener sends the request after two fixes.
                    condition = GETCLOCKINFO;
                    myProgressDialog.show();
                    mLocationClient.start();
                } else {
                    ToastUtil.showShortToast("请开启定位权限");

                }
            }
        });
    }

    /**
     * Uses bd09ll coordinates with address and location description. A 1000 ms scan span makes
     * fixes repeat every second until stop, and the listener relies on that repeat to count two
     * fixes.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setAddrType("all");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
    }

    /**
     * Builds form parameters for the current condition and sends them through netUtil. It runs on
     * the MyRunnable thread or inside the reply callback; any other condition value sends nothing.
     * A null default shop id is sent as an empty string.
     */
    private void getDataFromNet() {
        switch (condition) {
            case GETCLOCKINFO:
                RequestParams params = new RequestParams();
                params.addBodyParameter("comPersonnelId", comPersonnelId);
                params.addBodyParameter("gpsLatitude", "" + latitude);
                params.addBodyParameter("gpsLongitude", "" + longitude);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                netUtil.getNetGetRequest(getClockInfo_url, params);
                break;
            // 上班或下班打卡
            case CLOCKIN:
            case CLOCKOUT:
                RequestParams paramsInOrOut = new RequestParams();
                paramsInOrOut.addBodyParameter("clockType", clockType);
                paramsInOrOut.addBodyParameter("gpsLatitude", "" + latitude);
                paramsInOrOut.addBodyParameter("gpsLongitude", "" + longitude);
                paramsInOrOut.addBodyParameter("province", province);
                paramsInOrOut.addBodyParameter("city", city);
                paramsInOrOut.addBodyParameter("district", district);
                paramsInOrOut.addBodyParameter("street", street);
                paramsInOrOut.addBodyParameter("street_number", streetNumber);
                paramsInOrOut.addBodyParameter("formatted_address", formatted_address);
                paramsInOrOut.addBodyParameter("imageData_1", ivStr1);
                paramsInOrOut.addBodyParameter("imageData_2", ivStr2);
                paramsInOrOut.addBodyParameter("remark", remark);
                paramsInOrOut.addBodyParameter("tokenId", tokenId);
                paramsInOrOut.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                netUtil.getNetGetRequest(clockInOut_url, paramsInOrOut);
                break;
            // Carries the same fields as a clock action but goes to the update endpoint; clockType
            // picks the morning or the afternoon record.
            case UPDATE:
                RequestParams paramsUpdate = new RequestParams();
                paramsUpdate.addBodyParameter("clockType", clockType);
                paramsUpdate.addBodyParameter("gpsLatitude", "" + latitude);
                paramsUpdate.addBodyParameter("gpsLongitude", "" + longitude);
                paramsUpdate.addBodyParameter("province", province);
                paramsUpdate.addBodyParameter("city", city);
                paramsUpdate.addBodyParameter("district", district);
                paramsUpdate.addBodyParameter("street", street);
                paramsUpdate.addBodyParameter("street_number", streetNumber);
                paramsUpdate.addBodyParameter("formatted_address", formatted_address);
                paramsUpdate.addBodyParameter("imageData_1", ivStr1);
                paramsUpdate.addBodyParameter("imageData_2", ivStr2);
                paramsUpdate.addBodyParameter("remark", remark);
                paramsUpdate.addBodyParameter("tokenId", tokenId);
                paramsUpdate.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                netUtil.getNetGetRequest(updateClockInOut_url, paramsUpdate);
                break;
        }
    }

    /**
     * Hides the base radio group and turns the operate text into a small link that onClick routes
     * to LeaveActivity.
     */
    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("考勤");
        mTextViewOperate.setVisibility(View.VISIBLE);
        mTextViewOperate.setText("休息时间");
        mTextViewOperate.setTextSize(12);
    }

    /**
     * Ignores fast repeated taps. It builds the remark intent before the switch, so the address
     * extra goes with all four result-returning branches. The server's effective address is
     * preferred over the located one, and with no bean there is no address extra.
     */
    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()) return;
        Intent intent = new Intent(ClockInActivity.this, ClockInRemarkActivity.class);
        if (clockinInfoBean != null) {
            // Example: an effective address of "" fails the isEmpty test, so the formatted_address
            // from the last fix is sent instead.
            if (clockinInfoBean.getEffectiveAddress() != null && !TextUtils.isEmpty(clockinInfoBean.getEffectiveAddress())) {
                intent.putExtra("address", clockinInfoBean.getEffectiveAddress());
            } else {
                intent.putExtra("address", formatted_address);
            }

        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.rl_am_clockin:
                // The current server-time label text goes to the remark screen as the clock time
                // to show.
                intent.putExtra("time", tvAmServerTime.getText().toString());
                intent.putExtra("clockType", "in");
                // Request code 1 comes back to onActivityResult as CLOCKIN with clockType "in";
                // codes 2, 3 and 4 follow the same mapping below.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_pm_clockout:
                intent.putExtra("time", tvPmServerTime.getText().toString());
                intent.putExtra("clockType", "out");
                startActivityForResult(intent, 2);
                break;
            case R.id.am_cardupdate:
                intent.putExtra("time", tvAmServerTime.getText().toString());
                intent.putExtra("clockType", "in");
                startActivityForResult(intent, 3);
                break;
            case R.id.pm_cardupdate:
                intent.putExtra("time", tvPmServerTime.getText().toString());
                intent.putExtra("clockType", "out");
                startActivityForResult(intent, 4);
                break;
            // Opens the remark screen read-only, with CLOCKTYPE 1 for morning or 2 for afternoon
            // and the whole bean, and no result is awaited.
            case R.id.btn_am_seeremark:
                Intent intentAm = new Intent(ClockInActivity.this, ClockInRemarkActivity.class);
                intentAm.putExtra("CLOCKTYPE", 1);
                intentAm.putExtra("CLOCKININFOBEAN", clockinInfoBean);
                startActivity(intentAm);
                break;
            case R.id.btn_pm_seeremark:
                Intent intentPm = new Intent(ClockInActivity.this, ClockInRemarkActivity.class);
                intentPm.putExtra("CLOCKTYPE", 2);
                intentPm.putExtra("CLOCKININFOBEAN", clockinInfoBean);
                startActivity(intentPm);
                break;
            case R.id.tv_baseactivity_operate:
                Intent intentRest = new Intent(ClockInActivity.this, LeaveActivity.class);
                intentRest.putExtra("comPersonnelId", comPersonnelId);

                startActivity(intentRest);
                break;
            // The exact text compared here is the login-timeout message that the reply listener
            // writes on a parse or UI failure; only then does OK finish every activity.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                if ("登录超时请重新登录".equals(mTextViewMsg.getText().toString())) {
                    activityManager.finishAllActivity();
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }
    /**
     * 显示上班打卡信息
     */
    private void showAmClockInMsg() {
        // Switches the morning card to its done state from the bean's in-time, place and state. It
        // then decides whether the update and see-remark buttons appear, and resets the afternoon
        // card to a not-yet-clocked look with the scope text.
        if (clockinInfoBean == null) {
            return;
        }
        // 上班打卡后显示数据
        rlAm.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        rlAmClockIn.setVisibility(View.GONE);
        llAmScope.setVisibility(View.GONE);
        llAmClockIn.setVisibility(View.VISIBLE);
        tvAmRightBracket.setVisibility(View.VISIBLE);
        llAmWorkMsg.setVisibility(View.VISIBLE);
        tvAmClockInTime.setText(clockinInfoBean.getInTime());
        tvAmWorkPlace.setText(clockinInfoBean.getInAddress());
        tvAmWorkState.setText(clockinInfoBean.getInState());
        rlAmState.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_hascard));
        tvAmTvWorkTime.setTextColor(getResources().getColor(R.color.wordcolor));
        tvAmTvWorkTime.setTextSize(COMPLEX_UNIT_SP, 14);
        tvAmWorkTime.setTextColor(getResources().getColor(R.color.wordcolor));
        tvAmWorkTime.setTextSize(COMPLEX_UNIT_SP, 14);
        // 是否可以更新
        if (clockinInfoBean.getCanModifyInSign() == 1) {
            llAmUpdate.setVisibility(View.VISIBLE);
            if ("1".equals(clockinInfoBean.getIsOutOrInClockIn())) {
                tvAmCardUpdate.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cardstate));
                tvAmCardUpdate.setOnClickListener(this);
            } else {
                if (clockinInfoBean.getInEffectiveBound() == 1) {
                    tvAmCardUpdate.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cardstate));
                    tvAmCardUpdate.setOnClickListener(this);
                } else {
                    tvAmCardUpdate.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cardupdate));
                }
            }

        } else {
            llAmUpdate.setVisibility(View.GONE);
        }
        // 是否有备注和图片
        if (clockinInfoBean.getInRemark() != null && !TextUtils.isEmpty(clockinInfoBean.getInRemark()) || clockinInfoBean.getInImgLength() != 0) {
            tvAmSeeRemark.setVisibility(View.VISIBLE);
            tvAmSeeRemark.setOnClickListener(this);
        } else {
            tvAmSeeRemark.setVisibility(View.GONE);
        }

        // 下班打卡
        rlPm.setBackgroundColor(getResources().getColor(R.color.content_bg));
        rlPmState.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_nocard));
        rlPmClockOut.setVisibility(View.VISIBLE);
        tvPmScope.setText(clockinInfoBean.getEffectiveAddress());
    }

    /**
     * 显示下班打卡信息
     */
    private void showPmClockOutMsg() {
        // Mirrors showAmClockInMsg for the afternoon card. It also hides the morning update row,
        // so once a clock-out is shown the morning record can no longer be updated from this
        // screen.
        if (clockinInfoBean == null) {
            return;
        }
        rlPm.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        rlPmClockOut.setVisibility(View.GONE);
        llPmScope.setVisibility(View.GONE);
        llPmClockIn.setVisibility(View.VISIBLE);
        tvPmRightBracket.setVisibility(View.VISIBLE);
        llPmWorkMsg.setVisibility(View.VISIBLE);
        tvPmClockInTime.setText(clockinInfoBean.getOutTime());
        tvPmWorkPlace.setText(clockinInfoBean.getOutAddress());
        tvPmWorkState.setText(clockinInfoBean.getOutState());
        tvPmTvWorkTime.setTextColor(getResources().getColor(R.color.wordcolor));
        tvPmTvWorkTime.setTextSize(COMPLEX_UNIT_SP, 14);
        tvPmWorkTime.setTextColor(getResources().getColor(R.color.wordcolor));
        tvPmWorkTime.setTextSize(COMPLEX_UNIT_SP, 14);
        rlPmState.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_hascard));
        llAmUpdate.setVisibility(View.GONE);
        // 是否可以更新
        if (clockinInfoBean.getCanModifyOutSign() == 1) {
            llPmUpdate.setVisibility(View.VISIBLE);
            if ("1".equals(clockinInfoBean.getIsOutOrInClockIn())) {
                tvPmCardUpdate.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cardstate));
                tvPmCardUpdate.setOnClickListener(this);
            } else {
                if (clockinInfoBean.getInEffectiveBound() == 1) {
                    tvPmCardUpdate.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cardstate));
                    tvPmCardUpdate.setOnClickListener(this);
                } else {
                    tvPmCardUpdate.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cardupdate));
                }
            }

        } else {
            llPmUpdate.setVisibility(View.GONE);
        }
        // Same precedence as the morning check: a non-empty remark or a non-zero image count shows
        // the button.
        if (clockinInfoBean.getOutRemark() != null && !TextUtils.isEmpty(clockinInfoBean.getOutRemark()) || clockinInfoBean.getOutImgLength() != 0) {
            tvPmSeeRemark.setVisibility(View.VISIBLE);
            tvPmSeeRemark.setOnClickListener(this);
        } else {
            tvPmSeeRemark.setVisibility(View.GONE);
        }
    }

    /**
     * 打卡备注页返回后开始定位并提交
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // Only result code 1 from the remark screen starts a submit; any other result leaves the
        // page as it is.
        if (resultCode == 1) {
            // 开启定位
            myProgressDialog.show();
            // Request codes map as follows: 1 is clock in (CLOCKIN), 2 is clock out (CLOCKOUT),
            // and 3 and 4 are updates (UPDATE) with clockType "in" or "out".
            if (requestCode == 1) {
                condition = CLOCKIN;
                clockType = "in";
            } else if (requestCode == 2) {
                condition = CLOCKOUT;
                clockType = "out";
            } else if (requestCode == 3) {
                condition = UPDATE;
                clockType = "in";
            } else if (requestCode == 4) {
                condition = UPDATE;
                clockType = "out";
            }
            // Restarting the client begins a new fix cycle; the request itself is sent later from
            // the listener through MyRunnable.
            mLocationClient.start();
            imgPath1 = intent.getStringExtra("imageView1Str");
            imgPath2 = intent.getStringExtra("imageView2Str");
            remark = intent.getStringExtra("remark");

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Runs off the main thread because scaling and encoding bitmaps can be slow. Each non-empty
     * path is encoded, and then the request is sent from this same thread. An empty path leaves
     * its string as it was, which is "" after a successful submit.
     */
    class MyRunnable implements Runnable {

        @Override
        public void run() {
            if (!TextUtils.isEmpty(imgPath1)) {
                Bitmap bitmapOne = ImageUtils.getSmallBitmap(ClockInActivity.this, imgPath1);
                ivStr1 = ImageUtils.getImgString(bitmapOne);
            }
            if (!TextUtils.isEmpty(imgPath2)) {
                Bitmap bitmapTwo = ImageUtils.getSmallBitmap(ClockInActivity.this, imgPath2);
                ivStr2 = ImageUtils.getImgString(bitmapTwo);
            }
            getDataFromNet();
        }

    }

    /**
     * Receives each fix from the location client. Once enough fixes have been seen, it copies the
     * coordinates and address parts, builds formatted_address and stops the client, then starts
     * MyRunnable to encode photos and send the request for the current condition.
     */
    class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("hel", "onReceiveLocation: " + location);
            if (location != null) {
                tryCount++;
            }
            // 定位到两次后再取值
            if (tryCount >= 2) {
                myProgressDialog.dismiss();
                // A null fix past the threshold only dismisses the dialog; the client keeps
                // running and the next fix tries again.
                if (location == null) {
                    return;
                }
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                province = location.getProvince();
                city = location.getCity();
                district = location.getDistrict();
                street = location.getStreet();
                streetNumber = location.getStreetNumber();
                String locationDescribe = location.getLocationDescribe();
                // Missing parts are turned into "" so they add nothing to the address. Example:
                // street number null and description null give province+city+district+street.
                if (streetNumber == null) {
                    streetNumber = "";
                }
                if (locationDescribe == null) {
                    locationDescribe = "";
                }
                // A null province counts as a failed fix. The client is not stopped, so each later
                // fix checks again and can show the failure message again.
                if (province != null) {
                    formatted_address = province + city + district + street + streetNumber + locationDescribe;
                    if (mLocationClient != null) {
                        mLocationClient.stop();
                    }
                    myProgressDialog.show();
                    new Thread(new MyRunnable()).start();
                } else {
                    // 定位失败
                    ZCUtils.showMsg(ClockInActivity.this, "定位失败");
                }
            }
        }
    }

    /**
     * Gets NetUtil's reply callbacks for every request this screen makes; both callbacks return at
     * once if the activity is finishing, so no views are touched after that.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @SuppressLint("SimpleDateFormat")
        @Override
        public void onResponseSucceed(String result, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // condition is set before each request and is read again here to decide how the
                // reply is parsed: GETCLOCKINFO, CLOCKIN, CLOCKOUT or UPDATE. A reply that arrives after condition has changed is parsed
                // as the new kind.
                switch (condition) {
                    case GETCLOCKINFO:
                        // A state of 1 means success; any other state goes to the error branch
                        // below.
                        clockinInfoBean = ParseUtils.parseJson(result, ClockinInfoBean.class);
                        // 1 成功
                        if (clockinInfoBean.getState() == 1) {
                            week.setText(clockinInfoBean.getWeek());
                            // The reply date holds two parts split by a space: the first is shown
                            // as the date, and the second is parsed below as the time of day.
                            date.setText(clockinInfoBean.getDate().split(" ")[0]);
                            // 打卡范围
                            if (clockinInfoBean.getEffectiveAddress() != null && !TextUtils.isEmpty(clockinInfoBean.getEffectiveAddress())) {
                                llAmScope.setVisibility(View.VISIBLE);
                                llPmScope.setVisibility(View.VISIBLE);
                            } else {
                                llAmScope.setVisibility(View.GONE);
                                llPmScope.setVisibility(View.GONE);
                            }
                            // 服务器时间
                            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                            if (updateTag) {
                                time = formatter.parse(clockinInfoBean.getDate().split(" ")[1]);
                                new Thread(mRunnable).start();
                                updateTag = false;
                            }
                            // 上班时间
                            tvAmWorkTime.setText(clockinInfoBean.getBeginTime());
                            // 下班时间
                            tvPmWorkTime.setText(clockinInfoBean.getEndTime());
                            // A canInSign of 1 means the morning clock-in is still open. Inside
                            // the bound, or with field clocking allowed, the card is clickable.
                            // Otherwise it shows the out-of-range text and hides the server time.
                            if (clockinInfoBean.getCanInSign() == 1) {
                                rlAmClockIn.setVisibility(View.VISIBLE);
                                // While the morning is open, the afternoon scope row is hidden
                                // even when an effective address exists.
                                llPmScope.setVisibility(View.GONE);
                                if (clockinInfoBean.getInEffectiveBound() == 1) {
                                    rlAmClockIn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_canclockin));
                                    rlAmClockIn.setOnClickListener(ClockInActivity.this);
                                    tvAmClockIn.setVisibility(View.VISIBLE);
                                    tvAmScope.setText(clockinInfoBean.getEffectiveAddress());
                                    rlAmState.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_nocard));
                                } else if ("1".equals(clockinInfoBean.getIsOutOrInClockIn())) {
                                    tvAmClockIn.setText("外勤打卡");
                                    rlAmClockIn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_canclockin));
                                    rlAmClockIn.setOnClickListener(ClockInActivity.this);
                                    tvAmClockIn.setVisibility(View.VISIBLE);
                                    tvAmScope.setText(clockinInfoBean.getEffectiveAddress());
                                    rlAmState.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_nocard));
                                } else {
                                    // 未到考勤范围
                                    rlAmState.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_hascard));
                                    rlAmClockIn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_notclockin));
                                    tvAmServerTime.setVisibility(View.GONE);
                                    tvAmClockIn.setText("未到考勤范围");
                                }
                            } else {
                                // 上班已打卡，显示上班打卡相关信息
                                showAmClockInMsg();
                            }

                            // 下班打卡
                            if (clockinInfoBean.getCanInSign() == 0 && clockinInfoBean.getCanOutSign() == 1) {
                                // 未到范围或超出范围或可以打卡
                                rlPmClockOut.setVisibility(View.VISIBLE);
                                if (clockinInfoBean.getInEffectiveBound() == 1) {
                                    rlPmClockOut.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_canclockin));
                                    rlPmClockOut.setOnClickListener(ClockInActivity.this);
                                    tvPmClockOut.setVisibility(View.VISIBLE);
                                    tvPmScope.setText(clockinInfoBean.getEffectiveAddress());
                                    rlPmState.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_nocard));
                                } else if ("1".equals(clockinInfoBean.getIsOutOrInClockIn())) {
                                    tvPmClockOut.setText("外勤打卡");
                                    rlPmClockOut.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_canclockin));
                                    rlPmClockOut.setOnClickListener(ClockInActivity.this);
                                    tvPmClockOut.setVisibility(View.VISIBLE);
                                    tvPmScope.setText(clockinInfoBean.getEffectiveAddress());
                                    rlPmState.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_nocard));
                                } else {
                                    // 未到考勤范围
                                    rlPmState.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_hascard));
                                    rlPmClockOut.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_notclockin));
                                    tvPmServerTime.setVisibility(View.GONE);
                                    tvPmClockOut.setText("未到考勤范围");
                                }

                            } else if (clockinInfoBean.getCanInSign() == 0 && clockinInfoBean.getCanOutSign() == 0) {
                                // 已下班打卡，显示下班打卡相关信息
                                showPmClockOutMsg();
                            }

                        } else {
                            // 请求失败
                            showAlertDialog();
                            // A message containing "]" shows the text after the first "]" in a
                            // one-button dialog. Example: "[E1]Not allowed" shows "Not allowed".
                            if (clockinInfoBean.getMessage().contains("]")) {
                                mTextViewMsg.setText(clockinInfoBean.getMessage().split("]")[1].toString());
                                mButtonOK.setVisibility(View.GONE);
                                mButtonNO.setText("确定");
                                mButtonNO.setVisibility(View.VISIBLE);
                            } else {
                                // 提示错误信息
                                ZCUtils.showMsg(ClockInActivity.this, clockinInfoBean.getMessage());
                            }
                        }
                        break;
                    case CLOCKIN:
                    case CLOCKOUT:
                    case UPDATE:
                        // All three write kinds reply with the same BaseBean shape and differ only
                        // in how the success message reads.
                        BaseBean clockInOutBean = ParseUtils.parseJson(result, BaseBean.class);
                        if (clockInOutBean.getState() == 1) {
                            // On success the encoded images are cleared, so a later submit without
                            // photos sends empty strings. The local photo files are deleted, and
                            // the clock info is reloaded with GETCLOCKINFO so the page reflects the
                            // new state.
                            ivStr1 = "";
                            ivStr2 = "";
                            if (!TextUtils.isEmpty(imgPath1)) {
                                FileUtils.delete(imgPath1);
                            }
                            if (!TextUtils.isEmpty(imgPath2)) {
                                FileUtils.delete(imgPath2);
                            }
                            // condition is reset before the reload, so the reply to this reload is
                            // parsed as clock info.
                            condition = GETCLOCKINFO;
                            myProgressDialog.show();
                            getDataFromNet();
                        }
                        // The server message is shown whether or not the write succeeded.
                        ZCUtils.showMsg(ClockInActivity.this, clockInOutBean.getMessage());
                        break;
                }
            } catch (Exception e) {
                // Any exception while parsing or updating the UI, including a null bean, is shown
                // as a login timeout. The dialog is built only when none is showing, so repeated
                // failures do not stack prompts.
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
        public void onResponseFailure(String result, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(ClockInActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(ClockInActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClockInActivity.this, result);
            }

        }

    }

    /**
     * Stops location updates when the screen is no longer visible, so scanning does not go on in
     * the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * Clearing flag lets the ticker thread exit after its current sleep.
     */
    @Override
    protected void onDestroy() {
        flag = false;
        mHandler.removeCallbacks(null);
        myOnResponseListener = null;
        super.onDestroy();
    }


}
