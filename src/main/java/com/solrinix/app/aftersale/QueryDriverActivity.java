/*
 * Lets the user pick a driver from a paged, searchable server list, with drivers saved on the
 * device shown first. onCreate loads the saved drivers into dbList, sets up the pull-to-refresh
 * list and makes the first getData call. Each successful response advances Page and records
 * allPager, and MyOnRefreshListener checks both before it loads more. The search button resets
 * Page to 1, so the next response replaces beanList instead of appending to it. Tapping a row
 * saves that driver locally, reports it through SelectDirverBack and closes the screen.
 */
package com.solrinix.app.aftersale;

import android.content.Context;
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
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import mdb.DbUtils;

import okhttp3.Call;

public class QueryDriverActivity extends BaseSingleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Driver already chosen elsewhere, read from the intent; when set, onItemClick refuses to
     * return the same driver again.
     */
    private String driverId;
    private Context context;
    private EditText mSearchEt;
    private TextView tv_title;
    private ImageView mCleanIv;
    private Button mSearchButton;
    private ImageButton ib_baseactivity_back;
    /**
     * Next page number to request. It starts at 1 and only a successful response advances it, so a
     * failed request retries the same page.
     */
    private int Page = 1;
    /**
     * Total page count from the last successful response; MyOnRefreshListener only loads more
     * while Page does not exceed it.
     */
    private int allPager = 1;
    private PullToRefreshListView mPullToRefreshListView;
    private ClientInfoQueryAdapter myListAdapter;
    /**
     * Rows the adapter shows, in display order; a page-1 response clears them before adding new
     * rows.
     */
    private List<QueryCarBean.ResultBean> beanList = new ArrayList<QueryCarBean.ResultBean>();
    private ProgressBar mProgressBar;
    private String frontComWarehouseSign;
    /**
     * Drivers saved in the local database, loaded once in onCreate and put at the head of beanList
     * when the search box is empty.
     */
    List<QueryCarBean.ResultBean> dbList = new ArrayList<>();
    private DbUtils mDbUtils  ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_querycar);
        Watermark.getInstance().show(this, Constant.WATERMARK);

        BarUtils.setStatusBarColor(this,0);
        BarUtils.setStatusBarLightMode(this,true);
        context = this;
        initView();
        // An optional title extra replaces the layout's default title; null or empty leaves it
        // unchanged.
        String ttile=getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(ttile)){
            tv_title.setText(ttile);
        }

        // For the two customer correlation types, the header switches to a white background with a
        // dark title and back icon.
        if (isMall()) {
            tv_title.setTextColor(getResources().getColor(R.color.black));
            ib_baseactivity_back.setImageResource(R.drawable.ib_back);
            findViewById(R.id.rl_title).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            mSearchButton.setBackgroundResource(R.drawable.homeorigen_round);
        }

        mDbUtils  = new DbUtils(context);
        dbList.clear();

        // Loaded before the first request so that the merge in getData can find the saved drivers.
        dbList.addAll(mDbUtils.queryDriver());

        myListAdapter = new ClientInfoQueryAdapter();
        mPullToRefreshListView.setAdapter(myListAdapter);

        // Only pulling from the bottom is enabled, so the gesture always means load the next page,
        // never reload.
        mPullToRefreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");

        mPullToRefreshListView.setOnRefreshListener(new MyOnRefreshListener());

        mPullToRefreshListView.setOnItemClickListener(this);
        // Read before getData, which adds this value to the request only when it is non-empty.
        frontComWarehouseSign = getIntent().getStringExtra("frontComWarehouseSign");
        driverId = getIntent().getStringExtra("driverId");
        getData();

    }

    /**
     * True only when the stored correlation_type equals one of the two customer values; a missing
     * value defaults to empty and gives false.
     */
    public boolean isMall() {
        SpUtils mSpUtils = SpUtils.getInstance(this);
        String corr = mSpUtils.getString("correlation_type", "");
        if (corr.equals("客户") || corr.equals("多客户")) {
            return true;
        } else
            return false;
    }

    private void getData() {
        // A first-page load hides the list behind the progress bar, while later pages keep the
        // list visible during loading.
        if (Page == 1) {
            mProgressBar.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setVisibility(View.GONE);
        }
        // The typed search text is sent as the name filter, empty when nothing is typed, and Page
        // is sent as pageNo.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(Murl.getDriver(context))
                .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                //登陆帐号的店铺id
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("name", "" + mSearchEt.getText().toString())
                .addParams("pageNo", "" + Page);
        if (!TextUtils.isEmpty(frontComWarehouseSign)) {
            builder.addParams("frontComWarehouseSign", frontComWarehouseSign);
        }
        builder.build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                // The callback can arrive after the screen has closed; returning early then avoids
                // updating views that are going away.
                if (isFinishing()) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                // A page-1 response replaces the list, and any later page is appended to it.
                if (Page == 1) {
                    beanList.clear();
                }

                try {
                    Gson gson = new Gson();
                    QueryCarBean jsonGoodBean = gson.fromJson(response,
                            QueryCarBean.class);
                    // Only state "1" counts as success. Any other state shows the server's message
                    // and leaves Page unchanged.
                    if ("1".equals(jsonGoodBean.getState())) {
                        // Example: with totalPage 3, pages 1, 2 and 3 are fetched, Page reaches 4,
                        // and the next pull shows the no-more message.
                        Page++;
                        allPager = jsonGoodBean.getTotalPage();
                        if (jsonGoodBean.getResult() != null && jsonGoodBean.getResult().size() > 0) {
                            beanList.addAll(jsonGoodBean.getResult());
                            // The merge runs only when no search text is entered, on each
                            // successful page that has rows.
                            if (TextUtils.isEmpty(mSearchEt.getText().toString())) {
                                // 本地保存的司机放在列表最前，并用服务器数据更新
                                for (int i = 0; i < dbList.size(); i++) {
                                    // Walks beanList from its end, so removing index j does not
                                    // shift the rows still to be checked. A server row whose id
                                    // matches a saved driver refreshes that driver's name and
                                    // phone fields and is then dropped, so the driver is listed
                                    // once.
                                    for (int j = beanList.size() - 1; j >= 0; j--) {
                                        if (beanList.get(j).getId().equals(dbList.get(i).getId())) {
                                            dbList.get(i).setMainDriverName(beanList.get(j).getMainDriverName());
                                            dbList.get(i).setMainDriverPhone(beanList.get(j).getMainDriverPhone());
                                            dbList.get(i).setMobileTel(beanList.get(j).getMobileTel());
                                            dbList.get(i).setName(beanList.get(j).getName());
                                            beanList.remove(j);
                                        }
                                    }
                                }
                                // Inserts the saved drivers at indexes 0, 1 and so on, in database
                                // order. Example: saved [A, C] with server rows [B, C, D] gives
                                // [A, C, B, D], with C's fields taken from the server.
                                for (int i = 0; i < dbList.size(); i++) {
                                    beanList.add(i, dbList.get(i));
                                }
                            }
                            myListAdapter.notifyDataSetChanged();
                            mPullToRefreshListView.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(context, "" + jsonGoodBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or merging ends here and shows a generic retry
                    // message; Page is not advanced.
                    Toast.makeText(context, "出现了一些问题，请稍候重试", Toast.LENGTH_SHORT).show();
                }
                // Ends the pull indicator one second later, whatever the outcome of the request.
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
                mProgressBar.setVisibility(View.GONE);
                // Shows the list again after a page-1 request hid it, so the screen is not left
                // blank.
                mPullToRefreshListView.setVisibility(View.VISIBLE);
                mPullToRefreshListView.onRefreshComplete();
                Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void initView() {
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
                // Resetting Page to 1 makes the response clear beanList and shows the progress
                // bar, so a new search replaces the old results.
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
            // Page already points at the next page to fetch, so equality still means one more page
            // exists.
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
            // Reuses the holder of a recycled row and inflates a new row only when convertView is
            // null.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context,
                        R.layout.item_filter_textview, null);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_item_filter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Prefixing an empty string shows a null name as the text null instead of throwing.
            holder.textView.setText("" + beanList.get(position).getName());

            return convertView;
        }
    }

    private static class ViewHolder {
        public TextView textView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!TextUtils.isEmpty(driverId)) {
            // position - 1 maps the tapped row onto beanList, because the pull-to-refresh list
            // puts its header at position 0.
            if (beanList.get(position - 1).getId().equals(driverId)) {
                ZCUtils.showMsg(this, "主驾驶不能与副驾驶相同！");
                return;
            }
        }
        String ztId = SpUtils.getInstance(getApplicationContext()).getString("zt_id", "");
        // Saves the chosen driver locally under the stored zt_id, so it is merged to the top next
        // time, then reports it through SelectDirverBack.
        mDbUtils.addDriver(beanList.get(position - 1),ztId);
        SelectDirverBack.get().nofity(beanList.get(position - 1).getId(), beanList.get(position - 1).getName(),beanList.get(position - 1).getMobileTel());
        finish();
    }
}
