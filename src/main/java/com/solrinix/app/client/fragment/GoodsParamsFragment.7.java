package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.SaleDetailActivity;
import com.solrinix.app.client.adapter.StoreOutAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class GoodsParamsFragment extends BaseFragment implements View.OnClickListener {
    private int mMaxNum=0;
    private int mMinNum=0;
    private String mPromotionId="";
    private String from;
    private List<ComWarehouseBean.ResultBean> localDatas=new ArrayList<>();
    private List<ComWarehouseBean.ResultBean> outDatas=new ArrayList<>();
    private boolean canEditLocal=true;

    private boolean localSelect=true;
    private LinearLayout ll_local_left;
    private TextView tv_goodsNum_new;
    private TextView tv_addAmount_new;
    private TextView tv_subtractAmount_new;
    private TextView tv_pingjia_all;
    int defaultSelect=-1;
    private boolean isFirst=false;
    private LinearLayout ll_new_store_out;
    private StoreOutAdapter storeOutAdapter;
    private FragmentInteraction listterner;
    private int localSelectPosition;
    private String userLeaveNum;
    private int limit;
    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()){
            return;
        }
        switch (v.getId()){

            case R.id.ll_local_left:
                // Returning to the local warehouse is handled here when no outside-warehouse row
                // can be used: the list is hidden, empty, or has no selected row. If no row is
                // selected and local is off, local is checked again and both counters reset to 0.
                // Otherwise the click does nothing.
                if (ll_new_store_out.getVisibility()==View.GONE||outDatas.size()<=0||storeOutAdapter.getCurrentSelect()==-1){
                    if (storeOutAdapter.getCurrentSelect()==-1&&!localSelect){
                        localSelect=true;
                        canEditLocal=true;
                        iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                        tv_goodsNum_new.setText("0");
                        tv_order_num.setText("0");
                        listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(),0,localSelect);
                    }
                    return;
                }
                String s = tv_order_num.getText().toString();
                if (localSelect){
                    String goodsNum = outDatas.get(storeOutAdapter.getCurrentSelect()).getGoodsNum();
                    String inputNum = outDatas.get(storeOutAdapter.getCurrentSelect()).getInputNum();
                    // The quantity in tv_order_num can only move to the selected outside row if
                    // that row's goodsNum covers it and the row already has an input quantity
                    // above 0. If not, the local checkbox stays on.
                    if ((string2int(goodsNum)<string2int(s))||string2int(inputNum)<=0){
                        return;
                    }
                    // localSelect was already checked to be true above, so this branch always runs
                    // and the toast in the else branch is never reached.
                    if (localSelect){
                        localSelect=false;
                        iv_local_check.setBackgroundResource(R.drawable.checkbox_normal_yellow);
                        tv_goodsNum_new.setText("0");
                        // Unchecking local moves the whole order quantity onto the selected
                        // outside row. The local counter becomes 0 and local editing is locked
                        // until local is chosen again.
                        ComWarehouseBean.ResultBean resultBean = outDatas.get(storeOutAdapter.getCurrentSelect());
                        resultBean.setInputNum(""+string2int(s));
                        canEditLocal=false;
                        storeOutAdapter.notifyItemChanged(storeOutAdapter.getCurrentSelect());
                        listterner.setMoveoutComeWarehouseId(outDatas.get(storeOutAdapter.getCurrentSelect()).getId(),string2int(outDatas.get(storeOutAdapter.getCurrentSelect()).getInputNum()),localSelect);
                    }else {
                        ToastUtil.showShortToast("\u6240\u9009\u5916\u5730\u4ed3\u5e93\u5b58\u4e0d\u8db3");
                        return;
                    }
                }else {
                    // Rechecking local gives localNum back to the local counter and takes it off
                    // the outside row. For example, an order of 7 with localNum 5 leaves an input
                    // of 2 on that row.
                    localSelect=true;
                    canEditLocal=true;
                    iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                    tv_goodsNum_new.setText(""+localNum);
                    ComWarehouseBean.ResultBean resultBean = outDatas.get(storeOutAdapter.getCurrentSelect());
                    resultBean.setInputNum(""+(string2int(s)-localNum));
                    storeOutAdapter.notifyItemChanged(storeOutAdapter.getCurrentSelect());

                    listterner.setMoveoutComeWarehouseId(outDatas.get(storeOutAdapter.getCurrentSelect()).getId(),string2int(outDatas.get(storeOutAdapter.getCurrentSelect()).getInputNum()),localSelect);

                }
             break;
            case R.id.tv_subtractAmount_new:
                if (!canEditLocal){
                    return;
                }
                // The local counter never drops below 0. Lowering it also hides the
                // outside-warehouse list, so the order returns to local stock only.
                if (string2int(tv_goodsNum_new.getText().toString()) <= 0) {
                    ToastUtil.showShortToast("\u4e0d\u80fd\u518d\u51cf\u5c11\u4e86");
                    return;
                }
                if (ll_new_store_out.getVisibility()==View.VISIBLE){
                    ll_new_store_out.setVisibility(View.GONE);
                }
                tv_goodsNum_new.setText((string2int(tv_goodsNum_new.getText().toString()) - 1) + "");
                // On this path the order quantity is kept equal to the local counter, so the same
                // value is reported to the listener and used in the price estimate.
                tv_order_num.setText(tv_goodsNum_new.getText().toString());
                listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(),string2int(tv_order_num.getText().toString()),localSelect);
                currentNum=tv_order_num.getText().toString();
                initEstimatedPrice();
                break;
            case R.id.tv_addAmount_new:
                if (!canEditLocal){
                    return;
                }
                // Once the local counter reaches localNum, a further add only asks whether to
                // order from an outside warehouse. If there are no outside rows, a toast is shown
                // and the counter stays as it is.
                if (string2int(tv_goodsNum_new.getText().toString())>=localNum){// 本地仓库存已达上限
                    if (outDatas.size()<=0){
                        ToastUtil.showShortToast("\u5e93\u5b58\u4e0d\u8db3");
                        return;
                    }
                    showAlertDialog();
                     alertDialog.setCancelable(false);
                    mTextViewMsg.setText("\u672c\u5730\u4ed3\u5e93\u5b58\u4e0d\u8db3\uff0c\u662f\u5426\u7ee7\u7eed\u4ece\u5916\u5730\u4ed3\u4e0b\u5355\uff1f\u5982\u7ee7\u7eed\u4ece\u5916\u5730\u4ed3\u4e0b\u5355\uff0c\u9700\u8c03\u62e8\u81f3\u672c\u5730\uff0c\u53ef\u80fd\u65e0\u6cd5\u53ca\u65f6\u9001\u8fbe\u3002");
                    mButtonNO.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            // isFirst being set means the dialog opened without a local choice by
                            // the user. Declining in that case closes the whole screen instead of
                            // just the dialog.
                            if (isFirst){
                                isFirst=false;
                                getActivity().finish();
                            }
                        }
                    });
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isFirst){
                                isFirst=false;
                            }
                            // Picks the first outside row with at least 1 item in stock and sets
                            // its input to 1. The order then becomes localNum + 1, for example 5 +
                            // 1 = 6, and local editing is locked.
                            defaultSelect=-1;
                            for (int i = 0; i < outDatas.size(); i++) {
                                String goodsNum = outDatas.get(i).getGoodsNum();
                                if (1<=string2int(goodsNum)){
                                    defaultSelect=i;
                                    ComWarehouseBean.ResultBean resultBean = outDatas.get(defaultSelect);
                                    resultBean.setInputNum((1) + "");
                                    storeOutAdapter.setCurrentSelect(defaultSelect);
                                    canEditLocal=false;

                                    tv_order_num.setText(""+(localNum+string2int(outDatas.get(defaultSelect).getInputNum())));
                                    listterner.setMoveoutComeWarehouseId(outDatas.get(defaultSelect).getId(),string2int(outDatas.get(defaultSelect).getInputNum()),localSelect);
                                    currentNum=tv_order_num.getText().toString();
                                    initEstimatedPrice();
                                    break;

                                }
                            }
                            // These steps run even when no row has stock. The list is then shown
                            // with selection -1 and a stock-shortage toast follows.
                            ll_new_store_out.setVisibility(View.VISIBLE);
                            storeOutAdapter.setCurrentSelect(defaultSelect);
                            storeOutAdapter.notifyDataSetChanged();
                            alertDialog.dismiss();
                            if (defaultSelect==-1){
                                ToastUtil.showShortToast("\u5e93\u5b58\u4e0d\u8db3");
                                return;
                            }
                        }
                    });
                    return;
                }
                tv_goodsNum_new.setText((string2int(tv_goodsNum_new.getText().toString()) + 1) + "");
                tv_order_num.setText(tv_goodsNum_new.getText().toString());
                listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(),string2int(tv_order_num.getText().toString()),localSelect);
                currentNum=tv_order_num.getText().toString();
                initEstimatedPrice();
                break;
            case R.id.btn_alert_ok:
                // The OK button either closes only this screen or finishes every activity. The
                // choice depends on the exact message text shown in the dialog, so that literal
                // must match the text set when the dialog was raised.
                if (mTextViewMsg.getText().toString().equals("\u5f53\u524d\u5546\u54c1\u4e0d\u662f\u9650\u65f6\u5546\u54c1,\u8bf7\u8fd4\u56de\u5237\u65b0\u91cd\u8bd5")){
                    alertDialog.dismiss();
                    getActivity().finish();
                }else {
                    alertDialog.dismiss();
                    activityManager.finishAllActivity();
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.tv_pingjia_all:
                ((GoodsDetailFragmentActivity) getActivity()).showPingjia();
                break;
            case R.id.et_goodsNum:
                // -2 is passed to editNum on purpose. Its meaning is defined inside editNum.
                editNum(-2);
                break;
            case R.id.llBatchSelect:
                listterner.showAddWindow();
                break;
            // 选择和点击促销详情
            case R.id.iv_more:
            case R.id.ll_sale:

                Intent salesIntent = new Intent(mActivity, SaleDetailActivity.class);
                salesIntent.putExtra("id",mPromotionId);
                salesIntent.putExtra("source","");
                salesIntent.putExtra("sourceDetail","\u4fc3\u9500");
                mActivity.startActivity(salesIntent);

                break;

            case R.id.tv_addAmount:
                // When from is empty, the add button has no limits. The value "123" marks a
                // limited-time purchase: when limit is 1, the new quantity may not exceed mMaxNum
                // or the userLeaveNum still allowed to this user.
                if (TextUtils.isEmpty(from)){

                }else if (from.equals("123")){
                    if (limit==1&&mMaxNum<(string2int(etGoodsNum.getText().toString())+1)){
                        ToastUtil.showShortToast("\u62a2\u8d2d\u4e0d\u80fd\u8d85\u8fc7\u6700\u5927\u9650\u8d2d\u6570\u91cf"+mMaxNum);
                        return;
                    }
                    else if (limit==1&&string2int(userLeaveNum) < (string2int(etGoodsNum.getText().toString()) + 1)){
                        ToastUtil.showShortToast("\u8d85\u8fc7\u6700\u5927\u53ef\u62a2\u8d2d\u6570\u91cf"+userLeaveNum);
                        return;
                    }

                }
                etGoodsNum.setText((string2int(etGoodsNum.getText().toString()) + 1) + "");
                // The minus button is turned back on once the quantity reaches 2 or more, since it
                // can then drop by one and stay at least 1.
                if(string2int(etGoodsNum.getText().toString())>=2){

                    tvSubtract.setClickable(true);
                    tvSubtract.setTextColor(getResources().getColor(R.color.black));
                }
                currentNum=etGoodsNum.getText().toString();
                initEstimatedPrice();
                break;
            case R.id.tv_subtractAmount:
                // 限时抢购时的数量
                if (TextUtils.isEmpty(from)){

                }else if (from.equals("123")){
                    // In a limited-time purchase with limit 1, the quantity may not go below
                    // mMinNum. In every case it never goes below 1.
                    if (limit==1&&mMinNum>(string2int(etGoodsNum.getText().toString())-1)){
                        ToastUtil.showShortToast("\u62a2\u8d2d\u4e0d\u80fd\u5c0f\u4e8e\u9650\u8d2d\u6700\u5c0f\u6570\u91cf"+mMinNum);
                        return;
                    }
                }
                if (string2int(etGoodsNum.getText().toString()) <= 1) {

                    return;
                }
                etGoodsNum.setText((string2int(etGoodsNum.getText().toString()) - 1) + "");
                // The minus button is greyed out at 1 only in the limited-time flow. In other
                // flows it stays clickable, and the check above stops the quantity from going
                // lower.
                if ( !TextUtils.isEmpty(from)&&from.equals("123")&&string2int(etGoodsNum.getText().toString())==1 ) {
                    tvSubtract.setClickable(false);
                    tvSubtract.setTextColor(getResources().getColor(R.color.content_bg));
                }
                currentNum=etGoodsNum.getText().toString();
                initEstimatedPrice();
                break;
            default:
                break;
        }
    }

    TextView tvSubtract,etGoodsNum;
    private int localNum;
    private TextView tv_order_num;
    private ImageView iv_local_check;
    private String currentNum;

    /**
     * Callbacks that the host activity uses to receive price, limit, promotion, warehouse and
     * quantity state from this fragment.
     */
    public interface FragmentInteraction {
        void process(String memberPrice, String buyTipLast, String goodsNum,
                     String id, String activityPriceText, String activityTip,String name, boolean freeShipping,
                     String userLevel,String currentAmount);

        void setLimit(int limit);
        void setFavoutableOne(String str,String str1);

        void setPromotionId(String promotionId);

        void setInputNum(int num);

        void setGoodsBatchSort(String isGoodsBatchSort);

        void setPrice(String price);

        void setlimitClientSalesPolicyPriceSign(String appPriceText, String unrealizedPriceText, String maxCumulativeBuyText);

        /**
         * Reports the chosen warehouse id and the quantity taken from it. isSelect is true when
         * the local warehouse is the active source.
         */
        void setMoveoutComeWarehouseId(String id, int num, boolean isSelect);

        void setPolicyGoodsBatchSort(List<GoodsBean.GoodsBatchSortsBean> datas);

        void setOrderNum(String num);

        void setStoreStatus(String status);

        void showAddWindow();
    }

}
