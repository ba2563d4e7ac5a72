/*
 * Hosts the diary history fragment under the common title bar, with the base radio group hidden;
 * the back button closes the screen.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;

import com.solrinix.app.BaseActivity;
import com.solrinix.zhichengsoft.R;

/** 查看日志：列出已写的日报、周报、月报。 */
public class LookWorkLogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_look_work_log);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("查看日志");
        // commitAllowingStateLoss lets the add go through even after the activity state was saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_look_work_log, new JobDiaryHistoryFragment()).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
