/*
 * Shows a paged claims ledger and narrows it by one search mode (inspector, goods or tyre number),
 * a date range, a handled-state choice and compound conditions, then opens claims to view or add.
 * onCreate wires views and listeners, then asks the server whether adding is allowed; that reply
 * both sets the add button and starts the first page query. Each request sets the inherited
 * condition field first, and one shared response listener switches on it to parse the reply. Each
 * new search clears claimsList, resets pagerNo to 0 and queries again, while pulling up appends
 * the next page.
 */
package com.solrinix.app.aftersale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClaimsBackBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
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
import java.util.List;

import org.json.JSONObject;

/**
 * 理赔台账页面
 */
public class ClaimsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener , AdapterView.OnItemClickListener{

	public ClaimsActivity() {
		super();
	}

	/**
	 * The adapter is built over claimsList in initData, and the list is only mutated in place
	 * afterwards, so notifyDataSetChanged is enough to show new rows.
	 */
	private ClaimsAdapter claimsAdapter;
	private List<ClaimsBackBean.ClaimsBean> claimsList;
	@ViewInject(R.id.lv_claimsResult)
	private PullToRefreshListView pullToRefreshListView;
	/**
	 * Holds "" for all claims, "0" for unhandled and "1" for handled, set by onCheckedChanged and
	 * sent as the dealSign parameter.
	 */
	private String dealSign;
	private String judgeIsAddBtn_url;
	private String searchClaim_url;
	/**
	 * Request tags written into condition before a request, so the response listener knows which
	 * reply it is parsing; the two values only need to differ.
	 */
	private final int FINDCLAIMS = 4;
	private final int JUDGEISADD = 5;
	// 筛选view
	private View popFilterView;
	private PopupWindow popupFilterWindow;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	private ListView mListView;
	private PopupWindow popwindow;
	@ViewInject(R.id.ib_query)
	private Button ibQuery;
	@ViewInject(R.id.iv_clear)
	private ImageView ivClear;
	@ViewInject(R.id.iv_dateClear)
	private ImageView ivClearDate;
	@ViewInject(R.id.tv_search)
	private TextView tvSearch;
	@ViewInject(R.id.tv_filter)
	private TextView tvFilter;
	@ViewInject(R.id.tv_startDate)
	private TextView tvStartDate;
	@ViewInject(R.id.tv_endDate)
	private TextView tvEndDate;
	@ViewInject(R.id.ll_condition)
	private LinearLayout llCondition;
	@ViewInject(R.id.view)
	private View mView;
	@ViewInject(R.id.ll_sumNum)
	private LinearLayout llSumNum;
	@ViewInject(R.id.tv_sumNum)
	private TextView tvSumNum;
	@ViewInject(R.id.et_input)
	private EditText etInput;
	/**
	 * True only after a FINDCLAIMS reply with rows whose pageNo differed from totalPage; it
	 * decides whether pulling up fetches another page.
	 */
	private boolean claimsMoreData = false;
	/**
	 * Number of the last page requested; getDataFromNet increments it before sending, so resetting
	 * it to 0 makes the next request ask for page 1.
	 */
	private int pagerNo = 0;
	private String goodsId;
	/**
	 * Only one of goodsId and qualityInspectorId is meant to hold a value: each picker result in
	 * onActivityResult clears the other.
	 */
	private String qualityInspectorId; //质检员Id
	/**
	 * The internal spaces matter, because getDataFromNet and onClick compare the title text
	 * against these exact strings, so a change here must match there.
	 */
	private String[] conditionList = {"质检员","商    品","胎    号"};
	private LinearLayout mFilterLayout;
	private RadioGroup rgFilter;
	private RadioButton rbAll,rbHasHandler,rbNoHandler;
	private Button btnConfirm1;
	private CompoundConditionWindow mCompoundConditionWindow;
	@ViewInject(R.id.ll_title)
	private LinearLayout llTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content layout must exist before ViewUtils.inject, which finds the annotated views
		// in it.
		this.initContentView(R.layout.activity_claims);
		Watermark.getInstance().show(this, Constant.WATERMARK);

		// Order matters: initView creates rgFilter, rbAll and btnConfirm1 through
		// initFilterWindow, initData then uses rgFilter and creates mCompoundConditionWindow, and
		// setListener needs all of them.
		ViewUtils.inject(this);
		initView();
		initData();
		setListener();
		// Runs last, because its reply calls getDataFromNet, which needs the search URL, dates and
		// compound window from initData.
		judgeIsAddbtn();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 from the add screen opens a fresh add screen with the returned batch, goods and
		// old batch id, again under request 1, so the next add starts from those values.
		if(requestCode == 1 && resultCode == 1){
			Intent intent1 = new Intent(ClaimsActivity.this, AddClaimsActivity.class);
			intent1.putExtra("ADD", true);
			intent1.putExtra("batchName", data.getStringExtra("batchName"));
			intent1.putExtra("goodsName", data.getStringExtra("goodsName"));
			intent1.putExtra("goodsId", data.getStringExtra("goodsId"));
			intent1.putExtra("oldBatchId", data.getStringExtra("oldBatchId"));
			intent1.putExtra("showSoftInput",true);
			startActivityForResult(intent1,1);
		}else if((requestCode == 2 && resultCode == 2)||(requestCode == 1 && resultCode == 2)){
			claimsList.clear();
			claimsAdapter.notifyDataSetChanged();
			pagerNo = 0;
			myProgressDialog.show();
			getDataFromNet();
		}else if(requestCode == 3 && resultCode == 2){
			qualityInspectorId = "";
			goodsId = data.getStringExtra("goodsId");
			etInput.setText(data.getStringExtra("goodsName"));
			ivClear.setVisibility(View.VISIBLE);
		}else if(requestCode == 4 && resultCode == 2){
			goodsId = "";
			qualityInspectorId = data.getStringExtra("goodsId");
			etInput.setText(data.getStringExtra("goodsName"));
			ivClear.setVisibility(View.VISIBLE);
		}
	}
	private void initView(){
		mTextViewTitle.setText("理赔台账");
		mRadioGroup.setVisibility(View.GONE);
		// TYPE_NULL keeps the keyboard from appearing, so a tap on the field goes to the picker in
		// onClick; tyre-number mode switches the field back to text input.
		etInput.setInputType(InputType.TYPE_NULL);
		initFilterWindow();
	}
	private void initData(){
		tvEndDate.setText(Mutils.getDate());
		tvStartDate.setText(Mutils.getYm() + "-01");
		claimsList = new ArrayList<>();
		claimsAdapter = new ClaimsAdapter(this,claimsList);
		pullToRefreshListView.setAdapter(claimsAdapter);
		// Only pulling from the end triggers a refresh, and that refresh is used to load the next
		// page.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The listener is registered before rbAll is checked, so the check reaches
		// onCheckedChanged and sets dealSign to the all value.
		rgFilter.setOnCheckedChangeListener(this);
		rbAll.setChecked(true);
		judgeIsAddBtn_url = base_url + "/PhoneComJudgeRealAction.do?method=getAddPurviewOfOperator";
		searchClaim_url = base_url + "/PhoneComJudgeRealAction.do?method=phoneQuery";
		// Prefills the inspector name and id from the stored correlation values; ivClear is shown
		// whether or not a name was stored.
		etInput.setText(SpUtils.getInstance(this).getString("correlation_person",""));
		qualityInspectorId = SpUtils.getInstance(this).getString("correlation_id","");
		ivClear.setVisibility(View.VISIBLE);
		mCompoundConditionWindow = new CompoundConditionWindow(this);
		mCompoundConditionWindow.setLeftCondition(new String[]{"批次(1)","病因(1)","鉴定结果"});
	}
	@SuppressLint("ClickableViewAccessibility")
	private void setListener(){
		tvTitle.setOnClickListener(this);
		etInput.setOnClickListener(this);
		ivClear.setOnClickListener(this);
		tvStartDate.setOnClickListener(this);
		tvEndDate.setOnClickListener(this);
		ivClearDate.setOnClickListener(this);
		ibQuery.setOnClickListener(this);
		tvSearch.setOnClickListener(this);
		tvFilter.setOnClickListener(this);
		btnConfirm1.setOnClickListener(this);
		pullToRefreshListView.setOnItemClickListener(this);
		mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
		pullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
		// A single listener serves both request kinds; it tells them apart by condition, not by
		// URL.
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
	}
	/**
	 *  初始化PopWindow
	 */
	private void initFilterWindow() {
		// 加载布局
		if (popupFilterWindow == null) {
			//布局
			popFilterView = View.inflate(this,R.layout.pop_claimsfilter,null);
			// Views are looked up only when the window is first built; later calls reuse them.
			mFilterLayout = (LinearLayout) popFilterView.findViewById(R.id.ll_pop_claimsfilter);
			rgFilter = (RadioGroup) popFilterView.findViewById(R.id.rg_filter);
			rbAll = (RadioButton) popFilterView.findViewById(R.id.rb_all);
			rbHasHandler = (RadioButton) popFilterView.findViewById(R.id.rb_hashandler);
			rbNoHandler = (RadioButton) popFilterView.findViewById(R.id.rb_noHandler);
			btnConfirm1 = (Button) popFilterView.findViewById(R.id.btn_confirm_filter);

			// window
			popupFilterWindow = new PopupWindow(this);
			popupFilterWindow.setWidth(LayoutParams.MATCH_PARENT);
			popupFilterWindow.setHeight(LayoutParams.MATCH_PARENT);
			popupFilterWindow.setContentView(popFilterView);
			popupFilterWindow.setOutsideTouchable(true);
			// Focusable plus a background drawable lets outside touches and the back key dismiss
			// the window.
			popupFilterWindow.setFocusable(true);
			popupFilterWindow.update();
			ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
			popupFilterWindow.setBackgroundDrawable(cd);
			popupFilterWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							// Each dismissal calls backgroundAlpha(1f).
							backgroundAlpha(1f);
						}
					});
		}
		// Tapping the layout's own area dismisses the window; this listener is set on every call,
		// not only on first build.
		mFilterLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//消失
				popupFilterWindow.dismiss();
			}
		});
		backgroundAlpha(1f);
	}
	/**
	 * 形成popwindow
	 */
	private void showpopwindow() {
		initListview();
		// A new window is built on each tap, as wide as the title view, and dropped under llTitle
		// with a 1 pixel horizontal offset.
		popwindow = new PopupWindow(mListView, tvTitle.getWidth(),LayoutParams.WRAP_CONTENT);
		popwindow.setOutsideTouchable(true);//设置点外边可消失
		popwindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景
		popwindow.setFocusable(true);
		popwindow.showAsDropDown(llTitle, 1,0);
	}
	private void initListview(){
		mListView = (ListView)View.inflate(this, R.layout.pop_white_bg, null);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Changing the mode clears the typed text and hides the clear icon, because the
				// old value belongs to the previous mode.
				if(ivClear.getVisibility() == View.VISIBLE){
					ivClear.setVisibility(View.GONE);
				}
				etInput.setText("");
				// position indexes conditionList, the same array that backs this list's adapter.
				String condition = conditionList[position];
				tvTitle.setText(condition);
				// Inspector mode keeps qualityInspectorId, while the other two modes clear it so
				// that comPersonnelId goes out empty.
				if("质检员".equals(condition)){
					etInput.setInputType(InputType.TYPE_NULL);
					etInput.setHint("请选择质检员");
				}else if("商    品".equals(condition)){
					etInput.setHint("请选择商品");
					etInput.setInputType(InputType.TYPE_NULL);
					qualityInspectorId = "";
				}else if("胎    号".equals(condition)){
					etInput.setHint("请输入胎号");
					etInput.setInputType(InputType.TYPE_CLASS_TEXT);
					qualityInspectorId = "";
				}
				popwindow.dismiss();
			}
		});
		mListView.setAdapter(new ArrayAdapter<String>(this,R.layout.item_tire_textview,conditionList));
	}
	private void judgeIsAddbtn(){
		myProgressDialog.show();
		condition = JUDGEISADD;
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId",tokenId);
		// null2Length0 turns a null shop id into an empty string before it is sent.
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		netUtil.getNetGetRequest(judgeIsAddBtn_url, params);
	}
	private void getDataFromNet(){
		// Incremented first: after a reset to 0 this request asks for page "1", and each pull-up
		// asks for the following page.
		pagerNo ++;
		condition = FINDCLAIMS;
		RequestParams params = new RequestParams();
		// The mode is read from the title text; a title matching none of the three adds no
		// comPersonnelId, goodsId or tyreNum parameter at all.
		if(tvTitle.getText().toString().equals("质检员")){
			params.addBodyParameter("comPersonnelId",qualityInspectorId);
			params.addBodyParameter("goodsId","");
			params.addBodyParameter("tyreNum","");
		}else if(tvTitle.getText().toString().equals("商    品")){
			params.addBodyParameter("comPersonnelId",qualityInspectorId);
			params.addBodyParameter("goodsId",goodsId);
			params.addBodyParameter("tyreNum","");
		}else if(tvTitle.getText().toString().equals("胎    号")){
			params.addBodyParameter("comPersonnelId",qualityInspectorId);
			params.addBodyParameter("goodsId","");
			// Tyre mode sends the typed text itself rather than a picked id.
			params.addBodyParameter("tyreNum",etInput.getText().toString());
		}

		params.addBodyParameter("pageNo",""+pagerNo);
		// The dates can be empty strings after iv_dateClear.
		params.addBodyParameter("date1",""+tvStartDate.getText().toString());
		params.addBodyParameter("date2",""+tvEndDate.getText().toString());
		params.addBodyParameter("oldBatchIds",mCompoundConditionWindow.getConditionIds("批次"));
		params.addBodyParameter("pathogenyIds",mCompoundConditionWindow.getConditionIds("病因"));
		params.addBodyParameter("judgeResultIds",mCompoundConditionWindow.getConditionIds("鉴定结果"));
		params.addBodyParameter("dealSign",dealSign);
		params.addBodyParameter("tokenId",tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		netUtil.getNetGetRequest(searchClaim_url, params);
	}
	@Override
	public void onClick(View v) {
		// Quick repeated taps on any handled view are ignored.
		if ((ZCUtils.isFastClick())) {
			return;
		}
		switch (v.getId()) {
			case R.id.iv_clear:
				etInput.setText("");
				goodsId = "";
				qualityInspectorId = "";
				ivClear.setVisibility(View.GONE);
				break;
			case R.id.iv_dateClear:
				ivClearDate.setVisibility(View.GONE);
				tvStartDate.setText("");
				tvEndDate.setText("");
				break;
			// New query: empty the list and view, restart at page 1, show progress and fetch, only
			// when judgeNetWork reports a connection.
			case R.id.ib_query:
				judgeNetWork();
				if(isConnected){
					claimsList.clear();
					claimsAdapter.notifyDataSetChanged();
					pagerNo = 0;
					myProgressDialog.show();
					getDataFromNet();
				}
				break;
			case R.id.tv_confirm:
				judgeNetWork();
				if(isConnected){
					claimsList.clear();
					claimsAdapter.notifyDataSetChanged();
					pagerNo = 0;
					myProgressDialog.show();
					getDataFromNet();
				}
				break;
			case R.id.btn_confirm_filter:
				// 确定筛选
				popupFilterWindow.dismiss();
				judgeNetWork();
				if(isConnected){
					claimsList.clear();
					claimsAdapter.notifyDataSetChanged();
					pagerNo = 0;
					myProgressDialog.show();
					getDataFromNet();
				}
				break;
			case R.id.tv_search:
				// 查询条件
				mCompoundConditionWindow.show(mView,0,3);
				break;
			case R.id.tv_filter:
				// Avoids showing the filter window again while it is open.
				if (!popupFilterWindow.isShowing()) {
					PopWindowUtil.showAsDropDown(popupFilterWindow, mView, 0, 5);
				}
				break;
			case R.id.tv_title:
				showpopwindow();
				break;
			case R.id.ib_baseactivity_back:
				finish();
				break;
			case R.id.tv_baseactivity_operate://添加操作
				Intent intent = new Intent(ClaimsActivity.this, AddClaimsActivity.class);
				intent.putExtra("ADD", true);
				// Request 1; its results are handled in onActivityResult.
				startActivityForResult(intent,1);
				break;
			case R.id.tv_startDate:
				// The picker starts from the field's current text and is given ivClearDate along
				// with the target view.
				DateTimePickDialogUtil dialogUtil = new DateTimePickDialogUtil(ClaimsActivity.this, tvStartDate.getText().toString());
				dialogUtil.dateTimePicKDialog(tvStartDate,ivClearDate);
				break;
			case R.id.tv_endDate:
				DateTimePickDialogUtil dialogUtil2 = new DateTimePickDialogUtil(ClaimsActivity.this, tvEndDate.getText().toString());
				dialogUtil2.dateTimePicKDialog(tvEndDate,ivClearDate);
				break;
			case R.id.et_input:
				// Tyre-number mode matches neither branch, so the tap just lets the user type.
				if(tvTitle.getText().toString().equals("商    品")){
					Intent intent2 = new Intent(this,ClaimGoodsActivity.class);
					// TAG 1 with request 3 picks goods; TAG 2 with request 4 picks an inspector
					// from the same activity.
					intent2.putExtra("TAG",1);
					startActivityForResult(intent2,3);
				}else if(tvTitle.getText().toString().equals("质检员")){
					Intent intent2 = new Intent(this,ClaimGoodsActivity.class);
					intent2.putExtra("TAG",2);
					startActivityForResult(intent2,4);
				}
				break;
			// The OK button of the base alert closes every activity in the activity manager.
			case R.id.btn_alert_ok:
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

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id matching none of the three leaves dealSign unchanged.
		if(checkedId == rbAll.getId()){
			dealSign = "";
		}else if(checkedId == rbNoHandler.getId()){
			dealSign = "0";
		}else if(checkedId == rbHasHandler.getId()){
			dealSign = "1";
		}
	}
	/**
	 * Only onEnter acts: it closes the condition window and runs a fresh query with the chosen
	 * conditions.
	 */
	private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
		@Override
		public void onClear(View view) {

		}

		@Override
		public void onClick(View view) {

		}

		@Override
		public void onEnter(View view) {
			mCompoundConditionWindow.dismiss();
			judgeNetWork();
			if(isConnected){
				claimsList.clear();
				claimsAdapter.notifyDataSetChanged();
				pagerNo = 0;
				myProgressDialog.show();
				getDataFromNet();
			}
		}

		@Override
		public void onSearch(View view) {

		}
	};
	private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
			// With more pages the next one is fetched, and the response closes the indicator;
			// otherwise a toast is shown and the indicator closes after one second.
			if(claimsMoreData){
				getDataFromNet();
			}else{
				pullToRefreshListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showShortToast("无更多数据");
						pullToRefreshListView.onRefreshComplete();
					}
				}, 1000);
			}
		}
	};
	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
		@Override
		public void onResponseSucceed(String result, String url) {
			// Replies that arrive while the activity is finishing are dropped, so no views of a
			// closing screen are touched.
			if (!ClaimsActivity.this.isFinishing()) {
				myProgressDialog.dismiss();
				try {
					// condition holds the kind of the most recently sent request, and the reply is
					// parsed by that kind.
					switch (condition) {
						case JUDGEISADD:
							JSONObject obj = new JSONObject(result);
							String state = obj.getString("state");
							// The add label is shown only when state is "1" and canAdd is "1"; the
							// first claims query is sent whatever the state.
							if(state.equals("1")){
								if(obj.getString("canAdd").equals("1")){
									mTextViewOperate.setVisibility(View.VISIBLE);
									mTextViewOperate.setText("添加");
								}else{
									mTextViewOperate.setVisibility(View.GONE);
								}
							}
							getDataFromNet();
							break;
						case FINDCLAIMS:
							ClaimsBackBean claimsBackBean = ParseUtils.parseJson(result,ClaimsBackBean.class);
							if(claimsBackBean.getState() == 1){
								// An empty page hides the total, shows a no-data message and stops
								// further paging.
								if(claimsBackBean.getResult().size() == 0){
									llSumNum.setVisibility(View.GONE);
									ZCUtils.showMsg(ClaimsActivity.this, "暂无数据");
									claimsMoreData = false;
								}else{
									llSumNum.setVisibility(View.VISIBLE);
									tvSumNum.setText(claimsBackBean.getSumNum());
									// For example, totalPage 3 with pageNo 3 ends paging, while
									// pageNo 2 allows another pull-up.
									if(claimsBackBean.getTotalPage() == claimsBackBean.getPageNo()){
										claimsMoreData = false;
									}else{
										claimsMoreData = true;
									}
								}
								// Rows are appended, so paged results build up until a new search
								// clears the list.
								claimsList.addAll(claimsBackBean.getResult());
								claimsAdapter.notifyDataSetChanged();
								pullToRefreshListView.onRefreshComplete();
							}else {
								ZCUtils.showMsg(ClaimsActivity.this, claimsBackBean.getMessage());
								pullToRefreshListView.onRefreshComplete();
							}
							break;
						default:
							break;
					}
				} catch (Exception e) {
					// Any exception while parsing (bad JSON, missing key, null bean) shows a
					// login-timeout alert, and only when no alert has been created yet.
					if(null == alertDialog){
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
		}
		@Override
		public void onResponseFailure(String result, String url) {
			if (!ClaimsActivity.this.isFinishing()) {
				myProgressDialog.dismiss();
				pullToRefreshListView.onRefreshComplete();
				// The failure text is matched by substring: timeouts and refused connections get
				// fixed messages, and anything else is shown as it is.
				if(result.contains("timed out") || result.contains("TimeoutException")){
					ZCUtils.showMsg(ClaimsActivity.this, "连接超时，请稍候重试！");
				}else if(result.contains("refused")){
					ZCUtils.showMsg(ClaimsActivity.this, "检查服务器是否开启");
				}else {
					ZCUtils.showMsg(ClaimsActivity.this, result);
				}
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		Intent intent2 = new Intent(ClaimsActivity.this, AddClaimsActivity.class);
		// Rows are looked up at position - 1 because the pull-to-refresh list puts a header row
		// at position 0, so data row 0 arrives here as 1. Removing the offset would open the wrong
		// claim, and tapping the last row would go past the end of claimsList.
		intent2.putExtra("CLAIMDETAIL", claimsList.get(position - 1));
		intent2.putExtra("ADD", false);
		// Request 2; a result of 2 from the detail screen reloads the list in onActivityResult.
		startActivityForResult(intent2,2);
	}
}
