/*
 * Loads one system message by the id passed in the "Id" extra and shows its source, content, send
 * time, sender and detail rows, plus an optional jump button. initView reads the id, builds the
 * request URL and sets the response listener on netUtil; onCreate then sends the request only when
 * isConnected. A successful response fills the views and stores sourceId and toWhere, which the
 * btn_skip click later reads to pick the screen to open. Failures and unparseable replies end in a
 * toast or in the login-timeout alert inherited from BaseActivity.
 */
package com.solrinix.app.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SystemOneMsgBean;
import com.solrinix.app.client.RedPacketActivity;
import com.solrinix.app.client.RedPickCenterActivity;
import com.solrinix.app.stock.activity.StockDetailsActivity;
import com.solrinix.app.supportsale.OutStorageCheckActivity;
import com.solrinix.app.supportsale.OutStorageCheckActivity1;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class PushMsgActivity extends BaseActivity{
	@ViewInject(R.id.lv_msg)
	private ListView listview;
	private PushMsgAdapter adapter;
	private List<SystemOneMsgBean.DetailSystemMsg> details;
	private MyOnResponseListener myOnResponseListener;//网络请求成功与失败的监听
	private String systemId;
	private String getDataUrl;
	
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;//标题
	@ViewInject(R.id.tv_msg)
	private TextView tvMsg;//消息
	@ViewInject(R.id.btn_skip)
	private Button btnSkip;//跳转按钮
	@ViewInject(R.id.tv_time)
	private TextView tvTime;//时间
	@ViewInject(R.id.tv_sender)
	private TextView tvSender;//发布人
	
	/**
	 * Both fields are set only in onResponseSucceed when canSkip is 1, so they stay null until
	 * such a response has arrived.
	 */
	private String sourceId;//跳转id
	private String toWhere;//跳转方式
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_push_msg);
		ViewUtils.inject(this);
		initView();
		// When not connected, no request is sent and the views keep their layout defaults.
		if(isConnected){
			myProgressDialog.show();
			getDataForNet();
		}
	}
	
	private void initView(){
		mTextViewTitle.setText("详细信息");
		mRadioGroup.setVisibility(View.GONE);
		btnSkip.setOnClickListener(this);
		// If the extra is absent, systemId is null and is sent that way as the id parameter.
		systemId = getIntent().getStringExtra("Id");
		myOnResponseListener = new MyOnResponseListener();
		getDataUrl = base_url + "/SystemMessageAction.do?method=searchOneRecord4App";
		// netUtil reports each request's outcome through the listener set here, so it is set
		// before getDataForNet runs.
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
	}
	
	private void getDataForNet(){
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId",tokenId);
		// null2Length0 turns a null default shop id into an empty string, so the parameter is
		// always present.
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("id",systemId);
		// The reply arrives asynchronously in MyOnResponseListener, which also dismisses the
		// progress dialog shown in onCreate.
		netUtil.getNetGetRequest(getDataUrl, params);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_alert_no:
			alertDialog.dismiss();
			break;
		// Confirming the alert closes every activity through activityManager; this is the alert
		// shown for a login timeout.
		case R.id.btn_alert_ok:
			alertDialog.dismiss();
			activityManager.finishAllActivity();
			break;
		case R.id.ib_baseactivity_back:
			finish();
			break;
		case R.id.btn_skip://按跳转方式打开对应页面
			// An empty toWhere, for example when no successful response with canSkip 1 has
			// arrived, only shows an error toast and keeps the screen open.
			if(!TextUtils.isEmpty(toWhere)){
				if(TextUtils.equals(toWhere, "订单审核")){//跳转零售订单
					Intent intent = new Intent(PushMsgActivity.this, OutStorageCheckActivity1.class);
					// Both audit screens receive sourceId as outStorageId; the retail-order screen
					// gets tag 1 and the outbound screen gets tag 0.
					intent.putExtra("tag", 1);
					intent.putExtra("outStorageId", sourceId);
					startActivity(intent);
				}else if(TextUtils.equals(toWhere, "出库审核")){//跳转出库单（APP中叫计划单）
					Intent intent = new Intent(PushMsgActivity.this, OutStorageCheckActivity.class);
					intent.putExtra("tag", 0);
					intent.putExtra("outStorageId", sourceId);
					startActivity(intent);
				}else if(TextUtils.equals(toWhere, "出库备货")){//跳转备货
					startActivity(new Intent(PushMsgActivity.this,StockDetailsActivity.class).putExtra("id",sourceId));
				}else if("1".equals(toWhere)){//小红包
					startActivity(new Intent(PushMsgActivity.this, RedPacketActivity.class));
				}else if("2".equals(toWhere)){//红包领取中心
					startActivity(new Intent(PushMsgActivity.this, RedPickCenterActivity.class));
				}
				// finish runs for any non-empty toWhere, so a value matching none of the branches
				// closes this screen without opening another.
				finish();
			}else{
				ZCUtils.showMsg(PushMsgActivity.this, "程序返回异常");
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 服务器response的回调
	 */
	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
		@Override
		public void onResponseSucceed(String json,String RandCode) {
			// A reply can arrive after the activity starts finishing; returning early keeps it
			// from touching the dialog and views.
			if(isFinishing()){
                return;
            }
			myProgressDialog.dismiss();
			SystemOneMsgBean systemMsgBean;
			try {
				systemMsgBean = ParseUtils.parseJson(json, SystemOneMsgBean.class);
				if (systemMsgBean.getState() == 1) {
					// Result code 1 is set only when state is 1, so the caller can tell that the
					// message loaded.
					setResult(1);
					tvTitle.setText(systemMsgBean.getSource());
					tvMsg.setText(systemMsgBean.getContent());
					tvTime.setText(systemMsgBean.getSendTime());
					tvSender.setText(systemMsgBean.getSender());
					// Prefixing "" converts canSkip to text, so the check matches whether the
					// getter returns the number 1 or the string "1".
					if("1".equals(""+systemMsgBean.getCanSkip())){
						btnSkip.setVisibility(View.VISIBLE);
						sourceId = systemMsgBean.getSourceId();
						// Button label: toWhere "1" or "2" gives 查看, 出库备货 gives 去备货, and anything
						// else, including 订单审核 and 出库审核, gives 审核.
						if("1".equals(systemMsgBean.getToWhere())||"2".equals(systemMsgBean.getToWhere())){
							btnSkip.setText("查看");
						}else if("出库备货".equals(systemMsgBean.getToWhere())){
							btnSkip.setText("去备货");
						}else{
							btnSkip.setText("审核");
						}
						toWhere = systemMsgBean.getToWhere();
					}else{
						btnSkip.setVisibility(View.GONE);
					}
					details = systemMsgBean.getResult();
					// An empty detail list hides the list; otherwise a new adapter is built over
					// this response's list.
					if(details.size()==0){
						listview.setVisibility(View.GONE);
					}else{
						listview.setVisibility(View.VISIBLE);
						adapter = new PushMsgAdapter(PushMsgActivity.this, details);
						listview.setAdapter(adapter);
					}
				} else {
					ZCUtils.showMsg(PushMsgActivity.this, systemMsgBean.getMessage());
				}
			} catch (Exception e) {
				// The alert is built only when none exists yet, so repeated failures do not stack
				// dialogs.
				if (alertDialog == null) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
				}
			}
		}
		@Override
		public void onResponseFailure(String error, String RandCode) {
			if(isFinishing()){
                return;
            }
			myProgressDialog.dismiss();
			//手机因为连接不好出现的异常，直接toast
			if(error.contains("timed out")||error.contains("TimeoutException")){
				ZCUtils.showMsg(PushMsgActivity.this, "连接超时，请稍候重试！");
			}else if(error.contains("refused")){
	            ZCUtils.showMsg(PushMsgActivity.this, "检查服务器是否开启");
	            return;
	        }else{
	        	ZCUtils.showMsg(PushMsgActivity.this, error);
	        }
		}
	}
}
