/*
 * Read-only version string and app download address, with no base state or message.
 */
package com.solrinix.app.bean;

public class UpdateInfo {

    private String version;
    private String appDownloadUrl;

    public String getVersion() {
        return version;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }
}
