/*
 * Lets the user pick up to five values of one product filter condition (specification, pattern,
 * mouth size or speed level, chosen by the "type" argument) from a paged, searchable server list,
 * and hands the picked ids and names back through ChoiceOtherCallBack. Arguments are read in
 * onViewCreated, then onActivityCreated shows the progress dialog and loads page one. The search
 * button clears the list and restarts paging, and pulling from the list end loads the next page
 * while isMore is set. All four loaders share pageNo and one NetUtil listener, whose success
 * handler appends each page to the adapter and sets isMore from the reply's page counts.
 * Confirming calls the callback and pops the back stack, while going back pops without calling it.
 */
package com.solrinix.app.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.client.adapter.ChoiceTypeAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件规格,花纹等的获取界面
 *
 */

public class ChoiceOtherFragment extends BaseFragment {

    public static final String TAG = "ChoiceOtherFragment";

    private View mView;
    private ImageButton mIbBack;
    private TextView mTvTitle;
    private TextView mTvEnter;
    private LinearLayout mLlSearch;
    private EditText mEtInput;
    private Button mBtnSearch;
    private PullToRefreshListView mLvOther;
    private ChoiceTypeAdapter mAdapter;

    /**
     * Last page requested. Each loader increments it before sending, so from 0 the first request
     * asks for page 1. Searching sets it back to 0.
     */
    private int pageNo = 0;
    private String mType = "";
    private String mClassId = "";
    private String mTypeIds = "";
    private String mTagIds = "";
    private String mStandardIds = "";
    private String mPatternIds = "";
    /**
     * Ids already chosen, taken from the "ids" argument and given to the adapter so those rows
     * start checked.
     */
    private String mIds = "";
    /**
     * Set by each successful reply. Pull-to-load sends a request only while this is true.
     */
    private boolean isMore = false;
    private String comId = "";

    private List<FilterConditionBackBean.FilterResultEntity> mSourceList = new ArrayList<>();

    /**
     * Receives the picked ids and names on confirm. If none is set, confirming only closes the
     * page.
     */
    private ChoiceOtherCallBack mChoiceOtherCallBack;

    public ChoiceOtherCallBack getChoiceOtherCallBack() {
        return mChoiceOtherCallBack;
    }

    public void setChoiceOtherCallBack(ChoiceOtherCallBack mChoiceOtherCallBack) {
        this.mChoiceOtherCallBack = mChoiceOtherCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choice_other, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        setListener();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onViewCreated, so mType already holds the "type" argument. A type matching
        // none of the four names sends no request after the progress dialog is shown.
        super.onActivityCreated(savedInstanceState);
        myProgressDialog.show();
        if ("规格".equals(mType)) {
            getSpecList();
        } else if ("花纹".equals(mType)) {
            getFigureList();
        } else if ("口寸".equals(mType)) {
            getMouthSizeList();
        } else if ("速度级别".equals(mType)) {
            getSpeedLevelList();
        }
    }

    private void initView(View view) {
        mView = view.findViewById(R.id.vView);
        mIbBack = (ImageButton) view.findViewById(R.id.ibBack);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mTvEnter = (TextView) view.findViewById(R.id.tvEnter);
        mLlSearch = (LinearLayout) view.findViewById(R.id.llSearch);
        mEtInput = (EditText) view.findViewById(R.id.et_input);
        mBtnSearch = (Button) view.findViewById(R.id.btnSearch);
        mLvOther = (PullToRefreshListView) view.findViewById(R.id.lvOther);
    }

    private void initData() {
        // Without arguments, every filter string keeps its empty default. With arguments, a
        // missing key gives null instead.
        if (getArguments() != null) {
            comId = getArguments().getString("comId");
            mType = getArguments().getString("type");
            mIds = getArguments().getString("ids");
            mClassId = getArguments().getString("classId");
            mTypeIds = getArguments().getString("typeIds");
            mTagIds = getArguments().getString("tagIds");
            mStandardIds = getArguments().getString("standardIds");
            mPatternIds = getArguments().getString("patternIds");
            // Speed levels are not searched by name, so the search bar is hidden for that type.
            if ("速度级别".equals(mType)) {
                mLlSearch.setVisibility(View.GONE);
            }
        }
        mTvTitle.setText(mType);
        mAdapter = new ChoiceTypeAdapter(getActivity());
        mAdapter.setMoreCheck(true);
        mLvOther.setAdapter(mAdapter);
        mAdapter.setCheckIds(mIds);
        // Only pulling up from the end of the list triggers the refresh listener, which acts as
        // "load more"; pulling down does nothing.
        mLvOther.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    private void setListener() {
        mView.setOnClickListener(mOnClickListener);
        mIbBack.setOnClickListener(mOnClickListener);
        mTvEnter.setOnClickListener(mOnClickListener);
        mBtnSearch.setOnClickListener(mOnClickListener);
        mAdapter.setOnItemClickListener(new ChoiceTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // At the limit, tapping an unchecked row shows the "at most 5" message. Tapping an
                // already checked row still reaches setCheck. For example, with 5 selected and row
                // 2 checked, tapping row 2 calls setCheck(2), while tapping an unchecked row 7
                // only shows the message.
                if (mAdapter.getSelectCount() >= 5 && (mAdapter.getSelectCount() >= 5 && !mAdapter.getCheckState(pos))) {
                    ZCUtils.showMsg(getActivity(), "最多选择5个");
                } else {
                    mAdapter.setCheck(pos);
                }
            }
        });
        mLvOther.setOnRefreshListener(mOnRefreshListener);
        // This one listener handles the replies of all four loaders, so it does not check
        // requestId to tell them apart.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibBack://点击返回按钮监听
                    getFragmentManager().popBackStack();
                    break;
                // Registering a listener makes this view clickable, so taps on it are consumed and
                // do nothing.
                case R.id.vView:
                    break;
                case R.id.tvEnter:
                    if (mChoiceOtherCallBack != null) {
                        // Passes the title type together with whatever ids and names the adapter
                        // currently has checked.
                        mChoiceOtherCallBack.choiceOtherIdsCallBack(mType, mAdapter.getCheckIds(), mAdapter.getCheckNames());
                    }
                    getFragmentManager().popBackStack();
                    break;
                case R.id.btnSearch:
                    // Clearing the adapter and zeroing pageNo makes the next reply fill an empty
                    // list as page 1. The loader reads the search text from mEtInput itself.
                    mAdapter.clear();
                    pageNo = 0;
                    myProgressDialog.show();
                    if ("规格".equals(mType)) {
                        getSpecList();
                    } else if ("花纹".equals(mType)) {
                        getFigureList();
                    } else if ("口寸".equals(mType)) {
                        getMouthSizeList();
                    } else if ("速度级别".equals(mType)) {
                        getSpeedLevelList();
                    }
                    break;
                // Buttons of the base class's alert dialog. OK dismisses it and finishes all
                // activities, and No only dismisses it.
                case R.id.btn_alert_ok:    //重新登录
                    alertDialog.dismiss();
                    activityManager.finishAllActivity();
                    break;

                case R.id.btn_alert_no:
                    alertDialog.dismiss();
                    break;
            }
        }
    };

    //上拉加载更多
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Loads the next page with the same type-specific loader, so the current search text
            // and filters are sent again.
            if (isMore) {
                if ("规格".equals(mType)) {
                    getSpecList();
                } else if ("花纹".equals(mType)) {
                    getFigureList();
                } else if ("口寸".equals(mType)) {
                    getMouthSizeList();
                } else if ("速度级别".equals(mType)) {
                    getSpeedLevelList();
                }
            } else {
                // With no further pages, the notice and onRefreshComplete are posted 1000 ms
                // later, so the pull indicator stays visible for a second.
                mLvOther.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZCUtils.showMsg(mActivity, "无更多数据");
                        mLvOther.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    //获取花纹
    private void getFigureList() {
        // Sends the typed text as patternName and narrows the list by the class, type, tag and
        // standard ids already chosen. notForbid is always "1".
        pageNo++;
        RequestParams params = new RequestParams();
        String url = base_url + "/MobilePhoneAction.do?method=getPattern";
        params.addBodyParameter("notForbid", "1");
        params.addBodyParameter("goodsClassId", mClassId);
        params.addBodyParameter("patternName", mEtInput.getText().toString().trim());
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // With a non-empty SHOP_COMIDS, comId repeats DEFAULT_SHOP_COMID, and null2Length0 turns a
        // null there into "". Otherwise the fragment's own comId argument is sent. For example,
        // SHOP_COMIDS of size 2 sends DEFAULT_SHOP_COMID twice, as shopComId and comId.
        if (Constant.SHOP_COMIDS != null && Constant.SHOP_COMIDS.size() > 0) {
            params.addBodyParameter("comId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        } else {
            params.addBodyParameter("comId", comId);
        }
        params.addBodyParameter("typeIds", mTypeIds);
        params.addBodyParameter("tagIds", mTagIds);
        params.addBodyParameter("standardIds", mStandardIds);
        netUtil.getNetGetRequest(url, params);
    }

    //获取口寸
    private void getMouthSizeList() {
        // Like the pattern query, but sends the text as mouthSizeName and also filters by the
        // chosen pattern ids.
        pageNo++;
        RequestParams params = new RequestParams();
        String url = base_url + "/MobilePhoneAction.do?method=getMouthSize";
        params.addBodyParameter("notForbid", "1");
        params.addBodyParameter("goodsClassId", mClassId);
        params.addBodyParameter("mouthSizeName", mEtInput.getText().toString().trim());
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        if (Constant.SHOP_COMIDS != null && Constant.SHOP_COMIDS.size() > 0) {
            params.addBodyParameter("comId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        } else {
            params.addBodyParameter("comId", comId);
        }
        params.addBodyParameter("typeIds", mTypeIds);
        params.addBodyParameter("tagIds", mTagIds);
        params.addBodyParameter("standardIds", mStandardIds);
        params.addBodyParameter("patternIds", mPatternIds);
        netUtil.getNetGetRequest(url, params);
    }

    //获取规格
    private void getSpecList() {
        // Sends the text as standardName and filters only by type and tag ids.
        pageNo++;
        RequestParams params = new RequestParams();
        String url = base_url + "/MobilePhoneAction.do?method=getStandard";
        params.addBodyParameter("notForbid", "1");
        params.addBodyParameter("goodsClassId", mClassId);
        params.addBodyParameter("standardName", mEtInput.getText().toString().trim());
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        if (Constant.SHOP_COMIDS != null && Constant.SHOP_COMIDS.size() > 0) {
            params.addBodyParameter("comId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        } else {
            params.addBodyParameter("comId", comId);
        }
        params.addBodyParameter("typeIds", mTypeIds);
        params.addBodyParameter("tagIds", mTagIds);
        netUtil.getNetGetRequest(url, params);
    }

    //获取速度级别
    private void getSpeedLevelList() {
        // Uses the MallSearchAction endpoint and sends no class, name or filter ids, only paging,
        // token and company.
        pageNo++;
        RequestParams params = new RequestParams();
        String url = base_url + "/MallSearchAction.do?method=getSpeedLevel";
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        if (Constant.SHOP_COMIDS != null && Constant.SHOP_COMIDS.size() > 0) {
            params.addBodyParameter("comId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        } else {
            params.addBodyParameter("comId", comId);
        }
        netUtil.getNetGetRequest(url, params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String requestId) {
            // The reply can arrive after the fragment is detached or its activity is finishing. In
            // that case nothing is touched, not even the progress dialog.
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                FilterConditionBackBean bean = ParseUtils.parseJson(result, FilterConditionBackBean.class);
                // A state of 1 is treated as success. Any other state shows the server's message
                // and only ends the pull.
                if (bean.getState() == 1) {
                    // For example, totalPage 3 with reply pageNo 1 gives isMore true, and reply
                    // pageNo 3 gives false. totalPage 0 shows "no data" and also gives false.
                    if (bean.getTotalPage() == 0) {
                        ZCUtils.showMsg(mActivity, "暂无数据");
                        isMore = false;
                    } else {
                        if (bean.getTotalPage() == bean.getPageNo()) {
                            isMore = false;
                        } else {
                            isMore = true;
                        }
                    }
                    // The page is appended even when totalPage is 0. After a search, the earlier
                    // clear is what keeps old rows out.
                    mAdapter.addDataList(bean.getResult());
                    mLvOther.onRefreshComplete();
                } else {
                    ZCUtils.showMsg(mActivity, bean.getMessage());
                    mLvOther.onRefreshComplete();
                }

            } catch (Exception e) {
                // Any exception while parsing or handling the reply shows the re-login dialog. It
                // is built only when no alertDialog exists yet, its No button is hidden, and OK
                // finishes all activities.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String requestId) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            // Dismisses the dialog and ends the pull first, so the list is usable again whatever
            // message follows.
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mLvOther.onRefreshComplete();
            // Matches substrings of the failure text. For example, "connect timed out" gives the
            // timeout message, "Connection refused" asks whether the server is running, and any
            // other text is shown as it is.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(getActivity(), "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(getActivity(), "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(getActivity(), result);
            }
        }
    };

    @Override
    public String getFragmentName() {
        return TAG;
    }


    /**
     * Implemented by the host. type is the title type, and id and name are passed unchanged from
     * the adapter's getCheckIds and getCheckNames.
     */
    public interface ChoiceOtherCallBack {
        void choiceOtherIdsCallBack(String type, String id, String name);
    }
}
