/*
 * Lets the user create or edit a receipt of money from a client. The receipt has a header (date,
 * company, department, staff, client, tag) and a list of detail rows (payment mode, amount,
 * accounting subject, remark, balance use). Startup runs a chain of requests: settings, then the
 * finance-module check, then, in edit mode only, the record load, which may chain to the client's
 * balance totals. Most requests share netUtil, and the field condition, set just before each send,
 * tells mOnResponseNetFinishListener which reply it is parsing. Picker screens return through
 * onActivityResult by request code.
 */
package com.solrinix.app.receivemoney;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ReceiveMoneyAddActivity extends BaseActivity {
    /***标志当前的请求**/
    private final static int SEARCH	 = 1;
    /**
     * Each of these values is written to condition just before a netUtil request, and
     * onResponseSucceed reads condition when the reply arrives. Only one netUtil request can
     * therefore be outstanding at a time for its reply to be parsed correctly.
     */
    private final static int SAVE = 2;//暂存
    private final static int COMMIT = 3;//提交
    private final static int GETALLNEWMONEY = 4;
    private final static int UPDATE = 5;//修改
    private final static int DELETE = 6;//删除
    private final static int SETTINGS = 7;//参数设置
    private final static int GETDEPARTMENTBYSET = 8;
    private final static int ISBUYFINANCEMODULE = 9;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_comIds)
    TextView tv_comIds;
    @BindView(R.id.tv_depIds)
    TextView tv_depIds;
    @BindView(R.id.tv_comPersonnelIds)
    TextView tv_comPersonnelIds;
    @BindView(R.id.tv_clientIds)
    TextView tv_clientIds;
    @BindView(R.id.tv_tagId)
    TextView tv_tagId;
    @BindView(R.id.iv_clear_tagId)
    ImageView iv_clear_tagId;
    @BindView(R.id.tv_leaveArrearageMoney)
    TextView tv_leaveArrearageMoney;
    @BindView(R.id.tv_leaveSellBalanceMoney)
    TextView tv_leaveSellBalanceMoney;
    @BindView(R.id.tv_leaveOldBalanceMoney)
    TextView tv_leaveOldBalanceMoney;
    @BindView(R.id.tv_leaveOtherBalanceMoney)
    TextView tv_leaveOtherBalanceMoney;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_add_one)
    Button btn_add_one;


    /**
     * Adapter over retailStoreList. It also keeps its own row-change flag and receives the
     * finance-module flag from the ISBUYFINANCEMODULE reply.
     */
    private ReceiveMoneyAddAdapter listAdapter;

    /**
     * Detail rows, shared by reference with listAdapter, which initData builds from this list.
     * Every add, remove or field change here must be followed by a notify call for the list to
     * redraw. save and update send row i under the suffix i + 1.
     */
    private List<ReceiveMoneyDetailBean.BalancesBean> retailStoreList = new ArrayList<>();
    /**
     * Server id of the receipt. In edit mode it is read from the intent; in add mode it is set
     * from the reply of the first successful save. getData, update, commit and deleteItem all send
     * it.
     */
    private String incomeNewId;
    /**
     * The row last tapped in the list. The picker results in onActivityResult and the delete
     * confirmation in onClick all act on this index. It must still point at the same row when they
     * run.
     */
    private int currentPosition;
    /**
     * Selected header ids. An empty string means nothing is chosen; hasEnpty and hasEnpty2 reject
     * that, and the clear buttons restore it.
     */
    private String comIds = "", clientIds = "", depIds = "", comPersonnelIds = "", tagId = "";
    /**
     * Read from the intent extra in onCreate. It decides the initial screen state and whether the
     * startup chain ends with getData.
     */
    private boolean isAdd = true;//当前是新增界面还是修改界面
    /**
     * Payment-mode property values for which a row gets setShowCZ(true). The check runs both when
     * rows are loaded and when a payment mode is picked.
     */
    private List<String> montyStyles = new ArrayList<>();
    /**
     * Unsaved-edit flag for the header. It is set when a header picker opens or a row picker
     * returns, and cleared only by a successful save or update. Back and commit read it.
     */
    private boolean hasChange;
    /**
     * Overwritten by the record load and by every payment-mode pick, so it holds the last of those
     * values rather than any particular row's value. The subject-picker gate in initData reads it.
     */
    private String defaultJcAccountantSubjectId;//默认的结算科目的id
    @BindView(R.id.ll_current_data)
    LinearLayout ll_current_data;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.iv_clear_depIds)
    ImageView iv_clear_depIds;
    @BindView(R.id.iv_clear_comPersonnelIds)
    ImageView iv_clear_comPersonnelIds;
    @BindView(R.id.iv_clear_clientIds)
    ImageView iv_clear_clientIds;

    @BindView(R.id.rv_money)
    RecyclerView rv_money;
    @BindView(R.id.ll_qiankuan)
    LinearLayout ll_qiankuan;
    /**
     * Backing list of the rv_money grid. Each getAllComDepartmentAboutNewMoney reply replaces its
     * contents completely.
     */
    private List<ReceiveNewMoneyBean.DetailsBean> moneyDetails = new ArrayList<>();
    private ReceiveNewMoneyAdapter receiveNewMoneyAdapter;//收款明细的
    /**
     * Compared against the same threshold in three places. That check gates the arrears panel, the
     * grid refresh after a date change and the grid refresh after a client pick.
     */
    private String backVersion;//后台的版本号 如果是3-4.0.1-2.3进行新的交互

    /**
     * The order matters: views are bound before any field is touched, and initData runs before
     * receiveMoneySettings. initData registers the listener that receives the settings reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_money_add);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Must run before any view field below is used; until then the fields are null.
        ButterKnife.bind(this);
        backVersion = SpUtils.getInstance(this).getString("version", "");
        // Compares the numeric parts of the version strings in order. An empty stored
        // version sorts before the threshold and keeps the arrears panel hidden.
        if (Mutils.isVersionAtLeast(backVersion, "MT3-4.0.1-2.3")) {
            ll_qiankuan.setVisibility(View.VISIBLE);
        }
        // Registers the netUtil listener, so it has to precede the first request.
        initData();
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        // Starts the startup chain: settings, then the finance-module check, then getData in edit
        // mode.
        receiveMoneySettings();
        if (isAdd) {
            // Add mode starts with one blank row, so the user can fill in a line without pressing
            // add. The date defaults to today and the company to the one stored in preferences.
            retailStoreList.add(new ReceiveMoneyDetailBean.BalancesBean());

            tv_date.setText(DateUtil.getDate(new Date()));
            comIds = SpUtils.getInstance(this).getString("company_id", "");
            tv_comIds.setText(SpUtils.getInstance(this).getString("company_name", ""));

        } else {
            // Edit mode only keeps the id here. The record itself arrives later, when the startup
            // chain reaches getData.
            incomeNewId = getIntent().getStringExtra("id");
            // The save button's label also serves as its mode. onViewClicked calls update() when
            // it reads this text and save() when it reads the other label.
            tv_save.setText("修改");
            tvTitle.setText("修改收款");
        }
    }

    /**
     * Fills the payment-property list and sets up both lists with their adapters. It also
     * registers the shared net listener and routes row taps by the id of the child view that was
     * tapped.
     */
    private void initData() {
        montyStyles.add("销售返利");
        montyStyles.add("销售返利(次)");
        montyStyles.add("销售返利(月)");
        montyStyles.add("销售返利(年)");
        montyStyles.add("三包冲帐");
        montyStyles.add("运费冲帐");
        montyStyles.add("其它冲帐");
        montyStyles.add("手续费");
        // Two-column grid for the money breakdown.
        rv_money.setLayoutManager(new GridLayoutManager(ReceiveMoneyAddActivity.this, 2));
        receiveNewMoneyAdapter = new ReceiveNewMoneyAdapter(moneyDetails);
        rv_money.setAdapter(receiveNewMoneyAdapter);
        listAdapter = new ReceiveMoneyAddAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ReceiveMoneyAddActivity.this));
        mRecyclerView.setAdapter(listAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored first, because every branch below works on this row, either directly or
                // through onActivityResult or the delete dialog.
                currentPosition = position;
                if (view.getId() == R.id.img_delete) {
                    // The dialog is shown before its text is set. onClick later recognises the
                    // delete action by comparing the dialog text with this exact string, so the
                    // two must stay identical.
                    showAlertDialog();
                    mTextViewMsg.setText("是否删除该条明细？");
                } else if (view.getId() == R.id.tv_paymentModeId) {//回款方式
                    // A payment mode can only be picked once the header is complete. hasEnpty2
                    // shows a toast for the first missing field.
                    if (hasEnpty2())
                        return;
                    Intent intent = new Intent(ReceiveMoneyAddActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("comId", comIds);
                    intent.putExtra("QUERYTITLE", "回款方式");
                    // Request code 6. The result sets the row's payment mode, resets its amount
                    // and replaces its subject.
                    startActivityForResult(intent, 6);
                } else if (view.getId() == R.id.tv_jcAccountantSubject) {//会计科目
                    if (hasEnpty2())
                        return;
                    // The subject picker opens only if the row has no subject, or there is no
                    // default subject, or settings allow editing with "1". For example, if the row
                    // subject is set, the default is set and the setting is "0", the tap does
                    // nothing.
                    boolean isNoBinding1 = TextUtils.isEmpty(retailStoreList.get(position).getJcAccountantSubjectId());//当前收款科目是否绑定，否：空，是：有值,不可编辑
                    boolean isNoBinding2 = TextUtils.isEmpty(defaultJcAccountantSubjectId);//默认的结算科目的id是否绑定，否：空，是：有值,不可编辑
                    boolean hasSetIsEditable = !TextUtils.isEmpty(Constant.accountantSubjectUpdate) && Constant.accountantSubjectUpdate.equals("1");//是否在设置设置了结算科目可编辑,当前设置了  是
                    if (isNoBinding1 || isNoBinding2 || hasSetIsEditable) {
                        Intent intent = new Intent(ReceiveMoneyAddActivity.this, ClientInfoQueryActivity.class);
                        intent.putExtra("QUERYACTIVITY", true);
                        intent.putExtra("comId", comIds);
                        intent.putExtra("QUERYTITLE", "会计科目");
                        startActivityForResult(intent, 7);
                    }
                } else if (view.getId() == R.id.btn_balanceIdsMoney) {
                    // Balance use has no header check. The screen receives the header ids and this
                    // row's current values, and request code 8 writes the chosen amount and
                    // balance string back into the row.
                    Intent intent = new Intent(ReceiveMoneyAddActivity.this, UseBalanceActivity.class);
                    intent.putExtra("comIds", comIds);
                    intent.putExtra("clientId", clientIds);
                    intent.putExtra("orderDepartmentId", depIds);
                    intent.putExtra("orderDepartmentName", tv_depIds.getText().toString());
                    intent.putExtra("orderTagId", tagId);
                    intent.putExtra("incomeId", retailStoreList.get(position).getIncomeId());
                    intent.putExtra("paymentModeProperty", retailStoreList.get(position).getPaymentModeProperty());
                    intent.putExtra("balanceIdsMoney", retailStoreList.get(position).getBalanceIdsMoney());
                    startActivityForResult(intent, 8);
                }
            }
        });
    }

    /**
     * Loads the saved receipt by incomeNewId. It runs at the end of the edit-mode startup chain
     * and after every successful save or update, so the screen shows the server's copy. The
     * progress dialog stays up until the SEARCH branch dismisses it or passes it on to
     * getAllNewMoney.
     */
    public void getData() {
        myProgressDialog.show();
        condition = SEARCH;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop company id into an empty string.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", incomeNewId);
        netUtil.getNetGetRequest(base_url + "/PhoneIncomeNewAction.do?method=phoneSearchOneRecord", params);
    }

    /**验证是否购买财务模块*/
    public void isBuyfinancemodule() {
        // Second startup step, sent only after the settings reply succeeds. Its reply passes the
        // flag to the adapter and, in edit mode, moves on to getData.
        myProgressDialog.show();
        condition = ISBUYFINANCEMODULE;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(base_url + "/MobilePhoneAction.do?method=isBuyFinanceModule", params);
    }

    /**
     * Refreshes the money-breakdown grid for the current date, company and client. It uses OkHttp
     * with its own callback instead of netUtil, so it neither sets nor reads condition. It can
     * therefore run alongside a netUtil request, as it does after a client pick; it only shares
     * the progress dialog.
     */
    public void getAllComDepartmentAboutNewMoney() {
        myProgressDialog.show();
        OkHttpUtils
                .post()
                .url(base_url + "/PhoneIncomeNewAction.do?method=getAllComDepartmentAboutNewMoney")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("dates", tv_date.getText().toString())
                .addParams("comId", comIds)
                .addParams("clientId", clientIds)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error only dismisses the dialog; the grid keeps its old content.
                        myProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Skips all UI work once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            // Dismissed before parsing, so a parse failure, which is swallowed
                            // below, does not leave the dialog showing.
                            myProgressDialog.dismiss();
                            ReceiveNewMoneyBean bean = ParseUtils.parseJson(response, ReceiveNewMoneyBean.class);
                            if (bean.getState().equals("1")) {
                                List<ReceiveNewMoneyBean.DetailsBean> details = bean.getDetails();
                                // The list is replaced rather than appended to, so the grid always
                                // matches the latest reply.
                                moneyDetails.clear();
                                moneyDetails.addAll(details);
                                receiveNewMoneyAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showShortToast(bean.getMessage());
                            }
                        } catch (Exception e) {
                        }

                    }
                });

    }

    /**获取参数设置
     */
    public void receiveMoneySettings() {
        // First request of the startup chain. On success its flags are stored in static Constant
        // fields that validation, the pickers and the clear buttons read, and isBuyfinancemodule
        // follows. On failure the chain stops here.
        myProgressDialog.show();
        condition = SETTINGS;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(base_url + "/PhoneIncomeNewAction.do?method=getSettings", params);
    }

    /**获取客户当前的欠款及余额
     */
    public void getAllNewMoney() {
        // Fetches the client's remaining arrears and balances for the current header. A successful
        // reply shows ll_current_data with four amounts.
        myProgressDialog.show();
        condition = GETALLNEWMONEY;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("dates", tv_date.getText().toString());
        params.addBodyParameter("comId", comIds);
        params.addBodyParameter("clientId", clientIds);
        params.addBodyParameter("comDepartmentId", depIds);
        netUtil.getNetGetRequest(base_url + "/PhoneIncomeNewAction.do?method=getAllNewMoney", params);
    }

    /***根据客户获取部门和职员
     */
    public void getDepartmentBySet() {
        // Sent after a client is chosen. The reply may fill in default staff and department, and
        // afterwards getAllNewMoney runs only if both client and staff are set.
        myProgressDialog.show();
        condition = GETDEPARTMENTBYSET;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("name", "");
        params.addBodyParameter("clientId", clientIds);
        params.addBodyParameter("comDepartmentId", depIds);
        params.addBodyParameter("comId", comIds);
        netUtil.getNetGetRequest(base_url + "/PhoneIncomeNewAction.do?method=getDepartmentBySet", params);
    }

    /**
     * 整单暂存
     */
    public void save(String continueSign) {
        // Saves a new receipt. continueSign is empty on the first attempt. If the server answers
        // with state 2 and the user confirms, save("1") sends the same data again with the flag.
        myProgressDialog.show();
        condition = SAVE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The date is taken from the label text, so the value sent is the one shown.
        params.addBodyParameter("dates", tv_date.getText().toString());
        params.addBodyParameter("comId", comIds);
        params.addBodyParameter("comDepartmentId", depIds);
        params.addBodyParameter("comPersonnelId", comPersonnelIds);
        params.addBodyParameter("clientId", clientIds);
        params.addBodyParameter("tagId", tagId);
        params.addBodyParameter("rowSize", retailStoreList.size() + "");
        if (!TextUtils.isEmpty(continueSign)) {
            params.addBodyParameter("continueSign", continueSign);//确认提示后继续保存时传1
        }
        // Rows are flattened into suffixed parameters starting at 1. For example, two rows give
        // rowSize "2" plus money_1 and money_2, and likewise for the other five fields.
        for (int i = 0; i < retailStoreList.size(); i++) {
            int rowIndex = i + 1;//从1开始传递
            params.addBodyParameter("incomeId_" + rowIndex, retailStoreList.get(i).getIncomeId());
            params.addBodyParameter("paymentModeId_" + rowIndex, retailStoreList.get(i).getPaymentModeId());
            params.addBodyParameter("money_" + rowIndex, retailStoreList.get(i).getMoney());
            params.addBodyParameter("jcAccountantSubject_" + rowIndex, retailStoreList.get(i).getJcAccountantSubjectId());
            params.addBodyParameter("remark_" + rowIndex, retailStoreList.get(i).getRemark());
            params.addBodyParameter("balanceIdsMoney_" + rowIndex, retailStoreList.get(i).getBalanceIdsMoney());
        }
        netUtil.getNetGetRequest(base_url + "/PhoneIncomeNewAction.do?method=wholeSave", params);
    }

    /**
     *修改单据
     */
    public void update() {
        // Sends the same payload as save, plus incomeNewId, to the update action. There is no
        // confirmation round, so any state other than 1 only shows the message.
        myProgressDialog.show();
        condition = UPDATE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("incomeNewId", incomeNewId);
        params.addBodyParameter("dates", tv_date.getText().toString());
        params.addBodyParameter("comId", comIds);
        params.addBodyParameter("comDepartmentId", depIds);
        params.addBodyParameter("comPersonnelId", comPersonnelIds);
        params.addBodyParameter("clientId", clientIds);
        params.addBodyParameter("tagId", tagId);
        params.addBodyParameter("rowSize", retailStoreList.size() + "");
        for (int i = 0; i < retailStoreList.size(); i++) {
            int rowIndex = i + 1;//从1开始传递
            params.addBodyParameter("incomeId_" + rowIndex, retailStoreList.get(i).getIncomeId());
            params.addBodyParameter("paymentModeId_" + rowIndex, retailStoreList.get(i).getPaymentModeId());
            params.addBodyParameter("money_" + rowIndex, retailStoreList.get(i).getMoney());
            params.addBodyParameter("jcAccountantSubject_" + rowIndex, retailStoreList.get(i).getJcAccountantSubjectId());
            params.addBodyParameter("remark_" + rowIndex, retailStoreList.get(i).getRemark());
            params.addBodyParameter("balanceIdsMoney_" + rowIndex, retailStoreList.get(i).getBalanceIdsMoney());
        }
        netUtil.getNetGetRequest(base_url + "/PhoneIncomeNewAction.do?method=wholeUpdate", params);
    }

    /**
     * 提交
     */
    public void commit() {
        // Sends only incomeNewId, with no header or rows. onViewClicked refuses to commit while
        // either change flag is set, so what gets committed is what was last saved.
        myProgressDialog.show();
        condition = COMMIT;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("incomeNewId", incomeNewId);
        netUtil.getNetGetRequest(base_url + "/PhoneIncomeNewAction.do?method=finish", params);
    }

    /**
     * Holds the state 2 message from save. onClick compares the dialog text with it to decide that
     * OK means save("1").
     */
    private String messageOneday = "";//保存时需要确认的提示信息
    /**
     * 删除
     */
    public void deleteItem(String incomeId) {
        // Deletes a saved row on the server. The row at currentPosition is removed locally only
        // after a state 1 reply, so currentPosition must still name that row when the reply
        // arrives.
        myProgressDialog.show();
        condition = DELETE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("incomeNewId", incomeNewId);
        params.addBodyParameter("incomeId", incomeId);
        netUtil.getNetGetRequest(base_url + "/PhoneIncomeNewAction.do?method=delete", params);
    }

    /**
     * 请求网络后，回复这里
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        // Dispatches every netUtil reply on condition. Branches that chain another request leave
        // the progress dialog open for it; the others dismiss it themselves.
        @Override
        public void onResponseSucceed(String result, String url) {
            if (isFinishing()) {
                return;
            }
            try {
                // Copies the header ids and names from the record, then shows each clear icon
                // whose field is non-empty. The tag icon stays hidden when the tag is required,
                // that is when tagSetting is "1".
                if (condition == SEARCH) {
                    ReceiveMoneyDetailBean bean = ParseUtils.parseJson(result, ReceiveMoneyDetailBean.class);
                    if (bean.getState().equals("1")) {
                        List<ReceiveMoneyDetailBean.BalancesBean> balances = bean.getBalances();
                        comIds = bean.getComId();
                        depIds = bean.getComDepartmentId();
                        comPersonnelIds = bean.getComPersonnelId();
                        clientIds = bean.getClientId();
                        tagId = bean.getTagId();
                        tv_date.setText(bean.getDates());
                        tv_comIds.setText(bean.getComName());
                        tv_depIds.setText(bean.getComDepartmentName());
                        tv_comPersonnelIds.setText(bean.getComPersonnelName());
                        tv_clientIds.setText(bean.getClientName());
                        tv_tagId.setText(bean.getTagName());
                        defaultJcAccountantSubjectId = bean.getDefaultJcAccountantSubjectId();//默认的结算科目的id
                        if (!TextUtils.isEmpty(depIds))
                            iv_clear_depIds.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(comPersonnelIds)) iv_clear_comPersonnelIds.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(clientIds)) iv_clear_clientIds.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(Constant.tagSetting) && Constant.tagSetting.equals("1")) {
                            iv_clear_tagId.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(bean.getTagName())) {
                            iv_clear_tagId.setVisibility(View.VISIBLE);
                        }
                        if (!isAdd) {
                            tv_number.setVisibility(View.VISIBLE);
                            tv_number.setText("单号：" + bean.getNumber());
                        }
                        // Replaces the rows and recomputes each row's showCZ from its payment
                        // property, in the same way the payment-mode picker does.
                        retailStoreList.clear();
                        retailStoreList.addAll(balances);
                        for (int i = 0; i < retailStoreList.size(); i++) {
                            String paymentModeProperty = retailStoreList.get(i).getPaymentModeProperty();
                            if (!TextUtils.isEmpty(paymentModeProperty) && montyStyles.contains(paymentModeProperty))
                                retailStoreList.get(i).setShowCZ(true);
                            else
                                retailStoreList.get(i).setShowCZ(false);
                        }
                        listAdapter.notifyDataSetChanged();
                        // Resets the adapter's change flag now and again after one second, so a
                        // flag raised within that second is cleared too. Commit checks this flag.
                        new  Handler().postDelayed(new Runnable() {
                            public void run() {
                                listAdapter.setHasChange(false);// 延时1秒后重置修改标记
                            }
                        }, 1000);
                        listAdapter.setHasChange(false);
                        // With a client set, the dialog passes to getAllNewMoney; otherwise the
                        // load ends here.
                        if (!TextUtils.isEmpty(clientIds)) {
                            getAllNewMoney();
                        } else {
                            myProgressDialog.dismiss();
                        }
                    } else {
                        myProgressDialog.dismiss();
                        ZCUtils.showMsg(ReceiveMoneyAddActivity.this, bean.getMessage());
                    }
                } else if (condition == SAVE) {
                    // On state 1, keeps the new id and relabels the button so the next press
                    // updates instead of creating. Result code 2 tells the caller something
                    // changed, and getData reloads the saved copy while the dialog stays up.
                    JSONObject dataJson = new JSONObject(result);
                    if (dataJson.getString("state").equals("1")) {
                        incomeNewId = dataJson.getString("id");
                        tv_save.setText("修改");
                        if (dataJson.has("message")) {
                            ToastUtil.showShortToast(dataJson.getString("message"));
                        } else {
                            ToastUtil.showShortToast("保存成功");
                        }
                        hasChange = false;
                        setResult(2);
                        getData();
                    } else if (dataJson.getString("state").equals("2")) {//需要确认后才能继续保存
                        myProgressDialog.dismiss();
                        // The message goes into a yes/no dialog that cannot be cancelled. onClick
                        // sends the save again with continueSign "1" only when OK is pressed.
                        messageOneday = dataJson.getString("message");
                        showAlertDialog();
                        mTextViewMsg.setText(messageOneday);
                        mButtonOK.setText("是");
                        mButtonNO.setText("否");
                        alertDialog.setCancelable(false);
                    } else {
                        myProgressDialog.dismiss();
                        if (dataJson.has("message")) {
                            ToastUtil.showShortToast(dataJson.getString("message"));
                        }
                    }
                }else if (condition == UPDATE) {
                    // Same as the SAVE success path, except that the id is already known.
                    JSONObject dataJson = new JSONObject(result);
                    if (dataJson.getString("state").equals("1")) {
                        if (dataJson.has("message")) {
                            ToastUtil.showShortToast(dataJson.getString("message"));
                        } else {
                            ToastUtil.showShortToast("修改成功");
                        }
                        hasChange = false;
                        setResult(2);
                        getData();
                    } else {
                        myProgressDialog.dismiss();
                        if (dataJson.has("message")) {
                            ToastUtil.showShortToast(dataJson.getString("message"));
                        }
                    }
                } else if (condition == COMMIT) {
                    // The dialog is dismissed up front because this branch chains nothing. A state
                    // 1 reply that carries a message only shows it, and the screen stays open.
                    // Without a message, the screen finishes after 300 ms with result 2.
                    myProgressDialog.dismiss();
                    JSONObject dataJson = new JSONObject(result);
                    if (dataJson.getString("state").equals("1")) {
                        if (dataJson.has("message")) {
                            ToastUtil.showShortToast(dataJson.getString("message"));
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    setResult(2);
                                    ReceiveMoneyAddActivity.this.finish();
                                    ToastUtil.showShortToast("提交成功");
                                }
                            }, 300);
                        }
                    } else {
                        if (dataJson.has("message")) {
                            ToastUtil.showShortToast(dataJson.getString("message"));
                        }
                    }
                } else if (condition == DELETE) {
                    // On success the row at currentPosition is dropped locally to match the
                    // server.
                    myProgressDialog.dismiss();
                    JSONObject dataJson = new JSONObject(result);
                    if (dataJson.getString("state").equals("1")) {
                        if (dataJson.has("message")) {
                            ToastUtil.showShortToast(dataJson.getString("message"));
                        } else {
                            ToastUtil.showShortToast("删除成功");
                        }
                        setResult(2);
                        retailStoreList.remove(currentPosition);
                        listAdapter.notifyItemRemoved(currentPosition);
                    } else {
                        if (dataJson.has("message")) {
                            ToastUtil.showShortToast(dataJson.getString("message"));
                        }
                    }
                } else if (condition == GETALLNEWMONEY) {
                    // Shows the totals panel. A missing key among the four would throw a
                    // JSONException into the catch below.
                    myProgressDialog.dismiss();
                    JSONObject dataJson = new JSONObject(result);
                    if (dataJson.getString("state").equals("1")) {
                        ll_current_data.setVisibility(View.VISIBLE);
                        tv_leaveArrearageMoney.setText(dataJson.getString("leaveArrearageMoney"));
                        tv_leaveSellBalanceMoney.setText(dataJson.getString("leaveSellBalanceMoney"));
                        tv_leaveOldBalanceMoney.setText(dataJson.getString("leaveOldBalanceMoney"));
                        tv_leaveOtherBalanceMoney.setText(dataJson.getString("leaveOtherBalanceMoney"));
                    } else {
                        if (dataJson.has("message")) {
                            ToastUtil.showShortToast(dataJson.getString("message"));
                        }
                    }
                }else if (condition == GETDEPARTMENTBYSET) {
                    // Fills in staff and department only when the reply gives non-empty ids, so an
                    // empty answer keeps the user's current choices.
                    JSONObject dataJson = new JSONObject(result);
                    if (dataJson.getString("state").equals("1")) {
                        String comPersonnelId = dataJson.getString("comPersonnelId");
                        String comPersonnelName = dataJson.getString("comPersonnelName");
                        String comDepartmentId = dataJson.getString("comDepartmentId");
                        String comDepartmentName = dataJson.getString("comDepartmentName");
                        if (!TextUtils.isEmpty(comPersonnelId)) {
                            tv_comPersonnelIds.setText(comPersonnelName);
                            comPersonnelIds = comPersonnelId;
                            iv_clear_comPersonnelIds.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(comDepartmentId)) {
                            depIds = comDepartmentId;
                            tv_depIds.setText(comDepartmentName);
                            iv_clear_depIds.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (dataJson.has("message")) {
                            ToastUtil.showShortToast(dataJson.getString("message"));
                        }
                    }
                    // Runs whatever the state was, so the dialog is either passed to
                    // getAllNewMoney or dismissed.
                    if (!TextUtils.isEmpty(clientIds) && !TextUtils.isEmpty(comPersonnelIds)) {
                        getAllNewMoney();
                    } else {
                        myProgressDialog.dismiss();
                    }

                } else if (condition == SETTINGS) {
                    // The settings are stored in static fields, so they outlive this screen and
                    // are read by the validation, pickers and clear buttons here.
                    JSONObject dataJson = new JSONObject(result);
                    if (dataJson.getString("state").equals("1")) {
                        Constant.tagSetting = dataJson.getString("tagSetting");//获取设置中心的品牌，1：必填
                        Constant.deptSetting = dataJson.getString("deptSetting");//获取设置中心的部门，1:必填
                        Constant.zjUseBalance = dataJson.getString("zjUseBalance");//获取设置中心的单笔使用余额 0:走权限   1：不允许    2：允许
                        Constant.dcSet = dataJson.getString("dcSet");//业务员设置的部门框是否可修改 0：否  1是
                        Constant.cdSet = dataJson.getString("cdSet");//业务员设置的客户框是否可修改 0：否  1是
                        Constant.dpSet = dataJson.getString("dpSet");//部门设置的收款职员 是否可修改 0：否  1是
                        Constant.pcSet = dataJson.getString("pcSet");//收款职员设置的收款部门和客户框是否可修改 0：否  1是
                        Constant.accountantSubjectUpdate = dataJson.getString("accountantSubjectUpdate");//收款设置的会计科目是否可修改
                        // Next startup step; the dialog stays open for it.
                        isBuyfinancemodule();
                    } else {
                        myProgressDialog.dismiss();
                        if (dataJson.has("message")) {
                            ToastUtil.showShortToast(dataJson.getString("message"));
                        }
                    }
                } else if (condition == ISBUYFINANCEMODULE) {
                    // Final step in add mode. In edit mode getData follows and keeps the dialog
                    // open.
                    JSONObject dataJson = new JSONObject(result);
                    if (dataJson.getString("state").equals("1")) {
                        String isBuyFinanceModule = dataJson.getString("isBuyFinanceModule");//是否购买财务模块,1:已购买
                        listAdapter.setIsBuyFinanceModule(isBuyFinanceModule);
                        if (isAdd) {
                            myProgressDialog.dismiss();
                        } else {
                            getData();
                        }
                    } else {
                        myProgressDialog.dismiss();
                        if (dataJson.has("message")) {
                            ToastUtil.showShortToast(dataJson.getString("message"));
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse or state exception is reported as a login timeout, shown only if no
                // dialog is showing. OK finishes all activities.
                if (null == alertDialog || !alertDialog.isShowing()) {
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
        public void onResponseFailure(String errorMsg, String url) {
            if (isFinishing()) {
                return;
            }
            if (null != myProgressDialog) {
                myProgressDialog.dismiss();
            }
            if (errorMsg.contains("timed out") || errorMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(ReceiveMoneyAddActivity.this, "连接超时，请稍候重试！");
            } else if (errorMsg.contains("refused")) {
                ZCUtils.showMsg(ReceiveMoneyAddActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ReceiveMoneyAddActivity.this, errorMsg);

            }
        }
    };

    /**
     * Handles the shared alert's buttons. OK chooses its action by comparing the dialog text with
     * the three prompts this screen sets: delete a row, leave with unsaved changes, and the save
     * confirmation. Any other text only closes the dialog.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            if ("是否删除该条明细？".equals(mTextViewMsg.getText().toString())) {
                // A row never saved has no incomeId and is removed locally without a request. A
                // saved row goes through deleteItem and is removed when its reply arrives.
                String incomeId = retailStoreList.get(currentPosition).getIncomeId();
                if (TextUtils.isEmpty(incomeId)) {//新增，没有产生明细id
                    retailStoreList.remove(currentPosition);
                    listAdapter.notifyItemRemoved(currentPosition);
                } else
                    deleteItem(incomeId);
            } else if ("还有信息未保存，是否确认退出？".equals(mTextViewMsg.getText().toString())) {
                finish();
            } else if (messageOneday.equals(mTextViewMsg.getText().toString())) {
                save("1");
            }
        }else if(id == R.id.btn_alert_no){
            alertDialog.dismiss();
        }
    }

    /**
     * Same rule as the back button in onViewClicked: only hasChange is checked, not the adapter's
     * flag.
     */
    @Override
    public void onBackPressed() {
        if (hasChange) {
            showAlertDialog();
            mTextViewMsg.setText("还有信息未保存，是否确认退出？");
        } else {
            finish();
        }
    }


    /**
     * Single handler for all bound header controls, dispatched on view id. The binder wraps each
     * listener in a debouncing one.
     */
    @OnClick({R.id.ib_back, R.id.tv_save, R.id.tv_commit, R.id.tv_date, R.id.iv_clear_date, R.id.tv_comIds, R.id.tv_clientIds,
            R.id.tv_depIds, R.id.tv_comPersonnelIds, R.id.tv_tagId, R.id.btn_add_one, R.id.iv_clear_tagId, R.id.iv_clear_depIds,
            R.id.iv_clear_comPersonnelIds, R.id.iv_clear_clientIds})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                if (hasChange) {
                    showAlertDialog();
                    mTextViewMsg.setText("还有信息未保存，是否确认退出？");
                } else {
                    finish();
                }
                break;
            case R.id.tv_save:
                // Runs the full validation first. Then the button label chooses create or update,
                // and any other label does nothing.
                if (hasEnpty())
                    return;
                if (tv_save.getText().toString().equals("保存"))
                    save("");
                else if (tv_save.getText().toString().equals("修改"))
                    update();
                break;
            case R.id.tv_commit:
                // Commit requires both the header flag and the adapter's row flag to be clear,
                // meaning everything is saved.
                if (hasChange || listAdapter.isHasChange()) {
                    ToastUtil.showShortToast("请先保存");
                    return;
                } else
                    commit();
                break;
            case R.id.tv_date:
                // Marked as changed as soon as the picker opens, even if the user then cancels.
                hasChange = true;
                DateTimePickDialogUtil dateTimePicKDialog4 = new DateTimePickDialogUtil(ReceiveMoneyAddActivity.this, tv_date.getText().toString());
                dateTimePicKDialog4.dateTimePicKDialog(tv_date, null);
                // On OK, and only with a server at or above the threshold, the money grid is
                // refreshed for the new date.
                dateTimePicKDialog4.setOnOkClick(new DateTimePickDialogUtil.OnOkClick() {
                    @Override
                    public void onOkClickListener() {
                        if (Mutils.isVersionAtLeast(backVersion, "MT3-4.0.1-2.3"))//如果是3-4.0.1-2.3进行新的交互
                            getAllComDepartmentAboutNewMoney();
                    }
                });
                break;
            case R.id.tv_comIds:
                hasChange = true;
                Intent intent = new Intent(ReceiveMoneyAddActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_depIds:
                if (!TextUtils.isEmpty(Constant.cdSet) && Constant.cdSet.equals("1") && TextUtils.isEmpty(clientIds)) {//业务员设置的客户框是否可修改 0：否  1是
                    ToastUtil.showShortToast("请先选择客户");
                    return;
                }
                // Department choices are filtered by the chosen company and client. The result
                // comes back under request code 3.
                hasChange = true;
                Intent intentDepartment = new Intent(ReceiveMoneyAddActivity.this, ClientInfoQueryActivity.class);
                intentDepartment.putExtra("QUERYTITLE", "收款部门");
                intentDepartment.putExtra("QUERYACTIVITY", true);
                intentDepartment.putExtra("comId", comIds);
                intentDepartment.putExtra("clientId", clientIds);
                startActivityForResult(intentDepartment, 3);
                break;
            case R.id.tv_comPersonnelIds:
                hasChange = true;
                // Staff choices are filtered by client, company and department. The result comes
                // back under code 4 and may also set the department.
                Intent intentComPersonneIds = new Intent(ReceiveMoneyAddActivity.this, ClientInfoQueryActivity.class);
                intentComPersonneIds.putExtra("QUERYACTIVITY", true);
                intentComPersonneIds.putExtra("QUERYTITLE", "收款职员");
                intentComPersonneIds.putExtra("clientId", clientIds);
                intentComPersonneIds.putExtra("comId", comIds);
                intentComPersonneIds.putExtra("depIds", depIds);
                startActivityForResult(intentComPersonneIds, 4);
                break;
            case R.id.tv_clientIds:
                hasChange = true;
                // Client choices are filtered by company and department. The result comes back
                // under code 2 and chains the department lookup.
                Intent intentClientId = new Intent(ReceiveMoneyAddActivity.this, ClientInfoQueryActivity.class);
                intentClientId.putExtra("QUERYTITLE", "收款客户");
                intentClientId.putExtra("QUERYACTIVITY", true);
                intentClientId.putExtra("comId", comIds);
                intentClientId.putExtra("depIds", depIds);
                startActivityForResult(intentClientId, 2);
                break;
            case R.id.tv_tagId:
                hasChange = true;
                // Tag picker. Its result comes back with result code 11, not 2.
                Intent intentTag = new Intent(ReceiveMoneyAddActivity.this, ClientInfoQueryActivity.class);
                intentTag.putExtra("QUERYTITLE", "品牌1");
                intentTag.putExtra("QUERYACTIVITY", true);
                intentTag.putExtra("addBttag", "2");//如果是2表示选择品牌1
                startActivityForResult(intentTag, 5);
                break;
            case R.id.btn_add_one:
                // New rows need a complete header, as the payment-mode picker does. The blank row
                // is appended at the end.
                if (hasEnpty2())
                    return;
                retailStoreList.add(new ReceiveMoneyDetailBean.BalancesBean());
                listAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_clear_tagId:
                // Clearing a field does not set hasChange.
                tagId = "";
                tv_tagId.setText("");
                iv_clear_tagId.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_depIds:
                // Clearing the department always clears staff too, and also clears the client when
                // dcSet is "1".
                tv_depIds.setText("");
                depIds = "";
                iv_clear_depIds.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(Constant.dcSet) && Constant.dcSet.equals("1")) {//业务员设置的部门框是否可修改 0：否  1是
                    tv_clientIds.setText("");
                    clientIds = "";
                    iv_clear_clientIds.setVisibility(View.GONE);
                }
                tv_comPersonnelIds.setText("");
                comPersonnelIds = "";
                iv_clear_comPersonnelIds.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_comPersonnelIds:
                // Clearing staff also clears the client when pcSet is "1"; the department stays.
                tv_comPersonnelIds.setText("");
                comPersonnelIds = "";
                iv_clear_comPersonnelIds.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(Constant.pcSet) && Constant.pcSet.equals("1")) {//收款职员设置的收款部门和客户框是否可修改 0：否  1是
                    tv_clientIds.setText("");
                    clientIds = "";
                    iv_clear_clientIds.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_clear_clientIds:
                // Clearing the client always clears staff, and also clears the department when
                // cdSet is "1".
                tv_clientIds.setText("");
                clientIds = "";
                iv_clear_clientIds.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(Constant.cdSet) && Constant.cdSet.equals("1")) {//业务员设置的客户框是否可修改 0：否  1是
                    tv_depIds.setText("");
                    depIds = "";
                    iv_clear_depIds.setVisibility(View.GONE);
                }
                tv_comPersonnelIds.setText("");
                comPersonnelIds = "";
                iv_clear_comPersonnelIds.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 判断主表是否有空
     */
    private boolean hasEnpty() {
        // Checks the fields in a fixed order and stops at the first gap with a toast. The tag is
        // required only when tagSetting is "1".
        if (TextUtils.isEmpty(tv_date.getText().toString())) {
            ToastUtil.showShortToast("请选择日期");
            return true;
        }
        if (TextUtils.isEmpty(comIds)) {
            ToastUtil.showShortToast("请选择公司");
            return true;
        }
        if (TextUtils.isEmpty(clientIds)) {
            ToastUtil.showShortToast("请选择客户");
            return true;
        }
        if (TextUtils.isEmpty(depIds)) {
            ToastUtil.showShortToast("请选择部门");
            return true;
        }
        if (TextUtils.isEmpty(comPersonnelIds)) {
            ToastUtil.showShortToast("请选择职员");
            return true;
        }
        if (TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(Constant.tagSetting) && Constant.tagSetting.equals("1")) {//获取设置中心的品牌，1：必填
            ToastUtil.showShortToast("请选择品牌");
            return true;
        }
        // Row rules: there must be at least one row, and each row needs a payment mode name and an
        // amount. For example, if row index 1 lacks an amount, the toast names row 2.
        if (retailStoreList.size() == 0) {
            ToastUtil.showShortToast("收款单至少要有一条数据");
            return true;
        }
        for (int i = 0; i < retailStoreList.size(); i++) {
            if (TextUtils.isEmpty(retailStoreList.get(i).getPaymentModeName())) {
                ToastUtil.showShortToast("第" + (i + 1) + "行，请选择回款方式");
                return true;
            }
            if (TextUtils.isEmpty(retailStoreList.get(i).getMoney())) {
                ToastUtil.showShortToast("第" + (i + 1) + "行，回款金额不能为空");
                return true;
            }
        }
        return false;
    }

    /**
     * 添加明细时，判断主表是否有空
     */
    private boolean hasEnpty2() {
        // Header part of hasEnpty only. It is used before row-level actions, so incomplete rows do
        // not block them.
        if (TextUtils.isEmpty(tv_date.getText().toString())) {
            ToastUtil.showShortToast("请选择日期");
            return true;
        }
        if (TextUtils.isEmpty(comIds)) {
            ToastUtil.showShortToast("请选择公司");
            return true;
        }
        if (TextUtils.isEmpty(clientIds)) {
            ToastUtil.showShortToast("请选择客户");
            return true;
        }
        if (TextUtils.isEmpty(depIds)) {
            ToastUtil.showShortToast("请选择部门");
            return true;
        }
        if (TextUtils.isEmpty(comPersonnelIds)) {
            ToastUtil.showShortToast("请选择职员");
            return true;
        }
        if (TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(Constant.tagSetting) && Constant.tagSetting.equals("1")) {//获取设置中心的品牌，1：必填
            ToastUtil.showShortToast("请选择品牌");
            return true;
        }
        return false;
    }

    /**
     * Handles picker results by request code. Every picker reports success with result code 2
     * except the tag picker, which uses 11. Any other combination leaves the state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {//公司
            // A new company does not clear department, staff or client. Totals refresh only if a
            // client is already set.
            comIds = data.getStringExtra("Id");
            tv_comIds.setText(data.getStringExtra("Name"));
            if (!TextUtils.isEmpty(clientIds))
                getAllNewMoney();
        } else if (requestCode == 2 && resultCode == 2) {//客户
            clientIds = data.getStringExtra("Id");
            tv_clientIds.setText(data.getStringExtra("Name"));
            // A non-empty client triggers the department and staff lookup and, with a server at or
            // above the threshold, the money grid. Both requests may be in flight together because
            // only the lookup uses condition.
            if (!TextUtils.isEmpty(clientIds)) {
                iv_clear_clientIds.setVisibility(View.VISIBLE);
                getDepartmentBySet();
                if (Mutils.isVersionAtLeast(backVersion, "MT3-4.0.1-2.3")) {//如果是3-4.0.1-2.3进行新的交互
                    getAllComDepartmentAboutNewMoney();
                }
            }
        } else if (requestCode == 3 && resultCode == 2) {//部门
            depIds = data.getStringExtra("Id");
            tv_depIds.setText(data.getStringExtra("Name"));
            iv_clear_depIds.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(Constant.dpSet) && Constant.dpSet.equals("1")) {//部门设置的收款职员 是否可修改 0：否  1是
                tv_comPersonnelIds.setText("");
                comPersonnelIds = "";
                iv_clear_comPersonnelIds.setVisibility(View.GONE);
            }
            // Totals refresh only when client and staff are both set, so if dpSet just cleared
            // staff, nothing is sent.
            if (!TextUtils.isEmpty(clientIds) && !TextUtils.isEmpty(comPersonnelIds))
                getAllNewMoney();
        } else if (requestCode == 4 && resultCode == 2) {//职员
            comPersonnelIds = data.getStringExtra("Id");
            tv_comPersonnelIds.setText(data.getStringExtra("Name"));
            iv_clear_comPersonnelIds.setVisibility(View.VISIBLE);
            // The staff result may carry a department. Only then is it adopted and the totals
            // refreshed.
            String departmentId = data.getStringExtra("departmentId");
            String departmentName = data.getStringExtra("departmentName");
            if (!TextUtils.isEmpty(departmentId)) {
                depIds = departmentId;
                tv_depIds.setText(departmentName);
                getAllNewMoney();
            }
        } else if (requestCode == 5 && resultCode == 11) {//品牌1
            tagId = data.getStringExtra("Id");
            tv_tagId.setText(data.getStringExtra("Name"));
            if (!TextUtils.isEmpty(Constant.tagSetting) && Constant.tagSetting.equals("1")) {//获取设置中心的品牌，1：必填
                iv_clear_tagId.setVisibility(View.GONE);
            } else {
                iv_clear_tagId.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 6 && resultCode == 2) {//回款方式
            hasChange = true;
            // Picking a payment mode empties the row's amount, so it must be entered again or
            // chosen through balance use. It also sets showCZ from the property list.
            String property = data.getStringExtra("property");
            retailStoreList.get(currentPosition).setPaymentModeId(data.getStringExtra("id"));
            retailStoreList.get(currentPosition).setPaymentModeName(data.getStringExtra("name"));
            retailStoreList.get(currentPosition).setPaymentModeProperty(property);
            if (!TextUtils.isEmpty(property) && montyStyles.contains(property))
                retailStoreList.get(currentPosition).setShowCZ(true);
            else
                retailStoreList.get(currentPosition).setShowCZ(false);
            retailStoreList.get(currentPosition).setMoney("");
            defaultJcAccountantSubjectId = data.getStringExtra("accountantSubjectId");//默认的结算科目的id
            // The mode's default subject replaces the row's subject, or clears it when none is
            // given. The screen-wide default is overwritten too, which changes the subject-picker
            // gate for every row.
            if (!TextUtils.isEmpty(defaultJcAccountantSubjectId)) {
                retailStoreList.get(currentPosition).setJcAccountantSubjectId(data.getStringExtra("accountantSubjectId"));
                retailStoreList.get(currentPosition).setJcAccountantSubjectName(data.getStringExtra("accountantSubjectName"));
                retailStoreList.get(currentPosition).setJcAccountantSubjectProperty(data.getStringExtra("accountantSubjectProperty"));
            } else {
                retailStoreList.get(currentPosition).setJcAccountantSubjectId("");
                retailStoreList.get(currentPosition).setJcAccountantSubjectName("");
                retailStoreList.get(currentPosition).setJcAccountantSubjectProperty("");
            }
            listAdapter.notifyItemChanged(currentPosition);
        } else if (requestCode == 7 && resultCode == 2) {//收款科目
            hasChange = true;
            // Subject picker result: only the current row's subject fields change.
            retailStoreList.get(currentPosition).setJcAccountantSubjectId(data.getStringExtra("id"));
            retailStoreList.get(currentPosition).setJcAccountantSubjectName(data.getStringExtra("name"));
            retailStoreList.get(currentPosition).setJcAccountantSubjectProperty(data.getStringExtra("property"));
            listAdapter.notifyItemChanged(currentPosition);
        } else if (requestCode == 8 && resultCode == 2) {//使用余额
            hasChange = true;
            // Balance use sets the row's amount and balance string as returned, replacing whatever
            // was there.
            retailStoreList.get(currentPosition).setMoney(data.getStringExtra("moneys"));
            retailStoreList.get(currentPosition).setBalanceIdsMoney(data.getStringExtra("balanceIdsMoneys"));
            listAdapter.notifyItemChanged(currentPosition);
        }
    }

}
