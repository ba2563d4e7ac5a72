/*
 * Shows the user's unread system messages (requested with isReadSign 0), lets them tick rows to
 * mark as read or delete in one batch, and opens a detail screen when a row is tapped. onCreate
 * injects the views, registers the broadcast receiver and the shared response listener, then loads
 * the list. Each request method first stores its kind in condition, and MyOnResponseListener reads
 * that value to choose which bean to parse. After a mark or delete succeeds, the badge drops by
 * the number of ticked rows and the list is fetched again 500 ms later. Broadcasts can reload the
 * list or show and hide the selection menu and row checkboxes.
 */
package com.solrinix.app.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.bean.SystemMsgBean;
import com.solrinix.app.client.StateMentOfAccountActivity;
import com.solrinix.app.search.SearchOperatorActivity;
import com.solrinix.app.supportsale.WorkerVisitActivity;
import com.solrinix.app.utils.BadgeUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 未读消息
 */
public class UnReadSystemActivity extends BaseActivity {

    @ViewInject(R.id.lvSystemMsg)
    private ListView mLvSystemMsg;
    @ViewInject(R.id.llMenu)
    private LinearLayout mLlMenu;
    @ViewInject(R.id.cbCheck)
    private CheckBox mCbCheck;
    @ViewInject(R.id.btnDelete)
    private Button mBtnDelete;
    @ViewInject(R.id.btnAlreadyRead)
    private Button mBtnAlreadyRead;

    /**
     * Registered in initData and unregistered in onDestroy; the null check there covers an
     * activity destroyed before initData ran.
     */
    private MyBroadcast broadcastReceiver;

    MyOnResponseListener myOnResponseListener = null;

    private SystemMsgAdapter adapter;

    private String getDataUrl;

    /**
     * Request kinds stored in condition; MSG_LIST is also the request code that onActivityResult
     * checks before reloading.
     */
    private final static int MSG_LIST = 0x01;
    private final static int ALREADY_READ = 0x02;
    private final static int MSG_DELETE = 0x03;
    private final static int DETAIL = 0x04;

    private String mAlreadyReadUrl;
    private String mMSGDeleteUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_list);
        ViewUtils.inject(this);
        // Only accounts whose stored correlation_type is 客户 or 多客户 get the orange mark-read
        // button; others keep the layout's colour.
        String corporation_type= SpUtils.getInstance(this).getString("correlation_type", "");
        if(corporation_type.equals("客户")||corporation_type.equals("多客户")){
            mBtnAlreadyRead.setBackgroundColor(getResources().getColor(R.color.home_orange));


        }
        // initData creates the adapter and the listener object that setListener then attaches, so
        // these two calls must stay in this order.
        initData();
        setListener();
        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A screen started with request code MSG_LIST that returns result code 1 triggers a fresh
        // load of the unread list.
        if (requestCode == MSG_LIST && resultCode == 1) {
            if (isConnected) {
                myProgressDialog.show();
                getData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is dropped before the receiver is unregistered, so nothing here keeps a
        // reference to it after destruction.
        myOnResponseListener = null;
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    private void initData() {
        // All three endpoints share base_url and differ only in the method query value.
        getDataUrl = base_url + "/SystemMessageAction.do?method=pagedQuery4App";
        mAlreadyReadUrl = base_url + "/SystemMessageAction.do?method=viewBatch4App";
        mMSGDeleteUrl = base_url + "/SystemMessageAction.do?method=delBatch4App";

        myOnResponseListener = new MyOnResponseListener();
        broadcastReceiver = new MyBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solrinix.unreadsystem");  //名字要一致
        filter.addAction("com.solrinix.showsetting");  //名字要一致
        filter.addAction("com.solrinix.hidesetting");  //名字要一致
        // Registered for the lifetime of the activity, which is why onDestroy must unregister it.
        registerReceiver(broadcastReceiver, filter);
        adapter = new SystemMsgAdapter(UnReadSystemActivity.this);
        //设置适配器
        mLvSystemMsg.setAdapter(adapter);
    }

    private void setListener() {
        mCbCheck.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mBtnAlreadyRead.setOnClickListener(this);
        adapter.setOnItemClickListener(mOnItemClickListener);
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    /**
     * 消息列表
     */
    private void getData() {
        // condition must be set before the request goes out, because the response handler decides
        // how to parse by reading it.
        condition = MSG_LIST;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // 0 limits the server query to unread messages.
        params.addBodyParameter("isReadSign", "0");
        // The optional frontComWarehouseFlag extra from the launching intent is forwarded only
        // when it is non-empty.
        String frontComWarehouseFlag = getIntent().getStringExtra("frontComWarehouseFlag");
        if (!TextUtils.isEmpty(frontComWarehouseFlag)) {
            params.addBodyParameter("frontComWarehouseFlag", frontComWarehouseFlag);
        }
        netUtil.getNetGetRequest(getDataUrl, params);
    }

    /**
     * 消息已读
     */
    private void sendAlreadyRead(String id) {
        condition = ALREADY_READ;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The whole string from getSelectIds goes in a single id parameter, so one request covers
        // every ticked row.
        params.addBodyParameter("id", id);

        netUtil.getNetGetRequest(mAlreadyReadUrl, params);
    }

    /**
     * 删除消息
     */
    private void sendDelete(String id) {
        condition = MSG_DELETE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);

        netUtil.getNetGetRequest(mMSGDeleteUrl, params);
    }

    @Override
    public void onClick(View view) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.cbCheck:
                // The header box flips the whole list: if every row is ticked, all are cleared;
                // otherwise all are ticked.
                boolean allCheckState = adapter.getAllCheckState();
                adapter.setAllCheckState(!allCheckState);
                mCbCheck.setChecked(!allCheckState);
                break;
            case R.id.btnDelete:
                String ids = adapter.getSelectIds();
                // With nothing ticked, no delete request is sent and no dialog is shown.
                if (TextUtils.isEmpty(ids)) {
                    return;
                } else {
                    judgeNetWork();
                    if (isConnected) {
                        myProgressDialog.show();
                        sendDelete(ids);
                    }

                }
                break;
            case R.id.btnAlreadyRead:
                String alreadyReadIds = adapter.getSelectIds();
                judgeNetWork();
                if (isConnected) {
                    myProgressDialog.show();
                    sendAlreadyRead(alreadyReadIds);
                }
                break;
            // These two buttons belong to the login-timeout alert; OK closes every activity
            // through activityManager.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }

    /**
     * Handles responses for the list, mark-read and delete requests, choosing a branch from the
     * current condition value.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        public void onResponseSucceed(String result, String tag) {
            // A response that arrives after the activity has started finishing is ignored, so no
            // views or dialogs are touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                if (condition == MSG_LIST) {
                    SystemMsgBean bean = ParseUtils.parseJson(result, SystemMsgBean.class);
                    // The list bean reports state as a number, while SuccessBackBean below is
                    // compared with the string "1".
                    if (bean.getState() == 1) {
                        // Old rows are cleared first, so an empty result shows the message over an
                        // empty list instead of stale rows.
                        adapter.clear();
                        if (bean.getResult().size() == 0) {
                            ZCUtils.showMsg(UnReadSystemActivity.this, "暂无数据");
                        } else {
                            adapter.setDataList(bean.getResult());
                        }
                        // Keeps the header checkbox matching the new data after a reload.
                        mCbCheck.setChecked(adapter.getAllCheckState());
                    } else if (bean.getState() == 0) {
                        ZCUtils.showMsg(UnReadSystemActivity.this, bean.getMessage());
                    }
                } else if (condition == ALREADY_READ) {
                    SuccessBackBean bean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    if ("1".equals(bean.getState())) {
                        // getSelectNumber is read before the delayed reload replaces the data, so
                        // it still counts the rows that were ticked.
                        BadgeUtil.subBadgeCount(getBaseContext(), adapter.getSelectNumber());
                        ToastUtil.showShortToast("标记成功!");
                        // The list is fetched again after 500 ms, with its own connectivity check,
                        // so marked rows drop out of the unread view.
                        mLvSystemMsg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                judgeNetWork();
                                if (isConnected) {
                                    myProgressDialog.show();
                                    getData();
                                }
                            }
                        }, 500);
                    } else {
                        ZCUtils.showMsg(UnReadSystemActivity.this, bean.getMessage());
                    }
                } else if (condition == MSG_DELETE) {
                    SuccessBackBean bean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    if ("1".equals(bean.getState())) {
                        BadgeUtil.subBadgeCount(getBaseContext(), adapter.getSelectNumber());
                        ToastUtil.showShortToast("删除成功!");
                        mLvSystemMsg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                judgeNetWork();
                                if (isConnected) {
                                    myProgressDialog.show();
                                    getData();
                                }
                            }
                        }, 500);
                    } else {
                        ZCUtils.showMsg(UnReadSystemActivity.this, bean.getMessage());
                    }
                }
            } catch (Exception ex) {
                // Any exception while parsing or updating views is shown as a login timeout; the
                // null check means the alert is built only once.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }

            }
        }

        public void onResponseFailure(String error, String tag) {
            myProgressDialog.dismiss();
            // Failure text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(UnReadSystemActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(UnReadSystemActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(UnReadSystemActivity.this, error);
            }
        }
    }


    /**
     * Routes a tapped row to a screen chosen by its source and fields, and handles per-row check
     * toggles.
     */
    private SystemMsgAdapter.OnItemClickListener mOnItemClickListener = new SystemMsgAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View view) {
            if (ZCUtils.isFastClick()) return;
            // Each tap lowers the badge by one before navigating, whichever screen is opened.
            BadgeUtil.subBadgeCount(getBaseContext(), 1);

            // Rows are checked in order: visit notices first, then rows with a statement cycle
            // value, then 客户回访 rows, and PushMsgActivity handles the rest.
            if ("业务员拜访消息通知".equals(adapter.getItem(position).getSource())) {
                Intent detailIntent = new Intent(UnReadSystemActivity.this, WorkerVisitActivity.class);
                detailIntent.putExtra("isComPersonnel",false);
                detailIntent.putExtra("comPersonnelId", adapter.getItem(position).getId());
                detailIntent.putExtra("fromMsg", true);
                detailIntent.putExtra("logOneId", adapter.getItem(position).getSourceId());
                startActivity(detailIntent);
                return;
            }
            String collectionId = adapter.getItem(position).getClientDuiZhangCycle();
            if (!TextUtils.isEmpty(collectionId)) {
                Intent detailIntent = new Intent(UnReadSystemActivity.this, StateMentOfAccountActivity.class);
                // The cycle value holds two comma-separated parts: for "12,34", 12 becomes
                // clientDuiZhangCycleDetailId and 34 becomes cusId.
                detailIntent.putExtra("clientDuiZhangCycleDetailId", collectionId.split(",")[0]);
                detailIntent.putExtra("systemMessageId", adapter.getItem(position).getId());
                detailIntent.putExtra("cusId", collectionId.split(",")[1]);
                Log.e("-------", "onItemClick: "+collectionId.split(",")[0]+"///////"+collectionId.split(",")[1] );
                startActivity(detailIntent);
            } else if ("客户回访".equals(adapter.getItem(position).getSource())) {
                Intent intent_operator = new Intent(UnReadSystemActivity.this, SearchOperatorActivity.class);
                intent_operator.putExtra("id", adapter.getItem(position).getSourceId());
                intent_operator.putExtra("showsend", false);
                startActivity(intent_operator);
            } else if ("客户回访".equals(adapter.getItem(position).getSource())) {
                Intent intent_operator = new Intent(UnReadSystemActivity.this, SearchOperatorActivity.class);
                intent_operator.putExtra("id", adapter.getItem(position).getSourceId());
                intent_operator.putExtra("showsend", false);
                startActivity(intent_operator);
            } else {
                Intent detailIntent = new Intent(UnReadSystemActivity.this, PushMsgActivity.class);
                detailIntent.putExtra("Id", adapter.getItem(position).getId());
                startActivity(detailIntent);
            }
        }

        @Override
        public void onCheck(int position, View view) {
            // Flips one row, then recomputes the header box so it is ticked only when every row is
            // ticked.
            boolean checkState = adapter.getItemCheckState(position);
            adapter.setItemCheckState(position, !checkState);
            mCbCheck.setChecked(adapter.getAllCheckState());
        }
    };


    /**
     * 接收广播：
     * 1.未读消息
     * 2.显示设置
     * 3.隐藏设置
     */
    private class MyBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action matches one of the three added to the filter in initData; any other
            // action is ignored.
            String action = intent.getAction();
            if ("com.solrinix.unreadsystem".equals(action)) {
                judgeNetWork();
                if (isConnected) {
                    myProgressDialog.show();
                    getData();
                }
            } else if ("com.solrinix.showsetting".equals(action)) {
                // The menu bar and the row checkboxes are shown or hidden together, so selection
                // controls appear only in edit mode.
                mLlMenu.setVisibility(View.VISIBLE);
                adapter.setShowCheck(true);
            } else if ("com.solrinix.hidesetting".equals(action)) {
                mLlMenu.setVisibility(View.GONE);
                adapter.setShowCheck(false);
            }
        }
    }


    /**
     * 消息详情
     */
    private void getDataForNet(String id) {
        // Requests one message record by id through searchOneRecord4App and tags the request as
        // DETAIL.
        condition = DETAIL;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        String url = base_url + "/SystemMessageAction.do?method=searchOneRecord4App";
        netUtil.getNetGetRequest(url, params);
    }
}
