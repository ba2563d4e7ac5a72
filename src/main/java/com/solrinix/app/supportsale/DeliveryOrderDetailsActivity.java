/*
 * Shows one delivery order passed in through the intent: its header fields are written into a
 * single text view at once, and its goods lines are fetched from the server and shown in a list.
 * The "bean" extra supplies both the header and the record id for the request, while the "setting"
 * extra only affects the sign-off status text. The request goes out through the inherited netUtil,
 * whose listener is registered before the request is sent. The goods list is the one object shared
 * between the adapter and the reply handler.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.DeliveryOrderDetailsAdapter2;
import com.solrinix.app.bean.InvoiceDetailsBean;
import com.solrinix.app.bean.InvoiceListBean;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/** 发货单详情：发货单查询所点的发货单信息及其发货商品明细。 */
public class DeliveryOrderDetailsActivity extends BaseActivity {

    /**
     * Backing list owned by this activity and handed by reference to the adapter; replies refill
     * this same instance and then notify the adapter, so the adapter sees new rows without being
     * rebuilt.
     */
    private final List<InvoiceDetailsBean.Result> list = new ArrayList<>();
    private DeliveryOrderDetailsAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_delivery_order_details);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("发货单详情");
        // Every header field and the request id come from this one object. For the status: sign
        // "1" gives 已送达 whatever the setting, sign "0" with setting true gives 未配送, and sign "0"
        // with setting false, or any other value, gives 配送中. Null header fields become empty text
        // through null2Length0.
        InvoiceListBean.ResultEntity bean = (InvoiceListBean.ResultEntity) getIntent().getSerializableExtra("bean");
        // 签收状态与列表相同：开启确认发货设置时 0 为未配送
        String state = "1".equals(bean.getSendAffirmSign()) ? "已送达"
                : getIntent().getBooleanExtra("setting", false) && "0".equals(bean.getSendAffirmSign()) ? "未配送" : "配送中";
        ((TextView) findViewById(R.id.tv_info)).setText("出库单号：" + StringUtils.null2Length0(bean.getOutStoreNumber())
                + "\n出库单编号：" + StringUtils.null2Length0(bean.getOutStoreOrderNumber())
                + "\n出库日期：" + StringUtils.null2Length0(bean.getOutStoreDates())
                + "\n送货单号：" + StringUtils.null2Length0(bean.getSendGoodsNumber())
                + "\n送货日期：" + StringUtils.null2Length0(bean.getSendGoodsDates())
                + "\n货票号：" + StringUtils.null2Length0(bean.getClientOrderAssignCarNumber())
                + "\n客户名称：" + StringUtils.null2Length0(bean.getClientName())
                + "\n客户电话：" + StringUtils.null2Length0(bean.getClientMobile())
                + "\n地址：" + StringUtils.null2Length0(bean.getClientAddress())
                + "\n发货仓库：" + StringUtils.null2Length0(bean.getComName())
                + "\n送货员：" + StringUtils.null2Length0(bean.getComPersonnelName())
                + "\n驾驶员：" + StringUtils.null2Length0(bean.getDriverName()) + "  " + StringUtils.null2Length0(bean.getDriverPhone())
                + "\n副驾驶：" + StringUtils.null2Length0(bean.getAssistantDriverName()) + "  " + StringUtils.null2Length0(bean.getAssisDriverPhone())
                + "\n登记标记：" + StringUtils.null2Length0(bean.getRegistrationMark())
                + "\n签收状态：" + state
                + "\n签收日期：" + StringUtils.null2Length0(bean.getSendAffirmDate())
                + "\n备注：" + StringUtils.null2Length0(bean.getRemark()));
        RecyclerView rvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        // The adapter starts on the empty list, so only the header shows until the reply arrives.
        adapter = new DeliveryOrderDetailsAdapter2(list);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(adapter);
        // Registered before the request so the handler is in place for the reply. Both callbacks
        // return early once the activity is finishing, so the dialog and list of a closing screen
        // are not touched.
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    InvoiceDetailsBean details = ParseUtils.parseJson(result, InvoiceDetailsBean.class);
                    // State 1 means success. The list is cleared first so a repeated reply
                    // replaces rather than appends, and a null result leaves it empty. Any other
                    // state shows the server's message and keeps the current list.
                    if (details.getState() == 1) {
                        list.clear();
                        if (details.getResult() != null) {
                            list.addAll(details.getResult());
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(DeliveryOrderDetailsActivity.this, details.getMessage());
                    }
                } catch (Exception e) {
                    // Covers unparseable replies and any exception thrown while filling the list.
                    ZCUtils.showMsg(DeliveryOrderDetailsActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                ZCUtils.showMsg(DeliveryOrderDetailsActivity.this, error);
            }
        });
        // When offline nothing is requested and no progress dialog is shown, so the goods list
        // stays empty.
        judgeNetWork();
        if (!isConnected) return;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // 参数名代码中未给出，取单条发货记录所用的 id（同 DeliveryMingXiActivity 的 searchSendGoodsInfo）
        params.addBodyParameter("id", bean.getId());
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + ConnectUtil.INVOICE_DETAILS, params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
