/*
 * Binds construction records to item_service_confirmlist rows with the date, number, driver, plate
 * and client car number fields. It then picks a status from finishSign, checkSign and affirmSign;
 * the driver signature flag is not read here.
 */
package com.solrinix.app.motorcade.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.motorcade.bean.ConstructionListBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ServiceConfirmListAdapter extends BaseQuickAdapter<ConstructionListBean.DataBean, BaseViewHolder> {

    public ServiceConfirmListAdapter(List<ConstructionListBean.DataBean> data) {
        super(R.layout.item_service_confirmlist, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConstructionListBean.DataBean item) {
        helper.setText(R.id.tv_date,item.getDates());
        helper.setText(R.id.tv_number,item.getNumber());
        helper.setText(R.id.tv_driver,item.getDriverName());
        helper.setText(R.id.tv_cartag,item.getRegistrationMark());
        helper.setText(R.id.tv_thisnumber,item.getClientCarNum());

        // Flags count only when they equal "1". Example: finishSign "1", checkSign "1" and
        // affirmSign "1" show "已审核,已确认"; with affirmSign empty the label is "已审核". If checkSign is
        // unset the label is "未审核" whatever affirmSign holds.
        String finishSign = item.getFinishSign();
        String checkSign = item.getCheckSign();
        String affirmSign = item.getAffirmSign();
        TextView   tv_servicetype=helper.getView(R.id.tv_servicetype);
        if (!TextUtils.isEmpty(finishSign) && finishSign.equals("1")){
            tv_servicetype.setText("已提交");
            if (!TextUtils.isEmpty(checkSign) && checkSign.equals("1")){//已审核
                if (!TextUtils.isEmpty(affirmSign)&&affirmSign.equals("1")){//已确认
                    tv_servicetype.setText("已审核,已确认");
                }else {
                    tv_servicetype.setText("已审核");
                }
            }else {
                tv_servicetype.setText("未审核");
            }
        }else {
            tv_servicetype.setText("未提交");
        }
    }
}
