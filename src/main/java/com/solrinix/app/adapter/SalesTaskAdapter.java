/*
 * Binds a list of sales tasks, one row each, showing company, task name, type, the plan cycle as a
 * start-to-end range and an optional remark. Rows are recycled through a static ViewHolder kept in
 * the view's tag, so every field is rewritten on each bind. The list is held by reference, and a
 * null list counts as empty.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.SalesTaskBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SalesTaskAdapter extends BaseAdapter {

    private List<SalesTaskBean.DataBean> filterRightList;
    private Context mActivity;


    public SalesTaskAdapter(Context mActivity, List<SalesTaskBean.DataBean> filterRightList) {
        super();
        this.mActivity = mActivity;
        this.filterRightList = filterRightList;
    }

    @Override
    public int getCount() {
        if (filterRightList != null) {
            return filterRightList.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return filterRightList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row finds its views once and stores the holder as its tag; a recycled row reads
        // the holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_sales_task, null);
            holder.mTxtCompany = (TextView) convertView.findViewById(R.id.txt_company);
            holder.mTxtTaskname = (TextView) convertView.findViewById(R.id.txt_taskname);
            holder.mTxtTasktype = (TextView) convertView.findViewById(R.id.txt_tasktype);
            holder.mTxtTaskcycle = (TextView) convertView.findViewById(R.id.txt_taskcycle);
            holder.txt_remark = (TextView) convertView.findViewById(R.id.txt_remark);
            holder.ll_beizhu = (LinearLayout) convertView.findViewById(R.id.ll_beizhu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SalesTaskBean.DataBean dataBean = filterRightList.get(position);
        holder.mTxtCompany.setText(dataBean.getComName());

        // Calling equals on the literal first keeps this null-safe. A name that is null, empty or
        // the text "null" shows as blank; the type check below follows the same rule.
        if (!"null".equals(dataBean.getName()) && !"".equals(dataBean.getName()) && dataBean.getName() != null) {
            holder.mTxtTaskname.setText(dataBean.getName());
        } else {
            holder.mTxtTaskname.setText("");
        }
        if (!"null".equals(dataBean.getType()) && !"".equals(dataBean.getType()) && dataBean.getType() != null) {
            holder.mTxtTasktype.setText(dataBean.getType());
        } else {
            holder.mTxtTasktype.setText("");
        }

        // Start A and end B show as "A～B". Java string concatenation turns a null date into the
        // text "null".
        holder.mTxtTaskcycle.setText(dataBean.getPlanCycleStartDates() + "～" + dataBean.getPlanCycleEndDates());

        // Only an exactly empty remark hides the remark row; a null remark takes the visible
        // branch.
        if ("".equals(dataBean.getRemark())) {
            holder.ll_beizhu.setVisibility(View.GONE);
        } else {
            holder.ll_beizhu.setVisibility(View.VISIBLE);
            holder.txt_remark.setText(dataBean.getRemark());
        }


        return convertView;
    }

    /**
     * Being static, a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        TextView mTxtCompany, mTxtTaskname, mTxtTasktype, mTxtTaskcycle, txt_remark;
        LinearLayout ll_beizhu;
    }


}
