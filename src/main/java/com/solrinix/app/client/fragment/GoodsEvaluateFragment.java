/*
 * Shows the paged evaluations of one goods item in a pull-up list, loading each page from the
 * server through the shared netUtil. getInstance stores goodsId and comId as arguments, and
 * onCreate reads them back. onViewCreated builds the list and adapter, and setUserVisibleHint
 * starts a fresh load from page 1 when the tab becomes visible. Each pull-up calls getData for the
 * next page, and MyOnResponseListener parses the answer, shows or hides the empty-message layout
 * and sets hasMoreData, which onTouch reads to decide whether the list may still be dragged.
 * Tapping an image in a row opens a photo viewer with every image URL of that row.
 */
package com.solrinix.app.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.GoodsPhotoActivity;
import com.solrinix.app.client.adapter.EvaluateListAdapater;
import com.solrinix.app.client.bean.EvaluateListBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

public class GoodsEvaluateFragment extends BaseFragment implements View.OnTouchListener {
    private static final String TAG = "GoodsEvaluateFragment";
    /**
     * Kept in a field so onDestroy can drop it; initViews hands this instance to netUtil.
     */
    MyOnResponseListener myOnResponseListener = null;
    /**
     * Time of the last request in epoch milliseconds; 0 means nothing has been requested since the
     * view was created, which forces a reload when the tab is next shown.
     */
    private long refreshTime = 0;
    private String comId;
    private String goodsId;
    /**
     * Set only from a non-empty answer and false until then, so onTouch blocks drags before the
     * first page arrives.
     */
    public boolean hasMoreData;//是否有更多数据
    private PullToRefreshListView mPullToRefreshListView;
    private LinearLayout llMsg;//无信息的提示语
    /**
     * Number of the last page requested; getData increments it before sending, so 0 means the next
     * request asks for page 1.
     */
    private int pagerNo = 0;//页数

    EvaluateListAdapater evaluateListAdapater;


    public GoodsEvaluateFragment() {
    }

    /**
     * Both ids travel in the argument Bundle, so they are kept when the system recreates the
     * fragment; onCreate reads them under the same keys.
     */
    public static Fragment getInstance(String goodsId, String comId) {
        GoodsEvaluateFragment goodsEvaluateFragment = new GoodsEvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putString("comId", comId);
        goodsEvaluateFragment.setArguments(bundle);
        return goodsEvaluateFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            goodsId = args.getString("goodsId");
            comId = args.getString("comId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resetting here makes a rebuilt view count as never loaded, so the next visible hint
        // reloads from page 1.
        refreshTime = 0L;
        return inflater.inflate(R.layout.view_pulltorefresh, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() holds only once the view is attached, so a hint that arrives before
        // onViewCreated does not reach the adapter, which initViews creates.
        if (isVisibleToUser && isVisible()) {
            // Reloads when nothing was loaded yet or more than 1800000 ms (30 minutes) have passed
            // since the last request; a return 20 minutes later keeps the list, and one 31 minutes
            // later reloads.
            if (refreshTime == 0 || (refreshTime != 0 && System.currentTimeMillis() - refreshTime > 1800000)) {//重新获取数据
                myProgressDialog.show();
                pagerNo = 0;
                // Clearing the adapter together with resetting pagerNo to 0 restarts the list from
                // page 1.
                evaluateListAdapater.clear();
                getData();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void getData() {
        if (isConnected) {
            // Incremented before the request is built, so the pageNo sent is 1 after a reset; when
            // offline it stays unchanged.
            pagerNo++;
            String url = base_url + "/MallClientEvaluateAction.do?method=pagedQuery4App";
            RequestParams params = new RequestParams();
            params.addBodyParameter("comId", comId);
            params.addBodyParameter("goodsId", goodsId);
            params.addBodyParameter("pageNo", pagerNo + "");
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            netUtil.getNetGetRequest(url, params);
            // Stamped when the request is sent, not when it is answered, so the 30-minute window
            // runs from the send even if the request fails.
            refreshTime = System.currentTimeMillis();
        } else {
            // Offline, no request is made, so the progress dialog and the pull-up spinner are
            // closed here instead of by the response listener.
            myProgressDialog.dismiss();
            mPullToRefreshListView.onRefreshComplete();
        }
    }

    /**
     * 初始化布局
     *
     * @param v
     */
    private void initViews(View v) {
        mPullToRefreshListView = (PullToRefreshListView) v.findViewById(R.id.pulltoRefreshListView);
        llMsg = (LinearLayout) v.findViewById(R.id.ll_msg);

        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 上拉加载更多

        // 设置刷新的listener
        mPullToRefreshListView.setOnRefreshListener(new MyOnRefreshListener());

        //设置网路请求回调
        myOnResponseListener = new MyOnResponseListener();
        // Both success and failure of getData's request come back through this listener.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        // 滑动监听
        mPullToRefreshListView.setOnTouchListener(this);

        // 设置listview的Adapater
        evaluateListAdapater = new EvaluateListAdapater(mActivity);
        mPullToRefreshListView.setAdapter(evaluateListAdapater);
        evaluateListAdapater.setOnItemImageClickListener(OnItemImageClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myOnResponseListener != null) {
            myOnResponseListener = null;
        }
    }

    /**
     * 下拉/上滑刷新事件
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            getData();
        }
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String tag) {
            // Answers that arrive after the activity is gone or finishing are dropped before any
            // view is touched.
            if (getActivity() == null) {
                return;
            } else {
                if (getActivity().isFinishing()) {
                    return;
                }
            }
            myProgressDialog.dismiss();
            try {
                EvaluateListBean response = ParseUtils.parseJson(result, EvaluateListBean.class);
                int state = response.getState();
                if (state == 1) {
                    // An empty page hides the list and shows llMsg; hasMoreData is left as it was
                    // in this case.
                    if (response.getResult().size() == 0) {
                        llMsg.setVisibility(View.VISIBLE);
                        mPullToRefreshListView.setVisibility(View.GONE);
                    } else {
                        llMsg.setVisibility(View.GONE);
                        mPullToRefreshListView.setVisibility(View.VISIBLE);
                        // A page is the last one when the requested number equals totalPage: with
                        // totalPage 3, the answer to pageNo 3 sets hasMoreData to false and
                        // onTouch then blocks further pulls.
                        if (pagerNo == response.getTotalPage()) {
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }
                    }

                    evaluateListAdapater.setDataList(response.getResult());
                    mPullToRefreshListView.onRefreshComplete();
                } else {
                    // A state other than 1 carries a server message, which is shown as is; pagerNo
                    // is not stepped back, so the next pull-up asks for the following page number.
                    mPullToRefreshListView.onRefreshComplete();
                    ZCUtils.showMsg(mActivity, response.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mPullToRefreshListView.onRefreshComplete();
                ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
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
            mPullToRefreshListView.onRefreshComplete();
            // Failures are told apart by substrings of the error text: timeouts and refused
            // connections get fixed messages, and any other error is shown verbatim.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, error);
            }
        }
    }

    private EvaluateListAdapater.OnItemImageClickListener OnItemImageClickListener = new EvaluateListAdapater.OnItemImageClickListener() {

        @Override
        public void imageClick(int position, int imageindex) {
            Intent intent = new Intent(mActivity, GoodsPhotoActivity.class);
            intent.putExtra("index", imageindex);
            // The viewer gets the tapped image index, the image count and one extra per image
            // named url_0 up to url_(size-1), each base_url plus the relative path; a row with 3
            // images yields size 3 and the keys url_0, url_1 and url_2.
            intent.putExtra("size", evaluateListAdapater.getItem(position).getImgArray().size());
            for (int i = 0; i < evaluateListAdapater.getItem(position).getImgArray().size(); i++) {
                intent.putExtra("url_" + i, base_url + evaluateListAdapater.getItem(position).getImgArray().get(i).getImg());
            }
            startActivity(intent);
        }
    };

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While more pages exist the event passes through; otherwise returning true marks it as
        // handled by this listener, so the list's own touch handling, including the pull-up
        // gesture, does not run.
        if (hasMoreData) {//有更多数据
            return false;
        }
        return true;
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

}
