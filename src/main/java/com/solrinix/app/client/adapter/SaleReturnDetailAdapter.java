/*
 * Shows the goods rows of a sales return in a list: each row gets an image, the goods name, the
 * price after a ¥ sign and the quantity after an x. The constructor reads the stored base_url and
 * token_id once into fields, and getView builds every row's image URL from them, so values stored
 * later are not seen by an adapter already made.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/** 退货单的商品行：图片、名称、单价与数量。 */
public class SaleReturnDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodsBean.GoodBean> mGoodsList;
    private String baseUrl;
    private String tokenId;

    public SaleReturnDetailAdapter(Context context, List<GoodsBean.GoodBean> goodsList) {
        mContext = context;
        mGoodsList = goodsList;
        baseUrl = SpUtils.getInstance(context).getString("base_url", null);
        tokenId = SpUtils.getInstance(context).getString("token_id", "");
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows rather than failing.
        return mGoodsList == null ? 0 : mGoodsList.size();
    }

    @Override
    public GoodsBean.GoodBean getItem(int position) {
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row positions serve as ids, so an id follows the position, not the goods.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_sale_return_detail, null);
        }
        GoodsBean.GoodBean goods = getItem(position);
        // A non-empty newImgSrc is used as a plain path under baseUrl; otherwise imgSrc is used
        // and the token is appended as a tokenId parameter, giving baseUrl/imgSrc&tokenId=token.
        String url = TextUtils.isEmpty(goods.getNewImgSrc())
                ? baseUrl + "/" + goods.getImgSrc() + "&tokenId=" + tokenId : baseUrl + "/" + goods.getNewImgSrc();
        GlideLoader.getInstance().loadImage((ImageView) convertView.findViewById(R.id.iv_goods), url, R.drawable.loading_small);
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(goods.getGoodsName());
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("¥" + goods.getPrice());
        ((TextView) convertView.findViewById(R.id.tv_goods_num)).setText("x" + goods.getNum());
        return convertView;
    }
}
