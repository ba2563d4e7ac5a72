/*
 * Shows a paged list of internal stock-transfer records from the server, filtered by a date range,
 * company and department conditions, and one storage location that counts as either the move-out
 * or the move-in side, as the spinner chooses. The first start asks for the warehouse and then the
 * list. Both requests go through one NetUtil listener, and the shared condition field, set just
 * before each request, tells it which reply it is parsing. Each successful list reply appends its
 * rows and advances pagerNo, and a pull at the bottom fetches the next page. A row whose affirm
 * sign is 0 can be confirmed with a remark, posted through OkHttp and marked locally on success.
 */
package com.solrinix.app.qianzhicang.allocation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.AllocationAdapter2;
import com.solrinix.app.bean.AllocationBean;
import com.solrinix.app.bean.BaseBeanString;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.EdittextDialog;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 描述：内部调拨
 **/
public class AllocationActivity2 extends BaseActivity {

    /**
     * Tags written into condition before a request, so the response listener knows whether the
     * reply is a list page or the warehouse lookup.
     */
    private static final int GET_DATA = 0x01;
    private static final int GET_HOUSE = 0x02;
    /**
     * The same list object is handed to the adapter, so the code changes it in place and then
     * calls notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<AllocationBean.ResultBean> reserveList = new ArrayList<>();
    //接口
    private String reserveListUrlAll;
    /**
     * Set from every successful list reply. It becomes false on an empty page or when totalPage
     * equals pageNo, and the pull-to-refresh listener reads it to decide whether to fetch.
     */
    private boolean reserveHasMoreData;
    private AllocationAdapter2 reserveListAdapter;
    @ViewInject(R.id.iv_revocation_orders_clear)
    private ImageView mImageViewClear;
    @ViewInject(R.id.tv_date_start)
    private TextView mTextViewStartDate;
    @ViewInject(R.id.tv_date_end)
    private TextView mTextViewEndDate;
    @ViewInject(R.id.lv_reserve_query)
    private PullToRefreshListView mPullToRefreshListView;
    @ViewInject(R.id.btn_search)
    private Button btn_search;
    @ViewInject(R.id.button)
    private Button button;
    @ViewInject(R.id.et_changku)
    private TextView et_changku;
    @ViewInject(R.id.spinner)
    private Spinner spinner;
    /**
     * Id of the picked storage location. It stays an empty string until one is picked and is
     * emptied again whenever the spinner switches side.
     */
    private String huoweiId = "";
    /**
     * Spinner position: 0 sends huoweiId as the move-out location and 1 as the move-in location,
     * matching the order of the spinner entries.
     */
    private int mSelectFlag = 0;
    /**
     * Next page to request. Every fresh query resets it to 1 and clears reserveList together, so
     * new pages are never appended to old results.
     */
    private int pagerNo = 1;
    private CompoundConditionWindow mCompoundConditionWindow;
    private EdittextDialog mEdittextDialog;
    /**
     * Id of the record being confirmed, stored when the remark dialog opens so that enter() can
     * send it after the dialog is dismissed.
     */
    private String mId = "";
    /**
     * Row index that enter() marks as confirmed after a successful reply.
     */
    private int mSelectPosition = 0;
    @ViewInject(R.id.queryBt)
    private TextView queryBt;
    /**
     * Filled only by the getHouse reply when its state is "1". It is passed to the location picker
     * and to the add screen, and while it is empty onStart looks it up again.
     */
    private String comWarehouseId;
    private String comWarehouseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_allocation_activity2);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // x扫描注解
        ViewUtils.inject(this);
        // 自定义方法 - 初始化View
        initView();
        //自定义方法 - 初始化数据
        initData();
        //自定义方法 - 设置监听
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("------------", "onStart: ");
        // Runs every time the screen becomes visible, including on return from the add screen, so
        // the list is reloaded from page 1 each time.
        if (isConnected) {
            pagerNo = 1;
            reserveList.clear();
            // Without a warehouse id the list is not requested directly; the getHouse reply calls
            // getDataFromNetList itself, so the list always follows the lookup.
            if (TextUtils.isEmpty(comWarehouseId)) {
                getHouse();
            } else {
                getDataFromNetList();
            }
        }
    }

    //解析回送回来的
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 2 and 3 are handled the same way. The spinner side, not the request code, decides
        // which parameter name carries huoweiId in the list query.
        if (requestCode == 2 && resultCode == 2) {
            huoweiId = data.getStringExtra("Id");
            String Name = data.getStringExtra("Name");
            et_changku.setText(Name);
        } else if (requestCode == 3 && resultCode == 2) {
            huoweiId = data.getStringExtra("Id");
            String Name = data.getStringExtra("Name");
            et_changku.setText(Name);
        }
    }

    private void initView() {
        //开始时间
        mTextViewStartDate.setText(Mutils.getYm() + "-01");
        String tab = getIntent().getStringExtra("menuTitle");

        if (!TextUtils.isEmpty(tab)) {
            mTextViewTitle.setText(tab);
        } else {
            mTextViewTitle.setText("内部调拨");
        }

        SpUtils.getInstance(this).getString("correlation_type", "");
        // Mall mode recolours the title bar, the buttons and the clear icon, and the adapter and
        // popups are told the same flag.
        mRadioGroup.setVisibility(View.GONE);
        if (isMall()) {
            mTextViewTitle.setTextColor(getResources().getColor(R.color.black));
            mImageButton.setImageResource(R.drawable.ib_back);
            rlTitle.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
            mImageViewClear.setBackgroundResource(R.drawable.iv_client_clear);
            button.setBackgroundColor(changeColor);
        }
        reserveListAdapter = new AllocationAdapter2(AllocationActivity2.this, reserveList);
        reserveListAdapter.setMall(isMall());
        mPullToRefreshListView.setAdapter(reserveListAdapter);
        // Only pulling at the bottom of the list triggers a refresh, and that refresh is used to
        // load the next page rather than to reload.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // Index 0 is the move-out location and index 1 the move-in location, which is the meaning
        // mSelectFlag takes from the spinner position.
        String[] data = {"调出货位", "调入货位"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);

    }

    private void initData() {
        reserveListUrlAll = base_url + "/PhoneMoveAction.do?method=pagedQuery4App";
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        if (isMall()) {
            mCompoundConditionWindow.setMallColor();
        }
        // Labels of the left column in the condition window. getDataFromNetList later reads the
        // chosen ids back under the names "部门" and "公司".
        String[] conditionList = {"公司" + "(2)", "部门" + "(2)"};
        mCompoundConditionWindow.setLeftCondition(conditionList);

        mCompoundConditionWindow.showSearchTie(true);
        mEdittextDialog = new EdittextDialog(this);
        if (isMall()) {
            mEdittextDialog.setMallColor();
        }
    }

    private void setListener() {
        mTextViewStartDate.setOnClickListener(this);
        mTextViewEndDate.setOnClickListener(this);
        mImageViewClear.setOnClickListener(this);
        button.setOnClickListener(this);
        queryBt.setOnClickListener(this);
        et_changku.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        spinner.setOnItemSelectedListener(mOnItemSelectedListener);
        reserveListAdapter.setOnItemEnterClick(mOnItemEnterClick);
        mEdittextDialog.setOnEnterClick(mOnEnterClick);
        mPullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Only onEnter does any work; the other callbacks are left empty.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View view) {

        }

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onEnter(View view) {
            mCompoundConditionWindow.dismiss();

            // judgeNetWork refreshes isConnected, so the check below uses the current connection
            // state.
            judgeNetWork();
            if (isConnected) {
                // Clears and redraws before the new query, so rows from the previous filters are
                // not shown while the request is pending.
                reserveList.clear();
                reserveListAdapter.notifyDataSetChanged();
                pagerNo = 1;
                myProgressDialog.show();
                getDataFromNetList();
            }
        }

        @Override
        public void onClear(View view) {

        }
    };

    private AllocationAdapter2.OnItemEnterClick mOnItemEnterClick = new AllocationAdapter2.OnItemEnterClick() {
        @Override
        public void onEnterClick(View view, int position) {
            // Only rows whose affirm sign is 0 open the remark dialog; taps on rows with any other
            // sign are ignored.
            if (reserveListAdapter.getAffirmSign(position) == 0) {
                mId = reserveListAdapter.getItem(position).getStoreMoveId() + "";
                mSelectPosition = position;
                mEdittextDialog.show();
            }
        }
    };

    private EdittextDialog.OnEnterClick mOnEnterClick = new EdittextDialog.OnEnterClick() {
        @Override
        public void onEnterClick(View view) {
            mEdittextDialog.dismiss();
            enter();
        }
    };

    /**
     * Posts the affirm request with the dialog's remark and mId. On state "1" it sets the affirm
     * sign of row mSelectPosition to 1 locally, without reloading the list; otherwise it shows the
     * server's message.
     */
    private void enter() {
        myProgressDialog.show();
        String url = base_url + "/PhoneMoveAction.do?method=affirm";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("remark", mEdittextDialog.getMsg())
                .addParams("id", mId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showShortToast("提交失败,请重试!");
                        myProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // The reply can arrive after the screen has closed, so it returns before
                        // touching the dialog or the adapter.
                        if (isFinishing()) return;
                        myProgressDialog.dismiss();
                        BaseBeanString baseBeanString = ParseUtils.parseJson(response, BaseBeanString.class);
                        String state = baseBeanString.getState();
                        if ("1".equals(state)) {
                            ToastUtil.showShortToast("确认成功!");
                            reserveListAdapter.setAffirmSign(mSelectPosition, 1);
                        } else {
                            ToastUtil.showShortToast(baseBeanString.getMessage());
                        }
                    }
                });
    }

    //刷新
    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // When more pages exist, the current pagerNo, already advanced by the last reply,
            // requests the next page. Otherwise it waits one second, then shows the no-more-data
            // toast and ends the refresh indicator.
            if (reserveHasMoreData) {
                getDataFromNetList();
            } else {
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    private AdapterView.OnItemSelectedListener mOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The spinner also reports position 0 when it is first laid out. Because mSelectFlag
            // starts at 0, that first call changes nothing. A real switch drops the picked
            // location, so an id chosen for one side is not sent as the other.
            if (position != mSelectFlag) {
                mSelectFlag = position;
                et_changku.setText("");
                huoweiId = "";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_alert_no://对话框取消按钮
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok: //对话框确定按钮
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            // Hides the clear icon and empties both dates, so the next query sends empty dates1
            // and dates2 values.
            case R.id.iv_revocation_orders_clear:
                mImageViewClear.setVisibility(View.GONE);
                mTextViewEndDate.setText("");
                mTextViewStartDate.setText("");
                break;
            case R.id.tv_date_start:
                // The picker starts from the field's current text and also receives the clear icon
                // along with the field it fills.
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this, mTextViewStartDate.getText().toString());
                dateTimePickDialogUtil.dateTimePicKDialog(mTextViewStartDate, mImageViewClear);
                break;
            case R.id.tv_date_end:
                DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(this, mTextViewEndDate.getText().toString());
                dateTimePickDialogUtil2.dateTimePicKDialog(mTextViewEndDate, mImageViewClear);
                break;
            case R.id.queryBt:
                // Opens the company and department condition window below queryBt, offset 0
                // horizontally and 3 vertically. Its confirm button then runs onEnter above.
                mCompoundConditionWindow.show(queryBt, 0, 3);
                break;
            case R.id.button:
                // Passes the warehouse id and name fetched by getHouse; they are null if that
                // lookup has not yet succeeded.
                Intent intent = new Intent(AllocationActivity2.this, AddAllocationActivity2.class);
                intent.putExtra("comWarehouseId", comWarehouseId);
                intent.putExtra("comWarehouseName", comWarehouseName);
                startActivity(intent);
                break;
            case R.id.btn_search://搜索点击
                // Restarts from page 1 with the current filters. The list view is redrawn only
                // when the reply arrives.
                pagerNo = 1;
                reserveList.clear();
                getDataFromNetList();
                break;
            case R.id.et_changku://调入调出货位
                // Both branches open the same picker with the same extras and differ only in
                // request code: 2 for the move-out side and 1 for the move-in side sends 3.
                if (mSelectFlag == 0) {
                    Intent intent1 = new Intent(AllocationActivity2.this, ClientInfoQueryActivity.class);
                    intent1.putExtra("QUERYACTIVITY", true);
                    intent1.putExtra("QUERYTITLE", "调拨货位");
                    intent1.putExtra("comWarehouseId", comWarehouseId);
                    startActivityForResult(intent1, 2);
                } else {
                    Intent intent1 = new Intent(AllocationActivity2.this, ClientInfoQueryActivity.class);
                    intent1.putExtra("QUERYACTIVITY", true);
                    intent1.putExtra("QUERYTITLE", "调拨货位");
                    intent1.putExtra("comWarehouseId", comWarehouseId);

                    startActivityForResult(intent1, 3);
                }
                break;
        }
    }

    /**
     * Collects the filters from the date fields, the condition window and the location, and sends
     * a request for page pagerNo. The reply comes back through mOnResponseNetFinishListener, which
     * setListener registers during onCreate, before onStart can send anything.
     */
    private void getDataFromNetList() {
        myProgressDialog.show();
        // Must be set before the request is sent, because the shared listener branches on this
        // value when the reply arrives.
        condition = GET_DATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pagerNo + "");
        params.addBodyParameter("dates1", mTextViewStartDate.getText().toString().trim());//开始日期
        params.addBodyParameter("dates2", mTextViewEndDate.getText().toString().trim());//结束日期
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String departMent = mCompoundConditionWindow.getConditionIds("部门");
        params.addBodyParameter("depIds", departMent);
        String company = mCompoundConditionWindow.getConditionIds("公司");
        params.addBodyParameter("comIds", company);
        // Only one location parameter is sent, and its name depends on the spinner side; with no
        // location picked it is sent as an empty string.
        if (mSelectFlag == 0) {
            params.addBodyParameter("moveoutComStorageId", huoweiId);
        } else {
            params.addBodyParameter("moveinComStorageId", huoweiId);
        }
        netUtil.getNetGetRequest(reserveListUrlAll, params);
    }

    /**
     * Looks up the warehouse id and name. The reply is handled in the GET_HOUSE branch of the
     * shared listener, which then starts the list request.
     */
    private void getHouse() {
        myProgressDialog.show();
        condition = GET_HOUSE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/PhoneMoveAction.do?method=getOneComWarehouse";

        netUtil.getNetGetRequest(url, params);
    }

    //网络请求回调
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String publicAttr) {
            // Any exception inside this block, including a reply that cannot be parsed, ends in
            // the login-timeout dialog in the catch below.
            if (isFinishing()) return;
            try {
                if (condition == GET_DATA) {
                    myProgressDialog.dismiss();
                    AllocationBean reserveBean = ParseUtils.parseJson(result, AllocationBean.class);
                    String state = reserveBean.getState();
                    if ("1".equals(state)) {
                        // Works out whether more pages exist. For example, totalPage 3 with pageNo
                        // 2 leaves more data, while 3 and 3 does not, and an empty page also means
                        // no more.
                        if (reserveBean.getResult().size() == 0) {
                            ZCUtils.showMsg(AllocationActivity2.this, "暂无数据");
                            reserveHasMoreData = false;
                        } else {
                            if (reserveBean.getTotalPage() == reserveBean.getPageNo()) {
                                reserveHasMoreData = false;
                            } else {
                                reserveHasMoreData = true;
                            }
                        }
                        // Advanced after every reply with state "1", even an empty one, so the
                        // next pull asks for the page after the one just received.
                        pagerNo++;
                        reserveList.addAll(reserveBean.getResult());
                        reserveListAdapter.notifyDataSetChanged();
                        mPullToRefreshListView.onRefreshComplete();
                    } else {
                        ZCUtils.showMsg(AllocationActivity2.this, reserveBean.getMessage());
                        mPullToRefreshListView.onRefreshComplete();
                    }
                } else if (condition == GET_HOUSE) {
                    // This branch does not close the progress dialog, because getDataFromNetList
                    // below shows it again and the list reply closes it. The list is requested
                    // whether or not the lookup succeeded.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("state").equals("1")) {
                        comWarehouseId = jsonObject.getString("id");
                        comWarehouseName = jsonObject.getString("name");
                    } else {
                        ToastUtil.showShortToast(jsonObject.getString("message"));
                    }
                    getDataFromNetList();
                }

            } catch (Exception e) {
                // The dialog is built only while alertDialog is null, so once it exists later
                // failures here build no new dialog.
                if (alertDialog == null) {
                    showAlertDialog();
                    // Hides the cancel button, leaving only OK, which closes every activity
                    // through activityManager.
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
        public void onResponseFailure(String result, String publicAttr) {
            // Stops the progress dialog and the refresh indicator first, then picks the message by
            // matching text in result. "timed out" or "TimeoutException" gives the timeout hint,
            // "refused" gives the server hint, and anything else is shown as received.
            myProgressDialog.dismiss();
            mPullToRefreshListView.onRefreshComplete();
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(AllocationActivity2.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(AllocationActivity2.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AllocationActivity2.this, result);
            }

        }
    };
}
