/*
 * Shows a paged, filterable list of stock-preparation orders and lets the user batch-start or
 * batch-finish preparation on the selected ones. Every query goes through getStockList, which
 * reads its filters from the name field, the two date fields and three popup windows, and posts
 * them with the current page number. The shared network listener then parses the reply and appends
 * rows to the adapter. Because one inherited NetUtil serves all three kinds of request, each
 * request method sets the inherited condition field first and the listener dispatches on it. A new
 * search resets pageNo to 1 and clears the adapter, while pulling up at the list end fetches the
 * next page; selection checkboxes drive two counters and the confirm button in the bottom bar.
 */
package com.solrinix.app.stock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.stock.adapter.StockAdapter;
import com.solrinix.app.stock.bean.StockBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.SingleButtonWindow;
import com.solrinix.app.window.SortStock2Window;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class StockActivity extends BaseActivity {

    /**
     * Request codes stored in the inherited condition field before each call, so the single
     * response listener knows which kind of reply it is parsing; the three values must stay
     * distinct.
     */
    private int GET_DATA = 0x01;
    private int START_STOCK = 0x02;
    private int END_STOCK= 0x03;
    private ImageButton mIbBack;
    private EditText mEtName;
    private Button mBtnSearch;
    private TextView mTvDateStart;
    private TextView mTvDateEnd;
    private ImageView mIvTimeClear;
    private LinearLayout mLlCondition;
    private TextView mTvSearch;
    private TextView mTvSort;
    private TextView mTvStock;
    private PullToRefreshListView mLvStockOrder;

    private CompoundConditionWindow mCompoundConditionWindow;
    private SortStock2Window mSortStock2Window;
    private SingleButtonWindow mSingleButtonWindow;
    private StockAdapter mAdapter;

    /**
     * Views, adapter and popups are built before listeners are wired, since setListener attaches
     * listeners to the windows and adapter created in initData; the first page is only requested
     * when a connection is reported.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);

        Watermark.getInstance().show(this, Constant.WATERMARK);//添加水印

        initView();
        initData();
        setListener();

        if (isConnected) {
            myProgressDialog.show();
            getStockList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one used when opening StockDetailsActivity from a row; a
        // result code of 1 with a true "Refresh" extra reloads the list from the first page.
        if (requestCode==1 && resultCode==1){
            boolean isRefresh = data.getBooleanExtra("Refresh",false);
            if (isRefresh){
                pageNo = 1;
                mAdapter.clear();
                myProgressDialog.show();
                getStockList();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Besides the header views, this assigns the bottom-bar fields declared further down
     * (select-all box, two counters, confirm button), and the confirm button is routed to the
     * activity's shared onClick handler.
     */
    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mEtName = (EditText) findViewById(R.id.etName);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);
        mTvDateStart = (TextView) findViewById(R.id.tvDateStart);
        mTvDateEnd = (TextView) findViewById(R.id.tvDateEnd);
        mIvTimeClear = (ImageView) findViewById(R.id.ivTimeClear);
        mLlCondition = (LinearLayout) findViewById(R.id.llCondition);
        mTvSearch = (TextView) findViewById(R.id.tvSearch);
        mTvSort = (TextView) findViewById(R.id.tvSort);
        mTvStock = (TextView) findViewById(R.id.tvStock);
        mLvStockOrder = (PullToRefreshListView) findViewById(R.id.lvStockOrder);
        allSelectCb = (CheckBox) findViewById(R.id.allSelectCb);
        danjuNum = (TextView) findViewById(R.id.danjuNum);
        fahuoNum = (TextView) findViewById(R.id.fahuoNum);
        tv_confirm_deliver = (TextView) findViewById(R.id.tv_confirm_deliver);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_confirm_deliver.setOnClickListener(this);
    }

    private void initData() {
        mAdapter = new StockAdapter(this);
        mLvStockOrder.setAdapter(mAdapter);
        // Only pulling from the end is enabled, so the refresh gesture acts as "load next page"
        // rather than as a reload.
        mLvStockOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // Left-side filter categories; getStockList later reads ids with the keys "公司", "客户",
        // "物流公司" and "送货方式".
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(2)", "客户(2)", "物流公司", "送货方式"});
        mCompoundConditionWindow.showSearchTie(true);//是否显示搜索栏
        // The saved company id, or an empty string when none was stored, preselects the company
        // filter so the first query is limited to it.
        String companyId = SpUtils.getInstance(this).getString("company_id","");
        mCompoundConditionWindow.setDefaultCondition("公司",new String[]{companyId});

        mSortStock2Window = new SortStock2Window(this);
        mSingleButtonWindow = new SingleButtonWindow(this);
        // Status choices whose labels are mapped to the choiceSign codes in mOnClickItemListener.
        mSingleButtonWindow.setCondition(new String[]{"未备货","备货中","已备货","全部"});
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mTvDateStart.setOnClickListener(this);
        mTvDateEnd.setOnClickListener(this);
        mIvTimeClear.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvSort.setOnClickListener(this);
        mTvStock.setOnClickListener(this);
        mLvStockOrder.setOnRefreshListener(mOnRefreshListener);

        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mSortStock2Window.setOnClickSearchListener(mOnClickSearchListener);
        mSingleButtonWindow.setOnClickItemListener(mOnClickItemListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // The response listener is set on the shared NetUtil, so every reply for this screen
        // arrives in mOnResponseNetFinishListener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Select-all marks or unmarks every loaded row and recomputes both counters; with an empty
        // list the box is forced back to unchecked and nothing else changes.
        allSelectCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<StockBean.DataEntity> dataList = mAdapter.getDataList();
                if (dataList.size()<=0){
                    allSelectCb.setChecked(false);
                    return;
                }
                if (allSelectCb.isChecked()){
                    int count = 0;
                    for (int i=0; i<dataList.size(); i++){
                        dataList.get(i).setSelect(true);
                        // The second counter totals each row's sumNum parsed with
                        // Mutils.string2int; for two rows with "5" and "7" it shows 2 orders and
                        // 12.
                        count += Mutils.string2int(dataList.get(i).getSumNum());
                    }
                    danjuNum.setText(dataList.size()+"");
                    fahuoNum.setText(count+"");
                    mAdapter.notifyDataSetChanged();

                }else{
                    for (int i=0; i<dataList.size(); i++){
                        dataList.get(i).setSelect(false);
                    }
                    danjuNum.setText("0");
                    fahuoNum.setText("0");
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only confirming the compound filter triggers a query; the click, clear and search callbacks
     * do nothing.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View view) {

        }

        @Override
        public void onEnter(View view) {
            mCompoundConditionWindow.dismiss();
            // Each new filter query restarts at page 1 and clears the adapter first, because
            // successful list replies are appended rather than replacing the rows.
            if (isConnected) {
                pageNo = 1;
                mAdapter.clear();
                myProgressDialog.show();
                getStockList();
            }
        }

        @Override
        public void onClear(View view) {

        }

        @Override
        public void onSearch(View view) {}
    };

    private SortStock2Window.OnClickSearchListener mOnClickSearchListener = new SortStock2Window.OnClickSearchListener() {
        @Override
        public void onClick(View view) {
            mSortStock2Window.dismiss();
            if (isConnected) {
                pageNo = 1;
                mAdapter.clear();
                myProgressDialog.show();
                getStockList();
            }
        }
    };

    /**
     * Maps the chosen status label to the code sent as choiceSign and decides whether the batch
     * bar shows. It is visible only for "未备货" (code 1, button "开始备货") and "备货中" (code 3, button
     * "完成备货"). A label matching none of the four keeps the previous code. The code is also passed
     * to the adapter, and the list reloads from page 1.
     */
    private SingleButtonWindow.OnClickItemListener mOnClickItemListener = new SingleButtonWindow.OnClickItemListener() {
        @Override
        public void onClick(View view, int arg1) {

            if ("未备货".equals(mSingleButtonWindow.getSelectCondition())) {
                mStock = "1";
                ll_bottom.setVisibility(View.VISIBLE);
                tv_confirm_deliver.setText("开始备货");

            } else if ("备货中".equals(mSingleButtonWindow.getSelectCondition())) {
                mStock = "3";
                ll_bottom.setVisibility(View.VISIBLE);
                tv_confirm_deliver.setText("完成备货");

            } else if ("已备货".equals(mSingleButtonWindow.getSelectCondition())) {
                mStock = "2";
                ll_bottom.setVisibility(View.GONE);
            }  else if ("全部".equals(mSingleButtonWindow.getSelectCondition())) {
                mStock = "4";
                ll_bottom.setVisibility(View.GONE);
            }
            mTvStock.setText(mSingleButtonWindow.getSelectCondition());
            mAdapter.setmStock(mStock);
            if (isConnected) {
                pageNo = 1;
                mAdapter.clear();
                myProgressDialog.show();
                getStockList();
            }
        }
    };
    /**
     * Bottom-bar views: number of selected orders, summed quantity of those orders, and the
     * select-all box.
     */
    TextView danjuNum;
    TextView fahuoNum;
    CheckBox allSelectCb;
    private LinearLayout ll_bottom;

    /**
     * Row taps open the details screen with the row id under request code 1, so onActivityResult
     * can pick up its refresh signal.
     */
    private StockAdapter.OnItemClickListener mOnItemClickListener = new StockAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View view) {
            Intent intent = new Intent(StockActivity.this,StockDetailsActivity.class);
            intent.putExtra("id",mAdapter.getItem(position).getId());
            startActivityForResult(intent,1);
        }

        @Override
        public void onItemCheckClick(int position) {
            // Flips the tapped row's selection, then rescans the whole loaded list instead of
            // adjusting the counters by one, so counts and the select-all box follow the data.
            // Example: three rows, two selected with sumNum "4" and "6", give 2 and 10, and the
            // box stays unchecked because one row is unselected.
            if (mAdapter.getItem(position).isSelect()){
                mAdapter.getItem(position).setSelect(false);
            }else{
                mAdapter.getItem(position).setSelect(true);
            }
            List<StockBean.DataEntity> dataList = mAdapter.getDataList();
            int count = 0;
            int sums=0;
            boolean isAllSelect = true;
            for (int i=0; i<dataList.size(); i++){
                if (!dataList.get(i).isSelect()){
                    isAllSelect = false;
                }else{
                    count +=1;
                    sums += Mutils.string2int(dataList.get(i).getSumNum());
                }
            }
            danjuNum.setText(count+"");
            fahuoNum.setText(sums+"");

            if (isAllSelect){
                allSelectCb.setChecked(true);
            }else{
                allSelectCb.setChecked(false);
            }

            mAdapter.notifyDataSetChanged();
        }
    };

    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // mMoreDate comes from the last list reply. When it is false the gesture still needs
            // onRefreshComplete, posted after one second together with a "no more data" toast, or
            // the list would stay in its refreshing state.
            if (mMoreDate) {
                getStockList();
            } else {
                mLvStockOrder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        mLvStockOrder.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };
    /**
     * Next page to request; reset to 1 for each new query and advanced after each successful list
     * reply.
     */
    private int pageNo = 1;
    private boolean mMoreDate;
    private String mStock = "1";//1未备货，2已备货，3备货中，4全部
    /**
     * Comma-joined ids of the selected orders, built by the confirm button and sent by
     * getStartStock or getEndStock.
     */
    private String ids;
    private TextView tv_confirm_deliver;

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped by ZCUtils.isFastClick before any branch runs.
        if (ZCUtils.isFastClick())
            return;
        int id = v.getId();
        if (id == R.id.ibBack) {
            finish();
        } else if (id == R.id.btnSearch) {
            if (isConnected) {
                pageNo = 1;
                mAdapter.clear();
                myProgressDialog.show();
                getStockList();
            }
        } else if (id == R.id.tvDateStart) {
            new DateTimePickDialogUtil(this, mTvDateStart.getText().toString()).dateTimePicKDialog(mTvDateStart, mIvTimeClear);
        } else if (id == R.id.tvDateEnd) {
            new DateTimePickDialogUtil(this, mTvDateEnd.getText().toString()).dateTimePicKDialog(mTvDateEnd, mIvTimeClear);
        } else if (id == R.id.ivTimeClear) {
            // Clearing the dates empties both fields, so the next query sends empty date1 and
            // date2 values.
            mIvTimeClear.setVisibility(View.GONE);
            mTvDateStart.setHint("起始时间");
            mTvDateStart.setText("");
            mTvDateEnd.setHint("结束时间");
            mTvDateEnd.setText("");
        } else if (id == R.id.tvSearch) {
            // All three popups are anchored to the condition bar with the same offsets.
            mCompoundConditionWindow.show(mLlCondition, 0, 5);
        } else if (id == R.id.tvSort) {
            mSortStock2Window.show(mLlCondition, 0, 5);
        } else if (id == R.id.tvStock) {
            mSingleButtonWindow.show(mLlCondition, 0, 5);
        } else if (id == R.id.tv_confirm_deliver) {

            // Collects the ids of selected rows with a comma after each, e.g. "12,15,"; an empty
            // builder means nothing was selected, and the dialog is not shown.
            List<StockBean.DataEntity> dataList = mAdapter.getDataList();


            StringBuilder stringBuilder = new StringBuilder();

            for (int i=0; i<dataList.size(); i++){
                if (dataList.get(i).isSelect()){
                    stringBuilder.append(dataList.get(i).getId()+",");

                }
            }

            if(TextUtils.isEmpty(stringBuilder.toString())){
                ToastUtil.showShortToast("请先选择单据");
                return;
            }

            ids = stringBuilder.toString();

            showAlertDialog();

            // The prompt text also marks which batch call the OK button will make, so it must
            // match the strings compared in the btn_alert_ok branch.
            if (mStock.equals("1")){
                mTextViewMsg.setText("确认要批量备货吗？");
            }else if (mStock.equals("3")){
                mTextViewMsg.setText("确认要批量完成备货吗？");
            }
        } else if (id == R.id.btn_alert_ok) {
            alertDialog.dismiss();

            // Chooses the batch call by comparing the dialog message to the two prompts set above;
            // any other message in the shared dialog leads to finishing all activities.
            if (mTextViewMsg.getText().toString().equals("确认要批量备货吗？")){
                getStartStock();

            }else if(mTextViewMsg.getText().toString().equals("确认要批量完成备货吗？")){
                getEndStock();
            }else{
                activityManager.finishAllActivity();
            }
        } else if (id == R.id.btn_alert_no) {
            alertDialog.dismiss();
        }
    }

    private void getStockList() {
        // Sets condition before sending so the reply is parsed as a list page. Filters come from
        // the name field, the compound window ids, the status code, the sort column and direction
        // from the sort window, both date texts and the current pageNo.
        condition = GET_DATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("number",mEtName.getText().toString().trim());
        params.addBodyParameter("comIds",mCompoundConditionWindow.getConditionIds("公司"));
        params.addBodyParameter("sendModeId",mCompoundConditionWindow.getConditionIds("送货方式"));
        params.addBodyParameter("clientId",mCompoundConditionWindow.getConditionIds("客户"));
        params.addBodyParameter("freightCom",mCompoundConditionWindow.getConditionIds("物流公司"));
        params.addBodyParameter("choiceSign",mStock);//1未备货,2已备货，3备货中，4全部
        params.addBodyParameter("orderColumn",mSortStock2Window.getSortType());
        params.addBodyParameter("orderType",mSortStock2Window.getSortMode());
        params.addBodyParameter("date1",mTvDateStart.getText().toString());
        params.addBodyParameter("date2",mTvDateEnd.getText().toString());
        params.addBodyParameter("pageNo",pageNo+"");
        params.addBodyParameter("tokenId",tokenId);
        //添加数据集供应商公司id
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url+"/MobilePhoneOutStoreChoiceAction.do?method=makePageQuery4Choice";
        netUtil.getNetGetRequest(url,params);
    }

    /**
     * 开始备货
     */
    private void getStartStock(){
        // Sends the selected ids to the choiceStart method; the listener reloads the list from
        // page 1 when the reply state is "1".
        condition = START_STOCK;
        RequestParams params = new RequestParams();
        params.addBodyParameter("id",ids);
        params.addBodyParameter("tokenId",tokenId);
        //添加数据集供应商公司id
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myProgressDialog.show();
        String url = base_url+"/MobilePhoneOutStoreChoiceAction.do?method=choiceStart";
        netUtil.getNetGetRequest(url,params);
    }
    /**
     * 完成备货
     */
    private void getEndStock(){
        // Sends the selected ids to the choiceAffirm method; condition is still set before the
        // request is issued, so the reply reaches the END_STOCK branch.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id",ids);
        params.addBodyParameter("tokenId",tokenId);
        //添加数据集供应商公司id
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = END_STOCK;
        myProgressDialog.show();
        String url = base_url+"/MobilePhoneOutStoreChoiceAction.do?method=choiceAffirm";
        netUtil.getNetGetRequest(url,params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String url) {
            if (isFinishing()) {//activity已关闭则直接返回
                return;
            }
            // The progress dialog is dismissed for every request type here; branches that reload
            // show it again.
            myProgressDialog.dismiss();
            try {
                if (condition==GET_DATA) {//获取备货列表
                    StockBean stockBean = ParseUtils.parseJson(result, StockBean.class);
                    // A state of 1 marks success; otherwise the server message is shown and the
                    // refresh indicator is stopped.
                    if (stockBean.getState() == 1) {
                        // mMoreDate is false for an empty page or when the reply's pageNo equals
                        // totalPage; with totalPage 3, a reply for page 2 keeps loading allowed
                        // and page 3 stops it.
                        if (stockBean.getData().size() == 0) {
                            ZCUtils.showMsg(StockActivity.this, "暂无数据");
                            danjuNum.setText("0");
                            fahuoNum.setText("0");
                            mMoreDate = false;
                        } else if (stockBean.getTotalPage() == stockBean.getPageNo()) {//设置是否可以加载更多
                            mMoreDate = false;
                        } else {
                            mMoreDate = true;
                        }

                        if (pageNo == 1){//第一页清空值
                            danjuNum.setText("0");
                            fahuoNum.setText("0");
                            allSelectCb.setChecked(false);
                        }

                        if (pageNo>1){//加载更多数据时取消全选
                            if (stockBean.getData().size()>0){
                                allSelectCb.setChecked(false);
                            }
                        }

                        // pageNo only advances after a successful reply, so a failed request asks
                        // for the same page again. On later pages the counters are left as they
                        // were, since only page 1 resets them.
                        pageNo++;
                        mAdapter.addAll(stockBean.getData());
                        mLvStockOrder.onRefreshComplete();
                    } else {
                        ZCUtils.showMsg(StockActivity.this, stockBean.getMessage());
                        mLvStockOrder.onRefreshComplete();
                    }
                }else if(condition==START_STOCK){//开始备货
                    SuccessBackBean backBean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    // Here the state is compared as the string "1", unlike the numeric state of
                    // the list reply; success reloads from page 1 so the list reflects the new
                    // status.
                    if ("1".equals(backBean.getState())){
                        ZCUtils.showMsg(StockActivity.this,backBean.getMessage());
                        pageNo = 1;
                        mAdapter.clear();
                        myProgressDialog.show();
                        getStockList();
                    }else{
                        ZCUtils.showMsg(StockActivity.this, backBean.getMessage());
                    }
                }else if (condition==END_STOCK){//完成备货
                    SuccessBackBean backBean = ParseUtils.parseJson(result, SuccessBackBean.class);
                    if ("1".equals(backBean.getState())){
                        ZCUtils.showMsg(StockActivity.this,backBean.getMessage());
                        pageNo = 1;
                        mAdapter.clear();
                        myProgressDialog.show();
                        getStockList();
                    }else{
                        ZCUtils.showMsg(StockActivity.this, backBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or handling a reply shows a single-button dialog
                // with a login-timeout message whose OK finishes all activities. It is skipped
                // while an alert dialog is already showing, so repeated failures do not stack
                // dialogs.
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
        public void onResponseFailure(String result, String url) {
            if (isFinishing()) {//activity已关闭则直接返回
                return;
            }
            myProgressDialog.dismiss();
            // The refresh indicator is stopped here so a failed page load does not leave the list
            // refreshing; pageNo is unchanged, so the next pull requests the same page.
            mLvStockOrder.onRefreshComplete();
            // The failure text is matched by substring: "timed out" or "TimeoutException" gives a
            // timeout message, "refused" a server-check message, and anything else is shown as
            // received.
            if(result.contains("timed out")||result.contains("TimeoutException")){
                ZCUtils.showMsg(StockActivity.this, "连接超时，请稍候重试！");
            }else if(result.contains("refused")){
                ZCUtils.showMsg(StockActivity.this,"检查服务器是否开启");
            }else{
                ZCUtils.showMsg(StockActivity.this, result);
            }
        }
    };

}
