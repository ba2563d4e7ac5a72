/*
 * Shows entries that can each be checked and given an amount. Check state and typed amount live on
 * the entry objects, so they survive the full re-inflation done on every redraw. setSelectInfo
 * restores a selection from a comma-separated string of source, id and amount joined by dd21dd,
 * and getSelectInfo builds the same format from the checked entries. Checking an entry whose
 * remaining balance is "0.00" is refused with a message. Checking one with no amount fills in its
 * remaining balance. setMoneyEditFlag(false) makes rows drawn afterwards read-only.
 */
package com.solrinix.app.refund.adapter;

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
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class RefundRelationAdapter extends BaseAdapter {
    private Context mContext;
    private List<RefundRelationBean.ResultEntity> mDataList;
    private OnItemClickListener mOnItemClickListener=null;
    /**
     * When false, getView makes the checkbox unclickable and the amount field non-editable. It
     * applies only to rows drawn after the change, and the setter does not redraw.
     */
    private boolean mMoneyEditFlag=true;

    public interface OnItemClickListener{
        void onClick(View v,int position);
    }
    public RefundRelationAdapter(Context context) {
        mContext = context;
        this.mDataList=new ArrayList<>();
    }

    public List<RefundRelationBean.ResultEntity> getDataList() {
        return mDataList;
    }

    public void setDataList(List<RefundRelationBean.ResultEntity> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 选中记录
     * @param sourceStr 选中项字符串（来源dd21ddiddd21dd金额，逗号分隔）
     */
    public void setSelectInfo(String sourceStr){
        // Null or empty input leaves the current check states untouched and skips the redraw.
        if(sourceStr==null||"".equals(sourceStr)){
            return;
        }
        String[] tempArray = sourceStr.split(",");
        for(int i=0;i<tempArray.length;i++){
            // Each part is read as source, id, amount in that order and matched by id against the
            // current list, so setDataList must run first. Ids not found are ignored, and the
            // break stops at the first match. Example: "Xdd21dd7dd21dd5.00" checks the entry with
            // id 7 and sets source X and amount 5.00.
            String[] arr = tempArray[i].split("dd21dd");
            for (RefundRelationBean.ResultEntity bean : mDataList) {
                if(bean.getId().equals(arr[1])){
                    bean.setCheckFlag(true);
                    bean.setSource(arr[0]);
                    bean.setTempMoney(arr[2]);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 保存选中记录
     */
    public String getSelectInfo() {
        int j = mDataList.size();
        String sourceStr = "";
        if(0!=j){
            for(int i = 0; i < mDataList.size(); i++){
                if (mDataList.get(i).isCheckFlag()){
                    // An empty or null typed amount falls back to the remaining balance. Example:
                    // an unedited entry with balance 30.00 is written with 30.00.
                    sourceStr+=mDataList.get(i).getSource()+"dd21dd"
                            +mDataList.get(i).getId()+"dd21dd"
                            +(TextUtils.isEmpty(mDataList.get(i).getTempMoney())?mDataList.get(i).getRemainBalance():mDataList.get(i).getTempMoney());
                    // A comma is added only if some later entry is also checked, so there is never
                    // a trailing separator. Example: checked entries at positions 0 and 2 give
                    // "a,b". An empty list or no checked entries gives "".
                    if (i+1<mDataList.size()){
                        for(int k=i+1;k<mDataList.size();k++){
                            if (mDataList.get(k).isCheckFlag()){
                                sourceStr+=",";
                                break;
                            }
                        }
                    }
                }
            }
        }
        return sourceStr;
    }

    public boolean isMoneyEditFlag() {
        return mMoneyEditFlag;
    }

    public void setMoneyEditFlag(boolean moneyEditFlag) {
        this.mMoneyEditFlag = moneyEditFlag;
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

    class ViewHolder {
        CheckBox cbCheck;
        TextView tvTime;
        TextView tvSource;// 来源
        TextView tvMoney;// 可用冲账
        EditText etMoney;// 退款余额
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder finalViewHolder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_refund_relation, null);
        finalViewHolder.cbCheck = (CheckBox) convertView.findViewById(R.id.item_cbCheck);
        finalViewHolder.tvTime = (TextView) convertView.findViewById(R.id.item_tvTime);
        finalViewHolder.tvSource = (TextView) convertView.findViewById(R.id.item_tvSource);
        finalViewHolder.tvMoney = (TextView) convertView.findViewById(R.id.item_tvMoney);
        finalViewHolder.etMoney = (EditText) convertView.findViewById(R.id.item_etMoney);

        final RefundRelationBean.ResultEntity resultEntity = mDataList.get(position);
        finalViewHolder.tvTime.setText(resultEntity.getDates());
        finalViewHolder.tvSource.setText(resultEntity.getSource());
        finalViewHolder.tvMoney.setText(resultEntity.getRemainBalance());
        // A stored "0.00" is not put into the field, so the field stays blank. The checked branch
        // below then replaces it with the remaining balance.
        if(!"0.00".equals(resultEntity.getTempMoney())&&!TextUtils.isEmpty(resultEntity.getTempMoney())){
            finalViewHolder.etMoney.setText(resultEntity.getTempMoney());
        }

        // The watcher is attached after the first setText, so restoring the stored amount does not
        // write back. The later setText in the checked branch does fire it, replacing a stored
        // "0.00" with the remaining balance on the entry.
        finalViewHolder.etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                resultEntity.setTempMoney(editable.toString());
            }
        });

        if (resultEntity.isCheckFlag()){
            finalViewHolder.cbCheck.setChecked(true);
            if(("0.00".equals(resultEntity.getTempMoney()))&&!TextUtils.isEmpty(resultEntity.getTempMoney())){
                //上次保存输入为0的情况
                finalViewHolder.etMoney.setText(resultEntity.getRemainBalance());
            }
        }else{
            finalViewHolder.cbCheck.setChecked(false);
        }

        finalViewHolder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A remaining balance of exactly "0.00" forces the entry unchecked, whatever its
                // prior state. Any other balance toggles the flag.
                if("0.00".equals(resultEntity.getRemainBalance())){
                    finalViewHolder.cbCheck.setChecked(false);
                    resultEntity.setCheckFlag(false);
                    ZCUtils.showMsg(mContext, "可用冲账为0");
                }else{
                    resultEntity.setCheckFlag(!resultEntity.isCheckFlag());
                }
                // This runs after the toggle, so the default amount is applied only when the entry
                // has just become checked. An amount already typed is kept.
                if (resultEntity.isCheckFlag()){
                    if("".equals(resultEntity.getTempMoney())||resultEntity.getTempMoney()==null){
                        //选中的情况下未输入金额，默认为可用冲账
                        mDataList.get(position).setTempMoney(resultEntity.getRemainBalance());
                    }
                }
                // Redraws every row from the entries. This is how the checkbox and amount field
                // come to show the state set above.
                notifyDataSetChanged();
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onClick(view,position);
                }
            }
        });

        // Each row is freshly inflated, so setting the flag back to true restores editing on the
        // next draw. Input type null stops keyboard entry into the amount field.
        if(!mMoneyEditFlag){
            finalViewHolder.cbCheck.setClickable(false);
            finalViewHolder.etMoney.setClickable(false);
            finalViewHolder.etMoney.setInputType(InputType.TYPE_NULL);
        }
        return convertView;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
