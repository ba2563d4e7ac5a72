/*
 * Backs a plain ListView of named, checkable entries held as ItemBean objects. Entries are added
 * with addItem or replaced as a whole with setDataList. getView shows each entry's name and check
 * state and reports checkbox taps, with the row position, to an optional OnItemClickListener. The
 * stored flag changes only through updateCheckState, so a tap alters the CheckBox on screen but
 * not the bean until that method is called.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrinix.app.bean.ItemBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class NewChartInfoSetAdapter extends BaseAdapter {

    private Context mContext;

    private List<ItemBean> mDataList;
    /**
     * While null, checkbox taps are ignored.
     */
    OnItemClickListener mOnItemClickListener = null;

    public NewChartInfoSetAdapter(Context context) {

        mContext = context;
        mDataList = new ArrayList<ItemBean>();

    }

    public List<ItemBean> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the given list itself, so later addItem calls and toggles write into the caller's
     * list.
     */
    public void setDataList(List<ItemBean> list) {
        mDataList = list;
    }

    public void addItem(String name, String menuId, boolean isCheck) {
        ItemBean vo = new ItemBean();
        vo.setName(name);
        vo.setMenuId(menuId);
        vo.setCheck(isCheck);
        mDataList.add(vo);
    }

    /**
     * Inverts the flag at that index, so true becomes false and false becomes true; an index
     * outside the list throws IndexOutOfBoundsException.
     */
    public void updateCheckState(int positon) {
        mDataList.get(positon).setCheck(!mDataList.get(positon).isCheck());

    }

    public boolean getChackState(int positon) {
        return mDataList.get(positon).isCheck();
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
        // The id is the position itself, so an entry's id changes when entries before it are
        // inserted or removed.
        return position;
    }

    class ViewHolder {
        TextView tvName;
        CheckBox cbCheck;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_chart_info, null);
        holder.tvName = (TextView) view.findViewById(R.id.item_tvName);
        holder.cbCheck = (CheckBox) view.findViewById(R.id.item_cbCheck);

        holder.tvName.setText(mDataList.get(position).getName());
        holder.cbCheck.setChecked(mDataList.get(position).isCheck());
        // The final position is captured by the listener, so each CheckBox reports the row it was
        // built for.
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, position);
            }
        });

        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
