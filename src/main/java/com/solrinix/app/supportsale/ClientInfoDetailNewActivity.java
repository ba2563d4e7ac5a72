/*
 * Edits one client as a form defined by the server. onCreate works out add or edit mode and the
 * modify right, binds the fields list to ClientInfoDiyAdapter and requests the form (SHOW_PAGE).
 * The shared condition field tells the single listener which request replied: SHOW_PAGE fills the
 * fields, and SAVE reports the outcome. Saving walks the fields in order, stops at the first empty
 * required one, and sends each field's param and value. After a successful add, the answer to
 * "continue?" is returned as result code 1 or 2.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.ClientInfoDiyAdapter;
import com.solrinix.app.bean.ClientInfoDiyBean;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户信息：按客户信息模板列出 clientId 的各项（isadd 时为新增，clientName 预填客户名），
 * 可编辑的项改后保存；经营品牌一项进入 ClientInfoManageTagActivity。新增保存后问是否继续添加（是 result 1，否 result 2）；
 * xiugaiBttag（客户信息的修改权限）传来且不为 "1" 时（新增除外），不显示保存、不进经营品牌。
 */
public class ClientInfoDetailNewActivity extends BaseActivity {
    /**
     * These are the values of condition. One must be set before each request because a single
     * listener handles both replies.
     */
    private static final int SHOW_PAGE = 1;
    private static final int SAVE = 2;

    /**
     * Shared with the adapter, so refilling it and calling notifyDataSetChanged redraws the form;
     * the save step reads the values from these same beans.
     */
    private final List<ClientInfoDiyBean.ResultBean> fields = new ArrayList<ClientInfoDiyBean.ResultBean>();
    private ClientInfoDiyAdapter adapter;
    private String clientId;
    private boolean isAdd;
    private boolean canModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_info_detail_new);
        mRadioGroup.setVisibility(View.GONE);
        isAdd = getIntent().getBooleanExtra(VisitSelectActivity.ISADD, false);
        // Add mode forces an empty id, so the form request and the save go out without a client.
        clientId = isAdd ? "" : getIntent().getStringExtra("clientId");
        mTextViewTitle.setText(isAdd ? "新增客户" : "客户信息");
        String xiugaiBttag = getIntent().getStringExtra("xiugaiBttag");
        // This is the modify right. Add mode may always edit; otherwise a missing xiugaiBttag
        // allows it, and any value other than "1" (for example "0") hides save and the brand
        // entry.
        canModify = isAdd || xiugaiBttag == null || "1".equals(xiugaiBttag);
        if (canModify) {
            mTextViewOperate.setVisibility(View.VISIBLE);
            mTextViewOperate.setText("保存");
        } else {
            mTextViewOperate.setVisibility(View.GONE);
        }
        RecyclerView rvFields = (RecyclerView) findViewById(R.id.rv_client_info);
        rvFields.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClientInfoDiyAdapter(fields);
        rvFields.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the brand entry reacts, and only with the modify right; other child clicks
                // do nothing.
                if (view.getId() == R.id.tv_manageTags_detail && canModify) {
                    // The brand screen needs a client id, which an unsaved new client lacks.
                    if (TextUtils.isEmpty(clientId)) {
                        ZCUtils.showMsg(ClientInfoDetailNewActivity.this, "请先保存");
                        return;
                    }
                    Intent intent = new Intent(ClientInfoDetailNewActivity.this, ClientInfoManageTagActivity.class);
                    intent.putExtra("clientId", clientId);
                    startActivity(intent);
                }
            }
        });
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    if (condition == SHOW_PAGE) {
                        ClientInfoDiyBean bean = ParseUtils.parseJson(result, ClientInfoDiyBean.class);
                        if (bean.getState() == 1) {
                            fields.clear();
                            fields.addAll(bean.getResult());
                            // Only the field whose param is "name" takes the clientName extra, and
                            // only when the server left it empty; a non-empty server value wins.
                            String clientName = getIntent().getStringExtra("clientName");
                            for (ClientInfoDiyBean.ResultBean field : fields) {
                                if ("name".equals(field.getParam()) && TextUtils.isEmpty(field.getValue())) {
                                    field.setValue(clientName);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ZCUtils.showMsg(ClientInfoDetailNewActivity.this, bean.getMessage());
                        }
                    } else {
                        // The save message is shown whatever the state.
                        JSONObject json = new JSONObject(result);
                        ZCUtils.showMsg(ClientInfoDetailNewActivity.this, json.optString("message"));
                        if ("1".equals(json.optString("state"))) {
                            // Edit mode closes with no result code set, while add mode waits for
                            // the dialog buttons, which set the result.
                            if (isAdd) {
                                showAlertDialog();
                                mTextViewMsg.setText("保存成功,是否继续添加？");
                            } else {
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(ClientInfoDetailNewActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                ZCUtils.showMsg(ClientInfoDetailNewActivity.this, error);
            }
        });
        judgeNetWork();
        if (isConnected) {
            // The form request uses the same base params as save, so clientId (empty in add mode)
            // selects the client.
            RequestParams params = baseParams();
            condition = SHOW_PAGE;
            myProgressDialog.show();
            netUtil.getNetGetRequest(base_url + ConnectUtil.GETCLIENTINFOSHOWPAGE, params);
        }
    }

    private RequestParams baseParams() {
        // These fields are common to both requests; null values become empty strings.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("clientId", StringUtils.null2Length0(clientId));
        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_baseactivity_operate:
                RequestParams params = baseParams();
                // Checking and collecting happen in one pass. Fields before the first empty
                // required one are added to params, but the return drops params, so nothing is
                // sent. For an empty required field named X, the message reads 请输入X.
                for (ClientInfoDiyBean.ResultBean field : fields) {
                    if ("1".equals(field.getMustInput()) && TextUtils.isEmpty(field.getValue())) {
                        ZCUtils.showMsg(this, "请输入" + field.getName());
                        return;
                    }
                    params.addBodyParameter(field.getParam(), StringUtils.null2Length0(field.getValue()));
                }
                // The network check comes after validation, so required-field messages show even
                // when offline.
                judgeNetWork();
                if (!isConnected) return;
                condition = SAVE;
                myProgressDialog.show();
                netUtil.getNetGetRequest(base_url + ConnectUtil.SAVECLIENT_URL, params);
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // Result 1 means continue adding, which lets the caller reopen a blank form.
                setResult(1);
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                // Result 2 means stop adding.
                setResult(2);
                finish();
                break;
            default:
                break;
        }
    }
}
