/*
 * Shows a three-page swipeable view whose pages are child fragments, with a tab strip and an
 * underline indicator bound to the same pager, plus a query button that opens
 * ClientAddGoodsActivity. initView builds the views and page fragments once the view exists. The
 * adapter reads the outer fragmentList, so that list's order must match the title order in
 * MyPagerAdapter. Each time the fragment is shown again, all three pages are told to refresh, but
 * only when Constant.SHOP_COMIDS holds more than one entry.
 */
package com.solrinix.app.client.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.client.view.UnderlinePageIndicatorEx;
import com.solrinix.app.utils.Constant;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */
public class DiscoverFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = "DiscoverFragment";

    private TabPageIndicator tbIndex;
    private UnderlinePageIndicatorEx ulpInd;
    private ViewPager viewPager;
    private ImageButton ibQuery;
    private MyPagerAdapter adapter;
    private InformationFragment informationFragment; // 资讯fragment
    private CxFragment cxFragment;
    private NoticeFragment noticeFragment; // 公告fragment
    /**
     * Page fragments in pager order: index 0 gets the title "促销", 1 gets "资讯" and 2 gets "公告" from
     * MyPagerAdapter.
     */
    List<Fragment> fragmentList = new ArrayList<Fragment>();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is cloned with a themed context so the indicator views in this layout take
        // the StyledIndicators style instead of the activity theme.
        Context context = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators);
        inflater = inflater.cloneInContext(context);
        View view = inflater.inflate(R.layout.fragment_discover, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        tbIndex = view.findViewById(R.id.discover_indicator);
        ulpInd = view.findViewById(R.id.discover_underline_indicator);
        viewPager = view.findViewById(R.id.page_dis);
        ibQuery = view.findViewById(R.id.ib_dis_query);
        ibQuery.setOnClickListener(this);

        informationFragment = new InformationFragment();
        noticeFragment = new NoticeFragment();
        cxFragment = new CxFragment();

        // These adds decide which fragment appears under which title, so any reordering here must
        // be matched in catalogs.
        fragmentList.add(cxFragment);
        fragmentList.add(informationFragment);
        fragmentList.add(noticeFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new MyPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every page alive once created, so swiping
        // never rebuilds one.
        viewPager.setOffscreenPageLimit(3); // 设置viewpager保留界面不重新加载的页面数量

        // 下面的那条显示
        tbIndex.setViewPager(viewPager);
        ulpInd.setViewPager(viewPager);
        ulpInd.setFades(false);
        // The underline indicator is also set as the tab indicator's page-change listener, so page
        // events seen by the tab strip reach it too.
        tbIndex.setOnPageChangeListener(ulpInd);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // With a null list or fewer than two entries, showing the fragment again leaves the
            // pages unchanged. This relies on initView having already set the three fragment
            // fields.
            if (Constant.SHOP_COMIDS != null && Constant.SHOP_COMIDS.size() > 1) {
                cxFragment.refreshData();
                informationFragment.refreshData();
                noticeFragment.refreshData();
            }
        }
    }

    /**
     * Titles come from its own catalogs list and items from the outer fragmentList, both indexed
     * by the same position.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        private final List<String> catalogs = new ArrayList<String>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            catalogs.add("促销");
            catalogs.add("资讯");
            catalogs.add("公告");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return catalogs.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the titles, so fragmentList needs at least as many entries as
            // catalogs or getItem throws.
            return catalogs.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ib_dis_query:
            // The search button always tags the goods screen with source "发现" and detail "促销",
            // whichever page is showing.
            Intent intent = new Intent(mActivity, ClientAddGoodsActivity.class);
            intent.putExtra("source", "发现");
            intent.putExtra("sourceDetail", "促销");
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }
}
