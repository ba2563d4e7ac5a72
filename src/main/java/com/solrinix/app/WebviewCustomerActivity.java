package com.solrinix.app;

/**
 * 网页（对账单签署、在线支付）：与 AgentWebActivity 相同，按 url、title 打开；needclose 时（页面跳去微信
 * 支付的情形）回到本页即关闭。
 */
public class WebviewCustomerActivity extends AgentWebActivity {

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the screen comes back from being stopped, never on the first
        // start.
        if (getIntent().getBooleanExtra("needclose", false)) {
            finish();
        }
    }
}
