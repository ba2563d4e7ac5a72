// Stand-in for the Baidu location SDK (not served): reports the location set in the system properties
// baidu.location.lat and baidu.location.lng (optional: .radius, and for the address .province, .city,
// .district, .street, .streetNumber, .describe) to the registered listeners on the main thread after
// start(): once, or every scan span (>= 1000 ms) until stop(). Without lat/lng set it reports a failed
// fix, whose latitude and longitude are Double.MIN_VALUE (4.9E-324) and address null, as the SDK does.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String KEY = "baidu.location.";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.mScanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.mScanSpan);
            } else {
                mStarted = false;
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** Privacy consent is the app's business; this stand-in sends nothing anywhere. */
    public static void setAgreePrivacy(boolean agree) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mReport);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    private BDLocation locate() {
        String lat = System.getProperty(KEY + "lat"), lng = System.getProperty(KEY + "lng");
        if (lat == null || lng == null) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0f, null, null, null, null, null, null);
        }
        boolean address = mOption.mIsNeedAddress;
        return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                Float.parseFloat(System.getProperty(KEY + "radius", "0")),
                address ? System.getProperty(KEY + "province") : null, address ? System.getProperty(KEY + "city") : null,
                address ? System.getProperty(KEY + "district") : null, address ? System.getProperty(KEY + "street") : null,
                address ? System.getProperty(KEY + "streetNumber") : null,
                mOption.mIsNeedLocationDescribe ? System.getProperty(KEY + "describe") : null);
    }
}
