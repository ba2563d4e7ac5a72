/*
 * Grid adapter that shows condition entries written as "name+value" and highlights up to two picks
 * held in a shared int pair. The pair is the caller's own array, kept by reference, so later edits
 * by the caller show up on the next redraw. setSelectedPosition and setCondition both just store
 * their argument and redraw. getCondition joins the value parts of the picks with a comma, and
 * getConditionName joins the name parts with "+".
 */
package com.solrinix.app.window.bicondition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

public class BicondtionAdapter extends BaseAdapter {
    private String[] mData;
    private Context mContext;
    private int[] selectedPositions;

    public BicondtionAdapter(Context context) {
        mContext = context;
    }

    public void setCondition(String[] data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * With entries "A+1" and "B+2", picks {0,1} give "1,2", {1,-1} give "2", and {0,0} give "1".
     * mData must be set, slot 0 must be a valid index, and each picked entry must contain a "+",
     * or the array access throws.
     */
    public String getCondition() {
        if (selectedPositions[1] != -1) {
            if (selectedPositions[0] == selectedPositions[1])
                return mData[selectedPositions[0]].split("\\+")[1];//只选中了一个，则只返回选中一个的值
            else//选中2个值，则返回用逗号连起来的值
                return mData[selectedPositions[0]].split("\\+")[1] + "," + mData[selectedPositions[1]].split("\\+")[1];
        } else {
            return mData[selectedPositions[0]].split("\\+")[1];
        }
    }

    /**
     * Follows the same pick cases as getCondition but reads the name part, so picks {0,1} give
     * "A+B".
     */
    public String getConditionName() {
        if (selectedPositions[1] != -1) {
            if (selectedPositions[0] == selectedPositions[1])
                return mData[selectedPositions[0]].split("\\+")[0];//只选中了一个，则只返回选中一个的值
            else//选中2个值，则返回+起来的值
                return mData[selectedPositions[0]].split("\\+")[0] + "+" + mData[selectedPositions[1]].split("\\+")[0];
        } else {
            return mData[selectedPositions[0]].split("\\+")[0];
        }
    }

    @Override
    public int getCount() {
        if (mData != null)
            return mData.length;
        else
            return 0;
    }

    @Override
    public Object getItem(int i) {
        return mData[i];
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int finalI, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Recycled rows carry their holder in the view tag, so only fresh rows are inflated and
        // have their text views looked up.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_markfilter_textview, null);
            holder.textView = (TextView) view.findViewById(R.id.tv_item_filter);
            holder.tvIndex = (TextView) view.findViewById(R.id.tv_index);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Slot 0 is checked first, so with picks {5,5} row 5 shows only badge "1". Rows in neither
        // slot get their colours reset and their badge hidden, which recycled views need.
        if (selectedPositions[0] == finalI) {
            holder.textView.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
            holder.textView.setTextColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
            holder.tvIndex.setText("1");
            holder.tvIndex.setVisibility(View.VISIBLE);
        } else if (selectedPositions[1] == finalI) {
            holder.textView.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
            holder.textView.setTextColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
            holder.tvIndex.setText("2");
            holder.tvIndex.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tvIndex.setVisibility(View.GONE);
        }
        // Only the text before the first "+" is shown.
        holder.textView.setText(mData[finalI].split("\\+")[0]);
        return view;
    }

    public void setSelectedPosition(int[] selectedPositions) {
        // Keeps the caller's array itself, not a copy.
        this.selectedPositions = selectedPositions;
        notifyDataSetChanged();
    }


    class ViewHolder {
        public TextView textView;
        public TextView tvIndex;
    }

}
