/*
 * Shows one client's statement of account for a chosen period, company and department, and drives
 * its confirmation and signing. Loading runs as a chain. With no client id the client list is
 * fetched first, and its reply picks the first client and fetches the companies. The company reply
 * then fetches the statement itself, which setData draws into the header fields and the detail
 * list. Every request goes through the shared netUtil and sets the condition field first, and
 * MyOnResponseListener switches on that field to decide how to parse the reply, so condition must
 * match the request sent last. The confirm button's behaviour depends on isEnableQys and
 * affirmSign, both taken from the latest statement reply, and other screens trigger a reload
 * through onActivityResult or an EventBus event.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrinix.app.AgentWebActivity;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.WebviewCustomerActivity;
import com.solrinix.app.bean.BaseUrlBean;
import com.solrinix.app.bean.ReceivablesBackBean;
import com.solrinix.app.client.bean.DuiZhangDanClientBean;
import com.solrinix.app.client.bean.DuiZhangDanCompanyBean;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.client.bean.StatementNumberInfoBean;
import com.solrinix.app.client.menu.Client_Receivables_HedgingActivity;
import com.solrinix.app.client.menu.Client_Receivables_OtherInComeActivity;
import com.solrinix.app.client.menu.Client_Receivables_OutStoreActivity;
import com.solrinix.app.client.menu.Client_Receivables_RepayActivity;
import com.solrinix.app.client.menu.Client_Receivables_RetreatActivity;
import com.solrinix.app.client.menu.Client_Receivables_VoucherActivity;
import com.solrinix.app.finance.ReceivablesAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the click handler for every view wired in setListener and as the item click handler for
 * the detail list, where a row opens the screen for its document type.
 */
public class StateMentOfAccountActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Overwritten by each successful statement reply and set to 1 once a confirm succeeds; the
	 * confirm button branches on it.
	 */
	private int affirmSign; //1表示已确认，0未确认
	@ViewInject(R.id.ib_back)
	private ImageButton ibBack;
	@ViewInject(R.id.tv_historyBill)
	private TextView tvHistoryBill;
	@ViewInject(R.id.tv_clientName)
	private TextView tvClientName;
	@ViewInject(R.id.ib_Query)
	private ImageButton ibSearch;

	@ViewInject(R.id.tv_billCycle)
	private TextView tvBillTitle;
	@ViewInject(R.id.tv_cycle)
	private TextView tvCycle;
	@ViewInject(R.id.tv_creditLine)
	private TextView tvCreditLine;
	@ViewInject(R.id.tv_canUsingCreditLine)
	private TextView tvCanUsingCreditLine;
	@ViewInject(R.id.tv_debt)
	private TextView tvDebt;
	@ViewInject(R.id.tv_repayment)
	private TextView tvRepayment;
	@ViewInject(R.id.qc_date)
	private TextView tvQcDate;
	@ViewInject(R.id.qm_date)
	private TextView tvQmDate;
	@ViewInject(R.id.qc_debt)
	private TextView tvQcDebt;
	@ViewInject(R.id.qm_debt)
	private TextView tvQmDebt;
	@ViewInject(R.id.tv_comName)
	private TextView tvComName;

	@ViewInject(R.id.lv_detail)
	private ListView lvDetail;
	/**
	 * zhangDanResult is the list the adapter was built on, so replies clear and refill it in place
	 * and then notify the adapter rather than replacing the list.
	 */
	private ReceivablesAdapter adapter;
	private List<ReceivablesBackBean.ResultEntity> zhangDanResult;
	@ViewInject(R.id.btn_affirm)
	private Button btnAffirm;

	/**
	 * Period id sent with most requests; null or empty asks the server for its default period, and
	 * setData then stores the period id the reply reports. Choosing another client resets it to
	 * null.
	 */
	private String mBillId;
	private String mClientId;
	private String mComId;
	/**
	 * Empty or null means no department filter; the clear icon sets it back to empty.
	 */
	private String mDepId;//部门ID
	private String mComName;
	private String mClientName;
	private String mSystemMsgId;
	private Drawable mDrawable;

	@ViewInject(R.id.tv_result)
	private TextView tv_result;//驳回理由

	@ViewInject(R.id.tv_isSend)
	private TextView tv_isSend;
	@ViewInject(R.id.tv_affirmSign)
	private TextView tv_affirmSign;

	@ViewInject(R.id.btn_look)
	private TextView btn_look;

	@ViewInject(R.id.btn_remark)
	private Button btn_remark;

	@ViewInject(R.id.llDepartment)
	private LinearLayout mLlDepartment;
	@ViewInject(R.id.tvDepartment)
	private TextView mTvDepartment;
	@ViewInject(R.id.ivDepClear)
	private ImageView mIvDepClear;
	@ViewInject(R.id.ivDepMore)
	private ImageView mIvDepMore;

	@ViewInject(R.id.ll_title)
	private LinearLayout mLayoutTitle;

	@ViewInject(R.id.ll_affirmSign)
	private LinearLayout ll_affirmSign;

	@ViewInject(R.id.ll_isSend)
	private LinearLayout ll_isSend;

	@ViewInject(R.id.llCreditLine)
	private LinearLayout mLlCreditLine;

	/**
	 * mListView and popwindow are rebuilt for every dropdown: initListview fills mListView,
	 * showpopwindow wraps it, and the row listener dismisses popwindow, so the two must be called
	 * in that order.
	 */
	private ListView mListView;
	private PopupWindow popwindow;
	/**
	 * Backing lists for the three dropdowns; a popup row position indexes straight into the
	 * matching list, so each list must still hold the items the popup was built from when a row is
	 * tapped.
	 */
	private List<DuiZhangDanClientBean.DzdClientBean> mClientList;
	private List<DuiZhangDanCompanyBean.DzdCompanyInfoBean> mCompanyList;
	private List<DuiZhangDanCompanyBean.DzdCompanyInfoBean> mDepratmentList;
	/**
	 * Last remark typed in the remark dialog, put back into the input the next time; cleared when
	 * a save fails.
	 */
	private String remarkString;
	/**
	 * Rejection reason from the latest statement whose affirmSign was 3.
	 */
	private String noAffirmremark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_statementofaccount);
		ViewUtils.inject(this);
		initView();
		setListener();
		// Without a client id the chain starts at the client list; with a client but no company it
		// starts at the company list; with both it loads the statement directly, using the names
		// passed in.
		if (TextUtils.isEmpty(mClientId)) {
			getClientData();
		} else {
			if (TextUtils.isEmpty(mComId)) {
				getCompanyData();
			} else {
				tvComName.setText(mComName);
				tvClientName.setText(mClientName);
				getData();
			}
		}
		//注册事件
		if (!EventBus.getDefault().isRegistered(this)) {
			// The check avoids registering twice, which EventBus rejects with an exception.
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the activity's reference to the response listener; the EventBus registration from
		// onCreate is released right after.
		if (mOnResponseNetFinish != null) {
			mOnResponseNetFinish = null;
		}
		//取消事件的注册
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 1 returns a period chosen in the history screen, 2 the period list
		// screen, 3 a web signing page and 100 the PDF screen. Each ends by reloading the
		// statement, and code 2 goes through the company list first.
		if (requestCode == 1) {
			if (resultCode == 1) {
				// Only result code 1 carries a period id, read straight from data, so that screen
				// must return an Intent holding this extra.
				mBillId = data.getStringExtra("clientDuiZhangCycleDetailId");
				getData();
			}
		} else if (requestCode == 2) {
			if (resultCode == 2) {
				// isConnected comes from BaseActivity; with no connection nothing is reloaded.
				if (isConnected) {
					getCompanyData();
				}
			}
		} else if (requestCode == 3) {
			getData();
		}else if (requestCode == 100 && resultCode == 1){
			getData();
		}
	}

	private void initView() {
		mClientList = new ArrayList<>();
		mCompanyList = new ArrayList<>();
		mDepratmentList = new ArrayList<>();
		//获得下拉框图标
		mDrawable = getResources().getDrawable(R.drawable.login_triangle);
		// setCompoundDrawables draws a drawable only within its bounds, so these 24x16 bounds are
		// what make the arrow visible once the client or company view gets more than one choice.
		mDrawable.setBounds(0, 0, 24, 16);

		// Hides the inherited title bar and radio group.
		rlTitle.setVisibility(View.GONE);
		mRadioGroup.setVisibility(View.GONE);
		// The credit line rows show only when the global CREDIT_LINE setting is "1".
		if ("1".equals(Constant.CREDIT_LINE)) {
			mLlCreditLine.setVisibility(View.VISIBLE);
		} else {
			mLlCreditLine.setVisibility(View.GONE);
		}

		mBillId = getIntent().getStringExtra("clientDuiZhangCycleDetailId");
		mComId = getIntent().getStringExtra("comId");
		mComName = getIntent().getStringExtra("comName");
		mClientName = getIntent().getStringExtra("clientName");
		mSystemMsgId = getIntent().getStringExtra("systemMessageId");
		String cusId = getIntent().getStringExtra("cusId");
		String clientId = getIntent().getStringExtra("clientId");
		// The clientId extra wins over cusId; if both are null or empty mClientId stays null,
		// which makes onCreate fetch the client list instead.
		if (!"".equals(clientId) && clientId != null) {
			mClientId = clientId;
		} else {
			if (!"".equals(cusId) && cusId != null) {
				mClientId = cusId;
			} else {
				Log.e("StateMentOfAccount", "intentclientId:" + clientId + " , cusId:" + cusId);
			}
		}

		// The department picker is always enabled; its options are fetched again on each tap.
		mLlDepartment.setClickable(true);
		mTvDepartment.setClickable(true);
		mIvDepMore.setVisibility(View.VISIBLE);
	}

	private void setListener() {
		ibBack.setOnClickListener(this);
		tvHistoryBill.setOnClickListener(this);
		tvComName.setOnClickListener(this);
		mTvDepartment.setOnClickListener(this);
		mLlDepartment.setOnClickListener(this);
		mIvDepClear.setOnClickListener(this);
		mIvDepMore.setOnClickListener(this);
		tvClientName.setOnClickListener(this);
		ibSearch.setOnClickListener(this);
		btnAffirm.setOnClickListener(this);

		btn_look.setOnClickListener(this);
		btn_remark.setOnClickListener(this);
		tv_result.setOnClickListener(this);

		//网络请求回调
		mOnResponseNetFinish = new MyOnResponseListener();
		// The listener is created once and handed to netUtil, so every request from this screen is
		// answered through MyOnResponseListener.
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinish);

		zhangDanResult = new ArrayList<>();
		adapter = new ReceivablesAdapter(this, zhangDanResult);
		adapter.setTag(1);
		lvDetail.setAdapter(adapter);
		lvDetail.setOnItemClickListener(this);
	}

	private void getClientData() {
		// Reply case 4 selects the first client and then calls getCompanyData.
		condition = 4;
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

		myProgressDialog.show();

		String url = base_url + "/ClientDuiZhangCycleAction.do?method=clientDuiZhangClientAll";
		netUtil.getNetGetRequest(url, params);
	}

	private void getCompanyData() {
		// Reply case 5 goes on to getData after any successful reply, even when the company list
		// is empty.
		condition = 5;
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

		params.addBodyParameter("clientDuiZhangCycleDetailId", mBillId);
		params.addBodyParameter("clientId", mClientId);
		myProgressDialog.show();

		String url = base_url + "/ClientDuiZhangCycleAction.do?method=clientDuiZhangComAll";
		netUtil.getNetGetRequest(url, params);
	}

	private void getDepData() {
		// Reply case 6 opens the department popup, or shows a message when the list is empty.
		condition = 6;
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

		params.addBodyParameter("comId", mComId);
		params.addBodyParameter("clientDuiZhangCycleDetailId", mBillId);
		myProgressDialog.show();

		String url = base_url + "/PhoneFncAnlClientAccountCompareAction.do?method=listComDepartment";
		netUtil.getNetGetRequest(url, params);
	}

	private void getData() {
		// Reply case 1 renders the statement; mComId and mDepId narrow it to one company and
		// department.
		condition = 1;
		RequestParams params = new RequestParams();
		params.addBodyParameter("clientDuiZhangCycleDetailId", mBillId); //默认是最上一个账期
		params.addBodyParameter("systemMessageId", mSystemMsgId);
		params.addBodyParameter("clientId", mClientId);
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

		params.addBodyParameter("comId", mComId);
		params.addBodyParameter("depId", mDepId);
		Log.i("MainActivity","11111111111222  " + mBillId + "  " +mSystemMsgId + "  " +mClientId +"  "+ mComId + "  "+ mDepId);
		myProgressDialog.show();

		String url = base_url + "/PhoneFncAnlClientAccountCompareAction.do?method=pagedQuery4DuiZhangDanApp";
		netUtil.getNetGetRequest(url, params);
	}

	//affirmSign 1，代表确认，其他 查看电子签对账单
	private void affirmOrNoBill(int affirmSign) {
		// The parameter shadows the affirmSign field. Without both a period id and a client id
		// nothing is sent and an error message is shown instead.
		if (!TextUtils.isEmpty(mBillId) && !TextUtils.isEmpty(mClientId)) {//账期id存在 客户id存在
			RequestParams params = new RequestParams();
			params.addBodyParameter("clientDuiZhangCycleDetailId", mBillId);
			params.addBodyParameter("clientId", mClientId);
			params.addBodyParameter("comId", mComId);
			params.addBodyParameter("comDepartmentId", mDepId);
			params.addBodyParameter("tokenId", tokenId);
			params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
			myProgressDialog.show();
			// 1 confirms the statement (reply case 2); any other value requests the signed
			// statement view (reply case 8).
			if (affirmSign==1) {
				condition = 2;
				String url = base_url + "/ClientDuiZhangDanAffirmAction.do?method=affirm";
				netUtil.getNetGetRequest(url, params);
			}else {
				condition = 8;
				String url = base_url + "/ClientDuiZhangDanAffirmAction.do?method=viewDzd4QYS";
				netUtil.getNetGetRequest(url, params);
			}

		} else {
			ZCUtils.showMsg(this, "数据异常,请稍后重试");
		}
	}

	private void getBillNumberInfo() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("comId", mComId);
		params.addBodyParameter("clientId", mClientId);
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

		myProgressDialog.show();
		// Reply case 7 checks whether the client has one or several unconfirmed periods before
		// anything is confirmed.
		condition = 7;
		String url = base_url + "/ClientDuiZhangCycleAction.do?method=clientDuiZhangCycleAllUnAffirm";
		netUtil.getNetGetRequest(url, params);
	}

	private void showpopwindow(View view) {
		// The popup takes the anchor's width; -2 is ViewGroup.LayoutParams.WRAP_CONTENT for the
		// height.
		popwindow = new PopupWindow(mListView, view.getWidth(), -2);
		popwindow.setOutsideTouchable(false);//设置外部是否可点击
		popwindow.setBackgroundDrawable(new BitmapDrawable());
		popwindow.setFocusable(true);

		// Shown below the anchor, shifted 1 pixel right and 5 pixels down.
		popwindow.showAsDropDown(view, 1, 5);
	}

	private void initListview(int type) {
		String[] conditionList;
		// type 1 lists companies, 2 departments and any other value clients. conditionList holds
		// the display names in list order, so a row position maps back to the same index in the
		// source list.
		if (type == 1) {
			conditionList = new String[mCompanyList.size()];
			for (int i = 0; i < mCompanyList.size(); i++) {
				conditionList[i] = mCompanyList.get(i).getName();
			}
		} else if (type == 2) {
			conditionList = new String[mDepratmentList.size()];
			for (int i = 0; i < mDepratmentList.size(); i++) {
				conditionList[i] = mDepratmentList.get(i).getName();
			}
		} else {
			conditionList = new String[mClientList.size()];
			for (int i = 0; i < mClientList.size(); i++) {
				conditionList[i] = mClientList.get(i).getClientName();
			}
		}

		mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);
		mListView.setAdapter(new ArrayAdapter<>(
				this, R.layout.item_pop_client_tv, conditionList));

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Fast repeated taps are ignored so that one choice does not send duplicate
				// requests.
				if (ZCUtils.isFastClick()){
					return;
				}
				// Picking a company stores its id and fetches the departments; the statement
				// itself is not reloaded here.
				if (type == 1) {
					tvComName.setText(conditionList[position]);
					mComId = mCompanyList.get(position).getId();
					popwindow.dismiss();
					//获取部门数据
					getDepData();
				} else if (type == 2) {
					// Picking a department shows the clear icon and reloads the statement for that
					// department.
					mIvDepClear.setVisibility(View.VISIBLE);
					mTvDepartment.setText(conditionList[position]);
					mDepId = mDepratmentList.get(position).getId();
					popwindow.dismiss();

					getData();
				} else {
					tvClientName.setText(conditionList[position]);
					tvComName.setText(mClientList.get(position).getComName());
					// Choosing a client resets the period so that the server's default period
					// loads, and takes the client's own company. It then refreshes the company
					// list, whose reply reloads the statement. Because case 5 keeps a company name
					// that is already shown, the client's company stays selected.
					mBillId = null;
					mClientId = mClientList.get(position).getClientId();
					mComId = mClientList.get(position).getComId();
					popwindow.dismiss();
					//获取公司数据
					getCompanyData();
				}
			}
		});
	}

	/**
	 * Draws a successful statement reply. It reads isEnableQys, so that field must already hold
	 * the value from the same reply, as case 1 ensures before calling it.
	 */
	public void setData(ReceivablesBackBean bean) {
		Log.i("zxc",bean.getAffirmSign()+"---affirm");
		// With isEnableQys "1" or "2" the button reads 查看 (view) once confirmed and 确认 (confirm)
		// otherwise. With any other value a confirmed statement greys out and disables the button,
		// and shows btn_look when AUTOGRAPH is "1".
		if (isEnableQys.equals("1")){
			//确认
			if (bean.getAffirmSign() == 1) {
                btnAffirm.setText("查看");
			} else {
				btnAffirm.setBackgroundResource(R.drawable.client_btn_angleselector);
				btnAffirm.setText("确认");
				btnAffirm.setEnabled(true);
			}
		}else if(isEnableQys.equals("2")){
			//确认
			if (bean.getAffirmSign() == 1) {
				btnAffirm.setText("查看");
			} else {
				btnAffirm.setBackgroundResource(R.drawable.client_btn_angleselector);
				btnAffirm.setText("确认");
				btnAffirm.setEnabled(true);
			}
		}else {
			if (bean.getAffirmSign() == 1) {
				btnAffirm.setBackgroundColor(getResources().getColor(R.color.gray));
				btnAffirm.setText("已确认");
				btnAffirm.setEnabled(false);

				if (!TextUtils.isEmpty(Constant.AUTOGRAPH)) {
					if (Constant.AUTOGRAPH.equals("1")){
						btn_look.setVisibility(View.VISIBLE);
					}
				}
			} else {
				btnAffirm.setBackgroundResource(R.drawable.client_btn_angleselector);
				btnAffirm.setText("确认");
				btnAffirm.setEnabled(true);
				btn_look.setVisibility(View.GONE);
			}
		}

		if (TextUtils.isEmpty(mBillId)) {//第一次进来没有传账期ID上来，->默认是最上一个账期
			mBillId = bean.getClientDuiZhangCycleDetailId();
		}
		tvBillTitle.setText(bean.getClientDuiZhangCycleTitle());
		tvCycle.setText(bean.getClientDuiZhangCycleContent());

		int affirmSign = bean.getAffirmSign();//账单确认状态（1已确认，0未确认）

		// Values other than 0 and 1 show the mismatch label; 3 also reveals the rejection reason
		// below.
		switch (affirmSign) {
			case 0:
				tv_affirmSign.setText("未确认");
				break;
			case 1:
				tv_affirmSign.setText("已确认");
				break;
			default:
				tv_affirmSign.setText("数据不符");
				break;
		}

		//驳回
		if (affirmSign==3){	//驳回的时候显示驳回理由按钮
			tv_result.setVisibility(View.VISIBLE);
			//驳回理由
			noAffirmremark = bean.getNoAffirmremark();
		}else{
			tv_result.setVisibility(View.GONE);
		}


		String isSend = bean.getIsSend();
		// When the reply has no isSend value, the previous label stays as it was.
		if (!TextUtils.isEmpty(isSend)) {
			if (isSend.equals("1")) {//代表已推送	(已推送、未推送)
				tv_isSend.setText("已推送");
			} else {
				tv_isSend.setText("未推送");
			}
		}

		tvCreditLine.setText(bean.getArrearageQuotaMoney());
		tvCanUsingCreditLine.setText(bean.getAbleArrearageQuotaMoney());
		tvDebt.setText(bean.getSumArrearageMoney());
		tvRepayment.setText(bean.getSumIncomeMoney());
		tvQcDate.setText(bean.getODate1());
		tvQmDate.setText(bean.getODate2());
		tvQcDebt.setText(bean.getOArrearageMoney());
		tvQmDebt.setText(bean.getORArrearageMoney());

		// The detail list is refilled in place; an empty result hides the column header and shows
		// a no-data message.
		if (bean.getResult().size() > 0) {
			mLayoutTitle.setVisibility(View.VISIBLE);
			zhangDanResult.clear();
			zhangDanResult.addAll(bean.getResult());
			adapter.notifyDataSetChanged();
		} else {
			mLayoutTitle.setVisibility(View.GONE);
			zhangDanResult.clear();
			adapter.notifyDataSetChanged();
			ZCUtils.showMsg(this, "暂无数据");
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ib_back:
				finish();
				break;
			case R.id.tv_historyBill:
				Intent intent = new Intent(this, HistoryStateMentOfAccountActivity.class);
				intent.putExtra("comId", mComId);
				intent.putExtra("clientId", mClientId);
				// Result code 1 from the history screen brings back a chosen period.
				startActivityForResult(intent, 1);
				break;
			case R.id.btn_affirm:
				// With isEnableQys "1", an unconfirmed statement is confirmed and a confirmed one
				// is opened for viewing through affirmOrNoBill(0). With "2", a confirmed one opens
				// the PDF screen directly. Any other mode runs the period check in
				// getBillNumberInfo first. In the first two modes, affirmSign values other than 0
				// and 1 do nothing.
				if (isEnableQys.equals("1")){
					if (affirmSign == 0) {
						affirmOrNoBill(1);//0 未确认->确认
					} else if (affirmSign == 1) {
						affirmOrNoBill(0);
					}
				}else if (isEnableQys.equals("2")){
					if (affirmSign == 0) {
						affirmOrNoBill(1);//0 未确认->确认
					} else if (affirmSign == 1) {
						Intent intentBrand = new Intent(this,PdfActivity.class);
						intentBrand.putExtra("clientDuiZhangCycleDetailId",mBillId);
						intentBrand.putExtra("comId",mComId);
						intentBrand.putExtra("clientId",mClientId);
						intentBrand.putExtra("comDepartmentId",mDepId);
						intentBrand.putExtra("look",true);
						startActivityForResult(intentBrand,100);
					}
				}else {
					getBillNumberInfo();
				}
				break;
			case R.id.btn_alert_no:
				alertDialog.dismiss();
				break;
			case R.id.btn_alert_ok:
				alertDialog.dismiss();

				// The shared alert dialog is reused for several messages, so OK tells them apart
				// by their text: only the confirm question leads to affirmOrNoBill(1), and any
				// other text closes every activity through activityManager.
				if (mTextViewMsg.getText().toString().equals("是否确认该对账单？")) {
					//确认
					affirmOrNoBill(1);
				} else {//确认成功
					activityManager.finishAllActivity();
				}				
				break;
			case R.id.tv_comName:
				// Each tap rebuilds the list from the current data before showing it.
				initListview(1);
				showpopwindow(tvComName);
				break;
			case R.id.tv_clientName:
				initListview(3);
				showpopwindow(tvClientName);
				break;

			case R.id.llDepartment:
			case R.id.tvDepartment:
			case R.id.ivDepMore:
				// Departments are fetched again on every tap, and the popup opens from the reply
				// in case 6.
				getDepData();
				break;
			case R.id.ivDepClear:
				mTvDepartment.setText("");
				// An empty department id removes the department filter on the reload.
				mDepId = "";
				mIvDepClear.setVisibility(View.GONE);
				getData();
				break;

			case R.id.btn_look: //查看对账单电子签
				// Opens the PDF screen in view mode; request code 100 reloads the statement when
				// that screen returns result 1.
				Intent intent0 = new Intent(this,
					PdfActivity.class);
				intent0.putExtra("clientDuiZhangCycleDetailId", mBillId);
				intent0.putExtra("comId", mComId);
				intent0.putExtra("clientId", mClientId);
				intent0.putExtra("comDepartmentId", mDepId);
				intent0.putExtra("look",true);
				startActivityForResult(intent0,100);

				break;
            case R.id.btn_remark://备注
				showRemarkDialog();
                break;
			case R.id.tv_result://驳回理由
				// Shows the stored rejection reason in a non-cancelable dialog that only its OK
				// button closes.
				View alertView = View.inflate(this, R.layout.view_alertdialog2, null);
				TextView mTVMsg = (TextView)alertView.findViewById(R.id.tv_alert_msg);
				mTVMsg.setText(noAffirmremark);
				Button mBtnOk = (Button)alertView.findViewById(R.id.btn_alert_ok);
				final MyDialog alertDialog1 = new MyDialog(this, 0, 0,alertView, R.style.dialog);
				alertDialog1.setCancelable(false);
				alertDialog1.show();

				mBtnOk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						alertDialog1.dismiss();
					}
				});
				break;
		}
	}

	/**
	 * Kept as a field so the save reply in case 9 can dismiss it.
	 */
	private MyDialog remarkDialog;

	/**
	 * 展示备注的dialog
	 */
	public void showRemarkDialog() {
		// A new dialog is built each time, and the remark from the last attempt is put back into
		// the input.
		View view = View.inflate(this, R.layout.dialog_input, null);
		final EditText et_input = (EditText) view.findViewById(R.id.et_input);
		if (!TextUtils.isEmpty(remarkString)){
			et_input.setText(remarkString);
		}

		final Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		final Button okButton = (Button) view.findViewById(R.id.btn_ok);
		remarkDialog = new MyDialog(this, 0, 0, view, R.style.dialog);

		remarkDialog.show();
		remarkDialog.setCancelable(false);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

				remarkString = et_input.getText().toString();
				// An empty remark is not sent, and the dialog stays open with a prompt; reply case
				// 9 closes it only when the save succeeds.
				if (!TextUtils.isEmpty(remarkString)){
					RequestParams params = new RequestParams();
					params.addBodyParameter("tokenId", tokenId);
					params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
					params.addBodyParameter("clientDuiZhangCycleDetailId", mBillId);
					params.addBodyParameter("clientId", mClientId);
					params.addBodyParameter("comId", mComId);
					params.addBodyParameter("remark", remarkString);
					myProgressDialog.show();
					condition = 9;
					String url = base_url + "/ClientDuiZhangDanAffirmAction.do?method=saveAffirmRemark";
					netUtil.getNetGetRequest(url, params);
				}else {
					ToastUtil.showShortToast("请输入备注");
				}
            }
        });

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				remarkDialog.dismiss();
			}
		});

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		// Fast repeated taps are ignored, as in the dropdown.
		if (ZCUtils.isFastClick()){
			return;
		}
		String rowId = zhangDanResult.get(position).getId();
		// Row ids are comma-joined fields: real id, document kind, method, source type and source.
		// For example "12,outStore,m,t,s" opens the outStore screen with id 12. An id without a
		// comma has no document and is ignored.
		String[] idFields = rowId.split(",");
		if (idFields.length <= 1) {
			return;
		}
		String realId = idFields[0];
		String methodId = idFields[1];
		String method = idFields[2];
		String sourceType = idFields[3];
		String source = idFields[4];

		Intent intent = null;
		// retreat and retreatB open the same screen, and hasSumCompensateMoney tells it which kind
		// it is. Unknown kinds open nothing.
		if (methodId.equals("outStore")) { //销售单
			intent = new Intent(this,
					Client_Receivables_OutStoreActivity.class);
		} else if (methodId.equals("voucher")) { //销售退货单
			intent = new Intent(this,
					Client_Receivables_VoucherActivity.class);
		} else if (methodId.equals("retreat")) {//退款单
			intent = new Intent(this,
					Client_Receivables_RetreatActivity.class);
			intent.putExtra("hasSumCompensateMoney", false);
		} else if (methodId.equals("retreatB")) {//代垫费用单
			intent = new Intent(this,
					Client_Receivables_RetreatActivity.class);
			intent.putExtra("hasSumCompensateMoney", true);
		} else if (methodId.equals("otherInCome")) {//其他收入单
			intent = new Intent(this, Client_Receivables_OtherInComeActivity.class);
		} else if (methodId.equals("inCome")) {//收款单
			intent = new Intent(this, Client_Receivables_RepayActivity.class);
		} else if (methodId.equals("writeOff")) {//冲销单
			intent = new Intent(this, Client_Receivables_HedgingActivity.class);
		}

		if (intent != null) {
			intent.putExtra("id", realId);
			intent.putExtra("method", method);
			intent.putExtra("sourceType", sourceType);
			intent.putExtra("source", source);
			startActivity(intent);
		}
	}

	/**
	 * 网络请求返回监听
	 */
	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String data, String method) {
			// Replies that arrive after the activity has started finishing are dropped before any
			// view is touched.
			if (isFinishing()){
				return;
			}
			myProgressDialog.dismiss();
			Log.e("hel", "duizhangdan: " + data);
			try {
				// Each request method sets condition just before it sends, so this switch parses
				// the reply as the type of the request sent last.
				switch (condition) {
				case 1:
					Log.i("MainActivity", "11111111111111" + data);
					ReceivablesBackBean backBean = ParseUtils.parseJson(data, ReceivablesBackBean.class);
					// On success the remark button shows only for statements with isSend "1".
					// isEnableQys and affirmSign are stored before setData reads them, and
					// setResult(1) sets the result code the calling screen receives.
					if (backBean.getState() == 1) {
						if (!TextUtils.isEmpty(backBean.getIsSend())) {
							if (backBean.getIsSend().equals("1")) {
								btn_remark.setVisibility(View.VISIBLE);
							} else {
								btn_remark.setVisibility(View.GONE);
							}
						}else{
							btn_remark.setVisibility(View.GONE);
						}

                        btnAffirm.setVisibility(View.VISIBLE);

						isEnableQys = backBean.getIsEnableQys();
						affirmSign = backBean.getAffirmSign();
						setResult(1);
                        
						setData(backBean);
					}else {
						//清空
						btnAffirm.setVisibility(View.GONE);
						tvBillTitle.setText("");
						tvCycle.setText("");
						tvCreditLine.setText("");
						tvCanUsingCreditLine.setText("");
						tvDebt.setText("");
						tvRepayment.setText("");
						tvQcDate.setText("");
						tvQmDate.setText("");
						tvQcDebt.setText("");
						tvQmDebt.setText("");

						mLayoutTitle.setVisibility(View.GONE);
						zhangDanResult.clear();
						adapter.notifyDataSetChanged();

						ZCUtils.showMsg(StateMentOfAccountActivity.this, backBean.getMessage());
					}
					break;
				case 2:
					BaseUrlBean baseytBean = ParseUtils.parseJson(data, BaseUrlBean.class);
					// State 1 means the confirm went through: affirmSign becomes 1, and the button
					// switches to view, or outside modes "1" and "2" to a disabled confirmed
					// state. State 2 opens the signing page that matches the mode.
					if (baseytBean.getState() == 1) {
						affirmSign = 1;
						btnAffirm.setBackgroundColor(getResources().getColor(R.color.gray));

						btnAffirm.setText("查看");
						if (isEnableQys.equals("1")){
							btnAffirm.setText("查看");
						}else if(isEnableQys.equals("2")){
							btnAffirm.setText("查看");
						}else {
							btnAffirm.setBackgroundColor(getResources().getColor(R.color.gray));
							btnAffirm.setText("已确认");
							btnAffirm.setEnabled(false);

							if (!TextUtils.isEmpty(Constant.AUTOGRAPH)) {
								if (Constant.AUTOGRAPH.equals("1")){
									btn_look.setVisibility(View.VISIBLE);
								}
							}
						}
					} else if (baseytBean.getState() == 2){
						if (isEnableQys.equals("1")){
							//确认
							btnAffirm.setBackgroundResource(R.drawable.client_btn_angleselector);
							btnAffirm.setText("确认");
							//网页
							Intent intent = new Intent(StateMentOfAccountActivity.this, WebviewCustomerActivity.class);
							intent.putExtra("url", baseytBean.getUrl());
							intent.putExtra("title", "对账单");
							startActivityForResult(intent, 3);
						}else if (isEnableQys.equals("2")){
							//确认
							btnAffirm.setBackgroundResource(R.drawable.client_btn_angleselector);
							btnAffirm.setText("确认");

							String suffix = baseytBean.getSignMethod();//签署方式 1是金印盖章 2是微信电子签
							if (suffix.equals("1")) {
								//网页
								Intent intent = new Intent(StateMentOfAccountActivity.this, WebviewCustomerActivity.class);
								intent.putExtra("url", baseytBean.getUrl());
								intent.putExtra("title", "对账单");
								startActivityForResult(intent, 3);
							} else if (suffix.equals("2")) {//微信电子签
								// Launches the released mini program whose original id is
								// sourceId, opening the page path sent as url, with
								// Constant.WXAPPID as the app id passed to the SDK. If either
								// value is empty, a configuration message is shown instead.
								final String WXUSERNAME = Constant.WXAPPID;
								final String miniProgramId= baseytBean.getSourceId();

								if (!TextUtils.isEmpty(WXUSERNAME) && !TextUtils.isEmpty(miniProgramId)){
									IWXAPI api = WXAPIFactory.createWXAPI(StateMentOfAccountActivity.this,WXUSERNAME);
									WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
									req.userName = miniProgramId; // 填小程序原始id
									req.path = baseytBean.getUrl();//拉起小程序页面的可带参路径，不填默认拉起小程序首页
									req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
									api.sendReq(req);
								}else {
									ZCUtils.showMsg(StateMentOfAccountActivity.this,"请先配置腾讯电子签原始id!");
								}
							}
						}
					} else {
						ZCUtils.showMsg(StateMentOfAccountActivity.this, baseytBean.getMessage());
					}
					break;
				case 4: //获得客户数据
					DuiZhangDanClientBean clientBean = ParseUtils.parseJson(data, DuiZhangDanClientBean.class);
					// The first client is selected by default. With a single client the name is
					// not clickable; with more, the arrow is shown and the name opens the client
					// popup.
					if (clientBean.getState() == 1) {
						if (clientBean.getResult().size() > 0) {
							tvClientName.setText(clientBean.getResult().get(0).getClientName());
							mClientId = clientBean.getResult().get(0).getClientId();
							tvComName.setText(clientBean.getResult().get(0).getComName());
							mComId = clientBean.getResult().get(0).getComId();
                            mClientList.clear();
							mClientList.addAll(clientBean.getResult());
							if (mClientList.size()==1){
                                tvClientName.setClickable(false);
                            }else {
                                tvClientName.setClickable(true);
                                tvClientName.setCompoundDrawables(null,null,mDrawable,null);
                            }
						}
						// Called after any successful reply, even an empty one, with whatever
						// client id is current.
						getCompanyData();
					}else {
						ZCUtils.showMsg(StateMentOfAccountActivity.this, clientBean.getMessage());
					}
					break;
				case 5: //获得公司数据
					DuiZhangDanCompanyBean companyBean = ParseUtils.parseJson(data, DuiZhangDanCompanyBean.class);
					if (companyBean.getState() == 1) {
						if (companyBean.getResult().size() > 0) {
							// A company name that is already shown is kept; the first company is
							// used only when none is shown.
							if ("".equals(tvComName.getText().toString()) ||  tvComName.getText().toString() == null){
								tvComName.setText(companyBean.getResult().get(0).getName());
								mComId = companyBean.getResult().get(0).getId();
							}

							mCompanyList.clear();
							mCompanyList.addAll(companyBean.getResult());

                            if (mCompanyList.size()==1){
                                tvComName.setClickable(false);
                            }else {
                                tvComName.setClickable(true);
                                tvComName.setCompoundDrawables(null,null,mDrawable,null);
                            }
						}
						// The statement loads after every successful company reply, which is where
						// the start-up chain reaches getData.
						getData();
					}else {
						ZCUtils.showMsg(StateMentOfAccountActivity.this, companyBean.getMessage());
					}
					break;
				case 6: //获得部门数据
					DuiZhangDanCompanyBean depratmentBean = ParseUtils.parseJson(data, DuiZhangDanCompanyBean.class);
					if (depratmentBean.getState() == 1) {
						if (depratmentBean.getResult().size() > 0) {
							mDepratmentList.clear();
							mDepratmentList.addAll(depratmentBean.getResult());

							// The popup is built here rather than on the tap, because the
							// department list only exists once this reply arrives.
							initListview(2);
							showpopwindow(mLlDepartment);
						} else {
							ZCUtils.showMsg(StateMentOfAccountActivity.this,"无更多部门数据");
						}
					}else {
						ZCUtils.showMsg(StateMentOfAccountActivity.this, depratmentBean.getMessage());
					}
					break;
				case 7: //是否有多个时间的
					StatementNumberInfoBean infoBean = ParseUtils.parseJson(data, StatementNumberInfoBean.class);
					// State 2 means several unconfirmed periods. Every period of every year is
					// flattened into numbered extras year_n, month_n and id_n, with the total in
					// number. For example, one year with two periods and another with one give n =
					// 0, 1, 2 and number 3. State 1 means a single period, which goes to the PDF
					// screen when AUTOGRAPH is "1" and otherwise to the alert dialog.
					if (infoBean.getState() == 2) {
						//多个账期
						if (infoBean.getResult().size() > 0){
							Intent intent9 = new Intent(StateMentOfAccountActivity.this, StatementNumberInfoActivity.class);
							int n = 0;
							for (int i = 0; i < infoBean.getResult().size(); i++) {
								for (int j = 0; j < infoBean.getResult().get(i).getClientDuiZhangCycleDetail().size(); j++) {
									intent9.putExtra("year_" + n, infoBean.getResult().get(i).getYears());
									intent9.putExtra("month_" + n, infoBean.getResult().get(i).getClientDuiZhangCycleDetail().get(j).getMonths());
									intent9.putExtra("id_" + n, infoBean.getResult().get(i).getClientDuiZhangCycleDetail().get(j).getClientDuiZhangCycleDetailId());
									n++;
								}
							}
							intent9.putExtra("number", n);
							intent9.putExtra("comId",mComId);
							intent9.putExtra("clientId",mClientId);
							intent9.putExtra("comDepartmentId",mDepId);

							startActivityForResult(intent9, 2);
						}else {
							ZCUtils.showMsg(StateMentOfAccountActivity.this, infoBean.getMessage());
						}
					} else if (infoBean.getState() == 1) {
						//单个账期
						if (!TextUtils.isEmpty(Constant.AUTOGRAPH) && Constant.AUTOGRAPH.equals("1")){//自动签 直接走金印接口
							Intent intentBrand = new Intent(StateMentOfAccountActivity.this,PdfActivity.class);
							intentBrand.putExtra("clientDuiZhangCycleDetailId",mBillId);
							intentBrand.putExtra("comId",mComId);
							intentBrand.putExtra("clientId",mClientId);
							intentBrand.putExtra("comDepartmentId",mDepId);
							startActivityForResult(intentBrand,100);
						}else{
							showAlertDialog();
							// The question is set only while the button reads 确认. The OK handler
							// in onClick compares against this exact text, so changing one
							// requires changing the other.
							if (btnAffirm.getText().toString().equals("确认")) {
								mTextViewMsg.setText("是否确认该对账单？");
							}
							mButtonNO.setText("取消");
							mButtonOK.setText("确定");
						}
					}else {
						ZCUtils.showMsg(StateMentOfAccountActivity.this, infoBean.getMessage());
					}
					break;
				case 8:
					Log.i("MainActivity", "11111111111111" + data);
					BaseUrlBean backBean8 = ParseUtils.parseJson(data, BaseUrlBean.class);
					// Mode "1" shows the signed statement in AgentWebActivity, and mode "2" uses
					// the same web or mini program choice as case 2. Any other mode does nothing
					// on success.
					if (backBean8.getState() == 1) {
						if (isEnableQys.equals("1")) {
							//网页
							Intent i = new Intent(StateMentOfAccountActivity.this, AgentWebActivity.class);
							i.putExtra("url", backBean8.getUrl());
							i.putExtra("title", "对账单");
							startActivityForResult(i, 3);
						} else if (isEnableQys.equals("2")) {
							String suffix = backBean8.getSignMethod();//签署方式 1是金印盖章 2是微信电子签
							if (suffix.equals("1")) {
								//网页
								Intent intent = new Intent(StateMentOfAccountActivity.this, WebviewCustomerActivity.class);
								intent.putExtra("url", backBean8.getUrl());
								intent.putExtra("title", "对账单");
								startActivityForResult(intent, 3);
							} else if (suffix.equals("2")) {//微信电子签
								final String WXUSERNAME = Constant.WXAPPID;
								final String miniProgramId= backBean8.getSourceId();

								if (!TextUtils.isEmpty(WXUSERNAME) && !TextUtils.isEmpty(miniProgramId)){
									IWXAPI api = WXAPIFactory.createWXAPI(StateMentOfAccountActivity.this,WXUSERNAME);
									WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
									req.userName = miniProgramId; // 填小程序原始id
									req.path = backBean8.getUrl();//拉起小程序页面的可带参路径，不填默认拉起小程序首页
									req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
									api.sendReq(req);
								}else {
									ZCUtils.showMsg(StateMentOfAccountActivity.this,"请先配置腾讯电子签原始id!");
								}
							}
						}
					} else {
						ZCUtils.showMsg(StateMentOfAccountActivity.this, backBean8.getMessage());
					}
					break;
				case 9:
					// The reply is read as raw JSON; a missing state or message key throws
					// JSONException, which the catch below handles. A failed save clears
					// remarkString so that the next dialog opens empty, while the current dialog
					// stays open.
					JSONObject object = new JSONObject(data);
					String state = object.getString("state");
					String message = object.getString("message");
					if (state.equals("1")) {
						ToastUtil.showShortToast(TextUtils.isEmpty(message)?"保存成功":message);
						remarkDialog.dismiss();
					}else {
						ToastUtil.showShortToast(TextUtils.isEmpty(message)?"保存失败":message);
						remarkString = "";
					}
					break;
				}
			} catch (Exception e) {
				// Any parse or field error in a reply lands here and is shown as a login timeout;
				// the dialog is built only when none is showing, so repeated failures do not stack
				// dialogs.
				if (alertDialog == null || !alertDialog.isShowing()) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					mButtonOK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							alertDialog.dismiss();
							activityManager.finishAllActivity();
						}
					});
				}
			}
		}

		@Override
		public void onResponseFailure(String data, String method) {
			if (isFinishing()){
				return;
			}
			myProgressDialog.dismiss();

			// A failure of the signed statement view request is dropped silently once the progress
			// dialog closes.
			if (condition == 8){
				return;
			}

			// The failure text is checked for timeout and refused-connection wording; anything
			// else is shown as received.
			if (data.contains("timed out") || data.contains("TimeoutException")) {
				ZCUtils.showMsg(StateMentOfAccountActivity.this, "连接超时，请稍候重试！");
			} else if (data.contains("refused")) {
				ZCUtils.showMsg(StateMentOfAccountActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(StateMentOfAccountActivity.this, data);
			}
		}

	}

	//接收事件
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void messageEventBus(MessageEvent event) {
		// As a sticky subscriber, this also receives an event posted before registration when it
		// registers. Event name 3 marks a return from the mini program and reloads the statement.
		if (event.getName() == 3) {//小程序返回
			Log.e("hel", "onStart: 小程序返回");
			getData();
		}
	}

	/**
	 * Starts empty so the equals checks on it work before the first statement arrives; case 1
	 * replaces it with each reply's value.
	 */
	private String isEnableQys ="";
	/**
	 * 网络请求回调
	 */
	private MyOnResponseListener mOnResponseNetFinish = null;

	/**
	 * Labels for each condition value. The request methods and the response switch use the number
	 * literals directly.
	 */
	private final int FINDDETAIL = 1;//查詢賬單明細ajax
	private final int AFFIRMBILL = 2;//確認ajax
	private final int FINDCLIENT = 4;//查詢客戶
	private final int FINDCOMPANY = 5;//查詢公司
	private final int FINDDEPARTMENT = 6;//查詢部门
	private final int BILL_NUMBER = 7;//根据客户ID查询想对应未确认的账单信息
	private final int DZ_QYS = 8;//电子签调取数据接口
	private final int SAVE_REMARK = 9;//保存备注
}
