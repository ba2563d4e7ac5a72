/*
 * Feeds a list-based view with one row per CarDetailBean.Image. An entry that is null shows the
 * upload drawable. An entry flagged local is loaded from its imgUrl as given. Any other entry is
 * loaded from the stored base_url with its imgUrl appended.
 */
package com.solrinix.app.motorcade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrinix.app.motorcade.bean.CarDetailBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class UploadImageAdapter2 extends BaseAdapter {

    private Context context;
    int i = 0;

    /**
     * Held by reference as passed in, so later changes to this list are what getCount and getItem
     * report.
     */
    private List<CarDetailBean.Image> imageBeans;


    public UploadImageAdapter2(Context context, List<CarDetailBean.Image> imageBeans) {
        this.context = context;
        this.imageBeans = imageBeans;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row is requested.
        return imageBeans == null ? 0 : imageBeans.size();

    }

    @Override
    public CarDetailBean.Image getItem(int position) {
        return imageBeans == null ? null : imageBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call in place of the passed convertView, so the holder tag
        // is written but not read back in this class.
        ViewHolder viewHolder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.imageview_item);
        convertView.setTag(viewHolder);
        if (getItem(position) == null) {
            viewHolder.iv_image.setImageResource(R.drawable.upload);
        } else {
            // 加载图片
            // 图片是本地图片路径
            if (getItem(position).isLocal()) {
                GlideLoader.getInstance().loadImage(viewHolder.iv_image, getItem(position).getImgUrl(), R.drawable.loading_big);
            } else {
                // Remote paths are joined by plain concatenation. A base_url of "B/" and an imgUrl
                // of "img/1.jpg" give "B/img/1.jpg", so any separator has to come from one of the
                // two strings.
                String baseUrl =  SpUtils.getInstance(context).getString("base_url", null);
                GlideLoader.getInstance().loadImage(viewHolder.iv_image, baseUrl + getItem(position).getImgUrl(), R.drawable.loading_big);
            }

        }

        return convertView;
    }

    class ViewHolder {
        private ImageView iv_image;
    }



}
