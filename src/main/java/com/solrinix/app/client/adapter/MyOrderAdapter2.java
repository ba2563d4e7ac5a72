/*
 * Binds a list of order entries to rows of an AdapterView, inflating item_my_order2 for new rows
 * and reusing recycled rows through a ViewHolder kept in the view's tag. For each row, getView
 * fills the text fields from the entry. It then decides which action views are visible (cancel,
 * operate, delete, buy again, seal image, tyre count, logistics) from the order's status string
 * and handle sign. The amount line depends on the entry's points sign and on the adapter-wide
 * strike-money flag, which is read on every bind. Clicks are passed, with the row position, to
 * listeners the host sets through the setters; while a listener is unset, its click does nothing.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrinix.app.bean.OrderBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class MyOrderAdapter2 extends BaseAdapter {
    /**
     * Held by reference and read on every getCount and getView, so the host must notify the
     * adapter after changing this list.
     */
    private List<OrderBean.ResultEntity> orders;
    private Activity mActivity;
    /**
     * Each listener may stay null, and the matching click handler checks for that before calling
     * it.
     */
    private DeleteOrderListener deleteOrderListener;
    private OperateOrderListener operateOrderListener;
    private BuyAgainListener buyAgainListener;
    private ClickOrderListener clickListener;
    public TyreNumListener tyreNumListener;
    ToLookLog lookLog;
    /**
     * base_url and token_id are read from SpUtils once in the constructor, so later changes to the
     * stored values are not picked up by this adapter.
     */
    private String baseUrl;
    private String tokenId;
    /**
     * When true, rows that are not points orders show the strike-balance line and the balance
     * total instead of the plain sum; it is read on each bind, so a change only shows on rows
     * bound afterwards.
     */
    private boolean StrikeMoneyFlag = false;

    public MyOrderAdapter2(Activity activity, List<OrderBean.ResultEntity> orders) {
        super();
        mActivity = activity;
        this.orders = orders;
        baseUrl = SpUtils.getInstance(mActivity).getString("base_url", null);
        tokenId = SpUtils.getInstance(mActivity).getString("token_id", "");
    }

    @Override
    public int getCount() {
        // Equals the list size, 0 for an empty list; the list must not be null.
        if (orders.size() != 0) {
            return orders.size();
        }
        return 0;
    }
    public boolean isStrikeMoneyFlag() {
        return StrikeMoneyFlag;
    }

    public void setStrikeMoneyFlag(boolean strikeMoneyFlag) {
        StrikeMoneyFlag = strikeMoneyFlag;
    }

    @Override
    public OrderBean.ResultEntity getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // Child views are looked up only when a new row is inflated, then cached in the tag so
        // later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so layout_ attributes on the layout's root are not applied.
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_my_order2, null);
            viewHolder.tvOrderComName = (TextView) view.findViewById(R.id.tv_orderComName);
            viewHolder.orderTv = (TextView) view.findViewById(R.id.orderTv);
            viewHolder.tvOrderState = (TextView) view.findViewById(R.id.tv_orderState);
            viewHolder.ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
            viewHolder.tvOrderDate = (TextView) view.findViewById(R.id.tv_orderDate);
            viewHolder.tvTotalNum = (TextView) view.findViewById(R.id.tv_goodsTotalNum);
            viewHolder.tvPayForMoney = (TextView) view.findViewById(R.id.tv_payForMoney);
            viewHolder.tvOperateOrder = (TextView) view.findViewById(R.id.tv_operate);
            viewHolder.tvLookLog = (TextView) view.findViewById(R.id.tv_looklog);
            viewHolder.tvTyreNum = (TextView) view.findViewById(R.id.item_tvTyreNum);
            viewHolder.tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            viewHolder.tvPayForMoneyTitle = (TextView) view.findViewById(R.id.tv_payFormoneyTitle);
            viewHolder.tvBuyAgain = (TextView) view.findViewById(R.id.tv_buyAgain);
            viewHolder.laiyuanOrderTv = (TextView) view.findViewById(R.id.laiyuanOrderTv);
            viewHolder.tvSendType = (TextView) view.findViewById(R.id.item_tvSendType);
            viewHolder.tvStrikeMoney = (TextView) view.findViewById(R.id.item_tvStrikeMoney);
            viewHolder.ivSale = (ImageView) view.findViewById(R.id.iv_seal);
            viewHolder.rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
            view.setTag(viewHolder);
        } else {
            // A recycled row may still show the previous entry, so every view state below has to
            // be set again on each bind.
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Final so the click listeners created below act on this row's entry and position.
        final OrderBean.ResultEntity entity = getItem(position);

        // The single | evaluates both sides; the label shows when either number exists, and with
        // both it has two lines, the source number first and the reissue number second.
        if (!TextUtils.isEmpty(entity.getDivideNumber()) | !TextUtils.isEmpty(entity.getDivideSourceNumber())) {
            viewHolder.laiyuanOrderTv.setVisibility(View.VISIBLE);
            String message="";
            if (!TextUtils.isEmpty(entity.getDivideSourceNumber())) {
                message+=("来源单号：" + entity.getDivideSourceNumber());
            }
            if (!TextUtils.isEmpty(entity.getDivideNumber())) {
                if (message.length()>0){
                    message+=("\n");
                }
                message+=("补发单号：" + entity.getDivideNumber());
            }
            viewHolder.laiyuanOrderTv.setText(message);

        } else {
            viewHolder.laiyuanOrderTv.setVisibility(View.GONE);
        }

        // The source type is appended in parentheses when present, e.g. number N with type T shows
        // "N(T)"; with no number the line is hidden even if a type exists.
        if (!TextUtils.isEmpty(entity.getNumber())) {
            String sourceName=entity.getNumber();
            if (!TextUtils.isEmpty(entity.getSourceType())){
                sourceName+=("("+entity.getSourceType()+")");
            }
            viewHolder.orderTv.setText(sourceName);
            viewHolder.orderTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.orderTv.setVisibility(View.GONE);
        }

        viewHolder.tvOrderComName.setText(entity.getComName());
        viewHolder.tvTotalNum.setText(entity.getSumNum());
        // Reset on every bind because recycled rows may have shown them; later branches re-enable
        // them where needed.
        viewHolder.tvBuyAgain.setVisibility(View.GONE);
        viewHolder.tvTyreNum.setVisibility(View.GONE);
        viewHolder.tvOrderDate.setText(entity.getDates());

        // The send mode is hidden when it is null, empty or the literal text "null".
        if (null != entity.getSendModeName() && !TextUtils.isEmpty(entity.getSendModeName()) && !"null".equals(entity.getSendModeName())) {
            viewHolder.tvSendType.setVisibility(View.VISIBLE);
            viewHolder.tvSendType.setText(entity.getSendModeName());
        } else {
            viewHolder.tvSendType.setVisibility(View.GONE);
        }
        // A points order (type number "1" with sign "2" on the first detail entry) shows the
        // points used instead of money; whenever type number is "1", this test needs the detail
        // list to have at least one element.
        if (entity.getTypeNum().equals("1") && !TextUtils.isEmpty(entity.getDetail().get(0).getIsUseIntegralPaySign())  && "2".equals(entity.getDetail().get(0).getIsUseIntegralPaySign())){
            viewHolder.tvStrikeMoney.setVisibility(View.GONE);
            viewHolder.tvPayForMoney.setText(entity.getDetail().get(0).getUsePoints());
        } else {
            if (StrikeMoneyFlag){
                viewHolder.tvStrikeMoney.setVisibility(View.VISIBLE);
                // The strike line text is set only when the balance is non-empty; otherwise the
                // row keeps whatever text it last had.
                if (!TextUtils.isEmpty(entity.getSumUseBalance())){
                    viewHolder.tvStrikeMoney.setText("冲账: ¥"+entity.getSumUseBalance());
                }
                viewHolder.tvPayForMoney.setText("¥"+entity.getSumUseBalanceTotal());
            } else {
                viewHolder.tvStrikeMoney.setVisibility(View.GONE);
                // Unpaid orders show sum money plus the online discount, rounded to 2 places
                // through Arith, with a trailing ".0" removed; e.g. a total that rounds to 99.0 is
                // shown as ¥99.
                if (entity.getOutStore().equals("待付款")){
                    viewHolder.tvPayForMoney.setText("¥"+removeZero(Arith.round(Arith.add(entity.getSumMoney(), entity.getOnlineFavourable()), 2)+""));
                } else {
                    viewHolder.tvPayForMoney.setText("¥"+entity.getSumMoney());
                }
            }
        }

        // The title uses the same points test as the amount; otherwise pay state "2" takes
        // priority over online-pay sign "1", and any other case falls back to the third label.
        if ("1".equals(entity.getTypeNum()) && "2".equals(entity.getDetail().get(0).getIsUseIntegralPaySign())) {
            viewHolder.tvPayForMoneyTitle.setText("消耗积分");
        } else {
            String payOnLineSign = entity.getPayOnLineSign();
            if ("2".equals(entity.getPayState())){
                viewHolder.tvPayForMoneyTitle.setText("实付款");
            } else if ("1".equals(payOnLineSign)){
                viewHolder.tvPayForMoneyTitle.setText("需付款");
            } else {
                viewHolder.tvPayForMoneyTitle.setText("应付款");
            }
        }

        //待发货时 处理标识 0, 取消；1, 起用 ；2, 删除
        if (entity.getOutStore().contains("已取消)")) {

            if (entity.getHandelSign().equals("0")) {
                viewHolder.tvOrderState.setVisibility(View.VISIBLE);
                viewHolder.tvOrderState.setText(entity.getOutStore());
                viewHolder.ivSale.setVisibility(View.GONE);
                viewHolder.tvOperateOrder.setVisibility(View.GONE);
                viewHolder.tv_cancel.setVisibility(View.GONE);
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvOrderState.setVisibility(View.GONE);
                viewHolder.ivSale.setVisibility(View.VISIBLE);
                viewHolder.tvOperateOrder.setVisibility(View.GONE);
                viewHolder.tv_cancel.setVisibility(View.GONE);
                viewHolder.ivDelete.setVisibility(View.GONE);
                Log.e("---------1111", "VISIBLE: ");
            }

        } else if (entity.getOutStore().contains("已取消")) {

            if (entity.getHandelSign().equals("0")) {
                viewHolder.tvOrderState.setVisibility(View.VISIBLE);
                viewHolder.tvOrderState.setText(entity.getOutStore());
                viewHolder.ivSale.setVisibility(View.GONE);
                viewHolder.tvOperateOrder.setVisibility(View.GONE);
                viewHolder.tv_cancel.setVisibility(View.GONE);
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvOrderState.setVisibility(View.GONE);
                viewHolder.ivSale.setVisibility(View.VISIBLE);
                viewHolder.tvOperateOrder.setVisibility(View.GONE);
                viewHolder.tv_cancel.setVisibility(View.GONE);
                viewHolder.ivDelete.setVisibility(View.GONE);
                Log.e("---------2222", "VISIBLE: ");
            }

        } else {

            // For "待发货", handle sign "2" hides the state, delete and operate views. Sign "0" shows
            // "已取消" with the delete icon, and sign "1" shows the cancel-order button. Any other
            // sign leaves those three views as the recycled row last had them.
            if (entity.getOutStore().equals("待发货")) {

                viewHolder.tv_cancel.setVisibility(View.GONE);
                viewHolder.ivSale.setVisibility(View.GONE);
                if (entity.getHandelSign().equals("2")) {

                    viewHolder.tvOrderState.setVisibility(View.GONE);
                    viewHolder.ivDelete.setVisibility(View.GONE);
                    viewHolder.tvOperateOrder.setVisibility(View.GONE);

                } else if (entity.getHandelSign().equals("0")) {

                    viewHolder.tvOrderState.setVisibility(View.VISIBLE);
                    viewHolder.tvOrderState.setText("已取消");
                    viewHolder.tvOperateOrder.setVisibility(View.GONE);
                    viewHolder.ivDelete.setVisibility(View.VISIBLE);

                } else if (entity.getHandelSign().equals("1")) {

                    viewHolder.tvOrderState.setVisibility(View.GONE);
                    viewHolder.tvOperateOrder.setVisibility(View.VISIBLE);
                    viewHolder.tvOperateOrder.setText("取消订单");
                    viewHolder.ivDelete.setVisibility(View.GONE);

                }

            } else if (entity.getOutStore().equals("待收货")) {
                viewHolder.ivSale.setVisibility(View.GONE);
                viewHolder.ivDelete.setVisibility(View.GONE);
                viewHolder.tvOrderState.setVisibility(View.GONE);
                viewHolder.tvOperateOrder.setVisibility(View.VISIBLE);
                viewHolder.tvOperateOrder.setText("确认收货");
                viewHolder.tv_cancel.setVisibility(View.GONE);
                // The tyre count view is made visible only here; every bind hides it first.
                viewHolder.tvTyreNum.setVisibility(View.VISIBLE);
            } else if (entity.getOutStore().equals("待评价")) {
                viewHolder.ivSale.setVisibility(View.GONE);
                // "待评价" shows buy again, delete and the review button together.
                viewHolder.tvBuyAgain.setVisibility(View.VISIBLE);
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
                viewHolder.tvOrderState.setVisibility(View.GONE);
                viewHolder.tvOperateOrder.setVisibility(View.VISIBLE);
                viewHolder.tvOperateOrder.setText("评价");
                viewHolder.tv_cancel.setVisibility(View.GONE);
            } else if (entity.getOutStore().equals("待付款")) {
                viewHolder.ivSale.setVisibility(View.GONE);
                viewHolder.tvBuyAgain.setVisibility(View.GONE);
                viewHolder.ivDelete.setVisibility(View.GONE);
                viewHolder.tvOrderState.setVisibility(View.GONE);
                viewHolder.tvOperateOrder.setVisibility(View.VISIBLE);
                viewHolder.tvOperateOrder.setText("去支付");
                // Only "待付款" shows the separate cancel view next to the pay button.
                viewHolder.tv_cancel.setVisibility(View.VISIBLE);
            } else {

                // Any status not matched above shows buy again, the seal image and the delete
                // icon, with no operate button.
                viewHolder.tvBuyAgain.setVisibility(View.VISIBLE);
                viewHolder.ivSale.setVisibility(View.VISIBLE);
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
                viewHolder.tvOrderState.setVisibility(View.GONE);
                viewHolder.tvOperateOrder.setVisibility(View.GONE);
                viewHolder.tv_cancel.setVisibility(View.GONE);

            }

        }

        // The logistics view is shown, with a listener, only for "1" and hidden for "0"; any other
        // value keeps the visibility and listener from the previous bind, and a null value throws.
        if(entity.getHasFreightInfo().equals("1")){
            viewHolder.tvLookLog.setVisibility(View.VISIBLE);
            viewHolder.tvLookLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lookLog != null) {
                        lookLog.toLookLogDetail(entity.getId(),entity.getclientInStoreOrderId());
                    }
                }
            });
        } else if(entity.getHasFreightInfo().equals("0")){
            viewHolder.tvLookLog.setVisibility(View.GONE);
        }


        // Listeners are reassigned on every bind so a recycled row reports its current entry and
        // position, not those of the row it showed before.
        viewHolder.tvTyreNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click is dropped whenever ZCUtils.isFastClick() returns true; the cancel,
                // buy-again and logistics handlers do not make this check.
                if (ZCUtils.isFastClick()) {
                    return;
                }

                if (tyreNumListener != null) {
                    tyreNumListener.tyreNum(entity.getId(), entity.getSourceType());
                }
            }
        });

        viewHolder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends operate type 0, the same code the operate button sends for "待发货".
                if (operateOrderListener != null) {
                    operateOrderListener.operateOrder(0, position);
                }
            }
        });

        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ZCUtils.isFastClick()) {
                    return;
                }

                if (deleteOrderListener != null) {
                    deleteOrderListener.deleteOrder(position);
                }
            }
        });

        viewHolder.tvOperateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ZCUtils.isFastClick()) {
                    return;
                }

                // Maps the status to the operate types documented on OperateOrderListener: "待发货"
                // 0, "待收货" 1, "待评价" 2, "待付款" 3; any other status sends nothing.
                if (operateOrderListener != null && entity.getOutStore().equals("待发货")) {
                    operateOrderListener.operateOrder(0, position);
                } else if (operateOrderListener != null && entity.getOutStore().equals("待收货")) {
                    operateOrderListener.operateOrder(1, position);
                } else if (operateOrderListener != null && entity.getOutStore().equals("待评价")) {
                    operateOrderListener.operateOrder(2, position);
                } else if (operateOrderListener != null && entity.getOutStore().equals("待付款")) {
                    operateOrderListener.operateOrder(3, position);
                }
            }
        });

        viewHolder.tvBuyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyAgainListener != null) {
                    buyAgainListener.buyAgain(position);
                }
            }
        });

        viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ZCUtils.isFastClick()) {
                    return;
                }

                // Tapping the row's content area only forwards the position, after the fast-click
                // check.
                if (clickListener != null) {
                    clickListener.clickOrder(position);
                }
            }
        });

        return view;
    }

    /**
     * Holds one row's child views and is stored as that row's tag, so rebinding needs no lookups.
     */
    class ViewHolder {
        TextView orderTv, tvOrderComName, tvOrderDate, tvOrderState, tvTotalNum, tvPayForMoney, tvOperateOrder, tvLookLog, tvTyreNum;
        TextView tv_cancel, tvPayForMoneyTitle, tvBuyAgain,laiyuanOrderTv,tvSendType,tvStrikeMoney;
        ImageView ivDelete, ivSale;
        RelativeLayout rl_content;
    }

    public DeleteOrderListener getDeleteOrderListener() {
        return deleteOrderListener;
    }

    public void setDeleteOrderListener(DeleteOrderListener deleteOrderListener) {
        this.deleteOrderListener = deleteOrderListener;
    }

    public OperateOrderListener getOperateOrderListener() {
        return operateOrderListener;
    }

    public void setOperateOrderListener(OperateOrderListener operateOrderListener) {
        this.operateOrderListener = operateOrderListener;
    }

    public BuyAgainListener getBuyAgainListener() {
        return buyAgainListener;
    }

    public void setBuyAgainListener(BuyAgainListener buyAgainListener) {
        this.buyAgainListener = buyAgainListener;
    }

    public ClickOrderListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickOrderListener clickListener) {
        this.clickListener = clickListener;
    }

    // 删除订单
    public interface DeleteOrderListener {
        /**
         * Receives the adapter position of the row whose delete icon was tapped.
         */
        void deleteOrder(int position);
    }

    // 再次购买
    public interface BuyAgainListener {
        /**
         * Receives the adapter position of the row whose buy-again view was tapped.
         */
        void buyAgain(int position);
    }

    // 点击订单
    public interface ClickOrderListener {
        /**
         * Receives the adapter position of the row whose content area was tapped.
         */
        void clickOrder(int position);
    }

    // 操作事件
    public interface OperateOrderListener {
        /**
         * @param operateType (0：取消订单；1：确认收货；2：评价；3：去支付)
         * @param position    适配器的position
         */
        void operateOrder(int operateType, int position);
    }

    public TyreNumListener getTyreNumListener() {
        return tyreNumListener;
    }

    public void setTyreNumListener(TyreNumListener tyreNumListener) {
        this.tyreNumListener = tyreNumListener;
    }

    public interface TyreNumListener {
        /**
         * Receives the entry's id and source type rather than a position.
         */
        void tyreNum(String id, String sourceType);
    }

    public ToLookLog getLookLog() {
        return lookLog;
    }

    public void setLookLog(ToLookLog lookLog) {
        this.lookLog = lookLog;
    }

    public interface ToLookLog {
        /**
         * Receives the entry id and its client in-store order id when the logistics view is
         * tapped.
         */
        void toLookLogDetail(String id,String clientInStoreOrderId);
    }

    /**
     * Removes every comma before parsing with Mutils.string2double, so "1,234.5" is parsed as
     * "1234.5"; null or empty text, or any exception while parsing, gives 0.0.
     */
    public double string2double(String from) {
        double to = 0.0;
        try {
            if (!TextUtils.isEmpty(from)) {
                to = Mutils.string2double(from.replaceAll(",", ""));
            }
        } catch (Exception mE) {
        }

        return to;
    }

    /**
     * Changes the text only when it ends with ".0", e.g. "99.0" gives "99" while "99.5" stays the
     * same; replace removes every ".0" occurrence, not just the last. A null input throws inside
     * the try and null is returned.
     */
    public String removeZero(String from) {
        String to = from;
        try {
            if (to.endsWith(".0")) {
                to = to.replace(".0", "");
            }
        } catch (Exception mE) {
        }

        return to;
    }
}
