/*
 * Shows past work log entries in a list that pages from the server, and reports the id of a tapped
 * entry to whoever registered the click callback. Pulling down reloads from page 1 and pulling up
 * fetches the next page; both go through getData, and the reply handler either replaces or extends
 * the adapter depending on mPageNo. The inherited netUtil listener is registered in onViewCreated
 * before the first load is sent.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.adapter.JobDiaryHistoryAdapter;
import com.solrinix.app.bean.JobDiaryHistoryBean;
import com.solrinix.app.client.fragment.BaseFragment;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/** 工作日志历史：分页列出已写的日报/周报/月报，点击一条把它的 id 交给 JobDiaryActivity。 */
public class JobDiaryHistoryFragment extends BaseFragment {

    private PullToRefreshListView mLvHistory;
    private JobDiaryHistoryAdapter mAdapter;
    /**
     * Next page to request. It is advanced after each successful reply, so after page n loads it
     * holds n+1.
     */
    private int mPageNo = 1;
    private int mTotalPage = 1;
    /**
     * Host-supplied receiver of the tapped entry's id; while it is unset, taps do nothing.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public interface OnItemClickCallBack {
        void onItemClick(String id);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_job_diary_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLvHistory = (PullToRefreshListView) view.findViewById(R.id.lv_job_diary_history);
        mAdapter = new JobDiaryHistoryAdapter(mActivity);
        mLvHistory.setAdapter(mAdapter);
        // BOTH enables the two pull directions handled by the OnRefreshListener2 below.
        mLvHistory.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter.setOnItemClickListener(new JobDiaryHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnItemClickCallBack != null) {
                    mOnItemClickCallBack.onItemClick(mAdapter.getItem(position).getId());
                }
            }
        });
        mLvHistory.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before loading so the reply clears the old rows instead of appending to
                // them.
                mPageNo = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with mTotalPage 2 and pages 1 and 2 loaded, mPageNo is 3, so the pull
                // ends with the no-more message.
                if (mPageNo <= mTotalPage) {
                    getData();
                } else {
                    ZCUtils.showMsg(mActivity, "没有更多内容了");
                    mLvHistory.onRefreshComplete();
                }
            }
        });
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                // The fragment may be detached, or its activity closing, when the reply lands; in
                // that case nothing is touched.
                if (getActivity() == null || getActivity().isFinishing()) return;
                myProgressDialog.dismiss();
                mLvHistory.onRefreshComplete();
                try {
                    JobDiaryHistoryBean bean = ParseUtils.parseJson(result, JobDiaryHistoryBean.class);
                    if (bean.getState() == 1) {
                        if (mPageNo == 1) {
                            mAdapter.clear();
                        }
                        // Only a state-1 reply moves the page counters; other states show the
                        // server message and keep the rows.
                        mTotalPage = bean.getTotalPage();
                        mPageNo++;
                        mAdapter.addDataList(bean.getResult());
                    } else {
                        ZCUtils.showMsg(mActivity, bean.getMessage());
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(mActivity, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                myProgressDialog.dismiss();
                mLvHistory.onRefreshComplete();
                ZCUtils.showMsg(mActivity, error);
            }
        });
        getData();
    }

    private void getData() {
        judgeNetWork();
        // Without a connection the pending pull animation is ended here, since no reply will
        // arrive to end it.
        if (!isConnected) {
            mLvHistory.onRefreshComplete();
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", mPageNo + "");
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + ConnectUtil.JOB_DIARY_LIST, params);
    }

    @Override
    public String getFragmentName() {
        return "JobDiaryHistoryFragment";
    }
}
