/*
 * Shows a paged, searchable list of rows fetched from the server and lets the user pick several of
 * them, returning the picks to the caller. The "flag" extra chooses the mode: 0 lists brands from
 * getTag, and 1 lists reasons from getJcNotCooperationReason and pre-checks the comma-separated
 * "names" extra. getDataFromNet fills filterRightList page by page through pagerNo, which a search
 * resets to 0 and each pull from the list end advances. filterHasMoreData is set from each
 * response and lets onTouch block the pull once no more pages remain. Item clicks pass bandList
 * and bandListName to the selection helpers and write the joined values into the result intent;
 * leaving in flag 1 mode builds a fresh intent under result code 55.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import java.util.List;

import okhttp3.Call;

/**
 * 品牌选择
 */
public class ChooseBandActivity extends BaseActivity implements View.OnTouchListener {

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
    /**
     * Adapter over filterRightList; getDataFromNet notifies it after clearing or appending rows
     * and reapplies the checked state to it.
     */
    private ChooseBandAdapter filterRightAdapter;
    /**
     * 筛选判断是否有更多数据标识
     */
    private boolean filterHasMoreData;
    /**
     * Holds the text of the last search-button query; the refresh listener reads the EditText
     * again instead of this field.
     */
    private String nameValue;
    private ImageButton mIbBaseactivityBack;
    private TextView mTvBaseactivityTitle;
    private TextView mTvBaseactivityOperate;
    private PullToRefreshListView mLvRightPop;
    private EditText mTxtBand;
    /**
     * Result intent handed to setResult in onCreate; item clicks keep adding extras to this
     * object, while flag 1 exits replace it with a new one.
     */
    private Intent intent;
    /**
     * Selected ids, passed to the selection helper on each click and reapplied to the adapter
     * after each page in the getTag branch.
     */
    private ArrayList<String> bandList = new ArrayList<>();
    /**
     * Selected names, joined with commas by getConditionNames in flag 0 mode or getConditionNames1
     * otherwise for the result extras.
     */
    private ArrayList<String> bandListName = new ArrayList<>();
    private TextView tv_flage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_band_activity);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // initView must run before getDataFromNet because the request clears and notifies
        // filterRightAdapter, which initView creates.
        initView();
        // Page 0 makes getDataFromNet clear the list and request page 1 with empty search text.
        pagerNo = 0;
        getDataFromNet("");
        intent = new Intent();
        // Result code 1 stays in place unless a flag 1 exit replaces it with 55; later item clicks
        // add extras to this same intent object.
        setResult(1, intent);
        Log.e("---------", "onStop: " + getConditionIds(bandList) + "bandListName  " + getConditionNames(bandListName));
        int flag = getIntent().getIntExtra("flag", 0);
        // In flag 1 mode the caller's earlier picks arrive as "names"; for example "a,b" splits
        // into ["a","b"] for the adapter, and split drops trailing empty pieces, so "a,b," gives
        // the same two. The request above is asynchronous, so the list is still empty here and
        // onResponse applies the names again after each page.
        if (flag == 1) {
            String names = getIntent().getStringExtra("names");
            if (names != null && !TextUtils.isEmpty(names)) {
                String[] split = names.split(",");
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    strings.add(split[i]);
                }
                filterRightAdapter.setChecked(strings);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_operate_detail_date_clear1:
                // Only empties the text without reloading; the next search or pull uses the
                // emptied box.
                mEtBand.setText("");
                break;
            case R.id.tv_baseactivity_operate:
                // The 确定 button goes through onBackPressed, so it returns results the same way as
                // the back key.
                onBackPressed();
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
        tv_flage = (TextView) findViewById(R.id.tv_flage);
        mIvOperateDetailDateClear1 = (ImageView) findViewById(R.id.iv_operate_detail_date_clear1);
        mIvOperateDetailDateClear1.setOnClickListener(this);
        mTvReportDetailSearch = (TextView) findViewById(R.id.tv_report_detail_search);
        mTvReportDetailSearch.setOnClickListener(this);

        mListViewRightPop = (PullToRefreshListView) findViewById(R.id.lv_right_pop);
        // Flag 0 shows brand wording; any other flag shows condition wording.
        if (getIntent().getIntExtra("flag", 0) == 0) {
            tv_flage.setText("品牌 :");
            mEtBand.setHint("请输入品牌名称");
        } else {
            tv_flage.setText("条件 :");
            mEtBand.setHint("请输入");
        }
        filterRightList = new ArrayList<>();
        filterRightAdapter = new ChooseBandAdapter(this, filterRightList);
        mListViewRightPop.setAdapter(filterRightAdapter);
        // Only pulling from the end is enabled, so the refresh listener acts as load-more and
        // never reloads from the top.
        mListViewRightPop.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListViewRightPop.setOnRefreshListener(new MyOnRefreshListener());
        // onTouch sees move events first and can block the pull when no more pages exist.
        mListViewRightPop.setOnTouchListener(this);
        mListViewRightPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list puts a header row before the data, so position 1 maps
                // to index 0 of filterRightList.
                ChoosBandkBean.ResultBean resultBean = filterRightList.get(position - 1);
                setFilterCondition2(view, bandList, resultBean);
                setFilterConditionName(view, bandListName, resultBean);
                // The extras are rewritten after every click from the full current selection
                // lists, so the intent holds the latest joined ids and names; non-zero flags join
                // the names with getConditionNames1.
                intent.putExtra("bandId", getConditionIds(bandList));
                if (getIntent().getIntExtra("flag", 0) == 0) {
                    intent.putExtra("bandName", getConditionNames(bandListName));
                }else {
                    intent.putExtra("bandName", getConditionNames1(bandListName));
                }
                Log.e("--------", "onItemClick: posotion " + position + "bandListName  " + bandListName + "bandList  " + bandList);
            }
        });

        mIbBaseactivityBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mIbBaseactivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flag 0 finishes with the result set in onCreate; other flags replace it with a
                // new intent carrying the joined ids and comma-joined names under code 55, as
                // onBackPressed does.
                if (getIntent().getIntExtra("flag", 0) == 0) {
                    finish();
                }else {
                    intent = new Intent();
                    intent.putExtra("bandId", getConditionIds(bandList));
                    intent.putExtra("names", getConditionNames1(bandListName));
                    setResult(55, intent);
                    finish();
                }
            }
        });
        mTvBaseactivityTitle = (TextView) findViewById(R.id.tv_baseactivity_title);
        if (getIntent().getIntExtra("flag", 0) == 0) {
            mTvBaseactivityTitle.setText("请选择品牌");
        }else {
            mTvBaseactivityTitle.setText("选择未合作原因");
        }
        mTvBaseactivityOperate = (TextView) findViewById(R.id.tv_baseactivity_operate);
        // The operate button shows 确定, and its clicks reach onClick, which routes them to
        // onBackPressed.
        mTvBaseactivityOperate.setVisibility(View.VISIBLE);
        mTvBaseactivityOperate.setText("确定");
        mTxtBand = (EditText) findViewById(R.id.txt_band);
        mLvRightPop = (PullToRefreshListView) findViewById(R.id.lv_right_pop);
        mTvBaseactivityOperate.setOnClickListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Joins the names with commas and drops the trailing comma: ["A","B"] builds "A,B," and then
     * becomes "A,B". An empty list returns "" before substring runs, which would otherwise get an
     * end index of -1.
     */
    public String getConditionNames1(ArrayList<String> filterRightAdapterChoosedArray) {
        if (filterRightAdapterChoosedArray.size() > 0) {
            String names = "";
            for (int i = 0; i < filterRightAdapterChoosedArray.size(); i++) {
                names += filterRightAdapterChoosedArray.get(i) + ",";
            }
            names = names.substring(0, names.length() - 1);
            return names;
        } else {
            return "";
        }
    }

    private void getDataFromNet(String value) {
        // Page 0 means a new query, so old rows are dropped before the first page arrives; later
        // pages append.
        if (pagerNo == 0) {
            filterRightList.clear();
            filterRightAdapter.notifyDataSetChanged();
        }
        // The page number goes up before the request is sent and comes back down in onError if
        // the request fails, so a failed page is asked for again on the next pull.
        pagerNo++;
        // Flag 1 fetches reasons from getJcNotCooperationReason, and any other flag fetches brand
        // tags from getTag with notForbid set to 1; both send the search text as tagName and the
        // current page as pageNo.
        if (getIntent().getIntExtra("flag", 0) == 1) {
            OkHttpUtils.post()
                    .url(base_url + "/PhoneComPersonnelWorkLogAction.do?method=getJcNotCooperationReason")
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .addParams("tagName", value)
                    .addParams("pageNo", pagerNo + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A response can arrive after the screen starts finishing; returning
                            // early keeps it from touching the list or showing messages.
                            if (isFinishing()) {
                                return;
                            }
                            pagerNo--;
                            mListViewRightPop.onRefreshComplete();
                            ZCUtils.showMsg(ChooseBandActivity.this, "网络请求失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (isFinishing()) {
                                return;
                            }
                            Log.e("-------", "onResponse:    " + response);
                            ChoosBandkBean bandkBean = ParseUtils.parseJson(response, ChoosBandkBean.class);
                            // Only state "1" counts as success; on any other state the server
                            // message is shown and no rows are added.
                            if ("1".equals(bandkBean.getState())) {
                                if (bandkBean.getResult().size() == 0) {
                                    ZCUtils.showMsg(ChooseBandActivity.this, "暂无数据");
                                    filterHasMoreData = false;
                                } else {
                                    // With results present, more pages remain until pagerNo equals
                                    // totalPage: with totalPage 3, page 2 gives true and page 3
                                    // gives false. An empty page sets false directly.
                                    if (bandkBean.getTotalPage() == pagerNo) {
                                        filterHasMoreData = false;
                                    } else {
                                        filterHasMoreData = true;
                                    }
                                }
                                List<ChoosBandkBean.ResultBean> list = bandkBean.getResult();
                                // Rows are appended even when the page is empty, and the pull
                                // spinner is stopped on success or error; after a non-"1"
                                // state it keeps spinning.
                                filterRightList.addAll(list);
                                filterRightAdapter.notifyDataSetChanged();
                                mListViewRightPop.onRefreshComplete();
                                // Checks are reapplied after every page so the newly added rows
                                // get their state; flag 1 reuses the caller's "names" extra split
                                // on commas, not the current bandListName.
                                if (getIntent().getIntExtra("flag", 0) == 1) {
                                    String names = getIntent().getStringExtra("names");

                                    if (names != null && !TextUtils.isEmpty(names)) {
                                        String[] split = names.split(",");
                                        ArrayList<String> strings = new ArrayList<>();
                                        for (int i = 0; i < split.length; i++) {
                                            strings.add(split[i]);
                                        }
                                        filterRightAdapter.setChecked(strings);
                                    }
                                } else {
                                    filterRightAdapter.setChecked(bandList);
                                }
                            } else {
                                ZCUtils.showMsg(ChooseBandActivity.this, bandkBean.getMessage());
                            }
                        }
                    });
        } else {
            // Mirrors the flag 1 branch except for the endpoint and the notForbid parameter, with
            // the same rollback on error and the same more-pages rule.
            OkHttpUtils.post()
                    .url(base_url + "/MobilePhoneAction.do?method=getTag")
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .addParams("tagName", value)
                    .addParams("pageNo", pagerNo + "")
                    .addParams("notForbid", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (isFinishing()) {
                                return;
                            }
                            pagerNo--;
                            mListViewRightPop.onRefreshComplete();
                            ZCUtils.showMsg(ChooseBandActivity.this, "网络请求失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (isFinishing()) {
                                return;
                            }
                            Log.e("-------", "onResponse:    " + response);
                            ChoosBandkBean bandkBean = ParseUtils.parseJson(response, ChoosBandkBean.class);
                            if ("1".equals(bandkBean.getState())) {
                                if (bandkBean.getResult().size() == 0) {
                                    ZCUtils.showMsg(ChooseBandActivity.this, "暂无数据");
                                    filterHasMoreData = false;
                                } else {
                                    if (bandkBean.getTotalPage() == pagerNo) {
                                        filterHasMoreData = false;
                                    } else {
                                        filterHasMoreData = true;
                                    }
                                }
                                filterRightList.addAll(bandkBean.getResult());
                                filterRightAdapter.notifyDataSetChanged();
                                mListViewRightPop.onRefreshComplete();
                                if (getIntent().getIntExtra("flag", 0) == 1) {
                                    String names = getIntent().getStringExtra("names");

                                    if (names != null && !TextUtils.isEmpty(names)) {
                                        String[] split = names.split(",");
                                        ArrayList<String> strings = new ArrayList<>();
                                        for (int i = 0; i < split.length; i++) {
                                            strings.add(split[i]);
                                        }
                                        filterRightAdapter.setChecked(strings);
                                    }
                                } else {
                                    filterRightAdapter.setChecked(bandList);
                                }
                            } else {
                                ZCUtils.showMsg(ChooseBandActivity.this, bandkBean.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // Flag 0 takes the default back behaviour, which finishes with the result set in onCreate;
        // other flags return the joined ids and names with code 55.
        if (getIntent().getIntExtra("flag", 0) == 0) {
            super.onBackPressed();
        } else  {
            intent = new Intent();
            intent.putExtra("bandId", getConditionIds(bandList));
            intent.putExtra("names", getConditionNames1(bandListName));
            setResult(55, intent);
            finish();
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.lv_right_pop:
                // Every move event while filterHasMoreData is false shows the toast and returns
                // true. This consumes the move, so the view's own onTouchEvent does not get it.
                // The field starts false, so moves stay blocked until a response reports more
                // pages.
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

    /**
     * Each pull from the end loads the next page without resetting pagerNo and reads the search
     * box again, so text that was edited but not searched is used for that page.
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            getDataFromNet(mEtBand.getText().toString().trim());
        }
    }
}
