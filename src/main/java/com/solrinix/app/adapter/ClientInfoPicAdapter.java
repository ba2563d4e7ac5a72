/*
 * Shows customer photos in a BaseQuickAdapter grid. Each entry loads either a newly taken local
 * image or a server image, and a null entry shows the upload image instead.
 */
package com.solrinix.app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.ClientDetailInfo;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ClientInfoPicAdapter extends BaseQuickAdapter<ClientDetailInfo.ImageBackBean, BaseViewHolder> {
    public ClientInfoPicAdapter(List<ClientDetailInfo.ImageBackBean> data) {
        super(R.layout.item_cost_pic, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClientDetailInfo.ImageBackBean item) {
        ImageView imageView = helper.getView(R.id.imageview);
        if (item != null) {
            // 区分新增拍照的本地图片与服务器图片
            if (item.getImg().contains("local") ){
                GlideLoader.getInstance().loadImage2(imageView, item.getImg().replace("local", ""), R.drawable.iv_defult);
            }else {
                GlideLoader.getInstance().loadImage2(imageView, SpUtils.getInstance(mContext).getString("base_url", "") + item.getImg(), R.drawable.iv_defult);
            }
        } else {
            // A null entry shows the upload image instead of a photo.
            imageView.setImageResource(R.drawable.upload);
        }



    }
}
