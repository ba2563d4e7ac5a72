/*
 * Shows a paged list of stock transfer records, filtered by a date range, company and department
 * conditions and a warehouse picked as the source or the destination, and lets the user confirm a
 * single record. Each fresh query (onStart, the query button, the condition window) resets pagerNo
 * to 1, clears reserveList and calls getDataFromNetList, which sends the request through netUtil.
 * mOnResponseNetFinishListener appends each page to the list, advances pagerNo and sets
 * reserveHasMoreData, which the pull-up listener reads. To confirm a row, the adapter callback
 * stores mId and mSelectPosition and shows the remark dialog; its enter callback calls enter(),
 * which marks the row on success.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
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
import com.solrinix.app.adapter.AllocationAdapter;
import com.solrinix.app.bean.AllocationBean;
import com.solrinix.app.bean.BaseBeanString;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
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

/**
 * Uses tokenId, base_url, netUtil, isConnected, myProgressDialog, alertDialog and activityManager
 * from BaseActivity as they stand.
 */
public class AllocationActivity extends BaseActivity {

    /**
     * 列表日期选择
     */
    @ViewInject(R.id.tv_date_start)
    private TextView mTextViewStartDate;

    @ViewInject(R.id.tv_date_end)
    private TextView mTextViewEndDate;

    /**
     * 重置
     */
    @ViewInject(R.id.iv_revocation_orders_clear)
    private ImageView mImageViewClear;
    //存放调拨列表
    private List<AllocationBean.ResultBean> reserveList = new ArrayList<AllocationBean.ResultBean>();

    /**
     * Built over reserveList in initView; it also holds a per-row affirm sign that the confirm
     * flow reads and sets.
     */
    private AllocationAdapter reserveListAdapter;
    //列表请求地址
    private String reserveListUrlAll;
    //请求列表是否还有更多数据
    private boolean reserveHasMoreData;
    //选中的仓库id
    private String huoweiId = "";
    @ViewInject(R.id.spinner)
    private Spinner spinner;
    @ViewInject(R.id.button)
    private Button button;
    //0 调出仓库, 1 调入仓库
    private int mSelectFlag = 0;
    @ViewInject(R.id.lv_reserve_query)
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * One-based number of the next page to request; it goes up only after a response with state
     * "1" is handled.
     */
    private int pagerNo = 1;
    @ViewInject(R.id.btn_chaxun)
    private Button btn_chaxun;
    @ViewInject(R.id.et_changku)
    private TextView et_changku;

    /**
     * 弹出窗
     */
    private CompoundConditionWindow mCompoundConditionWindow;

    /**
     * 查询
     */
    @ViewInject(R.id.queryBt)
    private TextView queryBt;
    private EdittextDialog mEdittextDialog;
    /**
     * storeMoveId of the row being confirmed, as text; it is set before the remark dialog opens
     * and sent by enter().
     */
    private String mId = "";
    /**
     * Index of the row being confirmed, used to mark that row once the server accepts the
     * confirmation.
     */
    private int mSelectPosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_allocation_activity);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("------------", "onStart: " );
        // Reloads from page 1 whenever the activity becomes visible, including on return from
        // AddAllocationActivity, so the list shows the records as they are now.
        if (isConnected) {
            pagerNo = 1;
            reserveList.clear();
            getDataFromNetList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 2 and 3 are the source and destination picker launches in onClick; both
        // store the returned Id and Name the same way, and only resultCode 2 is accepted.
        if (requestCode == 2 && resultCode == 2) {
            huoweiId = data.getStringExtra("Id");
            et_changku.setText(data.getStringExtra("Name"));
        } else if (requestCode == 3 && resultCode == 2) {
            huoweiId = data.getStringExtra("Id");
            et_changku.setText(data.getStringExtra("Name"));
        }

    }

    private void initView() {
        //注册控件
        mTextViewStartDate.setText(Mutils.getYm()+"-01");
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        mRadioGroup.setVisibility(View.GONE);

        //初始化调拨列表
        reserveListAdapter = new AllocationAdapter(this, reserveList);
        mPullToRefreshListView.setAdapter(reserveListAdapter);
        // Pull from the end only, so the gesture loads the next page and there is no pull-down
        // refresh.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Spinner positions 0 and 1 match mSelectFlag values 0 and 1, which choose the warehouse
        // parameter name in getDataFromNetList.
        String[] directions = {"调出仓库", "调入仓库"};
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, directions);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);

    }

    private void initData() {
        reserveListUrlAll = base_url + "/PhoneMoveAction.do?method=pagedQuery4App";
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // These labels are the conditions later read back by getConditionIds("部门") and
        // getConditionIds("公司").
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(2)", "部门(2)"});
        mCompoundConditionWindow.showSearchTie(true);
        mEdittextDialog = new EdittextDialog(this);
    }

    private void setListener() {
        mTextViewStartDate.setOnClickListener(this);
        mTextViewEndDate.setOnClickListener(this);
        mImageViewClear.setOnClickListener(this);
        button.setOnClickListener(this);
        queryBt.setOnClickListener(this);
        et_changku.setOnClickListener(this);
        btn_chaxun.setOnClickListener(this);

        spinner.setOnItemSelectedListener(mOnItemSelectedListener);

        reserveListAdapter.setOnItemEnterClick(mOnItemEnterClick);
        mEdittextDialog.setOnEnterClick(mOnEnterClick);
        /**
         * 上拉加载监听
         */
        mPullToRefreshListView.setOnRefreshListener(mOnRefreshListener);

        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        // List responses from getDataFromNetList come back through this listener, not through a
        // per-request callback.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Sends the confirmation with the remark typed in the dialog and mId. If the state is "1", it
     * sets the affirm sign at mSelectPosition to 1, so later taps on that row no longer open the
     * dialog; otherwise it shows the server message.
     */
    private void enter() {
        myProgressDialog.show();
        OkHttpUtils
                .post()
                .url(base_url + "/PhoneMoveAction.do?method=affirm")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("remark", mEdittextDialog.getMsg())
                .addParams("id", mId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("提交失败,请重试!");
                        myProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Skips parsing and UI updates if the activity is finishing by the time
                        // the response arrives.
                        if (isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();

                        BaseBeanString baseBean = ParseUtils.parseJson(response, BaseBeanString.class);
                        if ("1".equals(baseBean.getState())) {
                            ToastUtil.showShortToast("确认成功!");
                            reserveListAdapter.setAffirmSign(mSelectPosition, 1);
                        } else {
                            ToastUtil.showShortToast(baseBean.getMessage());
                        }

                    }
                });
    }

    /**
     * The dates go as the displayed text, so both are empty strings after the clear icon is used.
     */
    private void getDataFromNetList() {
        // 从网络上获取数据
        myProgressDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("pageNo", pagerNo + "");
        requestParams.addBodyParameter("dates1", mTextViewStartDate.getText()
                .toString().trim());
        requestParams.addBodyParameter("dates2", mTextViewEndDate.getText()
                .toString().trim());
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        //组织架构
        requestParams.addBodyParameter("depIds", mCompoundConditionWindow.getConditionIds("部门"));
        requestParams.addBodyParameter("comIds", mCompoundConditionWindow.getConditionIds("公司"));

        // Only one warehouse parameter is sent, chosen by direction; huoweiId is "" until a
        // warehouse is picked.
        if (mSelectFlag == 0) {
            requestParams.addBodyParameter("moveoutComWarehouseId", huoweiId);
        } else {
            requestParams.addBodyParameter("moveinComWarehouseId", huoweiId);
        }

        netUtil.getNetGetRequest(reserveListUrlAll, requestParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date_start:
                // The date picker gets the clear icon as well as the date field.
                new DateTimePickDialogUtil(this, mTextViewStartDate.getText()
                        .toString())
                        .dateTimePicKDialog(mTextViewStartDate, mImageViewClear);
                break;
            case R.id.tv_date_end:
                new DateTimePickDialogUtil(this, mTextViewEndDate.getText()
                        .toString())
                        .dateTimePicKDialog(mTextViewEndDate, mImageViewClear);
                break;
            // Clearing both dates means the next query sends empty dates1 and dates2.
            case R.id.iv_revocation_orders_clear:
                mImageViewClear.setVisibility(View.GONE);
                mTextViewEndDate.setText("");
                mTextViewStartDate.setText("");
                break;
            case R.id.btn_alert_no://取消
                alertDialog.dismiss();
                break;
            // Exit button of the shared alert dialog: it closes every activity through
            // activityManager.
            case R.id.btn_alert_ok://退出
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.queryBt:
                mCompoundConditionWindow.show(queryBt, 0, 3);
                break;
            case R.id.button:
                startActivity(new Intent(this, AddAllocationActivity.class));
                break;
            case R.id.btn_chaxun:
                // An explicit query always starts over from page 1 with an empty list.
                pagerNo = 1;
                reserveList.clear();
                getDataFromNetList();
                break;
            case R.id.et_changku:
                // Opens the warehouse picker with request code 2 for the source or 3 for the
                // destination, which onActivityResult uses to tell the two apart.
                if (mSelectFlag == 0) {
                    Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("QUERYTITLE", "调出仓库");
                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("QUERYTITLE", "调入仓库");
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
        }
    }

    /**
     * 弹出框回调
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onEnter(View view) {
            mCompoundConditionWindow.dismiss();
            // judgeNetWork is called before isConnected is read, so the check uses a fresh result,
            // unlike the one in onStart.
            judgeNetWork();
            if (isConnected) {
                reserveList.clear();
                // Notifies the adapter at once, so the old rows disappear before the new page
                // arrives.
                reserveListAdapter.notifyDataSetChanged();
                pagerNo = 1;
                myProgressDialog.show();
                getDataFromNetList();
            }
        }

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onClear(View view) {

        }
    };

    /**
     * 确认
     */
    private AllocationAdapter.OnItemEnterClick mOnItemEnterClick = new AllocationAdapter.OnItemEnterClick() {
        @Override
        public void onEnterClick(View view, int position) {
            // Only rows whose affirm sign is 0 open the remark dialog; a row marked 1 by enter()
            // ignores the tap.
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
            // The dialog is closed before the request, and enter() reads the remark from it with
            // getMsg().
            mEdittextDialog.dismiss();
            enter();
        }
    };


    /**
     * 刷新监听
     */
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> view) {
            //有更多数据
            if (reserveHasMoreData) {
                getDataFromNetList();
            } else {
                //没有了
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //提示用户无更多数据
                        ToastUtil.showShortToast("无更多数据");
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

        }
    };
    /**
     * 下拉框选择点击事件
     */
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The warehouse is cleared only when the direction actually changes; the selection
            // event for position 0 that the spinner fires during setup equals the default flag, so
            // it clears nothing.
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
    /**
     * 从网络解析回来回调
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                AllocationBean allocationBean = ParseUtils.parseJson(result, AllocationBean.class);
                if ("1".equals(allocationBean.getState())) {
                    //判断是否还有更多的数据
                    if (allocationBean.getResult().size() == 0) {
                        ZCUtils.showMsg(AllocationActivity.this, "暂无数据");
                        reserveHasMoreData = false;
                    } else {
                        // The last page is reached when pageNo equals totalPage: with totalPage 3,
                        // pageNo 3 sets false and pageNo 2 sets true.
                        if (allocationBean.getTotalPage() == allocationBean.getPageNo()) {
                            reserveHasMoreData = false;
                        } else {
                            reserveHasMoreData = true;
                        }
                    }
                    pagerNo++;
                    // New rows are appended to the existing list, because each pull-up fetches one
                    // more page.
                    reserveList.addAll(allocationBean.getResult());
                    reserveListAdapter.notifyDataSetChanged();
                    mPullToRefreshListView.onRefreshComplete();
                } else {
                    ZCUtils.showMsg(AllocationActivity.this, allocationBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while handling the response is reported as an expired login; the
                // alert is built only while alertDialog is still null, and its single OK button
                // closes all activities.
                if (null == alertDialog) {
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
        public void onResponseFailure(String erroString, String url) {
            myProgressDialog.dismiss();
            // The refresh indicator is closed on failure so that a later pull-up can start again.
            mPullToRefreshListView.onRefreshComplete();
            // The error text is matched by substring: timeouts and refused connections get fixed
            // messages, and any other text is shown as received.
            if (erroString.contains("timed out") || erroString.contains("TimeoutException")) {
                ZCUtils.showMsg(AllocationActivity.this, "连接超时，请稍候重试！");
            } else if (erroString.contains("refused")) {
                ZCUtils.showMsg(AllocationActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AllocationActivity.this, erroString);
            }
        }
    };
}
