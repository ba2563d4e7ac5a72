/*
 * Shows a paged list of orders to check, filtered by check status (unchecked, checked or all), an
 * optional date range and an optional client. Each filter action sets condition to FINDORDERS,
 * clears the shared list, resets pageNo to 0 and calls getOrdersList, which sends the next page
 * number through netUtil. MyOnResponseListener appends each returned page, shows the total and
 * sets SaleHasMoreData, which both pull-up paging and onTouch depend on. Returning from the client
 * picker sets clientId. Returning from an order detail screen with result code 3 reloads the "all"
 * list from page 1.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClientListBean;
import com.solrinix.app.bean.RevocationOrdersBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 订单审核
 */
@SuppressLint("ClickableViewAccessibility")
public class OrdersCheckActivity extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener {

	/**
	 * Tapping this icon hides it and puts the placeholder text back on both date labels, which the
	 * filter branches then treat as "no date".
	 */
	@ViewInject(R.id.iv_revocation_orders_clear)
	private ImageView mImageViewClear;
	@ViewInject(R.id.tv_date_start)
	private TextView mTextViewStartDate;
	@ViewInject(R.id.tv_date_end)
	private TextView mTextViewEndDate;
	@ViewInject(R.id.tv_no_check)
	private TextView mTextViewNoCheck;
	@ViewInject(R.id.tv_has_checked)
	private TextView mTextViewHasChecked;
	@ViewInject(R.id.tv_all)
	private TextView mTextViewAll;
	@ViewInject(R.id.view_revocation)
	private View mView;
	@ViewInject(R.id.lv_revocation_orders)
	private PullToRefreshListView mRefreshListView;
	@ViewInject(R.id.btn_addorders)
	private Button mButtonAddOrders;
	@ViewInject(R.id.btn_search)
	private Button btnOrdersCheckSearch;

	@ViewInject(R.id.et_input)
	private EditText etOrdersCheckInput;
	@ViewInject(R.id.iv_search_clear)
	private ImageView ivOrdersCheckClear;
	/**
	 * The adapter is given this same list and the activity changes it in place, so every clear or
	 * append is followed by notifyDataSetChanged.
	 */
	private OrdersCheckAdapter ordersCheckAdapter;// 适配器
	private ArrayList<RevocationOrdersBackBean.ResultEntity> ordersCheckBackList;// 数据集合
	@ViewInject(R.id.ll_amount)
	private LinearLayout llRevoactionOrderSum;
	@ViewInject(R.id.tv_revocation_amount)
	private TextView tvRevoactionOrderAmount;
	@ViewInject(R.id.tv_filter_query)
	private TextView tv_filter_query;
	@ViewInject(R.id.view_search)
	private View view_search;
	/**
	 * Used three ways: as the condition value that routes responses and pull-up, as the request
	 * code of both startActivityForResult calls, and as the code checked in onActivityResult.
	 */
	private final int FINDORDERS = 1;
	private String orders_url;// 搜索接口
	/**
	 * Holds the last page requested, not the last page received: 0 means none yet, getOrdersList
	 * increments it before sending, and onResponseFailure decrements it again.
	 */
	private int pageNo = 0;// 单据审核查询页数
	/**
	 * An empty string sends no date bound; initData sets the start to the first day of the current
	 * month.
	 */
	private String startDate = "";
	private String endDate = "";
	private String checkSign = "0";// 审核标识 [0:未审核 1:已审核 空:全部]
	/**
	 * Sent as clientIds; empty means no client filter.
	 */
	private String clientId = "";
	/**
	 * When false, onTouch swallows list drag moves, so pull-up cannot ask for pages past the last
	 * one.
	 */
	private boolean SaleHasMoreData = false;
	MyOnResponseListener myOnResponseListener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_revocation_orders);
		Watermark.getInstance().show(this, Constant.WATERMARK);
		ViewUtils.inject(this);
		initData();
		// The first load uses the default checkSign "0", so the "unchecked" tab is coloured blue
		// while the others stay black.
		if (isConnected) {
			condition = FINDORDERS;
			ordersCheckBackList.clear();
			ordersCheckAdapter.notifyDataSetChanged();
			pageNo = 0;
			mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
			mTextViewNoCheck.setTextColor(getResources().getColor(R.color.blue));
			mTextViewAll.setTextColor(getResources().getColor(R.color.black));
			myProgressDialog.show();
			getOrdersList();
		}
		setListener();
	}

	/**
	 * 获取单据列表
	 */
	private void getOrdersList() {
		RequestParams params = new RequestParams();
		// Pre-increment: after a reset to 0 the request carries "1", and a later pull-up carries
		// "2".
		params.addBodyParameter("pageNo", ++pageNo + "");
		params.addBodyParameter("checkSign", checkSign);
		params.addBodyParameter("clientIds", clientId);
		params.addBodyParameter("startDate", startDate);
		params.addBodyParameter("endDate", endDate);
		params.addBodyParameter("tokenId", tokenId);
		// StringUtils.null2Length0 turns a null shop id into "", so the parameter is always
		// present.
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		// The reply goes to the listener registered in initData, and condition decides which
		// branch handles it.
		netUtil.getNetGetRequest(orders_url, params);
	}

	private void setListener() {
		etOrdersCheckInput.setOnClickListener(this);
		ivOrdersCheckClear.setOnClickListener(this);
		btnOrdersCheckSearch.setOnClickListener(this);
		mTextViewStartDate.setOnClickListener(this);
		mTextViewEndDate.setOnClickListener(this);
		mImageViewClear.setOnClickListener(this);
		mTextViewHasChecked.setOnClickListener(this);
		mTextViewNoCheck.setOnClickListener(this);
		mTextViewAll.setOnClickListener(this);
		mRefreshListView.setOnTouchListener(this);
		mRefreshListView.setOnItemClickListener(this);
	}

	/**
	 * Toggles the row's checkbox and keeps ids in step: a checked box has its id removed and is
	 * unchecked, an unchecked box has its id added and is checked.
	 */
	protected void setFilterCondition(View view, ArrayList<String> ids, ClientListBean.ResultEntity result) {
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_filter_right);
		if (checkBox.isChecked()) {
			ids.remove(result.getId());
			checkBox.setChecked(false);
		} else {
			ids.add(result.getId());
			checkBox.setChecked(true);
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		tv_filter_query.setVisibility(View.GONE);
		view_search.setVisibility(View.GONE);
		etOrdersCheckInput.setHint("请点击选择客户");
		// TYPE_NULL blocks typing; the client can only be picked by tapping, which opens
		// ClientInfoQueryActivity.
		etOrdersCheckInput.setInputType(InputType.TYPE_NULL);
		mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
		mRadioGroup.setVisibility(View.GONE);
		mButtonAddOrders.setVisibility(View.GONE);
		orders_url = base_url + "/PhoneClientOrderQueryAction.do?method=phonePagedQuery4Check";
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so index 2 becomes "3" and the start label reads year-3-1,
		// with no zero padding.
		startDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + 1;
		mTextViewStartDate.setText(startDate);

		// For a user of the client type, the client name and id are prefilled from preferences,
		// and the clear icon is not shown for them.
		if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
			etOrdersCheckInput
					.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
			clientId = SpUtils.getInstance(this).getString("correlation_id", "");
		}

		// 设置上拉刷新上下拉标签
		mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
		ordersCheckBackList = new ArrayList<>();
		ordersCheckAdapter = new OrdersCheckAdapter(this, ordersCheckBackList);
		mRefreshListView.setAdapter(ordersCheckAdapter);
		myOnResponseListener = new MyOnResponseListener();// 网络请求回调
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
	}

	@Override
	protected void onDestroy() {
		myOnResponseListener = null;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		// Returns early whenever ZCUtils.isFastClick() is true, so a repeated tap does not open a
		// second picker or send a duplicate request.
		if (ZCUtils.isFastClick()) {
			return;
		}

		switch (v.getId()) {
			case R.id.ib_baseactivity_back:
				finish();
				break;
			// Clears the client filter without reloading; the cleared clientId applies from the
			// next tab change or search.
			case R.id.iv_search_clear:
				etOrdersCheckInput.setText("");
				ivOrdersCheckClear.setVisibility(View.GONE);
				clientId = "";
				break;
			case R.id.btn_alert_no:
				alertDialog.dismiss();
				break;
			case R.id.btn_alert_ok:
				alertDialog.dismiss();
				activityManager.finishAllActivity();
				break;
			case R.id.iv_revocation_orders_clear:// 清除时间
				mImageViewClear.setVisibility(View.GONE);
				mTextViewStartDate.setText("起始时间");
				mTextViewEndDate.setText("结束时间");
				startDate = "";
				endDate = "";
				break;
			case R.id.tv_date_start:// 开始时间
				// The picker gets the label's current text as its starting value, plus the label
				// and clear icon to update.
				new DateTimePickDialogUtil(OrdersCheckActivity.this, mTextViewStartDate.getText().toString()).dateTimePicKDialog(mTextViewStartDate, mImageViewClear);
				hideSoftKeyboard();
				break;
			case R.id.tv_date_end:// 结束时间
				new DateTimePickDialogUtil(OrdersCheckActivity.this, mTextViewEndDate.getText().toString()).dateTimePicKDialog(mTextViewEndDate, mImageViewClear);
				hideSoftKeyboard();
				break;
			// Each status tab rereads both date labels, maps a placeholder back to an empty bound,
			// and then reloads from page 1 with its own checkSign.
			case R.id.tv_has_checked:// 已审核
				judgeNetWork();
				if (isConnected) {
					// FINDORDERS routes both the response handler and pull-to-refresh to the
					// order-list branch.
					condition = FINDORDERS;
					ordersCheckBackList.clear();
					ordersCheckAdapter.notifyDataSetChanged();
					pageNo = 0;
					myProgressDialog.show();
					if ("起始时间".equals(mTextViewStartDate.getText())) {
						startDate = "";
					} else {
						startDate = mTextViewStartDate.getText().toString();
					}
					if ("结束时间".equals(mTextViewEndDate.getText())) {
						endDate = "";
					} else {
						endDate = mTextViewEndDate.getText().toString();
					}
					checkSign = "1";
					mTextViewHasChecked.setTextColor(getResources().getColor(R.color.blue));
					mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
					mTextViewAll.setTextColor(getResources().getColor(R.color.black));
					getOrdersList();
				}
				break;
			case R.id.tv_no_check:// 未审核
				judgeNetWork();
				if (isConnected) {
					condition = FINDORDERS;
					ordersCheckBackList.clear();
					ordersCheckAdapter.notifyDataSetChanged();
					pageNo = 0;
					myProgressDialog.show();
					if ("起始时间".equals(mTextViewStartDate.getText())) {
						startDate = "";
					} else {
						startDate = mTextViewStartDate.getText().toString();
					}
					if ("结束时间".equals(mTextViewEndDate.getText())) {
						endDate = "";
					} else {
						endDate = mTextViewEndDate.getText().toString();
					}
					checkSign = "0";
					mTextViewNoCheck.setTextColor(getResources().getColor(R.color.blue));
					mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
					mTextViewAll.setTextColor(getResources().getColor(R.color.black));
					getOrdersList();
				}
				break;
			case R.id.tv_all:// 全部
				judgeNetWork();
				if (isConnected) {
					condition = FINDORDERS;
					ordersCheckBackList.clear();
					ordersCheckAdapter.notifyDataSetChanged();
					pageNo = 0;
					myProgressDialog.show();
					if ("起始时间".equals(mTextViewStartDate.getText())) {
						startDate = "";
					} else {
						startDate = mTextViewStartDate.getText().toString();
					}
					if ("结束时间".equals(mTextViewEndDate.getText())) {
						endDate = "";
					} else {
						endDate = mTextViewEndDate.getText().toString();
					}
					checkSign = "";
					mTextViewAll.setTextColor(getResources().getColor(R.color.blue));
					mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
					mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
					getOrdersList();
				}
				break;
			// Search keeps the current checkSign, so it reloads whichever status tab is selected
			// with the current dates and client.
			case R.id.btn_search:// 搜索
				startDate = mTextViewStartDate.getText().toString();
				endDate = mTextViewEndDate.getText().toString();
				if ("起始时间".equals(mTextViewStartDate.getText())) {
					startDate = "";
				} else {
					startDate = mTextViewStartDate.getText().toString();
				}
				if ("结束时间".equals(mTextViewEndDate.getText())) {
					endDate = "";
				} else {
					endDate = mTextViewEndDate.getText().toString();
				}
				judgeNetWork();
				if (isConnected) {
					// 清除适配器数据
					condition = FINDORDERS;
					ordersCheckBackList.clear();
					ordersCheckAdapter.notifyDataSetChanged();
					pageNo = 0;
					myProgressDialog.show();
					getOrdersList();
				}
				break;
			case R.id.et_input:
				// The picker is started with request code FINDORDERS; a result code of 2 carries
				// the chosen "Name" and "Id".
				Intent intent = new Intent(OrdersCheckActivity.this, ClientInfoQueryActivity.class);
				intent.putExtra("QUERYTITLE", "客户");
				intent.putExtra("QUERYACTIVITY", true);
				startActivityForResult(intent, FINDORDERS);
				break;

			default:
				break;
		}
	}

	/**
	 * Returning true consumes the move event, blocking the drag only on this list and only while
	 * SaleHasMoreData is false.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 没有更多数据时拦截列表的滑动事件
		return v.getId() == R.id.lv_revocation_orders && event.getAction() == MotionEvent.ACTION_MOVE && !SaleHasMoreData;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (ZCUtils.isFastClick()) {
			return;
		}

		// List positions are offset by one for the refresh header the list adds, so row 1 maps to
		// index 0.
		RevocationOrdersBackBean.ResultEntity itemData = ordersCheckBackList.get(position - 1);
		Intent intent = new Intent(OrdersCheckActivity.this, OrdersRevocationAndCheckActivity.class);
		// fromWhere "check" is passed along with the tapped order to the detail screen.
		intent.putExtra("fromWhere", "check");
		intent.putExtra("resultEntity", itemData);
		startActivityForResult(intent, FINDORDERS);
	}

	class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Only FINDORDERS loads another page; any other value makes pull-up do nothing.
			switch (condition) {
				case FINDORDERS:
					getOrdersList();
					break;
				default:
					break;
			}
		}

	}

	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
		@Override
		public void onResponseSucceed(String result, String requestWay) {
			// Once the activity is finishing, late replies are dropped before they touch dialogs
			// or views.
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				switch (condition) {
					case FINDORDERS:// 获取单据列表

						// 解析数据
						RevocationOrdersBackBean RevocationOrdersBackBean = ParseUtils.parseJson(result, RevocationOrdersBackBean.class);
						// A state of 1 is the only one treated as success; any other state shows
						// the server's message and appends nothing.
						if (RevocationOrdersBackBean.getState() == 1) {
							// Static field, so the flag from the latest page is shared by every
							// OrdersCheckAdapter.
							OrdersCheckAdapter.isDiyId0018 = RevocationOrdersBackBean.getIsDiyId0018();
							int totalPage = RevocationOrdersBackBean.getTotalPage();// 总页数
							if (totalPage == 0) {
								ZCUtils.showMsg(OrdersCheckActivity.this, "暂无数据");
								llRevoactionOrderSum.setVisibility(View.GONE);
								SaleHasMoreData = false;
							} else {// 获取集合信息
								// With totalPage 3: after page 1, pageNo is 1 and more data
								// exists; after page 3 the values match and paging stops.
								if (totalPage == pageNo) {
									SaleHasMoreData = false;
								} else {
									SaleHasMoreData = true;
								}
								llRevoactionOrderSum.setVisibility(View.VISIBLE);
								// 设置合计
								tvRevoactionOrderAmount.setText(RevocationOrdersBackBean.getSumNum());
							}
							// 添加数据到适配器
							ordersCheckBackList.addAll(RevocationOrdersBackBean.getResult());
							ordersCheckAdapter.notifyDataSetChanged();
							mRefreshListView.onRefreshComplete();
						} else {
							ZCUtils.showMsg(OrdersCheckActivity.this, RevocationOrdersBackBean.getMessage());
						}
						break;
				}
			} catch (Exception e) {
				if (alertDialog == null) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					// The OK button is rebound so it closes every activity instead of running the
					// normal alert handling in onClick.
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
		public void onResponseFailure(String result, String requestWay) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			mRefreshListView.onRefreshComplete();
			// Undoes the pre-increment from getOrdersList, so the next pull-up asks for the same
			// page again.
			pageNo--;
			// The raw failure text is matched for timeout and refused-connection wording; anything
			// else is shown unchanged.
			if (result.contains("timed out") || result.contains("TimeoutException")) {
				ZCUtils.showMsg(OrdersCheckActivity.this, "连接超时，请稍候重试！");
			} else if (result.contains("refused")) {
				ZCUtils.showMsg(OrdersCheckActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(OrdersCheckActivity.this, result);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 编辑页面与审核页面
		if (requestCode == FINDORDERS && resultCode == 3) {
			if (isConnected) {
				condition = FINDORDERS;
				myProgressDialog.show();
				ordersCheckBackList.clear();
				ordersCheckAdapter.notifyDataSetChanged();
				pageNo = 0;
				checkSign = "";
				mTextViewAll.setTextColor(getResources().getColor(R.color.blue));
				mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
				mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
				getOrdersList();
			}
			// 搜索客户
		} else if (requestCode == FINDORDERS && resultCode == 2) {
			String ClientName = data.getStringExtra("Name");
			if (!TextUtils.isEmpty(ClientName)) {
				// The clear icon is shown only to users who are not of the client type, matching
				// the prefill rule in initData.
				if (!"客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
					ivOrdersCheckClear.setVisibility(View.VISIBLE);
				}
				clientId = data.getStringExtra("Id");
				etOrdersCheckInput.setText(ClientName);
			} else {
				ivOrdersCheckClear.setVisibility(View.GONE);
			}
		}
	}
}
