/*
 * Shows filter entries, each with a name and a check box that mirrors the entry's own check flag,
 * and collects the checked ones. The check state lives in the entity objects, not in the views.
 * setCheckState and clearCheckState write the flag and redraw, and getSelectData reads it back.
 * Row clicks toggle nothing by themselves. They are only forwarded with the row position to the
 * listener set through setOnItemClickListener, so any toggling in this adapter happens through
 * setCheckState.
 */
package com.solrinix.app.window.compound;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class RightConditionAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * List owned by the adapter, which addDataList appends to and clear empties. getDataList hands
     * out this same list, so outside changes affect the adapter directly.
     */
    private List<FilterConditionBackBean.FilterResultEntity> mDataList;
    private RightConditionAdapter.OnItemClickListener mOnItemClickListener = null;

    public RightConditionAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<FilterConditionBackBean.FilterResultEntity> getDataList() {
        return mDataList;
    }

    /**
     * Appends rather than replaces, so call clear first to load a new set. Entities added twice
     * appear as two rows.
     */
    public void addDataList(List<FilterConditionBackBean.FilterResultEntity> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException before any redraw.
     */
    public void setCheckState(int position, boolean state) {
        mDataList.get(position).setCheckFlag(state);
        notifyDataSetChanged();
    }

    public void clearCheckState() {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setCheckFlag(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list in display order holding only the entries whose flag is set, and returns
     * it empty when nothing is checked. Example: flags [true,false,true] yield the first and third
     * entries.
     */
    public List<FilterConditionBackBean.FilterResultEntity> getSelectData() {
        List<FilterConditionBackBean.FilterResultEntity> data = new ArrayList<>();

        for (FilterConditionBackBean.FilterResultEntity entity : mDataList) {
            if (entity.isCheckFlag()) {
                data.add(entity);
            }
        }

        return data;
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
        TextView mTextView;
        CheckBox mCheckBox;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = new ViewHolder();
        view = LayoutInflater.from(mContext).inflate(R.layout.item_compound_window_right, null);
        viewHolder.mTextView = view.findViewById(R.id.tv_filter_right);
        viewHolder.mCheckBox = view.findViewById(R.id.cb_filter_right);

        view.setTag(viewHolder);

        viewHolder.mTextView.setText(mDataList.get(position).getName());
        viewHolder.mCheckBox.setChecked(mDataList.get(position).isCheckFlag());
        // The position is captured when the row is built, and each call inflates a new row, so
        // every row reports the position it was drawn for. Clicks are ignored while no listener is
        // set.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });


        return view;
    }

    public RightConditionAdapter.OnItemClickListener getItemListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(RightConditionAdapter.OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setCheck() {
    }
}
