/*
 * Drives the operations report and its detail screens through Robolectric against
 * DealerServerStandIn. setUp registers the report figures and a three-entry detail reply and
 * stores company id M1 through SpUtils; each request is then expected to carry M1 as comId, and
 * tearDown closes the server after every test. Each test builds an activity with setup() and polls
 * with DealerServerStandIn.await until a reply shows on screen, then reads the request the app
 * sent through server.last. Activities started by a click are not run: the test takes the Intent
 * from the shadow and builds the next activity from it.
 */
package com.solrinix.app.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.PullUp;
import com.solrinix.app.supportsale.ChooseGuiGeActivity;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Operations report (menu 400711): the company's day report, switched to the month, and a figure opened in detail. */
@RunWith(RobolectricTestRunner.class)
public class OperateReportTest {
    /**
     * One set of figures serves both the day and the month query, since the answer does not depend
     * on queryFor. The month switch is therefore proved by the changed labels and the request
     * sent, not by new numbers.
     */
    private static final String FIGURES = "\"inStoreNum\":\"120\",\"inStoreMoney\":\"36000.00\",\"payMoney\":\"30000.00\","
            + "\"manuBalanceMoney\":\"0\",\"oldManuBalanceMoney\":\"0\",\"outStoreNum\":\"80\",\"outStoreMoney\":\"28000.00\","
            + "\"incomeMoney\":\"20000.00\",\"clientBlanceMoney\":\"0\",\"oldClientBalanceMoney\":\"0\",\"outStoreCostMoney\":\"24000.00\","
            + "\"outStoreProfit\":\"4000.00\",\"chargeMoney\":\"500.00\",\"retainedProfits\":\"3500.00\",\"storeNum\":\"300\","
            + "\"storeMoney\":\"90000.00\",\"storeNum4MonthBegin\":\"260\",\"storeMoney4MonthBegin\":\"78000.00\","
            + "\"YSZK4MonthBegin\":\"10000.00\",\"YSZK\":\"18000.00\",\"KCXJ\":\"2000.00\",\"YHCK\":\"50000.00\"";
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The detail reply's first entry holds column names (客户/销售额) rather than a company; the
        // detail test expects only the other two entries as list rows.
        server = new DealerServerStandIn().point(context)
                .answer("method=phoneQuery4App", "{\"state\":1," + FIGURES + "}")
                .answer("method=makeQueryPage4Detail4App", "{\"state\":1,\"totalPage\":1,\"result\":["
                        + "{\"name\":\"客户\",\"value\":\"销售额\"},{\"name\":\"Tyre Shop\",\"value\":\"18000.00\"},"
                        + "{\"name\":\"Wheel Co\",\"value\":\"10000.00\"}]}");
        // The company id stored here is the comId that every report and detail request is asserted
        // to carry.
        SpUtils.getInstance(context).putString("company_name", "Dealer");
        SpUtils.getInstance(context).putString("company_id", "M1");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Casts without checking, so a view that is not a TextView throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void monthReportOpensTheSalesAmountInDetail() throws Exception {
        OperateReportActivity activity = Robolectric.buildActivity(OperateReportActivity.class,
                new Intent().putExtra("menuTitle", "营运报表")).setup().get();
        // The day query is sent on its own after setup. Once the outgoing amount 28000.00 shows,
        // the reply has been applied and the request can be read.
        assertTrue(DealerServerStandIn.await(() -> "28000.00".equals(text(activity.findViewById(R.id.tv_outStoreMoney_number)))));
        DealerServerStandIn.Request day = server.last("method=phoneQuery4App");
        assertEquals("M1", day.param("comId"));
        assertEquals("day", day.param("queryFor"));
        // The date sent is the one shown on screen, so the test holds on any day it runs.
        assertEquals(text(activity.findViewById(R.id.tv_operate_report_date)), day.param("date"));
        assertEquals("当前库存数量", text(activity.findViewById(R.id.tv_storeNum)));

        // Cleared so that the next server.last can find only the month query.
        server.requests.clear();
        Thread.sleep(210);
        activity.findViewById(R.id.tv_moon_query).performClick();
        // The switch is detected by the stock label changing from 当前库存数量 to 月末库存数量.
        assertTrue(DealerServerStandIn.await(() -> "月末库存数量".equals(text(activity.findViewById(R.id.tv_storeNum)))));
        assertEquals("month", server.last("method=phoneQuery4App").param("queryFor"));
        assertEquals("300", text(activity.findViewById(R.id.tv_storeNum_number)));

        Thread.sleep(210);
        activity.findViewById(R.id.rl_outStoreMoney_detail).performClick();
        // The shadow records the started Intent without launching it; the detail activity is built
        // from this Intent below.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("outStoreMoney", open.getStringExtra("type"));

        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, open).setup().get();
        ListView rows = ((PullToRefreshListView) detail.findViewById(R.id.pl_report_log)).getRefreshableView();
        // Three entries come back but only two rows are expected, because the column-name entry is
        // not listed. The ListView's adapter also counts its header and footer views, so those are
        // added to the total.
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getCount() == rows.getHeaderViewsCount() + rows.getFooterViewsCount() + 2));
        DealerServerStandIn.Request sent = server.last("makeQueryPage4Detail4App");
        assertEquals("outStoreMoney", sent.param("type"));
        assertEquals("month", sent.param("queryFor"));
        assertEquals("M1", sent.param("comId"));
        assertEquals("销售额明细", text(detail.mTextViewTitle));
        // Position headerViewsCount is the first data row, which here is Tyre Shop.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("Tyre Shop", text(row.findViewById(R.id.tv_item_report_detail_name)));
        assertEquals("18000.00", text(row.findViewById(R.id.tv_item_report_detail_value)));
    }

    @Test
    public void expenseDetailIsFilteredByThePickedSpec() throws Exception {
        server.answer("method=getStandard", "{\"state\":\"1\",\"totalPage\":1,\"result\":["
                + "{\"id\":\"S1\",\"name\":\"205/55R16\"},{\"id\":\"S2\",\"name\":\"195/65R15\"}]}");
        SaleFeiYongActivity detail = Robolectric.buildActivity(SaleFeiYongActivity.class,
                new Intent().putExtra("type", "chargeMoney").putExtra("name", "费用明细")).setup().get();
        // The first, unfiltered query must be in before a spec is picked, or it could be taken for
        // the filtered one.
        assertTrue(DealerServerStandIn.await(() -> server.last("makeQueryPage4Detail4App") != null));

        detail.findViewById(R.id.txt_band).performClick();
        // The spec picker is started for a result. Its Intent is reused both to build
        // ChooseGuiGeActivity and to hand its result back.
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        ChooseGuiGeActivity specs = Robolectric.buildActivity(ChooseGuiGeActivity.class, asked.intent).setup().get();
        ListView rows = ((PullToRefreshListView) specs.findViewById(R.id.lv_right_pop)).getRefreshableView();
        // Index of the second spec, S2, counted past the list's header views.
        int second = rows.getHeaderViewsCount() + 1;
        // More items than second plus the footers means both specs have loaded.
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getCount() > second + rows.getFooterViewsCount()));
        rows.performItemClick(rows.getAdapter().getView(second, null, rows), second, 0);
        // Cleared so that the query found next is the one sent after the result.
        server.requests.clear();
        // Hands the picker's result code and Intent to the detail, as Android does on return; the
        // refiltered query then sends standardIds S2.
        shadowOf(detail).receiveResult(asked.intent, shadowOf(specs).getResultCode(), shadowOf(specs).getResultIntent());
        assertTrue(DealerServerStandIn.await(() -> server.last("makeQueryPage4Detail4App") != null));
        assertEquals("S2", server.last("makeQueryPage4Detail4App").param("standardIds"));
        assertEquals("195/65R15", text(detail.findViewById(R.id.txt_band)));
    }

    /** The expense detail's only page shown on a phone, the finger pulls up past its end: one notice that there is no more. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aPullPastTheLastPageGivesOneNotice() throws Exception {
        // No further answer is set here, so the detail uses setUp's reply. Its totalPage of 1
        // leaves no page to load when the list is pulled past its end.
        SaleFeiYongActivity detail = Robolectric.buildActivity(SaleFeiYongActivity.class,
                new Intent().putExtra("type", "chargeMoney").putExtra("name", "费用明细")).setup().get();
        ListView rows = ((PullToRefreshListView) detail.findViewById(R.id.pl_report_log)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> rows.getChildCount() > 2));
        PullUp.drag(detail.findViewById(R.id.pl_report_log));
        // Runs pending main-looper work so the toast posted by the pull is shown before the toasts
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("无更多数据", ShadowToast.getTextOfLatestToast());
    }
}
