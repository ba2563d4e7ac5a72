/*
 * Shows one store's sale goods in a grid and opens the goods detail screen for a tapped item. The
 * store id is passed in the fragment arguments and is posted, with the token, by getData. The
 * first request is sent from onActivityCreated when the page is visible and online.
 * setUserVisibleHint clears the list and fetches again on a first visible showing or when the last
 * request is over five minutes old. The handler registered on netUtil in onViewCreated marks each
 * sale item with type 0, appends it to the list shared with the adapter, and refreshes the grid;
 * failures become short messages.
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

public class StoreSaleFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = StoreSaleFragment.class.getSimpleName();
    private MyOnResponseNetFinish myOnResponseNetFinish;
    /**
     * Put into condition before every request; replies are parsed only while condition holds this
     * value.
     */
    private final int ALLGOODS = 1;//调用http接口标志
    private GridView hgvSales;
    private HomeGoodAdapter shopAdapter;
    private String getGoodsUrl;
    /**
     * Zero until getData sends a request for the current view; after that, the send time in
     * milliseconds.
     */
    private long refreshTime = 0;//上次刷新时间
    /**
     * Shared with the adapter, so any change here shows up only after notifyDataSetChanged.
     */
    private List<GoodsBean.GoodBean> newGoods = new ArrayList<>();
    String comId = null;

    public StoreSaleFragment() {
    }

    /**
     * Puts the store id in the arguments so it is restored when the framework rebuilds the
     * fragment with the empty constructor.
     */
    public static Fragment getInstance(String comId) {
        StoreSaleFragment fragment = new StoreSaleFragment();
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
                        // Same 300000 ms (five-minute) rule: a page shown 100 s after the last
                        // send keeps its goods, one shown 310 s after reloads them.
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
        return LayoutInflater.from(mActivity).inflate(R.layout.fragment_store_sale, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view starts over, so its next visible showing counts as a first request.
        refreshTime = 0;
        myOnResponseNetFinish = new MyOnResponseNetFinish();//http请求回调接口设置
        // Points netUtil's replies at this fragment's handler.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);
        initView(view);//初始化界面控件和变量
        setListener();
    }

    private void setListener() {
        hgvSales.setOnItemClickListener(this);
    }

    /**
     * 初始化界面控件和变量
     */
    private void initView(View view) {
        hgvSales = (GridView) view.findViewById(R.id.gv_store_sale_goods);
        shopAdapter = new HomeGoodAdapter(mActivity, newGoods);
        hgvSales.setAdapter(shopAdapter);
        // Same query as the new goods page; this page reads only the sale part of the reply.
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
            getData();
        }
    }

    private void getData() {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("tokenId", tokenId);
        // A null default shop id goes out as an empty string.
        rp.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        rp.addBodyParameter("comId", comId);
        netUtil.getNetGetRequest(getGoodsUrl, rp);
        // Stamped at send time, so the five-minute check measures from the request, not the reply.
        refreshTime = System.currentTimeMillis();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mActivity, GoodsDetailFragmentActivity.class);
        // The position indexes newGoods directly, since the adapter shows that list; null entries
        // are ignored.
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
            // Drops replies that come back after the activity is gone or closing, before the
            // dialog or list is touched.
            if (getActivity() == null) return;
            if (getActivity().isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // Any other condition value skips parsing, leaving the list as it is.
                if (condition == ALLGOODS) {
                    GoodsBean shopTypeBean = ParseUtils.parseJson(result, GoodsBean.class);
                    if (shopTypeBean.getState() == 1) {
                        // Sale items get type 0 before they reach the adapter, where the new goods
                        // page uses 2.
                        if (shopTypeBean.getSalePolice().size() > 0) {
                            for (int i = 0; i < shopTypeBean.getSalePolice().size(); i++) {
                                shopTypeBean.getSalePolice().get(i).setType(0);
                            }
                        } else {
                            // With no sale items the message is shown, yet the grid is still
                            // notified with an unchanged list.
                            ZCUtils.showMsg(mActivity, "没有更多商品");
                        }
                        newGoods.addAll(shopTypeBean.getSalePolice());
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
            // Checks the error text by substring: timeouts first, then refused connections, and
            // otherwise the error itself is shown.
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
