/*
 * Shows the launch screen and then decides where the app goes next. init builds the views and
 * splash animation, seeds the stored server address, and starts a worker thread that fetches the
 * privacy and service texts. That fetch either shows a consent dialog on the UI thread or calls
 * checkUpdate directly, which initializes the push, map, crash-report and device-id SDKs and, when
 * online, fetches update info on another thread. Worker threads report back only through the
 * message handler, which compares versions, offers a download or routes to LoginActivity. toLogin
 * keeps the splash up for at least gifDuration ms from startTime, so startAnimation must set
 * gifDuration before any route to login.
 */
package com.solrinix.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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

import static com.solrinix.app.utils.ConnectUtil.URL_NEW_APKNanNing;
import static com.solrinix.app.utils.Contents.APKURL;
import static com.solrinix.app.utils.Contents.LOGINPARMASCONSTANT;
import static com.solrinix.app.utils.Contents.isZhiCheng;

/**
 * 启动页
 */
public class NanningzhiyiSplashActivity extends BaseSingleActivity implements OnClickListener {

    /** 版本更新结果 */
    protected static final int REQUEST_UPDATE_SUCCESS = 1;
    /**
     * Message codes for the handler: update check failed, download finished or failed, and
     * TO_LOGIN for the final jump to login; worker threads post these instead of touching views
     * themselves.
     */
    protected static final int REQUEST_UPDATE_ERROR = 2;
    protected static final int REQUEST_DOWNLOAD_SUCCESS = 3;
    protected static final int REQUEST_DOWNLOAD_ERROR = 4;
    private static final String TAG = "NanningzhiyiSplashActivity";
    private static final int TO_LOGIN = 5;
    /**
     * Static, so every instance shares it; showDownloadDialog resets it to false, the cancel
     * button sets it to true, and the handler reads it when the download ends to choose between
     * installing and going to login.
     */
    public static boolean cancelDownLoad;
    /**
     * versionName from getVersion, compared as a plain string with the server version, where only
     * an exact match means no update.
     */
    private String currentVersion;
    /**
     * Written by the update-check thread before it posts REQUEST_UPDATE_SUCCESS and read later by
     * the handler and startDownloadApk, so it only holds data once that message has been sent.
     */
    private UpdateInfo info;
    private MyDialog alertDialog;
    private Button mButtonOK;
    private Button mButtonNO;

    private TextView mTextViewMsg;
    private Dialog downLoadDialog;
    private ProgressBar pd;
    private Button btn_cancle;
    /**
     * spInstance and spUtils both come from SpUtils.getInstance on this activity; init and setData
     * use the first, getYS and the consent dialog use the second.
     */
    private SpUtils spInstance;
    private SpUtils spUtils;
    /**
     * startTime is stamped at the start of init and gifDuration is set by startAnimation; toLogin
     * needs both to enforce the minimum splash time.
     */
    private long startTime;//界面开始显示时间
    private int gifDuration;//Gif显示时间
    private RelativeLayout mLinLayout;
    private ImageView ivSplash;
    private GifImageView gif_view;
    private GifImageView gif_view_empty;
    private GifDrawable gifDrawable;
    private LinearLayout ll_bottom;
    private LinearLayout ll_empty_gif;
    private TextView tv_pass;
    private RelativeLayout rl_gif;
    private TextView mTextViewComName;
    private TextView mTextViewVersion;
    /**
     * Built with the main looper, since the activity is constructed on the UI thread, so worker
     * threads can post here and every case runs on the UI thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // TO_LOGIN calls finish() before anything else, so a second TO_LOGIN or a late result
            // still in the queue is swallowed here and LoginActivity is not started twice.
            if (NanningzhiyiSplashActivity.this.isFinishing()) {
                return true;
            }
            switch (msg.what) {

                case REQUEST_UPDATE_SUCCESS:
                    Log.i("版本号:", info.getVersion());
                    Log.i("当前版本号:", currentVersion);
                    // 版本号相同,直接进入主页
                    if (currentVersion.equals(info.getVersion())) {
                        toLogin();
                        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", true);// 没有新版本
                    } else {
                        showUpdateDialog();// 提示更新
                    }
                    break;
                case REQUEST_UPDATE_ERROR:
                    toLogin();
                    break;
                case REQUEST_DOWNLOAD_SUCCESS:
                    // The dialog may already be closed if the user pressed cancel during the
                    // download, hence the isShowing guard.
                    if (downLoadDialog != null && downLoadDialog.isShowing()) {
                        downLoadDialog.dismiss();
                    }
                    // After a cancel the finished file is not installed and the flow continues to
                    // login; otherwise the splash closes and the installer takes over.
                    if (cancelDownLoad) {
                        toLogin();
                    } else {
                        finish();
                        APIClient.installApk(NanningzhiyiSplashActivity.this);
                    }
                    break;
                case REQUEST_DOWNLOAD_ERROR:
                    ZCUtils.showMsg(NanningzhiyiSplashActivity.this, "下载失败");
                    toLogin();
                    break;
                case TO_LOGIN:
                    // The update prompt can still be open when a skip tap or a delayed TO_LOGIN
                    // arrives, so it is dismissed before the activity finishes.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    finish();
                    startActivity(new Intent(NanningzhiyiSplashActivity.this, LoginActivity.class));
                    break;
            }
            return false;
        }
    });

    /**
     * When this is not the task root and was started by a launcher MAIN intent, the app is already
     * running underneath, so this extra splash closes at once instead of opening a second login
     * flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;// 防止多次进入主页activity泄露
                }
            }
        }
        setContentView(R.layout.activity_splash);
        spUtils = SpUtils.getInstance(this);
        init();
    }

    /**
     * Order matters: startAnimation sets gifDuration, setData writes base_url, and only after that
     * does the worker thread start getYS, which reads base_url to build its request.
     */
    private void init() {
        Log.e(TAG, "init: " + LOGINPARMASCONSTANT);
        Log.e(TAG, "init: " + APKURL);
        Log.e(TAG, "init: " + isZhiCheng);

        startTime = System.currentTimeMillis();
        ivSplash = findViewById(R.id.iv_splash);
        ll_bottom = findViewById(R.id.ll_bottom);
        gif_view = findViewById(R.id.gif_view);
        gif_view_empty = findViewById(R.id.gif_view_empty);
        ll_empty_gif = findViewById(R.id.ll_empty_gif);
        rl_gif = findViewById(R.id.rl_gif);

        mTextViewComName = findViewById(R.id.tv_comname);
        mTextViewVersion = findViewById(R.id.tv_splash_version);
        mLinLayout = findViewById(R.id.rl_splash_root);
        tv_pass = findViewById(R.id.tv_pass);

        startAnimation();
        // currentVersion is set here, before the update check can start, so the handler always has
        // it when REQUEST_UPDATE_SUCCESS arrives.
        currentVersion = getVersion();
        mTextViewVersion.setText("版本号：" + currentVersion);

        spInstance = SpUtils.getInstance(this);
        String diyId = spInstance.getString("diy_id", "");
        String diyName = spInstance.getString("diy_name", "");
        if (!TextUtils.isEmpty(diyId)) {
            // Custom branding applies only with a stored diy_id, isZhiCheng true and both
            // ivlogin.png and splash.png present in that folder; otherwise the bundled image and
            // company name stay.
            if (isZhiCheng) {
                //本地是专员版   需要配置加载图片的地址和公司名字
                String path = Mutils.getZCPath(this, diyId + "a");
                File file1 = new File(path + "/ivlogin.png");
                File file2 = new File(path + "/splash.png");
                if (file1.exists()&&file2.exists()) {
                    GlideLoader.getInstance().loadImage(ivSplash, path + "/splash.png", R.drawable.loading_big);
                    mTextViewComName.setText(diyName);
                }
            }
        }
        setData();
        // Network I/O cannot run on the main thread, so the privacy fetch runs here, and whatever
        // getYS calls directly, including checkUpdate, runs on this thread too.
        new Thread() {
            @Override
            public void run() {
                super.run();
                getYS();
            }
        }.start();
    }

    //加载地址数据
    private void setData() {
        // Since the history is removed first when isZhiCheng is false, the empty branch below runs
        // on every launch there and resets the address to the bundled resources; only the ZhiCheng
        // build keeps an edited history.
        if (!isZhiCheng) {
            //非专员版  每次启动清除地址历史
            spInstance.remove("ip_histry");
        }
        String jsonStr = spInstance.getString("ip_histry", "");
        if (TextUtils.isEmpty(jsonStr)) {
            spInstance.putString("com_name", getResources().getString(R.string.app_name));
            spInstance.putString("ip_address", getResources().getString(R.string.ip_address));
            spInstance.putString("post", getResources().getString(R.string.ip_port));
            spInstance.putString("base_url", "http://" + getResources().getString(R.string.ip_address) + ":" + getResources().getString(R.string.ip_port));
            spInstance.putBoolean("is_setting", true);

            // The history is seeded with one entry matching the defaults and stored as a
            // serialized string; if serialization fails, the other keys are still written.
            List<IPOrPortBean> list = new ArrayList<>();
            IPOrPortBean bean = new IPOrPortBean();
            bean.setComName(getResources().getString(R.string.app_name));
            bean.setIp(getResources().getString(R.string.ip_address));
            bean.setPort(getResources().getString(R.string.ip_port));
            list.add(bean);
            try {
                spInstance.put("ip_histry", SpUtils.SceneList2String(list));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                List<IPOrPortBean> list = SpUtils.String2SceneList(jsonStr);
                boolean isChange = false;
                // Migrates at most one saved entry: the first whose company name equals app_name
                // and whose port is the string 12603 takes the resource port, and the list is
                // written back only when such an entry was found; a parse error leaves the stored
                // history as it was.
                for (int i = 0; i < list.size(); i++) {
                    IPOrPortBean bean = list.get(i);
                    if (bean.getComName().equals(getResources().getString(R.string.app_name)) && bean.getPort().equals("12603")) {
                        bean.setPort(getResources().getString(R.string.ip_port));
                        isChange = true;
                        break;
                    }
                }
                if (isChange) {
                    spInstance.put("ip_histry", SpUtils.SceneList2String(list));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启动画
     */
    private void startAnimation() {
        //专员版显示Gif
        if (isZhiCheng) {
            // ZhiCheng build: the GIF replaces the static image and bottom bar, plays once, and
            // its length becomes gifDuration; tapping anywhere on the root skips straight to
            // login.
            ivSplash.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);

            gif_view.setVisibility(View.VISIBLE);
            gifDrawable = (GifDrawable) gif_view.getDrawable();
            gifDuration = gifDrawable.getDuration();
            gifDrawable.setLoopCount(1);
            tv_pass.setVisibility(View.VISIBLE);
            mLinLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(TO_LOGIN);
                }
            });
        } else {
            // Standard build with the GIF container visible in the layout: the empty-state GIF
            // sets the timing and ll_empty_gif fades and scales in from its centre part way
            // through.
            if (rl_gif.getVisibility() == View.VISIBLE) {
                ivSplash.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);

                gifDrawable = (GifDrawable) gif_view_empty.getDrawable();
                gifDuration = gifDrawable.getDuration();
                gifDrawable.setLoopCount(1);

                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                // Both animations last 13 percent of the GIF and start at its midpoint; with a
                // 4000 ms GIF the offset is 2000 ms and the fade plus scale from half size run 520
                // ms, using integer division.
                alphaAnimation.setDuration(gifDuration * 13 / 100);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(gifDuration * 13 / 100);
                AnimationSet aset = new AnimationSet(true);
                aset.setStartOffset(gifDuration / 2);
                aset.addAnimation(alphaAnimation);
                aset.addAnimation(scaleAnimation);
                ll_empty_gif.startAnimation(aset);
                ll_empty_gif.setVisibility(View.VISIBLE);
                tv_pass.setVisibility(View.VISIBLE);
                mLinLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(TO_LOGIN);
                    }
                });
            } else {
                // Without a GIF the minimum splash is a fixed 3000 ms with a 2000 ms fade-in of
                // the whole root, and no skip listener is installed.
                gifDuration = 3000;
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(2000);
                mLinLayout.startAnimation(alphaAnimation);
                ivSplash.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                gif_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public String getVersion() {
        // Any failure in the package lookup yields the literal 未知 instead of throwing, so
        // currentVersion is never null.
        try {
            String pkName = getPackageName();
            return getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            return "未知";
        }
    }

    // 检测版本更新
    private void checkUpdate() {
        // 初始化极光
        JCollectionAuth.setAuth(this, true);
        // Runs either on the getYS worker thread or, after consent, on the UI thread; the SDKs are
        // set up only here, so if the user declines the consent dialog none of them is
        // initialized.
        JPushInterface.setDebugMode(false); // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);

        // 设置通知栏样式
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        // Notifications built from style id 1 disappear when tapped and use the device's default
        // vibration and light settings.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS; // 设置为振动、呼吸灯闪烁的效果
        JPushInterface.setPushNotificationBuilder(1, builder);

        // 初始化百度地图
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        SDKInitializer.initialize(getApplicationContext());
        LocationClient.setAgreePrivacy(true);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        //初始化SDK
        JLibrary.InitEntry(this);
        //获取oaid
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        // The id is delivered through the appIdsUpdater callback into ZcApplication; nothing in
        // this flow waits for it before moving on.
        miitHelper.getDeviceIds(getApplicationContext());

        // Offline launches skip the update request entirely and go to login once the minimum
        // splash time has passed.
        if (!NetUtil.isNetConnected(this)) { // 如果没有网络
            toLogin();
        } else {
            startCheckUpdate();
        }
    }

    /**
     * A field initializer, so it exists before checkUpdate runs even though it is declared below
     * it.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String oaid) {
            ZcApplication.getInstance().setOaid(oaid);
        }
    };

    /**
     * Version and download URL are saved before the result is posted, so later screens can read
     * them; any exception, including a null info, posts REQUEST_UPDATE_ERROR and the flow goes to
     * login.
     */
    private void startCheckUpdate() {
        new Thread() {// 开启子线程获取更新信息
            @Override
            public void run() {
                try {
                    info = APIClient.getUpdateInfo(NanningzhiyiSplashActivity.this);
                    Log.e(TAG, "info=" + info.getVersion());
                    spInstance.put("version", info.getVersion());
                    spInstance.put("appDownloadUrl", info.getAppDownloadUrl());
                    handler.sendEmptyMessage(REQUEST_UPDATE_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(REQUEST_UPDATE_ERROR);
                }
            }
        }.start();
    }

    // 弹出提示框
    private void showAlertDialog() {
        // Builds a new non-cancelable dialog on each call and assigns the message and button
        // fields, so showUpdateDialog must call it before setting their text; both buttons are
        // routed to this activity's onClick.
        View view = View.inflate(this, R.layout.view_alertdialog, null);
        mTextViewMsg = view.findViewById(R.id.tv_alert_msg);
        mButtonOK = view.findViewById(R.id.btn_alert_ok);
        mButtonNO = view.findViewById(R.id.btn_alert_no);

        alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        alertDialog.setCancelable(false);
        alertDialog.show();

        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    // 提示版本更新
    protected void showUpdateDialog() {
        // new_version_sign is false when a newer version is offered and true when the versions
        // matched.
        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", false);// 存在新版本
        showAlertDialog();
        mTextViewMsg.setText("发现了新版本，请立即更新");
        mButtonNO.setVisibility(View.VISIBLE);
        mButtonNO.setText("下次再说");
        mButtonOK.setText("立即更新");
    }

    // 开启子线程下载apk
    private void startDownloadApk() {
        // An empty URL from the server falls back to base_url plus a path chosen by the build
        // flag.
        String appDownloadUrl = info.getAppDownloadUrl();
        if (TextUtils.isEmpty(appDownloadUrl)) {
            if (isZhiCheng) {
                appDownloadUrl = SpUtils.getInstance(this).getString("base_url", null) + "/softWare/ZhiChengSoft.apk";
            } else {
                appDownloadUrl = SpUtils.getInstance(this).getString("base_url", null) + URL_NEW_APKNanNing;
            }
        }
        // The target file is prepared and the progress dialog shown before the thread starts,
        // because downloadApk receives pd, which showDownloadDialog assigns.
        APIClient.createApkFile(this);
        showDownloadDialog();
        final String finalAppDownloadUrl = appDownloadUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    APIClient.downloadApk(finalAppDownloadUrl, pd);
                    handler.sendEmptyMessage(REQUEST_DOWNLOAD_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(REQUEST_DOWNLOAD_ERROR);
                }
            }
        }).start();
    }

    // 显示下载进度条
    private void showDownloadDialog() {
        // Back presses and outside taps cannot dismiss this dialog; only the cancel button closes
        // it early.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("下载中....");
        builder.setCancelable(false);
        View view = View.inflate(this, R.layout.downloaddialog, null);
        pd = (ProgressBar) view.findViewById(R.id.pb_update);
        btn_cancle = view.findViewById(R.id.btn_cancle);
        btn_cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                downLoadDialog.dismiss();
                cancelDownLoad = true;
            }
        });
        builder.setView(view);
        downLoadDialog = builder.create();
        downLoadDialog.show();
        // Reset after the dialog is shown so a cancel from an earlier download does not carry
        // over.
        cancelDownLoad = false;
    }

    // 跳转到登录界面
    private void toLogin() {
        // Waits out the rest of the minimum splash time: with gifDuration 3000 and 1200 ms
        // elapsed, TO_LOGIN is posted after 1800 ms, while at 3500 ms elapsed it is posted at
        // once.
        long l = System.currentTimeMillis();
        if ((l - startTime) < gifDuration) {
            handler.sendEmptyMessageDelayed(TO_LOGIN, (gifDuration - (l - startTime)));
        } else {
            handler.sendEmptyMessage(TO_LOGIN);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ZCUtils.isFastClick reports as too quick are dropped so the download or login
        // step is not started twice.
        if (ZCUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                startDownloadApk();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                toLogin();
                break;
        }
    }

    /**
     * Runs on the worker thread from init. Every outcome except a shown consent dialog ends in
     * checkUpdate: a non-200 response, a state other than 1, consent already given, an empty text,
     * or any exception.
     */
    private void getYS() {
        try {
            URL url = new URL(spUtils.getString("base_url", null) + "/LoginAction.do?method=getPrivacyPolicy");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 设置连接超时为3秒
            conn.setConnectTimeout(3000);
            // A stalled read fails after 2000 ms and lands in the catch, which still continues to
            // checkUpdate.
            conn.setReadTimeout(2000);
            conn.setDoInput(true);
            conn.connect();
            // Old texts are cleared before the status check, so after a failed fetch no earlier
            // policy text remains stored.
            spUtils.remove("privacyPolicy");
            spUtils.remove("serviceAgreement");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                String json = readToString(inputStream);
                JSONObject jsonObject = new JSONObject(json);
                String state = jsonObject.getString("state");
                if (state.equals("1")) {
                    String privacyPolicy = jsonObject.getString("privacyPolicy");
                    String serviceAgreement = jsonObject.getString("serviceAgreement");
                    spUtils.putString("privacyPolicy", StringUtils.null2Length0(privacyPolicy));
                    spUtils.putString("serviceAgreement", StringUtils.null2Length0(serviceAgreement));
                    boolean needShow = spUtils.getBoolean("showYS", true);
                    // showYS starts as true and becomes false only when the user accepts, so the
                    // dialog appears on each launch until accepted once.
                    if (needShow && !TextUtils.isEmpty(privacyPolicy) && !TextUtils.isEmpty(serviceAgreement)) {
                        // Dialogs must be created on the UI thread, and the activity may have
                        // finished while the request was running.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                showDialog(serviceAgreement, privacyPolicy);
                            }
                        });
                    } else {
                        checkUpdate();
                    }
                } else {
                    checkUpdate();
                }
            } else {
                // 响应异常
                conn.disconnect();
                checkUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkUpdate();
        }
    }

    /**
     * Reads in 1024-byte chunks until read reports no more bytes, closes both streams, and decodes
     * the bytes with the platform default charset.
     */
    private String readToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buff)) > 0) {
            outputStream.write(buff, 0, len);
        }
        outputStream.close();
        inputStream.close();
        return outputStream.toString();
    }

    /**
     * Message is app_name followed by xieyi_content; each bracketed title found in it, six
     * characters including 《 and 》, gets an underline and a click span that opens YsWebActivity
     * with the matching title and text. getYS passes the service agreement first and the privacy
     * policy second.
     */
    public void showDialog(String fuwuContent, String ysContent) {
        String msg = getString(R.string.app_name) + getString(R.string.xieyi_content);
        SpannableString spannableString = new SpannableString(msg);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(NanningzhiyiSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("content", fuwuContent);
                startActivity(intent);
            }
        };
        UnderlineSpan underlineSpan1 = new UnderlineSpan();
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(NanningzhiyiSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("content", ysContent);
                startActivity(intent);
            }
        };
        UnderlineSpan underlineSpan2 = new UnderlineSpan();
        int index1 = msg.indexOf("《服务协议》");
        int index2 = msg.indexOf("《隐私政策》");
        spannableString.setSpan(underlineSpan1, index1, index1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1, index1, index1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(underlineSpan2, index2, index2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, index2, index2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi, null);
        Dialog dialogSystem = new Dialog(this, R.style.DiyDialog);
        dialogSystem.setContentView(dialogView);
        dialogSystem.setCancelable(false);
        dialogSystem.setCanceledOnTouchOutside(false);
        TextView dialogMsg = dialogView.findViewById(R.id.diy_dialog_msg);
        TextView dialog_cancle = dialogView.findViewById(R.id.diy_dialog_cancle);
        TextView dialog_ok = dialogView.findViewById(R.id.diy_dialog_ok);
        dialogMsg.setText(spannableString);
        dialogMsg.setMovementMethod(LinkMovementMethod.getInstance());  //使协议链接可点击
        dialogMsg.setHighlightColor(Color.TRANSPARENT);  //将textView选中时的背景设为透明

        dialog_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the splash without initializing SDKs or checking for updates;
                // showYS stays true, so the dialog appears again on the next launch.
                finish();
            }
        });
        dialog_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSystem.dismiss();
                // Saved before checkUpdate so later launches skip the dialog and go straight to
                // the update check.
                spUtils.putBoolean("showYS", false);
                checkUpdate();
            }
        });
        dialogSystem.show();
    }


    @Override
    protected void onDestroy() {
        // Frees the GIF's decoded frames; gifDrawable stays null in the plain-image path, hence
        // the guard.
        super.onDestroy();
        if (gifDrawable != null) {
            gifDrawable.recycle();
        }
    }
}
