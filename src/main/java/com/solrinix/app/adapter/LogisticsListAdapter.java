/*
 * Shows logistics entries as up to eight labelled lines: company, tracking number, company phone,
 * vehicle, arrival phone, main driver, assistant driver and send time. Every line follows the same
 * rule, so a row shows only the fields that have content.
 */
package com.solrinix.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.LogisticsBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class LogisticsListAdapter extends BaseQuickAdapter<LogisticsBean.DataBean, BaseViewHolder> {

    public LogisticsListAdapter(List<LogisticsBean.DataBean> data) {
        super(R.layout.item_logistics, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LogisticsBean.DataBean item) {

        // A non-empty value is shown after its label; a null or empty value clears the text and
        // hides the view. Both branches set the text and the visibility because holder views are
        // reused and would otherwise keep the previous item's values.
        if (!TextUtils.isEmpty(item.getFreightCom())) {
            helper.setText(R.id.tv_freightCom, "物流公司: " + item.getFreightCom());
            // In this library setGone(id, true) makes the view visible, and false sets it to GONE
            // so it takes no space.
            helper.setGone(R.id.tv_freightCom, true);
        } else {
            helper.setText(R.id.tv_freightCom, "");
            helper.setGone(R.id.tv_freightCom, false);
        }

        if (!TextUtils.isEmpty(item.getFreightNumber())) {
            helper.setText(R.id.tv_freightNumber, "物流单号: " + item.getFreightNumber());
            helper.setGone(R.id.tv_freightNumber, true);
        } else {
            helper.setText(R.id.tv_freightNumber,"");
            helper.setGone(R.id.tv_freightNumber, false);
        }

        if (!TextUtils.isEmpty(item.getFreightComTel())) {
            helper.setText(R.id.tv_freightComTel, "物流电话: " + item.getFreightComTel());
            helper.setGone(R.id.tv_freightComTel, true);
        } else {
            helper.setText(R.id.tv_freightComTel,"");
            helper.setGone(R.id.tv_freightComTel, false);
        }

        if (!TextUtils.isEmpty(item.getComCar())) {
            helper.setText(R.id.tv_comCar, "车辆信息: " + item.getComCar());
            helper.setGone(R.id.tv_comCar, true);
        } else {
            helper.setText(R.id.tv_comCar,"");
            helper.setGone(R.id.tv_comCar, false);
        }

        if (!TextUtils.isEmpty(item.getFreightComDestTel())) {
            helper.setText(R.id.tv_freightComDestTel, "物流到货电话: " + item.getFreightComDestTel());
            helper.setGone(R.id.tv_freightComDestTel, true);
        } else {
            helper.setText(R.id.tv_freightComDestTel,"");
            helper.setGone(R.id.tv_freightComDestTel, false);
        }

        if (!TextUtils.isEmpty(item.getDriverName())) {
            helper.setText(R.id.tv_driverName, "主驾驶: " + item.getDriverName());
            helper.setGone(R.id.tv_driverName, true);
        } else {
            helper.setText(R.id.tv_driverName,"");
            helper.setGone(R.id.tv_driverName, false);
        }

        if (!TextUtils.isEmpty(item.getAssistantDriverName())) {
            helper.setText(R.id.tv_assistantDriverName, "副驾驶: " + item.getAssistantDriverName());
            helper.setGone(R.id.tv_assistantDriverName, true);
        } else {
            helper.setText(R.id.tv_assistantDriverName,"");
            helper.setGone(R.id.tv_assistantDriverName, false);
        }

        // The send time, the last line, follows the same show-or-hide rule.
        if (!TextUtils.isEmpty(item.getSendTime())) {
            helper.setText(R.id.tv_sendTime, "发货时间: " + item.getSendTime());
            helper.setGone(R.id.tv_sendTime, true);
        } else {
            helper.setText(R.id.tv_sendTime,"");
            helper.setGone(R.id.tv_sendTime, false);
        }

    }
}
