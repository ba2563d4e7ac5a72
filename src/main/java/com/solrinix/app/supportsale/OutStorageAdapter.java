/*
 * An adapter that shows outbound stock records as list rows, each with client, number, date,
 * quantity, amount and audit state, and keeps each row's selection in the entity's own check flag.
 * Callers change selection with setCheckAll or setCheckState and read it back with isCheckAll,
 * getCheckState or getCheckIds. Checkboxes appear only after setShowFlag(true) is followed by a
 * redraw. Taps on a row or its checkbox are passed, with the row position, to the
 * OnItemClickListener if one is set.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.solrinix.app.bean.OutStorageBackBean;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class OutStorageAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Activity mActivity;
    /**
     * Held as given, not copied, so the caller's later edits to this list show on the next
     * notifyDataSetChanged.
     */
    private List<OutStorageBackBean.ResultEntity> outStorageBackList;
    /**
     * False until setShowFlag(true); while false, getView leaves checkbox visibility as the layout
     * inflates it.
     */
    private boolean mShowFlag;

    public OutStorageAdapter(Activity mActivity,
                             List<OutStorageBackBean.ResultEntity> list) {
        this.mActivity = mActivity;
        this.outStorageBackList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    /**
     * 设置全选状态
     */
    public void setCheckAll(boolean isCheckAll) {
        // Writes the flag into every entity, then redraws so visible checkboxes pick up the new
        // state.
        if (outStorageBackList.size() != 0) {
            for (int i = 0; i < outStorageBackList.size(); i++) {
                outStorageBackList.get(i).setCheckFlag(isCheckAll);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置单选状态
     */
    public void setCheckState(int position, boolean isCheck) {
        // Position must be within the list or List.get throws; the change is stored on the entity,
        // not the view, so it survives redraws.
        outStorageBackList.get(position).setCheckFlag(isCheck);
        notifyDataSetChanged();
    }

    /**
     * 根据position 获取checkstate
     */
    public boolean getCheckState(int position) {
        return outStorageBackList.get(position).isCheckFlag();
    }

    /**
     * 判断是否全选
     */
    public boolean isCheckAll() {
        // true 代表全选 ； false 代表不全选
        if (outStorageBackList.size() != 0) {
            for (int i = 0; i < outStorageBackList.size(); i++) {
                if (!outStorageBackList.get(i).isCheckFlag()) {
                    return false;
                }
            }
        }
        // An empty list also reports true, because no unchecked item was found.
        return true;
    }

    /**
     * Only stores the flag and does not redraw; call notifyDataSetChanged afterwards for visible
     * rows to update.
     */
    public void setShowFlag(boolean isShow) {
        this.mShowFlag = isShow;
    }

    public String getCheckIds() {
        // 获得勾选项Id，以逗号分隔
        String ids = "";
        if (outStorageBackList.size() != 0) {
            for (int i = 0; i < outStorageBackList.size(); i++) {
                // For checked ids 5 and 9 this builds "5,9," and the trim below gives "5,9"; with
                // nothing checked it returns "".
                if (outStorageBackList.get(i).isCheckFlag()) {
                    ids += outStorageBackList.get(i).getId() + ",";
                }
            }
        }
        if (!"".equals(ids)) {
            // 删除最后一个逗号
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    @Override
    public int getCount() {
        // Returns 0 when the list is null.
        if (outStorageBackList != null) {
            return outStorageBackList.size();
        }
        return 0;
    }

    @Override
    public OutStorageBackBean.ResultEntity getItem(int position) {
        return outStorageBackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView;
        // Each call inflates a fresh row and builds a new holder; convertView is not consulted.
        ViewHolder holder = new ViewHolder();
        itemView = mInflater.inflate(R.layout.item_outstorage, null);
        holder.cbCheck = (CheckBox) itemView.findViewById(R.id.item_cbCheck);
        holder.mTextViewOutStorageClient = (TextView) itemView.findViewById(R.id.tv_outStorageClient);
        holder.mTextViewOutStorageNumber = (TextView) itemView.findViewById(R.id.tv_outStorageNumber);
        holder.mTextViewOutStorageDate = (TextView) itemView.findViewById(R.id.tv_outStorageDate);
        holder.mTextViewOutNum = (TextView) itemView.findViewById(R.id.tv_outStorageNum);
        holder.mTextViewOutStorageState = (TextView) itemView.findViewById(R.id.tv_outStorageState);
        holder.mTextViewOutStorageMoney = (TextView) itemView.findViewById(R.id.tv_outStorageMoney);
        
        holder.ll_send_type = (LinearLayoutCompat) itemView.findViewById(R.id.ll_send_type);
        holder.tv_orderstate_type = (TextView) itemView.findViewById(R.id.tv_orderstate_type);
        holder.tv_outStorageState_type = (TextView) itemView.findViewById(R.id.tv_outStorageState_type);

        itemView.setTag(holder);

        // The bean's fields are set on the row's text views as they are, with no formatting.
        OutStorageBackBean.ResultEntity bean = getItem(position);

        holder.mTextViewOutStorageClient.setText(bean.getClient());
        holder.mTextViewOutStorageNumber.setText(bean.getNumber());
        holder.mTextViewOutStorageDate.setText(bean.getDates());
        holder.mTextViewOutNum.setText(bean.getNum());
        holder.mTextViewOutStorageMoney.setText(bean.getMoney());

        // The stored "diy_id" setting decides whether the push-state views are shown; only the one
        // fixed value below shows them.
        String diyid = SpUtils.getInstance(mActivity).getString("diy_id","");
        if (diyid.equals("2019110001")){
            holder.tv_orderstate_type.setVisibility(View.VISIBLE);
            holder.tv_outStorageState_type.setVisibility(View.VISIBLE);

            holder.ll_send_type.setVisibility(View.VISIBLE);
            // 0未推送 1 有价格推送  2无价格推送
            if (bean.getSendSign().equals("0")){
                holder.tv_outStorageState_type.setText("未推送");
                holder.tv_outStorageState_type.setTextColor(mActivity.getResources().getColor(R.color.pink));
            }else if (bean.getSendSign().equals("1")){
                holder.tv_outStorageState_type.setText("有价格推送");
                holder.tv_outStorageState_type.setTextColor(mActivity.getResources().getColor(R.color.green_normal));
            }else if (bean.getSendSign().equals("2")){
                holder.tv_outStorageState_type.setText("无价格推送");
                holder.tv_outStorageState_type.setTextColor(mActivity.getResources().getColor(R.color.green_normal));
            }

            // The label comes from getSendStr, after the colour above was chosen from sendSign:
            // "0" gives pink, "1" and "2" give green.
            holder.tv_outStorageState_type.setText(bean.getSendStr());
        }else{
            holder.ll_send_type.setVisibility(View.GONE);
            holder.tv_orderstate_type.setVisibility(View.GONE);
            holder.tv_outStorageState_type.setVisibility(View.GONE);
        }
        
        if (mShowFlag) {
            // Only unaudited rows ("0") get a visible checkbox set from the entity's flag; every
            // other audit state hides it.
            if ("0".equals(bean.getCheckSign())) {
                holder.cbCheck.setVisibility(View.VISIBLE);
                holder.cbCheck.setChecked(bean.isCheckFlag());
            } else {
                holder.cbCheck.setVisibility(View.GONE);
            }
        }
        // Audit label: "1" shows audited in green, "0" unaudited in pink, and any other value is
        // shown raw in pink.
        if ("1".equals(bean.getCheckSign())) {
            holder.mTextViewOutStorageState.setText("已审核");
            holder.mTextViewOutStorageState.setTextColor(mActivity.getResources().getColor(R.color.green_normal));
        } else if ("0".equals(bean.getCheckSign())) {
            holder.mTextViewOutStorageState.setText("未审核");
            holder.mTextViewOutStorageState.setTextColor(mActivity.getResources().getColor(R.color.pink));
        } else {
            holder.mTextViewOutStorageState.setText(bean.getCheckSign());
            holder.mTextViewOutStorageState.setTextColor(mActivity.getResources().getColor(R.color.pink));
        }

        // The position is captured per row, so the listener learns which row's checkbox was
        // tapped; the checked state itself is not stored here, so the listener must call
        // setCheckState to keep it.
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCheckClick(position, v);
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, v);
                }
            }
        });

        return itemView;
    }

    /**
     * Holds the row's views; it is attached with setTag but each getView call builds its own.
     */
    class ViewHolder {
        CheckBox cbCheck;
        TextView mTextViewOutStorageClient, mTextViewOutStorageNumber,
                mTextViewOutStorageDate, mTextViewOutNum, mTextViewOutStorageState,
                mTextViewOutStorageMoney,tv_orderstate_type,tv_outStorageState_type;
        LinearLayoutCompat ll_send_type;
    }

    public interface OnItemClickListener {
        /**
         * 列表项 点击事件
         *
         * @param position 列表项的position
         */
        public void onItemClick(int position, View v);

        /**
         * 选项框 点击事件
         *
         * @param position 列表项的position
         */
        public void onCheckClick(int position, View v);
    }

    /**
     * Null until setOnItemClickListener is called; getView checks for null on every tap.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
