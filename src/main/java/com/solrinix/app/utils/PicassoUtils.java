/*
 * Thin wrappers around Picasso that load an image from a URL string, file path, File or Uri into
 * an ImageView, each using one drawable resource as both placeholder and error image. Most
 * overloads scale the bitmap to fit a width by height box with centerInside, and the overload with
 * a Callback reports load success or failure to the caller. All state lives in Picasso's shared
 * instance obtained per call, so the methods can be called in any order.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PicassoUtils {

    /**
     * Handles an empty or null url by showing errorImg directly, without starting a Picasso
     * request.
     */
    public static void loadImage(Context context, String url, int width, int height, ImageView view, int errorImg) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(errorImg);
        } else {
            // A width of 0 means no target size, so both resize and centerInside are skipped;
            // Picasso only allows centerInside after resize.
            if (width == 0) {
                Picasso.with(context)
                        .load(url)
                        .placeholder(errorImg)
                        .error(errorImg)
                        .into(view);
            } else {
                // Here height is passed as given, so the caller must supply a matching non-zero
                // height along with the width.
                Picasso.with(context)
                        .load(url)
                        .resize(width, height)
                        .centerInside()
                        .placeholder(errorImg)
                        .error(errorImg)
                        .into(view);
            }

        }
    }

    /**
     * Unlike the first overload, this has no empty-url or zero-width check, so the caller must
     * pass a usable url and size.
     */
    public static void loadImage(Context context, String url, int width, int height, ImageView view, int errorImg, Callback callback) {
        Picasso.with(context)
                .load(url)
                .resize(width, height)
                .centerInside()
                .placeholder(errorImg)
                .error(errorImg)
                .into(view,callback);

    }



    /**
     * filePath goes through Picasso's String load, the same entry point as a URL, so it needs a
     * form Picasso can resolve.
     */
    public static void loadImage(Context context, String filePath, ImageView view, int width, int height, int errorImg) {
        Picasso.with(context)
                .load(filePath)
                .resize(width, height)
                .centerInside()
                .placeholder(errorImg)
                .error(errorImg)
                .into(view);
    }

    public static void loadImage(Context context, File file, ImageView view, int width, int height, int errorImg) {
        Picasso.with(context)
                .load(file)
                .resize(width, height)
                .centerInside()
                .placeholder(errorImg)
                .error(errorImg)
                .into(view);
    }
    public static void loadImage(Context context, Uri uri, ImageView view, int width, int height, int errorImg) {
        Picasso.with(context)
                .load(uri)
                .resize(width, height)
                .centerInside()
                .placeholder(errorImg)
                .error(errorImg)
                .into(view);
    }


}
