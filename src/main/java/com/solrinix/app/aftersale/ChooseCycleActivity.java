/*
 * Lets the user pick a plan cycle from a paged, searchable server list and returns the cycle's
 * name and id to the caller. pagerNo counts the pages already requested: a search resets it to 0,
 * so getDataFromNet clears the list and asks for page 1, and each pull from the bottom asks for
 * the next page. filterHasMoreData is set from each response and decides whether onTouch lets the
 * list be dragged. The result Intent is registered with code 1 at creation and gets extras only
 * when an item is chosen.
 */
package com.solrinix.app.aftersale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.ChooseCycleAdapter;
import com.solrinix.app.bean.ChoosCycleBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class ChooseCycleActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    private ImageView mIvOperateDetailDateClear1;
    private TextView mTvReportDetailSearch;
    private PullToRefreshListView mListViewRightPop;
    private ArrayList<ChoosCycleBean.DataBean> filterRightList;
    private ChooseCycleAdapter filterRightAdapter;
    /**
     * Number of the last page requested. A value of 0 means the next request starts a fresh list.
     */
    private int pagerNo;
    private String nameValue;

    /**
     * Starts false and becomes true only when a response reports more pages, so list drags are
     * blocked until the first page arrives.
     */
    private boolean filterHasMoreData;
    private ImageButton mIbBaseactivityBack;
    private TextView mTvBaseactivityTitle;
    private EditText mEtBand;
    private PullToRefreshListView mLvRightPop;
    private TextView mTvBaseactivityOperate;
    private EditText mTxtBand;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_cycle_activity);
        Watermark.getInstance().show(this, Constant.WATERMARK); // 页面显示水印
        initView();


        // Starts with an empty name, which loads page 1 of all cycles.
        pagerNo = 0;
        getDataFromNet("");

        // The same Intent is passed to setResult now and given extras on item click. Leaving
        // without choosing therefore returns code 1 with no extras.
        intent = new Intent();
        setResult(1, intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_operate_detail_date_clear1:
                mEtBand.setText("");
                break;
            case R.id.tv_report_detail_search:
                // Resetting pagerNo makes getDataFromNet clear the current rows before loading
                // page 1 for the new text, and nameValue keeps that text.
                pagerNo = 0;
                nameValue = mEtBand.getText().toString().trim();
                getDataFromNet(nameValue);
                break;
        }
    }

    private void initView() {
        //初始化输入框
        mEtBand = (EditText) findViewById(R.id.txt_band);
        mEtBand.setHint("请输入周期名称或编号");
        //初始化删除键并设置监听
        mIvOperateDetailDateClear1 = (ImageView) findViewById(R.id.iv_operate_detail_date_clear1);
        mIvOperateDetailDateClear1.setOnClickListener(this);
        //初始化搜素键并设置监听
        mTvReportDetailSearch = (TextView) findViewById(R.id.tv_report_detail_search);
        mTvReportDetailSearch.setOnClickListener(this);

        //初始化数据源
        mListViewRightPop = (PullToRefreshListView) findViewById(R.id.lv_right_pop);
        filterRightList = new ArrayList<>();
        filterRightAdapter = new ChooseCycleAdapter(this, filterRightList);

        mListViewRightPop.setAdapter(filterRightAdapter);
        // Only a pull up from the end of the list triggers a refresh, and that refresh loads the
        // next page.
        mListViewRightPop.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListViewRightPop.setOnRefreshListener(new MyOnRefreshListener());
        mListViewRightPop.setOnTouchListener(this);
        mListViewRightPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //-1才是实际的项
                ChoosCycleBean.DataBean dataBean = filterRightList.get(position - 1);
                //建立意图，传给调用此活动的Activity
                intent.putExtra("cycleName", dataBean.getName());
                intent.putExtra("cycleId", dataBean.getId());
                // finish delivers the Intent that setResult stored in onCreate, which now carries
                // the chosen name and id.
                finish();
                Log.e("--------", "onItemClick: posotion " + position + "cycleName  " + dataBean.getName() + "cycleId  " + dataBean.getId());
            }
        });


        //返回键点击事件
        mIbBaseactivityBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mIbBaseactivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标题内容
        mTvBaseactivityTitle = (TextView) findViewById(R.id.tv_baseactivity_title);
        mTvBaseactivityTitle.setText("请选择周期");
        mTvBaseactivityOperate = (TextView) findViewById(R.id.tv_baseactivity_operate);

        //得到输入框
        mTxtBand = (EditText) findViewById(R.id.txt_band);
        //得到列表
        mLvRightPop = (PullToRefreshListView) findViewById(R.id.lv_right_pop);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // pagerNo is not reset here, so the pull fetches the page after the last one. It uses
            // whatever text is in the box now rather than the last searched nameValue.
            getDataFromNet(mEtBand.getText().toString().trim());
        }
    }

    /**
     * 获取网络数据
     */
    private void getDataFromNet(String name) {
        // Worked example: after a search pagerNo is 0, so the rows are cleared and page 1 is
        // requested. Each later pull sends 2, 3 and so on.
        if (pagerNo == 0) {
            filterRightList.clear();
            filterRightAdapter.notifyDataSetChanged();
        }
        // The counter is incremented before sending, so it already names the page being fetched
        // when the response compares it with totalPage.
        pagerNo++;
        Log.e("------", "getDataFromNet: value   " + name + "////pagerNo    " + pagerNo);
        OkHttpUtils.post()
                .url(base_url + "/PhoneMissionRateAction.do?method=getPlanCycle")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("name", name)
                .addParams("pageNo", pagerNo + "")
                .build()
                .execute(new StringCallback() {
                    // On error the page counter is stepped back so the same page is requested
                    // again, and the refresh indicator is reset.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) return;
                        pagerNo--;
                        mListViewRightPop.onRefreshComplete();
                        ZCUtils.showMsg(ChooseCycleActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) return;
                        Log.e("-------", "onResponse:    " + response);
                        ChoosCycleBean bean = ParseUtils.parseJson(response, ChoosCycleBean.class);
                        if ("1".equals(bean.getState())) {
                            // Worked example: with totalPage 3, pages 1 and 2 set more data to
                            // true and page 3 sets it to false. An empty page also sets it to
                            // false.
                            if (bean.getData().size() == 0) {
                                ZCUtils.showMsg(ChooseCycleActivity.this, "暂无数据");
                                filterHasMoreData = false;
                            } else {
                                if (bean.getTotalPage() == pagerNo) {
                                    filterHasMoreData = false;
                                } else {
                                    filterHasMoreData = true;
                                }
                            }
                            // Rows are appended, so earlier pages stay above the new ones.
                            filterRightList.addAll(bean.getData());
                            filterRightAdapter.notifyDataSetChanged();
                            mListViewRightPop.onRefreshComplete();
                        } else {
                            ZCUtils.showMsg(ChooseCycleActivity.this, bean.getMessage());
                        }
                    }
                });
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While no more data is expected, move events on the list are consumed and a toast is
        // shown, which stops the pull gesture. All other touches pass through.
        if (v.getId() == R.id.lv_right_pop) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!filterHasMoreData) {
                    ToastUtil.showShortToast("无更多数据了!");
                    return true;
                }
            }

        }
        return false;
    }
}
