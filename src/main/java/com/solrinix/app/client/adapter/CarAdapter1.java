/*
 * Shows each car entry's name in a list row and picks the row background from the entry's tp
 * value: grey when it parses to 1, white otherwise. Inflated rows are reused through a ViewHolder
 * stored as the view tag.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.CarBean;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class CarAdapter1 extends BaseAdapter {
    List<CarBean.ResultBean> carList;
    private Activity mActivity;

    public CarAdapter1(Activity mActivity, List<CarBean.ResultBean> carList) {
        this.mActivity = mActivity;
        this.carList = carList;
    }

    @Override
    public int getCount() {
        // carList is dereferenced without a check, so the constructor must receive a non-null
        // list; an empty list gives 0 rows.
        if (carList.size() != 0) {
            return carList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return carList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
                // Read for every bind, whether the row is new or recycled, so the background below
                // is always reset for the current entry.
                int tpValue = Mutils.string2int(carList.get(position).getTp());//tp为1时显示灰色背景
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_clientcar, null);
            holder.tvName = (TextView)convertView.findViewById(R.id.tv_item_menu_title);

            holder.ll_view = (LinearLayout) convertView.findViewById(R.id.ll_view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarBean.ResultBean bean = carList.get(position);
        String driverName = bean.getName();
        holder.tvName.setText(driverName);

        // For example, tp "1" gives bg_gray and tp "0" gives white. Setting a colour in both
        // branches keeps a recycled row from showing the previous entry's background.
        if (tpValue==1){
            holder.ll_view.setBackgroundResource(R.color.bg_gray);

        }else
            holder.ll_view.setBackgroundResource(com.just.agentweb.R.color.white);
        return convertView;
    }

    public class ViewHolder {
        TextView tvName;
        LinearLayout ll_view;
    }
}
