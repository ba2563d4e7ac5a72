/*
 * Backs a list of operator entries, one row per entry, each showing the entry's name and a
 * checkbox. Whether a row is checked is decided on every bind by whether the entry's id appears in
 * the list given to setCheck. The caller owns that id list and changes it, and must refresh the
 * list view for the new state to appear.
 */
package com.solrinix.app.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrinix.app.bean.OperatorTypeBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class OperatorAdatpter extends BaseAdapter {
    private Context mContext;
    private List<OperatorTypeBean.DataEntity.ResultEntity.OperatorTypeEntity> mList;
    private ArrayList<String> idList;
    private ArrayList<String> removeidList;

    public OperatorAdatpter(Context context, List<OperatorTypeBean.DataEntity.ResultEntity.OperatorTypeEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView never asks getItem for an element of the
        // missing list.
        return mList !=null ? mList.size() : 0;

    }

    @Override
    public OperatorTypeBean.DataEntity.ResultEntity.OperatorTypeEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the ListView cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new row is inflated only when no old view is offered, and its
        // holder is kept in the tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_filter_right, null);
            holder.mTextView= (TextView) convertView.findViewById(R.id.tv_filter_right);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.cb_filter_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OperatorTypeBean.DataEntity.ResultEntity.OperatorTypeEntity entity = getItem(position);
        // 做全部反选筛选用的
        if(removeidList!=null){
            for (int i = 0; i < removeidList.size(); i++) {
                if(entity.getId().equals(removeidList.get(i))){
                    holder.mCheckBox.setChecked(false);
                }

            }
        }
        // The checkbox is cleared on every bind because a recycled row may still be checked from
        // an earlier entry. It is then checked only if the id matches, e.g. with idList ["3","7"],
        // the entry with id "7" is checked and the entry with id "5" stays unchecked.
        holder.mCheckBox.setChecked(false);
        if(idList!=null){
            for (int i = 0; i < idList.size(); i++) {
                if(entity.getId().equals(idList.get(i))){
                    holder.mCheckBox.setChecked(true);
                }
            }
        }
        holder.mTextView.setText(entity.getName());
        return convertView;
    }
    class ViewHolder {
        public TextView mTextView;
        public CheckBox mCheckBox;
    }

    /**
     * Only the reference is stored, so later edits to the caller's list are picked up on the next
     * bind; this method does not redraw the rows itself.
     */
    public void setCheck(ArrayList<String> id) {
        idList = id;
    }

    public void removeCheck(ArrayList<String> removeid) {
        removeidList = removeid;
    }

}
