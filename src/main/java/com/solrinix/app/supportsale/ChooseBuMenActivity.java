/*
 * Shows a paged, searchable list of departments from getDepList and lets the user pick several,
 * putting the joined ids and names into the result intent. getDataFromNet loads pages through
 * pagerNo: the search button resets it to 0 so the list restarts at page 1, and each pull from the
 * list end fetches the next page. filterHasMoreData is set from each response and lets onTouch
 * block the pull once the last page is in. Item clicks hand bandList and bandListName to the
 * selection helpers and rewrite the extras on the intent registered with result code 1.
 */
package com.solrinix.app.supportsale;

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
import com.solrinix.app.bean.ChoosBandkBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.ChooseBandAdapter;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 部门选择
 */
public class ChooseBuMenActivity extends BaseActivity implements View.OnTouchListener {

    private PullToRefreshListView mListViewRightPop;
    private EditText mEtBand;
    private ImageView mIvOperateDetailDateClear1;
    private TextView mTvReportDetailSearch;
    /**
     * 筛选的页数
     */
    private int pagerNo;
    /**
     * 筛选的右侧数据
     */
    private ArrayList<ChoosBandkBean.ResultBean> filterRightList;
    private ChooseBandAdapter filterRightAdapter;
    /**
     * 筛选判断是否有更多数据标识
     */
    private boolean filterHasMoreData;
    private String nameValue;
    private ImageButton mIbBaseactivityBack;
    private TextView mTvBaseactivityTitle;
    private TextView mTvBaseactivityOperate;
    private PullToRefreshListView mLvRightPop;
    private EditText mTxtBand;
    private Intent intent;
    private ArrayList<String> bandList = new ArrayList<>();
    private ArrayList<String> bandListName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout and adapter as the brand screen; only the hint, title and request
        // differ.
        setContentView(R.layout.choose_band_activity);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // initView creates filterRightAdapter, which getDataFromNet clears and notifies, so it
        // must run first.
        initView();
        pagerNo = 0;
        getDataFromNet("");
        intent = new Intent();
        // Result code 1 goes with this intent; item clicks later add extras to the same object.
        setResult(1, intent);
        Log.e("---------", "onStop: " + getConditionIds(bandList) + "bandListName  " + getConditionNames(bandListName));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_operate_detail_date_clear1:
                // Clearing the text does not reload; the next search or pull uses the emptied box.
                mEtBand.setText("");
                break;
            case R.id.tv_report_detail_search:
                // Resetting to 0 makes getDataFromNet drop the old rows and request page 1 with
                // the trimmed text.
                pagerNo = 0;
                nameValue = mEtBand.getText().toString().trim();
                getDataFromNet(nameValue);
                break;
        }
    }

    private void initView() {
        mEtBand = (EditText) findViewById(R.id.txt_band);
        mEtBand.setHint("请输入部门");
        mIvOperateDetailDateClear1 = (ImageView) findViewById(R.id.iv_operate_detail_date_clear1);
        mIvOperateDetailDateClear1.setOnClickListener(this);
        mTvReportDetailSearch = (TextView) findViewById(R.id.tv_report_detail_search);
        mTvReportDetailSearch.setOnClickListener(this);
        mListViewRightPop = (PullToRefreshListView) findViewById(R.id.lv_right_pop);
        filterRightList = new ArrayList<>();
        filterRightAdapter = new ChooseBandAdapter(this, filterRightList);
        mListViewRightPop.setAdapter(filterRightAdapter);
        // Only pulling from the end is enabled, so the refresh listener loads more pages and never
        // reloads from the top.
        mListViewRightPop.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListViewRightPop.setOnRefreshListener(new MyOnRefreshListener());
        mListViewRightPop.setOnTouchListener(this);
        mListViewRightPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A header row comes before the data in the pull-to-refresh list, so position 1
                // maps to index 0.
                ChoosBandkBean.ResultBean resultBean = filterRightList.get(position - 1);
                setFilterCondition2(view, bandList, resultBean);
                setFilterConditionName(view, bandListName, resultBean);
                // Extras are rebuilt from the full selection lists after every click, so the
                // intent holds the latest joined values.
                intent.putExtra("bandId", getConditionIds(bandList));
                intent.putExtra("bandName", getConditionNames(bandListName));
                Log.e("--------", "onItemClick: posotion " + position + "bandListName  " + bandListName + "bandList  " + bandList);
            }
        });

        mIbBaseactivityBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mIbBaseactivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back finishes with the result set in onCreate, including any extras written by
                // clicks.
                finish();
            }
        });
        mTvBaseactivityTitle = (TextView) findViewById(R.id.tv_baseactivity_title);
        mTvBaseactivityTitle.setText("请选择部门");
        mTvBaseactivityOperate = (TextView) findViewById(R.id.tv_baseactivity_operate);
        mTxtBand = (EditText) findViewById(R.id.txt_band);
        mLvRightPop = (PullToRefreshListView) findViewById(R.id.lv_right_pop);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private void getDataFromNet(String value) {
        // Page 0 means a new query, so old rows are removed before the first page arrives; later
        // pages append.
        if (pagerNo == 0) {
            filterRightList.clear();
            filterRightAdapter.notifyDataSetChanged();
        }
        // The page number goes up before the request and is rolled back in onError, so a failed
        // page is asked for again next time.
        pagerNo++;
        Log.e("------", "getDataFromNet: value" + value);
        // Sends the search text as depName and the page as pageNo to getDepList, with notForbid
        // set to 1.
        OkHttpUtils.post()
                .url(base_url + "/MobilePhoneOrderAction.do?method=getDepList")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("depName", value)
                .addParams("pageNo", pagerNo + "")
                .addParams("notForbid", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Callbacks that arrive after the screen starts finishing are ignored, so
                        // they do not touch the list or show messages.
                        if (isFinishing()) {
                            return;
                        }
                        pagerNo--;
                        mListViewRightPop.onRefreshComplete();
                        ZCUtils.showMsg(ChooseBuMenActivity.this, "网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        Log.e("-------", "onResponse:    " + response);
                        ChoosBandkBean bandkBean = ParseUtils.parseJson(response, ChoosBandkBean.class);
                        // Only state "1" adds rows; on any other state the server message is
                        // shown.
                        if ("1".equals(bandkBean.getState())) {
                            if (bandkBean.getResult().size() == 0) {
                                ZCUtils.showMsg(ChooseBuMenActivity.this, "暂无数据");
                                filterHasMoreData = false;
                            } else {
                                // More pages remain until pagerNo equals totalPage: with totalPage
                                // 2, page 1 gives true and page 2 gives false. An empty page sets
                                // false directly.
                                if (bandkBean.getTotalPage() == pagerNo) {
                                    filterHasMoreData = false;
                                } else {
                                    filterHasMoreData = true;
                                }
                            }
                            filterRightList.addAll(bandkBean.getResult());
                            filterRightAdapter.notifyDataSetChanged();
                            mListViewRightPop.onRefreshComplete();
                            // The current selections are reapplied after each page so the newly
                            // added rows show their state.
                            filterRightAdapter.setChecked(bandList);
                        } else {
                            ZCUtils.showMsg(ChooseBuMenActivity.this, bandkBean.getMessage());
                        }
                    }
                });
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.lv_right_pop:
                // While filterHasMoreData is false, which it is until a response says otherwise,
                // each move event shows the toast and returns true, so the view's own touch
                // handling does not receive it.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (!filterHasMoreData) {
                        ToastUtil.showShortToast("无更多数据了!");
                        return true;
                    }
                }
                break;

        }
        return false;
    }

    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Loads the next page with the box's current text, without resetting pagerNo.
            getDataFromNet(mEtBand.getText().toString().trim());
        }
    }
}
