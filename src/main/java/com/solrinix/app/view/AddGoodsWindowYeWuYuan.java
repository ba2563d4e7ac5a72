/*
 * Runs a full-screen pop-up where a salesperson sets quantity, price, warehouse and promotion for
 * one goods item, then hands the edited OrdersInfo back to the caller. init reads the item, client
 * and company from the intent and sets whether the price can be edited. getData then fetches the
 * server price data into bean and picks one of two pricing paths. In multi-policy pricing,
 * countPrice stacks every policy whose quantity range matches; in single-policy pricing, the price
 * comes from the selected batch chip and quantity tier through singleSelection and the count
 * watchers. Both paths write the shared fields etPrice, systemPrice, the gift and policy id
 * strings and dataDetails, which saveGoods later copies into the item. Confirming runs a stock
 * check, a price-floor check against systemPrice and a server validation through netUtil, whose
 * reply is routed by condition, and may show confirmation dialogs whose message text decides what
 * OK does.
 */
package com.solrinix.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.AddGoodsSetBean;
import com.solrinix.app.bean.AddGoodsWindowBean;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.OrdersInfo;
import com.solrinix.app.bean.SalesPolicyBean;
import com.solrinix.app.client.bean.AddShopCarBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.supportsale.SalesPolicyActivity;
import com.solrinix.app.utils.AutoFlowLayout;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import static com.solrinix.app.utils.Mutils.string2double;
import static com.solrinix.app.utils.Mutils.string2int;

/**
 * 加入购物车的弹窗,业务员的
 */
public class AddGoodsWindowYeWuYuan extends BaseActivity {

    @ViewInject(R.id.tv_shopping_car_goodsname)
    private TextView mTextViewGoodsName;

    @ViewInject(R.id.tv_shopping_car_goodsstatus)
    private TextView mTextViewGoodsStatus;
    @ViewInject(R.id.iv_cancle)
    private ImageView mImageViewCancle;

    /**
     * Quantity input. The watcher from addEtTextWatcher clears a lone zero, and the watchers added
     * during pricing read this field to re-price the item.
     */
    @ViewInject(R.id.et_buy_amount)
    private EditText mEditViewCount;

    /**
     * Made visible once a warehouse is picked in onActivityResult; tapping it clears the choice
     * and hides it again.
     */
    @ViewInject(R.id.ivWarehouseClear)
    private ImageView mIvWarehouseClear;
    /**
     * Batch row: getData and multipleSelection show it when bean has batch sorts and hide it when
     * that list is empty.
     */
    @ViewInject(R.id.llBatch)
    private LinearLayout mLlBatch;
    @ViewInject(R.id.tvWarehouse)
    private TextView mTvWarehouse;
    /**
     * Opens the list of matched promotions; multipleSelection makes it visible when the server
     * returns policy data.
     */
    @ViewInject(R.id.tvSales)
    private TextView mTvSales;
    /**
     * Minus button, made visible when the plus button raises the count to 2.
     */
    @ViewInject(R.id.iv_subtract_amount)
    private ImageView mImageViewSubCount;
    @ViewInject(R.id.iv_add_amount)
    private ImageView mImageViewAddCount;
    /**
     * Holds one chip per batch sort from the server; tapping a chip sets attribute and re-prices
     * through singleSelection.
     */
    @ViewInject(R.id.afl_cotent)
    private AutoFlowLayout mFlowLayout;
    @ViewInject(R.id.ll_editPrice)
    private LinearLayout llEditPrice;
    /**
     * Unit price the order is saved with. It is filled from the item, then overwritten by server
     * pricing, and may be locked by the permission settings read in init.
     */
    @ViewInject(R.id.et_editPrice)
    private EditText etPrice;
    @ViewInject(R.id.rl_title)
    private RelativeLayout rlTitle;
    /**
     * These three labels show the last outbound date, the last outbound price and the favourable
     * price, exactly as returned in getData's response.
     */
    @ViewInject(R.id.tv_lastOutStoreDates)
    private TextView tv_lastOutStoreDates;
    @ViewInject(R.id.tv_lastOutStorePrice)
    private TextView tv_lastOutStorePrice;
    @ViewInject(R.id.tv_favourablePrice)
    private TextView tv_favourablePrice;

    /**
     * Root of the pop-up body. Its empty click listener makes it consume touches, so tapping
     * inside does not reach onTouchEvent, which closes the window.
     */
    @ViewInject(R.id.pop_layout)
    private LinearLayout layout;

    @ViewInject(R.id.tv_affirm)
    private TextView mTextViewAffirm;

    /**
     * Gift row, shown only when the chosen tier or policy carries a gift.
     */
    @ViewInject(R.id.ll_gift)
    private LinearLayout ll_gift;  // 赠送
    @ViewInject(R.id.txt_gift)
    private TextView txt_gift;

    /**
     * Used both as the result code for a successful add and as the condition value for the
     * add-to-cart reply in the response listener.
     */
    private final int CLIENTADDCAR = 1;

    /**
     * condition value set by judgePrice so that the response listener treats the reply as the
     * price-validation result.
     */
    private final int EDITPRICE = 2;
    /**
     * Quantity committed to the item. It is refreshed from the count field before saving and by
     * the plus, minus and single-policy watcher handlers.
     */
    private int amount = 1;
    /**
     * Remaining stock from the intent extra num, 0 when absent; the tv_affirm case compares the
     * typed count with it.
     */
    private int mStockNum;
    /**
     * Item being edited. It arrives in the intent, is updated in place by saveGoods and goes back
     * to the caller as the goodsInfo extra.
     */
    private OrdersInfo goodsEntity1;

    /**
     * Batch sort labels, one per chip in mFlowLayout, indexed by chip position.
     */
    private List<String> mData = new ArrayList<>();
    /**
     * Batch sort of the selected chip, or empty when no chip is selected; singleSelection and the
     * single-policy watcher price only entries whose batch sort equals it.
     */
    private String attribute = "";
    /**
     * systemPrice is the price the pricing logic produced, re-captured after each re-price, and
     * used as the floor in canNotModifyPriceLower.
     */
    private String goodsId, systemPrice;//商品Id,系统执行价
    private String comId;
    private String clientId;
    /**
     * Server price response from getData; it stays null until that reply is parsed, and all
     * pricing methods and saveGoods read it.
     */
    private AddGoodsWindowBean bean;
    /**
     * Last tier visited by the single-policy loop in getData.
     */
    private AddGoodsWindowBean.DataBean.DetailData detailData;

    /**
     * Views must be injected before init touches them, and init must run before getData because
     * getData sends the goodsId, comId and clientId that init reads from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_alert_dialogywy);
        ViewUtils.inject(this);
        init();
        // Any exception thrown while starting the price request is caught here, so the window
        // still opens with the intent's values.
        try {
            getData();
        } catch (Exception e) {
        }
    }

    /**
     * Promotion ids and gift fields that saveGoods copies into the item. countPrice fills them as
     * lists joined by the separator dd21dd, while the single-policy paths store one plain value
     * each.
     */
    private String giftId;
    private String clientSalesPolicyNewDetailId;
    private String giftNum;
    private String clientSalesPolicyGoodsNewId;
    private String giftName;
    /**
     * Starts empty and is written only by countPrice; showGift splits it alongside the other gift
     * strings.
     */
    private String giftUnit = "";
    /**
     * Warehouse id picked through ClientInfoQueryActivity; an empty string means no warehouse is
     * chosen.
     */
    private String mWarehouseId = "";

    /**
     * Receives the warehouse picker's reply. Request code 2 is what the tvWarehouse case uses, and
     * result code 2 carries the Id and Name extras; other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only in this branch, where the picker is expected to have returned the two
        // extras.
        if (requestCode == 2 && resultCode == 2) {
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            mWarehouseId = id;
            mTvWarehouse.setText(name);
            mIvWarehouseClear.setVisibility(View.VISIBLE);
        }
    }

    private void init() {

        // The window fills the screen; touches on it outside the consuming pop-up body reach
        // onTouchEvent and close the window.
        getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mEditViewCount.requestFocus();

        // Every tappable control routes to this activity's onClick, which dispatches on view id.
        mEditViewCount.setOnClickListener(this);
        mImageViewCancle.setOnClickListener(this);
        mImageViewSubCount.setOnClickListener(this);
        mImageViewAddCount.setOnClickListener(this);
        mTextViewAffirm.setOnClickListener(this);
        mTvWarehouse.setOnClickListener(this);
        mIvWarehouseClear.setOnClickListener(this);
        mTvSales.setOnClickListener(this);

        Intent intent = getIntent();
        // These ids are sent with getData, so they must be read here before that request starts.
        clientId = getIntent().getStringExtra("clientId");

        comId = getIntent().getStringExtra("comId");

        // Registers the listener that handles judgePrice's reply; it has to be in place before any
        // validation request is sent.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        llEditPrice.setVisibility(View.VISIBLE);
        // goodsEntity1 may be absent. Then goodsId stays null and the fields below keep their
        // layout defaults.
        goodsEntity1 = (OrdersInfo) intent.getSerializableExtra("goodsEntity1");
        mStockNum = intent.getIntExtra("num", 0);

        if (goodsEntity1 != null) {
            goodsId = goodsEntity1.getGoodsId();
            mTextViewGoodsName.setText(goodsEntity1.getGoodsName());
            mTextViewGoodsStatus.setText(goodsEntity1.getGoodState());
            mEditViewCount.setText("" + goodsEntity1.getGoodsAmount());
            etPrice.setText(goodsEntity1.getGoodsPrice());
            // A previously saved lowPrice overrides the item's list price, so reopening an edited
            // item shows the edited price.
            if (!TextUtils.isEmpty(goodsEntity1.getLowPrice())) {//修改价格
                etPrice.setText(goodsEntity1.getLowPrice());
            }
        }

        // Puts the cursor after the existing quantity so typing appends to it.
        mEditViewCount.setSelection(mEditViewCount.getText().length());

        //-----------------------客户特殊权限：销售权控制是否可改价
        String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");//业务员绑定类型
        int mall_sgin = SpUtils.getInstance(this).getInt("mall_sgin", 1);
        // A stored can-modify value of "0" locks the price field; any other value, including none,
        // unlocks it.
        if ("0".equals(OverNumSp.getCanModifyPrice(this))) {
            etPrice.setEnabled(false);
            etPrice.setFocusable(false);
            etPrice.setFocusableInTouchMode(false);
        } else {//若没设置默认可改价
            etPrice.setEnabled(true);
            etPrice.setFocusable(true);
            etPrice.setFocusableInTouchMode(true);
        }
        // For customer-bound accounts (客户 or 多客户), mall_sgin 1, the default when unset, switches
        // to the orange theme and leaves editability as set above. mall_sgin 0 also disables the
        // price field on top of the previous rule.
        if ((correlation_type.equals("客户") || correlation_type.equals("多客户")) && mall_sgin == 1) {
            mImageViewCancle.setBackgroundResource(0);
            mImageViewCancle.setBackgroundDrawable(getResources().getDrawable(R.drawable.iv_client_clear));
            rlTitle.setBackgroundResource(0);
            rlTitle.setBackgroundResource(R.color.home_orange);
            mTextViewAffirm.setBackgroundResource(0);
            mTextViewAffirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.client_base_query_button_bg));
        } else if ((correlation_type.equals("客户") || correlation_type.equals("多客户")) && mall_sgin == 0) {
            rlTitle.setBackgroundResource(R.color.wathet_blue);
            etPrice.setEnabled(false);
        } else {
            rlTitle.setBackgroundResource(R.color.wathet_blue);
        }
        // The first systemPrice is the price from the intent; getData replaces it once server
        // pricing arrives.
        systemPrice = etPrice.getText().toString();
        addEtTextWatcher();
    }


    /**
     * 单个选择
     */
    private void singleSelection() {
        // Re-prices in single-policy mode for the selected batch chip and the current quantity.
        // Entries are scanned in order: each entry before the match resets the price to the base
        // price, and the first entry whose batch sort equals attribute sets the price and ids,
        // then the loop stops. With no match, the price ends at the base price and dataDetails is
        // empty. Example: attribute A over entries [B, A], where A has tiers 1-4 at 10 and 5-9 at
        // 9, with count 5 gives 9.
        for (int i = 0; i < bean.getData().size(); i++) {
            // Cleared on every pass, so only tiers of the matched entry remain for saveGoods.
            dataDetails.clear();
            if (attribute.equals(bean.getData().get(i).getGoodsBatchSort())) {
                if (i < bean.getData().size()) {
                    AddGoodsWindowBean.DataBean dataBean = bean.getData().get(i);
                    clientSalesPolicyGoodsNewId = dataBean.getClientSalesPolicyGoodsNewId();
                    // An entry without tiers has a single flat realPrice and no gift.
                    if (dataBean.getDetailData() == null) {
                        etPrice.setText(dataBean.getRealPrice());
                        ll_gift.setVisibility(View.GONE);
                    } else {
                        for (int j = 0; j < dataBean.getDetailData().size(); j++) {
                            AddGoodsWindowBean.DataBean.DetailData detailData = dataBean.getDetailData().get(j);
                            // A tier matches when lower limit <= count <= upper limit, both ends
                            // inclusive. If several tiers match, the last one sets the price, and
                            // each matching tier is appended to dataDetails.
                            if (string2int(detailData.getLowerLimit()) <= string2int(mEditViewCount.getText().toString().trim()) && string2int(mEditViewCount.getText().toString().trim()) <= string2int(detailData.getUpperLimit())) {
                                etPrice.setText(detailData.getRealPrice() + "");
                                clientSalesPolicyNewDetailId = detailData.getClientSalesPolicyNewDetailId() == null ? "" : detailData.getClientSalesPolicyNewDetailId();
                                giftId = detailData.getGiftGoodsId() == null ? "":detailData.getGiftGoodsId();
                                giftNum = detailData.getGiftNum() == null ? "":detailData.getGiftNum();
                                giftName = detailData.getGiftGoodsName() == null ? "":detailData.getGiftGoodsName();
                                addDetailData(detailData);
                                // The gift is shown only when both name and number are present; an
                                // empty unit falls back to 条.
                                if (detailData.getGiftGoodsName() != null && detailData.getGiftNum() != null) {
                                    ll_gift.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(detailData.getGiftGoodsUnit())) {
                                        txt_gift.setText("赠送 [" + detailData.getGiftGoodsName() + "] " + detailData.getGiftNum() + " 条");
                                    } else {
                                        txt_gift.setText("赠送 [" + detailData.getGiftGoodsName() + "] " + detailData.getGiftNum() + " " + detailData.getGiftGoodsUnit());
                                    }
                                } else {
                                    ll_gift.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                // Stops at the first matching entry, so later entries with the same batch sort are
                // never used.
                break;
            } else {
                // A non-matching entry resets to the base price; a later match overwrites it.
                etPrice.setText(bean.getBasePrice());
            }
        }
        // Refreshes the floor used by canNotModifyPriceLower to the newly chosen price.
        systemPrice = etPrice.getText().toString();
    }

    /**
     * 构造促销明细
     * @param detailData
     */
    private void addDetailData(AddGoodsWindowBean.DataBean.DetailData detailData) {
        // Copies one tier into an order detail and appends it to dataDetails. Unlike
        // multiplePromotion, it does not copy the price-type and price fields.
        OrdersInfo.DetailData orderDetail = new OrdersInfo.DetailData();
        orderDetail.setClientSalesPolicyNewDetailId(detailData.getClientSalesPolicyNewDetailId());
        orderDetail.setClientSalesPolicyGoodsNewId(detailData.getClientSalesPolicyGoodsNewId());
        orderDetail.setGiftGoodsId(detailData.getGiftGoodsId());
        orderDetail.setGiftGoodsName(detailData.getGiftGoodsName());
        orderDetail.setGiftGoodsUnit(detailData.getGiftGoodsUnit());
        orderDetail.setGiftNum(detailData.getGiftNum());
        orderDetail.setLowerLimit(detailData.getLowerLimit());
        orderDetail.setUpperLimit(detailData.getUpperLimit());
        orderDetail.setRealPrice(detailData.getRealPrice());
        dataDetails.add(orderDetail);
    }

    private void multipleSelection() {
        // Sets up multi-policy mode: shows the promotions button, computes the stacked price and
        // gift once, then recomputes them on each non-empty quantity change.
        if (bean.getData() != null && bean.getData().size() != 0) {
            mTvSales.setVisibility(View.VISIBLE);
            ll_gift.setVisibility(View.GONE);
        }
        // Batch row visibility follows whether any batch sorts exist.
        if (bean.getGoodsBatchSorts().size() == 0) {
            mLlBatch.setVisibility(View.GONE);
        } else {
            mLlBatch.setVisibility(View.VISIBLE);
        }

        // Builds the detail list once, independent of quantity, before pricing starts.
        multiplePromotion();
        // countPrice must run before showGift, because it turns the gift strings from their
        // initial null into joined lists, which showGift splits.
        etPrice.setText(countPrice());
        showGift();
        mEditViewCount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field is ignored and keeps the last computed price.
                if (!TextUtils.isEmpty(s)) {
                    // countPrice appends to mSalesPolicyList, so the list is cleared first to keep
                    // only the policies that match the new quantity; the list starts empty, so the
                    // first call above needs no clear.
                    mSalesPolicyList.clear();
                    etPrice.setText(countPrice());
                    showGift();
                    systemPrice = etPrice.getText().toString();
                }
            }
        });
        systemPrice = etPrice.getText().toString();
    }

    private List<OrdersInfo.DetailData> dataDetails = new ArrayList<>();
    /**
     * 多个选择优惠
     */
    private void multiplePromotion() {
        // Flattens every policy in bean into order details, regardless of quantity: one detail per
        // tier, or one detail carrying the policy-level price fields when a policy has no tiers.
        // The list is rebuilt from scratch, and saveGoods later appends it to the item.
        dataDetails.clear();
        if (bean.getData() != null && bean.getData().size() != 0) {
            for (int i = 0; i < bean.getData().size(); i++) {
                AddGoodsWindowBean.DataBean data = bean.getData().get(i);
                if (data.getDetailData() != null && data.getDetailData().size() != 0) {
                    for (AddGoodsWindowBean.DataBean.DetailData detailData : data.getDetailData()) {
                        OrdersInfo.DetailData orderDetail = new OrdersInfo.DetailData();
                        orderDetail.setClientSalesPolicyGoodsNewId(data.getClientSalesPolicyGoodsNewId());
                        orderDetail.setClientSalesPolicyNewDetailId(detailData.getClientSalesPolicyNewDetailId());
                        orderDetail.setGiftGoodsId(detailData.getGiftGoodsId());
                        orderDetail.setGiftGoodsName(detailData.getGiftGoodsName());
                        orderDetail.setGiftGoodsUnit(detailData.getGiftGoodsUnit());
                        orderDetail.setGiftNum(detailData.getGiftNum());
                        orderDetail.setLowerLimit(detailData.getLowerLimit());
                        orderDetail.setUpperLimit(detailData.getUpperLimit());
                        orderDetail.setRealPrice(detailData.getRealPrice());
                        orderDetail.setPriceType(detailData.getPriceType());
                        orderDetail.setGdj(detailData.getGdj());
                        orderDetail.setYfj(detailData.getYfj());
                        orderDetail.setZkj(detailData.getZkj());
                        dataDetails.add(orderDetail);
                    }
                } else {
                    OrdersInfo.DetailData orderDetail = new OrdersInfo.DetailData();
                    orderDetail.setClientSalesPolicyGoodsNewId(data.getClientSalesPolicyGoodsNewId());
                    orderDetail.setPriceType(data.getPriceType());
                    orderDetail.setGdj(data.getGdj());
                    orderDetail.setYfj(data.getYfj());
                    orderDetail.setZkj(data.getZkj());
                    dataDetails.add(orderDetail);
                }

            }
        }
    }

    /**
     * Policies matched by countPrice for the current quantity, passed to SalesPolicyActivity by
     * the tvSales button.
     */
    private ArrayList<SalesPolicyBean> mSalesPolicyList = new ArrayList<>();

    /**
     * 显示赠品
     */
    private void showGift() {
        // Shows the first gift found in the joined gift strings written by countPrice. Each string
        // is split on dd21dd, and position i in every array belongs to the same matched policy.
        boolean isHaveGift = false;
        String[] giftIds = giftId.split("dd21dd");
        String[] giftNums = giftNum.split("dd21dd");
        String[] giftNames = giftName.split("dd21dd");
        // The -1 limit keeps empty trailing fields. giftUnit is not trimmed by countPrice, so it
        // ends with one extra empty field after the positions that are used.
        String[] giftUnits = giftUnit.split("dd21dd", -1);

        if (giftIds.length != 0) {//是否有赠品
            for (int i = 0; i < giftIds.length; i++) {
                // Empty id fields come from policies without a gift and are skipped. Only the
                // first non-empty one is displayed, because isHaveGift then blocks the rest.
                if (!TextUtils.isEmpty(giftIds[i])) {
                    if (!isHaveGift) {
                        String gift = "[" + giftNames[i] + "] ";
                        gift += giftNums[i] + " ";
                        if (TextUtils.isEmpty(giftUnits[i])) {
                            gift += "条";
                        } else {
                            gift += giftUnits[i];
                        }
                        // Concatenating a null getter result writes the text null, which is
                        // stripped here. Example: name Tea, number 3 and a null unit become "[Tea]
                        // 3 null", then "[Tea] 3 ".
                        gift = gift.replaceAll("null", "");
                        txt_gift.setText("赠送 " + gift);
                        isHaveGift = true;
                    }
                }
            }
        }
        // With no gift id at all, the row is hidden.
        if (isHaveGift) {
            ll_gift.setVisibility(View.VISIBLE);
        } else {
            ll_gift.setVisibility(View.GONE);
        }
    }

    //计算促销的价格
    private String countPrice() {
        // Computes the stacked promotion price in multi-policy mode. It also rebuilds the policy
        // and gift id strings and appends each matched policy to mSalesPolicyList. All of these
        // fields are reset first, so the strings describe only the current quantity.
        clientSalesPolicyGoodsNewId = "";
        clientSalesPolicyNewDetailId = "";
        giftId = "";
        giftNum = "";
        giftName = "";
        giftUnit = "";
        // Three accumulators, all decimal strings: the first usable fixed price, the total amount
        // off, and the total discount in percent.
        String myFixed = "0";//固定价格
        String myAf = "0";//固定优惠额
        String myDis = "0";//指定折扣
        // Turns false after the first usable fixed price, so later fixed prices are ignored.
        boolean isCountPrice = true;
        if (bean.getData() != null && bean.getData().size() != 0) {
            for (int i = 0; i < bean.getData().size(); i++) {
                SalesPolicyBean policy = new SalesPolicyBean();

                // A policy without tiers applies whatever the quantity.
                if (bean.getData().get(i).getDetailData() == null || bean.getData().get(i).getDetailData().size() == 0) {
                    if ("固定价格".equals(bean.getData().get(i).getPriceType())) {
                        policy.setGdj(bean.getData().get(i).getGdj());
                        // continue skips the rest of this iteration. A fixed-price policy with an
                        // empty price, or one after the first fixed price, is therefore neither
                        // recorded in the id strings nor added to mSalesPolicyList.
                        if (TextUtils.isEmpty(bean.getData().get(i).getGdj()) || !isCountPrice) {
                            continue;
                        }
                        myFixed = bean.getData().get(i).getGdj();
                        isCountPrice = false;
                    } else if ("固定优惠额".equals(bean.getData().get(i).getPriceType())) {
                        policy.setYfj(bean.getData().get(i).getYfj());
                        if (!TextUtils.isEmpty(bean.getData().get(i).getYfj())) {
                            // Amounts off from several policies add up; e.g. 1 and 0.5 give 1.5.
                            myAf = ComputeUtil.add(myAf, bean.getData().get(i).getYfj()) + "";
                        }
                    } else if ("指定折扣".equals(bean.getData().get(i).getPriceType())) {
                        policy.setZkj(bean.getData().get(i).getZkj());
                        if (!TextUtils.isEmpty(bean.getData().get(i).getZkj())) {
                            // Discount percentages from several policies add up before being
                            // applied once.
                            myDis = ComputeUtil.add(myDis, bean.getData().get(i).getZkj()) + "";
                        }
                    }
                    policy.setId(bean.getData().get(i).getClientSalesPolicyGoodsNewId());
                    policy.setName(bean.getData().get(i).getClientSalesPolicyName());
                    policy.setPriceType(bean.getData().get(i).getPriceType());
                    // Each recorded policy prepends its value plus the 6-character separator
                    // dd21dd, giving newest-first lists; e.g. policies P1 then P2 give
                    // P2dd21ddP1dd21dd. A policy without tiers has no detail or gift, so it
                    // prepends only a separator, keeping positions aligned.
                    clientSalesPolicyGoodsNewId = bean.getData().get(i).getClientSalesPolicyGoodsNewId() + "dd21dd" + clientSalesPolicyGoodsNewId;
                    clientSalesPolicyNewDetailId = "dd21dd" + clientSalesPolicyNewDetailId;
                    giftId = "dd21dd" + giftId;
                    giftNum = "dd21dd" + giftNum;
                    giftName = "dd21dd" + giftName;
                    giftUnit = "dd21dd" + giftUnit;
                    mSalesPolicyList.add(policy);
                } else {
                    for (int j = 0; j < bean.getData().get(i).getDetailData().size(); j++) {//是否是指定区间
                        // -1 marks a missing limit. A missing lower limit matches any non-negative
                        // count, and a missing upper limit means no ceiling.
                        int lower = -1;
                        int uper = -1;
                        if (!TextUtils.isEmpty(bean.getData().get(i).getDetailData().get(j).getLowerLimit())) {
                            lower = string2int(bean.getData().get(i).getDetailData().get(j).getLowerLimit());
                        }
                        if (!TextUtils.isEmpty(bean.getData().get(i).getDetailData().get(j).getUpperLimit())) {
                            uper = string2int(bean.getData().get(i).getDetailData().get(j).getUpperLimit());
                        }
                        // Example: a tier from 10 with no upper limit matches a count of 12 but
                        // not 8. A tier from 1 to 5 matches 5 but not 6. Several tiers of one
                        // policy can match, and each is recorded.
                        if ((lower <= string2int(mEditViewCount.getText().toString()) && uper >= string2int(mEditViewCount.getText().toString()))
                                || (lower <= string2int(mEditViewCount.getText().toString()) && uper == -1)) {//(买的数量区间内)或（买的数量条件中没有上限且满足下限）
                            if ("固定价格".equals(bean.getData().get(i).getDetailData().get(j).getPriceType())) {
                                policy.setGdj(bean.getData().get(i).getDetailData().get(j).getGdj());
                                // Here continue moves to the next tier of the same policy.
                                if (TextUtils.isEmpty(bean.getData().get(i).getDetailData().get(j).getGdj()) || !isCountPrice) {
                                    continue;
                                }
                                myFixed = bean.getData().get(i).getDetailData().get(j).getGdj();
                                isCountPrice = false;
                            } else if ("固定优惠额".equals(bean.getData().get(i).getDetailData().get(j).getPriceType())) {
                                policy.setYfj(bean.getData().get(i).getDetailData().get(j).getYfj());
                                if (!TextUtils.isEmpty(bean.getData().get(i).getDetailData().get(j).getYfj())) {
                                    myAf = ComputeUtil.add(myAf, bean.getData().get(i).getDetailData().get(j).getYfj()) + "";
                                }
                            } else if ("指定折扣".equals(bean.getData().get(i).getDetailData().get(j).getPriceType())) {
                                policy.setZkj(bean.getData().get(i).getDetailData().get(j).getZkj());
                                if (!TextUtils.isEmpty(bean.getData().get(i).getDetailData().get(j).getZkj())) {
                                    myDis = ComputeUtil.add(myDis, bean.getData().get(i).getDetailData().get(j).getZkj()) + "";
                                }
                            }
                            policy.setId(bean.getData().get(i).getClientSalesPolicyGoodsNewId());
                            policy.setName(bean.getData().get(i).getClientSalesPolicyName());
                            policy.setPriceType(bean.getData().get(i).getDetailData().get(j).getPriceType());
                            policy.setUpperLimit(bean.getData().get(i).getDetailData().get(j).getUpperLimit());
                            policy.setLowerLimit(bean.getData().get(i).getDetailData().get(j).getLowerLimit());
                            policy.setGiftGoodsId(bean.getData().get(i).getDetailData().get(j).getGiftGoodsId());
                            policy.setGiftGoodsName(bean.getData().get(i).getDetailData().get(j).getGiftGoodsName());
                            policy.setGiftNum(bean.getData().get(i).getDetailData().get(j).getGiftNum());
                            policy.setGiftGoodsUnit(bean.getData().get(i).getDetailData().get(j).getGiftGoodsUnit());
                            policy.setDetailId(bean.getData().get(i).getDetailData().get(j).getClientSalesPolicyNewDetailId());
                            // Same newest-first joining as above, now with the tier's own detail
                            // id and gift fields.
                            clientSalesPolicyGoodsNewId = bean.getData().get(i).getClientSalesPolicyGoodsNewId() + "dd21dd" + clientSalesPolicyGoodsNewId;
                            clientSalesPolicyNewDetailId = bean.getData().get(i).getDetailData().get(j).getClientSalesPolicyNewDetailId() + "dd21dd" + clientSalesPolicyNewDetailId;
                            giftId = bean.getData().get(i).getDetailData().get(j).getGiftGoodsId() + "dd21dd" + giftId;
                            // An empty or zero gift number becomes an empty field, which keeps
                            // this policy's position in giftNum aligned with the other lists.
                            if (TextUtils.isEmpty(bean.getData().get(i).getDetailData().get(j).getGiftNum()) || string2int(bean.getData().get(i).getDetailData().get(j).getGiftNum()) == 0) {
                                giftNum = "dd21dd" + giftNum;
                            } else {
                                giftNum = bean.getData().get(i).getDetailData().get(j).getGiftNum() + "dd21dd" + giftNum;
                            }
                            giftName = bean.getData().get(i).getDetailData().get(j).getGiftGoodsName() + "dd21dd" + giftName;
                            giftUnit = bean.getData().get(i).getDetailData().get(j).getGiftGoodsUnit() + "dd21dd" + giftUnit;
                            mSalesPolicyList.add(policy);
                        }
                    }
                }
            }
        }
        // Removes the trailing 6-character separator; e.g. P2dd21ddP1dd21dd becomes P2dd21ddP1. An
        // empty string is left alone.
        if (!TextUtils.isEmpty(clientSalesPolicyGoodsNewId)) {
            clientSalesPolicyGoodsNewId = clientSalesPolicyGoodsNewId.substring(0, clientSalesPolicyGoodsNewId.length() - 6);
        }
        if (!TextUtils.isEmpty(clientSalesPolicyNewDetailId)) {
            clientSalesPolicyNewDetailId = clientSalesPolicyNewDetailId.substring(0, clientSalesPolicyNewDetailId.length() - 6);
        }
        if (!TextUtils.isEmpty(giftId)) {
            giftId = giftId.substring(0, giftId.length() - 6);
        }
        if (!TextUtils.isEmpty(giftNum)) {
            giftNum = giftNum.substring(0, giftNum.length() - 6);
        }
        if (!TextUtils.isEmpty(giftName)) {
            giftName = giftName.substring(0, giftName.length() - 6);
        }
        // A zero or missing fixed price falls back to the item's base price.
        if ((string2double(myFixed) == 0) && !TextUtils.isEmpty(bean.getBasePrice())) {//如果固定价格是零就用主产品默认的价格
            myFixed = bean.getBasePrice();
        }
        // ComputeUtil.mul, sub and div combine the values as round(fixed × (100 − discount) / 100,
        // 2 places) − amount off. Example: base 10 with a 指定折扣 of 10 and a 固定优惠额 of 1.5 gives 10 ×
        // 90 = 900, 900 / 100 = 9.00, and 9.00 − 1.5 = 7.5.
        myFixed = ComputeUtil.mul(myFixed, ComputeUtil.sub("100", myDis) + "") + "";
        myFixed = ComputeUtil.div(myFixed, "100", 2) + "";
        myFixed = ComputeUtil.sub(myFixed, myAf) + "";
        return myFixed;
    }

    private void saveGoods() {
        // Copies the final quantity, price, warehouse, base price and promotion fields into
        // goodsEntity1, then returns it. amount is taken from the count field earlier in the
        // confirm flow.
        if (goodsEntity1 != null) {

            // lowPrice holds the edited price, which init reads back when the item is reopened.
            goodsEntity1.setLowPrice(etPrice.getText().toString());
            goodsEntity1.setGoodsAmount(amount);
            goodsEntity1.setWarehouseId(mWarehouseId);
            goodsEntity1.setWarehouseName(mTvWarehouse.getText().toString()+"");
            // Reads bean, so the price reply must already have arrived.
            goodsEntity1.setYuanJIa(bean.getBasePrice());
            goodsEntity1.setTagId(bean.getTagId());
            goodsEntity1.setGoodsPrice(goodsEntity1.getGoodsPrice());
            //业务员促销
            //促销id
            goodsEntity1.setClientSalesPolicyGoodsNewId(clientSalesPolicyGoodsNewId);
            goodsEntity1.setClientSalesPolicyNewDetailId(clientSalesPolicyNewDetailId);
            goodsEntity1.setGiftGoodsId(giftId);
            goodsEntity1.setGiftNum(giftNum);
            goodsEntity1.setGiftName(giftName);
            goodsEntity1.setStockNum(mStockNum);
            // Appends to the item's existing detail list rather than replacing it.
            goodsEntity1.getDetailData().addAll(dataDetails);
            Log.e("------", "onResponseSucceed: "+clientSalesPolicyGoodsNewId );

        }
        // Runs even when goodsEntity1 is null, returning a null goodsInfo extra.
        Intent intent = new Intent();
        intent.putExtra("goodsInfo", goodsEntity1);
        setResult(CLIENTADDCAR, intent);
        ZCUtils.showMsg(this, "加入成功！");
        finish();
    }

    private void canNotModifyPriceLower() {
        // Fetches the order settings, then applies the price floor before validation. When
        // canNotModifyPriceLower is 1 and the entered price is below systemPrice, saving is
        // refused; e.g. with systemPrice 9, an entered 8.5 is refused while 9 or 9.5 passes.
        OkHttpUtils.post()
                .url(base_url + "/MobilePhoneOrderAction.do?method=getPhoneOrderSet")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            AddGoodsSetBean bean = GsonUtils.fromJson(response, AddGoodsSetBean.class);
                            // Any state other than 1 shows the server's message and stops the
                            // flow.
                            if (bean.getState().equals("1")) {
                                String canNotModifyPriceLower = bean.getCanNotModifyPriceLower();
                                if (!TextUtils.isEmpty(systemPrice) && string2int(canNotModifyPriceLower) == 1 && string2double(etPrice.getText().toString()) < string2double(systemPrice)) {
                                    ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this, "不能低于系统执行价格" + systemPrice);
                                } else {
                                    // Past the floor, a non-empty price goes to judgePrice for
                                    // server validation. An empty price is refused when the list
                                    // price is 未设置 and is saved as it is otherwise.
                                    amount = string2int(mEditViewCount.getText().toString());
                                    if (goodsEntity1.getGoodsPrice().equals("未设置")) {
                                        if (!TextUtils.isEmpty(etPrice.getText().toString())) {
                                            judgePrice(goodsEntity1.getComId(), goodsEntity1.getGoodsId());
                                        } else {
                                            Toast.makeText(AddGoodsWindowYeWuYuan.this, "价格未设置不能购买", Toast.LENGTH_SHORT).show();
                                        }

                                    } else {

                                        if (!TextUtils.isEmpty(etPrice.getText().toString())) {
                                            judgePrice(goodsEntity1.getComId(), goodsEntity1.getGoodsId());
                                        } else {
                                            saveGoods();
                                        }
                                    }
                                }
                            } else {
                                ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this, bean.getMessage());
                            }
                        } catch (Exception e) {
                            // Parse failures and errors in the steps above end here with a toast,
                            // and nothing is saved.
                            ToastUtil.showShortToast("数据错误,解析异常!");
                        }
                    }
                });
    }

    private boolean judgeNumber(String amount) {
        // Rejects an empty count or exactly "0"; any other text passes, and callers read it
        // through string2int.
        if (TextUtils.isEmpty(amount)) {
            ZCUtils.showMsg(this, "请您输入下单数量...");
            return false;
        } else if (amount.equals("0")) {
            ZCUtils.showMsg(this, "请您输入有效下单数量...");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断价格
     */
    private void judgePrice(String comId, String goodsId) {
        // Tells the shared response listener which reply this is. The value 2 is EDITPRICE, so the
        // reply decides between a warning dialog, the zero-price dialog and saveGoods.
        condition = 2;
        String url = base_url + "/ClientInStoreOrderDetailAction.do?method=validateBeforeSave";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("goodsId", goodsId);
        params.addBodyParameter("price", etPrice.getText().toString());
        // Asynchronous; the result arrives in mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 获取商品价格
     */
    private void getData() {
        // Loads the client-specific price data for this goods item and chooses the pricing mode
        // from it.
        OkHttpUtils.post()
                .url(base_url + "/MobilePhoneOrderAction.do?method=getGoodsPrice")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("comId", comId)
                .addParams("clientId", clientId)
                .addParams("goodsId", goodsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // If parsing or the labels fail, a toast is shown and the method
                            // returns before any pricing, chip setup or systemPrice update runs.
                            bean = new Gson().fromJson(response, AddGoodsWindowBean.class);
                            tv_lastOutStoreDates.setText(bean.getLastOutStoreDates());
                            tv_lastOutStorePrice.setText(bean.getLastOutStorePrice());
                            tv_favourablePrice.setText(bean.getFavourablePrice());
                        } catch (Exception e) {
                            ToastUtil.showShortToast("数据错误,解析异常!");
                            return;
                        }
                        // No policy data: the base price applies and the chip area is hidden.
                        if (bean.getData() == null) {
                            etPrice.setText(bean.getBasePrice());
                            mFlowLayout.setVisibility(View.GONE);

                        } else if (bean.getData().size() <= 0) {
                            etPrice.setText(bean.getBasePrice());
                            mFlowLayout.setVisibility(View.GONE);

                        } else if (bean.getData().size() > 0) {
                            // Stores the many-policy flag on the item before choosing a mode.
                            goodsEntity1.setmMultiSgin(bean.getManyPolicy());
                            bean.getGoodsBatchSorts().size();
                            // The value 1 selects stacked multi-policy pricing. The early return
                            // skips the chip click listener and the batch row update below;
                            // multipleSelection sets the batch row and systemPrice itself.
                            if ("1".equals(bean.getManyPolicy())) {//是否为多促销策略
                                multipleSelection();
                                return;
                            } else {
                                mFlowLayout.setVisibility(View.VISIBLE);
                                // Single-policy mode starts with no chip selected, so entries with
                                // an empty batch sort are priced now. Entries with a batch sort
                                // show the base price and wait for a chip.
                                attribute = "";
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    dataDetails.clear();
                                    if (TextUtils.isEmpty(bean.getData().get(i).getGoodsBatchSort())) {//数量批次属性
                                        // Entries without a batch sort are priced immediately from
                                        // the current count's tier.
                                        clientSalesPolicyGoodsNewId = bean.getData().get(i).getClientSalesPolicyGoodsNewId();
                                        if (bean.getData().get(i).getDetailData() == null) {
                                            etPrice.setText(bean.getData().get(i).getRealPrice());
                                            ll_gift.setVisibility(View.GONE);
                                        } else {
                                            for (int j = 0; j < bean.getData().get(i).getDetailData().size(); j++) {
                                                detailData = bean.getData().get(i).getDetailData().get(j);
                                                // Every tier of the entry is appended to
                                                // dataDetails, not only the matching one;
                                                // singleSelection, when it runs, narrows the list to
                                                // matching tiers.
                                                addDetailData(detailData);
                                                if (string2int(detailData.getLowerLimit()) <= string2int(mEditViewCount.getText().toString().trim()) && string2int(mEditViewCount.getText().toString().trim()) <= string2int(detailData.getUpperLimit())) {
                                                    etPrice.setText(detailData.getRealPrice() + "");
                                                    clientSalesPolicyNewDetailId = detailData.getClientSalesPolicyNewDetailId() == null ? "" : detailData.getClientSalesPolicyNewDetailId();
                                                    giftId = detailData.getGiftGoodsId() == null ? "":detailData.getGiftGoodsId();
                                                    giftNum = detailData.getGiftNum() == null ? "":detailData.getGiftNum();
                                                    giftName = detailData.getGiftGoodsName() == null ? "":detailData.getGiftGoodsName();
                                                    if (detailData.getGiftGoodsName() != null && detailData.getGiftNum() != null) {
                                                        ll_gift.setVisibility(View.VISIBLE);
                                                        if (TextUtils.isEmpty(detailData.getGiftGoodsUnit())) {
                                                            txt_gift.setText("赠送 [" + detailData.getGiftGoodsName() + "] " + detailData.getGiftNum() + " 条");
                                                        } else {
                                                            txt_gift.setText("赠送 [" + detailData.getGiftGoodsName() + "] " + detailData.getGiftNum() + " " + detailData.getGiftGoodsUnit());
                                                        }
                                                    } else {
                                                        ll_gift.setVisibility(View.GONE);
                                                    }
                                                }

                                                // Single-policy watcher: on each non-empty count it
                                                // stores the count in amount and re-prices the
                                                // entries whose batch sort equals attribute. Within
                                                // an entry, the first matching tier sets price and
                                                // ids, and a non-matching tier seen before any match
                                                // resets to the entry's flat realPrice and clears
                                                // the ids. Example with tiers 1-4 and 5-9 and count
                                                // 6: tier 1-4 misses and resets, then tier 5-9
                                                // matches and sets its price.
                                                mEditViewCount.addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        if (!TextUtils.isEmpty(s)) {
                                                            Boolean isCanGift = false;
                                                            Boolean isHaveGif = false;
                                                            amount = string2int(s.toString());
                                                            for (int i = 0; i < bean.getData().size(); i++) {
                                                                if (attribute.equals(bean.getData().get(i).getGoodsBatchSort())) {
                                                                    AddGoodsWindowBean.DataBean dataBean = bean.getData().get(i);
                                                                    if (dataBean.getDetailData() == null) {
                                                                        etPrice.setText(dataBean.getRealPrice());
                                                                        ll_gift.setVisibility(View.GONE);
                                                                    } else {
                                                                        for (int j = 0; j < dataBean.getDetailData().size(); j++) {
                                                                            AddGoodsWindowBean.DataBean.DetailData detailData = dataBean.getDetailData().get(j);
                                                                            if (string2int(detailData.getLowerLimit()) <= amount && amount <= string2int(detailData.getUpperLimit())) {
                                                                                if (!isCanGift) {
                                                                                    isCanGift = true;
                                                                                    etPrice.setText(detailData.getRealPrice() + "");
                                                                                    clientSalesPolicyNewDetailId = detailData.getClientSalesPolicyNewDetailId() == null ? "" : detailData.getClientSalesPolicyNewDetailId();
                                                                                    giftId = detailData.getGiftGoodsId() == null ? "" : detailData.getGiftGoodsId();
                                                                                    giftNum = detailData.getGiftNum() == null ? "" : detailData.getGiftNum();
                                                                                    giftName = detailData.getGiftGoodsName() == null ? "" : detailData.getGiftGoodsName();
                                                                                }
                                                                                // A matching tier with a gift shows it, and a
                                                                                // matching tier without one hides the row. A
                                                                                // non-matching tier hides the row only if no
                                                                                // matching tier with a gift has been seen.
                                                                                if (!TextUtils.isEmpty(detailData.getGiftGoodsName()) && detailData.getGiftNum() != null) {
                                                                                    if (!isHaveGif) {
                                                                                        isHaveGif = true;
                                                                                    }
                                                                                    ll_gift.setVisibility(View.VISIBLE);
                                                                                    if (TextUtils.isEmpty(detailData.getGiftGoodsUnit())) {
                                                                                        txt_gift.setText("赠送 [" + detailData.getGiftGoodsName() + "] " + detailData.getGiftNum() + " 条");
                                                                                    } else {
                                                                                        txt_gift.setText("赠送 [" + detailData.getGiftGoodsName() + "] " + detailData.getGiftNum() + " " + detailData.getGiftGoodsUnit());
                                                                                    }
                                                                                } else {
                                                                                    ll_gift.setVisibility(View.GONE);
                                                                                }
                                                                            } else {
                                                                                if (!isCanGift) {
                                                                                        etPrice.setText(dataBean.getRealPrice());
                                                                                        clientSalesPolicyNewDetailId = "";
                                                                                        giftId = "";
                                                                                        giftNum = "";
                                                                                        giftName = "";
                                                                                }
                                                                                if (!isHaveGif) {
                                                                                    ll_gift.setVisibility(View.GONE);
                                                                                }
                                                                            }

                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // Keeps the floor in step with the re-priced value.
                                                            systemPrice = etPrice.getText().toString();
                                                        }
                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable s) {

                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        // Entries tied to a batch sort wait for a chip; until one
                                        // is selected, the base price is shown.
                                        etPrice.setText(bean.getBasePrice());
                                    }
                                }
                                // One chip per batch sort, in server order. mData keeps the same
                                // order, so a chip's position maps to its label.
                                mData.clear();
                                mData.addAll(bean.getGoodsBatchSorts());
                                for (int j = 0; j < mData.size(); j++) {
                                    View view = LayoutInflater.from(AddGoodsWindowYeWuYuan.this).inflate(R.layout.attribute_item, null);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_attr_tag);
                                    textView.setText(mData.get(j));
                                    mFlowLayout.addView(view);
                                }
                            }
                        }
                        // Tapping a chip selects its batch sort when the chip ends up selected and
                        // clears it otherwise, then re-prices through singleSelection.
                        mFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, View view) {
                                if (mFlowLayout.getChildAt(position).isSelected()) {
                                    attribute = mData.get(position);
                                    Log.e("------", "onItemClick: "+attribute );
                                } else {
                                    attribute = "";
                                }
                                singleSelection();
                            }
                        });
                        // Hidden when batch sorts are missing or empty.
                        if (bean.getGoodsBatchSorts() == null || bean.getGoodsBatchSorts().size() == 0) {
                            mLlBatch.setVisibility(View.GONE);
                        } else {
                            mLlBatch.setVisibility(View.VISIBLE);
                        }
                        // systemPrice now holds the server-derived price, which becomes the floor
                        // checked on confirm.
                        systemPrice = etPrice.getText().toString();
                    }
                });

    }

    private void addEtTextWatcher() {
        // Prevents a zero quantity from being typed.
        mEditViewCount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Clears the field when its whole text is 0. Texts such as 10 or 05 have two
                // characters and are left alone.
                if (text.length() == 1 && text.equals("0")) {
                    s.clear();
                }
            }

        });
    }

    @Override
    public void showAlertDialog() {
        // Builds a new dialog each time and rebinds the shared alert fields. Callers set the
        // button texts and the message after showing it, and onClick uses the message text to
        // decide what OK does.
        View dialogView = View.inflate(AddGoodsWindowYeWuYuan.this, R.layout.view_alertdialog, null);
        mTextViewAlertTitle = (TextView) dialogView.findViewById(R.id.textView1);
        mTextViewMsg = (TextView) dialogView.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) dialogView.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) dialogView.findViewById(R.id.btn_alert_no);
        alertDialog = new MyDialog(AddGoodsWindowYeWuYuan.this, 0, 0, dialogView, R.style.dialog);
        alertDialog.show();
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called for touches that no view consumed, such as those outside the pop-up body; any
        // such touch closes the window without setting a result.
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Taps that ZCUtils.isFastClick reports as too quick are ignored, so a double tap does not
        // send two requests or two saves.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // The message text acts as the dialog's mode: stock warning, zero-price
                // confirmation, or any other text, which is the server warning from the EDITPRICE
                // reply.
                if (mTextViewMsg.getText().equals("购买数量已超过剩余库存，是否继续？")) {
                    if (!judgeNumber(mEditViewCount.getText().toString())) {
                        return;
                    }
                    // The stock-warning path repeats the quantity and price steps of
                    // canNotModifyPriceLower but skips its price-floor check.
                    amount = string2int(mEditViewCount.getText().toString());
                    if (goodsEntity1.getGoodsPrice().equals("未设置")) {
                        if (!TextUtils.isEmpty(etPrice.getText().toString())) {
                            judgePrice(goodsEntity1.getComId(), goodsEntity1.getGoodsId());
                        } else {
                            Toast.makeText(AddGoodsWindowYeWuYuan.this, "价格未设置不能购买", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (!TextUtils.isEmpty(etPrice.getText().toString())) {
                            judgePrice(goodsEntity1.getComId(), goodsEntity1.getGoodsId());
                        } else {
                            // The price is empty here, so the item is returned with quantity,
                            // stock, base price and warehouse but without the promotion fields
                            // that saveGoods would add.
                            if (goodsEntity1 != null) {
                                goodsEntity1.setYuanJIa(bean.getBasePrice());
                                goodsEntity1.setGoodsAmount(amount);
                                goodsEntity1.setStockNum(mStockNum);
                                goodsEntity1.setWarehouseId(mWarehouseId);
                                goodsEntity1.setWarehouseName(mTvWarehouse.getText().toString()+"");
                                Intent intent = new Intent();
                                intent.putExtra("goodsInfo", goodsEntity1);
                                setResult(CLIENTADDCAR, intent);
                            }
                            ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this, "加入成功！");
                            finish();
                        }
                    }

                } else if (mTextViewMsg.getText().equals("商品价格为0,是否继续保存？")) {
                    // The user confirmed a zero price, so the item is saved as it is.
                    saveGoods();
                } else {
                    // After a server warning, a price of 0 still needs its own confirmation before
                    // saveGoods.
                    if ("0".equals(etPrice.getText().toString())) {
                        showAlertDialog();
                        mButtonOK.setText("保存");
                        mButtonNO.setVisibility(View.VISIBLE);
                        mButtonNO.setText("取消");
                        mTextViewMsg.setText("商品价格为0,是否继续保存？");
                    } else {
                        saveGoods();
                    }
                }
                break;
            case R.id.et_buy_amount:
                if (!judgeNumber(mEditViewCount.getText().toString())) {
                    return;
                }
                // Tapping the count field only caches a valid count in amount.
                amount = string2int(mEditViewCount.getText().toString());
                break;
            case R.id.ivWarehouseClear:
                // Clearing the warehouse resets both the label and the id that saveGoods stores.
                mTvWarehouse.setText("");
                mWarehouseId = "";
                mIvWarehouseClear.setVisibility(View.GONE);
                break;
            case R.id.iv_add_amount:
                // An empty or negative count restarts from 1 before the increment; e.g. empty
                // becomes 2 and 3 becomes 4.
                if ((TextUtils.isEmpty(mEditViewCount.getText()) || string2int(mEditViewCount.getText() + "") < 0))
                    mEditViewCount.setText("1");
                amount = string2int(mEditViewCount.getText().toString());
                amount++;
                if (amount == 2) {
                    mImageViewSubCount.setVisibility(View.VISIBLE);
                }
                // setText fires the count watchers, which re-price in both modes.
                mEditViewCount.setText(amount + "");
                mEditViewCount.setSelection(mEditViewCount.getText().length());
                // When batch chips exist, singleSelection also re-prices for the selected chip.
                if (mData.size() > 0) {
                    singleSelection();
                }
                break;
            case R.id.iv_cancle:
                finish();
                break;
            case R.id.iv_subtract_amount:

                if (TextUtils.isEmpty(mEditViewCount.getText())) {
                    mEditViewCount.setText("1");
                }
                if (string2int(mEditViewCount.getText().toString()) < 0) {
                    mEditViewCount.setText("1");
                }
                // The count never drops below 1: 1 minus 1 is clamped back to 1, and empty or
                // negative text counts as 1.
                amount = string2int(mEditViewCount.getText().toString());
                amount--;
                if (amount < 1) {
                    amount = 1;
                }
                mEditViewCount.setText(amount + "");
                mEditViewCount.setSelection(mEditViewCount.getText().length());
                if (mData.size() > 0) {
                    singleSelection();
                }
                break;
            case R.id.tvSales:
                // Shows the policies that countPrice matched for the current quantity; in
                // single-policy mode the list stays empty.
                Intent intent1 = new Intent(AddGoodsWindowYeWuYuan.this, SalesPolicyActivity.class);
                intent1.putParcelableArrayListExtra("list", mSalesPolicyList);
                startActivity(intent1);
                break;
            case R.id.tvWarehouse:
                // Request code 2 matches the check in onActivityResult, which fills the warehouse
                // from the reply.
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("comId", goodsEntity1.getComId());
                intent.putExtra("goodsId", goodsEntity1.getGoodsId());
                intent.putExtra("ISNESTORE", true);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "仓库");
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_affirm:
                if (!judgeNumber(mEditViewCount.getText().toString())) {
                    return;
                }
                // The stock limit applies only when the over-stock setting is 0. For example, with
                // stock 5 a count of 6 is refused then, while any other setting lets it through to
                // the price checks.
                if (string2int(mEditViewCount.getText().toString()) > mStockNum && OverNumSp.getOverNum(AddGoodsWindowYeWuYuan.this).equals("0")) {
                    ZCUtils.showMsg(this, "可购买数量不能超过剩余库存" + mStockNum);
                } else
                    canNotModifyPriceLower();
                break;

        }
    }

    /**
     * Shared handler for netUtil replies; condition, set before each request, decides how the JSON
     * is read.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String json, String url) {

            // Replies that arrive after the window has started closing are dropped.
            if (isFinishing()) {
                return;
            }
            try {
                switch (condition) {
                    // Add-to-cart reply: state 1 closes the window, and any other state shows the
                    // server message.
                    case CLIENTADDCAR:
                        AddShopCarBean addShopCarBean = ParseUtils.parseJson(json, AddShopCarBean.class);
                        if (addShopCarBean.getState() == 1) {
                            finish();
                        } else {
                            ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this, addShopCarBean.getMessage());
                        }
                        break;
                    case EDITPRICE:
                        BaseBean beanBase = ParseUtils.parseJson(json, BaseBean.class);
                        if (beanBase.getState() == 1) {//1：提示成功
                            // Success with a message means the server warns about the price. The
                            // user must confirm in the dialog, and its OK then applies the
                            // zero-price check.
                            if (beanBase.getMessage().length() > 0) {
                                showAlertDialog();
                                mButtonOK.setText("保存");
                                mButtonNO.setVisibility(View.VISIBLE);
                                mButtonNO.setText("取消");
                                mTextViewMsg.setText(beanBase.getMessage());
                            } else if ("0".equals(etPrice.getText().toString())) {
                                showAlertDialog();
                                mButtonOK.setText("保存");
                                mButtonNO.setVisibility(View.VISIBLE);
                                mButtonNO.setText("取消");
                                mTextViewMsg.setText("商品价格为0,是否继续保存？");
                            } else {
                                // No warning and a non-zero price: the item is saved straight
                                // away.
                                saveGoods();
                            }

                        } else {
                            ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this, beanBase.getMessage());
                        }
                        break;
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onResponseFailure(String error, String url) {
            if (AddGoodsWindowYeWuYuan.this.isFinishing()) {
                return;
            }
            // Maps timeout and refused-connection errors to readable messages; other errors are
            // shown as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AddGoodsWindowYeWuYuan.this, error);
            }
        }
    };

}
