// Stand-in for the AgentWeb downloader (not served): downloads a URL through okhttp3 into the target file
// (by default the app's download folder, named after the URL), reporting start, progress and result on the main thread.
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResourceRequest extends Extra {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    ResourceRequest(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    /** There is no network check here, so a download is always forced. */
    public ResourceRequest setForceDownload(boolean force) {
        return this;
    }

    /** With a unique path an existing file is not overwritten: "a.pdf" becomes "a(1).pdf". */
    public ResourceRequest setUniquePath(boolean uniquePath) {
        mUniquePath = uniquePath;
        return this;
    }

    public ResourceRequest target(File file) {
        mFile = file;
        return this;
    }

    private File targetFile() {
        File file = mFile;
        if (file == null) {
            File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            file = new File(dir != null ? dir : mContext.getFilesDir(), Uri.parse(mUrl).getLastPathSegment());
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.') > 0 ? name.lastIndexOf('.') : name.length();
        for (int i = 1; mUniquePath && file.exists(); i++) {
            file = new File(file.getParentFile(), name.substring(0, dot) + "(" + i + ")" + name.substring(dot));
        }
        return file;
    }

    public void enqueue(final DownloadListenerAdapter listener) {
        final long begin = SystemClock.elapsedRealtime();
        CLIENT.newCall(new Request.Builder().url(mUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(listener, e, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + mUrl);
                    }
                    final String disposition = response.header("Content-Disposition");
                    final String mimetype = body.contentType() == null ? null : body.contentType().toString();
                    final long length = body.contentLength();
                    mHandler.post(() -> listener.onStart(mUrl, null, disposition, mimetype, length, ResourceRequest.this));
                    File file = targetFile();
                    file.getParentFile().mkdirs();
                    long loaded = 0, lastReport = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            loaded += n;
                            long now = SystemClock.elapsedRealtime();
                            if (now - lastReport >= 200) {
                                lastReport = now;
                                final long done = loaded;
                                mHandler.post(() -> listener.onProgress(mUrl, done, length, now - begin));
                            }
                        }
                    }
                    final long total = loaded;
                    mHandler.post(() -> listener.onProgress(mUrl, total, length, SystemClock.elapsedRealtime() - begin));
                    finish(listener, null, Uri.fromFile(file));
                } catch (IOException e) {
                    finish(listener, e, null);
                }
            }
        });
    }

    private void finish(final DownloadListenerAdapter listener, final Throwable throwable, final Uri path) {
        mHandler.post(() -> listener.onResult(throwable, path, mUrl, ResourceRequest.this));
    }
}
