/*
 * Binds a list of OperatorArrayBean entries to rows with a name label and a checkbox. The checked
 * state is rebuilt on each bind from the id list passed to setCheck. The adapter keeps no
 * selection of its own, so the caller updates that list and refreshes the view whenever the
 * selection changes.
 */
package com.solrinix.app.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrinix.app.bean.OperatorTypeBeanNew;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class OperatorAdatpterNew extends BaseAdapter {
    private Context mContext;
    private List<OperatorTypeBeanNew.DataBean.OperatorArrayBean> mList;
    private ArrayList<String> idList;
    private ArrayList<String> removeidList;

    public OperatorAdatpterNew(Context context, List<OperatorTypeBeanNew.DataBean.OperatorArrayBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list yields an empty adapter instead of failing, which keeps getItem from ever
        // being called.
        return mList !=null ? mList.size() : 0;

    }

    @Override
    public OperatorTypeBeanNew.DataBean.OperatorArrayBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0, so row ids carry no meaning here.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Standard view reuse: inflate and cache the two child views once per row view, then read
        // them back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_filter_right, null);
            holder.mTextView= (TextView) convertView.findViewById(R.id.tv_filter_right);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.cb_filter_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OperatorTypeBeanNew.DataBean.OperatorArrayBean entity = getItem(position);
        // 做全部反选筛选用的
        if(removeidList!=null){
            for (int i = 0; i < removeidList.size(); i++) {
                if(entity.getId().equals(removeidList.get(i))){
                    holder.mCheckBox.setChecked(false);
                }

            }
        }
        // The reset is needed because reused row views keep their last state. For example, with
        // idList ["2"], the row for id "2" ends checked and any other row ends unchecked, even if
        // its recycled view was checked before.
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
     * The caller's list object itself is kept, not a copy. The rows change only when the adapter
     * is next redrawn.
     */
    public void setCheck(ArrayList<String> id) {
        idList = id;
    }

    public void removeCheck(ArrayList<String> removeid) {
        removeidList = removeid;
    }

}
