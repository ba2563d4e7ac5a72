/*
 * Backs a list view of IPOrPortBean entries: each row shows the entry's comName with an edit icon
 * and a delete icon. The adapter works directly on the list passed to its constructor, so a delete
 * also removes the entry from the caller's list. After a delete, it writes the remaining list to
 * SpUtils under ip_histry and redraws. Edit taps go to an optional editHistory callback set
 * through setEdithis.
 */
package com.solrinix.app.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.IPOrPortBean;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.io.IOException;
import java.util.List;

public class IPAdapter extends BaseAdapter {

    private List<IPOrPortBean> beans;
    private editHistory edithis;
    private Context context;

    public IPAdapter(List<IPOrPortBean> beans,Context context) {
        this.beans = beans;
        this.context=context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public IPOrPortBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift when an earlier entry is deleted.
        return position;
    }

    interface editHistory{
        void toEdit(IPOrPortBean ipOrPortBean);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are recycled: a new view is inflated and its children looked up only once. Later
        // binds read the holder back from the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_ip,null);
            holder.tvCom=convertView.findViewById(R.id.tv_com);
            holder.ivEdit=convertView.findViewById(R.id.iv_history_edit);
            holder.ivClear=convertView.findViewById(R.id.iv_history_clear);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final IPOrPortBean bean =getItem(position);
        holder.tvCom.setText(bean.getComName());
        // Listeners are set again on every bind so the captured bean matches this position, not
        // the one the recycled view showed before.
        holder.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // 判断是否重复点击
                    if (ZCUtils.isFastClick()) {
                        return;
                    }
                    // 删除该条记录并保存剩余的历史
                    beans.remove(bean);
                    SpUtils.getInstance(context).put("ip_histry", SpUtils.SceneList2String(beans));
                    notifyDataSetChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                // With no callback set, tapping edit does nothing.
                if(edithis!=null){
                    edithis.toEdit(bean);
                }
            }
        });
        return convertView;
    }

    public void setEdithis(editHistory edithis) {
        this.edithis = edithis;
    }

    public editHistory getEdithis() {
        return edithis;
    }

    class ViewHolder{
        TextView tvCom;
        ImageView ivEdit,ivClear;
    }
}
