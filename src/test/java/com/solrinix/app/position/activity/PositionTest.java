/*
 * Checks that the positions screen asks for staff positions with the stored token and moves its
 * map to the first entry. The activity is built in steps: create() runs first so the MapView
 * exists, then a map status listener is attached, and only then do start, resume and visible run.
 * This order lets the listener catch the status change made once the positions load. The listener
 * keeps the finished status in an AtomicReference, which await checks.
 */
package com.solrinix.app.position.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

/** Positions map (menu 400749): the staff's last reported places are asked for, and the map goes to the first. */
@RunWith(RobolectricTestRunner.class)
public class PositionTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        SpUtils.getInstance(context).putString("token_id", "T1");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theMapGoesToTheFirstStaffMembersPlace() throws Exception {
        server.answer("getComPersonnelPosition", "{\"state\":\"1\",\"result\":["
                + "{\"comPersonnelName\":\"Wang\",\"latitude\":30.5,\"longitude\":114.25},"
                + "{\"comPersonnelName\":\"Li\",\"latitude\":30.6,\"longitude\":114.3}]}");
        // An ActivityController is used instead of setup() so the listener can be attached between
        // create and start.
        ActivityController<PositionActivity> controller = Robolectric.buildActivity(PositionActivity.class,
                new Intent().putExtra("menuTitle", "位置"));
        AtomicReference<MapStatus> shown = new AtomicReference<>();
        controller.create();
        MapView map = controller.get().findViewById(R.id.map_position);
        // The interface needs all four callbacks, and only the finish callback records the status.
        map.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            public void onMapStatusChangeStart(MapStatus status) { }
            public void onMapStatusChangeStart(MapStatus status, int reason) { }
            public void onMapStatusChange(MapStatus status) { }
            public void onMapStatusChangeFinish(MapStatus status) {
                shown.set(status);
            }
        });
        // The positions request and the map move happen only after this step.
        controller.start().resume().visible();
        assertTrue(DealerServerStandIn.await(() -> shown.get() != null));
        assertEquals("T1", server.last("getComPersonnelPosition").param("tokenId"));
        // The target is Wang's place, the first entry, not Li's at 30.6, 114.3.
        assertEquals(30.5, shown.get().target.latitude, 1e-9);
        assertEquals(114.25, shown.get().target.longitude, 1e-9);
    }
}
