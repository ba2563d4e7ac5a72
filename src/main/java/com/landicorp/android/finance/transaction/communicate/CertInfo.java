/*
 * Supplies certificate settings for secure connections; only the CA file path is required, and the
 * other values default to null.
 */
package com.landicorp.android.finance.transaction.communicate;

public abstract class CertInfo {
    public abstract String getCAFilePath();

    public String getClientCertPath() {
        return null;
    }

    public String getCAPassword() {
        return null;
    }

    public String getClientKey() {
        return null;
    }
}
