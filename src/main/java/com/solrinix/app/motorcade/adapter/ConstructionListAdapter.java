/*
 * Binds construction records to item_service_history rows, showing the same five text fields as
 * the checklist row plus a status built from four flags. finishSign gates everything, checkSign
 * picks the 未审核 or 已审核 prefix, and affirmSign with driverAffirmSign picks the bracketed suffix.
 * The label is worked out again from the bean on every bind.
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

public class ConstructionListAdapter extends BaseQuickAdapter<ConstructionListBean.DataBean, BaseViewHolder> {

    public ConstructionListAdapter(List<ConstructionListBean.DataBean> data) {
        super(R.layout.item_service_history, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConstructionListBean.DataBean item) {
        helper.setText(R.id.tv_date,item.getDates());
        helper.setText(R.id.tv_number,item.getNumber());
        helper.setText(R.id.tv_driver,item.getDriverName());
        helper.setText(R.id.tv_cartag,item.getRegistrationMark());
        helper.setText(R.id.tv_thisnumber,item.getClientCarNum());

        // A flag is set only when it equals "1"; null and empty values count as unset.
        // driverAffirmSign is read only when affirmSign is set, so a record that is signed but not
        // confirmed shows just the bare prefix.
        String finishSign = item.getFinishSign();
        String checkSign = item.getCheckSign();
        String driverAffirmSign = item.getDriverAffirmSign();
        String affirmSign = item.getAffirmSign();
        TextView   tv_servicetype=helper.getView(R.id.tv_servicetype);
        if (!TextUtils.isEmpty(finishSign) && finishSign.equals("1")){
            if (!TextUtils.isEmpty(checkSign) && checkSign.equals("1")){//已审核
               if (!TextUtils.isEmpty(affirmSign)&&affirmSign.equals("1")){//已确认
                   if (!TextUtils.isEmpty(driverAffirmSign) && driverAffirmSign.equals("1")){//已签名
                       tv_servicetype.setText("已审核(已签名)");
                   }else {
                       tv_servicetype.setText("已审核(已确认未签名)");
                   }
               }else {
                   tv_servicetype.setText("已审核");
               }
            }else {
                // Example: finishSign "1", checkSign "0", affirmSign "1" and driverAffirmSign "0"
                // reach this branch and show "未审核(已确认未签名)".
                if (!TextUtils.isEmpty(affirmSign)&&affirmSign.equals("1")){//已确认
                    if (!TextUtils.isEmpty(driverAffirmSign) && driverAffirmSign.equals("1")){//已签名
                        tv_servicetype.setText("未审核(已签名)");
                    }else {
                        tv_servicetype.setText("未审核(已确认未签名)");
                    }
                }else {
                    tv_servicetype.setText("未审核");
                }

            }
        }else {
            tv_servicetype.setText("未提交");
        }
    }
}
