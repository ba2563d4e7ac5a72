package com.solrinix.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.solrinix.app.bean.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App update: asks the server which version is current, downloads the new apk into the app's
 * folder and hands it to the system installer. The network calls block: run them off the main thread.
 */
public class APIClient {
    /**
     * One shared client, so every call reuses its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Set by createApkFile and used by downloadApk and installApk. It is static, so all three
     * share one path for the whole process.
     */
    private static File apkFile;

    /** The server's current version and download address (base_url + ConnectUtil.URL_APK_UPDATE). */
    public static UpdateInfo getUpdateInfo(Context context) throws IOException {
        // The base address saved in SpUtils; the request is a POST with an empty form.
        String url = SpUtils.getInstance(context).getString("base_url", null) + ConnectUtil.URL_APK_UPDATE;
        Response response = CLIENT.newCall(new Request.Builder().url(url).post(new FormBody.Builder().build()).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return ParseUtils.parseJson(response.body().string(), UpdateInfo.class);
        } finally {
            // Runs on every path, so the connection is always released.
            response.close();
        }
    }

    /** Chooses a fresh file for the download, removing an older one. */
    public static void createApkFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files folder is used instead. The fixed name means each download replaces the last one.
        apkFile = new File(dir == null ? context.getFilesDir() : dir, "update.apk");
        if (apkFile.exists()) {
            apkFile.delete();
        }
    }

    /** Downloads the apk into the file chosen by createApkFile, showing the progress in percent. */
    public static void downloadApk(String url, ProgressBar progressBar) throws IOException {
        Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length; the progress update below is
            // then skipped.
            long total = response.body().contentLength();
            long done = 0;
            InputStream in = response.body().byteStream();
            // createApkFile must have run first, since it sets apkFile.
            FileOutputStream out = new FileOutputStream(apkFile);
            try {
                byte[] buf = new byte[8192];
                int n;
                if (progressBar != null) {
                    progressBar.setMax(100);
                }
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (progressBar != null && total > 0) {
                        // Computed in long, so large files do not overflow. For example, 4194304
                        // of 8388608 bytes gives 50.
                        progressBar.setProgress((int) (done * 100 / total));
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    /** Opens the system installer on the downloaded apk. */
    public static void installApk(Context context) {
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        // The authority must match the FileProvider declared in the manifest, and that provider's
        // paths must cover the chosen folder.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK because context may not be an Activity; the grant lets the installer read the
        // content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
