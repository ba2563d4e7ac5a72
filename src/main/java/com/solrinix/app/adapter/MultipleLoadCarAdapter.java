/*
 * Binds a two-type list for choosing loads. Type 1 rows show a dated load record with its vehicle
 * mark and main driver, and type 2 rows show source orders with their client and quantities. Both
 * types carry a checkbox image: its picture follows the bean's check flag and its visibility
 * follows loadCarSign. Checkbox taps go to the item-child click listener, so the caller can flip
 * the flag and rebind the row.
 */
package com.solrinix.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.MultipleLoadCarItemBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class MultipleLoadCarAdapter extends BaseMultiItemQuickAdapter<MultipleLoadCarItemBean, BaseViewHolder> {

    public MultipleLoadCarAdapter(List<MultipleLoadCarItemBean> data){
        super(data);
        addItemType(1, R.layout.item_loadcar_1);
        addItemType(2, R.layout.item_loadcar_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleLoadCarItemBean item) {
        // Shared by both branches; each branch looks it up under its own id because the two
        // layouts have separate checkbox views.
        ImageView imgcheck ;
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_dates, item.getDates());
                helper.setText(R.id.tv_number, item.getNumber());
                helper.setText(R.id.tv_comCarRegistrationMark, item.getComCarRegistrationMark());
                helper.setText(R.id.tv_mainDriverName, item.getMainDriverName());
                imgcheck = helper.getView(R.id.img_check1);
                // A loadCarSign of "1" hides the box with INVISIBLE, which keeps its space so the
                // row does not shift; null or any other value shows it. Putting the literal first
                // makes a null sign safe to compare.
                if ("1".equals(item.getLoadCarSign())) {
                    imgcheck.setVisibility(View.INVISIBLE);
                } else {
                    imgcheck.setVisibility(View.VISIBLE);
                }
                // The picture is set even when the box is hidden, so a recycled holder never keeps
                // another row's image.
                if (item.isCheck()) {
                    imgcheck.setImageResource(R.drawable.checkbox_pressed);
                } else {
                    imgcheck.setImageResource(R.drawable.checkbox_normal);
                }
                // Makes the checkbox a child click target, so taps on it are reported to the
                // item-child click listener with this position.
                helper.addOnClickListener(R.id.img_check1);
                break;
            case 2:
                helper.setText(R.id.tv_sourceDates, item.getSourceDates());
                helper.setText(R.id.tv_sourceType, item.getSourceType());
                helper.setText(R.id.tv_sourceNumbers, item.getSourceNumbers());
                helper.setText(R.id.tv_clientName, item.getClientName());
                helper.setText(R.id.tv_sumOutNum, item.getSumOutNum());
                helper.setText(R.id.tv_unsendNum, item.getUnsendNum());

                View view_line = helper.getView(R.id.view_line);
                // Only the bean's lastItem flag decides whether the line shows; the adapter does
                // not derive it from the list position.
                if(item.isLastItem()){
                    //最后一个条目
                    view_line.setVisibility(View.VISIBLE);
                }else {
                    view_line.setVisibility(View.GONE);
                }
                imgcheck = helper.getView(R.id.img_check2);
                if ("1".equals(item.getLoadCarSign())) {
                    imgcheck.setVisibility(View.INVISIBLE);
                } else {
                    imgcheck.setVisibility(View.VISIBLE);
                }
                if (item.isCheck()) {
                    imgcheck.setImageResource(R.drawable.checkbox_pressed);
                } else {
                    imgcheck.setImageResource(R.drawable.checkbox_normal);
                }
                helper.addOnClickListener(R.id.img_check2);
                break;
        }
    }
}
