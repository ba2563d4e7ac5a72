/*
 * Binds one summary row per ResultBean into the item_instore_all layout through BaseQuickAdapter's
 * convert callback. Up to two value columns are shown, each only when its matching name is
 * non-empty, and the count is always shown. When the row's last-sign flag is "1", a subtotal strip
 * appears whose label column lines up with the visible value columns. Rows are recycled, so
 * convert sets visibility on both sides of each check rather than relying on the layout defaults.
 */
package com.solrinix.app.instoreall;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class InstallAllAdapter extends BaseQuickAdapter<InstoreAllBean.ResultBean, BaseViewHolder> {
    /**
     * The given list becomes the adapter's backing data, and each entry is inflated from
     * item_instore_all.
     */
    public InstallAllAdapter(List<InstoreAllBean.ResultBean> data) {
        super(R.layout.item_instore_all, data);


    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InstoreAllBean.ResultBean item) {
        TextView tv_value1 = helper.getView(R.id.tv_value1);
        View view_value1 = helper.getView(R.id.view_value1);
        TextView tv_value2 = helper.getView(R.id.tv_value2);
        View view_value2 = helper.getView(R.id.view_value2);
        TextView tv_num = helper.getView(R.id.tv_num);

        LinearLayout ll_sun = helper.getView(R.id.ll_sun);
        TextView tv_sum1 = helper.getView(R.id.tv_sum1);
        View view_sum1 = helper.getView(R.id.view_sum1);
        TextView tv_sum2 = helper.getView(R.id.tv_sum2);
        View view_sum2 = helper.getView(R.id.view_sum2);
        TextView tv_sum = helper.getView(R.id.tv_sum);
        View view_bottom = helper.getView(R.id.view_bottom);


        String name1 = item.getName1();
        String name2 = item.getName2();


        // Whether the first column shows depends on name1, but the text shown is value1, so an
        // item with a name and an empty value still gets an empty visible cell.
        if (!TextUtils.isEmpty(name1)) {
            tv_value1.setVisibility(View.VISIBLE);
            view_value1.setVisibility(View.VISIBLE);
            tv_value1.setText(item.getValue1());
        } else {
            tv_value1.setVisibility(View.GONE);
            tv_value1.setText("");
            view_value1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(name2)) {
            tv_value2.setVisibility(View.VISIBLE);
            view_value2.setVisibility(View.VISIBLE);
            tv_value2.setText(item.getValue2());
        } else {
            tv_value2.setVisibility(View.GONE);
            view_value2.setVisibility(View.GONE);
        }
        tv_num.setText(item.getNum());
        // Only the exact string "1" reveals the subtotal strip, and getLastSign must not return
        // null or equals throws.
        if (item.getLastSign().equals("1")) {
            ll_sun.setVisibility(View.VISIBLE);
            view_bottom.setVisibility(View.VISIBLE);
            tv_sum.setText(item.getSNum());
            // The "小计" (subtotal) label goes under the first visible column. For example, with
            // name1 empty and name2 set, only the second subtotal cell shows and carries the
            // label, keeping it aligned with value2 above.
            if (!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)) {
                tv_sum1.setVisibility(View.VISIBLE);
                view_sum1.setVisibility(View.VISIBLE);
                tv_sum2.setVisibility(View.VISIBLE);
                view_sum2.setVisibility(View.VISIBLE);
                tv_sum1.setText("小计");
                tv_sum2.setText("");

            } else if (!TextUtils.isEmpty(name1)) {
                tv_sum1.setVisibility(View.VISIBLE);
                view_sum1.setVisibility(View.VISIBLE);
                tv_sum2.setVisibility(View.GONE);
                view_sum2.setVisibility(View.GONE);
                tv_sum1.setText("小计");
                tv_sum2.setText("");

            } else if (!TextUtils.isEmpty(name2)) {
                tv_sum1.setVisibility(View.GONE);
                view_sum1.setVisibility(View.GONE);
                tv_sum2.setVisibility(View.VISIBLE);
                view_sum2.setVisibility(View.VISIBLE);
                tv_sum1.setText("");
                tv_sum2.setText("小计");
            } else {

                tv_sum1.setVisibility(View.GONE);
                view_sum1.setVisibility(View.GONE);
                tv_sum2.setVisibility(View.GONE);
                view_sum2.setVisibility(View.GONE);
                tv_sum1.setText("");
                tv_sum2.setText("");

            }


        } else {
            // Non-final rows hide both the strip and its bottom divider. The inner subtotal cells
            // keep their old state, but they stay unseen inside the hidden container.
            ll_sun.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);
        }
    }


}
