/*
 * Lets the user write a daily, weekly or monthly report and save it. The overridable getFormsSign
 * picks the LABELS row for the title and field captions and is also sent as formsSign. A daily
 * report is dated today. Weekly and monthly reports need a period chosen through
 * ClientInfoQueryActivity, whose result sets dates and the shown period. save checks that dates is
 * set, sends both texts with the period, and the screen closes once the server reports state "1".
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 写日报（周报、月报由子类给出模板类别）：填写总结与计划后保存。 */
public class DayWorkLogActivity extends BaseActivity {
    /** 模板类别 0：日报，1：周报，2：月报 */
    private static final String[][] LABELS = {{"日报", "今日完成工作", "明日工作计划"},
            {"周报", "本周总结", "下周计划"}, {"月报", "本月总结", "下月计划"}};

    private TextView tvTime;
    private EditText etRecord;
    private EditText etPlan;
    /**
     * Period value sent as dates: today's date for a daily report, otherwise the picked period's
     * Id; while empty it blocks saving.
     */
    private String dates = "";

    /**
     * Must return 0, 1 or 2, since it indexes LABELS directly; any other value throws.
     */
    protected int getFormsSign() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_day_work_log);
        mRadioGroup.setVisibility(View.GONE);
        String[] labels = LABELS[getFormsSign()];
        mTextViewTitle.setText(labels[0]);
        ((TextView) findViewById(R.id.tv_work_log_title01)).setText(labels[1]);
        ((TextView) findViewById(R.id.tv_work_log_title02)).setText(labels[2]);
        tvTime = (TextView) findViewById(R.id.tv_work_log_time);
        etRecord = (EditText) findViewById(R.id.et_work_log_record);
        etPlan = (EditText) findViewById(R.id.et_work_log_plan);
        // A daily report is for today; weekly and monthly ones pick their period from the server list.
        if (getFormsSign() == 0) {
            // Formatted as yyyy-MM-dd using the device's default time zone and locale.
            dates = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            tvTime.setText(dates);
        } else {
            // Only non-daily reports make the period text clickable.
            tvTime.setOnClickListener(this);
        }
        findViewById(R.id.btn_work_log_save).setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    ZCUtils.showMsg(DayWorkLogActivity.this, json.optString("message"));
                    // The server message shows either way, but only state "1" closes the screen,
                    // so a failed save keeps the typed text.
                    if ("1".equals(json.optString("state"))) {
                        finish();
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(DayWorkLogActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                ZCUtils.showMsg(DayWorkLogActivity.this, error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the period picker, and ClientInfoQueryActivity returns 2 for 报表周期
        // because no special case applies; Id becomes dates and Name the shown text.
        if (requestCode == 1 && resultCode == 2) {
            dates = data.getStringExtra("Id");
            tvTime.setText(data.getStringExtra("Name"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_work_log_time:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "报表周期");
                // formsSign is a String extra, so ClientInfoQueryActivity forwards it to the
                // server with the period query; QUERYACTIVITY true makes a tap there return the
                // row.
                intent.putExtra("formsSign", getFormsSign() + "");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_work_log_save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // Only the period is checked; empty summary and plan texts are still sent.
        if (TextUtils.isEmpty(dates)) {
            ZCUtils.showMsg(this, "请选择报表周期");
            return;
        }
        judgeNetWork();
        if (!isConnected) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("nowRecord", etRecord.getText().toString());
        params.addBodyParameter("nextPlan", etPlan.getText().toString());
        params.addBodyParameter("formsSign", getFormsSign() + "");
        // weekDemo carries the displayed period label and dates the value behind it; for a daily
        // report both are the same date.
        params.addBodyParameter("weekDemo", tvTime.getText().toString());
        params.addBodyParameter("dates", dates);
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + ConnectUtil.JOB_DIARY_SAVE, params);
    }
}
