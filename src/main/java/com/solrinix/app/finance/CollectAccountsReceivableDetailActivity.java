/*
 * Shows a paged list of receivable detail rows fetched from the server, with its filters taken
 * from the launching intent. onCreate builds the view, the repayment-type popup and its options,
 * then requests page 1. The title and the isItem flag choose the column headers, the row layout
 * and which search button and filter are shown. getDataForNet sends the dates, the intent filters
 * and the current page. The response listener appends rows to the list the adapter shares and sets
 * the total. The search buttons and the popup reset pageNo and empty that list before fetching
 * again, and load-more steps pageNo up to totalPage.
 */
package com.solrinix.app.finance;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PopItemAdapter;
import com.solrinix.app.bean.CollectAccountsReceivableBean;
import com.solrinix.app.bean.PopuItemBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class CollectAccountsReceivableDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_list_title12)
    TextView tv_list_title12;
    @ViewInject(R.id.tv_list_title13)
    TextView tv_list_title13;
    @ViewInject(R.id.tv_list_title22)
    TextView tv_list_title22;
    @ViewInject(R.id.tv_list_title23)
    TextView tv_list_title23;
    @ViewInject(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @ViewInject(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @ViewInject(R.id.tv_sum_title)
    TextView tv_sum_title;
    /**
     * Read once from the "title" extra. Its value ("本期还款" or "本期欠款") decides the headers, the sum
     * label, which sign parameter is sent and which money field the total and the rows use.
     */
    private String title;

    private CollectDetailAdapter mAdapter;
    /**
     * This same list instance is handed to CollectDetailAdapter, so adding to it or clearing it
     * here changes the rows directly. Pages build up in it until a new search clears it.
     */
    private List<CollectAccountsReceivableBean.CAReceivableEntity> cAReceivableresult = new ArrayList<>();
    /**
     * Pages are one-based. Load-more raises pageNo, a failed request lowers it again, and a search
     * or a filter change sets it back to 1.
     */
    private int pageNo = 1;
    /**
     * Replaced by the server's totalPage on each successful response. Load-more compares pageNo
     * against it.
     */
    private int totalPage = 1;

    //日期
    @ViewInject(R.id.tv_date1)
    TextView tv_date1;

    @ViewInject(R.id.tv_date2)
    TextView tv_date2;

    @ViewInject(R.id.iv_clear_date)
    private ImageView iv_clear_date;

    @ViewInject(R.id.btn_search)
    Button btn_search;

    @ViewInject(R.id.btn_search2)
    Button btn_search2;

    @ViewInject(R.id.tv_sum)
    TextView tv_sum;

    //汇款方式
    @ViewInject(R.id.ll_condition)
    LinearLayout ll_condition;
    @ViewInject(R.id.tv_condition)
    TextView tv_condition;
    /**
     * Holds the value of the chosen popup option: "0", "1" or "2". It is sent only for "本期还款" and
     * is copied into the adapter so that the rows and the total pick the same money field.
     */
    private String hkTypeSign = "0";//全部
    private PopupWindow popupRvWindow;
    private PopItemAdapter popItemAdapter;

    @ViewInject(R.id.ll_client)
    LinearLayout ll_client;

    @ViewInject(R.id.tv_client)
    TextView tv_client;

    @ViewInject(R.id.ll_item)
    LinearLayout ll_item;

    @ViewInject(R.id.ll_item2)
    LinearLayout ll_item2;

    /**
     * The order matters. Views must be injected before initView uses them, and initpopupRvWindow
     * must run before initPopuDatas, which notifies the popItemAdapter that the first one creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_collect_accounts_receivable_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Fills every @ViewInject field. Any code that touches those fields has to run after this
        // call.
        ViewUtils.inject(this);
        initView();
        initpopupRvWindow();
        initPopuDatas();
        // Page 1 is requested only if isConnected is true after this call. Otherwise the list
        // stays empty until a search button or a popup option is pressed.
        judgeNetWork();
        if (isConnected) {
            getDataForNet();
        }

    }

    private void initView() {
        mRadioGroup.setVisibility(View.GONE);

        title = getIntent().getStringExtra("title");
        mTextViewTitle.setText(title + "明细");
        tv_date1.setOnClickListener(this);
        tv_date2.setOnClickListener(this);
        iv_clear_date.setOnClickListener(this);
        tv_condition.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        btn_search2.setOnClickListener(this);

        // Registered before any request so that the responses reach this screen's handler.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        final String type = getIntent().getStringExtra("type");
        boolean isItem = getIntent().getBooleanExtra("isItem", false);
        String date1 = getIntent().getStringExtra("date1");
        String date2 = getIntent().getStringExtra("date2");
        // Dates passed in by the caller prefill the pickers. These TextViews are also where
        // getDataForNet reads date1 and date2 from.
        if (!TextUtils.isEmpty(date1)) {
            tv_date1.setText(date1);
        }
        if (!TextUtils.isEmpty(date2)) {
            tv_date2.setText(date2);
        }
        // isItem picks the per-item layout (ll_item2 with item_connect_detail2) or the grouped
        // layout (ll_item with item_connect_detail). In both branches "本期还款" shows the type filter
        // and btn_search2, while "本期欠款" hides the filter and shows btn_search. Both buttons run
        // the same search in onClick.
        if (isItem) {
            ll_client.setVisibility(View.VISIBLE);
            ll_item.setVisibility(View.GONE);
            ll_item2.setVisibility(View.VISIBLE);
            mAdapter = new CollectDetailAdapter(R.layout.item_connect_detail2, cAReceivableresult);
            mAdapter.setItem(isItem);
            mAdapter.setTitle(title);
            mAdapter.setHkTypeSign(hkTypeSign);
            if (title.equals("本期还款")) {
                tv_list_title22.setText("还款方式");
                tv_list_title23.setText("还款金额");
                tv_sum_title.setText("本期还款合计：");
                ll_condition.setVisibility(View.VISIBLE);
                btn_search.setVisibility(View.GONE);
                btn_search2.setVisibility(View.VISIBLE);
            } else if (title.equals("本期欠款")) {
                tv_list_title22.setText("欠款来源");
                tv_list_title23.setText("欠款金额");
                tv_sum_title.setText("本期欠款合计：");
                ll_condition.setVisibility(View.GONE);
                btn_search.setVisibility(View.VISIBLE);
                btn_search2.setVisibility(View.GONE);
            }
        } else {
            // The first column header follows the type: a client list or a department list. Any
            // other type keeps the layout's own header text.
            if (type.equals("client")) {
                tv_list_title12.setText("客户名称");
            } else if (type.equals("comDepartment")) {
                tv_list_title12.setText("部门");
            }
            ll_client.setVisibility(View.GONE);
            ll_item.setVisibility(View.VISIBLE);
            ll_item2.setVisibility(View.GONE);
            // This may be overridden just below: "本期欠款" hides the filter again.
            ll_condition.setVisibility(View.VISIBLE);
            btn_search2.setVisibility(View.GONE);
            mAdapter = new CollectDetailAdapter(R.layout.item_connect_detail, cAReceivableresult);
            mAdapter.setItem(isItem);
            mAdapter.setTitle(title);
            mAdapter.setHkTypeSign(hkTypeSign);
            if (title.equals("本期还款")) {
                tv_list_title13.setText("还款金额");
                tv_sum_title.setText("本期还款合计：");
                ll_condition.setVisibility(View.VISIBLE);
                btn_search.setVisibility(View.GONE);
                btn_search2.setVisibility(View.VISIBLE);
            } else if (title.equals("本期欠款")) {
                tv_list_title13.setText("欠款金额");
                tv_sum_title.setText("本期欠款合计：");
                ll_condition.setVisibility(View.GONE);
                btn_search.setVisibility(View.VISIBLE);
                btn_search2.setVisibility(View.GONE);
            }
        }


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh is turned off. New data comes only from paging or from a search, which
        // restarts at page 1.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with totalPage 3 the pulls load pages 2 and 3, and the next pull
                // only shows the toast and closes the footer after 500 ms. If totalPage is 0,
                // pageNo 1 is already >= 0, so no request is sent.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // The page is raised before the request goes out. onResponseFailure lowers it
                    // again, so a failed page is fetched again on the next pull.
                    ++pageNo;
                    getDataForNet();
                }
            }
        });

    }

    /**
     * Builds the query from the current page, the token, the shop id, the two date texts and
     * filter ids that are copied unchanged from the intent, then sends it. The results come back
     * through mOnResponseNetFinishListener.
     */
    private void getDataForNet() {

        myProgressDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("pageNo", pageNo + "");
        requestParams.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string in place of a null default shop id.
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        Intent intent = getIntent();
        // The dates are read from the views, not from the intent, so a date the user picked or
        // cleared is what gets sent.
        requestParams.addBodyParameter("date1", tv_date1.getText().toString());
        requestParams.addBodyParameter("date2", tv_date2.getText().toString());
        requestParams.addBodyParameter("comIds", intent.getStringExtra("comIds"));
        requestParams.addBodyParameter("comDepartmentIds", intent.getStringExtra("comDepartmentIds"));
        requestParams.addBodyParameter("comPersonnelIds", intent.getStringExtra("comPersonnelIds"));
        requestParams.addBodyParameter("comPersonnelIdsForClient", intent.getStringExtra("comPersonnelIdsForClient"));
        requestParams.addBodyParameter("provinceIds", intent.getStringExtra("provinceIds"));
        requestParams.addBodyParameter("cityIds", intent.getStringExtra("cityIds"));
        requestParams.addBodyParameter("countyIds", intent.getStringExtra("countyIds"));
        requestParams.addBodyParameter("areaIds", intent.getStringExtra("areaIds"));
        requestParams.addBodyParameter("isShowZero4YMoney", intent.getStringExtra("isShowZero4YMoney"));
        requestParams.addBodyParameter("type", intent.getStringExtra("type"));
        // The caller's title text decides whether clientOrSortId is sent as clientId or as
        // clientSortId. The comparison is against the exact string, spaces included.
        if (intent.getStringExtra("tvCAReceivableTitle").equals("客        户")) {
            requestParams.addBodyParameter("clientId", intent.getStringExtra("clientOrSortId"));
        } else {
            requestParams.addBodyParameter("clientSortId", intent.getStringExtra("clientOrSortId"));
        }

        // At most one sign is sent: the current hkTypeSign for "本期还款", a fixed "0" qkTypeSign for
        // "本期欠款", and neither for any other title.
        if (title.equals("本期还款")) {
            requestParams.addBodyParameter("hkTypeSign", hkTypeSign);
        } else if (title.equals("本期欠款")) {
            requestParams.addBodyParameter("qkTypeSign", "0");
        }
        netUtil.getNetGetRequest(base_url + "/PhoneMustIncomeCollectAction.do?method=pagedQuery4App", requestParams);

    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String str_result, String extra) {
            // Once the activity is finishing, its views are left alone.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Called on every response, including the first page, so the load-more footer always
            // stops spinning.
            mSmartRefreshLayout.finishLoadMore();
            try {
                CollectAccountsReceivableBean collectAccountsReceivableBean = ParseUtils.parseJson(str_result, CollectAccountsReceivableBean.class);
                // State 1 means success. Any other state only shows the server message, and the
                // list is left as it was.
                if (collectAccountsReceivableBean.getState() == 1) {
                    totalPage = collectAccountsReceivableBean.getTotalPage();
                    // A totalPage of 0 shows "暂无数据" and a sum of "0". The result rows are still
                    // appended below.
                    if (collectAccountsReceivableBean.getTotalPage() == 0) {
                        ZCUtils.showMsg(CollectAccountsReceivableDetailActivity.this, "暂无数据");
                        tv_sum.setText("0");
                    } else {
                        // The total follows the same field choice as CollectDetailAdapter.convert:
                        // "1" gives the XJ sum, "2" gives the CZ sum, and anything else gives the
                        // overall sum. "本期欠款" uses the Q sum.
                        if (title.equals("本期还款")) {
                            if (hkTypeSign.equals("1")) { // 1 现金
                                tv_sum.setText(collectAccountsReceivableBean.getSumHMoneyXJ());
                            } else if (hkTypeSign.equals("2")) { // 2 冲账
                                tv_sum.setText(collectAccountsReceivableBean.getSumHMoneyCZ());
                            } else {
                                tv_sum.setText(collectAccountsReceivableBean.getSumHMoney());
                            }
                        } else {
                            tv_sum.setText(collectAccountsReceivableBean.getSumQMoney());
                        }
                    }
                    // Appends rather than replaces. A search clears the list first, which is what
                    // makes page 1 start a fresh list.
                    cAReceivableresult.addAll(collectAccountsReceivableBean.getResult());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(CollectAccountsReceivableDetailActivity.this, collectAccountsReceivableBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or showing the result is treated as a login timeout.
                // The dialog is built only while alertDialog is still null, so repeated failures
                // do not stack dialogs, and its OK button closes all activities.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String extra) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            // Undoes the increment from load-more. Page 1 never drops below 1.
            if (pageNo > 1) {
                --pageNo;
            }

            // The failure is classified by matching substrings of the error text. Anything
            // unmatched is shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(CollectAccountsReceivableDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(CollectAccountsReceivableDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(CollectAccountsReceivableDetailActivity.this, error);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Clicks that come in too quickly after the last one are dropped.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_date1:
                DateTimePickDialogUtil dateTimePickDialogUtil
                        = new DateTimePickDialogUtil(CollectAccountsReceivableDetailActivity.this, tv_date1.getText().toString());
                dateTimePickDialogUtil.dateTimePicKDialog(tv_date1, iv_clear_date);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTimePickDialogUtil2
                        = new DateTimePickDialogUtil(CollectAccountsReceivableDetailActivity.this, tv_date2.getText().toString());
                dateTimePickDialogUtil2.dateTimePicKDialog(tv_date2, iv_clear_date);
                break;
            case R.id.iv_clear_date:
                // Clears both dates but does not fetch. The empty dates are sent with the next
                // search.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.btn_search:
            case R.id.btn_search2:
                // Resets to page 1 and notifies the adapter of the emptied list before the
                // request, so old rows do not stay on screen while it loads.
                pageNo = 1;
                cAReceivableresult.clear();
                mAdapter.notifyDataSetChanged();
                getDataForNet();
                break;
            case R.id.tv_condition:
                // Drops the popup below the filter row, but only if it is not already open.
                if (!popupRvWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupRvWindow, ll_condition, 0, 0);
                }
                break;
            case R.id.ib_baseactivity_back:
                // The back button closes this screen only. The alert's OK button, handled below,
                // closes every activity.
                finish();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Backs the popup grid. The position of an entry is the index that the item click reads its
     * value from.
     */
    private List<PopuItemBean> popDatas = new ArrayList<>();

    /**
     * The null check means the popup and its adapter are built only once.
     */
    private void initpopupRvWindow() {

        if (popupRvWindow == null) {
            View view = View.inflate(this, R.layout.popup_rv, null);
            RecyclerView pop_recycler = (RecyclerView) view.findViewById(R.id.pop_recycler);
            LinearLayout pop_bottom = (LinearLayout) view.findViewById(R.id.pop_bottom);

            pop_recycler.setLayoutManager(new GridLayoutManager(this, 3));
            popItemAdapter = new PopItemAdapter(popDatas);
            popItemAdapter.setMall(isMall());
            // Position 0 ("全部", value "0") starts selected, which matches the starting value of
            // hkTypeSign.
            popItemAdapter.setCurrentSelected(0);
            popItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    tv_condition.setText(popDatas.get(position).getName());
                    // The new sign is pushed into the adapter before the fetch, so the rows and
                    // the total change to the same field together.
                    hkTypeSign = popDatas.get(position).getValue();
                    mAdapter.setHkTypeSign(hkTypeSign);
                    popItemAdapter.setCurrentSelected(position);
                    pageNo = 1;
                    // As in the search path, the adapter is told at once that the list was emptied.
                    cAReceivableresult.clear();
                    mAdapter.notifyDataSetChanged();
                    getDataForNet();
                    popupRvWindow.dismiss();
                }
            });
            pop_recycler.setAdapter(popItemAdapter);

            // Tapping the bottom area of the popup content closes it.
            pop_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupRvWindow.dismiss();
                }
            });

            // The window fills the screen. Setting a background together with outside-touchable
            // and focusable lets outside touches and the back key dismiss it.
            popupRvWindow = new PopupWindow(this);
            popupRvWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setContentView(view);
            popupRvWindow.setOutsideTouchable(true);
            popupRvWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupRvWindow.setBackgroundDrawable(dw);

        }
    }

    /**
     * Needs popItemAdapter, so it must run after initpopupRvWindow. The values "0", "1" and "2"
     * are the ones assigned to hkTypeSign.
     */
    private void initPopuDatas() {
        popDatas.clear();
        PopuItemBean popuItemBean = new PopuItemBean("全部", "0");
        popDatas.add(popuItemBean);
        PopuItemBean popuItemBean2 = new PopuItemBean("还现", "1");
        popDatas.add(popuItemBean2);
        PopuItemBean popuItemBean3 = new PopuItemBean("冲账", "2");
        popDatas.add(popuItemBean3);
        popItemAdapter.notifyDataSetChanged();
    }


}
