package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token_id", "tok1");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The order details screen asks for the order it was opened with and shows what the server answers. */
    @Test
    public void showsTheOrderItWasOpenedWith() throws Exception {
        server.answer("phoneSearchOneRecordByClient", "{\"state\":1,\"id\":\"o9\",\"number\":\"DD001\",\"sumMoney\":\"200\","
                + "\"outStore\":\"待发货\",\"handelSign\":\"1\",\"invoiceSign\":\"0\",\"titleSign\":\"0\",\"detail\":[{\"goodsName\":\"Tyre 205\",\"num\":\"2\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("ids", "o9").putExtra("outStoreState", "");
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        final TextView number = (TextView) activity.findViewById(R.id.tv_ordernumber);
        assertTrue(DealerServerStandIn.await(() -> "DD001".equals(number.getText().toString())));
        assertEquals("o9", server.last("phoneSearchOneRecordByClient").param("id"));
    }
}
