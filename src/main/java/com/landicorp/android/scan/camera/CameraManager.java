package com.landicorp.android.scan.camera;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

/**
 * The scanner's camera. Stand-in for the camera device: it opens and takes frame requests, but no
 * preview frame ever arrives, so nothing is decoded. Where the terminal's decoder library is
 * missing (a device that is no scanning terminal), the camera does not open.
 */
public class CameraManager {
	/** The decoder library that the scanning terminal carries (loaded by nativeMethod). */
	private static final String DECODER_LIBRARY = "/usr/lib/libjni_decode.so";

	/**
	 * Shared instance: init creates it only once, and after exit get returns null until init runs
	 * again.
	 */
	private static CameraManager cameraManager;
	/**
	 * Set by openCamera, cleared by closeDriver and read by openDriver, always under the class
	 * lock.
	 */
	private static boolean opened;
	private Handler previewHandler;
	private int previewMessage;

	private CameraManager(Context context) {
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** 0 when the (front or back) camera is open. */
	public static synchronized int openCamera(boolean front) throws IOException {
		// Only the presence of the library file is checked, and front does not change the result.
		if (!new File(DECODER_LIBRARY).exists()) {
			throw new IOException("no scanner camera: " + DECODER_LIBRARY + " is missing");
		}
		opened = true;
		return 0;
	}

	public static synchronized void closeDriver() {
		opened = false;
		if (cameraManager != null) {
			// Dropping the handler means a closed camera holds no reference to the decode thread's
			// handler.
			cameraManager.previewHandler = null;
		}
	}

	public static void exit() {
		cameraManager = null;
	}

	/** Starts the preview on the holder (null: no preview shown). */
	public void openDriver(SurfaceHolder holder) throws IOException {
		synchronized (CameraManager.class) {
			if (!opened) {
				throw new IOException("camera not opened");
			}
		}
	}

	/** The next preview frame goes to handler as message what (arg1 width, arg2 height, obj data). */
	public void requestPreviewFrame(Handler handler, int what) {
		previewHandler = handler;
		previewMessage = what;
	}

	/** The part of the preview frame that is decoded. */
	public Rect getFramingRectInPreview() {
		// This is a fixed 640 x 480 rectangle at the origin, whatever the preview size is.
		return new Rect(0, 0, 640, 480);
	}
}
