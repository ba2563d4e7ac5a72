package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.solrinix.app.photo.utils.PhotoActivity;

@SuppressLint("ValidFragment")
public class GoodsParamsFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public String getFragmentName() {
        return "GoodsParamsFragment";
    }

    /*
     * Bridge exposed to the web page; opens a tapped image in the photo viewer.
     */
    public class JavascriptInterface {

        /**
         * Only methods with this annotation can be called from page script, so removing it
         * silently cuts the bridge.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String url) {
            Log.e("hel", "openImage: " + url);
            // An empty or null url opens nothing, so a tap on an image without a source is
            // ignored.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(mActivity, PhotoActivity.class);
                // The viewer reads TAG 4 together with IMAGEPATH to show this url.
                intent.putExtra("TAG", 4);
                intent.putExtra("IMAGEPATH", url);
                startActivity(intent);
            }
        }
    }
}
