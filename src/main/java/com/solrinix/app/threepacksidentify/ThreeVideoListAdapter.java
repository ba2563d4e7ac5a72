/*
 * Shows video entries in the item_video_file layout, drawing each row from a bitmap the entry
 * already holds rather than fetching it by URL.
 */
package com.solrinix.app.threepacksidentify;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ThreeVideoListAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public ThreeVideoListAdapter(List<ImageBean> data) {
        super(R.layout.item_video_file, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ImageBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        ImageView ivPlay = helper.getView(R.id.iv_play);

        // A null entry becomes the upload tile: the placeholder image with the play icon hidden.
        if (item == null) {
            imageView.setImageResource(R.drawable.upload);
            ivPlay.setVisibility(View.GONE);
        } else {
            GlideLoader.getInstance().loadBitmap(imageView, item.getBitmap(), R.drawable.loading_big);
            // Both branches set the icon's visibility, because recycled row views otherwise keep
            // the previous item's state.
            ivPlay.setVisibility(View.VISIBLE);
        }
    }
}
