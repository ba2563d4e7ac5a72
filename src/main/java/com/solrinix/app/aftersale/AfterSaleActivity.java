/*
 * Shows the after-sale menu screen: after the base layout is inflated and views are injected,
 * initData fills the list from MenuUtil. Tapping a row checks the network and opens the screen
 * that matches the row's menu id, passing its title along. Pressing back twice exits.
 */
package com.solrinix.app.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.MenuAdapter;
import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	@ViewInject(R.id.listView)
	private ListView mListView;
	private long mExitTime;

	private List<SpMenu> childrenList = new ArrayList<SpMenu>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_lv_detail);
		// Injection must come after initContentView, because the annotated fields are looked up in
		// the inflated layout.
		ViewUtils.inject(this);
		hideFunction();
		initData();
	}

	private void initData() {
		// 设置标题
		mTextViewTitle.setText("售后");

		mImageButton.setVisibility(View.GONE);
		afterSale.setChecked(true);

		MenuUtil menuUtil = new MenuUtil(getBaseContext());

		childrenList = menuUtil.getMenuList(3);

		MenuAdapter adapter = new MenuAdapter(this, childrenList);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);

	}

	@Override
	public void onClick(View v) {
		startActivity(v);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A first press, or one more than 2000 ms after the last, only shows a hint and
			// records the time. Presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms just
			// restart the timer.
			if (System.currentTimeMillis() - mExitTime > 2000) {
				ZCUtils.showMsg(this, "再按一次退出程序");
				mExitTime = System.currentTimeMillis();
			} else {
				exitLogin();
				activityManager.finishAllActivity();
				activityManager = null;
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long arg3) {
		SpMenu menu = childrenList.get(position);
		int menuId = menu.getId();
		String menuTitle = menu.getTitle();
		// judgeNetWork sets isConnected, which is read right after; nothing opens while offline.
		judgeNetWork();
		if (!isConnected) {
			return;
		}
		Intent intent = null;
		// 轮胎鉴定
		if (400713 == menuId) {
			intent = new Intent(this, ComIdentifyActivity.class);

			// 销售轮胎码查询
		} else if (400704 == menuId) {
			intent = new Intent(this, SaleTireCodeQueryActivity.class);
		} else if (400726 == menuId) {
			intent = new Intent(this, ClaimsActivity.class);
		}

		// Any id other than the three matched leaves intent null, so the tap does nothing.
		if (intent != null) {
			intent.putExtra("menuTitle", menuTitle);
			startActivity(intent);
		}
	}
}
