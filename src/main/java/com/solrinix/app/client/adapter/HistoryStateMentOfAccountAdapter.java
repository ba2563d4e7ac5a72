/*
 * Backs an expandable list of past account statements, grouped by year with one child row per
 * month. Group rows show the year in bold with an up or down arrow for the expansion state. Child
 * rows show the month plus two status badges, one for confirmation and one for push, each mapping
 * a code string to a label and a coloured background. Groups come straight from the constructor's
 * list, and children come from each year's getClientDuiZhangCycleDetail list.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.HistoryStateMentOfAccountBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

//历史对账单的可伸缩列表适配器
public class HistoryStateMentOfAccountAdapter extends BaseExpandableListAdapter {

    private Activity mActivity;
    /**
     * Kept as given; getGroupCount treats null as empty, but the group and child lookups expect a
     * non-null list.
     */
    private List<HistoryStateMentOfAccountBean.ClientDuiZhangCycleDetailYear> clientDuiZhangCycleDetailYear;

    public HistoryStateMentOfAccountAdapter(Activity mActivity,
                                            List<HistoryStateMentOfAccountBean.ClientDuiZhangCycleDetailYear> clientDuiZhangCycleDetailYear) {
        this.mActivity = mActivity;
        this.clientDuiZhangCycleDetailYear = clientDuiZhangCycleDetailYear;
    }

    @Override
    public HistoryStateMentOfAccountBean.ClientDuiZhangCycleDetailYear.ClientDuiZhangCycleDetailMonth getChild(int groupPosition, int childPosition) {
        return clientDuiZhangCycleDetailYear.get(groupPosition).getClientDuiZhangCycleDetail().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        //返回孩子id
        return 0;
    }

    //返回孩子的总数
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null year entry has no children; a non-null entry must carry a non-null month list.
        if (clientDuiZhangCycleDetailYear.get(groupPosition) != null) {
            return clientDuiZhangCycleDetailYear.get(groupPosition).getClientDuiZhangCycleDetail().size();
        }
        return 0;
    }

    //返回孩子视图
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Group and child rows inflate the same layout, so each bind sets the views its own kind
        // needs.
        if (convertView == null) {
            //初始化视图样式
            convertView = View.inflate(mActivity, R.layout.item_historystatementofaccount, null);
        }
        ImageView ivTitle = (ImageView) convertView.findViewById(R.id.iv_title);
        ImageView ivArrow = (ImageView) convertView.findViewById(R.id.iv_item_historystatementofaccount);
        TextView tvMonth = (TextView) convertView.findViewById(R.id.tv_item_historystatementofaccount);
        TextView tvAffirmSign = (TextView) convertView.findViewById(R.id.tv_affirmSign);
        TextView tvIsSend = (TextView) convertView.findViewById(R.id.tv_isSend);
        HistoryStateMentOfAccountBean.ClientDuiZhangCycleDetailYear.ClientDuiZhangCycleDetailMonth group = getChild(groupPosition, childPosition);
        // INVISIBLE hides the title icon but keeps its space in the layout, unlike GONE.
        ivTitle.setVisibility(View.INVISIBLE);
        ivArrow.setBackgroundResource(R.drawable.more_menu_right);
        tvMonth.setText(group.getMonths());

        String affirmSign = group.getAffirmSign();
        String isSend = group.getIsSend();
        // Confirmation codes map "0" and "3" to the pink badge and "1" to the green one. A
        // non-empty code outside these keeps the badge visible with the text and background the
        // view already had. An empty or null code hides the badge.
        if (!TextUtils.isEmpty(affirmSign)) {
            tvAffirmSign.setVisibility(View.VISIBLE);
            if (affirmSign.equals("0")) {
                tvAffirmSign.setText("未确认");
                tvAffirmSign.setBackgroundResource(R.drawable.pink_round);
            } else if (affirmSign.equals("1")) {
                tvAffirmSign.setText("已确认");
                tvAffirmSign.setBackgroundResource(R.drawable.green_round);
            } else if (affirmSign.equals("3")) {
                tvAffirmSign.setText("数据不符");
                tvAffirmSign.setBackgroundResource(R.drawable.pink_round);
            }
        } else {
            tvAffirmSign.setVisibility(View.GONE);
        }

        // Push codes map "0" to pink and "1" to green. Empty or null hides the badge, and any
        // other value keeps the previous text and background.
        if (!TextUtils.isEmpty(isSend)) {
            tvIsSend.setVisibility(View.VISIBLE);
            if (isSend.equals("0")) {
                tvIsSend.setText("未推送");
                tvIsSend.setBackgroundResource(R.drawable.pink_round);
            } else if (isSend.equals("1")) {
                tvIsSend.setText("已推送");
                tvIsSend.setBackgroundResource(R.drawable.green_round);
            }
        } else {
            tvIsSend.setVisibility(View.GONE);
        }

        return convertView;
    }

    //返回所有的父级条目总数
    @Override
    public int getGroupCount() {
        if (clientDuiZhangCycleDetailYear != null) {
            return clientDuiZhangCycleDetailYear.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    //返回父级视图
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            //初始化父级视图样式
            convertView = View.inflate(mActivity, R.layout.item_historystatementofaccount, null);
        }
        ImageView ivArrow = (ImageView) convertView.findViewById(R.id.iv_item_historystatementofaccount);
        TextView tvYear = (TextView) convertView.findViewById(R.id.tv_item_historystatementofaccount);
        // The up arrow is set first and replaced by the down arrow when the group is collapsed, so
        // only expanded groups show up.
        ivArrow.setBackgroundResource(R.drawable.more_menu_up);
        if (!isExpanded) {
            ivArrow.setBackgroundResource(R.drawable.more_menu_down);
        }
        // getGroup returns the year entry at this position, and its years text is drawn bold.
        tvYear.setText(getGroup(groupPosition).getYears());
        tvYear.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return convertView;
    }

    //ID是否稳定
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public HistoryStateMentOfAccountBean.ClientDuiZhangCycleDetailYear getGroup(int groupPosition) {
        return clientDuiZhangCycleDetailYear.get(groupPosition);
    }

    //指定位置上的孩子是否可选
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All month rows are selectable, so child-click handling on the list receives their taps.
        return true;
    }

}
