/*
 * Loads unread notices into a ListView through NetUtil and reloads whenever the matching broadcast
 * arrives. Each getData call shows the progress dialog before the request, and both response
 * callbacks dismiss it. On success the whole list is replaced and the adapter is notified. A non-1
 * state shows the server's message, and any exception while parsing or filling the list shows a
 * generic message. Tapping a row opens the detail screen for that notice.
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

import java.util.ArrayList;
import java.util.List;

/** 收到的公告-未读（ReceivePoliceActivity 的第一页）：切到此页时重新载入，点击查看公告。 */
public class UnReadActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.listView)
    private ListView mListview;
    /**
     * This same list object is handed to ReceivePoliceAdapter in onCreate, and the response
     * handler refills it in place and then notifies that adapter.
     */
    private final List<PoliceResult.PoliceResultEntity> unReadPolices = new ArrayList<PoliceResult.PoliceResultEntity>();
    private ReceivePoliceAdapter receiveAdapter;

    /**
     * Any broadcast of the unread action starts a new request, with no check for one already
     * running.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lv_detail);
        ViewUtils.inject(this);
        mListview.setOnItemClickListener(this);
        // Paired with unregisterReceiver in onDestroy, so reloads happen only while this activity
        // exists.
        registerReceiver(broadcastReceiver, new IntentFilter(ReceivePoliceActivity.ACTION_READ_BROADCAST_UN));
        receiveAdapter = new ReceivePoliceAdapter(this, unReadPolices);
        mListview.setAdapter(receiveAdapter);
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                // Responses arriving after the activity has started finishing are dropped, so no
                // dialog or toast touches a closing screen.
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    PoliceResult rpEntity = ParseUtils.parseJson(result, PoliceResult.class);
                    // State 1 means success here; any other state shows the server's message and
                    // leaves the list unchanged.
                    if (rpEntity.getState() == 1) {
                        // Cleared before refilling, so a reload replaces the rows instead of
                        // appending; a null result makes addAll throw into the catch below.
                        unReadPolices.clear();
                        unReadPolices.addAll(rpEntity.getResult());
                        receiveAdapter.notifyDataSetChanged();
                        if (unReadPolices.isEmpty()) {
                            ZCUtils.showMsg(UnReadActivity.this, "暂无数据");
                        }
                    } else {
                        ZCUtils.showMsg(UnReadActivity.this, rpEntity.getMessage());
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(UnReadActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                ZCUtils.showMsg(UnReadActivity.this, error);
            }
        });
        getData();
    }

    private void getData() {
        judgeNetWork();
        // isConnected is read right after judgeNetWork(); when offline, no request is sent and no
        // dialog is shown.
        if (!isConnected) return;
        RequestParams params = new RequestParams();
        params.addBodyParameter("isReadSign", "0");
        params.addBodyParameter("tokenId", tokenId);
        // Blankj's null2Length0 sends an empty string when no default shop id is set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        // The reply comes back through the response listener set in onCreate.
        netUtil.getNetGetRequest(base_url + "/CallBoardAction.do?method=pagedQueryReceive4App", params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes unReadPolices directly, which matches the adapter rows because the
        // list has no header.
        Intent intent = new Intent(this, CheckReceivePoliceActivity.class);
        intent.putExtra("id", unReadPolices.get(position).getId());
        intent.putExtra("date", unReadPolices.get(position).getDate());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no reload can start after teardown begins.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
