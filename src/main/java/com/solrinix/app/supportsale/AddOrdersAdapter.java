/*
 * Backs a ListView of order lines. It holds a list of OrdersInfo items and inflates one row per
 * item, showing name, quantity, warehouse, unit price, subtotal, promotion amounts and a gift
 * line. The shown price comes from the item's own prices, or from the policy tier whose quantity
 * range holds the current amount. Items flagged "1" in getmMultiSgin instead go through
 * countPrice, which combines fixed prices, fixed discount amounts and percentage discounts.
 * getTotalPrice repeats that choice through getEffectivePrice so totals follow the rows. Taps on
 * row buttons change no data here; they pass the row position to the registered
 * ClientOperationListener, if any.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.OrdersInfo;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AddOrdersAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<OrdersInfo> ordersList;
    /**
     * When true, getView hides the cxzcBt button on every row; it is false until setGoneOrVis is
     * called.
     */
    private boolean goneTag = false;
    /**
     * These six fields hold the separator-joined output of the latest countPrice call, one slot
     * per policy that call applied.
     */
    private String clientSalesPolicyGoodsNewId = "";
    private String clientSalesPolicyNewDetailId = "";
    private String giftGoodsId = "";
    private String giftNum = "";
    private String giftName = "";
    private String giftUnit = "";
    //监听器
    ClientOperationListener clientOperationListener = null;

    /**
     * Holds one row's views, found once in getView and attached to the row as its tag.
     */
    class ViewHolder {
        AdaptableTextView mTextViewGoodsName;
        ImageView mImageViewAdd;
        TextView mTextViewAmount;
        ImageView mImageViewDel;
        ImageView mImageViewSub;
        TextView mTextViewGoodsPrice;
        TextView mTextViewGoodsMoney;
        TextView cxzcBt, cxallMoneyTv, cxMoneyTv;
        LinearLayout cxymLayout;
        TextView mTextViewGift;//赠品的名称和数量 ， 都是一条的时候显示
        LinearLayout mLinearLayoutgift;//赠品
        LinearLayout llStock;
        TextView tvStock;
    }

    /**
     * Starts with an empty list, so addData works straight away.
     */
    public AddOrdersAdapter(Activity activity) {
        this.mActivity = activity;
        ordersList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference, so changes made here or by the caller are seen by both.
     * getCount accepts null, but the other methods use the list directly and need it non-null.
     */
    public AddOrdersAdapter(Activity activity, List<OrdersInfo> list) {
        this.mActivity = activity;
        this.ordersList = list;
    }

    /**
     * Returns the live list, so edits to it change what the adapter shows on its next refresh.
     */
    public List<OrdersInfo> getDataList() {
        return this.ordersList;
    }

    public void setDataList(List<OrdersInfo> ordersList) {
        this.ordersList = ordersList;
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and asks the list to redraw.
     */
    public void addData(OrdersInfo data) {
        ordersList.add(data);
        notifyDataSetChanged();
    }

    /**
     * Copies only amount and price onto the stored item at position; its other fields stay as they
     * were.
     */
    public void updateDate(int position, OrdersInfo ordersInfo) {
        ordersList.get(position).setGoodsAmount(ordersInfo.getGoodsAmount());
        ordersList.get(position).setGoodsPrice(ordersInfo.getGoodsPrice());
        notifyDataSetChanged();
    }

    /**
     * Only the flag "1" shows the promotion button; any other value, null included, hides it. An
     * empty list skips the refresh since there are no rows to redraw.
     */
    public void setGoneOrVis(String flag) {
        this.goneTag = "1".equals(flag) ? false : true;
        if (getCount() != 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Removes by index, so every later row's position drops by one; handlers bound earlier keep
     * the old positions until rows are bound again.
     */
    public void remove(int position) {
        this.ordersList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, so a list handed in through the constructor or setDataList is
     * emptied for its owner too.
     */
    public void clear() {
        ordersList.clear();
        notifyDataSetChanged();
    }


    /**
     * Stores the price string as given. getView and getEffectivePrice strip commas from it and use
     * it only when the item has no low price.
     */
    public void setGoodsApplyPrice(int position, String applyPrice) {
        ordersList.get(position).setGoodsPrice(applyPrice);
        notifyDataSetChanged();
    }

    /**
     * Sets the amount with no range check. The amount also selects the policy tier, so a change
     * can alter the shown price and gift on the next bind.
     */
    public void setGoodsBuyNumber(int position, int number) {
        ordersList.get(position).setGoodsAmount(number);
        notifyDataSetChanged();
    }

    public int getGoodsBuyNumber(int clickPosition) {
        return ordersList.get(clickPosition).getGoodsAmount();
    }

    /**
     * Sums effective unit price times amount over all rows, passing each value to ComputeUtil as a
     * string. For example, rows at 12.5 × 2 and 3 × 4 give 25 + 12 = 37.0; an empty list gives 0.
     */
    public double getTotalPrice() {
        double totalPrice = 0;
        for (int i = 0; i < ordersList.size(); i++) {
            String price = getEffectivePrice(ordersList.get(i));
            totalPrice = ComputeUtil.add(totalPrice + "", ComputeUtil.mul(price, ordersList.get(i).getGoodsAmount() + "") + "");
        }
        return totalPrice;
    }

    /**
     * Adds the raw amounts of all rows, whatever their unit; an empty list gives 0.
     */
    public int getTotalBuyNumber() {
        int totalBuyNumber = 0;
        for (int i = 0; i < ordersList.size(); i++) {
            totalBuyNumber += ordersList.get(i).getGoodsAmount();
        }
        return totalBuyNumber;
    }

    /**
     * Returns 0 for a null list, so the ListView can ask for the size before any data is set.
     */
    @Override
    public int getCount() {
        if (ordersList != null) {
            return ordersList.size();
        }
        return 0;
    }

    @Override
    public OrdersInfo getItem(int position) {
        return ordersList.get(position);
    }

    /**
     * Uses the position as the id, so an id changes when an earlier row is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a fresh row on every call and ignores convertView, so nothing from an earlier bind
     * carries over. Step order matters: the subtotal near the end is computed from whatever text
     * the price branches left in the price view.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_orders, null);
        holder.mTextViewGoodsName = (AdaptableTextView) convertView.findViewById(R.id.tv_item_orders_goodsname);
        holder.mImageViewAdd = (ImageView) convertView.findViewById(R.id.iv_item_orders_add);
        holder.mTextViewAmount = (TextView) convertView.findViewById(R.id.tv_item_orders_amount);
        holder.mImageViewDel = (ImageView) convertView.findViewById(R.id.iv_item_orders_delete);
        holder.mImageViewSub = (ImageView) convertView.findViewById(R.id.iv_item_orders_subtract);
        holder.mTextViewGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goodsPrice);
        holder.mTextViewGoodsMoney = (TextView) convertView.findViewById(R.id.tv_goodsMoney);
        holder.cxzcBt = (TextView) convertView.findViewById(R.id.cxzcBt);
        holder.cxallMoneyTv = (TextView) convertView.findViewById(R.id.cxallMoneyTv);
        holder.cxMoneyTv = (TextView) convertView.findViewById(R.id.cxMoneyTv);
        holder.cxymLayout = (LinearLayout) convertView.findViewById(R.id.cxymLayout);

        holder.mTextViewGift = (TextView) convertView.findViewById(R.id.txt_gift);
        holder.mLinearLayoutgift = (LinearLayout) convertView.findViewById(R.id.ll_gift);
        holder.llStock = (LinearLayout) convertView.findViewById(R.id.item_llStock);
        holder.tvStock = (TextView) convertView.findViewById(R.id.item_tvStock);
        convertView.setTag(holder);

        OrdersInfo ordersInfo = getItem(position);
        TextView mTextViewAmount = holder.mTextViewAmount;
        holder.mTextViewGoodsName.setText(ordersInfo.getGoodsName());
        holder.mTextViewAmount.setText(ordersInfo.getGoodsAmount() + "");
        // The warehouse block appears only when the item names a warehouse.
        if (TextUtils.isEmpty(ordersInfo.getWarehouseName())) {
            holder.llStock.setVisibility(View.GONE);
        } else {
            holder.tvStock.setText(ordersInfo.getWarehouseName());
            holder.llStock.setVisibility(View.VISIBLE);
        }
        // money is the base unit price minus the promotion amount, with commas removed first. With
        // low price "1,200" and promotion "3" it is 1197.0; it is shown only when a promotion
        // amount exists.
        Double money = 0.0;
        if (!TextUtils.isEmpty(ordersInfo.getLowPrice())) {
            holder.mTextViewGoodsPrice.setText(ordersInfo.getLowPrice().replaceAll(",", ""));
            money = Mutils.string2double(ordersInfo.getLowPrice().replaceAll(",", "")) - Mutils.string2double(TextUtils.isEmpty(ordersInfo.getCxyhMoney()) ? "0" : ordersInfo.getCxyhMoney());
        } else {
            // Without a low price the goods price is used, and this line needs getGoodsPrice to be
            // non-null.
            holder.mTextViewGoodsPrice.setText(ordersInfo.getGoodsPrice().replaceAll(",", ""));
            money = Mutils.string2double(ordersInfo.getGoodsPrice().replaceAll(",", "")) - Mutils.string2double(TextUtils.isEmpty(ordersInfo.getCxyhMoney()) ? "0" : ordersInfo.getCxyhMoney());
        }
        //有品多销
        if ("1".equals(ordersInfo.getmMultiSgin())) {
            // For multi-sale items, countPrice's result replaces the price text set above. The
            // gift id, count and name it builds are copied onto the item, so they stay with the
            // data after this bind.
            String price = countPrice(ordersList.get(position), ordersList.get(position).getGoodsAmount());
            //设置赠品
            holder.mTextViewGoodsPrice.setText(price);
            ordersList.get(position).setGiftGoodsId(giftGoodsId);
            ordersList.get(position).setGiftNum(giftNum);
            ordersList.get(position).setGiftName(giftName);
            //赠品dd21dd[花花世界试销品] 1 箱dd21dd
            String[] split1 = giftGoodsId.split("dd21dd");
            String[] split2 = giftNum.split("dd21dd");
            String[] split3 = giftName.split("dd21dd");
            String[] split4 = giftUnit.split("dd21dd", -1);
            boolean giftShown = false;
            // Only the first slot with a non-empty gift id is shown, as "[name] count unit", with
            // "条" when the unit is empty. Because countPrice prepends, that is the last such
            // policy in detail order. An empty giftGoodsId splits into one empty element, so no
            // gift line shows.
            if (split1.length != 0) {
                for (int i = 0; i < split1.length; i++) {
                    if (TextUtils.isEmpty(split1[i])) {

                    } else {
                        if (giftShown) {

                        } else {
                            giftShown = true;
                            //[花花世界试销品] 1 箱
                            String txt = "[" + split3[i] + "] ";
                            txt = txt + split2[i] + " ";
                            if (TextUtils.isEmpty(split4[i])) {
                                txt = txt + "条";
                            } else {
                                txt = txt + split4[i];
                            }
                            holder.mTextViewGift.setText(txt);
                        }
                    }
                }
            } else {
                giftShown = false;
            }
            if (giftShown) {
                holder.mLinearLayoutgift.setVisibility(View.VISIBLE);
            } else {
                holder.mLinearLayoutgift.setVisibility(View.GONE);
            }
        } else {
            // Non-multi items with tiers check each tier, in list order, against the amount shown
            // in the row.
            if (ordersInfo.getDetailData() == null || ordersInfo.getDetailData().size() == 0) {
                //没有多政策
                holder.mLinearLayoutgift.setVisibility(View.GONE);
            } else {
                //有多政策
                if (ordersInfo.getDetailData() != null && ordersInfo.getDetailData().size() != 0) {
                    if (!TextUtils.isEmpty(mTextViewAmount.getText().toString())) {
                        Boolean giftMatched = false, priceSet = false;
                        // The amount is read back from the text set above, so it equals
                        // getGoodsAmount.
                        int num = Mutils.string2int(mTextViewAmount.getText().toString());
                        //有多政策
                        if (ordersInfo.getDetailData() != null && ordersInfo.getDetailData().size() != 0) {
                            for (int i = 0; i < ordersInfo.getDetailData().size(); i++) {
                                //如果 num 小于等于高  num 大于等于
                                if (Mutils.string2int(ordersInfo.getDetailData().get(i).getLowerLimit()) <= num &&
                                        num <= Mutils.string2int(ordersInfo.getDetailData().get(i).getUpperLimit())) {
                                    //有多政策
                                    if (priceSet) {
                                    } else {
                                        // Only the first tier whose range holds the amount sets
                                        // the price; later matches leave it.
                                        priceSet = true;
                                        //设该政策显示的价格
                                        holder.mTextViewGoodsPrice.setText("" + (ordersInfo.getDetailData().get(i).getRealPrice()));
                                    }

                                    if (TextUtils.isEmpty(ordersInfo.getDetailData().get(i).getGiftGoodsName())
                                            || ordersInfo.getDetailData().get(i).getGiftNum() == null) {
                                        //没有赠品
                                    } else {
                                        //有赠品
                                        if (giftMatched) {
                                            //先显示第一个满足的赠品
                                        } else {
                                            giftMatched = true;
                                        }
                                        // The gift line becomes visible only for a matching tier
                                        // that has both a gift name and a gift count.
                                        holder.mLinearLayoutgift.setVisibility(View.VISIBLE);
                                    }
                                    //[花花世界试销品] 1 箱
                                    String txt = "[" + ordersInfo.getDetailData().get(i).getGiftGoodsName() + "] ";
                                    txt = txt + ordersInfo.getDetailData().get(i).getGiftNum() + " ";
                                    if (ordersInfo.getDetailData().get(i).getGiftGoodsUnit() == null || "".equals(ordersInfo.getDetailData().get(i).getGiftGoodsUnit())) {
                                        txt = txt + "条";
                                    } else {
                                        txt = txt + ordersInfo.getDetailData().get(i).getGiftGoodsUnit();
                                    }
                                    holder.mTextViewGift.setText(txt);
                                } else {
                                    //赠品
                                    if (priceSet) {
                                    } else {
                                        // A tier outside the range sets the original price only
                                        // while no tier has matched. With tiers 1–9 and 10–99 and
                                        // amount 12, the first sets the original price and the
                                        // second then replaces it with its real price.
                                        holder.mTextViewGoodsPrice.setText(ordersInfo.getYuanJIa());
                                    }
                                    if (giftMatched) {
                                    } else {
                                        // The gift line is hidden only while no gift has matched;
                                        // a later matching tier with a gift shows it again.
                                        holder.mLinearLayoutgift.setVisibility(View.GONE);
                                    }
                                }
                            }

                        } else {
                            //没有多政策
                            holder.mLinearLayoutgift.setVisibility(View.GONE);
                        }
                    }
                } else {
                    //没有多政策
                    holder.mLinearLayoutgift.setVisibility(View.GONE);
                }
            }
        }

        // The promotion block shows money from above and the item's total promotion amount, and
        // only when a per-unit promotion amount is set.
        if (!TextUtils.isEmpty(ordersInfo.getCxyhMoney())) {
            holder.cxymLayout.setVisibility(View.VISIBLE);
            holder.cxMoneyTv.setText("" + money);
            holder.cxallMoneyTv.setText("¥" + ordersInfo.getCxyhAllMoney());
        } else {
            holder.cxymLayout.setVisibility(View.GONE);
        }

        // The subtotal is the amount times the price text as finally shown, parsed as a float. For
        // 3 × 12.5 this is 37.5, shown as "¥37.50"; the "#.00" pattern prints no leading zero, so
        // 0.5 shows as "¥.50".
        String text3 = ordersInfo.getGoodsAmount() * Mutils.string2float(holder.mTextViewGoodsPrice.getText().toString()) + "";
        holder.mTextViewGoodsMoney.setText("¥" + new DecimalFormat("#.00").format(Mutils.string2double(text3)));

        // Follows goneTag as last set through setGoneOrVis.
        holder.cxzcBt.setVisibility(goneTag ? View.GONE : View.VISIBLE);
        //点击Add
        holder.mImageViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped when ZCUtils.isFastClick() returns true; every
                // button below has the same guard. The position passed on is the one fixed when
                // this row was bound.
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (clientOperationListener != null) {
                    clientOperationListener.addNum(position);
                }
            }
        });
        //点击Subtract
        holder.mImageViewSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (clientOperationListener != null) {
                    clientOperationListener.subtractNum(position);
                }
            }
        });
        //点击Del
        holder.mImageViewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (clientOperationListener != null) {
                    clientOperationListener.delete(position);
                }
            }
        });
        //点击数量
        holder.mTextViewAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (clientOperationListener != null) {
                    clientOperationListener.editNum(position);
                }
            }
        });
        // Forwards to cxzc; the button may already be hidden by goneTag.
        holder.cxzcBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                if (clientOperationListener != null) {
                    clientOperationListener.cxzc(position);
                }
            }
        });

        return convertView;
    }

    public ClientOperationListener getClientOperationListener() {
        return clientOperationListener;
    }

    /**
     * Replaces any earlier listener; with null, every row button does nothing.
     */
    public void setClientOperationListener(ClientOperationListener clientOperationListener) {
        this.clientOperationListener = clientOperationListener;
    }

    //点击事件监听器
    public interface ClientOperationListener {
        /**
         * Each callback gets the row position captured in getView; the adapter changes no data on
         * these taps.
         */
        void addNum(int postion);

        void subtractNum(int postion);

        void delete(int postion);

        void editNum(int postion);

        void cxzc(int postion);
    }

    //返回该商品通过政策计算得到的价格
    private String countPrice(OrdersInfo ordersInfo, int proAmount) {
        // Resets the shared per-adapter fields before accumulating, because getView reads
        // giftGoodsId, giftNum, giftName and giftUnit right after this call. Because the fields
        // are shared, getTotalPrice also overwrites them for whichever row it processed last.
        clientSalesPolicyGoodsNewId = "";
        clientSalesPolicyNewDetailId = "";
        giftGoodsId = "";
        giftNum = "";
        giftName = "";
        giftUnit = "";

        // Running totals kept as strings: gdj is the fixed price and stays "0" until a fixed-price
        // policy applies, yfj sums fixed discount amounts, and zkj sums percentage discounts.
        String gdj = "0";    //固定价格
        String yfj = "0";    //固定优惠额
        String zkj = "0";    //指定折扣
        if (ordersInfo.getDetailData() == null || ordersInfo.getDetailData().size() == 0) {
            //无政策
        } else {//有政策
            //用goodsAmont来判断政策是否满足
            boolean fixedPriceUnset = true;
            // Policies with a detail id apply only when the amount falls in their range; policies
            // without one apply whatever the amount.
            for (OrdersInfo.DetailData pg : ordersInfo.getDetailData()) {
                //有明细ID的政策，按数量区间判断是否满足
                if (!TextUtils.isEmpty(pg.getClientSalesPolicyNewDetailId())) {
                    // An empty limit becomes -1. An upper limit of -1 means no ceiling, and a
                    // lower limit of -1 is at or below any non-negative amount. For example, lower
                    // "10" with an empty upper matches amount 12, while lower "10" and upper "20"
                    // reject 25.
                    int num1 = -1;
                    if (!TextUtils.isEmpty(pg.getLowerLimit())) {
                        num1 = Mutils.string2int(pg.getLowerLimit());
                    }
                    int num2 = -1;
                    if (!TextUtils.isEmpty(pg.getUpperLimit())) {
                        num2 = Mutils.string2int(pg.getUpperLimit());
                    }
                    if ((num1 <= proAmount && num2 >= proAmount) || (num1 <= proAmount && num2 == -1)) {
                        if ("固定价格".equals(pg.getPriceType())) {//客户政策中固定价格
                            // Only the first matching fixed-price policy with a non-empty price is
                            // used; fixedPriceUnset flips to false after it. Later fixed prices are
                            // skipped with continue, which also skips appending their ids and gift
                            // data.
                            if (TextUtils.isEmpty(pg.getGdj()) || !fixedPriceUnset) {
                                continue;
                            }
                            fixedPriceUnset = false;
                            gdj = pg.getGdj();
                        } else if ("固定优惠额".equals(pg.getPriceType())) {//客户政策中固定优惠额
                            // Fixed discount amounts from every applied policy add up, so 2 and 3
                            // give 5.
                            if (!TextUtils.isEmpty(pg.getYfj())) {
                                yfj = ComputeUtil.add(yfj, pg.getYfj()) + "";
                            }
                        } else if ("指定折扣".equals(pg.getPriceType())) {//客户政策中指定折扣
                            if (!TextUtils.isEmpty(pg.getZkj())) {
                                zkj = ComputeUtil.add(zkj, pg.getZkj()) + "";
                            }
                        }

                        // Each applied policy is prepended with the separator, so the joined
                        // strings list policies in reverse order. A then B gives "Bdd21ddAdd21dd",
                        // which the trim below turns into "Bdd21ddA".
                        this.clientSalesPolicyGoodsNewId = pg.getClientSalesPolicyGoodsNewId() + "dd21dd" + this.clientSalesPolicyGoodsNewId;
                        this.clientSalesPolicyNewDetailId = pg.getClientSalesPolicyNewDetailId() + "dd21dd" + this.clientSalesPolicyNewDetailId;
                        this.giftGoodsId = pg.getGiftGoodsId() + "dd21dd" + this.giftGoodsId;
                        // An empty or zero gift count leaves an empty slot, keeping positions
                        // aligned with the other strings.
                        if (TextUtils.isEmpty(pg.getGiftNum()) || Mutils.string2int(pg.getGiftNum()) == 0) {
                            this.giftNum = "dd21dd" + this.giftNum;
                        } else {
                            this.giftNum = pg.getGiftNum() + "dd21dd" + this.giftNum;
                        }
                        this.giftName = pg.getGiftGoodsName() + "dd21dd" + this.giftName;
                        // giftUnit never has its trailing separator trimmed, unlike the other
                        // joined strings.
                        this.giftUnit = pg.getGiftGoodsUnit() + "dd21dd" + this.giftUnit;
                    }
                } else {//无明细ID的政策

                    if ("固定价格".equals(pg.getPriceType())) {//客户政策中固定价格
                        if (TextUtils.isEmpty(pg.getGdj()) || !fixedPriceUnset) {
                            continue;
                        }
                        fixedPriceUnset = false;
                        gdj = pg.getGdj();
                    } else if ("固定优惠额".equals(pg.getPriceType())) {//客户政策中固定优惠额
                        if (!TextUtils.isEmpty(pg.getYfj())) {
                            yfj = ComputeUtil.add(yfj, pg.getYfj()) + "";
                        }
                    } else if ("指定折扣".equals(pg.getPriceType())) {//客户政策中指定折扣
                        if (!TextUtils.isEmpty(pg.getZkj())) {
                            zkj = ComputeUtil.add(zkj, pg.getZkj()) + "";
                        }
                    }

                    // Policies without a detail id add only their goods policy id and leave empty
                    // slots in the detail and gift strings, so every string gets one slot per
                    // applied policy.
                    this.clientSalesPolicyGoodsNewId = pg.getClientSalesPolicyGoodsNewId() + "dd21dd" + this.clientSalesPolicyGoodsNewId;
                    this.clientSalesPolicyNewDetailId = "dd21dd" + this.clientSalesPolicyNewDetailId;
                    this.giftGoodsId = "dd21dd" + this.giftGoodsId;
                    this.giftNum = "dd21dd" + this.giftNum;
                    this.giftName = "dd21dd" + this.giftName;
                    this.giftUnit = "dd21dd" + this.giftUnit;
                }

            }
        }
        // The trim drops the last six characters, the length of dd21dd, which removes the trailing
        // separator added with the first applied policy.
        if (!TextUtils.isEmpty(this.clientSalesPolicyGoodsNewId)) {
            this.clientSalesPolicyGoodsNewId = this.clientSalesPolicyGoodsNewId.substring(0, this.clientSalesPolicyGoodsNewId.length() - 6);
        }
        if (!TextUtils.isEmpty(this.clientSalesPolicyNewDetailId)) {
            this.clientSalesPolicyNewDetailId = this.clientSalesPolicyNewDetailId.substring(0, this.clientSalesPolicyNewDetailId.length() - 6);
        }
        if (!TextUtils.isEmpty(this.giftGoodsId)) {
            this.giftGoodsId = this.giftGoodsId.substring(0, this.giftGoodsId.length() - 6);
        }
        if (!TextUtils.isEmpty(this.giftNum)) {
            this.giftNum = this.giftNum.substring(0, this.giftNum.length() - 6);
        }
        if (!TextUtils.isEmpty(this.giftName)) {
            this.giftName = this.giftName.substring(0, this.giftName.length() - 6);
        }

        // With no fixed price, the original price becomes the base; if that is empty too, the base
        // stays as it is.
        if (Mutils.string2double(gdj) == 0) {
            if (!TextUtils.isEmpty(ordersInfo.getYuanJIa())) {
                gdj = ordersInfo.getYuanJIa();
            }
        }
        // The price is base × (100 − discount) / 100, with 2 passed as div's last argument, minus
        // the fixed discounts. For example, base 50, discount 10 and fixed discount 5 give 50 × 90
        // / 100 = 45, then 40.
        gdj = ComputeUtil.div(ComputeUtil.mul(gdj, ComputeUtil.sub("100", zkj) + "") + "", "100", 2) + "";
        return ComputeUtil.sub(gdj, yfj) + "";
    }

    /**
     * Returns the unit price that getTotalPrice multiplies by the amount, chosen as in getView:
     * the low price, else the goods price, with commas removed. Multi-sale items use countPrice,
     * and tiered items use the first tier holding the amount, or the original price when none
     * matches.
     */
    private String getEffectivePrice(OrdersInfo ordersInfo) {
        String zcjg = "";           //政策价格
        if (!TextUtils.isEmpty(ordersInfo.getLowPrice())) {
            zcjg = ordersInfo.getLowPrice().replaceAll(",", "");
        } else {
            zcjg = ordersInfo.getGoodsPrice().replaceAll(",", "");
        }
        //如果是有品多销
        if ("1".equals(ordersInfo.getmMultiSgin())) {
            zcjg = countPrice(ordersInfo, ordersInfo.getGoodsAmount());
        } else {
            //如果是普通政策
            //有政策
            if (ordersInfo.getDetailData() == null || ordersInfo.getDetailData().size() == 0) {
            } else {
                boolean priceFound = false;
                for (int i = 0; i < ordersInfo.getDetailData().size(); i++) {
                    if (Mutils.string2int(ordersInfo.getDetailData().get(i).getLowerLimit()) <= ordersInfo.getGoodsAmount() &&
                            ordersInfo.getGoodsAmount() <= Mutils.string2int(ordersInfo.getDetailData().get(i).getUpperLimit())) {
                        if (priceFound) {
                        } else {
                            priceFound = true;
                            // Once a tier's real price is found it is kept; before that, a
                            // non-matching tier sets the original price, as in getView.
                            zcjg = ordersInfo.getDetailData().get(i).getRealPrice();
                        }
                    } else {
                        if (priceFound) {
                        } else {
                            zcjg = ordersInfo.getYuanJIa();
                        }
                    }
                }
            }
        }
        return zcjg;
    }

}
