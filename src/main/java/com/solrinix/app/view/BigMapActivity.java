/*
 * Shows one employee's route and its labelled stops on a Baidu map, for the record id passed in
 * the launching intent. onCreate wires the map helpers and the response listener, then requests
 * the route when a connection is available. The response handler turns each returned point into a
 * MapCovering, draws the route line and adds marker overlays. Two flags, netFinish and mapLoad,
 * join the map-loaded callback and the network result, and whichever arrives second zooms to fit
 * the overlays and closes the progress dialog. The lifecycle methods forward to the MapView.
 */
package com.solrinix.app.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.VisitMapBean;
import com.solrinix.app.position.bean.MapCovering;
import com.solrinix.app.position.utils.MapUtil;
import com.solrinix.app.position.utils.OverlayManager;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Map screen whose result handling depends on both the map and the network reply being ready.
 */
public class BigMapActivity extends BaseActivity {

	@ViewInject(value = R.id.map_big)
	MapView map;// 定义地图
	private String id;
	private MapUtil mMapUtil;
	private OverlayManager mOverlayManager;
	private MyOnResponseListener myOnResponseListener;
	LatLng latlong;
	/**
	 * Set only after a successful reply has put its overlays on the map, so the map-loaded
	 * callback knows it may zoom.
	 */
	boolean netFinish;
	/**
	 * Set once the map reports it has loaded, so a later network reply knows it may zoom straight
	 * away.
	 */
	boolean mapLoad;
	BaiduMap baidumap;
	BitmapDescriptor bitmap = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_marke);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_big_map);
		ViewUtils.inject(this);
		mRadioGroup.setVisibility(View.GONE);
		mTextViewTitle.setText("位置");
		id = getIntent().getStringExtra("id");
		// initData runs before the request so the response listener is registered on netUtil
		// before any reply can come back.
		initData();
		if (isConnected) {
			// 发起请求之前一定要先初始化网络请求对象
			myProgressDialog.show();
			getTrajectoryDetails();
		}
	}

	// 获取员工轨迹
	private void getTrajectoryDetails() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId",
				StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("id", id);
		netUtil.getNetGetRequest(base_url
				+ "/PhoneComPersonnelWorkLogAction.do?method=getRoute", params);
	}

	private void initData() {
		mMapUtil = new MapUtil(getApplicationContext(), map);
		mOverlayManager = new OverlayManager(map.getMap());
		myOnResponseListener = new MyOnResponseListener();
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
		map.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				Log.e("hel", "onMapLoaded: ");
				mapLoad = true;
				// When the reply came first, the overlays already exist, so zooming to fit them is
				// done here instead.
				if (netFinish) {
					mOverlayManager.zoomToSpan();
					myProgressDialog.dismiss();
				}
			}
		});
	}

	public class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String jsonObject, String taskTag) {
			// Stops a reply that arrives while the activity is closing from touching its dialogs
			// or map.
			if (isFinishing()) {
				return;
			}
			try {
				VisitMapBean visitMapBean = ParseUtils.parseJson(jsonObject, VisitMapBean.class);
				// A state of "1" marks success; any other state shows the server's message.
				if (visitMapBean.getState().equals("1")) {
					// Old overlays are cleared before the empty-list check, so an empty result
					// leaves a blank map and only dismisses the dialog here.
					mOverlayManager.removeFromMap();
					if (visitMapBean.getArr().size() == 0) {
						myProgressDialog.dismiss();
						return;
					}
					List<MapCovering> mapCoverings = new ArrayList<>();
					// Each entry's latitude and longitude strings become one point, and its label
					// is kept as the time text that later decides its marker icon.
					for (int i = 0; i < visitMapBean.getArr().size(); i++) {
						double lat =Mutils.string2double(visitMapBean.getArr().get(i).getLatitude());
						double lng = Mutils.string2double(visitMapBean.getArr().get(i).getLongitude());
						LatLng latlong = new LatLng(lat, lng);
						MapCovering mapCovering = new MapCovering();
						mapCovering.setPoint(latlong);
						mapCovering.setTime(visitMapBean.getArr().get(i).getLabel());
						mapCoverings.add(mapCovering);
					}
					// Every point joins the route line, but only points with a recognised label
					// get a marker from setMapCovering.
					mOverlayManager.drawMyRoute(mapCoverings);
					mOverlayManager.setOverlayOptions(setMapCovering(mapCoverings));
					mOverlayManager.addToMap2();
					// The flag is set only after the overlays are added, so the map-loaded
					// callback never zooms to fit an empty overlay set.
					netFinish = true;
					if (mapLoad) {
						mOverlayManager.zoomToSpan();
						myProgressDialog.dismiss();
					}
				} else {
					// 失败
					myProgressDialog.dismiss();
					ZCUtils.showMsg(BigMapActivity.this, visitMapBean.getMessage());
				}

			} catch (Exception e) {
				// Any exception while parsing or drawing is reported as a login timeout, and the
				// one-button dialog is only built when none exists yet.
				if (alertDialog == null) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
				}
			}

		}

		@Override
		public void onResponseFailure(String errorMsg, String taskTag) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			// The error text is sorted by substring: timeouts and refused connections get fixed
			// messages, and anything else is shown as it is.
			if (errorMsg.contains("timed out")
					|| errorMsg.contains("TimeoutException")) {
				ZCUtils.showMsg(BigMapActivity.this, "连接超时，请稍候重试！");
			} else if (errorMsg.contains("refused")) {
				ZCUtils.showMsg(BigMapActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(BigMapActivity.this, errorMsg);
			}

		}
	}

	/**
	 * Builds one marker for each label phrase found in a point's label: attendance, last visit,
	 * visit start and visit end. A label containing two phrases gets two markers, and a label with
	 * none gets no marker. For example, labels "拜访开始位置", "其他" and "拜访结束位置" give two markers, one
	 * start icon and one end icon. All markers use zIndex 9 and cannot be dragged.
	 */
	private List<OverlayOptions> setMapCovering(List<MapCovering> coverings) {
		LatLng latLng = null;
		List<OverlayOptions> overlayOptions = new ArrayList<>();
		// An empty input gives null rather than an empty list; the response handler returns before
		// calling this when the list is empty.
		if (coverings.size() == 0) {
			return null;
		}
		for (int i = 0; i < coverings.size(); i++) {
			if (coverings.get(i).getTime().contains("考勤位置")) {
				BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.icon_kaoqin);
				MarkerOptions markerOptions = new MarkerOptions()
						.position(coverings.get(i).getPoint())
						.icon(bitmapDescriptor).zIndex(9).draggable(false);
				markerOptions.title(coverings.get(i).getTime());
				overlayOptions.add(markerOptions);
			}
			if (coverings.get(i).getTime().contains("上次拜访位置")) {
				BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.icon_map_last);
				MarkerOptions markerOptions = new MarkerOptions()
						.position(coverings.get(i).getPoint())
						.icon(bitmapDescriptor).zIndex(9).draggable(false);
				markerOptions.title(coverings.get(i).getTime());
				overlayOptions.add(markerOptions);
			}

			if (coverings.get(i).getTime().contains("拜访开始位置")) {
				latLng = coverings.get(i).getPoint();
				BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.icon_point_start);
				MarkerOptions markerOptions = new MarkerOptions()
						.position(coverings.get(i).getPoint())
						.icon(bitmapDescriptor).zIndex(9).draggable(false);
				markerOptions.title(coverings.get(i).getTime());
				overlayOptions.add(markerOptions);
			}
			if (coverings.get(i).getTime().contains("拜访结束位置")) {
				BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.icon_point_end);
				MarkerOptions markerOptions = new MarkerOptions()
						.position(coverings.get(i).getPoint())
						.icon(bitmapDescriptor).zIndex(9).draggable(false);
				markerOptions.title(coverings.get(i).getTime());
				overlayOptions.add(markerOptions);
			}
		}
		return overlayOptions;
	}

	@Override
	protected void onDestroy() {
		if (myOnResponseListener != null) {
			myOnResponseListener = null;
		}
		super.onDestroy();
		map.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		map.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		map.onPause();
	}

	@SuppressWarnings("unused")
	private void addMarkerOverlay(LatLng latLng) {
		OverlayOptions overlayOptions = new MarkerOptions().position(latLng)
				.icon(bitmap).zIndex(6).draggable(true);
		baidumap.addOverlay(overlayOptions);
	}

	/**
	 * Centers the map on the given point at zoom level 16 through the baidumap field.
	 */
	protected void moveCenter(LatLng latlng) {
		MapStatusUpdate msu = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(latlng)
						.zoom(16.0f).build());
		baidumap.setMapStatus(msu);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The base activity's back button closes this screen.
		case R.id.ib_baseactivity_back:
			finish();
			break;

		default:
			break;
		}

	}

}
