/*
 * Lists goods for a batch transfer and loads them in pages. The user can filter through a compound
 * condition window, sort through a sort window, or search by short name. Each search path resets
 * pageNo to 1, clears the adapter and calls getBatchGoods, which posts the name, condition ids,
 * sort keys and page number. The shared NetUtil listener parses the reply, appends the rows,
 * advances pageNo and decides whether pulling up may fetch more. Tapping a row opens
 * BatchTransferActivity with that row's goods and company data plus the selected warehouse,
 * storage and batch ids.
 */
package com.solrinix.app.batch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.batch.adapter.BatchGoodsAdapter;
import com.solrinix.app.batch.bean.BatchGoodsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.SortStockWindow;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

/**
 * 批次调拨-商品选择界面
 */
public class BatchGoodsActivity extends BaseActivity {

    private ImageButton mIbBack;
    private EditText mEtName;
    private Button mBtnSearch;
    private LinearLayout mLlCondition;
    private TextView mTvSearch;
    private TextView mTvSort;
    private TextView mTvNumber;
    private LinearLayout mLlTotal;
    private PullToRefreshListView mLvGoods;
    private BatchGoodsAdapter mAdapter;

    //复合查询条件窗口
    private CompoundConditionWindow mCompoundConditionWindow;
    //排序窗口
    private SortStockWindow mSortStockWindow;
    //是否加载更多
    private boolean mMoreDate;
    //页码
    private int pageNo = 1;
    //排序条件
    private int sortByCom = 1;
    /**
     * The sort keys start at 1, 1 and 3 and are sent as text with every request. They change only
     * when the sort window's search is confirmed.
     */
    private int sortByGoods = 1;
    private int sortByNum = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_goods);
        Watermark.getInstance().show(this, Constant.WATERMARK);

        initView();
        initData();
        setListener();

        // The first page is fetched only when isConnected is true. Otherwise the list stays empty
        // until a later search.
        if (isConnected) {
            myProgressDialog.show();
            getBatchGoods();
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mEtName = (EditText) findViewById(R.id.etName);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mLlCondition = (LinearLayout) findViewById(R.id.llCondition);
        mTvSearch = (TextView) findViewById(R.id.tvSearch);
        mTvSort = (TextView) findViewById(R.id.tvSort);
        mTvNumber = (TextView) findViewById(R.id.tvNumber);
        mLlTotal = (LinearLayout) findViewById(R.id.llTotal);
        mLvGoods = (PullToRefreshListView) findViewById(R.id.lvGoods);
    }

    private void initData() {
        // 初始化数据
        mAdapter = new BatchGoodsAdapter(this);
        mLvGoods.setAdapter(mAdapter);
        // PULL_FROM_END allows pulling only from the bottom, so the gesture acts as load-more,
        // never as a refresh from the top.
        mLvGoods.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // 初始化复合查询窗口
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // Elsewhere in this class, ids are looked up by the bare names such as 公司, 仓库, 货位 and 批次.
        // Renaming a label here therefore means checking those lookups too.
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(2)", "仓库", "货位",
                "批次", "类型(2)", "品牌(2)", "规格(2)",
                "花纹(2)", "口寸(1)", "生产厂商"});
        mCompoundConditionWindow.showSearchTie(true);

        // 初始化排序窗口
        mSortStockWindow = new SortStockWindow(this);
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvSort.setOnClickListener(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mLvGoods.setOnRefreshListener(mOnRefreshListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mSortStockWindow.setOnClickSearchListener(mOnClickSearchListener);
        // One NetUtil listener serves every request this screen sends, and it ignores the url
        // argument. Every reply is therefore handled as a goods page.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * The goods and company values come from the tapped row. The warehouse, storage and batch ids
     * come from the condition window's current selection, so the next screen gets whatever filters
     * are set at the moment of the tap.
     */
    private BatchGoodsAdapter.OnItemClickListener mOnItemClickListener = new BatchGoodsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View view) {
            Intent intent = new Intent(BatchGoodsActivity.this, BatchTransferActivity.class);
            intent.putExtra("goodsId", mAdapter.getItem(position).getId());
            intent.putExtra("comId", mAdapter.getItem(position).getComId());
            intent.putExtra("comName", mAdapter.getItem(position).getComName());
            intent.putExtra("goodsName", mAdapter.getItem(position).getGoodsName());
            intent.putExtra("comWarehouseIds", mCompoundConditionWindow.getConditionIds("仓库"));
            intent.putExtra("comStorageIds", mCompoundConditionWindow.getConditionIds("货位"));
            intent.putExtra("batchId", mCompoundConditionWindow.getConditionIds("批次"));
            startActivity(intent);
        }
    };

    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // mMoreDate decides whether pulling up requests the next page. When it is false, a
            // toast appears after a 1000 ms delay and only then is the pull indicator closed,
            // after onRefresh has already returned.
            if (mMoreDate) {
                getBatchGoods();
            } else {
                mLvGoods.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        mLvGoods.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClear(View view) {
        }

        @Override
        public void onEnter(View view) {
            // Confirming the window re-checks the network first. The list is cleared and reloaded
            // from page 1 only when connected; offline, the old rows stay.
            mCompoundConditionWindow.dismiss();
            judgeNetWork();
            if (isConnected) {
                mAdapter.clear();
                pageNo = 1;
                myProgressDialog.show();
                getBatchGoods();
            }
        }

        @Override
        public void onSearch(View view) {
        }

        @Override
        public void onClick(View view) { // 点击条件标签

        }
    };

    private SortStockWindow.OnClickSearchListener mOnClickSearchListener = new SortStockWindow.OnClickSearchListener() {
        @Override
        public void onClick(View view) {
            // The three chosen keys replace the current ones. The list then restarts from page 1,
            // so rows sorted two different ways never mix.
            sortByCom = mSortStockWindow.getSortByOne();
            sortByGoods = mSortStockWindow.getSortByTwo();
            sortByNum = mSortStockWindow.getSortByThree();
            mSortStockWindow.dismiss();

            pageNo = 1;
            mAdapter.clear();
            myProgressDialog.show();
            getBatchGoods();
        }
    };

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String url) {
            // A reply that arrives while the screen is finishing is dropped before any view is
            // touched.
            if (isFinishing()) return;
            myProgressDialog.dismiss();

            try {
                BatchGoodsBean mGoodsBean = ParseUtils.parseJson(json, BatchGoodsBean.class);
                // A state of 1 means success. Any other state shows the server's message and
                // leaves the current rows and pageNo as they are.
                if (mGoodsBean.getState() == 1) {
                    // Paging stops on an empty page, or when the page the server reports equals
                    // totalPage. For example, with totalPage 3, a reported page 2 keeps paging on
                    // and page 3 turns it off.
                    if (mGoodsBean.getResult().size() == 0) {
                        ZCUtils.showMsg(BatchGoodsActivity.this, "暂无数据");
                        mLlTotal.setVisibility(View.GONE);
                        mMoreDate = false;
                    } else if (mGoodsBean.getTotalPage() == mGoodsBean.getPageNo()) {
                        mMoreDate = false;
                    } else {
                        mMoreDate = true;
                    }

                    // pageNo advances after every successful reply, including an empty one.
                    pageNo++;
                    mTvNumber.setText(mGoodsBean.getSumNum());
                    // isShowCom is compared with the string "1". Any other value, null included,
                    // passes false to setShowCompany.
                    if ("1".equals(mGoodsBean.getIsShowCom())) {
                        mAdapter.setShowCompany(true);
                    } else {
                        mAdapter.setShowCompany(false);
                    }

                    mAdapter.addAll(mGoodsBean.getResult());

                    // Visibility here follows the adapter's total count, not just this page. An
                    // empty later page first hides the total bar in the 暂无数据 branch, then shows it
                    // again here if earlier rows remain.
                    if (mAdapter.getCount() != 0) {
                        mLlTotal.setVisibility(View.VISIBLE);
                    } else {
                        mLlTotal.setVisibility(View.GONE);
                    }
                    mLvGoods.onRefreshComplete();
                } else {
                    ZCUtils.showMsg(BatchGoodsActivity.this, mGoodsBean.getMessage());
                    mLvGoods.onRefreshComplete();
                }
            } catch (Exception e) {
                // Any parse or field error shows a login-timeout dialog, which is built only when
                // alertDialog is still null. Its OK button closes every activity through
                // activityManager.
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
        public void onResponseFailure(String msg, String url) {
            myProgressDialog.dismiss();
            mLvGoods.onRefreshComplete();
            // The failure text is matched by substring. Timeouts and refused connections get fixed
            // hints, and any other message is shown as it is.
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(BatchGoodsActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(BatchGoodsActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(BatchGoodsActivity.this, msg);
            }
        }
    };

    // 批次调拨-商品调用接口
    private void getBatchGoods() {
        RequestParams params = new RequestParams();
        // The short name is trimmed. Each condition is then sent as whatever ids the window
        // returns for its bare label.
        params.addBodyParameter("goodsShortName", mEtName.getText().toString().trim());
        // 查询条件
        params.addBodyParameter("comIds",
                mCompoundConditionWindow.getConditionIds("公司"));
        params.addBodyParameter("comWarehouseIds",
                mCompoundConditionWindow.getConditionIds("仓库"));
        params.addBodyParameter("comStorageIds",
                mCompoundConditionWindow.getConditionIds("货位"));
        params.addBodyParameter("goodsBatchIds",
                mCompoundConditionWindow.getConditionIds("批次"));
        params.addBodyParameter("typeIds",
                mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("tagIds",
                mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("standardIds",
                mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("patternIds",
                mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("mouthSizeIds",
                mCompoundConditionWindow.getConditionIds("口寸"));
        params.addBodyParameter("factoryIds",
                mCompoundConditionWindow.getConditionIds("生产厂商"));
        // 排序条件
        params.addBodyParameter("sortByCom", "" + sortByCom);
        params.addBodyParameter("sortByGoods", "" + sortByGoods);
        params.addBodyParameter("sortByNum", "" + sortByNum);

        params.addBodyParameter("pageNo", "" + pageNo);
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default shop id into an empty string, so the shopComId
        // parameter is always sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        String url = base_url + "/PhoneStoreBatchMoveAction.do?method=phonePagedQuery";
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btnSearch:
                judgeNetWork();
                if (isConnected) {
                    // The adapter is cleared and pageNo reset before the request, so the new
                    // search's first page is not appended after old rows.
                    mAdapter.clear();
                    pageNo = 1;
                    myProgressDialog.show();
                    getBatchGoods();
                }
                break;
            case R.id.tvSearch:
                mCompoundConditionWindow.show(mLlCondition, Gravity.NO_GRAVITY, 5);
                break;
            case R.id.tvSort:
                mSortStockWindow.show(mLlCondition, Gravity.NO_GRAVITY, 5);
                break;
            // 提示对话框
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
