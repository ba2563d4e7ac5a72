/*
 * Binds each ReserveDetailInfoPriceBean.DetailBean into an item_promotion_policy_child2 row.
 * BaseQuickAdapter calls convert once per item, which sets name, price type, the three quantities
 * and price as text, and shows the remark row only when there is a remark.
 */
package com.solrinix.app.supportsale;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.ReserveDetailInfoPriceBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ReserveDetailPricedapter extends BaseQuickAdapter<ReserveDetailInfoPriceBean.DetailBean, BaseViewHolder> {

    public ReserveDetailPricedapter(List<ReserveDetailInfoPriceBean.DetailBean> data) {
        // The base adapter keeps this list and inflates the given layout for each row.
        super(R.layout.item_promotion_policy_child2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReserveDetailInfoPriceBean.DetailBean item) {
        helper.setText(R.id.item_tvName,item.getGoodsName());
        helper.setText(R.id.item_tvPriceType,item.getPriceType());
        helper.setText(R.id.item_tvMinNumber,item.getNum1());
        helper.setText(R.id.item_tvMaxNumber,item.getNum2());
        helper.setText(R.id.item_tvLimitNumber,item.getNum());
        helper.setText(R.id.item_tvPrice,item.getPrice());
        LinearLayout relativeLayout = helper.getView(R.id.item_llRemarke);
        // Visibility is set in both branches because recycled rows may still show an earlier
        // item's remark row.
        if (!TextUtils.isEmpty(item.getRemark())){
            relativeLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.item_tvRemarke,item.getRemark());
        }else {
            relativeLayout.setVisibility(View.GONE);
        }
    }
}
