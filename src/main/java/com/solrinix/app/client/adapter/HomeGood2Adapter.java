/*
 * Binds a list of goods beans into grid cells inflated from item_client_gv, and recycles those
 * cells through a ViewHolder kept as each view's tag. The base URL and token id are read once from
 * SpUtils at construction and reused to build every image URL. Each cell picks one of two price
 * layouts based on the mall price and strips commas from the price strings. Taps are forwarded,
 * with the cell position, to an optional OnItemClickListener.
 */
package com.solrinix.app.client.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页九宫格商品适配器
 */
public class HomeGood2Adapter extends BaseAdapter {

    private Activity mActivity;
    private List<GoodsBean.GoodBean> goodList;
    String base_url;
    String tokenId;

    private OnItemClickListener mItemListener = null;

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    public HomeGood2Adapter(Activity mActivity) {
        this.mActivity = mActivity;
        this.goodList = new ArrayList<>();
        // Both values are read only here, so preference changes made after construction are not
        // seen by this adapter instance.
        base_url = SpUtils.getInstance(mActivity).getString("base_url", null);
        tokenId = SpUtils.getInstance(mActivity).getString("token_id", "");
    }

    public void setDataList(List<GoodsBean.GoodBean> goodList) {
        // The caller's list is stored as-is, so later addDataList and clear calls modify that same
        // list object.
        this.goodList = goodList;
        notifyDataSetChanged();
    }

    public void addDataList(List<GoodsBean.GoodBean> goodList) {
        this.goodList.addAll(goodList);
        notifyDataSetChanged();
    }

    public void clear() {
        this.goodList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The constructor always sets an empty list, so this guard only matters after
        // setDataList(null).
        if (goodList != null) {
            return goodList.size();
        }
        return 0;
    }

    @Override
    public GoodsBean.GoodBean getItem(int position) {
        return goodList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views of a new cell are looked up once and cached in the holder; a recycled cell
        // gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_client_gv, null);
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
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsBean.GoodBean item = getItem(position);
        if (!TextUtils.isEmpty(item.getGoodsName())) {
            holder.mGoodName.setText(item.getGoodsName());
        }

        // Visibility is set in both branches because a recycled cell may still carry the previous
        // item's state. The badge shows only for the exact string "1".
        if ("1".equals(item.getIntegralSign())) {
            holder.ivIntegral.setVisibility(View.VISIBLE);
        } else {
            holder.ivIntegral.setVisibility(View.GONE);
        }

        //price 为新价格 oldPrice 为原价
        if (!TextUtils.isEmpty(item.getMallPrice()) && !"-1".equals(item.getMallPrice())) {//判断是否是兑换商品,并且-1是兑换积分
            holder.llFalsePrice.setVisibility(View.VISIBLE);
            holder.llTruePrice.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getOldPrice())) {


                holder.tvFalseNewPrice.setText(item.getMallPrice().replace(",", ""));
                holder.tvFalseOldPrice.setVisibility(View.GONE);
            } else {
                holder.tvFalseNewPrice.setText(TextUtils.isEmpty(item.getPrice()) ? "" : item.getPrice().replace(",", ""));

                holder.tvFalseOldPrice.setVisibility(View.VISIBLE);
                holder.tvFalseOldPrice.setText("¥" + item.getMallPrice().replace(",", ""));
                // setFlags replaces all of the paint's flags with the strike-through flag alone.
                holder.tvFalseOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            // Otherwise the regular layout shows price as the new value and oldPrice struck
            // through. For example, price "2,000" with oldPrice "2,500" shows "2000" and "¥2500".
            holder.llTruePrice.setVisibility(View.VISIBLE);
            holder.llFalsePrice.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getOldPrice())) {
                holder.tvNewPrice.setText(TextUtils.isEmpty(item.getPrice()) ? "" : item.getPrice().replace(",", ""));
                holder.tvOldPrice.setVisibility(View.GONE);
            } else {
                holder.tvNewPrice.setText(TextUtils.isEmpty(item.getPrice()) ? "" : item.getPrice().replace(",", ""));
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                holder.tvOldPrice.setText("¥" + item.getOldPrice().replace(",", ""));
                holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        // A null newImgSrc builds base_url/imgSrc with the token appended as a tokenId parameter.
        // An empty newImgSrc passes the literal "a", and any other value builds
        // base_url/newImgSrc. loading_big is the placeholder.
        GlideLoader.getInstance().loadImage(holder.ivGood,
                item.getNewImgSrc() == null ? base_url + "/" + item.getImgSrc() + "&tokenId=" + tokenId :
                        TextUtils.isEmpty(item.getNewImgSrc()) ? "a" : base_url + "/" + item.getNewImgSrc(),
                R.drawable.loading_big);
        holder.mGoodName.setTag(convertView);
        // The listener is reattached on every bind so that the captured position matches the item
        // now shown. mItemListener is read at click time, so a listener set later still takes
        // effect.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onClick(v, position);
                }

            }
        });
        return convertView;
    }

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {

        mItemListener = itemListener;
    }

    /**
     * Caches one cell's child views so that getView avoids repeated findViewById lookups.
     */
    public class ViewHolder {

        private LinearLayout llTruePrice, llFalsePrice;
        private ImageView ivGood, ivIntegral;
        private AdaptableTextView mGoodName;
        private TextView tvNewPrice, tvOldPrice, tvFalseNewPrice, tvFalseOldPrice;
    }
}
