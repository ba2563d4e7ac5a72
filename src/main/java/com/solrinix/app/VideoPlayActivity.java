/*
 * Plays a single video full screen from the path given in the "video_path" intent extra,
 * auto-starting it under a custom control panel whose only visible button is a left back icon that
 * closes the screen.
 */
package com.solrinix.app;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solrinix.zhichengsoft.R;

import org.salient.artplayer.VideoView;
import org.salient.artplayer.ui.ControlPanel;

public class VideoPlayActivity extends BaseActivity {
    private VideoView mVideoView;
    private String video_path = "";

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        video_path = getIntent().getStringExtra("video_path");
        mVideoView = findViewById(R.id.video_view);
        mVideoView.setUp(video_path);

        //自定义一个控制面板
        ControlPanel controlPanel = new ControlPanel(this);
        // Hides the panel's right icon and shows only the left one, which acts as the close
        // button.
        ImageView ivRight = controlPanel.findViewById(R.id.ivRight);
        ImageView ivLeft = controlPanel.findViewById(R.id.ivLeft);
        ivRight.setVisibility(View.INVISIBLE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //把控制面板设置给VideoView
        mVideoView.setControlPanel(controlPanel);
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        // Drops the view reference before the base class runs its destroy step.
        mVideoView = null;
        super.onDestroy();
    }
}
