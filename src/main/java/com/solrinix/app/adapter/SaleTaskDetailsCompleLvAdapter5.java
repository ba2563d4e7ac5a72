/*
 * Binds the outer rows of a five-level sales-task breakdown. Each DataBean row shows a department
 * or staff name chosen by type, and it hosts a NoScrollListView whose NoScrollLvAdapter2 is built
 * from that row's details with the same type and TaskType. The constructor counts the
 * '+'-separated parts of TaskType once, and getView uses that count to show or hide the third
 * label.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.SimpleLvAdapterBean;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 说明：五层的销售任务
 */
public class SaleTaskDetailsCompleLvAdapter5 extends BaseAdapter {
    Context context;
    List<SimpleLvAdapterBean.DataBean> list;
    /**
     * Number of '+'-separated parts in TaskType; for example, "品牌+分类+规格" gives 3.
     */
    int taskTypeSize;
    //    数量+部门+类型  数量+职员+类型  销售金额+部门+类型  销售金额+职员+类型
    private final String type;
    //品牌，分类，口寸，规格，商品类型，商品扩展1,2,3,4,5
    private final String TaskType;

    public SaleTaskDetailsCompleLvAdapter5(List<SimpleLvAdapterBean.DataBean> list, Context context, String type, String TaskType) {
        this.list = list;
        this.context = context;
        this.type = type;
        this.TaskType = TaskType;
        // TaskType must not be null here. The argument to split is a regex, so the plus sign is
        // escaped.
        String[] taskTypes = TaskType.split("\\+");
        taskTypeSize = taskTypes.length;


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
        // Rows are recycled through the view tag, so any field not set below keeps the value from
        // the row this view showed before.
        if (view == null) {
            view = View.inflate(context, R.layout.item_sales_task_comple5, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The quantity and sales-amount variants set the same label and name here, and type is
        // still passed on to the nested adapter. A type that matches none of the four leaves both
        // labels unchanged.
        if ("数量+部门+类型".equals(type)) {
            viewHolder.txt_saletype.setText("部门");
            viewHolder.txt_saletype1.setText(list.get(i).getDepName());
        } else if ("数量+职员+类型".equals(type)) {
            viewHolder.txt_saletype.setText("职员");
            viewHolder.txt_saletype1.setText(list.get(i).getPersName());
        } else if ("销售金额+部门+类型".equals(type)) {
            viewHolder.txt_saletype.setText("部门");
            viewHolder.txt_saletype1.setText(list.get(i).getDepName());
        } else if ("销售金额+职员+类型".equals(type)) {
            viewHolder.txt_saletype.setText("职员");
            viewHolder.txt_saletype1.setText(list.get(i).getPersName());
        }

        // txt_saletype2 is visible only when TaskType has exactly three parts.
        if (taskTypeSize == 3) {
            viewHolder.txt_saletype2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txt_saletype2.setVisibility(View.GONE);
        }

        ///    品牌，分类，口寸，规格，商品类型，商品扩展1,2,3,4,5
        NoScrollLvAdapter2 noScrollLvAdapter = new NoScrollLvAdapter2(context, list.get(i).getDetails(), type,TaskType);
        // A new nested adapter is created on every bind, even when the view is recycled.
        viewHolder.txt_noscrolllistview.setAdapter(noScrollLvAdapter);
        return view;
    }

    public class ViewHolder {
        View view;
        TextView txt_saletype;
        TextView txt_saletype1;
        TextView txt_saletype2;
        public NoScrollListView txt_noscrolllistview;

        ViewHolder(View view) {
            this.view = view;
            txt_saletype = (TextView) view.findViewById(R.id.txt_saletype);
            txt_saletype1 = (TextView) view.findViewById(R.id.txt_saletype1);
            txt_saletype2 = (TextView) view.findViewById(R.id.txt_saletype2);
            txt_noscrolllistview = (NoScrollListView) view.findViewById(R.id.txt_noscrolllistview);
        }
    }
}
