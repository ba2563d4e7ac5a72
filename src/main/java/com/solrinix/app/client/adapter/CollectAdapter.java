/*
 * Shows collected goods with company, name and picture. Each row then has either a money price
 * with an optional struck-through old price and a buy button, or a points value when the item is
 * marked for points payment. The list is held as passed in and may be null, which counts as empty.
 * Buy taps are forwarded by position to a BuyGoodsClickListener, after the fast-click check.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class CollectAdapter extends BaseAdapter {
    private List<ShopCarBean.ShopCar> collectList;
    private Activity mActivity;
    private String baseUrl;
    private String tokenId;

    public CollectAdapter(Activity mActivity, List<ShopCarBean.ShopCar> collectList) {
        this.mActivity = mActivity;
        this.collectList = collectList;
        // Read once at construction. Image URLs are baseUrl, a slash, the image path, then
        // &tokenId= and the token.
        baseUrl = SpUtils.getInstance(mActivity).getString("base_url", null);
        tokenId = SpUtils.getInstance(mActivity).getString("token_id", "");
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (collectList != null) {
            return collectList.size();
        }
        return 0;
    }

    @Override
    public ShopCarBean.ShopCar getItem(int position) {
        return collectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_collect, null);//实例化适配器布局
            holder.llPrice = (LinearLayout) view.findViewById(R.id.item_llPrice);
            holder.tvIntegral = (TextView) view.findViewById(R.id.item_tvIntegral);
            holder.tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            holder.tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
            holder.tv_oldPrice=(TextView) view.findViewById(R.id.tv_oldPrice);
            holder.rlBuy=(RelativeLayout)view.findViewById(R.id.rl_collect_buy);
            holder.tvCom = (TextView) view.findViewById(R.id.tv_comName);
            holder.imageview = (ImageView) view.findViewById(R.id.iv);
            view.setTag(holder);//绑定ViewHolder对象
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();//取出holder对象
        }
        final ShopCarBean.ShopCar item = getItem(position);
        holder.tvCom.setText(item.getComName());
        holder.tvGoodsName.setText(item.getGoodsName());
        String url = baseUrl + "/" + getItem(position).getImgSrc() + "&tokenId=" + tokenId;
        GlideLoader.getInstance().loadImage(holder.imageview, url, R.drawable.loading_small);
        // The sign value "2" selects points mode: the price block and buy button are hidden, and
        // the label reads 积分: followed by the points, or nothing after the colon when points are
        // empty. Any other value, including empty, selects price mode.
        if (!TextUtils.isEmpty(getItem(position).getIsUseIntegralPaySign()) && "2".equals(getItem(position).getIsUseIntegralPaySign())) {
            holder.llPrice.setVisibility(View.GONE);
            holder.rlBuy.setVisibility(View.GONE);
            holder.tvIntegral.setVisibility(View.VISIBLE);
            holder.tvIntegral.setText("积分: " + (TextUtils.isEmpty(getItem(position).getPoints()) ? "" : getItem(position).getPoints()));
        } else {
            holder.llPrice.setVisibility(View.VISIBLE);
            holder.rlBuy.setVisibility(View.VISIBLE);
            holder.tvIntegral.setVisibility(View.GONE);
            holder.tvGoodsPrice.setText(item.getPrice());
            // The old price is prefixed with ¥ and struck through, but it is hidden when both
            // strings parse to the same number. Price 9.9 and old price 9.90 compare equal, so the
            // old price is hidden.
            if (!TextUtils.isEmpty(item.getOldPrice())){
                holder.tv_oldPrice.setText("¥"+item.getOldPrice());
                holder.tv_oldPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );//中划线

                if (Mutils.string2double(item.getPrice())==Mutils.string2double(item.getOldPrice())){
                    holder.tv_oldPrice.setVisibility(View.GONE);
                }else{
                    holder.tv_oldPrice.setVisibility(View.VISIBLE);
                }
            }else{
                holder.tv_oldPrice.setVisibility(View.GONE);
            }
        }

        // The handler is attached in both modes, though the button is visible only in price mode.
        // It passes the position, so the receiver looks up the item in the same list.
        holder.rlBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ZCUtils.isFastClick()) {
                    return;
                }

                if (buyGoodsClickListener != null) {
                    buyGoodsClickListener.buyGood(position);
                }
            }
        });
        return view;
    }

    BuyGoodsClickListener buyGoodsClickListener;

    public BuyGoodsClickListener getBuyGoodsClickListener() {
        return buyGoodsClickListener;
    }

    public void setBuyGoodsClickListener(BuyGoodsClickListener buyGoodsClickListener) {
        this.buyGoodsClickListener = buyGoodsClickListener;
    }

    /**
     * Views of one item_collect row. Each is set or hidden on every bind because views are
     * recycled.
     */
    class ViewHolder {
        LinearLayout llPrice;
        TextView tvIntegral,tvGoodsName, tvGoodsPrice,tv_oldPrice,tvCom;
        ImageView imageview;
        RelativeLayout rlBuy;
    }

    /**
     * Receives the adapter position of the row whose buy button was tapped.
     */
    public interface BuyGoodsClickListener {
        void buyGood(int position);
    }
}
