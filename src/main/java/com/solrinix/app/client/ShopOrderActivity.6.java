package com.solrinix.app.client;

import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.SimulateClientOrderBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.zhichengsoft.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Builds and submits the order-related requests for this screen; each request records its kind in
 * condition (5, 7, 17, 18, 20) before it is sent, so the shared response handler can tell which
 * reply arrived.
 */
public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {
    // 发票抬头
    private String title;
    // 发票抬头标记：0-个人 1-单位
    private int titleSign;
    // 发票内容
    private String cla;
    // 0 无发票 1 有发票
    private int invoiceSign;
    private String eMail;
    private String mobileTel;

    @ViewInject(R.id.tvArrivalTime)
    TextView mTvArrivalTime;

    @ViewInject(R.id.et_leaveWord)
    EditText etLeaveWord;

    // 在线支付方式
    String zhuFuId;
    private String mFreightComId;
    // 送货方式
    private String mSendModeId;
    // 支付方式
    private String mPayModeId;
    // 加急标记
    String mRushSign;
    String goodsIdCoupos;
    String CouposID;
    String CouposMoney;
    String couponsReceiveInfoId;

    // 积分抵扣金额
    private Double usedIntegralMoney;

    /*接口请求与用户使用积分支付，前台使用的参数*/
    // 积分使用规则
    private String usedIntegralRule;
    // 使用总积分数
    private String usedIntegral;
    // 会员ID
    private String integralMembershipCardId;
    /*用户是否使用积分支付*/
    private boolean UserJifenTag;
    // 订单处理排队编号
    private String mUuid;
    private String onLineDivPrice;
    String GoodsInfo;
    // 商品信息新接口参数
    String GoodsInfo2;
    // 当前用户选定的付款方式 0代表在线支付，1代表货到付款
    private String payMethod;
    private Map<String, String> comMoney;
    private boolean mQuickOrder;

    // 在线支付方式
    private String onLinePaymentModeId;

    // 在线支付金额
    private String onlinePrices;
    private String comIds;
    private String onlineFavourableOnes;
    private String onlineDiscounts;
    private String useWalletSign;
    private String useWalletMoney;
    private String useWalletMoneyMap;
    private String moveoutComeWarehouseIds;
    private String onlineFavourableSignUseWallet;
    private String firstId, userName, address, cityName, countyName, provinceName;
    private ArrayList<String> shoppingCartIds;
    private ArrayList<String> goodsBatchSorts;
    private int isShopCar;
    private String getCreditUrl;
    private String phoneWalletMoney;
    private SimulateClientOrderBean simulateClientOrderBean;
    private GoodsBean.GoodBean goodsBean;
    private List<GoodsBean.GoodBean> goodsBeanList;
    private ShopCarBean shopCarBean;
    private int limit;
    private String shoppingCarIdCompagePolicy;
    private String otherCompagePolicyIds;

    /**
     * Asks the server to simulate the order and report prices, coupons, wallet use and warehouse
     * data before it is saved. A quick order uses the one-time-cart endpoint, others the
     * limited-time-and-quantity endpoint. In the quick branch, an empty or null goodsBeanList
     * sends a request with no parameters at all.
     */
    private void getSimulateclientorderinfo() {
        myProgressDialog.show();
        condition = 20;
        RequestParams bodyParams = new RequestParams();
        //是否一次性购物车创建
        if (mQuickOrder) {
            // For a quick order, GoodsInfo2 carries the goods, and shoppingCartIds is never read.
            if (goodsBeanList != null && goodsBeanList.size() > 0) {
                bodyParams.addBodyParameter("tokenId", tokenId);
                bodyParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                bodyParams.addBodyParameter("clientPersonnelId", firstId);
                bodyParams.addBodyParameter("id", firstId);// 临时客户id
                bodyParams.addBodyParameter("invoiceSign", invoiceSign + "");//"是否开发票-0不开发票1-开发票"
                bodyParams.addBodyParameter("invoiceContent", cla);
                bodyParams.addBodyParameter("titleSign", titleSign + "");//"开发票抬头标记：0-个人1-单位"
                bodyParams.addBodyParameter("title", title); //"发票抬头"
                bodyParams.addBodyParameter("mobileTel", mobileTel);
                bodyParams.addBodyParameter("eMail", eMail);
                bodyParams.addBodyParameter("leaveWord", etLeaveWord.getText().toString());//留言
                bodyParams.addBodyParameter("couponsReceiveInfoId", couponsReceiveInfoId + "");
                bodyParams.addBodyParameter("couponsId", CouposID + "");
                bodyParams.addBodyParameter("couponsMoney", CouposMoney + "");
                bodyParams.addBodyParameter("goodsIdCoupons", goodsIdCoupos + "");
                //payMethod 0代表在线支付，1代表货到付款
                bodyParams.addBodyParameter("payOnLineSign", payMethod);
                bodyParams.addBodyParameter("goodsInfo", GoodsInfo2);
                bodyParams.addBodyParameter("sendModeId", mSendModeId);// 送货方式
                bodyParams.addBodyParameter("sellSettlementWayId", mPayModeId);// "payModeId"
                bodyParams.addBodyParameter("freightComId", mFreightComId);
                bodyParams.addBodyParameter("urgentSign", mRushSign);
                bodyParams.addBodyParameter("address", address);// 地址
                bodyParams.addBodyParameter("cityName", cityName);// 地址
                bodyParams.addBodyParameter("countyName", countyName);// 地址
                bodyParams.addBodyParameter("name", userName);// 用户名
                bodyParams.addBodyParameter("provinceName", provinceName);// 地址
                bodyParams.addBodyParameter("onlinePaymentModeId", zhuFuId);// 在线支付方式
                // Warehouse ids are sent only when the shop is configured to show the outbound
                // warehouse ("1").
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    bodyParams.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));//移出库房id
                }
                // A delivery time is sent only for rush orders; otherwise an empty serviceDate
                // goes out, so the server always receives the key.
                if ("1".equals(mRushSign)) {
                    bodyParams.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());// 配送时间
                } else {
                    bodyParams.addBodyParameter("serviceDate", "");// 配送时间
                }
                // Batch sort ids go only when batch sorting is enabled;
                // Constant.ISSHOWGOODSBATCHSORT must not be null here, as equals is called on it.
                if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
                    bodyParams.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));// 批量
                }
                bodyParams.addBodyParameter("clientWalletMoney", phoneWalletMoney);//当前用户钱包金额
                if (!TextUtils.isEmpty(comIds)) {
                    // comIds is kept with a trailing comma; the last character is cut before
                    // sending, e.g. "a,b," becomes "a,b".
                    bodyParams.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));
                }
                //记录是否使用钱包支付（1：是 0：不是）
                bodyParams.addBodyParameter("useWalletSign", useWalletSign);
                //"使用钱包支付的金额"
                bodyParams.addBodyParameter("useWalletMoney", useWalletMoney);
                //公司使用钱包金额json格式，{“comId”_“金额”}传递到后台接口
                if (simulateClientOrderBean != null) {
                    bodyParams.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);
                }
                //当优惠金额使用钱包支付时 参数为1（1：是 0：否  ）
                bodyParams.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
                //在线支付方式
                bodyParams.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);
                bodyParams.addBodyParameter("onlinePrices", removeDouHao(onlinePrices));
                //订单优惠
                bodyParams.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes)); //优惠金额
                bodyParams.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));//优惠
                if (!TextUtils.isEmpty(shoppingCarIdCompagePolicy)) {
                    bodyParams.addBodyParameter("shoppingCarIdCompagePolicy", shoppingCarIdCompagePolicy);
                }
                if (!TextUtils.isEmpty(otherCompagePolicyIds)) {
                    bodyParams.addBodyParameter("otherCompagePolicyIds", otherCompagePolicyIds);
                }
            }
        } else {

            // Coupon fields go only when a coupon was chosen; the quick branch sends them always,
            // with "null" text when they are unset.
            if (!TextUtils.isEmpty(CouposID)) {
                // 多个商品优惠券 商品id,优惠券id,优惠券金额
                bodyParams.addBodyParameter("goodsIdCoupons", goodsIdCoupos + "");
                bodyParams.addBodyParameter("couponsId", CouposID + "");
                // 优惠券金额
                bodyParams.addBodyParameter("couponsMoney", CouposMoney + "");
                bodyParams.addBodyParameter("couponsReceiveInfoId", couponsReceiveInfoId + "");
            }
            bodyParams.addBodyParameter("clientPersonnelId", firstId);
            bodyParams.addBodyParameter("id", firstId);// 临时客户id
            bodyParams.addBodyParameter("invoiceSign", invoiceSign + "");//"是否开发票-0不开发票1-开发票"
            bodyParams.addBodyParameter("titleSign", titleSign + "");//"开发票抬头标记：0-个人1-单位"
            bodyParams.addBodyParameter("title", title); //"发票抬头"
            bodyParams.addBodyParameter("invoiceContent", cla);

            // Contact phone and e-mail are blanked when no invoice is wanted, so stale values are
            // not sent.
            if (invoiceSign == 0) {
                bodyParams.addBodyParameter("mobileTel", "");
                bodyParams.addBodyParameter("eMail", "");
            } else {
                bodyParams.addBodyParameter("mobileTel", mobileTel);
                bodyParams.addBodyParameter("eMail", eMail);
            }
            //留言
            bodyParams.addBodyParameter("leaveWord", etLeaveWord.getText().toString());
            //payMethod 0代表在线支付，1代表货到付款
            bodyParams.addBodyParameter("payOnLineSign", payMethod);
            bodyParams.addBodyParameter("sendModeId", mSendModeId);// 送货方式
            bodyParams.addBodyParameter("sellSettlementWayId", mPayModeId);// "payModeId"
            bodyParams.addBodyParameter("freightComId", mFreightComId);
            bodyParams.addBodyParameter("tokenId", tokenId);
            bodyParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            bodyParams.addBodyParameter("urgentSign", mRushSign);
            bodyParams.addBodyParameter("address", address);// 地址
            bodyParams.addBodyParameter("cityName", cityName);// 地址
            bodyParams.addBodyParameter("countyName", countyName);// 地址
            bodyParams.addBodyParameter("name", userName);// 用户名
            bodyParams.addBodyParameter("provinceName", provinceName);// 地址
            if ("1".equals(mRushSign)) {
                bodyParams.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());// 配送时间
            } else {
                bodyParams.addBodyParameter("serviceDate", "");
            }
            /*积分使用情况*/
            if (UserJifenTag && usedIntegralMoney > 0) {
                bodyParams.addBodyParameter("usedIntegral", usedIntegral);//使用总积分数
                bodyParams.addBodyParameter("usedIntegralRule", usedIntegralRule);//积分使用规则
                bodyParams.addBodyParameter("integralMembershipCardId", integralMembershipCardId);//会员ID
            }
            myProgressDialog.show();
            // 没有购物车id也没有商品列表时只发送上面的参数
            if (shoppingCartIds.size() > 0 || (goodsBeanList != null && goodsBeanList.size() > 0)) {
                // Marks that this order came from a cart or goods list, not from the
                // common-parameters-only path.
                isShopCar = 1;
                bodyParams.addBodyParameter("shoppingCartIds", getConditionIds(shoppingCartIds));
                bodyParams.addBodyParameter("onlinePrices", removeDouHao(onlinePrices));
                // 移出库房
                if ((goodsBean == null || shopCarBean != null || goodsBeanList != null || limit != 1)
                        && !TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE)
                        && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    bodyParams.addBodyParameter("moveoutComeWarehouseIds", removeDouHao(moveoutComeWarehouseIds));//移出库房id
                }
                // Only a direct single-item purchase with limit 1 gets a fresh queue number.
                // getQueuingState later sends mUuid to ask whether the queued order succeeded, so
                // it must be the value stored here.
                if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {
                    mUuid = UUID.randomUUID().toString();
                    bodyParams.addBodyParameter("uuid", mUuid);
                }
                if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
                    bodyParams.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));// 批量
                }
                Log.e("hel", "tobuycar: "
                        + zhuFuId + "," +
                        phoneWalletMoney);

                // Normalises an empty or null payment mode to "" for later use; this branch does
                // not send it.
                if (TextUtils.isEmpty(onLinePaymentModeId)) {
                    onLinePaymentModeId = "";
                }

                bodyParams.addBodyParameter("clientWalletMoney", phoneWalletMoney);//当前用户钱包金额
                if (!TextUtils.isEmpty(comIds)) {
                    bodyParams.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));
                }
                //订单优惠
                bodyParams.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes)); //优惠金额
                bodyParams.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));//优惠

                if (!TextUtils.isEmpty(shoppingCarIdCompagePolicy)) {
                    bodyParams.addBodyParameter("shoppingCarIdCompagePolicy", shoppingCarIdCompagePolicy);
                }
                if (!TextUtils.isEmpty(otherCompagePolicyIds)) {
                    bodyParams.addBodyParameter("otherCompagePolicyIds", otherCompagePolicyIds);
                }
            }
        }

        if (mQuickOrder) {
            String url3 = base_url + "/MobilePhoneOrderAction.do?method=getSimulateClientOrderInfo4Quick";
            //一次性购物车下单
            netUtil.getNetGetRequest(url3, bodyParams);
        } else {
            String url3 = base_url + "/MobilePhoneOrderAction.do?method=getSimulateClientOrderInfo4LimitTimeAndNum";
            //限时限量下单
            netUtil.getNetGetRequest(url3, bodyParams);
        }
    }

    // 去掉末尾的逗号
    public String removeDouHao(String onlinefavour) {

        if (onlinefavour.endsWith(",")) {
            onlinefavour = onlinefavour.substring(0, onlinefavour.length() - 1);
        }
        return onlinefavour;

    }

    /*限时的优惠*/
    private void limitedPromition() {
        myProgressDialog.show();
        RequestParams bodyParams = new RequestParams();
        bodyParams.addBodyParameter("tokenId", tokenId);
        bodyParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        bodyParams.addBodyParameter("urgentSign", mRushSign);
        bodyParams.addBodyParameter("address", address);// 地址
        bodyParams.addBodyParameter("cityName", cityName);// 地址
        bodyParams.addBodyParameter("countyName", countyName);// 地址
        bodyParams.addBodyParameter("name", userName);// 用户名
        bodyParams.addBodyParameter("provinceName", provinceName);// 地址
        bodyParams.addBodyParameter("onlinePaymentModeId", zhuFuId);// 在线支付方式
        if ("1".equals(mRushSign)) {
            bodyParams.addBodyParameter("serviceDate", mTvArrivalTime.getText().toString());// 配送时间
        } else {
            bodyParams.addBodyParameter("serviceDate", "");// 配送时间
        }
        /*积分使用情况*/
        if (UserJifenTag && usedIntegralMoney > 0) {
            bodyParams.addBodyParameter("usedIntegral", usedIntegral);//使用总积分数
            bodyParams.addBodyParameter("usedIntegralRule", usedIntegralRule);//积分使用规则
            bodyParams.addBodyParameter("integralMembershipCardId", integralMembershipCardId);
        }
        if (goodsBean != null) {
            bodyParams.addBodyParameter("goodsId", goodsBean.getGoodsId());
            bodyParams.addBodyParameter("comId", goodsBean.getComId());
            bodyParams.addBodyParameter("num", goodsBean.getNum() + "");

            // The per-unit online price is the price minus its discount share, with thousands
            // separators removed first, e.g. price "1,200.00" and a share of 200 give "1000.00".
            // The trailing comma matches the list form the other requests send.
            double onLineDivPrice = getOnLineDivPrice(goodsBean.getFavourableOne(), goodsBean.getDiscount(), goodsBean.getPrice().replaceAll(",", ""));
            bodyParams.addBodyParameter("onlinePrices", Arith.sub(goodsBean.getPrice().replaceAll(",", ""), onLineDivPrice + "") + ",");
            bodyParams.addBodyParameter("price", goodsBean.getPrice().replaceAll(",", ""));
            bodyParams.addBodyParameter("oldPrice", goodsBean.getOldPrice().replaceAll(",", ""));
        }
        bodyParams.addBodyParameter("clientPersonnelId", firstId);
        bodyParams.addBodyParameter("id", firstId);// 临时客户id
        bodyParams.addBodyParameter("invoiceSign", invoiceSign + "");//"是否开发票-0不开发票1-开发票"
        bodyParams.addBodyParameter("invoiceContent", cla);
        bodyParams.addBodyParameter("titleSign", titleSign + "");//"开发票抬头标记：0-个人1-单位"
        bodyParams.addBodyParameter("title", title); //"发票抬头"

        if (invoiceSign == 0) {
            bodyParams.addBodyParameter("mobileTel", "");
            bodyParams.addBodyParameter("eMail", "");
        } else {
            bodyParams.addBodyParameter("mobileTel", mobileTel);
            bodyParams.addBodyParameter("eMail", eMail);
        }

        bodyParams.addBodyParameter("leaveWord", etLeaveWord.getText().toString());//留言
        if (!TextUtils.isEmpty(CouposID)) {
            bodyParams.addBodyParameter("couponsReceiveInfoId", couponsReceiveInfoId + "");
            bodyParams.addBodyParameter("couponsId", CouposID + "");
            bodyParams.addBodyParameter("couponsMoney", CouposMoney + "");
            bodyParams.addBodyParameter("goodsIdCoupons", goodsIdCoupos + "");
        }
        //payMethod 0代表在线支付，1代表货到付款
        bodyParams.addBodyParameter("payOnLineSign", payMethod);
        bodyParams.addBodyParameter("sendModeId", mSendModeId);// 送货方式
        bodyParams.addBodyParameter("sellSettlementWayId", mPayModeId);// "payModeId"
        bodyParams.addBodyParameter("freightComId", mFreightComId);
        mUuid = UUID.randomUUID().toString();
        bodyParams.addBodyParameter("uuid", mUuid);
        // Promotion and price type come from the launching Intent and are sent as given, even if
        // absent.
        bodyParams.addBodyParameter("clientSalesPolicyGoodsNewId", getIntent().getStringExtra("promotionId"));
        bodyParams.addBodyParameter("priceType", getIntent().getStringExtra("priceType"));
        bodyParams.addBodyParameter("priceTypeInfo", getIntent().getStringExtra("priceTypeInfo"));
        if (Constant.ISSHOWGOODSBATCHSORT.equals("1")) {
            bodyParams.addBodyParameter("goodsBatchSorts", getConditionIds(goodsBatchSorts));// 批量
        }
        bodyParams.addBodyParameter("clientWalletMoney", phoneWalletMoney);//当前用户钱包金额
        if (!TextUtils.isEmpty(comIds)) {
            bodyParams.addBodyParameter("comIds", comIds.substring(0, comIds.length() - 1));
        }
        //是否使用钱包支付（1：是 0：不是）
        bodyParams.addBodyParameter("useWalletSign", useWalletSign);
        //使用钱包支付的金额
        bodyParams.addBodyParameter("useWalletMoney", useWalletMoney);
        //公司使用钱包金额json格式，{“comId”_“金额”}传递到后台接口
        if (!TextUtils.isEmpty(useWalletMoneyMap)) {
            bodyParams.addBodyParameter("useWalletMoneyMap", useWalletMoneyMap);
        }
        //当优惠金额使用钱包支付时：参数为1（1：是 0：否  ）
        bodyParams.addBodyParameter("onlineFavourableSignUseWallet", onlineFavourableSignUseWallet);
        //在线支付方式
        bodyParams.addBodyParameter("modelOnLinePaymentModeId", onLinePaymentModeId);
        //订单优惠
        bodyParams.addBodyParameter("onlineFavourableOnes", removeDouHao(onlineFavourableOnes)); //优惠金额
        bodyParams.addBodyParameter("onlineDiscounts", removeDouHao(onlineDiscounts));//优惠

        if (!TextUtils.isEmpty(shoppingCarIdCompagePolicy)) {
            bodyParams.addBodyParameter("shoppingCarIdCompagePolicy", shoppingCarIdCompagePolicy);
        }
        if (!TextUtils.isEmpty(otherCompagePolicyIds)) {
            bodyParams.addBodyParameter("otherCompagePolicyIds", otherCompagePolicyIds);
        }

        condition = 17;
        String url = base_url + "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirectLimitTimeAndNum";
        netUtil.getNetGetRequest(url, bodyParams);
    }

    private void getQueuingState() {
        // While a result dialog is showing, the progress dialog is hidden so it does not sit over
        // it; otherwise polling shows progress.
        if (alertDialog != null && alertDialog.isShowing()) {
            myProgressDialog.dismiss();
        } else {
            myProgressDialog.show();
        }
        RequestParams bodyParams = new RequestParams();
        bodyParams.addBodyParameter("tokenId", tokenId);
        bodyParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        //订单处理排队编号
        bodyParams.addBodyParameter("uuid", mUuid);
        // goodsId is sent only for a direct single purchase, the same case that created mUuid in
        // the simulation.
        if (goodsBean != null && shopCarBean == null && goodsBeanList == null) {
            bodyParams.addBodyParameter("goodsId", goodsBean.getGoodsId());
        }

        condition = 18;
        String url2 = base_url + "/MobilePhoneOrderAction.do?method=isSuccessLimitTimeAndNum";
        netUtil.getNetGetRequest(url2, bodyParams);
    }

    /*直接购买获取商品优惠信息*/
    private void getCxContent() {
        String url = base_url + "/MobilePhoneOrderAction.do?method=getOrderInfo4ClientDirect";
        RequestParams bodyParams = new RequestParams();
        bodyParams.addBodyParameter("goodsId", goodsBean.getGoodsId());
        bodyParams.addBodyParameter("comId", goodsBean.getComId());
        bodyParams.addBodyParameter("num", goodsBean.getNum() + "");
        // Prefers the policy id, falls back to the policy-goods id, then to "" so the key is never
        // null.
        bodyParams.addBodyParameter("clientSalesPolicyGoodsNewId",
                TextUtils.isEmpty(goodsBean.getClientSalesPolicyNewId()) ?
                        TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId()) ? "" : goodsBean.getClientSalesPolicyGoodsNewId() : goodsBean.getClientSalesPolicyNewId());
        bodyParams.addBodyParameter("tokenId", tokenId);
        bodyParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = 5;
        netUtil.getNetGetRequest(url, bodyParams);
    }


    /**
     * Each comMoney entry goes out as "comId_amount", joined by commas with the trailing comma
     * cut. When a coupon is chosen, only the first entry iterated is reduced by CouposMoney, e.g.
     * debt "500" with coupon "50" gives "c1_450.0". An empty comMoney leaves debtMoney empty, and
     * substring(0, -1) then throws.
     */
    private void judgeDebt()
    {
        // 判断账期是否超过最大欠款
        // 拼接公司和钱数为可接收的格式
        String debtMoney = "";
        int init = 1;
        for (Map.Entry<String, String> entry : comMoney.entrySet())
        {
            String comId = entry.getKey();
            String debt = entry.getValue();
            // 判断如果选择了优惠券要先减掉优惠券钱数
            if (!TextUtils.isEmpty(CouposID) && init == 1)
            {
                init++;
                try
                {
                    Double deductionMoney = Mutils.string2double(CouposMoney);
                    Double result = Mutils.string2double(debt) - deductionMoney;
                    debtMoney = debtMoney + comId + "_" + result + ",";
                }
                catch (Exception e)
                {
                    debtMoney = debtMoney + comId + "_" + debt + ",";
                }
            }
            else
            {
                debtMoney = debtMoney + comId + "_" + debt + ",";
            }
        }
        RequestParams info = new RequestParams();
        // Cuts the trailing comma left by the loop, so "c1_450.0,c2_300," is sent as
        // "c1_450.0,c2_300".
        info.addBodyParameter("comMoney", debtMoney.substring(0, debtMoney.length() - 1));
        info.addBodyParameter("payOnLineSign", payMethod);
        info.addBodyParameter("tokenId", tokenId);
        info.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        info.addBodyParameter("goodsInfo", GoodsInfo);
        info.addBodyParameter("couponsId", CouposID + "");
        info.addBodyParameter("couponsMoney", CouposMoney + "");
        info.addBodyParameter("usedIntegralMoney", usedIntegralMoney + "");
        info.addBodyParameter("integralMembershipCardId", integralMembershipCardId);
        condition = 7;
        myProgressDialog.show();
        netUtil.getNetGetRequest(getCreditUrl, info);
    }
}
