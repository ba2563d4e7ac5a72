/*
 * Shows the records of one order, whose id comes from the launching intent, and lets the user
 * confirm a record. A tap on a row child opens a yes/no dialog and stores the row in
 * currentPosition; the dialog's OK button then sends the confirm request for that row. Both
 * requests go through one listener that branches on condition, and a successful confirm reloads
 * the detail so the row shows its new state.
 */
package com.solrinix.app.qianzhicang.orderfahuo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.OrderSendMingxiSdAdapter;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/** 发货明细（前置仓发货下单）：订单的发货记录，未送达的可确认送达。 */
public class OrderSendMingxiActivity extends BaseActivity {
    /**
     * Values for condition, telling the shared listener which reply it is handling.
     */
    private static final int DETAIL = 1;
    private static final int AFFIRM = 2;

    /**
     * Owned by this activity and handed to the adapter, so it is changed in place and the adapter
     * notified, never replaced.
     */
    private final List<OrderSendMxBean.SendGoodsInfosBean> list = new ArrayList<>();
    private OrderSendMingxiSdAdapter adapter;
    /**
     * Row picked before the dialog opened; affirm reads it once OK is tapped.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_order_send_mingxi);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("发货明细");
        RecyclerView rvSend = (RecyclerView) findViewById(R.id.rv_send);
        adapter = new OrderSendMingxiSdAdapter(list);
        adapter.setMall(isMall());
        rvSend.setLayoutManager(new LinearLayoutManager(this));
        rvSend.setAdapter(adapter);
        // Child clicks on a row start the confirm flow; the dialog text is set right after the
        // dialog is shown.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // 已送达的记录不再确认
                if ("1".equals(list.get(position).getSendAffirmSign())) return;
                currentPosition = position;
                showAlertDialog();
                mTextViewMsg.setText("是否确认送达?");
            }
        });
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    // Detail reply: the whole list is replaced by the fresh records.
                    if (condition == DETAIL) {
                        OrderSendMxBean bean = ParseUtils.parseJson(result, OrderSendMxBean.class);
                        if (bean.getState() == 1) {
                            list.clear();
                            // A missing record list leaves the screen empty instead of failing.
                            if (bean.getSendGoodsInfos() != null) {
                                list.addAll(bean.getSendGoodsInfos());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ZCUtils.showMsg(OrderSendMingxiActivity.this, bean.getMessage());
                        }
                    } else {
                        // Confirm reply: the message is shown whatever the state, and only state 1
                        // triggers a reload.
                        BaseBean back = ParseUtils.parseJson(result, BaseBean.class);
                        ZCUtils.showMsg(OrderSendMingxiActivity.this, back.getMessage());
                        if (back.getState() == 1) {
                            getData();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure of either reply ends here with a generic message.
                    ZCUtils.showMsg(OrderSendMingxiActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                ZCUtils.showMsg(OrderSendMingxiActivity.this, error);
            }
        });
        getData();
    }

    /**
     * Common fields for both requests; a null default shop id becomes an empty string.
     */
    private RequestParams baseParams() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        return params;
    }

    /**
     * Reloads the records of the order whose id the intent passed.
     */
    private void getData() {
        judgeNetWork();
        if (!isConnected) return;
        RequestParams params = baseParams();
        // 参数名代码中未给出，取发货单详情所用的 id（同 WareHouseDeliveryMingXiActivity2）
        params.addBodyParameter("id", getIntent().getStringExtra("id"));
        // Set before sending, since the reply is routed by it.
        condition = DETAIL;
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + ConnectUtil.QZC_ORDER_SEND_DETAIL, params);
    }

    /**
     * Reads the id of the row that the child click handler stored in currentPosition.
     */
    private void affirm() {
        judgeNetWork();
        if (!isConnected) return;
        RequestParams params = baseParams();
        // 与发货单查询的确认发货同一接口，参数名同样取 sendGoodsId
        params.addBodyParameter("sendGoodsId", list.get(currentPosition).getId());
        condition = AFFIRM;
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + ConnectUtil.QZC_ORDER_SEND_AFFIRMSENDGOODS, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            // OK in the confirm dialog: close it, then send the confirm for the stored row.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                affirm();
                break;
            // Cancel only closes the dialog; currentPosition keeps its value until the next tap.
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
