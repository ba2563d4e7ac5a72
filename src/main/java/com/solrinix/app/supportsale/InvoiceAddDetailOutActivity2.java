/*
 * Shows the invoicing detail for one source, identified by the sourceId and sourceType intent
 * extras. onCreate binds the views with ButterKnife and then calls initData. initData reads the
 * extras, attaches the adapter to the RecyclerView, registers the network listener and requests
 * listDataDetailBySource. The response fills the header text views and appends its rows to the
 * list that feeds InvoiceAddOutAdapter2.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.InvoiceAddOutAdapter2;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

//开票添加记录
public class InvoiceAddDetailOutActivity2 extends BaseActivity {
	@BindView(R.id.tv_source) TextView tv_source;
	@BindView(R.id.tv_dates) TextView tv_dates;
	@BindView(R.id.tv_number) TextView tv_number;
	@BindView(R.id.tv_num) TextView tv_num;
	@BindView(R.id.tv_money) TextView tv_money;
	@BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

	private InvoiceAddOutAdapter2 mAdapter;
	/**
	 * The adapter keeps this same list, so it is changed in place and then followed by
	 * notifyDataSetChanged.
	 */
	private List<InvoiceAddBean2.DataBean> listDatas = new ArrayList<>();
	private String sourceType;
	private String sourceId;
	
	//--------------------网络请求开始---------------------
	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

		@Override
		public void onResponseSucceed(String result, String tag) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				// Any exception here, including a reply that is not the expected JSON, falls to
				// the catch and is shown as an expired login.
				InvoiceAddBean2 mInvoiceAddBean = ParseUtils.parseJson(result, InvoiceAddBean2.class);
				if (mInvoiceAddBean.getState().equals("1")) {
					// The source row shows the sourceType extra, not a value from the response.
					tv_source.setText(sourceType);
					tv_dates.setText(mInvoiceAddBean.getDates());
					tv_number.setText(mInvoiceAddBean.getNumber());
					tv_num.setText(mInvoiceAddBean.getSumNum());
					tv_money.setText(mInvoiceAddBean.getSumMoney());
					List<InvoiceAddBean2.DataBean> data = mInvoiceAddBean.getData();
					// Rows are appended to whatever the list already holds. It starts empty, since
					// onCreate requests the data once.
					listDatas.addAll(data);
					mAdapter.notifyDataSetChanged();

				} else {
					ZCUtils.showMsg(InvoiceAddDetailOutActivity2.this, mInvoiceAddBean.getMessage());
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
		public void onResponseFailure(String result, String tag) {
			if (isFinishing()) {
				return;
			}
			// The progress dialog is dismissed only when it exists.
			if (myProgressDialog != null) {
				myProgressDialog.dismiss();
			}
			if (result.contains("timed out") || result.contains("TimeoutException")) {
				ZCUtils.showMsg(InvoiceAddDetailOutActivity2.this, "连接超时，请稍候重试！");
			} else if (result.contains("refused")) {
				ZCUtils.showMsg(InvoiceAddDetailOutActivity2.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(InvoiceAddDetailOutActivity2.this, result);
			}

		}

	};
	//--------------------网络请求结束---------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_add_detail_out2);
		Watermark.getInstance().show(this, Constant.WATERMARK);
		// Binding must follow setContentView and come before initData, which already uses
		// mRecyclerView.
		ButterKnife.bind(this);
		initData();

	}

	private void initData() {
		Intent in = getIntent();
		sourceId = in.getStringExtra("sourceId");
		sourceType = in.getStringExtra("sourceType");
		
		mAdapter = new InvoiceAddOutAdapter2(listDatas);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

		mRecyclerView.setAdapter(mAdapter);
		// The listener is registered before getDataList so that the response reaches this screen.
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
		getDataList();
	}
	
	//获取开票列表
	public void getDataList() {
		myProgressDialog.show();

		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		// Both values are passed exactly as received in the intent extras.
		params.addBodyParameter("sourceId",sourceId);
		params.addBodyParameter("sourceType",sourceType);

		String url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=listDataDetailBySource";

		netUtil.getNetGetRequest(url, params);

	}

	@Override
	public void onClick(View v) {
		 // Only the alert's OK button is handled here: it dismisses the alert and closes every
		 // activity so the user can log in again.
		 if (v.getId() == R.id.btn_alert_ok) {
			// 重新登录
			alertDialog.dismiss();
			activityManager.finishAllActivity();
		}

	}

	/**
	 * Called through the generated binder's debouncing listener, and only for the ib_back view.
	 */
	@OnClick(R.id.ib_back)
	public void onViewClicked(View view) {
		if (view.getId() == R.id.ib_back) {
			finish();

		}
	}
}
