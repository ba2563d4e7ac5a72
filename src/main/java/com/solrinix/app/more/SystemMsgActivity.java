/*
 * Tabs are added with the tags "unread" and "read". Every tab switch broadcasts the action that
 * matches the chosen tag. The header button's own text holds the edit state, and each press flips
 * it and broadcasts show or hide to the pages. This activity keeps no other edit flag. It is
 * registered with MyActivityManager for its lifetime.
 */
package com.solrinix.app.more;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.zhichengsoft.R;

/**
 * 系统消息：未读、已读两页（页面内容为 UnReadSystemActivity 与 getReadActivity() 给出的已读页），
 * 切页时广播让该页重新载入；"编辑"让两页显示勾选与批量操作。frontComWarehouseFlag 转给两页。
 */
@SuppressWarnings("deprecation")
public class SystemMsgActivity extends TabActivity implements View.OnClickListener {
    private TabHost mTabHost;
    private TextView tvOperate;
    private MyActivityManager activityManager;

    /**
     * A subclass can override this to put a different activity in the read tab; the unread tab is
     * fixed.
     */
    protected Class<?> getReadActivity() {
        return ReadSystemActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_police);
        activityManager = MyActivityManager.getInstance();
        activityManager.pushOneActivity(this);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.blue));
        String menuTitle = getIntent().getStringExtra("menuTitle");
        ((TextView) findViewById(R.id.tv_receive_activity_title)).setText(TextUtils.isEmpty(menuTitle) ? "系统消息" : menuTitle);
        tvOperate = (TextView) findViewById(R.id.tv_receive_activity_operate);
        // Only this screen shows the operate button; its starting text "编辑" means edit mode is
        // off.
        tvOperate.setVisibility(View.VISIBLE);
        tvOperate.setText("编辑");
        tvOperate.setOnClickListener(this);
        findViewById(R.id.ib_receive_activity_back).setOnClickListener(this);

        mTabHost = getTabHost();
        addTab("unread", "未读", UnReadSystemActivity.class);
        addTab("read", "已读", getReadActivity());
        // Set before the listener is attached, so no reload broadcast is sent for the initial tab.
        mTabHost.setCurrentTab(0);
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Any tag other than "unread" maps to the read action, so with these two tabs each
                // switch sends exactly one of the two actions.
                sendBroadcast(new Intent("unread".equals(tabId) ? "com.solrinix.unreadsystem" : "com.solrinix.readsystem"));
            }
        });
    }

    private void addTab(String tag, String label, Class<?> content) {
        View indicator = getLayoutInflater().inflate(R.layout.tab_item_system, null);
        ((TextView) indicator.findViewById(R.id.tab_lable)).setText(label);
        Intent intent = new Intent(this, content);
        // Copied from this activity's own Intent on each tab; if the extra is absent, null is
        // passed on.
        intent.putExtra("frontComWarehouseFlag", getIntent().getStringExtra("frontComWarehouseFlag"));
        mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(indicator).setContent(intent));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_receive_activity_back) {
            finish();
        } else if (v.getId() == R.id.tv_receive_activity_operate) {
            // Worked case: the text "编辑" means editing starts, so the text becomes "完成" and
            // showsetting is broadcast. The next press finds "完成", restores "编辑" and broadcasts
            // hidesetting. The broadcast goes out whichever tab is showing.
            boolean editing = "编辑".equals(tvOperate.getText().toString());
            tvOperate.setText(editing ? "完成" : "编辑");
            sendBroadcast(new Intent(editing ? "com.solrinix.showsetting" : "com.solrinix.hidesetting"));
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the manager before super.onDestroy runs.
        activityManager.removeActivity(this);
        super.onDestroy();
    }
}
