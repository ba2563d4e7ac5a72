/*
 * Renders selectable stock rows for a sales outbound screen, each with a checkbox and a quantity
 * input, through BaseQuickAdapter's convert. The count text is chosen first by the item's
 * showNumSign flag, then by a stored diy_id setting, and otherwise falls back to the store state.
 * Only the row at currentSelect shows the checked icon and the visible input strip. Taps on the
 * left area and on the minus, quantity and plus views go to the adapter's child-click listener, so
 * the host handles selection and quantity edits.
 */
package com.solrinix.app.client.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 销售出库-库存
 */
public class StoreOutAdapter extends BaseQuickAdapter<ComWarehouseBean.ResultBean, BaseViewHolder> {

    /**
     * Adapter position of the selected row. It defaults to 0, so the first row starts selected.
     * Setting it does not rebind, so callers notify the adapter afterwards.
     */
    private int currentSelect;//当前选中

    public StoreOutAdapter(List<ComWarehouseBean.ResultBean> data) {
        super(R.layout.item_out_store, data);
    }

    public int getCurrentSelect() {
        return currentSelect;
    }

    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ComWarehouseBean.ResultBean item) {
        helper.setText(R.id.tv_name, item.getName());

        final TextView tvTitle = helper.getView(R.id.tv_title);
        // Read through SpUtils on every bind. It defaults to empty, which falls through to the
        // state-only branch.
        String diyId = SpUtils.getInstance(mContext).getString("diy_id", "");
        if (!TextUtils.isEmpty(item.getShowNumSign()) && item.getShowNumSign().equals("1")) {
            if (!TextUtils.isEmpty(item.getStoreState())) {
                helper.setText(R.id.tv_num, item.getStoreState() + " " + item.getGoodsNum());
            } else {
                helper.setText(R.id.tv_num, item.getGoodsNum());
            }
        } else if (!TextUtils.isEmpty(diyId) && diyId.equals("266807773")) {
            // When diy_id matches this value, only the goods count is shown, even though
            // showNumSign is not "1". The title label's visibility is left unchanged on this path.
            helper.setText(R.id.tv_num, item.getGoodsNum());
        } else {
            helper.setText(R.id.tv_num, item.getStoreState());
            if (TextUtils.isEmpty(item.getStoreState())) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
            }
        }

        // An item whose input quantity is null or empty displays "0".
        helper.setText(R.id.tv_input, TextUtils.isEmpty(item.getInputNum()) ? "0" : item.getInputNum());

        ImageView ivCheck = helper.getView(R.id.iv_check);
        LinearLayout llInput = helper.getView(R.id.ll_input);
        if (helper.getAdapterPosition() == currentSelect) {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.red2));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_shape_fillet_red_graypink);

            ivCheck.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
            llInput.setVisibility(View.VISIBLE);
        } else {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color_base));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_shape_fillet);

            ivCheck.setBackgroundResource(R.drawable.checkbox_normal_yellow);
            // INVISIBLE rather than GONE keeps the row the same size whether or not it is
            // selected.
            llInput.setVisibility(View.INVISIBLE);
        }

        // Registering these ids lets the host's child-click listener receive taps on them,
        // identified by view id and position.
        helper.addOnClickListener(R.id.ll_left,R.id.tv_sub, R.id.tv_input, R.id.tv_add);

    }


}
