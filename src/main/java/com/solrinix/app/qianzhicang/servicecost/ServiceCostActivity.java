/*
 * Shows a paged list of service charge records, filtered by company, source and a date range, with
 * the response's sumIn, sumOut and sumAll values shown above the list. onCreate binds the views,
 * and initData wires up the adapter, the source popup and load-more before getDataList sends the
 * first request. Each response reaches mOnResponseNetFinishListener, which appends rows to
 * retailStoreList, the list the adapter displays, and updates totalPage. Searching or picking a
 * source resets pageNo to 1 and clears the list before fetching, while load-more increments pageNo
 * and appends.
 */
package com.solrinix.app.qianzhicang.servicecost;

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
import android.widget.RelativeLayout;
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
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceCostActivity extends BaseActivity {

    @BindView(R.id.tv_select_company)
    TextView tv_select_company;
    @BindView(R.id.iv_clear_com)
    ImageView iv_clear_com;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.iv_clear_from)
    ImageView iv_clear_from;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_ruku)
    TextView tv_ruku;
    @BindView(R.id.tv_chuku)
    TextView tv_chuku;
    @BindView(R.id.tv_all)
    TextView tv_all;
    /**
     * comId stays null until a company is picked in onActivityResult and becomes "" when cleared.
     * It is sent as the comId parameter.
     */
    private String comId;
    /**
     * This 1-based page number is sent with every request. Only load-more raises it, and a new
     * filter resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Set from each response: one past the current page while pages keep returning rows, else the
     * current page, so load-more stops after the first empty page.
     */
    private int totalPage = 1;
    /**
     * The adapter is built over retailStoreList itself, so the list must be changed in place,
     * never reassigned, or the adapter would keep showing the old list.
     */
    private ServiceCostListAdapter listAdapter;
    private List<ServiceCostListBean.ResultBean> retailStoreList = new ArrayList<>();
    /**
     * source holds the value of the chosen popup item: null before any pick, "" for the
     * all-sources item or after clearing.
     */
    private String source;

    /**
     * This single listener is registered on netUtil in initData and handles every request this
     * screen sends. Both callbacks do nothing once the activity is finishing.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String method) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // The load-more footer is closed on success and on failure alike, so the footer never
            // stays stuck loading.
            mSmartRefreshLayout.finishLoadMore();
            try {

                ServiceCostListBean listBean = ParseUtils.parseJson(result, ServiceCostListBean.class);
                // A state of "1" means success. Any other state shows the server message and
                // leaves the list unchanged.
                if (listBean.getState().equals("1")) {
                    List<ServiceCostListBean.ResultBean> list = listBean.getResult();
                    // Rows are appended. A fresh search has already cleared the list, so page 1
                    // starts empty.
                    retailStoreList.addAll(list);
                    // For example, on page 1 with 10 rows, totalPage becomes 2, so load-more
                    // fetches page 2. If page 2 returns 0 rows, totalPage stays 2, and the next
                    // load-more finds 2 >= 2 and stops.
                    totalPage = list.isEmpty() ? pageNo : pageNo + 1;
                    tv_ruku.setText(listBean.getSumIn());
                    tv_chuku.setText(listBean.getSumOut());
                    tv_all.setText(listBean.getSumAll());
                    // The no-data toast appears only for an empty first page. An empty later page
                    // just ends paging.
                    if (pageNo == 1 && list.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    // A full notify is used because rows were appended to the shared list without
                    // position updates.
                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(ServiceCostActivity.this, listBean.getMessage());
                }

            } catch (Exception e) {
                // Any exception while parsing or applying the response lands here. The alertDialog
                // check keeps a second failure from opening a second dialog, and its only button
                // calls finishAllActivity.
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
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();
            // The failure is sorted by substrings of the error text: timeouts, refused
            // connections, and anything else, which is shown as is.
            if ((error.contains("timed out") || error.contains("TimeoutException"))) {
                ZCUtils.showMsg(ServiceCostActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ServiceCostActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ServiceCostActivity.this, error);
            }
        }
    };
    /**
     * The source filter popup is created once in initpopupRvWindow and reused on every tv_from
     * click.
     */
    private PopupWindow popupRvWindow;
    private PopItemAdapter popItemAdapter;
    /**
     * These are the popup's options, filled by initPopuDatas before the popup adapter is built
     * over the same list.
     */
    private List<PopuItemBean> popDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_cost);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // When the saved correlation_type is "客户" or "多客户", the title bar, status-bar view and
        // search button switch to a white-background style. Any other value, including the ""
        // default, keeps the layout's own look.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlationType.equals("客户") || correlationType.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }

        // initData must run first: it sets tv_date1, creates the adapter the response handler
        // notifies, and registers the network listener.
        initData();
        getDataList();
    }

    private void initData() {
        initPopuDatas();
        initpopupRvWindow();
        // The start date defaults to Mutils.getYm() with "-01" appended. The end date starts with
        // whatever text the layout gives tv_date2.
        tv_date1.setText(Mutils.getYm()+"-01");
        // 设置列表
        listAdapter = new ServiceCostListAdapter(retailStoreList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(listAdapter);
        // The listener must be set before the first getDataList call in onCreate, or that first
        // response would not reach this screen.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // 刷新
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // When no later page is expected, the footer closes after a 500 ms delay so the
                // "no more" toast is seen instead of a fresh request.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    getDataList();
                }
            }
        });
    }

    /**
     * Shows the progress dialog and sends the current filters with pageNo to the listData endpoint
     * through netUtil. The result arrives in mOnResponseNetFinishListener, which also dismisses
     * the dialog.
     */
    public void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId",tokenId);
        // StringUtils.null2Length0 sends "" instead of null when no default shop company is set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo",pageNo+"");
        params.addBodyParameter("comId",comId);
        params.addBodyParameter("source",source);
        // Both dates are read from the text views at send time, so clearing them sends empty
        // strings.
        params.addBodyParameter("date1",tv_date1.getText().toString());
        params.addBodyParameter("date2",tv_date2.getText().toString());
        netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseServiceChargeAction.do" + "?method=listData", params);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Nine views are handled here. The empty onClick override above plays no part in them.
     */
    @OnClick({R.id.ib_back, R.id.tv_select_company, R.id.iv_clear_com, R.id.tv_from,R.id.iv_clear_from, R.id.tv_date1,R.id.tv_date2,R.id.iv_clear_date1,R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_select_company:
                Intent intent= new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY",true);
                intent.putExtra("QUERYTITLE","公司(2)");
                // Request code 1 is matched in onActivityResult to read the chosen company.
                startActivityForResult(intent,1);
                break;
            case R.id.iv_clear_com:
                // Clearing sets comId to "" but sends no request. The filter takes effect on the
                // next search.
                comId="";
                tv_select_company.setText("");
                iv_clear_com.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_from:
                source="";
                iv_clear_from.setVisibility(View.GONE);
                break;
            case R.id.tv_date1:
                // The picker opens at the date currently shown and writes the chosen value back
                // into tv_date1.
                DateTimePickDialogUtil  pickDialogUtil = new DateTimePickDialogUtil(this, tv_date1.getText().toString());
                pickDialogUtil.dateTimePicKDialog(tv_date1,null);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil  pickDialogUtil2 = new DateTimePickDialogUtil(this, tv_date2.getText().toString());
                pickDialogUtil2.dateTimePicKDialog(tv_date2,null);
                break;
            case R.id.iv_clear_date1:
                // This one clear icon empties both ends of the date range.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_from:
                // The popup drops down under the tapped tv_from view and is not shown a second
                // time while already open.
                if (!popupRvWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupRvWindow,view,0,0);
                }
                break;
            case R.id.btn_search:
                // Searching starts over: page 1, an emptied list, then a fresh request with the
                // current filters.
                pageNo=1;
                retailStoreList.clear();
                getDataList();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The company Id and Name extras are read only when the picker returns result code
                // 2. Otherwise the previous company stays selected.
                if (resultCode == 2) {
                    String companyId = data.getStringExtra("Id");
                    String companyName = data.getStringExtra("Name");
                    comId = companyId;
                    tv_select_company.setText(companyName);
                    iv_clear_com.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 初始化界面弹窗
     */
    private void initpopupRvWindow() {
        // The popup is built once. Later calls keep the existing window and adapter.
        if (popupRvWindow == null) {
            View view = View.inflate(this, R.layout.popup_rv, null);
            RecyclerView mRecyclerView = view.findViewById(R.id.pop_recycler);
            LinearLayout pop_bottom = view.findViewById(R.id.pop_bottom);
            // The source options are laid out in a three-column grid.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this,3);
            mRecyclerView.setLayoutManager(layoutManager);
            popItemAdapter = new PopItemAdapter(popDatas);
            popItemAdapter.setMall(isMall());
            popItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    tv_from.setText(popDatas.get(position).getName());
                    source = popDatas.get(position).getValue();
                    iv_clear_from.setVisibility(View.VISIBLE);
                    popItemAdapter.setCurrentSelected(position);
                    pageNo = 1;
                    retailStoreList.clear();
                    getDataList();
                    popupRvWindow.dismiss();
                }
            });
            mRecyclerView.setAdapter(popItemAdapter);

            // Tapping the area below the grid only closes the popup, leaving the filter unchanged.
            pop_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupRvWindow.dismiss();
                }
            });

            popupRvWindow = new PopupWindow(this);
            popupRvWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setContentView(view);
            // Outside touches, focus and a transparent background let a tap outside the content
            // close the popup.
            popupRvWindow.setOutsideTouchable(true);
            popupRvWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupRvWindow.setBackgroundDrawable(dw);
        }
    }

    /**
     * Builds the five popup options. Each value is sent as the source parameter, and the
     * all-sources option uses "" so no source is selected.
     */
    private void initPopuDatas(){
        PopuItemBean inbound = new PopuItemBean("入库","入库");
        PopuItemBean inboundTransfer = new PopuItemBean("入库(调入)","入库(调入)");
        PopuItemBean outbound = new PopuItemBean("出库","出库");
        PopuItemBean outboundTransfer = new PopuItemBean("出库(调出)","出库(调出)");
        PopuItemBean all = new PopuItemBean("全部来源","");
        popDatas.add(inbound);
        popDatas.add(inboundTransfer);
        popDatas.add(outbound);
        popDatas.add(outboundTransfer);
        popDatas.add(all);
    }
}
