// Stand-in for ViewPagerIndicator (its apklib is built on android.support): a pager adapter with tab icons.
package com.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
