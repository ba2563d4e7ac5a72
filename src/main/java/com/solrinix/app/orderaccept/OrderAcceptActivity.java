/*
 * Shows a paged list of orders, filtered by company, date range, client, order source and an
 * end-state tab, and reloads it from the server when a filter changes. The filter fields (comId,
 * clientId, orderType, endSign and the two date texts) are sent by getDataList together with
 * pageNo. Replies go to one shared listener, which appends rows to retailStoreList and updates the
 * totals. Each filter change first resets pageNo to 1 and clears the list, while load-more raises
 * pageNo until it reaches totalPage. The company, client and detail screens report back through
 * onActivityResult with request codes 1, 2 and 3.
 */
package com.solrinix.app.orderaccept;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PopItemAdapter;
import com.solrinix.app.bean.PopuItemBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单受理
 */
public class OrderAcceptActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_com)
    TextView tv_com;
    @BindView(R.id.iv_clear_com)
    ImageView iv_clear_com;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.tv_client)
    TextView tv_client;
    @BindView(R.id.iv_clear_client)
    ImageView iv_clear_client;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.iv_clear_from)
    ImageView iv_clear_from;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.tv_0)
    TextView tv_0;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_totalCount)
    TextView tv_totalCount;
    @BindView(R.id.tv_totalMoney)
    TextView tv_totalMoney;
    @BindView(R.id.ll_shaixuan)
    LinearLayout ll_shaixuan;

    /**
     * It is built on retailStoreList itself, so the adapter must be notified after every change to
     * that list.
     */
    private OrderAcceptAdapter listAdapter;
    /**
     * The 1-based page to request. Load-more raises it, a failed request lowers it again, and
     * every new query sets it back to 1.
     */
    private int pageNo = 1;
    /**
     * Taken from the last successful reply. Starting at 1 makes load-more refuse until a reply
     * reports more pages.
     */
    private int totalPage = 1;
    /**
     * The rows shown by listAdapter. It is changed in place and never replaced.
     */
    private List<OrderAcceptBean.ResultBean> retailStoreList = new ArrayList<>();
    /**
     * comId, clientId and orderType stay null until chosen, become "" when cleared, and are sent
     * to the server as they are.
     */
    private String comId;
    private String clientId;
    private String orderType;
    /**
     * "0" matches the tv_0 tab, "1" the tv_1 tab, and "" asks for all orders.
     */
    private String endSign = "0";

    /**
     * Built once in initpopupRvWindow; it lists popDatas in a three-column grid.
     */
    private PopupWindow popupRvWindow;
    private PopItemAdapter popItemAdapter;
    private List<PopuItemBean> popDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks the ids up
        // in it.
        setContentView(R.layout.activity_order_accept);
        Watermark.getInstance().show(this, Constant.WATERMARK);

        ButterKnife.bind(this);
        // The title is replaced only when the launching intent supplies a non-empty menuTitle.
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }

        // initData must run first, because it registers the response listener and attaches the
        // adapter that the first request fills.
        initData();
        getDataList();
    }

    private void initData() {
        initPopuDatas();
        initpopupRvWindow();

        // The start date defaults to day 01 of the year-month from Mutils.getYm, while tv_date2
        // starts empty.
        tv_date1.setText(Mutils.getYm() + "-01");//日期
        listAdapter = new OrderAcceptAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // netUtil comes from the base activity, so every reply to a request this activity makes
        // reaches mOnResponseNetFinishListener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is off; new data comes only from load-more or a filter change.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, pages 2 and 3 load, and the next pull shows a toast. No
                // request is made, so finishLoadMore(500) stops the spinner after a short delay.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                    return;
                }
                // The page is raised before the request, and the failure handler lowers it again
                // so the same page can be retried.
                pageNo++;
                getDataList();
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes retailStoreList directly, which works because the adapter
                // displays that same list.
                OrderAcceptBean.ResultBean resultBean = retailStoreList.get(position);
                Intent intent = new Intent(OrderAcceptActivity.this, OrderAcceptDetailActivity.class);
                intent.putExtra("id", resultBean.getId());
                intent.putExtra("endSign", resultBean.getEndSign());//订单的终结标志 0 =未终结, 1 = 已终结
                // Request code 3 comes back to onActivityResult, where result code 2 reloads the
                // list from page 1.
                startActivityForResult(intent, 3);
            }
        });
    }

    /**
     * 网络数据获取
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tagString) {
            // Replies that arrive while the activity is closing are dropped before any view is
            // touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // The load-more spinner is stopped for every reply, including first-page requests
            // where it never started.
            mSmartRefreshLayout.finishLoadMore();
            try {
                // A parse failure or a null state field throws into the catch below, which treats
                // it as an expired login.
                OrderAcceptBean baseBean = ParseUtils.parseJson(result, OrderAcceptBean.class);
                if (baseBean.getState().equals("1")) {
                    // The count and money totals describe the whole query, so each page's reply
                    // overwrites them.
                    totalPage = baseBean.getTotalPage();
                    tv_totalCount.setText(baseBean.getSumNum());
                    tv_totalMoney.setText(baseBean.getSumTotal());
                    List<OrderAcceptBean.ResultBean> addList = baseBean.getResult();
                    // Rows are appended, so whoever starts a new query has to clear the list and
                    // reset pageNo first.
                    retailStoreList.addAll(addList);
                    //第一页没有数据时提示
                    if (pageNo == 1 && addList.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    // When state is not "1", the server's message is shown and the list and totals
                    // stay as they were.
                    ZCUtils.showMsg(OrderAcceptActivity.this, baseBean.getMessage());
                }
            } catch (Exception e) {
                // The dialog is built only when none exists, so repeated bad replies do not stack
                // dialogs. Its OK button finishes every activity through activityManager.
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
        public void onResponseFailure(String result, String tagString) {
            if (isFinishing()) {
                return;
            }
            if (null != myProgressDialog) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();
            // This undoes the increment from load-more so the next pull asks for the same page
            // again; page 1 is never lowered.
            if (pageNo > 1) {
                pageNo--;
            }
            // Timeout and refused-connection errors are found by searching the error text, and any
            // other text is shown to the user unchanged.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(OrderAcceptActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(OrderAcceptActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(OrderAcceptActivity.this, result);
            }
        }
    };

    /**
     * Sends the current filters and pageNo, and the reply arrives later in
     * mOnResponseNetFinishListener. The progress dialog shown here is dismissed there.
     */
    public void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop id into an empty string before it is sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)); //门店编码
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("orderType", orderType);
        params.addBodyParameter("endSign", endSign);
        // The dates are sent exactly as displayed, so clearing them sends empty strings.
        params.addBodyParameter("date1", tv_date1.getText().toString());
        params.addBodyParameter("date2", tv_date2.getText().toString());
        netUtil.getNetGetRequest(base_url + "/MobilePhoneClientInStoreOrderAction.do?method=phonePagedQuery4Build", params);
    }

    /**
     * These ids must match the ones the binder wires, because the binder is what routes clicks to
     * this method.
     */
    @OnClick({R.id.ib_back, R.id.tv_com, R.id.iv_clear_com, R.id.tv_date1, R.id.tv_date2
            , R.id.iv_clear_date1, R.id.tv_client, R.id.iv_clear_client, R.id.tv_from
            , R.id.iv_clear_from, R.id.btn_search, R.id.tv_0, R.id.tv_1, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_com://公司
                Intent comIntent = new Intent(this, ClientInfoQueryActivity.class);
                comIntent.putExtra("QUERYTITLE", "公司");
                comIntent.putExtra("ISNEWGETCOM", true);
                comIntent.putExtra("QUERYACTIVITY", true);
                // Request code 1 picks a company; onActivityResult reads the Id and Name extras
                // when the result code is 2.
                startActivityForResult(comIntent, 1);
                break;
            case R.id.iv_clear_com://公司
                // Clearing a filter only changes state; nothing is reloaded until search, a tab or
                // a popup choice.
                comId = "";
                tv_com.setText("");
                iv_clear_com.setVisibility(View.GONE);
                break;
            case R.id.tv_date1://时间 开始
                // The picker opens at the date currently shown and writes the chosen date back
                // into tv_date1.
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this, tv_date1.getText().toString());
                dateTimePickDialogUtil.dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2://时间 结束
                DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(this, tv_date2.getText().toString());
                dateTimePickDialogUtil2.dateTimePicKDialog(tv_date2, null);
                break;
            case R.id.iv_clear_date1://日期
                // The single clear button empties both the start and the end date.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_client://客户
                Intent clientIntent = new Intent(this, ClientInfoQueryActivity.class);
                clientIntent.putExtra("QUERYACTIVITY", true);
                clientIntent.putExtra("QUERYTITLE", "客户");
                startActivityForResult(clientIntent, 2);
                break;
            case R.id.iv_clear_client://客户
                clientId = "";
                tv_client.setText("");
                iv_clear_client.setVisibility(View.GONE);
                break;
            case R.id.tv_from://来源
                // The check stops a second tap from showing the popup again while it is already
                // open.
                if (!popupRvWindow.isShowing()) {
                    // The popup drops down from ll_shaixuan at zero offset.
                    PopWindowUtil.showAsDropDown(popupRvWindow, ll_shaixuan, 0, 0);
                }
                break;
            case R.id.iv_clear_from://来源
                orderType = "";
                tv_from.setText("");
                iv_clear_from.setVisibility(View.GONE);
                break;
            case R.id.btn_search:
                //搜索
                pageNo = 1;
                // pageNo is reset and the list cleared before the request, because the reply
                // appends to whatever the list holds.
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_0:
                //0=未终结
                tv_0.setTextColor(changeColor);
                // Only the chosen tab gets changeColor and the other two go back to the base
                // color; the same pattern repeats for each tab.
                tv_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_all.setTextColor(getResources().getColor(R.color.text_color_base));
                endSign = "0";
                pageNo = 1;
                retailStoreList.clear();
                // The tabs notify the adapter right away so the old rows vanish while the request
                // runs; the popup waits for the reply instead.
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_1:
                //1=已终结
                tv_0.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_1.setTextColor(changeColor);
                tv_all.setTextColor(getResources().getColor(R.color.text_color_base));
                endSign = "1";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_all:
                //全部
                tv_0.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_all.setTextColor(changeColor);
                endSign = "";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is acted on, so a cancelled pick leaves the filters unchanged.
        if (requestCode == 1 && resultCode == 2) {
            // The picker returns the selected record's Id and Name extras.
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            comId = id;
            tv_com.setText(name);
            iv_clear_com.setVisibility(View.VISIBLE);
        } else if (requestCode == 2 && resultCode == 2) {
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            clientId = id;
            tv_client.setText(name);
            iv_clear_client.setVisibility(View.VISIBLE);
        } else if (requestCode == 3 && resultCode == 2) {//订单详情里操作修改过来的数据，返回就自动刷新
            // A change made in the detail screen reloads the list from page 1 with the current
            // filters.
            pageNo = 1;
            retailStoreList.clear();
            listAdapter.notifyDataSetChanged();
            getDataList();
        }
    }

    @Override
    public void onClick(View v) {

    }

    //PopupWindow
    private void initpopupRvWindow() {
        // The null check builds the popup only once, even if this method is called again.
        if (popupRvWindow == null) {
            View popupview = View.inflate(this, R.layout.popup_rv, null);
            RecyclerView popRecyclerView = popupview.findViewById(R.id.pop_recycler);
            LinearLayout popBottomLayout = popupview.findViewById(R.id.pop_bottom);
            // A three-column grid shows the popDatas entries.
            popRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            popItemAdapter = new PopItemAdapter(popDatas);
            popItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The label goes into tv_from and the entry's value becomes the orderType
                    // filter.
                    tv_from.setText(popDatas.get(position).getName());
                    orderType = popDatas.get(position).getValue();
                    iv_clear_from.setVisibility(View.VISIBLE);
                    // The chosen entry is marked as selected in the grid.
                    popItemAdapter.setCurrentSelected(position);
                    pageNo = 1;
                    retailStoreList.clear();
                    // The reply's notifyDataSetChanged redraws the list that was just cleared.
                    getDataList();
                    popupRvWindow.dismiss();
                }
            });
            popRecyclerView.setAdapter(popItemAdapter);
            //设置监听，关闭popupRvWindow
            popBottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupRvWindow.dismiss();
                }
            });
            popupRvWindow = new PopupWindow(this);
            popupRvWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The popup fills its parent's size, with a transparent background and
            // outside-touchable set, so tapping outside its content dismisses it.
            popupRvWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setContentView(popupview);
            //点击外部popupRvWindow消失
            popupRvWindow.setOutsideTouchable(true);
            popupRvWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupRvWindow.setBackgroundDrawable(dw);
        }
    }

    /**
     * The values "1", "0" and "" become orderType, and "" asks for every source. The order of adds
     * fixes each entry's grid position.
     */
    private void initPopuDatas() {
        PopuItemBean shangcheng = new PopuItemBean("商城下单", "1");
        PopuItemBean yewuyuan = new PopuItemBean("业务员下单", "0");
        PopuItemBean quanbu = new PopuItemBean("全部", "");
        popDatas.add(shangcheng);
        popDatas.add(yewuyuan);
        popDatas.add(quanbu);
    }

}
