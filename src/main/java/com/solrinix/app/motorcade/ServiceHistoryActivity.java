/*
 * Lists fleet service work orders page by page from a server query, filtered by date range,
 * management company, car number, registration mark, driver name and four status flags. onCreate
 * chooses defaults from the "from" extra, builds the filter popup and the list, then requests page
 * 1. getDataList posts the current filters with pageNo, and the one shared network listener
 * appends each returned page to retailStoreList and refreshes the adapter. Because pages are
 * appended, every new query first resets pageNo to 1 and clears the list. Row taps open detail or
 * edit screens, and coming back with result code 2 reloads from page 1.
 */
package com.solrinix.app.motorcade;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.motorcade.adapter.ConstructionListAdapter;
import com.solrinix.app.motorcade.bean.ConstructionListBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ScreenUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 车队服务施工单列表
 */
public class ServiceHistoryActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;


    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_date1)
    TextView tv_date1;

    @BindView(R.id.tv_date2)
    TextView tv_date2;

    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_tag)
    EditText et_tag;
    @BindView(R.id.et_driver)
    EditText etDriver;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.iv_clear_company)
    ImageView iv_clear_company;

    @BindView(R.id.tv_all_count)
    TextView tv_all_count;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;


    @BindView(R.id.tv_no_check)
    TextView tv_no_check;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_status)
    TextView tv_status;


    /**
     * Holds every page loaded so far. The adapter is built on this same list instance, so clear or
     * addAll followed by notifyDataSetChanged is what changes the screen.
     */
    private List<ConstructionListBean.DataBean> retailStoreList = new ArrayList<>();
    private ConstructionListAdapter listAdapter;

    /**
     * Only the load-more listener increments this. Every fresh query sets it back to 1 before
     * calling getDataList.
     */
    private int pageNo = 1; // 当前第几页
    /**
     * Taken from the last successful response. With totalPage 3, once page 3 is loaded pageNo is
     * 3, so the next load-more only shows the no-more toast.
     */
    private int totalPage = 1; //总页数

    /**
     * 排序
     */
    //是否结束：""=全部；0=未完成；1=已完成
    private String finishSign = "";
    //是否结单：""=全部；0=否；1=是
    private String checkSign = "";
    /**
     * affirmSign and driverAffirmSign follow the same "", "0", "1" scheme and are set only from
     * the popup's radio groups.
     */
    private String affirmSign = "";
    private String driverAffirmSign = "";
    /**
     * These radio buttons and groups live in the inflated popup view and are looked up by hand in
     * initpopupSortWindow, not bound by ButterKnife.
     */
    private RadioButton rb_finish_all;
    private RadioButton rb_finish_no;
    private RadioButton rb_finish_yes;
    private RadioButton rb_check_all;
    private RadioButton rb_check_no;
    private RadioButton rb_check_yes;
    private RadioButton rb_affirmSign_all;
    private RadioButton rb_affirmSign_no;
    private RadioButton rb_affirmSign_yes;
    private RadioButton rb_driverAffirmSign_all;
    private RadioButton rb_driverAffirmSign_no;
    private RadioButton rb_driverAffirmSign_yes;

    private RadioGroup rg_finishSign;
    private RadioGroup rg_checkSign;
    private RadioGroup rg_affirmSign;
    private RadioGroup rg_driverAffirmSign;
    /**
     * Created once in initpopupSortWindow and reused every time the status button is tapped.
     */
    private PopupWindow popupSortWindow;
    private LinearLayout mSortLayout;
    private View popSortView;
    private Button btnConfirm2;

    /**
     * Set from the company picker's result (request 100) and set to "" by the clear icon. It stays
     * null until one of those happens, and is sent as it stands.
     */
    private String managementComId;
    /**
     * Copied from the launching intent. The value "check" switches the screen into checking mode,
     * both here and in the query parameters.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_history);
        // The watermark is attached right after the layout is set, so it sits over this screen's
        // content.
        Watermark.getInstance().show(this, Constant.WATERMARK);

        // Must run before any bound field is touched below, or fields such as tvTitle and tv_date1
        // are still null.
        ButterKnife.bind(this);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        from = getIntent().getStringExtra("from");
        // Checking mode hides the add and status controls, shows the check tabs and forces
        // checkSign "0" and finishSign "1". The first query therefore lists finished orders that
        // are not yet checked, and no start date is preset.
        if (!TextUtils.isEmpty(from) && from.equals("check")) {
            tv_add.setVisibility(View.GONE);
            ll_check.setVisibility(View.VISIBLE);

            tv_status.setVisibility(View.GONE);
            checkSign = "0";
            finishSign = "1";
        } else {
            // Normal mode presets the start date to the first day of the current month, padding
            // the month to two digits, so month 3 gives year-03-01 and month 11 gives year-11-01.
            if (DateUtil.getCurMonth() >= 10) {
                tv_date1.setText(DateUtil.getCurYear() + "-" + DateUtil.getCurMonth() + "-01");
            } else {
                tv_date1.setText(DateUtil.getCurYear() + "-0" + DateUtil.getCurMonth() + "-01");
            }
        }


        // The order matters: initData creates listAdapter and registers the network listener that
        // getDataList's response depends on, so the first request has to come last.
        initpopupSortWindow();
        initData();
        getDataList();
    }

    private void initData() {
        listAdapter = new ConstructionListAdapter(retailStoreList);
        // What a row opens depends on that row's finishSign, not on the filters.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // These locals shadow the activity's filter fields of the same names. Here they
                // hold the tapped row's own flags.
                String finishSign = retailStoreList.get(position).getFinishSign();
                String checkSign = retailStoreList.get(position).getCheckSign();
                String affirmSign = retailStoreList.get(position).getAffirmSign();
                String driverAffirmSign = retailStoreList.get(position).getDriverAffirmSign();
                // A finished row opens ConstructionDetailActivity with request code 1, passing the
                // row's four flags and this screen's mode. Whether or not checkSign is empty, the
                // same extras are sent.
                if (!TextUtils.isEmpty(finishSign) && finishSign.equals("1")) {
                    // 已完成：打开详情
                    if (!TextUtils.isEmpty(checkSign)) {
                        Intent intent = new Intent(ServiceHistoryActivity.this, ConstructionDetailActivity.class);
                        intent.putExtra("id", retailStoreList.get(position).getId());
                        intent.putExtra("finishSign", finishSign);
                        intent.putExtra("checkSign", checkSign);
                        intent.putExtra("affirmSign", affirmSign);
                        intent.putExtra("driverAffirmSign", driverAffirmSign);
                        intent.putExtra("from", from);
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent(ServiceHistoryActivity.this, ConstructionDetailActivity.class);
                        intent.putExtra("id", retailStoreList.get(position).getId());
                        intent.putExtra("finishSign", finishSign);
                        intent.putExtra("checkSign", checkSign);
                        intent.putExtra("affirmSign", affirmSign);
                        intent.putExtra("driverAffirmSign", driverAffirmSign);
                        intent.putExtra("from", from);
                        startActivityForResult(intent, 1);
                    }
                } else {
                    // An unfinished row opens ConstructionAddActivity for editing under request
                    // code 2, passing only the id and two flags.
                    Intent intent = new Intent(ServiceHistoryActivity.this, ConstructionAddActivity.class);
                    intent.putExtra("id", retailStoreList.get(position).getId());
                    intent.putExtra("finishSign", finishSign);
                    intent.putExtra("checkSign", checkSign);
                    startActivityForResult(intent, 2);
                }

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);


        // Every request made through netUtil from this screen reports back to this one listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-down refresh is turned off. The layout is used only for loading the next page when
        // the user reaches the bottom.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    // No request is made in this branch, so the footer is closed here after a
                    // short delay; nothing else would end it.
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // The page number moves forward before the request, and the response adds that
                    // page to the existing rows.
                    pageNo++;
                    getDataList();
                }
            }
        });

    }

    /**
     * Sends the current filter state and pageNo, reading the date views and edit boxes at call
     * time. It does not clear anything itself: callers starting a new query must reset pageNo and
     * the list first. The progress dialog shown here is dismissed in either response callback.
     */
    public void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // A null default shop id is sent as an empty string.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)); //公司编号
        // The dates go out exactly as displayed, which is an empty string after the clear icon was
        // used.
        params.addBodyParameter("date1", tv_date1.getText().toString());
        params.addBodyParameter("date2", tv_date2.getText().toString());
        params.addBodyParameter("finishSign", finishSign);
        params.addBodyParameter("checkSign", checkSign);
        params.addBodyParameter("affirmSign", affirmSign);
        params.addBodyParameter("driverAffirmSign", driverAffirmSign);

        params.addBodyParameter("pageNo", pageNo + "");
        // 加管理公司编号、车牌号、牌目编号、司机姓名字段
        params.addBodyParameter("managementComId", managementComId);
        params.addBodyParameter("carNum", et_number.getText().toString());
        params.addBodyParameter("registrationMark", et_tag.getText().toString());
        params.addBodyParameter("driverName", etDriver.getText().toString());
        // fromPage is added only in checking mode.
        if (!TextUtils.isEmpty(from) && from.equals("check")) {
            params.addBodyParameter("fromPage", "1"); // 整车结单页面调用时其值为1
        }
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=pagedQueryModel", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String responseJson, String outTag) {
            // Once the activity is finishing the response is ignored, so no views or dialogs are
            // touched.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            // Closes the load-more footer if this request came from a bottom pull.
            endRefresh();
            try {
                // Any exception from parsing or from reading the result falls to the catch block,
                // which treats it as an expired login. Only state "1" counts as success; any other
                // state shows the server's message.
                ConstructionListBean result = ParseUtils.parseJson(responseJson, ConstructionListBean.class);
                if (result.getState().equals("1")) {
                    totalPage = result.getTotalPage();
                    tv_all_count.setText(result.getTotalCount());
                    List<ConstructionListBean.DataBean> list = result.getData();
                    // Rows are appended, not replaced, which is why every new query clears
                    // retailStoreList beforehand.
                    retailStoreList.addAll(list);
                    // The empty-result toast appears only for page 1, so an empty later page adds
                    // nothing and says nothing.
                    if (pageNo == 1) {
                        if (list.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(ServiceHistoryActivity.this, result.getMessage());
                }
            } catch (Exception e) {
                // The expired-login dialog is built only while alertDialog is null, so repeated
                // failures do not stack dialogs. Its OK button closes every activity through
                // activityManager.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String outTag) {
            if (isFinishing()) return;
            // The dialog is null-checked here, unlike in the success path.
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();

            // The message is chosen by substring of the error text: timeout wording first, then
            // "refused", otherwise the raw error is shown.
            if (error.contains("timed out") || error.contains("TimeoutException")) {//请求超时
                ZCUtils.showMsg(ServiceHistoryActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {//连接被拒绝
                ZCUtils.showMsg(ServiceHistoryActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ServiceHistoryActivity.this, error);
            }
        }

    };

    @Override
    public void onClick(View v) {
        // Only the alert's OK button is handled: it closes the dialog and finishes every activity,
        // the same action as the expired-login button.
        if (v.getId() == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        }
    }

    @OnClick({R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1, R.id.ib_back, R.id.tv_company, R.id.btn_search, R.id.iv_clear_company, R.id.tv_add, R.id.tv_no_check
            , R.id.tv_check, R.id.tv_all, R.id.tv_status})
    public void onViewClicked(View view) {
        // A single handler serves every clickable bound view and tells them apart by view id.
        switch (view.getId()) {
            case R.id.tv_add://点击跳转新增施工单的界面
                // Request code 3. A result code of 2 from the add screen triggers a reload in
                // onActivityResult.
                startActivityForResult(new Intent(this, ConstructionAddActivity.class), 3);
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_date1:
                // The picker writes the chosen date into tv_date1. Both date pickers are given the
                // same clear icon, iv_clear_date1.
                new DateTimePickDialogUtil(
                        this, tv_date1.getText().toString()).dateTimePicKDialog(tv_date1, iv_clear_date1);
                break;
            case R.id.tv_date2:
                new DateTimePickDialogUtil(
                        this, tv_date2.getText().toString()).dateTimePicKDialog(tv_date2, iv_clear_date1);
                break;
            case R.id.iv_clear_date1:
                // This clears both dates at once but does not reload. The next search or status
                // change sends the empty dates.
                tv_date1.setText("");
                tv_date2.setText("");
                break;

            case R.id.tv_company:
                Intent it = new Intent(this,
                        ClientInfoQueryActivity.class);
                it.putExtra("QUERYTITLE", "管理公司");
                it.putExtra("QUERYACTIVITY", true);
                // Request code 100. The chosen company's id and name come back through
                // onActivityResult.
                startActivityForResult(it, 100);
                break;
            case R.id.iv_clear_company:
                // This sets an empty string rather than null, and the list is only re-queried on
                // the next search.
                managementComId = "";
                tvCompany.setText("");
                iv_clear_company.setVisibility(View.GONE);
                break;
            case R.id.btn_search:
                // The list is emptied and notified before the request, so old rows disappear while
                // the new page 1 loads.
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;

            case R.id.tv_no_check:
                // Each tab acts only when its value differs from the current checkSign, so tapping
                // the active tab does not reload. The blue text marks the selected tab.
                if (!checkSign.equals("0")) {
                    checkSign = "0";

                    tv_no_check.setTextColor(getResources().getColor(R.color.blue));
                    tv_check.setTextColor(getResources().getColor(R.color.black));
                    tv_all.setTextColor(getResources().getColor(R.color.black));

                    pageNo = 1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_check:
                if (!checkSign.equals("1")) {
                    checkSign = "1";
                    tv_no_check.setTextColor(getResources().getColor(R.color.black));
                    tv_check.setTextColor(getResources().getColor(R.color.blue));
                    tv_all.setTextColor(getResources().getColor(R.color.black));

                    pageNo = 1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_all:
                if (!checkSign.equals("")) {
                    checkSign = "";
                    tv_no_check.setTextColor(getResources().getColor(R.color.black));
                    tv_check.setTextColor(getResources().getColor(R.color.black));
                    tv_all.setTextColor(getResources().getColor(R.color.blue));

                    pageNo = 1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_status:
                // The popup is placed just below tv_status and stretched to the bottom of the
                // screen. For example, a 1920 px screen with a computed top of 300 becomes 305
                // after the offset, giving a height of 1615.
                if (!popupSortWindow.isShowing()) {
                    int[] pos = ScreenUtils.calculatePopWindowPos(
                            tv_status, popSortView);
                    pos[1] += 5;// 增加一个偏移量
                    popupSortWindow.setHeight(ScreenUtils
                            .getScreenHeight(this) - pos[1]);
                    popupSortWindow.showAtLocation(tv_status, Gravity.NO_GRAVITY, pos[0], pos[1]);
                }
                break;
        }

    }

    public void endRefresh() {
        // SmartRefreshLayout may be in either the refreshing or the loading state, so each one is
        // checked and finished separately. The null checks cover calls made before the fields are
        // bound.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//requestcode是确定是哪个activity的回调，resultcode是确定哪个回调
        super.onActivityResult(requestCode, resultCode, data);
        // Results 1, 2 and 3 with code 2 all reload from page 1. Unlike search, the adapter is not
        // notified here, so the old rows stay on screen until the response arrives.
        if (requestCode == 1 && resultCode == 2) {//当startActivityForResult（Intent intent、requestCode）的第二个参数为1时，此处可通过requestCode==1来判断
            pageNo = 1;
            retailStoreList.clear();
            getDataList();
        } else if (requestCode == 2 && resultCode == 2) {
            pageNo = 1;
            retailStoreList.clear();
            getDataList();
        } else if (requestCode == 3 && resultCode == 2) {
            pageNo = 1;
            retailStoreList.clear();
            getDataList();
        } else if (requestCode == 100 && resultCode == 2) {
            managementComId = data.getStringExtra("id");
            String companyName = data.getStringExtra("name");
            tvCompany.setText(companyName);
            iv_clear_company.setVisibility(View.VISIBLE);
        }
    }

    private void initpopupSortWindow() {
        // The popup views are inflated and wired only on the first call. After that the existing
        // window is kept.
        if (popupSortWindow == null) {
            popSortView = View.inflate(this, R.layout.pop_car_service, null);
            mSortLayout = (LinearLayout) popSortView
                    .findViewById(R.id.ll_pop_clocksort);
            rg_finishSign = (RadioGroup) popSortView
                    .findViewById(R.id.rg_finishSign);
            rb_finish_all = (RadioButton) popSortView
                    .findViewById(R.id.rb_finish_all);
            rb_finish_no = (RadioButton) popSortView
                    .findViewById(R.id.rb_finish_no);
            rb_finish_yes = (RadioButton) popSortView
                    .findViewById(R.id.rb_finish_yes);

            rg_checkSign = (RadioGroup) popSortView
                    .findViewById(R.id.rg_checkSign);
            rb_check_all = (RadioButton) popSortView
                    .findViewById(R.id.rb_check_all);
            rb_check_no = (RadioButton) popSortView
                    .findViewById(R.id.rb_check_no);
            rb_check_yes = (RadioButton) popSortView
                    .findViewById(R.id.rb_check_yes);

            rg_affirmSign = (RadioGroup) popSortView
                    .findViewById(R.id.rg_affirmSign);
            rb_affirmSign_all = (RadioButton) popSortView
                    .findViewById(R.id.rb_affirmSign_all);
            rb_affirmSign_no = (RadioButton) popSortView
                    .findViewById(R.id.rb_affirmSign_no);
            rb_affirmSign_yes = (RadioButton) popSortView
                    .findViewById(R.id.rb_affirmSign_yes);

            rg_driverAffirmSign = (RadioGroup) popSortView
                    .findViewById(R.id.rg_driverAffirmSign);
            rb_driverAffirmSign_all = (RadioButton) popSortView
                    .findViewById(R.id.rb_driverAffirmSign_all);
            rb_driverAffirmSign_no = (RadioButton) popSortView
                    .findViewById(R.id.rb_driverAffirmSign_no);
            rb_driverAffirmSign_yes = (RadioButton) popSortView
                    .findViewById(R.id.rb_driverAffirmSign_yes);

            btnConfirm2 = (Button) popSortView.findViewById(R.id.btn_confirm_sort);

            popupSortWindow = new PopupWindow(this);
            popupSortWindow.setWidth(LayoutParams.MATCH_PARENT);
            // This full size is only a starting value: the status click handler replaces the
            // height each time the popup is shown.
            popupSortWindow.setHeight(LayoutParams.MATCH_PARENT);

            // The radio groups have already written their choices into the filter fields, so
            // confirm only has to close the popup and reload from page 1.
            btnConfirm2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupSortWindow.dismiss();
                    pageNo = 1;
                    retailStoreList.clear();
                    getDataList();
                }
            });

            rg_finishSign.setOnCheckedChangeListener(this);
            rg_checkSign.setOnCheckedChangeListener(this);
            rg_affirmSign.setOnCheckedChangeListener(this);
            rg_driverAffirmSign.setOnCheckedChangeListener(this);

            popupSortWindow.setContentView(popSortView);
            // An outside-touchable, focusable window with a transparent background drawable closes
            // on outside taps and on back.
            popupSortWindow.setOutsideTouchable(true);
            popupSortWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupSortWindow.setBackgroundDrawable(dw);
            popupSortWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        // Tapping the popup's backdrop just closes it. Radio changes made before closing stay in
        // the filter fields and take effect on the next query.
        mSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupSortWindow.dismiss();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The group that fired is identified by comparing ids. Its checked button is then mapped
        // to "" for all, "0" for no or "1" for yes in the matching filter field.
        if (group.getId() == rg_finishSign.getId()) {
            if (checkedId == rb_finish_all.getId()) {
                finishSign = "";
                rb_finish_all.setChecked(true);

            } else if (checkedId == rb_finish_no.getId()) {
                finishSign = "0";
                rb_finish_no.setChecked(true);

            } else if (checkedId == rb_finish_yes.getId()) {
                finishSign = "1";
                rb_finish_yes.setChecked(true);
            }
        } else if (group.getId() == rg_checkSign.getId()) {
            if (checkedId == rb_check_all.getId()) {
                checkSign = "";
                rb_check_all.setChecked(true);

            } else if (checkedId == rb_check_no.getId()) {
                checkSign = "0";
                rb_check_no.setChecked(true);

            } else if (checkedId == rb_check_yes.getId()) {
                checkSign = "1";
                rb_check_yes.setChecked(true);
            }
        } else if (group.getId() == rg_affirmSign.getId()) {
            if (checkedId == rb_affirmSign_all.getId()) {
                affirmSign = "";
                rb_affirmSign_all.setChecked(true);

            } else if (checkedId == rb_affirmSign_no.getId()) {
                affirmSign = "0";
                rb_affirmSign_no.setChecked(true);

            } else if (checkedId == rb_affirmSign_yes.getId()) {
                affirmSign = "1";
                rb_affirmSign_yes.setChecked(true);
            }
        } else if (group.getId() == rg_driverAffirmSign.getId()) {
            if (checkedId == rb_driverAffirmSign_all.getId()) {
                driverAffirmSign = "";
                rb_driverAffirmSign_all.setChecked(true);

            } else if (checkedId == rb_driverAffirmSign_no.getId()) {
                driverAffirmSign = "0";
                rb_driverAffirmSign_no.setChecked(true);

            } else if (checkedId == rb_driverAffirmSign_yes.getId()) {
                driverAffirmSign = "1";
                rb_driverAffirmSign_yes.setChecked(true);
            }
        }
    }

}
