/*
 * Sets up the map, registers one response listener on the shared netUtil, and then, only when
 * connected, sends one GET with the token and shop id. The listener clears the map and adds one
 * marker per person from the result array, centring on the first. onResume, onPause and onDestroy
 * pass the same lifecycle events on to the MapView.
 */
package com.solrinix.app.position.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.position.utils.MapUtil;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONArray;
import org.json.JSONObject;

/** 位置：在地图上标出各职员最近上报的位置（人员分布），并移到第一位职员处。 */
public class PositionActivity extends BaseActivity {
    private MapView mapView;
    private MapUtil mapUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_position);
        // This screen has no tabs, so the radio group from the base layout is hidden.
        mRadioGroup.setVisibility(View.GONE);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        // The title comes from the menu that opened the screen, with a fixed fallback when none is
        // given.
        mTextViewTitle.setText(menuTitle == null ? "位置" : menuTitle);
        mapView = (MapView) findViewById(R.id.map_position);
        mapUtil = new MapUtil(this, mapView);
        // The listener must be registered before the request is sent below, or the reply would not
        // reach this screen.
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                // The reply can arrive after the screen has started closing; UI work is skipped
                // then.
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    // Any state other than the text "1" counts as failure and shows the server's
                    // message.
                    if (!"1".equals(json.optString("state"))) {
                        ZCUtils.showMsg(PositionActivity.this, json.optString("message"));
                        return;
                    }
                    // Clearing first stops a later reply from stacking markers on top of old ones.
                    mapUtil.clear();
                    JSONArray array = json.optJSONArray("result");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject person = array.getJSONObject(i);
                        // optDouble returns NaN when a coordinate is missing.
                        LatLng point = new LatLng(person.optDouble("latitude"), person.optDouble("longitude"));
                        mapUtil.addMarkerOverlay(point, person.optString("comPersonnelName"));
                        // Only the first person moves the map, so the view starts on the first
                        // entry of the array.
                        if (i == 0) {
                            mapUtil.moveCenter(point);
                        }
                    }
                    // Checked after the loop so that a missing or empty array both show the
                    // no-data notice.
                    if (array == null || array.length() == 0) {
                        ZCUtils.showMsg(PositionActivity.this, "暂无数据");
                    }
                } catch (Exception e) {
                    // JSON errors from parsing or getJSONObject end up here with a generic notice.
                    ZCUtils.showMsg(PositionActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                ZCUtils.showMsg(PositionActivity.this, error);
            }
        });
        // When offline, no request is sent and no dialog is shown, so the map stays empty.
        if (isConnected) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            // null2Length0 turns a null default shop id into an empty string, so the parameter is
            // always sent.
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            myProgressDialog.show();
            netUtil.getNetGetRequest(base_url + ConnectUtil.POSITION_DISTRIBUTION, params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle calls passed on to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; other clicks do nothing.
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
