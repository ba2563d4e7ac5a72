/*
 * Feeds a ListView with one row per target detail, showing a target value, the finished value,
 * their completion percentage and up to three label columns. The constructor splits TaskType into
 * label names once, and getView passes those names to labelText for every row, which maps each
 * name to one getter of the detail bean. Which figures appear depends on type: the quantity
 * variants read getNum and getNum4Finish, and the sales-amount variants read getMoney and
 * getMoney4Finish. Rows are recycled through a ViewHolder stored in each view's tag.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
 * type selects which pair of figures a row shows, while TaskType holds the plus-separated label
 * names that become type1 to type3.
 */
public class NoScrollLvAdapter2 extends BaseAdapter {
    private final String type;
    private LayoutInflater mInflater;
    private Context context;
    private final String TaskType;

    private ArrayList<SimpleLvAdapterBean.DataBean.DetailsBean> list;
    /**
     * Label names for the first, second and third text columns; type3 stays null unless TaskType
     * splits into exactly three parts, and a null type3 hides the third column.
     */
    private String type1;
    private String type2;
    private String type3;

    public NoScrollLvAdapter2(Context context, ArrayList<SimpleLvAdapterBean.DataBean.DetailsBean> list, String type, String TaskType) {
        this.context = context;
        this.list = list;
        Log.e("--------", "NoScrollLvAdapter1:context " + context);
        mInflater = LayoutInflater.from(context);
        this.TaskType = TaskType;
        this.type = type;
        // split takes a regex, so the plus is escaped. TaskType must hold at least two parts, or
        // reading split[1] throws ArrayIndexOutOfBoundsException; for example "品牌+分类" fills type1
        // and type2 and leaves type3 null.
        String[] split = TaskType.split("\\+");
        type1 = split[0];
        type2 = split[1];
        // Only an exact count of three sets type3; with four or more parts it stays null and every
        // part after the second is ignored.
        if (split.length==3){
            type3 = split[2];
        }

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SimpleLvAdapterBean.DataBean.DetailsBean getItem(int position) {
        return list.get(position);
    }

    /**
     * The id is the item's hashCode, so it depends on how the bean computes that value.
     */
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
        // A row is inflated and its views looked up only when no recycled view is passed;
        // otherwise the holder saved in the tag is reused, which skips findViewById on every bind.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.lv_saletaskcomplelv_item5, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // type must equal one of these strings exactly; when it matches neither this pair nor the
        // sales-amount pair, no field is set, so a recycled row keeps what it showed before.
        if ("数量+部门+类型".equals(type) || "数量+职员+类型".equals(type)) {
            holder.txt_saletarget.setText(list.get(position).getNum());
            holder.txt_salefinsh.setText(list.get(position).getNum4Finish());
            // The rate is finished divided by target as doubles: a target of 2 with 3 finished
            // gives 1.5, shown as 150.00%. A zero target makes the division yield Infinity or NaN
            // instead of throwing.
            Double v = Mutils.string2double(list.get(position).getNum4Finish()) / Mutils.string2double(list.get(position).getNum());
            // The 0.00 pattern always prints two decimals, so 0.4567 times 100 appears as 45.67.
            DecimalFormat df = new DecimalFormat("0.00");
            holder.completion_rate.setText(df.format(v * 100) + "%");
            //type1
            // An unknown label is cleared rather than skipped, so a recycled row does not keep
            // the previous item's text.
            holder.txt_saletype.setText(labelText(list.get(position), type1));
            //type2
            holder.txt_saletype1.setText(labelText(list.get(position), type2));
            //type3
            if (!TextUtils.isEmpty(type3)) {
                // Visibility is set on every bind, so a recycled row gets the right state; GONE
                // removes the third column's space entirely.
                holder.txt_saletype2.setVisibility(View.VISIBLE);
                holder.txt_saletype2.setText(labelText(list.get(position), type3));
            } else {
                holder.txt_saletype2.setVisibility(View.GONE);
            }
        } else if ("销售金额+部门+类型".equals(type) || "销售金额+职员+类型".equals(type)) {
            // Same columns as the quantity branch, filled from the money fields instead.
            holder.txt_saletarget.setText(list.get(position).getMoney());
            holder.txt_salefinsh.setText(list.get(position).getMoney4Finish());
            Double v = Mutils.string2double(list.get(position).getMoney4Finish()) / Mutils.string2double(list.get(position).getMoney());
            DecimalFormat df = new DecimalFormat("0.00");
            holder.completion_rate.setText(df.format(v * 100) + "%");
            //type1
            holder.txt_saletype.setText(labelText(list.get(position), type1));
            //type2
            holder.txt_saletype1.setText(labelText(list.get(position), type2));
            //type3
            if (!TextUtils.isEmpty(type3)) {
                holder.txt_saletype2.setVisibility(View.VISIBLE);
                holder.txt_saletype2.setText(labelText(list.get(position), type3));
            } else {
                holder.txt_saletype2.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Checks the label against each known name in order and returns that getter's text; any other
     * name, including null, yields the empty string.
     */
    private String labelText(SimpleLvAdapterBean.DataBean.DetailsBean bean, String label) {
        if ("品牌".equals(label)) {
            return bean.getTagName();
        } else if ("分类".equals(label)) {
            return bean.getClassName();
        } else if ("口寸".equals(label)) {
            return bean.getMouthSizeName();
        } else if ("规格".equals(label)) {
            return bean.getStandardName();
        } else if ("区域".equals(label)) {
            return bean.getAreaNames();
        }
        return "";
    }

    /**
     * Caches the six TextViews of one inflated row so each bind only sets text.
     */
    public class ViewHolder {
        TextView txt_saletype, txt_saletarget, txt_salefinsh, completion_rate,txt_saletype1,txt_saletype2;
        View view;

        ViewHolder(View view) {
            this.view = view;
            txt_saletype = (TextView) view.findViewById(R.id.txt_saletype);
            txt_saletype1 = (TextView) view.findViewById(R.id.txt_saletype1);
            txt_saletype2 = (TextView) view.findViewById(R.id.txt_saletype2);
            txt_saletarget = (TextView) view.findViewById(R.id.txt_saletarget);
            txt_salefinsh = (TextView) view.findViewById(R.id.txt_salefinsh);
            completion_rate = (TextView) view.findViewById(R.id.completion_rate);
        }
    }
}
