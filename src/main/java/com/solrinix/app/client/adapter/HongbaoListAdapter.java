/*
 * Binds each coupon to a row of item_home_coupon_list in convert. The row shows the amount, the
 * name (with a count when more than one is issued), the spending threshold by coupon type, a
 * usage-limit line and the valid date range.
 */
package com.solrinix.app.client.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.RedPacketCenterBean2;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class HongbaoListAdapter extends BaseQuickAdapter<RedPacketCenterBean2.CouponsBean, BaseViewHolder> {

    public HongbaoListAdapter(List<RedPacketCenterBean2.CouponsBean> data) {
        super(R.layout.item_home_coupon_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RedPacketCenterBean2.CouponsBean bean) {
        helper.setText(R.id.tv_money, bean.getMoney());
        String sendNum = bean.getSendNum();

        // The count is added only when sendNum parses above 1, so a sendNum of 2 or more adds it
        // in brackets, trimmed by removeZero.
        if (Mutils.string2double(sendNum) > 1) {
            helper.setText(R.id.tv_name, bean.getCouponsName() + "(" +
                    Mutils.removeZero(sendNum) + "张)");
        } else {
            helper.setText(R.id.tv_name, bean.getCouponsName());
        }

        // getCouponsTypeProperty must not be null; any other type leaves tv_canUseMin as it was,
        // which for a recycled row is the previous coupon's text.
        if (bean.getCouponsTypeProperty().equals("满额减")) {
            helper.setText(R.id.tv_canUseMin, "满" + bean.getCanUseMin() + "元可用");
        } else if (bean.getCouponsTypeProperty().equals("满数量减")) {
            helper.setText(R.id.tv_canUseMin, "满" + bean.getCanUseMin() + "条可用");
        } else if (bean.getCouponsTypeProperty().equals("无门槛")) {
            helper.setText(R.id.tv_canUseMin, "下单立减");
        }

        String canUseJewishPeriodName = "";
        // These two flags pick one of four texts; goodsLimitSign and onlinePayLimitSign must not
        // be null, since equals is called on them.
        if (bean.getGoodsLimitSign().equals("1")) { //1部分商品可用
            if (bean.getOnlinePayLimitSign().equals("1")) {
                canUseJewishPeriodName = "限部分商品可用,限在线支付可用";
            } else {
                canUseJewishPeriodName = "限部分商品可用";
            }
        } else {
            if (bean.getOnlinePayLimitSign().equals("1")) {
                canUseJewishPeriodName = "限在线支付可用";
            } else {
                canUseJewishPeriodName = "全部商品可用";
            }
        }

        String jewishPeriodName = "";
        String superpositionSign = bean.getSuperpositionSign();
        if(!TextUtils.isEmpty(superpositionSign) && superpositionSign.equals("1")){
            jewishPeriodName = "可叠加";
        }

        // With goodsLimitSign "1", onlinePayLimitSign "0" and superpositionSign "1", the line
        // reads 限部分商品可用,可叠加.
        if(!TextUtils.isEmpty(canUseJewishPeriodName) && !TextUtils.isEmpty(jewishPeriodName)){
            helper.setText(R.id.tv_limit, canUseJewishPeriodName + "," + jewishPeriodName);
        }else if(TextUtils.isEmpty(canUseJewishPeriodName) && !TextUtils.isEmpty(jewishPeriodName)){
            helper.setText(R.id.tv_limit, jewishPeriodName);
        }else{
            helper.setText(R.id.tv_limit, canUseJewishPeriodName);
        }

        // Hyphens in each date become dots and the two dates are joined by a hyphen; both dates
        // must be non-null.
        helper.setText(R.id.tv_canuse_date, bean.getCanUseStartDates().replaceAll("-", ".") + "-" + bean.getCanUseStopDates().replaceAll("-", "."));
    }
}
