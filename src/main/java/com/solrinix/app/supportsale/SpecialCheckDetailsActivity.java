/*
 * Shows one approval record, either a special-price application or an outbound-stock check, and
 * lets the user approve it, cancel an approval, or pick a workflow outcome. The flow starts in
 * onCreate: initData picks the title and endpoints from the "tag" extra, and getData requests the
 * record. MyOnResponseListener then sends each reply down a branch chosen by the shared condition
 * field, which must be set just before each request. When a detail reply carries a process
 * instance id, a second request loads the audit history. The reply's workflowOutcome list decides
 * which controls appear: the single check/cancel-check button, or one button per outcome plus the
 * comment popup.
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
import com.solrinix.app.adapter.SpecialCheckDetailsLvAdapter;
import com.solrinix.app.bean.CheckBackBean;
import com.solrinix.app.bean.SpecialPriceCheckDetailBean;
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
 * Every request goes through the inherited netUtil, and its replies arrive at one listener, so the
 * condition value is the only record of which call is pending.
 */
public class SpecialCheckDetailsActivity extends BaseActivity {


    /**
     * Starts as the "outStorageId" extra and is sent as the "id" parameter. When the record offers
     * workflow outcomes, it is replaced by the record's applyId, so later submissions use that
     * value instead.
     */
    String id;
    @ViewInject(R.id.tv_client_name)
    private TextView tv_client_name;
    @ViewInject(R.id.tv_orders_date)
    private TextView tv_orders_date;
    @ViewInject(R.id.txt_pizhu)
    private EditText txt_pizhu;
    @ViewInject(R.id.tv_orders_number)
    private TextView tv_orders_number;
    @ViewInject(R.id.tv_com_name)
    private TextView tv_com_name;
    @ViewInject(R.id.txt_applypeople)
    private TextView txt_applypeople;
    @ViewInject(R.id.lv_detail)
    private ListView mListView;
    @ViewInject(R.id.txt_allnumber)
    private TextView txt_allnumber;
    @ViewInject(R.id.txt_allmoney)
    private TextView txt_allmoney;
    @ViewInject(R.id.tv_remark)
    private TextView tv_remark;
    @ViewInject(R.id.txt_state)
    private TextView txt_state;
    //工作流
    @ViewInject(R.id.ll_workFlow)
    private LinearLayout llWorkFlow;
    //审核明细
    @ViewInject(R.id.lv_shenhe)
    private ListView lv_shenhe;
    //流程图
    @ViewInject(R.id.txt_liuchengtu)
    private TextView txt_liuchengtu;
    /**
     * Filled only when the detail reply has a non-empty process instance id. While it stays null
     * or empty, the flowchart link shows a toast instead of opening WebViewActivity.
     */
    private String processInstanceId;
    @ViewInject(R.id.ll_shenhemingxi)
    private LinearLayout ll_shenhemingxi;
    //审核
    @ViewInject(R.id.btn_revocationorders)
    private Button mButtonRevocation;

    //添加备注界面
    private View messageAddView;
    //添加备注PopupWindow
    private PopupWindow popMessageAdd;
    //备注
    private EditText etMessageAddContent;
    @ViewInject(R.id.view)
    private View view;
    //确定
    private TextView tvAdd;
    //清空
    private TextView tvNo;
    //备注内容
    private String beizhu = "";

    // 接口地址
    private String orderDetail_url;
    /**
     * Both the plain check and every workflow-outcome submission post here; only cancelling an
     * approval uses the next URL.
     */
    private String orderCheckorders_url;
    private String orderCancelCheckorders_url;
    private String pagedQuery4Common1JSON_url;


    /**
     * Request codes stored in condition before a call so the reply handler knows how to parse the
     * result. CHECKORDERS and NOCHECKORDERS share one branch because both replies are
     * CheckBackBean.
     */
    private final int GETDETAIL = 1;
    private final int CHECKORDERS = 2;
    private final int NOCHECKORDERS = 3;
    private final int LOOKCHECKED = 4;
    private final int LOOKIMG = 5;
    /**
     * 1 selects the special-price endpoints and title. A missing extra defaults to 0, and 0 or any
     * other value selects the outbound-stock ones.
     */
    int tag;
    @ViewInject(R.id.tv_remark)
    private TextView tvRemark;

    /**
     * Created in initView and registered on netUtil there; set to null again in onDestroy.
     */
    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_special_checkdetails);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Injection binds the annotated fields in the activity layout. Fields whose views live in
        // the list header are bound again in initView after that header is inflated.
        ViewUtils.inject(this);

        initData();
        // The order matters: initPopupAddView creates tvAdd and tvNo, and initView calls
        // setOnClickListener on both, so swapping these calls would leave those fields null at
        // that point.
        initPopupAddView();
        getData();
        initView();
    }

    /**
     * Reads the intent extras and fixes the four endpoint URLs for the record type; everything
     * later reads these fields and never recomputes them.
     */
    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("outStorageId");
        Log.e("-------------", "initData: " + id);
        tag = intent.getIntExtra("tag", 0);
        // For example, tag 1 gives the searchOneApplyInfo detail call on the special-price action,
        // while tag 0 gives phoneSearchOneRecord on the outbound-store action. The workflow
        // history URL is the same either way.
        if (tag == 1) {
            mTextViewTitle.setText("特价审核详情");

            orderDetail_url = base_url + "/PhoneSpecialPriceApplyCheckAction.do?method=searchOneApplyInfo";
            pagedQuery4Common1JSON_url = base_url + "/WorkflowCommonAction.do?method=pagedQuery4Common1JSON";
            orderCheckorders_url = base_url + "/PhoneSpecialPriceApplyCheckAction.do?method=check";
            orderCancelCheckorders_url = base_url + "/PhoneSpecialPriceApplyCheckAction.do?method=cancelCheck";

        } else {
            mTextViewTitle.setText("出库审核详情");

            orderDetail_url = base_url + "/PhoneOutStoreCheckAction.do?method=phoneSearchOneRecord";
            pagedQuery4Common1JSON_url = base_url + "/WorkflowCommonAction.do?method=pagedQuery4Common1JSON";
            orderCheckorders_url = base_url + "/PhoneOutStoreCheckAction.do?method=check";
            orderCancelCheckorders_url = base_url + "/PhoneOutStoreCheckAction.do?method=cancelCheck";
        }
    }

    /**
     * Adds the header view to the detail list, wires the click listeners and installs the response
     * listener.
     */
    private void initView() {
        View view = View.inflate(this, R.layout.head_special_check_detail, null);
        // Second injection pass against the inflated header, so fields whose ids exist only in
        // head_special_check_detail get bound.
        ViewUtils.inject(this, view);
        mListView.addHeaderView(view);
        mRadioGroup.setVisibility(View.GONE);
        mButtonRevocation.setOnClickListener(this);
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        tvAdd.setOnClickListener(this);
        tvNo.setOnClickListener(this);
        // Opens the flowchart page with the process instance id saved from the detail reply; the
        // id is read at click time, so the link works once that reply has arrived.
        txt_liuchengtu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(processInstanceId)) {
                    ToastUtil.showShortToast("暂未流程图");
                } else {
                    Intent intent = new Intent(SpecialCheckDetailsActivity.this, WebViewActivity.class);
                    intent.putExtra("processInstanceId", processInstanceId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears only the field. The isFinishing checks in the listener stop replies from touching
        // the UI while the activity is closing.
        myOnResponseListener = null;
        super.onDestroy();
    }

    //获取详情
    private void getData() {
        // When offline, nothing is sent and the progress dialog stays hidden, so the page keeps
        // its empty layout.
        if (isConnected) {
            myProgressDialog.show();
            // Must be set before the request so the reply is parsed as a
            // SpecialPriceCheckDetailBean.
            condition = GETDETAIL;
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("id", id);
            netUtil.getNetGetRequest(orderDetail_url, params);
        }
    }

    /**
     * Shared handler for the alert dialog buttons, the check/cancel button, the back and operate
     * buttons in the title bar, and the two buttons of the comment popup.
     */
    @Override
    public void onClick(View v) {
        // Clicks that ZCUtils.isFastClick flags are dropped before any branch runs.
        if (ZCUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            //审核或者取消审核
            case R.id.btn_alert_ok:
                // The pending action is read back from the alert's message text. The login-timeout
                // text closes every activity, and the two check prompts pick the endpoint and
                // condition code. Any other text sends no request, although the progress dialog
                // has already been shown.
                alertDialog.dismiss();
                if ("登录超时请重新登录".equals(mTextViewMsg.getText())) {
                    activityManager.finishAllActivity();
                } else {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("id", id);
                    params.addBodyParameter("tokenId", tokenId);
                    params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                    params.addBodyParameter("workflowComment", beizhu);
                    myProgressDialog.show();
                    // The "id", "tokenId", "shopComId" and "workflowComment" parameters are
                    // identical for check and cancel; only the URL and condition code differ.
                    if ("是否审核？".equals(mTextViewMsg.getText())) {
                        condition = CHECKORDERS;
                        netUtil.getNetGetRequest(orderCheckorders_url, params);

                    } else if ("是否取消审核？".equals(mTextViewMsg.getText())) {
                        condition = NOCHECKORDERS;
                        netUtil.getNetGetRequest(orderCancelCheckorders_url, params);

                    }
                }
                break;
            // Sets the prompt from the button's current label, which the detail reply set from
            // checkSign. For example, an unchecked record shows the check label, so the prompt
            // becomes the check question and OK then posts to orderCheckorders_url.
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
            case R.id.ib_baseactivity_back:
                finish();
                break;
            // The operate button is visible only in workflow mode. It opens the comment popup
            // below the anchor view, pre-filled with the comment kept so far.
            case R.id.tv_baseactivity_operate:
                if (!popMessageAdd.isShowing()) {
                    popMessageAdd.showAsDropDown(view, 0, 0);
                    // Guards the pre-fill so a null comment shows as empty text rather than the
                    // word "null".
                    if (beizhu == null) beizhu = "";
                    etMessageAddContent.setText(beizhu + "");
                }
                break;
            // Clears both the field and the stored comment, so the next submission sends an empty
            // workflowComment.
            case R.id.tv_message_add_no:
                etMessageAddContent.setText("");
                etMessageAddContent.setHint("请输入备注内容");
                beizhu = "";
                break;
            // Stores the trimmed text. The dismiss listener set in initPopupAddView then stores
            // the same trimmed text again.
            case R.id.tv_message_add_ok:
                beizhu = etMessageAddContent.getText().toString().trim();
                popMessageAdd.dismiss();
                break;
        }
    }

    /**
     * Reply handler for all four request types. Failures caused by malformed data in any branch
     * fall through to the outer catch, which treats them as an expired login.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String url) {
            // Replies that arrive while the activity is finishing are ignored, so no views or
            // dialogs are touched after close.
            if (isFinishing()) return;
            myProgressDialog.dismiss();

                try {
                    switch (condition) {
                        case GETDETAIL:
                            Log.e("------", "onResponseSucceed:获取订单详情 " + result);
                            //解析json
                            SpecialPriceCheckDetailBean bean = ParseUtils.parseJson(result, SpecialPriceCheckDetailBean.class);
                            // State is compared as the string "1" here, while CheckBackBean's
                            // state is compared as the number 1 below.
                            if ("1".equals(bean.getState())) {
                                // The history request changes condition to LOOKCHECKED at once, so
                                // its reply is routed to the audit list branch. The rest of this
                                // detail reply is still processed by the current call.
                                if (!TextUtils.isEmpty(bean.getResult().getProcessInstanceId())) {
                                    processInstanceId = bean.getResult().getProcessInstanceId();

                                    lv_shenhe.setVisibility(View.VISIBLE);
                                    ll_shenhemingxi.setVisibility(View.VISIBLE);
                                    // The progress dialog was already dismissed above and is not
                                    // shown again for this follow-up request.
                                    condition = LOOKCHECKED;
                                    RequestParams params = new RequestParams();
                                    params.addBodyParameter("processInstanceId", processInstanceId);
                                    params.addBodyParameter("tokenId", tokenId);
                                    params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                                    netUtil.getNetGetRequest(pagedQuery4Common1JSON_url, params);
                                }

                                //销售企业名称
                                tv_com_name.setText(bean.getResult().getComName());
                                //分销商名称
                                tv_client_name.setText(bean.getResult().getClientName());
                                //日期
                                tv_orders_date.setText(bean.getResult().getDates());
                                //单号
                                tv_orders_number.setText(bean.getResult().getNumber());
                                //申请人
                                txt_applypeople.setText(bean.getResult().getComPersonnelName());
                                //审核状态
                                if ("1".equals(bean.getResult().getCheckSign())) {
                                    // Only the values "1" and "0" set the status text; any other
                                    // checkSign leaves the label as the layout defines it.
                                    txt_state.setText("已审核");
                                } else if ("0".equals(bean.getResult().getCheckSign())) {
                                    txt_state.setText("未审核");
                                }
                                //总数量
                                txt_allnumber.setText(bean.getResult().getSumNum());
                                //备注
                                tv_remark.setText(bean.getResult().getRemark());
                                //金额合计
                                txt_allmoney.setText(bean.getResult().getSumMoney());
                                //listview

                                List<SpecialPriceCheckDetailBean.ResultBean.DetailBean> list = bean.getResult().getDetail();
                                // The list already carries the header view added in initView, so
                                // detail rows appear below the header fields.
                                SpecialCheckDetailsLvAdapter adapter = new SpecialCheckDetailsLvAdapter(SpecialCheckDetailsActivity.this, list);
                                mListView.setAdapter(adapter);

                                //工作流操作

                                List<String> workflowOutcome = bean.getResult().getWorkflowOutcome();
                                // A null outcome list and an empty one lead to the same layout:
                                // workflow bar and operate button hidden, and the single button
                                // labelled for cancel-check when checkSign is "1" or for check
                                // otherwise.
                                if (workflowOutcome == null) {
                                    llWorkFlow.setVisibility(View.GONE);
                                    mTextViewOperate.setVisibility(View.GONE);
                                    mButtonRevocation.setVisibility(View.VISIBLE);
//        页面按钮的操作
                                    if ("1".equals(bean.getResult().getCheckSign())) {
                                        mButtonRevocation.setText("取消审核");
                                    } else {
                                        mButtonRevocation.setText("审核");
                                    }

                                } else {
                                    // Outcome mode: the comment popup becomes reachable through
                                    // the operate button, the single button is hidden, and id is
                                    // switched to applyId before any outcome can be submitted.
                                    if (workflowOutcome.size() > 0) {
                                        //备注
                                        mTextViewOperate.setVisibility(View.VISIBLE);
                                        mTextViewOperate.setText("添加备注");
                                        mTextViewOperate.setOnClickListener(SpecialCheckDetailsActivity.this);
                                        //id
                                        id = bean.getResult().getApplyId();
                                        mButtonRevocation.setVisibility(View.GONE);
                                        llWorkFlow.setVisibility(View.VISIBLE);
                                        //工作流状态
                                        for (int i = 0; i < workflowOutcome.size(); i++) {
                                            Button button = new Button(getApplicationContext());
                                            // Ids start at 2000, so the first outcome gets 2000
                                            // and the second 2001.
                                            button.setId(i + 2000);
                                            button.setBackgroundResource(R.drawable.btn_selector);
                                            button.setText(workflowOutcome.get(i));
                                            button.setTextColor(getResources().getColor(com.just.agentweb.R.color.white));
                                            button.setTextSize(TypedValue
                                                    .COMPLEX_UNIT_PX, getResources()
                                                    .getDimensionPixelSize(R.dimen.normal_textsize));
                                            // Width 0 with weight 1 splits the bar evenly; for
                                            // example, two outcomes each take half of the bar.
                                            LinearLayout.LayoutParams params = new LinearLayout
                                                    .LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                                            // Every button after the first gets a 10-pixel left
                                            // margin, so the margin sits only between buttons and
                                            // not at the left edge.
                                            if (i != 0)
                                                params.setMargins(10, 0, 0, 0);
                                            button.setLayoutParams(params);

                                            llWorkFlow.addView(button);

                                        }
                                        //点击工作流按钮，确认后提交所选操作和备注
                                        for (int i = 0; i < llWorkFlow.getChildCount(); i++) {
                                            // Listeners are attached in a second pass over all
                                            // children of llWorkFlow, and each child is cast to
                                            // Button.
                                            Button button = (Button) llWorkFlow.getChildAt(i);
                                            button.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(final View v) {
                                                    showAlertDialog();
                                                    // The prompt is built from the tapped button's
                                                    // label, for example "是否" + the outcome text + "?".
                                                    mTextViewMsg.setText("是否" + ((Button) v).getText().toString() + "?");
                                                    // Replaces the OK and NO listeners on the shared
                                                    // alert, so while this dialog is up OK submits the
                                                    // outcome rather than running the activity's onClick
                                                    // branch.
                                                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            myProgressDialog.show();
                                                            RequestParams params = new RequestParams();
                                                            params.addBodyParameter("id", id);
                                                            params.addBodyParameter("tokenId", tokenId);
                                                            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                                                            // The server receives the outcome as the button's
                                                            // visible label, together with the current comment.
                                                            params.addBodyParameter("workflowOutcome", ((Button) v).getText().toString());
                                                            params.addBodyParameter("workflowComment", beizhu);
                                                            // Outcome submissions reuse the CHECKORDERS code, so
                                                            // their reply is handled by the check branch:
                                                            // success closes the page and the message is shown.
                                                            condition = CHECKORDERS;
                                                            netUtil.getNetGetRequest(orderCheckorders_url, params);
                                                            alertDialog.dismiss();

                                                        }
                                                    });
                                                    mButtonNO.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            alertDialog.dismiss();
                                                        }
                                                    });
                                                }
                                            });

                                        }
                                    } else {
                                        // The outcome list exists but is empty, so this falls back
                                        // to the same single-button layout as the null case.
                                        llWorkFlow.setVisibility(View.GONE);
                                        mTextViewOperate.setVisibility(View.GONE);
                                        mButtonRevocation.setVisibility(View.VISIBLE);
//        页面按钮的操作
                                        if ("1".equals(bean.getResult().getCheckSign())) {
                                            mButtonRevocation.setText("取消审核");
                                        } else {
                                            mButtonRevocation.setText("审核");
                                        }
                                    }
                                }
                            } else {
                                // A non-"1" detail state only shows the server message; the page
                                // stays with its empty layout.
                                ZCUtils.showMsg(SpecialCheckDetailsActivity.this,bean.getMessage());
                            }
                            break;
                        case CHECKORDERS:
                        case NOCHECKORDERS:
                            // Shared by check, cancel-check and workflow-outcome replies.
                            CheckBackBean bean1 = ParseUtils.parseJson(result, CheckBackBean.class);
                            // On success the activity closes with result code 3; the message on
                            // the next line is shown whether or not the state was 1.
                            if (bean1.getState() == 1) {
                                setResult(3);
                                finish();
                            }
                            ZCUtils.showMsg(SpecialCheckDetailsActivity.this,bean1.getMessage());
                            break;
                        // Failures here are caught by their own handler, so a broken history reply
                        // shows a data-error toast instead of the login-timeout dialog.
                        case LOOKCHECKED:
                            try {
                                XiaDandetailsLvShenHeBean bean2 = ParseUtils.parseJson(result, XiaDandetailsLvShenHeBean.class);
                                if ("1".equals(bean2.getState())) {
                                    List<XiaDandetailsLvShenHeBean.DataBean> data = bean2.getData();
                                    OrdersCheckDetailsLvShenHeAdapter adapter1 = new OrdersCheckDetailsLvShenHeAdapter(SpecialCheckDetailsActivity.this, data);
                                    lv_shenhe.setAdapter(adapter1);
                                } else {
                                    ToastUtil.showShortToast(bean2.getMessage());
                                }
                            } catch (Exception e) {
                                try {
                                ToastUtil.showShortToast("数据错误,请稍后再试!");
                                }catch (Exception ex){
                                    // Unlike the outer handler, this fallback opens the timeout
                                    // dialog only when no alert dialog was ever created.
                                    if (alertDialog == null) {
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
                            break;

                    }

                } catch (Exception e) {
                    // Any exception while handling a reply, such as a null result object, ends
                    // here. It shows a one-button timeout dialog whose OK closes every activity,
                    // and the check skips this when the dialog is already showing, so it is not
                    // opened twice.
                    if (alertDialog == null || !alertDialog.isShowing()) {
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

        /**
         * Maps transport errors to messages by substring. For example, an error containing "timed
         * out" shows the timeout message, one containing "refused" asks the user to check the
         * server, and any other text is shown as is.
         */
        @Override
        public void onResponseFailure(String error, String info) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(SpecialCheckDetailsActivity.this,"连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(SpecialCheckDetailsActivity.this,"检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SpecialCheckDetailsActivity.this, error);
            }
        }
    }


    /**
     * Builds the comment popup once. The null check makes repeat calls only run the
     * backgroundAlpha call at the end.
     */
    private void initPopupAddView() {

        if (popMessageAdd == null) {
            messageAddView = View.inflate(this, R.layout.pop_message_add, null);
            LinearLayout ll = (LinearLayout) messageAddView.findViewById(R.id.ll_com);
            // The popup layout contains a section that is hidden here, leaving only the comment
            // field and its two buttons.
            ll.setVisibility(View.GONE);
            etMessageAddContent = (EditText) messageAddView.findViewById(R.id.et_message_add_content);
            etMessageAddContent.setHint("请输入备注内容");
            tvAdd = (TextView) messageAddView.findViewById(R.id.tv_message_add_ok);
            tvNo = (TextView) messageAddView.findViewById(R.id.tv_message_add_no);
            tvAdd.setText("确定");
            tvNo.setText("清空");
            popMessageAdd = new PopupWindow(this);
            popMessageAdd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Full-screen, focusable and touchable outside; the transparent background drawable is
            // what lets a touch outside dismiss it.
            popMessageAdd.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popMessageAdd.setContentView(messageAddView);
            popMessageAdd.setOutsideTouchable(true);
            popMessageAdd.setFocusable(true);
            // INPUT_METHOD_NEEDED lets the soft keyboard appear for the comment field while the
            // popup has focus.
            popMessageAdd.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popMessageAdd.update();
            ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
            popMessageAdd.setBackgroundDrawable(cd);

            // 消失事件
            popMessageAdd.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every dismissal, including taps outside, so text typed but not
                    // confirmed is still kept as the comment.
                    beizhu = etMessageAddContent.getText().toString().trim();
                }
            });
        }
        // Called every time this method runs, with a value of 1f.
        backgroundAlpha(1f);
    }

}
