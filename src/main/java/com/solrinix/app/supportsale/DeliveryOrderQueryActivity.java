package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.DeliveryOrderAdapter;
import com.solrinix.app.bean.InvoiceListBean;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/** 发货单查询：按单号/客户分页查询发货单并列出。 */
public class DeliveryOrderQueryActivity extends BaseActivity {

    private EditText etInput;
    private PullToRefreshListView lvDelivery;
    private DeliveryOrderAdapter adapter;
    private int pageNo = 1;
    private int totalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_delivery_order_query);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("发货单查询");
        etInput = (EditText) findViewById(R.id.et_input);
        lvDelivery = (PullToRefreshListView) findViewById(R.id.lv_delivery_order);
        findViewById(R.id.btn_search).setOnClickListener(this);
        adapter = new DeliveryOrderAdapter(this, "0");
        lvDelivery.setAdapter(adapter);
        lvDelivery.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvDelivery.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (pageNo <= totalPage) {
                    getData();
                } else {
                    ZCUtils.showMsg(DeliveryOrderQueryActivity.this, "没有更多内容了");
                    lvDelivery.onRefreshComplete();
                }
            }
        });
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                lvDelivery.onRefreshComplete();
                try {
                    InvoiceListBean bean = ParseUtils.parseJson(result, InvoiceListBean.class);
                    if (bean.getState() == 1) {
                        if (pageNo == 1) {
                            adapter.clear();
                        }
                        totalPage = bean.getTotalPage();
                        pageNo++;
                        adapter.addDataList(bean.getResult());
                    } else {
                        ZCUtils.showMsg(DeliveryOrderQueryActivity.this, bean.getMessage());
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(DeliveryOrderQueryActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                lvDelivery.onRefreshComplete();
                ZCUtils.showMsg(DeliveryOrderQueryActivity.this, error);
            }
        });
        getData();
    }

    private void getData() {
        judgeNetWork();
        if (!isConnected) {
            lvDelivery.onRefreshComplete();
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("searchContent", etInput.getText().toString().trim());
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + ConnectUtil.INVOICE_SEARCH_LIST, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_search:
                pageNo = 1;
                getData();
                break;
            default:
                break;
        }
    }
}
