/*
 * Lists the vehicle types that fit one goods item in an expandable list and opens
 * ClientAddGoodsActivity for a tapped entry. getData calls the server's searchCarTypeByGoods
 * method. The inner MyOnResponseListener parses the reply with Gson into fatherList, rebuilds
 * MainAdapter over that list and registers itself as the adapter's click listener. The response
 * handler, onGroupExpand and the click handler all read fatherList, so the positions the adapter
 * reports index into the list from the last successful reply.
 */
package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.client.adapter.MainAdapter;
import com.solrinix.app.client.bean.GoodsCarTypeBean1;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")

public class GoodsCarTypeFragment extends BaseFragment implements ExpandableListView.OnGroupExpandListener, MainAdapter.OnExpandClickListener {
    private static final String TAG = "GoodsCarTypeFragment";


    private ExpandableListView expandableListView;
    /*父Bean类*/
    List<GoodsCarTypeBean1.ResultBean> fatherList = new ArrayList<GoodsCarTypeBean1.ResultBean>();
    private MainAdapter mAdapter;
    private LinearLayout llmsg;
    private String goodsId;

    /**
     * goodsId stays null when the fragment is built with this constructor, and any request then
     * sends a null goodsId.
     */
    public GoodsCarTypeFragment() {
    }

    @SuppressLint({"NewApi", "ValidFragment"})
    public GoodsCarTypeFragment(String goodsId) {
        this.goodsId = goodsId;

    }

    MyOnResponseListener myOnResponseListener = null;
    /**
     * Time in milliseconds when the last request was sent; it is 0 until a request goes out and is
     * reset by onCreateView.
     */
    private long refreshTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshTime = 0;
        return inflater.inflate(R.layout.activity_goodscartype_detail, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            // Fetches only when the fragment is shown and either no request has gone out for this
            // view or the last one is over 30 * 60 * 1000 = 1,800,000 ms old. onViewCreated does
            // not fetch, so the first request comes from a hint that arrives once the view is
            // visible.
            if (refreshTime == 0 || refreshTime != 0 && System.currentTimeMillis() - refreshTime > 30 * 60 * 1000) {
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
        // With no connection nothing is sent and refreshTime stays 0 for a new view, so the next
        // visible hint tries again.
        if (isConnected) {
            Log.e(TAG, "网络请求的存放方法");
            RequestParams params = new RequestParams();
            params.addBodyParameter("goodsId", goodsId);
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            String url = base_url + "/MallGoodsDetailInfoAction.do?method=searchCarTypeByGoods";
            netUtil.getNetGetRequest(url, params);
            myProgressDialog.show();
            refreshTime = System.currentTimeMillis();
        }
    }

    private void initViews(View view) {
        llmsg = view.findViewById(R.id.ll_msg);
        expandableListView = view.findViewById(R.id.listView);
        expandableListView.setGroupIndicator(null);//去掉默认带的箭头
        // The fragment listens for expansion itself so that it can keep only one group open.
        expandableListView.setOnGroupExpandListener(this);
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Walks every loaded group and collapses all but the one just expanded. With four groups,
        // expanding group 2 collapses groups 0, 1 and 3.
        Log.e("xxx", "onGroupExpand>>" + groupPosition);
        //关闭其他分组
        for (int i = 0; i < fatherList.size(); i++) {
            if (i != groupPosition) {
                //关闭指定分组
                expandableListView.collapseGroup(i);
            }
        }

    }

    @Override
    public void onclick(int parentPosition, int childPosition, int childIndex) {
        // Only logs the positions. The adapter built in onResponseSucceed is given the inner
        // listener, and that listener's onclick opens the add-goods screen.
        Log.e("xxx", "点了11111parentPosition>>childPosition" + ">>" + childPosition + "childIndex" + ">>" + childIndex);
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

    /**
     * One object handles both the network reply and the adapter's taps, so the handler that fills
     * fatherList is also the one that reads it on a click.
     */
    public class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener, MainAdapter.OnExpandClickListener {

        @Override
        public void onResponseSucceed(String result, String action) {
            if (getActivity() == null)
                return;
            if (getActivity().isFinishing())
                return;
            try {
                myProgressDialog.dismiss();
                Gson gson = new Gson();
                GoodsCarTypeBean1 bean = gson.fromJson(result, GoodsCarTypeBean1.class);

                Log.e("--------", "onResponseSucceed: getState" + bean.getStateX());
                Log.e("--------", "onResponseSucceed: bean" + bean);
                // state is compared as the string "1". Any other value shows the server's message
                // and leaves the current list and adapter as they were.
                if ("1".equals(bean.getStateX())) {
                    // The list is cleared and refilled in place because the expand and click
                    // handlers read fatherList directly. A null result makes addAll throw, and the
                    // catch reports it as a data error.
                    fatherList.clear();
                    fatherList.addAll(bean.getResult());

                    if (fatherList.size() > 0) {
                        llmsg.setVisibility(View.GONE);
                        // A new adapter is built on each successful reply with this listener
                        // registered on it, so taps reach the onclick below.
                        mAdapter = new MainAdapter(mActivity, fatherList);
                        expandableListView.setAdapter(mAdapter);
                        mAdapter.setOnChildListener(this);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        llmsg.setVisibility(View.VISIBLE);
                    }
                } else {
                    ZCUtils.showMsg(mActivity, bean.getMessage());
                }

            } catch (Exception e) {
                e.printStackTrace();
                ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
            }
        }

        @Override
        public void onResponseFailure(String errorText, String action) {
            // The activity checks come before the dialog is dismissed. refreshTime keeps its stamp
            // here, so after a failure the next automatic fetch waits for the 30-minute window or
            // a new view.
            if (getActivity() == null)
                return;
            if (getActivity().isFinishing())
                return;
            myProgressDialog.dismiss();
            // Substring matching puts timeouts first, then "refused"; any other error text is
            // shown as received.
            if (errorText.contains("timed out")
                    || errorText.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (errorText.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, errorText);
            }
        }

        @Override
        public void onclick(int parentPosition, int childPosition, int childIndex) {
            Log.e("xxx", "点了222parentPosition>>" + parentPosition + "childPosition" + ">>" + childPosition + "childIndex" + ">>" + childIndex);
            Intent intent = new Intent(mActivity, ClientAddGoodsActivity.class);
            // The entry is found by walking three levels: group parentPosition, its child
            // childPosition, then that child's item childIndex. For (1, 0, 2) this is the third
            // item under the first child of the second group. standardId and name come from that
            // item, while source and sourceDetail are fixed labels.
            intent.putExtra("standardId", fatherList.get(parentPosition).getItems().get(childPosition).getItems().get(childIndex).getStandardId());
            intent.putExtra("name", fatherList.get(parentPosition).getItems().get(childPosition).getItems().get(childIndex).getName());
            intent.putExtra("source", "商品详情");
            intent.putExtra("sourceDetail", "车型");

            startActivity(intent);
        }
    }
}
