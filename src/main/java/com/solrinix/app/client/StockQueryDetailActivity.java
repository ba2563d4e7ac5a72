/*
 * Shows one sale record chosen in StockQueryActivity's list. It reads the record from the
 * launching intent and fills the detail text views. The logistics rows are shown only when a
 * freight company name is present, and the back button finishes the screen.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SaleListBean.SaleInfoEntity;
import com.solrinix.zhichengsoft.R;

/**
 * 销售查询详细内容的Activity
 */
public class StockQueryDetailActivity extends BaseActivity {

	@ViewInject(R.id.ib_back)
	ImageButton ibBack;// 回退
	@ViewInject(R.id.tv_sale_detail_date)
	TextView saleDate;// 日期
	@ViewInject(R.id.tv_sale_detail_number)
	TextView saleNumber;// 单号
	@ViewInject(R.id.tv_sale_detail_client)
	TextView saleClient;// 客户
	@ViewInject(R.id.tv_sale_detail_clear_form)
	TextView saleCleraForm;// 结算方式
	@ViewInject(R.id.tv_sale_detail_deliver)
	TextView saleDeliver;// 送货方式
	@ViewInject(R.id.tv_sale_detail_operation)
	TextView saleOperation;// 业务员
	@ViewInject(R.id.tv_sale_detail_remark)
	TextView saleRenark;// 备注
	@ViewInject(R.id.tv_sale_detail_logistics_number)
	TextView saleLogisticsNumber;// 物流单号
	@ViewInject(R.id.tv_sale_detail_logistics_com)
	TextView saleLogisticsCom;// 物流公司
	@ViewInject(R.id.tv_sale_detail_logistics_tel)
	TextView saleLogisticsTel;// 联系电话
	@ViewInject(R.id.ll_logistics_comtel)
	LinearLayout llComTel;// 物流公司以及联系电话的布局控件
	@ViewInject(R.id.ll_logistics_number)
	LinearLayout llNumber;// 物流单号布局控件

	/**
	 * The record, passed as a Parcelable under the extra key Entity.
	 */
	private SaleInfoEntity entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_stockquerydetail);
		ViewUtils.inject(this);
		initView();

	}

	/**
	 * Hides the inherited title bar and radio group, then copies each record field into its view.
	 * The activity must be started with the Entity extra, since every field is read from it.
	 */
	private void initView() {
		rlTitle.setVisibility(View.GONE);
		mRadioGroup.setVisibility(View.GONE);

		ibBack.setOnClickListener(this);

		entity = getIntent().getParcelableExtra("Entity");

		saleDate.setText(entity.getDates());
		saleNumber.setText(entity.getNumber());
		saleClient.setText(entity.getClient());
		saleOperation.setText(entity.getComPersonnel());
		saleCleraForm.setText(entity.getSellSettlementWay());
		saleDeliver.setText(entity.getSendMode());
		saleRenark.setText(entity.getRemark());
		// 物流信息，如果物流名称不为空的时候，就去显示出来，否则隐藏掉布局对象
		if (!TextUtils.isEmpty(entity.getFreightComName())) {
			llComTel.setVisibility(View.VISIBLE);
			llNumber.setVisibility(View.VISIBLE);
			saleLogisticsCom.setText(entity.getFreightComName());
			saleLogisticsTel.setText(entity.getFreightComTel());
			saleLogisticsNumber.setText(entity.getFreightComNumber());
		} else {
			// With no freight company name, both logistics rows are hidden, the tracking number
			// row included, even when a number is set.
			llComTel.setVisibility(View.GONE);
			llNumber.setVisibility(View.GONE);
		}

	}

	/**
	 * Only the back button is handled; it closes this screen and returns to the list.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.ib_back:
			finish();
			break;

		default:
			break;
		}
	}
}
