/*
 * Builds the "我的" tab. It lists the menu entries from MenuUtil group 5 and adds a footer with rows
 * for my messages, about, and system messages. Menu taps arrive in onItemClick and footer taps in
 * onClick; both open other screens. In initData, the presence of menus 400721 and 400722 sets
 * powerId, which is later passed to MessageActivity. A double press of back within two seconds
 * logs out and closes every activity.
 */
package com.solrinix.app.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.LoginBackBean;
import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.utils.BadgeUtil;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class MoreActivity extends BaseActivity implements AdapterView.OnItemClickListener {


	@ViewInject(R.id.listView)
	private ListView lvMore;
	private MenuUtil menuUtil;
	private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> showChildrens = new ArrayList<>();
	private RelativeLayout rlMoreMyMessage;
	private RelativeLayout rlMoreAboutMe;
	private RelativeLayout rlSystemMsg;
	private long mExitTime;


	private View footView;
	private int powerId = 0;
	private List<SpMenu> childrenList;
	private TextView mTvSystemMake;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_lv_detail);
		ViewUtils.inject(this);
		hideFunction();
		initData();
		setListerent();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Both the tab button and the footer's system-message text get the badge count from
		// BadgeUtil each time the screen starts. This picks up counts added by
		// MsgBroadcastReceiver.
		new QBadgeView(getBaseContext()).bindTarget(more).setBadgeNumber(BadgeUtil.getCount());
		new QBadgeView(getBaseContext()).bindTarget(mTvSystemMake).setBadgeNumber(BadgeUtil.getCount());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Reusing this instance with a new intent would leave the tab states as they were, so the
		// "more" tab is marked checked again.
		analysis.setChecked(false);
		home.setChecked(false);
		more.setChecked(true);
	}

	@SuppressLint("InflateParams")
	private void initData() {
		mTextViewTitle.setText("我的");
		mImageButton.setVisibility(View.GONE);
		footView = LayoutInflater.from(this).inflate(R.layout.item_about_us, null);
		rlMoreMyMessage =  footView.findViewById(R.id.ll_more_my_message);
		rlMoreAboutMe =  footView.findViewById(R.id.ll_more_about_zc);
		rlSystemMsg =  footView.findViewById(R.id.ll_more_system_msg);
		ImageView mivHasNewVersion  = rlMoreAboutMe.findViewById(R.id.iv_has_newversion);
			mTvSystemMake = footView.findViewById(R.id.tvSystemMake);
		// The new-version marker shows while "new_version_sign" is false and hides once it is
		// true.
		if (SpUtils.getInstance(getApplicationContext()).getBoolean("new_version_sign", false)) {
			mivHasNewVersion.setVisibility(View.GONE);
		} else {
			mivHasNewVersion.setVisibility(View.VISIBLE);
		}


		analysis.setChecked(false);
		home.setChecked(false);
		more.setChecked(true);
		menuUtil = new MenuUtil(getBaseContext());

		childrenList = menuUtil.getMenuList(5);
		// The two menu ids map to powerId as follows: both present gives 4, only 400721 gives 2,
		// only 400722 gives 3, and neither gives 1.
		if (menuUtil.isExistMenu(400721) && menuUtil.isExistMenu(400722)) {
			powerId = 4;
		} else if (menuUtil.isExistMenu(400721) && !menuUtil.isExistMenu(400722)) {
			powerId = 2;
		} else if (!menuUtil.isExistMenu(400721) && menuUtil.isExistMenu(400722)) {
			powerId = 3;
		} else {
			powerId = 1;
		}
		MoreMenuAdapter mAdapter = new MoreMenuAdapter(this,childrenList);
		// The footer sits after the adapter items. Its position therefore equals
		// childrenList.size(), which onItemClick filters out.
		lvMore.addFooterView(footView);
		lvMore.setAdapter(mAdapter);
		lvMore.setOnItemClickListener(this);
	}

	private void setListerent() {
		rlMoreMyMessage.setOnClickListener(this);
		rlMoreAboutMe.setOnClickListener(this);
		rlSystemMsg.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (ZCUtils.isFastClick())
			return;

		switch (view.getId()) {
			// 点击弹出提示框的确定,直接跳到登陆界面
			case R.id.btn_alert_ok:
				activityManager.finishAllActivity();
				break;
			// 我的消息
			case R.id.ll_more_my_message:
				startActivity(new Intent(this, MyMessageActivity.class));
				break;
			// 关于我们
			case R.id.ll_more_about_zc:
				startActivity(new Intent(this, ZCMessageActivity.class));
				break;
			// 系统消息
			case R.id.ll_more_system_msg:
				startActivity(new Intent(this, SystemMsgActivity.class));

				break;
			default:
				break;
		}
		// Every view except the alert confirm button is also passed to the base class's
		// startActivity(View).
		if (view.getId() == R.id.btn_alert_ok) {
			return;
		}
		startActivity(view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// mExitTime starts at 0, so the first press only shows the hint and records the time.
			// For example, a first press at 10000 ms followed by a second at 11500 ms gives a gap
			// of 1500, which is not over 2000, so the app exits.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				ZCUtils.showMsg(this, "再按一次退出程序");
				mExitTime = System.currentTimeMillis();
			} else {
				// 关闭用户登录状态
				exitLogin();
				activityManager.finishAllActivity();
				activityManager = null;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		if (ZCUtils.isFastClick()) {
			return;
		}


		if (childrenList == null) {
			return;
		}
		if (childrenList.size() == 0) {
			return;
		}
		// This blocks the footer row and any position past the list from reaching
		// childrenList.get.
		if (position >= childrenList.size()) {
			return;
		}

		SpMenu spMenu = childrenList.get(position);
		int id = spMenu.getId();
		String title = spMenu.getTitle();
		Intent intent;
		// Only these three menu ids open a screen, and only the message list receives powerId. Any
		// other id does nothing.
		switch (id) {
			case 400717:
				intent = new Intent(this, ReceivePoliceActivity.class);
				intent.putExtra("menuTitle",title);
				startActivity(intent);
				break;
			case 400718:
				intent = new Intent(this, ReceivePoliceContentActivity.class);
				intent.putExtra("menuTitle",title);
				startActivity(intent);
				break;
			case 400721:
				intent = new Intent(this, MessageActivity.class);
				intent.putExtra("powerId",powerId);
				intent.putExtra("menuTitle",title);
				startActivity(intent);
				break;
			default:
				break;
		}
	}




}
