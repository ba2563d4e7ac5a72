/*
 * Shows the wallet's total balance and its entries, fetched in one request when the screen opens.
 * onCreate registers mOnResponseNetFinishListener on the inherited netUtil before getDataList
 * sends the request, so the reply reaches that listener. A successful reply sets the balance text
 * and appends the entries to the list shared with WalletListAdapter. Failures become user
 * messages, and a reply that cannot be parsed shows a re-login dialog that closes all activities.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.WalletListBean;
import com.solrinix.app.client.adapter.WalletListAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity {


    private TextView tv_wallet_balance;//余额
    private RecyclerView recyclerview;
    private ImageView backIv;

    /**
     * The adapter is given this same list instance, so entries are appended in place and only
     * announced with notifyDataSetChanged.
     */
    private List<WalletListBean.ResultBean.DataBean> walletListDatas = new ArrayList<>();
    private WalletListAdapter walletListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        tv_wallet_balance = (TextView) findViewById(R.id.tv_wallet_balance);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        backIv = (ImageView) findViewById(R.id.backIv);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        walletListAdapter = new WalletListAdapter(walletListDatas);
        recyclerview.setAdapter(walletListAdapter);
        // This must be set before getDataList runs, or the response would not reach this screen's
        // listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Clicks are handled by onClick below, which dispatches on the view id.
        backIv.setOnClickListener(this);

        getDataList();
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String pagerType) {
            // Returns early if the screen is finishing, so dialogs and views are not touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                WalletListBean walletListBean = ParseUtils.parseJson(result, WalletListBean.class);
                // State "1" sets the balance text from sumMoney and adds the returned entries. Any
                // other state shows the server's message.
                if (walletListBean.getState().equals("1")) {
                    List<WalletListBean.ResultBean.DataBean> data = walletListBean.getResult().getData();
                    String sumMoney = walletListBean.getResult().getSumMoney();
                    tv_wallet_balance.setText(sumMoney);
                    walletListDatas.addAll(data);
                    walletListAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(WalletActivity.this, walletListBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or applying the reply is shown as a login timeout.
                // The alertDialog null check keeps a second failure from opening the dialog again.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();

                        }
                    });
                }
            }


        }

        @Override
        public void onResponseFailure(String error, String pagerType) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Error text is matched by substring. "timed out" or "TimeoutException" gives the
            // timeout message, "refused" asks to check the server, and anything else is shown as
            // is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(WalletActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(WalletActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(WalletActivity.this, error);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            // Dismisses the alert and then closes every activity through activityManager.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }

    public void getDataList() {
        // The progress dialog shown here is dismissed in both the success and failure callbacks.
        myProgressDialog.show();

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // No page number is sent, so this single call fills the whole list. The reply arrives in
        // mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(base_url + "/PhoneClientWalletAction.do?method=phonePageQuery", params);
    }


}
