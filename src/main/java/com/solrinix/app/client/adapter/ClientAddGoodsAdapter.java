/*
 * Binds a list of goods to product-card rows and passes user actions out through two listener
 * interfaces. getView reuses row views through a ViewHolder and clears their text in initView. It
 * then fills the name, stock, price, promotion and quantity fields from one GoodBean, choosing
 * between a points-redemption layout and a priced add-to-cart layout by the item's integral pay
 * sign. The action button's label also acts as the mode: its click handler reads the text back to
 * decide whether to call the cart listener or open GoodsDetailFragmentActivity. The base URL and
 * token are read from SpUtils once, in the constructor, and reused for every image URL.
 */
package com.solrinix.app.client.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ClientAddGoodsAdapter extends BaseAdapter {

    protected static final String TAG = "ClientAddGoodsAdapter";

    private Activity mActivity;
    private List<GoodsBean.GoodBean> goodsList;
    private LayoutInflater inflater;
    private boolean mFalsePriceFlag = true;
    /**
     * Server prefix for image paths, read once in the constructor, so a later change in SpUtils is
     * not seen by this adapter.
     */
    private String base_url;
    /**
     * Appended only to the full-size image URL handed to the image listener, not to the thumbnail
     * URL.
     */
    private String tokenId;
    /**
     * When true, getView shows the second stock row (ll_waidi) and relabels the first row as local
     * stock. It is read on each bind, so call setDiyId before the list is shown or refresh the
     * list afterwards.
     */
    private boolean isDiyId0115;

    public void setmSource(String source) {
        mSource = source;
    }
    public void setmSourceDetail(String source) {
        mSourceDetail = source;
    }

    /**
     * Passed unchanged as the "source" and "sourceDetail" extras when a redemption item opens the
     * detail screen; they stay empty unless the setters are called.
     */
    private String mSource = "";
    private String mSourceDetail = "";

    /**
     * Forwarded as the "showStore" extra to the detail screen; the rows themselves do not read it.
     */
    private boolean showStore = true;

    public void setShowStore(boolean flag) {
        this.showStore = flag;
    }

    /**
     * Called with the row position when the button reads 加入购物车; while it is null, taps on that
     * button do nothing.
     */
    ClientCarSelectListener clientCarSelectListener = null;
    private OnClickImageListener mOnClickImageListener = null;


    /**
     * Keeps the caller's list by reference, so edits to it show up after notifyDataSetChanged
     * without any call into this adapter.
     */
    public ClientAddGoodsAdapter(Activity context, List<GoodsBean.GoodBean> list) {
        this.mActivity = context;
        this.goodsList = list;
        inflater = LayoutInflater.from(mActivity);

        // base_url falls back to null and token_id to an empty string when nothing is stored under
        // those keys.
        base_url = SpUtils.getInstance(mActivity).getString("base_url", null);
        tokenId = SpUtils.getInstance(context).getString("token_id", "");
    }

    public boolean isFalsePriceFlag() {
        return mFalsePriceFlag;
    }

    public void setFalsePriceFlag(boolean flag) {
        this.mFalsePriceFlag = flag;
    }

    public void setDiyId(boolean isDiyId){
        isDiyId0115 = isDiyId;
    }

    @Override
    public int getCount() {
        // A null list yields an empty view here instead of an exception.
        if (goodsList != null) {
            return goodsList.size();
        } else {
            return 0;
        }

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

        ViewHolder viewHolder = null;

        // New rows are inflated without a parent, and each child view is looked up once and cached
        // in the holder stored as the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_clientgoods, null);

            viewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.iv_clientgoods);
            viewHolder.textViewName = (AdaptableTextView) convertView.findViewById(R.id.tv_clientgoodName);
            viewHolder.textViewStatus = (TextView) convertView.findViewById(R.id.tv_clientreserve);
            viewHolder.textViewPrice = (TextView) convertView.findViewById(R.id.tv_clientnewprice);
            viewHolder.imageViewCar = (TextView) convertView.findViewById(R.id.iv_clientshopcar);
            viewHolder.textViewOldPrice = (TextView) convertView.findViewById(R.id.tv_clientoldprice);
            viewHolder.llGoodsNum = (LinearLayout) convertView.findViewById(R.id.ll_clientgoodsNum);
            viewHolder.ll_weidenumber = (LinearLayout) convertView.findViewById(R.id.ll_weidenumber);
            viewHolder.textViewGoodsNum = (TextView) convertView.findViewById(R.id.tv_clientgoodNum);
            viewHolder.llFalsePrice = (LinearLayout) convertView.findViewById(R.id.ll_false_price);
            viewHolder.tvFalsePrice = (TextView) convertView.findViewById(R.id.tv_false_clientnewprice);
            viewHolder.tvFalseOldPrice = (TextView) convertView.findViewById(R.id.tv_false_clientoldprice);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.ivIntegral = (ImageView) convertView.findViewById(R.id.item_ivIntegral);
            viewHolder.tv_waidikucun = convertView.findViewById(R.id.tv_waidikucun);
            viewHolder.tv_waidiNum = convertView.findViewById(R.id.tv_waidiNum);
            viewHolder.txt_bendikucun = convertView.findViewById(R.id.txt_bendikucun);
            viewHolder.txt_bendiNum = convertView.findViewById(R.id.txt_bendiNum);
            viewHolder.ll_waidi = (LinearLayout)convertView.findViewById(R.id.ll_waidi);
            viewHolder.item_retailPrice = convertView.findViewById(R.id.item_retailPrice);
            viewHolder.tv_retailPrice = convertView.findViewById(R.id.tv_retailPrice);
            viewHolder.ll_coupon = convertView.findViewById(R.id.ll_coupon);
            viewHolder.tv_coupon_title = convertView.findViewById(R.id.tv_coupon_title);
            viewHolder.tv_coupon_content = convertView.findViewById(R.id.tv_coupon_content);
            viewHolder.item_estimatedPrice = convertView.findViewById(R.id.item_estimatedPrice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // Recycled rows still hold the previous item's text. Several fields below are set only
            // when the new value is non-empty, so clearing them first keeps old values from
            // showing.
            initView(viewHolder);
        }

        GoodsBean.GoodBean goods = goodsList.get(position);
        // An empty name leaves the field as initView left it, which is blank on a recycled row.
        if (!TextUtils.isEmpty(goods.getGoodsName())) {
            viewHolder.textViewName.setText(goods.getGoodsName());
        }


        // -----------------------------------库存
        if (!TextUtils.isEmpty(goods.getStoreState())) {
            viewHolder.textViewStatus.setText(goods.getStoreState());
        }
        // Only the exact string "1" shows the integral badge; null or any other value hides it.
        if ("1".equals(goods.getIntegralSign())) {
            viewHolder.ivIntegral.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivIntegral.setVisibility(View.GONE);
        }
        String singleUnit = ""; // 单位
        String unitONE = ""; // 单位
        // With the unit 箱, singleUnit becomes "/箱" and unitONE becomes "分/箱", so a price of 12
        // shows as "¥12/箱" and 100 points as "100分/箱". Without a unit both suffixes stay empty.
        if (!TextUtils.isEmpty(goods.getGoodsUnitName())) {  // 单价加入单位
            singleUnit = "/" + goods.getGoodsUnitName();
            unitONE = "分" + "/" + goods.getGoodsUnitName();
        }
        // Sign "2" marks a points-only item. The price field shows the points, the button switches
        // to the redeem label, and the retail, coupon and estimated-price rows are hidden.
        if (!TextUtils.isEmpty(goods.getIsUseIntegralPaySign()) && "2".equals(goods.getIsUseIntegralPaySign())) {  //商品为积分商品直接 兑换
            viewHolder.llFalsePrice.setVisibility(View.GONE);
            viewHolder.imageViewCar.setText("立即兑换");
            viewHolder.tv_type.setText("消耗积分：");
            if (!TextUtils.isEmpty(goods.getPoints())) {
                viewHolder.textViewPrice.setText(goods.getPoints() + unitONE);
            } else {
                viewHolder.textViewPrice.setText("");
            }
            viewHolder.item_retailPrice.setVisibility(View.GONE);
            viewHolder.ll_coupon.setVisibility(View.GONE);
            viewHolder.item_estimatedPrice.setVisibility(View.GONE);
        } else {
            viewHolder.tv_type.setText("价格：");
            // A retail price of "-1" is treated like a missing one and hides its row.
            if (TextUtils.isEmpty(goods.getRetailPrice()) || goods.getRetailPrice().equals("-1")){
                viewHolder.item_retailPrice.setVisibility(View.GONE);
            }else {
                viewHolder.item_retailPrice.setVisibility(View.VISIBLE);
                viewHolder.tv_retailPrice.setText(goods.getRetailPrice());
            }

            viewHolder.imageViewCar.setText("加入购物车");
            // An old price or a limit sign makes the row show both the current price and a
            // struck-through reference price. The mall price is the reference unless it is empty
            // or "-1", in which case the old price is used.
            if (!TextUtils.isEmpty(goods.getOldPrice()) || !TextUtils.isEmpty(goods.getLimitClientSalesPolicyPriceSign())) {
                viewHolder.textViewPrice.setText("\u00A5" + goods.getPrice() + singleUnit);
                viewHolder.textViewOldPrice.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(goods.getMallPrice()) && !"-1".equals(goods.getMallPrice())) {
                    viewHolder.textViewOldPrice.setText("\u00A5" + goods.getMallPrice() + singleUnit);
                    viewHolder.textViewOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // The prices are compared as numbers through Mutils.string2double. When they
                    // are equal, the reference becomes INVISIBLE, which keeps its space in the
                    // layout, rather than GONE.
                    if (Mutils.string2double(goods.getPrice()) == Mutils.string2double(goods.getMallPrice())) {
                        viewHolder.textViewOldPrice.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.textViewOldPrice.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.textViewOldPrice.setText("\u00A5" + goods.getOldPrice() + singleUnit);
                    viewHolder.textViewOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    if (Mutils.string2double(goods.getPrice()) == Mutils.string2double(goods.getOldPrice())) {
                        viewHolder.textViewOldPrice.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.textViewOldPrice.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                // Without an old price or limit sign only one price is shown: the mall price when
                // present and not "-1", otherwise the plain price.
                viewHolder.textViewOldPrice.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(goods.getMallPrice()) && !"-1".equals(goods.getMallPrice())) {
                    viewHolder.textViewPrice.setText("\u00A5" + goods.getMallPrice() + singleUnit);
                } else {
                    viewHolder.textViewPrice.setText("\u00A5" + goods.getPrice() + singleUnit);
                }
            }
            String favourableOne = goods.getFavourableOne();
            String discount = goods.getDiscount();
            // The pay-now reduction takes precedence over the online-payment discount. An empty
            // value or "0" counts as none for both, and with neither present the coupon row is
            // hidden.
            if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")){
                //支付立减
                viewHolder.ll_coupon.setVisibility(View.VISIBLE);
                viewHolder.tv_coupon_title.setText("支付立减");
                viewHolder.tv_coupon_content.setText(favourableOne + "元");
            }else if (!TextUtils.isEmpty(discount) && !discount.equals("0")){
                //线上支付
                viewHolder.ll_coupon.setVisibility(View.VISIBLE);
                viewHolder.tv_coupon_title.setText("线上支付");
                // The shown rate is derived from discount by Arith.sub against "100", then
                // Arith.div by "10" at scale 2, then Mutils.removeZero, and is finally suffixed
                // with 折.
                String sub_num = "" + Arith.sub("100", discount);
                String div_num = "" + Arith.div(sub_num, "10", 2);
                String num = Mutils.removeZero(div_num);
                viewHolder.tv_coupon_content.setText(num + "折");
            }else {
                viewHolder.ll_coupon.setVisibility(View.GONE);
            }

            // Requires the global switch Constant.ISSHOWESTIMATEDPRICE to be exactly "1" and a
            // non-empty estimated price for this item.
            if (!TextUtils.isEmpty(Constant.ISSHOWESTIMATEDPRICE) && Constant.ISSHOWESTIMATEDPRICE.equals("1") && !TextUtils.isEmpty(goods.getEstimatedPrice())){
                viewHolder.item_estimatedPrice.setVisibility(View.VISIBLE);
                viewHolder.item_estimatedPrice.setText("预估到手价￥"+goods.getEstimatedPrice());
            }else {
                viewHolder.item_estimatedPrice.setVisibility(View.GONE);
            }

        }
        // 加入购物车
        viewHolder.imageViewCar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if (tv.getText().toString().equals("加入购物车")) {
                    if (clientCarSelectListener != null) {
                        clientCarSelectListener.clientCarSelect(position);
                    }
                } else if (tv.getText().toString().equals("立即兑换")) {
                    Intent intent = new Intent(
                            mActivity,
                            GoodsDetailFragmentActivity.class);
                    // The item is fetched again by position at click time, so it reflects the list
                    // as it is when tapped.
                    GoodsBean.GoodBean bean = goodsList.get(position);
                    if (null != bean) {
                        if (!TextUtils.isEmpty(bean.getIsUseIntegralPaySign())) {
                            // Points-only items with no points, or with the value 未设置, are refused
                            // with a message and the detail screen is not opened.
                            if ((TextUtils.isEmpty(bean.getPoints()) || "未设置".equals(bean.getPoints())) && "2".equals(bean.getIsUseIntegralPaySign())) {
                                ZCUtils.showMsg(mActivity, "商品积分未设置不允许购买");
                                return;
                            }
                        }
                        intent.putExtra("goodsEntity", bean);
                        intent.putExtra("source", mSource);
                        intent.putExtra("sourceDetail", mSourceDetail);
                        intent.putExtra("showStore", showStore);
                        // This is false whenever the clicked item still carries sign "2", which is
                        // the case that sets the redeem label.
                        intent.putExtra("showAddCar", TextUtils.isEmpty(bean.getIsUseIntegralPaySign()) || !"2".equals(bean.getIsUseIntegralPaySign()));

                        // The new policy id takes precedence over the goods policy id; with
                        // neither present, an empty string is sent.
                        String promotionId = "";
                        if (!TextUtils.isEmpty(bean.getClientSalesPolicyNewId())) {
                            promotionId = bean.getClientSalesPolicyNewId();
                        } else if (!TextUtils.isEmpty(bean.getClientSalesPolicyGoodsNewId())) {
                            promotionId = bean.getClientSalesPolicyGoodsNewId();
                        }
                        intent.putExtra("promotionId", promotionId);

                        mActivity.startActivity(intent);
                    }
                }


            }
        });

        // 点击图片放大
        String url = base_url
                + "/" + goods.getNewImgSrc();
        // The thumbnail is built from NewImgSrc, while an enlarge tap receives ImgSrc with the
        // token appended. Only the thumbnail is loaded here.
        final String urlBig = base_url + "/" + goods.getImgSrc()
                + "&tokenId=" + tokenId;
        GlideLoader.getInstance().loadImage(viewHolder.ivGoods,url,R.drawable.loading_small);
        viewHolder.ivGoods.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps on the image do nothing until setOnClickImageListener has been called.
                if (mOnClickImageListener != null) {
                    mOnClickImageListener.onClick(position, urlBig);
                }
            }
        });

        // 商品数量
        if ("1".equals(goods.getShowNumSign())) {
            viewHolder.llGoodsNum.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(goods.getGoodsNum())) {
                viewHolder.textViewGoodsNum.setText(goods.getGoodsNum());
            }
        } else {
            viewHolder.llGoodsNum.setVisibility(View.GONE);
        }
//        外地库存
        if (isDiyId0115){
            viewHolder.txt_bendikucun.setText("本地库存: ");
            viewHolder.txt_bendiNum.setText("数量: ");
            viewHolder.ll_waidi.setVisibility(View.VISIBLE);
            if ("1".equals(goods.getShowNumSign1())) {
                viewHolder.ll_weidenumber.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_weidenumber.setVisibility(View.GONE);
            }
            viewHolder.tv_waidikucun.setText(goods.getOtherStoreState());
            viewHolder.tv_waidiNum.setText(goods.getOtherGoodsNum());
        }else {
            viewHolder.ll_waidi.setVisibility(View.GONE);
            viewHolder.txt_bendikucun.setText("库存: ");
            viewHolder.txt_bendiNum.setText("数量: ");
        }


        return convertView;
    }

    /**
     * Commas are stripped before parsing, so "1,200" gives 1200. Empty, null or unparsable input,
     * such as "12.5" or a value beyond int range, returns 0 instead of throwing.
     */
    public int string2int(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return 0;
            } else {
                str = str.replaceAll(",", "");
                return Integer.valueOf(str);
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Clears text only; getView itself sets visibilities and listeners.
     */
    private void initView(ViewHolder viewHolder) {
        viewHolder.textViewName.setText("");
        viewHolder.textViewStatus.setText("");
        viewHolder.textViewPrice.setText("");
        viewHolder.textViewOldPrice.setText("");
        viewHolder.textViewGoodsNum.setText("");
        viewHolder.tvFalsePrice.setText("");
        viewHolder.tvFalseOldPrice.setText("");
        viewHolder.tv_waidikucun.setText("");
        viewHolder.tv_waidiNum.setText("");
        viewHolder.txt_bendikucun.setText("");
        viewHolder.txt_bendiNum.setText("");
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        public ImageView ivGoods;
        public AdaptableTextView textViewName;
        public TextView textViewStatus;
        public TextView textViewPrice;
        public TextView textViewOldPrice;
        public TextView imageViewCar;
        public LinearLayout llGoodsNum;//商品数量
        public LinearLayout ll_weidenumber;
        public TextView textViewGoodsNum;
        public LinearLayout llFalsePrice;
        public TextView tvFalsePrice;
        public TextView tvFalseOldPrice;
        private ImageView ivIntegral;
        public TextView tv_type;
        public TextView tv_waidikucun,tv_waidiNum,txt_bendikucun,txt_bendiNum;
        public LinearLayout ll_waidi;
        LinearLayout item_retailPrice,ll_coupon;
        TextView tv_retailPrice,tv_coupon_title,tv_coupon_content,item_estimatedPrice;
    }


    public ClientCarSelectListener getClientCarSelectListener() {
        return clientCarSelectListener;
    }

    public void setCarSelectListener(ClientCarSelectListener clientCarSelectListener) {
        this.clientCarSelectListener = clientCarSelectListener;
    }

    public void setOnClickImageListener(OnClickImageListener listener) {
        this.mOnClickImageListener = listener;
    }

    /**
     * Receives the adapter position of the row whose add-to-cart button was tapped.
     */
    public interface ClientCarSelectListener {
        void clientCarSelect(int position);
    }

    /**
     * Receives the row position and the full-size image URL that carries the token.
     */
    public interface OnClickImageListener {
        void onClick(int position, String imageUrl);
    }

}
