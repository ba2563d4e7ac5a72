/*
 * Lists the tyre codes recorded for one order. onCreate runs initView, then initData, which needs
 * the list view, then setListener, which registers the reply handler. Only after that does it send
 * the request, and only when connected. The handler fills the adapter from the reply. It relies on
 * inherited base_url, tokenId, netUtil, isConnected, the progress and alert dialogs and
 * activityManager.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.TyreNumAdapter;
import com.solrinix.app.client.bean.TyreNumBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 按订单查询轮胎编码界面
 *
 */

public class ClientTyreNumActivity extends BaseActivity {

    private ImageButton mIbBack;
    private ListView mLvTyreNum;
    private TyreNumAdapter mAdapter;
    private String mTyreNumUrl, mId, mSource;
    /**
     * Both callbacks dismiss the progress dialog that onCreate shows just before the request,
     * after first bailing out if the activity is finishing.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String msg, String extra) {
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            try {
                TyreNumBean tyreNumBean = ParseUtils.parseJson(msg, TyreNumBean.class);
                if (tyreNumBean.getState() == 1) {
                    // An empty detail list shows a no-data toast and leaves the adapter untouched.
                    if (tyreNumBean.getDetailArray().size() == 0) {
                        ZCUtils.showMsg(ClientTyreNumActivity.this, "暂无数据");
                        return;
                    }
                    mAdapter.setDataList(tyreNumBean.getDetailArray());
                } else {
                    ZCUtils.showMsg(ClientTyreNumActivity.this, tyreNumBean.getMessage());
                }
            } catch (Exception e) {
                // A parse failure is treated as an expired login: a one-button dialog whose OK
                // closes every activity, built only once per screen.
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
        public void onResponseFailure(String msg, String extra) {
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            // The failure text is matched by substring: timeout wording gives a retry hint,
            // "refused" points at the server, and anything else is shown raw.
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientTyreNumActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(ClientTyreNumActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientTyreNumActivity.this, msg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_tyre_num);

        initView();

        initData();

        setListener();

        // The progress dialog is shown only when a request is actually sent, so the dismiss calls
        // in the callbacks always pair with a show.
        if (isConnected) {
            myProgressDialog.show();
            getTyreNum();
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mLvTyreNum = (ListView) findViewById(R.id.lvTyreNum);
    }

    private void initData() {
        mTyreNumUrl = base_url + "/PhoneClientOrderQueryAction.do?method=phoneSearchTyreNumByOrder";

        mId = getIntent().getStringExtra("id");
        mSource = getIntent().getStringExtra("source");

        mAdapter = new TyreNumAdapter(this);
        mLvTyreNum.setAdapter(mAdapter);
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Maps the source label to a code: "客户下单" gives "1", "销售订单" gives "2", and anything else,
     * including a missing extra, gives "0"; equals is called on the literal, so a null mSource is
     * fine.
     */
    private void getTyreNum() {
        String source = "0";
        if ("客户下单".equals(mSource)) {
            source = "1";
        } else if ("销售订单".equals(mSource)) {
            source = "2";
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", mId);
        params.addBodyParameter("source", source);
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default shop id into an empty string.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(mTyreNumUrl, params);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is wired to this listener, so it is the only case handled.
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
        }
    }
}
