/*
 * Edits one client refund application: it creates a new one, loads, saves, submits, revokes or
 * deletes an existing one, and links it to balance records. On start, an "id" extra selects
 * between a new form, filled with the user's stored company, department and staff, and a query for
 * the saved record. Each field that refers to another record is filled by opening
 * ClientInfoQueryActivity and reading back "Name" and "Id" in onActivityResult. Every server call
 * first writes the inherited `condition` field, and then the single netUtil listener uses it to
 * decide how to parse the reply. After a save, a delayed query reloads the form, and that reload
 * decides which buttons show for the submitted or unsubmitted state.
 */
package com.solrinix.app.refund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
import com.solrinix.app.refund.bean.RefundApplySearchBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.Date;

public class RefundApplyActivity extends BaseActivity {

    /**
     * Request tags written into the inherited `condition` just before each call. The shared
     * response listener compares against them to choose the bean type to parse and what to do with
     * the result.
     */
    private static int SAVE = 1;
    private static int GET_APPLY = 2;
    private static int SUBMIT = 3;
    private static int DELETE = 4;
    private static int REVOKE = 5;

    /**
     * Endpoint URLs, built from base_url in initDate before any request can be sent.
     */
    private String mGetApplyUrl;
    private String mSaveUrl;
    private String mSubmitUrl;
    private String mRevokeUrl;
    private String mDeleteUrl;

    private ImageButton mIbBack;
    private TextView mTvDelete, mTvOrderNumber, mTvTime, mTvCompany, mTvDepartment, mTvStaff,
     mTvApplyType, mTvClient, mTvPayType, mTvBrand;
    private EditText mEtMoney, mEtRemarks;
    private Button mBtnSave, mBtnRelation,mBtnSubmit,mBtnRevoke;

    /**
     * Server ids behind the labels. A label shows only the name, and save() sends these ids. Each
     * is updated together with its label, either from a picker result or from a query response.
     */
    private String mComId = "";
    private String mDepId = "";
    private String mStaffId = "";
    private String mClientId = "";
    private String mPayTypeId = "";
    private String mBrandId = "";

    /**
     * A null or empty value means the application has not been saved yet. It comes from the "id"
     * intent extra or from a successful save response, and every request sends it as "id".
     */
    private String mId = "";
    /**
     * The finishSign from the last query, where 1 means submitted. It is 0 until a query returns
     * and is passed to the relation screen as "isSubmit".
     */
    private int mFinish;
    /**
     * Set once the relation screen returns result 1, so that the back button also reports result 1
     * to the caller.
     */
    private boolean mReturnBack;
    /**
     * The balanceIdsMoney value from the last query, handed to the relation screen unchanged.
     */
    private String mRelationInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_apply);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // initView must run first because initDate writes to mTvTime. initListener reads the mId
        // that initDate sets, and it registers the network listener before the query below is
        // sent.
        initView();
        initDate();
        initListener();

        if (mId != null && !"".equals(mId)) {
            myProgressDialog.show();
            getApply();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 1 client, 2 company, 3 department, 4 staff, 5 payment mode, 6 apply type,
        // 7 brand, all expecting result 2; 8 is the relation screen, expecting result 1. Any other
        // pair is ignored.
        if (requestCode == 1 && resultCode == 2) {
            //客户选择返回
            String clientName = data.getStringExtra("Name");
            // An empty name leaves both the id and the label unchanged, so the previous choice
            // stays.
            if (!TextUtils.isEmpty(clientName)) {
                mClientId = data.getStringExtra("Id");
                mTvClient.setText(clientName);
            }
        } else if (requestCode == 2 && resultCode == 2) {
            //公司选择返回
            String companyName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(companyName)) {
                mComId = data.getStringExtra("Id");
                mTvCompany.setText(companyName);
            }
        } else if (requestCode == 3 && resultCode == 2) {
            //部门选择返回
            String departmentName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(departmentName)) {
                mDepId = data.getStringExtra("Id");
                mTvDepartment.setText(departmentName);
            }
        } else if (requestCode == 4 && resultCode == 2) {
            //职员选择返回
            String staffName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(staffName)) {
                mStaffId = data.getStringExtra("Id");
                mTvStaff.setText(staffName);
            }
        } else if (requestCode == 5 && resultCode == 2) {
            //付款方式选择返回
            String payTypeName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(payTypeName)) {
                mPayTypeId = data.getStringExtra("Id");
                mTvPayType.setText(payTypeName);
            }
        } else if (requestCode == 6 && resultCode == 2) {
            //申请类型
            String applyName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(applyName)) {
                mTvApplyType.setText(applyName);

                // For 返利付现 the amount cannot be typed and is reset to "0.00". Because "0.00" is
                // not empty, save validation still passes, and the real amount is expected to come
                // from the relation screen after saving.
                if ("返利付现".equals(applyName)) {
                    mEtMoney.setInputType(InputType.TYPE_NULL);
                    mEtMoney.setText("0.00");
                    ZCUtils.showMsg(this, "返利付现需要保存过后进行关联冲账,否则金额为0");
                } else {
                    // For any other type, decimal input is restored, which undoes a 返利付现 selection
                    // made earlier.
                    mEtMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }

            }
        } else if (requestCode == 7 && resultCode == 2) {
            //品牌选择返回
            String brandName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(brandName)) {
                mBrandId = data.getStringExtra("Id");
                mTvBrand.setText(brandName);
            }
        } else if (requestCode == 8 && resultCode == 1) {
            //关联冲账返回
            mReturnBack = true;
            myProgressDialog.show();
            getApply();
        }
    }


    private void initView() {

        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mTvDelete = (TextView) findViewById(R.id.tvDelete);
        mTvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
        mTvTime = (TextView) findViewById(R.id.tvTime);
        mTvCompany = (TextView) findViewById(R.id.tvCompany);
        mTvDepartment = (TextView) findViewById(R.id.tvDepartment);
        mTvStaff = (TextView) findViewById(R.id.tvStaff);
        mTvApplyType = (TextView) findViewById(R.id.tvApplyType);
        mTvClient = (TextView) findViewById(R.id.tvClient);
        mTvPayType = (TextView) findViewById(R.id.tvPayType);
        mTvBrand = (TextView) findViewById(R.id.tvBrand);
        mEtMoney = (EditText) findViewById(R.id.etMoney);
        mEtRemarks = (EditText) findViewById(R.id.etRemarks);
        mBtnSave = (Button) findViewById(R.id.btnSave);
        mBtnRelation = (Button) findViewById(R.id.btnRelation);
        mBtnSubmit = (Button) findViewById(R.id.btnSubmit);
        mBtnRevoke = (Button) findViewById(R.id.btnRevoke);

    }

    private void initDate() {

        // A missing extra gives null, and every later check treats null the same as "".
        mId = getIntent().getStringExtra("id");
        mSaveUrl = base_url + "/PhoneClientRefundApplyAction.do?method=save";
        mGetApplyUrl = base_url + "/PhoneClientRefundApplyAction.do?method=phoneSearchOneRecord";
        mSubmitUrl = base_url + "/PhoneClientRefundApplyAction.do?method=finish";
        mDeleteUrl = base_url + "/PhoneClientRefundApplyAction.do?method=delete";
        mRevokeUrl = base_url + "/PhoneClientRefundApplyAction.do?method=cancelFinish";

        // Today's date is the default. A later query response replaces it with the stored date.
        mTvTime.setText(DateUtil.getDate(new Date()));//默认时间为系统时间

        if (mId == null || "".equals(mId)) {
            //默认得公司和部门
            mComId = SpUtils.getInstance(this).getString("company_id", "");
            mTvCompany.setText(SpUtils.getInstance(this).getString("company_name", ""));
            mDepId = SpUtils.getInstance(this).getString("department_id", "");
            mTvDepartment.setText(SpUtils.getInstance(this).getString("department_name", ""));
            mStaffId = SpUtils.getInstance(this).getString("correlation_id", "");//默认为本人
            mTvStaff.setText(Constant.USERNAME);
        }
    }

    private void initListener() {

        mIbBack.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvOrderNumber.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        mTvCompany.setOnClickListener(this);
        mTvDepartment.setOnClickListener(this);
        mTvStaff.setOnClickListener(this);
        mTvApplyType.setOnClickListener(this);
        mTvClient.setOnClickListener(this);
        mTvPayType.setOnClickListener(this);
        mTvBrand.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        mBtnRelation.setOnClickListener(this);
        mEtMoney.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mBtnRevoke.setOnClickListener(this);
        // All responses from netUtil go through the one listener below, so `condition` must
        // describe the request that is currently in flight.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // An existing application keeps its time, company, department, staff, apply type and
        // client. Payment mode, brand, remarks and amount stay editable here, and the query
        // response can still lock them.
        if (mId != null && !"".equals(mId)) {
            //锁定时间、公司、部门、职员、申请类型、客户
            mTvTime.setClickable(false);
            mTvCompany.setClickable(false);
            mTvDepartment.setClickable(false);
            mTvStaff.setClickable(false);
            mTvApplyType.setClickable(false);
            mTvClient.setClickable(false);
        } else if (mId == null || "".equals(mId)) {
            //没有操作得时候,不能删除、不能关联、不能提交
            mTvDelete.setVisibility(View.GONE);
            mBtnRelation.setClickable(false);
            mBtnRelation.setBackgroundResource(R.drawable.bg_cardupdate);
            mBtnSubmit.setVisibility(View.GONE);
        }
    }



    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String bodyString) {
            // A reply that arrives after the activity has started finishing is dropped, so the
            // views are not touched.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            try {
                if (condition == SAVE) {
                    RefundApplySaveBean bean = ParseUtils.parseJson(result, RefundApplySaveBean.class);
                    // The save bean's state is compared as an int, while the submit, delete and
                    // revoke bean's state below is compared as the string "1".
                    if (bean.getState() == 1) {
                        //保存
                        ZCUtils.showMsg(RefundApplyActivity.this, bean.getMessage());
                        // Storing the returned id turns later saves into updates of this record
                        // and makes the delayed query below possible.
                        mId = bean.getId();
                        //在保存数据自动调用查询单单详细情况
                        mTvBrand.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                myProgressDialog.show();
                                getApply();
                            }
                        }, 1000);

                    } else {
                        ZCUtils.showMsg(RefundApplyActivity.this, bean.getMessage());
                    }
                } else if (condition == GET_APPLY) {
                    //查询申请单
                    RefundApplySearchBean bean = ParseUtils.parseJson(result, RefundApplySearchBean.class);
                    if (bean.getState() == 1) {
                        //设置单据头得信息
                        mTvTime.setText(bean.getDates());
                        mTvCompany.setText(bean.getComName());
                        mTvDepartment.setText(bean.getComDepartmentName());
                        mTvStaff.setText(bean.getComPersonnelName());
                        mTvApplyType.setText(bean.getSourceType());
                        mTvClient.setText(bean.getClientName());

                        // The ids are overwritten together with the labels so that the next save
                        // sends the loaded values. A null from the bean would be sent as is.
                        mComId = bean.getComId();
                        mDepId = bean.getComDepartmentId();
                        mStaffId = bean.getComPersonnelId();
                        mClientId = bean.getClientId();
                        mPayTypeId = bean.getPaymentModeId();
                        mBrandId = bean.getTagId();

                        mTvPayType.setText(bean.getPaymentModeName());
                        mEtMoney.setText(bean.getMoney());
                        mTvBrand.setText(bean.getTagName());
                        mEtRemarks.setText(bean.getRemark());
                        mTvOrderNumber.setText(bean.getNumber());
                        mFinish = bean.getFinishSign();
                        mRelationInfo = bean.getBalanceIdsMoney();

                        // finishSign 1 means submitted: only revoke stays, and payment mode, brand
                        // and remarks are locked. Any other value restores the unsubmitted
                        // controls, so a reload after revoke or save reopens the form.
                        if (bean.getFinishSign() == 1) {
                            //已提交状态(付款方式、品牌、备注不可编辑  提交按钮不可见)
                            mTvDelete.setVisibility(View.GONE);
                            mBtnSave.setVisibility(View.GONE);
                            mBtnSubmit.setVisibility(View.GONE);
                            mBtnRevoke.setVisibility(View.VISIBLE);
                            mTvPayType.setClickable(false);
                            mTvBrand.setClickable(false);
                            mEtRemarks.setInputType(InputType.TYPE_NULL);
                        } else {
                            //未提交状态
                            mTvDelete.setVisibility(View.VISIBLE);
                            mBtnSave.setVisibility(View.VISIBLE);
                            mBtnSubmit.setVisibility(View.VISIBLE);
                            mBtnRevoke.setVisibility(View.GONE);
                            mTvPayType.setClickable(true);
                            mTvBrand.setClickable(true);
                            mEtRemarks.setInputType(InputType.TYPE_CLASS_TEXT);
                        }

                        // Linking is enabled only for 返利付现, and the amount then becomes read-only.
                        // For other types the relation button is turned off, but the amount's
                        // input type is not changed here.
                        if (!"返利付现".equals(bean.getSourceType())) {
                            //申请类型非返利付现不能关联冲账
                            mBtnRelation.setClickable(false);
                            mBtnRelation.setBackgroundResource(R.drawable.bg_cardupdate);
                        } else {
                            //申请类型为返利付现的时候金额不能手动输入,通过关联冲账自动填写
                            mEtMoney.setInputType(InputType.TYPE_NULL);
                            mBtnRelation.setBackgroundResource(R.drawable.bg_cardstate);
                            mBtnRelation.setClickable(true);
                        }

                    } else {
                        ZCUtils.showMsg(RefundApplyActivity.this, bean.getMessage());
                    }
                } else if (condition == SUBMIT || condition == DELETE || condition == REVOKE) {
                    SuccessBackBean bean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    // For all three actions, success closes the screen with result 1, the same
                    // code the back button uses after linking.
                    if ("1".equals(bean.getState())) {
                        if (condition == SUBMIT) {
                            ZCUtils.showMsg(RefundApplyActivity.this, "提交成功");
                        } else if (condition == DELETE) {
                            ZCUtils.showMsg(RefundApplyActivity.this, "删除成功");
                        } else {
                            ZCUtils.showMsg(RefundApplyActivity.this, "撤销成功");
                        }
                        //成功后返回上级界面
                        Intent intent = new Intent();
                        setResult(1, intent);
                        finish();
                    } else {
                        ZCUtils.showMsg(RefundApplyActivity.this, bean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception thrown while parsing or handling the reply, including a reply that
                // does not match the expected bean, is treated as an expired login. The guard
                // stops a second dialog while one is already showing, and OK closes every
                // activity.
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

        @Override
        public void onResponseFailure(String error, String bodyString) {
            if (isFinishing())
                return;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Failures are sorted by text: "timed out" or "TimeoutException" shows a retry
            // message, "refused" asks the user to check the server, and anything else shows the
            // raw error.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(RefundApplyActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(RefundApplyActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(RefundApplyActivity.this, error);
            }
        }

    };

    //保存
    private void save(){
        // save() and the four methods below all follow the same order: set `condition`, then send
        // tokenId, shopComId and the record id. The caller shows the progress dialog beforehand,
        // and the listener hides it.
        condition = SAVE;

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // mId is "" for a new application and the stored id after that, so one endpoint serves
        // both create and update.
        params.addBodyParameter("id", mId);
        params.addBodyParameter("comId", mComId);
        params.addBodyParameter("comDepartmentId", mDepId);
        params.addBodyParameter("comPersonnelId", mStaffId);
        params.addBodyParameter("clientId", mClientId);
        // The order number is empty on a new form and is sent back as loaded otherwise. Its click
        // handler does nothing, so it is never edited here.
        params.addBodyParameter("number", mTvOrderNumber.getText().toString());
        params.addBodyParameter("dates", mTvTime.getText().toString());
        params.addBodyParameter("tagId", mBrandId);
        params.addBodyParameter("paymentModeId", mPayTypeId);
        // The apply type is sent as its display text because the picker's "Id" is not kept for
        // this field.
        params.addBodyParameter("sourceType", mTvApplyType.getText().toString());
        params.addBodyParameter("money", mEtMoney.getText().toString());
        params.addBodyParameter("remark", mEtRemarks.getText().toString().trim());
        netUtil.getNetGetRequest(mSaveUrl, params);
    }

    //查询接口
    private void getApply(){
        // Only the id is sent. The response handler fills every header and detail field and sets
        // the button state.
        condition = GET_APPLY;

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        netUtil.getNetGetRequest(mGetApplyUrl, params);
    }

    //删除
    private void delete(){
        condition = DELETE;

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        netUtil.getNetGetRequest(mDeleteUrl, params);
    }

    //提交
    private void submit(){
        condition = SUBMIT;

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        netUtil.getNetGetRequest(mSubmitUrl, params);
    }

    //撤销
    private void revoke(){
        condition = REVOKE;

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        netUtil.getNetGetRequest(mRevokeUrl, params);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                // Without a link change, no result is set before finishing.
                if (mReturnBack) {
                    Intent intent = new Intent();
                    setResult(1, intent);
                }
                finish();
                break;
            case R.id.tvDelete:
                //删除
                showAlertDialog();
                mTextViewMsg.setText("是否确认删除?");
                break;
            case R.id.tvOrderNumber:
                //新建为空，更新则存在
                break;

            case R.id.tvTime:
                // The picker starts from the date currently shown and writes the chosen value
                // straight into mTvTime.
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this, mTvTime.getText().toString());
                dateTimePickDialogUtil.dateTimePicKDialog(mTvTime, null);
                break;
            case R.id.tvCompany:
                //公司查询
                Intent mIntent = new Intent(this, ClientInfoQueryActivity.class);
                mIntent.putExtra("QUERYTITLE", "公司");
                mIntent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(mIntent, 2);
                break;
            case R.id.tvDepartment:
                //部门
                Intent mIntent2 = new Intent(this, ClientInfoQueryActivity.class);
                mIntent2.putExtra("QUERYTITLE", "部门");
                // Departments are filtered by the current company id. After a new company is
                // picked, the department and staff ids still hold the old values until they are
                // picked again.
                mIntent2.putExtra("comId", mComId);
                mIntent2.putExtra("QUERYACTIVITY", true);
                startActivityForResult(mIntent2, 3);
                break;
            case R.id.tvStaff:
                //职员
                Intent mIntent3 = new Intent(this, ClientInfoQueryActivity.class);
                mIntent3.putExtra("QUERYTITLE", "职员");
                // Staff are filtered by both company and department, for example the stored
                // defaults for a new form.
                mIntent3.putExtra("comId", mComId);
                mIntent3.putExtra("depIds", mDepId);
                mIntent3.putExtra("QUERYACTIVITY", true);
                startActivityForResult(mIntent3, 4);
                break;
            case R.id.tvApplyType:
                //申请类型
                Intent mIntent4 = new Intent(this, ClientInfoQueryActivity.class);
                mIntent4.putExtra("QUERYTITLE", "申请类型");
                mIntent4.putExtra("QUERYACTIVITY", true);
                startActivityForResult(mIntent4, 6);
                break;
            case R.id.tvClient:
                //客户
                Intent intent1 = new Intent(this, ClientInfoQueryActivity.class);
                intent1.putExtra("QUERYTITLE", "客户");
                intent1.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent1, 1);
                break;
            case R.id.tvPayType:
                //付款方式
                Intent intent2 = new Intent(this, ClientInfoQueryActivity.class);
                intent2.putExtra("QUERYTITLE", "付款方式");
                intent2.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent2, 5);
                break;
            case R.id.tvBrand:
                //品牌
                Intent mIntent5 = new Intent(this, ClientInfoQueryActivity.class);
                mIntent5.putExtra("QUERYTITLE", "品牌");
                mIntent5.putExtra("QUERYACTIVITY", true);
                startActivityForResult(mIntent5, 7);
                break;
            case R.id.btnSave:
                //保存
                if (TextUtils.isEmpty(mTvTime.getText().toString())) {
                    ZCUtils.showMsg(RefundApplyActivity.this, "请填写时间");
                    return;
                } else if (TextUtils.isEmpty(mTvCompany.getText().toString())) {
                    ZCUtils.showMsg(RefundApplyActivity.this, "请填写公司");
                    return;
                } else if (TextUtils.isEmpty(mTvDepartment.getText().toString())) {
                    ZCUtils.showMsg(RefundApplyActivity.this, "请填写部门");
                    return;
                } else if (TextUtils.isEmpty(mTvStaff.getText().toString())) {
                    ZCUtils.showMsg(RefundApplyActivity.this, "请填写职员");
                    return;
                }  else if (TextUtils.isEmpty(mTvApplyType.getText().toString())) {
                    ZCUtils.showMsg(RefundApplyActivity.this, "请填写申请类型");
                    return;
                } else if (TextUtils.isEmpty(mTvClient.getText().toString())) {
                    ZCUtils.showMsg(RefundApplyActivity.this, "请填写客户");
                    return;
                } else if (TextUtils.isEmpty(mEtMoney.getText().toString())) {
                    ZCUtils.showMsg(RefundApplyActivity.this, "请填写金额");
                    return;
                }
                myProgressDialog.show();
                save();

                break;
            case R.id.btnRelation:
                //关联冲账
                Intent intent3 = new Intent(this, RefundRelationActivity.class);
                // The relation screen gets the id along with the department and brand context. If
                // it returns result 1, request 8 reloads the form.
                intent3.putExtra("id", mId);
                intent3.putExtra("balanceIdsMoney", mRelationInfo);
                intent3.putExtra("depName", mTvDepartment.getText().toString());
                intent3.putExtra("depId", mDepId);
                intent3.putExtra("branName", mTvBrand.getText().toString());
                intent3.putExtra("brandId", mBrandId);
                // mFinish is 0 until a query returns, so an application that was never loaded
                // opens as not submitted.
                if (mFinish == 1) {
                    intent3.putExtra("isSubmit", true);
                } else {
                    intent3.putExtra("isSubmit", false);
                }
                startActivityForResult(intent3, 8);
                break;
            case R.id.btnSubmit:
                //提交
                myProgressDialog.show();
                submit();
                break;
            case R.id.btnRevoke:
                //撤销
                myProgressDialog.show();
                revoke();
                break;
            case R.id.etMoney:
                //金额
                if ("返利付现".equals(mTvApplyType.getText().toString())) {
                    ZCUtils.showMsg(RefundApplyActivity.this, "申请类型为返利付现,需关联冲账获取金额");
                }
                break;
            case R.id.btn_alert_ok:
                //判断对话框事件类型
                if ("是否确认删除?".equals(mTextViewMsg.getText().toString())) {
                    alertDialog.dismiss();
                    myProgressDialog.show();
                    delete();
                } else {
                    alertDialog.dismiss();
                    activityManager.finishAllActivity();
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }

}
