/*
 * Draws a vehicle's wheel layout as rows of up to four wheel slots, one row per inner list, and
 * colours each slot by its bean's select and save flags. Taps and long presses on the four slots
 * are registered as child-view events. The owning screen handles them through the base adapter's
 * child click listeners and decides which bean to mark. A row whose first wheel name is blank is
 * drawn as a two-wheel row using only the middle slots.
 */
package com.solrinix.app.motorcade.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.motorcade.bean.CarDetailBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * Each data element is one row: a list of wheel beans in slot order ll_1 to ll_4.
 */
public class SelectWheelAdapter extends BaseQuickAdapter<List<CarDetailBean.ChakrasBean>, BaseViewHolder> {
    public SelectWheelAdapter( List<List<CarDetailBean.ChakrasBean>> data) {
        super(R.layout.item_select_wheet, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, List<CarDetailBean.ChakrasBean> item) {
        LinearLayout  ll_1 = helper.getView(R.id.ll_1);
        LinearLayout  ll_2 = helper.getView(R.id.ll_2);
        LinearLayout  ll_3 = helper.getView(R.id.ll_3);
        LinearLayout  ll_4 = helper.getView(R.id.ll_4);
        TextView tv_1= helper.getView(R.id.tv_1);
        TextView tv_2= helper.getView(R.id.tv_2);
        TextView tv_3= helper.getView(R.id.tv_3);
        TextView tv_4= helper.getView(R.id.tv_4);
        //item中0.1.2.3为各轮
        String name0=item.get(0).getClientCarChakraName();
        String name1=item.get(1).getClientCarChakraName();
        String name2=item.get(2).getClientCarChakraName();
        String name3=item.get(3).getClientCarChakraName();

        View view1 = helper.getView(R.id.view1);
        // view1 is hidden on the first row and shown on all others. Both branches are needed
        // because a recycled holder may still carry another position's setting.
        if (helper.getAdapterPosition()==0){
            view1.setVisibility(View.GONE);
        }else {
            view1.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(name0)) {
            // INVISIBLE rather than GONE keeps the space of the outer slots, so the two middle
            // wheels stay in the same place as in four-wheel rows. The hidden slots keep whatever
            // text they last had.
            ll_1.setVisibility(View.INVISIBLE);
            ll_4.setVisibility(View.INVISIBLE);
            tv_2.setText(name1);
            tv_3.setText(name2);
            // Background priority is select, then save, then normal, so a bean that is both
            // selected and saved shows the select drawable. Text turns white when either flag is
            // set and uses #333333 otherwise.
            ll_2.setBackgroundResource(item.get(1).isSelect()?R.drawable.construction_select_bg_select:item.get(1).isSave()?R.drawable.construction_select_bg_save:R.drawable.construction_select_bg_normal);
            ll_3.setBackgroundResource(item.get(2).isSelect()?R.drawable.construction_select_bg_select:item.get(2).isSave()?R.drawable.construction_select_bg_save:R.drawable.construction_select_bg_normal);
            tv_2.setTextColor(item.get(1).isSelect()||item.get(1).isSave()?Color.parseColor("#ffffff"):Color.parseColor("#333333"));
            tv_3.setTextColor(item.get(2).isSelect()||item.get(2).isSave()?Color.parseColor("#ffffff"):Color.parseColor("#333333"));
        } else {
            ll_1.setVisibility(View.VISIBLE);
            ll_4.setVisibility(View.VISIBLE);
            tv_1.setText(name0);
            tv_2.setText(name1);
            tv_3.setText(name2);
            tv_4.setText(name3);
            ll_1.setBackgroundResource(item.get(0).isSelect()?R.drawable.construction_select_bg_select:item.get(0).isSave()?R.drawable.construction_select_bg_save:R.drawable.construction_select_bg_normal);
            ll_2.setBackgroundResource(item.get(1).isSelect()?R.drawable.construction_select_bg_select:item.get(1).isSave()?R.drawable.construction_select_bg_save:R.drawable.construction_select_bg_normal);
            ll_3.setBackgroundResource(item.get(2).isSelect()?R.drawable.construction_select_bg_select:item.get(2).isSave()?R.drawable.construction_select_bg_save:R.drawable.construction_select_bg_normal);
            ll_4.setBackgroundResource(item.get(3).isSelect()?R.drawable.construction_select_bg_select:item.get(3).isSave()?R.drawable.construction_select_bg_save:R.drawable.construction_select_bg_normal);
            tv_1.setTextColor(item.get(0).isSelect()||item.get(0).isSave()?Color.parseColor("#ffffff"):Color.parseColor("#333333"));
            tv_2.setTextColor(item.get(1).isSelect()||item.get(1).isSave()?Color.parseColor("#ffffff"):Color.parseColor("#333333"));
            tv_3.setTextColor(item.get(2).isSelect()||item.get(2).isSave()?Color.parseColor("#ffffff"):Color.parseColor("#333333"));
            tv_4.setTextColor(item.get(3).isSelect()||item.get(3).isSave()?Color.parseColor("#ffffff"):Color.parseColor("#333333"));
        }
        helper.addOnClickListener(R.id.ll_1,R.id.ll_2,R.id.ll_3,R.id.ll_4);
        helper.addOnLongClickListener(R.id.ll_1,R.id.ll_2,R.id.ll_3,R.id.ll_4);
    }
}
