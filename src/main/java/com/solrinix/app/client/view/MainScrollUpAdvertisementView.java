package com.solrinix.app.client.view;

import android.content.Context;
import android.util.AttributeSet;

/** The home page's rolling news line: its items are the news titles. */
public class MainScrollUpAdvertisementView extends BaseAutoScrollUpTextView<String> {

    public MainScrollUpAdvertisementView(Context context) {
        super(context);
    }

    public MainScrollUpAdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Items are already the titles, shown unchanged; tap positions index the same list.
     */
    @Override
    protected String getTextContent(String item) {
        return item;
    }
}
