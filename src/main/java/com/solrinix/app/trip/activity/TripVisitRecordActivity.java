/*
 * Shows the visit log records matching the company, department, personnel and date range passed in
 * the launching Intent, and can send the visited client names back to the caller. onCreate binds
 * the views, reads the extras, registers a response listener on the inherited netUtil and then
 * sends the query. The listener parses the reply into a VisitLogEntity and hands its result list
 * to the adapter. The related-notes button opens a confirmation dialog. Its OK handler tells which
 * prompt is open from the message text, then joins the client names and finishes with result code
 * 1.
 */
package com.solrinix.app.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.VisitLogEntity;
import com.solrinix.app.trip.adapter.TripVisitRecordAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

public class TripVisitRecordActivity extends BaseActivity {
    private ImageButton mIbBack;
    private Button mBtnRelatedNotes;
    private PullToRefreshListView mLvVisitRecord;
    private TripVisitRecordAdapter mAdapter;
    MyOnResponseListener myOnResponseListener = null;
    private String mStartDate, mEndDate, mComId, mDepId, mComPersonnelIds;
    private int pageNo;
    private String mVisitRecordUrl;

    /**
     * The order matters: initDate sets the adapter on the list found by initView, and initListener
     * needs the adapter and response listener that initDate creates. The request goes out last, so
     * the listener is already registered when the reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_trip_visit_record);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initDate();
        initListener();
        getDataFromNet();
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mBtnRelatedNotes = (Button) findViewById(R.id.btnRelatedNotes);
        mLvVisitRecord = (PullToRefreshListView) findViewById(R.id.lvVisitRecord);
    }

    /**
     * Missing extras stay null and are passed to addBodyParameter as they are.
     */
    private void initDate() {
        myOnResponseListener = new MyOnResponseListener();
        mAdapter = new TripVisitRecordAdapter(this);
        mLvVisitRecord.setAdapter(mAdapter);
        Intent intent = getIntent();
        mComId = intent.getStringExtra("comId");
        mDepId = intent.getStringExtra("depId");
        mStartDate = intent.getStringExtra("startDate");
        mEndDate = intent.getStringExtra("endDate");
        mComPersonnelIds = intent.getStringExtra("comPersonnelId");
    }

    private void initListener() {
        mIbBack.setOnClickListener(this);
        mBtnRelatedNotes.setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * pageNo starts at 0, so the first call asks for page 1 and each later call asks for the next
     * page.
     */
    private void getDataFromNet() {
        pageNo++;
        mVisitRecordUrl = base_url + "/PhoneComPersonnelWorkLogAction.do?method=phoneQuery";
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comIds", mComId);
        params.addBodyParameter("depIds", mDepId);
        params.addBodyParameter("comPersonnelIds", mComPersonnelIds);
        params.addBodyParameter("clientId", "");
        params.addBodyParameter("date1", mStartDate);
        params.addBodyParameter("date2", mEndDate);
        // The two sort codes are fixed values sent with every query.
        params.addBodyParameter("sortByComPersonnel", "3");
        params.addBodyParameter("sortByDate", "2");
        netUtil.getNetGetRequest(mVisitRecordUrl, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btnRelatedNotes:
                // The dialog is built once by the inherited showAlertDialog and reused after that.
                // The message is set after either branch, so the reused dialog always carries the
                // related-notes question.
                if (alertDialog == null) {
                    showAlertDialog();
                } else {
                    alertDialog.show();
                }
                mTextViewMsg.setText("是否要关联备注？");
                break;
            // The current message text tells which prompt is open. The related-notes question
            // leads to backMsg. Any other message, such as the login-timeout text, closes every
            // activity through activityManager.
            case R.id.btn_alert_ok:
                if ("是否要关联备注？".equals(mTextViewMsg.getText().toString())) {
                    alertDialog.dismiss();
                    backMsg();
                } else {
                    alertDialog.dismiss();
                    activityManager.finishAllActivity();
                }
                break;
            // Both branches only dismiss the dialog.
            case R.id.btn_alert_no:
                if ("是否要关联备注？".equals(mTextViewMsg.getText().toString())) {
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Joins the client names of every loaded row after a fixed prefix, with a separator only
     * between names. For example, clients A, B and C give the prefix followed by "A、B、C". An empty
     * list gives the prefix alone. The string is returned under the extra key "msg" with result
     * code 1.
     */
    private void backMsg() {
        String msg = "拜访客户:";
        for (int i = 0; i < mAdapter.getCount(); i++) {
            msg += mAdapter.getDataList().get(i).getClientName();
            if (i < mAdapter.getCount() - 1) {
                msg += "、";
            }
        }
        Intent intent = new Intent();
        intent.putExtra("msg", msg);
        setResult(1, intent);
        finish();
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String requestUrl) {
            // A reply that arrives after the activity has started finishing is dropped, so no
            // dialog or adapter work runs on a closing screen.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                VisitLogEntity visitLog = ParseUtils.parseJson(result, VisitLogEntity.class);
                // Only state 1 is handled and other states are ignored. An empty result shows a
                // no-data toast and leaves the current rows as they are.
                if (visitLog.getState() == 1) {
                    if (visitLog.getResult().size() == 0) {
                        ZCUtils.showMsg(TripVisitRecordActivity.this, "暂无数据");
                    } else {
                        mAdapter.setDataList(visitLog.getResult());
                    }

                }
            } catch (Exception e) {
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String requestUrl) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            // The error is classified by substring: timeout text gives a retry message, "refused"
            // gives a server-check message, and anything else is shown raw.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(TripVisitRecordActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(TripVisitRecordActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(TripVisitRecordActivity.this, result);
            }
        }
    }

    private TripVisitRecordAdapter.OnItemClickListener mOnItemClickListener = new TripVisitRecordAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {

        }
    };

}
