/*
 * Drives the special price screens against a server object given canned replies in each test.
 * fillAndSubmit walks the form from picking client and applicant, through the goods list and the
 * amount window, back to commit. Each screen's result is passed by hand to the one that started
 * it. The two submit tests differ only in the debt check reply. The check tests read the check
 * list's rows through row(), open one and approve it. The applicant test opens rows by their state
 * and cancels a finished one. click() spaces every click by 210 ms.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AddGoodsWindow2;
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

/**
 * Special prices: the applicant's list (menu 400747), where a finished application opens its detail and can be
 * cancelled and one still open goes back to the form; the form, whose client, applicant and goods with the price asked
 * go to the server once debt allows; the check (menu 400748), where one is opened and approved.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialPriceTest {
    /**
     * Paged query of the check list. The applicant's own list uses the same method on
     * PhoneSpecialPriceApplyAction instead.
     */
    private static final String LIST = "PhoneSpecialPriceApplyCheckAction.do?method=pagedQuery4App";
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The row the list shows at the position, bound as the list binds it. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        // The view is not attached to the list, yet clicking it still runs the listener the
        // adapter bound, as the row clicks below show.
        return holder.itemView;
    }

    private static void click(View view) throws InterruptedException {
        // Waiting 210 ms before each click keeps consecutive clicks in a test more than 200 ms
        // apart.
        Thread.sleep(210);
        view.performClick();
    }

    /** Opens the picker the form opens for the view, taps its row and returns the intent that opened it. */
    private static Intent pick(AddSpecialOrdersActivity form, int view, int row) throws Exception {
        click(form.findViewById(view));
        // Peeked, not taken, so the picker started for a result is still there for Picker.pick to
        // answer.
        Intent open = shadowOf(form).peekNextStartedActivityForResult().intent;
        Picker.pick(form, row);
        return open;
    }

    /** A new application's form filled with client, applicant and one goods line, then submitted. */
    private AddSpecialOrdersActivity fillAndSubmit() throws Exception {
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("company_id", "1");
        // Row 1 of each reply is the one picked, so the form holds client C7 and applicant P3.
        server.answer("method=getClient", "{\"state\":1,\"result\":[{\"id\":\"C6\",\"name\":\"Wheel Co\"},{\"id\":\"C7\",\"name\":\"Tyre Shop\"}]}")
                .answer("method=getComPersonnel", "{\"state\":1,\"result\":[{\"id\":\"P2\",\"name\":\"Wang\"},{\"id\":\"P3\",\"name\":\"Li\"}]}");
        AddSpecialOrdersActivity form = Robolectric.buildActivity(AddSpecialOrdersActivity.class).setup().get();
        assertEquals("客户", pick(form, R.id.tv_choice_cus1, 1).getStringExtra("QUERYTITLE"));
        assertEquals("职员", pick(form, R.id.tv_choice_people, 1).getStringExtra("QUERYTITLE"));
        // The applicant's tag T1 is sent as tagIds with the goods query. G1, the second goods row,
        // is the one added, with batch B1 and list price 300.
        server.answer("method=getTagIdByComPersonnel", "{\"state\":\"1\",\"id\":\"T1\"}")
                .answer("method=getGoodsInfo", "{\"state\":\"1\",\"totalPage\":1,\"result\":["
                        + "{\"id\":\"G0\",\"name\":\"195/65R15\",\"goodsBatchId\":\"B0\",\"goodsBatchName\":\"2023\",\"num\":\"6\",\"price\":\"200\"},"
                        + "{\"id\":\"G1\",\"name\":\"205/55R16\",\"goodsBatchId\":\"B1\",\"goodsBatchName\":\"2024\",\"num\":\"20\",\"price\":\"300\"}]}");
        click(form.findViewById(R.id.btn_add_goods));
        // The add goods screen is started for a result and gets the picked client's id.
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("C7", open.getStringExtra("clientId"));
        AddGoodsActivity2 goods = Robolectric.buildActivity(AddGoodsActivity2.class, open).setup().get();
        ListView list = ((PullToRefreshListView) goods.findViewById(R.id.lv_add_goods)).getRefreshableView();
        // More than one row after the headers means both goods rows arrived, so position headers +
        // 1, G1, exists.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + 1));
        assertEquals("T1", server.last("method=getGoodsInfo").param("tagIds"));
        click(list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.iv_shopcar));
        Intent cart = shadowOf(goods).getNextStartedActivityForResult().intent;
        // The amount window is built from the cart intent. Amount 8 and asked price 270 typed into
        // it are what the save later carries as num_0 and applyPrice_0.
        AddGoodsWindow2 window = Robolectric.buildActivity(AddGoodsWindow2.class, cart).setup().get();
        ((TextView) window.findViewById(R.id.et_buy_amount)).setText("8");
        ((TextView) window.findViewById(R.id.et_editPrice)).setText("270");
        click(window.findViewById(R.id.tv_affirm));
        // Results are handed back by hand with the intent that started each screen: the window's
        // to the goods list here, then the goods list's to the form after back.
        shadowOf(goods).receiveResult(cart, shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
        click(goods.findViewById(R.id.ib_baseactivity_back));
        shadowOf(form).receiveResult(open, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        // Commit first sends saveVerfiy, and its debtSign decides whether the save request
        // follows.
        click(form.findViewById(R.id.btn_commit_order));
        return form;
    }

    @Test
    public void applicationGoesToServerWithThePriceAsked() throws Exception {
        // debtSign 2 lets the save go ahead.
        server.answer("saveVerfiy", "{\"state\":\"1\",\"debtSign\":\"2\"}")
                .answer("PhoneSpecialPriceApplyAction.do?method=save", "{\"state\":\"1\"}");
        AddSpecialOrdersActivity form = fillAndSubmit();
        assertTrue(DealerServerStandIn.await(form::isFinishing));
        DealerServerStandIn.Request sent = server.last("PhoneSpecialPriceApplyAction.do?method=save");
        assertEquals("C7", sent.param("clientId"));
        assertEquals("P3", sent.param("comPersonnelId"));
        // size is the number of goods lines, 1 here, and each line's fields end in its index, _0
        // for the only one.
        assertEquals("1", sent.param("size"));
        assertEquals("G1", sent.param("goodsId_0"));
        assertEquals("B1", sent.param("goodsBatchId_0"));
        assertEquals("8", sent.param("num_0"));
        // applyPrice is the price typed in the window, and price is the goods' list price of 300.
        assertEquals("270", sent.param("applyPrice_0"));
        assertEquals("300", sent.param("price_0"));
    }

    @Test
    public void overdueDebtStopsTheApplication() throws Exception {
        // debtSign 0 stops the application before any save, and the server's message is toasted.
        server.answer("saveVerfiy", "{\"state\":\"1\",\"debtSign\":\"0\",\"message\":\"debt overdue\"}");
        fillAndSubmit();
        assertTrue(DealerServerStandIn.await(() -> "debt overdue".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(server.last("PhoneSpecialPriceApplyAction.do?method=save"));
    }

    @Test
    public void applicationIsOpenedAndApproved() throws Exception {
        // Two unchecked applications for the check list, the detail of A1 with two goods lines,
        // and a check reply whose message is later toasted.
        server.answer(LIST, "{\"state\":\"1\",\"totalPage\":1,\"result\":["
                        + "{\"applyId\":\"A1\",\"number\":\"TJ001\",\"clientName\":\"Tyre Shop\",\"comPersonnelName\":\"Li\","
                        + "\"sumNum\":\"8\",\"sumMoney\":\"2160.00\",\"checkSign\":\"0\"},"
                        + "{\"applyId\":\"A2\",\"number\":\"TJ002\",\"clientName\":\"Wheel Co\",\"comPersonnelName\":\"Wang\","
                        + "\"sumNum\":\"4\",\"sumMoney\":\"1000.00\",\"checkSign\":\"0\"}]}")
                .answer("method=searchOneApplyInfo", "{\"state\":\"1\",\"result\":{\"applyId\":\"A1\",\"number\":\"TJ001\","
                        + "\"clientName\":\"Tyre Shop\",\"comPersonnelName\":\"Li\",\"checkSign\":\"0\",\"sumNum\":\"8\",\"sumMoney\":\"2160.00\","
                        + "\"detail\":[{\"goodsName\":\"205/55R16\",\"num\":\"4\",\"price\":\"300\",\"applyPrice\":\"270\"},"
                        + "{\"goodsName\":\"195/65R15\",\"num\":\"4\",\"price\":\"300\",\"applyPrice\":\"270\"}]}}")
                .answer("PhoneSpecialPriceApplyCheckAction.do?method=check", "{\"state\":1,\"message\":\"审核成功\"}");
        SpecialPriceCheckActivity activity = Robolectric.buildActivity(SpecialPriceCheckActivity.class,
                new Intent().putExtra("menuTitle", "特价审核")).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        // The first load asks for checkSign 0.
        assertEquals("0", server.last(LIST).param("checkSign"));
        View first = row(list, 0);
        assertEquals("TJ001", ((TextView) first.findViewById(R.id.txt_ordernumber)).getText().toString());
        click(first);
        // The detail is started for a result, with A1 under outStorageId and tag 1.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("A1", open.getStringExtra("outStorageId"));
        assertEquals(1, open.getIntExtra("tag", 0));

        SpecialCheckDetailsActivity detail = Robolectric.buildActivity(SpecialCheckDetailsActivity.class, open).setup().get();
        ListView lines = detail.findViewById(R.id.lv_detail);
        // Waits for both detail lines after any header views.
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == lines.getHeaderViewsCount() + 2));
        assertEquals("A1", server.last("searchOneApplyInfo").param("id"));
        assertEquals("Tyre Shop", ((TextView) detail.findViewById(R.id.tv_client_name)).getText().toString());
        // The state text shown is the one for checkSign 0, and the action button carries the check
        // label.
        assertEquals("未审核", ((TextView) detail.findViewById(R.id.txt_state)).getText().toString());
        Button check = detail.findViewById(R.id.btn_revocationorders);
        assertEquals("审核", check.getText().toString());
        click(check);
        // mButtonOK, a field of the detail screen, confirms the check begun by the first click.
        click(detail.mButtonOK);
        assertTrue(DealerServerStandIn.await(detail::isFinishing));
        assertEquals("A1", server.last("PhoneSpecialPriceApplyCheckAction.do?method=check").param("id"));
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());

        // Cleared so the list request found next is the reload caused by the returned result.
        server.requests.clear();
        // The detail's result code goes back to the list with no data intent.
        shadowOf(activity).receiveResult(open, shadowOf(detail).getResultCode(), null);
        assertTrue(DealerServerStandIn.await(() -> server.last(LIST) != null));
        // The reload asks with an empty checkSign instead of the first load's 0, the same value
        // the all tab sends in the next test.
        assertEquals("", server.last(LIST).param("checkSign"));
    }

    /** The dates picked on the check list are the ones its state tabs ask for. */
    @Test
    public void checkTabsAskForTheDatesPicked() throws Exception {
        server.answer(LIST, "{\"state\":\"1\",\"totalPage\":1,\"result\":["
                + "{\"applyId\":\"A1\",\"number\":\"TJ001\",\"clientName\":\"Tyre Shop\",\"sumNum\":\"8\",\"checkSign\":\"0\"}]}");
        SpecialPriceCheckActivity activity = Robolectric.buildActivity(SpecialPriceCheckActivity.class,
                new Intent().putExtra("menuTitle", "特价审核")).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 1));
        ((TextView) activity.findViewById(R.id.tv_date_start)).setText("2026-02-01");
        ((TextView) activity.findViewById(R.id.tv_date_end)).setText("2026-02-28");
        // The dates are set straight on the two fields. Clearing ensures the request read next is
        // the one the tab click sends.
        server.requests.clear();
        click(activity.findViewById(R.id.tv_all));
        assertTrue(DealerServerStandIn.await(() -> server.last(LIST) != null));
        // The all tab sends an empty checkSign, with dates1 and dates2 taken from the two date
        // fields.
        assertEquals("", server.last(LIST).param("checkSign"));
        assertEquals("2026-02-01", server.last(LIST).param("dates1"));
        assertEquals("2026-02-28", server.last(LIST).param("dates2"));
    }

    @Test
    public void applicationsListedOpenByTheirState() throws Exception {
        // A1 is finished and checked, A2 is neither. The detail lines come from
        // getApplyDetailInfo, and cancelFinish answers the cancel.
        server.answer("PhoneSpecialPriceApplyAction.do?method=pagedQuery4App", "{\"state\":\"1\",\"totalPage\":1,\"result\":["
                        + "{\"applyId\":\"A1\",\"number\":\"TJ001\",\"clientName\":\"Tyre Shop\",\"sumNum\":\"8\",\"sumMoney\":\"2160.00\",\"checkSign\":1,\"finishSign\":\"1\"},"
                        + "{\"applyId\":\"A2\",\"number\":\"TJ002\",\"clientName\":\"Wheel Co\",\"sumNum\":\"4\",\"sumMoney\":\"1000.00\",\"checkSign\":0,\"finishSign\":\"0\"}]}")
                .answer("method=getApplyDetailInfo", "{\"state\":\"1\",\"result\":["
                        + "{\"goodsName\":\"205/55R16\",\"num\":\"4\",\"price\":\"300\",\"applyPrice\":\"270\"},"
                        + "{\"goodsName\":\"195/65R15\",\"num\":\"4\",\"price\":\"300\",\"applyPrice\":\"270\"}]}")
                .answer("method=cancelFinish", "{\"state\":1,\"message\":\"撤销成功\"}");
        SpecialApplicationActivity activity = Robolectric.buildActivity(SpecialApplicationActivity.class,
                new Intent().putExtra("menuTitle", "特价申请")).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("1", server.last("PhoneSpecialPriceApplyAction.do?method=pagedQuery4App").param("pageNo"));
        assertEquals("Wheel Co", ((TextView) row(list, 1).findViewById(R.id.txt_clientname)).getText().toString());
        // A2, not finished, opens the form again for a result, with its id under id.
        click(row(list, 1));
        Intent form = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddSpecialOrdersActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("A2", form.getStringExtra("id"));
        // A1, finished, opens its detail screen instead.
        click(row(list, 0));
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SpecialApplicationDetailsActivity.class.getName(), open.getComponent().getClassName());

        SpecialApplicationDetailsActivity detail = Robolectric.buildActivity(SpecialApplicationDetailsActivity.class, open).setup().get();
        ListView lines = detail.findViewById(R.id.lv_outStore);
        // This detail's count has no header offset: exactly the two lines.
        assertTrue(DealerServerStandIn.await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2));
        assertEquals("A1", server.last("getApplyDetailInfo").param("id"));
        // Cancel shows an AlertDialog, and its positive button confirms it.
        detail.findViewById(R.id.btn_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending tasks before waiting for the detail to finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DealerServerStandIn.await(detail::isFinishing));
        // The cancel is sent for A1, and its message is toasted.
        assertEquals("A1", server.last("method=cancelFinish").param("id"));
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
    }
}
