/*
 * Contract for storing encrypted keys addressed by a group index and a key index within that
 * group. Single keys, a whole group or everything can be removed, and the boolean results report
 * whether the operation succeeded. EncryptedKeyInfo holds the stored key bytes, two type codes and
 * the main key index, and getKey returns one for a given pair of indexes.
 */
package com.landicorp.android.eptandapi.pinpad;

/**
 * 安全密钥缓存，按密钥组(KAP)与密钥号保存加密后的密钥
 */
public interface EncryptedKeyCache {

    boolean saveKey(int groupIndex, int keyIndex, EncryptedKeyInfo keyInfo);

    EncryptedKeyInfo getKey(int groupIndex, int keyIndex);

    boolean clearKap(int groupIndex);

    boolean clearAll();

    boolean deleteKey(int groupIndex, int keyIndex);

    /**
     * 加密密钥及其类型、主密钥号
     */
    class EncryptedKeyInfo {
        private byte[] key;
        private int type;
        private int keyType;
        private int mainKeyId;

        public byte[] getKey() {
            return key;
        }

        /**
         * The array is kept by reference, so later changes to the caller's array show through.
         */
        public void setKey(byte[] key) {
            this.key = key;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getKeyType() {
            return keyType;
        }

        public void setKeyType(int keyType) {
            this.keyType = keyType;
        }

        public int getMainKeyId() {
            return mainKeyId;
        }

        public void setMainKeyId(int mainKeyId) {
            this.mainKeyId = mainKeyId;
        }
    }
}
