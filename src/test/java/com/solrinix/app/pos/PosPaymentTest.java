package com.solrinix.app.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.pos.activity.PosPaymentActivity;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** POS orders (400752): paying an order on the terminal. */
@RunWith(RobolectricTestRunner.class)
public class PosPaymentTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token_id", "T1");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** A scan payment on a terminal whose scanner cannot start ends at the decoder's camera failure: no scan, no payment. */
    @Test
    public void scanPaymentWithoutAScannerStartsNoPayment() throws Exception {
        server.answer("pagedQueryOnLinePaymentMode", "{\"state\":1,\"result\":["
                + "{\"id\":\"1\",\"property\":\"POS刷卡\",\"name\":\"刷卡\"},{\"id\":\"2\",\"property\":\"POS扫码\",\"name\":\"扫码\"}]}");
        // the extras of the POS order list's pay button
        Intent open = new Intent().putExtra("id", "o5").putExtra("number", "XS001").putExtra("client", "Tyre Shop")
                .putExtra("money", "300").putExtra("unpaidMoney", "300").putExtra("body", "tyres")
                .putExtra("posBankPackage", "com.bank.pay").putExtra("key", "k1").putExtra("account", "a1");
        PosPaymentActivity activity = Robolectric.buildActivity(PosPaymentActivity.class, open).setup().get();
        ListView types = activity.findViewById(R.id.lvPaymentType);
        assertTrue(DealerServerStandIn.await(() -> types.getAdapter().getCount() == 2));
        assertEquals("T1", server.last("pagedQueryOnLinePaymentMode").param("tokenId"));

        types.getAdapter().getView(1, null, types).performClick();
        activity.findViewById(R.id.btnEnter).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(server.last("micropay"));
        assertFalse(activity.isFinishing());
    }
}
