// Stand-in for the Landi terminal SDK IC card slot (not served): no card is ever inserted.
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.exception.RequestException;

public class InsertCardReader {
    private static final InsertCardReader instance = new InsertCardReader();
    private OnSearchListener listener;

    public static InsertCardReader getInstance() {
        return instance;
    }

    public boolean isCardExists() throws RequestException {
        return false;
    }

    /** The search stays open until stopSearch; with no card it never reports. */
    public synchronized void searchCard(OnSearchListener listener) throws RequestException {
        this.listener = listener;
    }

    public synchronized void stopSearch() throws RequestException {
        listener = null;
    }

    /** Drivers need a powered card; with no card there is none. */
    public Object getDriver(String name) throws RequestException {
        throw new RequestException();
    }

    public static abstract class OnSearchListener {
        public abstract void onCardInsert();

        public abstract void onFail(int code);

        public abstract void onCrash();
    }
}
