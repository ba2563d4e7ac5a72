/*
 * Lets the user pick a client from a paged, server-filtered list and returns the pick to the
 * calling screen as this activity's result. getDataFromNet asks for one page at a time, and
 * MyOnResponseListener appends each reply to resultList. Every new query (search button, footer
 * tab, condition window, sort window) first clears resultList and resets pageNo to 0, so that the
 * next request asks for page 1. Pulling at the list's end asks for the following page. The chosen
 * footer tab is kept in fromPurview, sent with each request, and also decides what the title-bar
 * operate button opens. Filter and sort values are read from the two popup windows at the moment
 * each request is built.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClientListBean;
import com.solrinix.app.upclientinfo.acitvity.AuditingApplyActivity;
import com.solrinix.app.upclientinfo.acitvity.AuditingApplyActivity2;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Contents;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.CompoundSortWindow;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class VisitSelectActivity extends BaseActivity {
    public static final String ISADD = "isadd";
    /**
     * Rows shown in the list. The adapter is built on this same list object, so every clear or
     * addAll here must be followed by notifyDataSetChanged.
     */
    private List<ClientListBean.ResultEntity> resultList;
    private String getClientUrl;
    private ClientInfoQueryAdapter clientInfoAdapter;
    /**
     * Starts false. It is set only by a successful reply with a non-empty page: false when the
     * page just loaded equals the server's total page count, true otherwise. The touch listener on
     * the list reads it.
     */
    public boolean hasMoreData;
    /**
     * Footer tab sent as the fromPurview parameter. initData sets it to "1" when the footer is
     * shown and "" when it is hidden. Later tab taps set it to "1", "0" or "2". The value "2" also
     * switches the operate button to the apply screens.
     */
    private String fromPurview = "";
    /**
     * Number of the last page requested. getDataFromNet increments it before sending, so setting
     * it to 0 makes the next request ask for page 1.
     */
    private int pageNo;
    /**
     * Read from the intent extras "lat" and "log", which default to 0 when absent, and sent
     * unchanged with every page request.
     */
    private double startLatitude, startLongitude;  // 开始定位时的 经度、纬度

    @ViewInject(R.id.et_input)
    private EditText etClientQueryInput;
    @ViewInject(R.id.btn_search)
    private Button btnClientQuerySearch;
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivClientQueryClear;
    @ViewInject(R.id.lv_clientinfo_query)
    private PullToRefreshListView mPullToRefreshListView;
    @ViewInject(R.id.ll_foot)
    private LinearLayout llFoot;
    @ViewInject(R.id.ll_about_me)
    private LinearLayout llAboutMe;
    @ViewInject(R.id.ll_rest)
    private LinearLayout llRest;
    @ViewInject(R.id.llNewClient)
    private LinearLayout mLlNewClient;
    @ViewInject(R.id.llOtherClient)
    private LinearLayout mLlOtherClient;
    @ViewInject(R.id.ll_new)
    private LinearLayout llNew;

    @ViewInject(R.id.view_1)
    private View view1;
    @ViewInject(R.id.view_2)
    private View view2;
    @ViewInject(R.id.view_3)
    private View view3;
    @ViewInject(R.id.tvSearch)
    private TextView tvSearch;
    @ViewInject(R.id.tvSort)
    private TextView tvSort;
    @ViewInject(R.id.llCondition)
    private LinearLayout llCondition;


    /**
     * Registered on the shared netUtil in setLinstener, so the replies to all requests made by
     * this screen arrive here.
     */
    MyOnResponseListener myOnResponseListener = null;
    private CompoundConditionWindow mCompoundConditionWindow;
    private CompoundSortWindow mCompoundSortWindow;

    /**
     * When the condition window is confirmed, it closes, the network is re-checked and, if
     * connected, the query restarts from page 1 with the newly picked conditions. The window's
     * other callbacks do nothing here.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onEnter(View view) {
            mCompoundConditionWindow.dismiss();
            judgeNetWork();
            if (isConnected) {
                resultList.clear();
                clientInfoAdapter.notifyDataSetChanged();
                pageNo = 0;
                myProgressDialog.show();
                getDataFromNet();
            }
        }

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onClear(View view) {

        }

        @Override
        public void onClick(View view) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_visit_select);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);

        initData();

        setLinstener();

        if (isConnected) {
            myProgressDialog.show();
            getDataFromNet();

        }
    }

    /**
     * Reads the start location, builds both popup windows, and configures the title bar, footer
     * tabs, list adapter and search box. It does not request any data itself.
     */
    private void initData() {
        startLatitude = getIntent().getDoubleExtra("lat", 0);
        startLongitude = getIntent().getDoubleExtra("log", 0);
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(1)", "省份", "地市", "县(市)", "区域(1)"});
        mCompoundConditionWindow.showSearchTie(true);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mCompoundSortWindow = new CompoundSortWindow(this);
        mCompoundSortWindow.setOnClickSearchListener(mOnClickSearchListener);

        mRadioGroup.setVisibility(View.GONE);
        // The title-bar operate button appears, labelled as an add action, only when MenuUtil
        // reports menu id 400720. Otherwise it is hidden.
        if (new MenuUtil(getBaseContext()).isExistMenu(400720)) {
            mTextViewOperate.setVisibility(View.VISIBLE);
            mTextViewOperate.setText("添加");
        } else {
            mTextViewOperate.setVisibility(View.GONE);
        }

        // The footer appears when either stored flag equals "1", and it starts on the first tab,
        // marked by view1. If neither flag is "1", the footer stays hidden and fromPurview remains
        // "", so requests carry no tab.
        String showOtherClient = SpUtils.getInstance(this).getString("show_other_client", "");
        String showNewClient = SpUtils.getInstance(this).getString("show_new_client", "");

        if ("1".equals(showOtherClient) || "1".equals(showNewClient)) {
            llFoot.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            if ("1".equals(showOtherClient)) {
                mLlOtherClient.setVisibility(View.VISIBLE);
            }

            if ("1".equals(showNewClient)) {
                mLlNewClient.setVisibility(View.VISIBLE);
            }
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            fromPurview = "1";
        } else {
            llFoot.setVisibility(View.GONE);
            fromPurview = "";
        }

        mTextViewTitle.setText("选择客户");
        etClientQueryInput.setHint("请输入客户名称/编号/简码");
        // All page requests of this screen go to this single getClient URL, built on base_url.
        getClientUrl = base_url + "/MobilePhoneAction.do?method=getClient";
        // PULL_FROM_END means only a pull up at the bottom fires onRefresh, which loads the next
        // page. There is no pull-down reload of page 1.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        resultList = new ArrayList<>();
        clientInfoAdapter = new ClientInfoQueryAdapter(this, resultList);
        clientInfoAdapter.setShowUntappedFlag(true);
        mPullToRefreshListView.setAdapter(clientInfoAdapter);


        // Shows the clear icon whenever the text becomes non-empty, re-attaching its click
        // listener on each change. afterTextChanged hides the icon again once the text is empty,
        // which also covers the clear click.
        etClientQueryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    if (ivClientQueryClear != null) {
                        ivClientQueryClear.setVisibility(View.VISIBLE);
                        ivClientQueryClear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (etClientQueryInput != null) {
                                    etClientQueryInput.getText().clear();
                                    ivClientQueryClear.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etClientQueryInput.getText().toString().equals("")) {
                    ivClientQueryClear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds and sends the request for the page after pageNo, using the current search text, tab,
     * location, sort choices and condition ids. The reply arrives asynchronously in
     * MyOnResponseListener. Example: after a reset, pageNo goes from 0 to 1; the next pull then
     * sends 2.
     */
    private void getDataFromNet() {
        pageNo++;
        String clientNameContent = etClientQueryInput.getText().toString();
        RequestParams rqParams = new RequestParams();
        rqParams.addBodyParameter("pageNo", pageNo + "");
        rqParams.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default company id into an empty string, so this parameter is
        // never null.
        rqParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        rqParams.addBodyParameter("clientName", clientNameContent);
        rqParams.addBodyParameter("fromPurview", fromPurview);
        rqParams.addBodyParameter("clientDevelopeSign", "1");
        rqParams.addBodyParameter("latitude", startLatitude + "");
        rqParams.addBodyParameter("longitude", startLongitude + "");
        // The two sort selections come from CompoundSortWindow, as chosen when the request is
        // built.
        rqParams.addBodyParameter("clientSortName", mCompoundSortWindow.getmCondition01SelectState());
        rqParams.addBodyParameter("clientSortDistance", mCompoundSortWindow.getmCondition02SelectState());
        // Condition ids are looked up in CompoundConditionWindow by these labels.
        rqParams.addBodyParameter("comIds", mCompoundConditionWindow.getConditionIds("公司"));
        rqParams.addBodyParameter("provinceIds", mCompoundConditionWindow.getConditionIds("省份"));
        rqParams.addBodyParameter("cityIds", mCompoundConditionWindow.getConditionIds("地市"));
        rqParams.addBodyParameter("countyIds", mCompoundConditionWindow.getConditionIds("县(市)"));
        rqParams.addBodyParameter("areaIds", mCompoundConditionWindow.getConditionIds("区域"));
        netUtil.getNetGetRequest(getClientUrl, rqParams);
    }

    /**
     * Wires the footer tabs, popup triggers, search button and operate button to onClick. It also
     * sets the list's touch, item-click and pull listeners and registers the network response
     * listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setLinstener() {
        llAboutMe.setOnClickListener(this);
        llRest.setOnClickListener(this);
        llNew.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvSort.setOnClickListener(this);
        btnClientQuerySearch.setOnClickListener(this);

        // Returns true, consuming the touch so the list does not handle it, whenever hasMoreData
        // is false. That includes before the first non-empty page arrives and after the last page.
        mPullToRefreshListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !hasMoreData;
            }
        });

        /**
         * 给listview设置点击事件
         *
         */
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list reports positions one higher than indexes into
                // resultList, hence position - 1. The chosen client's id, name and develop sign go
                // back to the caller with result code 2, and the screen closes.
                Intent intent = new Intent();
                intent.putExtra("Id", resultList.get(position - 1).getId());
                intent.putExtra("Name", resultList.get(position - 1).getName());
                intent.putExtra("DevelopeSign", resultList.get(position - 1).getDevelopeSign());
                setResult(2, intent);
                finish();
            }
        });
        // Replaces any earlier listener on netUtil with this screen's handler.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        mPullToRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
        mTextViewOperate.setOnClickListener(this);
    }

    /**
     * ZCUtils.isFastClick drops a tap that follows too quickly after the previous one, before any
     * case runs.
     */
    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            // The confirm button of the alert closes every activity through activityManager, not
            // just this one.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            // Search re-checks the network, empties the list, hides the keyboard and requests page
            // 1 with the current text.
            case R.id.btn_search:
                judgeNetWork();
                if (isConnected) {
                    resultList.clear();
                    clientInfoAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    myProgressDialog.show();
                    hideSoftKeyboard();
                    getDataFromNet();
                }
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            // Each footer tab acts only when it differs from the current fromPurview. It sets the
            // operate label, shows just its own indicator view, clears the list and, if
            // isConnected is true, reloads page 1. Unlike search, the tab cases do not call
            // judgeNetWork first.
            case R.id.ll_about_me:
                if (!fromPurview.equals("1")) {
                    fromPurview = "1";
                    mTextViewOperate.setText("添加");
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    resultList.clear();
                    clientInfoAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    if (isConnected) {
                        myProgressDialog.show();
                        getDataFromNet();
                    }
                }
                break;
            case R.id.ll_rest:
                if (!fromPurview.equals("0")) {
                    fromPurview = "0";
                    mTextViewOperate.setText("添加");
                    view2.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    resultList.clear();
                    clientInfoAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    if (isConnected) {
                        myProgressDialog.show();
                        getDataFromNet();
                    }
                }
                break;
            // Tab "2" labels the operate button for applying and routes it to the apply screens in
            // the operate case.
            case R.id.ll_new:
                if (!fromPurview.equals("2")) {
                    fromPurview = "2";
                    mTextViewOperate.setText("申请");
                    view3.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    resultList.clear();
                    clientInfoAdapter.notifyDataSetChanged();
                    pageNo = 0;
                    if (isConnected) {
                        myProgressDialog.show();
                        getDataFromNet();
                    }
                }
                break;
            // In tab "2", one of two apply screens is chosen by comparing
            // Contents.LOGINPARMASCONSTANT with a fixed value, and it receives the typed name plus
            // add-mode extras. Every other tab opens ClientInfoDetailNewActivity in add mode with
            // the typed name. Both screens use request code 1.
            case R.id.tv_baseactivity_operate: {
                if ("2".equals(fromPurview)) {
                    Intent intent;
                    if (Contents.LOGINPARMASCONSTANT.equals("comzcsoftzhichengsoft_hylt001")) {
                        intent = new Intent(this, AuditingApplyActivity2.class);
                    } else {
                        intent = new Intent(this, AuditingApplyActivity.class);
                    }
                    intent.putExtra("title", "添加客户信息申请");
                    intent.putExtra("clientName", etClientQueryInput.getText().toString());
                    intent.putExtra("showOldImg", false);
                    intent.putExtra("reviseInfo", true);
                    intent.putExtra("isAdd", true);
                    intent.putExtra("applyType", "1");
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(this, ClientInfoDetailNewActivity.class);
                    intent.putExtra("clientName", etClientQueryInput.getText().toString());
                    intent.putExtra(ISADD, true);

                    startActivityForResult(intent, 1);
                }
                break;
            }
            // Both popups are anchored to llCondition with an x offset of 0 and a y offset of 5.
            case R.id.tvSearch: {
                mCompoundConditionWindow.show(llCondition, 0, 5);
                break;
            }
            case R.id.tvSort: {
                mCompoundSortWindow.show(llCondition, 0, 5);
                break;
            }
            default:
                break;
        }
    }

    /**
     * A result code of 1 for request 1, outside tab "2", opens another add screen without the
     * typed name, again under request code 1. Each such result therefore starts one more add. The
     * list is not reloaded here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            if (!"2".equals(fromPurview)) {
                Intent intent = new Intent(this, ClientInfoDetailNewActivity.class);
                intent.putExtra(ISADD, true);
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Handles page replies for this screen and ignores replies that arrive once the activity is
     * finishing.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String json, String requestUrl) {
            if (VisitSelectActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                ClientListBean clientListBean = ParseUtils.parseJson(json, ClientListBean.class);
                // State 1 means success. An empty page only shows a no-data message and leaves
                // hasMoreData unchanged. Otherwise hasMoreData stays true until pageNo reaches
                // totalPage; for example, with totalPage 3, pages 1 and 2 set true and page 3 sets
                // false.
                if (clientListBean.getState() == 1) {
                    if (clientListBean.getResult().size() == 0) {
                        ZCUtils.showMsg(VisitSelectActivity.this, "暂无数据");
                    } else {
                        int totalPage = clientListBean.getTotalPage();
                        if (totalPage == pageNo) {
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }
                    }
                    resultList.addAll(clientListBean.getResult());
                    clientInfoAdapter.notifyDataSetChanged();
                    mPullToRefreshListView.onRefreshComplete();
                } else {
                    ZCUtils.showMsg(VisitSelectActivity.this, clientListBean.getMessage());
                    mPullToRefreshListView.onRefreshComplete();
                }
            } catch (Exception e) {
                // Any parse or data error shows a one-button login-timeout alert. It is shown only
                // while alertDialog is still null, so the alert appears at most once per instance.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String failMsg, String requestUrl) {
            if (VisitSelectActivity.this.isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mPullToRefreshListView.onRefreshComplete();
            // The failure text is classified by substring: timeouts are checked first, then
            // refused connections. Any other text is shown as it is.
            if (failMsg.contains("timed out") || failMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(VisitSelectActivity.this, "连接超时，请稍候重试！");
            } else if (failMsg.contains("refused")) {
                ZCUtils.showMsg(VisitSelectActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(VisitSelectActivity.this, failMsg);
            }
        }
    }

    /**
     * Each pull at the list's end requests the next page, because getDataFromNet increments
     * pageNo.
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            getDataFromNet();
        }

    }

    /**
     * When the sort window is confirmed, it resets and reloads from page 1 in the same way as the
     * condition window.
     */
    private CompoundSortWindow.OnClickSearchListener mOnClickSearchListener = new CompoundSortWindow.OnClickSearchListener() {
        @Override
        public void onClick(View view) {
            mCompoundSortWindow.dismiss();
            judgeNetWork();
            if (isConnected) {
                resultList.clear();
                clientInfoAdapter.notifyDataSetChanged();
                pageNo = 0;
                myProgressDialog.show();
                getDataFromNet();
            }
        }
    };
}
