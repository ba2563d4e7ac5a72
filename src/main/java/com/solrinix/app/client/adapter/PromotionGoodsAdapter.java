/*
 * Fills one list row per promotion item from a list of GoodsBean.GoodBean records. getView
 * inflates or reuses a row, caches its views in a ViewHolder, and then sets price, stock progress,
 * cart controls and coupon text from the item at that position. Cart buttons and row taps are
 * forwarded by position to the AddOrSubCartIterface and OnItemClickListener callbacks that callers
 * register. The state string set through setState decides whether rows accept taps and show the
 * add-to-cart block, so it should be set before the list is drawn.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.CalculateUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PromotionGoodsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Compared against "抢购中" in getView; any other value, including this empty default, disables
     * row taps and hides the add-to-cart block.
     */
    private String mState = "";
    private List<GoodsBean.GoodBean> mDataList;
    /**
     * When false, getView hides the remaining-percent and total-limit texts.
     */
    private boolean mShow = true;
    private boolean mShowShape = true;
    private OnItemClickListener mItemListener = null;

    public PromotionGoodsAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        // Read once here, so a base_url saved later is not seen by this adapter; image paths are
        // appended to it in getView.
        base_url = SpUtils.getInstance(mContext).getString("base_url", null);
    }

    public List<GoodsBean.GoodBean> getDataList() {
        return mDataList;
    }

    /**
     * The given list is kept by reference, not copied, so later changes to it and clear() act on
     * the caller's list.
     */
    public void setDataList(List<GoodsBean.GoodBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public boolean isShowShape() {
        return mShowShape;
    }

    public void setShowShape(boolean mShowShape) {
        this.mShowShape = mShowShape;
    }

    public void setIsShowNum(boolean show) {
        mShow = show;
    }

    public String getState() {
        return mState;
    }

    /**
     * No notifyDataSetChanged here; the new state shows only when rows are next bound.
     */
    public void setState(String state) {
        mState = state;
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
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // A null convertView means a new row is inflated and its views are looked up once and
        // stored in the tag; recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_promotion_goods, null);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.item_ivIcon);
            holder.tvName = (TextView) convertView.findViewById(R.id.item_tvName);
            holder.pbProgress = (ProgressBar) convertView.findViewById(R.id.pbProgress);
            holder.tvBuyNumber = (TextView) convertView.findViewById(R.id.item_tvBuyNumber);
            holder.tvTotalNumber = (TextView) convertView.findViewById(R.id.item_tvTotalNumber);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.item_tvPrice);
            holder.tvOldPrice = (TextView) convertView.findViewById(R.id.item_tvOldPrice);

            holder.rl_subtractAmount_cart = (RelativeLayout) convertView.findViewById(R.id.rl_subtractAmount_cart);
            holder.rl_goodsNum = (RelativeLayout) convertView.findViewById(R.id.rl_goodsNum);
            holder.et_goodsNum = (TextView) convertView.findViewById(R.id.et_goodsNum);
            holder.rl_add_cart = (RelativeLayout) convertView.findViewById(R.id.rl_add_cart);

            holder.ll_add_div = (LinearLayout) convertView.findViewById(R.id.ll_add_div);
            holder.ll_coupon = (LinearLayout) convertView.findViewById(R.id.ll_coupon);
            holder.tv_coupon_title = (TextView) convertView.findViewById(R.id.tv_coupon_title);

            holder.tv_coupon_content = (TextView) convertView.findViewById(R.id.tv_coupon_content);
            holder.tv_buy_big = (TextView) convertView.findViewById(R.id.tv_buy_big);
            holder.tv_buy_small = (TextView) convertView.findViewById(R.id.tv_buy_small);
            holder.item_estimatedPrice = (TextView) convertView.findViewById(R.id.item_estimatedPrice);
            holder.ll_buy_small = (LinearLayout) convertView.findViewById(R.id.ll_buy_small);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Listeners are set again on every bind because each one captures the current position; a
        // recycled row would otherwise report the position it had before.
        holder.rl_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addOrSubCartIterface != null) {
                    addOrSubCartIterface.addCard(position);
                }
            }
        });
        holder.rl_subtractAmount_cart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (addOrSubCartIterface != null) {
                    addOrSubCartIterface.subCat(position);
                }
            }
        });
        holder.et_goodsNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (addOrSubCartIterface != null) {
                    addOrSubCartIterface.editNum(position);
                }
            }
        });
        final GoodsBean.GoodBean bean = mDataList.get(position);

        // The estimated price shows only when the global switch is "1" and the item has one; it
        // stays hidden when it equals the current price.
        if (!TextUtils.isEmpty(Constant.ISSHOWESTIMATEDPRICE) && Constant.ISSHOWESTIMATEDPRICE.equals("1") && !TextUtils.isEmpty(bean.getEstimatedPrice())) {//显示预估价格
            if (Mutils.string2double(bean.getPrice()) == Mutils.string2double(bean.getEstimatedPrice())) {//现价等于预估价
                holder.item_estimatedPrice.setVisibility(View.GONE);
            } else {
                holder.item_estimatedPrice.setVisibility(View.VISIBLE);
                holder.item_estimatedPrice.setText("预估到手价￥" + bean.getEstimatedPrice());
            }
        } else {
            holder.item_estimatedPrice.setVisibility(View.GONE);
        }

        // An empty cart count counts as 0, and a count of 0 or less hides the minus button and the
        // count box, leaving only the add button.
        int goodsCarNum = TextUtils.isEmpty(bean.getCartNum()) ? 0 : Mutils.string2int(bean.getCartNum());
        if (goodsCarNum <= 0) {
            holder.rl_subtractAmount_cart.setVisibility(View.GONE);
            holder.rl_goodsNum.setVisibility(View.GONE);
        } else {
            holder.rl_subtractAmount_cart.setVisibility(View.VISIBLE);
            holder.rl_goodsNum.setVisibility(View.VISIBLE);
        }

        holder.et_goodsNum.setText(bean.getCartNum());

        // With no image path a fixed short string is passed instead of a URL; otherwise the path
        // is joined to base_url with a slash.
        String imgUrl = TextUtils.isEmpty(bean.getNewImgSrc()) ? "a"
                : base_url + "/" + bean.getNewImgSrc();

        GlideLoader.getInstance().loadImage(holder.ivIcon, imgUrl, R.drawable.loading_big);

        holder.tvName.setText(bean.getGoodsName());
        // Empty finish and stock counts are written back to the bean as "0", so later code in this
        // method and other readers of the bean see "0".
        if (TextUtils.isEmpty(bean.getFinishNum())) {
            bean.setFinishNum("0");
        }
        if (TextUtils.isEmpty(bean.getStoreNum())) {
            bean.setStoreNum("0");
        }

        holder.tv_buy_big.setText(bean.getMaxNum() + bean.getGoodsUnitName());
        holder.tv_buy_small.setText(bean.getMinNum() + bean.getGoodsUnitName());

        // The minimum-purchase row shows only for a minimum above 1; an empty or unparseable
        // minimum gives 0 and is hidden.
        if (string2int(bean.getMinNum()) <= 1) {
            holder.ll_buy_small.setVisibility(View.GONE);
        } else {
            holder.ll_buy_small.setVisibility(View.VISIBLE);
        }

        double progress = CalculateUtil
                .div(Mutils.string2double(bean.getFinishNum()),
                        Mutils.string2double(bean.getStoreNum()))
                .doubleValue();
        double progress1 = CalculateUtil
                .sub("100",
                        CalculateUtil
                                .mul(progress + "", "100")
                                .doubleValue() + "")
                .doubleValue();//剩余百分比

        // The ratio is scaled to whole percent and cut toward zero; for a ratio of 0.256 the bar
        // gets 25 of a 100 maximum.
        int p = (int) (progress * 100);
        holder.pbProgress.setProgress(p);
        holder.pbProgress.setMax(100);
        holder.tvPrice.setText("¥" + bean.getPrice());
        if (mShow) {
            // removeZero drops a trailing ".0" from the rounded value, so "75.0" shows as 剩余75%.
            holder.tvBuyNumber.setText("剩余" + removeZero(CalculateUtil
                    .round(progress1, 0) + "") + "%");
            holder.tvTotalNumber.setText("总限量" + bean.getStoreNum());
        } else {
            holder.tvBuyNumber.setVisibility(View.GONE);
            holder.tvTotalNumber.setVisibility(View.GONE);
        }

        // The mall price is used unless it is empty or "-1", in which case the old price is shown
        // instead.
        if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {
            holder.tvOldPrice.setText("¥" + bean.getMallPrice());
            holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            // INVISIBLE rather than GONE keeps the struck-through price's space when it equals the
            // current price, so row layout does not shift.
            if (Mutils.string2double(bean.getPrice()) == Mutils.string2double(bean.getMallPrice())) {
                holder.tvOldPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            }
        } else {
            holder.tvOldPrice.setText("¥" + bean.getOldPrice());
            holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            if (Mutils.string2double(bean.getPrice()) == Mutils.string2double(bean.getOldPrice())) {
                holder.tvOldPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            }
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    if (true) {
                        // Taps are passed on only while the state is "抢购中"; in any other state the
                        // row ignores them.
                        if ("抢购中".equals(mState)) {
                            mItemListener.onClick(view, position);
                        }
                    }
                }
            }
        });

        //是否显示加购物车
        if ("抢购中".equals(mState)
                && string2int(bean.getFinishNum()) < string2int(bean.getStoreNum())) {
            holder.ll_add_div.setVisibility(View.VISIBLE);
        } else {
            holder.ll_add_div.setVisibility(View.INVISIBLE);
        }

        //支付立减
        String favourableOne = bean.getFavourableOne();

        //线上支付折扣
        String discount = bean.getDiscount();

        // An instant reduction takes priority over an online-payment discount; empty or "0" values
        // skip a branch, and if both are skipped the coupon row is hidden.
        if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
            holder.ll_coupon.setVisibility(View.VISIBLE);
            holder.tv_coupon_title.setText("支付立减");
            holder.tv_coupon_content.setText(favourableOne + "元");
        } else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
            holder.ll_coupon.setVisibility(View.VISIBLE);
            holder.tv_coupon_title.setText("线上支付");
            // The discount figure is derived from 100 and the discount, divided by 10 to two
            // places, and trailing zeros are then stripped before "折" is added.
            String discountStr = Mutils.removeZero("" + com.solrinix.app.utils.Arith.div(
                    com.solrinix.app.utils.Arith.sub("100", discount) + "",
                    "10", 2));
            holder.tv_coupon_content.setText(discountStr + "折");
        } else {
            holder.ll_coupon.setVisibility(View.GONE);
        }

        return convertView;
    }

    private String base_url;

    /**
     * Cached child views of one row, stored as the row's tag so that recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvBuyNumber;
        TextView tvTotalNumber;
        TextView tvOldPrice;
        TextView tvPrice;
        ProgressBar pbProgress;
        RelativeLayout rl_subtractAmount_cart, rl_goodsNum, rl_add_cart;
        TextView et_goodsNum;
        LinearLayout ll_add_div, ll_coupon;
        TextView tv_coupon_title, tv_coupon_content;
        TextView tv_buy_big, tv_buy_small;
        TextView item_estimatedPrice;
        LinearLayout ll_buy_small;
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener mItemListener) {
        this.mItemListener = mItemListener;
    }

    /**
     * Commas are removed before parsing, so "1,200" gives 1200; empty, null, decimal or
     * non-numeric text gives 0 instead of throwing.
     */
    public int string2int(String str) {
        try {
            if (TextUtils.isEmpty(str))
                return 0;
            else
                return Integer.valueOf(str.replaceAll(",", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Called with the row position from the add button, the minus button and the count text; a
     * null listener makes these taps do nothing.
     */
    public interface AddOrSubCartIterface {
        void addCard(int position);

        void subCat(int position);

        void editNum(int position);
    }

    /**
     * Public and set through the setter below; getView checks it for null on every tap.
     */
    public AddOrSubCartIterface addOrSubCartIterface;

    public void setAddOrSubCartIterface(AddOrSubCartIterface addOrSubCartIterface) {
        this.addOrSubCartIterface = addOrSubCartIterface;
    }

    //无小数点返回 整数
    public String removeZero(String amount) {
        try {
            BigDecimal big = new BigDecimal(amount);
            amount = big.stripTrailingZeros().toPlainString();
        } catch (Exception e) {

        }
        return amount;
    }
}
