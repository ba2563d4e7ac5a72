/*
 * Screen that lists in-store collection rows, queried page by page from the server. onCreate binds
 * views, builds the category popup and the compound-condition window in initData, then requests
 * page one. getDataList gathers the company, supplier, date range, grouping type and every
 * compound condition into one request, and mOnResponseNetFinishListener appends the returned rows
 * to retailStoreList, which the adapter shows. Every new search resets pageNo to 1 and clears the
 * list before calling getDataList, while load-more only raises pageNo, so pages pile up in order.
 * The company, supplier and grouping choices are kept in fields and read again on each request.
 */
package com.solrinix.app.instoreall;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.supportsale.NewMarketColletPopFilterAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks come from two routes: the ButterKnife views go to onViewClicked, and the filter popup's
 * cancel and confirm buttons go to onClick.
 */
public class InstoreAllActivity extends BaseActivity {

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
    @BindView(R.id.tv_filter_query)
    TextView tv_filter_query;
    @BindView(R.id.tv_filter_fenlei1)
    TextView tv_filter_fenlei1;
    @BindView(R.id.btn_search)
    Button btn_search;

    @BindView(R.id.tv_sumNum)
    TextView tv_sumNum;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.view_name1)
    View view_name1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.view_name2)
    View view_name2;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_shaixuan)
    LinearLayout mLlCondition;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;


    /**
     * 1-based page to request next; raised by load-more, lowered again if that request fails, and
     * reset to 1 on each new search.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful response; load-more stops once pageNo reaches it.
     */
    private int totalPage = 1;
    /**
     * Chosen company id, null until a company is picked; it also scopes the compound window and
     * the supplier picker.
     */
    private String comId;

    /**
     * Shared with the adapter, which reads this same list, so it must be changed in place and
     * followed by notifyDataSetChanged.
     */
    private List<InstoreAllBean.ResultBean> retailStoreList = new ArrayList<>();
    private InstallAllAdapter listAdapter;

    private PopupWindow popupWindowFilter;
    private NewMarketColletPopFilterAdapter newMarketColletPopFilterAdapter;
    private View popContentViewFilter;
    private LinearLayout mLinearLayoutPopFilter;
    private GridView mGridViewPopFilter;
    private TextView mTextViewCancelFilter;
    private TextView mTextViewConfirmFilter;

    private CompoundConditionWindow mCompoundConditionWindow;
    /**
     * Each entry is "label+key": the part before '+' is shown to the user and the part after is
     * sent as the type parameter.
     */
    private String[] filterPopWindow = {"类型+type", "品牌+tag", "规格+standard", "花纹+pattern", "口寸+mouthSize", "部门+comDepartment", "仓库+comWarehouse", "供应商+manufacturer", "批次+goodsBatch"};
    /**
     * Up to two selected indexes into filterPopWindow, -1 meaning empty; slot 0 is the older
     * choice and slot 1 the newer.
     */
    private int[] selectPositions = {-1, -1};
    private String manufacturerId;

    /**
     * Grouping key sent to the server; it starts as "type" and is replaced by one or two keys from
     * filterPopWindow when the popup is confirmed.
     */
    private String type = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, since binding looks the views up
        // in this layout.
        setContentView(R.layout.activity_instore_all);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        // initData must run before getDataList because it registers the response listener and
        // creates mCompoundConditionWindow, which getDataList reads.
        initData();
        getDataList();
    }

    private void initData() {
        // Runs first because it inflates the grid and the cancel/confirm views that are used
        // further down in this method.
        initPopupWindowFilter();
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // comId is still null at this point, so the compound window starts without a company.
        mCompoundConditionWindow.setComId(comId);
        mCompoundConditionWindow.setLeftCondition(new String[]{"部门(1)", "仓库", "货位", "批次", "类型", "品牌(5)", "规格", "花纹", "分类(2)", "入库方式"});
        mCompoundConditionWindow.showSearchTie(true);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        newMarketColletPopFilterAdapter = new NewMarketColletPopFilterAdapter(this, filterPopWindow);
        mGridViewPopFilter.setAdapter(newMarketColletPopFilterAdapter);
        mGridViewPopFilter.setOnItemClickListener(mOnItemClickListener);

        // The start date defaults to day 01 of the value from Mutils.getYm(), while the end date
        // stays empty.
        tv_date1.setText(Mutils.getYm() + "-01");

        listAdapter = new InstallAllAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // Every request made through netUtil now reports to this screen's listener, both for first
        // loads and for load-more.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-to-refresh is off, so the layout is used only for loading more pages.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // At the last page no request is made; the delay keeps the footer visible briefly
                // so the toast can be seen.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // Only the page number changes; the response handler appends the rows, so the
                    // list is not cleared here.
                    pageNo++;
                    getDataList();
                }
            }
        });
        mTextViewCancelFilter.setOnClickListener(this);
        mTextViewConfirmFilter.setOnClickListener(this);
    }

    /**
     * Builds one page request from the current UI and field state and shows the progress dialog,
     * which the response handler dismisses.
     */
    public void getDataList() {
        myProgressDialog.show();

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("type", type);
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("manufacturerId", manufacturerId);
        params.addBodyParameter("dates1", tv_date1.getText().toString());
        params.addBodyParameter("dates2", tv_date2.getText().toString());

        // Each condition is asked for by one of the category labels passed to setLeftCondition;
        // CompoundConditionWindow works out the ids that are returned.
        params.addBodyParameter("comDepartmentId", mCompoundConditionWindow.getConditionIds("部门"));
        params.addBodyParameter("comWarehouseId", mCompoundConditionWindow.getConditionIds("仓库"));
        params.addBodyParameter("comStorageId", mCompoundConditionWindow.getConditionIds("货位"));
        params.addBodyParameter("goodsBatchId", mCompoundConditionWindow.getConditionIds("批次"));

        params.addBodyParameter("typeId", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("tagId", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("standardId", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("patternId", mCompoundConditionWindow.getConditionIds("花纹"));

        params.addBodyParameter("classId", mCompoundConditionWindow.getConditionIds("分类"));
        params.addBodyParameter("inStoreMode", mCompoundConditionWindow.getConditionIds("入库方式"));

        // The reply arrives later in mOnResponseNetFinishListener, not here.
        netUtil.getNetGetRequest(base_url + "/PhoneInStoreCollectAction.do?method=getInStoreCollectList", params);
    }

    /**
     * @Method: initPopupWindowFilter
     * @Description: 实例化PopWindow
     */
    private void initPopupWindowFilter() {
        // The popup and its views are built only on the first call, so the adapter and listeners
        // set in initData stay attached.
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
            // 需要设置一下此参数，点击外边可消失
            popupWindowFilter.setOutsideTouchable(true);
            // 设置点击窗口外边窗口消失
            popupWindowFilter.setFocusable(true);
            popupWindowFilter.update();
            // 设置弹出窗体的背景
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupWindowFilter.setBackgroundDrawable(dw);
            popupWindowFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);  // 1f为完全不透明。
                }
            });
        }
        // The root layout fills the popup, so a tap on the area around the grid closes it.
        mLinearLayoutPopFilter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindowFilter.dismiss();
            }
        });
        // Makes sure the screen is not left dimmed when the popup is set up.
        backgroundAlpha(1f);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String strResponse, String detail) {
            // A reply that arrives after the activity began finishing is dropped, so no dialog or
            // view update runs on a closing screen.
            if (InstoreAllActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Ends the load-more footer whether this reply was a first page or a later one.
            mSmartRefreshLayout.finishLoadMore();

            try {
                InstoreAllBean bean = ParseUtils.parseJson(strResponse, InstoreAllBean.class);
                // State "1" means data, "2" means none, and any other state has its message shown
                // to the user.
                if (bean.getState().equals("1")) {
                    ll_title.setVisibility(View.VISIBLE);
                    totalPage = bean.getTotalPage();
                    tv_sumNum.setText(bean.getSumNum());
                    List<InstoreAllBean.ResultBean> result = bean.getResult();
                    // Only the first row sets the two column headers; if a header name is empty,
                    // that header and its divider are hidden.
                    if (result != null && result.size() > 0) {
                        String name1 = result.get(0).getName1();
                        String name2 = result.get(0).getName2();
                        if (!TextUtils.isEmpty(name1)) {
                            tv_name1.setVisibility(View.VISIBLE);
                            view_name1.setVisibility(View.VISIBLE);
                            tv_name1.setText(name1);
                        } else {
                            tv_name1.setVisibility(View.GONE);
                            view_name1.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(name2)) {
                            tv_name2.setVisibility(View.VISIBLE);
                            view_name2.setVisibility(View.VISIBLE);
                            tv_name2.setText(name2);
                        } else {
                            tv_name2.setVisibility(View.GONE);
                            view_name2.setVisibility(View.GONE);
                        }
                    }
                    List<InstoreAllBean.ResultBean> result1 = bean.getResult();
                    // Rows are appended, so earlier pages stay; callers clear the list first when
                    // starting a new search.
                    retailStoreList.addAll(result1);
                    // The empty-result toast is shown only for page 1, since an empty later page
                    // just adds nothing.
                    if (pageNo == 1 && result1.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();
                } else if (bean.getState().equals("2")) {
                    ZCUtils.showMsg(InstoreAllActivity.this, "没有数据");
                    tv_sumNum.setText("0");
                    ll_title.setVisibility(View.GONE);
                    // Clears any rows from the previous search so the list matches the zero count.
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(InstoreAllActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any parse or handling error shows one modal dialog with only an OK button, and
                // OK finishes every activity; the null check keeps it from opening twice.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String strErrorMsg, String detail) {
            if (InstoreAllActivity.this.isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();
            // Undoes the load-more increment so the next load-more asks for the same page again;
            // page 1 is never lowered.
            if (pageNo > 1) {
                pageNo--;
            }
            // Known connection errors are matched by text in the message; any other message is
            // shown as given.
            if (strErrorMsg.contains("timed out") || strErrorMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(InstoreAllActivity.this, "连接超时，请稍候重试！");
            } else if (strErrorMsg.contains("refused")) {
                ZCUtils.showMsg(InstoreAllActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(InstoreAllActivity.this, strErrorMsg);
            }
        }
    };

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With two selected, tapping the older one leaves only the newer, tapping the newer
            // drops it, and tapping a third shifts the selection: [3,5] tapped at 7 becomes [5,7].
            if (selectPositions[0] != -1 && selectPositions[1] != -1) {
                if (selectPositions[0] == position) {
                    selectPositions[0] = selectPositions[1];
                    selectPositions[1] = -1;
                } else if (selectPositions[1] == position) {
                    selectPositions[1] = -1;
                } else {
                    selectPositions[0] = selectPositions[1];
                    selectPositions[1] = position;
                }
            } else if (selectPositions[0] != -1) {
                if (selectPositions[1] == -1) {
                    selectPositions[1] = position;
                } else {
                    selectPositions[0] = position;
                }
            } else {
                // Nothing selected yet, so the tap fills slot 0.
                selectPositions[0] = position;
            }
            // The adapter is given the array itself, so it sees the changes made above once
            // invalidated.
            newMarketColletPopFilterAdapter.setSelectedPosition(selectPositions);
            newMarketColletPopFilterAdapter.notifyDataSetInvalidated();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_filter:
                popupWindowFilter.dismiss();
                break;
            case R.id.tv_confirm_filter:
                popupWindowFilter.dismiss();
                //做相应筛选的操作
                if (selectPositions[1] != -1) {
                    // Equal slots come from tapping the single selected item again, so only one
                    // label and key are used.
                    if (selectPositions[0] == selectPositions[1]) {
                        tv_filter_fenlei1.setText(filterPopWindow[selectPositions[0]].split("\\+")[0]);
                        type = filterPopWindow[selectPositions[0]].split("\\+")[1];
                    } else {
                        // Two choices join labels with '+' and keys with ','; for example
                        // positions 1 and 4 give the label 品牌+口寸 and the type tag,mouthSize.
                        tv_filter_fenlei1.setText(filterPopWindow[selectPositions[0]].split("\\+")[0] + "+" +
                                filterPopWindow[selectPositions[1]].split("\\+")[0]);
                        type = filterPopWindow[selectPositions[0]].split("\\+")[1] + "," +
                                filterPopWindow[selectPositions[1]].split("\\+")[1];
                    }
                } else {
                    // Needs slot 0 to be set; the tv_filter_fenlei1 case in onViewClicked sets it
                    // to 0 before the popup is first shown.
                    tv_filter_fenlei1.setText(filterPopWindow[selectPositions[0]].split("\\+")[0]);
                    type = filterPopWindow[selectPositions[0]].split("\\+")[1];
                }
                // A new grouping starts a fresh search from page 1 with an empty list.
                pageNo = 1;
                retailStoreList.clear();
                getDataList();
                break;
        }
    }


    /**
     * Only onEnter acts: it closes the window and reruns the search from page 1; the other
     * callbacks do nothing.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {

        @Override
        public void onEnter(View v) {
            mCompoundConditionWindow.dismiss();
            pageNo = 1;
            retailStoreList.clear();
            getDataList();
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void onClear(View v) {
        }

        @Override
        public void onSearch(View v) {
        }
    };

    @OnClick({R.id.ib_back, R.id.tv_com, R.id.iv_clear_com, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1, R.id.tv_client, R.id.iv_clear_client, R.id.tv_filter_query, R.id.tv_filter_fenlei1, R.id.btn_search})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // The search button resets paging and clears the rows before asking for page 1
                // again.
                pageNo = 1;
                retailStoreList.clear();
                getDataList();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_com:
                // Request code 1 marks the company picker; onActivityResult reads the picked id
                // and name.
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "公司");
                intent.putExtra("ISNEWGETCOM", true);
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_clear_com:
                // Clearing the company also resets the compound window, whose conditions are
                // scoped by company id.
                comId = "";
                tv_com.setText("");
                iv_clear_com.setVisibility(View.GONE);
                mCompoundConditionWindow.setComId("");
                mCompoundConditionWindow.clear();
                break;
            case R.id.iv_clear_date1:
                // Both dates are cleared together, so the next request sends two empty strings.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_date1:
                // The picker is given the current text as its starting value and writes the picked
                // date back into the same TextView.
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, tv_date1.getText().toString());
                dateTimePicKDialog.dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTimePicKDialog1 = new DateTimePickDialogUtil(this, tv_date2.getText().toString());
                dateTimePicKDialog1.dateTimePicKDialog(tv_date2, null);
                break;
            case R.id.tv_client:
                // Request code 2 marks the supplier picker, which is passed the current company
                // id.
                Intent intent2 = new Intent(this, ClientInfoQueryActivity.class);
                intent2.putExtra("QUERYACTIVITY", true);
                intent2.putExtra("QUERYTITLE", "供应商");
                intent2.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(intent2, 2);
                break;
            case R.id.iv_clear_client:
                // Clearing sets the id to an empty string, so later requests send an empty
                // manufacturerId.
                manufacturerId = "";
                tv_client.setText("");
                iv_clear_client.setVisibility(View.GONE);
                break;
            case R.id.tv_filter_query:
                mCompoundConditionWindow.show(mLlCondition, 0, 5);
                break;
            case R.id.tv_filter_fenlei1:
                // 弹出分类 pop
                if (!popupWindowFilter.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupWindowFilter, mLlCondition, 0, 5);
                    if (selectPositions[0] == -1 && selectPositions[1] == -1) {
                        selectPositions[0] = 0;
                        newMarketColletPopFilterAdapter.setSelectedPosition(selectPositions);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pickers report a selection with result code 2; any other result code leaves the
        // current choice unchanged.
        if (requestCode == 1 && resultCode == 2) {
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            comId = id;
            tv_com.setText(name);
            iv_clear_com.setVisibility(View.VISIBLE);
            mCompoundConditionWindow.setComId(comId);
            // A new company makes the earlier compound conditions stale, so they are cleared, but
            // no search is started.
            mCompoundConditionWindow.clear();
        } else if (requestCode == 2 && resultCode == 2) {
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            manufacturerId = id;
            tv_client.setText(name);
            iv_clear_client.setVisibility(View.VISIBLE);
        } else if (requestCode == 3 && resultCode == 2) {
            pageNo = 1;
            retailStoreList.clear();
            getDataList();
        }
    }
}
