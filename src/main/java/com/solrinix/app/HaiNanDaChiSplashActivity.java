/*
 * Runs the app's launch screen. It plays a start-up animation, seeds or migrates the stored server
 * list, fetches the privacy texts and asks for consent, then initializes the push, map, location,
 * crash and device-id SDKs, checks for a newer APK and finally opens LoginActivity. Control runs
 * from init to getYS on a worker thread, then to either showDialog on the UI thread or
 * checkUpdate, and from checkUpdate to startCheckUpdate on another worker that reports back
 * through the handler. The handler's TO_LOGIN case is the only path to LoginActivity, and toLogin
 * holds that message back until gifDuration milliseconds have passed since startTime. State is
 * shared through SpUtils keys such as base_url, ip_histry and showYS, and through the fields info
 * and ysDone and the static cancelDownLoad.
 */
package com.solrinix.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.StringUtils;
import com.bun.miitmdid.core.JLibrary;
import com.tencent.bugly.crashreport.CrashReport;
import com.solrinix.app.bean.IPOrPortBean;
import com.solrinix.app.bean.UpdateInfo;
import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.utils.APIClient;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Contents;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.MiitHelper;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.utils.ZcApplication;
import com.solrinix.app.view.MyDialog;
import com.solrinix.zhichengsoft.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Also serves as the click listener for the update dialog's two buttons, which showAlertDialog
 * wires to onClick.
 */
public class HaiNanDaChiSplashActivity extends BaseSingleActivity implements View.OnClickListener {
    private static final String TAG = HaiNanDaChiSplashActivity.class.getSimpleName();
    /**
     * Message codes sent to the handler by the worker threads and by toLogin; the handler's switch
     * must have a case for each.
     */
    private static final int TO_LOGIN = 5;
    protected static final int REQUEST_DOWNLOAD_ERROR = 4;
    protected static final int REQUEST_DOWNLOAD_SUCCESS = 3;
    protected static final int REQUEST_UPDATE_ERROR = 2;
    protected static final int REQUEST_UPDATE_SUCCESS = 1;

    private UpdateInfo info;
    private TextView mTextViewVersion;
    private ProgressBar pd;
    private TextView mTextViewMsg;//弹框显示文字
    private Button mButtonOK;
    private Button mButtonNO;
    private MyDialog alertDialog;
    private String currentVersion;
    private RelativeLayout mLinLayout;
    private SpUtils spInstance;
    private SpUtils spUtils;
    private GifImageView gif_view; //动态图
    private RelativeLayout rl_gif;
    private LinearLayout ll_empty_gif; //普通动态图
    private GifImageView gif_view_empty;
    private LinearLayout ll_bottom;
    private GifDrawable gifDrawable;
    private ImageView ivSplash;
    /**
     * Minimum time in milliseconds the splash stays up, measured from startTime; startAnimation
     * sets it to the GIF length, or to 3000 when no GIF is shown.
     */
    private int gifDuration;
    /**
     * Taken in init before the views and animation are set up, so toLogin measures the splash time
     * from that point.
     */
    private long startTime;
    private TextView tv_pass;
    private TextView mTextViewComName;
    /**
     * Static, so it is shared by every instance. The cancel button sets it and showDownloadDialog
     * resets it to false, and the download thread does not read it; the handler only checks it
     * once the download has finished.
     */
    public static boolean cancelDownLoad;
    private Dialog downLoadDialog;
    private Button btn_cancle;
    /**
     * Set by checkUpdate, which can run on the getYS worker thread, and read in UI click
     * listeners; volatile makes the write visible to the main thread.
     */
    private volatile boolean ysDone;

    /**
     * Created while the activity is constructed on the main thread, so every message, including
     * those from worker threads, is handled on the main thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Drops late messages once the screen is finishing. For example, a tap sends TO_LOGIN,
            // and a delayed TO_LOGIN from toLogin then arrives; the second one is ignored, so
            // LoginActivity starts only once.
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                case REQUEST_UPDATE_SUCCESS:// 更新成功
                    String version = info.getVersion();
                    Log.i("版本号:", version);
                    Log.i("当前版本号:", currentVersion);
                    // Plain string equality, not an ordering: "1.2.0" against "1.10.0" opens the
                    // update dialog, and so would a server version older than the installed one.
                    // Only an exact match goes on to login.
                    if (currentVersion.equals(info.getVersion())) {
                        toLogin();
                        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", true);
                    } else {
                        showUpdateDialog();
                    }
                    break;
                case REQUEST_UPDATE_ERROR: // 获取服务器更新信息失败

                    toLogin();
                    break;
                // The dialog may already be dismissed by the cancel button, which is why isShowing
                // is checked before dismiss.
                case REQUEST_DOWNLOAD_SUCCESS:// 下载成功
                    if (downLoadDialog != null && downLoadDialog.isShowing()) {
                        downLoadDialog.dismiss();
                    }
                    // A cancelled download still runs to completion. The flag only chooses at the
                    // end between going to login and installing the file.
                    if (cancelDownLoad) {
                        toLogin();
                    } else {
                        finish();
                        APIClient.installApk(HaiNanDaChiSplashActivity.this);
                    }

                    break;
                case REQUEST_DOWNLOAD_ERROR:// 下载失败
                    ZCUtils.showMsg(HaiNanDaChiSplashActivity.this, "下载失败");
                    toLogin();
                    break;
                // Closes the update dialog if it is still open, so it is not left attached to the
                // finishing activity.
                case TO_LOGIN:
                    if (null != alertDialog && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    finish();
                    startActivity(new Intent(HaiNanDaChiSplashActivity.this, LoginActivity.class));
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a launcher intent reaches this activity while it is not the root of its task, it
        // finishes at once without running init, so the existing task's screens stay as they were.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_splash);

        // Must be set before init because getYS, started from init, reads base_url through it.
        spUtils = SpUtils.getInstance(this);
        init();
    }

    private void init() {
        Log.e(TAG, "init: " + Contents.LOGINPARMASCONSTANT);
        Log.e(TAG, "init: " + Contents.APKURL);
        Log.e(TAG, "init: " + Contents.isZhiCheng);
        startTime = System.currentTimeMillis();
        ivSplash = (ImageView) findViewById(R.id.iv_splash);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        gif_view = (GifImageView) findViewById(R.id.gif_view);
        gif_view_empty = (GifImageView) findViewById(R.id.gif_view_empty);
        ll_empty_gif = (LinearLayout) findViewById(R.id.ll_empty_gif);
        rl_gif = (RelativeLayout) findViewById(R.id.rl_gif);
        mTextViewComName = (TextView) findViewById(R.id.tv_comname);
        mTextViewVersion = (TextView) findViewById(R.id.tv_splash_version);
        mLinLayout = (RelativeLayout) findViewById(R.id.rl_splash_root);
        tv_pass = (TextView) findViewById(R.id.tv_pass);
        // Runs before any network work, so gifDuration is known before toLogin can be reached.
        startAnimation();
        currentVersion = getVersion();
        mTextViewVersion.setText("版本号：" + currentVersion);
        spInstance = SpUtils.getInstance(this);
        String diyId = spInstance.getString("diy_id", "");
        String diyName = spInstance.getString("diy_name", "");
        // The custom splash is used only when a diy_id is stored and both ivlogin.png and
        // splash.png exist in its folder, although only splash.png is loaded here.
        if (!TextUtils.isEmpty(diyId) && Contents.isZhiCheng) {
            String localPath = Mutils.getZCPath(this,diyId+"a");
            File ivloginPng = new File(localPath + "/ivlogin.png");
            File splashPng = new File(localPath + "/splash.png");
            if (ivloginPng.exists() && splashPng.exists()) {
                //本地已有订做版图片，使用订做版启动图
                GlideLoader.getInstance().loadImage(ivSplash, localPath + "/splash.png", R.drawable.loading_big);
                mTextViewComName.setText(diyName);
            }

        }
        // Runs on the UI thread before the getYS thread starts, so base_url is already written on
        // a first launch.
        setData();
        // getYS does blocking network I/O, so it runs off the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                getYS();
            }
        }.start();
    }

    /**
     * Keeps the ip_histry preference consistent with the built-in server address from the string
     * resources.
     */
    private void setData() {
        // Without the isZhiCheng flag the history is cleared, so the branch below re-seeds it from
        // resources on every launch.
        if (!Contents.isZhiCheng) {
            spInstance.remove("ip_histry");
        }
        String ip_histry = spInstance.getString("ip_histry", "");
        // On an empty history it writes the default company name, address, port and base_url, and
        // saves a one-entry history list with the same values.
        if (TextUtils.isEmpty(ip_histry)) {
            //没有历史记录的情况
            spInstance.putString("com_name", getResources().getString(R.string.app_name));
            spInstance.putString("ip_address", getResources().getString(R.string.ip_address));
            spInstance.putString("post", getResources().getString(R.string.ip_port));
            spInstance.putString("base_url", "http://" + getResources().getString(R.string.ip_address) + ":" + getResources().getString(R.string.ip_port));
            spInstance.putBoolean("is_setting", true);
            List<IPOrPortBean> list = new ArrayList<>();
            IPOrPortBean iPOrPortBean = new IPOrPortBean();
            iPOrPortBean.setComName(getResources().getString(R.string.app_name));
            iPOrPortBean.setIp(getResources().getString(R.string.ip_address));
            iPOrPortBean.setPort(getResources().getString(R.string.ip_port));
            list.add(iPOrPortBean);
            try {
                spInstance.put("ip_histry", SpUtils.SceneList2String(list));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            //读取历史记录，把本应用旧端口的记录改为当前端口
            try {
                List<IPOrPortBean> iPOrPortBeans = SpUtils.String2SceneList(ip_histry);
                boolean hasChanged = false;
                // Only the first entry matching both the app name and the old port is rewritten,
                // because of the break. Only the history list changes here, not base_url.
                for (int i = 0; i < iPOrPortBeans.size(); i++) {

                    IPOrPortBean iPOrPortBean = iPOrPortBeans.get(i);
                    if (iPOrPortBean.getComName().equals(getResources().getString(R.string.app_name)) && iPOrPortBean.getPort().equals("12603")) {
                        iPOrPortBean.setPort(getResources().getString(R.string.ip_port));
                        hasChanged = true;
                        break;
                    }
                }
                // Saves only when an entry changed. A parse failure is caught and printed, and the
                // stored history is left as it was.
                if (hasChanged) {
                    spInstance.put("ip_histry", SpUtils.SceneList2String(iPOrPortBeans));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置启动图片
     */
    private void startAnimation() {
        // Picks one of three splash styles and sets gifDuration for each. The first two play their
        // GIF once and let a tap skip ahead; the third shows the static image with a 2000 ms
        // fade-in.
        if (Contents.isZhiCheng) {
            ivSplash.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            gif_view.setVisibility(View.VISIBLE);
            //gif 动画
            gifDrawable = (GifDrawable) gif_view.getDrawable();
            gifDuration = gifDrawable.getDuration();
            // One loop makes the GIF's own duration the real playback time, which toLogin waits
            // for.
            gifDrawable.setLoopCount(1);
            tv_pass.setVisibility(View.VISIBLE);
            mLinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping skips the wait only after checkUpdate has set ysDone. Before that,
                    // taps are ignored so the consent step cannot be bypassed.
                    if (ysDone) {
                        handler.sendEmptyMessage(TO_LOGIN);
                    }
                }
            });

        } else if (rl_gif.getVisibility() == View.VISIBLE) {

            // This branch runs only when the layout leaves rl_gif visible.
            ivSplash.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);


            gifDrawable = (GifDrawable) gif_view_empty.getDrawable();
            gifDuration = gifDrawable.getDuration();
            gifDrawable.setLoopCount(1);


            //创建透明度从0到1渐变的动画
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            // The integer math multiplies first: for a 4000 ms GIF the fade and the scale last 520
            // ms each and start after a 2000 ms offset.
            alphaAnimation.setDuration(gifDuration * 13 / 100);
            //创建缩放从0.5到1的放大动画
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(gifDuration * 13 / 100);
            //创建动画集合，将两个动画进行集合
            AnimationSet animationSet = new AnimationSet(true);
            //让动画与 gif 的播放同步，延迟动画，从gif动画的一半处开始
            animationSet.setStartOffset(gifDuration / 2);
            //将两个补间动画添加到动画集合中
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(scaleAnimation);

            //动画控件执行动画,在gif的一半位置从0到1 渐变放大
            ll_empty_gif.startAnimation(animationSet);
            ll_empty_gif.setVisibility(View.VISIBLE);

            tv_pass.setVisibility(View.VISIBLE);
            mLinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ysDone) {
                        handler.sendEmptyMessage(TO_LOGIN);
                    }
                }
            });
        } else {

            // A fixed 3 s minimum splash time for the static image, so toLogin waits out the
            // fade-in.
            gifDuration = 3000;
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1); // 0表示完全透明
            alphaAnimation.setDuration(2000); // 动画时间
            mLinLayout.startAnimation(alphaAnimation);
            ivSplash.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            gif_view.setVisibility(View.GONE);
        }

    }

    /*
     * 获取当前版本名
     */
    public String getVersion() {

        // Returns the installed versionName, which the update check compares against the server's
        // version. Any failure returns "未知", which will never match a server version and so leads
        // to the update dialog.
        try {

            String packageName = getPackageName();

            PackageManager packageManager = getPackageManager();

            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

            String version = packageInfo.versionName;

            return version;

        } catch (Exception e) {

            return "未知";
        }

    }

    /**
     * 检查当前版本是否最新
     */
    private void checkUpdate() {
        // From here on, taps on the splash can skip to login.
        ysDone = true;
        // Push, map, location, crash-report and device-id SDKs are set up only here, which is
        // after consent is accepted or when no consent dialog is needed.
        JCollectionAuth.setAuth(this, true);
        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // 设置通知
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        // 设置效果叠加一
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        // 状态栏提示框
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        JPushInterface.setPushNotificationBuilder(1, builder);
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        SDKInitializer.initialize(getApplicationContext());
        LocationClient.setAgreePrivacy(true);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        JLibrary.InitEntry(this);
        MiitHelper help = new MiitHelper(appIdsUpdater);
        help.getDeviceIds(getApplicationContext());

        // Without a network connection it goes to login (after the minimum splash time) and skips
        // the version check.
        if (!NetUtil.isNetConnected(this)) {
            toLogin();
            return;
        }
        startCheckUpdate(); // 开启检查版本更新功能

    }


    /**
     * Receives the device OAID once it is available and stores it on the application singleton for
     * use elsewhere.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater =  new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String oaid) {
            ZcApplication.getInstance().setOaid(oaid);
        }
    };

    /**
     * Fetches the update info on a worker thread. It stores version and appDownloadUrl in
     * preferences, then posts the result code so the handler compares versions on the main thread.
     */
    private void startCheckUpdate() {
        new Thread() {
            public void run() {//开启子线程来检查版本升级

                try {
                    // info is assigned before the message is sent, so the handler reads the new
                    // value. Any exception, including one from a null result, is reported as
                    // REQUEST_UPDATE_ERROR.
                    info = APIClient.getUpdateInfo(HaiNanDaChiSplashActivity.this);
                    Log.e(TAG, "info=" + info.getVersion());
                    spInstance.put("version", info.getVersion());
                    spInstance.put("appDownloadUrl", info.getAppDownloadUrl());
                    handler.sendEmptyMessage(REQUEST_UPDATE_SUCCESS); // 通知发送消息
                } catch (Exception e) {

                    e.printStackTrace();

                    handler.sendEmptyMessage(REQUEST_UPDATE_ERROR); // 通知发送消息
                }

            }

        }.start();
    }

    /*
     * 显示警告对话框
     */
    private void showAlertDialog() {
        // Builds the two-button dialog that is shared by the update prompt. It must run before
        // showUpdateDialog sets the texts, because it assigns mTextViewMsg and the buttons.
        View view = View.inflate(this, R.layout.view_alertdialog, null);
        mTextViewMsg = ((TextView) view.findViewById(R.id.tv_alert_msg));
        mButtonOK = ((Button) view.findViewById(R.id.btn_alert_ok));
        mButtonNO = ((Button) view.findViewById(R.id.btn_alert_no));
        alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        // Not cancelable, so the user has to choose either download or later.
        alertDialog.setCancelable(false);
        alertDialog.show();
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    /**
     * 显示更新对话框
     */
    protected void showUpdateDialog() {
        // Clears the new_version_sign preference flag while an update is pending; it is set back
        // to true only when the versions match.
        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", false);
        showAlertDialog();//有新版本，弹出更新对话框
        mTextViewMsg.setText("发现了新版本，请立即更新");
        mButtonNO.setVisibility(View.VISIBLE);
        mButtonNO.setText("下次再说");
        mButtonOK.setText("立即更新");
    }

    /**
     * 开启下载更新
     */
    private void startDownloadApk() {
        // An empty download URL falls back to a path on the stored base_url; the path depends on
        // the isZhiCheng flag.
        String url = (info.getAppDownloadUrl());
        if (TextUtils.isEmpty(url)) {
            if (Contents.isZhiCheng) {
                url = SpUtils.getInstance(this).getString("base_url", null) + "/softWare/ZhiChengSoft.apk";
            } else {
                url = SpUtils.getInstance(this).getString("base_url", null) + ConnectUtil.URL_NEW_APKNanNing;
            }
        }

        // Creates the target file before the dialog and thread start.
        APIClient.createApkFile(this);// 新建下载文件
        showDownloadDialog();
        // showDownloadDialog has already assigned pd, so the worker thread receives a live
        // progress bar.
        final String apkUrl = url;
        new Thread(new Runnable() { // 开启耗时操作下载新版本(避免阻塞主线程)
            @Override
            public void run() {
                try {
                    APIClient.downloadApk(apkUrl, pd);
                    handler.sendEmptyMessage(REQUEST_DOWNLOAD_SUCCESS); // 通知发送消息
                } catch (Exception exception) {
                    exception.printStackTrace();
                    handler.sendEmptyMessage(REQUEST_DOWNLOAD_ERROR); // 通知发送消息
                }
            }
        }).start();
    }

    /**
     * 显示下载对话框
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("下载中....");
        builder.setCancelable(false);
        View view = View.inflate(this, R.layout.downloaddialog, null);
        pd = (ProgressBar) view.findViewById(R.id.pb_update);
        btn_cancle = view.findViewById(R.id.btn_cancle);
        // Dismisses the dialog and marks the download cancelled. The transfer itself keeps
        // running, and the handler then goes to login instead of installing.
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadDialog.dismiss();
                cancelDownLoad = true;
            }
        });
        builder.setView(view);
        downLoadDialog = builder.create();
        downLoadDialog.show();
        // Reset after each new dialog, so a cancel from an earlier download does not affect this
        // one.
        cancelDownLoad = false;
    }

    /**
     * Goes to login through the handler. If less than gifDuration has passed, TO_LOGIN is delayed
     * by the remainder: with startTime 1000, gifDuration 3000 and an end time of 2500, it is sent
     * after 1500 ms, at 4000.
     */
    private void toLogin() {
        long endTime = System.currentTimeMillis();
        //启动动画未播完时，等到播完再进入登录页
        if (endTime - startTime < gifDuration) {
            handler.sendEmptyMessageDelayed(TO_LOGIN,startTime + gifDuration - endTime );
        }else {
            handler.sendEmptyMessage(TO_LOGIN);
        }
    }

    @Override
    public void onClick(View v) {
        // Debounces double taps, so one tap cannot start two downloads or two login transitions.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                startDownloadApk();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                toLogin();
                break;

            default:
                break;
        }
    }

    /**
     * Loads the privacy policy and service agreement from the server. It either shows the consent
     * dialog on the UI thread or calls checkUpdate directly on this worker thread, so every path
     * ends in the dialog or in checkUpdate.
     */
    private void getYS() {
        try {
            URL url = new URL(spUtils.getString("base_url", null) + "/LoginAction.do?method=getPrivacyPolicy");
            final HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            // Short timeouts, 3 s to connect and 2 s to read, keep a dead server from stalling the
            // splash for long; a timeout is caught and leads to checkUpdate.
            conn.setConnectTimeout(3000);
            // 读取超时 读取远程的数据有问题
            conn.setReadTimeout(2000);
            conn.setDoInput(true);
            conn.connect();
            // The cached texts are removed before the response is checked, so a failed or rejected
            // request leaves neither key stored.
            spUtils.remove("privacyPolicy");
            spUtils.remove("serviceAgreement");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                //读取
                InputStream inputStream = conn.getInputStream();
                String data = readToString(inputStream);
                JSONObject json = new JSONObject(data);
                // A missing state, privacyPolicy or serviceAgreement key makes getString throw,
                // which the outer catch turns into checkUpdate.
                if (json.getString("state").equals("1")) {
                    final String privacyPolicy = json.getString("privacyPolicy");
                    final String serviceAgreement = json.getString("serviceAgreement");
                    spUtils.putString("privacyPolicy", StringUtils.null2Length0(privacyPolicy));
                    spUtils.putString("serviceAgreement", StringUtils.null2Length0(serviceAgreement));
                    // The dialog appears only while showYS is still true, which is its default,
                    // and only when both texts are non-empty. Otherwise startup continues without
                    // asking.
                    if (spUtils.getBoolean("showYS",true) && !TextUtils.isEmpty(privacyPolicy) && !TextUtils.isEmpty(serviceAgreement)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDialog(serviceAgreement,privacyPolicy);
                            }
                        });
                    }else {
                        checkUpdate();
                    }
                } else {
                    // 请求失败
                    checkUpdate();
                }
            } else {
                conn.disconnect();
                checkUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 请求失败
            checkUpdate();
        }
    }

    /**
     * Reads the stream to its end in 1 KB chunks, closes both streams and decodes the bytes with
     * the platform default charset.
     */
    private String readToString(InputStream in) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] readBytes = new byte[1024];
        int length = -1;
        // The loop stops when read returns 0 or -1.
        while ((length = in.read(readBytes)) > 0) {
            outputStream.write(readBytes, 0, length);
        }
        outputStream.close();
        in.close();
        return outputStream.toString();
    }

    /**
     * Shows the consent dialog and makes the two bracketed titles in the message underlined links
     * that open YsWebActivity with the matching text. Cancel finishes the activity without ever
     * calling checkUpdate; OK continues startup.
     */
    public void showDialog(final String fuwuContent, final String ysContent) {
        String msg = getString(R.string.app_name) + getString(R.string.xieyi_content);
        final SpannableString spannableString = new SpannableString(msg);
        // 设置下划线文字
        UnderlineSpan underlineSpan = new UnderlineSpan();
        UnderlineSpan underlineSpan2 = new UnderlineSpan();
        // indexOf finds only the first occurrence of each title. The xieyi_content resource must
        // contain both titles, since setSpan rejects a start of -1.
        int index1 = msg.indexOf("《服务协议》");
        int index2 = msg.indexOf("《隐私政策》");
        // The underline and the click handler cover the same range, so the visible underline marks
        // exactly the tappable text.
        spannableString.setSpan(underlineSpan, index1, index1 + "《服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(HaiNanDaChiSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("content", fuwuContent);
                startActivity(intent);
            }
        }, index1, index1 + "《服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(underlineSpan2, index2, index2 + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(HaiNanDaChiSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("content", ysContent);
                startActivity(intent);
            }
        }, index2, index2 + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi, null);
        final Dialog alertDialog = new Dialog(this, R.style.DiyDialog);
        alertDialog.setContentView(view);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);


        TextView diy_dialog_title = (TextView) view.findViewById(R.id.diy_dialog_msg);

        TextView diy_dialog_cancle = (TextView) view.findViewById(R.id.diy_dialog_cancle);
        TextView diy_dialog_ok = (TextView) view.findViewById(R.id.diy_dialog_ok);
        diy_dialog_title.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        diy_dialog_title.setMovementMethod(LinkMovementMethod.getInstance());
        //关闭超链接高亮响应
        diy_dialog_title.setHighlightColor(Color.TRANSPARENT);
        // Declining closes the splash, so none of the SDKs are initialized and login is never
        // reached.
        diy_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        diy_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Writing showYS as false makes getYS skip the dialog on later launches.
                // checkUpdate then runs here on the UI thread.
                spUtils.putBoolean("showYS", false);
                checkUpdate();
            }
        });
        alertDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // gifDrawable stays null in the static-image branch. When it is set, recycle frees the
        // GIF's resources when the screen is destroyed.
        if (null != gifDrawable) {
            gifDrawable.recycle();
        }
    }
}
