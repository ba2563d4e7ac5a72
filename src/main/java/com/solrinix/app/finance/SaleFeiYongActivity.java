/*
 * Shows an expense report as a paged list fetched from a server, with department and spec filters,
 * a sort order and a summary mode as inputs. The department and spec are picked in separate
 * activities started for a result, and the summary mode is picked in a full-screen popup. Every
 * change resets pageNo to 0 and calls getDataForNet, which posts all current filters.
 * MyOnResponseNetFinish parses the reply into one of two bean types, chosen by textContent, and
 * fills the matching list. The fields pageNo, hasMoreDate, the two lists and the filter fields are
 * shared state read and written by the click handlers, the request builder and the response
 * callbacks.
 */
package com.solrinix.app.finance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.bean.GuigeBandBean;
import com.solrinix.app.supportsale.ChooseBuMenActivity;
import com.solrinix.app.supportsale.ChooseGuiGeActivity;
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
 * The activity passes itself as the click listener for its own views and the popup's buttons, and
 * onClick dispatches by view id; as touch listener of the list it blocks pull-up loading once the
 * last page is reached.
 */
public class SaleFeiYongActivity extends BaseActivity implements View.OnTouchListener {

    @ViewInject(R.id.tv_report_1)
    TextView tvReport;
    @ViewInject(R.id.tv_report_detail_1)
    TextView tvReportName;
    @ViewInject(R.id.tv_report_detail_2)
    TextView tvReportValue;
    @ViewInject(R.id.tv_report_detail_search)
    TextView tvSearch;
    @ViewInject(R.id.iv_operate_detail_date_clear)
    ImageView ivDetailDateClear;    //部门清除
    @ViewInject(R.id.iv_operate_detail_date_clear1)
    ImageView ivDetailDateClear1;    //规格清除
    @ViewInject(R.id.pl_report_log)
    PullToRefreshListView plReportList;
    @ViewInject(R.id.et_report_detail_supplier)
    private TextView etReportSupplier;//部门
    @ViewInject(R.id.view)
    View view;
    /**
     * The date, comId, depId, type and queryFor extras are read once in initView and sent
     * unchanged as request parameters on every page request.
     */
    private Intent intent;
    private String date;    //日期
    private String depId;
    private String comId;
    private String type;
    private String queryFor;
    // 设置底部上下加载（上拉加载）
    int pageNo = 0;
    private String getDataUrl;

    private ReportDetailAdapter adapter;
    /**
     * Set after each successful response by comparing the total page count with pageNo; onTouch
     * reads it to decide whether the list may start loading another page. It starts false, so
     * pull-up is blocked until a first response reports more pages.
     */
    boolean hasMoreDate = false;
    private GuiGeBadnAdapter adapter1;
    /**
     * Rows for the plain or single-summary report; the server's first row of each page is taken
     * out of it and shown as the total instead.
     */
    List<FilterConditionBackBean.FilterResultEntity> reportDateilLists;
    /**
     * Rows for the combined department plus charge item summary, which the server returns in a
     * different shape.
     */
    List<GuigeBandBean.ResultBean> reportDateilLists1;
    /**
     * Sort code sent as sortBy: 1 and 2 belong to the name column (up and down icons), 3 and 4 to
     * the value column; 1 is the default.
     */
    int sortBy = 1;

    private MyOnResponseNetFinish myOnResponseNetFinish;
    private PopupWindow popupWindow;
    private LinearLayout mLinearLayoutPop;
    @ViewInject(R.id.txt_type)
    TextView txt_type;
    @ViewInject(R.id.txt_zhonglei)
    TextView txt_zhonglei;
    /**
     * Label of the chosen summary mode; besides being displayed, it decides which bean the
     * response is parsed into.
     */
    private String textContent;
    @ViewInject(R.id.txt_band)
    private TextView txt_band;  //规格

    private View popContentView;
    Button btn_band;       //按钮-部门
    Button btn_guige;      //按钮-费用项目
    Button btn_goods;       //按钮-商品
    TextView txt_cancle;    //取消按钮
    TextView txt_ok;    //确定按钮
    /**
     * The department and charge item toggles can both be on, and summaryTypeValue lists the fields
     * in the order they were switched on.
     */
    private boolean band_click;
    private boolean guige_click;
    /**
     * Stays null until a popup button is pressed; "jcGoods" is exclusive and turns both toggles
     * off.
     */
    private String summaryTypeValue; //汇总方式参数值
    @ViewInject(R.id.ll_jinerheji)
    LinearLayout ll_jinerheji;  //合计金额

    /**
     * 上下图标
     */
    Drawable navUp;
    Drawable navDown;
    /**
     * Null until the department picker returns; the clear icon sets it to "" instead of null.
     */
    private String bandId;  //传递部门ID
    private String guigeId;  //传递规格ID
    private boolean frist1 = true;
    private boolean frist2 = true;
    private String bandName;//部门值
    private String guigeName;//规格值
    /**
     * These request codes tell the department picker's result from the spec picker's in
     * onActivityResult.
     */
    private int requestCodeBand = 1;
    private int requestCodeGuiGe = 2;

    /**
     * The order matters: inject must run before initView uses the injected views, and initView
     * must run before setListener, because initPopWindow creates the popup buttons that
     * setListener touches. initView also registers the response listener before the first request
     * is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_feiyong);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initView();
        setListener();
        judgeNetWork();
        if (isConnected) {
            pageNo=0;
            myProgressDialog.show();
            getDataForNet();
        }
    }

    //回调函数
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == requestCodeBand) {
                bandId = data.getStringExtra("bandId");
                bandName = data.getStringExtra("bandName");
                etReportSupplier.setText(bandName);
                pageNo=0;
                myProgressDialog.show();
                getDataForNet();
            }
            if (requestCode == requestCodeGuiGe){
                guigeId = data.getStringExtra("guigeId");
                guigeName = data.getStringExtra("guigeName");
                txt_band.setText(guigeName);
                pageNo=0;
                myProgressDialog.show();
                getDataForNet();
            }
        }
    }

    /**
     * Reads the launch extras, wires the two picker fields and sets up the list so that only
     * pulling from the end loads more.
     */
    private void initView() {
        initPopWindow();
        navUp = getResources().getDrawable(R.drawable.icon_up);
        navDown = getResources().getDrawable(R.drawable.icon_down);
        mRadioGroup.setVisibility(View.GONE);
        intent = getIntent();
        date = intent.getStringExtra("date");
        comId = intent.getStringExtra("comId");
        depId = intent.getStringExtra("depId");
        type = intent.getStringExtra("type");
        queryFor = intent.getStringExtra("queryFor");

        tvReport.setText("");
        etReportSupplier.setHint("请选择部门");
        txt_band.setText("请选择规格");
        txt_band.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local intent shadows the field that holds the launch intent; it only starts
                // the spec picker.
                Intent  intent = new Intent(SaleFeiYongActivity.this, ChooseGuiGeActivity.class);
                startActivityForResult(intent, requestCodeGuiGe);
            }
        });
        etReportSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent = new Intent(SaleFeiYongActivity.this, ChooseBuMenActivity.class);
                startActivityForResult(intent, requestCodeBand);
            }
        });
        mTextViewTitle.setText(intent.getStringExtra("name"));
        tvReportName.setText("");
        tvReportValue.setText("");
        getDataUrl = base_url + "/ManageReportFormAction.do?method=makeQueryPage4Detail4App";

        myOnResponseNetFinish = new MyOnResponseNetFinish();
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);
        reportDateilLists = new ArrayList<>();
        reportDateilLists1 = new ArrayList<>();
        plReportList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Does not reset pageNo, so the request asks for the next page and the response appends to
        // the current list.
        plReportList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                judgeNetWork();
                if (isConnected) {
                    getDataForNet();
                }
            }
        });
    }

    /**
     * The popup and its buttons are built only on the first call; later calls just rewire the
     * outer-area click and reset the screen alpha.
     */
    private void initPopWindow() {
        if (popupWindow == null) {

            popContentView = View.inflate(this, R.layout.pop_feiyong_query, null);

            mLinearLayoutPop = (LinearLayout) popContentView.findViewById(R.id.ll_pop_reserver_query);
            btn_band = (Button) popContentView.findViewById(R.id.btn_band);
            btn_guige = (Button) popContentView.findViewById(R.id.btn_guige);
            btn_goods = (Button) popContentView.findViewById(R.id.btn_goods);
            txt_cancle = (TextView) popContentView.findViewById(R.id.txt_cancle);
            txt_ok = (TextView) popContentView.findViewById(R.id.txt_ok);
            btn_band.setOnClickListener(this);
            btn_guige.setOnClickListener(this);
            btn_goods.setOnClickListener(this);
            txt_cancle.setOnClickListener(this);
            txt_ok.setOnClickListener(this);

            // Fills the whole screen, so mLinearLayoutPop covers everything around the dialog
            // content.
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setContentView(popContentView);

            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.update();

            //使 PopupWindow 点击窗口外部可以被消除
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);

            popupWindow.setBackgroundDrawable(dw);

            // Restores full screen opacity whenever the popup closes, by a button, by an outside
            // tap or by back.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);//设置屏幕透明度
                }
            });

        }

        // Tapping the area around the dialog content closes the popup without applying the choice;
        // textContent and summaryTypeValue keep whatever the buttons set.
        mLinearLayoutPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        backgroundAlpha(1f);//设置屏幕透明度
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        tvSearch.setOnClickListener(this);
        tvReportName.setOnClickListener(this);
        tvReportValue.setOnClickListener(this);
        plReportList.setOnTouchListener(this);
        ivDetailDateClear.setOnClickListener(this);
        txt_zhonglei.setOnClickListener(this);
        txt_type.setOnClickListener(this);
        btn_band.setOnClickListener(this);
        btn_guige.setOnClickListener(this);
        btn_goods.setOnClickListener(this);
        txt_cancle.setOnClickListener(this);
        txt_ok.setOnClickListener(this);
        ivDetailDateClear1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_report_detail_search:
                // 网络查询
                judgeNetWork();
                if (isConnected) {
                    pageNo=0;
                    myProgressDialog.show();
                    getDataForNet();
                }
                break;
            // Tapping the name column clears the value column's icon and sets sortBy to 2 (down
            // icon); if it is already 2, it flips to 1 (up icon). Example: sortBy 3, tap gives 2,
            // tap again gives 1, tap again gives 2.
            case R.id.tv_report_detail_1:
                tvReportValue.setCompoundDrawables(null, null, null, null);
                if (sortBy != 2) {
                    sortBy = 2;
                    navDown.setBounds(0, 0, navDown.getMinimumWidth(), navDown.getMinimumHeight());
                    tvReportName.setCompoundDrawables(null, null, navDown, null);
                } else if (sortBy != 1) {
                    sortBy = 1;
                    navUp.setBounds(0, 0, navUp.getMinimumWidth(), navUp.getMinimumHeight());
                    tvReportName.setCompoundDrawables(null, null, navUp, null);
                }
                judgeNetWork();
                if (isConnected) {
                    pageNo=0;
                    myProgressDialog.show();
                    // The rows are cleared and the adapter notified before the request, so old
                    // rows do not stay visible under the new sort while loading.
                    reportDateilLists.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    getDataForNet();
                }
                break;
            // Same toggle for the value column: any code other than 3 becomes 3 (up icon), and 3
            // becomes 4 (down icon).
            case R.id.tv_report_detail_2:
                tvReportName.setCompoundDrawables(null, null, null, null);
                if (sortBy != 3) {
                    sortBy = 3;
                    navUp.setBounds(0, 0, navUp.getMinimumWidth(), navUp.getMinimumHeight());
                    tvReportValue.setCompoundDrawables(null, null, navUp, null);
                } else if (sortBy != 4) {
                    sortBy = 4;
                    navDown.setBounds(0, 0, navDown.getMinimumWidth(), navDown.getMinimumHeight());
                    tvReportValue.setCompoundDrawables(null, null, navDown, null);
                }
                judgeNetWork();
                if (isConnected) {
                    pageNo=0;
                    myProgressDialog.show();
                    reportDateilLists.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    getDataForNet();
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            // Only clears the filter; it takes effect on the next search or reload, since no
            // request is sent here.
            case R.id.iv_operate_detail_date_clear://部门清除
                etReportSupplier.setText("");
                bandId = "";
                break;
            case R.id.iv_operate_detail_date_clear1://规格清除
                txt_band.setText("");
                guigeId = "";
                break;
            // Toggles the department part of the summary and always deselects the goods mode.
            // Example: department pressed first gives "jcComDepartment"; pressing charge item
            // afterwards gives "jcComDepartment,jcComChargeItem" with the combined label, while
            // the opposite order puts charge item first.
            case R.id.btn_band:
                if (band_click) {
                    band_click = false;
                    btn_band.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_goods.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_band.setTextColor(Color.parseColor("#535353"));
                    btn_goods.setTextColor(Color.parseColor("#535353"));
                    if (guige_click) {
                        summaryTypeValue = "jcComChargeItem";
                        textContent = "费用项目";
                    } else {
                        summaryTypeValue = "";
                        textContent = "";
                    }
                } else {
                    band_click = true;
                    btn_band.setBackgroundResource(R.drawable.message_filter_press);
                    btn_goods.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_band.setTextColor(Color.parseColor("#ffffff"));
                    btn_goods.setTextColor(Color.parseColor("#535353"));
                    if (guige_click) {
                        summaryTypeValue = "jcComChargeItem,jcComDepartment";
                        textContent = "费用项目+部门";
                    } else {
                        summaryTypeValue = "jcComDepartment";
                        textContent = "部门";
                    }
                }
                break;
            // Mirror of the department toggle for the charge item part; turning one part off
            // leaves only the other part, or an empty summary when neither is on.
            case R.id.btn_guige:
                if (guige_click) {
                    guige_click = false;
                    btn_guige.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_goods.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_guige.setTextColor(Color.parseColor("#535353"));
                    btn_goods.setTextColor(Color.parseColor("#535353"));
                    if (band_click) {
                        summaryTypeValue = "jcComDepartment";
                        textContent = "部门";
                    } else {
                        summaryTypeValue = "";
                        textContent = "";
                    }
                } else {
                    guige_click = true;
                    btn_guige.setBackgroundResource(R.drawable.message_filter_press);
                    btn_goods.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_guige.setTextColor(Color.parseColor("#ffffff"));
                    btn_goods.setTextColor(Color.parseColor("#535353"));
                    if (band_click) {
                        summaryTypeValue = "jcComDepartment,jcComChargeItem";
                        textContent = "部门+费用项目";
                    } else {
                        summaryTypeValue = "jcComChargeItem";
                        textContent = "费用项目";
                    }
                }
                break;
            // Goods mode excludes the other two: both toggles are reset so that pressing one later
            // starts from a single-field summary.
            case R.id.btn_goods:
                band_click = false;
                guige_click = false;
                btn_band.setBackgroundResource(R.drawable.message_filter_normal);
                btn_guige.setBackgroundResource(R.drawable.message_filter_normal);
                btn_goods.setBackgroundResource(R.drawable.message_filter_press);
                btn_goods.setTextColor(Color.parseColor("#ffffff"));
                btn_band.setTextColor(Color.parseColor("#535353"));
                btn_guige.setTextColor(Color.parseColor("#535353"));
                summaryTypeValue = "jcGoods";
                textContent = "商品";
                break;
            case R.id.txt_cancle:
                // 取消
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            // Applies the choice: an empty textContent shows the default summary label in both
            // headers, and the report reloads from page 1. textContent also routes the response to
            // the matching parser.
            case R.id.txt_ok:
                // 确定
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                tvReportName.setText(TextUtils.isEmpty(textContent) ? "汇总方式" : textContent);
                txt_zhonglei.setText(TextUtils.isEmpty(textContent) ? "汇总方式" : textContent);
                judgeNetWork();
                if (isConnected) {
                    pageNo=0;
                    myProgressDialog.show();
                    getDataForNet();
                }
                break;
            // Both summary labels open the same popup, anchored below the view field.
            case R.id.txt_type:
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(view, 0, 0);
                }
                break;
            case R.id.txt_zhonglei:
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(view, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true consumes the touch, which keeps the pull-to-refresh list from starting a
        // load for a page that does not exist. The notice is raised once, when the finger lifts.
        if (!hasMoreDate) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ToastUtil.showShortToast("无更多数据");
            }
            return true;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void getDataForNet() {
        if (pageNo == 0) {
            reportDateilLists.clear();
            reportDateilLists1.clear();
        }
        pageNo++;

        // 添加参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default shop id into an empty string so the parameter is
        // always present.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo+"");
        params.addBodyParameter("date", date);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("depId", depId);
        params.addBodyParameter("type", type);
        params.addBodyParameter("queryFor", queryFor);
        params.addBodyParameter("queryName", "");
        params.addBodyParameter("sortBy", String.valueOf(sortBy));
        params.addBodyParameter("summaryType", summaryTypeValue);
        // Sent as held: null before any pick, "" after a clear, otherwise the id returned by the
        // picker.
        params.addBodyParameter("comDepartmentIds", bandId);
        params.addBodyParameter("standardIds", guigeId);//规格id

        netUtil.getNetGetRequest(getDataUrl, params);
    }

    /**
     * 获取网络数据处理类
     */

    class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String which) {
            // A response can arrive after the user has left the screen; the early return keeps it
            // from touching the dialog and the views.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            if (pageNo == 0) {
                reportDateilLists.clear();
                reportDateilLists1.clear();
            }
            try {
                // Only the two combined labels use GuigeBandBean, whose state is a string; every
                // other mode, including no summary, uses FilterConditionBackBean with a numeric
                // state.
                if ("费用项目+部门".equals(textContent)||"部门+费用项目".equals(textContent)) {
                    GuigeBandBean dataReBean = ParseUtils.parseJson(result, GuigeBandBean.class);
                    if ("1".equals(dataReBean.getState())) {
                        // Paging rule: a total of 0 shows the no-data notice, a total equal to
                        // pageNo means this was the last page, anything else allows another pull.
                        // Example: with 3 pages, pageNo 2 sets true and pageNo 3 sets false.
                        if (dataReBean.getTotalPage() == 0) {//总页数  0
                            ZCUtils.showMsg(SaleFeiYongActivity.this, "暂无数据");
                            hasMoreDate = false;
                        } else if (dataReBean.getTotalPage() == pageNo) {
                            hasMoreDate = false;
                        } else {
                            hasMoreDate = true;
                        }
                        // The combined summary has no total row, so the total area is hidden.
                        ll_jinerheji.setVisibility(View.GONE);
                        if (dataReBean.getResult().size() > 0) {
                            reportDateilLists1.addAll(dataReBean.getResult());
                        }
                        // A new adapter is built over the whole accumulated list on every page,
                        // not only over the newly received rows.
                        adapter1 = new GuiGeBadnAdapter(SaleFeiYongActivity.this, reportDateilLists1);
                        plReportList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        plReportList.setAdapter(adapter1);
                        plReportList.onRefreshComplete();

                    } else if ("0".equals(dataReBean.getState()) ) {
                        ZCUtils.showMsg(SaleFeiYongActivity.this, dataReBean.getMessage());
                    }
                } else {
                    FilterConditionBackBean dataReBean = ParseUtils.parseJson(result, FilterConditionBackBean.class);
                    if (dataReBean.getState() == 1) {
                        if (dataReBean.getTotalPage() == 0) {//总页数  0
                            ZCUtils.showMsg(SaleFeiYongActivity.this, "暂无数据");
                            hasMoreDate = false;
                        } else if (dataReBean.getTotalPage() == pageNo) {
                            hasMoreDate = false;
                        } else {
                            hasMoreDate = true;
                        }
                        // Each page's first row is treated as the total: it fills the header
                        // labels and is removed from the list after being appended, so it never
                        // shows as a detail row.
                        ll_jinerheji.setVisibility(View.VISIBLE);
                        if (dataReBean.getResult().size() > 0) {
                            tvReport.setText(dataReBean.getResult().get(0).getName() + " : ");
                            tvReportName.setText(dataReBean.getResult().get(0).getName());
                            tvReportValue.setText(dataReBean.getResult().get(0).getValue());
                            reportDateilLists.addAll(dataReBean.getResult());
                            reportDateilLists.remove(dataReBean.getResult().get(0));
                        }
                        // The adapter is rebuilt and then refreshData is called with the same
                        // list, so the view always reflects all pages loaded so far.
                        adapter = new ReportDetailAdapter(SaleFeiYongActivity.this, reportDateilLists);
                        plReportList.setAdapter(adapter);
                        adapter.refreshData(reportDateilLists);
                        plReportList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        plReportList.onRefreshComplete();

                    } else if (dataReBean.getState() == 0) {
                        ZCUtils.showMsg(SaleFeiYongActivity.this, dataReBean.getMessage());
                    }
                }
            } catch (Exception e) {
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
        public void onResponseFailure(String result, String which) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            if (pageNo > 0) {
                pageNo--;
            }
            plReportList.onRefreshComplete();
            // Timeout and refused-connection messages are recognised by substrings and replaced by
            // fixed notices; any other failure text is shown as received.
            if (result.contains("timed out")||result.contains("TimeoutException")) {
                ZCUtils.showMsg(SaleFeiYongActivity.this, "连接超时，请稍候重试！");
            } else if(result.contains("refused")){
                ZCUtils.showMsg(SaleFeiYongActivity.this, "检查服务器是否开启");
            }else  {
                ZCUtils.showMsg(SaleFeiYongActivity.this, result);
            }
        }

    }

    @Override
    protected void onDestroy() {
        myOnResponseNetFinish = null;
        super.onDestroy();
    }

}
