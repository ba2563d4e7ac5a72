package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.bean.SignHistoryBackBean;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in (menu 400710): a sign-in needs a photo; the history lists the sign-ins found by name and opens one. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        System.setProperty("baidu.location.lat", "30.5");
        System.setProperty("baidu.location.lng", "114.25");
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    @Test
    public void signInWithoutAPhotoIsNotSent() throws Exception {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_signin_message)).setText("At the shop");
        Thread.sleep(210);
        activity.findViewById(R.id.btn_signin).performClick();
        assertEquals("至少上传一张照片", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        assertNull(server.last("saveByAndroid"));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void historyListsTheSignInsOfTheNameSearchedAndOpensOne() throws Exception {
        server.answer("getLocationHistorysByAndroid", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"datas\":["
                + "{\"id\":\"S1\",\"date\":\"2026-04-01 08:31\",\"comPersonnel\":\"Wang\",\"address\":\"1 Road\",\"gpsLatitude\":30.5,\"gpsLongitude\":114.25},"
                + "{\"id\":\"S2\",\"date\":\"2026-04-01 09:02\",\"comPersonnel\":\"Wang\",\"address\":\"2 Road\",\"gpsLatitude\":30.6,\"gpsLongitude\":114.3}]}");
        SignInHistory activity = Robolectric.buildActivity(SignInHistory.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_sign_history)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));

        server.requests.clear();
        ((EditText) activity.findViewById(R.id.et_input)).setText("Wang");
        Thread.sleep(210);
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("getLocationHistorysByAndroid") != null));
        DealerServerStandIn.Request sent = server.last("getLocationHistorysByAndroid");
        assertEquals("Wang", sent.param("comPersonnelName"));
        assertEquals("1", sent.param("pageNo"));
        assertEquals("2", sent.param("sortByDate"));
        int first = list.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == first + 2));
        View row = list.getAdapter().getView(first + 1, null, list);
        assertEquals("2026-04-01 09:02", ((TextView) row.findViewById(R.id.tv_history_time)).getText().toString());
        assertEquals("2 Road", ((TextView) row.findViewById(R.id.tv_history_address)).getText().toString());

        Thread.sleep(210);
        list.performItemClick(row, first + 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S2", ((SignHistoryBackBean.HisDatasEntity) detail.getSerializableExtra("hisDatasEntity")).getId());
    }
}
