/*
 * Keeps a list of OverlayOptions plus one separate single option and adds them to a BaiduMap. Each
 * returned Overlay is recorded in mOverlayList so that removeFromMap and clearOverlay can take it
 * off again. addToMap also fits the camera around the added markers, while addToMap2 leaves the
 * camera alone. Route polylines and info windows are drawn straight onto the map and are not
 * recorded. The constructor registers this object with the map, and marker clicks are then passed
 * to an optional OnItemMarkerClick callback.
 */
package com.solrinix.app.position.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.solrinix.app.position.bean.MapCovering;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图覆盖物管理器，负责将覆盖物添加到地图、从地图移除，并处理标注覆盖物、折线绘制物的点击事件
 */
public class OverlayManager implements BaiduMap.OnMarkerClickListener,
		BaiduMap.OnPolylineClickListener {

	private static final String TAG = "OverlayManager";
	/**
	 * The map that every method draws on; it is set by the constructor.
	 */
	BaiduMap mBaiduMap = null;
	private List<OverlayOptions> mOverlayOptionList = new ArrayList<OverlayOptions>();
	private OverlayOptions mOverlayOptions = null;
	/**
	 * Overlays returned by the map for everything added through addToMap or addToMap2, in the
	 * order they were added.
	 */
	List<Overlay> mOverlayList = null;
	/**
	 * 通过构造函数传入百度地图图层管理器
	 * @param baiduMap
	 */
	public OverlayManager(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
		// 设置Marker覆盖物的点击事件监听者
		mBaiduMap.setOnMarkerClickListener(this);
		if(mOverlayOptionList == null){
			mOverlayOptionList = new ArrayList<OverlayOptions>();
		}
		// mOverlayList has no initializer, so this is where it gets its list.
		if(mOverlayList == null){
			mOverlayList = new ArrayList<Overlay>();
		}
	}

	/**
	 * 设置标注覆盖物列表
	 */
	public void setOverlayOptions(List<OverlayOptions> overlayOptions) {
		// Stores the caller's list itself, so removeFromMap later empties the caller's list too. A
		// null list is skipped by addToMap and removeFromMap.
		mOverlayOptionList = overlayOptions;
	}

	/**
	 * 添加标注覆盖物
	 */
	public void addOverlayOptions(OverlayOptions overlayOptions) {
		// Replaces rather than appends: only one extra option is held. addToMap adds it after the
		// list, which puts its overlay last in mOverlayList.
		mOverlayOptions = overlayOptions;
	}

	public void clearOverlay() {
		// Does nothing unless an extra option is set. Afterwards addToMap no longer re-adds it.
		if (mOverlayOptions != null) {
			mOverlayOptions = null;
			// Assumes the last tracked overlay is the one from addOverlayOptions, which holds only
			// if addToMap ran after it. With an empty mOverlayList nothing is removed.
			if (!mOverlayList.isEmpty()) {
				mOverlayList.get(mOverlayList.size()-1).remove();
			}
		}
	}


	/**
	 * 这个函数返回将所有的覆盖物信息
	 */
	public List<OverlayOptions> getOverlayOptions() {
		return mOverlayOptionList;
	}

	/**
	 * 将所有Overlay 添加到地图上
	 */
	public final void addToMap() {
		if (mBaiduMap == null) {
			return;
		}
		if (getOverlayOptions() != null && getOverlayOptions() != mOverlayOptionList) {
			// getOverlayOptions returns this same list, so it is never appended to itself.
			mOverlayOptionList.addAll(getOverlayOptions());
		}
		// Each call adds every option again and appends the new overlays. Calling it twice without
		// removeFromMap therefore puts duplicates on the map.
		if (mOverlayOptionList != null && mOverlayOptionList.size() != 0) {
			for (OverlayOptions option : mOverlayOptionList) {
				mOverlayList.add(mBaiduMap.addOverlay(option));
			}
		}
		if (mOverlayOptions != null) {
			mOverlayList.add(mBaiduMap.addOverlay(mOverlayOptions));
		}
		// Runs only after every new overlay has been recorded, since it reads mOverlayList.
		zoomToSpan();
	}

	/**
	 * 将所有Overlay 添加到地图上，不进行聚焦
	 */
	public final void addToMap2() {
		// Same steps as addToMap, but the camera is left where it is.
		if (mBaiduMap == null) {
			return;
		}
		if (getOverlayOptions() != null && getOverlayOptions() != mOverlayOptionList) {
			mOverlayOptionList.addAll(getOverlayOptions());
		}
		if (mOverlayOptionList != null && mOverlayOptionList.size() != 0) {
			for (OverlayOptions option : mOverlayOptionList) {
				mOverlayList.add(mBaiduMap.addOverlay(option));
			}
		}
		if (mOverlayOptions != null) {
			mOverlayList.add(mBaiduMap.addOverlay(mOverlayOptions));
		}

	}

	/**
	 *
	 * 将所有Overlay 从地图上移除
	 */
	public final void removeFromMap() {
		if (mBaiduMap == null) {
			return;
		}
		// Removes each recorded overlay and then empties both lists. mOverlayOptions stays set, so
		// the next addToMap adds that option again. Polylines from drawMyRoute are not recorded
		// and stay on the map.
		for (Overlay mMarker : mOverlayList) {
			mMarker.remove();
			
		}
		if (mOverlayOptionList != null) {
			mOverlayOptionList.clear();
		}

		if (mOverlayList != null) {
			mOverlayList.clear();
		}
	}

	/**
	 * 绘制轨迹
	 * @param pointList
	 */
	public void drawMyRoute(List<MapCovering> pointList){
		// Requires a non-null list; an empty one returns at once, and one point draws nothing. The
		// polyline is not added to mOverlayList, so removeFromMap does not remove it.
		if (pointList.size()==0){
			return;
		}
		List<LatLng> list = new ArrayList<>();
		for(int i = 0; i<pointList.size(); i++){
			list.add(pointList.get(i).getPoint());
		}
		// 判断当没有位置信息点，不绘制线
		if(list.size()>=2){
			PolylineOptions polylineOptions = new PolylineOptions().color(-1436103424)
					.width(10).points(list);
			mBaiduMap.addOverlay(polylineOptions);
		}
	}

	/**
	 * 绘制多段轨迹
	 * @param pointList 轨迹集合点
	 * @param colorIndex 绘制轨迹颜色
	 */
	public void drawMyRoute(List<MapCovering> pointList,int colorIndex){
		if (pointList.size()==0){
			return;
		}
		List<LatLng> list = new ArrayList<>();
		for(int i = 0; i<pointList.size(); i++){
			list.add(pointList.get(i).getPoint());
		}
		// 判断当没有位置信息点，不绘制线
		if(list.size()>=2){
			// colorIndex is passed straight to the polyline as its colour value.
			PolylineOptions polylineOptions = new PolylineOptions().color(colorIndex)
					.width(10).points(list);
			mBaiduMap.addOverlay(polylineOptions);
		}
	}

	/**
	 * 对地图聚焦
	 */
	public void zoomToSpan() {
		if (mBaiduMap == null) {
			return;
		}
		// 判断是否有覆盖物，有进行地图聚焦
		if (mOverlayList.size() > 0) {
			// Only markers count toward the bounds; polylines and other overlays are ignored.
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (Overlay overlay : mOverlayList) {
				// 只按照marker 缩放
				if (overlay instanceof Marker) {
					builder.include(((Marker) overlay).getPosition());
				}
			}
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
			// Applied after the bounds fit, this widens the view by one zoom level around the
			// fitted markers.
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
		}
	}

	/**
	 * 地址和时间气泡
	 * @param context
	 * @param clikMarker
	 * @param position
	 * @param time
	 */
	public void showTextWindon(Context context, Marker clikMarker, String position, String time) {
		// All four arguments must be non-null; otherwise an error is logged and nothing is shown.
		if (context!=null&&clikMarker!=null&&position!=null&&time!=null){
			View itemView = LayoutInflater.from(context).inflate(R.layout.item_location_time, null);
			TextView pos = (TextView) itemView.findViewById(R.id.item_position);
			TextView checktime = (TextView) itemView.findViewById(R.id.item_time);
			pos.setText(position);
			// Example: a time containing "不显示" anywhere shows "暂未送达" instead; "08:30" shows "时间:
			// 08:30".
			if (time.indexOf("不显示") != -1){
				checktime.setText("暂未送达");
			}else {
				checktime.setText("时间: " + time);
			}
			InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
				@Override
				public void onInfoWindowClick() {
					mBaiduMap.hideInfoWindow();
				}
			};
			//获取marker的经纬度
			LatLng ll = clikMarker.getPosition();
			//生成infoWindow
			InfoWindow window = new InfoWindow(BitmapDescriptorFactory.fromView(itemView),ll,-47,listener);
			// The inflated layout becomes a bitmap anchored at the marker with a y offset of -47,
			// and tapping it hides the window.
			mBaiduMap.showInfoWindow(window);
		}else {
			Log.e(TAG, "参数值为null");
		}
	}


	/**
	 * 覆盖物的Item点击接口
	 */
	public interface  OnItemMarkerClick {
		void onMarkerClick(Marker marker);
	};

	private OnItemMarkerClick mOnItemMarkerClick = null;

	public OnItemMarkerClick getOnItemMarkerClick() {
		return mOnItemMarkerClick;
	}
	public void setOnItemMarkerClick(OnItemMarkerClick onItemMarkerClick) {
		mOnItemMarkerClick = onItemMarkerClick;
	}

	/**
	 * 覆盖物的点击事件
	 */
	@Override
	public boolean onMarkerClick(final Marker marker) {
		// The callback is optional. The method returns false after notifying it, so the click is
		// not reported as handled.
		if (mOnItemMarkerClick != null) {
			mOnItemMarkerClick.onMarkerClick(marker);
		}
		return false;
	}
	@Override
	public boolean onPolylineClick(Polyline polyline) {
		// Polyline clicks do nothing here and are not reported as handled.
		return false;
	}


}
