/*
 * Shows a paged promotion list: each request goes through netUtil, and MyOnResponseListener
 * appends the results to beans, which SaleAdapter renders in a pull-from-end list. pageNo is
 * incremented before every request and decremented on every failure path, so a retry asks for the
 * same page. toRefresh makes the next successful response clear the list first. Loads are started
 * by onActivityCreated when visible, by setUserVisibleHint after five minutes, by refreshData, and
 * by the pull gesture. hasMoreData, derived from totalPage, makes onTouch block drags once the
 * last page has arrived.
 */
package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.SaleDetailActivity;
import com.solrinix.app.client.adapter.SaleAdapter;
import com.solrinix.app.client.bean.SalesBean;
import com.solrinix.app.client.utils.CommonUtils;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销
 *
 */
public class CxFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnTouchListener {
    private final String TAG = "CxFragment";
    private PullToRefreshListView listView;
    private SaleAdapter adapter;
    private List<SalesBean.SalesDetailBean> beans;
    private String getCXUrl;
    /**
     * Starts false, so list moves are consumed until a response reports further pages.
     */
    private boolean hasMoreData;
    private MyOnResponseListener myOnResponseListener = null;
    /**
     * Time in ms when the last request was sent; 0 means none yet, and it is reset in
     * onCreateView.
     */
    private long refreshTime = 0;
    private int pageNo = 0;
    private boolean toRefresh = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            // Five minutes is 300000 ms. Example: with a last request at time t, becoming visible
            // at t + 200000 does nothing, while at t + 400000 it reloads from page 1.
            if (refreshTime == 0 || (refreshTime != 0 && System.currentTimeMillis() - refreshTime > 1000 * 60 * 5)) {
                if (isConnected == true) {
                    myProgressDialog.show();
                    toRefresh = true;
                    pageNo = 0;
                    // Clearing before the request removes stale rows at once; the response clears
                    // again because toRefresh is set.
                    beans.clear();
                    adapter.notifyDataSetChanged();
                    initData();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void refreshData() {
        if (isConnected == true) {
            toRefresh = true;
            pageNo = 0;
            beans.clear();
            adapter.notifyDataSetChanged();
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshTime = 0;
        return inflater.inflate(R.layout.activity_pulllistview, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_query);
        // Only pulling at the bottom triggers onRefresh, which asks for the next page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }
        });
        listView.setOnTouchListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The response listener and beans are created here, so setUserVisibleHint and refreshData
        // reach beans and adapter only after this point.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        beans = new ArrayList<SalesBean.SalesDetailBean>();

        adapter = new SaleAdapter(mActivity, beans);
        listView.setAdapter(adapter);

        // The first load happens only if the page is already visible; otherwise it waits for
        // setUserVisibleHint.
        if (getUserVisibleHint() && CommonUtils.isNetworkAvailable(mActivity)) {
            myProgressDialog.show();
            initData();
        }
    }

    /**
     * 加载数据
     */
    private void initData() {
        // Incremented before sending, so the first request asks for page 1.
        pageNo++;
        getCXUrl = base_url + "/MallFindAction.do?method=getFindData4CX";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId",StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", "" + pageNo);
        netUtil.getNetGetRequest(getCXUrl, params);
        refreshTime = System.currentTimeMillis();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mActivity, SaleDetailActivity.class);
        // Position is offset by one for the header row that the pull-to-refresh list places at
        // position 0.
        intent.putExtra("id", beans.get(position - 1).getId());
        intent.putExtra("source", "发现");
        intent.putExtra("sourceDetail", "促销");
        mActivity.startActivity(intent);
    }

    /**
     * 没有更多数据时拦截滑动
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes only MOVE events and only when no pages remain; all other events go on to the
        // list.
        return event.getAction() == MotionEvent.ACTION_MOVE && !hasMoreData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myOnResponseListener != null) {
            myOnResponseListener = null;
        }
    }

    @Override
    public String getFragmentName() {
        return "CxFragment";
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String tag) {
            if (getActivity() == null) {
                return ;
            }
            if (getActivity().isFinishing()) {
                return ;
            }
            myProgressDialog.dismiss();
            try {
                SalesBean salesBean = ParseUtils.parseJson(result, SalesBean.class);
                if (toRefresh == true) {
                    beans.clear();
                }
                if (salesBean.getState() == 1) {

                    // totalPage is compared as text. "0" means there are no results; a value equal
                    // to pageNo means the last page has been loaded. Example: with totalPage "3",
                    // page 2 leaves hasMoreData true and page 3 sets it false.
                    if (salesBean.getTotalPage().equals("0")) {
                        hasMoreData = false;
                        ZCUtils.showMsg(mActivity, "暂无信息");
                    } else if (salesBean.getTotalPage().equals("" + pageNo)) {
                        hasMoreData = false;
                    } else {
                        hasMoreData = true;
                    }
                    toRefresh = false;
                    beans.addAll(salesBean.getResult());

                    adapter.notifyDataSetChanged();
                    // The error, exception and failure paths reset the pull-to-refresh indicator
                    // as well.
                    listView.onRefreshComplete();
                } else {
                    ZCUtils.showMsg(mActivity, salesBean.getMessage());
                    // Rolled back so the next pull requests the same page again.
                    pageNo--;
                    listView.onRefreshComplete();
                }

            } catch (Exception e) {
                e.printStackTrace();
                ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
                pageNo--;
                listView.onRefreshComplete();
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            if (getActivity() == null) {
                return ;
            }
            if (getActivity().isFinishing()) {
                return ;
            }
            myProgressDialog.dismiss();
            pageNo--;
            listView.onRefreshComplete();
            // Maps common network error texts to short messages and shows any other error text as
            // it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, error);
            }
        }
    }
}
