/*
 * Shows dispatch orders waiting to be loaded onto vehicles and lets the user pick rows to pass on
 * to LoadCarMingXiActivity. getDataFromNet builds a paged query from the filter widgets, and
 * mOnResponseNetFinishListener turns each returned order into one header row followed by its
 * detail rows in the flat list multipleBeans, which the adapter displays. Checking rows is limited
 * to one order at a time through currentMainId, and the checked rows' quantities are summed into
 * the two total fields. The search button, the sort and status popups, the condition window's
 * enter action, a confirm result from the detail screen and a recognised plate all reset the page,
 * the list, currentMainId and the totals before querying again. A camera photo of a number plate
 * goes to an OCR service, and the recognised plate fills the plate filter.
 */
package com.solrinix.app.aftersale;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.MultipleLoadCarAdapter;
import com.solrinix.app.adapter.PopItemAdapter;
import com.solrinix.app.bean.ChepaiBean;
import com.solrinix.app.bean.LoadCarBean;
import com.solrinix.app.bean.MultipleLoadCarItemBean;
import com.solrinix.app.bean.PopuItemBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.GlideEngine;
import com.solrinix.app.utils.HWOcrClientAKSK;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.luck.picture.lib.config.PictureConfig;

/**
 * Screen for choosing dispatch order rows to load; it extends BaseActivity, from which it uses
 * netUtil, condition, tokenId, base_url, myProgressDialog and the alert dialog fields.
 */
public class LoadTheCarActivity extends BaseActivity {

    @ViewInject(R.id.ib_baseactivity_back)
    private ImageButton ib_baseactivity_back;                   //返回键
    @ViewInject(R.id.ll_number)
    private LinearLayout ll_number;
    @ViewInject(R.id.et_number)
    private EditText et_number;
    @ViewInject(R.id.ll_date)
    private LinearLayout ll_date;
    @ViewInject(R.id.tv_date1)
    private TextView tv_date1;
    @ViewInject(R.id.tv_date2)
    private TextView tv_date2;
    @ViewInject(R.id.iv_clear_date)
    private ImageView iv_clear_date;
    @ViewInject(R.id.et_car_number)
    private EditText et_car_number;
    @ViewInject(R.id.tv_fahuo_num)
    private TextView tv_fahuo_num;
    @ViewInject(R.id.tv_danju_num)
    private TextView tv_danju_num;
    @ViewInject(R.id.tv_query)
    private TextView tv_query;
    @ViewInject(R.id.tv_filter)
    private TextView tv_filter;
    @ViewInject(R.id.tv_loadCarSign)
    private TextView tv_loadCarSign;
    @ViewInject(R.id.btn_search)
    private Button btn_search;
    @ViewInject(R.id.tv_date_title)
    private TextView tv_date_title;
    @ViewInject(R.id.tv_number_title)
    private TextView tv_number_title;
    @ViewInject(R.id.tv_into_car)
    private TextView tv_into_car;
    @ViewInject(R.id.iv_scan_cartag)
    private ImageView iv_scan_cartag;
    @ViewInject(R.id.mRecyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.sSmartRefreshLayout)
    private SmartRefreshLayout mSmartRefreshLayout;
    @ViewInject(R.id.mLlCondition)
    private LinearLayout mLlCondition;

    /**
     * The activity itself, kept so anonymous listeners can pass it where a Context is needed.
     */
    private Context mContext;
    /**
     * Value written to the inherited condition field before a list query, so the shared response
     * listener can tell the query's reply apart.
     */
    private final int GET_DATA = 1;
    /**
     * 1-based page last requested; each query sends it, and load-more raises it by one.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful response; load-more stops once pageNo reaches it.
     */
    private int totalPage = 1;
    /**
     * Result code the detail screen returns to ask for a refresh; onActivityResult checks it
     * together with request code 1.
     */
    private final int RESULT_QUEREN = 2; //确定
    private MultipleLoadCarAdapter mAdapter;
    /**
     * Flat list behind mAdapter; header rows are created without a detailId and detail rows with
     * one, which is how the check handlers tell them apart.
     */
    private List<MultipleLoadCarItemBean> multipleBeans = new ArrayList<MultipleLoadCarItemBean>();
    private ListView mListView;
    /**
     * Taken from each successful response and passed to LoadCarMingXiActivity with every
     * selection.
     */
    private String assignCarType; //车类型
    /**
     * Sort value sent to the server: "0" ascending, "1" descending, or "" for no sorting, set from
     * the sort popup.
     */
    private String orderType = "0"; //0升序，1降序
    /**
     * Load-status filter sent to the server; the status popup can also set "" to show all rows.
     */
    private String loadCarSign = "0"; //0未装车，1已装车
    /**
     * Labels the number title can show; getDataFromNet compares the title text with them to choose
     * between the sourceNumber and number parameters.
     */
    private String[] conditionList1 = {"单据单号", "派车单号"};
    /**
     * Labels the date title can show; the matching index chooses the sourceDates or dates
     * parameter pair.
     */
    private String[] conditionList2 = {"单据日期", "派车日期"};
    private PopupWindow popwindowTitle;
    /**
     * Chooses what initPopuDatas fills and what a popup item click updates: 1 for the sort order,
     * 2 for the load status.
     */
    private int type; //1查询条件筛选排序，2状态
    private PopupWindow popupRvWindow;
    private PopItemAdapter popItemAdapter;
    private TextView tv_title;
    private int titleType = 1; //1单号类型，2日期类型
    /**
     * Company and department filter window; its selected ids are read by name in every query.
     */
    private CompoundConditionWindow mCompoundConditionWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_thecar);
        //添加水印语句
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Views must be injected before initData, which uses them right away.
        ViewUtils.inject(this);
        mContext = this;

        initData();
    }

    private void initData() {
        // The response listener has to be registered before the first getDataFromNet call at the
        // end of this method.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // These two labels are also the keys getDataFromNet passes to getConditionIds.
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司", "部门"});
        mCompoundConditionWindow.showSearchTie(true);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);


        // Default start date, sent with the first query when the date title matches one of
        // conditionList2.
        tv_date1.setText(DateUtil.getCurrentDate());
        // The sort and status popup is built once here and refilled later by initPopuDatas.
        initpopupRvWindow();
        //绑定监听器
        ib_baseactivity_back.setOnClickListener(this);
        tv_number_title.setOnClickListener(this);
        tv_date_title.setOnClickListener(this);
        tv_date1.setOnClickListener(this);
        tv_date2.setOnClickListener(this);
        iv_clear_date.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        tv_query.setOnClickListener(this);
        tv_filter.setOnClickListener(this);
        tv_loadCarSign.setOnClickListener(this);
        tv_into_car.setOnClickListener(this);
        iv_scan_cartag.setOnClickListener(this);
        mAdapter = new MultipleLoadCarAdapter(multipleBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Opens the detail screen for one order or one row; rows flagged "1" (already loaded) do
        // nothing when tapped.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //item点击事件
                if ("1".equals(multipleBeans.get(position).getLoadCarSign())) return;
                Intent intent = new Intent(mContext, LoadCarMingXiActivity.class);
                intent.putExtra("assignCarType", assignCarType);
                // A header tap gathers every row of the same order whose load flag is not "1", the
                // header included, because a header keeps "0" while any of its details is still
                // unloaded.
                if (multipleBeans.get(position).getItemType() == MultipleLoadCarItemBean.TITLE) {
                    ArrayList<MultipleLoadCarItemBean> selectData = new ArrayList<>();
                    for (int i = 0; i < multipleBeans.size(); i++) {
                        if (multipleBeans.get(i).getMainId().equals(multipleBeans.get(position).getMainId()) && !"1".equals(multipleBeans.get(i).getLoadCarSign())) {
                            selectData.add(multipleBeans.get(i));
                        }
                    }
                    // Sent under "selectDatas"; a single detail row goes under "detailData", the
                    // same keys the load button uses.
                    intent.putExtra("selectDatas", selectData);
                } else if (multipleBeans.get(position).getItemType() == MultipleLoadCarItemBean.CONTENT) {
                    intent.putExtra("detailData", (Serializable) multipleBeans.get(position));
                }
                // Request code 1 lets onActivityResult refresh the list when the detail screen
                // confirms.
                startActivityForResult(intent, 1);
            }
        });
        // Handles the header checkbox (img_check1) and the detail checkbox (img_check2), then
        // rewrites both totals from the sums gathered for the touched order only.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int sumOutNum = 0;
                int sumUnsendNum = 0;
                if (view.getId() == R.id.img_check1) {
                    MultipleLoadCarItemBean multipleLoadCarItemBean = multipleBeans.get(position);
                    // currentMainId holds the order that already has checked rows; it starts out
                    // null, which TextUtils.isEmpty treats as empty, so the first check is always
                    // allowed.
                    if (!TextUtils.isEmpty(currentMainId) && !currentMainId.equals(multipleLoadCarItemBean.getMainId())) {
                        ZCUtils.showMsg(mContext, "只能选择一个派车单");
                        return;
                    }
                    // Unchecking a header unchecks every row of its order and clears
                    // currentMainId.
                    if (multipleLoadCarItemBean.isCheck()) {
                        for (int i = 0; i < multipleBeans.size(); i++) {
                            if (multipleBeans.get(i).getMainId().equals(multipleLoadCarItemBean.getMainId())) {
                                multipleBeans.get(i).setCheck(false);//一级跟二级联动
                                // Each row was unchecked just above, so this test fails and both
                                // totals end at 0.
                                if (multipleBeans.get(i).isCheck() && !TextUtils.isEmpty(multipleBeans.get(i).getDetailId()) && !"1".equals(multipleBeans.get(i).getLoadCarSign())) {
                                    sumOutNum += Mutils.string2int(multipleBeans.get(i).getSumOutNum());
                                    sumUnsendNum += Mutils.string2int(multipleBeans.get(i).getUnsendNum());
                                }
                            }
                        }
                        currentMainId = "";
                    } else {
                        // Checking a header checks every row of its order, loaded ones included,
                        // but only unloaded detail rows add to the sums: for example, two unloaded
                        // details with sumOutNum "3" and "5" make tv_danju_num show 8.
                        for (int i = 0; i < multipleBeans.size(); i++) {
                            if (multipleBeans.get(i).getMainId().equals(multipleLoadCarItemBean.getMainId())) {
                                multipleBeans.get(i).setCheck(true);
                                currentMainId = multipleBeans.get(i).getMainId();
                                if (multipleBeans.get(i).isCheck() && !TextUtils.isEmpty(multipleBeans.get(i).getDetailId()) && !"1".equals(multipleBeans.get(i).getLoadCarSign())) {
                                    sumOutNum += Mutils.string2int(multipleBeans.get(i).getSumOutNum());
                                    sumUnsendNum += Mutils.string2int(multipleBeans.get(i).getUnsendNum());
                                }
                            }
                        }
                    }
                } else if (view.getId() == R.id.img_check2) {
                    MultipleLoadCarItemBean multipleLoadCarItemBean = multipleBeans.get(position);
                    if (!TextUtils.isEmpty(currentMainId) && !currentMainId.equals(multipleLoadCarItemBean.getMainId())) {
                        ZCUtils.showMsg(mContext, "只能选择一个派车单");
                        return;
                    }
                    // Unchecking a detail row sums the rows still checked in its order, unchecks
                    // the header, and keeps currentMainId only if some row stays checked.
                    if (multipleLoadCarItemBean.isCheck()) {
                        multipleLoadCarItemBean.setCheck(false);
                        boolean flag = false;
                        MultipleLoadCarItemBean parent = null;
                        for (int i = 0; i < multipleBeans.size(); i++) {
                            if (multipleLoadCarItemBean.getMainId().equals(multipleBeans.get(i).getMainId())) {
                                // The order's header is the row without a detailId.
                                if (TextUtils.isEmpty(multipleBeans.get(i).getDetailId())) {
                                    parent = multipleBeans.get(i);
                                } else {
                                    if (multipleBeans.get(i).isCheck()) {
                                        currentMainId = multipleBeans.get(i).getMainId();
                                        sumOutNum += Mutils.string2int(multipleBeans.get(i).getSumOutNum());
                                        sumUnsendNum += Mutils.string2int(multipleBeans.get(i).getUnsendNum());
                                        flag = true;
                                    }
                                }
                            }
                        }
                        parent.setCheck(false);
                        if (!flag) currentMainId = "";
                    } else {
                        // Checking a detail row marks its order as the current one, then checks
                        // the header only if every unloaded detail is now checked.
                        multipleLoadCarItemBean.setCheck(true);
                        currentMainId = multipleLoadCarItemBean.getMainId();
                        boolean next = true;
                        MultipleLoadCarItemBean parent = null;
                        for (int i = 0; i < multipleBeans.size(); i++) {
                            if (multipleLoadCarItemBean.getMainId().equals(multipleBeans.get(i).getMainId())) {
                                if (!TextUtils.isEmpty(multipleBeans.get(i).getDetailId())) {
                                    // Any unloaded detail left unchecked keeps the header
                                    // unchecked; for example, with A checked and B unchecked and
                                    // unloaded, next becomes false.
                                    if (!multipleBeans.get(i).isCheck() && !"1".equals(multipleBeans.get(i).getLoadCarSign())) {
                                        next = false;
                                    } else if (!"1".equals(multipleBeans.get(i).getLoadCarSign())) {
                                        sumOutNum += Mutils.string2int(multipleBeans.get(i).getSumOutNum());
                                        sumUnsendNum += Mutils.string2int(multipleBeans.get(i).getUnsendNum());
                                    }
                                } else {
                                    parent = multipleBeans.get(i);
                                }
                            }
                        }
                        if (parent != null) {
                            if (next) parent.setCheck(true);
                        }
                    }
                }
                // Both totals are rewritten after every click, so they show 0 when a handler
                // gathered nothing.
                mAdapter.notifyDataSetChanged();
                tv_danju_num.setText(sumOutNum + "");
                tv_fahuo_num.setText(sumUnsendNum + "");
            }
        });
        // Pull-to-refresh is off; new data comes only from load-more or from the reset paths that
        // call getDataFromNet.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // On the last page only a message is shown, and the footer is closed after 500 ms.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // The page is raised before the request, and onResponseFailure lowers it again
                    // if the request fails.
                    pageNo++;
                    getDataFromNet();
                }
            }
        });
        // The first page is queried as soon as the screen is set up.
        getDataFromNet();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:           //返回键
                this.finish();
                break;
            case R.id.tv_number_title:                // 单号标题
                // titleType decides which label list showTitlePop offers and which title a choice
                // updates.
                titleType = 1;
                showTitlePop();
                break;
            case R.id.tv_date_title:                  //日期标题
                titleType = 2;
                showTitlePop();
                break;
            case R.id.iv_clear_date:                 //清除日期内容
                // Cleared dates are sent as empty strings in the next query.
                tv_date1.setText("");
                tv_date2.setText("");
                break;

            //开始日期
            case R.id.tv_date1:
                // The picker opens at the date currently shown, or with empty text if it was
                // cleared.
                DateTimePickDialogUtil dateTime1 = new DateTimePickDialogUtil(LoadTheCarActivity.this, tv_date1.getText().toString());
                dateTime1.dateTimePicKDialog(tv_date1, null);
                break;

            //结束日期
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTime2 = new DateTimePickDialogUtil(LoadTheCarActivity.this, tv_date2.getText().toString());
                dateTime2.dateTimePicKDialog(tv_date2, null);
                break;
            case R.id.tv_query:
                // The condition window's enter action resets the list and queries again.
                mCompoundConditionWindow.show(mLlCondition, 0, 5);
                break;
            case R.id.tv_filter:
                type = 1;
                // The popup's list must be filled for the current type before it is shown.
                initPopuDatas();
                if (!popupRvWindow.isShowing())
                    PopWindowUtil.showAsDropDown(popupRvWindow, mLlCondition, 0, 0);
                break;
            case R.id.btn_search:
                // A new search starts again from page 1 with nothing selected; the list is cleared
                // here and redrawn when the response arrives.
                pageNo = 1;
                multipleBeans.clear();
                currentMainId = "";
                tv_danju_num.setText("0");
                tv_fahuo_num.setText("0");
                getDataFromNet();
                break;
            case R.id.tv_loadCarSign:
                type = 2;
                initPopuDatas();
                if (!popupRvWindow.isShowing())
                    PopWindowUtil.showAsDropDown(popupRvWindow, mLlCondition, 0, 0);
                break;
            case R.id.tv_into_car:
                // Sends on the checked detail rows that are not yet loaded; headers are skipped
                // because they have no detailId.
                Intent intent = new Intent(mContext, LoadCarMingXiActivity.class);
                List<MultipleLoadCarItemBean> selectDatas = new ArrayList<>();
                for (int i = 0; i < multipleBeans.size(); i++) {
                    if (multipleBeans.get(i).isCheck() && !"1".equals(multipleBeans.get(i).getLoadCarSign()) && !TextUtils.isEmpty(multipleBeans.get(i).getDetailId())) {
                        selectDatas.add(multipleBeans.get(i));
                    }
                }
                // With nothing checked the button does nothing.
                if (selectDatas.size() == 0) return;
                intent.putExtra("assignCarType", assignCarType);
                // Two or more rows go under "selectDatas" and exactly one under "detailData", the
                // same keys the row tap uses.
                if (selectDatas.size() > 1) {
                    intent.putExtra("selectDatas", (Serializable) selectDatas);
                } else if (selectDatas.size() == 1) {
                    intent.putExtra("detailData", (Serializable) selectDatas.get(0));
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_scan_cartag:
                // Takes a compressed camera photo; the result arrives in onActivityResult with
                // CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCompress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    /**
     * Receives the replies of getDataFromNet; condition tells which request the reply belongs to.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String resultString, String getData) {
            // A reply that arrives after the screen started finishing is ignored.
            if (isFinishing()) {
                return;
            }
            // Closes both the progress dialog and the load-more footer, whichever one was showing.
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            try {
                //查询单据
                if (condition == GET_DATA) {

                    LoadCarBean loadCarBean = new Gson().fromJson(resultString, LoadCarBean.class);
                    // A state of "1" means success; any other state shows the server's message and
                    // changes nothing.
                    if (loadCarBean.getState().equals("1")) {
                        totalPage = loadCarBean.getTotalPage();
                        assignCarType = loadCarBean.getAssignCarType();
                        List<LoadCarBean.DataBean> data = loadCarBean.getData();
                        // "No data" is shown only for an empty first page, not at the end of
                        // paging.
                        if (pageNo == 1 && data.size() == 0) {
                            ZCUtils.showMsg(mContext, "暂无数据");
                        }
                        // Rows are appended, not replaced, so pages add up; every reset path
                        // clears the list before asking for page 1.
                        for (int i = 0; i < data.size(); i++) {
                            // The first constructor argument is the item type the click handlers
                            // test: TITLE is the dispatch header, CONTENT a detail row.
                            MultipleLoadCarItemBean multipleLoadCarItemBean = new MultipleLoadCarItemBean(MultipleLoadCarItemBean.TITLE, 1);
                            multipleLoadCarItemBean.setDates(data.get(i).getDates());
                            multipleLoadCarItemBean.setNumber(data.get(i).getNumber());
                            multipleLoadCarItemBean.setComCarRegistrationMark(data.get(i).getComCarRegistrationMark());  //车牌号
                            multipleLoadCarItemBean.setMainId((data.get(i).getMainId()));
                            multipleLoadCarItemBean.setMainDriverName((data.get(i).getMainDriverName()));  //司机
                            multipleLoadCarItemBean.setMainDriverPhone((data.get(i).getMainDriverPhone()));  //电话
                            multipleBeans.add(multipleLoadCarItemBean);
                            List<LoadCarBean.DataBean.DetailsBean> details = data.get(i).getDetails();
                            // The header's load flag starts at "1" and drops to "0" as soon as one
                            // detail is not loaded, so a header counts as loaded only when all its
                            // details are.
                            String sign = "1";
                            for (int j = 0; j < details.size(); j++) {
                                MultipleLoadCarItemBean detailLoadCarItemBean = new MultipleLoadCarItemBean(MultipleLoadCarItemBean.CONTENT, 1);
                                detailLoadCarItemBean.setSourceDates(details.get(j).getSourceDates());
                                detailLoadCarItemBean.setSourceNumbers(details.get(j).getSourceNumbers());
                                detailLoadCarItemBean.setSourceType(details.get(j).getSourceType());
                                detailLoadCarItemBean.setUnsendNum((details.get(j).getUnsendNum()));
                                detailLoadCarItemBean.setSumSendNum((details.get(j).getSumSendNum()));
                                detailLoadCarItemBean.setLoadNum((details.get(j).getLoadNum()));
                                detailLoadCarItemBean.setSumOutNum((details.get(j).getSumOutNum()));
                                detailLoadCarItemBean.setMainId((details.get(j).getMainId()));
                                detailLoadCarItemBean.setDetailId((details.get(j).getDetailId()));
                                detailLoadCarItemBean.setClientName((details.get(j).getClientName()));
                                detailLoadCarItemBean.setLoadCarSign((details.get(j).getLoadCarSign()));
                                if (!"1".equals(details.get(j).getLoadCarSign())) {
                                    sign = "0";
                                }
                                // Each detail row copies the order's date, number, plate and
                                // driver so it can be sent to the detail screen alone.
                                detailLoadCarItemBean.setDates(data.get(i).getDates());
                                detailLoadCarItemBean.setNumber(data.get(i).getNumber());
                                detailLoadCarItemBean.setComCarRegistrationMark(data.get(i).getComCarRegistrationMark());  //车牌号
                                detailLoadCarItemBean.setMainDriverName((data.get(i).getMainDriverName()));  //司机
                                detailLoadCarItemBean.setMainDriverPhone((data.get(i).getMainDriverPhone()));  //电话
                                // The last detail of an order is marked with setLastItem.
                                if (j == details.size() - 1) detailLoadCarItemBean.setLastItem(true);
                                multipleBeans.add(detailLoadCarItemBean);
                            }
                            // The header sits just before its details: with 3 details it is the
                            // fourth row from the end. An order with no details keeps "1", so its
                            // header cannot be tapped.
                            multipleBeans.get(multipleBeans.size() - details.size() - 1).setLoadCarSign(sign);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(mContext, loadCarBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while handling the reply, including a parse failure, is treated as
                // a login timeout; the alertDialog null check keeps the dialog from being built
                // twice.
                if (alertDialog == null) {

                    showAlertDialog();

                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Confirming closes every activity the manager tracks.
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String getData) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            // Undoes the page increase from load-more so the same page is asked for next time.
            if (condition == GET_DATA && pageNo > 1) pageNo--;
            // Timeout and refused-connection errors get fixed messages; any other error text is
            // shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(mContext, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(mContext, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mContext, error);
            }

        }
    };

    /**
     * 查询条件
     */
    private void getDataFromNet() {

        // condition must be set before the request so the response listener handles the reply as a
        // list query.
        condition = GET_DATA;
        // The progress dialog is closed by either callback of the response listener.
        myProgressDialog.show();
        RequestParams params = new RequestParams();

        // The ids are looked up with the same labels passed to setLeftCondition.
        params.addBodyParameter("comId", mCompoundConditionWindow.getConditionIds("公司"));
        params.addBodyParameter("comDepartmentId", mCompoundConditionWindow.getConditionIds("部门"));

        //判断单号选择的哪一项
        if (tv_number_title.getText().toString().equals(conditionList1[0])) {

            params.addBodyParameter("sourceNumber", et_number.getText().toString());
        } else if (tv_number_title.getText().toString().equals(conditionList1[1])) {

            params.addBodyParameter("number", et_number.getText().toString());
        }

        //判断日期选择的哪一项
        if (tv_date_title.getText().toString().equals(conditionList2[0])) {

            params.addBodyParameter("sourceDates1", tv_date1.getText().toString());
            params.addBodyParameter("sourceDates2", tv_date2.getText().toString());
        } else if (tv_date_title.getText().toString().equals(conditionList2[1])) {

            params.addBodyParameter("dates1", tv_date1.getText().toString());
            params.addBodyParameter("dates2", tv_date2.getText().toString());
        }

        params.addBodyParameter("comCarRegistrationMark", et_car_number.getText().toString());
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("loadCarSign", loadCarSign);
        params.addBodyParameter("orderType", orderType);
        // The sort field is always "1", so orderType only chooses the direction or turns sorting
        // off.
        params.addBodyParameter("orderField", "1");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The reply is delivered to mOnResponseNetFinishListener, which netUtil received in
        // initData.
        netUtil.getNetGetRequest(base_url + "/PhoneClientOrderLoadCarAction.do?method=makePageQuery", params);
    }

    /**
     * 标题筛选弹框
     * 单号/日期弹框
     */
    private void showTitlePop() {
        // A new list and popup are built on every call, so the items always match the current
        // titleType.
        mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped position indexes the same array the adapter below was built from.
                if (titleType == 1) {

                    tv_number_title.setText(conditionList1[position]);
                } else if (titleType == 2) {

                    tv_date_title.setText(conditionList2[position]);
                }

                popwindowTitle.dismiss();
            }
        });
        if (titleType == 1) {
            mListView.setAdapter(new ArrayAdapter<String>(LoadTheCarActivity.this, R.layout.item_tire_textview, conditionList1));
            // The popup is as wide as the title it belongs to and opens under its row.
            popwindowTitle = new PopupWindow(mListView, tv_number_title.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            popwindowTitle.setOutsideTouchable(true);
            // The background drawable, together with outside-touchable and focusable, lets a touch
            // outside close the popup.
            popwindowTitle.setBackgroundDrawable(new BitmapDrawable());
            popwindowTitle.setFocusable(true);
            popwindowTitle.showAsDropDown(ll_number, 2, 0);
        } else if (titleType == 2) {
            mListView.setAdapter(new ArrayAdapter<String>(LoadTheCarActivity.this, R.layout.item_tire_textview, conditionList2));
            popwindowTitle = new PopupWindow(mListView, tv_date_title.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            popwindowTitle.setOutsideTouchable(true);
            popwindowTitle.setBackgroundDrawable(new BitmapDrawable());
            popwindowTitle.setFocusable(true);
            popwindowTitle.showAsDropDown(ll_date, 2, 0);
        }
    }

    /**
     * Shared with popItemAdapter; initPopuDatas clears and refills it in place, so the adapter
     * always reads the current options.
     */
    private List<PopuItemBean> popDatas = new ArrayList<>();

    /**
     * 初始化筛选popupwindow
     */
    private void initpopupRvWindow() {
        // Built only once; later openings reuse this window and only refill popDatas.
        if (popupRvWindow == null) {
            View inflate = View.inflate(this, R.layout.popup_rv, null);
            RecyclerView pop_recycler = (RecyclerView) inflate.findViewById(R.id.pop_recycler);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.pop_bottom);
            tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            // Options are laid out three per row.
            pop_recycler.setLayoutManager(new GridLayoutManager(LoadTheCarActivity.this, 3));
            popItemAdapter = new PopItemAdapter(popDatas);
            popItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Fast repeated taps are ignored so a single choice does not start several
                    // queries.
                    if (ZCUtils.isFastClick()) return;
                    if (type == 1) {
                        tv_filter.setText(popDatas.get(position).getName());
                        orderType = popDatas.get(position).getValue();
                    } else if (type == 2) {
                        tv_loadCarSign.setText(popDatas.get(position).getName());
                        loadCarSign = popDatas.get(position).getValue();
                    }
                    popItemAdapter.setCurrentSelected(position);
                    // A new sort or status starts a fresh query from page 1 with selections and
                    // totals cleared.
                    pageNo = 1;
                    multipleBeans.clear();
                    currentMainId = "";
                    tv_danju_num.setText("0");
                    tv_fahuo_num.setText("0");
                    getDataFromNet();
                    popupRvWindow.dismiss();
                }
            });
            pop_recycler.setAdapter(popItemAdapter);
            // Tapping the bottom area outside the options closes the popup without changing
            // anything.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupRvWindow.dismiss();
                }
            });
            // Full-screen window with a transparent background so the bottom area can catch taps.
            popupRvWindow = new PopupWindow(LoadTheCarActivity.this);
            popupRvWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setContentView(inflate);
            popupRvWindow.setOutsideTouchable(true);
            popupRvWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupRvWindow.setBackgroundDrawable(dw);
        }
    }

    private void initPopuDatas() {
        // Refills the options for the current type and highlights the one matching the active
        // value; any value other than "0" or "1", such as "", highlights the third option.
        popDatas.clear();
        if (type == 1) {
            popDatas.add(new PopuItemBean("升序", "0"));
            popDatas.add(new PopuItemBean("降序", "1"));
            popDatas.add(new PopuItemBean("不排序", ""));
            if ("0".equals(orderType)) {
                popItemAdapter.setCurrentSelected(0);
            } else if ("1".equals(orderType)) {
                popItemAdapter.setCurrentSelected(1);
            } else {
                popItemAdapter.setCurrentSelected(2);
            }
            // The heading is shown only for the sort options and hidden for the load status.
            tv_title.setText("按派车日期");
            tv_title.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            popDatas.add(new PopuItemBean("未装车", "0"));
            popDatas.add(new PopuItemBean("已装车", "1"));
            popDatas.add(new PopuItemBean("全部", ""));
            if ("0".equals(loadCarSign)) {
                popItemAdapter.setCurrentSelected(0);
            } else if ("1".equals(loadCarSign)) {
                popItemAdapter.setCurrentSelected(1);
            } else {
                popItemAdapter.setCurrentSelected(2);
            }
            tv_title.setVisibility(View.GONE);
        }
        popItemAdapter.notifyDataSetChanged();
    }

    /**
     * mainId of the one order that currently has checked rows; null at start and "" after a reset
     * or when its last row is unchecked.
     */
    private String currentMainId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from both the row tap and the load button; only a confirm result
        // refreshes the list.
        if (requestCode == 1 && resultCode == RESULT_QUEREN) {
            pageNo = 1;
            multipleBeans.clear();
            currentMainId = "";
            tv_danju_num.setText("0");
            tv_fahuo_num.setText("0");
            // The adapter is told at once so the old rows disappear before the new query returns.
            mAdapter.notifyDataSetChanged();
            getDataFromNet();
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Only the first captured image is used; an empty result does nothing.
            List<LocalMedia> pathList = PictureSelector.obtainMultipleResult(data);
            if (pathList.size() > 0) {
                String compressPath = pathList.get(0).getCompressPath(); //压缩后的图片路径
                String realPath = pathList.get(0).getRealPath();
                String path = pathList.get(0).getPath(); //原图路径
                // Uses the compressed path first, then the real path, then the original path.
                if (!TextUtils.isEmpty(compressPath)) {
                    path = compressPath;
                } else if (!TextUtils.isEmpty(realPath)) {
                    path = realPath;
                } else if (TextUtils.isEmpty(path)) {
                    path = "";
                }
                // A scaled-down bitmap is what gets sent to OCR; if none can be made, a message is
                // shown instead.
                Bitmap bitmap = ImageUtils.getSmallBitmap(mContext, path);
                if (bitmap != null) {
                    try {
                        // The progress dialog stays up until OCR fails or the query that follows a
                        // recognised plate returns.
                        myProgressDialog.show();
                        akskOcrService(bitmap);
                    } catch (Exception e) {
                        ZCUtils.showMsg(mContext, "创建图片错误" + e.getMessage());
                    }
                } else {
                    ZCUtils.showMsg(mContext, "获取图片失败");
                }
            }
        }
    }

    /**
     * AK-SK认证方式：AK-SK
     */
    public void akskOcrService(Bitmap bitmap) {
        // 初始化认证对象（需要ak、sk、区域）
        String ak = "YOUR_AK";
        // ak, sk and projectId set up the OCR client and the request path below.
        String sk = "YOUR_SK";
        String projectId = "YOUR_PROJECT_ID";

        // The region string is passed to the client together with the key pair.
        HWOcrClientAKSK ocrClientAKSK = new HWOcrClientAKSK(this, ak, sk, "cn-north-4");

        // 车牌识别（路径参数）
        String uriPath = "/v2/" + projectId + "/ocr/license-plate";
        // The request carries no extra options.
        JSONObject params = new JSONObject();

        // The callbacks run off the main thread, so every UI change is posted with runOnUiThread.
        ocrClientAKSK.requestOcrAkskService(uriPath, bitmap, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("hel", "onFailure: " + e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressDialog.dismiss();
                        ZCUtils.showMsg(mContext, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the callback thread, before switching to the UI thread.
                final String result = response.body().string();
                Log.e("hel", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChepaiBean chepaiBean;
                        try {
                            // A reply that cannot be parsed closes the progress dialog and shows
                            // the error.
                            chepaiBean = new Gson().fromJson(result, ChepaiBean.class);
                        } catch (Exception e) {
                            myProgressDialog.dismiss();
                            ZCUtils.showMsg(mContext, e.getMessage());
                            return;
                        }
                        List<ChepaiBean.ResultBean> resultBeans = chepaiBean.getResult();
                        // The first recognised plate fills the plate filter, and the list is reset
                        // and queried again; the progress dialog is then closed by that query's
                        // response.
                        if (resultBeans != null && resultBeans.size() > 0) {
                            et_car_number.setText(chepaiBean.getResult().get(0).getPlate_number());
                            pageNo = 1;
                            multipleBeans.clear();
                            currentMainId = "";
                            tv_danju_num.setText("0");
                            tv_fahuo_num.setText("0");
                            mAdapter.notifyDataSetChanged();
                            getDataFromNet();
                        } else {
                            myProgressDialog.dismiss();
                            ZCUtils.showMsg(mContext, "未检测到车牌");
                        }
                    }
                });
            }
        });
    }


    /**
     * Only onEnter reacts; the other callbacks of the condition window do nothing here.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onSearch(View v) {

        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onEnter(View view) {
            // Applying the conditions closes the window and restarts the list from page 1 with
            // selections and totals cleared.
            mCompoundConditionWindow.dismiss();
            pageNo = 1;
            multipleBeans.clear();
            currentMainId = "";
            tv_danju_num.setText("0");
            tv_fahuo_num.setText("0");
            mAdapter.notifyDataSetChanged();
            getDataFromNet();

        }

        @Override
        public void onClear(View view) {

        }
    };
}
