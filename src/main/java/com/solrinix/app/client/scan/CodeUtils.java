package com.solrinix.app.client.scan;

import android.graphics.Bitmap;

/** What the code scanner reports. */
public class CodeUtils {

    /**
     * CaptureFragment calls these on the main thread, success at most once per scan.
     */
    public interface AnalyzeCallback {
        /** bitmap: the camera frame as a picture (may be null); result: the code's text. */
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        /** The camera could not be used. */
        void onAnalyzeFailed();
    }
}
