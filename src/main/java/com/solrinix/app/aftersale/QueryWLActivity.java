/*
 * Lets the user pick a logistics company from a paged, searchable server list, with companies this
 * user chose before moved to the top of each page. onCreate reads the comid and
 * frontComWarehouseSign extras, sets up the pull-to-refresh list and calls getData. Each
 * successful response advances Page, records allPager and appends rows, and MyOnRefreshListener
 * stops requesting once Page passes allPager. A search resets Page, so the list is replaced.
 * Choosing a row records its name locally, reports it through WLCallBack, stores it in SpUtils and
 * returns it as the activity result before closing.
 */
package com.solrinix.app.aftersale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.bean.WlBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import mdb.DbUtils;

import okhttp3.Call;

/**
 * 物流公司
 */
public class QueryWLActivity extends BaseSingleActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;
    private EditText mSearchEt;
    private TextView tv_title;
    private ImageView mCleanIv;
    private Button mSearchButton;
    private ImageButton ib_baseactivity_back;
    /**
     * Next page to request; only a successful response advances it, so an error retries the same
     * page.
     */
    private int Page = 1;
    /**
     * Total page count from the last successful response, compared with Page before loading more.
     */
    private int allPager = 1;
    private PullToRefreshListView mPullToRefreshListView;
    private ClientInfoQueryAdapter myListAdapter;
    /**
     * Rows the adapter shows; a page-1 response clears them first.
     */
    private List<WlBean.ResultBean> beanList = new ArrayList<WlBean.ResultBean>();
    private ProgressBar mProgressBar;
    /**
     * Company id from the comid extra, sent as comId, or as an empty string when it is absent.
     */
    String comID;
    private String frontComWarehouseSign;
    /**
     * Scratch list for one response. It collects the previously chosen companies, is copied into
     * beanList, then cleared again.
     */
    List<WlBean.ResultBean> dbList = new ArrayList<>();
    private DbUtils mDbUtils;
    private RelativeLayout rl_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_querycar);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        BarUtils.setStatusBarColor(this,0);
        BarUtils.setStatusBarLightMode(this,true);
        context = this;
        initView();
        // For the two customer correlation types, the header switches to a white background with a
        // dark title and back icon.
        String corr = SpUtils.getInstance(this).getString("correlation_type", "");
        if (corr.equals("客户") || corr.equals("多客户")) {
            tv_title.setTextColor(getResources().getColor(R.color.black));
            ib_baseactivity_back.setBackgroundResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            mSearchButton.setBackgroundResource(R.drawable.homeorigen_round);
        }
        tv_title.setText("选择物流公司");
        mDbUtils = new DbUtils(context);
        dbList.clear();
        comID = getIntent().getStringExtra("comid");
        frontComWarehouseSign = getIntent().getStringExtra("frontComWarehouseSign");
        myListAdapter = new ClientInfoQueryAdapter();
        mPullToRefreshListView.setAdapter(myListAdapter);

        mPullToRefreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");

        mPullToRefreshListView.setOnRefreshListener(new MyOnRefreshListener());

        mPullToRefreshListView.setOnItemClickListener(this);

        getData();

    }

    /**
     * 获取数据
     */
    private void getData() {
        // A first-page load hides the list behind the progress bar, while later pages load with
        // the list visible.
        if (Page == 1) {
            mProgressBar.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setVisibility(View.GONE);
        }
        // comId and frontComWarehouseSign are always sent, as empty strings when the extras are
        // missing; the search text filters by company name.
        OkHttpUtils.post()
                .url(Murl.getWl(context))
                .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                .addParams("shopComId", StringUtils.null2Length0( Constant.DEFAULT_SHOP_COMID))
                .addParams("freightComName", "" + mSearchEt.getText().toString())
                .addParams("comId", TextUtils.isEmpty(comID) ? "" : comID)
                .addParams("pageNo", "" + Page)
                .addParams("frontComWarehouseSign", (TextUtils.isEmpty(frontComWarehouseSign) ? "" : frontComWarehouseSign))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        // Skips all view updates when the response arrives after the screen has
                        // started closing.
                        if (isFinishing()) {
                            return;
                        }
                        mProgressBar.setVisibility(View.GONE);
                        // Page 1 replaces the list, and later pages append to it.
                        if (Page == 1) {
                            beanList.clear();
                        }

                        try {
                            Gson gson = new Gson();
                            WlBean jsonGoodBean = gson.fromJson(response,
                                    WlBean.class);
                            // Only state "1" is success. Otherwise the server message is shown and
                            // Page stays the same.
                            if ("1".equals(jsonGoodBean.getState())) {
                                Page++;
                                allPager = jsonGoodBean.getTotalPage();
                                if (jsonGoodBean.getResult() != null && jsonGoodBean.getResult().size() > 0) {

                                    // 本地记录过的物流公司排在前面
                                    if (mDbUtils.queryLogistics(Constant.USERNAME).size() != 0) {
                                        // Walking the stored names from last to first puts the
                                        // last stored name first. Example: stored [X, Y] with rows
                                        // [Y, Z, X] gives dbList [Y, X] and leaves [Z], so this
                                        // page shows Y, X, Z.
                                        for (int i = mDbUtils.queryLogistics(Constant.USERNAME).size() - 1; i >= 0; i--) {
                                            for (int j = 0; j < jsonGoodBean.getResult().size(); j++) {
                                                if (mDbUtils.queryLogistics(Constant.USERNAME).get(i).equals(jsonGoodBean.getResult().get(j).getName())) {
                                                    dbList.add(jsonGoodBean.getResult().get(j));
                                                    jsonGoodBean.getResult().remove(j);
                                                }
                                            }
                                        }
                                    }
                                    // Matched companies go ahead of the rest of this page only;
                                    // rows from earlier pages stay above them.
                                    beanList.addAll(dbList);
                                    beanList.addAll(jsonGoodBean.getResult());
                                    // Cleared so that the next page starts with an empty scratch
                                    // list.
                                    dbList.clear();
                                    myListAdapter.notifyDataSetChanged();
                                    mPullToRefreshListView.setVisibility(View.VISIBLE);
                                } else {
                                    Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(context, "" + jsonGoodBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or reordering ends here, with a generic
                            // retry message and Page unchanged.
                            Toast.makeText(context, "出现了一些问题，请稍候重试", Toast.LENGTH_SHORT).show();
                        }
                        // Ends the pull indicator one second later, on success and on failure
                        // alike.
                        mPullToRefreshListView.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mPullToRefreshListView.onRefreshComplete();
                            }
                        }, 1000);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        // Hides the progress bar and ends the pull at once; Page is unchanged, so
                        // the next pull retries the same page.
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();
                        mPullToRefreshListView.onRefreshComplete();

                    }
                });
    }

    private void initView() {
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mSearchButton = (Button) findViewById(R.id.btn_search);
        mSearchEt = (EditText) findViewById(R.id.et_input);
        mCleanIv = (ImageView) findViewById(R.id.iv_search_clear);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_clientinfo_query);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        mSearchButton.setOnClickListener(this);
        mCleanIv.setOnClickListener(this);
        ib_baseactivity_back = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        ib_baseactivity_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear:
                mSearchEt.setText("");
                break;
            case R.id.btn_search:
                // Resetting Page to 1 makes the next response clear beanList, so a new search
                // replaces the results.
                Page = 1;
                getData();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
        }
    }

    private class MyOnRefreshListener implements
            com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
            // Page is the next page still to fetch, so Page equal to allPager still loads one
            // more.
            if (Page <= allPager) {
                getData();
            } else {
                Toast.makeText(context, "没有更多内容了", Toast.LENGTH_SHORT).show();
                mPullToRefreshListView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    }

    class ClientInfoQueryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates a new row only when no recycled view is given, and otherwise reuses the
            // holder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context,
                        R.layout.item_filter_textview, null);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_item_filter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The empty-string prefix shows a null name as the text null instead of throwing.
            holder.textView.setText("" + beanList.get(position).getName());

            return convertView;
        }
    }

    private static class ViewHolder {
        public TextView textView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 skips the list header at position 0. The name is recorded under
        // Constant.USERNAME, so this user's later lists move the company to the top.
        mDbUtils.addLogistics( Constant.USERNAME, beanList.get(position - 1).getName());
        WLCallBack.get().nofity(beanList.get(position - 1).getId(), beanList.get(position - 1).getName(),beanList.get(position - 1).getTel());
        // Also kept in SpUtils under the freightComId and freightComName keys, so it stays
        // available after this screen closes.
        SpUtils.getInstance(context).putString(SpUtils.freightComId, beanList.get(position - 1).getId());
        SpUtils.getInstance(context).putString(SpUtils.freightComName, beanList.get(position - 1).getName());

        Intent intent = new Intent();
        intent.putExtra("id", beanList.get(position - 1).getId());
        intent.putExtra("name", beanList.get(position - 1).getName());
        // Result code 100 with id and name extras lets a caller that started this screen for a
        // result read the choice.
        setResult(100, intent);
        finish();
    }
}
