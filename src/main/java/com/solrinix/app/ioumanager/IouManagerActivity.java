/*
 * Shows a paged, filterable list of IOU records and opens the detail page of a record with qysSign
 * "1" in a web activity. onCreate binds the views, initData sets up the list, the pager and the
 * status popup, and then the first page is requested. getDataList, getStatus and getDetail each
 * set condition before sending, and the one shared network listener uses that value to decide how
 * to parse the reply. Searches and popup choices reset pageNo to 1 and clear retailStoreList
 * before refetching, because a successful list reply appends to that list. Status options are
 * fetched the first time a status popup is filled.
 */
package com.solrinix.app.ioumanager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.AgentWebActivity;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PopItemAdapter;
import com.solrinix.app.bean.PopuItemBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 欠条管理
 */

public class IouManagerActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.tv_iouStatus)
    TextView tv_iouStatus;
    @BindView(R.id.tv_finishStatus)
    TextView tv_finishStatus;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_shaixuan)
    LinearLayout ll_shaixuan;
    /**
     * These are the request kinds stored in condition before each request; GET_DETAIL is also the
     * request code used when the detail page is started.
     */
    private static final int GET_DATA = 1;
    private static final int GET_STATUS = 2;
    private static final int GET_DETAIL = 3;
    /**
     * pageNo is the page last requested and starts at 1; totalPage comes from each list reply and
     * limits load-more.
     */
    private int pageNo = 1;
    private int totalPage = 1;
    private IouManagerAdapter listAdapter;
    /**
     * The backing list is shared by reference with listAdapter, so changes show only after
     * notifyDataSetChanged.
     */
    private List<IouManagerBean.DataBean> retailStoreList = new ArrayList<>();
    /**
     * One listener serves all three requests. On success it dismisses the progress dialog and
     * stops the load-more footer before parsing, so both end even when parsing throws.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String tag) {
            // A reply that arrives after the activity has begun finishing is ignored, so no view
            // of a closing screen is touched.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            try {
                if (condition == GET_DATA) {
                    IouManagerBean listBean = ParseUtils.parseJson(json, IouManagerBean.class);
                    // State "1" marks success; on any other state the server message is shown and
                    // the list is left unchanged.
                    if (listBean.getState().equals("1")) {
                        totalPage = listBean.getTotalPage();
                        List<IouManagerBean.DataBean> pageList = listBean.getData();
                        retailStoreList.addAll(pageList);
                        // The empty-data toast fires only for page 1; an empty later page adds
                        // nothing and shows nothing.
                        if (pageNo == 1) {
                            if (pageList.size() == 0) {
                                ToastUtil.showShortToast("没有数据");
                            }
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(IouManagerActivity.this, listBean.getMessage());
                    }
                } else if (condition == GET_STATUS) {
                    // The reply is stored and the popup is refilled at once, because initPopuDatas
                    // sent this request when no statuses were loaded.
                    iouStatusBean = ParseUtils.parseJson(json, IouStatusBean.class);
                    initPopuDatas();
                } else if (condition == GET_DETAIL) {
                    // A reply without a state, qysUrl or message key throws and falls into the
                    // catch block below.
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getString("state").equals("1")) {
                        String qysUrl = jsonObject.getString("qysUrl");
                        Intent i = new Intent(IouManagerActivity.this, AgentWebActivity.class);
                        i.putExtra("url", qysUrl);
                        i.putExtra("title", "欠条详情");
                        startActivityForResult(i, GET_DETAIL);
                    } else {
                        ToastUtil.showShortToast(jsonObject.getString("message"));
                    }
                }
            } catch (Exception e) {
                // Any exception while handling a reply shows one dialog with the login-timeout
                // text, whose OK button finishes every activity through activityManager. The null
                // check stops a later failure from building a second dialog.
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
        public void onResponseFailure(String errot, String tag) {
            if (isFinishing())
                return;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();
            // Rolling back a failed load-more keeps pageNo on the last page that loaded. At pageNo
            // 3 a failure returns it to 2, so the next load-more asks for page 3 again.
            if (condition == GET_DATA && pageNo > 1) {
                pageNo--;
            }
            // The message is chosen from text in the error string: timeouts and refused
            // connections get fixed hints, and any other error is shown as received.
            if (errot.contains("timed out") || errot.contains("TimeoutException")) {
                ZCUtils.showMsg(IouManagerActivity.this, "连接超时，请稍候重试！");
            } else if (errot.contains("refused")) {
                ZCUtils.showMsg(IouManagerActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(IouManagerActivity.this, errot);
            }
        }
    };
    private PopupWindow popupRvWindow;
    private PopItemAdapter popItemAdapter;
    private IouStatusBean iouStatusBean;
    private List<PopuItemBean> popDatas = new ArrayList<>();
    /**
     * type records which popup is open: 1 for tv_iouStatus and 2 for tv_finishStatus. Item clicks
     * and initPopuDatas both branch on it.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iou_manager);
        ButterKnife.bind(this);
        // An optional menuTitle extra replaces the layout's title; a null or empty extra leaves
        // the title unchanged.
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        initData();
        // initData must run first, because getDataList reads the date field it fills and relies on
        // the listener it registers with netUtil.
        getDataList();
    }

    private void initData() {
        // The popup is built here, before any click, so popupRvWindow and popItemAdapter are
        // non-null when onViewClicked or initPopuDatas use them.
        initpopupRvWindow();
        // The start date defaults to the Mutils.getYm value with the suffix -01; the end date
        // keeps whatever text the layout gives it.
        tv_date1.setText(Mutils.getYm() + "-01");
        listAdapter = new IouManagerAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(IouManagerActivity.this));
        mRecyclerView.setAdapter(listAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Only load-more is enabled; fresh results come from the search button or a popup choice.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With pageNo 2 and totalPage 3, pageNo becomes 3 and that page is fetched. Once
                // pageNo reaches 3 the toast is shown and the footer closes after 500 ms without a
                // request.
                if (pageNo < totalPage) {
                    // 加载更多
                    pageNo++;
                    getDataList();
                } else {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                }
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String qysSign = retailStoreList.get(position).getQysSign();
                // Only records whose qysSign is exactly "1" request the detail page; tapping any
                // other record does nothing.
                if (!TextUtils.isEmpty(qysSign) && qysSign.equals("1")) {
                    getDetail(retailStoreList.get(position).getId());
                }
            }
        });
    }

    /**
     * Sends the current filters with pageNo. Whether this is a new search or the next page depends
     * on how the caller set pageNo and retailStoreList beforehand.
     */
    public void getDataList() {
        myProgressDialog.show();
        condition = GET_DATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("date1", tv_date1.getText().toString());
        params.addBodyParameter("date2", tv_date2.getText().toString());
        // Removing the "全部" text turns that popup entry into an empty filter; any other chosen
        // status is sent as its display text.
        params.addBodyParameter("qysStateStr", tv_iouStatus.getText().toString().replace("全部", ""));
        params.addBodyParameter("repayStateStr", tv_finishStatus.getText().toString().replace("全部", ""));
        netUtil.getNetGetRequest(base_url + "/ComClientDebtAction.do?method=listClientDebt", params);
    }

    /**
     * Fetches the option lists for both status popups in one reply.
     */
    public void getStatus() {
        myProgressDialog.show();
        condition = GET_STATUS;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(base_url + "/ComClientDebtAction.do?method=getDebtState", params);
    }

    /**
     * Asks the server for the detail page address of one record; a successful reply opens that
     * address in AgentWebActivity.
     */
    public void getDetail(String id) {
        myProgressDialog.show();
        condition = GET_DETAIL;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/ComClientDebtAction.do?method=getQysUrl", params);
    }

    @OnClick({R.id.ib_back, R.id.tv_iouStatus, R.id.tv_finishStatus, R.id.btn_search, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // Clears both dates at once; the next search then sends them as empty values.
            case R.id.iv_clear_date1:
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_date1:
                // The picker starts from the field's current text and is given tv_date1 as its
                // target field.
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this, tv_date1.getText().toString());
                dateTimePickDialogUtil.dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(this, tv_date2.getText().toString());
                dateTimePickDialogUtil2.dateTimePicKDialog(tv_date2, null);
                break;
            case R.id.btn_search:
                // Clearing and notifying before the request removes the old rows while the first
                // page of the new search loads.
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_iouStatus:
                // type must be set before initPopuDatas, which fills popDatas from the list that
                // type selects; the popup drops below the filter bar only if it is not already
                // open.
                type = 1;
                initPopuDatas();
                if (!popupRvWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupRvWindow, ll_shaixuan, 0, 0);
                }
                break;
            case R.id.tv_finishStatus:
                type = 2;
                initPopuDatas();
                if (!popupRvWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupRvWindow, ll_shaixuan, 0, 0);
                }
                break;
        }
    }

    private void initpopupRvWindow() {
        // The null check builds the popup only on the first call; later calls do nothing.
        if (popupRvWindow == null) {
            View popupView = View.inflate(IouManagerActivity.this, R.layout.popup_rv, null);
            RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.pop_recycler);
            LinearLayout pop_bottom = (LinearLayout) popupView.findViewById(R.id.pop_bottom);
            recyclerView.setLayoutManager(new GridLayoutManager(IouManagerActivity.this, 3));
            popItemAdapter = new PopItemAdapter(popDatas);
            popItemAdapter.setMall(isMall());
            popItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The chosen name goes into the field that opened the popup. Then the list
                    // restarts at page 1 with that filter, and the popup closes.
                    if (type == 1) {
                        tv_iouStatus.setText(popDatas.get(position).getName());
                    } else if (type == 2) {
                        tv_finishStatus.setText(popDatas.get(position).getName());
                    }
                    popItemAdapter.setCurrentSelected(position);
                    pageNo = 1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                    popupRvWindow.dismiss();
                }
            });
            recyclerView.setAdapter(popItemAdapter);
            pop_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 底部关闭
                    popupRvWindow.dismiss();
                }
            });

            popupRvWindow = new PopupWindow(IouManagerActivity.this);
            popupRvWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setContentView(popupView);

            // A transparent background, together with outside touch and focus, lets a tap outside
            // the popup or the back key dismiss it.
            popupRvWindow.setOutsideTouchable(true);
            popupRvWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupRvWindow.setBackgroundDrawable(dw);
        }
    }

    /**
     * Rebuilds popDatas for the current type: the server's options in order, then a final "全部"
     * item. The index whose text equals the field's current text is marked selected; with options
     * A and B and the field showing B, popDatas becomes A, B, 全部 and index 1 is selected. If no
     * statuses are loaded, the list stays empty and getStatus is sent, and its reply calls this
     * method again.
     */
    private void initPopuDatas() {
        popDatas.clear();
        if (iouStatusBean != null) {
            List<String> strings = null;
            if (type == 1) {
                strings = iouStatusBean.getQysStateStrArr();
                for (int i = 0; i < strings.size(); i++) {
                    if (strings.get(i).equals(tv_iouStatus.getText().toString())) {
                        popItemAdapter.setCurrentSelected(i);
                    }
                    PopuItemBean pb = new PopuItemBean(strings.get(i), "");
                    popDatas.add(pb);
                }
                PopuItemBean pb = new PopuItemBean("全部", "");
                popDatas.add(pb);
            } else {
                strings = iouStatusBean.getRepayStateStrArr();
                for (int i = 0; i < strings.size(); i++) {
                    if (strings.get(i).equals(tv_finishStatus.getText().toString())) {
                        popItemAdapter.setCurrentSelected(i);
                    }
                    PopuItemBean pb = new PopuItemBean(strings.get(i), "");
                    popDatas.add(pb);
                }
                PopuItemBean pb = new PopuItemBean("全部", "");
                popDatas.add(pb);
            }
        } else {
            getStatus();
        }
        // The adapter is notified on both paths, so a popup opened before the statuses arrive
        // shows an empty grid instead of stale options.
        popItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

    }
}
