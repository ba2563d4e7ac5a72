/*
 * Binds image entries into item_cost_pic rows, loading each through GlideLoader with iv_defult as
 * the placeholder, and shows the upload drawable when an entry is null.
 */
package com.solrinix.app.cost;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class CostPicListAdapter extends BaseQuickAdapter<CostFileListBean.DataBean, BaseViewHolder> {
    public CostPicListAdapter(List<CostFileListBean.DataBean> data) {
        super(R.layout.item_cost_pic, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CostFileListBean.DataBean item) {
        ImageView view = ((ImageView) holder.getView(R.id.imageview));
        if (item != null) {
            // Any URL containing "local" is treated as a device path, and every "local" is removed
            // from it, e.g. "local/sdcard/a.jpg" becomes "/sdcard/a.jpg".
            if (item.getFileUrl().contains("local")) {//本地图片
                GlideLoader.getInstance().loadImage2(view, item.getFileUrl().replace("local", ""), R.drawable.iv_defult);
            } else {
                // Other URLs are treated as relative and prefixed with the stored base_url; if
                // none is stored, the empty default leaves the URL as it is.
                GlideLoader.getInstance().loadImage2(view, SpUtils.getInstance(mContext).getString("base_url", "") + item.getFileUrl(), R.drawable.iv_defult);
            }
        } else {
            view.setImageResource(R.drawable.upload);
        }
    }
}
