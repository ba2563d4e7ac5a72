package com.solrinix.app.client;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.WebviewCustomerActivity;
import com.solrinix.app.bean.AlipayBean;
import com.solrinix.app.bean.ShouyinbaoBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.bean.FromShopCarOrDetailsOrderBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;

import okhttp3.Call;
import org.json.JSONObject;

/**
 * Order submission and online payment flows: building payment requests for Alipay,
 * Shouyinbao, Quanminfu, WeChat and WeChat mini-program payment, and the
 * related result handling.
 */
public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {

    private Context context;
    private ArrayList<String> shopIds;
    String zhuFuId;
    private String mSendModeId;
    private String mPayModeId;
    private String mFreightComId;
    private WeiXinBean bean;
    private IWXAPI api;
    private String alipayOrderInfo;
    private String payOrderID;
    private String getInvoicUrl;
    @ViewInject(R.id.et_leaveWord)
    EditText etLeaveWord;
    private String userIsPayID;
    private GoodsBean.GoodBean goodsBean;
    private String userName;

    private String mobileTel;
    private String eMail;
    private int invoiceSign;
    private int titleSign;
    private ArrayList<String> goodsBatchSorts;
    private String firstId;
    private String onLinePaymentModeId;
    private String integralMembershipCardId;
    private String usedIntegral;
    private boolean isJump;

    /**
     * Started on a new thread for each Alipay payment and reads alipayOrderInfo, so that field
     * must be set before the thread is started.
     */
    Runnable alipayRunnalbe;

    public void getInvoicContent() {
        // condition tags the pending request so the shared network response handling can tell
        // which call returned.
        condition = 6;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("goodsId", getConditionIds(shopIds));
        netUtil.getNetGetRequest(getInvoicUrl, params);
    }

    public void exchange() {
        myProgressDialog.show();
        // The value 19 identifies the points-exchange save in the shared response handling.
        condition = 19;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        //商品
        params.addBodyParameter("goodsId", goodsBean.getGoodsId());
        params.addBodyParameter("comId", goodsBean.getComId());
        params.addBodyParameter("num", goodsBean.getNum() + "");

        //收货人
        params.addBodyParameter("clientPersonnelId", firstId);
        // The same firstId is sent both as the receiving person and as the id parameter.
        params.addBodyParameter("id", firstId);
        params.addBodyParameter("invoiceSign", invoiceSign + "");
        params.addBodyParameter("usedIntegral", usedIntegral);
        params.addBodyParameter("integralMembershipCardId", integralMembershipCardId);
        params.addBodyParameter("titleSign", titleSign + "");
        // Without an invoice (invoiceSign 0), the contact fields are sent as empty strings rather
        // than the stored values.
        if (invoiceSign == 0) {
            params.addBodyParameter("mobileTel", "");
            params.addBodyParameter("eMail", "");
        } else {
            params.addBodyParameter("mobileTel", mobileTel);
            params.addBodyParameter("eMail", eMail);
        }
        params.addBodyParameter("leaveWord", etLeaveWord.getText().toString());
        // A points exchange is saved as not paid online.
        params.addBodyParameter("payOnLineSign", "0");
        params.addBodyParameter("sendModeId", mSendModeId);
        params.addBodyParameter("sellSettlementWayId", mPayModeId);
        params.addBodyParameter("freightComId", mFreightComId);
        // Batch sort values are sent only when the batch-sort display flag is "1".
        if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
            params.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));
        }
        String url = base_url + "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirectPoints";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 先去请求支付宝订单，再进行跳转
     */
    private void toPay(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        // Both IDs hold the same order id; later result handling may read either one.
        userIsPayID = resultBean.getId();
        payOrderID = resultBean.getId();
        // An amount of zero or less skips the payment gateway entirely and is reported as a
        // successful purchase through payBackRequest.
        if (Mutils.string2double(resultBean.getMoney()) <= 0) {
            //无需付款
            payBackRequest();
        } else {
            OkHttpUtils.post()
                    .url(Murl.getAlipayUrl(context))
                    .addParams("number", resultBean.getNumber())
                    .addParams("id", resultBean.getId())
                    .addParams("onlinePaymentModeId", zhuFuId)
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            // The response can arrive after the user has left the screen, so
                            // nothing is shown or started once the activity is finishing.
                            if (isFinishing()) {
                                return;
                            }
                            Gson gson = new Gson();
                            try {
                                AlipayBean bean = gson.fromJson(response, AlipayBean.class);
                                if ("1".equals(bean.getState())) {
                                    //发起支付
                                    alipayOrderInfo = bean.getOrderStr();
                                    // alipayOrderInfo is assigned before the thread starts,
                                    // because alipayRunnalbe reads it from that field rather than
                                    // taking a parameter.
                                    new Thread(alipayRunnalbe).start();
                                } else {
                                    Toast.makeText(context, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(context, "\u51fa\u73b0\u4e86\u4e00\u4e9b\u95ee\u9898\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }

    /**
     * Same structure as toPay: a non-positive amount completes at once; otherwise the server
     * returns a payment page that is opened in the webview.
     */
    private void shouyinbao(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        if (Mutils.string2double(resultBean.getMoney()) <= 0) {
            payBackRequest();
        } else {
            //收银宝
            OkHttpUtils.post()
                    .url(Murl.getShouyinbaoUrl(context))
                    .addParams("orderId", resultBean.getId())
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .addParams("onlinePaymentModeId", zhuFuId)
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        ShouyinbaoBean sybaoBean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
                        if ("1".equals(sybaoBean.getState())) {
                            // isJump marks that the user was sent to an external payment page
                            // before the webview is started.
                            isJump = true;
                            //将页面跳转到webview中去扫嘛
                            Intent intent = new Intent(ShopOrderActivity.this, WebviewCustomerActivity.class);
                            intent.putExtra("url", sybaoBean.getPayinfo());
                            intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
                            startActivity(intent);
                        } else {
                            ToastUtil.showShortToast(sybaoBean.getMessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }


                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }


    /**
     * The request uses msgType trade.precreate, and the returned QR code URL must be non-empty
     * before the webview is opened.
     */
    private void quanminfu(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        if (Mutils.string2double(resultBean.getMoney()) <= 0) {
            payBackRequest();
        } else {
            //全民付
            OkHttpUtils.post()
                    .url(Murl.getQuanminfuUrl(context))
                    .addParams("id", resultBean.getId())
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .addParams("onlinePaymentModeId", zhuFuId)
                    .addParams("number", resultBean.getNumber())
                    .addParams("msgType", "trade.precreate")
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        ShouyinbaoBean sybaoBean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
                        if ("1".equals(sybaoBean.getState()) && !TextUtils.isEmpty(sybaoBean.getQrCode())) {
                            isJump = true;
                            //将页面跳转到webview中去扫嘛
                            Intent intent = new Intent(ShopOrderActivity.this, WebviewCustomerActivity.class);
                            intent.putExtra("url", sybaoBean.getQrCode());
                            intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
                            startActivity(intent);
                        } else {
                            // This flow reports the error code rather than the message text from
                            // the response.
                            ToastUtil.showShortToast(sybaoBean.getErrCode());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Same as quanminfu but uses a different endpoint, and the QR code is taken from the nested
     * app pay request.
     */
    private void quanminfu2(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        if (Mutils.string2double(resultBean.getMoney()) <= 0) {
            payBackRequest();
        } else {
            myProgressDialog.show();
            //全民付
            OkHttpUtils.post()
                    .url(Murl.getQuanminfuUrl2(context))
                    .addParams("id", resultBean.getId())
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .addParams("onlinePaymentModeId", zhuFuId)
                    .addParams("number", resultBean.getNumber())
                    .addParams("msgType", "trade.precreate")
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        ShouyinbaoBean sybaoBean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
                        // The check reads getQrCode() on the bean itself, but the URL below comes
                        // from getAppPayRequest().getQrCode(); if appPayRequest is absent, the
                        // exception lands in the catch block and the data-error toast is shown.
                        if ("1".equals(sybaoBean.getState()) && !TextUtils.isEmpty(sybaoBean.getQrCode())) {
                            isJump = true;
                            myProgressDialog.dismiss();
                            //将页面跳转到webview中去扫嘛
                            Intent intent = new Intent(ShopOrderActivity.this, WebviewCustomerActivity.class);
                            intent.putExtra("url", sybaoBean.getAppPayRequest().getQrCode());
                            intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
                            startActivity(intent);
                        } else {
                            // In this branch the progress dialog shown before the request is left
                            // as is; only the success path dismisses it.
                            ToastUtil.showShortToast(sybaoBean.getMessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    private void weixinLittlePay(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        if (Mutils.string2double(resultBean.getMoney()) <= 0) {
            payBackRequest();
        } else {
            // Mode "15" with ISUSETLWXPAY set to "1" is diverted to tlWxPay before any path is
            // built, so that route never launches the mini-program with the constant WXORIGINALID
            // and locally built path.
            if (onLinePaymentModeId.equals("15") && !TextUtils.isEmpty(Constant.ISUSETLWXPAY) && Constant.ISUSETLWXPAY.equals("1")) {
                tlWxPay(resultBean);
                return;
            }

            IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WXAPPID);
            // If the mode is neither "14" nor "15", path stays null and the mini-program is
            // launched without a page path.
            String path = null;
            if (onLinePaymentModeId.equals("14")) {
                path = "pages/qmfPay/qmfPay?id=" + resultBean.getId() + "&tokenId=" + tokenId + "&onlinePaymentModeId=" + zhuFuId;
            } else if (onLinePaymentModeId.equals("15")) {

                path = "pages/tlPay/tlPay?orderId=" + resultBean.getId() + "&tokenId=" + tokenId + "&onlinePaymentModeId=" + zhuFuId;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = Constant.WXORIGINALID; // 小程序原始id
            req.path = path;            //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
    }

    /**
     * Instead of calling the WeChat SDK, this opens a web page that carries the order id, token
     * and mini-program page path as query parameters.
     */
    private void weixinLittlePay2(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        if (Mutils.string2double(resultBean.getMoney()) <= 0) {
            payBackRequest();
        } else {
            Intent intent = new Intent(this, WebviewCustomerActivity.class);
            // The URL stays null for modes other than "14" and "15"; the webview is still started
            // with it.
            String url = null;
            if (onLinePaymentModeId.equals("14")) {
                url = base_url + "/zcAppToWap/index.html#/pages/payJump/payJump?id=" + resultBean.getId() + "&onlinePaymentModeId=" + "14" + "&tokenId=" + tokenId + "&wxUrl=" + "/pages/qmfPay/qmfPay";
            } else if (onLinePaymentModeId.equals("15")) {
                url = base_url + "/zcAppToWap/index.html#/pages/payJump/payJump?id=" + resultBean.getId() + "&onlinePaymentModeId=" + "15" + "&tokenId=" + tokenId + "&wxUrl=" + "/pages/tlPay/tlPay";
            }
            intent.putExtra("url", url);
            // Passed so the webview screen can close itself when the payment page finishes.
            intent.putExtra("needclose", true);
            intent.putExtra("title", "\u5728\u7ebf\u652f\u4ed8");
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // No online payment mode has been chosen yet, which also keeps the equals calls below off
        // a null value.
        if(TextUtils.isEmpty(onLinePaymentModeId))
            return;

        // Only these three modes hand the user to another app or to a webview, so returning to
        // this screen triggers opentActivity to move on.
        if (onLinePaymentModeId.equals("13") || onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {
            opentActivity();
        }
    }

    /**
     * 通联微信支付
     *
     * @param resultBean
     */
    private void tlWxPay(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        // The dialog is dismissed on both success and error, but only while the activity is not
        // finishing.
        myProgressDialog.show();
        OkHttpUtils.post()
                .url(Murl.tlWxPay(context))
                .addParams("orderId", resultBean.getId())
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("onlinePaymentModeId", zhuFuId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        // The dialog is dismissed only after the isFinishing check, so a finishing
                        // activity is never touched.
                        myProgressDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            // All of these fields are read with getString, so a missing one throws
                            // and is handled as a data error.
                            String userName = object.getString("wxPayOriginalId");
                            String appid = object.getString("openPlatformId");
                            String path = object.getString("path");
                            // 必须字段，缺失时按数据错误处理
                            object.getString("wxPayAppId");

                            //微信小程序appid
                            String wx_appid = getResources().getString(R.string.wx_appid);
                            // A non-empty wx_appid resource overrides the openPlatformId returned
                            // by the server when creating the WeChat API instance.
                            if(!TextUtils.isEmpty(wx_appid)){
                                appid = wx_appid;
                            }

                            IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = userName; // 小程序原始id
                            req.path = path;            //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void weiXinPay(FromShopCarOrDetailsOrderBean.ResultBean resultBean) {
        userIsPayID = resultBean.getId();
        payOrderID = resultBean.getId();
        // The order id is stored in SpUtils before WeChat is launched, so it is still available
        // after the activity loses focus to the WeChat app.
        SpUtils.getInstance(context).putString(SpUtils.payOrderId, payOrderID);
        //判断微信版本是否支持调起微信支付
        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (Mutils.string2double(resultBean.getMoney()) <= 0) {
            payBackRequest();
        } else {
            if (isPaySupported) {
                //微信支付
                OkHttpUtils.post()
                        .url(Murl.getWeiXinPsyUrl(context))
                        .addParams("number", resultBean.getNumber())
                        .addParams("id", resultBean.getId())
                        .addParams("tokenId", tokenId)
                        .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                        .addParams("onlinePaymentModeId", zhuFuId)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            // This assigns the bean field, not a local, so the last WeChat
                            // response stays reachable from the activity after this callback.
                            bean = gson.fromJson(response, new TypeToken<WeiXinBean>() {
                            }.getType());
                            if ("1".equals(bean.getState())) {
                                PayReq request = new PayReq();
                                request.appId = bean.getAppid();
                                request.prepayId = bean.getPrepayid();
                                request.partnerId = bean.getPartnerid();
                                // WeChat app payment expects this fixed package value; unlike the
                                // other fields, it does not come from the server response.
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = bean.getNoncestr();
                                // PayReq carries the timestamp as a string, so the numeric value
                                // from the bean is converted here.
                                request.timeStamp = String.valueOf(bean.getTimestamp());
                                request.sign = bean.getSign();
                                api.sendReq(request);
                            } else {
                                ToastUtil.showShortToast(bean.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                ToastUtil.showShortToast("\u5f53\u524d\u5fae\u4fe1\u7248\u672c\u4e0d\u652f\u6301\u652f\u4ed8");
            }
        }
    }

    /**
     * The dismiss is wrapped because the dialog may not be showing or attached at this point; the
     * purchase is still reported as successful with buySuccess(0).
     */
    private void payBackRequest() {
        try {
            myProgressDialog.dismiss();
        } catch (Exception e) {

        }
        buySuccess(0);
    }
}
