/*
 * Owns the camera session for one visit to the scan screen. onResume opens the driver and builds a
 * CaptureActivityHandler, and onPause tears that handler down. The static callback hears the
 * outcome before the screen finishes. It must be set through setResultCallback before the screen
 * starts, since the screen only reads it.
 */
package com.landicorp.android.scan.scanDecoder;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.landicorp.android.scan.camera.CameraManager;
import com.landicorp.android.scan.decode.CaptureActivityHandler;
import com.landicorp.android.scan.decode.Result;
import com.landicorp.android.scanview.ScanLayout;

import java.io.IOException;

/**
 * The scan screen started by ScanDecoder.startScanDecode. It decodes preview frames until a code is
 * read (onResult), the user goes back (onCancel) or PAR_SCAN_TIMEOUT seconds pass (onTimeout).
 */
public class CaptureActivity extends Activity {
	/**
	 * Static, so it outlives each screen and is shared by every instance until replaced.
	 */
	private static ScanDecoder.ResultCallback resultCallback;
	private CaptureActivityHandler handler;
	private final Handler timeoutHandler = new Handler();
	/**
	 * Runs on the thread that created the activity; onDestroy removes it, so a closed screen never
	 * gets a late timeout.
	 */
	private final Runnable timeout = new Runnable() {
		@Override
		public void run() {
			if (resultCallback != null) {
				resultCallback.onTimeout();
			}
			finish();
		}
	};

	public static void setResultCallback(ScanDecoder.ResultCallback callback) {
		resultCallback = callback;
	}

	/** 0 when the camera is open, 1 otherwise. */
	public static int openCamera(boolean front) {
		try {
			// Returns CameraManager's own code; an IOException is logged and turned into 1.
			return CameraManager.openCamera(front);
		} catch (IOException e) {
			e.printStackTrace();
			return 1;
		}
	}

	public static void closeCamera() {
		CameraManager.closeDriver();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Marks the shared settings as screen mode rather than scan-module mode.
		PreferencesManager.setScanModuleMode(false);
		setContentView(new ScanLayout(this));
		CameraManager.init(this);
		int seconds = getIntent().getIntExtra(ScanDecoder.PAR_SCAN_TIMEOUT, 0);
		if (seconds > 0) {
			// Long arithmetic: 30 seconds becomes 30000 ms. A value of 0, a negative value or a
			// missing extra sets no timeout.
			timeoutHandler.postDelayed(timeout, seconds * 1000L);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// If opening fails, handler stays null and no frames are decoded, but the timeout and
			// back still end the screen.
			CameraManager.get().openDriver(null);
			handler = new CaptureActivityHandler(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		if (handler != null) {
			// Decoding stops on each pause, and onResume builds a fresh handler, so the loop
			// restarts on return.
			handler.quitSynchronously();
			handler = null;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		timeoutHandler.removeCallbacks(timeout);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (resultCallback != null) {
			resultCallback.onCancel();
		}
		super.onBackPressed();
	}

	public Handler getHandler() {
		return handler;
	}

	/** A code was read: report it and close the screen. */
	public void onDecoded(Result result) {
		if (resultCallback != null) {
			resultCallback.onResult(result.getmBarcodeText());
		}
		// RESULT_OK is set only here; timeout and back leave the default result.
		setResult(RESULT_OK);
		finish();
	}
}
