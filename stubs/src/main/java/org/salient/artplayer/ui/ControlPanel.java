// Stand-in for the artplayer video player (not served): the controls over the video, from the app's
// layout salient_layout_video_control_panel (with the ImageViews ivLeft and ivRight).
package org.salient.artplayer.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class ControlPanel extends FrameLayout {
    public ControlPanel(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getResources().getIdentifier(
                "salient_layout_video_control_panel", "layout", context.getPackageName()), this);
    }
}
