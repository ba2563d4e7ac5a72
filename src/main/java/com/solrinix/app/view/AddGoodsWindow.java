/*
 * Shows a full-screen modal for adding one goods item to the shopping cart. It reads the item, a
 * list of already-tracked ids and two source tags from the Intent, then prefills the quantity box,
 * which the user can type into or step up and down. When Constant.SHOWCOMEWAREHOUSE is "1", it
 * also requests the item's warehouses, shows them as selectable chips and adds their stock into
 * local and outside totals. On confirm, onClick builds the cart request, checks the chosen
 * warehouse against those totals (sometimes asking first through the alert dialog) and sends it
 * through the shared NetUtil. MyOnResponseListener tells the two replies apart by comparing the
 * URL with the stored request URLs, and closes the window when the cart save succeeds.
 */
package com.solrinix.app.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.app.client.bean.AddShopCarBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.AutoFlowLayout;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.TrackwareUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：加入购物车的模态弹出框
 */
public class AddGoodsWindow extends BaseActivity implements OnClickListener {

    /**
     * Root of the dialog panel. Its empty click listener consumes taps inside the panel, so they
     * don't reach onTouchEvent, which closes the window.
     */
    @ViewInject(R.id.pop_layout)
    private LinearLayout layout;//下单布局
    @ViewInject(R.id.rl_title)
    private RelativeLayout rlTitle;

    @ViewInject(R.id.tv_shopping_car_goodsname)
    private TextView mTextViewGoodsName;
    @ViewInject(R.id.tv_shopping_car_goodsstatus)
    private TextView mTextViewGoodsStatus;

    @ViewInject(R.id.iv_subtract_amount)
    private ImageView mImageViewSubCount;
    @ViewInject(R.id.iv_add_amount)
    private ImageView mImageViewAddCount;
    @ViewInject(R.id.et_buy_amount)
    private EditText mEditViewCount;
    @ViewInject(R.id.iv_cancle)
    private ImageView mImageViewCancle;

    @ViewInject(R.id.tv_affirm)
    private TextView mTextViewAffirm;

    /**
     * Holds one TextView chip per warehouse, added in houseDatas order, so a chip's child index is
     * also its houseDatas index.
     */
    @ViewInject(R.id.afl_cotent)
    private AutoFlowLayout mFlowLayout; // 支持自动换行的流式布局

    /**
     * Container for the warehouse chooser. It is visible only when Constant.SHOWCOMEWAREHOUSE is
     * "1".
     */
    @ViewInject(R.id.ll_moveoutComeWarehouseId)
    private LinearLayout ll_moveoutComeWarehouseId;

    /**
     * Item being added, taken from the "goodsEntity" extra. When it is null, the box is not
     * prefilled and confirming sends nothing.
     */
    private GoodsBean.GoodBean goodsEntity;
    /**
     * Keys of comId followed by goodsId that are already tracked. Confirm appends to this list, so
     * one item is tracked once per list.
     */
    private List<String> comIdGoodIdList;
    private String mSource;
    private String mSourceDetail;

    /**
     * Server root read from the "base_url" preference. Both request URLs are built by appending an
     * action path to it.
     */
    private String base_url;
    /**
     * Set on each send attempt. The response listener compares the reply URL with it to recognise
     * the cart reply.
     */
    private String addshopcar_url;

    private String strAmount;//显示在框里的商品数量
    /**
     * Last parsed quantity, starting at 1. Each button handler overwrites it from the box text
     * before using it.
     */
    private int amount = 1; //加入购物车的商品数量
    private String tokenId;


    //接口请求回调
    private MyOnResponseListener mOnResponseNetFinish = null;
    //请求类
    private NetUtil netUtil;

    //选仓库==============================================
    private String getOutOfComWarehouseUrl;  // 获取外仓库url
    /**
     * Warehouses from the last successful reply, kept index-aligned with the chips in mFlowLayout.
     */
    private final List<ComWarehouseBean.ResultBean> houseDatas = new ArrayList<ComWarehouseBean.ResultBean>();
    /**
     * Index of the selected chip. It starts at 0, which matches the first chip that the reply
     * handler preselects.
     */
    private int currentSelect; // 当前选择仓的下标
    /**
     * Id of the selected warehouse. The text after its last "_" gives the type: "1" counts toward
     * localNum and "0" toward outNum. Confirm stops while this is empty and the chooser is on.
     */
    private String moveoutComeWarehouseId; // 选中的id

    /**
     * Sum of goodsNum over warehouses whose id ends in "_1". Counts that are negative or can't be
     * parsed add 0.
     */
    private int localNum;//本地库存
    /**
     * Same sum for ids ending in "_0". In this class both totals are only ever added to.
     */
    private int outNum;//外库库存

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_alert_dialog);
        // Injection must follow setContentView so the @ViewInject fields find their views. init
        // dereferences them directly.
        ViewUtils.inject(this);

        init();
    }

    /**
     * Wires the listeners, reads the preferences and Intent extras, and prefills the form. When
     * the chooser is on, it also starts the warehouse request, whose reply is handled later in
     * MyOnResponseListener.
     */
    private void init() {
        //窗口铺满屏幕；弹框区域拦截点击，避免触发外部点击关闭
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //默认弹出编辑框
        mEditViewCount.requestFocus();
        mEditViewCount.setOnClickListener(this);
        mImageViewCancle.setOnClickListener(this);
        mImageViewSubCount.setOnClickListener(this);
        mImageViewAddCount.setOnClickListener(this);
        mTextViewAffirm.setOnClickListener(this);

        base_url = SpUtils.getInstance(AddGoodsWindow.this).getString("base_url", null);
        // Defaults to an empty string. It is sent as tokenId with both requests.
        tokenId = SpUtils.getInstance(AddGoodsWindow.this).getString("token_id", "");

        //请求接口监听
        mOnResponseNetFinish = new MyOnResponseListener();
        //初始化请求类
        netUtil = new NetUtil();
        // One NetUtil and one listener serve both requests. The listener routes each reply by its
        // URL.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinish);

        goodsEntity = (GoodsBean.GoodBean) getIntent().getSerializableExtra("goodsEntity");
        // May be null. containComIdGoodId treats a null list as not containing the key.
        comIdGoodIdList = getIntent().getStringArrayListExtra("comIdGoodIdList");
        mSource = getIntent().getStringExtra("source");
        mSourceDetail = getIntent().getStringExtra("sourceDetail");

        if (goodsEntity != null) {
            mTextViewGoodsName.setText(goodsEntity.getGoodsName());
            mTextViewGoodsStatus.setText(goodsEntity.getStoreState());
            // Shows the item's preset quantity. The next line moves the cursor to the end of
            // whatever text the box holds, including when nothing was prefilled.
            mEditViewCount.setText(goodsEntity.getNum() + "");
        }
        mEditViewCount.setSelection(mEditViewCount.getText().length());

        // Each background is cleared with resource 0 before the new drawable or colour is set.
        mImageViewCancle.setBackgroundResource(0);
        mImageViewCancle.setBackgroundDrawable(getResources().getDrawable(R.drawable.iv_client_clear));

        rlTitle.setBackgroundResource(0);
        rlTitle.setBackgroundResource(R.color.home_orange);

        mTextViewAffirm.setBackgroundResource(0);
        mTextViewAffirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.client_base_query_button_bg));

        addEtTextWatcher();

        // Same switch as in onClick. getOutOfComWarehouse reads goodsEntity fields, so this path
        // expects the item extra to be present.
        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
            ll_moveoutComeWarehouseId.setVisibility(View.VISIBLE);
            getOutOfComWarehouse();
        } else {
            ll_moveoutComeWarehouseId.setVisibility(View.GONE);
        }

        // Chip click handler. It checks the clicked warehouse against the typed quantity. On
        // refusal it unselects that chip, reselects the chip at currentSelect and leaves the
        // choice unchanged.
        mFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            public void onItemClick(int position, View v) {
                String inargument = mEditViewCount.getText().toString();
                // Empty or unparsable text counts as 0, so every stock comparison below passes its
                // first check.
                int oldnum = string2int(inargument);

                String moveoutComeWarehouse = houseDatas.get(position).getId();
                // Type is the text after the last "_", e.g. "12_0" gives "0". An id with no "_"
                // yields the whole id, because lastIndexOf returns -1.
                String warehouseType = moveoutComeWarehouse.substring(moveoutComeWarehouse.lastIndexOf("_") + 1);
                // Outside warehouse: refused whenever the local total alone covers the quantity.
                // For example, localNum 5 with quantity 3 is refused, and quantity 6 is allowed.
                if (warehouseType.equals("0")) {
                    if (localNum >= oldnum) { // 选择了外仓，但本地仓数量足够
                        mFlowLayout.getChildAt(position).setSelected(false);
                        mFlowLayout.getChildAt(currentSelect).setSelected(true);
                        ToastUtils.showLong("本地仓数量足够，不允许选择外地仓！");
                        return;
                    }
                } else {
                    // Any other type must cover the quantity with its own stock. For example,
                    // goodsNum "1,200" becomes 1200, so a quantity of 1300 is refused.
                    String goodnum = houseDatas.get(position).getGoodsNum();
                    int num = string2int(goodnum);
                    if (num < oldnum) {
                        mFlowLayout.getChildAt(position).setSelected(false);
                        mFlowLayout.getChildAt(currentSelect).setSelected(true);
                        ToastUtils.showLong("本地仓数量不足！");
                        return;
                    }
                }

                // If the chip is not selected at this point, it is only marked selected.
                // currentSelect, the chosen id and the status text keep their previous values.
                if (!mFlowLayout.getChildAt(position).isSelected()) {
                    mFlowLayout.getChildAt(position).setSelected(true);
                    return;
                }

                // Unselects and recolours every other chip so that only the clicked chip stays
                // selected.
                for (int j = 0; j < mFlowLayout.getChildCount(); j++) {
                    TextView textChild = (TextView) mFlowLayout.getChildAt(j);
                    if (j != position) {
                        textChild.setSelected(false);
                        textChild.setTextColor(getResources().getColor(R.color.black));
                    }
                }
                // Records the choice: its index, the id sent with the cart request, and the
                // warehouse's stock state in the status line.
                if (mFlowLayout.getChildAt(position).isSelected()) {
                    currentSelect = position; // 记录选中仓的下标
                    ((TextView) v).setTextColor(getResources().getColor(R.color.red2));
                    moveoutComeWarehouseId = houseDatas.get(position).getId();
                    mTextViewGoodsStatus.setText(houseDatas.get(position).getStoreState());
                }
            }
        });
    }

    private void addEtTextWatcher() {
        //只输入一个0时清空
        mEditViewCount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears only a lone "0". "10" and "05" are kept as typed.
                String text = s.toString();
                if (text.length() == 1 && text.equals("0")) {
                    s.clear();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches outside the panel reach here, so tapping the dimmed area dismisses the
        // window.
        this.finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeated clicks before any branch runs.
        if (ZCUtils.isFastClick()) { // 判断是否重复点击
            return;
        }
        switch (v.getId()) {
            // Tapping the box only re-parses it. Empty text or "0" shows a message and leaves
            // amount as it was.
            case R.id.et_buy_amount:
                strAmount = mEditViewCount.getText().toString();
                if (strAmount.equals("")) {
                    ZCUtils.showMsg(AddGoodsWindow.this, "请您输入下单数量...");
                    return;
                }
                if (strAmount.equals("0")) {
                    ZCUtils.showMsg(AddGoodsWindow.this, "请您输入有效下单数量...");
                    return;
                }
                amount = Integer.parseInt(strAmount);
                break;
            case R.id.iv_add_amount:
                // Empty or negative text is reset to "1" before stepping, e.g. "" becomes "1" and
                // then 2.
                if (TextUtils.isEmpty(mEditViewCount.getText()) || Integer.parseInt(mEditViewCount.getText().toString()) < 0) {
                    mEditViewCount.setText("1");
                }
                strAmount = mEditViewCount.getText().toString();
                amount = Integer.parseInt(strAmount);
                amount = ++amount;
                // Shows the minus button once the count reaches 2. Nothing in this class hides it
                // again.
                if (amount == 2) {
                    mImageViewSubCount.setVisibility(View.VISIBLE);
                }
                mEditViewCount.setText(amount + "");
                mEditViewCount.setSelection(mEditViewCount.getText().length());

                break;
            case R.id.iv_subtract_amount:
                // Empty or negative text becomes "1", and the result is floored at 1. For example,
                // "1" steps to 0 and is raised back to 1.
                if (TextUtils.isEmpty(mEditViewCount.getText())) {
                    mEditViewCount.setText("1");
                }
                if (Integer.parseInt(mEditViewCount.getText().toString()) < 0) {
                    mEditViewCount.setText("1");
                }
                strAmount = mEditViewCount.getText().toString();
                amount = Integer.parseInt(strAmount);
                amount = --amount;
                if (amount < 1) {
                    amount = 1;
                }
                mEditViewCount.setText(amount + "");
                mEditViewCount.setSelection(mEditViewCount.getText().length());

                break;
            case R.id.iv_cancle:
                this.finish();
                break;

            case R.id.tv_affirm: //加入购物车

                // With the chooser on, a warehouse must be selected before the amount is even
                // read.
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    if (TextUtils.isEmpty(moveoutComeWarehouseId)) {
                        ZCUtils.showMsg(AddGoodsWindow.this, "请选择仓库");
                        return;
                    }
                }

                // Prefixing "" only builds a String. The empty and "0" checks match the box-tap
                // branch.
                strAmount = "" + mEditViewCount.getText().toString();
                if (strAmount.equals("")) {
                    ZCUtils.showMsg(AddGoodsWindow.this, "请您输入下单数量...");
                    return;
                }
                if (strAmount.equals("0")) {
                    ZCUtils.showMsg(AddGoodsWindow.this, "请您输入有效下单数量...");
                    return;
                }
                amount = Integer.parseInt(strAmount);
                // Nothing is sent when the item is null or the network is down; the latter shows a
                // message.
                if (goodsEntity != null) {
                    boolean isNetConnected = NetUtil.isNetConnected(AddGoodsWindow.this);
                    if (isNetConnected) {
                        // Stored in the field so the listener can match the reply URL.
                        addshopcar_url = base_url + "/MobilePhoneShoppingCartAction.do?method=save";
                        //要加入购物车的参数
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("num", amount + "");
                        params.addBodyParameter("goodsId", goodsEntity.getGoodsId());
                        params.addBodyParameter("comId", goodsEntity.getComId());
                        //如果有新的政策id,传新的,否则传旧的
                        String clientSalesPolicydId = "";
                        if (!TextUtils.isEmpty(goodsEntity.getClientSalesPolicyNewId())) {
                            clientSalesPolicydId = goodsEntity.getClientSalesPolicyNewId();
                        } else if (!TextUtils.isEmpty(goodsEntity.getClientSalesPolicyGoodsNewId())) {
                            clientSalesPolicydId = goodsEntity.getClientSalesPolicyGoodsNewId();
                        }
                        params.addBodyParameter("clientSalesPolicyGoodsNewId", clientSalesPolicydId);
                        params.addBodyParameter("tokenId", tokenId);
                        // null2Length0 turns a null default shop id into an empty string.
                        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

                        if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                            // In chooser mode, the selected warehouse id travels with the request.
                            params.addBodyParameter("moveoutComeWarehouseId", moveoutComeWarehouseId);

                            if (TextUtils.isEmpty(moveoutComeWarehouseId)) {
                                ZCUtils.showMsg(AddGoodsWindow.this, "请选择仓库");
                                return;
                            }

                            // Checks the quantity against the totals that were built when the
                            // warehouse list loaded.
                            int oldnum = amount;
                            String moveoutComeWarehouse = moveoutComeWarehouseId;
                            String warehouseType = moveoutComeWarehouse.substring(moveoutComeWarehouse.lastIndexOf("_") + 1);
                            // Outside warehouse has three outcomes. With localNum 5 and outNum 10:
                            // quantity 3 is refused, quantity 8 asks to transfer 3 and sends on
                            // OK, and quantity 20 is refused.
                            if (warehouseType.equals("0")) { // 所选择非默认本地仓库

                                if (localNum >= oldnum) { // 本地库存充足
                                    showAlertDialog();
                                    mTextViewMsg.setText("本地仓数量足够，不允许选择外地仓！");
                                    mButtonOK.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    mButtonNO.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    return;
                                } else { // 本地不够，外地有库存
                                    // Only the OK button of this dialog sends the request. The
                                    // branch returns right away, so the tracking step below is not
                                    // run for this path.
                                    if ((localNum + outNum) >= oldnum) {
                                        showAlertDialog();
                                        mTextViewMsg.setText("从外地仓调拨" + (oldnum - localNum) + "条到本地仓，外地仓可能无法及时送达，确定加入购物车吗？");

                                        mButtonOK.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                                // The params built above are reused unchanged when
                                                // the user agrees.
                                                netUtil.getNetGetRequest(addshopcar_url, params);
                                            }
                                        });
                                        mButtonNO.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        return;
                                    } else { // 本地外地都缺货
                                        showAlertDialog();
                                        mTextViewMsg.setText("库存不足，不允许下单！");
                                        mButtonOK.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        mButtonNO.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        return;
                                    }
                                }
                            } else if (warehouseType.equals("1")) {
                                // Local warehouse: the stock of the chip at currentSelect must
                                // cover the quantity. For example, goodsNum "2" with quantity 3 is
                                // refused. Any other suffix skips these checks.
                                String goodnum = houseDatas.get(currentSelect).getGoodsNum();
                                int num = string2int(goodnum);
                                if (num < oldnum) {
                                    showAlertDialog();
                                    mTextViewMsg.setText("本地库存不足，不允许加入购物车！");
                                    mButtonOK.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    mButtonNO.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    return;
                                }
                            }
                        }
                        // Reached when the chooser is off, for a local warehouse with enough
                        // stock, or for any other suffix. Tracking runs right after this call and
                        // doesn't look at the reply.
                        netUtil.getNetGetRequest(addshopcar_url, params);

                        //轨迹里面的
                        if (!containComIdGoodId(comIdGoodIdList, (goodsEntity.getComId() + goodsEntity.getGoodsId()))) {  //商品不在轨迹列表里时才新增一条记录
                            comIdGoodIdList.add(goodsEntity.getComId() + goodsEntity.getGoodsId());
                            //新增轨迹1
                            TrackwareUtil trackwareUtil = new TrackwareUtil(this);
                            // The track entry carries the Intent's source tags, the goods and
                            // company ids, and the item's stock state.
                            trackwareUtil.addList(1, mSource, mSourceDetail, goodsEntity.getGoodsId() + "", goodsEntity.getComId(), 0, 1, "", goodsEntity.getStoreState());
                        }
                    } else {
                        ZCUtils.showMsg(AddGoodsWindow.this, "请检查网络设置");
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds and sends the warehouse request for this item. MyOnResponseListener fills houseDatas,
     * the chips and the stock totals from the reply.
     */
    private void getOutOfComWarehouse() {
        getOutOfComWarehouseUrl = base_url + "/MobilePhoneAction.do?method=getOutOfComWarehouse";
        RequestParams reqP = new RequestParams();
        reqP.addBodyParameter("tokenId", tokenId);
        reqP.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        reqP.addBodyParameter("goodsId", goodsEntity.getGoodsId());
        reqP.addBodyParameter("comId", goodsEntity.getComId());

        netUtil.getNetGetRequest(getOutOfComWarehouseUrl, reqP);
    }

    // 将字符串转化成整数，去掉逗号，为空或转换失败时返回0
    public int string2int(String num) {
        // Commas are stripped first, so "1,234" gives 1234 and "abc" gives 0. Negative values pass
        // through, e.g. "-3" gives -3.
        int result = 0;
        try {
            if (TextUtils.isEmpty(num)) {
                return 0;
            } else {
                num = num.replaceAll(",", "");
                result = Integer.valueOf(num);
                return result;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Receives both replies, ignores them once the window is finishing, and routes each one by
     * comparing its URL with addshopcar_url or getOutOfComWarehouseUrl.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String json, String url) {
            if (isFinishing()) {
                return;
            }
            // Any exception while parsing or updating the UI is dropped silently, so a malformed
            // reply changes nothing further.
            try {
                if (url.equals(addshopcar_url)) {
                    AddShopCarBean bean = ParseUtils.parseJson(json, AddShopCarBean.class);
                    // State 1 shows the server message and closes the window. Any other state
                    // shows the message and keeps the window open for another try.
                    if (bean.getState() == 1) {
                        ZCUtils.showMsg(AddGoodsWindow.this, bean.getMessage());
                        AddGoodsWindow.this.finish();
                    } else {
                        ZCUtils.showMsg(AddGoodsWindow.this, bean.getMessage());
                    }
                } else if (url.equals(getOutOfComWarehouseUrl)) {
                    ComWarehouseBean warehouseBean = ParseUtils.parseJson(json, ComWarehouseBean.class);
                    // State "1" replaces houseDatas with the result and adds one chip per entry.
                    // Any other state only shows the server message.
                    if (warehouseBean.getState().equals("1")) {
                        List<ComWarehouseBean.ResultBean> houses = warehouseBean.getResult();
                        houseDatas.clear();
                        houseDatas.addAll(houses);

                        for (int i = 0; i < houseDatas.size(); i++) {
                            TextView textView = new TextView(AddGoodsWindow.this);
                            textView.setText(houseDatas.get(i).getName());
                            textView.setTextColor(getResources().getColor(R.color.black));
                            textView.setBackgroundResource(R.drawable.bg_shape_fillet);
                            // The first warehouse is preselected, matching currentSelect's initial
                            // 0, and becomes the chosen id and status.
                            if (i == 0) {
                                textView.setTextColor(getResources().getColor(R.color.red2));
                                textView.setSelected(true);
                                moveoutComeWarehouseId = houseDatas.get(i).getId();
                                mTextViewGoodsStatus.setText(houseDatas.get(i).getStoreState());
                            }

                            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            // Pixel margins: 10 on the top and right of each chip.
                            params.setMargins(0, 10, 10, 0);
                            textView.setLayoutParams(params);

                            mFlowLayout.addView(textView);

                            String warehouse = houseDatas.get(i).getId();
                            // Adds each warehouse's stock to a total by id suffix. For example,
                            // "a_1" with "3", "b_1" with "2" and "c_0" with "4" give localNum 5
                            // and outNum 4.
                            String warehouseType = warehouse.substring(houseDatas.get(i).getId().lastIndexOf("_") + 1);
                            if (warehouseType.equals("1")) {
                                localNum = (localNum + string2int2(houseDatas.get(i).getGoodsNum()));
                            } else if (warehouseType.equals("0")) {
                                outNum = (outNum + string2int2(houseDatas.get(i).getGoodsNum()));
                            }
                        }
                    } else {
                        ZCUtils.showMsg(AddGoodsWindow.this, warehouseBean.getMessage());
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onResponseFailure(String errorMessage, String url) {
            if (isFinishing()) {
                return;
            }
            // Matches substrings of the error text, checking timeouts first. Other errors are
            // shown as they are.
            if (errorMessage.contains("timed out") || errorMessage.contains("TimeoutException")) {
                ZCUtils.showMsg(AddGoodsWindow.this, "连接超时，请稍候重试！");
            } else if (errorMessage.contains("refused")) {
                ZCUtils.showMsg(AddGoodsWindow.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AddGoodsWindow.this, errorMessage);
            }
        }
    }

    /**
     * Linear search for an exact match. A null list or an empty key gives false.
     */
    private boolean containComIdGoodId(List<String> countIdGoodIdList, String comIdGoodId) {
        if (countIdGoodIdList != null) {
            for (int i = 0; i < countIdGoodIdList.size(); i++) {
                if (!TextUtils.isEmpty(comIdGoodId) && comIdGoodId.equals(countIdGoodIdList.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same as string2int, except negative results become 0. For example, "-5" gives 0 and "2,000"
     * gives 2000.
     */
    public int string2int2(String num) {
        int result = 0;
        try {
            if (TextUtils.isEmpty(num)) {
                return 0;
            } else {
                if (Integer.valueOf(num.replaceAll(",", "")) < 0) {
                    return 0;
                } else {
                    result = Integer.valueOf(num.replaceAll(",", ""));
                    return result;
                }
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
