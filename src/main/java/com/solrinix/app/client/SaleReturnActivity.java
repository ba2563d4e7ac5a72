/*
 * Lists the client's return records page by page, loading the next page when the user pulls up at
 * the end of the list. pagerNo tracks the last page requested: getData advances it before sending
 * and a failed request steps it back. Each successful state-1 reply appends its rows to
 * saleReturnList, which the adapter displays. hasMoreData, set from the reply's total page count,
 * gates touches on the list through onTouch. Tapping a row opens its detail, with the row object
 * passed as an extra.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.SaleReturnAdapter;
import com.solrinix.app.client.bean.SaleReturnDetailBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈——退货提醒界面
 */
@SuppressLint("ClickableViewAccessibility")
public class SaleReturnActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * The only request code on this screen; it is stored in condition before each page request.
     */
    private final int FINDDATA = 1;
    // 下拉刷新列表
    @ViewInject(R.id.pulltoRefreshListView)
    private PullToRefreshListView pulltoRefreshListView;
    // 退货列表数据
    private List<SaleReturnDetailBean.ResultEntity> saleReturnList;

    MyOnResponseListener myOnResponseListener = null;
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.tv_content)
    private TextView mTextView;

    private SaleReturnAdapter returnAdapter;
    /**
     * Starts false, and onTouch consumes list touches while it is false, so pulling stays blocked
     * until a reply reports further pages.
     */
    public boolean hasMoreData;
    /**
     * Starts at 0 so the first getData asks for page 1.
     */
    private int pagerNo = 0;
    private MyReturnOrderClickListener myReturnOrderClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_sale_return);
        // The list must exist before initData builds the adapter over it.
        saleReturnList = new ArrayList<>();
        ViewUtils.inject(this);
        initView();
        initData();
        // The progress dialog is shown only for the first load; later pages show only the pull
        // indicator.
        if (isConnected) {
            myProgressDialog.show();
            getData();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

        myOnResponseListener = new MyOnResponseListener();

        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        // Only pulling up from the list's end is enabled, and that is how the next page is
        // requested.
        pulltoRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        pulltoRefreshListView.setOnRefreshListener(new MyOnRefreshListener());

        pulltoRefreshListView.setOnTouchListener(this);
        returnAdapter = new SaleReturnAdapter(SaleReturnActivity.this, saleReturnList);
        myReturnOrderClickListener = new MyReturnOrderClickListener();
        returnAdapter.setReturnOrderClickListener(myReturnOrderClickListener);
        pulltoRefreshListView.setAdapter(returnAdapter);
    }

    private void initView() {
        rlTitle.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        ibBack.setOnClickListener(this);
    }

    private void getData() {
        // Incremented before the request; a failed request rolls it back, so a retry asks for
        // this page again.
        pagerNo += 1;
        condition = FINDDATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pagerNo + "");
        String url = base_url + "/PhoneClientOrderQueryAction.do?method=getOutStoreBackByClient";
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return !hasMoreData;
    }

    /**
     * 退货点击详情监听接口
     *
     */
    class MyReturnOrderClickListener implements SaleReturnAdapter.ReturnOrderClickListener {

        @Override
        public void orderClickListener(int index) {
            Intent intent = new Intent(SaleReturnActivity.this, SaleReturnDetailActivity.class);
            // The adapter's index maps directly into saleReturnList; the element goes in as a
            // Serializable extra.
            intent.putExtra("SaleResultEntity", saleReturnList.get(index));
            startActivity(intent);
        }
    }

    /**
     * 网络请求监听器
     *
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String msg) {
            if (SaleReturnActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                Log.i("zxc", result + " --- result");
                // 解析返回数据
                SaleReturnDetailBean saleReturnDetailBean = ParseUtils
                        .parseJson(result, SaleReturnDetailBean.class);
                if (saleReturnDetailBean.getState() == 1) {
                    // 判断是否显示暂无信息
                    if (saleReturnDetailBean.getResult().size() == 0) {
                        mTextView.setVisibility(View.VISIBLE);
                        pulltoRefreshListView.setVisibility(View.GONE);
                        mTextView.setTextColor(getResources().getColor(R.color.pink));
                        mTextView.setText("暂无信息。。。");
                    } else {
                        mTextView.setVisibility(View.GONE);
                        pulltoRefreshListView.setVisibility(View.VISIBLE);
                        // Pages run from 1 to totalPage. For example, with totalPage 3, replies
                        // for pages 1 and 2 keep paging on and page 3 turns it off.
                        if (pagerNo == saleReturnDetailBean.getTotalPage()) {
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }
                    }
                    // 把数据加到数据结果集
                    saleReturnList.addAll(saleReturnDetailBean.getResult());
                    returnAdapter.notifyDataSetChanged();
                    // Ends the pull indicator on a state-1 reply; other states and failures reset
                    // it in their own branches.
                    pulltoRefreshListView.onRefreshComplete();
                } else {
                    pulltoRefreshListView.onRefreshComplete();
                    ZCUtils.showMsg(SaleReturnActivity.this, saleReturnDetailBean.getMessage());
                }

            } catch (Exception e) {
                pulltoRefreshListView.onRefreshComplete();
                // Parse or handling errors are shown as a login-timeout dialog, built only while
                // alertDialog is null, and its OK button closes all tracked activities.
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
        public void onResponseFailure(String error, String msg) {
            if (SaleReturnActivity.this.isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            pulltoRefreshListView.onRefreshComplete();
            pagerNo -= 1;
            // Error text is matched by substring to choose a fixed message; otherwise the raw
            // error is shown.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(SaleReturnActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(SaleReturnActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SaleReturnActivity.this, error);
            }
        }

    }

    /**
     * 添加下拉刷新监听事件
     */

    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // judgeNetWork runs before isConnected is checked; an offline pull only ends the
            // indicator and leaves pagerNo untouched.
            judgeNetWork();
            if (isConnected) {
                getData();
            } else {
                refreshView.onRefreshComplete();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                // Confirming the base alert dialog closes every activity held by activityManager.
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (myOnResponseListener != null) {
            myOnResponseListener = null;
        }
    }
}
