/*
 * Feeds an endlessly scrolling banner ViewPager. getCount reports Integer.MAX_VALUE and every page
 * position is reduced modulo the banner count, so the pages repeat in a cycle. Banners come from
 * the server list passed to the constructor, with images loaded from the stored base_url; when
 * that list is empty, five bundled drawables are cycled instead. Touching a banner removes all
 * pending work from the shared Handler, and lifting the finger sends message 1 again after 3000
 * ms. Taps report the reduced banner index to the registered ViewPagerBannerClickListener.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.solrinix.app.client.bean.HomeFirstRequestBackBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;

/**
 *      Function  : 轮播图适配器
 */
public class HomeViewPagerAdapter extends PagerAdapter {
    /**
     * Fallback banners used when infos has no entries; the position % 5 in the click handler
     * matches this array's length.
     */
    private int[] imgResIDs = {R.drawable.client_banner1, R.drawable.client_banner2,
            R.drawable.client_banner3, R.drawable.client_banner4, R.drawable.client_banner5};
    private Activity mActivity;
    private Handler handler;
    ArrayList<HomeFirstRequestBackBean.ClientViewPager> infos;
    private String baseUrl;
    private String tokenId;
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public HomeViewPagerAdapter(Activity activity, ArrayList<HomeFirstRequestBackBean.ClientViewPager> viewPagerList, Handler handler) {
        infos = viewPagerList;
        mActivity = activity;
        this.handler = handler;
        baseUrl = SpUtils.getInstance(activity).getString("base_url", null);
        // Both values are read once at construction; tokenId falls back to an empty string when
        // none is stored.
        tokenId = SpUtils.getInstance(activity).getString("token_id", "");
    }

    /**
     * 三个参数：
     * 第一个参数：父容器
     * 第二个参数：显示的子View的位置
     * 第三个参数：要显示的Object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are removed here after being added in instantiateItem; isViewFromObject works
        // because the page view itself is returned as the key object.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.client_header, null);
        final ImageView iv = (ImageView) v.findViewById(R.id.client_header_img);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPagerBannerClickListener != null) {
                    // With 3 server banners, page 7 reports 7 % 3 = 1; with no server banners, it
                    // reports 7 % 5 = 2, which is the fallback image shown on that page.
                    viewPagerBannerClickListener.viewPagerBannerClick(infos.size() > 0 ? position % infos.size() : position % 5);
                }
            }
        });
        iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Passing null removes every pending callback and message on this Handler,
                        // not only message 1.
                        handler.removeCallbacksAndMessages(null);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (infos.size() > 1)
                            handler.sendEmptyMessageDelayed(1, 3000);
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener still
                // receives the tap.
                return (false);
            }
        });
        if (Mutils.listNoEmpty(infos)) {
            // An image is requested only when the inflated view has no background or its
            // background shares load_so_big's constant state.
            if (iv.getBackground() == null || iv.getBackground().getConstantState() == mActivity.getResources().getDrawable(R.drawable.load_so_big).getConstantState()) {
                // A null newImgSrc gives base_url/imgSrc with tokenId appended as a query
                // parameter; an empty newImgSrc gives the literal "a"; any other newImgSrc gives
                // base_url/newImgSrc.
                String url = infos.get(position % infos.size()).getNewImgSrc() == null ? baseUrl + "/" + infos.get(position % infos.size()).getImgSrc() + "&tokenId=" + tokenId :
                        TextUtils.isEmpty(infos.get(position % infos.size()).getNewImgSrc()) ? "a" : baseUrl + "/" + infos.get(position % infos.size()).getNewImgSrc();
                GlideLoader.getInstance().loadImage(iv, url, R.drawable.loading_big);
            }
        } else {
            // Without server banners the five local images repeat; for example, page 6 shows
            // client_banner2.
            iv.setBackgroundResource(imgResIDs[position % imgResIDs.length]);
        }
        // Pages are added here and removed again in destroyItem.
        container.addView(v, 0);
        return v;
    }

    ViewPagerBannerClickListener viewPagerBannerClickListener = null;

    public ViewPagerBannerClickListener getViewPagerBannerClickListener() {
        return viewPagerBannerClickListener;
    }

    public void setViewPagerBannerClickListener(ViewPagerBannerClickListener viewPagerBannerClickListener) {
        this.viewPagerBannerClickListener = viewPagerBannerClickListener;
    }

    public interface ViewPagerBannerClickListener {
        void viewPagerBannerClick(int position);
    }


}
