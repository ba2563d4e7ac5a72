package com.solrinix.app.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** WebView inside a ScrollView: as tall as its page, so the outer view does the scrolling. */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
