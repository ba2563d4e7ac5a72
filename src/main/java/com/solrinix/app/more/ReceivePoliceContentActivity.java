/*
 * Shows two tabs inside a TabActivity, each tab running its own activity from an Intent. The title
 * comes from the "menuTitle" extra. While the activity lives it is registered with
 * MyActivityManager, and it is removed again in onDestroy.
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

/** 公告：查看公告（PoliceActivity）与发布公告（ReleasePolice）两页；打开时与回到查看页时广播让它查询。 */
@SuppressWarnings("deprecation")
public class ReceivePoliceContentActivity extends TabActivity implements View.OnClickListener {
    private MyActivityManager activityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_police);
        activityManager = MyActivityManager.getInstance();
        activityManager.pushOneActivity(this);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.blue));
        String menuTitle = getIntent().getStringExtra("menuTitle");
        ((TextView) findViewById(R.id.tv_receive_activity_title)).setText(TextUtils.isEmpty(menuTitle) ? "公告" : menuTitle);
        findViewById(R.id.ib_receive_activity_back).setOnClickListener(this);
        final TabHost tabHost = getTabHost();
        addTab(tabHost, "police", "查看公告", PoliceActivity.class);
        addTab(tabHost, "release", "发布公告", ReleasePolice.class);
        // The tab-change listener is attached only after this call, so selecting the first tab
        // fires nothing; the explicit broadcast at the end of onCreate covers the first load.
        tabHost.setCurrentTab(0);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Only returning to the viewing tab sends the refresh action; switching to the
                // release tab sends nothing.
                if ("police".equals(tabId)) {
                    sendBroadcast(new Intent("com.solrinix.receivepolicecontent"));
                }
            }
        });
        sendBroadcast(new Intent("com.solrinix.receivepolicecontent"));
    }

    /**
     * Builds a fresh indicator view for each tab with its label. The tab's content is an Intent,
     * so the TabHost starts that activity inside this one.
     */
    private void addTab(TabHost tabHost, String tag, String label, Class<?> content) {
        View indicator = getLayoutInflater().inflate(R.layout.tab_item_system, null);
        ((TextView) indicator.findViewById(R.id.tab_lable)).setText(label);
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator).setContent(new Intent(this, content)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_receive_activity_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the activity manager before the framework teardown in super.onDestroy.
        activityManager.removeActivity(this);
        super.onDestroy();
    }
}
