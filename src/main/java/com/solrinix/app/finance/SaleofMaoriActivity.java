/*
 * Shows a paged sales gross-profit detail report fetched from the server, which the user can
 * filter by brand and spec, group by a summary type and sort by column. onCreate reads the query
 * context from the launching Intent, wires the views and loads the first page. Every filter,
 * grouping or sort change resets pageNo to 0 and calls getDataForNet, which clears the lists,
 * advances the page and posts the request. MyOnResponseNetFinish parses the reply into one of two
 * bean types, chosen by the current grouping label, and rebuilds the list adapter. onTouch uses
 * hasMoreDate to stop pulls for more pages once the last page has arrived.
 */
package com.solrinix.app.finance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.bean.GuigeBandBean;
import com.solrinix.app.supportsale.ChooseBandActivity;
import com.solrinix.app.supportsale.ChooseGuiGeActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the click listener for the toolbar, header and popup views, and as the touch
 * listener of the report list.
 */
public class SaleofMaoriActivity extends BaseActivity implements View.OnTouchListener{

	@ViewInject(R.id.pl_report_log)
	PullToRefreshListView plReportList;
	@ViewInject(R.id.tv_report_1)
	TextView tvReport;
	@ViewInject(R.id.tv_report_detail_1)
	TextView tvReportName;
	@ViewInject(R.id.tv_report_detail_2)
	TextView tvReportValue;
	@ViewInject(R.id.tv_report_detail_search)
	TextView tvSearch;
	@ViewInject(R.id.et_report_detail_supplier)
	private TextView etReportSupplier;//品牌
	@ViewInject(R.id.iv_operate_detail_date_clear)
	ImageView ivDetailDateClear;
	@ViewInject(R.id.tv_report_detail_3) private TextView tv_report_detail_3;
	@ViewInject(R.id.txt_zhonglei) TextView txt_zhonglei;//分类 品牌 规格显示
	@ViewInject(R.id.txt_type) TextView txt_type;
	@ViewInject(R.id.ll_jinerheji) LinearLayout ll_jinerheji;
	@ViewInject(R.id.view) View view;
	@ViewInject(R.id.txt_band) private TextView txt_band;
	@ViewInject(R.id.iv_operate_detail_date_clear1) ImageView ivDetailDateClear1;

	private View popContentView;
	private PopupWindow popupWindow;
	LinearLayout mLinearLayoutPop;
	Button btn_band,btn_guige,btn_goods;
	TextView txt_cancle,txt_ok;
	private String date,comId,depId,type,queryFor,bandId,bandName,guigeId,guigeName;
	private Intent intent;
	private String getDataUrl;
	private MyOnResponseNetFinish myOnResponseNetFinish;
	private ReportDetailAdapter adapter;
	private GuiGeBadnAdapter adapter1;
	int pageNo = 0;
	boolean hasMoreDate = false;
	/**
	 * Starts at 4, so the first load uses the value column's descending order with no arrow shown.
	 */
	int sortBy = 4;// 排序：1、3、5 升序；2、4、6 降序
	Drawable navUp;
	Drawable navDown;
	/**
	 * textContent is the grouping label and decides which bean the response is parsed into;
	 * summaryTypeValue is the matching server code sent as summaryType.
	 */
	private String textContent, summaryTypeValue;
	/**
	 * Whether the brand and spec grouping buttons are currently pressed; together they give the
	 * combined grouping and the order of its codes.
	 */
	private boolean band_click, guige_click;
	/**
	 * Rows for single-type groupings, fed to ReportDetailAdapter.
	 */
	List<FilterConditionBackBean.FilterResultEntity> reportDateilLists;
	/**
	 * Rows for the combined brand-and-spec grouping, fed to GuiGeBadnAdapter.
	 */
	List<GuigeBandBean.ResultBean> reportDateilLists1;
	/**
	 * Request codes that let onActivityResult tell the brand picker's result from the spec
	 * picker's.
	 */
	private int requestCodeBand = 1;
	private int requestCodeGuiGe = 2;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_mao_li);
		Watermark.getInstance().show(this, Constant.WATERMARK);
		ViewUtils.inject(this);
		initView();
		setListener();
		judgeNetWork();
		// The first page is requested only when judgeNetWork found a connection; otherwise the
		// list stays empty until the user triggers another load.
		if (isConnected) {
			pageNo = 0;
			myProgressDialog.show();
			getDataForNet();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker that returns no Intent, as when closed without a choice, leaves the previous
		// brand or spec filter and the list unchanged.
		if (data != null) {
			if (requestCode == requestCodeBand) {
				// The picked id goes into the tagIds or standardIds parameter of every later
				// request, and the list reloads from page one.
				bandId = data.getStringExtra("bandId");
				bandName = data.getStringExtra("bandName");
				etReportSupplier.setText(bandName);
				pageNo = 0;
				myProgressDialog.show();
				getDataForNet();
			}
			if (requestCode == requestCodeGuiGe) {
				guigeId = data.getStringExtra("guigeId");
				guigeName = data.getStringExtra("guigeName");
				txt_band.setText(guigeName);
				pageNo = 0;
				myProgressDialog.show();
				getDataForNet();
			}
		}
	}

	private void initView() {
		// The popup has to exist before setListener and onClick run, because onClick reads
		// popupWindow.isShowing().
		initPopWindow();
		navUp = getResources().getDrawable(R.drawable.icon_up);
		navDown = getResources().getDrawable(R.drawable.icon_down);
		mRadioGroup.setVisibility(View.GONE);
		intent = getIntent();
		date = intent.getStringExtra("date");
		comId = intent.getStringExtra("comId");
		depId = intent.getStringExtra("depId");
		type = intent.getStringExtra("type");
		queryFor = intent.getStringExtra("queryFor");
		tvReport.setText("");
		etReportSupplier.setHint("请选择品牌");
		txt_band.setText("请选择规格");
		txt_band.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(SaleofMaoriActivity.this, ChooseGuiGeActivity.class), requestCodeGuiGe);
			}
		});
		etReportSupplier.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(SaleofMaoriActivity.this, ChooseBandActivity.class), requestCodeBand);
			}
		});
		mTextViewTitle.setText(intent.getStringExtra("name"));
		tvReportName.setText("");
		tvReportValue.setText("");
		// Every page request, sort and filter goes to this single endpoint; only the parameters
		// differ.
		getDataUrl = base_url + "/ManageReportFormAction.do?method=makeQueryPage4Detail4App";
		myOnResponseNetFinish = new MyOnResponseNetFinish();
		netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);
		reportDateilLists = new ArrayList<FilterConditionBackBean.FilterResultEntity>();
		reportDateilLists1 = new ArrayList<GuigeBandBean.ResultBean>();
		// Only a pull at the end of the list triggers the listener, so a pull means load the next
		// page.
		plReportList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		plReportList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// pageNo is not reset here, so a pull asks for the page after the last loaded one;
				// after the first load pageNo is 1 and a pull sends pageNo=2.
				judgeNetWork();
				if (isConnected) {
					getDataForNet();
				}
			}
		});
	}

	private void initPopWindow() {
		// The popup and its buttons are built only once; a second call reuses them and only
		// reattaches the dismiss-on-click listener.
		if (popupWindow == null) {
			popContentView = View.inflate(this, R.layout.pop_saleofmaori_query, null);
			mLinearLayoutPop = (LinearLayout) popContentView.findViewById(R.id.ll_pop_reserver_query);
			btn_band = (Button) popContentView.findViewById(R.id.btn_band);
			btn_guige = (Button) popContentView.findViewById(R.id.btn_guige);
			btn_goods = (Button) popContentView.findViewById(R.id.btn_goods);
			txt_cancle = (TextView) popContentView.findViewById(R.id.txt_cancle);
			txt_ok = (TextView) popContentView.findViewById(R.id.txt_ok);
			//注册监听事件
			btn_band.setOnClickListener(this);
			btn_guige.setOnClickListener(this);
			btn_goods.setOnClickListener(this);
			txt_cancle.setOnClickListener(this);
			txt_ok.setOnClickListener(this);

			popupWindow = new PopupWindow(this);
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setContentView(popContentView);
			// Outside touches and a transparent background let a tap outside the popup dismiss it.
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.update();
			ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
			popupWindow.setBackgroundDrawable(dw);

			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Restores full window opacity whenever the popup closes, whether by cancel,
					// confirm or an outside tap.
					backgroundAlpha(1f);
				}
			});
		}
		// The popup fills the screen, so a tap on its outer layout closes it without applying the
		// grouping.
		mLinearLayoutPop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		backgroundAlpha(1f);
	}


	@SuppressLint("ClickableViewAccessibility")
	private void setListener() {
		tvSearch.setOnClickListener(this);
		tvReportName.setOnClickListener(this);
		tvReportValue.setOnClickListener(this);
		tv_report_detail_3.setOnClickListener(this);
		plReportList.setOnTouchListener(this);
		ivDetailDateClear.setOnClickListener(this);
		txt_zhonglei.setOnClickListener(this);
		txt_type.setOnClickListener(this);
		ivDetailDateClear1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped here, so one tap cannot start two overlapping requests.
		if (ZCUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.ib_baseactivity_back:
				finish();
				break;
			case R.id.btn_alert_ok:
				alertDialog.dismiss();
				// 重新登录，结束所有activity
				activityManager.finishAllActivity();
				break;
			case R.id.btn_alert_no:
				alertDialog.dismiss();
				break;
			case R.id.btn_band://品牌排序
				//设置一个点击事件的标志位，点击让改变背景为 点击的 效果，然后根据时候的标志位 判断是否组合
				if (band_click) {
					band_click = false;
					btn_band.setBackgroundResource(R.drawable.message_filter_normal);
					// Selecting or clearing brand always unpresses the goods button, because goods
					// grouping excludes the other two.
					btn_goods.setBackgroundResource(R.drawable.message_filter_normal);
					btn_band.setTextColor(Color.parseColor("#535353"));
					btn_goods.setTextColor(Color.parseColor("#535353"));
					if (guige_click) {
						summaryTypeValue = "jcStandard";
						textContent = "规格" ;
					}else {
						summaryTypeValue = "";
						textContent = "";
					}
				}else{
					band_click = true;
					btn_band.setBackgroundResource(R.drawable.message_filter_press);
					btn_goods.setBackgroundResource(R.drawable.message_filter_normal);
					btn_band.setTextColor(Color.parseColor("#ffffff"));
					btn_goods.setTextColor(Color.parseColor("#535353"));
					if (guige_click) {
						summaryTypeValue = "jcStandard,jcTag";
						textContent = "规格+品牌" ;
					}else{
						summaryTypeValue = "jcTag";
						textContent = "品牌";
					}
				}
				Log.e("------","onClick: 品牌");
				break;
			case R.id.btn_guige://规格排序
				// Mirrors the brand case with the order swapped: pressing spec after brand gives
				// "jcTag,jcStandard" and "品牌+规格". Both combined labels later choose the
				// brand-and-spec parser.
				if (guige_click) {
					guige_click = false;
					btn_guige.setBackgroundResource(R.drawable.message_filter_normal);
					btn_goods.setBackgroundResource(R.drawable.message_filter_normal);
					btn_guige.setTextColor(Color.parseColor("#535353"));
					btn_goods.setTextColor(Color.parseColor("#535353"));
					if (band_click) {
						summaryTypeValue = "jcTag";
						textContent = "品牌";
					}else{
						summaryTypeValue = "";
						textContent = "";
					}
				}else{
					guige_click = true;
					btn_guige.setBackgroundResource(R.drawable.message_filter_press);
					btn_goods.setBackgroundResource(R.drawable.message_filter_normal);
					btn_guige.setTextColor(Color.parseColor("#ffffff"));
					btn_goods.setTextColor(Color.parseColor("#535353"));
					if (band_click) {
						summaryTypeValue = "jcTag,jcStandard";
						textContent = "品牌+规格";
					}else{
						summaryTypeValue = "jcStandard";
						textContent = "规格";
					}
				}
				Log.e("------","onClick: 规格");
				break;
			case R.id.btn_goods://商品
				// Goods grouping clears both brand and spec flags. A later brand or spec tap
				// therefore starts a fresh single grouping rather than a combination.
				guige_click = false;
				band_click = false;
				btn_band.setBackgroundResource(R.drawable.message_filter_normal);
				btn_guige.setBackgroundResource(R.drawable.message_filter_normal);
				btn_goods.setBackgroundResource(R.drawable.message_filter_press);
				btn_goods.setTextColor(Color.parseColor("#ffffff"));
				btn_band.setTextColor(Color.parseColor("#535353"));
				btn_guige.setTextColor(Color.parseColor("#535353"));
				summaryTypeValue = "jcGoods";
				textContent = "商品";
				Log.e("------","onClick: 商品");
				break;
			case R.id.txt_cancle://取消
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				Log.e("------","onClick: 取消");
				break;
			// Only confirming applies the grouping. Flag changes made in the popup take effect on
			// the next request, and cancel closes the popup without reloading.
			case R.id.txt_ok://确认
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				// An empty label shows "品牌" in both places. summaryTypeValue stays empty, so the
				// request is still sent with no grouping code.
				tvReportName.setText(TextUtils.isEmpty(textContent)?"品牌":textContent);
				txt_zhonglei.setText(!TextUtils.isEmpty(textContent)?textContent:"品牌");
				judgeNetWork();
				if (isConnected) {
					pageNo = 0;
					myProgressDialog.show();
					getDataForNet();
				}
				Log.e("------","onClick: 确认");
				break;
			case R.id.txt_type://分类选择
				if (!popupWindow.isShowing()) {
					popupWindow.showAsDropDown(view, 0, 0);
				}
				break;
			case R.id.txt_zhonglei://点击重新显示pop
				if (!popupWindow.isShowing()) {
					popupWindow.showAsDropDown(view, 0, 0);
				}
				break;
			case R.id.iv_operate_detail_date_clear ://品牌
				// Clearing a filter resets only the text and id; the list keeps its current rows
				// until the next search, sort or confirm sends the empty id.
				etReportSupplier.setText("");
				bandId = "";
				break;
			case R.id.iv_operate_detail_date_clear1 ://规格
				txt_band.setText("");
				guigeId = "";
				break;
			case R.id.tv_report_detail_1:
				tvReportValue.setCompoundDrawables(null, null, null, null);
				// Toggles the name column between 2 and 1. From any other sort the first tap gives
				// 2 with a down arrow, and a second tap gives 1 with an up arrow.
				if (sortBy != 2){
					sortBy = 2;
					navDown.setBounds(0, 0, navDown.getMinimumWidth(), navDown.getMinimumHeight());
					tvReportName.setCompoundDrawables(null, null, navDown, null);
				}else if (sortBy != 1){
					sortBy = 1;
					navUp.setBounds(0, 0, navUp.getMinimumWidth(), navUp.getMinimumHeight());
					tvReportName.setCompoundDrawables(null, null, navUp, null);
				}
				judgeNetWork();
				if (isConnected) {
					pageNo = 0;
					myProgressDialog.show();
					// The old rows are cleared and the adapter told before the request, so a slow
					// reply never shows rows in the previous order.
					reportDateilLists.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					getDataForNet();
				}
				break;
			case R.id.tv_report_detail_2:
				tvReportName.setCompoundDrawables(null, null, null, null);
				// Toggles the value column between 3 and 4. From the default 4 the first tap goes
				// to 3 with an up arrow, and the next tap returns to 4.
				if (sortBy != 3){
					sortBy = 3;
					navUp.setBounds(0, 0, navUp.getMinimumWidth(), navUp.getMinimumHeight());
					tvReportValue.setCompoundDrawables(null, null, navUp, null);
				}else if (sortBy != 4){
					sortBy = 4;
					navDown.setBounds(0, 0, navDown.getMinimumWidth(), navDown.getMinimumHeight());
					tvReportValue.setCompoundDrawables(null, null, navDown, null);
				}
				judgeNetWork();
				if (isConnected) {
					pageNo = 0;
					myProgressDialog.show();
					reportDateilLists.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					getDataForNet();
				}
				break;
			case R.id.tv_report_detail_3:
				tvReportName.setCompoundDrawables(null, null, null, null);
				// Toggles the third column between 5 (up arrow) and 6 (down arrow), starting with
				// 5 from any other sort.
				if (sortBy != 5){
					sortBy = 5;
					navUp.setBounds(0, 0, navUp.getMinimumWidth(), navUp.getMinimumHeight());
					tv_report_detail_3.setCompoundDrawables(null, null, navUp, null);
				}else if (sortBy != 6){
					sortBy = 6;
					navDown.setBounds(0, 0, navDown.getMinimumWidth(), navDown.getMinimumHeight());
					tv_report_detail_3.setCompoundDrawables(null, null, navDown, null);
				}
				judgeNetWork();
				if (isConnected) {
					pageNo = 0;
					myProgressDialog.show();
					reportDateilLists.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					getDataForNet();
				}
				break;
			case R.id.tv_report_detail_search:
				// Reruns the query with the current filters from page one; getDataForNet clears
				// both lists because pageNo is 0.
				judgeNetWork();
				if (isConnected) {
					pageNo = 0;
					myProgressDialog.show();
					getDataForNet();
				}
				break;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private void getDataForNet() {
		// A reset pageNo of 0 empties both row lists before the first page is requested.
		if (pageNo == 0) {
			reportDateilLists.clear();
			reportDateilLists1.clear();
		}
		// pageNo is advanced before sending, so it always holds the page being requested; a reset
		// sends pageNo=1.
		pageNo++;
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("pageNo", pageNo + "");
		params.addBodyParameter("date", date);
		params.addBodyParameter("comId", comId);
		params.addBodyParameter("depId", depId);
		params.addBodyParameter("type", type);
		params.addBodyParameter("queryFor", queryFor);
		params.addBodyParameter("queryName", "");
		params.addBodyParameter("sortBy", sortBy + "");// 排序
		// summaryType, tagIds and standardIds may be null or empty when nothing is chosen; they
		// are sent as they stand.
		params.addBodyParameter("summaryType",summaryTypeValue);//表示汇总方式（规格、品牌、商品）
		params.addBodyParameter("tagIds",bandId);//品牌id
		params.addBodyParameter("standardIds",guigeId);//规格id
		netUtil.getNetGetRequest(getDataUrl, params);
	}
	/**
	 * 网络请求，获得数据界面展示
	 * */
	class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String resultStr, String url) {
			Log.i("获取销售毛利明细", resultStr);

			// The progress dialog is dismissed before parsing, so a reply that fails to parse
			// still closes it.
			myProgressDialog.dismiss();
			//pageNum==0清空集合
			if (pageNo == 0) {
				reportDateilLists.clear();
				reportDateilLists1.clear();
			}
			try {
				// The combined grouping labels switch parsing to GuigeBandBean and its adapter;
				// every other label, including empty, uses FilterConditionBackBean.
				if ("品牌+规格".equals(textContent) || "规格+品牌".equals(textContent)) {//规格+品牌显示
					GuigeBandBean guigeBandBean = ParseUtils.parseJson(resultStr, GuigeBandBean.class);
					if ("1".equals(guigeBandBean.getState())) {
						// totalPage 0 means no rows. A totalPage equal to the page just loaded
						// means the last page, so pulls stop; for example, with totalPage 3, the
						// third load sets hasMoreDate to false.
						if (guigeBandBean.getTotalPage() == 0) {// 无数据
							ZCUtils.showMsg(SaleofMaoriActivity.this, "暂无数据");
							hasMoreDate = false;
						}else if(guigeBandBean.getTotalPage() == pageNo){//totalPage==pageNo  到头了
							hasMoreDate = false;
						}else{
							hasMoreDate = true;
						}
						// The totals row is hidden for the combined grouping, which has no header
						// entry to fill it.
						ll_jinerheji.setVisibility(View.GONE);
						if (guigeBandBean.getResult().size() > 0) {
							reportDateilLists1.addAll(guigeBandBean.getResult());
						}
						// A new adapter over the whole accumulated list is built on each reply, so
						// later pages show beneath the earlier ones.
						adapter1 = new GuiGeBadnAdapter(SaleofMaoriActivity.this,reportDateilLists1);
						adapter1.setFlage(1);
						plReportList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
						plReportList.setAdapter(adapter1);
						plReportList.onRefreshComplete();
					}else if("0".equals(guigeBandBean.getState())){
						ZCUtils.showMsg(SaleofMaoriActivity.this, guigeBandBean.getMessage());
					}
				}else{//其他类型显示
					FilterConditionBackBean fcbb = ParseUtils.parseJson(resultStr,
							FilterConditionBackBean.class);
					if (fcbb.getState() == 1) {//state==1, 请求成功
						if (fcbb.getTotalPage() == 0) {// 无数据
							ZCUtils.showMsg(SaleofMaoriActivity.this, "暂无数据");
							hasMoreDate = false;
						} else if (fcbb.getTotalPage() == pageNo) {// 到头了
							hasMoreDate = false;
						} else {
							hasMoreDate = true;
						}
						ll_jinerheji.setVisibility(View.VISIBLE);
						//设置获取的接口返回的总的头部 名称和总合计
						if (fcbb.getResult().size() > 0) {
							tvReport.setText(fcbb.getResult().get(0).getName()+" : ");
							tvReportName.setText(fcbb.getResult().get(0).getName());
							tvReportValue.setText(fcbb.getResult().get(0).getValue());
							tv_report_detail_3.setText(fcbb.getResult().get(0).getNumValue());
							//如果请求成功，并且requlist大小>零，移除第一条数据，之后设置adapter
							reportDateilLists.addAll(fcbb.getResult());
							// remove(Object) drops the first element equal to that header entry
							// from the accumulated list.
							reportDateilLists.remove(fcbb.getResult().get(0));
						}
						adapter = new ReportDetailAdapter(SaleofMaoriActivity.this ,reportDateilLists);
						adapter.setFlag(1);
						plReportList.setAdapter(adapter);
						adapter.refreshData(reportDateilLists);
						plReportList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
						plReportList.onRefreshComplete();
					} else if (fcbb.getState() == 0) { // state==0, 失败提示错误信息
						ZCUtils.showMsg(SaleofMaoriActivity.this, fcbb.getMessage());
					}
				}
			} catch (Exception e) {//解析错误
				// Any parse failure is treated as an expired login. The dialog is built only once,
				// and its OK button closes every activity so the user has to log in again.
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
		public void onResponseFailure(String errorStr,String url) {
			// A reply arriving after the activity is finishing is ignored, so the dialog and list
			// views are not touched.
			if (isFinishing()) return;
			myProgressDialog.dismiss();
			// Stepping pageNo back means the next pull or retry asks for the same page that failed
			// instead of skipping it.
			if (pageNo > 0) {
				pageNo--;
			}
			plReportList.onRefreshComplete();
			// The error text is matched by substring to pick a timeout or refused-connection
			// message; anything else is shown as it is.
			if (errorStr.contains("timed out")|| errorStr.contains("TimeoutException")) {// 连接超时
				// 请稍候重试！您的网络不稳定
				ZCUtils.showMsg(SaleofMaoriActivity.this, "连接超时，请稍候重试！");
			}else if(errorStr.contains("refused")){
				// 服务器没开
				ZCUtils.showMsg(SaleofMaoriActivity.this, "检查服务器是否开启");
			}else {
				ZCUtils.showMsg(SaleofMaoriActivity.this, errorStr);
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility") @Override
	public boolean onTouch(View v, MotionEvent event) {
		/** 加载更多 */
		if (!hasMoreDate) {
			// The "no more data" toast appears once per gesture, on finger lift, not on every move
			// event.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				ToastUtil.showShortToast("无更多数据");
			}
			// Returning true consumes the touch while no further page exists; returning false lets
			// the list handle it normally. hasMoreDate is false until a reply reports more pages.
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		// Drops the activity's reference to the response listener before the base class tears
		// down.
		myOnResponseNetFinish = null;
		super.onDestroy();
	}
}
