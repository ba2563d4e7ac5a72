/*
 * Sends form or JSON POST requests and file downloads through one shared OkHttp client, and
 * reports every outcome on the main thread. getNetGetRequest builds the body with toBody, enqueues
 * the call, reads the answer on OkHttp's thread, and then posts either success or deliverFailure
 * to this instance's listener. netToDownLoadFile streams the response to a file in chunks of up to
 * 8192 bytes. It posts a start call, one progress call per chunk, and then success or
 * downLoadFailed. Each instance keeps its own two listeners, and each is read only when a posted
 * task runs.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.RequestParams;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's request sender. getNetGetRequest posts the RequestParams to the full address the caller
 * built (mostly base_url from the settings plus the action path) and hands the answer text, or the
 * error text, to the listener on the main thread, together with that address.
 */
public class NetUtil {
    /**
     * One client serves all instances, so connections are pooled. A connect taking over 30 s, or a
     * read or write stalling over 60 s, fails the call through onFailure.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * Every listener call is posted here because OkHttp runs its callbacks on its own threads,
     * while listeners may touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OnResponseNetFinishListener mOnResponseNetFinishListener;
    private setNetDownLoadFileFinishListener mDownLoadFileFinishListener;

    public void setmOnResponseNetFinishListener(OnResponseNetFinishListener listener) {
        this.mOnResponseNetFinishListener = listener;
    }

    public void setNetDownLoadFileFinishListener(setNetDownLoadFileFinishListener listener) {
        this.mDownLoadFileFinishListener = listener;
    }

    public static boolean isNetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void getNetGetRequest(final String url, RequestParams params) {
        Request request;
        try {
            // A malformed address makes the builder throw, and the failure is then posted without
            // any network call.
            request = new Request.Builder().url(url).post(toBody(params)).build();
        } catch (Exception e) {
            deliverFailure(e.toString(), url);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(e.toString(), url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // string() reads the whole body and closes it. A missing body counts as empty
                    // text, and a read error is reported like a network failure.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliverFailure(e.toString(), url);
                    return;
                }
                // Non-2xx answers become failures whose text is the code and the message, e.g.
                // "404 Not Found". The body read above is dropped.
                if (!response.isSuccessful()) {
                    deliverFailure(response.code() + " " + response.message(), url);
                    return;
                }
                // If the listener has been cleared by the time this task runs, the answer is
                // dropped.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnResponseNetFinishListener != null) {
                            mOnResponseNetFinishListener.onResponseSucceed(body, url);
                        }
                    }
                });
            }
        });
    }

    /** The body parameters as form fields, or as a JSON object when setContentType asked for JSON. */
    private static RequestBody toBody(RequestParams params) {
        // A null params gives an empty form. The JSON branch is reached only when params is
        // present, because the type then came from it.
        String type = params == null ? null : params.getContentType();
        if (type != null && type.contains("json")) {
            JSONObject json = new JSONObject();
            try {
                // Each body pair becomes a top-level field, and a repeated name keeps its last
                // value.
                for (NameValuePair pair : params.getBodyParams()) {
                    json.put(pair.getName(), pair.getValue());
                }
            } catch (JSONException ignored) {
            }
            // The content type string is passed through unchanged as the media type. A
            // JSONException ends the loop early, and the fields put so far are still sent.
            return RequestBody.create(MediaType.parse(type), json.toString());
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (NameValuePair pair : params.getBodyParams()) {
                // Form fields keep the order of params, and a null value is sent as an empty
                // field, e.g. "name=".
                form.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
            }
        }
        return form.build();
    }

    /** The listener is the one set when the answer arrives. */
    private void deliverFailure(final String error, final String url) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (mOnResponseNetFinishListener != null) {
                    mOnResponseNetFinishListener.onResponseFailure(error, url);
                }
            }
        });
    }

    /** Saves the file at url to target, reporting start, progress and the end on the main thread. */
    public void netToDownLoadFile(final String url, final String target) {
        // Start is posted before the request is built or enqueued, so it reaches the listener
        // ahead of any progress, success or failure from this call.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (mDownLoadFileFinishListener != null) {
                    mDownLoadFileFinishListener.onDownLoadStart();
                }
            }
        });
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            downLoadFailed(target, e.toString());
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downLoadFailed(target, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Non-2xx answers and missing bodies fail with the status text before any file is
                // touched.
                if (!response.isSuccessful() || response.body() == null) {
                    downLoadFailed(target, response.code() + " " + response.message());
                    return;
                }
                // OkHttp gives -1 when the length is unknown, and listeners then receive that -1
                // as total.
                final long total = response.body().contentLength();
                long current = 0;
                File file = new File(target);
                // Missing parent folders are created here. If that fails, opening the stream
                // throws and the failure path runs.
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                InputStream in = response.body().byteStream();
                try {
                    // Opening without append truncates any existing file at target.
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            current += n;
                            // This is a final copy of the running count, because current keeps
                            // changing while posted tasks wait. For example, a 20000-byte file
                            // read in full chunks reports 8192, 16384 and 20000.
                            final long done = current;
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mDownLoadFileFinishListener != null) {
                                        mDownLoadFileFinishListener.onDownLoadLoading(done, total, true);
                                    }
                                }
                            });
                        }
                    } finally {
                        // Both streams are closed on success and on a write error, before the
                        // catch below reports that error.
                        out.close();
                        in.close();
                    }
                } catch (IOException e) {
                    downLoadFailed(target, e.toString());
                    return;
                }
                // Success is posted only after the whole stream has been copied and closed without
                // an IOException.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDownLoadFileFinishListener != null) {
                            mDownLoadFileFinishListener.onDownLoadSuccess(target, url);
                        }
                    }
                });
            }
        });
    }

    private void downLoadFailed(final String target, final String error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (mDownLoadFileFinishListener != null) {
                    mDownLoadFileFinishListener.onDownLoadFailure(target, error);
                }
            }
        });
    }

    /**
     * Both calls arrive on the main thread, carrying the address that was passed to
     * getNetGetRequest.
     */
    public interface OnResponseNetFinishListener {
        /** result: the answer text; url: the address the request went to. */
        void onResponseSucceed(String result, String url);

        /** error: what went wrong (e.g. "...SocketTimeoutException: timed out", "...Connection refused"). */
        void onResponseFailure(String error, String url);
    }

    public interface setNetDownLoadFileFinishListener {
        void onDownLoadStart();

        /**
         * This class always passes true for isDownloading, and current counts the bytes written so
         * far.
         */
        void onDownLoadLoading(long current, long total, boolean isDownloading);

        /** savePath: where the file was written; url: where it came from. */
        void onDownLoadSuccess(String savePath, String url);

        /**
         * error is either the exception text or the status code and message.
         */
        void onDownLoadFailure(String savePath, String error);
    }
}
