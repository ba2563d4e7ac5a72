/*
 * Shows a paged list of cost records fetched from the server, filtered by company, department,
 * staff member, charge item, date range and a status tab, and opens each record for viewing or
 * editing. onCreate defaults the start date to the first of the current month, sets up the adapter
 * and load-more in initData, and asks for page 1 through getDataList. mOnResponseNetFinishListener
 * flattens each response into header and detail rows appended to costDatas, the list the adapter
 * shows. Pickers and child screens report back through onActivityResult. Searches, status tabs and
 * child screens returning code 2 reset pageNo to 1 and clear the rows before fetching again.
 */
package com.solrinix.app.cost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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

/**
 * 费用管理
 */
public class CostActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tv_add;

    @BindView(R.id.tv_comIds)
    TextView tv_comIds;
    @BindView(R.id.iv_clear_comIds)
    ImageView iv_clear_comIds;
    @BindView(R.id.tv_comPersonnelIds)
    TextView tv_comPersonnelIds;
    @BindView(R.id.iv_clear_comPersonnelIds)
    ImageView iv_clear_comPersonnelIds;
    /**
     * Shows the sum returned with each successful response; every page overwrites it.
     */
    @BindView(R.id.tv_sumMoney)
    TextView tv_sumMoney;

    @BindView(R.id.tv_comChargeItemId)
    TextView tv_comChargeItemId;
    @BindView(R.id.iv_clear_comChargeItemId)
    ImageView iv_clear_comChargeItemId;

    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.tv_depIds)
    TextView tv_depIds;
    @BindView(R.id.iv_clear_depIds)
    ImageView iv_clear_depIds;

    /**
     * The four status tabs. Tapping one sets status to "1", "2", "3" or "" respectively and
     * highlights only that tab in blue.
     */
    @BindView(R.id.tv_finishSign0)
    TextView tv_finishSign0;
    @BindView(R.id.tv_checkSign0)
    TextView tv_checkSign0;
    @BindView(R.id.tv_checkSign1)
    TextView tv_checkSign1;
    @BindView(R.id.tv_status_all)
    TextView tv_status_all;

    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * The same list instance is handed to the adapter, so every change to it has to be followed by
     * a notify. Rows accumulate across pages until a reset clears them.
     */
    private List<MultipleCostItemBean> costDatas = new ArrayList<>();
    /**
     * One-based page number. It is reset to 1 whenever filters or status should apply anew, which
     * makes getDataList take a fresh query snapshot.
     */
    private int pageNo = 1;
    /** The filters and dates that the shown rows' first page was asked with; later pages are asked with them too. */
    private String[] query;
    /**
     * Taken from the last successful response. Load-more stops once pageNo reaches this value.
     */
    private int totalPage = 1;
    /**
     * Sent live with every page instead of through query. This is consistent because every status
     * change resets pageNo to 1 first. The default "1" is the same value the tv_finishSign0 tab
     * sets.
     */
    private String status = "1";

    /**
     * Ids returned by the picker screens. Each is "" until picked and again after its clear icon
     * is tapped. They reach the server only through the page-1 snapshot, so a new pick waits for
     * the next search or reset.
     */
    private String comIds = "";
    private String depIds = "";
    private String comPersonnelIds = "";
    private String comChargeItemId = "";

    /**
     * Read from the launching intent. It is forwarded to the server when non-empty, and to the
     * detail screen.
     */
    private String fromPage;
    /**
     * Taken from the latest successful response and handed to the detail screen; it is one value
     * for the whole list, not per row.
     */
    private String canCheckSign;
    MultipleCostAdapter multipleItemAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);

        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        fromPage = getIntent().getStringExtra("fromPage");

        // Months below 10 get a leading zero so the start date reads year-MM-01. For example,
        // month 3 gives the suffix "-03-01" and month 11 gives "-11-01". tv_date2 keeps whatever
        // the layout gives it.
        if (DateUtil.getCurMonth() >= 10) {
            tv_date1.setText(DateUtil.getCurYear() + "-" + DateUtil.getCurMonth() + "-" + "01");
        } else {
            tv_date1.setText(DateUtil.getCurYear() + "-0" + DateUtil.getCurMonth() + "-" + "01");
        }

        //列表
        initData();
        //获取列表数据
        getDataList();
    }

    /**
     * Has to run before the first getDataList, because it attaches the response listener to
     * netUtil.
     */
    private void initData() {
        multipleItemAdapter = new MultipleCostAdapter(costDatas);
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each row's span comes from its own bean.
                return costDatas.get(position).getSpanSize();
            }
        });
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows and their detail rows carry the same id, finishSign and checkSign,
                // so tapping either kind opens the same record.
                String finishSign = costDatas.get(position).getFinishSign();
                String checkSign = costDatas.get(position).getCheckSign();
                // A finishSign of "1" opens CostDetailActivity under request code 5. Any other
                // value, including null or empty, opens CostAddActivity with isAdd false under
                // code 6. Either screen returning code 2 reloads page 1 in onActivityResult.
                if (!TextUtils.isEmpty(finishSign) && finishSign.equals("1")) {
                    Intent intent = new Intent(CostActivity.this, CostDetailActivity.class);
                    intent.putExtra("id", costDatas.get(position).getId());
                    intent.putExtra("fromPage", fromPage);
                    intent.putExtra("canCheckSign", canCheckSign);
                    intent.putExtra("checkSign", costDatas.get(position).getCheckSign());
                    startActivityForResult(intent, 5);
                } else {
                    Intent intent = new Intent(CostActivity.this, CostAddActivity.class);
                    intent.putExtra("id", costDatas.get(position).getId());
                    intent.putExtra("isAdd", false);
                    startActivityForResult(intent, 6);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(multipleItemAdapter);
        // Every netUtil response in this activity goes to this single listener, which does not
        // look at the tag.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-to-refresh is off. The list only grows by load-more, and reloads happen through
        // resets to page 1.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with totalPage 3 and pageNo 3 this shows the toast and closes the
                // footer after 500 ms; with pageNo 2 it fetches page 3. totalPage stays 1 until a
                // response succeeds, so load-more before then only shows the toast.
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

    /**
     * Posts the page number with the current filters for the first page, and for a later page
     * those its first page was posted with, as a picked filter waits for the next search; the
     * response is handled by mOnResponseNetFinishListener.
     */
    public void getDataList() {
        myProgressDialog.show();
        // Only page 1 takes a new snapshot; later pages reuse it. query is never null here because
        // the first call, from onCreate, runs with pageNo 1. For example, a company picked after
        // page 1 loaded is not sent with page 2; it applies at the next search.
        if (pageNo == 1) {
            query = new String[]{comIds, tv_date1.getText().toString(), tv_date2.getText().toString(), depIds, comPersonnelIds, comChargeItemId};
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default shop company id into an empty string before it is
        // sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");

        params.addBodyParameter("comId", query[0]);
        params.addBodyParameter("date1", query[1]);
        params.addBodyParameter("date2", query[2]);
        params.addBodyParameter("comDepartmentId", query[3]);
        params.addBodyParameter("comPersonnelId", query[4]);
        params.addBodyParameter("comChargeItemId", query[5]);
        params.addBodyParameter("status", status);

        // fromPage is added only when the launching intent supplied a non-empty value.
        if (!TextUtils.isEmpty(fromPage)) {
            params.addBodyParameter("fromPage", fromPage);
        }

        netUtil.getNetGetRequest(base_url + "/PhoneChargeAction.do?method=getComRenderChargeList", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, final String tag) {
            // Stops here when the activity is closing, so no dialog or view is touched on a screen
            // that is going away.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Closes the load-more footer that started this request, if it is still spinning.
            endRefresh();

            try {
                CostBean costBean = ParseUtils.parseJson(result, CostBean.class);
                // Only a state of "1" fills the list. Any other state shows the server's message
                // and leaves the rows as they are.
                if (costBean.getState().equals("1")) {
                    // Each successful page overwrites totalPage, the sum and canCheckSign with the
                    // latest values.
                    totalPage = costBean.getTotalPage();
                    tv_sumMoney.setText(costBean.getSumMoney());
                    canCheckSign = costBean.getCanCheckSign();
                    List<CostBean.DataBean> data = costBean.getData();
                    // Each record becomes one header row (type 1) followed by one row per detail
                    // (type 2), all appended after the rows already shown.
                    for (int i = 0; i < data.size(); i++) {
                        MultipleCostItemBean costItemBean = new MultipleCostItemBean(1, 1);
                        costItemBean.setId(data.get(i).getId());
                        costItemBean.setSumDetailMoney(data.get(i).getSumDetailMoney());
                        costItemBean.setFinishSign(data.get(i).getFinishSign());
                        costItemBean.setDates(data.get(i).getDates());
                        costItemBean.setComName(data.get(i).getComName());
                        costItemBean.setCheckSign(data.get(i).getCheckSign());
                        costItemBean.setNumber(data.get(i).getNumber());
                        costDatas.add(costItemBean);

                        List<CostBean.DataBean.DetailsBean> details = data.get(i).getDetails();
                        for (int j = 0; j < details.size(); j++) {
                            MultipleCostItemBean costItemBean2 = new MultipleCostItemBean(2, 1);
                            costItemBean2.setMoney(details.get(j).getMoney());
                            costItemBean2.setChargeItemName(details.get(j).getComChargeItemName());
                            costItemBean2.setPersonnelName(details.get(j).getComPersonnelName());
                            costItemBean2.setDepartmentName(details.get(j).getComDepartmentName());
                            costItemBean2.setFinishSign(data.get(i).getFinishSign());
                            costItemBean2.setCheckSign(data.get(i).getCheckSign());
                            costItemBean2.setId(data.get(i).getId());
                            // Only the last detail row of a record shows the line. For example, a
                            // record with 3 details adds 4 rows, and only the third detail row has
                            // showLine true. A record with no details adds just its header, and no
                            // row of that record has showLine set.
                            if (j == details.size() - 1) {
                                costItemBean2.setShowLine(true);
                            } else {
                                costItemBean2.setShowLine(false);
                            }
                            costDatas.add(costItemBean2);
                        }
                    }
                    // The empty notice appears only when the first page is empty; an empty later
                    // page adds nothing and shows no message.
                    if (pageNo == 1 && data.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    // The whole list is notified because rows were appended in place to the shared
                    // list.
                    multipleItemAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(CostActivity.this, costBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the response lands here, including one
                // from a missing field, and is shown as a login timeout. The dialog is set up only
                // while alertDialog is still null. Its OK button closes all activities through
                // activityManager.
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

        @Override
        public void onResponseFailure(String result, String tag) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();

            // The failure text is matched by substring, with timeouts checked before "refused".
            // Any other text is shown as it is.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(CostActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(CostActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(CostActivity.this, result);
            }
        }
    };

    @OnClick({R.id.ib_back, R.id.tv_add,
            R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1,
            R.id.tv_comIds, R.id.iv_clear_comIds, R.id.tv_comChargeItemId, R.id.iv_clear_comChargeItemId,
            R.id.tv_depIds, R.id.iv_clear_depIds, R.id.tv_comPersonnelIds, R.id.iv_clear_comPersonnelIds,
            R.id.btn_search, R.id.tv_finishSign0, R.id.tv_checkSign0, R.id.tv_checkSign1, R.id.tv_status_all
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Search resets to page 1 so that getDataList snapshots the current filters.
                // Clearing and notifying before the fetch empties the screen at once instead of
                // waiting for the response.
                pageNo = 1;
                costDatas.clear();
                multipleItemAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_clear_comChargeItemId:
                // The clear icons reset the id and its label and hide the icon, but do not fetch.
                // The cleared filter applies at the next search.
                comChargeItemId = "";
                tv_comChargeItemId.setText("");
                iv_clear_comChargeItemId.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_comIds:
                comIds = "";
                tv_comIds.setText("");
                iv_clear_comIds.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_comPersonnelIds:
                comPersonnelIds = "";
                tv_comPersonnelIds.setText("");
                iv_clear_comPersonnelIds.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_date1:
                // One icon clears both dates, since both date pickers are handed iv_clear_date1.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.iv_clear_depIds:
                depIds = "";
                tv_depIds.setText("");
                iv_clear_depIds.setVisibility(View.GONE);
                break;

            case R.id.tv_add:
                Intent intent = new Intent(CostActivity.this, CostAddActivity.class);
                // Request code 7; a result of 2 reloads the list from page 1.
                startActivityForResult(intent, 7);
                break;
            case R.id.tv_checkSign0:
                // Tapping the tab that is already selected does nothing. Otherwise only this tab
                // turns blue and the list reloads from page 1 with the new status.
                if (!status.equals("2")) {
                    status = "2";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.blue));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));

                    pageNo = 1;
                    costDatas.clear();
                    multipleItemAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_checkSign1:
                if (!status.equals("3")) {
                    status = "3";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.blue));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));

                    pageNo = 1;
                    costDatas.clear();
                    multipleItemAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_comChargeItemId:
                // The intent declared under the tv_add case is in scope for the later cases of the
                // same switch, and each case assigns it afresh. Picker request codes 1 to 4 match
                // the branches in onActivityResult.
                intent = new Intent(CostActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "费用项目");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_comIds:
                intent = new Intent(CostActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_comPersonnelIds:
                intent = new Intent(CostActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "职员");
                // The staff picker gets the current company and department ids, while the
                // department picker below gets only the company id.
                intent.putExtra("comId", comIds);
                intent.putExtra("depIds", depIds);
                startActivityForResult(intent, 4);
                break;
            case R.id.tv_date1:
                // The picker is seeded with the field's current text and is handed tv_date1 and
                // the shared date clear icon.
                DateTimePickDialogUtil dateTimePick1 = new DateTimePickDialogUtil(CostActivity.this, tv_date1.getText().toString());
                dateTimePick1.dateTimePicKDialog(tv_date1, iv_clear_date1);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTimePick2 = new DateTimePickDialogUtil(CostActivity.this, tv_date2.getText().toString());
                dateTimePick2.dateTimePicKDialog(tv_date2, iv_clear_date1);
                break;
            case R.id.tv_depIds:
                intent = new Intent(CostActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "部门");
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("comId", comIds);
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_finishSign0:
                if (!status.equals("1")) {
                    status = "1";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.blue));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));

                    pageNo = 1;
                    costDatas.clear();
                    multipleItemAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_status_all:
                // "All" sends an empty status. The isEmpty guard makes a repeated tap do nothing,
                // just like the other tabs.
                if (!TextUtils.isEmpty(status)) {
                    status = "";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.blue));

                    pageNo = 1;
                    costDatas.clear();
                    multipleItemAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
        }
    }

    //结束刷新
    public void endRefresh() {
        // Both states are checked because this one call serves refresh and load-more alike. Each
        // check first guards against a null layout.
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

        // The pickers return "Id" and "Name" with result code 2. Any other result code leaves the
        // filter unchanged. A new filter takes effect at the next page-1 request.
        if (requestCode == 1 && resultCode == 2) {
            comIds = data.getStringExtra("Id");
            tv_comIds.setText(data.getStringExtra("Name"));
            iv_clear_comIds.setVisibility(View.VISIBLE);
        }
        if (requestCode == 2 && resultCode == 2) {
            comChargeItemId = data.getStringExtra("Id");
            tv_comChargeItemId.setText(data.getStringExtra("Name"));
            iv_clear_comChargeItemId.setVisibility(View.VISIBLE);
        }
        if (requestCode == 3 && resultCode == 2) {
            depIds = data.getStringExtra("Id");
            tv_depIds.setText(data.getStringExtra("Name"));
            iv_clear_depIds.setVisibility(View.VISIBLE);
        }
        if (requestCode == 4 && resultCode == 2) {
            comPersonnelIds = data.getStringExtra("Id");
            tv_comPersonnelIds.setText(data.getStringExtra("Name"));
            iv_clear_comPersonnelIds.setVisibility(View.VISIBLE);
        }

        // Codes 5, 6 and 7 come from the detail, edit and add screens. A result of 2 clears the
        // rows and asks for page 1 with a fresh snapshot of the filters.
        if (requestCode == 5 && resultCode == 2) {
            pageNo = 1;
            costDatas.clear();
            getDataList();
        }

        if (requestCode == 6 && resultCode == 2) {
            pageNo = 1;
            costDatas.clear();
            getDataList();
        }

        if (requestCode == 7 && resultCode == 2) {
            pageNo = 1;
            costDatas.clear();
            getDataList();
        }
    }

    @Override
    public void onClick(View view) {
    }
}
