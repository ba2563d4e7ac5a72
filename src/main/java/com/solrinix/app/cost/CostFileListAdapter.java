/*
 * Binds each file entry to an item_cost_file row, showing its name and a view-or-download label,
 * and wires the download and delete buttons for child clicks.
 */
package com.solrinix.app.cost;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class CostFileListAdapter extends BaseQuickAdapter<CostFileListBean.DataBean, BaseViewHolder> {
    public CostFileListAdapter(List<CostFileListBean.DataBean> data) {
        super(R.layout.item_cost_file, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CostFileListBean.DataBean item) {
        holder.setText(R.id.tv_filename, item.getFileName());
        // When isDownload is true the button reads 查看 (view); otherwise it reads 下载 (download).
        if (item.isDownload())
            holder.setText(R.id.tv_download,"查看") ;
        else
            holder.setText(R.id.tv_download,"下载") ;
        // Registering these child clicks sends taps on the two buttons to the adapter's item-child
        // click listener instead of the whole-row listener.
        holder
                .addOnClickListener(R.id.tv_download)
                .addOnClickListener(R.id.tv_delete);
    }
}
