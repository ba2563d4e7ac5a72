/*
 * Shows one sale or order bill in detail. Header fields come from the SaleInfoEntity parcelled in
 * the launching intent under "Entity", and the line items are fetched from the server and listed
 * with SaleQueryDetailAdapter. onCreate must run initView before getDetail, because initView reads
 * entity from the intent and getDetail reads its id and number. The intent's "from" text picks the
 * endpoint. The success callback sums item quantities and money into the summary texts and fills
 * the list.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SaleListBean;
import com.solrinix.app.bean.SaleQueryDetailBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

/**
 * 销售查询的明细
 */
public class SaleQueryDetailActivity extends BaseActivity {

	@ViewInject(R.id.tv_sale_detail_date)
	TextView saleDate;
	@ViewInject(R.id.tv_sale_detail_number)
	TextView saleNumber;
	@ViewInject(R.id.tv_sale_detail_client)
	TextView saleClient;
	@ViewInject(R.id.tv_sale_detail_operation)
	TextView saleOperation;
	@ViewInject(R.id.tv_sale_detail_clear_form)
	TextView saleCleraForm;
	@ViewInject(R.id.tv_sale_detail_deliver)
	TextView saleDeliver;
	@ViewInject(R.id.tv_sale_detail_remark)
	TextView saleRenark;
	@ViewInject(R.id.tv_sale_detail_logistics_com)
	TextView saleLogisticsCom;
	@ViewInject(R.id.tv_sale_detail_logistics_tel)
	TextView saleLogisticsTel;
	@ViewInject(R.id.tv_sale_detail_logistics_number)
	TextView saleLogisticsNumber;
	@ViewInject(R.id.tv_sale_amount)
    private TextView tv_sale_amount;
	@ViewInject(R.id.tv_sale_money)
	private TextView tv_sale_money;
	@ViewInject(R.id.tv_includeAccountReceviable)
	private TextView tv_includeAccountReceviable;
	@ViewInject(R.id.ll_includeAccountReceviable)
	private LinearLayout ll_includeAccountReceviable;
	@ViewInject(R.id.ll_logistics_comtel)
	LinearLayout llComTel;
	@ViewInject(R.id.ll_logistics_number)
	LinearLayout llNumber;
	@ViewInject(R.id.llSalePhone)
	LinearLayout mLlSalePhone;

	/** 销售Item的数据model */
	private SaleListBean.SaleInfoEntity entity;

	@ViewInject(R.id.lv_detail)
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initContentView(R.layout.activity_sale_query_detail);
		Watermark.getInstance().show(this, Constant.WATERMARK);
		// Injection needs the content view in place, so it follows initContentView and must
		// precede initView, which writes to the injected views.
		ViewUtils.inject(this);
		initView();
		getDetail(entity.getId(), entity.getNumber());
	}

	private void initView() {
		mTextViewTitle.setText("明细详情");
		mRadioGroup.setVisibility(View.GONE);
		// The "Entity" extra is a precondition: without it entity is null and the setText calls
		// below throw.
		entity = (SaleListBean.SaleInfoEntity) getIntent().getParcelableExtra(
				"Entity");

		saleDate.setText(entity.getDates());
		saleNumber.setText(entity.getNumber());
		saleClient.setText(entity.getClient());
		saleOperation.setText(entity.getComPersonnel());
		saleCleraForm.setText(entity.getSellSettlementWay());
		saleDeliver.setText(entity.getSendMode());
		saleRenark.setText(entity.getRemark());

		// Logistics rows are shown only when a freight company name is present; tel and number are
		// not checked on their own.
		if (!TextUtils.isEmpty(entity.getFreightComName())) {
			llComTel.setVisibility(View.VISIBLE);
			llNumber.setVisibility(View.VISIBLE);
            mLlSalePhone.setVisibility(View.VISIBLE);
			saleLogisticsCom.setText(entity.getFreightComName());
			saleLogisticsTel.setText(entity.getFreightComTel());
			saleLogisticsNumber.setText(entity.getFreightComNumber());
		} else {
			llComTel.setVisibility(View.GONE);
			llNumber.setVisibility(View.GONE);
            mLlSalePhone.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; any other click does nothing.
		switch (v.getId()) {
		case R.id.ib_baseactivity_back:

			finish();

			break;
		default:
			break;
		}
	}

	private void getDetail(String id, String billNumber) {
		myProgressDialog.show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		// Only the first page of items is requested.
		params.addBodyParameter("pageNo", "1");
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId",
				StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

		// 销售明细显示应收并按单号查询，订单明细查询出库订单
        String action = getIntent().getStringExtra("from");
        // A missing "from" value, or one matching neither branch, sends no request at all.
        if (!TextUtils.isEmpty(action)&&action.equals("销售明细")) {
			ll_includeAccountReceviable.setVisibility(View.VISIBLE);
			params.addBodyParameter("number", billNumber);
			netUtil.getNetGetRequest(base_url + "/MobilePhoneSellAction.do?method=getClientSellInfoOne", params);

        } else if (!TextUtils.isEmpty(action)&&action.equals("订单明细")) {
            netUtil.getNetGetRequest(base_url
					+ "/MobilePhoneSellOutStoreOrderAction.do?method=getClientSellOutStoreOrderInfoOne", params);
        }
		// The listener is set on netUtil after the request call and handles the response from
		// either endpoint.
		netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {

			@Override
			public void onResponseSucceed(String result, String tag) {
				// Returns before touching the dialog or views once the activity is finishing.
				if (isFinishing())
					return;
				myProgressDialog.dismiss();
				Log.e("hel", "onResponseSucceed: " + result);
				SaleQueryDetailBean bean = GsonUtils.fromJson(result,SaleQueryDetailBean.class);
				// A state of "1" marks success; any other state shows the server's message as a
				// toast.
				if (bean.getState().equals("1")) {
					double totalAmount = 0;
					double totalMoney = 0;
					// Example: items with num "2","3" and total "10.5","x" give quantity 5 via
					// Arith.add and money 10.5, since an unparseable total counts as 0.
					for (int i = 0; i < bean.getResult().size(); i++) {
						totalAmount =Arith.add("" + totalAmount, bean.getResult().get(i).getNum()) ;
						totalMoney += string2double(bean.getResult().get(i)
								.getTotal());
					}

					tv_includeAccountReceviable.setText((bean
							.getIncludeAccountReceviable()));

					tv_sale_amount.setText(Mutils.removeZero(""
							+ totalAmount));
					tv_sale_money
							.setText(ZCUtils
									.numberFormat2(totalMoney));

					SaleQueryDetailAdapter adapter = new SaleQueryDetailAdapter(
							SaleQueryDetailActivity.this, bean.getResult());
					mListView.setAdapter(adapter);

				} else {
					ToastUtil.showShortToast(bean.getMessage());
				}
			}

			@Override
			public void onResponseFailure(String detail, String tag) {
				if (isFinishing())
					return;
				Log.e("hel", "onResponseFailure: " + detail);
				SaleQueryDetailActivity.this.myProgressDialog.dismiss();
				ToastUtil.showShortToast(detail);
			}
		});
	}

	/**
	 * Any parse failure yields 0 instead of throwing, including null (NullPointerException) and
	 * empty text (NumberFormatException).
	 */
	public double string2double(String string) {
		double money = 0;
		try {
			money = Double.parseDouble(string);
		} catch (Exception e) {
			// 无法解析时按0处理
		}
		return money;
	}
}
