/*
 * Shows a client's orders whose outStoreState is "1" in a pull-to-refresh list, and lets the user
 * open an order's details, view its logistics, delete it or cancel it. The order list is loaded
 * one date window at a time. The first query's reply supplies dateList, and its size becomes
 * totalPage. Each pull from the end advances pageNo and queries that window's start and end dates.
 * All requests go through the shared netUtil with one callback, and the condition field records
 * which request was sent last so the callback knows how to parse the reply. Delete and cancel
 * first ask for confirmation in the base class's alert dialog and remember the row in
 * operatePosition. On success they reset the paging state and reload from the first window.
 */
package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

@SuppressLint("InflateParams")
public class OrderUnSendFragment extends BaseFragment implements
		android.view.View.OnClickListener {
	private LinearLayout llNoData;
	private PullToRefreshListView listview;// 订单listView
	private ListView mLvList;
	private final String TAG = "OrderUnSendFragment";
	/**
	 * Request code for the details screen; onActivityResult reloads the list only when that screen
	 * returns result code 1.
	 */
	private final int REQUERT_CHECK = 4;
	/**
	 * The next three values go into the single condition field before a request is sent. A reply
	 * is parsed according to whatever condition holds when it arrives.
	 */
	private final int QUERYORDER = 1;
	private final int DELETEORDER = 2;
	private final int CANCLEORDER = 3;
	/**
	 * Index into dateList of the window last requested; 0 means the first request, whose reply
	 * also replaces dateList.
	 */
	private int pageNo;// 页数
	private List<OrderBean.ResultEntity> orders = new ArrayList<OrderBean.ResultEntity>();// 订单
	private MyOnResponseNetFinish myOnResponseNetFinish;// 网络回调
	private MyOrderAdapter2 orderAdapter;// 订单的适配器
	private String queryOrderUrl;// 查询数据
	private String deleteOrderUrl;// 删除订单
	private String cancleOrderUrl;// 取消订单
	private MOrderDeleteListener mOrderDeleteListener = null;
	private MOrderOperateListener mOrderOperateListener = null;
	private MClickOrderListener mOrderClickListener = null;
	private ToLookLogListener toLookLogListener = null;
	/**
	 * Zero means no query has been sent since the view was created; otherwise it is the send time
	 * of the last query.
	 */
	private long refreshTime = 0;// 请求网络的时间
	/**
	 * Set false whenever visibility changes and set true again only when getData actually sends a
	 * query; the delete and cancel dialogs open only while it is true.
	 */
	private boolean visibleToUser = false;

	// 分页
	private String mStartDate = "";
	private String endDate = "";
	// 总页数
	private int totalPage;
	private List<OrderBean.DateListBean> dateList = new ArrayList<OrderBean.DateListBean>();

	/**
	 * Row index into orders used by the confirm dialog, and -1 until a row is picked. operateTag
	 * holds the adapter's tag, and a cancel is sent only when it is 0.
	 */
	private int operatePosition = -1;
	private int operateTag = -1;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {// 当fragment可见时才加载
		// Cleared first so that a hidden or offline fragment cannot open the confirm dialogs until
		// a query has gone out.
		visibleToUser = false;
		if (isVisibleToUser) {
			if (isVisible() && isConnected) {
				// Because && binds tighter than ||, this holds when nothing has loaded yet or when
				// more than 1 ms has passed since the last send, so nearly every time the page
				// becomes visible it reloads from the first window.
				if (refreshTime != 0
						&& (System.currentTimeMillis() - refreshTime > 1)
						|| refreshTime == 0) {
					orders.clear();
					dateList.clear();
					myProgressDialog.show();
					mStartDate = "";
					endDate = "";
					pageNo = 0;
					getData();
				}
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A new view counts as never loaded, so the next visibility check forces a reload.
		refreshTime = 0;
		return inflater.inflate(R.layout.activity_lv_detail, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	private void initView(View view) {
		llNoData = (LinearLayout) view.findViewById(R.id.ll_msg);
		mLvList = (ListView) view.findViewById(R.id.listView);
		// The layout holds both a plain ListView and the pull-to-refresh list; only the
		// pull-to-refresh one is shown here.
		mLvList.setVisibility(View.GONE);
		listview = (PullToRefreshListView) view.findViewById(R.id.PRlistView);
		listview.setVisibility(View.VISIBLE);
		queryOrderUrl = base_url
				+ "/PhoneClientOrderQueryAction.do?method=phonePagedQueryByClient";
		deleteOrderUrl = base_url
				+ "/PhoneClientOrderInvalidateAction.do?method=invalidateItByClientOfReceived";
		cancleOrderUrl = base_url
				+ "/PhoneClientOrderInvalidateAction.do?method=cancelFinishByClient";
		myOnResponseNetFinish = new MyOnResponseNetFinish();
		// One listener handles the replies to query, delete and cancel, and tells them apart by
		// condition.
		netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);
		// 设置适配器
		orderAdapter = new MyOrderAdapter2(mActivity, orders);
		mOrderDeleteListener = new MOrderDeleteListener();
		orderAdapter.setDeleteOrderListener(mOrderDeleteListener);
		mOrderOperateListener = new MOrderOperateListener();
		orderAdapter.setOperateOrderListener(mOrderOperateListener);
		mOrderClickListener = new MClickOrderListener();
		orderAdapter.setClickListener(mOrderClickListener);
		// 查看物流
		toLookLogListener = new ToLookLogListener();
		orderAdapter.setLookLog(toLookLogListener);
		listview.setAdapter(orderAdapter);
		// 设置刷新监听器
		listview.setOnRefreshListener(new MyOnRefreshListener());
		// Only pulling at the bottom triggers onRefresh, which fetches the next date window; there
		// is no pull-down reload.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Covers the case where the fragment is already visible when created; otherwise
		// setUserVisibleHint starts the first load.
		if (isConnected && getUserVisibleHint()) {
			myProgressDialog.show();
			getData();
		}
	}

	//获取数据
	private void getData() {
		if (isConnected) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("tokenId", tokenId);
			params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
			params.addBodyParameter("outStoreState", "1");
			params.addBodyParameter("startDate", mStartDate);
			params.addBodyParameter("endDate", endDate);
			params.addBodyParameter("version", "1");
			// Set before sending so the callback parses the reply as an OrderBean.
			condition = QUERYORDER;
			netUtil.getNetGetRequest(queryOrderUrl, params);
			refreshTime = System.currentTimeMillis();
			visibleToUser = true;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		myOnResponseNetFinish = null;
	}

	// listView适配器Item_Click接口实现
	private class MClickOrderListener implements
			MyOrderAdapter2.ClickOrderListener {
		@Override
		public void clickOrder(int position) {
			// Adapter positions index orders directly, so an empty list leaves nothing to open.
			if(orders.size()==0){
				return;
			}
			Intent intent = new Intent(mActivity, OrderDetailsActivity.class);
			intent.putExtra("bean", orders.get(position));
			intent.putExtra("outStoreState", "1");
			// Started for a result so that the details screen can make this list reload.
			startActivityForResult(intent, REQUERT_CHECK);
		}
	}

	// listView适配器删除接口实现
	class MOrderDeleteListener implements MyOrderAdapter2.DeleteOrderListener {
		@Override
		public void deleteOrder(int position) {
			if(orders.size()==0){
				return;
			}
			if (visibleToUser) {
				operatePosition = position;
				showAlertDialog();
				// The message text is also the key onClick uses to choose delete or cancel, so it
				// must match the string compared there exactly.
				mTextViewMsg.setText("是否删除订单？");
				mButtonNO.setOnClickListener(OrderUnSendFragment.this);
				mButtonOK.setOnClickListener(OrderUnSendFragment.this);
			}
		}
	}

	// 列表适配器取消订单接口实现
	private class MOrderOperateListener implements
			MyOrderAdapter2.OperateOrderListener {
		@Override
		public void operateOrder(int tag, int position) {
			if(orders.size()==0){
				return;
			}
			if (visibleToUser) {
				operateTag = tag;
				operatePosition = position;
				showAlertDialog();
				mTextViewMsg.setText("是否取消订单？");
				// The delete dialog does not set button labels, so it keeps whatever labels were
				// set last.
				mButtonNO.setText("否");
				mButtonOK.setText("是");
				mButtonNO.setOnClickListener(OrderUnSendFragment.this);
				mButtonOK.setOnClickListener(OrderUnSendFragment.this);

			}
		}
	}

	private class ToLookLogListener implements MyOrderAdapter2.ToLookLog {
		@Override
		public void toLookLogDetail(String id, String clientInStoreOrderId) {
			if(orders.size()==0){
				return;
			}
			Intent intent = new Intent(mActivity, ClientLogisticsActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("clientInStoreOrderId", clientInStoreOrderId);
			intent.putExtra("outStoreState", "1");
			startActivity(intent);
		}
	}

	// 按钮实现
	@Override
	public void onClick(View v) {
		// A fast repeated tap is dropped so that one confirmation cannot send two requests.
		if(ZCUtils.isFastClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.btn_alert_no:
			alertDialog.dismiss();
			break;
		case R.id.btn_alert_ok:
			alertDialog.dismiss();
			if (mTextViewMsg.getText().equals("是否删除订单？")) {
				// judgeNetWork refreshes isConnected before anything is sent.
				judgeNetWork();
				if (isConnected) {
					deleteOrder();
				}
			} else if (mTextViewMsg.getText().equals("是否取消订单？")) {
				judgeNetWork();
				if (isConnected) {
					// The first attempt sends an empty isContinue. A reply with state 2 asks the
					// user again and then resends with "1".
					cancleOrder("");
				}
			}
			break;

		default:
			break;
		}
	}

	// 取消订单
	private void cancleOrder(String isContinue) {
		if (operateTag == 0) {
			condition = CANCLEORDER;
			RequestParams params = new RequestParams();
			// operatePosition must still point at the same row; reloads clear orders, so it refers
			// to the list as it was when the dialog opened.
			params.addBodyParameter("id", orders.get(operatePosition).getId());
			params.addBodyParameter("tokenId", tokenId);
			params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
			params.addBodyParameter("isContinue", isContinue);
			myProgressDialog.show();
			netUtil.getNetGetRequest(cancleOrderUrl, params);

		}
	}

	// 删除订单
	private void deleteOrder() {
		condition = DELETEORDER;
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", orders.get(operatePosition).getId());
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		myProgressDialog.show();
		netUtil.getNetGetRequest(deleteOrderUrl, params);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUERT_CHECK && resultCode == 1) {// 待发货返回
			myProgressDialog.show();
			orders.clear();
			dateList.clear();
			mStartDate = "";
			endDate = "";
			pageNo = 0;
			getData();
		}
	}

	// 网络接口
	class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String retVal, String url) {
			// Replies can arrive after the fragment has left its activity; they are then ignored.
			if(getActivity()==null){
				return;
			}
			if (getActivity().isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				switch (condition) {
				case QUERYORDER:// 查询订单
					OrderBean ordersBean = ParseUtils.parseJson(retVal,
							OrderBean.class);
					if (ordersBean.getState() == 1) {
						// A page-0 reply replaces the list and the date windows, while later pages
						// append to what is already loaded.
						if (pageNo == 0) {
							orders.clear();
							dateList.clear();
							if (ordersBean.getDateList() != null) {
								dateList.addAll(ordersBean.getDateList());
								totalPage = dateList.size();
							}
						}
						orders.addAll(ordersBean.getResult());
						if (orders.size() != 0) {
							// "No more data" is shown only when earlier windows had rows but this
							// window returned none.
							if (ordersBean.getResult().size() == 0) {
								ZCUtils.showMsg(mActivity,
										"无更多数据");
							}
						}
						if (orders.size() == 0) {
							llNoData.setVisibility(View.VISIBLE);
							listview.setVisibility(View.GONE);
						} else {
							llNoData.setVisibility(View.GONE);
							listview.setVisibility(View.VISIBLE);
						}
						// Only the exact string "1" turns the adapter's flag on; null or any other
						// value turns it off.
						if ("1".equals(ordersBean.getIsUseBalanceFlag())) {
							orderAdapter.setStrikeMoneyFlag(true);
						} else {
							orderAdapter.setStrikeMoneyFlag(false);
						}
						orderAdapter.notifyDataSetChanged();
						listview.onRefreshComplete();// 刷新完成
					} else {
						ZCUtils.showMsg(mActivity, ordersBean.getMessage());
					}
					break;
				case DELETEORDER:// 删除
				case CANCLEORDER:// 取消
					BaseBean bean = ParseUtils.parseJson(retVal, BaseBean.class);
					if (bean.getState() == 1) {// 成功
						// After a successful delete or cancel, the list reloads from the first
						// window. The date range and page number are reset here.
						orders.clear();
						dateList.clear();
						myProgressDialog.show();
						mStartDate = "";
						endDate = "";
						pageNo = 0;
						getData();
						if (!TextUtils.isEmpty(bean.getMessage())) {
							ZCUtils.showMsg(mActivity, bean.getMessage());
						}
					} else if (bean.getState() == 2) {
						showAlertDialog();
						mTextViewMsg.setText(bean.getMessage());
						mButtonOK.setText("是");
						mButtonNO.setText("否");
						mButtonOK.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								alertDialog.dismiss();
								cancleOrder("1");
							}
						});
						mButtonNO.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								alertDialog.dismiss();
							}
						});
					} else {
						ZCUtils.showMsg(mActivity, bean.getMessage());
					}
					break;

				default:
					break;
				}
			} catch (Exception e) {
				e.getStackTrace();
			}
		}

		@Override
		public void onResponseFailure(String error, String url) {
			if(getActivity()==null){
				return;
			}
			if (getActivity().isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			// The error text is matched by substring, so timeouts and refused connections get
			// their own messages and anything else is shown as is.
			if (error.contains("timed out")
					|| error.contains("TimeoutException")) {
				ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
			} else if (error.contains("refused")) {
				ZCUtils.showMsg(mActivity, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(mActivity, error);
			}
		}

	}

	// 刷新
	class MyOnRefreshListener implements
			PullToRefreshBase.OnRefreshListener<ListView> {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// pageNo is advanced before the check. With three windows, pulls request windows 1 and
			// 2, and the third pull reaches 3 and stops, though pageNo stays advanced.
			pageNo = pageNo + 1;
			if (pageNo < totalPage) {// 可以刷新
				// 分页参数
				mStartDate = dateList.get(pageNo).getStartDate();
				endDate = dateList.get(pageNo).getEndDate();
				getData();
			} else {
				ToastUtil.showShortToast("没有更多数据");
				// The indicator is closed after one second rather than at once, since no request
				// is made on this branch.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						listview.onRefreshComplete();
					}
				}, 1000);
			}
		}
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}

}
