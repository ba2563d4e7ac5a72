/*
 * Implements EncryptedKeyCache without storing anything: every save or clear reports false and
 * every lookup returns null, so callers behave as if no key had ever been cached.
 */
package com.landicorp.android.eptandapi.pinpad;

/**
 * 不保存安全密钥
 */
public class NullEncryptedKeyCache implements EncryptedKeyCache {

    @Override
    public boolean saveKey(int groupIndex, int keyIndex, EncryptedKeyCache.EncryptedKeyInfo keyInfo) {
        return false;
    }

    @Override
    public EncryptedKeyCache.EncryptedKeyInfo getKey(int groupIndex, int keyIndex) {
        return null;
    }

    @Override
    public boolean clearKap(int groupIndex) {
        return false;
    }

    @Override
    public boolean clearAll() {
        return false;
    }

    @Override
    public boolean deleteKey(int groupIndex, int keyIndex) {
        return false;
    }
}
