/*
 * Edits one cost record and its detail rows, then sends the record to the server. onCreate wires
 * the row-click listener and the single network listener, then asks whether the finance module is
 * on; when editing, that answer triggers the load of the record. Every request goes through send,
 * which stores its kind in the shared field condition, and the network listener branches on
 * condition, so it reads each response according to the most recent send. Row pickers record
 * editPosition and start a screen for a result, and onActivityResult writes the returned values
 * into that row. Saving posts the whole row list as JSON and then reloads the record.
 */
package com.solrinix.app.cost;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 费用新增/修改：日期、公司、备注与费用明细（每行费用类型及其明细、费用项目、借贷会计科目及其辅助核算、部门、职员、品牌、金额）。
 * 新增时 isAdd 不传，修改时传 id 且 isAdd 为 false。保存后可提交；保存、删除明细或提交成功以 resultCode 2 返回。
 */
public class CostAddActivity extends BaseActivity {
    /**
     * Request kinds stored in condition before each request; the response handler uses them to
     * choose how to parse and what to update.
     */
    private static final int SEARCH = 1;
    private static final int SAVE = 2;
    private static final int COMMIT = 3;
    private static final int REMOVE = 4;
    private static final int FINANCE = 5;
    /** Picker request codes: the company, then the detail row fields; 7-9 the row's 明细 and 借/贷方辅助核算 screens. */
    private static final int COM = 10;
    /**
     * The index is both the picker title and its request code, 0 to 6. It must stay in step with
     * the view-to-index chain in the row listener and the requestCode branches in
     * onActivityResult. Indices 5 and 6 share a title, but their different codes keep debit and
     * credit apart. Codes 0 to 6 must not clash with CAR, DEBIT_ASSIST, LENDER_ASSIST or COM.
     */
    private static final String[] ROW_PICKERS = {"费用项目", "部门", "职员", "品牌", "费用类型", "会计科目", "会计科目"};
    private static final int CAR = 7;
    private static final int DEBIT_ASSIST = 8;
    private static final int LENDER_ASSIST = 9;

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
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_file)
    TextView tv_file;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Null while the record is new; the first successful save fills it from the response. It
     * decides between the save and update URLs and gates commit and attachments.
     */
    private String id;
    /**
     * Empty until a company is picked or loaded; saving refuses an empty value, and every picker
     * receives it as comId.
     */
    private String comId = "";
    /**
     * Row of the last child click. The pickers, the delete dialog and the REMOVE response all read
     * it, so a click on another row before a result returns retargets that result.
     */
    private int editPosition;
    /**
     * The adapter holds this same list, so rows are changed in place and followed by a notify
     * call.
     */
    private final List<CostDetailBean.DetailsBean> listDatas = new ArrayList<CostDetailBean.DetailsBean>();
    private CostAddAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_add);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);
        // isAdd defaults to true, so id is read only when the caller passes isAdd as false
        // explicitly; with no extras, id stays null and the title reads 新增费用.
        id = getIntent().getBooleanExtra("isAdd", true) ? null : getIntent().getStringExtra("id");
        tvTitle.setText(id == null ? "新增费用" : "修改费用");
        listAdapter = new CostAddAdapter(listDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before any branch because the pickers' results, the delete confirmation
                // and the REMOVE response have no other way to know the row.
                editPosition = position;
                int viewId = view.getId();
                CostDetailBean.DetailsBean item = listDatas.get(position);
                if (viewId == R.id.img_delete) {
                    // Only asks for confirmation; the removal itself happens in onClick once the
                    // OK button is pressed.
                    showAlertDialog();
                    mTextViewMsg.setText("是否删除该条明细？");
                    return;
                }
                if (viewId == R.id.btn_chargeType_inx_detail) {//车辆费用、业务员费用的明细
                    // Hands over the row's current car, driver, route, odometer and trip values so
                    // the screen opens with them; the CAR branch of onActivityResult takes the
                    // reply.
                    Intent intent = new Intent(CostAddActivity.this, CostTypeCarActivity.class);
                    intent.putExtra("title", item.getChargeType());
                    intent.putExtra("comCarId_inx", item.getComCarId());
                    intent.putExtra("comCarName", item.getComCarName());
                    intent.putExtra("motormanId_inx", item.getMotormanId());
                    intent.putExtra("motormanName", item.getMotormanName());
                    intent.putExtra("carRunWayId_inx", item.getCarRunWayId());
                    intent.putExtra("carRunWayName", item.getCarRunWayName());
                    intent.putExtra("beginKilometer_inx", item.getBeginKilometer());
                    intent.putExtra("endKilometer_inx", item.getEndKilometer());
                    intent.putExtra("kilometre_inx", item.getKilometre());
                    intent.putExtra("startDate", item.getStartDate());
                    intent.putExtra("stopDate", item.getStopDate());
                    intent.putExtra("evectionDays", item.getEvectionDays());
                    startActivityForResult(intent, CAR);
                    return;
                }
                if (viewId == R.id.btn_accountantSubjectId_inx) {//借方辅助核算
                    // Sends the seven debit sign flags and the current debit assist values,
                    // together with comId, so the screen can show the current choices;
                    // DEBIT_ASSIST routes the reply.
                    Intent intent = new Intent(CostAddActivity.this, CostTypeDetailActivity.class);
                    intent.putExtra("title", "借方辅助核算");
                    intent.putExtra("comId", comId);
                    intent.putExtra("assistantClientSign", item.getAssistantClientSign());
                    intent.putExtra("assistantManufacturerSign", item.getAssistantManufacturerSign());
                    intent.putExtra("assistantStatSign", item.getAssistantStatSign());
                    intent.putExtra("assistantItemSign", item.getAssistantItemSign());
                    intent.putExtra("assistantGoodsTypeSign", item.getAssistantGoodsTypeSign());
                    intent.putExtra("assistantGoodsStandardSign", item.getAssistantGoodsStandardSign());
                    intent.putExtra("assistantGoodsPatternSign", item.getAssistantGoodsPatternSign());
                    intent.putExtra("clientId", item.getAssistantJcClientId());
                    intent.putExtra("clientName", item.getAssistantJcClientName());
                    intent.putExtra("factoryId", item.getAssistantJcManufacturerId());
                    intent.putExtra("factoryName", item.getAssistantJcManufacturerName());
                    intent.putExtra("tongjiId", item.getAssistantJcAccountStatId());
                    intent.putExtra("tongjiName", item.getAssistantJcAccountStatName());
                    intent.putExtra("productId", item.getAssistantJcAccountItemId());
                    intent.putExtra("productName", item.getAssistantJcAccountItemName());
                    intent.putExtra("typeId", item.getAssistantJcTypeId());
                    intent.putExtra("typeName", item.getAssistantJcTypeName());
                    intent.putExtra("stardId", item.getAssistantJcStandardId());
                    intent.putExtra("stardName", item.getAssistantJcStandardName());
                    intent.putExtra("patterId", item.getAssistantJcPatternId());
                    intent.putExtra("patterName", item.getAssistantJcPatternName());
                    startActivityForResult(intent, DEBIT_ASSIST);
                    return;
                }
                if (viewId == R.id.btn_lenderAccountantSubjectId_inx) {//贷方辅助核算
                    // The credit side passes only four sign flags and four id/name pairs, which
                    // matches the four lender sign fields that the credit subject picker sets.
                    Intent intent = new Intent(CostAddActivity.this, CostTypeDetailActivity.class);
                    intent.putExtra("title", "贷方辅助核算");
                    intent.putExtra("comId", comId);
                    intent.putExtra("lenderAssistantClientSign", item.getLenderAssistantClientSign());
                    intent.putExtra("lenderAssistantManufacturerSign", item.getLenderAssistantManufacturerSign());
                    intent.putExtra("lenderAssistantStatSign", item.getLenderAssistantStatSign());
                    intent.putExtra("lenderAssistantItemSign", item.getLenderAssistantItemSign());
                    intent.putExtra("clientId", item.getAssistantJcClientId_lender());
                    intent.putExtra("clientName", item.getAssistantJcClientId_lenderName());
                    intent.putExtra("factoryId", item.getAssistantJcManufacturerId_lender());
                    intent.putExtra("factoryName", item.getAssistantJcManufacturerId_lenderName());
                    intent.putExtra("tongjiId", item.getAssistantJcAccountStatId_lender());
                    intent.putExtra("tongjiName", item.getAssistantJcAccountStatId_lenderName());
                    intent.putExtra("productId", item.getAssistantJcAccountItemId_lender());
                    intent.putExtra("productName", item.getAssistantJcAccountItemId_lenderName());
                    startActivityForResult(intent, LENDER_ASSIST);
                    return;
                }
                // Maps the clicked view to a picker index from 0 to 6, or -1 for any other child
                // view, which does nothing. Example: tv_chargeType_inx gives 4, which opens the
                // picker titled 费用类型 with request code 4.
                int picker = viewId == R.id.tv_comChargeItemId_inx ? 0 : viewId == R.id.tv_comDepartmentId_inx ? 1
                        : viewId == R.id.tv_comPersonnelId_inx ? 2 : viewId == R.id.tv_tagId_inx ? 3
                        : viewId == R.id.tv_chargeType_inx ? 4 : viewId == R.id.tv_accountantSubjectId_inx ? 5
                        : viewId == R.id.tv_lenderAccountantSubjectId_inx ? 6 : -1;
                if (picker >= 0) {
                    Intent intent = new Intent(CostAddActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYTITLE", ROW_PICKERS[picker]);
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("comId", comId);
                    startActivityForResult(intent, picker);
                }
            }
        });
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                // A response can arrive after the screen starts closing; any UI work is skipped
                // then.
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    if (condition == FINANCE) {
                        // 是否购买财务模块（为"0"时行内不显示借贷会计科目），知道后再载入要修改的记录
                        JSONObject json = new JSONObject(result);
                        // Only state "1" updates the adapter's flag; otherwise the flag stays as
                        // it was, and the record load below still runs.
                        if ("1".equals(json.optString("state"))) {
                            listAdapter.setIsBuyFinanceModule(json.optString("isBuyFinanceModule"));
                            listAdapter.notifyDataSetChanged();
                        }
                        if (id != null) {
                            send(SEARCH, ConnectUtil.GETCOMRENDERCHARGEINFO, baseParams());
                        }
                        return;
                    }
                    if (condition == SEARCH) {
                        // The load response is parsed into the full record, and the header fields
                        // and company id are replaced with the server's values.
                        CostDetailBean bean = ParseUtils.parseJson(result, CostDetailBean.class);
                        if ("1".equals(bean.getState())) {
                            tv_date.setText(bean.getDates());
                            comId = bean.getComId();
                            tv_comIds.setText(bean.getComName());
                            et_remark.setText(bean.getRemark());
                            listDatas.clear();
                            // The rows are replaced in the list the adapter already holds; if
                            // getDetails returns null, addAll throws, and the catch below shows
                            // the generic message.
                            listDatas.addAll(bean.getDetails());
                            listAdapter.notifyDataSetChanged();
                            // 绑定行时会置修改标记，刚载入的记录不算修改
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listAdapter.setHasChange(false);
                                }
                            }, 1000);
                        } else {
                            ZCUtils.showMsg(CostAddActivity.this, bean.getMessage());
                        }
                        return;
                    }
                    // SAVE, COMMIT and REMOVE share one reply shape of state, message and optional
                    // id, and the message is shown whether the call succeeded or not.
                    JSONObject json = new JSONObject(result);
                    ZCUtils.showMsg(CostAddActivity.this, json.optString("message"));
                    if ("1".equals(json.optString("state"))) {
                        // An empty id in the reply keeps the current id, so an update that returns
                        // no id does not wipe it.
                        if (condition == SAVE && !TextUtils.isEmpty(json.optString("id"))) {
                            id = json.optString("id");
                        }
                        if (condition == SAVE) {
                            // The flag is cleared before the reload; the reload then binds rows
                            // and clears it again after its delay.
                            listAdapter.setHasChange(false);
                            // 重新载入，明细行取得服务器的明细 id（同付款新增）
                            send(SEARCH, ConnectUtil.GETCOMRENDERCHARGEINFO, baseParams());
                        } else if (condition == REMOVE) {
                            // Removes the row confirmed in the dialog, which is still editPosition
                            // unless another row was clicked while the request was running.
                            listDatas.remove(editPosition);
                            listAdapter.notifyDataSetChanged();
                        }
                        // Result code 2 tells the caller the record changed; it is set on each
                        // successful save, removal or commit, and only a commit also closes the
                        // screen.
                        setResult(2);
                        if (condition == COMMIT) {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    // Any exception during parsing or updating ends here; the progress dialog was
                    // already dismissed above.
                    ZCUtils.showMsg(CostAddActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                ZCUtils.showMsg(CostAddActivity.this, error);
            }
        });
        // The first request carries no id, unlike baseParams, because the finance flag does not
        // depend on the record.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        send(FINANCE, "/MobilePhoneAction.do?method=isBuyFinanceModule", params);
    }

    /**
     * Common parameters for the record's requests; null2Length0 turns a null id into "" for a new
     * record.
     */
    private RequestParams baseParams() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", StringUtils.null2Length0(id));
        return params;
    }

    /**
     * When not connected, nothing is sent, the progress dialog is not shown, and condition keeps
     * the kind of the previous request. condition is set before the request goes out so the
     * response is read as this kind.
     */
    private void send(int what, String path, RequestParams params) {
        judgeNetWork();
        if (!isConnected) return;
        condition = what;
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + path, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pickers report a choice with result code 2, and any other code, such as backing out,
        // leaves everything unchanged; data is read only after this check.
        if (resultCode != 2) {
            return;
        }
        String pickedId = data.getStringExtra("Id");
        String pickedName = data.getStringExtra("Name");
        // The company picker concerns no row, so it is handled before the row lookup.
        if (requestCode == COM) {
            comId = pickedId;
            tv_comIds.setText(pickedName);
            return;
        }
        // The row may be gone by the time the result returns, for example after a deletion, so an
        // out-of-range position is ignored.
        if (editPosition >= listDatas.size()) {
            return;
        }
        CostDetailBean.DetailsBean item = listDatas.get(editPosition);
        // A cost item also brings its cash sign and cash item; when it carries a subject id, that
        // subject and its seven sign flags become the debit subject.
        if (requestCode == 0) {
            item.setComChargeItemId(pickedId);
            item.setComChargeItemName(pickedName);
            item.setCashSign(data.getStringExtra("cashSign"));
            item.setCashItemId(data.getStringExtra("cashItemId"));
            // 费用项目带有会计科目时，连同其辅助核算标记作为借方会计科目
            if (!TextUtils.isEmpty(data.getStringExtra("accountantSubjectId"))) {
                setSubject(item, data.getStringExtra("accountantSubjectId"), data.getStringExtra("accountantSubjectName"), data);
            }
        } else if (requestCode == 1) {
            item.setComDepartmentId(pickedId);
            item.setComDepartmentName(pickedName);
        } else if (requestCode == 2) {
            item.setComPersonnelId(pickedId);
            item.setComPersonnelName(pickedName);
        } else if (requestCode == 3) {
            item.setTagId(pickedId);
            item.setTagName(pickedName);
        } else if (requestCode == 4) {
            // Only the name is kept for the charge type; the picker's id is dropped.
            item.setChargeType(pickedName);
        } else if (requestCode == 5) {
            setSubject(item, pickedId, pickedName, data);
        } else if (requestCode == 6) {
            item.setLenderAccountantSubjectId(pickedId);
            item.setLenderAccountantSubjectName(pickedName);
            // 贷方辅助核算只看所选科目的客户、厂商、统计、项目标记
            item.setLenderAssistantClientSign(data.getStringExtra("assistantClientSign"));
            item.setLenderAssistantManufacturerSign(data.getStringExtra("assistantManufacturerSign"));
            item.setLenderAssistantStatSign(data.getStringExtra("assistantStatSign"));
            item.setLenderAssistantItemSign(data.getStringExtra("assistantItemSign"));
        } else if (requestCode == CAR && "车辆费用".equals(item.getChargeType())) {
            item.setComCarId(data.getStringExtra("comCarId_inx"));
            item.setComCarName(data.getStringExtra("comCarName"));
            item.setMotormanId(data.getStringExtra("motormanId_inx"));
            item.setMotormanName(data.getStringExtra("motormanName"));
            item.setCarRunWayId(data.getStringExtra("carRunWayId_inx"));
            item.setCarRunWayName(data.getStringExtra("carRunWayName"));
            item.setBeginKilometer(data.getStringExtra("beginKilometer_inx"));
            item.setEndKilometer(data.getStringExtra("endKilometer_inx"));
            item.setKilometre(data.getStringExtra("kilometre_inx"));
        } else if (requestCode == CAR) {
            item.setStartDate(data.getStringExtra("startDate"));
            item.setStopDate(data.getStringExtra("stopDate"));
            item.setEvectionDays(data.getStringExtra("evectionDays"));
        } else if (requestCode == DEBIT_ASSIST) {
            // All fourteen debit assist values are overwritten, and getStringExtra gives null for
            // any the screen did not return.
            item.setAssistantJcClientId(data.getStringExtra("clientId"));
            item.setAssistantJcClientName(data.getStringExtra("clientName"));
            item.setAssistantJcManufacturerId(data.getStringExtra("factoryId"));
            item.setAssistantJcManufacturerName(data.getStringExtra("factoryName"));
            item.setAssistantJcAccountStatId(data.getStringExtra("tongjiId"));
            item.setAssistantJcAccountStatName(data.getStringExtra("tongjiName"));
            item.setAssistantJcAccountItemId(data.getStringExtra("productId"));
            item.setAssistantJcAccountItemName(data.getStringExtra("productName"));
            item.setAssistantJcTypeId(data.getStringExtra("typeId"));
            item.setAssistantJcTypeName(data.getStringExtra("typeName"));
            item.setAssistantJcStandardId(data.getStringExtra("stardId"));
            item.setAssistantJcStandardName(data.getStringExtra("stardName"));
            item.setAssistantJcPatternId(data.getStringExtra("patterId"));
            item.setAssistantJcPatternName(data.getStringExtra("patterName"));
        } else if (requestCode == LENDER_ASSIST) {
            // Eight credit values are overwritten in the same way, null where the screen did not
            // return them.
            item.setAssistantJcClientId_lender(data.getStringExtra("clientId"));
            item.setAssistantJcClientId_lenderName(data.getStringExtra("clientName"));
            item.setAssistantJcManufacturerId_lender(data.getStringExtra("factoryId"));
            item.setAssistantJcManufacturerId_lenderName(data.getStringExtra("factoryName"));
            item.setAssistantJcAccountStatId_lender(data.getStringExtra("tongjiId"));
            item.setAssistantJcAccountStatId_lenderName(data.getStringExtra("tongjiName"));
            item.setAssistantJcAccountItemId_lender(data.getStringExtra("productId"));
            item.setAssistantJcAccountItemId_lenderName(data.getStringExtra("productName"));
        }
        // Only the edited row is redrawn.
        listAdapter.notifyItemChanged(editPosition);
    }

    /** 借方会计科目及其七个辅助核算标记（取自所选科目或费用项目所带的科目），标记决定借方辅助核算按钮 */
    private static void setSubject(CostDetailBean.DetailsBean item, String subjectId, String subjectName, Intent data) {
        // Overwrites the subject and all seven sign flags, so a subject picked later clears flags
        // it does not carry.
        item.setAccountantSubjectId(subjectId);
        item.setAccountantSubjectName(subjectName);
        item.setAssistantClientSign(data.getStringExtra("assistantClientSign"));
        item.setAssistantManufacturerSign(data.getStringExtra("assistantManufacturerSign"));
        item.setAssistantStatSign(data.getStringExtra("assistantStatSign"));
        item.setAssistantItemSign(data.getStringExtra("assistantItemSign"));
        item.setAssistantGoodsTypeSign(data.getStringExtra("assistantGoodsTypeSign"));
        item.setAssistantGoodsStandardSign(data.getStringExtra("assistantGoodsStandardSign"));
        item.setAssistantGoodsPatternSign(data.getStringExtra("assistantGoodsPatternSign"));
    }

    @OnClick({R.id.ib_back, R.id.tv_save, R.id.tv_commit, R.id.tv_date, R.id.tv_comIds, R.id.tv_file, R.id.btn_add_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_date:
                // The picker opens at the shown date and writes the chosen value back into
                // tv_date.
                new DateTimePickDialogUtil(this, tv_date.getText().toString()).dateTimePicKDialog(tv_date, null);
                break;
            case R.id.tv_comIds:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "公司");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, COM);
                break;
            case R.id.btn_add_one:
                // A new row has no detailId, so deleting it later removes it only from the list.
                listDatas.add(new CostDetailBean.DetailsBean());
                listAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_save:
                // Only the date and company are checked here; rows are sent without validation.
                if (TextUtils.isEmpty(tv_date.getText()) || TextUtils.isEmpty(comId)) {
                    ZCUtils.showMsg(this, "请选择日期和公司");
                    return;
                }
                RequestParams params = baseParams();
                params.addBodyParameter("dates", tv_date.getText().toString());
                params.addBodyParameter("comId", comId);
                params.addBodyParameter("remark", et_remark.getText().toString());
                // Gson serializes every row, including rows kept only on the device, as one
                // details JSON string; id picks the save or the update URL.
                params.addBodyParameter("details", new Gson().toJson(listDatas));
                send(SAVE, id == null ? ConnectUtil.COST_WHOLE_SAVE : ConnectUtil.COST_WHOLE_UPDATE, params);
                break;
            case R.id.tv_commit:
            case R.id.tv_file:
                // Both commit and attachments need a saved id. Commit also refuses while the
                // adapter's change flag is set, so after any unsaved edit it shows 请先保存 until a
                // save succeeds.
                if (id == null || (view.getId() == R.id.tv_commit && listAdapter.isHasChange())) {
                    ZCUtils.showMsg(this, "请先保存");
                } else if (view.getId() == R.id.tv_commit) {
                    send(COMMIT, ConnectUtil.COST_COMMIT, baseParams());
                } else {
                    Intent fileIntent = new Intent(this, CostFileListActivity.class);
                    fileIntent.putExtra("id", id);
                    startActivity(fileIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Overrides the base activity's dialog handling; editPosition still names the row chosen
        // when the delete icon was clicked.
        if (v.getId() == R.id.btn_alert_ok) {//确认删除明细
            alertDialog.dismiss();
            String detailId = listDatas.get(editPosition).getDetailId();
            // 未保存的行只在本机，直接移除；已保存的行先由服务器删除
            if (TextUtils.isEmpty(detailId)) {
                listDatas.remove(editPosition);
                listAdapter.notifyDataSetChanged();
            } else {
                // removeDetail 的参数名代码中未见：记录照本页请求放在 id，明细用其在 details 里的名字 detailId
                RequestParams params = baseParams();
                params.addBodyParameter("detailId", detailId);
                // The row stays in the list until the server replies with success; the REMOVE
                // branch of the response handler then removes it.
                send(REMOVE, ConnectUtil.COST_REMOVE_DETAIL, params);
            }
        } else if (v.getId() == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }
}
