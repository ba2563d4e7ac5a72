package com.landicorp.android.finance.transaction.communicate;

import java.net.InetAddress;

/**
 * generic communication device
 */
interface CommunicationDevice {
    //connected state
    int STATE_CONNECTED = 0;
    //connecting state
    int STATE_CONNECTING = 1;
    //disconnected state
    int STATE_DISCONNECTED = 2;
    //disconnecting state
    int STATE_DISCONNECTING = 3;
    //error state
    int STATE_ERROR = 4;
    //time out state
    int STATE_TIMEOUT = 5;

    /**
     * enable the device
     *
     * @see #isSupport()
     * @see #disable()
     */
    void enable();

    /**
     * disable the device
     *
     * @see #isSupport()
     * @see #enable()
     */
    void disable();


    /**
     * reset the device
     */
    void reset();

    /**
     * check whether the device is supported
     *
     * @return true supported or false not supported
     */
    boolean isSupport();

    /**
     * get local address
     *
     * @return InetAddress
     */
    InetAddress getAddress();

    /**
     * start listen the status change
     *
     * @param listener to get status of the connection
     */
    void listenState(OnStateChangeListener listener);

    /**
     * stop listen the status change
     */
    void stopListen();

}
