/*
 * Binds rule and announcement entries to rows that show a title, a bracketed type name, a date and
 * a sender. PoliceActivity builds a new instance for each successful query and sets it on its
 * ListView. getView reuses row views through a ViewHolder and fills all four text fields from the
 * entry at that position.
 */
package com.solrinix.app.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.PoliceResult;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 *
 * 公告规则的适配器
 *
 */

public class PoliceResultEntityAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null: getCount calls size() directly, with no null check.
     */
    private List<PoliceResult.PoliceResultEntity> PoliceResultEntitys;// 公告规则列表集合


    public PoliceResultEntityAdapter(Context context, List<PoliceResult.PoliceResultEntity> PoliceResultEntitys) {
        this.context = context;
        this.PoliceResultEntitys = PoliceResultEntitys;
    }

    @Override
    public int getCount() {
        return PoliceResultEntitys.size();
    }

    @Override
    public PoliceResult.PoliceResultEntity getItem(int position) {
        return PoliceResultEntitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A row is inflated and its four TextViews looked up only once; reused views get their
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_police_result_entity, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_police_title);
            holder.tvTypeName = (TextView) convertView.findViewById(R.id.tv_item_police_type);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_item_police_time);
            holder.tvMaster = (TextView) convertView.findViewById(R.id.tv_item_police_master);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoliceResult.PoliceResultEntity entity = getItem(position);
        // 公告消息头
        holder.tvTitle.setText(entity.getTitle());
        // 公告类型
        holder.tvTypeName.setText("[" + entity.getCallBoardTypeName() + "]");

        // The date string is shown exactly as the server sent it, with no formatting.
        String time = entity.getDate();
        holder.tvTime.setText(time);

        // 发送人
        holder.tvMaster.setText(entity.getSender());

        return convertView;
    }

    /**
     * Caches the row's four text views so each bind only sets text.
     */
    class ViewHolder {
        TextView tvTitle;
        TextView tvTypeName;
        TextView tvTime;
        TextView tvMaster;
    }

}
