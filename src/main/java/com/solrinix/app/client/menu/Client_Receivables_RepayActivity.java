/*
 * Shows the detail of one repayment or collection entry from a client receivables statement,
 * fetched from the server by id. onCreate builds the layout, injects the annotated views and hides
 * the shared title bar and radio group. initData then reads the intent extras, fills the title,
 * registers MyOnResponseListener on netUtil and sends the request. The "method" extra picks both
 * the server method in the URL and how the reply is parsed: "inCome" is read as Other_InComeBean
 * and bound by setData, and anything else is read as Other_BalanceBean and bound inline, with its
 * account rows fed to mAdapter. Server errors, transport failures and unparsable replies are
 * reported as messages or a dialog.
 */
package com.solrinix.app.client.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.BalanceAdapter;
import com.solrinix.app.bean.Other_BalanceBean;
import com.solrinix.app.bean.Other_InComeBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 *  客户应收详情--还款/收款详情
 *
 */
public class Client_Receivables_RepayActivity extends BaseActivity {

	@ViewInject(R.id.lvBalance)
	private ListView mLvBalance;				//账户
	@ViewInject(R.id.tv_title)
	private TextView tvTitleSource;				//标题
	@ViewInject(R.id.tv_type)
	private TextView tvTitleSourceType;			//标题类型
	@ViewInject(R.id.ib_back)
	private ImageButton ibBack;					//返回
	@ViewInject(R.id.tv_date)
	private TextView tvDate;					//日期
	@ViewInject(R.id.tv_number)
	private TextView tvNumber;					//单号
	@ViewInject(R.id.tv_compersonnel)
	private TextView tvCompersonnel;			//经手人
	@ViewInject(R.id.tv_handlername)
	private TextView tvHandlerName;				//对方经手人
	@ViewInject(R.id.tv_gatherway)
	private TextView tvGatherWay;				//收款方式
	@ViewInject(R.id.tv_account_subject)
	private TextView tvAccountSubject;			//结算科目
	@ViewInject(R.id.tv_cash_poject)
	private TextView tvCashPoject;				//现金应收收款的项目
	@ViewInject(R.id.tv_money)
	private TextView tvMoney;					//支付金额
	@ViewInject(R.id.ll_cash)
	private LinearLayout llCash;				//现金图标
	@ViewInject(R.id.txt_remark)
	private TextView txt_remark;				//备注
	@ViewInject(R.id.ll_remark)
	private LinearLayout ll_remark;				//备注整体布局

	/**
	 * The object netUtil calls back for this screen's request; onDestroy drops the reference.
	 */
	private MyOnResponseListener myOnResponseListener = null;
	private String mMethod;			//请求的接口方法，"inCome" 时按收入数据解析
	private BalanceAdapter mAdapter;//账户 适配器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_client_receivable_repay);
		ViewUtils.inject(this);
		initView();
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		String id = intent.getStringExtra("id");
			// Kept in a field, unlike the other extras, because the response callback reads it
			// again to choose the bean type; a null or any value other than "inCome" takes the
			// balance branch.
			mMethod = intent.getStringExtra("method");
		String sourceType = intent.getStringExtra("sourceType");
		String source = intent.getStringExtra("source");
		tvTitleSourceType.setText(sourceType);
		tvTitleSourceType.setTextColor(changeColor);
		tvTitleSource.setText(source);
		ibBack.setOnClickListener(this);

		myOnResponseListener = new MyOnResponseListener();
		// Set before the request is sent so that this request's callbacks reach this screen's
		// listener.
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

		// The same string goes into the query, so method "inCome" requests ...?method=inCome and
		// its reply is parsed as income data.
		String urlString = base_url + "/PhoneFncAnlClientAccountCompareAction.do?method=" + mMethod;
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("id", id);
		requestParams.addBodyParameter("tokenId", tokenId);
		// null2Length0 turns a null shop company id into an empty string, so the parameter is
		// added with a non-null value.
		requestParams.addBodyParameter("shopComId", StringUtils.null2Length0((Constant.DEFAULT_SHOP_COMID)));
		// Both callbacks dismiss this dialog, unless the activity is already finishing when the
		// reply arrives.
		myProgressDialog.show();
        netUtil.getNetGetRequest(urlString, requestParams);

        // Starts empty; only the balance branch of the response fills it, and only when the reply
        // has at least one result row.
        mAdapter = new BalanceAdapter(this);
        mLvBalance.setAdapter(mAdapter);
	}

	@Override
	protected void onDestroy() {
		myOnResponseListener = null;
		super.onDestroy();
	}

	private void initView() {
		// These views come from BaseActivity; this screen uses its own tv_title and tv_type views
		// for the heading.
		rlTitle.setVisibility(View.GONE);
		mRadioGroup.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		// These ids belong to the alert dialog's buttons: OK dismisses it and closes every
		// activity through activityManager, while No only dismisses it.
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

	/**
	 * 绑定数据
	 */
	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String result, String tag) {
			// Skips all view and dialog work while the activity is closing, so a late reply leaves
			// the screen untouched.
			if(isFinishing()== true){
				return;
			}
			myProgressDialog.dismiss();
			try {
				// Must match the value stored in initData; the literal is the receiver, so a null
				// mMethod gives false instead of throwing.
				if ("inCome".equals(mMethod)) {
					Other_InComeBean bean = ParseUtils.parseJson(result, Other_InComeBean.class);
					if (bean.getState() == 1) {
						setData(bean);
					}else {
						ZCUtils.showMsg(Client_Receivables_RepayActivity.this, bean.getMessage());
					}
				} else {
					Other_BalanceBean bean = ParseUtils.parseJson(result, Other_BalanceBean.class);
					if (bean.getState() == 1) {
						tvDate.setText(bean.getDate());
						tvNumber.setText(bean.getNumber());
						tvCompersonnel.setText(bean.getComPersonnel());
						tvHandlerName.setText(bean.getInComeComPersonnel());
						tvGatherWay.setText(bean.getPaymentMode());
						tvMoney.setText(bean.getMoney());
						// The remark block is only made visible here and never hidden, so an empty
						// or null remark leaves it as the layout defines it.
						if(! TextUtils.isEmpty(bean.getRemark())){
							ll_remark.setVisibility(View.VISIBLE);
							txt_remark.setText(bean.getRemark());
						}
						// The cash icon is hidden on both the balance and the income branch.
						llCash.setVisibility(View.GONE);
						// A missing or empty list leaves the adapter with no rows instead of
						// passing null or an empty list to setDataList.
						if(bean.getResult() != null && bean.getResult().size() != 0){
							mAdapter.setDataList(bean.getResult());
						}
					}else {
						ZCUtils.showMsg(Client_Receivables_RepayActivity.this, bean.getMessage());
					}

				}
			} catch (Exception e) {
				// 不允许提示框重复纯在
				if (alertDialog == null) {
					// Any exception from parsing or binding ends here and is shown as a
					// login-timeout dialog with only the OK button, whose listener closes every
					// activity.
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
			if(isFinishing()== true){
				return;
			}
			myProgressDialog.dismiss();
			// The failure text is matched by substring: a result containing "Connection timed out"
			// gives the retry message, one containing "Connection refused" but no timeout text
			// gives the server-check message, and anything else is shown unchanged.
			if (result.contains("timed out") || result.contains("TimeoutException")) {
				ZCUtils.showMsg(Client_Receivables_RepayActivity.this, "连接超时，请稍候重试！");
			}else {
				if (result.contains("refused")) {
					ZCUtils.showMsg(Client_Receivables_RepayActivity.this, "检查服务器是否开启");
				}else {
					ZCUtils.showMsg(Client_Receivables_RepayActivity.this, result);
				}
			}
		}

	}

	/**
	 *  绑定收入数据
	 * @param bean
	 */
	public void setData(Other_InComeBean bean) {
		tvDate.setText(bean.getDate());
		tvNumber.setText(bean.getNumber());
		tvCompersonnel.setText(bean.getComPersonnel());
		tvHandlerName.setText(bean.getInComeComPersonnel());
		tvGatherWay.setText(bean.getPaymentMode());
		tvMoney.setText(bean.getMoney());
		if(! TextUtils.isEmpty(bean.getRemark())){
			ll_remark.setVisibility(View.VISIBLE);
			txt_remark.setText(bean.getRemark());
		}
		// Same fields as the balance branch, but mAdapter is not touched, so income data shows no
		// account rows.
		llCash.setVisibility(View.GONE);
	}
}
