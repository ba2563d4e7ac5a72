/*
 * Screen for entering a trip and its expense rows, either as a new trip (the default) or as an
 * edit of one whose values arrive in the launching Intent. initView, initDate and initListener run
 * in that order in onCreate: views are looked up, the adapter and the response listener are built
 * from them, and then listeners are attached. Pickers for addresses, expense names, car numbers
 * and visit records are opened with startActivityForResult, and onActivityResult writes each
 * choice back to a field or to the adapter row saved in mPosition. All three network calls go
 * through the shared netUtil, and the inherited condition field tells MyOnResponseListener how to
 * parse each reply.
 */
package com.solrinix.app.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.FindSaleBackBackBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.trip.adapter.TripAddCostAdapter;
import com.solrinix.app.trip.bean.CostBean;
import com.solrinix.app.trip.bean.TripSaveSuccessBean;
import com.solrinix.app.trip.bean.TripUnSubmitBean;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 补录记录页面
 */
public class TripAddActivity extends BaseActivity {

    /**
     * Values stored in the inherited condition field before a request, so the reply can be routed.
     * EMPLOYEE_INFO (3) is also the request code for the expense-name picker, so onActivityResult
     * sees 3 for that picker.
     */
    private static final int TRIP_UNSUBMIT = 1;
    private static final int TRIP_SAVE = 2;
    private static final int EMPLOYEE_INFO = 3;

    private ImageButton mIbBack;
    private ListView mLvCost;
    private TextView mTvAdd;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private TextView mTvDate;
    private TextView mTvMoney;
    private EditText mEtReason;
    private TripAddCostAdapter mAdapter;
    /**
     * Built in initDate and registered on netUtil in initListener, so it receives every reply to
     * requests sent from this screen.
     */
    MyOnResponseListener myOnResponseListener = null;
    private TextView mTvTelescopic;//展开
    private LinearLayout mLlTelescopic;
    private TextView mTvStartAddress;//出发地点
    private TextView mTvEndAddress;//目的地点
    private Button mBtnVisitRecord;//查询更新拜访记录
    private TextView mTvVisitClient;

    private Button mBtnSave;

    private String mEmployeeInfoUrl;
    private EditText mEtRemake;
    /**
     * Set only after a successful save. The back button then returns result 1 with "刷新" so the
     * caller knows to refresh.
     */
    private boolean mRefreshFlag = false;
    /**
     * Holds the unfinished-record URL and is later overwritten with the save URL, because both
     * requests are built through this one field.
     */
    private String mTripUnSubmitUrl;
    /**
     * Starting rows for the adapter: three empty CostBeans in add mode, or the parcelled details
     * from the Intent in edit mode.
     */
    private List<CostBean> mCostBeanList = new ArrayList<>();

    /**
     * Read from the "isAddCost" extra, which defaults to true when absent. It chooses between
     * prefilling from the Intent and fetching the unfinished record, decides whether appSign is
     * sent, and sets what happens after a save.
     */
    private boolean mIsAddCost;
    private String mId;
    private String mStartAddressId;
    private String mEndAddressId;
    /**
     * Index of the adapter row whose expense name or car number picker is open. onActivityResult
     * writes the result to this row, so it must be set before the picker is launched.
     */
    private int mPosition;
    private TextView tvComPersonnelId;
    /**
     * Expense-attribution id sent as comPersonnelId on save. It starts from
     * Constant.COMPERSONNELID when that is non-empty and is replaced by a request-code-6 result.
     */
    private String comPersonnelId;
    private TripAddCostAdapter.ItemListener mItemListener = new TripAddCostAdapter.ItemListener() {
        @Override
        public void onSelect(View view, int position) {
            // Remember the row so the result for request code 3 lands on the same row.
            mPosition = position;

            Intent intent = new Intent(TripAddActivity.this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYTITLE", "费用名称");
            intent.putExtra("QUERYACTIVITY", true);
            startActivityForResult(intent, EMPLOYEE_INFO);
        }

        @Override
        public void onDelete(View view, int position) {
            mAdapter.remove(position);
            showTotalMoney();
        }

        @Override
        public void changedMoney(int position, String characterSequence) {
            // An emptied amount is set to "0" just long enough to recompute the total, then put
            // back to "" so the row still counts as blank when saveTrip filters rows. For example,
            // clearing a "5" leaves the total 5 lower and the row empty.
            if ("".equals(characterSequence)) {
                mAdapter.setItemCostMoney(position, "0");
                showTotalMoney();
                mAdapter.setItemCostMoney(position, "");
            } else {
                mAdapter.setItemCostMoney(position, characterSequence);
                showTotalMoney();
            }
        }

        @Override
        public void onClick(View view, int position) {

        }

        @Override
        public void onSelectCarNum(View view, int position) {
            // Same row bookkeeping as onSelect, but with request code 5 so the result goes to
            // setItemCarNum.
            mPosition = position;

            Intent intent = new Intent(TripAddActivity.this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYTITLE", "车牌号");
            intent.putExtra("QUERYACTIVITY", true);
            startActivityForResult(intent, 5);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_add);

        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initDate();
        initListener();

        // Only a new trip fetches the unfinished record. The listener was registered in
        // initListener just above, so the reply is handled.
        if (mIsAddCost) {
            myProgressDialog.show();
            getUnSubmitTrip();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch pairs a request code with the result code that picker returns. A pair that
        // doesn't match, such as a cancelled picker, leaves every field unchanged.
        if (requestCode == 1 && resultCode == 2) {
            mStartAddressId = data.getStringExtra("Id");
            mTvStartAddress.setText(data.getStringExtra("Name"));

        } else if (requestCode == 2 && resultCode == 2) {
            mEndAddressId = data.getStringExtra("Id");
            mTvEndAddress.setText(data.getStringExtra("Name"));

        } else if (requestCode == 3 && resultCode == 3) {
            String feeId = data.getStringExtra("Id");
            String feeName = data.getStringExtra("Name");
            String assistantItemSign = data.getStringExtra("assistantItemSign");
            // Writes id, name and assistantItemSign into the row picked in onSelect. The amount
            // and the total are not touched.
            mAdapter.setItemCostName(mPosition, feeId, feeName,assistantItemSign);

        } else if (requestCode == 4 && resultCode == 1) {
            // Fills the visit-record text chosen in TripVisitRecordActivity, which was started
            // with request code 4 from the EMPLOYEE_INFO reply.
            mTvVisitClient.setText(data.getStringExtra("msg"));

        } else if (requestCode == 5 && resultCode == 2) {
            // 车牌号
            String carNumId = data.getStringExtra("Id");
            String carNumName = data.getStringExtra("Name");
            mAdapter.setItemCarNum(mPosition, carNumId, carNumName);
        }else if (requestCode == 6 && resultCode == 2) {
            // 费用归属
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            comPersonnelId = id;
            tvComPersonnelId.setText(name);
        }
    }


    /**
     * Must run before initDate, which uses mLvCost, tvComPersonnelId and the date and address
     * fields.
     */
    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mLvCost = (ListView) findViewById(R.id.lvCost);
        mTvAdd = (TextView) findViewById(R.id.tvAdd);
        mTvMoney = (TextView) findViewById(R.id.tvMoney);
        mTvTelescopic = (TextView) findViewById(R.id.tvTelescopic);
        mTvStartDate = (TextView) findViewById(R.id.tvStartDate);
        mTvEndDate = (TextView) findViewById(R.id.tvEndDate);
        mTvDate = (TextView) findViewById(R.id.tvDate);
        mTvStartAddress = (TextView) findViewById(R.id.tvStartAddress);
        mTvEndAddress = (TextView) findViewById(R.id.tvEndAddress);
        mTvVisitClient = (TextView) findViewById(R.id.tvVisitClient);
        mLlTelescopic = (LinearLayout) findViewById(R.id.llTelescopic);
        mBtnVisitRecord = (Button) findViewById(R.id.btnVisitRecord);
        mBtnSave = (Button) findViewById(R.id.btnSave);
        mEtRemake = (EditText) findViewById(R.id.etRemake);
        mEtReason = (EditText) findViewById(R.id.etReason);
        tvComPersonnelId = (TextView) findViewById(R.id.tvComPersonnelId);
    }

    /**
     * Builds the adapter and response listener, then fills the form in one of two modes depending
     * on the isAddCost extra.
     */
    private void initDate() {
        mAdapter = new TripAddCostAdapter(this);
        mLvCost.setAdapter(mAdapter);
        myOnResponseListener = new MyOnResponseListener();


        if (!TextUtils.isEmpty(Constant.COMPERSONNELID)){
            comPersonnelId = Constant.COMPERSONNELID;
            tvComPersonnelId.setText(Constant.COMPERSONNELNAME);
        }

        Intent intent = getIntent();
        // With the extra missing, true is used, so a plain launch behaves as adding a new trip.
        mIsAddCost = intent.getBooleanExtra("isAddCost", true);
        if (!mIsAddCost) {
            mTvStartDate.setText(intent.getStringExtra("startDate"));
            mTvEndDate.setText(intent.getStringExtra("endDate"));
            mEtReason.setText(intent.getStringExtra("reason"));
            mEtRemake.setText(intent.getStringExtra("remake"));
            mTvVisitClient.setText(intent.getStringExtra("visitRemark"));
            mTvDate.setText(intent.getStringExtra("date"));
            mTvStartAddress.setText(intent.getStringExtra("startAddress"));
            mStartAddressId = intent.getStringExtra("startAddressId");
            mTvEndAddress.setText(intent.getStringExtra("endAddress"));
            mEndAddressId = intent.getStringExtra("endAddressId");

            // The caller passes expense rows as parcelables named "detail_0" up to
            // "detail_(size-1)". A missing "size" gives zero rows.
            int size = intent.getIntExtra("size", 0);
            for (int i = 0; i < size; i++) {
                CostBean bean = intent.getParcelableExtra("detail_" + i);
                mCostBeanList.add(bean);
            }

        } else {
            mCostBeanList.add(new CostBean());
            mCostBeanList.add(new CostBean());
            mCostBeanList.add(new CostBean());
            // New trips default the record date to today's date through DateUtil.getDate.
            mTvDate.setText(DateUtil.getDate(new Date()));
        }

        mAdapter.setDataList(mCostBeanList);
        // Shows the starting total so edit mode displays the sum of the passed-in rows right away.
        showTotalMoney();

    }

    /**
     * Shows the sum of the rows' money. The total is summed through ComputeUtil.add on strings
     * rather than plain double addition, so each row's money text is parsed there; rows with null
     * or empty money are skipped, e.g. rows "12.5", "", "7.5" give 20.0.
     */
    private void showTotalMoney() {
        double money = 0.0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (((CostBean) mAdapter.getItem(i)).getMoney() != null && !"".equals(((CostBean) mAdapter.getItem(i)).getMoney())) {
                money = ComputeUtil.add(String.valueOf(money), ((CostBean) mAdapter.getItem(i)).getMoney());
            }
        }
        // Concatenation prints the double's own form, so a total of 20 shows as "20.0". That text
        // is what saveTrip sends as money.
        mTvMoney.setText(money + "");
    }

    private void initListener() {
        mIbBack.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mTvTelescopic.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        mTvStartAddress.setOnClickListener(this);
        mTvEndAddress.setOnClickListener(this);
        mBtnVisitRecord.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);

        mAdapter.addItemListener(mItemListener);
        // Must follow initDate, because myOnResponseListener is created there. Registering null
        // would leave replies unhandled.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    // 查询未完成的出差记录
    private void getUnSubmitTrip() {
        // Sends the token and shop id. The reply fills reason, remark and dates, not addresses or
        // expense rows.
        mTripUnSubmitUrl = base_url + "/PhoneScheduleAction.do?method=getUnFinishRecord";

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // 网络请求回来的标志
        condition = TRIP_UNSUBMIT;
        netUtil.getNetGetRequest(mTripUnSubmitUrl, params);
    }

    private void saveTrip() {
        mTripUnSubmitUrl = base_url + "/PhoneScheduleAction.do?method=save";

        RequestParams params = new RequestParams();
        // Dates and text fields are sent as displayed, with no format or order check between start
        // and end date.
        params.addBodyParameter("startDate", mTvStartDate.getText().toString());
        params.addBodyParameter("stopDate", mTvEndDate.getText().toString());
        params.addBodyParameter("reason", mEtReason.getText().toString());
        params.addBodyParameter("remark", mEtRemake.getText().toString());
        params.addBodyParameter("visitRemark", mTvVisitClient.getText().toString());
        params.addBodyParameter("money", mTvMoney.getText().toString());
        params.addBodyParameter("date", mTvDate.getText().toString());
        params.addBodyParameter("startScheduleLocationId", mStartAddressId);
        params.addBodyParameter("stopScheduleLocationId", mEndAddressId);

        // count tracks how many rows qualify, while the parameter suffix uses the row's own index
        // i. With rows 0 and 2 filled and row 1 blank, the request holds comChargeItemId_0 and
        // comChargeItemId_2 with size "2".
        int count = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            CostBean bean = (CostBean) mAdapter.getItem(i);
            // A row is sent only when it has both an expense-name id and a non-empty amount.
            // Half-filled rows are dropped.
            if (!TextUtils.isEmpty(bean.getNameId())
                    && !TextUtils.isEmpty(bean.getMoney())) {
                count++;
                params.addBodyParameter("comChargeItemId_" + i, bean.getNameId());
                params.addBodyParameter("assistantAccountItemId_" + i, bean.getAssistantAccountItemId());
                params.addBodyParameter("detailId_" + i, bean.getId());
                params.addBodyParameter("money_" + i, bean.getMoney());
                params.addBodyParameter("remark_" + i, bean.getRemark());
            }
        }

        if (mIsAddCost) {
            // appSign "1" is added only when adding a new trip, not when editing one passed in by
            // the caller.
            params.addBodyParameter("appSign", "1");
        }
        // The total money sent is the text of mTvMoney, so it reflects the last recomputation in
        // changedMoney, onDelete or initDate, not a fresh sum over the rows being sent.
        params.addBodyParameter("size", count + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comPersonnelId", comPersonnelId);
        // 网络请求回来的标志
        condition = TRIP_SAVE;
        // The progress dialog is closed in either callback of MyOnResponseListener, unless the
        // activity is finishing.
        myProgressDialog.show();
        netUtil.getNetGetRequest(mTripUnSubmitUrl, params);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.ib_back:
                // Returns a refresh result only when a save succeeded. Otherwise the screen closes
                // with no result set.
                if (mRefreshFlag) {
                    Intent intent = new Intent();
                    intent.putExtra("msg", "刷新");
                    setResult(1, intent);
                }
                finish();
                break;
            case R.id.tvAdd:
                mAdapter.addItem();
                break;
            case R.id.tvTelescopic:
                // Toggles the collapsible section and flips the label between expand and collapse
                // to match.
                if (mLlTelescopic.getVisibility() == View.VISIBLE) {
                    mLlTelescopic.setVisibility(View.GONE);
                    mTvTelescopic.setText("展开");
                } else {
                    mLlTelescopic.setVisibility(View.VISIBLE);
                    mTvTelescopic.setText("收起");
                }
                break;
            case R.id.tvStartDate:
                // Each date picker is seeded with the field's current text and writes the chosen
                // value back into that same TextView.
                new DateTimePickDialogUtil(TripAddActivity.this, mTvStartDate.getText().toString())
                        .dateTimePicKDialog(mTvStartDate, null);
                break;
            case R.id.tvEndDate:
                new DateTimePickDialogUtil(TripAddActivity.this, mTvEndDate.getText().toString())
                        .dateTimePicKDialog(mTvEndDate, null);
                break;
            case R.id.tvDate:
                new DateTimePickDialogUtil(TripAddActivity.this, mTvDate.getText().toString())
                        .dateTimePicKDialog(mTvDate, null);
                break;
            case R.id.tvStartAddress:
                // 出发地点
                Intent startAddressIntent = new Intent(this, ClientInfoQueryActivity.class);
                startAddressIntent.putExtra("QUERYTITLE", "地址");
                startAddressIntent.putExtra("QUERYACTIVITY", true);
                // Request codes 1 and 2 tell the start and end address results apart in
                // onActivityResult, because both use the same picker with the same title.
                startActivityForResult(startAddressIntent, 1);
                break;
            case R.id.tvEndAddress:
                // 目的地点
                Intent endAddressIntent = new Intent(this, ClientInfoQueryActivity.class);
                endAddressIntent.putExtra("QUERYTITLE", "地址");
                endAddressIntent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(endAddressIntent, 2);
                break;
            case R.id.tvComPersonnelId:
                break;
            case R.id.btnVisitRecord:
                getEmployeeInfo();
                break;

            case R.id.btnSave:
                // Only the two address texts are checked before saving. Empty dates, reason or
                // expense rows still go through to saveTrip.
                if (TextUtils.isEmpty(mTvStartAddress.getText().toString())
                        || TextUtils.isEmpty(mTvEndAddress.getText().toString())) {
                    ZCUtils.showMsg(TripAddActivity.this, "请选择地点");
                    return;
                }

                saveTrip();
                break;
            case R.id.btn_alert_ok:
                // The OK button's action depends on the dialog text. The continue-adding prompt
                // resets the form, and any other text, such as the login-timeout message, closes
                // all activities.
                if ("保存成功,是否继续添加".equals(mTextViewMsg.getText().toString())) {
                    alertDialog.dismiss();

                    // Resets to three empty rows and clears addresses and visit text. Dates,
                    // reason, remark and the attribution id stay as they were, ready for the next
                    // entry.
                    mAdapter.clear();
                    mAdapter.addItem();
                    mAdapter.addItem();
                    mAdapter.addItem();

                    mStartAddressId = "";
                    mTvStartAddress.setText("");
                    mEndAddressId = "";
                    mTvEndAddress.setText("");

                    mTvVisitClient.setText("");
                } else {
                    alertDialog.dismiss();
                    activityManager.finishAllActivity();
                }

                break;
            case R.id.btn_alert_no:
                // Declining the continue-adding prompt ends the screen with the refresh result.
                // For other dialogs the button only closes the dialog.
                if ("保存成功,是否继续添加".equals(mTextViewMsg.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("msg", "刷新");
                    setResult(1, intent);
                    finish();
                } else {
                    alertDialog.dismiss();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Fetches the operator's company, department and personnel ids. The reply opens
     * TripVisitRecordActivity for the current date range.
     */
    public void getEmployeeInfo() {
        mEmployeeInfoUrl = base_url + "/MobilePhoneAction.do?method=getInfoAboutOperator";

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // 网络请求回来的标志
        condition = EMPLOYEE_INFO;
        myProgressDialog.show();
        netUtil.getNetGetRequest(mEmployeeInfoUrl, params);
    }

    /**
     * Handles replies to all three requests. Because condition is one shared field, each reply is
     * parsed by whichever request set it last.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String msg, String tag) {
            // A reply that arrives after the screen started finishing is ignored, so no dialog or
            // view is touched then.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                if (condition == TRIP_UNSUBMIT) {
                    TripUnSubmitBean bean = ParseUtils.parseJson(msg, TripUnSubmitBean.class);
                    // State 1 means success for this reply. Empty dates from the server fall back
                    // to today.
                    if (bean.getState() == 1) {
                        mEtReason.setText(bean.getResult().getReason());
                        mEtRemake.setText(bean.getResult().getRemark());

                        if (TextUtils.isEmpty(bean.getResult().getStartDate())) {
                            mTvStartDate.setText(DateUtil.getDate(new Date()));
                        } else {
                            mTvStartDate.setText(bean.getResult().getStartDate());
                        }

                        if (TextUtils.isEmpty(bean.getResult().getStopDate())) {
                            mTvEndDate.setText(DateUtil.getDate(new Date()));
                        } else {
                            mTvEndDate.setText(bean.getResult().getStopDate());
                        }
                    } else {
                        ZCUtils.showMsg(TripAddActivity.this, bean.getMessage());
                    }

                } else if (condition == TRIP_SAVE) {
                    TripSaveSuccessBean bean = ParseUtils.parseJson(msg, TripSaveSuccessBean.class);
                    if (bean.getState() == 1) {
                        mRefreshFlag = true;

                        // After a new trip is saved, the user is asked whether to keep adding.
                        // After an edit, the message is shown and the screen closes with the
                        // refresh result at once.
                        if (mIsAddCost) {
                            showAlertDialog();
                            mTextViewMsg.setText("保存成功,是否继续添加");
                        } else {
                            ZCUtils.showMsg(TripAddActivity.this, bean.getMessage());
                            Intent intent = new Intent();
                            intent.putExtra("msg", "刷新");
                            setResult(1, intent);
                            finish();
                        }
                    } else {
                        ZCUtils.showMsg(TripAddActivity.this, bean.getMessage());
                    }
                } else if (condition == EMPLOYEE_INFO) {
                    FindSaleBackBackBean bean = ParseUtils.parseJson(msg, FindSaleBackBackBean.class);
                    // This reply reports success as state 2, not 1 as the other two do. A null or
                    // empty personnel id shows "没有相关信息" and opens nothing.
                    if (bean.getState() == 2) {
                        String comPersonnelId = bean.getComPersonnelId();
                        if (!"".equals(comPersonnelId)
                                && comPersonnelId != null) {
                            Intent intent = new Intent(TripAddActivity.this, TripVisitRecordActivity.class);
                            intent.putExtra("comId", bean.getComId());
                            intent.putExtra("depId", bean.getDepId());
                            intent.putExtra("comPersonnelId", bean.getComPersonnelId());
                            intent.putExtra("startDate", mTvStartDate.getText().toString());
                            intent.putExtra("endDate", mTvEndDate.getText().toString());
                            // Request code 4 brings the chosen visit text back through
                            // onActivityResult into mTvVisitClient.
                            startActivityForResult(intent, 4);
                        } else {
                            ZCUtils.showMsg(TripAddActivity.this, "没有相关信息");
                        }
                    } else {
                        ZCUtils.showMsg(TripAddActivity.this, bean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or applying a reply is shown as a login-timeout
                // dialog with only the OK button, which then closes all activities. The check
                // stops a second dialog from stacking on one already showing.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String msg, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();

            // The failure text is matched by substring, giving a retry hint for timeouts and a
            // server check hint for refused connections. Any other text is shown as it arrives.
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(TripAddActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(TripAddActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(TripAddActivity.this, msg);
            }
        }

    }
}
