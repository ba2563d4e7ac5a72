/*
 * Hosts received business notices in two tabs, unread and read, each backed by its own activity.
 * It registers with the shared activity manager on create and removes itself on destroy. The title
 * bar is restyled for customer-type logins, and the unread tab is added only for a logged-in user.
 * Every tab switch sends a broadcast for the chosen list and repaints the tab headers.
 */
package com.solrinix.app.more;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 接收到的业务通知
 */
public class ReceivePoliceActivity extends TabActivity implements
        View.OnClickListener {
    /**
     * Public and static, so other classes can reach the tab host. It keeps its value after this
     * activity is destroyed, until the next onCreate assigns it again.
     */
    public static TabHost mTabHost;
    private MyActivityManager activityManager;
    private ImageButton ivBack;
    RelativeLayout rl_base_title;
    TextView tv_receive_activity_title;
    TextView tv_receive_activity_operate;

    public static final String ACTION_READ_BROADCAST = "com.solrinix.read";
    public static final String ACTION_READ_BROADCAST_UN = "com.solrinix.unread";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_police);
        activityManager = MyActivityManager.getInstance();
        // Paired with removeActivity in onDestroy, so the manager does not keep a destroyed
        // activity.
        activityManager.pushOneActivity(this);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.blue));
        BarUtils.setStatusBarLightMode(this, false);
        initView();
    }

    private void initView() {
        ivBack = (ImageButton) findViewById(R.id.ib_receive_activity_back);
        rl_base_title = (RelativeLayout)findViewById(R.id.rl_base_title);
        tv_receive_activity_title = (TextView) findViewById(R.id.tv_receive_activity_title);
        tv_receive_activity_operate = (TextView) findViewById(R.id.tv_receive_activity_operate);

        // Defaults to an empty string, so a missing value keeps the layout's own title styling.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");

        // Customer and multi-customer logins get black title text, the plain back icon and a white
        // title bar.
        if (correlationType.equals("客户") || correlationType.equals("多客户")) {
            tv_receive_activity_title.setTextColor(getResources().getColor(R.color.black));
            tv_receive_activity_operate.setTextColor(getResources().getColor(R.color.black));
            ivBack.setImageResource(R.drawable.ib_back);
            rl_base_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        }
        ivBack.setOnClickListener(this);

        mTabHost = getTabHost();
        LayoutInflater layoutInflater = getLayoutInflater();
        View unreadView = layoutInflater.inflate(R.layout.tab_item_system, null); // 未读的
        TextView unreadTextView = (TextView) unreadView.findViewById(R.id.tab_lable);
        unreadTextView.setText("未读");
        View readView = layoutInflater.inflate(R.layout.tab_item_system, null); // 已读的
        TextView readTextView = (TextView) readView.findViewById(R.id.tab_lable);
        readTextView.setText("已读");

        /** 布局 **/
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();
        mTabHost.getTabWidget();
        // 将布局文件加载到 TabSpec 中
        Intent unreadIntent = new Intent().setClass(this, UnReadActivity.class);
        // A login_sign of 1 means logged in. Any other value, including the default 0, skips the
        // unread tab and starts the login screen, and this screen stays open with only the read
        // tab.
        int login_sign = SpUtils.getInstance(ReceivePoliceActivity.this).getInt(
                "login_sign", 0);
        if (login_sign == 1) {
            // 根据TAG标记来增加对应的TAB
            mTabHost.addTab(mTabHost.newTabSpec("wd").setIndicator(unreadView)
                    .setContent(unreadIntent));
        } else {
            Intent intentlogin = new Intent(this, LoginActivity.class);
            startActivity(intentlogin);
            ZCUtils.showMsg(this, "您未登陆，请先登录");
        }

        Intent readIntent = new Intent();
        readIntent.setClass(this, ReadActivity.class);
        // The read tab is added in every case, so it becomes tab 0 when the unread tab was
        // skipped.
        mTabHost.addTab(mTabHost.newTabSpec("yd").setIndicator(readView)
                .setContent(readIntent));

        // The change listener is attached only after this call, so the first selection sends no
        // broadcast and the headers are painted directly.
        mTabHost.setCurrentTab(0);
        updateTab(mTabHost);
        mTabHost.setOnTabChangedListener(new OnReceiveTabChangedListener());
    }

    /**
     * TAB切换监听器
     */
    class OnReceiveTabChangedListener implements TabHost.OnTabChangeListener {

        @Override
        public void onTabChanged(String tabId) {
            // Notifies the matching list to reload: unread gets com.solrinix.unread, read gets
            // com.solrinix.read.
            if (tabId.equals("wd")) {
                sendBroadcast(new Intent(ACTION_READ_BROADCAST_UN));
            } else if (tabId.equals("yd")) {
                sendBroadcast(new Intent(ACTION_READ_BROADCAST));
            }
            mTabHost.setCurrentTabByTag(tabId);
            updateTab(mTabHost);
        }

    }

    /**
     * 更新TAB背景色
     */
    @SuppressLint("NewApi")
    private void updateTab(final TabHost tabHost) {
        // Each header gets 14 sp serif text. The current header gets the selected background and
        // thin blue text, and the others get the unselected background and black text.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View view = tabHost.getTabWidget().getChildAt(i);
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
                    .findViewById(R.id.tab_lable);
            tv.setTextSize(14);
            tv.setTypeface(Typeface.SERIF, Typeface.NORMAL);
            if (tabHost.getCurrentTab() == i) {
                // View.setBackground needs API level 16, which the NewApi suppression on this
                // method covers.
                view.setBackground(getResources().getDrawable(
                        R.drawable.opera_select));
                tv.setTextColor(getResources().getColorStateList(
                        R.color.thin_blue));
            } else {
                view.setBackground(getResources().getDrawable(
                        R.drawable.opera_unselect));
                tv.setTextColor(getResources().getColorStateList(
                        android.R.color.black));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.ib_receive_activity_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        activityManager.removeActivity(this);
        super.onDestroy();
    }
}
