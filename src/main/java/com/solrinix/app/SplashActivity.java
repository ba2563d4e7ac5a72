/*
 * Runs the launch screen: it plays a splash animation, seeds the stored server address list, then
 * on a worker thread fetches the privacy text from the configured base URL and shows an accept
 * dialog while it is still unaccepted. Accepting, or skipping that step, initialises the push,
 * map, location, crash-report and device-id libraries, then fetches server version info on another
 * thread. Worker threads report back through `handler` messages, which choose between offering an
 * update, downloading and installing an APK, or opening the login screen. `toLogin` delays that
 * last step until at least `gifDuration` ms have passed since `startTime`, which `init` records.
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
import android.text.SpannableString;
import android.text.Spanned;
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

public class SplashActivity extends BaseSingleActivity implements View.OnClickListener {
    private static final String TAG = SplashActivity.class.getSimpleName();
    private RelativeLayout mLinLayout;
    /**
     * Minimum time in ms the splash stays up: the GIF's own length in the animated layouts, or a
     * fixed 3000 in the static layout; `toLogin` measures against it.
     */
    private int gifDuration;
    /**
     * Set once in `init`, before the animation starts, so elapsed splash time is counted from
     * layout setup.
     */
    private long startTime;
    private TextView tv_pass;
    private GifDrawable gifDrawable;
    private LinearLayout ll_bottom;

    private GifImageView gif_view;// splash gif
    private RelativeLayout rl_gif;
    private GifImageView gif_view_empty;
    private LinearLayout ll_empty_gif;
    private ImageView ivSplash;
    private SpUtils spUtils;


    private static final int TO_LOGIN = 5;//进入登录界面

    protected static final int REQUEST_UPDATE_SUCCESS = 1;// 获取更新信息成功的Message
    protected static final int REQUEST_UPDATE_ERROR = 2;// 获取更新信息失败的Message
    protected static final int REQUEST_DOWNLOAD_SUCCESS = 3;// 下载成功的Message
    protected static final int REQUEST_DOWNLOAD_ERROR = 4;// 下载失败的Message
    /**
     * Static and shared: the download dialog's cancel button sets it, `showDownloadDialog` resets
     * it, and the download-success message reads it to choose between installing and going to
     * login.
     */
    public static boolean cancelDownLoad = false; //是否取消了下载
    private String currentVersion; // 当前版本号
    private Dialog downLoadDialog;
    private MyDialog alertDialog;
    private TextView mTextViewMsg;
    private Button mButtonOK, mButtonNO;
    private Button btn_cancle;// 取消下载Dialog的button
    private ProgressBar pd;
    /**
     * Written by the update-check worker thread and read on the main thread by the handler and
     * `startDownloadApk`; only set when `getUpdateInfo` returns without throwing.
     */
    private UpdateInfo info;
    private TextView mTextViewComName;
    private TextView mTextViewVersion;
    private SpUtils spInstance;


    /**
     * Every worker thread and click in this activity ends in a message here, so all UI changes and
     * navigation happen on the main thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Also makes duplicate TO_LOGIN messages harmless: once the first one calls finish(),
            // a later tap or delayed message does nothing.
            if (isFinishing()) {// Activity结束（破坏）了，就不再更新UI
                return true;
            }
            switch (msg.what) {
                case REQUEST_UPDATE_SUCCESS:// 获取更新信息成功,判断是否需要更新
                    Log.i("版本号:", info.getVersion());
                    Log.i("当前版本号:", currentVersion);
                    // Any difference between the two version strings, not only a newer server
                    // version, leads to the update prompt; "new_version_sign" records the match
                    // here and is set false in `showUpdateDialog`.
                    if (currentVersion.equals(info.getVersion())) { // 服务器的版本和本地手机版本一致,进入程序
                        toLogin();
                        SpUtils.getInstance(getApplicationContext()).put("new_version_sign",
                                true);
                    } else { //提示是否更新
                        showUpdateDialog();// 弹出是否更新对话框
                    }
                    break;
                case REQUEST_UPDATE_ERROR:// 获取更新信息失败,跳过直接进入程序
                    toLogin();
                    break;
                case REQUEST_DOWNLOAD_SUCCESS:// 下载完成,对话框消失,开始安装apk
                    if (downLoadDialog != null && downLoadDialog.isShowing()) {
                        downLoadDialog.dismiss();
                    }
                    // The cancel button only closes the dialog and sets the flag, without stopping
                    // the download thread, so the choice between login and install is made only
                    // when the thread reports success.
                    if (cancelDownLoad) { //下载对话框是取消状态
                        toLogin();
                    } else {
                        SplashActivity.this.finish();
                        // 当前Activity结束,不进入应用程序
                        // 开始安装apk
                        APIClient.installApk(SplashActivity.this);
                    }
                    break;
                case REQUEST_DOWNLOAD_ERROR:// 下载出错
                    ZCUtils.showMsg(SplashActivity.this, "下载失败");
                    toLogin();
                    break;
                case TO_LOGIN:// 进入登录界面
                    // Dismissing first keeps the update dialog from outliving its activity when a
                    // tap or delayed message arrives while it is still open.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    finish();
                    startActivity(new Intent(SplashActivity.this,
                            LoginActivity.class));
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher intent that reaches a non-root instance means the app's task already exists;
        // finishing here returns the user to that task instead of restarting the splash.
        if (!isTaskRoot()) {// 先判断当前Activity是不是跟Activity，true是，false不是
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
        spUtils = SpUtils.getInstance(this);
        init();

    }

    private void init() {
        Log.e(TAG, "init: " + Contents.LOGINPARMASCONSTANT);
        Log.e(TAG, "init: " + Contents.APKURL);
        Log.e(TAG, "init: " + Contents.isZhiCheng);
        startTime = System.currentTimeMillis();
        ivSplash = ((ImageView) findViewById(R.id.iv_splash));
        ll_bottom = ((LinearLayout) findViewById(R.id.ll_bottom));
        gif_view = (GifImageView) findViewById(R.id.gif_view);
        gif_view_empty = (GifImageView) findViewById(R.id.gif_view_empty);
        ll_empty_gif = (LinearLayout) findViewById(R.id.ll_empty_gif);
        rl_gif = (RelativeLayout) findViewById(R.id.rl_gif);

        mTextViewComName = (TextView) findViewById(R.id.tv_comname);
        mTextViewVersion = (TextView) findViewById(R.id.tv_splash_version);
        mLinLayout = (RelativeLayout) findViewById(R.id.rl_splash_root);
        tv_pass = (TextView) findViewById(R.id.tv_pass);


        // Must run before `toLogin` can be reached, because it sets `gifDuration`, which decides
        // how long navigation is delayed.
        startAnimation();// 开启动画

        currentVersion = getVersion();// 获取当前版本号
        mTextViewVersion.setText("版本号：" + currentVersion);

        // 如果有自定义配置，则显示自定义的splash图片
        spInstance = SpUtils.getInstance(this);
        String diy_id = spInstance.getString("diy_id", "");
        String diy_name = spInstance.getString("diy_name", "");
        // A custom splash is used only in the `isZhiCheng` build and only when both image files
        // exist in the per-id folder; otherwise the layout's default image stays.
        if (!TextUtils.isEmpty(diy_id) && Contents.isZhiCheng) {
            String pathStr = Mutils.getZCPath(this, diy_id + "a");
            File fileIvLogin = new File(pathStr + "/ivlogin.png");
            File fileSplash = new File(pathStr + "/splash.png");
            if (fileIvLogin.exists() && fileSplash.exists()) {
                GlideLoader.getInstance().loadImage(ivSplash, pathStr + "/splash.png", R.drawable.loading_big);
                mTextViewComName.setText(diy_name);
            }

        }
        // Runs before the privacy thread starts, so "base_url" is already stored when `getYS`
        // builds its request URL.
        setData();
        //进入app前先获取隐私政策，需要时弹框显示，点击确认进入app，点击取消退出app
        new Thread() {
            @Override
            public void run() {
                super.run();
                getYS();
            }
        }.start();
    }

    private void setData() {
        // Removing the history means non-`isZhiCheng` builds always take the empty branch below
        // and reset the address to the resource defaults on every launch.
        if (!Contents.isZhiCheng) {//非智橙版本，移除扫码添加的IP信息
            spInstance.remove("ip_histry");
        }
        String ip_histry = spInstance.getString("ip_histry", "");

        if (TextUtils.isEmpty(ip_histry)) {

            spInstance.putString("com_name", getResources().getString(R.string.app_name));
            spInstance.putString("ip_address", getResources().getString(R.string.ip_address));
            spInstance.putString("post", getResources().getString(R.string.ip_port));

            spInstance.putString("base_url", "http://" + getResources().getString(R.string.ip_address) + ":" + getResources().getString(R.string.ip_port));

            spInstance.putBoolean("is_setting", true);

            List<IPOrPortBean> sceneList = new ArrayList<>();
            IPOrPortBean bean = new IPOrPortBean();
            bean.setComName(getResources().getString(R.string.app_name));
            bean.setIp(getResources().getString(R.string.ip_address));
            bean.setPort(getResources().getString(R.string.ip_port));
            sceneList.add(bean);
            try {
                spInstance.put("ip_histry", SpUtils.SceneList2String(sceneList));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                List<IPOrPortBean> ip_LIST = SpUtils.String2SceneList(ip_histry);
                boolean isChanged = false;
                // Only the first entry whose company name matches the app name and whose port is
                // the literal "12603" gets the resource port; the loop stops there.
                for (int index = 0; index < ip_LIST.size(); index++) {
                    IPOrPortBean bean = ip_LIST.get(index);
                    //处理测试端口12603
                    if (bean.getComName().equals(getResources().getString(R.string.app_name))
                            && bean.getPort().equals("12603")) {
                        bean.setPort(getResources().getString(R.string.ip_port));
                        isChanged = true;
                        break;
                    }

                }
                // Writes back only when an entry changed, so an unchanged history is not
                // re-serialised.
                if (isChanged) {
                    spInstance.put("ip_histry", SpUtils.SceneList2String(ip_LIST));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void startAnimation() {
        if (Contents.isZhiCheng) {
            ivSplash.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            gif_view.setVisibility(View.VISIBLE);
            gifDrawable = (GifDrawable) gif_view.getDrawable();
            gifDuration = gifDrawable.getDuration();
            gifDrawable.setLoopCount(1);
            tv_pass.setVisibility(View.VISIBLE);
            // In the GIF layouts a tap anywhere on the root skips the wait and sends TO_LOGIN at
            // once, bypassing `toLogin`'s delay.
            mLinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(TO_LOGIN);
                }
            });

        } else {
            // This branch depends on the visibility of `rl_gif` as set in the layout, not on any
            // runtime flag.
            if (rl_gif.getVisibility() == View.VISIBLE) {
                ivSplash.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                gifDrawable = (GifDrawable) gif_view_empty.getDrawable();
                gifDuration = gifDrawable.getDuration();

                gifDrawable.setLoopCount(1);


                AlphaAnimation alpha = new AlphaAnimation(0, 1);
                // Example: a 4000 ms GIF gives a fade and a zoom from half size to full size, each
                // lasting 4000*13/100 = 520 ms.
                alpha.setDuration(gifDuration * 13 / 100);//透明度变换时长 和放大时长一致
                ScaleAnimation scale = new ScaleAnimation(0.5f, 1, 0.5f,
                        1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scale.setDuration(gifDuration * 13 / 100);//放大变换时长

                AnimationSet mAnimationSet = new AnimationSet(true);
                // With the same 4000 ms GIF the overlay starts animating 2000 ms in, so it
                // finishes at 2520 ms while the GIF plays to 4000.
                mAnimationSet.setStartOffset(gifDuration / 2);//从gif一半的地方开始
                mAnimationSet.addAnimation(alpha);
                mAnimationSet.addAnimation(scale);
                ll_empty_gif.startAnimation(mAnimationSet);


                ll_empty_gif.setVisibility(View.VISIBLE);

                tv_pass.setVisibility(View.VISIBLE);
                mLinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(TO_LOGIN);
                    }
                });
            } else {
                //加载渐隐动画
                gifDuration = 3000;
                // The root fades in over 2000 ms, while the minimum splash time is 3000 ms.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(2000);//渐变动画是2000毫秒
                mLinLayout.startAnimation(alphaAnimation);
                ivSplash.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                gif_view.setVisibility(View.GONE);

            }

        }


    }

    /**
     * 得到应用程序的版本号
     *
     * @return
     */
    public String getVersion() {
        // Returns the manifest versionName, or the literal "未知" if the lookup throws; that
        // fallback is also what the handler compares with the server version.
        try {
            PackageManager manager = this.getPackageManager();
            String pageName = this.getPackageName();
            PackageInfo info = manager.getPackageInfo(pageName, 0);
            return info.versionName;
        } catch (Exception e) {
            return "未知";
        }
    }

    /***
     * 初始化各SDK后，从API中 通过handler 获取服务器最新版本信息
     */
    private void checkUpdate() {
        //初始化JCollect
        JCollectionAuth.setAuth(this, true);
        // 关闭debug模式
        JPushInterface.setDebugMode(false);
        //初始化极光推送
        JPushInterface.init(this);
        // Notification builder id 1 is registered with auto-cancel and lights flags plus vibrate
        // and lights defaults.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        JPushInterface.setPushNotificationBuilder(1, builder);
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        // 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        LocationClient.setAgreePrivacy(true);
        //bugly 上传错误日志
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        JLibrary.InitEntry(this);
        // Device ids are fetched through `MiitHelper`; when an id arrives, `appIdsUpdater` stores
        // it on the application object.
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        miitHelper.getDeviceIds(getApplicationContext());
        // With no network the version check is skipped and `toLogin` still applies the minimum
        // splash time.
        if (!NetUtil.isNetConnected(this)) { // 判断网络
            toLogin();
        } else {
            startCheckUpdate();
        }
    }

    /**
     * 开启获取更新信息异步线程,更新信息的实体类{@link #info}是从API中获取的
     */
    private void startCheckUpdate() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // If the call throws, or `info` comes back null, the catch sends
                    // REQUEST_UPDATE_ERROR and the app continues to login without updating.
                    info = APIClient.getUpdateInfo(SplashActivity.this);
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

    private void showAlertDialog() {
        // 提示是否更新的对话框
        View v = View.inflate(this, R.layout.view_alertdialog, null);// 把view布局转为view对象,从而添加到alertDialog
        mTextViewMsg = (TextView) v.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) v.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) v.findViewById(R.id.btn_alert_no);

        // Not cancelable, so the back key cannot close it; it ends only through one of the two
        // buttons handled in `onClick`.
        alertDialog = new MyDialog(this, 0, 0, v, R.style.dialog);
        alertDialog.setCancelable(false);
        alertDialog.show();
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    /**
     * 版本有更新,弹出是否更新对话框
     */
    protected void showUpdateDialog() {
        // Must run before `mTextViewMsg` and the buttons are used, because `showAlertDialog` is
        // what looks them up.
        SpUtils.getInstance(getApplicationContext()).put("new_version_sign",
                false);
        showAlertDialog();
        mTextViewMsg.setText("发现了新版本，请立即更新");
        mButtonNO.setVisibility(View.VISIBLE);
        mButtonNO.setText("下次再说");
        mButtonOK.setText("立即更新");
    }

    /**
     * 开启下载新版本异步线程,下载信息的实体类是从API中获取的,下载的进度是{@link #pd}
     */
    private void startDownloadApk() {
        String downLoadUrl = info.getAppDownloadUrl();
        // An empty server URL falls back to the stored "base_url" plus a path that depends on the
        // build flag.
        if (TextUtils.isEmpty(downLoadUrl)) {
            if (Contents.isZhiCheng) {
                downLoadUrl = SpUtils.getInstance(this).getString("base_url", null) + "/softWare/ZhiChengSoft.apk";
            } else {
                downLoadUrl = SpUtils.getInstance(this).getString("base_url", null) + ConnectUtil.URL_NEW_APKNanNing;
            }

        }
        APIClient.createApkFile(SplashActivity.this);

        // Must come before the thread starts, because it creates the progress bar `pd` that
        // `downloadApk` receives.
        showDownloadDialog();
        final String finalDownLoadUrl = downLoadUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    APIClient.downloadApk(finalDownLoadUrl, pd); // 调用API中下载方法
                    // 成功
                    handler.sendEmptyMessage(REQUEST_DOWNLOAD_SUCCESS);
                } catch (Exception e) {
                    // 失败
                    e.printStackTrace();
                    handler.sendEmptyMessage(REQUEST_DOWNLOAD_ERROR);
                }
            }

        }).start();
    }

    /**
     * 弹出下载Dialog
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("下载中....");
        builder.setCancelable(false);// 不可用通过返回键取消对话框,但是可以通过取消下载按钮退出对话框

        View v = View.inflate(this, R.layout.downloaddialog, null);
        pd = (ProgressBar) v.findViewById(R.id.pb_update);
        btn_cancle = (Button) v.findViewById(R.id.btn_cancle);
        // Closes the dialog and sets the flag, but the download thread keeps running.
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downLoadDialog.dismiss();
                cancelDownLoad = true;
            }
        });

        builder.setView(v);
        downLoadDialog = builder.create();
        downLoadDialog.show();
        // Reset after the dialog is shown, so a cancel left over from an earlier download does not
        // affect this one.
        cancelDownLoad = false;
    }

    /**
     * Activity跳转到下个Activity
     */
    private void toLogin() {
        // Example: with `gifDuration` 3000, a call 1200 ms after `startTime` posts TO_LOGIN with a
        // 1800 ms delay; a call at 3500 ms posts it at once.
        long endTime = System.currentTimeMillis();
        if (endTime - startTime < gifDuration) {
            handler.sendEmptyMessageDelayed(TO_LOGIN, gifDuration - endTime + startTime);
        } else {
            handler.sendEmptyMessage(TO_LOGIN);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are ignored, so one press cannot start two downloads or two
        // navigations.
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
     * Fetches privacy and service-agreement text from the server; every failure path (no
     * connection, non-200 reply, bad JSON, state not "1", missing key) ends in `checkUpdate`, so
     * startup continues without the dialog.
     */
    private void getYS() {
        try {

            URL url = new URL(spUtils.getString("base_url", null) + "/LoginAction.do?method=getPrivacyPolicy");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(3000);//设置超时的时间
            conn.setReadTimeout(2000);
            conn.setDoInput(true);
            conn.connect();//设置链接网络
            // The old texts are cleared once the connection opens, so a non-OK reply or bad JSON
            // leaves both keys unset rather than stale.
            spUtils.remove("privacyPolicy");
            spUtils.remove("serviceAgreement");
            int code = conn.getResponseCode();//获得服务器的响应码
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                String textUrl = readToString(inputStream);

                JSONObject jsonObject = new JSONObject(textUrl);
                String state = jsonObject.getString("state");
                if (state.equals("1")) {
                    String privacyPolicy = jsonObject.getString("privacyPolicy");
                    String serviceAgreement = jsonObject.getString("serviceAgreement");
                    spUtils.putString("privacyPolicy", StringUtils.null2Length0(privacyPolicy));
                    spUtils.putString("serviceAgreement", StringUtils.null2Length0(serviceAgreement));
                    // "showYS" defaults to true and is set false only when the user accepts, so
                    // the dialog appears on each launch until it is accepted once, and only when
                    // the server sends both texts.
                    if (spUtils.getBoolean("showYS", true) && !TextUtils.isEmpty(privacyPolicy) && !TextUtils.isEmpty(serviceAgreement)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The activity may have finished while the request was running;
                                // showing a dialog on a finishing activity is skipped.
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
                conn.disconnect();
                checkUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkUpdate();
        }


    }

    /**
     * 将InputStream 的输入流转换成string字符串返回。
     * read()方法阻塞。过程如下：
     * InputStream 的输入流，先通过ByteArrayOutputStream，写到bytearray中，
     * 然后再将bytearray转成string返回
     * 在写到bytearray过程中，如果输入流为空则返回空
     *
     * @param inputStream
     * @return
     * @throws IOException
     */
    private String readToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] b = new byte[1024];//创建一个数组缓冲区
        int len = 0;
        // read returns -1 at end of stream, which ends the loop; each pass copies only the `len`
        // bytes actually read.
        while ((len = inputStream.read(b)) > 0) {
            outputStream.write(b, 0, len);//将输入流读取的值，写入到输出流（防止输入流的值小于数组的长度，长度不够。所以用数组每次存取一部分）
        }
        outputStream.close();
        inputStream.close();
        // Decodes with the platform default charset.
        return outputStream.toString();
    }

    /**
     * 隐私弹窗，隐私条款
     */
    public void showDialog(String fuwuContent, String ysContent) {
        String appName = getString(R.string.app_name);
        String msg = getString(R.string.xieyi_content);
        // The shown message is the app name followed by the agreement resource text, which must
        // contain both bracketed titles for the spans below.
        String contentMsg = appName + msg;
        SpannableString span = new SpannableString(contentMsg);
        UnderlineSpan underline = new UnderlineSpan();
        UnderlineSpan underline1 = new UnderlineSpan();
        int index1 = contentMsg.indexOf("《服务协议》");
        int index2 = contentMsg.indexOf("《隐私政策》");
        // Each bracketed title, such as 《服务协议》, is 6 characters including the brackets, so every
        // span covers exactly one title.
        span.setSpan(underline, index1, index1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("content", fuwuContent);
                startActivity(intent);
                //协议界面
            }
        }, index1, index1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(underline1, index2, index2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("content", ysContent);
                startActivity(intent);
                //隐私政策
            }
        }, index2, index2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi, null);
        final Dialog dialogSystem = new Dialog(this, R.style.DiyDialog);
        dialogSystem.setContentView(dialogView);
        dialogSystem.setCancelable(false);
        dialogSystem.setCanceledOnTouchOutside(false);
        TextView content = (TextView) dialogView.findViewById(R.id.diy_dialog_msg);
        TextView cancle = (TextView) dialogView.findViewById(R.id.diy_dialog_cancle);
        TextView ok = (TextView) dialogView.findViewById(R.id.diy_dialog_ok);
        content.setText(span);
        // Without LinkMovementMethod the ClickableSpans get no taps; the transparent highlight
        // removes the colour flash when a link is pressed.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setHighlightColor(Color.TRANSPARENT);
        // Declining closes the splash and the app startup stops, so none of the libraries in
        // `checkUpdate` are initialised.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSystem.dismiss();
                // Stores the acceptance before continuing, so later launches skip the dialog and
                // go straight to `checkUpdate`.
                spUtils.putBoolean("showYS", false);
                checkUpdate();
            }
        });
        dialogSystem.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the GIF's native frame buffer when the activity is destroyed; it is null only if
        // the static-image branch ran.
        if (gifDrawable != null) {
            gifDrawable.recycle();
        }

    }

    /**
     * Device-id callback passed to `MiitHelper` in `checkUpdate`; it stores the id on the
     * application instance for use elsewhere.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String oaid) {
            ZcApplication.getInstance().setOaid(oaid);
        }
    };

}
