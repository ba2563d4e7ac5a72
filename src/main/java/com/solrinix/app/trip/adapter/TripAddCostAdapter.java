/*
 * Backs an editable list of expense rows, each one a CostBean. The host picks the cost type and an
 * optional secondary account item through ItemListener callbacks, then writes the choices back
 * with the setItem methods. Each getView builds a new row, fills it from its bean and attaches
 * watchers and click handlers bound to that row's position. Remark edits are written straight into
 * the bean. Money edits go only to the listener, which can store them with setItemCostMoney.
 */
package com.solrinix.app.trip.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.trip.bean.CostBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class TripAddCostAdapter extends BaseAdapter {
    private Context mContext;
    private List<CostBean> mDataList;
    private ItemListener mItemListener = null;

    public TripAddCostAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<CostBean>();
    }

    public List<CostBean> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the caller's list object and does not notify. Later adds and removes through the
     * adapter change that same list, so the caller must trigger a refresh itself.
     */
    public void setDataList(List<CostBean> mDataList) {
        this.mDataList = mDataList;
    }

    /**
     * Appends a blank CostBean, so the new row shows empty fields until the host fills them
     * through setItemCostName.
     */
    public void addItem() {
        mDataList.add(new CostBean());
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index. An assistantItemSign of "1" makes the secondary-item row
     * visible on the redraw that notifyDataSetChanged triggers.
     */
    public void setItemCostName(int position, String nameId, String name, String assistantItemSign) {
        mDataList.get(position).setNameId(nameId);
        mDataList.get(position).setName(name);
        mDataList.get(position).setAssistantItemSign(assistantItemSign);
        notifyDataSetChanged();
    }

    public void setItemCarNum(int position, String itemId, String itemName) {
        mDataList.get(position).setAssistantAccountItemId(itemId);
        mDataList.get(position).setAssistantAccountItemName(itemName);
        notifyDataSetChanged();
    }
    /**
     * There is no notify here, so the list is not redrawn and the money EditText the user is
     * typing in is not rebuilt.
     */
    public void setItemCostMoney(int position, String money) {
        mDataList.get(position).setMoney(money);
    }

    public void remove(int position) {
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Notifies even when the list is already empty.
     */
    public void clear() {
        if (mDataList.size() != 0) {
            mDataList.clear();
        }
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never reused. Every call inflates a new row, so the watchers added below
        // attach to a new EditText and never pile up on a recycled one.
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_trip_add_cost, null);
        holder.tvName = (TextView) convertView.findViewById(R.id.item_tvName);
        holder.etMoney = (EditText) convertView.findViewById(R.id.item_etMoney);
        holder.etRemarks = (EditText) convertView.findViewById(R.id.item_etRemarks);
        holder.ivDelete = (ImageView) convertView.findViewById(R.id.item_ivDelete);
        holder.ll_assistantAccountItemId = (LinearLayout) convertView.findViewById(R.id.ll_assistantAccountItemId);
        holder.item_assistantAccountItemId = (TextView) convertView.findViewById(R.id.item_assistantAccountItemId);

        holder.tvName.setText(mDataList.get(position).getName());
        // The fields are filled before the watchers are attached, so filling a row does not call
        // changedMoney or rewrite the remark.
        holder.etMoney.setText(mDataList.get(position).getMoney());
        holder.etRemarks.setText(mDataList.get(position).getRemark());
        holder.item_assistantAccountItemId.setText(mDataList.get(position).getAssistantAccountItemName());
        String  assistantAccountItemIdSign = mDataList.get(position).getAssistantItemSign();
        // Sign "1" shows the secondary-item row. "0", any other value, null or "" hide it.
        if (!TextUtils.isEmpty(assistantAccountItemIdSign)) {
            if (assistantAccountItemIdSign.equals("1")) {
                holder.ll_assistantAccountItemId.setVisibility(View.VISIBLE);
            } else {
                holder.ll_assistantAccountItemId.setVisibility(View.GONE);
            }
        } else {
            holder.ll_assistantAccountItemId.setVisibility(View.GONE);
        }
        // The position is captured when the row is built. After remove() the notify rebuilds every
        // row, so each handler again holds its current index.
        holder.etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mItemListener != null) {
                    mItemListener.changedMoney(position, s.toString().trim());
                }

            }
        });
        holder.etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text directly, so "  note " is kept as "note".
                mDataList.get(position).setRemark(s.toString().trim());
            }
        });

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onSelect(v, position);
                }
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onDelete(v, position);
                }
            }
        });

        holder.item_assistantAccountItemId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onSelectCarNum(v, position);
                }
            }
        });
        // A tap on the row outside the inner controls reports the whole row to the listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onClick(v, position);
                }
            }
        });
        return convertView;
    }

    public ItemListener getItemListener() {
        return mItemListener;
    }

    public void addItemListener(ItemListener mItemListener) {
        this.mItemListener = mItemListener;
    }

    class ViewHolder {
        TextView tvName;
        EditText etMoney;
        EditText etRemarks;
        ImageView ivDelete;
        LinearLayout ll_assistantAccountItemId;
        TextView item_assistantAccountItemId;
    }

    /**
     * Holds one listener per adapter, and addItemListener replaces any earlier one. Every callback
     * except changedMoney also passes the tapped view.
     */
    public interface ItemListener {
        void onSelect(View view, int position);

        void onDelete(View view, int position);

        void onClick(View view, int position);

        void changedMoney(int position, String text);

        void onSelectCarNum(View view, int position);
    }
}
