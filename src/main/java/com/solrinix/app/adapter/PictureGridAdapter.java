/*
 * Shows a grid of pictures, each loaded from the stored base address joined with the picture's
 * relative path, with a default goods image while loading. Tapping a picture opens the photo
 * viewer activity with that full address. The list is held by reference, so changes made by the
 * caller appear once the adapter is notified.
 */
package com.solrinix.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.solrinix.app.bean.PictureBean;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * desc:图片GridView适配器
 */
public class PictureGridAdapter extends BaseAdapter {
    private List<PictureBean.PictureInfo> mData;
    private Activity mActivity;

    public PictureGridAdapter(Activity activity, List<PictureBean.PictureInfo> data) {
        mData = data;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    static class ViewHolder {
        public ImageView ivPicture;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and looks up the image view only for new rows; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_grid_picture,
                    null);
            holder.ivPicture = (ImageView) convertView
                    .findViewById(R.id.item_picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String mBaseUrl = SpUtils.getInstance(mActivity).getString(
                "base_url", null);
        final String url = mBaseUrl + mData.get(position).getImg();
        GlideLoader.getInstance().loadImage(holder.ivPicture, url, R.drawable.iv_good_defult);
        // The listener is set again on every bind, so a recycled view opens the current row's
        // address, not the one it showed before.
        holder.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The joined string is empty only when both the base address and the path are
                // empty strings, so the toast saying there is no large image appears only in that
                // case.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(mActivity, PhotoActivity.class);
                    // The viewer receives a TAG of 4 and the full image address under IMAGEPATH.
                    intent.putExtra("TAG", 4);
                    intent.putExtra("IMAGEPATH", url);
                    mActivity.startActivity(intent);
                } else {
                    Toast.makeText(mActivity, "暂无大图", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }
}
