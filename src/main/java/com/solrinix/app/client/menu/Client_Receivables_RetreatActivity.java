/*
 * Shows the detail of one return entry from a client receivables statement. initData reads the id,
 * method and title extras and the hasSumCompensateMoney flag, shows or hides the compensation
 * total row to match, registers MyOnResponseListener and sends the request. The reply is always
 * parsed as RetreatBean; on state 1 setData fills the date, number, totals and remark and builds a
 * RetreatAdapter over the returned rows. The same flag decides whether the compensation total is
 * written and which tag the adapter gets. Other states, transport failures and parse errors are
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
import com.solrinix.app.bean.RetreatBean;
import com.solrinix.app.finance.RetreatAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 客户应收详情 -- 退货详情
 * 
 */
public class Client_Receivables_RetreatActivity extends BaseActivity{
	
	@ViewInject(R.id.tv_retreat_date)
	private TextView tvDate;					// 日期
	@ViewInject(R.id.tv_retreat_number)
	private TextView tvNumber;					// 单号
	@ViewInject(R.id.tv_retreat_sumMoney)
	private TextView tvSumNum;					// 总金额
	@ViewInject(R.id.tv_retreat_sumFavourable)
	private TextView tvSumTotal;				// 优惠后总额
	@ViewInject(R.id.tv_retreat_sumCompensateMoney)
	private TextView tvSumCompensateMoney;		// 赔偿总金额
	@ViewInject(R.id.tv_retreat_title)
	private TextView tvTitleSource;				// 标题
	@ViewInject(R.id.tv_retreat_type)
	private TextView tvTitleSourceType;			// 标题类型
	@ViewInject(R.id.ll_receivable_retreatB)
	private LinearLayout llRetreatB;			// 退货合计金额
	@ViewInject(R.id.lv_retreat)
	private ListView lvRetreat;					// 退货信息
	@ViewInject(R.id.ib_back)
	private ImageButton ibBack;
	@ViewInject(R.id.llRemake)
	private LinearLayout mLlRemake;
	@ViewInject(R.id.tvRemake)
	private TextView mTvRemake;

	
	private MyOnResponseListener myOnResponseListener = null;
	/**
	 * Read once from the intent in initData and again in setData, so the row's visibility, its
	 * text and the adapter's tag all follow one value.
	 */
	boolean hasSumCompensateMoney = false;// 是否显示赔偿金额

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_client_receivable_retreat);
		ViewUtils.inject(this);
		initView();
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		String id = intent.getStringExtra("id");
		String method = intent.getStringExtra("method");
		String sourceType = intent.getStringExtra("sourceType");
		String source = intent.getStringExtra("source");
		hasSumCompensateMoney = intent.getBooleanExtra("hasSumCompensateMoney", false);
		// When false, the whole total row is gone, and setData later writes an empty string into
		// its text.
		if (hasSumCompensateMoney) {
			llRetreatB.setVisibility(View.VISIBLE);
		} else {
			llRetreatB.setVisibility(View.GONE);
		}
		tvTitleSourceType.setText(sourceType);
		tvTitleSourceType.setTextColor(changeColor);
		tvTitleSource.setText(source);
		ibBack.setOnClickListener(this);

		myOnResponseListener = new MyOnResponseListener();
		// Registered before the request is sent so that this request's callbacks reach this
		// screen's listener.
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

		// The method comes straight from the intent; whatever its value, the reply is parsed as
		// RetreatBean.
		String urlString = base_url + "/PhoneFncAnlClientAccountCompareAction.do?method=" + method;
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("id", id);
		requestParams.addBodyParameter("tokenId", tokenId);
		// null2Length0 sends an empty string when the shop company id is null.
		requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		myProgressDialog.show();
        netUtil.getNetGetRequest(urlString, requestParams);
	}

	@Override
	protected void onDestroy() {
		myOnResponseListener = null;
		super.onDestroy();
	}

	private void initView() {
		// Unlike the repay and voucher screens, rlTitle stays visible here, and its clicks are
		// routed to onClick below.
		rlTitle.setOnClickListener(this);
		mRadioGroup.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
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
	 * 
	 */
	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String result, String tag) {
			// Returns early while the activity is closing, so a late reply touches no views or
			// dialogs.
			if (isFinishing() == true) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				// A reply that does not parse into RetreatBean throws and goes to the catch below;
				// a null bean would also throw at getState and end there.
				RetreatBean bean = ParseUtils.parseJson(result, RetreatBean.class);
				if (bean.getState() == 1) {
					setData(bean);
				} else {
					ZCUtils.showMsg(Client_Receivables_RetreatActivity.this, bean.getMessage());
				}
			} catch (Exception e) {
				// 不允许提示框重复纯在
				if (alertDialog == null) {
					// Shows a login-timeout dialog with only the OK button, which closes every
					// activity; the null check keeps a second dialog from being built.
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
			if (isFinishing() == true) {
				return;
			}
			myProgressDialog.dismiss();
			// Substring checks pick the message: timeout text first, then "refused", otherwise the
			// raw failure text is shown.
			if (result.contains("timed out") || result.contains("TimeoutException")) {
				ZCUtils.showMsg(Client_Receivables_RetreatActivity.this, "连接超时，请稍候重试！");
			} else {
				if (result.contains("refused")) {
					ZCUtils.showMsg(Client_Receivables_RetreatActivity.this, "检查服务器是否开启");
				} else {
					ZCUtils.showMsg(Client_Receivables_RetreatActivity.this, result);
				}
			}
		}
	}

	/**
	 * 数据
	 * 
	 * @param bean
	 */
	public void setData(RetreatBean bean) {
		tvDate.setText(bean.getDate());
		tvNumber.setText(bean.getNumber());
		tvSumNum.setText(bean.getSumMoney());
		tvSumTotal.setText(bean.getSumFavourable());
		// A null or empty remark hides the remark row; any other remark shows it with the text.
		if(TextUtils.isEmpty(bean.getRemark())){
			mLlRemake.setVisibility(View.GONE);
		}else{
			mLlRemake.setVisibility(View.VISIBLE);
			mTvRemake.setText(bean.getRemark());
		}
		// A new adapter is built on each successful reply, over the result rows as the server
		// returned them.
		RetreatAdapter adapter = new RetreatAdapter(this,bean.getResult());
		// For example, an intent without the extra gives false, so the total text is cleared and
		// the adapter tag is false; with true, the compensation sum is shown and the tag is true.
		if (hasSumCompensateMoney) {
			tvSumCompensateMoney.setText(bean.getSumCompensateMoney());
			adapter.setTag(true);
		} else {
			tvSumCompensateMoney.setText("");
			adapter.setTag(false);
		}
		lvRetreat.setAdapter(adapter);
	}

}
