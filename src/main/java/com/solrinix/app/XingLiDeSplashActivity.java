/*
 * Runs the app's start-up screen: it shows a splash animation, seeds or migrates the stored server
 * list, then on a background thread fetches the privacy texts and either asks the user for consent
 * or goes straight to checkUpdate. checkUpdate initialises push, map, location, crash and
 * device-id SDKs, then a worker thread compares the server's version with the installed one.
 * Worker threads report back through handler message codes, which lead to an update dialog, an APK
 * download and install, or LoginActivity. Every route to login passes through toLogin, which
 * delays TO_LOGIN so the splash stays up at least gifDuration ms after startTime.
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
 * 启动页面
 */

public class XingLiDeSplashActivity extends BaseSingleActivity implements OnClickListener {
    private static final String TAG = XingLiDeSplashActivity.class.getSimpleName();
    /**
     * Message codes read by handler: 1 to 4 are sent from worker threads after the update check or
     * the download, and 5 is sent by toLogin and by taps on the splash root.
     */
    protected static final int REQUEST_UPDATE_SUCCESS = 1;
    protected static final int REQUEST_UPDATE_ERROR = 2;
    protected static final int REQUEST_DOWNLOAD_SUCCESS = 3;
    protected static final int REQUEST_DOWNLOAD_ERROR = 4;
    private static final int TO_LOGIN = 5;
    private RelativeLayout mLinLayout;
    private TextView mTextViewVersion;
    private TextView mTextViewComName;
    /**
     * Written by the update-check worker thread before it sends REQUEST_UPDATE_SUCCESS, and read
     * later in handler and startDownloadApk.
     */
    private UpdateInfo info;
    private String currentVersion;
    private ImageView ivSplash;
    private TextView tv_pass;
    private MyDialog alertDialog;
    private Button mButtonOK;
    private Button mButtonNO;
    private TextView mTextViewMsg;
    private Dialog downLoadDialog;
    /**
     * Reset to false each time the download dialog is shown and set to true by its cancel button;
     * read when the download finishes to choose between login and install.
     */
    public static boolean cancelDownLoad;    //判断是否取消更新
    private ProgressBar pd;
    private LinearLayout ll_bottom;
    private LinearLayout ll_empty_gif;
    private GifDrawable gifDrawable;
    private RelativeLayout rl_gif;
    private GifImageView gif_view;
    private GifImageView gif_view_empty;
    /**
     * Same SpUtils.getInstance(this) result as spUtils; both names are used across this class.
     */
    private SpUtils spInstance;
    /**
     * Set once in init; toLogin measures elapsed display time from here.
     */
    private long startTime;
    /**
     * Minimum splash display time in ms, taken from the GIF's length or set to 3000 for the static
     * image.
     */
    private int gifDuration;//动画时间
    private Button btn_cancle;
    private SpUtils spUtils;

    /**
     * Built with no Looper argument during activity construction, so it uses the main thread's
     * looper; messages sent from worker threads are therefore handled on the UI thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once the activity is finishing, any late message from a worker or a delayed TO_LOGIN
            // is swallowed here, so nothing acts on a closing screen.
            if (XingLiDeSplashActivity.this.isFinishing()) {
                return true;
            }
            switch (msg.what) {
                case REQUEST_UPDATE_SUCCESS:
                    Log.i("版本号:", info.getVersion());
                    Log.i("当前版本号:", currentVersion);
                    // Plain string equality, so any difference in text, such as "2.1" against
                    // "2.1.0", or a server version older than the installed one, still shows the
                    // update dialog.
                    if (currentVersion.equals(info.getVersion())) {
                        toLogin();
                        // Records that the installed version is current; showUpdateDialog writes
                        // false for the opposite case.
                        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", true);
                    } else {
                        showUpdateDialog();
                    }
                    break;
                case REQUEST_UPDATE_ERROR:
                    toLogin();
                    break;
                case REQUEST_DOWNLOAD_SUCCESS:
                    if (downLoadDialog != null && downLoadDialog.isShowing()) {
                        downLoadDialog.dismiss();
                    }
                    // A cancelled download keeps running in the background; when it completes, the
                    // user is sent to login instead of the installer.
                    if (cancelDownLoad) {
                        toLogin();
                    } else {
                        finish();
                        APIClient.installApk(XingLiDeSplashActivity.this);
                    }
                    break;
                case REQUEST_DOWNLOAD_ERROR:
                    ZCUtils.showMsg(XingLiDeSplashActivity.this, "下载失败");
                    toLogin();
                    break;
                case TO_LOGIN://基于接收更新消息后也需要前往登陆界面
                    // The update dialog may still be open if the user tapped the splash root while
                    // it was shown.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    // The splash is finished before LoginActivity starts, so Back from login does
                    // not return here.
                    finish();
                    //进入login界面，手动确认登陆；
                    Intent intentLogin = new Intent(XingLiDeSplashActivity.this, LoginActivity.class);
                    startActivity(intentLogin);
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Receives the device identifier string from MiitHelper and stores it on the application
     * object.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String ids) {
            ZcApplication.getInstance().setOaid(ids);
        }
    };


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        //判断是否需要重启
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
        spUtils = SpUtils.getInstance(this);
        init();
    }

    private void init() {

        // Logs the build-time configuration switches that decide branding, download path and
        // history handling below.
        Log.e(TAG, "init: " + Contents.LOGINPARMASCONSTANT);
        Log.e(TAG, "init: " + Contents.APKURL);
        Log.e(TAG, "init: " + Contents.isZhiCheng);

        // Recorded before the animation starts so toLogin's minimum display time covers the whole
        // splash.
        startTime = System.currentTimeMillis();
        ivSplash = findViewById(R.id.iv_splash);
        ll_bottom = findViewById(R.id.ll_bottom);
        gif_view = findViewById(R.id.gif_view);
        gif_view_empty=findViewById(R.id.gif_view_empty);
        ll_empty_gif = findViewById(R.id.ll_empty_gif);
        rl_gif = findViewById(R.id.rl_gif);
        mTextViewComName = findViewById(R.id.tv_comname);
        mTextViewVersion = findViewById(R.id.tv_splash_version);
        mLinLayout = findViewById(R.id.rl_splash_root);
        tv_pass = findViewById(R.id.tv_pass);
        startAnimation();
        // getVersion falls back to a fixed text on failure, and that text is what the update check
        // compares.
        currentVersion = getVersion();
        mTextViewVersion.setText("版本号：" + currentVersion);
        spInstance = SpUtils.getInstance(this);
        String id = spInstance.getString("diy_id", "");
        String name = spInstance.getString("diy_name", "");
        // Custom branding is used only in the isZhiCheng build, with a stored diy_id, and when
        // both ivlogin.png and splash.png exist in the folder from Mutils.getZCPath.
        if (!TextUtils.isEmpty(id) && Contents.isZhiCheng) {
            String path = Mutils.getZCPath(this, id + "a");
            File fileLogin = new File(path + "/ivlogin.png");
            File fileSplash = new File(path + "/splash.png");
            if (fileLogin.exists() && fileSplash.exists()) {
                GlideLoader.getInstance().loadImage(ivSplash, path + "/splash.png", R.drawable.loading_big);
                mTextViewComName.setText(name);
            }
        }

        // Runs synchronously before the getYS thread starts, because getYS builds its URL from
        // base_url, which setData writes on a first run.
        setData();

        // getYS does network I/O, so it runs off the UI thread; its outcome decides whether the
        // consent dialog or checkUpdate comes next.
        new Thread() {
            @Override
            public void run() {
                super.run();
                getYS();
            }
        }.start();
    }

    private void setData() {
        // Outside the isZhiCheng build the history is dropped on every launch, so the defaults
        // below are rewritten each time.
        if (!Contents.isZhiCheng) {
            spInstance.remove("ip_histry");
        }
        String ip_histry = spInstance.getString("ip_histry", "");
        if (TextUtils.isEmpty(ip_histry)) {
            spInstance.putString("com_name", getResources().getString(R.string.app_name));
            spInstance.putString("ip_address", getResources().getString(R.string.ip_address));
            spInstance.putString("post", getResources().getString(R.string.ip_port));
            spInstance.putString("base_url", "http://"+getResources().getString(R.string.ip_address)+":"+getResources().getString(R.string.ip_port));

            spInstance.putBoolean("is_setting", true);

            // On a fresh start the history holds a single entry matching the defaults just stored.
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
        }else {    //把旧的12603端口改为当前配置的端口
            try {
                // Migrates only the first entry whose company name equals app_name and whose port
                // is "12603", and writes the list back only if such an entry was found; any
                // exception while parsing or comparing leaves the stored history as it was.
                List<IPOrPortBean> ipOrPortBeans = SpUtils.String2SceneList(ip_histry);
                boolean isChange=false;
                for (int i=0;i<ipOrPortBeans.size();i++){
                    IPOrPortBean ipOrPortBean = ipOrPortBeans.get(i);
                    if (ipOrPortBean.getComName().equals(  getResources().getString(R.string.app_name) ) && ipOrPortBean.getPort().equals( "12603") )  {
                        ipOrPortBean.setPort( getResources().getString(R.string.ip_port) );
                        isChange=true;
                        break;
                    }
                }
                if (isChange){
                    spInstance.put("ip_histry", SpUtils.SceneList2String(ipOrPortBeans));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 渐变展示启动屏
     */
    private void startAnimation() {
        // Chooses one of three modes: the isZhiCheng GIF, the layout's alternative GIF when rl_gif
        // is visible, or the static image with a fade-in.
        if (Contents.isZhiCheng) {
            ivSplash.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            gif_view.setVisibility(View.VISIBLE);
            // The cast relies on the layout giving gif_view a GifDrawable; its length becomes the
            // minimum display time.
            gifDrawable = (GifDrawable) gif_view.getDrawable();
            gifDuration = gifDrawable.getDuration();
            // Plays once, so the animation ends at the point toLogin waits for.
            gifDrawable.setLoopCount(1);
            tv_pass.setVisibility(View.VISIBLE);
            // Tapping anywhere on the root sends TO_LOGIN at once, skipping the rest of the
            // minimum display time.
            mLinLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(TO_LOGIN);
                }
            });

        }else if (rl_gif.getVisibility()==View.VISIBLE){
            ivSplash.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            gifDrawable = (GifDrawable) gif_view_empty.getDrawable();
            gifDuration = gifDrawable.getDuration();
            gifDrawable.setLoopCount(1);
            AlphaAnimation animation1 = new AlphaAnimation(0, 1);
            // Integer maths multiplies before dividing: with a 4000 ms GIF this gives 520 ms, and
            // the set below starts at 2000 ms, so ll_empty_gif fades in and grows from half size
            // around its centre during the second half of the GIF.
            animation1.setDuration( 13  * gifDuration/100 );

            ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(   13*gifDuration/100 );

            // true makes both animations share one interpolator.
            AnimationSet set = new AnimationSet(true);
            // 设置动画延时执行
            set.setStartOffset(gifDuration / 2);
            // 同时由透明至不透明、由小变大
            set.addAnimation(animation1);
            set.addAnimation(scaleAnimation);
            ll_empty_gif.startAnimation(set);
            ll_empty_gif.setVisibility(View.VISIBLE);

            tv_pass.setVisibility(View.VISIBLE);
            mLinLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(TO_LOGIN);
                }
            });

        } else {
            // The static image has no GIF length, so a fixed 3000 ms minimum is used while the
            // root fades in over 2000 ms.
            gifDuration = 3000;
            AlphaAnimation animation1 = new AlphaAnimation(0, 1);
            animation1.setDuration(2000);
            mLinLayout.startAnimation(animation1);
            ivSplash.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            gif_view.setVisibility(View.GONE);
        }
    }

    /**
     * 获取软件的版本号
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
     * 检查版本更新
     */
    private void checkUpdate() {
        // Called from the getYS worker thread on most paths and from the UI thread after the user
        // accepts the consent dialog; it runs the SDK set-up only after one of those outcomes.
        JCollectionAuth.setAuth(this, true);
        JPushInterface.setDebugMode(false);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化 JPush
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //设置通知栏样式
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS; //设置震动和呼吸灯
        // Registers the notification style under builder id 1.
        JPushInterface.setPushNotificationBuilder(1, builder);
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        SDKInitializer.initialize(getApplicationContext());
        //百度定位合规化设置
        LocationClient.setAgreePrivacy(true);

        // Bugly 初始化接口
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        //初始化设备标识(OAID)获取
        JLibrary.InitEntry(this);
        MiitHelper mMiitHelper = new MiitHelper(appIdsUpdater);
        mMiitHelper.getDeviceIds(getApplicationContext());

        // With no network the update check is skipped and login follows after the minimum display
        // time.
        if (!NetUtil.isNetConnected(this)) {
            //没有网络直接跳转到登录界面
            toLogin();
        } else {
            startCheckUpdate();
        }
    }


    /**
     * The worker stores the server's version and download URL in preferences before handing off to
     * handler; any exception, including a null result from getUpdateInfo, becomes
     * REQUEST_UPDATE_ERROR and leads to login.
     */
    private void startCheckUpdate() {
        // 检查更新，判断是否是最新
        new Thread() {
            @Override
            public void run() {
                try {
                    info = APIClient.getUpdateInfo(XingLiDeSplashActivity.this);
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

    //region 弹出更新对话框
    //添加aplertdialog 用户控制是否升级版本
    private void showAlertDialog() {
        // The dialog cannot be dismissed by Back, so the user must choose a button; both buttons
        // are handled by this activity's onClick.
        View view = View.inflate(this, R.layout.view_alertdialog,null);
        mTextViewMsg = view.findViewById(R.id.tv_alert_msg);
        mButtonOK = view.findViewById(R.id.btn_alert_ok);
        mButtonNO = view.findViewById(R.id.btn_alert_no);

        alertDialog = new MyDialog(this,0,0,view,R.style.dialog);
        alertDialog.setCancelable(false);
        alertDialog.show();

        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    /*
     *
     * 更新的弹出框
     *
     *
     * */
    protected void showUpdateDialog() {
        // Marks that a newer version is pending; handler writes true when versions match.
        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", false);
        //有新版本的弹出框
        showAlertDialog();
        // These views are assigned inside showAlertDialog, so this must come after that call.
        mTextViewMsg.setText("发现了新版本，请立即更新");
        mButtonNO.setVisibility(View.VISIBLE);
        mButtonNO.setText("下次再说");
        mButtonOK.setText("立即更新");
    }
    //endregion

    private void startDownloadApk() {
        String downURL = info.getAppDownloadUrl();
        if (TextUtils.isEmpty(downURL)) {
            if (Contents.isZhiCheng) {
                downURL = SpUtils.getInstance(this).getString("base_url", null) + "/softWare/ZhiChengSoft.apk";
            } else {
                downURL = SpUtils.getInstance(this).getString("base_url", null) + ConnectUtil.URL_NEW_APKNanNing;
            }
        }
        // showDownloadDialog assigns pd and must run before the thread starts, because downloadApk
        // is given pd to report progress into.
        APIClient.createApkFile(this);
        showDownloadDialog();
        // Copied into a final local so the anonymous Runnable can capture it.
        final String url = downURL;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    APIClient.downloadApk(url, pd);
                    handler.sendEmptyMessage(REQUEST_DOWNLOAD_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(REQUEST_DOWNLOAD_ERROR);
                }
            }
        }).start();
    }

    /**
     * Builds a non-cancelable progress dialog; only its own button closes it early.
     */
    private void showDownloadDialog() {
        // 创建下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("下载中....");
        builder.setCancelable(false);
        // 创建progressdialog进度条dialog
        View inflate = View.inflate(this, R.layout.downloaddialog, null);
        pd = (ProgressBar) inflate.findViewById(R.id.pb_update);

        Button btn = (Button) inflate.findViewById(R.id.btn_cancle);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消下载，应该去登陆界面
                downLoadDialog.dismiss();
                // Only closes the dialog and sets the flag; the download thread keeps running, and
                // handler acts on the flag when it reports back.
                cancelDownLoad = true;

            }
        });
        builder.setView(inflate);
        downLoadDialog = builder.create();
        downLoadDialog.show();
        // Cleared after the dialog is shown so an earlier cancel does not carry over to this
        // download.
        cancelDownLoad = false;
    }

    private void toLogin() {
        long currentTime = System.currentTimeMillis();
        // Example: with gifDuration 3000 and 1200 ms since startTime, TO_LOGIN is sent after a
        // further 1800 ms; after 3000 ms or more it is sent at once.
        if (currentTime - startTime < gifDuration) {
            handler.sendEmptyMessageDelayed(TO_LOGIN, gifDuration - (currentTime - startTime));
        } else {
            handler.sendEmptyMessage(TO_LOGIN);
        }
    }

    /**
     * 点击alertDialog里面的dialogok
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Ignores rapid repeated taps so a second tap cannot start a second download or login.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                //开始更新操作
                startDownloadApk();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                //取消更新 自动进入登录界面
                toLogin();
                break;
            default:break;
        }
    }

    /**
     * Fetches the privacy and service texts from base_url with a 3 s connect and 2 s read timeout;
     * every failure, non-200 reply or non-"1" state continues to checkUpdate.
     */
    private void getYS() {
        try {
            URL url = new URL(spUtils.getString("base_url", null) + "/LoginAction.do?method=getPrivacyPolicy");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(2000);
            conn.setDoInput(true);
            conn.connect();
            // Removed only after connect succeeds, so a failed connection keeps previously stored
            // texts while a reachable server replaces or clears them.
            spUtils.remove("privacyPolicy");
            spUtils.remove("serviceAgreement");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                String html = readToString(inputStream);
                JSONObject object = new JSONObject(html);
                // getString throws if a key is missing; the catch below turns that into a normal
                // checkUpdate.
                String state = object.getString("state");
                if (state.equals("1")) {
                    String privacyPolicy = object.getString("privacyPolicy");
                    String serviceAgreement = object.getString("serviceAgreement");
                    spUtils.putString("privacyPolicy", StringUtils.null2Length0(privacyPolicy));
                    spUtils.putString("serviceAgreement", StringUtils.null2Length0(serviceAgreement));
                    // The consent dialog appears only until the user accepts it once, since
                    // acceptance stores showYS false, and only when both texts are non-empty.
                    if (spUtils.getBoolean("showYS", true) && !TextUtils.isEmpty(privacyPolicy) && !TextUtils.isEmpty(serviceAgreement)) {
                        // Dialogs must be built on the UI thread; the isFinishing check covers the
                        // user leaving while the request was running.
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
                conn.disconnect();
                checkUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkUpdate();
        }
    }

    /**
     * Copies the stream in 1 KB chunks until read returns zero or less, closes both streams, and
     * decodes the bytes with the platform default charset.
     */
    private String readToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int len = 0;
        byte[] bytes = new byte[1024];
        while ((len = inputStream.read(bytes)) > 0) {
            outputStream.write(bytes, 0, len);
        }
        outputStream.close();
        inputStream.close();
        return outputStream.toString();
    }

    public void showDialog(final String fuwuContent, final String ysContent) {
        // The combined string must contain both bracketed titles; if either is missing, indexOf
        // gives -1 and setSpan receives an invalid start.
        String msg = getString(R.string.app_name) + getString(R.string.xieyi_content);
        SpannableString spannableString = new SpannableString(msg);
        UnderlineSpan underlineSpan1 = new UnderlineSpan();
        UnderlineSpan underlineSpan2 = new UnderlineSpan();
        int index1 = msg.indexOf("《服务协议》");
        int index2 = msg.indexOf("《隐私政策》");
        int endIndex1 = index1 + "《服务协议》".length();
        spannableString.setSpan(underlineSpan1, index1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each title gets an underline and a ClickableSpan over the same range, opening
        // YsWebActivity with the matching text from the server.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(XingLiDeSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("content", fuwuContent);
                startActivity(intent);
            }
        }, index1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int endIndex2 = index2 + "《隐私政策》".length();
        spannableString.setSpan(underlineSpan2, index2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(XingLiDeSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("content", ysContent);
                startActivity(intent);
            }
        }, index2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi, null);
        Dialog dialog = new Dialog(this, R.style.DiyDialog);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_msg = inflate.findViewById(R.id.diy_dialog_msg);
        TextView tv_cancle = inflate.findViewById(R.id.diy_dialog_cancle);
        TextView tv_ok = inflate.findViewById(R.id.diy_dialog_ok);
        tv_msg.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        //进入隐私
        tv_msg.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
        tv_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the splash without login, so checkUpdate and the SDK set-up
                // never run.
                finish();
            }
        });
        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Stores acceptance so getYS skips the dialog on later launches, then continues
                // the start-up chain.
                spUtils.putBoolean("showYS", false);
                checkUpdate();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // gifDrawable stays null in the static-image mode; in the GIF modes it is released here.
        if (gifDrawable != null) {
            gifDrawable.recycle();
        }
    }
}
