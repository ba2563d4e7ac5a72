/*
 * Singleton wrapper around Android's WifiManager and ConnectivityManager. init must be called with
 * a Context before listenState or getAddress, because both use the managers it stores. listenState
 * starts a background thread that polls the Wi-Fi state every 100 ms and posts codes to the
 * listener through a Handler. The codes are 0 for connected or an address is assigned, 1 for
 * connecting, 2 for unavailable or disabled, and 3 for not connected or disabling. Starting a new
 * listener first stops the previous thread, so only one poller runs at a time.
 */
package com.landicorp.android.finance.transaction.communicate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * <p>封装Wifi设备。</p>
 * <p>描述：</p>
 * <p>提供Wifi状态监听与本机地址获取的方法。</p>
 */
public class Wifi implements CommunicationDevice{

    /**
     * A no-arg Handler binds to the Looper of the thread that creates it, which is the thread that
     * first loads this class, so listener callbacks run there.
     */
    private Handler handler = new Handler();
    private Thread stateThread;
    /**
     * Starts true, so the first listenState call goes through stopListen, which does nothing while
     * stateThread is still null.
     */
    private volatile boolean isListening = true;
    private WifiManager wifi;
    private ConnectivityManager connMgr;
    // for singleton
    private static Wifi instance = new Wifi();

    private Wifi() {

    }

    /**
     * 初始化
     */
    public void init(Context ctx){
        this.wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        this.connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public synchronized void listenState(final OnStateChangeListener listener) {
        if(isListening){
            stopListen();
        }

        isListening = true;
        stateThread = new Thread(new Runnable() {
            int lastState = -1;
            int lastEnabledState = -1;

            @Override
            public void run() {
                while (isListening) {
                    int state = wifi.getWifiState();
                    // Enabled or enabling resets lastState to -1, so this branch runs on every
                    // poll while Wi-Fi is on. notifyEnabledStatus then reports only when its
                    // computed code changes.
                    if (lastState != state) {
                        // 已开启或正在开启时，检查网络可用性
                        if (state == WifiManager.WIFI_STATE_ENABLED
                                || state == WifiManager.WIFI_STATE_ENABLING) {
                            // 重新激活可用性轮询
                            lastState = -1;
                            notifyEnabledStatus();
                        } else {
                            lastState = state;
                            // The posted task reads lastState when it runs, not when it was
                            // posted. States other than disabling and disabled post nothing.
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    switch (lastState) {
                                        case WifiManager.WIFI_STATE_DISABLING:
                                            listener.onStateChanged(3);
                                            break;
                                        case WifiManager.WIFI_STATE_DISABLED:
                                            listener.onStateChanged(2);
                                            break;
                                    }
                                }
                            });
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            public void notifyEnabledStatus(){
                // An assigned IP address counts as connected (0) without checking NetworkInfo.
                boolean isClientMode = getAddress() != null;
                int status = 1;
                if(!isClientMode){
                    NetworkInfo ni = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (ni.isAvailable() == false) {
                        status = 2;
                    } else if (ni.isConnected() == false) {
                        // Connecting keeps the default 1; not connected and not connecting gives
                        // 3.
                        if (ni.isConnectedOrConnecting()) {
                            // 正在连接，保持默认状态。
                        } else {
                            status = 3;
                        }
                    } else {
                        status = 0;
                    }
                } else {
                    status = 0;
                }
                // 仅在状态变化时报告。
                if (lastEnabledState != status) {
                    lastEnabledState = status;
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            // Reads lastEnabledState when the task runs, so a later change made
                            // before it runs is what gets reported.
                            listener.onStateChanged(lastEnabledState);
                        }
                    });
                }
            }
        });
        stateThread.start();
    }

    @Override
    public synchronized void stopListen(){
        if(isListening && stateThread != null){
            // Clears the flag and spins until the poller exits, which takes at most about one 100
            // ms sleep. The method is synchronized with listenState, so the two cannot overlap.
            isListening = false;
            while(stateThread.isAlive()){};
            stateThread = null;
        }

    }

    public static Wifi getInstance() {
        return instance;
    }

    private boolean isApConnected(){
        // An IP address of 0 means Wi-Fi has no address assigned.
        return wifi.getConnectionInfo().getIpAddress() != 0;
    }

    @Override
    public InetAddress getAddress() {
        if(!isApConnected()){
            return null;
        }

        // DHCP stores the IPv4 address with the first octet in the lowest byte, so byte i takes
        // bits i*8 to i*8+7. For example, 0x0101A8C0 gives 192.168.1.1.
        int ipAddress = wifi.getDhcpInfo().ipAddress;

        byte[] addressBytes = new byte[4];

        for(int i=0;i<addressBytes.length;i++) {
            addressBytes[i] = (byte)( (ipAddress >> (i*8)) & 0xFF );
        }

        try {
            return InetAddress.getByAddress(addressBytes);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void reset() {
        this.disable();
        this.enable();
    }

    public void restore() {
    }

    @Override
    public void disable() {
    }

    @Override
    public void enable() {
    }

    @Override
    public boolean isSupport() {
        // Always reports Wi-Fi as supported.
        return true;
    }

}
