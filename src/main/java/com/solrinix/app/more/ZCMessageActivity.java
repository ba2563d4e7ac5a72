/*
 * Shows an "about us" screen with the company details, contact phones, payment accounts and QR
 * images, the app version, and links to the service agreement and privacy policy; it can also
 * download and install a newer APK. onCreate sets up the views, then sends the about-us request.
 * The shared `condition` field records which request is in flight, and the response listener reads
 * it to decide how to parse the reply. A successful about-us reply fills the views through setData
 * and then chains the policy request. Tapping the version row asks for confirmation; the OK button
 * starts a worker-thread download whose result reaches the UI through `handler`.
 */
package com.solrinix.app.more;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.YsWebActivity;
import com.solrinix.app.bean.AboutUsBean;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.APIClient;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Contents;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们
 */
public class ZCMessageActivity extends BaseActivity {
    /**
     * 显示文字状态值1
     */
    private static final int UPSTATE = 1;
    /**
     * 显示文字状态值2
     */
    private static final int SPREADSTATE = 2;
    /**
     * 显示文字默认行数
     */
    private static final int MAXLINE = 3;
    /**
     * 是否取消下载
     */
    public static boolean cancelDownLoad = false;

    /**
     * Tracks whether the introduction is collapsed (UPSTATE, MAXLINE lines) or expanded
     * (SPREADSTATE), and is flipped only by the "more" click. Because it is static, its value
     * carries over to later instances of this screen.
     */
    private static int mState = UPSTATE;
    @ViewInject(R.id.iv_aboutusLogo)
    private ImageView ivLogo;
    /**
     * 版本号
     */
    @ViewInject(R.id.tv_about_us_version)
    private TextView tvVersion;
    /**
     * 公司简介
     */
    @ViewInject(R.id.tv_about_us_com)
    private AdaptableTextView tvCom;
    /**
     * 地址
     */
    @ViewInject(R.id.tv_about_us_address)
    private TextView tvAddress;
    /**
     * 公司网址
     */
    @ViewInject(R.id.tv_netaddress)
    private TextView tvNetWork;
    /**
     * 电话1
     */
    @ViewInject(R.id.tv_about_us_phone1)
    private TextView tvPhone1;
    /**
     * 电话2
     */
    @ViewInject(R.id.tv_about_us_phone2)
    private TextView tvPhone2;
    /**
     * 更多
     */
    @ViewInject(R.id.moremessage)
    private TextView tvMore;
    /**
     * 版本显示
     */
    @ViewInject(R.id.ll_about_us_version)
    private LinearLayout llVersion;
    /**
     * 付款二维码
     */
    @ViewInject(R.id.ivImg)
    private ImageView mIvImg;
    //版本信息布局
    @ViewInject(R.id.llVersionInfo)
    private LinearLayout mLlVersionInfo;
    /**
     * 下载进度对话框
     */
    private Dialog downLoadDialog;
    //请求及消息标识
    private static final int GET_YS = 4;
    /**
     * Codes 1 and 2 are `what` values for handler messages, while 3 and 4 are request codes stored
     * in `condition`. The two sets are used on separate paths, so overlapping values do not
     * collide.
     */
    private static final int REQUEST_DOWNLOAD_SUCCESS = 1;
    private static final int REQUEST_DOWNLOAD_ERROR = 2;
    private static final int ABOUTUSDATA = 3;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_DOWNLOAD_SUCCESS:
                    // The cancel button in the download dialog sets this flag, so a download that
                    // finishes after cancelling never starts the install.
                    if (cancelDownLoad) return;
                    // 启动安装
                    finish();
                    APIClient.installApk(ZCMessageActivity.this);
                    break;
                case REQUEST_DOWNLOAD_ERROR: // 下载失败
                    // On failure the progress dialog is closed before the toast, so the user is
                    // not left on a dialog that can no longer progress.
                    downLoadDialog.dismiss();
                    ZCUtils.showMsg(ZCMessageActivity.this, "下载apk失败");
                    break;
                default:
                    break;
            }
        }
    };
    @ViewInject(R.id.ll_title)
    private LinearLayout llTitle;
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.llWeixin)
    private LinearLayout mLlWeixin;
    @ViewInject(R.id.llImg)
    private LinearLayout mLlImg;
    @ViewInject(R.id.tvWeixin)
    private TextView mTvWeixin;
    @ViewInject(R.id.ivWeixin)
    private ImageView mIvWeixin;
    @ViewInject(R.id.llImgTwo)
    private LinearLayout mLlImgTwo;
    @ViewInject(R.id.tvZhifubao)
    private TextView mTvZhifubao;
    @ViewInject(R.id.ivZhifubao)
    private ImageView mIvZhifubao;
    @ViewInject(R.id.llZhifubao)
    private LinearLayout mLlZhifubao;
    @ViewInject(R.id.tvImgName)
    private TextView mTvImgName;
    @ViewInject(R.id.iv_has_newversion)
    private ImageView newVerSion;
    private String mFilePath;
    private String mFilePath2;
    private boolean isClient = false;
    @ViewInject(R.id.tv_beian)
    private TextView tv_beian; //备案号
    @ViewInject(R.id.tv_agreen)
    private TextView tv_agreen;
    private ProgressBar pd;//下载进度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be in place before ViewUtils.inject resolves the
        // @ViewInject fields, initView and initListener use those fields, and the request goes out
        // last so its reply can fill views that already exist.
        initContentView(R.layout.activity_zc_message);
        BarUtils.setStatusBarLightMode(this, true);
        ViewUtils.inject(this);
        initView();
        initListener();
        getAboutUsData();
    }

    /**
     * 获取关于我们数据
     */
    private void getAboutUsData() {
        // The progress dialog is dismissed in both listener callbacks, whether the request
        // succeeds or fails.
        myProgressDialog.show();
        mOnResponseNetFinish = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinish);
        String mUrl = base_url + "/MobilePhoneAction.do?method=getAboutUs";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // `condition` must be set before the request is sent, because the listener reads it to
        // tell which request this reply answers.
        condition = ABOUTUSDATA;
        netUtil.getNetGetRequest(mUrl, params);
    }

    /**
     * Sends no tokenId and does not register a listener or show progress. It relies on the
     * listener that getAboutUsData registered on `netUtil`, and it is only called from that
     * listener's ABOUTUSDATA branch.
     */
    private void getYS() {
        RequestParams params = new RequestParams();
        condition = GET_YS;
        netUtil.getNetGetRequest(base_url + "/LoginAction.do?method=getPrivacyPolicy", params);
    }

    /**
     * All of these route to this activity's onClick. The back button `ibBack` is only wired in
     * initView's client branch.
     */
    private void initListener() {
        tvMore.setOnClickListener(this);
        llVersion.setOnClickListener(this);
        mLlVersionInfo.setOnClickListener(this);
        tvPhone1.setOnClickListener(this);
        tvPhone2.setOnClickListener(this);
        mIvImg.setOnClickListener(this);
        mIvZhifubao.setOnClickListener(this);
        mIvWeixin.setOnClickListener(this);
        tv_beian.setOnClickListener(this);
    }

    private void initView() {
        String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");
        int mall_sgin = SpUtils.getInstance(this).getInt("mall_sgin", 1);
        // Client mode needs a stored correlation_type of "客户" or "多客户" and a mall_sgin of 1, which
        // is also the default when nothing is stored. For example, "客户" with no stored mall_sgin
        // gives client mode. Client mode swaps the base title bar for this layout's own title and
        // back button, and isClient is later passed to VersionInfoActivity.
        if ((correlation_type.equals("客户") || correlation_type.equals("多客户")) && mall_sgin == 1) {
            isClient = true;
            rlTitle.setVisibility(View.GONE);
            llTitle.setVisibility(View.VISIBLE);
            ibBack.setOnClickListener(this);
        } else {
            isClient = false;
            mTextViewTitle.setText("关于我们");
            rlTitle.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        }
        mRadioGroup.setVisibility(View.GONE);
        String versionName = getVersion();
        tvVersion.setText(versionName);
        // The badge's visibility is also the update flag: onClick checks whether `newVerSion` is
        // GONE to decide between "already latest" and offering the download.
        boolean isNewApp = SpUtils.getInstance(getApplicationContext()).getBoolean("new_version_sign", false);
        if (isNewApp) {
            newVerSion.setVisibility(View.GONE);
        } else {
            newVerSion.setVisibility(View.VISIBLE);
        }
        /*通过本地文件显示logo*/
        String diyId = SpUtils.getInstance(this).getString("diy_id", "");
        // A custom logo is looked up in the folder diy_id + "a" under Mutils.getZCPath. For diy_id
        // "12" that is folder "12a", file ivlogin.png. A missing id or missing file falls back to
        // the bundled drawable.
        if (!TextUtils.isEmpty(diyId)) {
            String folder = diyId + "a";
            String zcPath = Mutils.getZCPath(this, folder);
            File file = new File(zcPath + "/ivlogin.png");
            if (file.exists()) {
                Drawable drawable = BitmapDrawable.createFromPath(zcPath + "/ivlogin.png");
                ivLogo.setImageDrawable(drawable);
            } else {
                ivLogo.setImageResource(R.drawable.iv_login);
            }
        } else {
            ivLogo.setImageResource(R.drawable.iv_login);
        }
        // The record-number view is only made visible and underlined when the string resource is
        // non-empty; otherwise it keeps the layout's visibility.
        String beianNum = getResources().getString(R.string.app_beian);
        if (!TextUtils.isEmpty(beianNum)) {
            tv_beian.setVisibility(View.VISIBLE);
            tv_beian.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_beian.setText(beianNum);
        }
    }

    /**
     * 得到当前版本号
     */
    private String getVersion() {
        // Reads versionName for this package from PackageManager. Any exception yields the
        // placeholder "暂无版本号" (no version number) instead of a failure.
        try {
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            return "暂无版本号";
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are swallowed as a whole, so no branch below runs twice for one double
        // tap.
        if (ZCUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_beian:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://beian.miit.gov.cn"));
                startActivity(intent);
                break;
            // The base activity's back button and this layout's own back button both just close
            // the screen.
            case R.id.ib_baseactivity_back:
            case R.id.ib_back:
                finish();
                break;
            case R.id.moremessage:// 点击更多
                // The "more" control toggles between collapsed (MAXLINE lines, down arrow, "展开")
                // and expanded (unlimited lines, up arrow, "收起"). setCompoundDrawables draws each
                // drawable with its existing bounds, so setBounds to the intrinsic size is needed
                // for the arrow to show.
                if (mState == SPREADSTATE) {//收起，切换tag
                    tvCom.setMaxLines(MAXLINE);
                    tvCom.requestLayout();
                    Drawable drawable = getResources().getDrawable(R.drawable.more_menu_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMore.setCompoundDrawables(null, null, drawable, null);
                    tvMore.setText("展开");
                    mState = UPSTATE;
                } else if (mState == UPSTATE) {
                    tvCom.setMaxLines(Integer.MAX_VALUE);
                    tvCom.requestLayout();
                    Drawable drawable = getResources().getDrawable(R.drawable.more_menu_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMore.setCompoundDrawables(null, null, drawable, null);
                    tvMore.setText("收起");
                    mState = SPREADSTATE;
                }
                break;
            // 检测更新
            case R.id.ll_about_us_version:
                if (newVerSion.getVisibility() == View.GONE) {
                    ZCUtils.showMsg(this, "当前是最新版本");
                } else {
                    showUpdateDialog();
                }
                break;
            case R.id.llVersionInfo:
                Intent infoIntnet = new Intent(ZCMessageActivity.this, VersionInfoActivity.class);
                infoIntnet.putExtra("isClient", isClient);
                startActivity(infoIntnet);
                break;
            // 询问是否拨打电话
            case R.id.tv_about_us_phone1:
                // The dialer receives the view's current text, which is what setData put there.
                toPhone(tvPhone1.getText().toString());
                break;
            case R.id.tv_about_us_phone2:
                toPhone(tvPhone2.getText().toString());
                break;
            case R.id.ivZhifubao://点击图片，放大查看
            case R.id.ivImg:
            case R.id.ivWeixin:
                // mFilePath is the default image URL and ivWeixin overrides it with mFilePath2. In
                // the single-image layout, mFilePath holds whichever of the two files exists.
                Intent intent2 = new Intent(ZCMessageActivity.this, PhotoActivity.class);
                intent2.putExtra("TAG", 4);
                intent2.putExtra("IMAGEPATH", mFilePath);
                if (v.getId() == R.id.ivZhifubao) {
                    intent2.putExtra("IMAGEPATH", mFilePath);
                } else if (v.getId() == R.id.ivWeixin) {
                    intent2.putExtra("IMAGEPATH", mFilePath2);
                }
                startActivity(intent2);
                break;
            // The two buttons belong to the base alert dialog, which is shared by the update
            // prompt and the session-timeout notice. The OK branch tells them apart by comparing
            // the message text.
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                if (mTextViewMsg.getText().equals("登录超时请重新登录")) {
                    activityManager.finishAllActivity();
                } else {
                    judgeNetWork();
                    // The download starts only when `isConnected`, as left by judgeNetWork, is
                    // true; otherwise OK just closes the prompt.
                    if (isConnected) {
                        startDownloadApk();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    private void toPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in without placing the call, so no
        // call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    /**
     * 弹出检测是否更新的dialog
     */
    protected void showUpdateDialog() {
        showAlertDialog();
        // This message differs from the timeout text, which sends OK in onClick down the download
        // path.
        mTextViewMsg.setText("是否下载最新版本");
    }

    /**
     * 下载apk
     */
    private void startDownloadApk() {
        // 1.得到下载地址
        SpUtils spUtils = SpUtils.getInstance(getApplicationContext());
        // The stored appDownloadUrl wins. When it is empty, the URL is the stored base_url plus a
        // fixed APK path chosen by Contents.isZhiCheng.
        String apkUrl = spUtils.getString("appDownloadUrl", "");
        if (TextUtils.isEmpty(apkUrl)) {
            if (Contents.isZhiCheng) {
                apkUrl = SpUtils.getInstance(this).getString("base_url", null) + "/softWare/ZhiChengSoft.apk";
            } else {
                apkUrl = SpUtils.getInstance(this).getString("base_url", null) + ConnectUtil.URL_NEW_APKNanNing;//南宁版
            }
        }
        // 2.创建apk file
        APIClient.createApkFile(this);
        // 3.显示下载对话框
        showDownloadDialog();
        // 下载apk
        final String url = apkUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from the download becomes an error message. Both outcomes go
                    // through `handler` rather than touching views from this worker thread.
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
     * 下载进度
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("下载中....");
        View view = View.inflate(this, R.layout.downloaddialog, null);
        pd = (ProgressBar) view.findViewById(R.id.pb_update);
        Button cancle_btn = (Button) view.findViewById(R.id.btn_cancle);
        // Cancelling only dismisses the dialog and sets the static flag. The worker keeps running,
        // and the flag makes the success message a no-op.
        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                downLoadDialog.dismiss();
                cancelDownLoad = true;
            }
        });
        builder.setView(view);
        downLoadDialog = builder.create();
        downLoadDialog.show();
        // The flag is reset after each new dialog is shown, so a cancel from an earlier download
        // does not suppress this one.
        cancelDownLoad = false;
    }

    /**
     * 关于我们数据设置
     */
    public void setData(AboutUsBean bean) {
        // Empty text fields show "暂无数据" (no data). The expand/collapse control is only shown when
        // there is an introduction to fold.
        if (!TextUtils.isEmpty(bean.getCompanyIntroduction())) {
            tvCom.setText(bean.getCompanyIntroduction());
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvCom.setText("暂无数据");
            tvMore.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getAddress())) {
            tvAddress.setText(bean.getAddress());
        } else {
            tvAddress.setText("暂无数据");
        }
        if (!TextUtils.isEmpty(bean.getWebSite())) {
            tvNetWork.setText(bean.getWebSite());
        } else {
            tvNetWork.setText("暂无数据");
        }
        if (!TextUtils.isEmpty(bean.getTel1())) {
            // Four spaces are appended to the first number to separate it from the second number.
            tvPhone1.setText(bean.getTel1() + "    ");
            tvPhone1.setVisibility(View.VISIBLE);
        } else {
            tvPhone1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getTel2())) {
            tvPhone2.setText(bean.getTel2());
            tvPhone2.setVisibility(View.VISIBLE);
        } else {
            tvPhone2.setVisibility(View.GONE);
        }
        // The check reads the views' current text rather than the bean. When it finds both empty,
        // the first phone view shows the placeholder in black.
        if (TextUtils.isEmpty(tvPhone1.getText().toString())
                && TextUtils.isEmpty(tvPhone2.getText().toString())) {
            tvPhone1.setTextColor(getResources().getColor(R.color.black));
            tvPhone1.setText("暂无数据");
        }
        // Each account row is hidden when its number is empty.
        if(TextUtils.isEmpty(bean.getZfbNumber())){
            mLlZhifubao.setVisibility(View.GONE);
        }else {
            mLlZhifubao.setVisibility(View.VISIBLE);
            mTvZhifubao.setText(bean.getZfbNumber());
        }
        if(TextUtils.isEmpty(bean.getWxNumber())){
            mLlWeixin.setVisibility(View.GONE);
        }else {
            mLlWeixin.setVisibility(View.VISIBLE);
            mTvWeixin.setText(bean.getWxNumber());
        }
        // There are three image layouts. With no files, both image containers are hidden. With two
        // files, the two-image container is used and its two views load mFilePath and mFilePath2.
        // With one file, the single container loads whichever exists and labels it. Each URL is
        // base_url + "/" + file + "&tokenId=" + tokenId, so a file "img.do?id=5" gives
        // base_url/img.do?id=5&tokenId=T.
        if(TextUtils.isEmpty(bean.getZfbFile()) && TextUtils.isEmpty(bean.getWxFile())){
            mLlImg.setVisibility(View.GONE);
            mLlImgTwo.setVisibility(View.GONE);
        }else if(!TextUtils.isEmpty(bean.getZfbFile()) && !TextUtils.isEmpty(bean.getWxFile())){
            mLlImg.setVisibility(View.GONE);
            mLlImgTwo.setVisibility(View.VISIBLE);
            mFilePath = base_url + "/" + bean.getZfbFile() + "&tokenId=" + tokenId;
            mFilePath2 = base_url + "/" + bean.getWxFile() + "&tokenId=" + tokenId;
            GlideLoader.getInstance().loadImage(mIvZhifubao, mFilePath, R.drawable.loading_big);
            GlideLoader.getInstance().loadImage(mIvWeixin, mFilePath2, R.drawable.loading_big);
        }else {
            mLlImg.setVisibility(View.VISIBLE);
            mLlImgTwo.setVisibility(View.GONE);
            //图片不空则加载并显示图片
            if (!TextUtils.isEmpty(bean.getZfbFile())) {
                mFilePath = base_url + "/" + bean.getZfbFile() + "&tokenId=" + tokenId;
                mTvImgName.setText("支付宝");
            } else {
                mFilePath = base_url + "/" + bean.getWxFile() + "&tokenId=" + tokenId;
                mTvImgName.setText("微信");
            }
            GlideLoader.getInstance().loadImage(mIvImg, mFilePath, R.drawable.loading_big);
        }
    }

    /**
     * Assigned in getAboutUsData and registered on `netUtil`; the policy request reuses the same
     * instance.
     */
    ZCMessageActivity.MyOnResponseListener mOnResponseNetFinish = null;

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {//监听返回的结果
        @Override
        public void onResponseSucceed(String generalResult, String optionType) {
            // Replies that arrive after the screen starts closing are dropped, so no view or
            // dialog is touched on a finishing activity.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                // `condition` holds the code of the most recent request sent, which is what tells
                // this reply's format.
                switch (condition) {
                    case ABOUTUSDATA:
                        AboutUsBean mSalesBean = ParseUtils.parseJson(
                                generalResult, AboutUsBean.class);
                        // State 1 means the bean is applied; any other state shows the server's
                        // message. Either way the policy request follows.
                        if (mSalesBean.getState() == 1) {
                            ZCMessageActivity.this.setData(mSalesBean);
                        } else {
                            ZCUtils.showMsg(ZCMessageActivity.this, mSalesBean.getMessage());
                        }
                        getYS();
                        break;
                    case GET_YS:
                        try {
                            JSONObject json = new JSONObject(generalResult);
                            // The policy reply's state is read as a string and must equal "1". The
                            // agreement line is only built when both texts are non-empty.
                            if ((json.getString("state").equals("1"))) {
                                String privacyPolicy = json.getString("privacyPolicy");
                                String serviceAgreement = json.getString("serviceAgreement");
                                if (!TextUtils.isEmpty(serviceAgreement) && !TextUtils.isEmpty(privacyPolicy)) {
                                    tv_agreen.setVisibility(View.VISIBLE);
                                    // SpanUtils applies setUnderline and setClickSpan to the span
                                    // appended just before them, so only the two bracketed titles
                                    // are underlined and clickable, and each opens YsWebActivity
                                    // with its own text.
                                    SpanUtils.with(tv_agreen)
                                            .append("《服务协议》")
                                            .setUnderline()
                                            .setClickSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(@NonNull View widget) {
                                                    Intent intent = new Intent(ZCMessageActivity.this, YsWebActivity.class);
                                                    intent.putExtra("title", "服务协议");
                                                    intent.putExtra("content", serviceAgreement);
                                                    startActivity(intent);
                                                }
                                            })
                                            .append("和")
                                            .append("《隐私政策》")
                                            .setUnderline()
                                            .setClickSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(@NonNull View widget) {
                                                    Intent intent = new Intent(ZCMessageActivity.this, YsWebActivity.class);
                                                    intent.putExtra("title", "隐私政策");
                                                    intent.putExtra("content", privacyPolicy);
                                                    startActivity(intent);
                                                }
                                            })
                                            .create();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e) {
                // Any other exception while handling a reply shows a one-button session-timeout
                // dialog whose OK finishes every activity. It is shown only when no base alert
                // dialog exists yet.
                if (isFinishing()) return;
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {// 点击确定重新登录
                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String failure, String optionType) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            // A failed policy request is silent and leaves the agreement line hidden.
            if (condition == GET_YS) {//协议未获取到不显示Msg
                return;
            }
            // Failure text is matched by substring: timeout wording gives a retry message,
            // "refused" asks to check the server is running, and anything else is shown as-is.
            if (failure.contains("timed out") || failure.contains("TimeoutException")) {
                ZCUtils.showMsg(ZCMessageActivity.this, "连接超时，请稍候重试！");
            } else if (failure.contains("refused")) {
                ZCUtils.showMsg(ZCMessageActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ZCMessageActivity.this, failure);
            }
        }
    }

}
