/*
 * Binds sales-task detail rows, each showing a target, an achieved value and a completion
 * percentage, plus two or three label columns. The constructor splits TaskType on "+" into type1,
 * type2 and an optional type3. getView passes each of these keys to labelFor to choose which bean
 * field fills each label column. The type argument decides whether the figures come from the
 * quantity fields or the money fields. Rows are recycled through a ViewHolder stored as the view's
 * tag.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.SimpleLvAdapterBean;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.text.DecimalFormat;
import java.util.List;

public class SaleTaskDetailsSimleLvAdapter5 extends BaseAdapter {
    List<SimpleLvAdapterBean.DataBean> list;
    Context context;
    private final String type;
    private final String TaskType;

    public SaleTaskDetailsSimleLvAdapter5(List<SimpleLvAdapterBean.DataBean> list,
                                          Context context, String type, String TaskType) {
        this.list = list;
        this.context = context;
        this.type = type;
        this.TaskType = TaskType;
        // TaskType must have at least two "+"-separated parts, or split[1] throws. With exactly
        // two parts type3 stays null, and any parts after the third are ignored. For example,
        // "品牌+区域" gives type1 "品牌", type2 "区域" and a null type3.
        String[] split = TaskType.split("\\+");
        type1 = split[0];
        type2 = split[1];
        if (split.length == 3) {
            type3 = split[2];
        }
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new row inflates its layout and finds its views once. A recycled row gets its holder
        // back from the tag, so the tag must be set before the view is returned.
        if (convertView == null) {
            view = View.inflate(context, R.layout.lv_saletasksimple_item5, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // When type matches neither literal, no field is written, so a recycled row keeps the
        // values it showed before.
        if ("数量+类型多".equals(type)) {
            holder.txt_saletarget.setText(list.get(position).getNum());
            holder.txt_salefinsh.setText(list.get(position).getNum4Finish());
            double num = 0;
            // A target that parses to zero shows "0.00%" rather than being used as a divisor. For
            // example, a target of "200" with "150" finished gives 0.75, which is formatted as
            // "75.00%".
            if (Mutils.string2double(list.get(position).getNum()) == 0) {
                num = 0.00;
            } else {
                num = Mutils.string2double(list.get(position).getNum4Finish()) / Mutils.string2double(list.get(position).getNum());
            }
            DecimalFormat df = new DecimalFormat("0.00");
            holder.completion_rate.setText(df.format(num * 100) + "%");
            holder.txt_saletype.setText(labelFor(type1, list.get(position)));
            holder.txt_saletype1.setText(labelFor(type2, list.get(position)));
            // The third column shows the field that matches type3; it is only shown or hidden by
            // whether type3 is set.
            if (!TextUtils.isEmpty(type3)) {
                holder.txt_saletype2.setVisibility(View.VISIBLE);
                holder.txt_saletype2.setText(labelFor(type3, list.get(position)));
            } else {
                holder.txt_saletype2.setVisibility(View.GONE);
            }
        } else if ("销售金额+类型多".equals(type)) {
            // This branch follows the same steps as the quantity branch but reads the money target
            // and money finished instead.
            holder.txt_saletarget.setText(list.get(position).getMoney());
            holder.txt_salefinsh.setText(list.get(position).getMoney4Finish());
            double num = 0;
            if (Mutils.string2double(list.get(position).getMoney()) == 0) {
                num = 0.00;
            } else {
                num = Mutils.string2double(list.get(position).getMoney4Finish()) / Mutils.string2double(list.get(position).getMoney());
            }
            DecimalFormat df = new DecimalFormat("0.00");
            holder.completion_rate.setText(df.format(num * 100) + "%");
            holder.txt_saletype.setText(labelFor(type1, list.get(position)));
            holder.txt_saletype1.setText(labelFor(type2, list.get(position)));
            if (!TextUtils.isEmpty(type3)) {
                holder.txt_saletype2.setVisibility(View.VISIBLE);
                holder.txt_saletype2.setText(labelFor(type3, list.get(position)));
            } else {
                holder.txt_saletype2.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Maps one label key to the bean field it names. An unknown or null key returns an empty
     * string, so that column shows blank. Because each literal is the receiver of equals, a null t
     * does not throw.
     */
    private String labelFor(String t, SimpleLvAdapterBean.DataBean bean) {
        if ("品牌".equals(t)) return bean.getTagName();
        if ("分类".equals(t)) return bean.getClassName();
        if ("口寸".equals(t)) return bean.getMouthSizeName();
        if ("规格".equals(t)) return bean.getStandardName();
        if ("区域".equals(t)) return bean.getAreaNames();
        return "";
    }

    /**
     * Set only in the constructor from TaskType. There is no initializer, so type3 stays null
     * unless TaskType has a third part.
     */
    private String type1;
    private String type2;
    private String type3;

    /**
     * Holds the six TextViews of one row so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        TextView txt_saletarget, txt_salefinsh, completion_rate;
        View view;
        private TextView txt_saletype;
        private TextView txt_saletype1;
        private TextView txt_saletype2;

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
