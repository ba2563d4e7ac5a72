package com.solrinix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves a picture as a JPEG file. */
public class BitmapUtil {

    /** Writes the bitmap to a new JPEG in the app's picture folder and returns its path (null when writing fails). */
    public static String saveBitmapToLocal2(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir("image");
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
