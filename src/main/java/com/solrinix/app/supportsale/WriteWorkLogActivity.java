/*
 * Work-log menu screen: after the base layout is set and the annotated views are injected, the
 * day, week and month rows open their log activities. The look row opens LookWorkLogActivity with
 * no transition and finishes this menu. Every click first passes the ZCUtils.isFastClick check.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 写工作日志类
 * 
 */
public class WriteWorkLogActivity extends BaseActivity {
	@ViewInject(R.id.ll_dayLog)
	private LinearLayout llDayWork;
	@ViewInject(R.id.ll_weekLog)
	private LinearLayout llWeekWork;
	@ViewInject(R.id.ll_monthLog)
	private LinearLayout llMonthWork;
	@ViewInject(R.id.ll_write)
	private LinearLayout llWrite;
	@ViewInject(R.id.ll_look)
	private LinearLayout llLook;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must exist before ViewUtils.inject, because injection looks up the
		// annotated views by id in it.
		initContentView(R.layout.activity_writework);
		ViewUtils.inject(this);
		initData();
		setListener();
	}

	private void setListener() {
		// This activity handles clicks for all five rows, and each click goes into onClick.
		llDayWork.setOnClickListener(this);
		llWeekWork.setOnClickListener(this);
		llMonthWork.setOnClickListener(this);
		llWrite.setOnClickListener(this);
		llLook.setOnClickListener(this);
	}

	private void initData() {
		// mTextViewTitle and mRadioGroup belong to the base layout; the radio group is hidden on
		// this screen.
		mTextViewTitle.setText("写日志");
		mRadioGroup.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Any click that isFastClick reports as too soon is dropped before dispatch, the back
		// button included.
		if (ZCUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.ib_baseactivity_back:
			finish();
			break;
		case R.id.ll_dayLog:
			startActivity(new Intent(this, DayWorkLogActivity.class));
			break;
		case R.id.ll_weekLog:
			startActivity(new Intent(this, WeekWorkLogActivity.class));
			break;
		case R.id.ll_monthLog:
			startActivity(new Intent(this, MonthWorkLogActivity.class));
		
			break;
		case R.id.ll_look:
			startActivity(new Intent(this, LookWorkLogActivity.class));
			// Passing zero for both animations suppresses the transition, and finish removes this
			// menu so that going back from the look screen does not return here.
			overridePendingTransition(0, 0);
			finish();
			
			break;
		default:
			break;
		}
	}
}
