/*
 * Shows sign-in history records that are fetched from the server one page at a time, filtered by
 * typed text, by company and staff conditions, and by a sort popup. onCreate builds the sort
 * popup, wires views and listeners, then calls sendRequest. sendRequest resets the page counter
 * and clears historyData, and getDataFromNet then posts the current filters. Pulling up from the
 * list end fetches the next page only while haveMorehistory is true. The response listener appends
 * each parsed page to historyData, which the adapter shares, and recomputes haveMorehistory.
 * Picking an ascending or descending order in one sort group resets the other group to no sort.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SignHistoryBackBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 签到记录
 */
public class SignInHistory extends BaseActivity implements
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.btn_search)
	// 查询按钮
	private Button btnReserveQuerySearch;

	@ViewInject(R.id.et_input)
	private EditText etSingInInput;

	@ViewInject(R.id.iv_search_clear)
	private ImageView ivSingInClear;

	@ViewInject(R.id.tv_sign_search)
	private TextView mTvSearch;

	@ViewInject(R.id.tv_sign_sort)
	private TextView mTvSort;

	/**
	 * Root layout of the sort popup; its click listener dismisses the popup, so taps on its empty
	 * area close it.
	 */
	private LinearLayout mSortLayout;

	@ViewInject(R.id.view_sign_history_1)
	private View viewCutt; // 视图,用于定位弹出的窗口位置(复合条件)

	/**
	 * 条件弹框
	 */
	private CompoundConditionWindow mCompoundConditionWindow;

	/**
	 * 适配器用
	 */
	private SignHistoryAdapter adapter;

	@ViewInject(R.id.lv_sign_history)
	private PullToRefreshListView mListViewHistory;

	/**
	 * 排序界面
	 */
	private PopupWindow popupSortWindow;
	private View popSortView;
	private Button btnConfirm2;// 排序确定按钮

	private RadioGroup rgTimeSort;// 时间单选按钮
	private RadioButton rbTimeAsc;// 时间正序
	private RadioButton rbTimeDesc;// 时间倒序
	private RadioButton rbTimeNoTime;// 时间不排序

	private RadioGroup rgClerkSort;// 云店员单选按钮
	private RadioButton rbClerkAsc;// 云店员正序
	private RadioButton rbClerkDesc;// 云店员倒序
	private RadioButton rbNoClerk;// 云店员不排序

	/**
	 * Page number sent to the server. sendRequest sets it to 0 and getDataFromNet increments it
	 * before sending, so a new query asks for page 1 and each later pull asks for the next page.
	 */
	private int pagerNo;

	/**
	 * 签到时间排序(1-按签到时间正序，2-按签到时间倒序, 3-不排序) 只取一个整型
	 */
	private int sortByDate = 2;
	/**
	 * 职员排序(1-职员名称正序，2-职员名称倒序, 3-不排序) 只取一个整型
	 */
	private int sortByComPersonnel = 3;

	/**
	 * 判断是不是还有更多的历史记录
	 */
	private boolean haveMorehistory = false;

	/**
	 * 历史记录信息集合
	 */
	private List<SignHistoryBackBean.HisDatasEntity> historyData = new ArrayList<SignHistoryBackBean.HisDatasEntity>();

	/**
	 * 复合条件框的按钮监听
	 */
	private com.solrinix.app.window.compound.CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new com.solrinix.app.window.compound.CompoundConditionWindow.OnClickWindowListener() {
		@Override
		public void onSearch(View view) {
		}

		@Override
		public void onEnter(View view) {
			// Closes the window first, then restarts from page 1; getDataFromNet reads the chosen
			// condition IDs when it builds the request.
			mCompoundConditionWindow.dismiss();
			sendRequest();
		}

		@Override
		public void onClick(View view) {
		}

		@Override
		public void onClear(View view) {
		}
	};

	/**
	 * 输入框文字变化监听
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Only shows the clear icon; hiding it when the text becomes empty is done in
			// afterTextChanged.
			if (!TextUtils.isEmpty(s) && ivSingInClear != null) {
				ivSingInClear.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (etSingInInput.getText().toString().equals("")) {
				ivSingInClear.setVisibility(View.GONE);
			}
		}
	};

	private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// With no pages left, no request is sent; after one second a toast is shown and
			// onRefreshComplete resets the pull indicator.
			if (haveMorehistory) {
				getDataFromNet();
			} else {
				mListViewHistory.postDelayed(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showShortToast("无更多数据");
						mListViewHistory.onRefreshComplete();
					}
				}, 1000);
			}
		}
	};

	/**
	 * 网络请求的回调监听
	 */
	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

		@Override
		public void onResponseSucceed(String result, String tag) {
			// Drops the result when the screen is closing, so no dialogs or list updates touch a
			// finishing activity.
			if (SignInHistory.this.isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				SignHistoryBackBean historyBack = ParseUtils.parseJson(result,
						SignHistoryBackBean.class);
				if (historyBack.getState() == 1) {
					// A total of 0 pages means no records. Otherwise, for example, pageNo 3 of
					// totalPage 3 ends paging, while page 1 of 3 keeps it on and the next pull
					// sends pageNo 2.
					if (historyBack.getTotalPage() == 0) {
						haveMorehistory = false;
						ZCUtils.showMsg(SignInHistory.this, "暂无数据");
					} else {
						if (historyBack.getPageNo() == historyBack
								.getTotalPage()) {
							haveMorehistory = false;
						} else {
							haveMorehistory = true;
						}
					}
					// Appends rather than replaces, so pages accumulate in order; sendRequest
					// clears the list when a new query starts.
					historyData.addAll(historyBack.getDatas());
					adapter.notifyDataSetChanged();
					mListViewHistory.onRefreshComplete();
				} else {
					haveMorehistory = false;
					mListViewHistory.onRefreshComplete();
					ZCUtils.showMsg(SignInHistory.this, historyBack.getMessage());
				}
			} catch (Exception e) {
				// Any exception while parsing or handling the response is shown as a login-timeout
				// dialog whose OK button closes every activity; it is built only while alertDialog
				// is still null.
				if (alertDialog == null) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					mButtonOK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							activityManager.finishAllActivity();
						}
					});
				}
			}
		}

		@Override
		public void onResponseFailure(String result, String tag) {
			if (SignInHistory.this.isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			mListViewHistory.onRefreshComplete();
			// Sorts the failure text by substrings into timeout or refused-connection messages;
			// any other text is shown as it is.
			if (result.contains("timed out")
					|| result.contains("TimeoutException")) {
				ZCUtils.showMsg(SignInHistory.this, "连接超时，请稍候重试！");
			} else if (result.contains("refused")) {
				ZCUtils.showMsg(SignInHistory.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(SignInHistory.this, result);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ViewUtils.inject, which fills the @ViewInject fields from
		// it.
		initContentView(R.layout.activity_sign_history);
		Watermark.getInstance().show(this, Constant.WATERMARK);
		ViewUtils.inject(this);

		// Must run before setListener, which attaches listeners to the radio groups and confirm
		// button found in the popup view; initData must also run first because it creates
		// mCompoundConditionWindow.
		initPopSortWindow();
		initData();
		setListener();
		sendRequest();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 初始化控件
	private void initData() {
		mRadioGroup.setVisibility(View.GONE);
		mTextViewTitle.setText("签到历史");
		etSingInInput.setHint("职员名称/简码/编号");

		// Only pulling from the bottom triggers onRefresh, which serves as load-more.
		mListViewHistory.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The adapter is given the same historyData list, so changing that list and calling
		// notifyDataSetChanged updates the rows.
		adapter = new SignHistoryAdapter(historyData, this);
		mListViewHistory.setAdapter(adapter);

		mCompoundConditionWindow = new CompoundConditionWindow(this);
		mCompoundConditionWindow.setLeftCondition(new String[] { "公司", "职员(1)"});
	}

	// 设置监听器
	@SuppressLint("ClickableViewAccessibility")
	private void setListener() {
		mListViewHistory.setOnItemClickListener(this);

		// Passing this routes these clicks to the onClick override below.
		btnReserveQuerySearch.setOnClickListener(this);

		mTvSearch.setOnClickListener(this);
		mTvSort.setOnClickListener(this);

		rgTimeSort.setOnCheckedChangeListener(this);
		rgClerkSort.setOnCheckedChangeListener(this);

		btnConfirm2.setOnClickListener(this);
		ivSingInClear.setOnClickListener(this);
		etSingInInput.addTextChangedListener(mTextWatcher);

		mListViewHistory.setOnRefreshListener(mOnRefreshListener);

		mCompoundConditionWindow
				.setOnClickWindowListener(mOnClickWindowListener);

		// Results of requests made through netUtil arrive at mOnResponseNetFinishListener.
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
	}

	/**
	 * Builds the popup only once, guarded by the null check. Its default checks, time descending
	 * and no staff sort, match the initial sortByDate 2 and sortByComPersonnel 3. The radio
	 * listeners are not attached yet, so these setChecked calls do not reach onCheckedChanged.
	 */
	private void initPopSortWindow() {
		// 排序
		if (popupSortWindow == null) {
			// 加载pop视图
			popSortView = View.inflate(this, R.layout.pop_clocksort, null);

			mSortLayout = (LinearLayout) popSortView
					.findViewById(R.id.ll_pop_clocksort);

			rgTimeSort = (RadioGroup) popSortView.findViewById(R.id.rg_timesort);// 时间单选按钮
			rbTimeAsc = (RadioButton) popSortView.findViewById(R.id.rb_time_asc);// 时间正序
			rbTimeDesc = (RadioButton) popSortView.findViewById(R.id.rb_time_desc);// 时间倒序
			rbTimeNoTime = (RadioButton) popSortView.findViewById(R.id.rb_notime);// 时间不排序

			rgClerkSort = (RadioGroup) popSortView.findViewById(R.id.rg_clerksort); // 云店员单选按钮
			rbClerkAsc = (RadioButton) popSortView.findViewById(R.id.rb_clerk_asc);// clerk正序
			rbClerkDesc = (RadioButton) popSortView.findViewById(R.id.rb_clerk_desc);// clerk倒序
			rbNoClerk = (RadioButton) popSortView.findViewById(R.id.rb_no_clerk);// clerk不排序

			btnConfirm2 = (Button) popSortView.findViewById(R.id.btn_confirm_sort);// 确定按钮

			popupSortWindow = new PopupWindow(this);
			// 设置弹出窗体的宽和高
			popupSortWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupSortWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

			popupSortWindow.setContentView(popSortView);
			popupSortWindow.setOutsideTouchable(true);
			popupSortWindow.setFocusable(true);
			popupSortWindow.update();

			// 弹框消失后背景恢复
			ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
			popupSortWindow.setBackgroundDrawable(dw);
			// Restores full window alpha whenever the popup closes, however it was dismissed.
			popupSortWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					backgroundAlpha(1f);
				}
			});
		}

		// 点击空白处排序界面消失
		mSortLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupSortWindow.dismiss();
			}
		});

		// 背景透亮
		backgroundAlpha(1);
		rbTimeDesc.setChecked(true);
		rbNoClerk.setChecked(true);
	}

	/**
	 * Does nothing without a connection. Otherwise it shows progress and clears page and list, so
	 * results for new filters replace the old ones.
	 */
	private void sendRequest() {
		judgeNetWork();
		if (isConnected) {
			myProgressDialog.show();
			pagerNo = 0;
			historyData.clear();
			getDataFromNet();
		}
	}

	/**
	 * 获取网络数据
	 */
	private void getDataFromNet() {
		// Incremented before the request is built, so the value sent is the page being asked for.
		pagerNo++;
		String url = base_url
				+ "/ComPersonnelSignInAction.do?method=getLocationHistorysByAndroid";

		RequestParams params = new RequestParams();
		params.addBodyParameter("comPersonnelName", etSingInInput.getText()
				.toString());
		params.addBodyParameter("comIds",
				mCompoundConditionWindow.getConditionIds("公司"));
		params.addBodyParameter("comPersonnelIds",
				mCompoundConditionWindow.getConditionIds("职员"));
		params.addBodyParameter("sortByComPersonnel", sortByComPersonnel + "");
		params.addBodyParameter("sortByDate", sortByDate + "");
		params.addBodyParameter("pageNo", pagerNo + "");
		params.addBodyParameter("tokenId", tokenId);
		// StringUtils.null2Length0 sends an empty string instead of null when no default shop is
		// set.
		params.addBodyParameter("shopComId",
				StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

		netUtil.getNetGetRequest(url, params);
	}

	@Override
	public void onClick(View v) {

		// Drops rapid repeated clicks, so a double tap cannot send two requests.
		if (ZCUtils.isFastClick())
			return;

		switch (v.getId()) {
		case R.id.ib_baseactivity_back:
			finish();
			break;
		case R.id.btn_alert_no:
			alertDialog.dismiss();
			break;
		case R.id.btn_alert_ok:
			alertDialog.dismiss();
			activityManager.finishAllActivity();
			break;
		case R.id.iv_search_clear:
			if (etSingInInput != null) {
				etSingInInput.getText().clear();
				ivSingInClear.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_sign_search: // 检索
			mCompoundConditionWindow.show(viewCutt, 0, 5);
			break;
		// Confirming a sort and pressing search share this branch: both close the sort popup and
		// restart from page 1 with the current sort values and filters.
		case R.id.btn_confirm_sort:
		case R.id.btn_search: // 点击查询按钮
			popupSortWindow.dismiss();
			sendRequest();
			break;
		case R.id.tv_sign_sort: // 排序
			// The check keeps the popup from being shown again while it is already open.
			if (!popupSortWindow.isShowing()) {
				PopWindowUtil.showAsDropDown(popupSortWindow, viewCutt, 0, 5);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (ZCUtils.isFastClick())
			return;

		// Subtracting one maps the list position to the record index, which assumes one row before
		// the first record; position 1 reads historyData item 0.
		SignHistoryBackBean.HisDatasEntity hisDatasEntity = historyData.get(position - 1);
		Intent intent = new Intent(this, HistoryDetailActivity.class);
		// Putting the entity in the Intent requires HisDatasEntity to be Serializable or
		// Parcelable.
		intent.putExtra("hisDatasEntity", hisDatasEntity);
		startActivity(intent);
	}

	/**
	 * Only updates the sort fields; they take effect when the confirm or search button calls
	 * sendRequest. For example, choosing staff ascending gives sortByComPersonnel 1 and sortByDate
	 * 3, and the time group shows no sort.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// 判断是时间排序的单选按钮
		if (group.getId() == rgTimeSort.getId()) {
			if (checkedId == rbTimeAsc.getId()) {
				// 时间升序
				sortByDate = 1;
				// Picking a time order clears the staff sort, so the server receives only one
				// active sort key.
				rbNoClerk.setChecked(true);
				rbClerkDesc.setChecked(false);
				rbClerkAsc.setChecked(false);
				// 清空云店员排序
				sortByComPersonnel = 3;
			} else if (checkedId == rbTimeDesc.getId()) {
				// 时间降序(默认按此排序)
				sortByDate = 2;
				rbNoClerk.setChecked(true);
				rbClerkDesc.setChecked(false);
				rbClerkAsc.setChecked(false);
				// 清空云店员排序
				sortByComPersonnel = 3;
			} else if (checkedId == rbTimeNoTime.getId()) {
				//不按时间排序
				sortByDate = 3;
			}

			// 判断是云店员单选按钮
		} else if (group.getId() == rgClerkSort.getId()) {
			// Choosing no staff sort leaves the time group unchanged, so both fields can be 3 at
			// once.
			if (checkedId == rbNoClerk.getId()) {
				// 不按云店员排序(默认不排序)

				sortByComPersonnel = 3;
			} else if (checkedId == rbClerkDesc.getId()) {
				// 云店员降序,清空时间排序
				sortByComPersonnel = 2;
				// Choosing a staff order switches the time group to no sort and sets sortByDate to
				// 3.
				rbTimeAsc.setChecked(false);
				rbTimeDesc.setChecked(false);
				rbTimeNoTime.setChecked(true);
				sortByDate = 3;

			} else if (checkedId == rbClerkAsc.getId()) {

				// 云店员升序
				sortByComPersonnel = 1;
				// Same reset of the time sort as for descending, so either staff order leaves time
				// unsorted.
				rbTimeAsc.setChecked(false);
				rbTimeDesc.setChecked(false);
				rbTimeNoTime.setChecked(true);
				sortByDate = 3;
			}
		}
	}
}
