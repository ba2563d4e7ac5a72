/*
 * Renders each row of the capacity list and labels it by slot or warehouse name, according to the
 * mode string passed in through setSet. The six figures are copied into their text views
 * unchanged. setSet must be called before any row is bound, since convert reads the mode for every
 * row.
 */
package com.solrinix.app.qianzhicang.storagesize;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class StorageSizeListAdapter extends BaseQuickAdapter<StorageSizeListBean.DataBean,BaseViewHolder> {
    private String set;
    public StorageSizeListAdapter(List<StorageSizeListBean.DataBean> retailStoreList) {
        super(R.layout.item_storage_size,retailStoreList);
    }

    public String getSet() {
        return set;
    }

    public void setSet(String set) {
        this.set = set;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StorageSizeListBean.DataBean item) {
       // "0" shows the slot name; every other value, "1" included, shows the warehouse name.
       if (set.equals("0")) {
            helper.setText(R.id.tv_storage,"货位:"+item.getComStorageName());
        } else {
            helper.setText(R.id.tv_storage,"仓库:"+item.getComWarehouseName());
        }
        // The figures are shown exactly as the server sent them, with no formatting or arithmetic.
        helper.setText(R.id.tv_size_all,item.getVolume());
        helper.setText(R.id.tv_size_used,item.getUseVolume());
        helper.setText(R.id.tv_size_leave,item.getLeaveVolume());

        helper.setText(R.id.tv_count_all,item.getNormalSize());
        helper.setText(R.id.tv_count_used,item.getUseNormalSize());
        helper.setText(R.id.tv_count_leave,item.getLeaveNormalSize());

    }
}
