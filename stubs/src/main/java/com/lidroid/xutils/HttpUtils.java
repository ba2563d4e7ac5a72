// Stand-in for xUtils 2 (not served): downloads a URL into a file through okhttp3 on a background thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"?([^\";]+)\"?");

    /**
     * autoResume continues a partly written target with a Range request; autoRename renames the
     * finished file to the name the server gives in Content-Disposition.
     */
    public void download(final String url, final String target, final boolean autoResume, final boolean autoRename,
                         final RequestCallBack<File> callBack) {
        // xUtils returns an HttpHandler that can cancel the download and reports progress through
        // onStart and onLoading; this stub returns nothing, reports only success or failure, and
        // runs each call on a new thread of its own.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = fetch(url, new File(target), autoResume, autoRename);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private static File fetch(String url, File file, boolean autoResume, boolean autoRename) throws IOException {
        long have = autoResume && file.exists() ? file.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (have > 0) request.header("Range", "bytes=" + have + "-");
        Response response = CLIENT.newCall(request.build()).execute();
        try {
            // 416: the range starts at the end, so the file is already complete.
            if (have > 0 && response.code() == 416) return file;
            if (!response.isSuccessful()) throw new IOException("response code " + response.code());
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file, response.code() == 206);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            } finally {
                out.close();
            }
            String disposition = response.header("Content-Disposition");
            Matcher m = disposition == null ? null : FILE_NAME.matcher(disposition);
            if (autoRename && m != null && m.find()) {
                File renamed = new File(file.getParentFile(), new File(m.group(1)).getName());
                if (file.renameTo(renamed)) return renamed;
            }
            return file;
        } finally {
            response.close();
        }
    }
}
