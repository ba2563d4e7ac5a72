/*
 * Changes the signed-in operator's password on the server. initView builds the request URL from
 * the inherited base_url and registers the response listener before any click can send a request.
 * onClick checks the three fields, then posts the token, shop company id, stored operator id and
 * the encoded old and new passwords. The listener clears the form on state 1, shows the server
 * message on state 0, and treats an unparsable reply as an expired login with a re-login alert.
 */
package com.solrinix.app.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

public class ChangePswActivity extends BaseActivity {

	private EditText etOldPsw;
	private EditText etNewPsw;
	private EditText etNextNewPsw;
	private Button btnToChange;

	private String changePSWUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initContentView(R.layout.activity_change_psw);

		initView();
	}

	private void initView() {
		mTextViewTitle.setText("修改密码");

		// The inherited layout's radio group and operate text are not used on this screen.
		mRadioGroup.setVisibility(View.GONE);
		mTextViewOperate.setVisibility(View.GONE);

		etOldPsw = (EditText) findViewById(R.id.et_original_psw);
		etNewPsw = (EditText) findViewById(R.id.et_new_psw);
		etNextNewPsw = (EditText) findViewById(R.id.et_next_new_psw);
		btnToChange = (Button) findViewById(R.id.btn_to_change);

		changePSWUrl = base_url + "/OperatorAction.do?method=updatePassword";

		myOnResponseListener = new MyOnResponseListener();
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

		btnToChange.setOnClickListener(this);
	}
	MyOnResponseListener myOnResponseListener = null;
	@Override
	protected void onDestroy() {
		myOnResponseListener = null;
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {

		// Rapid repeat taps are dropped for every button, including back and the alert buttons.
		if (ZCUtils.isFastClick()) {
			return;
		}

		switch (v.getId()) {

		case R.id.ib_baseactivity_back:
			finish();
			break;
		case R.id.btn_to_change:
			// TextUtils.isEmpty is true only for null or zero length, so a field of spaces passes.
			if (!TextUtils.isEmpty(etOldPsw.getText())
					&& !TextUtils.isEmpty(etNewPsw.getText())
					&& !TextUtils.isEmpty(etNextNewPsw.getText())) {
				// The confirm check runs first: new "abc" with confirm "abd" stops here, before
				// the old password is compared.
				if (!etNewPsw.getText().toString()
						.equals(etNextNewPsw.getText().toString())) {
					ZCUtils.showMsg(this, "两次输入密码不一致");
					return;
				}

				if (etOldPsw.getText().toString()
						.equals(etNewPsw.getText().toString())) {
					ZCUtils.showMsg(this, "新密码不能和旧密码保持一致");
					return;
				}

				try {
					// Shown before sending; both callbacks dismiss it.
					myProgressDialog.show();

					RequestParams params = new RequestParams();
					params.addBodyParameter("tokenId", tokenId);
					params.addBodyParameter("shopComId",
							StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
					params.addBodyParameter("id", SpUtils.getInstance(this)
							.getString("operator_id", ""));
					// Both passwords pass through ZCUtils.encode before they are sent.
					params.addBodyParameter("oldPassword",
							ZCUtils.encode(etOldPsw.getText().toString()));
					params.addBodyParameter("password",
							ZCUtils.encode(etNewPsw.getText().toString()));

					netUtil.getNetGetRequest(changePSWUrl, params);

				} catch (Exception e) {
					if (alertDialog == null) {
						showAlertDialog();
					}
					mTextViewMsg.setText("登录超时请重新登录");
				}
			} else {
				ZCUtils.showMsg(this, "请确定信息填写完整");
			}

			break;

		case R.id.btn_alert_no:
			alertDialog.dismiss();
			break;

		case R.id.btn_alert_ok:

			// Confirming re-login dismisses the alert and finishes every activity tracked by
			// activityManager.
			alertDialog.dismiss();
			activityManager.finishAllActivity();
			break;

		default:
			break;
		}

	}

	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
		@Override
		public void onResponseSucceed(String result, String tag) {

			if (isFinishing()) {
				return;
			}

			myProgressDialog.dismiss();
			try {
				BaseBean bean = ParseUtils
						.parseJson(result,
								BaseBean.class);
				if (bean.getState() == 1) {
					ZCUtils.showMsg(ChangePswActivity.this,
							"修改密码成功");
					etOldPsw.getText().clear();
					etNewPsw.getText().clear();
					etNextNewPsw.getText().clear();

				} else if (bean.getState() == 0) {
					ZCUtils.showMsg(ChangePswActivity.this,
							bean.getMessage());
				}
			} catch (Exception e) {
				// Only the first failure builds the alert, and it hides the "no" button so
				// confirming is the only way out.
				if (alertDialog == null) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
				}
			}
		}

		@Override
		public void onResponseFailure(String msg, String tag) {
			if (isFinishing()) {
				return;
			}

			myProgressDialog.dismiss();
			if (msg.contains("timed out")
					|| msg.contains("TimeoutException")) {
				ZCUtils.showMsg(ChangePswActivity.this, "连接超时，请稍候重试！");
			} else if (msg.contains("refused")) {
				ZCUtils.showMsg(ChangePswActivity.this, "检查服务器是否开启");
			} else {
				// Messages matching neither pattern are shown raw after a "no--->" prefix.
				ZCUtils.showMsg(ChangePswActivity.this, "no--->"+msg);
			}
		}
	}
}
