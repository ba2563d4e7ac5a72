/*
 * Shows a paged stock search. The user narrows results by goods name, company, warehouse, storage
 * location and a multi-category condition popup, and the list fills from a server query one page
 * at a time. onCreate binds the views, builds the popup, adapter and network listener in initData,
 * and then getDataList sends the first request. Each request reads the current filter fields and
 * the popup's selected ids. Its response arrives in mOnResponseNetFinishListener, which appends
 * rows to retailStoreList and updates the totals; pageNo and totalPage, shared by the load-more
 * callback, the search triggers and that handler, decide whether another page is fetched.
 */
package com.solrinix.app.qianzhicang.storesearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_company)
    TextView tv_select_company;
    @BindView(R.id.iv_clear_com)
    ImageView iv_clear_com;
    @BindView(R.id.et_goodsName)
    EditText et_goodsName;
    @BindView(R.id.tv_select_house)
    TextView tv_select_house;
    @BindView(R.id.iv_clear_house)
    ImageView iv_clear_house;
    @BindView(R.id.tv_select_storage)
    TextView tv_select_storage;
    @BindView(R.id.iv_clear_storage)
    ImageView iv_clear_storage;
    @BindView(R.id.tv_query)
    TextView tv_query;
    @BindView(R.id.view_revocation)
    View view_revocation;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.tv_sumNum1)
    TextView tv_sumNum1;
    @BindView(R.id.tv_sumNum2)
    TextView tv_sumNum2;
    @BindView(R.id.tv_sumOnRoadNum)
    TextView tv_sumOnRoadNum;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    /**
     * 1-based page number sent with the next request; reset to 1 for a new search and incremented
     * only by load-more.
     */
    private int pageNo = 1;
    /**
     * Last page number reported by the server. It starts at 1, so load-more requests nothing until
     * a response raises it.
     */
    private int totalPage = 1;
    /**
     * The same list instance is handed to listAdapter. The code changes this list and then
     * notifies the adapter, and item clicks read from it by adapter position.
     */
    private List<StoreSearchListBean.ResultBean> retailStoreList = new ArrayList<>();
    private StoreSearchListAdapter listAdapter;
    private CompoundConditionWindow mCompoundConditionWindow;//综合条件
    /**
     * Ids chosen in the pickers. Each is set in onActivityResult, emptied by its clear icon and
     * sent as-is with every request; each stays null until first chosen.
     */
    private String comId;
    private String comWarehouseIds;
    private String comStorageIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Must follow setContentView so the views exist, and must come before any use of the bound
        // fields below.
        ButterKnife.bind(this);
        String tilte = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(tilte)) {
            tvTitle.setText(tilte);
        }

        // When isMall() is true, the title bar, back icon, status-bar strip and search button
        // switch to a white-based style instead of the layout's default.
        if (isMall()) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }

        // initData must run first: getDataList reads the condition popup and relies on the network
        // listener already being registered.
        initData();
        getDataList();
    }


    private void initData() {

        // The popup's left side lists categories by label; getDataList later asks it for the
        // selected ids of each category by name.
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        if (isMall()) {
            mCompoundConditionWindow.setMallColor();
        }
        //左边数据
        mCompoundConditionWindow.setLeftCondition(new String[]{"批次分类", "类型(2)", "品牌(2)", "规格(2)", "花纹(2)", "口寸(1)"});

        mCompoundConditionWindow.setFromQzc(true);
        mCompoundConditionWindow.showSearchTie(true);

        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        listAdapter = new StoreSearchListAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // Registered once here. The handler does not look at the name argument, so it treats every
        // response as a page of search results.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is off: only pulling up to load more is enabled, and new searches come
        // from the buttons.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // For example, with totalPage 3, pulls at pages 1 and 2 fetch pages 2 and 3. At
                // page 3 the toast is shown and the footer closes after 500 ms without a request.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    // The response handler appends the new rows to the existing ones and closes
                    // the load-more footer.
                    getDataList();

                }

            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(StoreSearchActivity.this, StoreSearchDetailActivity.class);
                // The row is read from retailStoreList by position. The detail screen also
                // receives the current warehouse, storage-location and batch-category filters.
                intent.putExtra("goodsId", retailStoreList.get(position).getId());
                intent.putExtra("comId", retailStoreList.get(position).getComId());
                intent.putExtra("comWarehouseIds", comWarehouseIds);
                intent.putExtra("comStorageIds", comStorageIds);
                intent.putExtra("goodsBatchSorts", mCompoundConditionWindow.getConditionIds("批次分类"));
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the current filters and pageNo as body parameters through netUtil.getNetGetRequest.
     * The result arrives asynchronously in mOnResponseNetFinishListener, which dismisses the
     * progress dialog shown here.
     */
    public void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // StringUtils.null2Length0 turns a null default shop company into an empty string before
        // it is sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("goodsShortName", et_goodsName.getText().toString());
        params.addBodyParameter("comIds", comId);
        params.addBodyParameter("comWarehouseIds", comWarehouseIds);
        params.addBodyParameter("comStorageIds", comStorageIds);

        params.addBodyParameter("goodsBatchSorts", mCompoundConditionWindow.getConditionIds("批次分类"));
        params.addBodyParameter("typeIds", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("tagIds", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("standardIds", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("patternIds", mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("mouthSizeIds", mCompoundConditionWindow.getConditionIds("口寸"));

        netUtil.getNetGetRequest(base_url + "/PhoneNewTyreNumStoreAction.do?method=phonePagedQueryQZC", params);
    }

    @OnClick({R.id.ib_back, R.id.tv_select_company, R.id.iv_clear_com, R.id.tv_select_house, R.id.iv_clear_house, R.id.tv_select_storage, R.id.iv_clear_storage, R.id.tv_query, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Starts a new search: back to page 1, rows cleared and the list redrawn at once, so
            // old rows do not show while the request runs.
            case R.id.btn_search:
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_select_company:
                Intent intent = new Intent(StoreSearchActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司(2)");
                // Request codes 1, 2 and 3 mark company, warehouse and storage-location picks in
                // onActivityResult; the picker must return result code 2 with Id and Name extras.
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_clear_com:
                // Clearing sets the id to an empty string, not null, and hides the clear icon
                // until the next pick; the list is not reloaded until the next search.
                comId = "";
                tv_select_company.setText("");
                iv_clear_com.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_house:

                comWarehouseIds = "";
                tv_select_house.setText("");
                iv_clear_house.setVisibility(View.GONE);
                break;
            case R.id.tv_select_house:
                Intent intent2 = new Intent(StoreSearchActivity.this, ClientInfoQueryActivity.class);
                intent2.putExtra("QUERYACTIVITY", true);
                intent2.putExtra("QUERYTITLE", "仓库(4)");
                startActivityForResult(intent2, 2);
                break;

            case R.id.iv_clear_storage:

                comStorageIds = "";
                tv_select_storage.setText("");
                iv_clear_storage.setVisibility(View.GONE);
                break;
            case R.id.tv_select_storage:

                Intent intent3 = new Intent(StoreSearchActivity.this, ClientInfoQueryActivity.class);
                intent3.putExtra("QUERYACTIVITY", true);
                intent3.putExtra("QUERYTITLE", "货位(5)");
                // The current warehouse selection is passed along to the storage-location picker.
                intent3.putExtra("comWarehouseIds", comWarehouseIds);
                startActivityForResult(intent3, 3);
                break;
            case R.id.tv_query:
                // Opens the condition popup anchored at view_revocation; its confirm action
                // arrives in onEnter below.
                mCompoundConditionWindow.show(view_revocation, 0, 5);
                break;
            case R.id.ib_back:
                finish();
                break;

        }
    }


    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View view) {

        }

        @Override
        public void onEnter(View view) {

            // Closes the popup and restarts from page 1 with the newly chosen conditions,
            // discarding the rows already loaded.
            mCompoundConditionWindow.dismiss();
            pageNo = 1;
            retailStoreList.clear();
            getDataList();
        }


        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onClear(View view) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //公司查询
        if (requestCode == 1 && resultCode == 2) {
            String Id = data.getStringExtra("Id");
            String Name = data.getStringExtra("Name");

            // The name is displayed, the id is kept for later requests, and the clear icon appears
            // so the pick can be undone.
            comId = Id;
            tv_select_company.setText(Name);
            iv_clear_com.setVisibility(View.VISIBLE);
        } else if (requestCode == 2 && resultCode == 2) {
            String Id = data.getStringExtra("Id");
            String Name = data.getStringExtra("Name");

            comWarehouseIds = Id;
            tv_select_house.setText(Name);
            iv_clear_house.setVisibility(View.VISIBLE);
        } else if (requestCode == 3 && resultCode == 2) {
            String Id = data.getStringExtra("Id");
            String Name = data.getStringExtra("Name");

            comStorageIds = Id;
            tv_select_storage.setText(Name);
            iv_clear_storage.setVisibility(View.VISIBLE);
        }

    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String jsonString, String name) {
            // Ignored once the activity is finishing, so no dialog or view is touched after it
            // closes.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            try {
                StoreSearchListBean bean = ParseUtils.parseJson(jsonString, StoreSearchListBean.class);
                // State "1" marks success; any other state shows the server's message and leaves
                // the list as it was.
                if (bean.getState().equals("1")) {
                    //汇总

                    tv_sumNum1.setText(bean.getSumNum1());
                    tv_sumNum2.setText(bean.getSumNum2());
                    tv_sumOnRoadNum.setText(bean.getSumOnRoadNum());
                    // The totalPage from this response governs the next load-more.
                    totalPage = bean.getTotalPage();

                    List<StoreSearchListBean.ResultBean> quzouList = bean.getResult();

                    // Rows are appended, not replaced: page 2 lands after page 1's rows, which is
                    // why every new search clears the list first.
                    retailStoreList.addAll(quzouList);

                    // The empty notice shows only for the first page; an empty later page adds
                    // nothing, silently.
                    if (pageNo == 1 && quzouList.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }

                    listAdapter.setIsShowCom(bean.getIsShowCom());
                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(StoreSearchActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the response is reported as a login
                // timeout. The dialog is built only while alertDialog is still null, and its OK
                // button closes all activities through activityManager.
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
        public void onResponseFailure(String msg, String name) {
            if (isFinishing()) return;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();

            // The failure text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown verbatim.
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(StoreSearchActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(StoreSearchActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(StoreSearchActivity.this, msg);
            }
        }
    };

    /**
     * Left empty; clicks on the bound views reach onViewClicked instead.
     */
    @Override
    public void onClick(View v) {

    }


}
