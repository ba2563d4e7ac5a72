/*
 * Vehicle picker that lists server vehicles page by page. On a tap it saves the choice locally,
 * passes its id, name and main driver id, name and phone to SelectCallBack.get().nofity1, and
 * closes. onCreate styles the title bar by the stored correlation type, reads comid and
 * frontComWarehouseSign from the intent and fetches page 1. getData posts both values with the
 * search text and page number, and its reply appends rows to beanList in server order for the
 * adapter to show by name. Pulling up loads the next page while Page stays within allPager; the
 * search button restarts from page 1, and requestSeq lets only the newest reply touch the views.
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
import android.widget.RelativeLayout;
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
import com.solrinix.app.view.Watermark;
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
public class QueryCarActivity1 extends BaseSingleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    private Button mSearchButton;
    private EditText mSearchEt;
    private ImageView mCleanIv;
    private PullToRefreshListView mPullToRefreshListView;
    private ClientInfoQueryAdapter myListAdapter;
    /**
     * Next page to request: starts at 1 and rises only after a reply with state "1", so it is one
     * past the last page loaded.
     */
    private int Page = 1;
    /**
     * Total page count from the last successful reply; starting at 1 lets a pull-up retry page 1
     * after a failed first load.
     */
    private int allPager = 1;
    /**
     * Counts getData calls; each reply compares the number it captured with this one and is
     * ignored if a newer request has been sent since.
     */
    private int requestSeq = 0;
    /**
     * Rows the adapter shows; cleared only by a page-1 reply, so later pages accumulate behind
     * earlier ones.
     */
    private List<QueryCarBean.ResultBean> beanList = new ArrayList<QueryCarBean.ResultBean>();
    private ProgressBar mProgressBar;
    String comID;
    /**
     * Read from the intent in onCreate and sent with every request, as an empty string when
     * absent.
     */
    String frontComWarehouseSign;
    private RelativeLayout rl_title;
    private TextView tv_title;
    private ImageButton ib_baseactivity_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_querycar);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // Light mode gives the status bar dark icons, so they stay readable over the transparent
        // bar.
        BarUtils.setStatusBarLightMode(this, true);
        context = this;
        initView();
        String type;
        // The "" default keeps the equals calls below from meeting a null when nothing is stored.
        type = SpUtils.getInstance(this).getString("correlation_type", "");
        // For "客户" or "多客户" the title bar and status-bar strip turn white, the title black, the
        // back icon dark, and the search button gets its own background; any other value keeps the
        // layout's look.
        if (type.equals("客户") || type.equals("多客户")) {
            tv_title.setTextColor(getResources().getColor(R.color.black));
            ib_baseactivity_back.setBackgroundResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            mSearchButton.setBackgroundResource(R.drawable.homeorigen_round);
        }
        // The title is set after styling and for every correlation type.
        tv_title.setText("选择车辆");
        mDbUtils = new DbUtils(context);
        myListAdapter = new ClientInfoQueryAdapter();
        mPullToRefreshListView.setAdapter(myListAdapter);
        // Only pulling up from the end is enabled, so the gesture loads more rows and never
        // reloads from the top.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");//设置上拉刷新文本
        mPullToRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
        mPullToRefreshListView.setOnItemClickListener(this);
        dbList.clear();
        dbList.addAll(mDbUtils.queryCar());
        comID = getIntent().getStringExtra("comid");
        frontComWarehouseSign = getIntent().getStringExtra("frontComWarehouseSign");
        getData();
    }

    private void getData() {
        // Each call takes a new number: after searches sending requests 1 and 2, a late reply 1
        // sees requestSeq 2 and is dropped.
        final int seq = ++requestSeq;
        // Only a fresh search hides the list behind the spinner; later pages load under the
        // pull-up indicator.
        if (Page == 1) {
            mProgressBar.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setVisibility(View.GONE);
        }
        // num carries the search text and pageNo the current Page; comId, frontComWarehouseSign
        // and shopComId go as empty strings when missing.
        OkHttpUtils
                .post()//
                .url(Murl.getCar(context))//
                .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("num", "" + mSearchEt.getText().toString())
                .addParams("comId", TextUtils.isEmpty(comID) ? "" : comID)
                .addParams("frontComWarehouseSign", TextUtils.isEmpty(frontComWarehouseSign) ? "" : frontComWarehouseSign)
                .addParams("pageNo", "" + Page)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        // On a current failure the spinner and pull indicator are released at
                        // once; Page stays, so the next pull asks for the same page.
                        if (isFinishing() || seq != requestSeq)
                            return;
                        mProgressBar.setVisibility(View.GONE);
                        mPullToRefreshListView.onRefreshComplete();
                        Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int arg1) {
                        // The reply may land after the screen is closing, or after a newer
                        // request was sent; its views are then left alone.
                        if (isFinishing() || seq != requestSeq)
                            return;
                        mProgressBar.setVisibility(View.GONE);
                        // Old rows are dropped only when the page-1 reply arrives, whatever it
                        // contains; later pages append.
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
                                    // Rows are appended exactly as the server ordered them, and
                                    // the list is made visible only when some arrived.
                                    beanList.addAll(qc.getResult());
                                    myListAdapter.notifyDataSetChanged();
                                    mPullToRefreshListView.setVisibility(View.VISIBLE);

                                } else {
                                    // After an empty page-1 reply the list stays hidden and only
                                    // this toast shows.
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
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mSearchButton = (Button) findViewById(R.id.btn_search);
        mSearchEt = (EditText) findViewById(R.id.et_input);
        mCleanIv = (ImageView) findViewById(R.id.iv_search_clear);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_clientinfo_query);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        mSearchButton.setOnClickListener(this);
        mCleanIv.setOnClickListener(this);
        mCleanIv.setVisibility(View.VISIBLE);
        ib_baseactivity_back = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        ib_baseactivity_back.setOnClickListener(this);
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
     * The position passed here is one past the row's index in beanList, hence position - 1 in
     * every lookup. The row is stored through addCar with "1", then its vehicle and main driver
     * details go to SelectCallBack before the screen closes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //选中关闭界面并保存
        mDbUtils.addCar(beanList.get(position - 1), "1");
        SelectCallBack.get()
                .nofity1(beanList.get(position - 1).getId(),
                        beanList.get(position - 1).getName(),
                        beanList.get(position - 1).getMainDriverId(),
                        beanList.get(position - 1).getMainDriverName(),
                        beanList.get(position - 1).getMainDriverPhone()
                        );
        finish();
    }

    private class MyOnRefreshListener implements
            PullToRefreshBase.OnRefreshListener<ListView> {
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
     * and 0, so clicks read beanList directly.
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
