/*
 * Opens the client home as after a login and checks the two pop-ups it can show. An unread version
 * notice appears as a dialog whose confirm button opens VersionInfoActivity for a client, which
 * loads the same notice again and sends it as read. The red packet dialog keeps its coupon list
 * hidden until tapped; the tap sends every coupon id of the group to be received and then shows
 * the list. Dialogs are told apart by a view each one holds, since the tests can't rely on the
 * order they were shown in.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.more.VersionInfoActivity;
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

/** What the client home shows on opening after a login: the version notice and the red packet of coupons. */
@RunWith(RobolectricTestRunner.class)
public class ClientHomeNoticesTest {
    /**
     * Format template with three %s slots, filled in order with coupon id, name and money; the
     * other fields are fixed, giving an amount-off coupon with a 500 minimum.
     */
    private static final String COUPON = "{\"couponsId\":\"%s\",\"couponsName\":\"%s\",\"money\":\"%s\",\"couponsTypeProperty\":\"满额减\","
            + "\"canUseMin\":\"500\",\"goodsLimitSign\":\"0\",\"onlinePayLimitSign\":\"0\",\"canUseStartDates\":\"2024-03-01\","
            + "\"canUseStopDates\":\"2024-03-31\",\"sendNum\":\"1\"}";
    /**
     * A new instance per test, closed in tearDown.
     */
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

    /**
     * The versionInfo extra is what the screen receives after a login, and both tests depend on it
     * for their pop-up to appear.
     */
    private ClientHomeActivity openAfterLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientHomeActivity.class).putExtra("versionInfo", true);
        return Robolectric.buildActivity(ClientHomeActivity.class, intent).setup().get();
    }

    /**
     * Polls the shown dialogs until one is showing and holds the given view, so the version notice
     * and the red packet can be told apart; it returns null if the wait ends without a match,
     * because await's result is ignored.
     */
    private static Dialog shownDialogWith(int viewId) throws Exception {
        // A one-element array, because the lambda can only capture effectively final locals but
        // must hand the match back.
        Dialog[] found = new Dialog[1];
        DealerServerStandIn.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void anUnreadVersionNoticeShowsAndOpensTheVersionInfo() throws Exception {
        server.answer("method=searchOneRecord4App", "{\"state\":1,\"isRead\":0,\"title\":\"4.2版\",\"content\":\"新增快速下单\","
                + "\"releaseDate\":\"2024-03-01\"}");
        ClientHomeActivity home = openAfterLogin();
        // dialog_tvInfo is the view that marks the version notice.
        Dialog notice = shownDialogWith(R.id.dialog_tvInfo);
        assertEquals("4.2版", ((TextView) notice.findViewById(R.id.dialog_tvTitle)).getText().toString());
        assertEquals("新增快速下单", ((TextView) notice.findViewById(R.id.dialog_tvInfo)).getText().toString());
        // The home's notice query sends systemSign 1 with the stored token.
        assertEquals("1", server.last("method=searchOneRecord4App").param("systemSign"));
        assertEquals("T2", server.last("method=searchOneRecord4App").param("tokenId"));

        // Confirming starts VersionInfoActivity with isClient set.
        notice.findViewById(R.id.btn_alert_ok).performClick(); // 查看
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(VersionInfoActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isClient", false));
        VersionInfoActivity info = Robolectric.buildActivity(VersionInfoActivity.class, open).setup().get();
        TextView content = info.findViewById(R.id.tvContent);
        assertTrue(DealerServerStandIn.await(() -> "新增快速下单".equals(content.getText().toString())));
        assertEquals("2024-03-01", ((TextView) info.findViewById(R.id.tvDate)).getText().toString());
        // The most recent notice request is the one VersionInfoActivity sent, and it carries
        // isRead 1.
        assertEquals("1", server.last("method=searchOneRecord4App").param("isRead"));
    }

    @Test
    public void theRedPacketOpensAndReceivesItsCoupons() throws Exception {
        // Two coupons, ids 5 and 9, in group g3.
        server.answer("method=listCoupons4HomePage", "{\"state\":\"1\",\"groupId\":\"g3\",\"coupons\":["
                + String.format(COUPON, "5", "春季券", "50") + "," + String.format(COUPON, "9", "满减券", "20") + "]}");
        server.answer("method=saveReceiveCouponGroups", "{\"state\":\"1\"}");
        openAfterLogin();
        Dialog packet = shownDialogWith(R.id.ll_hongbao);
        RecyclerView coupons = packet.findViewById(R.id.rv_hongbao);
        // The coupon list stays hidden until the packet itself is tapped.
        assertEquals(View.GONE, coupons.getVisibility());
        packet.findViewById(R.id.ll_hongbao).performClick();
        assertTrue(DealerServerStandIn.await(() -> coupons.getVisibility() == View.VISIBLE));
        DealerServerStandIn.Request receive = server.last("method=saveReceiveCouponGroups");
        // Each id is followed by a comma, the last one included, so ids 5 and 9 give 5,9, as the
        // parameter.
        assertEquals("5,9,", receive.param("couponsId"));
        assertEquals("g3", receive.param("couponGroupId"));
        assertEquals(2, coupons.getAdapter().getItemCount());
    }
}
