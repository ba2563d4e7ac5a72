/*
 * Shows one outbound-store document for review and lets the user approve it, cancel the approval,
 * pick a workflow outcome, or push it with or without prices, then reports success back to the
 * caller. Intent extras pick the record and choose between the order-check and outbound-check
 * server endpoints. A detail request fills the header and list, and its reply decides which action
 * controls appear. Every request goes through the shared netUtil, and the inherited condition
 * field records which request went out last, so the single response listener knows how to read the
 * reply. Confirmation dialogs are routed by their message text, and a successful approval,
 * cancellation or push closes the screen with result code 3.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * Relies on inherited BaseActivity members (netUtil, condition, tokenId, base_url, the alert and
 * progress dialogs, title and operate views) and routes its own clicks through onClick.
 */
public class OutStorageCheckActivity extends BaseActivity {

    @ViewInject(R.id.lv_detail) //订单详情
    private ListView mListView;
    @ViewInject(R.id.tv_remark) //备注
    private TextView tvRemark;
    @ViewInject(R.id.tv_orders_amount) //  总数量
    private TextView mTextViewAmount;
    @ViewInject(R.id.tv_orders_money) //  总金额
    private TextView mTextViewMoney;
    @ViewInject(R.id.tv_orders_ticket) //  单据编号
    private TextView mTextViewOrderTicket;
    @ViewInject(R.id.tv_orders_date) //  日期
    private TextView mTextViewOrdersDate;
    @ViewInject(R.id.tv_receivable_money) //  应收金额
    private TextView tvReceivableMoney;
    @ViewInject(R.id.tv_operator) //  经手人
    private TextView mTextViewOperator;
    @ViewInject(R.id.tv_dep_name) //  职能部门
    private TextView mTextViewDep;
    @ViewInject(R.id.tv_com_name) //  结款单位
    private TextView mTextViewCom;
    @ViewInject(R.id.tv_cus_name) //  客户
    private TextView mTextViewCus;
    @ViewInject(R.id.tv_debtMoney)  //  欠款
    private TextView mTextViewDebtMoney;
    @ViewInject(R.id.btn_revocationorders) //撤销订单(审核)
    private Button mButtonRevocation;
    @ViewInject(R.id.ll_workFlow)
    private LinearLayout llWorkFlow;
    @ViewInject(R.id.btn_sendOrder)
    private Button btn_sendOrder;
    @ViewInject(R.id.btn_sendOrder_1)
    private Button btn_sendOrder_1;
    @ViewInject(R.id.view)
    private View view;
    /**
     * Created in initPopupAddView, not by injection, so it stays null until that method has run.
     */
    private TextView tvNo;//清空
    private PopupWindow popMessageAdd; //批注
    /**
     * Its text stays after the popup closes and is sent as workflowComment when a workflow outcome
     * button is pressed.
     */
    private EditText etMessageAddContent; //输入备注框
    private TextView tvAdd; //确定
    private View messageAddView; //弹框view
    /**
     * Forwarded only in the detail request.
     */
    String checkSign;
    /**
     * Starts as the outStorageId extra and is replaced by the detail's id when workflow outcomes
     * arrive; every later request sends the current value.
     */
    String id;
    int tag;            //1为订单审核，否则为出库审核

    /**
     * Values stored in the inherited condition before each request; because there is one field, a
     * newer request overwrites the value of an older one still in flight.
     */
    private final int GETDETAIL = 1;
    private final int CHECKORDERS = 2; //审核
    private final int NOCHECKORDERS = 3; //取消审核
    private final int LOOKCHECKED = 4; //查看流向
    private final int TOSEND = 5; //推送

    private final int CHECKORDERSSend = 6;
    private final int CHECKORDERSSend1 = 7;
    /**
     * Set in initData according to tag; pagedQuery4Common1JSON_url stays null in outbound-check
     * mode.
     */
    private String orderDetail_url;
    private String orderCheckorders_url;//审核
    private String orderCancelCheckorders_url; //取消审核
    private String pagedQuery4Common1JSON_url; //查看流向
    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_orders_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        // Order matters: initData must run before getData, because getData posts to
        // orderDetail_url, which initData sets. initPopupAddView must run before initView, because
        // initView attaches listeners to tvAdd and tvNo, which would otherwise still be null.
        initData();
        initPopupAddView();
        getData();
        initView();

    }

    @Override
    protected void onDestroy() {
        // Drops the activity's reference; replies that arrive late are also stopped by the
        // isFinishing checks in the listener.
        myOnResponseListener = null;
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("outStorageId");
        checkSign = intent.getStringExtra("checkSign");
        // A missing extra defaults to 0, which selects outbound-check mode.
        tag = intent.getIntExtra("tag", 0);
        if (tag == 1) {
            mTextViewTitle.setText("订单审核详情");
            orderDetail_url = base_url + "/PhoneOutStoreOrderCheckAction.do?method=phoneSearchOneRecord";
            pagedQuery4Common1JSON_url = base_url + "/WorkflowCommonAction.do?method=pagedQuery4Common1JSON";
            orderCheckorders_url = base_url + "/PhoneOutStoreOrderCheckAction.do?method=check";
            orderCancelCheckorders_url = base_url + "/PhoneOutStoreOrderCheckAction.do?method=cancelCheck";
        } else {
            mTextViewTitle.setText("出库审核详情");
            orderDetail_url = base_url + "/PhoneOutStoreCheckAction.do?method=phoneSearchOneRecord";
            orderCheckorders_url = base_url + "/PhoneOutStoreCheckAction.do?method=check";
            orderCancelCheckorders_url = base_url + "/PhoneOutStoreCheckAction.do?method=cancelCheck";
        }
    }

    private void initView() {
        View view = View.inflate(this, R.layout.head_orders_detail, null);
        // The second injection binds annotated fields against the inflated header, so fields whose
        // views live in that layout get their values only from this call.
        ViewUtils.inject(this, view);
        mListView.addHeaderView(view);
        mRadioGroup.setVisibility(View.GONE);
        mButtonRevocation.setOnClickListener(this);
        myOnResponseListener = new MyOnResponseListener();
        // From here on, every netUtil reply is handled by MyOnResponseListener.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        tvAdd.setOnClickListener(this);
        tvNo.setOnClickListener(this);
        btn_sendOrder.setOnClickListener(this);
        btn_sendOrder_1.setOnClickListener(this);
    }

    private void getData() {
        // When offline, nothing is sent and no dialog appears, so the screen stays unfilled.
        if (isConnected) {
            myProgressDialog.show();
            // Set before sending so the reply is parsed as a detail record.
            condition = GETDETAIL;
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("checkSign", checkSign);
            params.addBodyParameter("id", id); //订单id
            netUtil.getNetGetRequest(orderDetail_url, params);

            Log.e("---------", "getData: id" + id);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ZCUtils.isFastClick reports as too quick are ignored, so a double tap cannot
        // send the same request twice.
        if (ZCUtils.isFastClick()) return;
        RequestParams params;
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // The dialog's current message tells which action is being confirmed; the timeout
                // message closes every activity instead of sending anything.
                if ("登录超时请重新登录".equals(mTextViewMsg.getText())) {
                    activityManager.finishAllActivity();
                    return;
                }
                // These params are used only by the check and cancel branches; the push branches
                // build their own in toRequestSend.
                params = new RequestParams();
                params.addBodyParameter("id", id);      //传一个订单id
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                myProgressDialog.show();
                if ("是否审核？".equals(mTextViewMsg.getText())) {
                    condition = CHECKORDERS;
                    netUtil.getNetGetRequest(orderCheckorders_url, params);
                } else if ("是否取消审核？".equals(mTextViewMsg.getText())) {
                    condition = NOCHECKORDERS;
                    netUtil.getNetGetRequest(orderCancelCheckorders_url, params);
                } else if (mTextViewMsg.getText().toString().contains("有价格")) {
                    toRequestSend(0);
                } else if (mTextViewMsg.getText().toString().contains("无价格")) {
                    toRequestSend(1);
                }

                break;
            case R.id.btn_revocationorders:         //撤销订单按钮点击事件 --审核
                showAlertDialog();
                // The label was chosen in the GETDETAIL branch from checkSign; the prompt set here
                // later picks the check or cancel URL in btn_alert_ok.
                if ("审核".equals(mButtonRevocation.getText().toString())) {
                    mTextViewMsg.setText("是否审核？");
                } else {
                    mTextViewMsg.setText("是否取消审核？");
                }
                mButtonNO.setText("否");
                mButtonOK.setText("是");
                break;
            case R.id.btn_sendOrder: //有价格推送
                showAlertDialog();
                mTextViewMsg.setText("是否有价格推送？");
                mButtonNO.setText("否");
                mButtonOK.setText("是");
                break;
            case R.id.btn_sendOrder_1: //无价格推送
                showAlertDialog();
                mTextViewMsg.setText("是否无价格推送？");
                mButtonNO.setText("否");
                mButtonOK.setText("是");
                break;
            case R.id.tv_baseactivity_operate:
                if (!popMessageAdd.isShowing()) {
                    // Anchored to the injected view field, not to the header view that is local to
                    // initView.
                    popMessageAdd.showAsDropDown(view, 0, 0);
                }

                break;

            case R.id.tv_message_add_no:
                // Clearing also puts back the hint text.
                etMessageAddContent.setText("");
                etMessageAddContent.setHint("请输入备注内容");
                break;
            case R.id.tv_message_add_ok:
                // Only closes the popup; the typed text stays in etMessageAddContent for the
                // workflow buttons.
                popMessageAdd.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * i is sent as sendOutStoreJKSign: 0 for the with-price push and 1 for the without-price push.
     * TOSEND routes the reply to toSendResult, and the caller has already shown the progress
     * dialog.
     */
    private void toRequestSend(int i) {
        condition = TOSEND;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("sendOutStoreJKSign", "" + i);
        params.addBodyParameter("id", id); //订单id
        netUtil.getNetGetRequest(base_url + "/SellOutStoreAction.do?method=batchSendOutStoreMoney", params);
    }

    /**
     * 弹框输入批注信息
     */
    private void initPopupAddView() {
        // The null check means the popup and its views are built only once.
        if (popMessageAdd == null) {
            messageAddView = View.inflate(this, R.layout.pop_message_add, null);
            LinearLayout llcom = (LinearLayout) messageAddView.findViewById(R.id.ll_com);
            llcom.setVisibility(View.GONE);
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
            // 可以获取PopupWindow的焦点，获取焦点后键盘的事件只会传递给PopupWindow,不会传递给Activity
            popMessageAdd.setFocusable(true);
            // INPUT_METHOD_NEEDED lets the soft keyboard open for the remark field while the popup
            // is focused.
            popMessageAdd.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popMessageAdd.update();

            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popMessageAdd.setBackgroundDrawable(dw);

        }
        backgroundAlpha(1f);
    }

    /**
     * Each reply is handled according to the value condition holds when the reply arrives, not
     * when its request was sent.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(final String result, String url) {
            // Replies for a closing screen are dropped before they touch any views.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case GETDETAIL:
                        Log.i("订单详情", result);
                        final OrderDetailBean bean = ParseUtils.parseJson(result, OrderDetailBean.class);
                        // State 1 means success; any other state only shows the server's message
                        // and leaves the controls untouched.
                        if (bean.getState() == 1) {
                            // The process-flow query runs only in order-check mode and only when a
                            // process id is present. Its reply is ignored in the LOOKCHECKED
                            // branch.
                            if (!TextUtils.isEmpty(bean.getProcessInstanceId()) && pagedQuery4Common1JSON_url != null) {
                                condition = LOOKCHECKED;
                                RequestParams params = new RequestParams();
                                params.addBodyParameter("processInstanceId", bean.getProcessInstanceId());
                                netUtil.getNetGetRequest(pagedQuery4Common1JSON_url, params);
                            }
                            mTextViewDep.setText(bean.getComDepartment());
                            mTextViewCus.setText(bean.getClient());
                            mTextViewOrdersDate.setText(bean.getDates());
                            mTextViewOrderTicket.setText(bean.getNumber());
                            mTextViewAmount.setText(bean.getSumNum());
                            mTextViewCom.setText(bean.getCom());
                            mTextViewMoney.setText(bean.getSumMoney());

                            // A literal "null" string from the server is treated as having no
                            // remark.
                            if (!TextUtils.isEmpty(bean.getRemark()) && !"null".equals(bean.getRemark())) {
                                tvRemark.setText(bean.getRemark());
                            } else {
                                tvRemark.setText("");
                            }
                            tvReceivableMoney.setText(bean.getLeaveArrearageMoney());
                            mTextViewOperator.setText(bean.getComPersonnel());
                            mTextViewDebtMoney.setText(bean.getOverdraftquota());

                            List<OrderDetailBean.ResultEntity> result1 = bean.getResult();
                            OutStorageCheckAdapter adapter = new OutStorageCheckAdapter(OutStorageCheckActivity.this, result1);
                            mListView.setAdapter(adapter);
                            //审核 流程审核 与 直接审核两种情况
                            if (bean.isUseWorkFlow()) { //工作流程

                                List<String> workflowOutcome = bean.getWorkflowOutcome();
                                // With an empty outcome list nothing here runs, so neither the
                                // remark entry nor any outcome buttons appear.
                                if (workflowOutcome.size() > 0) {
                                    mTextViewOperate.setVisibility(View.VISIBLE);
                                    mTextViewOperate.setText("添加备注");
                                    mTextViewOperate.setOnClickListener(OutStorageCheckActivity.this);

                                    // Adopts the detail's id, because the outcome buttons send it.
                                    id = bean.getId();
                                    mButtonRevocation.setVisibility(View.GONE);
                                    llWorkFlow.setVisibility(View.VISIBLE);
                                    // Example: outcomes ["同意","驳回"] give two buttons with ids 2000
                                    // and 2001 and equal weight 1.0; only the second gets a 10px
                                    // left margin.
                                    for (int i = 0; i < workflowOutcome.size(); i++) {
                                        Button button = new Button(getApplicationContext());
                                        button.setId(i + 2000); //避免和真实id重复 改变id
                                        button.setBackgroundResource(R.drawable.btn_selector);
                                        button.setText(workflowOutcome.get(i));
                                        button.setTextColor(getResources().getColor(com.just.agentweb.R.color.white));
                                        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_textsize));    //设置文字大小
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                                        if (i != 0) { //加外边距
                                            layoutParams.setMargins(10, 0, 0, 0);
                                        }
                                        button.setLayoutParams(layoutParams);
                                        llWorkFlow.addView(button);
                                    }


                                    // Each child of llWorkFlow is cast to Button and given a
                                    // listener. The text of the pressed button is sent as the
                                    // outcome, with no confirmation dialog and no isFastClick
                                    // check.
                                    for (int i = 0; i < llWorkFlow.getChildCount(); i++) {
                                        Button button = (Button) llWorkFlow.getChildAt(i);
                                        button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                myProgressDialog.show();
                                                RequestParams params = new RequestParams();
                                                params.addBodyParameter("id", id);
                                                params.addBodyParameter("tokenId", tokenId);
                                                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                                                params.addBodyParameter("workflowOutcome", ((Button) v).getText().toString());
                                                params.addBodyParameter("workflowComment", etMessageAddContent.getText().toString());
                                                // CHECKORDERS routes the reply to shenheSucess.
                                                condition = CHECKORDERS;
                                                netUtil.getNetGetRequest(orderCheckorders_url, params);
                                            }
                                        });
                                    }

                                }

                            } else { //直接审核
                                llWorkFlow.setVisibility(View.GONE);
                                mTextViewOperate.setVisibility(View.GONE);
                                mButtonRevocation.setVisibility(View.VISIBLE);
                                // Only "1" gives the cancel label; any other value, including
                                // null, gives "审核".
                                if ("1".equals(bean.getCheckSign())) {
                                    mButtonRevocation.setText("取消审核");
                                } else {
                                    mButtonRevocation.setText("审核");
                                }
                            }

                            // Runs in both workflow and direct modes once the detail has loaded,
                            // and decides whether the push buttons are visible.
                            initSendType(bean);

                        } else {
                            ZCUtils.showMsg(OutStorageCheckActivity.this, bean.getMessage());
                        }
                        break;
                    case CHECKORDERS:
                        // Approvals from the direct button and from the workflow buttons both
                        // arrive here.
                        shenheSucess(result);
                        break;
                    case NOCHECKORDERS:
                        CheckBackBean checkBackBean4 = ParseUtils.parseJson(result, CheckBackBean.class);
                        // A successful cancel closes the screen with result 3; the server message
                        // is shown in either case.
                        if (checkBackBean4.getState() == 1) {
                            setResult(3);
                            finish();
                        }
                        ZCUtils.showMsg(OutStorageCheckActivity.this, checkBackBean4.getMessage());
                        break;
                    case TOSEND:
                        Log.i("审核推送", result);
                        toSendResult(result);
                        break;
                    case LOOKCHECKED:
                        // The process-flow reply is not used.
                        break;
                    case CHECKORDERSSend:
                        toRequestSend(0);
                        break;
                    case CHECKORDERSSend1:
                        toRequestSend(1);
                    default:
                        break;
                }

            } catch (Exception e) {
                // The timeout dialog appears only if no dialog is showing, so an earlier confirm
                // dialog that has been closed does not hide it.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    // Any exception while handling a reply, such as a failed parse or a null
                    // outcome list, is shown as a login timeout. Replacing the OK listener sends
                    // the click straight to finishAllActivity instead of through onClick.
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
        public void onResponseFailure(String errorInfo, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Known substrings of the error text map to friendlier messages; any other error is
            // shown as received.
            if (errorInfo.contains("timed out") || errorInfo.contains("TimeoutException")) {
                ZCUtils.showMsg(OutStorageCheckActivity.this, "连接超时，请稍候重试！");
            } else if (errorInfo.contains("refused")) {
                ZCUtils.showMsg(OutStorageCheckActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(OutStorageCheckActivity.this, errorInfo);
            }
        }
    }

    /**
     * 审核成功回调
     */
    private void shenheSucess(String result) {
        // Closes only when the state is 1 and at least one push button is hidden. When both push
        // buttons are showing, the screen stays open after approval so the user can still push.
        // The message is shown either way.
        CheckBackBean checkBackBean = ParseUtils.parseJson(result, CheckBackBean.class);
        if ((btn_sendOrder.getVisibility() == View.GONE || btn_sendOrder_1.getVisibility() == View.GONE) && checkBackBean.getState() == 1) {
            setResult(3);
            finish();
        }
        ZCUtils.showMsg(OutStorageCheckActivity.this, checkBackBean.getMessage());
    }

    /**
     * 审核推送回调
     */
    private void toSendResult(String result) {
        // A successful push closes the screen with result 3; the message is shown either way.
        CheckBackBean checkBackBean3 = ParseUtils.parseJson(result, CheckBackBean.class);
        if (checkBackBean3.getState() == 1) {
            setResult(3);
            finish();
        }
        ZCUtils.showMsg(OutStorageCheckActivity.this, checkBackBean3.getMessage());
    }

    /**
     * 控制按钮组的显示隐藏
     */
    private void initSendType(OrderDetailBean bean) {
        // Example: when the stored diy_id equals the literal below and the sendType extra is "0",
        // both push buttons are shown. If sendType is null or "1", both are hidden, and
        // shenheSucess then closes the screen after a successful approval.
        String diy_id = SpUtils.getInstance(this).getString("diy_id", "");
        String sendType = getIntent().getStringExtra("sendType");

        if (diy_id.equals("2019110001")) {
            if (!TextUtils.isEmpty(sendType) && sendType.equals("0")) {
                btn_sendOrder_1.setVisibility(View.VISIBLE);
                btn_sendOrder.setVisibility(View.VISIBLE);
                btn_sendOrder.setText("有价格推送");
                btn_sendOrder_1.setText("无价格推送");
            } else {
                btn_sendOrder.setVisibility(View.GONE);
                btn_sendOrder_1.setVisibility(View.GONE);
            }
        } else {
            btn_sendOrder.setVisibility(View.GONE);
            btn_sendOrder_1.setVisibility(View.GONE);
        }
    }

}
