package com.solrinix.app.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bigkoo.pickerview.TimePickerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PolicyGiftAdapter;
import com.solrinix.app.bean.InvoiceBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarPolicyBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确定订单页面
 */
public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {

    @ViewInject(R.id.tv_heji)
    TextView tv_heji;


    @ViewInject(R.id.ll_goods_info_title)
    LinearLayout ll_goods_info_title;
    //列表数量
    @ViewInject(R.id.ll_sp_sum_number)
    LinearLayout llMoreGoods;
    //提交订单
    @ViewInject(R.id.tv_submitOrder)
    TextView tvSubmitOrder;
    //添加地址
    @ViewInject(R.id.ll_staff_msg)
    LinearLayout llAddressMsg;
    //输入地址
    @ViewInject(R.id.tv_no_msg)
    TextView tvNoMsg;
    int TO_RESULT = 1;
    @ViewInject(R.id.tv_sp_price)
    TextView tvTotalMoney;
    @ViewInject(R.id.ll_goods_freigh)
    LinearLayout ll_goods_freigh;
    @ViewInject(R.id.tv_sp_goods_freigh)
    TextView tvFreighMoney;
    @ViewInject(R.id.jifenshouTv)//积分
    TextView jifenshouTv;

    @ViewInject(R.id.jifenCheck)
    ImageView jifenCheck;

    @ViewInject(R.id.jifenLayout)
    LinearLayout jifenLayout;
    //红包
    @ViewInject(R.id.redPackLayout)
    LinearLayout redPackLayout;

    private Context context;
    private String firstId;
    private String cla;
    private String title;
    InvoiceBean invoiceBean;
    String goodsIDforRedPack;
    private String mSendModeId;
    private String comIds;
    private Double usedIntegralMoney;
    private boolean UserJifenTag;

    private ShopCarBean shopCarBean;

    private boolean mQuickOrder;//快速下单标记
    private List<GoodsBean.GoodBean> goodsBeanList;
    private ArrayList<String> shoppingCartIds;

    private String basicPhoneWallwt;
    private boolean needPrePay;
    /**
     * 闪购
     */
    private int isShopCar;
    private boolean mShowPrice;//订单价格是否显示标记
    private String otherCompagePolicyIds;//组合政策赠品
    private List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNames;
    private PolicyGiftAdapter policyGiftAdapter;
    private int isFromeGoodsDetails;//从商品详情添加购物车标记
    String couponsReceiveInfoId;//优惠券id
    Double youhuiMoney;//优惠金额

    private TimePickerView mPvTime;
    //加急送达标记
    String mRushSign;
    @ViewInject(R.id.ivRushCheck)
    ImageView mIvRushCheck;
    //预计送达时间
    @ViewInject(R.id.tvArrivalTime)
    TextView mTvArrivalTime;

    @ViewInject(R.id.llArrivalTime)
    LinearLayout mLlArrivalTime;


    /**
     * 订单号
     */
    private String mOrderDetailId;
    /**
     * 运费
     */
    private String ordinaryFreight;
    private String urgentFreight;
    private String mEndMoney;

    @Override
    public void onClick(View v) {
        // Drops a tap that follows the previous one too quickly, so a double tap cannot submit the
        // order twice or open the same screen twice.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ll_goods_info_title:
                if (llMoreGoods.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(this, GoodsListActivity.class);
                    Bundle bundle = new Bundle();
                    if (mQuickOrder) {
                        // In quick-order mode the goods are passed as "size" plus one entry per
                        // index, "GoodBean_0" through "GoodBean_{size-1}". The receiving screen
                        // must rebuild the list with the same keys.
                        bundle.putSerializable("size", goodsBeanList.size());
                        for (int i = 0; i < goodsBeanList.size(); i++) {
                            bundle.putSerializable("GoodBean_" + i, goodsBeanList.get(i));
                        }
                    } else {
                        bundle.putSerializable("shopCarBean", shopCarBean);//购物车下单
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);


                }
                break;

            case R.id.llArrivalTime:
                getInitView();
                mPvTime.show();
                break;
            case R.id.llRushCheck:
                if ("1".equals(mRushSign)) {
                    mRushSign = "0";
                    mIvRushCheck.setBackgroundResource(R.drawable.checkbox_normal);
                    mLlArrivalTime.setVisibility(View.GONE);
                } else {
                    mRushSign = "1";
                    mIvRushCheck.setBackgroundResource(R.drawable.checkbox_pressed);
                    mLlArrivalTime.setVisibility(View.VISIBLE);
                }
                //  添加运费显示
                if (Constant.isCalculateFreight.equals("1") && mRushSign.equals("1") || Constant.isCalculateFreight.equals("2")) {
                    ll_goods_freigh.setVisibility(View.VISIBLE);
                    if ("1".equals(mRushSign)) {
                        //equals("1")紧急速送
                        tvFreighMoney.setText("+ ¥" + urgentFreight);
                    } else {
                        tvFreighMoney.setText("+ ¥" + ordinaryFreight);
                    }
                    // The total is rebuilt from mEndMoney plus the freight text with its "+ ¥"
                    // prefix stripped. Because it starts from mEndMoney each time, toggling back
                    // and forth does not add freight twice; for example 100 plus 8 shows 108.
                    tvTotalMoney.setText(Mutils.removeZero("" + Arith.add(mEndMoney, tvFreighMoney.getText().toString().replace("+ ¥", ""))));
                    tv_heji.setText(tvTotalMoney.getText().toString());
                } else {
                    ll_goods_freigh.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_sp_my_address://数据传递
                Intent intent2 = new Intent(this, AddAdressActivity.class);
                intent2.putExtra("firstId", firstId);
                startActivityForResult(intent2, TO_RESULT);

                break;
            case R.id.ll_invoice://开发票
                Intent mintent = new Intent(this, InvoicActivity.class);
                invoiceBean.setInvoiceContent(cla);
                invoiceBean.setTitle(title);
                mintent.putExtra("invoiceBean", invoiceBean);
                startActivityForResult(mintent, TO_RESULT);
                break;
            case R.id.jifenLayout:
                // Unboxing usedIntegralMoney requires it to be set before this row can be tapped.
                // A value of zero or less only shows the toast.
                if (usedIntegralMoney > 0) {
                    if (UserJifenTag) {
                        jifenCheck.setBackgroundResource(R.drawable.checkbox_normal);
                        jifenshouTv.setText("- ¥0");
                        UserJifenTag = false;
                        // With points off, the total is mEndMoney minus the coupon discount,
                        // rounded to 2 places; for example 100 - 5 gives 95. youhuiMoney must not
                        // be null here, or unboxing throws.
                        tvTotalMoney.setText(Mutils.removeZero("" + Arith.round(Mutils.string2double(mEndMoney) - youhuiMoney, 2)));
                        tv_heji.setText(tvTotalMoney.getText().toString());
                    } else {
                        jifenCheck.setBackgroundResource(R.drawable.checkbox_pressed);
                        jifenshouTv.setText("- ¥" + Mutils.removeZero("" + Arith.round(usedIntegralMoney, 2)));
                        UserJifenTag = true;
                        // With points on, the points value is also taken off; for example 100 - 5
                        // - 3.5 gives 91.5. Like the freight toggle, this rebuilds the total from
                        // mEndMoney rather than from the shown total.
                        tvTotalMoney.setText(Mutils.removeZero("" + Arith.round(Mutils.string2double(mEndMoney) - youhuiMoney - usedIntegralMoney, 2)));
                        tv_heji.setText(tvTotalMoney.getText().toString());
                    }

                } else {
                    Toast.makeText(context, "暂无可用积分", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.redPackLayout:
                Intent mmintent = new Intent(this, SeletRedPacketActivity.class);
                System.out.println("goodsIDforRedPack:" + goodsIDforRedPack);
                mmintent.putExtra("goodsID", goodsIDforRedPack);
                mmintent.putExtra("couponsReceiveInfoId", couponsReceiveInfoId);
                startActivity(mmintent);
                break;
            case R.id.llSendMode: {
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "送货方式");
                if (!TextUtils.isEmpty(comIds)) {
                    // comIds is expected to be "_"-separated with one trailing separator.
                    // Underscores become commas and the last character is cut off; for example
                    // "1_2_" becomes "1,2".
                    intent.putExtra("comId", comIds.replaceAll("_", ",").substring(0, comIds.length() - 1));
                }
                startActivityForResult(intent, 4);
                break;
            }
            case R.id.llPayMode: {
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "结算方式");
                if (!TextUtils.isEmpty(comIds)) {
                    intent.putExtra("comId", comIds.replaceAll("_", ",").substring(0, comIds.length() - 1));
                }
                startActivityForResult(intent, 6);
                break;
            }
            case R.id.llLogisticsCom: {
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "物流公司");
                if (!TextUtils.isEmpty(comIds)) {
                    intent.putExtra("comId", comIds.replaceAll("_", ",").substring(0, comIds.length() - 1));
                }
                startActivityForResult(intent, 5);
                break;
            }
            case R.id.btn_alert_ok:
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                break;
            case R.id.btn_alert_no:
                tvSubmitOrder.setClickable(true);
                tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                alertDialog.dismiss();
                break;
            case R.id.tv_submitOrder://提交
                // Once an order id exists, the order has already been placed, so a second tap
                // offers the order list instead of submitting again.
                if (!TextUtils.isEmpty(mOrderDetailId)) {
                    showAlertDialog();
                    mTextViewMsg.setText("已下单成功，是否到我的订单查看？");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ShopOrderActivity.this, MyOrderActivity.class);
                            intent.putExtra("position", 0);
                            startActivity(intent);
                            finish();
                        }
                    });
                    mButtonNO.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    break;
                }
                // Rush delivery needs an arrival time before anything else is checked.
                if ("1".equals(mRushSign) && TextUtils.isEmpty((mTvArrivalTime.getText().toString()))) {
                    ZCUtils.showMsg(this, "请选择送达时间");
                    break;
                }
                if (tvNoMsg.getVisibility() == View.VISIBLE && llAddressMsg.getVisibility() == View.GONE) {
                    ZCUtils.showMsg(this, "请先设置收货人地址");
                } else if ("1".equals(Constant.ORDER_SEND_MODE) && TextUtils.isEmpty(mSendModeId)) {
                    ZCUtils.showMsg(this, "请选择配送方式");
                } else {
                    // The button is disabled and greyed while submitting. Every path that abandons
                    // the submit must re-enable it, as the "no" handlers do.
                    tvSubmitOrder.setClickable(false);
                    tvSubmitOrder.setBackgroundColor(getResources().getColor(R.color.home_gray));
                    if (mShowPrice) {
                        // Only gifts that belong to a combination policy are considered for the
                        // gift string.
                        List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNamesBean = new ArrayList<>();
                        for (int j = 0; j < goodsNames.size(); j++) {
                            if (!TextUtils.isEmpty(goodsNames.get(j).getCompagePolicyId())) {
                                goodsNamesBean.add(goodsNames.get(j));
                            }
                        }
                        otherCompagePolicyIds = "";
                        for (int k = 0; k < goodsNamesBean.size(); k++) {
                            if (goodsNamesBean.get(k).isCheck()) {
                                // When there is more than one policy, a checked gift whose allowed
                                // num is above 1 sends the user-entered quantity. Otherwise it
                                // sends num itself. Each entry has the form detailId_goodsId_qty
                                // followed by a comma.
                                if (!policyGiftAdapter.isOnePolicy() && !TextUtils.isEmpty(goodsNamesBean.get(k).getCompagePolicyId()) && Mutils.string2int(goodsNamesBean.get(k).getNum()) > 1) {
                                    otherCompagePolicyIds += goodsNamesBean.get(k).getDetailId() + "_" + goodsNamesBean.get(k).getGoodsId()
                                            + "_" + goodsNamesBean.get(k).getInputNum() + ",";
                                } else {
                                    otherCompagePolicyIds += goodsNamesBean.get(k).getDetailId() + "_" + goodsNamesBean.get(k).getGoodsId()
                                            + "_" + goodsNamesBean.get(k).getNum() + ",";
                                }

                            }
                        }
                        // An empty string while gifts exist means none was checked, so the user
                        // must confirm before going on.
                        if (goodsNamesBean.size() > 0 && TextUtils.isEmpty(otherCompagePolicyIds)) {//有赠品未选择
                            showAlertDialog();
                            alertDialog.setCancelable(false);
                            mTextViewMsg.setText("赠品未选择，是否继续？");
                            mButtonOK.setText("继续");
                            mButtonOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    // Pre-pay data is uploaded only when the wallet flag is "1"
                                    // and there is more than one item, either from several cart
                                    // ids or from a quick order with several goods.
                                    // shoppingCartIds must not be null even for quick orders,
                                    // because it is checked first.
                                    if (!TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && (shoppingCartIds.size() > 1 || mQuickOrder && goodsBeanList.size() > 1)) {
                                        needPrePay = true;//需要上传预付信息
                                        getSimulateclientorderinfo();
                                    } else {
                                        getPayMethod();
                                    }
                                }
                            });
                            mButtonNO.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    tvSubmitOrder.setClickable(true);
                                    tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
                                }
                            });
                        } else {
                            if (!TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && (shoppingCartIds.size() > 1 || mQuickOrder && goodsBeanList.size() > 1)) {
                                needPrePay = true;//需要上传预付信息
                                getSimulateclientorderinfo();
                            } else {
                                getPayMethod();
                            }

                        }
                    } else {
                        // When prices are hidden, the gift and pay-method steps are skipped
                        // entirely.
                        exchange();
                    }
                }

                break;
        }
    }

    private void getInitView() {
        //获取系统时间
        Date now = new Date(System.currentTimeMillis());
        // Each field is formatted with a trailing space and then parsed as a number, so the year,
        // month, day and hour come out as plain ints taken from the current local time.
        int iStrYear = (int) Mutils.string2double(new SimpleDateFormat("yyyy ").format(now));//年
        int iStrMonth = (int) Mutils.string2double(new SimpleDateFormat("MM ").format(now));// 月份
        int iStrDay = (int) Mutils.string2double(new SimpleDateFormat("dd ").format(now));//日
        int iStrHour = (int) Mutils.string2double(new SimpleDateFormat("HH ").format(now));//时

        //当前日期
        Calendar selectedDate = Calendar.getInstance();
        //开始时间
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable time is the start of the next hour. Month is zero-based in
        // Calendar, so the parsed month is shifted down by one; for example 14:25 on the 3rd of
        // May gives 15:00 on the 3rd of May, index 4.
        startDate.set(iStrYear, iStrMonth - 1, iStrDay, iStrHour+1, 0);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31, 23, 0);
        //时间选择器
        mPvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String result = DateUtil.getDateToM(date) + ":00";
                // Both sides are date-time strings compared as text, which only orders correctly
                // while both use the same fixed-width layout. A choice equal to or earlier than
                // now is rejected with a toast and the field keeps its old value.
                if (result.compareTo(DateUtil.getDateTime(new Date())) > 0) {
                    mTvArrivalTime.setText(result);
                } else {
                    ToastUtil.showShortToast("不能选择过去时间");
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.home_orange))
                .setTextColorCenter(getResources().getColor(R.color.home_orange))// 设置选中项文字颜色
                .setTextColorOut(getResources().getColor(R.color.home_gray))// 设置没有被选中项的文字颜色.
                .setContentSize(21)//滚轮文字大小
                .setDate(selectedDate)// 时间设置
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)// 设置各列X轴偏移
                .setRangDate(startDate, endDate)
                .setDecorView(null)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();


    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        // Event names 0 and 1 are passed straight through to buySuccess. Name 2 closes this screen
        // only when it was opened as shop-car type 2 or from goods details.
        if (event.getName() == 0) {
            buySuccess(0);
        } else if (event.getName() == 1) {
            buySuccess(1);
        } else if (event.getName() == 2) {
            if (isShopCar == 2) {
                finish();
            }
            if (isFromeGoodsDetails == 1) {//从商品详情
                finish();
            }
        } else if (event.getName() == 3) {//使用新地址重新请求
            opentActivity();
        }
        // The event is sticky, so it would be delivered again to later subscribers unless it is
        // removed. This removes all sticky events, not just this one.
        EventBus.getDefault().removeAllStickyEvents();// 移除所有的 Sticky Event
    }

}
