package com.solrinix.app.client;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ShopOrderSetBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.bean.FromShopCarOrDetailsOrderBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.UserCreditBean;
import com.solrinix.app.client.bean.UserIntegralBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.List;

import okhttp3.Call;
import org.json.JSONObject;

public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {


    @ViewInject(R.id.ib_back)
    ImageButton ibBack;
    @ViewInject(R.id.ll_sp_my_address)
    LinearLayout addresLL;
    @ViewInject(R.id.tv_sp_price)
    TextView tvTotalMoney;
    @ViewInject(R.id.tv_submitOrder)
    TextView tvSubmitOrder;
    @ViewInject(R.id.ll_goods_info_title)
    LinearLayout ll_goods_info_title;
    @ViewInject(R.id.ll_invoice)
    LinearLayout llInvoice;
    @ViewInject(R.id.tv_sp_goods_freigh)
    TextView tvFreighMoney;
    @ViewInject(R.id.llSendMode)
    LinearLayout mLlSendMode;
    @ViewInject(R.id.llPayMode)
    LinearLayout mLlPayMode;
    @ViewInject(R.id.llLogisticsCom)
    LinearLayout mLlLogisticsCom;
    @ViewInject(R.id.llRushCheck)
    LinearLayout mLlRushCheck;
    @ViewInject(R.id.llArrivalTime)
    LinearLayout mLlArrivalTime;

    private Context context;
    private List<GoodsBean.GoodBean> goodsBeanList;//订单结算项
    @ViewInject(R.id.ll_goods_freigh)
    LinearLayout ll_goods_freigh;
    private String goodsIdNums;//用于查询运费的goodsIds
    private String ordinaryFreight;//普通运费
    private String urgentFreight;//加急运费




    private int limit;
    private ShopCarBean shopCarBean;
    private String queryUrl;
    private GoodsBean.GoodBean goodsBean;
    private String onLinePaymentModeId;

    private String name;
    private String remark;
    private String payNumber, payJcFile;
    private String orderId;
    private String noLinePaySign;
    private String orderAmount;

    private WeiXinBean bean;
    private String gxClientClientarrearagequotaSelectmode;

    private String basicPhoneWallwt;

    String goodsIDforRedPack;//用来获取红包的商品ID

    private List<FromShopCarOrDetailsOrderBean.ResultBean> shopPopList;
    private int resultSize;

    //积分消费
    @ViewInject(R.id.jifenTv)
    TextView jifenTv;//可用积分显示
    @ViewInject(R.id.jifenshouTv)
    TextView jifenshouTv;//积分扣币显示
    @ViewInject(R.id.jifenLayout)
    LinearLayout jifenLayout;
    @ViewInject(R.id.tv_userIntegral)
    TextView tv_userIntegral;
    private boolean UserJifenTag;//是否勾选了积分抵现
    private String goodsAndMoneyList;//货品和总金额串
    private String integralMembershipCardId; //传递cardId 查询积分使用

    private boolean isManyOrders;//检测是否是多个支付结果


    private Double usedIntegralMoney;//可使用的积分抵消的金额
    private String usedIntegral; //可使用的积分数量
    private String usedIntegralRule;//多少积分抵消 1块钱

    private boolean mRefreshIntegral;//是否重新获取积分使用数量

    @ViewInject(R.id.redPackLayout)
    LinearLayout redPackLayout;//红包布局
    @ViewInject(R.id.tv_heji)
    TextView tv_heji;
    Double youhuiMoney;
    private boolean mShowPrice;//默认false 不显示价格信息

    String mRushSign;//加急 1紧急
    String CouposMoney;//优惠金额
    private String mOrderDetailId; //详情订单的id
    private String mEndMoney;//详情最后的订单支付金额


    private void setListener() {
        ibBack.setOnClickListener(this);
        addresLL.setOnClickListener(this);
        tvSubmitOrder.setOnClickListener(this);
        ll_goods_info_title.setOnClickListener(this);
        llInvoice.setOnClickListener(this);
        mLlSendMode.setOnClickListener(this);
        mLlPayMode.setOnClickListener(this);
        mLlLogisticsCom.setOnClickListener(this);
        redPackLayout.setOnClickListener(this);
        jifenLayout.setOnClickListener(this);
        mLlRushCheck.setOnClickListener(this);
        mLlArrivalTime.setOnClickListener(this);
    }

    /**
     * Routes a placed order to the next step. Cash on delivery ("1") ends at the success screen,
     * or at a coin refund when every amount is 0. Otherwise the online payment mode id chooses
     * between finishing at once and calling a payment provider. Several sub-orders go to a list so
     * each can be paid on its own.
     */
    private void payMoney(List<FromShopCarOrDetailsOrderBean.ResultBean> result) {
        // Saved for opentActivity, which uses it to pick between single-order and multi-order
        // extras.
        resultSize = result.size();
        if (!TextUtils.isEmpty(noLinePaySign) && noLinePaySign.equals("1")) {//直接到付
            if (result.size() == 1) {
                // A single cash-on-delivery order with a zero amount is not treated as placed;
                // payBackRequest runs instead.
                if (Mutils.string2double(result.get(0).getMoney()) > 0) {
                    mOrderDetailId = result.get(0).getClientInternetOrderId();
                    ZCUtils.showMsg(this, "下单成功");
                    opentActivity();
                } else {
                    payBackRequest();//退币
                }
            } else {
                boolean isAllZero = true;
                for (int i = 0; i < result.size(); i++) {
                    if (Mutils.string2double(result.get(i).getMoney()) > 0) {
                        isAllZero = false;
                        break;
                    }
                }
                if (isAllZero) {//金额全部为0
                    payBackRequest();
                } else {
                    isManyOrders = true;
                    // shopPopList is not cleared on this path, unlike the online path, so entries
                    // from an earlier call stay in the list.
                    shopPopList.addAll(result);
                    showShopListPop();
                }

            }

        } else {//不是到付
            // A null or empty id becomes "" so the equals chain below cannot throw and falls
            // through to the final else.
            if (TextUtils.isEmpty(onLinePaymentModeId)) {
                onLinePaymentModeId = "";
            }
            if (onLinePaymentModeId.equals("2")) {
                //直接成功 不走第三方支付
                ZCUtils.showMsg(this, "下单成功");
                opentActivity();
            } else if (onLinePaymentModeId.equals("7")) {
                //直接打开成功页面
                ZCUtils.showMsg(this, "下单成功");
                opentActivity();

            } else if (onLinePaymentModeId.equals("99")) {
                //直接打开成功页面
                ZCUtils.showMsg(this, "下单成功");
                opentActivity();

            } else if (onLinePaymentModeId.equals("1") || onLinePaymentModeId.equals("4") ||
                    onLinePaymentModeId.equals("3") || onLinePaymentModeId.equals("5") || onLinePaymentModeId.equals("9")
                    || onLinePaymentModeId.equals("10") || onLinePaymentModeId.equals("13") || onLinePaymentModeId.equals("14")
                    || onLinePaymentModeId.equals("15")) {  //继续走第三方
                // When the result list is empty nothing happens on this path: no message and no
                // new screen.
                if (Mutils.listNoEmpty(result)) {
                    // The list is cleared before filling so the popup lists only the orders from
                    // this result.
                    shopPopList.clear();
                    if (result.size() == 1) {
                        String wxOriginalId = result.get(0).getWxOriginalId();
                        if (!TextUtils.isEmpty(wxOriginalId)) {
                            // Only a non-empty mini-program id replaces the global one; an empty
                            // value keeps the earlier id.
                            Constant.WXORIGINALID = wxOriginalId;
                        }
                        if (onLinePaymentModeId.equals("1")) {
                            toPay(result.get(0));
                        } else if (onLinePaymentModeId.equals("5")) {//微信
                            weiXinPay(result.get(0));
                        } else if (onLinePaymentModeId.equals("9")) {//收银宝
                            shouyinbao(result.get(0));
                        } else if (onLinePaymentModeId.equals("10")) {//全民付
                            quanminfu(result.get(0));
                        } else if (onLinePaymentModeId.equals("13")) {
                            quanminfu2(result.get(0));
                        } else if (onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {
                            //微信小程序支付
                            weixinLittlePay(result.get(0));
                        }
                    } else {
                        boolean isAllZero = true;
                        for (int i = 0; i < result.size(); i++) {
                            if (Mutils.string2double(result.get(i).getMoney()) > 0) {
                                isAllZero = false;
                                break;
                            }
                        }
                        if (isAllZero) {//金额全部为0
                            payBackRequest();
                        } else {
                            isManyOrders = true;
                            shopPopList.addAll(result);
                            showShopListPop();
                        }

                    }
                }

            } else {
                //其他支付方式 直接打开成功页面
                ZCUtils.showMsg(this, "下单成功");
                opentActivity();
            }
        }

    }

    private void judgeRequest() {
        //判断是否有网
        judgeNetWork();
        if (isConnected) {
            tobuy();
        }
    }

    private void judgeDebtSign(UserCreditBean bean) {
        // A debt sign of "0" blocks ordering, "1" asks for confirmation in a dialog, and any other
        // value or no value goes on to the order request.
        if (!TextUtils.isEmpty(bean.getDebtSign())) {
            if (bean.getDebtSign().equals("0")) {//屏蔽下单
                // Makes submit clickable again so the user can retry after the overdue debt is
                // settled.
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                ZCUtils.showMsg(this, "存在欠款超期，下单不能通过！");
            } else if (bean.getDebtSign().equals("1")) {
                //弹出框
                showDialog1();

            } else {//其他直接下单
                judgeRequest();

            }
        } else {//其他直接下单
            judgeRequest();
        }
    }

    private void judgeMsg(UserCreditBean bean) {
        // A non-empty message means the credit check needs the canPass handling; without a message
        // only the debt sign is checked.
        if (TextUtils.isEmpty(bean.getMessage())) {//message为空
            judgeDebtSign(bean);
        } else {//message不为空
            conditionSelect(bean);
        }
    }

    private void conditionSelect(UserCreditBean bean) {
        // getCanPassSign is called without a null check, so a missing field throws here.
        if (bean.getCanPassSign().equals("0")) {
            ZCUtils.showMsg(this, bean.getMessage());
        } else if (bean.getCanPassSign().equals("1")) {
            showDialog2(bean);

        } else if (bean.getCanPassSign().equals("2")) {
            boolean isContain = false;
            // With menu filtering on ("1"), the dialog shows only when some menu entry's code
            // before "_" is "401003"; with filtering off it always shows.
            if ("1".equals(Constant.SEARCH_MENU_SIGN)) {
                //需要比较
                for (int i = 0, len = Constant.SEARCH_MENU.length; i < len; i++) {
                    //比较是否包含帐款查询
                    String[] menuCodeString = Constant.SEARCH_MENU[i].split("_");
                    if ("401003".equals(menuCodeString[0])) {
                        isContain = true;
                    }
                }
            } else {
                //能不比较
                isContain = true;
            }
            if (isContain) {// 不为0 显示弹出框
                showDialog3(bean);
            } else {
                judgeRequest();
            }

        }
    }

    private void opentActivity() {
        //直接打开activity
        //判断是哪种支付方式

        if (!TextUtils.isEmpty(noLinePaySign) && noLinePaySign.equals("1")) {//直接到付
            //线下支付
            //打开线下支付界面，传了好多参
            Intent intent = new Intent(this, OrderSuccessActivity.class);
            // A single order passes the detail amount and id; several orders pass the combined
            // amount and ids.
            if (resultSize == 1) {
                intent.putExtra("totalMoney", mEndMoney);
                intent.putExtra("ids", mOrderDetailId);
            } else {
                intent.putExtra("totalMoney", orderAmount);
                intent.putExtra("ids", orderId);
            }
            intent.putExtra("size", String.valueOf(resultSize));
            intent.putExtra("payNumber", payNumber);
            intent.putExtra("payJcFile", payJcFile);
            intent.putExtra("name", name);
            intent.putExtra("remark", remark);
            // For several orders the result is awaited with request code 7 and this screen stays
            // open; every other path finishes.
            if (resultSize > 1) {//多个订单
                startActivityForResult(intent, 7);
                return;
            } else {
                startActivity(intent);
            }
        } else if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {
            Intent intent = new Intent(ShopOrderActivity.this, OrderDetailsActivity.class);
            intent.putExtra("outStoreState", "");
            intent.putExtra("ids", mOrderDetailId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyOrderActivity.class);
            intent.putExtra("position", 0);
            startActivity(intent);
        }
        finish();
    }


    //订单结算，查询运费
    private void getFreightMoney() {
        String url = base_url + "/MallFreightMoneyRuleAction.do?method=getFreightMoney";
        OkHttpUtils.post()
                .url(url)
                .addParams("goodsIds", goodsIdNums)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ZCUtils.showMsg(ShopOrderActivity.this, e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response can arrive after the screen has closed; the views are not
                        // updated then.
                        if (isFinishing()) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("state").equals("1")) {
                                ordinaryFreight = jsonObject.getString("ordinaryFreight");
                                urgentFreight = jsonObject.getString("urgentFreight");
                                if ("1".equals(mRushSign)) {
                                    tvFreighMoney.setText("+ ¥" + urgentFreight);
                                } else {
                                    tvFreighMoney.setText("+ ¥" + ordinaryFreight);
                                }

                                // The freight is folded into the total only while the freight row
                                // is visible; the total text is re-parsed as a number, so a second
                                // response for the same order adds the freight again on top of the
                                // earlier sum.
                                if (ll_goods_freigh.getVisibility() == View.VISIBLE){
                                    //将运费加到合计中
                                    String totalMoneyStr = tvTotalMoney.getText().toString();
                                    // Strips the "+ ¥" prefix written just above so the remaining
                                    // text can be added numerically; the prefix here must stay
                                    // identical to the one set on tvFreighMoney.
                                    String freightMoneyStr = tvFreighMoney.getText().toString().replace("+ ¥", "");
                                    tvTotalMoney.setText(Mutils.removeZero("" + Arith.add(totalMoneyStr, freightMoneyStr)));
                                    tv_heji.setText(tvTotalMoney.getText().toString());

                                }

                            } else {
                                ToastUtil.showShortToast(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    //添加、修改订单前获取订单设置
    private void getSetting() {
        String url = base_url + "/MobilePhoneOrderAction.do?method=getSettingsBeforeClientOrder";
        OkHttpUtils.post()
                .url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ZCUtils.showMsg(ShopOrderActivity.this, e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) return;
                        try {
                            ShopOrderSetBean bean = new Gson().fromJson(response,
                                    ShopOrderSetBean.class);
                            // Settings are stored only when state is "1"; parse failures are
                            // swallowed and leave the previous values.
                            if ("1".equals(bean.getState())) {
                                ShopOrderSetBean.DataBean item = bean.getData();
                                basicPhoneWallwt = item.getBASIC_PHONE_WALLWT();
                                gxClientClientarrearagequotaSelectmode = item.getGX_CLIENT_CLIENTARREARAGEQUOTA_SELECTMODE();
                            } else {
                                ZCUtils.showMsg(ShopOrderActivity.this, bean.getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    private void getData() {
        // condition tags which request the shared netUtil callback is answering: 2 for order data,
        // 16 for red packets.
        condition = 2;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(queryUrl, params);
    }

    private void getRedPack() {
        condition = 16;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("goodsId", goodsIDforRedPack);
        netUtil.getNetGetRequest(Murl.selectRedPack(context), params);
    }

    private void getUserIntegral() {
        OkHttpUtils.post()
                .url(Murl.getUserIntegral(context))
                .addParams("goodsAndMoneyList", goodsAndMoneyList)
                .addParams("couponsMoney", ""+CouposMoney)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ZCUtils.showMsg(ShopOrderActivity.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing())
                            return;
                        try {
                            UserIntegralBean bean = new Gson().fromJson(response, UserIntegralBean.class);
                            if ("1".equals(bean.getState())) {
                                if (mShowPrice) {
                                    integralMembershipCardId = bean.getCardId();
                                    usedIntegralRule = bean.getUsedIntegralRule();
                                    //可用的积分数量
                                    usedIntegral = bean.getMaxIntegral();
                                    // A maximum of "0" leaves the points text and the points
                                    // amount as they were.
                                    if (!TextUtils.equals("0", bean.getMaxIntegral())) {
                                        try {
                                            //可抵消的金额
                                            usedIntegralMoney = Mutils.string2double(bean.getMaxIntegralMoney());
                                        } catch (Exception e) {
                                            //解析出错时只显示可用积分
                                            jifenTv.setText("(可用积分" + bean.getMaxIntegral() + ")");
                                        }
                                        // Double.valueOf throws on a non-numeric value, which the
                                        // outer catch swallows, leaving the points text unchanged.
                                        if (Double.valueOf(bean.getMaxIntegral()) > 0) {
                                            jifenTv.setText("(可用积分" + bean.getMaxIntegral() + ")");

                                            usedIntegral = bean.getMaxIntegral();
                                        } else {
                                            jifenTv.setText("(无可用积分)");
                                            usedIntegral = bean.getMaxIntegral();
                                        }
                                    }
                                    //用来判断可用积分是否重置，true重置可用积分
                                    if (mRefreshIntegral) {
                                        mRefreshIntegral = false;
                                        //币抵消的金额
                                        if (UserJifenTag) {
                                            // usedIntegralMoney is only assigned when the maximum
                                            // points value is not "0", so with zero points it
                                            // keeps whatever an earlier response left, or stays
                                            // null, and unboxing null here throws into the outer
                                            // catch.
                                            jifenshouTv.setText("- ¥" + Mutils.removeZero(Arith.round(usedIntegralMoney, 2) + ""));
                                            //重新计算合计币
                                            double endMoney = Arith.round(Mutils.string2double(mEndMoney) - youhuiMoney - usedIntegralMoney, 2);
                                            tvTotalMoney.setText(Mutils.removeZero(endMoney <= 0 ? 0 + "" : endMoney + ""));
                                            tv_heji.setText(tvTotalMoney.getText().toString());
                                        } else {
                                            jifenshouTv.setText("- ¥0");
                                            //减去优惠
                                            double endMoney2 = Arith.round(Mutils.string2double(mEndMoney) - youhuiMoney, 2);
                                            tvTotalMoney.setText(Mutils.removeZero(endMoney2 <= 0 ? 0 + "" : endMoney2 + ""));
                                            tv_heji.setText(tvTotalMoney.getText().toString());
                                        }
                                    }
                                } else {
                                    //直接显示
                                    integralMembershipCardId = bean.getCardId();
                                    // In this branch prices are hidden, so the total text is
                                    // treated as the number of points needed and is compared with
                                    // the points left on the card.
                                    usedIntegral = tvTotalMoney.getText().toString();
                                    tv_userIntegral.setVisibility(View.VISIBLE);
                                    tv_userIntegral.setText("(剩余积分" + bean.getCardLeaveIntegral() + ")");
                                    // compare returning 1 means the order needs more points than
                                    // the card holds; submit is then disabled and greyed out, and
                                    // nothing in this method enables it again.
                                    if (ComputeUtil.compare(Double.valueOf(tvTotalMoney.getText().toString()),
                                            Double.valueOf(bean.getCardLeaveIntegral())) == 1) {
                                        //如果大于已有积分 不让通过
                                        tvSubmitOrder.setClickable(false);
                                        tvSubmitOrder.setBackgroundColor(getResources().getColor(R.color.home_gray));
                                        ZCUtils.showMsg(ShopOrderActivity.this, "积分不足, 不允许下单");

                                    }

                                }
                            } else {
                                ZCUtils.showMsg(ShopOrderActivity.this, bean.getMessage());
                                //减去优惠结果
                                double endMoney2 = Arith.round(Mutils.string2double(mEndMoney) - youhuiMoney , 2);
                                tvTotalMoney.setText(Mutils.removeZero(endMoney2 <= 0 ? 0 + "" : endMoney2 + ""));
                                tv_heji.setText(tvTotalMoney.getText().toString());
                            }
                            // isCalculateFreight empty or "0" means freight is not calculated at
                            // all; "1" shows the freight row only for rush orders, "2" shows it
                            // always.
                            if (TextUtils.isEmpty(Constant.isCalculateFreight) || Constant.isCalculateFreight.equals("0")) {
                            } else {
                                // The freight request is sent before the row visibility is set, so
                                // its callback normally sees the new visibility when deciding
                                // whether to add freight to the total.
                                getFreightMoney();
                                // mRushSign is dereferenced directly here, so a null value throws
                                // and skips the visibility update; the freight request has already
                                // been sent by then.
                                if((Constant.isCalculateFreight.equals("1")&&mRushSign.equals("1")) || (Constant.isCalculateFreight.equals("2"))){
                                    ll_goods_freigh.setVisibility(View.VISIBLE);
                                }else{
                                    ll_goods_freigh.setVisibility(View.GONE);
                                }
                            }

                        } catch (Exception e) {

                        }
                    }
                });
    }
}
