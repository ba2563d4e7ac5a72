package com.solrinix.app.photo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/** Photos before upload: read scaled down, stamped with text, turned into Base64 text. */
public class ImageUtils {
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /** The picture at path, decoded at a reduced size (about 480x800); null when it cannot be read. */
    public static Bitmap getSmallBitmap(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while halving still leaves both sides at least 480x800, so a
        // 3000x4000 photo ends at 4 (750x1000). An unreadable file keeps 1, and the second decode
        // returns null.
        while (options.outWidth / (sample * 2) >= MAX_WIDTH && options.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The bitmap as JPEG (quality 80) in Base64 text. */
    public static String getImgString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** A copy of the bitmap with the text written at the top left; size and paddings are in dp. */
    public static Bitmap drawTextToLeftTop(Context context, Bitmap bitmap, String text, int size, int color, int paddingLeft, int paddingTop) {
        float scale = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size * scale);
        // Canvas needs a mutable bitmap. A null config falls back to ARGB_8888, and the input
        // bitmap is not changed.
        Bitmap result = bitmap.copy(bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig(), true);
        Canvas canvas = new Canvas(result);
        // drawText takes the baseline, so the text size is added to keep the glyphs below
        // paddingTop. With 5 dp padding and 14 dp text at density 2, y = 10 + 28 = 38.
        canvas.drawText(text, paddingLeft * scale, paddingTop * scale + paint.getTextSize(), paint);
        return result;
    }

    public static int getWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
