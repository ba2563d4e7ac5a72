/*
 * Binds customer result records to rows of one shared layout, choosing which labelled field groups
 * show from the title string passed to the constructor. Common text fields are filled for every
 * row, then one of three branches, matched on the exact title, hides or shows groups. The third
 * branch also fills company, contact and add-date fields and colours a development-sign label. The
 * title is fixed for the adapter's life, so every row of one list shows the same field set.
 */
package com.solrinix.app.client.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.client.bean.LoseClientBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class LoseClientAdapter extends BaseQuickAdapter<LoseClientBean.ResultBean, BaseViewHolder> {

    /**
     * Compared with equals against fixed literals in convert, so a title matching none of them
     * runs no branch and changes no group's visibility.
     */
    private String mTitle;

    public LoseClientAdapter(List<LoseClientBean.ResultBean> list, String title) {
        super(R.layout.item_lose_client, list);
        mTitle = title;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LoseClientBean.ResultBean item) {
        // These seven fields are written for every row whatever the title, even where a branch
        // below hides their group.
        helper.setText(R.id.tv_clientName, item.getClientName());
        helper.setText(R.id.tv_mobileTel, item.getMobileTel());
        helper.setText(R.id.tv_notBuyDays, item.getNotBuyDays());
        helper.setText(R.id.tv_lastBuyDate, item.getLastBuyDate());
        helper.setText(R.id.tv_lastBuyNum, item.getLastBuyNum());
        helper.setText(R.id.tv_lastBuyMoney, item.getLastBuyMoney());
        helper.setText(R.id.tv_address, item.getAddress());

        LinearLayout llComName = helper.getView(R.id.ll_comName);
        LinearLayout llLinkPersonnel = helper.getView(R.id.ll_linkPersonnel);
        LinearLayout llAddDate = helper.getView(R.id.ll_addDate);
        LinearLayout llMobileTel = helper.getView(R.id.ll_mobileTel);
        LinearLayout llNotBuyDays = helper.getView(R.id.ll_notBuyDays);
        LinearLayout llLastBuyDate = helper.getView(R.id.ll_lastBuyDate);
        LinearLayout llLastBuyNum = helper.getView(R.id.ll_lastBuyNum);
        // With "流失客户" the phone and purchase-history groups show, including days since last
        // purchase; the "活跃客户" branch differs only by hiding that days group.
        if (mTitle.equals("流失客户")) {
            llComName.setVisibility(View.GONE);
            llLinkPersonnel.setVisibility(View.GONE);
            llAddDate.setVisibility(View.GONE);
            llMobileTel.setVisibility(View.VISIBLE);


            llNotBuyDays.setVisibility(View.VISIBLE);
            llLastBuyDate.setVisibility(View.VISIBLE);
            llLastBuyNum.setVisibility(View.VISIBLE);

        } else if (mTitle.equals("活跃客户")) {
            llComName.setVisibility(View.GONE);
            llLinkPersonnel.setVisibility(View.GONE);
            llAddDate.setVisibility(View.GONE);
            llMobileTel.setVisibility(View.VISIBLE);

            llNotBuyDays.setVisibility(View.GONE);
            llLastBuyDate.setVisibility(View.VISIBLE);
            llLastBuyNum.setVisibility(View.VISIBLE);
        } else if (mTitle.equals("新增客户")) {
            llComName.setVisibility(View.VISIBLE);
            llLinkPersonnel.setVisibility(View.VISIBLE);
            llAddDate.setVisibility(View.VISIBLE);
            llMobileTel.setVisibility(View.GONE);

            llNotBuyDays.setVisibility(View.GONE);
            llLastBuyDate.setVisibility(View.GONE);
            llLastBuyNum.setVisibility(View.GONE);

            helper.setText(R.id.tv_comName, item.getComName());
            helper.setText(R.id.tv_linkPersonnel, item.getLinkPersonnel());
            helper.setText(R.id.tv_addDate, item.getAddDate());

            helper.setText(R.id.tv_developeSign, item.getDevelopeSign());
            // Only the exact value "已开发" gets the green colour; any other sign text, an empty one
            // included, is shown in pink.
            if (item.getDevelopeSign().equals("已开发")){
                helper.setTextColor(R.id.tv_developeSign,mContext.getResources().getColor(R.color.green_normal));
            }else{
                helper.setTextColor(R.id.tv_developeSign,mContext.getResources().getColor(R.color.pink));
            }
        }
    }
}
