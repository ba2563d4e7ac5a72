/*
 * Binds each attachment row by joining the base address stored in preferences with the image's
 * relative path, then loading that image into the row's image view with a large loading
 * placeholder.
 */
package com.solrinix.app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * desc   :附件
 */
public class OrderFileListAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public OrderFileListAdapter(List<ImageBean> data) {
        super(R.layout.item_order_file, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ImageBean bean) {
        ImageView ivImage=helper.getView(R.id.iv_image);
        // The base address is read from preferences on every bind rather than cached, so a changed
        // address takes effect the next time a row is bound.
        String mBaseUrl = SpUtils.getInstance(mContext).getString("base_url", null);
        GlideLoader.getInstance().loadImage2(ivImage,mBaseUrl+bean.getImgUrl(),R.drawable.loading_big);

    }
}
