/*
 * Tests the POS order list, payment screen and receipt printing under Robolectric against a
 * DealerServerStandIn that setUp points at the application. setUp also stores token T1 through
 * SpUtils before any activity is built. Each test registers its own replies, builds one activity
 * and waits for its list to fill. It then clicks views and inspects the started intents, recorded
 * requests, toasts or the Printer's printed text. The list test inflates rows through the
 * adapter's getView, and the payment tests pass in the extras the list's pay button sends. The
 * print test reads only the text printed after it started.
 */
package com.solrinix.app.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landicorp.android.eptapi.device.Printer;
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
import org.robolectric.shadows.ShadowToast;

/**
 * POS orders (menu 400752): the list hands an unpaid order to the payment screen and a paid one to receipt printing;
 * a card payment is handed over to the terminal's bank app and its result recorded; a scan payment goes no further than
 * the terminal's scanner, which cannot start here; a receipt is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class PosTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        // The stored token is what the payment screen sends as tokenId, as the scan test checks.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token_id", "T1");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listHandsAnUnpaidOrderToPaymentAndAPaidOneToPrinting() throws Exception {
        // O1 is unpaid, with 350.5 left to pay and a key padded with spaces. O2 is paid, with
        // posPaymentSign 1 and nothing left.
        server.answer("PhoneOutStorePaymentAction.do?method=phonePagedQuery", "{\"state\":1,\"totalPage\":1,\"result\":["
                + "{\"id\":\"O1\",\"number\":\"CK-01\",\"client\":\"Tyre Shop\",\"money\":\"800\",\"yfMoney\":\"800\","
                + "\"leavePosPaymentMoney\":\"350.5\",\"body\":\"tyres\",\"posBankPackage\":\"com.bank.pos\","
                + "\"posThirdPartPayAccountKey\":\" k3y \",\"posThirdPartPayAccount\":\"A100\",\"creditMoney\":\"0\",\"posPaymentSign\":\"0\"},"
                + "{\"id\":\"O2\",\"number\":\"CK-02\",\"client\":\"Wheel Co\",\"money\":\"500\",\"yfMoney\":\"500\","
                + "\"leavePosPaymentMoney\":\"0\",\"posThirdPartPayAccountKey\":\"k3y\",\"creditMoney\":\"0\",\"posPaymentSign\":\"1\"}]}");
        PosOrderListActivity activity = Robolectric.buildActivity(PosOrderListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvOrders)).getRefreshableView();
        // The PullToRefreshListView's inner ListView can hold header and footer views. Data rows
        // therefore start at the header count, and the adapter count includes headers and footers.
        int first = list.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2 + first + list.getFooterViewsCount()));
        DealerServerStandIn.Request query = server.last("method=phonePagedQuery");
        // The first query asks for unpaid orders by that text value. Its startDate equals the date
        // tv_date_start shows.
        assertEquals("未支付", query.param("posPaymentSign"));
        assertEquals(text(activity.getWindow().getDecorView(), R.id.tv_date_start), query.param("startDate"));
        // Passing a null convertView makes the adapter inflate a fresh row, so no layout pass is
        // needed.
        View unpaid = list.getAdapter().getView(first, null, list);
        View paid = list.getAdapter().getView(first + 1, null, list);
        // The unpaid amount shown is leavePosPaymentMoney, 350.5, after a ¥ sign, not the order's
        // money of 800.
        assertEquals("¥350.5", text(unpaid, R.id.item_tvUnpaid));
        assertEquals(View.GONE, unpaid.findViewById(R.id.item_tvPrint).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.item_tvPayment).getVisibility());

        unpaid.findViewById(R.id.item_tvPayment).performClick();
        // Payment is started for a result, so the list learns when it finishes.
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PosPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("O1", pay.getStringExtra("id"));
        assertEquals("350.5", pay.getStringExtra("unpaidMoney"));
        assertEquals("com.bank.pos", pay.getStringExtra("posBankPackage"));
        // The key reaches the payment screen trimmed, from " k3y " to "k3y".
        assertEquals("k3y", pay.getStringExtra("key"));
        paid.findViewById(R.id.item_tvPrint).performClick();
        // A paid order's print button starts the print screen without asking for a result.
        Intent print = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosPrintActivity.class.getName(), print.getComponent().getClassName());
        assertEquals("O2", print.getStringExtra("id"));
    }

    @Test
    public void cardPaymentIsHandedToTheBankAppAndItsResultRecorded() throws Exception {
        // Row 1 is the card mode with id 8, which dealAfterPay must send as onlinePaymentModeId.
        server.answer("pagedQueryOnLinePaymentMode", "{\"state\":1,\"result\":["
                        + "{\"id\":\"7\",\"name\":\"扫码支付\",\"property\":\"POS扫码\"},{\"id\":\"8\",\"name\":\"银行卡\",\"property\":\"POS刷卡\"}]}")
                .answer("method=dealAfterPay", "{\"state\":\"1\"}")
                .answer("phonePagedQueryByOutStoreId", "{\"state\":1,\"leavePosPaymentMoney\":\"0\",\"posPaymentSign\":\"已支付\"}");
        Intent open = new Intent().putExtra("id", "O1").putExtra("number", "CK-01").putExtra("client", "Tyre Shop")
                .putExtra("money", "800").putExtra("unpaidMoney", "350.5").putExtra("posBankPackage", "com.bank.pos")
                .putExtra("key", "k3y").putExtra("account", "A100").putExtra("credit", "0").putExtra("payMoney", "800");
        PosPaymentActivity payment = Robolectric.buildActivity(PosPaymentActivity.class, open).setup().get();
        ListView types = payment.findViewById(R.id.lvPaymentType);
        assertTrue(DealerServerStandIn.await(() -> types.getAdapter().getCount() == 2));
        // The amount field starts with the unpaidMoney extra.
        assertEquals("350.5", text(payment.getWindow().getDecorView(), R.id.etMoney));
        types.getAdapter().getView(1, null, types).performClick();

        EditText money = payment.findViewById(R.id.etMoney);
        money.setText("");
        payment.findViewById(R.id.btnEnter).performClick();
        // Idling the main looper runs any posted work, so the toast can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入有效的支付金额", ShadowToast.getTextOfLatestToast());
        // An empty amount shows a toast and starts nothing.
        assertNull(shadowOf(payment).getNextStartedActivity());

        money.setText("350.5");
        payment.findViewById(R.id.btnEnter).performClick();
        // The bank app is started for a result, so its reply comes back to this screen.
        Intent bank = shadowOf(payment).getNextStartedActivityForResult().intent;
        assertEquals("com.bank.pos", bank.getComponent().getPackageName());
        // The component class is the bank package name followed by ".MainActivity".
        assertEquals("com.bank.pos.MainActivity", bank.getComponent().getClassName());
        assertEquals("消费", bank.getStringExtra("transName"));
        // The amount goes out in hundredths, zero-padded to 12 digits: 350.5 × 100 = 35050, which
        // becomes 000000035050.
        assertEquals("000000035050", bank.getStringExtra("amount"));

        // The bank app's reply is delivered by hand with RESULT_OK, a trace number and a channel,
        // and this triggers the recording.
        shadowOf(payment).receiveResult(bank, Activity.RESULT_OK,
                new Intent().putExtra("traceNo", "000123").putExtra("type", "银行卡"));
        assertTrue(DealerServerStandIn.await(payment::isFinishing));
        DealerServerStandIn.Request recorded = server.last("method=dealAfterPay");
        assertEquals("O1", recorded.param("id"));
        assertEquals("8", recorded.param("onlinePaymentModeId"));
        // The trace number becomes posPaymentPosBuildNumbers, the returned type becomes
        // payChannel, and posPaymentMoney is the amount that was entered.
        assertEquals("000123", recorded.param("posPaymentPosBuildNumbers"));
        assertEquals("350.5", recorded.param("posPaymentMoney"));
        assertEquals("银行卡", recorded.param("payChannel"));
        // After recording, the screen queries the order again by its outStoreId.
        assertEquals("O1", server.last("phonePagedQueryByOutStoreId").param("outStoreId"));
        // Result code 1 with Refresh true tells the list to reload.
        assertEquals(1, shadowOf(payment).getResultCode());
        assertTrue(shadowOf(payment).getResultIntent().getBooleanExtra("Refresh", false));
    }

    /** A scan payment on a terminal whose scanner cannot start ends at the decoder's camera failure: no scan, no payment. */
    @Test
    public void scanPaymentWithoutAScannerStartsNoPayment() throws Exception {
        // Here the card mode is row 0 and the scan mode row 1, the reverse of the card test.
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

        // Choosing scan and pressing enter starts no activity, sends no micropay request and
        // leaves the screen open.
        types.getAdapter().getView(1, null, types).performClick();
        activity.findViewById(R.id.btnEnter).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(server.last("micropay"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void receiptOfAPaymentIsPrinted() throws Exception {
        // Two payments are recorded for the order, and the test prints the second one, Y2.
        server.answer("toPrintPosPayment", "{\"state\":1,\"result\":["
                        + "{\"id\":\"Y1\",\"posPaymentMoney\":\"300\",\"payChannel\":\"微信支付\"},"
                        + "{\"id\":\"Y2\",\"posPaymentMoney\":\"200\",\"payChannel\":\"支付宝支付\"}]}")
                .answer("doPrintPosPayment", "{\"state\":1,\"merchantNumbers\":\"A100\",\"posNum\":\"SN42\",\"payChannel\":\"支付宝支付\","
                        + "\"payType\":\"消费\",\"payDate\":\"2026-03-02 10:00:00\",\"posPaymentMoney\":\"200\",\"payStatus\":\"支付成功\","
                        + "\"lowOrderId\":\"202603021000001234\"}");
        // Printer.getInstance() is shared, so only text past the current length counts for this
        // test.
        int before = Printer.getInstance().getPrinted().length();
        PosPrintActivity activity = Robolectric.buildActivity(PosPrintActivity.class, new Intent().putExtra("id", "O2")).setup().get();
        ListView list = activity.findViewById(R.id.lvPrint);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2));
        assertEquals("O2", server.last("toPrintPosPayment").param("outStoreId"));
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("支付宝支付", text(second, R.id.item_tvPayMent));

        second.findViewById(R.id.item_tvPrint).performClick();
        // Printing happens only after the doPrintPosPayment reply, so the test waits for the
        // printed text to grow.
        assertTrue(DealerServerStandIn.await(() -> Printer.getInstance().getPrinted().length() > before));
        // The clicked row's payment id, Y2, is sent as posPaymentId.
        assertEquals("Y2", server.last("doPrintPosPayment").param("posPaymentId"));
        String receipt = Printer.getInstance().getPrinted().substring(before);
        // The receipt's fields come from the doPrintPosPayment reply, such as merchantNumbers A100
        // and posPaymentMoney 200.
        assertTrue(receipt, receipt.contains("商户编号:A100"));
        assertTrue(receipt, receipt.contains("交易渠道:支付宝支付"));
        assertTrue(receipt, receipt.contains("RMB  200"));
        assertTrue(receipt, receipt.contains("202603021000001234"));
    }
}
