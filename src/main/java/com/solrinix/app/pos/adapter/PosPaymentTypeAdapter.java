/*
 * Lists payment types as an icon plus a name and tracks which one is chosen through the selectFlag
 * on each entity. A row click only reports its position to the listener and never changes the
 * selection. The selection changes only through setSelect, which flags one entry, clears the rest
 * and redraws. getSelect reads the flags back to find the chosen index.
 */
package com.solrinix.app.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.pos.bean.PosPaymentTypeBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class PosPaymentTypeAdapter extends BaseAdapter {
    public interface OnItemClickListener {
        public void onClick(View view, int position);

    }

    private Context mContext;
    private List<PosPaymentTypeBean.ResultEntity> mDataList;
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;


    public PosPaymentTypeAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        mDataList = new ArrayList<>();
    }

    public List<PosPaymentTypeBean.ResultEntity> getDataList() {
        return mDataList;
    }

    /**
     * Selection flags live in the entities, so replacing the list also replaces the selection with
     * whatever flags the new entries carry.
     */
    public void setDataList(List<PosPaymentTypeBean.ResultEntity> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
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

    public class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pos_payment_type, null);
        holder.ivIcon = (ImageView) view.findViewById(R.id.item_ivIcon);
        holder.tvName = (TextView) view.findViewById(R.id.item_tvName);
        // The icon depends only on selectFlag, so it follows setSelect once the redraw that
        // setSelect triggers has run.
        if (mDataList.get(position).isSelectFlag()) {
            holder.ivIcon.setBackground(mContext.getResources().getDrawable(R.drawable.ic_nocard));
        } else {
            holder.ivIcon.setBackground(mContext.getResources().getDrawable(R.drawable.ic_hascard));
        }

        holder.tvName.setText(mDataList.get(position).getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });

        return view;
    }

    /**
     * Makes position the only flagged entry. For four entries, setSelect(2) leaves the flags
     * false, false, true, false. A position outside 0 to size-1, such as -1, clears every flag.
     */
    public void setSelect(int position) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (position == i) {
                mDataList.get(i).setSelectFlag(true);
            } else {
                mDataList.get(i).setSelectFlag(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the lowest flagged index, or -1 when no entry is flagged or the list is empty. Flags
     * already set in data passed to setDataList count as well.
     */
    public int getSelect() {
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).isSelectFlag()) {
                return i;
            }
        }
        return -1;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
