/*
 * Collects a client's invoicing details in a form and sends them to the server's
 * ClientInvoiceSetAction save method. The client is picked in ClientInfoQueryActivity, started
 * with request code 3, and onActivityResult stores its Id in mClientId and shows its Name. The
 * contract dates are filled in by DateTimePickDialogUtil pickers. save() checks the input, sets
 * the inherited condition field to SAVE, shows the progress dialog and sends the request through
 * netUtil. The listener that setListener registers on netUtil then dismisses the dialog, parses a
 * SuccessBackBean and closes the screen when the state is "1".
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

//开票新增客户信息

public class InvoiceAddClientActivity extends BaseActivity {
	/**
	 * Tag stored in condition before the request so the success callback can tell which request
	 * the response belongs to.
	 */
	private static final int SAVE = 1;
	private ImageButton mIbBack;
	private TextView tv_clientId4Name, tv_contractBeginDate, tv_contractEndDate;
	private EditText et_clientFullName, et_linkPersonnel, et_address, et_tel, et_mobileTel, et_taxNum, et_depositBank,
			et_account, et_recordCustomer, et_contractNumber, et_remark;
	private RadioButton rb_0, rb_1;
	private Button btnSave;

	/**
	 * Stays null until a client is chosen, and save refuses to run while it is empty.
	 */
	private String mClientId;//客户ID

	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

		@Override
		public void onResponseSucceed(String result, String tag) {
			// A response that arrives after the screen started closing is dropped, so finished
			// views and dialogs are not touched.
			if (isFinishing()) {
				return;
			}
			
			try {

				switch (condition) {
				case SAVE :
					myProgressDialog.dismiss();
					SuccessBackBean successBackBean = ParseUtils.parseJson(result, SuccessBackBean.class);
					// State "1" closes the screen and shows the server message. Any other state
					// only shows the message, so the form stays open for correction.
					if ("1".equals(successBackBean.getState())) {
						finish();
						ZCUtils.showMsg(InvoiceAddClientActivity.this, successBackBean.getMessage());

					} else {
						ZCUtils.showMsg(InvoiceAddClientActivity.this, successBackBean.getMessage());
					}
					break;
				default :
					break;
				}

			} catch (Exception e) {
				// Any exception while parsing or handling the response, such as a reply that is
				// not the expected JSON, is treated as an expired login. The alertDialog null
				// check means the dialog is built only once, and its OK button closes every
				// activity.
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
		public void onResponseFailure(String result, String tag) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			// The failure text is matched by substring: timeout wording gives a retry hint,
			// "refused" asks the user to check the server, and anything else is shown as it is.
			if (result.contains("timed out") || result.contains("TimeoutException")) {
				ZCUtils.showMsg(InvoiceAddClientActivity.this, "连接超时，请稍候重试！");
			} else if (result.contains("refused")) {
				ZCUtils.showMsg(InvoiceAddClientActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(InvoiceAddClientActivity.this, result);
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because findViewById searches this content.
		setContentView(R.layout.activity_invoice_add_client);
		Watermark.getInstance().show(this, Constant.WATERMARK);
		initView();
		initData();
		setListener();
	}

	private void initView() {
		mIbBack = (ImageButton) findViewById(R.id.ibBack);
		tv_clientId4Name = (TextView) findViewById(R.id.tv_clientId4Name);
		et_clientFullName = (EditText) findViewById(R.id.et_clientFullName);
		et_linkPersonnel = (EditText) findViewById(R.id.et_linkPersonnel);
		et_address = (EditText) findViewById(R.id.et_address);
		et_tel = (EditText) findViewById(R.id.et_tel);
		et_mobileTel = (EditText) findViewById(R.id.et_mobileTel);
		et_taxNum = (EditText) findViewById(R.id.et_taxNum);
		et_depositBank = (EditText) findViewById(R.id.et_depositBank);
		et_account = (EditText) findViewById(R.id.et_account);
		et_recordCustomer = (EditText) findViewById(R.id.et_recordCustomer);
		et_contractNumber = (EditText) findViewById(R.id.et_contractNumber);
		tv_contractBeginDate = (TextView) findViewById(R.id.tv_contractBeginDate);
		tv_contractEndDate = (TextView) findViewById(R.id.tv_contractEndDate);
		et_remark = (EditText) findViewById(R.id.et_remark);

		rb_0 = (RadioButton) findViewById(R.id.rb_0);
		rb_1 = (RadioButton) findViewById(R.id.rb_1);

		btnSave = (Button) findViewById(R.id.btnSave);

	}

	private void setListener() {
		mIbBack.setOnClickListener(this);
		tv_clientId4Name.setOnClickListener(this);
		tv_contractBeginDate.setOnClickListener(this);
		tv_contractEndDate.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		// Routes responses from the shared netUtil to this screen's listener. Without it, save
		// results would not reach this activity.
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

	}

	private void initData() {

	}

	private void save() {
		// Checks the client first and then the invoicing unit name. All other fields are optional
		// and are sent as typed, even when empty.
		if(TextUtils.isEmpty(mClientId)){
			ToastUtil.showShortToast("请选择客户");
			return;
		}
		if(TextUtils.isEmpty(et_clientFullName.getText().toString())){
			ToastUtil.showShortToast("请输入开票单位");
			return;
		}
		

		myProgressDialog.show();

		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		// null2Length0 turns a null shop id into an empty string, so the parameter is always
		// present.
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

		// The chosen client's id is sent under clientId4Name. The name is only displayed.
		params.addBodyParameter("clientId4Name", mClientId);
		params.addBodyParameter("clientFullName", et_clientFullName.getText().toString());
		params.addBodyParameter("linkPersonnel", et_linkPersonnel.getText().toString());
		params.addBodyParameter("address", et_address.getText().toString());
		params.addBodyParameter("tel", et_tel.getText().toString());
		params.addBodyParameter("mobileTel", et_mobileTel.getText().toString());
		params.addBodyParameter("taxNum", et_taxNum.getText().toString());
		params.addBodyParameter("depositBank", et_depositBank.getText().toString());
		params.addBodyParameter("account", et_account.getText().toString());
		params.addBodyParameter("recordCustomer", et_recordCustomer.getText().toString());
		params.addBodyParameter("contractNumber", et_contractNumber.getText().toString());
		params.addBodyParameter("contractBeginDate", tv_contractBeginDate.getText().toString());
		params.addBodyParameter("contractEndDate", tv_contractEndDate.getText().toString());
		params.addBodyParameter("remark", et_remark.getText().toString());
		// useSign is "0" or "1" from the radio pair. If neither button is checked, the parameter
		// is left out.
		if (rb_0.isChecked()) {
			params.addBodyParameter("useSign", "0");

		} else if (rb_1.isChecked()) {
			params.addBodyParameter("useSign", "1");
		}

		condition = SAVE;
		String url = base_url + "/ClientInvoiceSetAction.do?method=save";
		netUtil.getNetGetRequest(url, params);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ibBack) {// 返回
			finish();

		} else if (id == R.id.tv_clientId4Name) {//客户
			Intent intentQuery = new Intent(this, ClientInfoQueryActivity.class);
			intentQuery.putExtra("QUERYACTIVITY", true);
			intentQuery.putExtra("QUERYTITLE", "开发票");
			// Request code 3 is what onActivityResult matches. The extras open the query screen in
			// selection mode with an invoicing title.
			startActivityForResult(intentQuery, 3);

		} else if (id == R.id.tv_contractBeginDate) {// 合同开始日期
			// The picker is seeded with the field's current text and writes the chosen date back
			// into the same TextView.
			DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, tv_contractBeginDate.getText().toString());
			dateTimePicKDialog.dateTimePicKDialog(tv_contractBeginDate, null);

		} else if (id == R.id.tv_contractEndDate) {// 合同结束日期
			DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, tv_contractEndDate.getText().toString());
			dateTimePicKDialog.dateTimePicKDialog(tv_contractEndDate, null);

		} else if (id == R.id.btnSave) {//保存
			save();

		} else if (id == R.id.btn_alert_ok) {
			// 重新登录
			alertDialog.dismiss();
			// OK on the inherited alert dismisses it and closes every activity, as the re-login
			// message asks.
			activityManager.finishAllActivity();

		} else if (id == R.id.btn_alert_no) {// 取消对话框
			alertDialog.dismiss();

		}

	}
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 for request 3 updates the client. Any other result, such as backing
		// out of the query screen, keeps the previous choice.
		if (requestCode == 3 && resultCode == 2) {
			mClientId = data.getStringExtra("Id");
			tv_clientId4Name.setText(data.getStringExtra("Name"));
		}

	}

}
