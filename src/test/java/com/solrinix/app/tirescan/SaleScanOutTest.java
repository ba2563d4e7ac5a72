/*
 * Covers the sell-out scanning screens: the order list with its search, the scanning screen of one
 * order where a code is saved against a detail row, and the tyre delete screen. Replies are
 * registered on the server object before each step, and recorded requests are cleared before the
 * step whose request is checked. Screens bound through ButterKnife are driven by calling
 * onViewClicked with the view. RecyclerViews are measured and laid out by hand wherever a row view
 * must be reached.
 */
package com.solrinix.app.tirescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sale scan-out (menu 400790): the sell-out orders are listed and searched, a row opens its scanning; there a typed
 * code is saved against the chosen row; a scanned tyre is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleScanOutTest {
    /**
     * One order of 4 tyres with 1 sent and 3 left, in two detail rows: d1 has 1 of 2 sent and d2
     * none of 2; the bottom totals read 4 and 3, and d1 is the row a typed code is saved against.
     */
    private static final String LINES = "{\"state\":\"1\",\"num\":\"4\",\"sendNum\":\"1\",\"leaveNum\":\"3\",\"result\":["
            + "{\"detailId\":\"d1\",\"goodsName\":\"205/55R16\",\"detailNum\":\"2\",\"detailSendNum\":\"1\"},"
            + "{\"detailId\":\"d2\",\"goodsName\":\"195/65R15\",\"detailNum\":\"2\",\"detailSendNum\":\"0\"}]}";
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Robolectric runs no layout pass on its own, so the list is measured and laid out at an exact
     * 480 by 2000 pixels; only then does findViewHolderForAdapterPosition return holders for the
     * visible rows.
     */
    private static RecyclerView laidOut(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        // Looks up through the decor view, so any view in the activity's window can be read.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The scanning of order 77 (XS-001), as a row of the list opens it. */
    private SaleOutScanningActivity scanning() throws Exception {
        // Starts the scanning screen as a list row would, with order id 77 and number XS-001, and
        // returns once both detail rows of LINES show.
        server.answer("scanQRCodeListOutStoreDetails", LINES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleOutScanningActivity.class)
                .putExtra("id", "77").putExtra("number", "XS-001");
        final SaleOutScanningActivity activity = Robolectric.buildActivity(SaleOutScanningActivity.class, intent).setup().get();
        assertTrue(DealerServerStandIn.await(() -> ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 2));
        return activity;
    }

    @Test
    public void searchListsTheOrdersWithTheirTotalAndARowOpensItsScanning() throws Exception {
        // Order 77 has 1 of 4 sent, order 78 has 2 of 2.
        server.answer("scanQRCodeListOutStores", "{\"state\":\"1\",\"totalPage\":1,\"result\":["
                + "{\"id\":\"77\",\"number\":\"XS-001\",\"dates\":\"2026-04-01\",\"clientName\":\"Tyre Shop\",\"sendNum\":1,\"num\":4},"
                + "{\"id\":\"78\",\"number\":\"XS-002\",\"dates\":\"2026-04-02\",\"clientName\":\"Fleet Co\",\"sendNum\":2,\"num\":2}]}");
        final SaleScanOutActivity activity = Robolectric.buildActivity(SaleScanOutActivity.class,
                new Intent().putExtra("menuTitle", "销售出库")).setup().get();
        final RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        // Paging starts at nowPage 1.
        assertEquals("1", server.last("scanQRCodeListOutStores").param("nowPage"));

        // A search starts again from page 1 with the typed text instead of adding to the rows.
        server.requests.clear();
        ((EditText) activity.findViewById(R.id.et_number_client)).setText("XS-00");
        activity.onViewClicked(activity.findViewById(R.id.btn_search)); // the handler ButterKnife binds
        // The reply is the same two orders, so a count of 2 rather than 4 shows that the search
        // replaced the rows.
        assertTrue(DealerServerStandIn.await(() -> server.last("scanQRCodeListOutStores") != null && list.getAdapter().getItemCount() == 2));
        DealerServerStandIn.Request req = server.last("scanQRCodeListOutStores");
        assertEquals("XS-00", req.param("text"));
        assertEquals("1", req.param("nowPage"));
        // 3 matches the two orders' sendNum added, 1 + 2.
        assertEquals("3", ((TextView) activity.findViewById(R.id.allNumTv)).getText().toString());

        laidOut(activity);
        // Position 1 is order 78, whose row reads its number and sent/total as 2/2.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("单号：XS-002", text(row, R.id.orderTv));
        assertEquals("2/2", text(row, R.id.allNumTv));
        // Tapping the row starts the scanning screen with that order's id and number as extras.
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaleOutScanningActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("78", next.getStringExtra("id"));
        assertEquals("XS-002", next.getStringExtra("number"));
    }

    @Test
    public void typedCodeIsSavedAgainstTheFirstRowAndTheOrderReloads() throws Exception {
        final SaleOutScanningActivity activity = scanning();
        assertEquals("77", server.last("scanQRCodeListOutStoreDetails").param("outStoreId"));
        // These match num and leaveNum of LINES, 4 and 3.
        assertEquals("4", text(activity, R.id.bottomAllNumTv));
        assertEquals("3", text(activity, R.id.bottomEndTv));

        server.answer("scanQRCodeOneOutStoreDetail", "{\"state\":\"1\",\"goodsName\":\"205/55R16\",\"detailNum\":\"2\","
                + "\"detailSendNum\":\"1\",\"detailLeaveNum\":\"1\"}");
        server.requests.clear();
        ((EditText) activity.findViewById(R.id.saveEt)).setText(" ABC123 ");
        activity.onViewClicked(activity.findViewById(R.id.saveTv)); // the handler ButterKnife binds
        // The details reload is awaited because it is requested after the save, so by then the
        // save request is recorded too.
        assertTrue(DealerServerStandIn.await(() -> server.last("scanQRCodeListOutStoreDetails") != null));
        DealerServerStandIn.Request save = server.last("scanQRCodeOneOutStoreDetail");
        assertEquals("ABC123", save.param("tyreNum"));
        // The code is saved against the first detail row, d1.
        assertEquals("d1", save.param("outStoreDetailId"));
        assertEquals("205/55R16", text(activity, R.id.goodsNameTv));
        // The reply's detailLeaveNum fills the not-scanned count.
        assertEquals("1", text(activity, R.id.notScannedNumberTv));
    }

    @Test
    public void refusedCodeShowsTheServerMessage() throws Exception {
        final SaleOutScanningActivity activity = scanning();
        server.answer("scanQRCodeOneOutStoreDetail", "{\"state\":\"0\",\"message\":\"not in this order\"}");
        ((EditText) activity.findViewById(R.id.saveEt)).setText("XYZ");
        activity.onViewClicked(activity.findViewById(R.id.saveTv)); // the handler ButterKnife binds
        // A refusal shows the server message in TssaveTv, and the goods name stays empty.
        assertTrue(DealerServerStandIn.await(() -> activity.findViewById(R.id.TssaveTv).getVisibility() == View.VISIBLE));
        assertEquals("not in this order", text(activity, R.id.TssaveTv));
        assertEquals("", text(activity, R.id.goodsNameTv));
    }

    @Test
    public void forTheDiyCustomerALinkIsSentAsBarCode() throws Exception {
        // With diy_id set in SpUtils before the screen starts, a scanned link goes out as barCode
        // and tyreNum is left out.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("diy_id", "2020080001");
        final SaleOutScanningActivity activity = scanning();
        // manualSaveTyre is called directly with the scanned text.
        activity.manualSaveTyre("http://t.example/q/9");
        assertTrue(DealerServerStandIn.await(() -> server.last("scanQRCodeOneOutStoreDetail") != null));
        assertEquals("http://t.example/q/9", server.last("scanQRCodeOneOutStoreDetail").param("barCode"));
        assertNull(server.last("scanQRCodeOneOutStoreDetail").param("tyreNum"));
    }

    @Test
    public void aTyreInTwoOrdersIsDeletedFromTheChosenOne() throws Exception {
        final SaleOutTyreDeleteActivity activity = Robolectric.buildActivity(SaleOutTyreDeleteActivity.class).setup().get();
        // With the tyre field empty, a toast refuses at once and no reply is needed.
        activity.onViewClicked(activity.findViewById(R.id.deleteTv)); // the handler ButterKnife binds
        assertEquals("胎号不能为空！", ShadowToast.getTextOfLatestToast());

        // State "2" with the same tyre number in two orders: t1 in XS-001 and t2 in XS-002.
        server.answer("scanOutStoreTyreNumDelete", "{\"state\":\"2\",\"result\":["
                + "{\"tyreNum\":\"TY778\",\"tyreNumId\":\"t1\",\"number\":\"XS-001\",\"clientName\":\"Tyre Shop\",\"goodsName\":\"205/55R16\"},"
                + "{\"tyreNum\":\"TY778\",\"tyreNumId\":\"t2\",\"number\":\"XS-002\",\"clientName\":\"Fleet Co\",\"goodsName\":\"205/55R16\"}]}");
        ((EditText) activity.findViewById(R.id.tireEt)).setText("TY778");
        activity.onViewClicked(activity.findViewById(R.id.deleteTv));
        // Confirms the dialog that the delete button raises; the matching rows then fill the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("TY778", server.last("scanOutStoreTyreNumDelete").param("tyreNum"));

        server.answer("OutStoreLinkTN4SourceDetailAction.do?method=delete", "{\"state\":1}");
        // Rows must be laid out before a holder can be reached.
        laidOut(activity);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_DeleteTv).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm names the tyre number of the row.
        assertEquals("是否删除胎号:TY778", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(DealerServerStandIn.await(() -> activity.findViewById(R.id.dataTv).getVisibility() == View.VISIBLE));
        // The delete sends the row's tyreNumId, t2, not the tyre number.
        assertEquals("t2", server.last("method=delete").param("id"));
        // The result text starts with the order number and client of the deleted row.
        assertTrue(((TextView) activity.findViewById(R.id.dataTv)).getText().toString().startsWith("单号：XS-002\n客户：Fleet Co"));

        // Back tells the order list to reload.
        activity.onBackPressed();
        assertEquals(2, shadowOf(activity).getResultCode());
    }
}
