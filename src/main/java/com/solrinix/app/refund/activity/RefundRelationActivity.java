/*
 * Shows a paged, filterable list of balance records that can be linked to a refund request, and
 * saves the records the user selects. onCreate reads the launching intent, builds the adapter and
 * sends the first list request. Pulling up at the end of the list loads the next page, and the
 * search button restarts paging from page 1. The shared condition field records which request was
 * sent last, and the response listener reads it to decide whether the reply is a list page or a
 * save result. When the intent marks the request as submitted, the screen is read-only: the save
 * button is hidden and only the records already linked are listed.
 */
package com.solrinix.app.refund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.refund.adapter.RefundRelationAdapter;
import com.solrinix.app.refund.bean.RefundRelationBean;
import com.solrinix.app.refund.bean.RefundRelationSaveBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class RefundRelationActivity extends BaseActivity {

    private ImageButton mIbBack;
    private TextView mTvDepartment;
    private TextView mTvBrand;
    private ImageView mIvClearDep;
    private ImageView mIvClearBrand;
    private Button mBtnSearch;
    private CheckBox mCbSale;
    private CheckBox mCbGuarantees;
    private LinearLayout mLlTitle;
    private PullToRefreshListView mLvRefundRelationList;
    private Button mBtnSave;

    private RefundRelationAdapter mAdapter;

    /**
     * Department and brand filter ids; they start as the intent extras and are changed by the
     * picker results and the clear icons.
     */
    private String mDepId = "";
    private String mBrandId = "";
    /**
     * Identifier of the refund request, read from the "id" extra and sent with both the list and
     * save requests.
     */
    private String mId = "";
    /**
     * Comma-separated selection entries in the format that filter() parses; it is sent with each
     * list and save request and is replaced by the adapter's selection when the user saves.
     */
    private String mRelationInfo = "";
    /**
     * True when the intent's isSubmit extra is set; this switches the screen to read-only mode.
     */
    private boolean mFinish;

    /**
     * Holds all pages fetched since the last search; each list response appends to it rather than
     * replacing it.
     */
    private List<RefundRelationBean.ResultEntity> mResultEntityList;
    /**
     * Set from each non-empty page: false once the returned pageNo equals totalPage. For example,
     * with totalPage 3 it turns false after page 3 arrives, and further pulls only show the
     * message.
     */
    private boolean mHasMoreData;
    private int mPageNo = 0;
    /**
     * Request codes stored in condition so that the shared response listener knows how to parse
     * the reply.
     */
    private static final int RELATION_LIST = 1;
    private static final int SAVE = 2;

    private String mRelationListUrl;
    private String mRelationSavetUrl;

    /**
     * Opens the detail screen for the tapped record. The position indexes the adapter's current
     * list, which in read-only mode is the filtered subset. The current department and brand
     * filters are passed along with it.
     */
    private RefundRelationAdapter.OnItemClickListener mOnItemClickListener = new RefundRelationAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            Intent intent = new Intent(RefundRelationActivity.this, RelationDetailedActivity.class);
            intent.putExtra("id", mAdapter.getDataList().get(position).getId());
            intent.putExtra("depName", mTvDepartment.getText().toString());
            intent.putExtra("depId", mDepId);
            intent.putExtra("branName", mTvBrand.getText().toString());
            intent.putExtra("brandId", mBrandId);
            startActivity(intent);
        }
    };

    /**
     * Fires only when the user pulls from the end of the list (the mode set in initDate). It
     * requests the next page while more data is expected.
     */
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            if (mHasMoreData) {
                myProgressDialog.show();
                getRelationList();
            } else {
                // With no further pages, the message and onRefreshComplete are posted to run one
                // second later, instead of running inside the callback.
                mLvRefundRelationList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZCUtils.showMsg(RefundRelationActivity.this, "暂无数据");
                        mLvRefundRelationList.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String type) {
            // Replies that arrive after the activity has started finishing are dropped, so no
            // views or dialogs are touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // condition holds the code of the most recent request sent by getRelationList or
                // save.
                if (condition == RELATION_LIST) {
                    RefundRelationBean bean = ParseUtils.parseJson(result, RefundRelationBean.class);
                    if (bean.getState() == 1) {
                        // An empty page shows a message and leaves mHasMoreData unchanged.
                        if (bean.getResult().size() == 0) {
                            ZCUtils.showMsg(RefundRelationActivity.this, "暂无数据");
                        } else {
                            if (bean.getPageNo() == bean.getTotalPage()) {
                                mHasMoreData = false;
                            } else {
                                mHasMoreData = true;
                            }
                            mResultEntityList.addAll(bean.getResult());
                        }
                        // In read-only mode, only the linked records from mRelationInfo are shown
                        // and money editing is turned off. Otherwise the whole accumulated list is
                        // shown and the adapter is given the selection string so it can mark the
                        // chosen rows.
                        if (mFinish) {
                            mAdapter.setMoneyEditFlag(false);
                            mAdapter.setDataList(filter(mRelationInfo, mResultEntityList));
                        } else {
                            mAdapter.setDataList(mResultEntityList);
                            mAdapter.setSelectInfo(mRelationInfo);
                        }
                        // The pull indicator is closed only when the state is 1; other states only
                        // show the server message.
                        mLvRefundRelationList.onRefreshComplete();
                    } else {
                        ZCUtils.showMsg(RefundRelationActivity.this, bean.getMessage());
                    }
                } else if (condition == SAVE) {
                    RefundRelationSaveBean bean = ParseUtils.parseJson(result, RefundRelationSaveBean.class);
                    // On success, result code 1 is returned to the calling screen and this screen
                    // closes.
                    if (bean.getState() == 1) {
                        ZCUtils.showMsg(RefundRelationActivity.this, bean.getMessage());
                        Intent it = new Intent();
                        setResult(1, it);
                        finish();
                    } else {
                        ZCUtils.showMsg(RefundRelationActivity.this, bean.getMessage());
                    }
                }
            } catch (Exception e) {
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String type) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The failure text is matched on substrings: timeout texts and refused connections get
            // fixed messages, and anything else is shown as it is.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(RefundRelationActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(RefundRelationActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(RefundRelationActivity.this, result);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_relation);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Order matters here: initDate writes into the views found by initView, and initListener
        // registers mAdapter, which initDate creates.
        initView();
        initDate();
        initListener();
        myProgressDialog.show();
        getRelationList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            String name = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(name)) {
                mDepId = data.getStringExtra("Id");
                mTvDepartment.setText(name);
                mIvClearDep.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 2 && resultCode == 2) {
            String name = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(name)) {
                mBrandId = data.getStringExtra("Id");
                mTvBrand.setText(name);
                mIvClearBrand.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mTvDepartment = (TextView) findViewById(R.id.tvDepartment);
        mTvBrand = (TextView) findViewById(R.id.tvBrand);
        mIvClearDep = (ImageView) findViewById(R.id.ivClearDep);
        mIvClearBrand = (ImageView) findViewById(R.id.ivClearBrand);
        mCbSale = (CheckBox) findViewById(R.id.cbSale);
        mCbGuarantees = (CheckBox) findViewById(R.id.cbGuarantees);
        mLlTitle = (LinearLayout) findViewById(R.id.llTitle);
        mLvRefundRelationList = (PullToRefreshListView) findViewById(R.id.lvRefundRelationList);
        mBtnSave = (Button) findViewById(R.id.btnSave);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
    }

    /**
     * Reads the filters, the refund id and the selection string from the launching intent. A
     * non-empty name also shows the matching clear icon.
     */
    private void initDate() {
        mId = getIntent().getStringExtra("id");
        mDepId = getIntent().getStringExtra("depId");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("depName"))) {
            mTvDepartment.setText(getIntent().getStringExtra("depName"));
            mIvClearDep.setVisibility(View.VISIBLE);
        }
        mBrandId = getIntent().getStringExtra("brandId");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("branName"))) {
            mTvBrand.setText(getIntent().getStringExtra("branName"));
            mIvClearBrand.setVisibility(View.VISIBLE);
        }
        mFinish = getIntent().getBooleanExtra("isSubmit", false);
        if (mFinish) {
            mBtnSave.setVisibility(View.GONE);
        }
        mRelationInfo = getIntent().getStringExtra("balanceIdsMoney");
        mResultEntityList = new ArrayList<>();
        mRelationListUrl = base_url + "/PhoneClientRefundApplyAction.do?method=phonePagedQueryBalance";
        mRelationSavetUrl = base_url + "/PhoneClientRefundApplyAction.do?method=saveBalance";
        mAdapter = new RefundRelationAdapter(this);
        // PULL_FROM_END means only a pull at the bottom of the list triggers onRefresh, which is
        // used here to load more pages.
        mLvRefundRelationList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mLvRefundRelationList.setAdapter(mAdapter);
    }

    private void initListener() {
        mIbBack.setOnClickListener(this);
        mTvDepartment.setOnClickListener(this);
        mTvBrand.setOnClickListener(this);
        mIvClearDep.setOnClickListener(this);
        mIvClearBrand.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mLvRefundRelationList.setOnRefreshListener(mOnRefreshListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Sends one page request built from the current filters. The response listener appends the
     * reply to mResultEntityList.
     */
    private void getRelationList() {
        condition = RELATION_LIST;
        // The page is advanced before the request; a new search resets it to 0 to ask for page 1.
        mPageNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comDepartmentId", mDepId);
        params.addBodyParameter("tagId", mBrandId);
        params.addBodyParameter("id", mId);
        params.addBodyParameter("pageNo", mPageNo + "");
        params.addBodyParameter("balanceIdsMoney", mRelationInfo);
        // Read-only mode adds a viewSign parameter to the request.
        if (mFinish) {
            params.addBodyParameter("viewSign", "已提交");
        }
        // Each checkbox is sent as "1" when checked and as an empty string when not, so both
        // parameters are always present.
        if (mCbSale.isChecked()) {
            params.addBodyParameter("sellBalanceSign", "1");
        } else {
            params.addBodyParameter("sellBalanceSign", "");
        }
        if (mCbGuarantees.isChecked()) {
            params.addBodyParameter("oldBalanceSign", "1");
        } else {
            params.addBodyParameter("oldBalanceSign", "");
        }
        netUtil.getNetGetRequest(mRelationListUrl, params);
    }

    /**
     * Sends the refund id together with mRelationInfo, which onClick has just refreshed from the
     * adapter.
     */
    private void save() {
        condition = SAVE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        params.addBodyParameter("balanceIdsMoney", mRelationInfo);
        netUtil.getNetGetRequest(mRelationSavetUrl, params);
    }

    /**
     * Builds the displayed list in the order of the selection entries. Each comma-separated entry
     * is split on the separator into source, id and money. The first record with that id is marked
     * checked, given the source and money, and added to the result. For example, the entry
     * "S1dd21dd42dd21dd100" marks record 42 with source S1 and money 100. Entries whose id is not
     * among the fetched records are skipped.
     */
    private List<RefundRelationBean.ResultEntity> filter(String selectInfo, List<RefundRelationBean.ResultEntity> allInfo) {
        List<RefundRelationBean.ResultEntity> dataList = new ArrayList<>();
        String[] arr = selectInfo.split(",");
        for (int i = 0; i < arr.length; i++) {
            String[] arr2 = arr[i].split("dd21dd");
            for (RefundRelationBean.ResultEntity entity : allInfo) {
                if (entity.getId().equals(arr2[1])) {
                    entity.setCheckFlag(true);
                    entity.setSource(arr2[0]);
                    entity.setTempMoney(arr2[2]);
                    dataList.add(entity);
                    break;
                }
            }
        }
        return dataList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tvDepartment:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "部门");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.tvBrand:
                Intent brandIntent = new Intent(this, ClientInfoQueryActivity.class);
                brandIntent.putExtra("QUERYTITLE", "品牌");
                brandIntent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(brandIntent, 2);
                break;
            case R.id.ivClearDep:
                mIvClearDep.setVisibility(View.GONE);
                mTvDepartment.setText("");
                mDepId = "";
                break;
            case R.id.ivClearBrand:
                mIvClearBrand.setVisibility(View.GONE);
                mTvBrand.setText("");
                mBrandId = "";
                break;
            case R.id.btnSave:
                // The adapter's current selection replaces mRelationInfo before saving, so the
                // saved string reflects what the user checked.
                mRelationInfo = mAdapter.getSelectInfo();
                myProgressDialog.show();
                save();
                break;
            case R.id.btn_search:
                myProgressDialog.show();
                // The list is cleared and paging restarts before a new search because responses
                // append pages.
                mPageNo = 0;
                mResultEntityList.clear();
                getRelationList();
                break;
        }
    }
}
