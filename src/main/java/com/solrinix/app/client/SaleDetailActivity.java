/*
 * Shows one promotional sale: it loads the promotion's HTML text, banner image, background colour
 * and goods grid from the server, and keeps a cart-count badge current. Every request goes through
 * the shared netUtil, and each one first stores a request code in condition. MyOnResponseNetFinish
 * reads condition to choose how to parse the reply, so condition must be set before a request is
 * sent. A successful detail load triggers the cart-count request, and returning with result code 2
 * repeats it. The stored server version selects which cart endpoint and reply format are used.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.HomeGoodAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.SaleDetailBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarNumberBean;
import com.solrinix.app.client.view.MyWebView;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈——特惠商品详情界面
 *
 */
public class SaleDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private String SaleDetailUrl;
    private MyOnResponseNetFinish myOnResponseNetFinish;
    /**
     * True when the stored server version string sorts at or after the threshold checked in
     * initView; it picks both the cart URL and the reply branch, SHOP_CAR_NUMBER or GETSHOPCARNUM.
     */
    private boolean versionFlag;//版本是否不低于MT3-4.0.0-4.0
    /**
     * Request codes kept in condition; together with GETGOODSDATA (2) the values must stay
     * distinct because the response listener switches on them.
     */
    private final int GETSHOPCARNUM = 1, SHOP_CAR_NUMBER = 3;//网路请求获取购物车数量
    HomeGoodAdapter homeGoodAdapter;
    @ViewInject(R.id.gv_cxGoods)
    private HeaderGridView mGridView;
    private final int GETGOODSDATA = 2;//网路请求商品数据
    @ViewInject(R.id.rl_shopCar)
    private RelativeLayout rlShop;//跳转到购车界面
    @ViewInject(R.id.tv_goodsAmount)
    private TextView tvGoodsAmount;//商品数量
    @ViewInject(R.id.iv_saleDetail)
    private ImageView ivSaleDetail;
    @ViewInject(R.id.wb_content)
    private MyWebView webView;
    @ViewInject(R.id.sc_content)
    private ScrollView scView;//内容
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;//返回
    /**
     * Goods shown in the grid; filled from the detail reply and indexed by grid position in
     * onItemClick.
     */
    List<GoodsBean.GoodBean> salePoliceEntities = new ArrayList<GoodsBean.GoodBean>();
    private String getShopCarList_url;//获取购物车商品信息
    /**
     * Only its emptiness is used here: a non-empty value makes getData send the id as a policy id
     * rather than a policy-goods id.
     */
    private String mSource = "";//上个界面文本
    private String mSourceDetail = "";//上个界面文本
    /**
     * Full banner image address, built when the detail reply arrives and handed to PhotoActivity
     * when the banner is tapped.
     */
    private String mImgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_detail);
        ViewUtils.inject(this);
        initView();
        setListener();

        // Without a connection no request is sent, so the views stay empty and no cart count is
        // fetched.
        if (isConnected) {
            getData();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        scView.smoothScrollTo(0, 0);//回到顶部
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setVisibility(View.GONE);
        SaleDetailUrl = base_url + "/MallFindAction.do?method=getFindData4CXDetail";
        // 获取这个字段
        mSource = getIntent().getStringExtra("source");
        mSourceDetail = getIntent().getStringExtra("sourceDetail");
        //判断版本，MT3-4.0.0-4.0及以上版本用getShoppingNum接口获取购物车数量
        if ("MT3-4.0.0-4.0".compareTo(SpUtils.getInstance(SaleDetailActivity.this).getString("version", "")) > 0) {
            versionFlag = false;
        } else {
            versionFlag = true;
        }
        if (versionFlag) {
            getShopCarList_url = base_url + "/MobilePhoneShoppingCartAction.do?method=getShoppingNum";
        } else {
            getShopCarList_url = base_url + "/MobilePhoneShoppingCartAction.do?method=pageQuery";
        }
        // Content is always fetched fresh, and zoom and wide-viewport layout are switched off.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Session cookies, the WebView cache and its history are cleared before any content is
        // loaded, so nothing from an earlier page carries over.
        CookieSyncManager.createInstance(SaleDetailActivity.this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        webView.clearCache(true);
        webView.clearHistory();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Measuring with UNSPECIFIED specs after the HTML has loaded lets the WebView size
                // itself to the loaded content.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                //重新测量
                webView.measure(w, h);
            }
        });
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        ibBack.setOnClickListener(this);
        ivSaleDetail.setOnClickListener(this);
        // The first adapter wraps the still-empty list; a new adapter over the same list is set
        // once the detail reply arrives.
        homeGoodAdapter = new HomeGoodAdapter(SaleDetailActivity.this, salePoliceEntities);
        mGridView.setAdapter(homeGoodAdapter);
        mGridView.setOnItemClickListener(SaleDetailActivity.this);
        rlShop.setOnClickListener(this);

        // Replies to every request this screen sends through netUtil are delivered to this
        // listener, which dispatches on condition.
        myOnResponseNetFinish = new MyOnResponseNetFinish();
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Set before sending so the reply is parsed as promotion detail.
        condition = GETGOODSDATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The caller's id goes out under a different field depending on whether a source was
        // passed: with a source it is a policy id, otherwise a policy-goods id.
        if (!TextUtils.isEmpty(mSource)) {
            params.addBodyParameter("clientSalesPolicyNewId", getIntent().getStringExtra("id"));
        } else {
            params.addBodyParameter("clientSalesPolicyGoodsNewId", getIntent().getStringExtra("id"));
        }
        // Dismissed at the start of whichever listener callback runs.
        myProgressDialog.show();
        netUtil.getNetGetRequest(SaleDetailUrl, params);
    }

    /**
     * 获得购物车商品数量
     */
    public void getCarNum() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // With versionFlag the server is asked for a single total (typeSign 3); otherwise it
        // returns cart rows that the listener sums. condition records which reply shape to expect.
        if (versionFlag) {
            params.addBodyParameter("typeSign", "3");
            condition = SHOP_CAR_NUMBER;
        } else {
            condition = GETSHOPCARNUM;
        }
        netUtil.getNetGetRequest(getShopCarList_url, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_saleDetail:
                // Opens the banner at full size using mImgUrl built in the detail reply.
                Intent intent = new Intent(SaleDetailActivity.this, PhotoActivity.class);
                intent.putExtra("IMAGEPATH", mImgUrl);
                intent.putExtra("TAG", 4);
                startActivity(intent);
                break;
            case R.id.rl_shopCar:
                Intent intent1 = new Intent(SaleDetailActivity.this,
                        ClientHomeActivity.class);
                intent1.putExtra("INDEX", 3);
                // Request code 1 is shared with goods detail, so a result code 2 returned from
                // either refreshes the badge.
                startActivityForResult(intent1, 1);
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // Confirming the base alert dialog closes every activity tracked by
                // activityManager.
                activityManager.finishAllActivity();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(SaleDetailActivity.this, GoodsDetailFragmentActivity.class);
        // Null entries are skipped, so tapping one does nothing.
        if (salePoliceEntities.get(position) != null) {
            intent.putExtra("goodsEntity", salePoliceEntities.get(position));
            intent.putExtra("promotionId", salePoliceEntities.get(position).getClientSalesPolicyGoodsNewId());
            // Fixed source labels are passed to goods detail no matter how this screen was opened.
            intent.putExtra("source", "首页");
            intent.putExtra("sourceDetail", "促销");
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //加入购物车返回结果
        if (requestCode == 1 && resultCode == 2) {
            getCarNum();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myOnResponseNetFinish != null) {
            myOnResponseNetFinish = null;
        }
    }

    class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String msg) {
            // Replies that arrive after finish() are ignored, so no views or dialogs are touched
            // on a closing screen.
            if (SaleDetailActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // condition holds the code of the latest request sent, and the branch is picked
                // from it when the reply arrives.
                switch (condition) {
                    case GETSHOPCARNUM:
                        ShopCarBean mShopCarBean = ParseUtils.parseJson(result, ShopCarBean.class);
                        if (mShopCarBean.getState() == 1) {
                            List<ShopCarBean.ShopCar> list = mShopCarBean.getResult();
                            int num = 0;
                            // Sums each row's quantity; for example, rows of 2 and 3 show 5, and a
                            // total of 0 hides the badge.
                            for (int i = 0; i < list.size(); i++) {
                                num += list.get(i).getNum();
                            }
                            if (num != 0) {
                                tvGoodsAmount.setVisibility(View.VISIBLE);
                                tvGoodsAmount.setText(num + "");
                            } else {
                                tvGoodsAmount.setVisibility(View.GONE);
                                tvGoodsAmount.setText(num + "");
                            }
                        }
                        break;
                    case SHOP_CAR_NUMBER:
                        ShopCarNumberBean iShopCarBean = ParseUtils.parseJson(result, ShopCarNumberBean.class);
                        if (iShopCarBean.getState() == 1) {
                            // sumNum is compared as text, so only the exact string "0" hides the
                            // badge; for example, "4" shows 4.
                            if (!"0".equals(iShopCarBean.getSumNum())) {
                                tvGoodsAmount.setVisibility(View.VISIBLE);
                                tvGoodsAmount.setText(iShopCarBean.getSumNum() + "");
                            } else {
                                tvGoodsAmount.setVisibility(View.GONE);
                                tvGoodsAmount.setText(iShopCarBean.getSumNum() + "");
                            }
                        }
                        break;
                    case GETGOODSDATA:
                        //更新购物车
                        getCarNum();
                        // getCarNum has already overwritten condition, but this branch was chosen
                        // before the call, so parsing continues as detail and the next reply is
                        // read as a cart count.
                        SaleDetailBean mSaleDetailBean = ParseUtils.parseJson(result, SaleDetailBean.class);
                        if (mSaleDetailBean.getState() == 1) {
                            String url = mSaleDetailBean.getImgTextInfo();
                            // The field holds HTML markup itself, not an address; it is rendered
                            // with base_url as its base so relative references resolve against the
                            // server.
                            if (!TextUtils.isEmpty(url)) {
                                webView.setVisibility(View.VISIBLE);
                                webView.loadDataWithBaseURL(base_url, url, "text/html", "utf-8", null);
                            } else {
                                webView.setVisibility(View.GONE);
                            }
                            if (TextUtils.isEmpty(mSaleDetailBean.getImgSrc())) {
                                ivSaleDetail.setVisibility(View.GONE);
                            } else {
                                ivSaleDetail.setVisibility(View.VISIBLE);
                                // The image path is appended to base_url, and the token is joined
                                // after imgSrc with an '&'.
                                mImgUrl = base_url + "/" + mSaleDetailBean.getImgSrc() + "&tokenId=" + tokenId;
                                GlideLoader.getInstance().loadImage(ivSaleDetail, mImgUrl, R.drawable.loading_big);
                            }
                            // Color.parseColor throws on a missing or unparsable colour, which
                            // sends the whole reply to the catch block below.
                            scView.setBackgroundColor(Color.parseColor(mSaleDetailBean.getColor()));
                            mGridView.setBackgroundColor(Color.parseColor(mSaleDetailBean.getColor()));
                            // Goods are appended to whatever the list already holds.
                            salePoliceEntities.addAll(mSaleDetailBean.getResult());
                            HomeGoodAdapter adapter = new HomeGoodAdapter(SaleDetailActivity.this, salePoliceEntities);
                            mGridView.setAdapter(adapter);
                        } else {
                            ZCUtils.showMsg(SaleDetailActivity.this, mSaleDetailBean.getMessage());
                        }
                        break;
                }

            } catch (Exception e) {
                // Any exception while parsing or updating views is reported as a login timeout.
                // The dialog is built only while alertDialog is still null, and its OK button
                // closes every tracked activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String msg) {
            if (SaleDetailActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Error text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown as is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(SaleDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(SaleDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SaleDetailActivity.this, error);
            }
        }
    }
}
