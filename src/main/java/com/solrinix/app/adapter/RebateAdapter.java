/*
 * Lists refund-relation entries from RefundRelationBean as checkable rows, each with a date,
 * source, remaining balance and an editable amount, and holds the selection state on the entries
 * themselves. setSelectInfo marks entries from a comma-separated string, and getSelectInfo writes
 * that selection back in the same format. getCheckPrice adds up the amounts of checked entries.
 * getView binds each row and reports checkbox taps, row taps and amount edits to an
 * OnItemClickListener, whose caller is expected to update entries through the setItem methods.
 * mMoneyEditFlag makes rows read-only when false.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solrinix.app.refund.bean.RefundRelationBean;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class RebateAdapter extends BaseAdapter {
    private Context mContext;
    private List<RefundRelationBean.ResultEntity> mDataList;
    /**
     * Read only inside getView. Changing it does not trigger a redraw, so rows already shown keep
     * their old state until the list redraws.
     */
    private boolean mMoneyEditFlag = true;

    private OnItemClickListener mOnItemClickListener = null;

    public RebateAdapter(Context context) {
        super();
        this.mContext = context;
        mDataList = new ArrayList<RefundRelationBean.ResultEntity>();
    }

    public List<RefundRelationBean.ResultEntity> getDataList() {
        return mDataList;
    }

    public void addDataList(List<RefundRelationBean.ResultEntity> list) {
        // The argument must be non-null, since addAll on null throws. It is appended without any
        // check for duplicate ids.
        mDataList.addAll(list);
        this.notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 根据选择信息勾选对应条目并填入金额
     */
    public void setSelectInfo(String info) {
        // A null or empty string leaves every entry unchanged and skips the redraw.
        if (info == null || "".equals(info)) {
            return;
        }
        String[] msgInfo = info.split(",");
        for (int i = 0; i < msgInfo.length; i++) {
            // Each entry must split into at least source, id and amount. With fewer parts, msg[1]
            // or msg[2] throws, and any extra parts are ignored.
            String[] msg = msgInfo[i].split("dd21dd");
            for (RefundRelationBean.ResultEntity resultEntity : mDataList) {
                // Only the first entry with a matching id is updated, because of the break. Ids
                // not present in mDataList are skipped silently, and entries not named in the
                // string keep their current check state.
                if (resultEntity.getId().equals(msg[1])) {
                    resultEntity.setCheckFlag(true);
                    resultEntity.setSource(msg[0]);
                    resultEntity.setTempMoney(msg[2]);
                    break;
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * 已选条目信息，每条为 来源+单据ID+金额，以"dd21dd"分隔，条目之间以","分隔
     */
    public String getSelectInfo() {
        int size = mDataList.size();
        String info = "";
        if (size != 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).isCheckFlag()) {
                    // The amount is tempMoney, or remainBalance when tempMoney is empty.
                    info += (mDataList.get(i).getSource() + "dd21dd" + mDataList.get(i).getId() +
                            "dd21dd" + (TextUtils.isEmpty(mDataList.get(i).getTempMoney()) ? mDataList.get(i).getRemainBalance() : mDataList.get(i).getTempMoney())
                            );
                    // A comma is added only when some later entry is also checked, so there is no
                    // trailing separator. For example, with entries 0 and 2 checked and entry 1
                    // not, the scan after entry 0 finds entry 2 and adds one comma, and entry 2
                    // finds no later checked entry and adds none.
                    if ((i + 1) < mDataList.size()) {
                        for (int j = (i + 1); j < mDataList.size(); j++) {
                            if (mDataList.get(j).isCheckFlag()) {
                                info += ",";
                                break;
                            }
                        }
                    }
                }
            }
        }
        return info;
    }

    public double getCheckPrice() {
        int size = mDataList.size();
        double countMoney = 0.00;
        if (size != 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).isCheckFlag()) {
                    // Sums tempMoney only and, unlike getSelectInfo, does not fall back to
                    // remainBalance. The running total is turned back into a string on each step
                    // for ComputeUtil.add.
                    countMoney = ComputeUtil.add(String.valueOf(countMoney), mDataList.get(i).getTempMoney());
                }
            }
        }
        return countMoney;
    }

    public boolean isMoneyEditFlag() {
        return mMoneyEditFlag;
    }

    public void setMoneyEditFlag(boolean moneyEditFlag) {
        this.mMoneyEditFlag = moneyEditFlag;
    }

    public String getItemRemainBalance(int position) {
        return mDataList.get(position).getRemainBalance();
    }

    public void setItemCheckState(int position, boolean state) {
        // None of the setItem methods calls notifyDataSetChanged, so visible rows change only on
        // the next redraw.
        mDataList.get(position).setCheckFlag(state);
    }

    public boolean getItemCheckState(int position) {
        return mDataList.get(position).isCheckFlag();
    }

    public void setItemTempMoney(int position, String money) {
        mDataList.get(position).setTempMoney(money);
    }

    public String getItemTempMoney(int position) {
        return mDataList.get(position).getTempMoney();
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
        final ViewHolder viewHolder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_refund_relation, null);
        viewHolder.cbCheck = (CheckBox) convertView.findViewById(R.id.item_cbCheck);
        viewHolder.tvTime = (TextView) convertView.findViewById(R.id.item_tvTime);
        viewHolder.tvSource = (TextView) convertView.findViewById(R.id.item_tvSource);
        viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.item_tvMoney);
        viewHolder.etMoney = (EditText) convertView.findViewById(R.id.item_etMoney);

        final RefundRelationBean.ResultEntity re = mDataList.get(position);

        viewHolder.tvTime.setText(re.getDates());
        viewHolder.tvSource.setText(re.getSource());
        viewHolder.tvMoney.setText(re.getRemainBalance());
        // The watcher is attached before the amount is set below, so binding a checked row fires
        // afterTextChanged and reports onEdit with the value just displayed.
        viewHolder.etMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onEdit(position, s.toString());
                }
            }
        });
        if (re.isCheckFlag()) {
            viewHolder.cbCheck.setChecked(true);
            // When tempMoney is exactly "0.00", the field shows the remaining balance instead.
            // Unchecked rows leave the freshly inflated field empty.
            if("0.00".equals(re.getTempMoney())&&!TextUtils.isEmpty(re.getTempMoney())){
                viewHolder.etMoney.setText(re.getRemainBalance());
            }else{
                viewHolder.etMoney.setText(re.getTempMoney());
            }
        } else {
            viewHolder.cbCheck.setChecked(false);
        }
        viewHolder.cbCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the exact string "0.00" blocks checking. Then the box is reset, the entry
                // is unchecked and a message is shown, and onCheck is not called.
                if ("0.00".equals(re.getRemainBalance())) {
                    viewHolder.cbCheck.setChecked(false);
                    re.setCheckFlag(false);
                    ZCUtils.showMsg(mContext, "可用冲账为0");
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onCheck(v, position);
                    }
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });


        // This must come after the click listeners are set, because setting a click listener makes
        // a view clickable again. Setting the input type to TYPE_NULL also stops the keyboard from
        // editing the amount.
        if (!mMoneyEditFlag) {
            viewHolder.cbCheck.setClickable(false);
            viewHolder.etMoney.setClickable(false);
            viewHolder.etMoney.setInputType(InputType.TYPE_NULL);
        }

        return convertView;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onCheck(View v, int position);

        public void onClick(View v, int position);

        public void onEdit(int position, String newMoney);
    }

    class ViewHolder {
        CheckBox cbCheck;
        TextView tvTime;
        EditText etMoney;
        TextView tvSource;
        TextView tvMoney;
    }
}
