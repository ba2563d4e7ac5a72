/*
 * Binds shopping-cart rows from a caller-owned list of ShopCar beans into a ListView-style layout,
 * turning each bean's policy status, pricing, gift and warehouse fields into visibility and text
 * on one recycled row view. Row decorations that depend on neighbours (group header, combo-policy
 * header, gift footer, divider line) come from helpers that compare the current bean with the
 * previous or next one, so the list must already be sorted by group and by combo policy. Quantity,
 * check, clear and goods clicks are not handled here; they are forwarded by position to the two
 * listener interfaces, which the caller must register. The caller changes the beans and then calls
 * setEdit, setDate or notifyDataSetChanged to rebind.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarPolicyBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for cart rows; every visible row is rebuilt from its bean on each bind, so each widget
 * that one branch changes is reset in the other branches.
 */
public class CarAdapter extends BaseAdapter {

    private Map<String, List<ShopCarBean.ShopCar>> map = new HashMap<>();
    private int limit = 0;

    private Activity mActivity;
    /**
     * The caller's list is stored as given, not copied, so getCount and getItem read it live and
     * the caller must notify this adapter after changing it.
     */
    private List<ShopCarBean.ShopCar> shopCarList;

    /**
     * When true, rows with an unusable policy status keep a visible checkbox so they can be
     * picked; when false, such rows have their bean's check flag cleared during binding.
     */
    private boolean isEdit = false;
    /**
     * Read from shared preferences once, in the constructor, so changing the stored value later
     * does not affect an adapter that already exists.
     */
    private String baseUrl;
    /**
     * Used only in legacy image URLs, when a bean has no new image source.
     */
    private String tokenId;

    public CarAdapter(Activity activity, List<ShopCarBean.ShopCar> shopCarList) {
        mActivity = activity;
        this.shopCarList = shopCarList;
        // Both values must be read before the first getView, because every image URL built there
        // starts with baseUrl.
        baseUrl = SpUtils.getInstance(mActivity).getString("base_url", null);
        tokenId = SpUtils.getInstance(activity).getString("token_id", "");
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Rebinds every row, because checkbox visibility and the clearing of check flags depend on the
     * edit mode.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        this.notifyDataSetChanged();
    }

    /**
     * Rebinds every visible row from the current beans, which also reruns the countdown formatting
     * in setTimeView from each bean's current mTime.
     */
    public void setDate(int item) {
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        if (shopCarList != null) {
            return shopCarList.size();
        }
        return 0;
    }

    @Override
    public ShopCarBean.ShopCar getItem(int position) {
        return shopCarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view = null;

        // The first use of a row view inflates it and caches each child lookup in a ViewHolder
        // stored as the tag; recycled views take the holder back from the tag, so only the bind
        // steps run again.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_cargoods, null);
            holder.cbCheck = (CheckBox) view.findViewById(R.id.cb_check);
            holder.rl_check = (RelativeLayout) view.findViewById(R.id.rl_check);
            holder.tvGoodsName = (AdaptableTextView) view.findViewById(R.id.tv_goodsName);
            holder.tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goodsPrice);
            holder.tv_price_title = (TextView) view.findViewById(R.id.tv_price_title);
            holder.tvGoodsAmount = (TextView) view.findViewById(R.id.tv_goodsAmount);
            holder.tvSubtract = (TextView) view.findViewById(R.id.tv_subtractAmount);
            holder.tvAdd = (TextView) view.findViewById(R.id.tv_addAmount);
            holder.tvCom = (TextView) view.findViewById(R.id.tv_comName);
            holder.ll_clear = (LinearLayout) view.findViewById(R.id.ll_clear);

            holder.view = view.findViewById(R.id.view_1);
            holder.viewTop = view.findViewById(R.id.view_top);
            holder.view_top2 = view.findViewById(R.id.view_top2);
            holder.goods = (LinearLayout) view.findViewById(R.id.ll_goods);
            holder.imageview = (ImageView) view.findViewById(R.id.imageview);
            holder.tvGoodsOldPrice = (TextView) view.findViewById(R.id.tv_goodsOldPrice);
            holder.llCx = (LinearLayout) view.findViewById(R.id.ll_cx);
            holder.tvGift = (TextView) view.findViewById(R.id.tv_gift);

            //仓库
            holder.llStoreState = (LinearLayout) view.findViewById(R.id.item_llStoreState);
            holder.tvStoreState = (TextView) view.findViewById(R.id.item_tvStoreState);

            //调货
            holder.item_tvComeWarehouse = (TextView) view.findViewById(R.id.item_tvComeWarehouse);
            holder.item_llComeWarehouse = (LinearLayout) view.findViewById(R.id.item_llComeWarehouse);

            //抢购
            holder.llHead = (LinearLayout) view.findViewById(R.id.item_llHead);
            holder.tvState = (TextView) view.findViewById(R.id.item_tvState);
            holder.tvDescribe = (TextView) view.findViewById(R.id.item_tvDescribe);
            holder.tvDay = (TextView) view.findViewById(R.id.item_tvDay);
            holder.tvTextDay = (TextView) view.findViewById(R.id.item_tvTextDay);
            holder.tvHour = (TextView) view.findViewById(R.id.item_tvHour);
            holder.tvMinutes = (TextView) view.findViewById(R.id.item_tvMinutes);
            holder.tvSeconds = (TextView) view.findViewById(R.id.item_tvSeconds);

            //批次
            holder.item_llpc = (LinearLayout) view.findViewById(R.id.item_llpc);
            holder.item_tvpc = (TextView) view.findViewById(R.id.item_tvpc);

            holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
            holder.ll_count = (LinearLayout) view.findViewById(R.id.ll_count);
            holder.ll_coupon = (LinearLayout) view.findViewById(R.id.ll_coupon);
            holder.tv_coupon_title = (TextView) view.findViewById(R.id.tv_coupon_title);
            holder.tv_coupon_content = (TextView) view.findViewById(R.id.tv_coupon_content);
            holder.ll_max_min = (LinearLayout) view.findViewById(R.id.ll_max_min);
            holder.tv_buy_big = (TextView) view.findViewById(R.id.tv_buy_big);
            holder.tv_buy_small = (TextView) view.findViewById(R.id.tv_buy_small);
            holder.item_estimatedPrice = (TextView) view.findViewById(R.id.item_estimatedPrice);
            holder.ll_buy_small = (LinearLayout) view.findViewById(R.id.ll_buy_small);

            //组合
            holder.ll_compagePolicy = (LinearLayout) view.findViewById(R.id.ll_compagePolicy);
            holder.tv_policyName = (TextView) view.findViewById(R.id.tv_policyName);
            holder.ll_policyGift = (LinearLayout) view.findViewById(R.id.ll_policyGift);
            holder.tv_policyGift = (TextView) view.findViewById(R.id.tv_policyGift);
            holder.tv_policyGift_tip = (TextView) view.findViewById(R.id.tv_policyGift_tip);
            holder.tv_to_policy = (TextView) view.findViewById(R.id.tv_to_policy);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        ShopCarBean.ShopCar bean = getItem(position);

        // The countdown header appears only for type-1 items whose policy status is exactly "0";
        // any other status, or a missing one, hides it.
        if (bean.getTypeSign() == 1 && !TextUtils.isEmpty(bean.getPolicyStatus()) && bean.getPolicyStatus().equals("0")) {
            holder.llHead.setVisibility(View.VISIBLE);

            //判断活动是否开始
            if (!TextUtils.isEmpty(bean.getmState()) && bean.getmState().contains("抢购中")) {
                holder.tvState.setText("抢购中 先下单先得哦");
                holder.tvDescribe.setText("距结束");
            } else if (!TextUtils.isEmpty(bean.getmState()) && bean.getmState().contains("即将开抢")) {
                holder.tvState.setText("即将开抢 先下单先得哦");
                holder.tvDescribe.setText("距开始");
            } else {
                holder.tvState.setText("抢购结束 先下单先得哦");
                holder.tvDescribe.setText("已结束");
            }

            // mTime is taken as a count of seconds; setTimeView splits it into days, hours,
            // minutes and seconds.
            setTimeView(holder, bean.getmTime());
        } else {
            holder.llHead.setVisibility(View.GONE);
        }

        // For type-1 items the policy status sets the row state: "1", "2", "-1" and "3" each show
        // a status label and make the quantity controls INVISIBLE (space kept, so rows stay
        // aligned), while any other value shows normal controls.
        if (bean.getTypeSign() == 1) {
            if (!TextUtils.isEmpty(bean.getPolicyStatus()) && bean.getPolicyStatus().equals("1")) {
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.ll_count.setVisibility(View.INVISIBLE);
                holder.tv_status.setText("已失效");
                // Clearing the check on the bean, not just the view, means the unselection stays
                // in the shared list; in edit mode the flag is left alone so the row can still be
                // selected.
                if (!isEdit) {
                    bean.setCheck(false);
                    holder.cbCheck.setVisibility(View.INVISIBLE);
                } else {
                    holder.cbCheck.setVisibility(View.VISIBLE);
                }
                holder.ll_max_min.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(bean.getPolicyStatus()) && bean.getPolicyStatus().equals("2")) {
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.ll_count.setVisibility(View.INVISIBLE);
                holder.tv_status.setText("已过期");
                if (!isEdit) {
                    bean.setCheck(false);
                    holder.cbCheck.setVisibility(View.INVISIBLE);
                } else {
                    holder.cbCheck.setVisibility(View.VISIBLE);
                }
                holder.ll_max_min.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(bean.getPolicyStatus()) && bean.getPolicyStatus().equals("-1")) {
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.ll_count.setVisibility(View.INVISIBLE);
                holder.tv_status.setText("未开始");
                if (!isEdit) {
                    bean.setCheck(false);
                    holder.cbCheck.setVisibility(View.INVISIBLE);
                } else {
                    holder.cbCheck.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(bean.getPolicyStatus()) && bean.getPolicyStatus().equals("3")) {
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.ll_count.setVisibility(View.INVISIBLE);
                holder.tv_status.setText("已抢光");
                if (!isEdit) {
                    bean.setCheck(false);
                    holder.cbCheck.setVisibility(View.INVISIBLE);
                } else {
                    holder.cbCheck.setVisibility(View.VISIBLE);
                }
                holder.ll_max_min.setVisibility(View.VISIBLE);
            } else {
                holder.tv_status.setVisibility(View.GONE);
                holder.ll_count.setVisibility(View.VISIBLE);
                holder.cbCheck.setVisibility(View.VISIBLE);
                holder.ll_max_min.setVisibility(View.VISIBLE);
            }

            //显示限购数量
            holder.tv_buy_big.setText(bean.getMaxNum() + bean.getGoodsUnit());
            holder.tv_buy_small.setText(bean.getMinNum() + bean.getGoodsUnit());
            if (Mutils.string2int(bean.getMinNum()) <= 1) {
                holder.ll_buy_small.setVisibility(View.GONE);
            } else {
                holder.ll_buy_small.setVisibility(View.VISIBLE);
            }

        } else {
            // Non-type-1 rows reset every status widget to the normal state, since a recycled view
            // may still show the state of a type-1 row.
            holder.ll_max_min.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.GONE);
            holder.ll_count.setVisibility(View.VISIBLE);
            holder.cbCheck.setVisibility(View.VISIBLE);
        }

        // A group header is drawn for the first row and wherever the group name differs from the
        // row above; the clear button is added only when that name contains the invalid-goods
        // marker.
        if (needComName(position)) {
            holder.tvCom.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
            holder.viewTop.setVisibility(View.VISIBLE);
            holder.tvCom.setText(bean.getComName());
            if (!TextUtils.isEmpty(bean.getComName()) && bean.getComName().contains("失效商品")) {
                holder.ll_clear.setVisibility(View.VISIBLE);
            } else {
                holder.ll_clear.setVisibility(View.GONE);
            }
        } else {
            holder.tvCom.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
            holder.viewTop.setVisibility(View.GONE);
            holder.ll_clear.setVisibility(View.GONE);
        }

        //组合活动
        if (needPolicy(position)) {
            holder.ll_compagePolicy.setVisibility(View.VISIBLE);
            // The header text comes from the first row of the policy run, as chosen by needPolicy.
            holder.tv_policyName.setText(bean.getPolicyMessage1());
        } else {
            holder.ll_compagePolicy.setVisibility(View.GONE);
        }

        //组合活动赠品
        if (needPolicyGift(position)) {
            holder.ll_policyGift.setVisibility(View.VISIBLE);
            List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNamesBeanList = bean.getGoodsNames();
            StringBuilder stringBuilder = new StringBuilder();
            // getGoodsNames is known non-null and non-empty here, because needPolicyGift returned
            // true.
            if (goodsNamesBeanList.size() == 1) {
                stringBuilder.append("【赠品】" + goodsNamesBeanList.get(0).getGoodsName());
            } else {
                for (int i = 0; i < goodsNamesBeanList.size(); i++) {
                    if (i == goodsNamesBeanList.size() - 1) {
                        stringBuilder.append("【赠品" + (i + 1) + "】" + goodsNamesBeanList.get(i).getGoodsName());
                    } else {
                        stringBuilder.append("【赠品" + (i + 1) + "】" + goodsNamesBeanList.get(i).getGoodsName() + "\n");
                    }
                }
            }
            holder.tv_policyGift.setText(stringBuilder.toString());

            //添加额外信息
            if (!TextUtils.isEmpty(bean.getNumMessage())) {
                // The note is wrapped in full-width parentheses; it is set to "" when absent, so a
                // recycled view does not keep an older row's note.
                holder.tv_policyGift_tip.setText("（" + bean.getNumMessage() + "）");
            } else {
                holder.tv_policyGift_tip.setText("");
            }

        } else {
            holder.ll_policyGift.setVisibility(View.GONE);
        }

        //去组合活动
        if (!TextUtils.isEmpty(bean.getCompageSign()) && bean.getCompageSign().equals("1")) {
            holder.tv_to_policy.setVisibility(View.VISIBLE);
        } else {
            holder.tv_to_policy.setVisibility(View.GONE);
        }

        //组合活动区分线
        if (needPolicyLine(position)) {
            holder.view_top2.setVisibility(View.VISIBLE);
        } else {
            holder.view_top2.setVisibility(View.GONE);
        }

        // Rows in the invalid-goods group are greyed; every other row resets to black name and
        // orange price, which recycled views need.
        if (!TextUtils.isEmpty(bean.getComName()) && bean.getComName().contains("失效商品")) {
            holder.tvGoodsName.setTextColor(mActivity.getResources().getColor(R.color.gray1));
            holder.tvGoodsPrice.setTextColor(mActivity.getResources().getColor(R.color.gray1));
            holder.tv_price_title.setTextColor(mActivity.getResources().getColor(R.color.gray1));
        } else {
            holder.tvGoodsName.setTextColor(mActivity.getResources().getColor(R.color.black));
            holder.tvGoodsPrice.setTextColor(mActivity.getResources().getColor(R.color.home_orange));
            holder.tv_price_title.setTextColor(mActivity.getResources().getColor(R.color.home_orange));
        }

        // The store-state, transfer-warehouse and batch labels each show only when their bean
        // field is non-empty, and each is hidden otherwise.
        if (!TextUtils.isEmpty(bean.getStoreState())) {
            holder.llStoreState.setVisibility(View.VISIBLE);
            holder.tvStoreState.setText(bean.getStoreState());
        } else {
            holder.llStoreState.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.getMoveoutComeWarehouseName())){
            holder.item_llComeWarehouse.setVisibility(View.VISIBLE);
            holder.item_tvComeWarehouse.setText(bean.getMoveoutComeWarehouseName());
        }else{
            holder.item_llComeWarehouse.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.getGoodsBatchSort())){
            holder.item_llpc.setVisibility(View.VISIBLE);
            holder.item_tvpc.setText(bean.getGoodsBatchSort());
        }else{
            holder.item_llpc.setVisibility(View.GONE);
        }

        holder.tvGoodsName.setText(bean.getGoodsName());
        Log.i("zxc", bean.getGoodsId() + "--getGoodsId");
        // Thousands separators are removed before display, e.g. "1,280.00" becomes "1280.00"; the
        // estimated-price check below parses this displayed text back, so it needs the
        // separator-free form.
        holder.tvGoodsPrice.setText(bean.getPrice().replace(",", ""));
        holder.tvGoodsAmount.setText(bean.getNum() + "");
        // The struck-through old price applies only to items with a sales-policy id and an old
        // price; when it parses equal to the current price it becomes INVISIBLE, keeping the
        // layout width without showing a repeat.
        if (!TextUtils.isEmpty(bean.getClientSalesPolicyGoodsNewId()) && !TextUtils.isEmpty(bean.getOldPrice())) {
            holder.tvGoodsOldPrice.setVisibility(View.VISIBLE);
            holder.tvGoodsOldPrice.setText("¥" + bean.getOldPrice());
            holder.tvGoodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
            if(Mutils.string2double(bean.getPrice().replace(",","")) == Mutils.string2double(bean.getOldPrice())){
                holder.tvGoodsOldPrice.setVisibility(View.INVISIBLE);
            }else{
                holder.tvGoodsOldPrice.setVisibility(View.VISIBLE);
            }

        } else {
            holder.tvGoodsOldPrice.setVisibility(View.GONE);
        }

        // The estimate depends on a global switch holding "1" and on a non-empty estimate. If the
        // price differs from the estimate, the estimate is shown less any per-item policy
        // discount: price 100, estimate 90, discount 5 shows 85. If they are equal, a line appears
        // only for a positive discount: 90, 90 and 5 also show 85.
        if (!TextUtils.isEmpty(Constant.ISSHOWESTIMATEDPRICE) && Constant.ISSHOWESTIMATEDPRICE.equals("1") && !TextUtils.isEmpty(bean.getEstimatedPrice())) {
            if (Mutils.string2double(holder.tvGoodsPrice.getText().toString()) != Mutils.string2double(bean.getEstimatedPrice())) {
                holder.item_estimatedPrice.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getFavourableOnePolicy())) {
                    double estimatedHandPrice = Arith.sub(bean.getEstimatedPrice(), bean.getFavourableOnePolicy());
                    holder.item_estimatedPrice.setText("预估到手价￥" + Mutils.removeZero(estimatedHandPrice + ""));
                } else {
                    holder.item_estimatedPrice.setText("预估到手价￥" + bean.getEstimatedPrice());
                }
            } else if (!TextUtils.isEmpty(bean.getFavourableOnePolicy()) && Mutils.string2double(bean.getFavourableOnePolicy()) > 0) {
                holder.item_estimatedPrice.setVisibility(View.VISIBLE);
                double estimatedHandPrice = Arith.sub(bean.getEstimatedPrice(), bean.getFavourableOnePolicy());
                holder.item_estimatedPrice.setText("预估到手价￥" + Mutils.removeZero(estimatedHandPrice + ""));
            } else {
                holder.item_estimatedPrice.setVisibility(View.GONE);
            }
        } else {
            holder.item_estimatedPrice.setVisibility(View.GONE);
        }

        // A promotional gift line shows for any bean with a gift id; the unit falls back to the
        // default piece unit when the gift has none.
        if (!TextUtils.isEmpty(bean.getGiftId())) {
            holder.llCx.setVisibility(View.VISIBLE);
            String unit = "";
            if (TextUtils.isEmpty(bean.getGiftUnit())) {
                unit = "件";
            } else {
                unit = bean.getGiftUnit();
            }
            holder.tvGift.setText(bean.getGiftName() + "   " + bean.getGiftNum() + unit);
        } else {
            holder.llCx.setVisibility(View.GONE);
        }
        // The image source is chosen in three cases: a non-empty new source is joined to baseUrl;
        // an empty new source gives the fixed value "a"; a null new source uses the legacy path
        // with the token added after "&".
        String imgUrl = "";
        if (getItem(position).getNewImgSrc() != null) {
            if(!TextUtils.isEmpty(getItem(position).getNewImgSrc())){
                imgUrl = baseUrl + "/" + getItem(position).getNewImgSrc();
            }else{
                imgUrl = "a";
            }

        } else {
            imgUrl = baseUrl + "/" + getItem(position).getImgSrc() + "&tokenId=" + tokenId;
        }
        // The loader shows the small loading drawable while it fetches or resolves the URL.
        GlideLoader.getInstance().loadImage(holder.imageview, imgUrl, R.drawable.loading_small);
        // At quantity 1 the minus control is drawn in the muted colour; any other quantity uses
        // the base text colour.
        if (bean.getNum() == 1) {
            holder.tvSubtract.setTextColor(mActivity.getResources().getColor(R.color.wordcolor));
            holder.tvSubtract.setClickable(false);
        } else {
            holder.tvSubtract.setTextColor(mActivity.getResources().getColor(R.color.text_color_base));
            holder.tvSubtract.setClickable(true);
        }

        //优惠信息
        String favourableOne = bean.getFavourableOne();
        String discount = bean.getDiscount();

        if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
            holder.ll_coupon.setVisibility(View.VISIBLE);
            holder.tv_coupon_title.setText("支付立减");
            holder.tv_coupon_content.setText(favourableOne + "元");
        } else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
            holder.ll_coupon.setVisibility(View.VISIBLE);
            holder.tv_coupon_title.setText("线上支付");
            // The percentage becomes a tenths-style rate: discount "15" gives 100 - 15 = 85, and
            // 85 / 10 to two places gives 8.5, shown before the rate suffix.
            double disc = Arith.sub((100 + ""), discount);
            double discFloat = Arith.div(disc + "", "10", 2);
            String discShow = Mutils.removeZero(discFloat + "");
            holder.tv_coupon_content.setText(discShow + "折");
        } else {
            holder.ll_coupon.setVisibility(View.GONE);
        }

        // Both states are set, because a recycled CheckBox keeps the check of the row it last
        // showed.
        if (bean.isCheck()) {
            holder.cbCheck.setChecked(true);
        } else {
            holder.cbCheck.setChecked(false);
        }

        // Listeners are set again on every bind so each captures this bind's position, not the
        // position the recycled view was made for; each one drops rapid repeat taps through
        // isFastClick and does nothing while no listener is registered.
        holder.tvSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ZCUtils.isFastClick()){
                    return;
                }
                if (numClickListener != null) {
                    numClickListener.subtractNum(position);
                }
            }
        });
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ZCUtils.isFastClick()){
                    return;
                }
                if (numClickListener != null) {
                    numClickListener.addNum(position);
                }
            }
        });
        holder.rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ZCUtils.isFastClick()){
                    return;
                }
                if (numClickListener != null) {
                    numClickListener.checked(position);
                }
            }
        });

        holder.ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ZCUtils.isFastClick()){
                    return;
                }
                if (numClickListener != null) {
                    numClickListener.clearOutdate(position);
                }
            }
        });

        // A tap on the goods body goes to the separate GoodsClickListener, not to
        // NumClickListener.
        holder.goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ZCUtils.isFastClick()){
                    return;
                }
                if (goodClickListener != null) {
                    goodClickListener.goodsClick(position);
                }

            }
        });

        holder.tvGoodsAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ZCUtils.isFastClick()){
                    return;
                }
                if (numClickListener != null) {
                    numClickListener.editNum(position);
                }
            }
        });

        // Reads compageSign when tapped, then opens the add-goods screen for this combo policy,
        // passing the policy id and fixed source extras.
        holder.ll_compagePolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.getCompageSign()) && bean.getCompageSign().equals("1")) {
                    Intent intent = new Intent(mActivity, ClientAddGoodsActivity.class);
                    intent.putExtra("compagePolicyId", bean.getCompagePolicyId());
                    intent.putExtra("source", "组合促销");
                    intent.putExtra("sourceDetail", "");
                    mActivity.startActivity(intent);
                }
            }
        });

        return view;
    }

    /**
     * Formats a second count into two-digit fields. For example 93784: 26 whole hours give day 1
     * and hour 2, the remainder after hours (184 s) gives minute 3 and second 4, so "01", "02",
     * "03", "04". Zero or negative counts give all "00". Days above 99 keep every digit.
     */
    private void setTimeView(ViewHolder holder, int item_time) {
        int day, hour, minutes, seconds;
        String mDay, mHour, mMinutes, mSeconds;

        if (item_time > 0) {
            hour = item_time / 3600;
            day = hour / 24;
            if (day > 9) {
                mDay = day + "";
            } else {
                mDay = "0" + day;
            }

            hour = hour % 24;
            if (hour > 9) {
                mHour = hour + "";
            } else {
                mHour = "0" + hour;
            }

            minutes = (item_time % 3600) / 60;
            if (minutes > 9) {
                mMinutes = minutes + "";
            } else {
                mMinutes = "0" + minutes;
            }

            seconds = (item_time % 3600) % 60;
            if (seconds > 9) {
                mSeconds = seconds + "";
            } else {
                mSeconds = "0" + seconds;
            }
        } else {
            mDay = "00";
            mHour = "00";
            mMinutes = "00";
            mSeconds = "00";
        }

        // The day fields are hidden when days format as "00", so short countdowns show only hours,
        // minutes and seconds.
        if ("00".equals(mDay)) {
            holder.tvDay.setVisibility(View.GONE);
            holder.tvTextDay.setVisibility(View.GONE);
        } else {
            holder.tvDay.setText(mDay);
            holder.tvDay.setVisibility(View.VISIBLE);
            holder.tvTextDay.setVisibility(View.VISIBLE);
        }

        holder.tvHour.setText(mHour);
        holder.tvMinutes.setText(mMinutes);
        holder.tvSeconds.setText(mSeconds);
    }

    // 这里进行判断是否需要展示名称
    private boolean needComName(int position) {
        if (position == 0) {
            return true;
        } else if (position < 0) {
            return false;
        }

        ShopCarBean.ShopCar current = getItem(position);
        ShopCarBean.ShopCar previous = getItem(position - 1);

        if (current != null && previous != null) {
            String comName = current.getComName();
            String previousComName = previous.getComName();
            if (comName != null && previousComName != null) {
                return !comName.equals(previousComName);
            }
        }

        return false;
    }

    // 这里进行组合活动判断是否需要展示名称
    private boolean needPolicy(int position) {
        if (TextUtils.isEmpty(getItem(position).getCompagePolicyId())) {
            return false;
        }
        if (TextUtils.isEmpty(getItem(position).getPolicyMessage1())) {
            return false;
        }

        if (position == 0) {
            return true;
        } else if (position < 0) {
            return false;
        }

        ShopCarBean.ShopCar current = getItem(position);
        ShopCarBean.ShopCar previous = getItem(position - 1);

        if (current != null && previous != null) {
            String policyId = current.getCompagePolicyId();
            String previousPolicyId = previous.getCompagePolicyId();
            if (policyId != null && previousPolicyId != null) {
                return !policyId.equals(previousPolicyId);
            }
        }

        return false;
    }


    //组合活动判断是否需要展示赠品
    private boolean needPolicyGift(int position) {
        if (getItem(position).getGoodsNames() == null) {
            return false;
        }
        if (getItem(position).getGoodsNames().size() == 0) {
            return false;
        }
        if (TextUtils.isEmpty(getItem(position).getCompagePolicyId())) {
            return false;
        }
        // The end-of-list check must come before reading position + 1, which would be past the end
        // on the last row.
        if (position == shopCarList.size() - 1) {
            return true;
        }
        if (position < 0) {
            return false;
        }

        ShopCarBean.ShopCar current = getItem(position);
        ShopCarBean.ShopCar next = getItem(position + 1);

        String policyId = current.getCompagePolicyId();
        String nextPolicyId = next.getCompagePolicyId();
        if (TextUtils.isEmpty(nextPolicyId)) {
            return true;
        }
        return !nextPolicyId.equals(policyId);

    }

    //组合活动判断是否需要展示分割线
    private boolean needPolicyLine(int position) {
        if (position < 1) {
            return false;
        }

        //处理组合活动之后的普通商品
        if (TextUtils.isEmpty(getItem(position).getCompagePolicyId()) && !TextUtils.isEmpty(getItem(position - 1).getCompagePolicyId())) {
            return true;
        }

        //处理普通商品之后的组合活动商品
        if (!TextUtils.isEmpty(getItem(position).getCompagePolicyId()) && TextUtils.isEmpty(getItem(position - 1).getCompagePolicyId())) {
            return true;
        }

        //处理两个不同活动的商品
        if (!TextUtils.isEmpty(getItem(position).getCompagePolicyId()) && !TextUtils.isEmpty(getItem(position - 1).getCompagePolicyId())) {
            if (!getItem(position).getCompagePolicyId().equals(getItem(position - 1).getCompagePolicyId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Holds one row's child views, found once at inflation and kept in the row's tag so recycling
     * skips the findViewById calls.
     */
    static class ViewHolder {
        RelativeLayout rl_check;
        CheckBox cbCheck;
        AdaptableTextView tvGoodsName;
        TextView tvGoodsPrice;
        TextView tv_price_title;
        TextView tvGoodsAmount;
        TextView tvSubtract;
        TextView tvAdd;
        TextView tvCom;
        LinearLayout ll_clear;

        View view;
        View viewTop;
        View view_top2;
        LinearLayout goods;
        ImageView imageview;
        TextView tvGoodsOldPrice;
        LinearLayout llCx;
        TextView tvGift;

        //仓库
        LinearLayout llStoreState;
        TextView tvStoreState;
        TextView item_tvComeWarehouse;
        LinearLayout item_llComeWarehouse;

        //抢购
        LinearLayout llHead;
        TextView tvState;
        TextView tvDescribe;
        TextView tvDay;
        TextView tvTextDay;
        TextView tvHour;
        TextView tvMinutes;
        TextView tvSeconds;

        //批次
        LinearLayout item_llpc;
        TextView item_tvpc;

        TextView tv_status;
        LinearLayout ll_count;
        LinearLayout ll_coupon;
        TextView tv_coupon_title;
        TextView tv_coupon_content;

        LinearLayout ll_max_min;
        TextView tv_buy_big;
        TextView tv_buy_small;
        TextView item_estimatedPrice;//预估到手价
        LinearLayout ll_buy_small;

        //组合活动
        LinearLayout ll_compagePolicy;
        TextView tv_policyName;
        LinearLayout ll_policyGift;
        TextView tv_policyGift;
        TextView tv_policyGift_tip;
        TextView tv_to_policy;
    }

    /**
     * Row actions passed back by adapter position; the adapter never changes quantities or check
     * flags on these clicks itself, so the implementation must update the beans and notify the
     * adapter.
     */
    public interface NumClickListener {
        void subtractNum(int i);

        void addNum(int i);

        void checked(int i);

        void editNum(int i);

        void clearOutdate(int i);
    }

    /**
     * Stays null until set; the click handlers skip the callback while it is null.
     */
    NumClickListener numClickListener = null;

    public NumClickListener getNumClickListener() {
        return numClickListener;
    }

    public void setNumClickListener(NumClickListener numClickListener) {
        this.numClickListener = numClickListener;
    }

    /**
     * Called with the row position when the goods body of a row is tapped.
     */
    public interface GoodsClickListener {
        void goodsClick(int position);
    }

    GoodsClickListener goodClickListener = null;

    public GoodsClickListener getGoodClickListener() {
        return goodClickListener;
    }

    public void setGoodClickListener(GoodsClickListener goodClickListeners) {
        this.goodClickListener = goodClickListeners;
    }

}
