/*
 * Shows an order's logistics track on a Baidu map. onViewCreated binds the map view, reads the
 * order arguments, registers the map, marker and network listeners, then requests freight info
 * when connected. The response handler stores the entries in mDataBean and, for each one, either
 * draws its coordinate track directly or, when its send sign is "0", geocodes the client address
 * first and draws the track joined to that location. All markers and routes go through one shared
 * OverlayManager, and tapping a marker reverse-geocodes its position into an info window.
 */
package com.solrinix.app.client.fragment;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.bean.ClientLookWlBean;
import com.solrinix.app.position.bean.MapCovering;
import com.solrinix.app.position.utils.OverlayManager;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 物流轨迹
 */
public class ClientLogisticsMapFragment extends BaseFragment {

    /**
     * Used both as the log tag and as the name returned by getFragmentName.
     */
    public static final String TAG = "ClientLogisticsMap"; //TAG
    private String getLogUrl; //查询物流接口
    private MapView mMvMap;
    private OverlayManager mOverlayManager;
    /**
     * Main order id, sent as "id" in getData; when it is null or empty no request is made and the
     * map stays without overlays.
     */
    private String id;
    private String clientInStoreOrderId;
    /**
     * Replaced in initData by the argument value, which is null if the Bundle lacks the key.
     */
    private String outStoreState = "";
    /**
     * Starts empty and is replaced by each successful response; the geocode callbacks read it
     * later to find entries whose client address matches.
     */
    private List<ClientLookWlBean.DataBean> mDataBean = new ArrayList<>();

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_client_logistics_map, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first, since initData builds the OverlayManager from the map view
        // found there.
        initView(view);

        initData();

        //监听事件
        setListener();

        // The network listener is registered by setListener before getData starts, so the response
        // reaches mOnResponseNetFinishListener.
        judgeNetWork();
        //请求数据
        if (isConnected) {
            getData();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        mMvMap = (MapView) view.findViewById(R.id.mvMap);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Every marker and route in this fragment is drawn through this one manager, which is
        // bound to this map.
        mOverlayManager = new OverlayManager(mMvMap.getMap());

        // The fragment must be created with an arguments Bundle; initData dereferences it without
        // a null check, and a missing key gives null.
        Bundle arguments = getArguments();
        id = arguments.getString("id");//主订单id
        clientInStoreOrderId = arguments.getString("clientInStoreOrderId");//提货单id
        outStoreState = arguments.getString("outStoreState");

        getLogUrl = base_url + "/PhoneClientOrderQueryAction.do?method=phonePagedQueryFreightInfoByClient"; //查询物流接口

    }

    /**
     * 监听事件
     */
    private void setListener() {
        // zoomToSpan runs only after the map reports that it has loaded.
        mMvMap.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mOverlayManager.zoomToSpan();
            }
        });

        // A tap takes the reverse path of getAddressOrCoder (marker set, address null), whose
        // result is shown in a text window titled with the marker's title.
        mOverlayManager.setOnItemMarkerClick(new OverlayManager.OnItemMarkerClick() {
            @Override
            public void onMarkerClick(Marker marker) {
                getAddressOrCoder(marker, null);
            }
        });
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Builds up to three markers, skipping any null covering: start icon, car icon, end icon, each
     * at zIndex 9, not draggable, and titled with the covering's time, which later shows in the
     * tap window. All of them are handed to the overlay manager in one setOverlayOptions and
     * addToMap pair.
     */
    private void drawMark(MapCovering sCovering, MapCovering mCovering, MapCovering eCovering) {
        // 定义Maker坐标点
        List<OverlayOptions> options = new ArrayList<>();
        if (sCovering != null) {
            // 构建Marker覆盖物
            BitmapDescriptor bitmap = BitmapDescriptorFactory.
                    fromResource(R.drawable.icon_point_start);
            MarkerOptions option = new MarkerOptions().
                    position(sCovering.getPoint()).icon(bitmap).zIndex(9).draggable(false);
            option.title(sCovering.getTime());
            options.add(option);
        }

        if (mCovering != null) {
            // 构建Marker覆盖物
            BitmapDescriptor bitmap = BitmapDescriptorFactory.
                    fromResource(R.drawable.icon_point_car);
            MarkerOptions option2 = new MarkerOptions().
                    position(mCovering.getPoint()).icon(bitmap).zIndex(9).draggable(false);
            option2.title(mCovering.getTime());
            options.add(option2);
        }

        if (eCovering != null) {
            // 构建Marker覆盖物
            BitmapDescriptor bitmap = BitmapDescriptorFactory.
                    fromResource(R.drawable.icon_point_end);
            MarkerOptions option3 = new MarkerOptions().
                    position(eCovering.getPoint()).icon(bitmap).zIndex(9).draggable(false);
            // An end point with a null or empty time gets a placeholder title made of fixed text
            // and the current date string.
            if (eCovering.getTime() == null || "".equals(eCovering.getTime())) {
                option3.title("不显示" + new Date().toString());
            } else {
                option3.title(eCovering.getTime());
            }
            options.add(option3);
        }

        //将marker添加到地图上
        mOverlayManager.setOverlayOptions(options);
        mOverlayManager.addToMap();
    }

    /**
     * Makes one marker per location, with the index choosing the icon: 4 points give start, car,
     * car, end; 2 points give start, end; 1 point gives only start, because i == 0 is tested
     * before the last-index case. An empty list still passes an empty options list to the manager.
     */
    private void drawMarkNew(List<ClientLookWlBean.DataBean.LocationEntity> list) {

        //获取到集合数量，即为大头针个数
        // 定义Maker坐标点
        List<OverlayOptions> options = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            String lat = list.get(i).getLatitude();
            String lon = list.get(i).getLongitude();
            String time = list.get(i).getDatetime();

            MapCovering mapCovering = new MapCovering();
            // Double.valueOf throws NumberFormatException for non-numeric text and
            // NullPointerException for null, which ends the whole loop.
            mapCovering.setPoint(new LatLng(Double.valueOf(lat), Double.valueOf(lon)));
            mapCovering.setTime(time);

            if (i == 0) {//第一个
                // 构建Marker覆盖物
                BitmapDescriptor bitmap = BitmapDescriptorFactory.
                        fromResource(R.drawable.icon_point_start);
                MarkerOptions option = new MarkerOptions().
                        position(mapCovering.getPoint()).icon(bitmap).zIndex(9).draggable(false);
                option.title(mapCovering.getTime());
                options.add(option);
            } else if (i == list.size() - 1) {//最后一个
                // 构建Marker覆盖物
                BitmapDescriptor bitmap = BitmapDescriptorFactory.
                        fromResource(R.drawable.icon_point_end);
                MarkerOptions option3 = new MarkerOptions().
                        position(mapCovering.getPoint()).icon(bitmap).zIndex(9).draggable(false);
                if (mapCovering.getTime() == null || "".equals(mapCovering.getTime())) {
                    option3.title("不显示" + new Date().toString());
                } else {
                    option3.title(mapCovering.getTime());
                }
                options.add(option3);
            } else {//中间点
                // 构建Marker覆盖物
                BitmapDescriptor bitmap = BitmapDescriptorFactory.
                        fromResource(R.drawable.icon_point_car);
                MarkerOptions option2 = new MarkerOptions().
                        position(mapCovering.getPoint()).icon(bitmap).zIndex(9).draggable(false);
                option2.title(mapCovering.getTime());
                options.add(option2);
            }
        }

        //将marker添加到地图上
        mOverlayManager.setOverlayOptions(options);
        mOverlayManager.addToMap();
    }


    /**
     * 画轨迹
     *
     * @param list
     */
    private void draw(List<ClientLookWlBean.DataBean.LocationEntity> list, LatLng latLng) {


        // The early return on an empty list keeps the size() - 1 lookups below from reaching index
        // -1.
        if (list.size() == 0) {
            return;
        }

        // Each location becomes a MapCovering in list order, so the blue route joins the points in
        // the order the server sent them.
        List<MapCovering> mapCoverings = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String lat = list.get(i).getLatitude();
                String lon = list.get(i).getLongitude();

                LatLng latLng1 = new LatLng(Double.valueOf(lat), Double.valueOf(lon));

                MapCovering mapCovering = new MapCovering();
                mapCovering.setPoint(latLng1);
                mapCovering.setTime(list.get(i).getDatetime());
                mapCoverings.add(mapCovering);
            }
        }

        mOverlayManager.drawMyRoute(mapCoverings, 0xAA31B2EE);//蓝色

        // With a target point, a separate two-point red segment runs from the track's last point
        // to it; getAddressOrCoder passes the Baidu-geocoded client location here, while other
        // callers pass null and get only the blue track.
        if (latLng != null) {
            List<MapCovering> lastCoverings = new ArrayList<>();
            String lat = list.get(list.size() - 1).getLatitude();
            String lon = list.get(list.size() - 1).getLongitude();

            LatLng last = new LatLng(Double.valueOf(lat), Double.valueOf(lon));

            MapCovering mapCovering = new MapCovering();
            mapCovering.setPoint(last);
            mapCovering.setTime(list.get(list.size() - 1).getDatetime());
            lastCoverings.add(mapCovering);


            MapCovering centerCovering = new MapCovering();
            centerCovering.setPoint(latLng);
            lastCoverings.add(centerCovering);

            mOverlayManager.drawMyRoute(lastCoverings, 0xAAD03021);//红色
        }
    }

    /**
     * search
     *
     * @param cityName
     * @return
     */

    public GeoPoint getGeoPointBystr(String cityName) {
        // Resolves a place name through the platform Geocoder with Locale.CHINA and at most one
        // result. It returns null for a null name, an empty result list or an IOException.
        GeoPoint geoPoint = null;
        if (cityName != null) {
            Geocoder geocoder = new Geocoder(getActivity(), Locale.CHINA);
            try {
                // getFromLocationName is synchronous, so the lookup blocks whichever thread calls
                // this method.
                List<Address> addressList = geocoder.getFromLocationName(cityName, 1);
                if (!addressList.isEmpty()) {
                    Address address = addressList.get(0);
                    double locationx = address.getLatitude();
                    double locationy = address.getLongitude();
                    System.out.println("经度：" + locationx);
                    System.out.println("纬度：" + locationy);
                    // GeoPoint holds millionths of a degree, so 39.9 is kept as 39900000. The
                    // labels printed above are swapped: latitude is printed as 经度 and longitude
                    // as 纬度.
                    geoPoint = new GeoPoint((int) (locationx * 1E6), (int) (locationy * 1E6));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return geoPoint;
    }

    /**
     * The arguments choose the path: marker with null address asks for the address of the marker's
     * position, null marker with an address geocodes that address and draws the matching tracks,
     * and any other combination sends no request.
     */
    private void getAddressOrCoder(Marker marker, String address) {
        // 反Geo搜索
        GeoCoder mCoder = GeoCoder.newInstance();
        if (marker != null && address == null) {
            ReverseGeoCodeOption option = new ReverseGeoCodeOption();
            option.location(marker.getPosition());
            mCoder.reverseGeoCode(option);
        }


        //根据地址获取经纬度
        if (marker == null && address != null) {
            // The first whitespace-separated token is the city and the rest are joined without
            // spaces, e.g. "Wuhan Hongshan Road1" gives city "Wuhan" and address "HongshanRoad1".
            String[] str = address.split("\\s+");
            String city = str[0];//地市
            String country = "";
            for (int i = 1; i < str.length; i++) {
                country += str[i];
            }
            GeoCodeOption geoCodeOption = new GeoCodeOption();
            geoCodeOption.city(city);
            geoCodeOption.address(country);
            // The geocode result arrives asynchronously through the listener registered below,
            // after the local drawing in this branch has already run.
            mCoder.geocode(geoCodeOption);

            List<ClientLookWlBean.DataBean.LocationEntity> mLocationBeanXL = new ArrayList<>();//坐标
            mLocationBeanXL.clear();
            String sendTime = "";
            // Collects the first coordinate of each entry that has this client address and a
            // non-empty track; sendTime keeps the send time of the last match. Two matching
            // entries give two start points, and then the geocoded point is appended as the end.
            for (int i = 0; i < mDataBean.size(); i++) {
                if (address.equals(mDataBean.get(i).getClientAddress()) && Mutils.listNoEmpty(mDataBean.get(i).getCoordinateList())) {
                    mLocationBeanXL.add(mDataBean.get(i).getCoordinateList().get(0));
                    sendTime = mDataBean.get(i).getSendTime();
                }
            }

            // The address is passed with single spaces removed, while the Baidu geocode above gets
            // city and remainder split apart. getGeoPointBystr returns null when nothing is found
            // or the phone has no geocoder; the track is then drawn by the Baidu geocode's answer
            // alone.
            GeoPoint geoPointBystr = getGeoPointBystr(address.replace(" ", ""));
            if (geoPointBystr != null) {
                // getLatitudeE6 and getLongitudeE6 hold millionths of a degree; they are written
                // back in degrees, as the track's own points are, such as "30.512345".
                double latitudeE6 = geoPointBystr.getLatitudeE6() / 1E6;
                double longitudeE6 = geoPointBystr.getLongitudeE6() / 1E6;


                ClientLookWlBean.DataBean.LocationEntity locationEntity = new ClientLookWlBean.DataBean.LocationEntity();
                locationEntity.setLatitude(latitudeE6 + "");
                locationEntity.setLongitude(longitudeE6 + "");
                locationEntity.setDatetime(sendTime);
                mLocationBeanXL.add(locationEntity);


                // Draws markers and a blue route from the collected start points to the address
                // point, with no red segment.
                drawMarkNew(mLocationBeanXL);
                draw(mLocationBeanXL, null);
            }

        }


        // 设置地理编码检索监听者
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // On a failed or empty geocode, each matching entry's full track is redrawn in
                // blue without the red extension.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Log.e(TAG, "没有找到检索结果");
                    for (int i = 0; i < mDataBean.size(); i++) {
                        // address is non-null only on the forward path, the only path that calls
                        // geocode, so this equals call does not see null. Every entry with the
                        // same client address and a track is redrawn.
                        if (address.equals(mDataBean.get(i).getClientAddress()) && Mutils.listNoEmpty(mDataBean.get(i).getCoordinateList())) {

                            String sLat = mDataBean.get(i).getCoordinateList().get(0).getLatitude();
                            String sLon = mDataBean.get(i).getCoordinateList().get(0).getLongitude();
                            String sTime = mDataBean.get(i).getCoordinateList().get(0).getDatetime();

                            MapCovering sCovering = new MapCovering();
                            sCovering.setPoint(new LatLng(Double.valueOf(sLat), Double.valueOf(sLon)));
                            sCovering.setTime(sTime);

                            String eLat = mDataBean.get(i).getCoordinateList().get(mDataBean.get(i).getCoordinateList().size() - 1).getLatitude();
                            String eLon = mDataBean.get(i).getCoordinateList().get(mDataBean.get(i).getCoordinateList().size() - 1).getLongitude();
                            String eTime = mDataBean.get(i).getCoordinateList().get(mDataBean.get(i).getCoordinateList().size() - 1).getDatetime();

                            MapCovering eCovering = new MapCovering();
                            eCovering.setPoint(new LatLng(Double.valueOf(eLat), Double.valueOf(eLon)));
                            eCovering.setTime(eTime);

                            drawMarkNew(mDataBean.get(i).getCoordinateList());
                            draw(mDataBean.get(i).getCoordinateList(), null);
                        }
                    }
                } else {
                    // On success, each matching track is redrawn with a red segment from its last
                    // point to the geocoded location, e.g. a track ending at (30.51, 114.40)
                    // joined to (30.55, 114.35).
                    double dLat, dLot;
                    dLat = result.getLocation().latitude;
                    dLot = result.getLocation().longitude;

                    for (int i = 0; i < mDataBean.size(); i++) {
                        if (address.equals(mDataBean.get(i).getClientAddress()) && Mutils.listNoEmpty(mDataBean.get(i).getCoordinateList())) {

                            String sLat = mDataBean.get(i).getCoordinateList().get(0).getLatitude();
                            String sLon = mDataBean.get(i).getCoordinateList().get(0).getLongitude();
                            String sTime = mDataBean.get(i).getCoordinateList().get(0).getDatetime();

                            MapCovering sCovering = new MapCovering();
                            sCovering.setPoint(new LatLng(Double.valueOf(sLat), Double.valueOf(sLon)));
                            sCovering.setTime(sTime);

                            String eLat = mDataBean.get(i).getCoordinateList().get(mDataBean.get(i).getCoordinateList().size() - 1).getLatitude();
                            String eLon = mDataBean.get(i).getCoordinateList().get(mDataBean.get(i).getCoordinateList().size() - 1).getLongitude();
                            String eTime = mDataBean.get(i).getCoordinateList().get(mDataBean.get(i).getCoordinateList().size() - 1).getDatetime();

                            MapCovering eCovering = new MapCovering();
                            eCovering.setPoint(new LatLng(Double.valueOf(eLat), Double.valueOf(eLon)));
                            eCovering.setTime(eTime);

                            MapCovering mCovering = new MapCovering();
                            mCovering.setPoint(new LatLng(dLat, dLot));

                            drawMarkNew(mDataBean.get(i).getCoordinateList());
                            draw(mDataBean.get(i).getCoordinateList(), new LatLng(dLat, dLot));
                        }
                    }
                }
            }
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A failed reverse lookup is only logged, and no window opens.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Log.e(TAG, "没有找到检索结果");
                } else {
                    // The window shows the prefixed address together with the marker's title,
                    // which drawMarkNew set to that point's datetime.
                    String address = "位置: " + result.getAddress();
                    mOverlayManager.showTextWindon(mActivity, marker, address, marker.getTitle());
                }
            }
        });


        // This request is sent after the listener above is set, so its result reaches
        // onGetReverseGeoCodeResult.
        if (marker != null && address == null) {
            // 发起反地理编码请求(经纬度->地址信息)
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
            reverseGeoCodeOption.location(marker.getPosition());
            mCoder.reverseGeoCode(reverseGeoCodeOption);
        }


    }

    /**
     * 获取数据
     */
    private void getData() {
        // Sends tokenId, shopComId (null turned into "" by null2Length0), outStoreState and the
        // main order id as a GET request; the reply comes back through
        // mOnResponseNetFinishListener.
        RequestParams params;
        if (!TextUtils.isEmpty(id)) {
            //查询物流
            params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("outStoreState", outStoreState);
            params.addBodyParameter("id", id); //id是主订单ID
            netUtil.getNetGetRequest(getLogUrl, params);
        }
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {

            // Replies can arrive after the fragment is detached or its activity is closing;
            // returning here keeps getActivity from being used for dialogs or messages at that
            // point.
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }

            Log.i("返回结果", result);
            myProgressDialog.dismiss();

            try {
                // Gson yields null for an empty body, so responseBean.getState() then throws; that
                // exception, and any parse or number-format error below, lands in the catch that
                // shows the generic error message.
                final ClientLookWlBean responseBean = new Gson().fromJson(result, ClientLookWlBean.class);
                if ("1".equals(responseBean.getState())) {
                    if (Mutils.listNoEmpty(responseBean.getData())) {
                        // This assignment must come before the loop, because getAddressOrCoder and
                        // its geocode callbacks look up entries in mDataBean by client address.
                        mDataBean = responseBean.getData();

                        for (int i = 0; i < responseBean.getData().size(); i++) {
                            // Any entry with a blank or literal "null" client address, or with no
                            // coordinates, is skipped; the entries after it are still drawn.
                            if (responseBean.getData().get(i).getClientAddress()==null||"".equals(responseBean.getData().get(i).getClientAddress())||"null".equals(responseBean.getData().get(i).getClientAddress())||mDataBean.get(i).getCoordinateList()==null||mDataBean.get(i).getCoordinateList().size()==0){
                                continue;
                            }
                            // Only a send sign of exactly "0" takes the geocode path; any other
                            // value, including null, draws the stored track directly.
                            if ("0".equals(responseBean.getData().get(i).getSendAffirmSign())){ //商城提货
                                getAddressOrCoder(null, responseBean.getData().get(i).getClientAddress());
                            }else { //经销商送货或者快递
                                String sLat = mDataBean.get(i).getCoordinateList().get(0).getLatitude();
                                String sLon = mDataBean.get(i).getCoordinateList().get(0).getLongitude();
                                String sTime = mDataBean.get(i).getCoordinateList().get(0).getDatetime();

                                MapCovering sCovering = new MapCovering();
                                sCovering.setPoint(new LatLng(Mutils.string2double(sLat), Double.valueOf(sLon)));
                                sCovering.setTime(sTime);

                                String eLat = mDataBean.get(i).getCoordinateList().get(mDataBean.get(i).getCoordinateList().size() - 1).getLatitude();
                                String eLon = mDataBean.get(i).getCoordinateList().get(mDataBean.get(i).getCoordinateList().size() - 1).getLongitude();
                                String eTime = mDataBean.get(i).getCoordinateList().get(mDataBean.get(i).getCoordinateList().size() - 1).getDatetime();

                                MapCovering eCovering = new MapCovering();
                                eCovering.setPoint(new LatLng(Double.valueOf(eLat), Double.valueOf(eLon)));
                                eCovering.setTime(eTime);

                                // The direct path draws markers and the blue route only, with no
                                // red segment to the client address.
                                drawMarkNew(mDataBean.get(i).getCoordinateList());
                                draw(mDataBean.get(i).getCoordinateList(), null);
                            }
                        }
                    } else {
                        // A successful state with null or empty data shows a no-logistics-info
                        // message instead of drawing.
                        ZCUtils.showMsg(getActivity(), "暂无物流信息");
                    }
                } else {
                    // Any state other than "1" shows the server's own message.
                    ZCUtils.showMsg(getActivity(), responseBean.getMessage());

                }
            } catch (Exception e) {
                ZCUtils.showMsg(getActivity(), "查询物流信息错误");
            }
        }

        @Override
        public void onResponseFailure(String result, String tag) {

            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }

            myProgressDialog.dismiss();
            // The failure text is matched by substring: "timed out" or "TimeoutException" gives
            // the timeout message, "refused" gives the server-check message, and anything else is
            // shown as it is.
            if (result.contains("timed out")||result.contains("TimeoutException")) {
                ZCUtils.showMsg(getActivity(), "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(getActivity(), "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(getActivity(), result);
            }
        }
    };

}
