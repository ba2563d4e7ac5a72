/*
 * Shows one allocation audit record and lets the user audit it, cancel the audit, or pick a
 * workflow outcome, with every call going to the server through the shared netUtil. onCreate reads
 * the record id, builds the request URLs and the remark popup, sends the detail request and wires
 * up the response listener. Every reply comes back through MyOnResponseListener, which branches on
 * the shared condition field that each request sets just before it is sent. A detail reply fills
 * the header, the item list and either a row of workflow-outcome buttons or a single audit/cancel
 * button, and may chain a second request for the audit history. The remark typed in the popup is
 * kept in beizhu and sent as workflowComment with any audit call; a successful audit or cancel
 * returns result code 3 and closes the screen.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.graphics.Color;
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
import com.solrinix.app.adapter.AllocationDeailsCheckAdapter;
import com.solrinix.app.bean.CheckBackBean;
import com.solrinix.app.bean.DiaoBoLvDetailBean;
import com.solrinix.app.bean.XiaDandetailsLvShenHeBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class AllocationCheckDetailsActivity extends BaseActivity {
    /**
     * Values stored in condition to tag the pending request; a reply is parsed as whichever kind
     * condition holds when it arrives, so each request must set it right before sending.
     */
    private final int GETDETAIL = 1;
    private final int CHECKORDERS = 2;
    private final int NOCHECKORDERS = 3;
    private final int LOOKCHECKED = 4;
    private final int LOOKIMG = 5;


    @ViewInject(R.id.lv_detail)
    private ListView mListView;
    @ViewInject(R.id.btn_revocationorders)
    private Button mButtonRevocation;
    /**
     * Record id sent with the detail and audit requests; it starts as the intent extra and is
     * replaced by the id that the detail reply returns.
     */
    String id;

    private String pagedQuery4Common1JSON_url;


    @ViewInject(R.id.tv_com_name)
    private TextView tv_com_name;
    @ViewInject(R.id.tv_dep_name)
    private TextView tv_dep_name;
    @ViewInject(R.id.tv_sumnumber)
    private TextView tv_sumnumber;
    @ViewInject(R.id.tv_check_stade)
    private TextView tv_check_stade;
    @ViewInject(R.id.tv_orders_number)
    private TextView tv_orders_number;
    @ViewInject(R.id.tv_orders_date)
    private TextView tv_orders_date;
    @ViewInject(R.id.tv_remark)
    private TextView tv_remark;
    /**
     * Remark sent as workflowComment with every audit request; it stays null until the remark
     * popup is opened, confirmed, cleared or dismissed.
     */
    private String beizhu;
    int tag;
    @ViewInject(R.id.ll_workFlow)
    private LinearLayout llWorkFlow;
    /**
     * 流程图
     */
    @ViewInject(R.id.txt_liuchengtu)
    private TextView txt_liuchengtu;
    private String orderDetail_url;
    private String orderCheckorders_url;
    private String orderCancelCheckorders_url;
    @ViewInject(R.id.txt_pizhu)
    private EditText txt_pizhu;
    /**
     * 审核明细ListView
     */
    @ViewInject(R.id.lv_shenhe)
    private ListView lv_shenhe;
    /**
     * 审核明细标题
     */
    @ViewInject(R.id.ll_shenhemingxi)
    private LinearLayout ll_shenhemingxi;
    /**
     * 流程ID
     */
    private String processInstanceId;
    /**
     * 消息添加窗口的显示Layout
     */
    private View messageAddView;
    /**
     * 确定按钮
     */
    private TextView tvAdd;
    /**
     * 清空按钮
     */
    private TextView tvNo;
    /**
     * popupWindow消息添加
     */
    private PopupWindow popMessageAdd;

    /**
     * 备注
     */
    private EditText etMessageAddContent;
    /**
     * 备注弹窗的锚点
     */
    @ViewInject(R.id.view)
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewUtils.inject must follow initContentView, because it binds the @ViewInject fields to
        // views of the layout that was just set.
        initContentView(R.layout.activity_allocationcheck_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        // initData must run before getData, since getData sends id and posts to orderDetail_url,
        // both of which initData fills.
        initData();
        initPopupAddView();

        getData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        tag = intent.getIntExtra("tag", 0);
        mTextViewTitle.setText("调拨审核详情");
        // Each endpoint is base_url plus an action and method query; every request on this screen
        // goes through getNetGetRequest with body parameters.
        orderDetail_url = base_url + "/PhoneMoveCheckAction.do?method=phoneSearchOneRecord";
        pagedQuery4Common1JSON_url = base_url + "/WorkflowCommonAction.do?method=pagedQuery4Common1JSON";
        orderCheckorders_url = base_url + "/PhoneMoveCheckAction.do?method=check";
        orderCancelCheckorders_url = base_url + "/PhoneMoveCheckAction.do?method=cancelCheck";

    }


    private void initView() {
        View headView = View.inflate(this, R.layout.head_diaobo_detail, null);
        ViewUtils.inject(this, headView);
        mListView.addHeaderView(headView);
        mRadioGroup.setVisibility(View.GONE);
        mButtonRevocation.setOnClickListener(this);

        // This listener receives the replies for every request made from this screen, including
        // the audit calls from the workflow buttons and the dialog.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        txt_liuchengtu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // processInstanceId is only assigned when the detail reply carries a non-empty
                // one.
                if ("".equals(processInstanceId)) {
                    ToastUtil.showShortToast("暂无流程图");
                    return;
                }
                Intent intent = new Intent(AllocationCheckDetailsActivity.this, WebViewActivity.class);
                intent.putExtra("processInstanceId", processInstanceId);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Replies that still arrive during teardown are also ignored by the isFinishing checks in
        // the listener.
        myOnResponseListener = null;
        super.onDestroy();
    }

    /**
     * Sends the detail request only when isConnected; otherwise nothing is requested. null2Length0
     * turns a null default shop id into an empty string, so the parameter is always present.
     */
    private void getData() {
        if (isConnected) {
            myProgressDialog.show();
            condition = GETDETAIL;
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("id", id);
            netUtil.getNetGetRequest(orderDetail_url, params);
        }
    }

    MyOnResponseListener myOnResponseListener = null;

    /**
     * Single handler for all replies; condition picks the parser, and any exception outside the
     * audit-history branch is reported as an expired login.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String tag) {
            // Once the activity is finishing, the reply is dropped so no view or dialog is
            // touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case GETDETAIL:
                        DiaoBoLvDetailBean diaoBoLvDetailBean = ParseUtils.parseJson(result, DiaoBoLvDetailBean.class);
                        // The string state "1" marks a successful detail reply; any other state
                        // only shows the server message and leaves the screen unfilled.
                        if ("1".equals(diaoBoLvDetailBean.getState())) {
                            // A non-empty process id shows the audit-history list and chains a
                            // history request; condition is switched to LOOKCHECKED before
                            // sending, so that reply is parsed as history while the rest of this
                            // branch keeps filling the screen.
                            if (!TextUtils.isEmpty(diaoBoLvDetailBean.getProcessInstanceId())) {
                                processInstanceId = diaoBoLvDetailBean.getProcessInstanceId();
                                lv_shenhe.setVisibility(View.VISIBLE);
                                ll_shenhemingxi.setVisibility(View.VISIBLE);
                                //查看审核记录
                                condition = LOOKCHECKED;
                                RequestParams params = new RequestParams();
                                params.addBodyParameter("processInstanceId", processInstanceId);
                                params.addBodyParameter("tokenId", tokenId);
                                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                                netUtil.getNetGetRequest(pagedQuery4Common1JSON_url, params);
                            }

                            tv_com_name.setText(diaoBoLvDetailBean.getCom());//公司
                            tv_dep_name.setText(diaoBoLvDetailBean.getComDepartment());//部门
                            tv_sumnumber.setText(diaoBoLvDetailBean.getSumNum());
                            // checkSign "1" shows the record as audited in green; any other value,
                            // including null, shows it as not audited in pink.
                            if ("1".equals(diaoBoLvDetailBean.getCheckSign())) {
                                tv_check_stade.setText("已审核");//审核状态
                                tv_check_stade.setTextColor(getResources().getColor(R.color.green_normal));
                            } else {
                                tv_check_stade.setText("未审核");//审核状态
                                tv_check_stade.setTextColor(getResources().getColor(R.color.pink));
                            }
                            tv_orders_number.setText(diaoBoLvDetailBean.getNumber());//调拨编号
                            tv_orders_date.setText(diaoBoLvDetailBean.getDates());//调拨日期
                            tv_remark.setText(diaoBoLvDetailBean.getRemark());//备注
                            List<DiaoBoLvDetailBean.DataBean> adapterList = diaoBoLvDetailBean.getData();
                            AllocationDeailsCheckAdapter adapter = new AllocationDeailsCheckAdapter(AllocationCheckDetailsActivity.this, adapterList);
                            mListView.setAdapter(adapter);
                            // The server's id replaces the intent id, so all later audit requests
                            // send this value.
                            id = diaoBoLvDetailBean.getId();
                            if (diaoBoLvDetailBean.getIsUseWorkFlow()) {//如果启用工作流审核
                                List<String> workflowOutcome = diaoBoLvDetailBean.getWorkflowOutcome();

                                // With at least one outcome, each outcome becomes a button and the
                                // remark action in the title bar replaces the single audit button;
                                // with an empty list the screen falls back to the plain
                                // audit/cancel button.
                                if (workflowOutcome.size() > 0) {
                                    mTextViewOperate.setVisibility(View.VISIBLE);
                                    mTextViewOperate.setText("添加备注");
                                    mTextViewOperate.setOnClickListener(AllocationCheckDetailsActivity.this);
                                    mButtonRevocation.setVisibility(View.GONE);
                                    llWorkFlow.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < workflowOutcome.size(); i++) {
                                        Button btn = new Button(getApplicationContext());
                                        // Ids start at 2000 and follow list order, e.g. outcomes
                                        // [A, B] give ids 2000 and 2001; the click handler uses
                                        // the button label, not the id.
                                        btn.setId(i + 2000);
                                        btn.setBackgroundResource(R.drawable.btn_selector);
                                        btn.setText(workflowOutcome.get(i));
                                        btn.setTextColor(getResources().getColor(com.just.agentweb.R.color.white));
                                        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_textsize));
                                        // Width 0 with weight 1 splits the row evenly, e.g. two
                                        // outcomes take half the width each; every button after
                                        // the first gets a 10px left margin.
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                        if (i != 0) {
                                            params.setMargins(10, 0, 0, 0);
                                        }
                                        btn.setLayoutParams(params);
                                        llWorkFlow.addView(btn);
                                    }
                                    // Each child of llWorkFlow is cast to Button, so this row must
                                    // hold only the outcome buttons added above.
                                    for (int i = 0; i < llWorkFlow.getChildCount(); i++) {
                                        Button btn = (Button) llWorkFlow.getChildAt(i);
                                        btn.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                myProgressDialog.show();
                                                RequestParams params = new RequestParams();
                                                params.addBodyParameter("id", id);
                                                params.addBodyParameter("tokenId", tokenId);
                                                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                                                // The clicked button's label is sent as the chosen
                                                // outcome together with the current remark, and the
                                                // reply is handled as a CHECKORDERS result.
                                                params.addBodyParameter("workflowOutcome", ((Button) v).getText().toString());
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
                                    // onClick reads this label back to decide whether the dialog
                                    // asks to audit or to cancel, so these exact strings choose
                                    // between the check and cancelCheck URLs.
                                    if ("1".equals(diaoBoLvDetailBean.getCheckSign()))
                                        mButtonRevocation.setText("取消审核");
                                    else
                                        mButtonRevocation.setText("审核");
                                }
                            } else {
                                llWorkFlow.setVisibility(View.GONE);
                                mTextViewOperate.setVisibility(View.GONE);
                                mButtonRevocation.setVisibility(View.VISIBLE);
                                if ("1".equals(diaoBoLvDetailBean.getCheckSign()))
                                    mButtonRevocation.setText("取消审核");
                                else
                                    mButtonRevocation.setText("审核");
                            }
                        } else {
                            ZCUtils.showMsg(AllocationCheckDetailsActivity.this, diaoBoLvDetailBean.getMessage());
                        }
                        break;

                    case CHECKORDERS:
                    case NOCHECKORDERS:
                        CheckBackBean checkBackBean = ParseUtils.parseJson(result, CheckBackBean.class);
                        // Here state is an int, with 1 meaning success: result code 3 goes back to
                        // the caller and the screen finishes. The server message is shown whether
                        // or not it succeeded.
                        if (checkBackBean.getState() == 1) {
                            setResult(3);
                            finish();
                        }
                        ZCUtils.showMsg(AllocationCheckDetailsActivity.this, checkBackBean.getMessage());
                        break;
                    case LOOKCHECKED:
                        // This inner try/catch makes a bad history reply show only a toast instead
                        // of falling through to the outer login-timeout dialog.
                        try {
                            XiaDandetailsLvShenHeBean xiaDandetailsLvShenHeBean = ParseUtils.parseJson(result, XiaDandetailsLvShenHeBean.class);//得到审核明细的数据
                            if ("1".equals(xiaDandetailsLvShenHeBean.getState())) {
                                List<XiaDandetailsLvShenHeBean.DataBean> data = xiaDandetailsLvShenHeBean.getData();
                                OrdersCheckDetailsLvShenHeAdapter adapter1 = new OrdersCheckDetailsLvShenHeAdapter(AllocationCheckDetailsActivity.this, data);
                                lv_shenhe.setAdapter(adapter1);
                            } else {
                                ToastUtil.showShortToast(xiaDandetailsLvShenHeBean.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtil.showShortToast("数据错误,请稍后再试!");
                        }
                        break;


                }
            } catch (Exception e) {
                // Any parse or field error in the branches above lands here and is shown as a
                // login timeout; the check keeps a second dialog from opening while one is already
                // showing.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    // Replacing the OK listener means this dialog closes every activity instead of
                    // reaching the audit branch in onClick.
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
        public void onResponseFailure(String failureMsg, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Failures are classified by text in the message: timeouts and refused connections get
            // fixed hints, and any other message is shown as received.
            if (failureMsg.contains("timed out") || failureMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(AllocationCheckDetailsActivity.this, "连接超时，请稍候重试！");
            } else if (failureMsg.contains("refused")) {
                ZCUtils.showMsg(AllocationCheckDetailsActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AllocationCheckDetailsActivity.this, failureMsg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are ignored, which keeps a double tap
        // from sending an audit twice.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            // The question in the dialog is chosen from the button label; the OK branch later
            // matches on this exact text.
            case R.id.btn_revocationorders:
                showAlertDialog();
                if ("审核".equals(mButtonRevocation.getText().toString())) {
                    mTextViewMsg.setText("是否审核？");
                } else {
                    mTextViewMsg.setText("是否取消审核？");
                }
                mButtonNO.setText("否");
                mButtonOK.setText("是");
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // The dialog text acts as state: the timeout message closes all activities, while
                // the two questions choose whether the check or the cancelCheck request is sent.
                if ("登录超时请重新登录".equals(mTextViewMsg.getText())) {
                    activityManager.finishAllActivity();
                } else {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("id", id);
                    params.addBodyParameter("tokenId", tokenId);
                    params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                    params.addBodyParameter("workflowComment", beizhu);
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
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.tv_baseactivity_operate:
                // The popup opens below the anchor view only if it is not already showing; turning
                // a null remark into "" keeps the editor from showing the word null.
                if (!popMessageAdd.isShowing()) {
                    popMessageAdd.showAsDropDown(view, 0, 0);
                    if (beizhu == null) {
                        beizhu = "";
                    }
                    etMessageAddContent.setText("" + beizhu);
                }
                break;

            case R.id.tv_message_add_ok:
                // Confirming stores the trimmed text and closes the popup; the dismiss listener
                // then stores the same text again.
                beizhu = etMessageAddContent.getText().toString().trim();
                popMessageAdd.dismiss();
                break;
            case R.id.tv_message_add_no:
                // Clearing resets the editor, its hint and the stored remark, but leaves the popup
                // open.
                etMessageAddContent.setText("");
                etMessageAddContent.setHint("请输入备注内容");
                beizhu = "";
                break;

            default:
                break;
        }
    }

    /**
     * Builds the remark popup once, guarded by the null check, and routes its confirm and clear
     * buttons to this activity's onClick.
     */
    private void initPopupAddView() {

        if (popMessageAdd == null) {
            messageAddView = View.inflate(this, R.layout.pop_message_add, null);
            LinearLayout ll_com = (LinearLayout) messageAddView.findViewById(R.id.ll_com);
            // The shared popup layout's ll_com section is hidden, leaving only the remark editor
            // and its two buttons.
            ll_com.setVisibility(View.GONE);
            etMessageAddContent = (EditText) messageAddView.findViewById(R.id.et_message_add_content);
            etMessageAddContent.setHint("请输入备注内容");
            tvAdd = (TextView) messageAddView.findViewById(R.id.tv_message_add_ok);
            tvNo = (TextView) messageAddView.findViewById(R.id.tv_message_add_no);

            tvAdd.setText("确定");
            tvNo.setText("清空");
            tvAdd.setOnClickListener(this);
            tvNo.setOnClickListener(this);

            popMessageAdd = new PopupWindow(this);
            popMessageAdd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popMessageAdd.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popMessageAdd.setContentView(messageAddView);
            // Outside touches, focus and INPUT_METHOD_NEEDED let the soft keyboard open in the
            // editor and let a tap outside the popup close it.
            popMessageAdd.setOutsideTouchable(true);
            popMessageAdd.setFocusable(true);
            popMessageAdd.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popMessageAdd.update();
            // A background drawable is set so that outside touches can dismiss the popup on older
            // platform versions; being transparent, it leaves the layout's own look unchanged.
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popMessageAdd.setBackgroundDrawable(dw);
            popMessageAdd.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Copying the text on every dismiss means a remark is kept even when the popup
                    // is closed by a tap outside rather than the confirm button.
                    beizhu = etMessageAddContent.getText().toString().trim();
                }
            });
        }
        backgroundAlpha(1f);
    }


}
