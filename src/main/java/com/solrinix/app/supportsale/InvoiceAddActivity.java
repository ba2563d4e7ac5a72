/*
 * Drives one screen that creates or edits an invoice request. The user picks header fields through
 * selector screens, gathers line items from detail and goods pickers, and posts them to server
 * actions. onCreate loads the settings first, and in edit mode the settings response then loads
 * the stored invoice. Each request stores its kind in the inherited condition field, and the
 * single response listener branches on whatever condition holds when a reply arrives. Line items
 * live in four lists, and detailListDatas is rebuilt as detailSelectDatas followed by
 * noSourceSelectDatas. Save and update first run an amount check, whose reply decides whether to
 * proceed, ask the user, or refuse.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.InvoiceBottomAllAdapter;
import com.solrinix.app.adapter.InvoiceBottomDetailAdapter;
import com.solrinix.app.bean.CheckAmountBean;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.bean.InvoiceSettingBean;
import com.solrinix.app.bean.InvoicesDetailBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Registers itself as the click listener for the controls in setListener. It uses the base
 * activity's request helper, token, base URL, progress dialog and confirm dialog in the methods
 * below.
 */
public class InvoiceAddActivity extends BaseActivity {

    private TextView mTvSubmit;
    private TextView mTvDate, tv_title;
    private TextView mTvOrderNumber;
    private TextView mTvCompany;
    private TextView mTvDepartment;
    private TextView mTvStaff;
    private TextView mTvClient;
    private TextView mTvInvoiceType;
    private TextView mTvClientName;//开票单位
    private TextView tv_businessComId;//运营公司
    private LinearLayout ll_businessComId;//运营公司
    private TextView tv_issuingUnitName;//出票单位
    private LinearLayout ll_issuingUnitName;//出票单位
    private TextView mTvTaxNumber;
    private EditText mEtPhone;
    private EditText mEtLinkman;
    private TextView mTvBank;
    private EditText mEtAddress;
    private EditText mEtTel;
    private EditText mEtRemake;
    private TextView mTvPayType;
    private ImageView mIvPayTypeClear;
    private Button mBtnAddDetail;
    private Button mBtnAddGoods;
    private ImageButton mIbBack;
    private Button mBtnSave;
    private Button mBtnUpdate;

    /**
     * Server id of the invoice. It stays empty until a save succeeds or edit mode reads it from
     * the intent. Submit refuses to run while it is empty, and update, submit and the amount check
     * send it.
     */
    private String mId = "";
    /**
     * These ids pair with the text views that show the matching names. The views are for display,
     * and these strings are what save and update send. An empty string means nothing has been
     * chosen.
     */
    private String mComId = "";
    private String mDepId = "";
    private String mStaffId = "";
    private String mClientId = "";
    private String mInvoiceTypeId = "";
    private String mClientFullNameId = "";
    private String mPayTypeId = "";

    /**
     * Values written to condition before each request so the listener knows how to parse the
     * reply. DETAIL also serves as the request code for the company selector and for both
     * line-item pickers, which onActivityResult tells apart by result code.
     */
    private final static int DETAIL = 1;
    private final static int UPDATER = 3;
    private final static int SAVE = 2;
    private final static int SUBIMT = 4;
    private final static int SETTING = 5;
    private final static int CHECK_AMOUNT = 6;
    private final static int SEARCH_TAXNUM = 7;
    /**
     * Set from the settings reply. It only gates the hasEmpty check on submit. Save and update
     * call hasEmpty whether or not it is set.
     */
    private boolean mMustSelect = false;//必填
    private boolean mLimitTime = false;//是否限制开票日期
    /**
     * Kept at 60 when the settings reply has no day count. It is read on submit and passed to the
     * non-whole-order detail picker.
     */
    private int mLimitTimeDay = 60;//限制日期天数
    /**
     * When set, choosing a staff member also copies that member's department into mDepId and the
     * department view.
     */
    private boolean mStaffDefaultDep = false;//根据选择的业务员，返回部门默认值
    /**
     * When set, the client lookup reply overwrites the staff member and department as well as the
     * billing fields.
     */
    private boolean mClientDefaultDep = false;//根据选择的客户，返回业务员默认值
    /**
     * These two flags decide whether a department change also clears the chosen client and staff
     * member.
     */
    private boolean mDepClearClient = false;//切换部门是否清空客户
    private boolean mDepClearStaff = false;//切换部门是否清空职员
    /**
     * Goes back to the caller as the isRefresh extra. It becomes true after a successful save so
     * the calling list reloads.
     */
    private boolean mIsRefresh = false;

    private LinearLayout ll_other;
    private Button btn_expend;
    private EditText etAccount;
    private String issuingUnitId;
    private String businessComId;
    /**
     * A value of "2" shows the business-company row and hides the issuing-unit row. Any other
     * value, including null, does the reverse.
     */
    private String issuingUnitFieldSet = "1";//出票单位设置
    /**
     * Holds the labels that isMust matches exactly. The settings reply appends to it, and initMust
     * and hasEmpty read it afterwards.
     */
    private List<String> defaultMustFillFields = new ArrayList<>();//必填字段
    private TextView tvClientName_x;
    private TextView tvTaxNumber_X;
    private TextView tv_businessComId_x;
    private TextView tvPayType_x;
    private TextView tv_issuingUnitName_x;
    private Button btnAddClientName;
    /**
     * Set to 1 by the save button and 2 by the update button before the amount check. The check
     * reply, or the continue confirmation, reads it to choose save() or update().
     */
    private int mClickIndex = -1;
    private RecyclerView rv_all;
    private RecyclerView rv_detail;
    private TextView tv_all_money;
    private LinearLayout ll_sum_money;
    private TextView tv_all_money_without_sui;
    private InvoiceBottomAllAdapter bottomAllAdapter;
    private InvoiceBottomDetailAdapter bottomDetailAdapter;
    /**
     * Sourced rows picked in whole-order mode. They are shown in the upper list and summed as
     * their own group in setTotal.
     */
    List<InvoiceAddBean2.DataBean> allSelectDatas = new ArrayList<>();
    /**
     * Backing list of the lower adapter. It is never filled directly by a picker; it is rebuilt as
     * detailSelectDatas followed by noSourceSelectDatas, so indexes in it follow that order.
     */
    List<InvoiceAddBean2.DataBean> detailListDatas = new ArrayList<>();
    /**
     * Sourced rows picked in detail mode. They are passed back to the detail picker as
     * hasSelectDatas.
     */
    List<InvoiceAddBean2.DataBean> detailSelectDatas = new ArrayList<>();
    /**
     * Rows with no source id, from the goods page or from a loaded invoice. They are passed to the
     * goods page so it can show what is already chosen.
     */
    List<InvoiceAddBean2.DataBean> noSourceSelectDatas = new ArrayList<>();
    /**
     * A value of "1" selects whole-order mode. In that mode the button opens the second detail
     * picker, loaded sourced rows go into allSelectDatas, and the ...4Main save and update actions
     * are used. It defaults to "1" until the settings reply replaces it.
     */
    private String isSaveAllOrderSet = "1";
    /**
     * type records which list raised the delete prompt: 1 for the upper list, 2 for the lower.
     * mPosition is the tapped row's index in that list. The dialog's OK handler reads both.
     */
    private int type;
    private int mPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add);
        Watermark.getInstance().show(this, com.solrinix.app.utils.Constant.WATERMARK);

        // initView has to run first because initData wires adapters into the views it finds.
        // setListener has to register the network listener before setting() sends the first
        // request.
        initView();
        initData();

        setListener();
        setting();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 comes back on DETAIL from the goods page. It replaces the no-source rows and
        // rebuilds detailListDatas so the sourced detail rows stay ahead of them.
        if (requestCode == DETAIL && resultCode == 1) {
            List mDataList = (List) data.getSerializableExtra("mDataList");
            noSourceSelectDatas.clear();
            noSourceSelectDatas.addAll(mDataList);
            detailListDatas.clear();
            detailListDatas.addAll(detailSelectDatas);
            detailListDatas.addAll(noSourceSelectDatas);
            bottomDetailAdapter.notifyDataSetChanged();
            setTotal();
        }  else if (requestCode == DETAIL && resultCode == 3) {
            List selectDatas = (List) data.getSerializableExtra("selectDatas");
            allSelectDatas.clear();
            allSelectDatas.addAll(selectDatas);
            bottomAllAdapter.notifyDataSetChanged();
            setTotal();
        } else if (requestCode == DETAIL && resultCode == 4) {
            List selectDatas = (List) data.getSerializableExtra("selectDatas");
            detailSelectDatas.clear();
            detailSelectDatas.addAll(selectDatas);
            detailListDatas.clear();
            detailListDatas.addAll(detailSelectDatas);
            detailListDatas.addAll(noSourceSelectDatas);
            bottomDetailAdapter.notifyDataSetChanged();
            setTotal();

        }  else if (requestCode == DETAIL && resultCode == 2) {//公司
            // Nothing happens unless a different company was picked. A change clears every id,
            // field and line-item list, since they all belonged to the old company, and setTotal
            // then hides the total row.
            if (!mComId.equals(data.getStringExtra("Id"))) {
                mComId = data.getStringExtra("Id");
                mTvCompany.setText(data.getStringExtra("Name"));
                mDepId = "";
                mStaffId = "";
                mClientId = "";
                issuingUnitId = null;
                businessComId = null;
                mInvoiceTypeId = "";
                mClientFullNameId = "";
                mPayTypeId = "";
                mTvDepartment.setText("");
                mTvStaff.setText("");
                mTvInvoiceType.setText("");
                mTvClient.setText("");
                mTvClientName.setText("");
                tv_issuingUnitName.setText("");
                tv_businessComId.setText("");
                mTvTaxNumber.setText("");
                mEtPhone.setText("");
                mEtTel.setText("");
                mEtAddress.setText("");
                mTvBank.setText("");
                mEtLinkman.setText("");
                mTvPayType.setText("");
                mEtRemake.setText("");
                etAccount.setText("");
                allSelectDatas.clear();
                detailListDatas.clear();
                detailSelectDatas.clear();
                noSourceSelectDatas.clear();
                bottomAllAdapter.notifyDataSetChanged();
                bottomDetailAdapter.notifyDataSetChanged();
                setTotal();
            }
        } else if (requestCode == 2 && resultCode == 2) {//部门
            // Fires only on a real department change. Client and staff are cleared only when the
            // settings asked for it.
            if (!mDepId.equals(data.getStringExtra("Id"))) {
                mDepId = data.getStringExtra("Id");
                mTvDepartment.setText(data.getStringExtra("Name"));
                if (mDepClearClient) {
                    mClientId = "";
                    mTvClient.setText("");
                }
                if (mDepClearStaff) {
                    mStaffId = "";
                    mTvStaff.setText("");
                }
            }
        } else if (requestCode == 3 && resultCode == 2) {//客户
            // A new client clears every selected line item and empties all four lists. It then
            // asks the server for that client's tax number and billing details; the reply lands in
            // the SEARCH_TAXNUM branch.
            if (!mClientId.equals(data.getStringExtra("Id"))) {
                mClientId = data.getStringExtra("Id");
                mTvClient.setText(data.getStringExtra("Name"));

                    allSelectDatas.clear();
                    detailSelectDatas.clear();
                    detailListDatas.clear();
                    noSourceSelectDatas.clear();
                    bottomAllAdapter.notifyDataSetChanged();
                    bottomDetailAdapter.notifyDataSetChanged();
                    setTotal();

                  //清空选中的明细
                searchTaxNumClientName();

            }
        } else if (requestCode == 4 && resultCode == 2) {//发票类型
            mInvoiceTypeId = data.getStringExtra("Id");
            mTvInvoiceType.setText(data.getStringExtra("Name"));
        } else if (requestCode == 5 && resultCode == 2) {//开票单位
            // The billing-unit picker returns a full set of contact and bank fields. Each one
            // overwrites what is on screen, even when the returned extra is missing.
            mClientFullNameId = data.getStringExtra("Id");
            mTvClientName.setText(data.getStringExtra("Name"));
            mEtAddress.setText(data.getStringExtra("Address"));
            mEtLinkman.setText(data.getStringExtra("LinkMan"));
            mEtPhone.setText(data.getStringExtra("Phone"));
            mEtTel.setText(data.getStringExtra("Tel"));
            mTvBank.setText(data.getStringExtra("Bank"));
            etAccount.setText(data.getStringExtra("Account"));
            mTvTaxNumber.setText(data.getStringExtra("TaxNumber"));
        } else if (requestCode == 6 && resultCode == 2) {//还款类型
            mPayTypeId = data.getStringExtra("Id");
            mTvPayType.setText(data.getStringExtra("Name"));
            // Shows the clear icon so the user can reset the payment mode. The ivPayTypeClear
            // click hides the icon again.
            mIvPayTypeClear.setVisibility(View.VISIBLE);
        } else if (requestCode == 7 && resultCode == 2) {//职员
            if (!mStaffId.equals(data.getStringExtra("Id"))) {
                mStaffId = data.getStringExtra("Id");
                mTvStaff.setText(data.getStringExtra("Name"));
                // With mStaffDefaultDep set, the department follows the staff member's DepId and
                // DepName extras.
                if (mStaffDefaultDep) {
                    mDepId = data.getStringExtra("DepId");
                    mTvDepartment.setText(data.getStringExtra("DepName"));
                }
            }
        } else if (requestCode == 8 && resultCode == 2) {//税号
            mTvTaxNumber.setText(data.getStringExtra("Name"));
        } else if (requestCode == 9 && resultCode == 2) {//出票单位
            issuingUnitId = data.getStringExtra("Id");
            tv_issuingUnitName.setText(data.getStringExtra("Name"));
        } else if (requestCode == 10 && resultCode == 2) {//运营公司
            businessComId = data.getStringExtra("Id");
            tv_businessComId.setText(data.getStringExtra("Name"));
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Sets the result before the back key is handled, so pressing the hardware back returns
        // the same isRefresh extra as the on-screen back button. This runs for every back key
        // event, and super still processes the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isRefresh", mIsRefresh);
            setResult(1, intent);
        }
        return super.dispatchKeyEvent(event);
    }

    private void initView() {
        mIbBack = findViewById(R.id.ibBack);
        tv_title = findViewById(R.id.tv_title);
        mTvSubmit = findViewById(R.id.tvSubmit);
        mTvDate = findViewById(R.id.tvDate);
        mTvOrderNumber = findViewById(R.id.tvOrderNumber);
        mTvCompany = findViewById(R.id.tvCompany);
        mTvDepartment = findViewById(R.id.tvDepartment);
        mTvStaff = findViewById(R.id.tvStaff);
        mTvInvoiceType = findViewById(R.id.tvInvoiceType);
        mTvClient = findViewById(R.id.tvClient);
        mTvClientName = findViewById(R.id.tvClientName);
        tv_issuingUnitName = findViewById(R.id.tv_issuingUnitName);
        ll_issuingUnitName = findViewById(R.id.ll_issuingUnitName);
        tv_businessComId = findViewById(R.id.tv_businessComId);
        ll_businessComId = findViewById(R.id.ll_businessComId);
        mTvTaxNumber = findViewById(R.id.tvTaxNumber);
        mEtPhone = findViewById(R.id.etPhone);
        mEtTel = findViewById(R.id.etTel);
        mEtAddress = findViewById(R.id.etAddress);
        mTvBank = findViewById(R.id.tvBank);
        mEtLinkman = findViewById(R.id.etLinkman);
        mTvPayType = findViewById(R.id.tvPayType);
        mIvPayTypeClear = findViewById(R.id.ivPayTypeClear);
        mEtRemake = findViewById(R.id.etRemake);
        mBtnAddDetail = findViewById(R.id.btnAddDetail);
        mBtnSave = findViewById(R.id.btnSave);
        mBtnAddGoods = findViewById(R.id.btnAddGoods);
        mBtnUpdate = findViewById(R.id.btnUpdate);
        tv_all_money = findViewById(R.id.tv_all_money);
        ll_sum_money = findViewById(R.id.ll_sum_money);
        tv_all_money_without_sui = findViewById(R.id.tv_all_money_without_sui);
        rv_all = findViewById(R.id.rv_all);
        rv_detail = findViewById(R.id.rv_detail);
        btnAddClientName = findViewById(R.id.btnAddClientName);
        btn_expend = findViewById(R.id.btn_expend);
        tv_businessComId = findViewById(R.id.tv_businessComId);
        ll_other = findViewById(R.id.ll_other);
        etAccount = findViewById(R.id.etAccount);
        tvClientName_x = findViewById(R.id.tvClientName_x);
        tvTaxNumber_X = findViewById(R.id.tvTaxNumber_X);
        tv_businessComId_x = findViewById(R.id.tv_businessComId_x);
        tvPayType_x = findViewById(R.id.tvPayType_x);
        tv_issuingUnitName_x = findViewById(R.id.tv_issuingUnitName_x);
    }

    private void initData() {
        // The adapters wrap the field lists themselves. Code elsewhere mutates those lists in
        // place and then calls notifyDataSetChanged, and never replaces the list objects.
        bottomAllAdapter = new InvoiceBottomAllAdapter(allSelectDatas);
        rv_all.setLayoutManager(new LinearLayoutManager(this));
        rv_all.setHasFixedSize(true);
        rv_all.setNestedScrollingEnabled(false);
        rv_all.setAdapter(bottomAllAdapter);

        bottomDetailAdapter = new InvoiceBottomDetailAdapter(detailListDatas);
        rv_detail.setLayoutManager(new LinearLayoutManager(this));
        rv_detail.setHasFixedSize(true);
        rv_detail.setNestedScrollingEnabled(false);
        rv_detail.setAdapter(bottomDetailAdapter);

        // Both lists use the same delete prompt. The prompt text is compared again in onClick to
        // recognise a delete confirmation, so the two strings must stay identical.
        bottomAllAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                type = 1;
                mPosition = position;
                showAlertDialog();
                mTextViewMsg.setText("是否删除当前明细？");
                mButtonNO.setText("否");
                mButtonOK.setText("是");
            }
        });
        bottomDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                type = 2;
                mPosition = position;
                showAlertDialog();
                mTextViewMsg.setText("是否删除当前明细？");
                mButtonNO.setText("否");
                mButtonOK.setText("是");
            }
        });


        // isAdd defaults to true. A new invoice gets today's date and the company, department and
        // staff stored in shared preferences. Edit mode only swaps the save button for update
        // here; the stored invoice is fetched after the settings reply.
        if (getIntent().getBooleanExtra("isAdd", true)) {
            mTvDate.setText(DateUtil.getDate(new Date()));
            SpUtils spUtils = SpUtils.getInstance(getApplicationContext());
            mComId = spUtils.getString("company_id", "");
            mTvCompany.setText(spUtils.getString("company_name", ""));
            mDepId = spUtils.getString("department_id", "");
            mTvDepartment.setText(spUtils.getString("department_name", ""));
            mStaffId = spUtils.getString("correlation_id", "");
            mTvStaff.setText(spUtils.getString("correlation_person", ""));
        } else {
            mBtnSave.setVisibility(View.GONE);
            mBtnUpdate.setVisibility(View.VISIBLE);
        }

    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        mBtnAddDetail.setOnClickListener(this);
        mTvCompany.setOnClickListener(this);
        mTvClient.setOnClickListener(this);
        mTvInvoiceType.setOnClickListener(this);

        mTvDepartment.setOnClickListener(this);
        mTvStaff.setOnClickListener(this);
        mTvClientName.setOnClickListener(this);
        tv_issuingUnitName.setOnClickListener(this);
        mTvPayType.setOnClickListener(this);
        mIvPayTypeClear.setOnClickListener(this);
        mTvTaxNumber.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        mBtnUpdate.setOnClickListener(this);
        mBtnAddGoods.setOnClickListener(this);
        btnAddClientName.setOnClickListener(this);
        btn_expend.setOnClickListener(this);
        tv_businessComId.setOnClickListener(this);
        // Every request in this class reports to this listener, and the listener routes each reply
        // by condition.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private void getInvoidceDetail() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // StringUtils.null2Length0 turns a null shop company id into an empty string before it is
        // sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(com.solrinix.app.utils.Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        condition = DETAIL;
        String url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=searchOneBuildInvoice";
        netUtil.getNetGetRequest(url, params);
    }

    //根据客户带出税号、开票单位等信息
    private void searchTaxNumClientName() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(com.solrinix.app.utils.Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", mComId);
        params.addBodyParameter("depId", mDepId);
        params.addBodyParameter("clientId", mClientId);
        // The reply fills tax number, billing unit, contact and bank fields, and with
        // mClientDefaultDep it also fills staff and department.
        condition = SEARCH_TAXNUM;
        String url = base_url + "//MobilePhoneBuildInvoiceAction.do?method=searchTaxNumClientName";
        netUtil.getNetGetRequest(url, params);
    }

    //开票金额区域检验
    private void getCheckAmount() {
        // The progress dialog shown here is dismissed in the CHECK_AMOUNT branch or in
        // onResponseFailure.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(com.solrinix.app.utils.Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        params.addBodyParameter("depId", mDepId);
        params.addBodyParameter("clientId", mClientId);
        // Rows are numbered across both lists. With 2 rows in allSelectDatas and 3 in
        // detailListDatas, count is 5, the upper rows use suffixes 0 and 1, and the lower rows use
        // 2 to 4.
        params.addBodyParameter("count", (allSelectDatas.size() + detailListDatas.size()) + "");
        for (int i = 0; i < allSelectDatas.size(); i++) {
            params.addBodyParameter("goodsId_" + i, allSelectDatas.get(i).getGoodsId());
            params.addBodyParameter("num_" + i, allSelectDatas.get(i).getInputNum());
            // A row whose modifySign is "1" sends its edited thisMoney. Any other row, including
            // one with an empty sign, sends money.
            String money = !TextUtils.isEmpty(allSelectDatas.get(i).getModifySign())&&allSelectDatas.get(i).getModifySign().equals("1")?allSelectDatas.get(i).getThisMoney():allSelectDatas.get(i).getMoney();
            params.addBodyParameter("money_" + i, money);
            params.addBodyParameter("dutyRate_" + i, allSelectDatas.get(i).getOutCess());
        }
        // The suffix is offset by the size of allSelectDatas so these keys continue after the
        // upper rows instead of overwriting them.
        for (int i = 0; i < detailListDatas.size(); i++) {
            params.addBodyParameter("goodsId_" + (allSelectDatas.size() + i), detailListDatas.get(i).getGoodsId());
            params.addBodyParameter("num_" + (allSelectDatas.size() + i), detailListDatas.get(i).getInputNum());
            String money = !TextUtils.isEmpty(detailListDatas.get(i).getModifySign())&&detailListDatas.get(i).getModifySign().equals("1")?detailListDatas.get(i).getThisMoney():detailListDatas.get(i).getMoney();
            params.addBodyParameter("money_" + (allSelectDatas.size() + i), money);
            params.addBodyParameter("dutyRate_" + (allSelectDatas.size() + i), detailListDatas.get(i).getOutCess());
        }

        params.addBodyParameter("remark", mEtRemake.getText().toString());
        condition = CHECK_AMOUNT;
        String url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=testingOutRange";
        netUtil.getNetGetRequest(url, params);
    }

    //保存
    private void save() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(com.solrinix.app.utils.Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", mComId);
        params.addBodyParameter("depId", mDepId);
        params.addBodyParameter("comPersonnelId", mStaffId);
        params.addBodyParameter("clientId", mClientId);//客户大标题
        params.addBodyParameter("taxNum", mTvTaxNumber.getText().toString());
        params.addBodyParameter("invoiceTypeId", mInvoiceTypeId);
        params.addBodyParameter("paymentModeId", mPayTypeId);
        params.addBodyParameter("buildInvoiceComName", mTvClientName.getText().toString());
        // issuingUnitId and businessComId are null, not empty, until chosen or loaded, and they
        // are cleared back to null on a company change.
        params.addBodyParameter("issuingUnitId", issuingUnitId);

        params.addBodyParameter("remark", mEtRemake.getText().toString());
        params.addBodyParameter("linkPersonnel", mEtLinkman.getText().toString());
        params.addBodyParameter("clientTel", mEtTel.getText().toString());
        params.addBodyParameter("clientMobile", mEtPhone.getText().toString());
        params.addBodyParameter("clientAddress", mEtAddress.getText().toString());
        params.addBodyParameter("dates", mTvDate.getText().toString());
        params.addBodyParameter("depositBank", mTvBank.getText().toString());
        params.addBodyParameter("businessComId", businessComId);
        params.addBodyParameter("account", etAccount.getText().toString());
        // save sends the same numbered keys as getCheckAmount, plus source, remark and number
        // fields. The indexing rule is the same: upper rows first, then lower rows offset by
        // allSelectDatas.size().
        params.addBodyParameter("count", (allSelectDatas.size() + detailListDatas.size()) + "");


        for (int i = 0; i < allSelectDatas.size(); i++) {
            params.addBodyParameter("sourceType_" + i, allSelectDatas.get(i).getSourceType());
            params.addBodyParameter("source_" + i, allSelectDatas.get(i).getSource());
            params.addBodyParameter("sourceId_" + i, allSelectDatas.get(i).getSourceId());
            params.addBodyParameter("sourceDetailId_" + i, allSelectDatas.get(i).getSourceDetailId());
            params.addBodyParameter("goodsId_" + i, allSelectDatas.get(i).getGoodsId());
            params.addBodyParameter("num_" + i, allSelectDatas.get(i).getInputNum());
            String money = !TextUtils.isEmpty(allSelectDatas.get(i).getModifySign())&&allSelectDatas.get(i).getModifySign().equals("1")?allSelectDatas.get(i).getThisMoney():allSelectDatas.get(i).getMoney();
            params.addBodyParameter("money_" + i, money);
            params.addBodyParameter("dutyRate_" + i, allSelectDatas.get(i).getOutCess());
            params.addBodyParameter("remark_" + i, allSelectDatas.get(i).getRemark());
            params.addBodyParameter("number_" + i, allSelectDatas.get(i).getNumber());
        }
        for (int i = 0; i < detailListDatas.size(); i++) {
            params.addBodyParameter("sourceType_" + (allSelectDatas.size() + i), detailListDatas.get(i).getSourceType());
            params.addBodyParameter("source_" + (allSelectDatas.size() + i), detailListDatas.get(i).getSource());
            params.addBodyParameter("sourceId_" + (allSelectDatas.size() + i), detailListDatas.get(i).getSourceId());
            params.addBodyParameter("sourceDetailId_" + (allSelectDatas.size() + i), detailListDatas.get(i).getSourceDetailId());
            params.addBodyParameter("goodsId_" + (allSelectDatas.size() + i), detailListDatas.get(i).getGoodsId());
            params.addBodyParameter("num_" + (allSelectDatas.size() + i), detailListDatas.get(i).getInputNum());
            String money = !TextUtils.isEmpty(detailListDatas.get(i).getModifySign())&&detailListDatas.get(i).getModifySign().equals("1")?detailListDatas.get(i).getThisMoney():detailListDatas.get(i).getMoney();
            params.addBodyParameter("money_" + (allSelectDatas.size() + i), money);
            params.addBodyParameter("dutyRate_" + (allSelectDatas.size() + i), detailListDatas.get(i).getOutCess());
            params.addBodyParameter("remark_" + (allSelectDatas.size() + i), detailListDatas.get(i).getRemark());
            params.addBodyParameter("number_" + (allSelectDatas.size() + i), detailListDatas.get(i).getNumber());
        }
        condition = SAVE;
        // Whole-order mode ("1") posts to doWholeSave4Main and any other setting posts to
        // wholeSave. The parameter set is identical either way.
        if (!TextUtils.isEmpty(isSaveAllOrderSet)&&isSaveAllOrderSet.equals("1")){
            String url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=doWholeSave4Main";
            netUtil.getNetGetRequest(url, params);
        }else {
            String url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=wholeSave";
            netUtil.getNetGetRequest(url, params);
        }

    }

    //修改
    private void update() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(com.solrinix.app.utils.Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        params.addBodyParameter("comId", mComId);
        params.addBodyParameter("depId", mDepId);
        params.addBodyParameter("comPersonnelId", mStaffId);
        params.addBodyParameter("clientId", mClientId);//客户大标题
        params.addBodyParameter("taxNum", mTvTaxNumber.getText().toString());
        params.addBodyParameter("invoiceTypeId", mInvoiceTypeId);
        params.addBodyParameter("paymentModeId", mPayTypeId);
        params.addBodyParameter("buildInvoiceComName", mTvClientName.getText().toString());
        params.addBodyParameter("issuingUnitId", issuingUnitId);
        // update differs from save by sending the record id and the invoice number currently on
        // screen.
        params.addBodyParameter("invoiceNumber", mTvOrderNumber.getText().toString());

        params.addBodyParameter("remark", mEtRemake.getText().toString());
        params.addBodyParameter("linkPersonnel", mEtLinkman.getText().toString());
        params.addBodyParameter("clientTel", mEtTel.getText().toString());
        params.addBodyParameter("clientMobile", mEtPhone.getText().toString());
        params.addBodyParameter("clientAddress", mEtAddress.getText().toString());
        params.addBodyParameter("dates", mTvDate.getText().toString());
        params.addBodyParameter("depositBank", mTvBank.getText().toString());
        params.addBodyParameter("businessComId", businessComId);
        params.addBodyParameter("account", etAccount.getText().toString());
        params.addBodyParameter("count", (allSelectDatas.size() + detailListDatas.size()) + "");

        for (int i = 0; i < allSelectDatas.size(); i++) {
            params.addBodyParameter("sourceType_" + i, allSelectDatas.get(i).getSourceType());
            params.addBodyParameter("source_" + i, allSelectDatas.get(i).getSource());
            params.addBodyParameter("sourceId_" + i, allSelectDatas.get(i).getSourceId());
            params.addBodyParameter("sourceDetailId_" + i, allSelectDatas.get(i).getSourceDetailId());
            params.addBodyParameter("goodsId_" + i, allSelectDatas.get(i).getGoodsId());
            params.addBodyParameter("num_" + i, allSelectDatas.get(i).getInputNum());
            String money = !TextUtils.isEmpty(allSelectDatas.get(i).getModifySign())&&allSelectDatas.get(i).getModifySign().equals("1")?allSelectDatas.get(i).getThisMoney():allSelectDatas.get(i).getMoney();
            params.addBodyParameter("money_" + i, money);
            params.addBodyParameter("dutyRate_" + i, allSelectDatas.get(i).getOutCess());
            params.addBodyParameter("remark_" + i,allSelectDatas.get(i).getRemark());
            params.addBodyParameter("number_" + i , allSelectDatas.get(i).getNumber());
        }
        for (int i = 0; i < detailListDatas.size(); i++) {
            params.addBodyParameter("sourceType_" + (allSelectDatas.size() + i), detailListDatas.get(i).getSourceType());
            params.addBodyParameter("source_" + (allSelectDatas.size() + i), detailListDatas.get(i).getSource());
            params.addBodyParameter("sourceId_" + (allSelectDatas.size() + i), detailListDatas.get(i).getSourceId());
            params.addBodyParameter("sourceDetailId_" + (allSelectDatas.size() + i), detailListDatas.get(i).getSourceDetailId());
            params.addBodyParameter("goodsId_" + (allSelectDatas.size() + i), detailListDatas.get(i).getGoodsId());
            params.addBodyParameter("num_" + (allSelectDatas.size() + i), detailListDatas.get(i).getInputNum());
            String money = !TextUtils.isEmpty(detailListDatas.get(i).getModifySign())&&detailListDatas.get(i).getModifySign().equals("1")?detailListDatas.get(i).getThisMoney():detailListDatas.get(i).getMoney();
            params.addBodyParameter("money_" + (allSelectDatas.size() + i), money);
            params.addBodyParameter("dutyRate_" + (allSelectDatas.size() + i), detailListDatas.get(i).getOutCess());
            params.addBodyParameter("remark_" + (allSelectDatas.size() + i), detailListDatas.get(i).getRemark());
            params.addBodyParameter("number_" + (allSelectDatas.size() + i), detailListDatas.get(i).getNumber());
        }
        condition = UPDATER;
        // The endpoint is chosen by the same whole-order switch as save.
        if (!TextUtils.isEmpty(isSaveAllOrderSet)&&isSaveAllOrderSet.equals("1")){
            String url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=updateBuildInvoice4Main";
            netUtil.getNetGetRequest(url, params);
        }else {
            String url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=update";
            netUtil.getNetGetRequest(url, params);
        }


    }

    //提交
    private void submit() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(com.solrinix.app.utils.Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        // Submitting sends only the id, so it acts on the stored record. Edits made since the last
        // save or update are not included.
        condition = SUBIMT;
        String url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=finish";
        netUtil.getNetGetRequest(url, params);
    }

    //获取设置
    private void setting() {
        // In edit mode this dialog stays up through the settings reply. The detail load that
        // follows dismisses it.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(com.solrinix.app.utils.Constant.DEFAULT_SHOP_COMID));
        condition = SETTING;
        String url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=getBuildInvoiceSetting";
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.ibBack) {//返回键
            intent = new Intent();
            intent.putExtra("isRefresh", mIsRefresh);
            setResult(1, intent);
            finish();
        } else if (id == R.id.tvSubmit) {
            // Submit checks run in order and the first failure stops it. The must-fill fields are
            // checked only when mMustSelect is set, then the date window, then whether the invoice
            // has been saved.
            if (mMustSelect && hasEmpty()) {
                return;
            }

            // The day difference between the chosen date and today is truncated to an int. With
            // the default 60 days, a difference of 61 is refused and 60 passes.
            if (mLimitTime && (int) DateUtil.differentDay(mTvDate.getText().toString(),
                    DateUtil.getDate(new Date())) > mLimitTimeDay) {
                ZCUtils.showMsg(InvoiceAddActivity.this, "开票时间只能开最近" + mLimitTimeDay + "天");
                return;
            }
            if(TextUtils.isEmpty(mId)){
                ZCUtils.showMsg(InvoiceAddActivity.this, "请先保存后再提交");
                return;
            }
            submit();
        } else if (id == R.id.tvDate) {
            DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this,
                    mTvDate.getText().toString());
            dateTimePicKDialog.dateTimePicKDialog(mTvDate, null);
        } else if (id == R.id.btnAddGoods) {
            // Both line-item buttons require a client, because the pickers are filtered by it.
            if (TextUtils.isEmpty(mClientId)) {
                ZCUtils.showMsg(InvoiceAddActivity.this, "请先选择客户");
                return;
            }
            intent = new Intent(this, InvoiceAddGoodsActivity.class);
            intent.putExtra("comId", mComId);
            intent.putExtra("noSourceSelectDatas", (Serializable) noSourceSelectDatas);
            startActivityForResult(intent, DETAIL);
        } else if (id == R.id.btnAddDetail) {
            if (TextUtils.isEmpty(mClientId)) {
                ZCUtils.showMsg(InvoiceAddActivity.this, "请先选择客户");
                return;
            }
            // In whole-order mode the second detail picker gets the parent id and the current
            // allSelectDatas. Otherwise the first picker also gets the invoice type, the date
            // limits and detailSelectDatas.
            if (!TextUtils.isEmpty(isSaveAllOrderSet)&&isSaveAllOrderSet.equals("1")){
                intent = new Intent(this, InvoiceAddDetailActivity2.class);
                intent.putExtra("comId", mComId);
                intent.putExtra("depId", mDepId);
                intent.putExtra("clientId", mClientId);
                intent.putExtra("parentId", mId);
                intent.putExtra("hasSelectDatas", (Serializable) allSelectDatas);
                startActivityForResult(intent, DETAIL);
            }else {
                intent = new Intent(this, InvoiceAddDetailActivity.class);
                intent.putExtra("comId", mComId);
                intent.putExtra("depId", mDepId);
                intent.putExtra("clientId", mClientId);
                intent.putExtra("invoiceTypeId", mInvoiceTypeId);
                intent.putExtra("limitTime", mLimitTime);
                intent.putExtra("limitTimeDay", mLimitTimeDay);
                intent.putExtra("id", mId);
                intent.putExtra("hasSelectDatas", (Serializable) detailSelectDatas);
                startActivityForResult(intent, DETAIL);
            }
        } else if (id == R.id.btnSave) {
            // Save and update call hasEmpty regardless of mMustSelect. They then only start the
            // amount check; the real save or update runs from its reply.
            if (hasEmpty()) {
                return;
            }
            mClickIndex = 1;
            getCheckAmount();
        } else if (id == R.id.btnUpdate) {
            if (hasEmpty()) {
                return;
            }
            mClickIndex = 2;
            getCheckAmount();
        } else if (id == R.id.tvCompany) {
            // Each selector uses ClientInfoQueryActivity with a QUERYTITLE. The request code (1
            // for company, 2 department, 7 staff, 3 client, 4 invoice type, 10 business company, 5
            // billing unit, 9 issuing unit, 6 payment mode, 8 tax number) picks the branch in
            // onActivityResult.
            intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "公司");
            startActivityForResult(intent, DETAIL);
        } else if (id == R.id.tvDepartment) {
            intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "部门");
            intent.putExtra("TITLE1", "部门2");
            intent.putExtra("comId", mComId);
            startActivityForResult(intent, 2);
        } else if (id == R.id.tvStaff) {
            intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "职员");
            intent.putExtra("TITLE1", "职员2");
            intent.putExtra("comId", mComId);
            intent.putExtra("depIds", mDepId);
            startActivityForResult(intent, 7);
        } else if (id == R.id.tvClient) {
            intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "开发票");
            intent.putExtra("comId", mComId);
            intent.putExtra("depIds", mDepId);
            startActivityForResult(intent, 3);
        } else if (id == R.id.btnAddClientName) {
            // Started without a result, so a unit added there is not returned to this screen.
            startActivity(new Intent(this, InvoiceAddClientActivity.class));
        } else if (id == R.id.btn_expend) {
            if (ll_other.getVisibility() == View.VISIBLE) {
                ll_other.setVisibility(View.GONE);
                btn_expend.setText("展开");
            } else {
                ll_other.setVisibility(View.VISIBLE);
                btn_expend.setText("收起");
            }
        } else if (id == R.id.tvInvoiceType) {
            intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "票据类型");
            startActivityForResult(intent, 4);
        } else if (id == R.id.tv_businessComId) {
            intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "运营公司");
            startActivityForResult(intent, 10);
        } else if (id == R.id.tvClientName) {
            intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "开票单位");
            intent.putExtra("clientId", mClientId);
            startActivityForResult(intent, 5);
        } else if (id == R.id.tv_issuingUnitName) {
            intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "出票单位");
            intent.putExtra("clientId", mClientId);
            intent.putExtra("comId", mComId);
            startActivityForResult(intent, 9);
        } else if (id == R.id.tvPayType) {
            intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "还款方式");
            intent.putExtra("clientId", mClientId);
            startActivityForResult(intent, 6);
        } else if (id == R.id.tvTaxNumber) {
            intent = new Intent(this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYACTIVITY", true);
            intent.putExtra("QUERYTITLE", "税号");
            startActivityForResult(intent, 8);
        } else if (id == R.id.ivPayTypeClear) {
            mIvPayTypeClear.setVisibility(View.GONE);
            mTvPayType.setText("");
            mPayTypeId = "";
        } else if (id == R.id.btn_alert_ok) {
            alertDialog.dismiss();
             if ("是否删除当前明细？".equals(mTextViewMsg.getText().toString())) {
                if (type==1){
                    // An upper row without a source id is matched by goods id in
                    // noSourceSelectDatas. The last match wins, and index stays 0 if nothing
                    // matches. The row is removed there and at the same position in
                    // detailListDatas. A sourced row is removed from allSelectDatas.
                    if (TextUtils.isEmpty(allSelectDatas.get(mPosition).getSourceId())){
                        int index = 0;
                        for (int i = 0; i < noSourceSelectDatas.size(); i++) {
                            if (allSelectDatas.get(mPosition).getGoodsId().equals(noSourceSelectDatas.get(i).getGoodsId())){
                                index = i;
                            }
                        }
                        noSourceSelectDatas.remove(index);
                        detailListDatas.remove(mPosition);
                        bottomDetailAdapter.notifyDataSetChanged();
                    }else {
                        allSelectDatas.remove(mPosition);
                        bottomAllAdapter.notifyDataSetChanged();
                    }
                    setTotal();
                }else if (type==2){
                    // For a lower row, the owning list is chosen by source id. No-source rows are
                    // matched by goods id, and sourced rows by a non-empty sourceDetailId. In each
                    // case the last match is removed, or index 0 when nothing matches.
                    if (TextUtils.isEmpty(detailListDatas.get(mPosition).getSourceId())){
                        int index = 0;
                        for (int i = 0; i < noSourceSelectDatas.size(); i++) {
                            if (detailListDatas.get(mPosition).getGoodsId().equals(noSourceSelectDatas.get(i).getGoodsId())){
                                index = i;
                            }
                        }
                        noSourceSelectDatas.remove(index);
                    }else {
                        int index = 0;
                        for (int i = 0; i < detailSelectDatas.size(); i++) {
                            if (!TextUtils.isEmpty(detailListDatas.get(mPosition).getSourceDetailId())&&detailListDatas.get(mPosition).getSourceDetailId().equals(detailSelectDatas.get(i).getSourceDetailId())){
                                index = i;
                            }
                        }
                        detailSelectDatas.remove(index);
                    }

                    // Removing the row from detailListDatas after removing it from its source list
                    // keeps the lower list consistent with its rebuild rule without a full
                    // rebuild.
                    detailListDatas.remove(mPosition);
                    bottomDetailAdapter.notifyDataSetChanged();
                }
                setTotal();
            } else if (mTextViewMsg.getText().toString().indexOf("是否继续") != -1) {
                if (mClickIndex == 1) {
                    save();
                } else if (mClickIndex == 2) {
                    update();
                }
            } else if (mTextViewMsg.getText().toString().indexOf("操作不成功") == -1) {
                activityManager.finishAllActivity();
            }
        } else if (id == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }

    /**
     * Stops at the first empty field and shows one message. Staff is tested by its displayed name
     * and invoice type by its id. The remaining five fields are tested by displayed text, and only
     * when their label is in defaultMustFillFields.
     */
    public boolean hasEmpty() {
        if (TextUtils.isEmpty(mTvStaff.getText())) {
            ZCUtils.showMsg(InvoiceAddActivity.this, "请选择职员");
            return true;
        } else if (TextUtils.isEmpty(mInvoiceTypeId)) {
            ZCUtils.showMsg(InvoiceAddActivity.this, "请先选择发票类型");
            return true;
        } else if (isMust("开票单位") && TextUtils.isEmpty(mTvClientName.getText().toString())) {
            ZCUtils.showMsg(InvoiceAddActivity.this, "请先选择开票单位");
            return true;
        } else if (isMust("税号") && TextUtils.isEmpty(mTvTaxNumber.getText().toString())) {
            ZCUtils.showMsg(InvoiceAddActivity.this, "请先输入税号");
            return true;
        } else if (isMust("运营公司") && TextUtils.isEmpty(tv_businessComId.getText().toString())) {
            ZCUtils.showMsg(InvoiceAddActivity.this, "请先选择运营公司");
            return true;
        } else if (isMust("还款方式") && TextUtils.isEmpty(mTvPayType.getText().toString())) {
            ZCUtils.showMsg(InvoiceAddActivity.this, "请先选择还款方式");
            return true;
        } else if (isMust("出票单位") && TextUtils.isEmpty(tv_issuingUnitName.getText().toString())) {
            ZCUtils.showMsg(InvoiceAddActivity.this, "请先选择出票单位");
            return true;
        }
        return false;
    }

    /**
     * Exact string match against the labels the server sent. A label that differs in any character
     * counts as optional.
     */
    public boolean isMust(String field) {
        if (defaultMustFillFields.contains(field)) {
            return true;
        }
        return false;
    }

    /**
     * Shows or hides the required-field marker beside each optional field. It has to run after
     * defaultMustFillFields is filled, which the settings branch does.
     */
    public void initMust() {
        if (isMust("开票单位")) {
            tvClientName_x.setVisibility(View.VISIBLE);
        } else {
            tvClientName_x.setVisibility(View.GONE);
        }

        if (isMust("税号")) {
            tvTaxNumber_X.setVisibility(View.VISIBLE);
        } else {
            tvTaxNumber_X.setVisibility(View.GONE);
        }

        if (isMust("运营公司")) {
            tv_businessComId_x.setVisibility(View.VISIBLE);
        } else {
            tv_businessComId_x.setVisibility(View.GONE);
        }

        if (isMust("还款方式")) {
            tvPayType_x.setVisibility(View.VISIBLE);
        } else {
            tvPayType_x.setVisibility(View.GONE);
        }

        if (isMust("出票单位")) {
            tv_issuingUnitName_x.setVisibility(View.VISIBLE);
        } else {
            tv_issuingUnitName_x.setVisibility(View.GONE);
        }
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String method) {
            // A reply that arrives after the screen started finishing is dropped, so views are not
            // touched and dialogs are not shown.
            if (isFinishing()) {
                return;
            }
            try {
                if (condition == DETAIL) {//单据详情
                    // The detail reply ends the progress dialog started by setting() in edit mode.
                    myProgressDialog.dismiss();
                    InvoicesDetailBean mInvoicesDetailBean = ParseUtils.parseJson(result,
                            InvoicesDetailBean.class);
                    if (mInvoicesDetailBean.getState() == 1) {

                        mTvOrderNumber.setText(TextUtils.isEmpty(mInvoicesDetailBean.getNumber()) ?
                                "" : mInvoicesDetailBean.getNumber());//单号
                        mTvDate.setText(TextUtils.isEmpty(mInvoicesDetailBean.getDates()) ? "" :
                                mInvoicesDetailBean.getDates());//日期
                        mComId = mInvoicesDetailBean.getComId();
                        mTvCompany.setText(TextUtils.isEmpty(mInvoicesDetailBean.getComName()) ?
                                "" : mInvoicesDetailBean.getComName());//公司
                        mDepId = mInvoicesDetailBean.getDepId();
                        mTvDepartment.setText(TextUtils.isEmpty(mInvoicesDetailBean.getDepName()) ?
                                "" : mInvoicesDetailBean.getDepName());//部门
                        mStaffId = mInvoicesDetailBean.getComPersonnelId();
                        mTvStaff.setText(TextUtils.isEmpty(mInvoicesDetailBean.getComPersonnelName()) ?
                                "" : mInvoicesDetailBean.getComPersonnelName());//业务员
                        mClientId = mInvoicesDetailBean.getClientId();
                        mTvClient.setText(TextUtils.isEmpty(mInvoicesDetailBean.getClientName()) ?
                                "" : mInvoicesDetailBean.getClientName());//客户
                        mInvoiceTypeId = mInvoicesDetailBean.getInvoiceTypeId();
                        mTvInvoiceType.setText(TextUtils.isEmpty(mInvoicesDetailBean.getInvoiceTypeName()) ? "" :
                                mInvoicesDetailBean.getInvoiceTypeName());//票据类型
                        mPayTypeId = mInvoicesDetailBean.getPaymentModeId();
                        mTvPayType.setText(TextUtils.isEmpty(mInvoicesDetailBean.getPaymentModeName()) ?
                                "" : mInvoicesDetailBean.getPaymentModeName());//还款方式
                        tv_businessComId.setText(TextUtils.isEmpty(mInvoicesDetailBean.getBusinessComName()) ?
                                "" : mInvoicesDetailBean.getBusinessComName());//运营公司
                        businessComId = mInvoicesDetailBean.getBusinessComId();
                        mTvClientName.setText(TextUtils.isEmpty(mInvoicesDetailBean.getBuildInvoiceComName()) ?
                                "" : mInvoicesDetailBean.getBuildInvoiceComName());//开票单位
                        issuingUnitId = mInvoicesDetailBean.getIssuingUnitId();
                        tv_issuingUnitName.setText(TextUtils.isEmpty(mInvoicesDetailBean.getIssuingUnitName()) ?
                                "" : mInvoicesDetailBean.getIssuingUnitName());//出票单位
                        mEtLinkman.setText(TextUtils.isEmpty(mInvoicesDetailBean.getLinkPersonnel()) ?
                                "" : mInvoicesDetailBean.getLinkPersonnel());//联系人
                        mEtTel.setText(TextUtils.isEmpty(mInvoicesDetailBean.getClientTel()) ? "" :
                                mInvoicesDetailBean.getClientTel());//电话
                        mEtPhone.setText(TextUtils.isEmpty(mInvoicesDetailBean.getClientMobile()) ?
                                "" : mInvoicesDetailBean.getClientMobile());//手机
                        mEtAddress.setText(TextUtils.isEmpty(mInvoicesDetailBean.getClientAddress()) ?
                                "" : mInvoicesDetailBean.getClientAddress());//地址
                        mTvBank.setText(TextUtils.isEmpty(mInvoicesDetailBean.getDepositBank()) ? "" :
                                mInvoicesDetailBean.getDepositBank());//开户行
                        mTvTaxNumber.setText(TextUtils.isEmpty(mInvoicesDetailBean.getTaxNum()) ? "" :
                                mInvoicesDetailBean.getTaxNum());//税号
                        mEtRemake.setText(TextUtils.isEmpty(mInvoicesDetailBean.getRemark()) ?
                                "" : mInvoicesDetailBean.getRemark());//备注
                        // Unlike the other fields, the account is set directly, without the
                        // empty-to-blank check.
                        etAccount.setText(mInvoicesDetailBean.getAccount());//账号

                        // Converts each stored detail into the picker row type. The stored num
                        // fills both num and inputNum, and dutyRate becomes outCess, so save and
                        // update send the same values back.
                        List<InvoicesDetailBean.DetailsEntity> details = mInvoicesDetailBean.getDetails();
                        if (details != null) {
                            for (int i = 0; i < details.size(); i++) {//进行转换
                                InvoiceAddBean2.DataBean dataBean = new InvoiceAddBean2.DataBean();
                                dataBean.setSource(details.get(i).getSource());
                                dataBean.setSourceType(details.get(i).getSourceType());
                                dataBean.setSourceId(details.get(i).getSourceId());
                                dataBean.setGoodsId(details.get(i).getGoodsId());
                                dataBean.setGoodsName(details.get(i).getGoodsName());
                                dataBean.setNum(details.get(i).getNum());
                                dataBean.setInputNum(details.get(i).getNum());
                                dataBean.setNumber(details.get(i).getNumber());
                                dataBean.setPrice(details.get(i).getPrice());
                                dataBean.setMoney(details.get(i).getMoney());
                                dataBean.setOutCess(details.get(i).getDutyRate());
                                dataBean.setRemark(details.get(i).getRemark());
                                dataBean.setModifySign(details.get(i).getModifySign());
                                dataBean.setRmtMoney(details.get(i).getRmtMoney());
                                dataBean.setRmtPrice(details.get(i).getRmtPrice());
                                dataBean.setSourceDetailId(details.get(i).getSourceDetailId());

                                // Rows without a source id go to noSourceSelectDatas in both
                                // modes. Sourced rows go to allSelectDatas in whole-order mode and
                                // to detailSelectDatas otherwise. isSaveAllOrderSet was set by the
                                // settings branch that started this load.
                                if (!TextUtils.isEmpty(isSaveAllOrderSet)&&isSaveAllOrderSet.equals("1")){
                                    if (TextUtils.isEmpty(details.get(i).getSourceId())){// 无来源
                                        noSourceSelectDatas.add(dataBean);

                                    }else {
                                        // Copying money into thisMoney for edited rows lets the
                                        // money choice in setTotal, save and update pick up the
                                        // stored amount.
                                        if (!TextUtils.isEmpty(dataBean.getModifySign())&&dataBean.getModifySign().equals("1")){
                                            dataBean.setThisMoney(dataBean.getMoney());
                                        }
                                        allSelectDatas.add(dataBean);
                                    }
                                }else {
                                    if (TextUtils.isEmpty(details.get(i).getSourceId())){// 无来源
                                        noSourceSelectDatas.add(dataBean);
                                    }else {
                                        if (!TextUtils.isEmpty(dataBean.getModifySign())&&dataBean.getModifySign().equals("1")){
                                            dataBean.setThisMoney(dataBean.getMoney());
                                        }
                                        detailSelectDatas.add(dataBean);
                                    }
                                }

                            }
                            //对已有来源的进行归并
                            if (allSelectDatas.size()>0){
                                // Whole-order rows that share a source are merged into one. The
                                // key is sourceType and sourceId joined as strings with no
                                // separator. The merged rows come out in the order the grouping
                                // map iterates, not in the order the server sent.
                                Map<Object, List<InvoiceAddBean2.DataBean>> map = allSelectDatas.stream().collect(Collectors.groupingBy(new Function<InvoiceAddBean2.DataBean, Object>() {
                                    @Override
                                    public Object apply(InvoiceAddBean2.DataBean dataBean) {
                                        return dataBean.getSourceType()+dataBean.getSourceId();
                                    }
                                }));
                                // Debug log of the grouped map under the tag "hel".
                                Log.e("hel", "onResponseSucceed: "+map );
                                List<InvoiceAddBean2.DataBean> lastSelectDatas = new ArrayList<>();
                                for (Map.Entry<Object, List<InvoiceAddBean2.DataBean>> entry : map.entrySet()) {
                                    List<InvoiceAddBean2.DataBean> value = entry.getValue();
                                    // A group of several rows keeps only its last row, which
                                    // receives the summed num, money and rmtMoney. For rows whose
                                    // num parses to 2 and 3, the kept row ends with num and
                                    // inputNum of 5. Its other fields stay as the last row had
                                    // them.
                                    if (value.size()>1){
                                        double add = 0;
                                        double rmtAdd = 0;
                                        int allNum = 0;
                                        for (int i = 0; i < value.size(); i++) {
                                            allNum = allNum + Mutils.string2int(value.get(i).getNum());
                                            add = Arith.add(add+"",value.get(i).getMoney());
                                            rmtAdd = Arith.add(rmtAdd+"",value.get(i).getRmtMoney());
                                            if (i==value.size()-1){
                                                value.get(i).setNum(allNum+"");
                                                value.get(i).setInputNum(allNum+"");
                                                value.get(i).setMoney(add+"");
                                                if (!TextUtils.isEmpty(value.get(i).getModifySign())&&value.get(i).getModifySign().equals("1")){
                                                    value.get(i).setThisMoney(add+"");
                                                }
                                                value.get(i).setRmtMoney(rmtAdd+"");
                                                lastSelectDatas.add(value.get(i));
                                            }
                                        }
                                    }else {
                                        lastSelectDatas.addAll(value);
                                    }
                                }
                                allSelectDatas.clear();
                                allSelectDatas.addAll(lastSelectDatas);
                            }
                            // Builds the lower list in the usual order: sourced detail rows first,
                            // then no-source rows.
                            detailListDatas.addAll(detailSelectDatas);
                            detailListDatas.addAll(noSourceSelectDatas);

                            bottomAllAdapter.notifyDataSetChanged();
                            bottomDetailAdapter.notifyDataSetChanged();
                        }

                        // After a load, the totals come from the server's sumMoney and sumRmtMoney
                        // rather than from setTotal. The row is shown only when the invoice has
                        // details.
                        if (details!=null&&details.size()>0){
                            ll_sum_money.setVisibility(View.VISIBLE);
                        }else {
                            ll_sum_money.setVisibility(View.GONE);
                        }
                        tv_all_money.setText(mInvoicesDetailBean.getSumMoney());
                        tv_all_money_without_sui.setText(mInvoicesDetailBean.getSumRmtMoney());

                    } else {
                        ZCUtils.showMsg(InvoiceAddActivity.this, mInvoicesDetailBean.getMessage());
                    }
                } else if (condition == SAVE) {//保存
                    myProgressDialog.dismiss();
                    SuccessBackBean mSuccessBackBean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    // The save reply's state is compared as the string "1". On success it records
                    // the new id and number, so later submit and update target this record, and it
                    // swaps save for update.
                    if ("1".equals(mSuccessBackBean.getState())) {
                        ZCUtils.showMsg(InvoiceAddActivity.this, mSuccessBackBean.getMessage());
                        mIsRefresh = true;
                        mId = mSuccessBackBean.getId();
                        mTvOrderNumber.setText(mSuccessBackBean.getNumber());
                        mBtnSave.setVisibility(View.GONE);
                        mBtnUpdate.setVisibility(View.VISIBLE);
                        Intent intent = new Intent();
                        intent.putExtra("isRefresh", mIsRefresh);
                        setResult(1, intent);
                    } else {
                        ZCUtils.showMsg(InvoiceAddActivity.this, mSuccessBackBean.getMessage());
                    }
                } else if (condition == CHECK_AMOUNT) {//开票金额区域检验
                    myProgressDialog.dismiss();
                    CheckAmountBean mCheckAmountBean = ParseUtils.parseJson(result, CheckAmountBean.class);
                    if (mCheckAmountBean.getState() == 1) {//正确
                        // continueSign 1 proceeds straight to save or update. 2 asks for
                        // confirmation with a message ending in the continue suffix. 3 refuses,
                        // showing only an OK button under a message with the refusal suffix.
                        if (mCheckAmountBean.getContinueSign() == 1) {//直接执行保存或者更新不需要提示
                            if (mClickIndex == 1) {
                                save();
                            } else if (mClickIndex == 2) {
                                update();
                            }
                        } else if (mCheckAmountBean.getContinueSign() == 2) {//保存或者更新需要提示
                            showAlertDialog();
                            mTextViewMsg.setText(mCheckAmountBean.getMessage() + ",是否继续？");
                            mButtonOK.setText("继续");
                            mButtonNO.setText("取消");
                        } else if (mCheckAmountBean.getContinueSign() == 3) {//保存或者更新禁止操作
                            showAlertDialog();
                            mTextViewMsg.setText(mCheckAmountBean.getMessage() + ", 操作不成功!");
                            mButtonOK.setText("确定");
                            mButtonNO.setVisibility(View.GONE);
                        }
                    } else {
                        ZCUtils.showMsg(InvoiceAddActivity.this, mCheckAmountBean.getMessage());
                    }
                } else if (condition == UPDATER) {//修改
                    myProgressDialog.dismiss();
                    SuccessBackBean mSuccessBackBean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    if ("1".equals(mSuccessBackBean.getState())) {
                        Intent intent = new Intent();
                        intent.putExtra("isRefresh", true);
                        setResult(1, intent);
                        ZCUtils.showMsg(InvoiceAddActivity.this, mSuccessBackBean.getMessage());
                    } else {
                        ZCUtils.showMsg(InvoiceAddActivity.this, mSuccessBackBean.getMessage());
                    }
                } else if (condition == SUBIMT) {//提交
                    myProgressDialog.dismiss();
                    SuccessBackBean mSuccessBackBean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    if ("1".equals(mSuccessBackBean.getState())) {
                        ZCUtils.showMsg(InvoiceAddActivity.this, mSuccessBackBean.getMessage());
                        Intent intent = new Intent();
                        intent.putExtra("isRefresh", true);
                        setResult(1, intent);
                        finish();
                    } else {
                        ZCUtils.showMsg(InvoiceAddActivity.this, mSuccessBackBean.getMessage());
                    }
                } else if (condition == SETTING) {//获取设置
                    // In edit mode the invoice load starts before the settings are parsed, and
                    // condition switches to DETAIL. The progress dialog is left for that load to
                    // dismiss.
                    if (!getIntent().getBooleanExtra("isAdd", true)) {
                        mId = getIntent().getStringExtra("id");
                        getInvoidceDetail();
                        tv_title.setText("修改开发票");
                    } else {
                        myProgressDialog.dismiss();
                    }
                    InvoiceSettingBean mSettingBean = ParseUtils.parseJson(result, InvoiceSettingBean.class);
                    if (mSettingBean.getState() == 1) {
                        // Each flag is true only when its setting is exactly "1". Empty or missing
                        // values keep the defaults: false, and 60 days for the limit.
                        mMustSelect = TextUtils.isEmpty(mSettingBean.getDefaultMustFill()) ? false :
                                "1".equals(mSettingBean.getDefaultMustFill());
                        mLimitTime = TextUtils.isEmpty(mSettingBean.getLimitOutStoreDate()) ? false :
                                "1".equals(mSettingBean.getLimitOutStoreDate())
                        ;
                        mLimitTimeDay = TextUtils.isEmpty(mSettingBean.getLimitOutSotreDateDay()) ? 60
                                : Mutils.string2int(mSettingBean.getLimitOutSotreDateDay());

                        mStaffDefaultDep = TextUtils.isEmpty(mSettingBean.getSetDepartmentByCompersonnel())
                                ? false : "1".equals(mSettingBean.getSetDepartmentByCompersonnel());
                        mClientDefaultDep = TextUtils.isEmpty(mSettingBean.getDefaultComDepartment())
                                ? false : "1".equals(mSettingBean.getDefaultComDepartment());
                        mDepClearClient = TextUtils.isEmpty(mSettingBean.getDcSet())
                                ? false : "1".equals(mSettingBean.getDcSet());
                        mDepClearStaff = TextUtils.isEmpty(mSettingBean.getDpSet())
                                ? false : "1".equals(mSettingBean.getDpSet());
                        issuingUnitFieldSet = mSettingBean.getIssuingUnitFieldSet();//出票单位设置

                        // Appended rather than replaced, so a second settings reply would add the
                        // same labels again.
                        defaultMustFillFields.addAll(mSettingBean.getDefaultMustFillFields());//必填字段

                        initMust();

                        isSaveAllOrderSet = mSettingBean.getIsSaveAllOrderSet();

                        // Only one of the issuing-unit and business-company rows is shown, chosen
                        // by issuingUnitFieldSet.
                        if (!TextUtils.isEmpty(issuingUnitFieldSet) && issuingUnitFieldSet.equals("2")) {//运营公司
                            ll_businessComId.setVisibility(View.VISIBLE);
                            ll_issuingUnitName.setVisibility(View.GONE);
                        } else {
                            ll_businessComId.setVisibility(View.GONE);
                            ll_issuingUnitName.setVisibility(View.VISIBLE);
                        }

                        // The goods button appears only when showNOut is "1", so no-source rows
                        // can be added only then.
                        if (!TextUtils.isEmpty(mSettingBean.getShowNOut()) && "1".equals(mSettingBean.getShowNOut())) {//录入货品
                            mBtnAddGoods.setVisibility(View.VISIBLE);
                        } else {
                            mBtnAddGoods.setVisibility(View.GONE);
                        }

                    } else {
                        ZCUtils.showMsg(InvoiceAddActivity.this, mSettingBean.getMessage());
                    }
                } else if (condition == SEARCH_TAXNUM) {//税号相关
                    myProgressDialog.dismiss();
                    InvoicesDetailBean mInvoicesDetailBean = ParseUtils.parseJson(result,
                            InvoicesDetailBean.class);
                    if (mInvoicesDetailBean.getState() == 1) {
                        // mClientDefaultDep lets the client's default staff member and department
                        // replace the current ones. The billing fields below are replaced whatever
                        // its value.
                        if (mClientDefaultDep) {
                            mStaffId = mInvoicesDetailBean.getComPersonnelId();
                            mTvStaff.setText(TextUtils.isEmpty(mInvoicesDetailBean.getComPersonnelName()) ?
                                    "" : mInvoicesDetailBean.getComPersonnelName());//业务员
                            mDepId = mInvoicesDetailBean.getDepId();
                            mTvDepartment.setText(TextUtils.isEmpty(mInvoicesDetailBean.getDepName()) ?
                                    "" : mInvoicesDetailBean.getDepName());//部门
                        }

                        mTvTaxNumber.setText(TextUtils.isEmpty(mInvoicesDetailBean.getTaxNum()) ?
                                "" : mInvoicesDetailBean.getTaxNum());//税号
                        mTvClientName.setText(TextUtils.isEmpty(mInvoicesDetailBean.getBuildInvoiceComName()) ?
                                "" : mInvoicesDetailBean.getBuildInvoiceComName());//开票单位
                        mEtLinkman.setText(TextUtils.isEmpty(mInvoicesDetailBean.getLinkPersonnel()) ?
                                "" : mInvoicesDetailBean.getLinkPersonnel());//联系人
                        mEtAddress.setText(TextUtils.isEmpty(mInvoicesDetailBean.getAddress()) ?
                                "" : mInvoicesDetailBean.getAddress());//地址
                        mEtTel.setText(TextUtils.isEmpty(mInvoicesDetailBean.getTel()) ?
                                "" : mInvoicesDetailBean.getTel());//电话
                        mEtPhone.setText(TextUtils.isEmpty(mInvoicesDetailBean.getMobileTel()) ?
                                "" : mInvoicesDetailBean.getMobileTel());//手机
                        mTvBank.setText(TextUtils.isEmpty(mInvoicesDetailBean.getDepositBank()) ?
                                "" : mInvoicesDetailBean.getDepositBank());//开户行
                        etAccount.setText(mInvoicesDetailBean.getAccount());//账号
                    } else {
                        ZCUtils.showMsg(InvoiceAddActivity.this, mInvoicesDetailBean.getMessage());
                    }

                }
            } catch (Exception e) {
                // Any exception during parsing or handling is treated as an expired login. The
                // dialog is built only if none is showing, and its OK button closes all
                // activities.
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
        public void onResponseFailure(String result, String method) {
            if (isFinishing()) {
                return;
            }
            // A failed settings request still loads the invoice in edit mode. Defaults then stay
            // in force, including whole-order mode.
            if (condition == SETTING) {
                if (!getIntent().getBooleanExtra("isAdd", true)) {
                    mId = getIntent().getStringExtra("id");
                    getInvoidceDetail();
                } else {
                    myProgressDialog.dismiss();
                }
            } else {
                myProgressDialog.dismiss();
            }

            // Timeouts and refused connections get fixed messages. Any other failure text is shown
            // as received.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(InvoiceAddActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(InvoiceAddActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(InvoiceAddActivity.this, result);
            }


        }
    };

    /**
     * Recomputes the displayed totals from the three source lists. detailListDatas is a merged
     * copy of two of them, so it is skipped to avoid counting rows twice.
     */
    private void setTotal() {
        double hj = 0;
        double rmtHj = 0;
        for (int i = 0; i < detailSelectDatas.size(); i++) {
            // A sourced row with modifySign "1" adds its edited thisMoney. For example, thisMoney
            // "80" with money "100" adds 80. rmtMoney is added either way.
            if (!TextUtils.isEmpty(detailSelectDatas.get(i).getModifySign())&&detailSelectDatas.get(i).getModifySign().equals("1")){
                hj = Arith.add(hj+"",detailSelectDatas.get(i).getThisMoney());
                rmtHj = Arith.add(rmtHj+"",detailSelectDatas.get(i).getRmtMoney());
            }else {
                hj = Arith.add(hj+"",detailSelectDatas.get(i).getMoney());
                rmtHj = Arith.add(rmtHj+"",detailSelectDatas.get(i).getRmtMoney());
            }

        }
        for (int i = 0; i < allSelectDatas.size(); i++) {
            if (!TextUtils.isEmpty(allSelectDatas.get(i).getModifySign())&&allSelectDatas.get(i).getModifySign().equals("1")){
                hj = Arith.add(hj+"",allSelectDatas.get(i).getThisMoney());
                rmtHj = Arith.add(rmtHj+"",allSelectDatas.get(i).getRmtMoney());
            }else {
                hj = Arith.add(hj+"",allSelectDatas.get(i).getMoney());
                rmtHj = Arith.add(rmtHj+"",allSelectDatas.get(i).getRmtMoney());
            }

        }
        // No-source rows always add money, with no modifySign check.
        for (int i = 0; i < noSourceSelectDatas.size(); i++) {
            hj = Arith.add(hj+"",noSourceSelectDatas.get(i).getMoney());
            rmtHj = Arith.add(rmtHj+"",noSourceSelectDatas.get(i).getRmtMoney());
        }
        // The total row is hidden once all three lists are empty, for example after a company or
        // client change clears them.
        if ((allSelectDatas.size()+detailSelectDatas.size()+noSourceSelectDatas.size()>0)){
            ll_sum_money.setVisibility(View.VISIBLE);
        }else {
            ll_sum_money.setVisibility(View.GONE);
        }
        // Both sums are passed through Mutils.removeZero before display.
        tv_all_money.setText(Mutils.removeZero(hj+""));
        tv_all_money_without_sui.setText(Mutils.removeZero(rmtHj+""));
    }

}
