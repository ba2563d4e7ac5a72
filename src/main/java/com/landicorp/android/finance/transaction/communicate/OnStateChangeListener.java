/*
 * Receives device state codes, which the constants name, plus text describing each raw status
 * change.
 */
package com.landicorp.android.finance.transaction.communicate;

public interface OnStateChangeListener {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_DISCONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_SUPENDED = 3;

    void onStateMessageReceived(String message);

    void onStateChanged(int newState);
}
