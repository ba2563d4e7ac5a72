/*
 * Shows one refund application, fetched by the id passed in the launching Intent, and lets the
 * user either approve it or reverse an earlier approval, depending on the auditing extra. When the
 * application uses a workflow, approval can carry a chosen outcome and a typed comment. Every
 * request goes through the shared netUtil, and each sender first stores a request code in
 * condition so the single response listener knows how to parse the reply. Loading starts in
 * onCreate, and a workflow application's reply chains a second request for the workflow history
 * that fills the list adapter. A successful approval marks the previous screen for refresh and may
 * reload the application, while a successful reversal closes the screen.
 */
package com.solrinix.app.refundauditing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.refund.bean.RefundApplySearchBean;
import com.solrinix.app.refundauditing.adapter.RefundAuditingAdapter;
import com.solrinix.app.refundauditing.adapter.RefundAuditingButtonAdapter;
import com.solrinix.app.refundauditing.bean.RefundAuditingFlowBean;
import com.solrinix.app.supportsale.WebViewActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.MessageWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//退款审核
public class RefundAuditingActivity extends BaseActivity {

    /**
     * Request codes written to condition before each call; the response listener compares against
     * them, so the four values must stay distinct.
     */
    private static int AUDITING = 0x1;//审核
    private static int GET_APPLY = 0x2; //获取申请单信息
    private static int CANCEL_AUDITING = 0x3;//反审核
    private static int AUDITING_FLOW = 0x4;//获取流程信息

    //view
    private ImageButton mIbBack; //返回
    /**
     * Filled from the application reply; mTvPostil also opens the comment window and mTvImage
     * opens the flow chart screen.
     */
    private TextView mTvPostil, mTvTime, mTvOrderNumber, mTvCompany, mTvDepartment, mTvStaff, mTvApplyType, mTvClient,
            mTvPayType, mTvMoney, mTvBrand, mTvRemake, mTvImage; //流程意见, 时间, 单号, 公司, 部门, 员工, 申请类型, 客户, 付款方式, 金额, 品牌, 备注, 流程图
    private LinearLayout mLlAuditingFlow; //关联流程
    private NoScrollListView mLvAuditing; //流程详情列表
    private Button mBtnAuditing, mBtnCancelAuditing; //审核, 反审核
    private GridView mGvBtnList; //按钮列表

    private RefundAuditingAdapter mAdapter; //审核流程适配器
    private RefundAuditingButtonAdapter mButtonAdapter;//按钮列表适配器

    private MessageWindow mMassageWindow; //流程意见填写窗口

    private String mGetApplyUrl; //获取申请单信息url
    private String mAuditingUrl; //审核url
    private String mCancelAuditingUrl; //反审核url
    private String mAuditingFlowUrl; //获取流程信息url

    private String mId; //申请单id
    /**
     * Read from the auditing Intent extra, defaulting to 0 when absent; it only decides which of
     * the two action buttons starts visible.
     */
    private int mAuditing; //状态 0为审核, 非0为反审核
    /**
     * Set from getIsUseWorkflow in each application reply; together with a non-empty
     * mAuditingFlowId it turns on the workflow views.
     */
    private int mAuditingFlowFlag; //是否有工作流 1为有工作流
    /**
     * Null until the first application reply arrives; null or empty means there is no flow chart
     * and no history request.
     */
    private String mAuditingFlowId; //工作流id
    /**
     * Sent as workflowOutcome; stays empty when approving with the main button, and is checked
     * again after a successful approval.
     */
    private String mButtonName = ""; //选中的流程按钮名称
    /**
     * Sent as workflowComment; updated only when the comment window reports a click, so it keeps
     * the last confirmed text.
     */
    private String mPostil = ""; //工作流备注

    /**
     * Set before an approval that should reload the application; nothing here clears it, so once
     * true every later successful approval reloads.
     */
    private boolean mRefreshFlag; //审核成功后是否重新获取申请单信息
    /**
     * Set after any successful approval or reversal and read by the back button to decide whether
     * to return result code 1.
     */
    private boolean mRefreshBackFlag; //是否刷新上一页标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_auditing);
        Watermark.getInstance().show(this, Constant.WATERMARK);

        // Views must be looked up before initDate sets their visibility and adapters, and
        // listeners must be registered before the first request so its reply reaches
        // mOnResponseNetFinishListener.
        initView();
        initDate();
        initListener();

        // getApply does not show the progress dialog itself, so each caller shows it; the response
        // handlers dismiss it.
        myProgressDialog.show();
        getApply();
    }

    //初始化控件
    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mTvPostil = (TextView) findViewById(R.id.tvPostil);
        mTvTime = (TextView) findViewById(R.id.tvTime);
        mTvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
        mTvCompany = (TextView) findViewById(R.id.tvCompany);
        mTvDepartment = (TextView) findViewById(R.id.tvDepartment);
        mTvStaff = (TextView) findViewById(R.id.tvStaff);
        mTvApplyType = (TextView) findViewById(R.id.tvApplyType);
        mTvClient = (TextView) findViewById(R.id.tvClient);
        mTvPayType = (TextView) findViewById(R.id.tvPayType);
        mTvMoney = (TextView) findViewById(R.id.tvMoney);
        mTvBrand = (TextView) findViewById(R.id.tvBrand);
        mTvRemake = (TextView) findViewById(R.id.tvRemake);
        mLlAuditingFlow = (LinearLayout) findViewById(R.id.llAuditingFlow);
        mTvImage = (TextView) findViewById(R.id.tvImage);
        mLvAuditing = (NoScrollListView) findViewById(R.id.lvAuditing);
        mBtnAuditing = (Button) findViewById(R.id.btnAuditing);
        mBtnCancelAuditing = (Button) findViewById(R.id.btnCancelAuditing);
        mGvBtnList = (GridView) findViewById(R.id.gvBtnList);
    }

    private void initDate() {
        //获取传递的信息
        mId = getIntent().getStringExtra("id");
        // A missing extra yields 0, which selects the approve button.
        mAuditing = getIntent().getIntExtra("auditing", 0);
        if (mAuditing == 0) {
            mBtnAuditing.setVisibility(View.VISIBLE);
            mBtnCancelAuditing.setVisibility(View.GONE);
        } else {
            mBtnAuditing.setVisibility(View.GONE);
            mBtnCancelAuditing.setVisibility(View.VISIBLE);
        }

        //url
        mGetApplyUrl = base_url + "/PhoneClientRefundApplyAction.do?method=phoneSearchOneRecord";
        // All endpoints are relative to base_url; each request below posts tokenId, shopComId and
        // its own id parameter.
        mAuditingUrl = base_url + "/PhoneClientRefundApplyCheckAction.do?method=check";
        mCancelAuditingUrl = base_url + "/PhoneClientRefundApplyCheckAction.do?method=cancelCheck";
        mAuditingFlowUrl = base_url + "/WorkflowCommonAction.do?method=pagedQuery4Common1JSON";

        mAdapter = new RefundAuditingAdapter(this);
        mButtonAdapter = new RefundAuditingButtonAdapter(this);
        mLvAuditing.setAdapter(mAdapter);
        mGvBtnList.setAdapter(mButtonAdapter);
        // Two columns by default; the application reply resets this once the number of workflow
        // outcomes is known.
        mGvBtnList.setNumColumns(2);

        mMassageWindow = new MessageWindow(this);

        mLvAuditing.setFocusable(false);
    }

    private void initListener() {
        mIbBack.setOnClickListener(this);
        mTvPostil.setOnClickListener(this);
        mBtnAuditing.setOnClickListener(this);
        mBtnCancelAuditing.setOnClickListener(this);
        mTvImage.setOnClickListener(this);

        mButtonAdapter.setOnItemClickListener(mOnItemClickListener);
        mMassageWindow.setOnClickWindowListener(mOnClickWindowListener);
        // One listener serves all four requests, which is why each request records its kind in
        // condition first.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * 获取申请单信息
     */
    private void getApply() {
        // Written before sending so the reply is parsed as an application; a later request
        // overwrites it, so replies are always dispatched by the most recent code.
        condition = GET_APPLY;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);

        netUtil.getNetGetRequest(mGetApplyUrl, params);
    }

    /**
     * 审核
     */
    private void auditing() {
        condition = AUDITING;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        // Empty when the main approve button was used, non-empty when an outcome button was
        // tapped.
        params.addBodyParameter("workflowOutcome", mButtonName);
        params.addBodyParameter("workflowComment", mPostil);
        netUtil.getNetGetRequest(mAuditingUrl, params);
    }

    /**
     * 反审核
     */
    private void cancelAuditing() {
        condition = CANCEL_AUDITING;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        netUtil.getNetGetRequest(mCancelAuditingUrl, params);
    }

    /**
     * 获取流程信息
     */
    private void auditingFlow() {
        condition = AUDITING_FLOW;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Uses the process instance id from the last application reply, so this must run after
        // GET_APPLY succeeds.
        params.addBodyParameter("processInstanceId", mAuditingFlowId);
        netUtil.getNetGetRequest(mAuditingFlowUrl, params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back: //返回
                // Result code 1 is returned only after an approval or reversal succeeded;
                // otherwise the screen finishes with no result set.
                if (mRefreshBackFlag) {
                    setResult(1, new Intent());
                }
                finish();
                break;
            case R.id.tvPostil: //弹出填写流程意见窗口
                // The typed text is stored into mPostil only when the window's click listener
                // fires, not when this call returns.
                mMassageWindow.show(mTvPostil, Gravity.NO_GRAVITY, 2);
                break;
            case R.id.btnAuditing: //审核
                // Both branches send the same approval; the only difference is that an active
                // workflow also sets mRefreshFlag so the application, its outcomes and history
                // reload after success.
                if (mAuditingFlowFlag == 1 && mAuditingFlowId != null && !"".equals(mAuditingFlowId)) {
                    mRefreshFlag = true;
                    auditing();
                } else {
                    auditing();
                }
                break;
            case R.id.btnCancelAuditing: //反审核
                cancelAuditing();
                break;
            case R.id.tvImage: //流程图
                // Without a process instance id a toast is shown; otherwise the id is handed to
                // WebViewActivity as processInstanceId.
                if (mAuditingFlowId == null || "".equals(mAuditingFlowId)) {
                    ToastUtil.showShortToast("\u6682\u672a\u6d41\u7a0b\u56fe");
                } else {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("processInstanceId", mAuditingFlowId);
                    startActivity(intent);
                }
                break;
        }
    }

    private RefundAuditingButtonAdapter.OnItemClickListener mOnItemClickListener = new RefundAuditingButtonAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            //点击列表项
            mButtonName = mButtonAdapter.getDataList().get(position);
            // Outcome-driven approvals always reload the application afterwards to pick up the
            // next workflow step.
            mRefreshFlag = true;
            auditing();
        }
    };

    private MessageWindow.OnClickWindowListener mOnClickWindowListener = new MessageWindow.OnClickWindowListener() {

        @Override
        public void onClick(View view) {
            mPostil = mMassageWindow.getMsg();
        }
    };

    //网络返回
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String url) {
            // Replies arriving after the screen began finishing are dropped before any view is
            // touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();

            try {
                if (condition == GET_APPLY) {
                    RefundApplySearchBean res = ParseUtils.parseJson(result, RefundApplySearchBean.class);
                    // This bean reports state as a number, while the approval reply at the
                    // SuccessBackBean branch compares state as the string "1".
                    if (res.getState() == 1) {
                        mTvTime.setText(res.getDates());
                        mTvOrderNumber.setText(res.getNumber());
                        mTvCompany.setText(res.getComName());
                        mTvDepartment.setText(res.getComDepartmentName());
                        mTvStaff.setText(res.getComPersonnelName());
                        mTvApplyType.setText(res.getSourceType());
                        mTvClient.setText(res.getClientName());
                        mTvPayType.setText(res.getPaymentModeName());
                        mTvMoney.setText(res.getMoney());
                        mTvBrand.setText(res.getTagName());
                        mTvRemake.setText(res.getRemark());

                        mAuditingFlowFlag = res.getIsUseWorkflow();
                        mAuditingFlowId = res.getProcessInstanceId();
                        // Workflow views appear only when the flag is 1 and the process instance
                        // id is non-empty; either failing hides them.
                        if (mAuditingFlowFlag == 1 && mAuditingFlowId != null && !"".equals(mAuditingFlowId)) {
                            mLlAuditingFlow.setVisibility(View.VISIBLE);
                            mTvPostil.setVisibility(View.VISIBLE);
                            if (res.getWorkflowOutcomeSize() > 0) {
                                List<String> data = new ArrayList<>();
                                // Copies the first getWorkflowOutcomeSize entries of the outcome
                                // array into the list handed to the button adapter.
                                for (int i = 0; i < res.getWorkflowOutcomeSize(); i++) {
                                    data.add(res.getWorkflowOutcome()[i]);
                                }
                                // For example, one outcome gives a single full-width button, while
                                // three outcomes give two columns over two rows.
                                if (data.size() == 1) {
                                    mGvBtnList.setNumColumns(1);
                                } else {
                                    mGvBtnList.setNumColumns(2);
                                }
                                mButtonAdapter.setDataList(data);
                                mGvBtnList.setVisibility(View.VISIBLE);
                                // The outcome buttons replace the main approve button, so approval
                                // then goes through mOnItemClickListener.
                                mBtnAuditing.setVisibility(View.GONE);
                            } else {
                                // With no outcomes the main approve button keeps the visibility
                                // set in initDate.
                                mGvBtnList.setVisibility(View.GONE);
                            }
                            // Chains the history request, which overwrites condition with
                            // AUDITING_FLOW and shows the progress dialog again.
                            auditingFlow();
                        } else {
                            mGvBtnList.setVisibility(View.GONE);
                            mLlAuditingFlow.setVisibility(View.GONE);
                            mTvPostil.setVisibility(View.GONE);
                        }
                    } else {
                        ZCUtils.showMsg(RefundAuditingActivity.this, res.getMessage());
                    }
                } else if (condition == AUDITING || condition == CANCEL_AUDITING) {
                    SuccessBackBean res = ParseUtils.parseJson(result, SuccessBackBean.class);
                    if ("1".equals(res.getState())) {
                        // After a successful approval or reversal the outcome buttons are hidden
                        // so the same step cannot be sent twice.
                        mGvBtnList.setVisibility(View.GONE);
                        mRefreshBackFlag = true;
                        if (condition == AUDITING) {
                            mBtnAuditing.setVisibility(View.GONE);
                            // The reverse button is offered unless the chosen outcome equals the
                            // fixed string compared here; an empty mButtonName from the main
                            // button always shows it.
                            if (!"\u9a73\u56de".equals(mButtonName)) {
                                mBtnCancelAuditing.setVisibility(View.VISIBLE);
                            }
                            ZCUtils.showMsg(RefundAuditingActivity.this, "\u5ba1\u6838\u6210\u529f");
                            // The reload runs 500 ms later on the Timer's own background thread,
                            // which calls getApply and so sets condition back to GET_APPLY.
                            if (mRefreshFlag) {
                                myProgressDialog.show();
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        getApply();
                                    }
                                }, 500);
                            }
                        } else {
                            // A successful reversal resets the buttons and then closes the screen.
                            mBtnAuditing.setVisibility(View.VISIBLE);
                            mBtnCancelAuditing.setVisibility(View.GONE);
                            ZCUtils.showMsg(RefundAuditingActivity.this, "\u53d6\u6d88\u6210\u529f");
                            finish();
                        }
                    } else {
                        ZCUtils.showMsg(RefundAuditingActivity.this, res.getMessage());
                    }
                } else if (condition == AUDITING_FLOW) {
                    RefundAuditingFlowBean res = ParseUtils.parseJson(result, RefundAuditingFlowBean.class);
                    if (res.getState() == 1) {
                        // Replaces the history list with the returned rows.
                        mAdapter.setDataList(res.getData());
                    } else {
                        ZCUtils.showMsg(RefundAuditingActivity.this, res.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or updating views shows a single dialog; the null
                // check keeps repeated failures from stacking dialogs, and its only button ends
                // all activities through activityManager.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("\u767b\u5f55\u8d85\u65f6\u8bf7\u91cd\u65b0\u767b\u5f55");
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
        public void onResponseFailure(String result, String url) {
            if (isFinishing()) {
                return;
            }
            // The failure path guards against a null progress dialog before dismissing it.
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Failures are classified by substring: text containing "timed out" or
            // "TimeoutException" gets the first message, text containing "refused" the second, and
            // anything else is shown as received.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(RefundAuditingActivity.this, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(RefundAuditingActivity.this, "\u68c0\u67e5\u670d\u52a1\u5668\u662f\u5426\u5f00\u542f");
            } else {
                ZCUtils.showMsg(RefundAuditingActivity.this, result);
            }
        }
    };
}
