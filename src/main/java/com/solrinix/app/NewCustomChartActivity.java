/*
 * Shows the list of analysis menus, ticks the ones the user already has as shortcuts, and adds or
 * removes a shortcut when a row is tapped. onCreate calls initView first, which sets the three
 * request URLs and registers one response listener on the shared netUtil. It then calls
 * setListener, which creates the adapter, and then getShortCutMenu, which fetches the saved
 * shortcuts. Every reply returns to that one listener, which tells the requests apart by the URL
 * they were sent to. The tapped row index waits in currentPosition until its add or delete reply
 * arrives, and mRefresh records whether any change succeeded.
 */
package com.solrinix.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.adapter.NewChartInfoSetAdapter;
import com.solrinix.app.bean.LoginBackBean;
import com.solrinix.app.bean.ShortCutBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCustomChartActivity extends BaseActivity {
    private ImageButton mIbBack;  // 返回按钮
    /**
     * Comma-terminated list of the menu ids the server returned as shortcuts, read by initDate to
     * decide which rows start ticked.
     */
    private String fxResultString;
    private ListView mChartInfoList;
    private NewChartInfoSetAdapter mAdapter;
    private SpUtils spUtils;
    /**
     * Row index of the last tap, read again when the add or delete reply arrives, so a second tap
     * before that reply replaces it.
     */
    private int currentPosition;
    private String url_shortCutMenu; //查询快捷菜单地址
    private String url_addShortCut;//添加快捷方式地址
    private String url_deleteShortCut;//删除快捷方式地址
    /**
     * Becomes true after any add or delete the server accepts; only the hardware back key path
     * reports this value to the caller.
     */
    private boolean mRefresh = false;
    /**
     * One callback serves all three requests; the branch is chosen by matching inter against the
     * URL fields, so those fields must be set before any request goes out.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String inter) {
            // Skips the reply once the activity is finishing, so no dialog or list is touched
            // after the screen closes.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            if (inter.equals(url_shortCutMenu)) {
                //快捷菜单
                ShortCutBackBean shortCutBackBean = ParseUtils.parseJson(result, ShortCutBackBean.class);
                // Any state other than 1 leaves the list empty, because only initDate adds rows.
                if (shortCutBackBean.getState() == 1) {
                    StringBuilder builder = new StringBuilder();
                    List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> delete = shortCutBackBean.getFxResult();
                    for (int i = 0; i < delete.size(); i++) {
                        builder.append(delete.get(i).getMenuId() + ",");
                    }
                    // Each id gets a trailing comma, so ids 12 and 5 give "12,5,", the form that
                    // initDate's whole-id test expects.
                    fxResultString = builder.toString();
                    initDate();
                }
            } else if (inter.equals(url_addShortCut)) {
                try {
                    JSONObject mJsonObject = new JSONObject(result);
                    // Here state is read as the string "1"; a missing state or message key throws
                    // JSONException, which is only logged, after the dialog is already dismissed.
                    if (mJsonObject.getString("state").equals("1")) {
                        mRefresh = true;
                        mAdapter.updateCheckState(currentPosition);
                    } else {
                        // On a refused change the adapter is redrawn without calling
                        // updateCheckState, and the server's message is shown.
                        mAdapter.notifyDataSetChanged();
                        ToastUtil.showShortToast(mJsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (inter.equals(url_deleteShortCut)) {
                try {
                    JSONObject mJsonObject = new JSONObject(result);
                    if (mJsonObject.getString("state").equals("1")) {
                        mRefresh = true;
                        mAdapter.updateCheckState(currentPosition);
                    } else {
                        mAdapter.notifyDataSetChanged();
                        ToastUtil.showShortToast(mJsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onResponseFailure(String message, String inter) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            // Failure text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else shows the raw message.
            if (message.contains("timed out") || message.contains("TimeoutException")) {
                ZCUtils.showMsg(NewCustomChartActivity.this, "连接超时，请稍候重试！");
            } else if (message.contains("refused")) {
                ZCUtils.showMsg(NewCustomChartActivity.this, "检查服务器是否开启");
            } else ZCUtils.showMsg(NewCustomChartActivity.this, message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_custom_chart);
        initView();
        setListener();
        getShortCutMenu();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns result code 1 with Refresh set to mRefresh and finishes, then still
        // passes the event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent();
            i.putExtra("Refresh", mRefresh);
            setResult(1, i);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Unlike the back-key path, this reports Refresh as true whatever happened on the screen.
        Intent i = new Intent();
        i.putExtra("Refresh", true);
        setResult(1, i);
        finish();
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mChartInfoList = (ListView) findViewById(R.id.lvChartList);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // These strings are both sent and compared in the listener, so any change must keep each
        // sent URL identical to its field.
        url_shortCutMenu = base_url + "/MobilePhoneAction.do?method=getShortcutMenu";
        url_addShortCut = base_url + "/MobilePhoneAction.do?method=saveShortcutMenu";
        url_deleteShortCut = base_url + "/MobilePhoneAction.do?method=deleteShortcutMenu";
    }

    /**
     * 查询个人的快捷方式
     */
    private void getShortCutMenu() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string when no default shop id is set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The reply comes back through mOnResponseNetFinishListener tagged with url_shortCutMenu.
        netUtil.getNetGetRequest(url_shortCutMenu, params);
    }

    /**
     * 添加快捷方式
     */
    private void addShortCut(String id) {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        // The add request sends its id under menuIds, while delete uses menuId.
        params.addBodyParameter("menuIds", id);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(url_addShortCut, params);
    }

    /**
     * 删除已经添加的快捷方式
     */
    protected void deleteShortCut(String id) {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("menuId", id);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Rebuilds the same URL initView set, keeping it equal to the string the listener compares
        // against.
        url_deleteShortCut = base_url + "/MobilePhoneAction.do?method=deleteShortcutMenu";
        netUtil.getNetGetRequest(url_deleteShortCut, params);
    }

    private void initDate() {
        // With no configured menu ids nothing is added; ANALYSIS_MENU_NAMES is read at the same
        // index, so it needs at least as many entries.
        if (Constant.ANALYSIS_MENU_IDS.size() != 0) {
            // A null list becomes empty, so the test below never matches against the text "null".
            if (TextUtils.isEmpty(fxResultString)) fxResultString = "";
            for (int i = 0; i < Constant.ANALYSIS_MENU_IDS.size(); i++) {
                String id = Constant.ANALYSIS_MENU_IDS.get(i);
                // The tick tests for the whole id between commas in the joined id list, so an id
                // that is only part of a longer id (e.g. "1" in "12,") does not read as ticked.
                mAdapter.addItem(Constant.ANALYSIS_MENU_NAMES.get(i), id, ("," + fxResultString).contains("," + id + ","));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setListener() {
        // The adapter must exist before the shortcut reply calls initDate, which onCreate ensures
        // by calling this before getShortCutMenu.
        mAdapter = new NewChartInfoSetAdapter(getBaseContext());
        mChartInfoList.setAdapter(mAdapter);
        spUtils = SpUtils.getInstance(getApplicationContext());
        // Taps on the back button are handled by onClick below.
        mIbBack.setOnClickListener(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The in-screen back button also reports Refresh as true with result code 1.
            case R.id.ib_back:
                Intent i = new Intent();
                i.putExtra("Refresh", true);
                setResult(1, i);
                finish();
                break;
        }
    }

    private NewChartInfoSetAdapter.OnItemClickListener mOnItemClickListener = new NewChartInfoSetAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            currentPosition = position;
            // A ticked row sends a delete and an unticked one an add; the tick itself changes only
            // when the reply reports success.
            if (mAdapter.getDataList().get(position).isCheck()) {
                deleteShortCut(mAdapter.getDataList().get(position).getMenuId());
            } else addShortCut(mAdapter.getDataList().get(position).getMenuId());
        }
    };
}
