/*
 * Backs the right-hand filter list, showing a checkbox and a name for each FilterResultEntity. A
 * row is checked when its entity ID appears in the list of IDs passed to setChecked. The caller
 * must call setChecked with a non-null list before rows are drawn, because getView reads its size.
 */
package com.solrinix.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class FilterRightAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<FilterConditionBackBean.FilterResultEntity> filterRightList;
    private ArrayList<String> filterList;

    public static class ViewHolder {
        public CheckBox mCheckBox;
        public TextView mTextView;
    }

    /**
     * The list is kept as given, not copied, so changes the caller makes to it show after the next
     * refresh.
     */
    public FilterRightAdapter(Activity mActivity, List<FilterConditionBackBean.FilterResultEntity> services) {
        this.mActivity=mActivity;
        this.filterRightList =services;

    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        if (filterRightList!=null){
            return filterRightList.size();
        }else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        View view;
        if (convertView==null){
            holder=new ViewHolder();
            view=View.inflate(mActivity, R.layout.item_filter_right,null);
            holder.mTextView=view.findViewById(R.id.tv_filter_right);
            holder.mCheckBox=(CheckBox)view.findViewById(R.id.cb_filter_right);
            view.setTag(holder);
        }else {
            view=convertView;
            holder= (ViewHolder) view.getTag();
        }
        FilterConditionBackBean.FilterResultEntity serviceInfos=filterRightList.get(position);
        // Clearing the checkbox first keeps a recycled row from carrying over the previous row's
        // tick.
        holder.mCheckBox.setChecked(false);
        // An ID counts as matching only if it is non-null, is not the text "null" and is not
        // empty. For example, with IDs ["3", "7"], an entity with ID "7" is checked and one with
        // ID "" is not.
        for (int i=0;i<filterList.size();i++){
            if (serviceInfos.getId()!=null&&!"null".equals(serviceInfos.getId())&&!"".equals(serviceInfos.getId())){
                if (serviceInfos.getId().equals(filterList.get(i))){
                    holder.mCheckBox.setChecked(true);
                }
            }

        }

        holder.mTextView.setText(filterRightList.get(position).getName());

        return view;
    }
    public void setChecked(ArrayList<String> filter){
        // The list is stored by reference, so changes to it show only the next time rows are
        // drawn.
        this.filterList=  filter;
    }
}
