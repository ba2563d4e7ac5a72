/*
 * Holds no state; its constructor takes a Context and does nothing with it.
 */
package com.solrinix.app.view;

import android.content.Context;

public class PerfectRecyclerView {

    public PerfectRecyclerView(Context context) {
    }

}
