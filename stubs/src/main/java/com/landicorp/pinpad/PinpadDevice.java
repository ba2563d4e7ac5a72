// Stand-in for the Landi pinpad SDK (not served): a pinpad that holds no keys, so every call that uses a key reports "no such key".
package com.landicorp.pinpad;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

public class PinpadDevice {
    // Device result codes (as the framework's Pinpad reads them).
    private static final int ERROR_NO_SUCH_KEY = 0x27;
    private static final int ERROR_NO_SUCH_KAP = 0x32;

    private final Set<Integer> kaps = new HashSet<Integer>();
    private PinEntryEventListener pinEntryListener;

    public static PinpadDevice openDevice(String name) {
        return new PinpadDevice();
    }

    public void closeDevice() {
    }

    public static String convertKeyCodeToStr(int keyCode) {
        return "KEY_" + keyCode;
    }

    // --- key areas: kept ---

    public synchronized int getKapInfo(KapId kapId, KapInfo info) {
        return kaps.contains(kapId.mKapNum) ? 0 : ERROR_NO_SUCH_KAP;
    }

    public synchronized int createKap(KapId kapId, String name, byte[] authInfo) {
        kaps.add(kapId.mKapNum);
        return 0;
    }

    public synchronized int formatKap(KapId kapId, byte[] authInfo) {
        return kaps.contains(kapId.mKapNum) ? 0 : ERROR_NO_SUCH_KAP;
    }

    public synchronized int getKapMode(KapId kapId, IntWraper mode) {
        if (!kaps.contains(kapId.mKapNum)) {
            return ERROR_NO_SUCH_KAP;
        }
        mode.setIntValue(0);
        return 0;
    }

    public synchronized int switchKapToWorkMode(KapId kapId) {
        return kaps.contains(kapId.mKapNum) ? 0 : ERROR_NO_SUCH_KAP;
    }

    // --- keys: none are held ---

    public int loadPlainTextKey(KeyHandle key, KeyCfg cfg, byte[] value) {
        return ERROR_NO_SUCH_KEY;
    }

    public int loadEncKey(KeyHandle encKey, KeyHandle key, int format, KeyCfg cfg, byte[] value) {
        return ERROR_NO_SUCH_KEY;
    }

    public int generateKey(char mode, KeyHandle encKey, byte[] value, KeyCfg cfg, KeyHandle key, byte[] kcvMode, byte[] kcv) {
        return ERROR_NO_SUCH_KEY;
    }

    public int checkKey(KeyHandle key, BooleanWraper exists, KeyInfo info) {
        exists.setBooleanValue(false);
        return 0;
    }

    public int deleteKey(KeyHandle key) {
        return ERROR_NO_SUCH_KEY;
    }

    public int getKcv(KeyHandle key, byte[] kcv) {
        return ERROR_NO_SUCH_KEY;
    }

    public int macInit(MacMode mode, byte[] icv, char reserved, KeyHandle key) {
        return ERROR_NO_SUCH_KEY;
    }

    public int macLoadData(byte[] data) {
        return ERROR_NO_SUCH_KEY;
    }

    public int macGenerate(byte[] mac) {
        return ERROR_NO_SUCH_KEY;
    }

    public int calculateDes(KeyHandle key, DesMode mode, byte[] iv, byte[] data, IntWraper outLen, byte[] out) {
        return ERROR_NO_SUCH_KEY;
    }

    public int encryptMagTrackData(KeyHandle key, char mode, boolean doubleLen, byte[] data, IntWraper outLen, byte[] out) {
        return ERROR_NO_SUCH_KEY;
    }

    public int manageTUSN(int mode, MacMode macMode, char reserved, KeyHandle key, byte[] data, TusnInfo info) {
        return ERROR_NO_SUCH_KEY;
    }

    // --- PIN entry: online entry needs a key; offline entry waits for keys nobody presses ---

    public synchronized int startPinEntry(PinEntryEventListener listener, PinEntryCfg cfg) {
        if (cfg.mKeyHandle != null) {
            return ERROR_NO_SUCH_KEY;
        }
        pinEntryListener = listener;
        return 0;
    }

    /** Ends a running entry with a cancel event (state 4). */
    public int cancelPinEntry(char reason) {
        PinEntryEventListener listener;
        synchronized (this) {
            listener = pinEntryListener;
            pinEntryListener = null;
        }
        if (listener != null) {
            PinEntryEvent event = new PinEntryEvent();
            event.mState = 4;
            listener.onPinEntryEvent(event);
        }
        return 0;
    }

    public int injectPinEntryFuncKey(int keyCode) {
        return 0;
    }

    // --- plain device functions ---

    public int getRandom(int len, byte[] out) {
        byte[] random = new byte[len];
        new SecureRandom().nextBytes(random);
        System.arraycopy(random, 0, out, 0, len);
        return 0;
    }

    public int resetPinpad(PinpadCfg cfg) {
        return 0;
    }

    public int dispPinpad(int line, String text) {
        return 0;
    }

    public int getPinpadInfo(PinpadInfo info) {
        return 0;
    }
}
