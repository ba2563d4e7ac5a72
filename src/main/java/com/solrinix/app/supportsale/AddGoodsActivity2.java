/*
 * Lets the user search a paged goods list fetched from the server and pick goods into a selection
 * that is handed back to the calling screen. On start it rebuilds the caller's selection from
 * numbered intent extras, then, if connected, asks the server for a tag id whose successful
 * response starts the first goods-page request. Both requests share one response listener, which
 * uses the condition field to know which reply it is parsing, so each request sets condition
 * before it is sent. Tapping a row's cart opens AddGoodsWindow2 with an existing or new
 * OrdersInfo2, and its result is merged into the selection. The back key and back button return
 * the selection as a count plus numbered extras.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.AddGoodsAdapter2;
import com.solrinix.app.bean.OrdersInfo2;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.bean.TeJiaGoodsListInfo;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AddGoodsWindow2;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的作用：【特价】申请 添加商品界面
 **/

@SuppressLint("ClickableViewAccessibility")
public class AddGoodsActivity2 extends BaseActivity implements View.OnTouchListener,
        AdapterView.OnItemClickListener {

    /**
     * Goods the user has chosen, kept unique by the pair of goods id and batch id (piciId); both
     * incoming extras and editor results are merged here rather than appended blindly.
     */
    private List<OrdersInfo2> mDataList;
    private List<TeJiaGoodsListInfo.ResultBean> goodsList;       //要显示的商品集合
    private AddGoodsAdapter2 goodsListAdapter;   //商品列表Adapter
    /**
     * Holds the last page requested: getDataFromNet increments it before sending, a new search
     * resets it to 0 so the first request asks for page 1, and a failed page request rolls it
     * back.
     */
    private int pagerNo;      //商品列表的页码
    private String clientId;
    private String comId;
    @ViewInject(R.id.tv_filter_add_goods)
    private TextView mTextViewFilter;                        //筛选图标
    @ViewInject(R.id.lv_add_goods)
    private PullToRefreshListView mPullToRefreshListView;   //商品列表
    @ViewInject(R.id.btn_search)
    private Button btnAddGoodsSearch;//搜索按钮
    @ViewInject(R.id.et_input)
    private EditText etAddGoodsInput;
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivAddGoodsClear;//清空按钮

    private TeJiaGoodsListInfo.ResultBean goodsEntity;    //商品实体类
    /**
     * Used both as the condition value for goods-list requests and as the request code for
     * AddGoodsWindow2, which is why onActivityResult handles case 1.
     */
    private final int FINDSHOP = 1;
    private final int APPLYPERSONID = 2;
    private String intentzhiyuanId;
    private String intentdates;

    private String goodsListUrl;
    /**
     * Read by onTouch to block list drags once the last page has arrived.
     */
    private boolean goodsHasMoreData = false;

    private String getTagIdByComPersonnel;
    /**
     * Filled from the tag-id response and sent as tagIds with every goods-list request, so goods
     * are only fetched after it is known.
     */
    private String tagId;
    MyOnResponseListener myOnResponseListener = null;
    private AddGoodsAdapter2.CarSelectListener mCarSelectListener = new AddGoodsAdapter2.CarSelectListener() {
        @Override
        public void carSelect(int position) {
            // Drops rapid repeated taps so the editor window is not opened twice.
            if (ZCUtils.isFastClick()) return;
            goodsEntity = goodsList.get(position);

            // Zero stock blocks adding unless the stored special_save_sign flag is "1"; e.g. num
            // "0" with an empty flag shows the toast and returns before any intent is sent.
            if (!("1".equals(SpUtils.getInstance(AddGoodsActivity2.this).getString("special_save_sign", "")))
                    && Mutils.string2float(goodsEntity.getNum()) == 0) {
                ToastUtil.showShortToast("当前库存为0,不能添加!");
                return;
            }
            Intent intent = new Intent(AddGoodsActivity2.this, AddGoodsWindow2.class);
            boolean flag = true;
            // 遍历集合，找到传递过来的商品，进行赋值
            if (mDataList.size() != 0) {
                for (OrdersInfo2 bean : mDataList) {
                    // The batch id is turned into a string because piciId is stored as a string; a
                    // goods entry only counts as already selected when both id and batch match.
                    if (goodsEntity.getId().equals(bean.getGoodsId()) && String.valueOf(goodsEntity.getGoodsBatchId()).equals(bean.getPiciId())) {
                        // An existing selection is passed to the editor so it opens with the
                        // user's earlier price and quantity.
                        flag = false;

                        intent.putExtra("goodsEntity1", bean);
                        break;
                    }
                }
            }
            if (flag) {
                // 新建一个对象，把此商品数据全部获取到
                OrdersInfo2 bean = new OrdersInfo2();
                bean.setGoodsName(goodsEntity.getName());
                bean.setGoodsId(goodsEntity.getId());
                bean.setGoodsAmount(1);
                bean.setBiaozhunPrice(goodsEntity.getPrice());
                bean.setPici(goodsEntity.getGoodsBatchName());
                bean.setPiciId(goodsEntity.getGoodsBatchId() + "");
                bean.setGoodsPrice(goodsEntity.getPrice());
                bean.setStockNumber(goodsEntity.getNum());
                intent.putExtra("goodsEntity1", bean);
            }
            // The editor's reply arrives in onActivityResult under request code FINDSHOP (1).
            startActivityForResult(intent, FINDSHOP);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_add_special_goods);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initData();
        setListener();
        // The tag-id lookup runs only when connected; its success callback then loads page 1, so
        // without a connection the list stays empty until a search.
        if (isConnected) {
            myProgressDialog.show();
            getComPersonnelId();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws rows on return, e.g. after the editor window closes.
        goodsListAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears listener references as the activity is destroyed.
        myOnResponseListener = null;
        mCarSelectListener = null;
    }


    /**
     *  [重写按键监听方法]
     *  
     *  [点击手机返回键时把已选商品带回上一页面]
     *  
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back presses deliver a key event for each action, so the result may be set more than
        // once; each time it carries the current selection and is set before the event is passed
        // on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent intents = new Intent();
            // Same format that initData reads: size plus goodsInfo_0 to goodsInfo_(size-1).
            intents.putExtra("size", mDataList.size());
            if (mDataList.size() != 0) {
                for (int i = 0; i < mDataList.size(); i++) {
                    intents.putExtra("goodsInfo_" + i, mDataList.get(i));
                }
            }
            setResult(1, intents);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     *  [重写了onActivityResult方法]
     *  
     *  [点击修改后，在点击返回键时执行]
     *  
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The editor reports with result code 1; other codes leave the selection
                // untouched.
                if (resultCode == 1) {
                    boolean flag = true;
                    OrdersInfo2 bean = (OrdersInfo2) data.getSerializableExtra("goodsInfo");
                    for (OrdersInfo2 bean1 : mDataList) {
                        // A matching entry only has its price and amount replaced; e.g. goods A
                        // batch 5 edited from 1 to 3 units updates that entry instead of adding a
                        // second one.
                        if (bean1.getGoodsId().equals(bean.getGoodsId()) && bean1.getPiciId().equals(bean.getPiciId())) {
                            flag = false;
                            bean1.setGoodsPrice(bean.getGoodsPrice());
                            bean1.setGoodsAmount(bean.getGoodsAmount());
                            break;
                        }
                    }
                    if (flag) {
                        mDataList.add(bean);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 初始化
     */
    private void initData() {
        mDataList = new ArrayList<OrdersInfo2>();
        Intent intent = getIntent();
        clientId = intent.getStringExtra("clientId");
        intentdates = intent.getStringExtra("dates");
        intentzhiyuanId = intent.getStringExtra("zhiyuanId");
        comId = intent.getStringExtra("comId");
        // Incoming entries are merged by goods id and batch id, so a later duplicate overwrites
        // the earlier one's price and amount instead of being listed twice.
        int size = intent.getIntExtra("size", 0);
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                OrdersInfo2 bean = (OrdersInfo2) intent.getSerializableExtra("goodsInfo_" + i);
                boolean flag = true;
                for (OrdersInfo2 bean1 : mDataList) {
                    if (bean1.getGoodsId().equals(bean.getGoodsId()) && bean1.getPiciId().equals(bean.getPiciId())) {
                        flag = false;
                        bean1.setGoodsPrice(bean.getGoodsPrice());
                        bean1.setGoodsAmount(bean.getGoodsAmount());
                        break;
                    }
                }
                if (flag) {
                    mDataList.add(bean);
                }
            }
        }
        etAddGoodsInput.setHint("请输入商品名称");
        // mRadioGroup is not declared here; it is hidden on this screen.
        mRadioGroup.setVisibility(View.GONE);
        // When the stored correlation_type is neither "客户" nor "多客户" the title reads "添加商品",
        // otherwise "商品列表".
        if (!("客户".equals(SpUtils.getInstance(AddGoodsActivity2.this).getString("correlation_type", ""))) && !("多客户".equals(SpUtils.getInstance(AddGoodsActivity2.this).getString("correlation_type", "")))) {
            mTextViewTitle.setText("添加商品");
        } else {
            mTextViewTitle.setText("商品列表");
        }
        goodsListUrl = base_url + "/PhoneSpecialPriceApplyAction.do?method=getGoodsInfo";
        getTagIdByComPersonnel = base_url + "/PhoneSpecialPriceApplyAction.do?method=getTagIdByComPersonnel";
        // Only pulling from the bottom is enabled, which loads the next page; there is no
        // pull-to-refresh from the top.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        goodsList = new ArrayList<TeJiaGoodsListInfo.ResultBean>();
        goodsListAdapter = new AddGoodsAdapter2(AddGoodsActivity2.this, goodsList);
        goodsListAdapter.setCarSelectListener(mCarSelectListener);
        mPullToRefreshListView.setAdapter(goodsListAdapter);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        mTextViewFilter.setOnClickListener(this);
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);  //设置回调
        mPullToRefreshListView.setOnTouchListener(this);
        // Row clicks are registered only for the same correlation types that get the "添加商品" title;
        // the click handler itself does nothing.
        if (!("客户".equals(SpUtils.getInstance(AddGoodsActivity2.this).getString("correlation_type", ""))) && !("多客户".equals(SpUtils.getInstance(AddGoodsActivity2.this).getString("correlation_type", "")))) {
            mPullToRefreshListView.setOnItemClickListener(this);
        }
        btnAddGoodsSearch.setOnClickListener(this);
        mPullToRefreshListView.setOnRefreshListener(new MyOnRefreshListener());

        etAddGoodsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //有输入时显示清空按钮
                if (!TextUtils.isEmpty(s)) {
                    if (ivAddGoodsClear != null) {
                        ivAddGoodsClear.setVisibility(View.VISIBLE);
                        // The clear listener is set again on every non-empty change; it empties
                        // the box and hides the button.
                        ivAddGoodsClear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (etAddGoodsInput != null) {
                                    etAddGoodsInput.getText().clear();
                                    ivAddGoodsClear.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear button once the text becomes empty, including after a manual
                // delete.
                if (etAddGoodsInput.getText().toString().equals("")) {
                    ivAddGoodsClear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取申请人
     */
    private void getComPersonnelId() {
        // Without an applicant id no request is sent, so tagId stays unset and no goods load
        // automatically.
        if (TextUtils.isEmpty(intentzhiyuanId)) {
            myProgressDialog.dismiss();
            ToastUtil.showShortToast("获取申请人Id失败,请重新选择申请人!");
        } else {
            // condition must be set before sending so the shared listener parses the reply as a
            // tag-id response.
            condition = APPLYPERSONID;
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            params.addBodyParameter("comPersonnelId", intentzhiyuanId + "");
            netUtil.getNetGetRequest(getTagIdByComPersonnel, params);
        }
    }

    /**
     * 加载数据
     */
    private void getDataFromNet() {
        // Increments first, so the request names the page being fetched; onResponseFailure undoes
        // this on error.
        pagerNo++;
        condition = FINDSHOP;
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pagerNo + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Sends the current search box text as the name filter; an empty box sends an empty
        // filter.
        params.addBodyParameter("goodsShortName", etAddGoodsInput.getText().toString());
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("dates", intentdates);
        params.addBodyParameter("tagIds", tagId);
        netUtil.getNetGetRequest(goodsListUrl, params);
    }

    @Override
    public void onClick(View v) {
        if (ZCUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                // The back button returns the selection in the same format as the back key, then
                // closes the screen.
                Intent intents = new Intent();
                intents.putExtra("size", mDataList.size());
                if (mDataList.size() != 0) {
                    for (int i = 0; i < mDataList.size(); i++) {
                        intents.putExtra("goodsInfo_" + i, mDataList.get(i));
                    }
                }
                setResult(1, intents);
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            // No break: a search falls through to the confirm branch.
            case R.id.btn_search://搜索

            case R.id.tv_confirm://确定
                condition = FINDSHOP;
                judgeNetWork();
                if (isConnected) {
                    // Clearing the list and resetting the page to 0 starts a new search, so
                    // results from an earlier query are not mixed in.
                    goodsList.clear();
                    goodsListAdapter.notifyDataSetChanged();
                    pagerNo = 0;
                    myProgressDialog.show();
                    getDataFromNet();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consuming move events while no more pages remain stops the pull that would request a
        // page past the end.
        if (v.getId() == R.id.lv_add_goods && event.getAction() == MotionEvent.ACTION_MOVE) {
            //没有更多数据时不能滑动
            if (!goodsHasMoreData) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String fromWhere) {
            // Responses that arrive while the activity is finishing are ignored.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();

            try {
                // Only one condition value exists, so the reply is read as whichever request was
                // sent last.
                switch (condition) {
                    case FINDSHOP:// 获取商品列表
                        TeJiaGoodsListInfo info = ParseUtils.parseJson(result, TeJiaGoodsListInfo.class);
                        if ("1".equals(info.getState())) {
                            // An empty page means there is nothing more to load, but its (empty)
                            // result is still appended and the refresh finished.
                            if (info.getResult().size() == 0) {
                                ZCUtils.showMsg(AddGoodsActivity2.this, "暂无数据");
                                goodsHasMoreData = false;
                            } else {
                                // Reaching the total page count ends paging; e.g. totalPage 3 and
                                // pagerNo 3 sets false, while pagerNo 2 keeps it true.
                                if (info.getTotalPage() == pagerNo) {
                                    goodsHasMoreData = false;
                                } else {
                                    goodsHasMoreData = true;
                                }
                            }
                            goodsList.addAll(info.getResult());
                            goodsListAdapter.notifyDataSetChanged();
                            // Stops the pull indicator after a page is added.
                            mPullToRefreshListView.onRefreshComplete();
                        } else {
                            ZCUtils.showMsg(AddGoodsActivity2.this, info.getMessage());
                        }
                        break;
                    case APPLYPERSONID:// 获取申请人id
                        SuccessBackBean dataBean = new Gson().fromJson(result, SuccessBackBean.class);
                        if ("1".equals(dataBean.getState())) {
                            // Storing tagId before fetching lets getDataFromNet send it as tagIds
                            // with page 1.
                            tagId = dataBean.getId();
                            if (isConnected) {
                                condition = FINDSHOP;
                                myProgressDialog.show();
                                getDataFromNet();
                            }
                        } else {
                            ToastUtil.showShortToast(dataBean.getMessage());
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any parse or field failure, such as a body that is not the expected JSON, is
                // treated as an expired login; the alert is built only if none exists, and OK
                // closes every activity.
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
        public void onResponseFailure(String error, String fromWhere) {

            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Rolling the page back means the next pull asks for the same page again; e.g. pagerNo
            // 2 fails, becomes 1, and the retry requests 2.
            if (condition == FINDSHOP && pagerNo > 0) {
                pagerNo--;
            }
            mPullToRefreshListView.onRefreshComplete();
            // Known connection errors get fixed messages; any other error text is shown as
            // received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(AddGoodsActivity2.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(AddGoodsActivity2.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AddGoodsActivity2.this, error);
            }
        }
    }


    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Each pull from the end appends the next page to goodsList.
            getDataFromNet();
        }
    }


}
