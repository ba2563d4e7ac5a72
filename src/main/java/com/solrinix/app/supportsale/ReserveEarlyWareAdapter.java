/*
 * Renders stock-alarm rows from the list that the activity owns and fills, so the activity's
 * notifyDataSetChanged after clearing or appending is what refreshes the rows. getView reuses row
 * views through a ViewHolder stored in each view's tag. For each row it writes the texts, then
 * shows or hides the company, warehouse and storage sections according to the row's set value.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.ReserveEarlyWareBean;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 库存预警的Adapter
 */

public class ReserveEarlyWareAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * The same list instance the activity clears and appends to; the constructor stores the
     * reference without copying it.
     */
    private List<ReserveEarlyWareBean.WareBean> reserveEarlyWareList;

    public ReserveEarlyWareAdapter(Activity activity, List<ReserveEarlyWareBean.WareBean> reserveEarlyWareList) {
        mActivity = activity;
        this.reserveEarlyWareList = reserveEarlyWareList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        if (reserveEarlyWareList != null) {
            return reserveEarlyWareList.size();
        }else {
            return 0;
        }
    }

    @Override
    public ReserveEarlyWareBean.WareBean getItem(int position) {
        return reserveEarlyWareList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated and their child views looked up only when no recycled view is passed
        // in; otherwise the holder is read back from the view's tag.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_reserveearlyware, null);
            viewHolder.tvComName = convertView.findViewById(R.id.tv_comName);
            viewHolder.tvGoodsName = convertView.findViewById(R.id.tv_goodsName);
            viewHolder.tvNum = convertView.findViewById(R.id.tv_goodsNum);
            viewHolder.tvUpperlimit = convertView.findViewById(R.id.tv_goodsNumTop);
            viewHolder.tvLowerlimit = convertView.findViewById(R.id.tv_goodsNumBottom);
            viewHolder.tvAlarmInfo = convertView.findViewById(R.id.tv_wareNum);
            viewHolder.llCompany =  convertView.findViewById(R.id.ll_company);
            viewHolder.llDepot =  convertView.findViewById(R.id.ll_depot);
            viewHolder.ll_comStorage =  convertView.findViewById(R.id.ll_comStorage);
            viewHolder.tv_comStorage =  convertView.findViewById(R.id.tv_comStorage);
            viewHolder.tvDepotName =  convertView.findViewById(R.id.tv_depotName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ReserveEarlyWareBean.WareBean wareBean = getItem(position);
        viewHolder.tvComName.setText(wareBean.getComName());
        viewHolder.tvGoodsName.setText(wareBean.getGoodsName());
        viewHolder.tvNum.setText(wareBean.getNum());
        viewHolder.tvUpperlimit.setText(wareBean.getUpperlimit());
        viewHolder.tvLowerlimit.setText(wareBean.getLowerlimit());
        viewHolder.tvAlarmInfo.setText(wareBean.getAlarmInfo());
        viewHolder.tvDepotName.setText(wareBean.getComWarehouseName());
        //货位
        viewHolder.tv_comStorage.setText(wareBean.getComStorage());
        //0不显示（不分公司维度）  1公司 2仓库 3公司+仓库 4公司 仓库 货位
        if (wareBean.getSet() == 0) {
            viewHolder.llCompany.setVisibility(View.GONE);
            viewHolder.llDepot.setVisibility(View.GONE);
        } else if (wareBean.getSet() == 1) {
            viewHolder.llCompany.setVisibility(View.VISIBLE);
            viewHolder.llDepot.setVisibility(View.GONE);
            viewHolder.ll_comStorage.setVisibility(View.GONE);
        } else if (wareBean.getSet() == 2) {
            viewHolder.llCompany.setVisibility(View.GONE);
            viewHolder.ll_comStorage.setVisibility(View.GONE);
            viewHolder.llDepot.setVisibility(View.VISIBLE);
        } else if (wareBean.getSet() == 3) {
            viewHolder.llDepot.setVisibility(View.VISIBLE);
            viewHolder.llCompany.setVisibility(View.VISIBLE);
            viewHolder.ll_comStorage.setVisibility(View.GONE);
        } else if (wareBean.getSet() == 4) {
            viewHolder.llDepot.setVisibility(View.VISIBLE);
            viewHolder.llCompany.setVisibility(View.VISIBLE);
            viewHolder.ll_comStorage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llCompany.setVisibility(View.GONE);
            viewHolder.llDepot.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches a row's looked-up views, so a recycled row is refilled without calling findViewById
     * again.
     */
    static class ViewHolder {
        TextView tvComName;
        AdaptableTextView tvGoodsName;
        TextView tvNum;
        TextView tvUpperlimit;
        TextView tvLowerlimit;
        TextView tvAlarmInfo;
        LinearLayout llCompany;
        LinearLayout llDepot;
        LinearLayout ll_comStorage;
        TextView tv_comStorage;
        TextView tvDepotName;

    }
}
