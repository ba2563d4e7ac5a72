/*
 * Shows an operating report (purchases, payments, rebates, sales, costs, stock, receivables, cash)
 * for a chosen date, company and optional department, at day, month or year granularity. The
 * filters live in fields and on-screen text, and getDataForNet sends them to the report URL.
 * MyOnResponseListener fills the figures and the period titles from the parsed response. Rows with
 * a non-zero value show an arrow, and tapping such a row opens a detail screen with the same
 * filters. The company and department pickers return through onActivityResult with request codes 1
 * and 2.
 */
package com.solrinix.app.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ReportDetailBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.Calendar;

/**
 * 财务查询-----运营报表
 */

public class OperateReportActivity extends BaseActivity {

	/**
	 * Reused by every branch of onClick that starts another screen; each branch overwrites it
	 * before use, so it carries no state between clicks.
	 */
	Intent intent;
	private String comId;
	/**
	 * Empty means no department filter; it is reset to empty whenever the company changes or the
	 * clear icon is tapped.
	 */
	private String depId = "";
	/**
	 * Rebuilt from tvOperateChooseDate in onClick and getDataForNet, so the text view is the real
	 * source; the placeholder text maps to an empty string.
	 */
	private String date;
	/**
	 * Last company id picked through the company screen; starts null, so the first pick always
	 * counts as a change and clears the department.
	 */
	private String beforeComId;
	/**
	 * One of "day", "month" or "year"; sent as a request parameter and used to pick the period
	 * titles after a successful response.
	 */
	private String queryFor = "day";// 以天、月、年查询
	private MyOnResponseListener myOnRefreshListener;
	@ViewInject(R.id.tv_operate_report_date)
	TextView tvOperateChooseDate;
	@ViewInject(R.id.tv_operate_report_com)
	TextView tvOperateChooseCom;
	@ViewInject(R.id.tv_operate_report_dep)
	TextView tvOperateChooseDep;
	@ViewInject(R.id.tv_operate_search)
	TextView tvOperateSearch;
	@ViewInject(R.id.iv_clear)
	ImageView ivClear;
	@ViewInject(R.id.tv_day_query)
	TextView tvChooseDay;
	@ViewInject(R.id.tv_moon_query)
	TextView tvChooseMoon;
	@ViewInject(R.id.tv_year_query)
	TextView tvChooseYear;
	@ViewInject(R.id.ll_report_content)
	LinearLayout llReportContent;
	@ViewInject(R.id.rl_inStoreNum_detail)
	RelativeLayout rlinStoreNum;
	@ViewInject(R.id.rl_inStoreMoney_detail)
	RelativeLayout rlinStoreMoney;
	@ViewInject(R.id.rl_payMoney_detail)
	RelativeLayout rlpayMoney;
	@ViewInject(R.id.rl_manuBalanceMoney_detail)
	RelativeLayout rlmanuBalanceMoney;
	@ViewInject(R.id.rl_oldManuBalanceMoney_detail)
	RelativeLayout rloldManuBalanceMoney;
	@ViewInject(R.id.rl_outStoreNum_detail)
	RelativeLayout rloutStoreNum;
	@ViewInject(R.id.rl_outStoreMoney_detail)
	RelativeLayout rloutStoreMoney;
	@ViewInject(R.id.rl_incomeMoney_detail)
	RelativeLayout rlincomeMoney;
	@ViewInject(R.id.rl_clientBlanceMoney_detail)
	RelativeLayout rlclientBlanceMoney;
	@ViewInject(R.id.rl_oldClientBalanceMoney_detail)
	RelativeLayout rloldClientBalanceMoney;
	@ViewInject(R.id.rl_outStoreCostMoney_detail)
	RelativeLayout rloutStoreCostMoney;
	@ViewInject(R.id.rl_outStoreProfit_detail)
	RelativeLayout rloutStoreProfit;
	@ViewInject(R.id.rl_chargeMoney_detail)
	RelativeLayout rlchargeMoney;
	@ViewInject(R.id.tv_inStoreNum_number)
	TextView tvinStoreNumnumber;
	@ViewInject(R.id.tv_inStoreMoney_number)
	TextView tvinStoreMoneynumber;
	@ViewInject(R.id.tv_payMoney_number)
	TextView tvpayMoneynumber;
	@ViewInject(R.id.tv_manuBalanceMoney_number)
	TextView tvmanuBalanceMoneynumber;
	@ViewInject(R.id.tv_oldManuBalanceMoney_number)
	TextView tvoldManuBalanceMoneynumber;
	@ViewInject(R.id.tv_outStoreNum_number)
	TextView tvoutStoreNumnumber;
	@ViewInject(R.id.tv_outStoreMoney_number)
	TextView tvoutStoreMoneynumber;
	@ViewInject(R.id.tv_incomeMoney_number)
	TextView tvincomeMoneynumber;
	@ViewInject(R.id.tv_clientBlanceMoney_number)
	TextView tvclientBlanceMoneynumber;
	@ViewInject(R.id.tv_oldClientBalanceMoney_number)
	TextView tvoldClientBalanceMoneynumber;
	@ViewInject(R.id.tv_outStoreCostMoney_number)
	TextView tvoutStoreCostMoneynumber;
	@ViewInject(R.id.tv_outStoreProfit_number)
	TextView tvoutStoreProfitnumber;
	@ViewInject(R.id.tv_chargeMoney_number)
	TextView tvchargeMoneynumber;
	@ViewInject(R.id.tv_retainedProfits_number)
	TextView tvretainedProfitsnumber;
	@ViewInject(R.id.tv_storeNum4MonthBegin_number)
	TextView tvstoreNum4MonthBeginnumber;
	@ViewInject(R.id.tv_storeMoney4MonthBegin_number)
	TextView tvstoreMoney4MonthBeginnumber;
	@ViewInject(R.id.tv_storeNum_number)
	TextView tvstoreNumnumber;
	@ViewInject(R.id.tv_storeMoney_number)
	TextView tvstoreMoneynumber;
	@ViewInject(R.id.tv_YSZK4MonthBegin_number)
	TextView tvYSZK4MonthBeginnumber;
	@ViewInject(R.id.tv_YSZK_number)
	TextView tvYSZKnumber;
	@ViewInject(R.id.tv_KCXJ_number)
	TextView tvKCXJnumber;
	@ViewInject(R.id.tv_YHCK_number)
	TextView tvYHCKnumber;
	@ViewInject(R.id.iv_operate_date_clear)
	ImageView ivOperateDateClear;
	@ViewInject(R.id.tv_report_type)
	TextView tvAmountName;
	@ViewInject(R.id.tv_storeNum4MonthBegin)
	TextView tvTitle1;
	@ViewInject(R.id.tv_storeMoney4MonthBegin)
	TextView tvTitle2;
	@ViewInject(R.id.tv_storeNum)
	TextView tvTitle3;
	@ViewInject(R.id.tv_storeMoney)
	TextView tvTitle4;
	@ViewInject(R.id.tv_YSZK4MonthBegin)
	TextView tvTitle5;
	@ViewInject(R.id.tv_YSZK)
	TextView tvTitle6;
	@ViewInject(R.id.tv_KCXJ)
	TextView tvTitle7;
	@ViewInject(R.id.tv_YHCK)
	TextView tvTitle8;
	@ViewInject(R.id.sv_content_view)
	ScrollView scContentView;
	@ViewInject(R.id.report_below_view1)
	View viewBelow1;
	@ViewInject(R.id.report_below_view2)
	View viewBelow2;
	@ViewInject(R.id.report_below_view3)
	View viewBelow3;
	@ViewInject(R.id.iv_report1)
	ImageView iv1;
	@ViewInject(R.id.iv_report2)
	ImageView iv2;
	@ViewInject(R.id.iv_report3)
	ImageView iv3;
	@ViewInject(R.id.iv_report4)
	ImageView iv4;
	@ViewInject(R.id.iv_report5)
	ImageView iv5;
	@ViewInject(R.id.iv_report6)
	ImageView iv6;
	@ViewInject(R.id.iv_report7)
	ImageView iv7;
	@ViewInject(R.id.iv_report8)
	ImageView iv8;
	@ViewInject(R.id.iv_report9)
	ImageView iv9;
	@ViewInject(R.id.iv_report10)
	ImageView iv10;
	@ViewInject(R.id.iv_report11)
	ImageView iv11;
	@ViewInject(R.id.iv_report12)
	ImageView iv12;
	@ViewInject(R.id.iv_report13)
	ImageView iv13;
	@ViewInject(R.id.tv_oldProfit_number)
	TextView tv_oldProfit_number;
	/**
	 * Set in initData; getDataForNet must not run before it is set, or the request goes to a null
	 * URL.
	 */
	private String reportQueryUrl;
	/**
	 * Injection must come before initView because initView touches the injected views; initData
	 * must come before the first getDataForNet so the URL exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_operate_report);
		//水印
		Watermark.getInstance().show(this,Constant.WATERMARK);
		ViewUtils.inject(this);
		initView();
		initData();
		setListerent();
		// judgeNetWork is expected to set isConnected; the initial report loads only when it is
		// true.
		judgeNetWork();
		if(isConnected){
			getDataForNet();
		}
	}
	/**
	 * Hides the report body until a response arrives, marks "day" as the active tab, and wires the
	 * network callback before any request can be sent.
	 */
	private void initView(){
		mRadioGroup.setVisibility(View.GONE);
		mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
		llReportContent.setVisibility(View.GONE);
		viewBelow1.setVisibility(View.VISIBLE);
		viewBelow2.setVisibility(View.GONE);
		viewBelow3.setVisibility(View.GONE);
		tv_help.setVisibility(View.VISIBLE);
		myOnRefreshListener = new MyOnResponseListener();
		netUtil.setmOnResponseNetFinishListener(myOnRefreshListener);
		//初始化数据
		Calendar c = Calendar.getInstance();
		// Builds year-month-day with no zero padding: Calendar months start at 0, so the fourth
		// month on day 5 becomes "...-4-5".
		date = c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1)+"-"+c.get(Calendar.DAY_OF_MONTH);
		tvOperateChooseDate.setText(date);
		// Preloads the stored company; if none is stored, comId stays null and is sent as such
		// until the user picks one.
		if (!TextUtils.isEmpty(SpUtils.getInstance(this).getString("company_name", ""))){
			tvOperateChooseCom.setText(SpUtils.getInstance(this).getString("company_name", ""));
			comId = SpUtils.getInstance(this).getString("company_id", "");
		}else {
			tvOperateChooseCom.setText("");
			tvOperateChooseDep.setText("");
		}
	}
	/**
	 * Appends the report action path to base_url, which is assumed to be set before onCreate
	 * reaches this call.
	 */
	private void initData(){
		reportQueryUrl = base_url + "/ManageReportFormAction.do?method=phoneQuery4App";
	}
	/**
	 * Every registered view routes to onClick below, which dispatches on the view id.
	 */
	private void setListerent(){
		mImageButton.setOnClickListener(this);
		tv_help.setOnClickListener(this);
		tvOperateChooseDate.setOnClickListener(this);
		tvOperateSearch.setOnClickListener(this);
		tvOperateChooseCom.setOnClickListener(this);
		tvOperateChooseDep.setOnClickListener(this);
		ivClear.setOnClickListener(this);
		tvChooseDay.setOnClickListener(this);
		tvChooseMoon.setOnClickListener(this);
		tvChooseYear.setOnClickListener(this);
		ivOperateDateClear.setOnClickListener(this);
		rlinStoreNum.setOnClickListener(this);
		rlinStoreMoney.setOnClickListener(this);
		rlpayMoney.setOnClickListener(this);
		rlmanuBalanceMoney.setOnClickListener(this);
		rloldManuBalanceMoney.setOnClickListener(this);
		rloutStoreNum.setOnClickListener(this);
		rloutStoreMoney.setOnClickListener(this);
		rlincomeMoney.setOnClickListener(this);
		rlclientBlanceMoney.setOnClickListener(this);
		rloldClientBalanceMoney.setOnClickListener(this);
		rlchargeMoney.setOnClickListener(this);
		rloutStoreCostMoney.setOnClickListener(this);
		rloutStoreProfit.setOnClickListener(this);
	}
	/**
	 * Rereads the date before the fast-click guard, so even a rejected rapid click refreshes the
	 * date field.
	 */
	@Override
	public void onClick(View v) {
		if (tvOperateChooseDate.getText().equals("选择时间")){
			date = "";
		}else {
			date = tvOperateChooseDate.getText().toString();
		}
		/* 控制连击 */
		if (ZCUtils.isFastClick()) {
			return;
		}
		
		switch (v.getId()) {
		// Handles the shared alert dialog held in the alertDialog field; the help dialog further
		// down has its own local dialog and its own listener, so its OK button never reaches this
		// case.
		case R.id.btn_alert_ok:
			alertDialog.dismiss();
			activityManager.finishAllActivity();
			break;
		case R.id.btn_alert_no:
			alertDialog.dismiss();
			break;
		case R.id.ib_baseactivity_back:
			finish();
			break;
		case R.id.tv_operate_report_date:
			// The picker starts from the current text and writes its result back into
			// tvOperateChooseDate. The same placeholder is used as the hint, so clearing in the
			// picker also means no date.
			DateTimePickDialogUtil dp4 = new DateTimePickDialogUtil(
					this, tvOperateChooseDate.getText().toString());
			dp4.setHintText("选择时间");
			dp4.dateTimePicKDialog(tvOperateChooseDate, null);
			break;
		case R.id.tv_operate_report_com:
			// Request code 1 marks a company pick in onActivityResult.
			intent = new Intent(this,ClientInfoQueryActivity.class);
			intent.putExtra("QUERYACTIVITY", true);
			intent.putExtra("ISNEWGETCOM", true);
			intent.putExtra("QUERYTITLE", "公司");
			startActivityForResult(intent, 1);
			break;
		case R.id.tv_operate_report_dep:
			// Request code 2 marks a department pick; comId is passed so the list can be limited
			// to the current company.
			intent = new Intent(this, ClientInfoQueryActivity.class);
			intent.putExtra("QUERYACTIVITY", true);
			intent.putExtra("ISNEWGETCOM", true);
			intent.putExtra("comId", comId);
			intent.putExtra("QUERYTITLE", "部门");
			startActivityForResult(intent, 2);
			break;
		// Only this button checks connectivity first; the day, month and year tabs request
		// straight away.
		case  R.id.tv_operate_search:
			judgeNetWork();
			if(isConnected){
				getDataForNet();
			}
			break;
		case R.id.iv_clear:
			depId = "";
			tvOperateChooseDep.setText("");
			ivClear.setVisibility(View.GONE);
			break;
		// Switching granularity moves the underline to the chosen tab and reloads the report at
		// once with the new queryFor.
		case R.id.tv_day_query:
			queryFor = "day";
			viewBelow1.setVisibility(View.VISIBLE);
			viewBelow2.setVisibility(View.INVISIBLE);
			viewBelow3.setVisibility(View.INVISIBLE);
			getDataForNet();
			break;
		case R.id.tv_moon_query:
			queryFor = "month";
			viewBelow1.setVisibility(View.INVISIBLE);
			viewBelow2.setVisibility(View.VISIBLE);
			viewBelow3.setVisibility(View.INVISIBLE);
			getDataForNet();
			break;
		case R.id.tv_year_query:
			queryFor = "year";
			viewBelow1.setVisibility(View.INVISIBLE);
			viewBelow2.setVisibility(View.INVISIBLE);
			viewBelow3.setVisibility(View.VISIBLE);
			getDataForNet();
			break;
		// Putting the placeholder back makes the next request send an empty date.
		case R.id.iv_operate_date_clear:
			tvOperateChooseDate.setText("选择时间");
			ivOperateDateClear.setVisibility(View.GONE);
			break;
		// The arrow's visibility acts as the gate: the success handler makes it INVISIBLE when the
		// figure is zero, and the row tap is then ignored. Each detail row passes the same date,
		// comId, depId and queryFor, plus a type key and a display title.
		case R.id.rl_inStoreNum_detail:
			if (!(iv1.getVisibility() == View.INVISIBLE)){
				intent = new Intent(this, ReportDetailActivity.class);
				intent.putExtra("type", "inStoreNum");
				intent.putExtra("date", date);
				intent.putExtra("comId", comId);
				intent.putExtra("depId", depId);
				intent.putExtra("queryFor", queryFor);
				intent.putExtra("name", "进货量明细");
				startActivity(intent);
			}
			break;
		case R.id.rl_inStoreMoney_detail:
			if (!(iv2.getVisibility() == View.INVISIBLE)){
				intent = new Intent(this, ReportDetailActivity.class);
				intent.putExtra("type", "inStoreMoney");
				intent.putExtra("date", date);
				intent.putExtra("comId", comId);
				intent.putExtra("depId", depId);
				intent.putExtra("queryFor", queryFor);
				intent.putExtra("name", "进货金额明细");
				startActivity(intent);
			}
			break;
		case R.id.rl_payMoney_detail:
			if (!(iv3.getVisibility() == View.INVISIBLE)){
				intent = new Intent(this, ReportDetailActivity.class);
				intent.putExtra("type", "payMoney");
				intent.putExtra("date", date);
				intent.putExtra("comId", comId);
				intent.putExtra("depId", depId);
				intent.putExtra("queryFor", queryFor);
				intent.putExtra("name", "付款金额明细");
				startActivity(intent);
			}
			break;
		case R.id.rl_manuBalanceMoney_detail:
			if (!(iv4.getVisibility() == View.INVISIBLE)){
				intent = new Intent(this, ReportDetailActivity.class);
				intent.putExtra("type", "manuBalanceMoney");
				intent.putExtra("date", date);
				intent.putExtra("comId", comId);
				intent.putExtra("depId", depId);
				intent.putExtra("queryFor", queryFor);
				intent.putExtra("name", "工厂返利明细");
				startActivity(intent);
			}
			break;
		case R.id.rl_oldManuBalanceMoney_detail:
			if (!(iv5.getVisibility() == View.INVISIBLE)){
				intent = new Intent(this, ReportDetailActivity.class);
				intent.putExtra("type", "oldManuBalanceMoney");
				intent.putExtra("date", date);
				intent.putExtra("comId", comId);
				intent.putExtra("depId", depId);
				intent.putExtra("queryFor", queryFor);
				intent.putExtra("name", "工厂理赔三包明细");
				startActivity(intent);
			}
			break;
		case R.id.rl_outStoreNum_detail:
			if (!(iv6.getVisibility() == View.INVISIBLE)){
				intent = new Intent(this, ReportDetailActivity.class);
				intent.putExtra("type", "outStoreNum");
				intent.putExtra("date", date);
				intent.putExtra("comId", comId);
				intent.putExtra("depId", depId);
				intent.putExtra("queryFor", queryFor);
				intent.putExtra("name", "销售量明细");
				startActivity(intent);
			}
			break;
		case R.id.rl_outStoreMoney_detail:
			if (!(iv7.getVisibility() == View.INVISIBLE)){
				intent = new Intent(this, ReportDetailActivity.class);
				intent.putExtra("type", "outStoreMoney");
				intent.putExtra("date", date);
				intent.putExtra("comId", comId);
				intent.putExtra("depId", depId);
				intent.putExtra("queryFor", queryFor);
				intent.putExtra("name", "销售额明细");
				startActivity(intent);
			}
			break;
		case R.id.rl_incomeMoney_detail:
			if (!(iv8.getVisibility() == View.INVISIBLE)){
				intent = new Intent(this, ReportDetailActivity.class);
				intent.putExtra("type", "incomeMoney");
				intent.putExtra("date", date);
				intent.putExtra("comId", comId);
				intent.putExtra("depId", depId);
				intent.putExtra("queryFor", queryFor);
				intent.putExtra("name", "回款额明细");
				startActivity(intent);
			}
			break;
		case R.id.rl_clientBlanceMoney_detail:
			if (!(iv9.getVisibility() == View.INVISIBLE)){
				intent = new Intent(this, ReportDetailActivity.class);
				intent.putExtra("type", "clientBlanceMoney");
				intent.putExtra("date", date);
				intent.putExtra("comId", comId);
				intent.putExtra("depId", depId);
				intent.putExtra("queryFor", queryFor);
				intent.putExtra("name", "客户返利明细");
				startActivity(intent);
			}
			break;
		case R.id.rl_oldClientBalanceMoney_detail:
			if (!(iv10.getVisibility() == View.INVISIBLE)){
				intent = new Intent(this, ReportDetailActivity.class);
				intent.putExtra("type", "oldClientBalanceMoney");
				intent.putExtra("date", date);
				intent.putExtra("comId", comId);
				intent.putExtra("depId", depId);
				intent.putExtra("queryFor", queryFor);
				intent.putExtra("name", "客户理赔三包明细");
				startActivity(intent);
			}
			break;
		case R.id.rl_outStoreCostMoney_detail:
			if (!(iv11.getVisibility() == View.INVISIBLE)){
				intent = new Intent(this, ReportDetailActivity.class);
				intent.putExtra("type", "outStoreCostMoney");
				intent.putExtra("date", date);
				intent.putExtra("comId", comId);
				intent.putExtra("depId", depId);
				intent.putExtra("queryFor", queryFor);
				intent.putExtra("name", "销售成本明细");
				startActivity(intent);
			}
			break;
		// Profit and charges go to their own activities instead of ReportDetailActivity, but they
		// take the same extras.
		case R.id.rl_outStoreProfit_detail:
			if (!(iv12.getVisibility() == View.INVISIBLE)){
				intent = new Intent(this, SaleofMaoriActivity.class);
				intent.putExtra("type", "outStoreProfit");
				intent.putExtra("date", date);
				intent.putExtra("comId", comId);
				intent.putExtra("depId", depId);
				intent.putExtra("queryFor", queryFor);
				intent.putExtra("name", "销售毛利明细");
				startActivity(intent);
			}
			break;
		case R.id.rl_chargeMoney_detail:
			if (!(iv13.getVisibility() == View.INVISIBLE)){
				intent = new Intent(this, SaleFeiYongActivity.class);
				intent.putExtra("type", "chargeMoney");
				intent.putExtra("date", date);
				intent.putExtra("comId", comId);
				intent.putExtra("depId", depId);
				intent.putExtra("queryFor", queryFor);
				intent.putExtra("name", "费用明细");
				startActivity(intent);
			}
			break;
		// The local final alertDialog shadows the field of the same name, so dismissing the help
		// dialog leaves the shared alert dialog untouched.
		case R.id.tv_help:
			View view3 = View.inflate(this, R.layout.view_alertdialog3, null);
			TextView tv_alert_msg = (TextView) view3.findViewById(R.id.tv_alert_msg);
			tv_alert_msg.setText("库存不包含商品类型性质是礼品的");
			Button btn_alert_ok = (Button) view3.findViewById(R.id.btn_alert_ok);
			final MyDialog alertDialog = new MyDialog(this, 0, 0, view3,
					R.style.dialog);
			alertDialog.setCancelable(true);
			alertDialog.show();
			btn_alert_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});
			break;
		}
	}
	/**
	 * Result code 2 is treated as a completed pick for both request codes; any other result leaves
	 * the filters unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==1&&resultCode == 2){
			comId = data.getStringExtra("Id");
			// Reselecting the same company keeps the department; a different company clears it.
			// For example, picking A and then B resets depId to empty, but picking A and then A
			// again does not.
			if (!comId.equals(beforeComId)){
				beforeComId = comId;
				tvOperateChooseCom.setText(data.getStringExtra("Name"));
				depId = "";
				tvOperateChooseDep.setText("");
			}
		}else if (requestCode==2&& resultCode==2){
			// Shows the clear icon so the department filter can be removed without picking again.
			depId = data.getStringExtra("Id");
			tvOperateChooseDep.setText(data.getStringExtra("Name"));
			ivClear.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Shows the progress dialog, which both callbacks dismiss, and sends the filters as
	 * parameters. The response arrives at the listener registered in initView.
	 */
	private void getDataForNet(){
		myProgressDialog.show();
		RequestParams params = new RequestParams();
		// Same placeholder check as onClick, so a request made without a click, such as the one
		// from onCreate, still picks up the current date text.
		if (tvOperateChooseDate.getText().equals("选择时间")){
			date = "";
		}else {
			date = tvOperateChooseDate.getText().toString();
		}
			params.addBodyParameter("date", date);
			params.addBodyParameter("comId", comId);
			params.addBodyParameter("depId", depId);
			params.addBodyParameter("queryFor",queryFor);
			params.addBodyParameter("tokenId", tokenId);
		// A null shop company id is sent as an empty string rather than as null.
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
			netUtil.getNetGetRequest(reportQueryUrl, params);
	}
	/**
	 * Receives every response from netUtil for this screen, on success or on failure.
	 */
	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener{

		@Override
		public void onResponseSucceed(String result, String tag) {
			// Skips all view updates once the activity is finishing.
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				// Any exception in this block, from parsing or from the getters below, falls
				// through to the login-timeout handling in the catch.
				ReportDetailBean reportDetail = ParseUtils.parseJson(result,ReportDetailBean.class);
				// State 1 shows and fills the report; state 0 hides it and shows the server
				// message; any other state only dismisses the progress dialog.
				if (reportDetail.getState()==1){
					llReportContent.setVisibility(View.VISIBLE);
					//控制右箭头的显示
					iv1.setVisibility(View.VISIBLE);
					iv2.setVisibility(View.VISIBLE);
					iv3.setVisibility(View.VISIBLE);
					iv4.setVisibility(View.VISIBLE);
					iv5.setVisibility(View.VISIBLE);
					iv6.setVisibility(View.VISIBLE);
					iv7.setVisibility(View.VISIBLE);
					iv8.setVisibility(View.VISIBLE);
					iv9.setVisibility(View.VISIBLE);
					iv10.setVisibility(View.VISIBLE);
					iv11.setVisibility(View.VISIBLE);
					iv12.setVisibility(View.VISIBLE);
					iv13.setVisibility(View.VISIBLE);
					//滑动到顶部
					scContentView.fullScroll(ScrollView.FOCUS_UP);
					// 进货量
					tvinStoreNumnumber.setText(reportDetail.getInStoreNum());
					// A zero is matched only as the exact strings "0" or "0.00"; a value such as
					// "0.0" keeps the arrow and the row stays tappable.
					if (reportDetail.getInStoreNum().equals("0")||reportDetail.getInStoreNum().equals("0.00")){
						iv1.setVisibility(View.INVISIBLE);
					}
					// 进货额
					tvinStoreMoneynumber.setText(reportDetail.getInStoreMoney());
					if (reportDetail.getInStoreMoney().equals("0")||reportDetail.getInStoreMoney().equals("0.00")){
						iv2.setVisibility(View.INVISIBLE);
					}
					// 付款额
					tvpayMoneynumber.setText(reportDetail.getPayMoney());
					if (reportDetail.getPayMoney().equals("0")||reportDetail.getPayMoney().equals("0.00")){
						iv3.setVisibility(View.INVISIBLE);
					}
					// 厂家返利金额
					tvmanuBalanceMoneynumber.setText(reportDetail.getManuBalanceMoney());
					if (reportDetail.getManuBalanceMoney().equals("0")||reportDetail.getManuBalanceMoney().equals("0.00")){
						iv4.setVisibility(View.INVISIBLE);
					}
					// 工厂理赔金额
					tvoldManuBalanceMoneynumber.setText(reportDetail.getOldManuBalanceMoney());
					if (reportDetail.getOldManuBalanceMoney().equals("0")||reportDetail.getOldManuBalanceMoney().equals("0.00")){
						iv5.setVisibility(View.INVISIBLE);
					}
					// 销售量
					tvoutStoreNumnumber.setText(reportDetail.getOutStoreNum());
					if (reportDetail.getOutStoreNum().equals("0")||reportDetail.getOutStoreNum().equals("0.00")){
						iv6.setVisibility(View.INVISIBLE);
					}
					// 销售额
					tvoutStoreMoneynumber.setText(reportDetail.getOutStoreMoney());
					if (reportDetail.getOutStoreMoney().equals("0")||reportDetail.getOutStoreMoney().equals("0.00")){
						iv7.setVisibility(View.INVISIBLE);
					}
					// 回款金额
					tvincomeMoneynumber.setText(reportDetail.getIncomeMoney());
					if (reportDetail.getIncomeMoney().equals("0")||reportDetail.getIncomeMoney().equals("0.00")){
						iv8.setVisibility(View.INVISIBLE);
					}
					// 客户出厂返利金额
					tvclientBlanceMoneynumber.setText(reportDetail.getClientBlanceMoney());
					if (reportDetail.getClientBlanceMoney().equals("0")||reportDetail.getClientBlanceMoney().equals("0.00")){
						iv9.setVisibility(View.INVISIBLE);
					}
					// 客户理赔金额
					tvoldClientBalanceMoneynumber.setText(reportDetail.getOldClientBalanceMoney());
					if (reportDetail.getOldClientBalanceMoney().equals("0")||reportDetail.getOldClientBalanceMoney().equals("0.00")){
						iv10.setVisibility(View.INVISIBLE);
					}
					// 销售成本
					tvoutStoreCostMoneynumber.setText(reportDetail.getOutStoreCostMoney());
					if (reportDetail.getOutStoreCostMoney().equals("0")||reportDetail.getOutStoreCostMoney().equals("0.00")){
						iv11.setVisibility(View.INVISIBLE);
					}
					// 销售毛利
					tvoutStoreProfitnumber.setText(reportDetail.getOutStoreProfit());
					if (reportDetail.getOutStoreProfit().equals("0")||reportDetail.getOutStoreProfit().equals("0.00")){
						iv12.setVisibility(View.INVISIBLE);
					}
					// 费用合计
					tvchargeMoneynumber.setText(reportDetail.getChargeMoney());
					// Old profit is written only when present, so an empty value leaves whatever
					// the view showed before.
					if (!TextUtils.isEmpty(reportDetail.getOldProfit())){
						tv_oldProfit_number.setText(reportDetail.getOldProfit());
					}
					if (reportDetail.getChargeMoney().equals("0")||reportDetail.getChargeMoney().equals("0.00")){
						iv13.setVisibility(View.INVISIBLE);
					}
					// 利润
					tvretainedProfitsnumber.setText(reportDetail.getRetainedProfits());
					// 库存数量月初
					tvstoreNum4MonthBeginnumber.setText(reportDetail.getStoreNum4MonthBegin());
					// 库存金额月初
					tvstoreMoney4MonthBeginnumber.setText(reportDetail.getStoreMoney4MonthBegin());
					// 库存数量月末(实时)
					tvstoreNumnumber.setText(reportDetail.getStoreNum());
					// 库存金额月末(实时)
					tvstoreMoneynumber.setText(reportDetail.getStoreMoney());
					// 应收账款月初
					tvYSZK4MonthBeginnumber.setText(reportDetail.getYSZK4MonthBegin());
					// 应收账款当前
					tvYSZKnumber.setText(reportDetail.getYSZK());
					// 库存现金
					tvKCXJnumber.setText(reportDetail.getKCXJ());
					// 银行存款
					tvYHCKnumber.setText(reportDetail.getYHCK());
					// The same eight fields are relabelled by granularity: "day" shows month-start
					// and current values, "month" shows month-start and month-end values, and
					// "year" shows year-start and year-end values.
					if (queryFor.equals("day")){
						tvAmountName.setText("日合报");
						tvTitle1.setText("月初库存数量");
						tvTitle2.setText("月初库存金额");
						tvTitle3.setText("当前库存数量");
						tvTitle4.setText("当前库存金额");
						tvTitle5.setText("月初应收账款");
						tvTitle6.setText("当前应收账款");
						tvTitle7.setText("当前库存现金");
						tvTitle8.setText("当前银行存款");
					}else if (queryFor.equals("month")){
						tvAmountName.setText("月合报");
						tvTitle1.setText("月初库存数量");
						tvTitle2.setText("月初库存金额");
						tvTitle3.setText("月末库存数量");
						tvTitle4.setText("月末库存金额");
						tvTitle5.setText("月初应收账款");
						tvTitle6.setText("月末应收账款");
						tvTitle7.setText("月末库存现金");
						tvTitle8.setText("月末银行存款");
					}else if (queryFor.equals("year")){
						tvAmountName.setText("年合报");
						tvTitle1.setText("年初库存数量");
						tvTitle2.setText("年初库存金额");
						tvTitle3.setText("年末库存数量");
						tvTitle4.setText("年末库存金额");
						tvTitle5.setText("年初应收账款");
						tvTitle6.setText("年末应收账款");
						tvTitle7.setText("年末库存现金");
						tvTitle8.setText("年末银行存款");
					}
				}else if(reportDetail.getState()==0){
					// INVISIBLE rather than GONE keeps the layout space while the figures are
					// hidden.
					llReportContent.setVisibility(View.INVISIBLE);

					ZCUtils.showMsg(OperateReportActivity.this,reportDetail.getMessage());
				}
			} catch (Exception e) {
				//token过期
				if(alertDialog == null){
					// A parse or field failure is treated as an expired login. The guard on
					// alertDialog means the dialog is built only while that field is unset, and
					// its OK button closes every activity.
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

		/**
		 * Hides the report and maps the error text to a message: text containing "timed out" or
		 * "TimeoutException" gets a timeout notice, "refused" gets a server-unreachable notice,
		 * and anything else is shown raw.
		 */
		@Override
		public void onResponseFailure(String error, String tag) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			llReportContent.setVisibility(View.INVISIBLE);
			if (error.contains("timed out") || error.contains("TimeoutException")) {
				ZCUtils.showMsg(OperateReportActivity.this,"连接超时，请稍候重试！");
			} else if (error.contains("refused")) {
				ZCUtils.showMsg(OperateReportActivity.this,"检查服务器是否开启");
			} else {
				ZCUtils.showMsg(OperateReportActivity.this,error);
			}
		}
	}


	/**
	 * Drops this activity's reference to its response listener before the base class tears down.
	 */
	@Override
	protected void onDestroy() {
		myOnRefreshListener = null;
		super.onDestroy();
	}
}
