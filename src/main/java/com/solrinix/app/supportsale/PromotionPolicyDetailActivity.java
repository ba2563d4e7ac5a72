/*
 * Shows one promotion policy: the clients, areas, cities and warehouses it applies to, and a
 * paged, filterable list of its goods entries. On create it requests the related info for the
 * intent's id. A successful reply fills and reveals each non-empty row, then resets paging and
 * loads page one of the list. Both requests go through the shared netUtil, and one listener tells
 * their replies apart by the inherited condition field, which each request method sets just before
 * sending. Pulling up at the list's end fetches the next page while mMoreData is true, and
 * confirming the filter window restarts at page one.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PromotionPolicyDetailAdapter;
import com.solrinix.app.bean.PolicyRelatedInfoBean;
import com.solrinix.app.bean.PromotionPolicyDetailBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;

import okhttp3.Call;

public class PromotionPolicyDetailActivity extends BaseActivity {

    /**
     * Tags stored in condition before each netUtil request, so the single response listener knows
     * which bean to parse the reply into.
     */
    private static final int RELATED_INFO = 1;
    private static final int POLICY_DETAIL = 2;

    private LinearLayout mLlStock;
    private LinearLayout mLlCity;
    private LinearLayout mLlArea;
    private LinearLayout mLlClientType;
    private LinearLayout mLlClientClass;
    private LinearLayout mLlClientName;
    private TextView mTvStock;
    private TextView mTvCity;
    private TextView mTvArea;
    private TextView mTvClientType;
    private TextView mTvClientClass;
    private TextView mTvClientName;
    private ImageButton mIbBack;
    private TextView mTvSearch;
    private RelativeLayout mRlTitle;
    private PullToRefreshListView mLvDispatchList;
    private ImageView mIvClientName;
    private ImageView mIvClientClass;
    private ImageView mIvClientType;
    private ImageView mIvArea;
    private ImageView mIvCity;
    private ImageView mIvStock;

    private CompoundConditionWindow mCompoundConditionWindow;
    /**
     * Last page number requested. getDetail increments it before sending, so a reset to 0 makes
     * the next request ask for page 1.
     */
    private int pageNo = 0;
    /**
     * Whether another page exists, set from each list reply. It starts false, so a pull before the
     * first page arrives only shows the no-more-data toast.
     */
    private boolean mMoreData;
    private PromotionPolicyDetailAdapter mAdapter;
    /**
     * Policy id from the launching intent's "id" extra. It is sent as id for the related info and
     * as parentId for the list.
     */
    private String mId = "";
    /**
     * Most recently shown formula dialog; the close icon dismisses whatever this field holds at
     * the moment it is tapped.
     */
    private MyDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_policy_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Order matters: initData needs the list view found by initView, and setListenter needs
        // the adapter and filter window that initData creates.
        initView();
        initData();
        setListenter();
        judgeNetWork();
        // isConnected is read right after judgeNetWork() runs, the same pattern used before every
        // request here; nothing is requested when the check fails.
        if (isConnected) {
            myProgressDialog.show();
            getRelatedInfo();
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvSearch = (TextView) findViewById(R.id.tvSearch);
        mRlTitle = (RelativeLayout) findViewById(R.id.rlTitle);
        mTvClientName = (TextView) findViewById(R.id.tvClientName);
        mTvClientClass = (TextView) findViewById(R.id.tvClientClass);
        mTvClientType = (TextView) findViewById(R.id.tvClientType);
        mTvArea = (TextView) findViewById(R.id.tvArea);
        mTvCity = (TextView) findViewById(R.id.tvCity);
        mTvStock = (TextView) findViewById(R.id.tvStock);
        mLlClientName = (LinearLayout) findViewById(R.id.llClientName);
        mLlClientClass = (LinearLayout) findViewById(R.id.llClientClass);
        mLlClientType = (LinearLayout) findViewById(R.id.llClientType);
        mLlArea = (LinearLayout) findViewById(R.id.llArea);
        mLlCity = (LinearLayout) findViewById(R.id.llCity);
        mLlStock = (LinearLayout) findViewById(R.id.llStock);
        mIvClientName = (ImageView) findViewById(R.id.ivClientName);
        mIvClientClass = (ImageView) findViewById(R.id.ivClientClass);
        mIvClientType = (ImageView) findViewById(R.id.ivClientType);
        mIvArea = (ImageView) findViewById(R.id.ivArea);
        mIvCity = (ImageView) findViewById(R.id.ivCity);
        mIvStock = (ImageView) findViewById(R.id.ivStock);
        mLvDispatchList = (PullToRefreshListView) findViewById(R.id.lvDispatchList);
    }

    private void initData() {
        // getStringExtra returns null when the extra is absent, and the value is passed on to the
        // requests unchanged.
        mId = getIntent().getStringExtra("id");
        mAdapter = new PromotionPolicyDetailAdapter(this);
        mLvDispatchList.setAdapter(mAdapter);
        // Only pulling up from the bottom triggers onRefresh, which is used solely to load the
        // next page.
        mLvDispatchList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // Filter categories for the window's left column. getDetail looks up their selections by
        // the bare category names, without the bracketed numbers.
        String[] left = {"类型(2)", "品牌(2)", "规格(2)", "花纹(2)", "口寸(1)"};
        mCompoundConditionWindow.setLeftCondition(left);
        mCompoundConditionWindow.showSearchTie(true);
    }

    private void setListenter() {
        mIbBack.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvClientName.setOnClickListener(this);
        mTvClientClass.setOnClickListener(this);
        mTvClientType.setOnClickListener(this);
        mTvArea.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
        mTvStock.setOnClickListener(this);
        mIvClientName.setOnClickListener(this);
        mIvClientClass.setOnClickListener(this);
        mIvClientType.setOnClickListener(this);
        mIvArea.setOnClickListener(this);
        mIvCity.setOnClickListener(this);
        mIvStock.setOnClickListener(this);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mLvDispatchList.setOnRefreshListener(mOnRefreshListener);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Joins the array with commas and no spaces. For example {"A", "B C"} gives "[A, B C]", then
     * "[A,BC]", then "A,BC", so spaces inside elements are dropped too. An empty array yields "[]"
     * and thus "", and null returns "" directly, so either case leaves its row hidden.
     */
    private String arrayToString(String[] data) {
        if (data == null) {
            return "";
        }
        String result = Arrays.toString(data).replace(" ", "");
        return result.substring(1, result.length() - 1);
    }

    /**
     * Item taps open the child policy screen for the tapped item's id. Formula taps show that
     * item's formula popup.
     */
    private PromotionPolicyDetailAdapter.OnItemClickListener mOnItemClickListener = new PromotionPolicyDetailAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            Intent intent = new Intent(PromotionPolicyDetailActivity.this, PromotionPolicyChildActivity.class);
            intent.putExtra("id", mAdapter.getItem(position).getId());
            startActivity(intent);
        }

        @Override
        public void onFormulaClick(View v, int position) {
            showFormulaDialog(mAdapter.getItem(position).getId());
        }
    };

    /**
     * Shows the dialog at once with an empty message and fills tvMsg when the reply arrives. State
     * "1" means success and data holds the text to show; otherwise the server message is
     * displayed. Both callbacks return early once the activity is finishing, so no toast or view
     * update follows a closed screen.
     */
    protected void showFormulaDialog(String id) {
        View view = View.inflate(this, R.layout.dialog_policy_formula, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.dialog_ivClose);
        final TextView tvMsg = (TextView) view.findViewById(R.id.dialog_tvMsg);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        OkHttpUtils.post().
                url(base_url + "/PhoneSalesPolicyAction.do?method=getSalesPolicyGoodsNewFormula").
                addParams("tokenId", tokenId).
                addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)).
                addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (isFinishing()) {
                    return;
                }
                try {
                    SuccessBackBean successBackBean = ParseUtils.parseJson(response, SuccessBackBean.class);
                    if ("1".equals(successBackBean.getState())) {
                        tvMsg.setText(successBackBean.getData());
                    } else {
                        ZCUtils.showMsg(PromotionPolicyDetailActivity.this, successBackBean.getMessage());
                    }
                } catch (Exception e) {
                    Toast.makeText(PromotionPolicyDetailActivity.this, "出现了一些问题，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (isFinishing()) {
                    return;
                }
                Toast.makeText(PromotionPolicyDetailActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
            }
        });
        // Created after the request is queued. The response callback only touches the final tvMsg,
        // so it does not depend on this dialog having been shown yet.
        dialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        dialog.show();
    }


    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // With more pages, the spinner stays until the list reply calls onRefreshComplete.
            // Otherwise the indicator is reset and a no-more-data toast is shown after one second.
            if (mMoreData) {
                judgeNetWork();
                if (isConnected) {
                    myProgressDialog.show();
                    getDetail();
                }
            } else {
                mLvDispatchList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLvDispatchList.onRefreshComplete();
                        ToastUtil.showShortToast("无更多数据");
                    }
                }, 1000);
            }
        }
    };

    /**
     * Only onEnter acts: it closes the window, empties the list and restarts paging at page 1 with
     * the current selections. The other callbacks do nothing.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onEnter(View view) {
            mCompoundConditionWindow.dismiss();
            mAdapter.clear();
            pageNo = 0;
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getDetail();
            }
        }

        @Override
        public void onClear(View view) {

        }

        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Sent from onCreate; its successful reply triggers the first list load.
     */
    private void getRelatedInfo() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", mId);
        condition = RELATED_INFO;
        String url = base_url + "/PhoneSalesPolicyAction.do?method=getClientsInfo";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * pageNo is incremented when the request is built, not when it succeeds, so the number sent is
     * always one past the previous request. Each filter parameter carries the ids chosen in the
     * window for that category.
     */
    private void getDetail() {
        RequestParams params = new RequestParams();
        pageNo += 1;
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("parentId", mId);
        params.addBodyParameter("tagId", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("typeId", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("standardId", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("patternId", mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("mouthSizeId", mCompoundConditionWindow.getConditionIds("口寸"));
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = POLICY_DETAIL;
        String url = base_url + "/PhoneSalesPolicyAction.do?method=getSalesPolicyGoodsNewList";
        netUtil.getNetGetRequest(url, params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String flag) {
            // Replies arriving after finish are dropped before any dialog or view is touched.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            try {
                // The branch depends on the tag of the request sent most recently, not on the
                // reply's content.
                if (condition == RELATED_INFO) {
                    PolicyRelatedInfoBean relatedInfoBean = ParseUtils.parseJson(result, PolicyRelatedInfoBean.class);
                    // State 1 means success. Otherwise the server message is shown and no list
                    // load starts.
                    if (relatedInfoBean.getState() == 1) {
                        // A row is made visible only when its joined names are non-empty, and
                        // nothing here hides a row again.
                        if (!TextUtils.isEmpty(arrayToString(relatedInfoBean.getClientNames()))) {
                            mLlClientName.setVisibility(View.VISIBLE);
                            mTvClientName.setText(arrayToString(relatedInfoBean.getClientNames()));
                        }
                        if (!TextUtils.isEmpty(arrayToString(relatedInfoBean.getClientSortNames()))) {
                            mLlClientClass.setVisibility(View.VISIBLE);
                            mTvClientClass.setText(arrayToString(relatedInfoBean.getClientSortNames()));
                        }
                        if (!TextUtils.isEmpty(arrayToString(relatedInfoBean.getClientTypeNames()))) {
                            mLlClientType.setVisibility(View.VISIBLE);
                            mTvClientType.setText(arrayToString(relatedInfoBean.getClientTypeNames()));
                        }
                        if (!TextUtils.isEmpty(arrayToString(relatedInfoBean.getAreaNames()))) {
                            mLlArea.setVisibility(View.VISIBLE);
                            mTvArea.setText(arrayToString(relatedInfoBean.getAreaNames()));
                        }
                        if (!TextUtils.isEmpty(arrayToString(relatedInfoBean.getClientCityNames()))) {
                            mLlCity.setVisibility(View.VISIBLE);
                            mTvCity.setText(arrayToString(relatedInfoBean.getClientCityNames()));
                        }
                        if (!TextUtils.isEmpty(arrayToString(relatedInfoBean.getComWarehouseNames()))) {
                            mLlStock.setVisibility(View.VISIBLE);
                            mTvStock.setText(arrayToString(relatedInfoBean.getComWarehouseNames()));
                        }
                        //重新加载政策列表
                        mAdapter.clear();
                        // Clearing the adapter and resetting to 0 makes the first getDetail
                        // request page 1 into an empty list.
                        pageNo = 0;
                        judgeNetWork();
                        if (isConnected) {
                            myProgressDialog.show();
                            getDetail();
                        }
                    } else {
                        ZCUtils.showMsg(PromotionPolicyDetailActivity.this, relatedInfoBean.getMessage());
                    }
                } else if (condition == POLICY_DETAIL) {
                    PromotionPolicyDetailBean promotionPolicyDetailBean = ParseUtils.parseJson(result, PromotionPolicyDetailBean.class);
                    if (promotionPolicyDetailBean.getState() == 1) {
                        // A missing or empty data list ends paging and shows the empty-data notice
                        // instead of adding rows.
                        if (promotionPolicyDetailBean.getData() == null || (promotionPolicyDetailBean.getData() != null && promotionPolicyDetailBean.getData().size() == 0)) {
                            mMoreData = false;
                            ZCUtils.showMsg(PromotionPolicyDetailActivity.this, "暂无数据");
                            return;
                        }
                        // The last page is reached when the reply's pageNo equals totalPage. For
                        // example, page 3 of 3 clears mMoreData, while page 2 of 3 sets it.
                        if (promotionPolicyDetailBean.getPageNo() == promotionPolicyDetailBean.getTotalPage()) {
                            mMoreData = false;
                        } else {
                            mMoreData = true;
                        }
                        // Rows are appended, so earlier pages stay. Only onEnter and the
                        // related-info reply clear the adapter.
                        mAdapter.addDataList(promotionPolicyDetailBean.getData());
                        mLvDispatchList.onRefreshComplete();
                    } else {
                        mLvDispatchList.onRefreshComplete();
                        ZCUtils.showMsg(PromotionPolicyDetailActivity.this, promotionPolicyDetailBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or applying a reply opens the shared alert with a
                // login-timeout message. The null check means it is opened only once. Its second
                // button is hidden, and OK finishes every activity through activityManager.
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
        public void onResponseFailure(String error, String flag) {
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            // Stops the pull indicator in every failure case, so the list can be pulled again.
            mLvDispatchList.onRefreshComplete();
            // The error text is matched by substring: timeouts and refused connections get fixed
            // messages, and any other text is shown as is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(PromotionPolicyDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(PromotionPolicyDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(PromotionPolicyDetailActivity.this, error);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // One handler serves the title bar, every info row's text and icon, and the alert buttons.
        // Each info row opens ConditionSelectionActivity read-only (isModify false) with its
        // title, passing the row's displayed comma-joined names as both ids and names.
        int id = v.getId();
        if (id == R.id.ibBack) {
            this.finish();
        } else if (id == R.id.tvSearch) {
            // Anchors the filter window to the title bar.
            mCompoundConditionWindow.show(mRlTitle, 0, 0);
        } else if (id == R.id.tvClientName || id == R.id.ivClientName) {
            Intent intent = new Intent(this, ConditionSelectionActivity.class);
            intent.putExtra("title", "客户名称");
            intent.putExtra("ids", mTvClientName.getText().toString());
            intent.putExtra("names", mTvClientName.getText().toString());
            intent.putExtra("isModify", false);
            startActivity(intent);
        } else if (id == R.id.tvClientClass || id == R.id.ivClientClass) {
            Intent intent = new Intent(this, ConditionSelectionActivity.class);
            intent.putExtra("title", "客户分类");
            intent.putExtra("ids", mTvClientClass.getText().toString());
            intent.putExtra("names", mTvClientClass.getText().toString());
            intent.putExtra("isModify", false);
            startActivity(intent);
        } else if (id == R.id.tvClientType || id == R.id.ivClientType) {
            Intent intent = new Intent(this, ConditionSelectionActivity.class);
            intent.putExtra("title", "客户类型");
            intent.putExtra("ids", mTvClientType.getText().toString());
            intent.putExtra("names", mTvClientType.getText().toString());
            intent.putExtra("isModify", false);
            startActivity(intent);
        } else if (id == R.id.tvArea || id == R.id.ivArea) {
            Intent intent = new Intent(this, ConditionSelectionActivity.class);
            intent.putExtra("title", "客户区域");
            intent.putExtra("ids", mTvArea.getText().toString());
            intent.putExtra("names", mTvArea.getText().toString());
            intent.putExtra("isModify", false);
            startActivity(intent);
        } else if (id == R.id.tvCity || id == R.id.ivCity) {
            Intent intent = new Intent(this, ConditionSelectionActivity.class);
            intent.putExtra("title", "客户(市)");
            intent.putExtra("ids", mTvCity.getText().toString());
            intent.putExtra("names", mTvCity.getText().toString());
            intent.putExtra("isModify", false);
            startActivity(intent);
        } else if (id == R.id.tvStock || id == R.id.ivStock) {
            Intent intent = new Intent(this, ConditionSelectionActivity.class);
            intent.putExtra("title", "仓库");
            intent.putExtra("ids", mTvStock.getText().toString());
            intent.putExtra("names", mTvStock.getText().toString());
            intent.putExtra("isModify", false);
            startActivity(intent);
        } else if (id == R.id.btn_alert_ok) {
            // These ids are the shared alert's buttons. OK closes the alert and finishes all
            // activities; the other button only closes it.
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        } else if (id == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }
}
