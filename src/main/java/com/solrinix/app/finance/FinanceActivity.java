/*
 * Shows the finance menu as a list and opens a detail screen for the tapped entry. Entries come
 * from MenuUtil.getMenuList(2) and go to a MenuAdapter. A tap is resolved by the entry's menu id,
 * after a network check. The back key must be pressed twice within 2000 ms to log out and finish
 * all activities.
 */
package com.solrinix.app.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.MenuAdapter;
import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务
 */
public class FinanceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Filled by ViewUtils.inject in onCreate, so it is null before that call.
     */
    @ViewInject(R.id.listView)
    private ListView mListView;

    /**
     * The list handed to the adapter; onItemClick reads it by row position, so it must stay the
     * same list the adapter displays.
     */
    private List<SpMenu> childrenList = new ArrayList<>();

    /**
     * Time of the back press that showed the hint; starting at 0 means the first press always
     * shows the hint.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ViewUtils.inject so the annotated views can be found.
        initContentView(R.layout.activity_lv_detail);

        // 使用注解必须调用ViewUtils.inject()
        ViewUtils.inject(this);

        hideFunction();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mTextViewTitle.setText("财务");//设置标题
        mImageButton.setVisibility(View.GONE);//隐藏按钮

        finance.setChecked(true);//设置底部选中样式

        // 获取子节点
        childrenList = new MenuUtil(getBaseContext()).getMenuList(2);

        // Adapter and click lookup share childrenList, keeping row positions and menu items
        // aligned.
        MenuAdapter adapter = new MenuAdapter(FinanceActivity.this, childrenList);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//监听返回事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: mExitTime 0, press at 10000 gives 10000 > 2000, so the hint shows and
            // mExitTime becomes 10000; a press at 11500 gives 1500, so the app exits.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ZCUtils.showMsg(FinanceActivity.this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                exitLogin();
                activityManager.finishAllActivity();
                activityManager = null;
            }
            // Consuming the key stops the default back handling, so the first press only shows the
            // hint.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;

        // The row position indexes childrenList directly.
        SpMenu spMenu = childrenList.get(position);
        int menuId = spMenu.getId();
        String menuTitle = spMenu.getTitle();

        // judgeNetWork updates isConnected; with no connection the tap opens nothing.
        judgeNetWork();
        if (!isConnected) {
            return;
        }

        if (400723 == menuId) {//应收款
            intent = new Intent(FinanceActivity.this, ReceivablesActivity.class);
        } else if (400724 == menuId) {//收款
            intent = new Intent(FinanceActivity.this, CollectAccountsReceivableActivity.class);
        } else if (400709 == menuId) {//欠款
            // Read from shared preferences with default "", which fails both checks and selects
            // ClientDebtActivity.
            String corType = SpUtils.getInstance(FinanceActivity.this).getString("correlation_type", "");
            if (corType.equals("客户") || corType.equals("多客户")) {
                intent = new Intent(FinanceActivity.this, ClientDebtDetailActivity.class);
            } else {
                intent = new Intent(FinanceActivity.this, ClientDebtActivity.class);
            }
        } else if (400711 == menuId) {//营业报表
            intent = new Intent(FinanceActivity.this, OperateReportActivity.class);
        }

        // Menu ids not matched above leave intent null, so such taps do nothing.
        if (intent != null) {
            intent.putExtra("menuTitle", menuTitle);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alert_ok://弹窗确认
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
        // Runs for every click, including after the confirm case has finished all activities.
        startActivity(v);
    }

}
