/*
 * Shows announcements in a pull-up list, fetched 12 per page from the server through the shared
 * netUtil. onActivityCreated registers MyOnResponseListener, gives entiys to the adapter and
 * requests page 1 when the tab is already visible. A reload from setUserVisibleHint or refreshData
 * resets pageNo to 0 and sets toRefresh, so the next good answer replaces the rows; a pull-up
 * requests the following page and appends. Failed answers step pageNo back, and hasMoreData, set
 * from totalPage, decides in onTouch whether dragging may continue; tapping a row opens its detail
 * screen.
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
import com.solrinix.app.client.adapter.NoticeAdapter;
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
 * 公告
 */
public class NoticeFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnTouchListener {
    public static final String TAG = "InformationFragment";
    private MyOnResponseListener myOnResponseListener = null;

    private NoticeAdapter adapter;

    private String getNoticeUrl;

    /**
     * Row data for the adapter; the response listener changes it and then calls
     * notifyDataSetChanged.
     */
    private List<DiscoverBean.DiscoverEntiy> entiys;

    private PullToRefreshListView listView;

    /**
     * Stays false until an answer shows more pages remain, so onTouch blocks dragging before that.
     */
    private boolean hasMoreData;//是否有更多数据
    private long refreshTime = 0;//数据上次刷新时间

    /**
     * Number of the last page requested; 0 makes the next request ask for page 1.
     */
    private int pageNo = 0;

    /**
     * Marks that the next good answer replaces the rows; it stays set after a failed answer, so
     * the next success still clears.
     */
    private boolean toRefresh = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            // Reloads when never loaded or when over 300000 ms (5 minutes) have passed since the
            // last request, and only while connected.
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
     * Same restart as the visible-hint path, but without the progress dialog or the staleness
     * check; offline it does nothing.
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
        // A rebuilt view counts as never loaded, so the next visible hint reloads it.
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
                // A pull-up asks for the page after pageNo and, with toRefresh false, appends the
                // rows.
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
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        entiys = new ArrayList<>();
        adapter = new NoticeAdapter(mActivity, entiys);
        listView.setAdapter(adapter);

        // Loads at once only when the tab is visible and the network is up; otherwise
        // setUserVisibleHint loads later. pageNo is 0 here, so page 1 is sent.
        if (getUserVisibleHint()&&CommonUtils.isNetworkAvailable(mActivity)) {
            myProgressDialog.show();
            initData();
        }
    }

    private void initData() {
        // Incremented before sending; a reset to 0 sends 1, and a pull-up after page 2 sends 3.
        // Failed answers step it back.
        pageNo++;
        getNoticeUrl = base_url + "/MallFindAction.do?method=getFindData4GG";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("pageSize", "12");
        netUtil.getNetGetRequest(getNoticeUrl, params);
        // Stamped when the request is sent, so the 5-minute window counts from the send.
        refreshTime = System.currentTimeMillis();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(mActivity, DiscoverDetailActivity.class);
        intent.putExtra("title", "公告详情");
        // List positions run one ahead of entiys, so position 1 maps to index 0.
        intent.putExtra("id", entiys.get(position - 1).getId());
        mActivity.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (hasMoreData) {//有更多数据
            return false;
        }
        // With no more pages, only ACTION_MOVE events are consumed, which blocks the pull-up drag
        // while down and up events still reach the list.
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
                if (discoverBean.getState() == 1) {
                    // Runs after the state check, so a refresh answered with an error state keeps
                    // the list.
                    if (toRefresh) {
                        entiys.clear();
                    }
                    // totalPage is text: "0" means no announcements, and equality with pageNo,
                    // such as "2" on the answer to page 2, marks the last page.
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
                    // Reset only after a good answer, so later pull-ups append.
                    toRefresh = false;
                } else {
                    // An error state leaves entiys untouched, so only the page number is stepped
                    // back and the spinner ended; page 3 failing leaves pageNo at 2, and the retry
                    // sends 3.
                    pageNo--;
                    listView.onRefreshComplete();
                    ZCUtils.showMsg(mActivity, discoverBean.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
                pageNo--;
                // An exception thrown after the clear, such as a null totalPage, leaves entiys
                // emptied, and this notify shows that.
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
            // Stepped back so the next pull-up requests the same page again.
            pageNo--;
            listView.onRefreshComplete();
            // Timeouts and refused connections are matched by substrings of the error text and get
            // fixed messages; other errors are shown verbatim.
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
