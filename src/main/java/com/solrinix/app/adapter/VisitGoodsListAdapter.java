/*
 * Shows the goods entries to be submitted for a visit, one row per AddVisitGoodsBean with
 * category, brand, use, quantity and amount. The whole list is replaced through setDataList, which
 * refreshes the view. Deletion is not done here: a tap on a row's delete icon only reports that
 * row's position to the OnDelteInterface listener, and any change to the list is left to the
 * listener.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.AddVisitGoodsBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访任务-------提交物品列表适配器
 */

public class VisitGoodsListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so getCount is 0 before any data is set; getDataList hands out this same list
     * object.
     */
    private List<AddVisitGoodsBean> mDataList ;

    public VisitGoodsListAdapter(Context context){
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<AddVisitGoodsBean> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to it appear on the
     * next redraw.
     */
    public void setDataList(List<AddVisitGoodsBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {

        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so an item's id shifts when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder and a freshly inflated row are made on every call; the passed convertView
        // is ignored, so no row is reused and the holder is never stored in a tag.
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_visit_goods_list, null);
        holder.mItemTvcategory = (TextView) convertView.findViewById(R.id.item_tvcategory);//物品类别
        holder.mItemTvbrand = (TextView) convertView.findViewById(R.id.item_tvbrand);//物品品牌
        holder.mItemTvuse = (TextView) convertView.findViewById(R.id.item_tvuse);//物品用途
        holder.mItemTvNum = (TextView) convertView.findViewById(R.id.item_tvNum);//物品数量
        holder.mItemTvPrice = (TextView) convertView.findViewById(R.id.item_tvPrice);//物品金额
        holder.iv_item_delete = (ImageView) convertView.findViewById(R.id.iv_item_delete);//删除按钮
        AddVisitGoodsBean goodsBean =mDataList.get(position);
        holder.mItemTvcategory.setText(goodsBean.getTypeName());
        holder.mItemTvbrand.setText(goodsBean.getTagName());
        holder.mItemTvuse.setText(goodsBean.getUseName());
        holder.mItemTvNum.setText(goodsBean.getNum());
        // The amount is prefixed with the fullwidth yuan sign; through string concatenation a null
        // amount would show as "null".
        holder.mItemTvPrice.setText("￥"+goodsBean.getMoney());
        holder.iv_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDelteInterface != null){
                    // Reports the position captured when this row was built; rows are rebuilt on
                    // every refresh, so it matches the list as of the last getView.
                    onDelteInterface.onDelteItem(position);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder{
        TextView mItemTvcategory;
        TextView mItemTvbrand;
        TextView mItemTvuse;
        TextView mItemTvNum;
        TextView mItemTvPrice;
        public ImageView iv_item_delete;
    }
    /**
     * Null until setOnDelteItem is called; taps on the delete icon are ignored while it is null.
     */
    private VisitGoodsListAdapter.OnDelteInterface onDelteInterface;

    public void setOnDelteItem(VisitGoodsListAdapter.OnDelteInterface onDelteInterface){
        this.onDelteInterface = onDelteInterface;
    }

    public interface OnDelteInterface{
        void onDelteItem(int position);
    }
}
