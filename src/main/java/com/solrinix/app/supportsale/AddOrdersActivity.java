/*
 * Builds and sends a mobile sales order. The user picks company, department and customer, adds
 * goods through AddGoodsActivity, adjusts quantities and promotion amounts in the list, and can
 * link IOUs, rebates and attachments before saving or submitting. Picker screens return their
 * choices through onActivityResult, keyed by request and result code; the freight company arrives
 * through the WLCallBack notification instead. Each netUtil request first sets the condition
 * field, and MyOnResponseListener switches on that field to parse the reply, so a new netUtil
 * request must not start before the previous one has returned. Submitting is a chain: the click
 * handler validates, judgeDebt asks the server for a credit check, the reply may ask for
 * confirmation, determineRebate compares the rebate with the order money, and commitData posts
 * every line keyed as goodsId=warehouseId.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.aftersale.QueryWLActivity;
import com.solrinix.app.aftersale.WLCallBack;
import com.solrinix.app.bean.GetDepCusBackBean;
import com.solrinix.app.bean.InvoiceAndDeliveryBean;
import com.solrinix.app.bean.NewOrderBean;
import com.solrinix.app.bean.OrdersInfo;
import com.solrinix.app.bean.OrdersSuccessBackBean;
import com.solrinix.app.bean.ShowCxzcBtBean;
import com.solrinix.app.client.StateMentOfAccountActivity;
import com.solrinix.app.client.bean.CxzcBean;
import com.solrinix.app.client.bean.UserCreditBean;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyListview;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements WLCallBack.WlNotify so that a freight company picked in QueryWLActivity reaches
 * wlNotify. That screen is started with startActivity, not for a result, and this activity
 * registers for the notification in onStart.
 */
public class AddOrdersActivity extends BaseActivity implements WLCallBack.WlNotify {

    /**
     * These fields are filled from the credit-check reply when canPassSign is "2", and the
     * btn_alert_ok case in onClick reads them to open the statement of account. isDzd marks that
     * the alert now showing is that statement prompt, so its OK button navigates instead of
     * continuing the order or closing activities.
     */
    String clientDuiZhangCycleDetailId;
    String clientId;
    String intentcomId;
    String intentcomName;
    String clientName;
    boolean isDzd;

    @ViewInject(R.id.tv_baseactivity_title)
    private TextView mTitleTv;
    @ViewInject(R.id.tv_baseactivity_operate)
    private TextView mTvSumbit;
    @ViewInject(R.id.tv_baseactivity_button)
    private TextView tv_baseactivity_button;
    @ViewInject(R.id.tv_file)
    private TextView tv_file;
    @ViewInject(R.id.btn_add_goods)
    private Button mButtonAddGoods;
    /**
     * 提交订单
     */
    @ViewInject(R.id.btn_commit_order)
    private Button mButtonCommitOrder;
    @ViewInject(R.id.myListView)
    private MyListview myListView;
    @ViewInject(R.id.ib_baseactivity_back)
    private ImageButton mImageButtonBack;
    @ViewInject(R.id.tv_choice_com)
    private TextView mTextViewCom;
    @ViewInject(R.id.tv_choice_dep)
    private TextView mTextViewDep;
    @ViewInject(R.id.tv_choice_cus)
    private TextView mTextViewCus;
    @ViewInject(R.id.tv_ordersMoney)
    private TextView mTextViewMoney;
    @ViewInject(R.id.tv_orders_amount)
    private TextView mTextViewAmount;
    @ViewInject(R.id.ll_desc)
    private LinearLayout layout;
    @ViewInject(R.id.btnIous)
    private Button mBtnIous;
    @ViewInject(R.id.btnRebate)
    private Button mBtnRebate;
    @ViewInject(R.id.et_remark)
    private EditText mEditTextRemark;
    /**
     * 发票类型
     */
    @ViewInject(R.id.llInvoiceType)
    private LinearLayout mLlInvoiceType;
    @ViewInject(R.id.tvInvoiceType)
    private TextView mTvInvoiceType;
    @ViewInject(R.id.ivInvoiceTypeClear)
    private ImageView mIvInvoiceTypeClear;
    /**
     * 送货方式
     */
    @ViewInject(R.id.llDeliveryMode)
    private RelativeLayout mLlDeliveryMode;
    @ViewInject(R.id.tvDeliveryMode)
    private TextView mTvDeliveryMode;
    @ViewInject(R.id.ivDeliveryModeClear)
    private ImageView mIvDeliveryModeClear;
    /*
     * 物流公司
     * */
    @ViewInject(R.id.tv_choice_freightCom)
    private TextView tv_choice_freightCom;
    @ViewInject(R.id.iv_clear_choice_freightCom)
    private ImageView iv_clear_choice_freightCom;
    /**
     * 结算方式
     */
    @ViewInject(R.id.llSettlementMethod)
    private RelativeLayout mLlSettlementMethod;
    @ViewInject(R.id.tvSettlementMethod)
    private TextView mTvSettlementMethod;
    @ViewInject(R.id.ivSettlementMethodClear)
    private ImageView mIvSettlementMethodClear;
    /**
     * 销售商务员行
     */
    @ViewInject(R.id.ll_salesman)
    private LinearLayout llSaleMan;
    /**
     * 欠条、返利按钮布局以及字段
     */
    @ViewInject(R.id.llType)
    private LinearLayout mLlType;
    @ViewInject(R.id.llMode)
    private LinearLayout mLlMode;
    @ViewInject(R.id.tvOrderRebate)
    private TextView mTvOrderRebate;
    @ViewInject(R.id.tvSettlementMoney)
    private TextView mTvSettlementMoney;
    @ViewInject(R.id.llMoeny)
    private LinearLayout mLlMoeny;
    /**
     * Linked IOU ids and the two rebate groups (sale and packs) returned by IousActivity and
     * RebateActivity. They go out with every save and submit. They are cleared together after a
     * successful save or submit and when company, customer or department is re-chosen, and
     * initOrderData fills them from a loaded order.
     */
    private String mIousIds = "";
    private String mSalePayTypeId = "";
    private String mSaleRemake = "";
    private String mSaleMoney = "";
    private String mSaleInfo = "";
    private String mPacksPayTypeId = "";
    private String mPacksRemake = "";
    private String mPacksMoney = "";
    private String mPacksInfo = "";
    /**
     * Show-type flags passed to the IOU and rebate screens. They return to "1" whenever the linked
     * data is cleared and become "2" when a saved order is loaded.
     */
    private String mShowType = "1";
    private String mIousShowType = "1";
    private TextView mButtonCancle;
    private TextView mButtonAffirm;
    private EditText etAlertNum;
    private ImageButton ibAdd;
    private ImageButton ibSub;
    private AlertDialog numDialog;
    /**
     * Shown before each netUtil request and dismissed in both response callbacks.
     */
    public MyProgressDialog myProgressDialog;
    CxEtWatch cxEtWatch;
    private int updatePosition;
    /**
     * Values stored in condition, a field not declared in this class, right before a netUtil
     * request. MyOnResponseListener switches on it to choose how to parse the reply, so each code
     * must stay distinct from the others.
     */
    private final int SUBMITORDER = 0x01;
    private final int GETDEPCUS = 0x02;
    private final int GETCREDIT = 0x03;
    private final int SAVEORDER = 0x09;
    private final int DELIVERYANDINVOICE = 0x04;
    private final static int GETORDERLIST = 0x06;
    private String id;
    private boolean isUserSelectClient = false;
    /**
     * Collects goodsId=warehouseId keys, each followed by a comma, while commitData or
     * savecommitData builds a request. Both methods trim the last comma, send the result as
     * goods_id and reset the field to empty. Because it is a field, skipping that reset would
     * carry old keys into the next request.
     */
    String ids = "";
    /**
     * Created in initData and registered on netUtil in setListener, so initData has to run first.
     * onDestroy drops the reference.
     */
    MyOnResponseListener myOnResponseListener = null;
    private AddOrdersAdapter addOrdersAdapter;
    private String getDepCusUrl;
    private String getCreditUrl;
    private String saveOrdersUrl;
    private String depName;
    private String comName;
    private String depId;
    private String cusId;
    private String comId;
    /**
     * Set by wlNotify or by the customer picker's default freight company. It is cleared when the
     * company changes or the clear icon is tapped. Save and submit refuse to go on while
     * sendModeProperty is "物流" and this field is empty.
     */
    private String freightComId;
    private int alertTag = 0;
    /**
     * Chosen once in initData from inStoreSaveType: the finish endpoint when the setting is "1",
     * otherwise the same wholeSave endpoint that saving uses.
     */
    private String commitOrdersUrl;
    /**
     * 发票类型和送货方式
     */
    private String mInvoiceAndDeliveryUrl;
    private String mInvoiceTypeId;
    private String mDeliveryModeId;
    /**
     * A sendModeProperty of "物流" makes a freight company mandatory, and a mustImputSign of "0"
     * makes a delivery mode mandatory, before save or submit. Both come from the default invoice
     * and delivery reply, the delivery picker or a loaded order.
     */
    private String sendModeProperty;
    private String mustImputSign;
    /**
     * Comma-joined distinct tag ids of the listed goods, built by getBrandIds. It is refreshed in
     * onStart, before the rebate screen opens and after an order loads. An empty value blocks the
     * rebate screen.
     */
    private String mBrandId;
    /**
     * 结算方式
     */
    private String mSettlementMethodId;

    //用户选择的促销政策
    int userSelectCxPosition = -1;

    //促销政策列表
    private List<CxzcBean.DataBean> cxList = new ArrayList<>();

    //点击选中的et
    int selectEtPos = -1;

    /**
     * Marks edits that have not been saved. Any activity result and any quantity change set it,
     * and parsing a save reply clears it. With inStoreSaveType "1", submit is refused while it is
     * true.
     */
    boolean isChange = false;

    /**
     * Empty means no order is stored on the server yet. A non-empty value makes saving send id and
     * clientInStoreOrderId, lets the attachment screen open under inStoreSaveType "1", and makes a
     * successful save close the screen as an edit.
     */
    private String orderId = ""; //保存或查询订单后取到值

    /**
     * Attachments returned by OrderFileListActivity or loaded with a saved order. commitData sends
     * their ids comma-joined as imgId.
     */
    private List<ImageBean> imgList = new ArrayList<>();
    String getUserCanBuyUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_orders);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        // The order id extra. The invoice and delivery reply and queryOrder read the same extra
        // again.
        id = getIntent().getStringExtra("id");
        initData();
        setListener();
        getInvoiceAndDelivery();
    }

    /**
     * Runs on every return to the screen. It re-registers for freight notifications and recomputes
     * brand ids. It enables the IOU button only when both department and customer are set, and the
     * rebate button only when goods are also listed. With goods listed, it asks the server whether
     * the promotion column should be visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Registering here lets wlNotify receive the company chosen in QueryWLActivity while this
        // screen is covered.
        WLCallBack.get().add(this);
        mBrandId = getBrandIds();
        if (!TextUtils.isEmpty(depId) && !TextUtils.isEmpty(cusId)) {
            mBtnIous.setClickable(true);
            mBtnIous.setBackgroundResource(R.drawable.btn_selector);
            if (addOrdersAdapter.getCount() <= 0) { //没有添加商品
                mBtnRebate.setClickable(false);
                mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
            } else {
                mBtnRebate.setClickable(true);
                mBtnRebate.setBackgroundResource(R.drawable.btn_selector);
            }
        } else {
            mBtnIous.setClickable(false);
            mBtnIous.setBackgroundResource(R.drawable.text_pressed);
            mBtnRebate.setClickable(false);
            mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
        }
        // This request goes through OkHttpUtils directly, not netUtil, so it leaves condition and
        // the progress dialog alone and may overlap a netUtil request.
        if (addOrdersAdapter.getCount() > 0) {
            OkHttpUtils.post().url(Murl.getShowCxzcBt(AddOrdersActivity.this))
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // Replies can arrive after the user has left the screen; returning early keeps
                    // a finishing activity's views untouched.
                    if (AddOrdersActivity.this.isFinishing()) {
                        return;
                    }
                    try {
                        ShowCxzcBtBean bean = new Gson().fromJson(response, ShowCxzcBtBean.class);
                        // Only state "1" changes the column; any other reply or a parse failure
                        // leaves it as it was.
                        if ("1".equals(bean.getState())) {
                            addOrdersAdapter.setGoneOrVis(bean.getIsUsePolicy());
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * onActivityResult runs before onResume, so totals shown after a picker returns include any
     * goods just merged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initMoneyData();

    }

    /**
     * Recomputes the summary from the adapter's items: the quantity sum, plus a money total. Each
     * item's money is the discounted line total cxyhAllMoney when set, otherwise quantity ×
     * lowPrice, otherwise quantity × goodsPrice, with thousands commas stripped. An empty list
     * only hides the summary block.
     */
    private void initMoneyData() {
        addOrdersAdapter.notifyDataSetChanged();
        if (addOrdersAdapter.getCount() == 0) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            int goodsAmount = 0;
            float sumMoney = 0;
            for (OrdersInfo info : addOrdersAdapter.getDataList()) {
                goodsAmount += info.getGoodsAmount();
                if (!TextUtils.isEmpty(info.getCxyhAllMoney())) {
                    sumMoney += Mutils.string2double(info.getCxyhAllMoney());
                } else if (!TextUtils.isEmpty(info.getLowPrice())) {
                    // For example, quantity 2 and lowPrice "1,200.50" give 2 × 1200.5 = 2401,
                    // which the #.00 pattern shows as ¥2401.00.
                    sumMoney += info.getGoodsAmount() * Mutils.string2float(info.getLowPrice().replaceAll(",", ""));
                } else {
                    sumMoney += info.getGoodsAmount() * Mutils.string2float(info.getGoodsPrice().replaceAll(",", ""));
                }
            }
            mTextViewMoney.setText("¥" + new java.text.DecimalFormat("#.00").format(sumMoney));
            mTextViewAmount.setText(goodsAmount + "");
            // setMoney reads back the money text written just above, so it must run after that
            // setText.
            setMoney();
        }
    }

    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        // Pairs with pushOneActivity in initData.
        activityManager.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Dispatches picker results by request and result code: 1/1 goods, 1/2 company, 2/2
     * department, 3/2 customer, 4/2 invoice type, 5/2 delivery mode, 6/2 settlement method, 7/1
     * IOUs, 8/1 rebates, 9/2 attachments. Request 1 is shared by the goods and company screens,
     * which are told apart by result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is set before any branch is checked, so even a cancelled picker counts as an
        // unsaved change. With inStoreSaveType "1" that blocks submit until the next save.
        this.isChange = true;
        if (requestCode == 1 && resultCode == 1) {
            // Goods come back as a size extra plus goodsInfo_0 through goodsInfo_(size-1)
            // serializable extras, the same form btn_add_goods uses to send the current list.
            int size = data.getIntExtra("size", 0);
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    OrdersInfo orderInfo = (OrdersInfo) data.getSerializableExtra("goodsInfo_" + i);
                    boolean addOrder = true;
                    for (int j = 0; j < addOrdersAdapter.getCount(); j++) {
                        // A returned item replaces the listed row with the same goodsId and
                        // warehouseId; otherwise it is appended. For example, if the list holds
                        // goods 5 in warehouse 1, a returned goods 5 in warehouse 2 becomes a new
                        // row.
                        if (addOrdersAdapter.getItem(j).getGoodsId().equals(orderInfo.getGoodsId()) && addOrdersAdapter.getItem(j).getWarehouseId().equals(orderInfo.getWarehouseId())) {
                            addOrder = false;
                            addOrdersAdapter.updateDate(j, orderInfo);
                            break;
                        }
                    }
                    if (addOrder) {
                        addOrdersAdapter.addData(orderInfo);
                    }
                }
            }
            if (addOrdersAdapter.getCount() == 0) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
                // These totals come from the adapter's own sums; onResume then recomputes them
                // through initMoneyData.
                mTextViewAmount.setText(addOrdersAdapter.getTotalBuyNumber() + "");
                mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
            }

        } else if (requestCode == 1 && resultCode == 2) {
            // Picking the company that is already selected changes nothing further.
            if (!TextUtils.isEmpty(comId) && comId.equals(data.getStringExtra("Id"))) {
                return;
            }
            comId = data.getStringExtra("Id");
            comName = data.getStringExtra("Name");
            mTextViewCom.setText(comName);
            // Freight company, invoice type, delivery mode and settlement method are cleared with
            // their clear icons, so none of the previous company's choices stays selected.
            freightComId = "";
            tv_choice_freightCom.setText("");
            iv_clear_choice_freightCom.setVisibility(View.GONE);
            mInvoiceTypeId = "";
            mTvInvoiceType.setText("");
            mIvInvoiceTypeClear.setVisibility(View.GONE);
            mDeliveryModeId = "";
            sendModeProperty = "";
            mTvDeliveryMode.setText("");
            mIvDeliveryModeClear.setVisibility(View.GONE);
            mSettlementMethodId = "";
            mTvSettlementMethod.setText("");
            mIvSettlementMethodClear.setVisibility(View.GONE);
            // With correlation type "多客户" the server supplies the department and customer for the
            // new company through GETDEPCUS. Otherwise both are cleared for the user to pick
            // again.
            if (SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_type", "").equals("多客户")) {
                getDepGus();
            } else {
                mTextViewDep.setText("");
                depId = "";
                mTextViewCus.setText("");
                cusId = "";
            }
        } else if (requestCode == 2 && resultCode == 2) {
            depId = data.getStringExtra("Id");
            depName = data.getStringExtra("Name");
            mTextViewDep.setText(depName);
            // Same enable rule as onStart: the IOU button needs department and customer, and the
            // rebate button also needs at least one listed goods.
            if (TextUtils.isEmpty(depId) || TextUtils.isEmpty(cusId)) {
                mBtnIous.setClickable(false);
                mBtnIous.setBackgroundResource(R.drawable.text_pressed);
                mBtnRebate.setClickable(false);
                mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
            } else {
                mBtnIous.setClickable(true);
                mBtnIous.setBackgroundResource(R.drawable.btn_selector);
                if (addOrdersAdapter.getCount() <= 0) { //没有添加商品
                    mBtnRebate.setClickable(false);
                    mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
                } else {
                    mBtnRebate.setClickable(true);
                    mBtnRebate.setBackgroundResource(R.drawable.btn_selector);
                }
            }
        } else if (requestCode == 3 && resultCode == 2) {
            cusId = data.getStringExtra("Id");
            mTextViewCus.setText(data.getStringExtra("Name"));
            isUserSelectClient = true;
            // The customer picker also returns the customer's settlement method and, when present,
            // a default freight company. The settlement text is replaced even when TypeId is
            // empty, but its clear icon appears only for a non-empty id.
            mSettlementMethodId = data.getStringExtra("TypeId");
            mTvSettlementMethod.setText(data.getStringExtra("TypeName"));
            if (!TextUtils.isEmpty(data.getStringExtra("freightComId"))) {
                tv_choice_freightCom.setText(data.getStringExtra("freightComName"));
                freightComId = data.getStringExtra("freightComId");
                iv_clear_choice_freightCom.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(mSettlementMethodId)) {
                mIvSettlementMethodClear.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(depId) || TextUtils.isEmpty(cusId)) {
                mBtnIous.setClickable(false);
                mBtnIous.setBackgroundResource(R.drawable.text_pressed);
                mBtnRebate.setClickable(false);
                mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
            } else {
                mBtnIous.setClickable(true);
                mBtnIous.setBackgroundResource(R.drawable.btn_selector);
                if (addOrdersAdapter.getCount() <= 0) { //没有添加商品
                    mBtnRebate.setClickable(false);
                    mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
                } else {
                    mBtnRebate.setClickable(true);
                    mBtnRebate.setBackgroundResource(R.drawable.btn_selector);
                }
            }
        } else if (requestCode == 4 && resultCode == 2) {
            mInvoiceTypeId = data.getStringExtra("Id");
            mTvInvoiceType.setText(data.getStringExtra("Name"));
            mIvInvoiceTypeClear.setVisibility(View.VISIBLE);
        } else if (requestCode == 5 && resultCode == 2) {
            mDeliveryModeId = data.getStringExtra("Id");
            // The property is kept to decide later whether a freight company is required.
            sendModeProperty = data.getStringExtra("property");
            mTvDeliveryMode.setText(data.getStringExtra("Name"));
            mIvDeliveryModeClear.setVisibility(View.VISIBLE);
        } else if (requestCode == 6 && resultCode == 2) {
            mSettlementMethodId = data.getStringExtra("Id");
            mTvSettlementMethod.setText(data.getStringExtra("Name"));
            mIvSettlementMethodClear.setVisibility(View.VISIBLE);
        } else if (requestCode == 7 && resultCode == 1) {
            mIousIds = data.getStringExtra("ious");
            mIousShowType = data.getStringExtra("showType");
        } else if (requestCode == 8 && resultCode == 1) {
            // The rebate screen returns both groups at once. On resume, initMoneyData calls
            // setMoney, which shows the new rebate and settlement amounts.
            mSalePayTypeId = data.getStringExtra("salePayType");
            mSaleRemake = data.getStringExtra("saleRemake");
            mSaleMoney = data.getStringExtra("saleMoney");
            mSaleInfo = data.getStringExtra("saleInfo");
            mPacksPayTypeId = data.getStringExtra("packsPayType");
            mPacksRemake = data.getStringExtra("packsRemake");
            mPacksMoney = data.getStringExtra("packsMoney");
            mPacksInfo = data.getStringExtra("packsInfo");
            mShowType = data.getStringExtra("showType");
        } else if (requestCode == 9 && resultCode == 2) {
            List<ImageBean> list = (List<ImageBean>) data.getSerializableExtra("imgList");
            // An empty or missing list keeps the previous attachments, so coming back without
            // images does not clear them.
            if (list != null && list.size() > 0) {
                imgList.clear();
                imgList.addAll(list);
                tv_file.setText("附件(" + imgList.size() + ")");
            }

        }

    }

    /**
     * Reads stored preferences to set up the layout and endpoints, and fills company and
     * department from the user's stored values. It also creates the adapter that setListener and
     * onStart depend on.
     */
    @SuppressLint("NewApi")
    private void initData() {
        String version = SpUtils.getInstance(AddOrdersActivity.this).getString("version", "");
        // Versions are compared number by number. An empty or missing version counts as older,
        // so it gets the older single-button layout.
        if (!Mutils.isVersionAtLeast(version, "MT3-4.0.0-4.6")) {
            mBtnIous.setVisibility(View.GONE);
            mBtnRebate.setVisibility(View.GONE);
            mButtonCommitOrder.setVisibility(View.VISIBLE);
            mLlMode.setVisibility(View.GONE);
            mLlType.setVisibility(View.GONE);
        } else {
            mTvSumbit.setText("提交");
            mTvSumbit.setVisibility(View.VISIBLE);
            mBtnIous.setVisibility(View.VISIBLE);
            mBtnRebate.setVisibility(View.VISIBLE);
            mButtonCommitOrder.setVisibility(View.GONE);
            mLlMode.setVisibility(View.VISIBLE);
            mLlType.setVisibility(View.VISIBLE);
        }
        // inStoreSaveType "1" shows a separate save button and routes submit to the finish
        // endpoint. Otherwise the save button is hidden and submit uses wholeSave.
        String inStoreSaveType = SpUtils.getInstance(AddOrdersActivity.this).getString("inStoreSaveType", "0");
        if (inStoreSaveType.equals("1")) {
            tv_baseactivity_button.setVisibility(View.VISIBLE);
            tv_baseactivity_button.setOnClickListener(this);
            commitOrdersUrl = base_url + "/MobilePhoneOrderAction.do?method=finish";
        } else {
            tv_baseactivity_button.setVisibility(View.GONE);
            commitOrdersUrl = base_url + "/MobilePhoneOrderAction.do?method=wholeSave";
        }

        // saveOrdersUrl and commitOrdersUrl are built from the inherited base_url field. The URLs
        // below use the base_url preference, read into a local variable of the same name.
        saveOrdersUrl = base_url + "/MobilePhoneOrderAction.do?method=wholeSave";
        mTitleTv.setText("手机下单");
        activityManager.pushOneActivity(this);
        String base_url = SpUtils.getInstance(AddOrdersActivity.this).getString("base_url", null);
        getDepCusUrl = base_url + "/MobilePhoneOrderAction.do?method=getClientAComDepartmentByComFClient";
        getCreditUrl = base_url + "/MobilePhoneOrderAction.do?method=validateBeforeBuy";
        mInvoiceAndDeliveryUrl = base_url + "/MobilePhoneOrderAction.do?method=getDefaultSendModeAndInvoiceType";
        getUserCanBuyUrl = base_url + "/MobilePhoneOrderAction.do?method=validateStoreBeforeBuy";
        // The progress dialog and response listener must exist before setListener registers the
        // listener and before getInvoiceAndDelivery shows the dialog.
        myProgressDialog = MyProgressDialog.createDialog(AddOrdersActivity.this);
        myOnResponseListener = new MyOnResponseListener();
        comName = SpUtils.getInstance(this).getString("company_name", "");
        comId = SpUtils.getInstance(this).getString("company_id", "");
        depName = SpUtils.getInstance(this).getString("department_name", "");
        depId = SpUtils.getInstance(this).getString("department_id", "");

        // Accounts whose correlation type is neither "客户" nor "多客户" pick company, department and
        // customer themselves and see the salesman row. For the other accounts the pickers are
        // disabled and the customer is fixed to the stored correlation id and name.
        if (!"客户".equals(SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_type", ""))
                && !"多客户".equals(SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_type", ""))) {
            llSaleMan.setVisibility(View.VISIBLE);
            mTextViewCom.setText(comName);
            mTextViewDep.setText(depName);
        } else {
            llSaleMan.setVisibility(View.GONE);
            mTextViewCom.setEnabled(false);
            mTextViewDep.setEnabled(false);
            mTextViewCus.setEnabled(false);
            mTextViewCom.setBackground(null);
            mTextViewDep.setBackground(null);
            mTextViewCus.setBackground(null);
            mTextViewCus.setText(SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_person", ""));
            cusId = SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_id", "");
        }

        addOrdersAdapter = new AddOrdersAdapter(this);
        myListView.setAdapter(addOrdersAdapter);

    }

    /**
     * Loads the order named by the id extra. It is called from the DELIVERYANDINVOICE reply, so
     * the two netUtil requests never overlap. It sets orderId and relabels the save button "修改",
     * which later routes savecommitData to wholeSaveNew.
     */
    private void queryOrder() {
        orderId = getIntent().getStringExtra("id");
        tv_baseactivity_button.setText("修改");
        condition = GETORDERLIST;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", getIntent().getStringExtra("id"));
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/PhoneClientOrderQueryAction.do?method=phoneSearchOneRecordNew", params);
    }

    /**
     * The activity handles clicks for the controls listed here. Its onClick also has cases for the
     * quantity dialog's step buttons and the alert buttons.
     */
    private void setListener() {
        mImageButtonBack.setOnClickListener(this);
        mTextViewCom.setOnClickListener(this);
        mTextViewDep.setOnClickListener(this);
        mTextViewCus.setOnClickListener(this);
        tv_choice_freightCom.setOnClickListener(this);
        iv_clear_choice_freightCom.setOnClickListener(this);
        mButtonAddGoods.setOnClickListener(this);
        mButtonCommitOrder.setOnClickListener(this);
        addOrdersAdapter.setClientOperationListener(mClientOperationListener);
        mLlInvoiceType.setOnClickListener(this);
        mLlDeliveryMode.setOnClickListener(this);
        mLlSettlementMethod.setOnClickListener(this);
        mIvInvoiceTypeClear.setOnClickListener(this);
        mIvDeliveryModeClear.setOnClickListener(this);
        mIvSettlementMethodClear.setOnClickListener(this);
        mBtnIous.setOnClickListener(this);
        mBtnRebate.setOnClickListener(this);
        mTvSumbit.setOnClickListener(this);
        tv_file.setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    /**
     * Joins the distinct tag ids of the listed goods in list order, comma-separated, checking each
     * one against the ids already collected. For example, tags A, B, A give "A," and then "A,B,";
     * the third is skipped, and trimming the last comma yields "A,B". An empty list yields an
     * empty string.
     */
    private String getBrandIds() {
        String bIds = "";
        if (addOrdersAdapter.getCount() != 0) {
            for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
                if (!"".equals(bIds)) {
                    boolean flag = true;
                    String[] split = bIds.split(",");
                    for (int j = 0; j < split.length; j++) {
                        if (split[j].equals(addOrdersAdapter.getItem(i).getTagId())) {
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        bIds += addOrdersAdapter.getItem(i).getTagId() + ",";
                    }
                } else {
                    bIds += addOrdersAdapter.getItem(i).getTagId() + ",";
                }
            }
        }
        if (!"".equals(bIds)) {
            bIds = bIds.substring(0, bIds.length() - 1);
        }
        return bIds;
    }

    /**
     * The last check before commitData. The rebate total is sale money plus packs money, either
     * one alone, or 0 when both are empty. It must not exceed the order money read back from the
     * money text with ¥ removed. On failure the submit buttons are re-enabled, because the click
     * handler disabled them.
     */
    private void determineRebate() {
        String orderMoney = mTextViewMoney.getText().toString().replaceAll("¥", "");
        double saleMoney = 0;
        if (!TextUtils.isEmpty(mSaleMoney) && TextUtils.isEmpty(mPacksMoney)) {
            saleMoney = Mutils.string2double(mSaleMoney);
        } else if (TextUtils.isEmpty(mSaleMoney) && !TextUtils.isEmpty(mPacksMoney)) {
            saleMoney = Mutils.string2double(mPacksMoney);
        } else if (!TextUtils.isEmpty(mSaleMoney) && !TextUtils.isEmpty(mPacksMoney)) {
            saleMoney = ComputeUtil.add(mSaleMoney, mPacksMoney);
        } else if (TextUtils.isEmpty(mSaleMoney) && TextUtils.isEmpty(mPacksMoney)) {
            saleMoney = 0;
        }
        // For example, order ¥100.00 with sale "60" and packs "50" gives 110 > 100, so the order
        // is refused with a message.
        if (Mutils.string2double(orderMoney) < saleMoney) {
            ZCUtils.showMsg(AddOrdersActivity.this, "返利金额不能大于订单金额");
            mTvSumbit.setClickable(true);
            mButtonCommitOrder.setClickable(true);
        } else {
            commitData();
        }
    }

    /**
     * Shows the rebate total and the settlement money, which is order money minus rebate, and
     * hides the rebate row when the total is zero. For example, order ¥200.00 with sale "30" and
     * packs "20" shows a rebate of ¥50.0 and a settlement of ComputeUtil.sub("200.00", "50.0").
     */
    private void setMoney() {
        String orderMoney = mTextViewMoney.getText().toString().replaceAll("¥", "");
        double saleMoney = 0;
        if (!TextUtils.isEmpty(mSaleMoney) && TextUtils.isEmpty(mPacksMoney)) {
            saleMoney = Mutils.string2double(mSaleMoney);
        } else if (TextUtils.isEmpty(mSaleMoney) && !TextUtils.isEmpty(mPacksMoney)) {
            saleMoney = Mutils.string2double(mPacksMoney);
        } else if (!TextUtils.isEmpty(mSaleMoney) && !TextUtils.isEmpty(mPacksMoney)) {
            saleMoney = ComputeUtil.add(mSaleMoney, mPacksMoney);
        } else if (TextUtils.isEmpty(mSaleMoney) && TextUtils.isEmpty(mPacksMoney)) {
            saleMoney = 0;
        }
        // compare(0, saleMoney) is non-zero for any non-zero rebate, which makes the row visible.
        if (ComputeUtil.compare(0, saleMoney) != 0) {
            mLlMoeny.setVisibility(View.VISIBLE);
        } else {
            mLlMoeny.setVisibility(View.GONE);
        }
        mTvOrderRebate.setText("¥" + saleMoney);
        mTvSettlementMoney.setText("¥" + ComputeUtil.sub(orderMoney, saleMoney + ""));
    }

    /**
     * Steps one row's quantity by one for the list's plus and minus buttons. Adding is refused
     * when the new count would exceed stockNum and the OverNumSp setting is "0"; any other setting
     * allows going over stock. For example, stock 10, count 10 and setting "0" give 11 > 10, so a
     * message appears and nothing changes.
     */
    private void alertNum(int position, String tag) {
        int goodsBuyNumber = addOrdersAdapter.getGoodsBuyNumber(position);
        int stockNum = addOrdersAdapter.getItem(position).getStockNum();
        if ("添加".equals(tag)) {
            if (goodsBuyNumber + 1 > addOrdersAdapter.getItem(position).getStockNum() && OverNumSp.getOverNum(AddOrdersActivity.this).equals("0")) {
                ZCUtils.showMsg(AddOrdersActivity.this, "可购买数量不能超过剩余库存" + stockNum);
                return;
            }
            addOrdersAdapter.setGoodsBuyNumber(position, goodsBuyNumber + 1);
        } else if ("减少".equals(tag)) {
            addOrdersAdapter.setGoodsBuyNumber(position, goodsBuyNumber - 1);
        }
        // Refreshes the quantity and money totals, then the rebate figures, which depend on the
        // new money text.
        mTextViewAmount.setText(addOrdersAdapter.getTotalBuyNumber() + "");
        mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
        //计算返利
        setMoney();
    }

    /**
     * Starts the credit check by sending each line's company and money as comMoney, together with
     * customer and orderId. Line money follows the same precedence as initMoneyData. For example,
     * two lines of company 7, quantity 2 at lowPrice "50" and quantity 1 at "50", give
     * "7_100.0,7_50.0". The substring assumes at least one line, which both submit paths check
     * before calling.
     */
    private void judgeDebt() {
        RequestParams params = new RequestParams();
        //格式：公司id_金额,公司id_金额
        String text = "";
        for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
            OrdersInfo info = addOrdersAdapter.getItem(i);
            String money = "";
            if (!TextUtils.isEmpty(info.getCxyhAllMoney())) { //优惠价格不为空
                money = info.getCxyhAllMoney();
            } else if (!TextUtils.isEmpty(info.getLowPrice())) {
                money = info.getGoodsAmount() * Mutils.string2double(info.getLowPrice()) + "";
            } else {
                money = info.getGoodsAmount() * Mutils.string2double(info.getGoodsPrice()) + "";
            }
            text = text + info.getComId() + "_" + money + ",";
        }
        params.addBodyParameter("comMoney", text.substring(0, text.length() - 1));
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("clientId", cusId);
        params.addBodyParameter("id",orderId);
        // condition is set before the request because the reply is parsed according to its value.
        condition = GETCREDIT;
        myProgressDialog.show();
        netUtil.getNetGetRequest(getCreditUrl, params);
    }

    /**
     * Builds the submit request. Staff accounts send comId, depId and clientId once, plus per-line
     * policy fields chosen by ladder tier. Customer accounts send comId per line instead. Every
     * per-line parameter name ends with goodsId=warehouseId, the same keys that goes out as
     * goods_id.
     */
    private void commitData() {
        RequestParams params = new RequestParams();

        if (!"客户".equals(SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_type", ""))
                && !"多客户".equals(SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_type", ""))) {
            params.addBodyParameter("comId", comId);
            params.addBodyParameter("depId", depId);
            params.addBodyParameter("clientId", cusId);
            for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
                OrdersInfo info = addOrdersAdapter.getItem(i);
                ids += info.getGoodsId() + "=" + info.getWarehouseId() + ",";
                params.addBodyParameter("comWarehouseId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getWarehouseId());
                // A line flagged multi-policy ("1") sends the policy, detail and gift chosen on
                // the item. Other lines pick a ladder tier by quantity.
                if ("1".equals(info.getmMultiSgin())) {
                    //多政策
                    params.addBodyParameter("clientSalesPolicyGoodsNewId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getClientSalesPolicyGoodsNewId() != null ? info.getClientSalesPolicyGoodsNewId() : "");
                    params.addBodyParameter("clientSalesPolicyNewDetailId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getClientSalesPolicyNewDetailId() != null ? info.getClientSalesPolicyNewDetailId() : "");
                    params.addBodyParameter("giftId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGiftGoodsId() != null ? info.getGiftGoodsId() : "");
                    params.addBodyParameter("giftNum_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGiftNum() != null ? info.getGiftNum() : "");
                } else {
                    //单政策 数量匹配阶梯政策
                    int goodsAmount = info.getGoodsAmount();
                    if (info.getDetailData() != null && info.getDetailData().size() != 0) {
                        int deat = -1; //记录取到阶梯政策的位置
                        // The loop keeps the last tier whose lower and upper limits include the
                        // quantity. For example, tiers 1–10 and 11–50 with quantity 20 select
                        // index 1; quantity 60 matches none, so empty policy and gift values are
                        // sent.
                        for (int k = 0; k < info.getDetailData().size(); k++) {
                            if (Mutils.string2int(info.getDetailData().get(k).getLowerLimit()) <= goodsAmount
                                    && goodsAmount <= Mutils.string2int(info.getDetailData().get(k).getUpperLimit())) {
                                deat = k;
                            }
                        }
                        if (deat != -1) {  //获取到阶梯政策
                            params.addBodyParameter("clientSalesPolicyGoodsNewId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getDetailData().get(deat).getClientSalesPolicyGoodsNewId() != null ? info.getDetailData().get(deat).getClientSalesPolicyGoodsNewId() : "");
                            params.addBodyParameter("clientSalesPolicyNewDetailId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getDetailData().get(deat).getClientSalesPolicyNewDetailId() != null ? info.getDetailData().get(deat).getClientSalesPolicyNewDetailId() : "");
                            params.addBodyParameter("giftId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getDetailData().get(deat).getGiftGoodsId() != null ? info.getDetailData().get(deat).getGiftGoodsId() : "");
                            params.addBodyParameter("giftNum_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getDetailData().get(deat).getGiftNum() != null ? info.getDetailData().get(deat).getGiftNum() : "");
                        } else {
                            params.addBodyParameter("clientSalesPolicyGoodsNewId_" + info.getGoodsId() + "=" + info.getWarehouseId(), "");
                            params.addBodyParameter("clientSalesPolicyNewDetailId_" + info.getGoodsId() + "=" + info.getWarehouseId(), "");
                            params.addBodyParameter("giftId_" + info.getGoodsId() + "=" + info.getWarehouseId(), "");
                            params.addBodyParameter("giftNum_" + info.getGoodsId() + "=" + info.getWarehouseId(), "");
                        }
                    } else {
                        // Without tiers the item's own policy ids are sent, with null values
                        // replaced by empty strings.
                        params.addBodyParameter("clientSalesPolicyGoodsNewId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getClientSalesPolicyGoodsNewId() != null ? info.getClientSalesPolicyGoodsNewId() : "");
                        params.addBodyParameter("clientSalesPolicyNewDetailId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getClientSalesPolicyNewDetailId() != null ? info.getClientSalesPolicyNewDetailId() : "");
                        params.addBodyParameter("giftId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGiftGoodsId() != null ? info.getGiftGoodsId() : "");
                        params.addBodyParameter("giftNum_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGiftNum() != null ? info.getGiftNum() : "");
                    }
                }
                params.addBodyParameter("num_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGoodsAmount() + "");
                // 原价是否为0 为0传最低价
                double jiage = 0;
                // price_ is yuanJia unless it parses to 0, in which case lowPrice is sent; jiage
                // holds the same number for the favourable-price arithmetic below. Both outer
                // branches make this same choice. For example, yuanJia "0" with lowPrice "80"
                // sends 80, and yuanJia "95" sends 95.
                if (!TextUtils.isEmpty(info.getLowPrice())) {
                    if (Mutils.string2double(info.getYuanJIa()) == 0) {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getLowPrice());
                        jiage = Mutils.string2double(info.getLowPrice());
                    } else {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getYuanJIa());
                        jiage = Mutils.string2double(info.getYuanJIa());
                    }
                } else {
                    if (Mutils.string2double(info.getYuanJIa()) == 0) {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getLowPrice());
                        jiage = Mutils.string2double(info.getLowPrice());
                    } else {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getYuanJIa());
                        jiage = Mutils.string2double(info.getYuanJIa());
                    }
                }
                // 自定义政策 逗号分割
                String CxzcMoney1 = "";
                String CxzcTitle = "";
                // Up to three custom policy amounts and titles are joined, with the trailing comma
                // kept. An empty title still adds a comma, so titles stay aligned with amounts.
                // For example, amounts "5" and "3" with titles "" and "gift" give diyPolicyMoney
                // "5,3," and diyPolicyName ",gift,".
                if (!TextUtils.isEmpty(info.getUserCxzcMoney())) {
                    CxzcMoney1 += ("" + info.getUserCxzcMoney()).trim() + ",";
                    if (!TextUtils.isEmpty(info.getUserCxzcTitle())) {
                        CxzcTitle += ("" + info.getUserCxzcTitle()).trim() + ",";
                    } else {
                        CxzcTitle += ("" + ",");
                    }
                }
                if (!TextUtils.isEmpty(info.getUserCxzcMoney1())) {
                    CxzcMoney1 += info.getUserCxzcMoney1() + ",";
                    if (!TextUtils.isEmpty(info.getUserCxzcTitle1())) {
                        CxzcTitle += info.getUserCxzcTitle1() + ",";
                    } else {
                        CxzcTitle += ("" + ",");
                    }
                }
                if (!TextUtils.isEmpty(info.getUserCxzcMoney2())) {
                    CxzcMoney1 += info.getUserCxzcMoney2() + ",";
                    if (!TextUtils.isEmpty(info.getUserCxzcTitle2())) {
                        CxzcTitle += info.getUserCxzcTitle2() + ",";
                    } else {
                        CxzcTitle += ("" + ",");
                    }
                }

                // The custom fields are sent only when at least one amount is present.
                if (!TextUtils.isEmpty(CxzcMoney1)) {
                    params.addBodyParameter("diyPolicyMoney_" + info.getGoodsId() + "=" + info.getWarehouseId(), CxzcMoney1);
                    params.addBodyParameter("diyPolicyName_" + info.getGoodsId() + "=" + info.getWarehouseId(), CxzcTitle);
                }

                Log.e("---------CxzcMoney1111", "commitData: " + CxzcMoney1);
                Log.e("---------CxzcTitle1111", "commitData: " + CxzcTitle);

                String cxzcId = "";
                String cxzcMoney = "";
                // Server policies chosen in the promotion dialog go out as parallel id and money
                // lists with the last comma trimmed. For example, policy 3 at 10 and policy 4 at
                // 2.5 give rationPolicyId "3,4" and rationPolicyMoney "10,2.5".
                for (int j = 0; j < info.getCxList().size(); j++) {
                    cxzcMoney += info.getCxList().get(j).getMoney() + ",";
                    cxzcId += info.getCxList().get(j).getId() + ",";
                }
                if (!TextUtils.isEmpty(cxzcId)) {
                    params.addBodyParameter("rationPolicyId_" + info.getGoodsId() + "=" + info.getWarehouseId(), cxzcId.substring(0, cxzcId.length() - 1) + "");
                    params.addBodyParameter("rationPolicyMoney_" + info.getGoodsId() + "=" + info.getWarehouseId(), cxzcMoney.substring(0, cxzcMoney.length() - 1) + "");
                }
                // With a per-unit discount cxyhMoney, the favourable price is the unit price minus
                // that discount, using lowPrice when present and jiage otherwise. For example,
                // lowPrice 100 and cxyhMoney 15 give 85.0. Without a discount the low price is
                // sent as it is.
                if (!TextUtils.isEmpty(info.getCxyhMoney())) {//有优惠价格
                    if (TextUtils.isEmpty(info.getLowPrice())){
                        params.addBodyParameter("favourablePrice_" + info.getGoodsId() + "=" + info.getWarehouseId(), (jiage - Mutils.string2double(info.getCxyhMoney()) + ""));
                    } else {
                        params.addBodyParameter("favourablePrice_" + info.getGoodsId() + "=" + info.getWarehouseId(), (Mutils.string2double(info.getLowPrice()) - Mutils.string2double(info.getCxyhMoney()) + ""));
                    }
                } else {
                    params.addBodyParameter("favourablePrice_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getLowPrice() + "");
                }
            }
        } else {
            // Customer accounts: the same per-line fields without ladder matching, plus comId_ for
            // each line, because no header company is sent.
            for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
                OrdersInfo info = addOrdersAdapter.getItem(i);
                ids += info.getGoodsId() + "=" + info.getWarehouseId() + ",";
                params.addBodyParameter("clientSalesPolicyGoodsNewId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getClientSalesPolicyGoodsNewId() != null ? info.getClientSalesPolicyGoodsNewId() : "");
                params.addBodyParameter("clientSalesPolicyNewDetailId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getClientSalesPolicyNewDetailId() != null ? info.getClientSalesPolicyNewDetailId() : "");
                params.addBodyParameter("giftId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGiftGoodsId() != null ? info.getGiftGoodsId() : "");
                params.addBodyParameter("giftNum_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGiftNum() != null ? info.getGiftNum() : "");
                params.addBodyParameter("num_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGoodsAmount() + "");
                params.addBodyParameter("comId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getComId());
                params.addBodyParameter("comWarehouseId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getWarehouseId());
                // 原价是否为0 为0传最低价
                double jiage = 0;
                if (!TextUtils.isEmpty(info.getLowPrice())) {
                    if (Mutils.string2double(info.getYuanJIa()) == 0) {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getLowPrice());
                        jiage = Mutils.string2double(info.getLowPrice());
                    } else {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getYuanJIa());
                        jiage = Mutils.string2double(info.getYuanJIa());
                    }
                } else {
                    if (Mutils.string2double(info.getYuanJIa()) == 0) {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getLowPrice());
                        jiage = Mutils.string2double(info.getLowPrice());
                    } else {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getYuanJIa());
                        jiage = Mutils.string2double(info.getYuanJIa());
                    }
                }

                String CxzcMoney1 = "";
                String CxzcTitle = "";
                if (!TextUtils.isEmpty(info.getUserCxzcMoney())) {
                    CxzcMoney1 += ("" + info.getUserCxzcMoney()).trim() + ",";
                    if (!TextUtils.isEmpty(info.getUserCxzcTitle())) {
                        CxzcTitle += ("" + info.getUserCxzcTitle()).trim() + ",";
                    } else {
                        CxzcTitle += ("" + ",");
                    }
                }
                if (!TextUtils.isEmpty(info.getUserCxzcMoney1())) {
                    CxzcMoney1 += info.getUserCxzcMoney1() + ",";
                    if (!TextUtils.isEmpty(info.getUserCxzcTitle1())) {
                        CxzcTitle += info.getUserCxzcTitle1() + ",";
                    } else {
                        CxzcTitle += ("" + ",");
                    }
                }
                if (!TextUtils.isEmpty(info.getUserCxzcMoney2())) {
                    CxzcMoney1 += info.getUserCxzcMoney2() + ",";
                    if (!TextUtils.isEmpty(info.getUserCxzcTitle2())) {
                        CxzcTitle += info.getUserCxzcTitle2() + ",";
                    } else {
                        CxzcTitle += ("" + ",");
                    }
                }

                if (!TextUtils.isEmpty(CxzcMoney1)) {
                    params.addBodyParameter("diyPolicyMoney_" + info.getGoodsId() + "=" + info.getWarehouseId(), CxzcMoney1);
                    params.addBodyParameter("diyPolicyName_" + info.getGoodsId() + "=" + info.getWarehouseId(), CxzcTitle);
                }

                String cxzcId = "";
                String cxzcMoney = "";
                for (int j = 0; j < info.getCxList().size(); j++) {
                    cxzcMoney += info.getCxList().get(j).getMoney() + ",";
                    cxzcId += info.getCxList().get(j).getId() + ",";
                }
                if (!TextUtils.isEmpty(cxzcId)) {
                    params.addBodyParameter("rationPolicyId_" + info.getGoodsId() + "=" + info.getWarehouseId(), cxzcId.substring(0, cxzcId.length() - 1) + "");
                    params.addBodyParameter("rationPolicyMoney_" + info.getGoodsId() + "=" + info.getWarehouseId(), cxzcMoney.substring(0, cxzcMoney.length() - 1) + "");
                }
                if (!TextUtils.isEmpty(info.getCxyhMoney())) {//有优惠价格
                    if (TextUtils.isEmpty(info.getLowPrice())) {
                        params.addBodyParameter("favourablePrice_" + info.getGoodsId() + "=" + info.getWarehouseId(), (jiage - Mutils.string2double(info.getCxyhMoney()) + ""));
                    } else {
                        params.addBodyParameter("favourablePrice_" + info.getGoodsId() + "=" + info.getWarehouseId(), (Mutils.string2double(info.getLowPrice()) - Mutils.string2double(info.getCxyhMoney()) + ""));
                    }
                } else {
                    params.addBodyParameter("favourablePrice_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getLowPrice() + "");
                }
            }
        }

        // The trailing comma is dropped only when ids is non-empty, so an empty list sends an
        // empty goods_id.
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }

        params.addBodyParameter("goods_id", ids);
        params.addBodyParameter("remark", mEditTextRemark.getText().toString().trim());
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("invoiceTypeId", mInvoiceTypeId);
        params.addBodyParameter("sendModeId", mDeliveryModeId);
        params.addBodyParameter("sellSettlementWayId", mSettlementMethodId);

        // The IOU, freight and both rebate groups are sent as currently held.
        params.addBodyParameter("clientDebtIds", mIousIds);
        params.addBodyParameter("freightComId", freightComId);
        params.addBodyParameter("sellPaymentModeId", mSalePayTypeId);
        params.addBodyParameter("sellBalanceMoney", mSaleMoney);
        params.addBodyParameter("sellBalanceRemark", mSaleRemake);
        params.addBodyParameter("sellBalanceIdsMoney", mSaleInfo);
        params.addBodyParameter("oldPaymentModeId", mPacksPayTypeId);
        params.addBodyParameter("oldBalanceMoney", mPacksMoney);
        params.addBodyParameter("oldBalanceRemark", mPacksRemake);
        params.addBodyParameter("oldBalanceIdsMoney", mPacksInfo);
        // Attachment ids are sent comma-joined as imgId only when attachments exist;
        // savecommitData does not send them.
        if (imgList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < imgList.size(); i++) {
                stringBuilder.append(imgList.get(i).getImgId() + ",");
            }
            params.addBodyParameter("imgId", stringBuilder.substring(0, stringBuilder.length() - 1));
        }
        //如果是暂存操作的订单 需要传递一个id 用它关联
        String inStoreSaveType = SpUtils.getInstance(AddOrdersActivity.this).getString("inStoreSaveType", "0");
        // Under inStoreSaveType "1", a previously saved order id links this submit to the stored
        // order.
        if (inStoreSaveType.equals("1")) {
            if (orderId != null && !TextUtils.isEmpty(orderId)) {
                params.addBodyParameter("clientInStoreOrderId", orderId);
                params.addBodyParameter("id", orderId);
            }
        }
        myProgressDialog.show();
        // Set right before the request so the reply is parsed as a submit.
        condition = SUBMITORDER;
        netUtil.getNetGetRequest(commitOrdersUrl, params);
        ids = "";
    }

    /**
     * Builds the same per-line request as commitData, for the save button. It differs in three
     * ways: it sends no imgId, it sends orderId whenever one is present, and the save button's
     * label chooses the endpoint.
     */
    private void savecommitData() {
        RequestParams params = new RequestParams();

        if (!"客户".equals(SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_type", "")) && !"多客户".equals(SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_type", ""))) {
            params.addBodyParameter("comId", comId);
            params.addBodyParameter("depId", depId);
            params.addBodyParameter("clientId", cusId);
            for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
                OrdersInfo info = addOrdersAdapter.getItem(i);
                ids += info.getGoodsId() + "=" + info.getWarehouseId() + ",";
                params.addBodyParameter("comWarehouseId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getWarehouseId());
                if ("1".equals(info.getmMultiSgin())) {
                    // For multi-policy lines an empty policy id is sent as an empty string, the
                    // same as the null case.
                    if (info.getClientSalesPolicyGoodsNewId() != null && !TextUtils.isEmpty(info.getClientSalesPolicyGoodsNewId())) {
                        params.addBodyParameter("clientSalesPolicyGoodsNewId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getClientSalesPolicyGoodsNewId());
                    } else {
                        params.addBodyParameter("clientSalesPolicyGoodsNewId_" + info.getGoodsId() + "=" + info.getWarehouseId(), "");
                    }
                    params.addBodyParameter("clientSalesPolicyNewDetailId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getClientSalesPolicyNewDetailId() != null ? info.getClientSalesPolicyNewDetailId() : "");
                    params.addBodyParameter("giftId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGiftGoodsId() != null ? info.getGiftGoodsId() : "");
                    params.addBodyParameter("giftNum_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGiftNum() != null ? info.getGiftNum() : "");
                } else {
                    //单政策 数量匹配阶梯政策
                    int goodsAmount = info.getGoodsAmount();
                    if (info.getDetailData() != null && info.getDetailData().size() != 0) {
                        int deat = -1; //记录取到阶梯政策的位置
                        for (int k = 0; k < info.getDetailData().size(); k++) {
                            if (Mutils.string2int(info.getDetailData().get(k).getLowerLimit()) <= goodsAmount
                                    && goodsAmount <= Mutils.string2int(info.getDetailData().get(k).getUpperLimit())) {
                                deat = k;
                            }
                        }
                        if (deat != -1) {  //获取到阶梯政策
                            params.addBodyParameter("clientSalesPolicyGoodsNewId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getDetailData().get(deat).getClientSalesPolicyGoodsNewId() == null ? "" : info.getDetailData().get(deat).getClientSalesPolicyGoodsNewId());
                            params.addBodyParameter("clientSalesPolicyNewDetailId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getDetailData().get(deat).getClientSalesPolicyNewDetailId() != null ? info.getDetailData().get(deat).getClientSalesPolicyNewDetailId() : "");
                            params.addBodyParameter("giftId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getDetailData().get(deat).getGiftGoodsId() != null ? info.getDetailData().get(deat).getGiftGoodsId() : "");
                            params.addBodyParameter("giftNum_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getDetailData().get(deat).getGiftNum() != null ? info.getDetailData().get(deat).getGiftNum() : "");
                        } else { //传空
                            params.addBodyParameter("clientSalesPolicyGoodsNewId_" + info.getGoodsId() + "=" + info.getWarehouseId(), "");
                            params.addBodyParameter("clientSalesPolicyNewDetailId_" + info.getGoodsId() + "=" + info.getWarehouseId(), "");
                            params.addBodyParameter("giftId_" + info.getGoodsId() + "=" + info.getWarehouseId(), "");
                            params.addBodyParameter("giftNum_" + info.getGoodsId() + "=" + info.getWarehouseId(), "");
                        }
                    } else {
                        params.addBodyParameter("clientSalesPolicyGoodsNewId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getClientSalesPolicyGoodsNewId() == null ? "" : info.getClientSalesPolicyGoodsNewId());
                        params.addBodyParameter("clientSalesPolicyNewDetailId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getClientSalesPolicyNewDetailId() != null ? info.getClientSalesPolicyNewDetailId() : "");
                        params.addBodyParameter("giftId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGiftGoodsId() != null ? info.getGiftGoodsId() : "");
                        params.addBodyParameter("giftNum_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGiftNum() != null ? info.getGiftNum() : "");
                    }
                }
                params.addBodyParameter("num_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGoodsAmount() + "");
                // 原价是否为0 为0传最低价
                double jiage = 0;
                if (!TextUtils.isEmpty(info.getLowPrice())) {
                    if (Mutils.string2double(info.getYuanJIa()) == 0) {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getLowPrice());
                        jiage = Mutils.string2double(info.getLowPrice());
                    } else {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getYuanJIa());
                        jiage = Mutils.string2double(info.getYuanJIa());
                    }
                } else {
                    if (Mutils.string2double(info.getYuanJIa()) == 0) {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getLowPrice());
                        jiage = Mutils.string2double(info.getLowPrice());
                    } else {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getYuanJIa());
                        jiage = Mutils.string2double(info.getYuanJIa());
                    }
                }

                // 自定义政策 逗号分割
                String CxzcMoney1 = "";
                String CxzcTitle = "";
                if (!TextUtils.isEmpty(info.getUserCxzcMoney())) {
                    CxzcMoney1 += ("" + info.getUserCxzcMoney()).trim() + ",";
                    if (!TextUtils.isEmpty(info.getUserCxzcTitle())) {
                        CxzcTitle += ("" + info.getUserCxzcTitle()).trim() + ",";
                    } else {
                        CxzcTitle += ("" + ",");
                    }
                }
                if (!TextUtils.isEmpty(info.getUserCxzcMoney1())) {
                    CxzcMoney1 += info.getUserCxzcMoney1() + ",";
                    if (!TextUtils.isEmpty(info.getUserCxzcTitle1())) {
                        CxzcTitle += info.getUserCxzcTitle1() + ",";
                    } else {
                        CxzcTitle += ("" + ",");
                    }
                }
                if (!TextUtils.isEmpty(info.getUserCxzcMoney2())) {
                    CxzcMoney1 += info.getUserCxzcMoney2() + ",";
                    if (!TextUtils.isEmpty(info.getUserCxzcTitle2())) {
                        CxzcTitle += info.getUserCxzcTitle2() + ",";
                    } else {
                        CxzcTitle += ("" + ",");
                    }
                }

                if (!TextUtils.isEmpty(CxzcMoney1)) {
                    params.addBodyParameter("diyPolicyMoney_" + info.getGoodsId() + "=" + info.getWarehouseId(), CxzcMoney1);
                    params.addBodyParameter("diyPolicyName_" + info.getGoodsId() + "=" + info.getWarehouseId(), CxzcTitle);
                }

                Log.e("---------CxzcMoney1111", "commitData: " + CxzcMoney1);
                Log.e("---------CxzcTitle1111", "commitData: " + CxzcTitle);

                String cxzcId = "";
                String cxzcMoney = "";
                for (int j = 0; j < info.getCxList().size(); j++) {
                    cxzcMoney += info.getCxList().get(j).getMoney() + ",";
                    cxzcId += info.getCxList().get(j).getId() + ",";
                }
                if (!TextUtils.isEmpty(cxzcId)) {
                    params.addBodyParameter("rationPolicyId_" + info.getGoodsId() + "=" + info.getWarehouseId(), cxzcId.substring(0, cxzcId.length() - 1) + "");
                    params.addBodyParameter("rationPolicyMoney_" + info.getGoodsId() + "=" + info.getWarehouseId(), cxzcMoney.substring(0, cxzcMoney.length() - 1) + "");
                }
                if (!TextUtils.isEmpty(info.getCxyhMoney())) {//有优惠价格
                    if (TextUtils.isEmpty(info.getLowPrice())){
                        params.addBodyParameter("favourablePrice_" + info.getGoodsId() + "=" + info.getWarehouseId(), (jiage - Mutils.string2double(info.getCxyhMoney()) + ""));
                    } else {
                        params.addBodyParameter("favourablePrice_" + info.getGoodsId() + "=" + info.getWarehouseId(), (Mutils.string2double(info.getLowPrice()) - Mutils.string2double(info.getCxyhMoney()) + ""));
                    }
                } else {
                    params.addBodyParameter("favourablePrice_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getLowPrice() + "");
                }
            }
        } else {
            for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
                OrdersInfo info = addOrdersAdapter.getItem(i);
                ids += info.getGoodsId() + "=" + info.getWarehouseId() + ",";
                Log.i("sdddddd" + i, "" + info.getClientSalesPolicyGoodsNewId());
                params.addBodyParameter("clientSalesPolicyGoodsNewId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getClientSalesPolicyGoodsNewId() == null ? "" : info.getClientSalesPolicyGoodsNewId());
                params.addBodyParameter("clientSalesPolicyNewDetailId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getClientSalesPolicyNewDetailId() != null ? info.getClientSalesPolicyNewDetailId() : "");
                params.addBodyParameter("giftId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGiftGoodsId() != null ? info.getGiftGoodsId() : "");
                params.addBodyParameter("giftNum_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGiftNum() != null ? info.getGiftNum() : "");
                params.addBodyParameter("num_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getGoodsAmount() + "");
                params.addBodyParameter("comId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getComId());
                params.addBodyParameter("comWarehouseId_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getWarehouseId());
                // 原价是否为0 为0传最低价
                double jiage = 0;
                if (!TextUtils.isEmpty(info.getLowPrice())) {
                    if (Mutils.string2double(info.getYuanJIa()) == 0) {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getLowPrice());
                        jiage = Mutils.string2double(info.getLowPrice());
                    } else {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getYuanJIa());
                        jiage = Mutils.string2double(info.getYuanJIa());
                    }
                } else {
                    if (Mutils.string2double(info.getYuanJIa()) == 0) {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getLowPrice());
                        jiage = Mutils.string2double(info.getLowPrice());
                    } else {
                        params.addBodyParameter("price_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getYuanJIa());
                        jiage = Mutils.string2double(info.getYuanJIa());
                    }
                }

                String CxzcMoney1 = "";
                String CxzcTitle = "";
                if (!TextUtils.isEmpty(info.getUserCxzcMoney())) {
                    CxzcMoney1 += ("" + info.getUserCxzcMoney()).trim() + ",";
                    if (!TextUtils.isEmpty(info.getUserCxzcTitle())) {
                        CxzcTitle += ("" + info.getUserCxzcTitle()).trim() + ",";
                    } else {
                        CxzcTitle += ("" + ",");
                    }
                }
                if (!TextUtils.isEmpty(info.getUserCxzcMoney1())) {
                    CxzcMoney1 += info.getUserCxzcMoney1() + ",";
                    if (!TextUtils.isEmpty(info.getUserCxzcTitle1())) {
                        CxzcTitle += info.getUserCxzcTitle1() + ",";
                    } else {
                        CxzcTitle += ("" + ",");
                    }
                }
                if (!TextUtils.isEmpty(info.getUserCxzcMoney2())) {
                    CxzcMoney1 += info.getUserCxzcMoney2() + ",";
                    if (!TextUtils.isEmpty(info.getUserCxzcTitle2())) {
                        CxzcTitle += info.getUserCxzcTitle2() + ",";
                    } else {
                        CxzcTitle += ("" + ",");
                    }
                }

                if (!TextUtils.isEmpty(CxzcMoney1)) {
                    params.addBodyParameter("diyPolicyMoney_" + info.getGoodsId() + "=" + info.getWarehouseId(), CxzcMoney1);
                    params.addBodyParameter("diyPolicyName_" + info.getGoodsId() + "=" + info.getWarehouseId(), CxzcTitle);
                }

                String cxzcId = "";
                String cxzcMoney = "";
                for (int j = 0; j < info.getCxList().size(); j++) {
                    cxzcMoney += info.getCxList().get(j).getMoney() + ",";
                    cxzcId += info.getCxList().get(j).getId() + ",";
                }
                if (!TextUtils.isEmpty(cxzcId)) {
                    params.addBodyParameter("rationPolicyId_" + info.getGoodsId() + "=" + info.getWarehouseId(), cxzcId.substring(0, cxzcId.length() - 1) + "");
                    params.addBodyParameter("rationPolicyMoney_" + info.getGoodsId() + "=" + info.getWarehouseId(), cxzcMoney.substring(0, cxzcMoney.length() - 1) + "");
                }
                if (!TextUtils.isEmpty(info.getCxyhMoney())) {//有优惠价格
                    if (TextUtils.isEmpty(info.getLowPrice())) {
                        params.addBodyParameter("favourablePrice_" + info.getGoodsId() + "=" + info.getWarehouseId(), (jiage - Mutils.string2double(info.getCxyhMoney()) + ""));
                    } else {
                        params.addBodyParameter("favourablePrice_" + info.getGoodsId() + "=" + info.getWarehouseId(), (Mutils.string2double(info.getLowPrice()) - Mutils.string2double(info.getCxyhMoney()) + ""));
                    }
                } else {
                    params.addBodyParameter("favourablePrice_" + info.getGoodsId() + "=" + info.getWarehouseId(), info.getLowPrice() + "");
                }
            }
        }

        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }
        params.addBodyParameter("goods_id", ids);
        params.addBodyParameter("remark", mEditTextRemark.getText().toString().trim());
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("invoiceTypeId", mInvoiceTypeId);
        params.addBodyParameter("sendModeId", mDeliveryModeId);
        params.addBodyParameter("sellSettlementWayId", mSettlementMethodId);
        params.addBodyParameter("clientDebtIds", mIousIds);
        params.addBodyParameter("freightComId", freightComId);
        params.addBodyParameter("sellPaymentModeId", mSalePayTypeId);
        params.addBodyParameter("sellBalanceMoney", mSaleMoney);
        params.addBodyParameter("sellBalanceRemark", mSaleRemake);
        params.addBodyParameter("sellBalanceIdsMoney", mSaleInfo);
        params.addBodyParameter("oldPaymentModeId", mPacksPayTypeId);
        params.addBodyParameter("oldBalanceMoney", mPacksMoney);
        params.addBodyParameter("oldBalanceRemark", mPacksRemake);
        params.addBodyParameter("oldBalanceIdsMoney", mPacksInfo);
        // id and clientInStoreOrderId tie this save to the order already stored, so a second save
        // updates that order.
        if (orderId != null && !TextUtils.isEmpty(orderId)) {
            params.addBodyParameter("id", orderId);
            params.addBodyParameter("clientInStoreOrderId", orderId);
        }

        myProgressDialog.show();
        condition = SAVEORDER;
        String tongguo = tv_baseactivity_button.getText().toString().trim();

        // The label becomes "修改" after the first successful save or when an order is loaded, which
        // switches to wholeSaveNew; otherwise saveOrdersUrl is used.
        if (tongguo.equals("修改")) {
            netUtil.getNetGetRequest(base_url + "/MobilePhoneOrderAction.do?method=wholeSaveNew", params);
        } else netUtil.getNetGetRequest(saveOrdersUrl, params);
        Log.i("保存参数", ids);
        ids = "";
    }


    /**
     * The first request of the screen, sent from onCreate. Its reply fills the default invoice
     * type and delivery mode and then, for an existing order, starts queryOrder.
     */
    private void getInvoiceAndDelivery() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        condition = DELIVERYANDINVOICE;
        netUtil.getNetGetRequest(mInvoiceAndDeliveryUrl, params);
    }

    /**
     * Asks for the department and customer tied to comId. It is used after a company change on
     * "多客户" accounts.
     */
    private void getDepGus() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        condition = GETDEPCUS;
        netUtil.getNetGetRequest(getDepCusUrl, params);
    }

    /**
     * Called through WLCallBack when a freight company is chosen; noteStr is not used here.
     */
    @Override
    public void wlNotify(String freightComId, String freightComName, String noteStr) {
        this.freightComId = freightComId;
        tv_choice_freightCom.setText(freightComName);
        iv_clear_choice_freightCom.setVisibility(View.VISIBLE);
    }

    /**
     * One listener serves every netUtil reply. The branch that parses the JSON depends on the
     * value of condition when the reply arrives.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String json, String uri) {
            if (AddOrdersActivity.this.isFinishing()) {
                return;
            }
            // The progress dialog is dismissed before parsing, so a failure below does not leave
            // it showing.
            AddOrdersActivity.this.myProgressDialog.dismiss();

            try {
                Gson gson = new Gson();
                OrdersSuccessBackBean OSBBean;
                GetDepCusBackBean GDCBback;
                InvoiceAndDeliveryBean InviBean;
                switch (condition) {
                    case SUBMITORDER:
                        Log.i("提交订单：", json);
                        OSBBean = ParseUtils.parseJson(json, OrdersSuccessBackBean.class);
                        // The submit buttons that onClick disabled are re-enabled whatever the
                        // state.
                        mTvSumbit.setClickable(true);
                        mButtonCommitOrder.setClickable(true);
                        // On success the linked IOU and rebate data are cleared. If the reply
                        // carries an order id, the order detail screen opens; otherwise this
                        // screen finishes.
                        if (OSBBean.getState() == 1) {
                            ZCUtils.showMsg(AddOrdersActivity.this, "下单成功");
                            setResult(1);
                            mIousIds = "";
                            mSalePayTypeId = "";
                            mSaleRemake = "";
                            mSaleMoney = "";
                            mSaleInfo = "";
                            mPacksPayTypeId = "";
                            mPacksRemake = "";
                            mPacksMoney = "";
                            mPacksInfo = "";
                            mIousShowType = "1";
                            mShowType = "1";
                            if (TextUtils.isEmpty(OSBBean.getOrderId())) { //无法取到订单ID 关闭界面
                                finish();
                            } else {
                                Intent intent = new Intent(AddOrdersActivity.this, OrdersDetailActivity.class);
                                intent.putExtra("OrdersDetail", OSBBean);
                                startActivity(intent);
                            }
                            // This runs after startActivity too, so this screen stays behind the
                            // detail screen empty, with orderId cleared and the button back to
                            // "保存".
                            addOrdersAdapter.clear();
                            mEditTextRemark.setText("");
                            orderId = "";
                            tv_baseactivity_button.setText("保存");
                        } else {
                            ZCUtils.showMsg(AddOrdersActivity.this, OSBBean.getMessage());
                        }
                        break;
                    case SAVEORDER:
                        Log.i("保存数据", json);
                        OrdersSuccessBackBean SOSBBean = ParseUtils.parseJson(json, OrdersSuccessBackBean.class);
                        mTvSumbit.setClickable(true);
                        mButtonCommitOrder.setClickable(true);
                        // Cleared as soon as a save reply parses, before its state is checked.
                        isChange=false;
                        if(SOSBBean.getState()==1){
                            // A non-empty orderId means an existing order was updated, so the
                            // screen closes. A first save keeps the screen open and remembers the
                            // new order id.
                            if (!TextUtils.isEmpty(orderId)) {
                                setResult(1);
                                ZCUtils.showMsg(AddOrdersActivity.this, "修改成功");
                                finish();
                            }else {
                                ZCUtils.showMsg(AddOrdersActivity.this, "保存成功");
                                setResult(1);
                                mIousIds = "";
                                mSalePayTypeId = "";
                                mSaleRemake = "";
                                mSaleMoney = "";
                                mSaleInfo = "";
                                mPacksPayTypeId = "";
                                mPacksRemake = "";
                                mPacksMoney = "";
                                mPacksInfo = "";
                                mIousShowType = "1";
                                mShowType = "1";
                                // The new label routes the next save to wholeSaveNew.
                                tv_baseactivity_button.setText("修改");

                                orderId = SOSBBean.getOrderId();
                            }

                        }else {
                            ZCUtils.showMsg(AddOrdersActivity.this, SOSBBean.getMessage());
                        }
                        break;

                    case GETDEPCUS:
                        GDCBback = ParseUtils.parseJson(json, GetDepCusBackBean.class);
                        // On failure department and customer are cleared, with a hint to switch
                        // company. Add-goods refuses to open while department or customer is
                        // empty.
                        if (GDCBback.getState() == 1) {
                            mTextViewDep.setText(GDCBback.getComDepartmentName());
                            depId = GDCBback.getComDepartmentId();
                            mTextViewCus.setText(GDCBback.getClientName());
                            cusId = GDCBback.getClientId();
                        } else {
                            mTextViewDep.setText("");
                            mTextViewCus.setText("");
                            mTextViewDep.setHint("切换公司");
                            depId = "";
                            mTextViewCus.setHint("切换公司");
                            cusId = "";
                            ZCUtils.showMsg(AddOrdersActivity.this, GDCBback.getMessage());
                        }
                        break;
                    // Credit check flow. Any state other than "1" ends the attempt. An empty
                    // message goes straight to determineRebate. Otherwise canPassSign "2" offers
                    // the statement of account, "1" asks whether to continue and then checks
                    // debtSign, and any other non-empty value only shows the message.
                    case GETCREDIT: //信用控制
                        final UserCreditBean ucbean = gson.fromJson(json, UserCreditBean.class);
                        if (ucbean.getState().equals("1")) {
                            if (!TextUtils.isEmpty(ucbean.getMessage())) { //信用额度超额
                                final String message = ucbean.getMessage();
                                if (!TextUtils.isEmpty(ucbean.getCanPassSign())) {
                                    if (ucbean.getCanPassSign().equals("2")) { //信用额度超额，跳转到对账单
                                        clientDuiZhangCycleDetailId = ucbean.getClientDuiZhangCycleDetailId();
                                        clientId = ucbean.getClientId();
                                        intentcomId = ucbean.getComId();
                                        intentcomName = ucbean.getComName();
                                        clientName = ucbean.getClientName();
                                        // isDzd makes the OK case in onClick open
                                        // StateMentOfAccountActivity with the ids stored above,
                                        // instead of continuing the order.
                                        isDzd = true;
                                        showAlertDialog();
                                        mTextViewMsg.setText(message);
                                        mButtonNO.setText("取消");
                                        mButtonOK.setText("去确认");
                                    } else if (ucbean.getCanPassSign().equals("1")) { //信用额度超额，提示确认  提交
                                        showAlertDialog();
                                        mTextViewMsg.setText(message + ",继续下单将会影响您的信用额度。是否继续？");
                                        mButtonNO.setText("取消");
                                        mButtonOK.setText("继续");
                                        // In this branch the alert buttons get their own
                                        // listeners. Since a view holds one click listener, these
                                        // replace the alert cases in onClick for this dialog.
                                        mButtonNO.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {  //取消
                                                mTvSumbit.setClickable(true);
                                                mButtonCommitOrder.setClickable(true);
                                                alertDialog.dismiss();
                                            }
                                        });
                                        mButtonOK.setOnClickListener(new View.OnClickListener() { //继续
                                            @Override
                                            public void onClick(View view) {  //确定
                                                alertDialog.dismiss();
                                                // After the credit overrun is confirmed, debtSign
                                                // "0" blocks the order, "1" asks for a second
                                                // confirmation, and any other or empty value goes on
                                                // to determineRebate.
                                                if (!TextUtils.isEmpty(ucbean.getDebtSign())) {
                                                    if (ucbean.getDebtSign().equals("0")) { //存在欠款超期，不能下单
                                                        ZCUtils.showMsg(AddOrdersActivity.this, "存在欠款超期，下单不能通过！");
                                                        mTvSumbit.setClickable(true);
                                                        mButtonCommitOrder.setClickable(true);
                                                    } else if (ucbean.getDebtSign().equals("1")) { //存在欠款超期提示
                                                        showAlertDialog();
                                                        mTextViewMsg.setText("存在欠款超期，确定继续下单？");
                                                        mButtonNO.setText("取消");
                                                        mButtonOK.setText("继续");
                                                        mButtonNO.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {  //取消
                                                                mTvSumbit.setClickable(true);
                                                                mButtonCommitOrder.setClickable(true);
                                                                alertDialog.dismiss();
                                                            }
                                                        });
                                                        mButtonOK.setOnClickListener(new View.OnClickListener() { //继续
                                                            @Override
                                                            public void onClick(View view) {  //确定
                                                                alertDialog.dismiss();
                                                                determineRebate();
                                                            }

                                                        });
                                                    } else {
                                                        determineRebate();
                                                    }
                                                } else {
                                                    determineRebate();
                                                }
                                            }
                                        });
                                    } else {
                                        ZCUtils.showMsg(AddOrdersActivity.this, message);
                                    }
                                }
                            } else {
                                determineRebate();
                            }
                        } else {
                            // A failed credit check re-enables submit and shows the server
                            // message.
                            mTvSumbit.setClickable(true);
                            mButtonCommitOrder.setClickable(true);
                            ZCUtils.showMsg(AddOrdersActivity.this, "" + ucbean.getMessage());
                        }
                        break;
                    case DELIVERYANDINVOICE:
                        InviBean = gson.fromJson(json, InvoiceAndDeliveryBean.class);
                        // Defaults fill the invoice and delivery fields only when the state is 1;
                        // the order load below runs either way.
                        if (InviBean.getState() == 1) { //填入默认的发票类型和送货方式
                            mTvInvoiceType.setText(InviBean.getInvoiceTypeName());
                            mTvDeliveryMode.setText(InviBean.getSendModeName());
                            mInvoiceTypeId = InviBean.getInvoiceTypeId();
                            mDeliveryModeId = InviBean.getSendModeId();
                            mustImputSign = InviBean.getMustInputSign();
                            sendModeProperty = InviBean.getSendModeProperty();

                            //不为空的时候才显示清除按钮
                            if (!TextUtils.isEmpty(InviBean.getInvoiceTypeName())) {
                                mIvInvoiceTypeClear.setVisibility(View.VISIBLE);
                            }
                            if (!TextUtils.isEmpty(InviBean.getSendModeName())) {
                                mIvDeliveryModeClear.setVisibility(View.VISIBLE);
                            }
                        }
                        if (getIntent().getStringExtra("id") != null && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                            queryOrder();
                        }

                        break;
                    case GETORDERLIST:
                        Log.i("订单详情list", json);
                        Gson gs = new Gson();
                        NewOrderBean newOrderBean = gs.fromJson(json, NewOrderBean.class);
                        // Loaded order data is copied into the form by initOrderData.
                        if (newOrderBean.getState().equals("1")) {
                            initOrderData(newOrderBean);
                        } else {
                            ZCUtils.showMsg(AddOrdersActivity.this, newOrderBean.getMessage());
                        }
                        break;
                }
            } catch (Exception e) {
                // Any parse failure, or a null bean, is shown as a login timeout whose OK button
                // finishes all activities. It is shown only while no alert dialog is showing.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activityManager.finishAllActivity();
                        }
                    });
                }

            }
        }

        /**
         * Handles a network failure for any netUtil request. It re-enables submit and dismisses
         * progress, shows fixed messages when the error text mentions a timeout or a refused
         * connection, and shows any other error text as given.
         */
        @Override
        public void onResponseFailure(String errorInfo, String uri) {
            if (AddOrdersActivity.this.isFinishing()) {
                return;
            }
            mTvSumbit.setClickable(true);
            mButtonCommitOrder.setClickable(true);
            if (AddOrdersActivity.this.myProgressDialog != null) {
                AddOrdersActivity.this.myProgressDialog.dismiss();
            }
            if (errorInfo.contains("timed out") || errorInfo.contains("TimeoutException")) {
                ZCUtils.showMsg(AddOrdersActivity.this, "连接超时，请稍候重试！");
            } else if (errorInfo.contains("refused")) {
                ZCUtils.showMsg(AddOrdersActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AddOrdersActivity.this, errorInfo);
            }
        }
    }

    /**
     * Handles the clicks registered on the activity; ZCUtils.isFastClick drops rapid repeats. A
     * ClientInfoQueryActivity intent carrying QUERYACTIVITY is built up front and reused by the
     * picker cases. Each case adds a QUERYTITLE and a request code that onActivityResult matches.
     */
    @Override
    public void onClick(View view) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(AddOrdersActivity.this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY", true);
        switch (view.getId()) {
            case R.id.ib_baseactivity_back:
                AddOrdersActivity.this.finish();
                break;
            case R.id.tv_choice_com:
                // With goods listed, changing company asks for confirmation first. Confirming
                // empties the list and all linked IOU and rebate data before the picker opens.
                if (addOrdersAdapter.getCount() != 0) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddOrdersActivity.this);
                    alertDialog.setMessage("已选择商品，重新选择公司会清空相关数据，是否继续？");
                    alertDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //点击是
                            addOrdersAdapter.clear();
                            mIousIds = "";
                            mSalePayTypeId = "";
                            mSaleRemake = "";
                            mSaleMoney = "";
                            mSaleInfo = "";
                            mPacksPayTypeId = "";
                            mPacksRemake = "";
                            mPacksMoney = "";
                            mPacksInfo = "";
                            mIousShowType = "1";
                            mShowType = "1";
                            mBtnIous.setClickable(false);
                            mBtnIous.setBackgroundResource(R.drawable.text_pressed);
                            mBtnRebate.setClickable(false);
                            mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
                            // intent is the picker intent built at the top of onClick, captured by
                            // this listener.
                            intent.putExtra("QUERYTITLE", "公司");
                            startActivityForResult(intent, 1);
                        }
                    });
                    alertDialog.setNegativeButton("否", null);
                    alertDialog.show();
                } else {
                    intent.putExtra("QUERYTITLE", "公司");
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_choice_cus:
                if (addOrdersAdapter.getCount() != 0) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddOrdersActivity.this);
                    alertDialog.setMessage("已选择商品，重新选择客户会清空相关数据，是否继续？");
                    alertDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //点击是
                            addOrdersAdapter.clear();
                            mIousIds = "";
                            mSalePayTypeId = "";
                            mSaleRemake = "";
                            mSaleMoney = "";
                            mSaleInfo = "";
                            mPacksPayTypeId = "";
                            mPacksRemake = "";
                            mPacksMoney = "";
                            mPacksInfo = "";
                            mIousShowType = "1";
                            mShowType = "1";
                            mBtnIous.setClickable(false);
                            mBtnIous.setBackgroundResource(R.drawable.text_pressed);
                            mBtnRebate.setClickable(false);
                            mBtnRebate.setBackgroundResource(R.drawable.text_pressed);

                            intent.putExtra("QUERYTITLE", "客户");
                            intent.putExtra("TITLE1", "手机下单");
                            // comId limits the customer search to the current company.
                            intent.putExtra("comId", comId);
                            startActivityForResult(intent, 3);
                        }
                    });
                    alertDialog.setNegativeButton("否", null);
                    alertDialog.show();
                } else {
                    intent.putExtra("QUERYTITLE", "客户");
                    intent.putExtra("TITLE1", "手机下单");
                    intent.putExtra("comId", comId);
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.tv_choice_dep:
                // Changing department asks for confirmation only when IOUs or a sale rebate are
                // linked; the goods list is kept either way.
                if (TextUtils.isEmpty(mIousIds) && TextUtils.isEmpty(mSalePayTypeId)) {
                    intent.putExtra("QUERYTITLE", "部门");
                    intent.putExtra("comId", comId);
                    startActivityForResult(intent, 2);
                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddOrdersActivity.this);
                    alertDialog.setMessage("重新选择部门会清空欠条和约定返利数据，是否继续？");
                    alertDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //点击是
                            mIousIds = "";
                            mSalePayTypeId = "";
                            mSaleRemake = "";
                            mSaleMoney = "";
                            mSaleInfo = "";
                            mPacksPayTypeId = "";
                            mPacksRemake = "";
                            mPacksMoney = "";
                            mPacksInfo = "";
                            mIousShowType = "1";
                            mShowType = "1";
                            mBtnIous.setClickable(false);
                            mBtnIous.setBackgroundResource(R.drawable.text_pressed);
                            mBtnRebate.setClickable(false);
                            mBtnRebate.setBackgroundResource(R.drawable.text_pressed);

                            intent.putExtra("QUERYTITLE", "部门");
                            intent.putExtra("comId", comId);
                            startActivityForResult(intent, 2);
                        }
                    });
                    alertDialog.setNegativeButton("否", null);
                    alertDialog.show();
                }
                break;
            case R.id.btn_add_goods:
                // Goods can be added only once department and customer are set. The current list
                // goes along as size plus goodsInfo_i extras, so AddGoodsActivity starts from it,
                // and the result returns as request 1, result 1.
                if (TextUtils.isEmpty(depId)) {
                    ZCUtils.showMsg(this, "请选择部门");
                    return;
                }
                if (TextUtils.isEmpty(cusId)) {
                    ZCUtils.showMsg(this, "请选择客户");
                    return;
                }
                Intent intent1 = new Intent(AddOrdersActivity.this, AddGoodsActivity.class);
                intent1.putExtra("cusId", cusId);
                intent1.putExtra("comId", comId);
                intent1.putExtra("depId", depId);
                intent1.putExtra("size", addOrdersAdapter.getCount());
                if (addOrdersAdapter.getCount() != 0) {
                    for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
                        intent1.putExtra("goodsInfo_" + i, addOrdersAdapter.getItem(i));
                    }
                }
                startActivityForResult(intent1, 1);
                break;
            // Both the bottom button and the header text submit, and under inStoreSaveType "1"
            // unsaved changes must be saved first. Staff accounts check department, customer,
            // delivery mode, freight company and goods, in that order. Customer accounts check
            // goods first, then delivery mode and freight company.
            case R.id.btn_commit_order:
            case R.id.tv_baseactivity_operate: //提交
                if (SpUtils.getInstance(AddOrdersActivity.this).getString("inStoreSaveType", "0").equals("1")) {
                    if (isChange) {
                        ToastUtil.showShortToast("请先保存，再提交");
                        return;
                    }
                }
                if (!"客户".equals(SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_type", "")) && !"多客户".equals(SpUtils.getInstance(AddOrdersActivity.this).getString("correlation_type", ""))) {
                    // Department and customer are checked through their visible texts, not their
                    // ids.
                    if ("".equals(mTextViewDep.getText().toString())) {
                        ZCUtils.showMsg(AddOrdersActivity.this, "请选择部门");
                    } else if ("".equals(mTextViewCus.getText().toString())) {
                        ZCUtils.showMsg(AddOrdersActivity.this, "请选择客户");
                    } else if ("0".equals(mustImputSign) && TextUtils.isEmpty(mDeliveryModeId)) {
                        ToastUtil.showShortToast("请选择送货方式");
                    } else if ("物流".equals(sendModeProperty) && TextUtils.isEmpty(freightComId)) {
                        ToastUtil.showShortToast("请选择物流公司");
                    } else if (addOrdersAdapter.getCount() == 0) {
                        ZCUtils.showMsg(AddOrdersActivity.this, "请添加商品");
                    } else {
                        //提交
                        mTvSumbit.setClickable(false);
                        mButtonCommitOrder.setClickable(false);
                        // The submit buttons disabled just above are re-enabled by the reply, by a
                        // network failure or by a cancel in the credit dialogs, which stops
                        // repeated taps from sending duplicate orders.
                        judgeDebt();
                    }
                } else {
                    if (addOrdersAdapter.getCount() == 0) {
                        ZCUtils.showMsg(AddOrdersActivity.this, "请添加商品");
                    } else {
                        if ("0".equals(mustImputSign) && TextUtils.isEmpty(mDeliveryModeId)) {
                            ToastUtil.showShortToast("请选择送货方式");
                        } else if ("物流".equals(sendModeProperty) && TextUtils.isEmpty(freightComId)) {
                            ToastUtil.showShortToast("请选择物流公司");
                        } else {
                            //提交
                            mTvSumbit.setClickable(false);
                            mButtonCommitOrder.setClickable(false);
                            judgeDebt();
                        }
                    }
                }
                break;
            // Step buttons of the edit-quantity dialog. Adding makes minus clickable once the
            // count reaches 2; for example, "1" becomes "2" and minus becomes clickable.
            case R.id.ib_addAmount:
                etAlertNum.setText("" + (Mutils.string2int(etAlertNum.getText().toString()) + 1));
                etAlertNum.setSelection(etAlertNum.getText().length());
                if (Mutils.string2int(etAlertNum.getText().toString()) >= 2) {
                    ibSub.setClickable(true);
                }
                break;
            case R.id.ib_subtractAmount:
                // Minus never goes below 1: at 1 it only disables itself, and a step that lands on
                // 1 disables it as well.
                if (Mutils.string2int(etAlertNum.getText().toString()) == 1) {
                    ibSub.setClickable(false);
                } else {
                    etAlertNum.setText("" + (Mutils.string2int(etAlertNum.getText().toString()) - 1));
                    etAlertNum.setSelection(etAlertNum.getText().length());
                    if (Mutils.string2int(etAlertNum.getText().toString()) == 1) {
                        ibSub.setClickable(false);
                    }
                }
                break;

            case R.id.btnIous:
                if (TextUtils.isEmpty(depId) || TextUtils.isEmpty(cusId)) {
                    ZCUtils.showMsg(AddOrdersActivity.this, "请先选择部门和客户后在关联欠条");
                } else {
                    Intent iousIntent = new Intent(AddOrdersActivity.this, IousActivity.class);
                    iousIntent.putExtra("depId", depId);
                    iousIntent.putExtra("clientId", cusId);
                    iousIntent.putExtra("ious", mIousIds);
                    iousIntent.putExtra("showType", mIousShowType);
                    // IousActivity receives the current ids and show type; its result returns as
                    // request 7.
                    startActivityForResult(iousIntent, 7);
                }
                break;
            case R.id.btnRebate:
                // Brand ids are recomputed here because the list may have changed since onStart;
                // the rebate screen needs at least one brand.
                mBrandId = getBrandIds();
                if (TextUtils.isEmpty(depId) || TextUtils.isEmpty(cusId) || TextUtils.isEmpty(mBrandId)) {
                    ZCUtils.showMsg(AddOrdersActivity.this, "请先选择部门和客户并添加商品");
                    return;
                }
                Intent rebateIntent = new Intent(AddOrdersActivity.this, RebateActivity.class);
                rebateIntent.putExtra("depId", depId);
                rebateIntent.putExtra("clientId", cusId);
                rebateIntent.putExtra("brandId", mBrandId);
                rebateIntent.putExtra("salePayType", mSalePayTypeId);
                rebateIntent.putExtra("saleRemake", mSaleRemake);
                rebateIntent.putExtra("saleMoney", mSaleMoney);
                rebateIntent.putExtra("saleInfo", mSaleInfo);
                rebateIntent.putExtra("packsPayType", mPacksPayTypeId);
                rebateIntent.putExtra("packsRemake", mPacksRemake);
                rebateIntent.putExtra("packsMoney", mPacksMoney);
                rebateIntent.putExtra("packsInfo", mPacksInfo);
                rebateIntent.putExtra("showType", mShowType);
                startActivityForResult(rebateIntent, 8);
                break;
            case R.id.llInvoiceType:
                intent.putExtra("QUERYTITLE", "发票类型");
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 4);
                break;
            case R.id.llDeliveryMode:
                intent.putExtra("QUERYTITLE", "送货方式");
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 5);
                break;
            case R.id.ivInvoiceTypeClear:
                mIvInvoiceTypeClear.setVisibility(View.GONE);
                mInvoiceTypeId = "";
                mTvInvoiceType.setText("");
                break;
            case R.id.ivDeliveryModeClear:
                mIvDeliveryModeClear.setVisibility(View.GONE);
                // Clearing the delivery mode also clears its property, so a freight company is no
                // longer required.
                mDeliveryModeId = "";
                sendModeProperty = "";
                mTvDeliveryMode.setText("");
                break;
            case R.id.llSettlementMethod:
                intent.putExtra("QUERYTITLE", "结算方式");
                intent.putExtra("comId", comId);
                // searchType mobileOrder is passed only for the settlement picker.
                intent.putExtra("searchType", "mobileOrder");
                startActivityForResult(intent, 6);
                break;
            case R.id.ivSettlementMethodClear:
                mIvSettlementMethodClear.setVisibility(View.GONE);
                mSettlementMethodId = "";
                mTvSettlementMethod.setText("");
                break;
            case R.id.tv_baseactivity_button: //保存
                // Save checks only delivery mode and freight company; department, customer and
                // goods are not checked here.
                if ("0".equals(mustImputSign) && TextUtils.isEmpty(mDeliveryModeId)) {
                    ToastUtil.showShortToast("请选择送货方式");
                    return;
                }
                if ("物流".equals(sendModeProperty) && TextUtils.isEmpty(freightComId)) {
                    ToastUtil.showShortToast("请选择物流公司");
                    return;
                }
                savecommitData();
                break;
            case R.id.btn_alert_ok:
                // OK button of the shared alert. For the statement prompt it opens the statement
                // of account. When the button reads "继续" it goes on to determineRebate. Otherwise
                // it calls activityManager.finishAllActivity.
                if (isDzd) {
                    isDzd = false;
                    Intent intent2 = new Intent(AddOrdersActivity.this, StateMentOfAccountActivity.class);//对账单
                    intent2.putExtra("clientDuiZhangCycleDetailId", clientDuiZhangCycleDetailId);
                    intent2.putExtra("clientId", clientId);
                    intent2.putExtra("comId", intentcomId);
                    intent2.putExtra("comName", intentcomName);
                    intent2.putExtra("clientName", clientName);
                    startActivity(intent2);
                    isDzd = false;
                    alertDialog.dismiss();
                } else {
                    if (mButtonOK.getText().equals("继续")) {
                        alertDialog.dismiss();
                        determineRebate();
                    } else {
                        alertDialog.dismiss();
                        activityManager.finishAllActivity();
                    }
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                isDzd = false;
                break;
            case R.id.tv_choice_freightCom:
                // The freight picker is not started for a result; its choice arrives through
                // wlNotify.
                Intent intent2 = new Intent(AddOrdersActivity.this, QueryWLActivity.class);
                intent2.putExtra("comid", comId);
                startActivity(intent2);
                break;
            case R.id.iv_clear_choice_freightCom:
                tv_choice_freightCom.setText("");
                freightComId = "";
                iv_clear_choice_freightCom.setVisibility(View.GONE);
                break;
            case R.id.tv_file: //附件
                // Under inStoreSaveType "1", attachments need a saved order id. Otherwise the
                // screen opens with whatever orderId holds and the current images.
                if (TextUtils.isEmpty(orderId) && SpUtils.getInstance(AddOrdersActivity.this).getString("inStoreSaveType", "0").equals("1")) {
                    ZCUtils.showMsg(AddOrdersActivity.this, "请先保存");
                    return;
                }
                Intent fileIntent = new Intent(AddOrdersActivity.this, OrderFileListActivity.class);
                fileIntent.putExtra("id", orderId);
                fileIntent.putExtra("type", 1);
                // imgList goes as a Serializable extra; the edited list returns as request 9.
                fileIntent.putExtra("imgList", (Serializable) imgList);
                startActivityForResult(fileIntent, 9);
                break;
        }

    }

    /**
     * 商品列表的操作：修改数量、删除、促销政策
     */
    private AddOrdersAdapter.ClientOperationListener mClientOperationListener = new AddOrdersAdapter.ClientOperationListener() {

        // Row callbacks from AddOrdersAdapter; quantity changes mark the order as changed.
        @Override
        public void addNum(int position) {
            alertNum(position, "添加");
            isChange = true;
        }

        @Override
        public void subtractNum(int position) {
            // Decreasing stops at 1; removing a row goes through delete instead.
            if (addOrdersAdapter.getGoodsBuyNumber(position) == 1) {
                return;
            }
            alertNum(position, "减少");
            isChange = true;
        }

        // Opens a quantity dialog for one row. Its views are kept in fields so the step cases in
        // onClick can reach etAlertNum and ibSub, and numDialog keeps the shown dialog for its
        // buttons to dismiss.
        @SuppressLint("NewApi")
        @Override
        public void editNum(final int position) {
            updatePosition = position;
            View view_editNum = LayoutInflater.from(AddOrdersActivity.this).inflate(R.layout.view_alert_editnum, null);
            etAlertNum = (EditText) view_editNum.findViewById(R.id.alert_etgoodsNum);
            mButtonCancle = (Button) view_editNum.findViewById(R.id.alert_btnCancle);
            mButtonAffirm = (Button) view_editNum.findViewById(R.id.alert_btnAffirm);
            mButtonCancle.setBackgroundColor(getResources().getColor(R.color.gary_dialog));
            mButtonAffirm.setBackgroundColor(getResources().getColor(R.color.thin_blue));
            ibAdd = (ImageButton) view_editNum.findViewById(R.id.ib_addAmount);
            ibSub = (ImageButton) view_editNum.findViewById(R.id.ib_subtractAmount);
            ibSub.setOnClickListener(AddOrdersActivity.this);
            ibAdd.setOnClickListener(AddOrdersActivity.this);
            OrdersInfo orderInfo = addOrdersAdapter.getItem(position);
            etAlertNum.setText("" + orderInfo.getGoodsAmount());
            AlertDialog.Builder editNumDialog = new AlertDialog.Builder(AddOrdersActivity.this);
            editNumDialog.setCancelable(false);
            editNumDialog.setView(view_editNum);
            mButtonCancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (numDialog.isShowing()) {
                        numDialog.dismiss();
                    }
                }
            });
            mButtonAffirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Empty input or a count below 1 is refused with a message.
                    if (TextUtils.isEmpty(etAlertNum.getText().toString()) || Mutils.string2int(etAlertNum.getText().toString()) < 1) {
                        ZCUtils.showMsg(AddOrdersActivity.this, "商品数量不能小于1");
                    } else {
                        // The stock limit applies only while OverNumSp is "0"; the check compares
                        // the entered number plus one with stockNum.
                        if ((Mutils.string2int(etAlertNum.getText().toString()) + 1) > addOrdersAdapter.getItem(position).getStockNum() && OverNumSp.getOverNum(AddOrdersActivity.this).equals("0")) {
                            ZCUtils.showMsg(AddOrdersActivity.this, "可购买数量不能超过剩余库存" + addOrdersAdapter.getItem(position).getStockNum());
                        } else {
                            // Stores the new count and refreshes the quantity and money totals
                            // here, without calling setMoney.
                            addOrdersAdapter.setGoodsBuyNumber(position, Mutils.string2int(etAlertNum.getText().toString()));
                            numDialog.dismiss();
                            mTextViewAmount.setText(addOrdersAdapter.getTotalBuyNumber() + "");
                            mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
                            isChange = true;
                        }
                    }
                }
            });
            numDialog = editNumDialog.show();
        }

        // Asks before removing a row; after removal the summary hides if the list is empty,
        // otherwise its totals are refreshed.
        @Override
        public void delete(final int position) {
            //点击删除键
            AlertDialog alertDialog = new AlertDialog.Builder(AddOrdersActivity.this).setMessage("是否删除当前商品？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    addOrdersAdapter.remove(position);
                    if (addOrdersAdapter.getCount() == 0) {
                        layout.setVisibility(View.GONE);
                    } else {
                        layout.setVisibility(View.VISIBLE);
                        mTextViewAmount.setText(addOrdersAdapter.getTotalBuyNumber() + "");
                        mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
                    }
                }
            }).setNegativeButton("取消", null).show();
        }

        // Opens the promotion dialog for one row. The list shows server policies whose amounts the
        // user enters, which CxEtWatch stores on the item, and a footer holds three custom amount
        // and title pairs. OK saves the custom pairs, recomputes the row's discount and the order
        // total, and refreshes the rebate figures.
        @Override
        public void cxzc(final int position) {
            // cxList is shared with MyCxzcAdapter and CxEtWatch, so it is emptied before the new
            // dialog; userSelectCxPosition tells them which row's cxList to edit.
            cxList.clear();
            userSelectCxPosition = position;
            View view = View.inflate(AddOrdersActivity.this, R.layout.dialog_cxzc, null);
            ListView listView = view.findViewById(R.id.listView);
            TextView okTv = view.findViewById(R.id.okTv);
            TextView closeTv = view.findViewById(R.id.closeTv);
            closeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cxzcDialog.dismiss();
                }
            });
            View footer = getLayoutInflater().inflate(R.layout.listfooter_cxzc, null);
            listView.addFooterView(footer);
            EditText cxjgEt = footer.findViewById(R.id.cxjgEt);
            EditText cxEt = footer.findViewById(R.id.cxEt);
            EditText cxjgEt1 = footer.findViewById(R.id.cxjgEt1);
            EditText cxEt1 = footer.findViewById(R.id.cxEt1);
            EditText cxjgEt2 = footer.findViewById(R.id.cxjgEt2);
            EditText cxEt2 = footer.findViewById(R.id.cxEt2);

            // The footer fields start from the row's saved custom values.
            cxjgEt.setText(TextUtils.isEmpty(addOrdersAdapter.getItem(position).getUserCxzcMoney()) ? "" : addOrdersAdapter.getItem(position).getUserCxzcMoney() + "");
            cxEt.setText(TextUtils.isEmpty(addOrdersAdapter.getItem(position).getUserCxzcTitle()) ? "" : addOrdersAdapter.getItem(position).getUserCxzcTitle() + "");

            cxjgEt1.setText(TextUtils.isEmpty(addOrdersAdapter.getItem(position).getUserCxzcMoney1()) ? "" : addOrdersAdapter.getItem(position).getUserCxzcMoney1() + "");
            cxEt1.setText(TextUtils.isEmpty(addOrdersAdapter.getItem(position).getUserCxzcTitle1()) ? "" : addOrdersAdapter.getItem(position).getUserCxzcTitle1() + "");

            cxjgEt2.setText(TextUtils.isEmpty(addOrdersAdapter.getItem(position).getUserCxzcMoney2()) ? "" : addOrdersAdapter.getItem(position).getUserCxzcMoney2() + "");
            cxEt2.setText(TextUtils.isEmpty(addOrdersAdapter.getItem(position).getUserCxzcTitle2()) ? "" : addOrdersAdapter.getItem(position).getUserCxzcTitle2() + "");

            okTv.setOnClickListener(new View.OnClickListener() {  //确定
                @Override
                public void onClick(View v) {
                    //保存自定义text和title
                    addOrdersAdapter.getItem(position).setUserCxzcTitle("" + cxEt.getText().toString());
                    addOrdersAdapter.getItem(position).setUserCxzcMoney("" + cxjgEt.getText().toString());

                    addOrdersAdapter.getItem(position).setUserCxzcTitle1("" + cxEt1.getText().toString());
                    addOrdersAdapter.getItem(position).setUserCxzcMoney1("" + cxjgEt1.getText().toString());

                    addOrdersAdapter.getItem(position).setUserCxzcTitle2("" + cxEt2.getText().toString());
                    addOrdersAdapter.getItem(position).setUserCxzcMoney2("" + cxjgEt2.getText().toString());

                    //刷新促销政策和自定义政策的总值
                    double cxTotal = 0;
                    // cxTotal is the per-unit discount: the row's selected policy amounts plus the
                    // three custom amounts. A policy amount that throws while converting is
                    // skipped.
                    for (int j = 0; j < addOrdersAdapter.getItem(userSelectCxPosition).getCxList().size(); j++) {
                        try {
                            cxTotal += Mutils.string2double(addOrdersAdapter.getItem(userSelectCxPosition).getCxList().get(j).getMoney());
                        } catch (Exception e) {
                        }
                    }
                    if (!TextUtils.isEmpty(cxjgEt.getText().toString())) {
                        cxTotal += Mutils.string2double(cxjgEt.getText().toString());
                    }
                    if (!TextUtils.isEmpty(cxjgEt1.getText().toString())) {
                        cxTotal += Mutils.string2double(cxjgEt1.getText().toString());
                    }
                    if (!TextUtils.isEmpty(cxjgEt2.getText().toString())) {
                        cxTotal += Mutils.string2double(cxjgEt2.getText().toString());
                    }

                    //刷新政策优惠金额
                    double cxzcAllmoney = 0;
                    // The discounted line total is unit price × quantity − cxTotal × quantity,
                    // where the unit price is lowPrice or, when that is empty, goodsPrice. For
                    // example, lowPrice 100, quantity 3, one policy of 10 and a custom 5 give
                    // cxTotal 15 and cxyhAllMoney 300 − 45 = 255.0.
                    Double LowPrice = 0d;
                    if (!TextUtils.isEmpty(addOrdersAdapter.getItem(userSelectCxPosition).getLowPrice())) {
                        LowPrice = Mutils.string2double(addOrdersAdapter.getItem(userSelectCxPosition).getLowPrice().replaceAll(",", ""));
                    } else {
                        LowPrice = Mutils.string2double(addOrdersAdapter.getItem(userSelectCxPosition).getGoodsPrice().replaceAll(",", ""));
                    }
                    cxzcAllmoney = LowPrice * addOrdersAdapter.getItem(userSelectCxPosition).getGoodsAmount();
                    addOrdersAdapter.getItem(userSelectCxPosition).setCxyhAllMoney(cxzcAllmoney -
                            (cxTotal * addOrdersAdapter.getItem(userSelectCxPosition).getGoodsAmount()) + "");

                    // cxyhMoney keeps the per-unit discount that commitData subtracts to get
                    // favourablePrice.
                    addOrdersAdapter.getItem(userSelectCxPosition).setCxyhMoney(cxTotal + "");

                    //刷新政策优惠总金额
                    double all = 0;
                    // The order total is recomputed with the same precedence as initMoneyData and
                    // formatted with #.00.
                    for (OrdersInfo info : addOrdersAdapter.getDataList()) {
                        if (!TextUtils.isEmpty(info.getCxyhAllMoney())) {
                            all += Mutils.string2double(info.getCxyhAllMoney());
                        } else if (!TextUtils.isEmpty(info.getLowPrice())) {
                            all += info.getGoodsAmount() * Mutils.string2float(info.getLowPrice().replaceAll(",", ""));
                        } else {
                            all += info.getGoodsAmount() * Mutils.string2float(info.getGoodsPrice().replaceAll(",", ""));
                        }
                    }
                    mTextViewMoney.setText(new DecimalFormat("#.00").format(all) + "");

                    setMoney();
                    addOrdersAdapter.notifyDataSetChanged();
                    cxzcDialog.dismiss();
                }
            });
            // The dialog appears before the policy request; the list fills when the reply arrives
            // and notifies the adapter.
            cxzcAdapter = new MyCxzcAdapter();
            listView.setAdapter(cxzcAdapter);
            cxzcDialog = new MyDialog(AddOrdersActivity.this, 0, 0, view,
                    R.style.dialog);
            cxzcDialog.show();
            // Policies are requested for the row's company and goods.
            OkHttpUtils.post().url(Murl.getCxzc(AddOrdersActivity.this))
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .addParams("comId", addOrdersAdapter.getItem(position).getComId() + "")
                    .addParams("goodsId", addOrdersAdapter.getItem(position).getGoodsId() + "")
                    .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e,int id) {
                            if (AddOrdersActivity.this.isFinishing()) {
                                return;
                            }
                            Toast.makeText(AddOrdersActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response,int id) {
                            if (AddOrdersActivity.this.isFinishing()) {
                                return;
                            }
                            Log.i("zxc", response);
                            try {
                                CxzcBean bean = new Gson().fromJson(response, CxzcBean.class);
                                if ("1".equals(bean.getState())) {
                                    // An empty policy list leaves cxList empty and shows a notice;
                                    // the footer's custom fields still work.
                                    if (Mutils.listNoEmpty(bean.getData())) {
                                        cxList.clear();
                                        cxList.addAll(bean.getData());
                                        cxzcAdapter.notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(AddOrdersActivity.this, "无促销政策", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(AddOrdersActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(AddOrdersActivity.this, "出现了问题，请稍候再试", Toast.LENGTH_SHORT).show();
                            }
                        }

                    });
        }


    };

    /**
     * Lists the server policies in cxList for the row at userSelectCxPosition. Each entry has a
     * money field capped at the policy's upper limit.
     */
    class MyCxzcAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cxList.size();
        }

        @Override
        public CxzcBean.DataBean getItem(int position) {
            return cxList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final ViewHolder holder;
            // Rows are recycled through ViewHolder. Each holder keeps one CxEtWatch, re-pointed to
            // the current position on every bind, so edits update the right policy.
            if (convertView == null) {//优化作用
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_cxzc, null);

                holder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
                holder.bigMoneyTv = (TextView) convertView.findViewById(R.id.bigMoneyTv);
                holder.bigEtTv = (TextView) convertView.findViewById(R.id.bigEtTv);
                holder.cxEt = convertView.findViewById(R.id.cxEt);
                // Touching a field records its position in selectEtPos, so that field keeps focus
                // across rebinds; returning false lets the touch reach the field.
                holder.cxEt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        selectEtPos = (int) v.getTag();
                        return false;
                    }
                });
                holder.cxEtWatch = new CxEtWatch();
                holder.cxEt.addTextChangedListener(holder.cxEtWatch);
                holder.cxEtWatch.setPos(position, holder.cxEt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.cxEtWatch.setPos(position, holder.cxEt);
            }
            final CxzcBean.DataBean cxzcBean = cxList.get(position);
            holder.titleTv.setText(cxzcBean.getName());
            holder.bigMoneyTv.setText("上限¥" + cxzcBean.getMoney());

            // The tag carries the position that the touch listener reads.
            holder.cxEt.setTag(position);
            if (selectEtPos != position) {
                holder.cxEt.clearFocus();
            } else {
                holder.cxEt.requestFocus();
                holder.cxEt.setSelection(holder.cxEt.getText().length());
            }

            // Prefills the field from the row's saved amount for this policy. setText fires the
            // watcher, which writes the same amount back to the row's list.
            for (int j = 0; j < addOrdersAdapter.getItem(userSelectCxPosition).getCxList().size(); j++) {
                OrdersInfo.CxBean cxBean1 = addOrdersAdapter.getItem(userSelectCxPosition).getCxList().get(j);
                if (cxBean1.getId().equals(cxzcBean.getId())) {
                    holder.cxEt.setText(TextUtils.isEmpty(cxBean1.getMoney()) ? "" : cxBean1.getMoney() + "");
                }
            }

            // Tapping the upper-limit label fills the field with the maximum amount.
            holder.bigEtTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.cxEt.setText(cxzcBean.getMoney() + "");
                    holder.cxEt.setSelection(holder.cxEt.getText().length());
                }
            });
            return convertView;
        }

    }

    class ViewHolder {
        TextView titleTv;
        TextView bigMoneyTv;
        TextView bigEtTv;
        EditText cxEt;
        CxEtWatch cxEtWatch;
    }

    /**
     * Caps the typed amount at the policy maximum and records it on the selected row's cxList.
     */
    class CxEtWatch implements TextWatcher {
        private int position;
        private EditText text;

        /**
         * Called on every bind, so one watcher follows its recycled field.
         */
        public void setPos(int pos, EditText et) {
            position = pos;
            text = et;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any exception while capping is swallowed, and the text is then recorded as typed.
            try {
                double money = Mutils.string2double(s.toString());
                double maxMoney = Mutils.string2double(cxList.get(position).getMoney());
                // For example, maximum "20" and input "25" set the text to "20.0". That setText
                // calls the watcher again, where 20.0 is not above 20, so it stops.
                if (money > maxMoney) {
                    text.setText(maxMoney + "");
                    text.setSelection(text.getText().length());
                }
            } catch (Exception e) {
            }
            CxzcBean.DataBean dataBean = cxList.get(position);
            OrdersInfo.CxBean userCxBean = new OrdersInfo.CxBean();
            userCxBean.setId(dataBean.getId());
            userCxBean.setMoney(text.getText().toString());
            // contains and remove use OrdersInfo.CxBean's equals, so whether an older entry for
            // this policy is replaced depends on how that class defines equality.
            if (addOrdersAdapter.getItem(userSelectCxPosition).getCxList().contains(userCxBean)) {
                addOrdersAdapter.getItem(userSelectCxPosition).getCxList().remove(userCxBean);
            }
            // Even an empty text adds an entry, and commitData still sends its empty money in the
            // money list.
            addOrdersAdapter.getItem(userSelectCxPosition).getCxList().add(userCxBean);
        }
    }

    MyCxzcAdapter cxzcAdapter;
    MyDialog cxzcDialog;

    /**
     * Copies a loaded order into the form: ids, rebate and IOU data, invoice, delivery and
     * settlement choices, attachments and goods lines. Company, department and customer are
     * locked, and the show types become "2" for the IOU and rebate screens.
     */
    private void initOrderData(NewOrderBean NOB) {
        mIousShowType = "2";
        mShowType = "2";
        cusId = NOB.getClientId();
        comId = NOB.getComId();
        // Missing values become empty strings, so later isEmpty checks and request parameters
        // treat them as unset.
        depId = NOB.getDepId() == null ? "" : NOB.getDepId();
        mIousIds = NOB.getClientDebtIds() == null ? "" : NOB.getClientDebtIds();
        mSalePayTypeId = NOB.getSellPaymentModeId() == null ? "" : NOB.getSellPaymentModeId();
        mSaleMoney = NOB.getSellBalanceMoney() == null ? "" : NOB.getSellBalanceMoney();
        mSaleRemake = NOB.getSellBalanceRemark() == null ? "" : NOB.getSellBalanceRemark();
        mSaleInfo = NOB.getSellBalanceIdsMoney() == null ? "" : NOB.getSellBalanceIdsMoney();
        mPacksPayTypeId = NOB.getOldPaymentModeId() == null ? "" : NOB.getOldPaymentModeId();
        mPacksMoney = NOB.getOldBalanceMoney() == null ? "" : NOB.getOldBalanceMoney();
        mPacksRemake = NOB.getOldBalanceRemark() == null ? "" : NOB.getOldBalanceRemark();
        mPacksInfo = NOB.getOldBalanceIdsMoney() == null ? "" : NOB.getOldBalanceIdsMoney();
        mSettlementMethodId = NOB.getSellSettlementWayId() == null ? "" : NOB.getSellSettlementWayId();
        mInvoiceTypeId = NOB.getInvoiceTypeId() == null ? "" : NOB.getInvoiceTypeId();
        mDeliveryModeId = NOB.getSendModeId() == null ? "" : NOB.getSendModeId();
        mSettlementMethodId = NOB.getSellSettlementWayId() == null ? "" : NOB.getSellSettlementWayId();
        sendModeProperty = NOB.getSendModeProperty() == null ? "" : NOB.getSendModeProperty();
        freightComId = NOB.getFreightComId() == null ? "" : NOB.getFreightComId();
        iv_clear_choice_freightCom.setVisibility(View.VISIBLE);

        mTextViewCom.setEnabled(false);
        mTextViewDep.setEnabled(false);
        mTextViewCus.setEnabled(false);

        tv_choice_freightCom.setText(NOB.getFreightComName());
        mTextViewCom.setText(NOB.getComName());
        mTextViewDep.setText(NOB.getDepName());
        mTextViewCus.setText(NOB.getClientName());
        mTvInvoiceType.setText(NOB.getInvoiceTypeName());
        mTvSettlementMethod.setText(NOB.getSellSettlementWayName());
        mTvDeliveryMode.setText(NOB.getSendModeName());
        mEditTextRemark.setText(NOB.getRemark());
        mTextViewAmount.setText(NOB.getSumNum());
        // The server's sum is shown first; when the order has lines, initMoneyData below
        // recomputes and replaces it.
        mTextViewMoney.setText("￥" + NOB.getSumMoney());

        if (TextUtils.isEmpty(mTvDeliveryMode.getText().toString().trim())) {
            mIvDeliveryModeClear.setVisibility(View.GONE);
        } else {
            mIvDeliveryModeClear.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(mTvInvoiceType.getText().toString().trim())) {
            mIvInvoiceTypeClear.setVisibility(View.GONE);
        } else {
            mIvInvoiceTypeClear.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(mTvSettlementMethod.getText().toString().trim())) {
            mIvSettlementMethodClear.setVisibility(View.GONE);
        } else {
            mIvSettlementMethodClear.setVisibility(View.VISIBLE);
        }
        //获取附件列表
        List<ImageBean> imgArray = NOB.getImgArray();
        // Attachments are appended to imgList as id and url pairs.
        if (imgArray!=null){
            tv_file.setText("附件("+imgArray.size()+")");
            for (int i=0;i<imgArray.size();i++){
                ImageBean imageBean = new ImageBean();
                imageBean.setImgUrl(imgArray.get(i).getImg());
                imageBean.setImgId(imgArray.get(i).getImgId());
                imgList.add(imageBean);
            }
        }

        //商品列表转化
        List<NewOrderBean.DetailsBean> details = NOB.getDetails();
        List<OrdersInfo> ordersInfos = new ArrayList<>();
        ordersInfos.clear();
        for (int i = 0; i < details.size(); i++) {
            NewOrderBean.DetailsBean detailsBean = details.get(i);
            OrdersInfo ordersInfo = new OrdersInfo();
            ordersInfo.setGoodsId(detailsBean.getGoodsId());
            ordersInfo.setGoodsName(detailsBean.getGoodsName());
            ordersInfo.setGoodsAmount(TextUtils.isEmpty(detailsBean.getNum()) ? 0 : Mutils.string2int(detailsBean.getNum()));
            // The favourable price is stored as both goodsPrice and lowPrice, and the original
            // price as yuanJia, so commitData sends yuanJia unless it parses to 0.
            ordersInfo.setGoodsPrice(detailsBean.getFavourablePrice());
            ordersInfo.setLowPrice(detailsBean.getFavourablePrice());
            ordersInfo.setYuanJIa(detailsBean.getPrice());
            ordersInfo.setGoodsTotalMoney(detailsBean.getTotal());
            ordersInfo.setComId(NOB.getComId());
            ordersInfo.setWarehouseName(detailsBean.getComWarehouseName());
            // A missing warehouse becomes an empty string, so this line's parameter keys take the
            // form goodsId=.
            if (detailsBean.getComWarehouseId() == null || TextUtils.isEmpty(detailsBean.getComWarehouseId())) {
                ordersInfo.setWarehouseId("");
            } else {
                ordersInfo.setWarehouseId(detailsBean.getComWarehouseId());
            }
            // The literal text "null" is treated like an absent policy id.
            if (detailsBean.getClientSalesPolicyGoodsNewId() == null || TextUtils.isEmpty(detailsBean.getClientSalesPolicyGoodsNewId()) || detailsBean.getClientSalesPolicyGoodsNewId().equals("null")) {
                ordersInfo.setClientSalesPolicyGoodsNewId("");
            } else {
                ordersInfo.setClientSalesPolicyGoodsNewId(detailsBean.getClientSalesPolicyGoodsNewId());
            }
            //单政策和多政策的匹配
            if (detailsBean.getSalesInfo().getData() != null && detailsBean.getSalesInfo().getData().size() != 0) {
                if (detailsBean.getSalesInfo().getData().get(0).getDetailData() != null && detailsBean.getSalesInfo().getData().get(0).getDetailData().size() != 0) {
                    if (detailsBean.getSalesInfo().getData().get(0).getClientSalesPolicyGoodsNewId() == null || TextUtils.isEmpty(detailsBean.getSalesInfo().getData().get(0).getClientSalesPolicyGoodsNewId())) {
                        ordersInfo.setClientSalesPolicyGoodsNewId("");
                    } else {
                        ordersInfo.setClientSalesPolicyGoodsNewId(detailsBean.getSalesInfo().getData().get(0).getClientSalesPolicyGoodsNewId());
                    }
                    ordersInfo.setDetailData(detailsBean.getSalesInfo().getData().get(0).getDetailData());
                    ordersInfo.setmMultiSgin(detailsBean.getSalesInfo().getManyPolicy() == null ? "" : detailsBean.getSalesInfo().getManyPolicy());
                }
            }
            ordersInfos.add(ordersInfo);
        }
        // Promotion column visibility comes from the loaded order here.
        addOrdersAdapter.setGoneOrVis(NOB.getIsUsePolicy() + "");
        addOrdersAdapter.setDataList(ordersInfos);
        addOrdersAdapter.notifyDataSetChanged();

        // Recomputes totals and rebate figures from the new lines, then applies the same IOU and
        // rebate button rule as onStart.
        initMoneyData();
        mBrandId = getBrandIds();
        if (TextUtils.isEmpty(depId) || TextUtils.isEmpty(cusId)) {
            mBtnIous.setClickable(false);
            mBtnIous.setBackgroundResource(R.drawable.text_pressed);
            mBtnRebate.setClickable(false);
            mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
        } else {
            mBtnIous.setClickable(true);
            mBtnIous.setBackgroundResource(R.drawable.btn_selector);
            if (addOrdersAdapter.getCount() <= 0) { //没有添加商品
                mBtnRebate.setClickable(false);
                mBtnRebate.setBackgroundResource(R.drawable.text_pressed);
            } else {
                mBtnRebate.setClickable(true);
                mBtnRebate.setBackgroundResource(R.drawable.btn_selector);
            }
        }

    }

}
