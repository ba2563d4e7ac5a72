/*
 * Hosts CaptureFragment in a FrameLayout built in code and turns the fragment's callback into an
 * activity result. On success it finishes with type 1 and the code's text; on failure it finishes
 * with type 2 and an empty string. Both outcomes use RESULT_OK, so callers tell them apart by
 * result_type.
 */
package com.solrinix.app.client.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/**
 * Full-screen code scanner. It returns result_type 1 with the code's text in result_string, or
 * result_type 2 when the camera could not scan.
 */
public class CaptureActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A view built in code has no id, and the fragment transaction needs one to place the
        // fragment in this container.
        container.setId(View.generateViewId());
        setContentView(container);
        CaptureFragment captureFragment = new CaptureFragment();
        // The callback is set before the commit, so it is already in place when the fragment's
        // onResume reports a camera failure.
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                finishWith(1, result);
            }

            @Override
            public void onAnalyzeFailed() {
                finishWith(2, "");
            }
        });
        getSupportFragmentManager().beginTransaction().replace(container.getId(), captureFragment).commit();
    }

    /**
     * Any result set here uses RESULT_OK; leaving with the back key instead gives the default
     * RESULT_CANCELED with no bundle.
     */
    private void finishWith(int type, String text) {
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", type);
        bundle.putString("result_string", text);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
