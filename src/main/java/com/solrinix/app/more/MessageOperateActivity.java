/*
 * Shows one online message in detail and lets the user post a reply when the server allows one.
 * onCreate builds the two endpoint URLs and then runs initView. initView reads the message id and
 * requests the detail record. Both requests go through getDataToNet. Both results come back to
 * MyOnResponseListener. The inherited condition field decides which request is sent and how the
 * response is read, so it is set before every getDataToNet call. After a reply succeeds, condition
 * switches back and the detail is fetched again, which redraws the screen with the new reply.
 */
package com.solrinix.app.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.MessageOperateBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 留言操作   回复或者提交
 */
public class MessageOperateActivity extends BaseActivity {

	private static final String TAG = MessageOperateActivity.class.getSimpleName();
	/**
	 * These two values go into the inherited condition field. getDataToNet uses it to choose the
	 * URL. onResponseSucceed uses it to choose how to parse the result, so a response is always
	 * read according to the condition in effect when it arrives.
	 */
	private static final int MESSAGELEAVESEARCHONE = 1;
	private static final int MESSAGEREPLY = 2;
	@ViewInject(R.id.tv_com_name)
	private TextView tvComName;
	@ViewInject(R.id.tv_message_operator_date)
	private TextView tvMessageOperatorDate;
	@ViewInject(R.id.tv_message_operator_ren)
	private TextView tvOperatorRen;
	@ViewInject(R.id.rl_message_reply)
	private RelativeLayout rlMessageReply;
	@ViewInject(R.id.rl_message_to_reply)
	private RelativeLayout rlMessageToReply;
	@ViewInject(R.id.rl_message_leave)
	private RelativeLayout rlMessageLeave;
	@ViewInject(R.id.tv_message_client_name)
	private TextView tvMessageClientName;
	@ViewInject(R.id.tv_message_content)
	private TextView tvMessageContent;
	@ViewInject(R.id.et_message_reply)
	private EditText etMessageReply;
	@ViewInject(R.id.tv_message_reply_date)
	private TextView tvMessageReplyDate;
	@ViewInject(R.id.tv_message_reply_content)
	private TextView tvMessageReplyContent;
	@ViewInject(R.id.tv_message_reply_ren)
	private TextView tvMessageReplyRen;
	private Intent intent;
	private String messageId;
	private String messageLeaveSearchOneUrl;
	private String messafeReplyUrl;

	/**
	 * Comes from the caller's "powerId" extra and defaults to 0 when the extra is absent.
	 */
	private int powerId = 0;
	MyOnResponseListener myOnResponseListener = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_message_operate);
		ViewUtils.inject(this);
		// getUrl has to run before initView, because initView sends the detail request straight
		// away using messageLeaveSearchOneUrl.
		getUrl();
		initView();
	}

	private void initView() {
		intent = getIntent();
		messageId = intent.getStringExtra("id");
		powerId = intent.getIntExtra("powerId", 0);
		myOnResponseListener = new MyOnResponseListener();
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
		// All three panels start hidden. onResponseSucceed reveals each one only when the response
		// contains data for it.
		rlMessageReply.setVisibility(View.GONE);
		rlMessageToReply.setVisibility(View.GONE);
		rlMessageLeave.setVisibility(View.GONE);
		mTextViewTitle.setText("留言详情");
		if (powerId == 3 || powerId == 4) {
			mTextViewOperate.setVisibility(View.VISIBLE);
			mTextViewOperate.setText("回复留言");
		} else {
			mTextViewOperate.setVisibility(View.GONE);
		}
		mRadioGroup.setVisibility(View.GONE);
		// The operate button stays hidden here. Only the detail response turns it on, when the
		// record has no reply yet and getIsCanBack is true.
		mTextViewOperate.setVisibility(View.GONE);
		condition = MESSAGELEAVESEARCHONE;
		getDataToNet();
	}

	@Override
	protected void onDestroy() {
		myOnResponseListener = null;
		super.onDestroy();
	}

	private void getUrl() {
		messageLeaveSearchOneUrl = base_url + "/LeaveWordOnLineAction.do?method=searchOneRecord4App";
		messafeReplyUrl = base_url + "/LeaveWordOnLineAction.do?method=update4App";
	}

	@Override
	public void onClick(View view) {
		if (ZCUtils.isFastClick())
			return;
		switch (view.getId()) {
		// 点击弹出提示框的确定,直接跳到登陆界面
			case R.id.btn_alert_ok:
				alertDialog.dismiss();
				activityManager.finishAllActivity();
				break;
			// 退出操作留言界面
			case R.id.ib_baseactivity_back:
				finish();
				break;
			// 提交回复信息
			case R.id.tv_baseactivity_operate:
				// The same operate button submits the reply. getDataToNet checks the input before
				// anything is sent.
				condition = MESSAGEREPLY;
				getDataToNet();
				break;
			default:
				break;
		}
	}

	/**
	 * Every request carries the id, tokenId and shopComId. A reply also adds backContent. Only one
	 * of the two blocks below runs, because condition holds a single value.
	 */
	private void getDataToNet() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", messageId);
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		// 提交 回复信息
		if (condition == MESSAGEREPLY) {
			// Empty input shows a prompt and returns before the progress dialog opens, so no
			// dialog is left hanging without a request.
			if (TextUtils.isEmpty(etMessageReply.getText().toString())) {
				ZCUtils.showMsg(this, "请输入您想要添加的 留言回复信息");
				return;
			} else {
				myProgressDialog.show();
				params.addBodyParameter("backContent", etMessageReply.getText().toString());
				netUtil.getNetGetRequest(messafeReplyUrl, params);
			}
		}
		if (condition == MESSAGELEAVESEARCHONE) {
			myProgressDialog.show();
			netUtil.getNetGetRequest(messageLeaveSearchOneUrl, params);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
		@Override
		public void onResponseSucceed(String result, String arg1) {
			// A response that arrives after the activity starts finishing is ignored, so its views
			// and dialogs are never touched.
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			rlMessageLeave.setVisibility(View.VISIBLE);
			// 留言详情的
			try {
				switch (condition) {
					case MESSAGELEAVESEARCHONE:
						MessageOperateBean jsonParse = ParseUtils.parseJson(result, MessageOperateBean.class);
						if (jsonParse.getState() == 1) {
							tvComName.setText(jsonParse.getComName());
							tvOperatorRen.setText(jsonParse.getLeaveOperator());
							tvMessageOperatorDate.setText(jsonParse.getLeaveDate());
							tvMessageClientName.setText(jsonParse.getClientName());
							tvMessageContent.setText(jsonParse.getLeaveContent());
							// "0" means no reply exists yet. The reply box and the submit button
							// appear only if the server also marks the message as answerable. "1"
							// shows the existing reply instead. Any other value leaves both reply
							// panels hidden.
							if (jsonParse.getBackSignForLeave().equals("0")) {// 没有回复
								if (jsonParse.getIsCanBack()) {
									rlMessageToReply.setVisibility(View.VISIBLE);
									mTextViewOperate.setVisibility(View.VISIBLE);
									mTextViewOperate.setText("提交回复");
								}
								// 有回复
							} else if (jsonParse.getBackSignForLeave().equals("1")) {
								rlMessageReply.setVisibility(View.VISIBLE);
								tvMessageReplyRen.setText(jsonParse.getBackOperator());
								tvMessageReplyDate.setText(jsonParse.getBackDate());
								tvMessageReplyContent.setText(jsonParse.getBackContent());
							}

						} else {
							ZCUtils.showMsg(MessageOperateActivity.this, jsonParse.getMessage());
						}
						break;
					case MESSAGEREPLY:// 提交回复成功 刷新数据
						MessageOperateBean jsonParse2 = ParseUtils.parseJson(result, MessageOperateBean.class);
						if (jsonParse2.getState() == 1) {
							// Result code 1 tells the launching screen that a reply was posted.
							setResult(1);// 回复成功
							ZCUtils.showMsg(MessageOperateActivity.this, "回复留言成功");
							rlMessageToReply.setVisibility(View.GONE);
							mTextViewOperate.setVisibility(View.GONE);
							// The condition switches back before the refetch, so the next response
							// is parsed as a detail record and shows the new reply panel.
							condition = MESSAGELEAVESEARCHONE;
							getDataToNet();
						} else if (jsonParse2.getState() == 0) {
							ZCUtils.showMsg(MessageOperateActivity.this, jsonParse2.getMessage());
						}
						break;

				}
			} catch (Exception e) {
				// 数据解析异常时提示重新登录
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
		public void onResponseFailure(String error, String arg1) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			Log.e(TAG, "失败的原因------" + error);
			// The error text is matched by substring. "timed out" or "TimeoutException" gives a
			// timeout hint, "refused" asks the user to check the server, and anything else is
			// shown as it is.
			if (error.contains("timed out") || error.contains("TimeoutException")) {
				ZCUtils.showMsg(MessageOperateActivity.this, "连接超时，请稍候重试！");
			} else if (error.contains("refused")) {
				ZCUtils.showMsg(MessageOperateActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(MessageOperateActivity.this, error);
			}
		}

	}
}
