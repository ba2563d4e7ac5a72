/*
 * Shows one client's sales detail as a paged list, filtered by company, date range and up to two
 * grouping dimensions. The filter popups, the date-preset popup and the time-sorter window each
 * update the visible filter text or the type field. Each change then resets paging and calls
 * getDataList, which reads those values back, builds the request and marks condition as GET_DATA.
 * MyOnResponseListener answers every request: it fills the summary figures and header titles and
 * appends rows to listDatas, which the RecyclerView adapter wraps. Load-more increments pageNo
 * until it reaches totalPage; a failed request steps pageNo back.
 */
package com.solrinix.app.saledetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.NewAnalysisPopAdapter;
import com.solrinix.app.bean.NewAnalysisPopBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.supportsale.NewMarketColletPopFilterAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.TimeSorterWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 市场采集--销售详情
 */
public class ClientSaleDetailActivity extends BaseActivity {
    @ViewInject(R.id.mRecyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.mSmartRefreshLayout)
    private SmartRefreshLayout mSmartRefreshLayout;
    @ViewInject(R.id.tv_com_name)
    private TextView tv_com_name;
    @ViewInject(R.id.iv_clear_com)
    private ImageView iv_clear_com;
    @ViewInject(R.id.ll_condition)
    private LinearLayout ll_condition;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    @ViewInject(R.id.tv_dateName)
    private TextView tv_dateName;
    @ViewInject(R.id.tv_dateDetail)
    private TextView tv_dateDetail;
    @ViewInject(R.id.ll_comName)
    private LinearLayout ll_comName;
    @ViewInject(R.id.tv_creditMoney)
    private TextView tv_creditMoney;
    @ViewInject(R.id.tv_receiveMoney)
    private TextView tv_receiveMoney;
    @ViewInject(R.id.tv_sumNum)
    private TextView tv_sumNum;
    @ViewInject(R.id.tv_sumMoney)
    private TextView tv_sumMoney;
    @ViewInject(R.id.ll_title)
    private LinearLayout ll_title;
    @ViewInject(R.id.btn_search)
    private Button btn_search;
    @ViewInject(R.id.tv_title1)
    private TextView tv_title1;
    @ViewInject(R.id.view_title1)
    private View view_title1;
    @ViewInject(R.id.tv_title2)
    private TextView tv_title2;
    @ViewInject(R.id.view_title2)
    private View view_title2;

    /**
     * Built over listDatas itself, so every clear or addAll on that list must be followed by a
     * notify call for the RecyclerView to match.
     */
    private ClientSaleDetailAdapter mAdapter;

    
    private View popContentViewFilter;
    private TextView mTextViewCancelFilter;
    private TextView mTextViewConfirmFilter;
    private LinearLayout mLinearLayoutPopFilter;
    private NewMarketColletPopFilterAdapter newMarketColletPopFilterAdapter;
    private GridView mGridViewPopFilter;
    /**
     * popupWindowFilter is built once by initPopupWindowFilter; popupWindowDate5 is rebuilt by
     * initPopDate5 and holds the date presets.
     */
    private PopupWindow popupWindowFilter, popupWindowDate5;
    /**
     * Each entry is "label+key": the part before '+' is shown in tv_type, and the part after it is
     * sent in the type parameter, e.g. index 3 gives label 花纹 and key pattern.
     */
    private String[] filterPopWindow = {"类型+type", "品牌+tag" , "规格+standard", "花纹+pattern", "口寸+mouthSize"};
    /**
     * Two slots of indexes into filterPopWindow, -1 meaning empty; the default {0, 1} matches the
     * initial type "type,tag".
     */
    private int[] selectPositions = {0, 1};
    private String clientId;
    private String comId;
    /**
     * Comma-joined keys of the chosen dimensions, rebuilt only when the filter popup is confirmed.
     */
    private String type = "type,tag";
    private NewAnalysisPopAdapter analysisPopAdapter;
    /**
     * Accumulates rows across pages; cleared whenever a new query starts so that responses only
     * ever append.
     */
    private List<ClientSaleDetailBean.ResultBean> listDatas = new ArrayList<>();
    
    private MyOnResponseListener myOnResponseListener = null;


    // 定义handler类型常量
    private static final int GET_DATA = 1;
    /**
     * totalPage stays 1 until the first successful response, so load-more before then only shows
     * the no-more-content message.
     */
    private int pageNo = 1, totalPage = 1;  // 默认页码为1页
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_sale_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Fills the @ViewInject fields; initListener and initData dereference them, so this call
        // must come first.
        ViewUtils.inject(this);
        initListener();
        initData();
    }

    public void initListener(){
        tv_com_name.setOnClickListener(this);
        iv_clear_com.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        tv_dateName.setOnClickListener(this);
        tv_dateDetail.setOnClickListener(this);
        tv_type.setOnClickListener(this);
    }

    public void initData() {
        // The two init calls create mGridViewPopFilter, the filter buttons and analysisPopAdapter,
        // which the lines below use, so they must run before them.
        initPopupWindowFilter();
        initPopDate5();
        initTime();
        mRadioGroup.setVisibility(View.GONE);
        // Uses the same range text as the first preset in initTime, so the initial request covers
        // the last month in the dotted start-end form that getDataList parses.
        tv_dateDetail.setText(DateUtil.getDateMonth(new Date(), -1));
        mTimeSorterWindow = new TimeSorterWindow(this);
        mTimeSorterWindow.setOnClickSelectListener(mOnClickSelectListener);
        mTimeSorterWindow.setOnDissmissListener(new TimeSorterWindow.OnDissmissListener() {
            @Override
            public void onDissmiss() {
                setBackgroundAlpha(1f); // 设置背景颜色透明度
            }
        });

        newMarketColletPopFilterAdapter = new NewMarketColletPopFilterAdapter(this, filterPopWindow);
        mGridViewPopFilter.setAdapter(newMarketColletPopFilterAdapter);
        mGridViewPopFilter.setOnItemClickListener(mOnItemClickListener);

        mTextViewCancelFilter.setOnClickListener(this);
        mTextViewConfirmFilter.setOnClickListener(this);
        mTextViewTitle.setText("销售详情");

        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        mAdapter = new ClientSaleDetailAdapter(listDatas);

        // Only load-more is enabled; a fresh first page comes from resetting pageNo and calling
        // getDataList.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once pageNo reaches totalPage no request is sent; finishLoadMore is still called
                // so the footer stops spinning.
                if (pageNo >= totalPage) {
                    ZCUtils.showMsg(ClientSaleDetailActivity.this, "没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // Incremented before the request; onResponseFailure steps it back so the next
                    // pull retries the same page.
                    pageNo++;
                    getDataList();
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // The caller supplies clientId and comId; with a comName present the clear icon is shown
        // so the preset company can be removed.
        clientId = getIntent().getStringExtra("clientId");
        comId = getIntent().getStringExtra("comId");
        String comName = getIntent().getStringExtra("comName");
        if(!TextUtils.isEmpty(comName)){
            tv_com_name.setText(comName);
            iv_clear_com.setVisibility(View.VISIBLE);
        }
        getDataList();
    }

    private void getDataList() {
        // getDataList appends to whatever listDatas holds, so callers starting a new query clear
        // the list and set pageNo to 1 beforehand.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("type", type);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("clientId", clientId);
        // The date text must contain one '-' separating two dotted dates; each side has its dots
        // turned into dashes, so Y.M.D-Y.M.D is sent as dates1 Y-M-D and dates2 Y-M-D.
        String dateDetail = tv_dateDetail.getText().toString();
        String[] split = dateDetail.split("-");
        String dates1 = split[0].replaceAll("\\.", "-");
        String dates2 = split[1].replaceAll("\\.", "-");
        params.addBodyParameter("dates1", dates1);
        params.addBodyParameter("dates2", dates2);
        // condition tells the shared response listener which request is answering. GET_DATA is the
        // only case it handles.
        condition = GET_DATA;
        String url = base_url + "/MobilePhoneSellCollectAction.do?method=getSellInfoByClient";
        netUtil.getNetGetRequest(url, params);
    }


    @Override
    public void onClick(View v) {
        // Taps arriving too soon after the previous one are dropped, so a double tap cannot send
        // two requests or open a popup twice.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_clear_com://清空公司
                // Clearing the company only changes the filter state; no request is sent until the
                // search button or another filter change calls getDataList.
                comId = "";
                tv_com_name.setText("");
                iv_clear_com.setVisibility(View.GONE);
                break;
            case R.id.tv_dateName://时间快捷键
                setBackgroundAlpha(0.5f);
                // popDatas is the list analysisPopAdapter wraps, so the presets are copied into it
                // rather than swapping the list.
                popDatas.clear();
                popDatas.addAll(popDatasTime);
                analysisPopAdapter.notifyDataSetChanged();
                popupWindowDate5.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_dateDetail://时间选择
                setBackgroundAlpha(0.5f);
                // The current range is passed in so the picker opens at the dates already shown.
                mTimeSorterWindow.setStartEndTime(tv_dateDetail.getText().toString());
                mTimeSorterWindow.show(ll_comName, 1, 5);
                break;
            case R.id.tv_com_name://公司
                Intent intent = new Intent(ClientSaleDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "公司");
                intent.putExtra("ISNEWGETCOM", true);
                intent.putExtra("QUERYACTIVITY", true);
                // Request code 1 is matched in onActivityResult, which reads the chosen company
                // back.
                startActivityForResult(intent, 1);
                break;
            //******查询弹窗*******
            case R.id.tv_type://过滤弹窗
                // selectPositions is handed to the adapter on each opening so the grid marks the
                // current choice; if both slots are empty, the first item is preselected.
                if (!popupWindowFilter.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupWindowFilter, ll_condition, 0, 0);
                    //设置初始状态
                    if (selectPositions[0] == -1 && selectPositions[1] == -1) {
                        selectPositions[0] = 0;
                    }
                    newMarketColletPopFilterAdapter.setSelectedPosition(selectPositions);
                }
                break;
            case R.id.tv_confirm_filter://过滤弹窗确认
                popupWindowFilter.dismiss();
                // Equal slots happen when the same item is tapped twice, and that is treated as
                // one choice. For example, {0, 3} gives label 类型+花纹 and type "type,pattern", while
                // {2, -1} gives 规格 and "standard".
                if (selectPositions[1] != -1) {
                    if (selectPositions[0] == selectPositions[1]) {//只选了一项
                        tv_type.setText(filterPopWindow[selectPositions[0]].split("\\+")[0]);
                        type = filterPopWindow[selectPositions[0]].split("\\+")[1];
                    } else if (selectPositions[0] != selectPositions[1]) {//选了两项
                        tv_type.setText(filterPopWindow[selectPositions[0]].split("\\+")[0] + "+" + filterPopWindow[selectPositions[1]].split("\\+")[0]);
                        type = filterPopWindow[selectPositions[0]].split("\\+")[1] + "," + filterPopWindow[selectPositions[1]].split("\\+")[1];
                    }
                } else if (selectPositions[1] == -1) {//只选了一项
                    tv_type.setText(filterPopWindow[selectPositions[0]].split("\\+")[0]);
                    type = filterPopWindow[selectPositions[0]].split("\\+")[1];
                }
                // A new dimension changes the row shape, so the list restarts from page 1 and is
                // emptied before the request.
                pageNo = 1;
                listDatas.clear();
                mAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_cancel_filter://过滤弹窗取消
                // Taps in the grid have already written into selectPositions, so they remain and
                // are shown on the next opening even though tv_type and type keep their old
                // values.
                popupWindowFilter.dismiss();
                break;
            //******查询弹窗*******
            case R.id.btn_search:
                // Reruns the query with the current company, date and type, starting again from
                // page 1.
                pageNo = 1;
                listDatas.clear();
                mAdapter.notifyDataSetChanged();
                getDataList();
                break;
            //******警告弹窗点击*******
            case R.id.btn_alert_ok:
                // 点击登录超时确认按钮，退出程序到登录页面
                if (mTextViewMsg.getText().equals("登录超时请重新登录")) {
                    // The OK button only closes the app's activities when the dialog carries the
                    // login-timeout text set in the response listener's catch block.
                    activityManager.finishAllActivity();
                }
                break;
            case R.id.btn_alert_no://警告弹窗取消按钮
                alertDialog.dismiss();
                break;
            case R.id.ib_baseactivity_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 2 is what the company query screen returns with "Name" and "Id" extras; other
        // results leave the company unchanged, and no request is sent here.
        if(requestCode == 1 && resultCode == 2){
            String comName = data.getStringExtra("Name");
            tv_com_name.setText(comName);
            comId = data.getStringExtra("Id");
            iv_clear_com.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 多条件查询
     */
    private void initPopupWindowFilter() {
        // The popup and its views are created only once; later calls reattach the backdrop
        // listener and reset the window alpha.
        if (popupWindowFilter == null) {
            popContentViewFilter = View.inflate(this, R.layout.pop_newmark_filter, null);
            mLinearLayoutPopFilter = (LinearLayout) popContentViewFilter.findViewById(R.id.ll_pop_reserver_query);
            mGridViewPopFilter = (GridView) popContentViewFilter.findViewById(R.id.gv_filter);
            mTextViewCancelFilter = (TextView) popContentViewFilter.findViewById(R.id.tv_cancel_filter);
            mTextViewConfirmFilter = (TextView) popContentViewFilter.findViewById(R.id.tv_confirm_filter);

            popupWindowFilter = new PopupWindow(this);
            popupWindowFilter.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowFilter.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowFilter.setContentView(popContentViewFilter);

            // 设置背景，不然没有弹出效果
            popupWindowFilter.setOutsideTouchable(true);
            popupWindowFilter.setFocusable(true);
            popupWindowFilter.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            // 设置SelectPicPopupWindow弹出窗体的背景
            popupWindowFilter.setBackgroundDrawable(dw);
            popupWindowFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f); // 设置背景颜色透明度
                }
            });
        }
        // The popup fills the screen, so this layout acts as a backdrop: a tap on it closes the
        // popup without applying changes.
        mLinearLayoutPopFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowFilter.dismiss();
            }
        });
        backgroundAlpha(1f);
    }

    @Override
    protected void backgroundAlpha(float bgAlpha) {
        // Unlike setBackgroundAlpha, this one does not add FLAG_DIM_BEHIND; it only restores or
        // changes the window alpha.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 初始化时间选择器
     */
    private void initPopDate5() {
        View popView = getLayoutInflater().inflate(R.layout.popup_date2,
                null);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        // The popup is recreated on every call; analysisPopAdapter is replaced with it and always
        // wraps popDatas.
        popupWindowDate5 = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowDate5.setFocusable(true);
        popupWindowDate5.setOutsideTouchable(true);
        popupWindowDate5.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f); // 设置背景颜色透明度
            }
        });

        //背景设置成透明 不然弹出的获取焦点的view跟布局设的颜色同色，会看不见
        popupWindowDate5.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The view is focusable, so it receives the back key, and back closes only this popup
        // instead of the activity.
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindowDate5
                            .dismiss();
                    return true;
                }
                return false;
            }
        });

        RecyclerView mRecyclerView2 = popView.findViewById(R.id.recyclerViewTime);
        TextView tv_cancel = popView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowDate5.dismiss();
            }
        });

        mRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        analysisPopAdapter = new NewAnalysisPopAdapter(popDatas);
        mRecyclerView2.setAdapter(analysisPopAdapter);

        analysisPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popupWindowDate5.dismiss();
                // desc holds the dotted start-end text, which tv_dateDetail shows and getDataList
                // later splits into dates1 and dates2.
                tv_dateName.setText(popDatas.get(position).getName());
                tv_dateDetail.setText(popDatas.get(position).getDesc());
                pageNo = 1;
                listDatas.clear();
                mAdapter.notifyDataSetChanged();
                getDataList();
            }
        });

        popupWindowDate5.setAnimationStyle(R.style.popup_bottom_anim);
    }

    /**
     * popDatas is what the preset popup displays; popDatasTime keeps the fixed presets and is
     * copied into popDatas each time the popup opens.
     */
    List<NewAnalysisPopBean> popDatas = new ArrayList<>();
    List<NewAnalysisPopBean> popDatasTime = new ArrayList<>();
    /**
     * Cleared first so that calling it again rebuilds the eight presets rather than adding
     * duplicates.
     */
    private void initTime() {
        popDatasTime.clear();
        popDatasTime.add(coverTime("近一个月", DateUtil.getDateMonth(new Date(), -1)));
        popDatasTime.add(coverTime("近三个月", DateUtil.getDateMonth(new Date(), -3)));
        popDatasTime.add(coverTime("近六个月", DateUtil.getDateMonth(new Date(), -6)));
        popDatasTime.add(coverTime("近一年", DateUtil.getDateMonth(new Date(), -12)));
        popDatasTime.add(coverTime("本月", DateUtil.getIntervalMonth()));
        popDatasTime.add(coverTime("上月", DateUtil.getIntervalLastMonth()));
        popDatasTime.add(coverTime("本年", DateUtil.getIntervalYear()));
        popDatasTime.add(coverTime("去年", DateUtil.getIntervalLastYear()));
    }

    /**
     * dateMonth must be "start-end" with dotted dates; begin and end get dashed dates, while desc
     * keeps the dotted original for display and later parsing.
     */
    public NewAnalysisPopBean coverTime(String name, String dateMonth){
        NewAnalysisPopBean bean = new NewAnalysisPopBean();
        bean.setName(name);
        bean.setBeginTime(dateMonth.split("-")[0].replaceAll("\\." , "-"));
        bean.setEndTime(dateMonth.split("-")[1].replaceAll("\\." , "-"));
        bean.setDesc(dateMonth);
        return bean;
    }
    /**
     * 多条件查询item选择监听
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // While a slot is free, the tap fills slot 0 if it is empty, otherwise slot 1; tapping
            // the already chosen item again gives equal slots.
            if (selectPositions[0] == -1 || selectPositions[1] == -1) {
                if (selectPositions[0] != -1) {//有一项已被选中
                    if (selectPositions[1] == -1) {//只有一项被选中
                        selectPositions[1] = position;
                    } else {//有两项被选中
                        selectPositions[0] = position;
                    }
                } else {//无item被选中
                    selectPositions[0] = position;
                }
            } else {//有两项item被选中当前被选中的可替换掉之前的
                // With two chosen, tapping the first removes it and moves the second up, e.g. {0,
                // 1} tapping 0 becomes {1, -1}; tapping the second just clears it.
                if (selectPositions[0] == position) {
                    selectPositions[0] = selectPositions[1];
                    selectPositions[1] = -1;
                } else if (selectPositions[1] == position) {
                    selectPositions[1] = -1;
                } else {
                    // A third item replaces the oldest choice, e.g. {0, 1} tapping 3 becomes {1,
                    // 3}, which on confirm sends "tag,mouthSize".
                    selectPositions[0] = selectPositions[1];
                    selectPositions[1] = position;
                }
            }

            // The adapter gets the same array, so the grid highlights what the confirm handler
            // will read.
            newMarketColletPopFilterAdapter.setSelectedPosition(selectPositions);
            newMarketColletPopFilterAdapter.notifyDataSetInvalidated();
        }
    };
    
    /**
     * 网络请求回调函数
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String response, String tag) {
            // Responses that arrive after the activity starts finishing are ignored so that no
            // views or dialogs are touched.
            if (isFinishing()) {
                return;
            }

            try {
                switch (condition) {
                    case GET_DATA:
                        myProgressDialog.dismiss();
                        // Called for every response, whether or not there was something to load,
                        // so the load-more footer never stays spinning.
                        mSmartRefreshLayout.finishLoadMore();
                        ClientSaleDetailBean clientSaleDetailBean = ParseUtils.parseJson(response, ClientSaleDetailBean.class);
                        if (clientSaleDetailBean.getState().equals("1")) {
                            // totalPage is refreshed on every successful page and is the bound
                            // that the load-more listener compares pageNo against.
                            totalPage = clientSaleDetailBean.getTotalPage();
                            tv_creditMoney.setText(clientSaleDetailBean.getXyed());
                            tv_receiveMoney.setText(clientSaleDetailBean.getDqys());
                            tv_sumNum.setText(clientSaleDetailBean.getSumNum());
                            tv_sumMoney.setText(clientSaleDetailBean.getSumtotal());
                            List<ClientSaleDetailBean.ResultBean> result = clientSaleDetailBean.getResult();
                            // Header titles come from the first row of this page; an empty name
                            // hides that column's title and divider.
                            if (result != null && result.size() > 0) {
                                ll_title.setVisibility(View.VISIBLE);
                                String name1 = result.get(0).getName1();
                                String name2 = result.get(0).getName2();
                                if(!TextUtils.isEmpty(name1)){
                                    tv_title1.setVisibility(View.VISIBLE);
                                    view_title1.setVisibility(View.VISIBLE);
                                    tv_title1.setText(name1);
                                }else {
                                    tv_title1.setVisibility(View.GONE);
                                    view_title1.setVisibility(View.GONE);
                                }
                                if(!TextUtils.isEmpty(name2)){
                                    tv_title2.setVisibility(View.VISIBLE);
                                    view_title2.setVisibility(View.VISIBLE);
                                    tv_title2.setText(name2);
                                }else {
                                    tv_title2.setVisibility(View.GONE);
                                    view_title2.setVisibility(View.GONE);
                                }
                                listDatas.addAll(result);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // An empty later page is quiet; only an empty first page shows the
                                // no-data message. The header is hidden either way.
                                if (pageNo == 1) {
                                    ZCUtils.showMsg(ClientSaleDetailActivity.this, "暂无数据");
                                }
                                ll_title.setVisibility(View.GONE);
                            }
                        } else if(clientSaleDetailBean.getState().equals("2")) {
                            // State "2" resets all four summary figures to zero, so an empty query
                            // does not leave the previous figures showing.
                            ll_title.setVisibility(View.GONE);
                            tv_creditMoney.setText("0");
                            tv_receiveMoney.setText("0");
                            tv_sumNum.setText("0");
                            tv_sumMoney.setText("0");
                            ZCUtils.showMsg(ClientSaleDetailActivity.this, "暂无数据");
                        } else {
                            ZCUtils.showMsg(ClientSaleDetailActivity.this, clientSaleDetailBean.getMessage());
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any parse or field error lands here; the dialog is built only once, without a
                // cancel button, and its OK handler in onClick closes all activities.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    alertDialog.setCancelable(false);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            // Undoes the increment made by load-more so the failed page is requested again; page 1
            // stays 1.
            if (pageNo > 1) {
                pageNo--;
            }
            // Timeout and refused-connection errors are matched by substring and get fixed
            // messages; any other error text is shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientSaleDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ClientSaleDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientSaleDetailActivity.this, error);
            }
        }
    }
    private TimeSorterWindow mTimeSorterWindow;
    /**
     * On confirm, the custom range replaces the preset name and the query restarts from page 1;
     * the interval text is split on '-' by getDataList.
     */
    private TimeSorterWindow.OnClickSelectListener mOnClickSelectListener = new TimeSorterWindow.OnClickSelectListener() {

        @Override
        public void onClick(View v) {
            mTimeSorterWindow.dismiss();
            String timeInterval = mTimeSorterWindow.getTimeInterval();
            tv_dateName.setText("自定义");
            tv_dateDetail.setText(timeInterval);
            pageNo = 1;
            listDatas.clear();
            mAdapter.notifyDataSetChanged();
            getDataList();
        }
    };
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    protected void setBackgroundAlpha(float bgAlpha) {
        // The dismiss listeners of the date popups call this with 1f to undo the 0.5f set when
        // they open; FLAG_DIM_BEHIND is added each time.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
