/*
 * Loads a list of orders from the server, shows each one as a checkable row, and sends the ids of
 * the checked rows back in one request. Both requests share a single response listener, so the
 * inherited condition field is set to LIST or COMMIT just before each request and read in the
 * listener to decide how to handle the reply. The ids and rows lists are kept in step by index:
 * rows feeds the ArrayAdapter, and ids supplies the order id for a position. After a successful
 * commit the list is reloaded, which also clears all checks.
 */
package com.solrinix.app.qianzhicang.orderfahuo;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** 发货下单（前置仓）：列出待发货的订单，勾选后提交发货；点击订单查看其发货明细。 */
public class OrderSendActivity extends BaseActivity {
    /**
     * Values for condition; they only need to differ from each other.
     */
    private static final int LIST = 1;
    private static final int COMMIT = 2;

    private EditText etInput;
    private ListView lvOrder;
    /**
     * Parallel lists: ids.get(i) is the order shown as rows.get(i), and both are cleared and
     * refilled together.
     */
    private final List<String> ids = new ArrayList<String>();
    private final List<String> rows = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_order_send);
        mRadioGroup.setVisibility(View.GONE);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        // Falls back to a fixed title when the launching intent passes no menuTitle.
        mTextViewTitle.setText(menuTitle == null ? "发货下单" : menuTitle);
        mTextViewOperate.setVisibility(View.VISIBLE);
        mTextViewOperate.setText("发货");
        etInput = (EditText) findViewById(R.id.et_input);
        lvOrder = (ListView) findViewById(R.id.lv_order_send);
        findViewById(R.id.btn_search).setOnClickListener(this);
        // 勾选区仍为发货所用的选择，点击订单内容打开发货明细
        adapter = new ArrayAdapter<String>(this, R.layout.item_order_send, R.id.tv_order, rows) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // super.getView binds rows.get(position) into tv_order and reuses convertView when
                // one is given.
                View view = super.getView(position, convertView, parent);
                ((CheckBox) view.findViewById(R.id.cb_check)).setChecked(lvOrder.isItemChecked(position));
                // The listener is set on every getView call so that a recycled row opens the order
                // at its current position, not the one it showed before.
                view.findViewById(R.id.tv_order).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderSendActivity.this, OrderSendMingxiActivity.class);
                        intent.putExtra("id", ids.get(position));
                        startActivity(intent);
                    }
                });
                return view;
            }
        };
        lvOrder.setAdapter(adapter);
        // Multiple choice lets the ListView track checked positions itself; the CheckBox only
        // mirrors that state, both in getView and on each item click.
        lvOrder.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((CheckBox) view.findViewById(R.id.cb_check)).setChecked(lvOrder.isItemChecked(position));
            }
        });
        // The one listener for both requests; it branches on condition.
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                // Skips all view work once the activity is closing; the progress dialog is then
                // left as it is.
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    // Any state other than the string "1" counts as failure and only shows the
                    // server message, whichever request the reply answers.
                    if (!"1".equals(json.optString("state"))) {
                        ZCUtils.showMsg(OrderSendActivity.this, json.optString("message"));
                    } else if (condition == LIST) {
                        ids.clear();
                        rows.clear();
                        lvOrder.clearChoices();
                        JSONArray array = json.optJSONArray("result");
                        // A missing result array gives an empty list rather than an exception.
                        for (int i = 0; array != null && i < array.length(); i++) {
                            JSONObject order = array.getJSONObject(i);
                            ids.add(order.optString("id"));
                            // Row text puts number and date on one line and the client name on the
                            // next; optString gives an empty string for a missing key.
                            rows.add(order.optString("number") + "  " + order.optString("dates") + "\n" + order.optString("clientName"));
                        }
                        adapter.notifyDataSetChanged();
                        // An empty result still refreshes the view, then tells the user there is
                        // nothing to show.
                        if (rows.isEmpty()) {
                            ZCUtils.showMsg(OrderSendActivity.this, "暂无数据");
                        }
                    } else {
                        // Commit reply: show the server message, then reload so the list and its
                        // checks reset.
                        ZCUtils.showMsg(OrderSendActivity.this, json.optString("message"));
                        getData();
                    }
                } catch (Exception e) {
                    // Any parse error, including a body that is not JSON, ends here with a generic
                    // message.
                    ZCUtils.showMsg(OrderSendActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                ZCUtils.showMsg(OrderSendActivity.this, error);
            }
        });
        getData();
    }

    /**
     * Fields sent with every request from this screen; a null default shop id is sent as an empty
     * string.
     */
    private RequestParams baseParams() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("frontComWarehouseSign", "1");
        return params;
    }

    /**
     * Always asks for page 1, filtered by the trimmed search text; no later page is ever
     * requested.
     */
    private void getData() {
        judgeNetWork();
        // judgeNetWork sets isConnected; with no connection nothing is sent and no dialog is
        // shown.
        if (!isConnected) return;
        RequestParams params = baseParams();
        params.addBodyParameter("pageNo", "1");
        params.addBodyParameter("number", etInput.getText().toString().trim());
        // condition must be set before sending, since the listener reads it when the reply
        // arrives.
        condition = LIST;
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + ConnectUtil.QZC_ORDER_SEND_LIST, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_search:
                getData();
                break;
            case R.id.tv_baseactivity_operate:
                StringBuilder checked = new StringBuilder();
                SparseBooleanArray positions = lvOrder.getCheckedItemPositions();
                // Walks ids rather than the sparse array so only current positions count, and an
                // unset position reads as false. For ids a, b, c with positions 0 and 2 checked,
                // the result is "a,c".
                for (int i = 0; i < ids.size(); i++) {
                    if (positions.get(i)) {
                        checked.append(checked.length() == 0 ? "" : ",").append(ids.get(i));
                    }
                }
                // Nothing checked: warn the user and send nothing.
                if (checked.length() == 0) {
                    ZCUtils.showMsg(this, "请选择要发货的订单");
                    return;
                }
                judgeNetWork();
                if (!isConnected) return;
                RequestParams params = baseParams();
                params.addBodyParameter("ids", checked.toString());
                // Set before sending so the shared listener treats the reply as a commit.
                condition = COMMIT;
                myProgressDialog.show();
                netUtil.getNetGetRequest(base_url + ConnectUtil.QZC_ORDER_SEND_COMMIT, params);
                break;
            default:
                break;
        }
    }
}
