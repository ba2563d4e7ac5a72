/*
 * Shows the user's orders for outStoreState "2" in a pull-up list, one date range per page, and
 * lets the user confirm receipt, open details, view logistics or view tyre numbers. A load runs
 * through getData, which sets the shared condition field to FINDORDER and sends the query.
 * MyOnResponseNetFinish reads condition to decide how to parse the reply and then updates orders,
 * dateList and the adapter. The first reply supplies dateList, whose entries are the start and end
 * dates of each later page. Confirming receipt opens ConfirmReceiptActivity, and the OK button of
 * the shared alert dialog sends AFFIRMORDER through affirmOrder, which removes the row for
 * operatePosition on success.
 */
package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.OrderBean;
import com.solrinix.app.client.ClientLogisticsActivity;
import com.solrinix.app.client.ClientTyreNumActivity;
import com.solrinix.app.client.ConfirmReceiptActivity;
import com.solrinix.app.client.OrderDetailsActivity;
import com.solrinix.app.client.adapter.MyOrderAdapter2;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中的未收货
 */
@SuppressLint("InflateParams")
public class OrderUnReceiveFragment extends BaseFragment implements View.OnClickListener {
    private MyOnResponseNetFinish myOnResponseNetFinish;
    private ListView mLvList;
    private PullToRefreshListView listview;
    private String queryOrderUrl;
    private MyOrderAdapter2 orderAdapter;
    private LinearLayout llNoData;
    private String affirmOrderUrl;
    /**
     * Values written to condition before each request, so the shared response callback knows
     * whether the reply is an order page or a receipt confirmation.
     */
    private final int FINDORDER = 1;
    private final int AFFIRMORDER = 2;
    private final String TAG = "OrderUnReceiveFragment";
    /**
     * Request codes for startActivityForResult; onActivityResult tests them to decide whether to
     * reload.
     */
    private final int REQUERT_CHECK = 4;
    private final int CONFIRM = 8;
    /**
     * Zero-based index into dateList: page 0 is fetched with empty dates, and page n uses
     * dateList.get(n). totalPage is dateList.size() from the first page's reply.
     */
    private int pageNo;
    private int totalPage;
    private List<OrderBean.ResultEntity> orders = new ArrayList<>();
    private MOrderOperateListener mOrderOperateListener = null;
    private MClickOrderListener mOrderClickListener = null;
    private ToLookLogListener toLookLogListener = null;
    /**
     * Time of the last query sent, in milliseconds; 0 means no load has happened since the view
     * was created.
     */
    private long refreshTime = 0;
    /**
     * Cleared whenever visibility changes and set again only when getData sends a request;
     * MOrderOperateListener ignores taps while it is false.
     */
    private boolean visibleToUser = false;
    private String mStartDate = "";
    private String endDate = "";
    private List<OrderBean.DateListBean> dateList = new ArrayList<>();
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reset before the check, so a hidden or offline tab leaves order operations disabled
        // until the next successful getData.
        visibleToUser = false;
        // isVisible() is false before the view is attached, so a hint that arrives that early does
        // nothing here; onActivityCreated covers that first load instead.
        if (isVisibleToUser && isVisible()) {
            if (isConnected) {
                // With a 1 ms threshold, this passes for almost every call after the first load.
                // Each time the tab becomes visible, the list therefore restarts from page 0 with
                // cleared dates.
                if (refreshTime == 0 || (refreshTime != 0 && System.currentTimeMillis() - refreshTime > 1)) {
                    orders.clear();
                    dateList.clear();
                    myProgressDialog.show();
                    pageNo = 0;
                    mStartDate = "";
                    endDate = "";
                    getData();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Zeroing the timestamp makes the next visibility after the view is recreated always
        // reload.
        refreshTime = 0;
        return inflater.inflate(R.layout.activity_lv_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Opens the tyre-number screen for the tapped order's id and source; no result is read back.
     */
    private MyOrderAdapter2.TyreNumListener mTyreNumListener = new MyOrderAdapter2.TyreNumListener() {
        @Override
        public void tyreNum(String orderId, String source) {
            Intent intent = new Intent(mActivity, ClientTyreNumActivity.class);
            intent.putExtra("id", orderId);
            intent.putExtra("source", source);
            startActivity(intent);
        }
    };
    private void initView(View view) {
        llNoData = (LinearLayout) view.findViewById(R.id.ll_msg);
        mLvList = (ListView) view.findViewById(R.id.listView);
        mLvList.setVisibility(View.GONE);
        listview = (PullToRefreshListView) view.findViewById(R.id.PRlistView);
        listview.setVisibility(View.VISIBLE);
        // Both endpoints are built from base_url once the view exists, so getData and affirmOrder
        // must not run before initView.
        queryOrderUrl = base_url + "/PhoneClientOrderQueryAction.do?method=phonePagedQueryByClient";
        affirmOrderUrl = base_url + "/PhoneReceiveGoodsAction.do?method=buildReceiveGoods4App";
        // 设置adapter
        myOnResponseNetFinish = new MyOnResponseNetFinish();
        // The listener is registered on netUtil, and both the query and the receipt confirmation
        // report to this one callback.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);

        orderAdapter = new MyOrderAdapter2(mActivity, orders);
        mOrderOperateListener = new MOrderOperateListener();
        orderAdapter.setOperateOrderListener(mOrderOperateListener);
        mOrderClickListener = new MClickOrderListener();
        orderAdapter.setClickListener(mOrderClickListener);
        toLookLogListener = new ToLookLogListener();
        orderAdapter.setTyreNumListener(mTyreNumListener);
        orderAdapter.setLookLog(toLookLogListener);
        listview.setAdapter(orderAdapter);
        listview.setOnRefreshListener(new MyOnRefreshListener());
        // Only pulling from the bottom is enabled. It loads the next date range through
        // MyOnRefreshListener, and there is no pull-down refresh.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isConnected) {
            if (getUserVisibleHint()) {
                myProgressDialog.show();
                getData();
            }
        }
    }

    /**
     * Does nothing when offline, which leaves refreshTime and visibleToUser unchanged. mStartDate
     * and endDate are sent as they stand, so callers reset them to empty for page 0 or set them
     * from dateList for later pages.
     */
    private void getData() {
        if (isConnected) {
            condition = FINDORDER;
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("outStoreState", "2");
            params.addBodyParameter("startDate",mStartDate);
            params.addBodyParameter("endDate",endDate);
            params.addBodyParameter("version","1");
            netUtil.getNetGetRequest(queryOrderUrl, params);
            // Recorded when the request is sent, not when it succeeds, and read by the reload
            // check in setUserVisibleHint.
            refreshTime = System.currentTimeMillis();
            visibleToUser = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the detail screen with result 1, or from the confirm screen with result
        // 2, reloads the list from the first page. Other results leave the list as it
        // is.
        if (requestCode == REQUERT_CHECK && resultCode == 1) {
            orders.clear();
            dateList.clear();
            myProgressDialog.show();
            pageNo = 0;
            mStartDate = "";
            endDate = "";
            getData();
        } else if (requestCode == CONFIRM && resultCode == 2) {
            orders.clear();
            dateList.clear();
            myProgressDialog.show();
            pageNo = 0;
            mStartDate = "";
            endDate = "";
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's own reference to the callback object.
        myOnResponseNetFinish = null;
    }

    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_alert_no: // 弹窗取消按钮
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // The same dialog serves two purposes. With the login-timeout text, OK closes
                // every activity. Otherwise OK confirms receipt of the order at operatePosition
                // after rechecking the network.
                if (mTextViewMsg.getText().equals("登录超时请重新登录")) {
                    alertDialog.dismiss();
                    activityManager.finishAllActivity();
                } else {
                    judgeNetWork();
                    if (isConnected) {
                        affirmOrder();
                    }
                }
                break;

            default:
                break;
        }
    }

    private int operatePosition = -1;

    /**
     * Relies on operatePosition having been set by MOrderOperateListener before this runs; at its
     * initial value of -1, orders.get throws.
     */
    private void affirmOrder() {
        condition = AFFIRMORDER;
        OrderBean.ResultEntity resultEntity = orders.get(operatePosition);
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", resultEntity.getId());
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        netUtil.getNetGetRequest(affirmOrderUrl, params);
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    // 网络访问回调
    class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String tag) {
            // The reply can arrive after the fragment has left its activity or while that activity
            // is finishing, so no views are touched in either case.
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case FINDORDER: //查询订单
                        OrderBean bean = ParseUtils.parseJson(result, OrderBean.class);
                        if (bean.getState() == 1) {
                            // Only the first page's reply defines the paging. For example, a
                            // dateList of 3 entries gives totalPage 3, so pages 1 and 2 can
                            // follow. If dateList is null, totalPage keeps its earlier value.
                            if(pageNo==0) {
                                orders.clear();
                                dateList.clear();
                                if(bean.getDateList()!=null){
                                    dateList.addAll(bean.getDateList());
                                    totalPage = dateList.size();
                                }
                            }
                            // Later pages are appended after the rows already loaded.
                            orders.addAll(bean.getResult());
                            // The "no more data" message is shown only when earlier pages exist
                            // and this page added nothing. An empty first page shows the
                            // empty-state layout instead.
                            if (orders.size() != 0) {
                                if (bean.getResult().size() == 0) {
                                    ZCUtils.showMsg(mActivity, "无更多数据");
                                }
                            }
                            if (orders.size() == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                            } else {
                                llNoData.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);
                            }
                            // Only the string "1" turns the adapter's strike-money flag on; any
                            // other value or null turns it off.
                            if ("1".equals(bean.getIsUseBalanceFlag())) {
                                orderAdapter.setStrikeMoneyFlag(true);
                            } else {
                                orderAdapter.setStrikeMoneyFlag(false);
                            }
                            orderAdapter.notifyDataSetChanged();
                            listview.onRefreshComplete();
                        } else {
                            ZCUtils.showMsg(mActivity, bean.getMessage());
                        }
                        break;
                    case AFFIRMORDER: //确认收货
                        BaseBean bean1 = ParseUtils.parseJson(result, BaseBean.class);
                        if (bean1.getState() == 1) {
                            ZCUtils.showMsg(mActivity, "确认收货成功");
                            // The confirmed order is removed locally at operatePosition instead of
                            // reloading the page.
                            orders.remove(operatePosition);
                            orderAdapter.notifyDataSetChanged();
                            if (orders.size() == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                            }
                        } else {
                            ZCUtils.showMsg(mActivity, bean1.getMessage());
                        }
                        break;
                }
            } catch (Exception e) {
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
        public void onResponseFailure(String result, String tag) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Steps back from a page that failed to load, so the next pull-up asks for the same
            // date range again.
            if (condition == FINDORDER && pageNo > 0) {
                pageNo--;
            }
            listview.onRefreshComplete();
            // The failure text is matched by substring: two patterns give a timeout message,
            // "refused" gives a server message, and any other text is shown as it came.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, result);
            }
        }

    }

    // 操作订单点击监听
    private class MOrderOperateListener implements MyOrderAdapter2.OperateOrderListener {
        @Override
        public void operateOrder(int operateType, int position) {
            if (orders.size() == 0) {
                return;
            }
            // Stores the row so that the affirmOrder call made from the dialog and the AFFIRMORDER
            // handler both act on the same order.
            if (visibleToUser) {
                operatePosition = position;
                if (operateType == 1) { // 确认收货
                    Intent intent = new Intent(mActivity, ConfirmReceiptActivity.class);
                    intent.putExtra("source", orders.get(position).getSource());
                    intent.putExtra("sourceId", orders.get(position).getId());
                    intent.putExtra("clientInStoreOrderId", orders.get(position).getclientInStoreOrderId());
                    startActivityForResult(intent, CONFIRM);
                }
            }
        }
    }

    // 查看详情点击监听
    private class MClickOrderListener implements MyOrderAdapter2.ClickOrderListener {
        @Override
        public void clickOrder(int position) {
            if (orders.size() == 0) {
                return;
            }
            Intent i = new Intent(mActivity, OrderDetailsActivity.class);
            // The whole order bean is passed as an extra, along with the same outStoreState used
            // by the list query.
            i.putExtra("bean", orders.get(position));
            i.putExtra("outStoreState", "2");
            startActivityForResult(i, REQUERT_CHECK);
        }
    }

    private class ToLookLogListener implements MyOrderAdapter2.ToLookLog {
        @Override
        public void toLookLogDetail(String id, String clientInStoreOrderId) {
            if (orders.size() == 0) {
                return;
            }
            Intent intent = new Intent(mActivity, ClientLogisticsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("clientInStoreOrderId", clientInStoreOrderId);
            intent.putExtra("outStoreState", "2");
            startActivity(intent);
        }
    }

    // 上拉加载更多监听
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Tracing with totalPage 3: pulls move pageNo from 0 to 1 and then to 2, fetching
            // dateList entries 1 and 2. The third pull makes pageNo 3, which is not below 3, so a
            // toast is shown and no request is sent. Later pulls keep raising pageNo and keep
            // showing the toast.
            pageNo++;
            if(pageNo<totalPage && isConnected) {
                mStartDate = dateList.get(pageNo).getStartDate();
                endDate = dateList.get(pageNo).getEndDate();
                getData();
            }else {
                // When pages remain but the device is offline, pageNo is stepped back so the next
                // pull retries the same page.
                if (pageNo < totalPage) {
                    pageNo--;
                } else {
                    ToastUtil.showShortToast("没有更多数据");
                }
                // No request is sent here, so nothing else would close the pull indicator. It is
                // closed after one second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview.onRefreshComplete();
                    }
                },1000);
            }
        }
    }
}
