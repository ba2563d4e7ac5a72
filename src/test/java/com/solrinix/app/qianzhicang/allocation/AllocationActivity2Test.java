/*
 * Drives the front-warehouse allocation screens under Robolectric against a shared server object
 * that is given a reply per request key and records what each request sent. setUp stores a company
 * and department in SpUtils, registers the warehouse and a two-row page, starts
 * AllocationActivity2 and waits until both rows are listed, so every test begins from that list.
 * The save test walks the list, the add form, the lines screen and the goods picker, handing each
 * result Intent back by hand with receiveResult, because each activity is built on its own. The
 * later tests build the goods picker or the line editor directly through helpers, which sleep
 * before each click for the same reason the tests do.
 */
package com.solrinix.app.qianzhicang.allocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.app.bean.OrdersInfo1;
import com.solrinix.app.supportsale.AddGoodsActivity1;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AddGoodsWindow1;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Front-warehouse allocations (menu 400910): the list of the user's warehouse, confirming one, adding one. */
@RunWith(RobolectricTestRunner.class)
public class AllocationActivity2Test {
    /**
     * Created in setUp and closed in tearDown; tests add replies to it and read back the last
     * request sent for a key.
     */
    private DealerServerStandIn server;
    private AllocationActivity2 activity;
    /**
     * The refreshable ListView inside the pull-to-refresh widget; its adapter also counts header
     * and footer views, so data positions are offset by getHeaderViewsCount().
     */
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // The company and department ids saved here are the ones the save request must carry as
        // moveinComId and moveinComDepartmentId.
        SpUtils sp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("company_id", "C1");
        sp.putString("company_name", "North");
        sp.putString("department_id", "D1");
        sp.putString("department_name", "Sales");
        // The warehouse reply supplies W1, later checked as the comWarehouseId extra; the page
        // holds allocation 71 with affirmSign 0 and allocation 72 with affirmSign 1.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getOneComWarehouse", "{\"state\":\"1\",\"id\":\"W1\",\"name\":\"Front\"}")
                .answer("pagedQuery4App", "{\"state\":\"1\",\"pageNo\":1,\"totalPage\":1,\"result\":["
                        + "{\"storeMoveId\":71,\"affirmSign\":0,\"number\":\"DB-071\",\"moveDates\":\"2026-04-01\",\"moveinComName\":\"North\",\"moveDetails\":[]},"
                        + "{\"storeMoveId\":72,\"affirmSign\":1,\"number\":\"DB-072\",\"moveDates\":\"2026-04-02\",\"moveinComName\":\"North\",\"moveDetails\":[]}]}");
        activity = Robolectric.buildActivity(AllocationActivity2.class).setup().get();
        list = ((PullToRefreshListView) activity.findViewById(R.id.lv_reserve_query)).getRefreshableView();
        // Loading finishes after setup returns, so the test polls until the count minus headers
        // and footers is exactly the two data rows.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
    }

    @After
    public void tearDown() {
        // Releases the server after each test so that the replies registered by one test do not
        // carry into the next.
        server.close();
    }

    /**
     * Builds a fresh view for a data row by skipping the header views, so the view reflects the
     * adapter's current data rather than a child laid out earlier.
     */
    private View row(int position) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    @Test
    public void anUnconfirmedAllocationIsConfirmedWithARemark() throws Exception {
        // Row 0 is allocation 71, the one with affirmSign 0, so its confirm button is the one that
        // leads to the affirm call.
        server.answer("method=affirm", "{\"state\":\"1\",\"message\":\"ok\"}");
        row(0).findViewById(R.id.btn_maketrue).performClick();
        // The remark dialog is taken as the latest dialog shown after the click.
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.dialog_etMsg)).setText("checked");
        remark.findViewById(R.id.dialog_btnEnter).performClick();
        // The row is rebuilt inside the poll, so the button text is read from the data as it
        // stands after the affirm reply arrives.
        assertTrue(DealerServerStandIn.await(() -> "已确认".equals(((Button) row(0).findViewById(R.id.btn_maketrue)).getText().toString())));
        // The affirm request must carry the row's storeMoveId, 71, and the remark typed into the
        // dialog.
        assertEquals("71", server.last("method=affirm").param("id"));
        assertEquals("checked", server.last("method=affirm").param("remark"));
    }

    @Test
    public void aNewAllocationIsSavedWithItsLines() throws Exception {
        server.answer("method=save", "{\"state\":\"1\",\"message\":\"ok\"}");
        // Adding starts the add form and passes the warehouse id loaded in setUp.
        activity.findViewById(R.id.button).performClick();
        Intent addIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals("W1", addIntent.getStringExtra("comWarehouseId"));
        AddAllocationActivity2 add = Robolectric.buildActivity(AddAllocationActivity2.class, addIntent).setup().get();

        Thread.sleep(250); // the screen ignores a second click within 200 ms
        // Committing before any line exists is refused with a toast.
        add.findViewById(R.id.btn_commit_order).performClick();
        assertEquals("请增加调拨明细", ShadowToast.getTextOfLatestToast());

        // The lines screen: the out and in storages, then the goods picked for them
        Thread.sleep(250);
        add.findViewById(R.id.btn_add_goods).performClick();
        Intent linesIntent = shadowOf(add).getNextStartedActivity();
        AddAllocationDetailsActivity2 lines = Robolectric.buildActivity(AddAllocationDetailsActivity2.class, linesIntent).setup().get();
        // The storage reply is registered before the pickers open; Picker.pick takes row 0 (S-OUT)
        // for the out side and row 1 (S-IN) for the in side.
        server.answer("method=getComStorageInfo", "{\"state\":1,\"result\":[{\"id\":\"S-OUT\",\"name\":\"A-01\"},{\"id\":\"S-IN\",\"name\":\"B-01\"}]}");
        lines.findViewById(R.id.txt_comeout).performClick();
        Picker.pick(lines, 0);
        lines.findViewById(R.id.txt_comein).performClick();
        Picker.pick(lines, 1);
        lines.findViewById(R.id.btn_add_goods).performClick();
        Intent goodsPicker = shadowOf(lines).getNextStartedActivity();
        // The goods picker is told the out storage, and its getGoodsInfo query then sends that id
        // as comStorageId.
        assertEquals("S-OUT", goodsPicker.getStringExtra("huoweioutId"));
        server.answer("PhoneMoveAction.do?method=getGoodsInfo", "{\"state\":\"1\",\"totalPage\":1,\"result\":["
                + "{\"id\":\"G1\",\"name\":\"G1 tyre\",\"goodsBatchId\":\"B1\",\"goodsBatchName\":\"2024\",\"num\":\"10\"},"
                + "{\"id\":\"G2\",\"name\":\"G2 tyre\",\"goodsBatchId\":\"B2\",\"goodsBatchName\":\"2024\",\"num\":\"10\"}]}");
        AddGoodsActivity1 goods = Robolectric.buildActivity(AddGoodsActivity1.class, goodsPicker).setup().get();
        ListView rows = ((PullToRefreshListView) goods.findViewById(R.id.lv_add_goods)).getRefreshableView();
        // The count must exceed the headers plus one, which the two goods rows satisfy.
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount() + 1));
        assertEquals("S-OUT", server.last("PhoneMoveAction.do?method=getGoodsInfo").param("comStorageId"));
        // Puts 4 of G1 (row 0, batch B1) and 3 of G2 (row 1, batch B2) into the cart.
        addToCart(goods, rows, 0, "4");
        addToCart(goods, rows, 1, "3");
        // Back ends the picker with the cart as its result, which is then fed to the lines screen
        // by hand.
        goods.findViewById(R.id.ib_baseactivity_back).performClick();
        shadowOf(lines).receiveResult(goodsPicker, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        lines.findViewById(R.id.btn_commit_order).performClick();
        // Committing the lines screen finishes it; its result is then delivered to the add form.
        assertTrue(lines.isFinishing());
        shadowOf(add).receiveResult(linesIntent, shadowOf(lines).getResultCode(), shadowOf(lines).getResultIntent());

        Thread.sleep(250);
        // With one line of two goods in the form, the commit now sends the save request.
        add.findViewById(R.id.btn_commit_order).performClick();
        assertTrue(DealerServerStandIn.await(add::isFinishing));
        DealerServerStandIn.Request save = server.last("method=save");
        assertEquals("C1", save.param("moveinComId"));
        assertEquals("D1", save.param("moveinComDepartmentId"));
        // moveDates is today's date as Mutils.getDate() formats it.
        assertEquals(Mutils.getDate(), save.param("moveDates"));
        // size counts the goods, 2; the per-goods fields are suffixed by index, so _0 is G1 from
        // batch B1 and _1 is G2 with 3 pieces, each with the same out and in storages.
        assertEquals("2", save.param("size"));
        assertEquals("S-OUT", save.param("moveOutComStorageId_1"));
        assertEquals("S-IN", save.param("moveInComStorageId_1"));
        assertEquals("G2", save.param("goodsId_1"));
        assertEquals("3", save.param("num_1"));
        assertEquals("B1", save.param("goodsBatchId_0"));
        assertEquals("1", save.param("innerMoveSign"));
    }

    @Test
    public void aNewLineWhosePriceTheServerAcceptsKeepsItsAmount() throws Exception {
        // Both rows are the same goods G1, in batches B1 and B2.
        AddGoodsActivity1 goods = goodsInTwoBatches();
        AddGoodsWindow1 window = pricedCart(goods, 0, "4", "120");
        // The window's result holds a single goods with the amount 4 typed in.
        assertEquals(1, shadowOf(window).getResultIntent().getIntExtra("size", 0));
        assertEquals(4, ((OrdersInfo1.ResultBean) shadowOf(window).getResultIntent().getSerializableExtra("goodsInfo_0")).getNum());
    }

    @Test
    public void repricingOneBatchLeavesTheOtherBatchOfTheGoods() throws Exception {
        // The cart first holds 4 from batch B1 and 3 from batch B2; repricing row 0 with amount 6
        // must change only index 0 and keep B2's 3 at index 1.
        AddGoodsActivity1 goods = goodsInTwoBatches();
        ListView rows = ((PullToRefreshListView) goods.findViewById(R.id.lv_add_goods)).getRefreshableView();
        addToCart(goods, rows, 0, "4");
        addToCart(goods, rows, 1, "3");
        AddGoodsWindow1 window = pricedCart(goods, 0, "6", "120");
        Intent result = shadowOf(window).getResultIntent();
        assertEquals(6, ((OrdersInfo1.ResultBean) result.getSerializableExtra("goodsInfo_0")).getNum());
        assertEquals(3, ((OrdersInfo1.ResultBean) result.getSerializableExtra("goodsInfo_1")).getNum());
    }

    @Test
    public void aSearchOverShownGoodsTakesItsRowsOffBeforeItsAnswer() throws Exception {
        AddGoodsActivity1 goods = goodsInTwoBatches();
        ListView rows = ((PullToRefreshListView) goods.findViewById(R.id.lv_add_goods)).getRefreshableView();
        // The search reply holds one row, G2 in batch B3, so after it arrives the list must hold a
        // single data row.
        server.answer("PhoneMoveAction.do?method=getGoodsInfo", "{\"state\":\"1\",\"totalPage\":1,\"result\":["
                + "{\"id\":\"G2\",\"name\":\"G2 tyre\",\"goodsBatchId\":\"B3\",\"goodsBatchName\":\"2025\",\"num\":\"5\"}]}");
        ((EditText) goods.findViewById(R.id.et_input)).setText("G2");
        shadowOf(Looper.getMainLooper()).idle();
        goods.findViewById(R.id.btn_search).performClick();
        // a frame is drawn while the answer waits on the main looper, which has not run; the user taps the cart of each goods row still shown
        View root = goods.getWindow().getDecorView();
        // Measuring and laying out the decor view at its own size gives the ListView real
        // children, which getChildAt needs; views built through the adapter would not be the ones
        // on screen.
        root.measure(MeasureSpec.makeMeasureSpec(root.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(root.getHeight(), MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // Every child on screen is tried; any child without a cart icon is skipped by the null
        // check.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View car = rows.getChildAt(i).findViewById(R.id.iv_shopcar);
            if (car != null) {
                car.performClick();
            }
        }
        // Passes once the list holds headers, footers and exactly one data row, the G2 of the
        // search reply, after the taps made while the reply waited.
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getCount() == rows.getHeaderViewsCount() + 1 + rows.getFooterViewsCount()));
        // The typed text is sent as goodsShortName.
        assertEquals("G2", server.last("PhoneMoveAction.do?method=getGoodsInfo").param("goodsShortName"));
    }

    @Test
    public void minusOnAClearedAmountLeavesItEmpty() throws Exception {
        AddAllocationDetailsXiuGaiActivity2 edit = editOneLine();
        Thread.sleep(250);
        // Tapping the amount opens a dialog with an amount field and a minus button.
        lineRow(edit).findViewById(R.id.tv_item_orders_amount).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.alert_etgoodsNum);
        amount.setText("");
        // Minus on an empty field must leave it empty rather than writing a number into it.
        dialog.findViewById(R.id.ib_subtractAmount).performClick();
        assertEquals("", amount.getText().toString());
    }

    @Test
    public void anAmountChangedAndLeftWithBackIsNotReturned() throws Exception {
        AddAllocationDetailsXiuGaiActivity2 edit = editOneLine();
        Thread.sleep(250);
        // Plus on the row raises the amount from 4 to 5 in the list.
        lineRow(edit).findViewById(R.id.iv_item_orders_add).performClick();
        assertEquals("5", ((TextView) lineRow(edit).findViewById(R.id.tv_item_orders_amount)).getText().toString());
        // Back returns the line as it came in, so the result still holds 4.
        edit.findViewById(R.id.ib_baseactivity_back).performClick();
        OrdersInfo1 line = (OrdersInfo1) shadowOf(edit).getResultIntent().getSerializableExtra("orderInfo_0");
        assertEquals(4, line.getResult().get(0).getNum());
    }

    /** The edit screen of an allocation line from A-01 to B-01 holding 4 of goods G1. */
    private AddAllocationDetailsXiuGaiActivity2 editOneLine() {
        // The line is passed as extra orderInfo_0 with size 1, the same key under which the editor
        // returns it.
        OrdersInfo1.ResultBean goods = new OrdersInfo1.ResultBean();
        goods.setGoodsId("G1");
        goods.setNum(4);
        OrdersInfo1 line = new OrdersInfo1();
        line.setComout("A-01");
        line.setComein("B-01");
        line.getResult().add(goods);
        return Robolectric.buildActivity(AddAllocationDetailsXiuGaiActivity2.class,
                new Intent(activity, AddAllocationDetailsXiuGaiActivity2.class).putExtra("size", 1).putExtra("orderInfo_0", line)).setup().get();
    }

    /**
     * Builds row 0 afresh from the adapter with no header offset, so it shows the amount after
     * each change.
     */
    private static View lineRow(AddAllocationDetailsXiuGaiActivity2 edit) {
        ListView lines = edit.findViewById(R.id.myListView);
        return lines.getAdapter().getView(0, null, lines);
    }

    /** The goods screen of storage S-OUT, listing one goods in two batches. */
    private AddGoodsActivity1 goodsInTwoBatches() throws InterruptedException {
        // The reply must be registered before the screen is built, since setup starts the goods
        // query.
        server.answer("PhoneMoveAction.do?method=getGoodsInfo", "{\"state\":\"1\",\"totalPage\":1,\"result\":["
                + "{\"id\":\"G1\",\"name\":\"G1 tyre\",\"goodsBatchId\":\"B1\",\"goodsBatchName\":\"2024\",\"num\":\"10\"},"
                + "{\"id\":\"G1\",\"name\":\"G1 tyre\",\"goodsBatchId\":\"B2\",\"goodsBatchName\":\"2025\",\"num\":\"10\"}]}");
        AddGoodsActivity1 goods = Robolectric.buildActivity(AddGoodsActivity1.class,
                new Intent(activity, AddGoodsActivity1.class).putExtra("huoweioutId", "S-OUT")).setup().get();
        ListView rows = ((PullToRefreshListView) goods.findViewById(R.id.lv_add_goods)).getRefreshableView();
        // Waits until more than one row past the headers is counted, which the two batches
        // satisfy.
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount() + 1));
        return goods;
    }

    /** Like addToCart, with a price that the server validates and accepts without a message; returns the closed window. */
    private AddGoodsWindow1 pricedCart(AddGoodsActivity1 goods, int row, String amount, String price) throws InterruptedException {
        server.answer("method=validateBeforeSave", "{\"state\":1,\"message\":\"\"}");
        ListView rows = ((PullToRefreshListView) goods.findViewById(R.id.lv_add_goods)).getRefreshableView();
        Thread.sleep(250);
        rows.getAdapter().getView(rows.getHeaderViewsCount() + row, null, rows).findViewById(R.id.iv_shopcar).performClick();
        // The cart starts AddGoodsWindow1 for a result; that intent is used to build the window.
        Intent cart = shadowOf(goods).getNextStartedActivityForResult().intent;
        AddGoodsWindow1 window = Robolectric.buildActivity(AddGoodsWindow1.class, cart).setup().get();
        ((EditText) window.findViewById(R.id.et_buy_amount)).setText(amount);
        ((EditText) window.findViewById(R.id.et_editPrice)).setText(price);
        Thread.sleep(250);
        window.findViewById(R.id.tv_affirm).performClick();
        // Confirming waits on the server's validation, so the window's finishing is awaited rather
        // than checked at once.
        assertTrue(DealerServerStandIn.await(window::isFinishing));
        // The typed price is the one sent for validation.
        assertEquals(price, server.last("method=validateBeforeSave").param("price"));
        return window;
    }

    /** Taps the row's cart, types the amount into the window that opens and confirms it; the window's list goes back to the goods screen. */
    private static void addToCart(AddGoodsActivity1 goods, ListView rows, int row, String amount) throws InterruptedException {
        Thread.sleep(250);
        rows.getAdapter().getView(rows.getHeaderViewsCount() + row, null, rows).findViewById(R.id.iv_shopcar).performClick();
        // The intent of the window started for a result is reused to build the window and later to
        // match its result.
        Intent cart = shadowOf(goods).getNextStartedActivityForResult().intent;
        AddGoodsWindow1 window = Robolectric.buildActivity(AddGoodsWindow1.class, cart).setup().get();
        ((EditText) window.findViewById(R.id.et_buy_amount)).setText(amount);
        Thread.sleep(250);
        window.findViewById(R.id.tv_affirm).performClick();
        // Delivering the result to the goods screen by hand keeps the cart for the next call,
        // which is how two rows end up in one result.
        shadowOf(goods).receiveResult(cart, shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
    }
}
