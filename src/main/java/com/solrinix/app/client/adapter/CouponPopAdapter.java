/*
 * Binds coupon entries to the pop-up list item through BaseQuickAdapter. Each item gets its
 * amount, titles, name, a validity line and a rule sentence built from the coupon's property
 * string.
 */
package com.solrinix.app.client.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.client.bean.GoodsMessgeBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class CouponPopAdapter extends BaseQuickAdapter<GoodsMessgeBean.CouponInfoBean,BaseViewHolder> {
    public CouponPopAdapter(List<GoodsMessgeBean.CouponInfoBean> data) {
        super(R.layout.listitem_redpacket_pop, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsMessgeBean.CouponInfoBean item) {
        helper.setText(R.id.bigMoneyTv,item.getMoney());
        helper.setText(R.id.twoTitleTv,item.getCouponsRemarkTitle());
        helper.setText(R.id.titleLableTv,item.getCouponsTypeProperty());
        helper.setText(R.id.titleTv,item.getCouponsName());
        // When the start date text contains a dot or a hyphen, the line shows start and stop
        // joined by "-". The dates' own hyphens are first turned into dots, so only the joining
        // hyphen remains. Otherwise only the stop date is shown, followed by "到期".
        if(item.getCanUseStartDates().contains(".")||item.getCanUseStartDates().contains("-")){
            helper.setText(R.id.endTimeTv,item.getCanUseStartDates().replaceAll("-",".")+"-"+item.getCanUseStopDates().replaceAll("-","."));
        }else{
            helper.setText(R.id.endTimeTv,item.getCanUseStopDates().replaceAll("-",".")+"到期");
        }
        // Only these three property strings produce a rule text, using "条" for a count threshold
        // and "元" for an amount threshold. Any other value leaves canUserMoneyTv as it was.
        if (item.getCouponsTypeProperty().equals("满数量减")){
            helper.setText(R.id.canUserMoneyTv,"满"+item.getCanUseMinMoney()+"条减"+item.getMoney()+"元");
        }else if (item.getCouponsTypeProperty().equals("满额减")){
            helper.setText(R.id.canUserMoneyTv,"满"+item.getCanUseMinMoney()+"元减"+item.getMoney()+"元");
        }else if (item.getCouponsTypeProperty().equals("无门槛")){
            helper.setText(R.id.canUserMoneyTv,"下单立减"+item.getMoney()+"元");
        }
    }
}
