/*
 * Feeds a list with dispatch records, one row per entry, each row showing the record's dates and
 * infos on two lines of a single TextView.
 */
package com.solrinix.app.supportsale;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.client.bean.ClientLookWlBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/** 派车物流信息：每行一条派车记录的时间与内容。 */
public class LlInfoAdapter extends BaseAdapter {
    private List<ClientLookWlBean.AssignCarResultBean> list;
    private Context context;

    public LlInfoAdapter(List<ClientLookWlBean.AssignCarResultBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view instead of a crash.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when the list offers no recycled row; a reused row just gets its text
            // replaced below.
            convertView = View.inflate(context, R.layout.item_filter_textview, null);
        }
        ClientLookWlBean.AssignCarResultBean info = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_filter)).setText(info.getDates() + "\n" + info.getInfos());
        return convertView;
    }
}
