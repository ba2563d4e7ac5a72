/*
 * Lets the user search a paged server list of specifications and tick entries, handing the picks
 * back to the caller through the activity result. A search, or the first load, resets the page
 * counter and clears the list; getDataFromNet then posts the filter text and page number. Each
 * successful response appends its rows and re-applies the checked state from bandList. Pulling up
 * past the list end fetches the next page through MyOnRefreshListener, and onTouch blocks that
 * gesture once filterHasMoreData is false. Each item click updates bandList and bandListName and
 * stores values derived from them in the result intent under guigeId and guigeName.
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

public class ChooseGuiGeActivity extends BaseActivity implements View.OnTouchListener {
    private ArrayList<ChoosBandkBean.ResultBean> filterRightList;
    private ChooseBandAdapter filterRightAdapter;
    private PullToRefreshListView mListViewRightPop;
    private EditText mEtBand;
    private TextView mTvReportDetailSearch;
    private ImageView mIvOperateDetailDateClear1;
    /**
     * Number of the last page requested; 0 means the next getDataFromNet call starts over and
     * empties the list first.
     */
    private int pagerNo;
    /**
     * Cleared after an empty page or once the last page arrives; onTouch reads it to stop further
     * paging.
     */
    private boolean filterHasMoreData;
    private String nameValue;
    private ImageButton mIbBaseactivityBack;
    private TextView mTvBaseactivityTitle;
    private TextView mTvBaseactivityOperate;
    private EditText mTxtBand;
    private PullToRefreshListView mLvRightPop;
    /**
     * Registered as the result in onCreate; later item clicks add their extras to this same
     * object.
     */
    private Intent intent;
    /**
     * Selected ids are kept across page loads and searches, and are used to mark checked rows
     * after each load.
     */
    private ArrayList<String> bandList = new ArrayList<>();
    private ArrayList<String> bandListName = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_band_activity);
        //添加水印
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        // Must be 0 before the first load so the list is cleared and page 1 is requested.
        pagerNo = 0;
        //获取规格数据
        getDataFromNet("");
        intent = new Intent();
        // Result code 1 is set before any choice is made, so leaving without a pick still returns
        // it with whatever extras the intent holds.
        setResult(1, intent);
        Log.e("---------", "onStop: " + getConditionIds(bandList) + "bandListName  " + getConditionNames(bandListName));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_operate_detail_date_clear1:
                mEtBand.setText("");
                break;
            case R.id.tv_report_detail_search:
                // A new search restarts paging, so the old rows are dropped and page 1 is fetched
                // with the trimmed text.
                pagerNo = 0;
                nameValue = mEtBand.getText().toString().trim();
                getDataFromNet(nameValue);
                break;

            default:
                break;
        }
    }


    private void initView() {
        mEtBand = (EditText) this.findViewById(R.id.txt_band);
        this.mEtBand.setHint("请输入规格");
        mIvOperateDetailDateClear1 = (ImageView) findViewById(R.id.iv_operate_detail_date_clear1);
        this.mIvOperateDetailDateClear1.setOnClickListener(this);
        mTvReportDetailSearch = (TextView) findViewById(R.id.tv_report_detail_search);
        this.mTvReportDetailSearch.setOnClickListener(this);
        this.mListViewRightPop = ((PullToRefreshListView) this.findViewById(R.id.lv_right_pop));
        filterRightList = new ArrayList<>();
        filterRightAdapter = new ChooseBandAdapter(ChooseGuiGeActivity.this, filterRightList);
        mListViewRightPop.setAdapter(filterRightAdapter);
        // Only a pull past the end of the list triggers loading; there is no refresh from the top.
        this.mListViewRightPop.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.mListViewRightPop.setOnRefreshListener(new MyOnRefreshListener());
        this.mListViewRightPop.setOnTouchListener(this);
        mListViewRightPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position counts the list's header row, so one is subtracted to index
                // filterRightList.
                final ChoosBandkBean.ResultBean filterTypeBean = filterRightList.get(position - 1);
                setFilterCondition2(view, bandList, filterTypeBean);
                setFilterConditionName(view, bandListName, filterTypeBean);
                intent.putExtra("guigeId", getConditionIds(bandList));
                intent.putExtra("guigeName", getConditionNames(bandListName));

                Log.e("--------", "onItemClick: posotion " + position + "bandListName  "
                        + bandListName + "bandList  " + bandList);


            }
        });


        mIbBaseactivityBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mIbBaseactivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvBaseactivityTitle = (TextView) findViewById(R.id.tv_baseactivity_title);
        mTvBaseactivityTitle.setText("请选择规格");
        mTvBaseactivityOperate = (TextView) findViewById(R.id.tv_baseactivity_operate);
        mTxtBand = (EditText) findViewById(R.id.txt_band);
        mLvRightPop = (PullToRefreshListView) findViewById(R.id.lv_right_pop);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    private void getDataFromNet(String value) {
        // Example: after a search sets pagerNo to 0, the list is cleared and page 1 is requested;
        // the next pull asks for page 2.
        if (pagerNo == 0) {
            filterRightList.clear();
            filterRightAdapter.notifyDataSetChanged();
        }
        pagerNo = pagerNo + 1;
        Log.e("------", "getDataFromNet: value" + value);
        OkHttpUtils
                .post()
                .url(base_url + "/MobilePhoneAction.do?method=getStandard")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("standardName", value)
                .addParams("pageNo", pagerNo + "")
                .addParams("notForbid", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Responses that arrive after the activity starts finishing are dropped,
                        // so the views are not touched.
                        if (isFinishing()) {
                            return;
                        }
                        Log.e("-------", "onResponse:    " + response);
                        ChoosBandkBean charts = ParseUtils.parseJson(response, ChoosBandkBean.class);
                        if (!"1".equals(charts.getState())) {
                            ZCUtils.showMsg(ChooseGuiGeActivity.this, charts.getMessage());
                        } else {
                            if (charts.getResult().size() == 0) {
                                ZCUtils.showMsg(ChooseGuiGeActivity.this, "暂无数据");
                                filterHasMoreData = false;
                            } else {
                                // Example: with totalPage 3, paging stops once page 3 has been
                                // loaded.
                                if (charts.getTotalPage() == pagerNo) {
                                    filterHasMoreData = false;
                                } else {
                                    filterHasMoreData = true;
                                }
                            }
                            filterRightList.addAll(charts.getResult());
                            filterRightAdapter.notifyDataSetChanged();
                            // The pull-to-refresh spinner is only stopped on a successful state,
                            // so a failed state leaves it spinning.
                            mListViewRightPop.onRefreshComplete();
                            // Reapplied after each load so that the newly added rows show the ids
                            // already chosen.
                            filterRightAdapter.setChecked(bandList);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (isFinishing()) {
                            return;
                        }
                        // Rolls the counter back so the next pull retries the same page instead of
                        // skipping it.
                        pagerNo = pagerNo - 1;
                        mListViewRightPop.onRefreshComplete();
                        ToastUtil.showShortToast("加载失败，请检查网络");

                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.lv_right_pop:
                // Consuming the move event when no data remains stops the pull gesture and shows
                // the toast instead.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (!filterHasMoreData) {
                        ToastUtil.showShortToast("无更多数据了!");
                        return true;
                    }
                }
        }
        return false;
    }

    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Reads the field's current text rather than nameValue, so an edit made after the last
            // search changes the filter for the following pages.
            getDataFromNet(mEtBand.getText().toString().trim());

        }
    }
}
