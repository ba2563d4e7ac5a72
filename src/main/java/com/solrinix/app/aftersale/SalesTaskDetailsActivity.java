/*
 * Shows one sales task, whose fields arrive as Intent extras, and loads its target-versus-actual
 * figures from the server, grouped and filtered as the user picks. onCreate reads the extras and
 * binds views, builds the filter window and the shared metric/grouping popup, registers listeners,
 * then fires the first request. Picking a metric, a grouping or confirming filters each updates
 * String fields or label text and calls sendRequests again. The response callback fills three
 * total rows and then, by metric label, grouping label and the shape of TaskType, creates one of
 * four list adapters over the shared listRegist.
 */
package com.solrinix.app.aftersale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PopItemAdapter;
import com.solrinix.app.adapter.SaleTaskDetailsCompleLvAdapter5;
import com.solrinix.app.adapter.SaleTaskDetailsComplexLvAdapter4;
import com.solrinix.app.adapter.SaleTaskDetailsSimleLvAdapter;
import com.solrinix.app.adapter.SaleTaskDetailsSimleLvAdapter5;
import com.solrinix.app.bean.PopuItemBean;
import com.solrinix.app.bean.SalesTaskBean;
import com.solrinix.app.bean.SimpleLvAdapterBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.utils.CalculateUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class SalesTaskDetailsActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate; adapters and toasts use it.
     */
    Context context;
    ImageButton ib_baseactivity_back; // 返回按钮

    private TextView mTxtCompany, mTxtTaskname, mTxtTasktype, mTxtPlaycycle, mTxtRemark;
    private TextView mTxtNumber;//数量
    private TextView txt_gongsi;
    private TextView mTvSaleTag;//分组
    /**
     * Filled from Intent extras in initView; TaskType also decides the list headers and adapters,
     * and its '+' separated parts become up to three column titles.
     */
    private String TaskName, Playcycle, remak, Taskid, TaskType, company;
    TextView txt_saletype, txt_salefinsh, txt_completionrate, txt_leixing1, txt_leixing2, txt_leixing3, txt_finshed, txt_wanchenglv;
    private TextView tv_sumNum, tv_sumNumFinish, tv_sumNumFinishRate;//数量
    private TextView tv_sumMoney, tv_sumMoneyFinish, tv_sumMoneyFinishRate; //金额
    private TextView tv_sumReturnMoney, tv_sumReturnMoneyFinish, tv_sumReturnMoneyFinishRate; //回款
    /**
     * Backing list shared by every adapter this screen creates; each non-empty response clears and
     * refills it before a new adapter is attached.
     */
    List<SimpleLvAdapterBean.DataBean> listRegist = new ArrayList<>(); //listview
    private ListView mLvSimple;//简单模式
    /**
     * Header row used by the single-column layouts; ll_txt_5 replaces it when TaskType is split
     * into several type columns, and both are hidden when there is no data.
     */
    private LinearLayout ll_txt_4;
    private LinearLayout ll_txt_5;
    /**
     * The four adapter fields keep the last instance of each kind so the empty-data branch can
     * notify whichever one is still attached to mLvSimple.
     */
    private SaleTaskDetailsSimleLvAdapter adapterRegist;
    private SaleTaskDetailsComplexLvAdapter4 adapterCompleRegist4;//adapter复杂
    private SaleTaskDetailsCompleLvAdapter5 adapterCompleRegist5;
    private SaleTaskDetailsSimleLvAdapter5 adapterRegist5;

    private LinearLayout mLlShaixuan;
    private LinearLayout mLlOrther;
    private CompoundConditionWindow mCompoundConditionWindow;//筛选弹窗
    private ArrayList<SalesTaskBean.DataBean> beanList;
    private PopupWindow popupRvWindow; //分组排序弹窗
    private PopItemAdapter popItemAdapter;
    /**
     * 1 when the metric popup is open (from mTxtNumber), 2 for the grouping popup (from
     * mTvSaleTag); set in onClick and read in the item click handler, because both popups share
     * one window and one list.
     */
    private int popType; //区分是排序还是分组
    private TextView mTvQuery;//查询
    /**
     * Index into the metric list: 0 数量, 1 销售金额, 2 回款金额; value 2 shrinks the grouping list to 部门
     * and 职员.
     */
    private int checkedpaixu = 0; //当前选择排序类型
    /**
     * Default 1 points at 职员 in both grouping lists, since each starts with 部门 then 职员.
     */
    private int checkedLeixing = 1; //当前选择分组类型  默认职员  popDatas里的索引
    String option = "职员";  //分组类型
    /**
     * Value of the chosen metric item, sent as optionColumn; 数量 and 销售金额 both carry "数量+销售金额", so
     * the response handler reads mTxtNumber's text to tell them apart.
     */
    String optionColumn = "数量+销售金额";//查询金额
    /**
     * These filter id strings start empty, are replaced in onEnter from the filter window, and are
     * sent unchanged on every request until the next confirm.
     */
    String comDepartmentId = "";//部门
    String comPersonnelId = "";//职员
    String tagIds = "";//品牌
    String classId = "";//分类
    String mouthSizeIds = "";//口寸
    String orderType = "";
    String standardIds = "";//规格
    /**
     * Items of whichever popup is open; onClick clears and refills it in place before each
     * showing, then notifies popItemAdapter.
     */
    private List<PopuItemBean> popDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before initView looks up any view.
        setContentView(R.layout.sales_task_details_activity);
        Watermark.getInstance().show(this, Constant.WATERMARK);//添加水印
        context = SalesTaskDetailsActivity.this;
        // Order matters: initView binds the views and builds the popup, initData creates the
        // filter window that setListener wires up, and the response listener must be registered
        // before sendRequests so the first reply is handled.
        initView();
        initData();
        setListener();
        // The first request groups by whatever text the layout gives mTvSaleTag.
        sendRequests();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // getStringExtra gives null for any extra the caller did not put.
        Intent intent = getIntent();
        Taskid = intent.getStringExtra("Taskid");
        company = intent.getStringExtra("company");
        TaskName = intent.getStringExtra("TaskName");
        TaskType = intent.getStringExtra("TaskType");
        Playcycle = intent.getStringExtra("Playcycle");
        remak = intent.getStringExtra("remak");

        ib_baseactivity_back = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        // 返回
        ib_baseactivity_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SalesTaskDetailsActivity.this.finish();
            }
        });


        mTxtCompany = (TextView) this.findViewById(R.id.txt_company);
        mTxtTaskname = (TextView) this.findViewById(R.id.txt_taskname);
        mTxtTasktype = (TextView) this.findViewById(R.id.txt_tasktype);
        mTxtPlaycycle = (TextView) this.findViewById(R.id.txt_playcycle);
        mTxtRemark = (TextView) this.findViewById(R.id.txt_remark);

        txt_gongsi = (TextView) this.findViewById(R.id.txt_gongsi);


        mTxtCompany.setText("" + TaskName);
        mTxtTaskname.setText("" + TaskName);
        mTxtTasktype.setText(TaskType);
        mTxtPlaycycle.setText(Playcycle);
        mTxtRemark.setText(remak);

        txt_gongsi.setText(company);

        mTvQuery = (TextView) this.findViewById(R.id.tv_query);
        // These views pass this activity as listener, so taps land in onClick below, which
        // switches on the view id.
        mTvQuery.setOnClickListener(this);

        //指标
        mTxtNumber = (TextView) this.findViewById(R.id.txt_number);
        mTxtNumber.setOnClickListener(this);


        //分组
        mTvSaleTag = (TextView) this.findViewById(R.id.tv_saleTag);
        mTvSaleTag.setOnClickListener(this);


        txt_saletype = (TextView) this.findViewById(R.id.txt_saletype);
        txt_salefinsh = (TextView) this.findViewById(R.id.txt_salefinsh);
        txt_completionrate = (TextView) this.findViewById(R.id.txt_completionrate);
        txt_leixing1 = (TextView) this.findViewById(R.id.txt_leixing1);
        txt_leixing2 = (TextView) this.findViewById(R.id.txt_leixing2);
        txt_leixing3 = (TextView) this.findViewById(R.id.txt_leixing3);
        txt_finshed = (TextView) this.findViewById(R.id.txt_finshed);
        txt_wanchenglv = (TextView) this.findViewById(R.id.txt_wanchenglv);

        mLlShaixuan = (LinearLayout) this.findViewById(R.id.ll_shaixuan);
        ll_txt_4 = (LinearLayout) this.findViewById(R.id.ll_txt_4);
        ll_txt_5 = (LinearLayout) this.findViewById(R.id.ll_txt_5);
        mLvSimple = (ListView) this.findViewById(R.id.lv_simple);
        tv_sumNum = (TextView) this.findViewById(R.id.tv_sumNum);
        tv_sumNumFinish = (TextView) this.findViewById(R.id.tv_sumNumFinish);
        tv_sumNumFinishRate = (TextView) this.findViewById(R.id.tv_sumNumFinishRate);

        tv_sumMoney = (TextView) this.findViewById(R.id.tv_sumMoney);
        tv_sumMoneyFinish = (TextView) this.findViewById(R.id.tv_sumMoneyFinish);
        tv_sumMoneyFinishRate = (TextView) this.findViewById(R.id.tv_sumMoneyFinishRate);

        tv_sumReturnMoney = (TextView) this.findViewById(R.id.tv_sumReturnMoney);
        tv_sumReturnMoneyFinish = (TextView) this.findViewById(R.id.tv_sumReturnMoneyFinish);
        tv_sumReturnMoneyFinishRate = (TextView) this.findViewById(R.id.tv_sumReturnMoneyFinishRate);

        mLlOrther = (LinearLayout) this.findViewById(R.id.ll_orther);

        // Built once here so onClick can show it without a null check.
        initpopupRvWindow();
    }


    private void initData() {
        //筛选的初始化商品
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        //筛选的数据
        mCompoundConditionWindow.setLeftCondition(new String[]{"部门(2)", "职员(1)", "品牌(4)", "规格(6)", "口寸(4)", "分类"});
        mCompoundConditionWindow.showSearchTie(true);
        mCompoundConditionWindow.setSingleCondition(new String[]{"部门", "职员", "分类"});

    }

    /**
     * 设置监听事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        //筛选
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        // 网络请求后
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

    }

    /**
     * 分组排序弹窗设置
     */
    private void initpopupRvWindow() {
        // Guard keeps the window and its adapter created only once.
        if (popupRvWindow == null) {
            View view = View.inflate(this, R.layout.popup_rv, null);
            RecyclerView popRe = (RecyclerView) view.findViewById(R.id.pop_recycler);
            LinearLayout bottom = (LinearLayout) view.findViewById(R.id.pop_bottom);
            // Popup items are laid out three per row.
            popRe.setLayoutManager(new GridLayoutManager(this, 3));

            popItemAdapter = new PopItemAdapter(popDatas);
            //是否超市模式
            popItemAdapter.setMall(isMall());

            // One handler serves both popups: it highlights the item, updates the metric or
            // grouping state chosen by popType, re-queries with the new state and closes the
            // window.
            popItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    popItemAdapter.setCurrentSelected(position);
                    if (popType == 1) {
                        checkedpaixu = position;
                        optionColumn = popDatas.get(position).getValue();
                        mTxtNumber.setText(popDatas.get(position).getName());
                        // Picking 回款金额 forces the grouping to 职员 unless it is already 职员 or 部门,
                        // since only those two are offered and handled for that metric; e.g. with
                        // 类型 shown, choosing 回款金额 sets the label to 职员 and checkedLeixing to 1.
                        if (popDatas.get(position).getName().equals("回款金额")) {
                            if ("职员".equals(mTvSaleTag.getText().toString().trim()) || "部门".equals(mTvSaleTag.getText().toString().trim())) {

                            } else {
                                mTvSaleTag.setText("职员");
                                // Index 1 is 职员 in the two-item list built when checkedpaixu is 2.
                                checkedLeixing = 1;
                            }
                        }
                    } else if (popType == 2) {
                        checkedLeixing = position;
                        mTvSaleTag.setText(popDatas.get(position).getName());
                    }
                    // sendRequests reads mTvSaleTag's text, so the label must be updated before
                    // this call.
                    sendRequests();
                    popupRvWindow.dismiss();
                }
            });
            popRe.setAdapter(popItemAdapter);
            // Tapping the bottom area closes the popup without changing any choice.
            bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupRvWindow.dismiss();
                }
            });
            // Full-screen, focusable and touchable outside, so a tap anywhere off an item
            // dismisses it; the transparent background keeps the screen behind visible.
            popupRvWindow = new PopupWindow(SalesTaskDetailsActivity.this);
            popupRvWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setContentView(view);
            popupRvWindow.setOutsideTouchable(true);
            popupRvWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupRvWindow.setBackgroundDrawable(dw);
        }

    }

    /**
     * 筛选弹窗确认事件监听
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View view) {
        }

        @Override
        public void onClear(View view) {
        }

        @Override
        public void onSearch(View view) {
        }

        @Override
        public void onEnter(View view) {
            // Closes the window, then copies the chosen ids for each dimension into the fields
            // that sendRequests sends, and re-queries.
            mCompoundConditionWindow.dismiss();
            comDepartmentId = mCompoundConditionWindow.getConditionIds("部门");
            comPersonnelId = mCompoundConditionWindow.getConditionIds("职员");
            tagIds = mCompoundConditionWindow.getConditionIds("品牌");
            classId = mCompoundConditionWindow.getConditionIds("分类");
            mouthSizeIds = mCompoundConditionWindow.getConditionIds("口寸");
            standardIds = mCompoundConditionWindow.getConditionIds("规格");

            sendRequests();
        }
    };

    /**
     * Shows the progress dialog and posts the current task id, grouping, metric and filter fields;
     * the reply arrives in mOnResponseNetFinishListener, which dismisses the dialog on both
     * outcomes.
     */
    private void sendRequests() {
        myProgressDialog.show(); // 进度提示
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop id into an empty string.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)); // shopComId
        params.addBodyParameter("id", Taskid); // 数据ID
        // The grouping is sent as the label text itself, so the request and the on-screen label
        // always agree.
        params.addBodyParameter("option", mTvSaleTag.getText().toString().trim()); // 分组
        params.addBodyParameter("optionColumn", optionColumn); // 查询条件&排序
        params.addBodyParameter("comDepartmentId", comDepartmentId); // 部门筛选
        params.addBodyParameter("comPersonnelId", comPersonnelId); //职员筛选
        params.addBodyParameter("tagIds", tagIds); // 品牌的id
        params.addBodyParameter("classId", classId); //分类id
        params.addBodyParameter("mouthSizeIds", mouthSizeIds); // 口寸ids
        params.addBodyParameter("standardIds", standardIds); // 规格ids
        params.addBodyParameter("orderType", orderType); //顺序
        netUtil.getNetGetRequest(Murl.getTaskDetails(this), params);
    }


    /**
     * 网络请求后回调
     */

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss(); // 取消进度提示
            try {
                Gson gson = new Gson();
                // A state of "1" means success; any other state shows the server's message.
                SimpleLvAdapterBean data = gson.fromJson(result, SimpleLvAdapterBean.class);
                if (TextUtils.equals("1", data.getState())) {
                    //合计数量、销售金额、回款金额
                    tv_sumNum.setText(data.getSumNum());
                    tv_sumNumFinish.setText(data.getSumNumFinish());
                    // Completion rate is finished divided by target, times 100, rounded to two
                    // places; e.g. sumNum "1,200" and sumNumFinish "300" parse to 1200 and 300,
                    // giving 0.25 and then 25 before the % sign is appended.
                    double rate = CalculateUtil.div(string2double(data.getSumNumFinish()), string2double(data.getSumNum())).doubleValue();
                    tv_sumNumFinishRate.setText(CalculateUtil.round(rate * 100, 2) + "%");

                    tv_sumMoney.setText(data.getSumMoney());
                    tv_sumMoneyFinish.setText(data.getSumMoneyFinish());
                    double rateMoney = CalculateUtil.div(string2double(data.getSumMoneyFinish()), string2double(data.getSumMoney())).doubleValue();
                    tv_sumMoneyFinishRate.setText(CalculateUtil.round(rateMoney * 100, 2) + "%");

                    tv_sumReturnMoney.setText(data.getSumReturnMoney());
                    tv_sumReturnMoneyFinish.setText(data.getSumReturnMoneyFinish());

                    double rateReturnMoney = CalculateUtil.div(string2double(data.getSumReturnMoneyFinish()), string2double(data.getSumReturnMoney()))
                            .doubleValue();
                    tv_sumReturnMoneyFinishRate.setText(CalculateUtil.round(rateReturnMoney * 100, 2) + "%");

                    // Rows present: refill listRegist and pick headers and adapter; otherwise the
                    // else branch empties the list.
                    if (data.getData() != null && data.getData().size() > 0) {
                        listRegist.clear();
                        listRegist.addAll(data.getData());

                        // The server echoes optionColumn; because 数量 and 销售金额 share one value, the
                        // metric label on screen chooses between the two sub-branches.
                        if ("数量+销售金额".equals(data.getOptionColumn())) {
                            if ("数量".equals(mTxtNumber.getText().toString().trim())) {
                                // Single-column layout by default; type branches below switch to
                                // ll_txt_5 when TaskType holds several types.
                                ll_txt_4.setVisibility(View.VISIBLE);
                                ll_txt_5.setVisibility(View.GONE);
                                txt_salefinsh.setText("实际销量");
                                txt_finshed.setText("实际销量");
                                if ("职员".equals(mTvSaleTag.getText().toString().trim())) {
                                    txt_saletype.setText("职员");
                                    adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "数量+职员", "");
                                    mLvSimple.setAdapter(adapterRegist);

                                } else if ("部门".equals(mTvSaleTag.getText().toString().trim())) {
                                    txt_saletype.setText("部门");
                                    adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "数量+部门", "");
                                    mLvSimple.setAdapter(adapterRegist);


                                } else if ("类型".equals(mTvSaleTag.getText().toString().trim())) {
                                    // A TaskType without '+' is one type and uses the simple
                                    // adapter with the type as header; with '+' it is split into
                                    // column titles, e.g. "A+B+C" gives three parts and also shows
                                    // txt_leixing3.
                                    if (!TaskType.contains("+")) {
                                        txt_saletype.setText(TaskType);
                                        adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "数量+类型", TaskType);
                                        mLvSimple.setAdapter(adapterRegist);
                                    } else {
                                        if (TaskType.contains("+")) {
                                            String[] types = TaskType.split("\\+");
                                            ll_txt_4.setVisibility(View.GONE);
                                            ll_txt_5.setVisibility(View.VISIBLE);

                                            String type1 = types[0];
                                            String type2 = types[1];
                                            Log.e("------", "TaskType: " + TaskType + "/type1/" + type1 + "   type2    " + type2);
                                            txt_leixing1.setText(type1);
                                            txt_leixing2.setText(type2);


                                            // The multi-type adapter gets the whole TaskType and a
                                            // mode string ending in 多.
                                            adapterRegist5 = new SaleTaskDetailsSimleLvAdapter5(listRegist, context, "数量+类型多", TaskType);
                                            mLvSimple.setAdapter(adapterRegist5);
                                            if (types.length == 3) {
                                                String type3 = types[2];
                                                txt_leixing3.setVisibility(View.VISIBLE);
                                                txt_leixing3.setText(type3);
                                            }
                                        }
                                    }
                                } else if ("部门+类型".equals(mTvSaleTag.getText().toString().trim())) {
                                    // Same split as the 类型 case, but with the complex adapters
                                    // that add a department column.
                                    if (!TaskType.contains("+")) {
                                        txt_saletype.setText(TaskType);
                                        adapterCompleRegist4 = new SaleTaskDetailsComplexLvAdapter4(listRegist, context, "数量+部门+类型", TaskType);
                                        mLvSimple.setAdapter(adapterCompleRegist4);
                                        Log.e("--------", "onResponse: TaskType" + TaskType);
                                    } else {
                                        // Only a TaskType longer than four characters is split
                                        // here; a shorter value containing '+' leaves the previous
                                        // headers and adapter in place.
                                        if (TaskType.length() > 4) {
                                            String[] types = TaskType.split("\\+");
                                            ll_txt_4.setVisibility(View.GONE);
                                            ll_txt_5.setVisibility(View.VISIBLE);

                                            String type1 = types[0];
                                            String type2 = types[1];
                                            Log.e("------", "TaskType: " + TaskType + "/type1/" + type1 + "   type2    " + type2);
                                            txt_leixing1.setText(type1);
                                            txt_leixing2.setText(type2);
                                            Log.e("--------", "onResponse: TaskType" + type1 + type2);
                                            adapterCompleRegist5 = new SaleTaskDetailsCompleLvAdapter5(listRegist, context, "数量+部门+类型", TaskType);
                                            mLvSimple.setAdapter(adapterCompleRegist5);
                                            if (types.length == 3) {
                                                String type3 = types[2];
                                                txt_leixing3.setVisibility(View.VISIBLE);
                                                txt_leixing3.setText(type3);
                                            }
                                        }
                                    }
                                } else if ("职员+类型".equals(mTvSaleTag.getText().toString().trim())) {
                                    // Same as the department case, with 职员 in the adapter mode.
                                    if (!TaskType.contains("+")) {
                                        txt_saletype.setText(TaskType);
                                        adapterCompleRegist4 = new SaleTaskDetailsComplexLvAdapter4(listRegist, context, "数量+职员+类型", TaskType);
                                        mLvSimple.setAdapter(adapterCompleRegist4);
                                        Log.e("--------", "onResponse: TaskType" + TaskType);
                                    } else {
                                        if (TaskType.length() > 4) {
                                            String[] types = TaskType.split("\\+");
                                            ll_txt_4.setVisibility(View.GONE);
                                            ll_txt_5.setVisibility(View.VISIBLE);

                                            String type1 = types[0];
                                            String type2 = types[1];
                                            Log.e("------", "TaskType: " + TaskType + "/type1/" + type1 + "   type2    " + type2);
                                            txt_leixing1.setText(type1);
                                            txt_leixing2.setText(type2);
                                            Log.e("--------", "onResponse: TaskType" + type1 + type2);
                                            adapterCompleRegist5 = new SaleTaskDetailsCompleLvAdapter5(listRegist, context, "数量+职员+类型", TaskType);
                                            mLvSimple.setAdapter(adapterCompleRegist5);
                                            if (types.length == 3) {
                                                String type3 = types[2];
                                                txt_leixing3.setVisibility(View.VISIBLE);
                                                txt_leixing3.setText(type3);
                                            }
                                        }
                                    }
                                } else if ("商品扩展1".equals(mTvSaleTag.getText().toString().trim())) {
                                    // Extension grouping uses the simple adapter with no type
                                    // header.
                                    txt_saletype.setText("商品扩展1");
                                    adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "数量+商品扩展1", "");
                                    mLvSimple.setAdapter(adapterRegist);
                                }
                            } else if ("销售金额".equals(mTxtNumber.getText().toString().trim())) {
                                // Same grouping choices as the 数量 branch, with amount headers and
                                // 销售金额 mode strings.
                                ll_txt_4.setVisibility(View.VISIBLE);
                                ll_txt_5.setVisibility(View.GONE);
                                txt_salefinsh.setText("实际金额");
                                txt_finshed.setText("实际金额");
                                if ("职员".equals(mTvSaleTag.getText().toString().trim())) {
                                    txt_saletype.setText("职员");
                                    adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "销售金额+职员", "");
                                    mLvSimple.setAdapter(adapterRegist);

                                } else if ("部门".equals(mTvSaleTag.getText().toString().trim())) {
                                    txt_saletype.setText("部门");
                                    adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "销售金额+部门", "");
                                    mLvSimple.setAdapter(adapterRegist);


                                } else if ("类型".equals(mTvSaleTag.getText().toString().trim())) {
                                    if (!TaskType.contains("+")) {
                                        txt_saletype.setText(TaskType);
                                        adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "销售金额+类型", TaskType);
                                        mLvSimple.setAdapter(adapterRegist);
                                    } else {
                                        if (TaskType.contains("+")) {
                                            String[] types = TaskType.split("\\+");
                                            ll_txt_4.setVisibility(View.GONE);
                                            ll_txt_5.setVisibility(View.VISIBLE);
                                            String type1 = types[0];
                                            String type2 = types[1];
                                            txt_leixing1.setText(type1);
                                            txt_leixing2.setText(type2);
                                            adapterRegist5 = new SaleTaskDetailsSimleLvAdapter5(listRegist, context, "销售金额+类型多", TaskType);
                                            mLvSimple.setAdapter(adapterRegist5);
                                            if (types.length == 3) {
                                                String type3 = types[2];
                                                txt_leixing3.setVisibility(View.VISIBLE);
                                                txt_leixing3.setText(type3);
                                            }
                                        }
                                    }
                                } else if ("部门+类型".equals(mTvSaleTag.getText().toString().trim())) {
                                    if (!TaskType.contains("+")) {
                                        txt_saletype.setText(TaskType);
                                        adapterCompleRegist4 = new SaleTaskDetailsComplexLvAdapter4(listRegist, context, "销售金额+部门+类型", TaskType);
                                        mLvSimple.setAdapter(adapterCompleRegist4);
                                    } else {
                                        if (TaskType.contains("+")) {
                                            String[] types = TaskType.split("\\+");
                                            ll_txt_4.setVisibility(View.GONE);
                                            ll_txt_5.setVisibility(View.VISIBLE);
                                            String type1 = types[0];
                                            String type2 = types[1];
                                            Log.e("------", "TaskType: " + TaskType + "/type1/" + type1 + "   type2    " + type2);
                                            txt_leixing1.setText(type1);
                                            txt_leixing2.setText(type2);
                                            adapterCompleRegist5 = new SaleTaskDetailsCompleLvAdapter5(listRegist, context, "销售金额+部门+类型", TaskType);
                                            mLvSimple.setAdapter(adapterCompleRegist5);
                                            if (types.length == 3) {
                                                String type3 = types[2];
                                                txt_leixing3.setVisibility(View.VISIBLE);
                                                txt_leixing3.setText(type3);
                                            }
                                        }
                                    }
                                } else if ("职员+类型".equals(mTvSaleTag.getText().toString().trim())) {
                                    if (!TaskType.contains("+")) {
                                        txt_saletype.setText(TaskType);
                                        adapterCompleRegist4 = new SaleTaskDetailsComplexLvAdapter4(listRegist, context, "销售金额+职员+类型", TaskType);
                                        mLvSimple.setAdapter(adapterCompleRegist4);
                                    } else {
                                        if (TaskType.contains("+")) {
                                            String[] types = TaskType.split("\\+");
                                            ll_txt_4.setVisibility(View.GONE);
                                            ll_txt_5.setVisibility(View.VISIBLE);

                                            String type1 = types[0];
                                            String type2 = types[1];
                                            Log.e("------", "TaskType: " + TaskType + "/type1/" + type1 + "   type2    " + type2);
                                            txt_leixing1.setText(type1);
                                            txt_leixing2.setText(type2);
                                            adapterCompleRegist5 = new SaleTaskDetailsCompleLvAdapter5(listRegist, context, "销售金额+职员+类型", TaskType);
                                            mLvSimple.setAdapter(adapterCompleRegist5);
                                            if (types.length == 3) {
                                                String type3 = types[2];
                                                txt_leixing3.setVisibility(View.VISIBLE);
                                                txt_leixing3.setText(type3);
                                            }
                                        }
                                    }
                                } else if ("商品扩展1".equals(mTvSaleTag.getText().toString().trim())) {
                                    txt_saletype.setText("商品扩展1");
                                    adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "销售金额+商品扩展1", "");
                                    mLvSimple.setAdapter(adapterRegist);
                                }
                            }
                        } else if ("回款金额".equals(data.getOptionColumn())) {
                            ll_txt_4.setVisibility(View.VISIBLE);
                            ll_txt_5.setVisibility(View.GONE);
                            txt_salefinsh.setText("实际金额");
                            txt_finshed.setText("实际金额");
                            if ("职员".equals(mTvSaleTag.getText().toString().trim())) {
                                txt_saletype.setText("职员");
                                adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "回款金额+职员", "");
                                mLvSimple.setAdapter(adapterRegist);

                            } else if ("部门".equals(mTvSaleTag.getText().toString().trim())) {
                                txt_saletype.setText("部门");
                                adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "回款金额+部门", "");
                                mLvSimple.setAdapter(adapterRegist);
                            }

                        }

                    } else {
                        // No rows: clear the shared list, hide both header rows and notify every
                        // adapter created so far, so the one attached to mLvSimple shows nothing.
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        listRegist.clear();
                        ll_txt_4.setVisibility(View.GONE);
                        ll_txt_5.setVisibility(View.GONE);
                        if (adapterRegist != null) {
                            adapterRegist.notifyDataSetChanged();
                        }

                        if (adapterRegist5 != null) {
                            adapterRegist5.notifyDataSetChanged();
                        }

                        if (adapterCompleRegist4 != null) {
                            adapterCompleRegist4.notifyDataSetChanged();
                        }
                        if (adapterCompleRegist5 != null) {
                            adapterCompleRegist5.notifyDataSetChanged();
                        }

                    }
                } else {  //获取失败
                    Toast.makeText(context, "" + data.getMessage(), Toast.LENGTH_SHORT).show();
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
        public void onResponseFailure(String result, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss(); // 取消进度提示

            // Picks a message by matching substrings in the failure text; anything unmatched is
            // shown as is.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(SalesTaskDetailsActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(SalesTaskDetailsActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SalesTaskDetailsActivity.this, result);
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the filter window anchored under mLlShaixuan.
            case R.id.tv_query:
                //筛选弹窗
                mCompoundConditionWindow.show(mLlShaixuan, 0, 3);

                break;
            case R.id.tv_saleTag:
                // popType is set first so the shared item handler treats the next pick as a
                // grouping.
                popType = 2;
                if (!popupRvWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupRvWindow, mTvSaleTag, 0, 0);
                }
                popDatas.clear();
                // Metric index 2 (回款金额) limits grouping to 部门 and 职员; otherwise six groupings are
                // offered.
                if (checkedpaixu == 2) {
                    popDatas.add(new PopuItemBean("部门", ""));
                    popDatas.add(new PopuItemBean("职员", ""));
                } else {
                    popDatas.add(new PopuItemBean("部门", ""));
                    popDatas.add(new PopuItemBean("职员", ""));
                    popDatas.add(new PopuItemBean("类型", ""));
                    popDatas.add(new PopuItemBean("部门+类型", ""));
                    popDatas.add(new PopuItemBean("职员+类型", ""));
                    popDatas.add(new PopuItemBean("商品扩展1", ""));
                }

                // The saved highlight is restored only when its index fits the rebuilt list, e.g.
                // index 4 is skipped for the two-item list.
                if (checkedLeixing < popDatas.size()) {
                    popItemAdapter.setCurrentSelected(checkedLeixing);
                }

                // The window may already be showing, so the refill is pushed to the adapter here.
                popItemAdapter.notifyDataSetChanged(); //刷新数据


                break;
            case R.id.txt_number:
                // Metric popup; 数量 and 销售金额 carry the same request value and differ only in the
                // label shown.
                popType = 1;
                if (!popupRvWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupRvWindow, mTxtNumber, 0, 0);
                }
                popDatas.clear();
                PopuItemBean item = new PopuItemBean("数量", "数量+销售金额");
                popDatas.add(item);
                PopuItemBean sale = new PopuItemBean("销售金额", "数量+销售金额");
                popDatas.add(sale);
                PopuItemBean backMoney = new PopuItemBean("回款金额", "回款金额");
                popDatas.add(backMoney);

                if (checkedpaixu < popDatas.size()) {
                    popItemAdapter.setCurrentSelected(checkedpaixu);
                }

                popItemAdapter.notifyDataSetChanged(); //刷新数据

                break;
        }
    }


    /**
     * Strips thousands commas and parses; any failure, including null, empty or non-numeric text,
     * yields 0, e.g. "12,345.6" gives 12345.6 and "abc" gives 0.
     */
    public double string2double(String str) {
        double dou = 0;
        try {
            dou = Double.parseDouble(str.replaceAll(",", ""));
        } catch (Exception e) {
            dou = 0;
        }
        return dou;
    }


}
