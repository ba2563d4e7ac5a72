/*
 * Lets the user pick filter conditions from a paged server list and hands the checked ids and
 * names back to the caller. initData reads the intent extras: in edit mode ("isModify", default
 * true) the passed pairs go to the adapter as defaults with checkboxes, search and select bars
 * shown; otherwise they are only listed. getBrand chooses an endpoint and parameters from the
 * title text and asks for the next page, and the NetUtil listener appends each page, re-checking
 * items whose ids are in selectIds. Pulling up loads further pages while mHasMoreData holds, and
 * Confirm returns result code 2.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.ConditionSelectionAdapter;
import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ConditionSelectionActivity extends BaseActivity {
    private ImageButton mIbBack;
    private TextView mTvTitle, mTvClear, mTvConfirm;
    private EditText mEtInput;
    private Button mBtnSearch;
    private PullToRefreshListView mLvCondition;
    private ConditionSelectionAdapter mAdapter;
    private LinearLayout mLlSearch, mLlSelect;
    /**
     * mHasMoreData is set from each successful response; mIsModify comes from the "isModify" extra
     * and gates every network load.
     */
    private boolean mHasMoreData, mIsModify;
    /**
     * Page counter that getBrand increments before sending, so the first request carries page 1; a
     * search resets it to 0.
     */
    private int pageNo = 0;
    /**
     * Comma-joined snapshot of checked ids, used to re-check matching items when a new page or
     * search result arrives.
     */
    private String selectIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_selection);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initData();
        setListener();
        judgeNetWork();
        // Only edit mode fetches the first page on open; view mode shows just the list passed in
        // the intent.
        if (isConnected) {
            if (mIsModify) {
                myProgressDialog.show();
                getBrand();
            }
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mLlSearch = (LinearLayout) findViewById(R.id.llSearch);
        mEtInput = (EditText) findViewById(R.id.etInput);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mLvCondition = (PullToRefreshListView) findViewById(R.id.lvCondition);
        mLlSelect = (LinearLayout) findViewById(R.id.llSelect);
        mTvClear = (TextView) findViewById(R.id.tvClear);
        mTvConfirm = (TextView) findViewById(R.id.tvConfirm);
    }

    private void initData() {
        mLvCondition.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mAdapter = new ConditionSelectionAdapter(this);
        mLvCondition.setAdapter(mAdapter);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        String ids = getIntent().getStringExtra("ids");
        String names = getIntent().getStringExtra("names");
        mIsModify = getIntent().getBooleanExtra("isModify", true);
        if (!TextUtils.isEmpty(ids)) {
            List<FilterConditionBackBean.FilterResultEntity> resultList = new ArrayList<>();
            // ids and names are split on commas and paired by index, so names must hold at least
            // as many entries as ids; for example ids "3,7" and names "A,B" give the pairs (3,A)
            // and (7,B).
            for (int i = 0; i < ids.split(",").length; i++) {
                resultList.add(new FilterConditionBackBean.FilterResultEntity(ids.split
                        (",")[i], names.split(",")[i]));

            }
            // Edit mode hands the pairs to the adapter as default conditions with checkboxes; view
            // mode adds them as plain rows with no checkboxes and hides both bars.
            if (mIsModify) {
                mAdapter.setDefaultCondition(resultList);
                mAdapter.setShowCheck(true);
                mLlSelect.setVisibility(View.VISIBLE);
                mLlSearch.setVisibility(View.VISIBLE);
            } else {
                mAdapter.addDataList(resultList);
                mAdapter.setShowCheck(false);
                mLlSelect.setVisibility(View.GONE);
                mLlSearch.setVisibility(View.GONE);
            }
        } else {
            // With no ids passed, only the bar visibility depends on the mode, and the list starts
            // empty.
            if (mIsModify) {
                mLlSelect.setVisibility(View.VISIBLE);
                mLlSearch.setVisibility(View.VISIBLE);
            } else {
                mLlSelect.setVisibility(View.GONE);
                mLlSearch.setVisibility(View.GONE);
            }
        }
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvClear.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mLvCondition.setOnRefreshListener(mOnRefreshListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // One listener receives every response from netUtil, whichever endpoint getBrand chose.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase
            .OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // A pull loads the next page only in edit mode while the server reported more pages;
            // otherwise a "no more data" message appears after 1 second and the refresh indicator
            // is closed.
            if (mHasMoreData && mIsModify) {
                getBrand();
            } else {
                mLvCondition.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZCUtils.showMsg(ConditionSelectionActivity.this, "无更多数据");
                        mLvCondition.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    private ConditionSelectionAdapter.OnItemClickListener mOnItemClickListener = new
            ConditionSelectionAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Toggles the tapped item, then refreshes selectIds so the choice survives later
            // searches and pages.
            boolean checkFlag = !mAdapter.getItem(position).isCheckFlag();
            mAdapter.setCheckState(position, checkFlag);
            selectIds = mAdapter.getConditionIds();
        }
    };

    private void getBrand() {
        // The counter is incremented before use, so a search that reset it to 0 requests page 1.
        pageNo++;
        String url = "";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant
                .DEFAULT_SHOP_COMID));
        // The trimmed title picks the endpoint. All four brand titles use
        // getTagFromBasicWithoutPurview. Two of them add ascending sort by num with notForbid4Tag,
        // one adds the same plus viewType 1, and the remaining one sends none of these extras.
        if ("主销品牌".equals(mTvTitle.getText().toString().trim())
                || "推广品牌".equals(mTvTitle.getText().toString().trim())
                || "经营品牌".equals(mTvTitle.getText().toString().trim())
                || "合作品牌".equals(mTvTitle.getText().toString().trim())) {
            if ("推广品牌".equals(mTvTitle.getText().toString().trim()) || "合作品牌".equals(mTvTitle.getText().toString
                    ().trim())) {
                params.addBodyParameter("sortField", "num");
                params.addBodyParameter("sortType", "asc");
                params.addBodyParameter("notForbid4Tag", "1");
            }
            if ("经营品牌".equals(mTvTitle.getText().toString().trim())) {
                params.addBodyParameter("sortField", "num");
                params.addBodyParameter("sortType", "asc");
                params.addBodyParameter("notForbid4Tag", "1");
                params.addBodyParameter("viewType", "1");
            }
            url = base_url + "/MobilePhoneAction.do?method=getTagFromBasicWithoutPurview";
        } else if ("外地配送区域".equals(mTvTitle.getText().toString().trim())) {
            params.addBodyParameter("radiateArea", mEtInput.getText().toString().trim());
            url = base_url + "/MobilePhoneClientAction.do?method=getClientRadiateArea";
        } else if ("仓管".equals(mTvTitle.getText().toString().trim())) {
            params.addBodyParameter("id", getIntent().getStringExtra("id"));
            params.addBodyParameter("name", mEtInput.getText().toString().trim());
            url = base_url + "/MobilePhoneAction.do?method=getComWarehouseManager";
        } else {
            url = base_url + "/MobilePhoneAction.do?method=getTag";
        }
        // tagName and pageNo are added for every endpoint, so the search text is also sent as
        // tagName alongside any endpoint-specific field.
        params.addBodyParameter("tagName", mEtInput.getText().toString().trim());
        params.addBodyParameter("pageNo", pageNo + "");
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btnSearch:
                judgeNetWork();
                if (isConnected) {
                    // Search runs only in edit mode. The current checks are saved to selectIds
                    // before the adapter is emptied, so matching items in the new result are
                    // re-checked, and pageNo is reset so the next request asks for page 1.
                    if (mIsModify) {
                        myProgressDialog.show();
                        selectIds = mAdapter.getConditionIds();
                        mAdapter.clear();
                        pageNo = 0;
                        getBrand();
                    }
                }
                break;
            case R.id.tvClear:
                // Clears both the adapter's checks and the snapshot; otherwise the next loaded
                // page would re-check the old ids.
                mAdapter.clearCheckState();
                selectIds = "";
                break;
            case R.id.tvConfirm:
                intent = new Intent();
                // Ids and names are read from the adapter at confirm time and returned under
                // result code 2 as "Ids" and "Names".
                intent.putExtra("Ids", mAdapter.getConditionIds());
                intent.putExtra("Names", mAdapter.getConditionNames());
                setResult(2, intent);
                finish();
                break;
            // These ids belong to the alert dialog kept by BaseActivity; OK dismisses it and
            // closes every activity, and No only dismisses it.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil
            .OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String requsetCode) {
            // Responses that arrive after the screen started finishing are ignored.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            FilterConditionBackBean bean;
            try {
                bean = ParseUtils.parseJson(json, FilterConditionBackBean.class);
                if (bean.getState() == 1) {
                    // An empty first page shows "no data". Otherwise more data remains unless the
                    // server's totalPage equals the returned pageNo; for example, totalPage 3 with
                    // pageNo 3 stops further loads.
                    if (pageNo == 1 && bean.getResult().size() == 0) {
                        ZCUtils.showMsg(ConditionSelectionActivity.this, "暂无数据");
                        mHasMoreData = false;
                    } else {
                        if (bean.getTotalPage() == bean.getPageNo()) {
                            mHasMoreData = false;
                        } else {
                            mHasMoreData = true;
                        }
                    }
                    List<FilterConditionBackBean.FilterResultEntity> resultList = bean
                            .getResult();
                    // Restore the check state of previously selected items
                    if (!TextUtils.isEmpty(selectIds)) {
                        // Marks each item in the new page whose id equals any saved id, comparing
                        // every saved id against every item.
                        String[] split = selectIds.split(",");
                        for (int i = 0; i < split.length; i++) {
                            for (int j = 0; j < resultList.size(); j++) {
                                if (resultList.get(j).getId().equals(split[i])) {
                                    resultList.get(j).setCheckFlag(true);
                                }
                            }
                        }
                    }
                    mAdapter.addDataList(resultList);
                    // The refresh indicator is closed only when state is 1; any other state shows
                    // the server message instead.
                    mLvCondition.onRefreshComplete();
                } else {
                    ZCUtils.showMsg(ConditionSelectionActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or handling is shown as a login timeout. The dialog
                // is built only while alertDialog is null, and its single OK button closes all
                // activities.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String requestCode) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mLvCondition.onRefreshComplete();
            // The error text is matched by substring to choose a message: timeout, refused
            // connection, or the raw error.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ConditionSelectionActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ConditionSelectionActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ConditionSelectionActivity.this, error);
            }
        }
    };
}
