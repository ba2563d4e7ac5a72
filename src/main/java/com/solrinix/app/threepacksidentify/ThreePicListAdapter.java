/*
 * Shows a list of image entries as thumbnails in the item_order_file layout, with BaseQuickAdapter
 * calling convert once for each row.
 */
package com.solrinix.app.threepacksidentify;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ThreePicListAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public ThreePicListAdapter(List<ImageBean> data) {
        super(R.layout.item_order_file, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ImageBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        // Read again for each row, so a changed base_url applies on the next bind; each item's
        // image path is appended to it.
        String host = SpUtils.getInstance(mContext).getString("base_url", null);
        // A null entry is drawn as the upload placeholder instead of a loaded image.
        if (item == null) {
            imageView.setImageResource(R.drawable.upload);
        } else {
            GlideLoader.getInstance().loadImage2(imageView, host + item.getImgUrl(), R.drawable.loading_big);
        }
    }
}
