/*
 * Fills the offline payment screen once from the string extras of the launching Intent, requests
 * the payment code image only when a path was passed, and closes on the confirm tap after setting
 * its result.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.zhichengsoft.R;

/**
 * 线下支付：下单成功后显示应付金额和收款账户（账号、户名、收款码、备注），由客户线下转账。
 * 多个订单时以结果码 2 返回，下单界面随之关闭。
 */
public class OrderSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById lookups below need this layout in place, so this call has to come
        // before them.
        initContentView(R.layout.activity_order_success);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("线下支付");
        ((TextView) findViewById(R.id.tv_order_success_money)).setText("¥" + getIntent().getStringExtra("totalMoney"));
        ((TextView) findViewById(R.id.tv_order_success_number)).setText(getIntent().getStringExtra("payNumber"));
        ((TextView) findViewById(R.id.tv_order_success_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_order_success_remark)).setText(getIntent().getStringExtra("remark"));
        String payJcFile = getIntent().getStringExtra("payJcFile");
        // An absent or empty path leaves the code image as the layout has it, rather than
        // requesting base_url alone.
        if (!TextUtils.isEmpty(payJcFile)) {
            GlideLoader.getInstance().loadImage((ImageView) findViewById(R.id.iv_order_success_code), base_url + payJcFile, R.drawable.loading_big);
        }
        // The activity itself is the listener, so this tap arrives in onClick below.
        findViewById(R.id.btn_order_success_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_order_success_ok) {
            // The result is set before finish so that the caller receives code 2 when this screen
            // closes.
            setResult(2);
            finish();
        }
    }
}
