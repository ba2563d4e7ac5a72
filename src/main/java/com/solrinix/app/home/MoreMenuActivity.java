/*
 * Lets the user pick hidden second-level menus under one first-level menu and save them as
 * shortcuts. onCreate injects the views, then initData chooses the group from the "Id" extra and
 * fills two parallel lists for MoreMenuAdapter, and setListener registers the network callback.
 * Each child tap flips the entry's isShow flag and adds or removes its id in addMenuIds. Leaving
 * through the back button or the system back key either posts the collected ids and waits for
 * MyOnResponseNetFinish to finish the screen, or returns at once with hasAdd false.
 */
package com.solrinix.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {
    protected static final String TAG = "MoreMenuActivity";
    /**
     * Result code passed to setResult on every path that returns data to the caller.
     */
    private final int HOMEACTIVITY = 2;
    private final int ADDSHORTCUT = 1;

    @ViewInject(R.id.elv_list)
    private ExpandableListView mExpandableListView;

    private MyOnResponseNetFinish mOnResponseNetFinish = null;
    private MenuUtil menuUtil;
    /**
     * Parallel to menuSecondData: the children at index i of menuSecondData belong to the group at
     * index i here, and both the adapter and onChildClick depend on that alignment.
     */
    private List<SpMenu> showMenuFirstData = new ArrayList<>();
    private List<List<SpMenu>> menuSecondData = new ArrayList<>();
    private MoreMenuAdapter moreMenuAdapter;
    /**
     * Ids are kept as Strings so that remove(Object) removes by value; an Integer argument would
     * instead select remove(int) by index.
     */
    private ArrayList<String> addMenuIds = new ArrayList<>();
    private int checkId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_more_menu);
        // Injection has to run before initData, which uses mExpandableListView and the base views.
        ViewUtils.inject(this);
        initData();
        setListener();
    }

    private void setListener() {
        mExpandableListView.setOnChildClickListener(this);
        mOnResponseNetFinish = new MyOnResponseNetFinish();
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinish);
    }

    private void initData() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("添加快捷菜单");
        // Defaults to -1 when the extra is absent; -1 matches no branch below, so both lists stay
        // empty and no group is shown.
        checkId = getIntent().getIntExtra("Id", -1);

        menuUtil = new MenuUtil(getBaseContext());
        // 按传入的 Id 找到对应的一级菜单，并取其隐藏的二级菜单
        for (int i = 0; i < menuUtil.getMenuList(-1).size(); i++) {
            // Maps the incoming Id to a first-level menu id: 1, 2 and 3 map to themselves, 4 to
            // 12, 5 to 13, 6 to 14 and 7 to 6. For example, Id 4 adds the menu whose id is 12
            // together with getHideMenuList(12). The break on the first match means at most one
            // group is added.
            if (checkId == 1 && menuUtil.getMenuList(-1).get(i).getId() == 1) {
                showMenuFirstData.add(menuUtil.getMenuList(-1).get(i));
                menuSecondData.add(menuUtil.getHideMenuList(1));
                break;
            } else if (checkId == 3 && menuUtil.getMenuList(-1).get(i).getId() == 3) {
                showMenuFirstData.add(menuUtil.getMenuList(-1).get(i));
                menuSecondData.add(menuUtil.getHideMenuList(3));
                break;
            } else if (checkId == 2 && menuUtil.getMenuList(-1).get(i).getId() == 2) {
                showMenuFirstData.add(menuUtil.getMenuList(-1).get(i));
                menuSecondData.add(menuUtil.getHideMenuList(2));
                break;
            } else if (checkId == 4 && menuUtil.getMenuList(-1).get(i).getId() == 12) {
                showMenuFirstData.add(menuUtil.getMenuList(-1).get(i));
                menuSecondData.add(menuUtil.getHideMenuList(12));
                break;
            } else if (checkId == 5 && menuUtil.getMenuList(-1).get(i).getId() == 13) {
                showMenuFirstData.add(menuUtil.getMenuList(-1).get(i));
                menuSecondData.add(menuUtil.getHideMenuList(13));
                break;
            } else if (checkId == 6 && menuUtil.getMenuList(-1).get(i).getId() == 14) {
                showMenuFirstData.add(menuUtil.getMenuList(-1).get(i));
                menuSecondData.add(menuUtil.getHideMenuList(14));
                break;
            } else if (checkId == 7 && menuUtil.getMenuList(-1).get(i).getId() == 6) {
                showMenuFirstData.add(menuUtil.getMenuList(-1).get(i));
                menuSecondData.add(menuUtil.getHideMenuList(6));
                break;
            }
        }

        moreMenuAdapter = new MoreMenuAdapter(this, showMenuFirstData, menuSecondData);
        mExpandableListView.setAdapter(moreMenuAdapter);
        // Every group is expanded so its children appear without a tap; with the loop above there
        // is at most one group.
        for (int i = 0; i < moreMenuAdapter.getGroupCount(); i++) {
            mExpandableListView.expandGroup(i);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        SpMenu menuSecond = menuSecondData.get(groupPosition).get(childPosition);
        // The checkbox state in the tapped row decides the direction of the toggle. isShow is
        // updated too so getChildView rebinds the same state after notifyDataSetChanged or when
        // the row is recycled.
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_item_expandable_children);
        if (checkBox.isChecked()) {
            // Removes the first matching id string; a checked tap appends it, so the list mirrors
            // the rows that are currently checked.
            addMenuIds.remove("" + menuSecond.getId());
            menuSecond.setIsShow("0");
            checkBox.setChecked(false);
        } else {
            addMenuIds.add("" + menuSecond.getId());
            menuSecond.setIsShow("1");
            checkBox.setChecked(true);
        }
        moreMenuAdapter.notifyDataSetChanged();
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    protected void onDestroy() {
        mOnResponseNetFinish = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Taps that ZCUtils.isFastClick() reports as too fast are ignored.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;

            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // Confirming the alert closes every activity through activityManager.
                activityManager.finishAllActivity();
                break;

            case R.id.ib_baseactivity_back:
                condition = 1;
                judgeNetWork();
                // The save request is sent only when the device is connected and the id string
                // built from addMenuIds is non-empty. In that case the screen stays open until the
                // callback finishes it; otherwise it returns hasAdd false straight away.
                if (isConnected && !TextUtils.isEmpty(getConditionIds(addMenuIds))) {
                    myProgressDialog.show();
                    addShortCut();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("hasAdd", false);
                    setResult(HOMEACTIVITY, intent);  //设置返回数据
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Repeats the back-button logic from onClick without calling super, so the screen closes
        // only through finish() here or in the response callback; keep the two copies in step.
        condition = 1;
        judgeNetWork();
        if (isConnected && !TextUtils.isEmpty(getConditionIds(addMenuIds))) {
            myProgressDialog.show();
            addShortCut();
        } else {
            Intent intent = new Intent();
            intent.putExtra("hasAdd", false);
            setResult(HOMEACTIVITY, intent);  //设置返回数据
            finish();
        }
    }

    private void addShortCut() {
        RequestParams params = new RequestParams();
        // getConditionIds turns the selected ids into one parameter string; null2Length0 sends an
        // empty string when no shop company id is set.
        params.addBodyParameter("menuIds", getConditionIds(addMenuIds));
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/MobilePhoneAction.do?method=saveShortcutMenu";
        // The response is delivered to the MyOnResponseNetFinish instance that setListener
        // registered on netUtil.
        netUtil.getNetGetRequest(url, params);
    }

    class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String flag) {
            // A response that arrives after the screen has started finishing is ignored, so the
            // dialog and result are not touched on a closing activity.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                BaseBean baseBean = ParseUtils.parseJson(result, BaseBean.class);
                // State 1 returns hasAdd true to the caller. Any other state shows the server
                // message and keeps the screen open, so the user can try again.
                if (baseBean.getState() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("hasAdd", true);
                    setResult(HOMEACTIVITY, intent);  //设置返回数据
                    finish();
                } else {
                    ZCUtils.showMsg(MoreMenuActivity.this, baseBean.getMessage());
                }
            } catch (Exception e) {
                // A parse failure is treated as an expired login. The alert is built only if none
                // exists, and its No button is hidden, so OK, which closes all activities, is the
                // only way out.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String flag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Timeouts and refused connections get their own messages and any other error text is
            // shown as it is. In every case the screen then finishes without calling setResult.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(MoreMenuActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(MoreMenuActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(MoreMenuActivity.this, error);
            }
            finish();
        }
    }
}
