/*
 * Shows a list of IousBean.Result records with a checkbox on each row and tracks which rows are
 * selected. Pages of records are added with addDataList and removed with clear. Each record
 * carries its own check flag, and getView, setCheckAll, setSelectInfo and setItemCheckState all
 * read or write that same flag. getChechIds and getCheckPrice walk the list to turn the flags into
 * a comma-separated id string and a summed amount, and setSelectInfo takes such a string back to
 * restore earlier picks. Taps on a row or its checkbox go to a single OnItemClickListener along
 * with the row position.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrinix.app.bean.IousBean;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 白条adapter
 */
public class IousAdapter extends BaseAdapter {

    /**
     * Receives row and checkbox taps; while it is null, taps in getView do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Read only in getView: false turns off the checkbox of rows drawn after it is set, and true
     * leaves each new row's checkbox at its layout default.
     */
    private boolean mClickable = true;//checkbox是否可点击

    public class ViewHolder {
        public CheckBox cbCheck;//选择按钮
        public TextView tvIousNumber;    //白条编号
        public TextView tvTime;  //交易时间
        public TextView tvDueTime;    //到期时间
        public TextView tvBrand;   //品牌
        public TextView tvMoney; //欠款
    }

    private Context mContext;
    /**
     * Created empty here and only grown or emptied in place, so getView positions index straight
     * into it.
     */
    private List<IousBean.Result> mData;

    public IousAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * 添加List到原数据集合
     */
    public void addDataList(List<IousBean.Result> dataList) {
        // dataList must not be null, as addAll would throw; records already present are appended
        // again as they are.
        mData.addAll(dataList);
        notifyDataSetChanged();
    }


    /**
     * 清空数据
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取选中的checkid
     */
    public String getChechIds() {
        // Collects the ids of checked rows in list order, each followed by a comma.
        String checkid = "";
        if (mData.size() != 0) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isCheckFlag()) {
                    checkid += mData.get(i).getId() + ",";
                }
            }
        }

        if (!"".equals(checkid)) {
            // Cuts the trailing comma: with rows 3 and 7 checked, "3,7," becomes "3,7"; with
            // nothing checked the result stays empty.
            checkid = checkid.substring(0, checkid.length() - 1);
        }
        return checkid;
    }

    /**
     * 获取总价
     */
    public double getCheckPrice() {
        double price = 0;
        int dataSize = mData.size();
        if (dataSize != 0) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isCheckFlag()) {
                    // The running total is passed back as a String together with the row's money,
                    // so each checked row adds its amount; unchecked rows and an empty list leave
                    // the result at 0.
                    price = ComputeUtil.add(String.valueOf(price), mData.get(i).getMoney());
                }
            }
        }
        return price;
    }

    /**
     * 设置是否可点击
     */
    public void setClickable(boolean clickale) {
        // Does not refresh the list, so rows already on screen keep their checkbox state until
        // they are drawn again.
        mClickable = clickale;
    }

    /**
     * 获取可点击状态
     */
    public boolean getClickable() {
        return mClickable;
    }


    /**
     * 全部选中
     */
    public void setCheckAll() {
        // Marks every loaded row; rows added later through addDataList keep their own flags.
        if (mData.size() != 0) {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setCheckFlag(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置原来选中的条目
     */
    public void setSelectInfo(String checkId) {
        // Expects the format getChechIds produces, e.g. "3,7". Each id checks the first row with
        // an equal id, ids that match no row are skipped, and other rows keep their current flag.
        // Null or empty input changes nothing and skips the refresh.
        if (checkId != null && !"".equals(checkId)) {
            String[] checkIdSplit = checkId.split(",");
            for (int i = 0; i < checkIdSplit.length; i++) {
                for (IousBean.Result data : mData) {
                    // Each row's getId() must not be null here, because equals is called on it.
                    if (data.getId().equals(checkIdSplit[i])) {
                        data.setCheckFlag(true);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 设置条目的选中状态
     */
    public void setItemCheckState(int position, boolean isChecked) {
        // Changes only the flag, without notifyDataSetChanged, so the caller must refresh the list
        // if the row should redraw.
        mData.get(position).setCheckFlag(isChecked);
    }

    /**
     * 获取条目的选中状态
     */
    public boolean getItemCheckState(int position) {
        return mData.get(position).isCheckFlag();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id only holds until the list is cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A new row view is inflated on every call, so each text, state and listener below is set
        // on a fresh view.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ious, null);

        holder.cbCheck = (CheckBox) convertView.findViewById(R.id.item_cbCheck);
        holder.tvIousNumber = (TextView) convertView.findViewById(R.id.item_tvIousNumber);
        holder.tvTime = (TextView) convertView.findViewById(R.id.item_tvTime);
        holder.tvDueTime = (TextView) convertView.findViewById(R.id.item_tvDueTime);
        holder.tvBrand = (TextView) convertView.findViewById(R.id.item_tvBrand);
        holder.tvMoney = (TextView) convertView.findViewById(R.id.item_tvMoney);

        convertView.setTag(holder);

        // The checkbox state comes from the record's flag, which is what keeps a selection across
        // redraws.
        holder.cbCheck.setChecked(mData.get(position).isCheckFlag());
        holder.tvIousNumber.setText(mData.get(position).getId());
        holder.tvTime.setText(mData.get(position).getDates());
        holder.tvDueTime.setText(mData.get(position).getExpiringDates());
        holder.tvBrand.setText(mData.get(position).getTagName());
        holder.tvMoney.setText(mData.get(position).getMoney());

        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The tap only reports the position. The record's flag changes only through
                    // setItemCheckState or the bulk setters, so getChechIds and getCheckPrice see
                    // a change only after the listener calls one of them.
                    mOnItemClickListener.onItemCheck(position, v);
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, v);
                }
            }
        });

        if (!mClickable) {
            holder.cbCheck.setClickable(false);
        }
        return convertView;
    }


    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks get the row position and the tapped view: onItemClick for the whole row,
     * onItemCheck for its checkbox.
     */
    public interface OnItemClickListener {

        void onItemClick(int position, View v);

        void onItemCheck(int position, View v);
    }
}
