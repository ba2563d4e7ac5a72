/*
 * Fragment that lists brand tags fetched from the server, lets the user tick at most five, and
 * returns their ids and names to whoever registered a ChoiceBrandCallBack. onViewCreated runs
 * initView, initData, setListener and getBrandList in that order: views, arguments and the adapter
 * come first, the response listener is attached to netUtil, and then the request goes out. A
 * successful reply is sorted with PinyinComparator2 and handed to the adapter, which the side bar
 * queries to jump to a letter. tvEnter delivers the adapter's checked ids and names and pops the
 * back stack; ibBack pops without delivering.
 */
package com.solrinix.app.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.client.adapter.ChoiceBrandAdapter;
import com.solrinix.app.client.utils.PinyinComparator2;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.SideBar;
import com.solrinix.zhichengsoft.R;

import java.util.Collections;
import java.util.List;

/**
 * 选择品牌
 */
public class ChoiceBrandFragment extends BaseFragment {
    public static final String TAG = "ChoiceBrandFragment";
    private View mView;
    private ImageButton mIbBack;
    private TextView mTvEnter;
    private ListView mLvBrand;
    private ChoiceBrandAdapter mAdapter;
    private SideBar sideBar;
    private TextView dialog;
    private PinyinComparator2 pinyinComparator2;
    private int pageNo = 0;
    private String mTypeIds = "";
    private String mClassId = "";
    private String mIds = "";
    private String comId ="";

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choice_brand, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        setListener();
        getBrandList();
    }

    private void initView(View view) {
        mView = view.findViewById(R.id.vView);
        mIbBack = (ImageButton) view.findViewById(R.id.ibBack);
        mTvEnter = (TextView) view.findViewById(R.id.tvEnter);
        mLvBrand = (ListView) view.findViewById(R.id.lvBrand);
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
    }

    private void initData() {
        // getString returns null for a missing key, so a bundle lacking one of these keys replaces
        // its initial default with null.
        if (getArguments() != null) {
            comId = getArguments().getString("comId");
            mTypeIds = getArguments().getString("typeId");
            mIds = getArguments().getString("ids");
            mClassId = getArguments().getString("classId");
        }
        pinyinComparator2 = new PinyinComparator2();
        // The adapter must exist before setListener runs, because setListener registers the item
        // click listener on it.
        mAdapter = new ChoiceBrandAdapter(getActivity());
        mLvBrand.setAdapter(mAdapter);
        mAdapter.setCheckIds(mIds);
    }

    private void setListener() {
        mView.setOnClickListener(mOnClickListener);
        mIbBack.setOnClickListener(mOnClickListener);
        mTvEnter.setOnClickListener(mOnClickListener);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The first char's code is the section key; a position of -1 means no brand under
                // that letter, so the list stays where it is. s must be non-empty or charAt(0)
                // throws.
                int position = mAdapter.getPositionForSection((int) s.charAt(0));
                if (position != -1) {
                    mLvBrand.setSelection(position);
                }
            }
        });
        mAdapter.setOnItemClickListener(new ChoiceBrandAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // With five or more checked, only a tap on an already checked row still reaches
                // setCheckItem, so it can be unticked, while an unchecked row shows the limit
                // message; with four checked, any tap reaches setCheckItem.
                if (mAdapter.getSelectCount() >= 5) {
                    if (mAdapter.getSelectCount() >= 5 && mAdapter.getCheckState(position)) {
                        mAdapter.setCheckItem(position);
                    } else {
                        ZCUtils.showMsg(getActivity(), "最多选择5个");
                    }
                } else {
                    mAdapter.setCheckItem(position);
                }
            }
        });
        // Registered here, before onViewCreated calls getBrandList, so the reply to that request
        // reaches this fragment's handler.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String message, String errorTag) {
            // The reply can arrive after the fragment is detached or while its activity is
            // closing; both checks skip all UI work then.
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                FilterConditionBackBean filterConditionBackBean = ParseUtils.parseJson(message, FilterConditionBackBean.class);
                // Only state 1 counts as success; any other value shows the server's message and
                // leaves the list unchanged.
                if (filterConditionBackBean.getState() == 1) {
                    //成功
                    int totalPage = filterConditionBackBean.getTotalPage();

                    List<FilterConditionBackBean.FilterResultEntity> sortsBeen = filterConditionBackBean.getResult();
                    // Sorts the returned list in place before the adapter receives it; a null
                    // result makes the sort throw, which lands in the catch below.
                    Collections.sort(sortsBeen, pinyinComparator2);
                    mAdapter.setDataList(sortsBeen);
                } else {
                    //失败
                    ZCUtils.showMsg(mActivity, filterConditionBackBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception from parsing or handling the reply shows the login-timeout dialog;
                // the alertDialog null check keeps it from being built twice, and its OK button
                // closes every activity through activityManager.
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
        public void onResponseFailure(String errorMsg, String errorTag) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Picks the message by substring of the error text: timeouts first, then refused
            // connections, otherwise the raw text; errorMsg must be non-null for contains to work.
            if (errorMsg.contains("timed out") || errorMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(getActivity(), "连接超时，请稍候重试！");
            } else if (errorMsg.contains("refused")) {
                ZCUtils.showMsg(getActivity(), "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(getActivity(), errorMsg);
            }
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibBack:
                    getFragmentManager().popBackStack();
                    break;
                case R.id.tvEnter:
                    // Without a registered callback the selection is dropped, yet the fragment
                    // still pops.
                    if (mChoiceBrandCallBack != null) {
                        mChoiceBrandCallBack.choiceBrandCallBack(mAdapter.getCheckIds(), mAdapter.getCheckNames());
                    }
                    getFragmentManager().popBackStack();
                    break;
                // Does nothing, but having a listener makes the view clickable, so taps on it are
                // consumed instead of reaching views beneath it.
                case R.id.vView:
                    break;
                case R.id.btn_alert_ok:
                    alertDialog.dismiss();
                    activityManager.finishAllActivity();
                    break;
                case R.id.btn_alert_no:
                    alertDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    private void getBrandList() {
        pageNo++;
        String path = base_url + "/MobilePhoneAction.do?method=getTag";
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("goodsClassId", mClassId);
        requestParams.addBodyParameter("notForbid", "1");
        requestParams.addBodyParameter("tagName", "");
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // When SHOP_COMIDS has entries, comId is sent as the default shop company id, with
        // null2Length0 turning a null into an empty string; otherwise the comId argument, which
        // may be null, is used.
        if(Constant.SHOP_COMIDS!=null&&Constant.SHOP_COMIDS.size()>0) {
            requestParams.addBodyParameter("comId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        }else{
            requestParams.addBodyParameter("comId",comId);
        }
        requestParams.addBodyParameter("typeIds", mTypeIds);
        requestParams.addBodyParameter("allSign", "1");
        netUtil.getNetGetRequest(path, requestParams);
    }

    // 定义回调
    private ChoiceBrandCallBack mChoiceBrandCallBack;

    /**
     * Receives the checked ids and names exactly as the adapter reports them, and only when
     * tvEnter is tapped.
     */
    public interface ChoiceBrandCallBack {
        void choiceBrandCallBack(String ids, String names);
    }

    public ChoiceBrandCallBack getChoiceBrandCallBack() {
        return mChoiceBrandCallBack;
    }

    public void setChoiceBrandCallBack(ChoiceBrandCallBack choiceBrandCallBack) {
        this.mChoiceBrandCallBack = choiceBrandCallBack;
    }
}
