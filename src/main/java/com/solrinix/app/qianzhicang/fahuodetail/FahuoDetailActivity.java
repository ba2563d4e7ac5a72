/*
 * Shows a paged list of shipment records with their goods lines, filtered by goods name, a date
 * range and a type picked from a popup, and lets the user revoke one record. onCreate binds the
 * views, builds the list adapter and the popup, then requests page one. getDataList and cancel
 * each set condition before sending, and the single response listener reads condition to decide
 * whether to parse a page or a revoke result. A page response is flattened into listDatas as one
 * head row per record followed by its detail rows, appended to the rows already there, so each new
 * search clears listDatas and resets pageNo to 1 first.
 */
package com.solrinix.app.qianzhicang.fahuodetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class FahuoDetailActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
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
     * Values stored in condition so the response listener knows which kind of request it is
     * answering.
     */
    private static final int GET_DATA = 1;
    private static final int CANCEL = 2;

    /**
     * The current page, counted from 1. It is raised before a load-more request and lowered again
     * when the server reports a failure or the request itself fails.
     */
    private int pageNo = 1;
    /**
     * The page count from the last successful response; load-more stops once pageNo reaches it.
     */
    private int totalPage = 1;
    private FahuoDetailListAdapter listAdapter;

    /**
     * The flattened rows behind listAdapter, with head and detail rows mixed in one list; cancel
     * reads the id and type from whichever row index was tapped.
     */
    private List<MulFahuoDetailListBean> listDatas = new ArrayList<>();
    /**
     * The type filter sent to the server. It is set from a popup item's value or from an activity
     * result, and the clear icon sets it to an empty string.
     */
    private String type;
    /**
     * The row index of the last tapped item child, read by cancel after the user confirms.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fahuo_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // The views must be bound before any of them are used below.
        ButterKnife.bind(this);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)){
            tvTitle.setText(menuTitle);
        }
        // For the two correlation types checked, the title bar switches to a light scheme: a black
        // title, the ib_back icon resource, white bars and a different search button background.
        String corrType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (corrType.equals("客户")||corrType.equals("多客户")){//客户
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }
        // The default start date is the value from Mutils.getYm() with "-01" appended.
        tv_date1.setText(Mutils.getYm() + "-01");
        initData();
        // The order matters here. initpopupRvWindow creates popItemAdapter, which initPopuDatas
        // then notifies, and initData registers the response listener that the first getDataList
        // request needs.
        initpopupRvWindow();
        initPopuDatas();
        getDataList();
    }

    private void initData() {
        listAdapter = new FahuoDetailListAdapter(listDatas);
        listAdapter.setMall(isMall());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // All requests from this screen report to this one listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-to-refresh is off, so only load-more at the bottom fetches further pages.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more at pageNo 2 requests page 3. At page 3, the
                // next load-more only shows a toast and ends the animation after 500 ms.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    getDataList();
                }
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the position is stored here. The request is sent from onClick once the
                // dialog's OK is pressed, and onClick recognises this dialog by the prompt text
                // set just below.
                currentPosition = position;
                showAlertDialog();
                mTextViewMsg.setText("是否撤销?");
            }
        });
    }

    /**
     * Requests page pageNo with the current filters; the text of both date views and the goods
     * name is sent as it stands, empty strings included. The reply is handled in onResponseSucceed
     * under GET_DATA.
     */
    public void getDataList() {
        myProgressDialog.show();
        condition = GET_DATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", "" + pageNo);
        params.addBodyParameter("type", type);
        params.addBodyParameter("dates1", tv_date1.getText().toString());
        params.addBodyParameter("dates2", tv_date2.getText().toString());
        params.addBodyParameter("goodsName", et_goodsName.getText().toString());
        netUtil.getNetGetRequest(base_url + "/PhoneMoveAction.do?method=getSendList", params);
    }

    /**
     * Revokes the record at currentPosition using that row's id and type. Detail rows carry their
     * record's id and type, so tapping either kind of row targets the same record.
     */
    public void cancel() {
        myProgressDialog.show();
        condition = CANCEL;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("type", listDatas.get(currentPosition).getType());
        params.addBodyParameter("id", listDatas.get(currentPosition).getId());
        netUtil.getNetGetRequest(base_url + "/PhoneMoveAction.do?method=cancelSend", params);
    }


    /**
     * Both requests share this listener. condition is set just before each send, so every reply is
     * handled according to the most recent request sent.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String method) {
            // Skips all UI work once the activity is finishing.
            if (FahuoDetailActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Ends any load-more animation, whichever request this reply answers.
            mSmartRefreshLayout.finishLoadMore();
            try {
                MulFahuoDetailListBean headJumpBean;
                MulFahuoDetailListBean detailsJumpBean;
                if (condition == GET_DATA) {
                    FahuoDetailListBean bean = ParseUtils.parseJson(response, FahuoDetailListBean.class);
                    // State "1" means success; any other state shows the server's message and
                    // rolls back a load-more page.
                    if (bean.getState().equals("1")) {
                        tv_sumNum.setText(bean.getSumNum());
                        tv_sumMoney.setText(bean.getSumMoney());
                        totalPage = bean.getTotalPage();
                        List<FahuoDetailListBean.ArrBean> arr = bean.getArr();
                        // Each record becomes one head row (item type 1) followed by one row per
                        // goods line (item type 2), appended after earlier pages. Example: records
                        // with 3 lines and 1 line give rows 0 to 5, with heads at rows 0 and 4;
                        // rows 3 and 5, the last line of each record, get setShowLine(true).
                        for (int i = 0; i < arr.size(); i++) {
                            // head row: item type 1, span size 1
                            headJumpBean = new MulFahuoDetailListBean(1, 1);
                            headJumpBean.setId(arr.get(i).getId());
                            headJumpBean.setDates(arr.get(i).getDates());
                            headJumpBean.setNumbers(arr.get(i).getNumbers());
                            headJumpBean.setAffirmSign(arr.get(i).getAffirmSign());
                            headJumpBean.setType(arr.get(i).getType());
                            headJumpBean.setSumMoney(arr.get(i).getSumMoney());
                            headJumpBean.setSumNum(arr.get(i).getSumNum());
                            headJumpBean.setOutStoreDates(arr.get(i).getOutStoreDates());
                            headJumpBean.setOutStoreNumbers(arr.get(i).getOutStoreNumbers());
                            headJumpBean.setClientName(arr.get(i).getClientName());
                            headJumpBean.setComCarName(arr.get(i).getComCarName());
                            headJumpBean.setDriverName(arr.get(i).getDriverName());
                            headJumpBean.setDriverPhone(arr.get(i).getDriverPhone());
                            listDatas.add(headJumpBean);
                            List<FahuoDetailListBean.ArrBean.DetailsBean> details = arr.get(i).getDetails();
                            for (int i1 = 0; i1 < details.size(); i1++) {
                                // detail row: item type 2, span size 1
                                detailsJumpBean = new MulFahuoDetailListBean(2, 1);
                                detailsJumpBean.setGoodsName(details.get(i1).getGoodsName());
                                detailsJumpBean.setNum(details.get(i1).getNum());
                                detailsJumpBean.setPrice(details.get(i1).getPrice());
                                detailsJumpBean.setMoney(details.get(i1).getMoney());
                                // Copies the parent record's id and type so that cancel also works
                                // from a detail row.
                                detailsJumpBean.setId(arr.get(i).getId());
                                detailsJumpBean.setType(arr.get(i).getType());
                                if (i1 == details.size() - 1) {
                                    detailsJumpBean.setShowLine(true);
                                }
                                listDatas.add(detailsJumpBean);
                            }
                        }
                        // The empty-result toast appears only on the first page; an empty later
                        // page simply adds nothing.
                        if (pageNo == 1 && arr.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        ZCUtils.showMsg(FahuoDetailActivity.this, bean.getMessage());
                    }
                } else if (condition == CANCEL) {
                    if (myProgressDialog != null) {
                        myProgressDialog.dismiss();
                    }
                    // The revoke reply is read directly as JSON: state is required and message is
                    // optional. A missing state throws and lands in the catch block below.
                    JSONObject jsonObject = new JSONObject(response);
                    String state = jsonObject.getString("state");
                    String message = "";
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }
                    // On success the list is rebuilt from page one, so it reflects the server
                    // after the change.
                    if (state.equals("1")) {
                        ToastUtil.showShortToast(TextUtils.isEmpty(message) ? "操作成功" : message);
                        pageNo = 1;
                        listDatas.clear();
                        getDataList();
                    } else {
                        ToastUtil.showLongToast(TextUtils.isEmpty(message) ? "撤销失败，请重试" : message);
                    }
                }
            } catch (Exception e) {
                // Any exception while handling a reply, including a parse failure, is treated as
                // an expired login: a one-button dialog whose OK closes every activity. The
                // isShowing check stops a second failure from stacking another dialog.
                if (alertDialog == null || !alertDialog.isShowing()) {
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
        public void onResponseFailure(String error, String method) {
            if (FahuoDetailActivity.this.isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();
            // Only a failed page request rolls pageNo back; a failed revoke leaves paging as it
            // was.
            if (condition == GET_DATA && pageNo > 1) {
                pageNo--;
            }
            // The error text is matched by substring to pick a friendlier message, and any other
            // error is shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(FahuoDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(FahuoDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(FahuoDetailActivity.this, error);
            }
        }
    };

    /**
     * Handles the shared alert dialog's buttons. OK on the revoke prompt sends cancel, and OK with
     * any other message, such as the expired-login text, closes every activity. The prompt is
     * compared with the exact string set in the item-child listener, so the two must change
     * together.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_alert_ok) {
            if ("是否撤销?".equals(mTextViewMsg.getText().toString())) {
                alertDialog.dismiss();
                myProgressDialog.show();
                cancel();
            } else {
                alertDialog.dismiss();
                activityManager.finishAllActivity();
            }
        } else if (v.getId() == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }

    /**
     * Reached through the click listeners set up on these seven views.
     */
    @OnClick({R.id.ib_back, R.id.tv_date1, R.id.iv_clear_date1, R.id.tv_date2, R.id.tv_from, R.id.iv_clear_from, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_date1:
                // Opens a picker for tv_date1, seeded with its current text; the date only affects
                // the list when the next request runs.
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this, tv_date1.getText().toString());
                dateTimePickDialogUtil.dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(this, tv_date2.getText().toString());
                dateTimePickDialogUtil2.dateTimePicKDialog(tv_date2, null);
                break;
            case R.id.iv_clear_date1:
                // Clears both ends of the date range together.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_from:
                // Shown below the filter row at offsets 0 and 5, and not reopened while it is
                // already visible.
                if (!popupRvWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupRvWindow, ll_condition, 0, 5);
                }
                break;
            case R.id.iv_clear_from:
                tv_from.setText("");
                iv_clear_from.setVisibility(View.GONE);
                // Empties the type filter, so the next search sends an empty type.
                type = "";
                break;
            case R.id.btn_search:
                // A new search starts from page one. The list is cleared and redrawn empty before
                // the request, so the old rows disappear at once.
                pageNo = 1;
                listDatas.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies a type picked on another screen: its name is shown, its id becomes the type
        // filter and the clear icon appears. No request is sent until the next search.
        if (requestCode == 1 && resultCode == 100) {
            String name = data.getStringExtra("name");
            type = data.getStringExtra("id");
            tv_from.setText(name);
            iv_clear_from.setVisibility(View.VISIBLE);
        }
    }

    private PopupWindow popupRvWindow;
    private PopItemAdapter popItemAdapter;
    private List<PopuItemBean> popDatas = new ArrayList<>();

    /**
     * Builds the type-filter popup only once, as a three-column grid over popDatas. Picking an
     * item sets the label and type, marks the item selected, reloads from page one and closes the
     * popup; tapping pop_bottom only closes it.
     */
    private void initpopupRvWindow() {
        if (popupRvWindow == null) {
            View popupWindow_view = View.inflate(this, R.layout.popup_rv, null);
            RecyclerView pop_recycler = (RecyclerView) popupWindow_view.findViewById(R.id.pop_recycler);
            LinearLayout pop_bottom = (LinearLayout) popupWindow_view.findViewById(R.id.pop_bottom);
            pop_recycler.setLayoutManager(new GridLayoutManager(this, 3));
            popItemAdapter = new PopItemAdapter(popDatas);
            popItemAdapter.setMall(isMall());
            // Index 2 is the third entry that initPopuDatas adds, the one with an empty value.
            popItemAdapter.setCurrentSelected(2);
            popItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    tv_from.setText(popDatas.get(position).getName());
                    type = popDatas.get(position).getValue();
                    popItemAdapter.setCurrentSelected(position);
                    pageNo = 1;
                    listDatas.clear();
                    getDataList();
                    popupRvWindow.dismiss();
                }
            });
            pop_recycler.setAdapter(popItemAdapter);
            pop_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupRvWindow.dismiss();
                }
            });
            popupRvWindow = new PopupWindow(this);
            popupRvWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            popupRvWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            popupRvWindow.setContentView(popupWindow_view);// 设置布局文件
            popupRvWindow.setOutsideTouchable(true);
            popupRvWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupRvWindow.setBackgroundDrawable(dw);
        }
    }

    /**
     * Fills in the three filter choices as label and value pairs; the last one has the same empty
     * value that the clear icon sets. It needs popItemAdapter, so it must run after
     * initpopupRvWindow.
     */
    private void initPopuDatas() {
        popDatas.clear();
        PopuItemBean popuItemBean = new PopuItemBean("出库", "0");
        popDatas.add(popuItemBean);

        popuItemBean = new PopuItemBean("调拨", "1");
        popDatas.add(popuItemBean);

        popuItemBean = new PopuItemBean("全部类型", "");
        popDatas.add(popuItemBean);

        popItemAdapter.notifyDataSetChanged();
    }
}
