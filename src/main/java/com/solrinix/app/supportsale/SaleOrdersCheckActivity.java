/*
 * Shows a paged list of outbound sale orders from the server, filtered by client, date range and
 * approval status, and lets the user batch-approve the selected unapproved ones.
 * getOutStoragesList sends the filter fields with the next page number, and each new filter clears
 * the list and resets pageNo to 0 before it calls that method. The shared condition field records
 * which request is in flight, so the single MyOnResponseListener knows whether to parse a page of
 * orders or a batch-approval result. Pulling up from the bottom loads the next page, and onTouch
 * blocks that once the last page has arrived; a successful approval reloads from page 1 after a
 * short delay.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
import com.solrinix.app.bean.OutStorageBackBean;
import com.solrinix.app.bean.SuccessBackBean;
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
import java.util.List;

/**
 * Clicks arrive through the base class's onClick, which this class overrides, and touches on the
 * list go through onTouch.
 */
@SuppressLint("ClickableViewAccessibility")
public class SaleOrdersCheckActivity extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener {

	@ViewInject(R.id.btn_search)
	private Button btnInputSearch;
	@ViewInject(R.id.et_input)
	private EditText etInput;
	@ViewInject(R.id.iv_search_clear)
	private ImageView ivInputClear;
	@ViewInject(R.id.iv_outStorageClearTime)
	private ImageView mImageViewClearTime;
	@ViewInject(R.id.lv_outStorage)
	private PullToRefreshListView mRefreshListView;
	@ViewInject(R.id.tv_all)
	private TextView mTextViewAll;
	@ViewInject(R.id.tv_date_end)
	private TextView mTextViewEndDate;
	@ViewInject(R.id.tv_has_checked)
	private TextView mTextViewHasChecked;
	@ViewInject(R.id.tv_no_check)
	private TextView mTextViewNoCheck;
	@ViewInject(R.id.tv_date_start)
	private TextView mTextViewStartDate;

	/**
	 * Wraps outStorageBackList itself, so the code changes that list and then calls
	 * notifyDataSetChanged to refresh the rows.
	 */
	private OutStorageAdapter outStorageAdapter;

	/**
	 * Holds rows from every page loaded so far; it is cleared whenever a new query starts from
	 * page 1.
	 */
	private List<OutStorageBackBean.ResultEntity> outStorageBackList;

	@ViewInject(R.id.ll_amountMoney)
	private LinearLayout LLAmountMoney;

	@ViewInject(R.id.cbCheckAll)
	private CheckBox mCbCheckAll;

	@ViewInject(R.id.tv_outStorageMoney)
	private TextView tvOutStorageMoeny;

	@ViewInject(R.id.tv_outStorageAmount)
	private TextView tvOutStorageAmount;

	/**
	 * Both URLs are built from base_url in initData, so they are null until that runs.
	 */
	private String saleOrderCheck_url;
	private String mBatchAuditUrl;
	/**
	 * These values are stored in condition; FINDOUTSTORAGES is also the request code and "tag"
	 * extra used when opening an order.
	 */
	private final int FINDOUTSTORAGES = 1;
	private final int BATCH_AUDIT = 2;

	/**
	 * Last page requested; getOutStoragesList increments it before sending, so resetting it to 0
	 * makes the next request ask for page 1.
	 */
	private int pageNo = 0;
	/**
	 * startDate and endDate are sent empty when their labels show the placeholder text written by
	 * the clear-date button.
	 */
	private String startDate = "";
	private String endDate = "";
	private String checkSign = "0"; // 审核标志 1已审核 0未审核 空为全部
	/**
	 * Empty when no client was chosen or the choice was cleared.
	 */
	private String clientId = "";
	/**
	 * Set from each page response and read by onTouch to decide whether drag moves reach the list.
	 */
	private boolean hasMoreData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ViewUtils.inject binds the @ViewInject fields, and
		// injection must come before initView and initData, which use them.
		initContentView(R.layout.activity_saleorderscheck);
		Watermark.getInstance().show(this,Constant.WATERMARK);
		ViewUtils.inject(this);

		initView();
		initData();
		// The first page loads only if the base class reports a connection; listeners are attached
		// either way.
		if (isConnected) {
			myProgressDialog.show();
			getOutStoragesList();
		}
		setListener();
	}

	private void initView() {
		// The title bar's operate button becomes the approve action handled under
		// tv_baseactivity_operate in onClick.
		mTextViewOperate.setVisibility(View.VISIBLE);
		mTextViewOperate.setText("审核");
		mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
		mTextViewAll.setTextColor(getResources().getColor(R.color.black));
		mTextViewNoCheck.setTextColor(getResources().getColor(R.color.blue));
		etInput.setHint("请点击选择客户");
		// TYPE_NULL keeps the keyboard away, so the field only serves as a tap target for the
		// client picker.
		etInput.setInputType(InputType.TYPE_NULL);
		mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));

		mRadioGroup.setVisibility(View.GONE);

		// Only pull-up from the end is enabled; it is used to load the next page.
		mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		outStorageBackList = new ArrayList<OutStorageBackBean.ResultEntity>();
		outStorageAdapter = new OutStorageAdapter(this, outStorageBackList);
		// Matches the default unapproved filter (checkSign "0"); the status tabs later set this
		// flag along with the visibility of the select-all box and approve button.
		outStorageAdapter.setShowFlag(true);
	}

	private void setListener() {
		etInput.setOnClickListener(this);
		ivInputClear.setOnClickListener(this);
		btnInputSearch.setOnClickListener(this);
		mTextViewStartDate.setOnClickListener(this);
		mTextViewEndDate.setOnClickListener(this);
		mImageViewClearTime.setOnClickListener(this);
		mTextViewHasChecked.setOnClickListener(this);
		mTextViewNoCheck.setOnClickListener(this);
		mTextViewAll.setOnClickListener(this);

		mRefreshListView.setOnTouchListener(this);
		mCbCheckAll.setOnClickListener(this);
		// 刷新监听器
		mRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
	}

	/**
	 * The response is handled asynchronously in MyOnResponseListener; setting condition here also
	 * lets pull-to-load work again after a batch approval.
	 */
	private void getOutStoragesList() {
		this.condition = FINDOUTSTORAGES;
		RequestParams params = new RequestParams();
		pageNo++;
		params.addBodyParameter("pageNo", pageNo + "");
		params.addBodyParameter("checkSign", checkSign);
		params.addBodyParameter("clientIds", clientId);
		params.addBodyParameter("startDate", startDate);
		params.addBodyParameter("endDate", endDate);
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

		netUtil.getNetGetRequest(saleOrderCheck_url, params);
	}

	private void initData() {
		saleOrderCheck_url = base_url + "/PhoneOutStoreOrderCheckAction.do?method=phonePagedQuery";
		mBatchAuditUrl = base_url + "/PhoneOutStoreOrderCheckAction.do?method=batchCheck";

		// 默认开始日期
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the +1; there is no zero padding, so March yields
		// "YYYY-3-1".
		startDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + "1";
		mTextViewStartDate.setText(startDate);

		// For either client correlation type, the stored client becomes the filter before the
		// first load, so that load is already limited to it.
		if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))
				|| "多客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
			etInput.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
			clientId = SpUtils.getInstance(this).getString("correlation_id", "");
		}

		// The adapter is created in initView, so initData must run after it.
		outStorageAdapter.setOnItemClickListener(mOnItemClickListener);
		mRefreshListView.setAdapter(outStorageAdapter);

		// netUtil reports every request to this one listener, which uses condition to tell the
		// replies apart.
		myOnResponseListener = new MyOnResponseListener();
		netUtil.setmOnResponseNetFinishListener(this.myOnResponseListener);
	}

	MyOnResponseListener myOnResponseListener = null;

	@Override
	protected void onDestroy() {
		myOnResponseListener = null;
		super.onDestroy();
	}

	private OutStorageAdapter.OnItemClickListener mOnItemClickListener = new OutStorageAdapter.OnItemClickListener() {

		@Override
		public void onItemClick(int position, View view) {
			// The fast-click guard drops rapid repeat taps so the detail screen is not opened
			// twice.
			if (ZCUtils.isFastClick()) {
				return;
			}
			OutStorageBackBean.ResultEntity entity = outStorageBackList.get(position);
			Intent intent = new Intent(SaleOrdersCheckActivity.this, OutStorageCheckActivity1.class);
			intent.putExtra("tag", FINDOUTSTORAGES);
			intent.putExtra("outStorageId", entity.getId());
			// The result returns to onActivityResult with request code 1, the same code the client
			// picker uses.
			startActivityForResult(intent, FINDOUTSTORAGES);
		}

		@Override
		public void onCheckClick(int position, View view) {
			// Toggles the tapped row, then syncs the select-all box with the adapter's isCheckAll.
			outStorageAdapter.setCheckState(position, !outStorageAdapter.getCheckState(position));
			mCbCheckAll.setChecked(outStorageAdapter.isCheckAll());
		}
	};

	/**
	 * 审核
	 */
	private void check() {

		// All selected ids go in one "id" parameter from getCheckIds; onClick calls check only
		// when that string is non-empty.
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", outStorageAdapter.getCheckIds());
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

		myProgressDialog.show();
		// condition is set before sending so the reply is parsed as a SuccessBackBean.
		this.condition = BATCH_AUDIT;
		netUtil.getNetGetRequest(mBatchAuditUrl, params);
	}

	@Override
	public void onClick(View v) {
		// Every click handled here passes through the same fast-click guard.
		if(ZCUtils.isFastClick()){
			return ;
		}
		switch (v.getId()) {
		case R.id.ib_baseactivity_back:
			// 返回
			finish();
			break;
		// 客户选择框
		case R.id.et_input:
			Intent intent = new Intent(this, ClientInfoQueryActivity.class);
			intent.putExtra("QUERYTITLE", "客户");
			intent.putExtra("QUERYACTIVITY", true);
			// A picked client returns with result code 2, carrying "Id" and "Name" extras.
			startActivityForResult(intent, 1);
			break;
		// 客户选择框清除
		case R.id.iv_search_clear:
			etInput.setText("");
			ivInputClear.setVisibility(View.GONE);
			// Clearing the client does not reload; the change applies on the next search or status
			// tab.
			clientId = "";
			break;
		// 选择开始日期
		case R.id.tv_date_start:
			// Picking only updates the label; startDate is read from it on search or when a tab is
			// switched.
			new DateTimePickDialogUtil(this, mTextViewStartDate.getText().toString()).dateTimePicKDialog(mTextViewStartDate, mImageViewClearTime);
			hideSoftKeyboard();
			break;
		// 选择结束日期
		case R.id.tv_date_end:
			new DateTimePickDialogUtil(this, mTextViewEndDate.getText().toString()).dateTimePicKDialog(mTextViewEndDate, mImageViewClearTime);
			hideSoftKeyboard();
			break;
		case R.id.btn_search:
			startDate = mTextViewStartDate.getText().toString();
			endDate = mTextViewEndDate.getText().toString();
			{
				// Replaces the values assigned just above with empty strings when the labels still
				// show the placeholder text.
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
					condition = FINDOUTSTORAGES;
					// The old rows are cleared before the reload so they do not mix with the new
					// page 1.
					outStorageBackList.clear();
					outStorageAdapter.notifyDataSetChanged();
					pageNo = 0;
					myProgressDialog.show();
					getOutStoragesList();
				}
			}
			break;
		// 清除日期按钮
		case R.id.iv_outStorageClearTime:
			// Only resets the labels and fields; the list reloads on the next search or tab.
			mImageViewClearTime.setVisibility(View.GONE);
			mTextViewStartDate.setText("起始时间");
			mTextViewEndDate.setText("结束时间");
			startDate = "";
			endDate = "";
			break;
		case R.id.tv_no_check:
			// 未审核单据显示审核选项
			outStorageAdapter.setShowFlag(true);
			mTextViewOperate.setVisibility(View.VISIBLE);
			mCbCheckAll.setVisibility(View.VISIBLE);
			judgeNetWork();
			if (isConnected) {
				condition = FINDOUTSTORAGES;
				outStorageBackList.clear();
				outStorageAdapter.notifyDataSetChanged();
				pageNo = 0;
				myProgressDialog.show();
				// As with the search button, the dates are reread from the labels, so a date
				// picked since the last search takes effect.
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
				// The blue text marks the active status tab.
				checkSign = "0";
				mTextViewNoCheck.setTextColor(getResources().getColor(R.color.blue));
				mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
				mTextViewAll.setTextColor(getResources().getColor(R.color.black));
				getOutStoragesList();
			}
			break;
		case R.id.tv_has_checked:
			// Approved orders cannot be selected, so the selection controls are hidden.
			outStorageAdapter.setShowFlag(false);
			mTextViewOperate.setVisibility(View.GONE);
			mCbCheckAll.setVisibility(View.GONE);
			judgeNetWork();
			if (isConnected) {
				condition = FINDOUTSTORAGES;
				outStorageBackList.clear();
				outStorageAdapter.notifyDataSetChanged();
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
				getOutStoragesList();
			}
			break;
		case R.id.tv_all:
			outStorageAdapter.setShowFlag(false);
			mTextViewOperate.setVisibility(View.GONE);
			mCbCheckAll.setVisibility(View.GONE);
			judgeNetWork();
			if (isConnected) {
				condition = FINDOUTSTORAGES;
				outStorageBackList.clear();
				outStorageAdapter.notifyDataSetChanged();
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
				getOutStoragesList();
			}
			break;
		case R.id.tv_baseactivity_operate:
			// 通过操作按钮审核
			if ("".equals(outStorageAdapter.getCheckIds())) {
				ZCUtils.showMsg(this, "请先选择所要审核的订单");
			} else {
				check();
			}
			break;
		case R.id.cbCheckAll:
			// The new state comes from the adapter, not from the CheckBox's own toggle, so the box
			// always mirrors the adapter.
			boolean checkAll = !outStorageAdapter.isCheckAll();
			outStorageAdapter.setCheckAll(checkAll);
			mCbCheckAll.setChecked(checkAll);
			break;
		// These buttons belong to the base class's alert dialog.
		case R.id.btn_alert_no:
			alertDialog.dismiss();
			break;
		case R.id.btn_alert_ok:
			alertDialog.dismiss();
			activityManager.finishAllActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Pull-up loads the next page, but only while condition is FINDOUTSTORAGES, not during a batch
	 * approval.
	 */
	class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			if (condition == FINDOUTSTORAGES) {
				getOutStoragesList();
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.lv_outStorage:
			// While hasMoreData is false, drag moves on the list are consumed here (return true),
			// so the list never receives them; other events pass through.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (hasMoreData) {
				} else {
					return true;
				}
			}
			break;

		default:
			break;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both screens opened with request code 1 are told apart by resultCode: 3 reloads page 1
		// with the current filters, and 2 carries the picked client. isConnected is the value from
		// the last check.
		if (requestCode == 1 && resultCode == 3) {
			if (isConnected) {
				condition = FINDOUTSTORAGES;
				myProgressDialog.show();
				outStorageBackList.clear();
				outStorageAdapter.notifyDataSetChanged();
				pageNo = 0;
				getOutStoragesList();
			}
		} else if (requestCode == 1 && resultCode == 2) {
			// clientId is taken even when the name is empty; only the clear icon's visibility
			// depends on the name.
			clientId = data.getStringExtra("Id");
			String name = data.getStringExtra("Name");
			if (!name.equals("")) {
				ivInputClear.setVisibility(View.VISIBLE);
				etInput.setText(name);
			} else {
				ivInputClear.setVisibility(View.GONE);
			}
		}
	}

	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
		@Override
		public void onResponseSucceed(String result, String flag) {
			// Responses arriving while the activity is finishing are ignored, so no view is
			// touched.
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				switch (condition) {
				case FINDOUTSTORAGES:

					OutStorageBackBean entity = ParseUtils.parseJson(result, OutStorageBackBean.class);
					// A state other than 1 only shows the server message; the list and pull
					// indicator stay as they are.
					if (entity.getState() == 1) {
						// With zero pages the totals bar is hidden, but the result rows are still
						// appended below.
						if (entity.getTotalPage() == 0) {
							ZCUtils.showMsg(SaleOrdersCheckActivity.this, "暂无数据");
							LLAmountMoney.setVisibility(View.GONE);
							hasMoreData = false;
						} else {
							// pageNo was already incremented, so with totalPage 3 the responses
							// for pages 1 and 2 set hasMoreData true, and page 3 sets it false.
							if (entity.getTotalPage() == pageNo) {
								hasMoreData = false;
							} else {
								hasMoreData = true;
							}
							LLAmountMoney.setVisibility(View.VISIBLE);
							// The totals come from each response and are overwritten on every
							// page.
							tvOutStorageAmount.setText(entity.getSumNum());
							tvOutStorageMoeny.setText(entity.getSumMoney());
						}
						outStorageBackList.addAll(entity.getResult());
						outStorageAdapter.notifyDataSetChanged();
						// Ends the pull indicator so a later pull can trigger another load.
						mRefreshListView.onRefreshComplete();
					} else {
						ZCUtils.showMsg(SaleOrdersCheckActivity.this, entity.getMessage());
					}
					break;
				case BATCH_AUDIT:
					SuccessBackBean bean = ParseUtils.parseJson(result, SuccessBackBean.class);
					// The state is compared through toString against "1".
					if ("1".equals(bean.getState().toString())) {
						ZCUtils.showMsg(SaleOrdersCheckActivity.this, bean.getMessage());
						// After 500 ms, reloads page 1 with the current filters;
						// getOutStoragesList switches condition back to FINDOUTSTORAGES.
						mRefreshListView.postDelayed(new Runnable() {

							@Override
							public void run() {
								outStorageBackList.clear();
								outStorageAdapter.notifyDataSetChanged();
								pageNo = 0;
								myProgressDialog.show();
								getOutStoragesList();
							}
						}, 500);
					} else {
						ZCUtils.showMsg(SaleOrdersCheckActivity.this, bean.getMessage());
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// Any exception while parsing or updating ends here; the null check shows the
				// dialog only once, and its OK button finishes all activities.
				if (alertDialog == null) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					mButtonOK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							activityManager.finishAllActivity();
						}
					});
				}
			}
		}

		@Override
		public void onResponseFailure(String result, String flag) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			// The pull indicator is stopped on failure as well, so the user can pull again.
			mRefreshListView.onRefreshComplete();
			// Failure text is sorted by substring into timeout and refused-connection messages;
			// anything else is shown as it is.
			if (result.contains("timed out") || result.contains("TimeoutException")) {
				ZCUtils.showMsg(SaleOrdersCheckActivity.this, "连接超时，请稍候重试！");
			} else if (result.contains("refused")) {
				ZCUtils.showMsg(SaleOrdersCheckActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(SaleOrdersCheckActivity.this, result);
			}
		}
	}
}
