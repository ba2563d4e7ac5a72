/*
 * Binds each leave-message entry to an item_message_leave row that shows date, content, operator
 * and two status badges. Recycled rows keep their TextViews in a ViewHolder stored in the view's
 * tag, so findViewById runs only when a row is first inflated. A flag of "1" gives a green seen or
 * replied badge and "0" a pink unseen or unreplied one.
 */
package com.solrinix.app.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.MessageLeaveBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 留言的适配器
 */
public class MessageLeaveAdapter extends BaseAdapter {

    /**
     * Held by reference, so the caller's later changes show after notifyDataSetChanged.
     */
    private List<MessageLeaveBean.MessageLeaveEntity> messageLeaves;
    private Context context;

    public MessageLeaveAdapter(Context context, List<MessageLeaveBean.MessageLeaveEntity> messageLeaves) {
        this.context = context;
        this.messageLeaves = messageLeaves;
    }

    @Override
    public int getCount() {
        return messageLeaves.size();
    }

    @Override
    public MessageLeaveBean.MessageLeaveEntity getItem(int position) {
        return messageLeaves.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; its holder is then attached
        // with setTag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_message_leave, null);
            viewHolder.tvMessageDate = (TextView) view.findViewById(R.id.tv_message_leave_date);
            viewHolder.tvMessageContent = (TextView) view.findViewById(R.id.tv_message_content);
            viewHolder.tvMessageOperator = (TextView) view.findViewById(R.id.tv_message_leave_operator);
            viewHolder.tvMessageLookState = (TextView) view.findViewById(R.id.tv_message_look_state);
            viewHolder.tvMessageReplyState = (TextView) view.findViewById(R.id.tv_message_reply_state);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        MessageLeaveBean.MessageLeaveEntity entity = getItem(position);
        viewHolder.tvMessageDate.setText(entity.getLeaveDate());
        viewHolder.tvMessageContent.setText(entity.getLeaveContent());
        viewHolder.tvMessageOperator.setText(entity.getLeaveOperator());
        // A value other than "1" or "0" leaves the badge untouched, so a reused row keeps the text
        // and colour it had for an earlier row; the reply badge below works the same way.
        if (entity.getLookSignForLeave().equals("1")) {
            viewHolder.tvMessageLookState.setText("已查看");
            viewHolder.tvMessageLookState.setBackgroundResource(R.color.green_normal);
        } else if (entity.getLookSignForLeave().equals("0")) {
            viewHolder.tvMessageLookState.setText("未查看");
            viewHolder.tvMessageLookState.setBackgroundResource(R.color.pink);
        }
        if (entity.getBackSignForLeave().equals("1")) {
            viewHolder.tvMessageReplyState.setText("已回复");
            viewHolder.tvMessageReplyState.setBackgroundResource(R.color.green_normal);
        } else if (entity.getBackSignForLeave().equals("0")) {
            viewHolder.tvMessageReplyState.setText("未回复");
            viewHolder.tvMessageReplyState.setBackgroundResource(R.color.pink);
        }
        return view;
    }


    class ViewHolder {
        TextView tvMessageOperator;
        TextView tvMessageDate;
        TextView tvMessageContent;
        TextView tvMessageLookState;
        TextView tvMessageReplyState;
    }
}
