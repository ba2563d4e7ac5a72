/*
 * Pages through a list of image addresses in a ViewPager, inflating one zoomable TouchImageView
 * page per address and loading it with GlideLoader. Each page's root view is also the key object
 * the pager tracks. instantiateItem adds and returns that same view, destroyItem later removes it,
 * and isViewFromObject compares against it.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.view.TouchImageView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

// 看图大图适配器

public class GoodsPhotoAdapter extends PagerAdapter {

    /**
     * 上下文
     */
    private Activity mActivity;

    /**
     * 图片地址列表
     */
    private List<String> images;

    private LayoutInflater inflater;

    public GoodsPhotoAdapter(Activity mActivity, List<String> images) {
        this.mActivity = mActivity;
        this.images = images;
        inflater = LayoutInflater.from(mActivity);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View arg0) {

    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager asks instantiateItem for no position.
        if (null != images) {
            return images.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with the container for layout parameters but not attached, because the page is
        // added to the pager explicitly below.
        View imageLayout = inflater.inflate(R.layout.item_zoom_image, container, false);
        TouchImageView imageView = (TouchImageView) imageLayout.findViewById(R.id.goodsdetail_img);
        GlideLoader.getInstance().loadImage(imageView, images.get(position), R.drawable.loading_small);
        ((ViewPager) container).addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null means this adapter contributes no saved state; restoreState likewise
        // ignores what it receives.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {

    }

}
