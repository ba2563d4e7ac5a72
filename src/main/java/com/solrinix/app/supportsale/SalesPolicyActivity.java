/*
 * Lists the sales policies passed in through the launching Intent's "list" parcelable extra, using
 * SalesPolicyAdapter. A back button closes the screen.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.SalesPolicyAdapter;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SalesPolicyActivity extends BaseActivity {
	private SalesPolicyAdapter mAdapter;
	private ListView mLvSalesPolicy;	
	private ImageButton mIbBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_policy);
		// Views are looked up first because initDate attaches the adapter to the list view and
		// setListener registers the back button.
		initView();
		initDate();
		setListener();
	}

	private void initView() {
		mIbBack = (ImageButton) findViewById(R.id.ibBack);
		mLvSalesPolicy = (ListView) findViewById(R.id.lvSalesPolicy);
	}


	private void initDate() {
		List list = getIntent().getParcelableArrayListExtra("list" );
		mAdapter = new SalesPolicyAdapter(this );
		// The adapter is attached before the data check, so a missing list leaves an empty list
		// view rather than none.
		mLvSalesPolicy.setAdapter(mAdapter );
		// A null or empty extra only triggers the short toast and leaves the adapter without data.
		if (list == null || list.size() == 0 ){
			ToastUtil.showShortToast("无促销政策数据" );
		} else {
			mAdapter.setDataList(list);
		}
	}

	private void setListener() {
		mIbBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ibBack:
				finish();
				break;
			default:
				break;
		}
	}
}
