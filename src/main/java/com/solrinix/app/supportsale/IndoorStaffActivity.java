/*
 * Hosts two tabs, clock-in and clock history, each an activity started with the same
 * comPersonnelId extra. When isComPersonnel is true the first tab opens with the tab bar visible;
 * when false the history tab opens, the tab bar is hidden and a broadcast on ACTION_BROADCAST is
 * sent. Switching to the history tab later sends the same broadcast, and updateTab recolors the
 * tab titles after each change. The activity is pushed onto MyActivityManager in onCreate and
 * removed in onDestroy.
 */
package com.solrinix.app.supportsale;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.zhichengsoft.R;

import java.lang.reflect.Field;

public class IndoorStaffActivity extends TabActivity {
    TabHost mTabHost = null;
    private MyActivityManager activityManager;
    public static final String ACTION_BROADCAST = "com.solrinix.clockhistory";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worklog);

        BarUtils.setStatusBarColor(this, 0);
        boolean isComPersonnel = getIntent().getBooleanExtra("isComPersonnel", false);
        String comPersonnelId = getIntent().getStringExtra("comPersonnelId");
        mTabHost = this.getTabHost();
        activityManager = MyActivityManager.getInstance();
        activityManager.pushOneActivity(this);

        // mCurrentTab is set to 0 by reflection while tabs are added, then to -1 afterward, so the
        // setCurrentTab call below always differs from the stored index whichever tab is chosen. A
        // reflection failure only prints the stack trace and creation continues.
        try {    // 通过反射将TabHost的mCurrentTab设为0
            Field field = mTabHost.getClass().getDeclaredField("mCurrentTab");
            field.setAccessible(true);
            field.setInt(mTabHost, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TabWidget tabWidget = mTabHost.getTabWidget();

        TabSpec tabSpec;
        Intent intent;

        // 打卡
        intent = new Intent().setClass(this, ClockInActivity.class);
        intent.putExtra("comPersonnelId", comPersonnelId);
        tabSpec = mTabHost.newTabSpec("nqdk").setIndicator("打卡").setContent(intent);
        mTabHost.addTab(tabSpec);

        // 打卡历史
        intent = new Intent().setClass(this, ClockHistoryActivity.class);
        intent.putExtra("comPersonnelId", comPersonnelId);
        tabSpec = mTabHost.newTabSpec("dktj").setIndicator("历史").setContent(intent);
        mTabHost.addTab(tabSpec);

        try { // 通过反射将mCurrentTab重置为-1
            Field field = mTabHost.getClass().getDeclaredField("mCurrentTab");
            field.setAccessible(true);
            field.set(mTabHost, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isComPersonnel) {
            mTabHost.setCurrentTab(0);
        } else {
            mTabHost.setCurrentTab(1);
            // Sent here because onTabChanged, which otherwise sends it on reaching the second tab,
            // is not yet registered at this point.
            sendBroadcast(new Intent(ACTION_BROADCAST));
            tabWidget.setVisibility(View.GONE);
        }

        // tab去掉下划线
        tabWidget.setStripEnabled(false);

        // Registered after the initial selection, so updateTab is called directly to color the
        // starting tab.
        mTabHost.setOnTabChangedListener(new OnTabChangedListener());
        updateTab();
    }

    /**
     * Each tab title gets 14sp serif italic text, with the current tab blue and the rest black;
     * nothing happens before mTabHost is set.
     */
    public void updateTab() {
        if (mTabHost == null)
            return;
        for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(i)
                    .findViewById(android.R.id.title);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);    // 设置text 14sp
            tv.setTypeface(Typeface.SERIF, Typeface.ITALIC);
            if (mTabHost.getCurrentTab() == i) {
                tv.setTextColor(getResources().getColor(R.color.blue));
            } else {
                tv.setTextColor(getResources().getColor(R.color.black));
            }

        }
    }

    class OnTabChangedListener implements
            TabHost.OnTabChangeListener {

        @Override
        public void onTabChanged(String tabId) {
            mTabHost.setCurrentTabByTag(tabId);
            // "dktj" is the tag of the second tab, so only switching to it sends the broadcast.
            if (tabId.equals("dktj")) {
                sendBroadcast(new Intent(ACTION_BROADCAST));
            }
            updateTab();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed from the manager before super.onDestroy so it is no longer tracked once
        // destroyed.
        activityManager.removeActivity(this);
        super.onDestroy();
    }

}
