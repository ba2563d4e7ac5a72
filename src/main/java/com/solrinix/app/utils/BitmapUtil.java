package com.solrinix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves a picture as a JPEG file. */
public class BitmapUtil {

    /** Writes the bitmap to a new JPEG in the app's picture folder and returns its path. */
    public static String saveBitmapToLocal2(Context context, Bitmap bitmap) throws IOException {
        File dir = context.getExternalFilesDir("image");
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }
}
