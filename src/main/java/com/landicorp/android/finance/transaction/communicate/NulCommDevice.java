/*
 * Stands in as a device that does nothing. Its listenState calls back once, on the caller's
 * thread, with STATE_DISCONNECTED, and it reports itself as supported with no address.
 */
package com.landicorp.android.finance.transaction.communicate;

import java.net.InetAddress;

class NulCommDevice implements CommunicationDevice {


    @Override
    public void disable() {

    }

    @Override
    public void enable() {

    }

    @Override
    public InetAddress getAddress() {
        return null;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public void listenState(OnStateChangeListener onStateChangeListener) {
        onStateChangeListener.onStateChanged(OnStateChangeListener.STATE_DISCONNECTED);
    }

    @Override
    public void reset() {

    }

    @Override
    public void stopListen() {

    }
}
