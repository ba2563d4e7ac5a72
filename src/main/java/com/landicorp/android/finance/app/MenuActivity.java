/*
 * Builds a paged button menu in which each addGridView call inflates one GridView page, appends it
 * to a shared pager adapter, and makes that page's item list and position-to-transaction-code map
 * the target of later add*Item calls. Grid taps, number-key shortcuts and buttons bound with
 * bindTransaction all lead to onButtonClicked. That method either starts a transaction through
 * FinanceApplication, calls onNormalItemClick, or opens a sub menu. The isTransactionStarted flag
 * blocks further clicks and transactions until the finish listener clears it. Subclasses supply
 * the two abstract click hooks and may override the context and pre-execute hooks.
 */
package com.landicorp.android.finance.app;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.finance.transaction.DefaultTransactionContext;
import com.landicorp.android.finance.transaction.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 此Activity允许通过创建多页的GridView来提供更多的按钮.
 * 提供了一些简化的方法供直接快速创建页.
 */
public abstract class MenuActivity extends BaseMenuActivity implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	/**
	 * Holds the pages in the order addGridView added them; clearPages swaps in an empty adapter.
	 */
	private MenuPagerAdapter adapter = new MenuPagerAdapter();
	/**
	 * Item list of the most recently added page; the add*Item methods append here, so it is null
	 * until addGridView runs.
	 */
	private List<HashMap<String, Object>> currentItems;
	/**
	 * Maps an item position (or a button id from bindTransaction) to a transaction code for the
	 * most recent page.
	 */
	private Map<Integer, String> currentButtonMap;
	private boolean isThrowTransactionTimeout;
	private boolean isShortcutEnabled;
	private boolean isShortcutInKeyUp;
	/**
	 * Set when executeTransaction starts and cleared by the finish listener or by a failed
	 * pre-execute check; while it is true, clicks are ignored.
	 */
	private boolean isTransactionStarted;
	/**
	 * Holds the clicked position only during executeTransaction so that onTransactionContextCreate
	 * can receive it; it is reset to -1 right afterwards.
	 */
	private int lastButtonId;
	/**
	 * Defaults to true, so onPause logs out of DeviceService unless a subclass turns this off.
	 */
	private boolean autoDeviceLogout = true;

	/**
	 * 清除所有页.
	 */
	protected void clearPages() {
		// After this, add*Item calls fail until addGridView creates a new current page.
		currentItems = null;
		currentButtonMap = null;
		adapter = new MenuPagerAdapter();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isAutoDeviceLogout()) {
			DeviceService.logout();
		}
	}

	/**
	 * 添加新的页. 此方法适用 {@link MenuActivity}通过{@link GridView}带来额外的按钮. 此GridView是从一个指定的layout加载.
	 * 
	 * @param viewPagerId
	 *            指定的{@link ViewPager}的ID.
	 * @param layoutId
	 *            包含{@link GridView}的Layout的ID.
	 * @param gridViewId
	 *            目标的{@link GridView}的ID.
	 * @param itemLayoutId
	 *            此{@link GridView}的子项布局的ID.
	 * @param itemImageId
	 *            在子项布局中， {@link ImageView}的ID.
	 * @param itemTextId
	 *            在子项布局中， {@link TextView} ID.
	 */
	protected void addGridView(int viewPagerId, int layoutId, int gridViewId, int itemLayoutId, final int itemImageId,
			final int itemTextId) {

		// Each call looks up the pager and re-registers this activity as its page listener, so
		// adding several pages with the same pager id is harmless.
		viewPager = (ViewPager) findViewById(viewPagerId);
		viewPager.setOnPageChangeListener(this);

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(layoutId, null);
		GridView gridView = (GridView) view.findViewById(gridViewId);

		// This page's own item list and button map; the closures below capture them, so taps on
		// this page never see other pages' items.
		final List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		final Map<Integer, String> buttonMap = new HashMap<Integer, String>();

		// SimpleAdapter binds the "image" resource id and "text" of each item; items added by
		// drawable path have no "image" and get their picture in getView instead.
		gridView.setAdapter(new SimpleAdapter(this, items, itemLayoutId, new String[] { "image", "text" }, new int[] {
				itemImageId, itemTextId }) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Path-based items store a loaded Drawable under "drawable"; when present it is
				// set after normal binding, which requires the item layout's root to be a
				// RelativeLayout.
				Object drawable = items.get(position).get("drawable");
				if (drawable != null) {
					RelativeLayout item = (RelativeLayout) super.getView(position, convertView, parent);
					ImageView imageView = (ImageView) item.findViewById(itemImageId);
					imageView.setImageDrawable((Drawable) drawable);
					return item;
				} else
					return super.getView(position, convertView, parent);
			}
		});

		// 处理按钮的单击事件.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
				onButtonClicked(items, buttonMap, position);
			}
		});

		// 处理快捷键, 数字键1对应第一个按钮
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Key 1 maps to index 0, so with four items KEYCODE_3 gives index 2 and clicks the
				// third item. While shortcuts are enabled every key is consumed, even out-of-range
				// ones.
				if (isShortcutEnabled) {
					int index = keyCode - KeyEvent.KEYCODE_1;
					if (index >= 0 && index <= 9) {
						if (index < items.size())
							onButtonClicked(items, buttonMap, index);
					}
					return true;
				} else
					return false;
			}
		});

		viewPager.getCurrentItem();
		// The page, its items and its button map are stored at the same index in the adapter's
		// parallel lists.
		adapter.addView(view, items, buttonMap);
		viewPager.setAdapter(adapter);
		// Later addNormalItem, addMenuItem and addTransactionItem calls fill this newly added
		// page.
		currentItems = items;
		currentButtonMap = buttonMap;
	}

	/**
	 * 在{@link #onKeyUp(int, KeyEvent)}中处理快捷键
	 */
	protected void setUseShortcutInKeyUp() {
		this.isShortcutInKeyUp = true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Shortcuts run on key-up only after setUseShortcutInKeyUp; otherwise onKeyDown handles
		// them, so a key never fires twice.
		if (isShortcutInKeyUp && onShorut(keyCode, event))
			return true;
		else
			return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!isShortcutInKeyUp && onShorut(keyCode, event))
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * Uses the pager's current page, unlike the per-page key listener. With two items on the page,
	 * KEYCODE_3 gives index 2, which is not below 2, so false is returned and the key goes to the
	 * superclass.
	 */
	private boolean onShorut(int keyCode, KeyEvent event) {
		if (isShortcutEnabled) {
			int currentPageIndex = viewPager.getCurrentItem();
			int size = adapter.getPageSize(currentPageIndex);
			int index = keyCode - KeyEvent.KEYCODE_1;
			if (index >= 0 && index <= 9) {
				if (index < size) {
					onButtonClicked(adapter.getPageItems(currentPageIndex), adapter.getPageButtonMap(currentPageIndex),
							index);
					return true;
				} else
					return false;
			} else
				return false;
		} else
			return false;
	}

	/**
	 * 当单击一个没有绑定到交易的普通项时，将调用此方法.
	 * 
	 * @param itemText
	 *            单击的项的文本内容.
	 */
	protected abstract void onNormalItemClick(String itemText);

	/**
	 * 当单击绑定到交易的项时，将调用此方法. 如果此方法返回 <code>false</code> 则什么也不发生.
	 */
	protected abstract boolean onTransactionItemClick(String transactionCode);

	/**
	 * 触发交易完成.
	 * 
	 * @param result
	 *            交易结果.
	 */
	protected void onTransactionFinish(String result) {
		// result must be non-null, since equals is called on it.
		if (result.equals("timeout")) {
			// On timeout the pager goes back to the first page as its current item.
			viewPager.setCurrentItem(0);
		}
	}

	/**
	 * 当创建一个 {@link TransactionContext},将调用此方法. 可以在此方法中，为新创建的
	 * {@link TransactionContext}变量设置值
	 */
	protected void onTransactionContextCreate(int buttonId, String transactionCode,
			DefaultTransactionContext transactionContext) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 滚到到指定的页.
	 * 
	 * @param pageIndex
	 *            页的索引，0为第一页.
	 */
	public void scrollToPage(int pageIndex) {
		// Selects the page as the ViewPager's current item, so layout and shortcuts follow it.
		viewPager.setCurrentItem(pageIndex);
	}

	/**
	 * 获取值，是否处理交易超时信息.
	 */
	public boolean isThrowTransactionTimeout() {
		return isThrowTransactionTimeout;
	}

	/**
	 * 设置值，是否处理交易超时.
	 */
	public void setThrowTransactionTimeout(boolean isThrowTransactionTimeout) {
		this.isThrowTransactionTimeout = isThrowTransactionTimeout;
	}

	@Override
	protected boolean isUserInputEnabled(int index) {
		// Ignores the index and disables all input while a transaction runs.
		return !isTransactionStarted;
	}

	@Override
	protected void executeTransaction(String transactionCode) {
		// A second call during a running transaction returns at once, before any context is
		// created.
		if (isTransactionStarted)
			return;

		isTransactionStarted = true;

		FinanceApplication financeApplication = (FinanceApplication) getApplication();
		DefaultTransactionContext transactionContext = financeApplication.createTransactionContext(this, this);
		onTransactionContextCreate(lastButtonId, transactionCode, transactionContext);

		Transaction transaction = financeApplication.createTransaction(transactionCode);
		if (!onCheckTransactionBeforeExecute(transactionCode, transaction, transactionContext)) {
			// The flag is cleared so the menu accepts clicks again after a rejected check.
			isTransactionStarted = false;
			return;
		}

		// The device session is logged out before the transaction runs, regardless of the
		// autoDeviceLogout setting.
		DeviceService.logout();
		financeApplication.executeTransaction(this, transaction, transactionContext,
				new Transaction.OnTransactionFinishListener() {
					@Override
					public void onTransactionFinish(String transactionResult) {
						// The flag is cleared before the hooks run, so onTransactionFinish may
						// start a new transaction.
						isTransactionStarted = false;
						MenuActivity.this.onTransactionFinish(transactionResult);
						// finishOnMenuTimeout runs only when timeout handling is enabled and the
						// result is exactly "timeout".
						if (isThrowTransactionTimeout() && "timeout".equals(transactionResult))
							finishOnMenuTimeout();
					}
				});
	}

	/**
	 * 在调用 {@link #onTransactionItemClick(String)}以后,并在执行交易之前，将此方法回调返回真为成功、假为失败.
	 * 
	 * @param transactionCode
	 *            交易代码.
	 */
	protected boolean onCheckTransactionBeforeExecute(String transactionCode, Transaction transaction,
			DefaultTransactionContext transactionContext) {
		return true;
	}

	@Override
	public void onPageScrollStateChanged(int paramInt) {
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
	}

	@Override
	public void onPageSelected(int paramInt) {
	}

	/**
	 * 添加普通的项. 此项点击时不执行任何交易(will call
	 * {@link #onNormalItemClick(String)}).
	 * 
	 * @param itemText
	 *            项的文本.
	 * @param drawablePath
	 *            项的图片的Path.
	 */
	protected void addNormalItem(String itemText, String drawablePath) {
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("type", "normal");
		// Drawable.createFromPath may give null for an unreadable path; getView then falls back to
		// plain binding with no "image" key.
		item.put("drawable", Drawable.createFromPath(drawablePath));
		item.put("text", itemText);
		currentItems.add(item);
	}

	/**
	 * 添加普通的项. 此项点击时不执行任何交易(will call
	 * {@link #onNormalItemClick(String)}).
	 * 
	 * @param itemText
	 *            项的文本.
	 * @param drawableId
	 *            项的图片.
	 */
	protected void addNormalItem(String itemText, int drawableId) {
		addControlItem(itemText, drawableId, "normal");
	}

	/**
	 * 添加子菜单项，点击时将打开一个指定的子菜单.
	 * 
	 * @param itemText
	 *            项的文本.
	 * @param drawableId
	 *            项的图片的ID.
	 * @param menuClass
	 *            子菜单的类, 以打开.
	 */
	protected void addMenuItem(String itemText, int drawableId, Class<? extends BaseMenuActivity> menuClass) {
		Map<String, Object> item = addControlItem(itemText, drawableId, "menu");
		item.put("class", menuClass);
	}

	/**
	 * Shared by resource-id items; the returned map lets callers such as addMenuItem add extra
	 * keys like "class".
	 */
	private Map<String, Object> addControlItem(String itemText, int drawableId, String type) {
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("type", type);
		item.put("image", drawableId);
		item.put("text", itemText);
		currentItems.add(item);
		return item;
	}

	/**
	 * 添加一个绑定到交易的项.
	 * 
	 * @param transactionCode
	 *            交易代码.
	 * @param drawableId
	 *            项的图片的ID.
	 */
	protected void addTransactionItem(String transactionCode, int drawableId) {
		addTransactionItem(transactionCode, transactionCode, drawableId);
	}

	/**
	 * 添加一个绑定到交易的项.
	 * 
	 * @param transactionCode
	 *            交易代码.
	 * @param itemText
	 *            项文本.
	 * @param drawableId
	 *            项的图片的ID.
	 */
	protected void addTransactionItem(String transactionCode, String itemText, int drawableId) {
		// The key is the position the item is about to take: with two items present, code maps to
		// 2 and the item is appended at index 2.
		currentButtonMap.put(currentItems.size(), transactionCode);
		addNormalItem(itemText, drawableId);
	}

	/**
	 * 添加一个绑定到交易的项.
	 * 
	 * @param transactionCode
	 *            交易代码.
	 * @param itemText
	 *            项文本.
	 * @param drawablePath
	 *            项的图片的Path.
	 */
	protected void addTransactionItem(String transactionCode, String itemText, String drawablePath) {
		currentButtonMap.put(currentItems.size(), transactionCode);
		addNormalItem(itemText, drawablePath);
	}

	/**
	 * 添加一个绑定到交易的项.
	 * 
	 * @param transactionCode
	 *            交易代码.
	 * @param drawablePath
	 *            项的图片的Path.
	 */
	protected void addTransactionItem(String transactionCode, String drawablePath) {
		addTransactionItem(transactionCode, transactionCode, drawablePath);
	}

	/**
	 * 绑定交易到按钮.
	 * 
	 * @param buttonId
	 *            按钮的Id.
	 * @param transactionCode
	 *            交易代码.
	 */
	protected void bindTransaction(final int buttonId, String transactionCode) {
		if (currentButtonMap == null)
			currentButtonMap = new HashMap<Integer, String>();
		// The map is captured at bind time, so the button keeps its code even if a later
		// addGridView replaces currentButtonMap.
		final Map<Integer, String> buttonMap = currentButtonMap;
		buttonMap.put(buttonId, transactionCode);
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// buttonId is passed as the index; it always hits the map entry put above, so the
				// item list is never indexed with it.
				onButtonClicked(currentItems, buttonMap, buttonId);
			}
		});
	}

	/**
	 * 当按钮被单击时，将一般会调用此方法. 此方法将调用
	 * {@link #onTransactionItemClick(String)}以检查一个交易，或调用
	 * {@link #onNormalItemClick(String)}以提供额外的处理.
	 */
	protected void onButtonClicked(List<HashMap<String, Object>> buttons, Map<Integer, String> buttonMap, int buttonIndex) {
		if (isTransactionStarted)
			return;

		// A transaction code takes priority over the item's "type", so transaction items added as
		// "normal" start a transaction instead of calling onNormalItemClick.
		String transactionCode = buttonMap.get(buttonIndex);
		if (transactionCode != null) {
			if (!onTransactionItemClick(transactionCode))
				return;

			// Set only around executeTransaction so that onTransactionContextCreate sees which
			// button started it.
			lastButtonId = buttonIndex;
			executeTransaction(transactionCode);
			lastButtonId = -1;
		} else {
			// Items without a "type" key reach the toast branch; every item added through this
			// class's add methods has a type.
			Object typeObj = buttons.get(buttonIndex).get("type");
			if (typeObj != null) {
				String type = (String) typeObj;
				if ("normal".equals(type))
					onNormalItemClick(buttons.get(buttonIndex).get("text").toString());
				else if ("menu".equals(type))
					openSubMenu((Class<BaseMenuActivity>) buttons.get(buttonIndex).get("class"));
			} else
				Toast.makeText(this, "暂不支持此交易!" + "按钮[" + buttonIndex + "]" + buttons.get(buttonIndex).get("text").toString(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 启用快捷键.
	 */
	protected void enableShortcut() {
		isShortcutEnabled = true;
	}

	/**
	 * 禁用快捷键.
	 */
	protected void disableShortcut() {
		isShortcutEnabled = false;
	}

	public boolean isAutoDeviceLogout() {
		return autoDeviceLogout;
	}

	public void setAutoDeviceLogout(boolean autoDeviceLogout) {
		this.autoDeviceLogout = autoDeviceLogout;
	}

	class MenuPagerAdapter extends PagerAdapter {
		/**
		 * The three lists are parallel and indexed by page number; addView keeps them the same
		 * length.
		 */
		private ArrayList<View> pageViews = new ArrayList<View>();
		private ArrayList<List<HashMap<String, Object>>> itemsList = new ArrayList<List<HashMap<String, Object>>>();
		private ArrayList<Map<Integer, String>> buttonMapList = new ArrayList<Map<Integer, String>>();

		@Override
		public int getCount() {
			return pageViews.size();
		}

		public void addView(View view, List<HashMap<String, Object>> items, Map<Integer, String> buttonMap) {
			pageViews.add(view);
			itemsList.add(items);
			buttonMapList.add(buttonMap);
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		/**
		 * Page views are created once in addGridView and only attached or detached here, so each
		 * page keeps its state across swipes.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		public List<HashMap<String, Object>> getPageItems(int index) {
			return itemsList.get(index);
		}

		public Map<Integer, String> getPageButtonMap(int index) {
			return buttonMapList.get(index);
		}

		public int getPageSize(int index) {
			return itemsList.get(index).size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so identity comparison
			// matches a page to its view.
			return view == object;
		}
	}
}
