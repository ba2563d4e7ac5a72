/*
 * Binds each client row in SalesVolumeDetailActivity's RecyclerView. It shows a 1-based sequence
 * number, the client name and the summed sales, all taken from a ResultBean.
 */
package com.solrinix.app.sales.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.sales.bean.SalesVolumeDetailBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SalesVolumeDetailAdapter extends BaseQuickAdapter<SalesVolumeDetailBean.ResultBean, BaseViewHolder> {
    public SalesVolumeDetailAdapter(int layoutResId, @Nullable List<SalesVolumeDetailBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SalesVolumeDetailBean.ResultBean item) {

        // The number is the adapter position plus 1, so the first row shows "1". Because the
        // activity appends pages to the same list, numbering carries on across pages.
        helper.setText(R.id.tv_number,(helper.getAdapterPosition() + 1)+"");
        helper.setText(R.id.tv_client,item.getClientName());
        helper.setText(R.id.tv_sumNum,item.getSumNum());

    }


}
