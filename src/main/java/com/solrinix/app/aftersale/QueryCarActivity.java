/*
 * Lets the user pick a vehicle from a paged server list, then saves the pick locally and passes
 * its id and name to SelectCallBack before closing. onCreate wires the views, loads the locally
 * saved vehicles into dbList and fetches page 1. getData posts the search text, company id and
 * page number, and its reply fills beanList, which the adapter shows by name. Pulling up at the
 * list end fetches the next page while Page does not exceed allPager, and the search button
 * restarts from page 1. When the search box is empty, saved vehicles are moved to the top of the
 * loaded rows.
 */
package com.solrinix.app.aftersale;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.bean.QueryCarBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import mdb.DbUtils;

import okhttp3.Call;

/**
 * 车辆查询
 */
public class QueryCarActivity extends BaseSingleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    private Button mSearchButton;
    private EditText mSearchEt;
    private ImageView mCleanIv;
    private PullToRefreshListView mPullToRefreshListView;
    private ClientInfoQueryAdapter myListAdapter;
    /**
     * Next page to request: starts at 1 and rises only after a reply with state "1", so it stays
     * one past the last page loaded.
     */
    private int Page = 1;
    /**
     * Total page count from the last successful reply; starting at 1 lets a pull-up ask for page 1
     * again if the first load failed.
     */
    private int allPager = 1;
    // Only the reply to the latest request is applied; older replies are ignored.
    private int requestSeq = 0;
    /**
     * Rows the adapter shows, in display order; cleared only when a page-1 reply arrives, so later
     * pages pile up behind earlier ones.
     */
    private List<QueryCarBean.ResultBean> beanList = new ArrayList<QueryCarBean.ResultBean>();
    private ProgressBar mProgressBar;
    String comID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_querycar);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        context = this;
        // initView must run first, since the list, progress bar and search box it looks up are
        // used by every later step and by getData.
        initView();
        mDbUtils = new DbUtils(context);
        myListAdapter = new ClientInfoQueryAdapter();
        mPullToRefreshListView.setAdapter(myListAdapter);
        // Only pulling up from the end is enabled, so the gesture works as load-more, never as
        // reload from the top.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");//设置上拉刷新文本
        mPullToRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
        mPullToRefreshListView.setOnItemClickListener(this);
        // Filled once here with the locally saved vehicles; the reply handler in getData reads it
        // but does not change it.
        dbList.clear();
        dbList.addAll(mDbUtils.queryCar());
        comID = getIntent().getStringExtra("comid");
        getData();
    }

    private void getData() {
        // Each call takes a new number: tapping search twice sends requests 1 and 2, and if reply
        // 1 lands last, its seq 1 no longer equals requestSeq 2, so it is dropped.
        final int seq = ++requestSeq;
        // Only a fresh search hides the list behind the spinner; later pages load under the
        // pull-up indicator.
        if (Page == 1) {
            mProgressBar.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setVisibility(View.GONE);
        }
        // The search text goes as num and Page as pageNo; a missing comID or shop id is sent as an
        // empty string.
        OkHttpUtils
                .post()//
                .url(Murl.getCar(context))//
                .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("num", "" + mSearchEt.getText().toString())
                .addParams("comId", TextUtils.isEmpty(comID) ? "" : comID)
                .addParams("pageNo", "" + Page)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        // On a current failure the spinner and pull indicator are released at
                        // once, and Page is left unchanged, so the next pull asks for the same
                        // page again.
                        if (isFinishing() || seq != requestSeq)
                            return;
                        mProgressBar.setVisibility(View.GONE);
                        mPullToRefreshListView.onRefreshComplete();
                        Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int arg1) {
                        if (isFinishing() || seq != requestSeq)
                            return;
                        mProgressBar.setVisibility(View.GONE);
                        // Old rows are dropped only when a page-1 reply arrives, whatever it
                        // contains; replies for later pages append.
                        if (Page == 1) {
                            beanList.clear();
                        }
                        try {
                            QueryCarBean qc = new Gson()
                                    .fromJson(response, QueryCarBean.class);
                            if ("1".equals(qc.getState())) {
                                // Page advances on any reply with state "1", even an empty one,
                                // and allPager is refreshed from totalPage each time.
                                Page++;
                                allPager = qc.getTotalPage();
                                if (qc.getResult() != null && qc.getResult().size() > 0) {
                                    beanList.addAll(qc.getResult());


                                    // 无搜索条件时，把本地保存过的车辆放到列表最前面
                                    if (TextUtils.isEmpty(mSearchEt.getText().toString())) {
                                        // Rows matching a saved id are removed, then the saved
                                        // ones are inserted at the front in their saved order.
                                        // Saved [A,B] with rows [C,A,D] gives [C,D], then
                                        // [A,B,C,D]. The next page [E,B] makes [A,B,C,D,E,B], then
                                        // [C,D,E], then [A,B,C,D,E], so nothing repeats across
                                        // pages.
                                        for (int q = 0; q < dbList.size(); q++) {
                                            for (int i = beanList.size() - 1; i >= 0; i--) {
                                                if (beanList.get(i).getId().equals(dbList.get(q).getId())) {
                                                    beanList.remove(i);
                                                }
                                            }
                                        }

                                        for (int i = 0; i < dbList.size(); i++) {
                                            beanList.add(i, dbList.get(i));
                                        }
                                    }

                                    // The list is made visible only when rows arrived; after an
                                    // empty page-1 reply it stays hidden and the toast shows.
                                    myListAdapter.notifyDataSetChanged();
                                    mPullToRefreshListView.setVisibility(View.VISIBLE);

                                } else {
                                    Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(context, "" + qc.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            // Any exception from parsing or the steps above ends here, after Page
                            // may already have advanced.
                            Toast.makeText(context, "出现了一些问题，请稍候重试", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every current reply, success or not: the pull indicator is
                        // reset one second later.
                        mPullToRefreshListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullToRefreshListView.onRefreshComplete();
                            }
                        }, 1000);
                    }

                });

    }

    private void initView() {
        mSearchButton = (Button) findViewById(R.id.btn_search);
        mSearchEt = (EditText) findViewById(R.id.et_input);
        mCleanIv = (ImageView) findViewById(R.id.iv_search_clear);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_clientinfo_query);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        mSearchButton.setOnClickListener(this);
        mCleanIv.setOnClickListener(this);
        mCleanIv.setVisibility(View.VISIBLE);

        ImageButton back = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Resetting Page makes the reply replace beanList instead of appending to it.
                Page = 1;
                getData();
                break;
            case R.id.iv_search_clear:
                // Only the text is cleared; the list keeps its rows until the next search.
                mSearchEt.setText("");
                break;
            case R.id.ib_baseactivity_back:
                finish();
            default:
                break;
        }

    }

    List<QueryCarBean.ResultBean> dbList = new ArrayList<QueryCarBean.ResultBean>();
    private DbUtils mDbUtils;

    /**
     * The position passed here is one past the row's index in beanList, hence position - 1. The
     * chosen row is stored through addCar with "1", its id and name go to SelectCallBack, and the
     * screen closes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //选中关闭界面并保存
        mDbUtils.addCar(beanList.get(position - 1), "1");
        SelectCallBack.get()
                .nofity(beanList.get(position - 1).getId(), beanList.get(position - 1).getName());
        finish();
    }

    private class MyOnRefreshListener implements
            PullToRefreshBase.OnRefreshListener<ListView> {
        /**
         * Page is the next page to fetch: with totalPage 3, pulls load pages 2 and 3, and the pull
         * after that, at Page 4, only shows the end toast.
         */
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // 在这里实现刷新操作
            if (Page <= allPager) {
                getData();
            } else {
                Toast.makeText(context, "没有更多内容了", Toast.LENGTH_SHORT).show();
                // No request is sent in this branch, so the indicator is reset here; nothing else
                // would end the pull.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    }

    private static class ViewHolder {
        public TextView textView;
    }

    /**
     * Shows each beanList row as a one-TextView item by name; getItem and getItemId return null
     * and 0, so click handling reads beanList directly.
     */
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder vh = null;
            // A recycled row already carries its ViewHolder in its tag, so only new rows are
            // inflated and looked up.
            if (convertView == null) {
                vh = new ViewHolder();
                view = View.inflate(context, R.layout.item_filter_textview, null);
                vh.textView = (TextView) view.findViewById(R.id.tv_item_filter);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            // Appending "" turns a null name into the text "null" instead of failing.
            vh.textView.setText(beanList.get(position).getName() + "");
            return view;
        }
    }
}
