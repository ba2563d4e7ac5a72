/*
 * Backs the left-hand list of filter categories, one text row per string in the given array, and
 * shows one of those rows as the current selection. A caller sets the selection with
 * setSelectedPosition, and getView then draws that row as pressed with a gray background. The
 * first row stays white even when it is selected.
 */
package com.solrinix.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

public class FilterLeftAdapter extends BaseAdapter{
    private Activity mActivity;
    /**
     * Starts at 0, so the first row counts as selected until the caller picks another.
     */
    private int selectedPosition;
    private String[] filterCondition;

    static class ViewHolder {
        public TextView textView;
    }

    public FilterLeftAdapter(Activity mActivity, String[] filterServiceList) {
        this.mActivity =mActivity;
        this.filterCondition =filterServiceList;
    }

    @Override
    public int getCount() {
        // A null array gives an empty list instead of an error.
        if (filterCondition!=null){
            return filterCondition.length;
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
        // Reuses the recycled row and its cached TextView when there is one, and inflates a new
        // row only when there is none.
        if (convertView==null){
            holder=new ViewHolder();
            view=View.inflate(mActivity, R.layout.item_filter_textview,null);
            holder.textView= (TextView) view.findViewById(R.id.tv_item_filter);
            view.setTag(holder);
        }else {
            view=convertView;
            holder= (ViewHolder) view.getTag();
        }
        // Both branches set the pressed state and the background, so a recycled row never keeps
        // the highlight of the row it last showed.
        if(selectedPosition == position){
            holder.textView.setPressed(true);
            if (position==0){
                holder.textView.setBackgroundColor(mActivity.getResources().getColor(com.just.agentweb.R.color.white));
            }else {
                holder.textView.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
            }
        }else {
            holder.textView.setPressed(false);
            holder.textView.setBackgroundColor(mActivity.getResources().getColor(com.just.agentweb.R.color.white));
        }
        holder.textView.setText(filterCondition[position]);
        return view;
    }
    /**
     * 设置被选中的项
     * @param position
     */
    public void setSelectedPosition(int position) {
        // The adapter is not notified here, so the new selection shows only when the rows are next
        // drawn, for example after notifyDataSetChanged.
        selectedPosition = position;
    }

}
