/*
 * A launch screen that plays an intro animation and seeds the stored server address history. It
 * then fetches the privacy texts from the server on a worker thread and shows a consent dialog if
 * one is needed. After consent, or when none is needed, checkUpdate starts the push, map, crash
 * and device-id SDKs and asks the server for the latest version, which leads either to login or to
 * an APK download and install. Worker threads report back through one Handler using the integer
 * codes below, and TO_LOGIN finishes this screen and opens LoginActivity. startTime and
 * gifDuration, set in init, decide how long toLogin waits, so the intro can finish first.
 */
package com.solrinix.app;

import android.app.AlertDialog;
import android.app.Dialog;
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
 * @desc: 启动页
 */
public class KaiRenSplashActivity extends BaseSingleActivity implements View.OnClickListener {

    /**
     * Static flag set true by the download dialog's cancel button and reset to false each time
     * that dialog is shown. The REQUEST_DOWNLOAD_SUCCESS branch reads it to go to login instead of
     * installing.
     */
    public static boolean cancelDownLoad = false;
    private static final String TAG = "KaiRenSplashActivity";
    /**
     * Message codes for the handler: worker threads post 1 to 4, and 5 (TO_LOGIN) comes from
     * toLogin or a skip tap.
     */
    protected static final int REQUEST_UPDATE_SUCCESS = 1;// 版本更新服务连接成功
    protected static final int REQUEST_UPDATE_ERROR = 2;// 版本更新服务连接失败
    protected static final int REQUEST_DOWNLOAD_SUCCESS = 3;// 下载安装apk成功
    protected static final int REQUEST_DOWNLOAD_ERROR = 4;// 下载安装apk失败
    private static final int TO_LOGIN = 5;// 去登录

    /**
     * Written by the startCheckUpdate worker before it posts REQUEST_UPDATE_SUCCESS, and read only
     * by the handler and startDownloadApk after that message.
     */
    private UpdateInfo info;
    /**
     * versionName of this package, or "未知" when it cannot be read; compared with the server
     * version by plain string equality.
     */
    private String currentVersion;

    /**
     * Progress bar inside the download dialog; it is handed to APIClient.downloadApk on the
     * download thread.
     */
    private ProgressBar pd;
    private Dialog downLoadDialog;
    private Button btn_cancle;

    private RelativeLayout mLinLayout;
    private TextView mTextViewMsg, mTextViewVersion, mTextViewComName;
    private Button mButtonOK, mButtonNO;
    /**
     * Update prompt, rebuilt by every showAlertDialog call; TO_LOGIN dismisses it if it is still
     * showing.
     */
    private MyDialog alertDialog;
    private ImageView ivSplash;//启动页图片
    private LinearLayout ll_bottom;//图片下方布局
    private GifImageView gif_view, gif_view_empty;
    private LinearLayout ll_empty_gif;
    private RelativeLayout rl_gif;
    private TextView tv_pass;


    /**
     * Millisecond timestamp taken at the start of init; with gifDuration it sets the earliest
     * moment toLogin forwards to login.
     */
    private long startTime;
    /**
     * Intro length in milliseconds, taken from the GIF's duration, or fixed at 3000 when no GIF is
     * shown.
     */
    private int gifDuration;

    /**
     * The GIF being played, kept so onDestroy can recycle it.
     */
    private GifDrawable gifDrawable;
    /**
     * Two SpUtils handles: spInstance serves init, setData and the update flow, and spUtils serves
     * getYS and the consent dialog.
     */
    private SpUtils spInstance;
    private SpUtils spUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 避免从桌面启动程序后， 会重新实例化入口类的activity
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // Only a launcher MAIN intent arriving on top of an existing task is dropped, so
                // returning from the home screen resumes the current stack; other intents still
                // show the splash.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_splash);

        // Must be set before init, because init starts the thread that runs getYS, which reads
        // spUtils.
        spUtils = SpUtils.getInstance(this);
        init();

    }

    private void init() {
        Log.e(TAG, "init: " + Contents.LOGINPARMASCONSTANT);
        Log.e(TAG, "init: " + Contents.APKURL);
        Log.e(TAG, "init: " + Contents.isZhiCheng);

        // Recorded before startAnimation, so the intro delay is counted from here.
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
        // Sets gifDuration; it runs before the worker thread starts, so it is always before any
        // toLogin call.
        startAnimation();

        // 获取版本号
        currentVersion = getVersion();
        mTextViewVersion.setText("版本号：" + currentVersion);

        // 取得SP操作类
        spInstance = SpUtils.getInstance(this);
        String dis_id = spInstance.getString("diy_id", "");
        String diy_name = spInstance.getString("diy_name", "");
        // Custom branding applies only when a diy_id is saved and this is the ZhiCheng build. The
        // splash image is swapped only if both ivlogin.png and splash.png exist in the folder
        // Mutils.getZCPath returns for diy_id plus "a".
        if (!TextUtils.isEmpty(dis_id)) {
            if (Contents.isZhiCheng) {
                String zcPath = Mutils.getZCPath(this, dis_id + "a");
                File ivloginPath = new File(zcPath + "/ivlogin.png");
                File splashPath = new File(zcPath + "/splash.png");
                if (ivloginPath.exists()) {//启动页
                    if (splashPath.exists()) {//启动页
                        //设置启动页
                        GlideLoader.getInstance().loadImage(ivSplash, zcPath + "/splash.png", R.drawable.loading_big);
                        mTextViewComName.setText(diy_name);
                    }
                }
            }
        }
        // Runs before the worker thread, so on first install base_url is already stored when getYS
        // reads it.
        setData();
        // Network I/O stays off the UI thread. Unless the consent dialog is shown, getYS continues
        // into checkUpdate on this same thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                getYS();
            }
        }.start();
    }

    /**
     * Seeds server settings from resources and keeps the saved address history consistent with
     * them.
     */
    private void setData() {
        // Because the history is dropped on every launch outside ZhiCheng, the first-install
        // branch runs each time and rewrites the defaults from resources.
        if (!Contents.isZhiCheng) {//非智诚版本移除历史
            spInstance.remove("ip_histry");
        }

        String ip_histry = spInstance.getString("ip_histry", "");

        if (TextUtils.isEmpty(ip_histry)) {//第一次安装
            //配置默认值
            spInstance.putString("com_name", getResources().getString(com.tencent.bugly.R.string.app_name));
            spInstance.putString("ip_address", getResources().getString(R.string.ip_address));
            spInstance.putString("post", getResources().getString(R.string.ip_port));

            spInstance.putString("base_url", "http://" + getResources().getString(R.string.ip_address) + ":" + getResources().getString(R.string.ip_port));
            spInstance.putBoolean("is_setting", true); //标记是否设置过IP

            //生成历史记录
            List<IPOrPortBean> slist = new ArrayList<IPOrPortBean>();
            IPOrPortBean scene = new IPOrPortBean();
            scene.setComName(getResources().getString(com.tencent.bugly.R.string.app_name));
            scene.setIp(getResources().getString(R.string.ip_address));
            scene.setPort(getResources().getString(R.string.ip_port));
            slist.add(scene);
            try {
                spInstance.put("ip_histry", SpUtils.SceneList2String(slist));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {//不是第一次安装

            // Only the first entry whose company name equals app_name and whose port is "12603"
            // gets the ip_port resource; the list is saved only when that change happened. Any
            // exception leaves the stored history untouched.
            try {
                List<IPOrPortBean> slist = SpUtils.String2SceneList(ip_histry);
                boolean need = false;
                for (int i = 0; i < slist.size(); i++) {
                    IPOrPortBean scene = slist.get(i);
                    if (scene.getComName().equals(getResources().getString(com.tencent.bugly.R.string.app_name))) {
                        if (scene.getPort().equals("12603")) {
                            need = true;
                            scene.setPort(getResources().getString(R.string.ip_port));
                            break;
                        }
                    }
                }
                if (need) {
                    spInstance.put("ip_histry", SpUtils.SceneList2String(slist));
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }


    /**
     * Chooses one of three intros and sets gifDuration accordingly; both GIF modes also let a tap
     * anywhere on the root skip to login.
     */
    private void startAnimation() {
        if (Contents.isZhiCheng) {
            ivSplash.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            gif_view.setVisibility(View.VISIBLE);

            // The cast relies on the layout giving this view a GifDrawable.
            gifDrawable = (GifDrawable) gif_view.getDrawable();
            gifDuration = gifDrawable.getDuration();
            // Playing once keeps the visible animation matched to the delay toLogin enforces.
            gifDrawable.setLoopCount(1);

            tv_pass.setVisibility(View.VISIBLE);

            mLinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(TO_LOGIN);
                }
            });
        } else {//普通平台版本
            // Here gif_view_empty plays once, and ll_empty_gif fades and scales in starting
            // halfway through it, lasting 13% of its length. For 4000 ms that gives an offset of
            // 2000 and 4000*13/100 = 520 ms; multiplying first keeps the integer math exact.
            if (rl_gif.getVisibility() == View.VISIBLE) {

                ivSplash.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);

                gifDrawable = (GifDrawable) gif_view_empty.getDrawable();
                gifDuration = gifDrawable.getDuration();
                gifDrawable.setLoopCount(1);

                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(gifDuration * 13 / 100);

                // Grows from half size to full around the view's centre.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(gifDuration * 13 / 100);

                // true makes both animations share one interpolator and the set's start offset.
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.setStartOffset(gifDuration / 2);
                animationSet.addAnimation(alphaAnimation);
                animationSet.addAnimation(scaleAnimation);
                ll_empty_gif.startAnimation(animationSet);
                ll_empty_gif.setVisibility(View.VISIBLE);

                tv_pass.setVisibility(View.VISIBLE);
                mLinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(TO_LOGIN);
                    }
                });
            } else {
                // With no GIF, the static splash fades in over 2 s, and the 3000 ms value makes
                // login come at least 3 s after init.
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
     * 获取当前客户端版本信息
     */
    public String getVersion() {
        try {
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Exception e) {
            return "未知";
        }
    }

    /**
     * Runs after consent, or straight from getYS when no dialog is needed, so it may run on the
     * worker thread or on the UI thread. SDK setup comes first, then the update check.
     */
    private void checkUpdate() {

        // 极光推送相关-------------------------------------------------
        JCollectionAuth.setAuth(this, true);
        JPushInterface.setDebugMode(false); //关闭调试日志
        JPushInterface.init(this);             //初始化极光推送
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.notificationFlags = 17;
        builder.notificationDefaults = 6;
        JPushInterface.setPushNotificationBuilder(1, builder);
        //开启极光推送---------------------------------------------------------------

        // 百度地图相关（进入离线地图、基础地图下载管理--定位时用到--同意隐私政策后调用）开始
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        SDKInitializer.initialize(getApplicationContext());
        LocationClient.setAgreePrivacy(true);
        // 百度地图相关（进入离线地图、基础地图下载管理--定位时用到--同意隐私政策后调用）结束

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        //初始化MSA库
        JLibrary.InitEntry(this);
        MiitHelper midtHelper = new MiitHelper(appIdsUpdater);
        //请求获取oaid
        midtHelper.getDeviceIds(getApplicationContext());

        // Without a network connection the update check is skipped and login follows once the
        // intro delay has passed.
        if(!NetUtil.isNetConnected(this)){
            toLogin();
        }
        else{
            //获取服务器上最新版本信息,检查版本更新
            startCheckUpdate();
        }

    }

    // 获取oaid的回调
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        // Stores the reported oaid in ZcApplication for use elsewhere in the app.
        @Override
        public void OnIdsAvalid(@NonNull String oaid) {
            ZcApplication.getInstance().setOaid(oaid);
        }
    };

    /**
     * The worker fetches UpdateInfo, caches its version and download URL in prefs, and posts
     * success. Any exception, including a null result, posts REQUEST_UPDATE_ERROR, which leads to
     * login.
     */
    private void startCheckUpdate() {
        new Thread() {
            public void run() {
                try {
                    info = APIClient.getUpdateInfo(KaiRenSplashActivity.this);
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

    /**
     * Not cancelable, so the user must pick a button; both buttons are routed to this activity's
     * onClick.
     */
    private void showAlertDialog() {
        View view = View.inflate(this, R.layout.view_alertdialog, null);
        mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);
        alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        alertDialog.setCancelable(false);
        alertDialog.show();

        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    /**
     * @desc: 提示有新版，提示更新
     */
    protected void showUpdateDialog() {
        // Clears new_version_sign, which the handler sets true when the versions match.
        SpUtils.getInstance(getApplicationContext()).put("new_version_sign",false);
        showAlertDialog();
        mTextViewMsg.setText("发现了新版本，请立即更新");
        mButtonNO.setVisibility(View.VISIBLE);
        mButtonNO.setText("下次再说");
        mButtonOK.setText("立即更新");
    }

    private void startDownloadApk() {
        String url = info.getAppDownloadUrl();
        // 未返回下载地址时使用默认地址
        if (TextUtils.isEmpty(url)) {
            if (Contents.isZhiCheng) {
                url = SpUtils.getInstance(this).getString("base_url", null) + "/softWare/ZhiChengSoft.apk";
            } else {
                url = SpUtils.getInstance(this).getString("base_url", null) + ConnectUtil.URL_NEW_APKNanNing;
            }
        }
        // 创建文件
        APIClient.createApkFile(this);
        // 得到downLoadDialog对象
        showDownloadDialog();
        // Final copy so the anonymous Runnable can capture the chosen URL.
        final String apkUrl = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    APIClient.downloadApk(apkUrl, pd);
                    handler.sendEmptyMessage(REQUEST_DOWNLOAD_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(REQUEST_DOWNLOAD_ERROR);
                }
            }
        }).start();
    }

    /**
     * Builds a non-cancelable progress dialog whose cancel button dismisses it and raises
     * cancelDownLoad.
     */
    private void showDownloadDialog() {
        // 1.得到建造者
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 2.给建造者setTitle
        builder.setTitle("下载中....");
        builder.setCancelable(false);
        // 3.给建造者设置布局
        View downloadview = View
                .inflate(this, R.layout.downloaddialog, null);
        pd = (ProgressBar) downloadview.findViewById(R.id.pb_update);
        btn_cancle = (Button) downloadview.findViewById(R.id.btn_cancle);
        btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                downLoadDialog.dismiss();
                cancelDownLoad = true;
            }
        });
        builder.setView(downloadview);
        // 4.使用builder得到一个Dialog
        downLoadDialog = builder.create();
        // 5.让downloadDialog显示出来
        downLoadDialog.show();
        // Cleared after showing, so a cancel from an earlier download does not carry over.
        cancelDownLoad = false;
    }

    /**
     * Waits startTime + gifDuration - now before login. For startTime 1000, gifDuration 3000 and
     * now 2500, it waits 1500 ms, reaching login at 4000. Callable from any thread, since it only
     * posts to the handler.
     */
    private void toLogin() {
        long endTime = System.currentTimeMillis();
        if (endTime - startTime < gifDuration) {
            handler.sendEmptyMessageDelayed(TO_LOGIN, startTime - endTime + gifDuration);
        } else {
            handler.sendEmptyMessage(TO_LOGIN);
        }

    }

    /**
     * Created while the activity is constructed on the main thread, so messages from worker
     * threads are handled there. Once the activity is finishing, every message is ignored, so a
     * late timer and a skip tap cannot both open login.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                case TO_LOGIN:
                    if (null != alertDialog) {
                        if (alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }

                    // finish comes before startActivity, so the splash is not left in the back
                    // stack.
                    finish();
                    startActivity(new Intent(KaiRenSplashActivity.this, LoginActivity.class));
                    break;
                case REQUEST_UPDATE_SUCCESS:
                    Log.i("版本号:", info.getVersion());
                    Log.i("当前版本号:", currentVersion);
                    // Equal versions go to login and set new_version_sign; any difference in the
                    // string shows the update prompt.
                    if (currentVersion.equals(info.getVersion())) {
                        toLogin();
                        SpUtils.getInstance(getApplicationContext()).put("new_version_sign",true);
                    } else {
                        // 提示用户是否更新
                        showUpdateDialog();
                    }
                    break;
                case REQUEST_UPDATE_ERROR:
                    toLogin();
                    break;
                // After the download, a cancel made meanwhile goes to login; otherwise the splash
                // closes and the APK goes to the installer.
                case REQUEST_DOWNLOAD_SUCCESS:
                    if (downLoadDialog != null && downLoadDialog.isShowing()) {
                        downLoadDialog.dismiss();
                    }
                    if (cancelDownLoad) {
                        toLogin();
                    } else {
                        finish();
                        APIClient.installApk(KaiRenSplashActivity.this);
                    }
                    break;
                case REQUEST_DOWNLOAD_ERROR:
                    ZCUtils.showMsg(KaiRenSplashActivity.this, "下载失败");
                    toLogin();
                    break;
            }
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        // Repeated taps inside ZCUtils' fast-click window are dropped, so one choice cannot start
        // two downloads.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                toLogin();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                startDownloadApk();
                break;
        }
    }

    /**
     * Fetches the service agreement and privacy policy from base_url with a 3 s connect and 2 s
     * read timeout. The cached texts are removed once connected, so a non-200 reply, a state other
     * than "1" or bad JSON leaves them absent.
     */
    private void getYS() {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(spUtils.getString("base_url", null) + "/LoginAction.do?method=getPrivacyPolicy");
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(3000);
            urlConnection.setReadTimeout(2000);
            urlConnection.setDoInput(true);
            urlConnection.connect();
            spUtils.remove("privacyPolicy");
            spUtils.remove("serviceAgreement");
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String html = readToString(urlConnection.getInputStream());
                JSONObject jo = new JSONObject(html);
                String state = jo.getString("state");
                if (state.equals("1")) {
                    String privacyPolicy = jo.getString("privacyPolicy");//隐私政策
                    String serviceAgreement = jo.getString("serviceAgreement");//服务协议
                    privacyPolicy = StringUtils.null2Length0(privacyPolicy);
                    serviceAgreement = StringUtils.null2Length0(serviceAgreement);
                    spUtils.putString("privacyPolicy",privacyPolicy);
                    spUtils.putString("serviceAgreement",serviceAgreement);
                    // The consent dialog appears only while showYS is still true and both texts
                    // are non-empty. It then returns without checkUpdate, which the dialog's OK
                    // button calls instead; every other path falls through to checkUpdate.
                    if (spUtils.getBoolean("showYS", true)
                            && !TextUtils.isEmpty(privacyPolicy)
                            && !TextUtils.isEmpty(serviceAgreement)){
                        final String fuwuContent = serviceAgreement;
                        final String ysContent = privacyPolicy;
                        // Dialogs must be built on the UI thread, and the isFinishing check covers
                        // the activity closing while the request ran.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                showDialog(fuwuContent, ysContent);
                            }
                        });
                        return;
                    }


                }
            }else {
                urlConnection.disconnect();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        checkUpdate();
    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1, closes both streams, and decodes the
     * bytes with the platform default charset.
     */
    private String readToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        out.close();
        in.close();
        return out.toString();
    }

    /**
     * Builds the consent message from app_name plus xieyi_content, and makes the two bracketed
     * titles underlined links, each opening YsWebActivity with its title and text. xieyi_content
     * must contain both titles, since indexOf returning -1 would give an invalid span range.
     */
    public void showDialog(final String fuwuContent, final String ysContent) {
        String content = getString(com.tencent.bugly.R.string.app_name) + getString(R.string.xieyi_content);
        SpannableString spannable = new SpannableString(content);
        UnderlineSpan underlineSpan1 = new UnderlineSpan();
        UnderlineSpan underlineSpan2 = new UnderlineSpan();
        String target = "《服务协议》";
        int startIndex = content.indexOf(target);
        int endIndex = startIndex + target.length();
        spannable.setSpan(underlineSpan1, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent it = new Intent(KaiRenSplashActivity.this, YsWebActivity.class);
                it.putExtra("title", "服务协议");
                it.putExtra("content", fuwuContent);
                startActivity(it);
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        target = "《隐私政策》";
        startIndex = content.indexOf(target);
        endIndex = startIndex + target.length();
        spannable.setSpan(underlineSpan2, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent it = new Intent(KaiRenSplashActivity.this, YsWebActivity.class);
                it.putExtra("title", "隐私政策");
                it.putExtra("content", ysContent);
                startActivity(it);
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        View view = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi, null);


        // Not cancelable and ignoring outside touches, so only the two buttons close it.
        final Dialog dialogSystem = new Dialog(this, R.style.DiyDialog);
        dialogSystem.setContentView(view);
        dialogSystem.setCancelable(false);
        dialogSystem.setCanceledOnTouchOutside(false);

        TextView dialog_msg = (TextView) view.findViewById(R.id.diy_dialog_msg);
        TextView dialog_cancle = (TextView) view.findViewById(R.id.diy_dialog_cancle);
        TextView dialog_ok = (TextView) view.findViewById(R.id.diy_dialog_ok);
        dialog_msg.setText(spannable);
        // LinkMovementMethod is what routes taps to the ClickableSpans.
        dialog_msg.setMovementMethod(LinkMovementMethod.getInstance());
        dialog_msg.setHighlightColor(Color.TRANSPARENT);//去除文字点击时的灰色文字背景

        //点击事件
        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the splash with showYS still true, so the next launch asks
                // again.
                finish();
            }
        });
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSystem.dismiss();
                // Recording consent stops the dialog on later launches, and checkUpdate then runs
                // here on the UI thread.
                spUtils.putBoolean("showYS", false);
                checkUpdate();
            }
        });
        dialogSystem.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling releases the GIF's decoded frame memory when the screen is destroyed.
        if (null != gifDrawable) {
            gifDrawable.recycle();
        }
    }
}
