package com.solrinix.app.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Makes a downloaded picture or video show up in the phone's album. */
public class SaveUtils {

    public static void saveVideoToAlbum(Context context, String path) {
        // This only asks the media scanner to index the file at path. The MIME type is guessed
        // from the extension. The application context keeps no screen referenced.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
