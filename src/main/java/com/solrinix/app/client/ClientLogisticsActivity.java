/*
 * Shows the logistics details of one order in two ways: a web view that loads a logistics page,
 * and two tabs that swap a text fragment and a map fragment inside flCenterLayout. onCreate
 * injects the views, recovers any fragments the system restored, then runs initData (which reads
 * the intent extras and opens tab 0), setListenter and initWebSetting, in that order. The
 * fragments receive the order id, in-store order id and out-store state as arguments only when
 * they are first created. The text fragment calls back through show() to toggle the menu bar, and
 * tel: links in the page start a call once CALL_PHONE is granted.
 */
package com.solrinix.app.client;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.BarUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.client.fragment.ClientLogisticsFragment;
import com.solrinix.app.client.fragment.ClientLogisticsMapFragment;
import com.solrinix.app.client.view.MyWebView;
import com.solrinix.app.position.adapter.TabFragmentPagerAdapter;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;

import io.reactivex.functions.Consumer;

public class ClientLogisticsActivity extends BaseSingleActivity implements ClientLogisticsFragment.OnGetFragmentValueListener {

    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.llLogisticsText)
    private LinearLayout mLlLogisticsText;
    @ViewInject(R.id.tvLogisticsText)
    private TextView mTvLogisticsText;
    @ViewInject(R.id.viewLogisticsText)
    private View mViewLogisticsText;
    @ViewInject(R.id.llLogisticsMap)
    private LinearLayout mLlLogisticsMap;
    @ViewInject(R.id.tvLogisticsMap)
    private TextView mTvLogisticsMap;
    @ViewInject(R.id.viewLogisticsMap)
    private View mViewLogisticsMap;
    @ViewInject(R.id.llMenu)
    private LinearLayout mLlMenu;

    @ViewInject(R.id.webview_logist)
    private MyWebView webView;

    /**
     * Both fragments are created lazily by addSelect, so either may be null until its tab is first
     * chosen; hideFragments and addSelect rely on that null check.
     */
    private ClientLogisticsFragment mClientLogisticsFragment;
    private ClientLogisticsMapFragment mClientLogisticsMapFragment;

    /**
     * Filled from the intent in initData and read again in initWebSetting; the later read turns a
     * missing extra into "" before it is used in the page URL.
     */
    private String id = "";
    private String clientInStoreOrderId = "";
    private String outStoreState = "";

    TabFragmentPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_logistics);
        BarUtils.setStatusBarColor(ClientLogisticsActivity.this, Color.TRANSPARENT);  //设置状态栏颜色（透明）
        BarUtils.setStatusBarLightMode(ClientLogisticsActivity.this, true);  //设置状态栏黑字
        ViewUtils.inject(this);
        // After recreation the FragmentManager has already re-added the old fragments, so their
        // references are taken back here; otherwise addSelect would add a second instance on top
        // of each restored one.
        if (savedInstanceState != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ClientLogisticsMapFragment) {
                    mClientLogisticsMapFragment = (ClientLogisticsMapFragment) fragment;
                } else if (fragment instanceof ClientLogisticsFragment) {
                    mClientLogisticsFragment = (ClientLogisticsFragment) fragment;
                }
            }
        }
        // Must run after the restore loop, because addSelect(0) decides between add and show by
        // testing the fragment fields.
        initData();
        setListenter();
        initWebSetting();
    }

    private void initWebSetting() {
        //去掉缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setBuiltInZoomControls(false);
        //隐藏缩放控件
        webView.getSettings().setDisplayZoomControls(false);
        // 不支持缩放
        webView.getSettings().setSupportZoom(false);
        // 不显示缩放工具
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);

        // Session cookies, cache and history are dropped before the page is loaded, so each
        // opening of this screen starts without state left by an earlier page session.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完后重新测量
                int width = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                webView.measure(width, height);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // tel: links are never loaded as pages; returning true stops the WebView, and any
                // exception thrown while asking for the permission is only printed.
                if (url.startsWith("tel:")) {

                    try {
                        checkPermissionRequest(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
                // Every other link is loaded into this same view, so navigation stays inside the
                // screen.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The page URL is the stored base URL, then the fixed page route, then the token and the
        // id; with token "abc" and id "42" the query ends in "tokenId=abc&id=42", and a missing id
        // gives "&id=".
        String access_token = SpUtils.getInstance(ClientLogisticsActivity.this).getString("token_id", "");
        String url = SpUtils.getInstance(ClientLogisticsActivity.this).getString("base_url", null);
        //不同的参数　加载不同的界面　
        id = getIntent().getStringExtra("id");
        if (id == null) {
            id = "";
        }
        String url_between = "/zcAppToWap/index.html#/pages/logisticsInformation/logisticsInformation?tokenId=";
        webView.loadUrl(url + url_between + access_token + "&id=" + id);
    }

    /**
     * The grant result arrives asynchronously after the user answers the system prompt; on grant
     * the tel: URL is dialed directly with ACTION_CALL, otherwise a short toast asks the user to
     * enable the call permission.
     */
    public void checkPermissionRequest(final String url) {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        rxPermissions.setLogging(true);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {

                if (granted) {
                    // 已经获取权限
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                    // NEW_TASK starts the dialer in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // 未获取权限
                    ToastUtil.showShortToast("请开启拨打电话权限");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // Any of these extras may be null; id is only normalised to "" later, in initWebSetting,
        // so the first fragment can still receive a null id here.
        id = getIntent().getStringExtra("id");
        clientInStoreOrderId = getIntent().getStringExtra("clientInStoreOrderId");
        outStoreState = getIntent().getStringExtra("outStoreState");
        //选中第一个
        addSelect(0);
    }

    /**
     * Called by ClientLogisticsFragment through OnGetFragmentValueListener; false uses GONE, so
     * the menu bar also gives up its space in the layout.
     */
    @Override
    public void show(boolean status) {
        if (status) {
            mLlMenu.setVisibility(View.VISIBLE);
        } else {
            mLlMenu.setVisibility(View.GONE);
        }
    }

    private void setListenter() {
        ibBack.setOnClickListener(mOnClickListener);
        mLlLogisticsText.setOnClickListener(mOnClickListener);
        mLlLogisticsMap.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This local id is the clicked view's resource id and hides the order-id field inside
            // this method.
            int id = v.getId();
            if (id == R.id.ib_back) {
                finish();
            } else if (id == R.id.llLogisticsText) {
                addSelect(0);
            } else if (id == R.id.llLogisticsMap) {
                addSelect(1);
            }
        }
    };

    /**
     * 设置选中的tab
     *
     * @param position
     */
    private void addSelect(int position) {
        clearSelection();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (position == 0) {
            mTvLogisticsText.setTextColor(getResources().getColor(R.color.thin_blue));
            mViewLogisticsText.setBackgroundColor(getResources().getColor(R.color.thin_blue));
            if (mClientLogisticsFragment == null) {
                mClientLogisticsFragment = new ClientLogisticsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("clientInStoreOrderId", clientInStoreOrderId);
                bundle.putString("outStoreState", outStoreState);
                mClientLogisticsFragment.setArguments(bundle);
                transaction.add(R.id.flCenterLayout, mClientLogisticsFragment);
            } else {
                transaction.show(mClientLogisticsFragment);
            }
        } else if (position == 1) {
            mTvLogisticsMap.setTextColor(getResources().getColor(R.color.thin_blue));
            mViewLogisticsMap.setBackgroundColor(getResources().getColor(R.color.thin_blue));
            if (mClientLogisticsMapFragment == null) {
                mClientLogisticsMapFragment = new ClientLogisticsMapFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("clientInStoreOrderId", clientInStoreOrderId);
                bundle.putString("outStoreState", outStoreState);
                mClientLogisticsMapFragment.setArguments(bundle);
                transaction.add(R.id.flCenterLayout, mClientLogisticsMapFragment);
            } else {
                transaction.show(mClientLogisticsMapFragment);
            }
        }
        transaction.commit();
    }

    /**
     * 隐藏所有的Fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mClientLogisticsMapFragment != null) {
            transaction.hide(mClientLogisticsMapFragment);
        }
        if (mClientLogisticsFragment != null) {
            transaction.hide(mClientLogisticsFragment);
        }
    }

    /**
     * 清空选中的tab
     */
    private void clearSelection() {
        // Both tabs go back to black text and a white indicator bar, with the white taken from the
        // web library's colour resources; addSelect then colours only the selected tab thin blue.
        mTvLogisticsText.setTextColor(getResources().getColor(R.color.black));
        mViewLogisticsText.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));

        mTvLogisticsMap.setTextColor(getResources().getColor(R.color.black));
        mViewLogisticsMap.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
    }
}
