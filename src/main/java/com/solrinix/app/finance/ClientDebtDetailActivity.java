/*
 * Loads and shows the credit detail of one client or one client category, chosen by the FLAG extra
 * sent from ClientDebtActivity. initData builds a single request from the client id and personnel
 * id extras and sends it to the client or client-category endpoint. It also records that choice in
 * condition. MyOnResponseListener then parses the reply and picks the adapter mode from that same
 * condition, so the two must stay in agreement.
 */
package com.solrinix.app.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClientCreditBean;
import com.solrinix.app.client.menu.ClientCreditDetailAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

public class ClientDebtDetailActivity extends BaseActivity {

    @ViewInject(R.id.clientcollecttire_title)
    private RelativeLayout rlTitle;// 标题
    @ViewInject(R.id.lv_client_credit)
    private ListView lvClientCredit;
    @ViewInject(R.id.ib_baseactivity_back)
    private ImageButton ib_baseactivity_back;
    // 共通
    private static final int CLIENT = 1;// 客户
    private static final int CLIENTSORT = 2;// 客户分类
    /**
     * Intent extra keys that initData reads and ClientDebtActivity writes. FLAG carries CLIENT (1)
     * or CLIENTSORT (2).
     */
    public static final String CLIENTID = "clientId";
    public static final String FLAG = "acticity";
    private int flag;// 判断活动请求，客户or客户分类

    /**
     * Kept in a field so that onDestroy can drop the reference. It is registered with netUtil at
     * the end of initData.
     */
    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_creditdetail2);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        // Only the back button is registered here; onClick also handles the alert dialog buttons.
        ib_baseactivity_back.setOnClickListener(this);
        initData();
    }

    private void initData() {

        String urlString_findbyclient = base_url + "/PhoneClientArrerageAction.do?method=phoneSearchOneRecord";
        String urlString_findbyclientsort = base_url + "/PhoneClientArrerageAction.do?method=phoneSearchOneRecord4ClientSort";
        Intent intent = getIntent();
        String clientId = intent.getStringExtra(CLIENTID);
        String personnelId = intent.getStringExtra("personnelId");
        // A missing FLAG extra defaults to CLIENT, so the screen falls back to the per-client
        // query.
        flag = intent.getIntExtra(FLAG, CLIENT);// 1客户 2客户分类

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("personnelId", personnelId);

        // With a flag other than CLIENT or CLIENTSORT, no title is set and no request is sent.
        if (isConnected) {
            myProgressDialog.show();
            if (flag == CLIENT) {
                mTextViewTitle.setText("客户信用明细");
                // condition records which request is pending, so the response handler knows which
                // adapter mode to build.
                condition = CLIENT;
                netUtil.getNetGetRequest(urlString_findbyclient, params);
            } else if (flag == CLIENTSORT) {
                mTextViewTitle.setText("客户分类信用明细");
                condition = CLIENTSORT;
                netUtil.getNetGetRequest(urlString_findbyclientsort, params);
            }
        }
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener reference once the activity is being destroyed.
        myOnResponseListener = null;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            default:
                break;
        }

    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String responseString, String requestType) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                ClientCreditBean bean = ParseUtils.parseJson(responseString, ClientCreditBean.class);
                if (bean.getState() == 1) {
                    switch (condition) {
                        case CLIENT:
                            // CLIENT results use adapter mode 0 and CLIENTSORT results use mode 1.
                            // Each reply installs a new adapter instead of refilling the old one.
                            ClientCreditDetailAdapter adapter = new ClientCreditDetailAdapter(0, ClientDebtDetailActivity.this, bean.getResult());
                            // setTag(1) is applied only when the stored mall_sgin value is 1 and
                            // correlation_type is either 客户 or 多客户. An unsaved mall_sgin counts as
                            // 1, while an unsaved correlation_type reads as empty and never
                            // matches.
                            if (SpUtils.getInstance(ClientDebtDetailActivity.this).getInt("mall_sgin", 1) == 1
                                    && ("客户".equals(SpUtils.getInstance(ClientDebtDetailActivity.this).getString("correlation_type", ""))
                                    || "多客户".equals(SpUtils.getInstance(ClientDebtDetailActivity.this).getString("correlation_type", "")))) {
                                adapter.setTag(1);
                            }
                            lvClientCredit.setAdapter(adapter);

                            break;
                        case CLIENTSORT:
                            ClientCreditDetailAdapter adapter1 = new ClientCreditDetailAdapter(1, ClientDebtDetailActivity.this, bean.getResult());
                            lvClientCredit.setAdapter(adapter1);
                            break;

                        default:
                            break;
                    }
                } else {
                    ZCUtils.showMsg(ClientDebtDetailActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or handling the reply is shown as an expired login.
                // The alert is built only if none exists yet, and its OK button closes every
                // activity.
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
        public void onResponseFailure(String error, String requestType) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Substring checks on the error text choose a timeout message, a server-unreachable
            // message, or the raw error.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientDebtDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ClientDebtDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientDebtDetailActivity.this, error);
            }

        }
    }

}
