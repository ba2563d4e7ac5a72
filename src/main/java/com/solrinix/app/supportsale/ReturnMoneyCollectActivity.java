/*
 * Shows a paged list of payment-collection records with month and year totals, loaded from one
 * server endpoint for a chosen month, a client or client category, and company, department and
 * staff filters. onCreate injects the views, builds the adapter and filter window, registers
 * listeners, then requests the first page if a connection exists. Each request raises pagerNo, and
 * each successful response appends its rows to resultList and sets hasMoreData, which decides
 * whether pulling up fetches another page. Searching or confirming the filter window resets
 * pagerNo to 0 and clears the list before fetching again. Tapping a total opens a chart screen
 * with the current filters.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ReturnMoneyBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.MonPickerDialog;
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

/*
 * 回款总汇,注意：此界面中多次使用到一个业务相关的特殊字符*极其重要*
 * */
public class ReturnMoneyCollectActivity extends BaseActivity {
	/**
	 * Holds the active condition label, always one entry of conditionList; its text, not a
	 * separate flag, decides whether clientId or clientSortId is sent and which picker is opened.
	 */
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;

	@ViewInject(R.id.tv_select)
	private TextView tvSelect;

	@ViewInject(R.id.iv_clear)
	private ImageView ivClear;

	@ViewInject(R.id.btn_search)
	private Button btnSearch;

	@ViewInject(R.id.tv_filter_query)
	private TextView tvFilterQuery;

	@ViewInject(R.id.tv_selectTime)
	private TextView tvSelectTime;

	/**
	 * Month totals, filled by setData; tapping one opens the month chart via startGraphActivity.
	 */
	@ViewInject(R.id.tv_m_salesvolume)
	private TextView tvMSaleVolume;
	@ViewInject(R.id.tv_m_saleroom)
	private TextView tvMSaleroom;
	@ViewInject(R.id.tv_m_returnmoney)
	private TextView tvMReturnMoney;

	/**
	 * Year totals; tapping one opens the year chart.
	 */
	@ViewInject(R.id.tv_y_salesvolume)
	private TextView tvYSaleVolume;
	@ViewInject(R.id.tv_y_saleroom)
	private TextView tvYSaleroom;
	@ViewInject(R.id.tv_y_returnmoney)
	private TextView tvYReturnMoney;

	/**
	 * Anchor below which the condition popup drops down.
	 */
	@ViewInject(R.id.ll_selectclient)
	private LinearLayout ll;

	/**
	 * Holds all six totals; hidden on a new search, an empty result or a failed state, and shown
	 * again only by setData.
	 */
	@ViewInject(R.id.ll_amount)
	private LinearLayout llAmount;

	@ViewInject(R.id.lv_data)
	private PullToRefreshListView mListViewData;

	/**
	 * Set from each successful response and read by the pull-up listener to decide whether another
	 * page is requested.
	 */
	private boolean hasMoreData = false;
	/**
	 * The same list instance is handed to the adapter, so rows are appended to or cleared from it
	 * and then the adapter is notified.
	 */
	private List<ReturnMoneyBackBean.ResultEntity> resultList;

	private ListView mListView;

	private PopupWindow popwindow;

	/**
	 * When a selection sets clientId, clientSortId is cleared, and the reverse.
	 */
	private String clientId; // 客户id

	private String clientSortId;// 客户分类

	private String findDataUrl; // 查询主数据路径

	private ResultEntityAdapter adapter;

	/**
	 * Starts at 0 and is raised before every request, so the first request after a reset sends
	 * pageNo 1.
	 */
	private int pagerNo;// 页码数

	private CompoundConditionWindow mCompoundConditionWindow;

	@ViewInject(R.id.view_rmc)
	private View view;

	// 筛选条件：公司id、部门id、职员id，跳转到其他界面时传递
	private String mComIds = "";
	/**
	 * Empty until onEnter reads the filter window; sent with every request and passed to the
	 * adapter and chart screens.
	 */
	private String mDepIds = "";
	private String mPersonIds = "";

	/**
	 * The padded first label is compared literally in several places, so editing it means editing
	 * those comparisons too.
	 */
	private String[] conditionList = {"客        户", "客户分类"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_returnmoneycollect);
		Watermark.getInstance().show(this, Constant.WATERMARK);
		// Runs after initContentView so the injected views exist in the inflated layout; initData
		// and setListener depend on them.
		ViewUtils.inject(this);
		initView();
		initData();
		setListener();
		// The first page loads only when connected; otherwise the list stays empty until a search.
		if (isConnected) {
			myProgressDialog.show();
			getDataFromNet();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the picker started from tv_select; result code 2 is the picker's
		// selection result.
		if (requestCode == 1 && resultCode == 2) {
			tvSelect.setText(data.getStringExtra("Name"));
			// Users linked to a client never get the clear icon here, so their preset client can't
			// be removed this way.
			if (!"客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
				ivClear.setVisibility(View.VISIBLE);
			}
			// The returned Id fills whichever id matches the current label and blanks the other.
			if ("客        户".equals(tvTitle.getText().toString())) {
				clientId = data.getStringExtra("Id");
				clientSortId = "";
			} else {
				clientSortId = data.getStringExtra("Id");
				clientId = "";
			}
		}
	}

	private void initData() {
		// 设置模式
		mListViewData.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// 初始化url
		findDataUrl = base_url + "/PhoneSellIncomeCollectAction.do?method=pagedQuery4App";
		// 初始化listview中数据的集合
		resultList = new ArrayList<ReturnMoneyBackBean.ResultEntity>();
		// 初始化adapter
		adapter = new ResultEntityAdapter(this, resultList);
		mListViewData.setAdapter(adapter);

		// 如果是客户关联的用户，赋值
		if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
			tvSelect.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
			clientId = SpUtils.getInstance(this).getString("correlation_id", "");
		}

		// 初始化当前月
		String month = DateUtil.getCurMonth() + "";
		if (month.startsWith("0")) {
			tvSelectTime.setText(DateUtil.getCurYear() + "-" + DateUtil.getCurMonth());
		} else {
			tvSelectTime.setText(DateUtil.getCurYear() + "-" + DateUtil.getCurMonth());
		}

		// 筛选框
		mCompoundConditionWindow = new CompoundConditionWindow(this);
		mCompoundConditionWindow.showSearchTie(true);
		// onEnter later reads the chosen ids back from this window by condition name.
		mCompoundConditionWindow.setLeftCondition(new String[]{"公司(1)", "部门", "职员(客户)"});
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setListener() {
		tvTitle.setOnClickListener(this);
		tvSelect.setOnClickListener(this);
		tvSelectTime.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		ivClear.setOnClickListener(this);
		tvFilterQuery.setOnClickListener(this);

		tvMSaleVolume.setOnClickListener(this);
		tvMSaleroom.setOnClickListener(this);
		tvMReturnMoney.setOnClickListener(this);

		tvYSaleVolume.setOnClickListener(this);
		tvYSaleroom.setOnClickListener(this);
		tvYReturnMoney.setOnClickListener(this);

		mListViewData.setOnRefreshListener(mOnRefreshListener);
		mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
		// Every request from this screen, first load, search or next page, is answered through
		// this one listener.
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
	}

	private void initView() {
		mRadioGroup.setVisibility(View.GONE);
		mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
	}

	/**
	 * isMonth picks the month or year chart class and sets isYear to its opposite; the date text,
	 * client, category and company and department ids are passed along, plus tag, which onClick
	 * sets to 1 only for month returned money.
	 */
	private void startGraphActivity(boolean isMonth, String title, int tag) {// 新建一个活动的方法！
		Intent intent = null;
		if (isMonth) {
			intent = new Intent(ReturnMoneyCollectActivity.this, MSaleVolume_Room.class);
			intent.putExtra("isYear", false);
		} else {
			intent = new Intent(ReturnMoneyCollectActivity.this, YSaleVolume_Room.class);
			intent.putExtra("isYear", true);
		}
		intent.putExtra("date", tvSelectTime.getText().toString());
		intent.putExtra("tag", tag);
		intent.putExtra("clientId", clientId);// 客户id
		intent.putExtra("clientSortId", clientSortId);// 客户分类对应的id
		intent.putExtra("clientName", tvSelect.getText().toString());// 选定客户的名字
		intent.putExtra("comIds", mComIds);// 公司对应的id
		intent.putExtra("depIds", mDepIds);// 部门id
		intent.putExtra("title", title);

		startActivity(intent);
	}

	/**
	 * 接收并解析数据，给textVie赋值
	 *
	 * @param bean
	 */
	public void setData(ReturnMoneyBackBean bean) {
		// Called only for a non-empty successful response, so the totals show only when rows
		// exist.
		llAmount.setVisibility(View.VISIBLE);
		tvMSaleVolume.setText(bean.getCurrentMonthSellNum());
		tvMSaleroom.setText(bean.getCurrentMonthSellMoney());
		tvMReturnMoney.setText(bean.getCurrentMonthIncomeMoney());

		tvYSaleVolume.setText(bean.getCurrentYearSellNum());
		tvYSaleroom.setText(bean.getCurrentYearSellMoney());
		tvYReturnMoney.setText(bean.getCurrentYearIncomeMoney());
	}

	private void initListview() {
		// The list and its listener are rebuilt each time the popup opens.
		mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (ZCUtils.isFastClick()) {
					return;
				}
				tvSelect.setText("");// 选择框置空
				ivClear.setVisibility(View.GONE);// 清空点击也隐藏
				String conditionLabel = conditionList[position];
				tvTitle.setText(conditionLabel);

				// Both ids are cleared on a label change so an id chosen under the other condition
				// is never sent.
				clientId = "";
				clientSortId = "";

				if ("客        户".equals(conditionLabel)) {
					if ("客户".equals(SpUtils.getInstance(ReturnMoneyCollectActivity.this).getString("correlation_type", ""))) {
						tvSelect.setText(SpUtils.getInstance(ReturnMoneyCollectActivity.this).getString("correlation_person", ""));
						clientId = SpUtils.getInstance(ReturnMoneyCollectActivity.this).getString("correlation_id", "");
					} else {
						tvSelect.setHint("请选择客户");
					}
				} else {
					tvSelect.setHint("请选择客户分类");
				}

				popwindow.dismiss();
			}
		});
		mListView.setAdapter(new ArrayAdapter<String>(ReturnMoneyCollectActivity.this, R.layout.item_tire_textview, conditionList));
	}

	private void showpopwindow() {
		initListview();
		// 初始化popuwindow
		popwindow = new PopupWindow(mListView, tvTitle.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		popwindow.setOutsideTouchable(true);
		popwindow.setBackgroundDrawable(new BitmapDrawable());
		popwindow.setFocusable(true);
		popwindow.showAsDropDown(ll, 1, 0);
	}

	private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// With no more pages no request is made; after one second a toast shows and the
			// refresh indicator is closed so it doesn't spin.
			if (hasMoreData) {
				getDataFromNet();
			} else {
				mListViewData.postDelayed(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showShortToast("无更多数据");
						mListViewData.onRefreshComplete();
					}
				}, 1000);

			}
		}
	};


	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
		@Override
		public void onResponseSucceed(String json, String requestInfo) {
			// Skips all UI work once the activity is finishing.
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				ReturnMoneyBackBean bean = ParseUtils.parseJson(json, ReturnMoneyBackBean.class);
				// State 1 means success; any other state shows the server message and hides the
				// totals.
				if (bean.getState() == 1) {
					// An empty page hides the totals and stops paging; the addAll below then adds
					// nothing.
					if (bean.getResult().size() == 0) {
						ZCUtils.showMsg(ReturnMoneyCollectActivity.this, "暂无数据");
						// 添加了响应更多，所以要设置是否有更多
						hasMoreData = false;
						llAmount.setVisibility(View.GONE);
					} else {
						setData(bean);
						// Example: totalPage 3 with pageNo 3 stops paging; pageNo 2 lets the next
						// pull-up request page 3.
						if (bean.getTotalPage() == bean.getPageNo()) {
							hasMoreData = false;
						} else {
							// 未到最后一页，还有更多数据
							hasMoreData = true;
						}
					}

					// Rows are appended, so page 2 lands after page 1; only a search or filter
					// confirm clears the list.
					resultList.addAll(bean.getResult());
					// The adapter gets the date and ids current when the response arrives, so rows
					// use the latest filters.
					adapter.setDate(tvSelectTime.getText().toString());
					adapter.setComIds(mComIds);
					adapter.setDepIds(mDepIds);
					adapter.notifyDataSetChanged();
					mListViewData.onRefreshComplete();
				} else {
					llAmount.setVisibility(View.GONE);
					ZCUtils.showMsg(ReturnMoneyCollectActivity.this, bean.getMessage());
				}
			} catch (Exception e) {
				// 解析失败按登录超时处理，给出dialog
				if (alertDialog == null) {
					// The dialog is built once; while alertDialog exists, later parse failures
					// show nothing new.
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
				}
			}
		}

		@Override
		public void onResponseFailure(String error, String requestInfo) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			mListViewData.onRefreshComplete();
			// The error text is matched to choose a timeout or refused-connection message, else
			// shown raw.
			if (error.contains("timed out") || error.contains("TimeoutException")) {// 服务超时，请再次点击查询！
				ZCUtils.showMsg(ReturnMoneyCollectActivity.this, "连接超时，请稍候重试！");
			} else if (error.contains("refused")) {// 检查服务器是否开启
				ZCUtils.showMsg(ReturnMoneyCollectActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(ReturnMoneyCollectActivity.this, error);
			}
		}
	};

	/**
	 * Raising pagerNo first means callers that reset it to 0 get page 1, and pull-up calls get the
	 * next page.
	 */
	private void getDataFromNet() {
		// 页码数
		pagerNo = pagerNo + 1;

		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		// Only one of the two ids carries a value, chosen by the label text.
		if (tvTitle.getText().toString().equals("客        户")) {
			params.addBodyParameter("clientId", clientId);// 客户id
			params.addBodyParameter("clientSortId", "");// 客户分类对应的id
		} else {
			params.addBodyParameter("clientSortId", clientSortId);// 客户分类对应的id
			params.addBodyParameter("clientId", "");// 客户id
		}
		params.addBodyParameter("date", tvSelectTime.getText().toString());// 日期

		params.addBodyParameter("comIds", mComIds);// 公司id
		params.addBodyParameter("comeDepartmentIds", mDepIds);// 部门id
		params.addBodyParameter("comPersonnelNameForClient", mPersonIds);//客户下属职员id
		// 用于上拉加载更多
		params.addBodyParameter("pageNo", pagerNo + "");
		// 访问网络执行相应操作
		netUtil.getNetGetRequest(findDataUrl, params);

	}

	@Override
	public void onClick(View v) {
		if (ZCUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
			// Buttons of the dialog built by showAlertDialog.
			case R.id.btn_alert_no:
				alertDialog.dismiss();
				break;
			case R.id.btn_alert_ok:
				//warning！！activityManager强制踢出
				alertDialog.dismiss();
				// Closes every activity tracked by activityManager.
				activityManager.finishAllActivity();
				break;
			case R.id.btn_search:
				// Refreshes isConnected before deciding whether to search.
				judgeNetWork();
				if (isConnected) {
					myProgressDialog.show();
					//*这个page最重要  上下拉刷新*  这个值==0 才是新的数据，必须清空原数据！
					pagerNo = 0;
					llAmount.setVisibility(View.GONE);
					resultList.clear();
					adapter.notifyDataSetChanged();
					getDataFromNet();
				}
				break;
			case R.id.ib_baseactivity_back:
				finish();
				break;
			// Clears the selection and both ids; the list is not reloaded until a search.
			case R.id.iv_clear:
				tvSelect.setText("");
				clientId = "";
				clientSortId = "";
				ivClear.setVisibility(View.GONE);
				break;
			case R.id.tv_selectTime:
				MonPickerDialog.showMonPicker(ReturnMoneyCollectActivity.this, tvSelectTime);
				break;
			case R.id.tv_select:
				// Request code 1 ties the result back to onActivityResult; TITLE is added only in
				// client mode.
				Intent intent = new Intent(this, ClientInfoQueryActivity.class);
				intent.putExtra("QUERYACTIVITY", true);
				if ("客        户".equals(tvTitle.getText().toString())) {
					intent.putExtra("QUERYTITLE", "客户");
					intent.putExtra("TITLE", "ClientOfInCome");
				} else {
					intent.putExtra("QUERYTITLE", "客户分类");
				}
				startActivityForResult(intent, 1);
				break;
			case R.id.tv_title:
				showpopwindow();
				break;
			case R.id.tv_filter_query:
				//更多筛选
				mCompoundConditionWindow.show(view, 0, 0);
				break;

			// Month returned money is the only total sent with tag 1.
			case R.id.tv_m_returnmoney:
				startGraphActivity(true, "月回款额合计", 1);
				break;
			case R.id.tv_m_saleroom:
				startGraphActivity(true, "月销售额合计", 0);
				break;
			case R.id.tv_m_salesvolume:
				startGraphActivity(true, "月销量合计", 0);
				break;
			case R.id.tv_y_returnmoney:
				startGraphActivity(false, "年回款额合计", 0);
				break;
			case R.id.tv_y_saleroom:
				startGraphActivity(false, "年销售额合计", 0);
				break;
			case R.id.tv_y_salesvolume:
				startGraphActivity(false, "年销量合计", 0);
				break;
			default:
				break;
		}

	}

	private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
		@Override
		public void onClick(View view) {

		}

		@Override
		public void onSearch(View view) {

		}

		@Override
		public void onClear(View view) {

		}

		@Override
		public void onEnter(View view) {
			// Reads the chosen company, department and staff ids, then resets paging and reloads
			// exactly as the search button does.
			mCompoundConditionWindow.dismiss();
			mComIds = mCompoundConditionWindow.getConditionIds("公司");
			mDepIds = mCompoundConditionWindow.getConditionIds("部门");
			mPersonIds = mCompoundConditionWindow.getConditionIds("职员(客户)");

			judgeNetWork();
			if (isConnected) {
				myProgressDialog.show();
				//*这个page最重要  上下拉刷新*  这个值==0 才是新的数据，必须清空原数据！
				pagerNo = 0;
				llAmount.setVisibility(View.GONE);
				resultList.clear();
				adapter.notifyDataSetChanged();
				getDataFromNet();
			}
		}
	};

}
