/*
 * Shows a full-screen picker for one goods item and hands the user's choice back to the caller
 * through setResult. It reads the item, its price and any earlier choice from the launching
 * intent, then draws batch tags and quantity controls. When Constant.SHOWCOMEWAREHOUSE is "1" it
 * also loads warehouse stock and splits it into local and out warehouses, and the total lands in
 * tv_order_num; otherwise only the simple et_buy_amount stepper is used. Every change to either
 * quantity view, and every batch change, asks the server for an estimated price, and the response
 * overwrites the promotion fields that the result intent carries. The click handlers, the two
 * dialogs and the warehouse callback all share moveoutComeWarehouseId, localSelect, canEditLocal,
 * localNum and the out row inputs.
 */
package com.solrinix.app.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.PromotionPriceBean;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.app.client.adapter.StoreLocalAdapter;
import com.solrinix.app.client.adapter.StoreOutAdapter;
import com.solrinix.app.client.bean.DetailsDetailBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.AutoFlowLayout;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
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

/**
 * 商品项选择窗口
 */
public class AddBatchGoodsWindow3 extends BaseActivity {
    private TextView mTvGoodsName, mTvGoodsPrice, mTvGoodsOldPrice, mTvAddShopCar, mTvBuyNow, mTvAffirm;
    private ImageView mIvIcon, mIvCancle, iv_local_check;
    private LinearLayout layout;
    private LinearLayout mLlSelect, ll_new_store_local, ll_new_store_out, ll_one_local_store, ll_batch, ll_local_left, ll_order_num, ll_buy_num;
    private TextView tv_subtractAmount_new, tv_goodsNum_new, tv_addAmount_new, tv_order_num, tv_one_local_store, tv_one_local_store_num_title, tv_one_local_store_num;
    private EditText et_buy_amount;
    private ImageView iv_subtract_amount, iv_add_amount;
    private AutoFlowLayout mFlowLayout;
    private GoodsBean.GoodBean goodsEntity;
    private String priceType;
    private String priceTypeInfo;
    private String promotionId;
    private String limitTimeAndNumFlag;
    /**
     * Starts empty rather than null so the TextUtils and Mutils checks in initData work for points
     * items, which never read a price from the intent.
     */
    private String mPrice = "";
    private String mOldPrice = "";
    private String favourableOne;
    private String discount;
    private String giftName;
    private String goodsBatchSort;
    private String giftNewImgSrc;
    private String giftNum;
    private String giftId;
    private String giftUnit;
    /**
     * Launch type taken from the "type" extra: 4 shows points instead of a price, 3 shows the
     * add-to-cart and buy-now pair, and any other value shows the single confirm button. The
     * confirm button also returns this value as its result code.
     */
    private int mType;
    /**
     * This field and the gift fields above are filled only by a successful estimated-price
     * response and are passed back unchanged in every result intent.
     */
    private String clientSalesPolicyNewDetailId;
    private String estimatedPrice;
    /**
     * Text built from the last warehouse response, holding each warehouse's name and stock state;
     * returned to the caller as "storeStatus".
     */
    private String storeStatus;
    private MyOnResponseListener mOnResponseNetFinish = null;
    /**
     * Full warehouse list from the last successful response, cleared and refilled each time before
     * it is split into localDatas and outDatas.
     */
    private final List<ComWarehouseBean.ResultBean> houseDatas = new ArrayList<>();
    private List<ComWarehouseBean.ResultBean> localDatas = new ArrayList<>();
    /**
     * Passed to StoreOutAdapter at creation and later cleared and refilled in place, never
     * reassigned. Each row's inputNum holds the amount the user takes from that out warehouse.
     */
    private List<ComWarehouseBean.ResultBean> outDatas = new ArrayList<>();
    private RecyclerView rv_more_local, rv_out_store;
    private RelativeLayout rl_loading;
    private StoreOutAdapter storeOutAdapter;
    private StoreLocalAdapter storeLocalAdapter;
    /**
     * Index into localDatas of the chosen local warehouse. Set to 0 by default on load, and
     * changed by grid taps or by restoring an earlier choice.
     */
    private int localSelectPosition;
    /**
     * Sum of non-negative goodsNum over all local warehouses, rebuilt on each warehouse response
     * and set to 0 on a batch change. The local counter cannot be stepped past it without
     * switching to out stock.
     */
    private int localNum;
    /**
     * False while an out warehouse row carries the order. In that state the local stepper, the
     * local count dialog and the local grid selection all ignore taps.
     */
    private boolean canEditLocal = true;
    /**
     * True when the intent carried a warehouse id. It makes every warehouse response restore that
     * earlier choice, until a batch tap clears it.
     */
    private boolean hasDefault = false;
    /**
     * Id of the warehouse the order draws from. The part after the last "_" is "1" for a local
     * warehouse and "0" for an out warehouse. While it is empty in warehouse mode, all three
     * submit buttons refuse with "请选择仓库".
     */
    private String moveoutComeWarehouseId;
    /**
     * Set when the user deselects the batch tag, so that the following warehouse reload does not
     * auto-add one unit.
     */
    private boolean resetBatch = false;
    /**
     * Earlier quantity from the int extra "inputNum", used to seed the counters when the warehouse
     * list loads; set to 0 on a batch change.
     */
    private int inputNum;
    /**
     * State of the local checkbox. False means the whole order comes from the selected out
     * warehouse, and the local counter reads 0.
     */
    private boolean localSelect = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before initData uses them. Listeners are attached
        // last, so the setText calls in initData do not fire the text watchers; initData asks for
        // the first price explicitly instead.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_add_batch_goods3);
        initView();
        initData();
        setListener();
    }

    /**
     * Binds each field to its view in pop_add_batch_goods3. Every cast must match the widget type
     * in that layout.
     */
    private void initView() {
        layout = (LinearLayout) findViewById(R.id.pop_layout);
        mIvCancle = (ImageView) findViewById(R.id.iv_cancle);
        mFlowLayout = (AutoFlowLayout) findViewById(R.id.afl_cotent);
        mIvIcon = (ImageView) findViewById(R.id.ivIcon);
        mTvAffirm = (TextView) findViewById(R.id.tv_affirm);
        mTvAddShopCar = (TextView) findViewById(R.id.tvAddShopCar);
        mTvBuyNow = (TextView) findViewById(R.id.tvBuyNow);
        mTvGoodsPrice = (TextView) findViewById(R.id.tvGoodsPrice);
        mTvGoodsOldPrice = (TextView) findViewById(R.id.tvGoodsOldPrice);
        mLlSelect = (LinearLayout) findViewById(R.id.llSelect);
        mTvGoodsName = (TextView) findViewById(R.id.tvGoodsName);
        ll_new_store_local = (LinearLayout) findViewById(R.id.ll_new_store_local);
        ll_new_store_out = (LinearLayout) findViewById(R.id.ll_new_store_out);
        ll_one_local_store = (LinearLayout) findViewById(R.id.ll_one_local_store);
        tv_one_local_store = (TextView) findViewById(R.id.tv_one_local_store);
        tv_one_local_store_num_title = (TextView) findViewById(R.id.tv_one_local_store_num_title);
        tv_one_local_store_num = (TextView) findViewById(R.id.tv_one_local_store_num);
        tv_subtractAmount_new = (TextView) findViewById(R.id.tv_subtractAmount_new);
        tv_goodsNum_new = (TextView) findViewById(R.id.tv_goodsNum_new);
        tv_addAmount_new = (TextView) findViewById(R.id.tv_addAmount_new);
        rv_more_local = (RecyclerView) findViewById(R.id.rv_more_local);
        rv_out_store = (RecyclerView) findViewById(R.id.rv_out_store);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        ll_batch = (LinearLayout) findViewById(R.id.ll_batch);
        ll_local_left = (LinearLayout) findViewById(R.id.ll_local_left);
        iv_local_check = (ImageView) findViewById(R.id.iv_local_check);
        ll_order_num = (LinearLayout) findViewById(R.id.ll_order_num);
        ll_buy_num = (LinearLayout) findViewById(R.id.ll_buy_num);
        iv_subtract_amount = (ImageView) findViewById(R.id.iv_subtract_amount);
        et_buy_amount = (EditText) findViewById(R.id.et_buy_amount);
        iv_add_amount = (ImageView) findViewById(R.id.iv_add_amount);
    }

    private void initData() {
        // Strikes through the crossed-out old price.
        mTvGoodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Every later step reads goodsEntity, so the caller must pass a "goodsEntity" extra.
        goodsEntity = (GoodsBean.GoodBean) getIntent().getSerializableExtra("goodsEntity");
        priceType = getIntent().getStringExtra("priceType");
        // The int "limit" extra is kept as a string, "0" when absent. Type 3 compares it with "1"
        // to hide add-to-cart.
        limitTimeAndNumFlag = getIntent().getIntExtra("limit", 0) + "";
        priceTypeInfo = getIntent().getStringExtra("priceTypeInfo");
        promotionId = getIntent().getStringExtra("promotionId");
        // The batch row is shown only when the item has batch sorts. A preselected batch from the
        // intent is accepted only in that case.
        if (goodsEntity.getGoodsBatchSorts() != null && goodsEntity.getGoodsBatchSorts().size() > 0) {
            ll_batch.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("goodsBatchSorts"))) {
                goodsBatchSort = getIntent().getStringExtra("goodsBatchSorts");
            }
        }
        mallPrice = goodsEntity.getMallPrice();
        inputNum = getIntent().getIntExtra("inputNum", 0);
        localSelect = getIntent().getBooleanExtra("localSelect", true);
        // An earlier choice that used only out stock starts with the local box unticked.
        if (!localSelect) {
            iv_local_check.setBackgroundResource(R.drawable.checkbox_normal_yellow);
        }
        moveoutComeWarehouseId = getIntent().getStringExtra("moveoutComeWarehouseId");
        // A warehouse id from the caller means the warehouse response must restore that choice
        // rather than pick defaults.
        if (!TextUtils.isEmpty(moveoutComeWarehouseId)) {
            hasDefault = true;
        }
        mType = getIntent().getIntExtra("type", 0);
        mTvGoodsName.setText(goodsEntity.getGoodsName());
        // This local variable hides the inputNum field. The string "num" extra, "1" when empty,
        // seeds both quantity views before any watcher exists, so no price request is sent from
        // here.
        String inputNum = TextUtils.isEmpty(getIntent().getStringExtra("num")) ? "1" : getIntent().getStringExtra("num");
        tv_order_num.setText(inputNum);
        et_buy_amount.setText(inputNum);
        // The out list sits inside the scrolling panel, so it does not scroll on its own.
        rv_out_store.setNestedScrollingEnabled(false);
        rv_out_store.setHasFixedSize(true);
        rv_out_store.setLayoutManager(new LinearLayoutManager(this));
        storeOutAdapter = new StoreOutAdapter(outDatas);
        rv_out_store.setAdapter(storeOutAdapter);
        // Handles taps on three parts of an out row: the row body toggles its selection, the plus
        // and minus buttons step its amount, and the amount text opens editNum for that row.
        storeOutAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The row body resets that row's amount to "0" and sets the total back to the
                    // local count. A tap on the selected row deselects it, and a tap on another
                    // row selects it. Either way the warehouse id goes back to the selected local
                    // warehouse, because an out warehouse is recorded only once it holds a
                    // quantity.
                    case R.id.ll_left:
                        if (storeOutAdapter.getCurrentSelect() == position) {
                            storeOutAdapter.setCurrentSelect(-1);
                            outDatas.get(position).setInputNum("0");
                            tv_order_num.setText(string2int(tv_goodsNum_new.getText().toString()) + "");
                            storeOutAdapter.notifyDataSetChanged();
                            canEditLocal = true;
                            moveoutComeWarehouseId = localDatas.get(localSelectPosition).getId();
                            return;
                        }
                        storeOutAdapter.setCurrentSelect(position);
                        outDatas.get(position).setInputNum("0");
                        moveoutComeWarehouseId = localDatas.get(localSelectPosition).getId();
                        tv_order_num.setText(string2int(tv_goodsNum_new.getText().toString()) + "");
                        storeOutAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_add:
                        // Local editing locks as soon as an out amount is being added, even if the
                        // stock check below stops the step.
                        canEditLocal = false;
                        // The row's amount may not exceed that warehouse's stock. For example,
                        // with stock 5 and amount 5 the step stops with a toast.
                        if (string2int(outDatas.get(position).getInputNum()) == string2int(outDatas.get(position).getGoodsNum())) {
                            ToastUtil.showShortToast("库存不足");
                            return;
                        }
                        String numBeforeAdd = outDatas.get(position).getInputNum();
                        // When the local box is unticked and the new out amount would fit in local
                        // stock, the code offers to switch to local instead of stepping. For
                        // example, with localNum 5 and a row amount of 2, the step to 3 opens the
                        // dialog.
                        if (!localSelect && string2int(numBeforeAdd) + 1 <= localNum) {
                            showAlertDialog();
                            // mTextViewMsg, mButtonNO, mButtonOK and alertDialog are set up by
                            // showAlertDialog, so their listeners must be attached after that
                            // call.
                            mTextViewMsg.setText("本地仓可满足购买数量" + (string2int(numBeforeAdd) + 1) + "，是否选择本地仓？");
                            mButtonNO.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            mButtonOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    localSelect = true;
                                    canEditLocal = true;
                                    iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                                    // Accepting moves the would-be amount onto the local counter
                                    // and sets the total to that count. The out list is then
                                    // hidden and its selection cleared.
                                    tv_goodsNum_new.setText((string2int(numBeforeAdd) + 1) + "");
                                    // This clears the input of the tapped row.
                                    storeOutAdapter.getData().get(position).setInputNum("");
                                    storeOutAdapter.setCurrentSelect(-1);
                                    ll_new_store_out.setVisibility(View.GONE);
                                    moveoutComeWarehouseId = localDatas.get(localSelectPosition).getId();
                                    tv_order_num.setText(tv_goodsNum_new.getText().toString());
                                }
                            });
                        } else {
                            // Normal step: the total is the local count plus the new row amount.
                            // For example, local 3 and a row amount of 1 become row 2 and total 5.
                            outDatas.get(position).setInputNum((string2int(numBeforeAdd) + 1) + "");
                            storeOutAdapter.notifyItemChanged(position);
                            tv_order_num.setText((string2int(tv_goodsNum_new.getText().toString()) + (string2int(numBeforeAdd) + 1)) + "");
                            moveoutComeWarehouseId = outDatas.get(position).getId();
                        }
                        break;
                    case R.id.tv_sub:
                        // Out amounts cannot go below zero.
                        if (string2int(outDatas.get(position).getInputNum()) <= 0) {
                            ToastUtil.showShortToast("不能再减少了");
                            return;
                        }
                        String numBeforeSub = outDatas.get(position).getInputNum();
                        // Same switch offer as for adding, checked against the amount after the
                        // decrement. For example, localNum 0 and a row amount of 1 give 0 ≤ 0, so
                        // the dialog opens instead of stepping down.
                        if (!localSelect && string2int(numBeforeSub) - 1 <= localNum) {
                            showAlertDialog();
                            mTextViewMsg.setText("本地仓可满足购买数量" + (string2int(numBeforeSub) - 1) + "，是否选择本地仓？");
                            mButtonNO.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            mButtonOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    localSelect = true;
                                    canEditLocal = true;
                                    iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                                    tv_goodsNum_new.setText((string2int(numBeforeSub) - 1) + "");
                                    storeOutAdapter.getData().get(position).setInputNum("");
                                    storeOutAdapter.setCurrentSelect(-1);
                                    ll_new_store_out.setVisibility(View.GONE);
                                    moveoutComeWarehouseId = localDatas.get(localSelectPosition).getId();
                                    tv_order_num.setText(tv_goodsNum_new.getText().toString());
                                }
                            });
                        } else {
                            outDatas.get(position).setInputNum((string2int(numBeforeSub) - 1) + "");
                            // Once the row reaches zero, the order is purely local again, so local
                            // editing unlocks and the id returns to the local warehouse.
                            if (string2int(outDatas.get(position).getInputNum()) == 0) {
                                canEditLocal = true;
                                moveoutComeWarehouseId = localDatas.get(localSelectPosition).getId();
                            } else {
                                moveoutComeWarehouseId = outDatas.get(position).getId();
                            }
                            storeOutAdapter.notifyItemChanged(position);
                            tv_order_num.setText((string2int(tv_goodsNum_new.getText().toString()) + (string2int(numBeforeSub) - 1)) + "");
                        }
                        break;
                    case R.id.tv_input:
                        editNum(position);
                        break;
                }
            }
        });

        // Points items show their point cost and leave both prices empty. All other types take
        // price and oldPrice from the intent.
        if (mType == 4) {
            mTvGoodsPrice.setText("消耗积分: " + goodsEntity.getPoints());
        } else {
            mPrice = getIntent().getStringExtra("price");
            mOldPrice = getIntent().getStringExtra("oldPrice");
        }

        // The old price gets a ¥ prefix unless it is the "未设置" marker. It is hidden when it equals
        // the current price as a number, so "10" and "10.00" count as equal.
        if (!TextUtils.isEmpty(mOldPrice)) {
            mTvGoodsOldPrice.setVisibility(View.VISIBLE);
            if (!"未设置".equals(mOldPrice)) {
                mTvGoodsOldPrice.setText("¥" + mOldPrice);
            } else {
                mTvGoodsOldPrice.setText("" + mOldPrice);
            }

            if (Mutils.string2double(mPrice) == Mutils.string2double(mOldPrice)) {
                mTvGoodsOldPrice.setVisibility(View.GONE);
            } else {
                mTvGoodsOldPrice.setVisibility(View.VISIBLE);
            }
        }
        GlideLoader.getInstance().loadImage(mIvIcon, getIntent().getStringExtra("url"), R.drawable.loading_big);
        // Type 3 shows the two-button bar. A limit flag of "1" hides add-to-cart and leaves only
        // buy-now on the single-button background.
        if (mType == 3) {
            mLlSelect.setVisibility(View.VISIBLE);
            if ("1".equals(limitTimeAndNumFlag)) {
                mTvAddShopCar.setVisibility(View.GONE);
                mLlSelect.setBackgroundResource(R.drawable.buy_now_bg);
            } else {
                mTvAddShopCar.setVisibility(View.VISIBLE);
                mLlSelect.setBackgroundResource(R.drawable.bg_btn_double);
            }
        } else {

            mTvAffirm.setVisibility(View.VISIBLE);
        }
        // 加载标签
        List<GoodsBean.GoodsBatchSortsBean> tagList = goodsEntity.getGoodsBatchSorts();
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        for (int i = 0; i < tagList.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(tagList.get(i).getGoodsBatchSort());
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setBackgroundResource(R.drawable.bg_shape_fillet);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Right and bottom gaps in pixels keep the tags apart as they wrap.
            layoutParams.setMargins(0, 0, 10, 10);
            textView.setLayoutParams(layoutParams);
            mFlowLayout.addView(textView);
            if (!TextUtils.isEmpty(goodsBatchSort) && goodsBatchSort.equals(tagList.get(i).getGoodsBatchSort())) {
                textView.setBackgroundResource(R.drawable.bg_shape_fillet_red_graypink);
                textView.setTextColor(getResources().getColor(R.color.red2));
                textView.setSelected(true);
            }
        }
        // Fills the screen so that touches outside the panel reach onTouchEvent, which closes the
        // window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The empty listener makes the panel clickable, so taps inside it are consumed and do not
        // reach onTouchEvent.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Warehouse results come back through MyOnResponseListener, which must be registered
        // before getOutOfComWarehouse runs.
        netUtil = new NetUtil();
        mOnResponseNetFinish = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinish);
        // Warehouse mode shows the local warehouse section and the total counter in place of the
        // plain stepper. This same SHOWCOMEWAREHOUSE check picks tv_order_num or et_buy_amount
        // everywhere else in the class.
        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
            ll_new_store_local.setVisibility(View.VISIBLE);
            ll_order_num.setVisibility(View.VISIBLE);
            ll_buy_num.setVisibility(View.GONE);
            getOutOfComWarehouse();
        } else {
            ll_new_store_local.setVisibility(View.GONE);
            ll_order_num.setVisibility(View.GONE);
            ll_buy_num.setVisibility(View.VISIBLE);
        }
        // Asks for the first price, because the initial setText calls ran before the watchers were
        // attached.
        getPromotionalPrice();
    }

    /**
     * 获取仓库列表
     */
    private void getOutOfComWarehouse() {
        // The loading overlay stays up until MyOnResponseListener reports success or failure. The
        // request is filtered by the current batch, sent as "" when none is selected.
        rl_loading.setVisibility(View.VISIBLE);
        String url = base_url + "/MobilePhoneAction.do?method=getOutOfComWarehouse";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("goodsId", goodsEntity.getGoodsId());
        params.addBodyParameter("comId", goodsEntity.getComId());
        params.addBodyParameter("goodsBatchSort", StringUtils.null2Length0(goodsBatchSort));
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * Walks the item's price details for the entry whose batch sort equals tag. It sets
     * favourableOne, discount and promotionId as side effects and returns that entry's real price,
     * or its plain price when the real one is empty. With no match it returns "". Detail entries
     * with an empty batch sort never match; they only decide which promotionId the no-match case
     * keeps. If several entries match, the last one wins.
     */
    public String getPrice(String tag) {
        String price = "";
        List<DetailsDetailBean> detailList = goodsEntity.getDetailsDetail();
        if (detailList != null && detailList.size() > 0) {
            boolean isContain = false;
            boolean hasEmpty = false;
            for (int k = 0; k < detailList.size(); k++) {
                String emptySort = detailList.get(k).getGoodsBatchSort();
                if (emptySort.equals("")) {
                    hasEmpty = true;
                } else {
                    if (tag.equals(emptySort)) {
                        isContain = true;
                        favourableOne = detailList.get(k).getFavourableOne();
                        discount = detailList.get(k).getDiscount();
                        // Entries without a real price take their policy id, and entries with one
                        // take the goods-level policy id.
                        if (TextUtils.isEmpty(detailList.get(k).getRealPrice())) {
                            promotionId = detailList.get(k).getClientSalesPolicyNewId();
                        } else {
                            promotionId = detailList.get(k).getClientSalesPolicyGoodsNewId();
                        }
                        if (!TextUtils.isEmpty(detailList.get(k).getRealPrice())) {
                            price = detailList.get(k).getRealPrice();
                        } else {
                            price = detailList.get(k).getPrice();
                        }
                    }
                }
            }
            // With no match: if some entry has an empty batch the intent's promotion id is
            // restored, otherwise the promotion id is cleared. In both cases the item-level
            // favourableOne and discount are used.
            if (!isContain) {
                if (hasEmpty) {
                    promotionId = getIntent().getStringExtra("promotionId");
                    favourableOne = goodsEntity.getFavourableOne();
                    discount = goodsEntity.getDiscount();
                } else {
                    promotionId = "";
                    favourableOne = goodsEntity.getFavourableOne();
                    discount = goodsEntity.getDiscount();
                }
            }
        } else {
            favourableOne = goodsEntity.getFavourableOne();
            discount = goodsEntity.getDiscount();
        }
        return price;
    }

    /**
     * Routes every button through the one mOnClickListener and attaches the price-refresh
     * watchers. These watchers fire on programmatic setText as well as on typing.
     */
    private void setListener() {
        mIvCancle.setOnClickListener(mOnClickListener);
        mTvAffirm.setOnClickListener(mOnClickListener);
        mTvAddShopCar.setOnClickListener(mOnClickListener);
        mTvBuyNow.setOnClickListener(mOnClickListener);
        tv_subtractAmount_new.setOnClickListener(mOnClickListener);
        tv_goodsNum_new.setOnClickListener(mOnClickListener);
        tv_addAmount_new.setOnClickListener(mOnClickListener);
        ll_local_left.setOnClickListener(mOnClickListener);
        iv_subtract_amount.setOnClickListener(mOnClickListener);
        iv_add_amount.setOnClickListener(mOnClickListener);
        // Any change to the total, whether from steppers, dialogs or the warehouse response,
        // triggers a price request. An empty text is sent as an empty num.
        tv_order_num.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                getPromotionalPrice();
            }
        });
        et_buy_amount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                // Skips the request while the field is empty, so clearing it to type a new number
                // sends nothing until a digit arrives.
                if (TextUtils.isEmpty(edt)) {
                    return;
                }
                getPromotionalPrice();
            }
        });

        // 设置 标签监听
        mFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View view) {
                List<GoodsBean.GoodsBatchSortsBean> batchSorts = goodsEntity.getGoodsBatchSorts();
                // Resets every other tag to the plain look, which keeps at most one batch
                // highlighted.
                for (int i = 0; i < mFlowLayout.getChildCount(); i++) {
                    TextView textChild = (TextView) mFlowLayout.getChildAt(i);
                    if (i != position) {
                        textChild.setSelected(false);
                        textChild.setTextColor(getResources().getColor(R.color.black));
                        textChild.setBackgroundResource(R.drawable.bg_shape_fillet);
                    }
                }
                // Runs getPrice for the tapped batch first. If the tag turns out to be deselected,
                // getPrice("") runs again so the promotion fields fall back to the no-match
                // values.
                getPrice(batchSorts.get(position).getGoodsBatchSort());
                if (mType == 4) {
                    mTvGoodsPrice.setText("消耗积分: " + goodsEntity.getPoints());
                } else {
                    if (mFlowLayout.getChildAt(position).isSelected()) {
                        TextView textView = (TextView) view;
                        textView.setTextColor(getResources().getColor(R.color.red2));
                        textView.setBackgroundResource(R.drawable.bg_shape_fillet_red_graypink);
                        goodsBatchSort = batchSorts.get(position).getGoodsBatchSort();
                        resetBatch = false;
                    } else {
                        goodsBatchSort = "";
                        resetBatch = true;
                        getPrice("");
                        TextView textView = (TextView) view;
                        textView.setTextColor(getResources().getColor(R.color.black));
                        textView.setBackgroundResource(R.drawable.bg_shape_fillet);
                    }
                    // Stock differs per batch, so the warehouse choice, the earlier quantity, the
                    // restore flag, the local lock and localNum all reset before reloading.
                    moveoutComeWarehouseId = "";
                    inputNum = 0;
                    hasDefault = false;
                    canEditLocal = true;
                    localNum = 0;
                    // In warehouse mode the reload itself sets the total, and that change requests
                    // the price through the watcher. Otherwise the price is requested directly.
                    if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                        getOutOfComWarehouse();
                    } else {
                        getPromotionalPrice();
                    }

                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    private String mallPrice;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops rapid repeat taps.
            if (ZCUtils.isFastClick()) {
                return;
            }
            int i = v.getId();
            if (i == R.id.iv_cancle) {
                finish();

            } else if (i == R.id.tvAddShopCar) {
                // Matches only when the price view holds the marker verbatim; prices are normally
                // shown with a ¥ prefix.
                if ("未设置".equals(mTvGoodsPrice.getText().toString())) {
                    ZCUtils.showMsg(AddBatchGoodsWindow3.this, "商品未设置价格不允许加入购物车");
                    return;
                }
                // In warehouse mode a warehouse must be chosen before the choice can be submitted.
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    if (TextUtils.isEmpty(moveoutComeWarehouseId)) {
                        ZCUtils.showMsg(AddBatchGoodsWindow3.this, "请选择仓库");
                        return;
                    }
                }
                // Carries the latest promotion fields, which were last overwritten by a successful
                // price response.
                Intent intent = new Intent();
                intent.putExtra("promotionId", promotionId);
                intent.putExtra("favourableOne", favourableOne);
                intent.putExtra("priceType", priceType);
                intent.putExtra("priceTypeInfo", priceTypeInfo);
                intent.putExtra("limitTimeAndNumFlag", limitTimeAndNumFlag);
                intent.putExtra("discount", discount);
                intent.putExtra("price", mPrice);
                intent.putExtra("oldPrice", mOldPrice);
                intent.putExtra("goodsBatchSort", goodsBatchSort);
                intent.putExtra("storeStatus", storeStatus);
                if (!TextUtils.isEmpty(moveoutComeWarehouseId)) {
                    intent.putExtra("moveoutComeWarehouseId", moveoutComeWarehouseId);
                    String showName = "";
                    // When the chosen id is an out warehouse (suffix "0"), the returned name is
                    // "local,out", or just "out" without local warehouses. Otherwise it is just
                    // the selected local name.
                    if (moveoutComeWarehouseId.substring(moveoutComeWarehouseId.lastIndexOf("_") + 1).equals("0")) {
                        // Looks up the out warehouse's display name; if several rows share the id,
                        // the last one wins.
                        for (int i1 = 0; i1 < outDatas.size(); i1++) {
                            if (moveoutComeWarehouseId.equals(outDatas.get(i1).getId())) {
                                showName = outDatas.get(i1).getName();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(showName)) {
                        intent.putExtra("moveoutComeWarehouseName", localDatas.isEmpty() ? showName : localDatas.get(localSelectPosition).getName() + "," + showName);
                    } else {
                        intent.putExtra("moveoutComeWarehouseName", localDatas.get(localSelectPosition).getName());
                    }
                    intent.putExtra("localSelect", localSelect);
                }
                // In warehouse mode the submitted quantity is the local plus out total, otherwise
                // the plain stepper value, falling back to "1" when the chosen view is empty.
                String num = "1";
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    if (!TextUtils.isEmpty(tv_order_num.getText().toString())) {
                        num = tv_order_num.getText().toString();
                    }
                    intent.putExtra("localNum", localNum);
                    // outNum is the largest stock of any single out warehouse, not their sum. For
                    // example, stocks of 4 and 9 give 9.
                    int outNum = 0;
                    for (int i1 = 0; i1 < outDatas.size(); i1++) {
                        String old = outDatas.get(i1).getGoodsNum();
                        if (string2int(old) > outNum) {
                            outNum = string2int(old);
                        }
                    }
                    intent.putExtra("outNum", outNum);
                } else {
                    if (!TextUtils.isEmpty(et_buy_amount.getText().toString())) {
                        num = et_buy_amount.getText().toString();
                    }
                }
                intent.putExtra("num", num);
                intent.putExtra("giftName", giftName);
                intent.putExtra("giftNewImgSrc", giftNewImgSrc);
                intent.putExtra("giftNum", giftNum);
                intent.putExtra("giftId", giftId);
                intent.putExtra("giftUnit", giftUnit);
                intent.putExtra("clientSalesPolicyNewDetailId", clientSalesPolicyNewDetailId);
                intent.putExtra("estimatedPrice", estimatedPrice);
                // Result code 1 tells the caller the user chose add-to-cart.
                setResult(1, intent);
                finish();

            } else if (i == R.id.tvBuyNow) {
                // Buy-now builds the same result as add-to-cart, except for the refusal text and
                // result code 2.
                if ("未设置".equals(mTvGoodsPrice.getText().toString())) {
                    ZCUtils.showMsg(AddBatchGoodsWindow3.this, "商品未设置价格不允许购买");
                    return;
                }
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    if (TextUtils.isEmpty(moveoutComeWarehouseId)) {
                        ZCUtils.showMsg(AddBatchGoodsWindow3.this, "请选择仓库");
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("promotionId", promotionId);
                intent.putExtra("favourableOne", favourableOne);
                intent.putExtra("priceType", priceType);
                intent.putExtra("priceTypeInfo", priceTypeInfo);
                intent.putExtra("limitTimeAndNumFlag", limitTimeAndNumFlag);
                intent.putExtra("discount", discount);
                intent.putExtra("price", mPrice);
                intent.putExtra("oldPrice", mOldPrice);
                intent.putExtra("goodsBatchSort", goodsBatchSort);
                intent.putExtra("storeStatus", storeStatus);
                if (!TextUtils.isEmpty(moveoutComeWarehouseId)) {
                    intent.putExtra("moveoutComeWarehouseId", moveoutComeWarehouseId);
                    String showName = "";
                    if (moveoutComeWarehouseId.substring(moveoutComeWarehouseId.lastIndexOf("_") + 1).equals("0")) {
                        for (int i1 = 0; i1 < outDatas.size(); i1++) {
                            if (moveoutComeWarehouseId.equals(outDatas.get(i1).getId())) {
                                showName = outDatas.get(i1).getName();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(showName)) {
                        intent.putExtra("moveoutComeWarehouseName", localDatas.isEmpty() ? showName : localDatas.get(localSelectPosition).getName() + "," + showName);
                    } else {
                        intent.putExtra("moveoutComeWarehouseName", localDatas.get(localSelectPosition).getName());
                    }
                    intent.putExtra("localSelect", localSelect);
                }
                String num1 = "1";
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    if (!TextUtils.isEmpty(tv_order_num.getText().toString())) {
                        num1 = tv_order_num.getText().toString();
                    }
                    intent.putExtra("localNum", localNum);
                    int outNum = 0;
                    for (int i1 = 0; i1 < outDatas.size(); i1++) {
                        String old = outDatas.get(i1).getGoodsNum();
                        if (string2int(old) > outNum) {
                            outNum = string2int(old);
                        }
                    }
                    intent.putExtra("outNum", outNum);
                } else {
                    if (!TextUtils.isEmpty(et_buy_amount.getText().toString())) {
                        num1 = et_buy_amount.getText().toString();
                    }
                }
                intent.putExtra("num", num1);

                intent.putExtra("giftName", giftName);
                intent.putExtra("giftNewImgSrc", giftNewImgSrc);
                intent.putExtra("giftNum", giftNum);
                intent.putExtra("giftId", giftId);
                intent.putExtra("giftUnit", giftUnit);
                intent.putExtra("clientSalesPolicyNewDetailId", clientSalesPolicyNewDetailId);
                intent.putExtra("estimatedPrice", estimatedPrice);
                setResult(2, intent);
                finish();

            } else if (i == R.id.tv_affirm) {
                // The confirm button used by non-type-3 launches builds the same result, and its
                // result code is the launch type itself.
                if ("未设置".equals(mTvGoodsPrice.getText().toString())) {
                    ZCUtils.showMsg(AddBatchGoodsWindow3.this, "商品未设置价格不允许购买");
                    return;
                }
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    if (TextUtils.isEmpty(moveoutComeWarehouseId)) {
                        ZCUtils.showMsg(AddBatchGoodsWindow3.this, "请选择仓库");
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("promotionId", promotionId);
                intent.putExtra("favourableOne", favourableOne);
                intent.putExtra("priceType", priceType);
                intent.putExtra("priceTypeInfo", priceTypeInfo);
                intent.putExtra("limitTimeAndNumFlag", limitTimeAndNumFlag);
                intent.putExtra("discount", discount);
                intent.putExtra("price", mPrice);
                intent.putExtra("oldPrice", mOldPrice);
                intent.putExtra("goodsBatchSort", goodsBatchSort);
                intent.putExtra("storeStatus", storeStatus);
                if (!TextUtils.isEmpty(moveoutComeWarehouseId)) {
                    intent.putExtra("moveoutComeWarehouseId", moveoutComeWarehouseId);
                    String showName = "";
                    if (moveoutComeWarehouseId.substring(moveoutComeWarehouseId.lastIndexOf("_") + 1).equals("0")) {
                        for (int i1 = 0; i1 < outDatas.size(); i1++) {
                            if (moveoutComeWarehouseId.equals(outDatas.get(i1).getId())) {
                                showName = outDatas.get(i1).getName();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(showName)) {
                        intent.putExtra("moveoutComeWarehouseName", localDatas.isEmpty() ? showName : localDatas.get(localSelectPosition).getName() + "," + showName);
                    } else {
                        intent.putExtra("moveoutComeWarehouseName", localDatas.get(localSelectPosition).getName());
                    }
                    intent.putExtra("localSelect", localSelect);
                }
                String num2 = "1";
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    if (!TextUtils.isEmpty(tv_order_num.getText().toString())) {
                        num2 = tv_order_num.getText().toString();
                    }
                    intent.putExtra("localNum", localNum);
                    int outNum = 0;
                    for (int i1 = 0; i1 < outDatas.size(); i1++) {
                        String old = outDatas.get(i1).getGoodsNum();
                        if (string2int(old) > outNum) {
                            outNum = string2int(old);
                        }
                    }
                    intent.putExtra("outNum", outNum);
                } else {
                    if (!TextUtils.isEmpty(et_buy_amount.getText().toString())) {
                        num2 = et_buy_amount.getText().toString();
                    }
                }
                intent.putExtra("num", num2);

                intent.putExtra("giftName", giftName);
                intent.putExtra("giftNewImgSrc", giftNewImgSrc);
                intent.putExtra("giftNum", giftNum);
                intent.putExtra("giftId", giftId);
                intent.putExtra("giftUnit", giftUnit);
                intent.putExtra("clientSalesPolicyNewDetailId", clientSalesPolicyNewDetailId);
                intent.putExtra("estimatedPrice", estimatedPrice);
                setResult(mType, intent);
                finish();
            } else if (i == R.id.tv_subtractAmount_new) {
                // The local stepper is frozen while an out row holds the order, and it stops at
                // zero.
                if (!canEditLocal) {
                    return;
                }
                if (string2int(tv_goodsNum_new.getText().toString()) <= 0) {
                    ToastUtil.showShortToast("不能再减少了");
                    return;
                }
                // Reducing the local quantity hides the out list and points the order back at the
                // selected local warehouse. Any out amount entered stays in its row.
                if (ll_new_store_out.getVisibility() == View.VISIBLE) {
                    ll_new_store_out.setVisibility(View.GONE);
                    moveoutComeWarehouseId = localDatas.get(localSelectPosition).getId();
                }
                // Reducing the local count sets the total to the local count alone.
                tv_goodsNum_new.setText("" + (string2int(tv_goodsNum_new.getText().toString()) - 1));
                tv_order_num.setText(tv_goodsNum_new.getText().toString());
            } else if (i == R.id.tv_goodsNum_new) {
                // Tapping the local count opens the number dialog in local mode (-1).
                if (!canEditLocal) {
                    return;
                }
                editNum(-1);
            } else if (i == R.id.tv_addAmount_new) {
                if (!canEditLocal) {
                    return;
                }
                // The dialog must not be shown on an activity that is closing.
                if (isFinishing()) return;
                // Reaching local stock offers out warehouses instead of stepping. For example,
                // with localNum 3 and a count of 3, the next tap opens the dialog. With no out
                // rows it only shows an out-of-stock toast.
                if (string2int(tv_goodsNum_new.getText().toString()) >= localNum) {
                    if (outDatas.size() > 0) {
                        showAlertDialog();
                        alertDialog.setCancelable(false);
                        mTextViewMsg.setText("本地仓库存不足，是否继续从外地仓下单？如继续从外地仓下单，需调拨至本地，可能无法及时送达。");
                        mButtonNO.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                // Declining closes the whole window only when it was opened with
                                // "from" = "list". Otherwise it just dismisses the dialog.
                                String from = getIntent().getStringExtra("from");
                                if (!TextUtils.isEmpty(from) && from.equals("list")) {
                                    finish();
                                }
                            }
                        });
                        mButtonOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Accepting picks the first out row that has at least one unit and
                                // puts 1 on it. It then locks local editing and sets the total to
                                // localNum + 1, so localNum 3 gives a total of 4.
                                defaultSelect = -1;
                                for (int i = 0; i < outDatas.size(); i++) {
                                    String old = outDatas.get(i).getGoodsNum();
                                    if (1 <= string2int(old)) {
                                        defaultSelect = i;
                                        outDatas.get(defaultSelect).setInputNum("" + 1);
                                        storeOutAdapter.setCurrentSelect(defaultSelect);
                                        canEditLocal = false; // 本地不可修改
                                        moveoutComeWarehouseId = outDatas.get(defaultSelect).getId();
                                        tv_order_num.setText("" + (localNum + string2int(outDatas.get(defaultSelect).getInputNum())));
                                        break;
                                    }
                                }
                                // The out list is shown even if no row had stock; in that case the
                                // toast reports it and no row is selected.
                                ll_new_store_out.setVisibility(View.VISIBLE);
                                storeOutAdapter.setCurrentSelect(defaultSelect);
                                storeOutAdapter.notifyDataSetChanged();
                                alertDialog.dismiss();
                                if (defaultSelect == -1) {
                                    ToastUtil.showShortToast("库存不足");
                                }
                            }
                        });
                    } else {
                        ToastUtil.showShortToast("库存不足");
                    }
                    return;
                }
                // Normal step; the total mirrors the local count while no out row is involved.
                tv_goodsNum_new.setText("" + (string2int(tv_goodsNum_new.getText().toString()) + 1));
                tv_order_num.setText(tv_goodsNum_new.getText().toString());
            } else if (i == R.id.ll_local_left) {
                // With no active out row the checkbox can only be ticked, not unticked. Ticking
                // resets both counts to 0 and points back at the local warehouse.
                if (ll_new_store_out.getVisibility() == View.GONE || outDatas.size() <= 0 || storeOutAdapter.getCurrentSelect() == -1) {
                    if (storeOutAdapter.getCurrentSelect() == -1 && !localSelect) {
                        localSelect = true;
                        canEditLocal = true;
                        iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                        tv_goodsNum_new.setText(0 + "");
                        tv_order_num.setText(0 + "");
                        moveoutComeWarehouseId = localDatas.get(localSelectPosition).getId();
                    }
                    return;
                }
                String orderNum = tv_order_num.getText().toString();
                // Re-ticking local with an active out row fills local up to localNum and leaves
                // the rest on the row. For example, a total of 7 with localNum 3 gives local 3 and
                // row 4.
                if (!localSelect) {
                    localSelect = true;
                    canEditLocal = true;
                    iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                    tv_goodsNum_new.setText("" + localNum);
                    outDatas.get(storeOutAdapter.getCurrentSelect()).setInputNum("" + (string2int(orderNum) - localNum));
                    storeOutAdapter.notifyItemChanged(storeOutAdapter.getCurrentSelect());
                    moveoutComeWarehouseId = outDatas.get(storeOutAdapter.getCurrentSelect()).getId();
                } else {
                    String num = outDatas.get(storeOutAdapter.getCurrentSelect()).getGoodsNum();
                    String inputNum = outDatas.get(storeOutAdapter.getCurrentSelect()).getInputNum();
                    // Unticking local is allowed only when the selected row can hold the whole
                    // total and already carries some amount. For example, row stock 10, row amount
                    // 4 and total 7 pass.
                    if (string2int(num) < string2int(orderNum) || string2int(inputNum) <= 0) {
                        return;
                    }
                    if (localSelect) {
                        localSelect = false;
                        iv_local_check.setBackgroundResource(R.drawable.checkbox_normal_yellow);
                        tv_goodsNum_new.setText("0");
                        // The whole total moves onto the selected out row, so local shows 0 and
                        // stays locked.
                        outDatas.get(storeOutAdapter.getCurrentSelect()).setInputNum("" + string2int(orderNum));
                        canEditLocal = false;
                        storeOutAdapter.notifyItemChanged(storeOutAdapter.getCurrentSelect());
                        moveoutComeWarehouseId = outDatas.get(storeOutAdapter.getCurrentSelect()).getId();
                    } else {
                        ToastUtil.showShortToast("所选外地仓库存不足");
                    }
                }

            } else if (i == R.id.iv_subtract_amount) {
                // Plain stepper used outside warehouse mode. The decrement is skipped when the
                // value is exactly 1, and the increment has no upper limit here.
                if (string2int(et_buy_amount.getText().toString()) == 1) {
                    return;
                }
                et_buy_amount.setText("" + (string2int(et_buy_amount.getText().toString()) - 1));
            } else if (i == R.id.iv_add_amount) {
                et_buy_amount.setText("" + (string2int(et_buy_amount.getText().toString()) + 1));
            }
        }
    };
    /**
     * Views of the number dialog, rebound on each editNum call because the dialog is rebuilt each
     * time.
     */
    private AlertDialog numDialog;
    private EditText etAlertNum;
    private TextView mButtonCancle;
    private TextView mButtonAffirm;
    private ImageButton ibAdd;
    private ImageButton ibSub;
    private TextView tv_tip;
    /**
     * Index of the out row picked automatically when local stock runs short, or -1 when none
     * qualified. It is shared by editNum and the local add path, and both reset it before
     * searching.
     */
    int defaultSelect = -1;

    /**
     * Opens a dialog to type a quantity. Position -1 edits the local count; any other value edits
     * the amount of the out row at that position. The confirm button applies the same stock checks
     * and switch offers as the plus and minus buttons.
     */
    public void editNum(int position) {
        defaultSelect = -1;
        // 使用自定义的布局文件
        View view = LayoutInflater.from(this).inflate(R.layout.view_alert_editnum2, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(true);
        dialog.setView(view);
        // show() must run before getWindow(). The window content is then replaced with the same
        // layout, so the controls below are looked up through the window, not through the inflated
        // view.
        numDialog = dialog.show();

        //1.得到Window
        Window window = numDialog.getWindow();
        //2.给Window设置布局文件
        window.setContentView(R.layout.view_alert_editnum2);
        //3.得到LayoutParams（设置大小）
        window.setBackgroundDrawable(null);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置对话框的宽度
        params.width = Mutils.dip2px(this, 300);
        window.setAttributes(params);
        window.getDecorView().setPadding(0, 0, 0, 0);

        etAlertNum = (EditText) window.findViewById(R.id.alert_etgoodsNum);
        // 初始化控件
        mButtonCancle = (Button) window.findViewById(R.id.alert_btnCancle);
        mButtonAffirm = (Button) window.findViewById(R.id.alert_btnAffirm);
        ibAdd = (ImageButton) window.findViewById(R.id.ib_addAmount);
        ibSub = (ImageButton) window.findViewById(R.id.ib_subtractAmount);
        tv_tip = (TextView) window.findViewById(R.id.tv_tip);
        // The dialog starts from the current local count or row amount. Its minus button stops at
        // zero, and its plus button is unbounded until confirm checks stock.
        if (position == -1) {
            etAlertNum.setText(tv_goodsNum_new.getText().toString());
            ibSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (string2int(etAlertNum.getText().toString()) <= 0) {
                        ToastUtil.showShortToast("不能再减少了");
                        return;
                    }
                    etAlertNum.setText("" + (string2int(etAlertNum.getText().toString()) - 1));
                }
            });
            ibAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etAlertNum.setText("" + (string2int(etAlertNum.getText().toString()) + 1));
                }
            });
        } else {
            etAlertNum.setText(outDatas.get(position).getInputNum());
            ibSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (string2int(etAlertNum.getText().toString()) <= 0) {
                        ToastUtil.showShortToast("不能再减少了");
                        return;
                    }
                    etAlertNum.setText("" + (string2int(etAlertNum.getText().toString()) - 1));
                }
            });
            ibAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etAlertNum.setText("" + (string2int(etAlertNum.getText().toString()) + 1));
                }
            });
        }

        mButtonAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == -1) {
                    int input = string2int(etAlertNum.getText().toString());
                    // When the typed amount is over local stock, the remainder must come from one
                    // out warehouse. The search takes the first row whose stock covers the
                    // remainder. For example, localNum 3 and input 8 give a remainder of 5; with
                    // row stocks 2 and 6, row 1 is picked.
                    if (input > localNum) {
                        if (outDatas.size() > 0) {
                            int cha = input - localNum;
                            // Tracks the largest row stock seen. When no row qualifies, the loop
                            // runs to the end, so this holds the maximum over all rows.
                            int outNum = 0;
                            for (int i = 0; i < outDatas.size(); i++) {
                                String old = outDatas.get(i).getGoodsNum();
                                if (string2int(old) > outNum) {
                                    outNum = string2int(old);
                                }
                                if (cha <= string2int(old)) {
                                    defaultSelect = i;
                                    break;
                                }
                            }
                            if (defaultSelect == -1) {
                                tv_tip.setVisibility(View.VISIBLE);
                                // The detailed limit text is shown only when the stored "diy_id"
                                // preference equals one specific value; every other setup gets the
                                // generic out-of-stock text.
                                String diy_id = SpUtils.getInstance(AddBatchGoodsWindow3.this).getString("diy_id", "");
                                if (!TextUtils.isEmpty(diy_id) && diy_id.equals("266807773")) {
                                    tv_tip.setText("本次最高可下单数量为" + (localNum + outNum) + ",其中本地仓" + localNum + ",外地仓" + outNum);
                                } else {
                                    tv_tip.setText("库存不足，请修改数量");
                                }
                                return;
                            }
                            // A row can cover the remainder, so the edit dialog closes and the
                            // user confirms using out stock. Accepting fills the row with the
                            // remainder, keeps local at localNum, sets the total to the typed
                            // amount and locks local editing.
                            numDialog.dismiss();
                            showAlertDialog();
                            alertDialog.setCancelable(false);
                            mTextViewMsg.setText("本地仓库存不足，是否继续从外地仓下单？如继续从外地仓下单，需调拨至本地，可能无法及时送达。");
                            mButtonNO.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            mButtonOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ll_new_store_out.setVisibility(View.VISIBLE);
                                    outDatas.get(defaultSelect).setInputNum("" + cha);
                                    storeOutAdapter.setCurrentSelect(defaultSelect);
                                    moveoutComeWarehouseId = outDatas.get(defaultSelect).getId();
                                    tv_goodsNum_new.setText(localNum + "");

                                    tv_order_num.setText("" + input);
                                    storeOutAdapter.notifyDataSetChanged();
                                    alertDialog.dismiss();
                                    canEditLocal = false; // 本地不可修改
                                }
                            });
                            KeyboardUtils.hideSoftInput(getWindow());
                            return;
                        } else {
                            tv_tip.setVisibility(View.VISIBLE);
                            String diy_id = SpUtils.getInstance(AddBatchGoodsWindow3.this).getString("diy_id", "");
                            if (!TextUtils.isEmpty(diy_id) && diy_id.equals("266807773")) {
                                tv_tip.setText("本次最高可下单数量为" + localNum);
                            } else {
                                tv_tip.setText("库存不足，请修改数量");
                            }
                            return;
                        }
                    }
                    // The amount fits in local stock, so local count and total both become the
                    // typed value.
                    tv_goodsNum_new.setText(input + "");
                    tv_order_num.setText(tv_goodsNum_new.getText().toString());
                    numDialog.dismiss();
                    KeyboardUtils.hideSoftInput(AddBatchGoodsWindow3.this);
                } else {
                    int alertNum = string2int(etAlertNum.getText().toString());
                    int old = string2int(outDatas.get(position).getGoodsNum());
                    // While the local box is unticked, an amount that local stock can cover
                    // prompts a switch. Accepting clears the currently selected out row, which is
                    // not necessarily the row that opened the dialog.
                    if (!localSelect && alertNum <= localNum) {
                        showAlertDialog();
                        mTextViewMsg.setText("本地仓可满足购买数量" + alertNum + "，是否选择本地仓？");
                        mButtonNO.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        mButtonOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                numDialog.dismiss();
                                localSelect = true;
                                canEditLocal = true;
                                iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                                tv_goodsNum_new.setText(alertNum + "");
                                storeOutAdapter.getData().get(storeOutAdapter.getCurrentSelect()).setInputNum("");
                                storeOutAdapter.setCurrentSelect(-1);
                                ll_new_store_out.setVisibility(View.GONE);
                                moveoutComeWarehouseId = localDatas.get(localSelectPosition).getId();
                                tv_order_num.setText(alertNum + "");
                            }
                        });
                        // The return leaves the edit dialog open behind the prompt. Only accepting
                        // closes it.
                        return;
                    }
                    // A row amount may not exceed that row's stock.
                    if (alertNum > old) {
                        ToastUtil.showShortToast("库存不足");
                        return;
                    }
                    outDatas.get(position).setInputNum("" + alertNum);
                    // The total is the local count plus this row. An amount of 0 unlocks local and
                    // returns the id to the local warehouse; any other amount points the id at
                    // this row.
                    tv_order_num.setText((string2int(tv_goodsNum_new.getText().toString()) + alertNum) + "");
                    if (alertNum == 0) {
                        canEditLocal = true;
                        moveoutComeWarehouseId = localDatas.get(localSelectPosition).getId();
                    } else {
                        canEditLocal = false;
                        moveoutComeWarehouseId = outDatas.get(position).getId();
                    }
                    storeOutAdapter.notifyItemChanged(position);
                    numDialog.dismiss();
                }
            }
        });
        mButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numDialog.dismiss();
                KeyboardUtils.hideSoftInput(AddBatchGoodsWindow3.this);
            }
        });
    }

    private void getPromotionalPrice() {
        // The quantity sent follows the same SHOWCOMEWAREHOUSE switch as the submit buttons, using
        // the total in warehouse mode and the plain stepper otherwise.
        String num = "1";
        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
            num = tv_order_num.getText().toString();
        } else {
            num = et_buy_amount.getText().toString();
        }
        OkHttpUtils.post()
                .url(base_url + "/MobilePhoneOrderAction.do?method=getEstimatedPrice")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", goodsEntity.getGoodsId())
                .addParams("goodsId", goodsEntity.getGoodsId())
                .addParams("favourableOne", StringUtils.null2Length0(favourableOne))
                .addParams("discount", StringUtils.null2Length0(discount)) // 单品折扣
                .addParams("comId", StringUtils.null2Length0(goodsEntity.getComId()))
                .addParams("num", StringUtils.null2Length0(num))
                .addParams("clientSalesPolicyGoodsNewId", StringUtils.null2Length0(promotionId))
                .addParams("searchCompagePolicySign", "1")
                .addParams("goodsBatchSorts", TextUtils.isEmpty(goodsBatchSort) ? "-1" : goodsBatchSort)
                .addParams("goodsBatchSort", StringUtils.null2Length0(goodsBatchSort))
                .addParams("useNumAndGoodsBatchSort", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) return;
                        myProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Ignores responses that arrive after the window has started closing.
                        if (isFinishing()) return;
                        try {
                            myProgressDialog.dismiss();
                            PromotionPriceBean bean = ParseUtils.parseJson(response, PromotionPriceBean.class);
                            // On success the response replaces the price, promotion, gift and
                            // limit fields, so the result intents always carry the values from the
                            // last successful response. On failure only the message is shown and
                            // the earlier values stay.
                            if (bean.getState() == 1) {
                                mPrice = bean.getPrice();
                                mTvGoodsPrice.setText("¥" + mPrice);
                                promotionId = bean.getClientSalesPolicyGoodsNewId();
                                discount = bean.getDiscount();
                                favourableOne = bean.getFavourableOne();
                                priceType = bean.getPriceType();
                                priceTypeInfo = bean.getPriceTypeInfo();
                                // The limit flag defaults to "0" when the server sends none.
                                limitTimeAndNumFlag = TextUtils.isEmpty(bean.getLimitTimeAndNumFlag()) ? "0" : bean.getLimitTimeAndNumFlag();
                                mOldPrice = bean.getOldPrice();
                                giftName = bean.getGiftName();
                                giftNewImgSrc = bean.getGiftNewImgSrc();
                                giftNum = bean.getGiftNum();
                                giftId = bean.getGiftId();
                                giftUnit = bean.getGiftUnit();
                                clientSalesPolicyNewDetailId = bean.getClientSalesPolicyNewDetailId();
                                estimatedPrice = bean.getEstimatedPrice();
                                // After any successful price response, type 3 shows only buy-now,
                                // whatever the limit flag is.
                                if (mType == 3) {
                                    mLlSelect.setVisibility(View.VISIBLE);
                                    mTvAddShopCar.setVisibility(View.GONE);
                                    mLlSelect.setBackgroundResource(R.drawable.buy_now_bg);
                                }
                                // Here the old price is shown without the ¥ prefix that initData
                                // adds, and it is hidden when missing or numerically equal to the
                                // new price.
                                if (TextUtils.isEmpty(mOldPrice) || Mutils.string2double(mPrice) == Mutils.string2double(mOldPrice)) {
                                    mTvGoodsOldPrice.setVisibility(View.GONE);
                                } else {
                                    mTvGoodsOldPrice.setVisibility(View.VISIBLE);
                                    mTvGoodsOldPrice.setText(mOldPrice);
                                }
                            } else {
                                ToastUtil.showShortToast(bean.getMessage());
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Parses after removing thousands separators and returns 0 for empty or unparseable text. For
     * example, "1,200" gives 1200, "abc" gives 0 and "-3" gives -3. All quantity arithmetic here
     * goes through it, so blank views count as zero.
     */
    public int string2int(String string) {
        try {
            if (TextUtils.isEmpty(string)) {
                return 0;
            }
            return Integer.valueOf(string.replaceAll(",", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same parsing as string2int but clamps negatives to 0; for example, "-3" gives 0. It is used
     * when summing local stock, so a negative stock figure cannot reduce localNum.
     */
    public int string2int2(String string) {
        try {
            if (TextUtils.isEmpty(string)) {
                return 0;
            }
            if (Integer.valueOf(string.replaceAll(",", "")) < 0) {
                return 0;
            }
            return Integer.valueOf(string.replaceAll(",", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Receives the warehouse list request made by getOutOfComWarehouse.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseFailure(String strErrorCode, String strErrorMsg) {
            if (isFinishing()) {
                return;
            }
            // Turns timeout and refused-connection errors into readable messages and shows any
            // other error code as is. The loading overlay is hidden in every case.
            if (strErrorCode.contains("timed out") || strErrorCode.contains("TimeoutException")) {
                ZCUtils.showMsg(AddBatchGoodsWindow3.this, "连接超时，请稍候重试！");
            } else if (strErrorCode.contains("refused")) {
                ZCUtils.showMsg(AddBatchGoodsWindow3.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AddBatchGoodsWindow3.this, strErrorCode);
            }
            rl_loading.setVisibility(View.GONE);
        }

        @Override
        public void onResponseSucceed(String strJson, String REQUEST_TAG) {
            if (isFinishing()) return;
            rl_loading.setVisibility(View.GONE);
            ComWarehouseBean bean = ParseUtils.parseJson(strJson, ComWarehouseBean.class);
            // Any state other than "1" only shows the server message and leaves the earlier lists
            // and counts untouched.
            if (bean.getState().equals("1")) {
                List<ComWarehouseBean.ResultBean> result = bean.getResult();
                StringBuilder namesAndStatus = new StringBuilder();
                houseDatas.clear();
                houseDatas.addAll(result);
                // An empty list hides both warehouse sections. The warehouse id keeps whatever
                // value it had, which is empty after a batch change.
                if (houseDatas.size() == 0) {
                    ll_new_store_local.setVisibility(View.GONE);
                    ll_new_store_out.setVisibility(View.GONE);
                    return;
                }
                String order = "";
                ll_new_store_out.setVisibility(View.GONE);
                localDatas.clear();
                outDatas.clear();
                localDatas.clear();
                outDatas.clear();
                localNum = 0;
                int localCount = 0;
                for (int i = 0; i < houseDatas.size(); i++) {
                    // The id suffix after the last "_" decides the bucket: "12_1" is local and
                    // "12_0" is out. Other suffixes appear only in storeStatus.
                    String key = houseDatas.get(i).getId().substring(houseDatas.get(i).getId().lastIndexOf("_") + 1);
                    if (key.equals("1")) {
                        localNum += string2int2(houseDatas.get(i).getGoodsNum());
                        localCount++;
                        localDatas.add(houseDatas.get(i));
                    } else if (key.equals("0")) {
                        outDatas.add(houseDatas.get(i));
                    }
                    // Each warehouse adds "name:state" to the status text, plus " goodsNum" when
                    // its showNumSign is "1". A single trailing comma, if present, is trimmed
                    // below.
                    if (!TextUtils.isEmpty(houseDatas.get(i).getShowNumSign()) && houseDatas.get(i).getShowNumSign().equals("1")) {
                        namesAndStatus.append(houseDatas.get(i).getName() + ":" + houseDatas.get(i).getStoreState() + " " + houseDatas.get(i).getGoodsNum());
                    } else {
                        namesAndStatus.append(houseDatas.get(i).getName() + ":" + houseDatas.get(i).getStoreState());
                    }

                }
                if (!TextUtils.isEmpty(namesAndStatus.toString()) && namesAndStatus.toString().endsWith(",")) {
                    storeStatus = namesAndStatus.substring(0, namesAndStatus.length() - 1);
                } else {
                    storeStatus = namesAndStatus.toString();
                }
                // With one local warehouse and no stock, the count starts at 0. Otherwise it
                // starts at the earlier quantity, or 1. The default warehouse is set only when no
                // id is known yet, so an id from the intent survives.
                if (localCount == 1) { // 只有一个本地仓库
                    if (string2int(localDatas.get(0).getGoodsNum()) <= 0) { // 没有库存不能下单
                        tv_goodsNum_new.setText("0");
                        order = "0";
                    } else {
                        if (inputNum > 0) {
                            order = inputNum + "";
                        } else {
                            order = "1";
                        }
                        tv_goodsNum_new.setText(order);
                    }
                    if (TextUtils.isEmpty(moveoutComeWarehouseId)) {
                        localSelectPosition = 0;
                        moveoutComeWarehouseId = localDatas.get(0).getId();
                    }
                    tv_one_local_store.setText(localDatas.get(0).getName());
                    tv_one_local_store.setTextColor(getResources().getColor(R.color.red2));
                    tv_one_local_store.setBackgroundResource(R.drawable.bg_shape_fillet_red_graypink);
                    // The item's showNumSign decides whether the stock number is shown next to the
                    // state. Without it, the state row is hidden when the state is empty.
                    if (!TextUtils.isEmpty(goodsEntity.getShowNumSign()) && goodsEntity.getShowNumSign().equals("1")) {
                        if (TextUtils.isEmpty(localDatas.get(0).getStoreState())) {
                            tv_one_local_store_num.setText(localDatas.get(0).getGoodsNum());
                        } else {
                            tv_one_local_store_num.setText(localDatas.get(0).getStoreState() + " " + localDatas.get(0).getGoodsNum());
                        }
                    } else {
                        if (TextUtils.isEmpty(localDatas.get(0).getStoreState())) {
                            tv_one_local_store_num_title.setVisibility(View.GONE);
                        } else {
                            tv_one_local_store_num_title.setVisibility(View.VISIBLE);
                            tv_one_local_store_num.setText(localDatas.get(0).getStoreState() + "");
                        }
                    }

                } else if (localCount > 1) {
                    // With several local warehouses the start count follows their summed stock. A
                    // fresh two-column grid adapter is built on each response, and grid taps
                    // change the local warehouse only while local editing is unlocked.
                    if (localNum <= 0) {
                        tv_goodsNum_new.setText("0");
                        order = "0";
                    } else {
                        if (inputNum > 0) {
                            order = inputNum + "";
                        } else {
                            order = "1";
                        }
                        tv_goodsNum_new.setText(order);
                    }
                    rv_more_local.setVisibility(View.VISIBLE);
                    rv_more_local.setNestedScrollingEnabled(false);
                    rv_more_local.setHasFixedSize(true);
                    ll_one_local_store.setVisibility(View.INVISIBLE);
                    rv_more_local.setLayoutManager(new GridLayoutManager(AddBatchGoodsWindow3.this, 2));
                    storeLocalAdapter = new StoreLocalAdapter(localDatas);
                    rv_more_local.setAdapter(storeLocalAdapter);
                    if (TextUtils.isEmpty(moveoutComeWarehouseId)) {
                        localSelectPosition = 0;
                        moveoutComeWarehouseId = localDatas.get(0).getId();
                    }
                    storeLocalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (!canEditLocal) {
                                return;
                            }
                            localSelectPosition = position;
                            moveoutComeWarehouseId = localDatas.get(position).getId();
                            storeLocalAdapter.setCurrentSelect(position);
                            storeLocalAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Restores the caller's earlier choice. For a local id, the local count becomes
                // inputNum and the matching grid cell is selected. For an out id, local shows 0 or
                // localNum depending on the checkbox, and the matching row gets inputNum. For
                // example, with local ticked, localNum 3 and inputNum 4, the total is "7", because
                // the int sum is formed before the string is appended.
                if (hasDefault) {
                    order = inputNum + "";
                    String key = moveoutComeWarehouseId.substring(moveoutComeWarehouseId.lastIndexOf("_") + 1);
                    if (key.equals("1")) {
                        tv_goodsNum_new.setText(inputNum + "");
                        if (localCount > 1) {
                            for (int k = 0; k < localDatas.size(); k++) {
                                if (moveoutComeWarehouseId.equals(localDatas.get(k).getId())) {
                                    localSelectPosition = k;
                                    storeLocalAdapter.setCurrentSelect(k);
                                    storeLocalAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                        order = inputNum + 0 + "";
                    } else if (key.equals("0")) {
                        if (!localSelect) {
                            tv_goodsNum_new.setText("0");
                            order = inputNum + "";
                        } else {
                            tv_goodsNum_new.setText("" + localNum);
                            order = inputNum + localNum + "";
                        }
                        for (int k = 0; k < outDatas.size(); k++) {
                            if (moveoutComeWarehouseId.equals(outDatas.get(k).getId())) {
                                // Local editing is locked only when the restored out id is still
                                // in the fresh list.
                                canEditLocal = false;
                                ll_new_store_out.setVisibility(View.VISIBLE);
                                outDatas.get(k).setInputNum("" + inputNum);
                                storeOutAdapter.setCurrentSelect(k);
                                storeOutAdapter.notifyItemChanged(k);
                                break;
                            }
                        }
                    }
                }
                // Setting the total fires its watcher, so each warehouse load also refreshes the
                // price.
                tv_order_num.setText(order);
                String from = getIntent().getStringExtra("from");
                // A zero total auto-presses local plus, which adds one unit or offers out stock.
                // This always happens when launched from the list, and otherwise unless the batch
                // was just deselected.
                if (!TextUtils.isEmpty(from) && from.equals("list")) {
                    if (string2int(tv_order_num.getText().toString()) == 0) {
                        performClick(tv_addAmount_new);
                    }
                } else if (!resetBatch) {
                    if (string2int(tv_order_num.getText().toString()) == 0) {
                        performClick(tv_addAmount_new);
                    }
                }

            } else {
                ZCUtils.showMsg(AddBatchGoodsWindow3.this, bean.getMessage());
            }
        }
    }

    /**
     * Posts a click on the given view after 500 ms. The parameter hides the field of the same
     * name.
     */
    private void performClick(TextView tv_addAmount_new) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_addAmount_new.performClick();
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
