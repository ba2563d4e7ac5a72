/*
 * Drives the car search screen under Robolectric against a DealerServerStandIn pointed at the
 * application. setUp registers the listClientCar reply, and tearDown closes the server after the
 * test. The test waits for both cars to list, picks a managing company through the Picker, and
 * searches with a plate prefix. It then checks the request parameters and the count, lays out the
 * list, and clicks a row to check which detail screen opens.
 */
package com.solrinix.app.motorcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cars (menu 400787): the fleet's cars are searched by managing company and plate; a row opens the car. */
@RunWith(RobolectricTestRunner.class)
public class SearchCarTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Both cars share the managing company name, so the one reply serves both the first load
        // and the filtered search. Its totalCount of 2 is what tv_count shows later.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("listClientCar", "{\"state\":\"1\",\"totalCount\":\"2\",\"totalPage\":1,\"result\":["
                        + "{\"id\":\"car1\",\"managementComName\":\"Fleet Co\",\"sumGoodsNum\":\"10\",\"registrationMark\":\"粤A1234\",\"num\":\"F-01\",\"carTypeName\":\"牵引车\",\"carFrameName\":\"6x4\"},"
                        + "{\"id\":\"car2\",\"managementComName\":\"Fleet Co\",\"sumGoodsNum\":\"6\",\"registrationMark\":\"粤A5678\",\"num\":\"F-02\",\"carTypeName\":\"挂车\",\"carFrameName\":\"3轴\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void carsOfTheChosenCompanyAreListedAndOpen() throws Exception {
        SearchCarActivity activity = Robolectric.buildActivity(SearchCarActivity.class,
                new Intent().putExtra("menuTitle", "车辆信息查询")).setup().get();
        final RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The first load runs on its own during setup, so the test must wait here for both rows
        // before it touches the screen.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));

        activity.onViewClicked(activity.findViewById(R.id.tv_company)); // the handler ButterKnife binds
        // Peeking leaves the started picker request queued, so Picker.pick below can still answer
        // it.
        assertEquals("管理公司", shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("QUERYTITLE"));
        // The company reply is registered after the click and before the pick. Index 1 is Fleet Co
        // with id m7, which the search must then send as managementComId.
        server.answer("method=getCom", "{\"state\":1,\"result\":[{\"id\":\"m6\",\"name\":\"City Bus\"},{\"id\":\"m7\",\"name\":\"Fleet Co\"}]}");
        Picker.pick(activity, 1);
        assertEquals("Fleet Co", ((TextView) activity.findViewById(R.id.tv_company)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_tag)).setText("粤A");
        // With the initial load's request cleared, server.last can only return the search's
        // request, so the wait below cannot pass on the old one.
        server.requests.clear();
        activity.onViewClicked(activity.findViewById(R.id.btn_search));
        assertTrue(DealerServerStandIn.await(() -> server.last("listClientCar") != null && list.getAdapter().getItemCount() == 2));
        DealerServerStandIn.Request req = server.last("listClientCar");
        assertEquals("m7", req.param("managementComId"));
        assertEquals("粤A", req.param("registrationMark"));
        // A new search asks for page 1 again.
        assertEquals("1", req.param("pageNo"));
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());

        // Without an explicit measure and layout the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // Position 1 is car2, and its plate is shown after a fixed label.
        assertEquals("车牌号：粤A5678", ((TextView) row.findViewById(R.id.tv_cartag)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchCarDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the clicked car's id, car2, and not its plate or number.
        assertEquals("car2", next.getStringExtra("id"));
    }
}
