/*
 * Shows one past sign-in record as read-only. The record arrives serialized in the launching
 * Intent: its address and remark fill the text views, and its GPS point centres a Baidu map that
 * carries a single marker. The record id is then sent to the server. The reply comes back through
 * MyOnResponseListener, which turns the returned image list into grid cells; tapping a cell opens
 * PhotoActivity. The map's pause, resume and destroy calls are passed on from the matching
 * activity lifecycle methods.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClientDetailInfo;
import com.solrinix.app.bean.SignHistoryBackBean;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.photo.utils.UploadImageAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryDetailActivity extends BaseActivity {
    @ViewInject(R.id.et_signin_message)
    private EditText etSignInMessage;

    @ViewInject(R.id.grid_upload_pictures)
    private GridView uploadGridView;

    /**
     * Filled only by the image response, and shared by the adapter and the click listener, so a
     * grid position indexes straight into it. Because responses add to it with addAll, a second
     * reply would append to the images already shown.
     */
    private LinkedList<ClientDetailInfo.ImageBackBean> dataList = new LinkedList<ClientDetailInfo.ImageBackBean>();

    private UploadImageAdapter adapter;

    @ViewInject(R.id.tv_message)
    private TextView address;

    @ViewInject(R.id.ll_signin_operate)
    private LinearLayout layout;

    @ViewInject(R.id.ll_location)
    private LinearLayout llLocation;

    private BaiduMap mBaiduMap;

    private MapView mMapView;

    private MyOnResponseListener myOnResponseListener;


    /**
     * Passes the clicked image's path and tag to the viewer; every entry loaded here has tag 3.
     */
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            Intent intent = new Intent(HistoryDetailActivity.this, PhotoActivity.class);
            intent.putExtra("IMAGEPATH", dataList.get(position).getImg());
            intent.putExtra("TAG", dataList.get(position).getTag());
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_singin);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Must run after initContentView and before initData, because initData reads the annotated
        // views. The MapView is looked up by hand and is not injected.
        ViewUtils.inject(this);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mMapView.setVisibility(View.VISIBLE);
        initData();
    }

    /**
     * 获取签到历史图片信息
     */

    private void getImageView(String id) {

        // Posts the token, the shop company id (null becomes an empty string) and the record id.
        // The reply reaches the listener that initData registered on netUtil.
        String url = base_url
                + "/ComPersonnelSignInAction.do?method=searchOneRecordByAndroid";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);//登录标识
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);

        netUtil.getNetGetRequest(url, params);

    }

    private void initData() {

        // Operation controls are hidden because this screen only displays a finished record.
        mRadioGroup.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);

        mTextViewTitle.setText("签到历史详情");

        // Registered before getImageView is called, so the response already has somewhere to go.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llLocation.getLayoutParams();


        // The map container gets half the screen height, for example 960 on a 1920-pixel-tall
        // screen.
        params.height = ImageUtils.getHeight(this) / 2;
        params.weight = ImageUtils.getWidth(this);
        llLocation.setLayoutParams(params);

        // Requires a "hisDatasEntity" extra; if it is missing, hisDatas is null and the next line
        // throws.
        SignHistoryBackBean.HisDatasEntity hisDatas = (SignHistoryBackBean.HisDatasEntity) getIntent().getSerializableExtra("hisDatasEntity");
        String addressStr = hisDatas.getAddress();
        address.setText(addressStr);

        // Both a null remark and an empty remark show the placeholder text.
        if (TextUtils.isEmpty(hisDatas.getRemark())) {
            etSignInMessage.setText("暂无签到备注信息");
        } else {
            String message = hisDatas.getRemark();
            etSignInMessage.setText(message);
        }

        // Disabled so the remark cannot be edited; it stays visible.
        etSignInMessage.setEnabled(false);


        double gpsLatitude = hisDatas.getGpsLatitude();
        double gpsLongitude = hisDatas.getGpsLongitude();

        // Must come before showMap, because it is what assigns mBaiduMap.
        setMapConfig();
        showMap(gpsLatitude, gpsLongitude);

        getImageView(hisDatas.getId());
    }

    /**
     * 初始化百度地图
     */
    private void setMapConfig() {
        mBaiduMap = mMapView.getMap();
        UiSettings settings = mBaiduMap.getUiSettings();
        // Tilt and rotation are off and the zoom and scale controls are hidden, so the map stays a
        // flat, north-up view.
        settings.setOverlookingGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
    }

    /**
     * 显示百度地图
     */
    private void showMap(double latitude, double longitude) {
        LatLng cenpt = new LatLng(latitude, longitude);

        mBaiduMap.setMyLocationEnabled(true);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 20 frames the sign-in spot at close street level.
        builder.target(cenpt).zoom(20.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marke);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(cenpt).icon(
                bitmap);
        // The marker sits on the same point the camera was animated to.
        mBaiduMap.addOverlay(option);
    }


    @Override
    public void onClick(View v) {
        // Taps that come too quickly after an earlier one are dropped before any dispatch.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            // Confirming the alert closes the dialog and then finishes every tracked activity.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            default:
                break;
        }
    }


    class MyOnResponseListener implements
            NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String values) {
            // Once the activity is closing, the reply is ignored so no dialog or view is touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();

            try {
                JSONObject jsonObject = new JSONObject(result);

                // Only state "1" counts as success; any other state shows the server's message
                // text.
                if (jsonObject.getString("state").equals("1")) {

                    JSONArray array = jsonObject.getJSONArray("imgArray");


                    // An empty array leaves the grid without an adapter, so it shows no cells.
                    if (array.length()>0){
                        List<ClientDetailInfo.ImageBackBean> imageBackBeans =
                                new ArrayList<ClientDetailInfo.ImageBackBean>();


                        for (int i = 0; i < array.length(); i++) {

                            JSONObject jsonObject1 = array.getJSONObject(i);

                            ClientDetailInfo.ImageBackBean imageBackBean = new ClientDetailInfo.ImageBackBean();
                            imageBackBean.setImg(jsonObject1.getString("img"));
                            imageBackBean.setImgId(jsonObject1.getString("imgId"));
                            // Every image gets tag 3, and the click listener forwards that tag to
                            // PhotoActivity.
                            imageBackBean.setTag(3);

                            imageBackBeans.add(imageBackBean);

                        }

                        dataList.addAll(imageBackBeans);
                        adapter = new UploadImageAdapter(HistoryDetailActivity.this, dataList);
                        uploadGridView.setAdapter(adapter);
                        uploadGridView.setOnItemClickListener(mItemClick);
                    }


                } else {
                    ZCUtils.showMsg(HistoryDetailActivity.this, jsonObject.getString("message"));
                }
            } catch (Exception e) {
                // Any exception here, including a missing key or malformed JSON, is reported as a
                // login timeout. The alertDialog null check builds the dialog only once.
                if (alertDialog == null) {
                    showAlertDialog();

                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    // This OK handler replaces the onClick case, so it skips the dismiss step and
                    // only finishes all activities.
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String values) {
            myProgressDialog.dismiss();
            // The failure text is matched by substring. "timed out" or "TimeoutException" gives a
            // retry hint, "refused" suggests checking the server, and any other text is shown raw.
            if (result.contains("timed out")
                    || result.contains("TimeoutException")) {
                ZCUtils.showMsg(HistoryDetailActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(HistoryDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(HistoryDetailActivity.this, result);
            }
        }
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity, following the MapView lifecycle contract.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        // The map is destroyed before super.onDestroy, matching the order used in onPause and
        // onResume.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
