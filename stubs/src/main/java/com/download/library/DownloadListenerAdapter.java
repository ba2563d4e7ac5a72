// Stand-in for the AgentWeb downloader (not served): download callbacks, all on the main thread; override what is needed.
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter implements DownloadingListener {
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    @MainThread
    @Override
    public void onProgress(String url, long loaded, long length, long usedTime) {
    }

    /** Called at the end with the error, or with the file's Uri on success. */
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
