/*
 * Full-screen pager over the VideoMultyItem list serialized in the "imgUrls" extra, opening at the
 * "index" extra, not the "position" key BannerPicActivity reads. Each page is a FrameLayout
 * holding a TouchImageView, and that FrameLayout is the pager's key object. Type 1 items load
 * their cover and get a centred play button that starts VideoPlayActivity with the item's url as
 * "video_path". Every other type loads the url itself and finishes the screen on tap.
 */
package com.solrinix.app.view.bannervideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrinix.app.VideoPlayActivity;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.view.TouchImageView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipes through a goods banner ("imgUrls", a list of VideoMultyItem) full screen, starting at
 * "index". A video page shows its cover with a play button that opens the player; a tap on a
 * picture closes the screen.
 */
public class BannerVideoActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must hold a List of VideoMultyItem; a missing extra gives an empty pager.
        List<VideoMultyItem> items = (List<VideoMultyItem>) getIntent().getSerializableExtra("imgUrls");
        final List<VideoMultyItem> imgUrls = items == null ? new ArrayList<VideoMultyItem>() : items;
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        setContentView(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final VideoMultyItem item = imgUrls.get(position);
                FrameLayout page = new FrameLayout(BannerVideoActivity.this);
                TouchImageView imageView = new TouchImageView(BannerVideoActivity.this);
                page.addView(imageView);
                // Only the value 1 selects the video page; any other type, not just 2, is shown as
                // a picture.
                if (item.getItemType() == 1) {
                    GlideLoader.getInstance().loadImage(imageView, item.getCoverUrl(), R.drawable.loading_big);
                    ImageView play = new ImageView(BannerVideoActivity.this);
                    play.setImageResource(android.R.drawable.ic_media_play);
                    // Added after the image, so the play button sits above it and receives the
                    // tap. The cover has no click listener, so tapping it does not close the
                    // screen.
                    page.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This activity is not finished, so going back from the player returns
                            // here.
                            startActivity(new Intent(BannerVideoActivity.this, VideoPlayActivity.class)
                                    .putExtra("video_path", item.getUrl()));
                        }
                    });
                } else {
                    GlideLoader.getInstance().loadImage(imageView, item.getUrl(), R.drawable.loading_big);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Must follow setAdapter, since ViewPager ignores setCurrentItem without an adapter; an
        // index past the end is clamped to the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
