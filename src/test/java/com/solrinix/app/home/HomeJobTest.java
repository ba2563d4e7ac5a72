/*
 * Exercises the home screen, its session handling and logout against a DealerServerStandIn that
 * setUp points at the application. setUp also stores token T1 and the login menus that home()
 * depends on. home() registers the shortcut-menu answer, builds HomeActivity and waits until the
 * sales section shows or a dialog appears. The tests check how the login menus and shortcuts shape
 * the tabs and the grid, the layout split, the session-timeout dialog for a non-JSON answer, and
 * that both double back and the logout button send applogout with the stored token.
 */
package com.solrinix.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.bean.LoginBackBean;
import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.more.MoreActivity;
import com.solrinix.app.more.MyMessageActivity;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen after login: its tabs and sections come from the login's menus, its session ends on the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    /**
     * Recreated in setUp for every test and closed in tearDown.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        // The stored token is the tokenId the tests expect on getShortcutMenu and applogout.
        SpUtils.getInstance(context).putString("token_id", "T1");
        // the menus as the login screen stores them
        LoginBackBean login = ParseUtils.parseJson("{\"state\":1,\"data\":{\"menu\":[{\"menuId\":1,\"title\":\"销售\","
                + "\"children\":[{\"menuId\":400706,\"title\":\"我的订货\"},{\"menuId\":100102,\"title\":\"报价\"}]}]}}", LoginBackBean.class);
        // One group holding menus 400706 and 100102 is stored, and the home screen builds its tabs
        // and sections from it.
        new MenuUtil(context).setList(login.getData());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * The await result is not asserted, because a non-JSON answer shows a dialog instead of the
     * sales section. Either outcome ends the wait.
     */
    private HomeActivity home(String shortcuts) throws Exception {
        server.answer("method=getShortcutMenu", shortcuts);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DealerServerStandIn.await(() -> activity.findViewById(R.id.ll_home_content_supportsale).getVisibility() == View.VISIBLE
                || ShadowDialog.getLatestDialog() != null);
        return activity;
    }

    @Test
    public void theLoginMenusShapeTheTabsAndTheSalesSection() throws Exception {
        HomeActivity activity = home("{\"state\":1,\"xsResult\":[{\"menuId\":100102,\"title\":\"报价\"}]}");
        // The shortcut request carries the token stored in setUp.
        assertEquals("T1", server.last("method=getShortcutMenu").param("tokenId"));
        // The visibility of these two tabs follows from the single menu group given at login.
        assertEquals(View.GONE, activity.findViewById(R.id.rb_one).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rb_two).getVisibility());
        GridView grid = activity.findViewById(R.id.gv_home_supportsale);
        DealerServerStandIn.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // The grid holds one entry, from the single item in xsResult.
        assertEquals(1, grid.getAdapter().getCount());
        // Menu 100102, which is listed in xsResult, is now marked shown.
        assertEquals("1", new MenuUtil(activity).getMenu(100102).getIsShow());

        // The "my order" entry, backed by login menu 400706, opens the order query screen.
        activity.findViewById(R.id.tv_home_my_order).performClick();
        assertEquals(com.solrinix.app.supportsale.OrderQueryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        activity.findViewById(R.id.rb_more).performClick();
        assertEquals(MoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The "more" tab carries the unread badge; the tabs keep their height and the content the rest. */
    @Test
    public void theContentKeepsTheScreenBesideTheTabs() throws Exception {
        HomeActivity activity = home("{\"state\":1,\"xsResult\":[]}");
        // Running the main looper's pending work completes layout, so the heights below are
        // measured values.
        shadowOf(Looper.getMainLooper()).idle();
        View content = activity.findViewById(R.id.rl_base_content), tabs = activity.findViewById(R.id.rg_bottom_tag);
        assertTrue(content.getHeight() > tabs.getHeight());
    }

    @Test
    public void anAnswerThatIsNoLongerJsonEndsTheSession() throws Exception {
        // An HTML page in place of JSON is the case that ends the session.
        HomeActivity activity = home("<html>login</html>");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录超时请重新登录", ((TextView) dialog.findViewById(R.id.tv_alert_msg)).getText().toString());
        dialog.findViewById(R.id.btn_alert_ok).performClick();
        // Confirming the timeout dialog finishes the home screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTwiceLogsOutOnTheServer() throws Exception {
        HomeActivity activity = home("{\"state\":1,\"xsResult\":[]}");
        // The first back press only shows the toast asking for a second press, and it sends no
        // logout.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("method=applogout"));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second press sends applogout with the stored token and finishes the activity.
        DealerServerStandIn.await(() -> server.last("method=applogout") != null);
        assertEquals("T1", server.last("method=applogout").param("tokenId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggingOutEndsTheSessionAndReturnsToLogin() throws Exception {
        // The logout button lives on the message screen and needs no answers registered.
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        activity.findViewById(R.id.btn_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        dialog.findViewById(R.id.btn_alert_ok).performClick();
        // Confirming starts the login screen and finishes this one, and the logout request is sent
        // with token T1.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        DealerServerStandIn.await(() -> server.last("method=applogout") != null);
        assertEquals("T1", server.last("method=applogout").param("tokenId"));
    }
}
