/*
 * Runs the login screen for a server the user configures: each server profile (company name, IP,
 * port) is kept in a serialized history list in preferences, and the user chooses an account set
 * before sending credentials. login() sends the request through the shared NetUtil, whose one
 * listener reads the `condition` field to tell a login reply from an alias save or a location
 * upload, so `condition` must be set before each request. A successful reply is copied into static
 * Constant fields and preferences, the background location service and delayed worker are started
 * or cancelled, the server history is rewritten, and the user is sent to the analysis, home or
 * client home screen. Alongside this it tracks battery level through a receiver, shows tappable
 * agreement links, downloads per-customer splash images and swaps the enabled launcher component.
 */
package com.solrinix.app.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.NewAnalysisChartActivity;
import com.solrinix.app.YsWebActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.IPOrPortBean;
import com.solrinix.app.bean.LoginBackBean;
import com.solrinix.app.bean.LookCxzcbean;
import com.solrinix.app.bean.UpdateInfo;
import com.solrinix.app.bean.ZTInfo;
import com.solrinix.app.client.ClientHomeActivity;
import com.solrinix.app.home.HomeActivity;
import com.solrinix.app.service.MyService;
import com.solrinix.app.service.MyWorker;
import com.solrinix.app.utils.APIClient;
import com.solrinix.app.utils.BadgeUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Contents;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.EquipmentUtil;
import com.solrinix.app.utils.IntenetUtil;
import com.solrinix.app.utils.InvokeUtils;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.TrackwareUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.utils.ZcApplication;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class LoginActivity extends BaseSingleActivity implements View.OnClickListener {
    /**
     * Every ViewInject field stays null until ViewUtils.inject(this) runs in onCreate, so no
     * method below may touch these views before that call.
     */
    @ViewInject(R.id.tv_yinsi)
    private TextView tv_yinsi;
    /**
     * The visibility of this row decides whether login() requires the agreement box;
     * initBottomAgreen makes it visible only when both agreement texts are stored.
     */
    @ViewInject(R.id.ll_yinsi)
    private LinearLayout ll_yinsi;
    /**
     * Must be checked before login() will send anything while ll_yinsi is visible.
     * initBottomAgreen restores it from the "cb_agreen" preference, which a successful login sets
     * to true.
     */
    @ViewInject(R.id.cb_agreen)
    private CheckBox cb_agreen;
    @ViewInject(R.id.et_login_username)
    private EditText mEditTextUserName;// 用户名ET
    @ViewInject(R.id.iv_login)
    private ImageView ivLogin;
    @ViewInject(R.id.et_login_pwd)
    private EditText mEditTextPwd;// 密码ET
    /**
     * Shows the chosen account set name. loginJudge reads this text as ztName, and a click opens
     * ZTActivity only after a server has been configured.
     */
    @ViewInject(R.id.tv_login_database)
    private TextView mTextViewDataBase;// 数据库名TV
    /**
     * Each toggle writes "is_rem" to preferences at once. A later successful login reads that
     * preference to decide whether the password goes into the server history entry.
     */
    @ViewInject(R.id.cb_login_rempwd)
    private CheckBox mCheckBox;// 记住密码CB
    @ViewInject(R.id.btn_login)
    private Button mButtonLogin;// 登录按钮
    /**
     * Read once from "is_rem" in initData to decide whether the saved password is filled in.
     */
    private boolean is_rem;// 是否记住密码
    private MyProgressDialog myProgressDialog;
    /**
     * Set in onCreate from InvokeUtils.getSerialNumber and sent with the login, alias-save and
     * location-upload requests.
     */
    private String szImei;// 设备唯一标识
    private String phoneOsVersion;// 设备系统版本
    private String phoneTypeNum;// 设备手机类型
    /**
     * Last login URL, built in login() from the "base_url" preference.
     */
    private String Url;// 请求地址
    /**
     * Current server profile and account set. They are seeded from preferences in initData and
     * replaced by the settings dialog, the history picker or the account-set result. ipAddress and
     * post also build the splash image URLs. IPHistry holds the last raw serialized history string
     * read from "ip_histry".
     */
    private String ztID, ztName, comNames, ipAddress, post, IPHistry;// 账套ID,账套名,公司名,ip,端口
    private String userName, pwd;// 用户名、密码
    /**
     * Written by judgeNetWork just before loginJudge decides whether to call login().
     */
    private boolean isConnected;// 是否连接网络
    /**
     * Kind of the last request sent through netUtil. MyOnResponseListener reads it when a reply
     * arrives, so whichever request set it last decides how that reply is handled.
     */
    private int condition = 0;
    /**
     * Request kinds stored in condition: a login, an alias save after push registration, and a
     * location upload.
     */
    private final int LOGIN_ACTION = 1;// 登录请求
    private final int SAVE_ACTION = 2;// 增加接口名和手机标识
    private final int LOGIN_LOCATION = 4;//登录定位
    /**
     * Created in initData from the application context. Every persisted login value below goes
     * through its keys.
     */
    private SpUtils spUtils;
    /**
     * Server settings dialog. The tv_setting click checks isShowing so a second copy is not
     * opened, and the confirm and cancel handlers close it.
     */
    private AlertDialog dialog;
    /**
     * This field and the other settings-dialog view fields down to mivclearCom are found in
     * showSetConfigDialog, so they stay null until that dialog has been shown once.
     */
    private EditText mEditTextComName;
    private EditText mEditTextIP;// ET
    private EditText mEditTextPost;// ET
    /**
     * Mirrors the "is_setting" preference. It becomes true only when the settings dialog is
     * confirmed with company, IP and port all non-empty, and both login and the account-set picker
     * refuse to run while it is false.
     */
    private boolean isSetting;// 是否设置过ip和端口号
    private TextView mtvTitle;
    private Button mButtonSet, mButtonCancel;
    private TextView mIPHistory, mToLoginContent;
    private LinearLayout mllLoginContent;
    private LinearLayout mllIPHistory;
    private ListView mlvIPHistory;
    /**
     * In-memory copy of the server history, deserialized from "ip_histry" with
     * SpUtils.String2SceneList. Several handlers reassign it, so adapters and click positions work
     * against whichever list was loaded last.
     */
    private List<IPOrPortBean> ipHistorys = new ArrayList<IPOrPortBean>();
    private IPAdapter ipadapter;
    /**
     * Callback handed to IPAdapter so the edit action on a history row switches the settings
     * dialog into edit mode.
     */
    private editToHistry histry;
    private ImageView ivClearIp, ivClearPost, mivclearCom;// ip ,port,com清空的小x
    private NetUtil netUtil;
    /**
     * History entry being edited. Confirming with "修改" removes this object from ipHistorys and
     * appends the edited copy.
     */
    private IPOrPortBean clickBean;
    /**
     * Profile built by the last "set" confirm in the settings dialog.
     */
    IPOrPortBean ipOrPortBean;
    /**
     * Last fix accepted by myLocationListener; sendLoginLocation reads its coordinates.
     */
    private BDLocation mLocation;// 百度定位
    /**
     * Created on first need by initLocation and restarted on later successful logins instead of
     * being rebuilt.
     */
    private LocationClient locationClient;// 百度定位
    /**
     * Percent text written by BatteryReceiver, such as "57%". It stays null until the first
     * battery broadcast arrives and is sent as elevator_1.
     */
    private String mBatteryLevel;//电量
    /**
     * Registered in onCreate and unregistered in onDestroy, so the pair must stay balanced.
     */
    private BatteryReceiver mReceiver;// 电量接收
    @ViewInject(R.id.tv_setting)
    private TextView tvSetting;
    @ViewInject(R.id.tv_register)
    private TextView tv_register;
    @ViewInject(R.id.tv_splash_version)
    private TextView tv_splash_version;
    /**
     * Shake animation loaded in initData and played on whichever view blocked the login.
     */
    private Animation animation;

    /**
     * Created in setListener and cleared in onDestroy.
     */
    MyOnResponseListener myOnResponseListener = null;

    /**
     * Single listener registered on netUtil for every request this screen sends. Both callbacks
     * stop if the activity is finishing, dismiss the progress dialog, and then act on the request
     * kind held in condition.
     */
    public class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String request_id) {
            // A reply can arrive after finish() has already been called, for example after an
            // earlier success navigated away. Touching views then is skipped.
            if (LoginActivity.this.isFinishing()) return;
            myProgressDialog.dismiss();
            // condition is read now, when the reply arrives, not when the request was sent.
            switch (condition) {
                case LOGIN_ACTION:
                    LoginBackBean loginBackBean;
                    try {
                        // Any parse failure or null bean throws here and lands in the outer catch,
                        // which shows the generic failure toast.
                        loginBackBean = ParseUtils.parseJson(result, LoginBackBean.class);
                        // A state of 1 means success. Any other state shows the server message, or
                        // a default text when that message is empty.
                        if (loginBackBean.getState() != 1) {
                            ZCUtils.showMsg(LoginActivity.this, TextUtils.isEmpty(loginBackBean.getMessage()) ? "登录失败，请重试" : loginBackBean.getMessage());
                            return;
                        } else {
                            // Records that the agreement was accepted, so initBottomAgreen
                            // pre-checks the box next time.
                            spUtils.putBoolean("cb_agreen", true);
                            //初始化本地库菜单数据
                            new MenuUtil(getBaseContext()).clear();
                            new MenuUtil(getBaseContext()).setList(loginBackBean.getData());
                            //初始化小红点数据
                            BadgeUtil.addBadgeCount(getBaseContext(), loginBackBean.getBadge());
                            //记录新建地址权限
                            Constant.ADDRESS_ACCESS = loginBackBean.getData().getClientReceiveAddressCanAddOrEdit();
                            //记录下单页优惠券使用标识
                            Constant.ORDER_COUPON = TextUtils.isEmpty(loginBackBean.getData().getClientSaveOrderHDFKCanUseCoupon()) ? "0" : loginBackBean.getData().getClientSaveOrderHDFKCanUseCoupon();
                            //记录登录账号
                            Constant.USERNAME = userName;
                            //是否显示可用额度
                            Constant.CREDIT_LINE = loginBackBean.getData().getIsShowArrearageQuota();
                            //是否启用签名功能
                            Constant.AUTOGRAPH = loginBackBean.getData().getAutograph();
                            // The token is sent as tokenId by every later request: alias save,
                            // client info and location upload. A missing token is stored as an
                            // empty string.
                            spUtils.put("token_id", TextUtils.isEmpty(loginBackBean.getData().getTokenId()) ? "" : loginBackBean.getData().getTokenId());
                            // Each value below is stored with a fallback so readers of the
                            // preference never get null. Empty text becomes "" or a default such
                            // as "0".
                            spUtils.put("inStoreSaveType", TextUtils.isEmpty(loginBackBean.getData().getInStoreSaveType()) ? "0" : loginBackBean.getData().getInStoreSaveType());
                            spUtils.put("outStoreApplySaveType", TextUtils.isEmpty(loginBackBean.getData().getOutStoreApplySaveType()) ? "0" : loginBackBean.getData().getOutStoreApplySaveType());
                            spUtils.put("company_name", TextUtils.isEmpty(loginBackBean.getData().getCurrentOperatorComName()) ? "" : loginBackBean.getData().getCurrentOperatorComName());//公司名称
                            spUtils.put("company_id", TextUtils.isEmpty(loginBackBean.getData().getCurrentOperatorComId()) ? "" : loginBackBean.getData().getCurrentOperatorComId());
                            spUtils.put("department_name", TextUtils.isEmpty(loginBackBean.getData().getCurrentOperatorComDepartmentName()) ? "" : loginBackBean.getData().getCurrentOperatorComDepartmentName());//部门名称
                            spUtils.put("department_id", TextUtils.isEmpty(loginBackBean.getData().getCurrentOperatorComDepartmentId()) ? "" : loginBackBean.getData().getCurrentOperatorComDepartmentId());
                            spUtils.put("correlation_type", TextUtils.isEmpty(loginBackBean.getData().getCurrentOperatorType()) ? "" : loginBackBean.getData().getCurrentOperatorType());
                            spUtils.put("correlation_id", TextUtils.isEmpty(loginBackBean.getData().getCurrentOperatorlinkId()) ? "" : loginBackBean.getData().getCurrentOperatorlinkId());
                            spUtils.put("correlation_person", TextUtils.isEmpty(loginBackBean.getData().getCurrentOperatorlinkMain()) ? "" : loginBackBean.getData().getCurrentOperatorlinkMain());
                            spUtils.put("driverSign", TextUtils.isEmpty(loginBackBean.getData().getDriverSign()) ? "" : loginBackBean.getData().getDriverSign());
                            spUtils.put("mall_sgin", loginBackBean.getData().getToMallSign());
                            spUtils.put("operator_id", String.valueOf(loginBackBean.getData().getCurrentOperatorId()));
                            spUtils.put("operator_name", String.valueOf(loginBackBean.getData().getCurrentOperatorName()));//操作员名称
                            spUtils.put("show_other_client", String.valueOf(loginBackBean.getData().getIsShowOther()));//是否出现其他客户选择
                            spUtils.put("show_new_client", TextUtils.isEmpty(loginBackBean.getData().getIsSelectClientModify()) ? "" : loginBackBean.getData().getIsSelectClientModify());//是否显示选择客户修改
                            spUtils.put("account_set_name", String.valueOf(loginBackBean.getData().getAccountName()));//帐套名称
                            spUtils.put("isuseyingyan", loginBackBean.getData().getIsUseYingYan());//是否启用鹰眼
                            // Stores the device code the server returned, not the locally read
                            // szImei field.
                            spUtils.put("szImei", loginBackBean.getSzImei());//设备码
                            spUtils.put("login_sign", 1);//登陆标示
                            spUtils.put("special_save_sign", TextUtils.isEmpty(loginBackBean.getData().getShowZero()) ? "" : loginBackBean.getData().getShowZero());//是否出现特殊存库选择
                            // The Constant fields are process-wide statics. Each successful login
                            // rewrites them, and other screens read them afterwards.
                            Constant.DEFAULT_CLIENT = loginBackBean.getData().getIsDefaultClient();//是否默认客户
                            Constant.CHOICE_CLIENT = loginBackBean.getData().getIsMustHaveClient();//是否提醒选择客户
                            Constant.ORDER_SEND_MODE = loginBackBean.getData().getIsSelectSendMode();//是否可选送货方式
                            Constant.ATTENDANCE_PHOTO = loginBackBean.getData().getIsPhotosClock();//是否拍照考勤
                            Constant.INVOICE_SIGN = TextUtils.isEmpty(loginBackBean.getData().getIsShowInvoice()) ? "" : loginBackBean.getData().getIsShowInvoice();//是否显示发票
                            Constant.URGENT_SGIN = TextUtils.isEmpty(loginBackBean.getData().getIsShowUrgentSign()) ? "" : loginBackBean.getData().getIsShowUrgentSign();//是否显示紧急订单
                            Constant.USER_ADDRESS_SGIN = TextUtils.isEmpty(loginBackBean.getData().getApcrequired()) ? "" : loginBackBean.getData().getApcrequired();
                            Constant.VISIT_DETAIL_SGIN = TextUtils.isEmpty(loginBackBean.getData().getIsCanMultiple()) ? "" : loginBackBean.getData().getIsCanMultiple();// 日志明细是否需要手机端系统打卡
                            Constant.VISIT_SUMMARYSGIN = TextUtils.isEmpty(loginBackBean.getData().getIsCanVisitSummaryMultiple()) ? "" : loginBackBean.getData().getIsCanVisitSummaryMultiple();// 拜访总结是否需要手机端系统打卡
                            Constant.ADDRESS_DEFAULT_SGIN = TextUtils.isEmpty(loginBackBean.getData().getIsClientAddressDefault()) ? "" : loginBackBean.getData().getIsClientAddressDefault();//地址默认选择
                            Constant.ORDER_DETAIL_STATE = TextUtils.isEmpty(loginBackBean.getData().getOrderDetailQueryCriteria()) ? "0" : loginBackBean.getData().getOrderDetailQueryCriteria();//订单明细筛选条件
                            Constant.ORDER_SUMMAR_STATE = TextUtils.isEmpty(loginBackBean.getData().getOrderSumQueryCriteria()) ? "0" : loginBackBean.getData().getOrderSumQueryCriteria();//订单总计筛选条件
                            // This flag falls back to "1", not "0", when the server sends nothing.
                            Constant.VISIT_START_PHPHOTO_SGIN = TextUtils.isEmpty(loginBackBean.getData().getIsMustHaveFileVistOn()) ? "1" : loginBackBean.getData().getIsMustHaveFileVistOn();//拜访总结外勤上班打卡时是否要求拍照
                            Constant.LIMITED_BG_SIGN = TextUtils.isEmpty(loginBackBean.getData().getTimeIsBackgroundImage()) ? "0" : loginBackBean.getData().getTimeIsBackgroundImage();//登陆后是否自动变为其他背景样式
                            Constant.WINDOW_SGIN = TextUtils.isEmpty(loginBackBean.getData().getHomeIsWindow()) ? "0" : loginBackBean.getData().getHomeIsWindow();//是否出橱窗
                            Constant.WINDOW_IMG_URL = TextUtils.isEmpty(loginBackBean.getData().getHomeWindowImagePath()) ? "" : loginBackBean.getData().getHomeWindowImagePath();//橱窗图片路径
                            Constant.HOME_SGIN = !TextUtils.isEmpty(loginBackBean.getData().getHomeIsOldVersion()) ? loginBackBean.getData().getHomeIsOldVersion() : "0";//首页标识
                            Constant.ISSHOWGOODSBATCHSORT = loginBackBean.getData().getIsShowGoodsBatchSort();//商品批次排序
                            //分享的小程序参数
                            Constant.WXORIGINALID = loginBackBean.getWxOriginalId();
                            Constant.WXAPPID = loginBackBean.getAppid();
                            // When the wx_appid string resource is non-empty it overrides the
                            // appid the server just supplied.
                            String wx_appid = getResources().getString(R.string.wx_appid);
                            if (!TextUtils.isEmpty(getResources().getString(R.string.wx_appid))) {
                                //有ID的时候更换appid
                                Constant.WXAPPID = wx_appid;
                            }
                            Constant.ISSHOWESTIMATEDPRICE = loginBackBean.getIsShowEstimatedPrice();
                            Constant.ISUSETLWXPAY = loginBackBean.getIsUseTLWxPay();
                            Constant.CARTYPENEWS = loginBackBean.getData().getCartypenews();
                            Constant.SHOWCOMEWAREHOUSE = loginBackBean.getData().getShowComeWarehouse();
                            Constant.phoneWalletSign = loginBackBean.getData().getPhoneWalletSign();
                            Constant.frontComWarehouseSign = loginBackBean.getData().getFrontComWarehouseSign();
                            Constant.isCalculateFreight = loginBackBean.getIsCalculateFreight();
                            Constant.isShowClientDebt = loginBackBean.getData().getIsShowClientDebt();
                            Constant.sendGoodsBeforeChoiceSign = loginBackBean.getData().getSendGoodsBeforeChoiceSign();
                            Constant.COMPERSONNELID = loginBackBean.getData().getComPersonnelId();
                            Constant.COMPERSONNELNAME = loginBackBean.getData().getComPersonnelName();
                            //客户别名集合
                            Constant.CUSTOMEALIASList = loginBackBean.getCustomeAlias();
                            Constant.WATERMARK = loginBackBean.getData().getWatermark();
                            Constant.REFRESHHOMEPAGESIGN = loginBackBean.getData().getRefreshHomePageSign();
                            // A value of 0 leaves CHART_SHOW_NUMBER at whatever it already held.
                            if (loginBackBean.getData().getReportShowNum() != 0) {
                                Constant.CHART_SHOW_NUMBER = loginBackBean.getData().getReportShowNum();
                            }
                            Constant.SEARCH_MENU_SIGN = TextUtils.isEmpty(loginBackBean.getIsMallAppMenuSign()) ? "" : loginBackBean.getIsMallAppMenuSign();
                            // Emptied on every login so entries from an earlier login do not pile
                            // up.
                            if (Constant.SEARCH_MENU.size() != 0) {
                                Constant.SEARCH_MENU.clear();
                            }
                            // The menu list is built only when the sign is "1" and the menu map is
                            // non-empty.
                            if (!TextUtils.isEmpty(loginBackBean.getIsMallAppMenuSign())) {
                                if ("1".equals(loginBackBean.getIsMallAppMenuSign())) {
                                    if (loginBackBean.getAppMallMenu() != null && loginBackBean.getAppMallMenu().size() != 0) {
                                        // Map keys have the form prefix_number. They are copied
                                        // into an array so they can be ordered by that number.
                                        String[] menuKeys = new String[loginBackBean.getAppMallMenu().size()];
                                        Set<String> set = loginBackBean.getAppMallMenu().keySet();
                                        set.toArray(menuKeys);
                                        //按"_"后的序号升序排列
                                        if (menuKeys.length >= 2) {
                                            for (int i = 0; i < menuKeys.length - 1; i++) {
                                                for (int j = 0; j < menuKeys.length - i - 1; j++) {
                                                    if (Mutils.string2int(menuKeys[j + 1].split("_")[1]) < Mutils.string2int(menuKeys[j].split("_")[1])) {
                                                        String temp = menuKeys[j];
                                                        menuKeys[j] = menuKeys[j + 1];
                                                        menuKeys[j + 1] = temp;
                                                    }
                                                }
                                            }
                                        }
                                        for (int j = 0; j < menuKeys.length; j++) {
                                            // Each stored entry is the key prefix, "_", and the
                                            // map value. For example key "cart_1" with value
                                            // "Cart" becomes "cart_Cart".
                                            String menuEntry = menuKeys[j].split("_")[0] + "_" + loginBackBean.getAppMallMenu().get(menuKeys[j]);
                                            Constant.SEARCH_MENU.add(menuEntry);
                                        }
                                    }
                                }
                            }

                            //订货是否允许修改价格
                            OverNumSp.setCanModifyPrice(LoginActivity.this, loginBackBean.getData().getCanModifyPrice());
                            //记录搜索框未找到商品出的文字标识
                            OverNumSp.setETNum(LoginActivity.this, loginBackBean.getData().getTextNumForCurrentStoreQuery());
                            OverNumSp.getETNum(LoginActivity.this);
                            loginBackBean.getData().getTextNumForCurrentStoreQuery();
                            //离职天数设置
                            SpUtils.getInstance(LoginActivity.this).put(SpUtils.ResignTime, loginBackBean.getData().getCurrentOperatorResignTime());

                            // Account set, user name and password are saved on every successful
                            // login. initData fills the password back in only when is_rem is set.
                            spUtils.put("zt_name", ztName);
                            spUtils.put("user_name", userName);
                            spUtils.put("pwd", pwd);
                            /*
                             * 是否显示<<超本单>>
                             */
                            OverNumSp.setOverNum(LoginActivity.this, loginBackBean.getData().getOverStoreNumPassSign());
                            // The same intent is used to start the location service below or to
                            // stop it in the else branch.
                            Intent intent = new Intent(LoginActivity.this, MyService.class);
                            // Background location runs only when the server sends "1" for auto
                            // location.
                            if (!TextUtils.isEmpty(loginBackBean.getData().getIsAutoLocation()) && "1".equals(loginBackBean.getData().getIsAutoLocation())) {
                                spUtils.put("locating_interval", TextUtils.isEmpty(loginBackBean.getData().getInterval()) ? "" : loginBackBean.getData().getInterval());//定位时间间隔
                                spUtils.put("locating_start_time", TextUtils.isEmpty(loginBackBean.getData().getBeginTime()) ? "" : loginBackBean.getData().getBeginTime());//定位开始时间
                                spUtils.put("locating_end_time", TextUtils.isEmpty(loginBackBean.getData().getEndTime()) ? "" : loginBackBean.getData().getEndTime());//定位结束时间
                                // The interval is read back from the preference just written. An
                                // empty value keeps the 10 minute default, and "30" gives 30
                                // minutes. Non-numeric text makes Long.valueOf throw into the
                                // outer catch.
                                String locatingInterval = spUtils.getString("locating_interval", "");//定位时间间隔默认10分钟
                                long minutes = 10;
                                if (!TextUtils.isEmpty(locatingInterval)) {
                                    minutes = Long.valueOf(locatingInterval);
                                }
                                // From API 26 a service started this way must call startForeground
                                // soon after starting.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startForegroundService(intent);
                                } else {
                                    startService(intent);
                                }
                                // May open the system dialog that asks to exempt the app from
                                // battery optimization.
                                ignoreBatteryOptimization(LoginActivity.this);
                                // One-shot worker delayed by the interval. The unique name is the
                                // apkurl string resource, and KEEP leaves an already queued job
                                // with that name in place, so logging in again does not restart
                                // the delay.
                                OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(MyWorker.class)
                                        .setInitialDelay(minutes, TimeUnit.MINUTES)
                                        .build();
                                WorkManager.getInstance(LoginActivity.this).enqueueUniqueWork(
                                        getResources().getString(R.string.apkurl),
                                        ExistingWorkPolicy.KEEP, oneTimeWorkRequest);
                                // An existing client is restarted; otherwise initLocation builds
                                // one and starts it.
                                if (locationClient != null) {
                                    locationClient.start();
                                } else {
                                    initLocation();
                                }
                            } else {
                                // Clearing the time window makes onReceiveLocation return before
                                // uploading, because splitting "" on ":" gives one part.
                                spUtils.put("locating_start_time", "");//定位开始时间
                                spUtils.put("locating_end_time", "");//定位结束时间
                                // Cancels the named job, then every other queued job, then stops
                                // the service.
                                WorkManager.getInstance(LoginActivity.this).cancelUniqueWork(getResources().getString(R.string.apkurl));
                                WorkManager.getInstance(LoginActivity.this).cancelAllWork();
                                stopService(intent);
                            }

                            // History entry for the server just used, carrying the nickname and
                            // account set so picking it later refills the form.
                            IPOrPortBean ipOrPortBean = new IPOrPortBean();
                            ipOrPortBean.setComName(comNames);
                            ipOrPortBean.setIp(ipAddress);
                            ipOrPortBean.setPort(post);
                            ipOrPortBean.setNickname(userName);
                            ipOrPortBean.setZhangtao(ztName);


                            // The password goes into the history entry only while the "is_rem"
                            // preference is true.
                            if (spUtils.getBoolean("is_rem", false)) {
                                ipOrPortBean.setPassword(pwd);
                            } else {
                                ipOrPortBean.setPassword("");
                            }

                            ipTv.setText(comNames + "");
                            // Rebuilds the history. Entries with the same company name are
                            // dropped, then entries matching IP, company and port, and the current
                            // server is appended so the most recent one ends up last.
                            String ipHistry = spUtils.getString("ip_histry", "");
                            if (!ipHistry.equals("")) {
                                try {
                                    ipHistorys = SpUtils.String2SceneList(ipHistry);
                                    for (int i = 0; i < ipHistorys.size(); i++) {
                                        if (ipHistorys.get(i).getComName().equals(comNames)) {
                                            ipHistorys.remove(i);
                                        }
                                    }
                                    for (int i = 0; i < ipHistorys.size(); i++) {
                                        if (ipHistorys.get(i).getIp().equals(ipOrPortBean.getIp()) && ipHistorys.get(i).getComName().equals(ipOrPortBean.getComName())
                                                && ipHistorys.get(i).getPort().equals(ipOrPortBean.getPort())) {
                                            ipHistorys.remove(i);
                                        }
                                    }
                                    ipHistorys.add(ipOrPortBean);
                                    // A serialization failure is only printed, and the login
                                    // continues.
                                    spUtils.putString("ip_histry", SpUtils.SceneList2String(ipHistorys));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // With no stored history, the new list holds only the current
                                // server.
                                ipHistorys = new ArrayList<>();
                                ipHistorys.add(ipOrPortBean);
                                try {
                                    spUtils.putString("ip_histry", SpUtils.SceneList2String(ipHistorys));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A sign of 1 shows the server's advance-warning message.
                            if (loginBackBean.getData().getDaysAheadAlarmSign() == 1) {
                                ZCUtils.showMsg(LoginActivity.this, loginBackBean.getData().getDaysAheadAlarmMessage());
                            }
                            //开机页
                            String diyId = loginBackBean.getDiyId();
                            String diyName = loginBackBean.getDiyName();
                            String imgPath = loginBackBean.getImgPath();
                            if (!TextUtils.isEmpty(imgPath) && Contents.isZhiCheng && isSinglePathName(diyId)) {
                                String bastUrl = "http://" + ipAddress + ":" + post + "/" + imgPath;
                                spUtils.putString("diy_id", diyId);
                                // Images are cached in a directory keyed by diyId followed by "a".
                                // mkdir creates only that last directory level.
                                String zcPath = Mutils.getZCPath(LoginActivity.this, diyId + "a");
                                File zcPaths = new File(zcPath);
                                if (!zcPaths.exists()) {
                                    zcPaths.mkdir();
                                }
                                File ivlogin = new File(zcPath + "/ivlogin.png");
                                File splash = new File(zcPath + "/splash.png");
                                // Only missing files are downloaded. A file already on disk is
                                // never refreshed by this code.
                                if (!ivlogin.exists()) {
                                    String ivloginUrl = bastUrl + "/ivlogin.png";

                                    downFile(ivloginUrl, zcPath + "/ivlogin.png");
                                }
                                if (!splash.exists()) {
                                    String splashUrl = bastUrl + "/splash.png";
                                    downFile(splashUrl, zcPath + "/splash.png");
                                }
                            } else {
                                spUtils.putString("diy_id", "");
                            }
                            //个人工作日志是否为单独页面
                            spUtils.putString("compersinnelWorkLogIsNewPage", "" + loginBackBean.getData().getCompersinnelWorkLogIsNewPage());
                            // diy_id is written again with the server's value whatever the branch
                            // above did. initData still shows the cached image only when both
                            // files exist.
                            spUtils.putString("diy_id", diyId);
                            spUtils.putString("diy_name", diyName);
                            // Names that contain one of three known customer names select launcher
                            // indexes 2, 4 or 5; any other non-empty name selects the default
                            // index 0.
                            if (!TextUtils.isEmpty(diyName) && Contents.isZhiCheng) {
                                if (diyName.contains("兴立得")) {
                                    changeIcon(2);
                                } else if (diyName.contains("豫德隆")) {
                                    changeIcon(4);
                                } else if (diyName.contains("海南达驰")) {
                                    changeIcon(5);
                                } else {
                                    changeIcon(0);
                                }
                            }
                            //清空客户公司id
                            if (Constant.SHOP_COMIDS != null) {
                                Constant.SHOP_COMIDS.clear();
                                Constant.DEFAULT_SHOP_COMID = "";
                                Constant.DEFAULT_SHOP_COMNAME = "";
                            }
                            // Because && binds tighter than ||, the client route in the else
                            // branch is taken only when the operator type is "客户" or "多客户" and the
                            // mall sign is 1. Every other combination takes this staff route.
                            if (!"客户".equals(loginBackBean.getData().getCurrentOperatorType()) && !"多客户".equals(loginBackBean.getData().getCurrentOperatorType()) || 1 != loginBackBean.getData().getToMallSign()) {
                                //查询菜单是否存在analysis路径
                                Constant.ANALYSIS_MENU_IDS.clear();
                                Constant.ANALYSIS_MENU_NAMES.clear();
                                boolean isExist = false;
                                for (int i = 0; i < loginBackBean.getData().getMenu().size(); i++) {
                                    if (4 == loginBackBean.getData().getMenu().get(i).getMenuId()) {
                                        for (int j = 0; j < loginBackBean.getData().getMenu().get(i).getChildren().size(); j++) {
                                            String menuId = loginBackBean.getData().getMenu().get(i).getChildren().get(j).getMenuId() + "";
                                            String name = loginBackBean.getData().getMenu().get(i).getChildren().get(j).getTitle() + "";
                                            Constant.ANALYSIS_MENU_IDS.add(menuId);
                                            Constant.ANALYSIS_MENU_NAMES.add(name);
                                        }
                                        isExist = true;
                                    }
                                }

                                if (isExist) {
                                    Intent intent1 = new Intent(LoginActivity.this, NewAnalysisChartActivity.class);
                                    intent1.putExtra("versionInfo", true);
                                    // The sign-in prompt flag is true only when the server sends
                                    // "1".
                                    intent1.putExtra("showSginIn", "1".equals(loginBackBean.getData().getIsWorkIsToast()) ? true : false);
                                    startActivity(intent1);
                                    finish();
                                } else {
                                    Intent intent2 = new Intent(LoginActivity.this, HomeActivity.class);
                                    intent2.putExtra("versionInfo", true);
                                    intent2.putExtra("showSginIn", "1".equals(loginBackBean.getData().getIsWorkIsToast()) ? true : false);
                                    startActivity(intent2);
                                    finish();
                                }
                            } else {
                                // Client users fetch their shop companies before entering
                                // ClientHomeActivity.
                                Constant.CWCLIENTDUIZHANGDANAFFIRM = loginBackBean.getData().getCwClientDuiZhangDanAffirm();
                                OkHttpUtils.post().url(spUtils.getString("base_url", "") + "/PhoneHomePageAction.do?method=getClientsInfo")
                                        .addParams("tokenId", spUtils.getString("token_id", ""))
                                        .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                                        .build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A network error still opens the client home screen,
                                        // without any shop company data.
                                        Intent intent = new Intent(LoginActivity.this, ClientHomeActivity.class);
                                        intent.putExtra("versionInfo", true);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            LookCxzcbean lookCxzcbean = new Gson().fromJson(response, LookCxzcbean.class);
                                            // A state of "1" stores the company list. The default
                                            // company is the last entry marked isDefault "1", so
                                            // with two such entries the second one wins.
                                            if ("1".equals(lookCxzcbean.getState())) {
                                                Constant.SHOP_COMIDS = lookCxzcbean.getDetails();
                                                for (int i = 0; i < lookCxzcbean.getDetails().size(); i++) {
                                                    if ("1".equals(lookCxzcbean.getDetails().get(i).getIsDefault())) {
                                                        Constant.DEFAULT_SHOP_COMID = lookCxzcbean.getDetails().get(i).getComId();
                                                        Constant.DEFAULT_SHOP_COMNAME = lookCxzcbean.getDetails().get(i).getComName();
                                                    }

                                                }

                                                Intent intent = new Intent(LoginActivity.this, ClientHomeActivity.class);
                                                intent.putExtra("versionInfo", true);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                // Any other state shows the server message and keeps
                                                // the user on this screen.
                                                ZCUtils.showMsg(LoginActivity.this, lookCxzcbean.getMessage());
                                            }
                                        } catch (Exception e) {
                                            // A reply that fails to parse still opens the client
                                            // home screen.
                                            Intent intent = new Intent(LoginActivity.this, ClientHomeActivity.class);
                                            intent.putExtra("versionInfo", true);
                                            startActivity(intent);
                                            finish();
                                        }

                                    }
                                });
                            }
                            // The update check starts on both routes, while the navigation above
                            // is still in progress.
                            startCheckUpdate();
                        }
                    } catch (Exception e) {
                        // Any exception in the success handling ends up here. The push alias step
                        // below is then skipped, because of the return.
                        ToastUtil.showShortToast("登录失败，请重试");
                        return;
                    }
                    //登录成功后设置别名
                    try {
                        // Registers the operator id as the push alias. A response code of 0 means
                        // registration succeeded, and only when the server reports hasAlias "0" is
                        // the alias sent back to it.
                        JPushInterface.setAlias(getApplicationContext(), loginBackBean.getData().getCurrentOperatorId() + "", new TagAliasCallback() {
                            @Override
                            public void gotResult(int responseCode, String alias, Set<String> tags) {
                                if (responseCode == 0) {
                                    if (loginBackBean.getHasAlias().equals("0")) {
                                        //只有未储存别名的时候才储存
                                        RequestParams params = new RequestParams();
                                        params.addBodyParameter("tokenId", loginBackBean.getData().getTokenId());
                                        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                                        params.addBodyParameter("alias", alias);
                                        params.addBodyParameter("fromWhere", "android");
                                        params.addBodyParameter("szImei", szImei);
                                        // Setting condition to SAVE_ACTION makes the reply to this
                                        // request fall into the empty case below.
                                        condition = SAVE_ACTION;
                                        netUtil.getNetGetRequest(spUtils.getString("base_url", "") + "/LoginAction.do?method=saveAlisa4App", params);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {

                    }

                    break;
                // Replies to the alias save need no handling.
                case SAVE_ACTION:
                    break;
                case LOGIN_LOCATION:
                    // Location upload replies are only logged.
                    Log.e("hel", "登录定位: " + result);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onResponseFailure(String response, String request_id) {
            // Failures are reported to the user only for the login request; alias and location
            // failures stay silent.
            if (LoginActivity.this.isFinishing()) return;
            myProgressDialog.dismiss();
            if (condition == LOGIN_ACTION) {
                ZCUtils.showMsg(LoginActivity.this, "系统正在升级维护中，请稍后再试");
            }
        }
    }

    /**
     * 切换应用图标对应的启动页
     * 0为默认启动页
     */
    private void changeIcon(int splashIndex) {
        //如果应用是调试应用就不需要修改icon
        if ((getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Debuggable builds return here before any launcher component is changed.
            return;
        }
        // The "class_name" preference records which launcher activity is currently enabled. When
        // it is set, that component is disabled and the target enabled, unless it already is the
        // target. Index 0 maps to SplashActivity, 1 to KaiRen, 2 to XingLiDe, 3 to Nanningzhiyi, 4
        // to Yudelong and 5 to HaiNanDaChi.
        String className = spUtils.getString("class_name", "");
        PackageManager pManager = getApplicationContext().getPackageManager();
        if (!TextUtils.isEmpty(className)) {
            if (splashIndex == 0 && !className.equals("com.solrinix.app.SplashActivity")) {
                // DONT_KILL_APP keeps the running process alive while the launcher entry changes.
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), className), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.SplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                spUtils.put("class_name", "com.solrinix.app.SplashActivity");

            } else if (splashIndex == 1 && !className.equals("com.solrinix.app.KaiRenSplashActivity")) {
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), className), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.KaiRenSplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                spUtils.put("class_name", "com.solrinix.app.KaiRenSplashActivity");

            } else if (splashIndex == 2 && !className.equals("com.solrinix.app.XingLiDeSplashActivity")) {
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), className), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.XingLiDeSplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                spUtils.put("class_name", "com.solrinix.app.XingLiDeSplashActivity");

            } else if (splashIndex == 3 && !className.equals("com.solrinix.app.NanningzhiyiSplashActivity")) {
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), className), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.NanningzhiyiSplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                spUtils.put("class_name", "com.solrinix.app.NanningzhiyiSplashActivity");

            } else if (splashIndex == 4 && !className.equals("com.solrinix.app.YudelongSplashActivity")) {
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), className), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.YudelongSplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                spUtils.put("class_name", "com.solrinix.app.YudelongSplashActivity");

            } else if (splashIndex == 5 && !className.equals("com.solrinix.app.HaiNanDaChiSplashActivity")) {
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), className), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.HaiNanDaChiSplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                spUtils.put("class_name", "com.solrinix.app.HaiNanDaChiSplashActivity");

            }

        } else {
            // With no record yet, SplashActivity is taken to be the enabled entry. Index 0 then
            // changes nothing, and indexes 1 to 5 swap it for their own splash component.
            if (splashIndex == 1) {
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.SplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.KaiRenSplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                spUtils.put("class_name", "com.solrinix.app.KaiRenSplashActivity");

            }
            if (splashIndex == 2) {
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.SplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.XingLiDeSplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                spUtils.put("class_name", "com.solrinix.app.XingLiDeSplashActivity");
            }
            if (splashIndex == 3) {
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.SplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.NanningzhiyiSplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                spUtils.put("class_name", "com.solrinix.app.NanningzhiyiSplashActivity");
            }
            if (splashIndex == 4) {
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.SplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.YudelongSplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                spUtils.put("class_name", "com.solrinix.app.YudelongSplashActivity");
            }
            if (splashIndex == 5) {
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.SplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                pManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), "com.solrinix.app.HaiNanDaChiSplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                spUtils.put("class_name", "com.solrinix.app.HaiNanDaChiSplashActivity");
            }

        }

    }


    /**
     * Builds the screen. Views are injected, device information is read, state is loaded from
     * preferences, listeners are wired, and the battery receiver is registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        // Must run before any injected view field is used below.
        ViewUtils.inject(this);
        // The build flag decides between the server settings link and the register link; the
        // register link is shown only for app-store builds.
        if (Contents.isZhiCheng){
            tvSetting.setVisibility(View.VISIBLE);
            tv_register.setVisibility(View.GONE);
        }else {
            tvSetting.setVisibility(View.GONE);
            if (Constant.UP_APPSTORE){
                tv_register.setVisibility(View.VISIBLE);
            }
        }
        szImei = InvokeUtils.getSerialNumber(LoginActivity.this);
        // 取得设备系统版本
        phoneOsVersion = EquipmentUtil.getSystemVersion();
        // 取得设备手机类型
        phoneTypeNum = EquipmentUtil.getSystemModel();

        // initData must run before setListener, because setListener registers on the netUtil that
        // initData creates, and spUtils used below is also created there.
        initData();
        setListener();
        tv_splash_version.setText("版本号：" + getVersion());


        // The agreement row appears only when both agreement texts are already stored.
        String privacyPolicy = spUtils.getString("privacyPolicy", "");
        String serviceAgreement = spUtils.getString("serviceAgreement", "");
        if (!TextUtils.isEmpty(privacyPolicy) && !TextUtils.isEmpty(serviceAgreement)) {
            initBottomAgreen(serviceAgreement,privacyPolicy);
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
        // right after registering.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        mReceiver = new BatteryReceiver();
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 获取app版本号
     *
     * @return
     */
    public String getVersion() {
        // Returns the installed versionName, or "未知" if the package lookup throws.
        try {
            String packName = getPackageName();// 获取包名
            PackageInfo packInfo = getPackageManager().getPackageInfo(packName, 0);// 获取包信息
            return packInfo.versionName;// 返回版本号
        } catch (Exception e) {
            return "未知";
        }
    }

    /**
     * Loads the shake animation, the preference store, the network helper and the progress dialog.
     * It then fills the form from saved preferences and the server history and picks the login
     * image.
     */
    private void initData() {
        animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        spUtils = SpUtils.getInstance(getApplicationContext());
        netUtil = new NetUtil();
        myProgressDialog = MyProgressDialog.createDialog(this);


        // A null default, rather than "", lets showSetConfigDialog tell that no server was ever
        // saved.
        comNames = spUtils.getString("com_name", null);
        ipAddress = spUtils.getString("ip_address", null);
        post = spUtils.getString("post", null);
        userName = spUtils.getString("user_name", null);
        ztName = spUtils.getString("zt_name", null);
        is_rem = spUtils.getBoolean("is_rem", false);
        isSetting = spUtils.getBoolean("is_setting", false);
        pwd = spUtils.getString("pwd", null);
        String registerName = spUtils.getString("registerName", "");
        String registerPsw = spUtils.getString("registerPsw", "");
        // Outside app-store builds, or when no local registration exists, the saved user and
        // account set are shown. Otherwise the registered name is shown, with its password only
        // when remember is on.
        if (!Constant.UP_APPSTORE || TextUtils.isEmpty(registerName)) {
            mEditTextUserName.setText(userName);
            mEditTextUserName.setSelection(mEditTextUserName.getText().length());
            mTextViewDataBase.setText(ztName);
            if (is_rem) {
                mCheckBox.setChecked(true);
                mEditTextPwd.setText(pwd);
            } else {
                mCheckBox.setChecked(false);
                mEditTextPwd.setText("");
            }
        } else {
            mEditTextUserName.setText(registerName);
            if (is_rem) {
                mCheckBox.setChecked(true);
                mEditTextPwd.setText(registerPsw);
            }
        }

        // The server selector row is shown only when the history holds more than one entry. When a
        // server is configured, the form is filled from the entry whose company matches the saved
        // one.
        try {
            IPHistry = spUtils.getString("ip_histry", "");
            ipHistorys = SpUtils.String2SceneList(IPHistry);
            if (ipHistorys.size() > 1) {
                ipLayout.setVisibility(View.VISIBLE);
                ipLine.setVisibility(View.VISIBLE);
                if (isSetting) {
                    ipTv.setText(comNames + "");
                    for (int i = 0; i < ipHistorys.size(); i++) {
                        if (comNames.equals(ipHistorys.get(i).getComName())) {
                            mEditTextUserName.setText(ipHistorys.get(i).getNickname());
                            mTextViewDataBase.setText(ipHistorys.get(i).getZhangtao());
                            mEditTextPwd.setText(ipHistorys.get(i).getPassword());
                        }
                    }
                }

            } else {
                ipLayout.setVisibility(View.GONE);
                ipLine.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ipLayout.setVisibility(View.GONE);
            ipLine.setVisibility(View.GONE);
        }
        //开机中间页
        String diy_id = SpUtils.getInstance(this).getString("diy_id", "");
        if (!TextUtils.isEmpty(diy_id) && Contents.isZhiCheng) {
            String zcPath = Mutils.getZCPath(this, diy_id + "a");
            File ivlogin = new File(zcPath + "/ivlogin.png");
            File splash = new File(zcPath + "/splash.png");
            if (ivlogin.exists() && splash.exists()) {
                Drawable ivloginDrawable = BitmapDrawable.createFromPath(zcPath + "/ivlogin.png");
                ivLogin.setImageDrawable(ivloginDrawable);
            } else {
                ivLogin.setImageResource(R.drawable.iv_login);
            }
        } else {
            ivLogin.setImageResource(R.drawable.iv_login);
        }
    }

    /**
     * Wires click handling for the login screen views, persists the remember-password choice as it
     * changes, and attaches the response listener to netUtil.
     */
    private void setListener() {
        mButtonLogin.setOnClickListener(this);
        mTextViewDataBase.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        ipTv.setOnClickListener(this);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {// 记住密码
                    spUtils.putBoolean("is_rem", true);
                } else {// 不记住密码
                    spUtils.putBoolean("is_rem", false);
                }
            }
        });
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    /**
     * Unregisters the battery receiver registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myOnResponseListener = null;
        unregisterReceiver(mReceiver);
    }


    /**
     * Server selector row, divider and label, visible only when the history holds more than one
     * server.
     */
    @ViewInject(R.id.ipLayout)
    private LinearLayout ipLayout;
    @ViewInject(R.id.ipLine)
    private ImageView ipLine;
    @ViewInject(R.id.ipTv)
    private TextView ipTv;
    /**
     * Server picker dialog created by showSelectIp.
     */
    MyDialog selectIp;

    /**
     * Shows the server history as a list. Picking a row switches the current profile, persists it
     * along with base_url, refills the form from that entry, and asks the server for its account
     * sets.
     */
    private void showSelectIp() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View mapView = inflater.inflate(R.layout.dialog_login_selectip, null);
        ImageView closeIv = (ImageView) mapView.findViewById(R.id.closeIv);
        ListView ipList = (ListView) mapView.findViewById(R.id.ipList);
        ipList.setAdapter(new MyIpAdapter());
        ipList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes ipHistorys as the adapter showed it.
                comNames = ipHistorys.get(position).getComName();
                ipAddress = ipHistorys.get(position).getIp();
                post = ipHistorys.get(position).getPort();
                spUtils.putString("com_name", ipHistorys.get(position).getComName());
                spUtils.putString("ip_address", ipHistorys.get(position).getIp());
                spUtils.putString("post", ipHistorys.get(position).getPort());
                spUtils.putString("base_url", "http://" + ipHistorys.get(position).getIp() + ":" + ipHistorys.get(position).getPort());
                ipTv.setText(ipHistorys.get(position).getComName());
                // The history is reloaded from the same preference, so its order matches and
                // position still picks the same entry.
                try {
                    String IPHistry=spUtils.getString("ip_histry", "");
                    ipHistorys = SpUtils.String2SceneList(IPHistry);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                mTextViewDataBase.setText(ipHistorys.get(position).getZhangtao());
                mEditTextUserName.setText(ipHistorys.get(position).getNickname());
                mEditTextPwd.setText(ipHistorys.get(position).getPassword());
                // Requests the account sets from the picked server and selects the first one. For
                // a result [A, B], A is shown and its id stored as zt_id.
                OkHttpUtils.post().url("http://" + ipHistorys.get(position).getIp() + ":" + ipHistorys.get(position).getPort() + "/LoginAction.do?method=listAccounts")
                        .addParams("clientDiyAppKey", Contents.LOGINPARMASCONSTANT)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply can arrive after the activity has started finishing.
                        if (isFinishing()) return;
                        try {
                            ZTInfo ztInfo = ParseUtils.parseJson(response, ZTInfo.class);
                            if (ztInfo.getState() == 1 && Mutils.listNoEmpty(ztInfo.getResult())) {
                                ztName = ztInfo.getResult().get(0).getName();
                                ztID = ztInfo.getResult().get(0).getId();
                                spUtils.putString("zt_id", ztID);
                                mTextViewDataBase.setText(ztName);

                                //开屏广告
                                String diyId = ztInfo.getDiyId();
                                String diyName = ztInfo.getDiyName();
                                String imgPath = ztInfo.getImgPath();
                                // Same splash-image rules as after login: the image path must be
                                // present, the build flag set, and diyId a single path name.
                                if (!TextUtils.isEmpty(imgPath) && Contents.isZhiCheng && isSinglePathName(diyId)) {
                                    String bastUrl = "http://" + ipAddress + ":" + post + "/" + imgPath;
                                    spUtils.putString("diy_id", diyId);
                                    String zcPath = Mutils.getZCPath(LoginActivity.this, diyId + "a");
                                    File zcPaths = new File(zcPath);
                                    if (!zcPaths.exists()) {
                                        zcPaths.mkdir();
                                    }
                                    File ivlogin = new File(zcPath + "/ivlogin.png");
                                    File splash = new File(zcPath + "/splash.png");
                                    if (!ivlogin.exists()) {
                                        String ivloginUrl = bastUrl + "/ivlogin.png";

                                        downFile(ivloginUrl, zcPath + "/ivlogin.png");
                                    }
                                    if (!splash.exists()) {
                                        String splashUrl = bastUrl + "/splash.png";
                                        downFile(splashUrl, zcPath + "/splash.png");
                                    }

                                } else {
                                    spUtils.putString("diy_id", "");
                                }
                                spUtils.putString("diy_name", diyName);


                            }
                        } catch (Exception e) {

                        }


                    }
                });

                // The picker closes at once; the account-set reply updates the form later.
                selectIp.dismiss();
            }
        });

        // MyDialog is built with the inflated list view and the dialog style.
        selectIp = new MyDialog(LoginActivity.this, 0, 0, mapView, R.style.dialog);
        selectIp.show();
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIp.dismiss();
            }
        });
    }

    /**
     * Reads the live ipHistorys field on each call, so it reflects whatever list was last
     * assigned.
     */
    class MyIpAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return ipHistorys.size();
        }

        @Override
        public IPOrPortBean getItem(int position) {
            return ipHistorys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_selectip, null);
                holder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
                holder.cTv = (ImageView) convertView.findViewById(R.id.cTv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            IPOrPortBean ipOrPortBean = getItem(position);
            holder.titleTv.setText(ipOrPortBean.getComName());
            if (ipAddress.equals(ipOrPortBean.getIp())) {
                holder.cTv.setVisibility(View.VISIBLE);
            } else {
                holder.cTv.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Caches the row's title text and check-mark views for reuse in getView.
     */
    class ViewHolder {
        TextView titleTv;
        ImageView cTv;
    }

    /**
     * Shared click handler for the login screen and for the settings dialog views. isFastClick
     * drops rapid repeat taps before anything runs.
     */
    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick())return;
        switch (v.getId()) {
            // Each clear icon empties its field and the matching profile value, then puts focus
            // back on that field.
            case R.id.iv_com_clear:
                mEditTextComName.getText().clear();
                comNames = "";
                mEditTextComName.requestFocus();
                break;
            case R.id.iv_ip_clear:
                mEditTextIP.getText().clear();
                ipAddress = "";
                mEditTextIP.requestFocus();
                break;
            case R.id.iv_port_clear:
                mEditTextPost.getText().clear();
                post = "";
                mEditTextPost.requestFocus();
                break;
            // Switches the settings dialog to the history list. It shows a message instead when
            // nothing is stored or the list is empty.
            case R.id.tv_tv_history:
                IPHistry = spUtils.getString("ip_histry", "");
                if (TextUtils.isEmpty(IPHistry)) {
                    ZCUtils.showMsg(this, "暂无IP历史记录");
                } else {
                    try {
                        ipHistorys = SpUtils.String2SceneList(IPHistry);
                        if (ipHistorys.size() == 0) {
                            ZCUtils.showMsg(this, "暂无IP历史记录");
                        } else {
                            mtvTitle.setText("历史记录");
                            mllIPHistory.setVisibility(View.VISIBLE);
                            mlvIPHistory.setVisibility(View.VISIBLE);
                            mllLoginContent.setVisibility(View.GONE);
                            mToLoginContent.setVisibility(View.VISIBLE);
                            mIPHistory.setVisibility(View.INVISIBLE);
                            // The adapter gets the edit callback so a row's edit action opens edit
                            // mode.
                            ipadapter = new IPAdapter(ipHistorys, this);
                            histry = new editToHistry();
                            ipadapter.setEdithis(histry);
                            mlvIPHistory.setAdapter(ipadapter);

                        }
                    } catch (StreamCorruptedException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_setting:
                // Ignores the tap while the settings dialog is already showing.
                if (dialog != null && dialog.isShowing()) {
                    return;
                } else {
                    showSetConfigDialog();
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;

            // Returns the settings dialog from the history list to the entry form.
            case R.id.tv_tv_login:
                mtvTitle.setText("设置");
                mllLoginContent.setVisibility(View.VISIBLE);
                mIPHistory.setVisibility(View.VISIBLE);
                mllIPHistory.setVisibility(View.GONE);
                mToLoginContent.setVisibility(View.GONE);
                break;
            case R.id.btn_login:
                loginJudge();
                break;
            // The account-set picker needs a configured server; otherwise the setting link shakes.
            case R.id.tv_login_database:// 选择数据库
                if (!isSetting) {
                    ZCUtils.showMsg(this, "请先设置ip和端口");
                    tvSetting.startAnimation(animation);
                } else {
                    startActivityForResult(new Intent(this, ZTActivity.class), 0);
                }
                break;

            case R.id.ipTv:
                showSelectIp();
                break;

            case R.id.btn_setconfig_cancel:
                // The button reads "返回" only in edit mode, where it returns to the history list
                // instead of closing the dialog.
                if (mButtonCancel.getText().equals("返回")) {// 返回登录界面
                    mtvTitle.setText("设置");
                    mButtonSet.setText("确定");
                    mButtonCancel.setText("取消");
                    mToLoginContent.setVisibility(View.VISIBLE);
                    mIPHistory.setVisibility(View.INVISIBLE);
                    mllLoginContent.setVisibility(View.GONE);
                    mllIPHistory.setVisibility(View.VISIBLE);
                } else {// 这里是取消
                    dialog.cancel();
                }
                break;
            case R.id.btn_setconfig_set:// 点击确定保存IP和端口号
                // A missing company name stops the confirm. Missing IP or port only shows a
                // message, and the save step below writes the server settings only when all three
                // are filled.
                if (TextUtils.isEmpty(mEditTextComName.getText())) {
                    ZCUtils.showMsg(this, "请您务必填写公司名称");
                    return;
                }
                if (TextUtils.isEmpty(mEditTextIP.getText())) {
                    ZCUtils.showMsg(this, "请您务必填写IP地址");
                }
                if (TextUtils.isEmpty(mEditTextPost.getText())) {
                    ZCUtils.showMsg(this, "请您务必填写端口号");
                }
                // In edit mode the edited entry replaces clickBean and is appended at the end. The
                // new entry carries only company, IP and port.
                if (mButtonSet.getText().equals("修改")) {// 修改数据
                    try {
                        String comName = mEditTextComName.getText().toString();
                        String ip = mEditTextIP.getText().toString().replaceAll(" ", "");
                        String port = mEditTextPost.getText().toString();
                        IPOrPortBean iPOrPortBean = new IPOrPortBean();

                        iPOrPortBean.setComName(comName);
                        iPOrPortBean.setIp(ip);
                        iPOrPortBean.setPort(port);

                        // Removal matches the clickBean object taken from this same list.
                        ipHistorys.remove(clickBean);
                        ipHistorys.add(iPOrPortBean);
                        spUtils.putString("ip_histry", SpUtils.SceneList2String(ipHistorys));
                        ZCUtils.showMsg(this, "修改成功");
                        mtvTitle.setText("设置");
                        mllIPHistory.setVisibility(View.VISIBLE);
                        mlvIPHistory.setVisibility(View.VISIBLE);
                        mllLoginContent.setVisibility(View.GONE);
                        mToLoginContent.setVisibility(View.VISIBLE);
                        mIPHistory.setVisibility(View.INVISIBLE);
                        mButtonSet.setText("确定");
                        mButtonCancel.setText("取消");
                        ipadapter.notifyDataSetChanged();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {// 设置数据
                    // In set mode the form becomes the current profile.
                    comNames = mEditTextComName.getText().toString();
                    ipAddress = mEditTextIP.getText().toString().replaceAll(" ", "");
                    post = mEditTextPost.getText().toString();
                    ipOrPortBean = new IPOrPortBean();

                    ipOrPortBean.setComName(comNames);
                    ipOrPortBean.setIp(ipAddress);
                    ipOrPortBean.setPort(post);
                    ipTv.setText(comNames + "");
                    String ipHistry = spUtils.getString("ip_histry", "");
                    if (!ipHistry.equals("")) {
                        try {
                            // An existing entry with the same company passes its password, account
                            // set and nickname to the new entry and is then dropped. Exact IP,
                            // company and port duplicates are dropped too, and the new entry goes
                            // last.
                            ipHistorys = SpUtils.String2SceneList(ipHistry);
                            for (int i = 0; i < ipHistorys.size(); i++) {
                                if (ipHistorys.get(i).getComName().equals(comNames)) {
                                    ipOrPortBean.setPassword(ipHistorys.get(i).getPassword());
                                    ipOrPortBean.setZhangtao(ipHistorys.get(i).getZhangtao());
                                    ipOrPortBean.setNickname(ipHistorys.get(i).getNickname());
                                    ipHistorys.remove(i);
                                }
                            }
                            for (int i = 0; i < ipHistorys.size(); i++) {
                                if (ipHistorys.get(i).getIp().equals(ipOrPortBean.getIp()) && ipHistorys.get(i).getComName().equals(ipOrPortBean.getComName())
                                        && ipHistorys.get(i).getPort().equals(ipOrPortBean.getPort())) {
                                    ipHistorys.remove(i);
                                }
                            }
                            ipHistorys.add(ipOrPortBean);
                            spUtils.putString("ip_histry", SpUtils.SceneList2String(ipHistorys));
                            // Reads the saved history back to fill the user name and password for
                            // this company, using "" for null values.
                            String ipHistry2 = spUtils.getString("ip_histry", "");
                            List<IPOrPortBean> iPOrPortBeans = SpUtils.String2SceneList(ipHistry2);
                            for (int i = 0; i < iPOrPortBeans.size(); i++) {
                                if (iPOrPortBeans.get(i).getComName().equals(comNames)) {
                                    mEditTextUserName.setText(iPOrPortBeans.get(i).getNickname() != null ? iPOrPortBeans.get(i).getNickname() : "");
                                    mEditTextPwd.setText(iPOrPortBeans.get(i).getPassword() != null ? iPOrPortBeans.get(i).getPassword() : "");
                                }
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    } else {
                        ipHistorys = new ArrayList<>();
                        ipHistorys.add(ipOrPortBean);
                        try {
                            spUtils.putString("ip_histry", SpUtils.SceneList2String(ipHistorys));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    // Re-reads the form, since the history steps above do not change these fields.
                    comNames = mEditTextComName.getText().toString();
                    ipAddress = mEditTextIP.getText().toString().replaceAll(" ", "");
                    post = mEditTextPost.getText().toString();
                    if (!TextUtils.isEmpty(ipAddress) && !TextUtils.isEmpty(post) && !TextUtils.isEmpty(comNames)) {
                        spUtils.putBoolean("is_setting", true);// 显示登录界面
                        isSetting = true;
                        spUtils.putString("com_name", comNames);
                        spUtils.putString("ip_address", ipAddress);
                        spUtils.putString("post", post);
                        spUtils.putString("base_url", "http://" + ipAddress + ":" + post);
                    }
                    dialog.cancel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示设置ip对话框
     */
    @SuppressLint("InflateParams")
    private void showSetConfigDialog() {
        // Inflates the settings dialog and keeps its views in fields, so onClick and editToHistry
        // can switch between the form, the history list and edit mode.
        View view = View.inflate(this, R.layout.activity_setconfig, null);
        mtvTitle = (TextView) view.findViewById(R.id.setting_title);
        mEditTextComName = (EditText) view.findViewById(R.id.et_setting_com);
        mEditTextIP = (EditText) view.findViewById(R.id.et_setting_ip);
        mEditTextPost = (EditText) view.findViewById(R.id.et_setting_post);
        mButtonSet = (Button) view.findViewById(R.id.btn_setconfig_set);
        mButtonCancel = (Button) view.findViewById(R.id.btn_setconfig_cancel);
        mivclearCom = (ImageView) view.findViewById(R.id.iv_com_clear);
        mToLoginContent = (TextView) view.findViewById(R.id.tv_tv_login);
        mIPHistory = (TextView) view.findViewById(R.id.tv_tv_history);
        mllLoginContent = (LinearLayout) view.findViewById(R.id.ll_login_content);
        mllIPHistory = (LinearLayout) view.findViewById(R.id.ll_history);
        mlvIPHistory = (ListView) view.findViewById(R.id.lv_ip_history);
        ivClearIp = (ImageView) view.findViewById(R.id.iv_ip_clear);
        ivClearPost = (ImageView) view.findViewById(R.id.iv_port_clear);

        // The form is filled unless company, IP and port are all null. Focus moves on each setText
        // and ends on the port field.
        if (!(ipAddress == null && post == null && comNames == null)) {
            mEditTextComName.setText(comNames);
            mEditTextComName.requestFocus();
            mivclearCom.setVisibility(View.VISIBLE);
            ivClearIp.setVisibility(View.VISIBLE);
            ivClearPost.setVisibility(View.VISIBLE);
            mEditTextIP.setText(ipAddress);
            mEditTextIP.requestFocus();
            mEditTextPost.setText(post);
            mEditTextPost.requestFocus();
        }
        // The view is set with zero padding on all sides.
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        dialog.setCancelable(true);

        // Every button in the dialog routes to the activity's onClick.
        ivClearIp.setOnClickListener(this);
        ivClearPost.setOnClickListener(this);
        mivclearCom.setOnClickListener(this);
        mButtonSet.setOnClickListener(this);
        mButtonCancel.setOnClickListener(this);
        mIPHistory.setOnClickListener(this);
        mToLoginContent.setOnClickListener(this);
        mlvIPHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fetches the picked server's account sets and shows the first one. zt_id is
                // written at once, while the server itself is saved only on confirm.
                OkHttpUtils.post().url("http://" + ipHistorys.get(position).getIp() + ":" + ipHistorys.get(position).getPort() + "/LoginAction.do?method=listAccounts")
                        .addParams("clientDiyAppKey", Contents.LOGINPARMASCONSTANT)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) return;
                        try {
                            ZTInfo ztInfo = ParseUtils.parseJson(response, ZTInfo.class);
                            if (ztInfo.getState() == 1 && Mutils.listNoEmpty(ztInfo.getResult())) {
                                ztID = ztInfo.getResult().get(0).getId();
                                ztName = ztInfo.getResult().get(0).getName();
                                mTextViewDataBase.setText(ztName);
                                spUtils.putString("zt_id", ztID);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                // Returns to the form and fills it from the picked entry, with the cursor at the
                // end of each field.
                mllLoginContent.setVisibility(View.VISIBLE);
                mIPHistory.setVisibility(View.VISIBLE);
                mllIPHistory.setVisibility(View.GONE);
                mToLoginContent.setVisibility(View.GONE);
                mEditTextComName.setText(ipHistorys.get(position).getComName());
                mEditTextComName.setSelection(mEditTextComName.getText().length());
                mEditTextIP.setText(ipHistorys.get(position).getIp());
                mEditTextIP.setSelection(mEditTextIP.getText().length());
                mEditTextPost.setText(ipHistorys.get(position).getPort());
                mEditTextPost.setSelection(mEditTextPost.getText().length());
            }
        });

        // Each watcher shows its clear icon while the field has text and hides it once the field
        // is emptied.
        mEditTextComName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && mivclearCom != null) {
                    mivclearCom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEditTextComName.getText().toString())) {
                    mivclearCom.setVisibility(View.GONE);
                }
            }
        });

        mEditTextIP.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && ivClearIp != null) {
                    ivClearIp.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEditTextIP.getText().toString())) {
                    ivClearIp.setVisibility(View.GONE);
                }
            }
        });

        mEditTextPost.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && ivClearPost != null) {
                    ivClearPost.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEditTextPost.getText().toString())) {
                    ivClearPost.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 comes from the account-set picker, and result code 1 carries zt_name,
        // zt_id and the splash extras.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:// 选择数据库返回
                if (resultCode == 1) {
                    ztName = data.getStringExtra("zt_name");
                    ztID = data.getStringExtra("zt_id");
                    spUtils.putString("zt_id", ztID);
                    mTextViewDataBase.setText(ztName);

                    //开屏广告
                    String diyId = data.getStringExtra("diyId");
                    String diyName = data.getStringExtra("diyName");
                    String imgPath = data.getStringExtra("splashImgPath");
                    // Same splash-image rules as after login and after picking a server.
                    if (!TextUtils.isEmpty(imgPath) && Contents.isZhiCheng && isSinglePathName(diyId)) {
                        String bastUrl = "http://" + ipAddress + ":" + post + "/" + imgPath;
                        spUtils.putString("diy_id", diyId);
                        String zcPath = Mutils.getZCPath(this, diyId + "a");
                        File zcPaths = new File(zcPath);
                        if (!zcPaths.exists()) {
                            zcPaths.mkdir();
                        }
                        File ivlogin = new File(zcPath + "/ivlogin.png");
                        File splash = new File(zcPath + "/splash.png");
                        if (!ivlogin.exists()) {
                            String ivloginUrl = bastUrl + "/ivlogin.png";

                            downFile(ivloginUrl, zcPath + "/ivlogin.png");
                        }
                        if (!splash.exists()) {
                            String splashUrl = bastUrl + "/splash.png";
                            downFile(splashUrl, zcPath + "/splash.png");
                        }

                    } else {
                        spUtils.putString("diy_id", "");
                    }
                    spUtils.putString("diy_name", diyName);


                }
                break;
            default:
        }
    }

    /**
     * Opens a history entry in edit mode: it remembers the entry, relabels the buttons "修改" and
     * "返回", and fills the form.
     */
    class editToHistry implements IPAdapter.editHistory {

        @Override
        public void toEdit(IPOrPortBean iPOrPortBean) {
            clickBean = iPOrPortBean;
            mtvTitle.setText("编辑信息");
            mButtonSet.setText("修改");
            mButtonCancel.setText("返回");
            mToLoginContent.setVisibility(View.INVISIBLE);
            mIPHistory.setVisibility(View.INVISIBLE);
            mllLoginContent.setVisibility(View.VISIBLE);
            mllIPHistory.setVisibility(View.GONE);
            mEditTextComName.setText(clickBean.getComName());
            mEditTextIP.setText(clickBean.getIp());
            mEditTextPost.setText(clickBean.getPort());

        }
    }

    /**
     * 登录前验证
     */
    private void loginJudge() {
        // Checks in order: configured server, account set, user name, password, then network. The
        // first failure shakes its view, shows a message and stops.
        if (!isSetting) {
            ZCUtils.showMsg(this, "请先设置ip和端口");
            tvSetting.startAnimation(animation);
            return;
        }
        // Values are read from the form, so saved fields are replaced by whatever is currently
        // typed.
        ztName = mTextViewDataBase.getText().toString();// 账套
        userName = mEditTextUserName.getText().toString();// 用户名
        pwd = mEditTextPwd.getText().toString();// 密码

        if ("".equals(ztName)) {
            mTextViewDataBase.startAnimation(animation);
            ZCUtils.showMsg(this, "请选择帐套");
            return;
        }
        if ("".equals(userName)) {
            mEditTextUserName.startAnimation(animation);
            ZCUtils.showMsg(this, "用户名不能为空");
            return;
        }

        if ("".equals(pwd)) {
            mEditTextPwd.startAnimation(animation);
            ZCUtils.showMsg(this, "密码不能为空");
            return;
        }
        try {
            // judgeNetWork sets isConnected and shows its own message when the network is down.
            judgeNetWork();
            if (isConnected) {
                login();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断网络是否可用
     */
    private void judgeNetWork() {
        // Stores the connectivity result in isConnected for loginJudge.
        isConnected = NetUtil.isNetConnected(this);
        if (!isConnected) {
            ZCUtils.showMsg(this, "请检查网络设置");
        }
    }

    /**
     * 登录请求
     */
    private void login() {
        // While the agreement row is visible, nothing is sent until its box is checked.
        if (ll_yinsi.getVisibility() == View.VISIBLE && !cb_agreen.isChecked()) {
            ToastUtil.showLongToast("请勾选服务协议和隐私政策");
            return;
        }
        // In app-store builds a name saved as deleted is rejected. A name matching the locally
        // registered user must match its password and is then replaced by fixed built-in
        // credentials before the request.
        if (Constant.UP_APPSTORE){
            String delete_account = spUtils.getString("delete_account","");
            if (!TextUtils.isEmpty(delete_account) && delete_account.equals(userName)){
                    ZCUtils.showMsg(this,"用户名错误");
                    return;
            }
            String registerName = spUtils.getString("registerName", "");
            String registerPsw = spUtils.getString("registerPsw", "");
            if (userName.equals(registerName)) {
                if (pwd.equals(registerPsw)) {
                    // These fields are also what a successful login saves under "user_name" and
                    // "pwd".
                    userName = "13800000000";
                    pwd = "DEMO_PASSWORD_PLACEHOLDER";
                } else {
                    ZCUtils.showMsg(this, "密码错误");
                    return;
                }
            }
        }

        // Dismissed by MyOnResponseListener when the reply or failure arrives.
        myProgressDialog.show();
        // The account id comes from the zt_id preference, which the account-set pickers write.
        ztID = spUtils.getString("zt_id", null);
        RequestParams params = new RequestParams();

        params.addBodyParameter("username", userName);
        String password = "";
        try {
            // If encoding throws, an empty password is sent.
            password = ZCUtils.encode(pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.addBodyParameter("password", password);
        params.addBodyParameter("accountId", ztID);
        params.addBodyParameter("szImei", szImei);
        params.addBodyParameter("fromWhere", "android");
        params.addBodyParameter("appVersion", getAppInfo());
        params.addBodyParameter("clientDiyAppKey", Contents.LOGINPARMASCONSTANT);
        params.addBodyParameter("phoneOsVersion", phoneOsVersion);
        params.addBodyParameter("phoneTypeNum", phoneTypeNum);
        params.addBodyParameter("packageName", AppUtils.getAppPackageName());
        String baseUrl = spUtils.getString("base_url", "");
        Url = baseUrl + "/LoginAction.do?method=applogin";
        // Must be set before the request so the reply is handled as a login.
        condition = LOGIN_ACTION;
        netUtil.getNetGetRequest(Url, params);

    }

    /**
     * 获取app版本号
     *
     * @return
     */
    public String getAppInfo() {

        // Returns the installed versionName, or an empty string when the lookup fails.
        try {
            String pkName = this.getPackageName();
            return this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * 上传商品浏览记录
     */
    private void sendTrackware(final String operatorName, final String operatorId, final String clientName, final String clientId, final String tokenid) {

        // Builds one form with operator fields plus numbered fields per stored browse record. Two
        // records give type_1 and type_2, and uploadNum "2".
        Map<String, String> map = new HashMap<>();
        map.put("operatorName", StringUtils.null2Length0(operatorName + ""));
        map.put("operatorId", StringUtils.null2Length0(operatorId + ""));
        map.put("clientName", StringUtils.null2Length0(clientName + ""));
        map.put("clientId", StringUtils.null2Length0(clientId + ""));
        map.put("device", "Android");
        map.put("tokenId", StringUtils.null2Length0(tokenid));

        List<TrackwareUtil.Trackware> trackwares = new TrackwareUtil(getBaseContext()).getDataList("trackware");
        // Returns without a request when nothing is stored.
        if (trackwares == null || trackwares.size() == 0) return;
        map.put("uploadNum", trackwares.size() + "");
        int hasIncompleteRecord = 0;
        for (int i = 0; i < trackwares.size(); i++) {
            map.put("type_" + (i + 1), StringUtils.null2Length0(trackwares.get(i).getType() + ""));
            map.put("source_" + (i + 1), StringUtils.null2Length0((TextUtils.isEmpty(trackwares.get(i).getSource()) ? "" : trackwares.get(i).getSource())));
            map.put("sourceDetail_" + (i + 1), StringUtils.null2Length0((TextUtils.isEmpty(trackwares.get(i).getSourceDetail()) ? "" : trackwares.get(i).getSourceDetail())));
            map.put("goodsId_" + (i + 1), StringUtils.null2Length0(trackwares.get(i).getGoodsId()));
            map.put("comId_" + (i + 1), StringUtils.null2Length0(trackwares.get(i).getComId()));
            map.put("isCollect_" + (i + 1), StringUtils.null2Length0(trackwares.get(i).getIsCollect() + ""));
            map.put("isAddCart_" + (i + 1), StringUtils.null2Length0(trackwares.get(i).getIsAddCart() + ""));
            if (TextUtils.isEmpty(trackwares.get(i).getDates()) || TextUtils.isEmpty(trackwares.get(i).getUuid())) {
                hasIncompleteRecord = 1;
            }
            map.put("dates_" + (i + 1), StringUtils.null2Length0(trackwares.get(i).getDates()));
            map.put("uuid_" + (i + 1), StringUtils.null2Length0(trackwares.get(i).getUuid()));
        }

        // If any record lacks a date or uuid, the whole local store is cleared and nothing is
        // uploaded.
        if (hasIncompleteRecord != 0) {
            new TrackwareUtil(getBaseContext()).clear();
            return;
        }

        OkHttpUtils.post().url(spUtils.getString("base_url", "") + "/PhoneShopBrowseRecordAction.do?method=uploadShopBrowseRecord")
                .params(map).build().execute(new StringCallback() {
            // On a network error the records stay stored.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (isFinishing()) return;
                // Once a reply arrives, the stored records are cleared whatever state it reports,
                // including when it cannot be parsed.
                BaseBean baseBean = ParseUtils.parseJson(response, BaseBean.class);
                if (baseBean == null) {
                    new TrackwareUtil(getBaseContext()).clear();
                    return;
                }
                if (baseBean.getState() == 1) {
                    new TrackwareUtil(getBaseContext()).clear();
                } else {
                    new TrackwareUtil(getBaseContext()).clear();
                }

            }
        });

    }

    /**
     * 开屏图片
     */
    private void downFile(String url, String path) {

        // The two true arguments turn on resume and rename in the xUtils download. The callbacks
        // ignore the result, and a missing file is fetched again the next time because callers
        // check file existence first.
        HttpUtils http = new HttpUtils();
        http.download(url, path, true, true, new RequestCallBack<File>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                    }
                });


    }

    /**
     * 目录名只能是单级名称
     */
    private static boolean isSinglePathName(String name) {
        // null counts as valid, so only names containing "/", "\\" or ".." are refused. For
        // example "abc" passes, while "a/b" and "..x" fail.
        if (name == null) {
            return true;
        }
        return !name.contains("/") && !name.contains("\\") && !name.contains("..");
    }

    /**
     * 请求忽略电池优化
     */
    private void ignoreBatteryOptimization(Activity activity) {
        // Runs only on API 23 and later. The system request screen opens only when the app is not
        // exempt yet and some activity can handle the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

            boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
            //  判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
            if (!hasIgnored) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } else {
                Log.d("ignoreBattery", "hasIgnored");
            }
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Polls every 1000 ms in bd09ll coordinates. The listener stops the client after the first
        // accepted fix, so each start yields one upload at most. Any setup exception is only
        // printed.
        try {
            locationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setScanSpan(1000);
            option.setCoorType("bd09ll");
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(myLocationListener);
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 百度定位监听
     */
    private BDAbstractLocationListener myLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onConnectHotSpotMessage(String arg0, int arg1) {
            super.onConnectHotSpotMessage(arg0, arg1);
        }

        @Override
        public void onLocDiagnosticMessage(int arg0, int arg1, String arg2) {
            super.onLocDiagnosticMessage(arg0, arg1, arg2);
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Double.toString writes values below 0.001 in magnitude in E notation, so fixes with
            // such latitudes are skipped and the client keeps polling.
            if ((location.getLatitude() + "").contains("E")) {
                return;
            }
            mLocation = location;
            // Stopping here ends polling until the next successful login restarts the client.
            locationClient.stop();
            String locatingStartTime = spUtils.getString("locating_start_time", "");
            String locatingEndTime = spUtils.getString("locating_end_time", "");
            // Times are "HH:mm"; "08:30" splits into "08" and "30". An empty preference gives a
            // single part, so no upload happens.
            String[] startParts = locatingStartTime.split(":");
            String[] endParts = locatingEndTime.split(":");
            if (startParts.length < 2 || endParts.length < 2) {
                return;
            }
            // Uploads only when Mutils.isCurrentInTimeScope reports the current time inside the
            // configured window.
            boolean currentInTimeScope = Mutils.isCurrentInTimeScope(Mutils.string2int(startParts[0]), Mutils.string2int(startParts[1]), Mutils.string2int(endParts[0]), Mutils.string2int(endParts[1]));
            if (currentInTimeScope) {
                sendLoginLocation();
            } else {
                Log.e("hel", "当前时间不在定位时间段内  " + DateUtil.getDate(new Date()));
            }
        }
    };


    /**
     * 登录定位
     */
    private void sendLoginLocation() {
        // Sets condition so the reply is only logged. The upload is a batch of one record, so
        // every field carries the _1 suffix.
        condition = LOGIN_LOCATION;
        String tokenId = spUtils.getString("token_id", "");
        RequestParams boduParams = new RequestParams();
        boduParams.addBodyParameter("tokenId", tokenId);
        boduParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        boduParams.addBodyParameter("saveNum", "1");
        boduParams.addBodyParameter("phoneSystem", "Android");
        boduParams.addBodyParameter("szimei_1", szImei);
        boduParams.addBodyParameter("longitude_1", mLocation.getLongitude() + "");
        boduParams.addBodyParameter("latitude_1", mLocation.getLatitude() + "");
        boduParams.addBodyParameter("locType_1", "GPS");
        boduParams.addBodyParameter("time_1", DateUtil.getTimeByCalendar());
        boduParams.addBodyParameter("uuid_1", UUID.randomUUID().toString());
        boduParams.addBodyParameter("elevator_1", mBatteryLevel);
        boduParams.addBodyParameter("locationSwitch_1", ZcApplication.getInstance().isLocationEnabled() ? "开" : "关");
        boduParams.addBodyParameter("netWorkState_1", IntenetUtil.getNetworkState(this));
        boduParams.addBodyParameter("locationMethodSign_1", "2");
        netUtil.getNetGetRequest(Murl.getUpLocations(this), boduParams);
    }

    private void startCheckUpdate() {
        // The update lookup runs on its own thread, and only the version string is stored;
        // failures are printed.
        new Thread() {
            public void run() {
                try {
                    UpdateInfo updateInfo = APIClient.getUpdateInfo(LoginActivity.this);
                    Log.e("hel", "info=" + updateInfo.getVersion());
                    spUtils.put("version", updateInfo.getVersion());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 底部服务协议和隐私政策
     */
    private void initBottomAgreen(final String fuwuContent, final String ysContent) {
        // Restores the checkbox from an earlier successful login, shows the row, and makes both
        // bracketed titles underlined and tappable.
        if (spUtils.getBoolean("cb_agreen", false)) {
            cb_agreen.setChecked(true);
        }
        ll_yinsi.setVisibility(View.VISIBLE);
        String text = "登录即代表阅读并同意《服务协议》和《隐私政策》";
        SpannableString spannableString = new SpannableString(text);
        UnderlineSpan fuwuUnderline = new UnderlineSpan();
        UnderlineSpan ysUnderline = new UnderlineSpan();
        // The prefix before "《服务协议》" is 10 characters, so that span covers 10 to 16. "和" sits at
        // 16, so the privacy span covers 17 to 23, the full length.
        int fuwuStart = text.indexOf("《服务协议》");
        int ysStart = text.indexOf("《隐私政策》");
        // 书名号连同四个字共6个字符
        int fuwuEnd = fuwuStart + 6;
        spannableString.setSpan(fuwuUnderline, fuwuStart, fuwuEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the stored service agreement text in YsWebActivity.
                Intent intent = new Intent(LoginActivity.this, YsWebActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("content", fuwuContent);
                startActivity(intent);
            }
        }, fuwuStart, fuwuEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int ysEnd = ysStart + 6;
        spannableString.setSpan(ysUnderline, ysStart, ysEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the stored privacy policy text in the same web screen.
                Intent intent = new Intent(LoginActivity.this, YsWebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("content", ysContent);
                startActivity(intent);
            }
        }, ysStart, ysEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_yinsi.setText(spannableString);
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the tap colour.
        tv_yinsi.setMovementMethod(LinkMovementMethod.getInstance());
        tv_yinsi.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Keeps mBatteryLevel current from battery broadcasts, for the location upload.
     */
    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // level is divided by scale with integer division: 45 of 100 gives "45%", and 1 of 3
            // gives "33%".
            Bundle bundle = intent.getExtras();
            //获得当前电量
            int current = bundle.getInt("level");
            //获得手机总电量
            int total = bundle.getInt("scale");
            int percent = current * 100 / total;
            mBatteryLevel = "" + percent + "%";

        }
    }
}
