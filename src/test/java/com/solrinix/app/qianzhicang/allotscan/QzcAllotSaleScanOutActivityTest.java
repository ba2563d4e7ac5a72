package com.solrinix.app.qianzhicang.allotscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tyre scan-out of allocations (menu 400908): an allocation opens its lines, a tyre is saved to a line, the scan is submitted. */
@RunWith(RobolectricTestRunner.class)
public class QzcAllotSaleScanOutActivityTest {
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anAllocationIsScannedLineByLineAndSubmitted() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("scanQRCodeListStoreMoves", "{\"state\":\"1\",\"totalPage\":1,\"result\":["
                        + "{\"id\":\"M1\",\"number\":\"DB-001\",\"dates\":\"2026-04-01\",\"moveIncomWarehouseNames\":\"North\",\"num\":4,\"leaveNum\":3},"
                        + "{\"id\":\"M2\",\"number\":\"DB-002\",\"dates\":\"2026-04-02\",\"moveIncomWarehouseNames\":\"East\",\"num\":6,\"leaveNum\":4}]}")
                .answer("scanQRCodeListStoreMoveDetails", "{\"state\":\"1\",\"num\":\"6\",\"sendNum\":\"2\",\"leaveNum\":\"4\",\"result\":["
                        + "{\"detailId\":\"d1\",\"goodsName\":\"205/55R16\",\"detailNum\":\"4\",\"detailSendNum\":\"2\"},"
                        + "{\"detailId\":\"d2\",\"goodsName\":\"195/65R15\",\"detailNum\":\"2\",\"detailSendNum\":\"0\"}]}")
                .answer("scanQRCodeOneStoreMoveDetail", "{\"state\":\"1\",\"goodsName\":\"195/65R15\",\"detailNum\":\"2\","
                        + "\"detailSendNum\":\"1\",\"detailLeaveNum\":\"1\"}")
                .answer("scanQRCodeSubmit", "{\"state\":\"1\",\"message\":\"提交成功\"}");
        QzcAllotSaleScanOutActivity moves = Robolectric.buildActivity(QzcAllotSaleScanOutActivity.class).setup().get();
        RecyclerView list = moves.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("1", server.last("scanQRCodeListStoreMoves").param("beforeComwarehouseSign"));
        assertEquals("3", text(moves, R.id.allNumTv));

        row(list, 1).performClick();
        Intent open = shadowOf(moves).getNextStartedActivity();
        assertEquals(QzcAllotSaleOutScanningActivity.class.getName(), open.getComponent().getClassName());
        QzcAllotSaleOutScanningActivity scanning = Robolectric.buildActivity(QzcAllotSaleOutScanningActivity.class, open).setup().get();
        RecyclerView lines = scanning.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter().getItemCount() == 2));
        assertEquals("M2", server.last("scanQRCodeListStoreMoveDetails").param("storeMoveId"));

        // A typed number is saved against the chosen second line, and the lines reload
        row(lines, 1).performClick();
        ((EditText) scanning.findViewById(R.id.saveEt)).setText("T12345");
        server.requests.clear();
        scanning.onViewClicked(scanning.findViewById(R.id.saveTv)); // the handler ButterKnife binds
        assertTrue(DealerServerStandIn.await(() -> server.last("scanQRCodeListStoreMoveDetails") != null && lines.getAdapter().getItemCount() == 2));
        DealerServerStandIn.Request save = server.last("scanQRCodeOneStoreMoveDetail");
        assertEquals("d2", save.param("id"));
        assertEquals("M2", save.param("storeMoveId"));
        assertEquals("T12345", save.param("tyreNum"));
        assertEquals("1", text(scanning, R.id.notScannedNumberTv));

        // Submitting the scan closes the screen and tells the list it changed
        scanning.onViewClicked(scanning.findViewById(R.id.submitTv));
        assertTrue(DealerServerStandIn.await(scanning::isFinishing));
        assertEquals("M2", server.last("scanQRCodeSubmit").param("storeMoveId"));
        assertEquals(2, shadowOf(scanning).getResultCode());
    }
}
