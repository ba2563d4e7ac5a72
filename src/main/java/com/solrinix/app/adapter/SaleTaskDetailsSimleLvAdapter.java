/*
 * Binds the rows of a three-level sales-task list, where each DataBean row shows a name, a target,
 * the finished amount and a completion percentage. The type string picks both the name source
 * (staff, department, product type or extension 1) and the measure (quantity, sales amount or
 * collected amount). For the two type-based variants, TaskType also picks which product attribute
 * names the row. Every branch computes the rate the same way, as finished divided by target times
 * 100, formatted to two decimals.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.SimpleLvAdapterBean;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 说明：销售任务  三个层级
 */
public class SaleTaskDetailsSimleLvAdapter extends BaseAdapter {

    Context context;
    /**
     * Row data; getItem and getView index it directly and rely on getCount to keep positions in
     * range.
     */
    List<SimpleLvAdapterBean.DataBean> list;
    /**
     * Combination of measure and grouping such as "数量+职员", compared by exact string match in
     * getView.
     */
    private final String type;
    //品牌，分类，口寸，规格，商品类型，商品扩展1,2,3,4,5
    private final String TaskType;


    /**
     * The list may be null, in which case getCount returns zero; context is kept for inflating
     * rows.
     */
    public SaleTaskDetailsSimleLvAdapter(List<SimpleLvAdapterBean.DataBean> list, Context context, String type, String TaskType) {
        this.context = context;
        this.list = list;
        this.context = context;
        this.type = type;
        this.TaskType = TaskType;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Rows are recycled through the view tag, so when type or TaskType matches no branch, the
        // TextViews keep whatever the recycled row showed.
        if (view == null) {
            view = View.inflate(context, R.layout.lv_saletasksimple_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //type是数量+职员
        if ("数量+职员".equals(type)) {
            // The name comes from getPersName here and from getDepName in the department branches;
            // quantity branches fill target and finished from getNum and getNum4Finish.
            viewHolder.txt_saletype.setText(list.get(i).getPersName());
            // Target and finished are shown as the raw strings from the bean; only the rate is
            // parsed to a number.
            viewHolder.txt_saletarget.setText(list.get(i).getNum());
            viewHolder.txt_salefinsh.setText(list.get(i).getNum4Finish());
            // A zero target gives a rate of 0 instead of dividing by zero. For example, target
            // "200" and finished "50" give 50 / 200 * 100 = 25, shown as "25.00%". Finished "300"
            // gives "150.00%", because the rate is not capped.
            Double completionRate = ((Mutils.string2double(list.get(i).getNum()) == 0.00 ? 0.00 : Mutils.string2double(list.get(i).getNum4Finish()) / Mutils.string2double(list.get(i).getNum())) * 100);
            // The pattern "0.00" always shows two decimals and rounds with DecimalFormat's default
            // half-even mode, so one third of the target shows as "33.33%".
            DecimalFormat df = new DecimalFormat("0.00");
            viewHolder.completion_rate.setText(df.format(completionRate) + "%");
        } else if ("数量+部门".equals(type)) {
            viewHolder.txt_saletype.setText(list.get(i).getDepName());
            viewHolder.txt_saletarget.setText(list.get(i).getNum());
            viewHolder.txt_salefinsh.setText(list.get(i).getNum4Finish());
            Double completionRate = ((Mutils.string2double(list.get(i).getNum()) == 0.00 ? 0.00 : Mutils.string2double(list.get(i).getNum4Finish()) / Mutils.string2double(list.get(i).getNum())) * 100);
            DecimalFormat df = new DecimalFormat("0.00");
            viewHolder.completion_rate.setText(df.format(completionRate) + "%");
        } else if ("销售金额+职员".equals(type)) {
            viewHolder.txt_saletype.setText(list.get(i).getPersName());
            // The sales-amount variants read the money fields as text and apply the same rate
            // formula to them.
            viewHolder.txt_saletarget.setText(list.get(i).getMoney());
            viewHolder.txt_salefinsh.setText(list.get(i).getMoney4Finish());
            Double completionRate = ((Mutils.string2double(list.get(i).getMoney()) == 0.00 ? 0.00 : Mutils.string2double(list.get(i).getMoney4Finish()) / Mutils.string2double(list.get(i).getMoney())) * 100);
            DecimalFormat df = new DecimalFormat("0.00");
            viewHolder.completion_rate.setText(df.format(completionRate) + "%");
        } else if ("销售金额+部门".equals(type)) {
            viewHolder.txt_saletype.setText(list.get(i).getDepName());
            viewHolder.txt_saletarget.setText(list.get(i).getMoney());
            viewHolder.txt_salefinsh.setText(list.get(i).getMoney4Finish());
            Double completionRate = ((Mutils.string2double(list.get(i).getMoney()) == 0.00 ? 0.00 : Mutils.string2double(list.get(i).getMoney4Finish()) / Mutils.string2double(list.get(i).getMoney())) * 100);
            DecimalFormat df = new DecimalFormat("0.00");
            viewHolder.completion_rate.setText(df.format(completionRate) + "%");
        } else if ("数量+类型".equals(type)) {
            viewHolder.txt_saletarget.setText(list.get(i).getNum());
            viewHolder.txt_salefinsh.setText(list.get(i).getNum4Finish());
            Double completionRate = ((Mutils.string2double(list.get(i).getNum()) == 0.00 ? 0.00 : Mutils.string2double(list.get(i).getNum4Finish()) / Mutils.string2double(list.get(i).getNum())) * 100);
            DecimalFormat df = new DecimalFormat("0.00");
            viewHolder.completion_rate.setText(df.format(completionRate) + "%");
            ///    品牌，分类，口寸，规格，商品类型，商品扩展1,2,3,4,5
            if ("品牌".equals(TaskType)) {
                // TaskType is compared as a single attribute name, so a '+'-joined value matches
                // no branch and the name keeps its previous text.
                viewHolder.txt_saletype.setText(list.get(i).getTagName());
            } else if ("分类".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getClassName());
            } else if ("口寸".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getMouthSizeName());
            } else if ("规格".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getStandardName());
            } else if ("商品类型".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getTagName());
            } else if ("商品扩展1".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getExtend1Name());
            } else if ("商品扩展2".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getExtend2Name());
            } else if ("商品扩展3".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getExtend3Name());
            } else if ("商品扩展4".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getExtend4Name());
            } else if ("商品扩展5".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getExtend5Name());
            }
        } else if ("销售金额+类型".equals(type)) {
            // Uses the same attribute lookup as the quantity branch, but target, finished and rate
            // come from the money fields.
            viewHolder.txt_saletarget.setText(list.get(i).getMoney());
            viewHolder.txt_salefinsh.setText(list.get(i).getMoney4Finish());
            Double completionRate = ((Mutils.string2double(list.get(i).getMoney()) == 0.00 ? 0.00 : Mutils.string2double(list.get(i).getMoney4Finish()) / Mutils.string2double(list.get(i).getMoney())) * 100);
            DecimalFormat df = new DecimalFormat("0.00");
            viewHolder.completion_rate.setText(df.format(completionRate) + "%");
            ///    品牌，分类，口寸，规格，商品类型，商品扩展1,2,3,4,5
            if ("品牌".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getTagName());
            } else if ("分类".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getClassName());
            } else if ("口寸".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getMouthSizeName());
            } else if ("规格".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getStandardName());
            } else if ("商品类型".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getTagName());
            } else if ("商品扩展1".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getExtend1Name());
            } else if ("商品扩展2".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getExtend2Name());
            } else if ("商品扩展3".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getExtend3Name());
            } else if ("商品扩展4".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getExtend4Name());
            } else if ("商品扩展5".equals(TaskType)) {
                viewHolder.txt_saletype.setText(list.get(i).getExtend5Name());
            }
        } else if ("数量+商品扩展1".equals(type)) {
            // Extension 1 is also reached directly through type here, without looking at TaskType.
            viewHolder.txt_saletype.setText(list.get(i).getExtend1Name());
            viewHolder.txt_saletarget.setText(list.get(i).getNum());
            viewHolder.txt_salefinsh.setText(list.get(i).getNum4Finish());
            Double completionRate = ((Mutils.string2double(list.get(i).getNum()) == 0.00 ? 0.00 : Mutils.string2double(list.get(i).getNum4Finish()) / Mutils.string2double(list.get(i).getNum())) * 100);
            DecimalFormat df = new DecimalFormat("0.00");
            viewHolder.completion_rate.setText(df.format(completionRate) + "%");
        } else if ("销售金额+商品扩展1".equals(type)) {
            viewHolder.txt_saletype.setText(list.get(i).getExtend1Name());
            viewHolder.txt_saletarget.setText(list.get(i).getMoney());
            viewHolder.txt_salefinsh.setText(list.get(i).getMoney4Finish());
            Double completionRate = ((Mutils.string2double(list.get(i).getMoney()) == 0.00 ? 0.00 : Mutils.string2double(list.get(i).getMoney4Finish()) / Mutils.string2double(list.get(i).getMoney())) * 100);
            DecimalFormat df = new DecimalFormat("0.00");
            viewHolder.completion_rate.setText(df.format(completionRate) + "%");
        } else if ("回款金额+职员".equals(type)) {//回款金额
            viewHolder.txt_saletype.setText(list.get(i).getPersName());
            // The collected-amount variants use getReturnMoney as the target and
            // getReturnMoney4Finish as the finished amount, with the same zero-target rule.
            viewHolder.txt_saletarget.setText(list.get(i).getReturnMoney());
            viewHolder.txt_salefinsh.setText(list.get(i).getReturnMoney4Finish());
            Double completionRate = ((Mutils.string2double(list.get(i).getReturnMoney()) == 0.00 ? 0.00 : Mutils.string2double(list.get(i).getReturnMoney4Finish()) / Mutils.string2double(list.get(i).getReturnMoney())) * 100);
            DecimalFormat df = new DecimalFormat("0.00");
            viewHolder.completion_rate.setText(df.format(completionRate) + "%");
        } else if ("回款金额+部门".equals(type)) {//回款金额
            viewHolder.txt_saletype.setText(list.get(i).getDepName());
            viewHolder.txt_saletarget.setText(list.get(i).getReturnMoney());
            viewHolder.txt_salefinsh.setText(list.get(i).getReturnMoney4Finish());
            Double completionRate = ((Mutils.string2double(list.get(i).getReturnMoney()) == 0.00 ? 0.00 : Mutils.string2double(list.get(i).getReturnMoney4Finish()) / Mutils.string2double(list.get(i).getReturnMoney())) * 100);
            DecimalFormat df = new DecimalFormat("0.00");
            viewHolder.completion_rate.setText(df.format(completionRate) + "%");
        }
        // The same view is returned whether or not a branch matched.
        return view;
    }

    /**
     * Looks up the four TextViews once per inflated row, so recycled rows reuse them.
     */
    public class ViewHolder {
        View view;
        TextView txt_saletype;
        TextView txt_saletarget;
        TextView txt_salefinsh;
        TextView completion_rate;

        ViewHolder(View view) {
            this.view = view;
            txt_saletype = (TextView) view.findViewById(R.id.txt_saletype);
            txt_saletarget = (TextView) view.findViewById(R.id.txt_saletarget);
            txt_salefinsh = (TextView) view.findViewById(R.id.txt_salefinsh);
            completion_rate = (TextView) view.findViewById(R.id.completion_rate);
        }
    }
}
