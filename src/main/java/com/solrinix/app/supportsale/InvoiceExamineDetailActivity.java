/*
 * Shows one invoice-issuing record fetched by the "id" extra, and lets the user approve it, revoke
 * an approval or pick a workflow outcome, each with an optional comment. onCreate binds the views,
 * reads the id, registers the single network listener and builds the comment popup before the
 * detail request is sent. Each request method stores its kind in the shared condition field, and
 * the listener parses the response according to that field. When the detail carries a process
 * instance id, the listener itself sends a second request for the approval history. A successful
 * approve or revoke returns result code 1 with isRefresh=true and closes the screen.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.InvoiceExamineDetailsAdapter;
import com.solrinix.app.bean.InvoicesExampleDetailBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.bean.XiaDandetailsLvShenHeBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyListview;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class InvoiceExamineDetailActivity extends BaseActivity {


    /**
     * Filled from the "id" intent extra in initData and sent as the "id" body parameter by the
     * detail, approve and revoke requests alike.
     */
    private String mId = "";//单据id

    private TextView mTvDate;//日期
    private TextView mTvOrderNumber;//编号
    private TextView mTvCompany;//公司
    private TextView mTvDepartment;//部门
    private TextView mTvClient;//客 户
    private TextView mTvClientName;//开票单位
    private TextView mTvTaxNumber;//纳税人识别号
    private TextView mTvAddress;//地 址
    private TextView mTvTel;//电 话
    private TextView mTvPhone;//手 机
    private TextView mTvBank;//开户行及账号
    private TextView mTvLinkman;//经手人
    private TextView mTvInvoiceType;//发票类型
    private TextView mTvTotalNum;//总下单量
    private TextView mTvPayType;//支付类型
    private TextView mTvTotalMoney;//订单总金额
    private TextView mTvMoney;//返利合计
    private TextView mTvRemake;//备注
    private TextView mTvAdd;//添加
    private LinearLayout ll_shenhemingxi;

    private Button mBtnExmine;
    private Button mBtnCancel;
    private TextView tvDeliveryOrderRecallSign;
    private TextView tv_noRecoverOrderNum;
    private TextView tv_noRecoverOrderMoney;
    private TextView tvBuildInvoiceComNameMoneyRate;
    private LinearLayout ll_DeliveryOrderRecallSign;
    private LinearLayout ll_noRecoverOrderNum;
    private ListView lv_shenhe;
    private View view, view1;
    private TextView txt_liuchengtu;

    private InvoiceExamineDetailsAdapter mAdapeter;
    private MyListview mLvGoodInfo;

    /**
     * Popup content holding the comment editor; built once in initPopupAddView and reused for
     * every later open.
     */
    private View messageAddView;       //自定义View
    private EditText etMessageAddContent;
    private TextView tvAdd,tvNo;
    private PopupWindow popMessageAdd = null;

    private LinearLayout mLlWorkFlow;//工作流向
    private ImageButton mIbBack;
    /**
     * Request kinds written to condition just before a request is sent. The response listener
     * reads condition to choose the bean type to parse into, so a response is always read as the
     * kind of the most recently started request.
     */
    private static final int DETAIL = 1;
    private static final int EXAMINE = 2;
    private static final int CANCEL = 3;
    private static final int LOOKCHECKED = 4;
    /**
     * Comment text sent as workflowComment. It is written by the popup's confirm button and its
     * dismiss listener, cleared by the clear button, and read by both emamine and cancel.
     */
    private String beizhu = "";

    /**
     * Set only from a successful detail response. It stays null until then, so tapping the
     * flowchart link earlier shows the "no flowchart" toast instead of opening the web view.
     */
    private String processInstanceId;


    /**
     * Order matters here: the views must be bound before anything touches them, the network
     * listener must be registered before getInvoidceDetail sends its request, and the popup must
     * exist before the add link can be tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_examine_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initData();
        setListener();
        initPopupAddView();
        // The recall-sign and unrecovered-order rows are shown only when the stored diy_id equals
        // this exact value. Any other value, including the empty default, hides both rows.
        String diy_id=SpUtils.getInstance(this).getString("diy_id","");
        if(diy_id.equals("2018050001")){
            ll_DeliveryOrderRecallSign.setVisibility(View.VISIBLE);
            ll_noRecoverOrderNum.setVisibility(View.VISIBLE);
        }else {
            ll_DeliveryOrderRecallSign.setVisibility(View.GONE);
            ll_noRecoverOrderNum.setVisibility(View.GONE);
        }
        getInvoidceDetail();

    }

    /**
     * Binds every field to its layout view. Later methods call setText and setVisibility on these
     * fields without null checks, so this has to run first.
     */
    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvAdd = (TextView) findViewById(R.id.tvAdd);
        mTvDate = (TextView) findViewById(R.id.tvDate);
        mTvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
        mTvCompany = (TextView) findViewById(R.id.tvCompany);
        mTvDepartment = (TextView) findViewById(R.id.tvDepartment);
        mTvClient = (TextView) findViewById(R.id.tvClient);
        mTvClientName = (TextView) findViewById(R.id.tvClientName);
        mTvTaxNumber = (TextView) findViewById(R.id.tvTaxNumber);
        mTvAddress = (TextView) findViewById(R.id.tvAddress);
        mTvTel = (TextView) findViewById(R.id.tvTel);
        mTvPhone = (TextView) findViewById(R.id.tvPhone);
        mTvBank = (TextView) findViewById(R.id.tvBank);
        mTvLinkman = (TextView) findViewById(R.id.tvLinkman);
        mTvInvoiceType = (TextView) findViewById(R.id.tvInvoiceType);
        mTvTotalNum = (TextView) findViewById(R.id.tvTotalNum);
        mTvPayType = (TextView) findViewById(R.id.tvPayType);
        mTvTotalMoney = (TextView) findViewById(R.id.tvTotalMoney);
        mTvMoney = (TextView) findViewById(R.id.tvMoney);
        mTvRemake = (TextView) findViewById(R.id.tvRemake);
        mLvGoodInfo = (MyListview) findViewById(R.id.lvGoodInfo);
        mBtnExmine = (Button) findViewById(R.id.btnExmine);
        mBtnCancel = (Button) findViewById(R.id.btnCancel);
        mLlWorkFlow = (LinearLayout) findViewById(R.id.ll_workFlow);
        view = findViewById(R.id.view);
        tvDeliveryOrderRecallSign = (TextView) findViewById(R.id.tvDeliveryOrderRecallSign);
        tv_noRecoverOrderNum = (TextView) findViewById(R.id.tv_noRecoverOrderNum);
        tv_noRecoverOrderMoney = (TextView) findViewById(R.id.tv_noRecoverOrderMoney);
        tvBuildInvoiceComNameMoneyRate = (TextView) findViewById(R.id.tvBuildInvoiceComNameMoneyRate);
        ll_DeliveryOrderRecallSign = (LinearLayout) findViewById(R.id.ll_DeliveryOrderRecallSign);
        ll_noRecoverOrderNum = (LinearLayout) findViewById(R.id.ll_noRecoverOrderNum);
        lv_shenhe = (ListView) findViewById(R.id.lv_shenhe);
        view1 = findViewById(R.id.view1);
        ll_shenhemingxi = (LinearLayout) findViewById(R.id.ll_shenhemingxi);
        txt_liuchengtu = (TextView) findViewById(R.id.txt_liuchengtu);
    }

    /**
     * The goods adapter starts out empty and is filled by the detail response. Making the list
     * non-focusable stops it from taking focus when it is embedded in the page.
     */
    private void initData() {
        mId = getIntent().getStringExtra("id");
        mAdapeter = new InvoiceExamineDetailsAdapter(getApplicationContext());
        mLvGoodInfo.setAdapter(mAdapeter);
        mLvGoodInfo.setFocusable(false);
    }

    /**
     * The activity acts as the click handler for these views, and onClick dispatches on view id.
     * The same net listener also receives the history, approve and revoke responses.
     */
    private void setListener() {
        mIbBack.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mBtnExmine.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        txt_liuchengtu.setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /*
    打开单据获取详细信息
     */
    private void getInvoidceDetail() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        condition = DETAIL;
        String url = base_url + "/MobilePhoneBuildInvoiceCheckAction.do?method=searchOneBuildInvoinceInfo";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 审核单据
     */
    private void emamine(String outcome) {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        params.addBodyParameter("workflowOutcome", outcome);
        params.addBodyParameter("workflowComment", beizhu);

        condition = EXAMINE;
        String url = base_url + "/MobilePhoneBuildInvoiceCheckAction.do?method=check";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * Sends the same body as emamine to the cancelCheck method instead, and tags the response as
     * CANCEL.
     */
    private void cancel(String outcome) {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        params.addBodyParameter("workflowOutcome", outcome);
        params.addBodyParameter("workflowComment", beizhu);

        condition = CANCEL;
        String url = base_url + "/MobilePhoneBuildInvoiceCheckAction.do?method=cancelCheck";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * Handles the responses to all four request kinds in one place, branching on condition.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String errCode) {
            // Drops a response that arrives after the activity has begun finishing, so no views
            // are updated on a closing screen.
            if (isFinishing()) {
                return;
            }
            try {
                if (condition == DETAIL) {
                    InvoicesExampleDetailBean bean = ParseUtils.parseJson(result, InvoicesExampleDetailBean.class);
                    // Here the detail state is compared as an int. The history, approve and revoke
                    // responses compare the string "1" instead.
                    if (bean.getState() == 1) {
                        // Each field falls back to an empty string when the value is null or
                        // empty; TextUtils.isEmpty treats both the same way.
                        mTvOrderNumber.setText(TextUtils.isEmpty(bean.getNumber()) ? "" : bean.getNumber());//编号
                        mTvDate.setText(TextUtils.isEmpty(bean.getDates()) ? "" : bean.getDates());//日期
                        mTvCompany.setText(TextUtils.isEmpty(bean.getComName()) ? "" : bean.getComName());//公司
                        mTvDepartment.setText(TextUtils.isEmpty(bean.getDepName()) ? "" : bean.getDepName());//部门
                        mTvClient.setText(TextUtils.isEmpty(bean.getClientName()) ? "" : bean.getClientName());//客户
                        mTvInvoiceType.setText(TextUtils.isEmpty(bean.getInvoiceTypeName()) ? "" : bean.getInvoiceTypeName());//发票类型
                        mTvPayType.setText(TextUtils.isEmpty(bean.getPaymentModeName()) ? "" : bean.getPaymentModeName());//支付方式
                        mTvClientName.setText(TextUtils.isEmpty(bean.getBuildInvoiceComName()) ? "" : bean.getBuildInvoiceComName());//开票单位
                        mTvLinkman.setText(TextUtils.isEmpty(bean.getLinkPersonnel()) ? "" : bean.getLinkPersonnel());//经手人
                        mTvTel.setText(TextUtils.isEmpty(bean.getClientTel()) ? "" : bean.getClientTel());//电话
                        mTvPhone.setText(TextUtils.isEmpty(bean.getClientMobile()) ? "" : bean.getClientMobile());//客户手机
                        mTvAddress.setText(TextUtils.isEmpty(bean.getClientAddress()) ? "" : bean.getClientAddress());//客户地址
                        mTvBank.setText(TextUtils.isEmpty(bean.getDepositBank()) ? "" : bean.getDepositBank());//开户银行和账号
                        mTvTaxNumber.setText(TextUtils.isEmpty(bean.getTaxNum()) ? "" : bean.getTaxNum());//纳税人识别号

                        mTvTotalNum.setText(TextUtils.isEmpty(bean.getSumNum()) ? "" : bean.getSumNum());//总数量
                        mTvTotalMoney.setText(TextUtils.isEmpty(bean.getSumMoney()) ? "" : bean.getSumMoney());//总金额
                        mTvMoney.setText(TextUtils.isEmpty(bean.getSumRmtMoney()) ? "" : bean.getSumRmtMoney());//返利合计

                        mTvRemake.setText(!TextUtils.isEmpty(bean.getRemark()) ? bean.getRemark() : "");//备注
                        tvDeliveryOrderRecallSign.setText(bean.getDeliveryOrderRecallSign());
                        tv_noRecoverOrderNum.setText(bean.getNoRecoverOrderNum());
                        tv_noRecoverOrderMoney.setText(bean.getNoRecoverOrderMoney());
                        // The rate is shown with a percent sign appended, so a value of "13"
                        // displays as "13%".
                        tvBuildInvoiceComNameMoneyRate.setText(bean.getBuildInvoiceComNameMoneyRate() + "%");
                        //列表
                        if (bean.getDetails() != null) {
                            mAdapeter.setDataList(bean.getDetails());
                        }
                        //工作流向
                        if (bean.isUseWorkFlow()) {
                            List<String> workflowOutcome = bean.getWorkflowOutcome();
                            if (workflowOutcome.size() > 0) {
                                mTvAdd.setVisibility(View.VISIBLE);
                                mLlWorkFlow.setVisibility(View.VISIBLE);
                                for (int i = 0; i < workflowOutcome.size(); i++) {
                                    Button button = new Button(getApplicationContext());
                                    // Ids start at 2000 and go up by index, so three outcomes get
                                    // ids 2000, 2001 and 2002.
                                    button.setId(i + 2000);
                                    button.setBackgroundResource(R.drawable.btn_selector);
                                    button.setText(workflowOutcome.get(i));
                                    button.setTextColor(getResources().getColor(com.just.agentweb.R.color.white));
                                    // getDimensionPixelSize returns pixels, so the size is applied
                                    // in px rather than sp to avoid scaling it twice.
                                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_textsize));
                                    // A width of 0 with weight 1 gives every button an equal
                                    // share. With three outcomes, each takes a third of the row,
                                    // less the 10px left margin on the second and third.
                                    LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                    if (i != 0) {
                                        parmas.setMargins(10, 0, 0, 0);

                                    }
                                    button.setLayoutParams(parmas);

                                    mLlWorkFlow.addView(button);
                                }
                                // Attaches a handler to every child of mLlWorkFlow, casting each
                                // child to Button. A click sends that button's label as the
                                // workflow outcome.
                                for (int i = 0; i < mLlWorkFlow.getChildCount(); i++) {
                                    Button button = (Button) mLlWorkFlow.getChildAt(i);
                                    button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            emamine(((Button) view).getText().toString());
                                        }
                                    });

                                }
                            } else {
                                // The workflow is enabled but offers no outcomes, so the screen
                                // falls back to the same approve/revoke choice used when no
                                // workflow is in use.
                                mLlWorkFlow.setVisibility(View.GONE);
                                mTvAdd.setVisibility(View.GONE);
                                // A checkSign of "1" shows the revoke button; any other value,
                                // including null, shows the approve button.
                                if ("1".equals(bean.getCheckSign())) {
                                    mBtnCancel.setVisibility(View.VISIBLE);
                                } else {
                                    mBtnExmine.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            mLlWorkFlow.setVisibility(View.GONE);
                            mTvAdd.setVisibility(View.GONE);
                            if ("1".equals(bean.getCheckSign())) {
                                mBtnCancel.setVisibility(View.VISIBLE);
                            } else {
                                mBtnExmine.setVisibility(View.VISIBLE);
                            }

                        }
                        //审核明细
                        if (!TextUtils.isEmpty(bean.getProcessInstanceId())) {
                            condition = LOOKCHECKED;
                            processInstanceId = bean.getProcessInstanceId();
                            lv_shenhe.setVisibility(View.VISIBLE);
                            ll_shenhemingxi.setVisibility(View.VISIBLE);

                            RequestParams params = new RequestParams();
                            params.addBodyParameter("processInstanceId", processInstanceId);
                            params.addBodyParameter("tokenId", tokenId);
                            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                            String url = base_url + "/WorkflowCommonAction.do?method=pagedQuery4Common1JSON";
                            netUtil.getNetGetRequest(url, params);
                        } else {
                            myProgressDialog.dismiss();
                        }

                    } else {
                        myProgressDialog.dismiss();
                        ZCUtils.showMsg(InvoiceExamineDetailActivity.this, bean.getMessage());
                    }
                } else if (condition == LOOKCHECKED) {
                    myProgressDialog.dismiss();
                    XiaDandetailsLvShenHeBean bean = ParseUtils.parseJson(result, XiaDandetailsLvShenHeBean.class);
                    // Only a state of "1" fills the history list, with a new adapter built from
                    // the returned rows. Any other state shows the server's message instead.
                    if ("1".equals(bean.getState())) {
                        List<XiaDandetailsLvShenHeBean.DataBean> dataBeans = bean.getData();
                        OrdersCheckDetailsLvShenHeAdapter adapter = new OrdersCheckDetailsLvShenHeAdapter(InvoiceExamineDetailActivity.this, dataBeans);
                        lv_shenhe.setAdapter(adapter);

                    } else {
                        ToastUtil.showShortToast(bean.getMessage());
                    }
                } else if (condition == EXAMINE) {
                    myProgressDialog.dismiss();
                    SuccessBackBean bean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    // On success, result code 1 carries isRefresh=true so the calling screen can
                    // reload, and this screen closes. On failure the screen stays open with the
                    // server's message.
                    if ("1".equals(bean.getState())) {
                        ToastUtil.showShortToast("审核成功");
                        Intent intent =new Intent();
                        intent.putExtra("isRefresh",true);
                        setResult(1,intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast(bean.getMessage());
                    }
                } else if (condition == CANCEL) {
                    myProgressDialog.dismiss();
                    SuccessBackBean bean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    // Handles the revoke response the same way as the approve response: on success
                    // it sets result code 1 with isRefresh=true and finishes.
                    if ("1".equals(bean.getState())) {
                        ToastUtil.showShortToast("取消审核成功");
                        Intent intent =new Intent();
                        intent.putExtra("isRefresh",true);
                        setResult(1,intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast(bean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or binding is treated as an expired login. The
                // dialog is built only if one is not already showing, which keeps it from stacking
                // on repeated errors. Its sole OK button closes every activity.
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
        public void onResponseFailure(String exception, String errCode) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();

            // The failure text is matched by substring. "timed out" or "TimeoutException" shows
            // the retry message, "refused" asks the user to check the server, and anything else
            // shows the raw exception text.
            if (exception.contains("timed out") || exception.contains("TimeoutException")) {
                ZCUtils.showMsg(InvoiceExamineDetailActivity.this, "连接超时，请稍候重试！");
            } else if (exception.contains("refused")) {
                ZCUtils.showMsg(InvoiceExamineDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(InvoiceExamineDetailActivity.this, exception);
            }
        }
    };

    @Override
    public void onClick(View view) {
        // The approve, revoke and login-timeout prompts share one alert dialog. On OK, the action
        // is chosen by comparing the dialog's current message with those exact strings, so the
        // prompt text and the checks at btn_alert_ok must stay identical.
        switch (view.getId()) {
            case R.id.ibBack://返回
                InvoiceExamineDetailActivity.this.finish();
                break;
            case R.id.btnExmine://点击审核
                showAlertDialog();
                mTextViewMsg.setText("是否审核？");
                mButtonNO.setText("否");
                mButtonOK.setText("是");
                break;
            case R.id.btnCancel:
                showAlertDialog();
                mTextViewMsg.setText("是否撤销？");
                mButtonNO.setText("否");
                mButtonOK.setText("是");
                break;
            case R.id.tvAdd://添加
                // Opens the popup only when it is not already showing, anchored below the view
                // field. The editor is preloaded with the current comment, with null turned into
                // an empty string first.
                if (!popMessageAdd.isShowing()) {
                    popMessageAdd.showAsDropDown(this.view, 0, 0);
                    if (beizhu == null) {
                        beizhu = "";
                    }
                    etMessageAddContent.setText(beizhu + "");
                }
                break;
            case R.id.tv_message_add_ok:
                // Stores the trimmed text, then dismisses the popup. The dismiss listener stores
                // the same value again, so closing the popup by any route keeps the edit.
                beizhu = etMessageAddContent.getText().toString().trim();
                popMessageAdd.dismiss();

                break;
            case R.id.tv_message_add_no:
                // Clears both the editor and the stored comment but leaves the popup open.
                etMessageAddContent.setText("");
                etMessageAddContent.setHint("请输入备注内容");
                beizhu = "";
                break;
            case R.id.txt_liuchengtu:
                // processInstanceId is set only by a detail response that has a process instance,
                // so records without one show the "no flowchart" toast here.
                if (TextUtils.isEmpty(processInstanceId)) {
                    ToastUtil.showShortToast("暂无流程图");
                    return;
                }
                Intent intent = new Intent(InvoiceExamineDetailActivity.this, WebViewActivity.class);
                intent.putExtra("processInstanceId", processInstanceId);
                startActivity(intent);
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // An empty outcome is passed for both approve and revoke, so only the comment goes
                // along with the record id.
                if ("登录超时请重新登录".equals(mTextViewMsg.getText())) {
                    activityManager.finishAllActivity();
                } else if ("是否审核？".equals(mTextViewMsg.getText())) {
                    emamine("");
                } else if ("是否撤销？".equals(mTextViewMsg.getText())) {
                    cancel("");
                }
                break;
        }
    }

    private void initPopupAddView() {
        // The null guard builds the popup only once. Later calls skip straight to backgroundAlpha.
        if (null == popMessageAdd) {
            //主View
            messageAddView = View.inflate(this, R.layout.pop_message_add, null);
            LinearLayout llCom = (LinearLayout) messageAddView.findViewById(R.id.ll_com);
            // Hides the ll_com section of the shared popup layout, leaving just the comment editor
            // and the two action labels.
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
            popMessageAdd.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popMessageAdd.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            popMessageAdd.setContentView(messageAddView);
            popMessageAdd.setOutsideTouchable(true);//点击屏幕，窗口消失
            popMessageAdd.setFocusable(true);
            // The popup is focusable and asks for the input method, so the soft keyboard can open
            // for the editor.
            popMessageAdd.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popMessageAdd.update();
            // A background drawable is set alongside setOutsideTouchable so that touches outside
            // can dismiss the window on platform versions that require one.
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            // 设置弹出窗体的背景
            popMessageAdd.setBackgroundDrawable(dw);
            popMessageAdd.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Saves the trimmed editor text whenever the popup closes, including an
                    // outside touch, so the comment used by approve or revoke is whatever was last
                    // typed.
                    beizhu = etMessageAddContent.getText().toString().trim();

                }
            });
        }
        backgroundAlpha(1F);

    }
}
