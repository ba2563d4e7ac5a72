/*
 * Base activity for a chain of menu screens that closes itself after a period without input and
 * passes back-navigation and timeout results up to its parent menus. Menus open submenus with
 * startActivityForResult; a submenu that finishes with a back result names a target menu, and each
 * parent that is not the target finishes in turn until the target is reached. An idle timer runs
 * on a PausableHandler: touch or key input while focused restarts it, focus loss and pause cancel
 * it, and expiry calls onTimeout, which by default finishes with a timeout result.
 * executeTransaction also, by default, refuses touch and key input until the transaction reports
 * it has finished.
 */
package com.landicorp.android.finance.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.eptapi.utils.PausableHandler;
import com.landicorp.android.finance.transaction.DefaultTransactionContext;
import com.landicorp.android.finance.transaction.Transaction;
import com.landicorp.android.finance.transaction.communicate.Communication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BaseMenuActivity extends Activity {
	private static final int MENU_RESULT_BACK = 65281;
	private static final int MENU_RESULT_TIMEOUT = 65280;
	private static final int MENU_OPEN_REQUEST = 65281;
	private static final int WHAT_TIMEOUT = 21;
	private static final int DEFAULT_TIMEOUT = 60;

	protected static final int USERINPUT_TOUCH = 1;
	protected static final int USERINPUT_KEY = 1;
	
	private String menuName;
	private boolean isTransactionStarted;

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	
	public String getMenuName() {
		return menuName;
	}
	
	/**
	 * Cancels the pending timer and disables restarts before finishing, so a late countdown cannot
	 * post a timeout result as well; the parent's onActivityResult then carries the unwind
	 * further.
	 */
	public void backToMenu(String targetMenu) {
		clearTimeoutInner();
		
		Intent intent = new Intent();
		intent.putExtra("menu", targetMenu);
		setResult(MENU_RESULT_BACK, intent);
		isTimeoutEnabled = false;
		finish();
		onAfterFinish();
	}

	private boolean isCancelEnabled = true;

	public void setCancelEnabled(boolean cancelEnabled) {
		this.isCancelEnabled = cancelEnabled;
	}

	private boolean isCommAutoHangup = true;

	/**
	 * When true, the default, onResume hangs up the shared Communication each time this menu comes
	 * back to the foreground.
	 */
	public void setCommunicationAutoHandUp(boolean finishOnStop) {
		isCommAutoHangup = finishOnStop;
	}

	public void openSubMenu(Class<? extends BaseMenuActivity> activity) {
		startActivityForResult(new Intent(this, activity), MENU_OPEN_REQUEST);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		onAfterFinish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both result codes read data directly, relying on the child having set an Intent as
		// backToMenu and finishOnMenuTimeout do.
		if (requestCode == MENU_OPEN_REQUEST) {
			String targetMenu = null;
			switch(resultCode) {
			case MENU_RESULT_TIMEOUT:
				String srcMenu = data.getStringExtra("srcMenu");
				// If the subclass does not handle the child's timeout, this menu finishes with a
				// timeout too, passing on the original srcMenu so the root learns where the
				// timeout started.
				if (!onSubMenuTimeout(data.getStringExtra("menu"), srcMenu)) {
					finishOnMenuTimeout(srcMenu);
				}
				break;
			case MENU_RESULT_BACK:
				targetMenu = data.getStringExtra("menu");
				// With menus A, B, C open and C calling backToMenu("A"), B's name differs so B
				// calls backToMenu("A") too; A matches and stays open.
				if (!targetMenu.equals(menuName)) {
					backToMenu(targetMenu);
				}
				break;
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	protected boolean onSubMenuTimeout(String targetMenu, String srcMenu) {
		return false;
	}

	protected void finishOnMenuTimeout() {
		finishOnMenuTimeout(null);
	}

	private void finishOnMenuTimeout(String subMenu) {
		Intent intent = new Intent();
		intent.putExtra("menu", menuName);
		// Without a submenu, this menu records itself as the source.
		if (subMenu == null) {
			intent.putExtra("srcMenu", menuName);
		} else {
			intent.putExtra("srcMenu", subMenu);
		}
		setResult(MENU_RESULT_TIMEOUT, intent);
		isTimeoutEnabled = false;
		finish();
		
		onAfterFinish();
	}

	/**
	 * Pages over a list of views: instantiateItem adds the view at a position to the pager,
	 * destroyItem removes it, and each page's key object is the view itself, which
	 * isViewFromObject compares by identity.
	 */
	class MenuPagerAdapter extends PagerAdapter {
		private ArrayList<View> pageViews = new ArrayList<View>();
		
		@Override
		public int getCount() {
			return pageViews.size();
		}
		
		public void addView(View view) {
			pageViews.add(view);
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
	
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}
	
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object; // 判断当前要显示的是否是指定的View
		}
	}
	/*
	 * 超时管理
	 */
	/*
	 * 非当前Activity不可见的时候的Handler pause
	 */
	private boolean isTimeoutEnabled;
	/**
	 * Tracks window focus; input restarts the timer only while focused.
	 */
	private boolean focus = true;
	/**
	 * Stored in milliseconds; setTimeout takes seconds.
	 */
	private int timeout;
	private PausableHandler idleHandler;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets 60 seconds and creates the handler; the handler starts paused, and onResume depends
		// on it existing.
		setTimeout(DEFAULT_TIMEOUT);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// With input disabled the event is consumed without dispatch, and the timer is not
		// restarted.
		if (!isUserInputEnabled(USERINPUT_TOUCH))
			return true;

		if (focus)
			restartTimeout();

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (!isUserInputEnabled(USERINPUT_KEY))
			return true;

		if (focus)
			restartTimeout();

		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With cancel enabled the CLEAR key finishes the menu without setting a result; super
		// still handles the key.
		if (isCancelEnabled && (keyCode == KeyEvent.KEYCODE_CLEAR)) {
			finish();
			onAfterFinish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/*
	 * 超时时间以秒为单位，变化时重新计时
	 */
	public void setTimeout(int timeout) {
		if (isFinishing())
			return;
		
		isTimeoutEnabled = true;
		// Restarts only on a change: setTimeout(30) after the default compares 30000 with 60000
		// and restarts, while a repeated setTimeout(60) leaves the running countdown alone.
		boolean clear = this.timeout != timeout * 1000;
		this.timeout = timeout * 1000;
		initHandler();
		if (clear) {
			restartTimeout();
		}
	}

	protected void onTimeout() {
		finishOnMenuTimeout();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Losing focus cancels the countdown; regaining it starts a full new one.
		if (!hasFocus) {
			clearTimeoutInner();
		} else {
			restartTimeout();
		}
		focus = hasFocus;
		super.onWindowFocusChanged(hasFocus);
	}

	protected void onAfterFinish() {

	}

	public void clearTimeout() {
		isTimeoutEnabled = false;
		clearTimeoutInner();
	}

	private void initHandler() {
		if (idleHandler != null) {
			return;
		}
		idleHandler = new MenuHandler(this);
	}

	private void clearTimeoutInner() {
		if (idleHandler != null) {
			idleHandler.removeMessages(WHAT_TIMEOUT);
		}
	}



	public void restartTimeout() {
		// Does nothing while timeouts are disabled by clearTimeout, backToMenu or
		// finishOnMenuTimeout, while finishing, or before the handler exists; only setTimeout
		// re-enables them.
		if (!isTimeoutEnabled || isFinishing() || (idleHandler == null)) {
			return;
		}
		// Removing the queued message first keeps at most one timeout pending.
		clearTimeoutInner();

		idleHandler.sendEmptyMessageDelayed(WHAT_TIMEOUT, timeout);
	}

	@Override
	protected void onResume() {
		// Resumes the handler paused by onPause or its constructor before starting the countdown.
		idleHandler.resume();
		restartTimeout();
		if (isCommAutoHangup) {
			Communication.getInstance().hangUp();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		idleHandler.pause();
		
		super.onPause();
		// Treats pausing as focus loss, which cancels the countdown and sets focus false so input
		// while paused does not restart it.
		onWindowFocusChanged(false);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (focus) {
			clearTimeoutInner();
		}
	}

	/**
	 * Static and holding only a WeakReference so queued timeouts do not keep the activity alive;
	 * when the activity is gone the event is logged with the saved name and dropped.
	 */
	private static class MenuHandler extends PausableHandler {
		WeakReference<BaseMenuActivity> mActivity;
		String activityTraceName;
		public MenuHandler(BaseMenuActivity activity) {
			mActivity = new WeakReference<BaseMenuActivity>(activity);
			activityTraceName = activity.toString();
			pause();
		}
		@Override
		public void handleMessage(Message msg) {
			BaseMenuActivity activity = mActivity.get();
			if (msg.what == WHAT_TIMEOUT) {
				if (activity == null) {
					Log.w("BaseMenuActivity", "find invalid timeout event!" + activityTraceName);
					return;
				}
				activity.clearTimeoutInner();
				activity.onTimeout();
			}
		}
	}

	/*
	 * 触发交易事件，也就是互斥锁
	 */

	protected void executeTransaction(String transactionName) {
		// Acts as a lock: a call while a transaction runs returns at once, and only the finish
		// listener clears the flag.
		if (isTransactionStarted) {
			return;
		}
		isTransactionStarted = true;
		
		FinanceApplication  application = (FinanceApplication) getApplication();
		
		DefaultTransactionContext context
			= application.createTransactionContext(this, this);
		
		Transaction transaction = application.createTransaction(transactionName);
		DeviceService.logout();
		application.executeTransaction(this, transaction, context, new Transaction.OnTransactionFinishListener() {
			
			@Override
			public void onTransactionFinish(String errorMessage) {
				isTransactionStarted = false;
			}
		});
	}
	
	/**
	 * The type is ignored here; all input is refused while a transaction runs.
	 */
	protected boolean isUserInputEnabled(int type) {
		return !isTransactionStarted;
	}

	protected PausableHandler getIdleHandler() {
		return idleHandler;
	}
	
	protected void overridePendingTransition(String name) {
		// Does nothing for a null name or when no default AnimationManager has been registered.
		if (name != null) {
			AnimationManager manager = AnimationManager.getDefaultInstance();
			if (manager != null) {
				manager.overridePendingTransition(this, name);
			}
		}
	}
}
