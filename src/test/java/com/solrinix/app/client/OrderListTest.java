package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.PullUp;
import com.solrinix.app.bean.OrderBean;
import com.solrinix.app.client.fragment.OrderAllFragment;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/** The customer's orders: "my orders" lists them, an order's details show the order it was opened with. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private static final String ORDER = "{\"id\":\"7\",\"number\":\"DD001\",\"comName\":\"Shop A\",\"sumMoney\":\"120\","
            + "\"sumNum\":\"2\",\"typeNum\":\"2\",\"outStore\":\"待发货\",\"handelSign\":\"1\",\"hasFreightInfo\":\"0\","
            + "\"detail\":[{\"goodsName\":\"Tyre\"}]}";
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

    /** "My orders" asks the server for the client's orders and lists each one it answers. */
    @Test
    public void listsTheOrdersTheServerAnswers() throws Exception {
        server.answer("phonePagedQueryByClient", "{\"state\":1,\"result\":[" + ORDER + "],\"dateList\":[]}");
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        final PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.PRlistView);
        assertTrue(DealerServerStandIn.await(() -> order(list.getRefreshableView().getAdapter()) != null));
        assertEquals("DD001", order(list.getRefreshableView().getAdapter()).getNumber());
        assertEquals("tok1", server.last("phonePagedQueryByClient").param("tokenId"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_msg).getVisibility());
    }

    /** An empty answer shows the no-data note instead of the list. */
    @Test
    public void emptyAnswerShowsNoData() throws Exception {
        server.answer("phonePagedQueryByClient", "{\"state\":1,\"result\":[],\"dateList\":[]}");
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        final View noData = activity.findViewById(R.id.ll_msg);
        assertTrue(DealerServerStandIn.await(() -> noData.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.PRlistView).getVisibility());
    }

    /** Pulling up after the list reloaded (back from an order's details) asks for the next date range of the new list. */
    @Test
    public void pullingUpAfterAReloadAsksForTheNextDateRange() throws Exception {
        server.answer("phonePagedQueryByClient", "{\"state\":1,\"result\":[" + ORDER + "],\"dateList\":["
                + "{\"startDate\":\"s0\",\"endDate\":\"e0\"},{\"startDate\":\"s1\",\"endDate\":\"e1\"},"
                + "{\"startDate\":\"s2\",\"endDate\":\"e2\"}]}");
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        final PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.PRlistView);
        assertTrue(DealerServerStandIn.await(() -> orders(list.getRefreshableView().getAdapter()) == 1));
        PullUp.list(list);
        assertTrue(DealerServerStandIn.await(() -> orders(list.getRefreshableView().getAdapter()) == 2));
        assertEquals("s1", server.last("phonePagedQueryByClient").param("startDate"));

        activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OrderAllFragment)
                .findFirst().get().onActivityResult(6, 1, null);
        assertTrue(DealerServerStandIn.await(() -> orders(list.getRefreshableView().getAdapter()) == 1));
        assertEquals("", server.last("phonePagedQueryByClient").param("endDate"));
        PullUp.list(list);
        assertTrue(DealerServerStandIn.await(() -> orders(list.getRefreshableView().getAdapter()) == 2));
        assertEquals("s1", server.last("phonePagedQueryByClient").param("startDate"));
    }

    private static int orders(ListAdapter adapter) {
        int n = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof OrderBean.ResultEntity) {
                n++;
            }
        }
        return n;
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

    /** A pickup order's map ends at the client's address where the platform geocoder finds it, in degrees. */
    @Test
    @Config(shadows = OrderListTest.AddressFound.class)
    public void aPickupOrdersMapEndsAtTheGeocodedAddress() throws Exception {
        MapStatus shown = pickupOrdersMap();
        assertEquals(22.82, shown.target.latitude, 1e-5); // midway from the track's start to the address
        assertEquals(108.37, shown.target.longitude, 1e-5);
    }

    /** The platform geocoder, which finds every address at 22.83 N, 108.38 E. */
    @Implements(Geocoder.class)
    public static class AddressFound {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLatitude(22.83);
            address.setLongitude(108.38);
            return Collections.singletonList(address);
        }
    }

    /** Where the platform geocoder finds nothing (or the phone has none), a pickup order's map still shows its track. */
    @Test
    @Config(shadows = OrderListTest.NoAddressFound.class)
    public void aPickupOrdersMapShowsTheTrackWhenTheAddressIsNotFound() throws Exception {
        MapStatus shown = pickupOrdersMap();
        assertEquals(22.81, shown.target.latitude, 1e-9);
        assertNotEquals("查询物流信息错误", ShadowToast.getTextOfLatestToast());
    }

    /** A pickup shipment with no track yet leaves the map to the order's next shipment to the same address. */
    @Test
    @Config(shadows = OrderListTest.NoAddressFound.class)
    public void aShipmentWithNoTrackYetLeavesTheMapToTheNext() throws Exception {
        MapStatus shown = logisticsMap("{\"sendAffirmSign\":\"0\",\"clientAddress\":\"南宁市 民族大道1号\",\"coordinateList\":[]},"
                + "{\"sendAffirmSign\":\"0\",\"clientAddress\":\"南宁市 民族大道1号\",\"coordinateList\":["
                + "{\"latitude\":\"22.81\",\"longitude\":\"108.36\",\"datetime\":\"2026-03-02 09:00:00\"},"
                + "{\"latitude\":\"22.85\",\"longitude\":\"108.40\",\"datetime\":\"2026-03-02 10:00:00\"}]}");
        assertEquals(22.83, shown.target.latitude, 1e-5);
    }

    /** A pickup order's logistics opened on its map page, and where the map settles once the track and address are drawn. */
    private MapStatus pickupOrdersMap() throws Exception {
        return logisticsMap("{\"sendAffirmSign\":\"0\",\"clientAddress\":\"南宁市 民族大道1号\",\"sendTime\":\"2026-03-02 10:00:00\","
                + "\"coordinateList\":[{\"latitude\":\"22.81\",\"longitude\":\"108.36\",\"datetime\":\"2026-03-02 09:00:00\"}]}");
    }

    /** An order's logistics, with these shipments, opened on its map page, and where the map settles once they are drawn. */
    private MapStatus logisticsMap(String shipments) throws Exception {
        server.answer("phonePagedQueryFreightInfoByClient", "{\"state\":\"1\",\"data\":[" + shipments + "]}");
        ClientLogisticsActivity activity = Robolectric.buildActivity(ClientLogisticsActivity.class,
                new Intent().putExtra("id", "7").putExtra("clientInStoreOrderId", "").putExtra("outStoreState", "")).setup().get();
        activity.findViewById(R.id.llLogisticsMap).performClick();
        activity.getSupportFragmentManager().executePendingTransactions(); // the map page asks for the track; the answer waits
        AtomicReference<MapStatus> shown = new AtomicReference<>();
        ((MapView) activity.findViewById(R.id.mvMap)).getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            public void onMapStatusChangeStart(MapStatus status) { }
            public void onMapStatusChangeStart(MapStatus status, int reason) { }
            public void onMapStatusChange(MapStatus status) { }
            public void onMapStatusChangeFinish(MapStatus status) {
                shown.set(status);
            }
        });
        assertTrue(DealerServerStandIn.await(() -> shown.get() != null));
        return shown.get();
    }

    /** The platform geocoder, which finds no address. */
    @Implements(Geocoder.class)
    public static class NoAddressFound {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            return Collections.emptyList();
        }
    }

    private static OrderBean.ResultEntity order(ListAdapter adapter) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof OrderBean.ResultEntity) {
                return (OrderBean.ResultEntity) adapter.getItem(i);
            }
        }
        return null;
    }
}
