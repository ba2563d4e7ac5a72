/*
 * Backs the right-hand condition list of a filter screen. It keeps the selectable rows in
 * mDataList and a separate list of preselected defaults handed in by the caller. When getView
 * draws a row whose id matches a default, it moves that default into the row's check flag.
 * getConditionIds and getConditionNames then join the checked rows plus any defaults not yet drawn
 * into comma-separated strings. Clicks are only forwarded to the listener, which must call
 * setCheckState to change a row.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/*
* 筛选界面右侧条件选择部分的adapter
* */

public class ConditionSelectionAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Each entity's check flag is the selection state read by getConditionIds, getConditionNames
     * and getSelectData.
     */
    private List<FilterConditionBackBean.FilterResultEntity> mDataList;//数据源
    /**
     * Preselected conditions not yet matched to a drawn row; getView removes an entry once its id
     * appears on screen, and clearCheckState empties the list.
     */
    private List<FilterConditionBackBean.FilterResultEntity> mDefaultDataList;//默认回现数据源
    private boolean mShowCheck;

    public ConditionSelectionAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
        mDefaultDataList = new ArrayList<>();
        mShowCheck = true;
    }

    /*
    * 获取数据源*/
    public List<FilterConditionBackBean.FilterResultEntity> getDataList() {
        return mDataList;
    }

    /*
  * 设置右侧可选择的条件
  * */
    public void addDataList(List<FilterConditionBackBean.FilterResultEntity> dataList) {
        // Appends rather than replaces, so call clear first to swap the list; a null argument
        // makes addAll throw NullPointerException.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /*
          * 设置传递过来的所选条件
          * */
    public void setDefaultCondition(List<FilterConditionBackBean.FilterResultEntity> dataList) {
        // Appends without refreshing; getView consumes entries as matching rows are drawn, and
        // only defaults that never match stay in the id and name strings.
        mDefaultDataList.addAll(dataList);
    }

    /*
    * 清空数据源
    * */
    public void clear() {
        // Only the visible rows are dropped; pending defaults survive and still appear in
        // getConditionIds and getConditionNames.
        mDataList.clear();
        notifyDataSetChanged();
    }

    /*
    * 设置被选中item的状态
    * */
    public void setCheckState(int position, boolean state) {
        // position indexes mDataList, as passed to the click listener; an out-of-range value
        // throws IndexOutOfBoundsException.
        mDataList.get(position).setCheckFlag(state);
        notifyDataSetChanged();
    }

    /*
    * 清空所有选中的item
    * */
    public void clearCheckState() {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setCheckFlag(false);
        }
        // Emptying the pending defaults as well stops them from coming back as checked when rows
        // are drawn again.
        mDefaultDataList.clear();
        notifyDataSetChanged();
    }

    /*
   * 设置是否显示checkbox
   * 适用单选时设置
   * */
    public void setShowCheck(boolean show) {
        // No refresh is triggered here; the new visibility applies when getView next draws rows.
        mShowCheck = show;
    }

    /*
        * 获取所选的所有条件Id
        * */
    public String getConditionIds() {
        // Each hit is prepended, so the result runs in reverse order: checked ids 3 then 7 plus
        // pending default 9 build "9,7,3,", which is trimmed to "9,7,3".
        String string = "";
        if (mDataList.size() != 0) {//修改内容不为空
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).isCheckFlag()) {//当前是选中状态
                    string = mDataList.get(i).getId() + "," + string;
                }
            }
        }
        if (mDefaultDataList.size() != 0) {//修改内容不为空
            for (int i = 0; i < mDefaultDataList.size(); i++) {
                string = mDefaultDataList.get(i).getId() + "," + string; //获取默认条件
            }
        }
        if (!TextUtils.isEmpty(string)) {
            // Removes the trailing comma left by the first id added; an empty selection returns
            // "".
            string = string.substring(0, string.length() - 1);
        }
        return string;
    }

    /*
                * 获取所选的所有条件name
                * */
    public String getConditionNames() {
        String string = "";
        if (mDataList.size() != 0) {//修改内容不为空
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).isCheckFlag()) {//当前是选中状态
                    string = mDataList.get(i).getName() + "," + string;
                }
            }
        }
        if (mDefaultDataList.size() != 0) {//修改内容不为空
            for (int i = 0; i < mDefaultDataList.size(); i++) {
                string = mDefaultDataList.get(i).getName() + "," + string; //获取默认条件
            }
        }
        if (!TextUtils.isEmpty(string)) {
            string = string.substring(0, string.length() - 1);
        }
        return string;
    }

    /*
    * 获取选中的数据的集合
    * */

    public List<FilterConditionBackBean.FilterResultEntity> getSelectData() {
        // Only rows in mDataList are examined, so defaults whose rows have not been drawn yet are
        // not in this list.
        List<FilterConditionBackBean.FilterResultEntity> filterResultList = new ArrayList<>();
        for (FilterConditionBackBean.FilterResultEntity entity : mDataList) {
            if (entity.isCheckFlag()) {
                filterResultList.add(entity);
            }
        }
        return filterResultList;
    }

    /**
     * Returns the first default with an equal id, or null; id must be non-null because equals is
     * called on it.
     */
    private FilterConditionBackBean.FilterResultEntity isSame(String id) {
        if (mDefaultDataList.size() != 0) {
            // 在默认条件中查找id相同的条件
            for (FilterConditionBackBean.FilterResultEntity entiy : mDefaultDataList) {
                if (id.equals(entiy.getId())) {
                    return entiy;
                }
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public FilterConditionBackBean.FilterResultEntity getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        convertView = View.inflate(mContext, R.layout.item_filter_right, null);
        holder.mTextView = (TextView) convertView.findViewById(R.id.tv_filter_right);
        holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.cb_filter_right);
        convertView.setTag(holder);
        // A match moves the default into the row's check flag, so later redraws and the id strings
        // count it once, through mDataList.
        if (isSame(mDataList.get(i).getId()) != null) {
            mDefaultDataList.remove(isSame(mDataList.get(i).getId()));
            holder.mTextView.setText(mDataList.get(i).getName());
            mDataList.get(i).setCheckFlag(true);
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mTextView.setText(mDataList.get(i).getName());
            holder.mCheckBox.setChecked(mDataList.get(i).isCheckFlag());
        }
        if (mShowCheck) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckBox.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking does not toggle the checkbox; the listener gets row index i and decides
                // whether to call setCheckState.
                if (ConditionSelectionAdapter.this.mOnItemClickListener != null) {
                    ConditionSelectionAdapter.this.mOnItemClickListener.onItemClick(v, i);
                }
            }
        });
        return convertView;
    }


    class ViewHolder {
        TextView mTextView;
        CheckBox mCheckBox;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getItemListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
