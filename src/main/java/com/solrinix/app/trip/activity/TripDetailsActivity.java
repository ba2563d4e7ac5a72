/*
 * Shows one business-trip record fetched by the id it was started with, and lets the user edit a
 * day's cost entries in TripAddActivity, delete a whole day or a single entry, and submit the
 * record. The details, delete and submit requests all go through the inherited netUtil and one
 * shared response listener. Before sending, each request stores its code in the inherited
 * condition field, and the listener branches on that field to parse the reply. Result code 1 with
 * msg "刷新" signals a reload in both directions: from the editor back to this screen, and from this
 * screen to its caller.
 */
package com.solrinix.app.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.trip.adapter.TripShowCostAdapter;
import com.solrinix.app.trip.bean.CostBean;
import com.solrinix.app.trip.bean.TripDetailsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

/**
 * 功  能：出差单详情页
 */

public class TripDetailsActivity extends BaseActivity {

    /**
     * Request codes written to condition just before each call, so the listener knows which kind
     * of reply it is parsing.
     */
    private static final int TRIP_DETAILS = 1;
    private static final int TRIP_DETAILS_DELETE = 2;
    private static final int TRIP_SUBMIT = 3;
    private ImageButton mIbBack;
    private TextView mTvCompany;// 公司
    private TextView mTvSection;// 部门
    private TextView mTvName;// 申请人
    private TextView mTvOrderNumber;// 单号
    private TextView mTvTotalDays;// 总天数
    private TextView mTvMoney;//总费用
    private TextView mTvReason;// 出差事由
    private TextView mTvRemake;// 出差备注
    private TextView mTvTimeInterval;// 出差时间区间
    private ListView mLvCost;
    private Button mBtnSubmit;
    private TripShowCostAdapter mAdapter;
    /**
     * Trip record id read from the launching intent and sent with the details and submit requests.
     */
    private String mId;
    /**
     * mStartDate and mEndDate are filled from the details reply and forwarded to the editor, which
     * may use them as the allowed date range.
     */
    private String mStartDate;
    private String mEndDate;
    private String mTripDetailsUrl;
    private String mTripDetailsDeleteUrl;
    private String mTripSubmitUrl;
    MyOnResponseListener myOnResponseListener = null;
    /**
     * Row and child index of the delete in flight; a child index of -1 means the whole row was
     * deleted.
     */
    private int mPosition = -1;
    private int mChildPosition = -1;

    private TripShowCostAdapter.OnItemClickListener mOnItemClickListener = new TripShowCostAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, final int position) {
            // Copies the tapped row's fields into the intent. Its cost entries are flattened into
            // keys "detail_0" to "detail_{n-1}" plus a "size" count; for example, three entries
            // give detail_0, detail_1, detail_2 and size 3. Request code 1 is matched again in
            // onActivityResult.
            Intent intent = new Intent(TripDetailsActivity.this, TripAddActivity.class);
            // false tells TripAddActivity it is editing an existing day rather than adding costs.
            intent.putExtra("isAddCost", false);
            intent.putExtra("startDate", mStartDate);
            intent.putExtra("endDate", mEndDate);
            intent.putExtra("reason", mTvReason.getText().toString());
            intent.putExtra("remake", mTvRemake.getText().toString());
            intent.putExtra("visitRemark", mAdapter.getItem(position).getVisitRemark());
            intent.putExtra("date", mAdapter.getItem(position).getDate());
            intent.putExtra("startAddress", mAdapter.getItem(position).getStartScheduleLocationName());
            intent.putExtra("startAddressId", mAdapter.getItem(position).getStartScheduleLocationId());
            intent.putExtra("endAddress", mAdapter.getItem(position).getStopScheduleLocationName());
            intent.putExtra("endAddressId", mAdapter.getItem(position).getStopScheduleLocationId());
            for (int i = 0; i < mAdapter.getItem(position).getDetails().size(); i++) {
                CostBean costBean = new CostBean();
                costBean.setId(mAdapter.getItem(position).getDetails().get(i).getId());
                costBean.setNameId(mAdapter.getItem(position).getDetails().get(i).getComChargeItemId());
                costBean.setName(mAdapter.getItem(position).getDetails().get(i).getComChargeItemName());
                costBean.setMoney(mAdapter.getItem(position).getDetails().get(i).getMoney());
                costBean.setRemark(mAdapter.getItem(position).getDetails().get(i).getRemark());
                costBean.setAssistantAccountItemId(mAdapter.getItem(position).getDetails().get(i).getAssistantAccountItemId());
                costBean.setAssistantAccountItemName(mAdapter.getItem(position).getDetails().get(i).getAssistantAccountItemName());
                costBean.setAssistantItemSign(mAdapter.getItem(position).getDetails().get(i).getAssistantItemSign());
                intent.putExtra("detail_" + i, costBean);
            }
            intent.putExtra("size", mAdapter.getItem(position).getDetails().size());
            TripDetailsActivity.this.startActivityForResult(intent, 1);
        }

        @Override
        public void onDelete(View view, int position) {
            // The targets are stored before the request, because the success branch of the
            // listener reads them to update the total and the list.
            mPosition = position;
            mChildPosition = -1;
            String id = "";
            // Joins the row's entry ids with commas, adding a comma only when another id follows;
            // ids 7, 9 and 12 give "7,9,12". A row with no entries sends an empty id.
            for (int i = 0; i < mAdapter.getItem(position).getDetails().size(); i++) {
                id = id + mAdapter.getItem(position).getDetails().get(i).getId();
                if (i + 1 < mAdapter.getItem(position).getDetails().size()) {
                    id = id + ",";
                }
            }
            tripDetailsDelete(id);
        }

        @Override
        public void onChildDelete(View view, int position, int childPosition) {
            mPosition = position;
            mChildPosition = childPosition;
            // A single entry delete sends only that entry's id.
            tripDetailsDelete(mAdapter.getItem(position).getDetails().get(childPosition).getId());
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_details);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // The order matters: initDate needs mLvCost from initView, initListener needs the adapter
        // and listener from initDate, and the request needs the listener registered.
        initView();
        initDate();
        initListener();
        getTripDetails();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the editor returns code 1 with msg "刷新"; other results leave the
        // screen as is.
        if (requestCode == 1 && resultCode == 1) {
            if ("刷新".equals(data.getStringExtra("msg"))) {
                getTripDetails();
            }
        }
    }

    private void initView() {
        mIbBack = findViewById(R.id.ib_back);
        mTvCompany = findViewById(R.id.tvCompany);
        mTvSection = findViewById(R.id.tvSection);
        mTvName = findViewById(R.id.tvName);
        mTvOrderNumber = findViewById(R.id.tvOrderNumber);
        mTvTotalDays = findViewById(R.id.tvTotalDays);
        mTvMoney = findViewById(R.id.tvMoney);
        mTvReason = findViewById(R.id.tvReason);
        mTvRemake = findViewById(R.id.tvRemake);
        mTvTimeInterval = findViewById(R.id.tvTimeInterval);
        mLvCost = findViewById(R.id.lvCost);
        mBtnSubmit = findViewById(R.id.btnSubmit);
    }

    private void initDate() {
        mId = getIntent().getStringExtra("id");
        mAdapter = new TripShowCostAdapter(this);
        mLvCost.setAdapter(mAdapter);
        myOnResponseListener = new MyOnResponseListener();
    }

    private void initListener() {
        mIbBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // Routes every reply from the shared netUtil to this activity's listener.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    /**
     * 出差行程单详情
     */
    public void getTripDetails() {
        // All three request methods follow the same steps: show the progress dialog, post the id,
        // tokenId and shopComId (null2Length0 turns a null default into an empty string), set
        // condition, then send.
        myProgressDialog.show();
        mTripDetailsUrl = base_url + "/PhoneScheduleAction.do?method=phoneSearchOneRecord";
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", mId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // condition must be set before sending, because the listener reads it when the reply
        // arrives.
        condition = TRIP_DETAILS;
        netUtil.getNetGetRequest(mTripDetailsUrl, params);
    }

    /**
     * 出差行程明细删除
     */
    public void tripDetailsDelete(String id) {
        myProgressDialog.show();
        mTripDetailsDeleteUrl = base_url + "/PhoneScheduleAction.do?method=deleteDetail";
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = TRIP_DETAILS_DELETE;
        netUtil.getNetGetRequest(mTripDetailsDeleteUrl, params);
    }

    /**
     * 出差行程提交
     */
    public void submitTrip() {
        myProgressDialog.show();
        mTripSubmitUrl = base_url + "/PhoneScheduleAction.do?method=finish";
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", mId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = TRIP_SUBMIT;
        netUtil.getNetGetRequest(mTripSubmitUrl, params);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_back) {
            Intent intent = new Intent();
            intent.putExtra("msg", "刷新");
            // Going back always asks the caller to reload, since deletes may have changed the
            // record.
            setResult(1, intent);
            finish();
        } else if (id == R.id.btnSubmit) {
            submitTrip();
        } else if (id == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        } else if (id == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String tag) {
            // Replies that arrive while the activity is finishing are dropped, so its views are
            // not touched.
            if (TripDetailsActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                if (condition == TRIP_DETAILS) {
                    TripDetailsBean bean = ParseUtils.parseJson(result, TripDetailsBean.class);
                    // The details reply compares state as the int 1, while the delete and submit
                    // replies compare it as the string "1".
                    if (bean.getState() == 1) {
                        mTvCompany.setText(bean.getResult().getComName());
                        mTvSection.setText(bean.getResult().getDepartmentName());
                        mTvName.setText(bean.getResult().getComPersonnelName());
                        mTvOrderNumber.setText(bean.getResult().getNumber());
                        mTvTotalDays.setText(bean.getResult().getDays());
                        mTvMoney.setText(bean.getResult().getMoney());
                        mTvReason.setText(bean.getResult().getReason());
                        mTvRemake.setText(bean.getResult().getRemark());
                        mStartDate = bean.getResult().getStartDate();
                        mEndDate = bean.getResult().getStopDate();
                        String timeInterval = mStartDate + "至" + mEndDate;
                        mTvTimeInterval.setText(timeInterval);

                        // Only a finishSign of exactly "0" leaves the record editable; any other
                        // value, including null, hides delete and submit and disables row clicks.
                        if ("0".equals(bean.getResult().getFinishSign())) {
                            // 未确认完成，可以删除、提交、添加、编辑
                            mAdapter.setDeleteShowFlag(true);
                            mBtnSubmit.setVisibility(View.VISIBLE);
                            mAdapter.setClickable(true);
                        } else {
                            // 已确认完成，不能删除、提交、添加、编辑
                            mAdapter.setDeleteShowFlag(false);
                            mBtnSubmit.setVisibility(View.GONE);
                            mAdapter.setClickable(false);
                        }

                        // A null or empty detail list leaves the adapter's current rows unchanged.
                        if (bean.getResult().getDetails() != null && bean.getResult().getDetails().size() > 0) {
                            mAdapter.setDataList(bean.getResult().getDetails());
                        }

                    } else {
                        ZCUtils.showMsg(TripDetailsActivity.this, bean.getMessage());
                    }
                } else if (condition == TRIP_DETAILS_DELETE) {
                    SuccessBackBean success = ParseUtils.parseJson(result, SuccessBackBean.class);
                    if ("1".equals(success.getState())) {
                        double money = 0;
                        // Whole-row delete: the money of every entry is summed and taken off the
                        // shown total. This must happen before removeItem, because the row is gone
                        // afterwards. For example, a total of "500" with entries "120" and "80"
                        // becomes 500 - 200 = 300.0, shown as "300.0" because a double is
                        // concatenated.
                        if (mChildPosition == -1) {
                            for (int i = 0; i < mAdapter.getItem(mPosition).getDetails().size(); i++) {
                                money += Mutils.string2double(mAdapter.getItem(mPosition).getDetails().get(i).getMoney());
                            }
                            // 删除明细所有记录
                            double sumMoney = Mutils.string2double(mTvMoney.getText().toString()) - money;
                            mTvMoney.setText(sumMoney + "");
                            mAdapter.removeItem(mPosition);
                        } else {
                            // 删除一条明细记录
                            String detailMoney = mAdapter.getItem(mPosition).getDetails().get(mChildPosition).getMoney();
                            double sumMoney = Mutils.string2double(mTvMoney.getText().toString()) - Mutils.string2double(detailMoney);
                            mTvMoney.setText(sumMoney + "");
                            mAdapter.removeChildItem(mPosition, mChildPosition);
                        }
                        // Result code 1 is set with no extras, so the activity is not closed here.
                        // Leaving by the back button later replaces it with the "刷新" result.
                        setResult(1);
                        ToastUtil.showShortToast("删除成功!");
                    } else {
                        ZCUtils.showMsg(TripDetailsActivity.this, success.getMessage());
                    }
                } else if (condition == TRIP_SUBMIT) {
                    SuccessBackBean success = ParseUtils.parseJson(result, SuccessBackBean.class);
                    if ("1".equals(success.getState())) {
                        ToastUtil.showShortToast("提交成功!");
                        Intent intent = new Intent();
                        intent.putExtra("msg", "刷新");
                        setResult(1, intent);
                        finish();
                    } else {
                        ZCUtils.showMsg(TripDetailsActivity.this, success.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or updating the views leads to the login-timeout
                // dialog. It is built only while alertDialog is still null, and only its OK button
                // is visible, which closes every activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {

            if (TripDetailsActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Failures are matched by substrings of the error text: timeouts and refused
            // connections get their own messages, and anything else shows the raw error.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(TripDetailsActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(TripDetailsActivity.this, "检查服务器是否开启");
            } else
                ZCUtils.showMsg(TripDetailsActivity.this, error);
        }
    }
}
