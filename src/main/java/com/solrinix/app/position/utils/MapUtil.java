/*
 * Wraps one BaiduMap to draw a recorded route as a polyline with start and end markers, to drop
 * plain or labelled point markers, and to move the camera to a point or to the device location.
 * drawMyRoute stores the point list and addStartEndPoint stores the two time strings. Two places
 * read these fields later. The marker click listener reverse-geocodes the first or last route
 * point to build an info window. addMarkerOverlay(LatLng) wipes the map and redraws the stored
 * route before placing a new marker. Click handling works only after addStartEndPoint has
 * registered the listener on the map.
 */
package com.solrinix.app.position.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class MapUtil{

    private static final String TAG = "MapUtil";
    private Context mContext;
    /**
     * The map taken from the MapView at construction; every drawing and camera call goes through
     * it.
     */
    private BaiduMap baidumap;



    /**
     * Removes every overlay on the map, including the route and the start and end markers. The
     * stored pointList and times are kept, so a later addMarkerOverlay(LatLng) can still redraw
     * the route.
     */
    public void clear(){
        baidumap.clear();
    }


    public MapUtil(Context context,MapView mapView){
        mContext = context;
        baidumap = mapView.getMap();
    }



    /**
     * Last marker options built by either addMarkerOverlay overload. Once it is non-null, the next
     * single-point call clears the map and redraws before adding its marker.
     */
    private OverlayOptions options;
    /**
     * One descriptor is decoded per instance and reused for every plain marker.
     */
    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_marke);
    //添加根据经纬度得到地理名称 用于覆盖物infowindow显示
    String addressStart = "没有找到检索结果";
    /**
     * addressStart and addressEnd hold the latest geocoded addresses. Each is overwritten just
     * before it is put into an info window, so these initial texts are not shown by the paths
     * below.
     */
    String addressEnd = "没有找到检索结果";

    // 添加marker覆盖物
    public void addMarkerOverlay(LatLng point){
        // Example: the first call, with options null, only adds the marker. A second call clears
        // the map, redraws the route stored by drawMyRoute and its start and end markers with
        // mStartInfo and mEndInfo, and then adds the new marker, so only the latest such marker
        // sits on the route. Labelled markers from the other overload are wiped by this clear too.
        if(options != null){
            baidumap.clear();
            if (pointList != null && !pointList.isEmpty()){
                drawMyRoute(pointList);
                // Only reached with a non-empty stored route; an empty list draws nothing and
                // adds no start/end markers.
                LatLng startPoint = pointList.get(0);
                String startTime = mStartInfo;
                LatLng endPoint = pointList.get(pointList.size()-1);
                String endTime = mEndInfo;
                addStartEndPoint(startPoint, startTime, endPoint, endTime);
            }
        }
        // 定义Maker坐标点
        // 构建MarkerOption，用于在地图上添加Marker
        options = new MarkerOptions().position(point).icon(bitmap).zIndex(6).draggable(true);
        // 在地图上添加Marker，并显示
        baidumap.addOverlay(options);
    }


    /**
     * 地图覆盖物中添加自定义布局文本
     * @param point
     * @param name
     */
    public void addMarkerOverlay(LatLng point,String name){
        // Inflates item_map_place, sets its name text and turns the view into a bitmap icon. This
        // marker is not draggable and does not clear the map. It does set options, so the next
        // addMarkerOverlay(LatLng) call takes the clear-and-redraw path.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_map_place, null);
        TextView nameView = (TextView) itemView.findViewById(R.id.item_name);
        nameView.setText(name);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(itemView);
        options = new MarkerOptions().position(point).icon(descriptor).zIndex(6).draggable(false);
        baidumap.addOverlay(options);
    }

    // 定位到某个位置
    public void moveCenter(LatLng latLng){
        // Jumps to the point without animation and at a fixed zoom of 20.
        MapStatusUpdate mapStatusUpdate =  MapStatusUpdateFactory.newMapStatus
                (new MapStatus.Builder().target(latLng).zoom(20).build());
        baidumap.setMapStatus(mapStatusUpdate);
    }


    // 定义地图显示更新我自己的位置设置显示的数据
    public void updateLocation(BDLocation location) {
        // Feeds the location layer with the fix's accuracy radius, a fixed direction of 100 and
        // the fix coordinates. It then animates the map centre to the same point without changing
        // the zoom.
        MyLocationData data = new MyLocationData.Builder().accuracy(location.getRadius())
                .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        baidumap.setMyLocationData(data);

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
        baidumap.animateMapStatus(mapStatusUpdate);
    }


    private List<LatLng> pointList;
    /**
     * Requires a non-null list, and keeps the reference rather than a copy. The click listener and
     * addMarkerOverlay(LatLng) therefore read whatever the caller's list holds later. A list of 0
     * or 1 point is stored but draws nothing; 2 or more draw one polyline of width 10 in a fixed
     * colour. Each call adds another polyline without removing earlier ones.
     */
    public void drawMyRoute(List<LatLng> pointList){
        this.pointList = pointList;
        // 判断当没有位置信息点，不绘制线
        if(this.pointList.size()>=2){
            PolylineOptions polylineOptions = new PolylineOptions().color(-1436103424)
                    .width(10).points(this.pointList);
            baidumap.addOverlay(polylineOptions);
        }
    }


    /**
     * Time texts given to addStartEndPoint; they are shown in the info windows and reused when
     * addMarkerOverlay(LatLng) redraws the route.
     */
    String mStartInfo;
    String mEndInfo;
    /**
     * Markers returned by addOverlay; the click listener compares only their z-index values.
     */
    Marker mStartMarker;
    Marker mEndMarker;
    // 给轨迹添加起始点标记覆盖物icon_point_start
    public void addStartEndPoint(LatLng start,String startTime, LatLng end,String endTime){
        // 添加起点
        // 定义Maker坐标点
        BitmapDescriptor startDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_point_start);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions startOption = new MarkerOptions();
        startOption.position(start);
        startOption.icon(startDescriptor);
        // The z-index values, 1 for start and 2 for end, are how the click listener tells the two
        // markers apart. Any marker with z-index 1 or 2 takes the same branch, and the plain and
        // labelled markers at 6 match neither.
        startOption.zIndex(1);
        mStartMarker = (Marker) baidumap.addOverlay(startOption);
        mStartInfo = startTime;

        // 添加终点
        // 定义Maker坐标点
        BitmapDescriptor endDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_point_end);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions endOption = new MarkerOptions().position(end).icon(endDescriptor).zIndex(2);
        // 在地图上添加Marker，并显示
        mEndMarker = (Marker) baidumap.addOverlay(endOption);
        mEndInfo = endTime;

        // 设置标记覆盖物监听器
        baidumap.setOnMarkerClickListener(mOnMarkerClickListener);
    }

    // 定义标记覆盖物的点击事件监听器
    private BaiduMap.OnMarkerClickListener mOnMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        // Start clicks reverse-geocode the first stored route point and end clicks the last, and
        // the result is shown in an info window with the time and address. Every marker click
        // returns true and so counts as handled, including clicks on markers that match neither
        // branch.
        @Override
        public boolean onMarkerClick(final Marker marker) {
            // 起点覆盖物点击事件
            if (marker.getZIndex() ==  mStartMarker.getZIndex()) {
                // A new GeoCoder is made on each click. Its result arrives asynchronously in the
                // listener set below, and the window is anchored at the clicked marker, not at the
                // geocoded point.
                GeoCoder mStartPositionCoder = GeoCoder.newInstance();
                ReverseGeoCodeOption startReverseGeoCodeOption = new ReverseGeoCodeOption();
                startReverseGeoCodeOption.location(pointList.get(0));
                mStartPositionCoder.reverseGeoCode(startReverseGeoCodeOption);
                mStartPositionCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        // A failed or empty search only writes a log line, and no window appears.
                        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                            Log.e(TAG,"没有找到检索结果");
                        } else {
                            addressStart = result.getAddress();
                            TextView textView=new TextView(mContext);
                            // Example: mStartInfo "" gives just "起点". "08:30" gives three lines:
                            // the label, 时间:08:30, and 地址: followed by the address. Only an empty
                            // string selects the short form; a null time goes to the long form.
                            if ("".equals(mStartInfo)){
                                textView.setText("起点");
                            }else {
                                textView.setText("起点\n"+"时间:"+mStartInfo+"\n地址:"+addressStart);}
                            textView.setTextColor(Color.BLACK);
                            textView.setGravity(Gravity.LEFT);
                            textView.setBackgroundResource(R.color.translucent_white);
                            textView.setPadding(5,5,5,5);
                            InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener(){
                                @Override
                                public void onInfoWindowClick() {
                                    baidumap.hideInfoWindow();
                                }
                            };
                            LatLng ll = marker.getPosition();
                            // The text view becomes a bitmap shown at the marker with a y offset
                            // of -47; tapping the window hides it. The window is also kept in
                            // mInfoWindow.
                            mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(textView),ll,-47,listener);
                            baidumap.showInfoWindow(mInfoWindow);
                        }
                    }

                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult result) {
                        // Builds the same window as the reverse path if a forward geocode result
                        // reaches this listener.
                        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                            Log.e(TAG,"没有找到检索结果");
                        } else {
                            addressStart = result.getAddress();
                            TextView textView=new TextView(mContext);
                            if ("".equals(mStartInfo)){
                                textView.setText("起点");
                            }else {
                                textView.setText("起点\n"+"时间:"+mStartInfo+"\n地址:"+addressStart);}
                            textView.setTextColor(Color.BLACK);
                            textView.setGravity(Gravity.LEFT);
                            textView.setBackgroundResource(R.color.translucent_white);
                            textView.setPadding(5,5,5,5);
                            InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener(){
                                @Override
                                public void onInfoWindowClick() {
                                    baidumap.hideInfoWindow();
                                }
                            };
                            LatLng ll = marker.getPosition();
                            mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(textView),ll,-47,listener);
                            baidumap.showInfoWindow(mInfoWindow);
                        }
                    }
                });
            } else if (marker.getZIndex() ==  mEndMarker.getZIndex()){ //终点覆盖物点击事件
                // Mirrors the start branch, but for the last point of the stored route.
                GeoCoder mEndPositionCoder = GeoCoder.newInstance();
                ReverseGeoCodeOption endReverseGeoCodeOption = new ReverseGeoCodeOption();
                endReverseGeoCodeOption.location(pointList.get(pointList.size()-1));
                mEndPositionCoder.reverseGeoCode(endReverseGeoCodeOption);
                mEndPositionCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                            Log.e(TAG,"没有找到检索结果");
                        } else {
                            addressEnd = result.getAddress();
                            TextView textView=new TextView(mContext);
                            if ("".equals(mEndInfo)){
                                textView.setText("终点");
                            }else {
                                textView.setText("终点"+"\n"+"时间:"+mEndInfo+"\n"+"地址:"+addressEnd);}
                            textView.setTextColor(Color.BLACK);
                            textView.setGravity(Gravity.LEFT);
                            textView.setBackgroundResource(R.color.translucent_white);
                            textView.setPadding(5,5,5,5);
                            // The end window uses the TextView itself rather than a bitmap, so
                            // taps are caught by this view listener instead of an InfoWindow
                            // listener.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    baidumap.hideInfoWindow();
                                }
                            });
                            LatLng ll = marker.getPosition();
                            mInfoWindow = new InfoWindow(textView,ll,-47);
                            baidumap.showInfoWindow(mInfoWindow);
                        }
                    }

                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult result) {
                        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                            Log.e(TAG,"没有找到检索结果");
                        } else {
                            addressEnd = result.getAddress();
                            TextView textView=new TextView(mContext);
                            if ("".equals(mEndInfo)){
                                textView.setText("终点");
                            }else {
                                textView.setText("终点"+"\n"+"时间:"+mEndInfo+"\n"+"地址:"+addressEnd);}
                            textView.setTextColor(Color.BLACK);
                            textView.setGravity(Gravity.LEFT);
                            textView.setBackgroundResource(R.color.translucent_white);
                            textView.setPadding(5,5,5,5);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    baidumap.hideInfoWindow();
                                }
                            });
                            LatLng ll = marker.getPosition();
                            mInfoWindow = new InfoWindow(textView,ll,-47);
                            baidumap.showInfoWindow(mInfoWindow);
                        }
                    }
                });
            }
            return true;
        }
    };
    /**
     * The last info window shown by either branch, replaced on each successful lookup.
     */
    InfoWindow mInfoWindow;

    public MarkerClickListener getMarkerClickListener() {
        return mMarkerClickListener;
    }

    public void setMarkerClickListener(MarkerClickListener markerClickListener) {
        mMarkerClickListener = markerClickListener;
    }

    private MarkerClickListener mMarkerClickListener = null;

    public interface MarkerClickListener{
        void onMarkerClick(Marker marker);
    }
}
