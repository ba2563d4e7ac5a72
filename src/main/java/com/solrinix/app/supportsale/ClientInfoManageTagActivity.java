/*
 * Edits the brand share lines of one client. onCreate loads the client's records (LIST) and shows
 * the details of the first record only, and the add button appends an empty line. Tapping a line's
 * brand, type or standard opens ClientInfoQueryActivity; the tapped index is kept in editPosition,
 * and the pick comes back through onActivityResult into that line. Save sends every line, added
 * blank ones included, as one Gson JSON array in the details field (SAVE), and a success reply
 * closes the screen. The shared condition field tells the single listener which request replied.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.ManageTagsAddAdapter;
import com.solrinix.app.bean.ClientInfoManageTagBean;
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
 * 经营品牌占比：载入客户（clientId）最近一次登记的品牌、类型、规格与数量，可增行、改选、改数量后保存。
 * 品牌、类型、规格点开 ClientInfoQueryActivity 选择。
 */
public class ClientInfoManageTagActivity extends BaseActivity {
    /**
     * These are the values of condition, set just before each request.
     */
    private static final int LIST = 1;
    private static final int SAVE = 2;

    /**
     * Shared with the adapter, so changes here show after a notify call, and this same list is
     * serialized on save.
     */
    private final List<ClientInfoManageTagBean.ResultBean.DetailsBean> details = new ArrayList<ClientInfoManageTagBean.ResultBean.DetailsBean>();
    private ManageTagsAddAdapter adapter;
    private String clientId;
    /**
     * The index of the line whose pick is pending; only one pick is tracked at a time.
     */
    private int editPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_info_manage_tag);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("经营品牌占比");
        mTextViewOperate.setVisibility(View.VISIBLE);
        mTextViewOperate.setText("保存");
        clientId = getIntent().getStringExtra("clientId");
        RecyclerView rvTags = (RecyclerView) findViewById(R.id.rv_manage_tag);
        rvTags.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ManageTagsAddAdapter(details);
        rvTags.setAdapter(adapter);
        findViewById(R.id.btn_manage_tag_add).setOnClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                editPosition = position;
                Intent intent = new Intent(ClientInfoManageTagActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                // Request codes 1, 2 and 3 pick the brand, the type and the standard.
                int requestCode = view.getId() == R.id.tv_manageTagName ? 1 : view.getId() == R.id.tv_type ? 2 : 3;
                // requestCode - 1 indexes the titles, so code 2 from the type view shows 类型. Any
                // child other than the brand and type views falls to 3 and the standard title.
                intent.putExtra("QUERYTITLE", new String[]{"品牌", "类型", "规格"}[requestCode - 1]);
                startActivityForResult(intent, requestCode);
            }
        });
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    if (condition == LIST) {
                        ClientInfoManageTagBean bean = ParseUtils.parseJson(result, ClientInfoManageTagBean.class);
                        if (bean.getState() == 1) {
                            details.clear();
                            // Only the first record's details are shown; a null or empty result
                            // list leaves the table empty.
                            if (bean.getResult() != null && !bean.getResult().isEmpty()) {
                                details.addAll(bean.getResult().get(0).getDetails());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ZCUtils.showMsg(ClientInfoManageTagActivity.this, bean.getMessage());
                        }
                    } else {
                        JSONObject json = new JSONObject(result);
                        // The save message is shown for any state, but only state 1 closes the
                        // screen.
                        ZCUtils.showMsg(ClientInfoManageTagActivity.this, json.optString("message"));
                        if ("1".equals(json.optString("state"))) {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(ClientInfoManageTagActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                ZCUtils.showMsg(ClientInfoManageTagActivity.this, error);
            }
        });
        judgeNetWork();
        if (isConnected) {
            condition = LIST;
            myProgressDialog.show();
            netUtil.getNetGetRequest(base_url + ConnectUtil.CLIENTINFO_MANAGE_TAGS, baseParams());
        }
    }

    private RequestParams baseParams() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("clientId", StringUtils.null2Length0(clientId));
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 counts as a pick, and a position no longer in the list is ignored.
        // Otherwise the Id and Name extras are written into that line according to the request
        // code.
        if (resultCode != 2 || editPosition >= details.size()) {
            return;
        }
        ClientInfoManageTagBean.ResultBean.DetailsBean item = details.get(editPosition);
        if (requestCode == 1) {
            item.setManageTagId(data.getStringExtra("Id"));
            item.setManageTagName(data.getStringExtra("Name"));
        } else if (requestCode == 2) {
            item.setTypeId(data.getStringExtra("Id"));
            item.setType(data.getStringExtra("Name"));
        } else {
            item.setStandardId(data.getStringExtra("Id"));
            item.setStandard(data.getStringExtra("Name"));
        }
        // Only the edited line is redrawn.
        adapter.notifyItemChanged(editPosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_manage_tag_add:
                // A new line starts with no brand, type or standard, and it is saved as it is
                // unless changed.
                details.add(new ClientInfoManageTagBean.ResultBean.DetailsBean());
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_baseactivity_operate:
                judgeNetWork();
                // When offline, nothing is sent and the edits stay on screen.
                if (!isConnected) return;
                RequestParams params = baseParams();
                // All lines go as one JSON array string in the details field; for example, two
                // lines become a two-element array.
                params.addBodyParameter("details", new Gson().toJson(details));
                condition = SAVE;
                myProgressDialog.show();
                netUtil.getNetGetRequest(base_url + ConnectUtil.CLIENTINFO_MANAGE_TAGS_SAVE, params);
                break;
            default:
                break;
        }
    }
}
