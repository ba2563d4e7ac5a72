/*
 * Shows a list of claim goods as rows of a single TextView holding each item's name, and reuses
 * inflated rows through a ViewHolder kept in the row's tag.
 */
package com.solrinix.app.aftersale;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.ClaimGoodsBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ClaimAddGoodsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ClaimGoodsBean.ClaimGoodBean> claimGoodsList;

    /**
     * The list is stored by reference, not copied, so the caller's later changes to it show after
     * notifyDataSetChanged.
     */
    public ClaimAddGoodsAdapter(Activity context, List<ClaimGoodsBean.ClaimGoodBean> claimGoods) {
        //初始化
        this.mInflater = LayoutInflater.from(context);
        this.claimGoodsList = claimGoods;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        if (claimGoodsList != null) {
            return claimGoodsList.size();
        } else {
            return 0;
        }
    }

    @Override
    public ClaimGoodsBean.ClaimGoodBean getItem(int position) {
        return claimGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must use the position to identify an item.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;//声明一个ViewHolder用来存放View
        View viewItem = convertView;
        // A new row is inflated and its TextView looked up once. Recycled rows reuse the holder
        // from their tag instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            viewItem = mInflater.inflate(R.layout.item_filter_textview, null);
            holder.textView = (TextView) viewItem.findViewById(R.id.tv_item_filter);
            viewItem.setTag(holder);
        } else {
            holder = (ViewHolder) viewItem.getTag();
        }
        holder.textView.setText(getItem(position).getName());
        return viewItem;
    }

    static class ViewHolder {
        public TextView textView;

    }
}
