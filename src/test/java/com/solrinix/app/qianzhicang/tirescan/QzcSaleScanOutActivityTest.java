/*
 * Robolectric tests of tyre scan-out for sends and for allocations. In each flow a list screen
 * loads, its second row starts a scanning screen, the second line there is chosen, and a tyre
 * number is saved against that line's detail id, after which the lines reload. Numbers come either
 * from the typed field or from the CaptureActivity result. Going back from a send, or submitting
 * an allocation, sets result code 2 for the list. Each test fills the shared server field, which
 * tearDown closes.
 */
package com.solrinix.app.qianzhicang.tirescan;

import static com.solrinix.app.Rows.row;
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
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.qianzhicang.allotscan.QzcAllotSaleOutScanningActivity;
import com.solrinix.app.qianzhicang.allotscan.QzcAllotSaleScanOutActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Tyre scan-out of sends (menu 400905) and of allocations (menu 400908): a send or allocation opens its lines, a typed
 * tyre number is saved against the chosen line; an allocation's scan is submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class QzcSaleScanOutActivityTest {
    /**
     * Assigned by each test with the answers that flow needs.
     */
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Reads a TextView from the activity by id; a missing id fails with a null pointer.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aSendOpensAndATypedTyreIsSavedAgainstTheChosenLine() throws Exception {
        // Canned send list, detail and save answers; the detail's leaveNum 4 is num 6 less sendNum
        // 2, and the save answer's detailLeaveNum 1 is detailNum 2 less detailSendNum 1.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getSendGoodsList", "{\"state\":\"1\",\"totalPage\":1,\"result\":["
                        + "{\"id\":\"F1\",\"number\":\"FH-001\",\"dates\":\"2026-04-01\",\"clientName\":\"Tyre Shop\",\"sendNum\":1,\"num\":4},"
                        + "{\"id\":\"F2\",\"number\":\"FH-002\",\"dates\":\"2026-04-02\",\"clientName\":\"Fleet Co\",\"sendNum\":2,\"num\":6}]}")
                .answer("getSendGoodsDetail", "{\"state\":\"1\",\"num\":\"6\",\"sendNum\":\"2\",\"leaveNum\":\"4\",\"result\":["
                        + "{\"detailId\":\"d1\",\"goodsName\":\"205/55R16\",\"detailNum\":\"4\",\"detailSendNum\":\"2\"},"
                        + "{\"detailId\":\"d2\",\"goodsName\":\"195/65R15\",\"detailNum\":\"2\",\"detailSendNum\":\"0\"}]}")
                .answer("saveSendGoodsTyreNum", "{\"state\":\"1\",\"goodsName\":\"195/65R15\",\"detailNum\":\"2\","
                        + "\"detailSendNum\":\"1\",\"detailLeaveNum\":\"1\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzcSaleScanOutActivity.class).putExtra("menuTitle", "销售出库");
        QzcSaleScanOutActivity sends = Robolectric.buildActivity(QzcSaleScanOutActivity.class, intent).setup().get();
        RecyclerView list = sends.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        // The header count shown once the list has loaded.
        assertEquals("3", text(sends, R.id.allNumTv));

        // Clicking row index 1 opens the second send, F2.
        row(list, 1).performClick();
        Intent open = shadowOf(sends).getNextStartedActivity();
        assertEquals(QzcSaleOutScanningActivity.class.getName(), open.getComponent().getClassName());
        QzcSaleOutScanningActivity scanning = Robolectric.buildActivity(QzcSaleOutScanningActivity.class, open).setup().get();
        RecyclerView lines = scanning.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter().getItemCount() == 2));
        // The scanning screen asks for the lines of the send it was opened with.
        assertEquals("F2", server.last("getSendGoodsDetail").param("id"));
        // The title shows the send's number, not a fixed menu title.
        assertEquals("FH-002", text(scanning, R.id.tv_title));
        // bottomEndTv shows the detail answer's leaveNum, 4.
        assertEquals("4", text(scanning, R.id.bottomEndTv));

        // The second line is chosen, then a typed number is saved against it and the lines reload
        row(lines, 1).performClick();
        ((EditText) scanning.findViewById(R.id.saveEt)).setText(" T12345 ");
        // Cleared so that the wait sees the reload request that follows the save.
        server.requests.clear();
        // The typed value has spaces on both sides; the save request below must carry it trimmed.
        scanning.onViewClicked(scanning.findViewById(R.id.saveTv)); // the handler ButterKnife binds
        // Waits for the reload, not just the save, so the line views reflect the server's figures.
        assertTrue(DealerServerStandIn.await(() -> server.last("getSendGoodsDetail") != null && lines.getAdapter().getItemCount() == 2));
        DealerServerStandIn.Request save = server.last("saveSendGoodsTyreNum");
        // The save targets the chosen line's detailId, d2, not the first line.
        assertEquals("d2", save.param("sendGoodsDetailId"));
        // Spaces around the typed value are not sent.
        assertEquals("T12345", save.param("tyreNum"));
        assertEquals("195/65R15", text(scanning, R.id.goodsNameTv));
        // notScannedNumberTv shows the save answer's detailLeaveNum, 1.
        assertEquals("1", text(scanning, R.id.notScannedNumberTv));

        // Going back tells the list that the send changed
        scanning.onViewClicked(scanning.findViewById(R.id.ib_back));
        // Result code 2 is what tells the send list that the send changed.
        assertEquals(2, shadowOf(scanning).getResultCode());
    }

    @Test
    public void aTyreReadByTheScannerScreenIsSavedAgainstTheChosenLine() throws Exception {
        // No list answer is needed, because this test opens the scanning screen directly.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getSendGoodsDetail", "{\"state\":\"1\",\"num\":\"6\",\"sendNum\":\"2\",\"leaveNum\":\"4\",\"result\":["
                        + "{\"detailId\":\"d1\",\"goodsName\":\"205/55R16\",\"detailNum\":\"4\",\"detailSendNum\":\"2\"},"
                        + "{\"detailId\":\"d2\",\"goodsName\":\"195/65R15\",\"detailNum\":\"2\",\"detailSendNum\":\"0\"}]}")
                .answer("saveSendGoodsTyreNum", "{\"state\":\"1\",\"goodsName\":\"195/65R15\",\"detailNum\":\"2\","
                        + "\"detailSendNum\":\"1\",\"detailLeaveNum\":\"1\"}");
        // The extras the list would pass: the send id and its number.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QzcSaleOutScanningActivity.class).putExtra("id", "F2").putExtra("number", "FH-002");
        QzcSaleOutScanningActivity scanning = Robolectric.buildActivity(QzcSaleOutScanningActivity.class, open).setup().get();
        RecyclerView lines = scanning.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter().getItemCount() == 2));

        // The second line is chosen, then the full-screen scanner reads a tyre number
        row(lines, 1).performClick();
        // The scan icon starts the full-screen scanner for a result.
        scanning.onViewClicked(scanning.findViewById(R.id.img_scan)); // the handler ButterKnife binds
        // getNextStartedActivityForResult consumes the queued start and keeps its request code for
        // receiveResult.
        ShadowActivity.IntentForResult scan = shadowOf(scanning).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Delivering RESULT_OK with result_type 1 and result_string hands the read value to the
        // scanning screen's result handling.
        shadowOf(scanning).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "T777"));
        // No save click follows, so the scanned number alone must trigger the save request.
        assertTrue(DealerServerStandIn.await(() -> server.last("saveSendGoodsTyreNum") != null));
        assertEquals("d2", server.last("saveSendGoodsTyreNum").param("sendGoodsDetailId"));
        assertEquals("T777", server.last("saveSendGoodsTyreNum").param("tyreNum"));
        // The read value is also written into the number field.
        assertEquals("T777", ((EditText) scanning.findViewById(R.id.saveEt)).getText().toString());
    }

    /**
     * Mirrors the send flow with the allocation screens and their own method names and parameter
     * keys.
     */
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
        // Built without an intent, so the list screen needs no extras to load.
        QzcAllotSaleScanOutActivity moves = Robolectric.buildActivity(QzcAllotSaleScanOutActivity.class).setup().get();
        RecyclerView list = moves.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        // The start-up allocation query carries beforeComwarehouseSign "1".
        assertEquals("1", server.last("scanQRCodeListStoreMoves").param("beforeComwarehouseSign"));
        // The header count shown once the allocation list has loaded.
        assertEquals("3", text(moves, R.id.allNumTv));

        // Row index 1 opens the second allocation, M2.
        row(list, 1).performClick();
        Intent open = shadowOf(moves).getNextStartedActivity();
        assertEquals(QzcAllotSaleOutScanningActivity.class.getName(), open.getComponent().getClassName());
        QzcAllotSaleOutScanningActivity scanning = Robolectric.buildActivity(QzcAllotSaleOutScanningActivity.class, open).setup().get();
        RecyclerView lines = scanning.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter().getItemCount() == 2));
        // Allocation lines are requested by storeMoveId, not by id as for sends.
        assertEquals("M2", server.last("scanQRCodeListStoreMoveDetails").param("storeMoveId"));

        // A typed number is saved against the chosen second line, and the lines reload
        row(lines, 1).performClick();
        ((EditText) scanning.findViewById(R.id.saveEt)).setText("T12345");
        // Cleared so that the wait sees the lines reload after the save.
        server.requests.clear();
        scanning.onViewClicked(scanning.findViewById(R.id.saveTv)); // the handler ButterKnife binds
        assertTrue(DealerServerStandIn.await(() -> server.last("scanQRCodeListStoreMoveDetails") != null && lines.getAdapter().getItemCount() == 2));
        DealerServerStandIn.Request save = server.last("scanQRCodeOneStoreMoveDetail");
        // Here the line's detailId d2 goes out as id, together with the allocation's storeMoveId.
        assertEquals("d2", save.param("id"));
        assertEquals("M2", save.param("storeMoveId"));
        assertEquals("T12345", save.param("tyreNum"));
        // The figure comes from the save answer's detailLeaveNum, 1.
        assertEquals("1", text(scanning, R.id.notScannedNumberTv));

        // Submitting the scan closes the screen and tells the list it changed
        scanning.onViewClicked(scanning.findViewById(R.id.submitTv));
        // Submitting is asynchronous; the screen finishes only after the submit answer comes back.
        assertTrue(DealerServerStandIn.await(scanning::isFinishing));
        assertEquals("M2", server.last("scanQRCodeSubmit").param("storeMoveId"));
        // Result code 2 again tells the list to refresh.
        assertEquals(2, shadowOf(scanning).getResultCode());
    }
}
