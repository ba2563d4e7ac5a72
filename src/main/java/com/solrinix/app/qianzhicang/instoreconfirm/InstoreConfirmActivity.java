/*
 * Shows a paged, filterable list of in-store confirmation records fetched from a server endpoint,
 * filtered by company, source, a date range and a receipt status. The filters live in fields and
 * view texts that getDataList reads each time it is called. Every filter change follows the same
 * order: reset pageNo to 1, clear retailStoreList, notify the adapter, then request. The shared
 * response listener appends the returned rows to that same list and recomputes totalPage, which
 * gates load-more. The company picker and the detail screen report back through onActivityResult;
 * a detail result reloads the list from page one.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * Uses members it does not declare, so they are inherited: netUtil, tokenId, base_url,
 * myProgressDialog, changeColor, isMall(), backgroundAlpha(), and the alert dialog fields and
 * views.
 */
public class InstoreConfirmActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tvTitle;//titleName
    @BindView(R.id.tv_select_company)
    TextView tv_select_company;
    @BindView(R.id.iv_clear_com)
    ImageView iv_clear_com;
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
    @BindView(R.id.tv_un_receive)
    TextView tv_un_receive;
    @BindView(R.id.tv_receive)
    TextView tv_receive;
    @BindView(R.id.tv_all)
    TextView tv_all;

    /**
     * Company filter. It is null until a company is picked and empty after clearing, and it is
     * sent as the comId parameter in either state.
     */
    private String comId;
    /**
     * Source filter. The popup sets it to empty, "1" or "2", iv_clear_from sets it to empty, and a
     * result for request code 2 sets it to the returned id.
     */
    private String source;
    /**
     * Built once by initpopupFilterWindow and reused for every later show.
     */
    private PopupWindow popupFilterWindow;
    private InstoreConfirmListAdapter listAdapter;
    /**
     * pageNo is 1-based and is sent as-is. totalPage is set from each successful response: one past
     * the current page while pages return rows, and the current page once an empty page arrives.
     */
    private int pageNo = 1;
    /**
     * Starts at 1 so it equals pageNo; a load-more before the first response arrives only shows
     * the no-more toast.
     */
    private int totalPage = 1;
    /**
     * The adapter is built on this same instance, so clearing it or adding to it, followed by a
     * notify, is what updates the screen; reassigning the field would detach it from the adapter.
     */
    private List<InstoreConfirmListBean.DataBean> retailStoreList = new ArrayList<>();
    /**
     * Receipt status filter: "0" for the default tab, "1" for tv_receive, and empty for tv_all.
     */
    private String status="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instore_confirm);
        // Shows the watermark before the views are bound, directly after the layout is set.
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);
        String titleName = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(titleName)){
            tvTitle.setText(titleName);
        }

        // A missing preference returns the empty default, so the title keeps its default styling.
        String corType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (corType.equals("客户") || corType.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar)
                    .setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }
        // Highlights the tab that matches the initial status "0".
        tv_un_receive.setTextColor(changeColor);
        // initData must run before getDataList, because it registers the response listener on
        // netUtil; otherwise the first response would have no handler here.
        initData();
        getDataList();
    }

    private void initData() {
        // tv_date1 starts as getYm() followed by "-01", and tv_date2 keeps its layout text. Both
        // texts are sent unchanged as dates1 and dates2.
        tv_date1.setText(Mutils.getYm() + "-01");
        initpopupFilterWindow();
        listAdapter = new InstoreConfirmListAdapter(retailStoreList);
        listAdapter.setMall(isMall());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is off; reloading from page one happens only through the tabs, search,
        // the popup confirm or a detail result.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: page 2 returns rows, so totalPage becomes 3 and the next load-more
                // requests page 3. If page 3 comes back empty, totalPage stays 3, and the
                // following load-more only shows the toast.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    // No request is made in this branch, so the footer is closed here with a delay
                    // instead of by the listener.
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // pageNo advances before the request, and the listener appends that page's
                    // rows after the existing ones.
                    pageNo = pageNo + 1;
                    getDataList();
                }
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows in the received state do nothing on click; any other row opens its detail
                // with request code 3.
                if (retailStoreList.get(position).getState().equals("已收货")){
                    return;
                }
                Intent intent = new Intent(InstoreConfirmActivity.this, InstoreConfirmDetailActivity.class);
                intent.putExtra("source", retailStoreList.get(position).getSource());
                intent.putExtra("mainId", retailStoreList.get(position).getMainId());
                // Request code 3 is matched in onActivityResult, where result code 2 reloads the
                // list.
                startActivityForResult(intent, 3);
            }
        });
    }

    public void getDataList() {
        // Dismissed again in whichever listener callback runs.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string rather than null when no default shop company is set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("source", source);
        params.addBodyParameter("status", status);
        // These are empty after iv_clear_date1, so the request then carries empty date bounds.
        params.addBodyParameter("dates1", tv_date1.getText().toString());
        params.addBodyParameter("dates2", tv_date2.getText().toString());
        // The call is asynchronous; rows arrive in mOnResponseNetFinishListener, which appends to
        // retailStoreList.
        netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseInStoreAction.do?method=pageList4InStore", params);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Handles every clickable view of the screen in one switch on the view id.
     */
    @OnClick({R.id.ib_back, R.id.tv_select_company, R.id.iv_clear_com,R.id.tv_from,R.id.iv_clear_from,
            R.id.tv_date1, R.id.tv_date2,R.id.iv_clear_date1, R.id.btn_search,
            R.id.tv_un_receive,R.id.tv_receive,R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each status tab recolors all three tabs, sets status, and restarts paging from page
            // one with an emptied list.
            case R.id.tv_un_receive:
                tv_un_receive.setTextColor(changeColor);
                tv_receive.setTextColor(getResources().getColor(R.color.black));
                tv_all.setTextColor(getResources().getColor(R.color.black));
                status = "0";
                pageNo = 1;
                // Clearing before the request keeps the new rows from being appended to rows from
                // the previous filter.
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_receive:
                tv_un_receive.setTextColor(getResources().getColor(R.color.black));
                tv_receive.setTextColor(changeColor);
                tv_all.setTextColor(getResources().getColor(R.color.black));
                status = "1";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_all:
                tv_un_receive.setTextColor(getResources().getColor(R.color.black));
                tv_receive.setTextColor(getResources().getColor(R.color.black));
                tv_all.setTextColor(changeColor);
                status = "";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_select_company:
                // Request code 1; onActivityResult accepts result code 2 with "Id" and "Name"
                // extras.
                Intent intent1 = new Intent(this, ClientInfoQueryActivity.class);
                intent1.putExtra("QUERYACTIVITY", true);
                intent1.putExtra("QUERYTITLE", "公司(2)");
                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_from:
                // Skips showing the popup when it is already on screen.
                if (!popupFilterWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupFilterWindow, view, 0, 0);
                }
                break;
            case R.id.tv_date1:
                // The picker is seeded with the current text and writes the chosen value back into
                // tv_date1.
                DateTimePickDialogUtil dateTimePicKDialog1 = new DateTimePickDialogUtil(this,
                        tv_date1.getText().toString());
                dateTimePicKDialog1.dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTimePicKDialog2 = new DateTimePickDialogUtil(this,
                        tv_date2.getText().toString());
                dateTimePicKDialog2.dateTimePicKDialog(tv_date2, null);
                break;
            // Clears both dates without reloading; the new range applies on the next request.
            case R.id.iv_clear_date1:
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            // Clearing the company or the source also waits for the next request to take effect.
            case R.id.iv_clear_com:
                comId="";
                tv_select_company.setText("");
                iv_clear_com.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_from:
                source="";
                tv_from.setText("");
                iv_clear_from.setVisibility(View.GONE);
                break;
            // Reloads from page one with whatever filters are currently set.
            case R.id.btn_search:
                pageNo=1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Company picker result: the id becomes comId, and the clear icon appears so the filter
        // can be removed.
        if (requestCode == 1 && resultCode == 2) {
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            comId = id;
            tv_select_company.setText(name);
            iv_clear_com.setVisibility(View.VISIBLE);
        }else if (requestCode == 2 && resultCode == 100) {
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            source=id;
            tv_from.setText(name);
            iv_clear_from.setVisibility(View.VISIBLE);
        }else if (requestCode == 3 && resultCode == 2) {
            pageNo=1;
            retailStoreList.clear();
            // The adapter is notified at once, so the emptied list never shows stale rows.
            listAdapter.notifyDataSetChanged();
            getDataList();
        }
    }
    private void initpopupFilterWindow() {
        // The popup is built only on the first call; later calls only reset the background alpha.
        if (popupFilterWindow == null) {
            // 获取筛选弹窗布局的视图
            View mMenuView = View.inflate(this, R.layout.pop_orderquery_filter3, null);
            // ll is the full-screen container whose click listener dismisses the popup.
            LinearLayout ll = (LinearLayout) mMenuView.findViewById(R.id.ll_orderquery_filter);
            final RadioButton rb_all = (RadioButton) mMenuView.findViewById(R.id.rb_all);
            final RadioButton rb_1 = (RadioButton) mMenuView.findViewById(R.id.rb_1);
            final RadioButton rb_2 = (RadioButton) mMenuView.findViewById(R.id.rb_2);
            Button btn_filter_confirm = (Button) mMenuView.findViewById(R.id.btn_filter_confirm);
            //判断是否为商城，更换radiobutton和button的背景
            if (isMall()) {
                rb_all.setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                rb_1.setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                rb_2.setBackgroundResource(R.drawable.radio_button_message_leave_pink);
                btn_filter_confirm.setBackgroundResource(R.drawable.client_btn_selector_setconfig);
            }
            // 创建PopupWindow实例,宽高均为MATCH_PARENT
            popupFilterWindow = new PopupWindow(this);
            // The window fills the screen, so a tap on the container outside the filter content
            // reaches ll and dismisses.
            popupFilterWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的视图
            popupFilterWindow.setContentView(mMenuView);
            // 设置弹出窗体外部可点击
            popupFilterWindow.setOutsideTouchable(true);
            // 获取焦点
            popupFilterWindow.setFocusable(true);
            // Applies the size, focus and touch settings to the window before it is first shown.
            popupFilterWindow.update();
            // 实例化一个ColorDrawable颜色为透明
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            // 设置弹出窗体的背景
            popupFilterWindow.setBackgroundDrawable(dw);
            //添加pop窗口关闭事件
            popupFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full background opacity whenever the popup closes, by any route.
                    backgroundAlpha(1f);
                }
            });
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupFilterWindow.dismiss();
                }
            });
            //添加确认按钮点击事件
            btn_filter_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no radio button is checked, source and the label stay unchanged, but the
                    // list still reloads below.
                    if (rb_all.isChecked()) {
                        source = "";
                        tv_from.setText("全部");
                    } else if (rb_1.isChecked()) {
                        source = "1";
                        tv_from.setText("入库");
                    }  else if (rb_2.isChecked()) {
                        source = "2";
                        tv_from.setText("调拨");
                    }
                    popupFilterWindow.dismiss();
                    // Applies the chosen source by restarting from page one with an emptied list.
                    pageNo = 1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
            });
        }
        // Runs on every call, including the first, so the background starts at full opacity.
        backgroundAlpha(1f);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String resultString) {
            // Ignores responses that arrive after the screen has started finishing, so views are
            // not touched then.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Closes the load-more footer opened by onLoadMore; this is harmless when the request
            // came from a filter.
            mSmartRefreshLayout.finishLoadMore();
            try {
                // Any exception raised in this block, from parsing or from reading the bean, goes
                // to the catch branch, which shows the login-timeout dialog.
                InstoreConfirmListBean bean = ParseUtils.parseJson(result, InstoreConfirmListBean.class);
                if (bean.getState().equals("1")) {
                    List<InstoreConfirmListBean.DataBean> mIncomeSummaryList = bean.getData();
                    retailStoreList.addAll(mIncomeSummaryList);
                    // Example: page 1 with 20 rows sets totalPage to 2, allowing one more load. An
                    // empty page 2 sets totalPage to 2, equal to pageNo, which stops further
                    // loads.
                    totalPage = mIncomeSummaryList.size() > 0 ? pageNo + 1 : pageNo;
                    // The no-data toast appears only when the first page is empty; an empty later
                    // page just ends paging.
                    if (pageNo == 1 && mIncomeSummaryList.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }

                    listAdapter.notifyDataSetChanged();
                } else {
                    // For any state other than "1", the server message is shown and the list is
                    // left as it was.
                    ZCUtils.showMsg(InstoreConfirmActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // 解析失败时提示登录超时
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
        public void onResponseFailure(String errorMsg, String resultString) {
            if (isFinishing()) {
                return;
            }
            // Unlike the success path, this branch checks the dialog for null before dismissing
            // it.
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();
            // The message shown is chosen by substring: timeout text first, then "refused",
            // otherwise the raw error message.
            if (errorMsg.contains("timed out") || errorMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(InstoreConfirmActivity.this, "连接超时，请稍候重试！");
            }  else if (errorMsg.contains("refused")) {
                ZCUtils.showMsg(InstoreConfirmActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(InstoreConfirmActivity.this, errorMsg);
            }
        }
    };
}
