/*
 * Shows HTML text from the intent under its title, with the shared base screen's tab bar hidden.
 */
package com.solrinix.app;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.solrinix.zhichengsoft.R;

/** 服务协议 / 隐私政策：显示启动页传来的 title 与 content。 */
public class YsWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_ys_web);
        // The inherited tab group is hidden because this screen stands alone.
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.wv_ys_content);
        // With a null base URL, relative links in the content have nothing to resolve against.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
        // Only the inherited back button is handled; other clicks do nothing.
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
