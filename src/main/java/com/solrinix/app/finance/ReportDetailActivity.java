/*
 * Shows a paged, sortable, searchable report detail list, fetched from the server for the filter
 * values passed in the launching Intent. onCreate injects the views, reads the extras, wires the
 * listeners and requests page 1. getDataForNet sends the current page, sort order and search text,
 * and MyOnResponseNetFinish appends the returned rows, turning the first row of page 1 into column
 * headings. pageNo, sortBy and hasMoreDate are shared by the click handlers, the pull-up refresh,
 * the response callbacks and onTouch. A change of sort or search resets pageNo to 0 and empties
 * the list before fetching again, so the next request is page 1.
 */
package com.solrinix.app.finance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表详情
 *
 */
public class ReportDetailActivity extends BaseActivity implements View.OnTouchListener {

    private Intent intent;
    @ViewInject(R.id.et_report_detail_supplier)
    private EditText etReportSupplier;
    @ViewInject(R.id.tv_report_1)
    TextView tvReport;
    @ViewInject(R.id.tv_report_detail_1)
    TextView tvReportName;
    @ViewInject(R.id.tv_report_detail_2)
    TextView tvReportValue;
    @ViewInject(R.id.tv_report_detail_search)
    TextView tvSearch;
    @ViewInject(R.id.pl_report_log)
    PullToRefreshListView plReportList;
    /**
     * Arrow icons shared by both column headers; each use sets their bounds first, because
     * setCompoundDrawables draws nothing without bounds.
     */
    Drawable navUp;
    Drawable navDown;
    @ViewInject(R.id.iv_operate_detail_date_clear)
    ImageView ivDetailDateClear;
    private String getDataUrl;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    List<FilterConditionBackBean.FilterResultEntity> reportDateilLists;
    private ReportDetailAdapter adapter;
    private MyOnResponseNetFinish myOnResponseNetFinish;
    /**
     * Number of the last page requested; getDataForNet increments it before sending, so resetting
     * it to 0 makes the next request fetch page 1.
     */
    int pageNo = 0;
    /**
     * Set from the server's total page count after each successful response; while it is false,
     * onTouch consumes list touches so no further page can be pulled.
     */
    boolean hasMoreDate = false;
    int sortBy = 4;// 1--名称升序 2--名称降序 3--数量升序 4--数量降序
    /**
     * These five Intent extras are read once in initView and forwarded unchanged as request
     * parameters on every page request.
     */
    private String date;
    private String comId;
    private String depId;
    private String type;
    private String queryFor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 显示布局文件
        initContentView(R.layout.activity_report_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Must run before initView, which reads injected views such as tvReport and plReportList.
        ViewUtils.inject(this);
        initView();
        setListener();
        //判断网络是否连接
        judgeNetWork();
        // Without a connection nothing is requested, and the list stays empty until the user
        // searches or changes the sort.
        if (isConnected) {
            pageNo = 0;
            myProgressDialog.show();
            getDataForNet();
        }
    }

    /**
     * 基本视图初始化
     */
    private void initView() {
        navUp = this.getResources().getDrawable(R.drawable.icon_up);
        navDown = this.getResources().getDrawable(R.drawable.icon_down);

        mRadioGroup.setVisibility(View.GONE);
        intent = this.getIntent();
        date = intent.getStringExtra("date");
        comId = intent.getStringExtra("comId");
        depId = intent.getStringExtra("depId");
        type = intent.getStringExtra("type");
        queryFor = intent.getStringExtra("queryFor");

        tvReport.setText("");
        etReportSupplier.setHint("请输入搜索关键词");
        mTextViewTitle.setText(intent.getStringExtra("name"));
        tvReportName.setText("");
        tvReportValue.setText("");

        // Every page, sort and search request goes to this one endpoint; paging and filtering are
        // carried only by the body parameters set in getDataForNet.
        getDataUrl = base_url + "/ManageReportFormAction.do?method=makeQueryPage4Detail4App";

        myOnResponseNetFinish = new MyOnResponseNetFinish();
        // Registers the callback for netUtil responses, so the results of getDataForNet land in
        // MyOnResponseNetFinish.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);
        reportDateilLists = new ArrayList<>();
        adapter = new ReportDetailAdapter(this, reportDateilLists);
        plReportList.setAdapter(adapter);
        // Only pulling up from the bottom is enabled, and it is used to load the next page.
        plReportList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        plReportList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 判断网络是否连接
                judgeNetWork();
                // pageNo is not reset here, so getDataForNet increments it and asks for the page
                // after the last one loaded, for example page 3 after pages 1 and 2.
                if (isConnected) {
                    getDataForNet();
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        etReportSupplier.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears as soon as the box holds text; the click listener set
                // here replaces the one set in setListener, and both empty the box.
                if (!TextUtils.isEmpty(s) && ivDetailDateClear != null) {
                    ivDetailDateClear.setVisibility(View.VISIBLE);
                    ivDetailDateClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (etReportSupplier != null) {
                                etReportSupplier.getText().clear();
                                ivDetailDateClear.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear icon whenever the box ends up empty, including after the icon
                // itself has cleared it.
                if (TextUtils.isEmpty(etReportSupplier.getText().toString())) {
                    ivDetailDateClear.setVisibility(View.GONE);
                }
            }
        });

        // 添加点击事件
        tvSearch.setOnClickListener(this);
        tvReportName.setOnClickListener(this);
        tvReportValue.setOnClickListener(this);
        plReportList.setOnTouchListener(this);
        ivDetailDateClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps for which ZCUtils.isFastClick returns true are ignored entirely, including taps on
        // the back and dialog buttons.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // 后退按钮
            case R.id.ib_baseactivity_back:
                // 当前页面后退
                finish();
                break;
            case R.id.tv_report_detail_1:
                // Only one header shows an arrow at a time, so the value header's arrow is removed
                // first.
                tvReportValue.setCompoundDrawables(null, null, null, null);
                // Tapping the name header toggles between 2 and 1: from any other order, such as
                // the starting 4, it selects 2 with a down arrow, and the next tap selects 1 with
                // an up arrow.
                if (sortBy != 2) {
                    sortBy = 2;
                    navDown.setBounds(0, 0, navDown.getMinimumWidth(),
                            navDown.getMinimumHeight());
                    tvReportName
                            .setCompoundDrawables(null, null, navDown, null);
                } else {
                    if (sortBy != 1) {
                        sortBy = 1;
                        navUp.setBounds(0, 0, navUp.getMinimumWidth(),
                                navUp.getMinimumHeight());
                        tvReportName
                                .setCompoundDrawables(null, null, navUp, null);
                    }
                }
                // 判断网络是否连接
                judgeNetWork();
                // A new order invalidates the loaded pages, so the list is emptied and redrawn
                // empty before page 1 is fetched again.
                if (isConnected) {
                    pageNo = 0;
                    myProgressDialog.show();
                    reportDateilLists.clear();
                    adapter.notifyDataSetChanged();
                    getDataForNet();
                }
                break;
            case R.id.tv_report_detail_2:
                // Mirrors the name header: the first tap from any other order selects 3 with an up
                // arrow, the next tap selects 4 with a down arrow, and the name header's arrow is
                // removed.
                tvReportName.setCompoundDrawables(null, null, null, null);
                if (sortBy != 3) {
                    sortBy = 3;
                    navUp.setBounds(0, 0, navUp.getMinimumWidth(),
                            navUp.getMinimumHeight());
                    tvReportValue
                            .setCompoundDrawables(null, null, navUp, null);
                } else {
                    if (sortBy != 4) {
                        sortBy = 4;
                        navDown.setBounds(0, 0, navDown.getMinimumWidth(),
                                navDown.getMinimumHeight());
                        tvReportValue.setCompoundDrawables(null, null, navDown,
                                null);
                    }
                }
                // 判断网络是否连接
                judgeNetWork();
                if (isConnected) {
                    pageNo = 0;
                    myProgressDialog.show();
                    reportDateilLists.clear();
                    adapter.notifyDataSetChanged();
                    getDataForNet();
                }
                break;
            case R.id.btn_alert_ok:

                // Confirming the alert closes every activity through activityManager, not just
                // this screen.
                alertDialog.dismiss();
                // 结束所有页面
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:

                alertDialog.dismiss();
                break;
            case R.id.tv_report_detail_search:
                // 判断网络是否连接
                judgeNetWork();
                // The search text is read inside getDataForNet, so a search restarts from page 1
                // with the current box content sent as queryName.
                if (isConnected) {
                    pageNo = 0;
                    myProgressDialog.show();
                    reportDateilLists.clear();
                    adapter.notifyDataSetChanged();
                    getDataForNet();
                }
                break;
            case R.id.iv_operate_detail_date_clear:
                // Clearing does not refetch; the list keeps the old results until the user
                // searches again.
                etReportSupplier.getText().clear();
                break;
            default:
                break;
        }
    }

    /**
     * 网络访问，传入请求参数并获取访问返回值
     */
    @SuppressLint("ClickableViewAccessibility")
    private void getDataForNet() {
        // Incremented before the parameter is built, so the value sent is the page being
        // requested; onResponseFailure undoes this when the request fails.
        pageNo++;
        RequestParams param = new RequestParams();
        param.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string instead of null when the default shop constant is
        // null.
        param.addBodyParameter("shopComId",
                StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        param.addBodyParameter("pageNo", pageNo + "");
        param.addBodyParameter("date", date);
        param.addBodyParameter("comId", comId);
        param.addBodyParameter("depId", depId);
        param.addBodyParameter("type", type);
        param.addBodyParameter("queryFor", queryFor);
        // The box is read at send time, so a pull-up also uses any text typed since the last
        // search.
        param.addBodyParameter("queryName", etReportSupplier.getText()
                .toString());
        param.addBodyParameter("sortBy", sortBy + "");
        netUtil.getNetGetRequest(getDataUrl, param);
    }

    class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String json, String errorMessage) {
            // The response may arrive after the screen has begun closing, in which case all UI
            // work is skipped.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // 解析json数据
                FilterConditionBackBean result = ParseUtils
                        .parseJson(json, FilterConditionBackBean.class);
                // State 1 means success, and state 0 means a server-side error whose message is
                // shown; any other state only leaves the progress dialog dismissed.
                if (result.getState() == 1) {
                    // 判断是否加载完毕
                    if (result.getTotalPage() == 0) {
                        ZCUtils.showMsg(ReportDetailActivity.this, "暂无数据");
                        hasMoreDate = false;
                    } else if (result.getTotalPage() == pageNo) {
                        hasMoreDate = false;
                    } else {
                        hasMoreDate = true;
                    }
                    // On the first page the first entry is a heading row, not data: its name
                    // labels the prompt and the name column, and its value labels the value
                    // column.
                    if (pageNo == 1) {
                        // 第一条为表头
                        if (result.getResult().size() > 0) {
                            tvReport.setText(result.getResult().get(0).getName() + " : ");
                            etReportSupplier.setHint("请您输入" + result.getResult().get(0).getName());
                            tvReportName.setText(result.getResult().get(0).getName());
                            tvReportValue.setText(result.getResult().get(0).getValue());
                            // The whole page is added and then the heading entry is removed again,
                            // leaving only data rows in the list.
                            reportDateilLists.addAll(result.getResult());
                            reportDateilLists.remove(result.getResult().get(0));
                        }
                    } else {
                        // 判断是否为空
                        if (result.getResult().size() > 0) {
                            reportDateilLists.addAll(result.getResult());
                        }
                    }
                    // Passes the same list back, which mainly triggers a redraw; onRefreshComplete
                    // then ends the pull-up indicator.
                    adapter.refreshData(reportDateilLists);
                    plReportList.onRefreshComplete();
                } else if (result.getState() == 0) {
                    // 弹出提示错误信息
                    ZCUtils.showMsg(ReportDetailActivity.this, result.getMessage());
                }
            } catch (Exception e) {
                // Any exception, including a reply that cannot be parsed, is treated as an expired
                // login; the dialog is built only while alertDialog is still null, so repeated
                // failures do not stack dialogs.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 结束所有页面
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String errorMessage, String attachment) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Undoes the increment made in getDataForNet, so the next pull asks for the same page
            // again.
            pageNo--;
            // Ends the pull indicator first; the message shown next depends on substrings of
            // errorMessage: one for timeouts, one for refused connections, and the raw text
            // otherwise.
            plReportList.onRefreshComplete();
            // 判断返回的服务器错误类型
            if (errorMessage.contains("timed out")
                    || errorMessage.contains("TimeoutException")) {
                // 请求超时
                ZCUtils.showMsg(ReportDetailActivity.this,
                        "连接超时，请稍候重试！");
            } else if (errorMessage.contains("refused")) {
                // 服务器未开启或被防火墙拦截
                ZCUtils.showMsg(ReportDetailActivity.this, "检查服务器是否开启");
            } else {
                // 其他错误
                ZCUtils.showMsg(ReportDetailActivity.this, errorMessage);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch, which stops the pull-up gesture once the last page is
        // loaded, and the notice is raised once, when the finger lifts; while more pages remain the
        // list handles the touch itself.
        if (!hasMoreDate) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ToastUtil.showShortToast("无更多数据");
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Drops this screen's reference to the callback before the base class tears down.
        myOnResponseNetFinish = null;
        super.onDestroy();
    }
}
