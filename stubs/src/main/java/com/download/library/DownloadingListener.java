// Stand-in for the AgentWeb downloader (not served): told of download progress.
package com.download.library;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface DownloadingListener {
    /** Marks a callback that runs on the main thread. */
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.METHOD)
    @interface MainThread {
    }

    void onProgress(String url, long loaded, long length, long usedTime);
}
