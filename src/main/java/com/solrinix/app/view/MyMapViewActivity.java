/*
 * Lets the user pick a point on a map and hands its region and coordinates back to the caller. On
 * create it starts a device location fix. The first fix, or one asked for with the relocate
 * button, centres the map at zoom 18 and reverse geocodes that point. The nearby POIs it returns
 * fill the bottom list, and its address becomes the current description. Map taps, drags that end
 * at a new centre, list clicks and keyword POI searches in the located city all update the shared
 * longitude, latitude and locDesc fields. The confirm action posts those coordinates to the
 * server, and a successful reply is returned through the launching intent.
 */
package com.solrinix.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClientLocationBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图页面
 * 
 */
public class MyMapViewActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	/** 定位服务 */
	public LocationClient mLocationClient = null;
	/** 百度地图定位监听 */
	public BDLocationListener myListener = new MyLocationListener();
	/** 百度地图定义 */
	BaiduMap mBaiduMap = null;
	/** 地图视图 */
	@ViewInject(R.id.bmapView)
	private MapView mMapView;
	/** 手动重定位 */
	@ViewInject(R.id.btn_relocation)
	private Button mButtonReLocation;
	/** 列表项 */
	@ViewInject(R.id.lv_loclist)
	private ListView listView;
	
	/** 是否请求过地图定位 */
	private boolean isRequest = false;
	/** 是否第一次定位 */
	private boolean isFirstLoc = true;
	/** 经度 */
	private double longitude;
	/** 纬度 */
	private double latitude;
	/** 当前点描述 */
	private String locDesc;
	/** 底部项列表 */
	ArrayList<LocationBean> locationList;
	/**
	 * Receives replies for requests made through netUtil, including the confirm request; it is
	 * registered in initData and cleared in onDestroy.
	 */
	MyOnResponseListener myOnResponseListener;
	/** 适配器 */
	LocationAdapter adapter;
	
	
	/**
	 * Keyword search client created in setListener; its results replace locationList and move the
	 * map to the first hit.
	 */
	private PoiSearch mPoiSearch = null;
	
	/** 市 */
	private String city;
	/** 搜索 */
	@ViewInject(R.id.btn_search)
	private Button mButtonSearch;
	/** 编辑搜索框*/
	@ViewInject(R.id.et_input)
	private EditText mEditTextInput;
	/** 清空编辑框*/
	@ViewInject(R.id.iv_search_clear)
	private ImageView mImageViewClear;
	

	
	/** 地理编码查询监听 */
	OnGetGeoCoderResultListener listener;
	/** 地理编码查询 */
	private GeoCoder mSearch;
	/**
	 * Last known map centre, set by each location fix and by finished map moves. It stays null
	 * until the first fix, so map moves before then trigger no lookup.
	 */
	private LatLng mCenter;
	/** 动画状态通过点击Item 改变*/
	private boolean mStatusChangeByItemClick = false; 

	
	

	/**
	 * Views must be injected before the init steps, since all three use the injected fields.
	 * initData must run before setListener, which uses mBaiduMap, mSearch and listener created
	 * there.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_mymapview);
		ViewUtils.inject(this); // 注入view和事件
		
		initView();
		initData();
		setListener();
	}
	/**
	 * The progress dialog shown here is dismissed by a reverse geocode reply or a server reply.
	 */
	private void initData() {
		// 获取地图相关控件
		mBaiduMap = mMapView.getMap();
		myProgressDialog.show();
		// 定位初始化
		initLocation();
		// 地理编码初始化
		initGeoCoder();
		myOnResponseListener =new MyOnResponseListener();
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);// 设置网络监听
		locationList = new ArrayList<LocationBean>();
		// The adapter is given this same list instance, so later code clears and refills
		// locationList in place and calls notifyDataSetChanged rather than replacing it.
		adapter = new LocationAdapter(this, locationList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	private void setListener(){
		mButtonSearch.setOnClickListener(this);
		mButtonReLocation.setOnClickListener(this); 
		// listener is only assigned here because initGeoCoder created it during initData.
		mSearch.setOnGetGeoCodeResultListener(listener);
		// 地图点击监听
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			// A tap on a labelled map POI is handled the same as a plain tap at its position.
			public void onMapPoiClick(MapPoi poi) {
				// 移动中心点
				moveCenter(poi.getPosition());
				// 反向地理编码
				reverseGeoCode(poi.getPosition());
			}

			public void onMapClick(LatLng latLng) {
				// 移动中心点
				moveCenter(latLng);
				// 反向地理编码
				reverseGeoCode(latLng);
			}
		});
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener(){

			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				// status改变  
				if(mCenter == null){
					// Without a reference centre from a location fix, finished moves are ignored.
					return ;
				}
				// A move caused by a list click or a search only records the new centre, because
				// the list already holds the entries being browsed. Any other move ending away
				// from mCenter, such as a drag, reverse geocodes the new centre and refills the
				// list.
				LatLng center = status.target;
				if(mStatusChangeByItemClick){
					if(!isLatlngEqual(mCenter,center)){
						mCenter = center;
					}
					// The flag is consumed by one finished move, so the next drag is handled
					// normally again.
					mStatusChangeByItemClick = false;
				}else{
					if(!isLatlngEqual(mCenter,center)){
						mCenter = center;
						reverseGeoCode(mCenter);
					}
				}
			}

			@Override
			public void onMapStatusChange(MapStatus status) {
				
			}

			@Override
			public void onMapStatusChangeStart(MapStatus status) {
				
			}

			@Override
			public void onMapStatusChangeStart(MapStatus status, int reason) {
				
			}
		});
		
		//清除编辑框中的数据
		mImageViewClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mEditTextInput != null){
					mEditTextInput.getText().clear();
				}
			}	
		});
		
		//POI搜索
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

			@Override
			public void onGetPoiDetailResult(PoiDetailSearchResult result) {
				
			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult result) {
				
			}

			@Override
			public void onGetPoiIndoorResult(PoiIndoorResult result) {
				
			}

			@Override
			public void onGetPoiResult(PoiResult poiResult) {
				// getAllPoi may be null when nothing matched; the list is then left as it was.
				List<PoiInfo> allPoi = poiResult.getAllPoi();
				if (allPoi != null) {
					// 清空
					locationList.clear();
					for (PoiInfo poiInfo : allPoi) {
						// Hits without coordinates are skipped because they cannot be placed on
						// the map.
						if (poiInfo.location == null) {
							continue;
						}
						LocationBean bean = new LocationBean();
						// 中心点
						bean.setLocation(poiInfo.name);
						bean.setLocDesc(poiInfo.address);
						bean.setLatitude(poiInfo.location.latitude);
						bean.setLongitude(poiInfo.location.longitude);
						locationList.add(bean);
					}
					if (locationList.size() > 0) {
						adapter.setSelectPosition(0);
					}
					adapter.notifyDataSetChanged();
				}
				// The first entry becomes the chosen point and the map jumps to it; when getAllPoi
				// was null this works on the entries already in the list.
				if(locationList.size() > 0){
					longitude = locationList.get(0).getLongitude();
					latitude = locationList.get(0).getLatitude();
					locDesc =  locationList.get(0).getLocDesc();
					// 移动地图
					moveCenter(new LatLng(latitude, longitude));
				}
			}

		});
		
	}
	/**
	 * These header views come from BaseActivity; the operate text becomes the confirm label
	 * handled in onClick.
	 */
	private void initView() {
		// 初始化界面信息
		mRadioGroup.setVisibility(View.GONE);
		mTextViewTitle.setText("地图");
		mTextViewOperate.setVisibility(View.VISIBLE);
		mTextViewOperate.setText("确定");
	}

	/**
	 * 定位
	 */
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
		option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
		option.setIsNeedAddress(true);// 设置需要地址信息
		option.setOpenGps(true);// 设置使用gps
		option.setLocationNotify(true);// 设置当gps有效时输出GPS结果
		option.setIsNeedLocationDescribe(true);// 设置需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
		option.setIsNeedLocationPoiList(true);// 设置需要POI结果，可以在BDLocation.getPoiList里得到
		option.SetIgnoreCacheException(false);// 不忽略缓存异常
		option.setEnableSimulateGps(false);// 不使用gps仿真结果
		option.disableCache(false);// 不禁用缓存定位

		// Errors here are only printed; mLocationClient may then stay null, which requestLocation
		// and onDestroy check.
		try {
			mLocationClient = new LocationClient(getApplicationContext());
			mLocationClient.registerLocationListener(myListener);// 注册监听函数
			mLocationClient.setLocOption(option);
			mLocationClient.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mMapView.showZoomControls(false);
	}

	/**
	 * 定位监听
	 */
	public class MyLocationListener implements BDLocationListener {

		/**
		 * Each fix stores city, which searchPoiInCity needs, updates the shared coordinates and
		 * mCenter, and draws the position marker.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null){
				return;
			}
			// 构造定位数据
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(0)// 设置定位数据的精度信息，单位：米
					.direction(100)// 此处设置开发者获取到的方向信息，顺时针0-360
					.latitude(location.getLatitude())// 获取纬度信息
					.longitude(location.getLongitude())// 获取经度信息
					.build();// 构建生成定位数据对象
			city = location.getCity();
			longitude = location.getLongitude(); // 获取经度信息
			latitude = location.getLatitude(); // 获取纬度信息

			mCenter = new LatLng(latitude, longitude);
			
			mBaiduMap.setMyLocationData(locData);// 设置定位数据
			// Both flags are cleared, so later fixes only move the marker until the relocate
			// button sets isRequest again.
			if (isFirstLoc || isRequest) {
				isFirstLoc = false;
				isRequest = false;
				// 获取当前坐标位置
				LatLng center = new LatLng(latitude, longitude);
				// 反向地理编码
				reverseGeoCode(center);
				// 设置当前位置为地图中心点
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(center).zoom(18.0f);
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
			}
			// The client is stopped after each fix is handled, so location is fetched one fix at a
			// time; requestLocation starts it again.
			mLocationClient.stop();
		}

	}
	
	/**
	 * 地理编码
	 */
	private void initGeoCoder(){
		// 地理编码信息
		mSearch = GeoCoder.newInstance();
		// A forward geocode reply reverse geocodes and moves to the found point; a null or failed
		// result only shows a message.
		listener = new OnGetGeoCoderResultListener() {
			public void onGetGeoCodeResult(GeoCodeResult result) {
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					ZCUtils.showMsg(
							MyMapViewActivity.this,
							"没有检索到结果");
					return;
				}
				LatLng locationLatLng = result.getLocation();
				// 反向地理编码
				reverseGeoCode(locationLatLng);
				// 移动地图
				moveCenter(locationLatLng);
			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

			}

		};
	}
	/**
	 * 移动中心点
	 * @param latLng
	 */
	protected void moveCenter(LatLng latLng) {
		// Jumps without animation to latLng at zoom 18, the same zoom the first fix animates to;
		// the resulting status change reaches onMapStatusChangeFinish.
		MapStatusUpdate msu = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(latLng)
						.zoom(18f).build());
		mBaiduMap.setMapStatus(msu);
	}

	/**
	 * 反向地址编码
	 */
	private void reverseGeoCode(LatLng latLng) {
		// A new GeoCoder is made per call and destroyed in its own reply callback, so overlapping
		// lookups each use their own client.
		final GeoCoder mCoder = com.baidu.mapapi.search.geocode.GeoCoder
				.newInstance();
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
		reverseGeoCodeOption.location(latLng);
		mCoder.reverseGeoCode(reverseGeoCodeOption);
		mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {

			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// Each reply dismisses the progress dialog, whether it was shown in initData or by
				// the confirm action.
				myProgressDialog.dismiss();
				mCoder.destroy();
				List<PoiInfo> poiList = result.getPoiList();
				if (poiList != null) {
					// 清空
					locationList.clear();
					for (PoiInfo poiInfo : poiList) {
						LocationBean bean = new LocationBean();
						// 中心点
						bean.setLocation(poiInfo.name);
						bean.setLocDesc(poiInfo.address);
						bean.setLatitude(poiInfo.location.latitude);
						bean.setLongitude(poiInfo.location.longitude);
						locationList.add(bean);
					}
					adapter.notifyDataSetChanged();
				}
				LatLng locationLatLng = result.getLocation();
				if (locationLatLng != null) {
					// 记录经纬度和地址描述
					String address = result.getAddress();
					address += result.getSematicDescription();
					longitude = locationLatLng.longitude;
					latitude = locationLatLng.latitude;
					locDesc = address;
				}
			}
		});
		ReverseGeoCodeOption option = new ReverseGeoCodeOption();
		option.location(latLng);
		mCoder.reverseGeoCode(option);
	}

	/**
	 * 手动定位请求定位服务
	 */
	private void requestLocation() {
		// Setting isRequest makes the next fix recentre and reverse geocode, as the first fix
		// does.
		isRequest = true;
		if (mLocationClient != null) {
			Toast.makeText(this, "正在定位...", Toast.LENGTH_SHORT).show();
			mLocationClient.start();// 定位SDK
			adapter.notifyDataSetChanged();
		} else {
			Log.d("log", "locClient 是空值或者定位没有开启");
		}
	}

	/**
	 * 底部项点击
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The flag is set before moving, so the resulting map move does not reverse geocode and
		// replace the list the user is picking from.
		mStatusChangeByItemClick = true; 
		LocationBean bean = locationList.get(position);
		adapter.setSelectPosition(position);
		adapter.notifyDataSetChanged();
		longitude = bean.getLongitude();
		latitude = bean.getLatitude();
		// Here the description takes the entry's name, while search results store the address as
		// locDesc.
		locDesc =  bean.getLocation();
		// 移动地图
		moveCenter(new LatLng(latitude, longitude));
	}	
	@Override
	public void onClick(View v) {
		// Repeated taps within ZCUtils' fast-click window are dropped.
		if (ZCUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.btn_alert_no:// 提示框的取消按钮
			alertDialog.dismiss();
			break;
		case R.id.btn_alert_ok:
			// 关闭所有页面
			alertDialog.dismiss();
			activityManager.finishAllActivity();
			break;
		case R.id.btn_relocation:// 地图 重新定位
			requestLocation();
			break;
		case R.id.btn_search://搜索
			// 移动
			mStatusChangeByItemClick = true; 
			// 搜索
			searchPoiInCity();
			// 隐藏软键盘
			hideSoftKeyboard();
			break;
		case R.id.ib_baseactivity_back:
			finish();
			break;
		case R.id.tv_baseactivity_operate:
			// Coordinates are sent as decimal strings; for example, latitude 39.9 becomes "39.9".
			// null2Length0 turns a null shop id into an empty string. The reply goes to
			// MyOnResponseListener.
			RequestParams params = new RequestParams();
			params.addBodyParameter("gpsLatitude", latitude+"");
			params.addBodyParameter("gpsLongitude", longitude+"");
			params.addBodyParameter("tokenId", tokenId);
			params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
			String url = base_url+ "/MobilePhoneClientAction.do?method=getAddressMate";
			myProgressDialog.show();
			netUtil.getNetGetRequest(url,params);
			
			break;
		default:
			break;
		}
	}	
	
	/**
	 * Does nothing until a location fix has set city, or while the box is empty. It asks for the
	 * first page, pageNum 0, and does not limit hits to that city.
	 */
	private void searchPoiInCity(){
		String inputContent = mEditTextInput.getText().toString();
		if(TextUtils.isEmpty(city) || TextUtils.isEmpty(inputContent)){
			return ;
		}
		mPoiSearch.searchInCity(new PoiCitySearchOption()
		.city(city).keyword(inputContent).pageNum(0).cityLimit(false).scope(1));
	}
	/**
	 * 返回结果
	 * @param clientLocationBean 
	 */
	private void forResult(ClientLocationBean clientLocationBean) {
		// Region names and ids come from the server reply, while the coordinates and description
		// are the ones the user chose. Result code 1 is used, so the caller must test for 1 rather
		// than RESULT_OK.
		ClientLocationBean.Result result =clientLocationBean.getResult();
		Intent intent = getIntent();
		intent.putExtra("province", result.getProvinceName());//省
		intent.putExtra("provinceId", result.getProvinceId());//省Id
		intent.putExtra("city", result.getCityName());//市
		intent.putExtra("cityId", result.getCityId());//市Id
		intent.putExtra("country", result.getCountyName());//区/县
		intent.putExtra("countyId", result.getCountyId());//区/县Id
		intent.putExtra("longitude", longitude);//经度
		intent.putExtra("latitude", latitude);//纬度
		intent.putExtra("locDesc", locDesc);// 描述
		setResult(1, intent);
		finish();
	}
	/**
	 * 销毁
	 */
	@Override
	protected void onDestroy() {
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();

		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		mBaiduMap.setMyLocationEnabled(false);
		// With mMapView null, late location callbacks return early in onReceiveLocation.
		mMapView = null;
		mSearch.destroy();
		myOnResponseListener =null;
		if(mPoiSearch != null){
			mPoiSearch.destroy();
		}
		super.onDestroy();
	}

	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener{

		@Override
		public void onResponseSucceed(String info, String url) {
			// Replies that arrive once the activity is finishing are ignored, so no dialog or
			// result is touched.
			if (isFinishing())
				return;
			myProgressDialog.dismiss();
			try {
				// State 1 means success. Any other state shows the server message, and any
				// exception here, including a parse failure, leads to the re-login alert.
				ClientLocationBean clientLocationBean = ParseUtils.parseJson(info,ClientLocationBean.class);// json串转实体对象
				if (clientLocationBean.getState() == 1) {
					forResult(clientLocationBean);
				}else{
					ZCUtils.showMsg(MyMapViewActivity.this, clientLocationBean.getMessage());
				}
			} catch (Exception e) {
				// 失败
				if (null == alertDialog) {
					showAlertDialog();// 提示框
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");// 提示框的信息
					// 提示框的---OK按钮
					mButtonOK.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// 关闭所有页面
							activityManager.finishAllActivity();
						}
					});
				}
			}
		}

		@Override
		public void onResponseFailure(String error, String url) {
			if (isFinishing())
				return;
			myProgressDialog.dismiss();
			// 失败
			if (error.contains("timed out") || error.contains("TimeoutException")) {
				ZCUtils.showMsg(MyMapViewActivity.this, "连接超时，请稍候重试！");
			} else if (error.contains("refused")) {
				ZCUtils.showMsg(MyMapViewActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(MyMapViewActivity.this, error);
			}

		}
		
	}
	
	@Override
	protected void onResume() {
		// 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
		mMapView.onResume();
		// The my-location layer must be on for setMyLocationData to draw the marker; onDestroy
		// turns it off.
		mBaiduMap.setMyLocationEnabled(true);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		mMapView.onPause();
		super.onPause();
	}
	
	
	
	/**
	 * 判断两个经纬度是否相等
	 * @param ll1
	 * @param ll2
	 * @return 若两个经纬度相等，那么则返回true
	 */
	public boolean isLatlngEqual(LatLng ll1, LatLng ll2) {
        // Compares with exact ==, so 39.9 and 39.9000001 count as different; null on either side
        // counts as unequal.
        if (ll1 == null || ll2 == null) {
            return false;
        }
        return ll1.latitude == ll2.latitude && ll1.longitude == ll2.longitude;
    }
	
}
