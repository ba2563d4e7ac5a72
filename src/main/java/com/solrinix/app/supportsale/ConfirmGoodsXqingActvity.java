/*
 * Shows one goods-receipt order passed in by the caller, loads its goods lines and lets the user
 * confirm receipt. onCreate fills the header from the order, sets up the single response listener
 * and requests the detail. The confirm button sends a second request through the same send method.
 * The shared condition field, set by send just before each request, tells the listener which reply
 * it is handling: a DETAIL reply fills the list, while any other successful reply shows the server
 * message and closes the screen.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ConfirmGoodsBean;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货详情：显示确认收货列表传来的单据（abc）及其商品明细；未收货（abcde 为 "0"）时可确认收货。
 */
public class ConfirmGoodsXqingActvity extends BaseActivity {
    /**
     * Values stored in condition so the listener can tell the two replies apart.
     */
    private static final int DETAIL = 1;
    private static final int CONFIRM = 2;

    /**
     * Labels shown by the adapter, one per goods line, appended as the detail reply is read.
     */
    private final List<String> rows = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private ConfirmGoodsBean.ResultBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_confirm_goods_xqing);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("收货详情");
        // The "abc" extra must hold a ConfirmGoodsBean.ResultBean; its fields feed the header and
        // its id goes into every request.
        order = (ConfirmGoodsBean.ResultBean) getIntent().getSerializableExtra("abc");
        ((TextView) findViewById(R.id.tv_confirm_goods_order)).setText("单号：" + order.getNumber()
                + "\n日期：" + order.getDates() + "\n数量：" + order.getNum() + "\n金额：" + order.getMoney()
                + "\n当前状态：" + order.getOutStore());
        adapter = new ArrayAdapter<String>(this, R.layout.item_filter_textview, R.id.tv_item_filter, rows);
        ((ListView) findViewById(R.id.lv_confirm_goods_detail)).setAdapter(adapter);
        View btnConfirm = findViewById(R.id.btn_confirm_goods);
        // The button shows only when the "abcde" extra is exactly "0"; any other value, or none,
        // hides it.
        btnConfirm.setVisibility("0".equals(getIntent().getStringExtra("abcde")) ? View.VISIBLE : View.GONE);
        btnConfirm.setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    // A state other than "1" shows the server message for either request and
                    // leaves the screen open.
                    if (!"1".equals(json.optString("state"))) {
                        ZCUtils.showMsg(ConfirmGoodsXqingActvity.this, json.optString("message"));
                    } else if (condition == DETAIL) {
                        JSONArray array = json.optJSONArray("result");
                        for (int i = 0; array != null && i < array.length(); i++) {
                            JSONObject goods = array.getJSONObject(i);
                            // Each line reads as name, spaces and count: goodsName X with num 4
                            // gives "X    × 4".
                            rows.add(goods.optString("goodsName") + "    × " + goods.optString("num"));
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Confirmation succeeded: show the server message and close.
                        ZCUtils.showMsg(ConfirmGoodsXqingActvity.this, json.optString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(ConfirmGoodsXqingActvity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                ZCUtils.showMsg(ConfirmGoodsXqingActvity.this, error);
            }
        });
        send(DETAIL, ConnectUtil.ConfirmGoodsQueryXqing);
    }

    private void send(int what, String path) {
        judgeNetWork();
        if (!isConnected) return;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", order.getId());
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // condition is set before the request goes out so the listener can read it when the reply
        // arrives; offline, nothing is sent and condition keeps its old value.
        condition = what;
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + path, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_confirm_goods:
                send(CONFIRM, ConnectUtil.ConfirmOkGoods);
                break;
            default:
                break;
        }
    }
}
