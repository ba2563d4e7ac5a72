/*
 * Loads a workflow diagram image for the process instance id passed in the intent and shows it in
 * a zoomable view under a fixed title.
 */
package com.solrinix.app.supportsale;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.TouchImageView;
import com.solrinix.zhichengsoft.R;

/**
 * 显示审核流程图
 */
public class WebViewActivity extends BaseSingleActivity {

    private ImageButton mIbBaseactivityBack;
    private TextView mTvBaseactivityTitle;
    private String pagedviewImage_URL;
    String processInstanceId;
    private ImageView imgview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);

        processInstanceId = getIntent().getStringExtra("processInstanceId");
        // The image address is built from the base URL and token kept in SpUtils plus the process
        // instance id. If no base URL is stored, the string starts with null.
        pagedviewImage_URL = SpUtils.getInstance(this).getString("base_url", null) + "/WorkflowCommonAction.do?method=viewImageHighLightedWithProcessInstance&processInstanceId=" + processInstanceId + "&tokenId=" + SpUtils.getInstance(this).getString("token_id", "");
        initView();
    }

    private void initView() {
        imgview = (ImageView) findViewById(R.id.imgview);
        // The same image is loaded into both the plain view and the zoomable view, each with the
        // loading placeholder.
        GlideLoader.getInstance().loadImage(imgview, pagedviewImage_URL, R.drawable.loading_big);
        mIbBaseactivityBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mIbBaseactivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvBaseactivityTitle = (TextView) findViewById(R.id.tv_baseactivity_title);
        mTvBaseactivityTitle.setText("审核流程图");
        // 可缩放的流程图
        TouchImageView snoop = (TouchImageView) findViewById(R.id.snoop);
        GlideLoader.getInstance().loadImage(snoop, pagedviewImage_URL, R.drawable.loading_big);
        // Zooming stops at four times the fitted size.
        snoop.setMaxZoom(4f);

    }
}
