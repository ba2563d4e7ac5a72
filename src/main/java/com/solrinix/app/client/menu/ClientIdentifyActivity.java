/*
 * Shows one client's identification and tire-collection records as a paged list that loads more
 * when the user pulls from the end. The list is fetched from the server, and the query takes its
 * filters from several places: the compound condition window, the filter and sort popups, the date
 * range, the tyre-number box and the company picker. onCreate runs initView, which builds the
 * popups, then initData, which creates the list, adapter and condition window, then setLinstener,
 * which wires those objects, and then loads the first page. Every new query clears the shared list
 * and resets pagerNo to 0 before calling getDataFromNet. Each response appends to that list and
 * sets identifyMoreData, which the pull-to-refresh listener checks before it asks for the next
 * page.
 */
package com.solrinix.app.client.menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.aftersale.CollectTireActivity;
import com.solrinix.app.aftersale.IdentifyAdapter;
import com.solrinix.app.aftersale.IdentifyDetailActivity;
import com.solrinix.app.arrears.NoNetConditionActivity;
import com.solrinix.app.bean.IdentifyBackBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;

/**
 * Title: 往来查询鉴定情况界面<br>
 */
public class ClientIdentifyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Summary row: hidden when a response has no rows, shown with the returned sum otherwise.
     */
    @ViewInject(R.id.ll_comidentify_sum_amount)
    private LinearLayout llComidentifyAmount;
    @ViewInject(R.id.tv_comidentify_amount)
    private TextView tvAmount;
    @ViewInject(R.id.tv_date_start)
    private TextView tvStartDate;
    @ViewInject(R.id.tv_date_end)
    private TextView tvEndDate;
    @ViewInject(R.id.iv_date_clear)
    private ImageView ivClearDate;// 清除
    @ViewInject(R.id.btn_search)
    private TextView btnSearch;
    @ViewInject(R.id.btn_filter)
    private TextView btnFilter;
    @ViewInject(R.id.btn_sort)
    private TextView btnSort;
    @ViewInject(R.id.ib_comidentify_query)
    private Button ibSearchAll;
    @ViewInject(R.id.ib_sale_query)
    private Button ib_sale_query;
    @ViewInject(R.id.iv_clearTyreNum)
    private ImageView iv_clearTyreNum;
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.lv_identifyresult)
    private PullToRefreshListView mPullToReListView;
    @ViewInject(R.id.view)
    private View mView;
    @ViewInject(R.id.et_tyreNum)
    private EditText et_tyreNum;
    @ViewInject(R.id.ll_com)
    private LinearLayout ll_com;
    @ViewInject(R.id.tv_com)
    private TextView tv_com;

    /**
     * The same list object is handed to identifyAdapter, so clearing it or appending to it and
     * then calling notifyDataSetChanged is how the screen updates; each page's results are added
     * here.
     */
    private ArrayList<IdentifyBackBean.ResultEntity> identifyInfoList;
    /** 适配鉴定信息的adapter */
    private IdentifyAdapter identifyAdapter;
    /** 条件弹出窗口 */
    private CompoundConditionWindow mCompoundConditionWindow;

    /**
     * Both popups are built once, in initFilterWindow and initSortWindow, and shown below mView.
     */
    private PopupWindow popupFilterWindow, popupSortWindow;
    private View popSortView, popFilterView;
    private LinearLayout mSortLayout, mFilterLayout;
    /**
     * onCheckedChanged maps these to sortByDate: ascending gives 1, descending gives 2, no time
     * order gives 3.
     */
    private RadioButton rbTimeAsc, rbTimeDesc, rbTimeNoTime;
    /**
     * onCheckedChanged maps these to sortByGoods: ascending gives 1, descending gives 2, none
     * gives 3.
     */
    private RadioButton rbGoodAsc, rbGoodDesc, rbNoGood;
    private RadioGroup rgFilter, rgTimeSort, rgGoodSort;
    /**
     * Together with the two buttons on the next line, these set judgeOrPayforSign to 1, 2, 3, 5 or
     * 6 in onCheckedChanged; this code never produces 4.
     */
    private RadioButton rbCollectTire, rbCollectTire_NoHandler, rbCollectTire_HasHandler;
    private RadioButton rbIdentify_NoHandler, rbIdentify_HasHandler;
    private Button btnConfirm1, btnConfirm2;

    /**
     * Built from base_url in initData and used for every page request.
     */
    private String findIdentity_url;
    /**
     * Read from the preferences key "correlation_id", and empty when that key is absent.
     */
    private String clientId;

    /** 服务器端是否有更多数据 */
    private boolean identifyMoreData = false;
    /** 标示请求鉴定数据的页数 */
    private int pagerNo;
    /** 排序方法:按时间 */
    private int sortByDate = 2;
    /** 排序方法:按好坏程度 */
    private int sortByGoods = 3;
    /** 过滤方法:鉴定和收轮胎 */
    private int judgeOrPayforSign = 1;
    /**
     * Stays empty unless onCreate finds more than one shop company and sets the default, or the
     * company picker returns a different id.
     */
    private String comId = "";

    /** 处理鉴定 条件选择的响应监听 */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onSearch(View v) {
        }
        @Override
        public void onClick(View v) {
            // 不需要任何操作
        }
        @Override
        public void onEnter(View v) {
            // Closes every window first, then reruns the query from page 1: pagerNo is reset to 0
            // because getDataFromNet increments it before sending.
            mCompoundConditionWindow.dismiss();
            popupSortWindow.dismiss();
            popupFilterWindow.dismiss();
            judgeNetWork();
            if (isConnected) {
                identifyInfoList.clear();
                identifyAdapter.notifyDataSetChanged();
                pagerNo = 0;
                myProgressDialog.show();
                getDataFromNet();
            }
        }
        @Override
        public void onClear(View v) {
        }
    };

    /** 鉴定列表子选项的监听listener */
    private IdentifyAdapter.OnClickChildItemListener mOnClickChildItemListener = new IdentifyAdapter.OnClickChildItemListener() {
        @Override
        public void onClickchildItem(int groupPosition, int childPosition, View view) {
            //防止快速点击
            if (ZCUtils.isFastClick()) {
                return;
            }

            Intent intent;
            // A child whose judgeSign is 1 opens the identification detail screen, and any other
            // value opens the tire-collection screen; both receive the judgeSign and id extras.
            if (identifyAdapter.getItem(groupPosition).getDetails().get(childPosition).getJudgeSign() == 1) {
                intent = new Intent(ClientIdentifyActivity.this, IdentifyDetailActivity.class);
            } else {
                intent = new Intent(ClientIdentifyActivity.this, CollectTireActivity.class);
            }
            intent.putExtra("judgeSign", identifyAdapter.getItem(groupPosition).getDetails().get(childPosition).getJudgeSign());
            intent.putExtra("id", identifyAdapter.getItem(groupPosition).getDetails().get(childPosition).getId());
            startActivity(intent);
        }
    };

    /** PullToRefreshListView 的监听事件 */
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // identifyMoreData comes from the last response; while it is true, getDataFromNet
            // fetches the next page, and the response handlers end the refresh.
            if (identifyMoreData) {
                getDataFromNet();
            } else {
                // With no more pages, the refresh indicator is ended and the toast shown after a
                // 1000 ms delay instead of through a request.
                mPullToReListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        mPullToReListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    /** 处理鉴定从网络返回的最终结果 */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String s, String tag) {
            //判断activity状态
            if (isFinishing()) {
                return;
            }

            myProgressDialog.dismiss();
            try {
                // Any exception from here on, whether from parsing or from a null field, falls to
                // the catch block below, which treats it as a login timeout.
                IdentifyBackBean identifyBackBean = ParseUtils.parseJson(s, IdentifyBackBean.class);
                if (identifyBackBean.getState() == 1) {
                    // An empty result shows a message, stops further paging and hides the total;
                    // the empty list is still appended and the refresh still completed below.
                    if (identifyBackBean.getResult().size() == 0) {
                        ZCUtils.showMsg(ClientIdentifyActivity.this, "暂无数据");
                        identifyMoreData = false;
                        llComidentifyAmount.setVisibility(View.GONE);
                    } else {
                        // Paging continues until the returned page equals the total: with
                        // totalPage 3, pageNo 2 leaves identifyMoreData true, and pageNo 3 sets it
                        // false.
                        if (identifyBackBean.getTotalPage() == identifyBackBean.getPageNo()) {
                            identifyMoreData = false;
                        } else {
                            identifyMoreData = true;
                        }
                        // 显示合计
                        llComidentifyAmount.setVisibility(View.VISIBLE);
                        tvAmount.setText(identifyBackBean.getSumNum());
                    }
                    // Results are appended, not replaced, so pages accumulate; only a new query
                    // clears the list beforehand.
                    identifyInfoList.addAll(identifyBackBean.getResult());
                    identifyAdapter.notifyDataSetChanged();
                    mPullToReListView.onRefreshComplete();
                } else {
                    ZCUtils.showMsg(ClientIdentifyActivity.this, identifyBackBean.getMessage());
                }
            } catch (Exception e) {
                // The null check keeps a second dialog from being built; its single OK button
                // closes all activities so the user can log in again.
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
        public void onResponseFailure(String error, String tag) {
            //判断activity状态
            if (isFinishing()) {
                return;
            }

            // On failure, the progress dialog and the refresh indicator are closed before a
            // message is chosen from the error text.
            myProgressDialog.dismiss();
            mPullToReListView.onRefreshComplete();
            // Errors containing "timed out" or "TimeoutException" get a retry message, those
            // containing "refused" get a server check message, and any other error text is shown
            // as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientIdentifyActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ClientIdentifyActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientIdentifyActivity.this, error);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView creates the radio groups and buttons that setLinstener
        // wires, and initData creates the adapter and condition window that setLinstener uses.
        initContentView(R.layout.activity_client_identify);
        ViewUtils.inject(this);
        initView();
        initData();
        setLinstener();

        //初始化shopcomid
        if (Constant.SHOP_COMIDS != null && Constant.SHOP_COMIDS.size() > 1) {
            ll_com.setVisibility(View.VISIBLE);
            tv_com.setText(Constant.DEFAULT_SHOP_COMNAME);
            comId = Constant.DEFAULT_SHOP_COMID;
            ibSearchAll.setVisibility(View.GONE);
        } else {
            ll_com.setVisibility(View.GONE);
            ibSearchAll.setVisibility(View.VISIBLE);
        }

        // The first load runs only when isConnected is true; since pagerNo starts at 0, it
        // requests page 1.
        if (isConnected) {
            myProgressDialog.show();
            getDataFromNet();
        }
    }

    private void initView() {
        // Hides the title bar and radio group of the base layout, which this screen does not use.
        rlTitle.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);

        // The popups must exist before their radio buttons are checked here and before
        // setLinstener registers listeners on them.
        initFilterWindow();
        initSortWindow();
        // These defaults match the initial field values (judgeOrPayforSign 1, sortByDate 2,
        // sortByGoods 3); they are set before any listener is registered, so onCheckedChanged does
        // not run for them.
        rbCollectTire.setChecked(true);
        rbTimeDesc.setChecked(true);
        rbNoGood.setChecked(true);
    }

    private void initData() {
        // Only pulling up from the end of the list triggers onRefresh, which serves as "load next
        // page".
        mPullToReListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        findIdentity_url = base_url + "/MobilePhoneComJudgeAction.do?method=phonePagedQuery4App";
        clientId = SpUtils.getInstance(this).getString("correlation_id", "");
        identifyInfoList = new ArrayList<>();
        // The adapter wraps identifyInfoList itself, not a copy made here.
        identifyAdapter = new IdentifyAdapter(ClientIdentifyActivity.this, identifyInfoList);
        mPullToReListView.setAdapter(identifyAdapter);

        mCompoundConditionWindow = new CompoundConditionWindow(ClientIdentifyActivity.this);
        // getDataFromNet asks for ids using these label words without their bracketed numbers, for
        // example "类型" for "类型(3)".
        mCompoundConditionWindow.setLeftCondition(new String[]{"类型(3)", "品牌(3)", "规格(4)", "花纹(4)", "口寸(2)", "病因", "结果"});
        mCompoundConditionWindow.showSearchTie(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setLinstener() {
        ibBack.setOnClickListener(this);
        ibSearchAll.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        ivClearDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnFilter.setOnClickListener(this);
        btnSort.setOnClickListener(this);
        identifyAdapter.setOnClickChildItemListener(mOnClickChildItemListener);
        mPullToReListView.setOnRefreshListener(mOnRefreshListener);
        // All three radio groups report to this activity's onCheckedChanged, which tells them
        // apart by group id.
        rgFilter.setOnCheckedChangeListener(this);
        rgTimeSort.setOnCheckedChangeListener(this);
        rgGoodSort.setOnCheckedChangeListener(this);
        btnConfirm1.setOnClickListener(this);
        btnConfirm2.setOnClickListener(this);
        iv_clearTyreNum.setOnClickListener(this);
        ib_sale_query.setOnClickListener(this);
        tv_com.setOnClickListener(this);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        // Every request made through netUtil reports to this one listener, and the tag argument is
        // not checked.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        et_tyreNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the tyre-number box has text.
                if (!TextUtils.isEmpty(s)) {
                    iv_clearTyreNum.setVisibility(View.VISIBLE);
                } else {
                    iv_clearTyreNum.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 加载过滤的popwindow
     */
    @SuppressWarnings("deprecation")
    private void initFilterWindow() {
        // The null check builds the window only once; it fills the screen, has a transparent
        // background, takes focus and closes on an outside touch.
        if (popupFilterWindow == null) {
            popFilterView = View.inflate(this, R.layout.pop_clientidentifyfilter, null);
            mFilterLayout = (LinearLayout) popFilterView.findViewById(R.id.ll_pop_comidentifyfilter);
            rgFilter = (RadioGroup) popFilterView.findViewById(R.id.rg_filter);
            rbCollectTire = (RadioButton) popFilterView.findViewById(R.id.rb_collecttire);
            rbCollectTire_NoHandler = (RadioButton) popFilterView.findViewById(R.id.rb_collecttire_nohandler);
            rbCollectTire_HasHandler = (RadioButton) popFilterView.findViewById(R.id.rb_collecttire_hashandler);
            rbIdentify_NoHandler = (RadioButton) popFilterView.findViewById(R.id.rb_identify_nohandler);
            rbIdentify_HasHandler = (RadioButton) popFilterView.findViewById(R.id.rb_identify_hashandler);
            btnConfirm1 = (Button) popFilterView.findViewById(R.id.btn_confirm_filter);
            popupFilterWindow = new PopupWindow(ClientIdentifyActivity.this);
            popupFilterWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setContentView(popFilterView);
            popupFilterWindow.setOutsideTouchable(true);
            popupFilterWindow.setFocusable(true);
            popupFilterWindow.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupFilterWindow.setBackgroundDrawable(dw);
            // Closing the window restores the background alpha to 1.
            popupFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }

        // Tapping the outer layout of the popup closes it; this listener is set again on each
        // call.
        mFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupFilterWindow.dismiss();
            }
        });
        backgroundAlpha(1f);
    }

    /**
     * 加载排序的popwindow
     */
    @SuppressWarnings("deprecation")
    private void initSortWindow() {
        // Built the same way as the filter window: once, full screen, transparent background,
        // closes on an outside touch.
        if (popupSortWindow == null) {
            popSortView = View.inflate(this, R.layout.pop_clientidentifysort, null);
            mSortLayout = (LinearLayout) popSortView.findViewById(R.id.ll_pop_clocksort);
            rgTimeSort = (RadioGroup) popSortView.findViewById(R.id.rg_timesort);
            rbTimeAsc = (RadioButton) popSortView.findViewById(R.id.rb_time_asc);
            rbTimeDesc = (RadioButton) popSortView.findViewById(R.id.rb_time_desc);
            rbTimeNoTime = (RadioButton) popSortView.findViewById(R.id.rb_notime);
            rgGoodSort = (RadioGroup) popSortView.findViewById(R.id.rg_goodsort);
            rbGoodAsc = (RadioButton) popSortView.findViewById(R.id.rb_good_asc);
            rbGoodDesc = (RadioButton) popSortView.findViewById(R.id.rb_good_desc);
            rbNoGood = (RadioButton) popSortView.findViewById(R.id.rb_no_good);
            btnConfirm2 = (Button) popSortView.findViewById(R.id.btn_confirm_sort);
            popupSortWindow = new PopupWindow(ClientIdentifyActivity.this);
            popupSortWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupSortWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupSortWindow.setContentView(popSortView);
            popupSortWindow.setOutsideTouchable(true);
            popupSortWindow.setFocusable(true);
            popupSortWindow.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupSortWindow.setBackgroundDrawable(dw);
            popupSortWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
        mSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupSortWindow.dismiss();
            }
        });
        backgroundAlpha(1f);
    }

    /**
     * 将用户选择的条件，传递给request，到服务器上查询，得到结果,刷新
     */
    private void getDataFromNet() {
        // Pre-increment: after a reset to 0 this sends page 1, and each later pull sends the next
        // page.
        ++pagerNo;
        RequestParams params = new RequestParams();
        params.addBodyParameter("clientId", clientId);
        // The date texts are sent as shown, and are empty strings after the clear icon is tapped.
        params.addBodyParameter("date1", tvStartDate.getText().toString() + "");
        params.addBodyParameter("date2", tvEndDate.getText().toString() + "");
        // Each condition list is fetched by its label word from the compound condition window.
        params.addBodyParameter("goodsTypeIds", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("goodsTagIds", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("goodsStandardIds", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("goodsPatternIds", mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("goodsMouthSizeIds", mCompoundConditionWindow.getConditionIds("口寸"));
        // This parameter is always sent empty.
        params.addBodyParameter("clientSortIds", "");
        params.addBodyParameter("pathogenyIds", mCompoundConditionWindow.getConditionIds("病因"));
        params.addBodyParameter("judgeResultIds", mCompoundConditionWindow.getConditionIds("结果"));
        // The sort and filter codes set in onCheckedChanged go out as decimal strings.
        params.addBodyParameter("sortByDate", sortByDate + "");
        params.addBodyParameter("sortByGoods", sortByGoods + "");
        params.addBodyParameter("judgeOrPayforSign", judgeOrPayforSign + "");
        params.addBodyParameter("pageNo", pagerNo + "");
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string instead of null.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", StringUtils.null2Length0(comId));
        params.addBodyParameter("tyreNum", et_tyreNum.getText().toString());
        // Sends the request as a GET; the reply arrives in mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(findIdentity_url, params);
    }

    @Override
    public void onClick(View v) {
        //防止快速点击
        if (ZCUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_search:
                // 显示条件选择窗口
                mCompoundConditionWindow.show(mView, 0, 0);
                break;
            case R.id.btn_filter:
                // A popup is shown below mView only if it is not already showing.
                if (!popupFilterWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupFilterWindow, mView, 0, 0);
                }
                break;
            case R.id.btn_sort:
                if (!popupSortWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupSortWindow, mView, 0, 0);
                }
                break;
            // These four buttons share one path: close both popups, check the network, clear the
            // list, reset the page, show progress and fetch. This is the point where a chosen sort
            // or filter takes effect.
            case R.id.btn_confirm_filter:
            case R.id.btn_confirm_sort:
            case R.id.ib_sale_query:
            case R.id.ib_comidentify_query:
                popupSortWindow.dismiss();
                popupFilterWindow.dismiss();
                judgeNetWork();
                if (isConnected) {
                    identifyInfoList.clear();
                    identifyAdapter.notifyDataSetChanged();
                    pagerNo = 0;
                    myProgressDialog.show();
                    getDataFromNet();
                }
                break;
            case R.id.tv_date_start:
                // The date picker starts from the current text and also receives the clear icon.
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(ClientIdentifyActivity.this, tvStartDate.getText().toString());
                dateTimePickDialogUtil.dateTimePicKDialog(tvStartDate, ivClearDate);
                break;
            case R.id.iv_clearTyreNum:
                et_tyreNum.setText("");
                break;
            case R.id.tv_date_end:
                DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(ClientIdentifyActivity.this, tvEndDate.getText().toString());
                dateTimePickDialogUtil2.dateTimePicKDialog(tvEndDate, ivClearDate);
                break;
            case R.id.iv_date_clear:
                // Clearing empties both dates and hides the icon, but does not run a new query.
                ivClearDate.setVisibility(View.GONE);
                tvStartDate.setText("");
                tvEndDate.setText("");
                break;
            case R.id.tv_com:
                // Opens the company picker with type 5 and request code 1; onActivityResult
                // handles its reply.
                Intent tv_com_intent = new Intent(this, NoNetConditionActivity.class);
                tv_com_intent.putExtra("type", 5);
                startActivityForResult(tv_com_intent, 1);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The group id decides which field changes; an id that matches no button leaves that field
        // as it was.
        if (group.getId() == rgFilter.getId()) {
            if (checkedId == rbCollectTire.getId()) {
                judgeOrPayforSign = 1;
            } else if (checkedId == rbCollectTire_NoHandler.getId()) {
                judgeOrPayforSign = 2;
            } else if (checkedId == rbCollectTire_HasHandler.getId()) {
                judgeOrPayforSign = 3;
            } else if (checkedId == rbIdentify_NoHandler.getId()) {
                judgeOrPayforSign = 5;
            } else if (checkedId == rbIdentify_HasHandler.getId()) {
                judgeOrPayforSign = 6;
            }
        } else if (group.getId() == rgTimeSort.getId()) {
            // The time sort and the goods sort are mutually exclusive. Choosing a time order
            // resets the goods sort to none (3), and choosing a goods order resets the time sort
            // to none (3). For example, choosing goods descending gives sortByGoods 2 and
            // sortByDate 3.
            if (checkedId == rbTimeAsc.getId()) {
                sortByDate = 1;
                rbNoGood.setChecked(true);
                rbGoodDesc.setChecked(false);
                rbGoodAsc.setChecked(false);
                sortByGoods = 3;
            } else if (checkedId == rbTimeDesc.getId()) {
                sortByDate = 2;
                rbNoGood.setChecked(true);
                rbGoodDesc.setChecked(false);
                rbGoodAsc.setChecked(false);
                sortByGoods = 3;
            } else if (checkedId == rbTimeNoTime.getId()) {
                // Choosing no time order leaves sortByGoods unchanged.
                sortByDate = 3;
            }
        } else if (group.getId() == rgGoodSort.getId()) {
            if (checkedId == rbNoGood.getId()) {
                sortByGoods = 3;
            } else if (checkedId == rbGoodDesc.getId()) {
                sortByGoods = 2;
                rbTimeAsc.setChecked(false);
                rbTimeDesc.setChecked(false);
                rbTimeNoTime.setChecked(true);
                sortByDate = 3;
            } else if (checkedId == rbGoodAsc.getId()) {
                sortByGoods = 1;
                rbTimeAsc.setChecked(false);
                rbTimeDesc.setChecked(false);
                rbTimeNoTime.setChecked(true);
                sortByDate = 3;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request code 1 with result code 100 is handled; it carries "id" and
        // "name" extras.
        if (requestCode == 1 && resultCode == 100) {
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");

            // Choosing the company that is already selected does nothing; a different one updates
            // the label and reruns the query from page 1.
            if (!id.equals(comId)) {
                tv_com.setText(name);
                comId = id;

                popupSortWindow.dismiss();
                popupFilterWindow.dismiss();
                judgeNetWork();
                if (isConnected) {
                    identifyInfoList.clear();
                    identifyAdapter.notifyDataSetChanged();
                    pagerNo = 0;
                    myProgressDialog.show();
                    getDataFromNet();
                }
            }

        }
    }


}
