/*
 * Keeps a list of statement periods, each with a check flag, shows them as checkbox rows, and
 * builds the comma-joined id string of the checked rows. Taps are only reported: the checkbox and
 * the row each call the listener with the position. The check flag changes only through setCheck,
 * setCheckStateAll or removal, and each of these refreshes the list.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.solrinix.zhichengsoft.R;

/** 待确认的对账单（年、月），可勾选；勾选的 id 以逗号连起交给确认/签署。 */
public class StatementInfoAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Owned by the adapter; every position passed to the listener or to the methods below indexes
     * into this list.
     */
    private final List<Statement> mDataList = new ArrayList<Statement>();
    private OnItemCheckClickListener mListener;

    public interface OnItemCheckClickListener {
        void onCheckClick(View v, int position);

        void onItemClick(View v, int position);
    }

    /** One statement period. */
    public static class Statement {
        private String id;
        private String year;
        private String month;
        private boolean check;

        public String getId() {
            return id;
        }
    }

    public StatementInfoAdapter(Context context) {
        mContext = context;
    }

    public void addData(String id, String year, String month) {
        Statement statement = new Statement();
        // Statement's private fields are assigned directly, which the enclosing class may do;
        // outside code can only read the id.
        statement.id = id;
        statement.year = year;
        statement.month = month;
        mDataList.add(statement);
        // Each add refreshes the list, so adding many periods in a loop notifies once per item.
        notifyDataSetChanged();
    }

    public void setOnItemCheckClickListener(OnItemCheckClickListener listener) {
        mListener = listener;
    }

    public void setCheck(int position, boolean check) {
        mDataList.get(position).check = check;
        notifyDataSetChanged();
    }

    public boolean getCheck(int position) {
        return mDataList.get(position).check;
    }

    public void setCheckStateAll(boolean check) {
        for (Statement statement : mDataList) {
            statement.check = check;
        }
        notifyDataSetChanged();
    }

    public boolean isCheckAll() {
        for (Statement statement : mDataList) {
            if (!statement.check) {
                return false;
            }
        }
        // An empty list counts as not all checked.
        return !mDataList.isEmpty();
    }

    public String getCheckIds() {
        StringBuilder ids = new StringBuilder();
        for (Statement statement : mDataList) {
            if (statement.check) {
                // Checked ids "3" and "5" give "3,5"; with nothing checked the builder stays
                // empty.
                ids.append(ids.length() == 0 ? "" : ",").append(statement.id);
            }
        }
        return ids.toString();
    }

    public void removeItem(int position) {
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    public void removeCheckItem() {
        // Walks from the end so that a removal does not shift the items still to visit; walking
        // forward would skip the item after each removal.
        for (int i = mDataList.size() - 1; i >= 0; i--) {
            if (mDataList.get(i).check) {
                mDataList.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Statement getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_statement_info, null);
        }
        Statement statement = mDataList.get(position);
        CheckBox cbCheck = (CheckBox) convertView.findViewById(R.id.cb_statement);
        // Set from the model on every bind, because the view may be recycled from a row with a
        // different state.
        cbCheck.setChecked(statement.check);
        ((TextView) convertView.findViewById(R.id.tv_statement_period)).setText(statement.year + "年" + statement.month + "月对账单");
        // A tap toggles how the box looks at once, but the stored flag follows only if the
        // listener calls setCheck.
        cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCheckClick(v, position);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }
}
