/*
 * Records rest or leave periods for the staff member whose comPersonnelId arrives in the intent,
 * and lists that person's earlier entries below the form. Tapping an entry loads it into the form,
 * turns save into an update and shows a delete button; a successful save, update or delete resets
 * the form to new-entry mode and reloads the list. All requests share the inherited netUtil
 * listener, and the inherited condition field, set just before each request, tells the listener
 * which of three reply shapes to expect. leaveId links these steps: it selects the update path and
 * names the record to load or delete.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.LeaveAdapter;
import com.solrinix.app.bean.LeaveInfoBean;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONObject;

/** 休息时间：登记职员（comPersonnelId）的休息/请假，并列出其历史记录；点一条记录载入表单，可修改或删除。 */
public class LeaveActivity extends BaseActivity {
    /**
     * condition values: HISTORY for the list, SEARCH for loading one record into the form, and
     * SAVE for save, update and delete, which all get the same reply handling.
     */
    private static final int HISTORY = 1;
    private static final int SAVE = 2;
    private static final int SEARCH = 3;

    private TextView tvStart;
    private TextView tvEnd;
    private EditText etProperty;
    private EditText etRemark;
    private LeaveAdapter adapter;
    /**
     * May be absent from the intent; it is then sent as an empty string.
     */
    private String comPersonnelId;
    private String leaveId;    //正在修改的记录id，为空时新增
    private View btnDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_leave);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("休息时间");
        comPersonnelId = getIntent().getStringExtra("comPersonnelId");
        tvStart = (TextView) findViewById(R.id.tv_leave_start);
        tvEnd = (TextView) findViewById(R.id.tv_leave_end);
        etProperty = (EditText) findViewById(R.id.et_leave_property);
        etRemark = (EditText) findViewById(R.id.et_leave_remark);
        adapter = new LeaveAdapter(this);
        ((ListView) findViewById(R.id.lv_leave)).setAdapter(adapter);
        tvStart.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        findViewById(R.id.btn_leave_save).setOnClickListener(this);
        btnDelete = findViewById(R.id.btn_leave_delete);
        btnDelete.setOnClickListener(this);
        adapter.setOnItemClickListener(new LeaveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                judgeNetWork();
                if (!isConnected) return;
                // Set before the reply arrives because idParams reads it. If the load fails it is
                // cleared again, so a later save does not update a record that never reached the
                // form.
                leaveId = adapter.getItem(position).getId();
                condition = SEARCH;
                myProgressDialog.show();
                netUtil.getNetGetRequest(base_url + ConnectUtil.LEAVE_SEARCH, idParams());
            }
        });
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    if (condition == HISTORY) {
                        LeaveInfoBean bean = ParseUtils.parseJson(result, LeaveInfoBean.class);
                        if (bean.getState() == 1) {
                            adapter.setDataList(bean.getData());
                        } else {
                            ZCUtils.showMsg(LeaveActivity.this, bean.getMessage());
                        }
                    } else if (condition == SEARCH) {
                        JSONObject json = new JSONObject(result);
                        if ("1".equals(json.optString("state"))) {
                            // 回复字段未见于原有代码，取历史记录（LEAVE_HISTORY）的 data 及其字段名
                            JSONObject data = json.optJSONObject("data");
                            // optString gives an empty string for a missing field, so such a field
                            // is cleared in the form.
                            tvStart.setText(data.optString("startTime"));
                            tvEnd.setText(data.optString("endTime"));
                            etProperty.setText(data.optString("property"));
                            etRemark.setText(data.optString("remark"));
                            btnDelete.setVisibility(View.VISIBLE);
                        } else {
                            // Clearing leaveId keeps the next save on the create path.
                            leaveId = null;
                            ZCUtils.showMsg(LeaveActivity.this, json.optString("message"));
                        }
                    } else {
                        JSONObject json = new JSONObject(result);
                        ZCUtils.showMsg(LeaveActivity.this, json.optString("message"));
                        if ("1".equals(json.optString("state"))) {
                            // Only the remark is cleared; the times and property stay as typed for
                            // the next entry. leaveId and the delete button go back to new-entry
                            // mode whichever of save, update or delete succeeded.
                            etRemark.setText("");
                            leaveId = null;
                            btnDelete.setVisibility(View.GONE);
                            getHistory();
                        }
                    }
                } catch (Exception e) {
                    // An exception while loading a record also drops leaveId, matching the failure
                    // path below.
                    if (condition == SEARCH) leaveId = null;
                    ZCUtils.showMsg(LeaveActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                if (condition == SEARCH) leaveId = null;
                ZCUtils.showMsg(LeaveActivity.this, error);
            }
        });
        getHistory();
    }

    /**
     * Parameters for history, save and update, all of which identify the staff member.
     */
    private RequestParams baseParams() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comPersonnelId", StringUtils.null2Length0(comPersonnelId));
        return params;
    }

    /**
     * Parameters for loading or deleting one record, identified only by the current leaveId.
     */
    private RequestParams idParams() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // 参数名未见于原有调用，取请假审核详情（HolidayAuditActivity.getDetail）所用的 "id"
        params.addBodyParameter("id", leaveId);
        return params;
    }

    private void getHistory() {
        judgeNetWork();
        if (!isConnected) return;
        condition = HISTORY;
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + ConnectUtil.LEAVE_HISTORY, baseParams());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_leave_start:
                // The picker starts from the field's current text and is handed the same field to
                // fill.
                new DateTimePickDialogUtil(this, tvStart.getText().toString()).dateTimePicKDialog(tvStart, null);
                break;
            case R.id.tv_leave_end:
                new DateTimePickDialogUtil(this, tvEnd.getText().toString()).dateTimePicKDialog(tvEnd, null);
                break;
            case R.id.btn_leave_save:
                // Both times are required; property and remark may be left empty.
                if (TextUtils.isEmpty(tvStart.getText()) || TextUtils.isEmpty(tvEnd.getText())) {
                    ZCUtils.showMsg(this, "请选择开始和结束时间");
                    return;
                }
                judgeNetWork();
                if (!isConnected) return;
                RequestParams params = baseParams();
                params.addBodyParameter("startTime", tvStart.getText().toString());
                params.addBodyParameter("endTime", tvEnd.getText().toString());
                params.addBodyParameter("property", etProperty.getText().toString());
                params.addBodyParameter("remark", etRemark.getText().toString());
                condition = SAVE;
                myProgressDialog.show();
                // A null leaveId creates a new record; otherwise the same fields plus the id go to
                // the update endpoint.
                if (leaveId == null) {
                    netUtil.getNetGetRequest(base_url + ConnectUtil.SAVE_LEAVE, params);
                } else {
                    params.addBodyParameter("id", leaveId);
                    netUtil.getNetGetRequest(base_url + ConnectUtil.LEAVE_UPDATE, params);
                }
                break;
            case R.id.btn_leave_delete:
                // The message is set after the dialog is shown; deletion itself waits for the
                // dialog's OK button.
                showAlertDialog();
                mTextViewMsg.setText("确定删除吗？");
                break;
            case R.id.btn_alert_ok:
                // The dialog closes before the connection check, so when offline it still closes
                // and nothing is sent.
                alertDialog.dismiss();
                judgeNetWork();
                if (!isConnected) return;
                // Delete reuses SAVE so that on success the form is reset and the list reloaded,
                // just as after a save.
                condition = SAVE;
                myProgressDialog.show();
                netUtil.getNetGetRequest(base_url + ConnectUtil.LEAVE_DELETE, idParams());
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
