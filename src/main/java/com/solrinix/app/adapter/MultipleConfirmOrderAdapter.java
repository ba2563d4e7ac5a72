/*
 * Binds a two-type list of receipt-confirmation rows. Type 1 rows are per-shipment headers with a
 * confirm button and a sign button, and type 2 rows are the goods lines beneath them.
 * BaseMultiItemQuickAdapter reads each bean's item type and inflates the layout registered for it
 * in the constructor. The header buttons depend on two things: the bean's store-in flag and the
 * adapter-wide clientAffirmUseQysSet, which is read each time a header is bound. Taps on both
 * buttons go to the adapter's item-child click listener.
 */
package com.solrinix.app.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.MultipleConfirmOrderItemBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 确认单adapter
 */
public class MultipleConfirmOrderAdapter extends BaseMultiItemQuickAdapter<MultipleConfirmOrderItemBean, BaseViewHolder> {
    /**
     * Adapter-wide setting read by every header row; when it is null or empty, the sign button is
     * hidden in both branches.
     */
    private String clientAffirmUseQysSet;

    public MultipleConfirmOrderAdapter(List<MultipleConfirmOrderItemBean> data){
        super(data);
        addItemType(1, R.layout.item_confirm_title);
        addItemType(2, R.layout.item_confirm_content);
    }

    /**
     * Only stores the value; header rows already on screen keep their old sign-button state until
     * they are bound again.
     */
    public void setClientAffirmUseQysSet(String clientAffirmUseQysSet) {
        this.clientAffirmUseQysSet = clientAffirmUseQysSet;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleConfirmOrderItemBean item) {
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_sendGoodsDate, item.getSendGoodsDate());
                String clientInStoreSign = item.getClientInStoreSign();
                TextView tv_sign = helper.getView(R.id.tv_sign);
                // Only a store-in sign of exactly "1" counts as confirmed; null, empty or any
                // other value takes the unconfirmed branch.
                if(!TextUtils.isEmpty(clientInStoreSign) && clientInStoreSign.equals("1")) {
                    helper.setText(R.id.tv_confirm, "已确认");
                    helper.setTextColor(R.id.tv_confirm, Color.parseColor("#666666"));
                    helper.setBackgroundRes(R.id.tv_confirm, R.drawable.gray_round_bg4);
                    // With setting "1" the sign button shows in both branches; with "2" it shows
                    // only once confirmed. For example, setting "2" with sign "0" hides it. Each
                    // branch sets visibility explicitly because recycled holders keep the previous
                    // row's state.
                    if(!TextUtils.isEmpty(clientAffirmUseQysSet) && (clientAffirmUseQysSet.equals("1") || clientAffirmUseQysSet.equals("2"))) {
                        //已确认后可签字
                        tv_sign.setVisibility(View.VISIBLE);
                    }else {
                        tv_sign.setVisibility(View.GONE);
                    }
                }else {
                    helper.setText(R.id.tv_confirm, "确认收货");
                    helper.setTextColor(R.id.tv_confirm, Color.WHITE);
                    helper.setBackgroundRes(R.id.tv_confirm, R.drawable.oriange_round);
                    if(!TextUtils.isEmpty(clientAffirmUseQysSet) && clientAffirmUseQysSet.equals("1")) {
                        //确认后可签字
                        tv_sign.setVisibility(View.VISIBLE);
                    }else {
                        tv_sign.setVisibility(View.GONE);
                    }
                }

                // Registers both buttons as child views, so a tap on either reaches the item-child
                // click callback along with this row's position.
                helper.addOnClickListener(R.id.tv_confirm, R.id.tv_sign);
                break;
            case 2:
                helper.setText(R.id.tv_goodsName, item.getGoodsName());
                helper.setText(R.id.tv_num, "数量：" + item.getNum());
                View view_bottom = helper.getView(R.id.view_bottom);
                if(item.isLastItem()){
                    //最后一个条目
                    helper.setBackgroundRes(R.id.ll_content, R.drawable.bg_round_white_bottom);
                    view_bottom.setVisibility(View.VISIBLE);
                }else {
                    helper.setBackgroundColor(R.id.ll_content, Color.WHITE);
                    view_bottom.setVisibility(View.GONE);
                }

                break;
        }
    }
}
