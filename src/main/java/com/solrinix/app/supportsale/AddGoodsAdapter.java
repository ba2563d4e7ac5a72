/*
 * Binds a list of goods entries to rows of a goods layout, one row per entry, reusing inflated
 * rows through a ViewHolder kept in the row's tag. Each bind loads the thumbnail from the stored
 * base URL, fills the name and price text, and shows either the goods-count panel or the
 * stock-state panel depending on the mode set by setTag. Taps on the cart icon are forwarded by
 * position to the registered CarSelectListener, and taps on the thumbnail open PhotoActivity with
 * the entry's image path.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class AddGoodsAdapter extends BaseAdapter {

    protected static final String TAG = "AddGoodsAdapter";
    /**
     * Optional callback for cart-icon taps; while it is null those taps do nothing.
     */
    CarSelectListener carSelectListener = null;
    private Activity mActivity;
    private LayoutInflater inflater;
    private List<GoodsBean.GoodBean> goodsList;
    /**
     * Read once in the constructor from shared settings (default null), so a later change to the
     * stored value is not seen by this adapter.
     */
    private String base_url;
    // 1 shows the goods count, anything else the stock state
    private int tag;

    public AddGoodsAdapter(Activity activity, List<GoodsBean.GoodBean> goodsList) {
        this.mActivity = activity;
        this.goodsList = goodsList;
        this.inflater = LayoutInflater.from(activity);
        this.base_url = SpUtils.getInstance(mActivity).getString("base_url", null);
    }

    /**
     * interface  Listener
     */
    public interface CarSelectListener {
        /**
         * Receives the list index of the row whose cart icon was tapped; resolve it through
         * getItem.
         */
        void carSelect(int position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        if (goodsList != null) {
            return goodsList.size();
        }
        return 0;
    }

    @Override
    public GoodsBean.GoodBean getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final View view;
        // Only a fresh row is inflated and has its views looked up; a recycled row brings its
        // holder from the tag, so every field below must be set on each bind or the previous
        // entry's values stay visible.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_goods, null);
            holder.ivGoods = (ImageView) view.findViewById(R.id.iv_goods);
            holder.textViewComName = (AdaptableTextView) view.findViewById(R.id.tv_comName);
            holder.textViewName = (AdaptableTextView) view.findViewById(R.id.tv_goodName);
            holder.textViewStatus = (TextView) view.findViewById(R.id.tv_reserve);
            holder.textViewPrice = (TextView) view.findViewById(R.id.tv_new_price);
            holder.imageViewCar = (ImageView) view.findViewById(R.id.iv_shopcar);
            holder.llGoodsState = (LinearLayout) view.findViewById(R.id.ll_goodState);
            holder.llGoodsNum = (LinearLayout) view.findViewById(R.id.ll_goodsNum);
            holder.textViewGoodsNum = (TextView) view.findViewById(R.id.tv_goodNum);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        final GoodsBean.GoodBean goodsEntity = goodsList.get(position);

        // With no thumbnail path, a fixed non-null string is passed instead of a URL, so the
        // loader shows its placeholder rather than keeping the recycled row's previous image.
        String newImgSrc;
        if (goodsEntity.getNewImgSrc() != null) {
            newImgSrc = base_url + "/" + goodsEntity.getNewImgSrc();
        } else {
            newImgSrc = "a";
        }

        GlideLoader.getInstance().loadImage(holder.ivGoods, newImgSrc, R.drawable.loading_small);

        //公司名
        holder.textViewComName.setText(goodsEntity.getComName());
        // An empty name clears the recycled row's old name.
        if (!TextUtils.isEmpty(goodsEntity.getGoodsName())) {
            holder.textViewName.setText(goodsEntity.getGoodsName());

        } else {
            holder.textViewName.setText("");
        }

        // Price and unit are joined with a slash, e.g. price "12.5" and unit "box" give
        // "12.5/box"; with no price the text is cleared.
        if (!TextUtils.isEmpty(goodsEntity.getPrice())) {
            holder.textViewPrice.setText(goodsEntity.getPrice() + "/" + goodsEntity.getUnitName());
        } else {
            holder.textViewPrice.setText("");
        }

        // The listener is replaced on every bind so it reports this row's current position, not
        // the one it had before recycling.
        holder.imageViewCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carSelectListener != null) {
                    carSelectListener.carSelect(position);
                }
            }
        });

        holder.ivGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the full-size image path rather than the thumbnail path; the company name
                // is passed as the title extra and mode 3 under "TAG". Without a path a short
                // toast is shown and nothing opens.
                if (!TextUtils.isEmpty(goodsEntity.getImgSrc())) {
                    Intent intent = new Intent(mActivity, PhotoActivity.class);
                    intent.putExtra("TAG", 3);

                    intent.putExtra("t", goodsEntity.getComName());
                    intent.putExtra("IMAGEPATH", "/" + goodsEntity.getImgSrc());

                    mActivity.startActivity(intent);

                } else {
                    Toast.makeText(mActivity, "暂无大图", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Only the panel for the current mode is visible; its text is cleared when the field is
        // empty.
        if (tag == 1) {
            holder.llGoodsNum.setVisibility(View.VISIBLE);
            holder.llGoodsState.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(goodsEntity.getGoodsNum())) {
                holder.textViewGoodsNum.setText(goodsEntity.getGoodsNum());

            } else {
                holder.textViewGoodsNum.setText("");
            }
        } else {
            holder.llGoodsNum.setVisibility(View.GONE);
            holder.llGoodsState.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(goodsEntity.getStoreState())) {
                holder.textViewStatus.setText(goodsEntity.getStoreState());

            } else {
                holder.textViewStatus.setText("");
            }
        }

        return view;
    }

    public CarSelectListener getCarSelectListener() {
        return carSelectListener;
    }

    public void setCarSelectListener(CarSelectListener listener) {
        this.carSelectListener = listener;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        public ImageView ivGoods;
        public AdaptableTextView textViewComName;
        public AdaptableTextView textViewName;
        public ImageView imageViewCar;
        public TextView textViewStatus;
        public TextView textViewPrice;
        public LinearLayout llGoodsState, llGoodsNum;
        public TextView textViewGoodsNum;
    }

    /**
     * Only rows bound after this call use the new mode; rows already on screen keep their panel
     * until they are rebound.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }
}
