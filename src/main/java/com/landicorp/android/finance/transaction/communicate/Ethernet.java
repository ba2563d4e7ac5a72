/*
 * Singleton holder for the eth0 network interface. It stores a static IP setting, and it reports
 * support, address and state by looking the interface up through java.net.NetworkInterface on each
 * call. isSupport, getAddress and listenState all depend on that lookup, which yields null both
 * when eth0 is absent and when the lookup fails.
 */
package com.landicorp.android.finance.transaction.communicate;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * <p>封装以太网设备（eth0）。</p>
 * <p>终端的IP配置由系统完成，此处保存配置，并报告网口的地址与连接状态。</p>
 */
public class Ethernet implements CommunicationDevice {
    private static final String INTERFACE_NAME = "eth0";
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static Ethernet instance = new Ethernet();

    private boolean useStaticIp;
    private String localIp;
    private String mask;
    private String gateway;

    private Ethernet() {
    }

    public static Ethernet getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public void restore() {
    }

    public void setStaticIpConfig(String localIp, String mask, String gateway) {
        this.localIp = localIp;
        this.mask = mask;
        this.gateway = gateway;
    }

    public void setUseStaticIp(boolean useStaticIp) {
        this.useStaticIp = useStaticIp;
    }

    /**
     * 静态IP须配置地址、掩码与网关
     */
    public boolean applyChange() {
        // A static setup with any of the three values missing is rejected before the interface is
        // checked; with dynamic addressing only the presence of eth0 matters.
        if (useStaticIp && (localIp == null || mask == null || gateway == null)) {
            return false;
        }
        return isSupport();
    }

    private NetworkInterface getInterface() {
        try {
            return NetworkInterface.getByName(INTERFACE_NAME);
        } catch (SocketException e) {
            // A lookup error is treated the same as a missing interface.
            return null;
        }
    }

    @Override
    public InetAddress getAddress() {
        NetworkInterface ni = getInterface();
        if (ni == null) {
            return null;
        }
        // Only the first IPv4 address is returned and IPv6 addresses are skipped, so an interface
        // with only IPv6 addresses reports null.
        Enumeration<InetAddress> addresses = ni.getInetAddresses();
        while (addresses.hasMoreElements()) {
            InetAddress address = addresses.nextElement();
            if (address instanceof Inet4Address) {
                return address;
            }
        }
        return null;
    }

    /**
     * 状态只报告一次：有地址为已连接(0)，否则为不可用(2)
     */
    @Override
    public void listenState(OnStateChangeListener listener) {
        // The listener is called once on the calling thread, and nothing here calls it again
        // later.
        listener.onStateChanged(getAddress() != null ? STATE_CONNECTED : STATE_DISCONNECTED);
    }

    @Override
    public void stopListen() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void disable() {
    }

    @Override
    public void enable() {
    }

    @Override
    public boolean isSupport() {
        return getInterface() != null;
    }
}
