/*
 * Binds a two-type list of management tags grouped by date. Type 1 rows show only the date, and
 * type 2 rows show a tag's name, type, standard and count. Each bean's item type selects the
 * layout registered in the constructor.
 */
package com.solrinix.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.MultipleManageTagItemBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class MultipleManageTagAdapter extends BaseMultiItemQuickAdapter<MultipleManageTagItemBean, BaseViewHolder> {

    public MultipleManageTagAdapter(List<MultipleManageTagItemBean> data){
        super(data);
        addItemType(1, R.layout.item_manage_tag1);
        addItemType(2, R.layout.item_manage_tag2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleManageTagItemBean item) {
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_dates, item.getDates());
                break;
            case 2:
                helper.setText(R.id.tv_manageTagName, item.getManageTagName());
                helper.setText(R.id.tv_type, item.getType());
                helper.setText(R.id.tv_standard, item.getStandard());
                helper.setText(R.id.tv_num, item.getNum());
                View view_bottom = helper.getView(R.id.view_bottom);
                // The bean's showBottom flag alone decides the bottom view, and both states are
                // set so that recycled rows do not keep an old value.
                if(item.isShowBottom()){
                    view_bottom.setVisibility(View.VISIBLE);
                }else {
                    view_bottom.setVisibility(View.GONE);
                }

                break;
        }
    }
}
