package com.solrinix.app.client;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.AdressBean;
import com.solrinix.app.bean.InvoiceBean;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order confirmation screen; onActivityResult routes results from the invoice, address, picker and
 * payment screens by request and result code.
 */
public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {
	int saveLlMessage;
	@ViewInject(R.id.ll_staff_msg)
	LinearLayout llAddressMsg;

	@ViewInject(R.id.tv_no_msg)
	TextView tvNoMsg;

	@ViewInject(R.id.tv_goods_invoice)
	TextView tvInvoice;
	InvoiceBean invoiceBean;

	@ViewInject(R.id.tv_name)
	TextView tvConsigneeName;
	@ViewInject(R.id.tv_tel)
	TextView tvConsigneeTel;
	@ViewInject(R.id.tv_adress)
	TextView tvConsigneeAddress;
	private String userName, address, cityName, countyName, provinceName, eMail, mobileTel;
	private String title;

	private int isFromeGoodsDetails, isShopCar;
	private int invoiceSign = 0;
	private int titleSign = 0 /* 发票抬头标记 */;

	@ViewInject(R.id.tvSendMode)
	TextView mTvSendMode;
	@ViewInject(R.id.tvLogisticsCom)
	TextView mTvLogisticsCom;
	@ViewInject(R.id.tvPayMode)
	TextView mTvPayMode;
	private String mSendModeId, mPayModeId, mFreightComId;


	private String firstId;

	int TO_RESULT = 1;

	private Context context;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs before the other branches, so a result for saveLlMessage can also match one of them
		// when the codes coincide.
		if (requestCode == saveLlMessage) {
			// Unless the isOk flag reads 1, the screen closes when opened from the cart (isShopCar
			// 2) or goods details (isFromeGoodsDetails 1); the flag is then reset to 0 so the next
			// result starts clean.
			if (SpUtils.getInstance(context).getInt(SpUtils.isOk, 0) != 1) {
				if (isShopCar == 2) {
					finish();
				}
				if (isFromeGoodsDetails == 1) {
					this.finish();
				}
			}
			SpUtils.getInstance(context).putInt(SpUtils.isOk, 0);
		}
		if (requestCode == TO_RESULT && resultCode == InvoicActivity.TO_INVOIC_SHOPORDER) {// 发票
			// Only this branch copies the invoice fields; invoiceSign and titleSign keep their
			// default 0 until an invoice result arrives.
			invoiceBean = (InvoiceBean) data.getParcelableExtra("bean");
			invoiceSign = invoiceBean.getTypeTag();
			titleSign = invoiceBean.getTitleSign();
			title = invoiceBean.getTitle();
			mobileTel = invoiceBean.getPhone();
			eMail = invoiceBean.getEmail();
			tvInvoice.setText(invoiceBean.getType() + "-" + invoiceBean.getTitleStr());
		} else if (requestCode == TO_RESULT && resultCode == AddAdressActivity.TO_ADDADDRESS_SHOPORDER1) {// 没有地址的时候刷新地址
			// Reloads from the server only when connected; offline, the empty-address view stays
			// as it is.
			judgeNetWork();
			if (isConnected) {
				getData();
			}
		} else if (requestCode == TO_RESULT && resultCode == AddAdressActivity.TO_ADDADDRESS_SHOPORDER2) {// 有地址的时候修改地址
			AdressBean.AdressEntity adressEntity = (AdressBean.AdressEntity) data.getSerializableExtra("adressEntity");
			// A missing address extra leaves the previous address and firstId unchanged.
			if (adressEntity != null) {
				llAddressMsg.setVisibility(View.VISIBLE);
				tvNoMsg.setVisibility(View.GONE);
				firstId = adressEntity.getId();
				tvConsigneeName.setText(adressEntity.getName());
				tvConsigneeTel.setText(adressEntity.getMobileTel());
				tvConsigneeAddress.setText(
						adressEntity.getProvinceName() +
								adressEntity.getCityName() + adressEntity.getCountyName()
								+ adressEntity.getAddress());
				address = adressEntity.getAddress();
				cityName = adressEntity.getCityName();
				countyName = adressEntity.getCountyName();
				userName = adressEntity.getName();
				provinceName = adressEntity.getProvinceName();
			}
		} else if (requestCode == 4 && resultCode == 2) {// 发货方式
			mSendModeId = data.getStringExtra("Id");
			mTvSendMode.setText(data.getStringExtra("Name"));
		} else if (requestCode == 5 && resultCode == 2) {// 物流公司
			mFreightComId = data.getStringExtra("Id");
			mTvLogisticsCom.setText(data.getStringExtra("Name"));
		} else if (requestCode == 6 && resultCode == 2) {// 支付方式
			mPayModeId = data.getStringExtra("Id");
			mTvPayMode.setText(data.getStringExtra("Name"));
		} else if (requestCode == 7 && resultCode == 2) {
			finish();
		} else {
			if (data == null) {
				return;
			}
			String a = "支付失败！";
			/*
			 * 支付标识
			 */
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				if (data.hasExtra("result_data")) {
					String result = data.getExtras().getString("result_data");
					try {
						JSONObject resultJson = new JSONObject(result);
						String sign = resultJson.getString("sign");
						String dataOrg = resultJson.getString("data");
						// Success is shown and payBackRequest sent only when the signature over
						// "data" verifies; a failed check keeps the failure text.
						boolean ret = verify(dataOrg, sign, "01");
						if (ret) {
							// 验签成功，显示支付结果
							a = "支付成功！";
							payBackRequest();// 支付成功后的回调
						}
					} catch (JSONException e) {
						a = "数据错误,请重新再试！";
					}
				} else {
					if (isShopCar == 2) {
						finish();
					}
					if (isFromeGoodsDetails == 1) {
						this.finish();
					}
				}
			} else if (str.equalsIgnoreCase("fail")) {
				a = "支付失败！";

				if (isShopCar == 2) {
					finish();
				}
				if (isFromeGoodsDetails == 1) {
					this.finish();
				}
			} else if (str.equalsIgnoreCase("cancel")) {
				a = "用户取消了支付";

				if (isShopCar == 2) {
					finish();
				}
				if (isFromeGoodsDetails == 1) {
					this.finish();
				}
			} else {
				// An unknown pay_result gives an empty message.
				a = "";
			}
			ZCUtils.showMsg(context, a);
		}

	}


}
