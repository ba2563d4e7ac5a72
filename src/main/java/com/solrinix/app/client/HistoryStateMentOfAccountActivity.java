/*
 * Lets the user pick one past client statement from a year-by-month list and returns its id to the
 * caller. onCreate wires the views and registers a response listener on the shared netUtil. When
 * connected, it then posts the token, shop, company and client ids to the statement-cycle endpoint
 * after setting the inherited condition flag. The response handler adds the parsed years to the
 * list and attaches an adapter, and tapping a month returns its detail id with result code 1.
 * Group clicks and an expand listener together keep at most one year open.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageButton;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.HistoryStateMentOfAccountAdapter;
import com.solrinix.app.client.bean.HistoryStateMentOfAccountBean;
import com.solrinix.app.client.bean.HistoryStateMentOfAccountBean.ClientDuiZhangCycleDetailYear;
import com.solrinix.app.client.bean.HistoryStateMentOfAccountBean.ClientDuiZhangCycleDetailYear.ClientDuiZhangCycleDetailMonth;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil.OnResponseNetFinishListener;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：选择历史对账单
 */
public class HistoryStateMentOfAccountActivity extends BaseActivity implements
        OnChildClickListener, OnGroupClickListener {
    /**
     * 查找历史对账单
     */
    private final int FINDHISTORY = 1;

    /**
     * The listener is registered with netUtil in initView, and this field is set to null in
     * onDestroy.
     */
    private MyOnResponseListener mOnResponseNetFinish = null;
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;

    @ViewInject(R.id.elv_history)
    private ExpandableListView mExpandableListView;

    /**
     * Holds the year groups shown in the list. It is created empty in the constructor, appended to
     * by each successful response, and indexed directly by groupPosition in onChildClick.
     */
    private List<ClientDuiZhangCycleDetailYear> clientDuiZhangCycleDetailYear;

    public HistoryStateMentOfAccountActivity() {
        clientDuiZhangCycleDetailYear = new ArrayList<ClientDuiZhangCycleDetailYear>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_history_statementofaccount);
        ViewUtils.inject(this);

        initView();
        // With no connection, no request is sent, the progress dialog never appears and the list
        // stays empty.
        if (isConnected)
            getData();
    }

    /**
     * 查找历史客户对账
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string when the default shop company id is null.
        params.addBodyParameter("shopComId",
                StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", getIntent().getStringExtra("comId"));
        params.addBodyParameter("clientId", getIntent().getStringExtra("clientId"));

        String urlStr = base_url
                + "/ClientDuiZhangCycleAction.do?method=clientDuiZhangCycleAll";
        myProgressDialog.show();
        // condition must be set before the request so onResponseSucceed knows which reply it is
        // handling. It processes only the FINDHISTORY case.
        condition = FINDHISTORY;
        netUtil.getNetGetRequest(urlStr, params);
    }

    private void initView() {
        rlTitle.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        ibBack.setOnClickListener(this);
        mOnResponseNetFinish = new MyOnResponseListener();
        // initView runs before getData in onCreate, so this listener is in place by the time the
        // request is sent.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinish);
        //ExpandableListview点击事件
        mExpandableListView.setOnChildClickListener(this);
        mExpandableListView.setOnGroupClickListener(this);
    }

    /**
     * Description：网络请求结果监听
     */
    class MyOnResponseListener implements OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String params) {
            // Replies that arrive after the activity has started finishing are dropped without
            // touching any views or dialogs.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            try {
                if (condition == FINDHISTORY) {
                    HistoryStateMentOfAccountBean parseJson = ParseUtils.parseJson(result,
                            HistoryStateMentOfAccountBean.class);
                    // A state other than 1 is ignored without a message; the progress dialog has
                    // already been dismissed.
                    if (parseJson.getState() == 1) {
                        if (parseJson.getResult().size() > 0) {
                            clientDuiZhangCycleDetailYear.addAll(parseJson.getResult());
                            HistoryStateMentOfAccountAdapter adapter = new HistoryStateMentOfAccountAdapter(HistoryStateMentOfAccountActivity.this, clientDuiZhangCycleDetailYear);
                            // The expand listener is given this adapter so it can read the group
                            // count when collapsing the other years.
                            mExpandableListView.setOnGroupExpandListener(new MyOnGroupExpandListener(adapter));
                            mExpandableListView.setAdapter(adapter);
                        } else {
                            ZCUtils.showMsg(HistoryStateMentOfAccountActivity.this, "暂无历史账单");
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception during parsing or handling, such as a reply that is not the
                // expected JSON, is treated as an expired login. The alertDialog == null check
                // means the dialog is built at most once, and its OK button closes every activity.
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
        public void onResponseFailure(String strMsg, String params) {
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            // Error text is mapped by substring. Timeouts get a retry message, "refused" gets a
            // server-check message, and anything else is shown as-is.
            if (strMsg.contains("timed out")
                    || strMsg.contains("TimeoutException"))
                ZCUtils.showMsg(HistoryStateMentOfAccountActivity.this, "连接超时，请稍候重试！");
            else if (strMsg.contains("refused"))
                ZCUtils.showMsg(HistoryStateMentOfAccountActivity.this, "检查服务器是否开启");
            else
                ZCUtils.showMsg(HistoryStateMentOfAccountActivity.this, strMsg);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Both positions index straight into the loaded lists: the group into the year list and
        // the child into that year's month details.
        ClientDuiZhangCycleDetailMonth clientDuiZhangCycleDetail = clientDuiZhangCycleDetailYear.get(groupPosition).
                getClientDuiZhangCycleDetail().get(childPosition);
        Intent intent = new Intent();
        intent.putExtra("clientDuiZhangCycleDetailId", clientDuiZhangCycleDetail.getClientDuiZhangCycleDetailId());
        // The caller receives result code 1 with extra "clientDuiZhangCycleDetailId". Returning
        // true marks the click as handled.
        setResult(1,intent);
        finish();
        return true;
    }

    /**
     * sign holds the group expanded by the last click, or -1 when no group is open through this
     * handler.
     */
    private int sign = -1;//记录上一次展开项的group的id
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        // For example, with sign at -1, tapping group 2 expands it, scrolls it to the top and sets
        // sign to 2. Tapping 2 again collapses it and resets sign to -1. Tapping 4 while 2 is open
        // collapses 2, opens 4 and sets sign to 4.
        if (sign == -1) {
            // 展开被选的group
            mExpandableListView.expandGroup(groupPosition);
            // 设置被选中的group置于顶端
            mExpandableListView.setSelectedGroup(groupPosition);
            sign = groupPosition;
        } else if (sign == groupPosition) {
            mExpandableListView.collapseGroup(sign);
            sign = -1;
        } else {
            mExpandableListView.collapseGroup(sign);
            // 展开被选的group
            mExpandableListView.expandGroup(groupPosition);
            // 设置被选中的group置于顶端
            mExpandableListView.setSelectedGroup(groupPosition);
            sign = groupPosition;
        }
        // Returning true stops the list's default toggle, so only the logic above changes which
        // group is expanded.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener reference after the base teardown.
        mOnResponseNetFinish = null;
    }

    class MyOnGroupExpandListener implements OnGroupExpandListener {

        HistoryStateMentOfAccountAdapter adapter;

        public MyOnGroupExpandListener(HistoryStateMentOfAccountAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onGroupExpand(int groupPosition) {
            // Collapses every group except the one just expanded, so expansions not made through
            // onGroupClick also leave a single year open.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                if (i != groupPosition) {
                    mExpandableListView.collapseGroup(i);
                }

            }
        }
    }
}
