/*
 * Loads a paged, filterable list of records from the PhoneMoveCheckAction endpoint and opens a
 * detail screen for the tapped row. The flow is onCreate → initView/initData/setListener →
 * sendRequest. sendRequest empties the list, sets pageNo to 0 and calls getOutStoragesList, which
 * raises pageNo and posts the request through netUtil. mOnResponseNetFinishListener appends the
 * parsed rows and decides hasMoreData, and pulling from the list's end fetches the next page. The
 * shared state (pageNo, the row list, clientId/clientName, checkSign and the filter window's
 * conditions) is read on every request.
 */
package com.solrinix.app.supportsale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.solrinix.app.adapter.AllocationCheckAdapter;
import com.solrinix.app.bean.AllocationCheckBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class AllocationCheckActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	@ViewInject(R.id.ll_shaixuan)
	private LinearLayout mLlMenu;
	@ViewInject(R.id.tv_query)
	private TextView mTextViewQuery;
	@ViewInject(R.id.iv_outStorageClearTime)
	private ImageView mImageViewClearTime;
	@ViewInject(R.id.et_input)
	private EditText etInput;
	@ViewInject(R.id.iv_search_clear)
	private ImageView ivInputClear;
	@ViewInject(R.id.tv_no_check)
	private TextView mTextViewNoCheck;
	@ViewInject(R.id.tv_has_checked)
	private TextView mTextViewHasChecked;
	@ViewInject(R.id.tv_all)
	private TextView mTextViewAll;
	@ViewInject(R.id.tv_date_start)
	private TextView mTextViewStartDate;
	@ViewInject(R.id.tv_date_end)
	private TextView mTextViewEndDate;
	// 筛选列表
	private CompoundConditionWindow mCompoundConditionWindow;
	@ViewInject(R.id.btn_search)
	private Button btnInputSearch;
	@ViewInject(R.id.lv_outStorage)
	private PullToRefreshListView mRefreshListView;

	Context context;
	private String saleOrderCheck_url;
	/**
	 * Last page requested. getOutStoragesList raises it before sending, so the first request after
	 * sendRequest asks for page 1. Both failure paths step it back.
	 */
	private int pageNo = 0;
	/**
	 * Sent as checkSign: "0" for the tv_no_check tab (the initial highlight), "1" for
	 * tv_has_checked, and empty for tv_all.
	 */
	private String checkSign = "0";
	/**
	 * Empty means no client filter. It is filled from the stored correlation_id or from result
	 * code 2, and emptied by the input's clear icon.
	 */
	private String clientId = "";
	/** The client's name as it was put in the input together with clientId. */
	private String clientName;
	/**
	 * Decided only by the last successful response. It is true when totalPage is neither 0 nor
	 * equal to the returned pageNo.
	 */
	private boolean hasMoreData = false;

	/**
	 * Backs the adapter: sendRequest empties it and each successful page is appended.
	 */
	private List<AllocationCheckBean.DataBean> outStorageBackList = new ArrayList<AllocationCheckBean.DataBean>();

	private AllocationCheckAdapter allocationCheckAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_allocationcheck);
		Watermark.getInstance().show(this, Constant.WATERMARK);
		context = this;
		// Must run before initView and initData, which use the injected views.
		ViewUtils.inject(this);
		initView();
		initData();
		setListener();
		sendRequest();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one onItemClick uses. Result 3 reloads from page 1, and result 2
		// carries the chosen client's "Id" and "Name".
		if (requestCode == 1 && resultCode == 3) {// 修改状态
			sendRequest();
		} else if (requestCode == 1 && resultCode == 2) {// 客户
			clientId = data.getStringExtra("Id");
			clientName = data.getStringExtra("Name");
			// An empty name only hides the clear icon, so the input keeps its previous text while
			// clientId takes the new value.
			if (!clientName.equals("")) {
				ivInputClear.setVisibility(View.VISIBLE);
				etInput.setText(clientName);
			} else {
				ivInputClear.setVisibility(View.GONE);
			}
		}
	}

	private void initView() {
		// 修改文字颜色
		mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
		mTextViewAll.setTextColor(getResources().getColor(R.color.black));
		mTextViewNoCheck.setTextColor(getResources().getColor(R.color.blue));
		etInput.setHint("请输入单号");
		mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
		mRadioGroup.setVisibility(View.GONE);
	}

	private void initData() {
		// URL
		saleOrderCheck_url = base_url
				+ "/PhoneMoveCheckAction.do?method=phonePagedQuery";
		// 默认开始时间为当月第一天
		mTextViewStartDate.setText(Mutils.getYm() + "-01");
		String correlation_type = SpUtils.getInstance(this).getString(
				"correlation_type", "");
		// For a stored type of 客户 or 多客户, the input is filled with the stored person and
		// clientName records that text. While the input is unchanged, getOutStoragesList sends it
		// as clientIds rather than as a number.
		if ("客户".equals(correlation_type)
				|| "多客户".equals(SpUtils.getInstance(this).getString(
						"correlation_type", ""))) {
			etInput.setText(SpUtils.getInstance(this).getString(
					"correlation_person", ""));
			clientName = etInput.getText().toString();
			clientId = SpUtils.getInstance(this).getString("correlation_id", "");
		}
		// Only pulling at the bottom fires mOnRefreshListener, which loads the next page.
		mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// 调拨列表
		allocationCheckAdapter = new AllocationCheckAdapter(context,
				outStorageBackList);
		mRefreshListView.setAdapter(allocationCheckAdapter);
		// 筛选
		mCompoundConditionWindow = new CompoundConditionWindow(this);
		// These left conditions are read back in getOutStoragesList through getConditionIds("部门")
		// and getConditionIds("仓库").
		mCompoundConditionWindow.setLeftCondition(new String[] { "部门(2)", "仓库" });
		mCompoundConditionWindow.showSearchTie(true);

	}

	private void setListener() {
		mTextViewQuery.setOnClickListener(this);
		etInput.setOnClickListener(this);
		ivInputClear.setOnClickListener(this);
		btnInputSearch.setOnClickListener(this);
		mTextViewStartDate.setOnClickListener(this);
		mTextViewEndDate.setOnClickListener(this);
		mImageViewClearTime.setOnClickListener(this);

		mTextViewHasChecked.setOnClickListener(this);
		mTextViewNoCheck.setOnClickListener(this);
		mTextViewAll.setOnClickListener(this);
		mRefreshListView.setOnItemClickListener(this);
		mRefreshListView.setOnRefreshListener(mOnRefreshListener);
		mCompoundConditionWindow
				.setOnClickWindowListener(mOnClickWindowListener);
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
	}

	/**
	 * 
	 * 网络数据加载box
	 */
	private void sendRequest() {
		// judgeNetWork sets isConnected. Without a connection the current rows and page stay as
		// they are.
		judgeNetWork();
		if (isConnected) {
			outStorageBackList.clear();
			allocationCheckAdapter.notifyDataSetChanged();
			// Reset to 0 so that getOutStoragesList's increment requests page 1.
			pageNo = 0;
			myProgressDialog.show();
			getOutStoragesList();
		}
	}

	/**
	 * 调拨列表
	 */
	private void getOutStoragesList() {
		pageNo = pageNo + 1;
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageNo", pageNo + "");
		// While the input still holds the client put there (the picked or stored one), it is sent
		// as that client's id, not as an order number.
		params.addBodyParameter("number", !StringUtils.isEmpty(clientId) && etInput.getText().toString().equals(clientName) ? "" : etInput.getText().toString().trim());
		// Sent even after the input has been edited away from clientName. For example, with a
		// stored client and typed text "123", the request filters by number "123" and by that
		// client's id together.
		params.addBodyParameter("clientIds", clientId);
		params.addBodyParameter("checkSign", checkSign);
		// Dates are sent as displayed text, which is empty after the clear-time icon is used.
		params.addBodyParameter("date1", mTextViewStartDate.getText()
				.toString());
		params.addBodyParameter("date2", mTextViewEndDate.getText().toString());
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId",
				StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("depIds",
				mCompoundConditionWindow.getConditionIds("部门"));
		params.addBodyParameter("comWarehouseIds",
				mCompoundConditionWindow.getConditionIds("仓库"));
		// The reply reaches mOnResponseNetFinishListener, which is registered in setListener. That
		// is why onCreate calls setListener before sendRequest.
		netUtil.getNetGetRequest(saleOrderCheck_url, params);
	}

	@Override
	public void onClick(View v) {
		// Drops taps that come too soon after the previous one.
		if (ZCUtils.isFastClick())
			return;
		switch (v.getId()) {
		case R.id.tv_query:
			mCompoundConditionWindow.show(mLlMenu, Gravity.NO_GRAVITY, 3);
			break;
		case R.id.iv_search_clear:
			etInput.setText("");
			ivInputClear.setVisibility(View.GONE);
			// clientName is kept, but with clientId empty the number rule in getOutStoragesList no
			// longer swaps the input for a client.
			clientId = "";
			break;
		case R.id.btn_search:
			sendRequest();
			break;
		case R.id.iv_outStorageClearTime:
			// Clearing the dates does not reload; the change applies to the next search.
			mImageViewClearTime.setVisibility(View.GONE);
			mTextViewStartDate.setText("");
			mTextViewEndDate.setText("");
			break;
		case R.id.tv_no_check:
			checkSign = "0";
			mTextViewNoCheck.setTextColor(getResources().getColor(R.color.blue));
			mTextViewHasChecked.setTextColor(getResources().getColor(
					R.color.black));
			mTextViewAll.setTextColor(getResources().getColor(R.color.black));
			sendRequest();
			break;
		case R.id.tv_has_checked:
			checkSign = "1";
			mTextViewHasChecked.setTextColor(getResources().getColor(
					R.color.blue));
			mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
			mTextViewAll.setTextColor(getResources().getColor(R.color.black));
			sendRequest();
			break;
		case R.id.tv_all:
			judgeNetWork();
			checkSign = "";
			mTextViewAll.setTextColor(getResources().getColor(R.color.blue));
			mTextViewNoCheck
					.setTextColor(getResources().getColor(R.color.black));
			mTextViewHasChecked.setTextColor(getResources().getColor(
					R.color.black));
			sendRequest();
			break;
		case R.id.tv_date_start:
			DateTimePickDialogUtil dateTimePicKStart = new DateTimePickDialogUtil(
					this, mTextViewStartDate.getText().toString());
			dateTimePicKStart.dateTimePicKDialog(mTextViewStartDate,
					mImageViewClearTime);
			hideSoftKeyboard();
			break;
		case R.id.tv_date_end:
			DateTimePickDialogUtil dateTimePickEnd = new DateTimePickDialogUtil(
					this, mTextViewEndDate.getText().toString());
			dateTimePickEnd.dateTimePicKDialog(mTextViewEndDate,
					mImageViewClearTime);
			hideSoftKeyboard();
			break;
		// These buttons belong to the alert dialog that this handler also serves. OK closes every
		// activity through activityManager.
		case R.id.btn_alert_no:
			alertDialog.dismiss();
			break;
		case R.id.btn_alert_ok:
			alertDialog.dismiss();
			activityManager.finishAllActivity();
			break;
		case R.id.ib_baseactivity_back:
			finish();
			break;

		}
	}

	/**
	 * item 点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (ZCUtils.isFastClick())
			return;
		// Row positions here are one ahead of list indexes, so position 1 maps to the first
		// record.
		AllocationCheckBean.DataBean orderBack = outStorageBackList
				.get(position - 1);
		Intent intent = new Intent(context, AllocationCheckDetailsActivity.class);
		intent.putExtra("id", orderBack.getId());
		intent.putExtra("tag", 1);
		// Request code 1 lets onActivityResult reload the list when the detail screen returns
		// result 3.
		startActivityForResult(intent, 1);
	}

	private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
		@Override
		public void onSearch(View searchCondition) {
		}

		@Override
		public void onClick(View v) {
		}

		@Override
		public void onEnter(View v) {
			// The window is dismissed first, then the list is reloaded from page 1 with the newly
			// chosen department and warehouse ids.
			mCompoundConditionWindow.dismiss();
			sendRequest();
		}

		@Override
		public void onClear(View v) {
		}
	};

	private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			/**
			 * 检测是否有下一页，如果有则获取下一页的数据
			 */
			if (hasMoreData) {
				getOutStoragesList();
			} else {
				// When no more pages remain, the toast and onRefreshComplete are delayed 1000 ms,
				// so the pull indicator stops instead of spinning.
				mRefreshListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showShortToast("无更多数据");
						mRefreshListView.onRefreshComplete();
					}
				}, 1000);
			}
		}
	};
	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
		@Override
		public void onResponseSucceed(String result, String path) {
			// 避免Activity已销毁,AlertDialog还显示
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				AllocationCheckBean bean = ParseUtils.parseJson(result,
						AllocationCheckBean.class);
				if ("1".equals(bean.getState())) {
					// Worked case: with totalPage 3, a reply for pageNo 2 leaves more data, while
					// pageNo 3 ends paging. totalPage 0 shows "暂无数据", and the returned rows are
					// still appended.
					if (bean.getTotalPage() == 0) {
						ZCUtils.showMsg(context, "暂无数据");
						hasMoreData = false;
					} else if (bean.getTotalPage() == bean.getPageNo()) {
						hasMoreData = false;
					} else {
						hasMoreData = true;
					}
					// Rows are appended rather than replaced, because sendRequest already emptied
					// the list for page 1.
					outStorageBackList.addAll(bean.getData());
					allocationCheckAdapter.notifyDataSetChanged();
					// onRefreshComplete also runs on other states and failures, where pageNo is
					// stepped back so the same page is asked for again.
					mRefreshListView.onRefreshComplete();
				} else {
					ZCUtils.showMsg(context, bean.getMessage());
					// Stepping back makes the next pull request the same page again.
					pageNo = pageNo - 1;
					mRefreshListView.onRefreshComplete();
				}
			} catch (Exception e) {
				// Any parse or handling exception is treated as a login timeout. The alertDialog
				// null check keeps the dialog from being built twice, and its OK button closes all
				// activities.
				if (alertDialog == null) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					mButtonOK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 弹出Dialog退回到登录页
							activityManager.finishAllActivity();
						}
					});
				}
			}
		}

		@Override
		public void onResponseFailure(String errorInfo, String path) {
			// 避免Activity已销毁,AlertDialog还显示
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			// Undoes the increment from getOutStoragesList so the failed page is requested again.
			pageNo = pageNo - 1;
			mRefreshListView.onRefreshComplete();
			// 判断超时异常
			if (errorInfo.contains("timed out")
					|| errorInfo.contains("TimeoutException")) {
				ZCUtils.showMsg(context, "连接超时，请稍候重试！");
			}
			// 判断服务器异常
			else if (errorInfo.contains("refused")) {
				ZCUtils.showMsg(context, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(context, errorInfo);
			}
		}
	};

}
