/*
 * Binds a shipment detail list that mixes two row kinds: type 1 header rows for a whole delivery
 * or allot order and type 2 rows for each goods line. Each item's type picks the layout registered
 * in the constructor, and convert fills that layout by a switch on the same type. The isMall flag,
 * set before binding, picks the background of the cancel button, whose clicks are forwarded to the
 * adapter's child click listener.
 */
package com.solrinix.app.qianzhicang.fahuodetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class FahuoDetailListAdapter extends BaseMultiItemQuickAdapter<MulFahuoDetailListBean, BaseViewHolder> {
    /**
     * Read on every bind of a type 1 row; rows already on screen keep their old background until
     * they are bound again.
     */
    private boolean isMall;

    public FahuoDetailListAdapter(List<MulFahuoDetailListBean> data) {
        super(data);
        // The keys 1 and 2 must match the item types the data reports, since convert only fills
        // these two types.
        addItemType(1, R.layout.item_send_detail1);
        addItemType(2, R.layout.item_send_detail2);
    }

    public boolean isMall() {
        return isMall;
    }

    public void setMall(boolean mall) {
        isMall = mall;
    }

    @Override
    protected void convert(BaseViewHolder helper, MulFahuoDetailListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_date, item.getDates());
                helper.setText(R.id.tv_number, item.getNumbers());
                // Type "0" labels the row as a warehouse shipment and "1" as an allot; any other
                // value clears the source and uses the generic 日期 and 单号 titles, so type "2" shows
                // an empty source.
                if(item.getType().equals("0")){
                    helper.setText(R.id.tv_from, "仓库发货");
                    helper.setText(R.id.tv_date_title,"发货日期: ");
                    helper.setText(R.id.tv_number_title,"发货单号: ");
                }else if(item.getType().equals("1")){
                    helper.setText(R.id.tv_from, "调拨");
                    helper.setText(R.id.tv_date_title,"调拨日期: ");
                    helper.setText(R.id.tv_number_title,"调拨单号: ");
                }else {
                    helper.setText(R.id.tv_from, "");
                    helper.setText(R.id.tv_date_title,"日期: ");
                    helper.setText(R.id.tv_number_title,"单号: ");
                }

                helper.setText(R.id.tv_num, item.getSumNum());
                helper.setText(R.id.tv_receive_num, item.getSumMoney());
                TextView tv = helper.getView(R.id.tv_cancel);
                // The cancel button shows only when affirmSign is exactly "0"; null, empty or any
                // other value hides it.
                if(!TextUtils.isEmpty(item.getAffirmSign()) && item.getAffirmSign().equals("0")){
                    helper.setVisible(R.id.tv_cancel, true);
                }else {
                    helper.setVisible(R.id.tv_cancel, false);
                }
                if (isMall) {
                    tv.setBackgroundResource(R.drawable.homeorigen_round);
                } else {
                    tv.setBackgroundResource(R.drawable.blue_round);
                }
                // Registered on every bind, whether or not the button is visible; taps reach the
                // adapter's child click listener with this row's position.
                helper.addOnClickListener(R.id.tv_cancel);
                helper.setText(R.id.tv_outStoreDates, item.getOutStoreDates());
                helper.setText(R.id.tv_outStoreNumbers, item.getOutStoreNumbers());
                helper.setText(R.id.tv_clientName, item.getClientName());
                helper.setText(R.id.tv_comCarName, item.getComCarName());
                helper.setText(R.id.tv_driverName, item.getDriverName());
                helper.setText(R.id.tv_driverPhone, item.getDriverPhone());

                LinearLayout ll_outStore = helper.getView(R.id.ll_outStore);
                LinearLayout ll_client = helper.getView(R.id.ll_client);
                LinearLayout ll_comCarName = helper.getView(R.id.ll_comCarName);
                LinearLayout ll_driver = helper.getView(R.id.ll_driver);
                // An empty or null outStoreDates hides both the out-store and client sections
                // together, as one check covers both.
                if(!TextUtils.isEmpty(item.getOutStoreDates())){
                    ll_outStore.setVisibility(View.VISIBLE);
                    ll_client.setVisibility(View.VISIBLE);
                }else {
                    ll_outStore.setVisibility(View.GONE);
                    ll_client.setVisibility(View.GONE);
                }
                // Likewise, the car name alone decides whether the car and driver sections show.
                if(!TextUtils.isEmpty(item.getComCarName())){
                    ll_comCarName.setVisibility(View.VISIBLE);
                    ll_driver.setVisibility(View.VISIBLE);
                }else {
                    ll_comCarName.setVisibility(View.GONE);
                    ll_driver.setVisibility(View.GONE);
                }
                break;
            case 2:
                helper.setText(R.id.tv_goodname, item.getGoodsName());
                helper.setText(R.id.tv_num, item.getNum());
                helper.setText(R.id.tv_price, item.getPrice());
                helper.setText(R.id.tv_total, item.getMoney());
                View view1 = helper.getView(R.id.view_bottom);
                View view2 = helper.getView(R.id.view_bottom2);
                // Exactly one of the two bottom views is visible: showLine true shows
                // view_bottom2, false shows view_bottom.
                if (item.isShowLine()) {
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                } else {
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                }
                break;
        }
    }

}
