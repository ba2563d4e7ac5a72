/*
 * Runs the client's main screen: a bottom tab bar whose taps swap five fragments inside one
 * container, plus a set of startup popups driven by network replies. onCreate reads the intent
 * extras and the stored backend version, wires the tab widget and, on a plain launch (INDEX extra
 * 0), fires the notice, coupon-centre and statement checks; onStart adds the promotion popup
 * request. onResume then calls onTabSelected, which hides every fragment created so far and adds
 * the chosen one lazily or shows it again. Fragments switch tabs back through small listener
 * objects that call onTabSelected. A sticky EventBus event triggers a batch footprint upload, and
 * a double back press logs out and closes the screen.
 */
package com.solrinix.app.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.bean.RedPacketCenterBean2;
import com.solrinix.app.bean.VersionInfoBean;
import com.solrinix.app.client.adapter.HongbaoListAdapter;
import com.solrinix.app.client.bean.LimitImageBean;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.client.fragment.ClientFindFragment;
import com.solrinix.app.client.fragment.ClientNewHomeFragment2;
import com.solrinix.app.client.fragment.ClientNewHomeFragment3;
import com.solrinix.app.client.fragment.DiscoverFragment;
import com.solrinix.app.client.fragment.MineFragment;
import com.solrinix.app.client.fragment.ShopCarFragment;
import com.solrinix.app.client.view.MyTabWidget;
import com.solrinix.app.dialog.VersionInfoDialog;
import com.solrinix.app.more.VersionInfoActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Contents;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.TrackwareUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.RoundAngleImageView;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class ClientHomeActivity extends BaseSingleActivity implements MyTabWidget.OnTabSelectedListener {
    /**
     * Assigned in init(); onTabSelected and hideFragments depend on init having run before the
     * first tab selection in onResume.
     */
    private FragmentManager mFragmentManager;

    /**
     * Reports taps to this activity through onTabSelected, because initEvents registers the
     * activity as its listener.
     */
    private MyTabWidget mTabWidget;

    /**
     * Tab currently shown, normally 0 to 4. It is restored from saved state, overridden by a
     * nonzero index in onResume, and reapplied on each resume.
     */
    private int mIndex = 0; // 选项卡索引

    /**
     * Each fragment field stays null until its tab is first selected, and the instance is then
     * reused. Only one of the two home fragments is created in a session, chosen by the check in
     * onTabSelected.
     */
    private ClientNewHomeFragment2 mClientNewHomeFragment;
    private ClientNewHomeFragment3 mClientNewHomeFragment3;
    private ClientFindFragment clientFindFragment;
    private DiscoverFragment mDiscoverFragment;
    private MineFragment mSettingFragment;
    private ShopCarFragment mCategoryFragment;
    /**
     * Created together with clientFindFragment so that fragment can send the user back to the home
     * tab.
     */
    private mReturnToHome returnToHome;
    /**
     * Time of the last back press that showed the exit hint. Starts at 0, so the first press
     * always falls outside the 2000 ms window.
     */
    private long mExitTime;//点击两次返回键退出
    /**
     * Kept in a field so the dialog's own button handlers can dismiss it.
     */
    private VersionInfoDialog mDialog;//系统消息提醒弹窗

    /**
     * Read from the "INDEX" extra. A nonzero value also skips the startup popups in onCreate and
     * onStart, and makes the back key simply finish.
     */
    int index = 0;//非0时隐藏底部选项卡并直接显示对应页面
    /**
     * Empty when nothing is stored. It must be loaded before onResume, because the home-fragment
     * check compares it with Mutils.isVersionAtLeast.
     */
    private String backVersion;//后台配置的版本号，用于决定首页显示哪个界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clienthome);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        // The runtime permission prompt is skipped entirely when Constant.UP_APPSTORE is true.
        if(!Constant.UP_APPSTORE){
            checkPermissionRequest(this);
        }
        limit = getIntent().getIntExtra("limit", 0);
        nowData = getIntent().getStringExtra("nowData");
        state = getIntent().getStringExtra("state");
        index = getIntent().getIntExtra("INDEX", 0);
        // Read here, before init and onResume, so every later run of the three-part home check
        // sees the stored value.
        backVersion = SpUtils.getInstance(this).getString("version","");
        init();
        initEvents();
        // Startup popups only run on a plain launch. Setting isShow arms the one-shot promotion
        // request in onStart, which runs right after onCreate.
        if (index == 0){
            // The system notice is fetched only when the launcher passes "versionInfo" as true.
            // The coupon-centre request runs either way.
            if (getIntent().getBooleanExtra("versionInfo", false)) {
                getVersionInfo();
            }
            getRedPack();
            isShow = true;
        }

        // showAlertDialog must run before setText, because mTextViewMsg is only assigned inside it
        // and is null on a first launch.
        if (Constant.CWCLIENTDUIZHANGDANAFFIRM != null) {
            showAlertDialog();
            mTextViewMsg.setText("有未确认的对账单，是否去确认？");
        }
        // The guard avoids registering twice. Because the subscriber is sticky, a MessageEvent
        // posted before this point is delivered right after registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * One-shot flag. onCreate sets it, and onStart clears it before sending the request, so the
     * promotion popup is requested at most once per activity instance even though onStart runs
     * again on every return to this screen.
     */
    public boolean isShow;
    @Override
    protected void onStart() {
        super.onStart();
            if(index==0&&isShow){
                // Only WINDOW_SGIN values "1" and "2" request the popup. In showPromotionDialog,
                // "1" also makes the image ignore taps.
                if("1".equals(Constant.WINDOW_SGIN)||"2".equals(Constant.WINDOW_SGIN)){
                        isShow=false;
                        OkHttpUtils.post()
                            .url(SpUtils.getInstance(this).getString("base_url", null) + "/MobilePhoneAction.do?method=pagedQueryHomePage4App")
                            .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                            .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {

                                }
                                @Override
                                public void onResponse(String response, int i) {
                                    // Replies can arrive after the user has left this screen.
                                    // Showing a dialog on a finishing activity would fail, so the
                                    // reply is dropped.
                                    if (isFinishing()) return;
                                    try {
                                        LimitImageBean limitImageBean = ParseUtils.parseJson(response, LimitImageBean.class);
                                        // An empty cxToast means there is no popup. When present,
                                        // it is used as the image path in showPromotionDialog, and
                                        // cxType chooses where a tap leads.
                                        if (limitImageBean!=null) {
                                            if (!TextUtils.isEmpty(limitImageBean.getCxToast())){
                                                showPromotionDialog(limitImageBean.getCxType(),limitImageBean.getCxToast());
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Only an exception thrown while parsing or building the
                                        // dialog reaches this message. Network failures go to
                                        // onError, which does nothing.
                                        ZCUtils.showMsg(ClientHomeActivity.this, "数据异常，请稍候重试！");
                                    }
                                }
                            });
                }
            }

    }
    //获取系统消息
    private void getVersionInfo() {
        // Asks for the current system notice with systemSign "1". A dialog appears only when state
        // is 1 and isRead is not 1. Any exception, including a null bean, is swallowed, so no
        // popup appears.
        OkHttpUtils.post()
                .url(SpUtils.getInstance(this).getString("base_url", null) + "/SystemVersionUpdateInfoAction.do?method=searchOneRecord4App")
                .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("systemSign", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (isFinishing()) return;
                        try {
                            VersionInfoBean bean = ParseUtils.parseJson(response, VersionInfoBean.class);
                            if (bean.getState() == 1) {
                                if (bean.getIsRead() != 1) {//1为已读
                                    mDialog = new VersionInfoDialog.Builder(ClientHomeActivity.this)
                                            .setTitle(bean.getTitle())
                                            .setMessage(bean.getContent())
                                            .setBackground(true)
                                            .setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                                                // Dismisses the dialog, then posts the same query
                                                // again with isRead=1 so the server marks the notice
                                                // as read. Both callbacks ignore the result, so a
                                                // failed call leaves the notice unread and it can
                                                // appear again on a later launch.
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mDialog.dismiss();
                                                    OkHttpUtils.post()
                                                            .url(SpUtils.getInstance(ClientHomeActivity.this).getString("base_url", null) + "/SystemVersionUpdateInfoAction.do?method=searchOneRecord4App")
                                                            .addParams("tokenId", SpUtils.getInstance(ClientHomeActivity.this).getString("token_id", ""))
                                                            .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                                                            .addParams("systemSign", "1")
                                                            .addParams("isRead", "1")
                                                            .build()
                                                            .execute(new StringCallback() {
                                                                @Override
                                                                public void onError(Call call, Exception e, int id) {

                                                                }

                                                                @Override
                                                                public void onResponse(String response, int id) {

                                                                }
                                                            });
                                                }
                                            })
                                            .setPositiveButton("查看", new DialogInterface.OnClickListener() {
                                                // "查看" opens the notice page with isClient set to
                                                // true. This path sends no isRead call.
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mDialog.dismiss();
                                                    Intent versionIntent = new Intent(ClientHomeActivity.this, VersionInfoActivity.class);
                                                    versionIntent.putExtra("isClient", true);
                                                    startActivity(versionIntent);
                                                }
                                            })
                                            .create();
                                    mDialog.show();
                                }
                            }

                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Fetches the coupon centre. With state "1", it first tells the active home fragment whether
     * to show its red-pack button, using the same three-part check as onTabSelected to choose
     * between mClientNewHomeFragment3 and mClientNewHomeFragment. It then opens one of two
     * dialogs. That fragment field is set by onTabSelected from onResume, and any exception in
     * this handler is caught and ignored.
     */
    private void getRedPack() {
        OkHttpUtils.post()
                .url(Murl.getRedPackCenter2(this))
                .addParams("tokenId", "" + SpUtils.getInstance(this).getString("token_id", ""))
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (isFinishing()) return;
                        try {
                            RedPacketCenterBean2 bean = new Gson().fromJson(response, RedPacketCenterBean2.class);
                            if ("1".equals(bean.getState())) {
                                //领取红包中心 否则就是自动接收红包了
                                if (SpUtils.getInstance(ClientHomeActivity.this).getString("diy_id", "").equals("2018060002") && Mutils.isVersionAtLeast(backVersion, "MT3-4.0.1-2.3") && Contents.IP.equals("zc.customer.example")) {
                                    mClientNewHomeFragment3.showOrGoneRedPickBt(Mutils.listNotNull(bean.getCenterCoupons()));
                                } else {
                                    mClientNewHomeFragment.showOrGoneRedPickBt(Mutils.listNotNull(bean.getCenterCoupons()));
                                }
                                // New users, meaning newUserSign "1" with a non-empty
                                // newUserCouponsMoney, get the already-opened coupon list.
                                // Everyone else gets the tap-to-claim dialog. Both paths need a
                                // non-empty coupon list.
                                if("1".equals(bean.getNewUserSign())&&!TextUtils.isEmpty(bean.getNewUserCouponsMoney())){
                                    if (Mutils.listNotNull(bean.getCoupons())) {
                                        showNewUserRedPack(bean);
                                    }
                                }else {
                                    // 自动显示红包中心
                                    if (Mutils.listNotNull(bean.getCoupons())) {
                                        showRedPackDialog(bean);
                                    }
                                }

                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }
    /**
     * Shows the red-pack dialog directly in its opened state: opened background, visible coupon
     * list and visible close control. Unlike showRedPackDialog, it sends no claim request.
     */
    private void showNewUserRedPack(RedPacketCenterBean2 bean){
        View view = View.inflate(ClientHomeActivity.this, R.layout.diaolog_redpack, null);
        final MyDialog redPackDialog = new MyDialog(ClientHomeActivity.this, 0, 0, view, R.style.dialog);
        redPackDialog.setCancelable(true);
        redPackDialog.show();
        // These lookups rebind the shared fields to this dialog's newly inflated view, so the most
        // recent red-pack dialog owns them.
        ll_hongbao = view.findViewById(R.id.ll_hongbao);
        rv_hongbao = view.findViewById(R.id.rv_hongbao);
        ll_close = view.findViewById(R.id.ll_close);

        ll_hongbao.setBackgroundResource(R.drawable.hongbao_bg2);
        rv_hongbao.setVisibility(View.VISIBLE);
        ll_close.setVisibility(View.VISIBLE);
        rv_hongbao.setLayoutManager(new LinearLayoutManager(this));
        HongbaoListAdapter hongbaoListAdapter = new HongbaoListAdapter(bean.getCoupons());
        rv_hongbao.setAdapter(hongbaoListAdapter);
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redPackDialog.dismiss();

            }
        });
    }
    /**
     * Shared by both red-pack dialogs. The claim callback in showRedPackDialog reads these fields,
     * not local copies.
     */
    RecyclerView rv_hongbao;
    LinearLayout ll_hongbao;
    LinearLayout ll_close;
    /**
     * Builds the image address as base_url + "/" + path + "&tokenId=" + token. For base B, path P
     * and token T, that gives B/P&tokenId=T, which is only a valid query if P already carries a
     * "?" part. The dialog counts down and closes itself after 10 seconds.
     */
    private void showPromotionDialog(String cxType,String path){
        ImageView closeIv;
        RoundAngleImageView getRedPackIv;
        View view = View.inflate(ClientHomeActivity.this, R.layout.dialog_promotion, null);
        closeIv =  view.findViewById(R.id.closeIv);
        getRedPackIv = view.findViewById(R.id.getRedPackIv);
        TextView titleTv = view.findViewById(R.id.titleTv);
        MyDialog redPackDialog = new MyDialog(ClientHomeActivity.this, 0, 0,view, R.style.dialog);

        String imageUrl = SpUtils.getInstance(ClientHomeActivity.this).getString("base_url", null) + "/"+ path + "&tokenId=" + SpUtils.getInstance(ClientHomeActivity.this).getString("token_id", "");

        GlideLoader.getInstance().loadImage(getRedPackIv,imageUrl,R.drawable.loading_big);

        redPackDialog.show();
        // With WINDOW_SGIN "1" the image is display-only. Otherwise cxType "1" opens the goods
        // list with the promotion source extras, and any other value, null included, opens
        // LimitedPromotionActivity. Under the special-home check, navigation also requires
        // ClientNewHomeActivity3.ishavepromit.
        getRedPackIv.setOnClickListener(v -> {
            if ("1".equals(Constant.WINDOW_SGIN)) return;
            if (SpUtils.getInstance(ClientHomeActivity.this).getString("diy_id", "").equals("2018060002") && Mutils.isVersionAtLeast(backVersion, "MT3-4.0.1-2.3") && Contents.IP.equals("zc.customer.example")) {
                if (ClientNewHomeActivity3.ishavepromit) {
                    if (!TextUtils.isEmpty(cxType) && cxType.equals("1")) {
                        Intent intent = new Intent(ClientHomeActivity.this, ClientAddGoodsActivity.class);
                        intent.putExtra("property", "促销商品");
                        intent.putExtra("source", "首页");
                        intent.putExtra("sourceDetail", "促销商品");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ClientHomeActivity.this, LimitedPromotionActivity.class);
                        startActivity(intent);
                    }
                }
            }else {
                if (!TextUtils.isEmpty(cxType) && cxType.equals("1")) {
                    Intent intent = new Intent(ClientHomeActivity.this, ClientAddGoodsActivity.class);
                    intent.putExtra("property", "促销商品");
                    intent.putExtra("source", "首页");
                    intent.putExtra("sourceDetail", "促销商品");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ClientHomeActivity.this, LimitedPromotionActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The dialog closes itself after 10 seconds. The title counts down once per second, for
        // example "9秒" after the first tick, because millisUntilFinished/1000 uses
        // integer division.
        new CountDownTimer(10000, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
               titleTv.setText((millisUntilFinished/1000)+"秒");
            }
            @Override
            public void onFinish() {
                redPackDialog.dismiss();
            }
        }.start();

        // The close icon dismisses the dialog early. The timer keeps running and calls dismiss
        // again when it finishes.
        closeIv.setOnClickListener(v -> redPackDialog.dismiss());
    }

    /**
     * Two-stage red pack. It first shows the closed envelope with the coupon list hidden. A tap on
     * the envelope posts a claim for every coupon at once, and any reply switches the same dialog
     * to the opened background with the coupon list and close control shown.
     */
    protected void showRedPackDialog(RedPacketCenterBean2 bean) {
        View view = View.inflate(ClientHomeActivity.this, R.layout.diaolog_redpack, null);
        final MyDialog redPackDialog = new MyDialog(ClientHomeActivity.this, 0, 0, view, R.style.dialog);
        redPackDialog.setCancelable(true);
        redPackDialog.show();
        ll_hongbao = view.findViewById(R.id.ll_hongbao);
        rv_hongbao = view.findViewById(R.id.rv_hongbao);
        ll_close = view.findViewById(R.id.ll_close);
        rv_hongbao.setVisibility(View.GONE);

        // Built once and captured by the click handler. Each ID is followed by a comma, so IDs 11
        // and 12 give "11,12,". couponGroupId is sent as the group ID turned into a string.
        final StringBuilder sb = new StringBuilder();
        for (RedPacketCenterBean2.CouponsBean couponsBean : bean.getCoupons()) {
            sb.append(couponsBean.getCouponsId() + ",");
        }

        ll_hongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkHttpUtils.post().url(Murl.saveReceiveCouponGroups(getApplicationContext()))
                        .addParams("tokenId", SpUtils.getInstance(ClientHomeActivity.this).getString("token_id", "") + "".trim())
                        .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                        .addParams("couponsId", sb.toString())
                        .addParams("couponGroupId", bean.getGroupId() + "")
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure keeps the envelope closed and shows a toast, so the
                        // user can tap again.
                        if (isFinishing()) return;
                        Toast.makeText(getApplicationContext(), "连接服务器失败，请稍候再试", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) return;
                        Log.i("zxc", response);
                        // The reply body is only logged, not checked. Any response that arrives
                        // opens the envelope.
                        try {
                            ll_hongbao.setBackgroundResource(R.drawable.hongbao_bg2);
                            rv_hongbao.setVisibility(View.VISIBLE);
                            ll_close.setVisibility(View.VISIBLE);
                            rv_hongbao.setLayoutManager(new LinearLayoutManager(ClientHomeActivity.this));
                            HongbaoListAdapter hongbaoListAdapter = new HongbaoListAdapter(bean.getCoupons());
                            rv_hongbao.setAdapter(hongbaoListAdapter);
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "暂无法领取，请稍候再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redPackDialog.dismiss();

            }
        });
    }

    private void init() {
        mFragmentManager = getSupportFragmentManager();

        mTabWidget = (MyTabWidget) findViewById(R.id.tab_widget);

        // Registers this activity in MyActivityManager's stack, which other code can use to close
        // activities as a group.
        MyActivityManager.getInstance().pushOneActivity(this);//将全部的Activity保存到自定义的Activity栈中
    }

    private void initEvents() {
        mTabWidget.setOnTabSelectedListener(this);
    }

    public String state;

    /**
     * Time of the last onResume that did work. It is used to ignore resumes that come less than a
     * second apart.
     */
    long lastTime = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Debounce. For example, a resume at t=0 followed by another at t=600 ms returns early,
        // leaving tabs and the widget as they were.
        if (System.currentTimeMillis() - lastTime < 1000) {
            return;
        }
        lastTime = System.currentTimeMillis();
        // A nonzero index forces that tab on every resume and hides the bar. Otherwise the last
        // tab in mIndex is shown again.
        if (index != 0) {
            mIndex = index;
            mTabWidget.setVisibility(View.GONE);
        } else {
            mTabWidget.setVisibility(View.VISIBLE);
        }
        // The fragment switch and the widget highlight are both driven from mIndex, so the bar
        // matches the visible page.
        onTabSelected(mIndex);
        mTabWidget.setTabsDisplay(ClientHomeActivity.this, mIndex);
    }


    @Override
    public void onTabSelected(int tabIndex) {
        // Each selection hides every existing fragment first, so only the chosen one stays visible
        // within this single transaction.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (tabIndex) {
            case 0:
                // Only one of the two home fragments is ever used in a session. This three-part
                // check (stored diy_id, backVersion compared by its numbers, Contents.IP) must match
                // the copies in hideFragments, getRedPack and showPromotionDialog, or the wrong
                // fragment is hidden or referenced.
                if (SpUtils.getInstance(this).getString("diy_id", "").equals("2018060002") && Mutils.isVersionAtLeast(backVersion, "MT3-4.0.1-2.3") && Contents.IP.equals("zc.customer.example")) {
                    if (mClientNewHomeFragment3 == null) {
                        mClientNewHomeFragment3 = new ClientNewHomeFragment3();
                        mClientNewHomeFragment3.setTableSelectListener(mTableSelectListener3);
                        transaction.add(R.id.center_layout, mClientNewHomeFragment3);
                    } else {
                        transaction.show(mClientNewHomeFragment3);
                    }
                } else {
                    if (mClientNewHomeFragment == null) {
                        mClientNewHomeFragment = new ClientNewHomeFragment2();
                        mClientNewHomeFragment.setTableSelectListener(mTableSelectListener);
                        transaction.add(R.id.center_layout, mClientNewHomeFragment);
                    } else {
                        transaction.show(mClientNewHomeFragment);
                    }
                }
                break;

            // Passes the home page's isChange state to ClientFindFragment.FLAG for the values 1, 0
            // and -1. Any other value leaves FLAG unchanged. isChange is then reset to 0, so later
            // visits see 0 unless the home fragment sets it again.
            case 1:
                // 根据首页的切换状态设置ClientFindFragment的显示标记
                if (ClientNewHomeFragment2.isChange == 1) {
                    ClientFindFragment.FLAG = 1;
                } else if (ClientNewHomeFragment2.isChange == 0) {
                    ClientFindFragment.FLAG = 0;
                } else if (ClientNewHomeFragment2.isChange == -1) {
                    ClientFindFragment.FLAG = -1;
                }
                if (clientFindFragment == null) {
                    clientFindFragment = new ClientFindFragment();
                    //  将信息点击ClientFindFragment某个item跳转到首页的接口实例化
                    returnToHome = new mReturnToHome();
                    clientFindFragment.setToHome(returnToHome);
                    transaction.add(R.id.center_layout, clientFindFragment);
                } else {
                    transaction.show(clientFindFragment);
                }
                ClientNewHomeFragment2.isChange = 0;
                break;

            case 2:
                if (mDiscoverFragment == null) {
                    mDiscoverFragment = new DiscoverFragment();
                    transaction.add(R.id.center_layout, mDiscoverFragment);
                } else {
                    transaction.show(mDiscoverFragment);
                }
                break;

            // The shopping-cart fragment is stored in mCategoryFragment. Its listener lets it
            // switch tabs through onTabSelected.
            case 3:
                if (mCategoryFragment == null) {
                    mCategoryFragment = new ShopCarFragment();
                    ShopCarFragment.ShopTableSelectListener mShopTableSelectListener = new MyShopTableSelectListener();
                    mCategoryFragment.setShopTableSelectListener(mShopTableSelectListener);
                    transaction.add(R.id.center_layout, mCategoryFragment);
                } else {
                    transaction.show(mCategoryFragment);
                }
                break;

            case 4:
                if (mSettingFragment == null) {
                    mSettingFragment = new MineFragment();
                    transaction.add(R.id.center_layout, mSettingFragment);
                } else {
                    transaction.show(mSettingFragment);
                }
                break;
        }
        // Recorded even when tabIndex matches no case. For example, 7 leaves every fragment hidden
        // and mIndex at 7.
        mIndex = tabIndex;
        // commit would throw IllegalStateException if this ran after the state was saved, for
        // example from a network-driven listener. commitAllowingStateLoss avoids that, but the
        // change may then be missing from the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides whichever fragments exist. Only the home fragment picked by the current result of the
     * three-part check is hidden, so this check must give the same result as the one in
     * onTabSelected.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (SpUtils.getInstance(this).getString("diy_id", "").equals("2018060002") && Mutils.isVersionAtLeast(backVersion, "MT3-4.0.1-2.3") && Contents.IP.equals("zc.customer.example")) {
            if (mClientNewHomeFragment3 != null) {
                transaction.hide(mClientNewHomeFragment3);
            }
        } else {
            if (mClientNewHomeFragment != null) {
                transaction.hide(mClientNewHomeFragment);
            }
        }
        if (clientFindFragment != null) {
            transaction.hide(clientFindFragment);
        }
        if (mDiscoverFragment != null) {
            transaction.hide(mDiscoverFragment);
        }
        if (mCategoryFragment != null) {
            transaction.hide(mCategoryFragment);
        }
        if (mSettingFragment != null) {
            transaction.hide(mSettingFragment);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the tab index is written. onRestoreInstanceState reads it back into mIndex, and the
        // next onResume reapplies it unless the INDEX extra overrides it.
        outState.putInt("index", mIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        mIndex = savedInstanceState.getInt("index");
    }

    /**
     * On a screen opened with an INDEX extra, back just closes it. On the plain home screen, the
     * first press shows a hint and records the time. A second press within 2000 ms logs out and
     * finishes: presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show the
     * hint again. The back key is consumed in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (index != 0) {
                finish();
            } else {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    ZCUtils.showMsg(ClientHomeActivity.this, "再按一次退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    exitLogin();
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fire-and-forget logout. finish() runs right after this call without waiting for the server,
     * and both callbacks ignore the result.
     */
    public void exitLogin() {
        OkHttpUtils.post()
                .url(SpUtils.getInstance(this).getString("base_url", null) + "/LoginOutAction.do?method=applogout")
                .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                    }
                });
    }




    /**
     * Set to false only when request code 1 comes back with result code 4. Any other result sets
     * it back to true.
     */
    public boolean isUpdate = true;
    /**
     * Read from the "limit" extra in onCreate, default 0.
     */
    public int limit = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 4) {
            isUpdate = false;
        } else {
            isUpdate = true;
        }

    }

    public String nowData;

    // 重新确认提示框
    public MyDialog alertDialog;

    public ImageView imageViewAlert;
    public TextView mTextViewAlertTitle;
    public TextView mTextViewMsg;
    public Button mButtonOK;
    public Button mButtonNO;

    /**
     * Builds the statement-confirmation prompt. It uses the orange client style when
     * correlation_type is "客户" or "多客户" and mall_sgin is 1 (stored default 1), and the default
     * alert style otherwise. The caller sets the message text after this method returns.
     */
    @SuppressLint("NewApi")
    public void showAlertDialog() {
        View view = View.inflate(this, R.layout.view_alertdialog, null);
        RelativeLayout ll = (RelativeLayout) view.findViewById(R.id.rl_dialog_title);
        imageViewAlert = (ImageView) view.findViewById(R.id.imageView1);
        mTextViewAlertTitle = (TextView) view.findViewById(R.id.textView1);
        mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);

        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        int mMallSgin = SpUtils.getInstance(this).getInt("mall_sgin", 1);
        if ((correlationType.equals("客户") || correlationType.equals("多客户")) && mMallSgin == 1) {// 客户Or多客户
            ll.setBackground(getResources().getDrawable(R.drawable.client_alert_orange));
            mButtonOK.setBackground(getResources().getDrawable(R.drawable.client_alert_right_selector));
            mButtonNO.setBackground(getResources().getDrawable(R.drawable.client_alert_left_selector));
        } else {
            ll.setBackgroundResource(0);
            ll.setBackground(getResources().getDrawable(R.drawable.alert_title));
            mButtonOK.setBackgroundResource(R.drawable.alert_right_selector);
            mButtonNO.setBackgroundResource(R.drawable.alert_left_selector);
        }

        alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        alertDialog.show();
        alertDialog.setCancelable(true);

        mButtonOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The IDs and names are read from Constant.CWCLIENTDUIZHANGDANAFFIRM when the
                // button is tapped, not when the dialog is built.
                Intent intent = new Intent(ClientHomeActivity.this, StateMentOfAccountActivity.class);
                intent.putExtra("menuTitle", "对账单");
                intent.putExtra("comId", Constant.CWCLIENTDUIZHANGDANAFFIRM.getComId());
                intent.putExtra("comName", Constant.CWCLIENTDUIZHANGDANAFFIRM.getComName());
                intent.putExtra("clientId", Constant.CWCLIENTDUIZHANGDANAFFIRM.getClientId());
                intent.putExtra("clientName", Constant.CWCLIENTDUIZHANGDANAFFIRM.getClientName());
                intent.putExtra("clientDuiZhangCycleDetailId", Constant.CWCLIENTDUIZHANGDANAFFIRM.getClientDuiZhangCycleDetailId());
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        mButtonNO.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Lets ClientFindFragment jump to the home tab. It first makes the bar visible, even if a
     * nonzero index had hidden it, then selects tab 0 and redraws the bar highlight.
     */
    class mReturnToHome implements ClientFindFragment.returnToHome {

        @Override
        public void toHome() {
            mTabWidget.setVisibility(View.VISIBLE);
            onTabSelected(0);
            mTabWidget.setTabsDisplay(ClientHomeActivity.this, 0);
        }
    }

    /**
     * Forwards tab requests from the home fragment to onTabSelected. It does not call
     * setTabsDisplay, so the bar highlight is left to other code.
     */
    private ClientNewHomeFragment2.TableSelectListener mTableSelectListener = new ClientNewHomeFragment2.TableSelectListener() {

        @Override
        public void tableSelect(int index) {
            onTabSelected(index);
        }
    };
    /**
     * Same forwarding for the alternate home fragment used when the three-part check passes.
     */
    private ClientNewHomeFragment3.TableSelectListener mTableSelectListener3 = new ClientNewHomeFragment3.TableSelectListener() {

        @Override
        public void tableSelect(int index) {
            onTabSelected(index);
        }
    };



    /**
     * Lets the cart fragment switch tabs. Like the home listeners, it only calls onTabSelected.
     */
    class MyShopTableSelectListener implements ShopCarFragment.ShopTableSelectListener {
        @Override
        public void tableSelect(int index) {
            onTabSelected(index);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so EventBus stops delivering to this destroyed
        // instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, including a sticky event posted before registration. Only name
     * 4 triggers the upload. Afterwards every sticky event of every type is removed, not only this
     * one, so subscribers that register later will not receive them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void messageEventBus(MessageEvent eventBus) {
        if (eventBus.getName() == 4) {
            sendTrackware();
        }

        // 移除所有粘性事件
        EventBus.getDefault().removeAllStickyEvents();
    }

    //批量上传足迹
    private void sendTrackware() {
        // Shared fields go into the form once. Each stored record then adds fields suffixed _1 to
        // _n.
        Map<String, String> map = new HashMap<>();
        map.put("operatorName", StringUtils.null2Length0(SpUtils.getInstance(ClientHomeActivity.this).getString("operator_name", "")));
        map.put("operatorId", StringUtils.null2Length0(SpUtils.getInstance(ClientHomeActivity.this).getString("operator_id", "")));
        map.put("clientName", StringUtils.null2Length0(SpUtils.getInstance(ClientHomeActivity.this).getString("correlation_person", "")));
        map.put("clientId", StringUtils.null2Length0(SpUtils.getInstance(ClientHomeActivity.this).getString("correlation_id", "")));
        map.put("device", "Android");
        map.put("tokenId", SpUtils.getInstance(ClientHomeActivity.this).getString("token_id", ""));
        map.put("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        map.put("appVersion",  StringUtils.null2Length0(getAppInfo()));
        List<TrackwareUtil.Trackware> trackwares = new TrackwareUtil(getBaseContext()).getDataList("trackware");
        // Nothing is sent, and nothing is cleared, when there are no stored records.
        if (trackwares == null || trackwares.size() == 0) return;
        map.put("uploadNum", "" + trackwares.size());
        // For two records this sends uploadNum "2" with type_1, type_2, source_1 and so on.
        // storeStatus has no suffix, so each pass overwrites it and the last record's value is
        // sent. dates_ uses the current time at upload, not when the record was made, and each
        // record gets its own fresh UUID.
        for (int i = 0; i < trackwares.size(); i++) {
            map.put("type_" + (i + 1), StringUtils.null2Length0("" + trackwares.get(i).getType()));
            map.put("source_" + (i + 1), StringUtils.null2Length0(TextUtils.isEmpty(trackwares.get(i).getSource()) ? "" : trackwares.get(i).getSource()));
            map.put("sourceDetail_" + (i + 1), StringUtils.null2Length0(TextUtils.isEmpty(trackwares.get(i).getSourceDetail()) ? "" : trackwares.get(i).getSourceDetail()));
            map.put("goodsId_" + (i + 1), StringUtils.null2Length0(trackwares.get(i).getGoodsId()));
            map.put("comId_" + (i + 1), StringUtils.null2Length0(trackwares.get(i).getComId()));
            map.put("isCollect_" + (i + 1), StringUtils.null2Length0("" + trackwares.get(i).getIsCollect()));
            map.put("isAddCart_" + (i + 1), StringUtils.null2Length0("" + trackwares.get(i).getIsAddCart()));
            map.put("searchContent_" + (i + 1), StringUtils.null2Length0("" + trackwares.get(i).getSearchContent()));
            map.put("dates_" + (i + 1), StringUtils.null2Length0(DateUtil.getTimeByCalendar()));
            map.put("uuid_" + (i + 1), StringUtils.null2Length0(UUID.randomUUID().toString()));
            map.put("storeStatus", trackwares.get(i).getStoreStatus());
            Log.e("hel", "sendTrackware: "+trackwares.get(i).getType()+","+trackwares.get(i).getSource()+","+trackwares.get(i).getSourceDetail()+","+trackwares.get(i).getStoreStatus());
        }
        // The local records are cleared before the request is sent, so they are gone even if the
        // upload then fails.
        new TrackwareUtil(getBaseContext()).clear();
        OkHttpUtils.post()
                .url(SpUtils.getInstance(ClientHomeActivity.this).getString("base_url", "") + "/PhoneShopBrowseRecordAction.do?method=uploadShopBrowseRecord")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("hel", "onError: "+call);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (isFinishing()) return;
                        Log.e("hel", "onResponse: "+response);
                    }
                });
    }

    /**
     * 获取应用的版本名
     */
    public String getAppInfo() {
        // Returns the installed versionName, or an empty string if the package lookup throws.
        try {
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            return versionName;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 检查权限
     */
    public void checkPermissionRequest(Activity activity) {
        // Asks for the six listed permissions together. Whatever the outcome, on Android 10 (Q)
        // and above it then requests background location separately, and that result is only
        // logged.
        RxPermissions permissions = new RxPermissions(activity);
        permissions.setLogging(true);
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(aBoolean -> {
                    //a true表示全部同意否则不同意

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissions.request(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(final Boolean granted) throws Exception {
                                        Log.e("hel", "accept: "+granted);
                                    }
                                });
                    }
                });
    }

}
