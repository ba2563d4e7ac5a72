/*
 * Shows news entries in a pull-up list, fetched 12 per page from the server through the shared
 * netUtil. onActivityCreated registers MyOnResponseListener, hands the entiys list to the adapter
 * and loads page 1 if the tab is already visible. setUserVisibleHint and refreshData restart from
 * page 1 and set toRefresh, so the next good answer replaces the rows, while a pull-up asks for
 * the next page and appends. pageNo rises before each request and is stepped back on any failed
 * answer; hasMoreData, derived from totalPage, tells onTouch whether dragging may continue, and
 * tapping a row opens its detail screen.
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
import com.solrinix.app.client.DiscoverDetailActivity;
import com.solrinix.app.client.adapter.InformationAdapter;
import com.solrinix.app.client.bean.DiscoverBean;
import com.solrinix.app.client.utils.CommonUtils;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
public class InformationFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnTouchListener {
    public static final String TAG = "InformationFragment";
    private MyOnResponseListener myOnResponseListener = null;

    private InformationAdapter adapter;

    private String getInformationUrl;

    /**
     * Row data for the adapter; the response listener adds to it or clears it and then calls
     * notifyDataSetChanged.
     */
    private List<DiscoverBean.DiscoverEntiy> entiys;

    private PullToRefreshListView listView;

    /**
     * False until an answer shows that more pages remain; onTouch reads it.
     */
    private boolean hasMoreData;//是否有更多数据
    private long refreshTime = 0;//数据上次刷新时间

    /**
     * Last page requested; 0 means the next initData sends page 1.
     */
    private int pageNo = 0;

    /**
     * Set by a reload so that the answer clears entiys first; it is reset only after a successful
     * answer, so after a failed reload the next successful one still clears.
     */
    private boolean toRefresh = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            // Reloads when nothing was loaded yet or more than 5 minutes (300000 ms) have passed
            // since the last request, and only while connected; otherwise the shown rows stay.
            if (refreshTime == 0 || (refreshTime != 0 && System.currentTimeMillis() - refreshTime > 5 * 60 * 1000)) {//重新获取数据
                if (isConnected) {
                    myProgressDialog.show();
                    toRefresh = true;
                    pageNo = 0;
                    initData();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Reloads without the progress dialog and without the staleness check; it does nothing while
     * offline.
     */
    public void refreshData() {
        if (isConnected) {
            toRefresh = true;
            pageNo = 0;
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resetting here makes a rebuilt view count as never loaded, so the next visible hint
        // reloads.
        refreshTime = 0L;

        return inflater.inflate(R.layout.activity_pulllistview, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (PullToRefreshListView) view.findViewById(R.id.lv_query);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Next page for pull-up; pageNo keeps counting from the last answered request, and
                // toRefresh stays false so results are appended.
                initData();
            }
        });
        listView.setOnTouchListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 设置网络监听
        myOnResponseListener = new MyOnResponseListener();
        // Every answer to initData, whether a reload or a pull-up, comes back through this
        // listener.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        entiys = new ArrayList<>();
        adapter = new InformationAdapter(mActivity, entiys);
        listView.setAdapter(adapter);

        // The first load runs only if the tab is already visible and the network is up; otherwise
        // setUserVisibleHint loads later. pageNo is still 0 here, so page 1 is requested.
        if (getUserVisibleHint()&&CommonUtils.isNetworkAvailable(mActivity)) {
            myProgressDialog.show();
            initData();
        }
    }

    private void initData() {
        // Incremented before sending: after a reset to 0 this sends 1, and after page 2 was shown
        // a pull-up sends 3. Failed answers undo the increment.
        pageNo++;
        getInformationUrl = base_url + "/MallFindAction.do?method=getFindData4ZX";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("pageSize", "12");
        netUtil.getNetGetRequest(getInformationUrl, params);
        // Stamped at send time, so the 5-minute window in setUserVisibleHint runs from the
        // request, not from the answer.
        refreshTime = System.currentTimeMillis();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mActivity, DiscoverDetailActivity.class);
        intent.putExtra("title", "资讯详情");
        // The list reports positions one row ahead of entiys, so position 1 maps to index 0.
        intent.putExtra("id", entiys.get(position - 1).getId());
        mActivity.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (hasMoreData) {//有更多数据
            return false;
        }
        // With no more pages, only ACTION_MOVE is consumed, which stops the drag that would pull
        // up from the end; down and up events still reach the list.
        return event.getAction() == MotionEvent.ACTION_MOVE;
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
        return TAG;
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String tag) {
            if (getActivity() == null) {
                return;
            } else {
                if (getActivity().isFinishing()) {
                    return;
                }
            }
            myProgressDialog.dismiss();
            try {
                DiscoverBean discoverBean = ParseUtils.parseJson(result, DiscoverBean.class);
                // The clear happens right after parsing but before the state check, so a reload
                // answered with an error state empties the list, while a parse failure throws
                // first and keeps it.
                if (toRefresh) {
                    entiys.clear();
                }
                if (discoverBean.getState() == 1) {
                    // totalPage is compared as text: "0" means there are no entries at all, and a
                    // match with pageNo, such as "4" on the answer to page 4, marks the last page.
                    if (discoverBean.getTotalPage().equals("0")) {
                        hasMoreData = false;
                        ZCUtils.showMsg(mActivity, "暂无信息");
                    } else if (discoverBean.getTotalPage().equals(pageNo + "")) {
                        hasMoreData = false;
                    } else {
                        hasMoreData = true;
                    }
                    entiys.addAll(discoverBean.getResult());
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    // Cleared only after a good answer, so later pull-ups append.
                    toRefresh = false;
                } else {
                    ZCUtils.showMsg(mActivity, discoverBean.getMessage());
                    // Undoes the increment from initData so the next pull-up asks for the same
                    // page again; page 3 failing leaves pageNo at 2, and the retry sends 3.
                    pageNo--;
                    // entiys may already have been cleared above, so the adapter is notified even
                    // though nothing was added.
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
                pageNo--;
                // An exception after the clear, such as a null totalPage, leaves entiys emptied,
                // which this notify shows.
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            if (getActivity() == null) {
                return;
            } else {
                if (getActivity().isFinishing()) {
                    return;
                }
            }
            myProgressDialog.dismiss();
            // Rolled back as on the error-state path, so a retry requests the same page.
            pageNo--;
            listView.onRefreshComplete();
            // Timeouts and refused connections are recognised by substrings of the error text and
            // get fixed messages; any other error is shown verbatim.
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
