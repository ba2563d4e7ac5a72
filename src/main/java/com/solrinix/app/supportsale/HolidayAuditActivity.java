/*
 * Loads one leave request by the id passed in the intent, shows its fields and lets the user act
 * on it. Each request method sets the inherited `condition` field and then sends; the one shared
 * response listener reads `condition` to decide which bean to parse and which part of the screen
 * to fill. The detail response can start the audit-process list request, and it builds either a
 * row of workflow outcome buttons or the single approve/cancel button. A remark typed in the popup
 * is kept in `mRemark` and sent as the workflow comment. A successful audit or cancel sets result
 * 3 and finishes the screen.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.CheckBackBean;
import com.solrinix.app.bean.HolidayAuditDetailBean;
import com.solrinix.app.bean.XiaDandetailsLvShenHeBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyListview;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class HolidayAuditActivity extends BaseActivity {
    private ImageButton mIbBack;
    private Button mButtonRevocation;
    private TextView mTvAddRemake;
    private TextView mTvCompany;
    private TextView mTvDate;
    private TextView mTvOrderNumber;
    private TextView mTvName;
    private TextView mTvState;
    private TextView mTvRemark;
    private LinearLayout mLlAuditProcess;
    private TextView mTvAuditProcess;
    private MyListview mLvAuditProcess;

    private String mId;
    private PopupWindow popMessageAdd;
    private View messageAddView;
    private EditText etMessageAddContent;
    private TextView tvAdd;
    private TextView tvNo;
    private String mRemark;
    private View mView;
    private String mAuditProcessId;
    private LinearLayout mLlWorkFlow;
    /**
     * Values stored in the inherited `condition` field so the shared listener knows which request
     * a response belongs to.
     */
    private static final int TYPE_DETAIL = 1;
    private static final int TYPE_LOOKCHECKED = 2;
    private static final int TYPE_AUDIT = 3;
    private static final int TYPE_UNAUDIT = 4;

    /**
     * The single listener for every request on this screen; it branches on `condition` as it
     * stands when the response arrives, so each sender must set it before sending.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String tag) {
            // Responses that arrive after the activity has started finishing are dropped, so views
            // and dialogs of a closing screen are not touched.
            if (isFinishing())
                return;

            myProgressDialog.dismiss();
            try {
                if (condition == TYPE_DETAIL) {
                    HolidayAuditDetailBean bean = ParseUtils.parseJson(result, HolidayAuditDetailBean.class);
                    // A state of 1 means success; any other state only shows the server message.
                    if (bean.getState() == 1) {

                        /**
                         * 处理流程图
                         */
                        if (!TextUtils.isEmpty(bean.getResult().getProcessInstanceId())) {//如果有流程图id则显示
                            mLlAuditProcess.setVisibility(View.VISIBLE);
                            // The id is kept so that both the process-list request and the tap on
                            // tvAuditProcess can use it; with no id the process section stays in
                            // its layout state.
                            mAuditProcessId = bean.getResult().getProcessInstanceId();
                            // This switches `condition` to TYPE_LOOKCHECKED and sends a second
                            // request; the rest of this block still runs now, because it does not
                            // read `condition` again.
                            auditProcess();
                        }
                        /**
                         * 客户名称
                         */
                        mTvCompany.setText(bean.getResult().getComName());
                        /**
                         * 日期
                         */
                        mTvDate.setText(bean.getResult().getBeginTime() + "～" + bean.getResult().getEndTime());

                        /**
                         * 休假单号
                         */
                        mTvOrderNumber.setText(bean.getResult().getNumber());
                        /**
                         * 姓名
                         */
                        mTvName.setText(bean.getResult().getComPersonnelName());
                        /**
                         * 状态
                         */
                        if ("1".equals(bean.getResult().getCheckSign())) {
                            // Check sign "1" shows approved in green and "0" shows not approved in
                            // pink; any other value leaves the state view as the layout set it.
                            mTvState.setText("已审核");
                            mTvState.setTextColor(getResources().getColor(R.color.green_normal));
                        } else if ("0".equals(bean.getResult().getCheckSign())) {
                            mTvState.setText("未审核");
                            mTvState.setTextColor(getResources().getColor(R.color.pink));
                        }
                        /**
                         * 备注
                         */
                        mTvRemark.setText(bean.getResult().getRemark());

                        /**
                         * 动态生成的Button集合
                         */
                        List<String> outcomes = bean.getResult().getWorkflowOutcome();
                        // Outcomes from the server become buttons and the remark entry is shown;
                        // with no outcomes the screen falls back to the single approve or cancel
                        // button.
                        if (outcomes != null && outcomes.size() > 0) {//有按钮，不需要显示撤销
                            mTvAddRemake.setVisibility(View.VISIBLE);
                            mButtonRevocation.setVisibility(View.GONE);
                            mLlWorkFlow.setVisibility(View.VISIBLE);
                            for (int i = 0; i < outcomes.size(); i++) {
                                Button button = new Button(getApplicationContext());
                                // Ids start at 2000, so the third outcome button gets 2002.
                                button.setId(i + 2000);
                                button.setBackgroundResource(R.drawable.btn_selector);
                                button.setText(outcomes.get(i));
                                button.setTextColor(getResources().getColor(com.just.agentweb.R.color.white));
                                button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                        getResources().getDimensionPixelSize(R.dimen.normal_textsize));

                                // Width 0 with weight 1 splits the row evenly among the buttons;
                                // every button but the first gets a 10 px left margin as a gap.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                if (i != 0) {
                                    params.setMargins(10, 0, 0, 0);
                                }
                                button.setLayoutParams(params);
                                mLlWorkFlow.addView(button);
                            }
                            // A second pass puts a click listener on every child of the row,
                            // casting each one to Button. The tapped button's label is then sent
                            // as the workflow outcome.
                            for (int j = 0; j < mLlWorkFlow.getChildCount(); j++) {
                                Button button = (Button) mLlWorkFlow.getChildAt(j);
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        /**
                                         * 审核
                                         */
                                        Button btn = (Button) v;
                                        audit(btn.getText().toString());
                                    }
                                });
                            }
                        } else {//没有动态按钮的话显示撤销，没有审核：审核，已审核：取消审核
                            // With no outcome list, the row and the remark entry are hidden and
                            // the revocation button carries the only action.
                            mLlWorkFlow.setVisibility(View.GONE);
                            mTvAddRemake.setVisibility(View.GONE);
                            mButtonRevocation.setVisibility(View.VISIBLE);
                            // The label set here is later compared in onClick to pick the confirm
                            // message, so the text must stay exactly "审核" for the approve case.
                            if ("1".equals(bean.getResult().getCheckSign())) {
                                mButtonRevocation.setText("取消审核");
                            } else {
                                mButtonRevocation.setText("审核");
                            }
                        }
                    } else {
                        ZCUtils.showMsg(HolidayAuditActivity.this, bean.getMessage());
                    }
                } else if (condition == TYPE_LOOKCHECKED) {
                    XiaDandetailsLvShenHeBean bean = ParseUtils.parseJson(result, XiaDandetailsLvShenHeBean.class);
                    // This bean reports its state as the string "1", unlike the integer state of
                    // the other beans.
                    if ("1".equals(bean.getState())) {
                        List<XiaDandetailsLvShenHeBean.DataBean> list = bean.getData();

                        // The adapter gets the list as returned and fills the audit-process list
                        // view.
                        OrdersCheckDetailsLvShenHeAdapter adapter = new OrdersCheckDetailsLvShenHeAdapter(HolidayAuditActivity.this, list);

                        mLvAuditProcess.setAdapter(adapter);
                    } else {
                        ToastUtil.showShortToast(bean.getMessage());
                    }
                } else if (condition == TYPE_AUDIT || condition == TYPE_UNAUDIT) {
                    // Both audit and cancel-audit replies are parsed into the same bean.
                    CheckBackBean bean = ParseUtils.parseJson(result, CheckBackBean.class);
                    if (bean.getState() == 1) {
                        // On success the caller receives result code 3 and this screen closes; the
                        // server message is shown in both cases.
                        HolidayAuditActivity.this.setResult(3);
                        HolidayAuditActivity.this.finish();
                    }
                    ZCUtils.showMsg(HolidayAuditActivity.this, bean.getMessage());
                }

            } catch (Exception e) {
                // Any exception while parsing or filling the views is shown as a login timeout.
                // The dialog is opened only if one is not already showing, and its OK button
                // closes all activities.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //结束所有Activity
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }

        }

        @Override
        public void onResponseFailure(String result, String tag) {
            if (isFinishing())
                return;
            // The progress dialog is checked for null before it is dismissed.
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The failure text is matched by substring: timeout wording gets a retry message,
            // "refused" asks whether the server is running, and anything else is shown as it came.
            if (result.contains("timed out")
                    || result.contains("TimeoutException")) {
                ZCUtils.showMsg(HolidayAuditActivity.this,
                        "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(HolidayAuditActivity.this,
                        "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(HolidayAuditActivity.this, result);
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_audit);
        // A watermark is drawn over this screen using the app-wide constant.
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        // initData must run before getDetail, because the request needs `mId`.
        initData();
        setListener();
        initPopupAddView();
        // With no network, no detail request is sent and the views keep their layout defaults.
        if (isConnected) {
            getDetail();
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mButtonRevocation = (Button) findViewById(R.id.btn_revocationorders);
        mTvAddRemake = (TextView) findViewById(R.id.tvAddRemake);
        mTvCompany = (TextView) findViewById(R.id.tvCompany);
        mTvDate = (TextView) findViewById(R.id.tvDate);
        mTvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
        mTvName = (TextView) findViewById(R.id.tvName);
        mTvState = (TextView) findViewById(R.id.tvState);
        mTvRemark = (TextView) findViewById(R.id.tvRemark);
        mLlAuditProcess = (LinearLayout) findViewById(R.id.llAuditProcess);
        mTvAuditProcess = (TextView) findViewById(R.id.tvAuditProcess);
        mLvAuditProcess = (MyListview) findViewById(R.id.lvAuditProcess);
        mView = findViewById(R.id.view);
        mLlWorkFlow = (LinearLayout) findViewById(R.id.ll_workFlow);
    }

    private void initData() {
        // The request id comes from the intent extra "id" and is sent by the detail, audit and
        // cancel requests.
        mId = getIntent().getStringExtra("id");
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mTvAddRemake.setOnClickListener(this);
        mTvAuditProcess.setOnClickListener(this);
        mButtonRevocation.setOnClickListener(this);
        // Registers the shared listener on the inherited network helper; responses to all four
        // request kinds come back through it.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private void initPopupAddView() {
        // The popup is built only once; later calls only reset the background alpha.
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
            tvAdd.setOnClickListener(this);
            tvNo.setOnClickListener(this);

            popMessageAdd = new PopupWindow(this);

            popMessageAdd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popMessageAdd.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popMessageAdd.setContentView(messageAddView);
            popMessageAdd.setOutsideTouchable(true);
            popMessageAdd.setFocusable(true);
            // Focusable with input method needed, so the soft keyboard can open for the remark
            // field.
            popMessageAdd.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popMessageAdd.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popMessageAdd.setBackgroundDrawable(dw);
            popMessageAdd.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Any dismiss, including a touch outside, saves the trimmed field text as the
                    // remark, so closing without pressing OK still keeps what was typed.
                    mRemark = etMessageAddContent.getText().toString().trim();
                }
            });
        }
        backgroundAlpha(1f);
    }

    /**
     * 通过或者不通过
     *
     * @param type
     */
    private void audit(String type) {
        myProgressDialog.show();
        condition = TYPE_AUDIT;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("id", mId);
        // An empty type leaves out the outcome parameter; the confirm dialog calls audit("") this
        // way.
        if (!TextUtils.isEmpty(type))
            requestParams.addBodyParameter("workflowOutcome", type);
        // Sends the remark last saved from the popup as the workflow comment.
        requestParams.addBodyParameter("workflowComment", mRemark);
        requestParams.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop company id into an empty string before it is sent.
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/PhoneLeaveCheckAction.do?method=check";
        netUtil.getNetGetRequest(url, requestParams);
    }

    /**
     * 无按钮的待审核取消审核
     */

    private void unaudit() {
        myProgressDialog.show();
        // Marks the coming response as cancel-audit; it is handled in the same branch as audit.
        condition = TYPE_UNAUDIT;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("id", mId);
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/PhoneLeaveCheckAction.do?method=cancelCheck";
        netUtil.getNetGetRequest(url, requestParams);
    }


    private void auditProcess() {
        myProgressDialog.show();
        condition = TYPE_LOOKCHECKED;
        RequestParams requestParams = new RequestParams();
        // Uses the process instance id saved from the detail response.
        requestParams.addBodyParameter("processInstanceId", mAuditProcessId);
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/WorkflowCommonAction.do?method=pagedQuery4Common1JSON";
        netUtil.getNetGetRequest(url, requestParams);
    }

    private void getDetail() {
        // The detail request sets `condition` before it shows progress and sends.
        condition = TYPE_DETAIL;
        myProgressDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        requestParams.addBodyParameter("id", mId);
        String url = base_url + "/PhoneLeaveCheckAction.do?method=searchOneLeaveInfo";
        netUtil.getNetGetRequest(url, requestParams);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibBack) {
            finish();
        } else if (id == R.id.tvAddRemake) {
            if (!popMessageAdd.isShowing()) {
                // Reopening the popup fills the field with the last saved remark, so earlier text
                // is not lost.
                popMessageAdd.showAsDropDown(mView, 0, 0);
                if (mRemark == null) {
                    mRemark = "";
                }
                etMessageAddContent.setText("" + mRemark);
            }
        } else if (id == R.id.tv_message_add_ok) {
            // OK saves the trimmed text at once; the dismiss listener then saves the same value
            // again.
            mRemark = etMessageAddContent.getText().toString().trim();
            popMessageAdd.dismiss();
        } else if (id == R.id.tv_message_add_no) {
            // "清空" empties the field and the saved remark but leaves the popup open.
            etMessageAddContent.setText("");
            etMessageAddContent.setHint("请输入备注内容");
            mRemark = "";
        } else if (id == R.id.btn_revocationorders) {
            showAlertDialog();
            // The prompt depends on the label set after the detail load, and the OK handler below
            // matches this prompt text to choose the action.
            if ("审核".equals(mButtonRevocation.getText().toString())) {
                mTextViewMsg.setText("是否审核？");
            } else {
                mTextViewMsg.setText("是否取消审核？");
            }
            mButtonNO.setText("否");
            mButtonOK.setText("是");
        } else if (id == R.id.tvAuditProcess) {
            // A tap before a process id exists only shows a toast.
            if (TextUtils.isEmpty(mAuditProcessId)) {
                ToastUtil.showShortToast("暂未流程图");
                return;
            }
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("processInstanceId", mAuditProcessId);
            startActivity(intent);
        } else if (id == R.id.btn_alert_ok) {
            // The OK button acts on the dialog's message text, so these strings must match exactly
            // the ones set at the timeout handler and in the revocation branch.
            if ("登录超时请重新登录".equals(mTextViewMsg.getText())) {
                //结束所有Activity
                activityManager.finishAllActivity();
            } else if ("是否审核？".equals(mTextViewMsg.getText())) {
                // Approving from the confirm dialog sends no outcome, only the id, remark, token
                // and shop id.
                audit("");
            } else if ("是否取消审核？".equals(mTextViewMsg.getText())) {
                unaudit();
            }
        } else if (id == R.id.btn_alert_no) {
            // The No button only closes the dialog and sends no request.
            alertDialog.dismiss();
        }

    }

}
