/*
 * Shows a paged, filterable list of shipment records with their goods lines, and lets the user
 * cancel a record. getDataList and cancel each set the shared condition field before sending a
 * request through netUtil. The single response listener reads condition to decide whether a result
 * is a list page or a cancel result, so each response is read according to the most recent
 * request. List pages are flattened into listDatas as one header row per record followed by its
 * detail rows, and pageNo and totalPage drive load-more. The source, date and goods-name filters
 * are read from the views at request time, and a new search, a type choice or a successful cancel
 * starts again at page one.
 */
package com.solrinix.app.qianzhicang.orderfahuodetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import org.json.JSONObject;

public class OrderFahuoDetailActivity extends BaseActivity {
    /**
     * Values for condition; they tell the shared response listener which kind of request a result
     * belongs to.
     */
    private static final int GET_DATA = 1;
    private static final int CANCEL = 2;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_goodsName)
    EditText et_goodsName;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.iv_clear_from)
    ImageView iv_clear_from;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.tv_sumNum)
    TextView tv_sumNum;
    @BindView(R.id.tv_sumMoney)
    TextView tv_sumMoney;
    @BindView(R.id.ll_condition)
    RelativeLayout ll_condition;


    /**
     * pageNo is the page last requested. totalPage is recomputed from each list response and is
     * always either pageNo or pageNo + 1.
     */
    private int pageNo = 1;
    private int totalPage = 1;
    /**
     * Flattened rows: a record header built with 1 as the first argument, followed by its detail
     * rows built with 2. Adapter positions index this list directly.
     */
    private List<MulOrderFahuoDetailListBean> listDatas = new ArrayList<>();
    private OrderFahuoDetailListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fahuo_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding must come before the title and colour changes below, because they use the bound
        // fields.
        ButterKnife.bind(this);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        // When the stored correlation type is one of the two customer values, the title bar
        // switches to a white background with black text, a different back icon and a different
        // search button background.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlationType.equals("客户") || correlationType.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }
        // The start date defaults to Mutils.getYm() with -01 appended. The end date is not set
        // here.
        tv_date1.setText(Mutils.getYm() + "-01");
        // Order matters. initData registers the response listener before getDataList sends the
        // first request, and initpopupRvWindow creates popItemAdapter before initPopuDatas
        // notifies it.
        initData();
        initpopupRvWindow();
        initPopuDatas();
        getDataList();
    }

    private void initData() {
        listAdapter = new OrderFahuoDetailListAdapter(listDatas);
        listAdapter.setMall(isMall());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // One listener serves every netUtil request on this screen; condition tells it which
        // request a result belongs to.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is off; only load-more at the bottom of the list triggers paging.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // totalPage is set from each response: one past the current page while pages
                // still return records.
                if (pageNo >= totalPage) {
                    // Example: page 1 returned records, so totalPage is 2 and the next pull moves
                    // pageNo to 2. If page 2 returns none, totalPage stays 2 and the following
                    // pull lands here.
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // Incremented before the request. The failure paths decrement it again, so the
                    // same page is requested on the next pull.
                    pageNo++;
                    getDataList();
                }
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the flattened listDatas, so cancel reads source and mainId from
                // the row at that position.
                currentPosition = position;
                showAlertDialog();
                // onClick compares this exact text to tell the cancel prompt from the
                // login-timeout prompt, so the two strings must match.
                mTextViewMsg.setText("是否撤销?");
            }
        });
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            // Responses that arrive after the activity starts finishing are ignored, so no views
            // or dialogs are touched.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            try {
                if (condition == GET_DATA) {
                    OrderFahuoDetailListBean odb = ParseUtils.parseJson(result, OrderFahuoDetailListBean.class);
                    // State "1" marks success; any other state shows the server's message.
                    if (odb.getState().equals("1")) {
                        tv_sumNum.setText(odb.getSumNum());
                        tv_sumMoney.setText(odb.getSumMoney());
                        List<OrderFahuoDetailListBean.DataBean> dataBeans = odb.getData();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            // Header row for one record, carrying the record-level fields that
                            // cancel later reads.
                            MulOrderFahuoDetailListBean pdb = new MulOrderFahuoDetailListBean(1,1);
                            pdb.setSource(dataBeans.get(i).getSource());
                            pdb.setNumbers(dataBeans.get(i).getNumbers());
                            pdb.setDates(dataBeans.get(i).getDates());
                            pdb.setSumTotal(dataBeans.get(i).getSumTotal());
                            pdb.setMainId(dataBeans.get(i).getMainId());
                            pdb.setSumNum(dataBeans.get(i).getSumNum());
                            pdb.setOutStoreDates(dataBeans.get(i).getOutStoreDates());
                            pdb.setOutStoreNumbers(dataBeans.get(i).getOutStoreNumbers());
                            pdb.setOutStoreOrderDates(dataBeans.get(i).getOutStoreOrderDates());
                            pdb.setOutStoreOrderNumbers(dataBeans.get(i).getOutStoreOrderNumbers());
                            pdb.setClientName(dataBeans.get(i).getClientName());
                            pdb.setComCarName(dataBeans.get(i).getComCarName());
                            pdb.setDriverName(dataBeans.get(i).getDriverName());
                            pdb.setDriverPhone(dataBeans.get(i).getDriverPhone());
                            pdb.setAffirmSign(dataBeans.get(i).getAffirmSign());
                            listDatas.add(pdb);
                            List<OrderFahuoDetailListBean.DataBean.DetailsBean> subDatas = dataBeans.get(i).getDetails();
                            for (int j = 0; j < subDatas.size(); j++) {
                                // Detail row, placed directly after its header and its earlier
                                // siblings.
                                MulOrderFahuoDetailListBean subData = new MulOrderFahuoDetailListBean(2,1);
                                subData.setGoodsName(subDatas.get(j).getGoodsName());
                                subData.setNum(subDatas.get(j).getNum());
                                subData.setPrice(subDatas.get(j).getPrice());
                                subData.setTotal(subDatas.get(j).getTotal());
                                subData.setId(subDatas.get(j).getId());
                                subData.setGoodsId(subDatas.get(j).getGoodsId());
                                subData.setGoodsBatchName(subDatas.get(j).getGoodsBatchName());
                                subData.setGoodsBatchId(subDatas.get(j).getGoodsBatchId());
                                subData.setMainId(subDatas.get(j).getMainId());
                                subData.setComStorageId(subDatas.get(j).getComStorageId());
                                subData.setComStorageName(subDatas.get(j).getComStorageName());
                                // Only the last detail of a record gets showLine. For example,
                                // details A, B and C give header, A, B, C with the line on C. A
                                // record with no details gives the header alone.
                                if (j == subDatas.size() - 1) {
                                    subData.setShowLine(true);
                                }
                                listDatas.add(subData);
                            }
                        }
                        // A non-empty page allows one more page; an empty page caps paging at the
                        // current one.
                        totalPage = dataBeans.size() > 0 ? pageNo + 1 : pageNo;
                        if (pageNo == 1) {
                            if (dataBeans.size() == 0) {
                                ToastUtil.showShortToast("没有数据");
                            }
                        }
                        // Rows are appended, so earlier pages stay. Every path that starts over
                        // clears listDatas first.
                        listAdapter.notifyDataSetChanged();
                    } else {
                        // Undoes the load-more increment so the same page is asked for again; page
                        // 1 never drops to 0.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        ZCUtils.showMsg(OrderFahuoDetailActivity.this, odb.getMessage());
                    }
                } else if (condition == CANCEL) {
                    if (myProgressDialog != null) myProgressDialog.dismiss();
                    // The cancel result is read as raw JSON. A missing state key throws and ends
                    // in the catch below.
                    JSONObject json = new JSONObject(result);
                    String state = json.getString("state");
                    String message = "";
                    if (json.has("message")) {
                        message = json.getString("message");
                    }
                    if (state.equals("1")) {
                        ToastUtil.showShortToast(TextUtils.isEmpty(message) ? "操作成功" : message);
                        // After a cancel, the list and totals are rebuilt from page one, so the
                        // cancelled record's new state shows.
                        pageNo = 1;
                        listDatas.clear();
                        getDataList();
                    } else {
                        ToastUtil.showLongToast(TextUtils.isEmpty(message) ? "撤销失败，请重试" : message);
                    }
                }
            } catch (Exception e) {
                // Any parse or field failure is treated as an expired login. The check stops a
                // second failing response from opening another dialog.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    // Only the OK button remains, and it closes every activity.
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
        public void onResponseFailure(String error, String tag) {
            if (isFinishing()) return;
            if (myProgressDialog != null) myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            // Only a failed list request rolls back the page; a failed cancel leaves paging alone.
            if (condition == GET_DATA && pageNo > 1) {
                pageNo--;
            }
            // The error text is matched by substring to pick a clearer message; any other error is
            // shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(OrderFahuoDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(OrderFahuoDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(OrderFahuoDetailActivity.this, error);
            }
        }
    };


    /**
     * Requests the page in pageNo with the current filter values. It sets condition so the
     * listener parses the result as a list page.
     */
    public void getDataList() {
        myProgressDialog.show();
        condition = GET_DATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        String source = tv_from.getText().toString();
        // The all-types entry maps to an empty source, as does a cleared field.
        params.addBodyParameter("source", source.equals("全部类型") ? "" : source);
        params.addBodyParameter("date1", tv_date1.getText().toString());
        params.addBodyParameter("date2", tv_date2.getText().toString());
        params.addBodyParameter("goodsName", et_goodsName.getText().toString());
        netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseOrderSendDetailAction.do?method=pageQuery", params);
    }

    /**
     * Cancels the record at currentPosition, identified by its source and mainId. currentPosition
     * must still index listDatas at this point.
     */
    public void cancel() {
        myProgressDialog.show();
        condition = CANCEL;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("source", listDatas.get(currentPosition).getSource());
        params.addBodyParameter("mainId", listDatas.get(currentPosition).getMainId());
        netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseOrderSendDetailAction.do?method=cancelOrder", params);
    }

    private int currentPosition;
    private PopupWindow popupRvWindow;
    private PopItemAdapter popItemAdapter;

    /**
     * Shared handler for the alert buttons. The message text decides whether OK cancels a record
     * or, for the timeout prompt, closes all activities.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_alert_ok) {
            if ("是否撤销?".equals(mTextViewMsg.getText().toString())) {
                alertDialog.dismiss();
                myProgressDialog.show();
                cancel();
            } else {
                alertDialog.dismiss();
                activityManager.finishAllActivity();
            }
        } else if (view.getId() == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }

    @OnClick({R.id.ib_back, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1, R.id.btn_search, R.id.tv_from, R.id.iv_clear_from})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_date1:
                new DateTimePickDialogUtil(this, tv_date1.getText().toString()).dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                new DateTimePickDialogUtil(this, tv_date2.getText().toString()).dateTimePicKDialog(tv_date2, null);
                break;
            case R.id.iv_clear_date1:
                // One clear icon empties both dates. The list is not reloaded until search is
                // tapped.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.btn_search:
                // Starts over. Clearing and notifying at once removes stale rows before the new
                // first page arrives.
                pageNo = 1;
                listDatas.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_from:
                // Guarded so a second tap does not show the popup again. It drops down under the
                // condition bar, with offsets 0 and 5 passed to PopWindowUtil.
                if (!popupRvWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupRvWindow, ll_condition, 0, 5);
                }
                break;
            case R.id.iv_clear_from:
                // Clearing the type makes the next request send an empty source, the same as all
                // types; the list is not reloaded here.
                tv_from.setText("");
                iv_clear_from.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 100 carries a name that becomes the source filter and
        // shows its clear icon.
        if (requestCode == 1) {
            if (resultCode == 100) {
                String goodsName = data.getStringExtra("name");
                tv_from.setText(goodsName);
                iv_clear_from.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化popup
     */
    private void initpopupRvWindow() {
        // Built once; later calls keep the existing window and adapter.
        if (popupRvWindow == null) {
            View view = View.inflate(this, R.layout.popup_rv, null);
            RecyclerView popRecyclerView = (RecyclerView) view.findViewById(R.id.pop_recycler);
            LinearLayout pop_bottom = (LinearLayout) view.findViewById(R.id.pop_bottom);
            popRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // The adapter is given popDatas, which initPopuDatas fills afterwards.
            popItemAdapter = new PopItemAdapter(popDatas);
            popItemAdapter.setMall(isMall());
            // Index 2 is the all-types entry, the third item added in initPopuDatas.
            popItemAdapter.setCurrentSelected(2);//默认选中全部
            popItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Choosing a type applies it at once: the list restarts at page one with the
                    // new source.
                    tv_from.setText(popDatas.get(position).getName());
                    popItemAdapter.setCurrentSelected(position);
                    pageNo = 1;
                    listDatas.clear();
                    getDataList();
                    popupRvWindow.dismiss();
                }
            });
            popRecyclerView.setAdapter(popItemAdapter);
            pop_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupRvWindow.dismiss();
                }
            });
            // A background drawable, together with outside-touchable and focusable, lets taps
            // outside and the back key dismiss the full-screen popup. Tapping pop_bottom also
            // dismisses it.
            popupRvWindow = new PopupWindow(this);
            popupRvWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setContentView(view);
            popupRvWindow.setOutsideTouchable(true);
            popupRvWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupRvWindow.setBackgroundDrawable(dw);
        }
    }


    private List<PopuItemBean> popDatas = new ArrayList<>();

    /**
     * The order here sets the indices used by setCurrentSelected, so the all-types item has to
     * stay at index 2 to match the default selection.
     */
    private void initPopuDatas() {
        popDatas.clear();
        PopuItemBean bean = new PopuItemBean("订单", "");
        popDatas.add(bean);
        PopuItemBean bean2 = new PopuItemBean("调拨", "");
        popDatas.add(bean2);

        PopuItemBean bean5 = new PopuItemBean("全部类型", "");
        popDatas.add(bean5);
        // popItemAdapter exists only after initpopupRvWindow has run, which is why onCreate calls
        // that method first.
        popItemAdapter.notifyDataSetChanged();
    }
}
