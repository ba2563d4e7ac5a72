/*
 * Binds a list of AllocationBean.ResultBean records to list rows. Each row shows the inbound
 * company, department, date, number, an optional remark, a nested NoScrollListView of move details
 * and a confirm button. The button's look depends on the record's affirm sign and on the isMall
 * flag. A tap on the button is passed with its row position to the OnItemEnterClick listener. The
 * caller can then call setAffirmSign, which writes into the same list the adapter holds and
 * redraws every row, so the button switches to its confirmed style.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solrinix.app.bean.AllocationBean;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class AllocationAdapter2 extends BaseAdapter {
    private Context mActivity;
    private List<AllocationBean.ResultBean> reserveList;

    public AllocationAdapter2(Context context, List<AllocationBean.ResultBean> reserveList) {
        super();
        this.mActivity = context;
        this.reserveList = reserveList;
    }


    /**
     * Read on every bind, and it only changes the background of unconfirmed buttons. Set it before
     * the list is drawn, or call notifyDataSetChanged after changing it.
     */
    private boolean isMall;//判断是否是商城

    public boolean isMall() {
        return isMall;
    }

    public void setMall(boolean mall) {
        isMall = mall;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return reserveList != null ? reserveList.size() : 0;
    }

    @Override
    public AllocationBean.ResultBean getItem(int position) {

        // Callers must pass a position below getCount; the list is indexed directly.
        return reserveList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        // A recycled view carries the ViewHolder that was stored with setTag when it was first
        // inflated below.
        if (convertView != null) {
//可重用，复用指定的View
            view = convertView;
//在补充数据
            holder = (ViewHolder) view.getTag();
        } else {
//不可重用，重新生成一个View
            holder = new ViewHolder();
            view = View.inflate(mActivity, R.layout.item_allocation_query, null);
            holder.tv_shop_com = (TextView) view.findViewById(R.id.tv_shop_com);
            holder.btn_maketrue = (Button) view.findViewById(R.id.btn_maketrue);
            holder.tv_shop_dep = (AdaptableTextView) view.findViewById(R.id.tv_shop_dep);
            holder.tv_shop_data = (TextView) view.findViewById(R.id.tv_shop_data);
            holder.tv_shop_number = (TextView) view.findViewById(R.id.tv_shop_number);
            holder.txt_beizhu = (TextView) view.findViewById(R.id.txt_beizhu);
            holder.noscrolistview = (NoScrollListView) view.findViewById(R.id.noscrolistview);
            view.setTag(holder);

        }
        //set UI from reserveList
        AllocationBean.ResultBean resultBean = reserveList.get(position);
        holder.tv_shop_com.setText(resultBean.getMoveinComName());
        holder.tv_shop_dep.setText(resultBean.getMoveinDepName());
        holder.tv_shop_data.setText(resultBean.getMoveDates());
        holder.tv_shop_number.setText(resultBean.getNumber());
        if (!TextUtils.isEmpty(resultBean.getRemark())) {
            holder.txt_beizhu.setVisibility(View.VISIBLE);
            holder.txt_beizhu.setText(resultBean.getRemark());
        } else {
            holder.txt_beizhu.setVisibility(View.GONE);
        }


        // Only a sign of exactly 1 gives the confirmed text and colour. Any other value, 0
        // included, falls to the confirm style, whose background depends on isMall.
        if (resultBean.getAffirmSign() == 1) {
            holder.btn_maketrue.setBackgroundResource(R.drawable.cancel_pressed);
            holder.btn_maketrue.setText("已确认");
            holder.btn_maketrue.setTextColor(mActivity.getResources().getColor(R.color.calx));
        } else {
            if (isMall) {
                holder.btn_maketrue.setBackgroundResource(R.drawable.homeorigen_round);
            } else {
                holder.btn_maketrue.setBackgroundResource(R.drawable.confirm_pressed);
            }
            holder.btn_maketrue.setText("确认");
            holder.btn_maketrue.setTextColor(mActivity.getResources().getColor(com.just.agentweb.R.color.white));
        }

        // A fresh nested adapter is built on every bind, recycled views included, so the detail
        // rows always belong to this position.
        final NoScrollLvAllocationAdapter2 adapter = new NoScrollLvAllocationAdapter2(mActivity, resultBean.getMoveDetails());
        holder.noscrolistview.setAdapter(adapter);

        // The listener is replaced on each bind so that the captured position matches the row now
        // shown. mOnItemEnterClick is read at click time, so a listener set after binding still
        // receives taps.
        holder.btn_maketrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemEnterClick != null)
                    mOnItemEnterClick.onEnterClick(v, position);
            }
        });

        return view;
    }

    /**
     * Changes the record in place, then redraws all rows so the button reflects the new sign. The
     * position must be valid for the current list.
     */
    public void setAffirmSign(int position, int affirmSign) {
        reserveList.get(position).setAffirmSign(affirmSign);
        notifyDataSetChanged();
    }

    public int getAffirmSign(int position) {
        return reserveList.get(position).getAffirmSign();
    }

    static class ViewHolder {
        public TextView tv_shop_com;
        public Button btn_maketrue;
        public TextView tv_shop_data;
        public TextView tv_shop_number;
        public TextView txt_beizhu;
        public AdaptableTextView tv_shop_dep;
        public NoScrollListView noscrolistview;
    }

    /**
     * 确认按钮点击回调
     */
    OnItemEnterClick mOnItemEnterClick = null;

    public OnItemEnterClick getOnItemEnterClick() {
        return mOnItemEnterClick;
    }

    public void setOnItemEnterClick(OnItemEnterClick onItemEnterClick) {
        this.mOnItemEnterClick = onItemEnterClick;
    }

    public interface OnItemEnterClick {
        void onEnterClick(View v, int position);

    }


}
