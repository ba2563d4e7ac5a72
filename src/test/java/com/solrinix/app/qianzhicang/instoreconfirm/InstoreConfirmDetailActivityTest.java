/*
 * Tests the screen that confirms goods into the front warehouse, loaded for main id M7 from source
 * allot. setUp waits for four adapter rows, a header and a detail row for each of the two lines,
 * whose remaining quantities 5 and 3 become the starting quantities. The helpers lay out the
 * RecyclerView so that view holders exist, and they call the confirm handler directly. One test
 * zeroes a line and checks that only the other line is posted. The other test empties both lines
 * and checks that nothing is posted.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.zhichengsoft.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Confirming goods into the front warehouse: each line starts with its remaining quantity, the confirm posts the lines received now. */
@RunWith(RobolectricTestRunner.class)
public class InstoreConfirmDetailActivityTest {
    private DealerServerStandIn server;
    /**
     * Shared by the helpers, which find their views in it.
     */
    private InstoreConfirmDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("toAffirmInStore", "{\"state\":\"1\",\"sumNum\":\"8\",\"comId\":\"c1\",\"details\":["
                        + "{\"id\":\"L1\",\"goodsName\":\"205/55R16\",\"remainNum\":\"5\",\"goodsBatchId\":\"b1\",\"comStorageId\":\"s1\"},"
                        + "{\"id\":\"L2\",\"goodsName\":\"195/65R15\",\"remainNum\":\"3\",\"goodsBatchId\":\"b2\",\"comStorageId\":\"s2\"}]}")
                .answer("doAffirmInStore", "{\"state\":\"1\",\"message\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstoreConfirmDetailActivity.class)
                .putExtra("mainId", "M7").putExtra("source", "allot");
        activity = Robolectric.buildActivity(InstoreConfirmDetailActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Two lines, each with its header row, make 4 items.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 4));
        assertEquals("M7", server.last("toAffirmInStore").param("mainId"));
        assertEquals("allot", server.last("toAffirmInStore").param("source"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The quantity field of the adapter row at position (rows: header, detail, header, detail). */
    private EditText quantity(int position) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // findViewHolderForAdapterPosition returns null for a position without a bound holder, so
        // the list is laid out tall enough (480 by 2000) to bind all four rows first.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.et_this_num);
    }

    /** The handler ButterKnife binds to the confirm button (its click debounce is a static flag that outlives a test). */
    private void confirm() {
        activity.onViewClicked(activity.findViewById(R.id.tv_operate));
    }

    private String thisTotal() {
        return ((TextView) activity.findViewById(R.id.tv_num_this_total)).getText().toString();
    }

    @Test
    public void confirmPostsOnlyTheLinesReceivedNow() throws Exception {
        // The starting total is the sum of the remaining quantities: 5 + 3 = 8.
        assertEquals("8", thisTotal());
        // Position 3 is the second line's detail row; setting it to 0 leaves 5.
        quantity(3).setText("0");
        assertEquals("5", thisTotal());
        confirm();
        // The wait ends once the activity sets result code 2 after a successful confirm.
        assertTrue(DealerServerStandIn.await(() -> shadowOf(activity).getResultCode() == 2));
        JSONObject body = new JSONObject(server.last("doAffirmInStore").body);
        assertEquals("M7", body.getString("mainId"));
        JSONArray details = body.getJSONArray("details");
        // L2, with quantity 0, is left out of details, so one entry remains.
        assertEquals(1, details.length());
        assertEquals("L1", details.getJSONObject(0).getString("id"));
        // num is the quantity received now, the starting remaining quantity 5 of L1.
        assertEquals("5", details.getJSONObject(0).getString("num"));
        assertEquals("s1", details.getJSONObject(0).getString("comStorageId"));
    }

    @Test
    public void nothingIsPostedWhenNoLineHasAQuantity() throws Exception {
        // Empty text counts as 0 in the total, as the 0 asserted below shows.
        quantity(1).setText("");
        quantity(3).setText("0");
        assertEquals("0", thisTotal());
        confirm();
        // There is no response to wait for, so a short sleep gives a stray post time to reach the
        // server before the test asserts that none did.
        Thread.sleep(300);
        assertNull(server.last("doAffirmInStore"));
    }
}
