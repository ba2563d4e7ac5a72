package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.blankj.utilcode.util.StringUtils;
import com.solrinix.app.PromotionPriceBean;
import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.GoodsMessgeBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.List;

import okhttp3.Call;

/**
 * 商品规格参数
 */
@SuppressLint("ValidFragment")
public class GoodsParamsFragment extends BaseFragment implements View.OnClickListener {

    TextView tvGoodsPrive;
    private FragmentInteraction listterner;
    private PopupWindow popupWindowDate5;
    TextView oldPriceTv;
    LinearLayout oldPricell;
    private GoodsBean.GoodBean goodsEntity;
    private AlertDialog show;
    private int requestDetailTime;
    private boolean mFalsePriceFlag = false; //外部调用标识,是否外部定的价格
    private String mallPrice;   //市场价
    private int mBuyNum = 0;    //商品已抢购的数量
    private int mMaxNum = 0;    //商品最大购买数量
    private int mMinNum = 0;    //商品最小购买数量
    private String mPromotionId = "";    //折扣活动
    String oldPrice = "";    //原价

    private boolean isFirst2 = true;//是不是第一次用goodsBatchSort批量
    private boolean isFirst3 = true;//是不是第一次取正确的goodsBatchSort
    private boolean isFirst4 = true;//是不是第一次用页面上的goodsBatchSort

    private int limit; //限时限量标识，1为限时限量

    private int storeNum = -1;      //店铺可对应货源总量
    private String userLeaveNum;    //用户剩余可下单量
    TextView tv_buy_big;
    TextView tv_buy_small;
    LinearLayout ll_buy_small;
    private RelativeLayout rlProgress;
    private ProgressBar pbProgress;
    TextView mTvBuyNum;
    LinearLayout mLlPromotion;
    private String mStopDate;   //失效日期,叫做截至日期

    private String comId;
    LinearLayout ll_coupon;
    TextView tv_coupon_title;
    TextView tv_coupon_content;

    LinearLayout ll_coupon2;
    TextView tv_coupon_title2;
    TextView tv_coupon_content2;

    private LinearLayout ll_couponInfo;
    String price;
    private String favourableOne;
    private String discount;
    private LinearLayout ll_Warehouse; //来货仓库
    private List<GoodsMessgeBean.SalesPolicyEntity> salesPolicy;//商品销售政策
    private String goodsId;
    private String goodsUnit; //单位 e.g.：件／斤...
    TextView item_estimatedPrice;
    private TextView tv_price_pop;
    private TextView tv_estimatedPrice_pop;
    private LinearLayout ll_estimatedPrice_pop;
    private View view1_pop;
    private TextView tv_policyName;
    private LinearLayout ll_compagePolicy;
    private LinearLayout ll_compagePolicy_pop;
    private TextView tv_policyName_pop;
    private TextView tv_to_policy;
    private TextView tv_to_policy_pop;
    private TextView tv_gift_pop;
    private TextView tv_compagePolicyRemark;


    /**
     * Asks the server for the promotion price of the current goods at the given quantity, then
     * updates the price, promotion, coupon, estimated-price and combo-promotion views. The
     * progress dialog shown here is closed on error, on a non-success state, or on a parse
     * failure.
     */
    private void getEstimatedPrice(String num) {
        myProgressDialog.show();
        listterner.setOrderNum(num);
        PostFormBuilder post = OkHttpUtils.post()//
                .url(base_url + "/MobilePhoneOrderAction.do?method=getEstimatedPrice")//
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))//
                .addParams("goodsId", goodsId)//
                .addParams("price", StringUtils.null2Length0(price))//
                .addParams("comId", StringUtils.null2Length0(comId))//
                .addParams("num", num)//
                .addParams("favourableOne", StringUtils.null2Length0(favourableOne))//
                .addParams("discount", StringUtils.null2Length0(discount))//
                .addParams("searchCompagePolicySign","1")
                .addParams("clientSalesPolicyGoodsNewId", StringUtils.null2Length0(mPromotionId));//
        if (isFirst4) {
            isFirst4 = false;
            isFirst2 = false;
            if (TextUtils.isEmpty(mPromotionId)) {
                post.addParams("goodsBatchSort", StringUtils.null2Length0(goodsEntity.getGoodsBatchSort()));
                if (isFirst2) {
                    isFirst2 = false;
                    post.addParams("goodsBatchSorts", StringUtils.null2Length0(goodsEntity.getGoodsBatchSort()));
                } else {
                    post.addParams("goodsBatchSorts",
                            !TextUtils.isEmpty(goodsEntity.getGoodsBatchSort()) ? goodsEntity.getGoodsBatchSort() : "-1");
                    post.addParams("useNumAndGoodsBatchSort", "1");
                }
            }
        } else {
            // The first request sends the batch sort as it is, even if empty. Later requests send
            // "-1" when it is empty and add useNumAndGoodsBatchSort=1.
            post.addParams("goodsBatchSort", StringUtils.null2Length0(goodsEntity.getGoodsBatchSort()));
            if (isFirst2) {
                isFirst2 = false;
                post.addParams("goodsBatchSorts", StringUtils.null2Length0(goodsEntity.getGoodsBatchSort()));
            } else {
                post.addParams("goodsBatchSorts",
                        !TextUtils.isEmpty(goodsEntity.getGoodsBatchSort()) ? goodsEntity.getGoodsBatchSort() : "-1");
                post.addParams("useNumAndGoodsBatchSort", "1");
            }
        }
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // If the fragment is detached or its activity is finishing, the callback returns
                // without touching any views.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                myProgressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity() != null && getActivity().isFinishing()) {
                    return;
                }
                try {
                    PromotionPriceBean promotionPriceBean = ParseUtils.parseJson(response, PromotionPriceBean.class);
                    if (promotionPriceBean.getState() == 1) {
                        // Only the first successful response may replace the goods batch sort with
                        // the server's value and rebuild the batch views. An empty value from the
                        // server leaves the current one in place.
                        if (isFirst3) {
                            isFirst3 = false;
                            if (!TextUtils.isEmpty(promotionPriceBean.getGoodsBatchSort())) {
                                goodsEntity.setGoodsBatchSort(promotionPriceBean.getGoodsBatchSort());
                                initBatch(null);
                            }
                        }

                        String clientSalesPolicyGoodsNewId = promotionPriceBean.getClientSalesPolicyGoodsNewId();

                        //限时限量逻辑
                        String limitTimeAndNumFlag = promotionPriceBean.getLimitTimeAndNumFlag();
                        // An empty limit flag is treated as "0", so the goods take the ordinary,
                        // non time-limited path below.
                        if (TextUtils.isEmpty(limitTimeAndNumFlag)) {
                            limitTimeAndNumFlag = "0";
                        }
                        limit = string2int(limitTimeAndNumFlag);
                        listterner.setLimit(limit);
                        // The server may answer with a different promotion id than the one sent.
                        // In that case the new id is kept and the detail is reloaded through
                        // getGoodsDetail2(), returning before any price is drawn. This happens at
                        // most twice in a row, which bounds the loop if the ids keep differing.
                        // After that, or once the ids match, the response is accepted and the
                        // counter is reset below.
                        if (!(StringUtils.null2Length0(mPromotionId).equals(StringUtils.null2Length0(clientSalesPolicyGoodsNewId))) && requestDetailTime < 2) {
                            mPromotionId = clientSalesPolicyGoodsNewId;
                            listterner.setPromotionId(mPromotionId);
                            if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                                ll_Warehouse.setVisibility(View.VISIBLE);
                            } else {
                                ll_Warehouse.setVisibility(View.GONE);
                            }
                            getGoodsDetail2();
                            requestDetailTime++;
                            return;
                        }

                        // Reaching this point means the id matched or the retry limit was hit, so
                        // the next mismatch may trigger reloads again.
                        requestDetailTime = 0;
                        mPromotionId = clientSalesPolicyGoodsNewId;
                        listterner.setPromotionId(mPromotionId);
                        //价格逻辑
                        price = TextUtils.isEmpty(promotionPriceBean.getPrice()) ? price : promotionPriceBean.getPrice();
                        oldPrice = promotionPriceBean.getOldPrice();

                        // When the price was set from outside, the market price, if present, is
                        // shown in place of the sale price. The strike-through comparison still
                        // uses the sale price.
                        if (!mFalsePriceFlag) {       // mFalsePriceFlag=false,代表没有外部传来的商品价格，需要显示销售价格
                            tvGoodsPrive.setText(price + "/" + goodsUnit);

                            //原价改为市场价
                            if (TextUtils.isEmpty(mallPrice) || "-1".equals(mallPrice)) {
                                if (TextUtils.isEmpty(oldPrice)) {
                                    oldPriceTv.setVisibility(View.GONE);
                                } else {
                                    oldPricell.setVisibility(View.VISIBLE);
                                    oldPriceTv.setText("¥" + oldPrice.replace(",", ""));// original原价
                                    oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    // Both sides are compared as numbers after commas are removed,
                                    // so "1,200" and "1200.00" count as equal. When they are
                                    // equal, the struck-through price is hidden.
                                    if (Mutils.string2double(price) == Mutils.string2double(oldPrice.replace(",", ""))) {
                                        oldPriceTv.setVisibility(View.GONE);
                                    } else {
                                        oldPriceTv.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                oldPricell.setVisibility(View.VISIBLE);
                                oldPriceTv.setText("¥" + mallPrice);// Market原价
                                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                if (Mutils.string2double(price) == Mutils.string2double(mallPrice)) {
                                    oldPriceTv.setVisibility(View.GONE);
                                } else {
                                    oldPriceTv.setVisibility(View.VISIBLE);
                                }
                            }

                        } else {//外部传来的商品价格
                            if (TextUtils.isEmpty(mallPrice) || "-1".equals(mallPrice)) {
                                tvGoodsPrive.setText(price + "/" + goodsUnit);
                            } else {
                                tvGoodsPrive.setText(mallPrice + "/" + goodsUnit);
                            }
                            if (TextUtils.isEmpty(oldPrice)) {
                                oldPriceTv.setVisibility(View.GONE);
                            } else {
                                oldPricell.setVisibility(View.VISIBLE);
                                oldPriceTv.setText("¥" + oldPrice.replace(",", ""));// original原价
                                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                if (Mutils.string2double(price) == Mutils.string2double(oldPrice.replace(",", ""))) {
                                    oldPriceTv.setVisibility(View.GONE);
                                } else {
                                    oldPriceTv.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        listterner.setPrice(price);

                        //弹窗价格
                        tv_price_pop.setText("￥" + price);

                        if (TextUtils.isEmpty(mPromotionId)) {
                            mPromotionId = clientSalesPolicyGoodsNewId;
                            listterner.setPromotionId(mPromotionId);
                        }

                        favourableOne = promotionPriceBean.getFavourableOne();
                        discount = promotionPriceBean.getDiscount();
                        listterner.setFavoutableOne(favourableOne, discount);

                        salesPolicy = promotionPriceBean.getSalesPolicy();
                        showSales();

                        if (limit == 1) {
                            ll_coupon.setVisibility(View.GONE);
                            mLlPromotion.setVisibility(View.VISIBLE);
                            mMaxNum = Mutils.string2int(promotionPriceBean.getMaxNum());
                            mMinNum = Mutils.string2int(promotionPriceBean.getMinNum());
                            mStopDate = promotionPriceBean.getStopDate();
                            //查询店铺可对应货源总量
                            String storeNum2 = promotionPriceBean.getStoreNum();
                            // -1 marks an unknown store total. The progress bar is drawn only when
                            // the total is known, with the max set to the store total and the
                            // progress set to the amount already bought.
                            storeNum = TextUtils.isEmpty(storeNum2) ? -1 : Mutils.string2int(storeNum2);

                            //查询用户剩余可下单量
                            userLeaveNum = promotionPriceBean.getUserLeaveNum();
                            String finishNum = promotionPriceBean.getFinishNum();
                            if (!TextUtils.isEmpty(finishNum)) {
                                mBuyNum = Mutils.string2int(finishNum);
                                //有货源总量才显示进度条
                                if (storeNum != -1) {
                                    rlProgress.setVisibility(View.VISIBLE);
                                    pbProgress.setMax(storeNum);
                                    pbProgress.setProgress(mBuyNum);
                                } else {
                                    rlProgress.setVisibility(View.GONE);
                                }
                                mTvBuyNum.setText("已抢" + mBuyNum + goodsUnit);//  当前商品已抢购数量
                            }

                            tv_buy_big.setText(mMaxNum + goodsUnit);//  当前商品最大购买数量
                            tv_buy_small.setText(mMinNum + goodsUnit);//  当前商品最小购买数量
                            // A minimum of 0 or 1 is no real restriction, so the minimum-quantity
                            // row is hidden.
                            if (mMinNum <= 1) {
                                ll_buy_small.setVisibility(View.GONE);
                            } else {
                                ll_buy_small.setVisibility(View.VISIBLE);
                            }


                            getSystemTime();
                            mLlPromotion.setVisibility(View.VISIBLE);
                            // A fixed reduction takes precedence over the online-payment discount.
                            // A value of "0" counts as no offer.
                            if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
                                //优惠券优先于线上支付
                                ll_coupon2.setVisibility(View.VISIBLE);
                                tv_coupon_title2.setText("支付立减");
                                tv_coupon_content2.setText(favourableOne + "元");
                            } else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
                                ll_coupon2.setVisibility(View.VISIBLE);
                                tv_coupon_title2.setText("线上支付");
                                // The discount is a percentage off, shown as a Chinese "折" value.
                                // For example, 15 gives 100 - 15 = 85, and 85 / 10 = 8.5, shown as
                                // "8.5折" after trailing zeros are dropped.
                                String sub1 = Arith.sub("100", discount) + "";
                                String div1 = Arith.div(sub1, "10", 2) + "";
                                div1 = Mutils.removeZero(div1);
                                tv_coupon_content2.setText(div1 + "折");
                            } else {
                                ll_coupon2.setVisibility(View.GONE);
                            }
                        } else {
                            mLlPromotion.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
                                //优惠券优先于线上支付
                                ll_coupon.setVisibility(View.VISIBLE);
                                tv_coupon_title.setText("支付立减");
                                tv_coupon_content.setText(favourableOne + "元");
                            } else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
                                ll_coupon.setVisibility(View.VISIBLE);
                                tv_coupon_title.setText("线上支付");
                                String sub1 = Arith.sub("100", discount) + "";
                                String div1 = Arith.div(sub1, "10", 2) + "";
                                div1 = Mutils.removeZero(div1);
                                tv_coupon_content.setText(div1 + "折");
                            } else {
                                ll_coupon.setVisibility(View.GONE);
                            }
                            myProgressDialog.dismiss();
                        }

                        String estimatedPrice = promotionPriceBean.getEstimatedPrice();
                        Log.e("hel", "预估到手价onResponse: " + estimatedPrice);
                        //是否显示【预估到手价】和当前价格不同才展示。
                        if ("1".equals(Constant.ISSHOWESTIMATEDPRICE) && !TextUtils.isEmpty(estimatedPrice)) {
                            //预估到手价和销售价相同时不展示
                            if (string2double(price) != string2double(estimatedPrice)) {
                                item_estimatedPrice.setVisibility(View.VISIBLE);
                                item_estimatedPrice.setText("预估到手价￥" + estimatedPrice);

                                ll_estimatedPrice_pop.setVisibility(View.VISIBLE);
                                tv_estimatedPrice_pop.setText("预估到手价￥" + estimatedPrice);
                            } else {
                                item_estimatedPrice.setVisibility(View.GONE);
                                ll_estimatedPrice_pop.setVisibility(View.GONE);
                            }
                        } else {
                            item_estimatedPrice.setVisibility(View.GONE);
                            ll_estimatedPrice_pop.setVisibility(View.GONE);
                        }


                        //组合促销显示
                        String compagePolicyId = promotionPriceBean.getCompagePolicyId();
                        if (!TextUtils.isEmpty(compagePolicyId)) {
                            ll_compagePolicy.setVisibility(View.VISIBLE);
                            tv_policyName.setText(promotionPriceBean.getPolicyName());
                            // These listeners are set again on every response, replacing the
                            // earlier ones, so the popup and the combo page always use this
                            // response's compagePolicyId.
                            ll_compagePolicy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackgroundAlpha(0.5f);
                                    popupWindowDate5.showAtLocation(ll_couponInfo, Gravity.BOTTOM, 0, 0);
                                }
                            });
                            tv_to_policy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent4 = new Intent(getActivity(), ClientAddGoodsActivity.class);
                                    intent4.putExtra("compagePolicyId", compagePolicyId);
                                    intent4.putExtra("source", "组合促销");
                                    intent4.putExtra("sourceDetail", "");
                                    startActivity(intent4);
                                }
                            });

                            //预估到手价显示时才显示分隔线
                            ll_compagePolicy_pop.setVisibility(View.VISIBLE);
                            // This depends on the estimated-price visibility set just above. The
                            // separator appears only when both sections are present, so the
                            // estimated-price step must run first.
                            if (item_estimatedPrice.getVisibility() == View.VISIBLE) {
                                view1_pop.setVisibility(View.VISIBLE);
                            } else {
                                view1_pop.setVisibility(View.GONE);
                            }
                            tv_policyName_pop.setText(promotionPriceBean.getPolicyName());
                            tv_compagePolicyRemark.setText(promotionPriceBean.getCompagePolicyRemark());

                            String fitGoodNames = promotionPriceBean.getFitGoodsNames();
                            if (!TextUtils.isEmpty(fitGoodNames)) {
                                tv_gift_pop.setVisibility(View.VISIBLE);
                                String[] split = fitGoodNames.split(",");
                                StringBuilder stringBuilder = new StringBuilder();
                                // A single gift is labelled without a number. Several gifts are
                                // numbered from 1, one per line, with no newline after the last.
                                // For example, "A,B" gives "【赠品1】A", a newline, then "【赠品2】B".
                                if (split.length == 1) {
                                    stringBuilder.append("【赠品】" + split[0]);
                                } else {
                                    for (int i = 0; i < split.length; i++) {
                                        if (i == split.length - 1) {
                                            stringBuilder.append("【赠品" + (i + 1) + "】" + split[i]);
                                        } else {
                                            stringBuilder.append("【赠品" + (i + 1) + "】" + split[i] + "\n");
                                        }
                                    }
                                }
                                tv_gift_pop.setText(stringBuilder.toString());
                            } else {
                                tv_gift_pop.setVisibility(View.GONE);
                            }
                            tv_to_policy_pop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent4 = new Intent(getActivity(), ClientAddGoodsActivity.class);
                                    intent4.putExtra("compagePolicyId", compagePolicyId);
                                    intent4.putExtra("source", "组合促销");
                                    intent4.putExtra("sourceDetail", "");
                                    startActivity(intent4);
                                }
                            });
                        } else {
                            ll_compagePolicy.setVisibility(View.GONE);

                            ll_compagePolicy_pop.setVisibility(View.GONE);
                            view1_pop.setVisibility(View.GONE);

                        }
                    } else {
                        myProgressDialog.dismiss();
                        ToastUtil.showShortToast(promotionPriceBean.getMessage());
                    }
                } catch (Exception e) {
                    myProgressDialog.dismiss();
                }

            }
        });
    }
}
