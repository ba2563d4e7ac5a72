/*
 * Shows the goods detail page as HTML in a WebView. getData calls the server's searchOneRecord4App
 * method, and the response listener loads the returned content into the WebView with base_url as
 * its base. Each time a page finishes loading, a script gives every img element a click handler
 * that calls JavascriptInterface.openImage through the name "imagelistner". openImage then opens
 * PhotoActivity with that image's src. initViews must run first so the WebView is configured and
 * the listener is registered with netUtil.
 */
package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class GoodsDetailFragment extends BaseFragment {
    private static final String TAG = "GoodsDetailFragment";

    private String goodsId;
    WebView mWebview;

    /**
     * goodsId stays null when the fragment is built with this constructor, and any request then
     * sends a null goodsId.
     */
    public GoodsDetailFragment() {
    }

    @SuppressLint({"NewApi", "ValidFragment"})
    public GoodsDetailFragment(String goodsId) {
        this.goodsId = goodsId;

    }

    MyOnResponseListener myResponseListener = null;
    /**
     * Time in milliseconds when the last request was sent; it is 0 until a request goes out and is
     * reset by onCreateView.
     */
    private long refreshTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshTime = 0;
        return inflater.inflate(R.layout.fragment_goodsdetail, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            // Fetches only when the fragment is visible and either nothing has been sent for this
            // view or the last request is over 1,800,000 ms (30 min) old. onViewCreated itself
            // never fetches.
            if (refreshTime == 0 || refreshTime != 0 && System.currentTimeMillis() - refreshTime > 30 * 60 * 1000) {
                getData();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void getData() {
        // With no connection nothing is sent and refreshTime stays unchanged, so a zero value lets
        // the next visible hint try again.
        if (isConnected) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("goodsId", goodsId);
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            String url = base_url + "/MallGoodsDetailInfoAction.do?method=searchOneRecord4App";
            netUtil.getNetGetRequest(url, params);
            myProgressDialog.show();
            refreshTime = System.currentTimeMillis();
        }
    }

    private void initViews(View view) {
        mWebview = view.findViewById(R.id.webview);
        initWebview();
        myResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myResponseListener);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        // JavaScript must be on for the injected img script and the imagelistner bridge. With
        // LOAD_NO_CACHE and the app cache and database off, pages are not loaded from cache, while
        // DOM storage stays available to page scripts.
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false); //缓存
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true); //启用或禁用DOM缓存
        // Overview mode together with the single-column layout fits the server's HTML to the
        // screen width.
        webSettings.setLoadWithOverviewMode(true);  //页面适于屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //缓存模式
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Click handlers can only be attached once the img elements exist, so the script
                // runs after every finished load. This includes each new content load from a later
                // reply.
                super.onPageFinished(view, url);
                //web加载完成时回调
                //给网页里的图片加上点击事件, 通过imagelistner把图片路径传给本地
                mWebview.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\");" +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{" +
                        "    objs[i].onclick=function()  " +
                        "    {  " +
                        "        imagelistner.openImage(this.src);  " +
                        "    }  " +
                        "}" +
                        "})()");
            }
        });
        // This name must match the object the injected script calls. Page scripts can reach only
        // the methods marked @JavascriptInterface.
        JavascriptInterface javascriptInterface = new JavascriptInterface();
        //添加一个对象, 让JS可以访问该对象的方法
        mWebview.addJavascriptInterface(javascriptInterface, "imagelistner");

    }

    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void openImage(String imagePath) {
            Log.e("hel", "openImage: " + imagePath);
            if (!TextUtils.isEmpty(imagePath)) {
                Intent intent = new Intent(mActivity, PhotoActivity.class);
                intent.putExtra("TAG", 4);
                intent.putExtra("IMAGEPATH", imagePath);
                startActivity(intent);
            }
        }
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String action) {
            if (getActivity() == null)
                return;
            if (getActivity().isFinishing())
                return;
            try {
                myProgressDialog.dismiss();
                JSONObject json = new JSONObject(result);
                // state must be the integer 1. A missing state or content key makes org.json
                // throw, and the catch shows the generic data-error message after the dialog has
                // already closed.
                if (json.getInt("state") == 1) {
                    String content = json.getString("content");
                    if (!TextUtils.isEmpty(content)) {
                        mWebview.setVisibility(View.VISIBLE);
                        // Relative links and images in the HTML resolve against base_url.
                        // clearCache(false) then clears only the in-memory cache and keeps disk
                        // files.
                        mWebview.loadDataWithBaseURL(base_url, content, "text/html", "utf-8", null);
                        mWebview.clearCache(false);
                    } else {
                        // Empty content hides the WebView entirely instead of showing a blank
                        // page.
                        mWebview.setVisibility(View.GONE);
                    }
                } else {
                    ZCUtils.showMsg(mActivity, json.getString("message"));
                }

            } catch (Exception e) {
                e.printStackTrace();
                ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
            }
        }

        @Override
        public void onResponseFailure(String errorText, String action) {
            // refreshTime keeps its stamp on failure, so the next automatic fetch waits for the
            // 30-minute window or a new view.
            if (getActivity() == null)
                return;
            if (getActivity().isFinishing())
                return;
            myProgressDialog.dismiss();
            // Timeouts are matched first, then "refused"; any other error text is shown to the
            // user unchanged.
            if (errorText.contains("timed out")
                    || errorText.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (errorText.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, errorText);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops only this field's reference. The listener registered on netUtil in initViews is
        // not changed here.
        if (myResponseListener != null) {
            myResponseListener = null;
        }
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }
}
