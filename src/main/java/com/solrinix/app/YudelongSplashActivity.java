/*
 * Runs the app's launch screen: it plays a GIF or fade-in intro, seeds the saved server address
 * history and then, on a worker thread, asks the server whether to show a privacy consent dialog.
 * Once consent is given or skipped, checkUpdate initializes the push, map, crash-report and
 * device-ID SDKs, then either goes straight to login (no network) or fetches update info. All
 * results come back as messages to one main-thread Handler, which shows an update dialog,
 * downloads and installs an APK, or opens LoginActivity. toLogin delays that last step so the
 * splash stays visible for at least gifDuration milliseconds from startTime.
 */
package com.solrinix.app;

import static com.solrinix.app.utils.Contents.APKURL;
import static com.solrinix.app.utils.Contents.LOGINPARMASCONSTANT;
import static com.solrinix.app.utils.Contents.isZhiCheng;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageInfo;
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

public class YudelongSplashActivity extends BaseSingleActivity implements
        OnClickListener {

    private static final String TAG = YudelongSplashActivity.class.getSimpleName();
    /**
     * Message code that closes any open dialog, finishes this activity and opens LoginActivity;
     * its value 5 is kept apart from the four request codes 0x01 to 0x04 below.
     */
    private static final int TO_LOGIN = 5;
    // 下载成功
    protected static final int REQUEST_DOWNLOAD_SUCCESS = 0x03;
    // 下载失败
    protected static final int REQUEST_DOWNLOAD_ERROR = 0x04;
    // 更新失败
    protected static final int REQUEST_UPDATE_ERROR = 0x02;
    // 更新提示
    protected static final int REQUEST_UPDATE_SUCCESS = 0x01;
    /**
     * Update info written by the startCheckUpdate worker thread and read on the main thread once
     * REQUEST_UPDATE_SUCCESS arrives, and again in startDownloadApk.
     */
    private UpdateInfo info;
    private LinearLayout ll_bottom;
    // 取消下载
    public static boolean cancelDownLoad = false;
    private MyDialog alertDialog;
    private TextView mTextViewMsg,tv_pass;
    private Button mButtonOK, mButtonNO;
    private ProgressBar pd;
    private Dialog downLoadDialog;
    private Button btn_cancle;
    private String currentVersion;
    private TextView mTextViewComName, mTextViewVersion;
    private RelativeLayout mLinLayout;
    /**
     * Set in init before startAnimation; toLogin measures elapsed splash time from this value.
     */
    private long startTime;
    /**
     * Minimum splash time in milliseconds: the GIF length in both GIF branches of startAnimation,
     * or 3000 in the plain image branch.
     */
    private int gifDuration;
    private GifDrawable gifDrawable;
    private GifImageView gif_view, gif_view_empty;
    private RelativeLayout rl_gif;
    private LinearLayout ll_empty_gif;
    private ImageView ivSplash;
    /**
     * Both this field and spUtils come from SpUtils.getInstance(this); this one is used by init,
     * setData and startCheckUpdate, spUtils by onCreate, getYS and the consent dialog.
     */
    private SpUtils spInstance;
    private SpUtils spUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app's task already exists and a launcher MAIN intent starts this activity
        // again, it finishes at once so the existing task comes back instead of the splash flow
        // restarting.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String action = intent.getAction();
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
        Log.e(TAG, "init: " + LOGINPARMASCONSTANT);
        Log.e(TAG, "init: " + APKURL);
        Log.e(TAG, "init: " + isZhiCheng);
        // Taken before startAnimation and the rest of init, so the time spent building the screen
        // counts toward the minimum splash duration.
        startTime = System.currentTimeMillis();
        ivSplash = (ImageView) findViewById(R.id.iv_splash);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        gif_view = (GifImageView) findViewById(R.id.gif_view);
        gif_view_empty = (GifImageView) findViewById(R.id.gif_view_empty);
        ll_empty_gif = (LinearLayout) findViewById(R.id.ll_empty_gif);
        rl_gif = (RelativeLayout) findViewById(R.id.rl_gif);
        // 获取版本名，并显示在界面上
        mTextViewComName = (TextView) findViewById(R.id.tv_comname);
        mTextViewVersion = (TextView) findViewById(R.id.tv_splash_version);
        mLinLayout = (RelativeLayout) findViewById(R.id.rl_splash_root);
        tv_pass = (TextView) findViewById(R.id.tv_pass);
        startAnimation();
        // The version name is shown on screen and later compared as a string with the server's
        // version in the REQUEST_UPDATE_SUCCESS branch.
        currentVersion = getVersion();
        mTextViewVersion.setText("版本号：" + currentVersion);
        spInstance = SpUtils.getInstance(this);
        String diy_id = spInstance.getString("diy_id", "");
        String diy_name = spInstance.getString("diy_name", "");
        //只适用于智诚装修版，首次登录替换引导页的logo,判断换了之后是否存在图片，没有就直接用本地的loding_big
        if (!TextUtils.isEmpty(diy_id) && isZhiCheng) {
            // A custom splash image is used only when both ivlogin.png and splash.png exist under
            // the folder for diy_id plus "a"; if either is missing, the default image and company
            // name stay.
            String path = Mutils.getZCPath(this, diy_id + "a");
            File fileipg = new File(path + "/ivlogin.png");
            File filesplash = new File(path + "/splash.png");
            if (fileipg.exists() && filesplash.exists()) {
                GlideLoader.getInstance().loadImage(ivSplash, path + "/splash.png", R.drawable.loading_big);
                mTextViewComName.setText(diy_name);
            }
        }
        // setData runs before the worker thread starts because getYS builds its request from the
        // base_url that setData may have just written.
        setData();
        //判断是否显示隐私协议字段，获取协议内容
        new Thread() {
            // The privacy request is network I/O and must stay off the main thread; every outcome
            // of getYS leads on to checkUpdate, the consent dialog or finishing the activity.
            @Override
            public void run() {
                super.run();
                getYS();
            }
        }.start();
    }


    /**
     * Makes sure a server address history exists. When none is saved, it writes the resource
     * defaults as the current address and as a one-entry history; otherwise it migrates one stored
     * entry.
     */
    private void setData() {
        //非智诚装修版，每次启动删除上次保存的历史记录
        if (!isZhiCheng) {
            // Removing the history here makes the empty branch below run on every launch of a
            // non-ZhiCheng build, so the resource defaults overwrite the saved address each time.
            spInstance.remove("ip_histry");
        }
        //初始化项目ip地址，端口地址,ip连接的历史
        String ip_histry = spInstance.getString("ip_histry", "");
        if (TextUtils.isEmpty(ip_histry)) {
            spInstance.putString("com_name", getResources().getString(R.string.app_name));
            spInstance.putString("ip_address", getResources().getString(R.string.ip_address));
            spInstance.putString("post", getResources().getString(R.string.ip_port));
            spInstance.putString("base_url", "http://" + getResources().getString(R.string.ip_address) + ":" + getResources().getString(R.string.ip_port));
            spInstance.putBoolean("is_setting", true);
            List<IPOrPortBean> scenebeanslist = new ArrayList<IPOrPortBean>();
            IPOrPortBean bean = new IPOrPortBean();
            bean.setComName(getResources().getString(R.string.app_name));
            bean.setIp(getResources().getString(R.string.ip_address));
            bean.setPort(getResources().getString(R.string.ip_port));
            scenebeanslist.add(bean);
            try {
                spInstance.put("ip_histry", SpUtils.SceneList2String(scenebeanslist));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // If the stored history cannot be decoded, the exception is only printed and the
                // history is left as it is.
                List<IPOrPortBean> scenebeanslist = SpUtils.String2SceneList(ip_histry);
                boolean change = false;
                for (int i = 0; i < scenebeanslist.size(); i++) {
                    IPOrPortBean bean = scenebeanslist.get(i);
                    // Only the first entry whose company name equals app_name and whose port is
                    // the literal "12603" gets the current ip_port resource; the loop stops after
                    // that one change.
                    if (bean.getComName().equals(getResources().getString(R.string.app_name)) && bean.getPort().equals("12603")) {
                        bean.setPort(getResources().getString(R.string.ip_port));
                        change = true;
                        break;
                    }
                }
                // The history is written back only when an entry changed, which avoids a needless
                // re-serialization.
                if (change) {
                    spInstance.put("ip_histry", SpUtils.SceneList2String(scenebeanslist));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //动画
    private void startAnimation() {
        //智诚版播放gif动画，可点击跳过
        if (isZhiCheng) {
            // The cast below requires the layout's GIF view to hold a GifDrawable; setLoopCount(1)
            // makes it play once, so its duration matches the minimum splash time.
            ivSplash.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            gif_view.setVisibility(View.VISIBLE);
            gifDrawable = (GifDrawable) gif_view.getDrawable();
            gifDuration = gifDrawable.getDuration();
            gifDrawable.setLoopCount(1);
            tv_pass.setVisibility(View.VISIBLE);
            // Tapping anywhere skips the wait. Any TO_LOGIN still queued by toLogin is then
            // dropped by the isFinishing check in the handler, because the first TO_LOGIN already
            // called finish().
            mLinLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    handler.sendEmptyMessage(TO_LOGIN);
                }
            });
        }
        //非智诚版且布局中gif区域可见时，播放gif并在中途渐显缩放底部内容
        else if (rl_gif.getVisibility() == View.VISIBLE) {
            ivSplash.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            gifDrawable = (GifDrawable) gif_view_empty.getDrawable();
            gifDuration = gifDrawable.getDuration();
            gifDrawable.setLoopCount(1);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            // Multiplying before dividing keeps integer precision: a 4000 ms GIF gives 4000 * 13 /
            // 100 = 520 ms for both the fade and the scale.
            alphaAnimation.setDuration(gifDuration * 13 / 100);
            ScaleAnimation scale = new ScaleAnimation(0.5F, 1.0f, 0.5F, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(gifDuration * 13 / 100);
            AnimationSet set = new AnimationSet(true);
            // The set starts halfway through the GIF, so in the 4000 ms example the bottom content
            // fades and grows from half size between 2000 ms and 2520 ms.
            set.setStartOffset(gifDuration / 2);
            set.addAnimation(alphaAnimation);
            set.addAnimation(scale);
            ll_empty_gif.startAnimation(set);
            ll_empty_gif.setVisibility(View.VISIBLE);
            tv_pass.setVisibility(View.VISIBLE);
            mLinLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    handler.sendEmptyMessage(TO_LOGIN);
                }
            });

        } else {
            // Without a GIF, a fixed 3000 ms minimum is used, outlasting the 2000 ms fade-in of
            // the whole layout.
            gifDuration = 3 * 1000;
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(2000);
            mLinLayout.startAnimation(alphaAnimation);
            ivSplash.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            gif_view.setVisibility(View.GONE);
        }
    }

    /**
     * Reads versionName from the package manager; any failure returns the placeholder text
     * instead, and that text then differs from the server version, so the update dialog appears.
     */
    public String getVersion() {
        try {
            // packagemanager可以得到 清单文件的对象,packageInfo就是清单文件
            String versionName;
            String packageName = getPackageName();
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    packageName, 0);
            versionName = packageInfo.versionName;
            return versionName;
        } catch (Exception e) {
            return "未知";
        }

    }

    /**
     * Passed to MiitHelper in checkUpdate; when the device IDs arrive, the string is stored on the
     * application object.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String ids) {
            ZcApplication.getInstance().setOaid(ids);
        }
    };

    /**
     * 判断是否有新版本
     */
    private void checkUpdate() {
        //同意极光数据收集授权
        JCollectionAuth.setAuth(this, true);
        /***************************极光推送SDK接入*********************************/
        JPushInterface.setDebugMode(false); //集成极光推送调试用
        // Every call to checkUpdate repeats these SDK initializations; the method can run on the
        // getYS worker thread or, after the consent button, on the main thread.
        JPushInterface.init(this);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(YudelongSplashActivity.this);
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        JPushInterface.setPushNotificationBuilder(1, builder);
        //百度地图接入
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        SDKInitializer.initialize(getApplicationContext());
        LocationClient.setAgreePrivacy(true);
        //bugly

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        //初始化oaid
        JLibrary.InitEntry(this);
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        miitHelper.getDeviceIds(getApplicationContext());


        // Without a network, no update request is made and login opens once the minimum splash
        // time has passed.
        if (!NetUtil.isNetConnected(this)) {
            // 无网络，直接进入登录
            toLogin();
        } else {
            startCheckUpdate();
        }
    }

    /**
     * Fetches update info on a new thread and reports the outcome to the main-thread handler as
     * REQUEST_UPDATE_SUCCESS or REQUEST_UPDATE_ERROR; any exception, including a failed request,
     * gives the error code, which simply leads to login.
     */
    private void startCheckUpdate() {
        new Thread() {

            public void run() {
                try {
                    info = APIClient
                            .getUpdateInfo(YudelongSplashActivity.this);
                    Log.e(TAG, "info=" + info.getVersion());
                    // The server version and download URL are saved before the success message is
                    // sent, so both are stored by the time the handler compares versions.
                    spInstance.put("version", info.getVersion());
                    spInstance.put("appDownloadUrl", info.getAppDownloadUrl());
                    handler.sendEmptyMessage(REQUEST_UPDATE_SUCCESS);
                } catch (Exception e) {
                    // 版本更新请求失败
                    e.printStackTrace();
                    handler.sendEmptyMessage(REQUEST_UPDATE_ERROR);
                }
            }

            ;
        }.start();
    }

    /**
     * 弹出提示信息对话框
     */
    private void showAlertDialog() {
        // Builds a non-cancelable two-button dialog whose buttons route through this activity's
        // onClick by view id; callers must call it before setting the text, since it assigns
        // mTextViewMsg and the buttons.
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
     * Shown whenever the version strings differ in any way; for example, current "2.0.9" against
     * server "2.1.0" shows it, and so would a server version lower than the current one.
     */
    protected void showUpdateDialog() {
        // Records false here; the same-version branch of the handler records true.
        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", false);
        showAlertDialog();
        mTextViewMsg.setText("发现了新版本，请立即更新");
        mButtonNO.setVisibility(View.VISIBLE);
        mButtonNO.setText("下次再说");
        mButtonOK.setText("立即更新");
    }

    /**
     * Chooses the APK URL, creates the target file, shows the progress dialog and downloads on a
     * worker thread, reporting REQUEST_DOWNLOAD_SUCCESS or REQUEST_DOWNLOAD_ERROR.
     */
    private void startDownloadApk() {
        String apkUrl = info.getAppDownloadUrl();
        // An empty server URL falls back to a path under the saved base_url: a fixed APK path for
        // ZhiCheng builds, otherwise the path from ConnectUtil.
        if (TextUtils.isEmpty(apkUrl)) {
            if (isZhiCheng) {
                String base_url = SpUtils.getInstance(this).getString("base_url", null);
                apkUrl = base_url + "/softWare/ZhiChengSoft.apk";
            } else
                apkUrl = SpUtils.getInstance(this).getString("base_url", null) + ConnectUtil.URL_NEW_APKNanNing;
        }
        // The APK file is created before the download thread starts and writes into it.
        APIClient.createApkFile(this);

        // 显示对话框
        showDownloadDialog();
        // showDownloadDialog must run first because it assigns pd, the progress bar that the
        // download thread receives.
        final String downloadUrl = apkUrl;
        // 启动子线程下载新版本应用程序
        new Thread(new Runnable() {
            public void run() {
                try {
                    APIClient.downloadApk(downloadUrl, pd);
                    handler.sendEmptyMessage(REQUEST_DOWNLOAD_SUCCESS);
                } catch (Exception e) {
                    // 下载失败
                    e.printStackTrace();
                    handler.sendEmptyMessage(REQUEST_DOWNLOAD_ERROR);
                }
            }
        }).start();
    }

    /**
     * Created during field initialization on the main thread, so every message sent from worker
     * threads or delayed by toLogin is handled on the main thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after finish(), such as a delayed TO_LOGIN following a tap to
            // skip, are consumed and ignored.
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                case REQUEST_UPDATE_SUCCESS:
                    // 更新信息获取成功
                    Log.i("版本号:", info.getVersion());
                    Log.i("当前版本号:", currentVersion);
                    // An exact string match counts as up to date; any other difference, including
                    // a changed format, offers the update.
                    if (currentVersion.equals(info.getVersion())) {
                        // 版本号相同
                        toLogin();
                        // 将登录界面前的 下载提示是否还有 标识 置true
                        SpUtils.getInstance(getApplicationContext()).put("new_version_sign", true);
                    } else {
                        // 当前应用需要升级
                        showUpdateDialog();
                    }
                    break;
                case REQUEST_UPDATE_ERROR:
                    toLogin();
                    break;
                case REQUEST_DOWNLOAD_ERROR:
                    ZCUtils.showMsg(YudelongSplashActivity.this, "下载失败");
                    toLogin();
                    break;
                case REQUEST_DOWNLOAD_SUCCESS:
                    // On success the progress dialog is closed if still shown; a cancel during the
                    // download means the finished file is not installed and login opens instead.
                    if (downLoadDialog != null && downLoadDialog.isShowing()) {
                        downLoadDialog.dismiss();
                    }
                    if (cancelDownLoad) {
                        toLogin();
                    } else {
                        // 安装APK
                        finish();
                        APIClient.installApk(YudelongSplashActivity.this);
                    }
                    break;
                // Finishing before starting LoginActivity removes the splash from the back stack.
                case TO_LOGIN:
                    if (alertDialog != null && alertDialog.isShowing())
                        alertDialog.dismiss();
                    finish();
                    startActivity(new Intent(YudelongSplashActivity.this, LoginActivity.class));
                    break;
            }
            return false;
        }
    });

    /**
     * 下载对话框
     */
    private void showDownloadDialog() {
        // Builds a non-cancelable progress dialog whose cancel button only closes it and sets
        // cancelDownLoad; the REQUEST_DOWNLOAD_SUCCESS branch checks that flag once the download
        // thread reports back.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("下载中....");
        // 表示该对话框不允许用户手动让其消失
        builder.setCancelable(false);
        View v = View.inflate(this, R.layout.downloaddialog, null);
        pd = (ProgressBar) v.findViewById(R.id.pb_update);
        btn_cancle = (Button) v.findViewById(R.id.btn_cancle);
        btn_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击取消之后，表示用户关闭了该对话框
                downLoadDialog.dismiss();
                // 修改下载的标记位
                cancelDownLoad = true;
            }
        });
        builder.setView(v);
        downLoadDialog = builder.create();
        downLoadDialog.show();
        // cancelDownLoad is static and outlives this activity, so it is reset for each new
        // download to keep an earlier cancel from applying.
        cancelDownLoad = false;
    }

    /**
     * 跳转登录页面
     */
    private void toLogin() {
        // Posts TO_LOGIN immediately once the minimum time has passed, or else delays it by the
        // remainder.
        long currentTime = System.currentTimeMillis();
        // For example, with gifDuration 3000 and 1200 ms elapsed, TO_LOGIN is posted with an 1800
        // ms delay.
        if (currentTime - startTime < gifDuration) {
            handler.sendEmptyMessageDelayed(TO_LOGIN, gifDuration - (currentTime - startTime));
        } else {
            handler.sendEmptyMessage(TO_LOGIN);
        }
    }

    /**
     * Handles the two buttons of the update dialog; ZCUtils.isFastClick drops rapid repeat taps so
     * a double tap cannot start two downloads or two login transitions.
     */
    @Override
    public void onClick(View view) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_alert_ok:// 点击更新
                alertDialog.dismiss();
                // 开始下载新的APK文件
                startDownloadApk();
                break;
            case R.id.btn_alert_no:// 下次再说
                alertDialog.dismiss();
                // 继续进入应用程序
                toLogin();
                break;
        }

    }

    //获取是否显示协议弹窗
    private void getYS() {
        try {
            // Runs on the worker thread started in init, using the base_url that setData saved
            // earlier; the short 3000 ms connect and 2000 ms read timeouts keep a dead server from
            // holding the splash for long.
            URL url = new URL(spUtils.getString("base_url", null) + "/LoginAction.do?method=getPrivacyPolicy");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(2000);
            connection.setDoInput(true);
            connection.connect();
            // The stored texts are cleared only after connect() succeeds; if connecting throws,
            // the previous values remain.
            spUtils.remove("privacyPolicy");
            spUtils.remove("serviceAgreement");
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();
                String result = readToString(is);
                JSONObject object = new JSONObject(result);
                // Only state "1" with both texts non-empty, and showYS still true, leads to the
                // dialog; every other path, including any exception, goes on to checkUpdate on
                // this worker thread.
                if (object.getString("state").equals("1")) {
                    String privacyPolicy = object.getString("privacyPolicy");
                    String serviceAgreement = object.getString("serviceAgreement");
                    spUtils.putString("privacyPolicy", StringUtils.null2Length0(privacyPolicy));
                    spUtils.putString("serviceAgreement", StringUtils.null2Length0(serviceAgreement));
                    // The dialog must be built on the UI thread, so it is posted there and skipped
                    // if the activity is already finishing.
                    if (spUtils.getBoolean("showYS", true) && !TextUtils.isEmpty(privacyPolicy) && !TextUtils.isEmpty(serviceAgreement))
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                showDialog(serviceAgreement, privacyPolicy);
                            }
                        });
                    else
                        checkUpdate();
                } else {
                    checkUpdate();
                }
            } else {
                connection.disconnect();
                checkUpdate();
            }

        } catch (Exception e) {
            e.printStackTrace();
            checkUpdate();
        }
    }

    /**
     * Copies the whole stream into memory until read returns no more bytes, closes both streams
     * and decodes the bytes with the platform default charset.
     */
    private String readToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        out.close();
        inputStream.close();
        return out.toString();
    }

    /**
     * 弹出隐私弹窗
     */
    public void showDialog(final String fuwuContent, final String ysContent) {
        // The message resource must contain both bracketed titles; each title, bracket marks
        // included, is exactly 6 characters long, which is why every span covers index to index +
        // 6, and a missing title would make indexOf return -1 and setSpan fail.
        String msg = getString(R.string.app_name) + getString(R.string.xieyi_content);
        SpannableString spannableString = new SpannableString(msg);
        final UnderlineSpan fuwu = new UnderlineSpan();
        final UnderlineSpan ys = new UnderlineSpan();
        // Each title gets an underline plus a clickable span that opens YsWebActivity with its
        // title and server text, so both documents can be read before the user agrees.
        int index1 = msg.indexOf("《服务协议》");
        int index2 = msg.indexOf("《隐私政策》");
        spannableString.setSpan(fuwu, index1, index1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(YudelongSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("content", fuwuContent);
                startActivity(intent);
            }
        }, index1, index1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(ys, index2, index2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(YudelongSplashActivity.this, YsWebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("content", ysContent);
                startActivity(intent);
            }
        }, index2, index2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi, null);
        final Dialog dialogSystem = new Dialog(this, R.style.DiyDialog);
        dialogSystem.setContentView(view);
        dialogSystem.setCancelable(false);
        dialogSystem.setCanceledOnTouchOutside(false);
        TextView diy_dialog_msg = (TextView) view.findViewById(R.id.diy_dialog_msg);
        TextView diy_dialog_cancle = (TextView) view.findViewById(R.id.diy_dialog_cancle);
        TextView diy_dialog_ok = (TextView) view.findViewById(R.id.diy_dialog_ok);
        diy_dialog_msg.setText(spannableString);
        diy_dialog_msg.setMovementMethod(LinkMovementMethod.getInstance());//一定不能少
        diy_dialog_msg.setHighlightColor(Color.TRANSPARENT);//设置按下时的背景颜色透明

        // Declining leaves the flow entirely: the activity finishes with no update check and no
        // login.
        diy_dialog_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        diy_dialog_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSystem.dismiss();
                // Saving showYS as false means getYS goes straight to checkUpdate on later
                // launches, even when the server still returns both texts.
                spUtils.putBoolean("showYS", false);
                checkUpdate();
            }
        });

        dialogSystem.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // gifDrawable is set only in the two GIF branches of startAnimation, hence the null check;
        // recycle frees the GIF decoder's native resources.
        if (gifDrawable != null) {
            gifDrawable.recycle();
        }
    }
}
