// Stand-in for the AgentWeb downloader (not served): makes download requests.
package com.download.library;

import android.content.Context;

public class DownloadImpl {
    private static DownloadImpl sInstance;
    private final Context mContext;

    private DownloadImpl(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DownloadImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadImpl(context);
        }
        return sInstance;
    }

    public ResourceRequest url(String url) {
        return new ResourceRequest(mContext, url);
    }
}
