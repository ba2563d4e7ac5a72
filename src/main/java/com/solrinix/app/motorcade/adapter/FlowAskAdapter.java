/*
 * Renders service-style options in a flow layout as single-choice check items. The adapter keeps
 * one selected index and draws the pressed checkbox only on the item whose position matches it.
 * Callers change the choice through setSelectPosition, which redraws every item, and read it back
 * with getSelectPosition.
 */
package com.solrinix.app.motorcade.adapter;

import android.widget.ImageView;

import com.solrinix.app.motorcade.bean.ServiceStyleBean;
import com.solrinix.zhichengsoft.R;

import ysn.com.view.flowlayout2.base.BaseFlowLayout2Adapter;
import ysn.com.view.flowlayout2.base.BaseFlowLayout2ViewHolder;

public class FlowAskAdapter extends BaseFlowLayout2Adapter<ServiceStyleBean.ResultBean, BaseFlowLayout2ViewHolder> {
    /**
     * -1 means nothing is selected, since no item position equals it.
     */
    private int selectPosition=-1;//单选位置
    public FlowAskAdapter() {
        super(R.layout.item_flow_layout_2);
    }

    //单选时的位置的设置
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
    public int getSelectPosition(){
        return selectPosition;
    }

    @Override
    public void convert(BaseFlowLayout2ViewHolder holder, int position, ServiceStyleBean.ResultBean item) {
        ImageView checkbox=holder.getView(R.id.img_check);
        if (selectPosition == position) {
            checkbox.setBackgroundResource(R.drawable.checkbox_pressed);
        }else {
            checkbox.setBackgroundResource(R.drawable.checkbox_normal);
        }
        holder.setText(R.id.cb_select,item.getName());
    }
}
