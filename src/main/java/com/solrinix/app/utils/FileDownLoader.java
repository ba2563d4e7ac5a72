/*
 * Downloads a URL with a POST request into memory, then writes it to a file, reporting start,
 * progress, finish or error to a FileDownLoadListener. All working state lives in static fields,
 * and the method is synchronized so only one download runs at a time.
 */
package com.solrinix.app.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownLoader {
    private static URL url;
    private static HttpURLConnection conn;
    private static long fileSize;
    private static int downLoadFileSize;
    private static InputStream inputStream;
    private static byte[] getData;
    private static ByteArrayOutputStream bos;

    /**
     * 从网络下载文件
     *
     * @param urlstr   下载链接
     * @param fileName 保存的文件名
     * @param path     保存目录
     * @param listener 监听
     */
    public static synchronized void downLoadFromUrl(String urlstr, final String fileName, String path, final FileDownLoadListener listener) {

        try {
            fileSize = 0;
            downLoadFileSize = 0;

            url = new URL(urlstr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // Asking for identity encoding keeps Content-Length equal to the bytes read, so the
            // progress fraction stays meaningful.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setConnectTimeout(50000);
            conn.connect();
            if (conn.getResponseCode() != 200) {
                listener.onErr();
                return;
            }
            // Scans headers by index until a null key; fileSize stays 0 if no Content-Length is
            // sent.
            for (int i = 0; ; i++) {
                String field = conn.getHeaderFieldKey(i);
                if (field == null) break;
                if (field.equalsIgnoreCase("Content-Length")) {
                    fileSize = Long.parseLong(conn.getHeaderField(i));
                    break;
                }
            }
            listener.onStart();
            inputStream = conn.getInputStream();

            byte[] buffer = new byte[1024];
            int len;
            // The whole body is buffered in memory before anything is written to disk.
            bos = new ByteArrayOutputStream();
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
                downLoadFileSize += len;
                // Progress is a fraction from 0 to 1, or 0 when no length was given.
                listener.onProgress(downLoadFileSize, fileSize > 0 ? downLoadFileSize * 1.0 / fileSize : 0);
            }

            getData = bos.toByteArray();
            bos.close();
            File file = new File(path);
            if (!file.exists()) {
                // mkdir creates only the last directory level.
                file.mkdir();
            }
            File file1 = new File(file + File.separator + fileName);
            FileOutputStream fos = new FileOutputStream(file1);
            fos.write(getData);
            // onFinish receives the stream while it is still open; it is closed right after.
            listener.onFinish(fos);
            fos.close();

            if (inputStream != null) {
                inputStream.close();
            }

        } catch (Exception e) {
            // Any failure, including one after onStart, ends in onErr.
            e.printStackTrace();
            listener.onErr();
        }

    }

    public interface FileDownLoadListener {
        void onStart();

        void onProgress(long downLoadFileSize, double progress);

        void onFinish(FileOutputStream fos);

        void onErr();
    }
}
