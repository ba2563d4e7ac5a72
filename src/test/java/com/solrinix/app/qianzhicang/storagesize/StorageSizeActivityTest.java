package com.solrinix.app.qianzhicang.storagesize;

import static com.solrinix.app.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Storage sizes (menu 400911): the server's setting picks warehouses or storages, the list shows their room. */
@RunWith(RobolectricTestRunner.class)
public class StorageSizeActivityTest {
    /**
     * Created in the test with canned answers; closed after it in tearDown.
     */
    private DealerServerStandIn server;

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Reads a TextView's text under the given row or view; a missing id ends in a null pointer
     * failure.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void warehouseSettingListsWarehousesAndTheSearchSendsTheChosenOne() throws Exception {
        // getSet answers "1" before the list loads; in the East row leaveVolume 60 is volume 80
        // less useVolume 20.
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("method=getSet", "{\"state\":\"1\",\"set\":\"1\"}")
                .answer("method=listStorage", "{\"state\":1,\"totalPage\":1,\"pageNo\":1,\"data\":["
                        + "{\"comWarehouseName\":\"Main\",\"volume\":\"100\",\"useVolume\":\"60\",\"leaveVolume\":\"40\","
                        + "\"normalSize\":\"500\",\"useNormalSize\":\"300\",\"leaveNormalSize\":\"200\"},"
                        + "{\"comWarehouseName\":\"East\",\"volume\":\"80\",\"useVolume\":\"20\",\"leaveVolume\":\"60\","
                        + "\"normalSize\":\"400\",\"useNormalSize\":\"100\",\"leaveNormalSize\":\"300\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorageSizeActivity.class).putExtra("menuTitle", "库存尺码");
        StorageSizeActivity activity = Robolectric.buildActivity(StorageSizeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        // The set value from getSet is forwarded unchanged on the list query.
        assertEquals("1", server.last("method=listStorage").param("set"));
        // With set "1" the condition title shows the warehouse label.
        assertEquals("仓库", ((TextView) activity.findViewById(R.id.tv_select_condition_title)).getText().toString());
        // The row label is a fixed prefix followed by comWarehouseName.
        assertEquals("仓库:East", text(row(list, 1), R.id.tv_storage));
        // Row 1 (East) shows leaveVolume, 60.
        assertEquals("60", text(row(list, 1), R.id.tv_size_leave));

        // The picker is told the setting; its choice is sent with the next search, which starts the list again
        activity.onViewClicked(activity.findViewById(R.id.tv_select_condition)); // the handler ButterKnife binds
        // The picker is started for a result, so peek reads its intent without consuming it.
        assertEquals("1", shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("set"));
        server.answer("method=listSelect", "{\"state\":1,\"result\":[{\"id\":\"W1\",\"name\":\"Main\"},{\"id\":\"W2\",\"name\":\"East\"}]}");
        // Index 1 picks W2, the second entry of the listSelect answer.
        Picker.pick(activity, 1);
        // The picker's own listSelect request also carries the setting.
        assertEquals("1", server.last("method=listSelect").param("set"));
        // Cleared so that the wait below sees only the search's listStorage request.
        server.requests.clear();
        activity.onViewClicked(activity.findViewById(R.id.btn_search));
        assertTrue(DealerServerStandIn.await(() -> server.last("method=listStorage") != null && list.getAdapter().getItemCount() == 2));
        // The chosen id W2 goes out as selectId.
        assertEquals("W2", server.last("method=listStorage").param("selectId"));
        // A new search starts again at page 1.
        assertEquals("1", server.last("method=listStorage").param("pageNo"));
    }
}
