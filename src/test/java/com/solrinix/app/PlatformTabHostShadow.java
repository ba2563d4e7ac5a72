package com.solrinix.app;

import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Robolectric's TabHost tells the tab listener of every setCurrentTab, also of the tab that is already current;
 * the platform's returns at once then. A listener that sets the tab again (WorkerVisitActivity's) recursed without
 * end under the host only. Registered in robolectric.properties for the tests and the launcher.
 */
@Implements(TabHost.class)
public class PlatformTabHostShadow extends ShadowTabHost {

    @Implementation
    @Override
    protected void setCurrentTab(int index) {
        // Skipping the current index keeps a listener that sets the tab again from recursing
        // without end.
        if (index != getCurrentTab()) {
            super.setCurrentTab(index);
        }
    }

    @Implementation
    @Override
    protected void setCurrentTabByTag(String tag) {
        // With no current spec there is no tag to compare, so the first call always goes through.
        if (getCurrentTabSpec() == null || !tag.equals(getCurrentTabTag())) {
            super.setCurrentTabByTag(tag);
        }
    }
}
