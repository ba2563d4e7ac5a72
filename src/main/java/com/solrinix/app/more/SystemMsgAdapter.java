/*
 * Holds its own copy of the messages in one list and a check flag for each row in a second list.
 * The two lists are rebuilt together only in setDataList, so index i in both always refers to the
 * same row. Row and checkbox clicks are only forwarded to the listener. The adapter never toggles
 * a check itself; the caller must call setItemCheckState or setAllCheckState, and then read
 * getSelectNumber or getSelectIds.
 */
package com.solrinix.app.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrinix.app.bean.SystemMsgBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/** 系统消息列表：来源、内容、时间；编辑时每行带勾选框，勾选的 id 以逗号连起用于批量标记或删除。 */
public class SystemMsgAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Filled by addAll, so later changes to the caller's list do not change the rows shown.
     */
    private final List<SystemMsgBean.SystemMsgEntity> mDataList = new ArrayList<SystemMsgBean.SystemMsgEntity>();
    /**
     * Parallel to mDataList: entry i is the check state of row i.
     */
    private final List<Boolean> mCheckStates = new ArrayList<Boolean>();
    private boolean mShowCheck;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);

        void onCheck(int position, View view);
    }

    public SystemMsgAdapter(Context context) {
        mContext = context;
    }

    /**
     * Every reload resets all checks to false. Passing null leaves both lists empty.
     */
    public void setDataList(List<SystemMsgBean.SystemMsgEntity> dataList) {
        mDataList.clear();
        mCheckStates.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
            for (int i = 0; i < dataList.size(); i++) {
                mCheckStates.add(false);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        setDataList(null);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Only toggles checkbox visibility; stored check states stay as they were, so hiding and
     * showing again keeps the selection.
     */
    public void setShowCheck(boolean showCheck) {
        mShowCheck = showCheck;
        notifyDataSetChanged();
    }

    public boolean getItemCheckState(int position) {
        return mCheckStates.get(position);
    }

    /**
     * ArrayList.set throws for a position outside the current rows.
     */
    public void setItemCheckState(int position, boolean check) {
        mCheckStates.set(position, check);
        notifyDataSetChanged();
    }

    /** True when every row is checked (and there is at least one). */
    public boolean getAllCheckState() {
        return !mCheckStates.isEmpty() && !mCheckStates.contains(false);
    }

    /**
     * Affects every current row; on an empty list it only refreshes.
     */
    public void setAllCheckState(boolean check) {
        for (int i = 0; i < mCheckStates.size(); i++) {
            mCheckStates.set(i, check);
        }
        notifyDataSetChanged();
    }

    /**
     * Example: states true, false, true give 2.
     */
    public int getSelectNumber() {
        int number = 0;
        for (Boolean check : mCheckStates) {
            number += check ? 1 : 0;
        }
        return number;
    }

    /**
     * Example: ids a, b, c with checks true, false, true give "a,c". A comma is added only before
     * the second and later ids, and no checked rows give an empty string.
     */
    public String getSelectIds() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < mDataList.size(); i++) {
            if (mCheckStates.get(i)) {
                ids.append(ids.length() == 0 ? "" : ",").append(mDataList.get(i).getId());
            }
        }
        return ids.toString();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public SystemMsgBean.SystemMsgEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_system_msg, null);
        }
        SystemMsgBean.SystemMsgEntity msg = mDataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_msg_source)).setText(msg.getSource());
        ((TextView) convertView.findViewById(R.id.tv_msg_content)).setText(msg.getContent());
        ((TextView) convertView.findViewById(R.id.tv_msg_time)).setText(msg.getSendTime());
        CheckBox cbCheck = (CheckBox) convertView.findViewById(R.id.cb_msg_check);
        cbCheck.setVisibility(mShowCheck ? View.VISIBLE : View.GONE);
        // Reset from the stored state on every bind, because a recycled view may still show
        // another row's check.
        cbCheck.setChecked(mCheckStates.get(position));
        // The CheckBox flips its own look on click, but the stored state changes only if the
        // listener calls setItemCheckState; the next refresh shows the stored value.
        cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCheck(position, v);
                }
            }
        });
        // Both listeners are rebuilt on every bind, so the position they report is always that of
        // the row currently bound to this view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, v);
                }
            }
        });
        return convertView;
    }
}
