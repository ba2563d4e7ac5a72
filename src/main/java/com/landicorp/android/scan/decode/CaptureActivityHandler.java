/*
 * Keeps two threads in step: start() launches the ScanDecode thread with its own Looper, waits
 * until its DecodeHandler exists, then asks the camera for the first frame addressed to it.
 * Answers posted back to this handler decide whether another frame is requested. The constructor
 * that is used decides whether results go to a scan module or a scan screen. quitSynchronously()
 * must be called to stop the decode thread and drop queued answers.
 */
package com.landicorp.android.scan.decode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.landicorp.android.scan.camera.CameraManager;
import com.landicorp.android.scan.scanDecoder.CaptureActivity;
import com.landicorp.android.scan.scanDecoder.ScanModule;

import java.util.concurrent.CountDownLatch;

/**
 * Runs the decode loop on the caller's thread: preview frames go to a DecodeHandler on its own
 * thread, and its answers come back here (103 decoded, 104 not decoded, 101 restart preview).
 * A decoded result ends the loop and goes to the scan module or the scan screen.
 */
public class CaptureActivityHandler extends Handler {
	/**
	 * Codes 101, 103 and 104 come back to this handler from the decode thread; 105 and 106 are
	 * only sent toward decodeHandler.
	 */
	private static final int MSG_RESTART_PREVIEW = 101;
	private static final int MSG_DECODE_SUCCEEDED = 103;
	private static final int MSG_DECODE_FAILED = 104;
	private static final int MSG_DECODE = 105;
	private static final int MSG_QUIT = 106;

	private ScanModule scanModule;
	private CaptureActivity activity;
	private Thread decodeThread;
	/**
	 * Written on the decode thread and read here; the latch in start() makes that write visible
	 * before requestFrame reads it.
	 */
	private Handler decodeHandler;

	public CaptureActivityHandler(ScanModule scanModule) {
		this.scanModule = scanModule;
		start();
	}

	public CaptureActivityHandler(CaptureActivity activity) {
		this.activity = activity;
		start();
	}

	private void start() {
		final CountDownLatch ready = new CountDownLatch(1);
		decodeThread = new Thread("ScanDecode") {
			@Override
			public void run() {
				Looper.prepare();
				// Only one constructor path sets either owner, and scanModule is checked first.
				decodeHandler = scanModule != null ? new DecodeHandler(scanModule) : new DecodeHandler(activity);
				ready.countDown();
				Looper.loop();
			}
		};
		decodeThread.start();
		try {
			// Without this wait requestFrame could still find decodeHandler null and skip the
			// first frame, so the loop would never begin. On interrupt the wait ends early, the
			// flag is restored, and requestFrame may then do nothing.
			ready.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		requestFrame();
	}

	private void requestFrame() {
		CameraManager cameraManager = CameraManager.get();
		// Nothing is requested when the camera or the decode handler is missing, as after
		// quitSynchronously.
		if (cameraManager != null && decodeHandler != null) {
			cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
		}
	}

	@Override
	public void handleMessage(Message message) {
		// getData() yields an empty Bundle when the decoder attached none, so all three counts
		// read as 0.
		Bundle counts = message.getData();
		int success = counts.getInt(Result.KEY_SUCCESS_COUNTS);
		int fail = counts.getInt(Result.KEY_FAIL_COUNTS);
		int preview = counts.getInt(Result.KEY_PREVIEW_COUNTS);
		switch (message.what) {
			case MSG_RESTART_PREVIEW:
				requestFrame();
				break;
			// No new frame is requested here, so a successful decode ends the loop.
			case MSG_DECODE_SUCCEEDED:
				if (scanModule != null) {
					scanModule.decodeSuccessful_Callback((Result) message.obj, preview, success, fail, 0, preview);
				} else {
					activity.onDecoded((Result) message.obj);
				}
				break;
			case MSG_DECODE_FAILED:
				if (scanModule != null) {
					// Only the scan module is told of failures; obj is passed on only when it is a
					// Bitmap, otherwise null.
					scanModule.displayDecodeResult(true, message.obj instanceof Bitmap ? (Bitmap) message.obj : null,
							success, fail, preview, 0, preview);
				}
				// Both kinds of owner get another frame after a failure.
				requestFrame();
				break;
		}
	}

	/** Stops the decode thread and waits for it; pending answers are dropped. */
	public void quitSynchronously() {
		if (decodeHandler != null) {
			Message.obtain(decodeHandler, MSG_QUIT).sendToTarget();
			try {
				// The join waits at most 500 ms, so the thread may outlive this call; nulling
				// decodeHandler still stops requestFrame from reaching it.
				decodeThread.join(500);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			decodeHandler = null;
		}
		// Drops answers already queued here so none is delivered after the owner stops; a second
		// call only repeats these removals.
		removeMessages(MSG_DECODE_SUCCEEDED);
		removeMessages(MSG_DECODE_FAILED);
		removeMessages(MSG_RESTART_PREVIEW);
	}
}
