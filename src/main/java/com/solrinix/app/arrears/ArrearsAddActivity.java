/*
 * Runs the screen for creating, editing, deleting and auditing one monthly arrears application.
 * onCreate binds the views, reads the record id and audit flag from the intent, and loads the
 * record when an id is present. Picker screens return company, cycle, staff, client and apply type
 * through onActivityResult into the m...Id fields, which save() sends along with the displayed
 * texts. Each request method sets the inherited condition field just before sending, and the
 * single network listener branches on condition to parse the reply, so only the kind of the latest
 * request is tracked. The alert dialog's message text decides whether its OK button deletes,
 * audits or cancels an audit.
 */
package com.solrinix.app.arrears;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.refund.bean.RefundApplySaveBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.Date;

/**
 * 欠款申请添加页面
 */
public class ArrearsAddActivity extends BaseActivity {

    /**
     * Request kinds stored in condition before each call and compared in the response listener;
     * delete, audit and cancel-audit all reuse DELETE, so their replies are handled alike.
     */
    private static int SAVE = 1;                // 保存
    private static int GET_APPLY = 2;           // 获取申请单
    private static int DELETE = 4;

    /**
     * Selected IDs sent by save(); an empty string means nothing chosen yet, which the client
     * picker checks for the cycle and apply type.
     */
    private String mComId = "";                // 公司ID
    private String mCycleId = "";               // 欠款周期ID
    private String mStaffId = "";               // 职员ID
    private String mClientId = "";              // 客户ID
    private String mApplyTypeId = "";           // 申请类型ID
    /**
     * Record id from the intent; null or empty means a new application, while a value triggers
     * loading in onCreate and switches save() to the update endpoint.
     */
    private String mId = "";
    /**
     * Audit mode from the intent; after loading it locks every input and turns the save button
     * into an audit or cancel-audit action.
     */
    private boolean isCheck;                   // 是否是审核

    private ImageButton mIbBack;                // 返回键
    private TextView mTvDelete;                 // 删除
    private TextView mTvOrderNumber;            // 单号
    private TextView mTvTime;                   // 时间
    private TextView mTvCompany;                // 公司
    private TextView mTvCycle;                  // 欠款周期
    private TextView mTvStaff;                  // 职员
    private TextView mTvApplyType;              // 申请类型
    private TextView mTvClient;                 // 客户
    /**
     * Shows the income date, which save() sends as incomeDate and the date picker edits.
     */
    private TextView mTvBrand;                  // 收入日期
    private EditText mEtMoney;                  // 金额
    private EditText mEtRemarks;                // 备注
    private Button mBtnSave;                    // 保存

    private String mSaveUrl;
    private String mUpdateUrl;
    private String mGetApplyUrl;
    private String mDeleteUrl;

    /**
     * Order matters: initView must run before initDate, which writes into mTvTime and mTvCompany;
     * initDate reads mId, which the load check below needs; initListener registers the network
     * listener before getApply sends.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrears_add);

        Watermark.getInstance().show(this, Constant.WATERMARK);

        initView();
        initDate();
        initListener();

        // The progress dialog shown here is dismissed in either listener callback.
        if (mId != null && !"".equals(mId)) {
            myProgressDialog.show();
            getApply();
        }
    }

    /**
     * Request codes match those passed to startActivityForResult in onClick: 1 client, 2 company,
     * 3 cycle, 4 staff, 6 apply type. Expected result codes differ: 14 for the cycle, 100 for the
     * apply type, 2 for the rest. The apply type reply uses lowercase "name" and "id" keys and is
     * applied without an empty check, while the others keep the previous choice when the returned
     * name is empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            String name = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(name)) {
                mClientId = data.getStringExtra("Id");
                mTvClient.setText(name);
            }
        } else if (requestCode == 2 && resultCode == 2) {
            String name = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(name)) {
                mComId = data.getStringExtra("Id");
                mTvCompany.setText(name);
            }
        } else if (requestCode == 3 && resultCode == 14) {
            String name = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(name)) {
                mCycleId = data.getStringExtra("Id");
                mTvCycle.setText(name);
            }
        } else if (requestCode == 4 && resultCode == 2) {
            String name = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(name)) {
                mStaffId = data.getStringExtra("Id");
                mTvStaff.setText(name);
            }
        } else if (requestCode == 6 && resultCode == 100) {
            String name = data.getStringExtra("name");
            mTvApplyType.setText(name);
            mApplyTypeId = data.getStringExtra("id");
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The cycle text view is bound to the tvDepartment id, and onClick opens the cycle picker
        // for that id.
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mTvDelete = (TextView) findViewById(R.id.tvDelete);
        mTvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
        mTvTime = (TextView) findViewById(R.id.tvTime);
        mTvCompany = (TextView) findViewById(R.id.tvCompany);
        mTvCycle = (TextView) findViewById(R.id.tvDepartment);
        mTvStaff = (TextView) findViewById(R.id.tvStaff);
        mTvApplyType = (TextView) findViewById(R.id.tvApplyType);
        mTvClient = (TextView) findViewById(R.id.tvClient);
        mTvBrand = (TextView) findViewById(R.id.tvBrand);
        mEtMoney = (EditText) findViewById(R.id.etMoney);
        mEtRemarks = (EditText) findViewById(R.id.etRemarks);
        mBtnSave = (Button) findViewById(R.id.btnSave);
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // getStringExtra gives null when no id was passed, so later checks treat null and "" the
        // same.
        mId = getIntent().getStringExtra("id");
        isCheck = getIntent().getBooleanExtra("isCheck", false);

        // All four endpoints share one action path and differ only in the method query; the audit
        // and cancel-audit URLs are built inline in their methods.
        mSaveUrl = base_url + "/PhoneClientAQChangeByMonthTempAction.do?method=save";
        mUpdateUrl = base_url + "/PhoneClientAQChangeByMonthTempAction.do?method=update";
        mGetApplyUrl = base_url + "/PhoneClientAQChangeByMonthTempAction.do?method=phoneSearchOneRecord";
        mDeleteUrl = base_url + "/PhoneClientAQChangeByMonthTempAction.do?method=delete";

        //当前时间
        mTvTime.setText(DateUtil.getDate(new Date()));

        //当前用户公司
        if (mId == null || "".equals(mId)) {
            // Only a new application gets the company from stored preferences; an existing one
            // takes it from the loaded record.
            mComId = SpUtils.getInstance(ArrearsAddActivity.this).getString("company_id", "");
            mTvCompany.setText(SpUtils.getInstance(ArrearsAddActivity.this).getString("company_name", ""));
        }

    }

    /**
     * 初始化点击事件等
     */
    private void initListener() {
        // The activity is itself the click listener, and onClick dispatches on the view id.
        mIbBack.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvOrderNumber.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        mTvCompany.setOnClickListener(this);
        mTvStaff.setOnClickListener(this);
        mTvApplyType.setOnClickListener(this);
        mTvClient.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        mTvCycle.setOnClickListener(this);
        mTvBrand.setOnClickListener(this);

        // Every reply from the shared netUtil arrives at the listener below, which uses condition
        // to tell them apart.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Handles the replies to every request this screen sends; the branch is picked by condition,
     * not by the url argument.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String resultJson, String url) {
            // A reply that arrives after the screen began finishing is dropped, so no dialog or
            // view is touched while it closes.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                //保存
                if (condition == SAVE) {
                    RefundApplySaveBean refundApplySaveBean = ParseUtils.parseJson(resultJson, RefundApplySaveBean.class);
                    // The save reply's state is compared as the int 1, while the delete branch
                    // compares its state as the string "1". On success, result code 1 goes back to
                    // the caller before the screen closes.
                    if (refundApplySaveBean.getState() == 1) {
                        ZCUtils.showMsg(ArrearsAddActivity.this, refundApplySaveBean.getMessage());
                        Intent intent = new Intent();
                        setResult(1, intent);
                        finish();
                    } else {
                        ZCUtils.showMsg(ArrearsAddActivity.this, refundApplySaveBean.getMessage());
                    }
                }
                //获取申请单
                else if (condition == GET_APPLY) {
                    // Both IDs and display names are restored, so saving without picking again
                    // resends the record's own IDs.
                    ArrearsApplySearchBean arrearsApplySearchBean = ParseUtils.parseJson(resultJson, ArrearsApplySearchBean.class);
                    if (arrearsApplySearchBean.getState() == 1) {
                        mTvOrderNumber.setText(arrearsApplySearchBean.getNumber());
                        mTvTime.setText(arrearsApplySearchBean.getDates());
                        mComId = arrearsApplySearchBean.getComId4Name();
                        mTvCompany.setText(arrearsApplySearchBean.getComName());
                        mCycleId = arrearsApplySearchBean.getArrearageQuotaCycleId4Name();
                        mTvCycle.setText(arrearsApplySearchBean.getArrearageQuotaCycleName());
                        mStaffId = arrearsApplySearchBean.getComPersonnelId4Name();
                        mTvStaff.setText(arrearsApplySearchBean.getComPersonnelName());
                        mApplyTypeId = arrearsApplySearchBean.getApplyType();
                        // Apply type "1" shows 业务员申请 and "0" shows 区域经理申请; any other value leaves
                        // the text empty, and a null value throws and ends in the catch below.
                        if (mApplyTypeId.equals("1")) {
                            mTvApplyType.setText("业务员申请");
                        } else if (mApplyTypeId.equals("0")) {
                            mTvApplyType.setText("区域经理申请");
                        }
                        mClientId = arrearsApplySearchBean.getClientId4Name();
                        mTvClient.setText(arrearsApplySearchBean.getClientName());
                        mEtMoney.setText(arrearsApplySearchBean.getMoney());
                        mTvBrand.setText(arrearsApplySearchBean.getIncomeDate());
                        mEtRemarks.setText(arrearsApplySearchBean.getRemark());

                        // The button labels show that checkSign "0" means not yet audited and "1"
                        // means audited.
                        String checkSign = arrearsApplySearchBean.getCheckSign();

                        // The audit mode locks every input and hides delete. The button label set
                        // here is what onClick later reads to choose a confirmation, and a
                        // checkSign other than "0" or "1" keeps the layout's label.
                        if (isCheck) {
                            mTvDelete.setVisibility(View.GONE);
                            mTvTime.setClickable(false);
                            mTvCompany.setClickable(false);
                            mTvCycle.setClickable(false);
                            mTvStaff.setClickable(false);
                            mTvApplyType.setClickable(false);
                            mTvClient.setClickable(false);
                            mEtMoney.setClickable(false);
                            mEtMoney.setFocusable(false);
                            mEtRemarks.setClickable(false);
                            mEtRemarks.setFocusable(false);
                            mTvBrand.setClickable(false);
                            if (checkSign.equals("0")) {
                                mBtnSave.setText("审核");
                            } else if (checkSign.equals("1")) {
                                mBtnSave.setText("取消审核");
                            }
                        } else {
                            // An audited record opened outside audit mode becomes fully read-only,
                            // with neither save nor delete available.
                            if (checkSign.equals("1")) {
                                mTvDelete.setVisibility(View.GONE);
                                mBtnSave.setVisibility(View.GONE);
                                mTvTime.setClickable(false);
                                mTvCompany.setClickable(false);
                                mTvCycle.setClickable(false);
                                mTvStaff.setClickable(false);
                                mTvApplyType.setClickable(false);
                                mTvClient.setClickable(false);
                                mEtMoney.setClickable(false);
                                mEtMoney.setFocusable(false);
                                mEtRemarks.setClickable(false);
                                mEtRemarks.setFocusable(false);
                                mTvBrand.setClickable(false);
                            } else {
                                // The label marks whether save() will create a record or update
                                // the loaded one through mId.
                                if (TextUtils.isEmpty(mId)) {
                                    mBtnSave.setText("保存");
                                } else {
                                    mBtnSave.setText("修改");
                                }
                            }
                        }
                    } else {
                        ZCUtils.showMsg(ArrearsAddActivity.this, arrearsApplySearchBean.getMessage());
                    }

                }

                // 删除
                else if (condition == DELETE) {
                    // Delete, audit and cancel-audit replies all land here. Success shows the
                    // message and then, after 500 ms, returns result 1 and closes, so the message
                    // appears before the screen goes.
                    SuccessBackBean successBackBean = ParseUtils.parseJson(resultJson, SuccessBackBean.class);
                    if ("1".equals(successBackBean.getState())) {
                        ZCUtils.showMsg(ArrearsAddActivity.this, successBackBean.getMessage());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                setResult(1, intent);
                                finish();
                            }
                        }, 500);
                    } else {
                        ZCUtils.showMsg(ArrearsAddActivity.this, successBackBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any parse or field failure is treated as an expired login. The dialog is built
                // only when none is showing, so repeated failures do not stack dialogs, while one
                // left from a confirmed delete or audit does not hide it. Its OK button closes every
                // activity.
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
        public void onResponseFailure(String message, String url) {
            if (isFinishing()) {
                return;
            }
            // Guarded unlike the success path, since this callback may run before the dialog was
            // shown.
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            if (message.contains("timed out") || message.contains("TimeoutException")) {
                ZCUtils.showMsg(ArrearsAddActivity.this, "连接超时，请稍候重试！");
            } else if (message.contains("refused")) {
                ZCUtils.showMsg(ArrearsAddActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ArrearsAddActivity.this, message);
            }
        }
    };

    /**
     * 保存
     */
    private void save() {
        // Set before sending so the listener parses the reply as a save result.
        condition = SAVE;

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);                                            // 令牌ID
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));        // 商城公司ID
        params.addBodyParameter("comId4Name", mComId);                                          // 公司ID
        params.addBodyParameter("arrearageQuotaCycleId4Name", mCycleId);                        // 欠款周期
        params.addBodyParameter("comPersonnelId4Name", mStaffId);                               // 职员
        params.addBodyParameter("clientId4Name", mClientId);                                    // 客户
        // Dates are sent exactly as displayed, in whatever format DateUtil or the picker wrote
        // them.
        params.addBodyParameter("dates", mTvTime.getText().toString());         // 时间
        params.addBodyParameter("incomeDate", mTvBrand.getText().toString());   // 收入日期
        params.addBodyParameter("applyType", mApplyTypeId);       // 申请类型
        // The amount is sent as raw text; only emptiness is checked in onClick. Only the remark is
        // trimmed.
        params.addBodyParameter("money", mEtMoney.getText().toString());                        // 金额
        params.addBodyParameter("remark", mEtRemarks.getText().toString().trim());                    // 备注

        // With an id the update endpoint is used and the id added; without one the same fields
        // create a new record.
        if (!TextUtils.isEmpty(mId)) { //如果执行的是修改
            params.addBodyParameter("id", mId);
            netUtil.getNetGetRequest(mUpdateUrl, params);
        } else {
            netUtil.getNetGetRequest(mSaveUrl, params);
        }
    }

    /**
     * 获取申请单
     */
    private void getApply() {
        // Called only from onCreate, and only when mId is non-empty.
        condition = GET_APPLY;

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);                                            // 令牌ID
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)); // 商城公司ID
        params.addBodyParameter("id", mId);
        // 按月欠款申请单临时表ID

        netUtil.getNetGetRequest(mGetApplyUrl, params);
    }

    /**
     * 删除申请单
     */
    private void delete() {
        // Runs only after the delete confirmation's OK in onClick.
        condition = DELETE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);                                            // 令牌ID
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)); // 商城公司ID
        params.addBodyParameter("id", mId);
        // 按月欠款申请单临时表ID

        netUtil.getNetGetRequest(mDeleteUrl, params);

    }

    /**
     * 审核取消
     */

    private void checkBack() {
        // Shares the DELETE code, so a successful cancel shows the message and closes the screen
        // with result 1.
        condition = DELETE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);                       // 令牌ID
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)); // 商城公司ID
        params.addBodyParameter("id", mId);
        // 按月欠款申请单临时表ID

        netUtil.getNetGetRequest(base_url + "/PhoneClientAQChangeByMonthTempAction.do?method=cancelCheck", params);

    }

    /**
     * 审核通过
     */
    private void checkPass() {
        // Shares the DELETE code as well, so a successful audit closes the screen the same way.
        condition = DELETE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);                       // 令牌ID
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)); // 商城公司ID
        params.addBodyParameter("id", mId);
        // 按月欠款申请单临时表ID

        netUtil.getNetGetRequest(base_url + "/PhoneClientAQChangeByMonthTempAction.do?method=check", params);
    }


    /**
     * Also receives the alert dialog's OK and No buttons, which is how confirmations come back to
     * this screen.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        int id = v.getId();
        //返回
        if (id == R.id.ib_back) {
            finish();
        }
        //删除
        else if (id == R.id.tvDelete) {
            // Only sets the message; the OK branch below compares this exact text to choose
            // delete, so the strings must stay identical.
            showAlertDialog();
            mTextViewMsg.setText("是否确认删除?");
        }
        //时间
        else if (id == R.id.tvTime) {
            // The picker starts from the current text and writes its result back into mTvTime.
            DateTimePickDialogUtil dateTimePicKDialog2 = new DateTimePickDialogUtil(ArrearsAddActivity.this, mTvTime.getText().toString());
            dateTimePicKDialog2.dateTimePicKDialog(mTvTime, null);
        }
        //公司
        else if (id == R.id.tvCompany) {
            intent = new Intent(ArrearsAddActivity.this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYTITLE", "公司");
            intent.putExtra("QUERYACTIVITY", true);
            startActivityForResult(intent, 2);
        }
        //欠款周期
        else if (id == R.id.tvDepartment) {
            intent = new Intent(ArrearsAddActivity.this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYTITLE", "欠款期间");
            intent.putExtra("QUERYACTIVITY", true);
            startActivityForResult(intent, 3);
        }
        //职员
        else if (id == R.id.tvStaff) {
            intent = new Intent(ArrearsAddActivity.this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYTITLE", "职员");
            // Passes the currently selected company id, which is empty if none was chosen.
            intent.putExtra("comId", mComId);
            intent.putExtra("QUERYACTIVITY", true);
            startActivityForResult(intent, 4);
        }
        //申请类型
        else if (id == R.id.tvApplyType) {
            // Returns through result code 100 with lowercase keys, handled in onActivityResult.
            intent = new Intent(ArrearsAddActivity.this, NoNetConditionActivity.class);
            startActivityForResult(intent, 6);
        }
        //客户
        else if (id == R.id.tvClient) {
            // The client picker gets the cycle and apply type as extras, so both must be chosen
            // first; company and staff are passed unchecked and may be empty.
            if (TextUtils.isEmpty(mCycleId)) {
                ToastUtil.showShortToast("请先选择欠款期间");
                return;
            }
            if (TextUtils.isEmpty(mApplyTypeId)) {
                ToastUtil.showShortToast("请先选择申请类型");
                return;
            }

            intent = new Intent(ArrearsAddActivity.this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYTITLE", "客户+");
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("applyType", mApplyTypeId);
            intent.putExtra("comId4Name", mComId);
            intent.putExtra("comPersonnelId", mStaffId);
            intent.putExtra("arrearageQuotaCycleId4Name", mCycleId);
            startActivityForResult(intent, 1);
        }
        //收入日期
        else if (id == R.id.tvBrand) {
            DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(ArrearsAddActivity.this, mTvBrand.getText().toString());
            dateTimePicKDialog.dateTimePicKDialog(mTvBrand, null);
        } else if (id == R.id.btnSave) {
            // In audit mode the label set by the load reply decides which confirmation to show,
            // and the form checks below are skipped.
            if (mBtnSave.getText().toString().equals("审核")) {
                showAlertDialog();
                mTextViewMsg.setText("是否确认审核?");
                return;
            } else if (mBtnSave.getText().toString().equals("取消审核")) {
                showAlertDialog();
                mTextViewMsg.setText("是否取消审核?");
                return;
            }


            // Checks the displayed texts in form order and stops at the first empty one; the ID
            // fields themselves are not checked.
            if (TextUtils.isEmpty(mTvTime.getText().toString())) {
                ZCUtils.showMsg(ArrearsAddActivity.this, "请填写时间");
                return;
            }
            if (TextUtils.isEmpty(mTvCompany.getText().toString())) {
                ZCUtils.showMsg(ArrearsAddActivity.this, "请填写公司");
                return;
            }
            if (TextUtils.isEmpty(mTvCycle.getText().toString())) {
                ZCUtils.showMsg(ArrearsAddActivity.this, "请填写欠款期间");
                return;
            }
            if (TextUtils.isEmpty(mTvStaff.getText().toString())) {
                ZCUtils.showMsg(ArrearsAddActivity.this, "请填写职员");
                return;
            }
            if (TextUtils.isEmpty(mTvApplyType.getText().toString())) {
                ZCUtils.showMsg(ArrearsAddActivity.this, "请填写申请类型");
                return;
            }
            if (TextUtils.isEmpty(mTvClient.getText().toString())) {
                ZCUtils.showMsg(ArrearsAddActivity.this, "请填写客户");
                return;
            }
            if (TextUtils.isEmpty(mEtMoney.getText().toString())) {
                ZCUtils.showMsg(ArrearsAddActivity.this, "请填写金额");
                return;
            }

            // The listener dismisses this dialog on success or failure.
            myProgressDialog.show();
            save();
        } else if (id == R.id.btn_alert_ok) {
            // Dispatches on the confirmation text: delete, cancel-audit or audit; any other
            // message falls to closing all activities.
            if ("是否确认删除?".equals(mTextViewMsg.getText().toString())) {
                // The confirmation is dismissed before the progress dialog appears, so the two
                // never overlap.
                alertDialog.dismiss();
                myProgressDialog.show();
                delete();
            } else if ("是否取消审核?".equals(mTextViewMsg.getText().toString())) {
                alertDialog.dismiss();
                myProgressDialog.show();
                checkBack();
            } else if ("是否确认审核?".equals(mTextViewMsg.getText().toString())) {
                alertDialog.dismiss();
                myProgressDialog.show();
                checkPass();
            } else {
                alertDialog.dismiss();
                activityManager.finishAllActivity();
            }
        } else if (id == R.id.btn_alert_no) {
            // Cancelling only closes the dialog and sends no request.
            alertDialog.dismiss();
        }
    }
}
