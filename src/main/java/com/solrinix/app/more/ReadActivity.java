/*
 * Lists the notices already marked as read and opens CheckReceivePoliceActivity for the tapped
 * entry. Data loads in onCreate when connected, and again whenever a broadcast with action
 * "com.solrinix.read" arrives. Each successful reply replaces the contents of the list shared with
 * the adapter and is kept in rpEntity, which supplies the date on click. The request, the response
 * listener and the login-timeout handling follow the same BaseActivity and netUtil pattern as the
 * other screens.
 */
package com.solrinix.app.more;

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
import com.solrinix.app.bean.PoliceResult;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已读列表
 */
public class ReadActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	@ViewInject(R.id.listView)
	private ListView mListview;
	
	/**
	 * The same list instance is handed to the adapter, so it is cleared and refilled in place
	 * rather than replaced.
	 */
	private List<PoliceResult.PoliceResultEntity> unReadPolices= new ArrayList<PoliceResult.PoliceResultEntity>();
	private ReceivePoliceAdapter receiveAdapter;
	MyOnResponseListener myOnResponseListener = null;
	private MyBroadcast broadcastReceiver;
    /**
     * Set only on a state 1 reply; its result list is copied into unReadPolices, so both share the
     * same positions.
     */
    public PoliceResult rpEntity;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lv_detail);
		ViewUtils.inject(this);
        initView();
        // isConnected is read right after judgeNetWork; without a connection, the list stays empty
        // until a broadcast triggers another attempt.
        judgeNetWork();
        if(isConnected){
    		getData();
        }
	}
	
	/**
	 * 初始化元素
	 */
    private void initView(){
		mListview.setOnItemClickListener(this);
		broadcastReceiver = new MyBroadcast();
		IntentFilter filter = new IntentFilter("com.solrinix.read");
		// The receiver registered here is unregistered in onDestroy. Any broadcast with action
		// "com.solrinix.read" triggers a reload.
		registerReceiver(broadcastReceiver, filter);
		receiveAdapter = new ReceivePoliceAdapter(this,unReadPolices);
		mListview.setAdapter(receiveAdapter);
	}
    
	/**
	 * 接收广播，加载已读信息列表
	 */
	private class MyBroadcast extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// This uses the same connection check as onCreate, so a broadcast while offline causes
			// no request.
			judgeNetWork();
			if(isConnected){
	    		getData();
	    	}
		}
	}
	
	/**
	 * 从网络加载数据
	 */
	private void getData(){
		// The progress dialog is shown on each load and dismissed in either callback, unless the
		// activity is finishing.
		myProgressDialog.show();
		String url = base_url+"/CallBoardAction.do?method=pagedQueryReceive4App";
        RequestParams params = new RequestParams();  
        // isReadSign "1" selects the read entries for this list.
        params.addBodyParameter("isReadSign", "1");
        params.addBodyParameter("tokenId",tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(url, params);
		// Each load creates a new listener that replaces the one held by netUtil.
		myOnResponseListener = new MyOnResponseListener();
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
	}
	
	@Override
	protected void onDestroy() {
		myOnResponseListener = null;
		// Pairs with registerReceiver in initView; the null check skips unregistering when no
		// receiver was created.
		if(broadcastReceiver!=null){
			unregisterReceiver(broadcastReceiver);
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		// Rapid repeat clicks are dropped before any button is handled.
		if(ZCUtils.isFastClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.btn_alert_no:
			alertDialog.dismiss();
			break;

		case R.id.btn_alert_ok:
			alertDialog.dismiss();
			activityManager.finishAllActivity();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 监听ListView条目点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The position indexes both unReadPolices and rpEntity's result, which hold the same
		// entries in the same order after a successful load.
		String policeId = unReadPolices.get(position).getId();
		Intent intent = new Intent(this, CheckReceivePoliceActivity.class);
		intent.putExtra("id", policeId);
		intent.putExtra("date", rpEntity.getResult().get(position).getDate());
		startActivity(intent);
	}
	
	/**
	 * 服务器response的回调
	 */
	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
		@Override
		public void onResponseSucceed(String json,String RandCode) {
			if(isFinishing()){
                return;
            }
			myProgressDialog.dismiss();
			try {
				PoliceResult rpEntity = ParseUtils.parseJson(json, PoliceResult.class);
				
				// State 0 shows the raw JSON as a toast; states other than 0 and 1 only dismiss
				// the progress dialog.
				if(rpEntity.getState()==0){
					ZCUtils.showMsg(ReadActivity.this, json);
				}else if(rpEntity.getState()==1){	
					ReadActivity.this.rpEntity = rpEntity;
					// Clearing and refilling the list shared with the adapter, then notifying,
					// redraws the rows without a new adapter.
					unReadPolices.clear();
					unReadPolices.addAll(rpEntity.getResult());
					receiveAdapter.notifyDataSetChanged();
					// An empty result still updates the list, then shows a "no data" toast.
					if(unReadPolices.size()==0){
						ZCUtils.showMsg(ReadActivity.this, "暂无数据");
					}
				}
			} catch (Exception e) {
				// Any parse or update failure shows the login-timeout alert, but only when no
				// alert exists yet.
				if(alertDialog==null){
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
				ZCUtils.showMsg(ReadActivity.this, "连接超时，请稍候重试！");
			}else if(error.contains("refused")){
	            ZCUtils.showMsg(ReadActivity.this, "检查服务器是否开启");
	            return;
	        }else{
	        	ZCUtils.showMsg(ReadActivity.this, error);
	        }
		}
	}
}
