/*
 * Holds named on/off entries and shows each one as a label beside a CheckBox. addItem appends an
 * entry and redraws, while updateCheckState flips the stored flag without redrawing. A tap on a
 * CheckBox is passed with its position to the OnItemClickListener. The CheckBox toggles its own
 * display when tapped, but the stored flag changes only through updateCheckState, so the next
 * redraw shows the stored value.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ChartInfoSetAdapter extends BaseAdapter {

    private Context mContext;
    private List<ItemDate> mDataList;

    public ChartInfoSetAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public List<ItemDate> getDataList() {
        return mDataList;
    }

    public void setDataList(List<ItemDate> mDataList) {
        // Unlike addItem, this does not call notifyDataSetChanged; the caller must refresh for the
        // new list to show.
        this.mDataList = mDataList;
    }

    /**
     * A non-static inner class, so entries are created through the adapter, as addItem does.
     */
    class ItemDate {
        String name;
        boolean check;

        public ItemDate() {

        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * Appends at the end with no duplicate check, so the same name can appear twice.
     */
    public void addItem(String name, boolean check) {
        ItemDate itemDate = new ItemDate();
        itemDate.setName(name);
        itemDate.setCheck(check);
        mDataList.add(itemDate);
        this.notifyDataSetChanged();
    }

    public void updateCheckState(int position) {
        // Inverts the flag, for example true to false, without redrawing; visible rows keep
        // whatever their CheckBox shows until the next refresh.
        mDataList.get(position).setCheck(!mDataList.get(position).isCheck());
    }

    public boolean getChackState(int position) {
        return mDataList.get(position).isCheck();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = new ViewHolder();
        view = LayoutInflater.from(mContext).inflate(R.layout.item_chart_info, null);
        holder.tvName = (TextView) view.findViewById(R.id.item_tvName);
        holder.cbCheck = (CheckBox) view.findViewById(R.id.item_cbCheck);

        holder.tvName.setText(mDataList.get(position).getName());
        // Each bind resets the box from the stored flag, which overrides any toggle not saved
        // through updateCheckState.
        holder.cbCheck.setChecked(mDataList.get(position).isCheck());
        // An onClick listener fires only on user taps, so the setChecked call above does not
        // trigger it.
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tvName;
        CheckBox cbCheck;
    }

    OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

    }

}
