/*
 * Loads brand tags from the server, sorts them by pinyin, gives each an initial letter and lists
 * them with a letter sidebar for jumping. A load starts in onActivityCreated when the page is
 * visible and online. It also starts in setUserVisibleHint when the page becomes visible and
 * nothing has loaded yet or the last load is over thirty minutes old; refreshData forces one.
 * initData sends a GET through the inherited netUtil and stamps refreshTime. Results arrive in
 * MyOnResponseListener, which initDispaly registers first. Tapping a row opens
 * ClientAddGoodsActivity with that tag's id and name.
 */
package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.ClientAddGoodsActivity;
import com.solrinix.app.client.adapter.SortAdapter;
import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.client.utils.CommonUtils;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.PinyinComparator;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.SideBar;
import com.solrinix.zhichengsoft.R;

import java.util.Collections;
import java.util.List;

/**
 * <p>
 * Description: 查找 - 品牌
 * </p>
 */
public class FindBrandFragment extends BaseFragment {
	private final String TAG = "findBrandFragment";
	private SideBar sideBar;
	private TextView dialog;
	private ListView sortListView;
	private PinyinComparator pinyinComparator;// 根据拼音来排列ListView里面的数据类
	private SortAdapter adapter;
	private String findTagUrl; // 查找标签
	private List<FindBean.FindDetailBean> SourceDateList;
	private MyOnResponseListener myOnResponseListener = null;
	/**
	 * Zero means nothing has loaded in this view's lifetime; onCreateView resets it so a recreated
	 * view loads again.
	 */
	private long refreshTime = 0; // 上次刷新的时间
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		refreshTime = 0;
		return inflater.inflate(R.layout.fragment_find_brand, container, false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// isVisible() is false before the view is attached, so early hints are ignored here and
		// onActivityCreated handles the first load.
		if (isVisibleToUser && this.isVisible()) {
			// 未刷新过，需刷新
			boolean isRefresh = false;
			if (refreshTime == 0) {
				isRefresh = true;
			} else {
				// 30*60*1000 = 1,800,000 ms. For example, if the page is shown again 20 minutes
				// after a load, nothing is sent; after 31 minutes it reloads.
				if (refreshTime != 0 && (System.currentTimeMillis() - refreshTime) > (30 * 60 * 1000)) {
					isRefresh = true;
				}
			}
			if (isRefresh) {
				// When offline, nothing is requested and refreshTime is left as it was, so the
				// next time the page becomes visible it is checked again.
				if (isConnected) { // 网络连接正常，继续请求
					initData();
				}
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	public void refreshData() {
		initData();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listener must be on netUtil before initData runs, or the response would not reach
		// this fragment.
		initDispaly();
		if (getUserVisibleHint()) {
			if (CommonUtils.isNetworkAvailable(mActivity)) {
				initData();
			}
		}
	}

	private void initDispaly() {
		myOnResponseListener = new MyOnResponseListener();
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
	}

	private void initData() {
		// Asks for page 1 with a page size of 12. A null default shop id is sent as an empty
		// string through null2Length0.
		findTagUrl = base_url + "/MallSearchAction.do?method=getAllTagData";
		myProgressDialog.show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("pageNo", "1");
		params.addBodyParameter("pageSize", "12"); // 12个
		netUtil.getNetGetRequest(findTagUrl, params);
		// The stamp is taken when the request is sent, not when it succeeds, so a failed load also
		// holds off the next automatic reload for thirty minutes.
		refreshTime = System.currentTimeMillis();
	}

	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String response, String flag) {
			// A response can arrive after the activity is gone or finishing, so it returns before
			// touching the dialog or views.
			if (getActivity() == null) {
				return;
			} else {
				if (getActivity().isFinishing()) {
					return;
				}
			}
			myProgressDialog.dismiss();
			try {
				FindBean findBean = ParseUtils.parseJson(response, FindBean.class);
				// Only state 1 counts as success. Any other state shows the server's message and
				// leaves the current list in place.
				if (findBean.getState() == 1) {
					sideBar.setVisibility(View.VISIBLE);
					SourceDateList = findBean.getResult();
					Collections.sort(SourceDateList, pinyinComparator);  // 根据a-z进行排序源数据
					// filledData sets initials on the already sorted entries in place and returns
					// the same list.
					SourceDateList = filledData(SourceDateList);
					// The adapter gets the same list the click handler indexes, so row positions
					// map straight to entries.
					adapter = new SortAdapter(getActivity(), SourceDateList, 0);
					sortListView.setAdapter(adapter);
				} else {
					ZCUtils.showMsg(mActivity, findBean.getMessage());
				}
			} catch (Exception e) {
				ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
			}
		}

		@Override
		public void onResponseFailure(String error, String flag) {
			if (getActivity() == null) {
				return;
			} else {
				if (getActivity().isFinishing()) {
					return;
				}
			}
			myProgressDialog.dismiss();
			sideBar.setVisibility(View.GONE);
			// The message is picked by text match: "timed out" or "TimeoutException" gives the
			// timeout message, "refused" gives the server-check message, and anything else is
			// shown as is.
			if (error.contains("timed out") || error.contains("TimeoutException")) {
				ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
			} else if (error.contains("refused")) {
				ZCUtils.showMsg(mActivity, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(mActivity, error);
			}
		}
	}

	/** 为ListView填充数据 */
	@SuppressLint("DefaultLocale")
	private List<FindBean.FindDetailBean> filledData(List<FindBean.FindDetailBean> date) {
		// For example, shortName "nike" gives "N", which is kept, while "耐克" or "3M" fails [A-Z]
		// and gets "#".
		for (int i = 0; i < date.size(); i++) {
			String shortName = date.get(i).getShortName(); // 品牌简称
			String pinyin = shortName.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (pinyin.matches("[A-Z]")) {
				date.get(i).setInitialName(pinyin);
			} else {
				date.get(i).setInitialName("#");
			}
		}
		return date;
	}

	private void initView(View view) {
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) view.findViewById(R.id.sidrbar);
		dialog = (TextView) view.findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// -1 means no row has that initial, so the list does not move.
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});
		sortListView = (ListView) view.findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Sets the shared static ClientNewHomeFragment2.isChange to -1 before opening the
				// goods screen.
				ClientNewHomeFragment2.isChange = -1;
				Intent intent = new Intent(mActivity, ClientAddGoodsActivity.class);
				intent.putExtra("tagId", SourceDateList.get(position).getId());
				intent.putExtra("name", SourceDateList.get(position).getName());
				intent.putExtra("source", "查找");
				intent.putExtra("sourceDetail", "品牌");
				startActivity(intent);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (myOnResponseListener != null) {
			myOnResponseListener = null;
		}
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}
}
