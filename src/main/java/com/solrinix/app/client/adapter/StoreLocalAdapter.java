/*
 * Renders the rows of a stock area picker. BaseQuickAdapter calls convert once for each bound row,
 * passing the holder and that row's ResultBean. The count text depends on the item's showNumSign
 * flag. The row whose adapter position equals currentSelect gets a red name on a pinkish rounded
 * background, and every other row uses the base text color.
 */
package com.solrinix.app.client.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 库存-区域选择
 */
public class StoreLocalAdapter extends BaseQuickAdapter<ComWarehouseBean.ResultBean, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row. It starts at 0, so the first row is highlighted
     * until a caller changes it.
     */
    private int currentSelect;//当前选中


    public StoreLocalAdapter(List<ComWarehouseBean.ResultBean> data) {
        super(R.layout.item_local_store, data);
    }

    public int getCurrentSelect() {
        return currentSelect;
    }

    /**
     * Only stores the index. Rows repaint on their next bind, so callers must notify the adapter
     * for the highlight to move.
     */
    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ComWarehouseBean.ResultBean item) {
        helper.setText(R.id.tv_name, item.getName());

        final TextView tvTitle = helper.getView(R.id.tv_title);

        // When showNumSign is "1", the goods count is shown, prefixed by the store state when one
        // is present; state "A" with num "12" gives "A 12". Otherwise only the state is shown, and
        // the title label is hidden when that state is empty.
        if (!TextUtils.isEmpty(item.getShowNumSign()) && item.getShowNumSign().equals("1")) {
            if (!TextUtils.isEmpty(item.getStoreState())) {
                helper.setText(R.id.tv_num, item.getStoreState() + " " + item.getGoodsNum());
            } else {
                helper.setText(R.id.tv_num, item.getGoodsNum());
            }
        } else {
            helper.setText(R.id.tv_num, item.getStoreState());
            if (TextUtils.isEmpty(item.getStoreState())) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
            }
        }


        // Both branches set the color and the background, so a recycled row never keeps the
        // previous row's highlight.
        if (helper.getAdapterPosition() == currentSelect) {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.red2));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_shape_fillet_red_graypink);
        } else {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color_base));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_shape_fillet);
        }

    }
}
