/*
 * Polls a contact or contactless card reader on a background thread until the card is gone, the
 * wait is aborted or a timeout passes, and reports through overridable callbacks. Each wait method
 * first calls abort() to stop any earlier poller, then checks the reader once on the caller's
 * thread and passes the result to onFirstCheck; if no card is present it returns without starting
 * a thread. The poller sleeps interval ms between checks and calls onQueryInterval on each round.
 * The volatile isAbort flag is shared between abort() and the poller thread.
 */
package com.landicorp.android.finance.transaction.util;

import com.landicorp.android.eptapi.device.InsertCardReader;
import com.landicorp.android.eptapi.device.RFCardReader;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.Log;

public abstract class CardOutWaiter {

	/**
	 * Volatile so the poller thread sees the value set by abort() on another thread.
	 */
	private volatile boolean isAbort;
	/**
	 * Set by the wait methods and cleared by the poller itself when it exits.
	 */
	private Thread waitThread;
	/**
	 * Milliseconds to sleep between polls; it is read on every loop pass, so a change also affects
	 * a poll already running.
	 */
	private int interval = 50;
	/**
	 * Incremented only by the contactless loop and never reset here, so it accumulates across
	 * waits.
	 */
	private int queryTimes = 0;
	
	public void setQueryInterval(int mis) {
		this.interval = mis;
	}
	
	/*
	 * 返回卡片检测次数
	 */
	public int getQueryTimes() {
		return this.queryTimes;
	}
	
	/**
	 * A timeout of zero or less waits with no time limit; with 3000, the loop stops once the
	 * current time exceeds start plus 3000 ms.
	 */
	public synchronized void waitInsertCardOut(final int timeout) {
		abort();
		try {
			boolean ret = InsertCardReader.getInstance().isCardExists();
			if (ret) {
				onFirstCheck(true);
			}
			else {
				onFirstCheck(false);
				return;
			}
		} catch (RequestException e) {
			e.printStackTrace();
			onFirstCheck(false);
			return;
		}
		
		waitThread = new Thread() {
			@Override
			public void run() {
				try {
					long info = System.currentTimeMillis();
					while (true) {
						boolean ret = InsertCardReader.getInstance()
								.isCardExists();
						// Abort, the subclass hook and timeout end the loop silently; onCardOut
						// runs only when the reader reports no card.
						if ((!ret) || isAbort || isAbort() || (timeout > 0 && ((timeout + info) < System.currentTimeMillis()))) {
							if (!ret) {
								Log.d("CardOutWaiter", "-------------------------------onCardOut------------------------------");
								onCardOut();
							}
							isAbort = false;
							break;
						}
						
						onQueryInterval();
						
						try {
							sleep(interval);
						} catch (InterruptedException e) {
						}
					}
				} catch (RequestException e) {
					e.printStackTrace();
					onCardOut();
				}
				// Cleared so a later abort() finds nothing to stop.
				waitThread = null;
			}
		};

		waitThread.start();
	}

	public synchronized void waitRFCardOut(final int timeout) {
		abort();
		try {
			boolean ret = RFCardReader.getInstance().exists();
			if (ret) {
				onFirstCheck(true);
			}
			else {
				onFirstCheck(false);
				return;
			}
			
		} catch (RequestException e) {
			e.printStackTrace();
			onFirstCheck(false);
			return;
		}

		waitThread = new Thread() {
			@Override
			public void run() {
				try {
					long info = System.currentTimeMillis();
					boolean ret;
					while (true) {
						ret = RFCardReader.getInstance().exists();
						
						// Unlike the contact loop, removal is checked before abort and timeout, so
						// queryTimes counts only polls that still found the card.
						if (!ret) break;

						queryTimes++;
						
						if (isAbort || isAbort() || (timeout > 0 && ((timeout + info) < System.currentTimeMillis()))) {
							break;
						}
						
						onQueryInterval();
						
						try {
							sleep(interval);
						} catch (InterruptedException e) {
						}
					}
					
					if (!ret) {
						Log.d("CardOutWaiter", "-------------------------------onCardOut------------------------------");
						onCardOut();
					}
					
					isAbort = false;
				} catch (RequestException e) {
					e.printStackTrace();
					onCardOut();
				}
				waitThread = null;
			}
		};

		waitThread.start();
	}

	/**
	 * Blocks the caller, rechecking every 50 ms until the poller dies, so no earlier poller is
	 * still running when a wait method starts a new one.
	 */
	public synchronized void abort() {
		Thread thread = waitThread;
		if (thread != null && thread.isAlive()) {
			isAbort = true;
			while (thread.isAlive()) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
			}

			// Resets the flag even when the poller left through the exception path, which does not
			// clear it.
			isAbort = false;
		}
	}

	/**
	 * Checked on every poll alongside the internal flag; returning true ends the wait without
	 * onCardOut.
	 */
	protected boolean isAbort() {
		return false;
	}

	protected void onQueryInterval() {

	}

	protected void onFirstCheck(boolean hasCard) {

	}
	
	protected abstract void onCardOut();
}
