/*
 * Shows a full-screen pager of goods photos, opened at a given position, with a current/total
 * counter. URLs arrive as numbered Intent extras "url_0" to "url_{size-1}" along with a starting
 * "index". The counter is updated on every page selection, and a single tap closes the screen.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.GoodsPhotoAdapter;
import com.solrinix.app.client.view.ChildViewPager;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsPhotoActivity extends BaseActivity {
    private ChildViewPager viewPager;
    private TextView mTvTotalNum, mTvNum;
    private List<String> mUrlList;
    /**
     * Zero-based page to show first, taken from the "index" extra.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_photo);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        viewPager = (ChildViewPager) findViewById(R.id.goods_detail_pager);
        mTvTotalNum = (TextView) findViewById(R.id.tv_totalNum);
        mTvNum = (TextView) findViewById(R.id.tv_num);
    }

    private void initData() {
        mUrlList = new ArrayList<String>();
        // Both extras default to 0. A missing "index" opens the first page, and a missing "size"
        // yields an empty pager with a total of 0.
        mIndex = getIntent().getIntExtra("index", 0);
        int size = getIntent().getIntExtra("size", 0);
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                String url = getIntent().getStringExtra("url_" + i);
                mUrlList.add(url);
            }
        }
        // The counter is 1-based. With index 2 and size 5 the labels read 3 and 5, and
        // setCurrentItem(2) shows the third photo.
        mTvNum.setText((mIndex + 1) + "");
        mTvTotalNum.setText(size + "");
        GoodsPhotoAdapter adapter = new GoodsPhotoAdapter(this, mUrlList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(mIndex);
    }

    private void setListener() {
        // A single tap, reported through ChildViewPager's own listener, closes the viewer.
        viewPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch(View v) {
                finish();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step after swipes, again converting the zero-based position
                // to 1-based.
                mTvNum.setText((position + 1) + "");
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

}
