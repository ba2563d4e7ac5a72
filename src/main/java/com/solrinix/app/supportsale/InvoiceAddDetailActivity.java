/*
 * Lets the user pick invoice detail rows for a client from a paged server search, adjust their
 * quantities, prices and amounts, and send the picked rows back to the calling screen. Each page
 * fetched by getDataList is appended to listDatas for display. selectDatas holds the picked rows
 * across pages and searches, and starts from the hasSelectDatas extra. When a picked row reappears
 * in a page, the fresh object replaces the old one in selectDatas, so edits made through the list
 * reach the totals. setTotal recomputes the bottom sums from selectDatas after every change, and
 * tv_ok returns the rows that have both check flags set, under result code 4.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.InvoiceDetailAddAdapter2;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功 能：支持修改往来金额
 */

public class InvoiceAddDetailActivity extends BaseActivity {
    private ImageButton mIbBack;
    private TextView mTvGoodsName;
    private ImageView mIvClearGoods;
    private Button mBtnSearch;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private ImageView mIvClear;
    private LinearLayout mLlCondition;
    private TextView mTvSearch;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Adapter over listDatas; it is also handed the two total views.
     */
    private InvoiceDetailAddAdapter2 mAdapter;
    /**
     * Rows of the pages loaded for the current filters; every new search clears it and each page
     * appends to it.
     */
    private List<InvoiceAddBean2.DataBean> listDatas = new ArrayList<>();
    /**
     * Picked rows, kept across searches and pages. Once a picked row has been loaded, this holds
     * the same object as listDatas, so edits made on list rows reach setTotal and the result
     * returned by tv_ok.
     */
    private List<InvoiceAddBean2.DataBean> selectDatas = new ArrayList<>();
    /**
     * pageNo is the page last requested; onLoadMore stops asking once it reaches totalPage, which
     * each successful response updates.
     */
    private int pageNo = 1;
    private int totalPage = 1;

    private TextView tv_sumNum;
    private TextView tv_sumMoney;//价额合计(含税)
    private TextView tv_sumSingleMoney;//不含税
    private TextView tv_ok;

    /**
     * Written by item and child clicks; onActivityResult copies the edited values onto the row at
     * this index, so it must still point to the row that was opened.
     */
    private int currentPosition;//当前操作项

    private String mComId = "";
    private String mDepId = "";
    private String mClientId = "";
    private String mGoodsId = "";
    private String mInvoiceTypeId = "";//开票类型
    private String mId = "";
    /**
     * When mLimitTime is true, btnSearch refuses a start or end date whose day difference from
     * today exceeds mLimitTimeDay.
     */
    private boolean mLimitTime = false;//是否限制开票时间
    private int mLimitTimeDay = 60;//间隔天数内

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initData();
        setListener();

        // The first page is requested only when judgeNetWork has left isConnected true; otherwise
        // the list stays empty until a search is run.
        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getDataList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns the row edited in InvoiceAddWindowActivity. Its inputNum, price, money
        // and outCess are copied onto the existing row rather than replacing the object, so the
        // same object stays in selectDatas.
        if (requestCode == 1 && resultCode == 1) {
            InvoiceAddBean2.DataBean bean = (InvoiceAddBean2.DataBean) data.getSerializableExtra("invoiceDetail");
            listDatas.get(currentPosition).setInputNum(bean.getInputNum());
            // Rows whose available num is negative keep price and money negative. With num "-3"
            // and a returned price "12.5", the stored price becomes "-12.5"; returned values that
            // are zero or negative are copied as they are.
            if (Mutils.string2int(listDatas.get(currentPosition).getNum()) < 0) {
                if (Mutils.string2double(bean.getPrice()) > 0) {
                    listDatas.get(currentPosition).setPrice("-" + bean.getPrice());
                } else {
                    listDatas.get(currentPosition).setPrice(bean.getPrice());
                }
                if (Mutils.string2double(bean.getMoney()) > 0) {
                    listDatas.get(currentPosition).setMoney("-" + bean.getMoney());
                } else {
                    listDatas.get(currentPosition).setMoney(bean.getMoney());
                }
            } else {
                listDatas.get(currentPosition).setPrice(bean.getPrice());
                listDatas.get(currentPosition).setMoney(bean.getMoney());
            }
            listDatas.get(currentPosition).setOutCess(bean.getOutCess());
            mAdapter.notifyItemChanged(currentPosition);
            setTotal();
        } else if (requestCode == 2 && resultCode == 2) {
            mGoodsId = data.getStringExtra("Id");
            mTvGoodsName.setText(data.getStringExtra("Name"));
            mIvClearGoods.setVisibility(View.VISIBLE);
        } else if (requestCode == 3 && resultCode == 2) {
            mGoodsId = data.getStringExtra("Id");
            mTvGoodsName.setText(data.getStringExtra("Name"));
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvGoodsName = (TextView) findViewById(R.id.tvGoodsName);
        mIvClearGoods = (ImageView) findViewById(R.id.ivClearGoods);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mTvStartDate = (TextView) findViewById(R.id.tvStartDate);
        mTvEndDate = (TextView) findViewById(R.id.tvEndDate);
        mIvClear = (ImageView) findViewById(R.id.ivClear);
        mLlCondition = (LinearLayout) findViewById(R.id.llCondition);
        mTvSearch = (TextView) findViewById(R.id.tvSearch);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.sSmartRefreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        tv_sumNum = (TextView) findViewById(R.id.tv_sumNum);
        tv_sumMoney = (TextView) findViewById(R.id.tv_sumMoney);
        tv_sumSingleMoney = (TextView) findViewById(R.id.tv_sumSingleMoney);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard matters because initData has already registered on the first start, and
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The registration made in initData is undone here. When the activity comes back,
        // onStart registers it again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, a MessageEvent posted while this activity was stopped is
     * still delivered when it registers again. Name 1 triggers a recount. Afterwards every sticky
     * event of every type is removed, not only this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void messageEventBus(MessageEvent messageEvent) {
        switch (messageEvent.getName()) {
            case 1:
                setTotal();
                break;
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    private void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        mComId = intent.getStringExtra("comId");
        mDepId = intent.getStringExtra("depId");
        mClientId = intent.getStringExtra("clientId");
        mInvoiceTypeId = intent.getStringExtra("invoiceTypeId");
        mId = intent.getStringExtra("id");
        mLimitTime = intent.getBooleanExtra("limitTime", false);
        mLimitTimeDay = intent.getIntExtra("limitTimeDay", 60);
        // Rows picked on an earlier visit arrive here. They are marked checked with both flags, so
        // setTotal and tv_ok count them even before their page is loaded again.
        List<InvoiceAddBean2.DataBean> hasSelectDatas = (List<InvoiceAddBean2.DataBean>) intent.getSerializableExtra("hasSelectDatas");
        if (hasSelectDatas != null) {
            selectDatas.addAll(hasSelectDatas);
            for (int i = 0; i < selectDatas.size(); i++) {
                selectDatas.get(i).setCheck(true);
                selectDatas.get(i).setYunfeiCheck(true);
                selectDatas.get(i).setDeleteSign(false);
                if (!TextUtils.isEmpty(selectDatas.get(i).getModifySign()) && selectDatas.get(i).getModifySign().equals("1")) {
                    continue;
                }
                if (Mutils.string2int(selectDatas.get(i).getNum()) == 0 && !TextUtils.isEmpty(selectDatas.get(i).getSourceId())) {
                    continue;
                }
            }
        }
        // The condition window supplies the 单号, 来源, 品牌 and 规格 ids that getDataList sends.
        // Confirming it starts a new search from page 1.
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        mCompoundConditionWindow.setClientId(mClientId);
        mCompoundConditionWindow.setLeftCondition(new String[]{"单号", "来源", "品牌(7)", "规格(8)"});
        mCompoundConditionWindow.showSearchTie(true);//是否显示搜索项字样
        // The start date is filled from today and mLimitTimeDay only when the limit applies;
        // otherwise it keeps whatever the layout shows.
        if (mLimitTime) {
            //日期
            mTvStartDate.setText(DateUtil.getDate(new Date(), -1 * mLimitTimeDay, 0));
        }
        mTvEndDate.setText(DateUtil.getDate(new Date()));

        mAdapter = new InvoiceDetailAddAdapter2(listDatas, tv_sumMoney, tv_sumSingleMoney);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on unchecked rows open nothing. For checked rows, currentPosition records
                // which row the editor's result will be written back to.
                if (!TextUtils.isEmpty(listDatas.get(position).getModifySign()) && listDatas.get(position).getModifySign().equals("1")) {
                    //余额转往来单据不可修改操作项
                } else if (listDatas.get(position).isCheck()) {
                    currentPosition = position;
                    Intent intent = new Intent(InvoiceAddDetailActivity.this, InvoiceAddWindowActivity.class);
                    intent.putExtra("invoiceDetail", (Serializable) listDatas.get(position));
                    startActivityForResult(intent, 1);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before the branches so that item_check_yunfei can refresh this row by its
                // index.
                currentPosition = position;
                if (view.getId() == R.id.item_check) {
                    // The tapped row is flipped first. The loop below then sets or clears its
                    // whole source group, the tapped row included, to match.
                    listDatas.get(position).setCheck(!listDatas.get(position).isCheck());
                    if (listDatas.get(position).isCheck()) {
                        //多个来源单号的，选中一个，则选中所有同来源单号明细
                        for (int i = 0; i < listDatas.size(); i++) {
                            // A group is all loaded rows sharing sourceId and sourceType. Each
                            // matching row is added to selectDatas, and its inputNum is reset to
                            // |num| as a double, so num "-4" gives "4.0" and any quantity edited
                            // before is dropped.
                            if (listDatas.get(i).getSourceId().equals(listDatas.get(position).getSourceId())
                                    && listDatas.get(i).getSourceType().equals(listDatas.get(position).getSourceType())) {
                                listDatas.get(i).setCheck(true);
                                listDatas.get(i).setYunfeiCheck(true);
                                listDatas.get(i).setDeleteSign(false);

                                //默认开票数量取可开票数量的绝对值
                                listDatas.get(i).setInputNum("" + Math.abs(Mutils.string2double(listDatas.get(i).getNum())));
                                //余额转往来单据，往来金额取原金额，正数则取负
                                if (!TextUtils.isEmpty(listDatas.get(i).getModifySign()) && listDatas.get(i).getModifySign().equals("1")) {
                                    // For modifySign "1" rows, thisMoney is reset to money and
                                    // made non-positive: money "25" gives thisMoney "-25.0".
                                    listDatas.get(i).setThisMoney(listDatas.get(i).getMoney());
                                    double tempMoney = Mutils.string2double(listDatas.get(i).getThisMoney());
                                    if (tempMoney > 0) {
                                        listDatas.get(i).setThisMoney("" + (-tempMoney));
                                    }
                                }
                                selectDatas.add(listDatas.get(i));
                            }
                        }
                    } else {
                        //多个来源单号的，去选一个，则去选所有同来源单号明细
                        List<String> mList = new ArrayList<>();
                        // Removal works by sourceDetailId. The group's detail ids are collected,
                        // matching selectDatas entries are flagged with deleteSign and then
                        // dropped. Seeded entries with a matching detail id are dropped too.
                        for (int i = 0; i < listDatas.size(); i++) {
                            if (listDatas.get(i).getSourceId().equals(listDatas.get(position).getSourceId())
                                    && listDatas.get(i).getSourceType().equals(listDatas.get(position).getSourceType())) {
                                listDatas.get(i).setCheck(false);
                                listDatas.get(i).setYunfeiCheck(false);
                                mList.add(listDatas.get(i).getSourceDetailId());
                            }
                        }
                        for (int i = 0; i < mList.size(); i++) {
                            for (int j = 0; j < selectDatas.size(); j++) {
                                if (mList.get(i).equals(selectDatas.get(j).getSourceDetailId())) {
                                    selectDatas.get(j).setDeleteSign(true);
                                }
                            }
                        }
                        // Removing through the iterator avoids the ConcurrentModificationException
                        // that removing from the list during a for-each would raise, and the index
                        // shifting an indexed loop would hit.
                        Iterator<InvoiceAddBean2.DataBean> iterator = selectDatas.iterator();
                        while (iterator.hasNext()) {
                            InvoiceAddBean2.DataBean bean = iterator.next();
                            if (bean.isDeleteSign()) {
                                iterator.remove();
                            }
                        }
                    }
                    // The whole list is redrawn because a source group can span rows anywhere in
                    // listDatas.
                    mAdapter.notifyDataSetChanged();
                    setTotal();
                } else if (view.getId() == R.id.tv_subtractAmount) {
                    // Steps by one and never goes below zero. A row at zero stays in selectDatas,
                    // but tv_ok leaves it out unless its modifySign is "1".
                    if (Mutils.string2int(listDatas.get(position).getInputNum()) > 0) {
                        listDatas.get(position).setInputNum("" + (Mutils.string2int(listDatas.get(position).getInputNum()) - 1));
                        mAdapter.notifyDataSetChanged();
                        setTotal();
                    }
                } else if (view.getId() == R.id.tv_addAmount) {
                    // The upper bound is |num|: with num "-5", inputNum can climb to 5, and the
                    // next tap shows the toast instead.
                    if (Mutils.string2int(listDatas.get(position).getInputNum()) >= Math.abs(Mutils.string2int(listDatas.get(position).getNum()))) {
                        ToastUtil.showShortToast("不能超过可开票数量" + listDatas.get(position).getNum());
                        return;
                    }

                    listDatas.get(position).setInputNum("" + (Mutils.string2int(listDatas.get(position).getInputNum()) + 1));
                    mAdapter.notifyDataSetChanged();
                    setTotal();
                } else if (view.getId() == R.id.item_check_yunfei) {
                    // A second per-row flag. setTotal and tv_ok count a row only when this flag
                    // and the check flag are both set.
                    listDatas.get(position).setYunfeiCheck(!listDatas.get(position).isYunfeiCheck());
                    mAdapter.notifyItemChanged(currentPosition);
                    setTotal();
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Only load-more is used. onLoadMore raises pageNo before requesting, and a failed load
        // lowers it again in onResponseFailure.
        mSmartRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // At the last page the footer is closed after 500 ms and no request is sent.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    //加载数据
                    getDataList();
                }
            }
        });
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mTvGoodsName.setOnClickListener(this);
        mIvClearGoods.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        // The window must already exist, as it is created in initData, which onCreate runs before
        // this method.
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        // The response listener parses every response as an InvoiceAddBean2 and never looks at
        // requestCode.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Created in initData, before setListener attaches its listener and before getDataList reads
     * condition ids from it.
     */
    private CompoundConditionWindow mCompoundConditionWindow;

    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View view) {

        }

        @Override
        public void onEnter(View view) {
            //确认
            mCompoundConditionWindow.dismiss();
            // A confirmed condition change restarts from page 1 with an empty list. selectDatas is
            // kept, so picked rows show checked again when they reappear.
            pageNo = 1;
            listDatas.clear();
            mAdapter.notifyDataSetChanged();
            getDataList();
        }

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onClear(View view) {

        }
    };

    private void getDataList() {
        // Shows the progress dialog itself, so the show in onCreate is repeated; the success and
        // failure callbacks both dismiss it.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The dates are sent as the text in the date views, so cleared views send empty strings.
        params.addBodyParameter("dates1", mTvStartDate.getText().toString());
        params.addBodyParameter("dates2", mTvEndDate.getText().toString());
        params.addBodyParameter("comId", mComId);
        params.addBodyParameter("depId", mDepId);
        params.addBodyParameter("tagIds", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("standardIds", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("source", mCompoundConditionWindow.getConditionIds("来源"));
        params.addBodyParameter("number", mCompoundConditionWindow.getConditionIds("单号"));
        // pageNo is read when the request is built, so callers must set it before calling.
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("clientId", mClientId);
        params.addBodyParameter("goodsId", mGoodsId);
        params.addBodyParameter("jcInvoiceTypeId", mInvoiceTypeId);
        params.addBodyParameter("parentId", mId);
        String url = base_url + "/MobilePhoneBuildInvoiceAction.do?method=search4BulkSaveNewDetail";
        netUtil.getNetGetRequest(url, params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String requestCode) {
            if (InvoiceAddDetailActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            endRefresh();
            try {
                InvoiceAddBean2 bean = ParseUtils.parseJson(result, InvoiceAddBean2.class);
                if (bean.getState().equals("1")) {
                    totalPage = bean.getTotalPage();
                    List<InvoiceAddBean2.DataBean> list = bean.getData();

                    List<InvoiceAddBean2.DataBean> removeDatas = new ArrayList<>();
                    List<InvoiceAddBean2.DataBean> addDatas = new ArrayList<>();

                    // Each fresh row gets defaults: thisMoney = |money| and inputNum = |num| as an
                    // integer, so money "-37.5" gives "37.5" and num "-3" gives "3". The original
                    // num, price and money are saved as return values, which setTotal compares
                    // against.
                    for (int i = 0; i < list.size(); i++) {
                        //默认往来金额为当前应开票金额可往来最大值
                        list.get(i).setThisMoney("" + Math.abs(Mutils.string2double(list.get(i).getMoney())));
                        //默认开票数量取整
                        list.get(i).setInputNum("" + Math.abs(Mutils.string2int(list.get(i).getNum())));
                        //保存第一次实开数据
                        list.get(i).setReturnNum(list.get(i).getNum());
                        list.get(i).setReturnPrice(list.get(i).getPrice());
                        list.get(i).setReturnMoney(list.get(i).getMoney());

                        //默认选中已选中数据，并把已选中数据移除到已选集合
                        for (int j = 0; j < selectDatas.size(); j++) {
                            //默认选中所有同来源单号的明细
                            if (list.get(i).getSourceType().equals(selectDatas.get(j).getSourceType())
                                    && list.get(i).getSourceId().equals(selectDatas.get(j).getSourceId())) {
                                // A row from the same source group as any picked row shows
                                // checked, so a group stays whole across pages.
                                list.get(i).setCheck(true);
                                list.get(i).setYunfeiCheck(true);
                                list.get(i).setDeleteSign(false);
                            }

                            //已选中项，则沿用已选的往来金额、数量和单价
                            if (list.get(i).getSourceDetailId().equals(selectDatas.get(j).getSourceDetailId())) {
                                // A row that is already picked keeps the user's thisMoney (made
                                // positive), quantity and price. The old object is queued for
                                // removal and the fresh one for adding.
                                list.get(i).setThisMoney("" + Math.abs(Mutils.string2double(selectDatas.get(j).getThisMoney())));
                                list.get(i).setInputNum(selectDatas.get(j).getInputNum());//相同明细会显示已选数量
                                list.get(i).setPrice(selectDatas.get(j).getPrice());
                                removeDatas.add(selectDatas.get(j));
                                addDatas.add(list.get(i));
                            }
                        }
                    }

                    //把页面中取到的已选中数据，重新添加进已选集合中，流程就是删除旧的，添加新的
                    selectDatas.removeAll(removeDatas);
                    // Old picked objects go out and fresh ones come in, so later edits on list
                    // rows reach setTotal. Picked rows that are not on this page stay as they
                    // were.
                    selectDatas.addAll(addDatas);
                    listDatas.addAll(list);

                    // Only an empty first page is reported; an empty later page adds nothing and
                    // shows nothing.
                    if (pageNo == 1 && list.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A state other than "1" shows the server's message, and the list is left
                    // untouched.
                    ZCUtils.showMsg(InvoiceAddDetailActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception above, including a null state or null data, is shown as an expired
                // login. The null check keeps the dialog from being built twice, and its OK button
                // finishes every activity.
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
        public void onResponseFailure(String error, String requestCode) {
            if (InvoiceAddDetailActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // A failed load-more undoes the pageNo increment from onLoadMore, so the same page is
            // requested again next time. The check runs before endRefresh, which closes the
            // loading state.
            if (mSmartRefreshLayout.getState() == RefreshState.Loading && pageNo > 1) {
                pageNo--;
            }
            endRefresh();
            // The failure text is matched by substring to pick a clearer message; any other error
            // is shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(InvoiceAddDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(InvoiceAddDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(InvoiceAddDetailActivity.this, error);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvGoodsName:
                //弹出查询框
                Intent intent3 = new Intent(this, ClientInfoQueryActivity.class);
                intent3.putExtra("QUERYACTIVITY", true);
                intent3.putExtra("QUERYTITLE", "商品");
                intent3.putExtra("clientId", mClientId);
                // The chosen goods comes back as request 2 in onActivityResult.
                startActivityForResult(intent3, 2);
                break;
            case R.id.ivClearGoods:
                mGoodsId = "";
                mTvGoodsName.setText("");
                mIvClearGoods.setVisibility(View.GONE);
                break;
            case R.id.btnSearch:
                // The dates are compared as strings, which orders them correctly only when both
                // use the same zero-padded year-first format.
                if (!TextUtils.isEmpty(mTvStartDate.getText().toString()) && !TextUtils.isEmpty(mTvEndDate.getText().toString())
                        && mTvStartDate.getText().toString().compareTo(mTvEndDate.getText().toString()) > 0) {
                    ZCUtils.showMsg(this, "结束日期不能再开始日期之前");
                } else {

                    // With the limit on, a date whose day difference from today exceeds
                    // mLimitTimeDay stops the search; break leaves the switch without reloading.
                    // An empty date skips its own check.
                    if (mLimitTime) {
                        if (!TextUtils.isEmpty(mTvStartDate.getText().toString())) {
                            int day = (int) DateUtil.differentDay(mTvStartDate.getText().toString(), DateUtil.getDate(new Date()));
                            if (day > mLimitTimeDay) {
                                ZCUtils.showMsg(this, "开票时间只能开最近" + mLimitTimeDay + "天");
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(mTvEndDate.getText().toString())) {
                            int day = (int) DateUtil.differentDay(mTvEndDate.getText().toString(), DateUtil.getDate(new Date()));
                            if (day > mLimitTimeDay) {
                                ZCUtils.showMsg(this, "开票时间只能开最近" + mLimitTimeDay + "天");
                                break;
                            }
                        }
                    }

                    // A new search clears the list but keeps selectDatas.
                    pageNo = 1;
                    listDatas.clear();
                    mAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tvStartDate:
                // The picker starts from the date currently shown; nothing reloads until btnSearch
                // is pressed.
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this, mTvStartDate.getText().toString());
                dateTimePickDialogUtil.dateTimePicKDialog(mTvStartDate, null);
                break;
            case R.id.tvEndDate:
                DateTimePickDialogUtil dateTimePickDialogUtil1 = new DateTimePickDialogUtil(this, mTvEndDate.getText().toString());
                dateTimePickDialogUtil1.dateTimePicKDialog(mTvEndDate, null);
                break;
            case R.id.ivClear:
                // With both dates empty, the search sends no date range and the mLimitTime checks
                // are skipped.
                mIvClear.setVisibility(View.GONE);
                mTvStartDate.setText("");
                mTvEndDate.setText("");
                break;
            case R.id.tvSearch:
                mCompoundConditionWindow.show(mLlCondition, 0, 0);
                break;
            case R.id.tv_ok:
                Intent intent2 = new Intent();
                List<InvoiceAddBean2.DataBean> list = new ArrayList<>();
                // Only rows with both flags set are returned. modifySign "1" rows go back whatever
                // their quantity; other rows only when inputNum is above zero. The caller reads
                // them from the selectDatas extra under result code 4.
                for (int i = 0; i < selectDatas.size(); i++) {
                    if (selectDatas.get(i).isCheck() && selectDatas.get(i).isYunfeiCheck()) {
                        if (!TextUtils.isEmpty(selectDatas.get(i).getModifySign()) && selectDatas.get(i).getModifySign().equals("1")) {
                            list.add(selectDatas.get(i));
                        } else {
                            if (Mutils.string2int(selectDatas.get(i).getInputNum()) > 0) {
                                list.add(selectDatas.get(i));
                            }
                        }
                    }
                }
                intent2.putExtra("selectDatas", (Serializable) list);
                setResult(4, intent2);
                finish();
                break;
            // These buttons belong to the dialog built by showAlertDialog in the base activity.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }

    /**
     * 刷新或者加载更多结束
     */
    public void endRefresh() {
        // Closes whichever of refresh or load-more is running; when neither is, nothing happens.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Totals come from selectDatas only, so picked rows on pages that are not loaded still count.
     * Each counted row also gets rmtMoney, its amount without tax, written back; ordinary rows
     * also get money and rmtPrice.
     */
    private void setTotal() {
        double totalMoney = 0.00;
        double totalRateMoney = 0.00;//总不含税金额
        int totalNum = 0;
        for (int i = 0; i < selectDatas.size(); i++) {
            if (selectDatas.get(i).isCheck() && selectDatas.get(i).isYunfeiCheck()) {
                // For balance-transfer rows the amount is thisMoney, with its sign made negative
                // when money is negative. These rows add nothing to the quantity total.
                if (!TextUtils.isEmpty(selectDatas.get(i).getModifySign()) && selectDatas.get(i).getModifySign().equals("1")) {
                    double money = Mutils.string2double(selectDatas.get(i).getMoney());
                    double thisMoney = Mutils.string2double(selectDatas.get(i).getThisMoney());
                    if (money < 0 && thisMoney > 0) {
                        selectDatas.get(i).setThisMoney("" + (-thisMoney));
                    }

                    totalMoney = Arith.add("" + totalMoney, selectDatas.get(i).getThisMoney());

                    // cess = (100 + outCess) / 100 to two places. With outCess "13" and thisMoney
                    // "-113", cess is 1.13 and rmtMoney is -100.0.
                    double cess = Arith.div("" + Arith.add("100", selectDatas.get(i).getOutCess()), "100", 2);
                    double rmtPrice = Arith.div(selectDatas.get(i).getThisMoney(), "" + cess, 2);
                    totalRateMoney = Arith.add("" + totalRateMoney, "" + rmtPrice);

                    selectDatas.get(i).setRmtMoney("" + rmtPrice);
                } else {
                    // For ordinary rows, money2 = inputNum × price, and the running total always
                    // adds money2.
                    double money2 = Arith.mul(selectDatas.get(i).getInputNum(), selectDatas.get(i).getPrice());
                    totalMoney = Arith.add("" + totalMoney, "" + money2);

                    //数量和单价未改动时沿用原金额
                    if (Mutils.string2int(selectDatas.get(i).getInputNum()) == Mutils.string2int(selectDatas.get(i).getReturnNum()) && selectDatas.get(i).getPrice().equals(selectDatas.get(i).getReturnPrice())) {
                        selectDatas.get(i).setMoney(selectDatas.get(i).getReturnMoney());
                    } else {
                        selectDatas.get(i).setMoney("" + money2);
                    }

                    // Example: inputNum 10, price 11.3 and outCess 13 give money2 113.0, cess
                    // 1.13, rmtMoney 100.0 and rmtPrice 10.0 per unit.
                    double cess = Arith.div("" + Arith.add("100", selectDatas.get(i).getOutCess()), "100", 2);
                    double rmtPrice = Arith.div("" + money2, "" + cess, 2);
                    double rmPrice = Arith.div("" + rmtPrice, selectDatas.get(i).getInputNum(), 2);
                    totalRateMoney = Arith.add("" + totalRateMoney, "" + rmtPrice);

                    selectDatas.get(i).setRmtMoney("" + rmtPrice);
                    selectDatas.get(i).setRmtPrice("" + rmPrice);

                    // Only ordinary rows add to the quantity total.
                    totalNum += Mutils.string2int(selectDatas.get(i).getInputNum());

                }
            }
        }
        tv_sumMoney.setText(Mutils.removeZero("" + totalMoney));
        tv_sumSingleMoney.setText(Mutils.removeZero("" + totalRateMoney));
        tv_sumNum.setText(totalNum + "");
    }
}
