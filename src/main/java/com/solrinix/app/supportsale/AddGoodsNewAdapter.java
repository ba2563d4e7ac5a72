/*
 * Shows transfer-goods entries with BaseQuickAdapter, filling name, batch and stock quantity for
 * each item. Each row also shows the quantity entered into the cart and its minus control only
 * when that amount is positive. Taps on the minus, amount and add controls are reported as child
 * clicks to whatever listener the adapter user registers.
 */
package com.solrinix.app.supportsale;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.DiaoBoGoodsBean;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class AddGoodsNewAdapter extends BaseQuickAdapter<DiaoBoGoodsBean.ResultBean, BaseViewHolder> {

    public AddGoodsNewAdapter(List<DiaoBoGoodsBean.ResultBean> data) {
        super(R.layout.item_goods_new, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DiaoBoGoodsBean.ResultBean item) {
        helper.setText(R.id.tv_goodName, item.getName());
        helper.setText(R.id.txt_pici, item.getGoodsBatchName());
        helper.setText(R.id.tv_goodNum, item.getNum());

        RelativeLayout rlSAC = helper.getView(R.id.rl_subtractAmount_cart);
        RelativeLayout rlgoodsNum = helper.getView(R.id.rl_goodsNum);
        //购物车为0隐藏购物车数字
        int goodsNum = Mutils.string2int(item.getInputNum());
        if (goodsNum <= 0) {
            rlSAC.setVisibility(View.GONE);
            rlgoodsNum.setVisibility(View.GONE);
            helper.setText(R.id.tv_goodsNum, "");
        } else {
            rlSAC.setVisibility(View.VISIBLE);
            rlgoodsNum.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_goodsNum, item.getInputNum());
        }

        // Registers these views as child-click targets, delivered to the adapter's item-child
        // click listener with the view and position.
        helper.addOnClickListener(R.id.rl_subtractAmount_cart, R.id.tv_goodsNum, R.id.rl_add_cart);

    }
}
