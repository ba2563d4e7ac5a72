/*
 * Shows the user's read system messages in a list, opens a target screen for a tapped message, and
 * deletes the selected messages. Broadcasts drive the screen: one action reloads the list, and two
 * others show or hide the selection menu and the per-row check boxes. The list request and the
 * delete request both go through the inherited netUtil with one shared listener. Each request
 * first sets the inherited condition field, and the listener reads that field to decide how to
 * parse the reply. A successful delete schedules a reload of the list.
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
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 系统消息-已读
 */
public class ReadSystemActivity extends BaseActivity {
    /**
     * Registered in initData and unregistered in onDestroy, so the two calls must stay paired.
     */
    private MyBroadcast broadcastReceiver;//接收广播
    private SystemMsgAdapter adapter;
    @ViewInject(R.id.lvSystemMsg)
    private ListView mLvSystemMsg;
    @ViewInject(R.id.btnAlreadyRead)
    private Button mBtnAlreadyRead;
    @ViewInject(R.id.llMenu)
    private LinearLayout mLlMenu;
    @ViewInject(R.id.cbCheck)
    private CheckBox mCbCheck;
    @ViewInject(R.id.btnDelete)
    private Button mBtnDelete;
    private String getDataUrl;//获取数据
    private String mMSGDeleteUrl;//删除消息
    /**
     * One handler serves both request types. setListener hands it to netUtil, so initData must run
     * first or netUtil would receive null.
     */
    MyOnResponseListener myOnResponseListener = null;

    private static final int MSG_LIST = 1;//加载数据
    private static final int MSG_DELETE = 2; //删除

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_list);
        // Binds the @ViewInject fields. It must run before initData and setListener, because both
        // use those views.
        ViewUtils.inject(this);
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        if (null != broadcastReceiver) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Builds both endpoint URLs from the inherited base_url, creates the response handler, hides
     * the mark-as-read button, registers for the three actions that MyBroadcast handles, and
     * attaches the adapter. Nothing is fetched here: the first load waits for the reload
     * broadcast.
     */
    private void initData() {
        // 设置地址
        getDataUrl = base_url
                + "/SystemMessageAction.do?method=pagedQuery4App";
        // 删除消息
        mMSGDeleteUrl = base_url
                + "/SystemMessageAction.do?method=delBatch4App";
        myOnResponseListener = new MyOnResponseListener();//网络回调

        mBtnAlreadyRead.setVisibility(View.GONE);

        //注册广播
        broadcastReceiver = new MyBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solrinix.readsystem");
        filter.addAction("com.solrinix.showsetting");
        filter.addAction("com.solrinix.hidesetting");
        registerReceiver(broadcastReceiver, filter);

        adapter = new SystemMsgAdapter(ReadSystemActivity.this);
        mLvSystemMsg.setAdapter(adapter);
    }

    private void setListener() {
        mCbCheck.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        adapter.setOnItemClickListener(mOnItemClickListener);
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);//网络回调的监听
    }

    /**
     * 获取数据
     */
    private void getData() {
        // sendDelete also writes condition, and the response handler reads it only when a reply
        // arrives. A reply is therefore parsed according to whichever request set the field last.
        condition = MSG_LIST; //加载数据标记
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string when no default shop company id is set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("isReadSign", "1"); //是否读 1 读
        // An optional filter from the Intent that started this screen. It is added only when it is
        // non-empty.
        String frontComWarehouseFlag = getIntent().getStringExtra("frontComWarehouseFlag");
        if (!TextUtils.isEmpty(frontComWarehouseFlag)) {
            params.addBodyParameter("frontComWarehouseFlag", frontComWarehouseFlag);
        }

        netUtil.getNetGetRequest(getDataUrl, params);
    }

    /**
     * 删除消息
     */
    private void sendDelete(String id) {
        condition = MSG_DELETE; //删除标记
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Sends the whole string from adapter.getSelectIds unchanged as one id parameter.
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(mMSGDeleteUrl, params);
    }

    /**
     * item点击事件
     */
    private SystemMsgAdapter.OnItemClickListener mOnItemClickListener = new SystemMsgAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View view) {
            // Returns early when isFastClick reports a repeated tap, so a double tap does not
            // start two screens.
            if (ZCUtils.isFastClick()) {
                return;
            }
            // Routes are tried in this order: a salesperson-visit notice opens
            // WorkerVisitActivity, then a non-empty statement cycle opens the account statement,
            // then a customer-revisit notice opens SearchOperatorActivity, and anything else opens
            // PushMsgActivity with the message id.
            if ("业务员拜访消息通知".equals(adapter.getItem(position).getSource())) {
                Intent intent = new Intent(ReadSystemActivity.this, WorkerVisitActivity.class);
                intent.putExtra("isComPersonnel", false);
                intent.putExtra("comPersonnelId", adapter.getItem(position).getId());
                intent.putExtra("fromMsg", true);
                intent.putExtra("logOneId", adapter.getItem(position).getSourceId());
                startActivity(intent);
            } else {
                // Read as a comma-separated pair. For example, "12,34" sends "12" as
                // clientDuiZhangCycleDetailId and "34" as cusId.
                String clientDuiZhangCycle = adapter.getItem(position).getClientDuiZhangCycle();
                if (!TextUtils.isEmpty(clientDuiZhangCycle)) {
                    Intent intent = new Intent(ReadSystemActivity.this, StateMentOfAccountActivity.class);
                    intent.putExtra("clientDuiZhangCycleDetailId", clientDuiZhangCycle.split(",")[0]);
                    intent.putExtra("systemMessageId", adapter.getItem(position).getId());
                    intent.putExtra("cusId", clientDuiZhangCycle.split(",")[1]);
                    Log.e("-------", "onItemClick: " + clientDuiZhangCycle.split(",")[0] + "///////" + clientDuiZhangCycle.split(",")[1]);
                    startActivity(intent);
                } else {
                    if ("客户回访".equals(adapter.getItem(position).getSource())) {
                        Intent intent = new Intent(ReadSystemActivity.this, SearchOperatorActivity.class);
                        intent.putExtra("id", adapter.getItem(position).getSourceId());
                        intent.putExtra("showsend", false);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ReadSystemActivity.this, PushMsgActivity.class);
                        intent.putExtra("Id", adapter.getItem(position).getId());
                        startActivity(intent);
                    }
                }
            }

        }

        @Override
        public void onCheck(int position, View view) {
            adapter.setItemCheckState(position, !adapter.getItemCheckState(position));
            //所有项都已勾选时勾选全选按钮
            mCbCheck.setChecked(adapter.getAllCheckState());
        }
    };

    /**
     * 网络回调
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String renponse, String url) {
            // A reply can arrive after the screen has started finishing. Returning here keeps the
            // handler away from its dialog and views.
            if (isFinishing()) {
                return;
            }
            // Every caller shows the progress dialog before it sends a request, so the dialog is
            // dismissed here for both request types.
            myProgressDialog.dismiss();
            try {
                if (condition == MSG_LIST) { //加载数据
                    SystemMsgBean systemMsgBean = ParseUtils.parseJson(renponse, SystemMsgBean.class);
                    // The list reply carries a numeric state: 1 means success and 0 means an error
                    // with a message. Any other value leaves the list as it is.
                    if (systemMsgBean.getState() == 1) {
                        // Old rows are cleared before new ones are set, so an empty result leaves
                        // an empty list and shows a no-data notice.
                        adapter.clear();
                        if (systemMsgBean.getResult().size() == 0) {
                            ZCUtils.showMsg(ReadSystemActivity.this, "暂无数据");
                        } else {
                            adapter.setDataList(systemMsgBean.getResult());
                        }
                        // Syncs the select-all box with the fresh rows.
                        mCbCheck.setChecked(adapter.getAllCheckState());
                    } else if (systemMsgBean.getState() == 0) {
                        ZCUtils.showMsg(ReadSystemActivity.this, systemMsgBean.getMessage());
                    }
                } else if (condition == MSG_DELETE) { //删除消息
                    // The delete reply's state is a string compared against "1", unlike the
                    // numeric state of the list reply.
                    SuccessBackBean backBean = ParseUtils.parseJson(
                            renponse, SuccessBackBean.class);
                    // 判断返回值
                    if ("1".equals(backBean.getState())) {
                        ToastUtil.showShortToast("删除成功!");
                        // After 500 ms the network is checked again and, if connected, the list is
                        // reloaded with the progress dialog shown. When offline, the deleted rows
                        // stay on screen.
                        mLvSystemMsg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                judgeNetWork();
                                if (isConnected) { //联网
                                    myProgressDialog.show();
                                    getData(); //请求更新列表
                                }
                            }
                        }, 500);
                    } else {
                        // 删除失败
                        ZCUtils.showMsg(ReadSystemActivity.this, backBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or handling a reply is treated as an expired login.
                // Once alertDialog exists, the check keeps a later failure from building the
                // dialog again.
                if (alertDialog == null) {
                    showAlertDialog();//显示提示框
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    // The OK button gets its own listener here, which finishes every activity
                    // tracked by activityManager.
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
        public void onResponseFailure(String failureStr, String Url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Failure text is matched by substring. Timeout wording gives a retry notice,
            // "refused" asks the user to check the server, and any other text is shown as is.
            if (failureStr.contains("timed out") || failureStr.contains("TimeoutException")) {
                ZCUtils.showMsg(ReadSystemActivity.this, "连接超时，请稍候重试！");
            } else if (failureStr.contains("refused")) {
                ZCUtils.showMsg(ReadSystemActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ReadSystemActivity.this, failureStr);
            }
        }
    }

    /**
     * The reload action checks the network again, so a request is sent only when connected. The
     * two menu actions switch the delete menu and the adapter's check boxes together.
     */
    private class MyBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.solrinix.readsystem".equals(action)) {//已读列表
                judgeNetWork();
                if (isConnected) { //联网
                    myProgressDialog.show();
                    getData(); //请求更新列表
                }
            } else if ("com.solrinix.showsetting".equals(action)) {//显示设置菜单
                mLlMenu.setVisibility(View.VISIBLE);
                adapter.setShowCheck(true);
            } else if ("com.solrinix.hidesetting".equals(action)) {//隐藏设置菜单
                mLlMenu.setVisibility(View.GONE);
                adapter.setShowCheck(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.cbCheck) { //全选和取消全选
            // Uses the adapter's state rather than the box's own. If every row is checked, all
            // rows become unchecked; otherwise all become checked, and the box is set to match.
            boolean newState = !adapter.getAllCheckState();
            adapter.setAllCheckState(newState);
            mCbCheck.setChecked(newState);
        } else if (id == R.id.btnDelete) { //删除
            // An empty string means no row is selected, so no request is sent.
            String ids = adapter.getSelectIds();
            if (TextUtils.isEmpty(ids)) { //并无选中项
                return;
            }
            judgeNetWork();
            if (isConnected) { //联网
                myProgressDialog.show();
                sendDelete(ids); //删除请求
            }
        } else if (id == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        } else if (id == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }
}
