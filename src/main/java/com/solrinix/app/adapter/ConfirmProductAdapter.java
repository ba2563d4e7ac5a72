/*
 * Binds each detail entry of a confirmation bean into item_confirm_product through
 * BaseQuickAdapter. Each row shows the name, quantity and price, plus an image loaded from the
 * stored base_url followed by the item's image path.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.ConfirmBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ConfirmProductAdapter extends BaseQuickAdapter<ConfirmBean.DataBean.DetailsBean,BaseViewHolder> {
    private Context mContext;
    private String mBaseUrl;

    public ConfirmProductAdapter(Context context, List<ConfirmBean.DataBean.DetailsBean> data) {
        super(R.layout.item_confirm_product, data);
        this.mContext=context;
        // Read once at construction, so a later change to the stored base_url is not seen by this
        // adapter.
        mBaseUrl = SpUtils.getInstance(context).getString("base_url",null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConfirmBean.DataBean.DetailsBean item) {
        helper.setText(R.id.tv_goodsName,item.getGoodsName());
        TextView tv_num = helper.getView(R.id.tv_num);
        View view_line = helper.getView(R.id.view_line);
        // When Mutils.string2double turns the quantity into zero, the count is hidden and the
        // divider line is shown; any other value does the reverse.
        if (Mutils.string2double(item.getNum())==0){
            tv_num.setVisibility(View.GONE);
            view_line.setVisibility(View.VISIBLE);
        }else{
            tv_num.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_num,"数量：x"+item.getNum());
        helper.setText(R.id.tv_goodsPrice,"￥"+item.getGoodsPrice());

        ImageView iv_goodsImgUrl = helper.getView(R.id.iv_goodsImgUrl);
        GlideLoader.getInstance().loadImage(iv_goodsImgUrl,
                mBaseUrl+item.getGoodsImgUrl(), R.drawable.loading_big);
    }
}
