/*
 * Binds each in-store confirmation document to a list row, showing its header fields and a
 * coloured status label. The state string picks the label colour from three fixed values; any
 * other value clears the label text. The confirm button is hidden only for the received state. The
 * isMall flag, set by the caller, only switches the confirm button's background drawable.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class InstoreConfirmListAdapter extends BaseQuickAdapter<InstoreConfirmListBean.DataBean, BaseViewHolder> {
    public InstoreConfirmListAdapter(List<InstoreConfirmListBean.DataBean> data) {
        super(R.layout.item_instore_confirm, data);
    }


    /**
     * This flag is read on every bind, so rows already on screen show a new value only after they
     * are rebound.
     */
    private boolean isMall;

    public boolean isMall() {
        return isMall;
    }

    public void setMall(boolean mall) {
        isMall = mall;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InstoreConfirmListBean.DataBean item) {
        helper.setText(R.id.tv_com, item.getComName());
        helper.setText(R.id.tv_date, item.getDates());
        helper.setText(R.id.tv_number, item.getNumbers());
        helper.setText(R.id.tv_from, item.getSource());
        helper.setText(R.id.tv_num, item.getNum());
        helper.setText(R.id.tv_receive_num, item.getInStoreNum());
        helper.setText(R.id.tv_unreceive_num, item.getRemainNum());
        // equals is called directly on state, so a null state throws NullPointerException during
        // binding.
        String state = item.getState();
        if (state.equals("未收货")) {
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.cc_new));
            helper.setText(R.id.tv_status, "未收货");
        } else if (state.equals("已收货")) {
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green));
            helper.setText(R.id.tv_status, "已收货");
        } else if (state.equals("部分收货")) {
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.blue));
            helper.setText(R.id.tv_status, "部分收货");

        } else {
            // For an unknown state, only the text is cleared; the colour is left as the recycled
            // view last had it.
            helper.setText(R.id.tv_status, "");
        }

        TextView tv_confirm = helper.getView(R.id.tv_confirm);
        // This compares against the raw state again, so a state matching none of the three labels
        // still shows the button.
        if (item.getState().equals("已收货")) {
            tv_confirm.setVisibility(View.GONE);
        } else {
            tv_confirm.setVisibility(View.VISIBLE);
        }

        if (isMall) {
            tv_confirm.setBackgroundResource(R.drawable.homeorigen_round);
        } else {
            tv_confirm.setBackgroundResource(R.drawable.blue_round);
        }
    }
}
