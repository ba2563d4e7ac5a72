/*
 * Shows a paged list of records fetched from the phonePagedQuery endpoint, flattened into header
 * rows and goods-detail rows in one RecyclerView. onCreate inflates and injects the views, then
 * initView, initData and setLinstener run before the first request is sent. getDataFromNet gathers
 * the date range, the search mode shown in tvTitle, the compound conditions, statusSign and pageNo
 * into a GET request. The shared response listener appends rows to listDatas, which the adapter
 * also holds. Each new search sets pageNo to 1 and clears listDatas before requesting, while
 * pull-up loading increments pageNo until it reaches totalPage.
 */
package com.solrinix.app.threepacksidentify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.DensityUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 三包判定列表
 */
public class ThreePacksIdentifyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	@ViewInject(R.id.tv_date_start)
	private TextView		tvStartDate;
	@ViewInject(R.id.tv_date_end)
	private TextView		tvEndDate;
	@ViewInject(R.id.tv_title)
	private TextView		tvTitle;
	@ViewInject(R.id.btn_search)
	private TextView		btnSearch;
	@ViewInject(R.id.btn_filter)
	private TextView		btnFilter;
	@ViewInject(R.id.et_input)
	private EditText		etInput;
	@ViewInject(R.id.iv_clear)
	private ImageView		ivClear;
	@ViewInject(R.id.iv_date_clear)
	private ImageView		ivClearDate;
	/**
	 * The two search modes offered by the title dropdown, indexed by list position in
	 * initListview; the second label is shortened to 商品 in tvTitle, and getDataFromNet matches on
	 * the shortened labels.
	 */
	private String[]		conditionList	= {"客户", "商品(胎号)"};
	@ViewInject(R.id.ll_selectclient)
	private LinearLayout	ll;
	@ViewInject(R.id.ll_comidentify_sum_amount)
	private LinearLayout	llComidentifyAmount;
	private PopupWindow		popwindow;
	private ListView		mListView;
	@ViewInject(R.id.ib_comidentify_query)
	private Button ibSearchAll;
	private RadioGroup rgFilter;
	private RadioButton rbCollectTire, rbCollectTire_HasHandlerCheck, rbCollectTire_NoHandler,
			rbCollectTire_HasHandlerAll, rbIdentify_NoHandler, rbIdentify_HasHandler;
	private Button btnConfirm1;
	private LinearLayout mFilterLayout;
	@ViewInject(R.id.tv_comidentify_amount)
	private TextView tvAmount;

	private CompoundConditionWindow mCompoundConditionWindow;

	/**
	 * Sent as the statusSign parameter: 0 for 全部 and 1 to 4 for the other filter buttons, set in
	 * onCheckedChanged; a new value only takes effect on the next request.
	 */
	private int statusSign = 0;
	/**
	 * The 1-based page to request; totalPage is replaced from each successful response, and
	 * pull-up loading stops once pageNo reaches it.
	 */
	private int pageNo = 1;
	private int totalPage = 1;
	private String startDate, endDate;
	/**
	 * Sent only in 客户 mode; filled from the client picker result or from SpUtils correlation_id,
	 * and emptied by goods mode or by the clear icon.
	 */
	private String clientId;

	@ViewInject(R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	private MultipleThreePacksIdentifyAdapter mAdapter;
	/**
	 * Flattened rows shared with mAdapter, so every clear or append here must be followed by
	 * notifyDataSetChanged.
	 */
	private List<MultipleThreePacksIdentifyItemBean> listDatas = new ArrayList<>();


	@ViewInject(R.id.view)
	private View mView;
	private PopupWindow popupFilterWindow;
	private View popFilterView;
	@ViewInject(R.id.sSmartRefreshLayout)
	SmartRefreshLayout mSmartRefreshLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_threepacks_identify);

		//水印
		Watermark.getInstance().show(this, Constant.WATERMARK);

		// 加载布局文件之后
		ViewUtils.inject(this);
		// The order matters: initView builds the filter popup and rgFilter, and initData creates
		// mCompoundConditionWindow; setLinstener and getDataFromNet both use these, so moving them
		// earlier would hit null fields.
		initView();
		initData();
		setLinstener();
		getDataFromNet();// 请求网络
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 comes from the client picker started in onClick; Name and Id fill the
		// input and clientId, but no search is sent until the user confirms.
		if (requestCode == 1 && resultCode == 2) {// 选择了客户

			etInput.setText(data.getStringExtra("Name"));
			clientId = data.getStringExtra("Id");

		} else if (requestCode == 0 && resultCode == 2) {// 从添加或详情返回后刷新
			// Request code 0 is used for both the add screen and the detail screen, so returning
			// from either with result 2 reloads the list from page 1.
			pageNo = 1;
			listDatas.clear();
			mAdapter.notifyDataSetChanged();
			getDataFromNet();
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Registered before onCreate sends the first request, so the first response already
		// reaches this listener.
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);// 获取数据的回调

		// When the saved entry type is 客户, the input and clientId are prefilled from SpUtils; the
		// empty defaults never match, so other entries skip this.
		if ("客户".equals(SpUtils.getInstance(this)
				.getString("correlation_type", ""))) {// 客户入口进来
			etInput.setText(SpUtils.getInstance(this)
					.getString("correlation_person", ""));
			clientId = SpUtils.getInstance(this)
					.getString("correlation_id", "");
		}

		mCompoundConditionWindow = new CompoundConditionWindow(this);

		mCompoundConditionWindow.setLeftCondition(new String[]{"公司",
				"类型(3)", "品牌(3)", "规格(4)", "花纹(4)", "口寸(2)"});

		mCompoundConditionWindow.showSearchTie(true);

		mAdapter = new MultipleThreePacksIdentifyAdapter(listDatas);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent mIntent = new Intent(ThreePacksIdentifyActivity.this, ThreePacksIdentifyDetailActivity.class);
				// position indexes listDatas directly because the adapter holds the same list;
				// header and detail rows both carry their record's id, so tapping either one opens
				// the same record.
				mIntent.putExtra("modelId", listDatas.get(position).getId());
				startActivityForResult(mIntent, 0);
			}
		});

		// Only pull-up loading is enabled; going back to page 1 happens through the search, filter
		// and result paths.
		mSmartRefreshLayout.setEnableRefresh(false);

		// 上拉加载下一页
		mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// For example, with totalPage 3 and pageNo 3 a pull-up only shows the toast, and
				// finishLoadMore(500) ends the indicator after that delay.
				if (pageNo >= totalPage) {
					ToastUtil.showShortToast("没有更多内容了");
					mSmartRefreshLayout.finishLoadMore(500);
				} else {
					// The page is advanced before the request; if it fails, pageNo is stepped back
					// so the next pull-up asks for the same page again.
					pageNo++;
					getDataFromNet();
				}
			}
		});


	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		mRadioGroup.setVisibility(View.GONE);
		mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
		mTextViewOperate.setText("添加");
		mTextViewOperate.setVisibility(View.VISIBLE);

		// initFilterWindow must run first because it creates rbIdentify_NoHandler; rgFilter has no
		// listener yet at this point, so statusSign keeps its default 0, which matches 全部.
		initFilterWindow();
		rbIdentify_NoHandler.setChecked(true);
		// 客户 is the default mode, so the input takes no typing and a tap on it opens the client
		// picker.
		etInput.setInputType(InputType.TYPE_NULL);// 不可编辑

		// Only the start date gets an initial value; getDataFromNet sends an empty date2 while the
		// end date still shows the placeholder 结束时间.
		tvStartDate.setText(DateUtil.getDate(new Date(), 0, -12));
	}

	/**
	 * 设置监听
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void setLinstener() {
		// All of these views are handled by the switch in this activity's onClick.
		tvTitle.setOnClickListener(this);
		etInput.setOnClickListener(this);
		ibSearchAll.setOnClickListener(this);
		tvStartDate.setOnClickListener(this);
		tvEndDate.setOnClickListener(this);
		ivClearDate.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		btnFilter.setOnClickListener(this);

		// 输入框的内容变化的监听
		if (!"客户".equals(SpUtils.getInstance(this).getString(
				"correlation_type", ""))) {
			// The watcher is added only outside the 客户 entry, so in that entry the clear icon is
			// never shown by it.
			etInput.addTextChangedListener(new MyTextWatcher());
		}

		//搜索的监听
		mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);

		//filter
		rgFilter.setOnCheckedChangeListener(this);
		btnConfirm1.setOnClickListener(this);
	}


	/**
	 * 搜索监听
	 */
	private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {

		@Override
		public void onSearch(View anchor) {

		}

		@Override
		public void onClear(View anchor) {
		}

		@Override
		public void onEnter(View anchor) {
			// Only onEnter acts: it closes the window and reruns the search from page 1 with the
			// chosen conditions; the other callbacks do nothing.
			mCompoundConditionWindow.dismiss();
			pageNo = 1;
			listDatas.clear();
			mAdapter.notifyDataSetChanged();
			getDataFromNet();
		}

		@Override
		public void onClick(View anchor) {

		}
	};

	/**
	 * 过滤条件布局
	 */
	private void initFilterWindow() {
		// The popup and its radio buttons are built once; the click listener on mFilterLayout
		// below is attached again on every call.
		if (popupFilterWindow == null) {
			popFilterView = View.inflate(this,
					R.layout.pop_comidentifyfilter, null);
			mFilterLayout = popFilterView
					.findViewById(R.id.ll_pop_comidentifyfilter);
			rgFilter = popFilterView.findViewById(R.id.rg_filter);
			rbCollectTire = popFilterView
					.findViewById(R.id.rb_collecttire);
			rbCollectTire_NoHandler = popFilterView
					.findViewById(R.id.rb_collecttire_nohandler);
			rbCollectTire_HasHandlerAll = popFilterView
					.findViewById(R.id.rb_collecttire_hashandlerAll);
			rbCollectTire_HasHandlerCheck = popFilterView
					.findViewById(R.id.rb_collecttire_hashandlerCheck);
			rbIdentify_NoHandler = popFilterView
					.findViewById(R.id.rb_identify_nohandler);
			rbIdentify_HasHandler = popFilterView
					.findViewById(R.id.rb_identify_hashandler);
			btnConfirm1 = popFilterView
					.findViewById(R.id.btn_confirm_filter);
			// The labels set here match onCheckedChanged: 未提交 is 1, 已提交 is 2, 未审核 is 3, 已审核 is 4
			// and 全部 is 0; the sixth button is INVISIBLE, so it keeps its space but cannot be
			// picked.
			rbCollectTire.setText("未提交");
			rbCollectTire_NoHandler.setText("已提交");
			rbCollectTire_HasHandlerAll.setText("未审核");
			rbCollectTire_HasHandlerCheck.setText("已审核");
			rbIdentify_NoHandler.setText("全部");
			rbIdentify_HasHandler.setVisibility(View.INVISIBLE);
			popupFilterWindow = new PopupWindow(this);
			// The popup fills the screen with mFilterLayout as its root, so a tap on that layout
			// closes it.
			popupFilterWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
			popupFilterWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
			popupFilterWindow.setContentView(popFilterView);
			popupFilterWindow.setOutsideTouchable(true);
			popupFilterWindow.setFocusable(true);
			popupFilterWindow.update();
			ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
			popupFilterWindow.setBackgroundDrawable(dw);
			// 当pop窗口消失则处理改变屏幕的透明度
			popupFilterWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							// Restores full opacity after the popup closes, whichever way it was
							// closed.
							backgroundAlpha(1f);
						}
					});
		}
		mFilterLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupFilterWindow.dismiss();// 窗口消失
			}
		});

		backgroundAlpha(1f);
	}


	/**
	 * 点击标题弹出的查询条件列表
	 */
	private void initListview() {
		// A new ListView and listener are built each time the dropdown opens, so the SpUtils
		// values are read again on every pick.
		mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				etInput.setText("");// 内容置空
				String item = conditionList[position];
				if ("商品(胎号)".equals(item)) {
					tvTitle.setText("商品");
					item = "商品";
				} else if ("客户".equals(item)) {
					tvTitle.setText("客户");
					item = "客户";
				} else {
					tvTitle.setText(item);
				}

				// Switching to 客户 makes the input read-only again and refills it for the 客户 entry;
				// switching to 商品 makes it typable and empties clientId, so an earlier customer
				// does not come back with the next switch.
				if ("客户".equals(item)) {
					etInput.setInputType(InputType.TYPE_NULL);// 不可编辑
					etInput.setHint("请选择客户");
					if ("客户".equals(SpUtils.getInstance(ThreePacksIdentifyActivity.this)
							.getString("correlation_type", ""))) {// 客户入口进来
						etInput.setText(SpUtils.getInstance(ThreePacksIdentifyActivity.this)
								.getString("correlation_person", ""));
						clientId = SpUtils.getInstance(ThreePacksIdentifyActivity.this)
								.getString("correlation_id", "");
					}
				} else if ("商品".equals(item)) {
					etInput.setHint("商品名称/编号/简码/胎号");
					etInput.setInputType(InputType.TYPE_CLASS_TEXT);
					clientId = "";
				}
				popwindow.dismiss();
			}
		});
		mListView.setAdapter(new ArrayAdapter<>(this,
				R.layout.item_tire_textview, conditionList));
	}

	/**
	 * 弹出pop窗口
	 */
	private void showpopwindow() {
		initListview();

		// The dropdown is 96dp wide and opens under ll, shifted 1 pixel to the right.
		popwindow = new PopupWindow(mListView, DensityUtil.dp2dx(this, 96),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popwindow.setOutsideTouchable(true);
		popwindow.setBackgroundDrawable(new BitmapDrawable());
		popwindow.setFocusable(true);
		popwindow.showAsDropDown(ll, 1, 0);

	}

	/**
	 * 从网络获取数据
	 */
	private void getDataFromNet() {
		// The placeholder texts mean no bound, so an empty date is sent in their place.
		if (tvStartDate.getText().equals("起始时间")) {
			startDate = "";
		} else {
			startDate = tvStartDate.getText().toString();
		}
		if (tvEndDate.getText().equals("结束时间")) {
			endDate = "";
		} else {
			endDate = tvEndDate.getText().toString();
		}

		RequestParams params = new RequestParams();

		// The mode comes from tvTitle's text; if it is neither 客户 nor 商品, neither name nor
		// clientId is added.
		if (tvTitle.getText().toString().equals("客户")) {
			params.addBodyParameter("name", "");
			params.addBodyParameter("clientId", clientId);
		} else if (tvTitle.getText().toString().equals("商品")) {
			params.addBodyParameter("clientId", "");
			params.addBodyParameter("name", etInput.getText().toString());
		}
		params.addBodyParameter("date1", startDate);
		params.addBodyParameter("date2", endDate);
		params.addBodyParameter("comIds", mCompoundConditionWindow
				.getConditionIds("公司"));
		params.addBodyParameter("typeIds", mCompoundConditionWindow
				.getConditionIds("类型"));
		params.addBodyParameter("tagIds", mCompoundConditionWindow
				.getConditionIds("品牌"));
		params.addBodyParameter("standardIds",
				mCompoundConditionWindow.getConditionIds("规格"));
		params.addBodyParameter("patternIds",
				mCompoundConditionWindow.getConditionIds("花纹"));
		params.addBodyParameter("mouthSizeIds",
				mCompoundConditionWindow.getConditionIds("口寸"));
		params.addBodyParameter("statusSign", "" + statusSign);
		params.addBodyParameter("pageNo", "" + pageNo);
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

		// The dialog is closed in both the success and the failure callback.
		myProgressDialog.show();
		String url = base_url + "/PhoneComJudgeAction.do?method=phonePagedQuery";

		// The call returns at once; results arrive through mOnResponseNetFinishListener.
		netUtil.getNetGetRequest(url, params);

	}


	/**
	 * 网络数据请求的回调
	 */
	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
		@Override
		public void onResponseSucceed(String result, String url) {
			// A response that arrives after the activity starts finishing is ignored, so its views
			// are not touched.
			if (isFinishing()) return;
			myProgressDialog.dismiss();
			// Ends the pull-up indicator on every response, including the first page's, where it
			// is a no-op.
			mSmartRefreshLayout.finishLoadMore();
			try {

				ThreepacksIdentifyBackBean mThreepacksIdentifyBackBean = ParseUtils.parseJson(result, ThreepacksIdentifyBackBean.class);
				if (mThreepacksIdentifyBackBean.getState() == 1) {

					totalPage = mThreepacksIdentifyBackBean.getTotalPage();

					// Only an empty first page hides the sum; an empty later page leaves the sum
					// from earlier pages showing.
					if (pageNo == 1 && mThreepacksIdentifyBackBean.getResult().size() == 0) {
						ZCUtils.showMsg(ThreePacksIdentifyActivity.this, "暂无数据");
						llComidentifyAmount.setVisibility(View.GONE);
					} else {
						llComidentifyAmount.setVisibility(View.VISIBLE);
						tvAmount.setText(mThreepacksIdentifyBackBean.getSumNum());
					}

					// Each record becomes one header row (type 1) followed by one row per detail
					// (type 2); a record with two details adds three rows. Rows are appended,
					// which is what lets pages stack; every reset path clears the list first.
					List<ThreepacksIdentifyBackBean.ResultEntity> mResultList = mThreepacksIdentifyBackBean.getResult();

					if (mResultList != null) {
						for (int i = 0; i < mResultList.size(); i++) {
							// 单据头
							MultipleThreePacksIdentifyItemBean mItem1 = new MultipleThreePacksIdentifyItemBean(1, 1);
							mItem1.setId(mResultList.get(i).getId());
							mItem1.setStatus(mResultList.get(i).getStatus());
							mItem1.setDates(mResultList.get(i).getDates());
							mItem1.setComName(mResultList.get(i).getComName());
							mItem1.setClientName(mResultList.get(i).getClientName());
							mItem1.setNumber(mResultList.get(i).getNumber());
							listDatas.add(mItem1);

							List<ThreepacksIdentifyBackBean.ResultEntity.GoodsEntity> mDetailsList = mResultList.get(i).getDetails();

							for (int j = 0; j < mDetailsList.size(); j++) {
								// 商品明细
								MultipleThreePacksIdentifyItemBean mItem2 = new MultipleThreePacksIdentifyItemBean(2, 1);
								mItem2.setId(mResultList.get(i).getId());
								mItem2.setNum(mDetailsList.get(j).getNum());
								mItem2.setGoodsName(mDetailsList.get(j).getGoodsName());

								// Tyre numbers arrive as one comma-separated string, so "A1,B2"
								// becomes [A1, B2], and a null or empty string gives an empty
								// list.
								String itemTyreNumStr = mDetailsList.get(j).getTyreNum();
								List<String> itemTyreNum = new ArrayList<>();
								if (!TextUtils.isEmpty(itemTyreNumStr)){
									itemTyreNum.addAll(Arrays.asList(itemTyreNumStr.split(",")));
								}

								mItem2.setTyreNums(itemTyreNum);

								// Only the final detail row of each record is flagged as last.
								if (j == (mDetailsList.size() - 1)) {
									mItem2.setLastItem(true);
								}

								listDatas.add(mItem2);
							}


						}
					}

					mAdapter.notifyDataSetChanged();

				} else {
					ZCUtils.showMsg(ThreePacksIdentifyActivity.this, mThreepacksIdentifyBackBean.getMessage());
				}
			} catch (Exception e) {
				// Any exception while parsing or building rows shows the login-timeout dialog; the
				// null check keeps it to one dialog, and OK closes every activity.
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
		public void onResponseFailure(String error, String url) {
			if (isFinishing()) return;
			myProgressDialog.dismiss();
			mSmartRefreshLayout.finishLoadMore();
			if (pageNo > 1) {
				pageNo--;
			}
			// The error text is matched by substring, so "connect timed out" gives the timeout
			// message, "Connection refused" gives the server message, and anything else is shown
			// as it is.
			if (error.contains("timed out")
					|| error.contains("TimeoutException")) {
				ZCUtils.showMsg(ThreePacksIdentifyActivity.this,
						"连接超时，请稍候重试！");
			} else if (error.contains("refused")) {
				ZCUtils.showMsg(ThreePacksIdentifyActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(ThreePacksIdentifyActivity.this, error);
			}
		}
	};


	@Override
	public void onClick(View v) {
		// 快速点击
		if (ZCUtils.isFastClick()) {
			// Clicks that isFastClick reports as too quick are dropped for every view, including
			// the alert buttons.
			return;
		}
		switch (v.getId()) {

			case R.id.tv_baseactivity_operate:// 添加
				startActivityForResult(new Intent(this, ThreePacksIdentifyAddActivity.class), 0);
				break;
			case R.id.tv_title:
				showpopwindow();
				break;
			case R.id.et_input:
				// In 客户 mode a tap opens the picker with request code 1, which onActivityResult
				// handles; in 商品 mode it only makes the input typable.
				if ("客户".equals(tvTitle.getText().toString())) {
					etInput.setInputType(InputType.TYPE_NULL);// 不可编辑
					Intent intent = new Intent(this, ClientInfoQueryActivity.class);
					intent.putExtra("QUERYTITLE", "客户");
					intent.putExtra("QUERYACTIVITY", true);
					intent.putExtra("TITLE", "ClientOfComJudge");
					startActivityForResult(intent, 1);
				} else {
					etInput.setInputType(InputType.TYPE_CLASS_TEXT);
				}
				break;
			// These four ids share one reset-and-search path; popupFilterWindow is built in
			// initView, so the isShowing check never meets null.
			case R.id.ib_comidentify_query:
			case R.id.tv_confirm:// 动态搜索
			case R.id.btn_confirm_filter:// 过滤确认键
			case R.id.btn_confirm_sort:
				if (popupFilterWindow.isShowing()) {
					popupFilterWindow.dismiss();
				}
				pageNo = 1;
				listDatas.clear();
				mAdapter.notifyDataSetChanged();
				getDataFromNet();
				break;
			// 过滤
			case R.id.btn_filter:
				// Opens the filter popup under mView only when it is not already showing.
				if (!popupFilterWindow.isShowing()) {
					PopWindowUtil.showAsDropDown(popupFilterWindow, mView, 0,
							0);
				}
				break;

			case R.id.btn_search:// 搜索的点击
				mCompoundConditionWindow.show(mView, 0, 5);
				break;

			// The TextView's current text is passed to the picker, and the TextView itself is the
			// target; getDataFromNet reads the chosen date back from its text.
			case R.id.tv_date_start:// 选择起始时间
				DateTimePickDialogUtil dateTimePicKDialog1 = new DateTimePickDialogUtil(
						ThreePacksIdentifyActivity.this, tvStartDate.getText().toString());
				dateTimePicKDialog1.dateTimePicKDialog(tvStartDate, null);
				break;
			case R.id.tv_date_end:// 选择结束时间
				DateTimePickDialogUtil dateTimePicKDialog2 = new DateTimePickDialogUtil(
						ThreePacksIdentifyActivity.this, tvEndDate.getText().toString());
				dateTimePicKDialog2.dateTimePicKDialog(tvEndDate, null);
				break;
			case R.id.iv_date_clear:
				// Restoring the placeholders makes getDataFromNet send empty dates; no new search
				// is sent until the user confirms.
				tvStartDate.setText("起始时间");
				tvEndDate.setText("结束时间");
				startDate = "";
				endDate = "";
				break;
			case R.id.ib_baseactivity_back:// 返回
				finish();
				break;
			// 退出
			case R.id.btn_alert_ok:
				// The alert buttons close the dialog, and OK also closes every activity.
				alertDialog.dismiss();
				activityManager.finishAllActivity();
				break;
			case R.id.btn_alert_no:
				alertDialog.dismiss();
				break;
			default:
				break;
		}
	}

	// 过滤
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only rgFilter is handled; an id matching none of the buttons leaves statusSign
		// unchanged.
		if (group.getId() == rgFilter.getId()) {
			if (checkedId == rbCollectTire.getId()) {
				statusSign = 1;
			} else if (checkedId == rbCollectTire_NoHandler.getId()) {
				statusSign = 2;
			} else if (checkedId == rbCollectTire_HasHandlerAll.getId()) {
				statusSign = 3;
			} else if (checkedId == rbCollectTire_HasHandlerCheck.getId()) {
				statusSign = 4;
			} else if (checkedId == rbIdentify_NoHandler.getId()) {
				statusSign = 0;
			}
		}
	}

	/**
	 * 输入条件的变化监听
	 */
	class MyTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Non-empty text shows the clear icon and sets its listener again on each change;
			// clearing also empties clientId, so a cleared customer is not sent.
			if (!TextUtils.isEmpty(s)) {
				if (ivClear != null) {
					ivClear.setVisibility(View.VISIBLE);
					ivClear.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (etInput != null) {
								etInput.getText().clear();
								ivClear.setVisibility(View.GONE);
								clientId="";
							}
						}
					});
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Hides the clear icon once the text is empty, whether it was cleared by the icon or
			// by typing.
			if (etInput.getText().toString().equals("")) {
				ivClear.setVisibility(View.GONE);
			}
		}

	}

}
