/*
 * Shows client counts drilled down from province to city to county, paging each level from the
 * server by pulling up at the list end. Each get method records the current level in condition,
 * increments the shared pageNo and sends a request. The single response listener then appends the
 * returned page to the adapter and works out from the page counts whether more pages exist.
 * Tapping a province or city row appends its name to the breadcrumb text, clears the list, resets
 * pageNo to 0 and requests the next level. As a result, pageNo always counts pages within the
 * level currently shown.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.ClientInfoTotalAdapter;
import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

public class ClientInfoTotalActivity extends BaseActivity {
	private ImageButton mIbBack;
	private TextView mTvInfo;
	private PullToRefreshListView mLvClientInfo;
	private ClientInfoTotalAdapter mClientInfoTotalAdapter;
	/** 是否还有更多数据 **/
	private boolean hasMoreData = false;
	/**
	 * Last page requested at the current level. Each get method increments it before sending, so
	 * the first request after a reset to 0 asks for page 1.
	 */
	private int pageNo = 0;
	/** 省份 **/
	private static final int TYPE_PROVCE = 1;
	/** 城市 **/
	private static final int TYPE_CITY = 2;
	/** 区县 **/
	private static final int TYPE_COUNTY = 3;
	/**
	 * Selected ids, sent as provinceId with the city request and as cityId with the county
	 * request. Only row taps set them.
	 */
	private String mProvinceId = "";
	private String mCityId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_info_total);
		Watermark.getInstance().show(this, Constant.WATERMARK);
		initView();
		initData();
		setListener();
		// Whichever response listener method runs first for this initial province request
		// dismisses the dialog.
		myProgressDialog.show();
		getProince();
	}

	private void initView() {
		mIbBack = (ImageButton) findViewById(R.id.ibBack);
		mTvInfo = (TextView) findViewById(R.id.tvInfo);
		mLvClientInfo = (PullToRefreshListView) findViewById(R.id.lv_clientinfo_query);
	}

	private void initData() {
		// Only pulling up from the end of the list triggers a refresh, which the refresh listener
		// below uses to load the next page.
		mLvClientInfo.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mClientInfoTotalAdapter = new ClientInfoTotalAdapter(this);
		mLvClientInfo.setAdapter(mClientInfoTotalAdapter);
	}

	private void setListener() {
		mIbBack.setOnClickListener(this);
		mLvClientInfo.setOnRefreshListener(mOnRefreshListener);
		mClientInfoTotalAdapter.setOnItemClickListener(new ClientInfoTotalAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// condition holds the level of the most recent request, so a tap is read against
				// the rows that level returned. At county level a tap matches neither branch and
				// does nothing.
				if (condition == TYPE_PROVCE) {
					// The province name is appended with no separator, while the city name below
					// is prefixed with '>', so the text grows into a breadcrumb of the selected
					// places.
					mTvInfo.setText(mTvInfo.getText().toString()
							+ mClientInfoTotalAdapter.getItem(position).getName());
					mProvinceId = mClientInfoTotalAdapter.getItem(position).getId();
					// Clearing the list and resetting pageNo makes the next level start at page 1
					// with an empty list, which matters because the response handler only ever
					// appends.
					mClientInfoTotalAdapter.clear();
					myProgressDialog.show();
					pageNo = 0;
					getCity();
				} else if (condition == TYPE_CITY) {
					mTvInfo.setText(mTvInfo.getText().toString() + ">"
							+ mClientInfoTotalAdapter.getItem(position).getName());
					mCityId = mClientInfoTotalAdapter.getItem(position).getId();
					mClientInfoTotalAdapter.clear();
					myProgressDialog.show();
					pageNo = 0;
					getCounty();
				}
			}
		});
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
	}

	private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// The previous response sets hasMoreData. A pull made before any successful response
			// therefore finds false and only shows the no-more-data message.
			if (hasMoreData) {
				// 加载当前层级的下一页
				if (condition == TYPE_CITY) {
					getCity();
				} else if (condition == TYPE_COUNTY) {
					getCounty();
				} else {
					getProince();
				}
			} else {
				// No request is sent here, so no response will complete the refresh; it is
				// completed after a delay of 1000 ms instead.
				mLvClientInfo.postDelayed(new Runnable() {
					@Override
					public void run() {
						mLvClientInfo.onRefreshComplete();
						ZCUtils.showMsg(ClientInfoTotalActivity.this, "无更多数据");
					}
				}, 1000);
			}
		}
	};

	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

		@Override
		public void onResponseSucceed(String result, String flag) {
			myProgressDialog.dismiss();
			FilterConditionBackBean backBean = ParseUtils.parseJson(result, FilterConditionBackBean.class);
			// Only state 1 is treated as success. On any other state the list is left as it is and
			// only the pull refresh is completed.
			if (backBean.getState() == 1) {
				// Example: totalPage 3 with pageNo 2 leaves more data, and pageNo 3 stops paging.
				// totalPage 0 shows the empty notice, but its result is still passed to
				// addDataList.
				if (backBean.getTotalPage() == 0) {
					ZCUtils.showMsg(ClientInfoTotalActivity.this, "暂无数据");
					hasMoreData = false;
				} else if (backBean.getTotalPage() == backBean.getPageNo()) {
					hasMoreData = false;
				} else {
					hasMoreData = true;
				}
				mClientInfoTotalAdapter.addDataList(backBean.getResult());
				mLvClientInfo.onRefreshComplete();
			} else {
				ZCUtils.showMsg(ClientInfoTotalActivity.this, backBean.getMessage());
				mLvClientInfo.onRefreshComplete();
			}
		}

		@Override
		public void onResponseFailure(String error, String flag) {
			// Returning early when finishing avoids touching the dialog and list of an activity
			// that is closing.
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			mLvClientInfo.onRefreshComplete();
			// The error text is matched by substring. Timeouts and refused connections get fixed
			// messages, and any other error text is shown as it is.
			if (error.contains("timed out") || error.contains("TimeoutException")) {
				ZCUtils.showMsg(ClientInfoTotalActivity.this, "连接超时，请稍候重试！");
			} else if (error.contains("refused")) {
				ZCUtils.showMsg(ClientInfoTotalActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(ClientInfoTotalActivity.this, error);
			}
		}
	};

	/**
	 * Requests the next province page. As the else branch of the refresh listener, it also handles
	 * a pull at any level other than city or county.
	 */
	private void getProince() {
		condition = TYPE_PROVCE;
		String url = base_url + "/MobilePhoneAction.do?method=getProvinceClientSum";
		RequestParams params = new RequestParams();
		pageNo += 1;
		params.addBodyParameter("pageNo", "" + pageNo);
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		netUtil.getNetGetRequest(url, params);
	}

	/**
	 * Relies on mProvinceId having been set by a province tap.
	 */
	private void getCity() {
		condition = TYPE_CITY;
		String url = base_url + "/MobilePhoneAction.do?method=getCityClientSum";
		RequestParams params = new RequestParams();
		pageNo += 1;
		params.addBodyParameter("pageNo", "" + pageNo);
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("provinceId", mProvinceId);
		netUtil.getNetGetRequest(url, params);
	}

	/**
	 * Relies on mCityId having been set by a city tap.
	 */
	private void getCounty() {
		condition = TYPE_COUNTY;
		String url = base_url + "/MobilePhoneAction.do?method=getCountyClientSum";
		RequestParams params = new RequestParams();
		pageNo += 1;
		params.addBodyParameter("pageNo", "" + pageNo);
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("cityId", mCityId);
		netUtil.getNetGetRequest(url, params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBack:
			finish();
			break;
		}
	}
}
