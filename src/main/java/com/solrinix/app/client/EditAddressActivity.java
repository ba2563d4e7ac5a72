/*
 * Lets the user add a new delivery address or edit or delete an existing one, with name, phone,
 * region and street detail. onCreate binds the views, builds the four endpoint URLs and registers
 * one response listener on the shared netUtil. When the intent carries tag 1, the existing record
 * is fetched first to fill the form. Every request sets the condition field before it is sent, and
 * the single listener branches on that field, so condition must always match the request in
 * flight. Region ids come from bean, picked in AreaActivity, or else from entity, the fetched
 * record.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.AdressBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 编辑地址
 */

public class EditAddressActivity extends BaseActivity {

	/**
	 * Result code handed back to the caller after a successful save, edit or delete. It shares the
	 * value 2 with EDITADDRESS, but the two are used in unrelated places.
	 */
	public static final int EDITADDRESS_OK = 2;
	/**
	 * Request kinds stored in condition, which tells the response listener which call just
	 * answered.
	 */
	private static final int ADDADDRESS = 1;
	private static final int EDITADDRESS = 2;
	private static final int SEARCHADDRESS = 3;
	private static final int DELETEADDRESS = 4;

	@ViewInject(R.id.ib_back)
	ImageButton ibBack;

	@ViewInject(R.id.et_edit_name)
	EditText etName;
	@ViewInject(R.id.et_edit_phone)
	EditText etPhone;
	@ViewInject(R.id.et_edit_address)
	EditText etAddress;
	@ViewInject(R.id.et_edit_detail_address)
	EditText etDetailAddress;
	@ViewInject(R.id.cb_default)
	CheckBox cbDefault;
	@ViewInject(R.id.tv_delete)
	TextView tvDelete;
	@ViewInject(R.id.tv_save_address)
	TextView tvSave;
	@ViewInject(R.id.ll_default)
	LinearLayout llDefault;

	/**
	 * Record id from the intent; when empty the address is new and the delete button stays hidden.
	 */
	private String id;

	/**
	 * Default-address flag, seeded from the intent, flipped by the checkbox and sent as "1" or
	 * "0".
	 */
	private boolean isFirst = false;
	private String saveUrl, editUrl, searchUrl, deleteUrl;

	/**
	 * Filled by the search response; its region ids are used on save when no new region was
	 * picked.
	 */
	private AdressBean.AdressEntity entity;// 查询单个地址详情
	/**
	 * Set only by onActivityResult; when present its region ids take priority over entity's.
	 */
	private AdressBean.AdressEntity bean;// 地址选择回来的地址实体

	private onResponseNetFinsih finsih;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_edit_address);
		ViewUtils.inject(this);
		initView();
		setListerent();
		// tag为1时编辑已有地址，先查询详情
		if (getIntent().getIntExtra("tag", -1) == 1) {
			myProgressDialog.show();
			condition = SEARCHADDRESS;
			getData();
		}
	}

	private void initView() {
		rlTitle.setVisibility(View.VISIBLE);
		mRadioGroup.setVisibility(View.GONE);
		rlTitle.setVisibility(View.GONE);
		isFirst = getIntent().getBooleanExtra("isFirst", false);
		id = getIntent().getStringExtra("id");
		if (TextUtils.isEmpty(id)) {
			tvDelete.setVisibility(View.GONE);
		} else {
			tvDelete.setVisibility(View.VISIBLE);
		}
		finsih = new onResponseNetFinsih();
		saveUrl = base_url + "/ClientPersonnelAction.do?method=save4App";
		editUrl = base_url + "/ClientPersonnelAction.do?method=update4App";
		searchUrl = base_url
				+ "/ClientPersonnelAction.do?method=searchOneRecord4App";
		deleteUrl = base_url + "/ClientPersonnelAction.do?method=delete4App";
		netUtil.setmOnResponseNetFinishListener(finsih);
	}

	private void setListerent() {
		ibBack.setOnClickListener(this);
		etAddress.setOnClickListener(this);
		tvSave.setOnClickListener(this);
		tvDelete.setOnClickListener(this);
		cbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					isFirst = true;
				} else {
					isFirst = false;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Drops rapid repeat taps so one save cannot send duplicate requests.
		if (ZCUtils.isFastClick()) {
			return;
		}

		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.et_edit_address:
			// Request code 1 is matched, together with result code 1, in onActivityResult.
			startActivityForResult(
					new Intent(EditAddressActivity.this, AreaActivity.class), 1);
			break;
		case R.id.tv_save_address:

			if (TextUtils.isEmpty(etPhone.getText())) {
				ZCUtils.showMsg(EditAddressActivity.this, "请您输入电话号码");
				return;
			}
			if (TextUtils.isEmpty(etName.getText())) {
				ZCUtils.showMsg(EditAddressActivity.this, "请您添加收货人名称");
				return;
			}
			if (TextUtils.isEmpty(etAddress.getText())) {
				ZCUtils.showMsg(EditAddressActivity.this, "请您选择省市县");
				return;
			}

			if (TextUtils.isEmpty(etDetailAddress.getText())) {
				ZCUtils.showMsg(EditAddressActivity.this, "请您输入详细地址");
				return;
			}
			// isConnected is not refreshed here, unlike the delete path, which calls judgeNetWork
			// first; when offline the tap does nothing and shows no message.
			if (isConnected) {
				if (getIntent().getIntExtra("tag", -1) == 1) {
					myProgressDialog.show();
					condition = EDITADDRESS;
					getData();
				} else {
					// In add mode nothing is sent until a region has been picked, because getData
					// would otherwise read region ids from entity, which only the search response
					// sets.
					if (bean != null) {
						myProgressDialog.show();
						condition = ADDADDRESS;
						getData();
					}
				}
			}
			break;
		case R.id.tv_delete:
			showAlertDialog();
			mTextViewMsg.setText("是否删除该地址");
			break;
		case R.id.btn_alert_ok:
			alertDialog.dismiss();

			// The shared dialog's OK button lands here, and the message text tells a delete
			// confirmation apart from other dialogs; any other text closes every activity.
			if ("是否删除该地址".equals(mTextViewMsg.getText().toString())) {
				judgeNetWork();
				if (isConnected) {
					// Delete builds its own parameters rather than using getData. A success still
					// goes through the listener's non-search branch, returning EDITADDRESS_OK and
					// finishing.
					condition = DELETEADDRESS;
					RequestParams params = new RequestParams();
					params.addBodyParameter("id", id);
					params.addBodyParameter("tokenId", tokenId);
					params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
					myProgressDialog.show();
					netUtil.getNetGetRequest(deleteUrl, params);
				}
			} else {
				activityManager.finishAllActivity();
			}
			break;
		case R.id.btn_alert_no:
			alertDialog.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the request for the current condition. Search sends only credentials and id; add and
	 * edit also send the form fields, and the two differ only in URL.
	 */
	private void getData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("id", id);
		if (condition == SEARCHADDRESS) {
			netUtil.getNetGetRequest(searchUrl, params);
		} else {
			params.addBodyParameter("name", etName.getText().toString());
			params.addBodyParameter("mobileTel", etPhone.getText().toString());
			// Region ids come from a fresh pick if there was one, otherwise from the loaded
			// record.
			if (bean != null) {
				params.addBodyParameter("provinceId", bean.getProvinceId());
				params.addBodyParameter("cityId", bean.getCityId());
				params.addBodyParameter("countyId", bean.getCountyId());
			} else {
				params.addBodyParameter("provinceId", entity.getProvinceId());
				params.addBodyParameter("cityId", entity.getCityId());
				params.addBodyParameter("countyId", entity.getCountyId());
			}
			params.addBodyParameter("address", etDetailAddress.getText()
					.toString());
			if (isFirst) {
				params.addBodyParameter("isFirstClientPersonnel", "1");
			} else {
				params.addBodyParameter("isFirstClientPersonnel", "0");
			}
			// DELETEADDRESS never reaches this method, so only the add and edit URLs are chosen
			// here.
			if (condition == ADDADDRESS) {
				netUtil.getNetGetRequest(saveUrl, params);
			} else if (condition == EDITADDRESS) {
				netUtil.getNetGetRequest(editUrl, params);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 marks a chosen area; any other result leaves the form unchanged.
		if (requestCode == 1 && resultCode == 1) {
			bean = (AdressBean.AdressEntity) data
					.getSerializableExtra("Address");
			etAddress.setText(bean.getProvinceName() + bean.getCityName()
					+ bean.getCountyName());
			// Lets the user move straight on to typing the street detail after picking a region.
			etDetailAddress.setFocusable(true);
		}
	}

	@Override
	protected void onDestroy() {
		// Responses that arrive while the activity is finishing are already dropped by the
		// isFinishing checks in the listener.
		finsih = null;
		super.onDestroy();
	}

	/**
	 * Receives every netUtil response for this screen and reads condition to decide how to handle
	 * it.
	 */
	class onResponseNetFinsih implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String str, String title) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				// Add, edit and delete replies share the same shape: state 1 means success, and
				// the message is shown either way.
				if (condition != SEARCHADDRESS) {
					AdressBean.AdressEntity adressEntity = ParseUtils.parseJson(str,
							AdressBean.AdressEntity.class);
					if (adressEntity.getState() == 1) {
						ZCUtils.showMsg(EditAddressActivity.this,
								adressEntity.getMessage());
						setResult(EDITADDRESS_OK);
						finish();
					} else {
						ZCUtils.showMsg(EditAddressActivity.this,
								adressEntity.getMessage());
					}
				} else {
					entity = ParseUtils.parseJson(str, AdressBean.AdressEntity.class);
					if (entity.getState() == 1) {
						etName.setText(entity.getName());
						etPhone.setText(entity.getMobileTel());
						etAddress.setText(entity.getProvinceName()
								+ entity.getCityName() + entity.getCountyName());
						etDetailAddress.setText(entity.getAddress());
						// For the default address the delete button and default toggle are hidden,
						// so it cannot be removed or unset here. Otherwise the box starts
						// unchecked.
						if (entity.isFirstClientPersonnel() == 1) {
							tvDelete.setVisibility(View.GONE);
							llDefault.setVisibility(View.GONE);
						} else {
							tvDelete.setVisibility(View.VISIBLE);
							cbDefault.setChecked(false);
						}
					} else {
						ZCUtils.showMsg(EditAddressActivity.this,
								entity.getMessage());
					}
				}
			} catch (Exception e) {
				// Any parse failure is reported as a login timeout. The guard keeps dialogs from
				// stacking, and this dialog's OK button is rebound to close all activities.
				if (alertDialog == null || !alertDialog.isShowing()) {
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
		public void onResponseFailure(String str, String title) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			// Failure text is sorted by substring: timeouts and refused connections get fixed
			// messages, and anything else is shown as received.
			if (str.contains("timed out")
					|| str.contains("TimeoutException")) {
				ZCUtils.showMsg(EditAddressActivity.this, "连接超时，请稍候重试！");
			} else if (str.contains("refused")) {
				ZCUtils.showMsg(EditAddressActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(EditAddressActivity.this, str);
			}
		}
	}
}
