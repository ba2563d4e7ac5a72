/*
 * Feeds a ListView with one row per target detail: target value, finished value, completion
 * percentage and a single label column. type picks between the quantity fields and the money
 * fields, and TaskType, taken whole, picks which bean getter fills the label. Both are fixed at
 * construction and read again on every getView call. Rows are recycled through a ViewHolder kept
 * in each view's tag.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.SimpleLvAdapterBean;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * TaskType is compared here as one whole string against each label name and is never split.
 */
public class NoScrollLvAdapter3 extends BaseAdapter {
    private final String type;
    private LayoutInflater mInflater;
    private Context context;
    private final String TaskType;

    private ArrayList<SimpleLvAdapterBean.DataBean.DetailsBean> list;

    public NoScrollLvAdapter3(Context context, ArrayList<SimpleLvAdapterBean.DataBean.DetailsBean> list, String type, String TaskType) {
        this.context = context;
        this.list = list;
        Log.e("--------", "NoScrollLvAdapter1:context " + context);
        mInflater = LayoutInflater.from(context);
        this.TaskType = TaskType;
        this.type = type;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list shows no rows.
        return list.size();
    }

    @Override
    public SimpleLvAdapterBean.DataBean.DetailsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (list != null) {
            return list.get(position).hashCode();
        }
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflation and view lookup happen only for a new row; a recycled row reuses the holder
        // read back from its tag.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.lv_saletasksimple_item, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Exact-match check on type; if neither pair matches, the three number fields are left
        // untouched, so a recycled row keeps its old figures.
        if ("数量+部门+类型".equals(type) || "数量+职员+类型".equals(type)) {
            holder.txt_saletarget.setText(list.get(position).getNum());
            holder.txt_salefinsh.setText(list.get(position).getNum4Finish());
            // The rate is finished over target: 30 finished of 40 gives 0.75, printed as 75.00%. A
            // zero target yields Infinity or NaN from the double division rather than an
            // exception.
            Double v = Mutils.string2double(list.get(position).getNum4Finish()) / Mutils.string2double(list.get(position).getNum());
            // The 0.00 pattern fixes the output at two decimal places.
            DecimalFormat df = new DecimalFormat("0.00");
            holder.completion_rate.setText(df.format(v * 100) + "%");
        } else if ("销售金额+部门+类型".equals(type) || "销售金额+职员+类型".equals(type)) {
            // The sales-amount variants show the money target and finished money, and their rate.
            holder.txt_saletarget.setText(list.get(position).getMoney());
            holder.txt_salefinsh.setText(list.get(position).getMoney4Finish());
            Double v = Mutils.string2double(list.get(position).getMoney4Finish()) / Mutils.string2double(list.get(position).getMoney());
            DecimalFormat df = new DecimalFormat("0.00");
            holder.completion_rate.setText(df.format(v * 100) + "%");
        }

        // Each label name selects one getter, and 商品类型 reads getTagName just as 品牌 does. For any
        // other TaskType txt_saletype is not set, so a recycled row keeps the previous item's
        // label.
        if ("品牌".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(position).getTagName());
        } else if ("分类".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(position).getClassName());
        } else if ("口寸".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(position).getMouthSizeName());
        } else if ("规格".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(position).getStandardName());
        } else if ("商品类型".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(position).getTagName());
        } else if ("商品扩展1".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(position).getExtend1Name());
        } else if ("商品扩展2".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(position).getExtend2Name());
        } else if ("商品扩展3".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(position).getExtend3Name());
        } else if ("商品扩展4".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(position).getExtend4Name());
        } else if ("商品扩展5".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(position).getExtend5Name());
        }


        return convertView;
    }

    /**
     * Holds the four TextViews of a row so each bind skips findViewById.
     */
    public class ViewHolder {
        TextView txt_saletype, txt_saletarget, txt_salefinsh, completion_rate;
        View view;

        ViewHolder(View view) {
            this.view = view;
            txt_saletype = (TextView) view.findViewById(R.id.txt_saletype);
            txt_saletarget = (TextView) view.findViewById(R.id.txt_saletarget);
            txt_salefinsh = (TextView) view.findViewById(R.id.txt_salefinsh);
            completion_rate = (TextView) view.findViewById(R.id.completion_rate);
        }
    }
}
