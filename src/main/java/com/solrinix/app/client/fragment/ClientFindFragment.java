/*
 * Hosts four search pages in a ViewPager with a tab strip and an underline indicator. The pages
 * are created in onViewCreated, and MyPagerAdapter returns those same instances.
 * Constant.CARTYPENEWS decides which of two car type fragments becomes the fourth page. The public
 * static FLAG decides which page opens when the view is created and each time the fragment is
 * shown again. It also decides whether the host activity's tab bar or this fragment's own title
 * and back icon is visible. The recommend page can switch pages through MNeedPageChanged, and the
 * back icon hands control to the returnToHome callback.
 */
package com.solrinix.app.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.client.view.MyTabWidget;
import com.solrinix.app.client.view.UnderlinePageIndicatorEx;
import com.solrinix.app.utils.Constant;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ClientFindFragment extends BaseFragment implements View.OnClickListener{
	public static final String  TAG="QueryFragment";
	
	private TabPageIndicator tbIndext;
	private UnderlinePageIndicatorEx mUlPageIndicator;
	private ViewPager viewPager;
	
	private MyPagerAdapter adapter;
	
	private FindRecommendFragment recommendFragment;
	private FindClassifyFragment classifyFragment;
	private FindBrandFragment brandFragment;
	private FindCarTypeFragment carTypeFragment;
	private FindCarTypeFragment2 carTypeFragment2;
	private ImageButton ibQuery;
	private ImageView ivBack;

	private TextView tv_title;

	private RelativeLayout rl_title;

	private MyTabWidget mTabWidget;

	/**
	 * 进入时显示哪一页：0 显示第0页，1 显示第1页
	 */
	public static int FLAG = 0;

	/**
	 * Kept as a field across view re-creation, which is why onViewCreated empties it first. Its
	 * order must match the titles in MyPagerAdapter.
	 */
	List<Fragment> fragmentList = new ArrayList<>();


	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflating through a ContextThemeWrapper applies R.style.StyledIndicators to the tab
		// indicator in this layout.
		return inflater.cloneInContext(new ContextThemeWrapper(
				getActivity(), R.style.StyledIndicators)).inflate(
				R.layout.fragment_clientfind, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		recommendFragment = new FindRecommendFragment();

		FindRecommendFragment.NeedPageChanged mPageChanged = new MNeedPageChanged();

		recommendFragment.setmPageChanged(mPageChanged);


		classifyFragment = new FindClassifyFragment();
		brandFragment = new FindBrandFragment();
		carTypeFragment = new FindCarTypeFragment();
		carTypeFragment2 = new FindCarTypeFragment2("");
		
		// Without this, each re-creation of the view would append four more pages.
		fragmentList.removeAll(fragmentList);
		
		fragmentList.add(recommendFragment);
		fragmentList.add(classifyFragment);
		fragmentList.add(brandFragment);
		// Only the exact value "1" picks the new car type page; null, empty or any other value
		// falls back to the old one.
		if (!TextUtils.isEmpty(Constant.CARTYPENEWS) && Constant.CARTYPENEWS.equals("1")) {
		    fragmentList.add(carTypeFragment2); // 新车型
        } else {
		    fragmentList.add(carTypeFragment); // 旧车型
        }
		
		initView(view);
		ivBack.setOnClickListener(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Log.e("hel","onHiddenChanged3: "+hidden);
		if(!hidden){
			// Child pages reload only when more than one shop company id is loaded; with one or
			// none, showing the fragment again keeps their data.
			if(Constant.SHOP_COMIDS !=null && Constant.SHOP_COMIDS.size()>1){
				recommendFragment.refreshData();
				classifyFragment.refreshData();;
				brandFragment.refreshData();
				if (!TextUtils.isEmpty(Constant.CARTYPENEWS) && Constant.CARTYPENEWS.equals("1")) {
					carTypeFragment2.refreshData();
				} else {
					carTypeFragment.refreshData();
				}
			}

			// FLAG 0 shows the first page with the activity's tab bar. FLAG 1 shows page 1 under
			// this fragment's own title and back icon and hides the tab bar. Other values keep the
			// current page and show the tab bar.
			if (FLAG == 0 ) {
				viewPager.setCurrentItem(0);
				ivBack.setVisibility(View.INVISIBLE);
				rl_title.setVisibility(View.GONE);
				mTabWidget.setVisibility(View.VISIBLE);
			} else if(FLAG ==1){
				ivBack.setVisibility(View.VISIBLE);
				mTabWidget.setVisibility(View.GONE);
				viewPager.setCurrentItem(1);
				rl_title.setVisibility(View.VISIBLE);
			} else {
				ivBack.setVisibility(View.INVISIBLE);
				mTabWidget.setVisibility(View.VISIBLE);
				rl_title.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Unlike onHiddenChanged, every non-zero FLAG here is treated like 1.
		if (FLAG == 0 ) {
			viewPager.setCurrentItem(0);
			ivBack.setVisibility(View.INVISIBLE);
			mTabWidget.setVisibility(View.VISIBLE);
			rl_title.setVisibility(View.GONE);
		} else {
			ivBack.setVisibility(View.VISIBLE);
			mTabWidget.setVisibility(View.GONE);
			rl_title.setVisibility(View.VISIBLE);
			viewPager.setCurrentItem(1);
		}
	}

	private void initView(View view) {
		tbIndext = (TabPageIndicator) view
				.findViewById(R.id.clientfind_indicator);
		mUlPageIndicator = (UnderlinePageIndicatorEx) view
				.findViewById(R.id.clientfind_underline_indicator);

		rl_title = (RelativeLayout) view
				.findViewById(R.id.rl_title);
		tv_title = (TextView) view
				.findViewById(R.id.tv_title);
		tv_title.setText("查找");

		viewPager = (ViewPager) view
				.findViewById(R.id.page_vp);

		ivBack = (ImageView) view.findViewById(R.id.ib_back);
		// Looked up in the host activity rather than in this fragment's view, because the tab bar
		// belongs to the activity's layout.
		mTabWidget = (MyTabWidget) getActivity().findViewById(R.id.tab_widget);
		ibQuery = (ImageButton) view.findViewById(R.id.ib_find_query);
		ibQuery.setOnClickListener(this);
		
		adapter = new MyPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);
		// A limit of 4 covers the three neighbours of any page, so none of the four pages is
		// destroyed while swiping.
		viewPager.setOffscreenPageLimit(4);
		
		tbIndext.setViewPager(viewPager);
		
		mUlPageIndicator.setViewPager(viewPager);
		mUlPageIndicator.setFades(false);
		// The tab indicator holds the pager's page-change listener, so the underline indicator is
		// chained behind it to keep both in step.
		tbIndext.setOnPageChangeListener(mUlPageIndicator);

	}


	/**
	 * Titles and pages are matched by index. getCount comes from the four titles, so fragmentList
	 * needs at least four entries.
	 */
	public class MyPagerAdapter extends FragmentStatePagerAdapter {

		private final List<String> catalogs = new ArrayList<String>();

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
			catalogs.add("全部");
			catalogs.add("分类");
			catalogs.add("品牌");
			catalogs.add("车型");
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return catalogs.get(position);
		}
		@Override
		public int getCount() {
			return catalogs.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt instance instead of creating a new one, so anything set on it
			// beforehand, such as the page-change hook, is kept.
			return fragmentList.get(position);
		}

	}
	
	
	public static interface returnToHome {
		public void toHome();
	}

	returnToHome toHome;

	public returnToHome getToHome() {
		return toHome;
	}

	public void setToHome(returnToHome toHome) {
		this.toHome = toHome;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ib_find_query: // 查询
            // Opens ClientAddGoodsActivity, passing "source" and "sourceDetail" extras that
            // identify this page as the caller.
            Intent intent = new Intent(mActivity, ClientAddGoodsActivity.class);
            intent.putExtra("source", "发现");
            intent.putExtra("sourceDetail", "促销");
            startActivity(intent);
            break;

		case R.id.ib_back:
			// If no callback is set, the back icon does nothing.
			if (toHome != null) 
				toHome.toHome();
			break;

		default:
			break;
		}

	}

	class MNeedPageChanged implements FindRecommendFragment.NeedPageChanged {

		@Override
		public void pageChanged(int type) {
			// The adapter is notified before the move, so the pager refreshes its pages before it
			// jumps to the requested index.
			adapter.notifyDataSetChanged();
			viewPager.setCurrentItem(type);
		}
	}
	
	
	@Override
	public String getFragmentName() {
		return TAG;
	}

}
