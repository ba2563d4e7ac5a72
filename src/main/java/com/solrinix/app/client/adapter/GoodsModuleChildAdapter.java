/*
 * Binds a list of goods to grid cells, each showing an image, a name, a current price and, where
 * one applies, a struck-through second price. The image base address is read once from SpUtils
 * when the adapter is built and is prefixed to each goods image path. A tap on a cell goes to the
 * single OnItemClickListener with the cell position.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsModuleChildAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsBean.GoodBean> mDataList;
    /**
     * Read once per adapter; GoodsModuleAdapter builds a new child adapter on every row bind, so
     * each bind reads it again.
     */
    private String base_url;
    private boolean mShow = false;

    private OnItemClickListener mItemListener = null;

    public GoodsModuleChildAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        base_url = SpUtils.getInstance(mContext).getString("base_url", null);
    }

    public List<GoodsBean.GoodBean> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the given list as is, which may be a subList view handed over by GoodsModuleAdapter;
     * it must not be null since getCount calls size on it.
     */
    public void setDataList(List<GoodsBean.GoodBean> dataList) {
        mDataList = dataList;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // Holder pattern: views are found once per inflated cell and reused from the tag when a
        // cell is recycled.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_client_gv, null);
            viewHolder.ivIcon = (ImageView) view.findViewById(R.id.iv_goods);
            viewHolder.tvName = (AdaptableTextView) view.findViewById(R.id.tv_goodname);
            viewHolder.tvNumber = (TextView) view.findViewById(R.id.item_tvNumber);
            viewHolder.tvPrice = (TextView) view.findViewById(R.id.tv_new_price);
            viewHolder.tvOldPrice = (TextView) view.findViewById(R.id.tv_old_price);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An empty image path passes the literal "a" instead of a built address; otherwise the
        // address is base_url, a slash, then the path.
        GlideLoader.getInstance().loadImage(viewHolder.ivIcon, TextUtils.isEmpty(mDataList.get(position).getNewImgSrc()) ? "a" : base_url + "/" + mDataList.get(position).getNewImgSrc(), R.drawable.loading_big);
        viewHolder.tvName.setText(mDataList.get(position).getGoodsName());

        // 商品团购处理
        boolean v_has_tuan = false;
        // A mall price counts only when it is non-empty and not "-1"; either of those means there
        // is no group-buy price.
        if (!TextUtils.isEmpty(mDataList.get(position).getMallPrice()) && !"-1".equals(mDataList.get(position).getMallPrice())) {
            v_has_tuan = true;
        }

        if (v_has_tuan) {
            // With a mall price and an old price, the main line is getPrice with commas removed
            // and the struck-through line is the mall price. Example: "1,299.00" shows as
            // "1299.00". Without an old price, the mall price shows unchanged and the second line
            // is hidden.
            if (!TextUtils.isEmpty(mDataList.get(position).getOldPrice())) {
                // 显示原价
                viewHolder.tvPrice.setText(mDataList.get(position).getPrice().replace(",", ""));
                viewHolder.tvOldPrice.setVisibility(View.VISIBLE);
                viewHolder.tvOldPrice.setText("¥" + mDataList.get(position).getMallPrice().replace(",", ""));
                // setFlags replaces the paint's whole flag set with the strike-through flag.
                viewHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // 显示团购价
                viewHolder.tvPrice.setText(mDataList.get(position).getMallPrice());
                viewHolder.tvOldPrice.setVisibility(View.GONE);
            }
        } else {
            // With no mall price, the comma-free regular price shows, and the old price is struck
            // through only when it is non-empty. Every branch sets the second line's visibility,
            // which clears a recycled cell.
            viewHolder.tvPrice.setText(mDataList.get(position).getPrice().replace(",", ""));
            // 设置商品无优惠显示原有方式
            if (TextUtils.isEmpty(mDataList.get(position).getOldPrice())) {
                viewHolder.tvOldPrice.setVisibility(View.GONE);
            } else {
                viewHolder.tvOldPrice.setVisibility(View.VISIBLE);
                viewHolder.tvOldPrice.setText("¥" + mDataList.get(position).getOldPrice().replace(",", ""));
                viewHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // Reattached on each bind so the captured position matches the current cell.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onClick(view, position);
                }
            }
        });
        return view;
    }

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemListener = itemClickListener;
    }

    /**
     * 子条目点击监听
     */
    public interface OnItemClickListener {
        void onClick(View view, int index);
    }

    static class ViewHolder {
        ImageView ivIcon;
        AdaptableTextView tvName;
        TextView tvNumber;
        TextView tvPrice;
        TextView tvOldPrice;
    }
}
