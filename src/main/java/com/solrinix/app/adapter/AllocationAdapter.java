/*
 * Lists allocation records. Each row shows the receiving company and department, the date, the
 * number, an optional remark and a confirm button, with the record's detail lines in a nested
 * NoScrollListView. Row views are recycled through a ViewHolder kept in the view tag, so every
 * bind resets each state it sets. The button only reports its position to OnItemEnterClick.
 * setAffirmSign changes a record's confirmed state and redraws the button.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solrinix.app.bean.AllocationBean;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class AllocationAdapter extends BaseAdapter {

    /**
     * Held by reference from the constructor. If it is null, getCount reports 0 rows.
     */
    private List<AllocationBean.ResultBean> reserveList;

    private Context mActivity;

    public AllocationAdapter(Context activity, List<AllocationBean.ResultBean> reserveList) {
        this.mActivity = activity;
        this.reserveList = reserveList;
    }

    @Override
    public int getCount() {
        if (reserveList != null){
            return reserveList.size();
        }
        return 0;
    }

    @Override
    public AllocationBean.ResultBean getItem(int position) {
        return reserveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, whatever its position.
        return 0;
    }

    static class ViewHolder {
        public TextView tv_shop_com, tv_shop_data,tv_shop_number, txt_beizhu;
        public AdaptableTextView tv_shop_dep;
        public Button btn_maketrue;
        public NoScrollListView noscrolistview;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated only when there is no view to reuse. Otherwise the holder stored in
        // the view's tag supplies the child views without calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_allocation_query, null);
            holder.tv_shop_com = convertView.findViewById(R.id.tv_shop_com);
            holder.btn_maketrue = convertView.findViewById(R.id.btn_maketrue);
            holder.tv_shop_dep = convertView.findViewById(R.id.tv_shop_dep);
            holder.tv_shop_data = convertView.findViewById(R.id.tv_shop_data);
            holder.tv_shop_number = convertView.findViewById(R.id.tv_shop_number);
            holder.txt_beizhu = convertView.findViewById(R.id.txt_beizhu);
            holder.noscrolistview = convertView.findViewById(R.id.noscrolistview);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        AllocationBean.ResultBean mBean = reserveList.get(position);
        holder.tv_shop_com.setText(mBean.getMoveinComName());
        holder.tv_shop_dep.setText(mBean.getMoveinDepName());
        holder.tv_shop_data.setText(mBean.getMoveDates());
        holder.tv_shop_number.setText(mBean.getNumber());
        // Both branches set visibility, because a recycled view may still be showing the previous
        // record's remark.
        if (!TextUtils.isEmpty(mBean.getRemark())){
            holder.txt_beizhu.setVisibility(View.VISIBLE);
            holder.txt_beizhu.setText(mBean.getRemark());
        }else {
            holder.txt_beizhu.setVisibility(View.GONE);
        }
        // Only affirm sign 1 shows the confirmed text "已确认" and its style; any other value,
        // including 0, shows "确认". Both branches set the background, text and color, so a recycled
        // button is fully reset.
        if (mBean.getAffirmSign() == 1){
            holder.btn_maketrue.setBackgroundResource(R.drawable.cancel_pressed);
            holder.btn_maketrue.setText("已确认");
            holder.btn_maketrue.setTextColor(mActivity.getResources().getColor(R.color.calx));
        }else {
            holder.btn_maketrue.setBackgroundResource(R.drawable.confirm_pressed);
            holder.btn_maketrue.setText("确认");
            holder.btn_maketrue.setTextColor(mActivity.getResources().getColor(com.just.agentweb.R.color.white));
        }
        // A new nested adapter is created on every bind, so the detail list always matches the
        // record now at this position.
        NoScrollLvAllocationAdapter mAllocationAdapter = new NoScrollLvAllocationAdapter(mActivity,mBean.getMoveDetails());
        holder.noscrolistview.setAdapter(mAllocationAdapter);
        // Set again on every bind, replacing the listener of a recycled view, so the reported
        // position is the current one. Taps do nothing while no OnItemEnterClick is set.
        holder.btn_maketrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemEnterClick != null) {
                    mOnItemEnterClick.onEnterClick(view, position);
                }
            }
        });
        return convertView;

    }

    /**
     * Writes the sign into the record and redraws, which reruns the button styling in getView.
     */
    public void setAffirmSign(int position, int confirm) {
        reserveList.get(position).setAffirmSign(confirm);
        notifyDataSetChanged();
    }

    public int getAffirmSign(int position){
        return reserveList.get(position).getAffirmSign();
    }

    OnItemEnterClick mOnItemEnterClick = null;

    public OnItemEnterClick getOnItemEnterClick() {
        return mOnItemEnterClick;
    }

    public void setOnItemEnterClick(OnItemEnterClick listener) {
        this.mOnItemEnterClick = listener;
    }

    public interface OnItemEnterClick {
        public void onEnterClick(View view, int position);
    }

}
