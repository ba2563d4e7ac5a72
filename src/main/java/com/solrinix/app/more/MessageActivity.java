/*
 * Shows a paged, filterable and sortable list of online messages and lets permitted users add a
 * new one. Every list load goes through getMessageLeaveData, which bumps pageNo and sends the
 * current date range, company and operator ids, filter codes and sort codes. The shared response
 * listener picks a parser by the inherited condition field, so condition must be set before each
 * request. Filter and sort choices in the popup windows only update integer fields; nothing
 * reloads until a confirm button, the query button or the condition window's enter is pressed, and
 * each of these resets pageNo to 0 and clears messageLeaves first. Pulling at the list end loads
 * the next page while more remain.
 */
package com.solrinix.app.more;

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
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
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
import java.util.List;

public class MessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Values stored in the inherited condition field before a request; the response listener uses
     * them to choose between parsing a page of messages and parsing the result of a save.
     */
    private static final int MESSAGELEAVE = 4;
    private static final int MESSAGESAVE = 5;

    @ViewInject(R.id.lv_message)
    private PullToRefreshListView lvMessage;
    private MessageLeaveAdapter messageLeaveAdapter;
    private PopupWindow popwindow;
    private TextView tvCom;

    @ViewInject(R.id.tv_message_reply_date)
    private TextView tvDateSelect;
    @ViewInject(R.id.view_0)
    private View view0;

    /**
     * Set from each page response: false once the server's totalPage equals the pageNo it
     * returned, or totalPage is 0. The pull-up refresh only requests another page while this is
     * true.
     */
    private boolean SaleHasMoreData = false; // 是否有更多数据
    /**
     * Last page number requested. getMessageLeaveData increments it before sending, so callers
     * reset it to 0 to get page 1; failed or rejected loads decrement it so the same page is asked
     * for again.
     */
    private int pageNo = 0; // 页数
    /**
     * Rows gathered across pages and shared with the adapter. A fresh query must clear it before
     * the first page arrives, or the new results would be appended after the old ones.
     */
    private List<MessageLeaveBean.MessageLeaveEntity> messageLeaves = new ArrayList<>();
    private ListView mListView;
    private String messageLeaveQueryUrl;
    private RadioGroup rgMessageLeaveLook;
    private RadioButton rbMessageLeaveLookAll;
    private RadioButton rbMessageLeaveLookNo;
    private RadioButton rbMessageLeaveLookOk;
    private RadioGroup rgMessageReply;
    private RadioButton rbMessageLeaveAllReply;
    private RadioButton rbMessageLeaveNoReply;
    private RadioButton rbMessageLeaveOkReply;
    private RadioGroup rgMessageReplyLook;
    private RadioButton rbMessageReplyLookAll;
    private RadioButton rbMessageReplyLookNo;
    private RadioButton rbMessageReplyLookOk;
    private RadioGroup rgMessagefilterCheck;
    private RadioButton rbMessageFilterCheckAll;
    private RadioButton rbMessageFilterCheckMe;
    private RadioButton rbMessageFilterCheckYou;
    private PopupWindow popupFilterWindow;
    private View popFilterView;
    private LinearLayout llFilterView;
    private RelativeLayout rlMessageObj;
    private Button btnMessageFilterConfirm;
    private LinearLayout llMessageSort;
    private Button btnSortConfirm;
    private PopupWindow popupSortWindow;
    private View popSortView;
    private RadioGroup rgMessageLeaveDataSort;
    private RadioButton rbMessageLeaveDataNoSort;
    private RadioButton rbMessageLeaveAscendSort;
    private RadioButton rbMessageLeaveDescendSort;
    private RadioGroup rgMessageReplyDataSort;
    private RadioButton rbMessageReplyDataNoSort;
    private RadioButton rbMessageReplyDataAscendSort;
    private RadioButton rbMessageReplyDataDescendSort;
    private RadioGroup rgMessageOperatorSort;
    private RadioButton rbMessageLeaveOperatorNoSort;
    private RadioButton rbMessageLeaveOperatorAscendSort;
    private RadioButton rbMessageLeaveOperatorDescendSort;
    private CompoundConditionWindow mCompoundConditionWindow;
    /**
     * Filter codes sent as request parameters. fromWhere is 1, 2 or 3 for the all/me/you choice;
     * the three sign fields use 2 for all, 0 for no and 1 for yes. These initial values are what
     * the first query sends, because the radio buttons are checked in initView before their
     * listeners are attached.
     */
    private int fromWhere = 1;
    private int lookSignForLeave = 2;
    private int backSignForLeave = 2;
    private int lookSignForBack = 2;
    /**
     * Sort codes: 1 ascending, 2 descending, 3 no sort. onCheckedChanged keeps at most one of the
     * three at 1 or 2; the starting state is descending by message date.
     */
    private int sortByLeaveDate = 2;
    private int sortByBackDate = 3;
    private int sortByLeaveOperator = 3;
    private PopupWindow popMessageAdd;
    private View messageAddView;
    private String comName;
    private String comId;
    private TextView tvHint;
    /**
     * Permission level from the launching intent. Values 2 and 4 show the add button, and 2 also
     * hides the third option of the who-sent filter; it is passed on to the detail screen.
     */
    private int powerId;
    /**
     * Adapter position of the last tapped row. The matching row in messageLeaves is at
     * listPosition - 1, and onActivityResult uses the same index to update that row after the
     * detail screen returns.
     */
    private int listPosition;
    private EditText etMessageAddContent;
    private TextView tvAdd;
    private TextView tvNo;
    @ViewInject(R.id.iv_message_leave_query)
    private Button ivMessageQuery;
    private String messageSaveUrl;
    /**
     * Index in conditionList of the last chosen date mode, starting at 0. When the user picks a
     * different mode, the start and end dates are cleared.
     */
    private int lastPosition;
    /**
     * Date modes offered in the drop-down: message date and reply date. getMessageLeaveData
     * compares tvDateSelect's text with exactly these strings to decide which pair of date
     * parameters to send.
     */
    private String conditionList[] = {"留言日期", "回复日期"};

    /**
     * 预览条件选择回调 Company：公司
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View v) {

        }

        @Override
        public void onClear(View v) {

        }

        // Called when the compound condition window is confirmed. The chosen company and operator
        // ids are read later inside getMessageLeaveData, so this only resets paging, clears the
        // rows and loads page 1.
        @Override
        public void onEnter(View v) {
            //选择完条件之后返回
            mCompoundConditionWindow.dismiss();
            //访问网络
            condition = MESSAGELEAVE;
            pageNo = 0;
            myProgressDialog.show();
            messageLeaves.clear();
            myProgressDialog.show();
            getMessageLeaveData();
        }

        @Override
        public void onSearch(View v) {

        }
    };

    @ViewInject(R.id.tv_message_reply_date_start)
    private TextView tvMessageReplyDateStart;
    @ViewInject(R.id.tv_message_reply_date_end)
    private TextView tvMessageReplyDateEnd;
    @ViewInject(R.id.iv_message_reply_clear)
    private ImageView ivMessageReplyClear;
    @ViewInject(R.id.tv_message_board_filter)
    private TextView tvMessageBoardFilter;
    @ViewInject(R.id.tv_message_board_sort)
    private TextView tvMessageBoardSort;
    @ViewInject(R.id.tv_message_board_query)
    private TextView tvMessageBoardQuery;
    @ViewInject(R.id.view_message_3)
    private View viewMessageCuttOf;
    @ViewInject(R.id.iv_message_leave_query)
    private ImageView ivMessageLeaveQuery;

    //上拉刷新
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Runs when the list is pulled from its end, the only mode set in initView. With more
            // pages it loads the next one, which appends to messageLeaves; otherwise it shows a
            // no-more-data toast and ends the refresh indicator after one second.
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            if (SaleHasMoreData) {
                getMessageLeaveData();
            } else {
                lvMessage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        lvMessage.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    /**
     * Updates the hint under the add-message box with how many of 200 characters remain; for
     * example 150 typed characters gives 200 - 150 = 50.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private final int charMaxNum = 200;
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            int number = charMaxNum - s.length();
            tvHint.setText("提示: 您还能输入" + number + "文字");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    //获取网络操作状态
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        // Shared by every request this screen sends through netUtil. Responses that arrive after
        // the activity starts finishing are ignored. The branch is chosen by condition, not by
        // url, so the value set just before the request decides how the result is parsed.
        @Override
        public void onResponseSucceed(String result, String url) {

            if (MessageActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case MESSAGELEAVE:
                        MessageLeaveBean mMessageLeaveBean = ParseUtils.parseJson(result, MessageLeaveBean.class);
                        // State 1 means success. The page count decides SaleHasMoreData: with
                        // totalPage 3, a response for pageNo 3 ends paging while pageNo 2 keeps it
                        // open; totalPage 0 means there are no rows at all.
                        if (mMessageLeaveBean.getState() == 1) {
                            if (mMessageLeaveBean.getTotalPage() == 0) {
                                ZCUtils.showMsg(MessageActivity.this, "暂无数据");
                                SaleHasMoreData = false;
                            } else if (mMessageLeaveBean.getTotalPage() == mMessageLeaveBean.getPageNo()) {
                                SaleHasMoreData = false;
                            } else {
                                SaleHasMoreData = true;
                            }
                            // Rows are appended, not replaced; callers that start a new query
                            // clear messageLeaves before requesting.
                            messageLeaves.addAll(mMessageLeaveBean.getResult());
                            messageLeaveAdapter.notifyDataSetChanged();
                            lvMessage.onRefreshComplete();
                        } else {
                            ZCUtils.showMsg(MessageActivity.this, mMessageLeaveBean.getMessage());
                            // The server rejected this page, so pageNo is stepped back and the
                            // next pull asks for the same page again.
                            pageNo--;
                            lvMessage.onRefreshComplete();
                        }
                        break;
                    case MESSAGESAVE:
                        MessageOperateBean mMessageOperateBean = ParseUtils.parseJson(result, MessageOperateBean.class);
                        // After a successful save the first page is reloaded when a connection is
                        // reported, and the add form is emptied and closed; closing it also shows
                        // the add button again through the popup's dismiss listener.
                        if (mMessageOperateBean.getState() == 1) {
                            ZCUtils.showMsg(MessageActivity.this, "添加留言成功");
                            if (isConnected) {
                                condition = MESSAGELEAVE;
                                pageNo = 0;
                                messageLeaves.clear();
                                myProgressDialog.show();
                                getMessageLeaveData();
                            }
                            tvCom.setText("");
                            etMessageAddContent.setText("");
                            popMessageAdd.dismiss();
                        } else if (mMessageOperateBean.getState() == 0) {
                            // State 0 shows the server's message and keeps the form open so the
                            // user can try again.
                            ZCUtils.showMsg(MessageActivity.this, mMessageOperateBean.getMessage());
                        }
                        break;
                }
            } catch (Exception e) {
                // Any parse failure or error while handling the result is treated as an expired
                // login. A one-button alert is shown only while alertDialog is still null, so
                // repeated failures do not stack dialogs; its OK button, handled in onClick,
                // finishes all activities.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String exception, String url) {
            if (MessageActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            if (condition == MESSAGELEAVE) {
                pageNo--;
                lvMessage.onRefreshComplete();
            }
            if (exception.contains("timed out") || exception.contains("TimeoutException")) {
                ZCUtils.showMsg(MessageActivity.this, "连接超时，请稍候重试！");
            } else if (exception.contains("refused")) {
                ZCUtils.showMsg(MessageActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(MessageActivity.this, exception);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the three popups must be inflated before initView, which checks their
        // radio buttons. initData creates mCompoundConditionWindow before setListerent registers
        // its listener and before any request reads its ids. The adapter created in initView must
        // exist before the first response arrives.
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_message);
        ViewUtils.inject(this);
        initpopupFilterWindow();
        initpopupSortWindow();
        initPopupAddView();
        initView();
        initData();
        setListerent();
        //初次进入页面
        if (isConnected) {
            // The first load happens only when a connection is reported; otherwise the list stays
            // empty until a query is started.
            condition = MESSAGELEAVE;
            pageNo = 0;
            messageLeaves.clear();
            myProgressDialog.show();
            getMessageLeaveData();
        }

    }

    /**
     * 添加留言弹窗
     */

    private void initPopupAddView() {
        // Built once; later calls only reset the background alpha. Its views are kept in fields
        // because onClick, onActivityResult and the response listener read and clear them.
        if (popMessageAdd == null) {
            messageAddView = View.inflate(this, R.layout.pop_message_add, null);
            tvCom = (TextView) messageAddView.findViewById(R.id.tv_choice_com);
            tvHint = (TextView) messageAddView.findViewById(R.id.tv_hint);
            etMessageAddContent = (EditText) messageAddView.findViewById(R.id.et_message_add_content);
            tvAdd = (TextView) messageAddView.findViewById(R.id.tv_message_add_ok);
            tvNo = (TextView) messageAddView.findViewById(R.id.tv_message_add_no);
            // 设置PopupWindow的宽和高
            popMessageAdd = new PopupWindow(this);
            // Full-screen, focusable popup so the edit box can take input; INPUT_METHOD_NEEDED
            // lets the soft keyboard be shown together with it.
            popMessageAdd.setWidth(LayoutParams.MATCH_PARENT);
            popMessageAdd.setHeight(LayoutParams.MATCH_PARENT);
            // 设置显示的菜单
            popMessageAdd.setContentView(messageAddView);
            popMessageAdd.setOutsideTouchable(true);
            popMessageAdd.setFocusable(true);
            // 将软件设置成如果遮挡软键盘,就往上推动
            popMessageAdd.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popMessageAdd.update();
            // A non-null background drawable lets the PopupWindow react to outside touches and
            // dismiss; a transparent colour keeps the layout's own look.
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popMessageAdd.setBackgroundDrawable(dw);
            // Every dismissal, whether from the cancel button, the back key or a successful save,
            // restores the background alpha and shows the add button that was hidden while the
            // form was open.
            popMessageAdd.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                    mTextViewOperate.setVisibility(View.VISIBLE);
                }
            });
            etMessageAddContent.addTextChangedListener(mTextWatcher);
        }
        backgroundAlpha(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used both for the company picker and for the message detail screen.
        // Any returned intent overwrites comId and comName from its Id and Name extras and shows
        // the name in the add form.
        if (data != null) {
            comId = data.getStringExtra("Id");
            comName = data.getStringExtra("Name");
            tvCom.setText(comName);
        }
        // Result code 1 from request 1 sets the tapped row's reply flag to 1 locally and redraws
        // it, so the list reflects the reply without reloading.
        if (requestCode == 1 && resultCode == 1) {
            messageLeaves.get(listPosition - 1).setBackSignForLeave("1");
            messageLeaveAdapter.notifyDataSetChanged();
        }
    }

    //返回键关闭添加留言弹窗
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the add form is open, the key press closes it and is consumed; otherwise the
        // default handling applies.
        if (popMessageAdd.isShowing()) {
            popMessageAdd.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        Intent intent = getIntent();
        // getExtras() is read directly, so this screen expects to be started with extras; a
        // missing powerId gives -1, which hides the add button.
        powerId = intent.getExtras().getInt("powerId", -1);
        mTextViewTitle.setText(intent.getStringExtra("menuTitle"));
        mRadioGroup.setVisibility(View.GONE);
        mTextViewOperate.setVisibility(View.VISIBLE);
        // These setChecked calls run before setListerent attaches the change listeners, so they
        // only set the visible defaults and leave the filter and sort fields as initialised. For
        // sorting, descending message date matches sortByLeaveDate = 2.
        rbMessageFilterCheckAll.setChecked(true);
        rbMessageLeaveLookAll.setChecked(true);
        rbMessageLeaveAllReply.setChecked(true);
        rbMessageLeaveAllReply.setChecked(true);
        rbMessageReplyLookAll.setChecked(true);
        rbMessageLeaveDescendSort.setChecked(true);
        rbMessageReplyDataNoSort.setChecked(true);
        rbMessageLeaveOperatorNoSort.setChecked(true);
        if (powerId == 2 || powerId == 4) {
            mTextViewOperate.setText("添加");
        } else {
            mTextViewOperate.setVisibility(View.GONE);
        }
        // Only pulling at the end of the list is allowed, which the refresh listener uses to load
        // the next page.
        lvMessage.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        messageLeaveAdapter = new MessageLeaveAdapter(this, messageLeaves);
        lvMessage.setAdapter(messageLeaveAdapter);
    }


    private void initData() {
        // Both endpoints are built on the inherited base_url; the query method returns one page of
        // messages and the save method stores a new message.
        messageLeaveQueryUrl = base_url + "/LeaveWordOnLineAction.do?method=pagedQuery4App";
        messageSaveUrl = base_url + "/LeaveWordOnLineAction.do?method=save4App";
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // Left-hand conditions of the compound window: company and operator. Their selected ids
        // are read at each request.
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(1)", "操作员"});

    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListerent() {
        // The activity itself handles clicks, list item taps and radio changes; the anonymous
        // listeners handle paging, the condition window and network results. Registering the
        // network listener here routes every netUtil response of this screen to
        // mOnResponseNetFinishListener.
        tvAdd.setOnClickListener(this);
        tvNo.setOnClickListener(this);
        tvCom.setOnClickListener(this);
        lvMessage.setOnItemClickListener(this);
        tvDateSelect.setOnClickListener(this);
        ivMessageReplyClear.setOnClickListener(this);
        tvMessageReplyDateStart.setOnClickListener(this);
        tvMessageReplyDateEnd.setOnClickListener(this);
        ivMessageQuery.setOnClickListener(this);
        mTextViewOperate.setOnClickListener(this);
        tvMessageBoardQuery.setOnClickListener(this);
        tvMessageBoardFilter.setOnClickListener(this);
        tvMessageBoardSort.setOnClickListener(this);
        rgMessagefilterCheck.setOnCheckedChangeListener(this);
        rgMessageLeaveLook.setOnCheckedChangeListener(this);
        rgMessageReply.setOnCheckedChangeListener(this);
        rgMessageReplyLook.setOnCheckedChangeListener(this);
        btnMessageFilterConfirm.setOnClickListener(this);
        btnSortConfirm.setOnClickListener(this);
        rgMessageLeaveDataSort.setOnCheckedChangeListener(this);
        rgMessageReplyDataSort.setOnCheckedChangeListener(this);
        rgMessageOperatorSort.setOnCheckedChangeListener(this);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        lvMessage.setOnRefreshListener(mOnRefreshListener);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

    }

    private void initpopupFilterWindow() {
        if (popupFilterWindow == null) {
            popFilterView = View.inflate(this, R.layout.pop_message_filter, null);
            llFilterView = (LinearLayout) popFilterView.findViewById(R.id.ll_message_filter);
            rlMessageObj = (RelativeLayout) popFilterView.findViewById(R.id.rl_pop_message_filter_check);
            // Users whose stored correlation type is customer or multi-customer get no who-sent
            // filter row, and fromWhere is fixed at 2 for them; because the row is hidden, its
            // radio buttons cannot change that value.
            String type = SpUtils.getInstance(this).getString("correlation_type", "");
            // 如果是客户或多客户
            if (type.equals("客户") || type.equals("多客户")) {
                rlMessageObj.setVisibility(View.GONE);
                fromWhere = 2;
            } else {
                rlMessageObj.setVisibility(View.VISIBLE);
            }
            rgMessagefilterCheck = (RadioGroup) popFilterView.findViewById(R.id.rg_message_leave_check);
            rbMessageFilterCheckAll = (RadioButton) popFilterView.findViewById(R.id.rb_message_leave_check_all);
            rbMessageFilterCheckMe = (RadioButton) popFilterView.findViewById(R.id.rb_message_leave_check_me);
            rbMessageFilterCheckYou = (RadioButton) popFilterView.findViewById(R.id.rb_message_leave_check_you);
            //仅我可用权限无此筛选信息
            if (getIntent().getExtras().getInt("powerId", -1) == 2) {
                rbMessageFilterCheckYou.setVisibility(View.GONE);
            }
            rgMessageLeaveLook = (RadioGroup) popFilterView.findViewById(R.id.rg_message_leave_look);
            rbMessageLeaveLookAll = (RadioButton) popFilterView.findViewById(R.id.rb_message_leave_look_all);
            rbMessageLeaveLookNo = (RadioButton) popFilterView.findViewById(R.id.rb_message_leave_no_look);
            rbMessageLeaveLookOk = (RadioButton) popFilterView.findViewById(R.id.rb_message_leave_ok_look);
            rgMessageReply = (RadioGroup) popFilterView.findViewById(R.id.rg_message_filter);
            rbMessageLeaveAllReply = (RadioButton) popFilterView.findViewById(R.id.rb_message_leave_reply_all);
            rbMessageLeaveNoReply = (RadioButton) popFilterView.findViewById(R.id.rb_message_leave_no_reply);
            rbMessageLeaveOkReply = (RadioButton) popFilterView.findViewById(R.id.rb_message_leave_ok_reply);
            rgMessageReplyLook = (RadioGroup) popFilterView.findViewById(R.id.rg_message_filter_look);
            rbMessageReplyLookAll = (RadioButton) popFilterView.findViewById(R.id.rb_message_reply_look_all);
            rbMessageReplyLookNo = (RadioButton) popFilterView.findViewById(R.id.rb_message_reply_no_look);
            rbMessageReplyLookOk = (RadioButton) popFilterView.findViewById(R.id.rb_message_reply_ok_look);
            btnMessageFilterConfirm = (Button) popFilterView.findViewById(R.id.btn_filter_confirm);
            // 窗口
            popupFilterWindow = new PopupWindow(this);
            // 设置PopupWindow的宽和高
            popupFilterWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupFilterWindow.setHeight(LayoutParams.MATCH_PARENT);
            // 设置显示的菜单
            popupFilterWindow.setContentView(popFilterView);
            popupFilterWindow.setOutsideTouchable(true);
            popupFilterWindow.setFocusable(true);
            popupFilterWindow.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupFilterWindow.setBackgroundDrawable(dw);
            popupFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            // A click on llFilterView closes the popup without querying; changed filter fields
            // stay set and are used by the next load.
            llFilterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupFilterWindow.dismiss();
                }
            });
        }
        backgroundAlpha(1);
    }

    /**
     * Built the same way as the filter popup. Its three radio groups hold the sort choices, which
     * onCheckedChanged keeps mutually exclusive.
     */
    private void initpopupSortWindow() {
        if (popupSortWindow == null) {
            popSortView = View.inflate(this, R.layout.pop_message_leave_sort, null);
            llMessageSort = (LinearLayout) popSortView.findViewById(R.id.ll_message_sort);
            rgMessageLeaveDataSort = (RadioGroup) popSortView.findViewById(R.id.rg_message_leave_sort);
            rbMessageLeaveDataNoSort = (RadioButton) popSortView.findViewById(R.id.rb_message_leave_no_sort);
            rbMessageLeaveAscendSort = (RadioButton) popSortView.findViewById(R.id.rb_message_leave_ascend_sort);
            rbMessageLeaveDescendSort = (RadioButton) popSortView.findViewById(R.id.rb_message_leave_descend_sort);

            rgMessageReplyDataSort = (RadioGroup) popSortView.findViewById(R.id.rg_message_reply_sort);
            rbMessageReplyDataNoSort = (RadioButton) popSortView.findViewById(R.id.rb_message_reply_no_sort);
            rbMessageReplyDataAscendSort = (RadioButton) popSortView.findViewById(R.id.rb_message_reply_ascend_sort);
            rbMessageReplyDataDescendSort = (RadioButton) popSortView.findViewById(R.id.rb_message_reply_descend_sort);

            rgMessageOperatorSort = (RadioGroup) popSortView.findViewById(R.id.rg_message_operator_sort);
            rbMessageLeaveOperatorNoSort = (RadioButton) popSortView.findViewById(R.id.rb_message_operator_no_sort);
            rbMessageLeaveOperatorAscendSort = (RadioButton) popSortView.findViewById(R.id.rb_message_operator_ascend_sort);
            rbMessageLeaveOperatorDescendSort = (RadioButton) popSortView.findViewById(R.id.rb_message_operator_descend_sort);
            btnSortConfirm = (Button) popSortView.findViewById((R.id.btn_leave_confirm));
            // 窗口
            popupSortWindow = new PopupWindow(this);
            // 设置PopupWindow的宽和高
            popupSortWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupSortWindow.setHeight(LayoutParams.MATCH_PARENT);
            // 设置显示的菜单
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
            // Closing through llMessageSort does not reload; only btnSortConfirm starts a query
            // with the new sort codes.
            llMessageSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupSortWindow.dismiss();
                }
            });
        }
        backgroundAlpha(1);
    }

    private void showpopwindow() {

        // Builds a new drop-down each time, as wide as tvDateSelect and anchored just below it,
        // holding the date modes from conditionList.
        initListview();
        popwindow = new PopupWindow(mListView, tvDateSelect.getWidth(), LayoutParams.WRAP_CONTENT);
        //不允许在外点击消失
        popwindow.setOutsideTouchable(false);
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);
        popwindow.showAsDropDown(tvDateSelect, 1, 0);

    }

    private void initListview() {
        mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);
        mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_tire_textview, conditionList));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item taps closer together than isFastClick allows are dropped.
                if (ZCUtils.isFastClick()) {
                    return;
                }
                tvDateSelect.setText(conditionList[position]);
                popwindow.dismiss();
                //在筛选时，更改了查询方式，将时间置空
                if (lastPosition != position) {
                    tvMessageReplyDateStart.setText("");
                    tvMessageReplyDateEnd.setText("");
                    lastPosition = position;
                }
            }
        });
    }

    /**
     * 添加留言按钮请求数据
     */
    private void getMessageAddState() {
        // Sends the company chosen in the add form and the typed content to the save URL.
        // condition must already be MESSAGESAVE so that the response is parsed as a save result.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comName", comId);
        params.addBodyParameter("leaveContent", etMessageAddContent.getText().toString());
        netUtil.getNetGetRequest(messageSaveUrl, params);
    }

    /**
     * 留言请求数据
     */
    private void getMessageLeaveData() {
        // Incremented before the request is built, so pageNo 0 requests page 1 and each later pull
        // requests the next page.
        pageNo++;
        RequestParams params = new RequestParams();
        // The date pair is named after the mode shown in tvDateSelect; if its text is neither
        // mode, no date parameters are sent. Empty date fields are sent as empty strings.
        if (tvDateSelect.getText().toString().equals("留言日期")) {
            params.addBodyParameter("leaveDate1", tvMessageReplyDateStart.getText().toString());
            params.addBodyParameter("leaveDate2", tvMessageReplyDateEnd.getText().toString());
        } else if (tvDateSelect.getText().toString().equals("回复日期")) {
            params.addBodyParameter("backDate1", tvMessageReplyDateStart.getText().toString());
            params.addBodyParameter("backDate2", tvMessageReplyDateEnd.getText().toString());
        }
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        // Ids come from the compound condition window at the moment of the request, so changes
        // made there apply to the next load even without pressing enter.
        params.addBodyParameter("comIds", mCompoundConditionWindow.getConditionIds("公司"));//公司id
        params.addBodyParameter("operatorIds", mCompoundConditionWindow.getConditionIds("操作员"));//操作员id
        params.addBodyParameter("fromWhere", fromWhere + "");
        // Filter and sort codes are sent as decimal strings, exactly as onCheckedChanged last set
        // them.
        params.addBodyParameter("lookSignForLeave", lookSignForLeave + "");
        params.addBodyParameter("backSignForLeave", backSignForLeave + "");
        params.addBodyParameter("lookSignForBack", lookSignForBack + "");
        params.addBodyParameter("sortByLeaveDate", sortByLeaveDate + "");
        params.addBodyParameter("sortByBackDate", sortByBackDate + "");
        params.addBodyParameter("sortByLeaveOperator", sortByLeaveOperator + "");
        netUtil.getNetGetRequest(messageLeaveQueryUrl, params);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps on any of these views are ignored.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back://返回
                finish();
                break;
            case R.id.iv_message_leave_query://点击查询
                // The query button restarts from page 1 with all current conditions, but only when
                // a connection is reported.
                if (isConnected) {
                    myProgressDialog.show();
                    condition = MESSAGELEAVE;
                    pageNo = 0;
                    messageLeaves.clear();
                    myProgressDialog.show();
                    getMessageLeaveData();
                }
                break;
            case R.id.iv_message_reply_clear://点击清除时间输入框
                // Clearing both dates also hides the clear icon.
                tvMessageReplyDateStart.setText("");
                tvMessageReplyDateEnd.setText("");
                ivMessageReplyClear.setVisibility(View.GONE);
                break;
            case R.id.tv_baseactivity_operate://点击留言进入添加模块
                // Opens the add form prefilled with the company stored in preferences, and hides
                // the add button until the form is dismissed.
                if (!popMessageAdd.isShowing()) {
                    PopWindowUtil.showAsDropDown(popMessageAdd, view0, 0, 5);
                }
                //把id和公司name填进去
                comId = SpUtils.getInstance(this).getString("company_id", "");
                comName = SpUtils.getInstance(this).getString("company_name", "");
                //点击了添加后把添加按钮隐藏
                mTextViewOperate.setVisibility(View.GONE);
                tvCom.setText(comName);

                break;
            case R.id.tv_choice_com://选择公司列表
                // Opens the company search with request code 1; the chosen company comes back
                // through onActivityResult.
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);//查询公司
                intent.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_message_add_ok://添加留言
                // A company name and non-empty content are both required before the save request
                // is sent.
                if (TextUtils.isEmpty(tvCom.getText())) {
                    ZCUtils.showMsg(this, "请选择公司名称");
                } else if (TextUtils.isEmpty(etMessageAddContent.getText())) {
                    ZCUtils.showMsg(this, "请输入您想添加的留言");
                } else {
                    myProgressDialog.show();
                    condition = MESSAGESAVE;
                    getMessageAddState();
                }
                break;
            case R.id.tv_message_add_no:
                // Cancel hides the keyboard before closing the form; the typed content stays in
                // the box.
                if (popMessageAdd.isShowing()) {
                    hideSoftKeyboard();
                    popMessageAdd.dismiss();
                }
                break;
            case R.id.tv_message_reply_date://点击选择时间模式
                showpopwindow();
                break;
            case R.id.tv_message_reply_date_start://点击时间
                // The picker starts from the text already in the field and is given the field and
                // the clear icon.
                new DateTimePickDialogUtil(this, tvMessageReplyDateStart.getText().toString()).
                        dateTimePicKDialog(tvMessageReplyDateStart, ivMessageReplyClear);
                break;
            case R.id.tv_message_reply_date_end://点击时间
                new DateTimePickDialogUtil(this, tvMessageReplyDateEnd.getText().toString()).
                        dateTimePicKDialog(tvMessageReplyDateEnd, ivMessageReplyClear);
                break;
            case R.id.tv_message_board_query://点击公司query
                mCompoundConditionWindow.show(viewMessageCuttOf, 0, 0);
                break;
            case R.id.tv_message_board_filter://点击筛选
                // The filter and sort popups open below viewMessageCuttOf only when they are not
                // already showing.
                if (!popupFilterWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupFilterWindow, viewMessageCuttOf, 0, 5);
                }
                break;
            case R.id.tv_message_board_sort://点击排序
                if (!popupSortWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupSortWindow, viewMessageCuttOf, 0, 5);
                }
                break;
            case R.id.btn_filter_confirm://筛选框确认查询
                // Confirm closes the filter popup and reloads page 1 with the new filter codes.
                if (popupFilterWindow.isShowing()) {
                    popupFilterWindow.dismiss();
                    condition = MESSAGELEAVE;
                    pageNo = 0;
                    messageLeaves.clear();
                    myProgressDialog.show();
                    getMessageLeaveData();
                }

                break;
            case R.id.btn_leave_confirm://排序确认查询
                if (popupSortWindow.isShowing()) {
                    // Confirm closes the sort popup and reloads page 1 with the new sort codes.
                    popupSortWindow.dismiss();
                    condition = MESSAGELEAVE;
                    pageNo = 0;
                    messageLeaves.clear();
                    myProgressDialog.show();
                    getMessageLeaveData();
                }
                break;
            case R.id.btn_alert_ok://关闭所有页面
                // The alert buttons belong to the dialog created in the response listener's error
                // path: OK finishes all activities, and the other button only closes the dialog.
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no://关闭对话框
                alertDialog.dismiss();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        // The tapped row is messageLeaves[position - 1]. If its author differs from the stored
        // operator name, it is marked as read locally before the detail screen opens; that screen
        // gets the row id and powerId and is started with request code 1.
        listPosition = position;
        Intent intent = new Intent(this, MessageOperateActivity.class);
        intent.putExtra("id", messageLeaves.get(listPosition - 1).getId());
        if (!messageLeaves.get(listPosition - 1).getLeaveOperator().equals(SpUtils.getInstance(this).getString("operator_name", ""))) {
            //标记该留言已查看
            messageLeaves.get(listPosition - 1).setLookSignForLeave("1");
            messageLeaveAdapter.notifyDataSetChanged();
        }
        intent.putExtra("powerId", powerId);
        startActivityForResult(intent, 1);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The first if-chain maps the four filter groups to their codes: 2/0/1 for all/no/yes in
        // the sign fields, and 1/2/3 for fromWhere. A checked id that matches no button leaves the
        // value unchanged.
        if (group.getId() == rgMessagefilterCheck.getId()) {
            if (checkedId == rbMessageFilterCheckAll.getId()) {
                fromWhere = 1;
            } else if (checkedId == rbMessageFilterCheckMe.getId()) {
                fromWhere = 2;
            } else if (checkedId == rbMessageFilterCheckYou.getId()) {
                fromWhere = 3;
            }
        } else if (group.getId() == rgMessageLeaveLook.getId()) {
            if (checkedId == rbMessageLeaveLookAll.getId()) {
                lookSignForLeave = 2;
            } else if (checkedId == rbMessageLeaveLookNo.getId()) {
                lookSignForLeave = 0;
            } else if (checkedId == rbMessageLeaveLookOk.getId()) {
                lookSignForLeave = 1;
            }
        } else if (group.getId() == rgMessageReply.getId()) {
            if (checkedId == rbMessageLeaveAllReply.getId()) {
                backSignForLeave = 2;
            } else if (checkedId == rbMessageLeaveNoReply.getId()) {
                backSignForLeave = 0;
            } else if (checkedId == rbMessageLeaveOkReply.getId()) {
                backSignForLeave = 1;
            }
        } else if (group.getId() == rgMessageReplyLook.getId()) {
            if (checkedId == rbMessageReplyLookAll.getId()) {
                lookSignForBack = 2;
            } else if (checkedId == rbMessageReplyLookNo.getId()) {
                lookSignForBack = 0;
            } else if (checkedId == rbMessageReplyLookOk.getId()) {
                lookSignForBack = 1;
            }
        }
        // The sort groups form a separate chain. Choosing ascending or descending in one group
        // forces the other two groups to no-sort and sets their codes to 3, so at most one field
        // is 1 or 2; for example, ascending message date gives sortByLeaveDate 1, sortByBackDate 3
        // and sortByLeaveOperator 3.
        if (group.getId() == rgMessageLeaveDataSort.getId()) {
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
        } else if (group.getId() == rgMessageReplyDataSort.getId()) {
            // Reply-date sort: ascending sets 1 and descending sets 2, and either one resets
            // message date and operator to no-sort.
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
        } else if (group.getId() == rgMessageOperatorSort.getId()) {
            // Operator sort: ascending sets 1 and descending sets 2, and either one resets both
            // date groups to no-sort.
            if (checkedId == rbMessageLeaveOperatorNoSort.getId()) {
                // The other two sorts are reset in the same way as the other groups.
                sortByLeaveOperator = 3;
            } else if (checkedId == rbMessageLeaveOperatorAscendSort.getId()) {
                sortByLeaveOperator = 1;
                rbMessageLeaveDataNoSort.setChecked(true);
                rbMessageLeaveAscendSort.setChecked(false);
                rbMessageLeaveDescendSort.setChecked(false);
                sortByLeaveDate = 3;
                rbMessageReplyDataNoSort.setChecked(true);
                rbMessageReplyDataAscendSort.setChecked(false);
                rbMessageReplyDataDescendSort.setChecked(false);
                sortByBackDate = 3;
            } else if (checkedId == rbMessageLeaveOperatorDescendSort.getId()) {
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
}
