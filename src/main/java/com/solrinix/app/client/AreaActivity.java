/*
 * Walks the user through three picks: a province, then a city of that province, then a county of
 * that city. Each step's list comes page by page from its own server method. The inherited
 * condition field selects the step for both getDataFromNet and the response handler, so the parser
 * always matches the request that was sent. Each step keeps its own page counter, and each
 * answered page appends to the shared Lists shown by the adapter. The chosen names and ids collect
 * in one AdressEntity, which is returned with result code 1 once a county is picked.
 * filterHasMoreData is set by each answer and read in onTouch to allow or block pulling for more.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.AdressBean;
import com.solrinix.app.bean.ClientFilterBean;
import com.solrinix.app.supportsale.ClientFilterAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnTouchListener {

	@ViewInject(R.id.ib_back)
	ImageButton ivBack;
	@ViewInject(R.id.lv_area)
	PullToRefreshListView lv;
	@ViewInject(R.id.tv_title)
	TextView tvTitle;

	/**
	 * Collects the province, city and county picks; it is created once in initView and returned
	 * whole at the last step.
	 */
	AdressBean.AdressEntity bean;
	private ClientFilterAdapter Adapter;
	/**
	 * Rows of the current step only; it is cleared whenever the step advances.
	 */
	private List<ClientFilterBean.ResultBean> Lists;
	private final int FINDPROVINCE = 0;
	private final int FINDCITY = 1;
	private final int FINDCOUNTRY = 2;
	/**
	 * Each counter holds the last page requested for its step. It is raised before a request and
	 * lowered again when the request fails, so a retry asks for the same page. For example, the
	 * first province request sends pageNo 1; if it fails the counter goes back to 0, and the next
	 * pull sends 1 again.
	 */
	private int pagerNo1 = 0;
	private int pagerNo2 = 0;
	private int pagerNo3 = 0;
	onResponseNetFinish onResponse;
	private String province_url;
	private String city_url;
	private String country_url;
	private String provinceId;
	private String cityId;

	/**
	 * Starts false, so pulling is blocked until the first page has been answered.
	 */
	private boolean filterHasMoreData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_area);
		ViewUtils.inject(this);
		initView();

		judgeNetWork();
		if (isConnected) {
			// 0 is FINDPROVINCE, the first step.
			condition = 0;
			myProgressDialog.show();
			getDataFromNet();
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initView() {
		rlTitle.setVisibility(View.GONE);
		mRadioGroup.setVisibility(View.GONE);
		Lists = new ArrayList<ClientFilterBean.ResultBean>();
		Adapter = new ClientFilterAdapter(this, Lists);
		lv.setAdapter(Adapter);
		// Pulling only at the bottom of the list asks for the next page.
		lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lv.setOnItemClickListener(this);
		lv.setOnTouchListener(this);
		lv.setOnRefreshListener(new MyOnRefreshListener());
		province_url = base_url + "/MobilePhoneAction.do?method=getProvince";
		city_url = base_url + "/MobilePhoneAction.do?method=getCity";
		country_url = base_url + "/MobilePhoneAction.do?method=getCounty";
		ivBack.setOnClickListener(this);
		onResponse = new onResponseNetFinish();
		netUtil.setmOnResponseNetFinishListener(onResponse);
		bean = new AdressBean.AdressEntity();
	}

	private void getDataFromNet() {
		RequestParams params = new RequestParams();
		// Every step sends an empty name filter. City and county requests add the parent ids saved
		// by onItemClick, so those ids must be set before condition moves forward.
		switch (condition) {
			case FINDPROVINCE:
				pagerNo1++;
				params.addBodyParameter("provinceName", "");
				params.addBodyParameter("pageNo", pagerNo1 + "");
				params.addBodyParameter("tokenId", tokenId);
				params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
				netUtil.getNetGetRequest(province_url, params);
				break;
			case FINDCITY:
				pagerNo2++;
				params.addBodyParameter("cityName", "");
				params.addBodyParameter("provinceIds", provinceId);
				params.addBodyParameter("pageNo", pagerNo2 + "");
				params.addBodyParameter("tokenId", tokenId);
				params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
				netUtil.getNetGetRequest(city_url, params);
				break;
			case FINDCOUNTRY:
				pagerNo3++;
				params.addBodyParameter("countyName", "");
				params.addBodyParameter("provinceIds", provinceId);
				params.addBodyParameter("cityIds", cityId);
				params.addBodyParameter("pageNo", pagerNo3 + "");
				params.addBodyParameter("tokenId", tokenId);
				params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
				netUtil.getNetGetRequest(country_url, params);
				break;
		}

	}

	@Override
	public void onClick(View v) {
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
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A step change waits until a pending page request has been answered.
		if (lv.isRefreshing()) {
			return;
		}
		// Click positions on this list are one ahead of the Lists index, so one is subtracted.
		ClientFilterBean.ResultBean resultBean = Lists.get(position - 1);
		String provinceName = resultBean.getName();
		// Whatever the step, these locals hold the tapped row's name and id as text.
		String provinceId = resultBean.getId() + "";
		switch (condition) {
			case FINDPROVINCE:
				bean.setProvinceName(provinceName);
				bean.setProvinceId(provinceId);
				this.provinceId = provinceId;
				tvTitle.setText("选择城市");
				// The step changes before the request so that both the request and its parser use
				// the city step. Clearing Lists right after removes the province rows before the
				// first city page is appended.
				condition = FINDCITY;
				getDataFromNet();
				Lists.clear();
				Adapter.notifyDataSetChanged();
				break;
			case FINDCITY:
				tvTitle.setText("选择地区");
				bean.setCityName(provinceName);
				bean.setCityId(provinceId);
				this.cityId = provinceId;
				condition = FINDCOUNTRY;
				getDataFromNet();
				Lists.clear();
				Adapter.notifyDataSetChanged();
				break;
			case FINDCOUNTRY:
				bean.setCountyName(provinceName);
				bean.setCountyId(provinceId);
				Intent intent = new Intent();
				intent.putExtra("Address", bean);
				// Result code 1 carries the entity with all three levels filled in.
				setResult(1, intent);
				finish();
				break;
		}
	}

	class onResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String result, String url) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				ClientFilterBean bean;
				// The same parse and paging logic runs for each step, each time with that step's
				// own counter.
				switch (condition) {
					case FINDPROVINCE:
						bean = ParseUtils.parseJson(result, ClientFilterBean.class);
						if (bean.getState() == 1) {
							List<ClientFilterBean.ResultBean> result2 = bean.getResult();
							if (result2.size() == 0) {
								ZCUtils.showMsg(AreaActivity.this, "暂无数据");
								filterHasMoreData = false;
							} else if (bean.getTotalPage() == pagerNo1) {
								filterHasMoreData = false;
							} else {
								filterHasMoreData = true;
							}
							Lists.addAll(result2);
							Adapter.notifyDataSetChanged();
							// This ends the pull-to-refresh indicator. The error branches end it
							// as well.
							lv.onRefreshComplete();
						} else {
							// A state other than 1 undoes this request's page increment.
							pagerNo1--;
							lv.onRefreshComplete();
							ZCUtils.showMsg(AreaActivity.this, bean.getMessage());
						}
						break;
					case FINDCITY:
						bean = ParseUtils.parseJson(result, ClientFilterBean.class);
						if (bean.getState() == 1) {
							List<ClientFilterBean.ResultBean> result2 = bean.getResult();
							if (result2.size() == 0) {
								ZCUtils.showMsg(AreaActivity.this, "暂无数据");
								filterHasMoreData = false;
							} else if (bean.getTotalPage() == pagerNo2) {
								filterHasMoreData = false;
							} else {
								filterHasMoreData = true;
							}
							Lists.addAll(result2);
							Adapter.notifyDataSetChanged();
							lv.onRefreshComplete();
						} else {
							// A state other than 1 undoes this request's page increment.
							pagerNo2--;
							lv.onRefreshComplete();
							ZCUtils.showMsg(AreaActivity.this, bean.getMessage());
						}
						break;
					case FINDCOUNTRY:
						bean = ParseUtils.parseJson(result, ClientFilterBean.class);
						if (bean.getState() == 1) {
							List<ClientFilterBean.ResultBean> result2 = bean.getResult();
							if (result2.size() == 0) {
								ZCUtils.showMsg(AreaActivity.this, "暂无数据");
								filterHasMoreData = false;
							} else if (bean.getTotalPage() == pagerNo3) {
								filterHasMoreData = false;
							} else {
								filterHasMoreData = true;
							}
							Lists.addAll(result2);
							Adapter.notifyDataSetChanged();
							lv.onRefreshComplete();
						} else {
							// A state other than 1 undoes this request's page increment.
							pagerNo3--;
							lv.onRefreshComplete();
							ZCUtils.showMsg(AreaActivity.this, bean.getMessage());
						}
						break;
					default:
						break;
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
			lv.onRefreshComplete();
			// A transport failure rolls back the counter of the step that was asking, as a refused
			// state does.
			switch (condition) {
				case FINDPROVINCE:
					pagerNo1--;
					break;
				case FINDCITY:
					pagerNo2--;
					break;
				case FINDCOUNTRY:
					pagerNo3--;
					break;
			}
			// The failure text is sorted by substring: timeouts and refused connections get fixed
			// messages, and anything else is shown raw.
			if (result.contains("timed out") || result.contains("TimeoutException")) {
				ZCUtils.showMsg(AreaActivity.this, "连接超时，请稍候重试！");
			} else if (result.contains("refused")) {
				ZCUtils.showMsg(AreaActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(AreaActivity.this, result);
			}
		}
	}

	class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Each pull asks for the next page of whichever step is current.
			getDataFromNet();
		}

	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.lv_area:
				switch (event.getAction()) {
					// Returning true consumes the move, so the list never starts a pull. Every
					// other action, and a move while more data exists, falls through to return
					// false and is handled as usual.
					case MotionEvent.ACTION_MOVE:
						// block dragging once there is nothing more to load
						if (!filterHasMoreData)
							return true;
					default:
						break;
				}
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// Only this activity's reference to the listener is cleared here.
		onResponse = null;
		super.onDestroy();
	}
}
