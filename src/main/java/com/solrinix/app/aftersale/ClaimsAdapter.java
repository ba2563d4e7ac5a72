/*
 * Binds a list of claim records to list rows, inflating one item_claims row per record and filling
 * its nine text views from the record's getters. Each row keeps a view holder as its tag, so the
 * child views are looked up only when a row is first inflated.
 */
package com.solrinix.app.aftersale;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.ClaimsBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ClaimsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ClaimsBackBean.ClaimsBean> claimsList;

    public ClaimsAdapter(Activity activity, List<ClaimsBackBean.ClaimsBean> claimsList) {
        this.mInflater = LayoutInflater.from(activity);
        this.claimsList = claimsList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getItem is never
        // reached while the list is null.
        return claimsList != null ? claimsList.size() : 0;
    }

    @Override
    public ClaimsBackBean.ClaimsBean getItem(int i) {
        return claimsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell records apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder = null;
        // When there is no recycled row, a fresh row is inflated and its child views are cached in
        // a new holder. Otherwise the holder saved on the recycled row is reused.
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = mInflater.inflate(R.layout.item_claims, null);
            holder.tvQualityInspector = (TextView) rowView.findViewById(R.id.tv_qualityInspector);
            holder.tvGoodsName = (TextView) rowView.findViewById(R.id.tv_good);
            holder.tvTireCode = (TextView) rowView.findViewById(R.id.tv_tireCode);
            holder.tvBatch = (TextView) rowView.findViewById(R.id.tv_batch);
            holder.tvSymPtom = (TextView) rowView.findViewById(R.id.tv_symPtom);
            holder.tvIdentityResult = (TextView) rowView.findViewById(R.id.tv_identityResult);
            holder.tvState = (TextView) rowView.findViewById(R.id.tv_state);
            holder.batchNumber= (TextView) rowView.findViewById(R.id.tv_batchNumber);
            holder.tvDate= (TextView) rowView.findViewById(R.id.tv_date);

            // Storing the holder as the tag is what lets the else branch get it back when the list
            // view hands this row in again as convertView.
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        // All nine fields are set on every call, so a recycled row keeps no text from the record
        // it showed before.
        ClaimsBackBean.ClaimsBean claimsBean = getItem(position);
        holder.tvQualityInspector.setText(claimsBean.getComPersonnelName());
        holder.tvGoodsName.setText(claimsBean.getGoodsName());
        holder.tvTireCode.setText(claimsBean.getTyreNum());
        holder.tvBatch.setText(claimsBean.getOldBatchName());
        holder.tvSymPtom.setText(claimsBean.getPathogenyName());
        holder.tvIdentityResult.setText(claimsBean.getJudgeResultName());
        holder.tvState.setText(claimsBean.getDealState());
        holder.batchNumber.setText(claimsBean.getOldBatchNum());
        holder.tvDate.setText(claimsBean.getDates());
        return rowView;
    }

    public static class ViewHolder {
        private TextView tvQualityInspector;
        private TextView tvGoodsName;
        private TextView tvTireCode;
        private TextView tvBatch;
        private TextView tvSymPtom;
        private TextView tvIdentityResult;
        private TextView tvState;
        private TextView batchNumber;
        private TextView tvDate;
    }
}
