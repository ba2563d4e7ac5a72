/*
 * Records a field sign-in: it shows the current position on a map, takes photos that are each
 * uploaded as soon as they are picked, and finally posts the position, address parts, remark and
 * uploaded photo ids. Location fixes arrive in MyLocationListenner, which fills the coordinate and
 * address fields that onClick checks and signIn reads, while a handler restarts the location
 * client every ten seconds. Every request goes through the shared netUtil, and condition, set just
 * before each request, tells MyOnResponseListener whether the reply belongs to a photo save, a
 * photo delete or the sign-in. dataList backs the photo grid, and a null entry in it stands for
 * the add-photo cell.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.ClientDetailInfo;
import com.solrinix.app.bean.SigninBackBean;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.photo.utils.UploadImageAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * netUtil, tokenId, base_url, condition, isConnected and the progress and alert dialogs are not
 * declared here, so they are inherited from BaseActivity and shared by every request this screen
 * makes.
 */
@SuppressLint("SimpleDateFormat")
public class SignInActivity extends BaseActivity {
    /**
     * 基础地图
     */
    @ViewInject(R.id.bmapView)
    private MapView mMapView;
    @ViewInject(R.id.tv_message)
    private TextView mTextViewLocation;
    @ViewInject(R.id.btn_signin)
    private Button signin;
    @ViewInject(R.id.btn_history)
    private Button history;
    @ViewInject(R.id.grid_upload_pictures)
    private HeaderGridView uploadGridView;
    /*********网络请求类型**************/
    private final int SAVEIMG = 1;
    private final int DELETEIMG = 2;
    private final int SIGNIN = 3;
    /**
     * Backs the photo grid; setListener seeds it with a single null that the grid shows as the
     * add-photo cell, so a size of 1 means no photo has been uploaded yet.
     */
    private LinkedList<ClientDetailInfo.ImageBackBean> dataList = new LinkedList<>();
    /***********定位服务********************/
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /************地图*********************/
    BaiduMap mBaiduMap;
    BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Last fix as map data; it is only handed to the map when a sign-in starts, after location
     * updates are stopped.
     */
    private MyLocationData locData;
    /*************签到*************************/
    private double longitude = Double.MIN_VALUE;
    private double latitude = Double.MIN_VALUE;
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNumber = "";
    private String formatted_address;
    /**
     * Both are built in initData from base_url and used by saveImg and deleteImg.
     */
    private String saveImg_url, deletrImg_url;
    @ViewInject(R.id.et_signin_message)
    private EditText etSignInMessage;
    @ViewInject(R.id.ll_location)
    private LinearLayout llLocation;
    /******保存图片的地址****************************/
    private String filePath;
    /**
     * Grid position picked by a long-press; read when the delete request is built and again when
     * its reply removes that entry, and because grid positions map straight onto dataList indexes,
     * the null cell counts as a position.
     */
    private int operatorPosition;
    private UploadImageAdapter uploadImageAdapter;
    @ViewInject(R.id.tv_signin_hint)
    private TextView tvSignInHint;

    /**
     * Set from the sign-in reply; once true, long-press no longer offers to delete a photo.
     */
    private boolean isSuccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_singin);
//        获取单例对象，显示水印
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Fills the @ViewInject fields, so it has to run before initData and setListener, which
        // both read those views.
        ViewUtils.inject(this);
        initData();
        setListener();

    }

    private void setListener() {
        signin.setOnClickListener(this);
        history.setOnClickListener(this);
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        etSignInMessage.addTextChangedListener(new EditChangedListener());
        // Adds the add-photo cell before the adapter is created, so the grid starts with just that
        // cell.
        dataList.addLast(null);
        uploadImageAdapter = new UploadImageAdapter(this, dataList);
        uploadGridView.setAdapter(uploadImageAdapter);
        uploadGridView.setOnItemClickListener(mItemClick);
        uploadGridView.setOnItemLongClickListener(mItemLongClick);
    }

    private void initData() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("手机签到");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llLocation.getLayoutParams();
        // Gives the map area half the screen height.
        layoutParams.height = ImageUtils.getHeight(this) / 2;
        layoutParams.weight = ImageUtils.getWidth(this);
        llLocation.setLayoutParams(layoutParams);
//       地图初始化
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker));
        mBaiduMap.setMyLocationEnabled(true);
        try {
            // 定位初始化
            mLocClient = new LocationClient(getApplicationContext());
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setAddrType("all");// 返回的定位结果包含地址信息;
            mLocClient.setLocOption(option);
            // Photo save and delete share one action path and differ only in the method parameter.
            saveImg_url = base_url + "/ComPersonnelSignInAction.do?" + "method=" + "saveFileNew";
            deletrImg_url = base_url + "/ComPersonnelSignInAction.do?" + "method=" + "deleteFileNew";
            isPhotoAddress = true;
            mLocClient.registerLocationListener(myListener);
            // From here fixes reach MyLocationListenner, and each fix queues the ten-second
            // restart handled by handler.
            mLocClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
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
        //退出是时候关闭
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        myOnResponseListener = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the guard's window are dropped, which keeps a double tap from
        // sending two sign-ins.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_signin: {
                // Only the null add cell is left, so there is no photo to attach.
                if (dataList.size() == 1) {
                    ZCUtils.showMsg(this, "至少上传一张照片");
                    return;
                }
                myProgressDialog.show();
                judgeNetWork();
                if (isConnected) {
                    // Pending restarts are removed so the client, which is stopped below, is not
                    // started again by the handler.
                    handler.removeCallbacksAndMessages(null);
                    // With no fix yet the user is asked to confirm; that dialog text is also the
                    // key the btn_alert_ok branch matches to continue.
                    if (longitude == Double.MIN_VALUE || latitude == Double.MIN_VALUE) {
                        myProgressDialog.dismiss();
                        showAlertDialog();
                        mTextViewMsg.setText("定位失败,您确定继续签到吗？");
                        mButtonNO.setVisibility(View.VISIBLE);
                        mButtonOK.setText("确认");
                        mButtonNO.setText("取消");
                        return;
                    }
                    // A missing street number becomes "" so the joined address below does not gain
                    // the word null.
                    if (streetNumber == null) {
                        streetNumber = "";
                    }
                    // Coordinates arrived but no address did; the same prompt is shown, leaving
                    // the dialog buttons as showAlertDialog sets them.
                    if (province == null) {
                        myProgressDialog.dismiss();
                        showAlertDialog();
                        mTextViewMsg.setText("定位失败,您确定继续签到吗？");


                        return;

                    }
                    mMapView.setVisibility(View.VISIBLE);
                    mTextViewLocation.setVisibility(View.GONE);
                    // The address is the plain join of the parts, e.g. province "P", city "C",
                    // district "D", street "S", number "" gives "PCDS".
                    formatted_address = province + city + district + street + streetNumber;
                    mTextViewLocation.setText(formatted_address);
                    myProgressDialog.show();
                    // signIn runs on a new thread; it only reads dataList, which the grid
                    // adapter shows on the UI thread.
                    new Thread(new MyRunnable()).start();
                    // 停止定位
                    mLocClient.stop();
                    // The last fix is drawn once updates have stopped, so the map shows where the
                    // sign-in was made.
                    mBaiduMap.setMyLocationData(locData);
                }
            }
            break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok: {
                alertDialog.dismiss();
                // One OK button serves several prompts, so the message text decides the action:
                // delete the long-pressed photo, sign in without a location, or otherwise close
                // every activity.
                if ("是否删除该图片？".equals(mTextViewMsg.getText())) {
                    deleteImg();
                } else if ("定位失败,您确定继续签到吗？".equals(mTextViewMsg.getText().toString())) {
                    myProgressDialog.show();
                    // Confirming without a fix sends coordinates of 0 and empty address fields
                    // rather than the "no fix" marker values.
                    longitude = 0;
                    latitude = 0;
                    province = "";
                    city = "";
                    district = "";
                    street = "";
                    streetNumber = "";
                    formatted_address = "";
                    new Thread(new MyRunnable()).start();
                    // 停止定位
                    mLocClient.stop();
                    mBaiduMap.setMyLocationData(locData);
                } else {
                    activityManager.finishAllActivity();
                }
            }
            break;
            case R.id.btn_history: {
                Intent intent = new Intent(this, SignInHistory.class);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Wraps signIn so onClick can run it off the UI thread.
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            signIn();
        }
    }

    /**
     * Builds the sign-in body from the location fields, the remark and the ids of uploaded photos,
     * then sends it with condition set to SIGNIN so the shared listener handles the reply as a
     * sign-in.
     */
    private void signIn() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("gpsLatitude", "" + latitude);
        params.addBodyParameter("gpsLongitude", "" + longitude);
        params.addBodyParameter("province", province);
        params.addBodyParameter("city", city);
        params.addBodyParameter("district", district);
        params.addBodyParameter("street", street);
        params.addBodyParameter("street_number", streetNumber);
        params.addBodyParameter("formatted_address", formatted_address);
        params.addBodyParameter("encode", "1");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("remark", etSignInMessage.getText().toString());
        String imgIds = "";
        // dataList may start with a null entry that the grid uses as its add-photo cell; it is
        // dropped from a copy so every remaining entry has an image id to send, while the list the
        // grid is bound to, which this worker thread must not change, keeps it.
        LinkedList<ClientDetailInfo.ImageBackBean> images = new LinkedList<>(dataList);
        if (images.getFirst() == null) {
            images.removeFirst();
        }
        // Each id is followed by a comma, e.g. ids 11 and 12 give "11,12,".
        for (ClientDetailInfo.ImageBackBean imageBackBean : images) {
            imgIds = imgIds + imageBackBean.getImgId() + ",";
        }
        // The trailing comma is cut, so "11,12," becomes "11,12" and "5," becomes "5"; with no
        // photos imgIds stays "" and the parameter is left out.
        if (imgIds.length() > 1) {
            imgIds = imgIds.substring(0, imgIds.length() - 1);
            params.addBodyParameter("imgIds", imgIds);
        }
        String url = base_url + "/ComPersonnelSignInAction.do?" + "method=" + "saveByAndroid";
        // Set right before the request because the listener reads it when the reply arrives.
        condition = SIGNIN;
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A path already set is kept; only an empty one is filled from the saved state.
        if (TextUtils.isEmpty(filePath)) {
            filePath = savedInstanceState.getString("filePath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path of the last picked photo is saved so it survives the activity being recreated
        // while the picker is open.
        if (!TextUtils.isEmpty(filePath)) {
            outState.putString("filePath", filePath);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * String form of the last picked bitmap from ImageUtils.getImgString, sent as the upload's
     * image data.
     */
    String imageString;
    /**
     * Built by the location listener from city, district, street and number, and sent with each
     * photo; it stays "" until a fix with a city arrives.
     */
    String photoAddress = "";
    /**
     * Lets the map centre on the user only for the first fix that has a city, so later fixes do
     * not move the view the user has set.
     */
    boolean isFirstLoc = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PictureConfig.CHOOSE_REQUEST is the request code the picture selector returns with. Only
        // the first selected item is used.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Paths are tried in order compressed, real, original, and the first non-empty one
            // becomes filePath.
            if (selectList.size() > 0) {
                String compressPath = selectList.get(0).getCompressPath();
                String realPath = selectList.get(0).getRealPath();
                String path = selectList.get(0).getPath();
                if (!TextUtils.isEmpty(compressPath)) {
                    filePath = compressPath;
                } else if (!TextUtils.isEmpty(realPath)) {
                    filePath = realPath;
                } else if (!TextUtils.isEmpty(path)) {
                    filePath = path;
                }
            }
            if (!TextUtils.isEmpty(filePath)) {
//                压缩图片
                Bitmap bitmap = ImageUtils.getSmallBitmap(this, filePath);

                if (bitmap != null) {
//                将bitmap转化成字符串
                    imageString = ImageUtils.getImgString(bitmap);
                    // The upload is only sent when a network is available; the bitmap is recycled
                    // either way once its string has been built.
                    judgeNetWork();
                    if (isConnected) {
                        saveImg(imageString, photoAddress);
                    }
                    bitmap.recycle();
                } else {
                    ZCUtils.showMsg(this, "获取图片失败");
                }
            } else {
                ZCUtils.showMsg(this, "图片路径为空");
            }
        }
    }

    /**
     * Sends the id of the entry at operatorPosition; the DELETEIMG branch of the listener removes
     * it from the grid only if the server reports success.
     */
    private void deleteImg() {
        condition = DELETEIMG;
        ClientDetailInfo.ImageBackBean imageBackBean = dataList.get(operatorPosition);
        RequestParams params = new RequestParams();
        params.addBodyParameter("imgId", imageBackBean.getImgId());
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        netUtil.getNetGetRequest(deletrImg_url, params);
    }

    /**
     * Uploads one photo with the current photoAddress; the SAVEIMG branch of the listener appends
     * the returned entry to the grid.
     */
    private void saveImg(String imgData, String address) {
        condition = SAVEIMG;
        RequestParams params = new RequestParams();
        params.addBodyParameter("imgData", imgData);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("address", address + "");
        myProgressDialog.show();
        netUtil.getNetGetRequest(saveImg_url, params);

    }


    /**
     * Tapping the null cell starts takePhoto, which is inherited; tapping a photo opens
     * PhotoActivity with that entry's image path and tag.
     */
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent.getItemAtPosition(position) == null) {
                try {
                    takePhoto();
                } catch (IOException e) {
                    ZCUtils.showMsg(SignInActivity.this, "创建图片错误" + e.getMessage());
                }
            } else {
                Intent intent = new Intent(SignInActivity.this, PhotoActivity.class);
                intent.putExtra("IMAGEPATH", dataList.get(position).getImg());
                intent.putExtra("TAG", dataList.get(position).getTag());
                startActivity(intent);
            }
        }
    };

    /**
     * Long-press asks before deleting a photo; after a successful sign-in it returns false, so the
     * event is not consumed and no prompt appears.
     */
    private AdapterView.OnItemLongClickListener mItemLongClick = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (isSuccess) {
                return false;
            }
            // The add cell is null and cannot be deleted, yet the event is still consumed.
            if (parent.getItemAtPosition(position) != null) {
                operatorPosition = position;
                showAlertDialog();
                mTextViewMsg.setText("是否删除该图片？");
            }
            return true;
        }
    };

    class EditChangedListener implements TextWatcher {
        /**
         * The count is only shown, not enforced; e.g. 120 typed characters show 500 - 120 = 380
         * remaining.
         */
        private final int charMaxNum = 500;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (tvSignInHint.getVisibility() != View.VISIBLE) {
                tvSignInHint.setVisibility(View.VISIBLE);
            }
            tvSignInHint.setText("提示: 您还能输入" + (charMaxNum - s.length()) + "文字");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String response, String tag) {
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case SAVEIMG: {
                        try {
                            myProgressDialog.dismiss();
                        } catch (Exception e) {
                        }
                        // State 1 means the server stored the photo; the entry then takes the
                        // local path and tag 1 so the grid and PhotoActivity can show the local
                        // file.
                        ClientDetailInfo.ImageBackBean imageBackBean = ParseUtils.parseJson(response, ClientDetailInfo.ImageBackBean.class);
                        if (imageBackBean.getState() == 1) {
                            imageBackBean.setImgId(imageBackBean.getImgId());
                            imageBackBean.setImg(filePath);
                            imageBackBean.setTag(1);
                            dataList.add(imageBackBean);
                            // New photos go to the end; e.g. null plus five photos is seven
                            // entries after the add, so the null cell is dropped and six photos
                            // remain with no add cell.
                            if (dataList.size() > 6 && dataList.getFirst() == null) {
                                dataList.removeFirst();
                            }
                            Log.e("-----------filePath", "onResponseSucceed: " + filePath);
                            uploadImageAdapter.notifyDataSetChanged();
                        } else {
                            ZCUtils.showMsg(SignInActivity.this, imageBackBean.getMessage());
                        }
                        break;
                    }
                    case DELETEIMG: {
                        BaseBean baseBean = ParseUtils.parseJson(response, BaseBean.class);
                        if (baseBean.getState() == 1) {
                            dataList.remove(operatorPosition);
                            // Deleting from a full grid brings the add cell back, e.g. six photos
                            // become five and a null is put at the front.
                            if (dataList.size() < 6 && dataList.getFirst() != null) {
                                dataList.addFirst(null);
                            }
                            uploadImageAdapter.notifyDataSetChanged();
                        } else {
                            ZCUtils.showMsg(SignInActivity.this, baseBean.getMessage());
                        }
                    }
                    break;
                    case SIGNIN: {
                        SigninBackBean signinBackBean = ParseUtils.parseJson(response, SigninBackBean.class);
                        // Whatever the state, the server message is shown and the screen is
                        // replaced by the history list.
                        if (signinBackBean.getState() == 1) {
                            isSuccess = true;
                        } else {
                            isSuccess = false;
                        }
                        ZCUtils.showMsg(SignInActivity.this, signinBackBean.getMessage());
                        finish();
                        Intent intent = new Intent(SignInActivity.this, SignInHistory.class);
                        startActivity(intent);
                    }
                    break;
                }
            } catch (Exception e) {
                // Any parse or handling error is treated as an expired login. The dialog is only
                // built when none is showing (one left from a confirmed prompt does not hide it),
                // and its OK button closes every activity.
                if (alertDialog == null || !alertDialog.isShowing()) {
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
        public void onResponseFailure(String failureMsg, String tag) {
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            // Failure text is matched by substring to pick a friendlier message; any other text is
            // shown as it is.
            if (failureMsg.contains("timed out") || failureMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(SignInActivity.this, "连接超时，请稍候重试！");
            } else if (failureMsg.contains("refused")) {
                ZCUtils.showMsg(SignInActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SignInActivity.this, failureMsg);
            }
        }
    }
///////////////////////////////////////////地图相关操作///////////////////////////

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            locData = new MyLocationData.Builder().accuracy(0)
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            // Coordinates are checked against the "no fix" marker before the address parts are
            // copied.
            if (longitude != Double.MIN_VALUE && latitude != Double.MIN_VALUE) {
                province = location.getProvince();
                city = location.getCity();
                district = location.getDistrict();
                street = location.getStreet();
                streetNumber = location.getStreetNumber();
                if (streetNumber == null) {
                    streetNumber = "";
                }
                if (location.getCity() != null) {
                    // The photo address is only refreshed when the fix carries a city.
                    photoAddress = location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNumber();
                    if (isFirstLoc) {
                        isFirstLoc = false;
                        LatLng ll = new LatLng(location.getLatitude(),
                                location.getLongitude());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        // The first usable fix centres the map at zoom 18.
                        builder.target(ll).zoom(18.0f);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }
                }

            }
            // Each fix queues a restart ten seconds later; onClick clears these before it stops
            // the client.
            handler.sendEmptyMessageDelayed(1, 10000);
        }

    }

    MyOnResponseListener myOnResponseListener = null;
    private boolean isPhotoAddress;
    /**
     * Message 1 re-registers the listener, starts the client and queues itself again ten seconds
     * later, so location keeps refreshing until onClick or onDestroy removes the pending messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                isPhotoAddress = true;
                mLocClient.registerLocationListener(myListener);
                mLocClient.start();
                handler.sendEmptyMessageDelayed(1, 10000);
            }
        }
    };
}
