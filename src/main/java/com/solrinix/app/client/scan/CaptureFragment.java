/*
 * Runs the back camera through the fragment lifecycle and a SurfaceView. onResume opens the camera
 * and onPause releases it. The preview starts once both the camera and the surface exist, so
 * whichever of onResume or surfaceCreated comes second starts it. Frames come one at a time
 * through one-shot preview callbacks; each is decoded on a new thread with the shared reader, and
 * the outcome is posted to the main thread, which either asks for another frame or reports the
 * text. The decoding flag and a check of camera identity keep results from a released camera from
 * being used.
 */
package com.solrinix.app.client.scan;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Scans bar codes and QR codes with the back camera: shows its preview (under the layout given as
 * "layout_id" in the arguments, e.g. a frame), decodes frames with ZXing until one holds a code
 * and reports it once. Pausing and resuming starts a new scan.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Brings decode outcomes back to the main thread, where the camera and the callback are used.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * Lets onResume know whether it can start the preview now or must leave that to
     * surfaceCreated.
     */
    private boolean surfaceReady;
    /**
     * True from the moment a decode thread is started until its outcome is handled; frames that
     * arrive in between are dropped.
     */
    private volatile boolean decoding;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        surfaceView = new SurfaceView(inflater.getContext());
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Missing arguments or a layout_id of 0 put nothing over the preview; a layout that is
        // given is added after the SurfaceView, so it draws on top of it.
        int layoutId = getArguments() == null ? 0 : getArguments().getInt("layout_id", 0);
        if (layoutId != 0) {
            inflater.inflate(layoutId, root, true);
        }
        surfaceView.getHolder().addCallback(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Camera.open with no id opens the first back-facing camera and returns null when
            // there is none; a RuntimeException (camera busy or not allowed) is treated the same
            // way.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeFailed();
            }
            return;
        }
        // If the surface does not exist yet, surfaceCreated starts the preview later.
        if (surfaceReady) {
            startPreview(surfaceView.getHolder());
        }
    }

    @Override
    public void onPause() {
        // The callback is cleared before release so no frame reaches a released camera; setting
        // camera to null makes any pending decode outcome fail its camera check.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            // Rotates only the on-screen preview; the bytes passed to onPreviewFrame keep the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            // Asks for a single frame; the next one is requested only after this one fails to
            // decode.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // A preview that cannot start is reported the same way as a missing camera.
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeFailed();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera cam) {
        if (decoding || cam == null) {
            return;
        }
        // The preview size is read here on the main thread, while the camera is known to be open.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decoding = true;
        new Thread() {
            @Override
            public void run() {
                String text = null;
                try {
                    // The whole frame is the scan area; the source reads the first width*height
                    // bytes as brightness, which is the Y plane of the default NV21 preview
                    // format.
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                            0, 0, size.width, size.height, false);
                    // When no code is found, decode throws a ReaderException and text stays null.
                    Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
                    text = result.getText();
                } catch (ReaderException ignored) {
                } finally {
                    // Clears the shared reader's state so the next frame starts fresh.
                    reader.reset();
                }
                final String found = text;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the camera check, so frames from a newly opened camera
                        // are not blocked by an outcome that came too late.
                        decoding = false;
                        // After onPause, or after a new camera is opened, camera no longer equals
                        // cam and the outcome is dropped.
                        if (camera != cam) {
                            return;
                        }
                        if (found == null) {
                            // No code in this frame, so ask the same camera for one more.
                            cam.setOneShotPreviewCallback(CaptureFragment.this);
                        } else if (analyzeCallback != null) {
                            // No further frame is requested after a success, so the text is
                            // reported once per scan; the bitmap argument is null here.
                            analyzeCallback.onAnalyzeSuccess(null, found);
                        }
                    }
                });
            }
        }.start();
    }
}
