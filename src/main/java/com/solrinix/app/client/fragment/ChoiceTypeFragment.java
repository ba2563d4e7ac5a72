/*
 * Shows a single-choice list of types fetched from the server and returns the choice through
 * ChoiceTypeCallBack. onViewCreated binds the views, reads the arguments and registers the network
 * listener. onActivityCreated runs after it, shows the progress dialog and sends the request, so
 * the listener is in place before any reply arrives. A successful reply is sorted with
 * PinyinComparator2 and handed to ChoiceBrandAdapter, which also holds the checked state, and the
 * side bar jumps the list to a touched letter. Confirming reads the checked ids, names and
 * property back from the adapter and pops this fragment.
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

public class ChoiceTypeFragment extends BaseFragment{
    public static final String TAG = "ChoiceTypeFragment";


    private View mView;
    private ImageButton mIbBack;
    private ListView mLvType;
    private TextView mTvEnter;

    private SideBar sideBar;
    private TextView dialog;

    // 查询的条件
    private int pageNo = 0;
    /**
     * Preselected type id from the "id" argument, handed to the adapter in initData.
     */
    private  String mTypeId = "";
    /**
     * Goods class id from the "classId" argument, sent as goodsClassId to limit the listed types
     * to that class.
     */
    private String mClassId ="";


    private ChoiceBrandAdapter mAdapter;

    /**
     * Set by the caller before confirm is pressed; if it stays null, confirming only closes the
     * fragment.
     */
    private ChoiceTypeCallBack mChoiceTypeCallBack;

    /**
     * True when the last reply reported more pages than the page it returned; false when there are
     * zero pages or the last page was returned.
     */
    private boolean isMore = false;
    private PinyinComparator2 pinyinComparator2;

    /**
     * Index of the last clicked row; the checked state itself is kept by the adapter.
     */
    private int mSelectPosition;

    /**
     * Company id from the "comId" argument; getTypeList sends it only when no shop company ids are
     * loaded.
     */
    private String  comId ="";

    public ChoiceTypeCallBack getChoiceTypeCallBack() {
        return mChoiceTypeCallBack;
    }

    public void setChoiceTypeCallBack(ChoiceTypeCallBack mChoiceTypeCallBack) {
        this.mChoiceTypeCallBack = mChoiceTypeCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choice_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        setListener();
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The progress dialog shown here is dismissed by the network callbacks.
        myProgressDialog.show();
        getTypeList();
    }

    private void initView(View view) {
        mView = view.findViewById(R.id.vView);
        mIbBack = (ImageButton) view.findViewById(R.id.ibBack);
        mTvEnter = (TextView) view.findViewById(R.id.tvEnter);
        mLvType = (ListView) view.findViewById(R.id.lvType);
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

    }

    /**
     * Reads the arguments, then builds the adapter in single-check mode. Bundle.getString returns
     * null for a missing key, so a bundle that lacks a key replaces the empty default with null.
     */
    private void initData() {
        if(getArguments()!=null){
            comId  = getArguments().getString("comId");
            mTypeId  = getArguments().getString("id");
            mClassId = getArguments().getString("classId");
        }
        pinyinComparator2 = new PinyinComparator2();

        mAdapter = new ChoiceBrandAdapter(getActivity());
        mAdapter.setMoreCheck(false);
        mLvType.setAdapter(mAdapter);

        // The incoming id is given to the adapter before any rows are loaded.
        mAdapter.setCheckIds(mTypeId);

    }

    private void setListener() {
        mView.setOnClickListener(mOnClickListener);
        mIbBack.setOnClickListener(mOnClickListener);
        mTvEnter.setOnClickListener(mOnClickListener);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // A result of -1 is skipped, which leaves the list where it is.
                if (position != -1) {
                    mLvType.setSelection(position);
                }
            }
        });

        mAdapter.setOnItemClickListener(new ChoiceBrandAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The adapter records the check, and its ids and names are what confirm sends
                // back.
                mAdapter.setCheckItem(position);
                mSelectPosition = position;
            }
        });
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * 点击事件
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibBack: // 返回
                    // Back leaves without calling the callback, so no selection is reported.
                    getFragmentManager().popBackStack();
                    break;
                case R.id.tvEnter: // 确定
                    if(mChoiceTypeCallBack!=null){
                        // The selection is read from the adapter at the moment of confirming.
                        mChoiceTypeCallBack.choiceTypeIdCallBack(mAdapter.getCheckIds(),mAdapter.getCheckNames(),mAdapter.getProperty());
                    }
                    getFragmentManager().popBackStack();
                    break;
                // Buttons of the shared alert dialog: OK dismisses it and finishes all activities,
                // and NO only dismisses it.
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

    /**
     * 获取类型列表
     */
    private void getTypeList() {
        // Incremented before sending, so the first request asks for page 1.
        pageNo++;
        String url = base_url + "/MobilePhoneAction.do?method=getType";
        RequestParams params = new RequestParams();
        params.addBodyParameter("goodsClassId", mClassId);
        params.addBodyParameter("notForbid", "1");
        params.addBodyParameter("typeName", "");
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId",tokenId);
        // StringUtils.null2Length0 turns a null default shop id into an empty string.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        // When any shop company ids are loaded, the default shop id replaces the comId argument;
        // otherwise the argument is sent as given.
        if (Constant.SHOP_COMIDS != null && Constant.SHOP_COMIDS.size() > 0) {
            params.addBodyParameter("comId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        } else {
            params.addBodyParameter("comId", comId);
        }
        netUtil.getNetGetRequest(url, params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String repString, String TAG) {
            // The reply may arrive after the fragment has left its activity; both callbacks then
            // return without touching any views.
            if (getActivity() == null) return;
            if (getActivity().isFinishing()) return;

            myProgressDialog.dismiss();


            try {

                FilterConditionBackBean back = ParseUtils.parseJson(repString, FilterConditionBackBean.class);
                if (back.getState() == 1) {
                    // Example: totalPage 3 with pageNo 3 is the last page, so isMore becomes
                    // false; pageNo 1 of 3 sets it to true.
                    if (back.getTotalPage() == 0) {
                        ZCUtils.showMsg(mActivity, "暂无数据");
                        isMore = false;
                    } else if (back.getTotalPage() == back.getPageNo()) {
                        isMore = false;
                    } else {
                        isMore =true;
                    }
                    List result = back.getResult();
                    // Sorted in place, so the rows appear in PinyinComparator2 order.
                    Collections.sort(result, pinyinComparator2);
                    mAdapter.setDataList(result);
                } else {
                    ZCUtils.showMsg(mActivity, back.getMessage());
                }

            } catch (Exception e) {
                // Any exception while parsing or reading the reply ends up here and is shown as a
                // login timeout. The null check keeps a later failure from building another
                // dialog.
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
        public void onResponseFailure(String errMessge, String TAG) {
            if (getActivity() == null) return;
            if (getActivity().isFinishing()) return;

            if (myProgressDialog != null) {

                myProgressDialog.dismiss();
            }
            // Timeout and refused-connection texts get fixed messages, and any other error text is
            // shown unchanged.
            if (errMessge.contains("timed out") || errMessge.contains("TimeoutException")) {
                ZCUtils.showMsg(getActivity(), "连接超时，请稍候重试！");
            } else if (errMessge.contains("refused")) {
                ZCUtils.showMsg(getActivity(), "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(getActivity(), errMessge);

            }
        }
    };

    @Override
    public String getFragmentName() {
        return TAG;
    }


    public interface ChoiceTypeCallBack {
        /**
         * @param idS      选中的id
         * @param name     选中的name
         * @param property 选中的属性
         */
        void choiceTypeIdCallBack(String idS, String name, String property);
    }


}
