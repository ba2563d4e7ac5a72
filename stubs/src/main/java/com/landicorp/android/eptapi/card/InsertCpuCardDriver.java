// Stand-in for the Landi terminal SDK IC card driver (not served): there is no card, so every request fails.
package com.landicorp.android.eptapi.card;

import com.landicorp.android.eptapi.exception.RequestException;

public class InsertCpuCardDriver {

    public void powerup(OnPowerupListener listener) throws RequestException {
        throw new RequestException();
    }

    public void exchangeApdu(byte[] apdu, OnExchangeListener listener) throws RequestException {
        throw new RequestException();
    }

    public static abstract class OnPowerupListener {
        public abstract void onPowerup(int status, byte[] data);

        public abstract void onFail(int code);

        public abstract void onCrash();
    }

    public static abstract class OnExchangeListener {
        public abstract boolean checkResult(int result);

        public abstract void onSuccess(byte[] data);

        public abstract void onFail(int code);

        public abstract void onCrash();
    }
}
