/*
 * Full-screen pager of the picture URLs in the "imgUrls" string-list extra. Each page is a new
 * TouchImageView loaded through GlideLoader, and the page view itself is the pager's key object.
 * That is why isViewFromObject is an identity check and destroyItem removes that view. A tap on a
 * picture finishes the activity.
 */
package com.solrinix.app.view.bannervideo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.view.TouchImageView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/** Swipes through the pictures of "imgUrls" full screen, starting at "position"; a tap closes it. */
public class BannerPicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives an empty list, so the pager shows no pages.
        final List<String> imgUrls = getIntent().getStringArrayListExtra("imgUrls") == null
                ? new ArrayList<String>() : getIntent().getStringArrayListExtra("imgUrls");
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
                TouchImageView imageView = new TouchImageView(BannerPicActivity.this);
                // Pages are built fresh each time the pager instantiates them, so any zoom is lost
                // once a page is destroyed.
                GlideLoader.getInstance().loadImage(imageView, imgUrls.get(position), R.drawable.loading_big);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Must follow setAdapter, since ViewPager ignores setCurrentItem without an adapter; a
        // position past the end is clamped to the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
