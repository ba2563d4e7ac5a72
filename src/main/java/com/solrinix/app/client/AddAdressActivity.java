/*
 * Shows the user's saved delivery addresses from the server and lets them add, edit or pick one.
 * onCreate runs getData, and onResponseNetFinish fills the shared adress list and builds a fresh
 * AdressAdapter around it. The click handlers and the adapter's MResult callback read that same
 * list to choose an entry or to open EditAddressActivity. A save there comes back through
 * onActivityResult, which reloads the list. Picking a row returns the chosen entry to the caller
 * with result code 3.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.AdressBean;
import com.solrinix.app.client.adapter.AdressAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 管理收货地址界面
 */
public class AddAdressActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject(R.id.ib_back)
	private ImageButton ibBack;
	@ViewInject(R.id.tv_add_address)
	private TextView tvAddress;
	@ViewInject(R.id.lv_add_address)
	private ListView lvAddress;
	@ViewInject(R.id.ll_msg)
	private LinearLayout llNoData;
	@ViewInject(R.id.rl_add)
	private RelativeLayout rlAdd;

	/**
	 * Built in initView, so getData must not run before initView.
	 */
	private String queryUrl;
	/**
	 * Replaced on every successful load; it stays null until the first answer arrives.
	 */
	private List<AdressBean.AdressEntity> adress;
	private AdressAdapter adapter;
	private int tag;
	private String firstId;
	/**
	 * Result code 2: sent with no data after an address was added or edited here.
	 */
	static int TO_ADDADDRESS_SHOPORDER1 = 2;
	/**
	 * Result code 3: sent with the picked AdressEntity.
	 */
	static int TO_ADDADDRESS_SHOPORDER2 = 3;

	MResult mResult;
	onResponseNetFinish mOnResponseNetFinsih;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_add_address);
		ViewUtils.inject(this);
		initView();
		if (isConnected) {
			myProgressDialog.show();
			getData();
		}
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		netUtil.getNetGetRequest(queryUrl, params);
	}

	private void initView() {
		mRadioGroup.setVisibility(View.GONE);
		rlTitle.setVisibility(View.GONE);
		firstId = getIntent().getStringExtra("firstId");
		tag = getIntent().getIntExtra("TAG", 0);
		// A missing TAG extra reads as 0, so rows are selectable by default; any other TAG gives a
		// list that can only be viewed and edited.
		if (tag == 0) {
			lvAddress.setOnItemClickListener(this);
		}
		queryUrl = base_url + "/ClientPersonnelAction.do?method=pagedQuery4App";
		// When ADDRESS_ACCESS is 0 the add row is hidden, leaving edit through the adapter as the
		// only way into the editor.
		if (Constant.ADDRESS_ACCESS == 0) {
			rlAdd.setVisibility(View.GONE);
		}
		tvAddress.setOnClickListener(this);
		ibBack.setOnClickListener(this);
		mOnResponseNetFinsih = new onResponseNetFinish();
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinsih);
	}

	@Override
	public void onClick(View v) {
		// Repeated taps that come too quickly are dropped, so the editor cannot be opened twice.
		if (ZCUtils.isFastClick()) {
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
			case R.id.ib_back:
				finish();
				break;
			case R.id.tv_add_address:
				Intent intent = new Intent(AddAdressActivity.this, EditAddressActivity.class);
				// An empty or not yet loaded list marks the new address as the first one.
				if (adress == null || adress.size() == 0)
					intent.putExtra("isFirst", true);
				intent.putExtra("tag", 0);//0传递新增
				startActivityForResult(intent, 1);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AdressBean.AdressEntity adressEntity = adress.get(position);
		Intent intent = new Intent();
		intent.putExtra("adressEntity", adressEntity);
		setResult(TO_ADDADDRESS_SHOPORDER2, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the add and the edit launches use request code 1, and the editor reports a save
		// with result code 2. Any other combination leaves the list as it is.
		if (requestCode == 1 && resultCode == 2) {
			judgeNetWork();
			if (isConnected) {
				myProgressDialog.show();
				// Set before reloading so the caller learns of the change even if the user then
				// backs out; picking a row afterwards overrides it with code 3.
				setResult(TO_ADDADDRESS_SHOPORDER1);
				getData();
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (mOnResponseNetFinsih != null) {
			mOnResponseNetFinsih = null;
		}
		super.onDestroy();
	}

	class onResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String result, String url) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				AdressBean bean = ParseUtils.parseJson(result, AdressBean.class);
				// A state of 1 means success; any other state only shows the server message and
				// keeps the old list.
				if (bean.getState() == 1) {
					adress = bean.getResult();
					if (adress.size() != 0) {
						llNoData.setVisibility(View.GONE);
						adapter = new AdressAdapter(adress, AddAdressActivity.this, firstId);
						mResult = new MResult();
						adapter.setMresult(mResult);
						lvAddress.setAdapter(adapter);
					} else {
						llNoData.setVisibility(View.VISIBLE);
						lvAddress.setAdapter(null);
					}
				} else {
					ZCUtils.showMsg(AddAdressActivity.this, bean.getMessage());
				}
			} catch (Exception e) {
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
		public void onResponseFailure(String result, String url) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			// The failure text is sorted by substring: timeouts and refused connections get fixed
			// messages, and anything else is shown raw.
			if (result.contains("timed out") || result.contains("TimeoutException")) {
				ZCUtils.showMsg(AddAdressActivity.this, "连接超时，请稍候重试！");
			} else if (result.contains("refused")) {
				ZCUtils.showMsg(AddAdressActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(AddAdressActivity.this, result);
			}

		}

	}

	class MResult implements AdressAdapter.SetResult {

		@Override
		public void onResult(int position) {
			String id = adress.get(position).getId();
			Intent intent = new Intent(AddAdressActivity.this, EditAddressActivity.class);
			intent.putExtra("tag", 1);
			intent.putExtra("id", id);
			// Only a flag value of exactly 1 marks the address as first; every other value sends
			// false.
			if (adress.get(position).getIsFirstClientPersonnel() == 1) {
				intent.putExtra("isFirst", true);
			} else {
				intent.putExtra("isFirst", false);
			}
			startActivityForResult(intent, 1);
		}

	}

}
