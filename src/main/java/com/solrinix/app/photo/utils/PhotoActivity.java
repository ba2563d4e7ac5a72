package com.solrinix.app.photo.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.TouchImageView;
import com.solrinix.zhichengsoft.R;

/**
 * Shows one picture full screen, zoomable; a tap closes it. IMAGEPATH is the picture; TAG says
 * what it is: 1 a local file, 3 a path on the server (put after base_url), any other a full address.
 */
public class PhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The zoom view is the whole layout, so its click listener covers the full screen.
        TouchImageView imageView = new TouchImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        setContentView(imageView);
        String path = getIntent().getStringExtra("IMAGEPATH");
        // A missing TAG reads 0 and leaves the path unchanged. With TAG 3, a path that already
        // starts with "http" is not prefixed again.
        if (getIntent().getIntExtra("TAG", 0) == 3 && path != null && !path.startsWith("http")) {
            path = SpUtils.getInstance(this).getString("base_url", null) + path;
        }
        GlideLoader.getInstance().loadImage(imageView, path, R.drawable.loading_big);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
