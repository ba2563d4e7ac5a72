// Stand-in for the artplayer video player (not served): plays through android.widget.VideoView, with the
// control panel laid over it; a tap on the panel pauses or resumes.
package org.salient.artplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.salient.artplayer.ui.ControlPanel;

public class VideoView extends FrameLayout {
    private final android.widget.VideoView mPlayer;
    private ControlPanel mControlPanel;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayer = new android.widget.VideoView(context);
        addView(mPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** The video to play: a URL or a file path. */
    public void setUp(String url) {
        mPlayer.setVideoPath(url);
    }

    public void setControlPanel(ControlPanel controlPanel) {
        if (mControlPanel != null) {
            removeView(mControlPanel);
        }
        mControlPanel = controlPanel;
        addView(controlPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
            }
        });
    }

    public void start() {
        mPlayer.start();
    }
}
