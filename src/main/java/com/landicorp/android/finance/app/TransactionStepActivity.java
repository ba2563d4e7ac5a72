/*
 * Base activity for one UI step of a transaction. In onCreate it binds to the shared
 * TransactionContext from the application, and it reports its outcome through finish. While it
 * runs, a private handler drives an inactivity timeout and an optional repeating interval; touch
 * and key input are swallowed while the step is inactive and otherwise re-arm the timeout. Pausing
 * the activity pauses that handler and, while active, the transaction and PBOC handlers, and
 * resuming resumes them. A step can host child steps in local mode through the
 * LocalActivityManager: the child reads parameters from its intent extras and hands its result
 * back to the parent, and view switches can be animated with drawn snapshots of the old and new
 * views.
 */
package com.landicorp.android.finance.app;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;

import com.landicorp.android.eptandapi.pboc.PBOCTransaction;
import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;
import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.eptapi.utils.PausableHandler;
import com.landicorp.android.finance.transaction.ProxyTransactionContext;
import com.landicorp.android.finance.transaction.Transaction;
import com.landicorp.android.finance.transaction.TransactionContext;
import com.landicorp.android.finance.transaction.util.DataFactory;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class TransactionStepActivity extends ActivityGroup {
	/**
	 * The weak reference lets a pending delayed message outlive the activity without keeping it
	 * reachable. The handler pauses itself at construction and is resumed in onResume and
	 * resumeAllHandlers. Messages act only in local mode or while the context reports this step as
	 * the active UI; otherwise they are dropped, and a dropped interval message is not re-posted,
	 * which ends that interval chain.
	 */
	private static class UIHandler extends PausableHandler {
		WeakReference<TransactionStepActivity> mActivity = null;

		public UIHandler(TransactionStepActivity p) {
			super();
			mActivity = new WeakReference<TransactionStepActivity>(p);
			pause();
		}

		@Override
		public void handleMessage(Message msg) {
			TransactionStepActivity mCurrentActivity = mActivity.get();
			if (mCurrentActivity == null) {
				Log.w("TransactionStepActivity", "find invalid timeout event!");
			} else if (mCurrentActivity.isLocalMode
					|| mCurrentActivity.transactionContext
							.isUIActive(mCurrentActivity)) {
				// Removing other pending timeout messages first makes onTimeout run once per
				// countdown.
				if (msg.what == WHAT_TIMEOUT) {
					mCurrentActivity.clearTimeoutInner();
					mCurrentActivity.onTimeout();
				} else if (msg.what == WHAT_INTERVAL) {
					// The next tick is posted before onInterval runs, so an onInterval that calls
					// clearInterval removes it.
					this.sendEmptyMessageDelayed(WHAT_INTERVAL,
							mCurrentActivity.interval);
					mCurrentActivity.onInterval();
				}
			}
		}
	}

	private static final int WHAT_TIMEOUT = 21;
	private static final int WHAT_INTERVAL = 22;
	/**
	 * Set when a non-zero timeout is armed. clearTimeout resets it so restartTimeout does nothing,
	 * while clearTimeoutInner keeps it so regaining focus or a child returning re-arms the
	 * countdown.
	 */
	private boolean timeoutStarted = false;
	/**
	 * Milliseconds; setTimeout(60) stores 60000.
	 */
	private int timeout;
	/**
	 * Milliseconds, passed unchanged to sendEmptyMessageDelayed.
	 */
	private int interval;
	/**
	 * Last window focus state; input restarts the timeout only while focused.
	 */
	private boolean focus = true;
	/**
	 * Read from the intent in onStart. In local mode isActive uses isLocalActive, which the parent
	 * sets when it shows this child and finish clears, instead of asking the context.
	 */
	private boolean isLocalMode = false;
	private boolean isLocalActive = false;
	private static final int DEFAULT_TIMEOUT = 60;
	private PausableHandler transactionMainHandler;
	private PausableHandler pbocUiHandler;
	private PausableHandler idleHandler;
	/**
	 * Parent step and request code, set by the parent in startLocalActivityForResult; finish in
	 * local mode needs both.
	 */
	private TransactionStepActivity prevActivity;
	private int requestId;
	/**
	 * True while this step is showing a local child.
	 */
	private boolean isLocalActivityFocus;
	private TransactionContext transactionContext;
	private Transaction currentTransaction;
	private Runnable reloginProcess;
	/**
	 * Remembers that an interval was pending when a child was shown, so the child's finish
	 * restarts it on this step.
	 */
	private boolean intervalPausedForChild = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FinanceApplication app = (FinanceApplication) getApplication();
		transactionContext = app.getTransactionContext();
		currentTransaction = app.getCurrentTransaction();
		transactionContext.registerUI(this);
		transactionMainHandler = transactionContext.getMainHandler();
		PBOCTransaction pbocTransaction = transactionContext
				.getPBOCTransaction();
		if (pbocTransaction != null) {
			pbocUiHandler = pbocTransaction.getUIHandler();
		}

		// Creates the idle handler and posts a 60000 ms timeout, so every step starts with a 60
		// second timeout unless it sets another.
		setTimeout(DEFAULT_TIMEOUT);
	}

	/**
	 * Lazy and idempotent, so any caller can ensure the handler exists.
	 */
	private void initHandler() {
		if (idleHandler != null) {
			return;
		}
		idleHandler = new UIHandler(this);
	}

	protected boolean isLocalActivityFocus() {
		return isLocalActivityFocus;
	}

	protected boolean isActive() {
		return isLocalMode ? isLocalActive : transactionContext
				.isUIActive(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While inactive, input is consumed here and never reaches the views.
		if (!isActive()) {
			return true;
		}

		if (focus) {
			restartTimeout();
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (!isActive()) {
			return true;
		}

		if (focus) {
			restartTimeout();
		}

		return super.dispatchKeyEvent(event);
	}

	public void setTimeout(int seconds) {
		// Zero disarms completely, including timeoutStarted.
		if (seconds == 0) {
			clearTimeout();
		} else {
			if (isFinishing()) {
				return;
			}
			timeoutStarted = true;
			// Re-posts only when the length changes: setTimeout(30) after setTimeout(60) restarts
			// with 30000 ms, but repeating setTimeout(60) leaves the running countdown alone.
			boolean restart = this.timeout != seconds * 1000;
			this.timeout = seconds * 1000;
			initHandler();
			if (restart) {
				restartTimeout();
			}
		}
	}

	/**
	 * Needs idleHandler, which onCreate creates. Pending interval messages are not removed here,
	 * so each call starts another chain unless clearInterval runs first.
	 */
	public void setInterval(int interval) {
		this.interval = interval;
		idleHandler.sendEmptyMessageDelayed(WHAT_INTERVAL, interval);
	}

	public void onTimeout() {
		finish("timeout");
	}

	/**
	 * The interval value is kept, which lets finish restart a parent's interval with it.
	 */
	public void clearInterval() {
		if (idleHandler != null && interval > 0) {
			idleHandler.removeMessages(WHAT_INTERVAL);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Losing focus only removes the pending message; timeoutStarted stays so regaining focus
		// re-arms the full timeout.
		if (!hasFocus) {
			clearTimeoutInner();
		} else {
			restartTimeout();
		}

		this.focus = hasFocus;
		super.onWindowFocusChanged(hasFocus);
	}

	public void clearTimeout() {
		clearTimeoutInner();
		timeoutStarted = false;
	}

	private void clearTimeoutInner() {
		if (idleHandler != null && timeout > 0) {
			idleHandler.removeMessages(WHAT_TIMEOUT);
		}
	}

	public void restartTimeout() {
		if (timeoutStarted && timeout != 0 && !isFinishing()
				&& idleHandler != null) {
			clearTimeoutInner();
			idleHandler.sendEmptyMessageDelayed(WHAT_TIMEOUT, timeout);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A countdown already pending starts again from its full length.
		if (idleHandler.hasMessages(WHAT_TIMEOUT)) {
			restartTimeout();
		}
		try {
			// Login failures are only printed; the step continues.
			DeviceService.login(TransactionStepActivity.this);
		} catch (ServiceOccupiedException e) {
			e.printStackTrace();
		} catch (ReloginException e) {
			e.printStackTrace();
		} catch (UnsupportMultiProcess e) {
			e.printStackTrace();
		} catch (RequestException e) {
			e.printStackTrace();
		}

		// in local mode, parameters are read from the intent extras
		Intent intent = getIntent();
		isLocalMode = intent.getBooleanExtra("__inner_local_mode__", false);
		// The instanceof check stops a repeated onStart (a reused child has it replayed) from
		// wrapping the proxy again. The extras bundle is captured when the wrapper is built.
		if (isLocalMode && !(transactionContext instanceof ProxyTransactionContext)) {
			final Bundle extras = intent.getExtras();
			transactionContext = new ProxyTransactionContext(
					transactionContext) {

				@Override
				public String getParameter(String name) {
					return extras.getString(name);
				}

				@Override
				public void grantParameters(Object p) {
					try {
						for (String name : DataFactory
								.getDeclaredStringMemberNames(p)) {
							String value = extras.getString(name);
							if (value != null) {
								DataFactory.setMemberValue(p, name, value);
							}
						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}

				@Override
				public Map<String, String> getAllParameters() {
					// A new empty map on every call.
					return new HashMap<String, String>();
				}

			};
		}
	}

	protected void finish(String result) {
		// Both timers stop first so no timeout or tick fires after a result has been given.
		clearTimeoutInner();
		clearInterval();
		if (isLocalMode) {
			// onPause runs while isLocalActive is still true, so it also pauses the transaction
			// and PBOC handlers; the parent's resumeAllHandlers below resumes them.
			onPause();
			onStop();
			isLocalActive = false;
			prevActivity.isLocalActivityFocus = false;
			prevActivity.restartTimeout();
			// Restores the parent's interval only if it was pending when this child was shown.
			if (prevActivity.intervalPausedForChild) {
				prevActivity.intervalPausedForChild = false;
				prevActivity.setInterval(prevActivity.interval);
			}
			prevActivity.resumeAllHandlers();
			// By default the parent's onLocalActivityResult finishes the parent with the same
			// result, so a child's "success" passes up the chain.
			prevActivity.onLocalActivityResult(requestId, result, null);
		} else {
			if (transactionContext == null) {
				return;
			}

			// Only the active step may report; onFinish may rewrite the result before the context
			// receives it.
			if (transactionContext.isUIActive(this)) {
				result = onFinish(result);
				transactionContext.finishUIStep(this, result);
			} else {
				Log.e("TransactionStepActivity",
						"----------------------is not active-----------------"
								+ getClass());
			}
		}
	}

	protected String onFinish(String result) {
		return result;
	}

	protected void next() {
		finish("success");
	}

	protected void quit() {
		finish("quit");
	}

	protected void back() {
		finish("back");
	}

	/**
	 * get context
	 */
	protected TransactionContext getTransactionContext() {
		return transactionContext;
	}

	/**
	 * set value to context
	 */
	protected void setContextValue(String name, String value) {
		getTransactionContext().setValue(name, value);
	}

	/**
	 * read all parameters from context
	 */
	protected void grantParametersFromContext() {
		// Throws when this class's onCreate has not run, as that is where the context is set.
		if (transactionContext == null) {
			throw new IllegalStateException("Activity未创建成功，请检查是否未调用super.onCreate");
		}
		transactionContext.grantParameters(this);
	}

	/**
	 * read parameters from context by form
	 */
	protected void grantParametersFromContext(
			Class<? extends TransactionStepActivity> fromForm) {
		if (transactionContext == null) {
			throw new IllegalStateException("Activity未创建成功，请检查是否未调用super.onCreate");
		}
		transactionContext.grantParameters(fromForm, this);
	}

	/**
	 * read String value from context
	 */
	protected String getParameterFromContext(String name, String defaultValue) {
		String ret = transactionContext.getParameter(name);
		// A missing parameter yields the default; an empty string is returned as is.
		if (ret == null) {
			ret = defaultValue;
		}

		return ret;
	}

	/**
	 * read boolean value from context
	 */
	protected boolean getParameterFromContext(String name, boolean defaultValue) {
		String ret = transactionContext.getParameter(name);
		if (ret == null) {
			return defaultValue;
		}

		// Exact, case-sensitive match: "TRUE" or "1" give the default.
		if (ret.equals("true")) {
			return true;
		} else if (ret.equals("false")) {
			return false;
		} else {
			return defaultValue;
		}
	}

	/*
	 * read int value from context
	 */
	protected int getParameterFromContext(String name, int defaultValue) {
		String ret = transactionContext.getParameter(name);
		if (ret == null) {
			return defaultValue;
		}
		try {
			// "42" gives 42; "4.2" or "" give the default.
			return Integer.parseInt(ret);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	protected String getTransactionName() {
		TransactionContext context = getTransactionContext();
		return context.getAttribute("name");
	}

	@Override
	protected void onResume() {
		// Handlers are resumed before super.onResume and the login that follows.
		resumeAllHandlers();
		System.gc();
		super.onResume();
		try {
			DeviceService.login(TransactionStepActivity.this);
		} catch (ServiceOccupiedException e) {
			e.printStackTrace();
		} catch (ReloginException e) {
			e.printStackTrace();
		} catch (UnsupportMultiProcess e) {
			e.printStackTrace();
		} catch (RequestException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		// pause handlers
		if (idleHandler != null) {
			// The idle handler is always paused; the shared transaction handlers only when this
			// step is active, so an inactive step does not stop them for the active one.
			idleHandler.pause();
		}
		if (isActive()) {
			if (pbocUiHandler != null) {
				pbocUiHandler.pause();
			}
			if (transactionMainHandler != null) {
				transactionMainHandler.pause();
			}
		}

		super.onPause();
		// Clears the pending timeout and sets focus to false, so input during the pause does not
		// re-arm it.
		onWindowFocusChanged(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning from a started activity resumes the handlers.
		resumeAllHandlers();
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void resumeAllHandlers() {
		// resume handlers
		if (idleHandler != null) {
			idleHandler.resume();
		}
		if (isActive()) {
			if (pbocUiHandler != null) {
				pbocUiHandler.resume();
			}

			if (transactionMainHandler != null) {
				transactionMainHandler.resume();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Reports "back" after the default back handling.
		back();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops both timers so no message reaches onTimeout or onInterval after destruction.
		clearTimeout();
		clearInterval();
	}

	protected Transaction getCurrentTransaction() {
		return currentTransaction;
	}

	public boolean isInEmvProcess() {
		// True whenever the context holds a PBOC transaction.
		return transactionContext.getPBOCTransaction() != null;
	}

	public View getContentView() {
		// First child of the content frame, or null when it has none.
		return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
	}

	public ViewGroup getRootView() {
		return ((ViewGroup) findViewById(android.R.id.content));
	}

	public final void setNextContentView(View details, String animationName) {
		startContentViewInner(details, animationName, "next");
	}

	public final void setPrevContentView(View details, String animationName) {
		startContentViewInner(details, animationName, "back");
	}

	/**
	 * Builds resource lookups from the name and direction, e.g. "slide" with "next" gives
	 * "slide.next.in" and "slide.next.out", and a null name gives "next.in" and "next.out".
	 * Without a default AnimationManager both ids stay 0 and the view is swapped at once.
	 */
	private void startContentViewInner(View details, String animationName,
			String direction) {
		int curImageAnim = 0;
		int detailsAnim = 0;
		if (AnimationManager.getDefaultInstance() != null) {
			if (animationName != null) {
				detailsAnim = AnimationManager.getDefaultInstance()
						.getAnimationByName(
								animationName + "." + direction + "." + "in");
				curImageAnim = AnimationManager.getDefaultInstance()
						.getAnimationByName(
								animationName + "." + direction + "." + "out");
			} else if (!"none".equals(animationName)) {
				detailsAnim = AnimationManager.getDefaultInstance()
						.getAnimationByName(direction + ".in");
				curImageAnim = AnimationManager.getDefaultInstance()
						.getAnimationByName(direction + ".out");
			}
		}
		startContentViewInner(details, detailsAnim, curImageAnim);
	}

	/**
	 * Ids of 0 mean no animation on that side; with both 0 the new view is set directly.
	 */
	private void startContentViewInner(final View nextView,
			final int animationIn, final int animationOut) {
		if (animationIn == 0 && animationOut == 0) {
			setContentView(nextView);
			return;
		}

		final View currentView = getContentView();
		final View curImage = new View(TransactionStepActivity.this) {
			@Override
			protected void onDraw(Canvas canvas) {
				currentView.draw(canvas);
			}
		};
		// Adding the next view, invisible, to the root gets it laid out so its snapshot can be
		// drawn.
		nextView.setVisibility(View.INVISIBLE);
		if (nextView != currentView) {
			getRootView().addView(nextView);
		}
		// Posting defers the swap until after the pending layout pass.
		currentView.post(new Runnable() {
			@Override
			public void run() {
				final View nextImage = new View(TransactionStepActivity.this) {
					@Override
					protected void onDraw(Canvas canvas) {
						nextView.draw(canvas);
					}
				};
				AbsoluteLayout container = new AbsoluteLayout(
						TransactionStepActivity.this);
				// The container replaces the content; nextImage is added last, so it draws above
				// curImage.
				setContentView(container);

				container.addView(curImage);
				container.addView(nextImage);

				Animation.AnimationListener listener = new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						getRootView().removeView(nextView);
						setContentView(nextView);
						nextView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}

				};

				Animation a = null;
				if (animationIn != 0) {
					a = AnimationUtils.loadAnimation(
							TransactionStepActivity.this, animationIn);
					a.setDuration(300);
					nextImage.startAnimation(a);
				}

				if (animationOut != 0) {
					// 老的View在新View的上方
					if (animationIn == 0) {
						curImage.bringToFront();
					}
					a = AnimationUtils.loadAnimation(
							TransactionStepActivity.this, animationOut);
					a.setDuration(300);
					curImage.startAnimation(a);
				}

				// The listener goes on the last loaded animation; both run 300 ms, so its end
				// marks the transition end, when the real next view leaves the root and becomes
				// the visible content.
				if (a != null) {
					a.setAnimationListener(listener);
				}
			}
		});
	}

	/**
	 * Children are keyed by the request code as a string, so code 3 always maps to "3" and calling
	 * again reuses that instance.
	 */
	public final <T extends TransactionStepActivity> T startLocalActivityForResult(
			Class<T> clazz, int requestCode, String animationName, Bundle params) {
		View nextView;
		TransactionStepActivity childActivity = (TransactionStepActivity) getLocalActivityManager()
				.getActivity("" + requestCode);

		if (childActivity != null) {
			// A reused child gets the new params merged into its intent, and its onStart and
			// onResume are replayed by hand.
			nextView = childActivity.getWindow().getDecorView();
			if (params != null) {
				childActivity.getIntent().putExtras(params);
			}
			childActivity.onStart();
			childActivity.onResume();
		} else {
			Intent intent = new Intent(this, clazz);
			if (params != null) {
				intent.putExtras(params);
			}
			intent.putExtra("__inner_local_mode__", true);

			nextView = getLocalActivityManager().startActivity("" + requestCode,
					intent).getDecorView();
			childActivity = (TransactionStepActivity) getLocalActivityManager()
					.getActivity("" + requestCode);
			// Resumes this parent's handlers after starting the child.
			resumeAllHandlers();
		}

		isLocalActivityFocus = true;
		childActivity.isLocalActive = true;
		childActivity.prevActivity = this;
		childActivity.requestId = requestCode;

		// The parent's countdown is removed but timeoutStarted is kept, so the child's finish can
		// re-arm it.
		clearTimeoutInner();
		if (idleHandler != null && idleHandler.hasMessages(WHAT_INTERVAL)) {
			intervalPausedForChild = true;
		}
		clearInterval();
		// Shows the child's decor view with the "next" direction animation.
		setNextContentView(nextView, animationName);
		return (T) childActivity;
	}

	protected void onLocalActivityResult(int requestId, String result,
			Bundle extras) {
		finish(result);
	}

	/**
	 * timeout is in milliseconds and 0 means no limit. The first attempt runs at once on the
	 * caller's thread; a RequestException retries every 100 ms on the idle handler until success,
	 * the limit or finishing, e.g. a limit of 500 ms gives about five retries. Any other exception
	 * ends the retries.
	 */
	protected void reloginDeviceService(final long timeout) {
		final long startTime = System.currentTimeMillis();
		reloginProcess = new Runnable() {
			@Override
			public void run() {
				if (timeout != 0
						&& startTime + timeout < System.currentTimeMillis()) {
					return;
				} else if (TransactionStepActivity.this.isFinishing()) {
					return;
				}
				try {
					DeviceService.login(TransactionStepActivity.this
							.getBaseContext());
					onReloginSuccess();
				} catch (ServiceOccupiedException e) {
					e.printStackTrace();
				} catch (ReloginException e) {
					e.printStackTrace();
				} catch (UnsupportMultiProcess e) {
					e.printStackTrace();
				} catch (RequestException e) {
					// service busy: retry shortly
					initHandler();
					idleHandler.postDelayed(this, 100);
				}
			}
		};
		reloginProcess.run();
	}

	protected void runOnUiDelayed(Runnable runnable, long timeDelayed) {
		// Creates the idle handler if needed, so this works before any timeout is set.
		initHandler();
		idleHandler.postDelayed(runnable, timeDelayed);
	}

	protected void removeUiCallbacks(Runnable runnable) {
		if (idleHandler != null) {
			idleHandler.removeCallbacks(runnable);
		}
	}

	/**
	 * Called on each interval tick while the step is active.
	 */
	public void onInterval() {
	}

	/**
	 * Called after a successful login in reloginDeviceService.
	 */
	protected void onReloginSuccess() {
	}

	protected PausableHandler getIdleHandler() {
		initHandler();
		return idleHandler;
	}

	/**
	 * Final, so no step subclass can change the inherited hash code.
	 */
	@Override
	public final int hashCode() {
		return super.hashCode();
	}
}
