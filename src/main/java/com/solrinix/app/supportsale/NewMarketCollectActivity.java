/*
 * Queries a paged sales summary for a date range and company, grouped by one or two categories
 * picked in a grid. selectPositions holds the picks and is handed to the grid adapter; getType
 * turns it into the type parameter. getData builds the request from the date and company views and
 * pageNo; page 1 clears the list, later pages append. Scrolling to the end bumps pageNo and calls
 * getData, loading blocks a second request until a listener callback clears it, and a failed
 * request steps pageNo back so the same page is asked again.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.saledetail.ClientSaleDetailBean;
import com.solrinix.app.saledetail.ClientSaleDetailAdapter;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 销售汇总：按日期段（date1、date2，默认本月）、公司（comId、comName）汇总销售，按所选的一至两个分类
 * （类型、品牌、规格、花纹、口寸）分组列出数量与金额，滑到底载入下一页。
 */
public class NewMarketCollectActivity extends BaseActivity {
    /**
     * Each entry pairs a name with the type value sent to the server, joined by "+"; getType keeps
     * the part after it.
     */
    private final String[] filterPopWindow = {"类型+type", "品牌+tag", "规格+standard", "花纹+pattern", "口寸+mouthSize"};
    /** Up to two picked indexes into filterPopWindow; -1 is an empty slot. */
    private final int[] selectPositions = {0, 1};

    private TextView tvDate1;
    private TextView tvDate2;
    private TextView tvComName;
    private TextView tvSum;
    private NewMarketColletPopFilterAdapter filterAdapter;
    private final List<ClientSaleDetailBean.ResultBean> listDatas = new ArrayList<ClientSaleDetailBean.ResultBean>();
    private ClientSaleDetailAdapter adapter;
    private String comId;
    private int pageNo = 1;
    /**
     * Set from each successful response; while pageNo is below it, reaching the end of the list
     * loads more.
     */
    private int totalPage = 1;
    /**
     * True from request send until either listener callback, so scrolling cannot fire overlapping
     * page loads.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_new_market_collect);
        mRadioGroup.setVisibility(View.GONE);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        mTextViewTitle.setText(TextUtils.isEmpty(menuTitle) ? "销售汇总" : menuTitle);
        tvDate1 = (TextView) findViewById(R.id.tv_date1);
        tvDate2 = (TextView) findViewById(R.id.tv_date2);
        tvComName = (TextView) findViewById(R.id.tv_com_name);
        tvSum = (TextView) findViewById(R.id.tv_sum);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date2 = getIntent().getStringExtra("date2");
        // date2 is formatted before the calendar is moved, so it defaults to today; date1 then
        // defaults to the 1st of the same month, e.g. the 17th gives the 1st to the 17th.
        tvDate2.setText(date2 != null ? date2 : format.format(calendar.getTime()));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String date1 = getIntent().getStringExtra("date1");
        tvDate1.setText(date1 != null ? date1 : format.format(calendar.getTime()));
        // Stays null when not passed and is then sent as an empty string.
        comId = getIntent().getStringExtra("comId");
        tvComName.setText(getIntent().getStringExtra("comName"));
        tvDate1.setOnClickListener(this);
        tvDate2.setOnClickListener(this);
        tvComName.setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);

        GridView gvFilter = (GridView) findViewById(R.id.gv_filter);
        filterAdapter = new NewMarketColletPopFilterAdapter(this, filterPopWindow);
        // Replaces the adapter's empty initial selection with the two default picks, type and
        // brand.
        filterAdapter.setSelectedPosition(selectPositions);
        gvFilter.setAdapter(filterAdapter);
        gvFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a picked entry drops it; a third pick replaces the older one.
                if (selectPositions[0] == position) {
                    // Dropping the first pick moves the second into its place, so slot 0 is empty
                    // only once both are cleared.
                    selectPositions[0] = selectPositions[1];
                    selectPositions[1] = -1;
                } else if (selectPositions[1] == position) {
                    selectPositions[1] = -1;
                } else if (selectPositions[0] == -1) {
                    selectPositions[0] = position;
                } else {
                    // Trace: from {1,2}, tapping 3 shifts 2 into slot 0 and gives {2,3}; from
                    // {1,-1}, tapping 2 fills slot 1 and gives {1,2}.
                    if (selectPositions[1] != -1) {
                        selectPositions[0] = selectPositions[1];
                    }
                    selectPositions[1] = position;
                }
                // Only the grid is redrawn; the list is not reloaded until search is pressed.
                filterAdapter.notifyDataSetChanged();
            }
        });

        RecyclerView rvCollect = (RecyclerView) findViewById(R.id.rv_market_collect);
        rvCollect.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClientSaleDetailAdapter(listDatas);
        rvCollect.setAdapter(adapter);
        rvCollect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // All four checks matter: dy > 0 ignores upward and layout scrolls, loading blocks
                // a duplicate, pageNo < totalPage stops past the last page, and
                // canScrollVertically(1) being false means the bottom is reached.
                if (dy > 0 && !loading && pageNo < totalPage && !recyclerView.canScrollVertically(1)) {
                    pageNo++;
                    getData();
                }
            }
        });
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                // Cleared before parsing so a parse failure cannot leave paging blocked.
                loading = false;
                try {
                    ClientSaleDetailBean bean = ParseUtils.parseJson(result, ClientSaleDetailBean.class);
                    // State here is a string: 1 carries rows and totals, 2 is shown as no data.
                    if ("1".equals(bean.getState())) {
                        totalPage = bean.getTotalPage();
                        tvSum.setText("合计数量：" + bean.getSumNum() + "    合计金额：" + bean.getSumtotal());
                        if (bean.getResult() != null) {
                            listDatas.addAll(bean.getResult());
                        }
                        adapter.notifyDataSetChanged();
                        if (listDatas.isEmpty()) {
                            ZCUtils.showMsg(NewMarketCollectActivity.this, "暂无数据");
                        }
                    } else if ("2".equals(bean.getState())) {
                        tvSum.setText("");
                        ZCUtils.showMsg(NewMarketCollectActivity.this, "暂无数据");
                    } else {
                        ZCUtils.showMsg(NewMarketCollectActivity.this, bean.getMessage());
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(NewMarketCollectActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                loading = false;
                // The page was incremented before the request, so a failure steps back and the
                // next scroll retries it; page 1 never goes below 1.
                if (pageNo > 1) pageNo--;
                ZCUtils.showMsg(NewMarketCollectActivity.this, error);
            }
        });
        getData();
    }

    private String getType() {
        // e.g. picks {0,1} give "type,tag" and {4,-1} gives "mouthSize"; slot 0 must be set, which
        // getData checks first.
        String type = filterPopWindow[selectPositions[0]].split("\\+")[1];
        if (selectPositions[1] != -1 && selectPositions[1] != selectPositions[0]) {
            type = type + "," + filterPopWindow[selectPositions[1]].split("\\+")[1];
        }
        return type;
    }

    private void getData() {
        // Refreshes isConnected before each request; offline undoes a scroll's page increment.
        judgeNetWork();
        if (!isConnected) {
            if (pageNo > 1) pageNo--;
            return;
        }
        // With both picks cleared there is no type to send, so nothing is requested.
        if (selectPositions[0] == -1) {
            ZCUtils.showMsg(this, "请选择分类");
            return;
        }
        // Clears before sending so new results never mix with a previous search's rows.
        if (pageNo == 1) {
            listDatas.clear();
            adapter.notifyDataSetChanged();
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("type", getType());
        params.addBodyParameter("comId", StringUtils.null2Length0(comId));
        params.addBodyParameter("dates1", tvDate1.getText().toString());
        params.addBodyParameter("dates2", tvDate2.getText().toString());
        loading = true;
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + ConnectUtil.NEW_MARKET_COLLECT_SELL_INFO_QUERY_URL, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The company picker replies with result code 2 and the chosen Id and Name; any other
        // result leaves the company as is, and the list reloads only on search.
        if (requestCode == 1 && resultCode == 2) {
            comId = data.getStringExtra("Id");
            tvComName.setText(data.getStringExtra("Name"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_date1:
                // Opens at the view's current text; getData reads whatever the view holds when
                // search is pressed.
                new DateTimePickDialogUtil(this, tvDate1.getText().toString()).dateTimePicKDialog(tvDate1, null);
                break;
            case R.id.tv_date2:
                new DateTimePickDialogUtil(this, tvDate2.getText().toString()).dateTimePicKDialog(tvDate2, null);
                break;
            case R.id.tv_com_name:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "公司");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_search:
                // A new search starts from page 1, which also clears the list in getData.
                pageNo = 1;
                getData();
                break;
            default:
                break;
        }
    }
}
