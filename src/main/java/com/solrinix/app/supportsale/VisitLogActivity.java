/*
 * Lists visit logs page by page, with pull-down to reload and pull-up to load more. pageNo is the
 * next page to request: getData sends it, and a successful response clears the list when it was 1,
 * appends the new rows and advances it. totalPage from the last response limits pull-up. A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, either replaces one
 * row or reloads from page 1.
 */
package com.solrinix.app.supportsale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.VisitLogEntity;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访记录（WorkerVisitActivity 的第二个选项卡）：分页列出拜访日志。点击一条切到拜访页并广播
 * "com.solrinix.visitlists" 让它载入；拜访页改过一条后以 ACTION_VISIT_BR 送回，这里替换那一行。
 */
public class VisitLogActivity extends BaseActivity {

    private PullToRefreshListView lvVisitLog;
    private final List<VisitLogEntity.VisitEntity> visitLogs = new ArrayList<VisitLogEntity.VisitEntity>();
    private VisitLogAdapter adapter;
    /**
     * Next page to fetch, starting at 1; it advances only after a successful response.
     */
    private int pageNo = 1;
    /**
     * Last page count reported by the server; 1 until the first response arrives.
     */
    private int totalPage = 1;

    private final BroadcastReceiver visitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The default of -1 fails the range check, so a broadcast without a usable position or
            // entity triggers a full reload.
            int position = intent.getIntExtra("position", -1);
            VisitLogEntity.VisitEntity entity = intent.getParcelableExtra("VisitEntity");
            if (entity != null && position >= 0 && position < visitLogs.size()) {
                visitLogs.set(position, entity);
                adapter.notifyDataSetChanged();
            } else {
                // Resetting to page 1 makes the success handler clear the list before adding rows.
                pageNo = 1;
                getData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_visit_log);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("拜访记录");
        lvVisitLog = (PullToRefreshListView) findViewById(R.id.lv_visit_log);
        adapter = new VisitLogAdapter(visitLogs, this);
        lvVisitLog.setAdapter(adapter);
        lvVisitLog.setMode(PullToRefreshBase.Mode.BOTH);
        lvVisitLog.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with totalPage 3, pageNo is 4 after page 3 loads, so a further
                // pull-up only shows the message and stops the spinner.
                if (pageNo <= totalPage) {
                    getData();
                } else {
                    ZCUtils.showMsg(VisitLogActivity.this, "没有更多内容了");
                    lvVisitLog.onRefreshComplete();
                }
            }
        });
        lvVisitLog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its header as row 0.
                VisitLogEntity.VisitEntity entity = visitLogs.get(position - 1);
                // Switches to the first tab before broadcasting, so the visit page is on screen
                // while it loads the log.
                WorkerVisitActivity.tabhost.setCurrentTab(0);
                Intent intent = new Intent("com.solrinix.visitlists");
                intent.putExtra("logOneId", entity.getId());
                // The row index goes out with the request so a later ACTION_VISIT_BR can name the
                // row to replace.
                intent.putExtra("position", position - 1);
                intent.putExtra("lookSignForBack", entity.getLookSignForBack());
                sendBroadcast(intent);
            }
        });
        registerReceiver(visitReceiver, new IntentFilter(NewVisitActivity1.ACTION_VISIT_BR));
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                // Responses that arrive after the activity has started finishing are ignored.
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                lvVisitLog.onRefreshComplete();
                try {
                    VisitLogEntity visitLog = ParseUtils.parseJson(result, VisitLogEntity.class);
                    if (visitLog.getState() == 1) {
                        // Page 1 replaces the list; later pages append to it.
                        if (pageNo == 1) {
                            visitLogs.clear();
                        }
                        totalPage = visitLog.getTotalPage();
                        // A failed or rejected response leaves pageNo unchanged, so the next pull
                        // requests the same page again.
                        pageNo++;
                        if (visitLog.getResult() != null) {
                            visitLogs.addAll(visitLog.getResult());
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(VisitLogActivity.this, visitLog.getMessage());
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(VisitLogActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                lvVisitLog.onRefreshComplete();
                ZCUtils.showMsg(VisitLogActivity.this, error);
            }
        });
        getData();
    }

    private void getData() {
        // judgeNetWork sets isConnected. When offline, the refresh indicator is stopped so it does
        // not keep spinning.
        judgeNetWork();
        if (!isConnected) {
            lvVisitLog.onRefreshComplete();
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + ConnectUtil.VISIT_LOG_QUERY_URL, params);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here.
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(visitReceiver);
        super.onDestroy();
    }
}
