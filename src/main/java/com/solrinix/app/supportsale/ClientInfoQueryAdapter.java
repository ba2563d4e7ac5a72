/*
 * Adapts a list of client entities to single-text rows, showing each name and, when the flag is
 * on, the entity's develop sign in brackets.
 */
package com.solrinix.app.supportsale;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.ClientListBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/** 客户选择列表：显示客户名，showUntappedFlag 时在名字后括上开发标识。 */
public class ClientInfoQueryAdapter extends BaseAdapter {
    private Context context;
    private List<ClientListBean.ResultEntity> list;
    private boolean showUntappedFlag;

    public ClientInfoQueryAdapter(Context context, List<ClientListBean.ResultEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Takes effect the next time rows are drawn; nothing here refreshes the list.
     */
    public void setShowUntappedFlag(boolean showUntappedFlag) {
        this.showUntappedFlag = showUntappedFlag;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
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
        // Reuses a recycled row and inflates only when none is given.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_filter_textview, null);
        }
        ClientListBean.ResultEntity entity = list.get(position);
        String name = entity.getName();
        // An empty or missing sign leaves the bare name; name "A" with sign "X" shows "A(X)".
        if (showUntappedFlag && !TextUtils.isEmpty(entity.getDevelopeSign())) {
            name = name + "(" + entity.getDevelopeSign() + ")";
        }
        ((TextView) convertView.findViewById(R.id.tv_item_filter)).setText(name);
        return convertView;
    }
}
