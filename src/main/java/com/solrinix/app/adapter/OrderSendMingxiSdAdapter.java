/*
 * Binds each delivery record to a row showing date, plate, driver phone and quantity sum, and
 * turns the confirm label into either a grey delivered state or an active confirm-delivery button.
 * The button's background colour depends on the mall flag. Taps on the confirm label go to the
 * base adapter's child click listener.
 */
package com.solrinix.app.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.qianzhicang.orderfahuo.OrderSendMxBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class OrderSendMingxiSdAdapter extends BaseQuickAdapter<OrderSendMxBean.SendGoodsInfosBean, BaseViewHolder> {
    /**
     * Selects the orange background instead of blue for the unconfirmed button; set it before rows
     * bind, because setMall does not refresh them.
     */
    private  boolean isMall;

    public OrderSendMingxiSdAdapter(List<OrderSendMxBean.SendGoodsInfosBean> data) {
        super(R.layout.item_order_sendinfo, data);
    }

    public void setMall(boolean mall) {
        isMall = mall;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderSendMxBean.SendGoodsInfosBean bean) {
        helper.setText(R.id.tv_dates, bean.getDates());
        helper.setText(R.id.tv_registrationMark, bean.getRegistrationMark());
        helper.setText(R.id.tv_driverPhone,bean.getDriverPhone());
        helper.setText(R.id.tv_detailNumSum, bean.getDetailNumSum());
        String sendAffirmSign=bean.getSendAffirmSign();
        // Only the exact string 1 counts as delivered; null, empty or any other value shows the
        // confirm button.
        if (!TextUtils.isEmpty(sendAffirmSign)&&sendAffirmSign.equals("1")){
            helper.setText(R.id.tv_confirm,"已送达");
            helper.setTextColor(R.id.tv_confirm, Color.parseColor("#666666"));
            helper.setBackgroundRes(R.id.tv_confirm,R.drawable.gray_round_bg4);
        }else {
            helper.setText(R.id.tv_confirm,"确认送达");
            helper.setTextColor(R.id.tv_confirm, Color.WHITE);
            if (isMall)
                {
                    helper.setBackgroundRes(R.id.tv_confirm,R.drawable.oriange_round);
                } else
                    {
                        helper.setBackgroundRes(R.id.tv_confirm,R.drawable.round_blue2);
                    }
        }
        // The click is registered in both states, so the handler must check the item's sign if
        // delivered rows should not react.
        helper.addOnClickListener(R.id.tv_confirm);

    }
}
