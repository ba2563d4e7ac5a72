package com.solrinix.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Opening downloaded files in another app, and turning a picked file's Uri into a path. */
public class FileUtil {

    /** The extension of the file an address names, without the dot ("" when there is none). */
    public static String getFileExtensionFromUrl(String url) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        if (ext == null || ext.isEmpty()) {
            // This runs when the platform helper returns nothing, e.g. for a name with a space. "a
            // b.PDF?x=1" gives "pdf".
            String path = url.split("[?#]")[0];
            int dot = path.lastIndexOf('.');
            // The dot must come after the last '/', so "dir.v2/file" gives "" rather than
            // "v2/file".
            ext = dot >= 0 && dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "";
        }
        return ext.toLowerCase();
    }

    /** Opens the file with an app that shows its type; says so when none is installed. */
    public static void openFile(File file, Activity activity) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtensionFromUrl(file.getName()));
        // The authority must equal the FileProvider declared as package name plus ".fileprovider".
        // A file outside its configured paths makes getUriForFile throw IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // Without the read grant, the viewer app cannot open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ZCUtils.showMsg(activity, "没有可以打开此文件的应用");
        }
    }

    /** The path of a picked file: file Uris as they are, content Uris copied into the app's cache under their own name. */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        // Only the last name segment is kept, so "x/y.pdf" is written as cache/y.pdf. A later file
        // with the same name overwrites it.
        name = new File(name).getName();
        File target = new File(context.getCacheDir(), name);
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            // Any read or write failure, including a null input stream, gives null instead of a
            // path.
            return null;
        }
        return target.getAbsolutePath();
    }
}
