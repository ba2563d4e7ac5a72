/*
 * Opens the client user's home screen after a login and checks that exactly one page fragment is
 * visible at a time as tabs are clicked. The home request must carry the stored token, the shop
 * car tab swaps the visible fragment, and the find tab gets a layout check: a thin indicator line,
 * a tall pager and a touchable hot class cell whose click opens a screen for that class. The hot
 * data reply is registered only just before the find tab is clicked. visible() walks the fragment
 * manager and fails if two fragments show together.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.client.fragment.ClientNewHomeFragment2;
import com.solrinix.app.client.fragment.ShopCarFragment;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The client user's home: the shop's home page in the centre, the tab bar switches pages. */
@RunWith(RobolectricTestRunner.class)
public class ClientHomeJobTest {
    /**
     * A new instance per test, closed in tearDown.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        // The token is sent as tokenId; the correlation type stored next marks the user as a
        // client.
        SpUtils.getInstance(context).putString("token_id", "T2");
        SpUtils.getInstance(context).putString("correlation_type", "客户");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theClientHomeShowsTheShopAndItsTabsSwitchPages() throws Exception {
        // The versionInfo extra opens the screen the way it is opened after a login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientHomeActivity.class).putExtra("versionInfo", true);
        ClientHomeActivity activity = Robolectric.buildActivity(ClientHomeActivity.class, intent).setup().get();
        // await's result is not checked here; if the request never arrives, the next line fails on
        // a null request.
        DealerServerStandIn.await(() -> server.last("method=pagedQueryHomePage4App") != null);
        assertEquals("T2", server.last("method=pagedQueryHomePage4App").param("tokenId"));
        assertTrue(visible(activity) instanceof ClientNewHomeFragment2);

        ViewGroup tabs = activity.findViewById(R.id.tab_widget);
        // Child 3 of the tab bar is the shop car tab; idling the main looper lets the fragment
        // switch commit before the check.
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(activity) instanceof ShopCarFragment);

        // The find tab: the underline is a line, the pager gets the screen, a hot class can be touched.
        server.answer("method=getHotData", "{\"state\":1,\"result\":[{\"id\":\"1\",\"content\":[{\"id\":\"c1\",\"name\":\"Tyres\"}]}]}");
        // Child 1 is the find tab.
        tabs.getChildAt(1).performClick();
        DealerServerStandIn.await(() -> server.last("method=getHotData") != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The indicator must stay under 10 pixels high while the pager gets over 100, so a layout
        // where the indicator takes the screen fails here.
        assertTrue(activity.findViewById(R.id.clientfind_underline_indicator).getHeight() < 10);
        assertTrue(activity.findViewById(R.id.page_vp).getHeight() > 100);
        GridView heat = activity.findViewById(R.id.gv_heat);
        // A zero-height cell could not be touched, so the first hot class cell must have height.
        assertTrue(heat.getChildAt(0).getHeight() > 0);
        // Clicking the first hot class starts a screen with that class's content id, c1, as
        // classId.
        heat.performItemClick(heat.getChildAt(0), 0, 0);
        assertEquals("c1", shadowOf(activity).getNextStartedActivity().getStringExtra("classId"));
    }

    /**
     * Returns the one fragment that isn't hidden, or null if every fragment is hidden; a second
     * visible fragment fails the assertion inside the loop.
     */
    private static Fragment visible(ClientHomeActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }
}
