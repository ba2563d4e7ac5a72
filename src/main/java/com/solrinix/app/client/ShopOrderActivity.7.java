package com.solrinix.app.client;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.PayMetherBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.SimulateClientOrderBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {

    private List<GoodsBean.GoodBean> goodsBeanList;      //快速下单集合

    //是 来 自 购 物 车 添 加 的 所 选 商 品的 ID 集 合 : ( *多 个ID 时 逗 号 分 割 ) ( *
    //点 由 购 物 车 添加 的时 候 必传 ) 要 去 除 最 后 面 的 逗 号 了 。 例 如 : 1111， 2222，3333， 就 要 去 除 最 后 一 个 逗 号 。
    private ArrayList<String> shoppingCartIds;

    // 记录点击的是 哪 个超 市 -商 品种 类(n>=1),第一个元素表示第一件商品 补货批次好,多个时逗号分隔(*点由购物车添加的时候必传)
    private ArrayList<String> goodsBatchSorts;
    private ShopCarBean shopCarBean;
    private GoodsBean.GoodBean goodsBean;
    //计算好了的网上支付价格,就是原价减去折扣优惠、减价优惠、满减优惠的价格
    private String onlinePrices;
    @ViewInject(R.id.tv_sp_price)
    TextView tvTotalMoney;
    // 形成离线模式订单分销商编号
    private String comIds;
    // 优惠政策新id,多个则逗号分隔
    private String clientSalesPolicyGoodsNewIds;
    // 网上支付订单优惠(多个则逗号分隔)
    private String onlineFavourableOnes;
    // 商品原价、优惠折扣、优惠金额(*从多商品到详情页或多商品到购物车页面时必传)
    private String onlineDiscounts;
    //调出形成离线模式订单优惠政策ID
    private String moveoutComeWarehouseIds;
    // 接收分享进来的方式isShare为4或7的商品转入的赠送商品(在加入购物车的地方，是单商品到购物车必传，其余的地方可不传)
    private String shoppingCarIdCompagePolicy;
    //接收 分 享 进 来 的 方式 isShare为 4或 7 的 商 品转 入 的 满 赠，
//    返 利 礼品( 和shoppingCarIdCompagePolicy逗 号 分 隔 ， 和shoppingCarIdCompagePolicy对 应 ) ( 在 加入 购物 车 的地 方
    private String otherCompagePolicyIds;
    private Context context;
    private List<PayMetherBean.ResultBean> payMetherList;    //后端返回的支付方式的线上集合
    private List<PayMetherBean.ResultBean> payMetherUnlineList;  //后端返回的支付方式的线下集合
    private PayMetherBean.ResultBean walletStyleBean;    //余额支付方式bean
    private boolean hasWalletStyle;   //是否有钱包支付方式
    private boolean mQuickOrder;   //是否快 速 下 单
    String CouposID;     //优惠券id
    String CouposMoney;    //优惠券金额
    String couponsReceiveInfoId; //优惠券领取id
    String goodsIdCoupos;
    String zhuFuId;  // 网上支付模式组合id ( *记 住 是组 合id 而不 是多 个id )
    private SimulateClientOrderBean simulateClientOrderBean;
    private boolean needPrePay;
    private WeiXinBean bean;
    String mRushSign;      //是否加急
    private int limit;
    private String mUuid;

    /**
     * 获取支付方式列表
     */
    private void getPayMethod() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tokenId", tokenId);
        map.put("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        if (!TextUtils.isEmpty(mGoodsId)) {
            // mGoodsId is kept with a trailing comma, so the last character is cut before sending.
            // For example, "11,22," goes out as "11,22". A non-empty value must end with that
            // separator, or a real digit is lost.
            map.put("goodsId", mGoodsId.substring(0, mGoodsId.length() - 1));
        }
        if (!TextUtils.isEmpty(comIds)) {
            // comIds follows the same trailing-comma rule as mGoodsId. For example, "5,8," is sent
            // as "5,8".
            map.put("comIds", comIds.substring(0, comIds.length() - 1));
        }
        // This flag is sent only for a single goods entry that did not come from the cart or the
        // quick-order list, and only when limit is 1. The same four-part test appears again in
        // getPayMethodMul and tobuy.
        if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {
            map.put("limitTimeAndNumFlag", "1");
        }
        map.put("clientSalesPolicyGoodsNewId", clientSalesPolicyGoodsNewIds);

        if (!TextUtils.isEmpty(onLinePaySign)) {
            map.put("onLinePaySign", onLinePaySign);
        }
        OkHttpUtils.post()
                .url(Murl.getPayMethenNew(context))
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply can arrive after the screen is closing. Returning here keeps
                        // the dialogs and toasts below from touching a finished activity.
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            PayMetherBean bean = new Gson().fromJson(response, PayMetherBean.class);
                            if ("1".equals(bean.getState())) {
                                if (Mutils.listNoEmpty(bean.getResult())) {
                                    // Both lists are emptied before refilling, so a repeated
                                    // request does not show duplicate entries. hasWalletStyle and
                                    // walletStyleBean are not reset here and keep any value from
                                    // an earlier reply.
                                    payMetherList.clear();
                                    payMetherUnlineList.clear();
                                    List<PayMetherBean.ResultBean> result = bean.getResult();
                                    for (int i = 0; i < result.size(); i++) {
                                        String onLinePaymentModeId = result.get(i).getOnLinePaymentModeId();
                                        // Mode "2" goes to the offline list and mode "99" is the
                                        // wallet. Every other id is an online method. A null id
                                        // throws here, and the catch below turns that into a
                                        // toast.
                                        if (!onLinePaymentModeId.equals("2") && !onLinePaymentModeId.equals("99")) {
                                            payMetherList.add(result.get(i));
                                        } else if (onLinePaymentModeId.equals("2")) {
                                            payMetherUnlineList.add(result.get(i));
                                        } else if (onLinePaymentModeId.equals("99")) {
                                            hasWalletStyle = true;
                                            walletStyleBean = result.get(i);
                                        }
                                    }
                                    showPayMethodDialog2();
                                    Log.e("--------", "onResponse: 走了弹窗");
                                } else {
                                    // With no methods returned, the dialog is skipped and the
                                    // order goes straight to judgeDebt with payMethod "0".
                                    payMethod = "0";
                                    Log.e("-------------", "onResponse: 没数据直接提交");
                                    judgeDebt();
                                }
                            } else if ("2".equals(bean.getState())) {
                                // State "2" means the server refused. The submit button is made
                                // clickable again so the user can retry, and only the dismiss
                                // button of the alert is shown.
                                tvSubmitOrder.setClickable(true);
                                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                                showAlertDialog();
                                mTextViewMsg.setText(bean.getMessage());
                                mButtonOK.setVisibility(View.GONE);
                                mButtonNO.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                            } else {
                                Toast.makeText(context, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "出现了一些问题，请稍候重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed connection also re-enables the submit button. Otherwise the
                        // order could not be sent again.
                        tvSubmitOrder.setClickable(true);
                        tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                        Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * This matches getPayMethod but queries the multi-company payment mode endpoint. It can also
     * take wallet figures from the simulated order.
     */
    private void getPayMethodMul() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tokenId", tokenId);
        map.put("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        if (!TextUtils.isEmpty(mGoodsId)) {
            // This uses the same trailing-comma trimming as getPayMethod. The value must end with
            // a separator.
            map.put("goodsId", mGoodsId.substring(0, mGoodsId.length() - 1));
        }
        if (!TextUtils.isEmpty(comIds)) {
            map.put("comIds", comIds.substring(0, comIds.length() - 1));
        }
        // This is the same single-goods, limit-1 test as in getPayMethod.
        if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {
            map.put("limitTimeAndNumFlag", "1");
        }
        map.put("clientSalesPolicyGoodsNewId", clientSalesPolicyGoodsNewIds);

        if (!TextUtils.isEmpty(onLinePaySign)) {
            map.put("onLinePaySign", onLinePaySign);
        }
        OkHttpUtils.post()
                .url(base_url + "/MobilePhoneAction.do?method=pagedQueryOnLinePaymentMode4ManyComPay")
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        // This skips handling once the activity is finishing, so no UI work is
                        // done on a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            PayMetherBean bean = new Gson().fromJson(response, PayMetherBean.class);
                            if ("1".equals(bean.getState())) {
                                if (Mutils.listNoEmpty(bean.getResult())) {
                                    payMetherList.clear();
                                    payMetherUnlineList.clear();
                                    List<PayMetherBean.ResultBean> result = bean.getResult();
                                    for (int i = 0; i < result.size(); i++) {
                                        String onLinePaymentModeId = result.get(i).getOnLinePaymentModeId();
                                        // The split is the same: "2" is offline, "99" is wallet,
                                        // and everything else is online.
                                        if (!onLinePaymentModeId.equals("2") && !onLinePaymentModeId.equals("99")) {
                                            payMetherList.add(result.get(i));
                                        } else if (onLinePaymentModeId.equals("2")) {
                                            payMetherUnlineList.add(result.get(i));
                                        } else if (onLinePaymentModeId.equals("99")) {
                                            hasWalletStyle = true;
                                            walletStyleBean = result.get(i);
                                            // 预存支付时，钱包数据取自模拟订单
                                            if (needPrePay && simulateClientOrderBean != null
                                                    && simulateClientOrderBean.getData().getWallet() != null) {
                                                // When prepay is needed and the simulated order
                                                // carries wallet data, the wallet figures from the
                                                // server list are replaced by the simulated order's
                                                // sums. A null getData() would throw and end in the
                                                // catch toast.
                                                walletStyleBean.setMoney(simulateClientOrderBean.getData().getWallet().getSumLeaveMoney());
                                                walletStyleBean.setAllArrearageMoney(simulateClientOrderBean.getData().getWallet().getSumAllArrearageMoney());
                                                //   本次使用钱包支付金额
                                                walletStyleBean.setSumCurrentUseMoney(simulateClientOrderBean.getData().getWallet().getSumCurrentUseMoney());
                                                //是否使用账户余额的标记
                                                walletStyleBean.setOnlineFavourableSignUseWallet(simulateClientOrderBean.getData().getWallet().getOnlineFavourableSignUseWallet());
                                            }
                                        }
                                    }
                                    showPayMethodDialog2();
                                    Log.e("--------", "onResponse: 走了弹窗");
                                } else {
                                    // An empty method list skips the dialog and submits directly
                                    // with payMethod "0".
                                    payMethod = "0";
                                    Log.e("-------------", "onResponse: 没数据直接提交");
                                    judgeDebt();
                                }
                            } else if ("2".equals(bean.getState())) {
                                // A refusal re-enables submit so the user can act on the message
                                // and try again.
                                tvSubmitOrder.setClickable(true);
                                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                                showAlertDialog();
                                mTextViewMsg.setText(bean.getMessage());
                                mButtonOK.setVisibility(View.GONE);
                                mButtonNO.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                            } else {
                                Toast.makeText(context, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "出现了一些问题，请稍候重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure, the submit button is restored for another attempt.
                        tvSubmitOrder.setClickable(true);
                        tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                        Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * This builds the order request and chooses the endpoint. A non-empty shoppingCartIds sends to
     * affirmOrder_ShopUrl. Otherwise limit 1 goes to limitedPromition, and a single goodsBean goes
     * to affirmOrder_DetailUrl.
     */
    private void tobuy() {
        Mutils.string2float(tvTotalMoney.getText().toString());
        condition = 3;
        RequestParams params = new RequestParams();
        // The four coupon fields are sent together, and only when a coupon id is present. The "" +
        // prefix turns a null into the text "null" rather than leaving the value out.
        if (!TextUtils.isEmpty(CouposID)) {
            params.addBodyParameter("goodsIdCoupons", "" + goodsIdCoupos);
            params.addBodyParameter("couponsId", "" + CouposID);
            params.addBodyParameter("couponsMoney", "" + CouposMoney);
            params.addBodyParameter("couponsReceiveInfoId", "" + couponsReceiveInfoId);
        }

        params.addBodyParameter("onlinePaymentModeId", zhuFuId);
        params.addBodyParameter("clientPersonnelId", firstId);
        params.addBodyParameter("id", firstId);
        params.addBodyParameter("invoiceSign", "" + invoiceSign);
        params.addBodyParameter("titleSign", "" + titleSign);//是是否是团体的标志 1是团体
        params.addBodyParameter("title", title);
        params.addBodyParameter("invoiceContent", cla);
        // With invoiceSign 0, the contact fields are sent blank whatever was entered.
        if (invoiceSign == 0) {
            params.addBodyParameter("mobileTel", "");
            params.addBodyParameter("eMail", "");
        } else {
            params.addBodyParameter("mobileTel", mobileTel);
            params.addBodyParameter("eMail", eMail);
        }
        params.addBodyParameter("leaveWord", etLeaveWord.getText().toString());
        params.addBodyParameter("payOnLineSign", payMethod);
        params.addBodyParameter("sendModeId", mSendModeId);
        params.addBodyParameter("sellSettlementWayId", mPayModeId);
        params.addBodyParameter("freightComId", mFreightComId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("urgentSign", mRushSign);
        params.addBodyParameter("address", address);
        params.addBodyParameter("cityName", cityName);
        params.addBodyParameter("countyName", countyName);
        params.addBodyParameter("name", userName);
        params.addBodyParameter("provinceName", provinceName);
        // quickSign is sent only for quick orders. Otherwise the key is left out rather than sent
        // as "0".
        if (mQuickOrder) {
            params.addBodyParameter("quickSign", "1");
        }
        // An arrival time is sent only for urgent orders, meaning urgentSign "1". Every other case
        // sends an empty serviceDate.
        if ("1".equals(mRushSign)) {
            params.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());
        } else {
            params.addBodyParameter("serviceDate", "");
        }
        // Integral fields go out only when the integral switch is on and the money they cover is
        // above zero.
        if (UserJifenTag && usedIntegralMoney > 0) {
            params.addBodyParameter("usedIntegral", usedIntegral);
            params.addBodyParameter("usedIntegralRule", usedIntegralRule);
            params.addBodyParameter("integralMembershipCardId", integralMembershipCardId);
        }
        // The progress dialog is shown before the branch below. The response handling has to close
        // it on every path.
        myProgressDialog.show();
        // Any cart id means this is a cart order. That takes priority over limit and goodsBean.
        if (shoppingCartIds.size() > 0) {
            isShopCar = 1;
            // The cart ids are joined into one comma-separated value by getConditionIds.
            params.addBodyParameter("shoppingCartIds", getConditionIds(shoppingCartIds));  //购物车id

            params.addBodyParameter("onlinePrices", removeDouHao(onlinePrices));

            // The single-goods, limit-1 case sends no moveoutComeWarehouseIds. All other cart
            // orders send it when SHOWCOMEWAREHOUSE is "1".
            if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {

            } else {
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    params.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));  //调 出 形 成 离 线 模 式 订 单 优 惠 政 策 ID
                }
            }
            if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {
                // A new UUID is made on every submit in this case and stored in mUuid, so each
                // attempt carries its own value.
                mUuid = UUID.randomUUID().toString();
                params.addBodyParameter("uuid", mUuid);
            }
            if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
                params.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));  //是商品补货批次  多个时逗号分隔
            }
            Log.e("hel", "tobuycar: " + zhuFuId + "," + phoneWalletMoney);
            // A null or empty mode id is normalised to "" before it is sent as
            // modelOnLinePaymentModeId.
            if (TextUtils.isEmpty(onLinePaymentModeId)) {
                onLinePaymentModeId = "";
            }
            params.addBodyParameter("clientWalletMoney", phoneWalletMoney);
            if (!TextUtils.isEmpty(comIds)) {
                // comIds keeps its trailing comma in the field, so the last character is cut here
                // too.
                params.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));//是形成离线模式订单分销商编号 *点 由 详 情 页 面 加 入 购 物 车 的 时 候 传 状 态 2 的 所 有 商 品 分 销 商 编 号 ( 多 个 ' , ' 分 割 ，
            }
            params.addBodyParameter("useWalletSign", useWalletSign);
            params.addBodyParameter("useWalletMoney", useWalletMoney);
            // useWalletMoneyMap is sent only when it has content. The other wallet fields are
            // always sent, even when null.
            if (!TextUtils.isEmpty(useWalletMoneyMap)) {
                params.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);
            }
            params.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
            params.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);
            params.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes));//是网上支付订单优惠(多个则逗号分隔)
            params.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));//是商品原价、优惠折扣、优惠金额(*从多商品到详情页或多商品到购物车页面时必传)
            // The gift policy fields are optional and are left out when empty. When present, they
            // are read as matching pairs by position.
            if (!TextUtils.isEmpty(shoppingCarIdCompagePolicy)) {
                params.addBodyParameter("shoppingCarIdCompagePolicy", shoppingCarIdCompagePolicy);
            }
            if (!TextUtils.isEmpty(otherCompagePolicyIds)) {
                params.addBodyParameter("otherCompagePolicyIds", otherCompagePolicyIds);
            }
            netUtil.getNetGetRequest(affirmOrder_ShopUrl, params);
        } else {
            // With no cart ids, limit 1 hands off to limitedPromition, and none of the params
            // built above are used on that path.
            if (limit == 1) {
                limitedPromition();
            } else {
                // If goodsBean is null here, no request is sent.
                if (goodsBean != null) {
                    isFromeGoodsDetails = 1;
                    params.addBodyParameter("comId", goodsBean.getComId());
                    params.addBodyParameter("goodsId", goodsBean.getGoodsId());
                    params.addBodyParameter("num", "" + goodsBean.getNum());
                    if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
                        params.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));  //是商品补货批次  多个时逗号分隔
                    }

                    // Thousands separators are removed before the arithmetic. For example,
                    // "1,200.00" becomes "1200.00".
                    double pricesDouble = this.getOnLineDivPrice(goodsBean.getFavourableOne(), goodsBean.getDiscount(), goodsBean.getPrice().replaceAll(",", ""));
                    // The online price is the original price minus the result of
                    // getOnLineDivPrice. For example, 1200.00 minus 150.0 gives 1050.00. A comma
                    // is added so the value has the trailing-comma form that removeDouHao is given
                    // elsewhere.
                    params.addBodyParameter("onlinePrices", removeDouHao(Arith.sub(goodsBean.getPrice().replaceAll(",", ""), pricesDouble + "") + ","));
                    params.addBodyParameter("price", goodsBean.getPrice().replaceAll(",", ""));

                    // The new policy id is used when present. Otherwise the goods policy id is
                    // used, and "" if both are empty.
                    params.addBodyParameter("clientSalesPolicyGoodsNewId", TextUtils.isEmpty(goodsBean.getClientSalesPolicyNewId()) ? TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId()) ? "" : goodsBean.getClientSalesPolicyGoodsNewId() : goodsBean.getClientSalesPolicyNewId());

                    if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                        // In the detail path, the warehouse id is taken from the goods itself, not
                        // from the value used for cart orders. Null is turned into "".
                        moveoutComeWarehouseIds = goodsBean.getMoveoutComeWarehouseId();
                        if (TextUtils.isEmpty(moveoutComeWarehouseIds)) {
                            moveoutComeWarehouseIds = "";
                        }
                        params.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));  //调 出 形 成 离 线 模 式 订 单 优 惠 政 策 ID
                    }
                    Log.e("hel", "tobuy: " + zhuFuId + "," + phoneWalletMoney);
                    // Normalise the mode id to "" as in the cart path.
                    if (TextUtils.isEmpty(onLinePaymentModeId)) {
                        onLinePaymentModeId = "";
                    }
                    params.addBodyParameter("clientWalletMoney", phoneWalletMoney);
                    if (!TextUtils.isEmpty(comIds)) {
                        // The trailing comma of comIds is cut here too, the same as in the cart
                        // path.
                        params.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));//是形成离线模式订单分销商编号 *点 由 详 情 页 面 加 入 购 物 车 的 时 候 传 状 态 2 的 所 有 商 品 分 销 商 编 号 ( 多 个 ' , ' 分 割 ，
                    }

                    params.addBodyParameter("useWalletSign", useWalletSign);
                    params.addBodyParameter("useWalletMoney", useWalletMoney);
                    if (!TextUtils.isEmpty(useWalletMoneyMap)) {
                        params.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);
                    }
                    params.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
                    params.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);
                    params.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes));//是网上支付订单优惠(多个则逗号分隔)
                    params.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));//是商品原价、优惠折扣、优惠金额(*从多商品到详情页或多商品到购物车页面时必传)
                    if (!TextUtils.isEmpty(shoppingCarIdCompagePolicy)) {
                        params.addBodyParameter("shoppingCarIdCompagePolicy", shoppingCarIdCompagePolicy);
                    }
                    if (!TextUtils.isEmpty(otherCompagePolicyIds)) {
                        params.addBodyParameter("otherCompagePolicyIds", otherCompagePolicyIds);
                    }
                    // The detail request sends the same wallet, discount and gift fields as the
                    // cart path, to the detail endpoint.
                    netUtil.getNetGetRequest(affirmOrder_DetailUrl, params);

                }
            }

        }

    }

    private int isShopCar;

    private String affirmOrder_DetailUrl;
    private String affirmOrder_ShopUrl;

    private int invoiceSign;
    private int titleSign;
    private String cla;
    private String title;
    private String mobileTel;
    private String eMail;
    private String mSendModeId;
    private String mPayModeId;
    private String userName;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String address;
    private String mFreightComId;
    private String firstId;
    private String mGoodsId;
    private int isFromeGoodsDetails;
    private String payMethod;
    @ViewInject(R.id.tvArrivalTime)
    TextView mTvArrivalTime;
    //获取积分
    private String usedIntegralRule;
    //会员卡表主键id
    private String integralMembershipCardId;

    //每次使用的积分
    private String usedIntegral;
    /**
     * This is a boxed Double. The integral check in tobuy unboxes it, so it must hold a value
     * whenever UserJifenTag is true.
     */
    private Double usedIntegralMoney;
    private boolean UserJifenTag;


    @ViewInject(R.id.et_leaveWord)
    EditText etLeaveWord;

    @ViewInject(R.id.tv_submitOrder)
    TextView tvSubmitOrder;


    private String onLinePaySign;

    //气控余额本次使用金额集合
    private String useWalletMoneyMap;
    //气控余额本次使用金额
    private String useWalletMoney;
    //气控余额是否使用标识
    private String useWalletSign;
    //本次使用钱包进行优惠政策id
    private String onlineFavourableSignUseWallet;
    private String phoneWalletMoney;
    private String onLinePaymentModeId;

    private String onLineDivPrice;


}
