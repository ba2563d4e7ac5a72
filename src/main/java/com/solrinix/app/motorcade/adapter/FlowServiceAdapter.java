/*
 * Renders service-style options in a flow layout as multi-choice check items, drawing each
 * checkbox from that bean's own checkFlag rather than from adapter state.
 */
package com.solrinix.app.motorcade.adapter;

import android.widget.ImageView;

import com.solrinix.app.motorcade.bean.ServiceStyleBean;
import com.solrinix.zhichengsoft.R;

import ysn.com.view.flowlayout2.base.BaseFlowLayout2Adapter;
import ysn.com.view.flowlayout2.base.BaseFlowLayout2ViewHolder;

public class FlowServiceAdapter extends BaseFlowLayout2Adapter<ServiceStyleBean.ResultBean, BaseFlowLayout2ViewHolder> {

    public FlowServiceAdapter() {
        super(R.layout.item_flow_layout_2);
    }

    @Override
    public void convert(BaseFlowLayout2ViewHolder holder, int position, ServiceStyleBean.ResultBean item) {
        ImageView checkbox=holder.getView(R.id.img_check);
        // The adapter never changes checkFlag itself; a caller must flip it on the bean and
        // refresh the adapter before the new state shows.
        if (item.isCheckFlag()){
            checkbox.setBackgroundResource(R.drawable.checkbox_pressed);
        }else {
            checkbox.setBackgroundResource(R.drawable.checkbox_normal);
        }
        holder.setText(R.id.cb_select,item.getName());
    }
}
