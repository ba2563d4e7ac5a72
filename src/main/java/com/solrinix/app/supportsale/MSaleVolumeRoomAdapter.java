/*
 * Fills a list with sales or collection rows, each showing a name beside either its money or its
 * num value, chosen by the tag flag.
 */
package com.solrinix.app.supportsale;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.MonthSallBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/** 销售/回款分析的数据行：名称与数额（数量或金额）。 */
public class MSaleVolumeRoomAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read on every getView, so changes to its contents show after notifyDataSetChanged; null
     * counts as empty.
     */
    private List<MonthSallBackBean.ResultEntity> list;
    /** true: the row shows money (金额), else num (数量). */
    private boolean tag;

    public MSaleVolumeRoomAdapter(Context context, List<MonthSallBackBean.ResultEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no row is offered for reuse; the name and the amount are
            // rewritten for every position.
            convertView = View.inflate(context, R.layout.item_msalevolume_room, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(list.get(position).getName());
        ((TextView) convertView.findViewById(R.id.tv_item_num)).setText(tag ? list.get(position).getMoney() : list.get(position).getNum());
        return convertView;
    }

    /**
     * Only affects rows drawn afterwards; rows already on screen keep their old value until the
     * list redraws them.
     */
    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
