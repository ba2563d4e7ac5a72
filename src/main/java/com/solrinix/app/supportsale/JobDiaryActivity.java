/*
 * Hosts a two-tab screen: one tab shows a JobDiaryFragment, the other a JobDiaryHistoryFragment.
 * Both fragments live in the same container, and tabs switch by hiding and showing them rather
 * than replacing them, so each keeps its views. The fragments report back through callbacks
 * registered in setListener: the diary fragment says whether its action is available, and a tapped
 * history item passes an id to the diary fragment and switches to its tab. The top-right button
 * calls saveInfo or updateInfo depending on its label.
 */
package com.solrinix.app.supportsale;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.BarUtils;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

/**
 * 工作日记
 *
 */
public class JobDiaryActivity extends BaseSingleActivity {

    private ImageButton mIbBack;
    /**
     * 工作日记
     */
    private LinearLayout mLlDiary;
    /**
     * 历史日记
     */
    private LinearLayout mLlHistory;
    /**
     * 工作日记
     */
    private TextView mTvDiary;
    /**
     * 历史日记
     */
    private TextView mTvHistory;

    /**
     * Top-right action; its label decides whether a tap calls saveInfo or updateInfo on the diary
     * fragment.
     */
    private TextView mTvSave;

    private FragmentManager mFragmentManager;

    /**
     * Kept as fields so tab switches reuse the same instances; initData fills them from the
     * manager when it already holds them.
     */
    private JobDiaryFragment mJobDiaryFragment;
    private JobDiaryHistoryFragment mJobDiaryHistoryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_diary);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        //透明状态栏
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);

        // initData must run before setListener, which registers callbacks on the two fragment
        // instances that initData creates or recovers.
        initView();
        initData();
        setListener();
    }

    private void initView() {
        mIbBack = findViewById(R.id.ibBack);
        mLlDiary = findViewById(R.id.llDiary);
        mLlHistory = findViewById(R.id.llHistory);
        mTvDiary = findViewById(R.id.tvDiary);
        mTvHistory = findViewById(R.id.tvHistory);
        mTvSave = findViewById(R.id.tvSave);

    }

    private void initData() {
        mFragmentManager = getSupportFragmentManager();
        // After the activity is recreated the FragmentManager may already hold restored fragments;
        // reusing them keeps a second copy of each out of the container. New instances are made
        // only for the types not found.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof JobDiaryFragment) {
                mJobDiaryFragment = (JobDiaryFragment) fragment;
            } else if (fragment instanceof JobDiaryHistoryFragment) {
                mJobDiaryHistoryFragment = (JobDiaryHistoryFragment) fragment;
            }
        }
        if (mJobDiaryFragment == null) {
            mJobDiaryFragment = new JobDiaryFragment();
        }
        if (mJobDiaryHistoryFragment == null) {
            mJobDiaryHistoryFragment = new JobDiaryHistoryFragment();
        }
        showOrHintFragment(1);
    }

    private void setListener() {
        mIbBack.setOnClickListener(mOnClickListenernew);
        mLlDiary.setOnClickListener(mOnClickListenernew);
        mLlHistory.setOnClickListener(mOnClickListenernew);
        mTvSave.setOnClickListener(mOnClickListenernew);
        // true shows the button labelled 修改, which routes taps to updateInfo; false hides it.
        mJobDiaryFragment.setAbleCallBack(new JobDiaryFragment.AbleCallBack() {
            @Override
            public void ableCallBack(boolean able) {
                if (able) {
                    mTvSave.setText("修改");
                    mTvSave.setVisibility(View.VISIBLE);
                } else {
                    mTvSave.setVisibility(View.GONE);
                }
            }
        });

        // Styles the tabs exactly as a tap on the diary tab does, then shows the diary fragment
        // with the history item's id.
        mJobDiaryHistoryFragment.setOnItemClickCallBack(new JobDiaryHistoryFragment.OnItemClickCallBack() {
            @Override
            public void onItemClick(String id) {
                if (mJobDiaryFragment != null) {
                    mTvSave.setVisibility(View.VISIBLE);
                    mTvDiary.setTextColor(getResources().getColor(R.color.cc));
                    mTvHistory.setTextColor(getResources().getColor(R.color.black));
                    mLlDiary.setBackgroundResource(R.color.cc);
                    mLlHistory.setBackgroundResource(com.just.agentweb.R.color.white);
                    mJobDiaryFragment.setId(id);
                    showOrHintFragment(1);
                }
            }
        });
    }

    /**
     * 监听
     */
    private View.OnClickListener mOnClickListenernew = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.ibBack) {
                finish();
            } else if (id == R.id.llDiary) {
                // The diary tab is marked with color cc and the history tab reset to black text on
                // white; the action button is shown only on the diary tab.
                mTvSave.setVisibility(View.VISIBLE);
                mTvDiary.setTextColor(getResources().getColor(R.color.cc));
                mTvHistory.setTextColor(getResources().getColor(R.color.black));
                mLlDiary.setBackgroundResource(R.color.cc);
                mLlHistory.setBackgroundResource(com.just.agentweb.R.color.white);
                showOrHintFragment(1);
            } else if (id == R.id.llHistory) {
                mTvSave.setVisibility(View.GONE);
                mTvDiary.setTextColor(getResources().getColor(R.color.black));
                mTvHistory.setTextColor(getResources().getColor(R.color.cc));
                mLlDiary.setBackgroundResource(com.just.agentweb.R.color.white);
                mLlHistory.setBackgroundResource(R.color.cc);
                showOrHintFragment(2);
            } else if (id == R.id.tvSave) {
                // Compares against the visible label: 保存 saves, and any other text, such as 修改 set
                // by the fragment callback, updates.
                if ("保存".equals(mTvSave.getText().toString())) {
                    mJobDiaryFragment.saveInfo();
                } else {
                    mJobDiaryFragment.updateInfo();
                }
            }
        }
    };

    /**
     * 复位所有fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mJobDiaryFragment != null) {
            transaction.hide(mJobDiaryFragment);
        }
        if (mJobDiaryHistoryFragment != null) {
            transaction.hide(mJobDiaryHistoryFragment);
        }
    }

    /**
     * 选择展示的 fragment
     */
    private void showOrHintFragment(int checkId) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // 判断fragment是否存在,如果存在就使用,不存在就创建.
        if (!mJobDiaryFragment.isAdded()) {
            transaction.add(R.id.center_layout, mJobDiaryFragment);
        }
        if (!mJobDiaryHistoryFragment.isAdded()) {
            transaction.add(R.id.center_layout, mJobDiaryHistoryFragment);
        }
        // 复位所有fragment
        hideFragments(transaction);
        switch (checkId) {
            case 1:
                transaction.show(mJobDiaryFragment);
                break;
            case 2:
                transaction.show(mJobDiaryHistoryFragment);
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, though such a change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
