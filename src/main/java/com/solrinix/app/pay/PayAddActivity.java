/*
 * Runs a form for creating or editing a payment record made of header selections and a list of
 * detail rows, and exchanges it with the server to load, save, update, commit and delete. Every
 * request goes through the inherited netUtil with one shared listener: each request method sets
 * condition just before sending and the listener branches on it, so only one request may be
 * outstanding at a time. Startup always checks first whether the finance module is bought; that
 * response hands the flag to the adapter and, in edit mode, starts getData, whose response may
 * start getSumAboutMoney. Pickers open through startActivityForResult, and onActivityResult writes
 * codes 1 to 5 into the header and 6 to 9 into the row at currentPosition. A successful save or
 * update clears hasChange and reloads the record, and commit is refused while hasChange or the
 * adapter reports unsaved edits.
 */
package com.solrinix.app.pay;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.cost.CostTypeDetailActivity;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on inherited members it does not declare: netUtil, tokenId, base_url, condition,
 * myProgressDialog, the alert dialog and its message and button views, and activityManager.
 */
public class PayAddActivity extends BaseActivity {

    /**
     * The bound fields are package-visible so the ViewBinder in this package can assign them; the
     * eleven ids listed on onViewClicked also get click listeners.
     */
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_comIds)
    TextView tv_comIds;
    @BindView(R.id.tv_comDepartmentId)
    TextView tv_comDepartmentId;
    @BindView(R.id.tv_comPersonnelId)
    TextView tv_comPersonnelId;
    @BindView(R.id.tv_manufacturerId)
    TextView tv_manufacturerId;
    @BindView(R.id.tv_tagId)
    TextView tv_tagId;
    @BindView(R.id.iv_clear_tagId)
    ImageView iv_clear_tagId;
    @BindView(R.id.btn_add_one)
    Button btn_add_one;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Made visible and filled only by a money-summary response with state "1"; no path here hides
     * it again.
     */
    @BindView(R.id.ll_current_data)
    LinearLayout ll_current_data;
    @BindView(R.id.tv_leaveArrearageMoney)
    TextView tv_leaveArrearageMoney;
    @BindView(R.id.tv_leaveSellBalanceMoney)
    TextView tv_leaveSellBalanceMoney;
    @BindView(R.id.tv_leaveOldBalanceMoney)
    TextView tv_leaveOldBalanceMoney;
    @BindView(R.id.tv_leaveOtherBalanceMoney)
    TextView tv_leaveOtherBalanceMoney;

    /**
     * The rows handed to listAdapter; code that changes it calls a notify method on the adapter so
     * the rows redraw, and add mode starts it with one blank row.
     */
    private List<PayDetailBean.DetailsBean> listDatas = new ArrayList<>();
    private PayAddAdapter listAdapter;

    /**
     * These values tag the outstanding request in condition; 6, 7 and 8 are also used as request
     * codes, which never clash because condition is compared only in the listener and request
     * codes only in onActivityResult.
     */
    private static final int SEARCH = 1;
    private static final int SAVE = 2;
    private static final int COMMIT = 3;
    private static final int UPDATE = 5;
    private static final int DELETE = 6;//删除明细
    private static final int GETSUMABOUTMONEY = 7;//获取其他收款金额
    private static final int ISBUYFINANCEMODULE = 8;//获取是否购买财务模块

    /**
     * Server id of the record: taken from the intent in edit mode or from the save response in add
     * mode, and sent by getData, update, commit and deleteItem.
     */
    private String id;
    /**
     * Header selection ids sent by save and update; each is set from a picker result or the loaded
     * record, and comId is preset from preferences in add mode.
     */
    private String comId, comDepartmentId, comPersonnelId, manufacturerId, tagId;
    /**
     * Index of the row whose child view was last clicked; the delete flow and the results for
     * codes 6 to 9 all write to this index, so it must still name the same row when the answer
     * arrives.
     */
    private int currentPosition;
    /**
     * Defaults to add when the intent carries no flag; it decides whether the finance-module
     * response ends loading or goes on to getData.
     */
    private boolean isAdd = true;//跳转过来是新增还是编辑
    /**
     * Set by the date and picker clicks and at the start of every onActivityResult, whatever its
     * result, and cleared after a successful save or update; back asks for confirmation and commit
     * refuses while it is true.
     */
    private boolean hasChange;

    /**
     * The layout is set before ButterKnife binds, and initData needs the bound RecyclerView; the
     * blank row for add mode is added after the adapter already holds listDatas, so it shows on
     * first layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_add);
        // Overlays the watermark from Constant.WATERMARK on this screen before the views are
        // bound.
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);
        initData();
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        // Add mode fills today's date, the stored company and one empty row locally and fetches no
        // record.
        if (isAdd) {//新增
            listDatas.add(new PayDetailBean.DetailsBean());
            tv_date.setText(DateUtil.getDate(new Date()));
            // Both values fall back to empty strings, so if no company is stored, hasEnpty rejects
            // a save until one is picked.
            comId = SpUtils.getInstance(this).getString("company_id", "");
            String company_name = SpUtils.getInstance(this).getString("company_name", "");
            tv_comIds.setText(company_name);
        } else {//编辑 需要请求全部信息
            // Only the id is read now; the rest of the record arrives through getData once the
            // finance-module check answers.
            id = getIntent().getStringExtra("id");
            // onViewClicked compares this exact label, so setting it here makes the save button
            // call update instead of save.
            tv_save.setText("修改");
            tv_title.setText("修改付款");
        }
        // Runs in both modes, and in edit mode its response starts getData, so the record load
        // follows the check instead of running beside it and overwriting condition.
        isBuyfinancemodule();
    }

    /**
     * Sets up the list and the shared network listener; must run after ButterKnife.bind because it
     * uses mRecyclerView.
     */
    private void initData() {
        listAdapter = new PayAddAdapter(listDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // One listener serves every request on this screen; it chooses how to parse each response
        // by reading condition.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Each row child click stores its position first, then either asks for delete confirmation
        // or opens a picker whose result onActivityResult applies to that row.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                currentPosition = position;
                if (view.getId() == R.id.img_delete) {
                    // The message is set after the dialog is shown; onClick later compares this
                    // exact text to recognise a delete confirmation.
                    showAlertDialog();
                    mTextViewMsg.setText("是否删除该条明细？");
                } else if (view.getId() == R.id.tv_paymentModeId_inx) {//选择付款方式
                    Intent intent = new Intent(PayAddActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYTITLE", "付款方式+");
                    intent.putExtra("QUERYACTIVITY", true);
                    startActivityForResult(intent, DELETE);//借用6作为请求码
                } else if (view.getId() == R.id.btn_balanceIdsMoney) {//选择使用余额
                    // The use-balance screen gets the header ids and department name plus the
                    // row's detail id, payment-mode property and balance amounts, and returns
                    // money, balance and remark for the row under code 7.
                    Intent intent = new Intent(PayAddActivity.this, PayUseBalanceActivity.class);
                    intent.putExtra("comId", comId);
                    intent.putExtra("manufacturerId", manufacturerId);
                    intent.putExtra("comDepartmentId", comDepartmentId);
                    intent.putExtra("orderDepartmentName", tv_comDepartmentId.getText().toString());
                    intent.putExtra("tagId", tagId);
                    intent.putExtra("id", listDatas.get(position).getDetailId());
                    intent.putExtra("paymentModeProperty", listDatas.get(position).getPaymentModeProperty());
                    intent.putExtra("balanceIdsMoney", listDatas.get(position).getBalanceIdsMoney());
                    startActivityForResult(intent, GETSUMABOUTMONEY);//借用7作为请求码
                } else if (view.getId() == R.id.tv_accountantSubjectId_inx) {//选择付款会计科目
                    // The account-subject picker is filtered by the current comId; its result
                    // comes back under code 8 with the subject and its sign values.
                    Intent intent = new Intent(PayAddActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYTITLE", "付款会计科目");
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("comId", comId);
                    startActivityForResult(intent, ISBUYFINANCEMODULE);//借用8作为请求码
                } else if (view.getId() == R.id.btn_accountantSubjectId_inx) {//辅助核算
                    // Before the intent is filled, the header department, staff and tag are copied
                    // into the row's assistant fields, so those three always open with the header
                    // values and whatever the row held for them is overwritten.
                    Intent intent = new Intent(PayAddActivity.this, CostTypeDetailActivity.class);
                    intent.putExtra("title", "辅助核算");
                    intent.putExtra("comId", comId);
                    listDatas.get(currentPosition).setAssistantJcComDepartmentId(comDepartmentId);
                    listDatas.get(currentPosition).setAssistantJcComPersonnelId(comPersonnelId);
                    listDatas.get(currentPosition).setAssistantJcTagId(tagId);
                    // position equals currentPosition here, so the three values just written are
                    // the ones sent.
                    intent.putExtra("comDepartmentId", listDatas.get(position).getAssistantJcComDepartmentId());
                    intent.putExtra("comPersonnelId", listDatas.get(position).getAssistantJcComPersonnelId());
                    intent.putExtra("tagId", listDatas.get(position).getAssistantJcTagId());
                    intent.putExtra("clientId", listDatas.get(position).getAssistantJcClientId());
                    intent.putExtra("factoryId", listDatas.get(position).getAssistantJcManufacturerId());
                    intent.putExtra("tongjiId", listDatas.get(position).getAssistantJcAccountStatId());
                    intent.putExtra("productId", listDatas.get(position).getAssistantJcAccountItemId());
                    intent.putExtra("typeId", listDatas.get(position).getAssistantJcTypeId());
                    intent.putExtra("stardId", listDatas.get(position).getAssistantJcStandardId());
                    intent.putExtra("patterId", listDatas.get(position).getAssistantJcPatternId());
                    intent.putExtra("comDepartmentName", listDatas.get(position).getAssistantJcComDepartmentName());
                    intent.putExtra("comPersonnelName", listDatas.get(position).getAssistantJcComPersonnelName());
                    intent.putExtra("tagName", listDatas.get(position).getAssistantJcTagName());
                    intent.putExtra("clientName", listDatas.get(position).getAssistantJcClientName());
                    intent.putExtra("factoryName", listDatas.get(position).getAssistantJcManufacturerName());
                    intent.putExtra("tongjiName", listDatas.get(position).getAssistantJcAccountStatName());
                    intent.putExtra("productName", listDatas.get(position).getAssistantJcAccountItemName());
                    intent.putExtra("typeName", listDatas.get(position).getAssistantJcTypeName());
                    intent.putExtra("stardName", listDatas.get(position).getAssistantJcStandardName());
                    intent.putExtra("patterName", listDatas.get(position).getAssistantJcPatternName());
                    // The row's sign values come from the loaded record or the last code 8 result;
                    // code 6 does not store them on the row.
                    intent.putExtra("assistantComDepartmentSign", listDatas.get(position).getAssistantComDepartmentSign());
                    intent.putExtra("assistantClientSign", listDatas.get(position).getAssistantClientSign());
                    intent.putExtra("assistantManufacturerSign", listDatas.get(position).getAssistantManufacturerSign());
                    intent.putExtra("assistantComPersonnelSign", listDatas.get(position).getAssistantComPersonnelSign());
                    intent.putExtra("assistantStatSign", listDatas.get(position).getAssistantStatSign());
                    intent.putExtra("assistantItemSign", listDatas.get(position).getAssistantItemSign());
                    intent.putExtra("assistantGoodsTypeSign", listDatas.get(position).getAssistantGoodsTypeSign());
                    intent.putExtra("assistantGoodsTagSign", listDatas.get(position).getAssistantGoodsTagSign());
                    intent.putExtra("assistantGoodsStandardSign", listDatas.get(position).getAssistantGoodsStandardSign());
                    intent.putExtra("assistantGoodsPatternSign", listDatas.get(position).getAssistantGoodsPatternSign());
                    // Code 9 has no named constant; its result overwrites all ten assistant ids
                    // and names on the row.
                    startActivityForResult(intent, 9);
                }
            }
        });
    }

    /**
     * Loads the full record for id; the SEARCH branch refills header and rows and then fetches the
     * money summary if a supplier is set. Runs after the edit-mode startup check and after each
     * successful save or update.
     */
    public void getData() {
        myProgressDialog.show();
        // Must be set before sending, because the listener reads it to pick the parser; starting
        // another request before this one answers would overwrite it.
        condition = SEARCH;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop id into an empty string, so the parameter is always
        // present.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/PhonePayNewAction.do?method=phoneSearchOneRecord", params);
    }

    /**
     * The answer goes to the adapter and, in edit mode, starts getData, so this must be the first
     * request on a fresh screen.
     */
    public void isBuyfinancemodule() {//判断是否购买财务模块
        myProgressDialog.show();
        condition = ISBUYFINANCEMODULE;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(base_url + "/MobilePhoneAction.do?method=isBuyFinanceModule", params);
    }

    /**
     * Sends the header and every row as numbered parameters: rowSize gives the count and each row
     * field has a 1-based suffix, e.g. two rows send rowSize=2 with money_1 and money_2.
     */
    public void save() {
        myProgressDialog.show();
        condition = SAVE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("dates", tv_date.getText().toString());
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("comDepartmentId", comDepartmentId);
        params.addBodyParameter("comPersonnelId", comPersonnelId);
        params.addBodyParameter("manufacturerId", manufacturerId);
        params.addBodyParameter("tagId", tagId);

        // From the save button hasEnpty has already ensured this is at least 1.
        params.addBodyParameter("rowSize", listDatas.size() + "");
        for (int i = 0; i < listDatas.size(); i++) {
            // Suffixes start at 1, so row i is sent as name_(i+1) and the server can read rows 1
            // through rowSize.
            int index = i + 1;
            params.addBodyParameter("detailId_" + index, listDatas.get(i).getDetailId());
            params.addBodyParameter("paymentModeId_" + index, listDatas.get(i).getPaymentModeId());
            params.addBodyParameter("money_" + index, listDatas.get(i).getDetailMoney());
            params.addBodyParameter("accountantSubjectId_" + index, listDatas.get(i).getAccountantSubjectId());
            params.addBodyParameter("remark_" + index, listDatas.get(i).getRemark());
            params.addBodyParameter("balanceIdsMoney_" + index, listDatas.get(i).getBalanceIdsMoney());
            params.addBodyParameter("assistantJcComDepartmentId_" + index, listDatas.get(i).getAssistantJcComDepartmentId());//部门
            params.addBodyParameter("assistantJcClientId_" + index, listDatas.get(i).getAssistantJcClientId());//往来单位
            params.addBodyParameter("assistantJcManufacturerId_" + index, listDatas.get(i).getAssistantJcManufacturerId());//厂家
            params.addBodyParameter("assistantJcComPersonnelId_" + index, listDatas.get(i).getAssistantJcComPersonnelId());//职员
            params.addBodyParameter("assistantJcAccountStatId_" + index, listDatas.get(i).getAssistantJcAccountStatId());//统计
            params.addBodyParameter("assistantJcAccountItemId_" + index, listDatas.get(i).getAssistantJcAccountItemId());//核算项目
            params.addBodyParameter("assistantJcTypeId_" + index, listDatas.get(i).getAssistantJcTypeId());//货物类别
            params.addBodyParameter("assistantJcTagId_" + index, listDatas.get(i).getAssistantJcTagId());//货物品牌
            params.addBodyParameter("assistantJcStandardId_" + index, listDatas.get(i).getAssistantJcStandardId());//货物规格
            params.addBodyParameter("assistantJcPatternId_" + index, listDatas.get(i).getAssistantJcPatternId());//型号
        }
        // On success the handler stores the returned id, relabels the button for update and
        // reloads the record.
        netUtil.getNetGetRequest(base_url + "/PayNewAction.do?method=save", params);
    }

    /**
     * Same row encoding as save plus payNewId naming the existing record; a row field added to one
     * builder must be added to the other too.
     */
    public void update() {
        myProgressDialog.show();
        condition = UPDATE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("payNewId", id);
        params.addBodyParameter("dates", tv_date.getText().toString());
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("comDepartmentId", comDepartmentId);
        params.addBodyParameter("comPersonnelId", comPersonnelId);
        params.addBodyParameter("manufacturerId", manufacturerId);
        params.addBodyParameter("tagId", tagId);

        params.addBodyParameter("rowSize", listDatas.size() + "");
        for (int i = 0; i < listDatas.size(); i++) {
            int index = i + 1;
            params.addBodyParameter("detailId_" + index, listDatas.get(i).getDetailId());
            params.addBodyParameter("paymentModeId_" + index, listDatas.get(i).getPaymentModeId());
            params.addBodyParameter("money_" + index, listDatas.get(i).getDetailMoney());
            params.addBodyParameter("accountantSubjectId_" + index, listDatas.get(i).getAccountantSubjectId());
            params.addBodyParameter("remark_" + index, listDatas.get(i).getRemark());
            params.addBodyParameter("balanceIdsMoney_" + index, listDatas.get(i).getBalanceIdsMoney());
            params.addBodyParameter("assistantJcComDepartmentId_" + index, listDatas.get(i).getAssistantJcComDepartmentId());//部门
            params.addBodyParameter("assistantJcClientId_" + index, listDatas.get(i).getAssistantJcClientId());//往来单位
            params.addBodyParameter("assistantJcManufacturerId_" + index, listDatas.get(i).getAssistantJcManufacturerId());//厂家
            params.addBodyParameter("assistantJcComPersonnelId_" + index, listDatas.get(i).getAssistantJcComPersonnelId());//职员
            params.addBodyParameter("assistantJcAccountStatId_" + index, listDatas.get(i).getAssistantJcAccountStatId());//统计
            params.addBodyParameter("assistantJcAccountItemId_" + index, listDatas.get(i).getAssistantJcAccountItemId());//核算项目
            params.addBodyParameter("assistantJcTypeId_" + index, listDatas.get(i).getAssistantJcTypeId());//货物类别
            params.addBodyParameter("assistantJcTagId_" + index, listDatas.get(i).getAssistantJcTagId());//货物品牌
            params.addBodyParameter("assistantJcStandardId_" + index, listDatas.get(i).getAssistantJcStandardId());//货物规格
            params.addBodyParameter("assistantJcPatternId_" + index, listDatas.get(i).getAssistantJcPatternId());//型号
        }
        // On success listDatas is replaced by the server's copy through getData.
        netUtil.getNetGetRequest(base_url + "/PayNewAction.do?method=update", params);
    }

    /**
     * Finishes the saved record named by id; onViewClicked calls it only when neither hasChange
     * nor the adapter reports unsaved edits.
     */
    public void commit() {
        myProgressDialog.show();
        condition = COMMIT;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/PayNewAction.do?method=finish", params);
    }

    /**
     * Deletes one saved row on the server; rows never saved are removed locally in onClick
     * instead. The success branch removes the row at currentPosition, so that index must not
     * change while this request is out.
     */
    public void deleteItem(String finishingDetailId) {
        myProgressDialog.show();
        condition = DELETE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("payNewId", id);
        params.addBodyParameter("id", finishingDetailId);
        netUtil.getNetGetRequest(base_url + "/PayNewAction.do?method=delete", params);
    }

    /**
     * Fetches the remaining amounts for the chosen company and supplier; runs when a supplier is
     * picked and after a load that has one.
     */
    public void getSumAboutMoney() {
        myProgressDialog.show();
        condition = GETSUMABOUTMONEY;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("manufacturerId", manufacturerId);
        netUtil.getNetGetRequest(base_url + "/PhonePayNewAction.do?method=getSumAboutMoney", params);
    }

    /**
     * Both callbacks return at once if the activity is finishing, so no view or dialog is touched
     * during teardown.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, final String updateUrl) {
            if (PayAddActivity.this.isFinishing())
                return;//页面正在关闭时不再处理
            // Dismissed for every response; branches that chain another request show it again
            // through that request, e.g. SEARCH through getSumAboutMoney.
            myProgressDialog.dismiss();
            // Parsing and handling share one try, so a missing JSON key or a null from the bean
            // parser ends in the catch below.
            try {
                // SEARCH copies names into the text views and ids into the fields, replaces every
                // row, then derives two display flags per row.
                if (condition == SEARCH) {
                    PayDetailBean detailBean = ParseUtils.parseJson(response, PayDetailBean.class);
                    // Any state other than "1" shows the server message and leaves the screen as
                    // it was.
                    if (detailBean.getState().equals("1")) {
                        tv_date.setText(detailBean.getDates());
                        tv_comIds.setText(detailBean.getComName());
                        tv_comDepartmentId.setText(detailBean.getComDepartmentName());
                        tv_comPersonnelId.setText(detailBean.getComPersonnelName());
                        tv_manufacturerId.setText(detailBean.getManufacturerName());
                        tv_tagId.setText(detailBean.getTagName());
                        comId = detailBean.getComId();
                        comDepartmentId = detailBean.getComDepartmentId();
                        comPersonnelId = detailBean.getComPersonnelId();
                        manufacturerId = detailBean.getManufacturerId();
                        tagId = detailBean.getTagId();
                        List<PayDetailBean.DetailsBean> detailsBeans = detailBean.getDetails();
                        // Rows are replaced, not merged, so local rows not yet saved are dropped
                        // by a reload.
                        listDatas.clear();
                        listDatas.addAll(detailsBeans);

                        List<String> unBalanceValues = detailBean.getUnBalanceValues();
                        for (int i = 0; i < listDatas.size(); i++) {//付款方式属性在未结算列表中时显示使用余额
                            if (unBalanceValues.contains(listDatas.get(i).getPaymentModeProperty()))
                                listDatas.get(i).setShowCZ(true);
                            else
                                listDatas.get(i).setShowCZ(false);
                            //判断辅助核算字段是否有值 有值则显示数据
                            int totalSign = string2int(listDatas.get(i).getAssistantItemSign())
                                    + string2int(listDatas.get(i).getAssistantStatSign())
                                    + string2int(listDatas.get(i).getAssistantGoodsTagSign())
                                    + string2int(listDatas.get(i).getAssistantComPersonnelSign())
                                    + string2int(listDatas.get(i).getAssistantComDepartmentSign())
                                    + string2int(listDatas.get(i).getAssistantGoodsStandardSign())
                                    + string2int(listDatas.get(i).getAssistantGoodsTypeSign())
                                    + string2int(listDatas.get(i).getAssistantClientSign())
                                    + string2int(listDatas.get(i).getAssistantGoodsPatternSign())
                                    + string2int(listDatas.get(i).getAssistantManufacturerSign());
                            // string2int maps empty or unparsable text to 0, so the section shows
                            // whenever the ten signs sum to something other than 0, e.g. "1" with
                            // nine empty signs gives 1 and shows it.
                            if (totalSign == 0)
                                listDatas.get(i).setShowFuzhu(false);
                            else
                                listDatas.get(i).setShowFuzhu(true);
                        }
                        // One full redraw after the bulk replace.
                        listAdapter.notifyDataSetChanged();

                        // The flag is cleared now and again after 1000 ms, so row edits the
                        // adapter records within that second are also forgotten.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listAdapter.setHasChange(false);
                            }
                        }, 1000);
                        listAdapter.setHasChange(false);
                        // With a supplier the money summary is fetched next and keeps the dialog
                        // up; without one, loading ends here.
                        if (!TextUtils.isEmpty(manufacturerId))
                            getSumAboutMoney();
                        else
                            myProgressDialog.dismiss();
                    } else {
                        ZCUtils.showMsg(PayAddActivity.this, detailBean.getMessage());
                    }
                } else if (condition == GETSUMABOUTMONEY) {
                    myProgressDialog.dismiss();
                    // Parsed with org.json directly; a response without state throws JSONException
                    // and lands in the catch.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("state").equals("1")) {
                        ll_current_data.setVisibility(View.VISIBLE);
                        if (jsonObject.has("leaveArrearageMoney"))
                            tv_leaveArrearageMoney.setText(jsonObject.getString("leaveArrearageMoney"));
                        else
                            tv_leaveArrearageMoney.setText("0");
                        if (jsonObject.has("leaveSellBalanceMoney"))
                            tv_leaveSellBalanceMoney.setText(jsonObject.getString("leaveSellBalanceMoney"));
                        else
                            tv_leaveSellBalanceMoney.setText("0");
                        if (jsonObject.has("leaveOldBalanceMoney"))
                            tv_leaveOldBalanceMoney.setText(jsonObject.getString("leaveOldBalanceMoney"));
                        else
                            tv_leaveOldBalanceMoney.setText("0");
                        if (jsonObject.has("leaveOtherBalanceMoney"))
                            tv_leaveOtherBalanceMoney.setText(jsonObject.getString("leaveOtherBalanceMoney"));
                        else
                            tv_leaveOtherBalanceMoney.setText("0");
                    } else {
                        // On failure the message is shown only if present, and the summary views
                        // keep their old values.
                        if (jsonObject.has("message")) {
                            ToastUtil.showShortToast(jsonObject.getString("message"));
                        }
                    }
                } else if (condition == SAVE) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("state").equals("1")) {
                        id = jsonObject.getString("id");
                        tv_save.setText("修改");
                        if (jsonObject.has("message")) {
                            ToastUtil.showLongToast(jsonObject.getString("message"));
                        } else {
                            ToastUtil.showLongToast("保存成功");
                        }
                        // Clearing hasChange lets commit and back proceed; setResult(2) sets the
                        // result code the launching screen receives when this one finishes.
                        hasChange = false;
                        setResult(2);
                        // Reloads the record and shows the dialog again, so rows reflect the
                        // server's copy.
                        getData();
                    } else {
                        myProgressDialog.dismiss();
                        if (jsonObject.has("message")) {
                            ToastUtil.showLongToast(jsonObject.getString("message"));
                        }
                    }
                } else if (condition == UPDATE) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("state").equals("1")) {
                        if (jsonObject.has("message")) {
                            ToastUtil.showLongToast(jsonObject.getString("message"));
                        } else {
                            ToastUtil.showLongToast("修改成功");
                        }
                        hasChange = false;
                        setResult(2);
                        getData();
                    } else {
                        myProgressDialog.dismiss();
                        if (jsonObject.has("message")) {
                            ToastUtil.showLongToast(jsonObject.getString("message"));
                        }
                    }
                } else if (condition == COMMIT) {
                    myProgressDialog.dismiss();
                    // final so the delayed Runnable can read it; the Runnable runs outside this
                    // try, so it catches the JSONException itself when message is absent.
                    final JSONObject jsonObject = new JSONObject(response);
                    // States "1" and "2" both count as finished; the toast, result and finish run
                    // 300 ms later through a Handler.
                    if (jsonObject.getString("state").equals("1") || jsonObject.getString("state").equals("2")) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ToastUtil.showLongToast(jsonObject.getString("message"));
                                    setResult(2);
                                    finish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 300);
                    } else {
                        if (jsonObject.has("message")) {
                            ToastUtil.showShortToast(jsonObject.getString("message"));
                        }
                    }
                } else if (condition == DELETE) {
                    myProgressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("state").equals("1")) {
                        if (jsonObject.has("message")) {
                            ToastUtil.showShortToast(jsonObject.getString("message"));
                        } else {
                            ToastUtil.showShortToast("删除成功");
                        }
                        setResult(2);
                        listDatas.remove(currentPosition);
                        listAdapter.notifyItemRemoved(currentPosition);
                    } else {
                        if (jsonObject.has("message")) {
                            ToastUtil.showShortToast(jsonObject.getString("message"));
                        }
                    }
                } else if (condition == ISBUYFINANCEMODULE) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("state").equals("1")) {
                        // getString throws if the flag is missing, which lands in the catch.
                        String isBuyFinanceModule = jsonObject.getString("isBuyFinanceModule");
                        listAdapter.setIsBuyFinanceModule(isBuyFinanceModule);
                        // Add mode has nothing more to fetch; edit mode goes on to load the
                        // record.
                        if (isAdd) {
                            myProgressDialog.dismiss();
                        } else
                            getData();
                    } else {
                        myProgressDialog.dismiss();
                        if (jsonObject.has("message")) {
                            ToastUtil.showShortToast(jsonObject.getString("message"));
                        }
                    }
                }
            } catch (Exception e) {
                // Every parse or handling failure is shown as a login timeout that closes all
                // activities. The alertDialog check keeps a second one from being built while one
                // is showing.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);//隐藏取消按钮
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

        // condition is left unchanged; the message is chosen by substring: timeout text first,
        // then a refused connection, otherwise the raw failure text.
        @Override
        public void onResponseFailure(String failureMsg, String url) {
            if (PayAddActivity.this.isFinishing())
                return;//页面正在关闭时不再处理
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            if (failureMsg.contains("timed out") || failureMsg.contains("TimeoutException"))
                ZCUtils.showMsg(PayAddActivity.this, "连接超时，请稍候重试！");
            else if (failureMsg.contains("refused"))
                ZCUtils.showMsg(PayAddActivity.this, "检查服务器是否开启");
            else
                ZCUtils.showMsg(PayAddActivity.this, failureMsg);

        }
    };

    /**
     * One alert dialog serves both delete and exit confirmations, so the message text decides what
     * OK does; these strings must match the ones set when the dialog was shown.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_alert_ok) {//确认删除或退出
            alertDialog.dismiss();
            if ("是否删除该条明细？".equals(mTextViewMsg.getText().toString())) {
                String finishingDetailId = listDatas.get(currentPosition).getDetailId();
                // A row with no detail id exists only locally and is dropped at once; a saved row
                // goes through deleteItem and is removed when the server confirms.
                if (TextUtils.isEmpty(finishingDetailId)) {
                    listDatas.remove(currentPosition);
                    listAdapter.notifyItemRemoved(currentPosition);
                } else {
                    deleteItem(finishingDetailId);
                }
            } else if ("还有信息未保存，是否确认退出？".equals(mTextViewMsg.getText().toString())) {
                finish();
            }
        } else if (v.getId() == R.id.btn_alert_no) {//取消
            // Cancel only closes the dialog; currentPosition and the rows stay untouched.
            alertDialog.dismiss();
        }
    }

    /**
     * Same rule as the back button in onViewClicked: confirm while hasChange is set, otherwise
     * finish.
     */
    @Override
    public void onBackPressed() {
        if (hasChange) {
            showAlertDialog();
            mTextViewMsg.setText("还有信息未保存，是否确认退出？");
        } else
            finish();
    }

    /**
     * The header pickers use request codes 1 to 5 and return through onActivityResult, which
     * writes the chosen id into the field and the name into the view.
     */
    @OnClick({R.id.ib_back, R.id.tv_date, R.id.tv_comIds, R.id.tv_comDepartmentId, R.id.tv_comPersonnelId,
            R.id.tv_manufacturerId, R.id.tv_tagId, R.id.iv_clear_tagId, R.id.btn_add_one, R.id.tv_save, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                if (hasChange) {
                    showAlertDialog();
                    mTextViewMsg.setText("还有信息未保存，是否确认退出？");
                } else
                    finish();
                break;
            case R.id.tv_date:
                // hasChange is set when the picker opens, before any date is chosen, so opening it
                // alone counts as an edit.
                hasChange = true;
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this, tv_date.getText().toString());
                dateTimePickDialogUtil.dateTimePicKDialog(tv_date, null);
                // The OK callback is empty, so confirming a date triggers nothing beyond the
                // dialog itself.
                dateTimePickDialogUtil.setOnOkClick(new DateTimePickDialogUtil.OnOkClick() {
                    @Override
                    public void onOkClickListener() {

                    }
                });
                break;
            case R.id.tv_comIds:
                hasChange = true;
                Intent intent2 = new Intent(this, ClientInfoQueryActivity.class);
                intent2.putExtra("QUERYACTIVITY", true);
                intent2.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent2, 1);
                break;
            case R.id.tv_comDepartmentId:
                hasChange = true;
                Intent intent3 = new Intent(this, ClientInfoQueryActivity.class);
                intent3.putExtra("QUERYACTIVITY", true);
                intent3.putExtra("QUERYTITLE", "部门");
                intent3.putExtra("TITLE1", "部门3");
                // Department and staff pickers are filtered by the current comId, and staff also
                // by comDepartmentId, so each reads whatever those fields hold at click time.
                intent3.putExtra("comId", comId);
                startActivityForResult(intent3, 2);
                break;
            case R.id.tv_comPersonnelId:
                hasChange = true;
                Intent intent4 = new Intent(this, ClientInfoQueryActivity.class);
                intent4.putExtra("QUERYACTIVITY", true);
                intent4.putExtra("QUERYTITLE", "收款职员");
                intent4.putExtra("comId", comId);
                intent4.putExtra("depIds", comDepartmentId);
                startActivityForResult(intent4, 3);
                break;
            case R.id.tv_manufacturerId:
                hasChange = true;
                Intent intent5 = new Intent(this, ClientInfoQueryActivity.class);
                intent5.putExtra("QUERYTITLE", "供应商");
                intent5.putExtra("QUERYACTIVITY", true);
                // The supplier picker receives comId under its own key; its result also refreshes
                // the money summary.
                intent5.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(intent5, 4);
                break;
            case R.id.tv_tagId:
                hasChange = true;
                Intent intent6 = new Intent(this, ClientInfoQueryActivity.class);
                intent6.putExtra("QUERYTITLE", "品牌1");
                intent6.putExtra("QUERYACTIVITY", true);
                // The tag result is accepted only with result code 11, unlike the other header
                // pickers that use 2.
                intent6.putExtra("addBttag", "2");
                startActivityForResult(intent6, 5);
                break;
            case R.id.iv_clear_tagId:
                // Clearing sets an empty id, so save and update send an empty tagId; the clear
                // icon stays hidden until a tag is picked again.
                tagId = "";
                tv_tagId.setText("");
                iv_clear_tagId.setVisibility(View.GONE);
                break;
            case R.id.btn_add_one:
                // The new row has no detail id, so deleting it before a save removes it locally
                // only.
                listDatas.add(new PayDetailBean.DetailsBean());
                listAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_save://保存
                // Validation runs first; the label then chooses save for a new record or update
                // for an existing one, and any other label does nothing.
                if (hasEnpty())
                    return;
                if (tv_save.getText().toString().equals("保存")) {
                    save();
                } else if (tv_save.getText().toString().equals("修改")) {
                    update();
                }
                break;
            case R.id.tv_commit://提交
                // Header changes through hasChange and row changes reported by the adapter both
                // block commit until saved.
                if (hasChange || listAdapter.isHasChange()) {
                    ToastUtil.showShortToast("请先保存");
                    return;
                }
                commit();
                break;
        }
    }

    /**
     * Shows a toast and returns true for the first missing item, checked in order: date text,
     * comId, at least one row; row contents are not checked.
     */
    private boolean hasEnpty() {
        if (TextUtils.isEmpty(tv_date.getText().toString())) {
            ToastUtil.showShortToast("请选择日期");
            return true;
        } else if (TextUtils.isEmpty(comId)) {
            ToastUtil.showShortToast("请选择公司");
            return true;
        } else if (listDatas.size() == 0) {
            ToastUtil.showShortToast("至少要有一条数据");
            return true;
        }
        return false;
    }

    /**
     * Every branch needs its expected result code as well as the request code, so a cancelled
     * picker changes no data, although hasChange is still set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hasChange = true;
        if (requestCode == 1 && resultCode == 2) {
            comId = data.getStringExtra("Id");
            String comName = data.getStringExtra("Name");
            tv_comIds.setText(comName);
        } else if (requestCode == 2 && resultCode == 2) {
            comDepartmentId = data.getStringExtra("Id");
            String comName = data.getStringExtra("Name");
            // A name with a bracketed suffix is shown without it, e.g. "Sales(North)" shows
            // "Sales"; the id is kept whole, and a name starting with "(" shows as empty.
            if (comName.contains("("))
                tv_comDepartmentId.setText(comName.split("\\(")[0]);
            else
                tv_comDepartmentId.setText(comName);
        } else if (requestCode == 3 && resultCode == 2) {
            comPersonnelId = data.getStringExtra("Id");
            String comName = data.getStringExtra("Name");
            tv_comPersonnelId.setText(comName);
        } else if (requestCode == 4 && resultCode == 2) {
            manufacturerId = data.getStringExtra("Id");
            String comName = data.getStringExtra("Name");
            tv_manufacturerId.setText(comName);
            // Picking a supplier refreshes the remaining amounts at once.
            getSumAboutMoney();
        } else if (requestCode == 5 && resultCode == 11) {
            tagId = data.getStringExtra("Id");
            String comName = data.getStringExtra("Name");
            tv_tagId.setText(comName);
            iv_clear_tagId.setVisibility(View.VISIBLE);
        } else if (requestCode == 6 && resultCode == 2) {//选择付款方式
            String paymentModeId = data.getStringExtra("Id");
            String paymentModeName = data.getStringExtra("Name");
            // Decides whether the row's use-balance button appears; it defaults to false when the
            // picker sends none.
            boolean showCZ = data.getBooleanExtra("showCZ", false);
            listDatas.get(currentPosition).setPaymentModeId(paymentModeId);
            listDatas.get(currentPosition).setPaymentModeName(paymentModeName);
            listDatas.get(currentPosition).setShowCZ(showCZ);
            String accountantSubjectId = data.getStringExtra("accountantSubjectId");
            String accountantSubjectName = data.getStringExtra("accountantSubjectName");
            String assistantComDepartmentSign = data.getStringExtra("assistantComDepartmentSign");
            String assistantClientSign = data.getStringExtra("assistantClientSign");
            String assistantManufacturerSign = data.getStringExtra("assistantManufacturerSign");
            String assistantComPersonnelSign = data.getStringExtra("assistantComPersonnelSign");
            String assistantStatSign = data.getStringExtra("assistantStatSign");
            String assistantItemSign = data.getStringExtra("assistantItemSign");
            String assistantGoodsTypeSign = data.getStringExtra("assistantGoodsTypeSign");
            String assistantGoodsTagSign = data.getStringExtra("assistantGoodsTagSign");
            String assistantGoodsStandardSign = data.getStringExtra("assistantGoodsStandardSign");
            String assistantGoodsPatternSign = data.getStringExtra("assistantGoodsPatternSign");
            // The subject and the assistant flag change only when the chosen payment mode brings a
            // subject; the sign values feed the flag but are not stored on the row.
            if (!TextUtils.isEmpty(accountantSubjectId)) {//付款方式带有会计科目
                listDatas.get(currentPosition).setAccountantSubjectId(accountantSubjectId);
                listDatas.get(currentPosition).setAccountantSubjectName(accountantSubjectName);
                //判断辅助核算字段是否有值 有值则显示数据
                int totalSign = string2int(assistantItemSign)
                        + string2int(assistantStatSign)
                        + string2int(assistantGoodsTagSign)
                        + string2int(assistantComPersonnelSign)
                        + string2int(assistantComDepartmentSign)
                        + string2int(assistantGoodsStandardSign)
                        + string2int(assistantGoodsTypeSign)
                        + string2int(assistantClientSign)
                        + string2int(assistantGoodsPatternSign)
                        + string2int(assistantManufacturerSign);
                if (totalSign == 0)
                    listDatas.get(currentPosition).setShowFuzhu(false);
                else
                    listDatas.get(currentPosition).setShowFuzhu(true);
            }
            // Only the changed row is redrawn.
            listAdapter.notifyItemChanged(currentPosition);
        } else if (requestCode == 7 && resultCode == 2) {//选择使用余额 其它收款金额
            // All three replace the row's values; an absent extra gives null, which is then
            // stored.
            String moneys = data.getStringExtra("moneys");
            String balanceIdsMoneys = data.getStringExtra("balanceIdsMoneys");
            String remark = data.getStringExtra("remark");
            listDatas.get(currentPosition).setDetailMoney(moneys);
            listDatas.get(currentPosition).setBalanceIdsMoney(balanceIdsMoneys);
            listDatas.get(currentPosition).setRemark(remark);
            listAdapter.notifyItemChanged(currentPosition);
        } else if (requestCode == 8 && resultCode == 2) {//选择付款会计科目
            // Unlike code 6, this branch stores every sign on the row, so a later
            // assistant-accounting picker or save sees them.
            String accountantSubjectId = data.getStringExtra("Id");
            String accountantSubjectName = data.getStringExtra("Name");
            listDatas.get(currentPosition).setAccountantSubjectId(accountantSubjectId);
            listDatas.get(currentPosition).setAccountantSubjectName(accountantSubjectName);

            String assistantComDepartmentSign = data.getStringExtra("assistantComDepartmentSign");
            String assistantClientSign = data.getStringExtra("assistantClientSign");
            String assistantManufacturerSign = data.getStringExtra("assistantManufacturerSign");
            String assistantComPersonnelSign = data.getStringExtra("assistantComPersonnelSign");
            String assistantStatSign = data.getStringExtra("assistantStatSign");
            String assistantItemSign = data.getStringExtra("assistantItemSign");
            String assistantGoodsTypeSign = data.getStringExtra("assistantGoodsTypeSign");
            String assistantGoodsTagSign = data.getStringExtra("assistantGoodsTagSign");
            String assistantGoodsStandardSign = data.getStringExtra("assistantGoodsStandardSign");
            String assistantGoodsPatternSign = data.getStringExtra("assistantGoodsPatternSign");

            listDatas.get(currentPosition).setAssistantComDepartmentSign(assistantComDepartmentSign);
            listDatas.get(currentPosition).setAssistantClientSign(assistantClientSign);
            listDatas.get(currentPosition).setAssistantManufacturerSign(assistantManufacturerSign);
            listDatas.get(currentPosition).setAssistantComPersonnelSign(assistantComPersonnelSign);
            listDatas.get(currentPosition).setAssistantStatSign(assistantStatSign);
            listDatas.get(currentPosition).setAssistantItemSign(assistantItemSign);
            listDatas.get(currentPosition).setAssistantGoodsTypeSign(assistantGoodsTypeSign);
            listDatas.get(currentPosition).setAssistantGoodsTagSign(assistantGoodsTagSign);
            listDatas.get(currentPosition).setAssistantGoodsStandardSign(assistantGoodsStandardSign);
            listDatas.get(currentPosition).setAssistantGoodsPatternSign(assistantGoodsPatternSign);
            //判断辅助核算字段是否有值 有值则显示数据
            int totalSign = string2int(assistantItemSign)
                    + string2int(assistantStatSign)
                    + string2int(assistantGoodsTagSign)
                    + string2int(assistantComPersonnelSign)
                    + string2int(assistantComDepartmentSign)
                    + string2int(assistantGoodsStandardSign)
                    + string2int(assistantGoodsTypeSign)
                    + string2int(assistantClientSign)
                    + string2int(assistantGoodsPatternSign)
                    + string2int(assistantManufacturerSign);
            // Same rule as the load: any non-zero sum of the ten signs shows the assistant
            // section.
            if (totalSign == 0)
                listDatas.get(currentPosition).setShowFuzhu(false);
            else
                listDatas.get(currentPosition).setShowFuzhu(true);
            listAdapter.notifyItemChanged(currentPosition);
        } else if (requestCode == 9 && resultCode == 2) {//辅助核算

            // Each extra is read by the key the assistant picker was opened with, and an absent
            // one stores null on the row.
            String assistantJcComDepartmentId1 = data.getStringExtra("comDepartmentId");
            String assistantJcComPersonnelId1 = data.getStringExtra("comPersonnelId");
            String assistantJcTagId1 = data.getStringExtra("tagId");
            String assistantJcClientId1 = data.getStringExtra("clientId");
            String assistantJcManufacturerId1 = data.getStringExtra("factoryId");
            String assistantJcAccountStatId1 = data.getStringExtra("tongjiId");
            String assistantJcAccountItemId1 = data.getStringExtra("productId");
            String assistantJcTypeId1 = data.getStringExtra("typeId");
            String assistantJcStandardId1 = data.getStringExtra("stardId");
            String assistantJcPatternId1 = data.getStringExtra("patterId");
            String assistantJcComDepartmentName = data.getStringExtra("comDepartmentName");
            String assistantJcComPersonnelName = data.getStringExtra("comPersonnelName");
            String assistantJcTagName = data.getStringExtra("tagName");
            String assistantJcClientName = data.getStringExtra("clientName");
            String assistantJcManufacturerName = data.getStringExtra("factoryName");
            String assistantJcAccountStatName = data.getStringExtra("tongjiName");
            String assistantJcAccountItemName = data.getStringExtra("productName");
            String assistantJcTypeName = data.getStringExtra("typeName");
            String assistantJcStandardName = data.getStringExtra("stardName");
            String assistantJcPatternName = data.getStringExtra("patterName");

            listDatas.get(currentPosition).setAssistantJcComDepartmentId(assistantJcComDepartmentId1);
            listDatas.get(currentPosition).setAssistantJcComPersonnelId(assistantJcComPersonnelId1);
            listDatas.get(currentPosition).setAssistantJcTagId(assistantJcTagId1);
            listDatas.get(currentPosition).setAssistantJcClientId(assistantJcClientId1);
            listDatas.get(currentPosition).setAssistantJcManufacturerId(assistantJcManufacturerId1);
            listDatas.get(currentPosition).setAssistantJcAccountStatId(assistantJcAccountStatId1);
            listDatas.get(currentPosition).setAssistantJcAccountItemId(assistantJcAccountItemId1);
            listDatas.get(currentPosition).setAssistantJcTypeId(assistantJcTypeId1);
            listDatas.get(currentPosition).setAssistantJcStandardId(assistantJcStandardId1);
            listDatas.get(currentPosition).setAssistantJcPatternId(assistantJcPatternId1);
            listDatas.get(currentPosition).setAssistantJcComDepartmentName(assistantJcComDepartmentName);
            listDatas.get(currentPosition).setAssistantJcComPersonnelName(assistantJcComPersonnelName);
            listDatas.get(currentPosition).setAssistantJcTagName(assistantJcTagName);
            listDatas.get(currentPosition).setAssistantJcClientName(assistantJcClientName);
            listDatas.get(currentPosition).setAssistantJcManufacturerName(assistantJcManufacturerName);
            listDatas.get(currentPosition).setAssistantJcAccountStatName(assistantJcAccountStatName);
            listDatas.get(currentPosition).setAssistantJcAccountItemName(assistantJcAccountItemName);
            listDatas.get(currentPosition).setAssistantJcTypeName(assistantJcTypeName);
            listDatas.get(currentPosition).setAssistantJcStandardName(assistantJcStandardName);
            listDatas.get(currentPosition).setAssistantJcPatternName(assistantJcPatternName);
        }
    }

    // 字符串转int
    public int string2int(String str) {
        // Returns 0 for null, empty or unparsable text and strips thousands commas first, e.g.
        // "1,200" gives 1200 and "abc" gives 0.
        try {
            if (TextUtils.isEmpty(str))
                return 0;
            // Integer.valueOf also rejects decimals such as "1.5" and values beyond int range, and
            // both end as 0 through the catch.
            return Integer.valueOf(str.replaceAll(",", ""));
        } catch (Exception e) {
            return 0;
        }
    }
}
