/*
 * Lists delivery orders page by page for a search text, lets the user select several of them to
 * run one of four batch operations, or opens one in the detail screen. List loads and batch calls
 * both go through the inherited netUtil, and because a single listener handles both, the inherited
 * condition field is set before each request to say how the reply is parsed. pageNo and totalPage
 * drive the paging: a search or a successful batch call resets pageNo to 1, and each successful
 * list reply advances it. A separate call at start-up asks whether delivery confirmation is
 * enabled and, if so, switches the adapter and shows two extra buttons.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.DeliveryOrderAdapter;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.InvoiceListBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/** 发货单查询：按单号/客户分页查询发货单并列出；选择后批量发货、取消发货、确认发货、取消确认发货，点击查看详情。 */
public class DeliveryOrderQueryActivity extends BaseActivity {
    /**
     * Values for condition: LIST replies are parsed as a page of orders, ACTION replies as a plain
     * state and message.
     */
    private static final int LIST = 1;
    private static final int ACTION = 2;

    private EditText etInput;
    private PullToRefreshListView lvDelivery;
    private DeliveryOrderAdapter adapter;
    private View llCheck;
    private CheckBox cbCheckAll;
    private TextView tvCheckNumber;
    /**
     * Next page to request, starting at 1; it is incremented after each successful list reply, so
     * it sits one past the last page shown.
     */
    private int pageNo = 1;
    /**
     * Page count reported by the last successful list reply; 1 until the first one arrives.
     */
    private int totalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_delivery_order_query);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("发货单查询");
        mTextViewOperate.setVisibility(View.VISIBLE);
        mTextViewOperate.setText("选择");
        etInput = (EditText) findViewById(R.id.et_input);
        lvDelivery = (PullToRefreshListView) findViewById(R.id.lv_delivery_order);
        llCheck = findViewById(R.id.ll_check);
        cbCheckAll = (CheckBox) findViewById(R.id.cb_check_all);
        tvCheckNumber = (TextView) findViewById(R.id.tv_check_number);
        findViewById(R.id.btn_search).setOnClickListener(this);
        cbCheckAll.setOnClickListener(this);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_cancel_start).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel_confirm).setOnClickListener(this);
        adapter = new DeliveryOrderAdapter(this, "0");
        lvDelivery.setAdapter(adapter);
        adapter.setOnItemClickListener(new DeliveryOrderAdapter.OnItemClickListener() {
            @Override
            public void onCheckClick(int position, View v) {
                // The adapter holds the check state, so the row is toggled there first and then
                // the select-all box and the count are re-read from it.
                adapter.setCheckState(position, !adapter.getCheckState(position));
                cbCheckAll.setChecked(adapter.isCheckAll());
                tvCheckNumber.setText("已选：" + adapter.getCheckNumber());
            }

            @Override
            public void onItemClick(int position, View v) {
                Intent intent = new Intent(DeliveryOrderQueryActivity.this, DeliveryOrderDetailsActivity.class);
                // The row object goes as a serializable extra, and the adapter's setting flag goes
                // with it so the detail screen words the sign-off status the same way as this
                // list.
                intent.putExtra("bean", adapter.getItem(position));
                intent.putExtra("setting", adapter.ismSet());
                startActivity(intent);
            }
        });
        // Only pulling from the end is enabled, so a pull asks for the next page; going back to
        // page 1 happens through search or after a batch call.
        lvDelivery.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvDelivery.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with totalPage 3, once page 3 has loaded pageNo is 4, so the next pull
                // shows the no-more message and just ends the refresh animation.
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
                // The refresh animation is ended on every reply, whether it came from a pull, a
                // search or a batch call.
                lvDelivery.onRefreshComplete();
                try {
                    // condition still holds the value set by whichever request went out last, and
                    // that value decides which bean the reply is parsed into.
                    if (condition == ACTION) {
                        BaseBean back = ParseUtils.parseJson(result, BaseBean.class);
                        ZCUtils.showMsg(DeliveryOrderQueryActivity.this, back.getMessage());
                        // After a successful batch call the selection is cleared and the list
                        // reloaded from page 1, so rows show their new status; a failed state only
                        // shows the message and keeps the selection.
                        if (back.getState() == 1) {
                            adapter.setCheckAll(false);
                            cbCheckAll.setChecked(false);
                            tvCheckNumber.setText("已选：" + adapter.getCheckNumber());
                            pageNo = 1;
                            getData();
                        }
                        return;
                    }
                    InvoiceListBean bean = ParseUtils.parseJson(result, InvoiceListBean.class);
                    if (bean.getState() == 1) {
                        // Page 1 replaces the rows, as for a new search or a reload; later pages
                        // append.
                        if (pageNo == 1) {
                            adapter.clear();
                        }
                        // totalPage and pageNo change only on state 1, so a page that failed can
                        // be requested again by pulling.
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
        // The setting call and the first page load run independently; when the setting arrives the
        // adapter is notified, so rows already shown are redrawn with it.
        getSetting();
        getData();
    }

    //获取设置（是否需要系统发货确认），开启时显示未配送状态及发货、取消发货
    private void getSetting() {
        // Sent with OkHttpUtils instead of netUtil, so its reply never passes through the shared
        // listener or changes condition. Errors are ignored and the screen stays in setting-off
        // mode.
        OkHttpUtils.post()
                .url(base_url + ConnectUtil.INVOICE_SEARCH_SETTING)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (isFinishing()) {
                    return;
                }
                try {
                    SuccessBackBean successBackBean = new Gson().fromJson(response, SuccessBackBean.class);
                    // Both state and result must equal the string "1"; anything else, including a
                    // parse error, leaves the setting off.
                    if ("1".equals(successBackBean.getState()) && "1".equals(successBackBean.getResult())) {
                        adapter.setSetting(true);
                        adapter.notifyDataSetChanged();
                        findViewById(R.id.btn_start).setVisibility(View.VISIBLE);
                        findViewById(R.id.btn_cancel_start).setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    // 发货、取消发货、确认发货、取消确认发货：对选中的发货单
    private void sendAction(String url) {
        // An empty id string from the adapter means no row is selected, and nothing is sent.
        if ("".equals(adapter.getCheckIds())) {
            ZCUtils.showMsg(this, "请先选择发货单");
            return;
        }
        judgeNetWork();
        if (!isConnected) return;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // 参数名代码中未给出，取发货单批量操作的 sendGoodsId（逗号分隔，同 PiLiangPayYunFeiActivity）
        params.addBodyParameter("sendGoodsId", adapter.getCheckIds());
        // Set just before sending so the shared listener parses the reply as an action result.
        condition = ACTION;
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + url, params);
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
        // The search text is read on every page request, so editing the box without pressing
        // search changes what later pages match.
        params.addBodyParameter("searchContent", etInput.getText().toString().trim());
        condition = LIST;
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
            case R.id.tv_baseactivity_operate:
                // Leaving selection mode also unchecks every row, while entering it does not touch
                // the rows; the select-all box is unchecked either way and the count is re-read
                // from the adapter.
                adapter.setShowCheck(!adapter.isShowCheck());
                if (!adapter.isShowCheck()) {
                    adapter.setCheckAll(false);
                }
                cbCheckAll.setChecked(false);
                tvCheckNumber.setText("已选：" + adapter.getCheckNumber());
                llCheck.setVisibility(adapter.isShowCheck() ? View.VISIBLE : View.GONE);
                mTextViewOperate.setText(adapter.isShowCheck() ? "取消" : "选择");
                break;
            case R.id.cb_check_all:
                // The new value is taken from the adapter rather than from the box's own toggled
                // state, then pushed back into the box, so the two cannot drift apart.
                boolean checkAll = !adapter.isCheckAll();
                adapter.setCheckAll(checkAll);
                cbCheckAll.setChecked(checkAll);
                tvCheckNumber.setText("已选：" + adapter.getCheckNumber());
                break;
            case R.id.btn_start:
                // The four action buttons share sendAction and differ only in the endpoint passed.
                sendAction(ConnectUtil.INVOICE_SEARCH_START);
                break;
            case R.id.btn_cancel_start:
                sendAction(ConnectUtil.INVOICE_CANCEL_START);
                break;
            case R.id.btn_confirm:
                sendAction(ConnectUtil.INVOICE_CONFIRM);
                break;
            case R.id.btn_cancel_confirm:
                sendAction(ConnectUtil.INVOICE__CANCEL_CONFIRM);
                break;
            default:
                break;
        }
    }
}
