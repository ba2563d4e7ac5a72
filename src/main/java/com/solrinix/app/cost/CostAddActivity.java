package com.solrinix.app.cost;

import android.content.Intent;
import android.os.Bundle;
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
 * 费用新增/修改：日期、公司、备注与费用明细（每行费用项目、部门、职员、品牌、金额）。新增时 isAdd 不传，
 * 修改时传 id 且 isAdd 为 false。保存后可提交；保存或提交成功以 resultCode 2 返回。
 */
public class CostAddActivity extends BaseActivity {
    private static final int SEARCH = 1;
    private static final int SAVE = 2;
    private static final int COMMIT = 3;
    /** Picker request codes: the company, then the detail row fields. */
    private static final int COM = 10;
    private static final String[] ROW_PICKERS = {"费用项目", "部门", "职员", "品牌"};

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

    private String id;
    private String comId = "";
    private int editPosition;
    private final List<CostDetailBean.DetailsBean> listDatas = new ArrayList<CostDetailBean.DetailsBean>();
    private CostAddAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_add);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);
        id = getIntent().getBooleanExtra("isAdd", true) ? null : getIntent().getStringExtra("id");
        tvTitle.setText(id == null ? "新增费用" : "修改费用");
        listAdapter = new CostAddAdapter(listDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                editPosition = position;
                int viewId = view.getId();
                if (viewId == R.id.img_delete) {
                    listDatas.remove(position);
                    listAdapter.notifyDataSetChanged();
                    return;
                }
                int picker = viewId == R.id.tv_comChargeItemId_inx ? 0 : viewId == R.id.tv_comDepartmentId_inx ? 1
                        : viewId == R.id.tv_comPersonnelId_inx ? 2 : viewId == R.id.tv_tagId_inx ? 3 : -1;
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
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    if (condition == SEARCH) {
                        CostDetailBean bean = ParseUtils.parseJson(result, CostDetailBean.class);
                        if ("1".equals(bean.getState())) {
                            tv_date.setText(bean.getDates());
                            comId = bean.getComId();
                            tv_comIds.setText(bean.getComName());
                            et_remark.setText(bean.getRemark());
                            listDatas.clear();
                            listDatas.addAll(bean.getDetails());
                            listAdapter.notifyDataSetChanged();
                        } else {
                            ZCUtils.showMsg(CostAddActivity.this, bean.getMessage());
                        }
                        return;
                    }
                    JSONObject json = new JSONObject(result);
                    ZCUtils.showMsg(CostAddActivity.this, json.optString("message"));
                    if ("1".equals(json.optString("state"))) {
                        if (condition == SAVE && !TextUtils.isEmpty(json.optString("id"))) {
                            id = json.optString("id");
                        }
                        setResult(2);
                        if (condition == COMMIT) {
                            finish();
                        }
                    }
                } catch (Exception e) {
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
        if (id != null) {
            send(SEARCH, ConnectUtil.GETCOMRENDERCHARGEINFO, baseParams());
        }
    }

    private RequestParams baseParams() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", StringUtils.null2Length0(id));
        return params;
    }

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
        if (resultCode != 2) {
            return;
        }
        String pickedId = data.getStringExtra("Id");
        String pickedName = data.getStringExtra("Name");
        if (requestCode == COM) {
            comId = pickedId;
            tv_comIds.setText(pickedName);
            return;
        }
        if (editPosition >= listDatas.size()) {
            return;
        }
        CostDetailBean.DetailsBean item = listDatas.get(editPosition);
        if (requestCode == 0) {
            item.setComChargeItemId(pickedId);
            item.setComChargeItemName(pickedName);
        } else if (requestCode == 1) {
            item.setComDepartmentId(pickedId);
            item.setComDepartmentName(pickedName);
        } else if (requestCode == 2) {
            item.setComPersonnelId(pickedId);
            item.setComPersonnelName(pickedName);
        } else if (requestCode == 3) {
            item.setTagId(pickedId);
            item.setTagName(pickedName);
        }
        listAdapter.notifyItemChanged(editPosition);
    }

    @OnClick({R.id.ib_back, R.id.tv_save, R.id.tv_commit, R.id.tv_date, R.id.tv_comIds, R.id.tv_file, R.id.btn_add_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_date:
                new DateTimePickDialogUtil(this, tv_date.getText().toString()).dateTimePicKDialog(tv_date, null);
                break;
            case R.id.tv_comIds:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "公司");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, COM);
                break;
            case R.id.btn_add_one:
                listDatas.add(new CostDetailBean.DetailsBean());
                listAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_save:
                if (TextUtils.isEmpty(tv_date.getText()) || TextUtils.isEmpty(comId)) {
                    ZCUtils.showMsg(this, "请选择日期和公司");
                    return;
                }
                RequestParams params = baseParams();
                params.addBodyParameter("dates", tv_date.getText().toString());
                params.addBodyParameter("comId", comId);
                params.addBodyParameter("remark", et_remark.getText().toString());
                params.addBodyParameter("details", new Gson().toJson(listDatas));
                send(SAVE, id == null ? ConnectUtil.COST_WHOLE_SAVE : ConnectUtil.COST_WHOLE_UPDATE, params);
                break;
            case R.id.tv_commit:
            case R.id.tv_file:
                if (id == null) {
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
    }
}
