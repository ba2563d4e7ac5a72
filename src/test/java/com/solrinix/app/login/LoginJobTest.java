/*
 * Exercises LoginActivity end to end: the fields applogin is sent, the session and menus saved on
 * success, and the toast shown on refusal or on input rejected before any request. The tests also
 * check which screen each kind of user is sent to. setUp stores the settings flag and account set
 * 7, starts WorkManager itself and waits out the click throttle, so the login helper can click at
 * once. The helper builds a fresh LoginActivity on each call. The last test chooses the account
 * set through ZTActivity.
 */
package com.solrinix.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.solrinix.app.NewAnalysisChartActivity;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.bean.IPOrPortBean;
import com.solrinix.app.client.ClientHomeActivity;
import com.solrinix.app.home.HomeActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The login screen: what it sends, and where each answer of the server takes the user. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    /**
     * Two groups: 销售 with 400706 and 400720, and 售后 with no children; used by the success test.
     */
    static final String MENUS = "[{\"menuId\":1,\"title\":\"销售\",\"children\":[{\"menuId\":400706,\"title\":\"我的订货\"},"
            + "{\"menuId\":400720,\"title\":\"新增客户\"}]},"
            + "{\"menuId\":3,\"title\":\"售后\",\"children\":[]}]";

    private DealerServerStandIn server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        SpUtils sp = SpUtils.getInstance(context);
        // These values must be in SpUtils before LoginActivity starts; zt_id 7 is what the login
        // later sends as accountId.
        sp.putBoolean("is_setting", true);
        sp.putString("zt_name", "总账套");
        sp.putString("zt_id", "7");
        try { // the app's manifest starts WorkManager through its initializer provider, which Robolectric leaves out
            // initialize throws IllegalStateException once WorkManager has been set up, which is
            // ignored for the tests after the first.
            WorkManager.initialize(context, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyStarted) {
        }
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one, in any screen
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Types user and password, clicks login and waits until the server's answer has been handled. */
    private Activity login(String user, String pwd) throws Exception {
        // A new activity on each call, so a second login in one test starts with empty fields and
        // no earlier started intent.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_login_pwd)).setText(pwd);
        activity.findViewById(R.id.btn_login).performClick();
        // The result of the wait is not asserted: when input is rejected on the device, only the
        // toast ends it, and each caller checks the outcome itself.
        DealerServerStandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void successfulLoginSendsTheFieldsSavesTheSessionAndOpensHome() throws Exception {
        server.answer("method=applogin", "{\"state\":1,\"data\":{\"tokenId\":\"T1\",\"currentOperatorType\":\"业务员\","
                + "\"isWorkIsToast\":\"1\",\"menu\":" + MENUS + "}}");
        Activity activity = login("zhang", "123456");

        DealerServerStandIn.Request request = server.last("method=applogin");
        assertEquals("zhang", request.param("username"));
        assertEquals("e14fcd72fc01736928c70c08a0328de5", request.param("password")); // MD5, bytes below 16 keep their 0
        assertEquals("7", request.param("accountId"));
        assertEquals("android", request.param("fromWhere"));

        // A 业务员 login opens HomeActivity with showSginIn set to true and finishes the login
        // screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("showSginIn", false));
        assertTrue(activity.isFinishing());
        SpUtils sp = SpUtils.getInstance(context);
        assertEquals("T1", sp.getString("token_id", ""));
        assertEquals("业务员", sp.getString("correlation_type", ""));
        assertEquals("zhang", sp.getString("user_name", ""));
        assertEquals("zhang", Constant.USERNAME);
        // The server just used is appended to ip_histry with the user name as its nickname, so the
        // last entry is the one checked.
        List<IPOrPortBean> servers = SpUtils.String2SceneList(sp.getString("ip_histry", ""));
        assertEquals("zhang", servers.get(servers.size() - 1).getNickname());
        MenuUtil menus = new MenuUtil(context);
        // getMenuList(-1) returns the two top groups; getMenuList(1) returns the children of 销售
        // that are listed.
        assertEquals(2, menus.getMenuList(-1).size());
        assertTrue(menus.isExistMenu(400706));
        // 新增客户 is a right of a screen's button, kept but not listed among the sales menus
        assertTrue(menus.isExistMenu(400720));
        assertEquals(1, menus.getMenuList(1).size());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndStays() throws Exception {
        // With state 0 the reply's message is shown as a toast, no activity is started and no
        // token is stored.
        server.answer("method=applogin", "{\"state\":0,\"message\":\"密码错误\"}");
        Activity activity = login("zhang", "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("", SpUtils.getInstance(context).getString("token_id", ""));
    }

    @Test
    public void anEmptyPasswordOrUncheckedAgreementSendsNothing() throws Exception {
        // An empty password is refused on the device with its own toast.
        login("zhang", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        // Once both privacyPolicy and serviceAgreement are stored, the agreement box must be
        // ticked; since it is left unticked, the login stops with the agreement toast.
        SpUtils.getInstance(context).putString("privacyPolicy", "p");
        SpUtils.getInstance(context).putString("serviceAgreement", "s");
        login("zhang", "secret");
        assertEquals("请勾选服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // Neither attempt reached applogin.
        assertNull(server.last("method=applogin"));
    }

    @Test
    public void anAnalysisMenuOpensTheChartsWithItsChildren() throws Exception {
        // When the only menu is a 分析 group, the login opens NewAnalysisChartActivity and stores
        // the ids and names of the group's children in Constant.
        server.answer("method=applogin", "{\"state\":1,\"data\":{\"tokenId\":\"T1\",\"menu\":[{\"menuId\":4,\"title\":\"分析\","
                + "\"children\":[{\"menuId\":401,\"title\":\"销量\"}]}]}}");
        Activity activity = login("zhang", "secret");
        assertEquals(NewAnalysisChartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("401", Constant.ANALYSIS_MENU_IDS.get(0));
        assertEquals("销量", Constant.ANALYSIS_MENU_NAMES.get(0));
    }

    @Test
    public void aClientUserGetsItsShopAndTheClientHome() throws Exception {
        // A 客户 login with toMallSign 1 calls getClientsInfo with the new token before leaving. The
        // shop marked isDefault 1 becomes DEFAULT_SHOP_COMID.
        server.answer("method=applogin", "{\"state\":1,\"data\":{\"tokenId\":\"T2\",\"currentOperatorType\":\"客户\","
                + "\"toMallSign\":1,\"menu\":[]}}");
        server.answer("method=getClientsInfo", "{\"state\":\"1\",\"details\":[{\"comId\":\"c1\",\"comName\":\"一店\",\"isDefault\":\"1\"}]}");
        Activity activity = login("shop", "secret");
        // The start happens only after getClientsInfo has answered, hence a second wait for it.
        DealerServerStandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("T2", server.last("method=getClientsInfo").param("tokenId"));
        assertEquals(ClientHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("c1", Constant.DEFAULT_SHOP_COMID);
    }

    @Test
    public void theChosenAccountSetIsTheOneTheLoginSends() throws Exception {
        server.answer("method=listAccounts", "{\"state\":1,\"result\":[{\"id\":\"9\",\"name\":\"二账套\"}]}");
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_login_database).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // ZTActivity is rebuilt from the intent that tv_login_database started for a result.
        ZTActivity choice = Robolectric.buildActivity(ZTActivity.class, request.intent).setup().get();
        ListView list = choice.findViewById(R.id.lv_ztdialog);
        DealerServerStandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Picking the only account set finishes ZTActivity with result code 1. Passing that result
        // back relabels the login screen and stores zt_id 9.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(1, shadowOf(choice).getResultCode());
        shadowOf(activity).receiveResult(request.intent, 1, shadowOf(choice).getResultIntent());
        assertEquals("二账套", ((TextView) activity.findViewById(R.id.tv_login_database)).getText().toString());
        assertEquals("9", SpUtils.getInstance(context).getString("zt_id", ""));
    }
}
