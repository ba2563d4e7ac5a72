/*
 * Binds CollectAccountsReceivableBean entries to item_ca_receivable rows, one entry per row.
 * getView inflates a row, caches its eight text views in a ViewHolder kept as the view's tag, and
 * reuses recycled rows through that tag. It then fills each view from the entry's getters. The
 * list is stored by reference, so changes made to it elsewhere appear once notifyDataSetChanged is
 * called.
 */
package com.solrinix.app.finance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.CollectAccountsReceivableBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class CollectAccountsReceivableAdapter extends BaseAdapter {
    private Context context;
    /**
     * getCount, getItem and getView all read this list directly, so row count and contents always
     * follow its current state.
     */
    private List<CollectAccountsReceivableBean.CAReceivableEntity> cAReceivableresult;

    public CollectAccountsReceivableAdapter(Context context, List<CollectAccountsReceivableBean.CAReceivableEntity> cAReceivableresult) {
        super();
        this.context = context;
        this.cAReceivableresult = cAReceivableresult;
    }

    @Override
    public int getCount() {
        return cAReceivableresult.size();
    }

    @Override
    public CollectAccountsReceivableBean.CAReceivableEntity getItem(int position) {
        return cAReceivableresult.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the entry's hashCode, not from its position, so it depends on how
        // the bean implements hashCode.
        return cAReceivableresult.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        View view;
        if (convertView == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_ca_receivable, null);
            vh.tv_type = (TextView) view.findViewById(R.id.tv_type);
            vh.tvClient = (TextView) view.findViewById(R.id.tv_ca_receivable_client);
            vh.tvom = (TextView) view.findViewById(R.id.tv_ca_receivable_om);
            vh.tvqm = (TextView) view.findViewById(R.id.tv_ca_receivable_qm);
            vh.tvhm = (TextView) view.findViewById(R.id.tv_ca_receivable_hm);
            vh.tvym = (TextView) view.findViewById(R.id.tv_ca_receivable_ym);
            vh.tvhx = (TextView) view.findViewById(R.id.tv_ca_receivable_hx);
            vh.tvcz = (TextView) view.findViewById(R.id.tv_ca_receivable_cz);

            // The holder stays with the view, so recycled rows skip the findViewById lookups.
            view.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        CollectAccountsReceivableBean.CAReceivableEntity mcaReceivableBean = getItem(position);

        // All eight fields are set on every call, so a recycled row never shows values left over
        // from an earlier entry.
        vh.tv_type.setText(mcaReceivableBean.getName());
        vh.tvClient.setText(mcaReceivableBean.getValue());
        vh.tvom.setText(mcaReceivableBean.getSumOMoney());
        vh.tvqm.setText(mcaReceivableBean.getSumQMoney());
        vh.tvhm.setText(mcaReceivableBean.getSumHMoney());
        vh.tvym.setText(mcaReceivableBean.getSumYMoney());
        vh.tvhx.setText(mcaReceivableBean.getSumHMoneyXJ());
        vh.tvcz.setText(mcaReceivableBean.getSumHMoneyCZ());

        return view;
    }

    /**
     * Caches the row's eight text views: tv_type shows the entry name, tvClient its value, and the
     * rest the entry's sum fields.
     */
    class ViewHolder {
        TextView tvClient, tvom, tvqm, tvhm, tvym, tvhx, tvcz;
        TextView tv_type;

    }

}
