/*
 * Shows a paged list of left messages, lets the user filter, sort and limit it by date through
 * pop-up panels, and lets permitted users post a new message. Each query resets pageNo to 0,
 * clears messageLeaves and calls getMessageLeaveData, which raises pageNo and sends the current
 * filter, sort and date fields. MyOnResponseListener then appends the parsed page and refreshes
 * the adapter. The inherited condition field tells both the response listener and the pull-up
 * handler which request is in flight, so it is set before each send. Pull-up is allowed only while
 * SaleHasMoreData says more pages remain.
 */
package com.solrinix.app.client.menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.MessageLeaveBean;
import com.solrinix.app.bean.MessageOperateBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.more.MessageLeaveAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click, touch, item-click and radio-check listener for its own views and all of its
 * pop-up panels, and tells them apart by view or group id.
 */
public class ClientMessageActivity extends BaseActivity implements
        View.OnTouchListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    @ViewInject(R.id.ib_back)
    // 返回按钮
    private ImageButton ibBack;
    @ViewInject(R.id.tv_message_board_filter)
    // 筛选
    private TextView tvMessageBoardFilter;
    @ViewInject(R.id.tv_message_board_sort)
    // 排序
    private TextView tvMessageBoardSort;
    @ViewInject(R.id.tv_message_reply_date)
    // 日期类型选择
    private TextView tvDateSelect;
    @ViewInject(R.id.tv_message_reply_date_start)
    // 客服查询，开始时间
    private TextView tvMessageReplyDateStart;
    @ViewInject(R.id.tv_message_reply_date_end)
    // 客服查询，结束时间
    private TextView tvMessageReplyDateEnd;
    @ViewInject(R.id.iv_message_reply_clear)
    // 客服查询条件清空
    private ImageView ivMessageReplyClear;
    @ViewInject(R.id.tv_operate)
    // 添加留言
    private TextView tvOperate;
    @ViewInject(R.id.iv_message_leave_query)
    // 留言查询
    private ImageView ivMessageQuery;
    @ViewInject(R.id.view_message_3)
    // 分割线
    private View viewMessageCuttOf;
    @ViewInject(R.id.lv_message)
    // 列表
    private PullToRefreshListView lvMessage;
    @ViewInject(R.id.iv_message_leave_query)
    // 留言查询
    private ImageView ivMessageLeaveQuery;
    @ViewInject(R.id.view_0)
    // 添加留言弹窗的锚点
    private View view0;
    /**
     * Read by onTouch for the lv_right_pop list; while false, drag moves on that list are
     * consumed.
     */
    private boolean filterHasMoreData = false; // 筛选是否还有更多数据
    /**
     * Set from each list response. It is false once the last page has arrived or there are no
     * pages, which makes onTouch consume drag moves on lv_message and so blocks further pull-up
     * loads.
     */
    private boolean SaleHasMoreData = false; // 售前是否还有更多数据
    /**
     * Number of the last page requested. It is raised before each page request, reset to 0 before
     * a fresh query and lowered again when a page request fails, so it counts the pages already
     * asked for.
     */
    private int pageNo = 0; // 页面
    /**
     * The four endpoint URLs are built by getData from base_url and must be set before any request
     * method runs.
     */
    private String messageLeaveComQueryUrl; // 请求地址，查询公司
    private String messageLeaveOperaveQueryUrl; // 请求地址，查询操作员
    private String messageLeaveQueryUrl; // 请求地址，留言查询
    private String messageSaveUrl; // 请求地址，添加留言
    /**
     * The filter, sort and add pop-ups are built once by their init methods; popwindow is rebuilt
     * by showpopwindow on every open.
     */
    private PopupWindow popupSortWindow;
    private PopupWindow popupFilterWindow;// 筛选列表
    private PopupWindow popwindow;
    private View popSortView, popFilterView;// 排序视图，容器视图
    private ListView mListView;// 日期选择条件
    private LinearLayout llFilterView, llMessageSort;
    private RadioGroup rgMessagefilterCheck, rgMessageLeaveDataSort,
            rgMessageReplyDataSort, rgMessageOperatorSort, rgMessageLeaveLook,
            rgMessageReply, rgMessageReplyLook;// 筛选业务员排序
    private RadioButton rbMessageLeaveLookAll, rbMessageLeaveLookNo,
            rbMessageLeaveLookOk, rbMessageLeaveAllReply, rbMessageLeaveNoReply,
            rbMessageLeaveOkReply, rbMessageReplyLookAll, rbMessageReplyLookNo,
            rbMessageReplyLookOk;
    private RadioButton rbMessageLeaveDataNoSort, rbMessageLeaveAscendSort,
            rbMessageLeaveDescendSort, rbMessageReplyDataNoSort,
            rbMessageReplyDataAscendSort, rbMessageReplyDataDescendSort,
            rbMessageLeaveOperatorNoSort, rbMessageLeaveOperatorAscendSort,
            rbMessageLeaveOperatorDescendSort;// 筛选，排序
    private Button btnMessageFilterConfirm, btnSortConfirm;// 确定
    /**
     * Both id lists are turned by getConditionIds into the comIds and operatorIds parameters of
     * every list request.
     */
    private ArrayList<String> comIds = new ArrayList<String>();
    private ArrayList<String> operatorIds = new ArrayList<String>();
    /**
     * Date bounds sent as leaveDate1/2 and backDate1/2; an empty string means no bound. Only the
     * pair that matches the date-type selector is refreshed from the labels in
     * getMessageLeaveData.
     */
    private String messageLeaveStartDate = ""; // 留言上传日期
    private String messageLeaveEndDate = "";
    private String messageReplyStartDate = ""; // 留言回复日期
    private String messageReplyEndDate = "";
    /**
     * Backing list shared with the adapter. Queries clear it and each page response appends to it,
     * so the adapter never needs a new list.
     */
    private List<MessageLeaveBean.MessageLeaveEntity> messageLeaves = new ArrayList<MessageLeaveBean.MessageLeaveEntity>();
    private MessageLeaveAdapter messageLeaveAdapter;
    /**
     * Read from the launching intent, -1 when absent. Values 2 and 4 keep the add button, and the
     * value is forwarded to the detail screen.
     */
    private int powerId;// 权限id
    /**
     * Sent unchanged as fromWhere with every list query.
     */
    private int fromWhere = 2; // 来源标志
    /**
     * Filter codes set in onCheckedChanged: 2 for the all button, 0 for no and 1 for yes. The
     * defaults must match the buttons checked in initView, because those checks happen before the
     * listeners are attached and never update these fields.
     */
    private int lookSignForLeave = 2; // 是否查看留言标志，全部
    private int backSignForLeave = 2; // 是否已回复
    private int lookSignForBack = 2; // 回复是否已查看
    /**
     * Sort codes: 1 ascending, 2 descending, 3 no sort. The defaults (leave date descending, the
     * others unsorted) mirror the buttons that initView checks.
     */
    private int sortByLeaveDate = 2; // 留言日期排序
    private int sortByBackDate = 3; // 回复日期排序
    private int sortByLeaveOperator = 3; // 业务员排序
    private String comId;
    private String comName;
    /**
     * Values stored in condition to mark which request is running. The response listener parses by
     * it, and the refresh listener picks the next request by it.
     */
    private static final int COMQUERY = 2; // 查询公司
    private static final int OPERATORQUERY = 3; // 查询操作员
    private static final int MESSAGELEAVE = 4; // 留言查询
    private static final int MESSAGESAVE = 5; // 留言添加
    /**
     * Choices shown in the date-type pop-up. The same strings are compared with tvDateSelect's
     * text in getMessageLeaveData and initListview, so all three places must change together.
     */
    private String[] conditionList = {"留言日期", "回复日期"};
    /**
     * Index last picked in the date-type pop-up, starting at 0. Picking a different index clears
     * the dates.
     */
    private int lastPosition;
    /**
     * Adapter position of the last opened row, kept so that onActivityResult can update that row
     * when the detail screen returns.
     */
    private int listPosition;//列表位置
    private PopupWindow popMessageAdd;
    private View messageAddView;
    private EditText etMessageAddContent;
    private TextView tvCom, tvAdd, tvNo, tvHint;
    /**
     * Registered with netUtil in initView, and handles the responses of every request sent from
     * this screen.
     */
    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The three pop-ups are inflated first because initView checks their
        // radio buttons and setListerent hooks their views. getData must also build the URLs
        // before the first query is sent.
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_message);
        ViewUtils.inject(this);
        initpopupFilterWindow();
        initpopupSortWindow();
        initPopupAddView();
        initView();
        getData();
        setListerent();
        // 查询留言数据
        if (isConnected) {
            // The first page is loaded only when a network is present; otherwise the list stays
            // empty until a query is triggered.
            condition = MESSAGELEAVE;
            pageNo = 0;
            messageLeaves.clear();
            myProgressDialog.show();
            getMessageLeaveData();
        }
    }

    /**
     * 3.控件布局
     */
    private void initView() {
        // 标题栏布局的界定
        Intent intent = getIntent();
        // Reads powerId (default -1) and the title from the intent. getExtras() is dereferenced
        // directly, so the screen must be started with extras.
        powerId = intent.getExtras().getInt("powerId", -1);
        mTextViewTitle.setText(intent.getStringExtra("menuTitle"));
        mRadioGroup.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
        // The base activity's operate text view acts as the add button on this screen.
        mTextViewOperate.setVisibility(View.VISIBLE);

        // 筛选排序默认值设置
        rbMessageLeaveLookAll.setChecked(true);
        // These checks run before setListerent attaches the group listeners, so they only set the
        // visible defaults. The matching code fields are initialized to the same values in their
        // declarations.
        rbMessageLeaveAllReply.setChecked(true);
        rbMessageLeaveAllReply.setChecked(true);
        rbMessageReplyLookAll.setChecked(true);
        rbMessageLeaveDescendSort.setChecked(true);
        rbMessageReplyDataNoSort.setChecked(true);
        rbMessageLeaveOperatorNoSort.setChecked(true);
        // 是否有添加权限
        if (powerId == 2 || powerId == 4) {
            // Only powerId 2 or 4 keeps the add button; any other value, including the -1 default,
            // hides it.
            mTextViewOperate.setText("添加");
        } else {
            mTextViewOperate.setVisibility(View.GONE);
        }
        // 设置上拉更新
        lvMessage.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Pulling from the end only means that dragging up past the last row makes
        // MyOnRefreshListener load the next page.
        lvMessage.setOnRefreshListener(new MyOnRefreshListener());
        // 设置返回监听
        myOnResponseListener = new MyOnResponseListener();
        // One listener receives every response, so it relies on condition to know which request
        // answered.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        // 设置留言数据
        messageLeaveAdapter = new MessageLeaveAdapter(this, messageLeaves);
        // The adapter holds the same list object that responses append to and queries clear, so
        // calling notifyDataSetChanged is enough after each change.
        lvMessage.setAdapter(messageLeaveAdapter);
    }

    @Override
    protected void onDestroy() {
        // Drops the activity's reference to the response listener. The listener's callbacks also
        // return early once isFinishing is true.
        if (myOnResponseListener != null) {
            myOnResponseListener = null;
        }
        super.onDestroy();
    }

    /**
     * 4.设置监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setListerent() {
        // The activity is the click listener for the title, the list, the pop-ups and the date
        // views alike, and onClick tells them apart by view id.
        ibBack.setOnClickListener(this); // 退出界面
        tvOperate.setOnClickListener(this); // 添加留言
        tvAdd.setOnClickListener(this); // 确认发送留言
        tvNo.setOnClickListener(this); // 取消添加留言
        tvCom.setOnClickListener(this); // 选择发送留言的公司
        // The touch listener on the list is what blocks pull-up once all pages are loaded.
        lvMessage.setOnTouchListener(this);
        lvMessage.setOnItemClickListener(this);
        tvDateSelect.setOnClickListener(this);
        ivMessageReplyClear.setOnClickListener(this); // 日期选择清空按钮
        tvMessageReplyDateStart.setOnClickListener(this); // 开始日期选择
        tvMessageReplyDateEnd.setOnClickListener(this); // 结束日期选择
        ivMessageQuery.setOnClickListener(this); // 查询
        mTextViewOperate.setOnClickListener(this); // 添加留言
        tvMessageBoardFilter.setOnClickListener(this); // 筛选
        tvMessageBoardSort.setOnClickListener(this); // 排序
        // Every filter and sort group gets a check-change listener, so each pick updates its code
        // field at once. The fields are only sent when a confirm or query button is pressed.
        rgMessagefilterCheck.setOnCheckedChangeListener(this); // 筛选全部,留言查询是否选择单选
        rgMessageLeaveLook.setOnCheckedChangeListener(this); // 留言是否被查看
        rgMessageReply.setOnCheckedChangeListener(this); // 留言是否被回复
        rgMessageReplyLook.setOnCheckedChangeListener(this); // 回复是否被查看
        // 筛选查询确定按钮
        btnMessageFilterConfirm.setOnClickListener(this);
        btnSortConfirm.setOnClickListener(this);
        // 排序选择监听
        rgMessageLeaveDataSort.setOnCheckedChangeListener(this);
        rgMessageReplyDataSort.setOnCheckedChangeListener(this);
        rgMessageOperatorSort.setOnCheckedChangeListener(this);
    }

    /**
     * 6.监听事件
     */
    @Override
    public void onClick(View v) {
        // Ignores a click that follows too soon after the previous one, so a double tap cannot
        // send two requests.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_back:// 返回
                finish();
                break;
            case R.id.btn_filter_confirm:// 筛选查询
                // Confirming the filter pop-up closes it and starts a fresh query from page 1,
                // using the flags that onCheckedChanged has set.
                if (popupFilterWindow.isShowing()) {
                    popupFilterWindow.dismiss();
                    condition = MESSAGELEAVE;
                    pageNo = 0;
                    messageLeaves.clear();
                    myProgressDialog.show();
                    getMessageLeaveData();
                }
                break;
            case R.id.btn_alert_no:// 无网取消按钮
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:// 无网络提示确定按钮
                alertDialog.dismiss();
                // The OK button of the no-network dialog closes every activity through the
                // activity manager.
                activityManager.finishAllActivity();
                break;
            case R.id.btn_leave_confirm:// 排序查询
                if (popupSortWindow.isShowing()) {
                    // Runs the same fresh query as the filter confirm, this time carrying the sort
                    // codes.
                    popupSortWindow.dismiss();
                    condition = MESSAGELEAVE;
                    pageNo = 0;
                    messageLeaves.clear();
                    myProgressDialog.show();
                    getMessageLeaveData();
                }
                break;
            case R.id.tv_message_board_filter: // 筛选
                if (!popupFilterWindow.isShowing()) {
                    // Pop-ups drop down below the divider view. The isShowing check keeps a second
                    // tap from showing the same window twice.
                    PopWindowUtil.showAsDropDown(popupFilterWindow,
                            viewMessageCuttOf, 0, 5);
                }
                break;
            case R.id.tv_message_board_sort: // 排序
                if (!popupSortWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupSortWindow,
                            viewMessageCuttOf, 0, 5);
                }
                break;
            case R.id.tv_operate://添加留言
                // Pre-fills the company from the stored company_id and company_name preferences.
                // The title add button is hidden while the pop-up is open and comes back in the
                // pop-up's dismiss listener.
                if (!popMessageAdd.isShowing()) {
                    PopWindowUtil.showAsDropDown(popMessageAdd, view0, 0, 5);
                }
                comId = SpUtils.getInstance(this).getString("company_id", "");
                comName = SpUtils.getInstance(this).getString("company_name", "");
                mTextViewOperate.setVisibility(View.GONE);
                tvCom.setText(comName); //设置对应的公司名字
                break;
            case R.id.tv_message_add_ok:// 确认添加
                // Both checks return early with a toast, so a save request is sent only with a
                // company and non-empty content. condition is set to MESSAGESAVE before sending so
                // that the response is parsed as a save result.
                if (TextUtils.isEmpty(tvCom.getText())) {
                    ZCUtils.showMsg(this, "请选择公司名称");
                    return;
                }
                if (TextUtils.isEmpty(etMessageAddContent.getText())) {
                    ZCUtils.showMsg(this, "请输入您想添加的留言");
                    return;
                }
                myProgressDialog.show();
                condition = MESSAGESAVE;
                getMessageAddState();
                break;
            case R.id.tv_choice_com:// 选取公司
                // Request code 1 is also used for the detail screen. onActivityResult treats any
                // returned Id and Name extras as the chosen company.
                startActivityForResult(new Intent(this, ClienMessageComSelectActivity.class), 1);
                break;
            case R.id.tv_message_add_no:// 添加取消
                if (popMessageAdd.isShowing()) {
                    // Hides the keyboard before dismissing, since the content field may have
                    // focus.
                    hideSoftKeyboard();
                    popMessageAdd.dismiss();
                }
                break;
            case R.id.tv_message_reply_date://时间选择
                showpopwindow();
                break;
            case R.id.tv_message_reply_date_start: // 留言查询开始日期查询
                // The picker is seeded with the label's current text, which may still be the
                // placeholder, and is given the label to fill and the clear icon.
                DateTimePickDialogUtil dialogUtil = new DateTimePickDialogUtil(this, tvMessageReplyDateStart.getText().toString());
                dialogUtil.dateTimePicKDialog(tvMessageReplyDateStart, ivMessageReplyClear);
                break;
            case R.id.tv_message_reply_date_end: // 留言查询结束日期查询
                DateTimePickDialogUtil dialogUtil1 = new DateTimePickDialogUtil(this, tvMessageReplyDateEnd.getText().toString());
                dialogUtil1.dateTimePicKDialog(tvMessageReplyDateEnd, ivMessageReplyClear);
                break;
            case R.id.iv_message_reply_clear:// 留言查询重置日期
                // The placeholders restore the no-date state: getMessageLeaveData maps these exact
                // strings back to empty bounds. All four stored dates are also cleared here.
                tvMessageReplyDateStart.setText("起始时间");
                tvMessageReplyDateEnd.setText("结束时间");
                messageLeaveStartDate = "";
                messageLeaveEndDate = "";
                messageReplyStartDate = "";
                messageReplyEndDate = "";
                ivMessageReplyClear.setVisibility(View.GONE);
                break;
            case R.id.iv_message_leave_query:// 留言查询
                // The query icon reloads from page 1 only when connected.
                if (isConnected) {
                    myProgressDialog.show();
                    condition = MESSAGELEAVE;
                    pageNo = 0;
                    messageLeaves.clear();
                    myProgressDialog.show();
                    getMessageLeaveData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 筛选布局
     */
    private void initpopupFilterWindow() {
        // Builds the filter pop-up once and keeps its radio groups and confirm button in fields;
        // later calls only reset the window alpha. The window is full-screen and focusable with a
        // transparent ColorDrawable background.
        if (popupFilterWindow == null) {
            popFilterView = LinearLayout.inflate(this,
                    R.layout.client_pop_message_filter, null);
            llFilterView = (LinearLayout) popFilterView
                    .findViewById(R.id.ll_message_filter);
            rgMessagefilterCheck = (RadioGroup) popFilterView
                    .findViewById(R.id.rg_message_leave_check);
            rgMessageLeaveLook = (RadioGroup) popFilterView
                    .findViewById(R.id.rg_message_leave_look);
            rbMessageLeaveLookAll = (RadioButton) popFilterView
                    .findViewById(R.id.rb_message_leave_look_all);
            rbMessageLeaveLookNo = (RadioButton) popFilterView
                    .findViewById(R.id.rb_message_leave_no_look);
            rbMessageLeaveLookOk = (RadioButton) popFilterView
                    .findViewById(R.id.rb_message_leave_ok_look);
            rgMessageReply = (RadioGroup) popFilterView
                    .findViewById(R.id.rg_message_filter);
            rbMessageLeaveAllReply = (RadioButton) popFilterView
                    .findViewById(R.id.rb_message_leave_reply_all);
            rbMessageLeaveNoReply = (RadioButton) popFilterView
                    .findViewById(R.id.rb_message_leave_no_reply);
            rbMessageLeaveOkReply = (RadioButton) popFilterView
                    .findViewById(R.id.rb_message_leave_ok_reply);
            rgMessageReplyLook = (RadioGroup) popFilterView
                    .findViewById(R.id.rg_message_filter_look);
            rbMessageReplyLookAll = (RadioButton) popFilterView
                    .findViewById(R.id.rb_message_reply_look_all);
            rbMessageReplyLookNo = (RadioButton) popFilterView
                    .findViewById(R.id.rb_message_reply_no_look);
            rbMessageReplyLookOk = (RadioButton) popFilterView
                    .findViewById(R.id.rb_message_reply_ok_look);
            btnMessageFilterConfirm = (Button) popFilterView
                    .findViewById(R.id.btn_filter_confirm);
            popupFilterWindow = new PopupWindow(ClientMessageActivity.this);
            popupFilterWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            popupFilterWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            popupFilterWindow.setContentView(popFilterView);
            popupFilterWindow.setOutsideTouchable(true);
            popupFilterWindow.setFocusable(true);
            popupFilterWindow.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupFilterWindow.setBackgroundDrawable(dw);
            // Every dismissal restores the activity's background alpha to 1.
            popupFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            // The window covers the whole screen, so a click on the root layout itself gives the
            // tap-to-close area around the panel.
            llFilterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupFilterWindow.dismiss();
                }
            });
        }
        backgroundAlpha(1f);
    }

    /**
     * 初始化排序
     */
    private void initpopupSortWindow() {
        // Uses the same one-time setup as the filter pop-up. Its three sort groups are made
        // mutually exclusive in onCheckedChanged.
        if (popupSortWindow == null) {
            popSortView = LinearLayout.inflate(this,
                    R.layout.client_pop_message_leave_sort, null);
            llMessageSort = (LinearLayout) popSortView
                    .findViewById(R.id.ll_message_sort);
            rgMessageLeaveDataSort = (RadioGroup) popSortView
                    .findViewById(R.id.rg_message_leave_sort);
            rbMessageLeaveDataNoSort = (RadioButton) popSortView
                    .findViewById(R.id.rb_message_leave_no_sort);
            rbMessageLeaveAscendSort = (RadioButton) popSortView
                    .findViewById(R.id.rb_message_leave_ascend_sort);
            rbMessageLeaveDescendSort = (RadioButton) popSortView
                    .findViewById(R.id.rb_message_leave_descend_sort);
            rgMessageReplyDataSort = (RadioGroup) popSortView
                    .findViewById(R.id.rg_message_reply_sort);
            rbMessageReplyDataNoSort = (RadioButton) popSortView
                    .findViewById(R.id.rb_message_reply_no_sort);
            rbMessageReplyDataAscendSort = (RadioButton) popSortView
                    .findViewById(R.id.rb_message_reply_ascend_sort);
            rbMessageReplyDataDescendSort = (RadioButton) popSortView
                    .findViewById(R.id.rb_message_reply_descend_sort);
            rgMessageOperatorSort = (RadioGroup) popSortView
                    .findViewById(R.id.rg_message_operator_sort);
            rbMessageLeaveOperatorNoSort = (RadioButton) popSortView
                    .findViewById(R.id.rb_message_operator_no_sort);
            rbMessageLeaveOperatorAscendSort = (RadioButton) popSortView
                    .findViewById(R.id.rb_message_operator_ascend_sort);
            rbMessageLeaveOperatorDescendSort = (RadioButton) popSortView
                    .findViewById(R.id.rb_message_operator_descend_sort);
            btnSortConfirm = (Button) popSortView
                    .findViewById(R.id.btn_leave_confirm);
            popupSortWindow = new PopupWindow(ClientMessageActivity.this);
            popupSortWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            popupSortWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            popupSortWindow.setContentView(popSortView);
            popupSortWindow.setOutsideTouchable(true);
            popupSortWindow.setFocusable(true);
            popupSortWindow.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupSortWindow.setBackgroundDrawable(dw);
            popupSortWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            llMessageSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupSortWindow.dismiss();
                }
            });
        }
        backgroundAlpha(1f);
    }

    /**
     * 初始化留言添加
     */
    private void initPopupAddView() {
        // Built once like the other pop-ups. INPUT_METHOD_NEEDED lets the soft keyboard open over
        // the window for the content field.
        if (popMessageAdd == null) {
            messageAddView = View.inflate(this,
                    R.layout.client_pop_message_add, null);
            tvCom = (TextView) messageAddView.findViewById(R.id.tv_choice_com);
            tvHint = (TextView) messageAddView.findViewById(R.id.tv_hint);
            etMessageAddContent = (EditText) messageAddView.findViewById(R.id.et_message_add_content);
            tvAdd = (TextView) messageAddView.findViewById(R.id.tv_message_add_ok);
            tvNo = (TextView) messageAddView.findViewById(R.id.tv_message_add_no);
            popMessageAdd = new PopupWindow(ClientMessageActivity.this);
            popMessageAdd.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            popMessageAdd.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            popMessageAdd.setContentView(messageAddView);
            popMessageAdd.setOutsideTouchable(true);
            popMessageAdd.setFocusable(true);
            popMessageAdd.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popMessageAdd.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popMessageAdd.setBackgroundDrawable(dw);
            popMessageAdd.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                    // Brings back the add button that was hidden when the pop-up opened, however
                    // the pop-up is closed.
                    mTextViewOperate.setVisibility(View.VISIBLE);
                }
            });
            // Updates the remaining-characters hint on every change to the content.
            etMessageAddContent.addTextChangedListener(new EditChangedListener()); // 输入字符，检测记载
        }
        backgroundAlpha(1f);
    }

    /**
     * 7.网络请求
     */
    private void getData() {
        // All four endpoints are built on base_url.
        messageLeaveComQueryUrl = base_url + "/MobilePhoneAction.do?method=getCom";
        messageLeaveOperaveQueryUrl = base_url + "/MobilePhoneAction.do?method=getOperator";
        messageLeaveQueryUrl = base_url + "/LeaveWordOnLineAction.do?method=pagedQuery4App";
        messageSaveUrl = base_url + "/LeaveWordOnLineAction.do?method=save4App";
    }

    /**
     * @Method getFilterData
     * @Description 筛选查询
     */
    private void getFilterData() {
        // Used by the pull-up handler whenever condition is not MESSAGELEAVE. pageNo is raised
        // before sending, so the first call after a reset asks for page 1. Only COMQUERY and
        // OPERATORQUERY select a URL; for any other condition the parameters are built but nothing
        // is sent.
        pageNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop id into an empty string, so the parameter is always
        // present.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        if (condition == COMQUERY) {
            netUtil.getNetGetRequest(messageLeaveComQueryUrl, params);
        } else if (condition == OPERATORQUERY) {
            netUtil.getNetGetRequest(messageLeaveOperaveQueryUrl, params);
        }
    }

    /**
     * 获取留言添加状态
     */
    private void getMessageAddState() {
        // Sends the typed content and the selected company's comId, carried in the comName
        // parameter, to the save endpoint. The result is handled in onResponseSucceed under
        // MESSAGESAVE.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comName", comId);
        params.addBodyParameter("leaveContent", etMessageAddContent.getText().toString());
        netUtil.getNetGetRequest(messageSaveUrl, params);
    }

    /**
     * @Method getMessageLeaveData
     * @Description 留言查询
     */
    private void getMessageLeaveData() {
        // pageNo is raised first, so after a reset to 0 the request asks for page 1 and each later
        // pull-up asks for the next page.
        pageNo++;
        RequestParams params = new RequestParams();
        // Only the date pair that matches the selector text is refreshed from the labels, and
        // placeholder text becomes an empty bound. Example: with the reply-date option selected
        // and only an end date picked, backDate1 is sent empty and backDate2 carries the end
        // label, while the leave-date pair keeps its stored values.
        if (tvDateSelect.getText().toString().equals("留言日期")) {
            if (tvMessageReplyDateStart.getText().toString().equals("起始时间")) {
                messageLeaveStartDate = "";
            } else {
                messageLeaveStartDate = tvMessageReplyDateStart.getText().toString();
            }
            if (tvMessageReplyDateEnd.getText().toString().equals("结束时间")) {
                messageLeaveEndDate = "";
            } else {
                messageLeaveEndDate = tvMessageReplyDateEnd.getText().toString();
            }
        } else if (tvDateSelect.getText().toString().equals("回复日期")) {
            if (tvMessageReplyDateStart.getText().toString().equals("起始时间")) {
                messageReplyStartDate = "";
            } else {
                messageReplyStartDate = tvMessageReplyDateStart.getText().toString();
            }
            if (tvMessageReplyDateEnd.getText().toString().equals("结束时间")) {
                messageReplyEndDate = "";
            } else {
                messageReplyEndDate = tvMessageReplyDateEnd.getText().toString();
            }
        }

        // All values are read at send time, so a pull-up sends whatever the filter, sort and date
        // fields hold at that moment.
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("comIds", getConditionIds(comIds));
        params.addBodyParameter("operatorIds", getConditionIds(operatorIds));
        params.addBodyParameter("leaveDate1", messageLeaveStartDate);
        params.addBodyParameter("leaveDate2", messageLeaveEndDate);
        params.addBodyParameter("backDate1", messageReplyStartDate);
        params.addBodyParameter("backDate2", messageReplyEndDate);
        params.addBodyParameter("fromWhere", fromWhere + "");
        params.addBodyParameter("lookSignForLeave", lookSignForLeave + "");
        params.addBodyParameter("backSignForLeave", backSignForLeave + "");
        params.addBodyParameter("lookSignForBack", lookSignForBack + "");
        params.addBodyParameter("sortByLeaveDate", sortByLeaveDate + "");
        params.addBodyParameter("sortByBackDate", sortByBackDate + "");
        params.addBodyParameter("sortByLeaveOperator", sortByLeaveOperator + "");
        netUtil.getNetGetRequest(messageLeaveQueryUrl, params);
    }

    /**
     * 8.回调
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        /**
         * Stamps the loading header with the current date and time, then loads the next page of
         * whichever request condition names. The header stays until onRefreshComplete is called.
         */
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // 上拉更新显示时间
            String label = DateUtils.formatDateTime(getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy()
                    .setLastUpdatedLabel(label);
            if (condition == MESSAGELEAVE) {
                getMessageLeaveData();
            } else {
                getFilterData();
            }
        }
    }

    /**
     * 网络请求结果回调
     */
    class MyOnResponseListener implements
            NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String remarks) {
            // Responses that arrive after the activity has started finishing are ignored, so no
            // dialog or view is touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case MESSAGELEAVE: // 查询列表
                        // Parsing runs inside the try block. Any exception, such as a reply that
                        // is not the expected JSON, falls through to the login-timeout dialog
                        // below.
                        MessageLeaveBean bean = ParseUtils.parseJson(result, MessageLeaveBean.class);
                        if (bean.getState() == 1) {
                            // More pages remain unless the total is 0 or equals the page just
                            // requested. Example: with totalPage 3, SaleHasMoreData is true after
                            // pages 1 and 2; after page 3 it turns false and onTouch stops further
                            // pull-up.
                            if (bean.getTotalPage() == 0) {
                                ZCUtils.showMsg(ClientMessageActivity.this, "暂无数据");
                                SaleHasMoreData = false;
                            } else if (bean.getTotalPage() == pageNo) {
                                SaleHasMoreData = false;
                            } else {
                                SaleHasMoreData = true;
                            }
                            // New rows are appended, not replaced, because the list was cleared
                            // before page 1 was requested.
                            messageLeaves.addAll(bean.getResult());
                            messageLeaveAdapter.notifyDataSetChanged();
                            lvMessage.onRefreshComplete();
                        } else {
                            ZCUtils.showMsg(ClientMessageActivity.this, bean.getMessage());
                        }
                        break;
                    case MESSAGESAVE://留言添加
                        MessageOperateBean messageOperatBean = ParseUtils.parseJson(result, MessageOperateBean.class);
                        // On success the list is reloaded from page 1 when connected, and the form
                        // is cleared and closed. condition is switched back to MESSAGELEAVE so
                        // that the follow-up response is parsed as a list.
                        if (messageOperatBean.getState() == 1) {
                            ZCUtils.showMsg(ClientMessageActivity.this, "添加留言成功");
                            if (isConnected) {
                                condition = MESSAGELEAVE;
                                pageNo = 0;
                                messageLeaves.clear();
                                myProgressDialog.show();
                                getMessageLeaveData();
                            }
                            tvCom.setText(""); //清空公司显示
                            etMessageAddContent.setText(""); //清空留言内容
                            popMessageAdd.dismiss();
                        } else if (messageOperatBean.getState() == 0) {
                            ZCUtils.showMsg(ClientMessageActivity.this, messageOperatBean.getMessage());
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // The dialog is built only if none exists yet, so repeated failures do not stack
                // dialogs. Its only button closes every activity.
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
        public void onResponseFailure(String result, String remarks) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Undoes the increment made before a page request, so the next pull retries the same
            // page. Example: pageNo becomes 3 for page 3, the request fails, pageNo returns to 2,
            // and the next pull asks for page 3 again. Save requests never change pageNo, so they
            // are skipped here.
            if (condition != MESSAGESAVE && pageNo > 0) {
                pageNo--;
            }
            lvMessage.onRefreshComplete();
            // The failure text is matched by substring to choose a friendlier toast; any other
            // text is shown as received.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientMessageActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(ClientMessageActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientMessageActivity.this, result);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on ACTION_MOVE consumes drags on a list that has no more pages, so the
        // pull-up gesture never reaches the refresh view. Every other event passes through because
        // the method returns false.
        switch (v.getId()) {
            case R.id.lv_right_pop:
                if (event.getAction() == MotionEvent.ACTION_MOVE) { // 当前事件为按下拖动时
                    if (!filterHasMoreData) {// 看是否还有更多数据
                        return true;
                    }
                }
                break;
            case R.id.lv_message:
                if (event.getAction() == MotionEvent.ACTION_MOVE) { // 当前事件为按下拖动时
                    if (!SaleHasMoreData) {// 看是否还有更多数据
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 选择公司获取
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both child screens use request code 1. Any returned intent updates the chosen company. A
        // result code of 1 also marks the last opened row as replied by setting its
        // backSignForLeave to "1".
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            comId = data.getStringExtra("Id");
            comName = data.getStringExtra("Name");
            tvCom.setText(comName);
        }
        if (requestCode == 1 && resultCode == 1) {
            // listPosition is an adapter position, so the backing list index is one less, as in
            // onItemClick.
            messageLeaves.get(listPosition - 1).setBackSignForLeave("1");
            messageLeaveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Item项点击跳转详情显示
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen for the tapped row. List positions are one ahead of
        // messageLeaves indices, so position 1 is the first loaded message.
        if (ZCUtils.isFastClick()) {
            return;
        }
        listPosition = position;
        Intent intent = new Intent(this, ClientMessageDetailActivity.class);
        intent.putExtra("id", messageLeaves.get(position - 1).getId());
        // When the message was left by someone other than the stored operator_name, it is marked
        // as viewed locally before the detail screen opens, so the row updates without a reload.
        if (!messageLeaves.get(position - 1).getLeaveOperator().equals(SpUtils.getInstance(this).getString("operator_name", ""))) {
            messageLeaves.get(position - 1).setLookSignForLeave("1");
            messageLeaveAdapter.notifyDataSetChanged();
        }
        intent.putExtra("powerId", powerId);
        startActivityForResult(intent, 1);
    }

    /**
     * 监听是否勾选
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Filter groups map their all, no and yes buttons to 2, 0 and 1. Only the field changes
        // here; nothing is sent until a confirm or query button is pressed.
        if (group.getId() == rgMessageLeaveLook.getId()) {// 留言查询是否被查看
            if (checkedId == rbMessageLeaveLookAll.getId()) {
                lookSignForLeave = 2;
            } else if (checkedId == rbMessageLeaveLookNo.getId()) {
                lookSignForLeave = 0;
            } else if (checkedId == rbMessageLeaveLookOk.getId()) {
                lookSignForLeave = 1;
            }
        } else if (group.getId() == rgMessageReply.getId()) {// 留言是否回复
            if (checkedId == rbMessageLeaveAllReply.getId()) {
                backSignForLeave = 2;
            } else if (checkedId == rbMessageLeaveNoReply.getId()) {
                backSignForLeave = 0;
            } else if (checkedId == rbMessageLeaveOkReply.getId()) {
                backSignForLeave = 1;
            }
        } else if (group.getId() == rgMessageReplyLook.getId()) {// 回复是否被查看
            if (checkedId == rbMessageReplyLookAll.getId()) {
                lookSignForBack = 2;
            } else if (checkedId == rbMessageReplyLookNo.getId()) {
                lookSignForBack = 0;
            } else if (checkedId == rbMessageReplyLookOk.getId()) {
                lookSignForBack = 1;
            }
        }

        // Sort groups are mutually exclusive: picking ascending (1) or descending (2) in one group
        // resets the other two to no sort (3) and checks their no-sort buttons. Example: choosing
        // operator descending leaves sortByLeaveOperator 2, sortByLeaveDate 3 and sortByBackDate
        // 3.
        if (group.getId() == rgMessageLeaveDataSort.getId()) {// 留言日期排序
            if (checkedId == rbMessageLeaveDataNoSort.getId()) {
                sortByLeaveDate = 3;
            } else if (checkedId == rbMessageLeaveAscendSort.getId()) {
                sortByLeaveDate = 1;
                rbMessageReplyDataNoSort.setChecked(true);
                rbMessageReplyDataAscendSort.setChecked(false);
                rbMessageReplyDataDescendSort.setChecked(false);
                sortByBackDate = 3;
                rbMessageLeaveOperatorNoSort.setChecked(true);
                rbMessageLeaveOperatorAscendSort.setChecked(false);
                rbMessageLeaveOperatorDescendSort.setChecked(false);
                sortByLeaveOperator = 3;
            } else if (checkedId == rbMessageLeaveDescendSort.getId()) {
                sortByLeaveDate = 2;
                rbMessageReplyDataNoSort.setChecked(true);
                rbMessageReplyDataAscendSort.setChecked(false);
                rbMessageReplyDataDescendSort.setChecked(false);
                sortByBackDate = 3;
                rbMessageLeaveOperatorNoSort.setChecked(true);
                rbMessageLeaveOperatorAscendSort.setChecked(false);
                rbMessageLeaveOperatorDescendSort.setChecked(false);
                sortByLeaveOperator = 3;
            }
        } else if (group.getId() == rgMessageReplyDataSort.getId()) {// 排序-留言回复时间
            if (checkedId == rbMessageReplyDataNoSort.getId()) {
                sortByBackDate = 3;
            } else if (checkedId == rbMessageReplyDataAscendSort.getId()) {
                sortByBackDate = 1;
                rbMessageLeaveDataNoSort.setChecked(true);
                rbMessageLeaveAscendSort.setChecked(false);
                rbMessageLeaveDescendSort.setChecked(false);
                sortByLeaveDate = 3;
                rbMessageLeaveOperatorNoSort.setChecked(true);
                rbMessageLeaveOperatorAscendSort.setChecked(false);
                rbMessageLeaveOperatorDescendSort.setChecked(false);
                sortByLeaveOperator = 3;
            } else if (checkedId == rbMessageReplyDataDescendSort.getId()) {
                sortByBackDate = 2;
                rbMessageLeaveDataNoSort.setChecked(true);
                rbMessageLeaveAscendSort.setChecked(false);
                rbMessageLeaveDescendSort.setChecked(false);
                sortByLeaveDate = 3;
                rbMessageLeaveOperatorNoSort.setChecked(true);
                rbMessageLeaveOperatorAscendSort.setChecked(false);
                rbMessageLeaveOperatorDescendSort.setChecked(false);
                sortByLeaveOperator = 3;
            }
        } else if (group.getId() == rgMessageOperatorSort.getId()) {// 排序-业务员
            if (checkedId == rbMessageLeaveOperatorNoSort.getId()) {
                // The operator group is cleared and checked again with the same choice, and its
                // field is set alongside.
                rgMessageOperatorSort.clearCheck();
                rgMessageOperatorSort.check(R.id.rb_message_operator_no_sort);
                sortByLeaveOperator = 3;
            } else if (checkedId == rbMessageLeaveOperatorAscendSort.getId()) {
                rgMessageOperatorSort.clearCheck();
                sortByLeaveOperator = 1;
                rgMessageOperatorSort.check(R.id.rb_message_operator_ascend_sort);
                rbMessageLeaveDataNoSort.setChecked(true);
                rbMessageLeaveAscendSort.setChecked(false);
                rbMessageLeaveDescendSort.setChecked(false);
                sortByLeaveDate = 3;
                rbMessageReplyDataNoSort.setChecked(true);
                rbMessageReplyDataAscendSort.setChecked(false);
                rbMessageReplyDataDescendSort.setChecked(false);
                sortByBackDate = 3;
            } else if (checkedId == rbMessageLeaveOperatorDescendSort.getId()) {
                rgMessageOperatorSort.clearCheck();
                rgMessageOperatorSort.check(R.id.rb_message_operator_descend_sort);
                sortByLeaveOperator = 2;
                rbMessageLeaveDataNoSort.setChecked(true);
                rbMessageLeaveAscendSort.setChecked(false);
                rbMessageLeaveDescendSort.setChecked(false);
                sortByLeaveDate = 3;
                rbMessageReplyDataNoSort.setChecked(true);
                rbMessageReplyDataAscendSort.setChecked(false);
                rbMessageReplyDataDescendSort.setChecked(false);
                sortByBackDate = 3;
            }
        }
    }

    /**
     * 弹出选择事件框
     */
    private void showpopwindow() {
        // Builds a new list and window on every open; the window is as wide as the date-type label
        // and drops just below it.
        initListview();
        popwindow = new PopupWindow(mListView, tvDateSelect.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popwindow.setOutsideTouchable(false);
        popwindow.setBackgroundDrawable(new BitmapDrawable()); //设置背景
        popwindow.setFocusable(true);
        popwindow.showAsDropDown(tvDateSelect, 1, 5);
    }

    /**
     * 弹出条件listview
     */
    private void initListview() {
        mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);
        mListView.setAdapter(new ArrayAdapter<String>(ClientMessageActivity.this, R.layout.item_client_tire_tv, conditionList));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ZCUtils.isFastClick()) {
                    return;
                }
                // The label text is what getMessageLeaveData compares, so it is set before
                // anything else.
                tvDateSelect.setText(conditionList[position]);
                popwindow.dismiss();
                // Switching to the other date type clears all four stored dates, and because they
                // were just emptied, both labels go back to the placeholders. Picking the same
                // type again keeps the dates.
                if (lastPosition != position) {
                    if (tvDateSelect.getText().toString().equals("留言日期")) {
                        messageLeaveStartDate = "";
                        messageLeaveEndDate = "";
                        messageReplyStartDate = "";
                        messageReplyEndDate = "";
                        if (messageLeaveStartDate.equals("")) {
                            tvMessageReplyDateStart.setText("起始时间");
                        } else {
                            tvMessageReplyDateStart.setText(messageLeaveStartDate);
                        }
                        if (messageLeaveEndDate.equals("")) {
                            tvMessageReplyDateEnd.setText("结束时间");
                        } else {
                            tvMessageReplyDateEnd.setText(messageLeaveEndDate);
                        }
                    } else {
                        messageLeaveStartDate = "";
                        messageLeaveEndDate = "";
                        messageReplyStartDate = "";
                        messageReplyEndDate = "";
                        if (messageReplyStartDate.equals("")) {
                            tvMessageReplyDateStart.setText("起始时间");
                        } else {
                            tvMessageReplyDateStart.setText(messageReplyStartDate);
                        }
                        if (messageReplyEndDate.equals("")) {
                            tvMessageReplyDateEnd.setText("结束时间");
                        } else {
                            tvMessageReplyDateEnd.setText(messageReplyEndDate);
                        }
                    }
                }
                lastPosition = position;
            }
        });
    }

    /**
     * Shows how many of the 200 allowed characters remain. Example: 35 typed characters give a
     * hint of 165.
     */
    class EditChangedListener implements TextWatcher {
        private final int charMaxNum = 200;

        // 显示剩余可输入字数
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            tvHint.setText("提示: 您还能输入" + (charMaxNum - s.length()) + "文字");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the add pop-up is showing, any key press closes it and is consumed; otherwise the
        // key goes to the base handling.
        if (popMessageAdd.isShowing()) {
            popMessageAdd.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
