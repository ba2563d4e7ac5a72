package com.solrinix.app.client;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.PayMetherBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.adapter.PayStyleAdapter;
import com.solrinix.app.client.bean.SimulateClientOrderBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import java.util.List;

// 顾客购物界面
public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {

    @ViewInject(R.id.tv_submitOrder)
    TextView tvSubmitOrder;     // 订单支付button
    @ViewInject(R.id.tv_sp_price)
    TextView tvTotalMoney; //商品

    private String payMethod; // 支付方式 0=线下 1=线上

    /**
     * Builds and shows the full-screen payment sheet, then picks a default method: the first
     * online method if any exist, otherwise the first offline one. Every listener reads the total
     * captured here, so the sheet must be rebuilt when the order total changes.
     */
    private void showPayMethodDialog2() {
        View view = View.inflate(context, R.layout.pop_paymether_2, null);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_old_price = (TextView) view.findViewById(R.id.tv_old_price);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        TextView tv_unLine_title = (TextView) view.findViewById(R.id.tv_unLine_title);
        RelativeLayout rl_pay_unLine = (RelativeLayout) view.findViewById(R.id.rl_pay_unLine);
        RecyclerView rv_unline = (RecyclerView) view.findViewById(R.id.rv_unline);
        ImageView closeIv = view.findViewById(R.id.closeIv);
        TextView tiTv = view.findViewById(R.id.titleTv);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_wallet_div_money = view.findViewById(R.id.tv_wallet_div_money);    // 钱包抵扣差额块
        ImageView item_wallt_check = view.findViewById(R.id.item_wallt_check);
        TextView tv_wallet_money = view.findViewById(R.id.tv_wallet_money);
        TextView tv_needpay_money = view.findViewById(R.id.tv_needpay_money);
        LinearLayout ll_wallt = view.findViewById(R.id.ll_wallt);
        ImageView iv_orderTips = view.findViewById(R.id.iv_orderTips);
        ImageView iv_priceTips = view.findViewById(R.id.iv_priceTips);
        TextView tv_line_title = view.findViewById(R.id.tv_line_title);
        LinearLayout ll_line_content = view.findViewById(R.id.ll_line_content);
        popupWindow = new PopupWindow(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // However the sheet closes, the submit button is enabled again so the order can be
        // retried.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
            }
        });
        tiTv.setText("支付订单");
        popupWindow.setAnimationStyle(R.style.popup_bottom_anim);
        // The popup is anchored to the bottom of bgLayout, so that view must exist in the page
        // layout.
        popupWindow.showAtLocation(findViewById(R.id.bgLayout), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);
        if (needPrePay) {
            iv_priceTips.setVisibility(View.VISIBLE);
            iv_orderTips.setVisibility(View.VISIBLE);
        }
        //关闭界面
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        //线上应付金额
        String total = Arith.round(Mutils.string2double(tvTotalMoney.getText().toString()), 2) + "";
        tv_price.setText(removeZero(total));
        tv_needpay_money.setText("￥" + removeZero(total));
        if (payMetherUnlineList.size() > 0) {
            rl_pay_unLine.setVisibility(View.VISIBLE);
            tv_unLine_title.setVisibility(View.VISIBLE);
        } else {
            rl_pay_unLine.setVisibility(View.GONE);
            tv_unLine_title.setVisibility(View.GONE);
        }
        mUnlineAdapter = new PayStyleAdapter(payMetherUnlineList);
        rv_unline.setNestedScrollingEnabled(false);
        rv_unline.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_unline.setLayoutManager(layoutManager);
        rv_unline.setAdapter(mUnlineAdapter);
        // The wallet row shows only when a wallet method exists, basicPhoneWallwt is "1", and
        // wallet data has loaded.
        if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1")) {
            if (walletStyleBean != null) {
                // This copies the visibility of the inflated root, which is visible at this point,
                // so the wallet row is shown.
                ll_wallt.setVisibility(view.getVisibility());
                String lastArrears = String.valueOf(walletStyleBean.getAllArrearageMoney());
                // A zero or negative balance is shown as 0 without the prepaid part.
                if (string2double(walletStyleBean.getMoney()) <= 0) {
                    tv_wallet_money.setText("钱包: ¥ 0");
                } else {
                    tv_wallet_money.setText("钱包: ¥" + walletStyleBean.getMoney() + "\t\t" + "其中预付款: " + lastArrears);
                }
                phoneWalletMoney = walletStyleBean.getMoney();
            }
        }
        // The discount hint shows only when the per-order online discount is positive. An empty
        // value parses like any other string, so the hint is hidden.
        if (string2double(onLineDivPrice) > 0) {
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText("选择以上线上支付方式，下单立减" + onLineDivPrice + "元");
        } else {
            tv_tip.setVisibility(View.GONE);
        }
        iv_orderTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (simulateClientOrderBean != null) {
                    if (simulateClientOrderBean.getData().getWallet() != null) {
                        List<SimulateClientOrderBean.DataBean.WalletBean.DetailListBean> detailList = simulateClientOrderBean.getData().getWallet().getDetailList();
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < detailList.size(); i++) {
                            String jcComName = detailList.get(i).getJcComName();
                            String jcComDepartmentName = detailList.get(i).getJcComDepartmentName();
                            String leaveMoney = detailList.get(i).getLeaveMoney();
                            String allArrearageMoney = detailList.get(i).getAllArrearageMoney();
                            // Selection mode "0" lists company and department, mode "1" lists
                            // company only, and mode "2" adds nothing, so no popup appears.
                            if (gxClientClientarrearagequotaSelectmode.equals("0")) {
                                stringBuilder.append("公司: " + jcComName + "\t\t"
                                        + "部门: " + jcComDepartmentName + "\n" +
                                        "钱包: " + leaveMoney + "\t\t" + "其中预付款: " + allArrearageMoney + "\n");
                            } else if (gxClientClientarrearagequotaSelectmode.equals("1")) {
                                stringBuilder.append("公司: " + jcComName + "\n" +
                                        "钱包: " + leaveMoney + "\t\t" + "其中预付款: " + allArrearageMoney + "\n");
                            } else if (gxClientClientarrearagequotaSelectmode.equals("2")) {

                            }
                        }
                        // Nothing is shown when the list is empty or the mode adds no lines.
                        if (TextUtils.isEmpty(stringBuilder.toString())) {
                            return;
                        }
                        showpopwindow(item_wallt_check, stringBuilder.toString(), 0);
                    }
                }
            }
        });

        iv_priceTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (simulateClientOrderBean != null) {
                    List<SimulateClientOrderBean.DataBean.ClientOrderListBean> clientOrderList = simulateClientOrderBean.getData().getClientOrderList();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < clientOrderList.size(); i++) {
                        String jcComName = clientOrderList.get(i).getJcComName();
                        String jcComDepartmentName = clientOrderList.get(i).getJcComDepartmentName();
                        String total = clientOrderList.get(i).getTotal();
                        if (gxClientClientarrearagequotaSelectmode.equals("0")) {
                            stringBuilder.append("公司: " + jcComName + "\t\t" + "部门: " + jcComDepartmentName + "\n" + "结算金额: " + total + "\n");
                        } else if (gxClientClientarrearagequotaSelectmode.equals("1")) {
                            stringBuilder.append("公司: " + jcComName + "\n" + "结算金额: " + total + "\n");
                        } else if (gxClientClientarrearagequotaSelectmode.equals("2")) {
                        }
                    }
                    if (TextUtils.isEmpty(stringBuilder.toString())) {
                        return;
                    }
                    showpopwindow(iv_priceTips, stringBuilder.toString(), 20);
                }
            }
        });
        // When a prepayment is needed, the usable amount is the current-use sum rather than the
        // whole balance.
        String money = walletStyleBean != null ? walletStyleBean.getMoney() : "";//钱包可用余额
        String walletUseMoney;//钱包当前可使用金额
        if (walletStyleBean == null) {
            walletUseMoney = "";
        } else {
            if (needPrePay) {
                walletUseMoney = walletStyleBean.getSumCurrentUseMoney();
            } else {
                walletUseMoney = walletStyleBean.getMoney();
            }
        }
        String arrearMoney = walletStyleBean != null ? walletStyleBean.getAllArrearageMoney() : "";
        boolean unLineCanUseCoupon = false;//线下是否足额抵扣
        // Offline counts as fully covered when the prepaid arrears are at least the order total.
        // For example, arrears 100 against a total of 80 sets this flag, and it then switches the
        // offline path to the online price with the discount.
        if (!TextUtils.isEmpty(arrearMoney) && string2double(arrearMoney) >= string2double(total)) {
            unLineCanUseCoupon = true;//线下可足额抵扣
        }

        // Decides whether an online payment keeps its per-order discount when the wallet is also
        // used. When a prepayment is needed, the server's flag wins. Otherwise the discount is
        // allowed when the arrears cover the total, or when the arrears equal the usable wallet
        // amount.
        onlineFavourableSignUseWallet = "1";//线上使用钱包可享受优惠 1可以 0不可以
        if (needPrePay && walletStyleBean != null) {
            onlineFavourableSignUseWallet = walletStyleBean.getOnlineFavourableSignUseWallet();
        } else {
            if (unLineCanUseCoupon) {
                onlineFavourableSignUseWallet = "1";
            } else if (string2double(arrearMoney) == string2double(walletUseMoney)) {
                onlineFavourableSignUseWallet = "1";
            } else {
                onlineFavourableSignUseWallet = "0";
            }
        }
        // These effectively-final copies let the anonymous listeners below use the values worked
        // out at build time. Later changes to the fields are not seen by them.
        String finalCoupon = walletUseMoney;
        boolean finalUnLineCanUseCoupon = unLineCanUseCoupon;
        String finalMoney = money;
        //选中的抵扣钱包
        ll_wallt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While an offline method is selected, the wallet checkbox cannot be toggled by
                // hand. The offline click handler sets it instead.
                if (mUnlineAdapter.getCurrentSelect() != -1) {
                    return;
                }
                // With no wallet balance, the box may only be toggled for a zero total. Otherwise
                // a toast tells the user the balance is too low.
                if (string2double(finalMoney) <= 0) {
                    tv_wallet_div_money.setText("-￥0");
                    //没钱时的提醒
                    if (string2double(total) <= 0) {
                        walletStyleBean.setCheck(!walletStyleBean.isCheck());
                        if (walletStyleBean.isCheck()) {
                            item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                        } else {
                            item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
                        }
                    } else {
                        ToastUtil.showShortToast("钱包余额不足");
                    }
                    return;
                }
                walletStyleBean.setCheck(!walletStyleBean.isCheck());
                if (walletStyleBean.isCheck()) {
                    item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                    //有线上支付方式选中了 并且总金额需要用钱包抵扣,并且这种支付方式可以使用钱包
                    double needPayMoney = 0;
                    if (mAdapter.getCurrentSelect() != -1) {
                        if (!TextUtils.isEmpty(onlineFavourableSignUseWallet) && onlineFavourableSignUseWallet.equals("1")) {
                            //选中的是线上支付 则享受优惠
                            payMethod = "1";
                            mAdapter.setDivMonty(onLineDivPrice);
                            // The discounted amount can go below zero when the discount exceeds
                            // the total. It is clamped to 0 below, so the wallet never shows a
                            // negative deduction.
                            needPayMoney = Arith.sub(total, onLineDivPrice + "");
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("￥" + removeZero(total));
                                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                                if (reduce < 0) {
                                    reduce = 0;
                                }
                                tv_price.setText(removeZero(reduce + ""));
                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);//线上
                                tv_price.setText(removeZero(total));
                            }
                        } else {
                            needPayMoney = string2double(total);
                            //选中的是线下支付 则不享受优惠
                            payMethod = "0";
                            mAdapter.setDivMonty("");
                            tv_old_price.setVisibility(View.INVISIBLE);//线上
                            tv_price.setText(removeZero(total));
                        }

                        if (needPayMoney < 0) {
                            needPayMoney = 0;
                        }
                        //选择钱包抵扣后
                        if (!TextUtils.isEmpty(finalCoupon) && string2double(finalCoupon) >= string2double(total)) {
                            tv_wallet_div_money.setText("-￥" + removeZero(needPayMoney + ""));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");
                        } else {

                            tv_wallet_div_money.setText("-￥" + removeZero(finalCoupon));
                            // For a partial deduction, the whole usable wallet is taken off. For
                            // example, needPayMoney 45 with a wallet of 30 leaves ￥15; a negative
                            // result is floored to 0.
                            double needPay = Arith.sub(needPayMoney + "", finalCoupon);
                            if (needPay < 0) {
                                needPay = 0;
                            }
                            tv_needpay_money.setText("￥" + removeZero(needPay + ""));
                            tv_ok.setText("确认付款￥" + removeZero(needPay + ""));
                        }
                    } else {//无线上支付方式选中
                        // Even though no online method is selected, full arrears coverage makes
                        // this count as an online payment with the discount, and the wallet covers
                        // the rest.
                        if (finalUnLineCanUseCoupon) {//线下足额抵扣,按线上支付、优惠后的金额
                            payMethod = "1";
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("￥" + removeZero(total));
                                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                                if (reduce < 0) {
                                    reduce = 0;
                                }
                                tv_price.setText(removeZero(reduce + ""));
                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);//线上
                                tv_price.setText(removeZero(total));
                            }
                            needPayMoney = Arith.sub(total, onLineDivPrice + "");
                            if (needPayMoney < 0) {
                                needPayMoney = 0;
                            }
                            tv_wallet_div_money.setText("-￥" + removeZero(needPayMoney + ""));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");
                        } else {
                            payMethod = "0";
                            mAdapter.setDivMonty("");
                            tv_old_price.setVisibility(View.INVISIBLE);//线上
                            tv_price.setText(removeZero(total));
                            if (!TextUtils.isEmpty(finalCoupon) && string2double(finalCoupon) >= string2double(total)) {
                                tv_wallet_div_money.setText("-￥" + removeZero(total));
                                tv_needpay_money.setText("￥0");
                                tv_ok.setText("确认付款￥0");
                            } else {
                                tv_wallet_div_money.setText("-￥" + removeZero(finalCoupon));
                                double needPay = Arith.sub(total, finalCoupon);
                                if (needPay < 0) {
                                    needPay = 0;
                                }
                                tv_needpay_money.setText("￥" + removeZero(needPay + ""));
                                tv_ok.setText("确认付款￥" + removeZero(needPay + ""));
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
                    tv_wallet_div_money.setText("-￥0");
                    // Unchecking the wallet restores the online discount on the list, whatever is
                    // selected.
                    mAdapter.setDivMonty(onLineDivPrice);
                    if (mAdapter.getCurrentSelect() == -1) {//并没有选中线上支付方式
                        payMethod = "0";
                        tv_needpay_money.setText("￥" + removeZero(total));
                        tv_ok.setText("确认付款￥" + removeZero(total));
                        tv_price.setText(removeZero(total));
                        tv_old_price.setVisibility(View.INVISIBLE);//线上
                    } else {
                        payMethod = "1";
                        if (string2double(onLineDivPrice) > 0) {
                            tv_old_price.setVisibility(View.VISIBLE);
                            tv_old_price.setText("￥" + removeZero(total));
                            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                            double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                            if (reduce < 0) {
                                reduce = 0;
                            }
                            tv_price.setText(removeZero(reduce + ""));
                        } else {
                            tv_old_price.setVisibility(View.INVISIBLE);//线上
                            tv_price.setText(removeZero(total));
                        }
                        double needPayMoney = Arith.sub(total, onLineDivPrice + "");
                        if (needPayMoney < 0) {
                            needPayMoney = 0;
                        }
                        tv_needpay_money.setText("￥" + removeZero(needPayMoney + ""));
                        tv_ok.setText("确认付款￥" + removeZero(needPayMoney + ""));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mUnlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // When onLinePaySign is "1", offline methods are blocked and the tap only shows a
                // toast.
                if (!TextUtils.isEmpty(onLinePaySign) && onLinePaySign.equals("1")) {
                    ToastUtil.showShortToast("该订单不支持" + payMetherUnlineList.get(position).getName());
                    return;
                }
                // Tapping the row that is already selected does nothing, so the amounts are not
                // worked out again.
                if (mUnlineAdapter.getCurrentSelect() == position) {
                    return;
                }
                mUnlineAdapter.setCurrentSelect(position);
                mUnlineAdapter.notifyDataSetChanged();
                unLineBean = payMetherUnlineList.get(position);
                payMethod = "0";//线下支付
                // Online and offline choices are mutually exclusive, so picking an offline one
                // clears the online selection.
                mAdapter.setCurrentSelect(-1);
                mAdapter.notifyDataSetChanged();
                //判断是否可抵扣钱包
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {
                    // Choosing an offline method always checks the wallet, so the wallet balance
                    // is used first.
                    walletStyleBean.setCheck(true);
                    item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                    // With an empty wallet, the full undiscounted total is owed and no discount is
                    // shown.
                    if (string2double(finalMoney) <= 0) {
                        tv_wallet_div_money.setText("-￥0");
                        tv_ok.setText("确认付款￥" + removeZero(total));
                        tv_old_price.setVisibility(View.INVISIBLE);//线上
                        tv_price.setText(removeZero(total));
                        mUnlineAdapter.setDivMonty("");
                        tv_needpay_money.setText("￥" + removeZero(total));
                        return;
                    }
                    if (finalUnLineCanUseCoupon) {// 线下足额抵扣,按线上支付、优惠后的金额
                        payMethod = "1";
                        if (string2double(onLineDivPrice) > 0) {
                            tv_old_price.setVisibility(View.VISIBLE);
                            tv_old_price.setText("￥" + removeZero(total));
                            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                            double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                            if (reduce < 0) {
                                reduce = 0;
                            }
                            tv_price.setText(removeZero(reduce + ""));
                            mUnlineAdapter.setDivMonty(onLineDivPrice);
                        } else {
                            tv_old_price.setVisibility(View.INVISIBLE);//线上
                            tv_price.setText(removeZero(total));
                            mUnlineAdapter.setDivMonty("");
                        }
                        double needPayMoney = Arith.sub(total, onLineDivPrice + "");
                        if (needPayMoney < 0) {
                            needPayMoney = 0;
                        }
                        tv_wallet_div_money.setText("-￥" + removeZero(needPayMoney + ""));
                        tv_needpay_money.setText("￥0");
                        tv_ok.setText("确认付款￥0");
                    } else {
                        payMethod = "0";
                        tv_old_price.setVisibility(View.INVISIBLE);//线上
                        tv_price.setText(removeZero(total));
                        if (!TextUtils.isEmpty(finalCoupon) && string2double(finalCoupon) >= string2double(total)) {
                            tv_wallet_div_money.setText("-￥" + removeZero(total));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");
                        } else {
                            tv_wallet_div_money.setText("-￥" + removeZero(finalCoupon));
                            double needPay = Arith.sub(total, finalCoupon);
                            if (needPay < 0) {
                                needPay = 0;
                            }
                            tv_needpay_money.setText("￥" + removeZero(needPay + ""));
                            tv_ok.setText("确认付款￥" + removeZero(needPay + ""));
                        }
                    }
                } else {
                    payMethod = "0";
                    tv_old_price.setVisibility(View.INVISIBLE);//线上
                    tv_price.setText(removeZero(total));
                    tv_ok.setText("确认付款￥" + removeZero(total));
                }
            }
        });

        //线上支付方式
        if (payMetherList.size() == 0) {
            tv_line_title.setVisibility(View.GONE);
            ll_line_content.setVisibility(View.GONE);
        } else {
            tv_line_title.setVisibility(View.VISIBLE);
            ll_line_content.setVisibility(View.VISIBLE);
        }
        mAdapter = new PayStyleAdapter(payMetherList);
        mAdapter.setDivMonty(onLineDivPrice);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager1);
        mRecyclerView.setAdapter(mAdapter);
        // With no online methods, the first offline method is selected by default. If the order
        // only allows online payment, the method returns early and the rest of the setup,
        // including the online click listener and the confirm button, is never attached.
        if (payMetherList.size() == 0) {//无线上支付方式 考虑是否下线支付
            if (payMetherUnlineList.size() > 0) {
                if (!TextUtils.isEmpty(onLinePaySign) && onLinePaySign.equals("1")) {
                    ToastUtil.showShortToast("该订单不支持" + payMetherUnlineList.get(0).getName());
                    return;
                }

                mUnlineAdapter.setCurrentSelect(0);
                mUnlineAdapter.notifyDataSetChanged();
                unLineBean = payMetherUnlineList.get(0);
                payMethod = "0";//线下支付
                //判断是否可抵扣钱包
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1")) {
                    if (walletStyleBean != null) {
                        walletStyleBean.setCheck(true);
                        item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
                        if (string2double(money) <= 0) {
                            tv_wallet_div_money.setText("-￥0");
                            tv_ok.setText("确认付款￥" + removeZero(total));
                            tv_old_price.setVisibility(View.INVISIBLE);//线上
                            tv_price.setText(removeZero(total));
                            mUnlineAdapter.setDivMonty("");
                            tv_needpay_money.setText("￥" + removeZero(total));
                        } else {
                            if (unLineCanUseCoupon) {// 线下足额抵扣,按线上支付、优惠后的金额
                                payMethod = "1";
                                if (string2double(onLineDivPrice) > 0) {
                                    tv_old_price.setVisibility(View.VISIBLE);
                                    tv_old_price.setText("￥" + removeZero(total));
                                    tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                    // Unlike the other branches, this result is not rounded to 2
                                    // decimals.
                                    double reduce = Arith.sub(total, onLineDivPrice + "");
                                    if (reduce < 0) {
                                        reduce = 0;
                                    }
                                    tv_price.setText(removeZero(reduce + ""));
                                    mUnlineAdapter.setDivMonty(onLineDivPrice);
                                } else {
                                    tv_old_price.setVisibility(View.INVISIBLE);//线上
                                    tv_price.setText(removeZero(total));
                                    mUnlineAdapter.setDivMonty("");
                                }
                                double needPayMoney = Arith.sub(total, onLineDivPrice + "");
                                if (needPayMoney < 0) {
                                    needPayMoney = 0;
                                }
                                tv_wallet_div_money.setText("-￥" + removeZero(needPayMoney + ""));
                                tv_needpay_money.setText("￥0");
                                tv_ok.setText("确认付款￥0");
                            } else {
                                payMethod = "0";
                                tv_old_price.setVisibility(View.INVISIBLE);//线上
                                tv_price.setText(removeZero(total));
                                if (!TextUtils.isEmpty(walletUseMoney) && string2double(walletUseMoney) >= string2double(total)) {
                                    tv_wallet_div_money.setText("-￥" + removeZero(total));
                                    tv_needpay_money.setText("￥0");
                                    tv_ok.setText("确认付款￥0");
                                } else {
                                    tv_wallet_div_money.setText("-￥" + removeZero(walletUseMoney));
                                    double needPay = Arith.sub(total, walletUseMoney);
                                    if (needPay < 0) {
                                        needPay = 0;
                                    }
                                    tv_needpay_money.setText("￥" + removeZero(needPay + ""));
                                    tv_ok.setText("确认付款￥" + removeZero(needPay + ""));
                                }
                            }
                        }
                    } else {
                        payMethod = "0";
                        tv_old_price.setVisibility(View.INVISIBLE);//线上
                        tv_price.setText(removeZero(total));
                        tv_ok.setText("确认付款￥" + removeZero(total));
                    }
                } else {
                    payMethod = "0";
                    tv_old_price.setVisibility(View.INVISIBLE);//线上
                    tv_price.setText(removeZero(total));
                    tv_ok.setText("确认付款￥" + removeZero(total));
                }
            }
        } else {
            // When online methods exist, the first one is selected and priced with the online
            // discount. No wallet deduction is applied until the user checks the wallet.
            payMethod = "1";
            mAdapter.setCurrentSelect(0);
            mAdapter.notifyItemChanged(0);
            currentLineBean = payMetherList.get(0);
            if (string2double(onLineDivPrice) > 0) {
                tv_old_price.setVisibility(View.VISIBLE);
                tv_old_price.setText("￥" + removeZero(total));
                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                if (reduce < 0) {
                    reduce = 0;
                }
                tv_price.setText(removeZero(reduce + ""));
            } else {
                tv_old_price.setVisibility(View.INVISIBLE);//线上
                tv_price.setText(removeZero(total));
            }
            double needPayMoney = Arith.sub(total, onLineDivPrice + "");
            if (needPayMoney < 0) {
                needPayMoney = 0;
            }
            tv_needpay_money.setText("￥" + removeZero(needPayMoney + ""));
            tv_ok.setText("确认付款￥" + removeZero(needPayMoney + ""));
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选中的支付方式
                mAdapter.setCurrentSelect(position);
                mAdapter.notifyDataSetChanged();
                // Selecting an online method clears any offline selection and its discount badge.
                currentLineBean = payMetherList.get(position);
                //线上支付选中了,线下就销毁了
                if (payMetherUnlineList.size() > 0) {
                    mUnlineAdapter.setCurrentSelect(-1);
                    mUnlineAdapter.setDivMonty("");
                    mUnlineAdapter.notifyDataSetChanged();
                }
                //判断是否可抵扣钱包
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {
                    // An empty wallet forces the checkbox off, so the unchecked branch below
                    // prices the order.
                    if (string2double(finalMoney) <= 0) {
                        tv_wallet_div_money.setText("-￥0");
                        walletStyleBean.setCheck(false);
                        item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
                    }
                    if (walletStyleBean.isCheck()) {
                        double needPayMoney = 0;//需要支付的金额
                        if (!TextUtils.isEmpty(onlineFavourableSignUseWallet) && onlineFavourableSignUseWallet.equals("1")) {
                            //选中的是线上支付 则享受优惠
                            payMethod = "1";
                            mAdapter.setDivMonty(onLineDivPrice);
                            needPayMoney = Arith.sub(total, onLineDivPrice + "");
                            if (string2double(onLineDivPrice) > 0) {
                                tv_old_price.setVisibility(View.VISIBLE);
                                tv_old_price.setText("￥" + removeZero(total));
                                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                                if (reduce < 0) {
                                    reduce = 0;
                                }
                                tv_price.setText(removeZero(reduce + ""));
                            } else {
                                tv_old_price.setVisibility(View.INVISIBLE);//线上
                                tv_price.setText(removeZero(total));
                            }
                        } else {
                            needPayMoney = string2double(total);
                            //选中的是线下支付 则不享受优惠
                            payMethod = "0";
                            mAdapter.setDivMonty("");
                            tv_old_price.setVisibility(View.INVISIBLE);//线上
                            tv_price.setText(removeZero(total));
                        }

                        if (needPayMoney < 0) {
                            needPayMoney = 0;
                        }
                        // Unlike the wallet handler, this compares with the discounted amount, so
                        // a wallet that covers only the discounted sum still counts as full
                        // payment.
                        if (!TextUtils.isEmpty(finalCoupon) && string2double(finalCoupon) >= needPayMoney) {
                            tv_wallet_div_money.setText("-￥" + removeZero(needPayMoney + ""));
                            tv_needpay_money.setText("￥0");
                            tv_ok.setText("确认付款￥0");
                        } else {
                            // The coupon amount is shown without removeZero here, so its text
                            // keeps the server's format.
                            tv_wallet_div_money.setText("-￥" + finalCoupon);
                            // This difference is not floored at 0, but the else branch is only
                            // reached when the wallet is below needPayMoney.
                            double needPay = Arith.sub(needPayMoney + "", finalCoupon);
                            tv_needpay_money.setText("￥" + removeZero(needPay + ""));
                            tv_ok.setText("确认付款￥" + removeZero(needPay + ""));
                        }
                    } else {
                        payMethod = "1";
                        mAdapter.setDivMonty(onLineDivPrice);
                        if (string2double(onLineDivPrice) > 0) {
                            tv_old_price.setVisibility(View.VISIBLE);
                            tv_old_price.setText("￥" + removeZero(total));
                            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                            double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                            if (reduce < 0) {
                                reduce = 0;
                            }
                            tv_price.setText(removeZero(reduce + ""));
                        } else {
                            tv_old_price.setVisibility(View.INVISIBLE);//线上
                            tv_price.setText(removeZero(total));
                        }
                        double needPayMoney = Arith.sub(total, onLineDivPrice + "");

                        if (needPayMoney < 0) {
                            needPayMoney = 0;
                        }
                        tv_needpay_money.setText("￥" + removeZero(needPayMoney + ""));
                        tv_ok.setText("确认付款￥" + removeZero(needPayMoney + ""));
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    payMethod = "1";
                    if (string2double(onLineDivPrice) > 0) {
                        tv_old_price.setVisibility(View.VISIBLE);
                        tv_old_price.setText("￥" + removeZero(total));
                        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                        double reduce = Arith.round(Arith.sub(total, onLineDivPrice + ""), 2);
                        if (reduce < 0) {
                            reduce = 0;
                        }
                        tv_price.setText(removeZero(reduce + ""));
                    } else {
                        tv_old_price.setVisibility(View.INVISIBLE);//线上
                        tv_price.setText(removeZero(total));
                    }
                    double needPayMoney = Arith.sub(total, onLineDivPrice + "");

                    if (needPayMoney < 0) {
                        needPayMoney = 0;
                    }
                    tv_needpay_money.setText("￥" + removeZero(needPayMoney + ""));
                    tv_ok.setText("确认付款￥" + removeZero(needPayMoney + ""));
                }
            }
        });
        //确认支付
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayMetherBean.ResultBean payMethodBean = null;
                // The amount still owed is parsed back from the label text, so every branch that
                // changes the amount must keep tv_needpay_money in the "￥<number>" form. For
                // example, "￥12.5" parses to 12.5.
                double needpay = string2double(tv_needpay_money.getText().toString().replace("￥", ""));
                if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {
                    // Wallet, online and offline choices together decide which bean is sent. When
                    // nothing is owed, the wallet bean itself becomes the payment method.
                    if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() == -1) {//抵扣了钱包,而且没选中线上支付
                        if (mUnlineAdapter.getCurrentSelect() == -1) {
                            if (needpay > 0) {
                                ToastUtil.showShortToast("请选择支付方式");
                                return;
                            }
                            useWalletSign = "1";
                            // The wallet deduction is read back from the label after stripping
                            // "-￥", so this label must always hold "-￥<number>".
                            useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
                            payMethodBean = walletStyleBean;
                        } else {
                            // A fully covered offline order is sent as a wallet payment rather
                            // than an offline one.
                            if (needpay == 0) {
                                payMethodBean = walletStyleBean;
                            } else {
                                payMethodBean = unLineBean;
                            }
                            useWalletSign = "1";
                            useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
                        }
                    } else if (!walletStyleBean.isCheck() && mAdapter.getCurrentSelect() != -1) {
                        payMethodBean = currentLineBean;//没抵扣钱包,选中线上支付方式
                        useWalletSign = "0";
                        useWalletMoney = "";
                    } else if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() != -1) {
                        if (needpay == 0) {
                            payMethodBean = walletStyleBean;
                        } else {
                            payMethodBean = currentLineBean;
                        }
                        useWalletSign = "1";
                        useWalletMoney = tv_wallet_div_money.getText().toString().replace("-￥", "");
                    } else if (!walletStyleBean.isCheck() && mAdapter.getCurrentSelect() == -1) {
                        ToastUtil.showShortToast("请选择支付方式");
                        return;
                    }
                } else {
                    // Without a wallet, an online choice takes priority over an offline one.
                    if (mAdapter.getCurrentSelect() != -1) {
                        payMethodBean = currentLineBean;//选中线上支付
                    } else if (mAdapter.getCurrentSelect() == -1 && mUnlineAdapter.getCurrentSelect() != -1) {
                        payMethodBean = unLineBean;
                    } else {
                        ToastUtil.showShortToast("请选择支付方式");
                        return;
                    }
                }
                // payMethodBean stays null if the wallet is shown but none of the four branches
                // above matches. Every path that reaches here must assign it.
                onLinePaymentModeId = payMethodBean.getOnLinePaymentModeId();
                // When coupons are restricted and a coupon is chosen, payment mode ids "2" and "8"
                // are refused and the sheet stays open.
                if ("0".equals(Constant.ORDER_COUPON) && !TextUtils.isEmpty(CouposID)) {
                    if ("2".equals(onLinePaymentModeId) || "8".equals(onLinePaymentModeId)) {
                        ZCUtils.showMsg(ShopOrderActivity.this, "该支付方式不允许使用优惠券,请重新选择!");
                        return;
                    }
                }
                zhuFuId = payMethodBean.getId();
                noLinePaySign = payMethodBean.getNoLinePaySign();
                payJcFile = payMethodBean.getPayJcFile();
                remark = payMethodBean.getRemark();
                name = payMethodBean.getName();
                payNumber = payMethodBean.getPayNumber();
                // The chosen method id is saved to preferences before judgeDebt runs, so the later
                // steps can read it back.
                SpUtils.getInstance(ShopOrderActivity.this.context).putString(SpUtils.zhiFuID, zhuFuId);
                Log.e("-------------", "onResponse: 点击调用了");
                judgeDebt();
                popupWindow.dismiss();
            }

        });
    }

    PopupWindow popupWindow;
    private WeiXinBean bean;
    private Context context;
    private String remark;
    private String payNumber;
    private String name;
    private String onLinePaymentModeId;
    private String noLinePaySign;
    private String payJcFile;
    String zhuFuId;
    private String onLinePaySign;
    private String onLineDivPrice;//线上支付每单立减
    private String basicPhoneWallwt;
    String CouposID;
    private String onlineFavourableSignUseWallet;
    private String useWalletSign;//是否抵扣  1-抵扣 0-不抵扣
    private String useWalletMoney;//抵扣金额

    private String  phoneWalletMoney;//钱包可用金额
    private boolean needPrePay;
    private boolean hasWalletStyle;
    private SimulateClientOrderBean simulateClientOrderBean;
    private String gxClientClientarrearagequotaSelectmode;
    private PayMetherBean.ResultBean walletStyleBean;
    private PayMetherBean.ResultBean unLineBean;
    private List<PayMetherBean.ResultBean> payMetherUnlineList;
    private PayMetherBean.ResultBean currentLineBean;
    private List<PayMetherBean.ResultBean> payMetherList;
    private PayStyleAdapter mUnlineAdapter;
    private PayStyleAdapter mAdapter;
}
