/*
 * Shows one out-store or order record for review and lets the user approve it, cancel the
 * approval, or pick one of the workflow outcomes the server offers. initData reads the record id
 * and tag from the intent and picks the endpoint URLs, getData requests the record, and
 * MyOnResponseListener fills the header views, the detail list and either a single approve/cancel
 * button or one button per outcome. Each request first stores a request code in the shared
 * condition field, and the listener parses the next reply by that code. A detail reply that
 * carries a process instance id chains a second request for the review history.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.CheckBackBean;
import com.solrinix.app.bean.OrderDetailBean;
import com.solrinix.app.bean.XiaDandetailsLvShenHeBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 功能：出库单审核
 */
public class OutStorageCheckActivity1 extends BaseActivity {

    @ViewInject(R.id.lv_detail)
    private ListView mListView;
    @ViewInject(R.id.tv_com_name)
    private TextView mTextViewCom;
    @ViewInject(R.id.tv_dep_name)
    private TextView mTextViewDep;
    @ViewInject(R.id.tv_orders_date)
    private TextView mTextViewOrdersDate;
    @ViewInject(R.id.tv_cus_name)
    private TextView mTextViewCus;
    @ViewInject(R.id.tv_orders_ticket)
    private TextView mTextViewOrderTicket;
    @ViewInject(R.id.tv_orders_amount)
    private TextView mTextViewAmount;
    @ViewInject(R.id.tv_orders_money)
    private TextView mTextViewMoney;
    @ViewInject(R.id.tv_receivable_money)
    private TextView tvReceivableMoney;//应收金额
    @ViewInject(R.id.tv_remark)
    private TextView tvRemark;
    @ViewInject(R.id.tv_operator)
    private TextView mTextViewOperator;
    @ViewInject(R.id.tv_debtMoney)
    private TextView mTextViewDebtMoney;
    @ViewInject(R.id.ll_workFlow)
    private LinearLayout llWorkFlow;
    @ViewInject(R.id.btn_revocationorders)
    private Button mButtonRevocation;
    @ViewInject(R.id.tv_sellSettlementWay)//结算方式
    private TextView tv_sellSettlementWay;
    @ViewInject(R.id.ll_sellSettlementWay)//结算方式
    private LinearLayout ll_sellSettlementWay;
    /**
     * Taken from the "outStorageId" extra and sent as "id" in every request. It is replaced by the
     * record's own id when the detail reply lists workflow outcomes.
     */
    String id;//订单id
    /**
     * Request codes written to condition before each request. LOOKIMG only reaches an empty case
     * that falls through to default.
     */
    private final int GETDETAIL = 1;
    private final int CHECKORDERS = 2; //审核订单请求监听
    private final int NOCHECKORDERS = 3; //取消审核订单请求监听

    private String orderDetail_url;
    private String orderCheckorders_url;
    private String orderCancelCheckorders_url;
    /**
     * From the "tag" extra, defaulting to 0. A value of 1 selects the order-check endpoints and
     * turns off the detail adapter's show flag.
     */
    int tag;
    private PopupWindow popMessageAdd;
    private View messageAddView;
    private EditText etMessageAddContent;
    private TextView tvAdd;
    private TextView tvNo;
    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.ll_shenhemingxi)
    private LinearLayout ll_shenhemingxi;
    private String pagedQuery4Common1JSON_url;
    private final int LOOKCHECKED = 4;//查询已审核是查询的结果
    /**
     * Set only when a detail reply carries a non-empty process instance id. While it is empty, the
     * flow-chart link shows a toast instead of opening.
     */
    private String processInstanceId;// 查看流程图
    @ViewInject(R.id.txt_liuchengtu)
    private TextView txt_liuchengtu;
    @ViewInject(R.id.txt_pizhu)
    private EditText txt_pizhu;
    private final int LOOKIMG = 5;

    MyOnResponseListener myOnResponseListener = null; //网络请求回调
    @ViewInject(R.id.lv_shenhe)
    private ListView lv_shenhe;
    @ViewInject(R.id.tv_fanli)
    private TextView tv_fanli;
    @ViewInject(R.id.tv_shishoujiner)
    private TextView tv_shishoujiner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_orders_detail1);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initData();
        // Must run before initView, because initView attaches click listeners to tvAdd and tvNo,
        // which are created only here.
        initPopupAddView();
        // Only sends the request. The reply arrives through the listener that initView registers
        // with netUtil.
        getData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("outStorageId");
        tag = intent.getIntExtra("tag", 0);
        // tag 1 selects the order-check endpoints. Any other value, including a missing extra
        // (default 0), uses the out-store check endpoints. Both use the workflow history URL.
        if (tag == 1) {//审核
            mTextViewTitle.setText("订单审核详情");
            orderDetail_url = base_url + "/PhoneOutStoreOrderCheckAction.do?method=phoneSearchOneRecord";
            pagedQuery4Common1JSON_url = base_url + "/WorkflowCommonAction.do?method=pagedQuery4Common1JSON";
            orderCheckorders_url = base_url + "/PhoneOutStoreOrderCheckAction.do?method=check";
            orderCancelCheckorders_url = base_url + "/PhoneOutStoreOrderCheckAction.do?method=cancelCheck";
        } else {
            mTextViewTitle.setText("出库审核详情");
            orderDetail_url = base_url + "/PhoneOutStoreCheckAction.do?method=phoneSearchOneRecord";
            pagedQuery4Common1JSON_url = base_url + "/WorkflowCommonAction.do?method=pagedQuery4Common1JSON";
            orderCheckorders_url = base_url + "/PhoneOutStoreCheckAction.do?method=check";
            orderCancelCheckorders_url = base_url + "/PhoneOutStoreCheckAction.do?method=cancelCheck";
        }
    }

    private void initView() {
        // The header layout is injected separately so that fields whose views live in the header
        // are bound. Adding it as a list header makes it scroll with the detail rows.
        View headerView = View.inflate(this, R.layout.head_orders_detail2, null);
        ViewUtils.inject(this, headerView);
        mListView.addHeaderView(headerView);
        mRadioGroup.setVisibility(View.GONE);
        mButtonRevocation.setOnClickListener(this);
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        tvAdd.setOnClickListener(this);
        tvNo.setOnClickListener(this);
        txt_liuchengtu.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Without a process instance id there is no chart to show. Otherwise the id is
                // handed to WebViewActivity.
                if (TextUtils.isEmpty(processInstanceId))
                {

                    ToastUtil.showShortToast("暂未流程图");
                    return;
                } else
                {

                    Intent intent = new Intent(OutStorageCheckActivity1.this, WebViewActivity.class);
                    intent.putExtra("processInstanceId", processInstanceId);
                    startActivity(intent);

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only the field is cleared. Both callbacks also return early once the activity is
        // finishing.
        myOnResponseListener = null;
        super.onDestroy();
    }

    /**
     * 组织参数，请求网络
     */
    private void getData() {
        // When offline, nothing is sent and no progress dialog appears.
        if (isConnected) {
            myProgressDialog.show();
            condition = GETDETAIL;
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            // null2Length0 turns a null shop id into an empty string, so the parameter is never
            // null.
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("id", id);
            netUtil.getNetGetRequest(orderDetail_url, params);
        }
    }

    /**
     * Review note typed in the popup. It is updated on confirm, on clear and on dismiss, and sent
     * as workflowComment with approve, cancel and outcome requests.
     */
    private String beizhu="";

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored for every button handled here, including the popup's
        // confirm and clear.
        if(ZCUtils.isFastClick())//防止重复点击
            return;
        switch (v.getId()) {
            case R.id.ib_baseactivity_back: //返回
                finish();
                break;
            case R.id.tv_baseactivity_operate: //添加
                // Reopening the popup pre-fills it with the saved note, so the user edits the
                // existing text rather than starting over.
                if (!popMessageAdd.isShowing()) {
                    popMessageAdd.showAsDropDown(view, 0, 0);
                    if (beizhu==null){
                        beizhu="";
                    }
                    etMessageAddContent.setText(beizhu + "");
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            // The action depends on the alert text set earlier. The login-timeout text closes all
            // activities, and the two question texts choose between the check and cancel-check
            // endpoints.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                if ("登录超时请重新登录".equals(mTextViewMsg.getText())) {
                    activityManager.finishAllActivity();
                } else {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("id", id);
                    params.addBodyParameter("tokenId", tokenId);
                    params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                    params.addBodyParameter("workflowComment",beizhu);
                    myProgressDialog.show();
                    if ("是否审核？".equals(mTextViewMsg.getText())) {
                        condition = CHECKORDERS;
                        netUtil.getNetGetRequest(orderCheckorders_url, params);
                    } else if ("是否取消审核？".equals(mTextViewMsg.getText())) {
                        condition = NOCHECKORDERS;
                        netUtil.getNetGetRequest(orderCancelCheckorders_url, params);
                    }
                }
                break;
            case R.id.btn_revocationorders:
                //显示提示框
                showAlertDialog();
                // The button label comes from the detail reply's checkSign. For example, checkSign
                // "1" gives "取消审核", which leads to the cancel question and then to
                // orderCancelCheckorders_url when OK is pressed.
                if ("审核".equals(mButtonRevocation.getText().toString())) {
                    mTextViewMsg.setText("是否审核？");
                } else {
                    mTextViewMsg.setText("是否取消审核？");
                }
                mButtonNO.setText("否");
                mButtonOK.setText("是");
                break;
            case R.id.tv_message_add_ok:
                // Confirm stores the trimmed text and closes the popup. onDismiss then stores the
                // same value again.
                beizhu = etMessageAddContent.getText().toString().trim();
                popMessageAdd.dismiss();
                break;
            case R.id.tv_message_add_no:
                // Clearing keeps the popup open and empties both the field and the stored note.
                etMessageAddContent.setText("");
                etMessageAddContent.setHint("请输入备注内容");
                beizhu="";
                break;
            default:
                break;
        }
    }

    private void initPopupAddView() {
        // The popup is built once and reused on every later open.
        if (popMessageAdd == null) {
            messageAddView = View.inflate(this, R.layout.pop_message_add, null);
            LinearLayout llCom = (LinearLayout) messageAddView.findViewById(R.id.ll_com);
            llCom.setVisibility(View.GONE);
            etMessageAddContent = (EditText) messageAddView.findViewById(R.id.et_message_add_content);
            etMessageAddContent.setHint("请输入备注内容");
            tvAdd = (TextView) messageAddView.findViewById(R.id.tv_message_add_ok);
            tvNo = (TextView) messageAddView.findViewById(R.id.tv_message_add_no);
            tvAdd.setText("确定");
            tvNo.setText("清空");
            popMessageAdd = new PopupWindow(this);
            popMessageAdd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popMessageAdd.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popMessageAdd.setContentView(messageAddView);
            popMessageAdd.setOutsideTouchable(true);
            // A focusable popup lets the EditText take input and lets outside touches close it.
            // INPUT_METHOD_NEEDED allows the soft keyboard to appear.
            popMessageAdd.setFocusable(true);
            popMessageAdd.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popMessageAdd.update();
            ColorDrawable dw = new ColorDrawable(this.getResources().getColor(R.color.listSelector));
            popMessageAdd.setBackgroundDrawable(dw);
            popMessageAdd.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing by any route saves the trimmed text, so a note typed and then
                    // dismissed with the back key or an outside touch is still sent.
                    beizhu=etMessageAddContent.getText().toString().trim();;
                }
            });
        }
        backgroundAlpha(1f);

    }

    /**
     * One listener serves every request from this screen. It reads condition when the reply
     * arrives, so the code stored most recently decides how the reply is parsed.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String responseInfo, String extra) {
            // Replies that arrive after the activity begins finishing are dropped before any view
            // is touched.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case GETDETAIL: //订单详情
                        //解析数据
                        OrderDetailBean orderDetailBean = ParseUtils.parseJson(responseInfo,
                                OrderDetailBean.class);
                        // A state of 1 means the record loaded. Any other state shows the server's
                        // message and leaves the views empty.
                        if (orderDetailBean.getState() == 1) {


                            if (!TextUtils.isEmpty(orderDetailBean.getProcessInstanceId()))//不为空
                            {
                                processInstanceId = orderDetailBean.getProcessInstanceId();
                                lv_shenhe.setVisibility(View.VISIBLE);
                                ll_shenhemingxi.setVisibility(View.VISIBLE);
                                // condition is switched before the history request so that its
                                // reply is parsed as review history. The rest of this branch keeps
                                // using the detail bean already parsed.
                                condition = LOOKCHECKED;
                                RequestParams params1 = new RequestParams();
                                params1.addBodyParameter("processInstanceId", processInstanceId);
                                params1.addBodyParameter("tokenId", tokenId);
                                params1.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                                // The history URL is assigned in initData for every tag.
                                netUtil.getNetGetRequest(pagedQuery4Common1JSON_url, params1);
                            }

                            mTextViewDep.setText(orderDetailBean.getComDepartment());
                            mTextViewCus.setText(orderDetailBean.getClient());
                            mTextViewOrdersDate.setText(orderDetailBean.getDates());
                            //结算方式
                            if (!TextUtils.isEmpty(orderDetailBean.getSellSettlementWay())){
                                ll_sellSettlementWay.setVisibility(View.VISIBLE);
                                tv_sellSettlementWay.setText(orderDetailBean.getSellSettlementWay());
                            }

                            mTextViewOrderTicket.setText(orderDetailBean.getNumber());
                            mTextViewAmount.setText(orderDetailBean.getSumNum());
                            mTextViewCom.setText(orderDetailBean.getCom());
                            mTextViewMoney.setText(orderDetailBean.getSumMoney());
                            // The server may send the literal text "null" for a missing remark,
                            // and it is shown as blank.
                            if (TextUtils.isEmpty(orderDetailBean.getRemark())
                                    || "null".equals(orderDetailBean.getRemark())) {
                                tvRemark.setText("");
                            } else {
                                tvRemark.setText(orderDetailBean.getRemark()); //备注信息
                            }
                            tvReceivableMoney.setText(orderDetailBean.getLeaveArrearageMoney());
                            //返利 实收金额
                            tv_fanli.setText(orderDetailBean.getAgreeMoney());
                            tv_shishoujiner.setText(orderDetailBean.getMinusAgreeMoney());
                            mTextViewOperator.setText(orderDetailBean.getComPersonnel());
                            mTextViewDebtMoney.setText(orderDetailBean.getOverdraftquota()); //欠款额度
                            //订单详情
                            List<OrderDetailBean.ResultEntity> resultEntities = orderDetailBean.getResult();
                            OrdersRevocationAndCheckAdapter1 mAdapter = new OrdersRevocationAndCheckAdapter1(OutStorageCheckActivity1.this,
                                    resultEntities);
                            if (tag == 1) {
                                mAdapter.setShowFlag(false);
                            }
                            mListView.setAdapter(mAdapter);
                            //审核详情按钮
                            List<String> workflowOutcome = orderDetailBean.getWorkflowOutcome();
                            // A null or empty outcome list gives the same single approve/cancel
                            // button. A non-empty list replaces that button with one generated
                            // button per outcome and shows the "添加备注" action.
                            if (workflowOutcome == null) {
                                llWorkFlow.setVisibility(View.GONE);
                                mTextViewOperate.setVisibility(View.GONE);
                                mButtonRevocation.setVisibility(View.VISIBLE);
                                if ("1".equals(orderDetailBean.getCheckSign())) {
                                    mButtonRevocation.setText("取消审核");
                                } else {
                                    mButtonRevocation.setText("审核");
                                }
                            } else if (workflowOutcome.size() > 0) {
                                mTextViewOperate.setVisibility(View.VISIBLE);
                                mTextViewOperate.setText("添加备注");
                                mTextViewOperate.setOnClickListener(OutStorageCheckActivity1.this);
                                // Outcome requests use the id returned by the server rather than
                                // the one passed in the intent.
                                id = orderDetailBean.getId();
                                mButtonRevocation.setVisibility(View.GONE);
                                llWorkFlow.setVisibility(View.VISIBLE);
                                // Each button gets width 0 and weight 1, so they share the row
                                // equally, plus a 10px left margin except the first. For example,
                                // three outcomes give ids 2000, 2001 and 2002.
                                for (int i = 0; i < workflowOutcome.size(); i++) {
                                    Button button = new Button(getApplicationContext());
                                    button.setId(2000 + i);
                                    button.setBackgroundResource(R.drawable.btn_selector);
                                    button.setText(workflowOutcome.get(i));
                                    button.setTextColor(getResources().getColor(com.just.agentweb.R.color.white));
                                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_textsize));
                                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                                    if (i != 0) {
                                        mParams.setMargins(10, 0, 0, 0);
                                    }
                                    button.setLayoutParams(mParams);
                                    llWorkFlow.addView(button);
                                }
                                // Listeners are attached by walking the layout's children, so
                                // every child is cast to Button.
                                for (int i = 0; i < llWorkFlow.getChildCount(); i++) {
                                    Button button = (Button) llWorkFlow.getChildAt(i);
                                    button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            myProgressDialog.show();
                                            RequestParams params = new RequestParams();
                                            params.addBodyParameter("id", id);
                                            params.addBodyParameter("tokenId", tokenId);
                                            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                                            // The chosen outcome is sent as the button's own text
                                            // together with the saved note. condition CHECKORDERS
                                            // makes the reply follow the approval path.
                                            params.addBodyParameter("workflowOutcome", ((Button) view).getText().toString());
                                            params.addBodyParameter("workflowComment", beizhu);
                                            condition = CHECKORDERS;
                                            netUtil.getNetGetRequest(orderCheckorders_url, params);
                                        }
                                    });
                                }
                            } else {
                                llWorkFlow.setVisibility(View.GONE);
                                mTextViewOperate.setVisibility(View.GONE);
                                mButtonRevocation.setVisibility(View.VISIBLE);
                                if ("1".equals(orderDetailBean.getCheckSign())) {
                                    mButtonRevocation.setText("取消审核");
                                } else {
                                    mButtonRevocation.setText("审核");
                                }
                            }
                        } else {
                            ZCUtils.showMsg(OutStorageCheckActivity1.this, orderDetailBean.getMessage());
                        }
                        break;
                    // On success the screen returns result code 3 and finishes. The server message
                    // is shown whether or not the call succeeded.
                    case CHECKORDERS: //审核
                    case NOCHECKORDERS: //取消审核
                        CheckBackBean checkBackBean = ParseUtils.parseJson(responseInfo, CheckBackBean.class);
                        if (checkBackBean.getState() == 1) {
                            setResult(3);
                            finish();
                        }
                        ZCUtils.showMsg(OutStorageCheckActivity1.this, checkBackBean.getMessage());
                        break;
                    case LOOKCHECKED://操作记录
                        // A separate try keeps a bad history reply to a toast instead of reaching
                        // the outer catch's login-timeout dialog. This reply's state is compared
                        // as the string "1".
                        try {
                            XiaDandetailsLvShenHeBean shenHeBean = ParseUtils.parseJson(responseInfo, XiaDandetailsLvShenHeBean.class);
                            if ("1".equals(shenHeBean.getState())) {
                                List<XiaDandetailsLvShenHeBean.DataBean> data = shenHeBean.getData();
                                OrdersCheckDetailsLvShenHeAdapter ordersCheckDetailsLvShenHeAdapter = new OrdersCheckDetailsLvShenHeAdapter(OutStorageCheckActivity1.this, data);
                                lv_shenhe.setAdapter(ordersCheckDetailsLvShenHeAdapter);
                            } else {
                                ToastUtil.showShortToast(shenHeBean.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtil.showShortToast("数据错误,请稍后再试!");
                        }
                        break;
                    // LOOKIMG has no handling of its own and falls through to default.
                    case LOOKIMG: //流程图

                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception while handling a reply, such as a parse failure or a null bean, is
                // treated as a login timeout. The dialog is shown only if none is already showing,
                // and its OK button closes all activities.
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

        @Override
        public void onResponseFailure(String failureMsg, String extra) {
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            // The failure text is matched by substring. Timeouts and refused connections get fixed
            // messages, and anything else is shown as received.
            if (failureMsg.contains("timed out") || failureMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(OutStorageCheckActivity1.this, "连接超时，请稍候重试！");//网络延时连接超时
            } else if (failureMsg.contains("refused")) {
                ZCUtils.showMsg(OutStorageCheckActivity1.this, "检查服务器是否开启");//服务器没有开启
            } else {
                ZCUtils.showMsg(OutStorageCheckActivity1.this, failureMsg);
            }
        }
    }

}
