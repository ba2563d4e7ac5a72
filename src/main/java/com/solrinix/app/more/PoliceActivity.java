/*
 * Lists rule and announcement entries fetched from the server and opens the detail screen for a
 * tapped entry. initView hides the title bar, registers a response listener on netUtil and
 * registers a broadcast receiver. In this code the query is sent only when that broadcast arrives
 * and the network is connected. The response listener parses the reply and puts the entries in the
 * ListView, or shows an error. The receiver is unregistered in onDestroy.
 */
package com.solrinix.app.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.PoliceResult;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 查看规则公告
 */
public class PoliceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.listView)
    private ListView refreListView;
    private MyBroadcast broadcastReceiver;
    private String QueryPoliceUrl;
    private MyOnResponseListener myOnResponseListener;
    private PoliceResult rpEntity;
    List<PoliceResult.PoliceResultEntity> policeResultEntitys;
    PoliceResultEntityAdapter policeResultEntityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_lv_detail);
        ViewUtils.inject(this);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        rlTitle.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        // The same URL is built again in QueryPolice before each request.
        QueryPoliceUrl = base_url + "/CallBoardAction.do?method=pagedQuery4App";
        myOnResponseListener = new MyOnResponseListener();
        // netUtil sends its success and failure callbacks for this screen's requests to this
        // listener.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        refreListView.setOnItemClickListener(this);
        //接收通知后执行查看通知规则
        broadcastReceiver = new MyBroadcast();
        IntentFilter intentFilter = new IntentFilter("com.solrinix.receivepolicecontent");
        // Only broadcasts with this exact action string trigger a reload.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 查询规则的
     */
    private void QueryPolice() {
        // The progress dialog is dismissed in both the success and the failure callbacks.
        myProgressDialog.show();
        QueryPoliceUrl = base_url + "/CallBoardAction.do?method=pagedQuery4App";

        RequestParams requestParams = new RequestParams();//封装请求参数
        requestParams.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop id into "", so the parameter is always sent.
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        requestParams.addBodyParameter("finishSign", "1");
        netUtil.getNetGetRequest(QueryPoliceUrl, requestParams);
    }

    /**
     * 从通知下来的广播重新查询
     */
    private class MyBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // judgeNetWork updates isConnected; if the device is offline the broadcast is ignored
            // and no request is sent.
            judgeNetWork();
            if (isConnected) {
                QueryPolice();
            }
        }
    }

    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        // The receiver is always created in initView, so this check matters only if onDestroy runs
        // before initView has run.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String url) {
            // Replies that arrive after the screen has started finishing are dropped before any
            // dialog or view is touched.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            try {
                PoliceResult baseBean = ParseUtils.parseJson(result, PoliceResult.class);
                // State 0 shows the raw response text as the message, and state 1 replaces the
                // list. Any other state only dismisses the progress dialog.
                if (baseBean.getState() == 0) {
                    ZCUtils.showMsg(PoliceActivity.this, result);
                } else if (baseBean.getState() == 1) {
                    // Both fields hold the same result list, so onItemClick can read the id from
                    // one and the date from the other at the same position.
                    rpEntity = baseBean;
                    policeResultEntitys = baseBean.getResult();
                    policeResultEntityAdapter = new PoliceResultEntityAdapter(PoliceActivity.this, policeResultEntitys);
                    refreListView.setAdapter(policeResultEntityAdapter);
                }
            } catch (Exception e) {
                // A reply that cannot be parsed is treated as an expired login. The dialog is
                // shown only if none was created before, and its cancel button is hidden, so OK
                // (which closes every activity) is the only choice.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String url) {
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            // Failures are sorted by substring: "timed out" or "TimeoutException" gives a retry
            // message, "refused" asks to check the server, and anything else is shown as is.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(PoliceActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(PoliceActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(PoliceActivity.this, result);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // OK here closes every activity, which is the path taken from the login-timeout
                // dialog.
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }

    //listview的点击事件
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long id) {
        // A second tap that comes too soon after the first is ignored, so only one detail screen
        // opens.
        if (ZCUtils.isFastClick()){
            return;
        }
        // The tapped entry's id and date are passed to CheckReceivePoliceActivity as the extras
        // "id" and "date".
        String rid = policeResultEntitys.get(position).getId();
        Intent intent = new Intent(this, CheckReceivePoliceActivity.class);
        intent.putExtra("id", rid);
        intent.putExtra("date",rpEntity.getResult().get(position).getDate());
        startActivity(intent);
    }

}
