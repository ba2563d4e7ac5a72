/*
 * Shows a paged, filterable list of records from the server's paged pay query, with a summed money
 * label, and opens detail, edit or add screens from it. Filter picks come back through
 * onActivityResult into the Id fields and their labels. The status tabs, the search button and a
 * change-result from the detail, edit or add screens reset pageNo to 1, clear listDatas and call
 * getDataList. getDataList sends the request through netUtil. mOnResponseNetFinishListener then
 * appends the page to listDatas, which PayListAdapter reads directly, and updates totalPage.
 * Load-more asks for the next page until totalPage is reached, and a failed request steps pageNo
 * back. initData must run before the first getDataList, since it registers the response listener
 * and the adapter that the response refreshes.
 */
package com.solrinix.app.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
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
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

//付款单
public class PayListActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comIds)//公司
            TextView tv_comIds;
    @BindView(R.id.iv_clear_comIds)//清理公司
            ImageView iv_clear_comIds;
    @BindView(R.id.tv_manufacturerIds)//供应商
            TextView tv_manufacturerIds;
    @BindView(R.id.iv_clear_manufacturerIds)//清理供应商
            ImageView iv_clear_manufacturerIds;
    @BindView(R.id.tv_date1)//日期1
            TextView tv_date1;
    @BindView(R.id.tv_date2)//日期2
            TextView tv_date2;
    @BindView(R.id.iv_clear_date1)//清除日期
            ImageView iv_clear_date1;
        @BindView(R.id.tv_depIds)//请选择部门
                TextView tv_depIds;
        @BindView(R.id.iv_clear_depIds)//清除
                ImageView iv_clear_depIds;
    @BindView(R.id.tv_comPersonnelIds)//业务员
            TextView tv_comPersonnelIds;
    @BindView(R.id.iv_clear_comPersonnelIds)//清除业务员
            ImageView iv_clear_comPersonnelIds;
    @BindView(R.id.tv_finishSign0)//完成情况
            TextView tv_finishSign0;
    @BindView(R.id.tv_checkSign0)//审核情况
            TextView tv_checkSign0;
    @BindView(R.id.tv_checkSign1)//审核情况
            TextView tv_checkSign1;
    @BindView(R.id.tv_status_all)//状态
            TextView tv_status_all;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_sumMoney)//合计金额
    TextView tv_sumMoney;
    /**
     * Built in initData around listDatas itself, so changing listDatas and calling
     * notifyDataSetChanged is how the list on screen changes.
     */
    PayListAdapter payListAdapter;
    /**
     * Shared with payListAdapter, so it is only cleared and appended to, never replaced. Holds
     * every page fetched so far for the current query.
     */
    private List<PayListBean.ResultBean> listDatas = new ArrayList<>();
    /**
     * pageNo is 1-based and is reset to 1 together with clearing listDatas whenever a new query
     * starts, so pages from different queries are never mixed in the list.
     */
    private int pageNo = 1;
    /** The filters and dates that the shown rows' first page was asked with; later pages are asked with them too. */
    private String[] query;
    /**
     * Page count from the last successful response. It starts at 1, so a load-more before any
     * response shows the no-more toast instead of asking for page 2.
     */
    private int totalPage = 1;
    /**
     * Sent as the status parameter: "1", "2" and "3" are set by the three status tabs and "" by
     * tv_status_all; the start value "1" is the one tv_finishSign0 selects. It is read fresh for
     * every page, but each change restarts at page 1, so all pages of one query share it.
     */
    private String status="1";
    /**
     * The Id filters hold the Id extra of the last pick, and "" when cleared or never picked. They
     * reach a request only when a first page snapshots them into query.
     */
    private String comIds = "";
    private String manufacturerIds = "";
    private String depIds = "";
    private String comPersonnelIds = "";
    /**
     * Receives the responses to getDataList's requests; initData registers it with netUtil.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String action) {
            // A response can arrive after the activity starts finishing, so it returns before
            // touching the dialog or the views.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Stops the load-more spinner before parsing, so it stops even if parsing throws.
            endRefresh();
            try {
                PayListBean mResontBean = ParseUtils.parseJson(result, PayListBean.class);
                if (mResontBean.getState().equals("1")) {
                    // Updated on every page, so onLoadMore stops at the server's latest count.
                    totalPage = mResontBean.getTotalPage();
                    tv_sumMoney.setText(mResontBean.getSumMoney());
                    List<PayListBean.ResultBean> resultBeans = mResontBean.getResult();
                    // Appends rather than replaces; callers that start a new query clear listDatas
                    // first. Example: page 1 returns 20 rows and page 2 returns 20, so listDatas
                    // holds 40.
                    listDatas.addAll(resultBeans);
                    // The empty-result toast shows only for a first page; an empty later page just
                    // adds nothing.
                    if (pageNo==1&&resultBeans.size()==0){
                        ToastUtil.showShortToast("没有数据");
                    }
                    payListAdapter.notifyDataSetChanged();
                } else {
                    // A state other than "1" shows the server's message and leaves listDatas and
                    // totalPage as they were.
                    ZCUtils.showMsg(PayListActivity.this, mResontBean.getMessage());
                }

            } catch (Exception e) {
                // Any exception while parsing or applying the response leads here. The alertDialog
                // null check keeps a repeat failure from opening a second dialog.
                if (PayListActivity.this.alertDialog == null) {
                    showAlertDialog();
                    // One-button dialog: the OK button finishes every activity through
                    // activityManager.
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
        public void onResponseFailure(String errorMessage, String action) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {

                myProgressDialog.dismiss();
            }
            // Undoes the increment that onLoadMore made before requesting, so the next load-more
            // asks for the same page again; page 1 stays 1. Example: page 3 fails, pageNo goes
            // back to 2, and the next load-more asks for 3 again.
            if (pageNo > 1) {
                pageNo--;
            }
            endRefresh();
            // Picks the message by substring: timeout texts first, then "refused", otherwise the
            // raw error text.
            if (errorMessage.contains("timed out") || errorMessage.contains("TimeoutException")) {
                ZCUtils.showMsg(PayListActivity.this, "连接超时，请稍候重试！");

            } else if (errorMessage.contains("refused")) {
                ZCUtils.showMsg(PayListActivity.this, "检查服务器是否开启");

            } else {
                ZCUtils.showMsg(PayListActivity.this, errorMessage);

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_pay);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);
        // 获取传来的参数
        String title = this.getIntent().getStringExtra("menuTitle");
        // The title is replaced only when the extra is non-empty; otherwise the layout's text
        // stays.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        getIntent();

        //开始日期设为当月1日
        if (DateUtil.getCurMonth()>=10){
            tv_date1.setText(DateUtil.getCurYear()+"-"+DateUtil.getCurMonth()+"-01");
        }else {
            tv_date1.setText(DateUtil.getCurYear()+"-0"+DateUtil.getCurMonth()+"-01");
        }
        // initData has to come first: the first getDataList needs the registered listener and the
        // adapter.
        initData();
        getDataList();

    }


    /**
     * Wires the adapter, the item clicks, the response listener and load-more paging.
     */
    private void initData() {
        payListAdapter = new PayListAdapter(listDatas);
        payListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // finishSign "1" opens the detail screen with request code 5; any other value,
                // including empty or null, opens the edit screen with request code 6.
                // onActivityResult reloads on a result code of 2 from either.
                String finishSign = listDatas.get(position).getFinishSign();
                listDatas.get(position).getCheckSign();
                if (!TextUtils.isEmpty(finishSign)&&finishSign.equals("1")){
                    //查看明细
                    Intent intent = new Intent(PayListActivity.this, PayDetailActivity.class);
                    intent.putExtra("id", listDatas.get(position).getId());
                    intent.putExtra("checkSign", listDatas.get(position).getCheckSign());
                    startActivityForResult(intent,5);
                }else {
                    //编辑
                    Intent intent = new Intent(PayListActivity.this, PayAddActivity.class);
                    intent.putExtra("id", listDatas.get(position).getId());
                    intent.putExtra("isAdd", false);
                    startActivityForResult(intent,6);
                }

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(payListAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is off, so only load-more pages through results; new queries start from
        // the tabs, the search button or returned screens.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: pageNo 2 and totalPage 3 ask for page 3; at pageNo 3 the toast shows
                // and no request is sent.
                if (pageNo < totalPage) {
                    pageNo++;
                    getDataList();
                } else {
                    ToastUtil.showShortToast("没有更多内容了");
                    // No request will end the load-more spinner here, so it is finished after a
                    // 500 ms delay.
                    mSmartRefreshLayout.finishLoadMore(500);

                }
            }
        });
    }

    /**
     * Builds the paged query: the first page from the current filter fields and dates, a later page
     * from those its first page was asked with, as a picked filter waits for the next search; all
     * Id filters default to "" so an unset filter is still sent, as an empty value.
     */
    public void getDataList() {
        // Both response callbacks dismiss this dialog.
        myProgressDialog.show();
        if (pageNo == 1) {
            query = new String[]{comIds, manufacturerIds, tv_date1.getText().toString(), tv_date2.getText().toString(), depIds, comPersonnelIds};
        }
        RequestParams params = new RequestParams();
        // tokenId, base_url and netUtil are not declared in this class, so they come from
        // BaseActivity.
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends "" when the default shop company id is null.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("comIds",query[0]);//公司
        params.addBodyParameter("manufacturerIds",query[1]);//供应商
        params.addBodyParameter("date1", query[2]);//开始时间
        params.addBodyParameter("date2",query[3]);//结束时间
        params.addBodyParameter("depIds",query[4]);//部门
        params.addBodyParameter("comPersonnelIds",query[5]);//业务员
        // Read live rather than from query; see the status field.
        params.addBodyParameter("status", status);//状态
        // The answer comes back through mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(base_url + "/PhonePayNewAction.do?method=phonePagedQuery", params);
    }

    @OnClick({R.id.ib_back, R.id.tv_add, R.id.tv_comIds, R.id.iv_clear_comIds, R.id.tv_date1,
            R.id.tv_date2,R.id.iv_clear_date1, R.id.tv_depIds, R.id.iv_clear_depIds, R.id.tv_comPersonnelIds,
            R.id.iv_clear_comPersonnelIds, R.id.tv_checkSign0, R.id.tv_finishSign0,R.id.tv_manufacturerIds,R.id.iv_clear_manufacturerIds,R.id.tv_status_all,
             R.id.tv_checkSign1,R.id.btn_search})
    public void onViewClicked(View view) {
        // Every id in the annotation is also wired to this method by PayListActivity$$ViewBinder.
        switch (view.getId()) {

            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_add://添加
                Intent intent = new Intent(this, PayAddActivity.class);
                // Request code 7; a result code of 2 from the add screen reloads from page 1.
                startActivityForResult(intent,7);

                break;
            case R.id.tv_comIds://选择公司
                Intent intent1_1 = new Intent(this, ClientInfoQueryActivity.class);
                intent1_1.putExtra("QUERYACTIVITY", true);
                intent1_1.putExtra("QUERYTITLE", "公司");
                // Request codes 1 to 4 are the company, supplier, department and personnel
                // pickers; each answers with result code 2 and "Id"/"Name" extras.
                startActivityForResult(intent1_1, 1);
                break;
            case R.id.tv_manufacturerIds://供应商
                Intent queryCustomer_intent = new Intent(this, ClientInfoQueryActivity.class);
                queryCustomer_intent.putExtra("QUERYTITLE", "供应商");
                queryCustomer_intent.putExtra("QUERYACTIVITY", true);
                // The supplier picker is given the current company, which is why picking a new
                // company clears the supplier.
                queryCustomer_intent.putExtra("comId4eqOrIsNull", comIds);
                startActivityForResult(queryCustomer_intent, 2);
                break;
            case R.id.iv_clear_manufacturerIds://清楚供应商
                // Clearing a filter only changes the field, the label and the clear icon; the list
                // stays until the next search or other reload.
                manufacturerIds = "";
                tv_manufacturerIds.setText("");
                iv_clear_manufacturerIds.setVisibility(View.GONE);
                break;
            case R.id.tv_date1://开始日期
                // The picker starts from the label's current text and writes the chosen value back
                // into that label.
                DateTimePickDialogUtil dateTimePicKDialog1 = new DateTimePickDialogUtil(this, tv_date1.getText().toString());
                dateTimePicKDialog1.dateTimePicKDialog(tv_date1, iv_clear_date1);
                break;
            case R.id.tv_date2://结束日期
                DateTimePickDialogUtil dateTimePicKDialog2 = new DateTimePickDialogUtil(this, tv_date2.getText().toString());
                dateTimePicKDialog2.dateTimePicKDialog(tv_date2, iv_clear_date1);
                break;
            case R.id.iv_clear_date1://清理日期
                // Both dates are cleared, so the next first-page query sends both as empty.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_depIds://部门
                // The department picker is scoped by comIds, so it will not open until a company
                // is picked.
                if (TextUtils.isEmpty(comIds)){
                    ToastUtil.showShortToast("请先选择公司");
                    return;
                }
                Intent intent1_4 = new Intent(this, ClientInfoQueryActivity.class);
                intent1_4.putExtra("QUERYTITLE", "部门");
                intent1_4.putExtra("QUERYACTIVITY", true);
                intent1_4.putExtra("comId", comIds);//公司
                startActivityForResult(intent1_4, 3);
                break;
            case R.id.iv_clear_depIds://部门
                depIds = "";
                tv_depIds.setText("");
                iv_clear_depIds.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_comIds://清除公司
                // A department depends on the picked company, so clearing the company clears the
                // department too.
                comIds = "";
                tv_comIds.setText("");
                iv_clear_comIds.setVisibility(View.GONE);
                //清除下点中部门
                depIds = "";
                tv_depIds.setText("");
                iv_clear_depIds.setVisibility(View.GONE);
                break;
            case R.id.tv_comPersonnelIds://业务员
                Intent intent2_2 = new Intent(this, ClientInfoQueryActivity.class);
                intent2_2.putExtra("QUERYACTIVITY", true);
                intent2_2.putExtra("QUERYTITLE", "职员");
                intent2_2.putExtra("comId", comIds);
                startActivityForResult(intent2_2, 4);
                break;
            case R.id.iv_clear_comPersonnelIds://清空业务员
                comPersonnelIds = "";
                tv_comPersonnelIds.setText("");
                iv_clear_comPersonnelIds.setVisibility(View.GONE);
                break;
            case R.id.tv_finishSign0://完成情况
                // Each status tab acts only when the status actually changes, so tapping the
                // selected tab does nothing. Otherwise only that tab turns blue, and the list
                // restarts at page 1.
                if (!status.equals("1")) {
                    status = "1";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.blue));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo = 1;
                    listDatas.clear();
                    payListAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_checkSign0://审核情况
                if (!status.equals("2")) {
                    status = "2";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.blue));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo = 1;
                    listDatas.clear();
                    payListAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_checkSign1://审核情况
                if (!status.equals("3")) {
                    status = "3";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.blue));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo = 1;
                    listDatas.clear();
                    payListAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_status_all://完成状态
                // The all tab sends an empty status; the check keeps a second tap from reloading.
                if (!TextUtils.isEmpty(status)){
                    status = "";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.blue));
                    pageNo = 1;
                    listDatas.clear();
                    payListAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.btn_search://搜索按钮
                // Starting at page 1 makes getDataList snapshot the filters and dates as they are
                // now.
                pageNo = 1;
                listDatas.clear();
                payListAdapter.notifyDataSetChanged();
                getDataList();
                break;

        }
    }

    /**
     * Finishes whichever indicator is active; the state checks skip the finish calls when neither
     * is running.
     */
    public void endRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            // 刷新完毕后将刷新化为复位状态
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            // 加载完毕后将加载还原为复位状态。
            mSmartRefreshLayout.finishLoadMore();
        }

    }

    /**
     * Left empty: clicks on the bound views arrive at onViewClicked through the bindings instead.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled; any other result, such as backing out of a picker,
        // changes nothing.
        if (requestCode == 1 && resultCode == 2) {//公司
            // A new company clears the department and the supplier, since both pickers depend on
            // comIds; the personnel filter is kept.
            comIds = data.getStringExtra("Id");
            tv_comIds.setText(data.getStringExtra("Name"));
            iv_clear_comIds.setVisibility(View.VISIBLE);
            //清除下点中部门
            depIds = "";
            tv_depIds.setText("");
            iv_clear_depIds.setVisibility(View.GONE);
            manufacturerIds = "";
            tv_manufacturerIds.setText("");
            iv_clear_manufacturerIds.setVisibility(View.GONE);
        }else if (requestCode == 2 && resultCode == 2) {//供应商
            manufacturerIds = data.getStringExtra("Id");
            tv_manufacturerIds.setText(data.getStringExtra("Name"));
            iv_clear_manufacturerIds.setVisibility(View.VISIBLE);

        } else if (requestCode == 3 && resultCode == 2) {//部门
            depIds = data.getStringExtra("Id");
            tv_depIds.setText(data.getStringExtra("Name"));
            iv_clear_depIds.setVisibility(View.VISIBLE);
        } else if (requestCode == 4 && resultCode == 2) {//职员
            comPersonnelIds = data.getStringExtra("Id");
            tv_comPersonnelIds.setText(data.getStringExtra("Name"));
            iv_clear_comPersonnelIds.setVisibility(View.VISIBLE);
        }else if (requestCode == 5 && resultCode == 2) {//详情页面返回
            // Returns from the detail, edit and add screens each reload from page 1 with the
            // current filters.
            pageNo = 1;
            listDatas.clear();
            payListAdapter.notifyDataSetChanged();
            getDataList();
        }else if (requestCode == 6 && resultCode == 2) {//编辑页面返回
            pageNo = 1;
            listDatas.clear();
            payListAdapter.notifyDataSetChanged();
            getDataList();
        }else if (requestCode == 7 && resultCode == 2) {//添加页面返回
            pageNo = 1;
            listDatas.clear();
            payListAdapter.notifyDataSetChanged();
            getDataList();
        }
    }
}
