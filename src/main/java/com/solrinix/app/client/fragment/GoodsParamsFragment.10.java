package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.blankj.utilcode.util.StringUtils;
import com.solrinix.app.client.adapter.RecommendGoodsAdapter;
import com.solrinix.app.client.bean.GoodsMessgeBean;
import com.solrinix.app.client.bean.RecommendGoodsBean;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.NoScrollWebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class GoodsParamsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 显示富文本
     */
    private NoScrollWebView webViewNet;
    private TextView tv_coupon_desc_1;
    private int pageNo = 0;
    private String mTypeId = "";
    private String mStandardId = "";
    private String goodsId;
    /**
     * 是否能用积分和优惠券
     */
    private boolean canUseItegralAndCouponShowSign = false;
    private int limit;
    /**
     * 推荐
     */
    private LinearLayout mLlRecommend;
    private View view_record_top;
    private RecommendGoodsAdapter mAdapter;
    private boolean isMore;
    /**
     * 加载商品资料
     */
    private void getWebData() {
        String url = base_url + "/MallGoodsDetailInfoAction.do?method=searchOneRecord4App";
        OkHttpUtils
                .post()//
                .url(url)//
                .addParams("tokenId", tokenId)//
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))//
                .addParams("goodsId", StringUtils.null2Length0(goodsId))//
                .build()//
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Callbacks may arrive after the fragment has left its activity; returning
                        // early keeps the code from touching views of a gone screen.
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        // A finishing activity is treated the same as a detached one, and the
                        // response is dropped.
                        if (getActivity() != null && getActivity().isFinishing()) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only state 1 means success; any other state shows the server message
                            // as a toast.
                            if (json.getInt("state") == 1) {
                                String message = json.getString("content");
                                // Empty content hides the web view, so no blank area is left on
                                // the page.
                                if (!TextUtils.isEmpty(message)) {
                                    webViewNet.setVisibility(View.VISIBLE);
                                    // The HTML is loaded with base_url as its base, so relative
                                    // image and link paths resolve against the same server the
                                    // data came from.
                                    webViewNet.loadDataWithBaseURL(base_url, message, "text/html", "utf-8", null);
                                    webViewNet.clearCache(false);
                                } else {
                                    webViewNet.setVisibility(View.GONE);

                                }
                            } else {
                                ZCUtils.showMsg(mActivity,json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 推荐商品
     */
    private void getRecommendGoods() {
        String url = base_url + "/MobilePhoneAction.do?method=getrecommendGoods";
        // pageNo is raised before the request is sent, so the first call asks for page 1, and it
        // is never lowered on error, so a failed page is skipped by the next call.
        pageNo++;
        OkHttpUtils
                .post()//
                .url(url)//
                .addParams("tokenId", tokenId)//
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))//
                .addParams("goodsId", StringUtils.null2Length0(goodsId))//
                .addParams("typeId", StringUtils.null2Length0(mTypeId))//
                .addParams("standardId", StringUtils.null2Length0(mStandardId))//
                .addParams("pageNo", StringUtils.null2Length0(pageNo + ""))//
                .build()//
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }

                        try {
                            // Any parse failure or null field is swallowed, leaving the recommend
                            // list unchanged.
                            RecommendGoodsBean bean = ParseUtils.parseJson(response, RecommendGoodsBean.class);
                            if (bean.getState() == 1) {
                                // An empty result returns at once, so the later branch that hides
                                // the recommend area when the adapter is empty is never reached
                                // from here.
                                if (bean.getResult() == null || bean.getResult().size() == 0) {
                                    return;
                                }
                                // isMore records whether the server reports pages beyond this one.
                                if (bean.getPageNo() < bean.getTotalPage()) { //当前页码小于总页数
                                    isMore = true;
                                } else {
                                    isMore = false;
                                }
                                if (bean.getResult() == null || bean.getResult().size() == 0) {
                                    if (mAdapter.getCount() == 0) {
                                        mLlRecommend.setVisibility(View.GONE);
                                    }
                                } else {
                                    mLlRecommend.setVisibility(View.VISIBLE);
                                    view_record_top.setVisibility(View.VISIBLE);
                                    // Results are appended to the adapter, not replacing it, so
                                    // repeated calls build one growing list.
                                    mAdapter.addDataList(bean.getResult());
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                });

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        WebSettings webSettings = webViewNet.getSettings();
        // JavaScript must be on for the injected click script to run.
        webSettings.setJavaScriptEnabled(true);
        //可以不可以缓存
        webSettings.setAppCacheEnabled(false);
        //是否可以储存
        webSettings.setDatabaseEnabled(false);
        //是否可以storage
        webSettings.setDomStorageEnabled(true);
        //调用后会以全屏的方式显示
        webSettings.setLoadWithOverviewMode(true);
        //调整显示比例
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // After each page load, a click handler is attached to every img element that passes the
        // image's src to the Java bridge; images added after load get no handler.
        webViewNet.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //js方法：点击图片时调用 imagelistner.openImage
                webViewNet.loadUrl("javascript:(function(){"
                        + "var objs = document.getElementsByTagName(\"img\");"
                        + "for(var i=0;i<objs.length;i++)  "
                        + "{"
                        + "    objs[i].onclick=function()  "
                        + "    {  "
                        + "        imagelistner.openImage(this.src);  "
                        + "    }  "
                        + "}" + "})()");
            }
        });
        JavascriptInterface ji = new JavascriptInterface();
        // The name "imagelistner" must match the name the injected script calls; renaming one
        // without the other breaks image taps.
        webViewNet.addJavascriptInterface(ji, "imagelistner");
    }

    public class JavascriptInterface {
        /**
         * Only methods with this annotation can be called from page script, and they run on a
         * WebView thread rather than the UI thread.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            Log.e("hel", "openImage: " + img);
            // An empty src is ignored, so no viewer opens without an image.
            if (!TextUtils.isEmpty(img)) {
                Intent intent = new Intent(mActivity, PhotoActivity.class);
                // TAG 4 and IMAGEPATH are the extras PhotoActivity reads to show one image by its
                // path.
                intent.putExtra("TAG", 4);
                intent.putExtra("IMAGEPATH", img);
                startActivity(intent);
            }

        }
    }
TextView tv_couponInfo;
    private LinearLayout ll_couponInfo;
    private TextView tv_coupon_desc;
    private PopupWindow popupWindowDate5;
    private void initCoupData(GoodsMessgeBean bean) {
        List<GoodsMessgeBean.CouponEntity> rebateCoupons = bean.getRebateCoupons();
        List<GoodsMessgeBean.CouponInfoBean> couponInfo = bean.getCouponInfo();

        boolean isShowCoupon = false;
        if (couponInfo != null && couponInfo.size() != 0) {
            isShowCoupon = true;
        }

        // When limit is 1 the ItegralAndCouponShowSign flag decides and only "1" allows coupons;
        // otherwise CannotUseCouponsSign decides and only empty or "0" allows them. Either way a
        // refusal also hides the coupon lines, but rebate coupons can still keep the panel
        // visible.
        if (limit == 1) {
            if (!TextUtils.isEmpty(bean.getItegralAndCouponShowSign()) && bean.getItegralAndCouponShowSign().equals("1")) {
                canUseItegralAndCouponShowSign = true;
            } else {
                canUseItegralAndCouponShowSign = false;
                isShowCoupon = false;
            }
        } else {
            if (TextUtils.isEmpty(bean.getCannotUseCouponsSign()) || bean.getCannotUseCouponsSign().equals("0")) {
                canUseItegralAndCouponShowSign = true;
            } else {
                canUseItegralAndCouponShowSign = false;
                isShowCoupon = false;
            }
        }

        // The panel shows if there are rebate coupons or usable coupon info; with rebates alone
        // both description lines become INVISIBLE rather than GONE, so the row keeps its height.
        if ((rebateCoupons != null && rebateCoupons.size() > 0) || isShowCoupon) {
            ll_couponInfo.setVisibility(View.VISIBLE);
            if (isShowCoupon) {
                if (couponInfo.size() >= 2) {
                    String couponsTypeProperty = couponInfo.get(0).getCouponsTypeProperty();
                    // Each coupon line is built from the type string alone: 满数量减 gives "满N条减M元",
                    // 满额减 gives "满N元减M元", 无门槛 gives "下单立减M元"; any other type leaves the text view
                    // as it was, so it keeps whatever an earlier call set.
                    if (couponsTypeProperty.equals("满数量减")) {
                        tv_coupon_desc.setText("满" + couponInfo.get(0).getCanUseMinMoney() + "条减" + couponInfo.get(0).getMoney() + "元");
                    } else if (couponsTypeProperty.equals("满额减")) {
                        tv_coupon_desc.setText("满" + couponInfo.get(0).getCanUseMinMoney() + "元减" + couponInfo.get(0).getMoney() + "元");
                    } else if (couponsTypeProperty.equals("无门槛")) {
                        tv_coupon_desc.setText("下单立减" + couponInfo.get(0).getMoney() + "元");
                    }
                    // 找到第一条与首条描述不同的优惠券，显示在第二行
                    boolean isSame = true;
                    String couponsTypeProperty1 = null;
                    // tv_coupon_desc_1 is reused as scratch: every coupon after the first is
                    // rendered into it and compared with the first line, stopping at the first one
                    // whose text differs. Example: three coupons reading "满100元减10元", "满100元减10元",
                    // "满200元减30元" leave the third on line two.
                    for (int i = 1; i < couponInfo.size(); i++) {
                        couponsTypeProperty1 = couponInfo.get(i).getCouponsTypeProperty();
                        if (couponsTypeProperty1.equals("满数量减")) {
                            tv_coupon_desc_1.setText("满" + couponInfo.get(i).getCanUseMinMoney() + "条减" + couponInfo.get(i).getMoney() + "元");
                        } else if (couponsTypeProperty1.equals("满额减")) {
                            tv_coupon_desc_1.setText("满" + couponInfo.get(i).getCanUseMinMoney() + "元减" + couponInfo.get(i).getMoney() + "元");
                        } else if (couponsTypeProperty1.equals("无门槛")) {
                            tv_coupon_desc_1.setText("下单立减" + couponInfo.get(i).getMoney() + "元");
                        }
                        // The comparison is on rendered text, not on coupon identity, so two
                        // coupons with the same type, threshold and amount count as the same.
                        if (!tv_coupon_desc.getText().toString().equals(tv_coupon_desc_1.getText().toString())) {
                            isSame = false;
                            break;
                        }
                    }
                    // If every later coupon renders the same text as the first, line two is
                    // hidden, since it would only repeat line one; its text still holds the last
                    // coupon tried.
                    if (!isSame) {
                        tv_coupon_desc_1.setVisibility(View.VISIBLE);
                    } else {
                        tv_coupon_desc_1.setVisibility(View.GONE);
                    }
                } else {
                    tv_coupon_desc_1.setVisibility(View.GONE);
                    String couponsTypeProperty = couponInfo.get(0).getCouponsTypeProperty();
                    if (couponsTypeProperty.equals("满数量减")) {
                        tv_coupon_desc.setText("满" + couponInfo.get(0).getCanUseMinMoney() + "条减" + couponInfo.get(0).getMoney() + "元");
                    } else if (couponsTypeProperty.equals("满额减")) {
                        tv_coupon_desc.setText("满" + couponInfo.get(0).getCanUseMinMoney() + "元减" + couponInfo.get(0).getMoney() + "元");
                    } else if (couponsTypeProperty.equals("无门槛")) {
                        tv_coupon_desc.setText("下单立减" + couponInfo.get(0).getMoney() + "元");
                    }
                }
            } else {
                tv_coupon_desc.setVisibility(View.INVISIBLE);
                tv_coupon_desc_1.setVisibility(View.INVISIBLE);
                tv_couponInfo.setText("优惠");
            }
        } else {
            ll_couponInfo.setVisibility(View.GONE);
        }
        // The popup is built on every call, before the click listener that shows it is attached,
        // so the listener always has a popup to show.
        initPopDate5(bean,isShowCoupon);
        ll_couponInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The window is dimmed before the popup opens.
                setBackgroundAlpha(0.5f);
                popupWindowDate5.showAtLocation(ll_couponInfo, Gravity.BOTTOM, 0, 0);
            }
        });
    }
}
