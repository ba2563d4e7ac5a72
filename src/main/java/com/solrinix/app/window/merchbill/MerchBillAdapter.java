/*
 * Binds each goods line of a bill to one row of item_merch_bill: it shows the name and bought
 * quantity, plus optional rows for the incoming warehouse, the batch sort and a gift promotion.
 * Whether each optional row appears depends on the global Constant.SHOWCOMEWAREHOUSE flag and on
 * fields of the item.
 */
package com.solrinix.app.window.merchbill;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class MerchBillAdapter extends BaseQuickAdapter<GoodsBean.GoodBean, BaseViewHolder> {
    public MerchBillAdapter(@Nullable List<GoodsBean.GoodBean> data) {
        super(R.layout.item_merch_bill, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsBean.GoodBean item) {
        helper.setText(R.id.item_tvName, item.getGoodsName());
        // Appending an empty string passes text, so the int count is not taken as a string
        // resource id by the setText overload that accepts @StringRes.
        helper.setText(R.id.item_tvGoodsNmuber, item.getBuyNumber()+"");

        LinearLayout llHouseBatch = helper.getView(R.id.ll_house_batch);
        LinearLayout llMoveoutComeWarehouse = helper.getView(R.id.ll_moveoutComeWarehouseId);//入库仓库
        TextView tvMoveoutComeWarehouse = helper.getView(R.id.item_moveoutComeWarehouseId);//入库仓库
        LinearLayout llGoodsBatch = helper.getView(R.id.ll_goodsBatch);//批次类型
        TextView tvGoodsBatch = helper.getView(R.id.item_goodsBatch);//批次类型
        LinearLayout llCx = helper.getView(R.id.ll_cx);//促销
        TextView tv_gift = helper.getView(R.id.tv_gift);//促销

        // The outer warehouse/batch container is shown when the flag is "1" or the item has batch
        // sorts. For example, flag "0" with a null or empty batch list hides the whole block.
        boolean isBatch = false;
        if("1".equals(Constant.SHOWCOMEWAREHOUSE)){//1是显示
            isBatch = true;
        }else {//批次
            if(item.getGoodsBatchSorts()!=null && item.getGoodsBatchSorts().size()>0){
                isBatch = true;
            }
        }
        if(isBatch){
            llHouseBatch.setVisibility(View.VISIBLE);
        }else {
            llHouseBatch.setVisibility(View.GONE);
        }

        // A null or empty flag hides the warehouse row, and only the exact value "1" shows it with
        // the item's warehouse name.
        if(!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE)){
            if(Constant.SHOWCOMEWAREHOUSE.equals("1")){//入库仓
                llMoveoutComeWarehouse.setVisibility(View.VISIBLE);
                tvMoveoutComeWarehouse.setText(item.getMoveoutComeWarehouseName());
            }else {
                llMoveoutComeWarehouse.setVisibility(View.GONE);
            }
        }else {
            llMoveoutComeWarehouse.setVisibility(View.GONE);
        }
        // The batch row's visibility is decided by the batch-sort list, but its text comes from
        // the single getGoodsBatchSort value.
        if(item.getGoodsBatchSorts()!=null && item.getGoodsBatchSorts().size()>0){
            llGoodsBatch.setVisibility(View.VISIBLE);
            tvGoodsBatch.setText(item.getGoodsBatchSort());
        }else {
            llGoodsBatch.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getGiftId())){//优惠促销
            llCx.setVisibility(View.VISIBLE);
            // The unit falls back to "件" when the gift unit is empty, so a gift numbered 2 with no
            // unit reads as its name, three spaces, then "2件".
            String unitName = "件";
            if(!TextUtils.isEmpty(item.getGiftUnit())){
                unitName = item.getGiftUnit();
            }
            tv_gift.setText(item.getGiftName()+"   "+item.getGiftNum()+unitName);
        }else {
            llCx.setVisibility(View.GONE);
        }
    }
}
