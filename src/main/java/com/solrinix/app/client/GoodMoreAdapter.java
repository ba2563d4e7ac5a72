/*
 * Adapts a list of goods records into list rows, filling each recycled row through a cached
 * ViewHolder in getView. The constructor reads the server base URL and token from SpUtils once,
 * and getView uses them to build image addresses. Each row picks one of two price layouts from the
 * old, mall and normal prices, shows an integral icon and optionally a goods count. A tap on the
 * cart icon is passed to a ClientCarSelectListener with the row position, and setTag sets the
 * adapter-wide default for the count display.
 */
package com.solrinix.app.client;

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

import com.solrinix.app.client.bean.GoodMoreBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class GoodMoreAdapter extends BaseAdapter {
    protected static final String TAG = "GoodMoreAdapter";
    /**
     * The list is kept by reference, so changes the caller makes to it show up only after
     * notifyDataSetChanged.
     */
    private Activity mActivity;
    private List<GoodMoreBean.ResultBean> goodsList;
    private LayoutInflater inflater;
    private String tokenId;
    private String base_url;
    /**
     * Starts at 0, so rows with no show-num sign hide the count until setTag(1) is called.
     */
    private int tag;

    public GoodMoreAdapter(Activity activity, List<GoodMoreBean.ResultBean> Glist) {
        super();
        this.mActivity = activity;
        this.goodsList = Glist;
        inflater = LayoutInflater.from(activity);
        // Both values are read once here, so a later change to the stored base URL or token does
        // not reach an existing adapter.
        base_url = SpUtils.getInstance(activity).getString("base_url", null);
        tokenId = SpUtils.getInstance(activity).getString("token_id", "");
    }

    @Override
    public int getCount() {
        // A null list reports zero rows rather than throwing.
        if (goodsList != null) {
            return goodsList.size();
        } else {
            return 0;
        }
    }

    @Override
    public GoodMoreBean.ResultBean getItem(int position) {

        // No bounds check is made, so an index outside the list throws from List.get.
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id of 0.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated and its views looked up only once; the holder stored in the tag
        // lets recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_clientgoods, null);
            viewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.iv_clientgoods);
            viewHolder.textViewName = (AdaptableTextView) convertView.findViewById(R.id.tv_clientgoodName);
            viewHolder.textViewStatus = (TextView) convertView.findViewById(R.id.tv_clientreserve);
            viewHolder.tvNewPrice = convertView.findViewById(R.id.tv_clientnewprice);
            viewHolder.imageViewCar = (ImageView) convertView.findViewById(R.id.iv_clientshopcar);
            viewHolder.tvOldPrice = convertView.findViewById(R.id.tv_clientoldprice);
            viewHolder.llGoodsNum = (LinearLayout) convertView.findViewById(R.id.ll_clientgoodsNum);
            viewHolder.textViewGoodsNum = (TextView) convertView.findViewById(R.id.tv_clientgoodNum);
            viewHolder.llTruePrice = convertView.findViewById(R.id.ll_true_price);
            viewHolder.llFalsePrice = convertView.findViewById(R.id.ll_false_price);
            viewHolder.tvFalseNewPrice = convertView.findViewById(R.id.tv_false_clientnewprice);
            viewHolder.tvFalseOldPrice = convertView.findViewById(R.id.tv_false_clientoldprice);
            viewHolder.ivIntegral = convertView.findViewById(R.id.item_ivIntegral);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final GoodMoreBean.ResultBean data = goodsList.get(position);

        // Views are recycled. When a field is empty, the text is not cleared, so the row keeps the
        // previous item's name, status or count. An empty price clears the price text.
        if (!TextUtils.isEmpty(data.getGoodsName())) {
            viewHolder.textViewName.setText(data.getGoodsName());
        }

        if (!TextUtils.isEmpty(data.getStoreState())) {
            viewHolder.textViewStatus.setText(data.getStoreState());
        }

        if("1".equals(data.getIntegralSign())){
            viewHolder.ivIntegral.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivIntegral.setVisibility(View.GONE);
        }

        // With no old price, a usable mall price (non-empty and not "-1") is shown alone in the
        // false layout; otherwise the normal price is shown alone in the true layout. For example,
        // an old price of "" with a mall price of "99" shows just "99".
        if (TextUtils.isEmpty(data.getOldPrice())) {
            if (!TextUtils.isEmpty(data.getMallPrice()) && !"-1".equals(data.getMallPrice())) {
                viewHolder.llFalsePrice.setVisibility(View.VISIBLE);
                viewHolder.llTruePrice.setVisibility(View.GONE);
                viewHolder.tvFalseNewPrice.setText(data.getMallPrice());
                viewHolder.tvFalseOldPrice.setVisibility(View.GONE);
            } else {
                viewHolder.llTruePrice.setVisibility(View.VISIBLE);
                viewHolder.llFalsePrice.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.getPrice())) {
                    // Commas are stripped, so a price of "1,000" shows as "1000".
                    viewHolder.tvNewPrice.setText(data.getPrice().replace(",", ""));
                } else {
                    viewHolder.tvNewPrice.setText("");
                }
                viewHolder.tvOldPrice.setVisibility(View.GONE);
            }
        } else {
            // With an old price, a usable mall price becomes the struck-through old price beside
            // the normal price, and the old price itself is not shown. Otherwise the old price is
            // struck through instead. For example, old "1,200", mall "-1" and price "1,000" show
            // "1000" and a struck "¥1200".
            if (!TextUtils.isEmpty(data.getMallPrice()) && !"-1".equals(data.getMallPrice())) {
                viewHolder.llFalsePrice.setVisibility(View.VISIBLE);
                viewHolder.llTruePrice.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.getPrice())) {
                    viewHolder.tvFalseNewPrice.setText(data.getPrice().replace(",", ""));
                } else {
                    viewHolder.tvFalseNewPrice.setText("");
                }
                viewHolder.tvFalseOldPrice.setVisibility(View.VISIBLE);
                viewHolder.tvFalseOldPrice.setText("¥" + data.getMallPrice());
                // setFlags replaces every paint flag with strike-through alone; it is set again
                // whenever this view is made visible.
                viewHolder.tvFalseOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                viewHolder.llFalsePrice.setVisibility(View.GONE);
                viewHolder.llTruePrice.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getPrice())) {
                    viewHolder.tvNewPrice.setText(data.getPrice().replace(",", ""));
                } else {
                    viewHolder.tvNewPrice.setText("");
                }
                viewHolder.tvOldPrice.setVisibility(View.VISIBLE);
                viewHolder.tvOldPrice.setText("¥" + data.getOldPrice().replace(",", ""));
                viewHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }


        // The listener is set again on each bind so that the captured position matches the row now
        // shown, not the one this view held before.
        viewHolder.imageViewCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clientCarSelectListener != null) {
                    clientCarSelectListener.clientCarSelect(position);
                }
            }
        });
        // A null new image path falls back to the old path with the token appended as a query
        // parameter; an empty new path passes the literal "a"; any other new path is joined to the
        // base URL. The loading_small drawable is shown while loading.
        GlideLoader.getInstance().loadImage(viewHolder.ivGoods, data.getNewImgSrc() == null ? base_url + "/" + data.getImgSrc() + "&tokenId=" + tokenId : TextUtils.isEmpty(data.getNewImgSrc()) ? "a" : base_url + "/" + data.getNewImgSrc(), R.drawable.loading_small);

        // tag is the adapter-wide default. A row with an empty getShowNumSign() uses the default
        // set by setTag().
        int showNum = tag;
        if (!TextUtils.isEmpty(data.getShowNumSign())) {
            // Any non-empty sign other than "1" hides the count. With a default of 1, a sign of
            // "0" hides it and an empty sign shows it.
            if ("1".equals(data.getShowNumSign())) {
                showNum = 1;
            } else {
                showNum = 0;
            }
        }
        if (showNum == 1) {
            viewHolder.llGoodsNum.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getGoodsNum())) {
                viewHolder.textViewGoodsNum.setText(data.getGoodsNum());
            }
        } else {
            viewHolder.llGoodsNum.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * These fields hold the views of one inflated row and go with it as it is recycled across
     * positions.
     */
    static class ViewHolder {
        public ImageView imageViewCar;
        public ImageView ivGoods;
        public AdaptableTextView textViewName;
        public TextView textViewStatus;
        public TextView tvNewPrice;
        public TextView tvOldPrice;
        public LinearLayout llGoodsNum;
        public TextView textViewGoodsNum;
        private TextView tvFalseNewPrice;
        private TextView tvFalseOldPrice;
        private LinearLayout llTruePrice;
        private LinearLayout llFalsePrice;
        private ImageView ivIntegral;
    }

    /**
     * Returns null when no listener has been set.
     */
    public GoodMoreAdapter.ClientCarSelectListener getClientCarSelectListener() {
        return clientCarSelectListener;
    }

    /**
     * Receives the adapter position of the row whose cart icon was tapped.
     */
    public interface ClientCarSelectListener {
        void clientCarSelect(int position);
    }

    //监听
    ClientCarSelectListener clientCarSelectListener = null;

    /**
     * Passing null stops cart taps from being reported, since onClick checks for null.
     */
    public void setCarSelectListener(GoodMoreAdapter.ClientCarSelectListener clientCarSelectListener) {
        this.clientCarSelectListener = clientCarSelectListener;
    }
    public boolean xlb = false;
    /**
     * Only "1" sets the flag, and no other value clears it, so once true it stays true for the
     * life of the adapter.
     */
    public void setXL(String m) {
        if ("1".equals(m)) {
            xlb = true;
        }
    }

    /**
     * Sets the default for showing the goods count. A row whose show-num sign is non-empty
     * overrides it for that row only.
     */
    public void setTag(int tag) {
        // Rows already on screen keep their count visibility until they are bound again, for
        // example after notifyDataSetChanged.
        this.tag = tag;
    }
}
