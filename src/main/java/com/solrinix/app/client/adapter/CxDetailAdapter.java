/*
 * Lists the detail rows of a sales policy, one row per entry. Each row shows the two level bounds,
 * the given quantity, price type, price, goods name and remark. The list is supplied once in the
 * constructor and is never replaced in this class. getView reuses rows through a ViewHolder stored
 * in the view tag and reads each entry through getItem.
 */
package com.solrinix.app.client.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.client.bean.CXBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class CxDetailAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<CXBean.SalePoliceDetailEntity> salePoliceDetails;
    public CxDetailAdapter(Activity mActivity,List<CXBean.SalePoliceDetailEntity> salePoliceDetails){
        this.mActivity = mActivity;
        this.salePoliceDetails = salePoliceDetails;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        if(salePoliceDetails!=null){
            return salePoliceDetails.size();
        }else{
            return 0;
        }
    }

    @Override
    public CXBean.SalePoliceDetailEntity getItem(int position) {
        return salePoliceDetails.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * The lint warning is silenced because the row is inflated with a null parent.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View converview, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // New rows are inflated and their child views are cached in the tag; recycled rows reuse
        // the cached holder.
        if (converview == null) {
            viewHolder = new ViewHolder();
            converview = LayoutInflater.from(mActivity).inflate(R.layout.item_cxdetatil, null);
            viewHolder.floorLevelTv = converview.findViewById(R.id.tv_floor_level);
            viewHolder.upLevelTv  = converview.findViewById(R.id.tv_up_level);
            viewHolder.giveNumTv = converview.findViewById(R.id.tv_give_num);
            viewHolder.priceTypeTv = converview.findViewById(R.id.tv_price_type);
            viewHolder.priceTv = converview.findViewById(R.id.tv_price);
            viewHolder.goodNameTv = converview.findViewById(R.id.tv_good_name);
            viewHolder.remarkTv = converview.findViewById(R.id.tv_remark);
            converview.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converview.getTag();
        }
        CXBean.SalePoliceDetailEntity cxBean = getItem(position);
        viewHolder.floorLevelTv.setText(cxBean.getNum1());
        viewHolder.upLevelTv.setText(cxBean.getNum2());
        viewHolder.giveNumTv.setText(cxBean.getNum());
        // An empty or null price type is shown as "无". Since both branches set text, a recycled
        // row never keeps the value of the entry it showed before.
        if (TextUtils.isEmpty(cxBean.getPriceType())) {
            viewHolder.priceTypeTv.setText("无");
        } else {
            viewHolder.priceTypeTv.setText(cxBean.getPriceType());
        }
        viewHolder.priceTv.setText(cxBean.getPrice());
        viewHolder.goodNameTv.setText(cxBean.getGoodsName());
        // The remark follows the same rule and falls back to "无".
        if (TextUtils.isEmpty(cxBean.getRemark())) {
            viewHolder.remarkTv.setText("无");
        } else {
            viewHolder.remarkTv.setText(cxBean.getRemark());
        }
        return converview;
    }
    static class ViewHolder {
        TextView floorLevelTv;
        TextView upLevelTv;
        TextView giveNumTv;
        TextView priceTypeTv;
        TextView priceTv;
        TextView goodNameTv;
        TextView remarkTv;
    }
}
