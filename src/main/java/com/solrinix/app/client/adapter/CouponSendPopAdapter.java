/*
 * Turns each gift-coupon rule into two lines of text. The first is a condition sentence giving the
 * threshold, an optional online-payment requirement and the coupon amount returned; the second is
 * the claim period.
 */
package com.solrinix.app.client.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.client.bean.GoodsMessgeBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class CouponSendPopAdapter extends BaseQuickAdapter<GoodsMessgeBean.CouponEntity,BaseViewHolder> {

    public CouponSendPopAdapter(List<GoodsMessgeBean.CouponEntity> data) {
        super(R.layout.item_coupon_send_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsMessgeBean.CouponEntity item) {
        //活动规则 1 满额赠券 2 满数量赠券
        String limitType = item.getLimitType();
        String onlinePayLimitSign =item.getOnlinePayLimitSign();
        // The unit follows limitType: "元" for "1" and "条" for "2". Any other limitType leaves
        // tv_name unchanged. The online-payment clause is added only when onlinePayLimitSign is
        // exactly "1"; an empty or null sign takes the plain wording.
        if (limitType.equals("1")) {
            if (!TextUtils.isEmpty(onlinePayLimitSign) && onlinePayLimitSign.equals("1")) {
                helper.setText(R.id.tv_name,"购买本商品满" +item.getLimitNum() + "元且在线支付"+"，订单完成后返"+item.getMoney()+"元优惠券");
            }else{
                helper.setText(R.id.tv_name,"购买本商品满" +item.getLimitNum() + "元,订单完成后返"+item.getMoney()+"元优惠券");
            }
        }else if(limitType.equals("2")){
            if (!TextUtils.isEmpty(onlinePayLimitSign) && onlinePayLimitSign.equals("1")) {
                helper.setText(R.id.tv_name,"购买本商品满" +item.getLimitNum() + "条且在线支付,订单完成后返"+item.getMoney()+"元优惠券");
            }else{
                helper.setText(R.id.tv_name,"购买本商品满" +item.getLimitNum() + "条,订单完成后返"+item.getMoney()+"元优惠券");
            }
        }
        // Hyphens inside each date become dots, so the single "-" between start and stop reads as
        // the range separator.
        helper.setText(R.id.tv_date,"活动时间："+item.getReceiveStartDates().replaceAll("-",".")+"-"+item.getReceiveStopDates().replaceAll("-","."));
    }
}
