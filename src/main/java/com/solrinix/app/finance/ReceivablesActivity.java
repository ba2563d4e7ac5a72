/*
 * Shows a customer's receivables for a chosen customer or customer category, date range and
 * company, department and staff filters, and opens a detail screen for a tapped row. onCreate
 * injects the views and runs initData and setListener. It then either takes preset filters from
 * the launching intent and queries at once, or asks the server for a default start date. Every
 * query clears the shared result list, resets pagerNo and calls getDataFromNet, which sends the
 * request through the inherited netUtil. The reply returns through mOnResponseNetFinishListener,
 * and setData adds its rows to the list the adapter shows.
 */
package com.solrinix.app.finance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ReceivablesBackBean;
import com.solrinix.app.bean.SaleDataBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as the click listener for the views wired in setListener and as the item listener for the
 * result list, so onClick and onItemClick handle those events.
 */
public class ReceivablesActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.tv_receivables)
    private TextView tvTitle;
    @ViewInject(R.id.tv_filter_query)
    private TextView tvSearch;

    /**
     * Built again on each showpopwindow call and dismissed by the popup's item listener once a
     * filter type is picked.
     */
    private PopupWindow popwindow;
    @ViewInject(R.id.ll)
    private LinearLayout ll;
    @ViewInject(R.id.tv_oarrearagemoney)
    private TextView tvOArrearageMoney;
    @ViewInject(R.id.tv_orarrearagemoney)
    private TextView tvORArrearageMoney;
    @ViewInject(R.id.tv_odate1)
    private TextView tvODate1;
    @ViewInject(R.id.tv_odate2)
    private TextView tvODate2;
    @ViewInject(R.id.tv_receivables_debt)
    private TextView tvDebtAmount;
    @ViewInject(R.id.tv_receivables_repayment)
    private TextView tvRepaymentAmount;

    /**
     * Inflated again by each initListview call and used as the popup's content view.
     */
    private ListView mListView;

    @ViewInject(R.id.lv_receivables)
    private ListView mListViewData;
    @ViewInject(R.id.ll_receivables_amount)
    private LinearLayout llAmount;
    @ViewInject(R.id.tv_date_start)
    private TextView tvStartDate;
    @ViewInject(R.id.tv_date_end)
    private TextView tvEndDate;
    @ViewInject(R.id.iv_date_clear)
    private ImageView ivClearDate;
    @ViewInject(R.id.tv_filter)
    private TextView tvFilter;
    @ViewInject(R.id.iv_clear)
    private ImageView ivClear;
    @ViewInject(R.id.ib_receivables_query)
    private Button ibQuery;
    @ViewInject(R.id.ll_title)
    private LinearLayout mLayoutTitle;
    @ViewInject(R.id.view_receivable_1)
    View view1;

    private final int FINDCOM = 1;
    private final int FINDCLERK = 2;
    private final int FINDDEP = 4;
    /**
     * Written to the inherited condition field before each receivables query.
     */
    private final int FINDRECEIVABLE = 3;

    private ReceivablesAdapter adapter;
    /**
     * This one list instance is handed to the adapter in initData, so it is cleared and filled in
     * place; assigning a new list would leave the adapter showing the old rows.
     */
    private List<ReceivablesBackBean.ResultEntity> result;
    private CompoundConditionWindow mCompoundConditionWindow;
    /**
     * getDataFromNet adds one before it sends, and every caller here first sets it to 0, so each
     * request asks for page 1.
     */
    private int pagerNo;

    /**
     * Holds a customer id or a customer-category id, depending on the tvTitle text. getDataFromNet
     * sends it as clientId or clientSortId to match, and it is emptied when the filter is cleared
     * or the type changes.
     */
    private String clientOrSortId;
    /**
     * The padded first entry has to match, character for character, the literals compared in
     * getDataFromNet, onClick and the popup listener; otherwise the customer type would be treated
     * as the category type.
     */
    private String[] conditionList = {"客        户", "客户分类"};
    private String receivablesUrl;
    private String saleQueryDataUrl;
    /**
     * These three fields hold comma-joined ids from the condition window or the launching intent
     * and are sent as they stand. They may be null when nothing is chosen.
     */
    private String mComIds;
    private String mDepIds;
    private String mPersonIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_receivables);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initView();
        initData();
        setListener();
        // When another screen opens this one for a single item, the filters come from the intent
        // and the query runs at once.
        if (getIntent().getBooleanExtra("isItem", false)) {
            String date1 = getIntent().getStringExtra("date1");
            String date2 = getIntent().getStringExtra("date2");

            mComIds = getIntent().getStringExtra("comIds");
            mDepIds = getIntent().getStringExtra("comDepartmentIds");
            mPersonIds = getIntent().getStringExtra("comPersonnelIds");
            clientOrSortId = getIntent().getStringExtra("clientId");
            String clientName = getIntent().getStringExtra("clientName");

            mTextViewTitle.setText("应收明细");
            tvFilter.setText(clientName);
            if (!TextUtils.isEmpty(date1)) {
                tvStartDate.setText(date1);
            } else {
                // With no date1 extra, the start date that initData filled in is cleared, so the
                // request goes out with an empty date1.
                tvStartDate.setText("");
            }
            if (!TextUtils.isEmpty(date2)) {
                tvEndDate.setText(date2);
            }
            // Each comma-joined id string is split and preset in the condition window; for
            // example, "7,9" becomes the two ids "7" and "9" under that label.
            if (!TextUtils.isEmpty(mPersonIds)) {
                mCompoundConditionWindow.setDefaultCondition("职员", mPersonIds.split(","));
            }
            if (!TextUtils.isEmpty(mDepIds)) {
                mCompoundConditionWindow.setDefaultCondition("部门", mDepIds.split(","));
            }
            if (!TextUtils.isEmpty(mComIds)) {
                mCompoundConditionWindow.setDefaultCondition("公司", mComIds.split(","));
            }

            // No customer or category means no request. The alert text set here is also what
            // onClick later checks to decide that OK only closes the dialog.
            if (tvFilter.getText().toString().equals("")) {
                showAlertDialog();
                mTextViewMsg.setText("请选择客户或者客户分类");
                return;
            }
            // This reset sequence appears in three places: hide the headers and totals, empty the
            // list, set the page to 0, then request.
            judgeNetWork();
            if (isConnected) {
                condition = FINDRECEIVABLE;
                result.clear();
                mLayoutTitle.setVisibility(View.GONE);
                llAmount.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                pagerNo = 0;
                myProgressDialog.show();
                getDataFromNet();
            }
            // Returning here skips requestDefaultTime, whose reply would otherwise overwrite the
            // preset start date.
            return;
        }
        // On a normal launch, the server's cycle start replaces the month-start default set in
        // initData, but only while the device is online.
        judgeNetWork();
        if (isConnected) {
            requestDefaultTime();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 1 / 2 is handled: request code 1 is the one onClick passes when it starts
        // the picker. Any other result leaves the filter unchanged.
        if (requestCode == 1 && resultCode == 2) {
            tvFilter.setText(data.getStringExtra("Name"));
            clientOrSortId = data.getStringExtra("Id");
            // When the stored correlation_type is the customer value, the clear icon stays hidden
            // after a pick.
            if (!"客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
                ivClear.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the inherited radio group and takes the screen title from the menuTitle extra.
     */
    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));

    }

    private void initData() {
        // Both endpoints are built on the inherited base_url: one for the paged receivables query,
        // one for the checkout-cycle lookup.
        receivablesUrl = base_url + "/PhoneFncAnlClientAccountCompareAction.do?method=pagedQuery4App";
        saleQueryDataUrl = base_url + "/CheckOutCycleAction.do?method=getCycleInfo";

        result = new ArrayList<ReceivablesBackBean.ResultEntity>();
        adapter = new ReceivablesAdapter(this, result);
        adapter.setTag(0);
        mListViewData.setAdapter(adapter);
        // For an account whose correlation_type is the customer value, the filter starts out
        // filled with the stored customer's name and id.
        if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            tvFilter.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
            clientOrSortId = SpUtils.getInstance(this).getString("correlation_id", "");
        }
        // The start date defaults to the first day of the current month, that is, the year-month
        // from Mutils.getYm followed by "-01".
        tvStartDate.setText(Mutils.getYm() + "-01");
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(1)", "部门(2)", "职员(1)"});
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        // Every view here routes to this activity's onClick, which tells them apart by view id.
        tvTitle.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ibQuery.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        ivClearDate.setOnClickListener(this);
        mListViewData.setOnItemClickListener(this);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        // Replies to getDataFromNet arrive through this listener rather than through a callback
        // passed with the request.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * 接口回调
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onSearch(View v) {
        }

        // Reads the chosen company, department and staff ids and queries at once. Unlike the query
        // button, this path does not require a customer or category to be chosen first.
        @Override
        public void onEnter(View v) {
            mCompoundConditionWindow.dismiss();
            mComIds = mCompoundConditionWindow.getConditionIds("公司");
            mDepIds = mCompoundConditionWindow.getConditionIds("部门");
            mPersonIds = mCompoundConditionWindow.getConditionIds("职员");
            judgeNetWork();
            if (isConnected) {
                condition = FINDRECEIVABLE;
                result.clear();
                mLayoutTitle.setVisibility(View.GONE);
                llAmount.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                pagerNo = 0;
                myProgressDialog.show();
                getDataFromNet();
            }
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public void onClear(View v) {
        }
    };
    /**
     * Handles both outcomes of the receivables request sent through netUtil.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        // A reply that fails to parse is treated as an expired login. The dialog is built only
        // when none is showing, and its OK button closes every activity.
        @Override
        public void onResponseSucceed(String result, String tag) {
            // A reply that arrives after the screen starts closing is dropped, so no dialog or
            // view is touched.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            try {
                ReceivablesBackBean backBean = ParseUtils.parseJson(result, ReceivablesBackBean.class);
                // A state of 1 means rows were returned; any other state shows the server's
                // message and leaves the list unchanged.
                if (backBean.getState() == 1) {
                    setData(backBean);
                } else {
                    ZCUtils.showMsg(ReceivablesActivity.this, backBean.getMessage());
                }
            } catch (Exception e) {
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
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

        @Override
        public void onResponseFailure(String error, String tag) {
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            // The failure text is sorted by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ReceivablesActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ReceivablesActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ReceivablesActivity.this, error);
            }
        }
    };

    /**
     * The opening and closing date and balance fields are set on every reply. The totals row, the
     * column headers and the added rows appear only when the reply has at least one row; an empty
     * reply hides them and shows a no-data message.
     */
    public void setData(ReceivablesBackBean backBean) {
        tvODate1.setText(backBean.getODate1());
        tvOArrearageMoney.setText(backBean.getOArrearageMoney());
        tvORArrearageMoney.setText(backBean.getORArrearageMoney());
        tvODate2.setText(backBean.getODate2());
        if (backBean.getResult().size() > 0) {
            mLayoutTitle.setVisibility(View.VISIBLE);
            llAmount.setVisibility(View.VISIBLE);
            tvDebtAmount.setText(backBean.getSumArrearageMoney());
            tvRepaymentAmount.setText(backBean.getSumIncomeMoney());
            result.addAll(backBean.getResult());
            adapter.notifyDataSetChanged();
        } else {
            mLayoutTitle.setVisibility(View.GONE);
            llAmount.setVisibility(View.GONE);
            ZCUtils.showMsg(ReceivablesActivity.this, "暂无数据");
        }
    }

    /**
     * 初始化筛选条件
     */
    private void initListview() {
        // Inflated from a layout whose root must be a ListView, or the cast fails.
        mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // isFastClick drops rapid repeat taps so one selection is not applied twice.
                if (ZCUtils.isFastClick()) return;
                // Changing the filter type discards the previous pick, because the id would not
                // fit the new parameter name.
                tvFilter.setText("");
                clientOrSortId = "";
                String conditionStr = conditionList[position];
                tvTitle.setText(conditionStr);
                // Switching back to the customer type restores the stored customer for accounts
                // whose correlation_type is the customer value.
                if ("客        户".equals(conditionStr)) {
                    tvFilter.setHint("请选择客户");
                    if ("客户".equals(SpUtils.getInstance(ReceivablesActivity.this).getString("correlation_type", ""))) {
                        tvFilter.setText(SpUtils.getInstance(ReceivablesActivity.this).getString("correlation_person", ""));
                        clientOrSortId = SpUtils.getInstance(ReceivablesActivity.this).getString("correlation_id", "");
                    }

                } else {
                    tvFilter.setHint(" 请选择客户分类");
                }
                ivClear.setVisibility(View.GONE);
                popwindow.dismiss();
            }
        });
        mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_tire_textview, conditionList));
    }

    /**
     * 显示客户/客户分类选择弹窗
     */
    private void showpopwindow() {
        // A fresh list and popup are built on each tap, so no state carries over between openings.
        initListview();
        // The popup is as wide as the title view and as tall as its rows.
        popwindow = new PopupWindow(mListView, tvTitle.getWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popwindow.setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);
        popwindow.showAsDropDown(ll, 1, 0);
    }

    /**
     * 从服务器获取周期的开始日期
     */
    private void requestDefaultTime() {
        // Posts the token and shop company id to the cycle endpoint. The start date becomes the
        // server's cycle start, or the first of the current month when the call fails, the body
        // parses to null, or parsing throws.
        OkHttpUtils
                .post()
                .url(saleQueryDataUrl)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tvStartDate.setText(Mutils.getYm() + "-01");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that arrives while the screen is closing is ignored; the error
                        // callback has no such check.
                        if (isFinishing())
                            return;
                        try {
                            Gson gson = new Gson();
                            SaleDataBean backBean = gson.fromJson(response, SaleDataBean.class);
                            if (backBean != null) {
                                tvStartDate.setText(backBean.getStartDate());
                            } else {
                                tvStartDate.setText(Mutils.getYm() + "-01");
                            }
                        } catch (Exception e) {
                            tvStartDate.setText(Mutils.getYm() + "-01");
                        }
                    }

                });

    }

    private void getDataFromNet() {
        // The page number goes up before it is sent, so a reset value of 0 goes out as "1".
        pagerNo = pagerNo + 1;
        RequestParams params = new RequestParams();
        // The parameter name follows the current type label: clientId for the padded customer
        // label, clientSortId for anything else.
        if (tvTitle.getText().toString().equals("客        户")) {
            params.addBodyParameter("clientId", clientOrSortId);
        } else {
            params.addBodyParameter("clientSortId", clientOrSortId);
        }
        // Dates are sent as the text shown, so after a clear both go out as empty strings.
        params.addBodyParameter("date1", tvStartDate.getText().toString());
        params.addBodyParameter("date2", tvEndDate.getText().toString());
        params.addBodyParameter("comIds", mComIds);
        params.addBodyParameter("comDepartmentIds", mDepIds);
        params.addBodyParameter("comPersonnelIds", mPersonIds);
        params.addBodyParameter("pageNo", pagerNo + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Fire-and-forget: the result comes back through mOnResponseNetFinishListener with the
        // progress dialog still showing.
        netUtil.getNetGetRequest(receivablesUrl, params);
    }

    @Override
    public void onClick(View v) {
        // isFastClick drops a tap that comes too soon after the last one, for every view routed
        // here.
        if (ZCUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // OK closes every activity unless the alert is the missing-customer prompt, which
                // is told apart only by its exact message text.
                if (!"请选择客户或者客户分类".equals(mTextViewMsg.getText().toString())) {
                    activityManager.finishAllActivity();
                }
                break;

            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;

            case R.id.tv_receivables:
                showpopwindow();
                break;
            // Opens the shared query screen for either customers or categories; the pick comes
            // back in onActivityResult under request code 1.
            case R.id.tv_filter:
                Intent intent = new Intent(ReceivablesActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                if ("客        户".equals(tvTitle.getText().toString())) {
                    intent.putExtra("QUERYTITLE", "客户");
                    intent.putExtra("TITLE", "ClientOfInCome");
                } else {
                    intent.putExtra("QUERYTITLE", "客户分类");
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.ib_receivables_query:
                // The same check as the intent path in onCreate: without a chosen customer or
                // category, the prompt is shown and nothing is sent.
                if (tvFilter.getText().toString().equals("")) {
                    showAlertDialog();
                    mTextViewMsg.setText("请选择客户或者客户分类");
                    return;
                }
                judgeNetWork();
                if (isConnected) {
                    condition = FINDRECEIVABLE;
                    result.clear();
                    mLayoutTitle.setVisibility(View.GONE);
                    llAmount.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    pagerNo = 0;
                    myProgressDialog.show();
                    getDataFromNet();
                }
                break;
            // The inherited back button simply closes this screen.
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.iv_clear:
                tvFilter.setText("");
                ivClear.setVisibility(View.GONE);
                clientOrSortId = "";
                break;
            // Clears both dates and hides the clear icon; the next query then sends both dates
            // empty.
            case R.id.iv_date_clear:
                ivClearDate.setVisibility(View.GONE);
                tvStartDate.setText("");
                tvEndDate.setText("");
                break;
            case R.id.tv_date_start:
                // The picker starts from the current text and writes the chosen date back into the
                // view, also receiving the clear icon.
                new DateTimePickDialogUtil(ReceivablesActivity.this,
                        tvStartDate.getText().toString()).dateTimePicKDialog(tvStartDate, ivClearDate);
                break;
            case R.id.tv_date_end:
                new DateTimePickDialogUtil(ReceivablesActivity.this,
                        tvEndDate.getText().toString()).dateTimePicKDialog(tvEndDate, ivClearDate);
                break;
            case R.id.tv_filter_query:
                // Opens the company, department and staff window below view1; its onEnter callback
                // runs the query.
                mCompoundConditionWindow.show(view1, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the detail screen for a tapped row by splitting its id into the record id, display
     * type, method, source type and source.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (ZCUtils.isFastClick())
            return;
        String itemId = result.get(position).getId();
        // A limit of -1 keeps trailing empty fields. For example, "12,outStore,m,s," gives five
        // fields with an empty source, so the row still opens.
        String sign[] = itemId.split(",", -1);

        // An id with fewer than five comma-separated fields cannot be routed, so tapping that
        // row does nothing.
        if (sign.length < 5) {
            return;
        }

        String id2 = sign[0];
        String showType = sign[1];
        String methodType = sign[2];
        String sourceType = sign[3];
        String source = sign[4];

        Intent intent = null;
        // The display type picks the target screen. A type not listed leaves intent null, and the
        // tap does nothing.
        if (showType.equals("outStore")) {
            intent = new Intent(ReceivablesActivity.this,
                    Receivables_OutStoreActivity.class);
        } else if (showType.equals("voucher")) {
            intent = new Intent(ReceivablesActivity.this,
                    Receivables_VoucherActivity.class);
        } else if (showType.equals("retreat")) {
            // Both retreat types open the same screen; the flag tells it whether the data includes
            // the total compensation field.
            intent = new Intent(ReceivablesActivity.this,
                    Receivables_RetreatActivity.class);
            intent.putExtra("hasSumCompensateMoney", false);// 第一种情况，不含有总赔款金额字段
        } else if (showType.equals("retreatB")) {
            intent = new Intent(ReceivablesActivity.this,
                    Receivables_RetreatActivity.class);
            intent.putExtra("hasSumCompensateMoney", true);// 第二种情况，含有总赔款金额字段
        } else if (showType.equals("otherInCome")) {
            intent = new Intent(ReceivablesActivity.this,
                    Receivables_OtherInComeActivity.class);
        } else if (showType.equals("inCome")) {
            intent = new Intent(ReceivablesActivity.this,
                    Receivables_RepayActivity.class);
        } else if (showType.equals("writeOff")) {
            intent = new Intent(ReceivablesActivity.this,
                    Receivables_HedgingActivity.class);
        }

        // Every target screen gets the same four extras, taken from the split fields.
        if (intent != null) {
            intent.putExtra("id", id2);
            intent.putExtra("method", methodType);
            intent.putExtra("sourceType", sourceType);
            intent.putExtra("source", source);

            startActivity(intent);
        }
    }
}
