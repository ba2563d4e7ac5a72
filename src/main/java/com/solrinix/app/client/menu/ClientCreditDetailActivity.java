/*
 * Loads the credit-control balance rows for one client and lists them. initData hides the shared
 * title bar and radio group, reads the client id saved under "correlation_id", and sends a GET
 * with tokenId, shopComId and clientId, but only when isConnected is true. It then registers
 * MyOnResponseListener on netUtil. On success, a state of 1 binds the result list to a
 * ClientCreditDetailAdapter in its client-name, second-section mode; other states show the server
 * message, and a parse error shows a re-login dialog.
 */
package com.solrinix.app.client.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClientCreditBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 信控余额详情
 */
public class ClientCreditDetailActivity extends BaseActivity {

	@ViewInject(R.id.ib_back)
	private ImageButton ibBack; // 返回按钮

	@ViewInject(R.id.lv_client_credit)
	private ListView lvClientCredit; // 客户的信控余额列表

	// 回调监听
	MyOnResponseListener myOnResponseListener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_client_creditdetail);
		ViewUtils.inject(this);

		initData();
	}

	// 初始化数据
	private void initData() {
		rlTitle.setVisibility(View.GONE);
		mRadioGroup.setVisibility(View.GONE);
		// Routes the back button to onClick, which finishes this screen.
		ibBack.setOnClickListener(this);
		// 客户的信控余额详情服务器地址
		String uri = base_url
				+ "/PhoneClientArrerageAction.do?method=phoneSearchOneRecord";

        // 拿到客户的id
        String clientId = SpUtils.getInstance(ClientCreditDetailActivity.this)
                .getString("correlation_id", "");

		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId",
				StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // clientId is an empty string when nothing was saved under "correlation_id".
        params.addBodyParameter("clientId", clientId);

		// Without a connection nothing is sent, no progress dialog appears, and the list stays
		// empty.
		if (isConnected) {
			myProgressDialog.show();
			netUtil.getNetGetRequest(uri, params);
		}

		// 后台接收请求回调
		myOnResponseListener = new MyOnResponseListener();
		// Registered in the same call that sends the request, right after it.
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
	}

	// 销毁Activity方法
	@Override
	protected void onDestroy() {
		super.onDestroy();
		myOnResponseListener = null;
	}

	// 事件监控
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			this.finish();
			break;
		// OK on the alert dismisses it and finishes every activity tracked by activityManager; No
		// only dismisses it.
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

	// 接口回调类
	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
		/**
		 * 成功回调这里
		 */
		@Override
		public void onResponseSucceed(String msg, String encodeIsBack) {
			// Skips replies that arrive while the activity is finishing, so closing views are not
			// touched.
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {

				ClientCreditBean parseJson = ParseUtils.parseJson(msg,
						ClientCreditBean.class);

				if (parseJson.getState() == 1) {
					// Passed to the adapter as is; the adapter's getCount treats a null list as
					// zero rows.
					List<ClientCreditBean.ResultEntity> resultEntity = parseJson
							.getResult();
					// 创建信控余额详情适配器
					ClientCreditDetailAdapter creditDetailAdapter = new ClientCreditDetailAdapter(
							0, ClientCreditDetailActivity.this, resultEntity);
					// Constructor tag 0 labels each row by client name, and setTag(1) sets the
					// adapter's flag, so rows show the expected, actual and remaining section.
					creditDetailAdapter.setTag(1);
					lvClientCredit.setAdapter(creditDetailAdapter);
				} else {
					ZCUtils.showMsg(ClientCreditDetailActivity.this,
							parseJson.getMessage());
				}

			} catch (Exception e) {
				// Json解析有可能会出错，提示登录超时
				if (alertDialog == null) {
					// Created only while alertDialog is null, so repeated parse failures do not
					// stack dialogs; the No button is hidden to leave only OK.
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
				}
			}
		}

		/**
		 * 失败回调这里
		 */
		@Override
		public void onResponseFailure(String error, String info) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			// Timeout text gets a retry hint, "refused" gets a server hint, and any other error
			// text is shown unchanged.
			if (error.contains("timed out")
					|| error.contains("TimeoutException")) {
				ZCUtils.showMsg(ClientCreditDetailActivity.this, "连接超时，请稍候重试！");
			} else if (error.contains("refused")) {
				// 拒绝连接情况
				ZCUtils.showMsg(ClientCreditDetailActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(ClientCreditDetailActivity.this, error);
			}
		}
	}

}
