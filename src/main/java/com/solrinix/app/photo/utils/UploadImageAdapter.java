/*
 * Feeds a grid from a list owned by the caller. The list is not copied, so edits made through it
 * appear once the adapter is notified. Cells are recycled ImageViews of a fixed height, and each
 * bind picks one of three image sources for the row.
 */
package com.solrinix.app.photo.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrinix.app.bean.ClientDetailInfo;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * Grid of the pictures to upload. A null entry is the "add" cell; an entry with tag 1 is a local
 * file, any other a picture on the server (its path put after base_url).
 */
public class UploadImageAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Shared with the caller; null entries are allowed and mean the add cell.
     */
    private final List<ClientDetailInfo.ImageBackBean> dataList;

    public UploadImageAdapter(Context context, List<ClientDetailInfo.ImageBackBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ClientDetailInfo.ImageBackBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast works because this adapter only ever returns ImageViews as cells.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // 80 dp in pixels. For example, at density 2.0 this gives 160 px; the width fills the
            // column.
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Each branch below sets an image, so a recycled cell never shows the picture from an
        // earlier row.
        ClientDetailInfo.ImageBackBean item = getItem(position);
        if (item == null) {
            imageView.setImageResource(R.drawable.upload);
        } else if (item.getTag() == 1) {
            GlideLoader.getInstance().loadImage(imageView, item.getImg(), R.drawable.loading_small);
        } else {
            // Server paths are stored relative; base_url is read at every bind and put in front.
            GlideLoader.getInstance().loadImage(imageView, SpUtils.getInstance(context).getString("base_url", null) + item.getImg(), R.drawable.loading_small);
        }
        return imageView;
    }
}
