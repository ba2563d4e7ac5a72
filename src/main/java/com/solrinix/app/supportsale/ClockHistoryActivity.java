/*
 * Drives the attendance-record screen, which has two modes: a personal monthly calendar with one
 * day's statistics, and a team list that can be filtered, sorted and narrowed by company,
 * department and staff. Both requests go through the one netUtil object and its single response
 * listener, and the shared condition field tells that listener how to parse each reply, so
 * condition must be set before each request. The tag field records the active mode (0 none yet, 1
 * mine, 2 team). None of the setup methods called from onCreate request data themselves; the first
 * load comes from the broadcast receiver or from a tab tap.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.attendance.MonthlyDetailBean2;
import com.solrinix.app.bean.ClockHistoryBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil2;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.MonPickerDialog;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/***考勤记录页面****/
public class ClockHistoryActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        AdapterView.OnItemClickListener {
    /**
     * Divider under the top menu; it anchors the filter, sort and compound-condition popups and is
     * hidden in the personal mode.
     */
    @ViewInject(R.id.view2)
    private View mView;
    @ViewInject(R.id.tv_mine)
    private TextView mTextViewMine;
    @ViewInject(R.id.tv_team)
    private TextView mTextViewTeam;
    @ViewInject(R.id.tv_filter)
    private Button mButtonFilter;
    @ViewInject(R.id.tv_sort)
    private Button mButtonSort;
    @ViewInject(R.id.tv_search)
    private Button mButtonSearch;

    /**
     * Filter and sort popups are built once in initpopupFilterWindow and initpopupSortWindow;
     * their radio buttons live inside these inflated views, not in the activity layout.
     */
    private View popFilterView, popSortView;
    private PopupWindow popupFilterWindow, popupSortWindow;
    private Button btnConfirm1, btnConfirm2;

    @ViewInject(R.id.ll_new)
    private LinearLayout ll_new;
    @ViewInject(R.id.ll_top_menu)
    private LinearLayout ll_top_menu;
    /**
     * The card-state group feeds clockState, while the two sort groups feed sortByDate and
     * sortByComPersonnel through onCheckedChanged.
     */
    private RadioGroup rgCardState, rgTimeSort, rgClerkSort;
    private RadioButton rbCardAll, rbCardNormal, rbCardLater, rbCardEarly, rbNoCard,
            rbTimeAsc, rbTimeDesc, rbTimeNoTime, rbClerkAsc, rbClerkDesc, rbNoClerk;

    private String clockState;//全部、正常、迟到、早退、缺卡

    @ViewInject(R.id.lv_clockinhostory)
    private ListView mListView;
    private List<ClockHistoryBean.ResultEntity> clockHistotyList;
    private ClockHistoryAdapter clockHistoryAdapter;

    @ViewInject(R.id.belowteam_view)
    private View belowTeamView;
    @ViewInject(R.id.belowmine_view)
    private View belowMineView;

    /**
     * Value of condition for the personal day-statistics request; the response listener then
     * parses the reply as MonthlyDetailBean2.
     */
    private final int REFUND_LIST = 1;
    /**
     * Value of condition for the team list request; the reply is parsed as ClockHistoryBean and
     * the compound-window ids are added to the request.
     */
    private final int FINDTEAMCLOCK = 3;


    private String comId, comPersonnelId;

    /**
     * Active mode: 0 until a mode is chosen, 1 after findMyClock, 2 after findTeamClock; tab taps
     * on the mode already active return early.
     */
    private int tag = 0;

    /**
     * 1 ascending, 2 descending, 3 no date order, matching rbTimeAsc, rbTimeDesc and rbTimeNoTime;
     * the default 2 matches rbTimeDesc being checked in initView.
     */
    private int sortByDate = 2;
    /**
     * Team-list query period, taken from the text of tvDate, which has the form year-month.
     */
    private String month, year;
    /**
     * 1 descending, 2 ascending, 3 no staff order, matching rbClerkDesc, rbClerkAsc and rbNoClerk.
     */
    private int sortByComPersonnel = 3;//排序方式
    private String clockhistory_url;

    /**
     * Company/department/staff picker; onEnter in setListener triggers a team query and
     * getDataFromNet reads its selected ids.
     */
    private CompoundConditionWindow mCompoundConditionWindow;

    @ViewInject(R.id.cvCalendar)
    CalendarView cvCalendar;
    /**
     * Day of month sent with the personal statistics request; it is reset to "1" whenever a new
     * month is picked.
     */
    private String selectDay = "1";
    @ViewInject(R.id.tv_days_all)
    TextView tvDaysAll;
    @ViewInject(R.id.tv_early)
    TextView tvEarly;
    @ViewInject(R.id.tv_inState)
    TextView tvInState;
    @ViewInject(R.id.tv_inTime)
    TextView tvInTime;
    @ViewInject(R.id.tv_late)
    TextView tvLate;
    @ViewInject(R.id.tv_missing)
    TextView tvMissing;
    @ViewInject(R.id.tv_normal)
    TextView tvNormal;
    @ViewInject(R.id.tv_outAddress)
    TextView tvOutAddress;
    @ViewInject(R.id.tv_outState)
    TextView tvOutState;
    @ViewInject(R.id.tv_outTime)
    TextView tvOutTime;
    @ViewInject(R.id.tv_overtime)
    TextView tvOvertime;
    @ViewInject(R.id.tv_rest)
    TextView tvRest;
    @ViewInject(R.id.tv_select_date)
    TextView tvSelectDate;
    @ViewInject(R.id.tv_tv_inAddress)
    TextView tvTvInAddress;
    @ViewInject(R.id.tv_sumMoney)
    TextView tv_sumMoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_teamclockinfo);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Must run before initView, because the @ViewInject fields stay null until injection.
        ViewUtils.inject(this);
        // initView needs the injected views, and setListener needs the popups from initView and
        // the objects made in initData, so these three calls must keep this order.
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initData.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("考勤记录");
        belowTeamView.setVisibility(View.GONE);
        mButtonSearch.setEnabled(false);
        mButtonSearch.setTextColor(getResources().getColor(R.color.wordcolor));
        // The popups are built before the setChecked calls below because those radio buttons only
        // exist once the popup layouts are inflated; reversing the order would dereference null
        // fields.
        initpopupSortWindow();
        initpopupFilterWindow();


        //初始化选中默认选项
        rbCardAll.setChecked(true);
        rbTimeDesc.setChecked(true);
        rbNoClerk.setChecked(true);
    }

    private void initData() {
        // May be empty or missing; the receiver then opens the team mode, and the mine tab refuses
        // to open.
        comPersonnelId = getIntent().getStringExtra("comPersonnelId");
        clockState = "全部";
        year = "" + DateUtil.getCurYear();
        month = "" + DateUtil.getCurMonth();
        // Shared endpoint for the team list; getDataList uses a different endpoint built inline.
        clockhistory_url = base_url + "/PhoneComPersonnelAttenceAction.do?method=getClockHistorysByApp";
        clockHistotyList = new ArrayList<>();
        clockHistoryAdapter = new ClockHistoryAdapter(ClockHistoryActivity.this, clockHistotyList);
        mListView.setAdapter(clockHistoryAdapter);
        // The receiver registered here is what starts the first data load; see mBroadcastReceiver.
        IntentFilter intentFilter = new IntentFilter("com.solrinix.clockhistory");
        registerReceiver(mBroadcastReceiver, intentFilter);
        mCompoundConditionWindow = new CompoundConditionWindow(ClockHistoryActivity.this);
        // getDataFromNet later looks up ids by the plain labels for company, department and staff.
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司", "部门", "职员(5)"});
        tvSelectDate.setOnClickListener(this);
        //初始化日历控件
        if (DateUtil.getCurMonth() >= 10) {
            // Months 10 and up are written as they are, and the else branch pads a single digit,
            // so month 7 gives "-07". tvSelectDate therefore always holds year-month text for the
            // later split("-") calls.
            tvSelectDate.setText(DateUtil.getCurYear() + "-" + DateUtil.getCurMonth());
        } else {
            tvSelectDate.setText(DateUtil.getCurYear() + "-" + "0" + DateUtil.getCurMonth());
        }
        selectDay = "" + DateUtil.getCurDay();
        cvCalendar.setMonthViewScrollable(false);
        // Parses the year and month back out of tvSelectDate, so the calendar opens on today's
        // date in the current month.
        cvCalendar.scrollToCalendar(Mutils.string2int(tvSelectDate.getText().toString().split("-")[0]), Mutils.string2int(tvSelectDate.getText().toString().split("-")[1]), DateUtil.getCurDay());
        // Each day selection reloads the statistics for that day within the month shown in
        // tvSelectDate.
        cvCalendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                selectDay = calendar.getDay() + "";
                //调用接口查询某月的某一天的考勤状况
                getDataList();
            }
        });
    }

    /**
     * 设置监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        mButtonSearch.setOnClickListener(this);
        mButtonFilter.setOnClickListener(this);
        mButtonSort.setOnClickListener(this);
        mTextViewTeam.setOnClickListener(this);
        mTextViewMine.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        rgCardState.setOnCheckedChangeListener(this);
        rgTimeSort.setOnCheckedChangeListener(this);
        rgClerkSort.setOnCheckedChangeListener(this);
        btnConfirm1.setOnClickListener(this);
        btnConfirm2.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        //复合窗体
        mCompoundConditionWindow.setOnClickWindowListener(new CompoundConditionWindow.OnClickWindowListener() {
            @Override
            public void onClear(View view) {

            }

            @Override
            public void onSearch(View view) {

            }

            @Override
            public void onEnter(View view) {
                mCompoundConditionWindow.dismiss();
                // In team mode condition is forced to the team value; in the personal mode
                // condition is left as the last request set it.
                if (tag != 1) {//团队考勤
                    condition = FINDTEAMCLOCK;
                }
                judgeNetWork();
                if (isConnected) {
                    // The list is cleared before requesting because the team response appends rows
                    // rather than replacing them.
                    clockHistotyList.clear();
                    myProgressDialog.show();
                    getDataFromNet();
                }
            }

            @Override
            public void onClick(View view) {

            }
        });
        // The single listener set here receives both the team and the personal replies and tells
        // them apart by condition.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * 团队考勤
     */
    private void findTeamClock() {
        // Shows the filter/sort menu and the list, hides the personal calendar panel and enables
        // the search button that is disabled in initView.
        ll_top_menu.setVisibility(View.VISIBLE);
        mView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        ll_new.setVisibility(View.GONE);
        mButtonSearch.setEnabled(true);
        mButtonSearch.setTextColor(getResources().getColor(R.color.black));
        belowMineView.setVisibility(View.GONE);
        belowTeamView.setVisibility(View.VISIBLE);
        mTextViewMine.setTextColor(getResources().getColor(R.color.black));
        mTextViewTeam.setTextColor(getResources().getColor(R.color.blue));
        // Set before getDataFromNet so the reply is parsed as a team list and the compound-window
        // ids go into the request.
        condition = FINDTEAMCLOCK;
        clockHistotyList.clear();
        myProgressDialog.show();
        tag = 2;

        //初始化默认日期、赋值请求参数
        tvDate.setText(DateUtil.getCurYear() + "-" + DateUtil.getCurMonth());
        // tvDate is written without padding, so month 7 gives "…-7" and month holds "7" here.
        year = tvDate.getText().toString().split("-")[0];
        month = tvDate.getText().toString().split("-")[1];

        //初始化筛选条件
        rbCardAll.setChecked(true);
        // Resets the filter and sort popups to the same defaults initView sets, so switching back
        // to team mode always starts from all states, date descending and no staff order.
        rbCardNormal.setChecked(false);
        rbCardLater.setChecked(false);
        rbCardEarly.setChecked(false);
        rbNoCard.setChecked(false);
        clockState = "全部";

        //初始化排序条件
        sortByDate = 2;
        rbTimeDesc.setChecked(true);
        rbTimeAsc.setChecked(false);
        rbTimeNoTime.setChecked(false);
        sortByComPersonnel = 3;
        rbNoClerk.setChecked(true);
        rbClerkAsc.setChecked(false);
        rbClerkDesc.setChecked(false);

        getDataFromNet();
    }
    //获得所选日期的考勤概况
    public void getDataList() {
        // Switches the response listener to statistics parsing before the request is sent.
        condition = REFUND_LIST;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // tvSelectDate is padded, so a month of "05" is sent as-is here, unlike getDataFromNet,
        // which strips the leading zero.
        String yearMonth = tvSelectDate.getText().toString();
        params.addBodyParameter("year", yearMonth.split("-")[0]);
        params.addBodyParameter("month", yearMonth.split("-")[1]);
        params.addBodyParameter("day", selectDay);
        params.addBodyParameter("comPersonnelId", comPersonnelId);
        String url = base_url + "/PhoneComPersonnelAttenceAction.do?method=getPersonAttendanceStatistics";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 我的考勤记录
     */
    private void findMyClock() {
        // Hides the team menu and list and shows the calendar panel ll_new; the search button
        // keeps whatever enabled state it had.
        ll_top_menu.setVisibility(View.GONE);
        mView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        ll_new.setVisibility(View.VISIBLE);
        tag = 1;
        belowMineView.setVisibility(View.VISIBLE);
        belowTeamView.setVisibility(View.GONE);
        mTextViewMine.setTextColor(getResources().getColor(R.color.blue));
        mTextViewTeam.setTextColor(getResources().getColor(R.color.black));
        getDataList();
    }

    /**
     * 筛选popupWindow
     */
    private LinearLayout mFilterLayout;
    /**
     * Month text shown in the filter popup; the confirm buttons read year and month from it, and
     * MonPickerDialog writes into it.
     */
    private TextView tvDate;
    /**
     * The null check means the view is inflated and the window built only once; the root-layout
     * click listener and the alpha call below run on every call.
     */
    private void initpopupFilterWindow() {
        if (popupFilterWindow == null) {
            popFilterView = View.inflate(this, R.layout.pop_clockfilter, null);
            mFilterLayout = (LinearLayout) popFilterView.findViewById(R.id.ll_pop_clockfilter);
            tvDate = (TextView) popFilterView.findViewById(R.id.tv_date);
            tvDate.setText(DateUtil.getCurYear() + "-" + DateUtil.getCurMonth());
            rgCardState = (RadioGroup) popFilterView.findViewById(R.id.rg_cardstate);
            rbCardAll = (RadioButton) popFilterView.findViewById(R.id.rb_card_all);
            rbCardNormal = (RadioButton) popFilterView.findViewById(R.id.rb_card_normal);
            rbCardLater = (RadioButton) popFilterView.findViewById(R.id.rb_card_later);
            rbCardEarly = (RadioButton) popFilterView.findViewById(R.id.rb_card_early);
            rbNoCard = (RadioButton) popFilterView.findViewById(R.id.rb_no_card);
            btnConfirm1 = (Button) popFilterView.findViewById(R.id.btn_confirm_filter);

            popupFilterWindow = new PopupWindow(this);
            popupFilterWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setContentView(popFilterView);
            popupFilterWindow.setOutsideTouchable(true);
            popupFilterWindow.setFocusable(true);
            // Applies the settings above to the window.
            popupFilterWindow.update();//刷新状态
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupFilterWindow.setBackgroundDrawable(dw);

            //Window Manager, 关闭popupWindow后恢复背景透明度
            popupFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1.0f);
                }
            });
        }

        // Tapping the popup's root layout closes the filter window.
        mFilterLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupFilterWindow.dismiss();
            }
        });
        // Window Manager, 设置背景透明度
        backgroundAlpha(1.0f);
    }



    /**
     * 排序popupWindow
     */
    private LinearLayout mSortLayout;
    /**
     * Same structure as initpopupFilterWindow: built once under the null check, then the
     * root-layout click listener is set on every call to dismiss the sort window.
     */
    private void initpopupSortWindow() {
        if (popupSortWindow == null) {
            popSortView = View.inflate(this, R.layout.pop_clocksort, null);
            mSortLayout = (LinearLayout) popSortView.findViewById(R.id.ll_pop_clocksort);
            rgTimeSort = (RadioGroup) popSortView.findViewById(R.id.rg_timesort);
            rbTimeAsc = (RadioButton) popSortView.findViewById(R.id.rb_time_asc);
            rbTimeDesc = (RadioButton) popSortView.findViewById(R.id.rb_time_desc);
            rbTimeNoTime = (RadioButton) popSortView.findViewById(R.id.rb_notime);
            rgClerkSort = (RadioGroup) popSortView.findViewById(R.id.rg_clerksort);
            rbClerkAsc = (RadioButton) popSortView.findViewById(R.id.rb_clerk_asc);
            rbClerkDesc = (RadioButton) popSortView.findViewById(R.id.rb_clerk_desc);
            rbNoClerk = (RadioButton) popSortView.findViewById(R.id.rb_no_clerk);
            btnConfirm2 = (Button) popSortView.findViewById(R.id.btn_confirm_sort);
            popupSortWindow = new PopupWindow(this);
            popupSortWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupSortWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupSortWindow.setContentView(popSortView);
            popupSortWindow.setOutsideTouchable(true);
            popupSortWindow.setFocusable(true);
            popupSortWindow.update();//刷新状态
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupSortWindow.setBackgroundDrawable(dw);
            //Window Manager, 关闭popupWindow后恢复背景透明度
            popupSortWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1.0f);
                }
            });
        }
        mSortLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupSortWindow.dismiss();
            }
        });
        // Window Manager, 设置背景透明度
        backgroundAlpha(1.0f);
    }

    /**
     * 从网络请求数据
     */
    private void getDataFromNet() {
        // Builds the team-list query from the filter state, the sort codes and the period; the
        // caller sets condition and clears the list first.
        RequestParams params = new RequestParams();
        params.addBodyParameter("clockState", clockState);
        params.addBodyParameter("year", "" + year);
        // A zero-padded month such as "05" becomes "5"; two-digit months never start with "0", so
        // "10" to "12" pass unchanged.
        if (month.startsWith("0")) {
            month = month.replace("0", "");
        }
        params.addBodyParameter("month", "" + month);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("sortByDate", "" + sortByDate);
        params.addBodyParameter("sortByComPersonnel", "" + sortByComPersonnel);
        // Only team queries carry the company, department and staff ids chosen in the compound
        // window.
        if (condition == FINDTEAMCLOCK) {
            params.addBodyParameter("comIds", mCompoundConditionWindow.getConditionIds("公司"));
            params.addBodyParameter("comDepartmentIds", mCompoundConditionWindow.getConditionIds("部门"));
            params.addBodyParameter("comPersonnelIds", mCompoundConditionWindow.getConditionIds("职员"));
        }
        myProgressDialog.show();
        netUtil.getNetGetRequest(clockhistory_url, params);//获得列表
    }

    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()) return;//连续点击屏蔽
        switch (v.getId()) {
            // Search is enabled only in team mode, so the compound window opens only there.
            case R.id.tv_search:
                mCompoundConditionWindow.show(mView, 0, 3);
                break;
            case R.id.tv_select_date:
                // The picker is started from the current month text and writes the chosen month
                // back into tvSelectDate.
                DateTimePickDialogUtil2 dateTimePicKDialog = new DateTimePickDialogUtil2(ClockHistoryActivity.this, tvSelectDate.getText().toString());
                dateTimePicKDialog.dateTimePicKDialog(tvSelectDate, null);
                dateTimePicKDialog.setOnOkClick(new DateTimePickDialogUtil2.OnOkClick() {
                    @Override
                    public void onOkClickListener() {
                        // Reads the new month from tvSelectDate, moves the calendar to day 1 of it
                        // and asks for that day's statistics, keeping selectDay in step with the
                        // calendar.
                        cvCalendar.scrollToCalendar(Mutils.string2int(tvSelectDate.getText().toString().split("-")[0]), Mutils.string2int(tvSelectDate.getText().toString().split("-")[1]),1);
                        selectDay = "1";
                        getDataList();
                    }
                });

                break;
            case R.id.tv_date:
                MonPickerDialog.showMonPicker(this, tvDate);
                break;
            case R.id.tv_mine:
                // Mode taps return rather than break when already active, and the else branches
                // end in break, so no case falls through into the next.
                if (tag == 1) {
                    return;
                } else {
                    // Without a linked staff id there is nobody to query for, so the personal mode
                    // is refused with a message.
                    if (TextUtils.isEmpty(comPersonnelId)) {
                        ZCUtils.showMsg(ClockHistoryActivity.this, "您未关联职员");
                        return;
                    }
                    findMyClock();
                    break;
                }
            case R.id.tv_team:
                if (tag == 2) {
                    return;
                } else {
                    findTeamClock();
                    break;
                }
            case R.id.tv_filter:
                if (!popupFilterWindow.isShowing())
                    PopWindowUtil.showAsDropDown(popupFilterWindow, mView, 0, 5);
                break;
            // Both popup confirm buttons share one path: read the period from tvDate, close both
            // windows, and re-query if the network check passes.
            case R.id.btn_confirm_filter:
            case R.id.btn_confirm_sort:
                if (tag != 1) {
                    condition = FINDTEAMCLOCK;
                }

                // Overwrites year and month with whatever the filter popup shows, which may have
                // been changed by MonPickerDialog.
                year = tvDate.getText().toString().split("-")[0];
                month = tvDate.getText().toString().split("-")[1];

                popupSortWindow.dismiss();
                popupFilterWindow.dismiss();
                judgeNetWork();
                if (isConnected) {
                    clockHistotyList.clear();
                    myProgressDialog.show();
                    getDataFromNet();
                }
                break;
            case R.id.btn_alert_no:
                // alertDialog is shown from the response listener's catch block; the OK button
                // ends every activity through activityManager.
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_sort:
                if (!popupSortWindow.isShowing())
                    PopWindowUtil.showAsDropDown(popupSortWindow, mView, 0, 5);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Groups are told apart by view id; only the state variables change here, and no request
        // is sent until a confirm button is tapped.
        if (group.getId() == rgCardState.getId()) {
            if (checkedId == rbCardAll.getId()) {
                clockState = "全部";
            } else if (checkedId == rbCardNormal.getId()) {
                clockState = "正常";
            } else if (checkedId == rbCardLater.getId()) {
                clockState = "迟到";
            } else if (checkedId == rbCardEarly.getId()) {
                clockState = "早退";
            } else if (checkedId == rbNoCard.getId()) {
                clockState = "缺卡";
            }
        } else if (group.getId() == rgTimeSort.getId()) {
            // Choosing a date order clears the staff order to none (3), so at most one of the two
            // orders is active at a time.
            if (checkedId == rbTimeAsc.getId()) {
                sortByDate = 1;
                rbNoClerk.setChecked(true);
                rbClerkDesc.setChecked(false);
                rbClerkAsc.setChecked(false);
                sortByComPersonnel = 3;
            } else if (checkedId == rbTimeDesc.getId()) {
                sortByDate = 2;
                rbNoClerk.setChecked(true);
                rbClerkDesc.setChecked(false);
                rbClerkAsc.setChecked(false);
                sortByComPersonnel = 3;
            } else if (checkedId == rbTimeNoTime.getId()) {
                sortByDate = 3;
            }
        } else if (group.getId() == rgClerkSort.getId()) {
            // The reverse rule: a staff order forces the date order to none (3). For example,
            // choosing staff descending gives sortByComPersonnel 1 and sortByDate 3.
            if (checkedId == rbNoClerk.getId()) {
                sortByComPersonnel = 3;
            } else if (checkedId == rbClerkDesc.getId()) {
                sortByComPersonnel = 1;
                rbTimeAsc.setChecked(false);
                rbTimeDesc.setChecked(false);
                rbTimeNoTime.setChecked(true);
                sortByDate = 3;
            } else if (checkedId == rbClerkAsc.getId()) {
                sortByComPersonnel = 2;
                rbTimeAsc.setChecked(false);
                rbTimeDesc.setChecked(false);
                rbTimeNoTime.setChecked(true);
                sortByDate = 3;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ZCUtils.isFastClick()) return;
        Intent intent = new Intent(ClockHistoryActivity.this, ClockDetailActivity.class);
        // The row's id is passed as a string extra named "id" to ClockDetailActivity.
        intent.putExtra("id", "" + clockHistotyList.get(position).getId());
        startActivity(intent);
    }

    /**
     * 网络请求返回结果
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String url) {
            // Replies that arrive after the activity starts finishing are dropped before any view
            // is touched.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                // The branch is chosen by whatever condition held when the reply arrives, so the
                // last request sent decides the parsing.
                switch (condition) {
                    case REFUND_LIST:
                        MonthlyDetailBean2 bean2 = ParseUtils.parseJson(result, MonthlyDetailBean2.class);
                        // The statistics bean reports success as the string "1", while the team
                        // bean uses the integer 1.
                        if (bean2.getState().equals("1")) {
                            tvDaysAll.setText(bean2.getDays() + "天");
                            tv_sumMoney.setText(bean2.getSumMoney());
                            tvNormal.setText(bean2.getNormal());
                            tvLate.setText(bean2.getLate());
                            tvEarly.setText(bean2.getEarly());
                            tvMissing.setText(bean2.getMissing());
                            tvOvertime.setText(bean2.getOvertime());
                            tvRest.setText(bean2.getRest());
                            tvInTime.setText(bean2.getInTime());
                            tvInState.setText(bean2.getInState());
                            // Each known check-in state gets its own text colour and matching
                            // rounded drawable. An empty state gets the transparent drawable with
                            // no colour change, and any other value keeps the previous styling.
                            if(bean2.getInState().equals("正常")){
                                tvInState.setTextColor(Color.parseColor("#39D37A"));
                                tvInState.setBackgroundResource(R.drawable.round_empty_green);
                            }else if(bean2.getInState().equals("迟到")){
                                tvInState.setTextColor(Color.parseColor("#2F67FF"));
                                tvInState.setBackgroundResource(R.drawable.round_empty_blue);
                            }else if(bean2.getInState().equals("早退")){
                                tvInState.setTextColor(Color.parseColor("#FF000A"));
                                tvInState.setBackgroundResource(R.drawable.round_empty_red);
                            }else if(bean2.getInState().equals("缺卡")){
                                tvInState.setTextColor(Color.parseColor("#F2A222"));
                                tvInState.setBackgroundResource(R.drawable.round_empty_yellow);
                            }else if(TextUtils.isEmpty(bean2.getInState())){
                                tvInState.setBackgroundResource(R.drawable.round_empty_trans);
                            }

                            tvTvInAddress.setText(bean2.getInAddress());
                            tvOutTime.setText(bean2.getOutTime());
                            tvOutState.setText(bean2.getOutState());
                            // Same state-to-style mapping as the check-in state, applied to the
                            // check-out state.
                            if(bean2.getOutState().equals("正常")){
                                tvOutState.setTextColor(Color.parseColor("#39D37A"));
                                tvOutState.setBackgroundResource(R.drawable.round_empty_green);
                            }else if(bean2.getOutState().equals("迟到")){
                                tvOutState.setTextColor(Color.parseColor("#2F67FF"));
                                tvOutState.setBackgroundResource(R.drawable.round_empty_blue);
                            }else if(bean2.getOutState().equals("早退")){
                                tvOutState.setTextColor(Color.parseColor("#FF000A"));
                                tvOutState.setBackgroundResource(R.drawable.round_empty_red);
                            }else if(bean2.getOutState().equals("缺卡")){
                                tvOutState.setTextColor(Color.parseColor("#F2A222"));
                                tvOutState.setBackgroundResource(R.drawable.round_empty_yellow);
                            }else if(TextUtils.isEmpty(bean2.getOutState())){
                                tvOutState.setBackgroundResource(R.drawable.round_empty_trans);
                            }

                            tvOutAddress.setText(bean2.getOutAddress());
                         } else {
                            ZCUtils.showMsg(ClockHistoryActivity.this, bean2.getMessage());
                        }
                        break;

                    case FINDTEAMCLOCK: //"团队考勤"
                        ClockHistoryBean clockHistoryBean = ParseUtils.parseJson(result, ClockHistoryBean.class);
                        // On success the rows are appended, so the list must already be cleared;
                        // an empty result still shows the no-data message and refreshes the
                        // adapter.
                        if (clockHistoryBean.getState() == 1) {
                            if (clockHistoryBean.getResult().size() == 0) {
                                ZCUtils.showMsg(ClockHistoryActivity.this, "暂无数据");
                            }
                            clockHistotyList.addAll(clockHistoryBean.getResult());
                            // The adapter receives the current mode before it redraws.
                            clockHistoryAdapter.setTag(tag);
                            clockHistoryAdapter.notifyDataSetChanged();
                        } else {//无数据或失败
                            // On failure the list is emptied so old rows do not stay on screen
                            // beside the server's message.
                            clockHistotyList.clear();
                            clockHistoryAdapter.notifyDataSetChanged();
                            ZCUtils.showMsg(ClockHistoryActivity.this, clockHistoryBean.getMessage());
                        }
                        break;
                }
            } catch (Exception e) {
                // Any exception while parsing or filling views lands here and is reported as a
                // login timeout. The null check means the dialog is created only the first time,
                // with its No button hidden so only OK, which closes all activities, remains.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String errorMsg, String url) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            // Failure text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown as received.
            if (errorMsg.contains("timed out") || errorMsg.contains("TimeoutException")) {//连接超时
                ZCUtils.showMsg(ClockHistoryActivity.this, "连接超时，请稍候重试！");
            } else if (errorMsg.contains("refused")) {
                ZCUtils.showMsg(ClockHistoryActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClockHistoryActivity.this, errorMsg);
            }
        }
    };

    /**
     * Handles the "com.solrinix.clockhistory" broadcast registered in initData and loads the
     * default mode.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Users without a linked staff id get the team list; the others get their own calendar
            // statistics.
            if (TextUtils.isEmpty(comPersonnelId)) {
                findTeamClock();
            } else {
                findMyClock();
            }
        }
    };
}
