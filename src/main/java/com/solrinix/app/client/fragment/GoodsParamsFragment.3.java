package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.adapter.RecommendGoodsAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.view.ChildViewPager;
import com.solrinix.app.utils.AutoFlowLayout;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.view.NoScrollWebView;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class GoodsParamsFragment extends BaseFragment implements View.OnClickListener {

    ScrollView scContent;
    private String moveoutComeWarehouseId = "";//调货，有值为调货，反之为正常
    private final List<ComWarehouseBean.ResultBean> houseDatas = new ArrayList<>();
    private FragmentInteraction listterner;

    private boolean localSelect = true;//是否选择本地库
    private ChildViewPager viewPager;


    TextView tvGoodsComName;
    TextView tvTotalImgNum;
    TextView tvCurrentNum;
    TextView tvGoodsName;
    TextView tvGoodsPrive;
    TextView tvSubtract;
    TextView tvAdd;
    TextView etGoodsNum;//商品数量
    TextView tvGoodsField;
    TextView tvGoodsType;
    TextView tvGoodsTag;
    TextView tvStand;
    TextView tvGoodsPatternTitle;
    TextView tvGoodsPattern;
    TextView tvStoreState;
    TextView tv_pc;//件数
    private LinearLayout item_retailPrice;
    private TextView tv_retailPrice;
    TextView tvGoodsMouthTitle;
    TextView tvGoodsMouth;
    TextView tvSpeedLevelTitle;
    TextView tvSpeedLevel;
    LinearLayout llSale;
    TextView tv_sale;
    ImageView ivMore;
    LinearLayout oldPricell;
    TextView oldPriceTv;
    private ProgressBar pbProgress;

    private RelativeLayout rlProgress;
    private LinearLayout mLlTruePrice;
    LinearLayout ll_coupon;
    TextView tv_coupon_title;
    TextView tv_coupon_content;

    LinearLayout ll_limit_coupon;
    LinearLayout ll_max_min;
    TextView tv_buy_big;
    LinearLayout ll_buy_small;
    TextView tv_buy_small;

    LinearLayout ll_coupon2;
    TextView tv_coupon_title2;
    TextView tv_coupon_content2;

    TextView item_estimatedPrice;

    TextView mIvIntegral;
    TextView mIvIntegral2;

    ImageView ivCollect;
    TextView tvCollect;
    TextView tvAddShopCar;
    TextView tvBuyNow;

    private TextView tv_pingjia_count;
    private TextView tv_pingjia_all;
    private LinearLayout ll_pingjia;
    private TextView tv_pingjia_name;
    private TextView tv_pingjia_date;
    private TextView tv_pingjia_content;
    private HeaderGridView gv_pingjia_pic;//评价图片
    private NoScrollWebView webViewNet;
    LinearLayout mLlPromotion;

    private boolean mFalsePriceFlag = false;

    TextView mTvBuyNum;
    private TextView mTvDay;
    private TextView mTvTextDay;
    TextView mTvHour;
    TextView mTvMinutes;
    TextView mTvSeconds;
    TextView mTvIntegral;
    private TextView mTvMsg;

    private LinearLayout mLlRecommend;
    private View view_record_top;
    private HeaderGridView mGvRecommendGoods;
    LinearLayout ll_num;
    private LinearLayout ll_Warehouse;
    private boolean mIsShow;
    private boolean isMore;
    private AutoFlowLayout afl_cotent2;
    AutoFlowLayout mFlowLayout;
    private LinearLayout ll_order_num;
    private TextView tv_order_num;

    private LinearLayout ll_moveoutComeWarehouseId;

    private String mSource = "";
    private String mSourceDetail = "";
    private int storeNum = -1;//客户端详情带过来（库存数量）
    private String from;

    private int limit;
    private String goodsId;
    private GoodsBean.GoodBean goodsEntity;

    private RecommendGoodsAdapter mAdapter;

    private int mMinNum = 0;
    private String currentNum;

    /**
     * 本地库单独UI
     */
    private LinearLayout ll_new_store_local;
    private LinearLayout ll_new_store_out;
    private LinearLayout ll_one_local_store;
    private TextView tv_one_local_store;
    private TextView tv_one_local_store_num_title;
    private TextView tv_one_local_store_num;
    private TextView tv_subtractAmount_new;
    private TextView tv_goodsNum_new;
    private TextView tv_addAmount_new;
    private RecyclerView rv_more_local;
    private RecyclerView rv_out_store;
    private LinearLayout ll_local_left;//左边勾选底部
    private ImageView iv_local_check;//左边勾选

    private LinearLayout ll_couponInfo;
    TextView tv_couponInfo;
    private TextView tv_coupon_desc;
    private TextView tv_coupon_desc_1;
    private LinearLayout ll_compagePolicy;
    private TextView tv_policyName;
    private TextView tv_to_policy;

    /**
     * 支付组件相关
     */
    HashMap<String, Integer> payCallMap;


    /**
     * Binds the fragment and activity views, reads the arguments, and wires the scroll, warehouse
     * and recommend listeners. It must run after the fragment is attached, since it uses
     * getActivity().
     */
    private void initViews(View conentView) {
        ll_compagePolicy = conentView.findViewById(R.id.ll_compagePolicy);
        tv_policyName = conentView.findViewById(R.id.tv_policyName);
        tv_to_policy = conentView.findViewById(R.id.tv_to_policy);

        ll_couponInfo = conentView.findViewById(R.id.ll_couponInfo);
        tv_couponInfo = conentView.findViewById(R.id.tv_couponInfo);

        tv_coupon_desc = conentView.findViewById(R.id.tv_coupon_desc);
        tv_coupon_desc_1 = conentView.findViewById(R.id.tv_coupon_desc_1);
        scContent = (ScrollView) conentView.findViewById(R.id.sc_content);
        viewPager = (ChildViewPager) conentView.findViewById(R.id.goods_detail_pager);//图片轮播
        tvGoodsComName = (TextView) conentView.findViewById(R.id.tv_goodsComName);
        tvTotalImgNum = (TextView) conentView.findViewById(R.id.tv_totalNum);
        tvCurrentNum = (TextView) conentView.findViewById(R.id.tv_num);
        tvGoodsName = (TextView) conentView.findViewById(R.id.tv_goods_name);
        tvGoodsPrive = (TextView) conentView.findViewById(R.id.tv_goods_price);
        tvSubtract = (TextView) conentView.findViewById(R.id.tv_subtractAmount);
        tvAdd = (TextView) conentView.findViewById(R.id.tv_addAmount);
        etGoodsNum = (TextView) conentView.findViewById(R.id.et_goodsNum);
        tvGoodsField = (TextView) conentView.findViewById(R.id.tv_goods_field);//商品城市
        tvGoodsType = (TextView) conentView.findViewById(R.id.tv_goods_type);//商品类型
        tvGoodsTag = (TextView) conentView.findViewById(R.id.tv_goods_tag);//商品标签
        tvStand = (TextView) conentView.findViewById(R.id.tv_goods_stand);//商品规格
        tvGoodsPatternTitle = (TextView) conentView.findViewById(R.id.tv_goodsPatternTitle);
        tvGoodsPattern = (TextView) conentView.findViewById(R.id.tv_goods_pattern);//商品型号
        tvStoreState = (TextView) conentView.findViewById(R.id.tv_storeState);//库存
        tv_pc = (TextView) conentView.findViewById(R.id.tv_pc);//件数
        item_retailPrice = (LinearLayout) conentView.findViewById(R.id.item_retailPrice);
        tv_retailPrice = (TextView) conentView.findViewById(R.id.tv_retailPrice);//建议零售价
        tvGoodsMouthTitle = (TextView) conentView.findViewById(R.id.tv_goodsMouthTitle);//牌子
        tvGoodsMouth = (TextView) conentView.findViewById(R.id.tv_goods_mouth);
        tvSpeedLevelTitle = (TextView) conentView.findViewById(R.id.tv_speedLevelTitle);//周转率
        tvSpeedLevel = (TextView) conentView.findViewById(R.id.tv_speedLevel);
        llSale = (LinearLayout) conentView.findViewById(R.id.ll_sale);
        tv_sale = (TextView) conentView.findViewById(R.id.tv_sale);//月销量
        ivMore = (ImageView) conentView.findViewById(R.id.iv_more);
        oldPricell = (LinearLayout) conentView.findViewById(R.id.ll_oldPrice);//原价（限时，限量）
        oldPriceTv = (TextView) conentView.findViewById(R.id.tv_oldPrice);
        pbProgress = (ProgressBar) conentView.findViewById(R.id.pbProgress);
        rlProgress = (RelativeLayout) conentView.findViewById(R.id.rlProgress);
        mLlTruePrice = (LinearLayout) conentView.findViewById(R.id.ll_true_price);//建议零售价，阶梯价，成本价
        ll_coupon = (LinearLayout) conentView.findViewById(R.id.ll_coupon);
        tv_coupon_title = (TextView) conentView.findViewById(R.id.tv_coupon_title);
        tv_coupon_content = (TextView) conentView.findViewById(R.id.tv_coupon_content);

        ll_limit_coupon = (LinearLayout) conentView.findViewById(R.id.ll_limit_coupon);
        ll_max_min = (LinearLayout) conentView.findViewById(R.id.ll_max_min);
        tv_buy_big = (TextView) conentView.findViewById(R.id.tv_buy_big);
        ll_buy_small = (LinearLayout) conentView.findViewById(R.id.ll_buy_small);
        tv_buy_small = (TextView) conentView.findViewById(R.id.tv_buy_small);

        ll_coupon2 = (LinearLayout) conentView.findViewById(R.id.ll_coupon2);//领取优惠券
        tv_coupon_title2 = (TextView) conentView.findViewById(R.id.tv_coupon_title2);//领取优惠券
        tv_coupon_content2 = (TextView) conentView.findViewById(R.id.tv_coupon_content2);//领取优惠券

        item_estimatedPrice = (TextView) conentView.findViewById(R.id.item_estimatedPrice);

        // These views are looked up in the activity layout, not in the fragment view, so the
        // activity must already have inflated them before initViews runs.
        mIvIntegral = (TextView) getActivity().findViewById(R.id.ivIntegral);//积分商城
        mIvIntegral2 = (TextView) getActivity().findViewById(R.id.ivIntegral2);//积分商城

        ivCollect = (ImageView) getActivity().findViewById(R.id.iv_collect);
        tvCollect = (TextView) getActivity().findViewById(R.id.tv_collect);
        tvAddShopCar = (TextView) getActivity().findViewById(R.id.tv_join_shopp);
        tvBuyNow = (TextView) getActivity().findViewById(R.id.tv_goods_buy);
        // The cart and buy buttons start non-clickable. Something else has to enable them once
        // data is ready.
        tvAddShopCar.setClickable(false);
        tvBuyNow.setClickable(false);

        tv_pingjia_count = (TextView) getActivity().findViewById(R.id.tv_pingjia_count);
        tv_pingjia_all = (TextView) getActivity().findViewById(R.id.tv_pingjia_all);
        ll_pingjia = (LinearLayout) getActivity().findViewById(R.id.ll_pingjia);
        tv_pingjia_name = (TextView) getActivity().findViewById(R.id.tv_pingjia_name);
        tv_pingjia_date = (TextView) getActivity().findViewById(R.id.tv_pingjia_date);
        tv_pingjia_content = (TextView) getActivity().findViewById(R.id.tv_pingjia_content);
        gv_pingjia_pic = (HeaderGridView) getActivity().findViewById(R.id.gv_pingjia_pic);
        webViewNet = (NoScrollWebView) getActivity().findViewById(R.id.webViewNet);
        initWebview();
        tv_pingjia_all.setOnClickListener(this);
        mLlPromotion = (LinearLayout) conentView.findViewById(R.id.llPromotion);
        mTvBuyNum = (TextView) getActivity().findViewById(R.id.tvBuyNum);
        mTvDay = (TextView) conentView.findViewById(R.id.tvDay);
        mTvTextDay = (TextView) conentView.findViewById(R.id.tvTextDay);
        mTvHour = (TextView) getActivity().findViewById(R.id.tvHour);
        mTvMinutes = (TextView) getActivity().findViewById(R.id.tvMinutes);
        mTvSeconds = (TextView) getActivity().findViewById(R.id.tvSeconds);
        mTvIntegral = (TextView) getActivity().findViewById(R.id.tvIntegral);
        mTvMsg = (TextView) getActivity().findViewById(R.id.tvMsg);

        mLlRecommend = (LinearLayout) conentView.findViewById(R.id.llRecommend);
        view_record_top = (View) conentView.findViewById(R.id.view_record_top);
        if (Constant.UP_APPSTORE) {
            view_record_top.setBackgroundResource(R.drawable.icon_recommend2);
        }
        mGvRecommendGoods = (HeaderGridView) conentView.findViewById(R.id.gvRecommendGoods);

        mLlBatchSelect = (LinearLayout) conentView.findViewById(R.id.llBatchSelect);
        mLlGoodsNum = (LinearLayout) conentView.findViewById(R.id.ll_goodsNum);
        ll_num = (LinearLayout) conentView.findViewById(R.id.ll_num);
        ll_Warehouse = (LinearLayout) conentView.findViewById(R.id.ll_Warehouse);
        afl_cotent2 = (AutoFlowLayout) conentView.findViewById(R.id.afl_cotent2);
        mFlowLayout = (AutoFlowLayout) conentView.findViewById(R.id.afl_cotent);
        ll_order_num = (LinearLayout) conentView.findViewById(R.id.ll_order_num);//订货量
        tv_order_num = (TextView) conentView.findViewById(R.id.tv_order_num);//订货量

        ll_moveoutComeWarehouseId = (LinearLayout) conentView.findViewById(R.id.ll_moveoutComeWarehouseId);//调货

        ll_new_store_local = (LinearLayout) conentView.findViewById(R.id.ll_new_store_local);
        ll_new_store_out = (LinearLayout) conentView.findViewById(R.id.ll_new_store_out);
        ll_one_local_store = (LinearLayout) conentView.findViewById(R.id.ll_one_local_store);
        tv_one_local_store = (TextView) conentView.findViewById(R.id.tv_one_local_store);
        tv_one_local_store_num_title = (TextView) conentView.findViewById(R.id.tv_one_local_store_num_title);
        tv_one_local_store_num = (TextView) conentView.findViewById(R.id.tv_one_local_store_num);
        tv_subtractAmount_new = (TextView) conentView.findViewById(R.id.tv_subtractAmount_new);
        tv_goodsNum_new = (TextView) conentView.findViewById(R.id.tv_goodsNum_new);
        tv_addAmount_new = (TextView) conentView.findViewById(R.id.tv_addAmount_new);

        rv_more_local = (RecyclerView) conentView.findViewById(R.id.rv_more_local);
        rv_out_store = (RecyclerView) conentView.findViewById(R.id.rv_out_store);
        ll_local_left = (LinearLayout) conentView.findViewById(R.id.ll_local_left);
        iv_local_check = (ImageView) conentView.findViewById(R.id.iv_local_check);

        // Batch tags are laid out on a single line.
        mFlowLayout.setSingleLine(true);// 设置只有一行显示

        mGvRecommendGoods.setFocusable(false);
        mAdapter = new RecommendGoodsAdapter(mActivity);
        mGvRecommendGoods.setAdapter(mAdapter);
        // The adapter receives the price flag as it is at this moment. Later changes to
        // mFalsePriceFlag are not passed on by this call.
        mAdapter.setFalsePriceFlag(mFalsePriceFlag);

        // 滑到底部时加载更多推荐商品
        scContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The load is triggered only when the touch happens with the scroll view at its
                // bottom. Returning false lets the ScrollView still handle the touch and scroll
                // normally.
                if (isGetBottom2()) {
                    if (isMore) {
                        mTvMsg.setText("加载更多");
                        // isFastClick throttles repeated touch events near the bottom, so one
                        // swipe does not fire several recommend requests.
                        if (!ZCUtils.isFastClick()) {
                            getRecommendGoods();
                        }
                    } else {
                        mTvMsg.setText("无更多数据");
                    }
                }
                return false;
            }
        });

        scContent.smoothScrollTo(0, 0);
        // When limit is 1, the quantity starts at mMinNum and the promotion block is shown. For
        // other values, the quantity starts at 1.
        if (limit == 1) {
            etGoodsNum.setText(mMinNum + "");
            currentNum = mMinNum + "";
        } else {
            currentNum = "1";
        }

        if (mIsShow) {
            mTvBuyNum.setVisibility(View.VISIBLE);
        } else {
            mTvBuyNum.setVisibility(View.GONE);
        }

        payCallMap = new HashMap<>();

        if (limit == 1) {
            mLlPromotion.setVisibility(View.VISIBLE);
        } else {
            mLlPromotion.setVisibility(View.GONE);
        }
        // The arguments must be set before this runs. A fragment created without a Bundle would
        // fail on getString here.
        Bundle bundle = getArguments();
        mSource = bundle.getString("source");
        mSourceDetail = bundle.getString("sourceDetail");
        from = bundle.getString("from");
        // -1 means the caller passed no stock count.
        storeNum = bundle.getInt("storeNum", -1);
        if (TextUtils.isEmpty(from)) {
            from = "";
        }
        // The host activity must be a GoodsDetailFragmentActivity, because the goods entity is
        // taken from it rather than from the arguments.
        goodsEntity = ((GoodsDetailFragmentActivity) getActivity()).getGoodEntity();

        moveoutComeWarehouseId = bundle.getString("moveoutComeWarehouseId");

        // The warehouse row is shown only when the global flag is exactly "1". Otherwise it keeps
        // its layout visibility.
        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
            ll_Warehouse.setVisibility(View.VISIBLE);
        }

        afl_cotent2.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Clears the selection and red colour on every other warehouse tag, so at most one
                // warehouse appears chosen.
                for (int i = 0; i < afl_cotent2.getChildCount(); i++) {
                    TextView textView = (TextView) afl_cotent2.getChildAt(i);
                    if (i != position) {
                        textView.setSelected(false);
                        textView.setTextColor(getResources().getColor(R.color.black));
                    }
                }
                // The selected state is read after the loop has deselected every other child. Only
                // the tapped child can still be selected, and only when the flow layout itself
                // left it selected. If it is not selected, the warehouse id is not changed.
                if (afl_cotent2.getChildAt(position).isSelected()) {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.red2));
                    // The position indexes houseDatas directly, so the child order in afl_cotent2
                    // must match the order of houseDatas.
                    moveoutComeWarehouseId = houseDatas.get(position).getId();
                    // The chosen warehouse is passed to the host with 0 and the current
                    // local-store flag. listterner must be attached before any warehouse tag can
                    // be tapped.
                    listterner.setMoveoutComeWarehouseId(moveoutComeWarehouseId, 0, localSelect);
                    tvStoreState.setText("库存:" + houseDatas.get(position).getStoreState());
                }
            }
        });
    }

    /**
     * Converts a quantity string to an int and returns 0 for empty or unparsable input instead of
     * throwing. Decimal strings that are whole after trimming zeros are accepted.
     */
    public int string2int(String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return 0;
            }
            // Parses "1,200.00" as follows: the commas are stripped to give "1200.00",
            // stripTrailingZeros gives "1200", and the result is 1200. A fractional value such as
            // "2.5" stays "2.5", so Integer.valueOf throws and the method returns 0.
            int num = Integer.valueOf(removeZero(s.replaceAll(",", "")));
            return num;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Strips trailing zeros from a numeric string. If the input is not a valid decimal, it is
     * returned unchanged because the exception is swallowed.
     */
    public String removeZero(String s) {
        try {
            // toPlainString keeps "1E+3" style notation out of the result, so a value like
            // "1000.0" becomes "1000" rather than "1E+3", which Integer.valueOf could not read.
            s = new BigDecimal(s).stripTrailingZeros().toPlainString();
        } catch (Exception e) {

        }
        return s;
    }

    /**
     * This variant does not strip decimal zeros, so "3.0" returns 0. It also clamps negative
     * values to 0, so "-5" returns 0.
     */
    public int string2int2(String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return 0;
            }
            // The string is parsed twice. The first parse only serves as the negative check, and
            // an unparsable value falls into the catch and returns 0.
            if (Integer.valueOf(s.replaceAll(",", "")) < 0) {
                return 0;
            }
            int num = Integer.valueOf(s.replaceAll(",", ""));
            return num;
        } catch (Exception e) {
            return 0;
        }
    }

    LinearLayout mLlBatchSelect;
    LinearLayout mLlGoodsNum;
    //批量采购
    public void initBatch(List<String> goodBatchList) {
        //获取全部的批量采购列表
        List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts = goodsEntity.getGoodsBatchSorts();

        //如果上级页面指定了批量，传过来的
        if (goodBatchList != null && goodBatchList.size() > 0) {
            for (int i = 0; i < goodBatchList.size(); i++) { //传过来的列表
                // When the entity has no batches, each passed batch is appended to goodsBatchSorts
                // directly. If the entity returned null rather than an empty list, this add would
                // throw.
                if (goodsBatchSorts != null && goodsBatchSorts.size() > 0) {
                    boolean contains = false;
                    for (int j = 0; j < goodsBatchSorts.size(); j++) {
                        // Matching is an exact string comparison on the batch sort, so a duplicate
                        // in the passed list is added only once.
                        if (goodBatchList.get(i).equals(goodsBatchSorts.get(j).getGoodsBatchSort())) {
                            contains = true;
                            break;
                        }
                    }

                    if (!contains) {
                        GoodsBean.GoodsBatchSortsBean goodsBatchSortsBean = new GoodsBean.GoodsBatchSortsBean();
                        goodsBatchSortsBean.setGoodsId(goodsId);
                        goodsBatchSortsBean.setGoodsBatchSort(goodBatchList.get(i));
                        goodsBatchSorts.add(goodsBatchSortsBean);
                    }
                } else {
                    GoodsBean.GoodsBatchSortsBean goodsBatchSortsBean = new GoodsBean.GoodsBatchSortsBean();
                    goodsBatchSortsBean.setGoodsId(goodsId);
                    goodsBatchSortsBean.setGoodsBatchSort(goodBatchList.get(i));
                    goodsBatchSorts.add(goodsBatchSortsBean);
                }
            }
            // The host is told about the merged list only when the caller supplied batches.
            // Otherwise the listener is not called.
            listterner.setPolicyGoodsBatchSort(goodsBatchSorts);
        }

        if (goodsBatchSorts != null && goodsBatchSorts.size() > 0) {
            mLlBatchSelect.setVisibility(View.VISIBLE);
            // Old tags are cleared first, so calling this again rebuilds the row instead of
            // appending duplicates.
            mFlowLayout.clearViews();
            for (int i = 0; i < goodsBatchSorts.size(); i++) {
                TextView mTvBatch = new TextView(mActivity);
                mTvBatch.setText(goodsBatchSorts.get(i).getGoodsBatchSort());
                mTvBatch.setTextColor(getResources().getColor(R.color.black));
                mTvBatch.setBackgroundResource(R.drawable.bg_shape_fillet_gray);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margins are raw pixel values, not dp.
                layoutParams.setMargins(0, 10, 10, 0);
                mTvBatch.setLayoutParams(layoutParams);
                mFlowLayout.addView(mTvBatch);
                // The selected batch comes from the entity. When it is empty, no tag is
                // highlighted.
                String goodsBatchSort = goodsEntity.getGoodsBatchSort();
                if (!TextUtils.isEmpty(goodsBatchSort) && goodsBatchSort.equals(goodsBatchSorts.get(i).getGoodsBatchSort())) {
                    mTvBatch.setBackgroundResource(R.drawable.bg_shape_fillet_red_graypink);
                    mTvBatch.setTextColor(getResources().getColor(R.color.red2));
                    mTvBatch.setSelected(true);
                }
            }
        } else {
            mLlBatchSelect.setVisibility(View.GONE);
        }

    }

}
