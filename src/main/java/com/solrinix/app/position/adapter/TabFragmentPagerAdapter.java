/*
 * Returns fragments by position from a caller-supplied list. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page being shown reaches the resumed state.
 */
package com.solrinix.app.position.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of a tabbed screen, one fragment per tab, in tab order. */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Held by reference, not copied. The page count follows the list's current size.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
