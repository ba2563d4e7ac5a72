package com.solrinix.app.qianzhicang.orderfahuodetail;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 发货下单明细：类型 1 为发货单头（可撤销时显示撤销按钮），类型 2 为其下的商品行；行布局与发货明细相同。
 */
public class OrderFahuoDetailListAdapter extends BaseMultiItemQuickAdapter<MulOrderFahuoDetailListBean, BaseViewHolder> {
    /**
     * Only chooses the cancel button's background. setMall does not refresh the list, so call it
     * before rows are bound or rebind afterwards.
     */
    private boolean isMall;

    /**
     * Registers layouts for item types 1 and 2. convert has no default branch, so it binds nothing
     * for any other type.
     */
    public OrderFahuoDetailListAdapter(List<MulOrderFahuoDetailListBean> data) {
        super(data);
        addItemType(1, R.layout.item_send_detail1);
        addItemType(2, R.layout.item_send_detail2);
    }

    public void setMall(boolean mall) {
        isMall = mall;
    }

    @Override
    protected void convert(BaseViewHolder helper, MulOrderFahuoDetailListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_date, item.getDates());
                helper.setText(R.id.tv_number, item.getNumbers());
                helper.setText(R.id.tv_from, item.getSource());
                helper.setText(R.id.tv_date_title, "发货日期: ");
                helper.setText(R.id.tv_number_title, "发货单号: ");
                helper.setText(R.id.tv_num, item.getSumNum());
                helper.setText(R.id.tv_receive_num, item.getSumTotal());
                // Only a shipment not yet affirmed ("0") can be cancelled.
                helper.setVisible(R.id.tv_cancel, "0".equals(item.getAffirmSign()));
                // The background and every visibility below are set on each bind because recycled
                // holders keep the previous row's state.
                helper.getView(R.id.tv_cancel).setBackgroundResource(isMall ? R.drawable.homeorigen_round : R.drawable.blue_round);
                // The click goes to the adapter's child-click listener and is registered even
                // while the button is hidden.
                helper.addOnClickListener(R.id.tv_cancel);
                helper.setText(R.id.tv_outStoreDates, item.getOutStoreDates());
                helper.setText(R.id.tv_outStoreNumbers, item.getOutStoreNumbers());
                helper.setText(R.id.tv_clientName, item.getClientName());
                helper.setText(R.id.tv_comCarName, item.getComCarName());
                helper.setText(R.id.tv_driverName, item.getDriverName());
                helper.setText(R.id.tv_driverPhone, item.getDriverPhone());
                // A null or empty out-store date hides both the out-store and client rows. A null
                // or empty car name likewise hides the car and driver rows, even when driver data
                // is present.
                boolean outStore = !TextUtils.isEmpty(item.getOutStoreDates());
                helper.getView(R.id.ll_outStore).setVisibility(outStore ? View.VISIBLE : View.GONE);
                helper.getView(R.id.ll_client).setVisibility(outStore ? View.VISIBLE : View.GONE);
                boolean car = !TextUtils.isEmpty(item.getComCarName());
                helper.getView(R.id.ll_comCarName).setVisibility(car ? View.VISIBLE : View.GONE);
                helper.getView(R.id.ll_driver).setVisibility(car ? View.VISIBLE : View.GONE);
                break;
            case 2:
                helper.setText(R.id.tv_goodname, item.getGoodsName());
                helper.setText(R.id.tv_num, item.getNum());
                helper.setText(R.id.tv_price, item.getPrice());
                helper.setText(R.id.tv_total, item.getTotal());
                // Exactly one bottom divider shows: view_bottom2 when isShowLine is true,
                // otherwise view_bottom.
                helper.getView(R.id.view_bottom).setVisibility(item.isShowLine() ? View.GONE : View.VISIBLE);
                helper.getView(R.id.view_bottom2).setVisibility(item.isShowLine() ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
