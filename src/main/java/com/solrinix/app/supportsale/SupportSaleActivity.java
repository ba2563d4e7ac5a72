/*
 * Shows the supply-and-sales menu as a list and sends each tapped item, by its numeric menu id, to
 * a screen. Most ids open their screen at once and pass the item title. Four ids first set the
 * inherited condition field and then call a helper, which for three of them sends a
 * getInfoAboutOperator request through the shared netUtil. MyOnResponseListener reads condition
 * when the reply arrives to choose the screen, so condition must be set before the request is
 * sent. Pressing back twice within two seconds logs out and closes every activity.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.MenuAdapter;
import com.solrinix.app.bean.ClientDebtLoginBackBean;
import com.solrinix.app.bean.FindSaleBackBackBean;
import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 供销链
 *
 */
public class SupportSaleActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    // 记录用户首次点击返回键的时间
    private long mExitTime;
    @ViewInject(R.id.listView)
    private ListView mListView;

    /**
     * The value 1 is used twice: as the menu group passed to MenuUtil.getMenuList and as the
     * condition value that the response listener reads for the client-info branch.
     */
    private final int CLIENTINFO = 1;
    private final int SIGN = 3;
    private final int ClOCKIN = 4;
    private final int VISITSTATE = 5;
    /**
     * The same list instance is given to the adapter, so a list position in onItemClick indexes
     * the row the user tapped.
     */
    private List<SpMenu> childrenList = new ArrayList<SpMenu>();
    /**
     * Registered with netUtil in initData, so replies to requests made from this screen come back
     * to this listener.
     */
    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ViewUtils.inject, because injection looks up @ViewInject
        // views such as mListView by id in the current content view; initData then relies on those
        // views being bound.
        initContentView(R.layout.activity_lv_detail);
        ViewUtils.inject(this);
        hideFunction();
        initData();
    }

    private void initData() {
        mTextViewTitle.setText("供销链");
        mImageButton.setVisibility(View.GONE);

        // The listener is registered before any request can be sent from onItemClick, so no reply
        // arrives without a handler.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        supportSale.setChecked(true);
        MenuUtil mMenuUtil = new MenuUtil(getBaseContext());
        childrenList = mMenuUtil.getMenuList(CLIENTINFO);
        MenuAdapter adapter = new MenuAdapter(this, childrenList);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Only the field is cleared here; any reply that arrives after the activity starts
        // finishing is dropped by the isFinishing checks in the callbacks.
        myOnResponseListener = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 按了返回键
            // mExitTime starts at 0, so the first press always shows the hint. Example: presses at
            // 10,000 ms and 11,500 ms differ by 1,500, which is not over 2,000, so the second
            // press exits; a second press at 12,500 would only show the hint again and reset the
            // timer.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ZCUtils.showMsg(this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                exitLogin();// 退出登录
                activityManager.finishAllActivity();
                activityManager = null;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid repeat taps are dropped before anything else runs, which keeps two screens or two
        // requests from starting for one gesture.
        if (ZCUtils.isFastClick()) return;
        Intent intentStart = null;
        SpMenu menu = childrenList.get(position);
        int menuId = menu.getId();
        String menuTitle = menu.getTitle();

        // With no connection the method returns before any branch runs, so none of the screens
        // opens and no condition is set.
        judgeNetWork();
        if (!isConnected) {
            return;
        }
        // An id that matches none of the branches leaves intentStart null, and the tap then does
        // nothing.
        if (400702 == menuId) {
            // 手机版销售查询
            intentStart = new Intent(SupportSaleActivity.this, SaleQueryActivity.class);

        } else if (400715 == menuId) {
            // 手机版订单审核
            intentStart = new Intent(SupportSaleActivity.this, OrdersCheckActivity.class);

        } else if (400729 == menuId) {
            // 手机版销售单审核
            intentStart = new Intent(SupportSaleActivity.this, SaleOrdersCheckActivity.class);

        } else if (400705 == menuId) {
            // 手机版订单撤销
            intentStart = new Intent(SupportSaleActivity.this, OrdersRevocationActivity.class);

        } else if (400706 == menuId) {
            // 手机版订单查询
            intentStart = new Intent(SupportSaleActivity.this, OrderQueryActivity.class);

        } else if (400703 == menuId) {
            // 手机版未配货查询
            intentStart = new Intent(SupportSaleActivity.this, ReserveQueryActivity.class);
        } else if (400730 == menuId) {
            // 手机版预约配货
            intentStart = new Intent(SupportSaleActivity.this, ReserveEarlyWareActivity.class);

        } else if (400728 == menuId) {
            // 手机版委托配货
            intentStart = new Intent(SupportSaleActivity.this, PkActivity.class);
        } else if (400727 == menuId) {
            // 手机版出库
            intentStart = new Intent(SupportSaleActivity.this, OutStorageActivity.class);

        } else if (400725 == menuId) {
            // 手机版退款单
            intentStart = new Intent(SupportSaleActivity.this, ReturnMoneyCollectActivity.class);

        }
        else if (400701 == menuId) {
            // 客户信息
            condition = CLIENTINFO;
            // Only condition is set for client info; what judge does is not shown here, but a
            // ClientDebtLoginBackBean reply to this condition is handled in onResponseSucceed.
            judge();
        } else if (400710 == menuId) {
            // 出差签到
            condition = SIGN;
            // Sign-in and clock-in both go through judgeHasSale; the two cases differ only in the
            // condition value the reply handler reads.
            judgeHasSale();
        } else if (400719 == menuId) {
            // 手机版打卡
            condition = ClOCKIN;
            judgeHasSale();
        } else if (400714 == menuId) {
            // 手机版拜访
            condition = VISITSTATE;
            judgeVisit();
        } else if (400716 == menuId) {
            // 报备信息
            intentStart = new Intent(SupportSaleActivity.this, NewMarketCollectActivity.class);
        }

        // Only the direct-launch branches reach here with an intent; the condition branches leave
        // it null because their screen is chosen later, when the reply arrives.
        if (null != intentStart) {
            intentStart.putExtra("menuTitle", menuTitle);
            startActivity(intentStart);
        }
    }

    /**
     * Sends the operator-info request with the session token and the default shop company id;
     * null2Length0 turns a null id into an empty string so the parameter is never null.
     */
    private void judgeHasSale() {
        judgeNetWork();
        if (isConnected) {
            String url = base_url + "/MobilePhoneAction.do?method=getInfoAboutOperator";
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            myProgressDialog.show();
            netUtil.getNetGetRequest(url, params);
        }
    }

    /**
     * Sends the same request with the same parameters as judgeHasSale; the reply is handled
     * differently only because condition is VISITSTATE when this runs.
     */
    private void judgeVisit() {
        judgeNetWork();
        if (isConnected) {
            String url = base_url + "/MobilePhoneAction.do?method=getInfoAboutOperator";
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            myProgressDialog.show();
            netUtil.getNetGetRequest(url, params);
        }
    }

    @Override
    public void onClick(View v) {
        // 快速点击，丢弃后面的点击事件
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            // Pressing OK on the alert dialog, which the response listener shows when a reply
            // cannot be handled, closes every activity in the stack.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;

            default:
                break;
        }
        // Runs for every click that passes the fast-click check, including the two dialog buttons
        // above.
        startActivity(v);
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String tag) {
            // The network reply can arrive after the user has left the screen; dropping it here
            // avoids touching the dialog or starting screens from a finishing activity.
            if (isFinishing()) {
                return; // 若页面已关闭，则丢弃回调接口
            }
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case CLIENTINFO:
                        // 客户信息
                        ClientDebtLoginBackBean clientInfoVo = ParseUtils.parseJson(result, ClientDebtLoginBackBean.class);
                        // A state of 1 opens the detail page for the returned client id; a state
                        // of 2 opens the client search page; any other state shows the server
                        // message.
                        if (clientInfoVo.getState() == 1) {
                            Intent intent1 = new Intent(SupportSaleActivity.this, ClientInfoDetailNewActivity.class);
                            intent1.putExtra("clientId", clientInfoVo.getClientId());
                            startActivity(intent1);
                        } else if (clientInfoVo.getState() == 2) {
                            Intent intent1 = new Intent(SupportSaleActivity.this, ClientInfoQueryActivity.class);
                            intent1.putExtra("TITLE1", "客户信息");
                            startActivity(intent1);
                        } else {
                            ZCUtils.showMsg(SupportSaleActivity.this, clientInfoVo.getMessage());
                        }
                        break;

                    case ClOCKIN:
                        // 打卡记录
                        FindSaleBackBackBean clockInvo = ParseUtils.parseJson(result, FindSaleBackBackBean.class);
                        // Both outcomes open the same screen. When state is 2 and a personnel id
                        // is present, the screen gets isComPersonnel true and that id; otherwise
                        // it gets only the false flag.
                        if (clockInvo.getState() == 2 && clockInvo.getComPersonnelId() != null) {
                            Intent intent5 = new Intent(SupportSaleActivity.this, IndoorStaffActivity.class);// 内勤
                            String shopComId = clockInvo.getComPersonnelId();
                            intent5.putExtra("isComPersonnel", true);
                            intent5.putExtra("comPersonnelId", shopComId);
                            startActivity(intent5);
                        } else {
                            Intent intent5 = new Intent(SupportSaleActivity.this, IndoorStaffActivity.class);// 内勤
                            intent5.putExtra("isComPersonnel", false);
                            startActivity(intent5);
                        }

                        break;

                    case VISITSTATE:
                        // 拜访记录
                        Intent intent4 = new Intent(SupportSaleActivity.this, WorkerVisitActivity.class);

                        FindSaleBackBackBean clVisitvo = ParseUtils.parseJson(result, FindSaleBackBackBean.class);
                        // Same test as the clock-in case, but the personnel name is passed along
                        // with the id. The intent is created before parsing and is always started
                        // once parsing succeeds.
                        if (clVisitvo.getState() == 2 && clVisitvo.getComPersonnelId() != null) {

                            String shopComId = clVisitvo.getComPersonnelId();
                            String shopComName = clVisitvo.getComPersonnelName();
                            intent4.putExtra("isComPersonnel", true);
                            intent4.putExtra("comPersonnelId", shopComId);
                            intent4.putExtra("comPersonnelName", shopComName);
                        } else {
                            intent4.putExtra("isComPersonnel", false);
                        }
                        startActivity(intent4);
                        break;
                    case SIGN:
                        // 现场签到
                        FindSaleBackBackBean signVo = ParseUtils.parseJson(result, FindSaleBackBackBean.class);
                        // Example: state 2 with a null personnel id fails this test and also fails
                        // the state-0 test, so the sign-in history screen opens instead of the
                        // sign-in screen.
                        if (signVo.getState() == 2 && signVo.getComPersonnelId() != null) {
                            Intent intent2 = new Intent(SupportSaleActivity.this, SignInActivity.class);
                            startActivity(intent2);
                        } else if (signVo.getState() == 0) {// 需要提示的
                            ZCUtils.showMsg(SupportSaleActivity.this, signVo.getMessage());
                        } else {
                            Intent intent3 = new Intent(SupportSaleActivity.this, SignInHistory.class);
                            startActivity(intent3);

                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception thrown while parsing or reading the reply lands here, for example
                // a null bean. The alert is shown only when none exists yet, and its No button is
                // hidden so that OK, which closes all activities, is the only way out.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String tag) {
            if (isFinishing()) {
                return; // 若页面已关闭，则丢弃回调接口
            }
            myProgressDialog.dismiss();

            // The failure text is matched by substring. Example: a message holding "connect timed
            // out" shows the timeout hint, one holding "Connection refused" asks the user to check
            // the server, and any other text is shown as it is.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(SupportSaleActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(SupportSaleActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SupportSaleActivity.this, result);
            }
        }

    }
}
