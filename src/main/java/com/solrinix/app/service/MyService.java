package com.solrinix.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.IntenetUtil;
import com.solrinix.app.utils.InvokeUtils;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZcApplication;

import java.util.UUID;

/**
 * Automatic location of the salesperson (started at login when the account has it switched on):
 * a foreground service that locates every locating_interval minutes and, inside the day's
 * locating_start_time..locating_end_time, sends each position to the server like the login does.
 */
public class MyService extends Service {
    private static final String CHANNEL_ID = "location";
    private LocationClient locationClient;
    private final NetUtil netUtil = new NetUtil();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * On Android O and later a service started with startForegroundService must call
     * startForeground soon or the system stops it. So the notification is posted here, before any
     * location work.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder;
        // The channel must exist before a builder uses its id. Creating it again with the same id
        // on a later onCreate does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "定位", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        startForeground(1, builder.setSmallIcon(getApplicationInfo().icon).setContentTitle("正在定位").build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // MyWorker starts this service again at every interval while it is still running. The null
        // check keeps one client and one listener, so uploads are not doubled. The interval is
        // therefore read only when the service is created.
        if (locationClient == null) {
            SpUtils spUtils = SpUtils.getInstance(this);
            String interval = spUtils.getString("locating_interval", "");
            // An empty setting means 10 minutes. For example, "15" gives a scan span of 15 * 60 *
            // 1000 = 900000 ms.
            int minutes = TextUtils.isEmpty(interval) ? 10 : Mutils.string2int(interval);
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setScanSpan(minutes * 60 * 1000);
            option.setCoorType("bd09ll");
            option.setOpenGps(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    upload(location);
                }
            });
            locationClient.start();
        }
        // START_STICKY lets the system recreate the service after killing it. It may then pass a
        // null intent, which this method never reads.
        return START_STICKY;
    }

    private void upload(BDLocation location) {
        SpUtils spUtils = SpUtils.getInstance(this);
        String start = spUtils.getString("locating_start_time", "");
        String end = spUtils.getString("locating_end_time", "");
        // Both times must look like "HH:mm" and the location must be non-null, or nothing is sent.
        // The contains(":") checks run before any split, so an unset "" time never reaches split.
        // For example, "08:30" gives hour 8 and minute 30.
        if (location == null || !start.contains(":") || !end.contains(":")
                || !Mutils.isCurrentInTimeScope(Mutils.string2int(start.split(":")[0]), Mutils.string2int(start.split(":")[1]),
                Mutils.string2int(end.split(":")[0]), Mutils.string2int(end.split(":")[1]))) {
            return;
        }
        // Registering a null receiver only returns the last sticky battery broadcast; no receiver
        // stays registered. It can be null, and then the level is sent as "".
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", spUtils.getString("token_id", ""));
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // One position per request: saveNum is 1 and every per-position key ends in _1.
        params.addBodyParameter("saveNum", "1");
        params.addBodyParameter("phoneSystem", "Android");
        params.addBodyParameter("szimei_1", InvokeUtils.getSerialNumber(this));
        params.addBodyParameter("longitude_1", location.getLongitude() + "");
        params.addBodyParameter("latitude_1", location.getLatitude() + "");
        params.addBodyParameter("locType_1", "GPS");
        params.addBodyParameter("time_1", DateUtil.getTimeByCalendar());
        params.addBodyParameter("uuid_1", UUID.randomUUID().toString());
        // Integer percentage, sent only when level >= 0 and scale > 0. For example, level 3 and
        // scale 4 give 3 * 100 / 4 = "75%".
        params.addBodyParameter("elevator_1", level >= 0 && scale > 0 ? level * 100 / scale + "%" : "");
        params.addBodyParameter("locationSwitch_1", ZcApplication.getInstance().isLocationEnabled() ? "开" : "关");
        params.addBodyParameter("netWorkState_1", IntenetUtil.getNetworkState(this));
        params.addBodyParameter("locationMethodSign_1", "1"); // the login's own report sends 2
        netUtil.getNetGetRequest(Murl.getUpLocations(this), params);
    }

    @Override
    public void onDestroy() {
        // The client is only created in onStartCommand, so it can still be null if the service is
        // destroyed before its first start.
        if (locationClient != null) {
            locationClient.stop();
        }
        stopForeground(true);
        super.onDestroy();
    }
}
