/*
 * Binds client sale detail rows in a BaseQuickAdapter list. Each row shows up to two value
 * columns, a quantity and a total. A bottom divider appears on the last row, and a summary block
 * appears on rows whose last-sign flag is "1". The adapter keeps its own reference to the list
 * passed at construction to find the last position. That list must therefore stay the one the
 * adapter displays.
 */
package com.solrinix.app.saledetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ClientSaleDetailAdapter extends BaseQuickAdapter<ClientSaleDetailBean.ResultBean, BaseViewHolder> {
    /**
     * Same object handed to super; convert uses its size to find the last row, so replacing the
     * data by another route would make that check use the old size.
     */
    private List<ClientSaleDetailBean.ResultBean> retailStoreList;

    public ClientSaleDetailAdapter(List<ClientSaleDetailBean.ResultBean> data) {
        super(R.layout.item_client_sale_detail, data);
        retailStoreList = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClientSaleDetailBean.ResultBean item) {
        TextView tvContent1 = helper.getView(R.id.tv_content1);
        View viewContent1 = helper.getView(R.id.view_content1);
        TextView tvContent2 = helper.getView(R.id.tv_content2);
        View viewContent2 = helper.getView(R.id.view_content2);
        String name1 = item.getName1();
        String name2 = item.getName2();
        // A column is shown only when its name is non-empty, and the text shown is the matching
        // value, not the name; for example, an empty name1 hides tvContent1 together with its
        // divider.
        if (!TextUtils.isEmpty(name1)) {
            tvContent1.setVisibility(View.VISIBLE);
            viewContent1.setVisibility(View.VISIBLE);
            tvContent1.setText(item.getValue1());
        } else {
            tvContent1.setVisibility(View.GONE);
            tvContent1.setText("");
            viewContent1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(name2)) {
            tvContent2.setVisibility(View.VISIBLE);
            viewContent2.setVisibility(View.VISIBLE);
            tvContent2.setText(item.getValue2());
        } else {
            tvContent2.setVisibility(View.GONE);
            viewContent2.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_num, item.getNum());
        helper.setText(R.id.tv_money, item.getTotal());
        View viewBottom = helper.getView(R.id.view_bottom);
        // Only the final index shows the bottom divider; with 5 items, position 4 shows it and
        // positions 0 to 3 hide it.
        if (helper.getAdapterPosition() == retailStoreList.size() - 1) {
            viewBottom.setVisibility(View.VISIBLE);
        } else {
            viewBottom.setVisibility(View.GONE);
        }

        LinearLayout llSum = helper.getView(R.id.ll_sum);
        View viewBottom2 = helper.getView(R.id.view_bottom2);
        // Only the exact string "1" shows the summary block and its divider; any other value hides
        // them, and a null sign throws NullPointerException.
        if (item.getLastSign().equals("1")) {
            llSum.setVisibility(View.VISIBLE);
            viewBottom2.setVisibility(View.VISIBLE);
        } else {
            viewBottom2.setVisibility(View.GONE);
            llSum.setVisibility(View.GONE);
        }
        // The summary texts are set even when the block is hidden, so a rebound row never keeps
        // stale sums.
        helper.setText(R.id.tv_sumNum, item.getSNum());
        helper.setText(R.id.tv_sumMoney, item.getSTotal());
    }
}
