/*
 * Lets the user browse one storage location's goods, page by page, and build a list of chosen
 * order entries that is handed back to the caller. Goods pages come from the server through
 * NetUtil into MyOnResponseListener, which appends them to goodsList; the adapter shows that list.
 * Tapping a row opens AddGoodsWindow1 for result with the current selection, and its reply
 * replaces ordersList. The selection enters and leaves through intent extras in one format: a
 * "size" count plus "goodsInfo_0" to "goodsInfo_(size-1)". On back, backData writes ordersList
 * into the result under result code 3.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.DiaoBoGoodsBean;
import com.solrinix.app.bean.OrdersInfo1;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AddGoodsWindow1;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddGoodsActivity1 extends BaseActivity implements View.OnTouchListener {

    @ViewInject(R.id.btn_search)
    private Button btnAddGoodsSearch;

    @ViewInject(R.id.iv_search_clear)
    private ImageView ivAddGoodsClear;

    @ViewInject(R.id.et_input)
    private EditText etAddGoodsInput;

    @ViewInject(R.id.tv_filter_add_goods)
    private TextView mTextViewFilter;

    @ViewInject(R.id.lv_add_goods)
    private PullToRefreshListView mPullToRefreshListView;

    /**
     * Starts false, so pull-up paging stays blocked until a response reports that more pages
     * exist.
     */
    private boolean goodsHasMoreData = false;
    private String goodsListUrl;
    /**
     * Number of the last page requested; 0 before the first request, so the first request asks for
     * page 1.
     */
    private int pagerNo;
    /**
     * Grows with every page loaded and is shared with the adapter; it is only emptied when a new
     * search starts.
     */
    private List<DiaoBoGoodsBean.ResultBean> goodsList = new ArrayList<>();
    private AddGoodsAdapter1 goodsListAdapter1;
    private String huoweioutId;
    Context context;
    private MyOnResponseListener myOnResponseListener;

    private DiaoBoGoodsBean.ResultBean goodsEntity;
    /**
     * Current selection: read from the launching intent, replaced by AddGoodsWindow1 results and
     * returned by backData.
     */
    private List<OrdersInfo1.ResultBean> ordersList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_add_goods1);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        if (isMall()) {
            btnAddGoodsSearch.setBackgroundResource(R.drawable.homeorigen_round);
            mTextViewTitle.setTextColor(getResources().getColor(R.color.black));
            mImageButton.setImageResource(R.drawable.ib_back);
            rlTitle.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        }
        initData();
        // The first page loads only if there is a connection; without one the list stays empty
        // until a search is run.
        if (isConnected) {
            myProgressDialog.show();
            getDataFromNet();
        }
        context = this;
        setListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从添加商品窗口返回，更新已选商品列表
        if (requestCode == 3 && resultCode == 3) {
            // A reply with size 0 leaves the existing selection untouched instead of clearing it.
            int size = data.getIntExtra("size", 0);
            if (size != 0) {
                ordersList.clear();
                for (int i = 0; i < size; i++) {
                    OrdersInfo1.ResultBean ordersEntity = (OrdersInfo1.ResultBean) data.getSerializableExtra("goodsInfo_" + i);
                    ordersList.add(ordersEntity);
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // dispatchKeyEvent sees both the down and the up event of the back key, so backData can
        // run twice; it only sets the same result again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backData();
        }
        return super.dispatchKeyEvent(event);
    }

    private void backData() {
        // With an empty selection no result is set, so the caller gets no "size" or "goodsInfo_"
        // extras.
        if (ordersList.size() != 0) {
            Intent intent = new Intent();
            intent.putExtra("size", ordersList.size());
            if (ordersList.size() != 0) {
                for (int i = 0; i < ordersList.size(); i++) {
                    OrdersInfo1.ResultBean ordersEntity = ordersList.get(i);
                    intent.putExtra("goodsInfo_" + i, ordersEntity);
                }
            }
            // Result code 3 matches the code that AddGoodsWindow1 replies with in
            // onActivityResult, so a caller can read both replies the same way.
            setResult(3, intent);
        }
    }

    /**
     * 设置各种监听
     */
    private void setListener() {
        btnAddGoodsSearch.setOnClickListener(this);
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        mPullToRefreshListView.setOnTouchListener(this);
        mPullToRefreshListView.setOnRefreshListener(new MyOnRefreshListener());
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.lv_add_goods) {
            // Consuming move events while no further page exists stops the pull-from-end gesture
            // from starting; with more data it returns false and the list handles the move.
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                if (!goodsHasMoreData) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initData() {
        Intent intent = getIntent();
        // Reads the caller's current selection in the same "size"/"goodsInfo_i" format that
        // backData writes.
        int size = intent.getIntExtra("size", 0);
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                OrdersInfo1.ResultBean ordersEntity = (OrdersInfo1.ResultBean) intent.getSerializableExtra("goodsInfo_" + i);
                ordersList.add(ordersEntity);
            }
        }
        // Sent as comStorageId with each page request, so only goods from this location are
        // listed.
        huoweioutId = getIntent().getStringExtra("huoweioutId");
        etAddGoodsInput.setHint("请输入商品名称");
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("添加商品");
        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back button returns the selection the same way as the hardware back
                // key before closing.
                backData();
                finish();
            }
        });
        goodsListUrl = base_url + "/PhoneMoveAction.do?method=getGoodsInfo";
        // Only pulling up at the bottom triggers a refresh, and MyOnRefreshListener turns each
        // refresh into a request for the next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //创建商品列表Adapter
        goodsListAdapter1 = new AddGoodsAdapter1(this, goodsList);
        mPullToRefreshListView.setAdapter(goodsListAdapter1);
        //接口回调获取位置
        mCarSelectListener = new MCarSelectListener();
        // The adapter reports a tapped row position through this listener, and carSelect maps it
        // to goodsList.
        goodsListAdapter1.setCarSelectListener(mCarSelectListener);
        // 是否是商城
        goodsListAdapter1.setMall(isMall());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows each time the activity comes back to the foreground, for example after
        // AddGoodsWindow1 closes.
        goodsListAdapter1.notifyDataSetChanged();
    }

    private void getDataFromNet() {
        myProgressDialog.show();
        // Incremented before the request; the failure paths decrement it again so a later pull
        // retries the same page.
        pagerNo++;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("pageNo", pagerNo + "");
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // The search text is sent with every page, so paging keeps following the search that was
        // last run.
        requestParams.addBodyParameter("goodsShortName", etAddGoodsInput.getText().toString());
        requestParams.addBodyParameter("comStorageId", huoweioutId);
        netUtil.getNetGetRequest(goodsListUrl, requestParams);
    }

    private MCarSelectListener mCarSelectListener;

    class MCarSelectListener implements AddGoodsAdapter1.CarSelectListener {

        @Override
        public void carSelect(int position) {
            // The tapped goods is stored even when a fast repeated tap is then ignored.
            goodsEntity = goodsList.get(position);
            if (ZCUtils.isFastClick()) {
                return;
            }
            // Zero stock only shows a toast; no window opens.
            if (0.0 == Double.valueOf(goodsEntity.getNum())) {
                ToastUtil.showShortToast("当前库存为0,不能调拨!");
            } else {
                Intent intent = new Intent(context, AddGoodsWindow1.class);
                // The whole selection goes to the window so it can send back an updated list.
                intent.putExtra("size", ordersList.size());
                if (ordersList.size() != 0) {
                    for (int i = 0; i < ordersList.size(); i++) {
                        OrdersInfo1.ResultBean ordersEntity = ordersList.get(i);
                        intent.putExtra("goodsInfo_" + i, (Serializable) ordersEntity);
                    }
                }
                Bundle bundle = new Bundle();
                for (int i = 0; i < ordersList.size(); i++) {
                    // A goods already chosen with the same goods id and batch id opens its
                    // existing order entry as "goodsEntity1" for editing; otherwise the plain
                    // goods goes as "goodsEntity" below.
                    if (goodsEntity.getId().equals(ordersList.get(i).getGoodsId()) && goodsEntity.getGoodsBatchId().equals(ordersList.get(i).getGoodsBatchId())) {
                        bundle.putSerializable("goodsEntity1", (Serializable) ordersList.get(i));
                        intent.putExtras(bundle);
                        intent.putExtra("num", goodsEntity.getNum() + "");
                        intent.putExtra("tag", 0);
                        startActivityForResult(intent, 3);
                        return;
                    }
                }
                bundle.putSerializable("goodsEntity", goodsEntity);
                intent.putExtras(bundle);
                intent.putExtra("tag", 0);
                intent.putExtra("num", goodsEntity.getNum() + "");
                startActivityForResult(intent, 3);
            }
        }
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {


        @Override
        public void onResponseSucceed(String result, String request_method) {
            //页面已关闭时不再处理
            if (isFinishing()) {
                return;
            }
            // The dialog is closed before parsing, so it also disappears when parsing fails.
            myProgressDialog.dismiss();
            try {
                DiaoBoGoodsBean goodsBean = ParseUtils.parseJson(result, DiaoBoGoodsBean.class);
                if ("1".equals(goodsBean.getState())) {
                    // Example: with totalPage 3, a response to page 2 sets more data true, and one
                    // to page 3 sets it false; an empty page always ends paging.
                    if (goodsBean.getResult().size() == 0) {
                        ZCUtils.showMsg(context, "暂无数据");
                        goodsHasMoreData = false;
                    } else if (goodsBean.getTotalPage() == pagerNo) {
                        goodsHasMoreData = false;
                    } else {
                        goodsHasMoreData = true;
                    }
                    // Results are appended, so the pages build up into one list.
                    goodsList.addAll(goodsBean.getResult());
                    goodsListAdapter1.notifyDataSetChanged();
                    // The refresh indicator is reset here for state "1" and in the error branch
                    // below.
                    mPullToRefreshListView.onRefreshComplete();
                    Log.e("------", "goodsList.size: " + goodsList.size());
                } else {
                    // A state other than "1" counts as a failed page: the page number is taken
                    // back and the server's message is shown.
                    pagerNo--;
                    mPullToRefreshListView.onRefreshComplete();
                    ZCUtils.showMsg(context, goodsBean.getMessage());
                }
            } catch (Exception e) {
                // Any parse or data error is treated as an expired login; the dialog is built only
                // once, and its OK button closes every activity.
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
        public void onResponseFailure(String error, String request_method) {

            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Undoes the increment from getDataFromNet so the next pull asks for the same page
            // again.
            pagerNo--;
            mPullToRefreshListView.onRefreshComplete();
            // Timeout and refused-connection errors are recognised by text in the error message;
            // any other error text is shown unchanged.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(context, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(context, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(context, error);
            }
        }
    }

    /**
     * 下拉刷新监听
     */
    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
            // A pull from the end is the only way to request the next page.
            getDataFromNet();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // The network state is checked again before isConnected is read, so a search can
                // run after the connection comes back.
                judgeNetWork();
                if (isConnected) {
                    goodsList.clear();
                    goodsListAdapter1.notifyDataSetChanged();
                    // Reset to 0 so getDataFromNet asks for page 1 of the new search, and the
                    // cleared list holds only its results.
                    pagerNo = 0;
                    myProgressDialog.show();
                    getDataFromNet();
                }
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }


}
