/*
 * Shows one client task's header data and a per-person, per-client progress list fetched from the
 * server, with filter and sort popups. onCreate binds views, builds both popups, then initData
 * fills the task header from the Intent, creates the adapter and registers the network callback
 * before sendRequests issues the first request. Every filter path (compound condition window, sort
 * buttons, second popup) ends in sendRequests, which posts the current filter fields. The success
 * callback fills summary totals and rebuilds retailStoreList as header rows and detail rows.
 * checkedpaixu is shared between the sort popup and the success callback: it picks which value
 * pair each detail row shows.
 */
package com.solrinix.app.clienttask;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.utils.CalculateUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ClientTaskDetailActivity extends BaseActivity {


    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_task_name)
    TextView tv_task_name;
    @BindView(R.id.tv_task_type)
    TextView tv_task_type;
    @BindView(R.id.tv_task_circle)
    TextView tv_task_circle;
    @BindView(R.id.tv_task_remark)
    TextView tv_task_remark;

    @BindView(R.id.tv_query)
    TextView tv_query;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_orderType)
    TextView tv_orderType;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_shaixuan)
    LinearLayout ll_shaixuan;
    /**
     * Built in initData over retailStoreList, so the adapter and the list refer to the same
     * backing list that sendRequests clears and the callback refills.
     */
    private ClientTaskDetailAdapter clientTaskAdapter;
    private List<MultipleTaskItemBean> retailStoreList = new ArrayList<>();

    /**
     * Summary fields found in the list's header view rather than by binding, because that header
     * is inflated separately in initData.
     */
    private TextView tv_sumMoneyFinish,tv_sumMoney,tv_sumReturnMoney,tv_sumReturnMoneyFinish;
    private TextView tv_sumNum,tv_sumNumFinish,tv_sumNumFinishRate,tv_sumMoneyFinishRate,tv_sumReturnMoneyFinishRate;
    /**
     * Task details received from the launching Intent; Taskid is also the "id" sent with every
     * request.
     */
    private String Taskid,company,TaskName,TaskType,Playcycle,remak;




    /**
     * Does nothing; this screen's clicks go through onViewClicked and the listeners set on the
     * popup buttons.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_task_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding must precede initData and the popup setup, which both read bound fields such as
        // tv_type and tv_task_name.
        ButterKnife.bind(this);
        initpopupFilterWindow();
        initpopupFilterWindow2();
        // initData must run before sendRequests: it creates clientTaskAdapter, which sendRequests
        // notifies, and registers the response listener.
        initData();
        sendRequests();

    }

    private void initData() {
        Intent intent = getIntent();
        Taskid = intent.getStringExtra("Taskid");
        company = intent.getStringExtra("company");
        TaskName = intent.getStringExtra("TaskName");
        TaskType = intent.getStringExtra("TaskType");
        Playcycle = intent.getStringExtra("Playcycle");
        remak = intent.getStringExtra("remak");
        // String concatenation turns a missing TaskName extra into the text "null", while the
        // other setText calls below receive the extra unchanged.
        tv_task_name.setText("" + TaskName);
        tv_task_type.setText(TaskType);
        tv_task_circle.setText(Playcycle);
        tv_task_remark.setText(remak);
        tv_company.setText(company);

        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // Left labels carry counts in brackets, while onEnter later asks for ids by the bare names
        // "部门", "职员" and so on.
        mCompoundConditionWindow.setLeftCondition(new String[]{"部门(2)", "职员(1)", "品牌(4)", "规格(6)", "口寸(4)", "分类"});
        mCompoundConditionWindow.showSearchTie(true);
        mCompoundConditionWindow.setSingleCondition(new String[]{"部门", "职员", "分类"});

        clientTaskAdapter = new ClientTaskDetailAdapter(retailStoreList);
        // Each row's span comes from its own bean; every row built in the response callback is
        // created with span 1.
        clientTaskAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return retailStoreList.get(position).getSpanSize();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated once and kept for the activity's life; the response callback
        // writes the totals into these TextViews, not into list items.
        View heardview = View.inflate(this, R.layout.header_client_task_detail, null);
        tv_sumNum= (TextView) heardview.findViewById(R.id.tv_sumNum);
        tv_sumNumFinish= (TextView) heardview.findViewById(R.id.tv_sumNumFinish);
        tv_sumNumFinishRate= (TextView) heardview.findViewById(R.id.tv_sumNumFinishRate);
        tv_sumMoney= (TextView) heardview.findViewById(R.id.tv_sumMoney);
        tv_sumMoneyFinish= (TextView) heardview.findViewById(R.id.tv_sumMoneyFinish);
        tv_sumMoneyFinishRate= (TextView) heardview.findViewById(R.id.tv_sumMoneyFinishRate);
        tv_sumReturnMoney= (TextView) heardview.findViewById(R.id.tv_sumReturnMoney);
        tv_sumReturnMoneyFinish= (TextView) heardview.findViewById(R.id.tv_sumReturnMoneyFinish);
        tv_sumReturnMoneyFinishRate= (TextView) heardview.findViewById(R.id.tv_sumReturnMoneyFinishRate);

        // Added before setAdapter so the header is in place when the list first lays out.
        clientTaskAdapter.addHeaderView(heardview);
        mRecyclerView.setAdapter(clientTaskAdapter);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        // Must be registered before sendRequests, otherwise the first response would not reach
        // this activity's callback.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private PopupWindow popupFilterWindow;
    private Button btn_1;
    private Button btn_2;
    private Button btn_3;
    /**
     * Builds the sort popup once; the null check makes a repeated call reuse the existing window.
     */
    private void initpopupFilterWindow() {
        if (popupFilterWindow == null) {
            View contentView3 = View.inflate(this, R.layout.pop_order, null);
            LinearLayout mLinearLayoutPop = (LinearLayout) contentView3
                    .findViewById(R.id.mLinearLayoutPop);
            btn_1 = (Button) contentView3.findViewById(R.id.btn_1);
            btn_2 = (Button) contentView3.findViewById(R.id.btn_2);
            btn_3 = (Button) contentView3.findViewById(R.id.btn_3);
            popupFilterWindow = new PopupWindow(this);
            popupFilterWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setContentView(contentView3);
            popupFilterWindow.setOutsideTouchable(true);
            // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
            popupFilterWindow.setFocusable(true);
            // 刷新状态
            popupFilterWindow.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupFilterWindow.setBackgroundDrawable(dw);
            // Resetting all three buttons to the normal style undoes the highlight that the
            // tv_type click applies to the current choice.
            popupFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                    btn_1.setTextColor(Color.parseColor("#535353"));
                    btn_1.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_2.setTextColor(Color.parseColor("#535353"));
                    btn_2.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_3.setTextColor(Color.parseColor("#535353"));
                    btn_3.setBackgroundResource(R.drawable.message_filter_normal);
                }
            });
            // 设置按钮的点击事件
            btn_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tv_type.setText("数量");
                    optionColumn="数量+销售金额";
                    sendRequests();
                    if (popupFilterWindow.isShowing()) {
                        popupFilterWindow.dismiss();
                    }
                    // checkedpaixu is read only when the response is handled, not by sendRequests,
                    // so it has to be set before that callback runs.
                    checkedpaixu=1;
                }
            });
            btn_2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    optionColumn="数量+销售金额";
                    tv_type.setText("销售金额");
                    sendRequests();
                    if (popupFilterWindow.isShowing()) {
                        popupFilterWindow.dismiss();
                    }
                    checkedpaixu=2;
                }
            });
            // Choice 3 both changes optionColumn and makes rows show return amounts.
            btn_3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    optionColumn="回款金额";
                    tv_type.setText("回款金额");
                    sendRequests();
                    if (popupFilterWindow.isShowing()) {
                        popupFilterWindow.dismiss();
                    }
                    checkedpaixu=3;
                }
            });


            // The root layout fills the screen, so a tap anywhere outside the buttons closes the
            // popup.
            mLinearLayoutPop.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupFilterWindow.dismiss();
                }
            });
        }
        // Called with 1f, the same value used on dismiss; the tv_type click passes 0.5f while the
        // popup is open.
        backgroundAlpha(1f);
    }
    private PopupWindow popupFilterWindow2;
    private Button btn_11;

    /**
     * Measure choice 1, 2 or 3 set by the sort buttons; starting at 1 matches the initial
     * optionColumn and tv_type choice.
     */
    private int checkedpaixu=1;
    /**
     * Second popup, built once like the first; its only button re-sends the request with the
     * current filters and tv_orderType text.
     */
    private void initpopupFilterWindow2() {
        if (popupFilterWindow2 == null) {
            View contentView3 = View.inflate(this, R.layout.pop_order2, null);
            LinearLayout mLinearLayoutPop = (LinearLayout) contentView3
                    .findViewById(R.id.mLinearLayoutPop);
            btn_11 = (Button) contentView3.findViewById(R.id.btn_1);

            popupFilterWindow2 = new PopupWindow(this);
            popupFilterWindow2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow2.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow2.setContentView(contentView3);
            popupFilterWindow2.setOutsideTouchable(true);
            // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
            popupFilterWindow2.setFocusable(true);
            // 刷新状态
            popupFilterWindow2.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupFilterWindow2.setBackgroundDrawable(dw);
            popupFilterWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            // 设置按钮的点击事件
            btn_11.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    sendRequests();
                    if (popupFilterWindow2.isShowing()) {
                        popupFilterWindow2.dismiss();
                    }
                }
            });



            mLinearLayoutPop.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupFilterWindow2.dismiss();
                }
            });
        }
        backgroundAlpha(1f);
    }

    private CompoundConditionWindow mCompoundConditionWindow;

    /**
     * 复合条件筛选框点击回调
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onClear(View view) {

        }

        // Closes the window, copies the chosen ids for all six condition groups into the filter
        // fields, then re-queries with them.
        @Override
        public void onEnter(View view) {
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
     * Filter ids start empty and are sent as they are until onEnter replaces them.
     */
    String comDepartmentId = "";
    String comPersonnelId = "";
    String tagIds = "";
    String classId = "";
    String mouthSizeIds = "";
    String orderType = "";
    String standardIds = "";

    /**
     * Clears retailStoreList first, because the response callback only appends.
     */
    private void sendRequests() {
        retailStoreList.clear();
        clientTaskAdapter.notifyDataSetChanged();
        myProgressDialog.show();
        // Every request sends all filter fields together, so the server always sees the full
        // current filter state, not just the one that changed.
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("tokenId", tokenId);
        rp.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        rp.addBodyParameter("id", Taskid);
        // "option" is whatever text tv_orderType currently shows, trimmed.
        rp.addBodyParameter("option", tv_orderType.getText().toString().trim());
        rp.addBodyParameter("optionColumn", optionColumn);
        rp.addBodyParameter("comDepartmentId", comDepartmentId);
        rp.addBodyParameter("comPersonnelId", comPersonnelId);
        rp.addBodyParameter("tagIds", tagIds);
        rp.addBodyParameter("classId", classId);
        rp.addBodyParameter("mouthSizeIds", mouthSizeIds);
        rp.addBodyParameter("standardIds", standardIds);
        rp.addBodyParameter("orderType", orderType);
        netUtil.getNetGetRequest(base_url + "/PhoneMissionRateAction.do?method=analyseClientMission", rp);
    }

    /**
     * 请求网络回调
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        // Rebuilds the list from one response; sendRequests has already emptied it.
        @Override
        public void onResponseSucceed(String result, String method) {
            // Skips all view work once the activity is finishing, since the response can arrive
            // after the user has left.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            try {
                ClientTaskDetailBean allBean = ParseUtils.parseJson(result, ClientTaskDetailBean.class);
                // Any state other than "1" leaves the list empty and shows the server's message.
                if (allBean.getState().equals("1")) {
                    tv_sumNum.setText(allBean.getSumNum());
                    tv_sumNumFinish.setText(allBean.getSumNumFinish());
                    // Finished over total: e.g. sumNumFinish "30" and sumNum "120" give 0.25,
                    // times 100 gives 25, rounded to 2 places and shown with a percent sign.
                    // Non-numeric text counts as 0 via string2double.
                    double numFinishRatio = CalculateUtil.div(string2double(allBean.getSumNumFinish()), string2double(allBean.getSumNum())).doubleValue();
                    tv_sumNumFinishRate.setText(CalculateUtil.round(numFinishRatio * 100,2)+"%");
                    tv_sumMoney.setText(allBean.getSumMoney());
                    tv_sumMoneyFinish.setText(allBean.getSumMoneyFinish());
                    double moneyFinishRatio = CalculateUtil.div(string2double(allBean.getSumMoneyFinish()), string2double(allBean.getSumMoney())).doubleValue();
                    tv_sumMoneyFinishRate.setText(CalculateUtil.round(moneyFinishRatio * 100,2)+"%");
                    tv_sumReturnMoney.setText(allBean.getSumReturnMoney());
                    tv_sumReturnMoneyFinish.setText(allBean.getSumReturnMoneyFinish());
                    double returnMoneyFinishRatio = CalculateUtil.div(string2double(allBean.getSumReturnMoneyFinish()), string2double(allBean.getSumReturnMoney())).doubleValue();
                    tv_sumReturnMoneyFinishRate.setText(CalculateUtil.round(returnMoneyFinishRatio * 100,2)+"%");
                    // Flattens the groups: each group adds one type-1 row (person and type name)
                    // followed by one type-2 row per client, e.g. groups with 3 and 1 details give
                    // 6 rows.
                    for (int i = 0; i < allBean.getData().size(); i++) {
                        MultipleTaskItemBean multipleLateItemBean1 = new MultipleTaskItemBean(1, 1);
                        multipleLateItemBean1.setPersName(allBean.getData().get(i).getPersName());
                        multipleLateItemBean1.setType1Name(allBean.getData().get(i).getType1Name());
                        retailStoreList.add(multipleLateItemBean1);
                        List<ClientTaskDetailBean.DataBean.DetailsBean> details = allBean.getData().get(i).getDetails();
                        for (int k = 0; k < details.size(); k++) {
                            MultipleTaskItemBean multipleLateItemBean2 = new MultipleTaskItemBean(2, 1);
                            multipleLateItemBean2.setClientName(details.get(k).getClientName());
                            multipleLateItemBean2.setCheckedpaixu(checkedpaixu);
                            // checkedpaixu picks which pair goes into num and num4Finish:
                            // quantities for 1, money for 2, return money for 3; any other value
                            // leaves both unset.
                            if (checkedpaixu == 1 ){
                                multipleLateItemBean2.setNum(details.get(k).getNum());
                                multipleLateItemBean2.setNum4Finish(details.get(k).getNum4Finish());
                            }else if (checkedpaixu == 2 ){
                                multipleLateItemBean2.setNum(details.get(k).getMoney());
                                multipleLateItemBean2.setNum4Finish(details.get(k).getMoney4Finish());
                            }else if (checkedpaixu == 3){
                                multipleLateItemBean2.setNum(details.get(k).getReturnMoney());
                                multipleLateItemBean2.setNum4Finish(details.get(k).getReturnMoney4Finish());
                            }
                            retailStoreList.add(multipleLateItemBean2);
                        }
                    }
                    clientTaskAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(ClientTaskDetailActivity.this, allBean.getMessage());
                }
            } catch (Exception e) {
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String method) {
            if (isFinishing())
                return;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientTaskDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ClientTaskDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientTaskDetailActivity.this, error);
            }
        }
    };
    /**
     * Sent as "optionColumn"; btn_1 and btn_2 set this same value and btn_3 sets "回款金额".
     */
    String optionColumn="数量+销售金额";
    @OnClick({R.id.ib_back, R.id.tv_query, R.id.tv_type, R.id.tv_orderType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_query:
                // Drops the condition window from the reserved anchor view, 5 pixels below it.
                mCompoundConditionWindow.show(view_reserve_query, 0, 5);
                break;
            case R.id.tv_type:
                if (!popupFilterWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupFilterWindow,view_reserve_query,0,0);
                }
                // Highlights the button for the current checkedpaixu; the popup's onDismiss puts
                // all three back to normal.
                backgroundAlpha(0.5f);
                switch (checkedpaixu){
                    case 1:
                        btn_1.setTextColor(Color.WHITE);
                        btn_1.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 2:
                        btn_2.setTextColor(Color.WHITE);
                        btn_2.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 3:
                        btn_3.setTextColor(Color.WHITE);
                        btn_3.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                }

                break;
            case R.id.tv_orderType:
                if (!popupFilterWindow2.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupFilterWindow2,view_reserve_query,0,0);
                }
                break;
        }
    }

    /**
     * Bound by id only to anchor the popups and the condition window beneath it.
     */
    @BindView(R.id.view_reserve_query)
    View view_reserve_query;
    /**
     * Returns 0 when the text is null or not a number, since parseDouble throws on both and the
     * catch swallows it.
     */
    public double string2double(String str){
        try{

            return Double.parseDouble(str);
        }catch(Exception e){
            return 0;
        }
    }
}
