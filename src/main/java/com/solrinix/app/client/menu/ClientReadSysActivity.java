/*
 * Lists system messages and opens a detail screen for the one tapped, chosen by the message's
 * source label. A broadcast on "com.solrinix.readsystem" is the only trigger for loading:
 * MyBroadcast checks connectivity, shows the progress dialog and calls getData. getData sends a
 * GET through netUtil, and MyOnResponseListener parses the reply into SystemMsgBean and refills
 * systemMsgs in place. The adapter shares that list, so rows and tap positions always refer to the
 * same entries. The receiver is registered in initView and unregistered in onDestroy, so refreshes
 * can only happen between those two calls.
 */
package com.solrinix.app.client.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SystemMsgBean;
import com.solrinix.app.client.StateMentOfAccountActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing system messages already marked read. It loads nothing in onCreate; rows are
 * fetched only when a "com.solrinix.readsystem" broadcast arrives while the network is connected.
 */
public class ClientReadSysActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	@ViewInject(R.id.listView)
	private ListView lv;

	/**
	 * Created and registered in initView; onDestroy unregisters it only when non-null.
	 */
	private MyBroadcast broadcastReceiver;
	private ClientSystemMsgAdapter adapter;
	/**
	 * Owned here and handed to the adapter by reference; responses clear and refill this same
	 * instance rather than replacing it, so the adapter keeps seeing the current rows.
	 */
	private List<SystemMsgBean.SystemMsgEntity> systemMsgs = new ArrayList<>();
	MyOnResponseListener myOnResponseListener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_lv_detail);
		ViewUtils.inject(this);

		initView();
	}

	/**
	 * Built in initView, which runs before the receiver is registered, so getData never sees it
	 * unset.
	 */
	private String getDataUrl;

	private void initView() {
		getDataUrl = base_url
				+ "/SystemMessageAction.do?method=pagedQuery4App";

		lv.setOnItemClickListener(this);

		myOnResponseListener = new MyOnResponseListener();
		// Responses for requests made through netUtil come back to this listener; it must be set
		// before the first broadcast can call getData.
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

		broadcastReceiver = new MyBroadcast();
		IntentFilter filter = new IntentFilter(
				"com.solrinix.readsystem");
		this.registerReceiver(broadcastReceiver, filter);

		adapter = new ClientSystemMsgAdapter(this, systemMsgs);
		lv.setAdapter(adapter);
	}

	private void getData() {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("tokenId", tokenId);
		// A null default company id is sent as an empty string rather than being left out.
		rp.addBodyParameter("shopComId",
				StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		rp.addBodyParameter("isReadSign", "1");

		netUtil.getNetGetRequest(getDataUrl, rp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_alert_no:// 登录超时提示框取消按钮，关闭提示框
			alertDialog.dismiss();
			break;
		case R.id.btn_alert_ok:// 登录超时提示框确定按钮，关闭所有activity
			alertDialog.dismiss();
			activityManager.finishAllActivity();
			break;
		default:
			break;
		}
	}

	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String responseStr, String method) {
			// 防止Activity销毁之后数据加载完成导致的空指针错误
			if (isFinishing()) {
				return;
			}

			// The dialog is dismissed before parsing so that it closes on every branch, including
			// the exception path.
			myProgressDialog.dismiss();
			SystemMsgBean systemMsgBean = null;
			try {
				systemMsgBean = ParseUtils.parseJson(responseStr,
						SystemMsgBean.class);
				// State 1 replaces the rows and state 0 shows the server's message; any other
				// state changes nothing on screen.
				if (systemMsgBean.getState() == 1) {
					systemMsgs.clear();
					systemMsgs.addAll(systemMsgBean.getResult());
					// An empty result only needs a refresh to clear the old rows; a non-empty one
					// re-sets the adapter, which rebuilds the list and resets its scroll position.
					if (systemMsgs.size() == 0) {
						adapter.notifyDataSetChanged();
					} else {
						lv.setAdapter(adapter);
					}
				} else if(systemMsgBean.getState() == 0){
					ZCUtils.showMsg(ClientReadSysActivity.this, systemMsgBean.getMessage());
				}
			} catch (Exception e) {
				// Any exception while parsing or reading the bean is treated as an expired login;
				// the null check keeps the dialog from being built twice.
				if (alertDialog == null) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					// Here OK closes every activity directly instead of going through the
					// btn_alert_ok branch of onClick.
					mButtonOK
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									activityManager.finishAllActivity();
								}
							});
				}
			}
		
		}

		@Override
		public void onResponseFailure(String error, String method) {
			// 防止Activity销毁之后数据加载完成导致的空指针错误
			if (isFinishing()) {
				return;
			}

			myProgressDialog.dismiss();
			// The failure text is classified by substring, so the timeout check wins over
			// "refused" when both appear.
			if (error.contains("timed out") || error.contains("TimeoutException")) { // 超时提示重试
				ZCUtils.showMsg(
						ClientReadSysActivity.this,
						"连接超时，请稍候重试！");
			} else if (error.contains("refused")) { // 服务器拒绝连接
				ZCUtils.showMsg(ClientReadSysActivity.this, "检查服务器是否开启");
			} else { // 未知错误
				ZCUtils.showMsg(ClientReadSysActivity.this, error);
			}
		}

	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// 防止暴力点击
		if (ZCUtils.isFastClick())
			return;
		
		// For statement messages this value is expected to be "detailId,comId"; for example "A,B"
		// sends A as clientDuiZhangCycleDetailId and B as comId.
		String sourceId = systemMsgs.get(position).getClientDuiZhangCycle();
		// A source equal to the message-reply label opens the message detail with powerId "2"; a
		// source containing the statement label opens the account statement; every other source
		// opens the system message detail under the extra key "Id".
		if("留言回复".equals(systemMsgs.get(position).getSource())) {
			Intent intent = new Intent(
					this,
					ClientMessageDetailActivity.class);
			intent.putExtra("id",
					systemMsgs.get(position).getSourceId());
			intent.putExtra("powerId", "2");
			startActivity(intent);
		}else if (systemMsgs.get(position).getSource().contains("电子对账单")) {
			Intent intent = new Intent(ClientReadSysActivity.this,
					StateMentOfAccountActivity.class);
			intent.putExtra("clientDuiZhangCycleDetailId", sourceId.split(",")[0]);
			intent.putExtra("comId", sourceId.split(",")[1]);
			intent.putExtra("systemMessageId", systemMsgs.get(position).getId());
			startActivity(intent);
		}else {
			Intent intent = new Intent(
					this,
					ClientSysDetailActivity.class);
			intent.putExtra("Id",
					systemMsgs.get(position).getId());
			
			startActivity(intent);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering here stops later broadcasts from starting a request on a finished
		// activity.
		myOnResponseListener = null;
		if(broadcastReceiver != null){
			unregisterReceiver(broadcastReceiver);
		}
		super.onDestroy();
	}
	
	private class MyBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// judgeNetWork refreshes isConnected; when offline neither the progress dialog nor a
			// request is started.
			judgeNetWork();
			if(isConnected){
				myProgressDialog.show();
				getData();
			}
		}
	}
}
