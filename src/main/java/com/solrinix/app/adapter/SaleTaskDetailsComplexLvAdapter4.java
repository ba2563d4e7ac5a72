/*
 * Binds the outer rows of a four-level sales-task breakdown. Each DataBean row shows a department
 * or staff name picked by type, and it fills its NoScrollListView with a NoScrollLvAdapter3 built
 * from that row's details, type and TaskType. Unlike the five-level adapter, it keeps no part
 * count and has no third label.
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
 * 说明：销售任务 内嵌 listview 四个层级
 */
public class SaleTaskDetailsComplexLvAdapter4 extends BaseAdapter {

    Context context;
    List<SimpleLvAdapterBean.DataBean> list;
    //    数量+部门+类型  数量+职员+类型  销售金额+部门+类型  销售金额+职员+类型
    private final String type;
    //品牌，分类，口寸，规格，商品类型，商品扩展1,2,3,4,5
    private final String TaskType;


    /**
     * The list may be null, and getCount then reports zero rows.
     */
    public SaleTaskDetailsComplexLvAdapter4(List<SimpleLvAdapterBean.DataBean> list, Context context, String type, String TaskType) {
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
        // Views are recycled through their tag, so a row whose type matches no branch keeps the
        // labels of the row it showed before.
        if (view == null) {
            view = View.inflate(context, R.layout.item_sales_task_comple4, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Only the staff-or-department part of type changes the labels; the quantity and
        // sales-amount variants show the same text here.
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
        //    品牌，分类，口寸，规格，商品类型，商品扩展1,2,3,4,5
        NoScrollLvAdapter3 noScrollLvAdapter = new NoScrollLvAdapter3(context, list.get(i).getDetails(), type, TaskType);
        // Each bind replaces the nested list's adapter with a new one for this row's details.
        viewHolder.txt_noscrolllistview.setAdapter(noScrollLvAdapter);
        return view;
    }

    /**
     * Holds the views looked up once when a row is inflated, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        View view;
        TextView txt_saletype;
        TextView txt_saletype1;
        public NoScrollListView txt_noscrolllistview;

        ViewHolder(View view) {
            this.view = view;
            txt_saletype = (TextView) view.findViewById(R.id.txt_saletype);
            txt_saletype1 = (TextView) view.findViewById(R.id.txt_saletype1);
            txt_noscrolllistview = (NoScrollListView) view.findViewById(R.id.txt_noscrolllistview);
        }
    }
}
