/*
 * Shows paged receiving orders in two tabs and opens a detail screen for a tapped order. Tapping
 * noConfirmgoodsTv sends clientInStoreSign "0" and tapping confirmgoodsTv sends "1". Either tab
 * click, and every onStart, clears goodsList, resets page to 1 and calls query. query posts
 * through OkHttpUtils, and the callback appends rows to goodsList and signals handler to refresh
 * the adapter. Pulling up repeats query for the current tab while page does not exceed allPager,
 * and page, allPager, mTag and goodsList are shared by all of these paths.
 */
package com.solrinix.app.supportsale;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ConfirmGoodsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ConfirmGoodsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    TextView mConfirmgoodsTv, mNoConfirmgoodsTv, mTitleTv;
    ImageButton backIv;
    PullToRefreshListView mListView;
    LinearLayout ll_title;
    MyListAdapter myListAdapter;
    /**
     * Backs the adapter and the item clicks; it is appended to page by page and cleared on each
     * reload or tab switch.
     */
    List<ConfirmGoodsBean.ResultBean> goodsList = new ArrayList<>();
    String baseUrl;
    /**
     * Next page to request; it starts at 1 and rises by one after each response whose state is
     * "1".
     */
    private int page;
    /**
     * Set from the response's pageNo field. While page is not greater than it, a pull loads again:
     * with allPager 2, page goes 1→2→3 and the third pull shows "no more content".
     */
    private int allPager = 1;
    private String tokenId ;
    private ProgressBar progress;
    private Context context;
    /**
     * Current tab sign; the callback compares it with the tab captured when the request was sent.
     */
    private String mTag = "0";

    /**
     * Message 1, sent after rows are appended, refreshes the adapter and reveals the list that a
     * tab switch hid.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                myListAdapter.notifyDataSetChanged();
                mListView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        context = this;
        setContentView(R.layout.activity_confirmgoods);
        BarUtils.setStatusBarColor(ConfirmGoodsActivity.this, Color.TRANSPARENT);
        initView();
        initData();

    }

    private void initData() {
        // The token and server base URL come from SharedPreferences through SpUtils; a missing
        // base_url leaves baseUrl null.
        tokenId = SpUtils.getInstance(ConfirmGoodsActivity.this).getString("token_id","");
        // The "0" tab starts highlighted, matching the initial mTag.
        mNoConfirmgoodsTv.setTextColor(Color.parseColor("#212121"));
        mConfirmgoodsTv.setTextColor(Color.parseColor("#999999"));
        baseUrl = SpUtils.getInstance(ConfirmGoodsActivity.this).getString("base_url", null);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        mTitleTv.setText(TextUtils.isEmpty(menuTitle) ? "确认收货" : getIntent().getStringExtra("menuTitle"));
        myListAdapter = new MyListAdapter();
        mListView.setAdapter(myListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        mListView.setOnRefreshListener(new MyOnRefreshListener());
        mTag = "0";
        page = 1;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, including on return from the detail screen,
        // so the current tab is reloaded from page 1.
        goodsList.clear();
        myListAdapter.notifyDataSetChanged();
        page = 1;
        query(mTag);
    }

    private void query(final String mTag) {
        // Without a network connection nothing is sent and no message is shown.
        if (Mutils.havanetwork(context)) {
            OkHttpUtils
                    .post()
                    .url(baseUrl + "/PhoneReceiveGoodsAction.do?method=getOrderListByApp")
                    .addParams("clientInStoreSign", mTag)
                    .addParams("pageNo", "" + page)
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure the list is cleared and hidden; the adapter is not
                            // notified here, and the refresh indicator is not closed on this path.
                            if (isFinishing()) {
                                return;
                            }
                            Toast.makeText(context, "链接服务器失败", Toast.LENGTH_SHORT).show();
                            goodsList.clear();
                            progress.setVisibility(View.GONE);
                            mListView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(String json, int id) {
                            // Drops the response if the screen is finishing or the user switched
                            // tabs after this request was sent; the parameter mTag shadows the
                            // field, so the captured tab is compared with the current one.
                            if (isFinishing() || !mTag.equals(ConfirmGoodsActivity.this.mTag)) {
                                return;
                            }
                            try {
                                ConfirmGoodsBean confirmGoodsBean = new Gson().fromJson(json, ConfirmGoodsBean.class);
                                progress.setVisibility(View.GONE);
                                if (confirmGoodsBean.getState().equals("1")) {

                                    // page advances on any state-"1" response, even an empty one,
                                    // so an empty page still moves the pull check forward.
                                    allPager = confirmGoodsBean.getPageNo();
                                    page++;
                                    // Non-empty results are appended and shown through the
                                    // handler; an empty page hides the whole list and shows "no
                                    // data".
                                    if (confirmGoodsBean.getResult() != null && confirmGoodsBean.getResult().size() > 0) {
                                        goodsList.addAll(confirmGoodsBean.getResult());
                                        handler.sendEmptyMessage(1);
                                    } else {
                                        mListView.setVisibility(View.GONE);
                                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    //如果查询失败listview为空，有数据就显示
                                    goodsList.clear();
                                    // With a failed state, the server message is shown if present,
                                    // else a generic failure text.
                                    mListView.setVisibility(View.GONE);
                                    if (TextUtils.isEmpty(confirmGoodsBean.getMessage())) {
                                        Toast.makeText(context, "查询失败", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "" + confirmGoodsBean.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                // Parse failures show "no content" and leave the list as it was.
                                Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                            }
                            // The refresh indicator is closed 1 second later on every response
                            // that was not dropped.
                            mListView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mListView.onRefreshComplete();
                                }
                            }, 1000);
                        }
                    });
        }
    }

    private void initView() {
        mNoConfirmgoodsTv = (TextView) findViewById(R.id.noConfirmgoodsTv);
        mConfirmgoodsTv = (TextView) findViewById(R.id.confirmgoodsTv);
        mTitleTv = (TextView) findViewById(R.id.tv_baseactivity_title);
        backIv = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mListView = (PullToRefreshListView) findViewById(R.id.mListView);
        progress = findViewById(R.id.progress);
        ll_title = findViewById(R.id.ll_title);
        mConfirmgoodsTv.setOnClickListener(this);
        mNoConfirmgoodsTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        // Mall mode restyles the title bar in black on white and skips the watermark that other
        // modes show.
        if (isMall()){
            mTitleTv.setTextColor(getResources().getColor(R.color.black));
            backIv.setImageResource(R.drawable.ib_back);
            ll_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        }else {
            Watermark.getInstance().show(this, Constant.WATERMARK);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.confirmgoodsTv:
                // A tab switch resets paging, clears the rows and queries; the progress bar shows
                // and the list stays hidden until the handler reveals it.
                mTag = "1";
                page = 1;
                goodsList.clear();
                query(mTag);
                progress.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mConfirmgoodsTv.setTextColor(Color.parseColor("#212121"));
                mNoConfirmgoodsTv.setTextColor(Color.parseColor("#999999"));
                break;
            case R.id.noConfirmgoodsTv:
                mTag = "0";
                page = 1;
                goodsList.clear();
                query(mTag);
                progress.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mNoConfirmgoodsTv.setTextColor(Color.parseColor("#212121"));
                mConfirmgoodsTv.setTextColor(Color.parseColor("#999999"));
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 进入确认收货详情页
        Intent intent = new Intent(context, ConfirmGoodsXqingActvity.class);
        // List positions are one higher than goodsList indexes, hence position - 1. The order row
        // goes in "abc" and the tab sign in "abcde".
        intent.putExtra("abc", goodsList.get(position-1));
        intent.putExtra("abcde", mTag);
        startActivity(intent);
    }

    class MyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Rows are read from goodsList directly in getView and onItemClick, not through
            // getItem or getItemId.
            return goodsList == null ? 0 : goodsList.size();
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
            MyListHolder myListHolder;
            View view;
            // A recycled row reuses the holder stored in its tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                myListHolder = new MyListHolder();
                view = View.inflate(context, R.layout.listitem_confirmgoods, null);
                myListHolder.orderTv = (TextView) view.findViewById(R.id.orderTv);
                myListHolder.dateTv = (TextView) view.findViewById(R.id.dateTv);
                myListHolder.numTv = (TextView) view.findViewById(R.id.numTv);
                myListHolder.moneyTv = (TextView) view.findViewById(R.id.moneyTv);
                myListHolder.outStoreTv = (TextView) view.findViewById(R.id.outStoreTv);
                view.setTag(myListHolder);
            } else {
                view = convertView;
                myListHolder = (MyListHolder) view.getTag();
            }

            ConfirmGoodsBean.ResultBean resultBean = goodsList.get(position);
            myListHolder.orderTv.setText("单号：" + resultBean.getNumber());
            myListHolder.dateTv.setText("日期：" + resultBean.getDates());
            myListHolder.numTv.setText("数量：" + resultBean.getNum());
            myListHolder.moneyTv.setText("金额：" + resultBean.getMoney());
            myListHolder.outStoreTv.setText("当前状态：" + resultBean.getOutStore());
            return view;
        }
    }

    static class MyListHolder {
        TextView orderTv, dateTv, numTv, moneyTv, outStoreTv;
    }

    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // While page has not passed allPager, the next page of the current tab is loaded;
            // otherwise a message shows and the indicator closes after 1 second.
            if (page <= allPager) {

                query(mTag);
            } else {
                Toast.makeText(context, "没有更多内容了", Toast.LENGTH_SHORT).show();
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    }
}
