/*
 * Binds ReceivablesBackBean.ResultEntity rows to item_receivables views and reuses each row's
 * child views through a ViewHolder stored in the row's tag. The tag field picks one of two column
 * layouts and defaults to 0. Because getView reads it on every bind, setTag should be called
 * before the list is drawn or refreshed.
 */
package com.solrinix.app.finance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.ReceivablesBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ReceivablesAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<ReceivablesBackBean.ResultEntity> result;
    /**
     * Column mode: 0 shows arrearage, income and remaining arrearage, and any other value shows
     * summary, arrearage and income.
     */
    private int tag;

    public ReceivablesAdapter(Activity activity , List<ReceivablesBackBean.ResultEntity> result){
        this.mActivity = activity ;
        this.result = result;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows and getItem is never reached
        // with a null list.
        return result!=null?result.size():0;
    }

    @Override
    public ReceivablesBackBean.ResultEntity getItem(int position) {
        return result.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            // Inflating with a null parent means the row root gets no layout params from the list;
            // the lint suppression on this method covers that warning.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_receivables, null);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvArrearageMoney = (TextView) convertView.findViewById(R.id.tv_arrearageMoney);
            holder.tvIncomeMoney = (TextView) convertView.findViewById(R.id.tv_incomeMoney);
            holder.tvRemainArrearageMoney = (TextView) convertView.findViewById(R.id.tv_remainArrearageMoney);

            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReceivablesBackBean.ResultEntity item = getItem(position);
        // The icon shows only when the id has more than one comma-separated part. "12,34" splits
        // into 2 parts and shows it. "12" gives 1 part and hides it, and so does "12,", because
        // split drops trailing empty strings.
        String[] split = item.getId().split(",");
        if (split.length<=1){
            holder.iv.setVisibility(View.GONE);
        }else {
            holder.iv.setVisibility(View.VISIBLE);
        }

        holder.tvDate.setText(item.getDate());

        if (tag==0){
            // Commas are stripped before display, so "1,250.00" is shown as "1250.00".
            holder.tvArrearageMoney.setText(item.getArrearageMoney().replace(",",""));
            holder.tvIncomeMoney.setText(item.getIncomeMoney().replace(",",""));
            holder.tvRemainArrearageMoney.setText(item.getRemainArrearageMoney().replace(",",""));
        }else {
            // In this mode the three text views are reused for other fields, so their ids no
            // longer match what they show.
            holder.tvArrearageMoney.setText(item.getSummary());
            holder.tvIncomeMoney.setText(item.getArrearageMoney().replace(",",""));
            holder.tvRemainArrearageMoney.setText(item.getIncomeMoney().replace(",",""));
        }

        return convertView;
    }

    static class ViewHolder {
        public TextView tvDate;
        public TextView tvArrearageMoney;
        public TextView tvIncomeMoney;
        public TextView tvRemainArrearageMoney;
        public ImageView iv;
    }

    public void setTag(int tag) {
        this .tag=tag;
    }
}
