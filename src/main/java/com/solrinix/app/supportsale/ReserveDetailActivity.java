/*
 * Shows the stock detail of one product: on creation it reads the product, company, warehouse,
 * location and batch filters from the launching intent, posts them to the server, and builds a
 * list adapter from the reply, holding the product's pictures, videos and stock rows. After the
 * user picks a client through ClientInfoQueryActivity, the search button requests a price for each
 * stock row in turn and refreshes the list once every row is priced. Both kinds of request go
 * through the inherited netUtil and share one response listener, which tells replies apart by the
 * condition field set just before each request.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ReserveDetailInfo;
import com.solrinix.app.bean.ReserveDetailInfoPriceBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.view.bannervideo.VideoMultyItem;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ReserveDetailActivity extends BaseActivity {


    /**
     * These three views are filled by ViewUtils.inject in onCreate, so they are null until that
     * call has run.
     */
    @ViewInject(R.id.tv_selectClinet)
    private TextView tv_selectClinet;
    @ViewInject(R.id.listView)
    private ListView mListView;
    @ViewInject(R.id.btn_search)
    private Button btn_search;
    private ReserveDetailAdapter mReserveDetailAdapter;

    /**
     * Set to the same list the adapter receives, so price replies that change its rows show up
     * after notifyDataSetChanged without building a new adapter.
     */
    public List<ReserveDetailInfo.ResultData> reserveDetailList;

    /**
     * Values stored in the inherited condition field so the shared listener knows whether a reply
     * is the detail reply or a price reply.
     */
    private final int GET_DATA = 1;
    private final int GET_PRICE = 2;

    private String goodsId;
    private String comId;
    private String depId;
    private String storageIds;
    private String huoweiIds;
    private String piciIds;
    private String goodsUnitName;

    private String goodsDetailUrl;
    private String clientId;

    private String isShowZero4Num;//是否显示未到货商品
    private String isShowZeroAndForbid;//是否非正常不显示
    private String isShowStorageForbid;//是否仓库不显示

    private ReserveDetailInfo reserveDetailInfo;
    /**
     * Index into reserveDetailList of the row whose price request is in flight; it moves forward
     * one row per successful price reply.
     */
    private int currentIndex = 0;

    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ViewUtils.inject, or the injected views would not be
        // found.
        initContentView(R.layout.activity_reserve_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);

        // initData must run before the request, because it sets the URL, the ids sent to the
        // server and the response listener.
        initData();
        if (isConnected) {
            getDataFromNet();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("库存商品详情");
        mListView.setDividerHeight(0);

        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        goodsDetailUrl = base_url + "/PhoneNewTyreNumStoreAction.do?method=phoneSearchOneRecord";

        //获取商品Id
        Intent intent = getIntent();
        // The warehouse, location and batch extras are kept under shorter field names but are sent
        // back to the server under the same keys they arrived with.
        goodsId = intent.getStringExtra("goodsId");
        comId = intent.getStringExtra("comId");
        goodsUnitName = intent.getStringExtra("goodsUnitName");
        depId = intent.getStringExtra("depId");
        storageIds = intent.getStringExtra("comWarehouseIds");
        huoweiIds = intent.getStringExtra("comStorageIds");
        piciIds = intent.getStringExtra("goodsBatchIds");

        //是否显示未到货商品
        isShowZero4Num = intent.getStringExtra("isShowZero4Num");
        //是否非正常不显示
        isShowZeroAndForbid = intent.getStringExtra("isShowZeroAndForbid");
        //是否仓库不显示
        isShowStorageForbid = intent.getStringExtra("isShowStorageForbid");

        tv_selectClinet.setOnClickListener(this);
        btn_search.setOnClickListener(this);

    }


    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        super.onDestroy();
    }

    /**
     * 获取库存商品详情
     */
    private void getDataFromNet() {
        condition = GET_DATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("goodsId", goodsId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("depId", depId);
        params.addBodyParameter("comWarehouseIds", storageIds);
        params.addBodyParameter("comStorageIds", huoweiIds);
        params.addBodyParameter("goodsBatchIds", piciIds);

        //是否显示未到货商品
        params.addBodyParameter("isShowZero4Num", isShowZero4Num);
        //是否非正常不显示
        params.addBodyParameter("isShowZeroAndForbid", isShowZeroAndForbid);
        //是否仓库不显示
        params.addBodyParameter("isShowStorageForbid", isShowStorageForbid);

        params.addBodyParameter("tokenId", tokenId);
        // StringUtils.null2Length0 sends an empty string instead of null when no default shop
        // company is set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        myProgressDialog.show();

        // The progress dialog stays up until the listener handles the reply, on success or
        // failure.
        netUtil.getNetGetRequest(goodsDetailUrl, params);
    }

    /**
     * 获取价格
     */
    private void getPrice(ReserveDetailInfo.ResultData data) {
        // Each row is priced by its own request, using the row's company, goods, warehouse and
        // batch ids together with the chosen client.
        myProgressDialog.show();
        condition = GET_PRICE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("comId", data.getComId());
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("goodsId", data.getGoodsId());
        params.addBodyParameter("comWarehouseId", data.getComWarehouseId());
        params.addBodyParameter("goodsBatchId", data.getGoodsBatchId());
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(base_url + "/PhoneNewTyreNumStoreAction.do?method=getPrice", params);
    }

    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick())//过滤掉短时间重复点击
        {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_selectClinet://选择客户

                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "客户");
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("comId", comId);
                // Request code 1 is what onActivityResult checks to take the chosen client from
                // the reply.
                startActivityForResult(intent, 1);

                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_search://获取价格

                // Pricing needs a client, a loaded detail reply and at least one stock row; if any
                // of these is missing, no request is sent.
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtil.showShortToast("请选择客户");
                    return;
                }
                if (reserveDetailInfo == null) {
                    return;
                }
                List<ReserveDetailInfo.ResultData> result = reserveDetailInfo.getResult();
                if (result.size() <= 0) {
                    return;
                }
                // The chain always restarts at row 0, so pressing search again reprices every row,
                // for example after a different client is picked.
                currentIndex = 0;
                getPrice(result.get(0));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1:
                // A result code of 2 means a client was picked; clientId is taken even if the name
                // is empty, and the label changes only when a name came back.
                if (resultCode == 2) {
                    clientId = data.getStringExtra("Id");
                    String clientName = data.getStringExtra("Name");

                    if (!clientName.equals("")) {
                        tv_selectClinet.setText(clientName);
                    }
                }
                break;

            default:
                break;
        }

        // The base handler is called after the local handling for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String response, String result) {

            try {

                // The progress dialog is dismissed here only for the detail reply; during pricing
                // it stays open through the whole chain.
                if (condition == GET_DATA) {
                    myProgressDialog.dismiss();
                    reserveDetailInfo = ParseUtils.parseJson(response, ReserveDetailInfo.class);
                    if (reserveDetailInfo.getState() == 1) {
                        reserveDetailList = reserveDetailInfo.getResult();

                        ArrayList<VideoMultyItem> mImageResource = new ArrayList<>(); //存储图片、视频

                        List<ReserveDetailInfo.ImgArrayBean> pics = reserveDetailInfo.getImgArray();
                        List<ReserveDetailInfo.ImgArrayBean> videos = reserveDetailInfo.getVideoArray();
                        mImageResource.clear();

                        // 类型 2 为图片，1 为视频
                        for (int i = 0; i < pics.size(); i++) {
                            // Pictures are added before videos, so the adapter always lists them
                            // in that order.
                            mImageResource.add(new VideoMultyItem(base_url + pics.get(i).getImg(), 2));
                        }

                        for (int i = 0; i < videos.size(); i++) {
                            mImageResource.add(new VideoMultyItem(base_url + videos.get(i).getImg(), 1));
                        }

                        //判断是否有图片、视频
                        if (mImageResource.size() <= 0) {
                            //添加占位数据
                            mImageResource.add(new VideoMultyItem("null", 2));
                        }

                        // The main image is chosen in three cases: with no new image source it
                        // uses the old source plus the tokenId; with an empty new source it passes
                        // "a"; otherwise it uses base_url plus the new source. The next argument
                        // is always the old-source URL.
                        mReserveDetailAdapter = new ReserveDetailAdapter(ReserveDetailActivity.this, reserveDetailInfo.getGoodsName(), reserveDetailInfo.getGoodsNum(), goodsUnitName, reserveDetailInfo.getExtend8Name(), reserveDetailInfo.getNewImgSrc() == null ? base_url + "/" + reserveDetailInfo.getImgSrc() + "&tokenId=" + tokenId : TextUtils.isEmpty(reserveDetailInfo.getNewImgSrc()) ? "a" : base_url + "/" + reserveDetailInfo.getNewImgSrc(),
                                base_url + "/" + reserveDetailInfo.getImgSrc() + "&tokenId=" + tokenId, reserveDetailList, mImageResource);
                        // 是否显示在途数量
                        if (!TextUtils.isEmpty(reserveDetailInfo.getIsShowOnRoadNum())) {
                            // The flag is applied only when the server sends one; "1" shows the
                            // in-transit quantity, and any other non-empty value hides it.
                            mReserveDetailAdapter.setShowJourneyNumber("1".equals(reserveDetailInfo.getIsShowOnRoadNum()));
                        }
                        mListView.setAdapter(mReserveDetailAdapter);


                        // The adapter is still set when there are no rows, so the header and media
                        // show before the message.
                        if (reserveDetailList.size() == 0) {
                            ZCUtils.showMsg(ReserveDetailActivity.this, "该商品暂未入库");
                        }
                    } else {
                        ZCUtils.showMsg(ReserveDetailActivity.this, reserveDetailInfo.getMessage());
                    }

                } else if (condition == GET_PRICE) {
                    ReserveDetailInfoPriceBean priceBean = ParseUtils.parseJson(response, ReserveDetailInfoPriceBean.class);
                    if (priceBean.getState() == 1) {

                        // These six setters copy the reply onto the row at currentIndex, the row
                        // whose request has just come back.
                        reserveDetailList.get(currentIndex).setTradePrice(priceBean.getTradePrice());
                        reserveDetailList.get(currentIndex).setPriceName(priceBean.getPriceName());
                        reserveDetailList.get(currentIndex).setPrice(priceBean.getPrice());
                        reserveDetailList.get(currentIndex).setPriceLimit(priceBean.getPriceLimit());
                        reserveDetailList.get(currentIndex).setDetail(priceBean.getDetail());
                        reserveDetailList.get(currentIndex).setDetailLimit(priceBean.getDetailLimit());

                        // 逐条请求价格，全部完成后刷新列表
                        if (currentIndex < reserveDetailList.size() - 1) {
                            currentIndex++;
                            getPrice(reserveDetailList.get(currentIndex));
                        } else {
                            currentIndex = 0;
                            myProgressDialog.dismiss();
                            mReserveDetailAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A failed price reply stops the chain without resetting currentIndex. The
                        // next search resets it and starts again at row 0.
                        myProgressDialog.dismiss();
                        ZCUtils.showMsg(ReserveDetailActivity.this, priceBean.getMessage());
                    }

                }
            } catch (Exception exception) {

                // Any exception while parsing or handling a reply, such as a reply that is not the
                // expected JSON, shows a single login-timeout dialog; a second failure adds
                // nothing while alertDialog already exists.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");

                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Confirming closes every activity through activityManager instead of
                            // only this screen.
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }

        }

        @Override
        public void onResponseFailure(String error, String result) {

            // A failure that arrives after the screen has begun finishing is ignored, so no dialog
            // or toast is touched.
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }

            // The error text is matched in this order: a timeout message, then a refused
            // connection, and otherwise the raw error is shown.
            if (error.contains("timed out") || error.contains("TimeoutException")) {

                ZCUtils.showMsg(ReserveDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ReserveDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ReserveDetailActivity.this, error);

            }
        }
    }

}
