/*
 * Lets the user pick an account from a server-supplied list and hands the choice back to the
 * screen that opened it. On creation it reads the stored base URL, then sends a request for the
 * account list and registers a response listener. That listener parses the JSON into a ZTInfo and
 * either fills the list or shows a message. Tapping a row returns that entry, plus the diyId,
 * diyName and splash image path from the same response, as result code 1 and closes the screen.
 */
package com.solrinix.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.bean.ZTInfo;
import com.solrinix.app.utils.Contents;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ZTActivity extends BaseSingleActivity {

	private ListView mListView;
	private ProgressBar mProgressBar;
	private TextView mTextView;

	private NetUtil netUtil;

	private ZTInfo ztBean;
	/**
	 * Rows of the last successful response; the click handler indexes it by list position, so it
	 * must be the same list given to the adapter.
	 */
	private List<ZTInfo.ResultEntity> resultData;
	private String diyId;
	private String diyName;
	private String splashImgPath;
	private String BASE_URL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which is why this runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ztdialog);

		netUtil = new NetUtil();

		initView();
		// BASE_URL must be loaded before getZTData builds the request URL from it.
		getData();

		getZTData();

	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.lv_ztdialog);
		mProgressBar = (ProgressBar) findViewById(R.id.pb_ztdialog);
		mTextView = (TextView) findViewById(R.id.tv_prompt_ztdialog);

		mListView.setOnItemClickListener(new MyItemClickListener());
		mListView.setBackgroundResource(R.drawable.listview_background);
	}

	private void getData() {

		BASE_URL = SpUtils.getInstance(this).getString("base_url", null);

	}

	private void getZTData() {
		// Spinner on and prompt off while loading; both callbacks turn the spinner off again.
		mTextView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);

		RequestParams params = new RequestParams();
		params.addBodyParameter("clientDiyAppKey", Contents.LOGINPARMASCONSTANT);
		netUtil.getNetGetRequest(BASE_URL + "/LoginAction.do?method=listAccounts", params);

		myOnResponseListener = new MyOnResponseListener();
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
	}
	/**
	 * Released in onDestroy; the callbacks also check isFinishing before touching views.
	 */
	MyOnResponseListener myOnResponseListener = null;
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myOnResponseListener = null;
	}

	class MyItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			intent.putExtra("zt_name", resultData.get(position).getName());
			intent.putExtra("zt_id", resultData.get(position).getId());
			intent.putExtra("splashImgPath", splashImgPath);
			intent.putExtra("diyId", diyId);
			intent.putExtra("diyName", diyName);
			// Result code 1 carries the extras "zt_name", "zt_id", "splashImgPath", "diyId" and
			// "diyName" for the caller to read.
			setResult(1, intent);
			
			finish();
		}
	}
	
	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
		@Override
		public void onResponseSucceed(String result, String tag) {
			if (isFinishing()) {
				return;
			}

			mProgressBar.setVisibility(View.GONE);
			mTextView.setVisibility(View.GONE);
			try {
				ztBean = ParseUtils.parseJson(result, ZTInfo.class);
				// State 1 fills the list and the fields the click handler returns; state 0 shows
				// the server's message; any other state only hides the spinner.
				if (ztBean.getState() == 1) {
					resultData = ztBean.getResult();
					diyId = ztBean.getDiyId();
					diyName = ztBean.getDiyName();

					splashImgPath = ztBean.getImgPath();

					mListView.setAdapter(new ZTListAdapter(ZTActivity.this, resultData));

				} else if (ztBean.getState() == 0) {
					ZCUtils.showMsg(ZTActivity.this, ztBean.getMessage());
				}
			} catch (Exception e) {
				String responseStr = result;
				if (responseStr.contains("timed out")
						|| result.contains("TimeoutException")) {
					ZCUtils.showMsg(ZTActivity.this, "连接超时，请稍候重试！");
				} else if (result.contains("refused")) {
					ZCUtils.showMsg(ZTActivity.this, "检查服务器是否开启");
				} else {
					ZCUtils.showMsg(ZTActivity.this, "连接错误");
				}
				mListView.setAdapter(new ZTListAdapter(ZTActivity.this, null));
			}
		}

		@Override
		public void onResponseFailure(String msg, String tag) {
			if (isFinishing()) {
				return;
			}
			mProgressBar.setVisibility(View.GONE);
			// Unlike the success path, a failed request leaves the prompt text visible under the
			// empty list.
			mTextView.setVisibility(View.VISIBLE);

			if (msg.contains("timed out") || msg.contains("TimeoutException")) {
				ZCUtils.showMsg(ZTActivity.this, "连接超时，请稍候重试！");
			}
			else if(msg.contains("refused")){
				ZCUtils.showMsg(ZTActivity.this, "检查服务器是否开启");
			}
			else {
				ZCUtils.showMsg(ZTActivity.this, "连接错误");
			}
			mListView.setAdapter(new ZTListAdapter(ZTActivity.this, null));
		}
	}
}
