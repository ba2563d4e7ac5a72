/*
 * Shows a goods detail gallery in a ViewPager, where each VideoMultyItem page is either a video
 * cover with a play icon or a plain image. Pages are inflated from one header layout, filled by
 * GlideLoader and added to the pager. The page view doubles as the key object, matching
 * destroyItem and isViewFromObject.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.view.bannervideo.VideoMultyItem;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 商品大图展示的ViewPager适配器
 */
public class GoodsViewPagerAdapter extends PagerAdapter {

    /**
     * 上下文
     */
    private Activity mActivity;

    /**
     * 图片地址列表
     */
    private List<VideoMultyItem> images;

    private LayoutInflater inflater;

    public GoodsViewPagerAdapter(Activity mActivity, List<VideoMultyItem> images) {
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
        // A null list gives zero pages, so no page is ever built from it.
        if (null != images) {
            return images.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with the container for layout parameters but left unattached, since it is added
        // to the pager explicitly.
        View imageLayout = inflater.inflate(R.layout.goodsdetail_header, container, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.goodsdetail_img);

        ImageView imgPlay = (ImageView) imageLayout.findViewById(R.id.img_play);

        // 类型1显示封面和播放按钮，类型2显示图片
        if (images.get(position).getItemType() == 1) {
            // Type 1 loads getCoverUrl rather than a video address, so the page is a still cover
            // under the play icon.
            GlideLoader.getInstance().loadImage(imageView, images.get(position).getCoverUrl(), R.drawable.loading_small);
            imgPlay.setVisibility(View.VISIBLE);
        } else if (images.get(position).getItemType() == 2) {
            // Type 2 loads getUrl and hides the play icon. A type other than 1 or 2 matches
            // neither branch, so no image loads and the play icon keeps its layout visibility.
            GlideLoader.getInstance().loadImage(imageView, images.get(position).getUrl(), R.drawable.loading_small);
            imgPlay.setVisibility(View.GONE);
        }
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
        // No state is saved here, and restoreState ignores whatever it is given.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {

    }

}
