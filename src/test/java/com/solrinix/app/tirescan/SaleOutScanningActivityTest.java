package com.solrinix.app.tirescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** Scanning tyres out against a sell-out order: the order rows load, a typed code is saved against the chosen row. */
@RunWith(RobolectricTestRunner.class)
public class SaleOutScanningActivityTest {
    private static final String LIST = "{\"state\":\"1\",\"num\":\"4\",\"sendNum\":\"1\",\"leaveNum\":\"3\",\"result\":["
            + "{\"detailId\":\"d1\",\"goodsName\":\"205/55R16\",\"detailNum\":\"2\",\"detailSendNum\":\"1\"},"
            + "{\"detailId\":\"d2\",\"goodsName\":\"195/65R15\",\"detailNum\":\"2\",\"detailSendNum\":\"0\"}]}";
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("scanQRCodeListOutStoreDetails", LIST);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private SaleOutScanningActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleOutScanningActivity.class)
                .putExtra("id", "77").putExtra("number", "XS-001");
        final SaleOutScanningActivity activity = Robolectric.buildActivity(SaleOutScanningActivity.class, intent).setup().get();
        assertTrue(DealerServerStandIn.await(() -> ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 2));
        return activity;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void typedCodeIsSavedAgainstTheFirstRowAndTheOrderReloads() throws Exception {
        final SaleOutScanningActivity activity = open();
        assertEquals("77", server.last("scanQRCodeListOutStoreDetails").param("outStoreId"));
        assertEquals("4", text(activity, R.id.bottomAllNumTv));
        assertEquals("3", text(activity, R.id.bottomEndTv));

        server.answer("scanQRCodeOneOutStoreDetail", "{\"state\":\"1\",\"goodsName\":\"205/55R16\",\"detailNum\":\"2\","
                + "\"detailSendNum\":\"1\",\"detailLeaveNum\":\"1\"}");
        server.requests.clear();
        ((EditText) activity.findViewById(R.id.saveEt)).setText(" ABC123 ");
        activity.onViewClicked(activity.findViewById(R.id.saveTv)); // the handler ButterKnife binds
        assertTrue(DealerServerStandIn.await(() -> server.last("scanQRCodeListOutStoreDetails") != null));
        DealerServerStandIn.Request save = server.last("scanQRCodeOneOutStoreDetail");
        assertEquals("ABC123", save.param("tyreNum"));
        assertEquals("d1", save.param("outStoreDetailId"));
        assertEquals("205/55R16", text(activity, R.id.goodsNameTv));
        assertEquals("1", text(activity, R.id.notScannedNumberTv));
    }

    @Test
    public void refusedCodeShowsTheServerMessage() throws Exception {
        final SaleOutScanningActivity activity = open();
        server.answer("scanQRCodeOneOutStoreDetail", "{\"state\":\"0\",\"message\":\"not in this order\"}");
        ((EditText) activity.findViewById(R.id.saveEt)).setText("XYZ");
        activity.onViewClicked(activity.findViewById(R.id.saveTv)); // the handler ButterKnife binds
        assertTrue(DealerServerStandIn.await(() -> activity.findViewById(R.id.TssaveTv).getVisibility() == View.VISIBLE));
        assertEquals("not in this order", text(activity, R.id.TssaveTv));
        assertEquals("", text(activity, R.id.goodsNameTv));
    }

    @Test
    public void forTheDiyCustomerALinkIsSentAsBarCode() throws Exception {
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("diy_id", "2020080001");
        final SaleOutScanningActivity activity = open();
        activity.manualSaveTyre("http://t.example/q/9");
        assertTrue(DealerServerStandIn.await(() -> server.last("scanQRCodeOneOutStoreDetail") != null));
        assertEquals("http://t.example/q/9", server.last("scanQRCodeOneOutStoreDetail").param("barCode"));
        assertNull(server.last("scanQRCodeOneOutStoreDetail").param("tyreNum"));
    }
}
