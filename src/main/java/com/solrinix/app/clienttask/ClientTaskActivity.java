/*
 * Shows a paged, filterable list of client tasks fetched from the server and opens a detail screen
 * for a tapped task. The filters are task name, plan cycle, start and end dates, company
 * condition, task type and sort order, and they live in views and fields. Each change of type,
 * sort, cycle or company, and each tap on search, goes through initRequest, which resets paging,
 * empties the list and calls sendRequest. Replies come back through the NetUtil listener, which
 * appends rows and decides whether a pull-up may load another page. Two popup windows offer the
 * task-type and sort choices and track the highlighted button in checked and checkedpaixu.
 */
package com.solrinix.app.clienttask;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.SalesTaskAdapter;
import com.solrinix.app.aftersale.ChooseCycleActivity;
import com.solrinix.app.bean.SalesTaskBean;
import com.solrinix.app.bean.TaskTypeBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as the click listener for its own views and for the buttons of both popups, and as the
 * item listener for the task list, so onClick sorts every tap by view id.
 */
public class ClientTaskActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageButton mIbBaseactivityBack;
    private Button mBtnSearch;
    private EditText mEtTaskname;
    private TextView mTxtCycle;
    private TextView mBeginTime;
    private TextView mEndTime;
    private ImageView mIvRevocationOrdersClear;
    private TextView mQueryBt;
    private TextView mTxtTasktype;
    private TextView mTxtSort;
    private LinearLayout mMLinearLayoutPop;
    private PullToRefreshListView mMListView;
    private TextView tv_title;
    private CompoundConditionWindow mCompoundConditionWindow;
    private SalesTaskAdapter myListAdapter;
    private PopupWindow popupWindowType;
    private Button mBtnBand;
    private Button mBtnType;
    private Button mBtnKoucun;
    private Button mBtnBandandtype;
    private Button mBtnBandandkoucun;
    private Button mBtnBandandguige;
    private Button btn_bupai;
    private Button btn_shengxu;
    private Button btn_jiangxu;
    private Button btn_7;
    private Button btn_8;
    private Button btn_9;
    private Button btn_10;
    private Button btn_11;
    private Button btn_12;
    private PopupWindow popupWindowPaiXu;
    /**
     * Index from 1 to 12 of the task-type button drawn as selected when the type popup opens. It
     * maps to buttons.get(checked - 1) and starts at 2, so the second button is highlighted before
     * any choice is made.
     */
    private int checked = 2;
    /**
     * Both popup initialisers write this field, and each overwrites it with its own inflated
     * layout, so after onCreate it holds the sort popup's content.
     */
    private View popContentViewType;
    /**
     * Order matters here: the server's type list is written onto these buttons by index, so the
     * nth type name lands on the nth button added in initPopWindowType.
     */
    ArrayList<Button> buttons = new ArrayList<Button>();
    /**
     * Selected sort button: 1 is no sort, 2 is ascending and 3 is descending. It starts at 3 to
     * agree with the initial orderType of "desc".
     */
    private int checkedpaixu = 3;
    /**
     * Anchor view below which both popups and the compound condition window are shown.
     */
    private View view;
    /**
     * Backing list shared with the adapter by reference. It is cleared only in initRequest and
     * grown only in the success handler, and notifyDataSetChanged follows each change.
     */
    private List<SalesTaskBean.DataBean> beanList = new ArrayList<>();
    /**
     * Page most recently requested. A value of 0 means nothing has been requested since the last
     * reset, so the next sendRequest asks for page 1.
     */
    private int pagerNo = 0;
    /**
     * Task type name sent to the server. It stays empty until a type button is tapped, then holds
     * that button's text.
     */
    private String type = "";
    /**
     * Cycle id returned by ChooseCycleActivity, or an empty string when none has been picked.
     */
    private String planCycleId = "";
    /**
     * Value sent as orderType: "desc", "asc", or an empty string after the no-sort button.
     */
    private String orderType = "desc";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_task);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // The order of these calls is required. initView binds the views that initData fills, and
        // initData creates the adapter and mCompoundConditionWindow that setListener and
        // initRequest use. setListener must also register the network reply handler before
        // initRequest sends the first query.
        initView();
        initData();
        setListener();
        // initPopWindowType runs before initPopWindowPaiXu because both write popContentViewType
        // and mMLinearLayoutPop. Each one attaches its dismiss-on-tap listener before the next one
        // reassigns the field.
        initPopWindowType();
        initPopWindowPaiXu();
        initRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted, as long as the Intent is not null. Request code 1 is the
        // code used when txt_cycle launches ChooseCycleActivity.
        if (data != null) {
            if (requestCode == 1) {
                // Missing extras become empty strings, so an absent cycleId clears both the cycle
                // filter and its label. The list is then reloaded from page 1 with the new value.
                planCycleId = data.getStringExtra("cycleId") == null ? "" : data.getStringExtra("cycleId");
                String porderstatename = data.getStringExtra("cycleName") != null ? data.getStringExtra("cycleName") : "";
                mTxtCycle.setText(porderstatename);
                initRequest();
            }
        }
    }

    /**
     * 绑定组件
     */
    private void initView() {
        // The casts assume the layout's views have these types; a mismatch fails with
        // ClassCastException here, during onCreate.
        mIbBaseactivityBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mEtTaskname = (EditText) findViewById(R.id.et_taskname);
        view = findViewById(R.id.view_rmc);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
        mTxtCycle = (TextView) findViewById(R.id.txt_cycle);
        mBeginTime = (TextView) findViewById(R.id.beginTime);
        mEndTime = (TextView) findViewById(R.id.endTime);
        mIvRevocationOrdersClear = (ImageView) findViewById(R.id.iv_revocation_orders_clear);
        mQueryBt = (TextView) findViewById(R.id.queryBt);
        mTxtTasktype = (TextView) findViewById(R.id.txt_tasktype);
        mTxtSort = (TextView) findViewById(R.id.txt_sort);
        mMListView = (PullToRefreshListView) findViewById(R.id.mListView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        // The title from the launching Intent replaces the layout's title only when it is not
        // empty; otherwise the layout text stays.
        if (!TextUtils.isEmpty(menuTitle)) {
            tv_title.setText(menuTitle);
        }
    }

    /**
     * 实例化数据
     */
    private void initData() {
        //初始化日期
        mBeginTime.setText(Mutils.getY() + "-01-01");
        // The end date starts empty, so the first query sends the start label built above
        // (Mutils.getY() followed by "-01-01") as dates1 and an empty dates2.
        mEndTime.setText("");

        myListAdapter = new SalesTaskAdapter(ClientTaskActivity.this, beanList);
        mMListView.setAdapter(myListAdapter);
        // Only pulling up from the bottom triggers a refresh, and onRefresh treats that as loading
        // the next page rather than reloading.
        mMListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The arguments (false, true) select only the end loading labels, which matches
        // PULL_FROM_END.
        ILoadingLayout endLabels = mMListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新");// 刚上拉时，显示的提示

        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // This window holds the company condition. sendRequest reads its ids under the "公司" key
        // and sends them as comId on every query.
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(1)"});
    }

    /**
     * 给组件设置监听事件
     */
    private void setListener() {
        mIbBaseactivityBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTxtCycle.setOnClickListener(this);
        mBeginTime.setOnClickListener(this);
        mEndTime.setOnClickListener(this);
        mQueryBt.setOnClickListener(this);
        mTxtTasktype.setOnClickListener(this);
        mTxtSort.setOnClickListener(this);
        mIvRevocationOrdersClear.setOnClickListener(this);
        mMListView.setOnItemClickListener(this);
        mMListView.setOnRefreshListener(mOnRefreshListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        // Registers the single handler for list queries on netUtil. It must be in place before
        // initRequest, because list replies reach this screen only through it.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    //初始化请求方方法
    private void initRequest() {
        // Resetting to 0 before sendRequest increments the counter means every filter change
        // restarts at page 1. Clearing and notifying first empties the screen even when no request
        // follows.
        pagerNo = 0;
        beanList.clear();
        myListAdapter.notifyDataSetChanged();
        // isConnected is read right after judgeNetWork(). When it is false, no request is sent and
        // the list stays empty until the next trigger.
        judgeNetWork();
        if (isConnected) {
            sendRequest();
        }
    }

    /**
     * 初始化选择排序方式弹窗
     */
    private void initPopWindowPaiXu() {
        // The null check makes the setup run only once, while the backdrop listener below is
        // attached on every call.
        if (popupWindowPaiXu == null) {
            popContentViewType = View.inflate(this, R.layout.pop_paixu_type, null);
            btn_bupai = (Button) popContentViewType.findViewById(R.id.btn_bupai);
            btn_shengxu = (Button) popContentViewType.findViewById(R.id.btn_shengxu);
            btn_jiangxu = (Button) popContentViewType.findViewById(R.id.btn_jiangxu);
            mMLinearLayoutPop = (LinearLayout) popContentViewType.findViewById(R.id.mLinearLayoutPop);

            btn_bupai.setOnClickListener(this);
            btn_jiangxu.setOnClickListener(this);
            btn_shengxu.setOnClickListener(this);

            popupWindowPaiXu = new PopupWindow(this);
            popupWindowPaiXu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowPaiXu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindowPaiXu.setContentView(popContentViewType);
            // Outside-touchable together with focusable lets a tap outside the popup, or Back,
            // dismiss it. The transparent background drawable set below is needed on older
            // platform versions for outside taps to register.
            popupWindowPaiXu.setOutsideTouchable(true);
            popupWindowPaiXu.setFocusable(true);
            popupWindowPaiXu.update();

            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupWindowPaiXu.setBackgroundDrawable(dw);

            // Every way of dismissing the popup restores full window brightness and paints all
            // three sort buttons back to the normal style. onClick highlights the chosen button
            // again the next time the popup opens.
            popupWindowPaiXu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                    btn_bupai.setTextColor(Color.parseColor("#535353"));
                    btn_bupai.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_shengxu.setTextColor(Color.parseColor("#535353"));
                    btn_shengxu.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_jiangxu.setTextColor(Color.parseColor("#535353"));
                    btn_jiangxu.setBackgroundResource(R.drawable.message_filter_normal);
                }
            });
        }
        // Tapping the popup's outer layout closes it. Since mMLinearLayoutPop was just rebound
        // from the sort layout, this listener is attached to that layout.
        mMLinearLayoutPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPaiXu.dismiss();
            }
        });

        // Makes sure the window starts undimmed; onClick lowers the alpha to 0.5 when either popup
        // opens.
        backgroundAlpha(1f);
    }

    /**
     * 初始化选择任务类型弹窗
     */
    private void initPopWindowType() {
        // Same pattern as the sort popup, but with twelve type buttons whose labels are filled
        // from the server each time the popup opens.
        if (popupWindowType == null) {
            popContentViewType = View.inflate(this, R.layout.pop_task_type, null);
            mBtnBand = (Button) popContentViewType.findViewById(R.id.btn_band);
            mBtnBand.setOnClickListener(this);
            mBtnType = (Button) popContentViewType.findViewById(R.id.btn_type);
            mBtnType.setOnClickListener(this);
            mBtnKoucun = (Button) popContentViewType.findViewById(R.id.btn_koucun);
            mBtnKoucun.setOnClickListener(this);
            mBtnBandandtype = (Button) popContentViewType.findViewById(R.id.btn_bandandtype);
            mBtnBandandtype.setOnClickListener(this);
            mBtnBandandkoucun = (Button) popContentViewType.findViewById(R.id.btn_bandandkoucun);
            mBtnBandandkoucun.setOnClickListener(this);
            mBtnBandandguige = (Button) popContentViewType.findViewById(R.id.btn_bandandguige);
            mBtnBandandguige.setOnClickListener(this);

            btn_7 = (Button) popContentViewType.findViewById(R.id.btn_7);
            btn_7.setOnClickListener(this);
            btn_8 = (Button) popContentViewType.findViewById(R.id.btn_8);
            btn_8.setOnClickListener(this);
            btn_9 = (Button) popContentViewType.findViewById(R.id.btn_9);
            btn_9.setOnClickListener(this);
            btn_10 = (Button) popContentViewType.findViewById(R.id.btn_10);
            btn_10.setOnClickListener(this);
            btn_11 = (Button) popContentViewType.findViewById(R.id.btn_11);
            btn_11.setOnClickListener(this);
            btn_12 = (Button) popContentViewType.findViewById(R.id.btn_12);
            btn_12.setOnClickListener(this);

            // Adding the buttons in this fixed order defines indexes 0 to 11, which both checked -
            // 1 and the server list index rely on.
            buttons.add(mBtnBand);
            buttons.add(mBtnType);
            buttons.add(mBtnKoucun);
            buttons.add(mBtnBandandtype);
            buttons.add(mBtnBandandkoucun);
            buttons.add(mBtnBandandguige);

            buttons.add(btn_7);
            buttons.add(btn_8);
            buttons.add(btn_9);
            buttons.add(btn_10);
            buttons.add(btn_11);
            buttons.add(btn_12);

            // Bound before the sort initialiser overwrites the field, so the listener set below
            // closes the type popup.
            mMLinearLayoutPop = (LinearLayout) popContentViewType.findViewById(R.id.mLinearLayoutPop);

            popupWindowType = new PopupWindow(this);
            popupWindowType.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowType.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindowType.setContentView(popContentViewType);
            popupWindowType.setOutsideTouchable(true);
            popupWindowType.setFocusable(true);
            popupWindowType.update();

            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupWindowType.setBackgroundDrawable(dw);

            // Whenever the popup closes, this resets all twelve buttons to the normal style and
            // restores brightness, so only the button highlighted again in onClick looks selected.
            popupWindowType.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                    mBtnBand.setBackgroundResource(R.drawable.message_filter_normal);
                    mBtnBand.setTextColor(Color.parseColor("#535353"));
                    mBtnType.setBackgroundResource(R.drawable.message_filter_normal);
                    mBtnType.setTextColor(Color.parseColor("#535353"));
                    mBtnKoucun.setBackgroundResource(R.drawable.message_filter_normal);
                    mBtnKoucun.setTextColor(Color.parseColor("#535353"));
                    mBtnBandandtype.setBackgroundResource(R.drawable.message_filter_normal);
                    mBtnBandandtype.setTextColor(Color.parseColor("#535353"));
                    mBtnBandandkoucun.setBackgroundResource(R.drawable.message_filter_normal);
                    mBtnBandandkoucun.setTextColor(Color.parseColor("#535353"));
                    mBtnBandandguige.setBackgroundResource(R.drawable.message_filter_normal);
                    mBtnBandandguige.setTextColor(Color.parseColor("#535353"));


                    btn_7.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_7.setTextColor(Color.parseColor("#535353"));
                    btn_8.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_8.setTextColor(Color.parseColor("#535353"));
                    btn_9.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_9.setTextColor(Color.parseColor("#535353"));
                    btn_10.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_10.setTextColor(Color.parseColor("#535353"));
                    btn_11.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_11.setTextColor(Color.parseColor("#535353"));
                    btn_12.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_12.setTextColor(Color.parseColor("#535353"));
                }
            });
        }
        mMLinearLayoutPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowType.dismiss();
            }
        });

        backgroundAlpha(1f);
    }

    /**
     * 联网请求：列表数据
     */
    private void sendRequest() {
        // The page number is raised before the request is sent, so a pull-up after page 1 asks for
        // page 2. The counter is rolled back when a request fails, so the next pull-up asks
        // for the same page again.
        pagerNo++;
        // The loading dialog is closed by the NetUtil callbacks, except when they return early
        // because the activity is finishing.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        // pageNo carries the incremented counter, for example 1 on a fresh search and 2 on the
        // first pull-up after it.
        params.addBodyParameter("pageNo", pagerNo + "");
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default shop company id into an empty string, so the parameter
        // is always sent with a value.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", mCompoundConditionWindow.getConditionIds("公司"));
        params.addBodyParameter("planCycleId", planCycleId);
        params.addBodyParameter("name", mEtTaskname.getText().toString().trim());
        params.addBodyParameter("type", type);
        // Dates are sent exactly as their labels show them. An empty label, such as after the
        // clear icon or dates2 at first, is sent as an empty string.
        params.addBodyParameter("dates1", mBeginTime.getText().toString() + "");
        params.addBodyParameter("dates2", mEndTime.getText().toString() + "");
        params.addBodyParameter("orderType", orderType);
        // The reply to this query arrives in mOnResponseNetFinishListener, which appends the page
        // to beanList.
        netUtil.getNetGetRequest(base_url + "/PhoneMissionRateAction.do?method=makePageQuery4ClientMisson", params);
    }

    @Override
    public void onClick(View v) {
        // Every branch that changes a filter ends in initRequest. The date branches and the date
        // clear icon do not call it themselves, so new dates take effect at the next search or
        // filter change.
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                this.finish();
                break;
            case R.id.btn_search:
                //确定加载列表
                initRequest();
                break;
            case R.id.txt_cycle:
                //跳转到选择计划周期
                Intent intent = new Intent(ClientTaskActivity.this, ChooseCycleActivity.class);
                // Request code 1 is the value onActivityResult checks before reading the chosen
                // cycle.
                startActivityForResult(intent, 1);
                break;
            case R.id.beginTime://开始时间
                // The picker starts from the label's current text and is also handed the clear
                // icon.
                new DateTimePickDialogUtil(ClientTaskActivity.this, mBeginTime.getText().toString())
                        .dateTimePicKDialog(mBeginTime, mIvRevocationOrdersClear);
                break;
            case R.id.endTime://截止时间
                new DateTimePickDialogUtil(ClientTaskActivity.this, mEndTime.getText().toString())
                        .dateTimePicKDialog(mEndTime, mIvRevocationOrdersClear);
                break;
            case R.id.queryBt://具体筛选条件
                mCompoundConditionWindow.show(view, 0, 0);
                break;
            case R.id.iv_revocation_orders_clear://清除开始日期和截止日期
                // Clears both dates and hides the icon without reloading, so the next query sends
                // empty dates1 and dates2.
                mIvRevocationOrdersClear.setVisibility(View.GONE);
                mBeginTime.setText("");
                mEndTime.setText("");
                break;
            case R.id.txt_tasktype://选择任务类型
                // The popup is shown only when it is not already visible, but the dim below is
                // applied either way.
                if (!popupWindowType.isShowing()) {
                    popupWindowType.showAsDropDown(view, 0, 0);
                }
                backgroundAlpha(0.5f);
                //加载任务类型，填充到弹窗按钮上
                OkHttpUtils
                        .post()
                        .url(Murl.getMissionType(ClientTaskActivity.this))
                        .addParams("tokenId", tokenId)
                        .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showShortToast("联网失败!");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The reply can arrive after the screen has begun closing;
                                // returning early then avoids touching its views.
                                if (isFinishing()) {
                                    return;
                                }

                                Gson gson = new Gson();
                                TaskTypeBean taskType = gson.fromJson(response, TaskTypeBean.class);
                                // On state "1" the buttons are filled by index. With 3 types,
                                // buttons 0 to 2 become visible with those names and buttons 3 to
                                // 11 are hidden. More than 12 types leave the extra names unshown.
                                if ("1".equals(taskType.getState())) {
                                    for (int i = 0; i < buttons.size(); i++) {
                                        if (i < taskType.getData().size()) {
                                            buttons.get(i).setVisibility(View.VISIBLE);
                                            buttons.get(i).setText(taskType.getData().get(i).getName());
                                        } else {
                                            buttons.get(i).setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    ToastUtil.showShortToast(taskType.getMessage());
                                }
                            }
                        });
                // Highlights the button at index checked - 1 straight away, before the type names
                // arrive. For example, the default checked of 2 colours mBtnType.
                switch (checked) {
                    case 1:
                        mBtnBand.setTextColor(Color.WHITE);
                        mBtnBand.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 2:
                        mBtnType.setTextColor(Color.WHITE);
                        mBtnType.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 3:
                        mBtnKoucun.setTextColor(Color.WHITE);
                        mBtnKoucun.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 4:
                        mBtnBandandtype.setTextColor(Color.WHITE);
                        mBtnBandandtype.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 5:
                        mBtnBandandkoucun.setTextColor(Color.WHITE);
                        mBtnBandandkoucun.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 6:
                        mBtnBandandguige.setTextColor(Color.WHITE);
                        mBtnBandandguige.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 7:
                        btn_7.setTextColor(Color.WHITE);
                        btn_7.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 8:
                        btn_8.setTextColor(Color.WHITE);
                        btn_8.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 9:
                        btn_9.setTextColor(Color.WHITE);
                        btn_9.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 10:
                        btn_10.setTextColor(Color.WHITE);
                        btn_10.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 11:
                        btn_11.setTextColor(Color.WHITE);
                        btn_11.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 12:
                        btn_12.setTextColor(Color.WHITE);
                        btn_12.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                }
                break;
            case R.id.txt_sort://选择排序方式
                if (!popupWindowPaiXu.isShowing()) {
                    popupWindowPaiXu.showAsDropDown(view, 0, 0);
                }
                backgroundAlpha(0.5f);
                // checkedpaixu picks which sort button is highlighted; the default of 3 colours
                // the descending button.
                switch (checkedpaixu) {
                    case 1:
                        btn_bupai.setTextColor(Color.WHITE);
                        btn_bupai.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 2:
                        btn_shengxu.setTextColor(Color.WHITE);
                        btn_shengxu.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 3:
                        btn_jiangxu.setTextColor(Color.WHITE);
                        btn_jiangxu.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                }
                break;
            // Each type button follows the same steps. It stores its index in checked and closes
            // the popup, whose dismiss listener restores the styles. It then takes its current
            // server-supplied text as the type filter, shows that text and reloads from page 1.
            case R.id.btn_band:
                checked = 1;
                if (popupWindowType.isShowing()) {
                    popupWindowType.dismiss();
                }
                type = mBtnBand.getText().toString();
                mTxtTasktype.setText("" + type);
                initRequest();
                break;
            case R.id.btn_type:
                checked = 2;
                if (popupWindowType.isShowing()) {
                    popupWindowType.dismiss();
                }
                type = mBtnType.getText().toString();
                mTxtTasktype.setText("" + type);
                initRequest();
                break;
            case R.id.btn_koucun:
                checked = 3;
                if (popupWindowType.isShowing()) {
                    popupWindowType.dismiss();
                }
                type = mBtnKoucun.getText().toString();
                mTxtTasktype.setText("" + type);
                initRequest();
                break;
            case R.id.btn_bandandtype:
                checked = 4;
                if (popupWindowType.isShowing()) {
                    popupWindowType.dismiss();
                }
                type = mBtnBandandtype.getText().toString();
                mTxtTasktype.setText("" + type);
                initRequest();
                break;
            case R.id.btn_bandandkoucun:
                checked = 5;
                if (popupWindowType.isShowing()) {
                    popupWindowType.dismiss();
                }
                type = mBtnBandandkoucun.getText().toString();
                mTxtTasktype.setText("" + type);
                initRequest();
                break;
            case R.id.btn_bandandguige:
                checked = 6;
                if (popupWindowType.isShowing()) {
                    popupWindowType.dismiss();
                }
                type = mBtnBandandguige.getText().toString();
                mTxtTasktype.setText("" + type);
                initRequest();
                break;
            // Each sort button sets checkedpaixu and orderType together, so the highlight and the
            // request always agree.
            case R.id.btn_bupai://不排序
                checkedpaixu = 1;
                if (popupWindowPaiXu.isShowing()) {
                    popupWindowPaiXu.dismiss();
                }
                orderType = "";
                mTxtSort.setText("不排序");
                initRequest();
                break;
            case R.id.btn_shengxu://升序
                checkedpaixu = 2;
                if (popupWindowPaiXu.isShowing()) {
                    popupWindowPaiXu.dismiss();
                }
                orderType = "asc";
                mTxtSort.setText("升序");
                initRequest();
                break;
            case R.id.btn_jiangxu://降序
                checkedpaixu = 3;
                if (popupWindowPaiXu.isShowing()) {
                    popupWindowPaiXu.dismiss();
                }
                orderType = "desc";
                mTxtSort.setText("降序");
                initRequest();
                break;
            case R.id.btn_7:
                checked = 7;
                if (popupWindowType.isShowing()) {
                    popupWindowType.dismiss();
                }
                type = btn_7.getText().toString();
                mTxtTasktype.setText("" + type);
                initRequest();
                break;
            case R.id.btn_8:
                checked = 8;
                if (popupWindowType.isShowing()) {
                    popupWindowType.dismiss();
                }
                type = btn_8.getText().toString();
                mTxtTasktype.setText("" + type);
                initRequest();
                break;
            case R.id.btn_9:
                checked = 9;
                if (popupWindowType.isShowing()) {
                    popupWindowType.dismiss();
                }
                type = btn_9.getText().toString();
                mTxtTasktype.setText("" + type);
                initRequest();
                break;
            case R.id.btn_10:
                checked = 10;
                if (popupWindowType.isShowing()) {
                    popupWindowType.dismiss();
                }
                type = btn_10.getText().toString();
                mTxtTasktype.setText("" + type);
                initRequest();
                break;
            case R.id.btn_11:
                checked = 11;
                if (popupWindowType.isShowing()) {
                    popupWindowType.dismiss();
                }
                type = btn_11.getText().toString();
                mTxtTasktype.setText("" + type);
                initRequest();
                break;
            case R.id.btn_12:
                checked = 12;
                if (popupWindowType.isShowing()) {
                    popupWindowType.dismiss();
                }
                type = btn_12.getText().toString();
                mTxtTasktype.setText("" + type);
                initRequest();
                break;
        }
        // Logs checked after every click, whichever view was tapped.
        Log.e("------", "onClick:checkedchecked " + checked);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looking the row up through parent rather than beanList lets the list's adapter account
        // for any header rows the pull-to-refresh list places before the data.
        SalesTaskBean.DataBean itemAtPosition = (SalesTaskBean.DataBean) parent.getItemAtPosition(position);
        Intent i = new Intent(ClientTaskActivity.this, ClientTaskDetailActivity.class);
        i.putExtra("Taskid", itemAtPosition.getId());
        i.putExtra("company", itemAtPosition.getComName());
        i.putExtra("TaskName", itemAtPosition.getName());
        i.putExtra("TaskType", itemAtPosition.getType());
        // The plan cycle is passed as a single string, with the start and end dates joined by "～".
        i.putExtra("Playcycle", itemAtPosition.getPlanCycleStartDates() + "～" + itemAtPosition.getPlanCycleEndDates());
        i.putExtra("remak", itemAtPosition.getRemark());
        startActivity(i);
    }

    /**
     * Only onEnter does anything: it closes the window and reloads, so sendRequest reads the
     * updated company condition. The other three callbacks are empty.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onEnter(View view) {
            //按筛选条件重新加载列表
            mCompoundConditionWindow.dismiss();
            initRequest();
        }

        @Override
        public void onClear(View view) {
        }

        @Override
        public void onClick(View view) {

        }
    };
    /**
     * 刷新
     */
    private boolean filterHasMoreData; // 是否有更多数据
    /**
     * filterHasMoreData starts false, so a pull-up before any successful reply only shows the
     * notice. Otherwise sendRequest asks for the next page, and the reply handler both updates the
     * flag and closes the spinner.
     */
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            //加载更多，没有的话提示
            if (filterHasMoreData) {
                sendRequest();
            } else {
                mMListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 1000 ms after the pull. It shows the no-more-data notice, then
                        // completes the refresh so the footer closes.
                        ToastUtil.showShortToast("无更多数据");
                        mMListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    /**
     * 联网响应
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String type) {
            SalesTaskBean mSalesTaskBean = null;
            // Skips all UI work while the activity is finishing, which leaves the loading dialog
            // untouched.
            if (isFinishing()) {
                return;
            }

            myProgressDialog.dismiss();

            try {
                // Any exception from parsing, or from reading fields of a null bean, falls through
                // to the catch block, which treats it as an expired login.
                mSalesTaskBean = ParseUtils.parseJson(result, SalesTaskBean.class);
                if (TextUtils.equals("1", mSalesTaskBean.getState())) {
                    // An empty page ends paging but leaves the rows already loaded on screen.
                    if (mSalesTaskBean.getData() == null || mSalesTaskBean.getData().size() == 0) {
                        ToastUtil.showShortToast("暂无数据");
                        filterHasMoreData = false;
                    } else {
                        // Paging stops when the server's page number equals its total page count.
                        // For example, totalPage 3 with pageNo 2 allows another pull-up, while
                        // pageNo 3 ends paging. Rows are appended because initRequest has already
                        // cleared the list for a new search.
                        if (mSalesTaskBean.getTotalPage() == mSalesTaskBean.getPageNo()) {
                            filterHasMoreData = false;
                        } else {
                            filterHasMoreData = true;
                        }
                        beanList.addAll(mSalesTaskBean.getData());
                        myListAdapter.notifyDataSetChanged();
                    }
                    // The pull-to-refresh spinner is completed here when the state is "1". On an
                    // error state the message is shown and the spinner is completed in the else branch.
                    mMListView.onRefreshComplete();
                } else {
                    // A state other than "1" shows the server's message and steps pagerNo back, so
                    // the next pull-up asks for the same page.
                    ZCUtils.showMsg(ClientTaskActivity.this, mSalesTaskBean.getMessage());
                    pagerNo--;
                    mMListView.onRefreshComplete();
                }
            } catch (Exception e) {
                // The null check on alertDialog is the only guard, so the timeout dialog is built
                // just once. Its No button is hidden, and OK finishes every activity through
                // activityManager.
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
        public void onResponseFailure(String e, String type) {
            // Same early exit as the success path: nothing is done once the activity is finishing.
            if (ClientTaskActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // This rollback covers transport failures. Closing the spinner here as well lets the
            // user pull again straight away.
            pagerNo--;
            mMListView.onRefreshComplete();
            // The message is picked by substring of the error text. Timeouts and refused
            // connections get fixed messages, and any other text is shown as received.
            if (e.contains("timed out") || e.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientTaskActivity.this, "连接超时，请稍候重试！");// 连接超时
            } else if (e.contains("refused")) {
                ZCUtils.showMsg(ClientTaskActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientTaskActivity.this, e);
            }
        }
    };
}
