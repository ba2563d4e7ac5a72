package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.blankj.utilcode.util.StringUtils;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.GoodsMessgeBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.bannervideo.VideoMultyItem;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品参数Fragment
 */
@SuppressLint("ValidFragment")
public class GoodsParamsFragment extends BaseFragment implements View.OnClickListener {
    private String discount;
    private String favourableOne;
    private String from;
    private GoodsBean.GoodBean goodsEntity;
    TextView oldPriceTv;
    LinearLayout oldPricell;
    TextView tvGoodsTag, tvGoodsType, tvGoodsField, tvGoodsPattern, tvGoodsMouth, tvSpeedLevel, tvStand,
            tvBuyNow, tvAddShopCar, tvGoodsPrive;
    TextView tvGoodsPatternTitle, tvGoodsMouthTitle, tvSpeedLevelTitle;
    TextView tvStoreState;
    TextView tvCollect;
    ImageView ivCollect;
    private String goodsId;

    private String comId;
    private List<GoodsMessgeBean.SalesPolicyEntity> salesPolicy;
    private boolean needRefreshHouse;
    private String goodsUnit;
    private AlertDialog show;
    TextView tv_coupon_title, tv_coupon_content;
    TextView tv_coupon_title2, tv_coupon_content2;
    TextView tv_buy_big, tv_buy_small;
    private TextView tv_retailPrice;//零售价
    private LinearLayout item_retailPrice;
    private LinearLayout ll_couponInfo;
    LinearLayout ll_coupon, ll_coupon2;
    LinearLayout ll_limit_coupon; // 限时限量活动
    LinearLayout ll_buy_small;
    TextView mTvBuyNum;//购买量
    TextView mTvIntegral;
    private boolean mFalsePriceFlag = false;//是否假价
    private int mBuyNum = 0;
    private int mMaxNum = 0;//单次最多购买量
    private int mMinNum = 0;//单次最小购买量
    private int storeNum = -1;
    TextView mIvIntegral, mIvIntegral2;//显示积分商城商品的标志
    private String mPromotionId = "";//活动ID
    private String mTypeId = "";
    private String mStandardId = "";
    String oldPrice = "";
    private String userLeaveNum;
    String price;
    private int limit;
    private boolean canUseItegralAndCouponShowSign = false;
    private FragmentInteraction listterner;
    ArrayList<VideoMultyItem> imgUrls = new ArrayList<>();
    private ProgressBar pbProgress;
    private RelativeLayout rlProgress;
    private LinearLayout mLlTruePrice;
    private String mallPrice;

    /**
     * Loads goods detail from the server and fills price, coupon, limit-sale, attribute and
     * collect views. The progress dialog is shown here, and it is dismissed here only on a failed
     * state or on an error while the activity is alive. On success the dismiss is left to the
     * calls made at the end.
     */
    private void getGoodsDetail2() {
        myProgressDialog.show();
        String url;
        // When limit is 1, a separate endpoint is used for limited-time, limited-quantity goods.
        // Any other value uses the normal detail endpoint.
        if (limit == 1) {
            url = base_url + "/MobilePhoneAction.do?method=getGoodsInfo4AppLimitTimeAndNum";
        } else {
            url = base_url + "/MobilePhoneAction.do?method=getGoodsInfo4App";
        }
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("comId", comId)
                .addParams("goodsId", goodsId);
        // A promotion id takes precedence, so the batch parameters below are sent only when no
        // promotion is set. That happens only when from is "shopCar". from must be non-null here,
        // or equals throws.
        if (!TextUtils.isEmpty(mPromotionId)) {
            builder.addParams("clientSalesPolicyGoodsNewId", StringUtils.null2Length0(mPromotionId));
        } else {
            if (from.equals("shopCar")) {
                builder.addParams("isUseGoodsBatchPolicy", "0");
                // An empty batch sort is sent as "-1" so that the parameter is still present.
                // goodsEntity must be set when coming from the shop car.
                if (TextUtils.isEmpty(goodsEntity.getGoodsBatchSort())) {
                    builder.addParams("goodsBatchSorts", "-1");
                } else {
                    builder.addParams("goodsBatchSorts", goodsEntity.getGoodsBatchSort());
                }
            }
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Callbacks can arrive after the fragment is detached or the activity is
                        // closing. Touching views or the dialog then would fail, so both cases
                        // return early.
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity() != null && getActivity().isFinishing()) {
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
                        Log.i("商品详情2", response);
                        // The parse result is used without a null check. A response that does not
                        // parse into a bean would throw on getState.
                        GoodsMessgeBean bean = ParseUtils.parseJson(response, GoodsMessgeBean.class);
                        if (bean.getState() == 1) {
                            // A flag value of "0" triggers a fetch of batch sorts. Any other
                            // value, including an unexpected one, initializes the batch view with
                            // null.
                            if (Constant.ISSHOWGOODSBATCHSORT.equals("0")) {
                                getCompageSalesPolicyGoodsBatchSort();
                            } else {
                                initBatch(null);
                            }
                            userLeaveNum = bean.getUserLeaveNum();
                            initCoupData(bean);
                            salesPolicy = bean.getSalesPolicy();
                            showSales();
                            // The stock text is shown only when the warehouse mode flag is not
                            // "1". In that mode, stock comes from the warehouse request at the end
                            // instead.
                            if (TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) || !Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                                if (!TextUtils.isEmpty(bean.getStoreState())) {
                                    tvStoreState.setVisibility(View.VISIBLE);
                                    tvStoreState.setText("库存:" + bean.getStoreState());
                                }
                            }
                            // An integral-pay sign of "2" marks goods bought with points. The
                            // money price row and retail price are hidden, and the host activity
                            // is switched to exchange mode. This cast assumes the fragment is
                            // hosted by GoodsDetailFragmentActivity.
                            if (!TextUtils.isEmpty(bean.getIsUseIntegralPaySign()) && "2".equals(bean.getIsUseIntegralPaySign())) {
                                mLlTruePrice.setVisibility(View.GONE);
                                mTvIntegral.setVisibility(View.VISIBLE);
                                mTvIntegral.setText("积分: " + (TextUtils.isEmpty(bean.getPoints()) ? "" : bean.getPoints()));
                                ((GoodsDetailFragmentActivity) getActivity()).setExchange();
                                item_retailPrice.setVisibility(View.GONE);
                            } else {
                                mTvIntegral.setVisibility(View.GONE);
                                mLlTruePrice.setVisibility(View.VISIBLE);
                                goodsUnit = bean.getGoodsUnit();
                                // A retail price of "-1", like an empty one, means there is none,
                                // so the row is hidden.
                                if (!TextUtils.isEmpty(bean.getRetailPrice()) && !bean.getRetailPrice().equals("-1")) {//显示零售价
                                    item_retailPrice.setVisibility(View.VISIBLE);
                                    tv_retailPrice.setText(bean.getRetailPrice());
                                } else {
                                    item_retailPrice.setVisibility(View.GONE);
                                }
                                mallPrice = bean.getMallPrice();
                                // For a real price, the struck-through old price prefers the mall
                                // price and falls back to oldPrice. It is hidden when its numeric
                                // value equals the current price.
                                if (!mFalsePriceFlag) {
                                    tvGoodsPrive.setText(bean.getPrice() + "/" + bean.getGoodsUnit());
                                    if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {
                                        oldPricell.setVisibility(View.VISIBLE);
                                        oldPriceTv.setText("¥" + bean.getMallPrice());
                                        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                        if (Mutils.string2double(bean.getPrice()) == Mutils.string2double(bean.getMallPrice())) {
                                            oldPriceTv.setVisibility(View.GONE);
                                        } else {
                                            oldPriceTv.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(bean.getOldPrice())) {
                                            oldPriceTv.setVisibility(View.GONE);
                                        } else {
                                            oldPricell.setVisibility(View.VISIBLE);
                                            // Commas are stripped before display and comparison,
                                            // so "1,200" compares as 1200.
                                            oldPriceTv.setText("¥" + bean.getOldPrice().replace(",", ""));
                                            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                            if (Mutils.string2double(bean.getPrice()) == Mutils.string2double(bean.getOldPrice().replace(",", ""))) {
                                                oldPriceTv.setVisibility(View.GONE);
                                            } else {
                                                oldPriceTv.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                } else {//如果为假价
                                    if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {//假价设置为市场价
                                        tvGoodsPrive.setText(bean.getMallPrice() + "/" + bean.getGoodsUnit());
                                    } else {
                                        tvGoodsPrive.setText(bean.getPrice() + "/" + bean.getGoodsUnit());
                                    }
                                    if (TextUtils.isEmpty(bean.getOldPrice())) {
                                        oldPriceTv.setVisibility(View.GONE);
                                    } else {
                                        oldPricell.setVisibility(View.VISIBLE);
                                        oldPriceTv.setText("¥" + bean.getOldPrice().replace(",", ""));
                                        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                        if (Mutils.string2double(bean.getPrice()) == Mutils.string2double(bean.getOldPrice().replace(",", ""))) {
                                            oldPriceTv.setVisibility(View.GONE);
                                        } else {
                                            oldPriceTv.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                                // The integral mark appears in whichever layout is visible: the
                                // coupon-info row or the alternate one.
                                if (ll_couponInfo.getVisibility() == View.VISIBLE) {
                                    if ("1".equals(bean.getIntegralSign())) {
                                        mIvIntegral.setVisibility(View.VISIBLE);
                                    } else {
                                        mIvIntegral.setVisibility(View.GONE);
                                    }
                                } else {
                                    if ("1".equals(bean.getIntegralSign())) {
                                        mIvIntegral2.setVisibility(View.VISIBLE);
                                    } else {
                                        mIvIntegral2.setVisibility(View.GONE);
                                    }
                                }
                                // The normal coupon row is shown and the limited-sale row hidden.
                                // Both may be reversed below when limit is 1.
                                ll_limit_coupon.setVisibility(View.GONE);
                                ll_coupon.setVisibility(View.VISIBLE);
                                favourableOne = bean.getFavourableOne();
                                discount = bean.getDiscount();
                                listterner.setFavoutableOne(favourableOne, discount);
                                // A pay-reduction amount takes precedence over a discount. Values
                                // of "0" or empty count as absent.
                                if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
                                    ll_coupon.setVisibility(View.VISIBLE);
                                    tv_coupon_title.setText("支付立减");
                                    tv_coupon_content.setText(favourableOne + "元");
                                } else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
                                    ll_coupon.setVisibility(View.VISIBLE);
                                    tv_coupon_title.setText("线上支付");
                                    // The discount is read as a percentage off and shown as the
                                    // Chinese "折" value. For example, discount "15" gives
                                    // (100-15)/10 = 8.5, shown as "8.5折". removeZero trims
                                    // trailing zeros, so "10" gives 9.00, shown as "9折".
                                    String discountStr = Arith.sub("100", discount) + "";
                                    discountStr = Arith.div(discountStr + "", "10", 2) + "";
                                    discountStr = Mutils.removeZero(discountStr + "");
                                    tv_coupon_content.setText(discountStr + "折");
                                } else {
                                    ll_coupon.setVisibility(View.GONE);
                                }
                            }
                            if (limit == 1) {
                                if (!TextUtils.isEmpty(bean.getFinishNum())) {
                                    // Only limit mode shows the sold count. The progress bar
                                    // appears only when storeNum has been set from its -1 default.
                                    // It shows sold out of storeNum.
                                    mBuyNum = Mutils.string2int(bean.getFinishNum());
                                    if (storeNum != -1) {
                                        rlProgress.setVisibility(View.VISIBLE);
                                        pbProgress.setProgress(mBuyNum);
                                        // The progress is set before the max. If the current max
                                        // is smaller, ProgressBar clamps the progress to it, so
                                        // the bar can show less than mBuyNum until the next
                                        // update.
                                        pbProgress.setMax(storeNum);
                                    } else {
                                        rlProgress.setVisibility(View.GONE);
                                    }
                                    mTvBuyNum.setText("已抢" + mBuyNum + bean.getGoodsUnit());
                                }
                                // In limit mode, the coupon text goes to the second set of views,
                                // and the normal coupon row is hidden regardless of the branch
                                // above.
                                ll_limit_coupon.setVisibility(View.VISIBLE);
                                ll_coupon.setVisibility(View.GONE);
                                favourableOne = bean.getFavourableOne();
                                discount = bean.getDiscount();
                                listterner.setFavoutableOne(favourableOne, discount);
                                if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
                                    ll_coupon2.setVisibility(View.VISIBLE);
                                    tv_coupon_title2.setText("支付立减");
                                    tv_coupon_content2.setText(favourableOne + "元");
                                } else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
                                    ll_coupon2.setVisibility(View.VISIBLE);
                                    tv_coupon_title2.setText("线上支付");
                                    String discountStr = Arith.sub("100", discount) + "";
                                    discountStr = Arith.div(discountStr + "", "10", 2) + "";
                                    discountStr = Mutils.removeZero(discountStr + "");
                                    tv_coupon_content2.setText(discountStr + "折");
                                } else {
                                    ll_coupon2.setVisibility(View.GONE);
                                }
                                tv_buy_big.setText(mMaxNum + bean.getGoodsUnit());
                                tv_buy_small.setText(mMinNum + bean.getGoodsUnit());
                                // A minimum buy of 1 or less carries no restriction, so that row
                                // is hidden.
                                if (mMinNum <= 1) {
                                    ll_buy_small.setVisibility(View.GONE);
                                } else {
                                    ll_buy_small.setVisibility(View.VISIBLE);
                                }
                            }
                            // These values are what the listener receives. They follow the same
                            // real/false price choice as the display above. oldPrice keeps its
                            // previous value when the response gives none.
                            if (!mFalsePriceFlag) {
                                price = bean.getPrice();
                                if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {
                                    oldPrice = bean.getMallPrice();
                                } else {
                                    if (!TextUtils.isEmpty(bean.getOldPrice())) {
                                        oldPrice = bean.getOldPrice();
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {
                                    price = bean.getMallPrice();
                                } else {
                                    price = bean.getPrice();
                                }
                                if (!TextUtils.isEmpty(bean.getOldPrice())) {
                                    oldPrice = bean.getOldPrice();
                                }
                            }
                            String imgSrc = "";
                            // imgUrls must hold at least one item, or get(0) throws. Type 1 takes
                            // the cover url, type 2 the url. Any other type passes an empty
                            // string.
                            if (imgUrls.get(0).getItemType() == 1) {
                                imgSrc = imgUrls.get(0).getCoverUrl();
                            } else if (imgUrls.get(0).getItemType() == 2) {
                                imgSrc = imgUrls.get(0).getUrl();
                            }
                            // The listener receives prices, the policy id, the name, the image,
                            // points and the goods count. listterner must be set before a response
                            // arrives.
                            listterner.process(oldPrice, price, bean.getPriceType(), bean.getPriceTypeInfo(),
                                    bean.getClientSalesPolicyGoodsNewId(), bean.getGoodsName(), imgSrc,
                                    canUseItegralAndCouponShowSign, bean.getPoints(), bean.getGoodsNum());

                            // The buy and add-to-cart buttons become clickable only after a
                            // successful load.
                            tvBuyNow.setClickable(true);
                            tvAddShopCar.setClickable(true);
                            tvGoodsField.setText(bean.getFactoryName());
                            tvGoodsType.setText(bean.getTypeName());
                            tvGoodsTag.setText(bean.getTagName());
                            tvStand.setText(bean.getStandardName());
                            // When a pattern, mouth size or speed level name is empty, both its
                            // title and its value are hidden. When a name is present, only the
                            // title is made visible, so a value hidden by an earlier load stays
                            // hidden.
                            if (!TextUtils.isEmpty(bean.getPatternName())) {
                                tvGoodsPatternTitle.setVisibility(View.VISIBLE);
                                tvGoodsPattern.setText(bean.getPatternName());
                            } else {
                                tvGoodsPatternTitle.setVisibility(View.GONE);
                                tvGoodsPattern.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(bean.getMouthSizeName())) {
                                tvGoodsMouthTitle.setVisibility(View.VISIBLE);
                                tvGoodsMouth.setText(bean.getMouthSizeName());
                            } else {
                                tvGoodsMouthTitle.setVisibility(View.GONE);
                                tvGoodsMouth.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(bean.getSpeedLevelName())) {
                                tvSpeedLevelTitle.setVisibility(View.VISIBLE);
                                tvSpeedLevel.setText(bean.getSpeedLevelName());
                            } else {
                                tvSpeedLevelTitle.setVisibility(View.GONE);
                                tvSpeedLevel.setVisibility(View.GONE);
                            }
                            // Any non-empty collect sign other than "0" counts as collected. The
                            // view tag, 1 or 0, records the state for later clicks.
                            if (!TextUtils.isEmpty(bean.getCollectSign()) && !bean.getCollectSign().equals("0")) {
                                ivCollect.setBackgroundDrawable(getResources().getDrawable(
                                        R.drawable.collect_selected));
                                ivCollect.setTag(1);
                                tvCollect.setTextColor(getResources().getColor(R.color.home_orange));
                                tvCollect.setText("已收藏");
                            } else {
                                ivCollect.setBackgroundDrawable(getResources().getDrawable(
                                        R.drawable.collect_normal));
                                tvCollect.setTextColor(getResources().getColor(R.color.wordcolor));
                                tvCollect.setText("收藏");
                                ivCollect.setTag(0);
                            }
                            mTypeId = bean.getTypeId();
                            mStandardId = bean.getStandardId();
                            // In warehouse mode with needRefreshHouse set, the warehouse list is
                            // fetched first. Otherwise the estimated price is computed directly.
                            if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                                if (needRefreshHouse) {
                                    getOutOfComWarehouse();
                                } else {
                                    initEstimatedPrice();//计算预估价格
                                }
                            } else {
                                initEstimatedPrice();
                            }
                        } else {
                            myProgressDialog.dismiss();
                            ZCUtils.showMsg(mActivity, bean.getMessage());
                        }
                    }
                });
    }
}
