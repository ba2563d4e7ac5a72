/*
 * Binds category items to the item_category3 layout through BaseQuickAdapter. Apart from the
 * layout resource, it follows the same rules as CategoryAdapter2: the holder at adapter position 9
 * shows "更多" with the more-classify drawable. Every other item shows its name and an icon fetched
 * from the base URL and token that are read from SpUtils once, in the constructor. Items after
 * position 9 are shown as ordinary tiles.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class CategoryAdapter3 extends BaseQuickAdapter<FindBean.FindDetailBean, BaseViewHolder> {
    private Context context;

    String mBaseUrl;
    String mTokenId;

    public CategoryAdapter3(Context context, List<FindBean.FindDetailBean> data) {
        super(R.layout.item_category3, data);
        this.context = context;
        mBaseUrl = SpUtils.getInstance(context).getString("base_url",
                null);
        mTokenId = SpUtils.getInstance(context).getString("token_id",
                "");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FindBean.FindDetailBean item) {
        ImageView view = helper.getView(R.id.item_ivIcon);
        // The "more" tile is chosen by position, so the item bound to the tenth slot never shows
        // its own name or icon.
        if (helper.getAdapterPosition() == 9) {
            helper.setText(R.id.item_tvName, "更多");
            view.setBackgroundResource(R.drawable.iv_moreclassify);

        } else {
            helper.setText(R.id.item_tvName, item.getName());
            // The URL is built as base URL + "/" + item url + "&tokenId=" + token, with
            // loading_big passed along to GlideLoader.
            GlideLoader.getInstance().loadImage(view, mBaseUrl + "/" + item.getUrl() + "&tokenId=" + mTokenId, R.drawable.loading_big);
        }
    }
}
