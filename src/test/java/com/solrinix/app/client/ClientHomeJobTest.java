package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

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
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        SpUtils.getInstance(context).putString("token_id", "T2");
        SpUtils.getInstance(context).putString("correlation_type", "客户");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theClientHomeShowsTheShopAndItsTabsSwitchPages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientHomeActivity.class).putExtra("versionInfo", true);
        ClientHomeActivity activity = Robolectric.buildActivity(ClientHomeActivity.class, intent).setup().get();
        DealerServerStandIn.await(() -> server.last("method=pagedQueryHomePage4App") != null);
        assertEquals("T2", server.last("method=pagedQueryHomePage4App").param("tokenId"));
        assertTrue(visible(activity) instanceof ClientNewHomeFragment2);

        ViewGroup tabs = activity.findViewById(R.id.tab_widget);
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(activity) instanceof ShopCarFragment);
    }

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
