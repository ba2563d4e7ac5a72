/*
 * Queries a client's receivables reconciliation for a date range, an optional client and an
 * optional company, then shows header balances, totals and a list of documents. onCreate runs
 * initView, then initData, which sets the URL, adapter, response listener and a first-of-month
 * start date, then decides whether the company selector is shown, wires listeners and runs the
 * first query. getData turns the date labels into startDate and endDate, clears the list, resets
 * the page and calls getDataFromNet; MyOnResponseListener parses the reply only while condition
 * equals FINDRECEIVABLE and passes it to setData, which appends rows. The client and company
 * pickers both return through onActivityResult. Only a change of company starts a new query from
 * there. Tapping a row decodes its comma-separated id to pick a document detail screen.
 */
package com.solrinix.app.client.menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.arrears.NoNetConditionActivity;
import com.solrinix.app.bean.ReceivablesBackBean;
import com.solrinix.app.finance.ReceivablesAdapter;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ClientReceivablesActivity extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener {
    /**
     * Copied into condition before each request; the success callback parses a reply only when
     * condition still holds this value.
     */
    private final int FINDRECEIVABLE = 3;// 客户应收对账查询
    @ViewInject(R.id.tv_date_start)
    private TextView tvStartDate;
    @ViewInject(R.id.tv_date_end)
    private TextView tvEndDate;
    @ViewInject(R.id.iv_date_clear)
    private ImageView ivClearDate;
    // 总计信息、日期信息
    @ViewInject(R.id.tv_receivables_debt)
    private TextView tvDebtAmount;
    @ViewInject(R.id.tv_receivables_repayment)
    private TextView tvRepaymentAmount;
    @ViewInject(R.id.ll_receivables_amount)
    private LinearLayout llAmount;

    @ViewInject(R.id.tv_com)
    private TextView tv_com;
    @ViewInject(R.id.tv_odate1)
    private TextView tvODate1;
    @ViewInject(R.id.tv_odate2)
    private TextView tvODate2;
    @ViewInject(R.id.tv_orarrearagemoney)
    private TextView tvORArrearageMoney;
    @ViewInject(R.id.tv_oarrearagemoney)
    private TextView tvOArrearageMoney;
    // 标题布局
    @ViewInject(R.id.ll_title)
    private LinearLayout mLayoutTitle;
    @ViewInject(R.id.lv_receivables)
    private ListView mListViewData;
    // 筛选条件
    @ViewInject(R.id.ib_sale_query)
    private Button ib_sale_query;
    @ViewInject(R.id.ib_receivables_query)
    private ImageButton ibSearch;
    @ViewInject(R.id.tv_client)
    private TextView tv_client;
    @ViewInject(R.id.iv_client_clear)
    private ImageView iv_client_clear;


    @ViewInject(R.id.ll_com)
    private LinearLayout ll_com;
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;

    @ViewInject(R.id.ll_client)
    private LinearLayout ll_client;
    /**
     * Nothing in this class sets it true, so onTouch consumes every move event on lv_right_pop.
     */
    private boolean filterHasMoreData = false;
    // 数据适配器
    private ReceivablesAdapter adapter;
    private String receivablesUrl;
    /**
     * getData resets it to 0 and getDataFromNet increments it before sending, so a fresh query
     * asks for pageNo 1.
     */
    private int pagerNo;

    // 开始时间
    private String startDate;
    // 结束时间
    private String endDate;
    /**
     * Null until a client is picked and "" after the clear icon is tapped; it is sent as is in
     * either case.
     */
    private String clientId;
    /**
     * Shared with the adapter: getData clears it before a query and setData appends the returned
     * rows.
     */
    private List<ReceivablesBackBean.ResultEntity> result;
    // 网络请求回调监听
    private MyOnResponseListener myOnResponseListener = null;
    /**
     * Preset to the default company only when more than one shop company exists; otherwise it
     * stays null until the company picker returns one, and it is sent as "".
     */
    private String comId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_receivables);
        ViewUtils.inject(this);

        initView();
        initData();
        // With several companies the company row and its query button are shown and ibSearch is
        // hidden; otherwise only ibSearch is shown. Both buttons lead to getData.
        if (Constant.SHOP_COMIDS != null && Constant.SHOP_COMIDS.size() > 1) {
            ll_com.setVisibility(View.VISIBLE);
            tv_com.setText(Constant.DEFAULT_SHOP_COMNAME);
            comId = Constant.DEFAULT_SHOP_COMID;
            ibSearch.setVisibility(View.GONE);
        } else {
            ll_com.setVisibility(View.GONE);
            ibSearch.setVisibility(View.VISIBLE);
        }
        setListener();
        // The first query runs right away with the default start date and no end date.
        getData();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        ibBack.setOnClickListener(this);
        ibSearch.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        ivClearDate.setOnClickListener(this);
        tv_client.setOnClickListener(this);
        iv_client_clear.setOnClickListener(this);
        mListViewData.setOnItemClickListener(this);

        ib_sale_query.setOnClickListener(this);
        tv_com.setOnClickListener(this);

    }


    private void initData() {
        receivablesUrl = base_url
                + "/PhoneFncAnlClientAccountCompareAction.do?method=pagedQuery4App";

        result = new ArrayList<>();
        adapter = new ReceivablesAdapter(this, result);
        adapter.setTag(0);
        mListViewData.setAdapter(adapter);
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        // 设置默认起始时间
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; month index 2 gives a date ending in "-3-1",
        // with no zero padding.
        startDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-1";
        tvStartDate.setText(startDate);
    }

    private void initView() {
        rlTitle.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));

        // 非多客户隐藏客户选择布局
        if (SpUtils.getInstance(ClientReceivablesActivity.this).getString("correlation_type", "").equals("多客户")) {
            ll_client.setVisibility(View.VISIBLE);
        } else {
            ll_client.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // 防止暴力点击
        if (ZCUtils.isFastClick())
            return;
        Intent intent;
        DateTimePickDialogUtil dateTime;
        switch (v.getId()) {
            // Falls through so that both query buttons run the same reload.
            case R.id.ib_receivables_query:
                // 查询
            case R.id.ib_sale_query:
                // 查询
                getData();
                break;
            case R.id.btn_alert_no:// 登录超时提示框取消按钮，关闭提示框
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:// 登录超时提示框确定按钮，关闭所有activity
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.ib_back:// 返回
                finish();
                break;
            case R.id.tv_date_start:// 开始时间
                dateTime = new DateTimePickDialogUtil(
                        ClientReceivablesActivity.this, tvStartDate
                        .getText().toString());

                // The picked date is written into the label only; startDate is taken from that
                // text the next time getData runs.
                dateTime.dateTimePicKDialog(tvStartDate, ivClearDate);
                break;
            case R.id.tv_date_end:// 结束时间
                dateTime = new DateTimePickDialogUtil(
                        ClientReceivablesActivity.this, tvEndDate
                        .getText().toString());
                dateTime.dateTimePicKDialog(tvEndDate, ivClearDate);
                break;
            // The placeholder texts set here must match the ones getData compares against, or a
            // cleared label would be sent as a date.
            case R.id.iv_date_clear: // 清除开始、结束日期
                ivClearDate.setVisibility(View.GONE);
                tvStartDate.setText("起始时间");
                tvEndDate.setText("结束时间");
                startDate = "";
                endDate = "";
                break;

            case R.id.tv_client:// 客户
                intent = new Intent(
                        ClientReceivablesActivity.this,
                        ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "客户");
                // Both pickers use request code 1; onActivityResult tells them apart by result
                // code, 2 for a client and 100 for a company.
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_client_clear: // 清除客户信息
                // Clearing the client does not reload; the change applies on the next query.
                tv_client.setText("");
                clientId = "";
                break;
            case R.id.tv_com:
                intent = new Intent(ClientReceivablesActivity.this,
                        NoNetConditionActivity.class);
                intent.putExtra("type", 5);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 加载数据
     */
    private void getData() {
        // A label still showing its placeholder means no bound, so an empty string is sent for
        // that date.
        if (tvStartDate.getText().equals("起始时间")) {
            startDate = "";
        } else {
            startDate = tvStartDate.getText().toString();
        }
        if (tvEndDate.getText().equals("结束时间")) {
            endDate = "";
        } else {
            endDate = tvEndDate.getText().toString();
        }
        judgeNetWork();
        // When offline the current rows and totals stay as they are and no request is made.
        if (isConnected) {
            // Tagging the request, clearing the rows and hiding the title and totals before
            // sending keeps stale data hidden while the new query loads.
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

    /**
     * 网络请求
     */
    private void getDataFromNet() {

        // Incremented before the parameters are built, so the counter always equals the page just
        // requested.
        pagerNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("date1", startDate);
        params.addBodyParameter("date2", endDate);
        params.addBodyParameter("pageNo", "" + pagerNo);
        params.addBodyParameter("tokenId", tokenId);
        // Null company ids become empty strings, so both parameters are always present.
        params.addBodyParameter("shopComId",
                StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter(
                "comId",
                StringUtils.null2Length0(comId));


        netUtil.getNetGetRequest(receivablesUrl, params);
    }

    /**
     * @param backBean 数据设置
     */

    public void setData(ReceivablesBackBean backBean) {

        tvODate1.setText(backBean.getODate1());
        tvOArrearageMoney.setText(backBean.getOArrearageMoney());
        tvORArrearageMoney.setText(backBean.getORArrearageMoney());
        tvODate2.setText(backBean.getODate2());
        // An empty result hides the title and totals and shows a no-data message instead.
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
            ZCUtils.showMsg(ClientReceivablesActivity.this, "暂无数据");
        }
    }


    /**
     * 网络连接请求回调监听
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String responseStr, String method) {
            // 防止Activity销毁之后数据加载完成导致的空指针错误
            if (isFinishing()) {
                return;
            }

            myProgressDialog.dismiss();
            ReceivablesBackBean backBean;
            try {
                // A reply arriving while condition holds another value is dropped without parsing.
                if (condition == FINDRECEIVABLE) {
                    // 往来对账
                    backBean = ParseUtils.parseJson(responseStr,
                            ReceivablesBackBean.class);
                    // Any state other than 1 shows the server's message and leaves the list empty.
                    if (backBean.getState() == 1) {
                        setData(backBean);
                    } else {
                        ZCUtils.showMsg(ClientReceivablesActivity.this, backBean.getMessage());
                    }

                }

            } catch (Exception e) {
                // A parse failure is treated as an expired login; the null check keeps the dialog
                // from being shown twice.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    activityManager.finishAllActivity();
                                }
                            });
                }
            }

        }

        @Override
        public void onResponseFailure(String error, String method) {
            // 防止Activity销毁之后数据加载完成导致的空指针错误
            if (isFinishing()) {
                return;
            }

            myProgressDialog.dismiss();
            // Failures are classified by substring of the error text, with the timeout check
            // taking priority.
            if (error.contains("timed out") || error.contains("TimeoutException")) { // 超时提示重试
                ZCUtils.showMsg(
                        ClientReceivablesActivity.this,
                        "连接超时，请稍候重试！");
            } else if (error.contains("refused")) { // 服务器拒绝连接
                ZCUtils.showMsg(ClientReceivablesActivity.this, "检查服务器是否开启");
            } else { // 未知错误
                ZCUtils.showMsg(ClientReceivablesActivity.this, error);
            }
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // 没有更多筛选数据时拦截右侧列表的滑动
        return v.getId() == R.id.lv_right_pop
                && event.getAction() == MotionEvent.ACTION_MOVE
                && !filterHasMoreData;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 防止暴力点击
        if (ZCUtils.isFastClick())
            return;
        // The row id packs five comma-separated fields: id, list type, method, source type and
        // source. For example "7,outStore,m,t,s" opens the outbound document screen with id "7".
        // An id without a comma is ignored.
        String clickStrs = result.get(position).getId();
        String[] clickStr = clickStrs.split(",");
        if (clickStr.length <= 1) {
            return;
        }
        String Id = clickStr[0];
        String listType = clickStr[1];
        String method = clickStr[2];
        String sourceType = clickStr[3];
        String source = clickStr[4];
        Intent intent = null;
        // Each list type maps to one detail screen. "retreat" and "retreatB" share the return
        // screen and differ only in the hasSumCompensateMoney flag.
        if (listType.equals("outStore")) {
            // 发货单
            intent = new Intent(this,
                    Client_Receivables_OutStoreActivity.class);
        } else if (listType.equals("voucher")) {
            // 代金券
            intent = new Intent(this,
                    Client_Receivables_VoucherActivity.class);
        } else if (listType.equals("retreat")) {
            // 退货单
            intent = new Intent(this,
                    Client_Receivables_RetreatActivity.class);
            intent.putExtra("hasSumCompensateMoney", false);
        } else if (listType.equals("retreatB")) {
            // 补偿退货单
            intent = new Intent(this,
                    Client_Receivables_RetreatActivity.class);
            intent.putExtra("hasSumCompensateMoney", true);
        } else if (listType.equals("otherInCome")) {
            // 应收单
            intent = new Intent(this,
                    Client_Receivables_OtherInComeActivity.class);
        } else if (listType.equals("inCome")) {
            // 收款单
            intent = new Intent(this,
                    Client_Receivables_RepayActivity.class);
        } else if (listType.equals("writeOff")) {
            // 核销单
            intent = new Intent(this,
                    Client_Receivables_HedgingActivity.class);
        }
        // An unrecognised list type leaves intent null, so the tap does nothing.
        if (intent != null) {
            intent.putExtra("id", Id);
            intent.putExtra("method", method);
            intent.putExtra("sourceType", sourceType);
            intent.putExtra("source", source);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests still in flight are stopped from touching views by the isFinishing checks in
        // the callbacks.
        myOnResponseListener = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String id;
        String name;
        //查询客户选择
        if (requestCode == 1 && resultCode == 2) {
            id = data.getStringExtra("Id");
            name = data.getStringExtra("Name");
            clientId = id;
            tv_client.setText(name);
        } else if (requestCode == 1 && resultCode == 100) {
            // 公司选择
            id = data.getStringExtra("id");
            name = data.getStringExtra("name");
            // Only a different company triggers a reload; picking the same company again, or
            // picking a client, leaves the list as it is.
            if (!id.equals(comId)) {
                tv_com.setText(name);
                comId = id;
                getData();
            }
        }
    }
}
