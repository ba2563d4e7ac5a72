/*
 * Lists receivable balances per customer or per department as a paged, pull-to-load list, with a
 * summary bar and sort, type and condition filters. onCreate builds the views and popups, then
 * getDefaultTiem fetches a default start date, and every path through it calls sendRequest.
 * sendRequest empties the list and resets pagerNo, and getDataForNet then posts every filter field
 * to the paged endpoint. The reply comes back through mOnResponseNetFinishListener, which appends
 * rows, fills the sums and sets HasMoreData. The filter fields (pagerNo, clientOrSortId, type,
 * isShowZero4YMoney and the three sort signs) are shared by getDataForNet, the popups, initIntent
 * and the item-click handler.
 */
package com.solrinix.app.finance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.CollectAccountsReceivableBean;
import com.solrinix.app.bean.SaleDataBean;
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
import com.solrinix.app.view.RadioGroup;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 收欠款
 */
public class CollectAccountsReceivableActivity extends BaseActivity{


    /**
     * Its text also picks the query mode: when it equals the padded first entry of conditionList,
     * clientOrSortId is sent as clientId, otherwise as clientSortId. Tapping it opens the
     * condition dropdown.
     */
    @ViewInject(R.id.tv_collect_accounts_receivables)
    TextView tvCAReceivableTitle;
    /**
     * Shows the name of the chosen customer or category; tapping it opens ClientInfoQueryActivity
     * for request code 1.
     */
    @ViewInject(R.id.tv_collect_accounts_filter)
    TextView tvCAFilter;
    /**
     * Made visible after a pick returns, unless the stored correlation_type is the customer value;
     * tapping it clears the selection.
     */
    @ViewInject(R.id.iv_clear)
    private ImageView ivClear;
    /**
     * Its text is sent verbatim as date1; it can be empty after the date clear icon is tapped.
     */
    @ViewInject(R.id.tv_collect_accounts_date_start)
    TextView tvCADateStart;
    /**
     * Its text is sent verbatim as date2; nothing in this class sets it except the date picker and
     * the clear action.
     */
    @ViewInject(R.id.tv_collect_accounts_date_end)
    TextView tvCADateEnd;
    /**
     * Empties both date views when tapped; it is also handed to the date picker together with the
     * target view.
     */
    @ViewInject(R.id.iv_collect_accounts_date_clear)
    ImageView ivCADateClear;
    /**
     * Opens mCompoundConditionWindow under mLlMenu.
     */
    @ViewInject(R.id.tv_collect_accounts_filter_query)
    TextView tvCAFilterQuery;
    /**
     * Re-runs the query from page one through sendRequest.
     */
    @ViewInject(R.id.ib_collect_accounts_query)
    Button ibCAQuery;
    @ViewInject(R.id.ll_collect_accounts_receivable)
    LinearLayout llCAReceivableTitle;

    /**
     * Set to PULL_FROM_END in initView, so the only gesture is load-more, handled by
     * mOnRefreshListener.
     */
    @ViewInject(R.id.pl_collect_accounts_listview)
    PullToRefreshListView plListview;    //收欠款列表

    /**
     * Anchor view for the sort, type and compound condition popups.
     */
    @ViewInject(R.id.ll_collect_accounts_filter)
    LinearLayout mLlMenu;

    /**
     * Rows of the condition dropdown, indexed by click position; the first entry is matched as an
     * exact string, padding included, in three other places, so editing it means editing those
     * comparisons too.
     */
    private String[] conditionList = new String[]{"客        户","客户分类"};
    /**
     * Created in initData; getConditionIds is called with plain labels such as the company or
     * department label to build the request and the detail intents.
     */
    private CompoundConditionWindow mCompoundConditionWindow;

    /**
     * True only when the last page received is below the total page count; it decides whether a
     * pull loads another page.
     */
    private boolean HasMoreData = false;
    /**
     * Rebuilt on every tap of the condition title, sized to the title's current width.
     */
    private PopupWindow popwindow;
    private ListView mListView;        //查询条件列表
    private CollectAccountsReceivableAdapter adapter; //收欠款列表适配器
    /**
     * Backing list handed to the adapter by reference, so it is cleared and appended in place,
     * never replaced.
     */
    private List<CollectAccountsReceivableBean.CAReceivableEntity> cAReceivableresult;

    private String getCAReceivableUrl;
    private String saleQueryDataUrl;


    /**
     * The call order matters: initData creates mCompoundConditionWindow before setListerent
     * registers its listener, and initpopupSortWindow sets the starting sort before any request
     * can be built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_collect_accounts_receivable);
        Watermark.getInstance().show(this,Constant.WATERMARK);
		/*
		 * 使用ioc注解方式
		 */
        ViewUtils.inject(this);

        // initView also builds the type filter popup whose radio buttons set type.
        initView();
        initpopupSortWindow();
        initData();
        setListerent();
        judgeNetWork();
        // Without a connection no request is made here, and the list stays empty until the user
        // queries again.
        if (isConnected) {
            getDefaultTiem();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only request code 1 with result code 2 is handled; the result intent is expected to carry
     * the picked Name and Id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 ){
            if (resultCode == 2){
                tvCAFilter.setText(data.getStringExtra("Name"));
                clientOrSortId = data.getStringExtra("Id");
                // A user whose stored correlation_type is the customer value gets no clear icon,
                // so the clear action is not offered to them.
                if (!"客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))){
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Hides the inherited radio group, takes the title from the menuTitle extra and limits the
     * list to load-more.
     */
    private void initView(){
        mRadioGroup.setVisibility(View.GONE);

        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        plListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        initFilterWindow();
    }

    /**
     * Builds both endpoint URLs from base_url, which must already be set, because getDefaultTiem
     * and getDataForNet read these fields.
     */
    private void initData() {
        getCAReceivableUrl = base_url+ "/PhoneMustIncomeCollectAction.do?method=pagedQuery4App";
        saleQueryDataUrl = base_url + "/CheckOutCycleAction.do?method=getCycleInfo";

        // A user bound to a customer starts with that customer preselected from SharedPreferences,
        // so the first query is already filtered by it.
        if("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))){
            tvCAFilter.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
            clientOrSortId = SpUtils.getInstance(this).getString("correlation_id", "");
        }
        cAReceivableresult = new ArrayList<CollectAccountsReceivableBean.CAReceivableEntity>();
        adapter = new CollectAccountsReceivableAdapter(this, cAReceivableresult);
        plListview.setAdapter(adapter);
        // Provisional start date, Mutils.getYm() with "-01" appended, shown until getDefaultTiem
        // replaces it or sets the same fallback.
        tvCADateStart.setText(Mutils.getYm()+"-01");
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        mCompoundConditionWindow.showSearchTie(true);
        // Left-hand condition labels carry suffixes such as "(1)", while lookups elsewhere pass
        // labels without them.
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(1)", "部门(2)", "职员(1)", "职员(客户)", "省份", "地市", "县(市)", "区域(1)"});
        //设置item点击
        plListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In department mode rows open nothing, because the detail screen is fed a
                // clientId.
                if (type.equals("comDepartment")) {
                    return;
                }
                Intent intent =new Intent(CollectAccountsReceivableActivity.this, ReceivablesActivity.class);
                intent.putExtra("isItem",true);
                // The click position is reduced by one before indexing the backing list; the same
                // offset is used for the name.
                intent.putExtra("clientId", cAReceivableresult.get(position-1).getClientId());
                intent.putExtra("clientName", cAReceivableresult.get(position-1).getClientName());
                intent.putExtra("date1", tvCADateStart.getText().toString());
                intent.putExtra("date2", tvCADateEnd.getText().toString());
                // Only company, department and staff ids are forwarded here, while initIntent
                // forwards the full filter set.
                intent.putExtra("comIds", mCompoundConditionWindow.getConditionIds("公司"));
                intent.putExtra("comDepartmentIds", mCompoundConditionWindow.getConditionIds("部门"));
                intent.putExtra("comPersonnelIds", mCompoundConditionWindow.getConditionIds("职员"));
                startActivity(intent);
            }
        });
    }

    /**
     * Routes every view to the activity's onClick switch; mCompoundConditionWindow must already
     * exist or setOnClickWindowListener fails.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setListerent() {
        tvCAReceivableTitle.setOnClickListener(this);
        tvCAFilter.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ibCAQuery.setOnClickListener(this);
        tvCADateStart.setOnClickListener(this);
        tvCADateEnd.setOnClickListener(this);
        ivCADateClear.setOnClickListener(this);
        tvCAFilterQuery.setOnClickListener(this);
        tvFliterSearch.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        tv_sort.setOnClickListener(this);
        rl_this_repayment.setOnClickListener(this);
        rl_this_owe.setOnClickListener(this);
        //listview上拉加载监听。
        plListview.setOnRefreshListener(mOnRefreshListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        // All getDataForNet replies, page one and load-more alike, arrive in this one listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);// 设置请求回调监听
    }

    /**
     * 清空列表并从第一页重新查询
     */
    private void sendRequest() {
        // The list is emptied before the network check, so a query made offline leaves an empty
        // list rather than stale rows.
        cAReceivableresult.clear();
        adapter.notifyDataSetChanged();
        llCollectSum.setVisibility(View.GONE);
        //判断网络
        judgeNetWork();
        if (isConnected) {
            // 每次发起请求时需要清零
            pagerNo = 0;
            //进度条
            myProgressDialog.show();
            getDataForNet();
        }
    }

    private View popSortView;
    private PopupWindow popupSortWindow;
    private LinearLayout mSortLayout;
    private RadioGroup rg_1;
    private RadioButton rb_1_no,rb_1_desc,rb_1_asc;
    private RadioGroup rg_2;
    private RadioButton rb_2_no,rb_2_desc,rb_2_asc;
    private RadioGroup rg_3;
    private RadioButton rb_3_no,rb_3_desc,rb_3_asc;
    private Button btnConfirm2;

    /**
     * 初始化排序弹出框
     */
    private void initpopupSortWindow() {
        //排序选择框
        if (popupSortWindow == null) {
            popSortView = View.inflate(this, R.layout.pop_collect_sort, null);
            mSortLayout = (LinearLayout) popSortView.findViewById(R.id.ll_pop_clocksort);
            rg_1 = (RadioGroup) popSortView.findViewById(R.id.rg_1);
            rb_1_no = (RadioButton) popSortView.findViewById(R.id.rb_1_no);
            rb_1_desc = (RadioButton) popSortView.findViewById(R.id.rb_1_desc);
            rb_1_asc = (RadioButton) popSortView.findViewById(R.id.rb_1_asc);
            rg_2 = (RadioGroup) popSortView.findViewById(R.id.rg_2);
            rb_2_no = (RadioButton) popSortView.findViewById(R.id.rb_2_no);
            rb_2_desc = (RadioButton) popSortView.findViewById(R.id.rb_2_desc);
            rb_2_asc = (RadioButton) popSortView.findViewById(R.id.rb_2_asc);
            rg_3 = (RadioGroup) popSortView.findViewById(R.id.rg_3);
            rb_3_no = (RadioButton) popSortView.findViewById(R.id.rb_3_no);
            rb_3_desc = (RadioButton) popSortView.findViewById(R.id.rb_3_desc);
            rb_3_asc = (RadioButton) popSortView.findViewById(R.id.rb_3_asc);
            btnConfirm2 = (Button) popSortView.findViewById(R.id.btn_confirm_sort);

            popupSortWindow = new PopupWindow(this);
            popupSortWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupSortWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupSortWindow.setContentView(popSortView);
            //设置弹出窗体外部可点击
            popupSortWindow.setOutsideTouchable(true);
            popupSortWindow.setFocusable(true);
            //实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            //设置弹出窗体的背景
            popupSortWindow.setBackgroundDrawable(dw);
            //添加pop窗口关闭事件
            popupSortWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismissal, however it happens, restores full window alpha.
                    backgroundAlpha(1f);
                }
            });
        }
        // The full-screen backdrop layout closes the window on tap, but without querying; only the
        // confirm button re-runs the search.
        mSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupSortWindow.dismiss();
            }
        });
        rg_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_1_no.getId()){
                    sumYMoneyOrderBySign = "";
                }else if (checkedId == rb_1_desc.getId()){
                    // Example: choosing descending here gives Y="1", H="0", Q="0", and the other
                    // two groups are switched to their no-sort buttons.
                    sumYMoneyOrderBySign = "1";
                    sumHMoneyOrderBySign = "0";
                    sumQMoneyOrderBySign = "0";
                    rb_2_no.setChecked(true);rb_2_desc.setChecked(false);rb_2_asc.setChecked(false);
                    rb_3_no.setChecked(true);rb_3_desc.setChecked(false);rb_3_asc.setChecked(false);
                }else if (checkedId == rb_1_asc.getId()){
                    sumYMoneyOrderBySign = "2";
                    sumHMoneyOrderBySign = "0";
                    sumQMoneyOrderBySign = "0";
                    rb_2_no.setChecked(true);rb_2_desc.setChecked(false);rb_2_asc.setChecked(false);
                    rb_3_no.setChecked(true);rb_3_desc.setChecked(false);rb_3_asc.setChecked(false);
                }
            }
        });
        rg_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_2_no.getId()){
                    sumHMoneyOrderBySign = "0";
                }else if (checkedId == rb_2_desc.getId()){
                    sumYMoneyOrderBySign = "0";
                    sumHMoneyOrderBySign = "1";
                    sumQMoneyOrderBySign = "0";
                    rb_1_no.setChecked(true); rb_1_desc.setChecked(false);rb_1_asc.setChecked(false);
                    rb_3_no.setChecked(true);rb_3_desc.setChecked(false);rb_3_asc.setChecked(false);
                }else if (checkedId == rb_2_asc.getId()){
                    sumYMoneyOrderBySign = "0";
                    sumHMoneyOrderBySign = "2";
                    sumQMoneyOrderBySign = "0";
                    rb_1_no.setChecked(true);  rb_1_desc.setChecked(false);rb_1_asc.setChecked(false);
                    rb_3_no.setChecked(true);rb_3_desc.setChecked(false);rb_3_asc.setChecked(false);
                }
            }
        });
        rg_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_3_no.getId()){
                    sumQMoneyOrderBySign = "0";
                }else if (checkedId == rb_3_desc.getId()){
                    sumYMoneyOrderBySign = "0";
                    sumHMoneyOrderBySign = "0";
                    sumQMoneyOrderBySign = "1";
                    rb_1_no.setChecked(true); rb_1_desc.setChecked(false);rb_1_asc.setChecked(false);
                    rb_2_no.setChecked(true);rb_2_desc.setChecked(false);rb_2_asc.setChecked(false);
                }else if (checkedId == rb_3_asc.getId()){
                    sumYMoneyOrderBySign = "0";
                    sumHMoneyOrderBySign = "0";
                    sumQMoneyOrderBySign = "2";
                    rb_1_no.setChecked(true);rb_1_desc.setChecked(false);rb_1_asc.setChecked(false);
                    rb_2_no.setChecked(true);rb_2_desc.setChecked(false);rb_2_asc.setChecked(false);
                }
            }
        });
        // Dismisses and restarts the query from page one with the current signs.
        btnConfirm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupSortWindow.dismiss();
                sendRequest();
            }
        });
        backgroundAlpha(1f);
        //初始状态
        sumYMoneyOrderBySign = "1";
        rb_1_desc.setChecked(true);
        rb_2_no.setChecked(true);
        rb_3_no.setChecked(true);
    }


    /**
     * 弹出查询条件选择框
     */
    private void initpopwindow() {
        initListview();
        popwindow = new PopupWindow(mListView, tvCAReceivableTitle.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popwindow.setOutsideTouchable(true);
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);
        popwindow.showAsDropDown(tvCAReceivableTitle, 0, 0);
    }
    /**
     * 初始化查询条件列表，并进行点击监听。
     */
    private void initListview() {
        mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a second tap arriving too soon after the first.
                if (ZCUtils.isFastClick()){
                    return;
                }
                tvCAFilter.setText("");
                clientOrSortId = "";
                String label = conditionList[position];
                tvCAReceivableTitle.setText(label);
                if("客        户".equals(label)){
                    tvCAFilter.setHint("请选择客户");
                    // In customer mode a user bound to a customer gets that customer restored from
                    // SharedPreferences.
                    if ("客户".equals(SpUtils.getInstance(CollectAccountsReceivableActivity.this).getString("correlation_type", ""))){
                        tvCAFilter.setText(SpUtils.getInstance(CollectAccountsReceivableActivity.this).getString("correlation_person", ""));
                        clientOrSortId = SpUtils.getInstance(CollectAccountsReceivableActivity.this).getString("correlation_id", "");
                    }
                }else{
                    tvCAFilter.setHint("请选择客户分类");
                }
                // The clear icon is hidden after every mode switch, including when the field was
                // just refilled.
                ivClear.setVisibility(View.GONE);
                popwindow.dismiss();
            }
        });
        mListView.setAdapter(new ArrayAdapter(this, R.layout.item_tire_textview, conditionList));
    }



    /**
     * 获取默认开始日期后查询
     */
    private void getDefaultTiem() {
        OkHttpUtils.post().url(saleQueryDataUrl)
            .addParams("tokenId", tokenId)
            .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
            .build().execute(new StringCallback() {
             @Override
             public void onError(Call call, Exception e,int id) {
                 if(isFinishing()) return;
                 tvCADateStart.setText(Mutils.getYm()+"-01");
                 sendRequest();
             }
             @Override
             public void onResponse(String response, int id) {
                 if(isFinishing()) return;
                 // Parsing sits inside the try so malformed JSON falls back to the month-start
                 // date instead of crashing.
                 try {
                     SaleDataBean mSaleDataBean = new Gson().fromJson(response,SaleDataBean.class);
                     if (mSaleDataBean != null) {
                         tvCADateStart.setText(mSaleDataBean.getStartDate());
                     } else {
                         tvCADateStart.setText(Mutils.getYm()+"-01");
                     }
                     sendRequest();
                 }catch (Exception e){
                     tvCADateStart.setText(Mutils.getYm()+"-01");
                     sendRequest();
                 }
             }
         });

    }

    /**
     * Increments pagerNo before sending, and both failure paths decrement it again. Example: with
     * pages 1 and 2 loaded, pagerNo is 2, a pull sends pageNo=3, and a failure puts it back to 2
     * so the next pull retries page 3.
     */
    private void getDataForNet() {
        pagerNo++;
        //定义RequestParams请求的参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo",pagerNo+"");   //页码
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("date1",tvCADateStart.getText().toString());  //开始日期
        params.addBodyParameter("date2",tvCADateEnd.getText().toString());  //结束日期
        params.addBodyParameter("comIds",mCompoundConditionWindow.getConditionIds("公司"));                 //公司ids
        params.addBodyParameter("comDepartmentIds",mCompoundConditionWindow.getConditionIds("部门"));       //部门ids
        params.addBodyParameter("comPersonnelIds",mCompoundConditionWindow.getConditionIds("职员"));        //职员ids
        // Each condition is read from mCompoundConditionWindow at send time, so changes made after
        // a page loads apply to the next page as well.
        params.addBodyParameter("comPersonnelIdsForClient",mCompoundConditionWindow.getConditionIds("职员(客户)")); //职员ids（客户）
        params.addBodyParameter("provinceIds",mCompoundConditionWindow.getConditionIds("省份"));   //省份ids
        params.addBodyParameter("cityIds",mCompoundConditionWindow.getConditionIds("地市"));       //地市ids
        params.addBodyParameter("countyIds",mCompoundConditionWindow.getConditionIds("县(市)"));   //县（市）ids
        params.addBodyParameter("areaIds",mCompoundConditionWindow.getConditionIds("区域"));       //区域ids
        params.addBodyParameter("isShowZero4YMoney",isShowZero4YMoney);    //是否显示余额
        params.addBodyParameter("type",type);                              //类型：部门/客户
        params.addBodyParameter("sumYMoneyOrderBySign",sumYMoneyOrderBySign);
        params.addBodyParameter("sumHMoneyOrderBySign",sumHMoneyOrderBySign);
        params.addBodyParameter("sumQMoneyOrderBySign",sumQMoneyOrderBySign);
        // The padded label decides which of the two parameters carries the id; the other parameter
        // is not sent.
        if(tvCAReceivableTitle.getText().toString().equals("客        户")){ //客户或客户分类的Id
            params.addBodyParameter("clientId", clientOrSortId);
        }else{
            params.addBodyParameter("clientSortId", clientOrSortId);
        }
        // The reply is delivered asynchronously to mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(getCAReceivableUrl, params);
    }

    /**
     * 收欠款列表上拉加载监听
     */
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            if (HasMoreData) {
                getDataForNet();
            }else{
                plListview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        plListview.onRefreshComplete();
                    }
                },1000);
            }
        }
    };

    /**
     * 收欠款回调
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        /**
         * 网络请求成功，展示收欠款数据
         *
         * @param result 网络请求回来的数据
         */
        @Override
        public void onResponseSucceed(String result, String url) {
            // Skips UI work when the reply arrives after the activity has started finishing.
            if(isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                CollectAccountsReceivableBean bean = ParseUtils.parseJson(result, CollectAccountsReceivableBean.class);
                // State 1 means success; any other state takes the error branch.
                if(bean.getState() == 1) {
                    // Zero total pages means no rows, so the summary bar is hidden and loading
                    // more is disabled.
                    if (bean.getTotalPage() == 0){
                        ZCUtils.showMsg(CollectAccountsReceivableActivity.this,"暂无数据");
                        llCollectSum.setVisibility(View.GONE);
                        HasMoreData = false;
                    }else {
                        // Example: with totalPage 3, a reply for pageNo 3 ends paging, while a
                        // reply for pageNo 2 allows another pull.
                        if (bean.getTotalPage() == bean.getPageNo()) {
                            HasMoreData = false;
                        } else {
                            HasMoreData = true;
                        }
                        // The summary bar is refilled from every non-empty page reply.
                        llCollectSum.setVisibility(View.VISIBLE);
                        //填充汇总
                        tvSumOmonry.setText(bean.getSumOMoney());
                        tvSumQmonry.setText(bean.getSumQMoney());
                        tvSumHmonry.setText(bean.getSumHMoney());
                        tvSumYmonry.setText(bean.getSumYMoney());
                        tvSumHx.setText(bean.getSumHMoneyXJ());
                        tvSumCz.setText(bean.getSumHMoneyCZ());
                    }
                    // Rows are appended, because sendRequest has already cleared the list for a
                    // new query while load-more keeps the earlier pages.
                    cAReceivableresult.addAll(bean.getResult());
                    adapter.notifyDataSetChanged();
                    plListview.onRefreshComplete();
                }else{
                    // Rolls back the increment so the failed page is requested again next time.
                    pagerNo--;
                    plListview.onRefreshComplete();
                    ZCUtils.showMsg(CollectAccountsReceivableActivity.this,bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or applying the reply is treated as an expired
                // login. The alertDialog null check means the dialog is only set up when it does
                // not yet exist, and its OK button finishes every activity.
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
        public void onResponseFailure(String result, String url) {
            if(isFinishing()) return;
            myProgressDialog.dismiss();
            pagerNo--;
            plListview.onRefreshComplete();
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(CollectAccountsReceivableActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(CollectAccountsReceivableActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(CollectAccountsReceivableActivity.this, result);
            }
        }
    };

    /**
     * Only onEnter acts: it closes the condition window and restarts the query from page one.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {

        @Override
        public void onSearch(View view) {

        }

        @Override
        public void onEnter(View view) {
            mCompoundConditionWindow.dismiss();
            sendRequest();
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onClear(View view) {

        }
    };

    /**
     * Single click dispatcher for this screen's views and for the popup and alert buttons; fast
     * repeat taps are dropped before the switch.
     */
    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()) {
            return;
         }
        switch (v.getId()) {
            // Back button provided by the base layout.
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_collect_accounts_receivables:
                initpopwindow();
                break;
            case R.id.iv_clear:
                tvCAFilter.setText("");
                clientOrSortId = "";
                ivClear.setVisibility(View.GONE);
                break;
            case R.id.tv_collect_accounts_date_start:
                DateTimePickDialogUtil dateTimePickDialog = new DateTimePickDialogUtil(this, tvCADateStart.getText().toString());
                dateTimePickDialog.dateTimePicKDialog(tvCADateStart,ivCADateClear);
                break;
            case R.id.tv_collect_accounts_date_end:
                DateTimePickDialogUtil dateTimePickDialog2 = new DateTimePickDialogUtil(this, tvCADateEnd.getText().toString());
                dateTimePickDialog2.dateTimePicKDialog(tvCADateEnd,ivCADateClear);
                break;
            // Both dates become empty strings, and the next query sends them that way.
            case R.id.iv_collect_accounts_date_clear:
                ivCADateClear.setVisibility(View.GONE);
                tvCADateStart.setText("");
                tvCADateEnd.setText("");
                break;
            // The query button and tv_confirm share this path.
            case R.id.ib_collect_accounts_query:
            case R.id.tv_confirm:
                sendRequest();
                break;
            // The TITLE extra is sent only in customer mode; the pick comes back in
            // onActivityResult under request code 1.
            case R.id.tv_collect_accounts_filter:
                Intent intent2 =new Intent(this, ClientInfoQueryActivity.class);
                intent2.putExtra("QUERYACTIVITY", true);
                if("客        户".equals(tvCAReceivableTitle.getText().toString())){
                    intent2.putExtra("QUERYTITLE", "客户");
                    intent2.putExtra("TITLE", "ClientOfInCome");
                }else{
                    intent2.putExtra("QUERYTITLE", "客户分类");
                }
                startActivityForResult(intent2, 1);
                break;
            case R.id.tv_collect_accounts_filterSearch:
                // Label and flag switch together: from the "show" label, a tap sets the flag to
                // "0" and the other label, and the next tap sets it back to "1". The query reruns
                // immediately.
                if (tvFliterSearch.getText().toString().equals("显示余额为0")){
                    tvFliterSearch.setText("不显示余额为0");
                    isShowZero4YMoney = "0";
                }else{
                    tvFliterSearch.setText("显示余额为0");
                    isShowZero4YMoney = "1";
                }
                sendRequest();
                break;
            case R.id.tv_collect_accounts_filter_query:
                mCompoundConditionWindow.show(mLlMenu, 0, 3);
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            // type was already written by the radio listener, so confirming just closes the popup
            // and re-queries.
            case R.id.btn_confirm_filter:
                popupFilterWindow.dismiss();
                sendRequest();
                break;
            case R.id.tv_type:
                // The isShowing checks keep a second tap from showing a popup that is already
                // open.
                if(!popupFilterWindow.isShowing()){
                    PopWindowUtil.showAsDropDown(popupFilterWindow, mLlMenu, 0, 0);
                }
                break;
            case R.id.tv_sort:
                if (!popupSortWindow.isShowing()){
                    PopWindowUtil.showAsDropDown(popupSortWindow, mLlMenu, 0, 0);
                }
                break;
            // Both summary rows open the same detail screen, told apart only by the title extra,
            // and they carry the filters from initIntent.
            case R.id.rl_this_repayment:
                Intent intentRepayment = new Intent(this,CollectAccountsReceivableDetailActivity.class);
                initIntent(intentRepayment);
                intentRepayment.putExtra("title", "本期还款");
                startActivity(intentRepayment);
                break;
            case R.id.rl_this_owe:
                Intent intentOwe = new Intent(this,CollectAccountsReceivableDetailActivity.class);
                initIntent(intentOwe);
                intentOwe.putExtra("title", "本期欠款");
                startActivity(intentOwe);
                break;
        }
    }

    /**
     * Copies the full current filter state, using the same condition labels as getDataForNet, so
     * the detail screen can repeat the same query.
     */
    public void initIntent(Intent intent){
        intent.putExtra("date1", tvCADateStart.getText().toString());
        intent.putExtra("date2", tvCADateEnd.getText().toString());
        intent.putExtra("comIds", mCompoundConditionWindow.getConditionIds("公司"));
        intent.putExtra("comDepartmentIds", mCompoundConditionWindow.getConditionIds("部门"));
        intent.putExtra("comPersonnelIds", mCompoundConditionWindow.getConditionIds("职员"));
        intent.putExtra("comPersonnelIdsForClient",mCompoundConditionWindow.getConditionIds("职员(客户)"));
        intent.putExtra("provinceIds",mCompoundConditionWindow.getConditionIds("省份"));
        intent.putExtra("cityIds",mCompoundConditionWindow.getConditionIds("地市"));
        intent.putExtra("countyIds",mCompoundConditionWindow.getConditionIds("县(市)"));
        intent.putExtra("areaIds",mCompoundConditionWindow.getConditionIds("区域"));
        intent.putExtra("isShowZero4YMoney",isShowZero4YMoney);
        intent.putExtra("type",type);
        intent.putExtra("tvCAReceivableTitle",tvCAReceivableTitle.getText().toString());
        intent.putExtra("clientOrSortId",clientOrSortId);
    }

    /**
     * Summary bar and its six totals, filled from the first and later successful page replies.
     */
    @ViewInject(R.id.ll_collect_account_sum_amount)
    LinearLayout llCollectSum;
    @ViewInject(R.id.tv_sum_omoney_amount)
    TextView tvSumOmonry;
    @ViewInject(R.id.tv_sum_qMoney_amount)
    TextView tvSumQmonry;
    @ViewInject(R.id.tv_sum_hMoney_amount)
    TextView tvSumHmonry;
    @ViewInject(R.id.tv_sum_yMoney_amount)
    TextView tvSumYmonry;
    @ViewInject(R.id.tv_sum_cz_amount)
    TextView tvSumCz;
    @ViewInject(R.id.tv_sum_hx_amount)
    TextView tvSumHx;
    @ViewInject(R.id.tv_collect_accounts_filterSearch)
    TextView tvFliterSearch; //是否显示余额为0

    /**
     * Label updated by the type popup's radio listener to match type.
     */
    @ViewInject(R.id.tv_type)
    TextView tv_type; //客户/部门
    @ViewInject(R.id.tv_sort)
    TextView tv_sort; //排序方式
    @ViewInject(R.id.rl_this_repayment)
    RelativeLayout rl_this_repayment;//本期还款
    @ViewInject(R.id.rl_this_owe)
    RelativeLayout rl_this_owe;//本期欠款

    /**
     * "client" or "comDepartment", set only by the type popup; the department value turns off row
     * clicks.
     */
    private String type = "client";
    private RadioGroup rgFilter;
    private PopupWindow popupFilterWindow;
    private LinearLayout mFilterLayout;
    private RadioButton rb_client; //客户
    private RadioButton rb_comDepartment; //部门

    /**
     * The last page number requested, with failed requests rolled back.
     */
    private int pagerNo = 0;
    /**
     * Empty until a customer or category is picked or restored from SharedPreferences; sent as
     * either clientId or clientSortId.
     */
    private String clientOrSortId = "";
    /**
     * "1" or "0", flipped by the balance filter toggle and sent as isShowZero4YMoney.
     */
    private String isShowZero4YMoney = "1";//是否显示余额为0
    // 排序标记：1降序，2升序，0不排序
    private String sumYMoneyOrderBySign = "0";
    private String sumHMoneyOrderBySign = "0";
    private String sumQMoneyOrderBySign = "0";
    /**
     * 初始化筛选弹出框
     */
    private void initFilterWindow() {
        //分类选择框
        if (popupFilterWindow == null) {
            View popView = View.inflate(CollectAccountsReceivableActivity.this, R.layout.pop_type_fileter, null);
            mFilterLayout = (LinearLayout) popView.findViewById(R.id.ll_pop_claimsfilter);
            rgFilter = (RadioGroup) popView.findViewById(R.id.rg_filter);
            rb_client = (RadioButton) popView.findViewById(R.id.rb_client);
            rb_comDepartment = (RadioButton) popView.findViewById(R.id.rb_comDepartment);
            Button btnConfirm1 = (Button) popView.findViewById(R.id.btn_confirm_filter);
            btnConfirm1.setOnClickListener(this);

            rgFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    if (checkedId == rb_client.getId()){
                        type = "client";
                        tv_type.setText("客户");
                    }else if (checkedId == rb_comDepartment.getId()){
                        type = "comDepartment";
                        tv_type.setText("部门");
                    }
                }
            });
            popupFilterWindow = new PopupWindow(CollectAccountsReceivableActivity.this);
            popupFilterWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupFilterWindow.setContentView(popView);
            //弹出窗体外部不可点击，不获取焦点
            popupFilterWindow.setOutsideTouchable(false);
            popupFilterWindow.setFocusable(false);
            popupFilterWindow.update();
            //实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            //设置弹出窗体的背景
            popupFilterWindow.setBackgroundDrawable(dw);
            //添加pop窗口关闭事件
            popupFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
        // Registering a listener makes the backdrop clickable, so taps on it are consumed and the
        // window stays open.
        mFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Sets window alpha to 1 once the popup has been built.
        backgroundAlpha(1f);
    }
}
