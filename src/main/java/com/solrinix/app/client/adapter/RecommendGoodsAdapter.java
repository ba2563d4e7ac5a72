/*
 * Backs a list of recommended goods where each row shows the goods name, a current price, an
 * optional struck-through comparison price and an image. Callers append batches through
 * addDataList, and mFalsePriceFlag decides which bean price fields fill the two price views. The
 * image path is joined to the base URL with "/", and getNewImgSrc is used in preference to
 * getImgSrc whenever it is non-empty. A tap on a row is passed, with its position, to the optional
 * OnItemClickListener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品数据适配器
 */

public class RecommendGoodsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Rows in display order. The list only grows, through addDataList, or through the list
     * reference returned by getDataList.
     */
    private List<GoodsBean.GoodBean> mDataList; // 数据集合
    OnItemClickListener mOnItemClickListener = null;
    private String base_url;
    /**
     * The constructor sets this to true. When true, the mall price is shown as the current price
     * and the old price is struck through. When false, price is shown and the mall price, or else
     * the old price, is struck through.
     */
    private boolean mFalsePriceFlag; // 判断是展示true价格还是false价格，默认展示false价格

    public RecommendGoodsAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<GoodsBean.GoodBean>();
        // Read once at construction, so a later change to the stored value is not seen by this
        // adapter.
        this.base_url = SpUtils.getInstance(context).getString("base_url", null);
        this.mFalsePriceFlag = true;
    }

    public List<GoodsBean.GoodBean> getDataList() {
        return mDataList;
    }

    public void addDataList(List<GoodsBean.GoodBean> dataList) {
        // A null or empty batch is ignored and no refresh is triggered.
        if (dataList == null || dataList.size() == 0){
            return;
        }
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public boolean isFalsePriceFlag() {
        return mFalsePriceFlag;
    }

    /**
     * This setter does not call notifyDataSetChanged. The flag only affects rows bound afterwards,
     * so set it before data arrives or refresh the list yourself.
     */
    public void setFalsePriceFlag(boolean falsePriceFlag) {
        mFalsePriceFlag = falsePriceFlag;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public GoodsBean.GoodBean getItem(int position) {
        return mDataList.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup viewgroup) {

        // The incoming convertView is replaced, so every call inflates a fresh row and builds a
        // new holder.
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_client_gv, null);
        holder.ivGood = (ImageView) convertView.findViewById(R.id.iv_goods);
        holder.ivIntegral = (ImageView) convertView.findViewById(R.id.item_ivIntegral);
        holder.mGoodName = (AdaptableTextView) convertView.findViewById(R.id.tv_goodname);
        holder.tvNewPrice = (TextView) convertView.findViewById(R.id.tv_new_price);
        holder.tvOldPrice = (TextView) convertView.findViewById(R.id.tv_old_price);
        holder.llTruePrice = (LinearLayout) convertView.findViewById(R.id.ll_true_price);
        holder.llFalsePrice = (LinearLayout) convertView.findViewById(R.id.ll_false_price);
        holder.tvFalseNewPrice = (TextView) convertView.findViewById(R.id.tv_false_new_price);
        holder.tvFalseOldPrice = (TextView) convertView.findViewById(R.id.tv_false_old_price);

        convertView.setTag(holder);
        final GoodsBean.GoodBean goodBean = mDataList.get(position);

        holder.mGoodName.setText(TextUtils.isEmpty(goodBean.getGoodsName()) ? "" : goodBean.getGoodsName());
        // This is only a default. Both flag branches below set tvNewPrice again.
        if (!TextUtils.isEmpty(goodBean.getPrice())){
            holder.tvNewPrice.setText(goodBean.getPrice());
        }

        if (mFalsePriceFlag){
            // A mall price of "-1" is treated as absent. For example, with mallPrice "-1" and
            // price "50", the current price shows "50".
            if (!TextUtils.isEmpty(goodBean.getMallPrice()) && !"-1".equals(goodBean.getMallPrice())) {
                holder.tvNewPrice.setText(goodBean.getMallPrice());
            } else {
                holder.tvNewPrice.setText(goodBean.getPrice());
            }
            // If there is no old price, the view is hidden with GONE and takes no space.
            if (TextUtils.isEmpty(goodBean.getOldPrice())){
                holder.tvOldPrice.setVisibility(View.GONE);
            } else {
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                holder.tvOldPrice.setText("¥" + goodBean.getOldPrice());
                holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // The comparison reads the text just written to tvNewPrice. If string2double gives
                // the same value for it and for the old price, the old price is hidden with
                // INVISIBLE, which keeps its space in the layout.
                if (Mutils.string2double(holder.tvNewPrice.getText().toString()) == Mutils.string2double(goodBean.getOldPrice())){
                    holder.tvOldPrice.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvOldPrice.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // In this mode the current price is always the plain price, even when that price is
            // empty.
            holder.tvNewPrice.setText(goodBean.getPrice());
            // The mall price is preferred as the struck-through comparison. The old price is only
            // used when the mall price is empty or "-1".
            if (!TextUtils.isEmpty(goodBean.getMallPrice()) && !"-1".equals(goodBean.getMallPrice())) {
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                holder.tvOldPrice.setText("¥" + goodBean.getMallPrice());
                holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // This hides the comparison when it parses equal to the current price. For
                // example, price "80" with mallPrice "80" leaves the "¥80" text INVISIBLE.
                if (Mutils.string2double(goodBean.getPrice()) == Mutils.string2double(goodBean.getMallPrice())){
                    holder.tvOldPrice.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvOldPrice.setVisibility(View.VISIBLE);
                }
            } else {
                // This is the same old-price handling as the true branch, but it compares against
                // the plain price.
                if (TextUtils.isEmpty(goodBean.getOldPrice())){
                    holder.tvOldPrice.setVisibility(View.GONE);
                } else {
                    holder.tvOldPrice.setVisibility(View.VISIBLE);
                    holder.tvOldPrice.setText("¥" + goodBean.getOldPrice());
                    holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    if (Mutils.string2double(goodBean.getPrice()) == Mutils.string2double(goodBean.getOldPrice())){
                        holder.tvOldPrice.setVisibility(View.INVISIBLE);
                    } else {
                        holder.tvOldPrice.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // The position is captured per row. The listener field is read at click time, so setting
        // the listener later still affects rows already shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view,position);
                }
            }
        });

        // 图片加载
        GlideLoader.getInstance().loadImage(holder.ivGood,
                TextUtils.isEmpty(goodBean.getNewImgSrc())
                        ? base_url + "/" + goodBean.getImgSrc()
                        : base_url + "/" + goodBean.getNewImgSrc(),
                R.drawable.loading_big);

        return convertView;
    }



    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * item和item中控件的监听
     */
    public interface OnItemClickListener {
        /**
         * pos is the adapter position that was captured when the row was bound.
         */
        void onItemClick(View view, int pos);
    }

    /**
     * Caches the views looked up from one inflated item_client_gv row.
     */
    public class ViewHolder {
        ImageView ivGood;
        ImageView ivIntegral;
        AdaptableTextView mGoodName;
        TextView tvNewPrice;
        TextView tvOldPrice;
        LinearLayout llTruePrice;
        LinearLayout llFalsePrice;
        TextView tvFalseNewPrice;
        TextView tvFalseOldPrice;
    }

}
