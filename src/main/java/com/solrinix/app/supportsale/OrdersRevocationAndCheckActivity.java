/*
 * Shows one sales order in either revocation mode or audit mode, chosen by the "fromWhere" extra
 * ("invalidate" or "check"), and sends the revoke, audit, cancel-audit or reject request the user
 * confirms. onCreate reads the order summary passed in the intent, sets up the two header layouts
 * and the buttons, fills the summary fields, then asks the server for the full detail. Every
 * request goes through the shared netUtil, and the condition field records which request is in
 * flight so MyOnResponseListener knows how to parse the reply. Action buttons only open a yes/no
 * dialog; its OK handler reads the prompt text to pick the endpoint, and action replies end the
 * screen with result code 3 (a revocation only when its state is 1).
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.CheckBackBean;
import com.solrinix.app.bean.OrderDetailBean;
import com.solrinix.app.bean.OrderRevocationBackBean;
import com.solrinix.app.bean.RevocationOrdersBackBean;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrdersRevocationAndCheckActivity extends BaseActivity {
    @ViewInject(R.id.tv_com_name)
    private TextView mTextViewCom;//厂商
    @ViewInject(R.id.tv_dep_name)
    private TextView mTextViewDep;//业务部门
    @ViewInject(R.id.tv_cus_name)
    private TextView mTextViewCus;//客户名称
    @ViewInject(R.id.tv_orders_date)
    private TextView mTextViewOrdersDate;//开单日期
    @ViewInject(R.id.tv_orders_ticket)
    private TextView mTextViewOrderTicket;
    @ViewInject(R.id.tv_orders_amount)
    private TextView mTextViewAmount;
    @ViewInject(R.id.tv_orders_money)
    private TextView mTextViewMoney;
    @ViewInject(R.id.tv_debtMoney)
    private TextView mTextViewDebtMoney;//往来借贷款
    @ViewInject(R.id.tv_orders_money2)
    private TextView mTextViewMoney2;
    @ViewInject(R.id.tv_com_name2)
    private TextView mTextViewCom2;
    @ViewInject(R.id.tv_cus_name2)
    private TextView mTextViewCus2;
    @ViewInject(R.id.tv_dep_name2)
    private TextView mTextViewDep2;
    @ViewInject(R.id.tv_orders_date2)
    private TextView mTextViewOrdersDate2;
    @ViewInject(R.id.tv_orders_ticket2)
    private TextView mTextViewOrderTicket2;
    @ViewInject(R.id.tv_orders_amount2)
    private TextView mTextViewAmount2;
    @ViewInject(R.id.tv_debtMoney2)
    private TextView mTextViewDebtMoney2;//往来借贷款
    @ViewInject(R.id.lv_detail)
    private ListView mListView;
    @ViewInject(R.id.btn_revocationorders)
    private Button mButtonRevocation;
    @ViewInject(R.id.ll_outStore)
    private LinearLayout llOutStore;
    @ViewInject(R.id.lv_outStore)
    private ListView mListViewOutStore;

    @ViewInject(R.id.btnIous)
    private Button mBtnIous;
    @ViewInject(R.id.btnRevoke)
    private Button mBtnRevoke;
    @ViewInject(R.id.ll_operator)
    private LinearLayout llOperator;
    @ViewInject(R.id.tv_number_total)
    private TextView tvNumberTotal;
    @ViewInject(R.id.tv_money_total)
    private TextView tvMoneyTotal;
    @ViewInject(R.id.ll_total)
    private LinearLayout llTotal;
    @ViewInject(R.id.btnRebate)
    private Button mBtnRebate;
    @ViewInject(R.id.tv_remark)
    private TextView tvRemark;
    @ViewInject(R.id.tv_remark2)
    private TextView tvRemark2;
    @ViewInject(R.id.tv_receivable_money)
    private TextView tvReceivableMoney;
    @ViewInject(R.id.tv_receivable_money2)
    private TextView tvReceivableMoney2;
    @ViewInject(R.id.ll_head)
    private LinearLayout llHead;
    @ViewInject(R.id.ll_head2)
    private LinearLayout llHead2;
    /**
     * Either "invalidate" or "check". It is set once in getData and drives titles, request
     * parameters, button labels and which adapter shows the goods.
     */
    private String fromWhere = "";
    /**
     * The order summary row passed in by the opening screen. It supplies the id and the displayed
     * fields before the detail reply arrives.
     */
    private RevocationOrdersBackBean.ResultEntity resultEntity;
    /**
     * Values stored in condition before each request, so the reply handler can tell which request
     * the reply answers. REJECTORDERS below belongs to the same set.
     */
    private final int GETDETAIL = 1;
    private final int REVOCATION = 2;
    private final int CHECKORDERS = 3;
    private final int NOCHECKORDERS = 4;
    /**
     * These endpoint URLs are built in initData and used only when the user confirms in the
     * dialog.
     */
    private String revocationorders_url;
    private String checkorders_url;
    private String noCheckorders_url;
    @ViewInject(R.id.tv_invoiceType)
    private TextView tv_invoiceType;
    @ViewInject(R.id.tv_sellSettlementWay)
    private TextView tv_sellSettlementWay;
    @ViewInject(R.id.tv_sendMode)
    private TextView tv_sendMode;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    @ViewInject(R.id.tv_freightComName)
    private TextView tv_freightComName;
    @ViewInject(R.id.tv_invoiceType2)
    private TextView tv_invoiceType2;
    @ViewInject(R.id.tv_sellSettlementWay2)
    private TextView tv_sellSettlementWay2;
    @ViewInject(R.id.tv_sendMode2)
    private TextView tv_sendMode2;
    @ViewInject(R.id.tv_address2)
    private TextView tv_address2;
    @ViewInject(R.id.tv_freightComName2)
    private TextView tv_freightComName2;
    @ViewInject(R.id.ll_reject)
    private LinearLayout ll_reject;
    @ViewInject(R.id.tv_reject)
    private TextView tv_reject;
    @ViewInject(R.id.et_reject_reson)
    private EditText et_reject_reson;
    @ViewInject(R.id.btn_order_reject)
    private Button btn_order_reject;

    /**
     * The order id, taken from resultEntity in initData and sent as "id" with every action
     * request.
     */
    String id;

    /**
     * Filled from the detail reply in revocation mode and handed to IousActivity. It stays empty
     * in audit mode.
     */
    private String mIousIds = "";

    /**
     * Sale and old-package payment settings, filled from the detail reply in revocation mode only
     * and forwarded unchanged to RebateActivity. In audit mode they keep their empty defaults.
     */
    private String mSalePayTypeId = "";
    private String mSalePayTypeName = "";
    private String mSaleRemake = "";
    private String mSaleMoney = "";
    private String mSaleInfo = "";

    private String mPacksPayTypeId = "";
    private String mPacksPayTypeName = "";
    private String mPacksRemake = "";
    private String mPacksMoney = "";
    private String mPacksInfo = "";
    private String reject_url = "";
    private static final int REJECTORDERS = 5;
    @ViewInject(R.id.tv_clientExtend3)
    private TextView tv_clientExtend3;
    @ViewInject(R.id.tv_clientExtend3_2)
    private TextView tv_clientExtend3_2;
    @ViewInject(R.id.ll_clientExtend3)
    private LinearLayout ll_clientExtend3;
    @ViewInject(R.id.ll_clientExtend3_2)
    private LinearLayout ll_clientExtend3_2;
    @ViewInject(R.id.ll_address)
    private LinearLayout ll_address;
    @ViewInject(R.id.ll_address2)
    private LinearLayout ll_address2;
    @ViewInject(R.id.llMenu)
    private LinearLayout mLlMenu;

    /**
     * 上传的图片集合列表
     */
    private List<ImageBean> imgList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters. getData must run first because initView and initData
        // read fromWhere and resultEntity. initView must run before initData because it registers
        // the response listener that receives the detail request initData sends.
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_orders_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        getData();
        initView();
        initData();
    }

    private void getData() {
        Intent intent = getIntent();
        fromWhere = intent.getStringExtra("fromWhere");//获取跳转的界面
        resultEntity = intent.getParcelableExtra("resultEntity");
    }

    private void initView() {
        // The header is injected into the same fields and must be added before any adapter is set.
        // Adapters are only set later, when the detail reply arrives.
        View view = View.inflate(this, R.layout.head_orders_detail3, null);
        ViewUtils.inject(this, view);
        mListView.addHeaderView(view);

        mRadioGroup.setVisibility(View.GONE);

        // The title text set here is also read back below to decide which reject controls to show,
        // so the two must stay in step.
        if (fromWhere.equals("invalidate")) {
            llHead.setVisibility(View.GONE);
            llHead2.setVisibility(View.VISIBLE);
            llTotal.setVisibility(View.VISIBLE);
            mTextViewTitle.setText("下单撤销详情");
            // The version check compares the numeric parts in order, not the plain strings. A
            // stored version older than "MT3-4.0.0-4.6", such as "MT3-4.0.0-4.5" or an empty one,
            // shows the single revocation button; "MT3-4.0.0-4.10" is newer.
            if (!Mutils.isVersionAtLeast(SpUtils.getInstance(this).getString("version", ""), "MT3-4.0.0-4.6")) {
                mLlMenu.setVisibility(View.GONE);
                mButtonRevocation.setVisibility(View.VISIBLE);
            } else {
                mLlMenu.setVisibility(View.VISIBLE);
                mButtonRevocation.setVisibility(View.GONE);
            }
        } else if (fromWhere.equals("check")) {//下单审核
            mTextViewTitle.setText("下单审核详情");
        }
        // This activity is the click listener for every button. onClick tells them apart by view
        // id.
        mButtonRevocation.setOnClickListener(this);
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        // 驳回订单
        if ("2".equals(resultEntity.getCheckSign()) || "0".equals(resultEntity.getCheckSign()) || TextUtils.isEmpty(resultEntity.getCheckSign())) {
            if (mTextViewTitle.getText().toString().equals("下单撤销详情")) {
                btn_order_reject.setVisibility(View.GONE);
                et_reject_reson.setVisibility(View.GONE);
                ll_reject.setVisibility(View.VISIBLE);
            } else {
                btn_order_reject.setVisibility(View.VISIBLE);
                et_reject_reson.setVisibility(View.VISIBLE);
                ll_reject.setVisibility(View.GONE);
            }
        } else {
            btn_order_reject.setVisibility(View.GONE);
            et_reject_reson.setVisibility(View.GONE);
            ll_reject.setVisibility(View.GONE);
        }
        btn_order_reject.setOnClickListener(this);
    }

    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onDestroy() {
        // Late replies are also ignored by the isFinishing checks at the top of both callbacks.
        myOnResponseListener = null;
        super.onDestroy();
    }

    private void initData() {
        // Only the detail URL is local, since it is requested once here. The other URLs are kept
        // in fields for the confirmation handler.
        String getdetail_url = base_url + "/PhoneClientOrderQueryAction.do?method=phoneSearchOneRecord";
        revocationorders_url = base_url + "/PhoneClientOrderInvalidateAction.do?method=invalidateIt";
        reject_url = base_url + "/MobilePhoneOrderAction.do?method=orderReturn";
        checkorders_url = base_url + "/MobilePhoneOrderAction.do?method=orderCheck";
        noCheckorders_url = base_url + "/MobilePhoneOrderAction.do?method=orderCancelCheck";
        String number = resultEntity.getNumber();
        String dates = resultEntity.getDates();
        String num = resultEntity.getNum();
        String money = resultEntity.getMoney();
        String com = resultEntity.getCom();
        int canInvalidateSign = resultEntity.getCanInvalidateSign();//判断是否可以进行撤销单据 1 可以
        String checkSign = resultEntity.getCheckSign();//审核状态
        String client = resultEntity.getClient();
        String comDepartment = resultEntity.getComDepartment();

        mTextViewDep.setText(comDepartment);
        mTextViewCus.setText(client);
        mTextViewOrdersDate.setText(dates);
        mTextViewOrdersDate2.setText(dates);
        mTextViewOrderTicket.setText(number);
        mTextViewOrderTicket2.setText(number);
        mTextViewAmount.setText(num);
        mTextViewAmount2.setText(num);
        mTextViewCom.setText(com);

        mTextViewDep2.setText(comDepartment);
        mTextViewCus2.setText(client);
        mTextViewCom2.setText(com);
        // An empty money value is shown as "0.00" and is also sent that way inside the number
        // parameter below.
        if (TextUtils.isEmpty(money)) {
            money = "0.00";
        }
        mTextViewMoney.setText(money);
        mTextViewMoney2.setText(money);
        id = resultEntity.getId();

        RequestParams params = new RequestParams();
        if (fromWhere.equals("invalidate")) {
            // Ten summary fields are joined with underscores in a fixed order: number, dates, num,
            // money, id, sign, department, client, fromWhere, com. For example, with num "5",
            // money "" and canInvalidateSign 1, the middle reads "_5_0.00_<id>_1_". Revocation
            // mode sends canInvalidateSign in the sign slot.
            params.addBodyParameter("number", number + "_" + dates + "_" + num + "_" + money + "_" + id + "_" + canInvalidateSign + "_" + comDepartment + "_" + client + "_" + fromWhere + "_" + com);
            // When canInvalidateSign is not 1, the button keeps the label given by the layout.
            if (canInvalidateSign == 1) {
                mButtonRevocation.setText("撤销订单");
            }
        } else if (fromWhere.equals("check")) {
            // Audit mode puts checkSign in the sign slot. A sign of "1" means the order is already
            // audited, so the button offers to cancel the audit. Any other value, including null,
            // offers an audit.
            params.addBodyParameter("number", number + "_" + dates + "_" + num + "_" + money + "_" + id + "_" + checkSign + "_" + comDepartment + "_" + client + "_" + fromWhere + "_" + com);
            if ("1".equals(checkSign)) {
                mButtonRevocation.setText("取消审核");
            } else {
                mButtonRevocation.setText("审核订单");
            }
        }
        params.addBodyParameter("tokenId", tokenId);
        // StringUtils.null2Length0 turns a null shop id into an empty string, so the parameter is
        // always present.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Without a connection no request is made. The screen then shows only the fields taken
        // from the intent.
        if (isConnected) {
            // The dialog is dismissed in both response callbacks, success or failure.
            myProgressDialog.show();
            // The reply to this request is read as order detail.
            condition = GETDETAIL;
            netUtil.getNetGetRequest(getdetail_url, params);
        }
        mBtnRevoke.setOnClickListener(this);
        mBtnIous.setOnClickListener(this);
        mBtnRebate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Repeated fast taps are dropped for every button handled here, the dialog buttons
        // included.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnIous: {
                Intent intent = new Intent(this, IousActivity.class);
                intent.putExtra("ious", mIousIds);
                intent.putExtra("showType", "3");
                startActivity(intent);
                break;
            }
            case R.id.btnRebate://选择返利项
            {
                Intent intent = new Intent(this, RebateActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("salePayType", mSalePayTypeId);
                intent.putExtra("salePayTypeName", mSalePayTypeName);
                intent.putExtra("saleRemake", mSaleRemake);
                intent.putExtra("saleMoney", mSaleMoney);
                intent.putExtra("saleInfo", mSaleInfo);
                intent.putExtra("packsPayType", mPacksPayTypeId);
                intent.putExtra("packsPayTypeName", mPacksPayTypeName);
                intent.putExtra("packsRemake", mPacksRemake);
                intent.putExtra("packsMoney", mPacksMoney);
                intent.putExtra("packsInfo", mPacksInfo);
                intent.putExtra("showType", "3");
                startActivity(intent);
                break;
            }
            case R.id.btnRevoke:
                // The dialog's buttons and message view are set up by showAlertDialog, so the
                // texts are set only after that call. In audit mode the message is not set here.
                showAlertDialog();
                mButtonNO.setText("否");
                mButtonOK.setText("是");
                if (fromWhere.equals("invalidate")) {
                    mTextViewMsg.setText("是否撤销订单？");
                }
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_baseactivity_operate: {
                Intent intent = new Intent(OrdersRevocationAndCheckActivity.this, OrderFileListActivity.class);
                intent.putExtra("type", 3);
                // imgList is declared as a List but built as an ArrayList, so the cast to
                // Serializable holds. It is filled from the detail reply.
                intent.putExtra("imgList", (Serializable) imgList);
                startActivity(intent);
            }
            break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            // The prompt text acts as the record of which action is being confirmed. Each branch
            // below matches one exact prompt set by a button case, so changing a prompt string
            // without changing its match here silently sends nothing.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                CharSequence msg = mTextViewMsg.getText();
                // The login-timeout prompt closes every activity instead of sending a request.
                if ("登录超时请重新登录".equals(msg)) {
                    activityManager.finishAllActivity();
                    return;
                }
                // All four actions send the same id, tokenId and shopComId. Reject adds the
                // trimmed reason text.
                RequestParams params = new RequestParams();
                params.addBodyParameter("id", id);
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                myProgressDialog.show();
                if ("是否撤销订单？".equals(msg)) {
                    condition = REVOCATION;
                    netUtil.getNetGetRequest(revocationorders_url, params);
                } else if ("是否审核订单？".equals(msg)) {// 审核订单
                    condition = CHECKORDERS;
                    netUtil.getNetGetRequest(checkorders_url, params);
                } else if ("是否取消审核？".equals(msg)) {// 取消审核
                    condition = NOCHECKORDERS;
                    netUtil.getNetGetRequest(noCheckorders_url, params);
                } else if ("是否驳回订单？".equals(msg)) {// 驳回订单
                    params.addBodyParameter("returnRemark", et_reject_reson.getText().toString().trim());
                    condition = REJECTORDERS;
                    netUtil.getNetGetRequest(reject_url, params);
                }
                break;
            case R.id.btn_order_reject://驳回订单
                showAlertDialog();
                mButtonNO.setText("否");
                mButtonOK.setText("是");
                // The reason is read from et_reject_reson only when OK is pressed, so edits made
                // while the dialog is open still count.
                mTextViewMsg.setText("是否驳回订单？");
                break;
            case R.id.btn_revocationorders:
                showAlertDialog();
                mButtonNO.setText("否");
                mButtonOK.setText("是");
                // These two checks are independent. In audit mode the prompt depends on checkSign
                // the same way the button label was chosen in initData: "1" asks to cancel the
                // audit, anything else asks to audit.
                if (fromWhere.equals("invalidate")) {
                    mTextViewMsg.setText("是否撤销订单？");
                }
                if (fromWhere.equals("check")) {
                    if ("1".equals(resultEntity.getCheckSign())) {
                        mTextViewMsg.setText("是否取消审核？");
                        break;
                    }
                    mTextViewMsg.setText("是否审核订单？");
                }
                break;
        }
    }

    /**
     * Handles replies for every request this screen sends. It dispatches on condition, which holds
     * the value set just before the last request.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String url) {
            // A reply that arrives after finish() is dropped before it touches any view.
            if (isFinishing()) {
                return;
            }
            // The dialog is dismissed before parsing, so a parse failure still closes it.
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case GETDETAIL: {
                        OrderDetailBean bean = ParseUtils.parseJson(result, OrderDetailBean.class);
                        // A state of 1 marks success. Any other state only shows the server's
                        // message and leaves the screen as it was.
                        if (bean.getState() == 1) {
                            String invoiceType = bean.getInvoiceType();
                            String sellSettlementWay = bean.getSellSettlementWay();
                            String sendMode = bean.getSendMode();
                            String address = bean.getAddress();
                            // The address and clientExtend3 rows are only ever made visible here,
                            // never hidden. An empty value leaves them as the layout set them.
                            if (!TextUtils.isEmpty(address)) {//注意这里设置控件的显示隐藏，address为客户收货地址
                                tv_address.setText(address);
                                tv_address2.setText(address);
                                ll_address.setVisibility(View.VISIBLE);
                                ll_address2.setVisibility(View.VISIBLE);
                            }
                            String clientExtend3 = bean.getClientExtend3();
                            if (!TextUtils.isEmpty(clientExtend3)) {//注意这里设置控件的显示隐藏
                                tv_clientExtend3.setText(clientExtend3);
                                tv_clientExtend3_2.setText(clientExtend3);
                                ll_clientExtend3.setVisibility(View.VISIBLE);
                                ll_clientExtend3_2.setVisibility(View.VISIBLE);
                            }
                            tv_invoiceType.setText(invoiceType);
                            tv_invoiceType2.setText(invoiceType);
                            tv_sellSettlementWay.setText(sellSettlementWay);
                            tv_sellSettlementWay2.setText(sellSettlementWay);
                            tv_sendMode.setText(sendMode);
                            tv_sendMode2.setText(sendMode);
                            tv_freightComName.setText(bean.getFreightComName());
                            tv_freightComName2.setText(bean.getFreightComName());
                            // A stored return remark is copied both into the editable reason
                            // field, as a starting text, and into the read-only reject panel.
                            // Without one, the panel is cleared.
                            if (bean.getReturnRemark() != null && !TextUtils.isEmpty(bean.getReturnRemark())) {
                                et_reject_reson.setText(bean.getReturnRemark());
                                tv_reject.setText(bean.getReturnRemark());
                            } else {
                                tv_reject.setText("");
                            }
                            mTextViewDebtMoney.setText(bean.getOverdraftquota());
                            mTextViewDebtMoney2.setText(bean.getOverdraftquota());
                            // In audit mode the main button is shown only after the detail has
                            // loaded. In revocation mode its visibility was already set by the
                            // version check in initView.
                            if (fromWhere.equals("check")) {
                                mButtonRevocation.setVisibility(View.VISIBLE);
                            } else if (fromWhere.equals("invalidate")) {
                                // The number total is filled only when the order can be revoked.
                                // The money total and all the payment fields are always filled in
                                // this mode.
                                if (bean.getCanInvalidateSign().equals("1")) {
                                    tvNumberTotal.setText(bean.getSumNum());
                                }
                                tvMoneyTotal.setText(bean.getSumMoney());
                                mIousIds = bean.getClientDebtIds();
                                mSalePayTypeId = bean.getSellPaymentModeId();
                                mSalePayTypeName = bean.getSellPaymentModeName();
                                mSaleRemake = bean.getSellBalanceRemark();
                                mSaleMoney = bean.getSellBalanceMoney();
                                mSaleInfo = bean.getSellBalanceIdsMoney();
                                mPacksPayTypeId = bean.getOldPaymentModeId();
                                mPacksPayTypeName = bean.getOldPaymentModeName();
                                mPacksRemake = bean.getOldBalanceRemark();
                                mPacksMoney = bean.getOldBalanceMoney();
                                mPacksInfo = bean.getOldBalanceIdsMoney();
                            }
                            tvRemark.setText(bean.getRemark());
                            // Clearing the hint keeps the placeholder from showing when the remark
                            // is empty.
                            tvRemark2.setHint("");
                            tvRemark2.setText(bean.getRemark());
                            tvReceivableMoney.setText(bean.getLeaveArrearageMoney());
                            tvReceivableMoney2.setText(bean.getLeaveArrearageMoney());


                            // Each image is copied into a new ImageBean, with getImg mapped to the
                            // URL. The attachment button is labelled and shown only when at least
                            // one image exists.
                            List<ImageBean> imgArray = bean.getImgArray();
                            if (imgArray != null && imgArray.size() > 0) {
                                mTextViewOperate.setVisibility(View.VISIBLE);
                                mTextViewOperate.setText("附件");
                                for (int i = 0; i < imgArray.size(); i++) {
                                    ImageBean imageBean = new ImageBean();
                                    imageBean.setImgUrl(imgArray.get(i).getImg());
                                    imageBean.setImgId(imgArray.get(i).getImgId());
                                    imgList.add(imageBean);
                                }
                            }
                            List<OrderDetailBean.ResultEntity> result1 = bean.getResult();
                            // Audit mode uses OrdersRevocationAndCheckAdapter. Revocation mode
                            // uses the client adapter and also shows the out-of-store goods list
                            // when it has entries, hiding it otherwise.
                            if (fromWhere.equals("check")) {
                                OrdersRevocationAndCheckAdapter adapter = new OrdersRevocationAndCheckAdapter(OrdersRevocationAndCheckActivity.this, result1);
                                mListView.setAdapter(adapter);
                            } else {
                                ClientOrdersRevocationAndCheckAdapter adapter = new ClientOrdersRevocationAndCheckAdapter(OrdersRevocationAndCheckActivity.this, result1);
                                mListView.setAdapter(adapter);
                                List<OrderDetailBean.Goods> outStoreResult = bean.getOutStoreResult();
                                if (outStoreResult.size() > 0) {
                                    OutStoreResultAdapter outStoreResultAdapter = new OutStoreResultAdapter(OrdersRevocationAndCheckActivity.this, outStoreResult);
                                    llOutStore.setVisibility(View.VISIBLE);
                                    mListViewOutStore.setAdapter(outStoreResultAdapter);
                                } else {
                                    llOutStore.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ZCUtils.showMsg(OrdersRevocationAndCheckActivity.this, bean.getMessage());
                        }
                        break;
                    }
                    case REVOCATION: {
                        OrderRevocationBackBean bean = ParseUtils.parseJson(result, OrderRevocationBackBean.class);
                        // Only a successful revocation closes the screen, with result code 3. The
                        // server message is shown in both cases.
                        if (bean.getState() == 1) {//退出当前页面
                            setResult(3);
                            finish();
                        }
                        ZCUtils.showMsg(OrdersRevocationAndCheckActivity.this, bean.getMessage());
                        break;
                    }
                    // Audit and cancel-audit share one handler. It shows the message and closes
                    // with result code 3 whatever the reply's state is.
                    case CHECKORDERS:
                    case NOCHECKORDERS: {
                        CheckBackBean bean = ParseUtils.parseJson(result, CheckBackBean.class);
                        ZCUtils.showMsg(OrdersRevocationAndCheckActivity.this, bean.getMessage());
                        setResult(3);
                        finish();
                        break;
                    }
                    case REJECTORDERS:
                        // Rejection replies are handled by rejectOrder, which behaves like the
                        // audit case.
                        rejectOrder(result);

                        break;
                }
            } catch (Exception e) {
                // Any exception while handling a reply, including a parse failure or a null field,
                // is shown as a login timeout. The dialog is only raised when no alertDialog is
                // showing, so one left from an earlier confirmation does not hide it.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    // The cancel button is hidden and OK gets its own listener, so this dialog can
                    // only lead to closing all activities.
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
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
        public void onResponseFailure(String msg, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // The failure text is matched by substring: timeouts get a retry message, "refused"
            // asks the user to check the server, and anything else is shown as given.
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(OrdersRevocationAndCheckActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(OrdersRevocationAndCheckActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(OrdersRevocationAndCheckActivity.this, msg);
            }
        }

    }

    /**
     * 驳回订单
     */
    private void rejectOrder(String result) {
        // Like the audit replies, the state is not checked. The message is shown and the screen
        // closes with result code 3.
        CheckBackBean bean = ParseUtils.parseJson(result, CheckBackBean.class);
        ZCUtils.showMsg(OrdersRevocationAndCheckActivity.this, bean.getMessage());
        setResult(3);
        finish();
    }
}
