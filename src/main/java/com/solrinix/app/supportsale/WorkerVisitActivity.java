/*
 * Hosts two tabs: a visit screen fed with the personnel and client extras from the launching
 * intent, and VisitLogActivity as the visit records tab. The static tabhost and
 * workerVisitActivity fields let other code reach the current host. A listener registered through
 * setIntoJlListener is told when the "bfjl" tab is selected, and updateTab restyles the tab titles
 * after every switch. A launch with fromMsg also broadcasts "com.solrinix.visitlists" with
 * logOneId once both tabs exist.
 */
package com.solrinix.app.supportsale;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 拜访页面标签
 * 
 */
@SuppressWarnings("deprecation")
public class WorkerVisitActivity extends TabActivity {

	/**
	 * Static so other activities can reach the host; it is set in onCreate and each new instance
	 * overwrites it.
	 */
	public static TabHost tabhost;
	protected static WorkerVisitActivity workerVisitActivity;
	String comPersonnelId;
	String compersonnelName;
	boolean isComPersonnel;

	/**
	 * The activity is pushed to this manager in onCreate and removed from it in onDestroy.
	 */
	private MyActivityManager activityManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_worker_visit);
		BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
		activityManager = MyActivityManager.getInstance();
		activityManager.pushOneActivity(this);

		workerVisitActivity = this;
		tabhost = getTabHost();

		Intent intent = getIntent();
		comPersonnelId = intent.getStringExtra("comPersonnelId");
		compersonnelName = intent.getStringExtra("comPersonnelName");
		isComPersonnel = intent.getBooleanExtra("isComPersonnel", false);

		TabWidget tabWidget = tabhost.getTabWidget();

		Intent intentGrid;
		// When Constant.VISIT_DETAIL_SGIN equals "1", VisitActivity is used; otherwise
		// NewVisitActivity1 is used.
		if ("1".equals(Constant.VISIT_DETAIL_SGIN)) {
			intentGrid = new Intent(this, VisitActivity.class);
		} else {
			if ("1".equals(SpUtils.getInstance(this).getString("compersinnelWorkLogIsNewPage", ""))) {
				intentGrid = new Intent(this, NewVisitActivity1.class);
			} else {
				intentGrid = new Intent(this, NewVisitActivity1.class);
			}
		}

		// The personnel name is forwarded only when a non-null id came with it.
		if (comPersonnelId != null) {
			intentGrid.putExtra("comPersonnelId", comPersonnelId);
			intentGrid.putExtra("comPersonnelName", compersonnelName);
		}
		// The client name and developeSign travel only when clientId is present, so the visit
		// screen receives them as a group.
		if (intent.getStringExtra("clientId") != null) {
			intentGrid.putExtra("clientId", intent.getStringExtra("clientId"));
			intentGrid.putExtra("clientName",
					intent.getStringExtra("clientName"));
			intentGrid.putExtra("developeSign", intent.getStringExtra("developeSign"));
		}
		// These two flags are always forwarded, as false when the launching intent lacked them.
		intentGrid.putExtra("isComPersonnel", isComPersonnel);
		intentGrid.putExtra("fromMsg", getIntent().getBooleanExtra("fromMsg", false));
		// Insertion order fixes the indices: the visit tab is 0 and "bfjl" is 1, which the
		// setCurrentTab choice below relies on.
		TabSpec longview = tabhost.newTabSpec("bf").setIndicator("拜访").setContent(intentGrid);
		tabhost.addTab(longview);

		Intent intentBf = new Intent(this, VisitLogActivity.class);
		TabSpec grid = tabhost.newTabSpec("bfjl").setIndicator("拜访记录").setContent(intentBf);
		tabhost.addTab(grid);

		tabWidget.setStripEnabled(false);// 不显示选项卡下方的底边
		tabhost.setOnTabChangedListener(new OnVisitTabChangedListener());
		updateTab();
		
		// Company personnel and message launches open on the visit tab; for example,
		// isComPersonnel false and fromMsg false selects index 1, the records tab.
		if(isComPersonnel || getIntent().getBooleanExtra("fromMsg", false))
		tabhost.setCurrentTab(0);
		else
		tabhost.setCurrentTab(1);
		
		// The broadcast goes out after the tabs are added, so activities created as tab content
		// could already have registered for "com.solrinix.visitlists".
		if (getIntent().getBooleanExtra("fromMsg", false)) {
			Intent intent1 = new Intent("com.solrinix.visitlists");
			// A missing logOneId extra is passed on as null.
			intent1.putExtra("logOneId", getIntent().getStringExtra("logOneId"));
			sendBroadcast(intent1);
		}
	}

	@Override
	protected void onDestroy() {
		// Removal comes before super.onDestroy, matching the push done in onCreate.
		activityManager.removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Re-selects the tab by its tag, notifies intoJlListener only for "bfjl" and only when one is
	 * set, then recolours the titles.
	 */
	class OnVisitTabChangedListener implements TabHost.OnTabChangeListener {

		@Override
		public void onTabChanged(String tabId) {

			tabhost.setCurrentTabByTag(tabId);

			if (tabId.equals("bfjl")) {//点击Tab为拜访记录时，通知拜访记录页面
				if (intoJlListener != null)
					intoJlListener.intoJl();
			}

			updateTab();
		}
	}

	/**
	 * Gives every indicator's android.R.id.title TextView 14sp serif italic text, blue for the
	 * current index and black for the rest; returns at once if tabhost is still null.
	 */
	public void updateTab() {
		if (tabhost == null)
			return;
		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
			TextView txt = (TextView) tabhost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			txt.setTypeface(Typeface.SERIF, Typeface.ITALIC);

			if (tabhost.getCurrentTab() == i) {
				txt.setTextColor(this.getResources().getColor(R.color.blue));
			} else {
				txt.setTextColor(this.getResources().getColor(R.color.black));
			}
		}
	}

	/**
	 * Holds a single listener; each setIntoJlListener call replaces the previous one.
	 */
	IntoJlListener intoJlListener;

	interface IntoJlListener {

		public void intoJl();

	}

	public IntoJlListener getIntoJlListener() {
		return intoJlListener;
	}

	public void setIntoJlListener(IntoJlListener intoJlListener) {
		this.intoJlListener = intoJlListener;
	}
}
