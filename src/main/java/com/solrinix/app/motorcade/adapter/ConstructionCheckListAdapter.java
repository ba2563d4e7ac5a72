/*
 * Binds each construction record to an item_service_checklist row, filling the date, number,
 * driver, plate and client car number. It then sets one status label from the finishSign,
 * checkSign and driverAffirmSign flags. The owner passes the list in, and the base adapter calls
 * convert once for each row it binds.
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

public class ConstructionCheckListAdapter extends BaseQuickAdapter<ConstructionListBean.DataBean, BaseViewHolder> {

    public ConstructionCheckListAdapter(List<ConstructionListBean.DataBean> data) {
        super(R.layout.item_service_checklist, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConstructionListBean.DataBean item) {
        helper.setText(R.id.tv_date,item.getDates());
        helper.setText(R.id.tv_number,item.getNumber());
        helper.setText(R.id.tv_driver,item.getDriverName());
        helper.setText(R.id.tv_cartag,item.getRegistrationMark());
        helper.setText(R.id.tv_thisnumber,item.getClientCarNum());

        // Each flag counts as set only when it equals "1"; null, empty or any other value takes
        // the else branch. Example: finishSign "1", checkSign "1" and driverAffirmSign null give
        // "已审核未签名". finishSign "0" gives "未提交" whatever the other two flags hold.
        String finishSign = item.getFinishSign();
        String checkSign = item.getCheckSign();
        String driverAffirmSign = item.getDriverAffirmSign();
        TextView   tv_servicetype=helper.getView(R.id.tv_servicetype);
        if (!TextUtils.isEmpty(finishSign) && finishSign.equals("1")){
            tv_servicetype.setText("已提交");
            if (!TextUtils.isEmpty(checkSign) && checkSign.equals("1")){//已审核
                if (!TextUtils.isEmpty(driverAffirmSign) && driverAffirmSign.equals("1")){//已签名
                    tv_servicetype.setText("已审核已签名");
                }else {
                    tv_servicetype.setText("已审核未签名");
                }
            }else {
                tv_servicetype.setText("未审核");
            }
        }else {
            tv_servicetype.setText("未提交");
        }

    }
}
