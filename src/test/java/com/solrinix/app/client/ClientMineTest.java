/*
 * Drives the client's mine tab and the screens it leads to with Robolectric, checking the requests
 * each screen sends and the rows it shows. setUp stores a token and the client correlation type
 * for every test. mineTab builds the client home and selects its fifth tab, and open taps an entry
 * there and returns the intent it starts. Started activities are built from those intents by hand,
 * and results are passed back with receiveResult. Replies are registered before the screen or tab
 * that queries them, and the two return tests wait for a picture request path rather than a view.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.client.bean.SaleReturnDetailBean;
import com.solrinix.app.client.menu.ClientReadSysActivity;
import com.solrinix.app.client.menu.ClientSysDetailActivity;
import com.solrinix.app.client.menu.ClientSystemMsgActivity;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The client's mine tab: its system messages (the read page is the mall's own), its goods footprints and its
 * 三包胎登记's goods picker. The tab is opened in the client home as its tab bar opens it; Robolectric's TabHost starts
 * no page activities, so the read page is opened beside the messages screen with the extras it gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientMineTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        // Stored before any screen is built, so every activity in these tests is created with them
        // already in place.
        SpUtils.getInstance(context).putString("token_id", "T2");
        SpUtils.getInstance(context).putString("correlation_type", "客户");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The client home with its mine tab shown. */
    private static ClientHomeActivity mineTab() {
        ClientHomeActivity home = Robolectric.buildActivity(ClientHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClientHomeActivity.class)).setup().get();
        ((ViewGroup) home.findViewById(R.id.tab_widget)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Taps an entry in the shown tab and returns the intent Robolectric recorded for it.
     */
    private static Intent open(ClientHomeActivity home, int id) throws InterruptedException {
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void systemMessagesShowTheReadOnesAndOpenOne() throws Exception {
        Intent messages = open(mineTab(), R.id.rl_sysmsg);
        assertEquals(ClientSystemMsgActivity.class.getName(), messages.getComponent().getClassName());
        ClientSystemMsgActivity host = Robolectric.buildActivity(ClientSystemMsgActivity.class, messages).setup().get();
        // Built with host as its context and a null frontComWarehouseFlag, cast to String so the
        // String overload of putExtra is chosen.
        ClientReadSysActivity read = Robolectric.buildActivity(ClientReadSysActivity.class,
                new Intent(host, ClientReadSysActivity.class).putExtra("frontComWarehouseFlag", (String) null)).setup().get();

        // Registered after both screens are built, so the reply answers the query sent on the tab
        // switch.
        server.answer("method=pagedQuery4App", "{\"state\":1,\"result\":["
                + "{\"id\":\"m1\",\"source\":\"订单发货\",\"content\":\"订单DD001已发货\",\"sendTime\":\"2026-04-01 09:00\",\"sourceId\":\"s1\"},"
                + "{\"id\":\"m2\",\"source\":\"促销通知\",\"content\":\"轮胎满四减一\",\"sendTime\":\"2026-04-02 10:00\",\"sourceId\":\"s2\"}]}");
        host.getTabHost().setCurrentTab(1); // 已读
        ListView list = read.findViewById(R.id.listView);
        // A plain ListView with no headers, so the two messages are exactly two rows and position
        // 1 is m2.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2));
        // The tab switch sent isReadSign 1.
        assertEquals("1", server.last("method=pagedQuery4App").param("isReadSign"));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("轮胎满四减一", ((TextView) row.findViewById(R.id.tv_msg_content)).getText().toString());

        Thread.sleep(250);
        // Sleep spaces this tap from the earlier click; tapping m2 opens its detail with the id
        // under the key Id.
        list.performItemClick(row, 1, 1);
        Intent detail = shadowOf(read).getNextStartedActivity();
        assertEquals(ClientSysDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m2", detail.getStringExtra("Id"));
    }

    @Test
    public void footprintsListTheGoodsLookedAt() throws Exception {
        Intent footprints = open(mineTab(), R.id.tv_history);
        assertEquals(ClientAddGoodsActivity.class.getName(), footprints.getComponent().getClassName());
        // Registered after the tap but before the goods screen is built, since building it sends
        // the query.
        server.answer("makeQueryPage4Goods", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
                + "{\"goodsId\":\"g1\",\"comId\":\"m1\",\"goodsName\":\"205/55R16\",\"price\":\"420.00\",\"goodsUnitName\":\"条\"},"
                + "{\"goodsId\":\"g2\",\"comId\":\"m1\",\"goodsName\":\"195/65R15\",\"price\":\"360.00\",\"goodsUnitName\":\"条\"}]}");
        ClientAddGoodsActivity goods = Robolectric.buildActivity(ClientAddGoodsActivity.class, footprints).setup().get();
        ListView list = ((PullToRefreshListView) goods.findViewById(R.id.lv_client_goods)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() >= first + 2));
        DealerServerStandIn.Request sent = server.last("makeQueryPage4Goods");
        // The history flag and the property 推荐商品 go out together, for page 1.
        assertEquals("history", sent.param("history"));
        assertEquals("推荐商品", sent.param("property"));
        assertEquals("1", sent.param("pageNo"));
        View row = list.getAdapter().getView(first + 1, null, list);
        assertEquals("195/65R15", ((TextView) row.findViewById(R.id.tv_clientgoodName)).getText().toString());
    }

    @Test
    public void threePackFormsGoodsPickerListsTheThreePackGoods() throws Exception {
        ClientHomeActivity home = mineTab();
        GridView menu = home.findViewById(R.id.gvMenu);
        menu.getAdapter().getView(5, null, menu).performClick(); // 三包胎登记
        Intent threePack = shadowOf(home).getNextStartedActivity();
        assertEquals(ThreePackActivity.class.getName(), threePack.getComponent().getClassName());
        ThreePackActivity list = Robolectric.buildActivity(ThreePackActivity.class, threePack).setup().get();
        list.findViewById(R.id.tvAdd).performClick();
        // The add button starts the form for a result, and the form's goods field starts the goods
        // search the same way.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        ThreePackApplyActivity form = Robolectric.buildActivity(ThreePackApplyActivity.class, add).setup().get();
        form.findViewById(R.id.tvGoodsName).performClick();
        Intent search = shadowOf(form).getNextStartedActivityForResult().intent;

        // Registered once the form asks for the search, before the picker is built and sends its
        // query.
        server.answer("MobilePhoneClientApplyAction.do?method=searchGoodsList", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"result\":["
                + "{\"goodId\":\"g1\",\"goodName\":\"205/55R16\"},{\"goodId\":\"g2\",\"goodName\":\"195/65R15\"}]}");
        ClientSearchActivity picker = Robolectric.buildActivity(ClientSearchActivity.class, search).setup().get();
        ListView goods = ((PullToRefreshListView) picker.findViewById(R.id.lvThreePack)).getRefreshableView();
        int first = goods.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> goods.getAdapter().getCount() >= first + 2));
        // Row first + 1 is g2; its own click sets the picker's result, which receiveResult then
        // hands to the form.
        goods.getAdapter().getView(first + 1, null, goods).performClick();
        shadowOf(form).receiveResult(search, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("195/65R15", ((TextView) form.findViewById(R.id.tvGoodsName)).getText().toString());
    }

    /** 退货查询: an order with several goods shows each goods' picture from the server, as an order with one does. */
    @Test
    public void returnsShowThePicturesOfAnOrderWithSeveralGoods() throws Exception {
        // One order with two goods in its detail, each with a relative newImgSrc.
        server.answer("method=getOutStoreBackByClient", "{\"state\":1,\"totalPage\":1,\"result\":[{\"id\":1,\"number\":\"TH001\","
                + "\"comName\":\"Shop A\",\"sumNum\":\"2\",\"sumMoney\":\"700\",\"detail\":["
                + "{\"goodsName\":\"205/55R16\",\"newImgSrc\":\"upload/g1.jpg\"},{\"goodsName\":\"195/65R15\",\"newImgSrc\":\"upload/g2.jpg\"}]}]}");
        Robolectric.buildActivity(SaleReturnActivity.class).setup();
        // Waiting for the second goods' picture, not only the first, shows each detail row's image
        // is requested; the relative path is asked for with a leading slash.
        assertTrue(DealerServerStandIn.await(() -> server.last("/upload/g2.jpg") != null));
    }

    /** A return's details show its goods' pictures from the server too. */
    @Test
    public void aReturnsDetailsShowItsGoodsPictures() throws Exception {
        // The order is parsed with ParseUtils into the bean that the details screen takes as its
        // SaleResultEntity extra.
        SaleReturnDetailBean.ResultEntity order = ParseUtils.parseJson("{\"number\":\"TH002\",\"detail\":["
                + "{\"goodsName\":\"205/55R16\",\"newImgSrc\":\"upload/g3.jpg\"}]}", SaleReturnDetailBean.ResultEntity.class);
        Robolectric.buildActivity(SaleReturnDetailActivity.class, new Intent().putExtra("SaleResultEntity", order)).setup();
        // The one goods' picture path reaching the server shows the details screen loads it.
        assertTrue(DealerServerStandIn.await(() -> server.last("/upload/g3.jpg") != null));
    }
}
