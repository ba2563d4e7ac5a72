/*
 * Binds a list of SystemMsgEntity items to item_system_msg rows. getCount treats a null list as
 * empty, and getView fills in the source, content and send time of the entity at each position.
 * The adapter keeps the caller's list by reference, so changes the owner makes to it show up after
 * notifyDataSetChanged.
 */
package com.solrinix.app.client.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.SystemMsgBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/** 商城客户的系统消息行：来源、内容、时间（行布局与系统消息列表相同，不带勾选）。 */
public class ClientSystemMsgAdapter extends BaseAdapter {
    private Context mContext;
    private List<SystemMsgBean.SystemMsgEntity> mDataList;

    public ClientSystemMsgAdapter(Context context, List<SystemMsgBean.SystemMsgEntity> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the message.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_system_msg, null);
            // The check box is hidden only when a row is first inflated; recycled rows come from
            // this adapter and so already have it hidden.
            convertView.findViewById(R.id.cb_msg_check).setVisibility(View.GONE);
        }
        // All three texts are set on every call, so a recycled row never keeps the previous
        // entity's values.
        SystemMsgBean.SystemMsgEntity msg = mDataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_msg_source)).setText(msg.getSource());
        ((TextView) convertView.findViewById(R.id.tv_msg_content)).setText(msg.getContent());
        ((TextView) convertView.findViewById(R.id.tv_msg_time)).setText(msg.getSendTime());
        return convertView;
    }
}
