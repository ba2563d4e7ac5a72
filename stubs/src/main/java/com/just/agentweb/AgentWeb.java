// Stand-in for AgentWeb (not served): puts an android.webkit.WebView (with a thin progress bar as the
// default indicator) into the given parent, applies the settings and download listener, and loads the URL.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final WebView mWebView;
    private PermissionInterceptor mPermissionInterceptor;

    private AgentWeb(Builder builder) {
        Activity activity = builder.mActivity;
        mWebView = new WebView(activity);
        mWebView.setWebViewClient(new WebViewClient());
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        if (builder.mIndicator) {
            final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            frame.addView(bar, new FrameLayout.LayoutParams(-1, (int) (3 * activity.getResources().getDisplayMetrics().density)));
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    bar.setProgress(newProgress);
                    bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
        }
        builder.mParent.addView(frame, builder.mLayoutParams);
        IAgentWebSettings settings = builder.mSettings != null ? builder.mSettings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        settings.toSetting(mWebView);
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }
        if (settings instanceof WebListenerManager) {
            ((WebListenerManager) settings).setDownloader(mWebView, new DefaultDownloadImpl(activity, mWebView, mPermissionInterceptor));
        }
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Goes back in the page history; false when there is no page to go back to. */
    public boolean back() {
        // Only the page history is checked here; AgentWeb first leaves a full-screen video, if one
        // is shown, before going back in the history.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** The back key goes back in the page history. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /** No interceptor is set through this builder, so this is null. */
    public PermissionInterceptor getPermissionInterceptor() {
        return mPermissionInterceptor;
    }

    public static class Builder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mIndicator;
        private IAgentWebSettings mSettings;
        private AgentWeb mAgentWeb;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            mIndicator = true;
            return this;
        }

        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            mSettings = settings;
            return this;
        }

        /** Builds the WebView into the parent. */
        public Builder createAgentWeb() {
            mAgentWeb = new AgentWeb(this);
            return this;
        }

        /**
         * Does nothing here because createAgentWeb already applied the settings and download
         * listener; in AgentWeb, ready is the step that applies them, and go calls it when it has
         * not run yet.
         */
        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            mAgentWeb.mWebView.loadUrl(url);
            return mAgentWeb;
        }
    }
}
