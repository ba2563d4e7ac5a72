/*
 * Builds, edits, saves and submits a special-price application: the user picks a company, client,
 * applicant, dates, delivery and settlement modes and a freight company, then adds goods with an
 * applied price and quantity each. onCreate fetches the delivery-mode rule, and initData sets
 * defaults from the stored correlation type, restores a saved draft and, when the intent carries
 * an "id", loads that record for editing. Every netUtil request first sets the shared `condition`
 * field, and MyOnResponseListener switches on it, so the last value set decides how a reply is
 * handled. Picker screens report back through onActivityResult request codes, while the freight
 * company arrives through wlNotify. Submitting runs saveVerfiy, then commitData once the debt
 * check allows it.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.AddSpecialOrdersAdapter;
import com.solrinix.app.aftersale.QueryWLActivity;
import com.solrinix.app.aftersale.WLCallBack;
import com.solrinix.app.bean.GetDepCusBackBean;
import com.solrinix.app.bean.OrderRevocationBackBean;
import com.solrinix.app.bean.OrdersInfo2;
import com.solrinix.app.bean.ShowCxzcBtBean;
import com.solrinix.app.bean.SpecticalNewBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.SpecialUtil;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyListview;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WlNotify so that QueryWLActivity, opened without a result code, can return the chosen
 * freight company through wlNotify; the activity is added to WLCallBack in onStart and removed in
 * onDestroy.
 */
public class AddSpecialOrdersActivity extends BaseActivity implements WLCallBack.WlNotify{
    /**
     * 声明变量
     */
    @ViewInject(R.id.ll_salesman)
    private LinearLayout llSaleMan;

    /**
     * Shows the chosen delivery mode name; the id is kept in sendModeId and is filled from the
     * picker opened with request code 4.
     */
    @ViewInject(R.id.tv_sendModeId)
    private TextView tv_sendModeId;

    /**
     * Shows the chosen settlement way name; the id is kept in sellSettlementWayId and is filled
     * from the picker opened with request code 5.
     */
    @ViewInject(R.id.tv_sellSettlementWayId)
    private TextView tv_sellSettlementWayId;
    /**
     * Visible only when the stored outStoreApplySaveType is "1"; its label switches to "修改" once a
     * record exists, and saveOrderData reads that label to choose the update endpoint.
     */
    @ViewInject(R.id.btn_save_order)
    private Button btn_save_order;
    /**
     * Summary block holding the quantity and money totals; it is hidden whenever the goods list is
     * empty and shown with fresh totals otherwise.
     */
    @ViewInject(R.id.ll_desc)
    private LinearLayout layout;
    /**
     * title返回按钮
     */
    @ViewInject(R.id.ib_baseactivity_back)
    private ImageButton mImageButtonBack;

    /**
     * Hidden for a new application; queryOrder shows it as the void action, which asks for
     * confirmation and then calls deleteOrder.
     */
    @ViewInject(R.id.tv_baseactivity_operate)
    private TextView tv_baseactivity_operate;
    /**
     * title：标题
     */
    @ViewInject(R.id.tv_baseactivity_title)
    private TextView mTitleTv;

    /**
     * 公司选择
     */
    @ViewInject(R.id.tv_choice_com)
    private TextView mTextViewCom;
    /**
     * 客户选择
     */
    @ViewInject(R.id.tv_choice_cus1)
    private TextView mTextViewCus1;
    /**
     * 日期选择
     */
    @ViewInject(R.id.tv_choice_riqi)
    private TextView tv_choice_riqi;
    /**
     * 员工选择
     */
    @ViewInject(R.id.tv_choice_people)
    private TextView tv_choice_people;
    /**
     * Shows the freight company name set by wlNotify or initOrderData; the id lives in
     * freightComId and the clear icon below resets both.
     */
    @ViewInject(R.id.tv_choice_freightCom)
    private TextView tv_choice_freightCom;
    @ViewInject(R.id.iv_clear_choice_freightCom)
    private ImageView iv_clear_choice_freightCom;
    /**
     * 开始时间
     */
    @ViewInject(R.id.tv_date_start)
    private TextView mTextViewStartDate;
    /**
     * 结束时间
     */
    @ViewInject(R.id.tv_date_end)
    private TextView mTextViewEndDate;
    /**
     * 主体控件，可滑动
     */
    @ViewInject(R.id.myListView)
    private MyListview myListView;

    /**
     * 跳转添加商品页
     */
    @ViewInject(R.id.btn_add_goods)
    private Button mButtonAddGoods;
    /**
     * 预约提交
     */
    @ViewInject(R.id.btn_commit_order)
    private Button mButtonCommitOrder;

    /**
     * Remark text, trimmed and sent as "remark" by both saveOrderData and commitData.
     */
    @ViewInject(R.id.et_remark)
    private EditText mEditTextRemark;

    /**
     * Total quantity from the adapter, refreshed after every add, edit, merge or delete of goods.
     */
    @ViewInject(R.id.tv_orders_amount)
    private TextView mTextViewAmount;
    /**
     * Total price from the adapter prefixed with "¥", refreshed also when only an applied price
     * changes.
     */
    @ViewInject(R.id.tv_ordersMoney)
    private TextView mTextViewMoney;

    /**
     * Selected ids sent with every save or submit; an empty string or null means not chosen, which
     * the isEmpty checks in onClick reject. When sendModeProperty is "物流", a freightComId is
     * required too.
     */
    private String comName, comId, cusId, zhiyuanId,freightComId,sendModeId,sellSettlementWayId,sendModeProperty;
    /**
     * Holds the goods rows; its counts, totals and items feed the summary block and the indexed
     * request parameters.
     */
    private AddSpecialOrdersAdapter addOrdersAdapter;
    /**
     * 自定义弹出框
     */
    public MyDialog alertDialog;
    String clientId;
    /**
     * Message and button views of the dialog built last by showAlertDialog; each call replaces
     * them, so callers set the text right after showing.
     */
    public TextView mTextViewMsg;
    public Button mButtonNO;
    public Button mButtonOK;
    /**
     * Keeps the draft goods list between visits through getDataList2 and setDataList2; it is
     * filled on the draft prompt and cleared to null after a successful save or submit.
     */
    private SpecialUtil mSpecialUtil;
    Context context;
    /**
     * Both endpoints are built in initData from the stored base_url, so they are only valid after
     * initData has run.
     */
    private String getDepCusUrl,commitOrdersUrl;
    /**
     * condition:分类判断网络请求数据
     */
    private int condition = 0;
    /**
     * Reply codes matched in MyOnResponseListener: submit, client lookup after a company change,
     * and save or update.
     */
    private final int SUBMITORDER = 1;
    private final int GETDEPCUS = 2;
    private final int SAVEORDER=9;
    /**
     * Both dates start as the current date in initData and are shown in the start and end fields.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Registered with netUtil in initData and set to null in onDestroy.
     */
    MyOnResponseListener myOnResponseListener = null;

    /**
     * True once the application exists on the server, either loaded by queryOrder or saved; in
     * save-first mode the commit button refuses while it is false.
     */
    boolean isSave = false;
    /**
     * Server id of the application, from the intent or from a save reply; sent as "id" so update
     * and finish target the same record.
     */
    private String orderId = "";
    /**
     * Reply codes for loading one record and for voiding it.
     */
    private final int GETORDERLIST = 8;
    private final int DELETEORDER=5;
    /**
     * Message of the last debt warning from saveVerfiy; the OK button compares the dialog text
     * with it to decide to call commitData.
     */
    private String debtSignMessage="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_special_orders);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        context = this;

        // Fills every @ViewInject field from the layout; any use of those fields before this line
        // would find null.
        ViewUtils.inject(this);

        // The separate save button appears only in save-first mode, where a submit is allowed only
        // after a save.
        if ("1".equals(SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("outStoreApplySaveType", "0"))) {
            btn_save_order.setVisibility(View.VISIBLE);
        } else {
            btn_save_order.setVisibility(View.GONE);
        }
        btn_save_order.setOnClickListener(this);
        tv_baseactivity_operate.setVisibility(View.GONE);

        // Runs in the background; until its reply arrives mustImputSign is null, so the
        // delivery-mode check in onClick does not require a choice.
        verfiySendMode();

        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers for freight company results; onDestroy removes the registration.
        WLCallBack.get().add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener, leaving the activity manager and the WLCallBack registry before
        // super.onDestroy keeps late callbacks from reaching this screen.
        myOnResponseListener = null;
        activityManager.removeActivity(this);
        WLCallBack.get().del(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == 1) {
            // The goods picker sends a count in "size" and each item under "goodsInfo_0",
            // "goodsInfo_1" and so on.
            int size = intent.getIntExtra("size", 0);
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    OrdersInfo2 goodsInfo = (OrdersInfo2) intent.getSerializableExtra("goodsInfo_" + i);
                    //当前添加的商品是否与商品列表已有商品的货品Id和批次Id相同，不相同，相加
                    boolean canAdd = true;
                    // A row with the same goodsId and piciId is passed to updateDate rather than
                    // added. Example: the list holds (G1,B1) and the picker returns (G1,B1) and
                    // (G2,B1); row 0 is updated and G2 is appended as a new row.
                    for (int j = 0; j < addOrdersAdapter.getCount(); j++) {
                        if (addOrdersAdapter.getDataList().get(j).getGoodsId().equals(goodsInfo.getGoodsId()) && addOrdersAdapter.getDataList().get(j).getPiciId().equals(goodsInfo.getPiciId())) {
                            //执行更新
                            addOrdersAdapter.updateDate(j, goodsInfo);
                            canAdd = false;
                            break;
                        }
                    }
                    if (canAdd) {
                        addOrdersAdapter.addData(goodsInfo);
                        addOrdersAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Recomputed after the loop so the totals include both merged and appended rows.
            if (addOrdersAdapter.getCount() == 0) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
                mTextViewAmount.setText("" + addOrdersAdapter.getTotalBuyNumber());
                mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
            }
        } else if (requestCode == 1 && resultCode == 2) {
            // A new company invalidates everything chosen under the old one, so the steps below
            // clear the applicant, freight, delivery and settlement choices.
            comId = intent.getStringExtra("Id");
            comName = intent.getStringExtra("Name");
            mTextViewCom.setText(comName);
            // Multi-client users get the client looked up for the new company through getDepGus;
            // other users must pick the client again.
            if (SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("correlation_type", "").equals("多客户")) {
                getDepGus();
            } else {
                mTextViewCus1.setText("");
                cusId = "";
            }
            tv_choice_people.setText("");
            zhiyuanId = "";
            freightComId = "";
            tv_choice_freightCom.setText("");
            iv_clear_choice_freightCom.setVisibility(View.GONE);
            sendModeId = "";
            tv_sendModeId.setText("");
            sellSettlementWayId = "";
            tv_sellSettlementWayId.setText("");
        } else if (requestCode == 3 && resultCode == 2) {
            cusId = intent.getStringExtra("Id");
            mTextViewCus1.setText(intent.getStringExtra("Name"));
        } else if (requestCode == 2 && resultCode == 2) {
            zhiyuanId = intent.getStringExtra("Id");
            tv_choice_people.setText(intent.getStringExtra("Name"));
        } else if (requestCode == 4 && resultCode == 2) {
            sendModeId = intent.getStringExtra("Id");
            // The property is kept because the value "物流" makes a freight company mandatory at
            // save and submit time.
            sendModeProperty = intent.getStringExtra("property");

            tv_sendModeId.setText(intent.getStringExtra("Name"));
        } else if (requestCode == 5 && resultCode == 2) {
            sellSettlementWayId = intent.getStringExtra("Id");
            tv_sellSettlementWayId.setText(intent.getStringExtra("Name"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same draft check as the title back button and is
        // consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When drafts are enabled and a client is chosen, the user is asked whether to keep the draft;
     * the exact message text is what the dialog buttons in onClick look for.
     */
    private void isBack() {
        if ("1".equals(SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("special_save_sign", "")) && !TextUtils.isEmpty(cusId)) {
            showAlertDialog();
            mTextViewMsg.setText("是否保存当前申请单？");
            mButtonNO.setText("否");
            mButtonOK.setText("是");
        } else {
            finish();
        }
    }

    /**
     * 数据的初始化
     */
    @SuppressLint("NewApi")
    private void initData() {
        // Sets up the title, URLs, adapter and network listener, applies defaults from the user's
        // correlation type, restores a draft and, when an id is passed, loads the record for
        // editing.
        mSpecialUtil = new SpecialUtil(getBaseContext());
        mTitleTv.setText("添加申请单");
        layout.setVisibility(View.GONE);
        activityManager.pushOneActivity(this);
        String url = SpUtils.getInstance(this).getString("base_url", null);
        commitOrdersUrl=url+"/PhoneSpecialPriceApplyAction.do?method=save";
        getDepCusUrl = url + "/MobilePhoneOrderAction.do?method=getClientAComDepartmentByComFClient";
        addOrdersAdapter = new AddSpecialOrdersAdapter(AddSpecialOrdersActivity.this);
        myOnResponseListener = new MyOnResponseListener();
        // All netUtil replies for this screen arrive in this listener, which relies on the
        // condition field.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        //初始化公司id和name
        comName = SpUtils.getInstance(this).getString("company_name", "");
        comId = SpUtils.getInstance(this).getString("company_id", "");
        // Client and multi-client users are fixed to their own account: the salesman row is hidden
        // and the company and client fields are disabled.
        if ("客户".equals(SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("correlation_type", ""))
                || "多客户".equals(SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("correlation_type", ""))) {
            llSaleMan.setVisibility(View.GONE);
            mTextViewCom.setEnabled(false);
            mTextViewCus1.setEnabled(false);
            mTextViewCom.setBackground(null);
            mTextViewCus1.setBackground(null);
            mTextViewCus1.setText(SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("correlation_person", ""));
            cusId = SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("correlation_id", "");
        } else {
            llSaleMan.setVisibility(View.VISIBLE);
            mTextViewCom.setText(comName);
        }
        //初始化预约日期，默认当前系统时间
        startDate = DateUtil.getCurrentDate();
        endDate = DateUtil.getCurrentDate();
        mTextViewStartDate.setText(startDate);
        mTextViewEndDate.setText(endDate);
        tv_choice_riqi.setText(startDate);

        // Any other non-empty type apart from the vendor type is treated as staff, so the
        // applicant defaults to the user.
        if (!"客户".equals(SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("correlation_type", ""))
                && !"多客户".equals(SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("correlation_type", ""))
                && !"厂商".equals(SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("correlation_type", ""))
                && !"".equals(SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("correlation_type", ""))
                ) {
            zhiyuanId = SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("correlation_id", "");
            tv_choice_people.setText(SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("correlation_person", ""));
        }


        mImageButtonBack.setOnClickListener(this);
        mTextViewCom.setOnClickListener(this);
        mTextViewStartDate.setOnClickListener(this);
        mTextViewEndDate.setOnClickListener(this);
        tv_choice_riqi.setOnClickListener(this);
        mButtonAddGoods.setOnClickListener(this);
        mButtonCommitOrder.setOnClickListener(this);
        mTextViewCus1.setOnClickListener(this);
        tv_choice_people.setOnClickListener(this);
        tv_sendModeId.setOnClickListener(this);
        tv_sellSettlementWayId.setOnClickListener(this);
        tv_choice_freightCom.setOnClickListener(this);
        iv_clear_choice_freightCom.setOnClickListener(this);
        addOrdersAdapter.setClientOperationListener(mClientOperationListener);
        myListView.setAdapter(addOrdersAdapter);

        // Draft restore: the client and goods saved by the draft prompt are put back; an empty
        // stored list leaves the adapter as it is.
        if ("1".equals(SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("special_save_sign", ""))) {
            mTextViewCus1.setText(SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("special_client_name", ""));
            cusId = SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("special_client_id", "");
            if (mSpecialUtil.getDataList2().size() != 0) {
                addOrdersAdapter.setDataList(mSpecialUtil.getDataList2());
            }
        }
        // An "id" extra means edit mode; the record is loaded after the defaults above, so its
        // values replace them.
        if (getIntent().getStringExtra("id") != null && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            queryOrder();

        }
    }
   /**
    * Voids the application named by the intent id; the DELETEORDER branch closes the screen on
    * success and shows the server message either way.
    */
   private void deleteOrder(){
       condition = DELETEORDER;
       RequestParams params = new RequestParams();
       params.addBodyParameter("tokenId", tokenId);
       params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
       params.addBodyParameter("id", getIntent().getStringExtra("id"));
       netUtil.getNetGetRequest(base_url + "/PhoneSpecialPriceApplyAction.do?method=invalidate", params);
   }
    /**
     * 查询订单
     */
    private void queryOrder() {
        isSave = true;
        orderId = getIntent().getStringExtra("id");
        tv_baseactivity_operate.setVisibility(View.VISIBLE);
        tv_baseactivity_operate.setText("作废");
        tv_baseactivity_operate.setOnClickListener(this);
        btn_save_order.setText("修改");
        mTitleTv.setText("修改申请单");

        // The reply is parsed as a SpecticalNewBean and passed to initOrderData.
        condition = GETORDERLIST;
        RequestParams params = new RequestParams();
        params.addBodyParameter("applyId", getIntent().getStringExtra("id"));
        params.addBodyParameter("id", getIntent().getStringExtra("id"));
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(base_url + "/PhoneSpecialPriceApplyAction.do?method=searchOneRecord", params);
    }

    /**
     * 增加或减少商品数量
     */
    @SuppressWarnings("deprecation")
    private void alertNum(int item, String buyNum) {
        int number = addOrdersAdapter.getGoodsBuyNumber(item);
        if ("添加".equals(buyNum)) {
            addOrdersAdapter.setGoodsBuyNumber(item, ++number);
        } else if ("减少".equals(buyNum)) {
            addOrdersAdapter.setGoodsBuyNumber(item, --number);
        }
        mTextViewAmount.setText("" + addOrdersAdapter.getTotalBuyNumber());
        mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
    }

    @Override
    public void showAlertDialog() {
        View root = View.inflate(AddSpecialOrdersActivity.this, R.layout.view_alertdialog, null);
        mTextViewMsg = ((TextView) root.findViewById(R.id.tv_alert_msg));
        mButtonOK = ((Button) root.findViewById(R.id.btn_alert_ok));
        mButtonNO = ((Button) root.findViewById(R.id.btn_alert_no));
        alertDialog = new MyDialog(AddSpecialOrdersActivity.this, 0, 0, root, R.style.dialog);
        alertDialog.show();
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    /**
     * Quantity-edit dialog, assigned in editNum by builder.show(); its cancel and confirm handlers
     * read this field.
     */
    private AlertDialog numDialog;
    /**
     * 声明对应的控件的引用
     */
    private TextView mButtonCancle;
    private TextView mButtonAffirm;
    private EditText etAlertNum;
    private ImageButton ibSub;
    private ImageButton ibAdd;
    /**
     * Delivery-mode rule from verfiySendMode; the value "0" makes a delivery mode mandatory at
     * save and submit.
     */
    private String mustImputSign;

    /**
     * Pre-submit check for the client. When state is "1", debtSign decides: "0" shows the message
     * and stops, "1" shows a confirm dialog whose OK calls commitData, and "2" calls commitData
     * right away. Any other state shows the message.
     */
    private void saveVerfiy() {
        myProgressDialog.show();
        OkHttpUtils
                .post()
                .url(base_url + "/MobilePhoneAction.do?method=saveVerfiy")
                .addParams("tokenId", tokenId)
                .addParams("clientId", StringUtils.null2Length0(cusId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String state = object.getString("state");
                            String message = "";
                            if ( object.has( "message")) {

                                message = object.getString( "message");
                            }

                            String debtSign = "";
                            if ( object.has( "debtSign")) {

                                debtSign = object.getString( "debtSign");
                            }



                            // For debtSign "2" the progress dialog is left open, because
                            // commitData shows it again and the network listener closes it.
                            if (state.equals("1")) {
                                if ("0".equals(debtSign)) {
                                    ZCUtils.showMsg(AddSpecialOrdersActivity.this, message);
                                    myProgressDialog.dismiss();
                                }else if ("1".equals(debtSign)){
                                    myProgressDialog.dismiss();
                                    showAlertDialog();
                                    // Stored after showAlertDialog so the OK button can tell this
                                    // warning from the draft prompt by comparing texts.
                                    debtSignMessage=message;
                                    mTextViewMsg.setText(message);
                                } else if ("2".equals(debtSign)) {
                                    commitData();
                                }

                            } else {
                                myProgressDialog.dismiss();
                                ZCUtils.showMsg(AddSpecialOrdersActivity.this, message);
                            }
                        } catch (JSONException e) {
                            myProgressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myProgressDialog.dismiss();
                        ZCUtils.showMsg(AddSpecialOrdersActivity.this, e.getMessage());
                    }


                });
    }

    /**
     * Sends the final submission. In save-first mode it posts to the "finish" endpoint with the
     * saved id; otherwise it posts to the save endpoint, adding the id if one exists. The reply is
     * handled as SUBMITORDER.
     */
    private void commitData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("clientId", cusId);
        params.addBodyParameter("comPersonnelId", zhiyuanId);
        params.addBodyParameter("sendModeId", sendModeId);
        params.addBodyParameter("freightComId", freightComId);
        params.addBodyParameter("sellSettlementWayId", sellSettlementWayId);
        params.addBodyParameter("dates", tv_choice_riqi.getText().toString().trim());
        params.addBodyParameter("startDates", mTextViewStartDate.getText().toString().trim());
        params.addBodyParameter("stopDates", mTextViewEndDate.getText().toString().trim());


        // Goods are sent as indexed fields plus a count. Example: two rows give price_0,
        // goodsId_0, num_0, applyPrice_0, goodsBatchId_0, the same set with suffix _1, and size
        // "2".
        int index = 0;
        for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
            params.addBodyParameter("price_" + index, addOrdersAdapter.getItem(i).getBiaozhunPrice());//标准售价
            params.addBodyParameter("goodsId_" + index, addOrdersAdapter.getItem(i).getGoodsId());
            params.addBodyParameter("num_" + index, addOrdersAdapter.getItem(i).getGoodsAmount() + "");
            params.addBodyParameter("applyPrice_" + index, addOrdersAdapter.getItem(i).getGoodsPrice());//申请售价
            params.addBodyParameter("goodsBatchId_" + index, addOrdersAdapter.getItem(i).getPiciId());
            index++;
        }
        params.addBodyParameter("size", "" + index);
        params.addBodyParameter("remark", mEditTextRemark.getText().toString().trim());
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        // In save-first mode the id is added here, and the "finish" call below requires the record
        // to exist, which the commit button guards through isSave.
        if ("1".equals(SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("outStoreApplySaveType", "0"))) {
            if (null != orderId && !TextUtils.isEmpty(orderId)) {
                params.addBodyParameter("id", orderId);
            }
        }
        myProgressDialog.show();
        condition = SUBMITORDER;
        if ("1".equals(SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("outStoreApplySaveType", "0"))) {
            netUtil.getNetGetRequest(base_url + "/PhoneSpecialPriceApplyAction.do?method=finish", params);
        } else {
            if (!TextUtils.isEmpty(orderId)) {
                params.addBodyParameter("id", orderId);
            }
            netUtil.getNetGetRequest(commitOrdersUrl, params);
        }


    }

    /**
     * Saves without submitting, using the same fields as commitData; the reply is handled as
     * SAVEORDER, which records the returned id and switches to edit mode.
     */
    private void saveOrderData() {


        RequestParams params = new RequestParams();
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("clientId", cusId);
        params.addBodyParameter("comPersonnelId", zhiyuanId);
        params.addBodyParameter("sendModeId", sendModeId);
        params.addBodyParameter("freightComId", freightComId);
        params.addBodyParameter("sellSettlementWayId", sellSettlementWayId);
        params.addBodyParameter("dates", tv_choice_riqi.getText().toString().trim());
        params.addBodyParameter("startDates", mTextViewStartDate.getText().toString().trim());
        params.addBodyParameter("stopDates", mTextViewEndDate.getText().toString().trim());


        int index = 0;
        for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
            params.addBodyParameter("price_" + index, addOrdersAdapter.getItem(i).getBiaozhunPrice());//标准售价
            params.addBodyParameter("goodsId_" + index, addOrdersAdapter.getItem(i).getGoodsId());
            params.addBodyParameter("num_" + index, addOrdersAdapter.getItem(i).getGoodsAmount() + "");
            params.addBodyParameter("applyPrice_" + index, addOrdersAdapter.getItem(i).getGoodsPrice());//申请售价
            params.addBodyParameter("goodsBatchId_" + index, addOrdersAdapter.getItem(i).getPiciId());
            index++;
        }
        params.addBodyParameter("size", "" + index);
        params.addBodyParameter("remark", mEditTextRemark.getText().toString().trim());
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));


        myProgressDialog.show();
        condition = SAVEORDER;
        // The label decides the endpoint: "修改" means the record already exists, so it goes to
        // "update" with its id; any other label creates a new record through the save endpoint.
        if("修改".equals(btn_save_order.getText().toString().trim())){
            if (null != orderId && !TextUtils.isEmpty(orderId)) {
                params.addBodyParameter("id", orderId);
            }
            netUtil.getNetGetRequest(base_url + "/PhoneSpecialPriceApplyAction.do?method=update", params);
        }else
        netUtil.getNetGetRequest(commitOrdersUrl, params);

    }

    /**
     * 获取部门客户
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

    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(AddSpecialOrdersActivity.this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY", true);
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                isBack();
                break;
            // Validation stops at the first failure with a toast: goods, company, client,
            // applicant, date, start and end dates, then delivery mode and freight company when
            // required.
            case R.id.btn_save_order:
                if (addOrdersAdapter.getCount() == 0) {
                    ZCUtils.showMsg(AddSpecialOrdersActivity.this, "请添加商品");
                    return;
                }
                if (TextUtils.isEmpty(comId)) {
                    ToastUtil.showShortToast("请选择公司");
                    return;
                }
                if (TextUtils.isEmpty(cusId)) {
                    ToastUtil.showShortToast("请选择客户");
                    return;
                }
                if (TextUtils.isEmpty(zhiyuanId)) {
                    ToastUtil.showShortToast("请选择申请人");
                    return;
                }
                if (TextUtils.isEmpty(tv_choice_riqi.getText().toString().trim())) {
                    ToastUtil.showShortToast("请选择日期");
                    return;
                }
                // A field still showing its placeholder text counts as not picked, since initData
                // fills both dates only on start.
                if ("起始时间".equals(mTextViewStartDate.getText().toString().trim())) {
                    ToastUtil.showShortToast("请选择开始时间");
                    return;
                }
                if ("结束时间".equals(mTextViewEndDate.getText().toString().trim())) {
                    ToastUtil.showShortToast("请选择结束时间");
                    return;
                }
                if ("0".equals(mustImputSign) && TextUtils.isEmpty(sendModeId)) {
                    ToastUtil.showShortToast("请选择送货方式");
                    return;
                }
                if ("物流".equals(sendModeProperty) && TextUtils.isEmpty(freightComId)) {
                    ToastUtil.showShortToast("请选择物流公司");
                    return;
                }
                saveOrderData();
                break;
            // Voiding needs a confirmation; only the positive button calls deleteOrder.
            case R.id.tv_baseactivity_operate:
                new AlertDialog.Builder(AddSpecialOrdersActivity.this)
                        .setMessage("确定作废该订单吗？")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                               deleteOrder();
                            }
                        })
                        .setNegativeButton("否", null)
                        .show();
                break;
            case R.id.tv_choice_com:
                // Changing company with goods present asks first; on "是" the goods and totals are
                // cleared at once, before the picker returns, since the goods depend on the
                // company.
                if (addOrdersAdapter.getCount() != 0) {
                    new AlertDialog.Builder(AddSpecialOrdersActivity.this)
                            .setMessage("已选择商品，重新选择公司会清空已选的商品，是否继续？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    addOrdersAdapter.clear();
                                    mTextViewAmount.setText("0");
                                    mTextViewMoney.setText("¥0");
                                    intent.putExtra("QUERYTITLE", "公司");
                                    startActivityForResult(intent, 1);
                                }
                            })
                            .setNegativeButton("否", null)
                            .show();
                } else {
                    intent.putExtra("QUERYTITLE", "公司");
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_choice_cus1:
                intent.putExtra("QUERYTITLE", "客户");
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 3);

                break;
            // Opened without a result code; the choice comes back through wlNotify on the
            // WLCallBack registry.
            case R.id.tv_choice_freightCom:
                Intent intent3 = new Intent(this, QueryWLActivity.class);
                intent3.putExtra("comid", comId);
                startActivity(intent3);
                break;
            case R.id.tv_choice_people:
                intent.putExtra("QUERYTITLE", "职员");
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 2);
                break;
            // The picker writes the chosen date straight into the text view, which save and submit
            // read later.
            case R.id.tv_choice_riqi:
                DateTimePickDialogUtil dateTimePickDialogUtil =
                        new DateTimePickDialogUtil(this, tv_choice_riqi.getText().toString());
                View view1 = new View(context);
                dateTimePickDialogUtil.dateTimePicKDialog(tv_choice_riqi, view1);
                break;
            case R.id.tv_sendModeId:
                intent.putExtra("QUERYTITLE", "送货方式");
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 4);
                break;
            case R.id.tv_sellSettlementWayId:
                intent.putExtra("QUERYTITLE", "结算方式");
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 5);
                break;
            case R.id.tv_date_end:
                DateTimePickDialogUtil dateTimePickDialogUtil1 =
                        new DateTimePickDialogUtil(this, mTextViewEndDate.getText().toString());
                dateTimePickDialogUtil1.dateTimePicKDialog(mTextViewEndDate, null);
                break;
            case R.id.tv_date_start:
                DateTimePickDialogUtil dateTimePickDialogUtil2 =
                        new DateTimePickDialogUtil(this, mTextViewStartDate.getText().toString());
                dateTimePickDialogUtil2.dateTimePicKDialog(mTextViewStartDate, null);
                break;
            case R.id.iv_clear_choice_freightCom:
                tv_choice_freightCom.setText("");
                freightComId = "";
                iv_clear_choice_freightCom.setVisibility(View.GONE);
                break;
            // The goods picker needs client, company, date and applicant; the current rows go
            // along as goodsInfo_i so the picker knows what is already listed, and the reply comes
            // back at request 1 with result 1.
            case R.id.btn_add_goods:
                //跳转到商品选择界面，传入公司id，客户id，职员id，日期。
                if (TextUtils.isEmpty(cusId)) {
                    ToastUtil.showShortToast("请选择客户");
                    return;
                }
                if (TextUtils.isEmpty(comId)) {
                    ToastUtil.showShortToast("请选择公司");
                    return;
                }

                if (TextUtils.isEmpty(tv_choice_riqi.getText().toString().trim())) {
                    ToastUtil.showShortToast("请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(zhiyuanId)) {
                    ToastUtil.showShortToast("请选择申请人");
                    return;
                }

                if (!mTextViewCus1.getText().toString().isEmpty()) {
                    Intent intent1 = new Intent(AddSpecialOrdersActivity.this, AddGoodsActivity2.class);
                    intent1.putExtra("clientId", cusId);
                    intent1.putExtra("comId", comId);
                    intent1.putExtra("dates", tv_choice_riqi.getText().toString().trim());
                    intent1.putExtra("zhiyuanId", zhiyuanId);
                    intent1.putExtra("size", addOrdersAdapter.getCount());
                    if (addOrdersAdapter.getCount() != 0) {
                        for (int i = 0; i < addOrdersAdapter.getCount(); i++) {
                            intent1.putExtra("goodsInfo_" + i, (Serializable) addOrdersAdapter.getDataList().get(i));
                        }
                    }
                    startActivityForResult(intent1, 1);
                } else {
                    ZCUtils.showMsg(AddSpecialOrdersActivity.this, "请选择客户");
                }

                break;
            // Same validation as the save button; on success saveVerfiy runs the debt check before
            // any submission.
            case R.id.btn_commit_order:
                //系统设置需要先保存时，未保存的申请单不能直接提交
                if ("1".equals(SpUtils.getInstance(AddSpecialOrdersActivity.this).getString("outStoreApplySaveType", "0"))) {
                    if (!isSave) {
                        ToastUtil.showShortToast("请先保存，再提交");
                        return;
                    }
                }
                if (addOrdersAdapter.getCount() == 0) {
                    ZCUtils.showMsg(AddSpecialOrdersActivity.this, "请添加商品");
                    return;
                }
                if (TextUtils.isEmpty(comId)) {
                    ToastUtil.showShortToast("请选择公司");
                    return;
                }
                if (TextUtils.isEmpty(cusId)) {
                    ToastUtil.showShortToast("请选择客户");
                    return;
                }
                if (TextUtils.isEmpty(zhiyuanId)) {
                    ToastUtil.showShortToast("请选择申请人");
                    return;
                }
                if (TextUtils.isEmpty(tv_choice_riqi.getText().toString().trim())) {
                    ToastUtil.showShortToast("请选择日期");
                    return;
                }
                if ("起始时间".equals(mTextViewStartDate.getText().toString().trim())) {
                    ToastUtil.showShortToast("请选择开始时间");
                    return;
                }
                if ("结束时间".equals(mTextViewEndDate.getText().toString().trim())) {
                    ToastUtil.showShortToast("请选择结束时间");
                    return;
                }
                if ("0".equals(mustImputSign) && TextUtils.isEmpty(sendModeId)) {
                    ToastUtil.showShortToast("请选择送货方式");
                    return;
                }
                if ("物流".equals(sendModeProperty) && TextUtils.isEmpty(freightComId)) {
                    ToastUtil.showShortToast("请选择物流公司");
                    return;
                }
                saveVerfiy();
                break;
            // Declining the draft prompt leaves without saving; declining the debt warning only
            // closes the dialog.
            case R.id.btn_alert_no:

                alertDialog.dismiss();
                if ("是否保存当前申请单？".equals(mTextViewMsg.getText().toString())) {
                    finish();
                }

                break;
            // Accepting the draft prompt stores the goods and client in preferences and leaves.
            // Accepting the debt warning submits through commitData. Any other message closes all
            // activities.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                if ("是否保存当前申请单？".equals(mTextViewMsg.getText().toString())) {
                    mSpecialUtil.setDataList2(addOrdersAdapter.getDataList());
                    SpUtils.getInstance(AddSpecialOrdersActivity.this).put("special_client_id", "" + cusId);
                    SpUtils.getInstance(AddSpecialOrdersActivity.this).put("special_client_name", "" + mTextViewCus1.getText().toString());
                    finish();
                } else {

                    if (!TextUtils.isEmpty(debtSignMessage)&&debtSignMessage.equals(mTextViewMsg.getText().toString())){
                        commitData();
                    }else {
                        activityManager.finishAllActivity();
                    }

                }
                break;
            // Minus button of the quantity dialog: it will not go below 1, and it disables itself
            // on reaching 1. Example: 2 becomes 1 and the button turns unclickable.
            case R.id.ib_subtractAmount:
                if (Mutils.string2int(etAlertNum.getText().toString()) == 1) {
                    ibSub.setClickable(false);
                    return;
                } else {
                    etAlertNum.setText("" + (Mutils.string2int(etAlertNum.getText().toString()) - 1));
                    //设置光标始终处于最后
                    etAlertNum.setSelection(etAlertNum.getText().length());
                }
                if (Mutils.string2int(etAlertNum.getText().toString()) == 1) {
                    ibSub.setClickable(false);
                }

                break;

            // Plus button: each press adds one, and from 2 upward the minus button is clickable
            // again.
            case R.id.ib_addAmount:
                etAlertNum.setText("" + (Mutils.string2int(etAlertNum.getText().toString()) + 1));
                //设置光标始终处于最后
                etAlertNum.setSelection(etAlertNum.getText().length());
                if (Mutils.string2int(etAlertNum.getText().toString()) >= 2) {
                    ibSub.setClickable(true);
                }
                break;
        }
    }

    @Override
    public void wlNotify(String wlcomid, String wlname, String amount) {
        freightComId = wlcomid;
        tv_choice_freightCom.setText(wlname);
        iv_clear_choice_freightCom.setVisibility(View.VISIBLE);
    }


    //接口声明
    private AddSpecialOrdersAdapter.ClientOperationListener mClientOperationListener = new AddSpecialOrdersAdapter.ClientOperationListener() {

        /**
         * 增加购买数量
         *
         * @param item
         */
        @Override
        public void addNum(int item) {
            // A quantity at or above stock cannot grow. Example: stock "5.0" and quantity 5 give 5
            // ≥ 5.0, so the press is refused; the stock message shows only when the stored
            // over-number setting is "0", otherwise the refusal is silent.
            if (addOrdersAdapter.getGoodsBuyNumber(item) >= Mutils.string2float(addOrdersAdapter.getItem(item).getStockNumber())) {

                if (OverNumSp.getOverNum(AddSpecialOrdersActivity.this).equals("0")) {
                    ZCUtils.showMsg(AddSpecialOrdersActivity.this, "可购买数量不能超过剩余库存" + addOrdersAdapter.getItem(item).getStockNumber());
                }

                return;
            }
            alertNum(item, "添加");

        }

        /**
         * 减少购买数量
         *
         * @param item
         */
        @Override
        public void subtractNum(int item) {
            //数量为1时不再减少
            if (addOrdersAdapter.getGoodsBuyNumber(item) == 1) {
                return;
            }
            alertNum(item, "减少");
        }



        /**
         * 弹框编辑购买数量
         *
         * @param position
         */
        @SuppressLint("NewApi")
        @Override
        public void editNum(final int position) {
            View root = LayoutInflater.from(AddSpecialOrdersActivity.this).inflate(R.layout.view_alert_editnum, null);
            etAlertNum = (EditText) root.findViewById(R.id.alert_etgoodsNum);//填写购买商品的数量

            mButtonCancle = (Button) root.findViewById(R.id.alert_btnCancle);//取消
            mButtonAffirm = (Button) root.findViewById(R.id.alert_btnAffirm);//添加

            mButtonCancle.setBackgroundColor(getResources().getColor(R.color.gary_dialog));
            mButtonAffirm.setBackgroundColor(getResources().getColor(R.color.thin_blue));

            ibAdd = (ImageButton) root.findViewById(R.id.ib_addAmount);
            ibSub = (ImageButton) root.findViewById(R.id.ib_subtractAmount);
            ibSub.setOnClickListener(AddSpecialOrdersActivity.this);
            ibAdd.setOnClickListener(AddSpecialOrdersActivity.this);

            etAlertNum.setText("" + addOrdersAdapter.getGoodsBuyNumber(position));

            AlertDialog.Builder builder = new AlertDialog.Builder(AddSpecialOrdersActivity.this);
            builder.setCancelable(false);
            builder.setView(root);
            mButtonCancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    if (numDialog.isShowing()) {
                        numDialog.dismiss();
                    }
                }
            });
            mButtonAffirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Blank input or anything below 1 is rejected and the dialog stays open.
                    if (TextUtils.isEmpty(etAlertNum.getText().toString()) || Mutils.string2int(etAlertNum.getText().toString()) < 1) {
                        ZCUtils.showMsg(AddSpecialOrdersActivity.this, "商品数量不能小于1");
                        return;
                    }

                    // Same stock ceiling as addNum, but here only a value strictly above stock is
                    // refused. Example: stock "5.0" accepts 5 and refuses 6.
                    if (Mutils.string2int(etAlertNum.getText().toString()) > Mutils.string2float(addOrdersAdapter.getItem(position).getStockNumber())) {

                        if (OverNumSp.getOverNum(AddSpecialOrdersActivity.this).equals("0")) {
                            ZCUtils.showMsg(AddSpecialOrdersActivity.this, "可购买数量不能超过剩余库存" + addOrdersAdapter.getItem(position).getStockNumber());
                        }

                        return;
                    }


                    addOrdersAdapter.setGoodsBuyNumber(position,
                            Mutils.string2int(etAlertNum.getText().toString()));
                    numDialog.dismiss();
                    mTextViewAmount.setText("" + addOrdersAdapter.getTotalBuyNumber());
                    mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
                }
            });
            numDialog = builder.show();
        }

        /**
         * 修改申请价格
         * @param item
         * @param applyPrice
         */
        @Override
        public void editApplyPrice(int item, String applyPrice){

            // Only the money total is refreshed because the quantity is unchanged.
            addOrdersAdapter.setGoodsApplyPrice(item,applyPrice);
            mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
        }

        @Override
        public void delete(final int item) {
            // Deletion needs a confirmation; afterwards the summary hides when the list is empty
            // or shows the new totals.
            new AlertDialog.Builder(AddSpecialOrdersActivity.this).setMessage("是否删除当前商品？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            addOrdersAdapter.remove(item);
                            if (addOrdersAdapter.getCount() == 0) {
                                layout.setVisibility(View.GONE);
                            } else {
                                layout.setVisibility(View.VISIBLE);
                                mTextViewAmount.setText("" + addOrdersAdapter.getTotalBuyNumber());
                                mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
                            }
                            addOrdersAdapter.notifyDataSetChanged();
                        }
                    }).setNegativeButton("取消", null).show();
        }
    };

    /**
     * Fills every selection and field from a loaded record and turns its details into adapter
     * rows. The company field is disabled so the goods stay tied to the record's company, and the
     * freight clear icon is shown whatever the record holds.
     */
    private void initOrderData(SpecticalNewBean response) {

        cusId = response.getClientId();
        comId = response.getComId();
        clientId = response.getClientId();
        zhiyuanId = response.getComPersonnelId();
        sendModeId = response.getSendModeId();
        sendModeProperty = response.getSendModeProperty();
        sellSettlementWayId = response.getSellSettlementWayId();
        tv_sendModeId.setText(response.getSendModeName());
        tv_sellSettlementWayId.setText(response.getSellSettlementWayName());
        freightComId = response.getFreightComId();
        tv_choice_freightCom.setText(response.getFreightComName());
        iv_clear_choice_freightCom.setVisibility(View.VISIBLE);

        mTextViewCom.setEnabled(false);
        mTextViewCom.setText(response.getComName());
        mTextViewCus1.setText(response.getClientName());
        tv_choice_people.setText(response.getComPersonnelName());
        tv_choice_riqi.setText(response.getDates());
        mTextViewStartDate.setText(response.getStartDates());
        mTextViewEndDate.setText(response.getStopDates());


        mEditTextRemark.setText(response.getRemark());
        List<SpecticalNewBean.DetailsBean> details = response.getDetails();


        List<OrdersInfo2> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < details.size(); i++) {
            SpecticalNewBean.DetailsBean bean = details.get(i);
            OrdersInfo2 ordersInfo = new OrdersInfo2();
            ordersInfo.setGoodsId("" + bean.getGoodsId());
            ordersInfo.setPici(bean.getGoodsBatchName());
            ordersInfo.setGoodsName(bean.getGoodsName());
            // A blank quantity becomes 0.
            ordersInfo.setGoodsAmount(TextUtils.isEmpty(bean.getNum()) ? 0 : Mutils.string2int(bean.getNum()));
            ordersInfo.setBiaozhunPrice(bean.getPrice());
            ordersInfo.setGoodsPrice(bean.getApplyPrice());
            ordersInfo.setPiciId("" + bean.getGoodsBatchId());
            // A blank stock becomes "0.0". Example: with quantity 2 and stock "0.0", addNum sees 2
            // ≥ 0.0 and refuses any increase.
            ordersInfo.setStockNumber(TextUtils.isEmpty(bean.getGoodsNum()) ? "0.0" : bean.getGoodsNum());
            list.add(ordersInfo);
        }
        addOrdersAdapter.setDataList(list);
        addOrdersAdapter.notifyDataSetChanged();
        if (addOrdersAdapter.getCount() == 0) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            mTextViewAmount.setText("" + addOrdersAdapter.getTotalBuyNumber());
            mTextViewMoney.setText("¥" + addOrdersAdapter.getTotalPrice());
        }

    }


    //信息回调对象
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String response, String url) {
            // Replies arriving after the screen starts closing are ignored so no dialog is built
            // on a finishing activity.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case SAVEORDER:
                        Log.i("保存数据",response);
                        // On success the draft is cleared, the screen enters edit mode, and the
                        // returned id is kept so later updates and the "finish" call target the
                        // same record.
                        SuccessBackBean backBean=ParseUtils.parseJson(response,SuccessBackBean.class);
                        if ("1".equals(backBean.getState())) {
                            if (isSave) {
                                ToastUtil.showShortToast("修改成功!");
                            }else {
                                ToastUtil.showShortToast("保存成功!");
                            }
                            mSpecialUtil.setDataList2(null);
                            SpUtils.getInstance(AddSpecialOrdersActivity.this).put( "special_client_id", "");
                            SpUtils.getInstance(AddSpecialOrdersActivity.this).put("special_client_name", "");
                            isSave=true;
                            btn_save_order.setText("修改");
                            orderId=backBean.getId();

                        }else {
                            ZCUtils.showMsg(context, backBean.getMessage());
                        }

                        break;
                    case GETORDERLIST:
                        Log.i("订单详情list", response);
                        // Parsed with Gson directly; a malformed reply throws into the catch
                        // below.
                        initOrderData(new Gson().fromJson(response, SpecticalNewBean.class));


                        break;
                    case SUBMITORDER:
                        // On success the goods, the stored draft and the draft client are cleared
                        // before the screen closes, so the next visit starts empty.
                        SuccessBackBean submitOrderBackBean = ParseUtils.parseJson(response, SuccessBackBean.class);
                        if ("1".equals(submitOrderBackBean.getState())) {
                            addOrdersAdapter.clear();
                            ToastUtil.showShortToast("提交成功!");
                            mSpecialUtil.setDataList2(null);
                            SpUtils.getInstance( AddSpecialOrdersActivity.this).put( "special_client_id", "");
                            SpUtils.getInstance(AddSpecialOrdersActivity.this).put("special_client_name", "");
                            finish();
                        } else {
                            ZCUtils.showMsg(context, submitOrderBackBean.getMessage());
                        }
                        break;
                    case GETDEPCUS:
                        // Success fills the client for the new company; failure clears it, sets
                        // the hint and shows the server message.
                        GetDepCusBackBean getDepCusBackBean = ParseUtils.parseJson(response, GetDepCusBackBean.class);
                        if (getDepCusBackBean.getState() == 1) {
                            mTextViewCus1.setText(getDepCusBackBean.getClientName());
                            cusId = getDepCusBackBean.getClientId();
                        } else {
                            mTextViewCus1.setText("");
                            mTextViewCus1.setHint("切换公司");
                            cusId = "";
                            ZCUtils.showMsg(AddSpecialOrdersActivity.this, getDepCusBackBean.getMessage());
                        }
                        break;
                    case DELETEORDER:
                        // The server message is shown whether or not the void succeeded, and the
                        // screen closes only on state 1.
                        OrderRevocationBackBean backBean1=ParseUtils.parseJson(response, OrderRevocationBackBean.class);
                        if (backBean1.getState()==1) {
                            finish();
                        }
                        ZCUtils.showMsg(AddSpecialOrdersActivity.this, backBean1.getMessage());
                        break;
                }
            } catch (Exception e) {
                // Any parse or runtime failure in the handlers lands here and is shown as a login
                // timeout; the dialog is only built when no alertDialog is showing, so an alert
                // left from an earlier prompt does not hide it.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    // This dialog's OK button gets its own listener, so it closes all activities
                    // directly rather than going through the activity's onClick.
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String content, String url) {
            if (isFinishing()) return;
            if (null != myProgressDialog) myProgressDialog.dismiss();
            if (content.contains("timed out") || content.contains("TimeoutException")) {
                ZCUtils.showMsg(AddSpecialOrdersActivity.this, "连接超时，请稍候重试！");
            } else if (content.contains("refused")) {
                ZCUtils.showMsg(AddSpecialOrdersActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AddSpecialOrdersActivity.this, content);
            }
        }

    }


    /**
     * Fetches the delivery-mode rule once per screen. mustImputSign is set only when state is "1",
     * and failures are ignored, so the flag can stay null and no delivery mode is then required.
     */
    protected void verfiySendMode() {
        OkHttpUtils
                .post()
                .url(base_url + "/PhoneSpecialPriceApplyAction.do?method=verfiySendMode")
                .addParams("tokenId", tokenId)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onResponse(String response, int id) {
                        ShowCxzcBtBean bean = ParseUtils.parseJson(response, ShowCxzcBtBean.class);
                        if ("1".equals(bean.getState())) {
                            mustImputSign = bean.getMustImputSign();
                        }
                    }

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                    }
                });
    }

}
