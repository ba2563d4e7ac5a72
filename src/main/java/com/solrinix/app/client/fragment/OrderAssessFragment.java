/*
 * Shows the client's orders queried with outStoreState "3" in a pull-to-refresh list, one page per
 * server-supplied date range. getData sends the query, and the shared MyOnResponseNetFinish
 * callback picks its parsing branch from the inherited condition field, which each request method
 * sets just before sending. Adapter listeners open the detail, logistics and evaluation screens,
 * send a buy-again request, or ask for delete confirmation through a shared alert dialog whose
 * buttons call back into onClick. Returning from the detail or evaluation screen resets the paging
 * state and reloads from the first page.
 */
package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.OrderBean;
import com.solrinix.app.client.ClientHomeActivity;
import com.solrinix.app.client.ClientLogisticsActivity;
import com.solrinix.app.client.GoodsEvaluateActivity;
import com.solrinix.app.client.MyEvaluateActivity;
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
 * 订单已评价的界面
 *
 */
@SuppressLint("InflateParams")
public class OrderAssessFragment extends BaseFragment implements
		android.view.View.OnClickListener {
	private final String TAG = "OrderAssessFragment";
	/**
	 * QUERY_ORDER, DELETEORDER and NEXT_ORDER are stored in condition to choose the response
	 * branch; EVALUATE and REQUERT_CHECK are request codes for startActivityForResult.
	 */
	private final int QUERY_ORDER = 1;
	private final int DELETEORDER = 2;
	private final int EVALUATE = 3;
	private final int REQUERT_CHECK = 4;
	private final int NEXT_ORDER = 5;
	/**
	 * Set true when the evaluation screen is opened; onActivityResult shows the success dialog
	 * only while it is true.
	 */
	private boolean isAssess = false;

	private LinearLayout llNoMsg;
	private TextView tvToDo;
	private String queryOrderUrl, deleteOrderUrl_affirm, buyAgainUrl;
	private MyOnResponseNetFinish myOnResponseNetFinish;
	private ListView mLvList;
	private PullToRefreshListView listview;
	private MyOrderAdapter2 orderAdapter;

	private MOrderOperateListener mOrderOperateListener = null;
	private MOrderDeleteListener mOrderDeleteListener = null;
	private MClickOrderListener mOrderClickListener = null;
	private MBuyAgainListener buyAgainListener = null;
	private ToLookLogListener toLookLogListener = null;

	// pageNo页码，总页数totalPage
	private List<OrderBean.ResultEntity> orders = new ArrayList<OrderBean.ResultEntity>();
	/**
	 * totalPage is the size of dateList from the first-page response; pageNo indexes dateList, so
	 * page n queries dateList[n]'s date range.
	 */
	private int totalPage, pageNo;
	/**
	 * Zero means nothing has been requested since the view was created; otherwise it holds the
	 * time of the last query.
	 */
	private long refreshTime = 0;
	private String mStartDate = "";
	/**
	 * True only after a query has been sent while connected; the delete and evaluate listeners do
	 * nothing while it is false.
	 */
	private boolean visibleToUser = false;
	/**
	 * Row index chosen in the delete listener, read again by deleteOrder and by the DELETEORDER
	 * response to remove that row.
	 */
	private int operatePosition = -1;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Cleared on every visibility change so a hidden or offline tab ignores delete and
		// evaluate taps until getData runs again.
		visibleToUser = false;
		if (isVisibleToUser && isVisible() && isConnected) {
			// With refreshTime 0 it reloads; otherwise any gap over 1 ms, e.g. 5000 ms since the
			// last query, also reloads, so nearly every time the tab becomes visible triggers a
			// fresh first page.
			if (refreshTime == 0 || refreshTime != 0
					&& (System.currentTimeMillis() - refreshTime > 1)) {
				myProgressDialog.show();
				// Clearing both lists and the dates makes the query return the first range
				// together with a new dateList.
				orders.clear();
				dateList.clear();
				pageNo = 0;
				mStartDate = "";
				endDate = "";
				getData();
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Resetting here makes a recreated view count as never loaded.
		refreshTime = 0;
		return inflater.inflate(R.layout.activity_lv_detail, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	private void initView(View view) {
		mLvList = (ListView) view.findViewById(R.id.listView);
		// The layout holds both a plain ListView and a pull-to-refresh list; only the latter is
		// shown and fed by the adapter.
		mLvList.setVisibility(View.GONE);
		listview = (PullToRefreshListView) view.findViewById(R.id.PRlistView);
		listview.setVisibility(View.VISIBLE);
		llNoMsg = (LinearLayout) view.findViewById(R.id.ll_msg);

		tvToDo = (TextView) view.findViewById(R.id.tv_todo);

		queryOrderUrl = base_url
				+ "/PhoneClientOrderQueryAction.do?method=phonePagedQueryByClient";
		deleteOrderUrl_affirm = base_url
				+ "/PhoneClientOrderInvalidateAction.do?method=invalidateItByClientOfReceived";
		buyAgainUrl = base_url
				+ "/MobilePhoneShoppingCartAction.do?method=saveByClientBuyAgain";

		myOnResponseNetFinish = new MyOnResponseNetFinish();
		// All three request types answer through this one listener, which is why condition must be
		// set before each request.
		netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);
		orderAdapter = new MyOrderAdapter2(mActivity, orders);
		mOrderDeleteListener = new MOrderDeleteListener();
		orderAdapter.setDeleteOrderListener(mOrderDeleteListener);
		mOrderOperateListener = new MOrderOperateListener();
		orderAdapter.setOperateOrderListener(mOrderOperateListener);
		mOrderClickListener = new MClickOrderListener();
		orderAdapter.setClickListener(mOrderClickListener);
		buyAgainListener = new MBuyAgainListener();
		orderAdapter.setBuyAgainListener(buyAgainListener);
		toLookLogListener = new ToLookLogListener();
		orderAdapter.setLookLog(toLookLogListener);
		listview.setAdapter(orderAdapter);
		tvToDo.setOnClickListener(this);

		listview.setOnRefreshListener(new MyOnRefreshListener());
		// Only pulling up at the bottom fires onRefresh, which loads the next date range; there is
		// no pull-down reload.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Covers the first load of a tab that is already visible, because setUserVisibleHint can
		// run before isVisible() is true.
		if (isConnected && getUserVisibleHint()) {
			myProgressDialog.show();
			getData();
		}
	}

	private void getData() {
		if (isConnected) {
			condition = QUERY_ORDER;
			RequestParams params = new RequestParams();
			params.addBodyParameter("tokenId", tokenId);
			params.addBodyParameter("shopComId",
					StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
			params.addBodyParameter("outStoreState", "3");
			params.addBodyParameter("startDate", mStartDate);
			params.addBodyParameter("endDate", endDate);
			params.addBodyParameter("version", "1");
			netUtil.getNetGetRequest(queryOrderUrl, params);
			// Recording the time and setting visibleToUser happen only when a request was actually
			// sent.
			refreshTime = System.currentTimeMillis();
			visibleToUser = true;
		}
	}

	@Override
	public void onClick(View view) {
		// Rapid repeat clicks are dropped before any dialog or navigation handling.
		if (ZCUtils.isFastClick()) {
			return;
		}
		switch (view.getId()) {
		case R.id.btn_alert_ok:
			alertDialog.dismiss();
			// The dialog is shared, so its purpose is told apart by its message text; these
			// strings must match the setText calls exactly.
			if (mTextViewMsg.getText().equals("是否删除订单？")) {
				judgeNetWork();
				if (isConnected) {
					deleteOrder();
				}
			} else if (mTextViewMsg.getText().equals("订单评价成功!")) {
				startActivity(new Intent(mActivity, MyEvaluateActivity.class));
			}
			break;
		// OK and cancel both reach the dismiss after the switch; the to-do link and other views
		// return early without touching the dialog.
		case R.id.btn_alert_no:
			break;
		case R.id.tv_todo:
			startActivity(new Intent(mActivity, MyEvaluateActivity.class));
			return;
		default:
			return;
		}
		alertDialog.dismiss();
	}

	// 删除订单
	private void deleteOrder() {
		// Uses operatePosition, so it must run only after the delete listener has stored a valid
		// index.
		condition = DELETEORDER;
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", orders.get(operatePosition).getId());
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId",
				StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		myProgressDialog.show();
		netUtil.getNetGetRequest(deleteOrderUrl_affirm, params);
	}

	// 再次购买
	private void buyAgainGoods(int position) {
		// Sent straight away with no confirmation dialog; a successful response opens the home
		// screen.
		condition = NEXT_ORDER;
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", orders.get(position).getId());
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId",
				StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		myProgressDialog.show();
		netUtil.getNetGetRequest(buyAgainUrl, params);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		myOnResponseNetFinish = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Detail returning 1 or evaluation returning 2 both mean the list may have changed, so
		// paging is reset and page 0 is queried.
		if ((requestCode == REQUERT_CHECK && resultCode == 1)
				|| (requestCode == EVALUATE && resultCode == 2)) {
			orders.clear();
			dateList.clear();
			myProgressDialog.show();
			pageNo = 0;
			mStartDate = "";
			endDate = "";
			getData();
			// 评价成功，跳出提示，（查看评价、返回）
			if (requestCode == EVALUATE && resultCode == 2 && isAssess) {
				showAlertDialog();
				mTextViewMsg.setText("订单评价成功!");
				mButtonOK.setVisibility(View.VISIBLE);
				mButtonNO.setVisibility(View.VISIBLE);
				// The buttons route to this fragment's onClick, where "查看评价" opens
				// MyEvaluateActivity through the message-text match.
				mButtonOK.setOnClickListener(OrderAssessFragment.this);
				mButtonNO.setOnClickListener(OrderAssessFragment.this);
				mButtonOK.setText("查看评价");
				mButtonNO.setText("返回");
			}
		}
	}

	/**
	 * 点击物流详情
	 */
	private class ToLookLogListener implements MyOrderAdapter2.ToLookLog {
		@Override
		public void toLookLogDetail(String id, String clientInStoreOrderId) {
			if (orders.size() == 0) {
				return;
			}
			Intent intent = new Intent(mActivity, ClientLogisticsActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("clientInStoreOrderId", clientInStoreOrderId);
			intent.putExtra("outStoreState", "3");
			startActivity(intent);
		}
	}

	/**
	 * 监听item被点击事件
	 * 
	 */
	private class MClickOrderListener implements
			MyOrderAdapter2.ClickOrderListener {
		@Override
		public void clickOrder(int position) {
			if (orders.size() == 0) {
				return;
			}
			Intent intent = new Intent(mActivity, OrderDetailsActivity.class);
			// The whole row entity is passed, so OrderBean.ResultEntity must be Serializable or
			// Parcelable for putExtra to accept it.
			intent.putExtra("bean", orders.get(position));
			intent.putExtra("outStoreState", "3");
			// A result code of 1 from the detail screen triggers the reload in onActivityResult.
			startActivityForResult(intent, REQUERT_CHECK);
		}
	}

	/**
	 * 监听item删除订单事件
	 * 
	 */
	private class MOrderDeleteListener implements
			MyOrderAdapter2.DeleteOrderListener {

		@Override
		public void deleteOrder(int position) {
			if (orders.size() == 0) {
				return;
			}
			if (visibleToUser) {
				operatePosition = position;
				showAlertDialog();
				mTextViewMsg.setText("是否删除订单？");
				mButtonNO.setOnClickListener(OrderAssessFragment.this);
				mButtonOK.setOnClickListener(OrderAssessFragment.this);
			}
		}

	}

	/**
	 * 监听再次购买事件
	 * 
	 */
	private class MBuyAgainListener implements
			MyOrderAdapter2.BuyAgainListener {
		@Override
		public void buyAgain(int position) {
			buyAgainGoods(position);
		}
	}

	/**
	 * 监听订单操作事件
	 * 
	 */
	private class MOrderOperateListener implements
			MyOrderAdapter2.OperateOrderListener {

		@Override
		public void operateOrder(int operateType, int position) {
			// 2：评价订单
			if (visibleToUser) {
				// Only operate type 2 opens evaluation; other types are ignored.
				if (operateType == 2) {
					isAssess = true;
					Intent intent = new Intent(mActivity,
							GoodsEvaluateActivity.class);
					// Both orderId and sourceId carry the order's id.
					intent.putExtra("orderId", orders.get(position).getId());
					intent.putExtra("source", orders.get(position).getSource());
					intent.putExtra("sourceId", orders.get(position).getId());
					startActivityForResult(intent, EVALUATE);
				}
			}
		}
	}

	class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String json, String code) {
			// Responses arriving after the fragment has detached or its activity is finishing are
			// ignored, so no UI is touched.
			if (getActivity() == null) {
				return;
			}
			if (getActivity().isFinishing()) {
				return;
			}

			myProgressDialog.dismiss();
			try {
				// condition holds the type of the last request sent, so the response is parsed as
				// that request's result.
				switch (condition) {
				case QUERY_ORDER:
					OrderBean orderBean = ParseUtils.parseJson(json,
							OrderBean.class);
					if (orderBean.getState() == 1) {
						// Page 0 replaces the list; e.g. a dateList of 3 ranges gives totalPage 3,
						// and later pulls load pages 1 and 2.
						if (pageNo == 0) {
							orders.clear();
							dateList.clear();
							if (orderBean.getDateList() != null) {
								dateList.addAll(orderBean.getDateList());
								totalPage = dateList.size();
							}
						}
						orders.addAll(orderBean.getResult());
						// 单子有
						if (orders.size() != 0 && orderBean.getResult().size() == 0) {
							ZCUtils.showMsg(mActivity, "无更多数据");
						}
						// An empty list swaps the list for the no-message panel and its to-do
						// link.
						if (orders.size() == 0) {
							listview.setVisibility(View.GONE);
							llNoMsg.setVisibility(View.VISIBLE);
							tvToDo.setVisibility(View.VISIBLE);
						} else {
							llNoMsg.setVisibility(View.GONE);
							tvToDo.setVisibility(View.GONE);
							listview.setVisibility(View.VISIBLE);
						}

						// The adapter's strike-money flag follows the server's balance flag on
						// every page, not only the first.
						if ("1".equals(orderBean.getIsUseBalanceFlag())) {
							orderAdapter.setStrikeMoneyFlag(true);
						} else {
							orderAdapter.setStrikeMoneyFlag(false);
						}

						orderAdapter.notifyDataSetChanged();
						// 执行到此代表完成刷新
						listview.onRefreshComplete();
					} else {
						ZCUtils.showMsg(mActivity, orderBean.getMessage());
					}
					break;
				case DELETEORDER:
					BaseBean bBean = ParseUtils.parseJson(json, BaseBean.class);
					if (bBean.getState() == 1) {
						// Removes by the stored index rather than re-finding the row by id.
						orders.remove(operatePosition);
						orderAdapter.notifyDataSetChanged();
						if (orders.size() == 0) {
							listview.setVisibility(View.GONE);
							llNoMsg.setVisibility(View.VISIBLE);
							tvToDo.setVisibility(View.VISIBLE);
						}
					} else {
						ZCUtils.showMsg(mActivity, bBean.getMessage());
					}
					break;
				case NEXT_ORDER:
					BaseBean baseBean = ParseUtils.parseJson(json,
							BaseBean.class);
					if (baseBean.getState() == 1) {
						Intent intent = new Intent(mActivity,
								ClientHomeActivity.class);
						// Opens the home screen at tab index 3.
						intent.putExtra("INDEX", 3);
						startActivity(intent);
					} else {
						ZCUtils.showMsg(mActivity, baseBean.getMessage());
					}
					break;
				}
			} catch (Exception e) {
				e.getStackTrace();
			}

		}

		@Override
		public void onResponseFailure(String exception, String errorInfo) {
			if (getActivity() == null) {
				return;
			}
			if (getActivity().isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			// Timeout and refused-connection failures get fixed messages; any other failure text
			// is shown as received.
			if (exception.contains("timed out")
					|| exception.contains("TimeoutException")) {
				ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
			} else if (exception.contains("refused")) {
				ZCUtils.showMsg(mActivity, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(mActivity, exception);
			}

		}
	}

	// 存放指定日期格式的日期列表
	private List<OrderBean.DateListBean> dateList = new ArrayList<OrderBean.DateListBean>();
	private String endDate = "";

	class MyOnRefreshListener implements
			PullToRefreshBase.OnRefreshListener<ListView> {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// pageNo is incremented before the bounds check, e.g. with totalPage 3 a pull at
			// pageNo 2 makes it 3, shows the toast and ends the refresh without a request.
			pageNo++;
			if (pageNo < totalPage) {
				mStartDate = dateList.get(pageNo).getStartDate();
				endDate = dateList.get(pageNo).getEndDate();
				getData();
			} else {
				ToastUtil.showShortToast("没有更多数据");
				listview.onRefreshComplete();
			}
		}
	}
}
