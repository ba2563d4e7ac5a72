package com.solrinix.app.receivemoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Offsetting a receipt against a client's open balances: the checked rows' amounts are summed and handed back. */
@RunWith(RobolectricTestRunner.class)
public class UseBalanceActivityTest {
    private final DealerServerStandIn server;
    private UseBalanceActivity activity;
    private RecyclerView list;

    public UseBalanceActivityTest() throws Exception {
        server = new DealerServerStandIn();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void open(String from) throws Exception {
        server.point(RuntimeEnvironment.getApplication()).answer("getAllUseBalance", "{\"state\":\"1\",\"balances\":["
                + "{\"source\":\"S1\",\"id\":\"a\",\"remainBalance\":\"300\",\"useBalance\":\"200\"},"
                + "{\"source\":\"S2\",\"id\":\"b\",\"remainBalance\":\"150.5\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UseBalanceActivity.class)
                .putExtra("clientId", "c1").putExtra("incomeId", "in9").putExtra("from", from);
        activity = Robolectric.buildActivity(UseBalanceActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("c1", server.last("getAllUseBalance").param("clientId"));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void checkedBalancesAreSummedWithTheInputCappedAtWhatRemains() throws Exception {
        open(null);
        // The row the server already used starts checked with its amount; the other is checked by tapping.
        row(1, R.id.rl_check).performClick();
        list.layout(0, 0, 480, 2000);
        ((EditText) row(1, R.id.et_input)).setText("500");
        activity.onViewClicked(activity.findViewById(R.id.btnSave)); // the handler ButterKnife binds
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("350.5", result.getStringExtra("moneys"));
        assertEquals("S1dd21ddadd21dd200dd21dd,S2dd21ddbdd21dd150.5dd21dd,", result.getStringExtra("balanceIdsMoneys"));
    }

    @Test
    public void detailViewAsksForTheUsedBalancesAndCannotBeSaved() throws Exception {
        open("detail");
        assertEquals("1", server.last("getAllUseBalance").param("viewSign"));
        assertEquals(View.GONE, activity.findViewById(R.id.btnSave).getVisibility());
        assertTrue(!row(0, R.id.et_input).isEnabled());
    }
}
