package com.solrinix.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.zhichengsoft.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The picker (ClientInfoQueryActivity) as the user meets it: opened by the caller for a result, a row tapped, its answer handed back. */
public final class Picker {
    private Picker() {
    }

    /** Taps row (from 0) of the picker that the caller last started for a result, once the server's rows are listed; returns the picker's answer. */
    public static Intent pick(Activity caller, int row) throws Exception {
        // getNextStartedActivityForResult takes the intent off the queue, so each call serves the
        // next picker started for a result.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        ClientInfoQueryActivity picker = Robolectric.buildActivity(ClientInfoQueryActivity.class, asked.intent).setup().get();
        ListView rows = ((PullToRefreshListView) picker.findViewById(R.id.lv_clientinfo_query)).getRefreshableView();
        // The adapter count includes header and footer rows, so the wanted row exists only once
        // the count exceeds headers plus row plus footers.
        assertTrue(DealerServerStandIn.await(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount() + row + rows.getFooterViewsCount()));
        rows.performItemClick(null, rows.getHeaderViewsCount() + row, 0);
        // The caller's onActivityResult runs only through receiveResult, which must be given the
        // same intent the caller started.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return shadowOf(picker).getResultIntent();
    }
}
