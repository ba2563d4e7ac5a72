/*
 * Screen that pages through source documents for batch invoice creation, lets the user tick rows
 * and returns the ticked ones to the caller. onCreate binds the views, reads the filters and any
 * earlier picks from the intent, and requests page 1. Replies arrive in
 * mOnResponseNetFinishListener, which appends rows to listDatas and restores the check marks of
 * earlier picks. Row taps, the confirm button and sticky EventBus messages all work on
 * selectDatas, and setTotal recomputes the money and quantity totals from that list. The search
 * filters, pageNo and totalPage are read by getDataList and by the load-more and failure handlers.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.InvoiceAddAdapter2;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 批量生成开票 来源单据选择
 */
public class InvoiceAddDetailActivity2 extends BaseActivity {

    @BindView(R.id.iv_clear_source)
    ImageView iv_clear_source;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.tv_dates1)
    TextView tv_dates1;
    @BindView(R.id.tv_dates2)
    TextView tv_dates2;
    @BindView(R.id.iv_clear_date)
    ImageView iv_clear_date;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_sumNum)
    TextView tv_sumNum;
    @BindView(R.id.tv_sumMoney)
    TextView tv_sumMoney;
    @BindView(R.id.tv_sumSingleMoney)
    TextView tv_sumSingleMoney;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    private String comId;
    private String depId;
    private String clientId;
    private String parentId;
    private InvoiceAddAdapter2 mAdapter;
    private List<InvoiceAddBean2.DataBean> listDatas = new ArrayList<>();
    List<InvoiceAddBean2.DataBean> selectDatas = new ArrayList<>();
    private int pageNo = 1;
    private int totalPage = 1;

    @BindView(R.id.tv_source)
    TextView tv_source;

    /**
     * ButterKnife.bind must run before initData, because initData writes to tv_dates1 and hands
     * the total views to the adapter. initData must also run before getDataList, since it installs
     * the response listener that handles the first reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1.设置页面布局
        setContentView(R.layout.activity_invoice_add_detail2);
        // 1.1 设置水印
        Watermark.getInstance().show(this, Constant.WATERMARK);

        // 2. 初始化butterknife
        ButterKnife.bind(this);

        initData();
        // 请求列表数据
        getDataList();
    }

    /**
     * Registers for EventBus, reads the filter ids and prior selection from the intent, and wires
     * the adapter, the list and load-more paging.
     */
    private void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        comId = intent.getStringExtra("comId");
        depId = intent.getStringExtra("depId");
        clientId = intent.getStringExtra("clientId");
        parentId = intent.getStringExtra("parentId");
        // The start-date filter defaults to the year-month text from DateUtil with "-01" appended,
        // so the first search begins on day one of the current month.
        tv_dates1.setText(DateUtil.getDateYearAndMonth(new Date()) + "-01");
        // Rows picked on an earlier visit come back through this extra. They are only matched to
        // fresh rows when a page arrives in onResponseSucceed.
        List<InvoiceAddBean2.DataBean> hasSelectDatas = (List<InvoiceAddBean2.DataBean>) intent.getSerializableExtra("hasSelectDatas");
        if (hasSelectDatas != null) {
            selectDatas.addAll(hasSelectDatas);
        }

        // The adapter shares listDatas by reference, so the response handler's addAll and the
        // search button's clear change what the list shows once notify is called.
        mAdapter = new InvoiceAddAdapter2(listDatas,tv_sumMoney,tv_sumSingleMoney);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose modifySign is "1" ignore a row tap and never open the detail screen.
                // Their check box still toggles through the child-click listener.
                if(!TextUtils.isEmpty(listDatas.get(position).getModifySign())&&listDatas.get(position).getModifySign().equals("1")){
                    return;
                }
                Intent intent = new Intent(InvoiceAddDetailActivity2.this,InvoiceAddDetailOutActivity2.class);
                intent.putExtra("sourceId", listDatas.get(position).getSourceId());
                intent.putExtra("sourceType", listDatas.get(position).getSourceType());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The check flag is flipped first and then read back to decide whether the row
                // joins or leaves selectDatas.
                listDatas.get(i).setCheck(!listDatas.get(i).isCheck());
                if (listDatas.get(i).isCheck()) {
                    selectDatas.add(listDatas.get(i));
                } else {
                    // Rows are matched on sourceType plus sourceId, not on object identity. If
                    // several entries match, the last one found is removed, and nothing is removed
                    // when none matches.
                    int position = -1;
                    for (int j = 0; j < selectDatas.size(); j++) {
                        if (listDatas.get(i).getSourceType().equals(selectDatas.get(j).getSourceType()) && listDatas.get(i).getSourceId().equals(selectDatas.get(j).getSourceId())) {
                            position = j;
                        }
                    }
                    if (position != -1) {
                        selectDatas.remove(position);
                    }
                }
                mAdapter.notifyItemChanged(i);
                // Totals are recomputed over the whole selection after every toggle rather than
                // adjusted by the changed row.
                setTotal();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is turned off, so paging only moves forward through load-more and a
        // fresh start needs the search button.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last known page is already shown, the loading footer is closed after
                // 500 ms with a toast. Otherwise pageNo is advanced before the request, and
                // onResponseFailure steps it back if that request fails.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    getDataList();
                }
            }
        });
    }



    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check lets this run after initData has already registered, without
        // registering twice. It re-registers after onStop, and at that point any sticky
        // MessageEvent is delivered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters in onStop. onStart registers again when the screen returns from the
        // background.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 分页获取列表数据
     */
    public void getDataList() {
        // Every filter is read from the views at call time. For example, after iv_clear_date both
        // dates are sent as empty strings, and the source is empty until one is picked. The reply
        // always arrives in mOnResponseNetFinishListener.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("dates1", tv_dates1.getText().toString()); // 时间1
        params.addBodyParameter("dates2", tv_dates2.getText().toString());// 时间2
        params.addBodyParameter("source", tv_source.getText().toString());
        params.addBodyParameter("parentId", parentId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("depId", depId);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("number", et_number.getText().toString());
        netUtil.getNetGetRequest(base_url + "/MobilePhoneBuildInvoiceAction.do?method=search4BulkSaveNew", params);
    }


    /**
     * Sticky and delivered on the main thread, so an event posted while this screen was stopped
     * still reaches it on re-registration. Only name 1 triggers a total recalculation.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent messageEvent) {
        if (messageEvent.getName() == 1) {
            setTotal();
        }
        // Removes every sticky event, not just this one, so the same message is not handled again
        // on the next onStart.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The OK button of the shared alert dialog closes every activity tracked by
            // activityManager, not just this screen.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }

    @OnClick({R.id.ib_back, R.id.tv_source, R.id.iv_clear_source, R.id.tv_dates1, R.id.tv_dates2, R.id.iv_clear_date, R.id.btnSearch, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_source:
                // Opens the client query screen with request code 1, and onActivityResult fills
                // tv_source from its reply.
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "来源");
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("clientId", clientId);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_clear_source:
                tv_source.setText("");
                iv_clear_source.setVisibility(View.GONE);
                break;
            case R.id.tv_dates1:
                DateTimePickDialogUtil dateTimePicKDialog1 = new DateTimePickDialogUtil(
                        this, tv_dates1.getText().toString());
                dateTimePicKDialog1.dateTimePicKDialog(tv_dates1, iv_clear_date);
                break;
            case R.id.tv_dates2:
                DateTimePickDialogUtil dateTimePicKDialog2 = new DateTimePickDialogUtil(
                        this, tv_dates2.getText().toString());
                dateTimePicKDialog2.dateTimePicKDialog(tv_dates2, iv_clear_date);
                break;
            case R.id.iv_clear_date:
                // Clearing the dates does not reload; the next search or load-more sends both as
                // empty strings.
                tv_dates1.setText("");
                tv_dates2.setText("");
                break;
            case R.id.btnSearch:
                // Resets to page 1 and empties the visible rows before requesting. selectDatas is
                // left as it is, so earlier picks survive a new search and are re-checked if their
                // rows come back.
                pageNo = 1;
                listDatas.clear();
                mAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_ok:
                Intent intent2 = new Intent();
                // For modified rows the stored thisMoney is positive, as onResponseSucceed takes
                // its absolute value, so when money is negative thisMoney is negated before
                // return. For example money -50 with thisMoney 50.0 is returned as "-50.0".
                for (int i = 0; i < selectDatas.size(); i++) {
                    if(!TextUtils.isEmpty(selectDatas.get(i).getModifySign())&&selectDatas.get(i).getModifySign().equals("1")){
                        double _money = Mutils.string2double(selectDatas.get(i).getMoney());
                        double _thisMoney = Mutils.string2double(selectDatas.get(i).getThisMoney());
                        if(_money<0&&_thisMoney>0){
                            selectDatas.get(i).setThisMoney(""+(-_thisMoney));
                        }
                    }
                }
                intent2.putExtra("selectDatas", (Serializable) selectDatas);
                // The caller receives the whole selection under "selectDatas" with result code 3,
                // and DataBean must be Serializable for this extra.
                setResult(3, intent2);
                finish();
                break;
        }
    }

    // 网络请求返回结果
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String responeString, String path) {
            // Replies that arrive after the screen started finishing are dropped, so no dialogs or
            // list updates touch a closing activity.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            endRefresh();
            try {
                InvoiceAddBean2 invoiceAddBean = ParseUtils.parseJson(responeString, InvoiceAddBean2.class);
                // Only state "1" is a success. Any other state shows the server's message and
                // leaves the list and paging unchanged.
                if (invoiceAddBean.getState().equals("1")) {
                    totalPage = invoiceAddBean.getTotalPage();
                    List<InvoiceAddBean2.DataBean> data = invoiceAddBean.getData();
                    List<InvoiceAddBean2.DataBean> deleteData = new ArrayList<>();
                    List<InvoiceAddBean2.DataBean> addData = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        // Each fresh row shows the absolute amount and the full quantity as its
                        // defaults. For example money "-80" gives thisMoney "80.0".
                        data.get(i).setThisMoney("" + Math.abs(Mutils.string2double(data.get(i).getMoney())));
                        data.get(i).setInputNum(data.get(i).getNum());
                        // Earlier picks are matched on sourceType plus sourceId, and a match
                        // carries over the picked amount as a positive value and ticks the row.
                        for (int j = 0; j < selectDatas.size(); j++) {
                            if (data.get(i).getSourceType().equals(selectDatas.get(j).getSourceType()) && data.get(i).getSourceId().equals(selectDatas.get(j).getSourceId())) {
                                data.get(i).setThisMoney("" + Math.abs(Mutils.string2double(selectDatas.get(j).getThisMoney())));
                                data.get(i).setCheck(true);
                                deleteData.add(selectDatas.get(j));
                                addData.add(data.get(i));
                            }
                        }
                    }
                    // Swaps each old selected object for the new row object so that selectDatas
                    // and listDatas share instances. Edits the adapter makes to a visible row then
                    // also reach the selection and setTotal.
                    selectDatas.removeAll(deleteData);
                    selectDatas.addAll(addData);
                    listDatas.addAll(data);
                    // The empty-result toast appears only for the first page. An empty later page
                    // just adds nothing.
                    if (pageNo == 1 && data.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(InvoiceAddDetailActivity2.this, invoiceAddBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or handling the reply is treated as an expired
                // login. The dialog is built only when none exists yet, and its OK button closes
                // every tracked activity.
                if (alertDialog == null) {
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

        /**
         * message返回失败消息
         *
         * @param error
         *            返回的消息
         * @param path
         *            当前请求接口
         */
        @Override
        public void onResponseFailure(String error, String path) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Rolls back the page increment made by onLoadMore when that load fails, so the next
            // load-more asks for the same page again. A failed page-1 search leaves pageNo at 1.
            if (mSmartRefreshLayout.getState() == RefreshState.Loading && pageNo > 1) {
                pageNo--;
            }
            endRefresh();
            // Errors are matched by substring: timeouts and refused connections get fixed
            // messages, and any other error text is shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(InvoiceAddDetailActivity2.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(InvoiceAddDetailActivity2.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(InvoiceAddDetailActivity2.this, error);
            }

        }
    };

    /**
     * Closes whichever indicator is running; with refresh disabled this is normally the load-more
     * footer. The null checks cover replies that come in after the views were unbound.
     */
    public void endRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from the query screen carries the picked source under "Name". Other
        // results leave the source filter unchanged.
        if (requestCode == 1 && resultCode == 2) {
            tv_source.setText(data.getStringExtra("Name"));
        }
    }
    /**
     * Sums over selectDatas, not the visible rows, and writes each row's rmtMoney as a side
     * effect. Each row's tax divisor h is (100 + outCess) / 100 through Arith, with 2 as the
     * division's scale argument.
     */
    private void setTotal(){
        int sumNum = 0;
        double sumMoney = 0;
        double sumSingleMoney = 0;
        for(int j = 0 ;j<selectDatas.size();j++){
            // For modified rows, thisMoney, the amount being invoiced, drives the sums, and the
            // sign comes from money.
            if(!TextUtils.isEmpty(selectDatas.get(j).getModifySign())&&selectDatas.get(j).getModifySign().equals("1")){
                double money = Mutils.string2double(selectDatas.get(j).getMoney());
                if(money>0){
                    sumMoney = Arith.add(sumMoney+"",selectDatas.get(j).getThisMoney());
                    // Worked case: outCess "13" gives h = 113 / 100 = 1.13, and thisMoney "113"
                    // gives bs = 113 / 1.13 = 100. That adds 113 to sumMoney and 100 to
                    // sumSingleMoney.
                    double h = Arith.div(Arith.add("100",selectDatas.get(j).getOutCess()) +"","100",2);
                    double bs = Arith.div(selectDatas.get(j).getThisMoney(),h+"",2);
                    sumSingleMoney = Arith.add(sumSingleMoney+"",bs+"");
                    selectDatas.get(j).setRmtMoney(bs+"");
                }else{
                    sumMoney = Arith.sub(sumMoney+"",selectDatas.get(j).getThisMoney());
                    selectDatas.get(j).setMoney("-"+selectDatas.get(j).getThisMoney());
                    double h = Arith.div(Arith.add("100",selectDatas.get(j).getOutCess()) +"","100",2);
                    double bs = Arith.div(selectDatas.get(j).getThisMoney(),h+"",2);
                    sumSingleMoney = Arith.sub(sumSingleMoney+"",bs+"");
                    selectDatas.get(j).setRmtMoney(-bs+"");
                }
            }else{
                sumMoney = Arith.add(sumMoney+"",selectDatas.get(j).getMoney());
                selectDatas.get(j).setMoney(selectDatas.get(j).getMoney());
                double h = Arith.div(Arith.add("100",selectDatas.get(j).getOutCess()) +"","100",2);
                double bs = Arith.div(selectDatas.get(j).getMoney(),h+"",2);
                sumSingleMoney = Arith.add(sumSingleMoney+"",bs+"");
                // The quantity total counts only these unmodified rows, so modified rows add money
                // but no quantity.
                sumNum += Mutils.string2int(selectDatas.get(j).getInputNum());
                selectDatas.get(j).setRmtMoney(bs+"");
            }
        }
        tv_sumMoney.setText(Mutils.removeZero(sumMoney+""));
        tv_sumSingleMoney.setText(Mutils.removeZero(sumSingleMoney+""));
        tv_sumNum.setText(sumNum+"");
    }
}
