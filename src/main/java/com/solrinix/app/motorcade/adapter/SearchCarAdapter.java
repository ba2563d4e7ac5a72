/*
 * Lists cars from a search, one item_select_car row each, with a photo loaded through GlideLoader
 * and labelled text for the company, tyre count, plate, self-assigned number, model and frame.
 */
package com.solrinix.app.motorcade.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.motorcade.bean.SearchCarBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SearchCarAdapter extends BaseQuickAdapter<SearchCarBean.ResultBean, BaseViewHolder> {
   /**
    * Prefix joined in front of each item's image path; it is fixed when the adapter is built.
    */
   private String base_url;
    public SearchCarAdapter( String base_url,List<SearchCarBean.ResultBean> data) {
        super(R.layout.item_select_car, data);
        this.base_url=base_url;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchCarBean.ResultBean item) {
        ImageView iv = helper.getView(R.id.img_car);
        // This is plain string concatenation, so a null base_url or null image path becomes the
        // text "null" inside the URL.
        GlideLoader.getInstance().loadImage(iv,base_url+item.getImgUrl(),R.drawable.loading_big);
        helper.setText(R.id.tv_company,item.getManagementComName());
        helper.setText(R.id.tv_count,"共"+item.getSumGoodsNum()+"条胎");
        helper.setText(R.id.tv_cartag,"车牌号："+item.getRegistrationMark());
        helper.setText(R.id.tv_number,"自编号："+item.getNum());
        helper.setText(R.id.tv_cartype,"车型："+item.getCarTypeName());
        helper.setText(R.id.tv_carstyle,"车架："+item.getCarFrameName());
    }
}
