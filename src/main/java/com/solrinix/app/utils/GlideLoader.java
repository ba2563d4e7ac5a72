package com.solrinix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/** Loads pictures (addresses or local paths) into ImageViews, showing the placeholder until and unless one arrives. */
public class GlideLoader {
    private static final GlideLoader INSTANCE = new GlideLoader();
    private static RequestManager manager;

    public static GlideLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Glide's request manager for the whole application, as Glide.with(applicationContext) makes
     * it. Glide.with itself is not called: its overloads name the old android.support fragments,
     * which this build does not have.
     */
    static synchronized RequestManager glide(Context context) {
        if (manager == null) {
            manager = new RequestManager(context.getApplicationContext(), new Lifecycle() {
                @Override
                public void addListener(LifecycleListener listener) {
                    listener.onStart();
                }
            }, new RequestManagerTreeNode() {
                @Override
                public Set<RequestManager> getDescendants() {
                    return Collections.emptySet();
                }
            });
        }
        return manager;
    }

    public void loadImage(ImageView imageView, String url, int placeholder) {
        glide(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void loadImage(ImageView imageView, String url) {
        glide(imageView.getContext()).load(url).into(imageView);
    }

    /** As loadImage, but always read afresh (a photo just taken may reuse an earlier name). */
    public void loadImage2(ImageView imageView, String url, int placeholder) {
        glide(imageView.getContext()).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void loadBitmap(ImageView imageView, Bitmap bitmap, int placeholder) {
        if (bitmap == null) {
            imageView.setImageResource(placeholder);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
