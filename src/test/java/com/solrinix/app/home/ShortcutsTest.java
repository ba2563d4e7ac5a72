/*
 * Exercises HomeActivity's shortcut grid with a 销售 menu of three children, two of which the server
 * returns as shortcuts, so 400702 is left to be added. setUp saves a token, stores the menu tree
 * through MenuUtil and sets the getShortcutMenu reply before building HomeActivity, then waits for
 * both shortcuts to appear. The add test follows the request-for-result from the home tile to
 * MoreMenuActivity and hands the result back to home. The removal test drives the long-press
 * confirm dialog.
 */
package com.solrinix.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.bean.LoginBackBean;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Home's shortcuts: adding the section's hidden menus (MoreMenuActivity) and removing one by a long press. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {
    /**
     * Created for each test and pointed at the application context before anything queries; closed
     * in tearDown.
     */
    private DealerServerStandIn server;
    private HomeActivity home;
    /**
     * The home's shortcut grid; its adapter count is the number of shortcuts shown.
     */
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        SpUtils.getInstance(context).putString("token_id", "T1");
        // Parsed from JSON with state 1; setList stores the one 销售 group holding 400706, 400703
        // and 400702.
        LoginBackBean login = ParseUtils.parseJson("{\"state\":1,\"data\":{\"menu\":[{\"menuId\":1,\"title\":\"销售\",\"children\":["
                + "{\"menuId\":400706,\"title\":\"我的订货\"},{\"menuId\":400703,\"title\":\"库存查询\"},{\"menuId\":400702,\"title\":\"销售查询\"}]}]}}",
                LoginBackBean.class);
        new MenuUtil(context).setList(login.getData());
        // Must be set before the activity is built, because the grid asks for its shortcuts while
        // it sets up; the reply holds 400706 and 400703 only.
        server.answer("method=getShortcutMenu", "{\"state\":1,\"xsResult\":[{\"menuId\":400706,\"title\":\"我的订货\"},"
                + "{\"menuId\":400703,\"title\":\"库存查询\"}]}");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        grid = home.findViewById(R.id.gv_home_supportsale);
        // The shortcut load completes asynchronously, so setUp polls until the grid has an adapter
        // with both entries, and fails if that never happens.
        assertTrue(DealerServerStandIn.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aHiddenMenuIsAddedAndTheHomeReloadsItsShortcuts() throws Exception {
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        // The gxlLayout tile starts MoreMenuActivity for a result; that intent is then used to
        // build a real MoreMenuActivity.
        home.findViewById(R.id.gxlLayout).performClick();
        ShadowActivity.IntentForResult add = shadowOf(home).getNextStartedActivityForResult();
        MoreMenuActivity choice = Robolectric.buildActivity(MoreMenuActivity.class, add.intent).setup().get();
        ExpandableListView list = choice.findViewById(R.id.elv_list);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0)); // 400702, the one not on home
        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("销售查询", ((TextView) row.findViewById(R.id.tv_item_expandable_children_menu)).getText().toString());
        // Position 1 is the first child row, after the group row at position 0 in the expanded
        // list.
        list.performItemClick(row, 1, 0);

        // The reply is set just before leaving, and the request count is taken, so the reload that
        // follows can be told apart from the getShortcutMenu made in setUp.
        server.answer("method=saveShortcutMenu", "{\"state\":1}");
        int before = server.requests.size();
        Thread.sleep(250);
        // Going back sends the chosen menuIds and finishes MoreMenuActivity with result code 2.
        choice.findViewById(R.id.ib_baseactivity_back).performClick();
        assertTrue(DealerServerStandIn.await(choice::isFinishing));
        assertEquals("400702", server.last("method=saveShortcutMenu").param("menuIds"));
        assertEquals(2, shadowOf(choice).getResultCode());

        // Handing that result to home must trigger a fresh getShortcutMenu. The latest such
        // request sitting past the count taken before the save proves that it came afterwards.
        shadowOf(home).receiveResult(add.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertTrue(DealerServerStandIn.await(() -> server.requests.indexOf(server.last("method=getShortcutMenu")) > before));
    }

    @Test
    public void aLongPressRemovesTheShortcut() throws Exception {
        server.answer("method=deleteShortcutMenu", "{\"state\":1}");
        // Position 1 is 400703, the second shortcut; the listener is called directly with a row
        // built by the adapter.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(1, null, grid), 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该菜单", ((TextView) dialog.findViewById(R.id.tv_alert_msg)).getText().toString());
        Thread.sleep(250);
        // Confirming sends deleteShortcutMenu for that menu, and once the reply has state 1 the
        // grid drops to a single entry, 我的订货.
        dialog.findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(DealerServerStandIn.await(() -> grid.getAdapter().getCount() == 1));
        assertEquals("400703", server.last("method=deleteShortcutMenu").param("menuId"));
        assertEquals("我的订货", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_item_home_menu)).getText().toString());
        assertEquals("0", new MenuUtil(home).getMenu(400703).getIsShow()); // offered again when adding
    }
}
