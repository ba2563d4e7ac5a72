/*
 * Shows one store's new goods in a grid and opens a goods detail screen when an item is tapped.
 * The store id comes in through the fragment arguments and is sent, with the token, in every
 * request that getData builds. A load runs from onActivityCreated when the page is already visible
 * and online. Later loads run from setUserVisibleHint, on the first visible showing or once the
 * last request is more than five minutes old. Each load clears the list and shows the progress
 * dialog; the inner listener, registered on netUtil when the view is created, tags the returned
 * new goods, appends them to the list the adapter also holds, and redraws the grid.
 */
package com.solrinix.app.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.adapter.HomeGoodAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class StoreNewGoodsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = StoreNewGoodsFragment.class.getSimpleName();
    private MyOnResponseNetFinish myOnResponseNetFinish;
    /**
     * Stored in condition before each request; the response handler parses a result only while
     * condition still equals this tag.
     */
    private final int ALLGOODS = 1;//调用http接口标志
    private GridView hgvContent;
    private HomeGoodAdapter shopAdapter;
    private String getGoodsUrl;
    /**
     * Zero means no request has been sent for the current view; otherwise it is the time in
     * milliseconds when getData last sent one.
     */
    private long refreshTime = 0;//上次刷新时间
    /**
     * This same list instance is handed to the adapter, so clearing or appending here and then
     * calling notifyDataSetChanged is what changes the grid.
     */
    private List<GoodsBean.GoodBean> newGoods = new ArrayList<>();
    String comId = null;

    public StoreNewGoodsFragment() {
    }

    /**
     * Keeps the store id in the arguments bundle, not in a field, so it survives when the
     * framework recreates the fragment through the empty constructor; onCreate reads it back.
     */
    public static Fragment getInstance(String comId) {
        StoreNewGoodsFragment fragment = new StoreNewGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("comId", comId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            comId = bundle.getString("comId");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //添加当Fragment可见时再进行的操作
        if (isVisibleToUser && isVisible()) {
            if (isConnected) {
                //判断是否第一次进行网络请求
                if (refreshTime == 0) {//第一次进行网络请求
                    condition = ALLGOODS;
                    myProgressDialog.show();
                    newGoods.clear();
                    getData();
                } else {
                    if (refreshTime != 0) {
                        // Reloads only when the data is more than 300000 ms (five minutes) old:
                        // for a request sent at time t, showing the page again at t + 200 s keeps
                        // the list, while at t + 400 s it clears the list and fetches again.
                        if (System.currentTimeMillis() - refreshTime > 300000) {
                            condition = ALLGOODS;
                            myProgressDialog.show();
                            newGoods.clear();
                            getData();
                        }
                    }
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(mActivity).inflate(R.layout.fragment_store_new, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset so that a newly built view treats its next visible showing as a first request.
        refreshTime = 0;
        myOnResponseNetFinish = new MyOnResponseNetFinish();//http请求回调接口设置
        // Registers this fragment's own handler, through which replies to getData's requests come
        // back.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);
        initView(view);//初始化界面控件和变量
        setListener();
    }

    private void setListener() {
        hgvContent.setOnItemClickListener(this);
    }

    /**
     * 初始化界面控件和变量
     */
    private void initView(View view) {
        hgvContent = (GridView) view.findViewById(R.id.gv_store_new_goods);
        shopAdapter = new HomeGoodAdapter(mActivity, newGoods);
        hgvContent.setAdapter(shopAdapter);
        // The sale page calls this same paged query; this page reads only the new goods part of
        // the reply.
        getGoodsUrl = base_url + "/MobilePhoneAction.do?method=pagedQueryBestSellASalePolice4App";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        judgeNetWork();//判断是否联网
        //服务器获取数据
        if (getUserVisibleHint() && isConnected) {
            myProgressDialog.show();
            condition = ALLGOODS;
            newGoods.clear();
            getData();
        }
    }

    private void getData() {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string instead of null when no default shop id is set.
        rp.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        rp.addBodyParameter("comId", comId);
        netUtil.getNetGetRequest(getGoodsUrl, rp);
        // The time is taken when the request is sent, not when it answers, so the five-minute
        // window in setUserVisibleHint counts from the send.
        refreshTime = System.currentTimeMillis();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mActivity, GoodsDetailFragmentActivity.class);
        // Grid positions match indexes in newGoods because the adapter wraps that list; a null
        // entry opens nothing.
        if (newGoods.get(position) != null) {
            GoodsBean.GoodBean bean = newGoods.get(position);
            intent.putExtra("goodsEntity", bean);
            intent.putExtra("promotionId", bean.getClientSalesPolicyGoodsNewId());
            startActivity(intent);
        }
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String message) {
            // A reply can arrive after the screen has been left; returning here keeps it away from
            // the dialog and the list.
            if (getActivity() == null) return;
            if (getActivity().isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // Replies that arrive under any other condition value leave the list unchanged,
                // although the dialog has already been dismissed above.
                if (condition == ALLGOODS) {
                    GoodsBean shopTypeBean = ParseUtils.parseJson(result, GoodsBean.class);
                    if (shopTypeBean.getState() == 1) {
                        // Every new item is marked with type 2 before it reaches the adapter; the
                        // sale page marks its items with 0.
                        if (shopTypeBean.getNewGoods().size() > 0) {
                            for (int i = 0; i < shopTypeBean.getNewGoods().size(); i++) {
                                shopTypeBean.getNewGoods().get(i).setType(2);
                            }
                        } else {
                            // An empty result still counts as success: the message is shown,
                            // nothing is appended, and the grid is redrawn unchanged.
                            ZCUtils.showMsg(mActivity, "没有更多商品");
                        }
                        newGoods.addAll(shopTypeBean.getNewGoods());
                        shopAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(mActivity, shopTypeBean.getMessage());
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
                ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
            }
        }

        @Override
        public void onResponseFailure(String error, String message) {
            if (getActivity() == null) return;
            if (getActivity().isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Matches on substrings of the error text, in this order: timeout wording first, then
            // a refused connection, and otherwise the raw error is shown.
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
