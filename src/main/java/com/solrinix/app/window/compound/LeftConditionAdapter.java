/*
 * Feeds a list view with condition labels, highlights one selected row and flags the labels that
 * also appear in a second list of single-choice conditions. Callers replace the label list with
 * setDataList, set the flagged list with setSingleList and pick the highlighted row by index.
 * getConditionIndex maps a label back to that index. Each getView call inflates a fresh row, sets
 * its text, shows the flag on a match and paints the background gray for the selected row and
 * white for the others.
 */
package com.solrinix.app.window.compound;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class LeftConditionAdapter extends BaseAdapter {
    private Context mContext;

    private List<String> mDataList;

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until a caller
     * picks another, and it is not checked against the list size.
     */
    private int mSelectedPosition;




    private List<String> mSingleList;

    public LeftConditionAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        mSingleList = new ArrayList<>();
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Linear scan that returns the first matching index, so with duplicate labels the earlier one
     * wins. It returns -1 when the label is absent, and a null condition throws on the equals
     * call. Example: with ["Area","Price"], "Price" yields 1.
     */
    public int getConditionIndex(String condition) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (condition.equals(mDataList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public List<String> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show on the next redraw.
     */
    public void setDataList(List<String> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Unlike setDataList this does not notify the view, so the flags change only when the list
     * next redraws.
     */
    public void setSingleList(List<String> singleList) {
        mSingleList = singleList;
    }

    public List<String> getSingleList() {
        return mSingleList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }



    class ViewHolder {
        public LinearLayout llLayout;
        public TextView textView;
        public TextView flag;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = new ViewHolder();
        view = View.inflate(mContext, R.layout.item_compound_window_left, null);
        viewHolder.llLayout = view.findViewById(R.id.item_llLayout);
        viewHolder.textView = view.findViewById(R.id.tv_item_filter);
        viewHolder.flag = view.findViewById(R.id.item_tvFlag);
        view.setTag(viewHolder);

        viewHolder.textView.setText(mDataList.get(i));

        // Mark conditions that allow only a single selection
        if (mSingleList.size() != 0) {
            for (String s : mSingleList) {
                if (s.equals(mDataList.get(i))) {
                    viewHolder.flag.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }


        // Both the text's pressed state and the row background follow the selection, so a row that
        // loses the selection is reset to white on its next redraw.
        if (mSelectedPosition == i) {
            viewHolder.textView.setPressed(true);
            viewHolder.llLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        } else {
            viewHolder.textView.setPressed(false);
            viewHolder.llLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        return view;
    }
}
