/*
 * Hosts two chart tabs: a bar chart run by YSaleVolume_Room1 and a pie chart run by
 * MSaleVolume_Room. Both receive the same date, tag, client, company and department extras, copied
 * from the launching intent into fields. Only the pie tab also gets isYear. The tab titles are
 * restyled after each switch, the back image finishes the activity, and the manager registration
 * is undone in onDestroy.
 */
package com.solrinix.app.supportsale;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.zhichengsoft.R;

@SuppressWarnings("deprecation")
public class YSaleVolume_Room extends TabActivity implements OnClickListener {

	private MyActivityManager activityManager = null;

	private ImageView ivBack;
	/**
	 * This is -1 when the extra is missing, and that -1 is still forwarded to both tabs.
	 */
	private int tag = -1;
	private String date;
	private String title;
	private String clientName;
	private String clientId;
	private String clientSortId;
	private String comIds;
	private String depIds;
	private TabHost mTabHost;
	/**
	 * This is false when the extra is absent, and it is forwarded only to the pie tab.
	 */
	private boolean isYear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ysalevolume_room);
		activityManager = MyActivityManager.getInstance();
		activityManager.pushOneActivity(this);
		BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
		BarUtils.setStatusBarLightMode(this, false);
		// initData must run first, because initView copies these fields into the tab intents; in
		// the reverse order the tabs would get nulls and -1.
		initData();
		initView();
	}

	private void initData() {
		Intent intent = getIntent();
		tag = intent.getIntExtra("tag", -1);
		title = intent.getStringExtra("title");
		clientName = intent.getStringExtra("clientName");
		clientId = intent.getStringExtra("clientId");
		clientSortId = intent.getStringExtra("clientSortId");
		comIds = intent.getStringExtra("comIds");
		depIds = intent.getStringExtra("depIds");
		date = intent.getStringExtra("date");
		isYear = intent.getBooleanExtra("isYear", false);
	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.ib_ysalevolume_back);
		TextView tvTitle = (TextView) findViewById(R.id.tv_ysalevolume_title);
		// A missing title extra gives null, and the TextView then shows empty text.
		tvTitle.setText(title);
		ivBack.setOnClickListener(this);
		// 第零步：获取tabhost对象
		mTabHost = getTabHost();
		// 第一步：找到TabWidget
		TabWidget tw = mTabHost.getTabWidget();
		// 第二步：给TabHost添加选项卡，要建立对应的Intent，Intent负责跳到相应的Activity。
		Intent intent1 = new Intent().setClass(this, YSaleVolume_Room1.class);
		// Each extra is copied from a field as it is, including null values.
		intent1.putExtra("date", date);
		intent1.putExtra("tag", tag);
		intent1.putExtra("clientName", clientName);
		intent1.putExtra("clientSortId", clientSortId);
		intent1.putExtra("clientId", clientId);
		intent1.putExtra("comIds", comIds);
		intent1.putExtra("depIds", depIds);
		intent1.putExtra("title", title);
		// The tags "zzt" and "bzt" are what setCurrentTabByTag receives in the listener; the first
		// tab added, the bar chart, is shown by default.
		TabSpec barTab = mTabHost.newTabSpec("zzt").setIndicator("柱状图").setContent(intent1);
		mTabHost.addTab(barTab);

		Intent intent2 = new Intent().setClass(this, MSaleVolume_Room.class);
		intent2.putExtra("isYear", isYear);
		intent2.putExtra("date", date);
		intent2.putExtra("tag", tag);
		intent2.putExtra("clientName", clientName);
		intent2.putExtra("clientSortId", clientSortId);
		intent2.putExtra("clientId", clientId);
		intent2.putExtra("comIds", comIds);
		intent2.putExtra("depIds", depIds);
		intent2.putExtra("title", title);
		TabSpec pieTab = mTabHost.newTabSpec("bzt").setIndicator("饼状图").setContent(intent2);
		mTabHost.addTab(pieTab);
		// Disabling the strip hides the line under the tab bar.
		tw.setStripEnabled(false);
		mTabHost.setOnTabChangedListener(new OnReceiveTabChangedListener());
		// Styling once here makes the default tab blue before any switch happens.
		updateTab();
	}

	/**
	 * 改变选项卡的外观
	 */
	private void updateTab() {
		if (mTabHost == null)
			return;
		// The tab at the current index gets blue text and every other tab gets black text, all at
		// 14sp serif italic.
		for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
			TextView txt = (TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			txt.setTypeface(Typeface.SERIF, Typeface.ITALIC);

			if (mTabHost.getCurrentTab() == i) {
				txt.setTextColor(this.getResources().getColor(R.color.blue));
			} else {
				txt.setTextColor(this.getResources().getColorStateList(android.R.color.black));
			}
		}
	}

	class OnReceiveTabChangedListener implements TabHost.OnTabChangeListener {

		@Override
		public void onTabChanged(String tabId) {

			// Re-selects the tab by its tag and then recolours the titles so the highlight follows
			// the selection.
			mTabHost.setCurrentTabByTag(tabId);

			updateTab();
		}
	}

	@Override
	public void onClick(View view) {
		// Only the back image is handled here; other ids fall through without effect.
		switch (view.getId()) {
		case R.id.ib_ysalevolume_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// This removal pairs with the pushOneActivity call made in onCreate.
		activityManager.removeActivity(this);
		super.onDestroy();
	}

}
