/*
 * Binds a mixed list in which each item's type code picks one of two row layouts: type 1 is an
 * order summary whose status text is colored by its value, and type 2 is a goods row that holds
 * its own three-column grid of tyre numbers. BaseMultiItemQuickAdapter creates each row from the
 * layout registered for the item's type, then calls convert, which switches on the same code to
 * fill that layout's views.
 */
package com.solrinix.app.threepacksidentify;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.adapter.GoodsTireListAdapter;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class MultipleThreePacksIdentifyAdapter extends BaseMultiItemQuickAdapter<MultipleThreePacksIdentifyItemBean, BaseViewHolder> {

    public MultipleThreePacksIdentifyAdapter(List<MultipleThreePacksIdentifyItemBean> data) {
        super(data);
        // Codes 1 and 2 must match both the type each bean reports and the case labels in convert,
        // since together they link an item to its layout and its binding code.
        addItemType(1, R.layout.item_threepacks_identify);
        addItemType(2, R.layout.item_threepacks_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleThreePacksIdentifyItemBean item) {
        // Any type other than 1 or 2 matches no case, so its row is left unbound.
        switch (helper.getItemViewType()) {
            case 1://列表
                helper.setText(R.id.item_comname, item.getComName());
                helper.setText(R.id.item_tvDate, item.getDates());
                helper.setText(R.id.item_tvOrderNumber, item.getNumber());
                helper.setText(R.id.item_tvClient, item.getClientName());
                helper.setText(R.id.item_tvResult, item.getStatus());
                // getStatus must not be null because equals is called on it, and matching is
                // exact: "未提交" is red, "未审核" is blue, "已提交" and "已审核" are both green, and any
                // other text gets the base color.
                if (item.getStatus().equals("未提交")) {
                    helper.setTextColor(R.id.item_tvResult, mContext.getResources().getColor(R.color.red2));
                } else if (item.getStatus().equals("已提交")) {
                    helper.setTextColor(R.id.item_tvResult, mContext.getResources().getColor(R.color.green_normal));
                } else if (item.getStatus().equals("未审核")) {
                    helper.setTextColor(R.id.item_tvResult, mContext.getResources().getColor(R.color.blue));
                } else if (item.getStatus().equals("已审核")) {
                    helper.setTextColor(R.id.item_tvResult, mContext.getResources().getColor(R.color.green_normal));
                } else {
                    helper.setTextColor(R.id.item_tvResult, mContext.getResources().getColor(R.color.text_color_base));
                }
                break;
            case 2://鉴定轮胎列表
                helper.setText(R.id.tv_goodsName, item.getGoodsName());
                helper.setText(R.id.tv_num, item.getNum());

                RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
                // 设置布局管理器
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                // With nested scrolling off, the outer list handles the drag and the grid moves
                // with its row.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(true);
                // 设置适配器
                recyclerView.setAdapter(new GoodsTireListAdapter(item.getTyreNums()));
                View viewBottom = helper.getView(R.id.view_bottom);
                // INVISIBLE rather than GONE keeps the bottom view's space, so other rows stay the
                // same height as the last row.
                if (item.isLastItem()) {
                    viewBottom.setVisibility(View.VISIBLE);
                } else {
                    viewBottom.setVisibility(View.INVISIBLE);
                }

                break;
        }
    }
}
